/*
 * Maps one row of price-list movements as a JPA entity whose mapping annotations sit on the
 * getters, so the persistence provider reads and writes every column through these accessors. Five
 * header values (id, document code, module, movement type and document firm) are plain bean
 * properties. Every other column and association has a setter that swaps the field and then
 * reports the old and new value through the inherited firePropertyChange. Four transient values
 * are derived lazily: the gross totals and the receipt and issue quantities. Their getters check
 * an inherited per-property flag and compute the value from stored columns on first read, and
 * their setters clear that flag. Because the quantities are computed once from typPohybuK and
 * mnozMj, those two should hold their final values before the quantities are first read.
 */
package cz.talretro.vo.vyk;

import cz.talretro.util.WSMath;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.CenHlad;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.MerJed;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.DphPren;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.Transient;

import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Neither firePropertyChange nor the isNeedInitVirtualProperty and setNeedInitVirtualProperty pair
 * is declared here, so all three come from AbstractDoklVykazAPI or its ancestors. Every evented
 * setter and all four virtual getters depend on that inherited state.
 */
@Entity
public class CenikovePohyby extends AbstractDoklVykazAPI {

	private static final Logger LOG = LoggerFactory.getLogger(CenikovePohyby.class);



	
	/**
	 * Zda-li jsou k dispozici pres cache - zatim nejsou
	 */
	public static final boolean CACHEABLE = false;
	
	/**
	 * Property-name strings for the header group. Each equals the bean property name derived from
	 * its accessor, e.g. getKodDokl gives kodDokl. Unlike the names further down, none of these is
	 * passed to firePropertyChange in this class, because the header setters fire no events.
	 */
	public static final String ID_CENIKOVE_POHYBY = "idCenikovePohyby";
	public static final String KOD_DOKL = "kodDokl";
	public static final String MODUL_K = "modulK";
	public static final String TYP_POHYBU_K = "typPohybuK";
	public static final String FIRMA_DOKL = "firmaDokl";
	/**
	 * A Long field behind long accessors, so the getter unboxes it and reads a missing id as 0.
	 */
	private Long idCenikovePohyby;
	/**
	 * Header state kept outside the change-event scheme. Changing one of these through its setter
	 * is silent, so listeners on this entity never hear about a new document code, module,
	 * movement type or document firm.
	 */
	private String kodDokl;
	private String modulK;
	private String typPohybuK;
	private Adresar firmaDokl;
	
	/**
	 * Event names used by the setters below, and for the four derived properties also as keys for
	 * the inherited need-init flag. Each string matches its property name, so a listener keyed on
	 * a name and the accessor pair stay linked only while that match is kept.
	 */
	public static final  String UCETNI = "ucetni";
	public static final  String KOD = "kod";
	public static final  String EAN_KOD = "eanKod";
	public static final  String NAZEV = "nazev";
	public static final  String NAZEV_A = "nazevA";
	public static final  String NAZEV_B = "nazevB";
	public static final  String NAZEV_C = "nazevC";
	public static final  String CIS_RAD = "cisRad";
	public static final  String TYP_POLOZKY_K = "typPolozkyK";
	public static final  String BALENI_ID = "baleniId";
	public static final  String MNOZ_BALENI = "mnozBaleni";
	public static final  String MNOZ_MJ = "mnozMj";
	public static final  String TYP_CENY_DPH_K = "typCenyDphK";
	public static final  String TYP_SZB_DPH_K = "typSzbDphK";
	public static final  String SZB_DPH = "szbDph";
	public static final  String CENA_MJ = "cenaMj";
	public static final  String SLEVA_POL = "slevaPol";
	public static final  String UPL_SLEVA_DOKL = "uplSlevaDokl";
	public static final  String SUM_ZKL = "sumZkl";
	public static final  String SUM_DPH = "sumDph";
	public static final  String SUM_CELKEM = "sumCelkem";
	public static final  String SUM_ZKL_MEN = "sumZklMen";
	public static final  String SUM_DPH_MEN = "sumDphMen";
	public static final  String SUM_CELKEM_MEN = "sumCelkemMen";
	public static final  String MNOZ_MJ_PRIJEM = "mnozMjPrijem";
	public static final  String MNOZ_MJ_VYDEJ = "mnozMjVydej";
	public static final  String OBJEM = "objem";
	public static final  String CEN_JEDNOTKA = "cenJednotka";
	public static final  String TYP_VYP_CENY_K = "typVypCenyK";
	public static final  String CENA_MJ_NAKUP = "cenaMjNakup";
	public static final  String CENA_MJ_PRODEJ = "cenaMjProdej";
	public static final  String PROC_ZAKL = "procZakl";
	public static final  String SLEVA_MNOZ = "slevaMnoz";
	public static final  String ZAOKR_JAK_K = "zaokrJakK";
	public static final  String ZAOKR_NA_K = "zaokrNaK";
	public static final  String SARZE = "sarze";
	public static final  String EXPIRACE = "expirace";
	public static final  String STAV_UZIV_K = "stavUzivK";
	public static final  String OBJEDNAT_K = "objednatK";
	public static final  String REZERVOVAT = "rezervovat";
	public static final  String MNOZ_MJ_PLAN = "mnozMjPlan";
	public static final  String MNOZ_MJ_REAL = "mnozMjReal";
	public static final  String AUTO_ZAOKR = "autoZaokr";
	public static final  String AUTOGEN = "autogen";
	public static final  String POZNAM = "poznam";
	public static final  String SLEVA_DOKL = "slevaDokl";
	public static final  String DAT_VYST = "datVyst";
	public static final  String KOP_ZKL_MD_UCET = "kopZklMdUcet";
	public static final  String KOP_ZKL_DAL_UCET = "kopZklDalUcet";
	public static final  String KOP_DPH_MD_UCET = "kopDphMdUcet";
	public static final  String KOP_DPH_DAL_UCET = "kopDphDalUcet";
	public static final  String KOP_TYP_UC_OP = "kopTypUcOp";
	public static final  String KOP_ZAKAZKU = "kopZakazku";
	public static final  String KOP_STRED = "kopStred";
	public static final  String KOP_KLICE = "kopKlice";
	public static final  String KOP_CLEN_DPH = "kopClenDph";
	public static final  String KOP_CINNOST = "kopCinnost";
	public static final  String DAT_UCTO = "datUcto";
	public static final  String STORNO = "storno";
	public static final  String STORNO_POL = "stornoPol";
	public static final  String VYROBNI_CISLA_OK = "vyrobniCislaOk";
	public static final  String SOURCE = "source";
	public static final  String SKLAD = "sklad";
	public static final  String STREDISKO = "stredisko";
	public static final  String MENA = "mena";
	public static final  String TYP_UC_OP = "typUcOp";
	public static final  String ZKL_MD_UCET = "zklMdUcet";
	public static final  String ZKL_DAL_UCET = "zklDalUcet";
	public static final  String DPH_MD_UCET = "dphMdUcet";
	public static final  String DPH_DAL_UCET = "dphDalUcet";
	public static final  String CEN_HLAD = "cenHlad";
	public static final  String ZAKAZKA = "zakazka";
	public static final  String DODAVATEL = "dodavatel";
	public static final  String CLEN_DPH = "clenDph";
	public static final  String	CENIK = "cenik";
	public static final  String	MJ = "mj";
	public static final  String	MJ_OBJEM = "mjObjem";
	public static final  String	SAZBA_DPH = "sazbaDph";
	public static final  String	CINNOST = "cinnost";
	public static final  String	DPH_PREN = "dphPren";

