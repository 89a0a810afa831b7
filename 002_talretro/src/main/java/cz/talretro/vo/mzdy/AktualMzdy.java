/*
 * JPA entity holding one stored row of numeric amounts for an osoba, identified by idAktualMzdy
 * and carrying rok, mesic, two Calendar values and lazy links to OsobaHlav, Osoba, SkupOsob,
 * Stredisko, Adresar and PracPomHlav. Because @Id sits on a getter, the provider reads and writes
 * state through the getter and setter pairs, so each pair not marked @Transient is persisted. The
 * public string constants repeat the property names and feed most @Column annotations, giving one
 * spelling for a column and for outside code that refers to a property by name. The email methods
 * all start from the linked osoba: getEmailForSending delegates to MzdyMailUtil, and getEmails
 * wraps that single result in a list. No method here computes one amount from another; every
 * double is stored and returned exactly as set.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.service.mail.MzdyMailUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.Strediskable;
import cz.talretro.vo.WSEmailable;
import cz.talretro.vo.WSPasswordable;
import cz.talretro.vo.WSReportable;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.vyk.AbstractVykaz;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Transient;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@Entity
public class AktualMzdy extends AbstractVykaz implements Serializable, Strediskable, WSEmailable, WSPasswordable, WSReportable {
	public static final boolean CACHEABLE = false;

	public static final String ID_AKTUAL_MZDY = "idAktualMzdy";
	public static final String ROK = "rok";
	public static final String MESIC = "mesic";
	public static final String DATUM = "datum";
	public static final String DATUM_VYPOCET = "datumVypocet";
	public static final String OSB_CIS = "osbCis";
	public static final String PASSWORD = "password";
	public static final String JMENO = "jmeno";
	public static final String OSOBA_HLAV = "osobaHlav";
	public static final String OSOBA = "osoba";
	public static final String SKUP_OSOB = "skupOsob";
	public static final String STREDISKO = "stredisko";
	public static final String ZDRAV_POJ = "zdravPoj";
	public static final String PRAC_POM = "pracPom";

	/**
	 * Backing fields for property access. The provider fills them through the setters, not by
	 * reading the fields directly.
	 */
	private long idAktualMzdy;
	private int rok;
	private int mesic;
	/**
	 * Both Calendar values are stored as given; nothing in this class relates datumVypocet to
	 * datum or to rok and mesic.
	 */
	private Calendar datumVypocet;
	private Calendar datum;
	private String osbCis;
	private String password;
	private String jmeno;
	/**
	 * All six associations are lazy, so after loading, these references may be uninitialised
	 * proxies until first touched inside an open persistence context.
	 */
	private OsobaHlav osobaHlav;
	private Osoba osoba;
	private SkupOsob skupOsob;
	private Stredisko stredisko;
	private Adresar zdravPoj;
	private PracPomHlav pracPom;

	@Override
	@Transient
	public int getId () {
		return (int)getIdAktualMzdy();
	}

	@Id
	@Column(name = ID_AKTUAL_MZDY)
	public long getIdAktualMzdy () {
		return idAktualMzdy;
	}
	public void setIdAktualMzdy (long idAktualMzdy) {
		this.idAktualMzdy = idAktualMzdy;
	}

	/**
	 * rok and mesic are plain ints with no range check in the setter. Any value, including 0 or
	 * negative, is stored and later printed by toString unchanged.
	 */
	@Column(name = ROK)
	public int getRok () {
		return rok;
	}
	public void setRok (int rok) {
		this.rok = rok;
	}

	@Column(name = MESIC)
	public int getMesic () {
		return mesic;
	}
	public void setMesic (int mesic) {
		this.mesic = mesic;
	}

	@Column(name = DATUM_VYPOCET)
	public Calendar getDatumVypocet () {
		return datumVypocet;
	}
	public void setDatumVypocet (Calendar datumVypocet) {
		this.datumVypocet = datumVypocet;
	}

	@Column(name = DATUM)
	public Calendar getDatum () {
		return datum;
	}
	public void setDatum (Calendar datum) {
		this.datum = datum;
	}

	@Column(name = OSB_CIS)
	public String getOsbCis () {
		return osbCis;
	}
	public void setOsbCis (String osbCis) {
		this.osbCis = osbCis;
	}

	/**
	 * jmeno and osbCis are columns of this row itself. Nothing here copies them from the linked
	 * osoba, so they keep whatever was set, even if the osoba changes later.
	 */
	@Column(name = JMENO)
	public String getJmeno () {
		return jmeno;
	}
	public void setJmeno (String jmeno) {
		this.jmeno = jmeno;
	}

	/**
	 * Loaded on demand. Code that touches osobaHlav on a detached instance depends on it having
	 * been loaded beforehand.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idOsobaHlav")
	public OsobaHlav getOsobaHlav () {
		return osobaHlav;
	}
	public void setOsobaHlav (OsobaHlav osobaHlav) {
		this.osobaHlav = osobaHlav;
	}

	/**
	 * getEmail and getEmailForSending both read this reference. On a detached instance whose osoba
	 * was never loaded, those methods depend on the proxy having been initialised earlier.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idOsoba")
	public Osoba getOsoba () {
		return osoba;
	}
	public void setOsoba (Osoba osoba) {
		this.osoba = osoba;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idSkupOsob")
	public SkupOsob getSkupOsob () {
		return skupOsob;
	}
	public void setSkupOsob (SkupOsob skupOsob) {
		this.skupOsob = skupOsob;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idStredisko")
	public Stredisko getStredisko () {
		return stredisko;
	}
	public void setStredisko (Stredisko stredisko) {
		this.stredisko = stredisko;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idZdravPoj")
	public Adresar getZdravPoj () {
		return zdravPoj;
	}
	public void setZdravPoj (Adresar zdravPoj) {
		this.zdravPoj = zdravPoj;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idPracPom")
	public PracPomHlav getPracPom () {
		return pracPom;
	}
	public void setPracPom (PracPomHlav pracPom) {
		this.pracPom = pracPom;
	}


	@Transient
	public String getEmail () {
		return osoba != null ? WSStringUtils.trimToNull(osoba.getEmail()) : null;
	}

	/**
	 * Passes the osoba straight to MzdyMailUtil without a null check, unlike getEmail. Handling a
	 * missing osoba is therefore left entirely to composeEmailForSending.
	 */
	@Transient
	public String getEmailForSending () {
		return MzdyMailUtil.composeEmailForSending(osoba);
	}

	/**
	 * Returns an empty string rather than null, so callers of this overridden method always
	 * receive a usable string with no added text.
	 */
	@Override
	@Transient
	public String getText4Email () {
		return "";
	}

	/**
	 * Wraps the single sending address in a list and drops null. If getEmailForSending returns
	 * null the result is an empty list; if it returns one string the list holds exactly that
	 * string. It never contains more than one element.
	 */
	@Override
	@Transient
	public List<String> getEmails () {
		return Stream.of(getEmailForSending())
				.filter(Objects::nonNull)
				.collect(Collectors.toList());
	}

	/**
	 * Second group of name constants, following the same property and column convention as the
	 * first. The three stravenka constants are the exception: their columns are given as literals
	 * further down.
	 */
	public static final String DOBA_FOND = "dobaFond";
	public static final String DOBA_NEODPR = "dobaNeodpr";
	public static final String DOBA_ODPR = "dobaOdpr";
	public static final String DOBA_ODPR_DNY = "dobaOdprDny";
	public static final String NEMOC = "nemoc";
	public static final String DOBA_DOVOL = "dobaDovol";
	public static final String DOBA_DOVOL_CASTKA = "dobaDovolCastka";
	public static final String DOVOL_VYBRANO = "dovolVybrano";
	public static final String DOVOL_ZBYVA = "dovolZbyva";
	public static final String DOVOL_ZBYVA_PO_KRACENI = "dovolZbyvaPoKraceni";
	public static final String DOBA_VOLNO_PLAC = "dobaVolnoPlac";
	public static final String DOBA_VOLNO_PLAC_CASTKA = "dobaVolnoPlacCastka";
	public static final String NEPRIT_CELK = "nepritCelk";
	public static final String PRESCAS_HODINY = "prescasHodiny";
	public static final String SVATEK_HODINY = "svatekHodiny";
	public static final String WEEKEND_HODINY = "weekendHodiny";
	public static final String MZDA_MESICNI = "mzdaMesicni";
	public static final String SVATEK_CASTKA = "svatekCastka";
	public static final String WEEKEND_CASTKA = "weekendCastka";
	public static final String PRESCAS_CASTKA = "prescasCastka";
	public static final String PRESCAS_PRIPL = "prescasPripl";
	public static final String NOCNI_PRIPL = "nocniPripl";
	public static final String SVATEK_NAHRADA = "svatekNahrada";
	public static final String SVATEK_NAHRADA_HODINY = "svatekNahradaHodiny";
	public static final String PREMIE_PROC = "premieProc";
	public static final String PREMIE_PEVNA = "premiePevna";
	public static final String PREMIE_PROC_UKAZ = "premieProcUkaz";
	public static final String PODIL_NA_ZISKU = "podilNaZisku";
	public static final String PRAC_PRAC_PRUM = "pracPracPrum";
	public static final String NEPENEZ_PRIJMY = "nepenezPrijmy";
	public static final String BEZNE_NAHRADY = "bezneNahrady";
	public static final String ODMENY = "odmeny";
	public static final String HRUBA_PRUMER = "hrubaPrumer";
	public static final String CISTA_MZDA = "cistaMzda";
	public static final String HRUBA_MZDA = "hrubaMzda";
	public static final String SUPERHRUBA_MZDA = "superhrubaMzda";
	public static final String MZDA_NAHRADA = "mzdaNahrada";
	public static final String PRISP_IZOLACKA = "prispIzolacka";
	public static final String SLEVA_SP_FIRMA = "slevaSpFirma";
	public static final String DAN = "dan";
	public static final String DAN_BONUS = "danBonus";
	public static final String DAN_SLEV_PRAC = "danSlevPrac";
	public static final String DAN_SLEV_SUM = "danSlevSum";
	public static final String DAN_ZAKL_SRAZ = "danZaklSraz";
	public static final String DAN_ZAKL_SRAZ_SUM = "danZaklSrazSum";
	public static final String DAN_ZAKL_SUM = "danZaklSum";
	public static final String DAN_ZALOHA = "danZaloha";
	public static final String DAN_SRAZKA = "danSrazka";
	public static final String DAN_REZIDENT = "danRezident";
	public static final String DAN_VYPOCET = "danVypocet";
	public static final String SLEVA_DETI = "slevaDeti";
	public static final String SOC_POJ_CELK = "socPojCelk";
	public static final String SOC_POJ_CELK_SNIZ = "socPojCelkSniz";
	public static final String SOC_POJ_ZAKL = "socPojZakl";
	public static final String SOC_POJ_ZAKL_SNIZ = "socPojZaklSniz";
	public static final String SOC_POJ_FIRMA = "socPojFirma";
	public static final String SOC_POJ_FIRMA_SNIZ = "socPojFirmaSniz";
	public static final String SOC_POJ_FIRMA_SNIZ_ZAP = "socPojFirmaSnizZap";
	public static final String SOC_POJ_PRAC = "socPojPrac";
	public static final String SOC_POJ_ZAKL_DP = "socPojZaklDp";
	public static final String SOC_POJ_CELK_DP = "socPojCelkDp";
	public static final String SOC_POJ_SLEVA = "socPojSleva";
	public static final String NAHRADA_NESCHOP = "nahradaNeschop";
	public static final String REFUND_NESCHOP = "refundNeschop";
	public static final String ZDRAV_POJ_CELK = "zdravPojCelk";
	public static final String ZDRAV_POJ_ZAKL = "zdravPojZakl";
	public static final String ZDRAV_POJ_FIRMA = "zdravPojFirma";
	public static final String ZDRAV_POJ_PRAC = "zdravPojPrac";
	public static final String SRAZKA_SPORENI = "srazkaSporeni";
	public static final String ZALOHA_RADNA = "zalohaRadna";
	public static final String DOBIRKA = "dobirka";
	public static final String ZALOHA_MIMORADNA = "zalohaMimoradna";
	public static final String SOC_POJ_CELK_SPADA = "socPojCelkSpada";
	public static final String PROSTREDI_PRIPL = "prostrediPripl";
	public static final String STRAVENKA_SRAZKA = "stravenkaSrazka";
	public static final String STRAVENKA_DO_LIM = "stravenkaDoLim";
	public static final String STRAVENKA_NAD_LIM = "stravenkaNadLim";

	/**
	 * Primitive doubles start at 0.0 on a new instance. An amount that was never set therefore
	 * reads the same as an amount that was set to zero.
	 */
	private double dobaFond, dobaNeodpr, dobaOdpr, dobaOdprDny, nemoc, dobaDovol, dobaDovolCastka, dovolVybrano, dovolZbyva,
		dovolZbyvaPoKraceni, dobaVolnoPlac, dobaVolnoPlacCastka, nepritCelk;
	private double prescasHodiny, svatekHodiny, weekendHodiny, mzdaMesicni, svatekCastka, weekendCastka, prescasCastka, prescasPripl,
		nocniPripl;
	private double svatekNahrada, svatekNahradaHodiny, premieProc, premiePevna, premieProcUkaz, podilNaZisku, pracPracPrum, nepenezPrijmy,
		bezneNahrady, odmeny, hrubaPrumer, cistaMzda, hrubaMzda, superhrubaMzda, mzdaNahrada, prispIzolacka, slevaSpFirma, dan, danBonus,
		danSlevPrac, danSlevSum, danZaklSraz, danZaklSrazSum, danZaklSum, danZaloha, danSrazka, danRezident, danVypocet, slevaDeti,
		socPojCelk, socPojCelkSniz, socPojZakl, socPojZaklSniz, socPojFirma, socPojFirmaSniz, socPojFirmaSnizZap, socPojPrac, socPojZaklDp,
		socPojCelkDp, socPojSleva, nahradaNeschop, refundNeschop, zdravPojCelk, zdravPojZakl, zdravPojFirma, zdravPojPrac, srazkaSporeni,
		zalohaRadna, dobirka, zalohaMimoradna, socPojCelkSpada, prostrediPripl, stravenkaSrazka, stravenkaDoLim, stravenkaNadLim;

	@Column(name = DOBA_FOND)
	public double getDobaFond () {
		return dobaFond;
	}
	public void setDobaFond (double dobaFond) {
		this.dobaFond = dobaFond;
	}

	@Column(name = DOBA_NEODPR)
	public double getDobaNeodpr () {
		return dobaNeodpr;
	}
	public void setDobaNeodpr (double dobaNeodpr) {
		this.dobaNeodpr = dobaNeodpr;
	}

	@Column(name = DOBA_ODPR)
	public double getDobaOdpr () {
		return dobaOdpr;
	}
	public void setDobaOdpr (double dobaOdpr) {
		this.dobaOdpr = dobaOdpr;
	}

	@Column(name = DOBA_ODPR_DNY)
	public double getDobaOdprDny () {
		return dobaOdprDny;
	}
	public void setDobaOdprDny (double dobaOdprDny) {
		this.dobaOdprDny = dobaOdprDny;
	}

	@Column(name = NEMOC)
	public double getNemoc () {
		return nemoc;
	}
	public void setNemoc (double nemoc) {
		this.nemoc = nemoc;
	}

	@Column(name = DOBA_DOVOL)
	public double getDobaDovol () {
		return dobaDovol;
	}
	public void setDobaDovol (double dobaDovol) {
		this.dobaDovol = dobaDovol;
	}

	@Column(name = DOBA_DOVOL_CASTKA)
	public double getDobaDovolCastka () {
		return dobaDovolCastka;
	}
	public void setDobaDovolCastka (double dobaDovolCastka) {
		this.dobaDovolCastka = dobaDovolCastka;
	}

	@Column(name = DOVOL_VYBRANO)
	public double getDovolVybrano () {
		return dovolVybrano;
	}
	public void setDovolVybrano (double dovolVybrano) {
		this.dovolVybrano = dovolVybrano;
	}

	@Column(name = DOVOL_ZBYVA)
	public double getDovolZbyva () {
		return dovolZbyva;
	}
	public void setDovolZbyva (double dovolZbyva) {
		this.dovolZbyva = dovolZbyva;
	}

	@Column(name = DOVOL_ZBYVA_PO_KRACENI)
	public double getDovolZbyvaPoKraceni () {
		return dovolZbyvaPoKraceni;
	}
	public void setDovolZbyvaPoKraceni (double dovolZbyvaPoKraceni) {
		this.dovolZbyvaPoKraceni = dovolZbyvaPoKraceni;
	}

	public double getDobaVolnoPlac () {
		return dobaVolnoPlac;
	}
	public void setDobaVolnoPlac (double dobaVolnoPlac) {
		this.dobaVolnoPlac = dobaVolnoPlac;
	}

	/**
	 * Same default mapping: the column is dobaVolnoPlacCastka, equal to DOBA_VOLNO_PLAC_CASTKA.
	 */
	public double getDobaVolnoPlacCastka () {
		return dobaVolnoPlacCastka;
	}
	public void setDobaVolnoPlacCastka (double dobaVolnoPlacCastka) {
		this.dobaVolnoPlacCastka = dobaVolnoPlacCastka;
	}

	/**
	 * nepritCelk is stored independently. Nothing here sums it from dobaNeodpr, dobaOdpr, nemoc or
	 * dobaDovol, so any relation between them must be kept by the code that fills the row.
	 */
	@Column(name = NEPRIT_CELK)
	public double getNepritCelk () {
		return nepritCelk;
	}
	public void setNepritCelk (double nepritCelk) {
		this.nepritCelk = nepritCelk;
	}

	@Column(name = PRESCAS_HODINY)
	public double getPrescasHodiny () {
		return prescasHodiny;
	}
	public void setPrescasHodiny (double prescasHodiny) {
		this.prescasHodiny = prescasHodiny;
	}

	@Column(name = SVATEK_HODINY)
	public double getSvatekHodiny () {
		return svatekHodiny;
	}
	public void setSvatekHodiny (double svatekHodiny) {
		this.svatekHodiny = svatekHodiny;
	}

	@Column(name = WEEKEND_HODINY)
	public double getWeekendHodiny () {
		return weekendHodiny;
	}
	public void setWeekendHodiny (double weekendHodiny) {
		this.weekendHodiny = weekendHodiny;
	}

	/**
	 * Each amount from here on is stored as given and read back unchanged; this entity applies no
	 * rounding or scaling.
	 */
	@Column(name = MZDA_MESICNI)
	public double getMzdaMesicni () {
		return mzdaMesicni;
	}
	public void setMzdaMesicni (double mzdaMesicni) {
		this.mzdaMesicni = mzdaMesicni;
	}

	@Column(name = SVATEK_CASTKA)
	public double getSvatekCastka () {
		return svatekCastka;
	}
	public void setSvatekCastka (double svatekCastka) {
		this.svatekCastka = svatekCastka;
	}

	@Column(name = WEEKEND_CASTKA)
	public double getWeekendCastka () {
		return weekendCastka;
	}
	public void setWeekendCastka (double weekendCastka) {
		this.weekendCastka = weekendCastka;
	}

	@Column(name = PRESCAS_CASTKA)
	public double getPrescasCastka () {
		return prescasCastka;
	}
	public void setPrescasCastka (double prescasCastka) {
		this.prescasCastka = prescasCastka;
	}

	@Column(name = PRESCAS_PRIPL)
	public double getPrescasPripl () {
		return prescasPripl;
	}
	public void setPrescasPripl (double prescasPripl) {
		this.prescasPripl = prescasPripl;
	}

	@Column(name = NOCNI_PRIPL)
	public double getNocniPripl () {
		return nocniPripl;
	}
	public void setNocniPripl (double nocniPripl) {
		this.nocniPripl = nocniPripl;
	}

	@Column(name = SVATEK_NAHRADA)
	public double getSvatekNahrada () {
		return svatekNahrada;
	}
	public void setSvatekNahrada (double svatekNahrada) {
		this.svatekNahrada = svatekNahrada;
	}

	@Column(name = SVATEK_NAHRADA_HODINY)
	public double getSvatekNahradaHodiny () {
		return svatekNahradaHodiny;
	}
	public void setSvatekNahradaHodiny (double svatekNahradaHodiny) {
		this.svatekNahradaHodiny = svatekNahradaHodiny;
	}

	@Column(name = PREMIE_PROC)
	public double getPremieProc () {
		return premieProc;
	}
	public void setPremieProc (double premieProc) {
		this.premieProc = premieProc;
	}

	@Column(name = PREMIE_PEVNA)
	public double getPremiePevna () {
		return premiePevna;
	}
	public void setPremiePevna (double premiePevna) {
		this.premiePevna = premiePevna;
	}

	@Column(name = PREMIE_PROC_UKAZ)
	public double getPremieProcUkaz () {
		return premieProcUkaz;
	}
	public void setPremieProcUkaz (double premieProcUkaz) {
		this.premieProcUkaz = premieProcUkaz;
	}

	@Column(name = PODIL_NA_ZISKU)
	public double getPodilNaZisku () {
		return podilNaZisku;
	}
	public void setPodilNaZisku (double podilNaZisku) {
		this.podilNaZisku = podilNaZisku;
	}

	@Column(name = PRAC_PRAC_PRUM)
	public double getPracPracPrum () {
		return pracPracPrum;
	}
	public void setPracPracPrum (double pracPracPrum) {
		this.pracPracPrum = pracPracPrum;
	}

	@Column(name = NEPENEZ_PRIJMY)
	public double getNepenezPrijmy () {
		return nepenezPrijmy;
	}
	public void setNepenezPrijmy (double nepenezPrijmy) {
		this.nepenezPrijmy = nepenezPrijmy;
	}

	@Column(name = BEZNE_NAHRADY)
	public double getBezneNahrady () {
		return bezneNahrady;
	}
	public void setBezneNahrady (double bezneNahrady) {
		this.bezneNahrady = bezneNahrady;
	}

	@Column(name = ODMENY)
	public double getOdmeny () {
		return odmeny;
	}
	public void setOdmeny (double odmeny) {
		this.odmeny = odmeny;
	}

	@Column(name = HRUBA_PRUMER)
	public double getHrubaPrumer () {
		return hrubaPrumer;
	}
	public void setHrubaPrumer (double hrubaPrumer) {
		this.hrubaPrumer = hrubaPrumer;
	}

	/**
	 * cistaMzda, hrubaMzda and superhrubaMzda are three separate columns. Nothing here derives one
	 * from another, so keeping them consistent is the job of the code that sets them.
	 */
	@Column(name = CISTA_MZDA)
	public double getCistaMzda () {
		return cistaMzda;
	}
	public void setCistaMzda (double cistaMzda) {
		this.cistaMzda = cistaMzda;
	}

	@Column(name = HRUBA_MZDA)
	public double getHrubaMzda () {
		return hrubaMzda;
	}
	public void setHrubaMzda (double hrubaMzda) {
		this.hrubaMzda = hrubaMzda;
	}

	@Column(name = SUPERHRUBA_MZDA)
	public double getSuperhrubaMzda () {
		return superhrubaMzda;
	}
	public void setSuperhrubaMzda (double superhrubaMzda) {
		this.superhrubaMzda = superhrubaMzda;
	}

	@Column(name = MZDA_NAHRADA)
	public double getMzdaNahrada () {
		return mzdaNahrada;
	}
	public void setMzdaNahrada (double mzdaNahrada) {
		this.mzdaNahrada = mzdaNahrada;
	}

	public double getPrispIzolacka () {
		return prispIzolacka;
	}
	public void setPrispIzolacka (double prispIzolacka) {
		this.prispIzolacka = prispIzolacka;
	}

	@Column(name = SLEVA_SP_FIRMA)
	public double getSlevaSpFirma () {
		return slevaSpFirma;
	}
	public void setSlevaSpFirma (double slevaSpFirma) {
		this.slevaSpFirma = slevaSpFirma;
	}

	/**
	 * The tax-related values from here down are plain stored columns. None of these setters
	 * recompute dan from danZaloha, danSlevSum or slevaDeti.
	 */
	@Column(name = DAN)
	public double getDan () {
		return dan;
	}
	public void setDan (double dan) {
		this.dan = dan;
	}

	@Column(name = DAN_BONUS)
	public double getDanBonus () {
		return danBonus;
	}
	public void setDanBonus (double danBonus) {
		this.danBonus = danBonus;
	}

	@Column(name = DAN_SLEV_PRAC)
	public double getDanSlevPrac () {
		return danSlevPrac;
	}
	public void setDanSlevPrac (double danSlevPrac) {
		this.danSlevPrac = danSlevPrac;
	}

	@Column(name = DAN_SLEV_SUM)
	public double getDanSlevSum () {
		return danSlevSum;
	}
	public void setDanSlevSum (double danSlevSum) {
		this.danSlevSum = danSlevSum;
	}

	@Column(name = DAN_ZAKL_SRAZ)
	public double getDanZaklSraz () {
		return danZaklSraz;
	}
	public void setDanZaklSraz (double danZaklSraz) {
		this.danZaklSraz = danZaklSraz;
	}

	@Column(name = DAN_ZAKL_SRAZ_SUM)
	public double getDanZaklSrazSum () {
		return danZaklSrazSum;
	}
	public void setDanZaklSrazSum (double danZaklSrazSum) {
		this.danZaklSrazSum = danZaklSrazSum;
	}

	@Column(name = DAN_ZAKL_SUM)
	public double getDanZaklSum () {
		return danZaklSum;
	}
	public void setDanZaklSum (double danZaklSum) {
		this.danZaklSum = danZaklSum;
	}

	@Column(name = DAN_ZALOHA)
	public double getDanZaloha () {
		return danZaloha;
	}
	public void setDanZaloha (double danZaloha) {
		this.danZaloha = danZaloha;
	}

	@Column(name = DAN_SRAZKA)
	public double getDanSrazka () {
		return danSrazka;
	}
	public void setDanSrazka (double danSrazka) {
		this.danSrazka = danSrazka;
	}

	@Column(name = DAN_REZIDENT)
	public double getDanRezident () {
		return danRezident;
	}
	public void setDanRezident (double danRezident) {
		this.danRezident = danRezident;
	}

	@Column(name = DAN_VYPOCET)
	public double getDanVypocet () {
		return danVypocet;
	}
	public void setDanVypocet (double danVypocet) {
		this.danVypocet = danVypocet;
	}

	@Column(name = SLEVA_DETI)
	public double getSlevaDeti () {
		return slevaDeti;
	}
	public void setSlevaDeti (double slevaDeti) {
		this.slevaDeti = slevaDeti;
	}

	/**
	 * The socPoj and zdravPoj groups follow the same pattern. For example, socPojCelk is not
	 * recomputed from socPojFirma plus socPojPrac when either of them changes.
	 */
	@Column(name = SOC_POJ_CELK)
	public double getSocPojCelk () {
		return socPojCelk;
	}
	public void setSocPojCelk (double socPojCelk) {
		this.socPojCelk = socPojCelk;
	}

	@Column(name = SOC_POJ_CELK_SNIZ)
	public double getSocPojCelkSniz () {
		return socPojCelkSniz;
	}
	public void setSocPojCelkSniz (double socPojCelkSniz) {
		this.socPojCelkSniz = socPojCelkSniz;
	}

	@Column(name = SOC_POJ_ZAKL)
	public double getSocPojZakl () {
		return socPojZakl;
	}
	public void setSocPojZakl (double socPojZakl) {
		this.socPojZakl = socPojZakl;
	}

	@Column(name = SOC_POJ_ZAKL_SNIZ)
	public double getSocPojZaklSniz () {
		return socPojZaklSniz;
	}
	public void setSocPojZaklSniz (double socPojZaklSniz) {
		this.socPojZaklSniz = socPojZaklSniz;
	}

	@Column(name = SOC_POJ_FIRMA)
	public double getSocPojFirma () {
		return socPojFirma;
	}
	public void setSocPojFirma (double socPojFirma) {
		this.socPojFirma = socPojFirma;
	}

	@Column(name = SOC_POJ_FIRMA_SNIZ)
	public double getSocPojFirmaSniz () {
		return socPojFirmaSniz;
	}
	public void setSocPojFirmaSniz (double socPojFirmaSniz) {
		this.socPojFirmaSniz = socPojFirmaSniz;
	}

	@Column(name = SOC_POJ_FIRMA_SNIZ_ZAP)
	public double getSocPojFirmaSnizZap () {
		return socPojFirmaSnizZap;
	}
	public void setSocPojFirmaSnizZap (double socPojFirmaSnizZap) {
		this.socPojFirmaSnizZap = socPojFirmaSnizZap;
	}

	@Column(name = SOC_POJ_PRAC)
	public double getSocPojPrac () {
		return socPojPrac;
	}
	public void setSocPojPrac (double socPojPrac) {
		this.socPojPrac = socPojPrac;
	}

	@Column(name = SOC_POJ_ZAKL_DP)
	public double getSocPojZaklDp () {
		return socPojZaklDp;
	}
	public void setSocPojZaklDp (double socPojZaklDp) {
		this.socPojZaklDp = socPojZaklDp;
	}

	@Column(name = SOC_POJ_CELK_DP)
	public double getSocPojCelkDp () {
		return socPojCelkDp;
	}
	public void setSocPojCelkDp (double socPojCelkDp) {
		this.socPojCelkDp = socPojCelkDp;
	}

	@Column(name = SOC_POJ_SLEVA)
	public double getSocPojSleva () {
		return socPojSleva;
	}
	public void setSocPojSleva (double socPojSleva) {
		this.socPojSleva = socPojSleva;
	}

	@Column(name = NAHRADA_NESCHOP)
	public double getNahradaNeschop () {
		return nahradaNeschop;
	}
	public void setNahradaNeschop (double nahradaNeschop) {
		this.nahradaNeschop = nahradaNeschop;
	}

	@Column(name = REFUND_NESCHOP)
	public double getRefundNeschop () {
		return refundNeschop;
	}
	public void setRefundNeschop (double refundNeschop) {
		this.refundNeschop = refundNeschop;
	}

	@Column(name = ZDRAV_POJ_CELK)
	public double getZdravPojCelk () {
		return zdravPojCelk;
	}
	public void setZdravPojCelk (double zdravPojCelk) {
		this.zdravPojCelk = zdravPojCelk;
	}

	@Column(name = ZDRAV_POJ_ZAKL)
	public double getZdravPojZakl () {
		return zdravPojZakl;
	}
	public void setZdravPojZakl (double zdravPojZakl) {
		this.zdravPojZakl = zdravPojZakl;
	}

	@Column(name = ZDRAV_POJ_FIRMA)
	public double getZdravPojFirma () {
		return zdravPojFirma;
	}
	public void setZdravPojFirma (double zdravPojFirma) {
		this.zdravPojFirma = zdravPojFirma;
	}

	@Column(name = ZDRAV_POJ_PRAC)
	public double getZdravPojPrac () {
		return zdravPojPrac;
	}
	public void setZdravPojPrac (double zdravPojPrac) {
		this.zdravPojPrac = zdravPojPrac;
	}

	@Column(name = SRAZKA_SPORENI)
	public double getSrazkaSporeni () {
		return srazkaSporeni;
	}
	public void setSrazkaSporeni (double srazkaSporeni) {
		this.srazkaSporeni = srazkaSporeni;
	}

	@Column(name = ZALOHA_RADNA)
	public double getZalohaRadna () {
		return zalohaRadna;
	}
	public void setZalohaRadna (double zalohaRadna) {
		this.zalohaRadna = zalohaRadna;
	}

	@Column(name = DOBIRKA)
	public double getDobirka () {
		return dobirka;
	}
	public void setDobirka (double dobirka) {
		this.dobirka = dobirka;
	}

	@Column(name = ZALOHA_MIMORADNA)
	public double getZalohaMimoradna () {
		return zalohaMimoradna;
	}
	public void setZalohaMimoradna (double zalohaMimoradna) {
		this.zalohaMimoradna = zalohaMimoradna;
	}

	@Column(name = SOC_POJ_CELK_SPADA)
	public double getSocPojCelkSpada () {
		return socPojCelkSpada;
	}
	public void setSocPojCelkSpada (double socPojCelkSpada) {
		this.socPojCelkSpada = socPojCelkSpada;
	}

	@Column(name = PROSTREDI_PRIPL)
	public double getProstrediPripl () {
		return prostrediPripl;
	}
	public void setProstrediPripl (double prostrediPripl) {
		this.prostrediPripl = prostrediPripl;
	}

	/**
	 * The column name is the literal stravenkySrazka, while STRAVENKA_SRAZKA is stravenkaSrazka.
	 * The constant therefore matches only the property name, and it must not be used where the
	 * column name is meant.
	 */
	@Column(name = "stravenkySrazka")
	public double getStravenkaSrazka () {
		return stravenkaSrazka;
	}
	public void setStravenkaSrazka (double stravenkaSrazka) {
		this.stravenkaSrazka = stravenkaSrazka;
	}

	/**
	 * Same split as the previous column: the column is stravenkyDoLim, while STRAVENKA_DO_LIM
	 * holds the property name stravenkaDoLim.
	 */
	@Column(name = "stravenkyDoLim")
	public double getStravenkaDoLim () {
		return stravenkaDoLim;
	}
	public void setStravenkaDoLim (double stravenkaDoLim) {
		this.stravenkaDoLim = stravenkaDoLim;
	}

	/**
	 * Same split again: the column is stravenkyNadLim, while STRAVENKA_NAD_LIM holds the property
	 * name stravenkaNadLim.
	 */
	@Column(name = "stravenkyNadLim")
	public double getStravenkaNadLim () {
		return stravenkaNadLim;
	}
	public void setStravenkaNadLim (double stravenkaNadLim) {
		this.stravenkaNadLim = stravenkaNadLim;
	}

	/**
	 * Two more constant and property pairs, declared after the main blocks but mapped the same
	 * way, with the constant used as the column name.
	 */
	public static final String DUCHOD_SPOR = "duchodSpor";
	public static final String ZAKLAD_DANE_NEZAOKR = "zakladDaneNezaokr";
	private double duchodSpor, zakladDaneNezaokr;

	@Column(name = DUCHOD_SPOR)
	public double getDuchodSpor () {
		return duchodSpor;
	}
	public void setDuchodSpor (double duchodSpor) {
		this.duchodSpor = duchodSpor;
	}

	@Column(name = ZAKLAD_DANE_NEZAOKR)
	public double getZakladDaneNezaokr () {
		return zakladDaneNezaokr;
	}
	public void setZakladDaneNezaokr (double zakladDaneNezaokr) {
		this.zakladDaneNezaokr = zakladDaneNezaokr;
	}

	/**
	 * Whatever string setPassword receives is stored in this column and returned unchanged. This
	 * class applies no transformation to it.
	 */
	@Column(name = PASSWORD)
	public String getPassword () {
		return password;
	}
	public void setPassword (String password) {
		this.password = password;
	}

	/**
	 * Builds a text key from osbCis, after WSFormatUtil replaces characters with '_', followed by
	 * rok and mesic joined by '-'. The ints are appended without padding, so mesic 3 ends in -3
	 * and mesic 11 in -11. Sorting these keys as text therefore puts 11 before 3.
	 */
	@Override
	public String toString () {
		return WSFormatUtil.replaceNonLetterOrDigitsCharsWithChar(getOsbCis(), '_') + "-" + getRok() + "-" + getMesic();
	}

}
