/*
 * Maps one row of table wExtId, which pairs an external identifier string with a table name and
 * can point at payroll records through fourteen separate many-to-one join columns. The class uses
 * JPA property access because its mapping annotations sit on the getters. Hibernate therefore
 * reads and writes state through the getters and setters. Each setter stores the new value and
 * then calls the inherited firePropertyChange with the matching name constant, the old value and
 * the new value. Related records are loaded lazily, one select each, when first touched.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.WSExtIdable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.BanSpojMzdy;
import cz.talretro.vo.mzdy.MzdSloz;
import cz.talretro.vo.mzdy.Nepritomnost;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaBlizka;
import cz.talretro.vo.mzdy.OsobaBlizkaHlav;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.PracPomHlav;
import cz.talretro.vo.mzdy.PraceStred;
import cz.talretro.vo.mzdy.SkupOsob;
import cz.talretro.vo.mzdy.Smeny;
import cz.talretro.vo.mzdy.Srazka;
import cz.talretro.vo.mzdy.StalaMzdSloz;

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
 * The pair of external id and table name must be unique across the table. Ids come from sequence
 * seq_wExtId with allocationSize 1, so each insert draws exactly one value from the database
 * sequence.
 */
@Entity
@Table(name = "wExtId", uniqueConstraints = {@UniqueConstraint(columnNames={"extId", "tabulka"})})
@SequenceGenerator(name = "SEQ_WEXTID", sequenceName="seq_wExtId", allocationSize=1)
public class MzdyExtId extends WSValueObject implements WSExtIdable {

	private static final Logger LOG =  LoggerFactory.getLogger(MzdyExtId.class);

	public static final boolean CACHEABLE = false;

	// nazvove atributu
	public static final String EXT_ID = "extId";
	public static final String TABULKA = "tabulka";

	// Each constant equals the name of the property whose setter reports it. A renamed property
	// needs its constant changed too, or change events carry a name that matches no property.
	public static final String BAN_SPOJ_MZDY = "banSpojMzdy";
	public static final String OSOBA_BLIZKA = "osobaBlizka";
	public static final String OSOBA_BLIZKA_HLAV = "osobaBlizkaHlav";
	public static final String NEPRITOMNOST = "nepritomnost";
	public static final String OSOBA = "osoba";
	public static final String OSOBA_HLAV = "osobaHlav";
	public static final String PRAC_POM = "pracPom";
	public static final String PRAC_POM_HLAV = "pracPomHlav";
	public static final String SKUP_OSOB = "skupOsob";
	public static final String SMENY = "smeny";
	public static final String SRAZKA = "srazka";
	public static final String STALA_MZD_SLOZ = "stalaMzdSloz";
	public static final String PRACE_STRED = "praceStred";
	public static final String MZD_SLOZ = "mzdSloz";

	// Together these two values form the unique key of the row. Both map to not-null columns, so a
	// row whose extId or tabulka is null cannot be inserted.
	private String extId;
	private String tabulka;

	// Each link has its own join column with no nullable=false, so any number of these links can
	// be left null in the database.
	private BanSpojMzdy banSpojMzdy;
	private OsobaBlizka osobaBlizka;
	private OsobaBlizkaHlav osobaBlizkaHlav;
	private Nepritomnost nepritomnost;
	private Osoba osoba;
	private OsobaHlav osobaHlav;
	private PracPom pracPom;
	private PracPomHlav pracPomHlav;
	private SkupOsob skupOsob;
	private Smeny smeny;
	private Srazka srazka;
	private StalaMzdSloz stalaMzdSloz;
	private PraceStred praceStred;
	private MzdSloz mzdSloz;

	/**
	 * Konstruktor
	 */
	public MzdyExtId() {
	}