	@Id
	@Column(name = "idCenikovePohyby")
	public long getIdCenikovePohyby() {
		return idCenikovePohyby == null ? 0L : idCenikovePohyby;
	}

	/**
	 * Takes a primitive, so after any call the boxed field is no longer null and the getter's zero
	 * fallback stops applying; passing 0 stores an explicit 0.
	 */
	public void setIdCenikovePohyby(long idCenikovePohyby) {
		this.idCenikovePohyby = idCenikovePohyby;
	}

	@Column(name = "kodDokl")
	public String getKodDokl() {
		return kodDokl;
	}

	public void setKodDokl(String kodDokl) {
		this.kodDokl = kodDokl;
	}

	@Column(name = "modulK")
	public String getModulK() {
		return modulK;
	}

	public void setModulK(String modulK) {
		this.modulK = modulK;
	}


	/**
	 * Uses the standard JPA lazy fetch attribute, while the later associations use the
	 * Hibernate-specific SELECT fetch with proxy laziness. Either way, reading the firm's fields
	 * can trigger a separate load, which needs an open persistence context.
	 */
	@jakarta.persistence.ManyToOne(fetch = FetchType.LAZY)
	@jakarta.persistence.JoinColumn(name = "idFirmyDokl")
	public Adresar getFirmaDokl() {
		return firmaDokl;
	}

	public void setFirmaDokl(Adresar firmaDokl) {
		this.firmaDokl = firmaDokl;
	}

	/**
	 * This code drives getMnozMjPrijem and getMnozMjVydej, which compare it against the literals
	 * typPohybu.prijem and typPohybu.vydej. Its setter does not raise their need-init flags again,
	 * so a change made after either quantity was first read leaves the cached quantity as it was.
	 */
	@Column(name = "typPohybuK")
	public String getTypPohybuK() {
		return typPohybuK;
	}

	public void setTypPohybuK(String typPohybuK) {
		this.typPohybuK = typPohybuK;
	}

	
	// Atribut definovane v jednotlive tride
	
	private boolean ucetni;
	private String kod;
	private String eanKod;
	private String nazev;
	private String nazevA;
	private String nazevB;
	private String nazevC;
	private int cisRad;
	private String typPolozkyK;
	private int baleniId;
	private double mnozBaleni;
	private double mnozMj;
	private String typCenyDphK;
	private String typSzbDphK;
	private double szbDph;
	private double cenaMj;
	private double slevaPol;
	private boolean uplSlevaDokl;
	private double sumZkl;
	private double sumDph;
	private double sumCelkem;
	private double sumZklMen;
	private double sumDphMen;
	private double sumCelkemMen;
	private double mnozMjPrijem;
	private double mnozMjVydej;
	private double objem;
	private double cenJednotka;
	private String typVypCenyK;
	private double cenaMjNakup;
	private double cenaMjProdej;
	private double procZakl;
	private double slevaMnoz;
	private String zaokrJakK;
	private String zaokrNaK;
	private String sarze;
	/**
	 * Calendar values are kept and returned by reference here. Mutating a returned instance
	 * therefore changes the entity's state without passing through the setter, and no change event
	 * fires.
	 */
	private java.util.Calendar expirace;
	private String stavUzivK;
	private String objednatK;
	private boolean rezervovat;
	private double mnozMjPlan;
	private double mnozMjReal;
	private boolean autoZaokr;
	private boolean autogen;
	private String poznam;
	private double slevaDokl;
	private Calendar datVyst;
	private boolean kopZklMdUcet;
	private boolean kopZklDalUcet;
	private boolean kopDphMdUcet;
	private boolean kopDphDalUcet;
	private boolean kopTypUcOp;
	private boolean kopZakazku;
	private boolean kopStred;
	private boolean kopKlice;
	private boolean kopClenDph;
	private boolean kopCinnost;
	private java.util.Calendar datUcto;
	private boolean storno;
	private boolean stornoPol;
	private boolean vyrobniCislaOk;
	private String source;
	private Bsp sklad;
	private Stredisko stredisko;
	private Mena mena;
	private TypUcOp typUcOp;
	private Ucet zklMdUcet;
	private Ucet zklDalUcet;
	private Ucet dphMdUcet;
	private Ucet dphDalUcet;
	private CenHlad cenHlad;
	private Zakazka zakazka;
	private Adresar dodavatel;
	private ClenDph clenDph;
	private Cenik cenik;
	private MerJed	mj;
	private MerJed	mjObjem;
	private SazbaDph sazbaDph;
	private Cinnost cinnost;
	private DphPren	dphPren;
	
