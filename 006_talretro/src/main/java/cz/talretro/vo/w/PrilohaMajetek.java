/*
 * Extends Priloha with a mapping to table wPriloha and adds three optional many-to-one links.
 * Hibernate loads each of these links with its own select and hands it out as a lazy proxy. Ids
 * come from seq_wPriloha one value per insert. Each setter stores the new reference and then
 * reports the old and new values through firePropertyChange under its name constant.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.adr.AdrUdalostMaj;
import cz.talretro.vo.maj.Leasing;
import cz.talretro.vo.maj.Majetek;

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

/**
* PrilohaMajetek entity.
*/
@Entity
@Table(name = "wPriloha")
@SequenceGenerator(name = "SEQ_WPRILOHA", sequenceName = "seq_wPriloha", allocationSize = 1)
public class PrilohaMajetek extends Priloha {

	private static final Logger LOG = LoggerFactory.getLogger(PrilohaMajetek.class);

	public static final boolean CACHEABLE = false;

    public static final String MAJETEK = "majetek";

    public static final String LEASING = "leasing";

    public static final String ADR_UDALOST = "adrUdalost";

    private Majetek  majetek;

    private Leasing  leasing;

    private AdrUdalostMaj  adrUdalost;

	@Override
	protected void initDefaults() {
		// Adds no defaults beyond those that Priloha sets up.
		super.initDefaults();
	}

	/** 
	 * {@inheritDoc}
	 */
	@Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WPRILOHA")
    @Column(name = "IdPriloha")
	public int getId() {
		// Redeclared to bind the inherited id to column IdPriloha and to the seq_wPriloha
		// generator.
		return super.getId();
	}

    /**
     * Návratová j. majetek
     */
    @ManyToOne
    @JoinColumn(name = "IdMajetek")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Majetek getMajetek() {
        // Column IdMajetek has no nullable flag, so it defaults to nullable, and null means no
        // object is linked.
        return majetek;
    }

    /**
     * Nastavá j. majetek
     * @param majetek
     */
    public void setMajetek(Majetek majetek) {
        Majetek newValue = majetek;
        Majetek oldValue = this.majetek;
        this.majetek = newValue;
        // The old reference is read before the assignment so the event carries both values. The
        // three setters do not check one another, so a row can reference any mix of the targets,
        // or none.
        firePropertyChange(MAJETEK, oldValue, newValue);
    }

    /**
     * Návratová j. leasing
     */
    @ManyToOne
    @JoinColumn(name = "IdLeasing")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Leasing getLeasing() {
        return leasing;
    }

    /**
     * Nastavá j. leasing
     * @param leasing
     */
    public void setLeasing(Leasing leasing) {
        Leasing newValue = leasing;
        Leasing oldValue = this.leasing;
        this.leasing = newValue;
        firePropertyChange(LEASING, oldValue, newValue);
    }

    /**
     * Návratová j. adrUdalost
     */
    @ManyToOne
    @JoinColumn(name = "IdAdrUdalost")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public AdrUdalostMaj getAdrUdalost() {
        // Column IdAdrUdalost is the same name MajetekExtId uses for its AdrUdalostMaj link.
        return adrUdalost;
    }

    /**
     * Nastavá j. adrUdalost
     * @param adrUdalost
     */
    public void setAdrUdalost(AdrUdalostMaj adrUdalost) {
        AdrUdalostMaj newValue = adrUdalost;
        AdrUdalostMaj oldValue = this.adrUdalost;
        this.adrUdalost = newValue;
        firePropertyChange(ADR_UDALOST, oldValue, newValue);
    }

}
