/*
 * Stores an external identifier string with a table name as one row of wExtId, where the pair must
 * be unique, and can link that row to objects of six related entity types through nullable foreign
 * keys. The mapping annotations sit on the getters, so JPA uses property access and the
 * persistence provider reads and writes state through these accessors. Each setter keeps the old
 * value, stores the new one and then reports both through the inherited firePropertyChange under
 * the matching name constant.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.WSExtIdable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.AdrUdalostMaj;
import cz.talretro.vo.maj.Leasing;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.maj.TypLeas;
import cz.talretro.vo.maj.TypMaj;
import cz.talretro.vo.maj.Umisteni;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.UniqueConstraint;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
* MajetekExtId entity.
* Externi identifikator (extId) vazany na tabulku; dvojice extId a tabulka je unikatni.
*/
@Entity
@Table(name = "wExtId", uniqueConstraints = {
		@UniqueConstraint(columnNames = { "extId", "tabulka" })
})
@SequenceGenerator(name = "SEQ_WEXTID", sequenceName = "seq_wExtId", allocationSize = 1)
public class MajetekExtId extends WSValueObject implements WSExtIdable {

	private static final Logger LOG = LoggerFactory.getLogger(MajetekExtId.class);

	public static final boolean CACHEABLE = false;

    // The setters pass these names to firePropertyChange, and each one equals the bean property
    // name of the setter that uses it.
    public static final String EXT_ID = "extId";

	public static final String TABULKA = "tabulka";

    public static final String TYP_MAJ = "typMaj";

    public static final String MAJETEK = "majetek";

    public static final String TYP_LEAS = "typLeas";

    public static final String LEASING = "leasing";

    public static final String UMISTENI = "umisteni";

    public static final String ADR_UDALOST = "adrUdalost";

	private String extId;

	private String tabulka;

    private TypMaj  typMaj;

    private Majetek  majetek;

    private TypLeas  typLeas;

    private Leasing  leasing;

    private Umisteni  umisteni;

    private AdrUdalostMaj  adrUdalost;

	@Override
	protected void initDefaults() {
		// Adds no defaults of its own and keeps whatever the base class sets up.
		super.initDefaults();
	}

	/** 
	 * {@inheritDoc}
	 */
	@Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WEXTID")
    @Column(name = "IdExtId")
	public int getId() {
		// Overridden only to carry the id mapping. The key comes from seq_wExtId with an
		// allocation size of 1, so each insert takes exactly one sequence value and no block of
		// ids is held in memory.
		return super.getId();
	}

    /**
     * Návratová j. extId
     */
    @Column(name = "ExtId", nullable = false, unique = false, columnDefinition = "varchar (127) not null")
    public String getExtId() {
        // Not unique on its own, hence unique = false. Only its pairing with tabulka is
        // constrained at table level, so the same extId can appear once for each table name.
        return extId;
    }

    /**
     * Nastavá j. extId
     * @param extId
     */
    public void setExtId(String extId) {
        String newValue = extId;
        String oldValue = this.extId;
        this.extId = newValue;
        // The field is assigned before the event fires, so a listener that reads the bean back
        // sees the new value. oldValue has to be read first, or the event would carry the new
        // value twice.
        firePropertyChange(EXT_ID, oldValue, newValue);
    }

    /**
     * Návratová j. tabulka
     */
    @Column(name = "Tabulka", nullable = false, unique = false, columnDefinition = "varchar (63) not null")
    public String getTabulka() {
        // Holds at most 63 characters and is declared not null. With extId it forms the unique
        // key, so the database rejects a second row with the same pair.
        return tabulka;
    }

    /**
     * Nastavá j. tabulka
     * @param tabulka
     */
    public void setTabulka(String tabulka) {
        String newValue = tabulka;
        String oldValue = this.tabulka;
        this.tabulka = newValue;
        firePropertyChange(TABULKA, oldValue, newValue);
    }

    /**
     * Návratová j. typMaj
     */
    @ManyToOne
    @JoinColumn(name = "IdTypMaj")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TypMaj getTypMaj() {
        // An optional many-to-one link: its column has no nullable flag and so defaults to
        // nullable. Hibernate loads it with a separate select and hands it out as a lazy proxy, so
        // reading its fields outside an open session can fail to initialize it.
        return typMaj;
    }

    /**
     * Nastavá j. typMaj
     * @param typMaj
     */
    public void setTypMaj(TypMaj typMaj) {
        TypMaj newValue = typMaj;
        TypMaj oldValue = this.typMaj;
        this.typMaj = newValue;
        firePropertyChange(TYP_MAJ, oldValue, newValue);
    }

    /**
     * Návratová j. majetek
     */
    @ManyToOne
    @JoinColumn(name = "IdMajetek")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Majetek getMajetek() {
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
        // No setter checks the other links, so a row can hold any combination of the six
        // references, including none at all.
        firePropertyChange(MAJETEK, oldValue, newValue);
    }

    /**
     * Návratová j. typLeas
     */
    @ManyToOne
    @JoinColumn(name = "IdTypLeas")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TypLeas getTypLeas() {
        return typLeas;
    }

    /**
     * Nastavá j. typLeas
     * @param typLeas
     */
    public void setTypLeas(TypLeas typLeas) {
        TypLeas newValue = typLeas;
        TypLeas oldValue = this.typLeas;
        this.typLeas = newValue;
        firePropertyChange(TYP_LEAS, oldValue, newValue);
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
     * Návratová j. umisteni
     */
    @ManyToOne
    @JoinColumn(name = "IdUmisteni")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Umisteni getUmisteni() {
        return umisteni;
    }

    /**
     * Nastavá j. umisteni
     * @param umisteni
     */
    public void setUmisteni(Umisteni umisteni) {
        Umisteni newValue = umisteni;
        Umisteni oldValue = this.umisteni;
        this.umisteni = newValue;
        firePropertyChange(UMISTENI, oldValue, newValue);
    }

    /**
     * Návratová j. adrUdalost
     */
    @ManyToOne
    @JoinColumn(name = "IdAdrUdalost")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public AdrUdalostMaj getAdrUdalost() {
        // The target type is AdrUdalostMaj from the adr package. It uses the same lazy proxy and
        // separate select as the other five links, through column IdAdrUdalost.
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
