/*
 * A Jakarta Persistence entity holding one row of dates, paired amounts, string codes, flags and
 * lazily loaded links to other entities. All mapping annotations sit on the getters, so the
 * provider reads and writes state through each getter/setter pair rather than through the fields.
 * The string constants repeat the property names so that callers can name properties in queries or
 * criteria without string literals scattered through the code. The class only stores values: it
 * computes nothing, validates nothing, and no setter depends on another having been called first.
 */
package cz.talretro.vo.vyk;

import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import java.io.Serializable;
import java.util.GregorianCalendar;

/**
 * The entity keeps one field per mapped column, which trips the PMD field-count rule; splitting
 * fields out would change the mapping, so the warning is suppressed instead.
 */
@SuppressWarnings("PMD.TooManyFields")
@Entity
public class PodkladyDph extends AbstractDoklVykazAPI implements Serializable
{
	public static final boolean CACHEABLE = false;

	/**
	 * Each constant equals a Java property name (the getter name without get or is, first letter
	 * lowered), not the column name; for example ZKL_MD_UCET is "zklMdUcet" while its join column
	 * is "idZklMDUcet". Renaming a getter without renaming its constant breaks every lookup that
	 * uses the constant.
	 */
	public static final String CLEN_DPH = "clenDph";
	public static final String CLEN_KON_VYK_DPH = "clenKonVykDph";
	public static final String ZKL_DAL_UCET = "zklDalUcet";
	public static final String DPH_DAL_UCET = "dphDalUcet";
	public static final String DAT_SPLAT = "datSplat";
	public static final String DAT_UHR = "datUhr";
	public static final String DAT_VYST = "datVyst";
	public static final String DAT_UCTO = "datUcto";
	public static final String DOKLAD = "doklad";
	public static final String DUZP_PUV = "duzpPuv";
	public static final String DUZP_UCTO = "duzpUcto";
	public static final String FIRMA = "firma";
	public static final String KURZ = "kurz";
	public static final String ZKL_MD_UCET = "zklMdUcet";
	public static final String DPH_MD_UCET = "dphMdUcet";
	public static final String MENA = "mena";
	public static final String MODUL_K = "modulK";
	public static final String NAZ_FIRMY = "nazFirmy";
	public static final String POPIS = "popis";
	public static final String ZUCTOVANO = "zuctovano";
	public static final String JE_DPH = "jeDph";
	public static final String ZAKAZKA = "zakazka";
	public static final String VAR_SYM = "varSym";
	public static final String TYP_SZB_DPH_K = "typSzbDphK";
	public static final String SZB_DPH = "szbDph";
	public static final String SUM_ZKL_TUZ = "sumZklTuz";
	public static final String SUM_DPH_TUZ = "sumDphTuz";
	public static final String SUM_ZKL_MEN = "sumZklMen";
	public static final String SUM_DPH_MEN = "sumDphMen";
	public static final String STREDISKO = "stredisko";
	public static final String STAV_UZIV_K = "stavUzivK";
	public static final String STAV_ODPOCET_K = "stavOdpocetK";
	public static final String STAT_DPH = "statDph";
	public static final String TYP_PLNENI_K = "typPlneniK";
	public static final String TYP_UC_OP = "typUcOp";
	public static final String DIC = "dic";
	public static final String VAT_ID = "vatId";
	public static final String CIS_DOSLE = "cisDosle";

	/**
	 * These name the boxed Integer month and year properties, which can hold null.
	 */
	public static final String MESIC_UCTO = "mesicUcto";
	public static final String ROK_UCTO = "rokUcto";
	public static final String MESIC_DUZP = "mesicDuzp";
	public static final String ROK_DUZP = "rokDuzp";

