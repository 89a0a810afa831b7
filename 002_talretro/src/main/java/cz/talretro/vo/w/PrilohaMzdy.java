/*
 * Maps one row of table wPriloha by adding two lazily loaded links to the fields inherited from
 * Priloha. The two links are a person-header record and an absence record. Ids come from sequence
 * seq_wPriloha, one value per insert. Setters follow the same capture, assign and fire pattern,
 * reporting changes under the name constants.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.mzdy.Nepritomnost;
import cz.talretro.vo.mzdy.OsobaHlav;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "wPriloha")
@SequenceGenerator(name = "SEQ_WPRILOHA", sequenceName="seq_wPriloha", allocationSize=1)
public class PrilohaMzdy extends Priloha {

	private static final Logger LOG =  LoggerFactory.getLogger(PrilohaMzdy.class);

	public static final boolean CACHEABLE = false;

	// nazvove atributu
	public static final String OSOBA = "osoba";
	public static final String NEPRITOMNOST = "nepritomnost";

	/**
	 * Although named osoba, this field is typed OsobaHlav and stored in column IdOsoba. Callers
	 * must therefore pass an OsobaHlav, not an Osoba.
	 */
	private OsobaHlav osoba;
	private Nepritomnost nepritomnost;

    
    /**
     * Konstruktor
     */
    public PrilohaMzdy() {
    }

	@Override
	protected void initDefaults() {
		super.initDefaults();
	}

	/**
	 * Getter for property id.
	 * 
	 * @return Value of property id.
	 */
	@Override
	@Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator="SEQ_WPRILOHA")
    @Column(name="IdPriloha")
	public int getId() {
		// The id value is stored by the superclass. This override attaches this table's own
		// sequence and the IdPriloha column to it.
		return super.getId();
	}

	/**
	 * @return the osoba
	 */
	@ManyToOne
    @JoinColumn(name="IdOsoba")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
	public OsobaHlav getOsoba() {
		return osoba;
	}

	/**
	 * @param osoba
	 *            the osoba to set
	 */
	public void setOsoba(OsobaHlav osoba) {
		// The old value is read before assignment so the change event gets both values. Hibernate
		// also calls this setter when it loads a row.
		Object oldValue = this.osoba;
		Object newValue = osoba;
		this.osoba = osoba;
		firePropertyChange(OSOBA, oldValue, newValue);
	}

	/**
	 * @return the nepritomnost
	 */
	@ManyToOne
    @JoinColumn(name="IdNepritomnost")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
	public Nepritomnost getNepritomnost() {
		return nepritomnost;
	}

	/**
	 * @param nepritomnost
	 *            the nepritomnost to set
	 */
	public void setNepritomnost(Nepritomnost nepritomnost) {
		Object oldValue = this.nepritomnost;
		Object newValue = nepritomnost;
		this.nepritomnost = nepritomnost;
		firePropertyChange(NEPRITOMNOST, oldValue, newValue);
	}
    
}
