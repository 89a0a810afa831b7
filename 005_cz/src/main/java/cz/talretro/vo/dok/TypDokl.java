/*
 * Maps one row of table dTypDokl as a Hibernate entity whose mapping sits on the getters. It holds
 * scalar setting columns, many-to-one links to other entities (four of them to other rows of this
 * same table) and two child collections owned through the child side. Each scalar and many-to-one
 * setter reads the old value, stores the new one and hands both to the inherited
 * firePropertyChange under a name constant declared here. The two collection getters report each
 * read through firePropertyAccess, and the two collection setters only swap the reference.
 * initDefaults overrides a superclass hook and gives a new object the same values the column
 * definitions give a new row. Associations load lazily by separate selects, so they are read
 * inside an open session.
 */
package cz.talretro.vo.dok;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.ModulConstants;
import cz.talretro.vo.ObdCiselnik;
import cz.talretro.vo.Strediskable;
import cz.talretro.vo.Ucetniable;
import cz.talretro.vo.WSModulable;
import cz.talretro.vo.WSTypPohybuKable;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.intr.DodPodm;
import cz.talretro.vo.intr.DruhDopr;
import cz.talretro.vo.intr.KrajUrc;
import cz.talretro.vo.intr.ObchTrans;
import cz.talretro.vo.intr.ZvlPoh;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.uses.TypOrganizace;
import cz.talretro.vo.w.SablonaMail;
import cz.talretro.vo.w.UctoExtId;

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
import jakarta.persistence.UniqueConstraint;

import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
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