	/**
	 * These name the stored vyp* columns, which this class treats as ordinary values like any
	 * other column.
	 */
	public static final String DAN_EVID_K = "danEvidK";
	public static final String VYP_SUM_DPH_TUZ = "vypSumDphTuz";
	public static final String VYP_SUM_DPH_MEN = "vypSumDphMen";
	public static final String VYP_SZB_DPH = "vypSzbDph";
	public static final String VYP_ROZDIL_DPH_TUZ = "vypRozdilDphTuz";
	public static final String VYP_ROZDIL_DPH_MEN = "vypRozdilDphMen";
	public static final String VYP_ROZDIL_SZB_DPH = "vypRozdilSzbDph";

	/**
	 * The id is a boxed Long, so it stays null until a value is set; the getter hides that by
	 * reporting 0.
	 */
	private Long idPodkladyDph;
	private String modulK;
	private GregorianCalendar datVyst;
	private Ucet zklMdUcet;
	private Ucet dphMdUcet;
	private Ucet zklDalUcet;
	private Ucet dphDalUcet;
	/**
	 * Amounts are primitive doubles, so an entity built in code starts with 0.0 rather than null,
	 * and a zero amount cannot be told apart from one never set.
	 */
	private double sumZklTuz;
	private double sumZklMen;
	private double sumDphTuz;
	private double sumDphMen;
	private Mena mena;
	private double kurz;
	private String doklad;
	private String varSym;
	private String popis;
	private Stredisko stredisko;
	private Zakazka zakazka;
	private String nazFirmy;
	private GregorianCalendar datSplat;
	private GregorianCalendar duzpPuv;
	private GregorianCalendar duzpUcto;

	private GregorianCalendar datUhr;
	private GregorianCalendar datUcto;
	private String stavUhrK;
	private String stavOdpocetK;
	private String stavUzivK;
	private Stat statDph;
	private String typSzbDphK;
	private double szbDph;
	private ClenDph clenDph;
	private ClenKonVykDph clenKonVykDph;
	private Adresar firma;
	/**
	 * Both flags start as false on a new instance.
	 */
	private boolean zuctovano;
	private boolean jeDph;
	private String typPlneniK;
	private TypUcOp typUcOp;
	private String dic;
	private String vatId;
	private String cisDosle;
	/**
	 * Boxed Integers, unlike the doubles above, keep null distinct from 0.
	 */
	private Integer mesicUcto;
	private Integer rokUcto;
	private Integer mesicDuzp;
	private Integer rokDuzp;
	private double vypSumDphTuz;
	private double vypSumDphMen;
	private double vypSzbDph;
	private double vypRozdilDphTuz;
	private double vypRozdilDphMen;
	private double vypRozdilSzbDph;
	private String danEvidK;

	@Id
	@Column(name = "idPodkladyDph")
	public long getIdPodkladyDph()
	{
		return idPodkladyDph == null ? 0L : idPodkladyDph;
	}

	/**
	 * The primitive parameter is autoboxed, so once this setter runs the id field can no longer be
	 * null.
	 */
	public void setIdPodkladyDph(final long idPodkladyDph)
	{
		this.idPodkladyDph = idPodkladyDph;
	}

	/**
	 * Column names are given explicitly and differ from the property names in case, e.g. "ModulK"
	 * for modulK; a schema change must edit these strings, not the field names.
	 */
	@Column(name = "ModulK")
	public String getModulK()
	{
		return modulK;
	}

	public void setModulK(final String modulK)
	{
		this.modulK = modulK;
	}

	/**
	 * Date properties are carried as GregorianCalendar objects; the getter returns the stored
	 * instance, so a caller that changes it changes this entity's state.
	 */
	@Column(name = "DatVyst")
	public GregorianCalendar getDatVyst()
	{
		return datVyst;
	}

	public void setDatVyst(final GregorianCalendar datVyst)
	{
		this.datVyst = datVyst;
	}

	@Column(name = "DatUcto")
	public GregorianCalendar getDatUcto()
	{
		return datUcto;
	}

	public void setDatUcto(final GregorianCalendar datUcto)
	{
		this.datUcto = datUcto;
	}