	@Column(name = "Ucetni", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isUcetni() {
		return ucetni;
	}

	/**
	 * Each evented setter uses the same order: capture the new and old value, assign the field,
	 * then fire. A listener that reads the entity while handling the event therefore already sees
	 * the new value.
	 */
	public void setUcetni(boolean ucetni) {
		boolean newValue = ucetni;
		boolean oldValue = this.ucetni;
		this.ucetni = newValue;
		firePropertyChange(UCETNI, oldValue, newValue);
	}	

	/**
	 * Mapped to varchar(20), and the setter does not check length, so a longer code is refused
	 * only when the database writes the row.
	 */
	@Column(name = "Kod", nullable = true, unique = false, columnDefinition = "varchar (20)")
	public String getKod() {
		return kod;
	}

	public void setKod(String kod) {
		String newValue = kod;
		String oldValue = this.kod;
		this.kod = newValue;
		firePropertyChange(KOD, oldValue, newValue);
	}	

	@Column(name = "EanKod", nullable = true, unique = false, columnDefinition = "varchar (20)")
	public String getEanKod() {
		return eanKod;
	}

	public void setEanKod(String eanKod) {
		String newValue = eanKod;
		String oldValue = this.eanKod;
		this.eanKod = newValue;
		firePropertyChange(EAN_KOD, oldValue, newValue);
	}	

	@Column(name = "Nazev", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getNazev() {
		return nazev;
	}

	public void setNazev(String nazev) {
		String newValue = nazev;
		String oldValue = this.nazev;
		this.nazev = newValue;
		firePropertyChange(NAZEV, oldValue, newValue);
	}	

	/**
	 * NazevA, NazevB and NazevC are further name columns of the same 255-character width as Nazev.
	 * Each has its own event name, so a listener on NAZEV hears nothing when one of them changes.
	 */
	@Column(name = "NazevA", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getNazevA() {
		return nazevA;
	}

	public void setNazevA(String nazevA) {
		String newValue = nazevA;
		String oldValue = this.nazevA;
		this.nazevA = newValue;
		firePropertyChange(NAZEV_A, oldValue, newValue);
	}	

	@Column(name = "NazevB", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getNazevB() {
		return nazevB;
	}

	public void setNazevB(String nazevB) {
		String newValue = nazevB;
		String oldValue = this.nazevB;
		this.nazevB = newValue;
		firePropertyChange(NAZEV_B, oldValue, newValue);
	}	

	@Column(name = "NazevC", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getNazevC() {
		return nazevC;
	}

	public void setNazevC(String nazevC) {
		String newValue = nazevC;
		String oldValue = this.nazevC;
		// Assigns the parameter rather than newValue; both hold the same reference, so the stored
		// value and the reported new value agree.
		this.nazevC = nazevC;
		firePropertyChange(NAZEV_C, oldValue, newValue);
	}	

	/**
	 * Mapped as integer not null with default 0, so an untouched instance writes 0 rather than
	 * null.
	 */
	@Column(name = "CisRad", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
	public int getCisRad() {
		return cisRad;
	}

	public void setCisRad(int cisRad) {
		int newValue = cisRad;
		int oldValue = this.cisRad;
		this.cisRad = newValue;
		firePropertyChange(CIS_RAD, oldValue, newValue);
	}	

	/**
	 * Not null with no column default, and the Java field starts as null, so a value must be set
	 * before the row is inserted or the database rejects it.
	 */
	@Column(name = "TypPolozkyK", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
	public String getTypPolozkyK() {
		return typPolozkyK;
	}

	public void setTypPolozkyK(String typPolozkyK) {
		String newValue = typPolozkyK;
		String oldValue = this.typPolozkyK;
		this.typPolozkyK = newValue;
		firePropertyChange(TYP_POLOZKY_K, oldValue, newValue);
	}	

	@Column(name = "BaleniId", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
	public int getBaleniId() {
		return baleniId;
	}

	public void setBaleniId(int baleniId) {
		int newValue = baleniId;
		int oldValue = this.baleniId;
		this.baleniId = newValue;
		firePropertyChange(BALENI_ID, oldValue, newValue);
	}	

	/**
	 * Doubles here map to numeric(19,6), so the database keeps at most six decimal places, while
	 * the Java value can carry more until it is reloaded from the row.
	 */
	@Column(name = "MnozBaleni", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
	public double getMnozBaleni() {
		return mnozBaleni;
	}

	public void setMnozBaleni(double mnozBaleni) {
		double newValue = mnozBaleni;
		double oldValue = this.mnozBaleni;
		this.mnozBaleni = newValue;
		firePropertyChange(MNOZ_BALENI, oldValue, newValue);
	}	

	@Column(name = "MnozMj", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
	public double getMnozMj() {
		return mnozMj;
	}

	public void setMnozMj(double mnozMj) {
		double newValue = mnozMj;
		double oldValue = this.mnozMj;
		this.mnozMj = newValue;
		firePropertyChange(MNOZ_MJ, oldValue, newValue);
	}	

	@Column(name = "TypCenyDphK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getTypCenyDphK() {
		return typCenyDphK;
	}

	public void setTypCenyDphK(String typCenyDphK) {
		String newValue = typCenyDphK;
		String oldValue = this.typCenyDphK;
		this.typCenyDphK = newValue;
		firePropertyChange(TYP_CENY_DPH_K, oldValue, newValue);
	}	

	@Column(name = "TypSzbDphK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getTypSzbDphK() {
		return typSzbDphK;
	}

	public void setTypSzbDphK(String typSzbDphK) {
		String newValue = typSzbDphK;
		String oldValue = this.typSzbDphK;
		this.typSzbDphK = typSzbDphK;
		firePropertyChange(TYP_SZB_DPH_K, oldValue, newValue);
	}	

	/**
	 * numeric(6,2) allows four integer digits and two decimals, so the largest storable value is
	 * 9999.99.
	 */
	@Column(name = "SzbDph", nullable = false, unique = false, columnDefinition = "numeric (6,2) not null Default 0.0")
	public double getSzbDph() {
		return szbDph;
	}

	public void setSzbDph(double szbDph) {
		double newValue = szbDph;
		double oldValue = this.szbDph;
		this.szbDph = newValue;
		firePropertyChange(SZB_DPH, oldValue, newValue);
	}	

	@Column(name = "CenaMj", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
	public double getCenaMj() {
		return cenaMj;
	}

	public void setCenaMj(double cenaMj) {
		double newValue = cenaMj;
		double oldValue = this.cenaMj;
		this.cenaMj = newValue;
		firePropertyChange(CENA_MJ, oldValue, newValue);
	}	

	@Column(name = "SlevaPol", nullable = false, unique = false, columnDefinition = "numeric (6,2) not null Default 0.0")
	public double getSlevaPol() {
		return slevaPol;
	}

	public void setSlevaPol(double slevaPol) {
		double newValue = slevaPol;
		double oldValue = this.slevaPol;
		this.slevaPol = newValue;
		firePropertyChange(SLEVA_POL, oldValue, newValue);
	}	

	@Column(name = "UplSlevaDokl", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isUplSlevaDokl() {
		return uplSlevaDokl;
	}
	public void setUplSlevaDokl(boolean uplSlevaDokl) {
		boolean newValue = uplSlevaDokl;
		boolean oldValue = this.uplSlevaDokl;
		this.uplSlevaDokl = newValue;
		firePropertyChange(UPL_SLEVA_DOKL, oldValue, newValue);
	}	

	/**
	 * The base and tax totals are stored at numeric(15,2), two decimals, and they are the inputs
	 * that getSumCelkem adds.
	 */
	@Column(name = "SumZkl", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getSumZkl() {
		return sumZkl;
	}

	public void setSumZkl(double sumZkl) {
		double newValue = sumZkl;
		double oldValue = this.sumZkl;
		this.sumZkl = newValue;
		firePropertyChange(SUM_ZKL, oldValue, newValue);
	}	

	@Column(name = "SumDph", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getSumDph() {
		return sumDph;
	}

	public void setSumDph(double sumDph) {
		double newValue = sumDph;
		double oldValue = this.sumDph;
		this.sumDph = newValue;
		firePropertyChange(SUM_DPH, oldValue, newValue);
	}	

	/**
	 * Not a column: the gross total exists only in memory. It is derived from sumZkl and sumDph
	 * the first time it is read while the inherited flag for SUM_CELKEM is raised, and the result
	 * is cached in the field.
	 */
	@Transient
	public double getSumCelkem() {
		if (isNeedInitVirtualProperty(SUM_CELKEM)) {
			// Goes through setSumCelkem rather than assigning the field, so the flag is cleared
			// and a change event fires. Example: sumZkl 100.10 and sumDph 21.02 give a raw double
			// sum near 121.12, which can carry binary floating-point error before
			// WSMath.roundFraction processes it. Later changes to sumZkl or sumDph do not
			// recompute the total, because their setters leave the flag down.
			setSumCelkem(WSMath.roundFraction(this.sumZkl + this.sumDph));
		}
		return sumCelkem;
	}
	
	/**
	 * Also the way to override the derived total. Once called, the explicit value sticks, because
	 * the getter recomputes only while the flag is raised and this setter lowers it.
	 */
	public void setSumCelkem(double sumCelkem) {
		double newValue = sumCelkem;
		double oldValue = this.sumCelkem;
		this.sumCelkem = newValue;
		// Pokud jsem nastavil, muzu si vynulovat prize, ze puvodne bylo podle ceho inicializovat
		setNeedInitVirtualProperty(SUM_CELKEM, false);
		firePropertyChange(SUM_CELKEM, oldValue, newValue);
	}	

	@Column(name = "SumZklMen", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getSumZklMen() {
		return sumZklMen;
	}

	public void setSumZklMen(double sumZklMen) {
		double newValue = sumZklMen;
		double oldValue = this.sumZklMen;
		this.sumZklMen = newValue;
		firePropertyChange(SUM_ZKL_MEN, oldValue, newValue);
	}	

	@Column(name = "SumDphMen", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getSumDphMen() {
		return sumDphMen;
	}

	public void setSumDphMen(double sumDphMen) {
		double newValue = sumDphMen;
		double oldValue = this.sumDphMen;
		this.sumDphMen = newValue;
		firePropertyChange(SUM_DPH_MEN, oldValue, newValue);
	}	

	/**
	 * Foreign-currency counterpart of getSumCelkem. It adds sumZklMen and sumDphMen under its own
	 * flag, so the two totals are cached and invalidated independently.
	 */
	@Transient
	public double getSumCelkemMen() {
		if (isNeedInitVirtualProperty(SUM_CELKEM_MEN)) {
			setSumCelkemMen(WSMath.roundFraction(this.sumZklMen + this.sumDphMen));
		}
		return sumCelkemMen;
	}
	
	public void setSumCelkemMen(double sumCelkemMen) {
		double newValue = sumCelkemMen;
		double oldValue = this.sumCelkemMen;
		this.sumCelkemMen = newValue;
		// Pokud jsem nastavil, muzu si vynulovat prize, ze puvodne bylo podle ceho inicializovat
		setNeedInitVirtualProperty(SUM_CELKEM_MEN, false);
		firePropertyChange(SUM_CELKEM_MEN, oldValue, newValue);
	}	

	/**
	 * Receipt quantity derived on first read from the movement type. It is not stored, and nothing
	 * in this class recomputes it after mnozMj changes.
	 */
	@Transient
	public double getMnozMjPrijem() {
		if (isNeedInitVirtualProperty(MNOZ_MJ_PRIJEM)) {
			// The string literal is the receiver of equals, so a null typPohybuK simply takes the
			// else branch. Example: mnozMj 5 with typPohybu.prijem yields 5; with typPohybu.vydej
			// or null it yields 0.
			if ("typPohybu.prijem".equals(getTypPohybuK())) {
				setMnozMjPrijem(this.mnozMj);
			} else {
				setMnozMjPrijem(0);
			}
		}
		return mnozMjPrijem;
	}

	public void setMnozMjPrijem(double mnozMjPrijem) {
		double newValue = mnozMjPrijem;
		double oldValue = this.mnozMjPrijem;
		this.mnozMjPrijem = newValue;
		// Lowering the flag before firing means a listener that calls getMnozMjPrijem during the
		// event gets the value just set instead of triggering a recomputation.
		setNeedInitVirtualProperty(MNOZ_MJ_PRIJEM, false);
		firePropertyChange(MNOZ_MJ_PRIJEM, oldValue, newValue);
	}	

	/**
	 * Mirror of getMnozMjPrijem for issues. For any single movement type at most one of the two
	 * derived quantities takes mnozMj, and the other gets 0; for example typPohybu.vydej with
	 * mnozMj 5 gives an issue quantity of 5 and a receipt quantity of 0.
	 */
	@Transient
	public double getMnozMjVydej() {
		if (isNeedInitVirtualProperty(MNOZ_MJ_VYDEJ)) {
			if ("typPohybu.vydej".equals(getTypPohybuK())) {
				setMnozMjVydej(this.mnozMj);
			} else {
				setMnozMjVydej(0);
			}
		}
		return mnozMjVydej;
	}

	public void setMnozMjVydej(double mnozMjVydej) {
		double newValue = mnozMjVydej;
		double oldValue = this.mnozMjVydej;
		this.mnozMjVydej = newValue;
		setNeedInitVirtualProperty(MNOZ_MJ_VYDEJ, false);
		firePropertyChange(MNOZ_MJ_VYDEJ, oldValue, newValue);
	}	

	/**
	 * Stored at six decimals like the other quantity columns. Its unit is the association returned
	 * by getMjObjem, while mnozMj is measured in the unit returned by getMj.
	 */
	@Column(name = "Objem", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
	public double getObjem() {
		return objem;
	}

	public void setObjem(double objem) {
		double newValue = objem;
		double oldValue = this.objem;
		this.objem = newValue;
		firePropertyChange(OBJEM, oldValue, newValue);
	}	

	@Column(name = "CenJednotka", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
	public double getCenJednotka() {
		return cenJednotka;
	}

	public void setCenJednotka(double cenJednotka) {
		double newValue = cenJednotka;
		double oldValue = this.cenJednotka;
		this.cenJednotka = newValue;
		firePropertyChange(CEN_JEDNOTKA, oldValue, newValue);
	}	

	@Column(name = "TypVypCenyK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getTypVypCenyK() {
		return typVypCenyK;
	}

	public void setTypVypCenyK(String typVypCenyK) {
		String newValue = typVypCenyK;
		String oldValue = this.typVypCenyK;
		this.typVypCenyK = newValue;
		firePropertyChange(TYP_VYP_CENY_K, oldValue, newValue);
	}	

	/**
	 * Purchase and sale unit prices are separate not-null columns from cenaMj, and no setter in
	 * this class derives one from another, so each must be kept current by its caller.
	 */
	@Column(name = "CenaMjNakup", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
	public double getCenaMjNakup() {
		return cenaMjNakup;
	}

	public void setCenaMjNakup(double cenaMjNakup) {
		double newValue = cenaMjNakup;
		double oldValue = this.cenaMjNakup;
		this.cenaMjNakup = newValue;
		firePropertyChange(CENA_MJ_NAKUP, oldValue, newValue);
	}	

	@Column(name = "CenaMjProdej", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
	public double getCenaMjProdej() {
		return cenaMjProdej;
	}

	public void setCenaMjProdej(double cenaMjProdej) {
		double newValue = cenaMjProdej;
		double oldValue = this.cenaMjProdej;
		this.cenaMjProdej = newValue;
		firePropertyChange(CENA_MJ_PRODEJ, oldValue, newValue);
	}	

	@Column(name = "ProcZakl", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
	public double getProcZakl() {
		return procZakl;
	}

	public void setProcZakl(double procZakl) {
		double newValue = procZakl;
		double oldValue = this.procZakl;
		this.procZakl = newValue;
		firePropertyChange(PROC_ZAKL, oldValue, newValue);
	}	

	/**
	 * Same numeric(6,2) width as slevaPol and slevaDokl, so each of these three columns tops out
	 * at 9999.99.
	 */
	@Column(name = "SlevaMnoz", nullable = false, unique = false, columnDefinition = "numeric (6,2) not null Default 0.0")
	public double getSlevaMnoz() {
		return slevaMnoz;
	}

	public void setSlevaMnoz(double slevaMnoz) {
		double newValue = slevaMnoz;
		double oldValue = this.slevaMnoz;
		this.slevaMnoz = newValue;
		firePropertyChange(SLEVA_MNOZ, oldValue, newValue);
	}	

	/**
	 * The two rounding code columns are nullable varchar(50). A new instance holds null in both,
	 * and they are written as null unless set.
	 */
	@Column(name = "ZaokrJakK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getZaokrJakK() {
		return zaokrJakK;
	}

	public void setZaokrJakK(String zaokrJakK) {
		String newValue = zaokrJakK;
		String oldValue = this.zaokrJakK;
		this.zaokrJakK = newValue;
		firePropertyChange(ZAOKR_JAK_K, oldValue, newValue);
	}	

	@Column(name = "ZaokrNaK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getZaokrNaK() {
		return zaokrNaK;
	}

	public void setZaokrNaK(String zaokrNaK) {
		String newValue = zaokrNaK;
		String oldValue = this.zaokrNaK;
		this.zaokrNaK = newValue;
		firePropertyChange(ZAOKR_NA_K, oldValue, newValue);
	}	

	@Column(name = "Sarze", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getSarze() {
		return sarze;
	}

	public void setSarze(String sarze) {
		String newValue = sarze;
		String oldValue = this.sarze;
		this.sarze = newValue;
		firePropertyChange(SARZE, oldValue, newValue);
	}	

	/**
	 * Nullable date column. A null expiry is allowed here, unlike datVyst, and the column type
	 * carries only the date part of the Calendar.
	 */
	@Column(name = "Expirace", nullable = true, unique = false, columnDefinition = "date")
	public java.util.Calendar getExpirace() {
		return expirace;
	}

	public void setExpirace(java.util.Calendar expirace) {
		java.util.Calendar newValue = expirace;
		java.util.Calendar oldValue = this.expirace;
		this.expirace = newValue;
		firePropertyChange(EXPIRACE, oldValue, newValue);
	}	

	@Column(name = "StavUzivK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getStavUzivK() {
		return stavUzivK;
	}

	public void setStavUzivK(String stavUzivK) {
		String newValue = stavUzivK;
		String oldValue = this.stavUzivK;
		this.stavUzivK = newValue;
		firePropertyChange(STAV_UZIV_K, oldValue, newValue);
	}	

	@Column(name = "ObjednatK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getObjednatK() {
		return objednatK;
	}

	public void setObjednatK(String objednatK) {
		String newValue = objednatK;
		String oldValue = this.objednatK;
		this.objednatK = newValue;
		firePropertyChange(OBJEDNAT_K, oldValue, newValue);
	}	

	@Column(name = "Rezervovat", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isRezervovat() {
		return rezervovat;
	}
	public void setRezervovat(boolean rezervovat) {
		boolean newValue = rezervovat;
		boolean oldValue = this.rezervovat;
		this.rezervovat = newValue;
		firePropertyChange(REZERVOVAT, oldValue, newValue);
	}	

	/**
	 * The planned and realised quantities are independent not-null columns. Neither feeds the
	 * derived receipt or issue quantity, which read only mnozMj.
	 */
	@Column(name = "MnozMjPlan", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
	public double getMnozMjPlan() {
		return mnozMjPlan;
	}

	public void setMnozMjPlan(double mnozMjPlan) {
		double newValue = mnozMjPlan;
		double oldValue = this.mnozMjPlan;
		this.mnozMjPlan = newValue;
		firePropertyChange(MNOZ_MJ_PLAN, oldValue, newValue);
	}	

	@Column(name = "MnozMjReal", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
	public double getMnozMjReal() {
		return mnozMjReal;
	}

	public void setMnozMjReal(double mnozMjReal) {
		double newValue = mnozMjReal;
		double oldValue = this.mnozMjReal;
		this.mnozMjReal = newValue;
		firePropertyChange(MNOZ_MJ_REAL, oldValue, newValue);
	}	

	@Column(name = "AutoZaokr", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isAutoZaokr() {
		return autoZaokr;
	}

	public void setAutoZaokr(boolean autoZaokr) {
		boolean newValue = autoZaokr;
		boolean oldValue = this.autoZaokr;
		this.autoZaokr = newValue;
		firePropertyChange(AUTO_ZAOKR, oldValue, newValue);
	}	

	@Column(name = "Autogen", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isAutogen() {
		return autogen;
	}

	public void setAutogen(boolean autogen) {
		boolean newValue = autogen;
		boolean oldValue = this.autogen;
		this.autogen = newValue;
		firePropertyChange(AUTOGEN, oldValue, newValue);
	}	

	/**
	 * Mapped to an unbounded text column, so unlike the varchar fields there is no width to
	 * exceed.
	 */
	@Column(name = "Poznam", nullable = true, unique = false, columnDefinition = "text")
	public String getPoznam() {
		return poznam;
	}

	public void setPoznam(String poznam) {
		String newValue = poznam;
		String oldValue = this.poznam;
		this.poznam = newValue;
		firePropertyChange(POZNAM, oldValue, newValue);
	}	

	@Column(name = "SlevaDokl", nullable = false, unique = false, columnDefinition = "numeric (6,2) not null Default 0.0")
	public double getSlevaDokl() {
		return slevaDokl;
	}

	public void setSlevaDokl(double slevaDokl) {
		double newValue = slevaDokl;
		double oldValue = this.slevaDokl;
		this.slevaDokl = newValue;
		firePropertyChange(SLEVA_DOKL, oldValue, newValue);
	}	

	/**
	 * Not null with no column default, while a new instance holds null, so an issue date must be
	 * set before the row is inserted.
	 */
	@Column(name = "DatVyst", nullable = false, unique = false, columnDefinition = "date not null")
	public java.util.Calendar getDatVyst() {
		return datVyst;
	}

	public void setDatVyst(java.util.Calendar datVyst) {
		java.util.Calendar newValue = datVyst;
		java.util.Calendar oldValue = this.datVyst;
		this.datVyst = newValue;
		firePropertyChange(DAT_VYST, oldValue, newValue);
	}	

	/**
	 * The column default is true, but the Java field of a new instance starts false. Because every
	 * mapped property is written from the entity on insert, a row saved without calling this
	 * setter stores false; the same holds for each Kop flag down to KopCinnost.
	 */
	@Column(name = "KopZklMdUcet", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
	public boolean isKopZklMdUcet() {
		return kopZklMdUcet;
	}

	public void setKopZklMdUcet(boolean kopZklMdUcet) {
		boolean newValue = kopZklMdUcet;
		boolean oldValue = this.kopZklMdUcet;
		this.kopZklMdUcet = newValue;
		firePropertyChange(KOP_ZKL_MD_UCET, oldValue, newValue);
	}	

	@Column(name = "KopZklDalUcet", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
	public boolean isKopZklDalUcet() {
		return kopZklDalUcet;
	}

	public void setKopZklDalUcet(boolean kopZklDalUcet) {
		boolean newValue = kopZklDalUcet;
		boolean oldValue = this.kopZklDalUcet;
		this.kopZklDalUcet = newValue;
		firePropertyChange(KOP_ZKL_DAL_UCET, oldValue, newValue);
	}	

	@Column(name = "KopDphMdUcet", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
	public boolean isKopDphMdUcet() {
		return kopDphMdUcet;
	}

	public void setKopDphMdUcet(boolean kopDphMdUcet) {
		boolean newValue = kopDphMdUcet;
		boolean oldValue = this.kopDphMdUcet;
		this.kopDphMdUcet = newValue;
		firePropertyChange(KOP_DPH_MD_UCET, oldValue, newValue);
	}	

	@Column(name = "KopDphDalUcet", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
	public boolean isKopDphDalUcet() {
		return kopDphDalUcet;
	}

	public void setKopDphDalUcet(boolean kopDphDalUcet) {
		boolean newValue = kopDphDalUcet;
		boolean oldValue = this.kopDphDalUcet;
		this.kopDphDalUcet = newValue;
		firePropertyChange(KOP_DPH_DAL_UCET, oldValue, newValue);
	}	

	@Column(name = "KopTypUcOp", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
	public boolean isKopTypUcOp() {
		return kopTypUcOp;
	}

	public void setKopTypUcOp(boolean kopTypUcOp) {
		boolean newValue = kopTypUcOp;
		boolean oldValue = this.kopTypUcOp;
		this.kopTypUcOp = newValue;
		firePropertyChange(KOP_TYP_UC_OP, oldValue, newValue);
	}	

	@Column(name = "KopZakazku", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
	public boolean isKopZakazku() {
		return kopZakazku;
	}

	public void setKopZakazku(boolean kopZakazku) {
		boolean newValue = kopZakazku;
		boolean oldValue = this.kopZakazku;
		this.kopZakazku = newValue;
		firePropertyChange(KOP_ZAKAZKU, oldValue, newValue);
	}	

	@Column(name = "KopStred", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
	public boolean isKopStred() {
		return kopStred;
	}

	public void setKopStred(boolean kopStred) {
		boolean newValue = kopStred;
		boolean oldValue = this.kopStred;
		this.kopStred = newValue;
		firePropertyChange(KOP_STRED, oldValue, newValue);
	}	

	@Column(name = "KopKlice", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
	public boolean isKopKlice() {
		return kopKlice;
	}

	public void setKopKlice(boolean kopKlice) {
		boolean newValue = kopKlice;
		boolean oldValue = this.kopKlice;
		this.kopKlice = newValue;
		firePropertyChange(KOP_KLICE, oldValue, newValue);
	}	

	@Column(name = "KopClenDph", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
	public boolean isKopClenDph() {
		return kopClenDph;
	}

	public void setKopClenDph(boolean kopClenDph) {
		boolean newValue = kopClenDph;
		boolean oldValue = this.kopClenDph;
		this.kopClenDph = newValue;
		firePropertyChange(KOP_CLEN_DPH, oldValue, newValue);
	}	

	@Column(name = "KopCinnost", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
	public boolean isKopCinnost() {
		return kopCinnost;
	}

	public void setKopCinnost(boolean kopCinnost) {
		boolean newValue = kopCinnost;
		boolean oldValue = this.kopCinnost;
		this.kopCinnost = newValue;
		firePropertyChange(KOP_CINNOST, oldValue, newValue);
	}	

	/**
	 * Nullable, unlike datVyst, so a row can exist without this date, and the getter then returns
	 * null.
	 */
	@Column(name = "DatUcto", nullable = true, unique = false, columnDefinition = "date")
	public java.util.Calendar getDatUcto() {
		return datUcto;
	}

	public void setDatUcto(java.util.Calendar datUcto) {
		java.util.Calendar newValue = datUcto;
		java.util.Calendar oldValue = this.datUcto;
		this.datUcto = newValue;		
		firePropertyChange(DAT_UCTO, oldValue, newValue);
	}	

	/**
	 * Storno and StornoPol are separate flags with separate events. Setting one does not touch the
	 * other.
	 */
	@Column(name = "Storno", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isStorno() {
		return storno;
	}

	public void setStorno(boolean storno) {
		boolean newValue = storno;
		boolean oldValue = this.storno;
		this.storno = newValue;
		firePropertyChange(STORNO, oldValue, newValue);
	}	

	@Column(name = "StornoPol", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isStornoPol() {
		return stornoPol;
	}

	public void setStornoPol(boolean stornoPol) {
		boolean newValue = stornoPol;
		boolean oldValue = this.stornoPol;
		this.stornoPol = newValue;
		firePropertyChange(STORNO_POL, oldValue, newValue);
	}	

	@Column(name = "VyrobniCislaOk", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isVyrobniCislaOk() {
		return vyrobniCislaOk;
	}

	public void setVyrobniCislaOk(boolean vyrobniCislaOk) {
		boolean newValue = vyrobniCislaOk;
		boolean oldValue = this.vyrobniCislaOk;
		this.vyrobniCislaOk = newValue;		
		firePropertyChange(VYROBNI_CISLA_OK, oldValue, newValue);
	}	

	/**
	 * Plain nullable varchar(50). The setter fires SOURCE like any other column, with no check on
	 * the content.
	 */
	@Column(name = "Source", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		String newValue = source;
		String oldValue = this.source;
		this.source = newValue;
		firePropertyChange(SOURCE, oldValue, newValue);
	}	

	/**
	 * Each association from here on is loaded by its own SELECT and handed out as a lazy proxy.
	 * Reading a field of the returned object may issue a query, so it needs an open persistence
	 * context.
	 */
	@jakarta.persistence.ManyToOne
	@jakarta.persistence.JoinColumn(name = "IdBspSkl")
	@org.hibernate.annotations.Fetch(org.hibernate.annotations.FetchMode.SELECT)
	@org.hibernate.annotations.LazyToOne(org.hibernate.annotations.LazyToOneOption.PROXY) 
	public Bsp getSklad() {
		return sklad;
	}

	public void setSklad(Bsp sklad) {
		Bsp newValue = sklad;
		Bsp oldValue = this.sklad;
		this.sklad = newValue;
		firePropertyChange(SKLAD, oldValue, newValue);
	}	

	@jakarta.persistence.ManyToOne
	@jakarta.persistence.JoinColumn(name = "IdStred")
	@org.hibernate.annotations.Fetch(org.hibernate.annotations.FetchMode.SELECT)
	@org.hibernate.annotations.LazyToOne(org.hibernate.annotations.LazyToOneOption.PROXY) 
	public Stredisko getStredisko() {
		return stredisko;
	}

	public void setStredisko(Stredisko stredisko) {
		Stredisko newValue = stredisko;
		Stredisko oldValue = this.stredisko;
		this.stredisko = newValue;
		firePropertyChange(STREDISKO, oldValue, newValue);
	}	

	@jakarta.persistence.ManyToOne
	@jakarta.persistence.JoinColumn(name = "IdMeny")
	@org.hibernate.annotations.Fetch(org.hibernate.annotations.FetchMode.SELECT)
	@org.hibernate.annotations.LazyToOne(org.hibernate.annotations.LazyToOneOption.PROXY) 
	public Mena getMena() {
		return mena;
	}

	public void setMena(Mena mena) {
		Mena newValue = mena;
		Mena oldValue = this.mena;
		this.mena = newValue;
		firePropertyChange(MENA, oldValue, newValue);
	}	

	@jakarta.persistence.ManyToOne
	@jakarta.persistence.JoinColumn(name = "IdTypUcOp")
	@org.hibernate.annotations.Fetch(org.hibernate.annotations.FetchMode.SELECT)
	@org.hibernate.annotations.LazyToOne(org.hibernate.annotations.LazyToOneOption.PROXY) 
	public TypUcOp getTypUcOp() {
		return typUcOp;
	}

	public void setTypUcOp(TypUcOp typUcOp) {
		TypUcOp newValue = typUcOp;
		TypUcOp oldValue = this.typUcOp;
		this.typUcOp = newValue;
		firePropertyChange(TYP_UC_OP, oldValue, newValue);
	}	

	/**
	 * The four Ucet links use four distinct join columns, so base and tax postings can each point
	 * to their own pair of accounts, and each setter fires its own event.
	 */
	@jakarta.persistence.ManyToOne
	@jakarta.persistence.JoinColumn(name = "IdZklMdUcet")
	@org.hibernate.annotations.Fetch(org.hibernate.annotations.FetchMode.SELECT)
	@org.hibernate.annotations.LazyToOne(org.hibernate.annotations.LazyToOneOption.PROXY) 
	public Ucet getZklMdUcet() {
		return zklMdUcet;
	}

	public void setZklMdUcet(Ucet zklMdUcet) {
		Ucet newValue = zklMdUcet;
		Ucet oldValue = this.zklMdUcet;
		this.zklMdUcet = newValue;
		firePropertyChange(ZKL_MD_UCET, oldValue, newValue);
	}	

	@jakarta.persistence.ManyToOne
	@jakarta.persistence.JoinColumn(name = "IdZklDalUcet")
	@org.hibernate.annotations.Fetch(org.hibernate.annotations.FetchMode.SELECT)
	@org.hibernate.annotations.LazyToOne(org.hibernate.annotations.LazyToOneOption.PROXY) 
	public Ucet getZklDalUcet() {
		return zklDalUcet;
	}

	public void setZklDalUcet(Ucet zklDalUcet) {
		Ucet newValue = zklDalUcet;
		Ucet oldValue = this.zklDalUcet;
		this.zklDalUcet = newValue;
		firePropertyChange(ZKL_DAL_UCET, oldValue, newValue);
	}	

	@jakarta.persistence.ManyToOne
	@jakarta.persistence.JoinColumn(name = "IdDphMdUcet")
	@org.hibernate.annotations.Fetch(org.hibernate.annotations.FetchMode.SELECT)
	@org.hibernate.annotations.LazyToOne(org.hibernate.annotations.LazyToOneOption.PROXY) 
	public Ucet getDphMdUcet() {
		return dphMdUcet;
	}

	public void setDphMdUcet(Ucet dphMdUcet) {
		Ucet newValue = dphMdUcet;
		Ucet oldValue = this.dphMdUcet;
		this.dphMdUcet = newValue;
		firePropertyChange(DPH_MD_UCET, oldValue, newValue);
	}	

	@jakarta.persistence.ManyToOne
	@jakarta.persistence.JoinColumn(name = "IdDphDalUcet")
	@org.hibernate.annotations.Fetch(org.hibernate.annotations.FetchMode.SELECT)
	@org.hibernate.annotations.LazyToOne(org.hibernate.annotations.LazyToOneOption.PROXY) 
	public Ucet getDphDalUcet() {
		return dphDalUcet;
	}

	public void setDphDalUcet(Ucet dphDalUcet) {
		Ucet newValue = dphDalUcet;
		Ucet oldValue = this.dphDalUcet;
		this.dphDalUcet = newValue;
		firePropertyChange(DPH_DAL_UCET, oldValue, newValue);
	}	

	@jakarta.persistence.ManyToOne
	@jakarta.persistence.JoinColumn(name = "IdCenHlad")
	@org.hibernate.annotations.Fetch(org.hibernate.annotations.FetchMode.SELECT)
	@org.hibernate.annotations.LazyToOne(org.hibernate.annotations.LazyToOneOption.PROXY) 
	public CenHlad getCenHlad() {
		return cenHlad;
	}

	public void setCenHlad(CenHlad cenHlad) {
		CenHlad newValue = cenHlad;
		CenHlad oldValue = this.cenHlad;
		this.cenHlad = newValue;
		firePropertyChange(CEN_HLAD, oldValue, newValue);
	}

	@jakarta.persistence.ManyToOne
	@jakarta.persistence.JoinColumn(name = "IdZakazky")
	@org.hibernate.annotations.Fetch(org.hibernate.annotations.FetchMode.SELECT)
	@org.hibernate.annotations.LazyToOne(org.hibernate.annotations.LazyToOneOption.PROXY) 
	public Zakazka getZakazka() {
		return zakazka;
	}

	public void setZakazka(Zakazka zakazka) {
		Zakazka newValue = zakazka;
		Zakazka oldValue = this.zakazka;
		this.zakazka = newValue;
		firePropertyChange(ZAKAZKA, oldValue, newValue);
	}
	

	/**
	 * Joined on IdFirmy, whereas firmaDokl uses idFirmyDokl. The entity therefore holds two
	 * independent links to Adresar, and only this one fires a change event.
	 */
	@jakarta.persistence.ManyToOne
	@jakarta.persistence.JoinColumn(name = "IdFirmy")
	@org.hibernate.annotations.Fetch(org.hibernate.annotations.FetchMode.SELECT)
	@org.hibernate.annotations.LazyToOne(org.hibernate.annotations.LazyToOneOption.PROXY) 
	public Adresar getDodavatel() {
		return dodavatel;
	}

	public void setDodavatel(Adresar dodavatel) {
		Adresar newValue = dodavatel;
		Adresar oldValue = this.dodavatel;
		this.dodavatel = newValue;
		firePropertyChange(DODAVATEL, oldValue, newValue);
	}

	@jakarta.persistence.ManyToOne
	@jakarta.persistence.JoinColumn(name = "IdClenDph")
	@org.hibernate.annotations.Fetch(org.hibernate.annotations.FetchMode.SELECT)
	@org.hibernate.annotations.LazyToOne(org.hibernate.annotations.LazyToOneOption.PROXY) 
	public ClenDph getClenDph() {
		return clenDph;
	}

	public void setClenDph(ClenDph clenDph) {
		ClenDph newValue = clenDph;
		ClenDph oldValue = this.clenDph;
		this.clenDph = newValue;
		firePropertyChange(CLEN_DPH, oldValue, newValue);
	}

	@jakarta.persistence.ManyToOne
	@jakarta.persistence.JoinColumn(name = "IdCenik")
	@org.hibernate.annotations.Fetch(org.hibernate.annotations.FetchMode.SELECT)
	@org.hibernate.annotations.LazyToOne(org.hibernate.annotations.LazyToOneOption.PROXY) 
	public Cenik getCenik() {
		return cenik;
	}

	public void setCenik(Cenik cenik) {
		Cenik newValue = cenik;
		Cenik oldValue = this.cenik;
		this.cenik = newValue;
		firePropertyChange(CENIK, oldValue, newValue);
	}

	/**
	 * mj and mjObjem both reference MerJed through different join columns, so the quantity unit
	 * and the volume unit can differ and are changed separately.
	 */
	@jakarta.persistence.ManyToOne
	@jakarta.persistence.JoinColumn(name = "IdMj")
	@org.hibernate.annotations.Fetch(org.hibernate.annotations.FetchMode.SELECT)
	@org.hibernate.annotations.LazyToOne(org.hibernate.annotations.LazyToOneOption.PROXY) 
	public MerJed getMj() {
		return mj;
	}

	public void setMj(MerJed mj) {
		MerJed newValue = mj;
		MerJed oldValue = this.mj;
		this.mj = newValue;
		firePropertyChange(MJ, oldValue, newValue);
	}

	@jakarta.persistence.ManyToOne
	@jakarta.persistence.JoinColumn(name = "IdMjObjem")
	@org.hibernate.annotations.Fetch(org.hibernate.annotations.FetchMode.SELECT)
	@org.hibernate.annotations.LazyToOne(org.hibernate.annotations.LazyToOneOption.PROXY) 
	public MerJed getMjObjem() {
		return mjObjem;
	}

	public void setMjObjem(MerJed mjObjem) {
		MerJed newValue = mjObjem;
		MerJed oldValue = this.mjObjem;
		this.mjObjem = newValue;
		firePropertyChange(MJ_OBJEM, oldValue, newValue);
	}

	/**
	 * This association and the numeric szbDph column are stored separately, and neither setter
	 * updates the other, so keeping them consistent is up to the caller.
	 */
	@jakarta.persistence.ManyToOne
	@jakarta.persistence.JoinColumn(name = "IdSazbyDph")
	@org.hibernate.annotations.Fetch(org.hibernate.annotations.FetchMode.SELECT)
	@org.hibernate.annotations.LazyToOne(org.hibernate.annotations.LazyToOneOption.PROXY) 
	public SazbaDph getSazbaDph() {
		return sazbaDph;
	}

	public void setSazbaDph(SazbaDph sazbaDph) {
		SazbaDph newValue = sazbaDph;
		SazbaDph oldValue = this.sazbaDph;
		this.sazbaDph = newValue;
		firePropertyChange(SAZBA_DPH, oldValue, newValue);
	}

	@jakarta.persistence.ManyToOne
	@jakarta.persistence.JoinColumn(name = "IdCinnost")
	@org.hibernate.annotations.Fetch(org.hibernate.annotations.FetchMode.SELECT)
	@org.hibernate.annotations.LazyToOne(org.hibernate.annotations.LazyToOneOption.PROXY) 
	public Cinnost getCinnost() {
		return cinnost;
	}

	public void setCinnost(Cinnost cinnost) {
		Cinnost newValue = cinnost;
		Cinnost oldValue = this.cinnost;
		this.cinnost = newValue;
		firePropertyChange(CINNOST, oldValue, newValue);
	}

	@jakarta.persistence.ManyToOne
	@jakarta.persistence.JoinColumn(name = "IdDphPren")
	@org.hibernate.annotations.Fetch(org.hibernate.annotations.FetchMode.SELECT)
	@org.hibernate.annotations.LazyToOne(org.hibernate.annotations.LazyToOneOption.PROXY) 
	public DphPren getDphPren() {
		return dphPren;
	}

	/**
	 * Last of the evented associations. Like the others it accepts null, which clears the link,
	 * and it still reports the old value to listeners.
	 */
	public void setDphPren(DphPren dphPren) {
		DphPren newValue = dphPren;
		DphPren oldValue = this.dphPren;
		this.dphPren = newValue;
		firePropertyChange(DPH_PREN, oldValue, newValue);
	}

}