@Entity
@Table(name = "dTypDokl", uniqueConstraints = { @UniqueConstraint(columnNames = { "kod", "modul", "IdTypOrg" }) })
@SequenceGenerator(name = "SEQ_DTYPDOKL", sequenceName = "seq_dTypDokl", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class TypDokl extends ObdCiselnik implements WSModulable, WSTypPohybuKable, ModulConstants, Strediskable, ExtIdsHaving , Ucetniable {

	/**
	 * logger
	 */
	private static final Logger LOG = LoggerFactory.getLogger(TypDokl.class);

	/**
	 * Zda jsou instance v rezimu Cacheable
	 */
	public static final boolean CACHEABLE = true;
	// Each constant from here to STAT_DPH_TD equals the name of the field its setter changes, and
	// that setter passes it to firePropertyChange. Renaming a field without its constant makes
	// change events carry a name that no longer matches any property.
	public static final String MODUL = "modul";
	public static final String UCETNI = "ucetni";
	public static final String TYP_DOKL_K = "typDoklK";
	public static final String PRIMARNI = "primarni";
	public static final String TYP_POHYBU_K = "typPohybuK";
	public static final String TYP_POHYBU_SKLAD_K = "typPohybuSkladK";
	public static final String SLEVA_DOKL = "slevaDokl";
	public static final String ZAOKR_JAK_SUM_K = "zaokrJakSumK";
	public static final String ZAOKR_NA_SUM_K = "zaokrNaSumK";
	public static final String ZAOKR_JAK_DPH_K = "zaokrJakDphK";
	public static final String ZAOKR_NA_DPH_K = "zaokrNaDphK";
	public static final String SPLAT_DNY = "splatDny";
	public static final String FORMA_UHR_K = "formaUhrK";
	public static final String DOPRAVA = "doprava";
	public static final String POPIS_DOKLAD = "popisDoklad";
	public static final String UVOD_TXT = "uvodTxt";
	public static final String ZAV_TXT = "zavTxt";
	public static final String GENEROVAT_SKL = "generovatSkl";
	public static final String ZAOKROUHLIT_PO_ODPOCTU = "zaokrouhlitPoOdpoctu";
	public static final String RAZENI_PRO_TISK_K = "razeniProTiskK";
	public static final String TISK_AUTOMAT = "tiskAutomat";
	public static final String WORK_FLOW = "workFlow";
	public static final String PRODEJKA = "prodejka";
	public static final String CASH_REGISTER = "cashRegister";
	public static final String ZAPOCET = "zapocet";
	public static final String FAKT_SOUHRN = "faktSouhrn";
	public static final String FAKT_AUTO = "faktAuto";
	public static final String UHR_AUTO = "uhrAuto";
	public static final String ZAP_AUTO = "zapAuto";
	public static final String AUTO_MAIL = "autoMail";
	public static final String EMAIL_TXT = "emailTxt";
	public static final String UMOZNIT_REFUN = "umoznitRefun";
	public static final String EAN_AKCE_NAHRAT = "eanAkceNahrat";
	public static final String EAN_AKCE_POPIS = "eanAkcePopis";
	public static final String PLATI_OD = "platiOd";
	public static final String PLATI_DO = "platiDo";
	public static final String EKOKOM_K = "ekokomK";
	public static final String VS_CIS_OBJ = "vsCisObj";
	public static final String ODPOC_AUTO = "odpocAuto";
	public static final String JEDNA_PLUS_JEDNA = "jednaPlusJedna";
	public static final String EET_POKLADNI_ZARIZENI = "eetPokladniZarizeni";
	public static final String EET_EVID_JEDNOTKA = "eetEvidJednotka";
	public static final String EET_EIC_POVERUJICIHO = "eetEicPoverujiciho";
	public static final String EET_POVERENI_VICE_POPL = "eetPovereniVicePopl";
	public static final String EET_LIMIT = "eetLimit";
	public static final String EET_TYP_K = "eetTypK";
	public static final String NEKATAL_POL_DO_ANALYZY = "nekatalPolDoAnalyzy";
	public static final String METODA_ZAOKR_DOKL_K = "metodaZaokrDoklK";
	public static final String VYTVARET_KOR_POL = "vytvaretKorPol";
	public static final String GENEROVAT_RECYKLACNI_POPLATKY = "generovatRecyklacniPoplatky";
	public static final String STAT_DPH_TD = "statDphTd";

	// Follows the same rule as the block above: the string equals the field isdocPrilohaMailu and
	// is the name its setter fires.
	public static final String ISDOC_PRILOHA_MAILU = "isdocPrilohaMailu";
	
	
	// Names of the many-to-one properties, with the same rule: each string equals the field and is
	// what that field's setter reports.
	public static final String RADA_PRIJEM = "radaPrijem";
	public static final String RADA_VYDEJ = "radaVydej";
	public static final String STREDISKO = "stredisko";
	public static final String CINNOST = "cinnost";
	public static final String KON_SYM = "konSym";
	public static final String PRIM_UCET = "primUcet";
	public static final String TYP_UC_OP_PRIJEM = "typUcOpPrijem";
	public static final String TYP_UC_OP_VYDEJ = "typUcOpVydej";
	public static final String MENA = "mena";
	public static final String STAT_DPH = "statDph";
	public static final String STAT_ODESL = "statOdesl";
	public static final String STAT_URC = "statUrc";
	public static final String STAT_PUVOD = "statPuvod";
	public static final String DOD_PODM = "dodPodm";
	public static final String ZVL_POH = "zvlPoh";
	public static final String OBCH_TRANS = "obchTrans";
	public static final String DRUH_DOPR = "druhDopr";
	public static final String KRAJ_URC = "krajUrc";
	public static final String TYP_ORGANIZACE = "typOrganizace";
	public static final String TYP_DOKL_POK = "typDoklPok";
	public static final String TYP_DOKL_FAK = "typDoklFak";
	public static final String BSP_SKL = "bspSkl";
	public static final String TYP_PROTI_DOKLADU_PRIJEM = "typProtiDokladuPrijem";
	public static final String TYP_PROTI_DOKLADU_VYDEJ = "typProtiDokladuVydej";
	public static final String BSP = "bsp";
	public static final String BSP_BAN = "bspBan";
	public static final String FORMA_UHRADY_CIS = "formaUhradyCis";
	public static final String FORMA_DOPRAVY = "formaDopravy";
	public static final String CLEN_KON_VYK_DPH = "clenKonVykDph";
	public static final String SABLONA_MAIL = "sablonaMail";

	// These English variants do not equal the field names, for example seriesIn for the field
	// radaPrijem. The setters in this class fire the Czech constants, not these.
	public static final String RADA_PRIJEM_EN = "seriesIn";
	public static final String RADA_VYDEJ_EN = "seriesOut";
	public static final String TYP_UC_OP_PRIJEM_EN = "bookMethodIn";
	public static final String TYP_UC_OP_VYDEJ_EN = "bookMethodOut";
	public static final String MENA_EN = "currency";
	// The collection getters pass these to firePropertyAccess. Both _EN variants below hold the
	// very same strings, autoTisky and extIds.
	public static final String AUTO_TISKY_SET = "autoTisky";
	public static final String EXT_IDS_SET = "extIds";
	public static final String AUTO_TISKY_SET_EN = "autoTisky";
	public static final String EXT_IDS_SET_EN = "extIds";

	
	// Backing fields for the scalar columns. Hibernate reaches them only through the accessors, so
	// a direct write inside this class, as in initDefaults, calls no firePropertyChange.
	private String modul;
	private boolean ucetni;
	private String typDoklK;
	private boolean primarni;
	private String typPohybuK;
	private String typPohybuSkladK;
	// Primitive double: loading NULL into it would fail, and the NOT NULL column definition keeps
	// NULL out.
	private double slevaDokl;
	private String zaokrJakSumK;
	private String zaokrNaSumK;
	private String zaokrJakDphK;
	private String zaokrNaDphK;
	// Boxed so that null can mean no value, matching the nullable integer column. Code that
	// unboxes it has to handle null first.
	private Integer splatDny;
	private String formaUhrK;
	private String doprava;
	private String popisDoklad;
	private String uvodTxt;
	private String zavTxt;
	private boolean generovatSkl;
	private boolean zaokrouhlitPoOdpoctu;
	private String razeniProTiskK;
	private boolean tiskAutomat;
	private boolean workFlow;
	private boolean prodejka;
	private boolean cashRegister;
	private boolean zapocet;
	private boolean faktSouhrn;
	private boolean faktAuto;
	private boolean uhrAuto;
	private boolean zapAuto;
	private boolean autoMail;
	private String emailTxt;
	private boolean umoznitRefun;
	private boolean eanAkceNahrat;
	private String eanAkcePopis;
	// A primitive int pair whose defaults, in initDefaults and in the column definitions, are 0
	// and 9999.
	private int platiOd;
	private int platiDo;
	private String  ekokomK;
	private boolean vsCisObj;
	private boolean odpocAuto;
	private boolean jednaPlusJedna;
	private String eetPokladniZarizeni;
	// The property name differs from its column name, EetProvozovna. See the getter.
	private Integer eetEvidJednotka;
	private String eetEicPoverujiciho;
	private boolean eetPovereniVicePopl;
	// Boxed Double, so null stays distinct from 0.0 in the nullable numeric column.
	private Double eetLimit;
	private String eetTypK;
	private boolean nekatalPolDoAnalyzy;
	private String metodaZaokrDoklK;
	private boolean vytvaretKorPol;
	private boolean generovatRecyklacniPoplatky;
	private boolean statDphTd;

	private boolean isdocPrilohaMailu;
	
	
	// References to other entities. Their getters map them as lazy proxies, so after a load these
	// fields may hold uninitialized proxies rather than fully read objects.
	private Rada radaPrijem;
	private Rada radaVydej;
	private Stredisko stredisko;
	private Cinnost cinnost;
	private KonSym konSym;
	private Ucet primUcet;
	private TypUcOp typUcOpPrijem;
	private TypUcOp typUcOpVydej;
	private Mena mena;
	private Stat statDph;
	private Stat statOdesl;
	private Stat statUrc;
	private Stat statPuvod;
	private DodPodm dodPodm;
	private ZvlPoh zvlPoh;
	private ObchTrans obchTrans;
	private DruhDopr druhDopr;
	private KrajUrc krajUrc;
	// The only association mapped as required. Its column IdTypOrg is also part of the unique key
	// declared on the table.
	private TypOrganizace typOrganizace;
	// Four links of this type point at other TypDokl rows, each through its own foreign-key
	// column. Their proxies fall under this class's batch size of 30.
	private TypDokl typDoklPok;
	private TypDokl typDoklFak;
	private Bsp bspSkl;
	private TypDokl typProtiDokladuPrijem;
	private TypDokl typProtiDokladuVydej;
	private Bsp bsp;
	private Bsp bspBan;
	private FormaUhradyCis formaUhradyCis;
	private FormaDopravy formaDopravy;
	private ClenKonVykDph clenKonVykDph;
	private SablonaMail sablonaMail;
	
	// Both sets start as empty LinkedHashSets, so an unsaved instance can be filled at once and
	// iterates in insertion order. When a row is loaded, Hibernate puts its own persistent set in
	// place through the setter.
	private Set<AutoTisk> autoTisky = new LinkedHashSet<AutoTisk>();
	private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();

	// Sets object-side defaults that equal the column defaults, so a new unsaved object and a new
	// database row agree. The fields are assigned directly, so no change events are fired.
	// Strings, boxed numbers and associations are not touched and stay null.
	@Override
	protected void initDefaults() {
		// The superclass defaults come first, so the assignments below take effect last.
		super.initDefaults();
		ucetni = false;
		primarni = false;
		slevaDokl = 0.0;
		// One of four flags that default to true, together with umoznitRefun, nekatalPolDoAnalyzy
		// and generovatRecyklacniPoplatky. Each matches its column's Default true.
		generovatSkl = true;
		zaokrouhlitPoOdpoctu = false;
		tiskAutomat = false;
		workFlow = false;
		prodejka = false;
		cashRegister = false;
		zapocet = false;
		faktSouhrn = false;
		faktAuto = false;
		uhrAuto = false;
		zapAuto = false;
		autoMail = false;
		umoznitRefun = true;
		eanAkceNahrat = false;
		// Together with platiDo = 9999 these equal the column defaults "Default 0" and "Default
		// 9999".
		platiOd = 0;
		platiDo = 9999;
		vsCisObj = false;
		odpocAuto = false;
		jednaPlusJedna = false;
		eetPovereniVicePopl = false;
		nekatalPolDoAnalyzy = true;
		vytvaretKorPol = false;
		generovatRecyklacniPoplatky = true;
		statDphTd = false;
		// The last default. Any new not-null column added to this class needs a value here that
		// matches its column Default, or new objects and new rows will start out different.
		isdocPrilohaMailu  = false;
		
	}

	// A read-only alias marked @Transient, so it maps no column of its own. It returns
	// eetEvidJednotka, whose column is EetProvozovna. It has no setter, so writes go through
	// setEetEvidJednotka.
	@Transient
	@Deprecated
	public Integer getEetProvozovna() {
		return getEetEvidJednotka();
	}

	// Another transient read-only alias. It returns eetEicPoverujiciho, whose column is named
	// EetDicPoverujiciho.
	@Transient
	@Deprecated
	public String getEetDicPoverujiciho() {
		return getEetEicPoverujiciho();
	}
	
	
	/* Abstract - getters */
	/**
	 * id
	 * 
	 * @return 
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator="SEQ_DTYPDOKL")
	@Column(name = "IdTypDokl")
	public int getId() {
		// Overridden only to carry the id mapping on a getter. The value is stored by the
		// superclass. Hibernate assigns it from the sequence at persist time.
		return super.getId();
	}


	/**
	 * modul
	 * 
	 * @return MaxLen : 3
	 */
	@Override
	@Column(name = "Modul", nullable = false, unique = false, columnDefinition = "varchar (3) not null")
	public String getModul() {
		// Overrides a getter of a supertype, so code that knows only that contract reads the
		// module through it. The value is at most 3 characters, may not be null, and is part of
		// the unique key.
		return modul;
	}

	public void setModul(String modul) {
		// Old is read before the assignment. Swapping the two statements would report the new
		// value as both old and new.
		String newValue = modul, oldValue = this.modul;
		this.modul = newValue;
		// Changing modul moves this row within the unique key. The new modul, with the same kod
		// and IdTypOrg, must not already exist on another row, or the flush fails on the
		// constraint.
		firePropertyChange(TypDokl.MODUL, oldValue, newValue);
	}

	/**
	 * ucetni
	 * 
	 * @return not null
	 */
	@Column(name = "Ucetni", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isUcetni() {
		// Named isUcetni, so under JavaBeans rules the property is ucetni. This matches the UCETNI
		// constant and the Ucetni column.
		return ucetni;
	}

	public void setUcetni(boolean ucetni) {
		boolean newValue = ucetni, oldValue = this.ucetni;
		this.ucetni = newValue;
		firePropertyChange(TypDokl.UCETNI, oldValue, newValue);
	}

	/**
	 * typDoklK
	 * 
	 * @return MaxLen : 50
	 */
	@Column(name = "TypDoklK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getTypDoklK() {
		// A plain varchar code of at most 50 characters, not a foreign key. Nothing in this class
		// checks what it contains.
		return typDoklK;
	}

	public void setTypDoklK(String typDoklK) {
		String newValue = typDoklK, oldValue = this.typDoklK;
		this.typDoklK = newValue;
		firePropertyChange(TypDokl.TYP_DOKL_K, oldValue, newValue);
	}

	/**
	 * primarni
	 * 
	 * @return not null
	 */
	@Column(name = "Primarni", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isPrimarni() {
		return primarni;
	}

	public void setPrimarni(boolean primarni) {
		boolean newValue = primarni, oldValue = this.primarni;
		this.primarni = newValue;
		firePropertyChange(TypDokl.PRIMARNI, oldValue, newValue);
	}

	/**
	 * typPohybuK
	 * 
	 * @return MaxLen : 50
	 */
	@Override
	@Column(name = "TypPohybuK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getTypPohybuK() {
		// Also overrides a supertype getter, exposing the code through a shared contract.
		// typPohybuSkladK below is a separate column with no link to this one.
		return typPohybuK;
	}

	public void setTypPohybuK(String typPohybuK) {
		String newValue = typPohybuK, oldValue = this.typPohybuK;
		this.typPohybuK = newValue;
		firePropertyChange(TypDokl.TYP_POHYBU_K, oldValue, newValue);
	}

	/**
	 * typPohybuSkladK
	 * 
	 * @return MaxLen : 50
	 */
	@Column(name = "TypPohybuSkladK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getTypPohybuSkladK() {
		return typPohybuSkladK;
	}

	public void setTypPohybuSkladK(String typPohybuSkladK) {
		String newValue = typPohybuSkladK, oldValue = this.typPohybuSkladK;
		this.typPohybuSkladK = newValue;
		firePropertyChange(TypDokl.TYP_POHYBU_SKLAD_K, oldValue, newValue);
	}

	/**
	 * slevaDokl
	 * 
	 * @return not null
	 */
	@Column(name = "SlevaDokl", nullable = false, unique = false, columnDefinition = "numeric (6,2) not null Default 0.0")
	public double getSlevaDokl() {
		// numeric(6,2) allows four digits before the decimal point and two after. For example,
		// 9999.99 fits but 10000 does not. The Java double can carry more decimals than the column
		// keeps.
		return slevaDokl;
	}

	public void setSlevaDokl(double slevaDokl) {
		// The setter never compares old and new. Setting the same value again still calls
		// firePropertyChange with two equal arguments.
		double newValue = slevaDokl, oldValue = this.slevaDokl;
		this.slevaDokl = newValue;
		firePropertyChange(TypDokl.SLEVA_DOKL, oldValue, newValue);
	}

	/**
	 * zaokrJakSumK
	 * 
	 * @return MaxLen : 50
	 */
	@Column(name = "ZaokrJakSumK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getZaokrJakSumK() {
		// The four zaokr codes are separate varchar(50) columns. Setting one never changes the
		// others, so a consistent combination is left to the caller.
		return zaokrJakSumK;
	}

	public void setZaokrJakSumK(String zaokrJakSumK) {
		String newValue = zaokrJakSumK, oldValue = this.zaokrJakSumK;
		this.zaokrJakSumK = newValue;
		firePropertyChange(TypDokl.ZAOKR_JAK_SUM_K, oldValue, newValue);
	}

	/**
	 * zaokrNaSumK
	 * 
	 * @return MaxLen : 50
	 */
	@Column(name = "ZaokrNaSumK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getZaokrNaSumK() {
		return zaokrNaSumK;
	}

	public void setZaokrNaSumK(String zaokrNaSumK) {
		String newValue = zaokrNaSumK, oldValue = this.zaokrNaSumK;
		this.zaokrNaSumK = newValue;
		firePropertyChange(TypDokl.ZAOKR_NA_SUM_K, oldValue, newValue);
	}

	/**
	 * zaokrJakDphK
	 * 
	 * @return MaxLen : 50
	 */
	@Column(name = "ZaokrJakDphK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getZaokrJakDphK() {
		return zaokrJakDphK;
	}

	public void setZaokrJakDphK(String zaokrJakDphK) {
		String newValue = zaokrJakDphK, oldValue = this.zaokrJakDphK;
		this.zaokrJakDphK = newValue;
		firePropertyChange(TypDokl.ZAOKR_JAK_DPH_K, oldValue, newValue);
	}

	/**
	 * zaokrNaDphK
	 * 
	 * @return MaxLen : 50
	 */
	@Column(name = "ZaokrNaDphK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getZaokrNaDphK() {
		return zaokrNaDphK;
	}

	public void setZaokrNaDphK(String zaokrNaDphK) {
		String newValue = zaokrNaDphK, oldValue = this.zaokrNaDphK;
		this.zaokrNaDphK = newValue;
		firePropertyChange(TypDokl.ZAOKR_NA_DPH_K, oldValue, newValue);
	}

	/**
	 * splatDny
	 * 
	 * @return  
	 */
	@Column(name = "SplatDny", nullable = true, unique = false, columnDefinition = "integer")
	public Integer getSplatDny() {
		// Can be null, and a null here is stored as NULL.
		return splatDny;
	}

	public void setSplatDny(Integer splatDny) {
		Integer newValue = splatDny, oldValue = this.splatDny;
		this.splatDny = newValue;
		firePropertyChange(TypDokl.SPLAT_DNY, oldValue, newValue);
	}

	/**
	 * formaUhrK
	 * 
	 * @return MaxLen : 50
	 */
	@Column(name = "FormaUhrK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getFormaUhrK() {
		// Kept apart from the formaUhradyCis association further down. Neither setter updates the
		// other.
		return formaUhrK;
	}

	public void setFormaUhrK(String formaUhrK) {
		String newValue = formaUhrK, oldValue = this.formaUhrK;
		this.formaUhrK = newValue;
		firePropertyChange(TypDokl.FORMA_UHR_K, oldValue, newValue);
	}

	/**
	 * doprava
	 * 
	 * @return MaxLen : 255
	 */
	@Column(name = "Doprava", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getDoprava() {
		// Free text of up to 255 characters. It is independent of the formaDopravy association.
		return doprava;
	}

	public void setDoprava(String doprava) {
		String newValue = doprava, oldValue = this.doprava;
		this.doprava = newValue;
		firePropertyChange(TypDokl.DOPRAVA, oldValue, newValue);
	}

	/**
	 * popisDoklad
	 */
	@Column(name = "PopisDoklad", nullable = true, unique = false, columnDefinition = "text")
	public String getPopisDoklad() {
		// The text columns have no length limit, unlike the varchar fields.
		return popisDoklad;
	}

	public void setPopisDoklad(String popisDoklad) {
		String newValue = popisDoklad, oldValue = this.popisDoklad;
		this.popisDoklad = newValue;
		firePropertyChange(TypDokl.POPIS_DOKLAD, oldValue, newValue);
	}

	/**
	 * uvodTxt
	 */
	@Column(name = "UvodTxt", nullable = true, unique = false, columnDefinition = "text")
	public String getUvodTxt() {
		return uvodTxt;
	}

	public void setUvodTxt(String uvodTxt) {
		String newValue = uvodTxt, oldValue = this.uvodTxt;
		this.uvodTxt = newValue;
		firePropertyChange(TypDokl.UVOD_TXT, oldValue, newValue);
	}

	/**
	 * zavTxt
	 */
	@Column(name = "ZavTxt", nullable = true, unique = false, columnDefinition = "text")
	public String getZavTxt() {
		return zavTxt;
	}

	public void setZavTxt(String zavTxt) {
		String newValue = zavTxt, oldValue = this.zavTxt;
		this.zavTxt = newValue;
		firePropertyChange(TypDokl.ZAV_TXT, oldValue, newValue);
	}

	/**
	 * generovatSkl
	 * 
	 * @return not null
	 */
	@Column(name = "GenerovatSkl", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
	public boolean isGenerovatSkl() {
		// Defaults to true in both initDefaults and the column definition, unlike most flags here.
		return generovatSkl;
	}

	public void setGenerovatSkl(boolean generovatSkl) {
		boolean newValue = generovatSkl, oldValue = this.generovatSkl;
		this.generovatSkl = newValue;
		firePropertyChange(TypDokl.GENEROVAT_SKL, oldValue, newValue);
	}

	/**
	 * zaokrouhlitPoOdpoctu
	 * 
	 * @return not null
	 */
	@Column(name = "ZaokrouhlitPoOdpoctu", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isZaokrouhlitPoOdpoctu() {
		return zaokrouhlitPoOdpoctu;
	}

	public void setZaokrouhlitPoOdpoctu(boolean zaokrouhlitPoOdpoctu) {
		boolean newValue = zaokrouhlitPoOdpoctu, oldValue = this.zaokrouhlitPoOdpoctu;
		this.zaokrouhlitPoOdpoctu = newValue;
		firePropertyChange(TypDokl.ZAOKROUHLIT_PO_ODPOCTU, oldValue, newValue);
	}

	/**
	 * razeniProTiskK
	 * 
	 * @return MaxLen : 50
	 */
	@Column(name = "RazeniProTiskK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getRazeniProTiskK() {
		return razeniProTiskK;
	}

	public void setRazeniProTiskK(String razeniProTiskK) {
		String newValue = razeniProTiskK, oldValue = this.razeniProTiskK;
		this.razeniProTiskK = newValue;
		firePropertyChange(TypDokl.RAZENI_PRO_TISK_K, oldValue, newValue);
	}

	/**
	 * tiskAutomat
	 * 
	 * @return not null
	 */
	@Column(name = "TiskAutomat", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isTiskAutomat() {
		// A stored flag that stands apart from the autoTisky collection. Setting one does not
		// change the other.
		return tiskAutomat;
	}

	public void setTiskAutomat(boolean tiskAutomat) {
		boolean newValue = tiskAutomat, oldValue = this.tiskAutomat;
		this.tiskAutomat = newValue;
		firePropertyChange(TypDokl.TISK_AUTOMAT, oldValue, newValue);
	}

	/**
	 * workFlow
	 * 
	 * @return not null
	 */
	@Column(name = "WorkFlow", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isWorkFlow() {
		return workFlow;
	}

	public void setWorkFlow(boolean workFlow) {
		boolean newValue = workFlow, oldValue = this.workFlow;
		this.workFlow = newValue;
		firePropertyChange(TypDokl.WORK_FLOW, oldValue, newValue);
	}

	/**
	 * prodejka
	 * 
	 * @return not null
	 */
	@Column(name = "Prodejka", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isProdejka() {
		return prodejka;
	}

	public void setProdejka(boolean prodejka) {
		boolean newValue = prodejka, oldValue = this.prodejka;
		this.prodejka = newValue;
		firePropertyChange(TypDokl.PRODEJKA, oldValue, newValue);
	}

	/**
	 * cashRegister
	 * 
	 * @return not null
	 */
	@Column(name = "CashRegister", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isCashRegister() {
		// A flag that is independent of prodejka; the class does not stop both from being true.
		return cashRegister;
	}

	public void setCashRegister(boolean cashRegister) {
		boolean newValue = cashRegister, oldValue = this.cashRegister;
		this.cashRegister = newValue;
		firePropertyChange(TypDokl.CASH_REGISTER, oldValue, newValue);
	}

	/**
	 * zapocet
	 * 
	 * @return not null
	 */
	@Column(name = "Zapocet", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isZapocet() {
		return zapocet;
	}

	public void setZapocet(boolean zapocet) {
		boolean newValue = zapocet, oldValue = this.zapocet;
		this.zapocet = newValue;
		firePropertyChange(TypDokl.ZAPOCET, oldValue, newValue);
	}

	/**
	 * faktSouhrn
	 * 
	 * @return not null
	 */
	@Column(name = "FaktSouhrn", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isFaktSouhrn() {
		return faktSouhrn;
	}

	public void setFaktSouhrn(boolean faktSouhrn) {
		boolean newValue = faktSouhrn, oldValue = this.faktSouhrn;
		this.faktSouhrn = newValue;
		firePropertyChange(TypDokl.FAKT_SOUHRN, oldValue, newValue);
	}

	/**
	 * faktAuto
	 * 
	 * @return not null
	 */
	@Column(name = "FaktAuto", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isFaktAuto() {
		return faktAuto;
	}

	public void setFaktAuto(boolean faktAuto) {
		boolean newValue = faktAuto, oldValue = this.faktAuto;
		this.faktAuto = newValue;
		firePropertyChange(TypDokl.FAKT_AUTO, oldValue, newValue);
	}

	/**
	 * uhrAuto
	 * 
	 * @return not null
	 */
	@Column(name = "UhrAuto", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isUhrAuto() {
		return uhrAuto;
	}

	public void setUhrAuto(boolean uhrAuto) {
		boolean newValue = uhrAuto, oldValue = this.uhrAuto;
		this.uhrAuto = newValue;
		firePropertyChange(TypDokl.UHR_AUTO, oldValue, newValue);
	}

	/**
	 * zapAuto
	 * 
	 * @return not null
	 */
	@Column(name = "ZapAuto", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isZapAuto() {
		return zapAuto;
	}

	public void setZapAuto(boolean zapAuto) {
		boolean newValue = zapAuto, oldValue = this.zapAuto;
		this.zapAuto = newValue;
		firePropertyChange(TypDokl.ZAP_AUTO, oldValue, newValue);
	}

	/**
	 * autoMail
	 * 
	 * @return not null
	 */
	@Column(name = "AutoMail", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isAutoMail() {
		// Stands apart from emailTxt and sablonaMail. Switching the flag does not require either
		// to be set.
		return autoMail;
	}

	public void setAutoMail(boolean autoMail) {
		boolean newValue = autoMail, oldValue = this.autoMail;
		this.autoMail = newValue;
		firePropertyChange(TypDokl.AUTO_MAIL, oldValue, newValue);
	}

	/**
	 * emailTxt
	 */
	@Column(name = "EmailTxt", nullable = true, unique = false, columnDefinition = "text")
	public String getEmailTxt() {
		return emailTxt;
	}

	public void setEmailTxt(String emailTxt) {
		String newValue = emailTxt, oldValue = this.emailTxt;
		this.emailTxt = newValue;
		firePropertyChange(TypDokl.EMAIL_TXT, oldValue, newValue);
	}

	/**
	 * umoznitRefun
	 * 
	 * @return not null
	 */
	@Column(name = "UmoznitRefun", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
	public boolean isUmoznitRefun() {
		// Defaults to true, in the same way as generovatSkl.
		return umoznitRefun;
	}

	public void setUmoznitRefun(boolean umoznitRefun) {
		boolean newValue = umoznitRefun, oldValue = this.umoznitRefun;
		this.umoznitRefun = newValue;
		firePropertyChange(TypDokl.UMOZNIT_REFUN, oldValue, newValue);
	}

	/**
	 * eanAkceNahrat
	 * 
	 * @return not null
	 */
	@Column(name = "EanAkceNahrat", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isEanAkceNahrat() {
		return eanAkceNahrat;
	}

	public void setEanAkceNahrat(boolean eanAkceNahrat) {
		boolean newValue = eanAkceNahrat, oldValue = this.eanAkceNahrat;
		this.eanAkceNahrat = newValue;
		firePropertyChange(TypDokl.EAN_AKCE_NAHRAT, oldValue, newValue);
	}

	/**
	 * eanAkcePopis
	 */
	@Column(name = "EanAkcePopis", nullable = true, unique = false, columnDefinition = "text")
	public String getEanAkcePopis() {
		return eanAkcePopis;
	}

	public void setEanAkcePopis(String eanAkcePopis) {
		String newValue = eanAkcePopis, oldValue = this.eanAkcePopis;
		this.eanAkcePopis = newValue;
		firePropertyChange(TypDokl.EAN_AKCE_POPIS, oldValue, newValue);
	}

	/**
	 * platiOd
	 * 
	 * @return not null
	 */
	@Column(name = "PlatiOd", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
	public int getPlatiOd() {
		// The setter accepts any int. The class checks no order between platiOd and platiDo.
		return platiOd;
	}

	public void setPlatiOd(int platiOd) {
		int newValue = platiOd, oldValue = this.platiOd;
		this.platiOd = newValue;
		firePropertyChange(TypDokl.PLATI_OD, oldValue, newValue);
	}

	/**
	 * platiDo
	 * 
	 * @return not null
	 */
	@Column(name = "PlatiDo", nullable = false, unique = false, columnDefinition = "integer not null Default 9999")
	public int getPlatiDo() {
		return platiDo;
	}

	public void setPlatiDo(int platiDo) {
		int newValue = platiDo, oldValue = this.platiDo;
		this.platiDo = newValue;
		firePropertyChange(TypDokl.PLATI_DO, oldValue, newValue);
	}

	/**
	 * ekokomK
	 * 
	 * @return MaxLen : 50
	 */
	@Column(name = "EkokomK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getEkokomK() {
		// A varchar(50) code, stored as given.
		return ekokomK;
	}

	public void setEkokomK(String ekokomK) {
		String newValue = ekokomK, oldValue = this.ekokomK;
		this.ekokomK = newValue;
		firePropertyChange(TypDokl.EKOKOM_K, oldValue, newValue);
	}

	/**
	 * vsCisObj
	 * 
	 * @return not null
	 */
	@Column(name = "VsCisObj", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isVsCisObj() {
		return vsCisObj;
	}

	public void setVsCisObj(boolean vsCisObj) {
		boolean newValue = vsCisObj, oldValue = this.vsCisObj;
		this.vsCisObj = newValue;
		firePropertyChange(TypDokl.VS_CIS_OBJ, oldValue, newValue);
	}

	/**
	 * odpocAuto
	 * 
	 * @return not null
	 */
	@Column(name = "OdpocAuto", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isOdpocAuto() {
		return odpocAuto;
	}

	public void setOdpocAuto(boolean odpocAuto) {
		boolean newValue = odpocAuto, oldValue = this.odpocAuto;
		this.odpocAuto = newValue;
		firePropertyChange(TypDokl.ODPOC_AUTO, oldValue, newValue);
	}

	/**
	 * jednaPlusJedna
	 * 
	 * @return not null
	 */
	@Column(name = "JednaPlusJedna", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isJednaPlusJedna() {
		return jednaPlusJedna;
	}

	public void setJednaPlusJedna(boolean jednaPlusJedna) {
		boolean newValue = jednaPlusJedna, oldValue = this.jednaPlusJedna;
		this.jednaPlusJedna = newValue;
		firePropertyChange(TypDokl.JEDNA_PLUS_JEDNA, oldValue, newValue);
	}

	/**
	 * eetPokladniZarizeni
	 * 
	 * @return MaxLen : 20
	 */
	@Column(name = "EetPokladniZarizeni", nullable = true, unique = false, columnDefinition = "varchar (20)")
	public String getEetPokladniZarizeni() {
		// The varchar(20) limit applies to this column and to eetEicPoverujiciho. A longer string
		// does not fit the column.
		return eetPokladniZarizeni;
	}

	public void setEetPokladniZarizeni(String eetPokladniZarizeni) {
		String newValue = eetPokladniZarizeni, oldValue = this.eetPokladniZarizeni;
		this.eetPokladniZarizeni = newValue;
		firePropertyChange(TypDokl.EET_POKLADNI_ZARIZENI, oldValue, newValue);
	}

	/**
	 * eetEvidJednotka
	 * 
	 * @return  
	 */
	@Column(name = "EetProvozovna", nullable = true, unique = false, columnDefinition = "integer")
	public Integer getEetEvidJednotka() {
		// The property eetEvidJednotka is stored in column EetProvozovna. HQL and the
		// EET_EVID_JEDNOTKA constant use the property name, while native SQL needs the column
		// name.
		return eetEvidJednotka;
	}

	public void setEetEvidJednotka(Integer eetEvidJednotka) {
		Integer newValue = eetEvidJednotka, oldValue = this.eetEvidJednotka;
		this.eetEvidJednotka = newValue;
		firePropertyChange(TypDokl.EET_EVID_JEDNOTKA, oldValue, newValue);
	}

	/**
	 * eetEicPoverujiciho
	 * 
	 * @return MaxLen : 20
	 */
	@Column(name = "EetDicPoverujiciho", nullable = true, unique = false, columnDefinition = "varchar (20)")
	public String getEetEicPoverujiciho() {
		// The property eetEicPoverujiciho is stored in column EetDicPoverujiciho. Queries written
		// in SQL use the column name.
		return eetEicPoverujiciho;
	}

	public void setEetEicPoverujiciho(String eetEicPoverujiciho) {
		String newValue = eetEicPoverujiciho, oldValue = this.eetEicPoverujiciho;
		this.eetEicPoverujiciho = newValue;
		firePropertyChange(TypDokl.EET_EIC_POVERUJICIHO, oldValue, newValue);
	}

	/**
	 * eetPovereniVicePopl
	 * 
	 * @return not null
	 */
	@Column(name = "EetPovereniVicePopl", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isEetPovereniVicePopl() {
		return eetPovereniVicePopl;
	}

	public void setEetPovereniVicePopl(boolean eetPovereniVicePopl) {
		boolean newValue = eetPovereniVicePopl, oldValue = this.eetPovereniVicePopl;
		this.eetPovereniVicePopl = newValue;
		firePropertyChange(TypDokl.EET_POVERENI_VICE_POPL, oldValue, newValue);
	}

	/**
	 * eetLimit
	 * 
	 * @return  
	 */
	@Column(name = "EetLimit", nullable = true, unique = false, columnDefinition = "numeric (6,2)")
	public Double getEetLimit() {
		// Also numeric(6,2), so the same 9999.99 limit as slevaDokl applies, but this one can be
		// null, which stays distinct from zero.
		return eetLimit;
	}

	public void setEetLimit(Double eetLimit) {
		Double newValue = eetLimit, oldValue = this.eetLimit;
		this.eetLimit = newValue;
		firePropertyChange(TypDokl.EET_LIMIT, oldValue, newValue);
	}

	/**
	 * eetTypK
	 * 
	 * @return MaxLen : 50
	 */
	@Column(name = "EetTypK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getEetTypK() {
		return eetTypK;
	}

	public void setEetTypK(String eetTypK) {
		String newValue = eetTypK, oldValue = this.eetTypK;
		this.eetTypK = newValue;
		firePropertyChange(TypDokl.EET_TYP_K, oldValue, newValue);
	}

	/**
	 * nekatalPolDoAnalyzy
	 * 
	 * @return not null
	 */
	@Column(name = "NekatalPolDoAnalyzy", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
	public boolean isNekatalPolDoAnalyzy() {
		// Defaults to true, matching its column.
		return nekatalPolDoAnalyzy;
	}

	public void setNekatalPolDoAnalyzy(boolean nekatalPolDoAnalyzy) {
		boolean newValue = nekatalPolDoAnalyzy, oldValue = this.nekatalPolDoAnalyzy;
		this.nekatalPolDoAnalyzy = newValue;
		firePropertyChange(TypDokl.NEKATAL_POL_DO_ANALYZY, oldValue, newValue);
	}

	/**
	 * metodaZaokrDoklK
	 * 
	 * @return MaxLen : 50
	 */
	@Column(name = "MetodaZaokrDoklK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getMetodaZaokrDoklK() {
		return metodaZaokrDoklK;
	}

	public void setMetodaZaokrDoklK(String metodaZaokrDoklK) {
		String newValue = metodaZaokrDoklK, oldValue = this.metodaZaokrDoklK;
		this.metodaZaokrDoklK = newValue;
		firePropertyChange(TypDokl.METODA_ZAOKR_DOKL_K, oldValue, newValue);
	}

	/**
	 * vytvaretKorPol
	 * 
	 * @return not null
	 */
	@Column(name = "VytvaretKorPol", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isVytvaretKorPol() {
		return vytvaretKorPol;
	}

	public void setVytvaretKorPol(boolean vytvaretKorPol) {
		boolean newValue = vytvaretKorPol, oldValue = this.vytvaretKorPol;
		this.vytvaretKorPol = newValue;
		firePropertyChange(TypDokl.VYTVARET_KOR_POL, oldValue, newValue);
	}

	/**
	 * generovatRecyklacniPoplatky
	 * 
	 * @return not null
	 */
	@Column(name = "GenerovatRecyklacniPoplatky", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
	public boolean isGenerovatRecyklacniPoplatky() {
		// Defaults to true, matching its column Default true.
		return generovatRecyklacniPoplatky;
	}

	public void setGenerovatRecyklacniPoplatky(boolean generovatRecyklacniPoplatky) {
		boolean newValue = generovatRecyklacniPoplatky, oldValue = this.generovatRecyklacniPoplatky;
		this.generovatRecyklacniPoplatky = newValue;
		firePropertyChange(TypDokl.GENEROVAT_RECYKLACNI_POPLATKY, oldValue, newValue);
	}

	/**
	 * statDphTd
	 * 
	 * @return not null
	 */
	@Column(name = "StatDphTd", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isStatDphTd() {
		return statDphTd;
	}

	public void setStatDphTd(boolean statDphTd) {
		boolean newValue = statDphTd, oldValue = this.statDphTd;
		this.statDphTd = newValue;
		firePropertyChange(TypDokl.STAT_DPH_TD, oldValue, newValue);
	}

	
	/**
	 * isdocPrilohaMailu
	 * 
	 * @return not null
	 */
	@Column(name = "IsdocPrilohaMailu", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isIsdocPrilohaMailu() {
		// The doubled prefix is intended: JavaBeans strips "is", so the property is
		// isdocPrilohaMailu, which matches the constant and the column.
		return isdocPrilohaMailu;
	}

	public void setIsdocPrilohaMailu(boolean isdocPrilohaMailu) {
		boolean newValue = isdocPrilohaMailu, oldValue = this.isdocPrilohaMailu;
		this.isdocPrilohaMailu = newValue;
		firePropertyChange(TypDokl.ISDOC_PRILOHA_MAILU, oldValue, newValue);
	}
	
	
	
	/**
	 * radaPrijem
	 * 
	 * @return 
	 */
	@ManyToOne
	@JoinColumn(name = "IdRadyPrijem")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Rada getRadaPrijem() {
		// With FetchMode.SELECT and a PROXY, a load leaves a proxy that knows only IdRadyPrijem.
		// The Rada row is read by its own select the first time it is used. If the session is
		// closed by then, Hibernate throws LazyInitializationException.
		return radaPrijem;
	}

	// The association has no cascade, so the Rada passed in must already be persistent. Only the
	// foreign key IdRadyPrijem is written at flush.
	public void setRadaPrijem(Rada radaPrijem) {
		Rada newValue = radaPrijem, oldValue = this.radaPrijem;
		this.radaPrijem = newValue;
		firePropertyChange(TypDokl.RADA_PRIJEM, oldValue, newValue);
	}

	/**
	 * radaVydej
	 * 
	 * @return 
	 */
	@ManyToOne
	@JoinColumn(name = "IdRadyVydej")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Rada getRadaVydej() {
		// Incoming (IdRadyPrijem) and outgoing (IdRadyVydej) use separate columns and may point to
		// different Rada rows.
		return radaVydej;
	}

	public void setRadaVydej(Rada radaVydej) {
		Rada newValue = radaVydej, oldValue = this.radaVydej;
		this.radaVydej = newValue;
		firePropertyChange(TypDokl.RADA_VYDEJ, oldValue, newValue);
	}

	/**
	 * stredisko
	 * 
	 * @return 
	 */
	@Override
	@ManyToOne
	@JoinColumn(name = "IdStred")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Stredisko getStredisko() {
		// Overrides a getter from the implemented contract, so shared code can read the stredisko.
		return stredisko;
	}

	// The setter is part of the contract too, so shared code can assign the stredisko and still
	// fire the same change event.
	@Override
	public void setStredisko(Stredisko stredisko) {
		Stredisko newValue = stredisko, oldValue = this.stredisko;
		this.stredisko = newValue;
		firePropertyChange(TypDokl.STREDISKO, oldValue, newValue);
	}

	/**
	 * cinnost
	 * 
	 * @return 
	 */
	@ManyToOne
	@JoinColumn(name = "IdCinnost")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Cinnost getCinnost() {
		return cinnost;
	}

	public void setCinnost(Cinnost cinnost) {
		Cinnost newValue = cinnost, oldValue = this.cinnost;
		this.cinnost = newValue;
		firePropertyChange(TypDokl.CINNOST, oldValue, newValue);
	}

	/**
	 * konSym
	 * 
	 * @return 
	 */
	@ManyToOne
	@JoinColumn(name = "IdKonSym")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public KonSym getKonSym() {
		return konSym;
	}

	public void setKonSym(KonSym konSym) {
		KonSym newValue = konSym, oldValue = this.konSym;
		this.konSym = newValue;
		firePropertyChange(TypDokl.KON_SYM, oldValue, newValue);
	}

	/**
	 * primUcet
	 * 
	 * @return 
	 */
	@ManyToOne
	@JoinColumn(name = "IdPrimUcet")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getPrimUcet() {
		// Lazy and without cascade, like the other references. The Ucet has to exist before this
		// row is flushed.
		return primUcet;
	}

	public void setPrimUcet(Ucet primUcet) {
		Ucet newValue = primUcet, oldValue = this.primUcet;
		this.primUcet = newValue;
		firePropertyChange(TypDokl.PRIM_UCET, oldValue, newValue);
	}

	/**
	 * typUcOpPrijem
	 * 
	 * @return 
	 */
	@ManyToOne
	@JoinColumn(name = "IdTypUcOpP")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypUcOp getTypUcOpPrijem() {
		// This column is IdTypUcOpP and the next one is IdTypUcOpV. Both reference TypUcOp and can
		// be set independently.
		return typUcOpPrijem;
	}

	public void setTypUcOpPrijem(TypUcOp typUcOpPrijem) {
		TypUcOp newValue = typUcOpPrijem, oldValue = this.typUcOpPrijem;
		this.typUcOpPrijem = newValue;
		firePropertyChange(TypDokl.TYP_UC_OP_PRIJEM, oldValue, newValue);
	}

	/**
	 * typUcOpVydej
	 * 
	 * @return 
	 */
	@ManyToOne
	@JoinColumn(name = "IdTypUcOpV")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypUcOp getTypUcOpVydej() {
		return typUcOpVydej;
	}

	public void setTypUcOpVydej(TypUcOp typUcOpVydej) {
		TypUcOp newValue = typUcOpVydej, oldValue = this.typUcOpVydej;
		this.typUcOpVydej = newValue;
		firePropertyChange(TypDokl.TYP_UC_OP_VYDEJ, oldValue, newValue);
	}

	/**
	 * mena
	 * 
	 * @return 
	 */
	@ManyToOne
	@JoinColumn(name = "IdMeny")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Mena getMena() {
		return mena;
	}

	public void setMena(Mena mena) {
		Mena newValue = mena, oldValue = this.mena;
		this.mena = newValue;
		firePropertyChange(TypDokl.MENA, oldValue, newValue);
	}

	/**
	 * statDph
	 * 
	 * @return 
	 */
	@ManyToOne
	@JoinColumn(name = "IdStatDph")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Stat getStatDph() {
		// Four Stat references, each in its own column: IdStatDph, IdStatOdesl, IdStatUrc and
		// IdStatPuvod. They may name the same Stat or different ones.
		return statDph;
	}

	public void setStatDph(Stat statDph) {
		Stat newValue = statDph, oldValue = this.statDph;
		this.statDph = newValue;
		firePropertyChange(TypDokl.STAT_DPH, oldValue, newValue);
	}

	/**
	 * statOdesl
	 * 
	 * @return 
	 */
	@ManyToOne
	@JoinColumn(name = "IdStatOdesl")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Stat getStatOdesl() {
		return statOdesl;
	}

	public void setStatOdesl(Stat statOdesl) {
		Stat newValue = statOdesl, oldValue = this.statOdesl;
		this.statOdesl = newValue;
		firePropertyChange(TypDokl.STAT_ODESL, oldValue, newValue);
	}

	/**
	 * statUrc
	 * 
	 * @return 
	 */
	@ManyToOne
	@JoinColumn(name = "IdStatUrc")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Stat getStatUrc() {
		return statUrc;
	}

	public void setStatUrc(Stat statUrc) {
		Stat newValue = statUrc, oldValue = this.statUrc;
		this.statUrc = newValue;
		firePropertyChange(TypDokl.STAT_URC, oldValue, newValue);
	}

	/**
	 * statPuvod
	 * 
	 * @return 
	 */
	@ManyToOne
	@JoinColumn(name = "IdStatPuvod")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Stat getStatPuvod() {
		return statPuvod;
	}

	public void setStatPuvod(Stat statPuvod) {
		Stat newValue = statPuvod, oldValue = this.statPuvod;
		this.statPuvod = newValue;
		firePropertyChange(TypDokl.STAT_PUVOD, oldValue, newValue);
	}

	/**
	 * dodPodm
	 * 
	 * @return 
	 */
	@ManyToOne
	@JoinColumn(name = "IdDodPodm")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public DodPodm getDodPodm() {
		return dodPodm;
	}

	public void setDodPodm(DodPodm dodPodm) {
		DodPodm newValue = dodPodm, oldValue = this.dodPodm;
		this.dodPodm = newValue;
		firePropertyChange(TypDokl.DOD_PODM, oldValue, newValue);
	}

	/**
	 * zvlPoh
	 * 
	 * @return 
	 */
	@ManyToOne
	@JoinColumn(name = "IdZvlPoh")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public ZvlPoh getZvlPoh() {
		return zvlPoh;
	}

	public void setZvlPoh(ZvlPoh zvlPoh) {
		ZvlPoh newValue = zvlPoh, oldValue = this.zvlPoh;
		this.zvlPoh = newValue;
		firePropertyChange(TypDokl.ZVL_POH, oldValue, newValue);
	}

	/**
	 * obchTrans
	 * 
	 * @return 
	 */
	@ManyToOne
	@JoinColumn(name = "IdObchTrans")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public ObchTrans getObchTrans() {
		return obchTrans;
	}

	public void setObchTrans(ObchTrans obchTrans) {
		ObchTrans newValue = obchTrans, oldValue = this.obchTrans;
		this.obchTrans = newValue;
		firePropertyChange(TypDokl.OBCH_TRANS, oldValue, newValue);
	}

	/**
	 * druhDopr
	 * 
	 * @return 
	 */
	@ManyToOne
	@JoinColumn(name = "IdDruhDopr")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public DruhDopr getDruhDopr() {
		return druhDopr;
	}

	public void setDruhDopr(DruhDopr druhDopr) {
		DruhDopr newValue = druhDopr, oldValue = this.druhDopr;
		this.druhDopr = newValue;
		firePropertyChange(TypDokl.DRUH_DOPR, oldValue, newValue);
	}

	/**
	 * krajUrc
	 * 
	 * @return 
	 */
	@ManyToOne
	@JoinColumn(name = "IdKrajUrc")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public KrajUrc getKrajUrc() {
		return krajUrc;
	}

	public void setKrajUrc(KrajUrc krajUrc) {
		KrajUrc newValue = krajUrc, oldValue = this.krajUrc;
		this.krajUrc = newValue;
		firePropertyChange(TypDokl.KRAJ_URC, oldValue, newValue);
	}

	/**
	 * typOrganizace
	 * 
	 * @return 
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdTypOrg")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypOrganizace getTypOrganizace() {
		// optional=false makes Hibernate refuse to flush while this is null, so it must be set
		// before the entity is persisted.
		return typOrganizace;
	}

	// Changing the organization type changes IdTypOrg, which is part of the unique key, so the new
	// trio must not clash with another row.
	public void setTypOrganizace(TypOrganizace typOrganizace) {
		TypOrganizace newValue = typOrganizace, oldValue = this.typOrganizace;
		this.typOrganizace = newValue;
		firePropertyChange(TypDokl.TYP_ORGANIZACE, oldValue, newValue);
	}

	/**
	 * typDoklPok
	 * 
	 * @return 
	 */
	@ManyToOne
	@JoinColumn(name = "IdTypDoklPok")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTypDoklPok() {
		// Points to another TypDokl row through IdTypDoklPok. Reading it can trigger a select on
		// dTypDokl itself, which batching may combine with other pending rows.
		return typDoklPok;
	}

	public void setTypDoklPok(TypDokl typDoklPok) {
		TypDokl newValue = typDoklPok, oldValue = this.typDoklPok;
		this.typDoklPok = newValue;
		firePropertyChange(TypDokl.TYP_DOKL_POK, oldValue, newValue);
	}

	/**
	 * typDoklFak
	 * 
	 * @return 
	 */
	@ManyToOne
	@JoinColumn(name = "IdTypDoklFak")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTypDoklFak() {
		return typDoklFak;
	}

	public void setTypDoklFak(TypDokl typDoklFak) {
		TypDokl newValue = typDoklFak, oldValue = this.typDoklFak;
		this.typDoklFak = newValue;
		firePropertyChange(TypDokl.TYP_DOKL_FAK, oldValue, newValue);
	}

	/**
	 * bspSkl
	 * 
	 * @return 
	 */
	@ManyToOne
	@JoinColumn(name = "IdBspSkl")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Bsp getBspSkl() {
		return bspSkl;
	}

	public void setBspSkl(Bsp bspSkl) {
		Bsp newValue = bspSkl, oldValue = this.bspSkl;
		this.bspSkl = newValue;
		firePropertyChange(TypDokl.BSP_SKL, oldValue, newValue);
	}

	/**
	 * typProtiDokladuPrijem
	 * 
	 * @return 
	 */
	@ManyToOne
	@JoinColumn(name = "IdTypProtiDokladuPrijem")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTypProtiDokladuPrijem() {
		// Two more self-references, for the incoming and outgoing counterpart. They are stored in
		// separate columns and not kept in step with each other.
		return typProtiDokladuPrijem;
	}

	public void setTypProtiDokladuPrijem(TypDokl typProtiDokladuPrijem) {
		TypDokl newValue = typProtiDokladuPrijem, oldValue = this.typProtiDokladuPrijem;
		this.typProtiDokladuPrijem = newValue;
		firePropertyChange(TypDokl.TYP_PROTI_DOKLADU_PRIJEM, oldValue, newValue);
	}

	/**
	 * typProtiDokladuVydej
	 * 
	 * @return 
	 */
	@ManyToOne
	@JoinColumn(name = "IdTypProtiDokladuVydej")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTypProtiDokladuVydej() {
		return typProtiDokladuVydej;
	}

	public void setTypProtiDokladuVydej(TypDokl typProtiDokladuVydej) {
		TypDokl newValue = typProtiDokladuVydej, oldValue = this.typProtiDokladuVydej;
		this.typProtiDokladuVydej = newValue;
		firePropertyChange(TypDokl.TYP_PROTI_DOKLADU_VYDEJ, oldValue, newValue);
	}

	/**
	 * bsp
	 * 
	 * @return 
	 */
	@ManyToOne
	@JoinColumn(name = "IdBsp")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Bsp getBsp() {
		// bsp, bspSkl and bspBan all reference Bsp through separate columns (IdBsp, IdBspSkl,
		// IdBspBan).
		return bsp;
	}

	public void setBsp(Bsp bsp) {
		Bsp newValue = bsp, oldValue = this.bsp;
		this.bsp = newValue;
		firePropertyChange(TypDokl.BSP, oldValue, newValue);
	}

	/**
	 * bspBan
	 * 
	 * @return 
	 */
	@ManyToOne
	@JoinColumn(name = "IdBspBan")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Bsp getBspBan() {
		return bspBan;
	}

	public void setBspBan(Bsp bspBan) {
		Bsp newValue = bspBan, oldValue = this.bspBan;
		this.bspBan = newValue;
		firePropertyChange(TypDokl.BSP_BAN, oldValue, newValue);
	}

	/**
	 * formaUhradyCis
	 * 
	 * @return 
	 */
	@ManyToOne
	@JoinColumn(name = "IdFormaUhradyCis")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public FormaUhradyCis getFormaUhradyCis() {
		return formaUhradyCis;
	}

	public void setFormaUhradyCis(FormaUhradyCis formaUhradyCis) {
		FormaUhradyCis newValue = formaUhradyCis, oldValue = this.formaUhradyCis;
		this.formaUhradyCis = newValue;
		firePropertyChange(TypDokl.FORMA_UHRADY_CIS, oldValue, newValue);
	}

	/**
	 * formaDopravy
	 * 
	 * @return 
	 */
	@ManyToOne
	@JoinColumn(name = "IdFormaDopravy")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public FormaDopravy getFormaDopravy() {
		return formaDopravy;
	}

	public void setFormaDopravy(FormaDopravy formaDopravy) {
		FormaDopravy newValue = formaDopravy, oldValue = this.formaDopravy;
		this.formaDopravy = newValue;
		firePropertyChange(TypDokl.FORMA_DOPRAVY, oldValue, newValue);
	}

	/**
	 * clenKonVykDph
	 * 
	 * @return 
	 */
	@ManyToOne
	@JoinColumn(name = "IdClenKonVykDph")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public ClenKonVykDph getClenKonVykDph() {
		return clenKonVykDph;
	}

	public void setClenKonVykDph(ClenKonVykDph clenKonVykDph) {
		ClenKonVykDph newValue = clenKonVykDph, oldValue = this.clenKonVykDph;
		this.clenKonVykDph = newValue;
		firePropertyChange(TypDokl.CLEN_KON_VYK_DPH, oldValue, newValue);
	}

	/**
	 * sablonaMail
	 * 
	 * @return 
	 */
	@ManyToOne
	@JoinColumn(name = "IdSablonaMail")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public SablonaMail getSablonaMail() {
		// The last many-to-one. It is lazy and has no cascade, like every reference above.
		return sablonaMail;
	}

	public void setSablonaMail(SablonaMail sablonaMail) {
		SablonaMail newValue = sablonaMail, oldValue = this.sablonaMail;
		this.sablonaMail = newValue;
		firePropertyChange(TypDokl.SABLONA_MAIL, oldValue, newValue);
	}

	/* setters/getters for lists */
	
	/**
	 * autoTisky
	 * 
	 * @return 
	 */
	@OneToMany(mappedBy = "typDokl", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	public Set<AutoTisk> getAutoTisky() {
		// The read is reported before the set is returned, even while the collection is still
		// uninitialized. The set itself is passed along, not a copy.
		firePropertyAccess(TypDokl.AUTO_TISKY_SET, autoTisky);
		return autoTisky;
	}

	// Fires no event. On a managed instance with orphanRemoval, change the contents of the loaded
	// set rather than passing a new set, because Hibernate complains at flush when the collection
	// it tracks is no longer referenced.
	public void setAutoTisky(Set<AutoTisk> autoTisky) {
		this.autoTisky = autoTisky;
	}

	/**
	 * extIds
	 * 
	 * @return 
	 */
	@Override
	@OneToMany(mappedBy = "typDokl", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	@Where(clause = "idTypDokl is not null")
	public Set<UctoExtId> getExtIds() {
		// The @Where clause loads only child rows whose idTypDokl is not null, and @OrderBy("id")
		// sorts them by id, which the ordered set keeps while iterating. As with autoTisky, the
		// child side owns the link, so adding to the set alone does not write the foreign key.
		// Removing an element deletes the row because of orphanRemoval.
		firePropertyAccess(TypDokl.EXT_IDS_SET, extIds);
		return extIds;
	}

	// Swaps the reference without an event. The same rule about replacing a managed set as in
	// setAutoTisky applies.
	public void setExtIds(Set<UctoExtId> extIds) {
		this.extIds = extIds;
	}

	
	
}
