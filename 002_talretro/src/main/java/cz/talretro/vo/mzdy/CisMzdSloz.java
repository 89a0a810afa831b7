/*
 * Maps one row of table pCisMzdSloz to a JPA entity whose properties are plain values: integers,
 * strings, many boolean flags and two-decimal numbers. Each mapped property follows one pattern: a
 * getter carries the column mapping, and a setter stores the value and reports it through the
 * inherited firePropertyChange under the matching name constant. Defaults for the flags and
 * numbers are set in initDefaults, which calls the base class first. Identity, caching and batch
 * loading come from the class-level annotations and the overridden getId.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.vo.DatumCiselnik;
import cz.talretro.vo.WSUuidable;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The persistence provider manages instances of this class; because the mapping annotations sit on
 * getters, it reads and writes state through these accessor pairs rather than through the fields
 * directly.
 */
@Entity
@Table(name="pCisMzdSloz")
@SequenceGenerator(name="SEQ_PCISMZDSLOZ", sequenceName="seq_pCisMzdSloz", allocationSize=1)
@BatchSize(size=100)
@Cache(usage=CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class CisMzdSloz extends DatumCiselnik implements WSUuidable {
	
	private static final Logger LOG = LoggerFactory.getLogger(CisMzdSloz.class);

	/**
	 * Static, so the persistence provider does not map it as a column or store it per row.
	 */
	public final static boolean CACHEABLE = true;

	/**
	 * Property names passed to firePropertyChange by the setters below; each string equals the
	 * name of its field and of the getter-derived property, so a listener filtering by name
	 * matches the persistent property. Renaming a field means updating its constant too, or events
	 * go out under the old name.
	 */
	public final static String CIS_RAD = "cisRad";
	public final static String TYP_SLOZKY_K = "typSlozkyK";
	public final static String SKUP_SLOZKY_K = "skupSlozkyK";
	public final static String NA_OSOBU = "naOsobu";
	public final static String VS_DAT_OD = "vsDatOd";
	public final static String VS_DAT_DO = "vsDatDo";
	public final static String VS_DNY_KAL = "vsDnyKal";
	public final static String VS_DNY_PRAC = "vsDnyPrac";
	public final static String VS_DNY_SVATEK = "vsDnySvatek";
	public final static String VS_HODINY = "vsHodiny";
	public final static String VS_HODINY_SVATEK = "vsHodinySvatek";
	public final static String VS_CAST_NA_HOD = "vsCastNaHod";
	public final static String VS_CAST_NA_DEN = "vsCastNaDen";
	public final static String VS_PROC_MZD = "vsProcMzd";
	public final static String VS_ZAKL_MZD = "vsZaklMzd";
	public final static String VS_ZAKL_JE_KRACEN = "vsZaklJeKracen";
	public final static String VS_CAST_MZD = "vsCastMzd";
	public final static String VS_ZMENA_CAST_MZD = "vsZmenaCastMzd";
	public final static String VS_POCET_MES = "vsPocetMes";
	public final static String VS_CIS_DOKL_NEM = "vsCisDoklNem";
	public final static String VS_DOPLAT_ZDR_POJ = "vsDoplatZdrPoj";
	public final static String VS_PRUM_NA_DEN_NEM = "vsPrumNaDenNem";
	public final static String VS_PRUM_NA_HOD_NEM = "vsPrumNaHodNem";
	public final static String VYZNAM_K = "vyznamK";
	public final static String DNY_PRAC = "dnyPrac";
	public final static String DNY_KAL = "dnyKal";
	public final static String DNY_SVATEK = "dnySvatek";
	public final static String HODINY = "hodiny";
	public final static String CASTKA_HOD = "castkaHod";
	public final static String CASTKA_DEN = "castkaDen";
	public final static String PROC_MZD = "procMzd";
	public final static String ZAKL_MZD = "zaklMzd";
	public final static String ZAKL_JE_KRACEN = "zaklJeKracen";
	public final static String CAST_MZD = "castMzd";
	public final static String ZMENA_CAST_MZD = "zmenaCastMzd";
	public final static String POCET_MES = "pocetMes";
	public final static String CIS_DOKL_NEM = "cisDoklNem";
	public final static String PRUM_NA_DEN_NEM = "prumNaDenNem";
	public final static String PRUM_NA_HOD_NEM = "prumNaHodNem";
	public final static String DOPLAT_ZDRAV_K = "doplatZdravK";
	public final static String PRACOVNI = "pracovni";
	public final static String UKLADAT_NULOVE = "ukladatNulove";
	public final static String PASKA_MALA = "paskaMala";
	public final static String PASKA_VELKA = "paskaVelka";
	public final static String PASKA_POLE = "paskaPole";
	public final static String ZAPOCTOVY_LIST = "zapoctovyList";
	public final static String UUID = "uuid";

	/**
	 * Nullable wrappers: cisRad, pocetMes and cisDoklNem stay null until set, since initDefaults
	 * does not touch them, and a NULL in their columns loads back as null.
	 */
	private Integer cisRad;
	private String typSlozkyK;
	private String skupSlozkyK;
	/**
	 * Primitive flags start as false in Java and are reset to false again by initDefaults; a row
	 * whose column holds NULL cannot be loaded into them, because a primitive property has no null
	 * value.
	 */
	private boolean naOsobu;
	private boolean vsDatOd;
	private boolean vsDatDo;
	private boolean vsDnyKal;
	private boolean vsDnyPrac;
	private boolean vsDnySvatek;
	private boolean vsHodiny;
	private boolean vsHodinySvatek;
	private boolean vsCastNaHod;
	private boolean vsCastNaDen;
	private boolean vsProcMzd;
	private boolean vsZaklMzd;
	private boolean vsZaklJeKracen;
	private boolean vsCastMzd;
	private boolean vsZmenaCastMzd;
	private boolean vsPocetMes;
	private boolean vsCisDoklNem;
	private boolean vsDoplatZdrPoj;
	private boolean vsPrumNaDenNem;
	private boolean vsPrumNaHodNem;
	/**
	 * initDefaults leaves the String properties null, so a new instance has no value for any of
	 * them until a setter runs or a row is loaded.
	 */
	private String vyznamK;
	/**
	 * Numeric properties are Java doubles but stored as numeric(15,2), so they round-trip with at
	 * most two decimals: 7.5 comes back unchanged, while 7.125 comes back from the database with
	 * only two decimal places.
	 */
	private double dnyPrac;
	private double dnyKal;
	private double dnySvatek;
	private double hodiny;
	private double castkaHod;
	private double castkaDen;
	private double procMzd;
	private double zaklMzd;
	private boolean zaklJeKracen;
	private double castMzd;
	private boolean zmenaCastMzd;
	private Integer pocetMes;
	private Integer cisDoklNem;
	private double prumNaDenNem;
	private double prumNaHodNem;
	/**
	 * doplatZdravK is a string code rather than a flag, so unlike vsDoplatZdrPoj it starts as null
	 * instead of false.
	 */
	private String doplatZdravK;
	private boolean pracovni;
	private boolean ukladatNulove;
	private boolean paskaMala;
	private boolean paskaVelka;
	private String paskaPole;
	private boolean zapoctovyList;
	/**
	 * Exposed through WSUuidable; nothing in this class generates a value, so it stays null until
	 * setUuid is called or a loaded row supplies one.
	 */
	private String uuid;

	/**
	 * Resets the flags to false and the numbers to 0 after the base class has set its own
	 * defaults; Integer and String properties are not assigned here and keep whatever value they
	 * already hold.
	 */
	@Override
	protected void initDefaults() {

		// Calls the base class before setting this class's fields, so the inherited defaults are
		// established first and this method only adds to them.
		super.initDefaults();

		// Plain field assignments, not setters, so resetting defaults emits no property-change
		// events.
		naOsobu = false;
		vsDatOd = false;
		vsDatDo = false;
		vsDnyKal = false;
		vsDnyPrac = false;
		vsDnySvatek = false;
		vsHodiny = false;
		vsHodinySvatek = false;
		vsCastNaHod = false;
		vsCastNaDen = false;
		vsProcMzd = false;
		vsZaklMzd = false;
		vsZaklJeKracen = false;
		vsCastMzd = false;
		vsZmenaCastMzd = false;
		vsPocetMes = false;
		vsCisDoklNem = false;
		vsDoplatZdrPoj = false;
		vsPrumNaDenNem = false;
		vsPrumNaHodNem = false;
		// Zero matches the Default 0.0 declared for these columns, so an unsaved instance and a
		// row inserted without these columns start from the same values.
		dnyPrac = 0;
		dnyKal = 0;
		dnySvatek = 0;
		hodiny = 0;
		castkaHod = 0;
		castkaDen = 0;
		procMzd = 0;
		zaklMzd = 0;
		zaklJeKracen = false;
		castMzd = 0;
		zmenaCastMzd = false;
		prumNaDenNem = 0;
		prumNaHodNem = 0;
		pracovni = false;
		ukladatNulove = false;
		paskaMala = false;
		paskaVelka = false;
		zapoctovyList = false;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_PCISMZDSLOZ")
	@Column(name = "IdCisMzdSloz")
	public int getId() {
		return super.getId();
	}

	/**
	 * columnDefinition and nullable shape the schema only when it is generated from these
	 * mappings; they do not change how values are read or written at runtime.
	 */
	@Column(name = "CisRad", nullable = true, unique = false, columnDefinition = "integer")
	public Integer getCisRad() {
		return cisRad;
	}

	public void setCisRad(Integer cisRad) {
		// The old value is captured before assignment so the event carries both values; reading it
		// afterwards would make old and new equal.
		Integer oldValue = this.cisRad;
		this.cisRad = cisRad;
		// Fired on every call, because the setter does not compare values itself. The call also
		// runs when the persistence provider fills the entity from a row, since property access
		// loads state through setters.
		firePropertyChange(CIS_RAD, oldValue, cisRad);
	}

	@Column(name = "TypSlozkyK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getTypSlozkyK() {
		return typSlozkyK;
	}

	public void setTypSlozkyK(String typSlozkyK) {
		String oldValue = this.typSlozkyK;
		this.typSlozkyK = typSlozkyK;
		firePropertyChange(TYP_SLOZKY_K, oldValue, typSlozkyK);
	}

	@Column(name = "SkupSlozkyK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getSkupSlozkyK() {
		return skupSlozkyK;
	}

	public void setSkupSlozkyK(String skupSlozkyK) {
		String oldValue = this.skupSlozkyK;
		this.skupSlozkyK = skupSlozkyK;
		firePropertyChange(SKUP_SLOZKY_K, oldValue, skupSlozkyK);
	}

	/**
	 * Declared nullable with a default of false; the default only applies to inserts that omit the
	 * column, because this entity always has a primitive value to write.
	 */
	@Column(name = "NaOsobu", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isNaOsobu() {
		return naOsobu;
	}

	public void setNaOsobu(boolean naOsobu) {
		boolean oldValue = this.naOsobu;
		this.naOsobu = naOsobu;
		firePropertyChange(NA_OSOBU, oldValue, naOsobu);
	}

	/**
	 * Each vs flag is independent of the others; no method here enforces combinations, so any mix
	 * of true and false values is accepted and stored.
	 */
	@Column(name = "VsDatOd", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isVsDatOd() {
		return vsDatOd;
	}

	public void setVsDatOd(boolean vsDatOd) {
		boolean oldValue = this.vsDatOd;
		this.vsDatOd = vsDatOd;
		firePropertyChange(VS_DAT_OD, oldValue, vsDatOd);
	}

	@Column(name = "VsDatDo", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isVsDatDo() {
		return vsDatDo;
	}

	public void setVsDatDo(boolean vsDatDo) {
		boolean oldValue = this.vsDatDo;
		this.vsDatDo = vsDatDo;
		firePropertyChange(VS_DAT_DO, oldValue, vsDatDo);
	}

	@Column(name = "VsDnyKal", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isVsDnyKal() {
		return vsDnyKal;
	}

	public void setVsDnyKal(boolean vsDnyKal) {
		boolean oldValue = this.vsDnyKal;
		this.vsDnyKal = vsDnyKal;
		firePropertyChange(VS_DNY_KAL, oldValue, vsDnyKal);
	}

	@Column(name = "VsDnyPrac", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isVsDnyPrac() {
		return vsDnyPrac;
	}

	public void setVsDnyPrac(boolean vsDnyPrac) {
		boolean oldValue = this.vsDnyPrac;
		this.vsDnyPrac = vsDnyPrac;
		firePropertyChange(VS_DNY_PRAC, oldValue, vsDnyPrac);
	}

	@Column(name = "VsDnySvatek", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isVsDnySvatek() {
		return vsDnySvatek;
	}

	public void setVsDnySvatek(boolean vsDnySvatek) {
		boolean oldValue = this.vsDnySvatek;
		this.vsDnySvatek = vsDnySvatek;
		firePropertyChange(VS_DNY_SVATEK, oldValue, vsDnySvatek);
	}

	@Column(name = "VsHodiny", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isVsHodiny() {
		return vsHodiny;
	}

	public void setVsHodiny(boolean vsHodiny) {
		boolean oldValue = this.vsHodiny;
		this.vsHodiny = vsHodiny;
		firePropertyChange(VS_HODINY, oldValue, vsHodiny);
	}

	@Column(name = "VsHodinySvatek", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isVsHodinySvatek() {
		return vsHodinySvatek;
	}

	public void setVsHodinySvatek(boolean vsHodinySvatek) {
		boolean oldValue = this.vsHodinySvatek;
		this.vsHodinySvatek = vsHodinySvatek;
		firePropertyChange(VS_HODINY_SVATEK, oldValue, vsHodinySvatek);
	}

	@Column(name = "VsCastNaHod", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isVsCastNaHod() {
		return vsCastNaHod;
	}

	public void setVsCastNaHod(boolean vsCastNaHod) {
		boolean oldValue = this.vsCastNaHod;
		this.vsCastNaHod = vsCastNaHod;
		firePropertyChange(VS_CAST_NA_HOD, oldValue, vsCastNaHod);
	}

	@Column(name = "VsCastNaDen", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isVsCastNaDen() {
		return vsCastNaDen;
	}

	public void setVsCastNaDen(boolean vsCastNaDen) {
		boolean oldValue = this.vsCastNaDen;
		this.vsCastNaDen = vsCastNaDen;
		firePropertyChange(VS_CAST_NA_DEN, oldValue, vsCastNaDen);
	}

	@Column(name = "VsProcMzd", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isVsProcMzd() {
		return vsProcMzd;
	}

	public void setVsProcMzd(boolean vsProcMzd) {
		boolean oldValue = this.vsProcMzd;
		this.vsProcMzd = vsProcMzd;
		firePropertyChange(VS_PROC_MZD, oldValue, vsProcMzd);
	}

	@Column(name = "VsZaklMzd", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isVsZaklMzd() {
		return vsZaklMzd;
	}

	public void setVsZaklMzd(boolean vsZaklMzd) {
		boolean oldValue = this.vsZaklMzd;
		this.vsZaklMzd = vsZaklMzd;
		firePropertyChange(VS_ZAKL_MZD, oldValue, vsZaklMzd);
	}

	@Column(name = "VsZaklJeKracen", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isVsZaklJeKracen() {
		return vsZaklJeKracen;
	}

	public void setVsZaklJeKracen(boolean vsZaklJeKracen) {
		boolean oldValue = this.vsZaklJeKracen;
		this.vsZaklJeKracen = vsZaklJeKracen;
		firePropertyChange(VS_ZAKL_JE_KRACEN, oldValue, vsZaklJeKracen);
	}

	@Column(name = "VsCastMzd", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isVsCastMzd() {
		return vsCastMzd;
	}

	public void setVsCastMzd(boolean vsCastMzd) {
		boolean oldValue = this.vsCastMzd;
		this.vsCastMzd = vsCastMzd;
		firePropertyChange(VS_CAST_MZD, oldValue, vsCastMzd);
	}

	@Column(name = "VsZmenaCastMzd", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isVsZmenaCastMzd() {
		return vsZmenaCastMzd;
	}

	public void setVsZmenaCastMzd(boolean vsZmenaCastMzd) {
		boolean oldValue = this.vsZmenaCastMzd;
		this.vsZmenaCastMzd = vsZmenaCastMzd;
		firePropertyChange(VS_ZMENA_CAST_MZD, oldValue, vsZmenaCastMzd);
	}

	@Column(name = "VsPocetMes", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isVsPocetMes() {
		return vsPocetMes;
	}

	public void setVsPocetMes(boolean vsPocetMes) {
		boolean oldValue = this.vsPocetMes;
		this.vsPocetMes = vsPocetMes;
		firePropertyChange(VS_POCET_MES, oldValue, vsPocetMes);
	}

	@Column(name = "VsCisDoklNem", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isVsCisDoklNem() {
		return vsCisDoklNem;
	}

	public void setVsCisDoklNem(boolean vsCisDoklNem) {
		boolean oldValue = this.vsCisDoklNem;
		this.vsCisDoklNem = vsCisDoklNem;
		firePropertyChange(VS_CIS_DOKL_NEM, oldValue, vsCisDoklNem);
	}

	@Column(name = "VsDoplatZdrPoj", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isVsDoplatZdrPoj() {
		return vsDoplatZdrPoj;
	}

	public void setVsDoplatZdrPoj(boolean vsDoplatZdrPoj) {
		boolean oldValue = this.vsDoplatZdrPoj;
		this.vsDoplatZdrPoj = vsDoplatZdrPoj;
		firePropertyChange(VS_DOPLAT_ZDR_POJ, oldValue, vsDoplatZdrPoj);
	}

	@Column(name = "VsPrumNaDenNem", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isVsPrumNaDenNem() {
		return vsPrumNaDenNem;
	}

	public void setVsPrumNaDenNem(boolean vsPrumNaDenNem) {
		boolean oldValue = this.vsPrumNaDenNem;
		this.vsPrumNaDenNem = vsPrumNaDenNem;
		firePropertyChange(VS_PRUM_NA_DEN_NEM, oldValue, vsPrumNaDenNem);
	}

	@Column(name = "VsPrumNaHodNem", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isVsPrumNaHodNem() {
		return vsPrumNaHodNem;
	}

	public void setVsPrumNaHodNem(boolean vsPrumNaHodNem) {
		boolean oldValue = this.vsPrumNaHodNem;
		this.vsPrumNaHodNem = vsPrumNaHodNem;
		firePropertyChange(VS_PRUM_NA_HOD_NEM, oldValue, vsPrumNaHodNem);
	}

	@Column(name = "VyznamK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getVyznamK() {
		return vyznamK;
	}

	public void setVyznamK(String vyznamK) {
		String oldValue = this.vyznamK;
		this.vyznamK = vyznamK;
		firePropertyChange(VYZNAM_K, oldValue, vyznamK);
	}

	/**
	 * numeric(15,2) allows 13 digits before the decimal point and 2 after, so the largest storable
	 * magnitude is 9999999999999.99; a larger double cannot be stored in this column.
	 */
	@Column(name = "DnyPrac", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
	public double getDnyPrac() {
		return dnyPrac;
	}

	public void setDnyPrac(double dnyPrac) {
		double oldValue = this.dnyPrac;
		this.dnyPrac = dnyPrac;
		firePropertyChange(DNY_PRAC, oldValue, dnyPrac);
	}

	@Column(name = "DnyKal", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
	public double getDnyKal() {
		return dnyKal;
	}

	public void setDnyKal(double dnyKal) {
		double oldValue = this.dnyKal;
		this.dnyKal = dnyKal;
		firePropertyChange(DNY_KAL, oldValue, dnyKal);
	}

	@Column(name = "DnySvatek", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
	public double getDnySvatek() {
		return dnySvatek;
	}

	public void setDnySvatek(double dnySvatek) {
		double oldValue = this.dnySvatek;
		this.dnySvatek = dnySvatek;
		firePropertyChange(DNY_SVATEK, oldValue, dnySvatek);
	}

	@Column(name = "Hodiny", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
	public double getHodiny() {
		return hodiny;
	}

	public void setHodiny(double hodiny) {
		double oldValue = this.hodiny;
		this.hodiny = hodiny;
		firePropertyChange(HODINY, oldValue, hodiny);
	}

	@Column(name = "CastkaHod", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
	public double getCastkaHod() {
		return castkaHod;
	}

	public void setCastkaHod(double castkaHod) {
		double oldValue = this.castkaHod;
		this.castkaHod = castkaHod;
		firePropertyChange(CASTKA_HOD, oldValue, castkaHod);
	}

	@Column(name = "CastkaDen", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
	public double getCastkaDen() {
		return castkaDen;
	}

	public void setCastkaDen(double castkaDen) {
		double oldValue = this.castkaDen;
		this.castkaDen = castkaDen;
		firePropertyChange(CASTKA_DEN, oldValue, castkaDen);
	}

	@Column(name = "ProcMzd", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
	public double getProcMzd() {
		return procMzd;
	}

	public void setProcMzd(double procMzd) {
		double oldValue = this.procMzd;
		this.procMzd = procMzd;
		firePropertyChange(PROC_MZD, oldValue, procMzd);
	}

	@Column(name = "ZaklMzd", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
	public double getZaklMzd() {
		return zaklMzd;
	}

	public void setZaklMzd(double zaklMzd) {
		double oldValue = this.zaklMzd;
		this.zaklMzd = zaklMzd;
		firePropertyChange(ZAKL_MZD, oldValue, zaklMzd);
	}

	@Column(name = "ZaklJeKracen", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isZaklJeKracen() {
		return zaklJeKracen;
	}

	public void setZaklJeKracen(boolean zaklJeKracen) {
		boolean oldValue = this.zaklJeKracen;
		this.zaklJeKracen = zaklJeKracen;
		firePropertyChange(ZAKL_JE_KRACEN, oldValue, zaklJeKracen);
	}

	@Column(name = "CastMzd", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
	public double getCastMzd() {
		return castMzd;
	}

	public void setCastMzd(double castMzd) {
		double oldValue = this.castMzd;
		this.castMzd = castMzd;
		firePropertyChange(CAST_MZD, oldValue, castMzd);
	}

	@Column(name = "ZmenaCastMzd", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isZmenaCastMzd() {
		return zmenaCastMzd;
	}

	public void setZmenaCastMzd(boolean zmenaCastMzd) {
		boolean oldValue = this.zmenaCastMzd;
		this.zmenaCastMzd = zmenaCastMzd;
		firePropertyChange(ZMENA_CAST_MZD, oldValue, zmenaCastMzd);
	}

	/**
	 * Stored as a plain integer column; unlike the primitive properties, a NULL here loads as
	 * null, so callers that unbox getPocetMes must handle that case.
	 */
	@Column(name = "PocetMes", nullable = true, unique = false, columnDefinition = "integer")
	public Integer getPocetMes() {
		return pocetMes;
	}

	public void setPocetMes(Integer pocetMes) {
		Integer oldValue = this.pocetMes;
		this.pocetMes = pocetMes;
		firePropertyChange(POCET_MES, oldValue, pocetMes);
	}

	@Column(name = "CisDoklNem", nullable = true, unique = false, columnDefinition = "integer")
	public Integer getCisDoklNem() {
		return cisDoklNem;
	}

	public void setCisDoklNem(Integer cisDoklNem) {
		Integer oldValue = this.cisDoklNem;
		this.cisDoklNem = cisDoklNem;
		firePropertyChange(CIS_DOKL_NEM, oldValue, cisDoklNem);
	}

	@Column(name = "PrumNaDenNem", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
	public double getPrumNaDenNem() {
		return prumNaDenNem;
	}

	public void setPrumNaDenNem(double prumNaDenNem) {
		double oldValue = this.prumNaDenNem;
		this.prumNaDenNem = prumNaDenNem;
		firePropertyChange(PRUM_NA_DEN_NEM, oldValue, prumNaDenNem);
	}

	@Column(name = "PrumNaHodNem", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
	public double getPrumNaHodNem() {
		return prumNaHodNem;
	}

	public void setPrumNaHodNem(double prumNaHodNem) {
		double oldValue = this.prumNaHodNem;
		this.prumNaHodNem = prumNaHodNem;
		firePropertyChange(PRUM_NA_HOD_NEM, oldValue, prumNaHodNem);
	}

	/**
	 * Declared as text of up to 50 characters in generated schemas; this setter does not shorten
	 * longer strings, so the length limit is applied only by the database on write.
	 */
	@Column(name = "DoplatZdravK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getDoplatZdravK() {
		return doplatZdravK;
	}

	public void setDoplatZdravK(String doplatZdravK) {
		String oldValue = this.doplatZdravK;
		this.doplatZdravK = doplatZdravK;
		firePropertyChange(DOPLAT_ZDRAV_K, oldValue, doplatZdravK);
	}

	/**
	 * Pracovni, UkladatNulove and the Paska flags follow the same boolean pattern and are all
	 * false on a new instance through initDefaults.
	 */
	@Column(name = "Pracovni", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isPracovni() {
		return pracovni;
	}

	public void setPracovni(boolean pracovni) {
		boolean oldValue = this.pracovni;
		this.pracovni = pracovni;
		firePropertyChange(PRACOVNI, oldValue, pracovni);
	}

	@Column(name = "UkladatNulove", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isUkladatNulove() {
		return ukladatNulove;
	}

	public void setUkladatNulove(boolean ukladatNulove) {
		boolean oldValue = this.ukladatNulove;
		this.ukladatNulove = ukladatNulove;
		firePropertyChange(UKLADAT_NULOVE, oldValue, ukladatNulove);
	}

	@Column(name = "PaskaMala", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isPaskaMala() {
		return paskaMala;
	}

	public void setPaskaMala(boolean paskaMala) {
		boolean oldValue = this.paskaMala;
		this.paskaMala = paskaMala;
		firePropertyChange(PASKA_MALA, oldValue, paskaMala);
	}

	@Column(name = "PaskaVelka", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isPaskaVelka() {
		return paskaVelka;
	}

	public void setPaskaVelka(boolean paskaVelka) {
		boolean oldValue = this.paskaVelka;
		this.paskaVelka = paskaVelka;
		firePropertyChange(PASKA_VELKA, oldValue, paskaVelka);
	}

	/**
	 * The only string column here declared with 255 characters; the other string columns are
	 * declared with 50.
	 */
	@Column(name = "PaskaPole", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getPaskaPole() {
		return paskaPole;
	}

	public void setPaskaPole(String paskaPole) {
		String oldValue = this.paskaPole;
		this.paskaPole = paskaPole;
		firePropertyChange(PASKA_POLE, oldValue, paskaPole);
	}

	@Column(name = "ZapoctovyList", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isZapoctovyList() {
		return zapoctovyList;
	}

	public void setZapoctovyList(boolean zapoctovyList) {
		boolean oldValue = this.zapoctovyList;
		this.zapoctovyList = zapoctovyList;
		firePropertyChange(ZAPOCTOVY_LIST, oldValue, zapoctovyList);
	}

	/**
	 * Not declared unique at column level, so a generated schema does not stop two rows from
	 * holding the same value.
	 */
	@Column(name = "Uuid", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getUuid() {
		return uuid;
	}

	/**
	 * Setting the same value again still reaches firePropertyChange; whether listeners are
	 * notified in that case depends on the inherited implementation.
	 */
	public void setUuid(String uuid) {
		String oldValue = this.uuid;
		this.uuid = uuid;
		firePropertyChange(UUID, oldValue, uuid);
	}
}