	/**
	 * With lazy fetching the getter may return a proxy whose data is loaded on first use, so read
	 * it while the persistence context is still open.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idZklMDUcet")
	public Ucet getZklMdUcet()
	{
		return zklMdUcet;
	}

	public void setZklMdUcet(final Ucet zklMdUcet)
	{
		this.zklMdUcet = zklMdUcet;
	}

	/**
	 * The four account links differ in join column only: base or tax side, each with MD or DAL;
	 * the column strings use upper-case MD/DAL while the properties use Md/Dal.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idZklDALUcet")
	public Ucet getZklDalUcet()
	{
		return zklDalUcet;
	}

	public void setZklDalUcet(final Ucet zklDalUcet)
	{
		this.zklDalUcet = zklDalUcet;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idDphMDUcet")
	public Ucet getDphMdUcet()
	{
		return dphMdUcet;
	}

	public void setDphMdUcet(final Ucet dphMdUcet)
	{
		this.dphMdUcet = dphMdUcet;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idDphDALUcet")
	public Ucet getDphDalUcet()
	{
		return dphDalUcet;
	}

	public void setDphDalUcet(final Ucet dphDalUcet)
	{
		this.dphDalUcet = dphDalUcet;
	}

	/**
	 * Each amount exists in a Tuz and a Men form; this class neither derives one from the other
	 * nor checks that they agree, so whoever sets one must set its partner.
	 */
	@Column(name = "SumZklTuz")
	public double getSumZklTuz()
	{
		return sumZklTuz;
	}

	public void setSumZklTuz(final double sumZklTuz)
	{
		this.sumZklTuz = sumZklTuz;
	}

	@Column(name = "SumZklMen")
	public double getSumZklMen()
	{
		return sumZklMen;
	}

	public void setSumZklMen(final double sumZklMen)
	{
		this.sumZklMen = sumZklMen;
	}

	@Column(name = "SumDphTuz")
	public double getSumDphTuz()
	{
		return sumDphTuz;
	}

	public void setSumDphTuz(final double sumDphTuz)
	{
		this.sumDphTuz = sumDphTuz;
	}

	@Column(name = "SumDphMen")
	public double getSumDphMen()
	{
		return sumDphMen;
	}

	public void setSumDphMen(final double sumDphMen)
	{
		this.sumDphMen = sumDphMen;
	}

	/**
	 * Lazy like the other associations; a null here simply leaves the join column empty.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idMena")
	public Mena getMena()
	{
		return mena;
	}

	public void setMena(final Mena mena)
	{
		this.mena = mena;
	}

	/**
	 * Stored as given, with no range check; zero or negative values are accepted.
	 */
	@Column(name = "Kurz")
	public double getKurz()
	{
		return kurz;
	}

	public void setKurz(final double kurz)
	{
		this.kurz = kurz;
	}

	@Column(name = "Doklad")
	public String getDoklad()
	{
		return doklad;
	}

	public void setDoklad(final String doklad)
	{
		this.doklad = doklad;
	}

	@Column(name = "VarSym")
	public String getVarSym()
	{
		return varSym;
	}

	public void setVarSym(final String varSym)
	{
		this.varSym = varSym;
	}

	@Column(name = "Popis")
	public String getPopis()
	{
		return popis;
	}

