package cz.talretro.vo.eban;

import cz.talretro.vo.FaAdresable;
import cz.talretro.vo.FaRegionable;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.adr.Region;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.ucto.Mena;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Value object pro tabulku dPrikazUhr - hlavicka prikazu k uhrade.
 */
@Entity
@Table(name = "dPrikazUhr")
@SequenceGenerator(name = "SEQ_DPRIKAZUHR", sequenceName = "seq_dPrikazUhr", allocationSize = 1)
public class Prikaz extends WSVersionedValueObject implements FaAdresable, FaRegionable {

	/**
	 * Mapping annotations sit on the getters, so the persistence provider reads and writes state
	 * through these accessors. As a result the setters, with their change events, also run while a
	 * row is being loaded.
	 */
	@SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(Prikaz.class);
	/** Entita neni cacheovatelna. */
	public static final boolean CACHEABLE = false;

	// property fields
	/** Property name. */
	public static final String DAT_VYTVOR = "datVytvor";
	/** Property name. */
	public static final String DAT_SPLAT = "datSplat";
	/** Property name. */
	public static final String CEL_CASTKA = "celCastka";
	/** Property name. */
	public static final String JMENO_SOUB = "jmenoSoub";
	/** Property name. */
	public static final String PORADI_PRIKAZ = "poradiPrikaz";
	/** Property name. */
	public static final String STAV_PRIKAZ_K = "stavPrikazK";
	/** Property name. */
	public static final String NAZ_FIRMY = "nazFirmy";
	/** Property name. */
	public static final String FA_ULICE = "faUlice";
	/** Property name. */
	public static final String FA_MESTO = "faMesto";
	/** Property name. */
	public static final String FA_PSC = "faPsc";
	/** Property name. */
	public static final String KON_SYM = "konSym";
	/** Property name. */
	public static final String ZAHRANICNI = "zahranicni";
	/** Property name. */
	public static final String TYP_PRIKAZ_K = "typPrikazK";
	/** Property name. */
	public static final String BEZ_POPISU = "bezPopisu";
	/** Property name. */
	public static final String DAT_SPLAT_Z_HLAVICKY = "datSplatZHlavicky";
	/** Property name. */
	public static final String MENA = "mena";
	/** Property name. */
	public static final String BANKA = "banka";
	/** Property name. */
	public static final String FA_STAT = "faStat";
	/** Property name. */
	public static final String FA_REGION = "faRegion";
	/** Property name. */
	public static final String POLOZKY_SET = "polozky";

	/** dPrikazUhr.DatVytvor. */
	private Calendar datVytvor;
	/** dPrikazUhr.DatSplat. */
	private Calendar datSplat;
	/** dPrikazUhr.CelCastka. */
	private double celCastka;
	/** dPrikazUhr.JmenoSoub. */
	private String jmenoSoub;
	/** dPrikazUhr.PoradiPrikaz. */
	private int poradiPrikaz;
	/** dPrikazUhr.StavPrikazK. */
	private String stavPrikazK;
	/** dPrikazUhr.NazFirmy. */
	private String nazFirmy;
	/** dPrikazUhr.FaUlice. */
	private String faUlice;
	/** dPrikazUhr.FaMesto. */
	private String faMesto;
	/** dPrikazUhr.FaPsc. */
	private String faPsc;
	/** dPrikazUhr.KonSym. */
	private String konSym;
	/** dPrikazUhr.Zahranicni. */
	private boolean zahranicni;
	/** dPrikazUhr.TypPrikazK. */
	private String typPrikazK;
	/** dPrikazUhr.BezPopisu. */
	private boolean bezPopisu;
	/** dPrikazUhr.DatSplatZHlavicky. */
	private boolean datSplatZHlavicky;
	/** dPrikazUhr.IdMeny. */
	private Mena mena;
	/** dPrikazUhr.IdBanka. */
	private Bsp banka;
	/** dPrikazUhr.IdFaStatu. */
	private Stat faStat;
	/** dPrikazUhr.IdFaRegionu. */
	private Region faRegion;
	/** Polozky prikazu. */
	private Set<PolozkaPrikazu> polozky = new LinkedHashSet<PolozkaPrikazu>();