	// Only delegates, so the defaults are whatever the superclass sets up.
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
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator="SEQ_WEXTID")
    @Column(name="IdExtId")
	public int getId() {
		// The value is held by the superclass. This override exists so the Id, sequence and column
		// annotations can be attached to the property.
		return super.getId();
	}

	/**
	 * Getter for property extId.
	 *
	 * @return Value of property extId.
	 */
	@Override
	@Column(name="ExtId", nullable=false, unique=false, columnDefinition="varchar (127) not null")
	public String getExtId() {
		// Stored as varchar(127), so a value longer than 127 characters does not fit the column.
		return extId;
	}

	/**
	 * Setter for property extId.
	 *
	 * @param extId
	 *            New value of property extId.
	 */
	public void setExtId(String extId) {
		// The old value is read before the field is overwritten so that listeners receive both the
		// previous and the current value. Because of property access, Hibernate also goes through
		// this setter when it loads a row.
		Object oldValue = this.extId;
		Object newValue = extId;
		this.extId = extId;
		firePropertyChange(EXT_ID, oldValue, newValue);
	}

	/**
	 * Getter for property tabulka.
	 *
	 * @return Value of property tabulka.
	 */
	@Column(name="Tabulka", nullable=false, unique=false, columnDefinition="varchar (63) not null")
	public String getTabulka() {
		// Stored as varchar(63), so table names longer than 63 characters do not fit the column.
		return tabulka;
	}

	/**
	 * Setter for property tabulka.
	 *
	 * @param tabulka
	 *            New value of property tabulka.
	 */
	public void setTabulka(String tabulka) {
		Object oldValue = this.tabulka;
		Object newValue = tabulka;
		this.tabulka = tabulka;
		firePropertyChange(TABULKA, oldValue, newValue);
	}

	// With LazyToOne PROXY and FetchMode SELECT, this getter can return a Hibernate proxy instead
	// of a loaded BanSpojMzdy. The row is fetched by a separate select on first access, which
	// needs an open session at that moment. The same applies to every link below.
	@ManyToOne
    @JoinColumn(name="IdBanSpojMzdy")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
	public BanSpojMzdy getBanSpojMzdy() {
		return banSpojMzdy;
	}

	/**
	 * @param banSpojMzdy
	 *            the banSpojMzdy to set
	 */
	public void setBanSpojMzdy(BanSpojMzdy banSpojMzdy) {
		// The same capture, assign and fire order is used in all link setters. Setting null clears
		// the foreign key when the entity is saved.
		Object oldValue = this.banSpojMzdy;
		Object newValue = banSpojMzdy;
		this.banSpojMzdy = banSpojMzdy;
		firePropertyChange(BAN_SPOJ_MZDY, oldValue, newValue);
	}

	/**
	 * @return the osobaBlizka
	 */
	@ManyToOne
    @JoinColumn(name="IdDite")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
	public OsobaBlizka getOsobaBlizka() {
		// The foreign key for this property is column IdDite, not a column named after the
		// property, so SQL written against the table must use IdDite.
		return osobaBlizka;
	}

	/**
	 * @param osobaBlizka
	 *            the osobaBlizka to set
	 */
	public void setOsobaBlizka(OsobaBlizka osobaBlizka) {
		Object oldValue = this.osobaBlizka;
		Object newValue = osobaBlizka;
		this.osobaBlizka = osobaBlizka;
		firePropertyChange(OSOBA_BLIZKA, oldValue, newValue);
	}

	/**
	 * @return the osobaBlizkaHlav
	 */
	@ManyToOne
    @JoinColumn(name="IdDiteHlav")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
	public OsobaBlizkaHlav getOsobaBlizkaHlav() {
		// This property is backed by column IdDiteHlav, again named differently from the property.
		return osobaBlizkaHlav;
	}

	/**
	 * @param osobaBlizkaHlav
	 *            the osobaBlizkaHlav to set
	 */
	public void setOsobaBlizkaHlav(OsobaBlizkaHlav osobaBlizkaHlav) {
		Object oldValue = this.osobaBlizkaHlav;
		Object newValue = osobaBlizkaHlav;
		this.osobaBlizkaHlav = osobaBlizkaHlav;
		firePropertyChange(OSOBA_BLIZKA_HLAV, oldValue, newValue);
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

	/**
	 * @return the osoba
	 */
	@ManyToOne
    @JoinColumn(name="IdOsoba")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
	public Osoba getOsoba() {
		// This property is typed Osoba and uses column IdOsoba. osobaHlav below is a separate
		// OsobaHlav link in column IdOsobaHlav, so the two can point at unrelated rows.
		return osoba;
	}

	/**
	 * @param osoba
	 *            the osoba to set
	 */
	public void setOsoba(Osoba osoba) {
		Object oldValue = this.osoba;
		Object newValue = osoba;
		this.osoba = osoba;
		firePropertyChange(OSOBA, oldValue, newValue);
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
		Object oldValue = this.osobaHlav;
		Object newValue = osobaHlav;
		this.osobaHlav = osobaHlav;
		firePropertyChange(OSOBA_HLAV, oldValue, newValue);
	}

	/**
	 * @return the pracPom
	 */
	@ManyToOne
    @JoinColumn(name="IdPracPom")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
	public PracPom getPracPom() {
		// This may be a lazy proxy, so comparing its class directly with PracPom can fail even
		// when the row is a PracPom.
		return pracPom;
	}

	/**
	 * @param pracPom
	 *            the pracPom to set
	 */
	public void setPracPom(PracPom pracPom) {
		Object oldValue = this.pracPom;
		Object newValue = pracPom;
		this.pracPom = pracPom;
		firePropertyChange(PRAC_POM, oldValue, newValue);
	}

	/**
	 * @return the pracPomHlav
	 */
	@ManyToOne
    @JoinColumn(name="IdPracPomHlav")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
	public PracPomHlav getPracPomHlav() {
		return pracPomHlav;
	}

	/**
	 * @param pracPomHlav
	 *            the pracPomHlav to set
	 */
	public void setPracPomHlav(PracPomHlav pracPomHlav) {
		Object oldValue = this.pracPomHlav;
		Object newValue = pracPomHlav;
		this.pracPomHlav = pracPomHlav;
		firePropertyChange(PRAC_POM_HLAV, oldValue, newValue);
	}

	/**
	 * @return the skupOsob
	 */
	@ManyToOne
    @JoinColumn(name="IdSkupOsob")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
	public SkupOsob getSkupOsob() {
		return skupOsob;
	}

	/**
	 * @param skupOsob
	 *            the skupOsob to set
	 */
	public void setSkupOsob(SkupOsob skupOsob) {
		Object oldValue = this.skupOsob;
		Object newValue = skupOsob;
		this.skupOsob = skupOsob;
		firePropertyChange(SKUP_OSOB, oldValue, newValue);
	}

	/**
	 * @return the smeny
	 */
	@ManyToOne
    @JoinColumn(name="IdSmeny")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
	public Smeny getSmeny() {
		return smeny;
	}

	/**
	 * @param smeny
	 *            the smeny to set
	 */
	public void setSmeny(Smeny smeny) {
		Object oldValue = this.smeny;
		Object newValue = smeny;
		this.smeny = smeny;
		firePropertyChange(SMENY, oldValue, newValue);
	}

	/**
	 * @return the srazka
	 */
	@ManyToOne
    @JoinColumn(name="IdSrazka")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
	public Srazka getSrazka() {
		return srazka;
	}

	/**
	 * @param srazka
	 *            the srazka to set
	 */
	public void setSrazka(Srazka srazka) {
		Object oldValue = this.srazka;
		Object newValue = srazka;
		this.srazka = srazka;
		firePropertyChange(SRAZKA, oldValue, newValue);
	}

	/**
	 * @return the stalaMzdSloz
	 */
	@ManyToOne
    @JoinColumn(name="IdStalaMzdSloz")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
	public StalaMzdSloz getStalaMzdSloz() {
		// The link to StalaMzdSloz is kept separate from mzdSloz below. Each has its own column,
		// IdStalaMzdSloz and IdMzdSloz.
		return stalaMzdSloz;
	}

	/**
	 * @param stalaMzdSloz
	 *            the stalaMzdSloz to set
	 */
	public void setStalaMzdSloz(StalaMzdSloz stalaMzdSloz) {
		Object oldValue = this.stalaMzdSloz;
		Object newValue = stalaMzdSloz;
		this.stalaMzdSloz = stalaMzdSloz;
		firePropertyChange(STALA_MZD_SLOZ, oldValue, newValue);
	}

	/**
	 * @return the praceStred
	 */
	@ManyToOne
    @JoinColumn(name="IdPraceStred")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
	public PraceStred getPraceStred() {
		return praceStred;
	}

	/**
	 * @param praceStred
	 *            the praceStred to set
	 */
	public void setPraceStred(PraceStred praceStred) {
		Object oldValue = this.praceStred;
		Object newValue = praceStred;
		this.praceStred = praceStred;
		firePropertyChange(PRACE_STRED, oldValue, newValue);
	}

	/**
	 * @return the mzdSloz
	 */
	@ManyToOne
    @JoinColumn(name="IdMzdSloz")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
	public MzdSloz getMzdSloz() {
		return mzdSloz;
	}

	/**
	 * @param mzdSloz
	 *            the mzdSloz to set
	 */
	public void setMzdSloz(MzdSloz mzdSloz) {
		Object oldValue = this.mzdSloz;
		Object newValue = mzdSloz;
		this.mzdSloz = mzdSloz;
		// The event uses MZD_SLOZ, the last of the link constants, which equals the property name
		// mzdSloz.
		firePropertyChange(MZD_SLOZ, oldValue, newValue);
	}
}