	public void setPopis(final String popis)
	{
		this.popis = popis;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idStredisko")
	public Stredisko getStredisko()
	{
		return stredisko;
	}

	public void setStredisko(final Stredisko stredisko)
	{
		this.stredisko = stredisko;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idZakazka")
	public Zakazka getZakazka()
	{
		return zakazka;
	}

	public void setZakazka(final Zakazka zakazka)
	{
		this.zakazka = zakazka;
	}

	@Column(name = "NazFirmy")
	public String getNazFirmy()
	{
		return nazFirmy;
	}

	public void setNazFirmy(final String nazFirmy)
	{
		this.nazFirmy = nazFirmy;
	}

	@Column(name = "DatSplat")
	public GregorianCalendar getDatSplat()
	{
		return datSplat;
	}

	public void setDatSplat(final GregorianCalendar datSplat)
	{
		this.datSplat = datSplat;
	}

	@Column(name = "DuzpPuv")
	public GregorianCalendar getDuzpPuv()
	{
		return duzpPuv;
	}

	public void setDuzpPuv(final GregorianCalendar duzpPuv)
	{
		this.duzpPuv = duzpPuv;
	}

	@Column(name = "DuzpUcto")
	public GregorianCalendar getDuzpUcto()
	{
		return duzpUcto;
	}

	public void setDuzpUcto(final GregorianCalendar duzpUcto)
	{
		this.duzpUcto = duzpUcto;
	}

	@Column(name = "DatUhr")
	public GregorianCalendar getDatUhr()
	{
		return datUhr;
	}

	public void setDatUhr(final GregorianCalendar datUhr)
	{
		this.datUhr = datUhr;
	}

	/**
	 * Status and type codes are free strings here; any allowed set of values is enforced
	 * elsewhere, not by this class.
	 */
	@Column(name = "StavUhrK")
	public String getStavUhrK()
	{
		return stavUhrK;
	}

	public void setStavUhrK(final String stavUhrK)
	{
		this.stavUhrK = stavUhrK;
	}

	@Column(name = "StavOdpocetK")
	public String getStavOdpocetK()
	{
		return stavOdpocetK;
	}

	public void setStavOdpocetK(final String stavOdpocetK)
	{
		this.stavOdpocetK = stavOdpocetK;
	}

	@Column(name = "StavUzivK")
	public String getStavUzivK()
	{
		return stavUzivK;
	}

	public void setStavUzivK(final String stavUzivK)
	{
		this.stavUzivK = stavUzivK;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idStatDph")
	public Stat getStatDph()
	{
		return statDph;
	}

	public void setStatDph(final Stat statDph)
	{
		this.statDph = statDph;
	}

	/**
	 * The rate code and the numeric rate below are independent columns; setting one does not
	 * update the other.
	 */
	@Column(name = "TypSzbDphK")
	public String getTypSzbDphK()
	{
		return typSzbDphK;
	}

	public void setTypSzbDphK(final String typSzbDphK)
	{
		this.typSzbDphK = typSzbDphK;
	}

	@Column(name = "SzbDph")
	public double getSzbDph()
	{
		return szbDph;
	}

	public void setSzbDph(final double szbDph)
	{
		this.szbDph = szbDph;
	}

	/**
	 * Both classification links load lazily and may be null when a row has no matching reference.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idClenDph")
	public ClenDph getClenDph()
	{
		return clenDph;
	}

	public void setClenDph(final ClenDph clenDph)
	{
		this.clenDph = clenDph;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idClenKonVykDph")
	public ClenKonVykDph getClenKonVykDph()
	{
		return clenKonVykDph;
	}

	public void setClenKonVykDph(final ClenKonVykDph clenKonVykDph)
	{
		this.clenKonVykDph = clenKonVykDph;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idFirma")
	public Adresar getFirma()
	{
		return firma;
	}

	public void setFirma(final Adresar firma)
	{
		this.firma = firma;
	}

	/**
	 * For a boolean, the is-prefix getter defines the property name, so the name here is
	 * "zuctovano", matching the ZUCTOVANO constant.
	 */
	@Column(name = "Zuctovano")
	public boolean isZuctovano()
	{
		return zuctovano;
	}

	public void setZuctovano(final boolean zuctovano)
	{
		this.zuctovano = zuctovano;
	}

	@Column(name = "JeDph")
	public boolean isJeDph()
	{
		return jeDph;
	}

	public void setJeDph(final boolean jeDph)
	{
		this.jeDph = jeDph;
	}

	@Column(name = "TypPlneniK")
	public String getTypPlneniK()
	{
		return typPlneniK;
	}

	public void setTypPlneniK(final String typPlneniK)
	{
		this.typPlneniK = typPlneniK;
	}

	/**
	 * May return null; a caller that unboxes it into an int throws a NullPointerException for such
	 * rows.
	 */
	@Column(name = "MesicUcto")
	public Integer getMesicUcto()
	{
		return mesicUcto;
	}

	public void setMesicUcto(final Integer mesicUcto)
	{
		this.mesicUcto = mesicUcto;
	}

	@Column(name = "RokUcto")
	public Integer getRokUcto()
	{
		return rokUcto;
	}

	public void setRokUcto(final Integer rokUcto)
	{
		this.rokUcto = rokUcto;
	}

	@Column(name = "MesicDuzp")
	public Integer getMesicDuzp()
	{
		return mesicDuzp;
	}

	public void setMesicDuzp(final Integer mesicDuzp)
	{
		this.mesicDuzp = mesicDuzp;
	}

	@Column(name = "RokDuzp")
	public Integer getRokDuzp()
	{
		return rokDuzp;
	}

	public void setRokDuzp(final Integer rokDuzp)
	{
		this.rokDuzp = rokDuzp;
	}

	/**
	 * Loaded lazily like the other references, so it must be read inside an open persistence
	 * context.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idTypUcOp")
	public TypUcOp getTypUcOp()
	{
		return typUcOp;
	}

	public void setTypUcOp(final TypUcOp typUcOp)
	{
		this.typUcOp = typUcOp;
	}

	/**
	 * These three columns are named in lower case, unlike most columns in this entity.
	 */
	@Column(name = "dic")
	public String getDic()
	{
		return dic;
	}

	public void setDic(final String dic)
	{
		this.dic = dic;
	}

	@Column(name = "vatId")
	public String getVatId()
	{
		return vatId;
	}

	public void setVatId(final String vatId)
	{
		this.vatId = vatId;
	}

	@Column(name = "cisDosle")
	public String getCisDosle()
	{
		return cisDosle;
	}

	public void setCisDosle(final String cisDosle)
	{
		this.cisDosle = cisDosle;
	}

	/**
	 * A plain string code stored and returned unchanged.
	 */
	@Column(name = "DanEvidK")
	public String getDanEvidK()
	{
		return danEvidK;
	}

	public void setDanEvidK(final String danEvidK)
	{
		this.danEvidK = danEvidK;
	}

	/**
	 * The vyp* values are stored columns with ordinary setters; nothing here computes them from
	 * the sum or rate fields, so they match those fields only if the caller keeps them in step.
	 */
	@Column(name = "vypSumDphTuz")
	public double getVypSumDphTuz()
	{
		return vypSumDphTuz;
	}

	public void setVypSumDphTuz(final double vypSumDphTuz)
	{
		this.vypSumDphTuz = vypSumDphTuz;
	}

	@Column(name = "vypSumDphMen")
	public double getVypSumDphMen()
	{
		return vypSumDphMen;
	}

	public void setVypSumDphMen(final double vypSumDphMen)
	{
		this.vypSumDphMen = vypSumDphMen;
	}

	@Column(name = "vypSzbDph")
	public double getVypSzbDph()
	{
		return vypSzbDph;
	}

	public void setVypSzbDph(final double vypSzbDph)
	{
		this.vypSzbDph = vypSzbDph;
	}

	/**
	 * The difference values are stored as set, not recalculated on read, so changing a sum later
	 * leaves them stale until they are set again.
	 */
	@Column(name = "vypRozdilDphTuz")
	public double getVypRozdilDphTuz()
	{
		return vypRozdilDphTuz;
	}

	public void setVypRozdilDphTuz(final double vypRozdilDphTuz)
	{
		this.vypRozdilDphTuz = vypRozdilDphTuz;
	}

	@Column(name = "vypRozdilDphMen")
	public double getVypRozdilDphMen()
	{
		return vypRozdilDphMen;
	}

	public void setVypRozdilDphMen(final double vypRozdilDphMen)
	{
		this.vypRozdilDphMen = vypRozdilDphMen;
	}

	@Column(name = "vypRozdilSzbDph")
	public double getVypRozdilSzbDph()
	{
		return vypRozdilSzbDph;
	}

	public void setVypRozdilSzbDph(final double vypRozdilSzbDph)
	{
		this.vypRozdilSzbDph = vypRozdilSzbDph;
	}
}
