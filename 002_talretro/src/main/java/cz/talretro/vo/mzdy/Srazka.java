/*
 * Persists one row of pSrazka per record. It holds a required code, required links to an OsobaHlav
 * and a CisMzdSloz, optional links to a BanSpojMzdy and to two TypDokl rows, several text codes,
 * four dates, a six-decimal number, four two-decimal amounts and a cascaded set of MzdyExtId rows.
 * With @Id on getId, JPA uses property access, so Hibernate fills the fields through the setters.
 * Each setter passes the old and new value to firePropertyChange, and initDefaults gives the
 * primitive fields the same values as the schema's column defaults.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Osobable;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.w.MzdyExtId;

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
import org.hibernate.annotations.Where;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each insert takes its IdSrazka from seq_pSrazka, one sequence call per row because
 * allocationSize is 1.
 */
@Entity
@Table(name = "pSrazka")
@SequenceGenerator(name = "SEQ_PSRAZKA", sequenceName = "seq_pSrazka", allocationSize = 1)
public class Srazka extends WSVersionedValueObject implements Osobable,
		ExtIdsHaving {
	@SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(Srazka.class);

	public static final boolean CACHEABLE = false;

	/**
	 * Each constant equals the bean property name passed to firePropertyChange or
	 * firePropertyAccess, so it must change together with its property.
	 */
	public static final String PREDNOSTNI = "prednostni";

	public static final String PORADI = "poradi";

	public static final String KOD = "kod";

	public static final String NAZEV = "nazev";

	public static final String POZNAM = "poznam";

	public static final String TYP_SLOZKY_K = "typSlozkyK";

	public static final String SKUP_SLOZKY_K = "skupSlozkyK";

	public static final String SRAZKA_OD = "srazkaOd";

	public static final String SRAZKA_DO = "srazkaDo";

	public static final String DEPONOVAT_DO = "deponovatDo";

	public static final String PROC_MZD = "procMzd";

	public static final String ZPUSOB_PLATBY_K = "zpusobPlatbyK";

	public static final String CASTKA = "castka";

	public static final String POCATEK = "pocatek";

	public static final String CELKEM = "celkem";

	public static final String ZBYVA = "zbyva";

	public static final String KDATU = "kdatu";

	public static final String SPLATNOST = "splatnost";

	public static final String OSOBA = "osoba";

	public static final String CIS_MZD_SLOZ = "cisMzdSloz";

	public static final String BAN_SPOJ = "banSpoj";

	public static final String TYP_OST_ZAV = "typOstZav";

	public static final String TYP_INT_DOKL = "typIntDokl";

	public static final String EXT_IDS_SET = "extIds";

	/**
	 * The primitive fields cannot hold NULL, although their columns allow it. Under property
	 * access Hibernate cannot assign a NULL column value to them, so loading such a row fails, and
	 * stored rows need real values in these columns.
	 */
	private boolean prednostni;

	private Integer poradi;

	private String kod;

	private String nazev;

	private String poznam;

	private String typSlozkyK;

	private String skupSlozkyK;

	private Calendar srazkaOd;

	private Calendar srazkaDo;

	private Calendar deponovatDo;

	/**
	 * ProcMzd is numeric(10,6), which allows four digits before the point and six after. For
	 * example, 12.5 is stored as 12.500000, and a value of 10000 or more does not fit.
	 */
	private double procMzd;

	private String zpusobPlatbyK;

	/**
	 * The amount columns are numeric(15,2), so the database keeps two decimal places and up to
	 * thirteen digits before the point, and a double with more decimals is not stored exactly.
	 */
	private double castka;

	private double pocatek;

	private double celkem;

	private double zbyva;

	private Calendar kdatu;

	private Integer splatnost;

	private OsobaHlav osoba;

	private CisMzdSloz cisMzdSloz;

	private BanSpojMzdy banSpoj;

	private TypDokl typOstZav;

	private TypDokl typIntDokl;

	private Set<MzdyExtId> extIds = new LinkedHashSet<MzdyExtId>();

	@Override
	protected void initDefaults() {
		super.initDefaults();
		prednostni = false;
		procMzd = 0.0;
		castka = 0.0;
		pocatek = 0.0;
		celkem = 0.0;
		zbyva = 0.0;
	}

	// ---------------------------------------------------------------
	// Properties
	// ---------------------------------------------------------------

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_PSRAZKA")
	@Column(name = "IdSrazka")
	public int getId() {
		return super.getId();
	}

	/**
	 * The column default of false only applies when an insert omits the column, while Hibernate by
	 * default writes every mapped column, so the value set in Java is what gets stored.
	 */
	@Column(name = "Prednostni", nullable = true, columnDefinition = "boolean Default false")
	public boolean isPrednostni() {
		return prednostni;
	}

	public void setPrednostni(boolean val) {
		boolean old = this.prednostni;
		this.prednostni = val;
		firePropertyChange(PREDNOSTNI, old, val);
	}

	@Column(name = "Poradi", nullable = true, columnDefinition = "integer")
	public Integer getPoradi() {
		return poradi;
	}

	public void setPoradi(Integer val) {
		Integer old = this.poradi;
		this.poradi = val;
		firePropertyChange(PORADI, old, val);
	}

	/**
	 * Kod is NOT NULL, so it must be set before the entity is flushed, or the insert is rejected.
	 */
	@Column(name = "Kod", nullable = false)
	public String getKod() {
		return kod;
	}

	public void setKod(String val) {
		String old = this.kod;
		this.kod = val;
		firePropertyChange(KOD, old, val);
	}

	@Column(name = "Nazev", nullable = true, columnDefinition = "varchar (255)")
	public String getNazev() {
		return nazev;
	}

	public void setNazev(String val) {
		String old = this.nazev;
		this.nazev = val;
		firePropertyChange(NAZEV, old, val);
	}

	@Column(name = "Poznam", nullable = true, columnDefinition = "text")
	public String getPoznam() {
		return poznam;
	}

	public void setPoznam(String val) {
		String old = this.poznam;
		this.poznam = val;
		firePropertyChange(POZNAM, old, val);
	}

	@Column(name = "TypSlozkyK", nullable = true, columnDefinition = "varchar (50)")
	public String getTypSlozkyK() {
		return typSlozkyK;
	}

	public void setTypSlozkyK(String val) {
		String old = this.typSlozkyK;
		this.typSlozkyK = val;
		firePropertyChange(TYP_SLOZKY_K, old, val);
	}

	@Column(name = "SkupSlozkyK", nullable = true, columnDefinition = "varchar (50)")
	public String getSkupSlozkyK() {
		return skupSlozkyK;
	}

	public void setSkupSlozkyK(String val) {
		String old = this.skupSlozkyK;
		this.skupSlozkyK = val;
		firePropertyChange(SKUP_SLOZKY_K, old, val);
	}

	/**
	 * The column is a date, so the time of day held by the Calendar is not kept; the same holds
	 * for SrazkaDo, DeponovatDo and Kdatu.
	 */
	@Column(name = "SrazkaOd", nullable = true, columnDefinition = "date")
	public Calendar getSrazkaOd() {
		return srazkaOd;
	}

	public void setSrazkaOd(Calendar val) {
		Calendar old = this.srazkaOd;
		this.srazkaOd = val;
		firePropertyChange(SRAZKA_OD, old, val);
	}

	@Column(name = "SrazkaDo", nullable = true, columnDefinition = "date")
	public Calendar getSrazkaDo() {
		return srazkaDo;
	}

	public void setSrazkaDo(Calendar val) {
		Calendar old = this.srazkaDo;
		this.srazkaDo = val;
		firePropertyChange(SRAZKA_DO, old, val);
	}

	@Column(name = "DeponovatDo", nullable = true, columnDefinition = "date")
	public Calendar getDeponovatDo() {
		return deponovatDo;
	}

	public void setDeponovatDo(Calendar val) {
		Calendar old = this.deponovatDo;
		this.deponovatDo = val;
		firePropertyChange(DEPONOVAT_DO, old, val);
	}

	@Column(name = "ProcMzd", nullable = true, columnDefinition = "numeric (10,6) Default 0.0")
	public double getProcMzd() {
		return procMzd;
	}

	public void setProcMzd(double val) {
		// The primitive old and new values are boxed to Double for firePropertyChange; the other
		// primitive setters do the same.
		double old = this.procMzd;
		this.procMzd = val;
		firePropertyChange(PROC_MZD, old, val);
	}

	@Column(name = "ZpusobPlatbyK", nullable = true, columnDefinition = "varchar (50)")
	public String getZpusobPlatbyK() {
		return zpusobPlatbyK;
	}

	public void setZpusobPlatbyK(String val) {
		String old = this.zpusobPlatbyK;
		this.zpusobPlatbyK = val;
		firePropertyChange(ZPUSOB_PLATBY_K, old, val);
	}

	@Column(name = "Castka", nullable = true, columnDefinition = "numeric (15,2) Default 0.0")
	public double getCastka() {
		return castka;
	}

	public void setCastka(double val) {
		double old = this.castka;
		this.castka = val;
		firePropertyChange(CASTKA, old, val);
	}

	@Column(name = "Pocatek", nullable = true, columnDefinition = "numeric (15,2) Default 0.0")
	public double getPocatek() {
		return pocatek;
	}

	public void setPocatek(double val) {
		double old = this.pocatek;
		this.pocatek = val;
		firePropertyChange(POCATEK, old, val);
	}

	@Column(name = "Celkem", nullable = true, columnDefinition = "numeric (15,2) Default 0.0")
	public double getCelkem() {
		return celkem;
	}

	public void setCelkem(double val) {
		double old = this.celkem;
		this.celkem = val;
		firePropertyChange(CELKEM, old, val);
	}

	@Column(name = "Zbyva", nullable = true, columnDefinition = "numeric (15,2) Default 0.0")
	public double getZbyva() {
		return zbyva;
	}

	public void setZbyva(double val) {
		double old = this.zbyva;
		this.zbyva = val;
		firePropertyChange(ZBYVA, old, val);
	}

	@Column(name = "Kdatu", nullable = true, columnDefinition = "date")
	public Calendar getKdatu() {
		return kdatu;
	}

	public void setKdatu(Calendar val) {
		Calendar old = this.kdatu;
		this.kdatu = val;
		firePropertyChange(KDATU, old, val);
	}

	@Column(name = "Splatnost", nullable = true, columnDefinition = "integer")
	public Integer getSplatnost() {
		return splatnost;
	}

	public void setSplatnost(Integer val) {
		Integer old = this.splatnost;
		this.splatnost = val;
		firePropertyChange(SPLATNOST, old, val);
	}

	/**
	 * With optional set to false, Hibernate requires a non-null OsobaHlav before persisting and
	 * may use an inner join when querying through this link; the value is still loaded lazily
	 * through a proxy.
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdOsoba")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public OsobaHlav getOsoba() {
		return osoba;
	}

	@Override
	public void setOsoba(OsobaHlav val) {
		OsobaHlav old = this.osoba;
		this.osoba = val;
		firePropertyChange(OSOBA, old, val);
	}

	/**
	 * Also required: a record cannot be saved without a CisMzdSloz.
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdCisMzdSloz")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public CisMzdSloz getCisMzdSloz() {
		return cisMzdSloz;
	}

	public void setCisMzdSloz(CisMzdSloz val) {
		CisMzdSloz old = this.cisMzdSloz;
		this.cisMzdSloz = val;
		firePropertyChange(CIS_MZD_SLOZ, old, val);
	}

	@ManyToOne
	@JoinColumn(name = "IdBanSpoj")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public BanSpojMzdy getBanSpoj() {
		return banSpoj;
	}

	public void setBanSpoj(BanSpojMzdy val) {
		BanSpojMzdy old = this.banSpoj;
		this.banSpoj = val;
		firePropertyChange(BAN_SPOJ, old, val);
	}

	/**
	 * TypOstZav and TypIntDokl both point to TypDokl through separate foreign keys, so one record
	 * may reference two different document types or the same one twice.
	 */
	@ManyToOne
	@JoinColumn(name = "IdTypOstZav")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTypOstZav() {
		return typOstZav;
	}

	public void setTypOstZav(TypDokl val) {
		TypDokl old = this.typOstZav;
		this.typOstZav = val;
		firePropertyChange(TYP_OST_ZAV, old, val);
	}

	@ManyToOne
	@JoinColumn(name = "IdTypIntDokl")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTypIntDokl() {
		return typIntDokl;
	}

	public void setTypIntDokl(TypDokl val) {
		TypDokl old = this.typIntDokl;
		this.typIntDokl = val;
		firePropertyChange(TYP_INT_DOKL, old, val);
	}

	/**
	 * MzdyExtId owns the foreign key through its srazka property. Saves and deletes cascade to it,
	 * removing an element from this set deletes its row at flush, and only rows with a non-null
	 * idSrazka are loaded, ordered by id.
	 */
	@OneToMany(mappedBy = "srazka", orphanRemoval = true)
	@Cascade({ CascadeType.ALL })
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy(value = "id")
	@Where(clause = "idSrazka is not null")
	public Set<MzdyExtId> getExtIds() {
		// Reports the read and then returns the live set, so callers who add or remove elements
		// change what gets persisted.
		firePropertyAccess(EXT_IDS_SET, extIds);
		return extIds;
	}

	/**
	 * Used by Hibernate to install its persistent set on load, and no change is fired. Because
	 * orphanRemoval is on, a managed entity must keep the same set instance and have its contents
	 * edited, or Hibernate fails at flush.
	 */
	public void setExtIds(Set<MzdyExtId> extIds) {
		this.extIds = extIds;
	}
}
