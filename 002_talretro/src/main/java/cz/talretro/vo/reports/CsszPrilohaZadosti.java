/*
 * Collects the values of one filled-in record as plain mutable properties that a caller sets one
 * by one and reads back through getters. Most methods only store or return a field. The logic sits
 * in a few places. getRokVerze turns the event month and the nempri25 flag into a form year, and
 * every isVzor and isVerze check reads that year. getDuvodVal reduces a dotted code to its
 * upper-cased tail for each code setter. setDuvodOsetrovani and nastavOsobaBlizka fill several
 * fields in one call. Two nested types carry a date pair and a monthly income row, and clone
 * yields a shallow copy.
 */
package cz.talretro.vo.reports;

import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.mzdy.Nepritomnost;
import cz.talretro.vo.mzdy.OsobaBlizka;
import cz.talretro.vo.mzdy.OsobaBlizkaHlav;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class CsszPrilohaZadosti implements Cloneable {
	
	/**
	 * Public string keys whose values spell the constant names in camel case, so NASTUP_DO_ZAM
	 * holds nastupDoZam; changing a value changes the key that every user of the constant sees.
	 */
	public static final String NASTUP_DO_ZAM = "nastupDoZam";
	public static final String DRUH_CINNOSTI = "druhCinnosti";
	public static final String ROZHODNE_OBDOBI_OD = "rozhodneObdobiOd";
	public static final String ROZHODNE_OBDOBI_DO = "rozhodneObdobiDo";
	public static final String DRUH_DUCHODU = "druhDuchodu";
	public static final String ZAMESTNANEC = "zamestnanec";
	public static final String DITE = "dite";
	public static final String OSETROVANA_OSOBA = "osetrovanaOsoba";
	public static final String NASTAVENI = "nastaveni";
	public static final String KONTAKTNI_PRACOVNIK = "kontaktniPracovnik";

	/**
	 * Boundaries for getRokVerze, each at midnight on the first of its month in the JVM default
	 * time zone; GregorianCalendar months count from zero, which is why Calendar.JANUARY and the
	 * other month constants are used. Dates are compared with before, so a date exactly on a
	 * boundary already falls in the later range.
	 */
	private static final Calendar CAL_2011_01 = new GregorianCalendar(2011, Calendar.JANUARY, 1);
	private static final Calendar CAL_2015_01 = new GregorianCalendar(2015, Calendar.JANUARY, 1);
	private static final Calendar CAL_2016_07 = new GregorianCalendar(2016, Calendar.JULY, 1);
	private static final Calendar CAL_2018_02 = new GregorianCalendar(2018, Calendar.FEBRUARY, 1);
	private static final Calendar CAL_2018_06 = new GregorianCalendar(2018, Calendar.JUNE, 1);
	private static final Calendar CAL_2020_01 = new GregorianCalendar(2020, Calendar.JANUARY, 1);
	private static final Calendar CAL_2025_01 = new GregorianCalendar(2025, Calendar.JANUARY, 1);

	/**
	 * Event month that drives getRokVerze. It must be set before any isVzor or isVerze method is
	 * called, because getRokVerze calls before on it and a null value throws NullPointerException.
	 */
	private Calendar udalostRokMesic;
	private String zamestnavatel;
	private String ic;
	private BanSpoj banSpoj;
	private String varSymbol;
	private String osszKod;
	private String osszNazev;
	private String cisloNemocenske;
	private boolean nemocenska;
	private String cisloOsetrovne;
	private String cisloRozhodnuti;
	private boolean opravnePodani;
	private boolean osetrovne;
	private boolean penPomVMat;
	private boolean vyrPrisp;
	private boolean otcovska;
	private boolean dlouhodobeOsetrovne;
	private String prijmeni;
	private String jmeno;
	private String pojistenecTel;
	private String pojistenecEmail;
	private Calendar nastupDoZam;
	private Calendar ukonceniZam;
	private String rc;
	private String druhCinnosti;
	private Calendar rozObdOd;
	private Calendar rozObdDo;
	private Calendar odeDne;
	private Calendar doDne;
	/**
	 * Income rows, one PrilZadPolozka each. The list starts empty so getZapPrijem returns a usable
	 * list until setZapPrijem replaces it, possibly with null.
	 */
	private List<PrilZadPolozka> zapPrijem = new LinkedList<PrilZadPolozka>();
	private double celkemZaklad;
	private double celkemDnu;
	private double vysePrijmuZaklad;
	private double vysePrijmuDnu;
	private boolean zamPracoval;
	private double zamPracovalHodin;
	private double delkaPrvniSmeny;
	private double zapocitPrijem;
	private boolean zamPobiraDuchod;
	private LegislVystupyHelper.DruhDuchoduEnum druhDuchodu;
	private boolean stundent;
	private boolean prazdniny;
	private boolean maSjednano;
	/**
	 * Single from/to pair, set independently of the pracovniVolno list further down; nothing in
	 * this class keeps the two in step.
	 */
	private Calendar pracovniVolnoOd;
	private Calendar pracovniVolnoDo;
	private boolean nastupuje;
	private Calendar narPredDitete;
	private double denniVymZaklad;
	private boolean jinaPrace;
	private Calendar datumJinaPrace;

	private String dalsiSdeleni;
	private String kontaktPracovnik;
	private String kontaktTelefon;
	private String kontaktEmail;
	private String mesto;
	private Calendar datum;

	private boolean exekuce;
	private boolean insolvence;
	private boolean zahrMimoSk;
	private boolean zahranicni;
	private boolean volnoBezNahrady;
	private boolean platbaUcetCr = false;
	private boolean platbaUcetZahr = false;
	private boolean platbaHotovost = false;
	private boolean platbaAdresa = false;

	private String adresaObec;
	private String adresaUlice;
	private String adresaCisPopis;
	private String adresaCisOrient;
	private String adresaPsc;

	private String ucetPredcisli;
	private String ucetCislo;
	private String ucetKodBanky;
	private String ucetSpecSym;
	private String ucetIban;
	private String ucetBic;
	private String ucetStatBanky;
	private String ucetNazev;
	private String ucetBankaNazev;
	private String ucetBankaTyp;
	private String ucetBankaObec;
	private String ucetBankaUlice;
	private String ucetBankaCisloPopis;
	private String ucetBankaCisloOrient;
	private String ucetBankaPsc;

	private boolean uzavrenaSkola;
	private String nazevZarizeniSkoly;
	private String icZarizeniSkoly;
	private boolean onemocnela;
	private boolean narizenaKarantena;
	private boolean nemuzePecovatODite;
	private boolean spolecnaDomacnost;
	private boolean jeOsamely;
	private boolean vPeciDiteDo16Let;

	private boolean narokNaPPMjinouOsobou;
	private boolean narokNaRPjinaOsobaNecerpaVolnoNeboOSVC;
	private boolean jinaFOParagraf57;
	private boolean pecovalOsobne;
	/**
	 * Normalized relationship codes written through getDuvodVal. The K variants next to them keep
	 * the raw codes, have no setter, and are written only by nastavOsobaBlizka.
	 */
	private String kodRodVztah;
	private String kodVztah;
	private String kodRodVztahK;
	private String kodVztahK;
	/**
	 * Single period, unlike the period lists further down; it stays null until set.
	 */
	private Obdobi pecovalVeDnech;
	private boolean jeStridani;

	private OsobaBlizkaHlav osobaBlizka;

	/**
	 * Starts as an empty HashSet so the getter never returns null unless setOsobyBlizkeHlav is
	 * given null.
	 */
	private Set<OsobaBlizkaHlav> osobyBlizkeHlav = new HashSet<OsobaBlizkaHlav>();

	private Nepritomnost nepritomnost;
	private String duvodOtcovske;
	private String duvodPece;
	private boolean dloVznik;
	private boolean dloTrvani;
	private boolean dloUkonceni;
	private boolean oseVznik;
	private boolean oseTrvani;
	private boolean oseUkonceni;
	/**
	 * Boxed, so an unset month or year stays null; unboxing either into an int without a check
	 * throws NullPointerException.
	 */
	private Integer mesicVyplaty;
	private Integer rokVyplaty;

	private boolean pracovalPoslDenPD;
	private double pracovniDobaPoslDenPD;
	private double pocetOdpracHodinPoslDenPD;
	private boolean planovaneSmeny;
	private boolean planovaneSmenyOdpracoval;
	private Calendar datumNavratDoPrace;
	/**
	 * Each list starts empty and is handed out live by its getter, so callers add rows directly to
	 * this object's state.
	 */
	private List<Obdobi> rozvrhySmen = new ArrayList<Obdobi>();

	private List<Obdobi> praceVeDnech = new ArrayList<Obdobi>();

	private boolean maVolno;
	private List<Obdobi> pracovniVolno = new ArrayList<Obdobi>();

	/**
	 * Picks between form year 2020 and 2025 in getRokVerze, but only for event months from January
	 * 2020 on; for earlier months it has no effect.
	 */
	private boolean nempri25;

	public boolean isNempri25() {
		return nempri25;
	}

	public void setNempri25(boolean nempri25) {
		this.nempri25 = nempri25;
	}
	/**
	 * True only for event months before January 2011, the first branch of getRokVerze. Like every
	 * isVzor and isVerze method, it recomputes the year on each call and needs udalostRokMesic
	 * set.
	 */
	public boolean isVzor13() {
		return getRokVerze() == 2013;
	}

	public boolean isVzor14() {
		return getRokVerze() == 2014;
	}

	public boolean isVzor15() {
		return getRokVerze() == 2015;
	}

	public boolean isVzor16() {
		return getRokVerze() == 2016;
	}

	public boolean isVzor17() {
		return getRokVerze() == 2017;
	}

	public boolean isVzor18() {
		return getRokVerze() == 2018;
	}

	public boolean isVzor20() {
		return getRokVerze() == 2020;
	}

	/**
	 * True only when nempri25 is set and the event month is January 2020 or later, because no date
	 * branch yields 2025.
	 */
	public boolean isVzor25() {
		return getRokVerze() == 2025;
	}

	/**
	 * Splits on the computed year, not on the event date. An event in March 2025 with nempri25
	 * false gives 2020, so this still returns true.
	 */
	public boolean isVerzePred2025() {
		return getRokVerze() < 2025;
	}

	/**
	 * Always the opposite of isVerzePred2025 for the same state.
	 */
	public boolean isVerzeOd2025() {
		return getRokVerze() >= 2025;
	}

	/**
	 * Walks the boundaries from oldest to newest and takes the first one that the event month lies
	 * before. Example: an event in March 2018 is not before February 2018 but is before June 2018,
	 * so the result is 2017; June 2017 gives 2016 and December 2010 gives 2013. From January 2020
	 * on, the date no longer matters and nempri25 alone picks 2025 or 2020. Because before
	 * compares instants, a time of day or a time zone differing from the boundaries can move a
	 * date near a boundary into the neighbouring range.
	 */
	public int getRokVerze() {
		int rokVerze;
		if (getUdalostRokMesic().before(CAL_2011_01)) {
            rokVerze = 2013;
        }else if (getUdalostRokMesic().before(CAL_2015_01)) {
			rokVerze = 2014;
		} else if (getUdalostRokMesic().before(CAL_2016_07)) {
			rokVerze = 2015;
		} else if (getUdalostRokMesic().before(CAL_2018_02)) {
			rokVerze = 2016;
		} else if (getUdalostRokMesic().before(CAL_2018_06)) {
			rokVerze = 2017;
		} else if (getUdalostRokMesic().before(CAL_2020_01)) {
			rokVerze = 2018;
		} else {
			// No later boundary is checked here, so an event in any year from 2020 on lands in one
			// of these two values.
			rokVerze = nempri25 ? 2025 : 2020;
		}
		return rokVerze;
	}

	public Calendar getUdalostRokMesic() {
		return udalostRokMesic;
	}

	/**
	 * Stores the caller's Calendar itself, so changing that Calendar afterwards also changes what
	 * getRokVerze returns.
	 */
	public void setUdalostRokMesic(Calendar udalostDate) {
		this.udalostRokMesic = udalostDate;
	}

	public double getCelkemDnu() {
		return celkemDnu;
	}

	public void setCelkemDnu(double celkemDnu) {
		this.celkemDnu = celkemDnu;
	}

	public double getCelkemZaklad() {
		return celkemZaklad;
	}

	public void setCelkemZaklad(double celkemZaklad) {
		this.celkemZaklad = celkemZaklad;
	}

	public String getCisloNemocenske() {
		return cisloNemocenske;
	}

	public void setCisloNemocenske(String cisloNemocenske) {
		this.cisloNemocenske = cisloNemocenske;
	}

	public String getCisloOsetrovne() {
		return cisloOsetrovne;
	}

	public void setCisloOsetrovne(String cisloOsetrovne) {
		this.cisloOsetrovne = cisloOsetrovne;
	}

	public String getDalsiSdeleni() {
		return dalsiSdeleni;
	}

	public void setDalsiSdeleni(String dalsiSdeleni) {
		this.dalsiSdeleni = dalsiSdeleni;
	}

	public Calendar getDatum() {
		return datum;
	}

	public void setDatum(Calendar datum) {
		this.datum = datum;
	}

	public double getDelkaPrvniSmeny() {
		return delkaPrvniSmeny;
	}

	public void setDelkaPrvniSmeny(double delkaPrvniSmeny) {
		this.delkaPrvniSmeny = delkaPrvniSmeny;
	}

	public double getDenniVymZaklad() {
		return denniVymZaklad;
	}

	public void setDenniVymZaklad(double denniVymZaklad) {
		this.denniVymZaklad = denniVymZaklad;
	}

	public String getDruhCinnosti() {
		return druhCinnosti;
	}

	public void setDruhCinnosti(String druhCinnosti) {
		this.druhCinnosti = druhCinnosti;
	}

	public LegislVystupyHelper.DruhDuchoduEnum getDruhDuchodu() {
		return druhDuchodu;
	}

	public void setDruhDuchodu(LegislVystupyHelper.DruhDuchoduEnum druhDuchodu) {
		this.druhDuchodu = druhDuchodu;
	}

	public String getIc() {
		return ic;
	}

	public void setIc(String ic) {
		this.ic = ic;
	}

	public boolean isJinaPrace() {
		return jinaPrace;
	}

	public void setJinaPrace(boolean jinaPrace) {
		this.jinaPrace = jinaPrace;
	}

	public Calendar getDatumJinaPrace() {
		return datumJinaPrace;
	}

	public void setDatumJinaPrace(Calendar datumJinaPrace) {
		this.datumJinaPrace = datumJinaPrace;
	}

	public String getJmeno() {
		return jmeno;
	}

	public void setJmeno(String jmeno) {
		this.jmeno = jmeno;
	}

	public String getKontaktPracovnik() {
		return kontaktPracovnik;
	}

	public void setKontaktPracovnik(String kontaktPracovnik) {
		this.kontaktPracovnik = kontaktPracovnik;
	}

	public String getKontaktTelefon() {
		return kontaktTelefon;
	}

	public void setKontaktTelefon(String kontaktTelefon) {
		this.kontaktTelefon = kontaktTelefon;
	}

	public String getKontaktEmail() {
		return kontaktEmail;
	}

	public void setKontaktEmail(String kontaktEmail) {
		this.kontaktEmail = kontaktEmail;
	}

	public String getMesto() {
		return mesto;
	}

	public void setMesto(String mesto) {
		this.mesto = mesto;
	}

	public Calendar getNarPredDitete() {
		return narPredDitete;
	}

	public void setNarPredDitete(Calendar narPredDitete) {
		this.narPredDitete = narPredDitete;
	}

	public Calendar getNastupDoZam() {
		return nastupDoZam;
	}

	public void setNastupDoZam(Calendar nastupDoZam) {
		this.nastupDoZam = nastupDoZam;
	}

	public boolean isNastupuje() {
		return nastupuje;
	}

	public void setNastupuje(boolean nastupuje) {
		this.nastupuje = nastupuje;
	}

	public boolean isNemocenska() {
		return nemocenska;
	}

	public void setNemocenska(boolean nemocenska) {
		this.nemocenska = nemocenska;
	}

	public boolean isOsetrovne() {
		return osetrovne;
	}

	public void setOsetrovne(boolean osetrovne) {
		this.osetrovne = osetrovne;
	}

	public boolean isDlouhodobeOsetrovne() {
		return dlouhodobeOsetrovne;
	}

	public void setDlouhodobeOsetrovne(boolean dlouhodobeOsetrovne) {
		this.dlouhodobeOsetrovne = dlouhodobeOsetrovne;
	}

	public String getOsszKod() {
		return osszKod;
	}

	public void setOsszKod(String osszKod) {
		this.osszKod = osszKod;
	}

	public String getOsszNazev() {
		return osszNazev;
	}

	public void setOsszNazev(String osszNazev) {
		this.osszNazev = osszNazev;
	}

	public boolean isPenPomVMat() {
		return penPomVMat;
	}

	public void setPenPomVMat(boolean penPomVMat) {
		this.penPomVMat = penPomVMat;
	}

	public Calendar getPracovniVolnoDo() {
		return pracovniVolnoDo;
	}

	public void setPracovniVolnoDo(Calendar pracovniVolnoDo) {
		this.pracovniVolnoDo = pracovniVolnoDo;
	}

	public Calendar getPracovniVolnoOd() {
		return pracovniVolnoOd;
	}

	public void setPracovniVolnoOd(Calendar pracovniVolnoOd) {
		this.pracovniVolnoOd = pracovniVolnoOd;
	}

	public boolean isPrazdniny() {
		return prazdniny;
	}

	public void setPrazdniny(boolean prazdniny) {
		this.prazdniny = prazdniny;
	}

	public boolean isMaSjednano() {
		return maSjednano;
	}

	public void setMaSjednano(boolean maSjednano) {
		this.maSjednano = maSjednano;
	}

	public String getPrijmeni() {
		return prijmeni;
	}

	public void setPrijmeni(String prijmeni) {
		this.prijmeni = prijmeni;
	}

	public String getPojistenecEmail() {
		return pojistenecEmail;
	}

	public void setPojistenecEmail(String pojistenecEmail) {
		this.pojistenecEmail = pojistenecEmail;
	}

	public String getPojistenecTel() {
		return pojistenecTel;
	}

	public void setPojistenecTel(String pojistenecTel) {
		this.pojistenecTel = pojistenecTel;
	}

	public String getRc() {
		return rc;
	}

	public void setRc(String rc) {
		this.rc = rc;
	}

	public Calendar getRozObdDo() {
		return rozObdDo;
	}

	public void setRozObdDo(Calendar rozObdDo) {
		this.rozObdDo = rozObdDo;
	}

	public Calendar getOdeDne() {
		return odeDne;
	}

	public void setOdeDne(Calendar odeDne) {
		this.odeDne = odeDne;
	}

	public Calendar getDoDne() {
		return doDne;
	}

	public void setDoDne(Calendar doDne) {
		this.doDne = doDne;
	}

	public Calendar getRozObdOd() {
		return rozObdOd;
	}

	public void setRozObdOd(Calendar rozObdOd) {
		this.rozObdOd = rozObdOd;
	}

	public boolean isStundent() {
		return stundent;
	}

	public void setStundent(boolean stundent) {
		this.stundent = stundent;
	}

	public Calendar getUkonceniZam() {
		return ukonceniZam;
	}

	public void setUkonceniZam(Calendar ukonceniZam) {
		this.ukonceniZam = ukonceniZam;
	}

	public BanSpoj getBanSpoj() {
		return banSpoj;
	}

	public void setBanSpoj(BanSpoj banSpoj) {
		this.banSpoj = banSpoj;
	}

	public String getVarSymbol() {
		return varSymbol;
	}

	public void setVarSymbol(String varSymbol) {
		this.varSymbol = varSymbol;
	}

	public boolean isVyrPrisp() {
		return vyrPrisp;
	}

	public void setVyrPrisp(boolean vyrPrisp) {
		this.vyrPrisp = vyrPrisp;
	}

	public boolean isOtcovska() {
		return otcovska;
	}

	public void setOtcovska(boolean otcovska) {
		this.otcovska = otcovska;
	}

	public double getVysePrijmuDnu() {
		return vysePrijmuDnu;
	}

	public void setVysePrijmuDnu(double vysePrijmuDnu) {
		this.vysePrijmuDnu = vysePrijmuDnu;
	}

	public double getVysePrijmuZaklad() {
		return vysePrijmuZaklad;
	}

	public void setVysePrijmuZaklad(double vysePrijmuZaklad) {
		this.vysePrijmuZaklad = vysePrijmuZaklad;
	}

	public boolean isZamPobiraDuchod() {
		return zamPobiraDuchod;
	}

	public void setZamPobiraDuchod(boolean zamPobiraDuchod) {
		this.zamPobiraDuchod = zamPobiraDuchod;
	}

	public boolean isZamPracoval() {
		return zamPracoval;
	}

	public void setZamPracoval(boolean zamPracoval) {
		this.zamPracoval = zamPracoval;
	}

	public double getZamPracovalHodin() {
		return zamPracovalHodin;
	}

	public void setZamPracovalHodin(double zamPracovalHodin) {
		this.zamPracovalHodin = zamPracovalHodin;
	}

	public String getZamestnavatel() {
		return zamestnavatel;
	}

	public void setZamestnavatel(String zamestnavatel) {
		this.zamestnavatel = zamestnavatel;
	}

	/**
	 * Returns the live list, not a copy, so rows added by the caller belong to this object and are
	 * shared with any shallow clone.
	 */
	public List<PrilZadPolozka> getZapPrijem() {
		return zapPrijem;
	}

	public void setZapPrijem(List<PrilZadPolozka> zapPrijem) {
		this.zapPrijem = zapPrijem;
	}

	public double getZapocitPrijem() {
		return zapocitPrijem;
	}

	public void setZapocitPrijem(double zapocitPrijem) {
		this.zapocitPrijem = zapocitPrijem;
	}

	public boolean isExekuce() {
		return exekuce;
	}

	public void setExekuce(boolean exekuce) {
		this.exekuce = exekuce;
	}

	public boolean isZahrMimoSk() {
		return zahrMimoSk;
	}

	public void setZahrMimoSk(boolean zahrMimoSk) {
		this.zahrMimoSk = zahrMimoSk;
	}

	public boolean isZahranicni() {
		return zahranicni;
	}

	public void setZahranicni(boolean zahranicni) {
		this.zahranicni = zahranicni;
	}

	public boolean isInsolvence() {
		return insolvence;
	}

	public void setInsolvence(boolean insolvence) {
		this.insolvence = insolvence;
	}

	public boolean isVolnoBezNahrady() {
		return volnoBezNahrady;
	}

	public void setVolnoBezNahrady(boolean volnoBezNahrady) {
		this.volnoBezNahrady = volnoBezNahrady;
	}

	public boolean isPlatbaUcetCr() {
		return platbaUcetCr;
	}

	public void setPlatbaUcetCr(boolean platbaUcetCr) {
		this.platbaUcetCr = platbaUcetCr;
	}

	public boolean isPlatbaUcetZahr() {
		return platbaUcetZahr;
	}

	public void setPlatbaUcetZahr(boolean platbaUcetZahr) {
		this.platbaUcetZahr = platbaUcetZahr;
	}

	public boolean isPlatbaHotovost() {
		return platbaHotovost;
	}

	public void setPlatbaHotovost(boolean platbaHotovost) {
		this.platbaHotovost = platbaHotovost;
	}

	public boolean isPlatbaAdresa() {
		return platbaAdresa;
	}

	public void setPlatbaAdresa(boolean platbaAdresa) {
		this.platbaAdresa = platbaAdresa;
	}

	public String getAdresaObec() {
		return adresaObec;
	}

	public void setAdresaObec(String adresaObec) {
		this.adresaObec = adresaObec;
	}

	public String getAdresaUlice() {
		return adresaUlice;
	}

	public void setAdresaUlice(String adresaUlice) {
		this.adresaUlice = adresaUlice;
	}

	public String getAdresaCisPopis() {
		return adresaCisPopis;
	}

	public void setAdresaCisPopis(String adresaCisPopis) {
		this.adresaCisPopis = adresaCisPopis;
	}

	public String getAdresaCisOrient() {
		return adresaCisOrient;
	}

	public void setAdresaCisOrient(String adresaCisOrient) {
		this.adresaCisOrient = adresaCisOrient;
	}

	public String getAdresaPsc() {
		return adresaPsc;
	}

	public void setAdresaPsc(String adresaPsc) {
		this.adresaPsc = adresaPsc;
	}

	public String getUcetPredcisli() {
		return ucetPredcisli;
	}

	public void setUcetPredcisli(String ucetPredcisli) {
		this.ucetPredcisli = ucetPredcisli;
	}

	public String getUcetCislo() {
		return ucetCislo;
	}

	public void setUcetCislo(String ucetCislo) {
		this.ucetCislo = ucetCislo;
	}

	public String getUcetKodBanky() {
		return ucetKodBanky;
	}

	public void setUcetKodBanky(String ucetKodBanky) {
		this.ucetKodBanky = ucetKodBanky;
	}

	public String getUcetSpecSym() {
		return ucetSpecSym;
	}

	public void setUcetSpecSym(String ucetSpecSym) {
		this.ucetSpecSym = ucetSpecSym;
	}

	public String getUcetIban() {
		return ucetIban;
	}

	public void setUcetIban(String ucetIban) {
		this.ucetIban = ucetIban;
	}

	public String getUcetBic() {
		return ucetBic;
	}

	public void setUcetBic(String ucetBic) {
		this.ucetBic = ucetBic;
	}

	public String getUcetStatBanky() {
		return ucetStatBanky;
	}

	public void setUcetStatBanky(String ucetStatBanky) {
		this.ucetStatBanky = ucetStatBanky;
	}

	public String getUcetNazev() {
		return ucetNazev;
	}

	public void setUcetNazev(String ucetNazev) {
		this.ucetNazev = ucetNazev;
	}

	public String getUcetBankaNazev() {
		return ucetBankaNazev;
	}

	public void setUcetBankaNazev(String ucetBankaNazev) {
		this.ucetBankaNazev = ucetBankaNazev;
	}

	public String getUcetBankaTyp() {
		return ucetBankaTyp;
	}

	public void setUcetBankaTyp(String ucetBankaTyp) {
		this.ucetBankaTyp = ucetBankaTyp;
	}

	public String getUcetBankaObec() {
		return ucetBankaObec;
	}

	public void setUcetBankaObec(String ucetBankaObec) {
		this.ucetBankaObec = ucetBankaObec;
	}

	public String getUcetBankaUlice() {
		return ucetBankaUlice;
	}

	public void setUcetBankaUlice(String ucetBankaUlice) {
		this.ucetBankaUlice = ucetBankaUlice;
	}

	public String getUcetBankaCisloPopis() {
		return ucetBankaCisloPopis;
	}

	public void setUcetBankaCisloPopis(String ucetBankaCisloPopis) {
		this.ucetBankaCisloPopis = ucetBankaCisloPopis;
	}

	public String getUcetBankaCisloOrient() {
		return ucetBankaCisloOrient;
	}

	public void setUcetBankaCisloOrient(String ucetBankaCisloOrient) {
		this.ucetBankaCisloOrient = ucetBankaCisloOrient;
	}

	public boolean isUzavrenaSkola() {
		return uzavrenaSkola;
	}

	public void setUzavrenaSkola(boolean uzavrenaSkola) {
		this.uzavrenaSkola = uzavrenaSkola;
	}

	public String getNazevZarizeniSkoly() {
		return nazevZarizeniSkoly;
	}

	public void setNazevZarizeniSkoly(String nazevZarizeniSkoly) {
		this.nazevZarizeniSkoly = nazevZarizeniSkoly;
	}

	public String getIcZarizeniSkoly() {
		return icZarizeniSkoly;
	}

	public void setIcZarizeniSkoly(String iCZarizeniSkoly) {
		icZarizeniSkoly = iCZarizeniSkoly;
	}

	public String getUcetBankaPsc() {
		return ucetBankaPsc;
	}

	public void setUcetBankaPsc(String ucetBankaPsc) {
		this.ucetBankaPsc = ucetBankaPsc;
	}

	public boolean isOnemocnela() {
		return onemocnela;
	}

	public void setOnemocnela(boolean onemocnela) {
		this.onemocnela = onemocnela;
	}

	public boolean isNarizenaKarantena() {
		return narizenaKarantena;
	}

	public void setNarizenaKarantena(boolean narizenaKarantena) {
		this.narizenaKarantena = narizenaKarantena;
	}

	public boolean isNemuzePecovatODite() {
		return nemuzePecovatODite;
	}

	public void setNemuzePecovatODite(boolean nemuzePecovatODite) {
		this.nemuzePecovatODite = nemuzePecovatODite;
	}

	/**
	 * Rewrites all four reason flags on each call and sets at most one of them, the one whose full
	 * key equals duvod. A null or unknown value leaves all four false. Calling equals on the
	 * literal keeps null input from throwing.
	 */
	public void setDuvodOsetrovani(String duvod) {
		setOnemocnela("csszDuvodOsetrovne.onemocnela".equals(duvod));
		setNarizenaKarantena("csszDuvodOsetrovne.narizenaKaran".equals(duvod));
		setNemuzePecovatODite("csszDuvodOsetrovne.nemuzePecDite".equals(duvod));
		setUzavrenaSkola("csszDuvodOsetrovne.uzavrenaSkola".equals(duvod));
	}
	
	public boolean isSpolecnaDomacnost() {
		return spolecnaDomacnost;
	}

	public void setSpolecnaDomacnost(boolean spolecnaDomacnost) {
		this.spolecnaDomacnost = spolecnaDomacnost;
	}

	public boolean isJeOsamely() {
		return jeOsamely;
	}

	public void setJeOsamely(boolean jeOsamely) {
		this.jeOsamely = jeOsamely;
	}

	public boolean isvPeciDiteDo16Let() {
		return vPeciDiteDo16Let;
	}

	public void setvPeciDiteDo16Let(boolean vPeciDiteDo16Let) {
		this.vPeciDiteDo16Let = vPeciDiteDo16Let;
	}
	public boolean isNarokNaPPMjinouOsobou() {
		return narokNaPPMjinouOsobou;
	}

	public void setNarokNaPPMjinouOsobou(boolean narokNaPPMjinouOsobou) {
		this.narokNaPPMjinouOsobou = narokNaPPMjinouOsobou;
	}

	public boolean isNarokNaRPjinaOsobaNecerpaVolnoNeboOSVC() {
		return narokNaRPjinaOsobaNecerpaVolnoNeboOSVC;
	}

	public void setNarokNaRPjinaOsobaNecerpaVolnoNeboOSVC(boolean narokNaRPjinaOsobaNecerpaVolnoNeboOSVC) {
		this.narokNaRPjinaOsobaNecerpaVolnoNeboOSVC = narokNaRPjinaOsobaNecerpaVolnoNeboOSVC;
	}

	public boolean isJinaFOParagraf57() {
		return jinaFOParagraf57;
	}

	public void setJinaFOParagraf57(boolean jinaFOParagraf57) {
		this.jinaFOParagraf57 = jinaFOParagraf57;
	}

	public boolean isPecovalOsobne() {
		return pecovalOsobne;
	}

	public void setPecovalOsobne(boolean pecovalOsobne) {
		this.pecovalOsobne = pecovalOsobne;
	}

	public Obdobi getPecovalVeDnech() {
		return pecovalVeDnech;
	}

	public void setPecovalVeDnech(Obdobi pecovalVeDnech) {
		this.pecovalVeDnech = pecovalVeDnech;
	}

	public String getKodRodVztah() {
		return kodRodVztah;
	}

	/**
	 * Stores the normalized code, not the argument: "grp.xy" is kept as "XY", "xy" as "XY", and
	 * null or blank input as an empty string.
	 */
	public void setKodRodVztah(String kodRodVztah) {
		this.kodRodVztah = getDuvodVal(kodRodVztah);
	}

	/**
	 * Raw code copied from the relationship by nastavOsobaBlizka. It is null before the first such
	 * call and keeps its last value when that method gets null or a person without a relationship.
	 */
	public String getKodRodVztahK() {
		return kodRodVztahK;
	}

	public String getKodVztah() {
		return kodVztah;
	}

	public void setKodVztah(String kodVztah) {
		this.kodVztah = getDuvodVal(kodVztah);
	}

	public String getKodVztahK() {
		return kodVztahK;
	}

	public boolean isJeStridani() {
		return jeStridani;
	}

	public void setJeStridani(boolean jeStridani) {
		this.jeStridani = jeStridani;
	}

	public String getCisloRozhodnuti() {
		return cisloRozhodnuti;
	}

	public void setCisloRozhodnuti(String cisloRozhodnuti) {
		this.cisloRozhodnuti = cisloRozhodnuti;
	}

	public boolean isOpravnePodani() {
		return opravnePodani;
	}

	public void setOpravnePodani(boolean opravnePodani) {
		this.opravnePodani = opravnePodani;
	}

	/**
	 * The getter and setter names differ, getOsobaBlizkaHlav against setOsobaBlizka, so bean-style
	 * tools see two separate property names for this one field.
	 */
	public OsobaBlizkaHlav getOsobaBlizkaHlav() {
		return osobaBlizka;
	}

	public void setOsobaBlizka(OsobaBlizkaHlav osobaBlizka) {
		this.osobaBlizka = osobaBlizka;
	}

	/**
	 * Stores the person's header object. When the person has a relationship, it also copies both
	 * codes from it: the raw values go to the K fields and the normalized ones to kodVztah and
	 * kodRodVztah. Passing null clears only the header, and the four codes keep what an earlier
	 * call stored. A code is normalized here and again in the setter; a one-dot code like "a.xy"
	 * becomes "XY" on the first pass and stays "XY" on the second.
	 */
	public void nastavOsobaBlizka(OsobaBlizka osobaBlizka) {
		setOsobaBlizka(osobaBlizka == null ? null : osobaBlizka.getOsobaBlizkaHlav());
		if(osobaBlizka != null && osobaBlizka.getVztah() != null) {
			kodVztahK = osobaBlizka.getVztah().getCsszVztahKodK();
			setKodVztah(getDuvodVal(kodVztahK));
			kodRodVztahK = osobaBlizka.getVztah().getCsszRodVztahKodK();
			setKodRodVztah(getDuvodVal(kodRodVztahK));

		}
	}

	/**
	 * Returns the live set itself, so changes the caller makes are changes to this object;
	 * setOsobyBlizkeHlav swaps in the caller's set instead of copying it.
	 */
	public Set<OsobaBlizkaHlav> getOsobyBlizkeHlav() {
		return osobyBlizkeHlav;
	}

	public void setOsobyBlizkeHlav(Set<OsobaBlizkaHlav> osobyBlizkeHlav) {
		this.osobyBlizkeHlav = osobyBlizkeHlav;
	}

	public Nepritomnost getNepritomnost() {
		return nepritomnost;
	}

	public void setNepritomnost(Nepritomnost nepritomnost) {
		this.nepritomnost = nepritomnost;
	}

	public boolean isDloVznik() {
		return dloVznik;
	}

	public void setDloVznik(boolean dloVznik) {
		this.dloVznik = dloVznik;
	}

	public boolean isDloTrvani() {
		return dloTrvani;
	}

	public void setDloTrvani(boolean dloTrvani) {
		this.dloTrvani = dloTrvani;
	}

	public boolean isDloUkonceni() {
		return dloUkonceni;
	}

	public void setDloUkonceni(boolean dloUkonceni) {
		this.dloUkonceni = dloUkonceni;
	}

	public boolean isOseVznik() {
		return oseVznik;
	}

	public void setOseVznik(boolean oseVznik) {
		this.oseVznik = oseVznik;
	}

	public boolean isOseTrvani() {
		return oseTrvani;
	}

	public void setOseTrvani(boolean oseTrvani) {
		this.oseTrvani = oseTrvani;
	}

	public boolean isOseUkonceni() {
		return oseUkonceni;
	}

	public void setOseUkonceni(boolean oseUkonceni) {
		this.oseUkonceni = oseUkonceni;
	}

	public Integer getMesicVyplaty() {
		return mesicVyplaty;
	}

	public void setMesicVyplaty(Integer mesicVyplaty) {
		this.mesicVyplaty = mesicVyplaty;
	}

	public Integer getRokVyplaty() {
		return rokVyplaty;
	}

	public void setRokVyplaty(Integer rokVyplaty) {
		this.rokVyplaty = rokVyplaty;
	}

	public String getDuvodOtcovske() {
		return duvodOtcovske;
	}

	public void setDuvodOtcovske(String duvodOtcovske) {
		// Blank input, null included, is stored as an empty string rather than null.
		this.duvodOtcovske = getDuvodVal(duvodOtcovske);
	}
	/**
	 * A null entry is mapped to an empty string before normalizing, so the field becomes "" and
	 * not null. Otherwise the entry's kod goes through getDuvodVal like the String overload.
	 */
	public void setDuvodOtcovske(WSLokCiselnik duvodOtcovske) {
		this.duvodOtcovske = getDuvodVal(duvodOtcovske == null ? "" : duvodOtcovske.getKod());
	}

	public String getDuvodPece() {
		return duvodPece;
	}

	public void setDuvodPece(String duvodPece) {
		this.duvodPece = getDuvodVal(duvodPece);
	}
	/**
	 * Same mapping as the entry overload of setDuvodOtcovske: null gives "", otherwise the kod is
	 * normalized by getDuvodVal.
	 */
	public void setDuvodPece(WSLokCiselnik duvodPece) {
		this.duvodPece = getDuvodVal(duvodPece == null ? "" : duvodPece.getKod());
	}

	public boolean isPracovalPoslDenPD() {
		return pracovalPoslDenPD;
	}

	public void setPracovalPoslDenPD(boolean pracovalPoslDenPD) {
		this.pracovalPoslDenPD = pracovalPoslDenPD;
	}

	public double getPracovniDobaPoslDenPD() {
		return pracovniDobaPoslDenPD;
	}

	public void setPracovniDobaPoslDenPD(double pracovniDobaPoslDenPD) {
		this.pracovniDobaPoslDenPD = pracovniDobaPoslDenPD;
	}

	public double getPocetOdpracHodinPoslDenPD() {
		return pocetOdpracHodinPoslDenPD;
	}

	public void setPocetOdpracHodinPoslDenPD(double pocetOdpracHodinPoslDenPD) {
		this.pocetOdpracHodinPoslDenPD = pocetOdpracHodinPoslDenPD;
	}

	public boolean isPlanovaneSmeny() {
		return planovaneSmeny;
	}

	public void setPlanovaneSmeny(boolean planovaneSmeny) {
		this.planovaneSmeny = planovaneSmeny;
	}

	public boolean isPlanovaneSmenyOdpracoval() {
		return planovaneSmenyOdpracoval;
	}

	public void setPlanovaneSmenyOdpracoval(boolean planovaneSmenyOdpracoval) {
		this.planovaneSmenyOdpracoval = planovaneSmenyOdpracoval;
	}

	public List<Obdobi> getRozvrhySmen() {
		return rozvrhySmen;
	}

	public void setRozvrhySmen(List<Obdobi> rozvrhySmen) {
		this.rozvrhySmen = rozvrhySmen;
	}

	public List<Obdobi> getPraceVeDnech() {
		return praceVeDnech;
	}

	public void setPraceVeDnech(List<Obdobi> praceVeDnech) {
		this.praceVeDnech = praceVeDnech;
	}

	public Calendar getDatumNavratDoPrace() {
		return datumNavratDoPrace;
	}

	public void setDatumNavratDoPrace(Calendar datumNavratDoPrace) {
		this.datumNavratDoPrace = datumNavratDoPrace;
	}

	public boolean isMaVolno() {
		return maVolno;
	}

	public void setMaVolno(boolean maVolno) {
		this.maVolno = maVolno;
	}

	public List<Obdobi> getPracovniVolno() {
		return pracovniVolno;
	}

	public void setPracovniVolno(List<Obdobi> pracovniVolno) {
		this.pracovniVolno = pracovniVolno;
	}

	/**
	 * && binds tighter than ||, so this is true when either the osetrovne and oseVznik pair or the
	 * dlouhodobeOsetrovne and dloVznik pair is fully set. A vznik flag without its matching kind
	 * flag counts for nothing.
	 */
	public boolean isOsetrovneVznik(){
		return isOsetrovne() && isOseVznik() || isDlouhodobeOsetrovne() && isDloVznik();
	}

	/**
	 * Pair of dates held by reference. Neither date is checked for null or order, and since
	 * Calendar is mutable, changing a passed-in Calendar later also changes this period even
	 * though the fields are final.
	 */
	public static class Obdobi{
		private final Calendar datumOd;
		private final Calendar datumDo;

		public Obdobi(Calendar datumOd, Calendar datumDo) {
			this.datumOd = datumOd;
			this.datumDo = datumDo;
		}

		public Calendar getDatumOd() {
			return datumOd;
		}

		public Calendar getDatumDo() {
			return datumDo;
		}
	}

	/**
	 * One row of the income list: a month as a Calendar plus two amounts, vymerZaklad and
	 * pocetDnu. They start at null, 0.0 and 0.0 until their setters run.
	 */
	public static class PrilZadPolozka {
		private Calendar mesRok;
		private double vymerZaklad;
		private double pocetDnu;
		public Calendar getMesRok() {
			return mesRok;
		}
		public void setMesRok(Calendar mesRok) {
			this.mesRok = mesRok;
		}
		public double getPocetDnu() {
			return pocetDnu;
		}
		public void setPocetDnu(double pocetDnu) {
			this.pocetDnu = pocetDnu;
		}
		public double getVymerZaklad() {
			return vymerZaklad;
		}
		public void setVymerZaklad(double vymerZaklad) {
			this.vymerZaklad = vymerZaklad;
		}

	}

	/**
	 * Reduces a code to the text after its first dot and upper-cases it. Examples: "grp.ab" gives
	 * "AB", "ab" gives "AB", "a.b.c" gives "B.C", and null, empty or whitespace-only input gives
	 * "". Upper-casing follows the default locale.
	 */
	private String getDuvodVal(String duvod) {
		if (StringUtils.isBlank(duvod)){
			return "";
		}
		else if (duvod.indexOf(".") == -1) {
			return duvod.toUpperCase();
		} else {
			return StringUtils.substringAfter(duvod, ".").toUpperCase();
		}
	}

	/**
	 * Shallow copy from Object.clone. Primitives are copied, but the lists, the set, every
	 * Calendar and the other object fields are shared with the original, so adding a row to a list
	 * in the copy also adds it to the original. The catch cannot run because the class implements
	 * Cloneable; it only turns the checked exception into an unchecked one.
	 */
	@Override
	public CsszPrilohaZadosti clone() {
		try {
			CsszPrilohaZadosti copy = (CsszPrilohaZadosti) super.clone();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}
}
