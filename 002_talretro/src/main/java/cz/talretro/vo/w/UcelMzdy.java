/*
 * Maps one row of table wUcel by adding a single lazily loaded OsobaHlav link, in column
 * IdOsobaHlav, to what Ucel provides. Ids come from sequence seq_wUcel, one value per insert. The
 * setter reports changes under OSOBA_HLAV.
 */
package cz.talretro.vo.w;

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
@Table(name = "wUcel")
@SequenceGenerator(name = "SEQ_WUCEL", sequenceName="seq_wUcel", allocationSize=1)
public class UcelMzdy extends Ucel {

	private static final Logger LOG =  LoggerFactory.getLogger(UcelMzdy.class);

	public static final boolean CACHEABLE = false;

	// nazvove atributu
	public static final String OSOBA_HLAV = "osobaHlav";

	/**
	 * Loaded lazily. The getter may return a Hibernate proxy, which is fetched by a separate
	 * select on first access.
	 */
	private OsobaHlav osobaHlav;

    /**
     * Konstruktor
     */
    public UcelMzdy() {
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
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator="SEQ_WUCEL")
    @Column(name="IdUcel")
	public int getId() {
		// The value lives in the superclass. This override binds it to column IdUcel and the
		// seq_wUcel sequence.
		return super.getId();
	}

	/**
	 * @return the osobaHlav
	 */
	@ManyToOne
    @JoinColumn(name="IdOsobaHlav")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
	public OsobaHlav getOsobaHlav() {
		return osobaHlav;
	}

	/**
	 * @param osobaHlav
	 *            the osobaHlav to set
	 */
	public void setOsobaHlav(OsobaHlav osobaHlav) {
		// Capturing the old value first lets the OSOBA_HLAV event carry both the previous and the
		// new link.
		Object oldValue = this.osobaHlav;
		Object newValue = osobaHlav;
		this.osobaHlav = osobaHlav;
		firePropertyChange(OSOBA_HLAV, oldValue, newValue);
	}
}