	@Override
	protected void initDefaults() {
		// The values below match the column Default clauses, so a new object agrees with a row the
		// database would default. Fields are assigned directly, so no change events fire for them.
		super.initDefaults();

		this.celCastka = 0.0;
		this.poradiPrikaz = 0;
		this.zahranicni = false;
		this.bezPopisu = false;
		// The column default is true but Java's boolean default is false. Without this line a new
		// order would be stored with false.
		this.datSplatZHlavicky = true;
	}

	/**
	 * {@inheritDoc} <p><b>Note:</b> indicates NOT supported for this entity.
	 */
	@Override
	@Transient
	public boolean isPostovniShodna() {
		// Always false, and the setter drops its argument, so this flag never round-trips through
		// FaAdresable. @Transient keeps it out of dPrikazUhr.
		return false;
	}

	/**
	 * {@inheritDoc} <p><b>Note:</b> NOT supported for this entity.
	 */
	@Override
	@Transient
	public void setPostovniShodna(boolean postovniShodna) {}

	/**
	 * dPrikazUhr.IdPrikazUhr - in DB
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_DPRIKAZUHR")
	@Column(name = "IdPrikazUhr")
	public int getId() {
		// New ids come from seq_dPrikazUhr with allocationSize 1, so each inserted row costs one
		// sequence call. The sequence's increment must stay 1 to match what the provider expects.
		return super.getId();
	}

	/**
	 * dPrikazUhr.DatVytvor - in DB
	 */
	@Column(name = "DatVytvor", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getDatVytvor() {
		// Mapped to a date column, so only the day is stored; any time of day in the Calendar is
		// gone after a reload. The Calendar is kept by reference, not copied.
		return this.datVytvor;
	}

	/**
	 * Nastavuje atribut {@link Prikaz#datVytvor}.
	 * 
	 * @param datVytvor
	 *            atribut {@link Prikaz#datVytvor}
	 * @see Prikaz#getDatVytvor()
	 */
	public void setDatVytvor(Calendar datVytvor) {
		final Calendar oldValue = this.datVytvor;
		final Calendar newValue = datVytvor;
		this.datVytvor = newValue;
		firePropertyChange(DAT_VYTVOR, oldValue, newValue);
	}

	/**
	 * dPrikazUhr.DatSplat - in DB
	 */
	@Column(name = "DatSplat", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getDatSplat() {
		return this.datSplat;
	}

	/**
	 * Nastavuje atribut {@link Prikaz#datSplat}.
	 * 
	 * @param datSplat
	 *            atribut {@link Prikaz#datSplat}
	 * @see Prikaz#getDatSplat()
	 */
	public void setDatSplat(Calendar datSplat) {
		final Calendar oldValue = this.datSplat;
		final Calendar newValue = datSplat;
		this.datSplat = newValue;
		firePropertyChange(DAT_SPLAT, oldValue, newValue);
	}

	/**
	 * dPrikazUhr.CelCastka - in DB
	 */
	@Column(name = "CelCastka", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
	public double getCelCastka() {
		// numeric(15,2) holds two decimals and at most 13 digits before the point, so 1234.567 is
		// stored rounded to two places. An entity still in memory keeps the unrounded double until
		// it is reloaded. The column allows NULL but the field is a primitive, so a row holding
		// NULL cannot be loaded into it.
		return this.celCastka;
	}

	/**
	 * Nastavuje atribut {@link Prikaz#celCastka}.
	 * 
	 * @param celCastka
	 *            atribut {@link Prikaz#celCastka}
	 * @see Prikaz#getCelCastka()
	 */
	public void setCelCastka(double celCastka) {
		final double oldValue = this.celCastka;
		final double newValue = celCastka;
		this.celCastka = newValue;
		firePropertyChange(CEL_CASTKA, oldValue, newValue);
	}

	/**
	 * dPrikazUhr.JmenoSoub - in DB
	 */
	@Column(name = "JmenoSoub", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getJmenoSoub() {
		return this.jmenoSoub;
	}

	/**
	 * Nastavuje atribut {@link Prikaz#jmenoSoub}.
	 * 
	 * @param jmenoSoub
	 *            atribut {@link Prikaz#jmenoSoub}
	 * @see Prikaz#getJmenoSoub()
	 */
	public void setJmenoSoub(String jmenoSoub) {
		final String oldValue = this.jmenoSoub;
		final String newValue = jmenoSoub;
		this.jmenoSoub = newValue;
		firePropertyChange(JMENO_SOUB, oldValue, newValue);
	}

	/**
	 * dPrikazUhr.PoradiPrikaz - not null - default 0 - in DB
	 */
	@Column(name = "PoradiPrikaz", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
	public int getPoradiPrikaz() {
		// The column is not null. The primitive int cannot be null, and initDefaults starts it at
		// 0 like the column default.
		return this.poradiPrikaz;
	}

	/**
	 * Nastavuje atribut {@link Prikaz#poradiPrikaz}.
	 * 
	 * @param poradiPrikaz
	 *            atribut {@link Prikaz#poradiPrikaz}
	 * @see Prikaz#getPoradiPrikaz()
	 */
	public void setPoradiPrikaz(int poradiPrikaz) {
		final int oldValue = this.poradiPrikaz;
		final int newValue = poradiPrikaz;
		this.poradiPrikaz = newValue;
		firePropertyChange(PORADI_PRIKAZ, oldValue, newValue);
	}

	/**
	 * dPrikazUhr.StavPrikazK - in DB
	 */
	@Column(name = "StavPrikazK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getStavPrikazK() {
		// varchar(50). The setter checks no length, so only the database enforces the limit.
		return this.stavPrikazK;
	}

	/**
	 * Nastavuje atribut {@link Prikaz#stavPrikazK}.
	 * 
	 * @param stavPrikazK
	 *            atribut {@link Prikaz#stavPrikazK}
	 * @see Prikaz#getStavPrikazK()
	 */
	public void setStavPrikazK(String stavPrikazK) {
		final String oldValue = this.stavPrikazK;
		final String newValue = stavPrikazK;
		this.stavPrikazK = newValue;
		firePropertyChange(STAV_PRIKAZ_K, oldValue, newValue);
	}

	/**
	 * dPrikazUhr.NazFirmy - in DB
	 */
	@Column(name = "NazFirmy", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getNazFirmy() {
		return this.nazFirmy;
	}

	/**
	 * Nastavuje atribut {@link Prikaz#nazFirmy}.
	 * 
	 * @param nazFirmy
	 *            atribut {@link Prikaz#nazFirmy}
	 * @see Prikaz#getNazFirmy()
	 */
	public void setNazFirmy(String nazFirmy) {
		final String oldValue = this.nazFirmy;
		final String newValue = nazFirmy;
		this.nazFirmy = newValue;
		firePropertyChange(NAZ_FIRMY, oldValue, newValue);
	}

	/**
	 * dPrikazUhr.FaUlice - in DB
	 */
	@Override
	@Column(name = "FaUlice", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getFaUlice() {
		return this.faUlice;
	}

	/**
	 * Nastavuje atribut {@link Prikaz#faUlice}.
	 * 
	 * @param faUlice
	 *            atribut {@link Prikaz#faUlice}
	 * @see Prikaz#getFaUlice()
	 */
	@Override
	public void setFaUlice(String faUlice) {
		final String oldValue = this.faUlice;
		final String newValue = faUlice;
		this.faUlice = newValue;
		firePropertyChange(FA_ULICE, oldValue, newValue);
	}

	/**
	 * dPrikazUhr.FaMesto - in DB
	 */
	@Override
	@Column(name = "FaMesto", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getFaMesto() {
		return this.faMesto;
	}

	/**
	 * Nastavuje atribut {@link Prikaz#faMesto}.
	 * 
	 * @param faMesto
	 *            atribut {@link Prikaz#faMesto}
	 * @see Prikaz#getFaMesto()
	 */
	@Override
	public void setFaMesto(String faMesto) {
		final String oldValue = this.faMesto;
		final String newValue = faMesto;
		this.faMesto = newValue;
		firePropertyChange(FA_MESTO, oldValue, newValue);
	}

	/**
	 * dPrikazUhr.FaPsc - in DB
	 */
	@Override
	@Column(name = "FaPsc", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getFaPsc() {
		return this.faPsc;
	}

	/**
	 * Nastavuje atribut {@link Prikaz#faPsc}.
	 * 
	 * @param faPsc
	 *            atribut {@link Prikaz#faPsc}
	 * @see Prikaz#getFaPsc()
	 */
	@Override
	public void setFaPsc(String faPsc) {
		final String oldValue = this.faPsc;
		final String newValue = faPsc;
		this.faPsc = newValue;
		firePropertyChange(FA_PSC, oldValue, newValue);
	}

	/**
	 * dPrikazUhr.KonSym - in DB
	 */
	@Column(name = "KonSym", nullable = true, unique = false, columnDefinition = "varchar (20)")
	public String getKonSym() {
		// varchar(20). The length is enforced only by the database, not by the setter.
		return this.konSym;
	}

	/**
	 * Nastavuje atribut {@link Prikaz#konSym}.
	 * 
	 * @param konSym
	 *            atribut {@link Prikaz#konSym}
	 * @see Prikaz#getKonSym()
	 */
	public void setKonSym(String konSym) {
		final String oldValue = this.konSym;
		final String newValue = konSym;
		this.konSym = newValue;
		firePropertyChange(KON_SYM, oldValue, newValue);
	}

	/**
	 * dPrikazUhr.Zahranicni - default false - in DB
	 */
	@Column(name = "Zahranicni", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isZahranicni() {
		// The column is nullable, but the field is a primitive boolean. Rows must hold true or
		// false here for loading to succeed; the same holds for BezPopisu.
		return this.zahranicni;
	}

	/**
	 * Nastavuje atribut {@link Prikaz#zahranicni}.
	 * 
	 * @param zahranicni
	 *            atribut {@link Prikaz#zahranicni}
	 * @see Prikaz#isZahranicni()
	 */
	public void setZahranicni(boolean zahranicni) {
		final boolean oldValue = this.zahranicni;
		final boolean newValue = zahranicni;
		this.zahranicni = newValue;
		firePropertyChange(ZAHRANICNI, oldValue, newValue);
	}

	/**
	 * dPrikazUhr.TypPrikazK - in DB
	 */
	@Column(name = "TypPrikazK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getTypPrikazK() {
		return this.typPrikazK;
	}

	/**
	 * Nastavuje atribut {@link Prikaz#typPrikazK}.
	 * 
	 * @param typPrikazK
	 *            atribut {@link Prikaz#typPrikazK}
	 * @see Prikaz#getTypPrikazK()
	 */
	public void setTypPrikazK(String typPrikazK) {
		final String oldValue = this.typPrikazK;
		final String newValue = typPrikazK;
		this.typPrikazK = newValue;
		firePropertyChange(TYP_PRIKAZ_K, oldValue, newValue);
	}

	/**
	 * dPrikazUhr.BezPopisu - default false - in DB
	 */
	@Column(name = "BezPopisu", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isBezPopisu() {
		return this.bezPopisu;
	}

	/**
	 * Nastavuje atribut {@link Prikaz#bezPopisu}.
	 * 
	 * @param bezPopisu
	 *            atribut {@link Prikaz#bezPopisu}
	 * @see Prikaz#isBezPopisu()
	 */
	public void setBezPopisu(boolean bezPopisu) {
		final boolean oldValue = this.bezPopisu;
		final boolean newValue = bezPopisu;
		this.bezPopisu = newValue;
		firePropertyChange(BEZ_POPISU, oldValue, newValue);
	}

	/**
	 * dPrikazUhr.DatSplatZHlavicky - not null - default true - in DB
	 */
	@Column(name = "DatSplatZHlavicky", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
	public boolean isDatSplatZHlavicky() {
		return this.datSplatZHlavicky;
	}

	/**
	 * Nastavuje atribut {@link Prikaz#datSplatZHlavicky}.
	 * 
	 * @param datSplatZHlavicky
	 *            atribut {@link Prikaz#datSplatZHlavicky}
	 * @see Prikaz#isDatSplatZHlavicky()
	 */
	public void setDatSplatZHlavicky(boolean datSplatZHlavicky) {
		final boolean oldValue = this.datSplatZHlavicky;
		final boolean newValue = datSplatZHlavicky;
		this.datSplatZHlavicky = newValue;
		firePropertyChange(DAT_SPLAT_Z_HLAVICKY, oldValue, newValue);
	}

	/**
	 * <p>dPrikazUhr.IdMeny - not null - in DB</p>
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdMeny")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Mena getMena() {
		// optional = false, so a Prikaz cannot be persisted without a Mena. The getter may return
		// an uninitialised proxy, which can only be loaded while its session is open.
		return this.mena;
	}

	/**
	 * Nastavuje atribut {@link Prikaz#mena}.
	 * 
	 * @param mena
	 *            atribut {@link Prikaz#mena}
	 * @see Prikaz#getMena()
	 */
	public void setMena(Mena mena) {
		final Mena oldValue = this.mena;
		final Mena newValue = mena;
		this.mena = newValue;
		firePropertyChange(MENA, oldValue, newValue);
	}

	/**
	 * <p>dPrikazUhr.IdBanka - not null - in DB</p>
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdBanka")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Bsp getBanka() {
		// Required like mena: an order cannot be persisted without a bank. The same lazy proxy
		// rule applies.
		return this.banka;
	}

	/**
	 * Nastavuje atribut {@link Prikaz#banka}.
	 * 
	 * @param banka
	 *            atribut {@link Prikaz#banka}
	 * @see Prikaz#getBanka()
	 */
	public void setBanka(Bsp banka) {
		final Bsp oldValue = this.banka;
		final Bsp newValue = banka;
		this.banka = newValue;
		firePropertyChange(BANKA, oldValue, newValue);
	}

	/**
	 * <p>dPrikazUhr.IdFaStatu - in DB</p>
	 */
	@Override
	@ManyToOne
	@JoinColumn(name = "IdFaStatu")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Stat getFaStat() {
		// Optional, unlike mena and banka, so null is a valid value. The lazy proxy rule applies
		// here as well.
		return this.faStat;
	}

	/**
	 * Nastavuje atribut {@link Prikaz#faStat}.
	 * 
	 * @param faStat
	 *            atribut {@link Prikaz#faStat}
	 * @see Prikaz#getFaStat()
	 */
	@Override
	public void setFaStat(Stat faStat) {
		final Stat oldValue = this.faStat;
		final Stat newValue = faStat;
		this.faStat = newValue;
		firePropertyChange(FA_STAT, oldValue, newValue);
	}

	/**
	 * <p>dPrikazUhr.IdFaRegionu - in DB</p>
	 */
	@Override
	@ManyToOne
	@JoinColumn(name = "IdFaRegionu")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Region getFaRegion() {
		return this.faRegion;
	}

	/**
	 * Nastavuje atribut {@link Prikaz#faRegion}.
	 * 
	 * @param faRegion
	 *            atribut {@link Prikaz#faRegion}
	 * @see Prikaz#getFaRegion()
	 */
	@Override
	public void setFaRegion(Region faRegion) {
		final Region oldValue = this.faRegion;
		final Region newValue = faRegion;
		this.faRegion = newValue;
		firePropertyChange(FA_REGION, oldValue, newValue);
	}

	/**
	 * Polozky prikazu, mapovane pres PolozkaPrikazu.prikaz.
	 */
	@OneToMany(mappedBy = "prikaz", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	public Set<PolozkaPrikazu> getPolozky() {
		// firePropertyAccess runs on every call, including the provider's own reads of the
		// collection. mappedBy = "prikaz" makes PolozkaPrikazu.prikaz the owning side, so adding
		// an item here without setting its prikaz writes no foreign key. CascadeType.ALL saves
		// items along with the order, and orphanRemoval deletes the row of any item removed from
		// the set when the session flushes. A new Prikaz starts with an empty LinkedHashSet, not
		// null, and @OrderBy("id") fixes the load order, which the set then keeps.
		firePropertyAccess(POLOZKY_SET, this.polozky);
		return this.polozky;
	}

	/**
	 * Nastavuje atribut {@link Prikaz#polozky}. PropertyChangeEvent se nevyvolava.
	 * 
	 * @param polozky
	 *            atribut {@link Prikaz#polozky}
	 * @see Prikaz#getPolozky()
	 */
	public void setPolozky(Set<PolozkaPrikazu> polozky) {
		// On a managed entity, change the set returned by getPolozky instead of passing a new one.
		// Hibernate rejects a replaced collection that is mapped with orphanRemoval.
		this.polozky = polozky;
	}
}
