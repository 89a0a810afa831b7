package cz.talretro.service.mzdy.impl;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.util.XMLCreator;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.mzdy.AktualMzdy;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.reports.CsszPrehledPojistne;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import cz.talretro.vo.reports.CsszPrehledPojistneOsoba;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.vyk.impl.UcetniVystupyHelper;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.mzdy.MzdSloz;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.reports.CsszOznameniONastupu;
import java.util.ArrayList;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.adr.Stat;
import cz.talretro.dao.query.WSQuery;
import cz.talretro.vo.mzdy.Nepritomnost;
import cz.talretro.vo.mzdy.PracPomHlav;
import cz.talretro.vo.reports.CsszEldp;
import cz.talretro.vo.reports.CsszOzuspoj;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;
import cz.talretro.dao.query.WSProjections;
import cz.talretro.service.WSValidationException;
import cz.talretro.vo.mzdy.OsobaBlizkaHlav;
import java.util.Iterator;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.vo.mzdy.BanSpojMzdy;
import cz.talretro.vo.reports.CsszPrilohaZadosti;
import cz.talretro.vo.reports.CsszHzupn;
import java.util.HashMap;
import static cz.talretro.dao.query.WSFilters.and;
import static cz.talretro.dao.query.WSFilters.eq;
import static cz.talretro.dao.query.WSFilters.ge;
import static cz.talretro.dao.query.WSFilters.isNull;
import static cz.talretro.dao.query.WSFilters.le;
import static cz.talretro.dao.query.WSFilters.ne;
import static cz.talretro.dao.query.WSFilters.or;
import cz.talretro.vo.reports.PrepPocZam;
import cz.talretro.vo.reports.VypocetPrepocPocetZam;
import cz.talretro.vo.reports.VypocetSlozky;
import java.util.Comparator;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.Stream;
import org.apache.commons.lang3.ArrayUtils;
import cz.talretro.vo.reports.Ispv;
import cz.talretro.vo.w.Uzivatel;
import cz.talretro.vo.reports.PotOZdanPrijmech;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.TreeSet;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSLangSetting;
import cz.talretro.dao.query.IOrder;
import java.util.SortedSet;
import cz.talretro.service.mzdy.MzdyConstants;
import cz.talretro.vo.mzdy.CisMzdSloz;
import cz.talretro.vo.reports.DanVypocet;
import java.math.BigDecimal;
import java.util.function.Predicate;
import cz.talretro.vo.reports.PodkladyFinInfo;
import cz.talretro.util.WSConvertUtil;
import cz.talretro.vo.reports.PrumCistyVyd;
import java.math.RoundingMode;
import java.util.Objects;
import cz.talretro.vo.mzdy.MzdovyListInfo;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.vo.reports.PrijmyZamce;

/**
 * Instances hold the bl given to the constructor and the Document currently being built, so an
 * instance keeps state between calls and should build one XML document at a time. Static members
 * (tax and pension helpers, relationship-type checks, the current period) need no instance.
 */
public class LegislVystupyHelper {    /**
     * Carries the collected issues so the caller can mark each field. The single-message
     * constructor leaves them null.
     */


  public static class LegislVystupyException extends WSBusinessException {
    private List<LegisVystupyValidationIssue> validationIssues;

    public LegislVystupyException(String errMsg) {
      super(errMsg);
    }

    /**
     * The given list is stored by reference, not copied, so issues the caller adds to that same
     * list afterwards also show up through getValidationIssues.
     */
    public LegislVystupyException(String errMsg, List<LegisVystupyValidationIssue> validationIssues) {
      super(errMsg);
      this.validationIssues = validationIssues;
    }

    /**
     * Vytvori vyjimku, jejiz zprava obsahuje zpravy vsech predanych problemu, kazdou na samostatnem radku.
     */
		public static LegislVystupyException makeLegislVystupyException(List<LegisVystupyValidationIssue> validationIssues) {
			// Issues with a null message stay in the list but add no text; this is how
			// validujOznAdresu marks extra fields of an incomplete address. For messages "A", null
			// and "B" the exception text is "A\nB\n", ending with a newline.
			StringBuilder msg = new StringBuilder();
			for (LegisVystupyValidationIssue issue : validationIssues) {
				if (issue.getMessage() != null) {
					msg.append(issue.getMessage()).append("\n");
				}
			}
			return new LegislVystupyException(msg.toString(), validationIssues);
		}

        public List<LegisVystupyValidationIssue> getValidationIssues() {
            return this.validationIssues;
        }

  }

  private static final Logger LOG = LoggerFactory.getLogger(LegislVystupyHelper.class);
  /**
   * Relationship type codes whose hours count in createPrepocData; isPracPomForPrepocData compares
   * the type code against this list exactly, so any difference in spelling or spacing leaves the
   * relationship out of the headcount.
   */
  private static final List<String> PREPOCTENY_POCET_ZAHRNOVANE_TYPY_PRAC_POM = Arrays.asList(new String[] { "1-STANDARD",
      "4-SPOL.,JEDN.,\u010cL.DR.", "5-STATUT\u00c1RN\u00cd ORG\u00c1N" });
  /**
   * Narrower variant holding only the standard type, read by isPracPomForPrepocDataJmhz.
   */
  private static final List<String> PREPOCTENY_POCET_ZAHRNOVANE_TYPY_PRAC_POM_JMHZ = List.of("1-STANDARD");
  /**
   * Component uuid groups for the recalculated headcount; zatridHodZapoc adds each component's
   * hours to every breakdown whose array contains its uuid, so a uuid placed in two groups would
   * be counted in both breakdowns.
   */
  private static final String[] PREPOC_ODPRACOVANO = { "ODPRACOVANO VYPOCET", "PRESCAS", "PRESCAS_DO_TPD" };
  private static final String[] PREPOC_DOVOLENA = { "DOVOLENA" };
  private static final String[] PREPOC_NEMOC = { "NEMOC", "NEMOC Z POVOLANI", "PRACOVNI URAZ", "NEPRACOVNI URAZ",
      "KARANTENA", "OCR" };
  private static final String[] PREPOC_VOLNO_PLAC_24 = { "VOLNO PLACENE" };
  private static final String[] PREPOC_VOLNO_PLAC_25 = { "VOLNO_PLACENE_1", "VOLNO_PLACENE_2", "VOLNO_PLACENE_3",
      "VOLNO_PLACENE_4", "VOLNO_PLACENE_5" };
  /**
   * Union of both paid-time-off sets, used when classifying hours so that components of either set
   * land in the paid-time-off total whatever the year.
   */
  private static final String[] PREPOC_VOLNO_PLAC = WSUtils.concatStringArrays(new String[][] { PREPOC_VOLNO_PLAC_24,
      PREPOC_VOLNO_PLAC_25 });
  private static final String[] PREPOC_PREKAZKY = { "KURZARBEIT", "PROSTOJ  60%", "PROSTOJ  80%", "PROSTOJ  100%" };
  /**
   * Year-specific full lists reported through VypocetSlozky: the 24 list for years before 2025 and
   * the 25 list from 2025; they differ only in the paid-time-off codes.
   */
  private static final String[] PREPOCTENY_POCET_ZAHRNOVANE_SLOZKY_24_UUID = WSUtils.concatStringArrays(new String[][] {
      PREPOC_ODPRACOVANO, PREPOC_DOVOLENA, PREPOC_NEMOC, PREPOC_VOLNO_PLAC_24, PREPOC_PREKAZKY });
  private static final String[] PREPOCTENY_POCET_ZAHRNOVANE_SLOZKY_25_UUID = WSUtils.concatStringArrays(new String[][] {
      PREPOC_ODPRACOVANO, PREPOC_DOVOLENA, PREPOC_NEMOC, PREPOC_VOLNO_PLAC_25, PREPOC_PREKAZKY });
  /**
   * Union list used in the database query of createPrepocData, so components of both paid-time-off
   * variants are read for any year; unlike the two year lists above, changing it changes which
   * hours are actually counted.
   */
  private static final String[] PREPOCTENY_POCET_ZAHRNOVANE_SLOZKY_UUID = WSUtils.concatStringArrays(new String[][] {
      PREPOC_ODPRACOVANO, PREPOC_DOVOLENA, PREPOC_NEMOC, PREPOC_VOLNO_PLAC, PREPOC_PREKAZKY });
	// druhy cinnosti, u kterych neni oznameni o nastupu povinne
	private static final Set<String> CSSZ_OZN_BEZ_DOVODU_UKONCENI;
  /**
   * Also feeds the set on the next line; static fields initialise in textual order, so this array
   * has to stay declared above that line or the set's initialiser would read null.
   */
  public static final String[] CSSZ_KODY_DPP = { "T", "U", "V", "W", "X", "Y", "Z", "ZA", "ZB", "ZC" };
	/**
	 * Codes that validujMalyRozsah refuses together with small-scope employment.
	 */
	private static final Set<String> CSSZ_ONZ_MALY_ROZSAH_NEPOVOLEN = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(LegislVystupyHelper.CSSZ_KODY_DPP)));
  public static final int KOD_ELDP_MIN_DELKA = 3;
  public static final int KOD_ELDP_MAX_DELKA = 4;
  public static final int KOD_CSSZ_PP_MIN_DELKA = 1;
  public static final int KOD_CSSZ_PP_MAX_DELKA = 2;
  /**
   * Static, so every instance and every thread sees the same period; both stay 0 until a setter
   * runs or initAktObdobiIfNeeded fills them on the first read.
   */
  private static int aktRok;
  private static int aktMesic;

  /**
   * The document under construction; createDocument and the older builders assign it,
   * addNewElement appends to it, and every XML builder returns it.
   */
  private Document doc;

	// Den zruseni karencni doby (1. 7. 2019)
  private static final Calendar ZRUSENI_KARENCNI_DOBY_2019 = new GregorianCalendar(2019, 6, 1, 0, 0);
  /**
   * Values for the typPrilohy argument of createPrilohaZadosti; each value is also the index of
   * its message key in CSSZ_PRILOHA_ZAD_TYPY.
   */
  public static final int CSSZ_PRILOHA_ZAD_NEMOCENSKA = 0;
  public static final int CSSZ_PRILOHA_ZAD_OSETROVNE = 1;
  public static final int CSSZ_PRILOHA_ZAD_PEN_POM_MAT = 2;
  public static final int CSSZ_PRILOHA_ZAD_VYR_PRISP = 3;
  public static final int CSSZ_PRILOHA_OTCOVSKA = 4;
  public static final int CSSZ_PRILOHA_DLOUH_OSETROVNE = 5;

  /**
   * Every method reaches its data through this bl. loadMzdSloz casts it to MzdSlozBLImpl and
   * readDataForPodkladyVucDane reads wage components through it directly, so those two need the BL
   * of wage components to have been passed here.
   */
  public LegislVystupyHelper(WSValueObjectBL bl) {
    this.bl = bl;
  }

  /**
   * Nacte nastaveni platne k prvnimu dni daneho mesice.
   *
   * @param rok
   *          ROK tisku
   * @param mesic
   *          MESIC tisku
   * @return nastaveni
   */
  private Nastaveni getNastaveni(int rok, int mesic) throws WSDaoLocalizedException {
    // Converts the 1-based month to GregorianCalendar's 0-based month: rok 2024 and mesic 3 give 1
    // March 2024.
    return getNastaveni(new GregorianCalendar(rok, mesic - 1, 1));
  }

  private Nastaveni getNastaveni(Calendar date) throws WSDaoLocalizedException {
    // Settings are versioned by date; the project returns the version valid on the given day, and
    // every dated lookup in this class goes through here.
    return ((UctoProject)bl.getProject()).getNastaveni(date, bl.getSessionManager());
  }

  private Nastaveni getNastaveni() throws WSDaoLocalizedException {
    // Lookup without a date; createEldpData, createPrilohaZadosti, createHzupn, createPrepocData,
    // the tax certificate footer and the payroll sheet use it, so they do not choose the version
    // by the report period.
    return ((UctoProject)bl.getProject()).getNastaveni(bl.getSessionManager());
  }

  /**
   * Z dane mnoziny bankovnich spojeni vrati preferovane spojeni - bud ma flag primarni nebo je vracene to, ktere je
   * prvni v kolekci.
   */
  public static BanSpoj getPrimBanSpoj(Set<BanSpoj> spoj) {
    // Null input gives null, and so does an empty set because the loop never runs.
    if (spoj == null) {
      return null;
    }
    BanSpoj vysl = null;

    for (BanSpoj banSpoj : spoj) {
      // Takes the first element as a fallback and replaces it with the first primary connection
      // found; the break then stops, so for A, B (primary), C (primary) in iteration order the
      // result is B. With no primary the result is the first element, which for a hash-based set
      // depends on its iteration order.
      if ((vysl == null) || banSpoj.isPrimarni()) {
        vysl = banSpoj;
      }

      if (banSpoj.isPrimarni()) {
        break;
      }
    }
    return vysl;
  }


  /**
   * Plain immutable holder built by loadEmployerContext; any field may be null, and a null field
   * makes all later fields null because each is derived from the one before it.
   */
  public static final class EmployerContext {
    public final Nastaveni nastaveni;
    public final Adresar ossz;
    public final BanSpoj banSpoj;
    public final String varSymbol;

    EmployerContext(Nastaveni nastaveni, Adresar ossz, BanSpoj banSpoj, String varSymbol) {
      this.nastaveni = nastaveni;
      this.ossz = ossz;
      this.banSpoj = banSpoj;
      this.varSymbol = varSymbol;
    }
  }

  /**
   * Nacte nastaveni zamestnavatele platne k prvnimu dni daneho mesice, adresu OSSZ a primarni bankovni spojeni.
   *
   * @param bl business logika
   * @param rok rok zkoumaneho obdobi
   * @param mesic mesic zkoumaneho obdobi
   * @return instance nactenych dat zamestnavatele
   * @throws WSDaoLocalizedException pri chybe nacitani
   */
  public static EmployerContext loadEmployerContext(WSValueObjectBL bl, int rok, int mesic)
      throws WSDaoLocalizedException {
    // Unlike validateAndGetOsszBanSpoj this never throws for missing data: no OSSZ address gives
    // null ossz, banSpoj and varSymbol, and an address without bank connections gives null banSpoj
    // and varSymbol.
    Nastaveni nastaveni = ((UctoProject)bl.getProject()).getNastaveni(
        new GregorianCalendar(rok, mesic - 1, 1), bl.getSessionManager());
    Adresar ossz = nastaveni == null ? null : nastaveni.getMzdAdrSocPoj();
    BanSpoj banSpoj = ossz == null ? null : getPrimBanSpoj(ossz.getBankovniSpojeni());
    String varSymbol = banSpoj == null ? null : banSpoj.getVarSym();
    return new EmployerContext(nastaveni, ossz, banSpoj, varSymbol);
  }

  /**
   * Zkontroluje, zda je v nastaveni zadana OSSZ, jeji kod pojistovny a bankovni spojeni. Jinak vyhodi vyjimku.
   * Vraci primarni bankovni spojeni OSSZ.
   */
  public static BanSpoj validateAndGetOsszBanSpoj(WSValueObjectBL bl, int rok, int mesic)
      throws LegislVystupyException, WSDaoLocalizedException {
    // The checks run in this order and the first failure throws, so a missing address is reported
    // before a missing code or bank connection; the settings version is the one valid on the first
    // day of the month.
    Calendar calZac = new GregorianCalendar(rok, mesic - 1, 1);
    Nastaveni nastaveni = ((UctoProject)bl.getProject()).getNastaveni(calZac, bl.getSessionManager());
    if (nastaveni.getMzdAdrSocPoj() == null) {
      throw new LegislVystupyException(
          bl.getMessage(
              "mzdyVystupOzuspojNeniOssz",
              "U sociálního pojištění není v nastavení firmy platném k %p zadána OSSZ.\nOSSZ přidáte v Nastavení -> Moduly -> Zaměstnanci -> Pojištění -> Adresa a bankovní spojení.",
              new Object[] { WSFormatUtil.formatToShortDate(calZac) }));
    }
    // Blank counts as missing here, so a code made only of spaces fails; createOzuspojData tests
    // only for null.
    if (StringUtils.isBlank(nastaveni.getMzdAdrSocPoj().getKodPojistovny())) {
      throw new LegislVystupyException(
          bl.getMessage(
              "mzdyVystupOzuspojNeniOsszKod",
              "U sociálního pojištění není v nastavení firmy platném k %p zadán kód pojišťovny nastavené OSSZ.\nKód pojišťovny OSSZ přidáte v Nastavení -> Moduly -> Zaměstnanci -> Pojištění -> Adresa a bankovní spojení.",
              new Object[] { WSFormatUtil.formatToShortDate(calZac) }));
    }
    // The returned connection may still have an empty variable symbol; this method does not check
    // it.
    BanSpoj banSpoj = getPrimBanSpoj(nastaveni.getMzdAdrSocPoj().getBankovniSpojeni());
    if (banSpoj == null) {
      throw new LegislVystupyException(
          bl.getMessage(
              "mzdyVystupNeniAdrSocPoj2",
              "Není zadáno bankovní spojení pro sociální pojištění. Bankovní spojení přidáte editací záznamu OSSZ \n"
                  + "uvedeného v Nastavení -> Moduly -> Zaměstnanci -> Pojištění -> Adresa a bankovní spojení."));
    }
    return banSpoj;
  }

  /**
   * Vrati soucet daneho sloupce danych zaznamu.
   */
  private static double getSumaSloupce(List<AktualMzdy> mzdy, String property) {
    // Reads each row's value by property name through getDouble, so the property string must match
    // a numeric column; an empty list sums to 0.
    double vysledek = 0;

    for (AktualMzdy mzda : mzdy) {
      vysledek += mzda.getDouble(property);
    }
    return vysledek;
  }

  /**
   * Zaokrouhli a vrati soucet daneho sloupce danych zaznamu.
   */
  public static int getSumaSloupceInt(List<AktualMzdy> mzdy, String property) {
    // Rounds the total, not each row: 10.4 and 10.4 give round(20.8) = 21, whereas rounding each
    // row first would give 20.
    return (int) Math.round(getSumaSloupce(mzdy, property));
  }

  /**
   * Zaokrouhli a vrati soucet daneho sloupce danych zaznamu nahoru.
   */
  private int getSumaSloupceIntRoundUp(List<AktualMzdy> mzdy, String property) {
    // Rounding is done by WSMath.roundUp on the total; in this class only the socPojCelkDp column
    // is summed this way.
    return (int)WSMath.roundUp(getSumaSloupce(mzdy, property));
  }

  /**
   * Vrati pocet vyskytu daneho sloupce danych zaznamu - ze mzdy s nulovou hodnotu ve sloupci ignoruje.
   */
  private int getVyskytuSloupcu(List<AktualMzdy> mzdy, String property) {
    // Counts rows whose value is non-zero, so negative values count too; createPrehledPojistneData
    // uses it for the number of employees with a discount.
    int pocet = 0;

    for (AktualMzdy mzda : mzdy) {
      if (mzda.getDouble(property) != 0) {
        pocet++;
      }
    }
    return pocet;
  }

  /**
   * If given string is not null it's returned, if it is null, empty string is returned to be null safe
   */
  private String getNNString(String in) {
    // The tax certificate header relies on this so that null person fields become empty strings
    // when concatenated.
    return (in != null) ? in : "";
  }

  /**
   * If given calendar is not null, it's formatted to given date format, if it is null, empty string is
   * returned to be null-safe
   */
  private String getNNCalendar(DateFormat df, Calendar cal) {
    return (cal != null) ? df.format(cal.getTime()) : "";
  }
  /** BL pro zpřístupnění helper metod. */

  private WSValueObjectBL bl;

  /**
   * Vytvori data prehledu o vysi pojistneho a z nich XML dokument.
   */
  public Document createPrehledPojistne(List<AktualMzdy> aktMzdy, int rok, int mesic)
      throws WSDaoLocalizedException, WSBusinessException {

    // beru to co je v parametrech
    CsszPrehledPojistne data = createPrehledPojistneData(aktMzdy, rok, mesic);

    // The variable symbol is checked only in the XML step, so the data object is fully built even
    // when XML generation then fails on that check.
    return createPrehledPojistneXml(data);
  }

  /**
   * Encodes a period as one comparable integer: 2024 and 3 give 202403. All the period cut-offs in
   * this class (201112, 202204, 202300, 202412 and others) compare against this encoding.
   */
  public static int getRokMesic(int rok, int mesic) {
    return rok * 100 + mesic;
  }

  public Document createPrehledPojistneXml(CsszPrehledPojistne data) throws WSBusinessException {
    // The variable symbol is copied from the OSSZ primary bank connection in
    // createPrehledPojistneData and is an empty string when no connection exists, so a missing
    // connection and an empty symbol both fail here.
    if (WSValidationUtil.isBlank(data.getFirmaVs())) {
      String msg = bl.getMessage("mzdyVystupNeniVsSocPoj",
          "Na bankovním spojení pro sociální pojištění není zadán variabilní symbol. Bankovní spojení upravíte editací záznamu OSSZ \n"
              + "uvedeného v Nastavení -> Moduly -> Zaměstnanci -> Pojištění -> Adresa a bankovní spojení.");
      throw new WSBusinessException(msg);
    }

    DocumentBuilder builder;
    try {
      // Only the DOMImplementation of the builder is used; a parser configuration problem becomes
      // an unchecked WSBusinessRTException.
      builder = WSXMLLoader.newDocumentBuilder(true);
    } catch (WSXMLUncorrectException ex) {
      throw new WSBusinessRTException(ex);
    }
    DOMImplementation impl = builder.getDOMImplementation();
    // Picks the schema variant by period; the ranges are checked top-down with inclusive upper
    // bounds. 202007 falls into the 2020 variant, 202011 falls back to the 2019 variant, 202206
    // takes the 2021 variant and 202503 the 2025 variant.
    int rokMesic = data.getRokMesic();
    if (rokMesic <= 201112) {
      return createPrehledPojistneXml09(impl, data);
    }
    else if (rokMesic <= 201212) {
      return createPrehledPojistneXml12(impl, data);
    }
    else if (rokMesic <= 201412) {
      return createPrehledPojistneXml13(impl, data);
    }
    else if (rokMesic <= 201512) {
      return createPrehledPojistneXml15(impl, data);
    }
    else if (rokMesic <= 201906) {
      return createPrehledPojistneXml16(impl, data);
    }
    else if (rokMesic <= 202005) {
      return createPrehledPojistneXml19(impl, data);
    }
    else if (rokMesic <= 202008) {
      return createPrehledPojistneXml20(impl, data);
    }
    else if (rokMesic <= 202102) {
      return createPrehledPojistneXml19(impl, data);
    }
    else if (rokMesic <= 202212) {
      return createPrehledPojistneXml21(impl, data);
    }
    else if (rokMesic <= 202412) {
      return createPrehledPojistneXml23(impl, data);
    }
    else {
      return createPrehledPojistneXml25(impl, data);
    }
  }

  /**
   * 2025 layout: header, period and employer, the A/B/C insurance block, the employer and employee
   * discount blocks (each written only when its employee count is non-zero), the amount to pay,
   * bank and contact data, the fill date and the list of employees with the employer discount.
   */
  private Document createPrehledPojistneXml25(DOMImplementation impl, CsszPrehledPojistne data) {
    Element docElem = createDocument(impl, "http://schemas.cssz.cz/POJ/PVPOJ2025", "pvpoj");

    // Only the builders for 2021 and later add the vendor element, each right after creating the
    // root.
    XMLCreator.addVendorElement(doc, docElem);

    Element prehled = addNewElement(docElem, "prehled");
    prehled.setAttribute("typPrehledu", "N");
    prehled.setAttribute("verze", "2025.0");

    // plnime data prehledu
    addUdajeCsszPrehledPoj15(prehled, data);
    addPocatecniSpolDataPrehledPoj09_12_13_15_16(prehled, data, false, false);
    addPojistneSpolDataPrehledPoj25(data, prehled);

    addSlevaSpFirma(data, prehled);
    addSlevaSpZamestnanci(data, prehled);

    // The amount to pay is the total minus both discounts: a total of 100000 with an employer
    // discount of 3000 and an employee discount of 500 gives 96500.
    addNewElement(prehled, "pojistneUhrada",
        Integer.toString(data.getPojistneCelkem() - data.getSlevaSpFirma() - data.getSlevaSpZamestnanci()));

    // The footer with bank account and worker comes before datumVyplneni, which in these layouts
    // sits directly under prehled instead of inside pracovnik as in the 2009 to 2013 layouts.
    addKoncovaSpolDataPrehledPoj15(prehled, data);
    addNewElement(prehled, "datumVyplneni", WSFormatUtil.formatToShortSqlDate(data.getDatumVyplneni()));
    // Writes nothing when the list of employees with the employer discount is null or empty.
    addZamestnanciPrehledPoj23(data, prehled);
    return doc;
  }

  /**
   * 2023 and 2024 layout; unlike 2025 it has no employee-discount block, and both the employer
   * discount block and the employee list depend on one combined flag.
   */
  private Document createPrehledPojistneXml23(DOMImplementation impl, CsszPrehledPojistne data) {
    Element docElem = createDocument(impl, "http://schemas.cssz.cz/POJ/PVPOJ2023", "pvpoj");
    XMLCreator.addVendorElement(doc, docElem);
    Element prehled = addNewElement(docElem, "prehled");
    prehled.setAttribute("typPrehledu", "N");
    prehled.setAttribute("verze", "2023.0");
    addUdajeCsszPrehledPoj15(prehled, data);
    addPocatecniSpolDataPrehledPoj09_12_13_15_16(prehled, data, false, false);
    addPojistneSpolDataPrehledPoj23(data, prehled);
    // slevy se uvadi od 2/2023 a jen pokud ma slevu nektery zamestnanec
    boolean pridatElementySleva = data.getRokMesic() >= 202302 && data.getPocetZamestnancuSlevaSpFirma() > 0;
    // The flag needs a period from 202302 on and at least one employee with the employer discount,
    // so a January 2023 overview never carries the discount elements.
    if (pridatElementySleva) {
      addSlevaSpFirma(data, prehled);
    }
    // The amount to pay is the total minus the employer discount, e.g. 80000 - 2400 = 77600.
    addNewElement(prehled, "pojistneUhrada", Integer.toString(data.getPojistneCelkem() - data.getSlevaSpFirma()));

    addKoncovaSpolDataPrehledPoj15(prehled, data);
    addNewElement(prehled, "datumVyplneni", WSFormatUtil.formatToShortSqlDate(data.getDatumVyplneni()));
    // zamestnanci se slevou
    if (pridatElementySleva) {
      addZamestnanciPrehledPoj23(data, prehled);
    }
    return doc;
  }

  /**
   * 2021 and 2022 layout: the 2016 insurance block followed by the deductions block, which also
   * writes the amount to pay.
   */
  private Document createPrehledPojistneXml21(DOMImplementation impl, CsszPrehledPojistne data) {

    Element docElem = createDocument(impl, "http://schemas.cssz.cz/POJ/PVPOJ2021", "pvpoj");
    XMLCreator.addVendorElement(doc, docElem);

    Element prehled = addNewElement(docElem, "prehled");
    prehled.setAttribute("typPrehledu", "N");
    prehled.setAttribute("verze", "2021.0");

    // plnime data prehledu
    addUdajeCsszPrehledPoj15(prehled, data);
    addPocatecniSpolDataPrehledPoj09_12_13_15_16(prehled, data, false, false);
    addPojistneSpolDataPrehledPoj16(data, prehled);
    addPrehledIzolacka(data, prehled);
    addKoncovaSpolDataPrehledPoj15(prehled, data);
    addNewElement(prehled, "datumVyplneni", WSFormatUtil.formatToShortSqlDate(data.getDatumVyplneni()));
    return doc;
  }

  /**
   * Used for 201907 to 202005 and again for 202009 to 202102; it keeps the 2016 namespace with
   * version 2019.0 and assigns doc directly instead of through createDocument, and it adds no
   * vendor element.
   */
  private Document createPrehledPojistneXml19(DOMImplementation impl, CsszPrehledPojistne data) {
    doc = impl.createDocument("http://schemas.cssz.cz/POJ/PVPOJ2016", "pvpoj", null);
    Element docElem = doc.getDocumentElement();
    Element prehled = addNewElement(docElem, "prehled", null);
    prehled.setAttribute("typPrehledu", "N");
    prehled.setAttribute("verze", "2019.0");
    // plnime data prehledu
    addUdajeCsszPrehledPoj15(prehled, data);
    addPocatecniSpolDataPrehledPoj09_12_13_15_16(prehled, data, false, false);
    addPojistneSpolDataPrehledPoj16(data, prehled);
    addKoncovaSpolDataPrehledPoj15(prehled, data);
    addNewElement(prehled, "datumVyplneni", WSFormatUtil.formatToShortSqlDate(data.getDatumVyplneni()));
    return doc;
  }

  /**
   * 201601 to 201906 layout with the four-element insurance block and the newer footer.
   */
  private Document createPrehledPojistneXml16(DOMImplementation impl, CsszPrehledPojistne data) {

    doc = impl.createDocument("http://schemas.cssz.cz/POJ/PVPOJ2016", "pvpoj", null);
    Element docElem = doc.getDocumentElement();
    Element prehled = addNewElement(docElem, "prehled", null);
    prehled.setAttribute("typPrehledu", "N");
    prehled.setAttribute("verze", "2016.0");
    // plnime data prehledu
    addUdajeCsszPrehledPoj15(prehled, data);
    addPocatecniSpolDataPrehledPoj09_12_13_15_16(prehled, data, false, false);
    addPojistneSpolDataPrehledPoj16(data, prehled);
    addKoncovaSpolDataPrehledPoj15(prehled, data);
    addNewElement(prehled, "datumVyplneni", WSFormatUtil.formatToShortSqlDate(data.getDatumVyplneni()));
    return doc;
  }

  /**
   * 202006 to 202008 layout; its insurance block adds the reduced-base flag and amount, and its
   * totals come from the reduced columns that createPrehledPojistneData picks for June to August
   * 2020.
   */
  private Document createPrehledPojistneXml20(DOMImplementation impl, CsszPrehledPojistne data) {
    doc = impl.createDocument("http://schemas.cssz.cz/POJ/PVPOJ2020", "pvpoj", null);
    Element docElem = doc.getDocumentElement();
    Element prehled = addNewElement(docElem, "prehled", null);
    prehled.setAttribute("typPrehledu", "N");
    prehled.setAttribute("verze", "2020.0");
    // plnime data prehledu
    addUdajeCsszPrehledPoj15(prehled, data);
    addPocatecniSpolDataPrehledPoj09_12_13_15_16(prehled, data, false, false);
    addPojistneSpolDataPrehledPoj20(data, prehled);
    addKoncovaSpolDataPrehledPoj15(prehled, data);
    addNewElement(prehled, "datumVyplneni", WSFormatUtil.formatToShortSqlDate(data.getDatumVyplneni()));
    return doc;
  }


	/**
	 * 2015 layout: insurance is split by participation in the pension-saving scheme and the header
	 * carries only the OSSZ code, not its name.
	 */
	private Document createPrehledPojistneXml15(DOMImplementation impl, CsszPrehledPojistne pp) {
		doc = impl.createDocument("http://schemas.cssz.cz/POJ/PVPOJ2015", "pvpoj", null);

		Element insweb_docElem = doc.getDocumentElement();

		Element insweb_hlavniEl = addNewElement(insweb_docElem, "prehled", null);
		insweb_hlavniEl.setAttribute("typPrehledu", "N");
		insweb_hlavniEl.setAttribute("verze", "2015.0");

		addUdajeCsszPrehledPoj15(insweb_hlavniEl, pp);
		addPocatecniSpolDataPrehledPoj09_12_13_15_16(insweb_hlavniEl, pp, false, false);
		addPojistneSpolDataPrehledPoj13_15(pp, insweb_hlavniEl);
		addKoncovaSpolDataPrehledPoj15(insweb_hlavniEl, pp);

		addNewElement(insweb_hlavniEl, "datumVyplneni", WSFormatUtil.formatToShortSqlDate(pp.getDatumVyplneni()));

		return doc;
	}

	/**
	 * 2013 and 2014 layout: OSSZ code and name, the rate element with value 1, the pension-saving
	 * split, wage replacements, the difference element and the older footer in which the fill date
	 * belongs to pracovnik.
	 */
	private Document createPrehledPojistneXml13(DOMImplementation impl, CsszPrehledPojistne pp)
			throws WSDaoLocalizedException, WSBusinessException {
		doc = impl.createDocument("http://schemas.cssz.cz/POJ/PVPOJ2013", "pvpoj", null);
		Element insweb_docElem = doc.getDocumentElement();

		Element insweb_hlavniEl = addNewElement(insweb_docElem, "prehled", null);
		insweb_hlavniEl.setAttribute("typPrehledu", "N");
		insweb_hlavniEl.setAttribute("verze", "2013.0");

		addUdajeCsszPrehledPoj09_12_13(insweb_hlavniEl, pp);
		addPocatecniSpolDataPrehledPoj09_12_13_15_16(insweb_hlavniEl, pp, false, true);
		addPojistneSpolDataPrehledPoj13_15(pp, insweb_hlavniEl);

		// Both replacement totals are 0 for rate code 1 outside 2010, as set near the end of
		// createPrehledPojistneData.
		Element insweb_nahradyMzdyEl = addNewElement(insweb_hlavniEl, "nahradyMzdy", null);
		addNewElement(insweb_nahradyMzdyEl, "uhrnZuctovanychNahrad", Integer.toString(pp.getUhrnZuctovanychNahrad()));
		addNewElement(insweb_nahradyMzdyEl, "polovinaZuctovanychNahrad",
				Integer.toString(pp.getPolovinaZuctovanychNahrad()));

		addNewElement(insweb_hlavniEl, "rozdilPojistneNahrady",
				Integer.toString(pp.getRozdilPojistneSlevyDavky()));
		addKoncovaSpolDataPrehledPoj09_12_13(insweb_hlavniEl, pp);

		return doc;
	}

	/**
	 * The values come from the two lists built in createPrehledPojistneData, one with rows of
	 * persons who take part in pension saving and one with the rest, so the two bases add up to
	 * the overall base.
	 */
	private void addPojistneSpolDataPrehledPoj13_15(CsszPrehledPojistne pp, Element insweb_hlavniEl) {
		Element insweb_pojistneEl = addNewElement(insweb_hlavniEl, "pojistne", null);

		addNewElement(insweb_pojistneEl, "uhrnVymerovacichZakladuPbezDS",
				Integer.toString(pp.getUhrnVymerovacichZakladuDuchNespor()));
		addNewElement(insweb_pojistneEl, "uhrnPojistnehoPbezDS",
				Integer.toString(pp.getUhrnPojistnehoDuchNespor()));
		addNewElement(insweb_pojistneEl, "uhrnVymerovacichZakladuPsDS",
				Integer.toString(pp.getUhrnVymerovacichZakladuDuchSpor()));
		addNewElement(insweb_pojistneEl, "uhrnPojistnehoPsDS",
				Integer.toString(pp.getUhrnPojistnehoDuchSpor()));
		addNewElement(insweb_pojistneEl, "uhrnVymerovacichZakladu",
				Integer.toString(pp.getUhrnVymerovacichZakladu()));
		addNewElement(insweb_pojistneEl, "uhrnPojistneho",
				Integer.toString(pp.getPojistneFirmaCelkem()));

		addNewElement(insweb_pojistneEl, "pojistneCelkem", Integer.toString(pp.getPojistneCelkem()));
	}

	/**
	 * The employee insurance written here already includes the employee discount, because
	 * createPrehledPojistneData adds that discount to the employee total.
	 */
	private void addPojistneSpolDataPrehledPoj16(CsszPrehledPojistne pp, Element insweb_hlavniEl) {
		Element pojistne = addNewElement(insweb_hlavniEl, "pojistne", null);

		addNewElement(pojistne, "uhrnVymerovacichZakladu", Integer.toString(pp.getUhrnVymerovacichZakladu()));
		addNewElement(pojistne, "pojistneZamestnance",Integer.toString(pp.getUhrnPojistnehoZamestnance()));
		addNewElement(pojistne, "pojistneZamestnavatele",Integer.toString(pp.getPojistneFirmaCelkem()));
		addNewElement(pojistne, "pojistneCelkem", Integer.toString(pp.getPojistneCelkem()));
	}

	/**
	 * The A/N flag is always written; the reduced base element follows only when at least one wage
	 * row had the reduction switched on.
	 */
	private void addPojistneSpolDataPrehledPoj20(CsszPrehledPojistne pp, Element insweb_hlavniEl) {
		Element pojistne = addNewElement(insweb_hlavniEl, "pojistne", null);

		addNewElement(pojistne, "uhrnVymerovacichZakladu", Integer.toString(pp.getUhrnVymerovacichZakladu()));
		addNewElement(pojistne, "pojistneZamestnance",Integer.toString(pp.getUhrnPojistnehoZamestnance()));
		addNewElement(pojistne, "uplatneniSnizeniVymerovacihoZakladu",pp.isSpFirmaSnizZap()? "A":"N");
		if (pp.isSpFirmaSnizZap()){
			addNewElement(pojistne, "snizenyVymerovaciZakladZamestnavatele",Integer.toString(pp.getSpFirmaZaklSniz()));
		}
		addNewElement(pojistne, "pojistneZamestnavatele",Integer.toString(pp.getPojistneFirmaCelkem()));
		addNewElement(pojistne,"pojistneCelkem",Integer.toString(pp.getPojistneCelkem()));

	}

	/**
	 * The two zachranari values are set to 0 by createPrehledPojistneData and the bezni insurance
	 * is copied there from the employer total, so this block writes the employer total under the
	 * bezni name and zeros for the rest.
	 */
	private void addPojistneSpolDataPrehledPoj23(CsszPrehledPojistne pp, Element insweb_hlavniEl) {
		Element pojistne = addNewElement(insweb_hlavniEl, "pojistne", null);

		addNewElement(pojistne,"uhrnVymerovacichZakladuBezni",Integer.toString(pp.getUhrnVymerovacichZakladu()));
		addNewElement(pojistne,"pojistneZamestnavateleBezni",Integer.toString(pp.getPojistneFirmaBezni()));
		addNewElement(pojistne,"uhrnVymerovacichZakladuZachranari",Integer.toString(pp.getUhrnVymerovacichZakladuZachr()));
		addNewElement(pojistne,"pojistneZamestnavateleZachranari",Integer.toString(pp.getPojistneZamestnavateleZachranari()));
		//pojistneCelkem
		this.addPojistnePrehledSumySpol(pp, pojistne);
	}

	/**
	 * Same sums as the 2023 block under the 2025 element names, plus the C pair, which
	 * createPrehledPojistneData also sets to 0.
	 */
	private void addPojistneSpolDataPrehledPoj25(CsszPrehledPojistne pp, Element insweb_hlavniEl) {
		Element pojistne = addNewElement(insweb_hlavniEl, "pojistne", null);

		addNewElement(pojistne,"zakladZamestnavateleA",Integer.toString(pp.getUhrnVymerovacichZakladu()));
		addNewElement(pojistne,"pojistneZamestnavateleA",Integer.toString(pp.getPojistneFirmaBezni()));
		addNewElement(pojistne,"zakladZamestnavateleB",Integer.toString(pp.getUhrnVymerovacichZakladuZachr()));
		addNewElement(pojistne,"pojistneZamestnavateleB",Integer.toString(pp.getPojistneZamestnavateleZachranari()));
		addNewElement(pojistne,"zakladZamestnavateleC",Integer.toString(pp.getUhrnVymerovacichZakladuRizikovi()));
		addNewElement(pojistne,"pojistneZamestnavateleC",Integer.toString(pp.getPojistneZamestnavateleRizikovi()));
		//pojistneCelkem
		this.addPojistnePrehledSumySpol(pp, pojistne);
	}

	/**
	 * Shared tail of the 2023 and 2025 blocks: employer total, employee total and overall total.
	 */
	private void addPojistnePrehledSumySpol(CsszPrehledPojistne pp, Element pojistne) {
		addNewElement(pojistne, "pojistneZamestnavateleCelkem",Integer.toString(pp.getPojistneFirmaCelkem()));
		addNewElement(pojistne, "pojistneZamestnance",Integer.toString(pp.getPojZamestnanecCelkem()));
		addNewElement(pojistne,"pojistneCelkem",Integer.toString(pp.getPojistneCelkem()));
	}

	/**
	 * One zamestnanec element per employee with the employer discount; the birth number was
	 * already stripped of its slash when the data was built.
	 */
	private void addZamestnanciPrehledPoj23(CsszPrehledPojistne pp, Element insweb_hlavniEl) {
		if (pp.getZamestnanciSlevaSpFirma() == null || pp.getZamestnanciSlevaSpFirma().isEmpty()){
			return;
		}

		Element slevaZamestnanciElem = addNewElement(insweb_hlavniEl,"slevaZamestnanci",null);
		for (CsszPrehledPojistneOsoba prehledOsoba : pp.getZamestnanciSlevaSpFirma()) {
			Element zamestnanecElem = addNewElement(slevaZamestnanciElem,"zamestnanec",null);
			addNewElement(zamestnanecElem,"jmeno",prehledOsoba.getJmeno());
			addNewElement(zamestnanecElem,"prijmeni",prehledOsoba.getPrijmeni());
			addNewElement(zamestnanecElem,"rodneCislo",prehledOsoba.getRc());
			addNewElement(zamestnanecElem,"datumNarozeni",WSFormatUtil.formatToShortSqlDate(prehledOsoba.getDatNar()));
			addNewElement(zamestnanecElem,"vymerovaciZaklad",Integer.toString(prehledOsoba.getVymZaklad()));
			// Upper-cases the reason suffix stored in the data, so "g" is written as "G".
			String duvod = prehledOsoba.getDuvodSlevy().toUpperCase();
			addNewElement(zamestnanecElem,"duvodSlevy",duvod);
			// Reason G leaves out kratsiPracovniDoba; every other reason writes the weekly hours
			// with two decimals.
			if (!"G".equals(duvod)) {
				addNewElement(zamestnanecElem, "kratsiPracovniDoba", WSFormatUtil.formatToSql(prehledOsoba.getRozsahDoby(), 2));
			}
		}
	}

	/**
	 * pocZamest adds the employee count (only the 2009 layout passes true) and sazba adds a rate
	 * element with value 1 (the 2009, 2012 and 2013 layouts).
	 */
	private void addPocatecniSpolDataPrehledPoj09_12_13_15_16(Element insweb_hlavniEl, CsszPrehledPojistne pp, boolean pocZamest,boolean sazba) {
		//obdobi
		Element obdobi_element = addNewElement(insweb_hlavniEl, "obdobi", null);
		// The month is zero-padded to two digits: 3 becomes "03".
		addNewElement(obdobi_element, "mesic", String.format("%02d", pp.getMesic()));
		addNewElement(obdobi_element, "rok", Integer.toString(pp.getRok()));

		//zamestnavatel
		Element firma_element = addNewElement(insweb_hlavniEl, "zamestnavatel", null);
		addNewElement(firma_element, "vs", pp.getFirmaVs());
		addNewElement(firma_element, "IC", pp.getFirmaIco());
		addNewElement(firma_element, "nazev", pp.getFirmaNazev());
		Element firmaAdr_element = addNewElement(firma_element, "adresa", null);
		// The street is the only optional address part; the others are always written and become
		// empty elements when null, since addNewElement with null text appends an element without
		// text.
		if (StringUtils.isNotBlank(pp.getFirmaUlice())){
			 addNewElement(firmaAdr_element, "ulice", pp.getFirmaUlice());
		}
		addNewElement(firmaAdr_element, "cisloDomu", pp.getFirmaCisloDomu());
		addNewElement(firmaAdr_element, "obec", pp.getFirmaObec());
		// deleteWhitespace removes inner spaces, so "110 00" is written as "11000"; null stays
		// null and gives an empty element.
		addNewElement(firmaAdr_element, "PSC", StringUtils.deleteWhitespace(pp.getFirmaPsc()));
		addNewElement(firmaAdr_element, "stat", pp.getFirmaStat());
		if (sazba){
			addNewElement(firma_element,"sazba","1");
		}
		//pocetZamestnancu
		if (pocZamest){
			addNewElement(firma_element, "pocetZamestnancu", Integer.toString(pp.getZamestnancu()));
		}
	}


	/**
	 * Older header with both OSSZ code and name, used for the 2009 to 2013 layouts.
	 */
	private void addUdajeCsszPrehledPoj09_12_13(Element insweb_hlavniEl, CsszPrehledPojistne pp) {
		//okresOSSZ
		Element okresossz_element = addNewElement(insweb_hlavniEl, "okres", null);
		addNewElement(okresossz_element, "kodOSSZ", pp.getKodOssz());
		addNewElement(okresossz_element, "nazevOSSZ", pp.getNazevOssz());
	}

	/**
	 * From 2015 the header carries only the OSSZ code.
	 */
	private void addUdajeCsszPrehledPoj15(Element insweb_hlavniEl, CsszPrehledPojistne pp) {
		//okresOSSZ
		Element okresossz_element = addNewElement(insweb_hlavniEl, "okres", null);
		addNewElement(okresossz_element, "kodOSSZ", pp.getKodOssz());
	}

	/**
	 * Older footer: every worker field is written even when blank, and the fill date sits inside
	 * pracovnik.
	 */
	private void addKoncovaSpolDataPrehledPoj09_12_13(Element insweb_hlavniEl, CsszPrehledPojistne pp) {
		//bankaCisloUctu
		Element banka_element = addNewElement(insweb_hlavniEl, "platebniUdaje", null);
		addNewElement(banka_element, "bankaCisloUctu", pp.getBankaCisloUctu());

		//pracovnik
		Element pracov_element = addNewElement(insweb_hlavniEl, "pracovnik", null);
		addNewElement(pracov_element, "jmeno", pp.getOprPracJmeno());
		addNewElement(pracov_element, "prijmeni", pp.getOprPracPrijmeni());
		addNewElement(pracov_element, "telefon", pp.getOprPracTelefon());
		addNewElement(pracov_element, "email", pp.getOprPracEmail());
		addNewElement(pracov_element, "datumVyplneni", WSFormatUtil.formatToShortSqlDate(pp.getDatumVyplneni()));
	}

	/**
	 * Deductions block from 2021; the amount to pay is the total minus the deducted contributions,
	 * e.g. 50000 - 1200 = 48800.
	 */
	private void addPrehledIzolacka(CsszPrehledPojistne pp, Element insweb_hlavniEl){
		Element odecty_element = addNewElement(insweb_hlavniEl, "odecty", null);

		addNewElement(odecty_element, "pocetZamestnancu", Integer.toString(pp.getPocetZamestnancuIzolacka()));
		addNewElement(odecty_element, "uhrnOdecitanychKarantennichPrispevku", Integer.toString(pp.getPrispIzolacka()));
		// total insurance reduced by the deducted contributions
		addNewElement(insweb_hlavniEl, "pojistneUhrada", Integer.toString(pp.getPojistneCelkem() - pp.getPrispIzolacka()));
	}

	/**
	 * Nothing at all is written when no employee has the employer discount; the element name
	 * switches at the 202412/202501 boundary.
	 */
	private void addSlevaSpFirma(CsszPrehledPojistne pp, Element insweb_hlavniEl){
		if (pp.getPocetZamestnancuSlevaSpFirma()==0){return;}

		// the element is named differently for periods after 12/2024
		String pref = (pp.getRokMesic()<=202412)?"sleva":"slevaZamestnavatele";

		Element sleva_element = addNewElement(insweb_hlavniEl, pref, null);

		addNewElement(sleva_element, "pocetZamestnancu", Integer.toString(pp.getPocetZamestnancuSlevaSpFirma()));
		addNewElement(sleva_element, "uhrnVymerovacichZakladu", Integer.toString(pp.getVymZakladSlevaSpFirma()));
		addNewElement(sleva_element, "pojistneSleva", Integer.toString(pp.getSlevaSpFirma()));
	}

	/**
	 * Employee-side discount block, used only by the 2025 layout and skipped when its employee
	 * count is 0.
	 */
	private void addSlevaSpZamestnanci(CsszPrehledPojistne pp, Element insweb_hlavniEl){
		if (pp.getPocetZamestnancuSlevaSpZamestnanci()==0){return;}

		Element sleva_element = addNewElement(insweb_hlavniEl, "slevyZamestnancu", null);

		addNewElement(sleva_element, "pocetZamestnancu", Integer.toString(pp.getPocetZamestnancuSlevaSpZamestnanci()));
		addNewElement(sleva_element, "uhrnVymerovacichZakladu", Integer.toString(pp.getVymZakladSlevaSpZamestnanci()));
		addNewElement(sleva_element, "pojistneSleva", Integer.toString(pp.getSlevaSpZamestnanci()));
	}

	/**
	 * Newer footer: the bank account is always written, worker fields only when they are not
	 * blank.
	 */
	private void addKoncovaSpolDataPrehledPoj15(Element insweb_hlavniEl, CsszPrehledPojistne pp) {
		//bankaCisloUctu
		Element banka_element = addNewElement(insweb_hlavniEl, "platebniUdaje", null);
		addNewElement(banka_element, "bankaCisloUctu", pp.getBankaCisloUctu());

		//pracovnik
		Element pracov_element = addNewElement(insweb_hlavniEl, "pracovnik", null);
		if (StringUtils.isNotBlank(pp.getOprPracJmeno())){
			addNewElement(pracov_element, "jmeno", pp.getOprPracJmeno());
		}
		if (StringUtils.isNotBlank(pp.getOprPracPrijmeni())){
			addNewElement(pracov_element, "prijmeni", pp.getOprPracPrijmeni());
		}
		if (StringUtils.isNotBlank(pp.getOprPracTelefon())){
			addNewElement(pracov_element, "telefon", pp.getOprPracTelefon());
		}
		if (StringUtils.isNotBlank(pp.getOprPracEmail())){
			addNewElement(pracov_element, "email", pp.getOprPracEmail());
		}
	}

	/**
	 * 2012 layout: OSSZ code and name, rate element, a two-element insurance block, wage
	 * replacements, the difference element and the older footer.
	 */
	private Document createPrehledPojistneXml12(DOMImplementation impl, CsszPrehledPojistne pp)
			throws WSDaoLocalizedException, WSBusinessException {
		doc = impl.createDocument("http://schemas.cssz.cz/POJ/PVPOJ2012", "pvpoj", null);

		Element insweb_docElem = doc.getDocumentElement();

		Element insweb_hlavniEl = addNewElement(insweb_docElem, "prehled", null);
		insweb_hlavniEl.setAttribute("typPrehledu", "N");
		insweb_hlavniEl.setAttribute("verze", "2012.0");

		// zahlavi - okresOSSZ, obdobi, zamestnavatel
		this.addUdajeCsszPrehledPoj09_12_13(insweb_hlavniEl, pp);
		this.addPocatecniSpolDataPrehledPoj09_12_13_15_16(insweb_hlavniEl, pp, false, true);

		Element insweb_pojistne = addNewElement(insweb_hlavniEl, "pojistne", null);
		addNewElement(insweb_pojistne, "uhrnVymerovacichZakladu", Integer.toString(pp.getUhrnVymerovacichZakladu()));
		addNewElement(insweb_pojistne, "pojistneCelkem", Integer.toString(pp.getPojistneCelkem()));

		Element insweb_nahradyMzdyEl = addNewElement(insweb_hlavniEl, "nahradyMzdy", null);
		addNewElement(insweb_nahradyMzdyEl, "uhrnZuctovanychNahrad", Integer.toString(pp.getUhrnZuctovanychNahrad()));
		addNewElement(insweb_nahradyMzdyEl, "polovinaZuctovanychNahrad",
				Integer.toString(pp.getPolovinaZuctovanychNahrad()));

		addNewElement(insweb_hlavniEl, "rozdilPojistneNahrady",
				Integer.toString(pp.getRozdilPojistneSlevyDavky()));
		addKoncovaSpolDataPrehledPoj09_12_13(insweb_hlavniEl, pp);

		return doc;
	}

	/**
	 * 2009 layout: adds the employee count, full and pension-related insurance, discounts, the
	 * benefits block and the older footer.
	 */
	private Document createPrehledPojistneXml09(DOMImplementation impl, CsszPrehledPojistne pp)
			throws WSDaoLocalizedException, WSBusinessException {
		doc = impl.createDocument("http://schemas.cssz.cz/POJ/PVPOJ2009", "pvpoj", null);

		Element insweb_docElem = doc.getDocumentElement();

		Element insweb_hlavniEl = addNewElement(insweb_docElem, "prehled", null);
		insweb_hlavniEl.setAttribute("typPrehledu", "N");
		insweb_hlavniEl.setAttribute("verze", "2009.2");
		insweb_hlavniEl.setAttribute("corrIDStorna", "");
		// These attributes are set with setAttribute on the prehled element, not with
		// setAttributeNS and not on the root, which was created in the namespace already.
		insweb_hlavniEl.setAttribute("xsi:schemaLocation", "http://schemas.cssz.cz/POJ/PVPOJ2009 PVPOJ_2009_2_0.xsd");
		insweb_hlavniEl.setAttribute("xmlns", "http://schemas.cssz.cz/POJ/PVPOJ2009");
		insweb_hlavniEl.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");

		// zahlavi - okresOSSZ, obdobi, zamestnavatel
		this.addUdajeCsszPrehledPoj09_12_13(insweb_hlavniEl, pp);
		this.addPocatecniSpolDataPrehledPoj09_12_13_15_16(insweb_hlavniEl, pp, true, true);

		Element insweb_pojistne = addNewElement(insweb_hlavniEl, "pojistne", null);
		addNewElement(insweb_pojistne, "uhrnVymerovacichZakladu", Integer.toString(pp.getUhrnVymerovacichZakladu()));
		addNewElement(insweb_pojistne, "uhrnPojistneho", Integer.toString(pp.getUhrnPojistneho()));
		addNewElement(insweb_pojistne, "uhrnVymerovacichZakladuDuchodove", Integer.toString(pp.getUhrnVymerovacichZakladuDuchodove()));
		addNewElement(insweb_pojistne, "uhrnPojistnehoDuchodove", Integer.toString(pp.getUhrnPojistnehoDuchodove()));
		addNewElement(insweb_pojistne, "pojistneCelkem", Integer.toString(pp.getPojistneCelkem()));
		addNewElement(insweb_pojistne, "slevyPocetZamestnancu", Integer.toString(pp.getSlevyPocetZamestnancu()));
		addNewElement(insweb_pojistne, "slevyVyse", Integer.toString(pp.getSlevyVyse()));
		addNewElement(insweb_pojistne, "rozdilPojistneSlevy", Integer.toString(pp.getRozdilPojistneSlevy()));

		Element insweb_nahradyMzdyEl = addNewElement(insweb_hlavniEl, "nahradyMzdy", null);
		addNewElement(insweb_nahradyMzdyEl, "uhrnZuctovanychNahrad", Integer.toString(pp.getUhrnZuctovanychNahrad()));
		addNewElement(insweb_nahradyMzdyEl, "polovinaZuctovanychNahrad",
				Integer.toString(pp.getPolovinaZuctovanychNahrad()));

		Element  insweb_davky = addNewElement(insweb_hlavniEl, "davky", null);
		addNewElement(insweb_davky, "nemocenskeDny", Integer.toString(pp.getNemocenskeDny()));
		addNewElement(insweb_davky, "nemocenskeCastka", Integer.toString(pp.getNemocenskeCastka()));
		addNewElement(insweb_davky, "osetrovneDny", Integer.toString(pp.getOsetrovneDny()));
		addNewElement(insweb_davky, "osetrovneCastka", Integer.toString(pp.getOsetrovneCastka()));
		addNewElement(insweb_davky, "vypomocMaterstviPripady", Integer.toString(pp.getVypomocMaterstviPripady()));
		addNewElement(insweb_davky, "vypomocMaterstviCastka", Integer.toString(pp.getVypomocMaterstviCastka()));
		addNewElement(insweb_davky, "vyrovnavaciPrispevekMaterstviPripady", Integer.toString(pp.getVyrovnavaciPrispevekMaterstviPripady()));
		addNewElement(insweb_davky, "vyrovnavaciPrispevekMaterstviCastka", Integer.toString(pp.getVypomocMaterstviCastka()));
		addNewElement(insweb_davky, "uhrnVyplacenychDavek", Integer.toString(pp.getUhrnVyplacenychDavek()));

		addNewElement(insweb_hlavniEl, "rozdilPojistneSlevyDavky", Integer.toString(pp.getRozdilPojistneSlevyDavky()));
		addKoncovaSpolDataPrehledPoj09_12_13(insweb_hlavniEl, pp);

		return doc;
	}

	static {
		// Fills the final set declared near the top; isCsszOznNastupDruhCinnostiPovinny returns
		// false for these activity codes.
		CSSZ_OZN_BEZ_DOVODU_UKONCENI = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("M", "N", "O", "P", "Q", "R", "S")));
	}

	/**
	 * Vraci (zapouzdruje) celkove hodnoty CssszPrehledPojistne
	 * @param aktMzdy aktualni mzdy pro zadany rok a mesic
	 * @param rok pro zjisteni CSSZ pravidel
	 */
	@SuppressWarnings("unchecked")
	public CsszPrehledPojistne createPrehledPojistneData(List<AktualMzdy> aktMzdy, int rok, int mesic) throws WSDaoLocalizedException,
			WSBusinessException {

		// Settings valid on the first day of the month; the whole overview uses this one version.
		Nastaveni nast = getNastaveni(rok, mesic);
		// A missing OSSZ address stops the overview; the message shown for it speaks about the
		// bank connection.
		if (nast.getMzdAdrSocPoj() == null) {
			String msg = bl.getMessage("mzdyVystupNeniAdrSocPoj2",
					"Není zadáno bankovní spojení pro sociální pojištění. Bankovní spojení přidáte editací záznamu OSSZ \n" +
							"uvedeného v Nastavení -> Moduly -> Zaměstnanci -> Pojištění -> Adresa a bankovní spojení.");
			throw new WSBusinessException(msg);
		}

		List<Object[]> pracPomsSlevaSp;
		// From 2023 every relationship with a computed employer discount is loaded as a pair of
		// PracPom and MzdSloz; the same list feeds the employee list at the end of this method.
		if (rok >= 2023) {
			PracPomBLImpl pracPomBL = (PracPomBLImpl) bl.getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
			pracPomsSlevaSp = pracPomBL.getPracPomSlevaSpFirma(rok, mesic);

			String seznamOsob = "";
			for (Object[] slevy : pracPomsSlevaSp) {
				PracPom pp = (PracPom) slevy[0];
				// A computed discount on a relationship whose discount flag is off aborts the
				// overview and lists each such person; two persons give "P1,\nP2" in the message.
				if (!pp.isSlevaSPFirma()) {
					if (!seznamOsob.isEmpty()) {
						seznamOsob += ",\n";
					}
					seznamOsob += pp.getOsoba();
				}
			}
			if (!seznamOsob.isEmpty()) {
				String msg = bl.getMessage("mzdyVystupSlevaSpPriVypnuti",
						"Přestože mají následující osoby u svých pracovních poměrů vypnutou slevu SP za firmu,\n" +
								"byla jim vypočtena. Jedná se o pracovní poměry těchto osob:\n%p", new Object[]{seznamOsob});
				throw new WSBusinessException(msg);
			}
		} else {
			// Before 2023 the list is null; the loop at the end also runs only from 2023, so it is
			// never read in that case.
			pracPomsSlevaSp = null;
		}
		MzdSlozBLImpl mzdSlozBL = (MzdSlozBLImpl) bl.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
		
		CsszPrehledPojistne prehled = new CsszPrehledPojistne(rok, mesic);
		// The OSSZ code and name are taken from the OSSZ address record, the name from its city
		// field.
		prehled.setKodOssz(nast.getMzdAdrSocPoj().getKodPojistovny());
		prehled.setNazevOssz(nast.getMzdAdrSocPoj().getMesto());
		BanSpoj socSpoj = getPrimBanSpoj(nast.getMzdAdrSocPoj().getBankovniSpojeni());
		// Empty string when no bank connection exists, which createPrehledPojistneXml later
		// rejects.
		prehled.setFirmaVs(socSpoj != null ? socSpoj.getVarSym() : "");
		prehled.setFirmaIco(nast.getIc());
		prehled.setFirmaNazev(nast.getNazFirmy());
		prehled.setFirmaUlice(nast.getUliceNazev());
		prehled.setFirmaCisloDomu(nast.getCisloPopisAOrient());
		prehled.setFirmaObec(nast.getMesto());
		prehled.setFirmaPsc(nast.getPsc());
		// Falls back to the legislation state code when the company has no state set.
		prehled.setFirmaStat(nast.getStat() != null ? nast.getStat().getKod() : nast.getStatLegislativyCode());


		// Counts wage rows with a positive socPojCelkSpada; only the 2009 layout writes this
		// count.
		int zamest = 0;
		for (AktualMzdy aktMzda : aktMzdy) {
			if (aktMzda.getSocPojCelkSpada() > 0) {
				zamest++;
			}
		}
		prehled.setZamestnancu(zamest);

		List<AktualMzdy> aktMzdyDuchSpor = new ArrayList<>();
		List<AktualMzdy> aktMzdyDuchNespor = new ArrayList<>();
		// Every row lands in exactly one list, so the sums over the two lists add up to the
		// overall sum of the same column.
		for (AktualMzdy aktMzda : aktMzdy) {
			if (aktMzda.getOsoba().isUcastnikDuchSpor()) {
				aktMzdyDuchSpor.add(aktMzda);
			} else {
				aktMzdyDuchNespor.add(aktMzda);
			}
		}

		// Each column is summed over all rows and rounded once at the end, as getSumaSloupceInt
		// does.
		int zsp = getSumaSloupceInt(aktMzdy, "socPojZakl");
		int cspp = getSumaSloupceInt(aktMzdy, "socPojPrac");
		int csp = getSumaSloupceInt(aktMzdy, "socPojCelk");
		int cspSniz = getSumaSloupceInt(aktMzdy, "socPojCelkSniz");
		int cspf = getSumaSloupceInt(aktMzdy, "socPojFirma");
		int cspfSniz = getSumaSloupceInt(aktMzdy, "socPojFirmaSniz");
		int spFSnizZap = getSumaSloupceInt(aktMzdy, "socPojFirmaSnizZap");
		int spFSnizZakl = getSumaSloupceInt(aktMzdy, "socPojZaklSniz");
		int zspDp = getSumaSloupceInt(aktMzdy, "socPojZaklDp");
		// The only column rounded up rather than to the nearest whole number.
		int cspDp = getSumaSloupceIntRoundUp(aktMzdy, "socPojCelkDp");
		int zspDs = getSumaSloupceInt(aktMzdyDuchSpor, "socPojZakl");
		int cspDs = getSumaSloupceInt(aktMzdyDuchSpor, "socPojPrac");
		int zspDns = getSumaSloupceInt(aktMzdyDuchNespor, "socPojZakl");
		int cspDns = getSumaSloupceInt(aktMzdyDuchNespor, "socPojPrac");
		int ssp = getSumaSloupceInt(aktMzdy, "socPojSleva");
		int sspCount = getVyskytuSloupcu(aktMzdy, "socPojSleva");
		int nmpn = getSumaSloupceInt(aktMzdy, "nahradaNeschop");
		int rmpn = getSumaSloupceInt(aktMzdy, "refundNeschop");
		int prispIzolacka = getSumaSloupceInt(aktMzdy, "prispIzolacka");

		// The query returns base and discount as a two-element array; null entries, e.g. when no
		// row matches, become 0.
		Object[] slevaSpDuchodci = mzdSlozBL.getSumSlevaSpDuchodci(rok, mesic);
		prehled.setVymZakladSlevaSpZamestnanci(slevaSpDuchodci[0] == null ? 0 : ((Number) slevaSpDuchodci[0]).intValue());
		prehled.setSlevaSpZamestnanci(slevaSpDuchodci[1] == null ? 0 : ((Number) slevaSpDuchodci[1]).intValue());

		prehled.setPocetZamestnancuSlevaSpZamestnanci(mzdSlozBL.getPocetOsobSlevaSpDuchodci(rok, mesic));

		prehled.setSpFirmaSnizZap(spFSnizZap > 0 ? true : false);
		prehled.setSpFirmaZaklSniz(spFSnizZakl);

		prehled.setUhrnVymerovacichZakladu(zsp);
		// The employee total is employee insurance plus the employee discount: 6500 and 500 give
		// 7000.
		prehled.setUhrnPojistnehoZamestnance(cspp + prehled.getSlevaSpZamestnanci());
		// Insurance without the socPojCelkDp part, which the 2009 layout reports separately.
		prehled.setUhrnPojistneho(csp - cspDp);
		prehled.setUhrnVymerovacichZakladuDuchodove(zspDp);
		prehled.setUhrnPojistnehoDuchodove(cspDp);
		prehled.setUhrnVymerovacichZakladuDuchSpor(zspDs);
		prehled.setUhrnPojistnehoDuchSpor(cspDs);
		prehled.setUhrnVymerovacichZakladuDuchNespor(zspDns);
		prehled.setUhrnPojistnehoDuchNespor(cspDns);

		// za 6. az 8. mesic 2020 se vykazuje snizene pojistne
		if (rok == 2020 && mesic >= 6 && mesic <= 8) {
			// In the reduced branch the employee discount is not added to the total, unlike the
			// normal branch below.
			prehled.setPojistneFirmaCelkem(cspfSniz);
			prehled.setPojistneCelkem(cspSniz);
		} else {
			prehled.setPojistneFirmaCelkem(cspf);
			prehled.setPojistneCelkem(csp + prehled.getSlevaSpZamestnanci()); // pridat slevu na CELK pojistne!
		}

		// Derived differences: with csp 30000, discounts 1000 and refunds 2000,
		// rozdilPojistneSlevy is 29000 and rozdilPojistneSlevyDavky 27000.
		prehled.setSlevyPocetZamestnancu(sspCount);
		prehled.setSlevyVyse(ssp);
		prehled.setRozdilPojistneSlevy(csp - ssp);
		prehled.setUhrnZuctovanychNahrad(nmpn);
		prehled.setPolovinaZuctovanychNahrad(rmpn);
		prehled.setRozdilPojistneSlevyDavky(csp - ssp - rmpn);

		WSValueObjectBLImpl banUcetBL = (WSValueObjectBLImpl) bl.getVoBL(UctoFormConstants.BAN_BSP_ID);
		try {
			// The company's primary bank account; without one, or without a bank code on it,
			// bankaCisloUctu stays unset.
			Bsp banUcet = (Bsp) banUcetBL.findFirstTO(WSFilters.eq("bucPrimarni", true));
			if (banUcet != null && banUcet.getSmerKod() != null) {
				// Account number and bank code are joined with a slash, so "1234" and "5678" give
				// "1234/5678".
				prehled.setBankaCisloUctu(banUcet.getBuc() + "/" + banUcet.getSmerKod().getKod());
			}
		} catch (WSDaoException ex) {
			String errMsg = banUcetBL.getMessage("doklIntChybaNacitaniBankUctu",
					"Při načítaní bankovních účtů došlo k chybě.");
			// A read failure is rethrown with a localised message and the original exception as
			// its cause.
			throw new WSDaoLocalizedException(errMsg, ex);
		}

		UctoProject projekt = (UctoProject) bl.getProject();
		// The contact worker is the logged-in user of the project; the phone comes from
		// UcetniVystupyHelper, which gets both the user and the settings.
		prehled.setOprPracJmeno(projekt.getUzivatel().getJmeno());
		prehled.setOprPracPrijmeni(projekt.getUzivatel().getPrijmeni());
		prehled.setOprPracTelefon(UcetniVystupyHelper.getTelUzivatel(projekt.getUzivatel(), nast));
        prehled.setOprPracEmail(projekt.getUzivatel().getEmail());

		prehled.setDatumVyplneni(WSCalendarUtil.getActualCalendar());

		// Code 2 when the settings enable refunding of sickness replacements, otherwise 1.
		int kodSazby = nast.isMzdRefundNahrNemoc() ? 2 : 1;
		prehled.setKodSazby(kodSazby);

		// Under code 1 and outside 2010 the two replacement fields are reported as 0.
		if (rok != 2010 && kodSazby == 1) {
			prehled.setUhrnZuctovanychNahrad(0);
			prehled.setPolovinaZuctovanychNahrad(0);
		}

		prehled.setPrispIzolacka(prispIzolacka);
		prehled.setPocetZamestnancuIzolacka(mzdSlozBL.getPocetOsobPrispIzolacka(rok, mesic));

		prehled.setPojistneFirmaBezni(prehled.getPojistneFirmaCelkem()); // zatim z CELKEM
		// These zachranari and rizikovi amounts are always 0 here, so the 2023 and 2025 XML blocks
		// write 0 for them; the employee total is copied from the figure computed above.
		prehled.setUhrnVymerovacichZakladuZachr(0);
		prehled.setPojistneZamestnavateleZachranari(0);
		prehled.setPojZamestnanecCelkem(prehled.getUhrnPojistnehoZamestnance());
		prehled.setUhrnVymerovacichZakladuRizikovi(0);
		prehled.setPojistneZamestnavateleRizikovi(0);
		// Discount base, amount and employee count come from MzdSlozBLImpl queries for the month.
		prehled.setVymZakladSlevaSpFirma(mzdSlozBL.getSumZklSlevaSpFirma(rok, mesic));
		prehled.setSlevaSpFirma(mzdSlozBL.vypoctiSlevaSpFirma(rok, mesic));
		prehled.setPocetZamestnancuSlevaSpFirma(mzdSlozBL.getPocetOsobSpFirma(rok, mesic));

		if (rok >= 2023) {
			OsobaHlavBLImpl osobaHlavBL = (OsobaHlavBLImpl) bl.getVoBL(UctoFormConstants.PER_OSOBA_HLAV_ID);
			// Person details are taken from the version valid on the last day of the month.
			Calendar cal = WSCalendarUtil.getEndOfThisMonth(new GregorianCalendar(rok, mesic - 1, 1));
			List<CsszPrehledPojistneOsoba> osoby = new ArrayList<>();
			for (Object[] slevy : pracPomsSlevaSp) {
				PracPom pp = (PracPom) slevy[0];
				MzdSloz sloz = (MzdSloz) slevy[1];
				CsszPrehledPojistneOsoba o = new CsszPrehledPojistneOsoba();
				OsobaHlav osobaHlav = pp.getOsoba();
				Osoba os = osobaHlavBL.findNastaveni(osobaHlav, cal);
				o.setJmeno(os.getJmeno());
				o.setPrijmeni(os.getPrijmeni());
				o.setDatNar(os.getDatNaroz());
				o.setDatNarShortStr(WSFormatUtil.formatToShortDate(os.getDatNaroz()));
				// A null birth number becomes "", and slashes and surrounding whitespace are
				// removed.
				String rc = WSUtils.defaultIfNull(os.getRodCis(), "");
				rc = rc.replace("/", "").trim();
				o.setRc(rc);
				o.setRozsahDoby(pp.getUvazHodTydne());
				// Keeps the text after the first dot of the reason key, so "reason.g" gives "g",
				// which the XML step upper-cases.
				o.setDuvodSlevy(StringUtils.substringAfter(pp.getDuvodSlevaSPFirmaK(), "."));
				// The base is rounded to whole units.
				o.setVymZaklad((int) WSMath.round(sloz.getZaklMzd(), 0));
				osoby.add(o);
			}
			prehled.setZamestnanciSlevaSpFirma(osoby);
		}

		return prehled;
	}

	/** Vraci kod odpovidajici druhu cinnosti zamestnance v Cssz formatu
	 */
	public String getDruhCinnostiCssz(PracPom pracPom) throws LegislVystupyException, WSDaoLocalizedException {
		// Same lookup without an issue list; null is handed on to the validation.
		return getDruhCinnostiCssz(pracPom, null);
	}

	/** Vraci kod odpovidajici druhu cinnosti zamestnance v Cssz formatu
	 * @param pracPom z nehoz se kod atributu kodCsszPP predava
	 * @param validationIssues do kterych se tato validace vlozi
	 */
	public String getDruhCinnostiCssz(PracPom pracPom, List<LegisVystupyValidationIssue> validationIssues) throws
	LegislVystupyException, WSDaoLocalizedException {

		PracPomBLImpl pracPomBL = (PracPomBLImpl) bl.getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
		// The activity code is validated before it is returned, and the issue list is passed on to
		// that validation.
		pracPomBL.validujKodCsszPP(pracPom, true, true, true, validationIssues);

		// StringUtils.trim keeps null as null, so a relationship without a code returns null.
		return StringUtils.trim(pracPom.getKodCsszPP());
	}

	/**
	 * @return true pokud ma byt povinne odesilane oznamenni, pokud ne, false
	 */
	private boolean isCsszOznNastupDruhCinnostiPovinny(OsobaHlav osoba, PracPom pracPom) throws LegislVystupyException, WSDaoLocalizedException {
		// The osoba argument is not read. A null code is not in the set, so it counts as
		// mandatory.
		String druhCinnosti = getDruhCinnostiCssz(pracPom);
		if (CSSZ_OZN_BEZ_DOVODU_UKONCENI.contains(druhCinnosti)) {
            return false;
        }
		return true;
	}

	/**
	 * Upravi postu - odstrani mezery a zkrati ji na nejvyse 5 znaku
	 * @return upravene PSC
	 */
	public String upravPostuCssz(String posta) {
		// Removes space characters only, not tabs, and keeps at most five characters: "Praha 10"
		// becomes "Praha10" and then "Praha". Null or blank input is returned unchanged.
		if (!WSValidationUtil.isBlank(posta)) {
			posta = posta.replace(" ", "");
			posta = posta.substring(0, Math.min(posta.length(), 5));
		}
		return posta;
	}

	public CsszOznameniONastupu createOznameniData(Osoba osoba, PracPom pracPom, int typAkce, List<LegisVystupyValidationIssue> validationIssues) throws WSDaoException,
			LegislVystupyException {

		// Uses sequence number 1.
		return createOznameniData(osoba, pracPom, typAkce, 1, validationIssues);
	}

    /**
     * Builds one start (typAkce 1) or end (typAkce 2) notice. Input problems are added to
     * validationIssues, which must not be null; if the list holds any issue at the check below,
     * including issues already in it before the call, the method returns null, and a missing
     * action date also ends in null. Small-scope conflicts and bad pension dates are thrown as
     * LegislVystupyException instead.
     */
    public CsszOznameniONastupu createOznameniData(Osoba osoba, PracPom pracPom, int typAkce, int poradi, List<LegisVystupyValidationIssue> validationIssues) throws WSDaoException, LegislVystupyException {

        // A negative typAkce lets the method decide: an end date that is not after today gives 2,
        // otherwise 1. An end dated yesterday gives an end notice, one dated next month a start
        // notice.
        if(typAkce < 0){
            typAkce = pracPom.getKonecPomeru() != null && !pracPom.getKonecPomeru().after(WSCalendarUtil.getActualCalendar()) ? 2 : 1;
        }

        // The activity code check may add issues to the same list.
        String druhCinnosti = getDruhCinnostiCssz(pracPom, validationIssues);

        String rc = WSUtils.defaultIfNull(osoba.getRodCis(), "");
        // A value written with a slash, like "nnnnnn/nnnn", becomes "nnnnnnnnnn".
        rc = rc.replace("/", "").trim();

        if(osoba.getStatObcan() == null){
            String msg = bl.getMessage("mzdyGeneraceZavOsobaNemaStatObcan","Osoba %p nemá zadané státní občanství.", new Object[]{osoba});
            validationIssues.add(new LegisVystupyValidationIssue(osoba, "statObcan", msg));
        }

        if(WSStringUtils.isEmpty(osoba.getPrijmeniRod())){
            String msg = bl.getMessage("osobaRodnePrijmeniPovinne", "Osoba %p nemá zadané rodné příjmení.", new Object[]{osoba});
            validationIssues.add(new LegisVystupyValidationIssue(osoba, "prijmeniRod", msg));
        }

        if(WSStringUtils.isEmpty(osoba.getMistoNaroz())){
            String msg = bl.getMessage("osobaMistoNarozPovinne", "Osoba %p nemá zadané místo narození.", new Object[]{osoba});
            validationIssues.add(new LegisVystupyValidationIssue(osoba, "mistoNaroz", msg));
        }

        // For Czech citizens the stripped birth number must have at least 9 characters; other
        // citizenships are not checked here.
        if(osoba.getStatObcan() != null && "CZ".equals(osoba.getStatObcan().getKod()) && rc.length() < 9){
            String msg = bl.getMessage("osobaRodCisPovinne", "U zaměstnance musí být vyplněno rodné číslo.");
            validationIssues.add(new LegisVystupyValidationIssue(osoba, "rodCis", msg));
        }

        Calendar cal;
		// A start notice is dated by the actual start, an end notice by the end of the
		// relationship; a missing date is reported as an issue that names the property by its
		// localised title.
		if (typAkce == 1) {
			cal = pracPom.getSkutecnyNastup();
            if(cal == null){
                String msg = getMessageMissingPracPomField("skutecnyNastup", osoba, pracPom);
                validationIssues.add(new LegisVystupyValidationIssue(pracPom, "skutecnyNastup", msg));
            }
		} else {
			cal = pracPom.getKonecPomeru();
            if(cal == null){
                String msg = getMessageMissingPracPomField("konecPomeru", osoba, pracPom);
                validationIssues.add(new LegisVystupyValidationIssue(pracPom, "konecPomeru", msg));
            }
		}

		if(cal != null){

            // Settings valid on the action date; OSSZ problems of that version go into the issue
            // list rather than being thrown.
            Nastaveni nast = getNastaveni(cal);
            validateOsszBanSpoj(validationIssues, nast, cal);

            int rok = cal.get(Calendar.YEAR);
            int mesic = cal.get(Calendar.MONTH) + 1;

            // The notice period comes from the action date: 15 May 2024 gives 202405.
            CsszOznameniONastupu data = new CsszOznameniONastupu(typAkce, getRokMesic(rok, mesic));

            // The health insurer is required on start notices for periods before 202204 and from
            // 202407 on; end notices never require it.
            final boolean isPojistovnaRequired = data.getTypAkce() == 1 && (data.getRokMesic() < 202204 || data.getRokMesic() >= 202407);
            if(isPojistovnaRequired && osoba.getZdravPoj() == null){
                String msg = bl.getMessage("mzdyGeneraceZavOsobaNemaPojistovnu", "Osoba %p nemá zadanou zdravotní pojišťovnu.", new Object[]{osoba});
                validationIssues.add(new LegisVystupyValidationIssue(osoba, "zdravPoj", msg));
            }

            final boolean duvodUkonceniPovinny = isCsszOznNastupDruhCinnostiPovinny(osoba.getOsobaHlav(), pracPom);
            // From 202204 an end notice needs an end reason, unless a reason for not providing
            // data is set or the activity code is in the exempt set.
            if(data.getRokMesic() >= 202204 && typAkce == 2
                    && pracPom.getDuvodUkonceniCsszK() == null
                    && pracPom.getDuvodNeposkytnutiCsszK() == null
                    && duvodUkonceniPovinny){
                String msg = bl.getMessage("mzdyVystupCsszOsobaNemaDuvodUkonceniCssz", "Osoba %p nemá zvolený Důvod ukončení PP pro ČSSZ.", new Object[]{osoba});
                validationIssues.add(new LegisVystupyValidationIssue(pracPom, "duvodUkonceniCsszK", msg));
            }

            // Returns null when any issue is present, including issues the caller put in the list
            // before calling.
            if(!validationIssues.isEmpty()){
                return null;
            }

            if( data.getRokMesic() >= 202204 ){

                // The end-of-employment data is skipped when the non-provision reason is 01 or 02.
                if(typAkce == 2
                        && !"csszDuvodNeposkytnuti.01".equals( pracPom.getDuvodNeposkytnutiCsszK() )
                        && !"csszDuvodNeposkytnuti.02".equals( pracPom.getDuvodNeposkytnutiCsszK() )){

                    // The severance multiple goes into ZPA for reason 04 and into ZPB for reason
                    // 05d, in both cases only when the relationship has a severance claim.
                    if( pracPom.isNarokOdstupne()
                            && "csszDuvodUkonceni.04".equals( pracPom.getDuvodUkonceniCsszK() ) ) {
                        data.setEmployeeUnemMltZPA( pracPom.getOdstupneNasobek() );
                    }
                    if( pracPom.isNarokOdstupne()
                            && "csszDuvodUkonceni.05d".equals( pracPom.getDuvodUkonceniCsszK() ) ) {
                        data.setEmployeeUnemMltZPB( pracPom.getOdstupneNasobek() );
                    }

                    if( duvodUkonceniPovinny
                            && WSStringUtils.isNotBlank(pracPom.getDuvodUkonceniCsszK()) ){
                        // parseCiselnikValue keeps the digits after the dot:
                        // "csszDuvodUkonceni.05d" gives 5.
                        data.setEmployeeUnemRsntEmpl( parseCiselnikValue(pracPom.getDuvodUkonceniCsszK()) );
                    }

                    data.setEmployeeUnemBelong(pracPom.isNarokOdstupne());
                    data.setEmployeeUnemFull(pracPom.isOdstupnePlnaVyse());
                }

                // Average net earnings and pension-saving periods are filled on both start and end
                // notices unless reason 01 or 02 is set.
                if(!"csszDuvodNeposkytnuti.01".equals( pracPom.getDuvodNeposkytnutiCsszK() )
                        && !"csszDuvodNeposkytnuti.02".equals( pracPom.getDuvodNeposkytnutiCsszK() )) {
                    // The month of the action date is the one averaged; the result is rounded to
                    // whole units.
                    double pcm = calcPrumCistVyd(rok, mesic, pracPom, osoba);
                    data.setEmployeeUnemAvg((int) WSMath.round(pcm,0));
                    List<Calendar> pocatky = new ArrayList<>();
                    List<Calendar> konce = new ArrayList<>();
                    findPocatkyKonceDuchSpor(pocatky, konce, pracPom, rok);
                    data.setEmployeeUnemPensionPeriod(pocatky, konce);
                }

                if(!WSStringUtils.isEmpty(pracPom.getDuvodNeposkytnutiCsszK())) {
                    // The numeric part as text, so "csszDuvodNeposkytnuti.01" gives "1".
                    data.setEmployeeUnemRsn(parseCiselnikValue(pracPom.getDuvodNeposkytnutiCsszK()).toString());
                }

                data.setEmployeeUnemType("1");
            }

            // The caller's sequence number for this notice.
            data.setEmployeeSqnr(poradi);

            if( nast.getMzdAdrSocPoj() != null ) {
                // Skipped when the settings lack the OSSZ address, which validateOsszBanSpoj has
                // already reported as an issue.
                data.setEmployeeDep(nast.getMzdAdrSocPoj().getKodPojistovny());
                data.setEmployeeDepName(nast.getMzdAdrSocPoj().getNazev());
            }

            data.setEmployeeFro(null);

            // The creation date is today.
            data.setEmployeeDat(WSCalendarUtil.getActualCalendar());

            data.setEmployeeVer(2);

            data.setEmployeeClientBno(rc);

            data.setEmployeeClientNameSur(osoba.getPrijmeni());

            data.setEmployeeClientNameOna(osoba.getPrijmeniPred());

            data.setEmployeeClientNameFir(osoba.getJmeno());

            data.setEmployeeClientNameTit(osoba.getTitul());

            data.setEmployeeClientBirthDat(osoba.getDatNaroz());

            data.setEmployeeClientBirthNam(osoba.getPrijmeniRod());

            data.setEmployeeClientBirthCit(osoba.getMistoNaroz());

            // "0" when gender is unset, "M" for pohlavi.muz and "Ž" for any other value.
            String pohl = "0";
            if (osoba.getPohlaviK() != null) {
                pohl = "pohlavi.muz".equals(osoba.getPohlaviK()) ? "M" : "Ž";
            }
            data.setEmployeeClientStatMal(pohl);

            // Citizenship falls back to the legislation state of the settings when the person has
            // none.
            Stat statVo = osoba.getStatObcan() != null ? osoba.getStatObcan() : nast.getStatLegislativa();
            data.setEmployeeClientStatCnt(statVo.getKod());

            // From here on statVo is the residence state, also falling back to the legislation
            // state.
            statVo = osoba.getStat() != null ? osoba.getStat() : nast.getStatLegislativa();


            // The permanent address is written only on start notices and only when
            // validujOznAdresu finds it complete. Issues added from here on do not stop the
            // method, so the caller has to check validationIssues even when data is returned.
            if(data.getTypAkce() == 1) {
                boolean isAddressValid = validujOznAdresu(osoba, osoba.getCisDomu(), osoba.getPsc(), osoba.getMesto(), osoba.getPosta(), statVo.getKod(), true, "adrTrvPobytu", data.getRokMesic(), true, validationIssues);
                if (isAddressValid) {
                    if (WSStringUtils.isNotEmpty(osoba.getUlice())) {
                        data.setEmployeeClientAdrStr(osoba.getUlice());
                    }

                    data.setEmployeeClientAdrNum(osoba.getCisDomu());

                    data.setEmployeeClientAdrPnu(osoba.getPsc());

                    data.setEmployeeClientAdrCit(osoba.getMesto());

                    data.setEmployeeClientAdrCnt(statVo.getKod());

                    if (WSStringUtils.isNotEmpty(osoba.getPosta())) {
                        data.setEmployeeClientAdrPos(upravPostuCssz(osoba.getPosta()));
                    }
                }
            }



            // The Czech contact address is mandatory when the residence state is not one of the
            // five listed codes: "FR" makes it mandatory, "SK" leaves it optional unless some part
            // of it is filled.
            boolean isFdrMandatory = !Arrays.asList("CZ", "SK", "DE", "AT", "PL").contains(statVo.getKod());
            if(data.getTypAkce() == 1 &&
                    (isFdrMandatory || exAdrNotEmpty(osoba.getUliceKonTuz(), osoba.getCisDomuKonTuz(), osoba.getPscKonTuz(), osoba.getMestoKonTuz(), osoba.getPostaKonTuz(), "")) ){
                // The state is fixed to "CZ", so the post office is required, while the state
                // itself is not validated.
                boolean isAddressValid = validujOznAdresu(osoba, osoba.getCisDomuKonTuz(), osoba.getPscKonTuz(), osoba.getMestoKonTuz(), osoba.getPostaKonTuz(),"CZ", false, "adrVCr", data.getRokMesic(), isFdrMandatory, validationIssues);
                if(isAddressValid) {
                    if(WSStringUtils.isNotEmpty(osoba.getUliceKonTuz())){
                        data.setEmployeeClientFdrStr(osoba.getUliceKonTuz());
                    }

                    data.setEmployeeClientFdrNum(osoba.getCisDomuKonTuz());

                    data.setEmployeeClientFdrPnu(osoba.getPscKonTuz());

                    data.setEmployeeClientFdrCit(osoba.getMestoKonTuz());

                    data.setEmployeeClientFdrPos(upravPostuCssz(osoba.getPostaKonTuz()));
                }
            }



            // The contact address is validated and written only when at least one part, its state
            // included, is filled.
            if(data.getTypAkce() == 1 &&
                    exAdrNotEmpty(osoba.getUliceKon(), osoba.getCisDomuKon(), osoba.getPscKon(), osoba.getMestoKon(), osoba.getPostaKon(), osoba.getStatKon() == null ? null : osoba.getStatKon().getKod())){
                boolean isAddressValid = validujOznAdresu(osoba, osoba.getCisDomuKon(), osoba.getPscKon(), osoba.getMestoKon(), osoba.getPostaKon(), osoba.getStatKon() == null ? null : osoba.getStatKon().getKod(), true, "kontaktAdr", data.getRokMesic(), false, validationIssues);
                if(isAddressValid) {

                    if(WSStringUtils.isNotEmpty(osoba.getUliceKon())){
                        data.setEmployeeClientCdrStr(osoba.getUliceKon());
                    }

                    data.setEmployeeClientCdrNum(osoba.getCisDomuKon());

                    data.setEmployeeClientCdrPnu(osoba.getPscKon());

                    data.setEmployeeClientCdrCit(osoba.getMestoKon());

                    if(osoba.getStatKon() != null) {
                        data.setEmployeeClientCdrCnt(osoba.getStatKon().getKod());
                    }

                    if(WSStringUtils.isNotEmpty(osoba.getPostaKon())) {
                        data.setEmployeeClientCdrPos(upravPostuCssz(osoba.getPostaKon()));
                    }
                }
            }

            if( nast.getMzdAdrSocPoj() != null ) {
                BanSpoj spoj = null;
                // The last primary connection wins here and the first element is the fallback, so
                // with two primaries this can pick a different connection than getPrimBanSpoj,
                // which stops at the first primary.
                for( BanSpoj banSpoj : nast.getMzdAdrSocPoj().getBankovniSpojeni() ){
                    if(banSpoj.isPrimarni() || spoj == null) {
                        spoj = banSpoj;
                    }
                }
                if(spoj != null) {
                    data.setEmployeeCompVs(spoj.getVarSym());
                }
            }

            data.setEmployeeCompId(nast.getIc());

            data.setEmployeeCompNam(nast.getNazFirmy());

            data.setEmployeeJobFro(pracPom.getSkutecnyNastup());

            // The end date goes into the notice whenever it is set and typAkce is below 3, so a
            // start notice of an already ended relationship carries both dates.
            if(typAkce < 3 && pracPom.getKonecPomeru() != null){
                data.setEmployeeJobTo(pracPom.getKonecPomeru());
            }

            data.setEmployeeJobRel(druhCinnosti);

            data.setEmployeeJobPer(nast.getStatLegislativa().getKod());


            // validujMalyRozsah returns a message only for small-scope employment with a refused
            // code in 2023 and 2024; that message is thrown, not added to the list.
            String valMsg = validujMalyRozsah(pracPom.isMalyRozsah(), druhCinnosti, data.getRokMesic());
            if(valMsg == null) {
                data.setEmployeeJobSme(pracPom.isMalyRozsah());

                if (osoba.isStarobniDuch() || osoba.isInvalCast() || osoba.isInvalPlna()) {
                    // pension type code: '1'-based for domestic, 'A'-based for foreign pensions
                    char duch = osoba.isZahranicniDuch() ? 'A' : '1';
                    // Old-age pension alone keeps the base, '1' or 'A'. Full invalidity adds one,
                    // giving '2' or 'B'; partial invalidity gives 'C' for a foreign pension (base
                    // plus two) and '8' for a domestic one, matching the DruhDuchoduEnum codes.
                    if (osoba.isInvalPlna()) {
                        duch++;
                    } else if (osoba.isInvalCast()) {
                        if (osoba.isZahranicniDuch()) {
                            duch += 2;
                        } else {
                            duch = '8';
                        }
                    }
                    // Throws when the pension start date is missing or out of range.
                    validujDatumDuchoduOd(osoba);
                    data.setEmployeePensTyp("" + duch);

                    data.setEmployeePensTak(osoba.getDuchodOd());
                }

                // The insurer code is written under the same condition under which it was required
                // above.
                if(isPojistovnaRequired && osoba.getZdravPoj() != null) {
                    data.setEmployeeInshCnr(osoba.getZdravPoj().getKodPojistovny());

                    data.setEmployeeInspNam(osoba.getPredNemPoj());
                }

                if (!WSValidationUtil.isBlank(osoba.getSoucNemPoj())) {
                    data.setEmployeeInsoNam(osoba.getSoucNemPoj());
                }

                return data;
            }else{
                throw new LegislVystupyException(valMsg);
            }
        }

        return null;
    }



    /**
     * Reports at most one problem: a missing OSSZ address, an address without bank connections, or
     * an empty variable symbol on the chosen primary connection.
     */
    private void validateOsszBanSpoj(List<LegisVystupyValidationIssue> validationIssues, Nastaveni nast, Calendar cal) {
        if (nast.getMzdAdrSocPoj() == null) {
            String msg = bl.getMessage("mzdyVystupOzuspojNeniOssz", "U sociálního pojištění není v nastavení firmy platném k %p zadána OSSZ.\nOSSZ přidáte v Nastavení -> Moduly -> Zaměstnanci -> Pojištění -> Adresa a bankovní spojení.", new Object[]{WSFormatUtil.formatToShortDate(cal)});
            validationIssues.add(new LegisVystupyValidationIssue(nast, "mzdAdrSocPoj", msg));
        } else if (nast.getMzdAdrSocPoj().getBankovniSpojeni().isEmpty()) {
            String mgs = bl.getMessage("mzdyVystupNeniAdrSocPoj", "Není zadáno bankovní spojení pro sociální pojištění.");
            validationIssues.add(new LegisVystupyValidationIssue(nast.getMzdAdrSocPoj(), "bankovniSpojeni", mgs));
        } else if (!nast.getMzdAdrSocPoj().getBankovniSpojeni().isEmpty()) {
            BanSpoj spoj = getPrimBanSpoj(nast.getMzdAdrSocPoj().getBankovniSpojeni());
            if(spoj != null && WSValidationUtil.isBlank(spoj.getVarSym())) {
                String msg = bl.getMessage("mzdyVystupNeniVsSocPojFocus", "Na bankovním spojení pro sociální pojištění není zadán variabilní symbol.");
                validationIssues.add(new LegisVystupyValidationIssue(spoj, "varSym", msg));
            }
        }
    }

    // Only the first missing field of the address carries the message, the others are just marked.
    private boolean validujOznAdresu(Osoba osoba, String cis, String psc, String mesto, String posta, String stat, boolean validujStat, String adrDruhKod, int rokMesic, boolean isMandatory, List<LegisVystupyValidationIssue> validationIssues) {

        // Periods before 2023, i.e. rokMesic up to 202212, skip the check entirely.
        if(rokMesic < 202300){
            return true;
        }

        String msg;
        // Mandatory addresses get the "must be filled" text, optional ones the "if one part is
        // filled, fill the rest" text.
        if(isMandatory){
            msg = bl.getMessage("mzdyVystupCsszOnzNevyplnenaAdresa", "Adresa %p musí být vyplněna.", new Object[]{bl.getMessage(adrDruhKod, adrDruhKod)});
        }else{
            msg = bl.getMessage("mzdyVystupCsszOnzNeuplnaAdresa", "Pokud je vyplněn některý z údajů adresy %p, musí být vyplněny i ostatní údaje.", new Object[]{bl.getMessage(adrDruhKod, adrDruhKod)});
        }

        boolean isAddressValid = true;

        if(WSStringUtils.isEmpty(cis)){
            String propName = "";
            switch (adrDruhKod) {
                case "adrTrvPobytu": propName = "cisPopisne"; break;
                case "adrVCr": propName = "cisPopisneKonTuz"; break;
                case "kontaktAdr": propName = "cisPopisneKon"; break;
            }
            validationIssues.add(new LegisVystupyValidationIssue(osoba, propName, msg));
            isAddressValid = false;
        }
        if(WSStringUtils.isEmpty(psc)){
            String propName = "";
            switch (adrDruhKod) {
                case "adrTrvPobytu": propName = "psc"; break;
                case "adrVCr": propName = "pscKonTuz"; break;
                case "kontaktAdr": propName = "pscKon"; break;
            }
            // Missing psc and mesto on "adrVCr" give an issue for pscKonTuz with the text and one
            // for mestoKonTuz with null.
            validationIssues.add(new LegisVystupyValidationIssue(osoba, propName, isAddressValid ? msg : null));
            isAddressValid = false;
        }
        if(WSStringUtils.isEmpty(mesto)){
            String propName = "";
            switch (adrDruhKod) {
                case "adrTrvPobytu": propName = "mesto"; break;
                case "adrVCr": propName = "mestoKonTuz"; break;
                case "kontaktAdr": propName = "mestoKon"; break;
            }
            validationIssues.add(new LegisVystupyValidationIssue(osoba, propName, isAddressValid ? msg : null));
            isAddressValid = false;
        }
        if("CZ".equals(stat) && WSStringUtils.isEmpty(posta)){
            String propName = "";
            switch (adrDruhKod) {
                case "adrTrvPobytu": propName = "posta"; break;
                case "adrVCr": propName = "postaKonTuz"; break;
                case "kontaktAdr": propName = "postaKon"; break;
            }
            validationIssues.add(new LegisVystupyValidationIssue(osoba, propName, isAddressValid ? msg : null));
            isAddressValid = false;
        }
        if(validujStat && WSStringUtils.isEmpty(stat)){
            String propName = "";
            switch (adrDruhKod) {
                case "adrTrvPobytu": propName = "stat"; break;
                case "adrVCr": propName = "statKonTuz"; break;
                case "kontaktAdr": propName = "statKon"; break;
            }
            validationIssues.add(new LegisVystupyValidationIssue(osoba, propName, isAddressValid ? msg : null));
            isAddressValid = false;
        }

        return isAddressValid;
    }

	/**
	 * True when any one of the parts is non-empty.
	 */
	private boolean exAdrNotEmpty(String ulice, String cis, String psc, String mesto, String posta, String stat) {
		return WSStringUtils.isNotEmpty(ulice) || WSStringUtils.isNotEmpty(cis) || WSStringUtils.isNotEmpty(psc) || WSStringUtils.isNotEmpty(mesto)
				|| WSStringUtils.isNotEmpty(posta) || WSStringUtils.isNotEmpty(stat);
	}

	/**
	 * Returns the message text, or null when the combination is allowed.
	 */
	private String validujMalyRozsah(boolean malyRozsah, String druhCinnosti, int rokMesic) {
		// tuto validaci potrebujeme od roku 2023
		if (rokMesic < 202300) {
			return null;
		}

		// Applies only from 202300 to 202499: in 202406 a code such as "T" with small scope gives
		// the message, in 202501 it does not.
		if (malyRozsah && CSSZ_ONZ_MALY_ROZSAH_NEPOVOLEN.contains(druhCinnosti) && rokMesic < 202500) {
			return bl.getMessage("mzdyVystupCsszOnzDruhCinnostiMalyRozsah", "Jedná-li se o zaměstnání malého rozsahu, nesmí být druhem pracovního poměru DPP.");
		}
		return null;
	}

	/**
	 * The property is named by its title from the PracPom BL, and the message names person, title
	 * and relationship.
	 */
	private String getMessageMissingPracPomField(String propertyName, Osoba osoba, PracPom pracPom) {
		String propertyTitle = getPracPomPropertyTitle(propertyName);
		return bl.getMessage("mzdyGeneraceZavOsobaNemaZadanoPoleNaPomeru",
				"Osoba %p nemá zadáno pole '%p' u pracovního poměru %p.",
				new Object[]{osoba, propertyTitle, pracPom});
	}

	private String getPracPomPropertyTitle(String propertyName) {
		return bl.getVoBL(MzdyFormConstants.PER_PRAC_POM_ID).getPropertyTitle(propertyName);
	}

	/**
	 * Builds the discount notice data: typAkce 1 and 3 use the discount start date, 2 the discount
	 * end date. A missing date, OSSZ address, OSSZ code or OSSZ bank connection throws; the
	 * contact worker is the logged-in user.
	 */
	public CsszOzuspoj createOzuspojData(Osoba osoba, PracPom pracPom, int typAkce) throws WSDaoException, LegislVystupyException {
		if (typAkce < 0) {
			// A negative typAkce derives the type: an end date of the discount gives 2, otherwise
			// 1.
			typAkce = pracPom.getSlevaSpFirmaDo() != null ? 2 : 1;
		}
		//Máme zajistit, aby CsszManip ID, což je rodné číslo (včetně případného lomítka), bylo v datové zprávě zadáno bez lomítka
		String rc = WSUtils.defaultIfNull(osoba.getRodCis(), "");
		rc = rc.replace("/", "").trim();
		
		// Type 1 or 3 needs "Sleva od", type 2 needs "Sleva do".
		if ((typAkce == 1 || typAkce == 3) && (pracPom.getSlevaSpFirmaOd() == null)) {
			//Pokud budou vyplněny informace o slevě a vyplní např. datum „Sleva do“, ale nevyplní Datum „Sleva od“, zobrazí se chyba.
			String msg = bl.getMessage("mzdyVystupSlevaSpFirmaOd", "U pracovního poměru musí být vyplněno pole 'Sleva od'.");
			throw new LegislVystupyException(msg);
		} else if (typAkce == 2 && (pracPom.getSlevaSpFirmaDo() == null)) {
			//zrušení slevy na sociální pojištění, musí být uvedeno datum konce slevy na SP
			//Pokud u pracovního poměru nevyplní datum „Sleva do“, zobrazí se chyba.
			String msg = bl.getMessage("mzdyVystupSlevaSpFirmaDo", "U pracovního poměru musí být vyplněno pole 'Sleva do'.");
			throw new LegislVystupyException(msg);
		}
		CsszOzuspoj ozuspoj = new CsszOzuspoj();
		// Exactly one of the two dates is set, depending on the type, so the action date below
		// comes from that one.
		ozuspoj.setDatumUplatneni(typAkce == 1 || typAkce == 3 ? pracPom.getSlevaSpFirmaOd() : null);
		ozuspoj.setDatumSkonceni(typAkce == 2 ? pracPom.getSlevaSpFirmaDo() : null);

		ozuspoj.setJmeno(osoba.getJmeno());
		ozuspoj.setPrijmeni(osoba.getPrijmeni());
		ozuspoj.setDatNar(osoba.getDatNaroz());
		ozuspoj.setRc(rc);

		// nastaveni OSSZ
		Calendar datumAkce = WSUtils.defaultIfNull(ozuspoj.getDatumUplatneni(), ozuspoj.getDatumSkonceni());
		// Settings valid on the action date: the discount start for types 1 and 3, the discount
		// end for type 2.
		Nastaveni nast = getNastaveni(datumAkce);

		if (nast.getMzdAdrSocPoj() == null) {
			// nastaveni sociálního pojištění nemá OSSZ
			String msg = bl.getMessage("mzdyVystupOzuspojNeniOssz",
					"U sociálního pojištění není v nastavení firmy platném k %p zadána OSSZ.\n" +
							"OSSZ přidáte v Nastavení -> Moduly -> Zaměstnanci -> Pojištění -> Adresa a bankovní spojení.",
					new Object[]{WSFormatUtil.formatToShortDate(datumAkce)});
			throw new LegislVystupyException(msg);
		} else if (nast.getMzdAdrSocPoj() != null && nast.getMzdAdrSocPoj().getKodPojistovny() == null) {
			// OSSZ nemá vyplněný kód při sestavě Zaměstnavatel - oznámení o zaměstnání
			// (Pokud chybí kód pojišťovny, zobrazí se chyba: U sociálního pojištění není v nastavení firmy zadán kód pro tisky pro OSSZ.)
			String msg = bl.getMessage("mzdyVystupOzuspojNeniOsszKod",
					"U sociálního pojištění není v nastavení firmy platném k %p zadán kód pro tisky pro OSSZ.\n" +
							"Kód pro tisky přidáte editací záznamu OSSZ\n" +
							"uvedené v Nastavení -> Moduly -> Zaměstnanci -> Pojištění -> Adresa a bankovní spojení.",
					new Object[]{WSFormatUtil.formatToShortDate(datumAkce)});
			throw new LegislVystupyException(msg);
		}
		// Only a null code fails the check above, unlike the blank test in
		// validateAndGetOsszBanSpoj, so a blank code is copied here.
		ozuspoj.setKodOssz(nast.getMzdAdrSocPoj().getKodPojistovny());
		ozuspoj.setNazevOssz(nast.getMzdAdrSocPoj().getNazev());

		// kontrola bankovního spojení - musí být v záznamu OSSZ vyplněn bankovní účet
		//(Pokud chybí bankovní spojení, zobrazí se chyba: U sociálního pojištění není v nastavení firmy zadáno bankovní spojení.)
		BanSpoj spoj = null;
		// Same choice as in createOznameniData: the last primary connection wins, the first
		// element is the fallback.
		for (BanSpoj banSpoj : nast.getMzdAdrSocPoj().getBankovniSpojeni()) {
			if (banSpoj.isPrimarni() || spoj == null) {
				spoj = banSpoj;
			}
		}

		if (spoj == null) {
			String msg = bl.getMessage("mzdyVystupOzuspojNeniOsszBanSpoj",
					"U sociálního pojištění není v nastavení firmy platném k %p zadáno bankovní spojení pro OSSZ.\n" +
							"Bankovní spojení přidáte editací záznamu OSSZ\n" +
							"uvedené v Nastavení -> Moduly -> Zaměstnanci -> Pojištění -> Adresa a bankovní spojení.",
					new Object[]{WSFormatUtil.formatToShortDate(datumAkce)});
			throw new LegislVystupyException(msg);
		}

		ozuspoj.setVarSymbol(spoj.getVarSym());

		ozuspoj.setZamestnavatel(nast.getNazFirmy());
		ozuspoj.setIc(nast.getIc());
		ozuspoj.setTypPodani(typAkce);

		UctoProject project = (UctoProject) bl.getProject();
		ozuspoj.setJmenoPrac(project.getUzivatel().getJmeno());
		ozuspoj.setPrijmeniPrac(project.getUzivatel().getPrijmeni());
		// Telephone read directly from the user, not through UcetniVystupyHelper as in the other
		// outputs.
		ozuspoj.setTelPrac(project.getUzivatel().getTel());
		ozuspoj.setEmailPrac(project.getUzivatel().getEmail());

		return ozuspoj;
	}

	/**
	 * Called only when the person has a pension type; a start date equal to the birth date or to
	 * today passes, because after() is strict.
	 */
	private void validujDatumDuchoduOd(Osoba osoba) throws LegislVystupyException {
		Calendar duchodOd = osoba.getDuchodOd();
		if (duchodOd == null) {
			// Pokud u osoby vyplní „Druh důchodu“, ale nevyplní „Důchod od“, zobrazí se chyba.
			String msg = bl.getMessage("mzdyVystupCsszOsobaNemaDatumDuchoduOd",
					"Osoba %p má vyplněné pole Druh důchodu, ale nemá vyplněné pole Důchod od.", new Object[]{osoba});
			throw new LegislVystupyException(msg);
		}

		Calendar dnes = WSCalendarUtil.getActualCalendar();
		Calendar datNarozeni = osoba.getDatNaroz();
		if (datNarozeni.after(duchodOd) || duchodOd.after(dnes)) {
			String msg = bl.getMessage("mzdyVystupCsszOsobaNemaValidniDatumDuchoduOd",
					"U osoby %p je chybně vyplněno pole Důchod od, datum musí být větší nebo rovno datu narození a zároveň menší nebo rovno datu vytváření výkazu.",
					new Object[]{osoba});
			throw new LegislVystupyException(msg);
		}
	}

	/**
	 * Digits after the first dot: "x.05d" gives 5 and "x.04" gives 4; a suffix with no digits
	 * makes Integer.valueOf throw NumberFormatException.
	 */
	private Integer parseCiselnikValue(String ciselnikItem) {
		String itemSufix = StringUtils.substringAfter(ciselnikItem, ".");
		return Integer.valueOf(StringUtils.getDigits(itemSufix));
	}

	/**
	 * Vrátí průnik dvou intervalů datumů
	 *
	 * @param datumy1 první interval (od, do)
	 * @param datumy2 druhý interval (od, do)
	 * @return průnik intervalů, null pokud je některý z intervalů null nebo se intervaly neprotínají
	 */
	public static Calendar[] prunikDatumu(Calendar[] datumy1, Calendar[] datumy2) {
		// A null start or end means open; the intersection takes the later start and the earlier
		// end. 1 Jan to 31 Dec with 1 Mar to open gives 1 Mar to 31 Dec; 1 Jan to 28 Feb with 1
		// Mar to open gives null.
		if (datumy1 == null || datumy2 == null) {
			return null;
		}
		Calendar odD = null;
		Calendar doD = null;
		// When only one side has a start, that start is used; when neither has one, the result
		// start stays null.
		if (datumy1[0] != null || datumy2[0] != null) {
			if (datumy1[0] == null) {
				odD = datumy2[0];
			} else if (datumy2[0] == null) {
				odD = datumy1[0];
			} else {
				odD = datumy1[0].before(datumy2[0]) ? datumy2[0] : datumy1[0];
			}
		}
		if (datumy1[1] != null || datumy2[1] != null) {
			if (datumy1[1] == null) {
				doD = datumy2[1];
			} else if (datumy2[1] == null) {
				doD = datumy1[1];
			} else {
				doD = datumy1[1].before(datumy2[1]) ? datumy1[1] : datumy2[1];
			}
		}
		// Equal start and end is a one-day intersection, not an empty one.
		if (odD != null && doD != null && odD.after(doD)) {
			LOG.debug("odD {}, doD {}", WSFormatUtil.formatToDateTimeInSecondsTz(odD), WSFormatUtil.formatToDateTimeInSecondsTz(doD));
			return null;
		}

		return new Calendar[] { odD, doD };
	}

	// počet dnů v intervalu včetně krajních dnů (podle dne v roce), 0 pokud interval není úplný
	public static int rozdilDnu(Calendar[] datumy) {
		// Uses day-of-year, so both dates must lie in one calendar year; createEldpData intersects
		// everything with the year first. 1 Mar to 31 Mar in a non-leap year gives 90 - 60 + 1 =
		// 31.
		if (datumy != null && datumy[0] != null && datumy[1] != null) {
			return datumy[1].get(Calendar.DAY_OF_YEAR) - datumy[0].get(Calendar.DAY_OF_YEAR) + 1;
		}
		return 0;
	}

	/**
	 * Builds one ELDP record for one relationship and year: employer and OSSZ data, counted days,
	 * excluded days and the insurance base. Errors about the variable symbol and the relationship
	 * are collected and thrown together at the end as one WSBusinessException; a missing OSSZ
	 * address or bank connection throws at once.
	 */
	public CsszEldp createEldpData(Osoba osoba, PracPom pracPom, int rok, String typEldp, Calendar opravaEldpZeDne, PracPom prvniPom)
			throws WSDaoLocalizedException, WSBusinessException {
		CsszEldp eldp = new CsszEldp();
		Nastaveni nast = getNastaveni();
		Integer idPrvnihoPomu = (prvniPom == null) ? null : prvniPom.getId();
		Adresar ossz = nast.getMzdAdrSocPoj();
		if (ossz == null || ossz.getBankovniSpojeni().isEmpty()) {
			// nastaveni sociálního pojištění nemá OSSZ nebo její bankovní spojení
			String msg = bl.getMessage("mzdyVystupNeniAdrSocPoj2", "Není zadáno bankovní spojení pro sociální pojištění. "
					+ "Bankovní spojení přidáte editací záznamu OSSZ \n"
					+ "uvedeného v Nastavení -> Moduly -> Zaměstnanci -> Pojištění -> Adresa a bankovní spojení.");
			throw new WSBusinessException(msg);
		}
		// The whole calendar year as a closed interval, the outer bound of every day count below.
		Calendar[] rokDat = new Calendar[] {new GregorianCalendar(rok, 0, 1), new GregorianCalendar(rok, 11, 31)};
		// Base summed from the relationship's components for the year, with pension components
		// added for the main or first relationship.
		int vymerZakl = getVymerZakl(pracPom, rok, idPrvnihoPomu, null);
		NepritomnostBLImpl nepritBL = (NepritomnostBLImpl) bl.getVoBL(UctoFormConstants.PER_NEPRITOMNOST_ID);
		// čerpání z nemocenské
		WSFilters.WSFilter filterNep = getFilterNepritomnost(pracPom.getPracPomHlav(), nepritBL, rokDat[0], rokDat[1]);
		WSQuery nepritQuery = WSQuery.createInstance(Nepritomnost.class);
		// Absences of the sickness and quarantine groups plus OCR, paternity leave and long-term
		// care, all overlapping the year.
		nepritQuery.add(filterNep).
				createQuery("cisMzdSloz").
				add(WSFilters.or(
						WSFilters.in("skupSlozkyK", new String[] {"skupinaSlozky.nepritNemoc", "skupinaSlozky.nepritKaran"}),
						WSFilters.in("uuid", new String[] {"OCR", "OTCOVSKA_DOVOLENA", "DLOUHODOBE_OSETROVNE"})
				)
				);
		List<Nepritomnost> nemoci = nepritBL.readViewRS(nepritQuery);

		List<Nepritomnost> neplacene = getNeplaceneNepritomnostiEldp(pracPom.getPracPomHlav(), rokDat[0], rokDat[1]);

		boolean[] bezPojisteni = new boolean[13];
		boolean bezPojCelyRok = true;
		// Months are 0-based here because isBezPojM builds GregorianCalendar dates from them
		// directly.
		for (int mesic = 0; mesic <= 11; mesic++) {
			boolean bezPojM = isBezPojM(osoba, rok, mesic, neplacene);
			bezPojCelyRok = bezPojCelyRok && bezPojM;
			bezPojisteni[mesic] = bezPojM;
		}
		// Index 12 is the whole-year flag and becomes attribute m13 in createEldpXml.
		bezPojisteni[12] = bezPojCelyRok;
		if (bezPojCelyRok) {
			for (int m = 0; m <= 11; m++) {
				// reset bezPojisteni pro mesice pokud je bezPojCelyRok, protoze se pak měsíce nevypisuji
				// a tedy lze smazat
				bezPojisteni[m] = false;
			}
		}

		eldp.setOpravaEldpZeDne(opravaEldpZeDne);
		eldp.setRok(rok);
		eldp.setTypEldp(typEldp);

		eldp.setKodOssz(ossz.getKodPojistovny());
		eldp.setNazevOssz(getNazevOssz(ossz));

		eldp.setOsoba(osoba);
		eldp.setStat(osoba.getStat() != null ? osoba.getStat() : nast.getStatLegislativa());
		// Foreign address when the person's state differs from the legislation state; a person
		// without a state counts as domestic.
		eldp.setZahranicniAdresa(osoba.getStat() != null && !osoba.getStat().equals(nast.getStatLegislativa()));
		String naz = nast.getNazFirmy();
		if (nast.getMesto() != null && !nast.getMesto().isEmpty()) {
			naz += ", " + nast.getMesto();
		}
		eldp.setFirma(naz);
		eldp.setIco(nast.getIc());
		BanSpoj socSpoj = LegislVystupyHelper.getPrimBanSpoj(ossz.getBankovniSpojeni());
		List<String> errors = new ArrayList<>();
		String vs = (socSpoj != null) ? socSpoj.getVarSym() : "";
		eldp.setVs((vs != null) ? vs : "");
		// Only lengths 8 and 10 pass, so an empty symbol adds the error too.
		if (eldp.getVs().length() != 8 && eldp.getVs().length() != 10) {
			errors.add(bl.getMessage("csszVsNevalidniDelka", "Variabilní symbol musí mít délku 8 nebo 10 znaků."));
		}
		eldp.setVydelCinnostOd(pracPom.getSkutecnyNastup());
		eldp.setVystaveno(WSCalendarUtil.getActualCalendar());

		PracPomBLImpl pracPomBL = (PracPomBLImpl) bl.getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
		// A mutable copy, so the error about unfinished absences can be added below.
		Map<PracPom, List<String>> errorsPp = new LinkedHashMap<>(validateForEldp(pracPom, pracPomBL));

		// Employment clipped to the year; null when the relationship does not touch the year at
		// all.
		Calendar[] pracDat = LegislVystupyHelper.prunikDatumu(rokDat,
				new Calendar[]{pracPom.getSkutecnyNastup(), pracPom.getKonecPomeru()});

		CsszEldp.CsszEldpPolozka eldpPol = new CsszEldp.CsszEldpPolozka();
		eldpPol.setKodPracPom(pracPom.getKodELDP());
		eldpPol.setMalyRozsah(pracPom.isMalyRozsah());
		eldpPol.setOdData(pracDat != null ? pracDat[0] : null);
		eldpPol.setDoData(pracDat != null ? pracDat[1] : null);

		// Days of employment in the year, minus each month without insurance clipped to the
		// employment; full-year employment in a non-leap year with February flagged gives 365 - 28
		// = 337.
		int dnyZapoc = LegislVystupyHelper.rozdilDnu(pracDat);
		// odečti dny bez pojištění
		for (int mesic = 0; mesic <= 11; mesic++) {
			if (bezPojisteni[mesic] || bezPojisteni[12]) {
				Calendar mesicOd = new GregorianCalendar(rok, mesic, 1);
				Calendar mesicDo = WSCalendarUtil.getEndOfThisMonth(mesicOd);
				dnyZapoc -= LegislVystupyHelper.rozdilDnu(
						LegislVystupyHelper.prunikDatumu(pracDat, new Calendar[]{mesicOd, mesicDo}));
			}
		}
		// Clamped at 0 so that the subtractions can never make the count negative.
		if (dnyZapoc < 0) {
			dnyZapoc = 0;
		}
		eldpPol.setDnyZapoctene(dnyZapoc);
		eldpPol.setBezPojisteni(bezPojisteni);
		// When the employment does not touch the year but absences do, an error is attached to the
		// relationship.
		if (pracDat == null && !nemoci.isEmpty()) {
			String msg = bl.getMessage(
					"mzdyNeukoncenaNepritomnost",
					"Zaměstnanec má neukončenou nepřítomnost, ale jeho pracovní poměr již skončil.");
			WSUtils.addToMapListByKey(errorsPp, pracPom, msg);
		}
		// vyloučené doby - nemocenské dny a dny mateřské
		int vylouc = 0;
		for (Nepritomnost neprit : nemoci) {
			// Each absence counts only its days inside the employment; with null year and month
			// both boundary days are examined. The double result is narrowed to int by the
			// compound += on vylouc.
			vylouc += LegislVystupyHelper.upravVyloucDoby(neprit, pracPom,
					LegislVystupyHelper.rozdilDnu(LegislVystupyHelper.prunikDatumu(pracDat,
							new Calendar[]{neprit.getPlatiOd(), neprit.getPlatiDo()})), null, null);
		}
		// Maternity days come from a separate query using the same absence filter.
		vylouc += getVylouceneDnyMaterskeEldp(filterNep, osoba.getOsobaHlav(), pracDat);
		eldpPol.setVylouceneDoby(vylouc);
		eldpPol.setVymerZaklad(vymerZakl);
		eldp.add(eldpPol);

		if (!errorsPp.isEmpty()) {
			// Each relationship's errors get a header line naming person and relationship and are
			// joined by newlines.
			List<String> pracPomerChyby = errorsPp.entrySet().stream().map(e -> {
				PracPom pp = e.getKey();
				return bl.getMessage(
						"osobaPracPomerChyby",
						"Osoba %p - pracovní poměr %p obsahuje nedostatky, které brání podání výkazu:", new Object[] {pp.getOsoba(), pp}) +
						"\n" + WSStringUtils.join(e.getValue(), "\n");
			}).collect(Collectors.toList());
			errors.addAll(pracPomerChyby);
		}
		if (!errors.isEmpty()) {
			// The collected parts are concatenated without a separator.
			throw new WSBusinessException(String.join("", errors));
		}
		return eldp;
	}

	/**
	 * Unpaid-group absences of the relationship overlapping the period, except OCR and long-term
	 * care, which the sickness query in createEldpData counts instead.
	 */
	public List<Nepritomnost> getNeplaceneNepritomnostiEldp(PracPomHlav pracPomHlav, Calendar zacObdobi, Calendar konecObdobi) throws WSDaoException {
		NepritomnostBLImpl nepritBL = (NepritomnostBLImpl) bl.getVoBL(UctoFormConstants.PER_NEPRITOMNOST_ID);
		WSQuery nepritQuery = WSQuery.createInstance(Nepritomnost.class);
		nepritQuery.add(
				getFilterNepritomnost(pracPomHlav, nepritBL, zacObdobi, konecObdobi)).
				createQuery("cisMzdSloz").
				add(WSFilters.and(
						WSFilters.eq("skupSlozkyK", "skupinaSlozky.nepritNeplac"),
						WSFilters.notIn("uuid", new String[] {"OCR", "DLOUHODOBE_OSETROVNE"})
				)
				);
		return nepritBL.readViewRS(nepritQuery);
	}

	
	/**
	 * Combines the relationship condition with the period filter built by the absence BL.
	 */
	private WSFilters.WSFilter getFilterNepritomnost(PracPomHlav pracPomHlav, NepritomnostBLImpl nepritBL, Calendar zacObdobi, Calendar konecObdobi) {
		return WSFilters.and(WSFilters.eq("pracPom", pracPomHlav), nepritBL.createFilterVobdobi(zacObdobi, konecObdobi));
	}

	
	/**
	 * Sums zaklMzd of the base component of the relationship for the year, or for one month when
	 * mesic is given; for the main relationship, or the one whose id equals idPrvnihoPomu, castMzd
	 * of the person's two pension components for the year is added.
	 */
	public int getVymerZakl(PracPom pracPom, int rok, Integer idPrvnihoPomu, Integer mesic) throws WSDaoException {
		MzdSlozBLImpl mzdSlozBL = (MzdSlozBLImpl) bl.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
		WSFilters.WSFilter filterMesic = null;
		if (mesic != null) {
			filterMesic = WSFilters.eq("mesic", mesic);
		}
		// andSkipNulls drops the month condition when mesic is null.
		WSFilters.WSFilter filterSloz = WSFilters.andSkipNulls(WSFilters.eq("pracPom", pracPom.getPracPomHlav()),
				WSFilters.eq("rok", rok), filterMesic);
		WSQuery slozQuery = WSQuery.createInstance(MzdSloz.class);
		slozQuery.add(filterSloz).setProjection(WSProjections.projectionList().add(WSProjections.property("zaklMzd")))
			.createQuery("cisMzdSloz").add(WSFilters.eq("kod", "ZÁKL.SOC.POJ.1 POMĚR"));
		List<Double> vymerZaklList = mzdSlozBL.readViewRS(slozQuery);
		// Do hlavniho nebo prvniho pomeru osoby se zapocitavaji i pobirane penze a sporeni na stari nad limit.
		if (pracPom.isHlavni() || (idPrvnihoPomu != null && idPrvnihoPomu.intValue() == pracPom.getId())) {
			WSQuery qPenz = WSQuery.createInstance(MzdSloz.class);
			WSFilters.WSFilter filterOsobaRok = WSFilters.and(WSFilters.eq("osoba", pracPom.getOsoba()),
					WSFilters.eq("rok", Integer.valueOf(rok)));
			qPenz.add(filterOsobaRok).setProjection(WSProjections.projectionList().add(WSProjections.property("castMzd")))
				.createQuery("cisMzdSloz").add(WSFilters.or(WSFilters.eq("kod", "PENZ.+ŽIV.DANĚNO"), WSFilters.eq("kod", "SPOŘ.STÁŘÍ NAD LIM.")));
			// The pension amounts go into the same list as the base values and are summed with
			// them.
			vymerZaklList.addAll(mzdSlozBL.readViewRS(qPenz));
		}

		int vymerZakl = 0;
		// Each value is rounded before adding, so 1000.4 and 1000.4 give 2000; the long result of
		// Math.round is narrowed by the compound +=.
		for (Double zakl : vymerZaklList) {
			vymerZakl += Math.round(zakl);
		}
		return vymerZakl;
	}

	
	/**
	 * The month argument is 0-based. A month counts as without insurance when the unpaid days
	 * inside it reach its length: February 2023 with unpaid leave from 1 to 28 Feb gives 28 ≥ 28.
	 */
	public boolean isBezPojM(Osoba osoba, int rok, int mesic, List<Nepritomnost> neplacene) throws WSDaoException {
		Calendar mesicOd = new GregorianCalendar(rok, mesic, 1);
		Calendar mesicDo = WSCalendarUtil.getEndOfThisMonth(mesicOd);
		Calendar[] mesicDatumy = {mesicOd, mesicDo};
		int neplacDnu = 0;

		for (Nepritomnost neplac : neplacene) {
			// The child's birth date is looked up for every absence but only used for maternity
			// leave.
			Calendar datNar = getDatNarProMd(osoba.getOsobaHlav(), neplac);
			// Materska se do neplacenych dnu nezapocita, pokud dite neni nebo se narodilo az po zacatku mesice.
			if ("MATERSKA DOVOLENA".equals(neplac.getCisMzdSloz().getUuid())) {
				if (datNar == null || datNar.after(mesicOd)) {
					continue;
				}
			}
			// Each absence is clipped to the month before its days are added.
			neplacDnu  += rozdilDnu(prunikDatumu(mesicDatumy, new Calendar[] {neplac.getPlatiOd(), neplac.getPlatiDo()}));
		}
		boolean bezPojM = neplacDnu >= mesicDo.get(Calendar.DAY_OF_MONTH);
		return bezPojM;
	}

	
	/**
	 * Validace pracovniho pomeru pro vystupy ELDP.
	 * 
	 * @return chyby podle pracovniho pomeru, prazdna mapa pokud byl validacni proces bez chyb
	 * @throws WSDaoException
	 */
	private Map<PracPom, List<String>> validateForEldp(PracPom pracPom, PracPomBLImpl pracPomBL) throws WSDaoException {
		// Keeps insertion order; the one key is the relationship, and each exception message
		// becomes an indented list item.
		Map<PracPom, List<String>> errors = new LinkedHashMap<PracPom, List<String>>();
		try {
			// General validation of the relationship; its message becomes one list item.
			pracPomBL.validate(pracPom);
		} catch (WSValidationException e) {			
			WSUtils.addToMapListByKey(errors, pracPom, format(e.getMessage()));			
		}
		
		try {
			// The ELDP code check; like the general one it contributes at most one message.
			pracPomBL.validujKodEldp(pracPom, false, true, true);
		} catch (LegislVystupyException e) {
			WSUtils.addToMapListByKey(errors, pracPom, format(e.getMessage()));
		}
		
		return errors;
	}

	
	/**
	 * Returns "" when every check passes. Otherwise a header naming the person comes first and the
	 * items follow joined with "\n- ": header H with errors E1 and E2 gives "H\n- E1\n- E2".
	 */
	public String validateForEldp(Osoba osoba) {
		List<String> errors = new ArrayList<String>();
		if (WSStringUtils.isBlank(osoba.getJmeno())) {
			String msg = bl.getMessage("eldpJmenoPovinne", "Jméno je povinné.");
			errors.add(msg);
		}
		if (WSStringUtils.isBlank(osoba.getPrijmeni())) {
			String msg = bl.getMessage("eldpPrijmeniPovinne", "Příjmení je povinné.");
			errors.add(msg);
		}
		if (WSStringUtils.isBlank(osoba.getPrijmeniRod())) {
			String msg = bl.getMessage("eldpRodnePrijmeniPovinne", "Rodné příjmení je povinné.");
			errors.add(msg);
		}
		if (WSStringUtils.isBlank(osoba.getMistoNaroz())) {
			String msg = bl.getMessage("eldpMistoNarozeniPovinne", "Místo narození je povinné.");
			errors.add(msg);
		}
		if (osoba.getDatNaroz() == null) {
			String msg = bl.getMessage("eldpDatumNarozeniPovinne", "Datum narození je povinné.");
			errors.add(msg);
		}
		if (WSStringUtils.isBlank(osoba.getRodCis())) {
			String msg = bl.getMessage("eldpRodneCisloPovinne", "Rodné číslo je povinné.");
			errors.add(msg);
		}
		// A blank birth number fails both the required check above and this length check.
		String rc = normalizeRc(osoba.getRodCis());
		if (rc.length() != 9 && rc.length() != 10) {
			String msg = bl.getMessage("eldpRodneCisloDelka", "Rodné číslo musí mít délku 9 nebo 10 znaků.");
			errors.add(msg);
		}
		if (WSStringUtils.isBlank(osoba.getCisDomu())) {
			String msg = bl.getMessage("eldpCisloDomuPovinne", "Číslo domu je povinné.");
			errors.add(msg);
		}
		if (WSStringUtils.isBlank(osoba.getMesto())) {
			String msg = bl.getMessage("eldpMestoPovinne", "Město je povinné.");
			errors.add(msg);
		}
		String psc = WSStringUtils.trimToEmpty(WSStringUtils.deleteWhitespace(osoba.getPsc()));
		// Five characters after removing whitespace are required only when the state is "CZ".
		if (osoba.getStat() != null && "CZ".equals(osoba.getStat().getKod()) && psc.length() != 5) {
			String msg = bl.getMessage("eldpPscDelka", "PSČ musí mít délku 5 znaků.");
			errors.add(msg);
		}
		if (osoba.getStat() == null) {
			String msg = bl.getMessage("eldpStatPovinne", "Stát je povinný.");
			errors.add(msg);
		}
		
		if (!errors.isEmpty()) {
			errors.add(0, bl.getMessage("osobaChyby", "Osoba %p - obsahuje nedostatky, které brání podání výkazu:", new Object[] {osoba}));
		}
		return String.join("\n- ", errors);
	}

	/**
	 * Turns a multi-line message into a nested list: "a\nb" becomes "- a\n   - b".
	 */
	private String format(String msg) {
		return "- " + WSStringUtils.replace(msg, "\n", "\n   - ");
	}

	
	/**
	 * createEldpData passes the employment clipped to the year as the third argument, and null
	 * gives 0. For each maternity absence it counts from the chosen start either up to the day
	 * before the birth, when a birth date passes the three isAfterOrSameDay checks against the
	 * period and the absence start, or to the period end inclusive.
	 */
	public int getVylouceneDnyMaterskeEldp(WSFilters.WSFilter filterNep, OsobaHlav osoba, Calendar[] rokDat) throws WSDaoException {
		if (rokDat == null) return 0;
		
		int vylouc = 0;
		NepritomnostBLImpl nepritBL = (NepritomnostBLImpl) bl.getVoBL(UctoFormConstants.PER_NEPRITOMNOST_ID);			
		WSQuery mdQuery = WSQuery.createInstance(Nepritomnost.class);
		mdQuery
			.add(filterNep)
			.createQuery("cisMzdSloz").add(WSFilters.eq("uuid", "MATERSKA DOVOLENA"));				
		List<Nepritomnost> materska = nepritBL.readViewRS(mdQuery);

		if (!materska.isEmpty()) {					
			for (Nepritomnost md : materska) {
				Calendar datNar = getDatNarProMd(osoba, md);
				Calendar zacatekMD = md.getPlatiOd();
				// The start is either the period start or the maternity start, chosen by
				// WSCalendarUtil.isBeforeOrSameDay.
				Calendar zacatek = WSCalendarUtil.isBeforeOrSameDay(rokDat[0], zacatekMD) ? rokDat[0] : zacatekMD;
				if (datNar != null && WSCalendarUtil.isAfterOrSameDay(rokDat[0], datNar) && WSCalendarUtil.isAfterOrSameDay(datNar, rokDat[1])
						&& WSCalendarUtil.isAfterOrSameDay(zacatekMD, datNar)) {
					// No +1, so the birth day itself is not counted: start day-of-year 10 and
					// birth day-of-year 40 give 30.
					vylouc += datNar.get(Calendar.DAY_OF_YEAR) - zacatek.get(Calendar.DAY_OF_YEAR);
				} else {
					// The period end is included: start day 10 and end day 365 give 356.
					vylouc += rokDat[1].get(Calendar.DAY_OF_YEAR) - zacatek.get(Calendar.DAY_OF_YEAR) + 1;
				}
			}
		}
		
		return vylouc;
	}	

	
	/**
	 * Collects birth dates of the person's close persons that OsobaBlizkaBLImpl.isDiteVObdobi
	 * accepts for the absence dates, sorts them ascending and returns the earliest that passes
	 * isAfterOrSameDay against the absence start, or null.
	 */
	private Calendar getDatNarProMd(OsobaHlav osoba, Nepritomnost nepritomnost) throws WSDaoException {
		OsobaBlizkaBLImpl osobaBlizkaBL = (OsobaBlizkaBLImpl) bl.getVoBL(MzdyFormConstants.PER_OSOBA_BLIZKA_ID);
		
		List<Calendar> datNarList = new ArrayList<>();
		for (OsobaBlizkaHlav d: osoba.getOsobyBlizke()) {
			if (d.getDatNaroz() != null && osobaBlizkaBL.isDiteVObdobi(d, nepritomnost.getPlatiOd(), nepritomnost.getPlatiDo())) {
				datNarList.add(d.getDatNaroz());
			}
		}
		
		Collections.sort(datNarList);
		for (Calendar nar : datNarList) {
			if (WSCalendarUtil.isAfterOrSameDay(nepritomnost.getPlatiOd(), nar)) {
				return nar;
			}
		}
		
		return null;
	}

	
	/**
	 * Prefers the insurer name; otherwise strips a leading "OSSZ -" from the address name and
	 * trims, so "OSSZ - X" gives "X".
	 */
	String getNazevOssz(Adresar ossz) {
		String nazevPoj = ossz.getNazevPojistovny();			
		return StringUtils.isNotBlank(nazevPoj) ? nazevPoj : StringUtils.trim(StringUtils.removeStart(ossz.getNazev(), "OSSZ -"));
	}

	
	/**
	 * Od zruseni karencni doby se castecne odpracovany prvni a posledni den nepritomnosti
	 * nezapocitava do vyloucenych dob.
	 */
	public static double upravVyloucDoby(Nepritomnost neprit, PracPom pracPom, double dnyKalVyp, Integer rok, Integer mesic) {
		// Starts from the calendar days of the absence and subtracts at most two days.
		double vylouc = dnyKalVyp;
		// Only absences whose start passes the isAfterOrSameDay check against
		// ZRUSENI_KARENCNI_DOBY_2019 are adjusted.
		if (WSCalendarUtil.isAfterOrSameDay(ZRUSENI_KARENCNI_DOBY_2019, neprit.getPlatiOd())) {
			boolean podminit1Den = isPodminitDen(neprit.getPlatiOd(), rok, mesic);
			boolean podminitXDen = isPodminitDen(neprit.getPlatiDo(), rok, mesic);
			Double hod1Den = neprit.getHodin1Den();
			// Each partly worked boundary day removes one day: a 10-day absence with a partly
			// worked first day gives 9.
			if (podminit1Den && isVyloucitDen(hod1Den, pracPom)) {
				vylouc -= 1.0;
			}
			Double hodXDen = neprit.getHodinXDen();
			if (podminitXDen && isVyloucitDen(hodXDen, pracPom)) {
				vylouc -= 1.0;
			}
		}
		return vylouc;
	}

	
	/**
	 * && binds tighter than ||, so the day qualifies when the hours are positive and either a
	 * regular schedule has fewer hours than the daily load or the schedule is irregular. Regular
	 * with 8 daily hours: 3 hours on the day qualifies, 8 does not.
	 */
	private static boolean isVyloucitDen(Double hodNDen, PracPom pracPom) {
		return hodNDen != null && hodNDen > 0.0 && ("pracRozvrh.pravidelny".equals(pracPom.getPracRozvrhK())
				&& hodNDen < pracPom.getUvazHodDenne() || "pracRozvrh.nepravidelny".equals(pracPom.getPracRozvrhK()));
	}

	
	// Den se posuzuje, pokud obdobi neni zadano nebo den spada do zadaneho mesice (mesic je 1-12).
	private static boolean isPodminitDen(Calendar datumMez, Integer rok, Integer mesic) {
		// A missing boundary date is never examined.
		if (datumMez == null) {
			return false;
		}
		return rok == null || mesic == null
				|| rok.intValue() == datumMez.get(Calendar.YEAR) && mesic.intValue() - 1 == datumMez.get(Calendar.MONTH);
	}

	
	/**
	 * Writes all records into one document, each eldp09 numbered by sqnr from 1.
	 */
	public Document createEldpXml(List<CsszEldp> datas) {
		int poradiEldp = 0;
		DocumentBuilder builder;
		try {
			builder = WSXMLLoader.newDocumentBuilder(true);
		} catch (WSXMLUncorrectException ex) {
			throw new WSBusinessRTException(ex);
		}
		DOMImplementation impl = builder.getDOMImplementation();
		doc = impl.createDocument("http://schemas.cssz.cz/ELDP09", "RELDP", null);
		Element docElem = doc.getDocumentElement();
		docElem.setAttribute("version", "2009.1");
		for (CsszEldp data : datas) {
			poradiEldp++;
			Element eldp = addNewElement(docElem, "eldp09", null);
			// sqnr counts records across the whole document, while the row numbering below
			// restarts for each record.
			eldp.setAttribute("sqnr", Integer.toString(poradiEldp));
			eldp.setAttribute("yer", Integer.toString(data.getRok()));
			eldp.setAttribute("typ", data.getTypEldp());
			eldp.setAttribute("dre", WSFormatUtil.formatToShortSqlDate(data.getOpravaEldpZeDne()));
			eldp.setAttribute("dep", data.getKodOssz());
			eldp.setAttribute("nam", data.getNazevOssz());
			
			Element client = addNewElement(eldp, "client", null);
			client.setAttribute("bno", data.getRodCis());
			Element name = addNewElement(client, "name", null);
			name.setAttribute("sur", data.getPrijmeni());
			name.setAttribute("fir", data.getJmeno());
			name.setAttribute("tit", data.getTitul());
			Element adr = addNewElement(client, "adr", null);
			adr.setAttribute("cit", data.getMesto());
			adr.setAttribute("str", data.getUlice());
			adr.setAttribute("num", data.getCisDomu());
			adr.setAttribute("pos", data.getPosta());
			adr.setAttribute("pnu", data.getPsc());
			adr.setAttribute("cnt", data.getStat().getKod());
			Element birth = addNewElement(client, "birth", null);
			birth.setAttribute("dat", WSFormatUtil.formatToShortSqlDate(data.getOsoba().getDatNaroz()));
			birth.setAttribute("nam", data.getPrijmeniRod());
			birth.setAttribute("cit", data.getMistoNaroz());
			
			Element items = addNewElement(eldp, "items", null);
			int i = 0;
			Iterator<CsszEldp.CsszEldpPolozka> iter = data.getPolIterator();
			while (iter.hasNext()) {
				CsszEldp.CsszEldpPolozka polozka = iter.next();
				Element t1 = addNewElement(items, "t1", null);
				i++;
				t1.setAttribute("row", Integer.toString(i));
				t1.setAttribute("cod", polozka.getKodPracPom());
				t1.setAttribute("sre", polozka.isMalyRozsah() ? "A" : "N");
				t1.setAttribute("fro", WSFormatUtil.formatToShortSqlDate(polozka.getOdData()));
				t1.setAttribute("to", WSFormatUtil.formatToShortSqlDate(polozka.getDoData()));
				// Zero counted days omit the attribute; the excluded days below are always
				// written, even as 0.
				if (polozka.getDnyZapoctene() != 0) {
					t1.setAttribute("din", Integer.toString(polozka.getDnyZapoctene()));
				}
				// Mesice bez pojisteni m1 - m12
				for (int j = 0; j < polozka.getBezPojisteni().length; j++) {
					// The loop runs over the whole flag array, so the 13-element array from
					// createEldpData gives m1 to m13, m13 being the whole-year flag; unflagged
					// months get "".
					boolean bezPoj = polozka.getBezPojisteni()[j];
					t1.setAttribute("m" + (j + 1), bezPoj ? "X" : "");
				}
				t1.setAttribute("dex", Integer.toString(polozka.getVylouceneDoby()));
				// A zero base omits inc, and zero deducted periods give an empty dar.
				if (polozka.getVymerZaklad() != 0) {
					t1.setAttribute("inc", Integer.toString(polozka.getVymerZaklad()));
				}
				t1.setAttribute("dar", polozka.getDobyOdec() != 0 ? Integer.toString(polozka.getDobyOdec()) : "");
			}
			// coun is the number of rows written for this record.
			items.setAttribute("coun", Integer.toString(i));
			items.setAttribute("sdex", Integer.toString(data.getSumVylDoby()));
			items.setAttribute("sinc", Integer.toString(data.getSumVymZkl()));
			items.setAttribute("sdar", Integer.toString(data.getSumDobyOdec()));
			
			Element comp = addNewElement(eldp, "comp", null);
			comp.setAttribute("nam", data.getFirma());
			comp.setAttribute("id", data.getIco());
			comp.setAttribute("vs", data.getVs());
			if (data.getVydelCinnostOd() != null) {
				comp.setAttribute("fro", WSFormatUtil.formatToShortSqlDate(data.getVydelCinnostOd()));
			}
			comp.setAttribute("cre", WSFormatUtil.formatToShortSqlDate(data.getVystaveno()));
		}
		return doc;
	}

	
	/**
	 * Message keys indexed by the CSSZ_PRILOHA_* constants 0 to 5.
	 */
	public static final List<String> CSSZ_PRILOHA_ZAD_TYPY = Collections.unmodifiableList(Arrays.asList(
			"mzdyVystupPrilZadNemTypNem", 
			"mzdyVystupPrilZadNemTypOset",
			"mzdyVystupPrilZadNemTypPenPom",
			"mzdyVystupPrilZadNemTypVyrov",
			"mzdyVystupPrilZadNemTypOtcovska",
			"mzdyVystupPrilZadNemTypDlouhOsetrovne"));

	public static final int DAN_VYPOC_HODNOT_2013 = 32;

	public static final int DAN_VYPOC_HODNOT_2014 = 33;

	public static final int DAN_VYPOC_HODNOT_2022 = 32;

	public static final int DAN_VYPOC_HODNOT_2024 = 33;

  /**
   * Builds the attachment for one relationship: employer, OSSZ and person data, monthly income
   * rows over twelve months ending with doDatum's month, the decisive period, first-shift data
   * and, from version 2020, the payment method. A missing OSSZ address or bank connection, or a
   * payment-data problem, throws LegislVystupyException.
   */
  public CsszPrilohaZadosti createPrilohaZadosti(Osoba osoba, PracPom pracPom, Calendar doDatum, int typPrilohy, String cisloPotvrz, Calendar datumUdalosti, Nepritomnost nepritomnost, boolean nempri25)
    throws WSBusinessException {
        CsszPrilohaZadosti priloha = new CsszPrilohaZadosti();
        priloha.setUdalostRokMesic(datumUdalosti);

        Nastaveni nast = getNastaveni();
        Adresar ossz = nast.getMzdAdrSocPoj();
        if (ossz != null && !ossz.getBankovniSpojeni().isEmpty()) {
            String druhCinnosti = getDruhCinnostiCssz(pracPom);

            priloha.setZamestnavatel(nast.getNazFirmy());
            priloha.setIc(nast.getIc());
            BanSpoj socSpoj = getPrimBanSpoj(ossz.getBankovniSpojeni());
            String varSymbol = socSpoj == null ? "" : socSpoj.getVarSym();
            priloha.setBanSpoj(socSpoj);
            priloha.setVarSymbol(varSymbol);
            priloha.setOsszKod(ossz.getKodPojistovny());
            priloha.setOsszNazev(getNazevOssz(ossz));
            priloha.setOpravnePodani(false);
            priloha.setNempri25(nempri25);
            priloha.setCisloRozhodnuti(cisloPotvrz);

            // The type decides which flag is set; types 0, 1 and 5 also store cisloPotvrz as the
            // specific number, and any other value sets no type flag.
            if (typPrilohy == 0) {
                priloha.setNemocenska(true);
                priloha.setCisloNemocenske(cisloPotvrz);
            } else if (typPrilohy == 1) {
                priloha.setOsetrovne(true);
                priloha.setCisloOsetrovne(cisloPotvrz);
            } else if (typPrilohy == 2){
              priloha.setPenPomVMat(true);
            } else if (typPrilohy == 3) {
              priloha.setVyrPrisp(true);
            } else if (typPrilohy == 4) {
              priloha.setOtcovska(true);
            } else if (typPrilohy == 5) {
              priloha.setDlouhodobeOsetrovne(true);
              priloha.setCisloOsetrovne(cisloPotvrz);
            }
            priloha.setPrijmeni(osoba.getPrijmeni());
            priloha.setJmeno(osoba.getJmeno());

            priloha.setNastupDoZam(pracPom.getSkutecnyNastup());
            priloha.setUkonceniZam(pracPom.getKonecPomeru());
            priloha.setDruhCinnosti(druhCinnosti);
            priloha.setRc(WSUtils.defaultIfNull(osoba.getRodCis(), ""));
            priloha.setPojistenecEmail(osoba.getEmail());
            priloha.setPojistenecTel(StringUtils.isNotBlank(osoba.getTelefon()) ? osoba.getTelefon(): osoba.getMobil());

            int rokDo = doDatum.get(Calendar.YEAR);
            int mesicDo = doDatum.get(Calendar.MONTH) +1;
            // Twelve months ending with doDatum's month: March 2024 gives April 2023 to March
            // 2024. For December mesicOd is 13, which matches nothing in rokOd, so the window is
            // January to December of rokDo.
            int rokOd = rokDo - 1;
            int mesicOd = mesicDo + 1;

            WSFilters.WSFilter obdobiFilter = WSFilters.or(
                    WSFilters.and(WSFilters.eq("rok", rokOd), WSFilters.ge("mesic", mesicOd)),
                    WSFilters.and(WSFilters.eq("rok", rokDo), WSFilters.le("mesic", mesicDo)));
            // Wage rows of the person and relationship inside the window.
            WSFilters.WSFilter aktualMzdyFilter = WSFilters.and(
                    WSFilters.eq("osobaHlav", osoba.getOsobaHlav()),
                    obdobiFilter,
                    WSFilters.eq("pracPom", pracPom.getPracPomHlav()));
            WSFilters.WSFilter mzdSlozkyOsobaFilter = WSFilters.eq("osoba", osoba.getOsobaHlav());
            WSQuery mzdSlozkyNemocQuery = WSQuery.createInstance(MzdSloz.class);
            // Input components of the person in the window: unpaid, parental, maternity,
            // paternity, OCR, long-term care and the sickness and quarantine groups.
            mzdSlozkyNemocQuery.add(obdobiFilter).add(mzdSlozkyOsobaFilter)
                    .createQuery("cisMzdSloz")
                    .add(WSFilters.and(
                            WSFilters.eq("typSlozkyK", "typSlozky.vstup"),
                            WSFilters.or(
                                    WSFilters.eq("uuid", "OCR"),
                                    WSFilters.eq("uuid", "RODICOVSKA DOVOLENA"),
                                    WSFilters.eq("uuid", "VOLNO NEPLACENE"),
                                    WSFilters.eq("uuid", "VOJ.CVIC.NEPLACENE"),
                                    WSFilters.eq("uuid", "OSTATNI NEPLACENE"),
                                    WSFilters.eq("uuid", "OTCOVSKA_DOVOLENA"),
                                    WSFilters.eq("uuid", "DLOUHODOBE_OSETROVNE"),
                                    WSFilters.eq("uuid", "MATERSKA DOVOLENA"),
                                    WSFilters.in("skupSlozkyK", "skupinaSlozky.nepritNemoc", "skupinaSlozky.nepritKaran"))));
            Calendar prvniDenMesiceDataDo = WSCalendarUtil.getStartOfThisMonth(doDatum);
            Calendar posledniDenMesiceDataDo = WSCalendarUtil.getEndOfThisMonth(doDatum);
            // A deduction counts when it has no end and starts by the last day of doDatum's month,
            // or ends on or after its first day and starts by its last day.
            WSFilters.WSFilter platneSrazkyFiltr = WSFilters.or(
                    WSFilters.and(WSFilters.subselect("srazka", WSFilters.isNull("srazkaDo")), WSFilters.subselect("srazka", WSFilters.le("srazkaOd", posledniDenMesiceDataDo))),
                    WSFilters.and(WSFilters.subselect("srazka", WSFilters.ge("srazkaDo", prvniDenMesiceDataDo)),
                            WSFilters.subselect("srazka", WSFilters.le("srazkaOd", posledniDenMesiceDataDo))));
            WSFilters.WSFilter platneExekuceFiltr = WSFilters.and(platneSrazkyFiltr, WSFilters.subselect("cisMzdSloz", WSFilters.eq("uuid", "EXEKUCE")));
            WSFilters.WSFilter platneInsolvenceFiltr = WSFilters.and(platneSrazkyFiltr, WSFilters.subselect("cisMzdSloz", WSFilters.eq("uuid", "INSOLVENCE")));
            WSFilters.WSFilter mzdSlozkyExekuceFilter = WSFilters.and(mzdSlozkyOsobaFilter, platneExekuceFiltr,
                    WSFilters.eq("skupSlozkyK", "skupinaSlozky.srazky"),
                    WSFilters.eq("typSlozkyK", "typSlozky.vstup"));
            WSFilters.WSFilter mzdSlozkyInsolvenceFilter = WSFilters.and(mzdSlozkyOsobaFilter, platneInsolvenceFiltr,
                    WSFilters.eq("skupSlozkyK", "skupinaSlozky.srazky"),
                    WSFilters.eq("typSlozkyK", "typSlozky.vstup"));

            MzdSlozBLImpl mzdSlozBL = (MzdSlozBLImpl) bl.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
            List<AktualMzdy> mzdy = null;
            List<MzdSloz> mzdSlozky = null;
            int pocetExekuci = 0;
            int pocetInsolvenci = 0;
            // A separate BL is created for the grouped read and closed by try-with-resources after
            // the four reads.
            try (AktualMzdyBLImpl aktualMzdyBL = (AktualMzdyBLImpl) bl.getBaseService().createVoBL(UctoFormConstants.PER_AKTUAL_MZDY_B_ID)) {
                aktualMzdyBL.putSecondaryFilter(aktualMzdyFilter);
                // Wage rows are grouped by relationship and ordered by year and month, which the
                // period calculation below relies on for the first and last month.
                aktualMzdyBL.setGroupByPracPom(true);
                aktualMzdyBL.setOrder(
                        WSOrder.asc("rok"),
                        WSOrder.asc("mesic"));
                mzdy = aktualMzdyBL.readAll();
                mzdSlozky = mzdSlozBL.readViewRS(mzdSlozkyNemocQuery);
                pocetExekuci = mzdSlozBL.readRowCount(mzdSlozkyExekuceFilter);
                pocetInsolvenci = mzdSlozBL.readRowCount(mzdSlozkyInsolvenceFilter);

            } catch (WSDaoException exc) {
                LOG.error("Could not load wages.", exc);
                String errMsg = bl.getMessage("mzdyVystupNelzeNacistMzdyZDB", "Nepodařilo se načíst mzdy z databáze.");
                throw new WSDaoLocalizedException(errMsg, exc);
            }

            priloha.setExekuce(pocetExekuci > 0);
            priloha.setInsolvence(pocetInsolvenci > 0);
            priloha.setVolnoBezNahrady(false);
            priloha.setZahranicni(false);
            priloha.setZahrMimoSk(false);

            NepritomnostBLImpl nepritBL = (NepritomnostBLImpl) bl.getVoBL(UctoFormConstants.PER_NEPRITOMNOST_ID);

            double celkemZaklad = 0;
            double celkemDnu = 0;
            for (AktualMzdy mzda : mzdy) {
                CsszPrilohaZadosti.PrilZadPolozka pol = new CsszPrilohaZadosti.PrilZadPolozka();
                Calendar cal = new GregorianCalendar(mzda.getRok(), mzda.getMesic()-1, 1);

                // Each wage row collects the components of the same year and month.
                for (MzdSloz ms : mzdSlozky) {
                    if (ms.getRok().equals(mzda.getRok()) && ms.getMesic().equals(mzda.getMesic())) {
                      // For components outside the sickness and quarantine groups a partly present
                      // first or last day takes one day off: 10 calendar days with a partly worked
                      // first day count 9.
                      if (!"skupinaSlozky.nepritNemoc".equals(ms.getCisMzdSloz().getSkupSlozkyK())
                      && !"skupinaSlozky.nepritKaran".equals(ms.getCisMzdSloz().getSkupSlozkyK()) ) {
                        if (!nepritBL.isNepritomenCelyPrvniDenNepritomnosti(ms.getNepritomnost())){
                          pol.setPocetDnu(pol.getPocetDnu() - 1.0);
                          celkemDnu -= 1.0;
                        }
                        if (!nepritBL.isNepritomenCelyPosledniDenNepritomnosti(ms.getNepritomnost())){
                          pol.setPocetDnu(pol.getPocetDnu() - 1.0);
                          celkemDnu -= 1.0;
                        }
                      }
                      celkemDnu += ms.getDnyKal();
                      pol.setPocetDnu(pol.getPocetDnu() + ms.getDnyKal());
                    }
                }
                pol.setMesRok(cal);
                // The base is rounded to whole units before it is added to the total.
                double socPojZaokr = WSMath.round(mzda.getSocPojZakl(), 0);
                celkemZaklad += socPojZaokr;
                pol.setVymerZaklad(socPojZaokr);

                priloha.getZapPrijem().add(pol);
            }

            SmenyBLImpl smenyBL = (SmenyBLImpl) bl.getVoBL(MzdyFormConstants.PER_SMENY_ID);
            // Without an absence both shift and first-day hours are 0; an absence without hours
            // for its first day takes the whole shift, so the employee counts as not having
            // worked.
            Double delkaSmeny = nepritomnost == null? 0.0: smenyBL.getDelkuSmenyKeDni(nepritomnost.getPlatiOd(), pracPom);
            Double hod1Den = nepritomnost == null? 0.0: nepritomnost.getHodin1Den() == null ? delkaSmeny : nepritomnost.getHodin1Den();
            // A shift of 8 hours with 3 absent hours on the first day marks the employee as having
            // worked 5 hours.
            boolean bPracoval = delkaSmeny > 0.0 && delkaSmeny > hod1Den;
            priloha.setZamPracoval(bPracoval);
            priloha.setZamPracovalHodin(delkaSmeny - hod1Den);
            priloha.setDelkaPrvniSmeny(delkaSmeny);
            // With wages the period runs from the first month's first day, or the later
            // relationship start, to the last month's last day, or the earlier relationship end.
            if (mzdy.size() > 0) {
                AktualMzdy mzda = mzdy.get(0);
                Calendar cal = new GregorianCalendar(mzda.getRok(), mzda.getMesic()-1, 1);
                if (priloha.getNastupDoZam() != null && cal.before(priloha.getNastupDoZam())) {
                    cal = priloha.getNastupDoZam();
                }
                priloha.setRozObdOd(cal);
                mzda = mzdy.get(mzdy.size()-1);
                cal = new GregorianCalendar(mzda.getRok(), mzda.getMesic()-1, 1);
                cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
                if (pracPom.getKonecPomeru() != null && pracPom.getKonecPomeru().before(cal)) {
                    cal = (Calendar) pracPom.getKonecPomeru().clone();
                }
                priloha.setRozObdDo(cal);
            } else {
                // Without wages it runs from the relationship start to the end of the day before
                // the absence starts, so the absence must be given in that case.
                if (pracPom.getZacatek() != null){
                    priloha.setRozObdOd((Calendar) pracPom.getZacatek().clone());
                }
                Calendar calZacatek = WSCalendarUtil.getEndOfPreviousDay(nepritomnost.getPlatiOd());
                priloha.setRozObdDo(calZacatek);
            }
            priloha.setCelkemZaklad(celkemZaklad);
            priloha.setCelkemDnu(celkemDnu);
            // The income base is cleared when NepritomnostBLImpl.isNempri25 is false, while the
            // day count is always cleared.
            if (!NepritomnostBLImpl.isNempri25(nepritomnost)) {
              priloha.setVysePrijmuZaklad(0.0);
            }
            priloha.setVysePrijmuDnu(0.0);
            priloha.setNepritomnost(nepritomnost);
            priloha.setMaVolno(false);

            UctoProject project = (UctoProject) bl.getProject();
            priloha.setKontaktPracovnik(project.getUzivatel().getTitulJmenoPrijmeni());
            priloha.setKontaktEmail(project.getUzivatel().getEmail());
            priloha.setKontaktTelefon(UcetniVystupyHelper.getTelUzivatel(project.getUzivatel(), nast));
            priloha.setMesto(nast.getMesto());
            priloha.setDatum(Calendar.getInstance());
            // Pension data is set when the person is a pensioner or invalid as of doDatum; the
            // code set depends on whether the attachment version is 2025 or later.
            if(DruhDuchoduEnum.isDuchodce(osoba, doDatum) || DruhDuchoduEnum.isInvalidni(osoba, doDatum)){
                priloha.setZamPobiraDuchod(true);
                priloha.setDruhDuchodu(DruhDuchoduEnum.getDruhDuchodu(osoba, priloha.getRokVerze() >= 2025).orElse(null));
            }
            // From version 2020 the payment method is processed and validated; a person without a
            // method gets the validation message.
            if (priloha.getRokVerze() >= 2020) {
              if (osoba.getZpusPlatbyK() != null) {
                zpracujZpusobPlatby(osoba, priloha);
              }
              String msg = validujUdajeProPlatebniSpojeni(osoba, priloha);
              if (msg != null) {
                throw new LegislVystupyException(msg);
              }
            }
        } else {
            String msg = bl.getMessage("mzdyVystupNeniAdrSocPoj2", "Není zadáno bankovní spojení pro sociální pojištění. Bankovní spojení přidáte editací záznamu OSSZ \nuvedeného v Nastavení -> Moduly -> Zaměstnanci -> Pojištění -> Adresa a bankovní spojení.");
            throw new LegislVystupyException(msg);
        }

        return priloha;
    }

    /**
     * Metoda zpracuje zpusob platby. Bankovni ucet podle zeme rozradi do spravneho bloku udaju,
     * pri platbe na adresu pouzije kontaktni, tuzemskou kontaktni nebo trvalou adresu.
     */
    private void zpracujZpusobPlatby(Osoba osoba, CsszPrilohaZadosti priloha) throws WSBusinessException {
      // Fills the payment block from the person's payment method key; an unknown key throws
      // WSBusinessException.
      switch (osoba.getZpusPlatbyK()) {
        case "zpusobPlatby.ucet":
          BanSpojMzdy ucetPlatby = findUcetZamestnanceProPrilohu(osoba.getOsobaHlav());
          if (ucetPlatby != null) {
            // An account without a state is treated as Czech.
            if ("CZ".equals(WSUtils.getKodOrDefault(ucetPlatby.getStat(), "CZ"))) {
              priloha.setPlatbaUcetCr(true);
              String buc = StringUtils.deleteWhitespace(ucetPlatby.getBuc());
              if (StringUtils.isNotBlank(buc)) {
                // Splits at the first hyphen: "19-123457" gives prefix "19" and number "123457".
                if (buc.contains("-")) {
                  priloha.setUcetPredcisli(StringUtils.substringBefore(buc, "-"));
                  priloha.setUcetCislo(StringUtils.substringAfter(buc, "-"));
                } else {
                  priloha.setUcetCislo(buc);
                }
              }
              if (ucetPlatby.getSmerKod() != null) {
                priloha.setUcetKodBanky(ucetPlatby.getSmerKod().getKod());
              }
              if (StringUtils.isNotBlank(ucetPlatby.getSpecSym())){
                priloha.setUcetSpecSym(ucetPlatby.getSpecSym());
              }
            } else {
              priloha.setPlatbaUcetZahr(true);
              priloha.setUcetIban(ucetPlatby.getIban());
              priloha.setUcetStatBanky(ucetPlatby.getStat().getKod());
            }
          }
          break;
        case "zpusobPlatby.pokladna":
          priloha.setPlatbaHotovost(true);
          break;
        case "zpusobPlatby.adresa":
          priloha.setPlatbaAdresa(true);
          // The first address with a non-blank city wins: the contact address, then the domestic
          // contact address, then the permanent one.
          if (StringUtils.isNotBlank(osoba.getMestoKon())) {
            priloha.setAdresaUlice(osoba.getUliceKon());
            priloha.setAdresaCisPopis(osoba.getCisDomuKon());
            priloha.setAdresaObec(osoba.getMestoKon());
            priloha.setAdresaPsc(osoba.getPscKon());
          } else if (StringUtils.isNotBlank(osoba.getMestoKonTuz())) {
            priloha.setAdresaUlice(osoba.getUliceKonTuz());
            priloha.setAdresaCisPopis(osoba.getCisDomuKonTuz());
            priloha.setAdresaObec(osoba.getMestoKonTuz());
            priloha.setAdresaPsc(osoba.getPscKonTuz());
          } else {
            priloha.setAdresaUlice(osoba.getUlice());
            priloha.setAdresaCisPopis(osoba.getCisDomu());
            priloha.setAdresaObec(osoba.getMesto());
            priloha.setAdresaPsc(osoba.getPsc());
          }
          break;
        default:
          String msg = bl.getMessage("mzdyVystupPrilohaChybaZpusobPlatby", "Neznámý způsob platby zaměstnance %p",
              osoba.getOsobaHlav().getOsbCis());
          throw new WSBusinessException(msg);
      }
    }

	/**
	 * Copies employer, OSSZ and person data plus the caller's form values; with return to work the
	 * date and last-day hours are stored, otherwise only the reason for not returning.
	 */
	public CsszHzupn createHzupn(Osoba osoba, PracPom pracPom, String cisloPotvrzeni, Calendar datumVystaveni,
					boolean opravnePodani, boolean navratDoPrace, boolean zahranicni, String duvodNenavratuDoPrace,
					Calendar datumNavratDoPrace, double pocetHodinyPoslDenPN, double pracDobaPoslDenPN) throws LegislVystupyException, WSDaoException {
		CsszHzupn hzupn = new CsszHzupn();
		Nastaveni nast = getNastaveni();
		// Requires the OSSZ address with at least one bank connection.
		if (nast.getMzdAdrSocPoj() == null || nast.getMzdAdrSocPoj().getBankovniSpojeni().isEmpty()) {
			String msg =
							bl.getMessage(
											"mzdyVystupNeniAdrSocPoj2",
											"Není zadáno bankovní spojení pro sociální pojištění. Bankovní spojení přidáte editací záznamu OSSZ \n" +
															"uvedeného v Nastavení -> Moduly -> Zaměstnanci -> Pojištění -> Adresa a bankovní spojení.");
			throw new LegislVystupyException(msg);
		}
		hzupn.setZamestnavatel(nast.getNazFirmy());
		hzupn.setIc(nast.getIc());
		BanSpoj socSpoj = getPrimBanSpoj(nast.getMzdAdrSocPoj().getBankovniSpojeni());
		String varSymbol = socSpoj == null ? "" : socSpoj.getVarSym();
		hzupn.setVarSymbol(varSymbol);
		Adresar ossz = nast.getMzdAdrSocPoj();
		hzupn.setOsszKod(ossz.getKodPojistovny());
		// Uses the insurer name only, without the address-name fallback of getNazevOssz.
		hzupn.setOsszNazev(ossz.getNazevPojistovny());
		hzupn.setZahranicni(zahranicni);
		hzupn.setCisloPotvrzeni(cisloPotvrzeni);
		hzupn.setDatumVystaveni(datumVystaveni);
		hzupn.setOpravnePodani(opravnePodani);
		hzupn.setPrijmeni(osoba.getPrijmeni());
		hzupn.setJmeno(osoba.getJmeno());
		hzupn.setTitul(osoba.getTitul());
		hzupn.setRodCislo(WSUtils.defaultIfNull(osoba.getRodCis(), ""));
		hzupn.setDatumNarozeni(osoba.getDatNaroz());
		hzupn.setNavratDoPrace(navratDoPrace);
		if (navratDoPrace) {
			hzupn.setDatumNavratDoPrace(datumNavratDoPrace);
			hzupn.setPocetOdpracHodinPoslDenPD(pocetHodinyPoslDenPN);
			hzupn.setPracovniDobaPoslDenPD(pracDobaPoslDenPN);
		} else {
			hzupn.setDuvodNavratDoPrace(duvodNenavratuDoPrace);
		}
		return hzupn;
	}

	/**
	 * Returns the first problem found, or null; it runs after zpracujZpusobPlatby and checks the
	 * values that method stored.
	 */
	private String validujUdajeProPlatebniSpojeni(Osoba osoba, CsszPrilohaZadosti priloha) {
		String osCis = osoba.getOsobaHlav().getOsbCis();
		if (osoba.getZpusPlatbyK() == null) {
			return bl.getMessage("mzdyVystupPrilohaNeniZpusobPlatby", "U zaměstnance %p není zadáno způsob platby.", osCis);
		}
		if (priloha.isPlatbaUcetCr()) {
			if (StringUtils.isBlank(priloha.getUcetCislo())) {
				return bl.getMessage("mzdyVystupPrilohaNeniCUctu", "U zaměstnance %p není zadáno číslo účtu.", osCis);
			}
			// The number without prefix must have 2 to 10 characters.
			int ucetDelka = priloha.getUcetCislo().length();
			if (ucetDelka < 2 || ucetDelka > 10) {
				return bl.getMessage("mzdyVystupPrilohaChybnaDelkaCUctu",
								"U zaměstnance %p má číslo účtu chybnou délku - očekávaná délka je 2 -10 číslic.", osCis);
			}
			if (StringUtils.isBlank(priloha.getUcetKodBanky())) {
				return bl.getMessage("mzdyVystupPrilohaNeniKodBanky", "U účtu zaměstnance %p není zadán kód banky.", osCis);
			}
		} else if (priloha.isPlatbaUcetZahr()) {
			if (StringUtils.isBlank(priloha.getUcetIban())) {
				return bl.getMessage("mzdyVystupPrilohaNeniIban", "U zahraničního účtu zaměstnance %p není zadán IBAN.", osCis);
			}
			if (StringUtils.isBlank(priloha.getUcetStatBanky())) {
				return bl.getMessage("mzdyVystupPrilohaNeniStat", "U zahraničního účtu zaměstnance %p není zadán stát.", osCis);
			}
		} else if (priloha.isPlatbaAdresa()) {
			if (StringUtils.isBlank(priloha.getAdresaObec())) {
				return bl.getMessage("mzdyVystupPrilohaNeniAdresaObec", "U adresy zaměstnance %p není zadána obec pro výplatu.", osCis);
			}
			if (StringUtils.isBlank(priloha.getAdresaUlice())) {
				return bl.getMessage("mzdyVystupPrilohaNeniAdresaUlice", "U adresy zaměstnance %p není zadána ulice adresy pro výplatu.", osCis);
			}
			if (StringUtils.isBlank(priloha.getAdresaPsc())) {
				return bl.getMessage("mzdyVystupPrilohaNeniAdresaPsc", "U adresy zaměstnance %p není zadáno PSČ adresy pro výplatu.", osCis);
			}
		}
		// Account payment with no bank connection at all is reported after the field checks.
		if ("zpusobPlatby.ucet".equals(osoba.getZpusPlatbyK())) {
			BanSpojMzdy ucetPlatby = findUcetZamestnanceProPrilohu(osoba.getOsobaHlav());
			if (ucetPlatby == null) {
				return bl.getMessage("mzdyVystupPrilohaNeniUcet",
								"U zaměstnance %p není zadáno bankovní spojení, přestože má nastavenu výplatu na účet.", osCis);
			}
		}
		return null;
	}

	/**
	 * First primary connection in iteration order, else the first element, else null for an empty
	 * set.
	 */
	private BanSpojMzdy findUcetZamestnanceProPrilohu(OsobaHlav osobaHlav) {
		Set<BanSpojMzdy> banSpojeni = osobaHlav.getBanSpojeni();
		for (BanSpojMzdy bSpoj : banSpojeni) {
			if (bSpoj.isPrimarni()) {
				return bSpoj;
			}
		}
		return !banSpojeni.isEmpty() ? banSpojeni.iterator().next() : null;
	}

	/**
	 * Rows of findOsobyDoMesice are read by index in these helpers: 0 is the month, 1 the value
	 * matched against osoba, 2 the value matched against id.
	 */
	private WSFilters.WSFilter createOsobyFilter(List<Integer[]> osobyMes) {
		Integer[] idOsob = new Integer[osobyMes.size()];
		for (int i = 0; i < osobyMes.size(); i++) {
			idOsob[i] = osobyMes.get(i)[2];
		}
		return WSFilters.in("id", idOsob);
	}

	/**
	 * One person-and-month condition per row, ORed together, plus the year and the two ISPV
	 * component groups.
	 */
	private WSFilters.WSFilter createSlozkyFilter(List<Integer[]> osobyMes, int rok) {
		WSFilters.WSFilter[] mesFiltry = new WSFilters.WSFilter[osobyMes.size()];
		for (int i = 0; i < osobyMes.size(); i++) {
			Integer[] osobaMes = osobyMes.get(i);
			mesFiltry[i] = WSFilters.and(WSFilters.eq("osoba", osobaMes[1]), WSFilters.eq("mesic", osobaMes[0]));
		}
		return WSFilters.and(
						WSFilters.eq("rok", rok),
						WSFilters.in("skupSlozkyK", new String[] { "skupinaSlozky.ispvFirma", "skupinaSlozky.ispvZamestnanec" }),
						WSFilters.or(mesFiltry));
	}

	private Integer[] getIdsOsobyHlav(List<Integer[]> osobyMes) {
		Integer[] idOsob = new Integer[osobyMes.size()];
		for (int i = 0; i < osobyMes.size(); i++) {
			idOsob[i] = osobyMes.get(i)[1];
		}
		return idOsob;
	}

	/**
	 * Groups relationship versions by person in list order; a person with several versions gets
	 * all of them.
	 */
	private Map<OsobaHlav, List<PracPom>> roztridPracPomy(List<PracPom> pracPomy) {
		Map<OsobaHlav, List<PracPom>> out = new HashMap<>();
		for (PracPom pracPom : pracPomy) {
			List<PracPom> osobyPomy = out.get(pracPom.getOsoba());
			if (osobyPomy == null) {
				osobyPomy = new ArrayList<>();
			}
			osobyPomy.add(pracPom);
			out.put(pracPom.getOsoba(), osobyPomy);
		}
		return out;
	}

	public static Map<OsobaHlav, List<Osoba>> roztridOsoby(List<Osoba> osoby) {
		Map<OsobaHlav, List<Osoba>> out = new HashMap<>();
		for (Osoba osoba : osoby) {
			List<Osoba> osobyNast = out.get(osoba.getOsobaHlav());
			if (osobyNast == null) {
				osobyNast = new ArrayList<>();
			}
			osobyNast.add(osoba);
			out.put(osoba.getOsobaHlav(), osobyNast);
		}
		return out;
	}

	/**
	 * Two-level map by component code and then by person; the key is the MzdSloz kod, not the
	 * uuid.
	 */
	private Map<String, Map<OsobaHlav, List<MzdSloz>>> roztridSlozky(List<MzdSloz> slozkyIn) {
		Map<String, Map<OsobaHlav, List<MzdSloz>>> out = new HashMap<>();
		for (MzdSloz mzdSloz : slozkyIn) {
			Map<OsobaHlav, List<MzdSloz>> osobaMap = out.get(mzdSloz.getKod());
			if (osobaMap == null) {
				osobaMap = new HashMap<>();
				out.put(mzdSloz.getKod(), osobaMap);
			}
			List<MzdSloz> slozkyOsoby = osobaMap.get(mzdSloz.getOsoba());
			if (slozkyOsoby == null) {
				slozkyOsoby = new ArrayList<>();
				osobaMap.put(mzdSloz.getOsoba(), slozkyOsoby);
			}
			slozkyOsoby.add(mzdSloz);
		}
		return out;
	}

	/**
	 * Sečte hodnotu pole ve složkách s daným kódem pro danou osobu. Složky navázané na pracovní poměr
	 * se zahrnou jen tehdy, je-li poměr požadovaného typu.
	 *
	 * @param slozky        - složky roztříděné podle kódu a osoby
	 * @param kod           - kód sčítaných složek
	 * @param osoba         - osoba, jejíž složky se sčítají
	 * @param pole          - název sloupce pro sumaci
	 * @param kodTypPracPom - požadovaný typ pracovního poměru, null pro libovolný
	 */
	private double sumSlozky(Map<String, Map<OsobaHlav, List<MzdSloz>>> slozky, String kod, OsobaHlav osoba,
					String pole, String kodTypPracPom, Map<PracPomHlav,List<PracPom>> pracPomHlavPracPom) throws WSDaoException {
		double suma = 0;
		// A missing code or person gives 0. Components without a relationship always count; the
		// others only when isPracPomTypu finds the requested type.
		Map<OsobaHlav, List<MzdSloz>> slozKod = slozky.get(kod);
		if (slozKod == null) {
			return 0;
		}
		List<MzdSloz> slozkyOsoby = slozKod.get(osoba);
		if (slozkyOsoby == null) {
			return 0;
		}
		for (MzdSloz slozka : slozkyOsoby) {
			boolean bSpravnyTyp = (slozka.getPracPom() == null) || isPracPomTypu(pracPomHlavPracPom, slozka.getPracPom(), kodTypPracPom);
			if (bSpravnyTyp) {
				suma += slozka.getDouble(pole);
			}
		}
		return suma;
	}

	/**
	 * Sums over a list of persons from month odMesice on: odMesice 4 sums April onward.
	 */
	private double sumSlozky(Map<String, Map<OsobaHlav, List<MzdSloz>>> slozky, String kod, List<OsobaHlav> osoby,
					String pole, int odMesice, String kodTypPracPom,Map<PracPomHlav,List<PracPom>> pracPomHlavPracPom) throws WSDaoException {
		double suma = 0;
		Map<OsobaHlav, List<MzdSloz>> slozKod = slozky.get(kod);
		if (slozKod == null) {
			return 0;
		}
		for (OsobaHlav osoba : osoby) {
			List<MzdSloz> slozkyOsoby = slozKod.get(osoba);
			if (slozkyOsoby == null) {
				continue;
			}
			for (MzdSloz slozka : slozkyOsoby) {
				boolean bSpravnyTyp = (slozka.getPracPom() == null) || isPracPomTypu(pracPomHlavPracPom, slozka.getPracPom(), kodTypPracPom);
				if (slozka != null && slozka.getMesic() >= odMesice && bSpravnyTyp) {
					suma += slozka.getDouble(pole);
				}
			}
		}
		return suma;
	}

	/**
	 * True when any version of the head relationship has the requested type; a null type accepts
	 * everything. The versions are cached in the caller's map, so each head is read from the
	 * database once per map.
	 */
	private boolean isPracPomTypu(Map<PracPomHlav,List<PracPom>> pracPomHlavPracPom,PracPomHlav pracPom, String kodTypPracPom) throws WSDaoException {
		PracPomBLImpl pracPomBL = (PracPomBLImpl) bl.getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);

		boolean bSpravnyTyp = false;

		if (kodTypPracPom != null) {

			List<PracPom> pracPomList;
			if (pracPomHlavPracPom.containsKey(pracPom)) {
				pracPomList = pracPomHlavPracPom.get(pracPom);
			} else {
				pracPomList = pracPomBL.findPracPomForPracPomHlav(pracPom);
				pracPomHlavPracPom.put(pracPom,pracPomList);
			}

			for (PracPom pp : pracPomList) {
				if (pp.getTypPracPom().getKod().equals(kodTypPracPom)) {
					bSpravnyTyp = true;
					break;
				}
			}
		} else {
			bSpravnyTyp = true;
		}

		return bSpravnyTyp;
	}

	/**
	 * Both bounds inclusive, null bounds open.
	 */
	private boolean isPracPomVeDni(PracPom pracPom, Calendar den) {
		boolean zac = pracPom.getZacatek() == null || !pracPom.getZacatek().after(den);
		boolean kon = pracPom.getKonecPomeru() == null || !pracPom.getKonecPomeru().before(den);
		return zac && kon;
	}

	/**
	 * Najde počet pracovních dní (dny v týdnu do pracDniTydne, svátky se nevynechávají)
	 * od začátku roku do daného měsíce včetně.
	 *
	 * @param rok
	 * @param doMesice Do kterého měsíce zahrnout pracovní dny.
	 * @param pracDniTydne
	 * @return
	 */
	private int najdiPracDni(int rok, int doMesice, int pracDniTydne) throws WSDaoException {
		// This overload loads no holidays, so every weekday from January to doMesice counts.
		return najdiPracDni(rok, 1, doMesice, pracDniTydne, true);
	}

	/**
	 * The flag true skips reading holidays, so all weekdays up to pracDniTydne count; false
	 * excludes the holidays returned by readSvatky. For 2024, months 2 to 2, five days and no
	 * holidays in February the result is 21.
	 */
	private int najdiPracDni(int rok, int odMesice, int doMesice, int pracDniTydne, boolean vcetneSvatku) throws WSDaoException {
		MzdyParamBLImpl paramBL = (MzdyParamBLImpl) bl.getVoBL(UctoFormConstants.PER_MZDY_PARAM_ID);
		Set<Calendar> svatky = vcetneSvatku ? new HashSet<>() : paramBL.readSvatky(rok);

		int pracDni = 0;
		Calendar datum = new GregorianCalendar(rok, odMesice - 1, 1);
		// MONTH is 0-based while doMesice is 1-based, so the loop runs through month doMesice
		// itself: doMesice 3 stops on 1 April.
		while (datum.get(Calendar.MONTH) < doMesice && datum.get(Calendar.YEAR) == rok) {
			if (jePracovniDen(datum, pracDniTydne, svatky)) {
				pracDni++;
			}
			datum.add(Calendar.DATE, 1);
		}
		return pracDni;
	}

	private boolean jePracovniDen(Calendar datum, int pracDniTydne, Set<Calendar> svatky) {
		// Maps Monday to 1 and Sunday to 7, so pracDniTydne 5 means Monday to Friday and 6 adds
		// Saturday.
		int denVTydnu = datum.get(Calendar.DAY_OF_WEEK) - 1;
		if (denVTydnu == 0) {
			denVTydnu = 7;
		}
		// Holidays are matched by Calendar equality within the set.
		if (denVTydnu <= pracDniTydne && !svatky.contains(datum)) {
			return true;
		}
		return false;
	}

	/**
	 * Vybere relační záznam pracovního poměru pro konkrétní měsíc.
	 */
	private PracPom vyberNastPracPomProMesic(List<PracPom> pracPomy, PracPomHlav pracPomHlav, Calendar pocMes) {
		// First version in list order of the given head, of an included type, whose employment
		// range and validity range both touch the month; null when none does.
		Calendar konMes = WSCalendarUtil.getEndOfThisMonth(pocMes);
		for (PracPom pracPom : pracPomy) {
			if (!isPracPomForPrepocData(pracPom)) {
				continue;
			}
			if (pracPomHlav.equals(pracPom.getPracPomHlav())) {
				if ((pracPom.getZacatek() == null || !pracPom.getZacatek().after(konMes))
								&& (pracPom.getKonecPomeru() == null || !pracPom.getKonecPomeru().before(pocMes))
								&& (pracPom.getPlatiOd() == null || !pracPom.getPlatiOd().after(konMes))
								&& (pracPom.getPlatiDo() == null || !pracPom.getPlatiDo().before(pocMes))) {
					return pracPom;
				}
			}
		}
		return null;
	}

	/**
	 * Heads of all relationships of included types, each once.
	 */
	private Set<PracPomHlav> vyberPracPoms(List<PracPom> pracPomy) {
		Set<PracPomHlav> out = new HashSet<>();
		for (PracPom pracPom : pracPomy) {
			if (isPracPomForPrepocData(pracPom)) {
				out.add(pracPom.getPracPomHlav());
			}
		}
		return out;
	}

	public static boolean isPracPomForPrepocData(PracPom pracPom) {
		return PREPOCTENY_POCET_ZAHRNOVANE_TYPY_PRAC_POM.contains(pracPom.getTypPracPom().getKod());
	}

	public static boolean isPracPomForPrepocDataJmhz(PracPom pracPom) {
		return PREPOCTENY_POCET_ZAHRNOVANE_TYPY_PRAC_POM_JMHZ.contains(pracPom.getTypPracPom().getKod());
	}

	/**
	 * Only the month's first day is checked: a version valid from 15 March is skipped for March
	 * but chosen for April. The first matching version in list order wins.
	 */
	public static Osoba vyberOsobaNastProMesic(List<Osoba> nasts, Calendar pocMes) {
		for (Osoba osoba : nasts) {
			if (osoba.getPlatiOd() != null && osoba.getPlatiOd().after(pocMes)) {
				continue;
			}
			if (osoba.getPlatiDo() != null && osoba.getPlatiDo().before(pocMes)) {
				continue;
			}
			return osoba;
		}
		return null;
	}

	private double getUvazekHodinDenne(Calendar pocMes, PracPom pracPom, Osoba osoba, Map<Integer, String> nastaveni)
					throws WSDaoLocalizedException, WSBusinessException {
		String uvazekKNastaveni = null;
		// Cache keyed by the 0-based month only, which is enough within one createPrepocData call
		// for one year.
		uvazekKNastaveni = nastaveni.get(pocMes.get(Calendar.MONTH));
		if (uvazekKNastaveni == null) {
			// Pracovni doba pro mesic jeste neni v mape, nacte se z nastaveni projektu
			uvazekKNastaveni = ((UctoProject) bl.getProject()).getNastaveni(pocMes).getMzdTydenPracDobaK();
			if (uvazekKNastaveni != null) {
				nastaveni.put(pocMes.get(Calendar.MONTH), uvazekKNastaveni);
			}
		}

		Double uvazekTydne = getUvazekTydne(pracPom, osoba, uvazekKNastaveni);
		if (uvazekTydne == null) {
			throw new WSBusinessRTException("Neznama tydenni pracovni doba.");
		}

		// Weekly hours spread over five days: 40 gives 8, 37.5 gives 7.5.
		return uvazekTydne / 5;
	}

	/**
	 * Precedence is the relationship's setting, then the person's group, then the settings value;
	 * a missing or unknown key throws WSBusinessRTException.
	 */
	public Double getUvazekTydne(PracPom pracPom, Osoba osoba, String uvazekNastaveni) {
		String uvazekK = null;
		if (pracPom != null) {
			uvazekK = pracPom.getTydenPracDobaK();
		}
		if ((uvazekK == null) && (osoba != null) && (osoba.getSkupOsob() != null)) {
			uvazekK = osoba.getSkupOsob().getTydenPracDobaK();
		}
		if (uvazekK == null) {
			uvazekK = uvazekNastaveni;
		}
		if ("tydenPracDoba.standard".equals(uvazekK)) {
			return 40d;
		}
		if ("tydenPracDoba.dul".equals(uvazekK)) {
			return 37.5d;
		}
		if ("tydenPracDoba.trismenny".equals(uvazekK)) {
			return 37.5d;
		}
		if ("tydenPracDoba.dvousmenny".equals(uvazekK)) {
			return 38.75d;
		}
		throw new WSBusinessRTException("Neznama tydenni pracovni doba: " + uvazekK);
	}


	/**
	 * Spocita a vrati prepocteny pocet zamestnancu za dany rok v danych mesicich,
	 * rozpadnuty po pracovnich pomerech.
	 *
	 * @param rok
	 * @param mesicOd
	 * @param mesicDo
	 * @throws WSDaoException
	 * @throws WSBusinessException
	 */
	public PrepPocZam createPrepocData(int rok, int mesicOd, int mesicDo) throws WSDaoException, WSBusinessException {

		// For each person and head relationship the fund is working days times daily hours, and
		// the counted hours come from the included components with a holiday correction; each
		// relationship contributes counted hours over fund. Invalid persons add a separately
		// weighted share, results are rounded down to two decimals and the rows are sorted by
		// person.
		Calendar pocRok = new GregorianCalendar(rok, 0, 1);
		Calendar konRok = new GregorianCalendar((rok + 1), 0, 1);
		// Last day of the year.
		konRok.add(GregorianCalendar.DAY_OF_YEAR, -1);

		Map<Integer, String> uvazekNast = new HashMap<>();

		PracPomBLImpl pracPomBL = (PracPomBLImpl) bl.getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
		OsobaBLImpl osobaBL = (OsobaBLImpl) bl.getVoBL(UctoFormConstants.PER_OSOBA_ID);

		// pracovni pomery platne v danem roce
		WSFilters.WSFilter pracPomFil = and(
				or(isNull("zacatek"), le("zacatek", konRok)),
				or(isNull("konecPomeru"), ge("konecPomeru", pocRok)),
				or(isNull("platiOd"), le("platiOd", konRok)),
				or(isNull("platiDo"), ge("platiDo", pocRok)),
				ne("zamNenastoupil", Boolean.TRUE));
		// Relationship versions overlapping the year by both employment and validity, excluding
		// those with zamNenastoupil set, grouped by person.
		Map<OsobaHlav, List<PracPom>> osoby = roztridPracPomy(pracPomBL.readTO(pracPomFil, false));

		// nastaveni osob platna v danem roce
		WSFilters.WSFilter osobaFil = and(
				or(isNull("platiOd"), le("platiOd", konRok)),
				or(isNull("platiDo"), ge("platiDo", pocRok))
		);
		// Person versions valid in the year, grouped by person.
		Map<OsobaHlav, List<Osoba>> osobyNast = roztridOsoby(osobaBL.readTO(osobaFil, false));

		// Components of the year grouped by head relationship and month: the included components,
		// the holiday compensation and the holiday during sickness.
		Map<PracPomHlav, Map<Integer, List<MzdSloz>>> slozkyNeprit = readSlozkyForPrepocData(rok, WSFilters.in("uuid",
				PREPOCTENY_POCET_ZAHRNOVANE_SLOZKY_UUID));
		Map<PracPomHlav, Map<Integer, List<MzdSloz>>> slozkyNahrada = readSlozkyForPrepocData(rok,
				WSFilters.eq("uuid", "NAHRADA ZA SVATEK"));
		Map<PracPomHlav, Map<Integer, List<MzdSloz>>> slozkySvatekVNemoci = readSlozkyForPrepocData(rok,
				WSFilters.eq("uuid", "SVATEK_V_NEMOCI"));

		double prepocZam = 0.0d;
		double prepocZamZtp = 0.0d;
		List<VypocetPrepocPocetZam> vypocetList = new ArrayList<>();
		for (OsobaHlav osobaHlav : osoby.keySet()) {
			List<PracPom> pracPomy = osoby.get(osobaHlav);

			Map<PracPomHlav, Double> hodinyFond = new HashMap<>();
			Map<PracPomHlav, Double> hodinyZapoc = new HashMap<>();
			Map<PracPomHlav, Double> hodinyZapocOdprac = new HashMap<>();
			Map<PracPomHlav, Double> hodinyZapocDovolena = new HashMap<>();
			Map<PracPomHlav, Double> hodinyZapocNemoc = new HashMap<>();
			Map<PracPomHlav, Double> hodinyZapocVolnoPlac = new HashMap<>();
			Map<PracPomHlav, Double> hodinyZapocPrekazky = new HashMap<>();
			Map<PracPomHlav, Double> hodinyFondZtp = new HashMap<>();
			Map<PracPomHlav, Double> hodinyZapocZtp = new HashMap<>();

			for (int mesic = mesicOd; mesic <= mesicDo; mesic++) {
				Calendar pocMes = new GregorianCalendar(rok, mesic - 1, 1);
				Osoba osobaNast = vyberOsobaNastProMesic(osobyNast.get(osobaHlav), pocMes);
				// Weekdays of the month without holidays.
				int pracDnu = najdiPracDni(rok, mesic, mesic, 5, false);
				// vypocet hodin zapoctu

				for (PracPomHlav pracPomHlav : vyberPracPoms(pracPomy)) {

					// Null when no version is valid in this month; getUvazekTydne then falls back
					// to the person's group or the settings, and the fund still grows for that
					// month.
					PracPom pracPom = vyberNastPracPomProMesic(pracPomy, pracPomHlav, pocMes);

					// 21 working days at 8 hours give a fund of 168.
					double hodinyFondPom = pracDnu * getUvazekHodinDenne(pocMes, pracPom, osobaNast, uvazekNast);
					// Sums the hours and, through the consumer, adds each component to its
					// breakdown maps in the same pass.
					double hodinyZapocPom = getHodinyMzdSlozky(slozkyNeprit, pracPomHlav, mesic, s -> {
						// rozklad na jednotlive slozky
						zatridHodZapoc(s, hodinyZapocOdprac,
								hodinyZapocDovolena,
								hodinyZapocNemoc,
								hodinyZapocVolnoPlac,
								hodinyZapocPrekazky);
					});

					// korekce o svatky: hodiny svatku z odpracovanych se odectou a svatek v nepritomnosti
					// se pricte, pokud neni vyplacena nahrada za svatek

					double odpocetSvatek = getStreamMzdSlozky(slozkyNeprit, pracPomHlav, mesic)
							.filter(s -> "ODPRACOVANO VYPOCET".equals(s.getCisMzdSloz().getUuid()))
							.mapToDouble(MzdSloz::getHodinySvatek)
							.sum();

					// Holiday hours during absence count only when no holiday compensation was
					// paid in the month.
					double svatekNepritomnost = 0.0d;
					if (getStreamMzdSlozky(slozkyNahrada, pracPomHlav, mesic).mapToDouble(MzdSloz::getProcMzd).sum() == 0.0d) {
						svatekNepritomnost = getStreamMzdSlozky(slozkySvatekVNemoci, pracPomHlav, mesic)
								.mapToDouble(MzdSloz::getHodinySvatek)
								.sum();
					}

					// Worked hours lose the holiday hours contained in them: 8 holiday hours in
					// ODPRACOVANO VYPOCET and none during absence give -8 for both the total and
					// the worked breakdown.
					double korekceHodZapoc = svatekNepritomnost - odpocetSvatek;
					hodinyZapocPom += korekceHodZapoc;
					pridejDoMapy(hodinyZapocOdprac, pracPomHlav, korekceHodZapoc);

					// souhrn cele osoby/prac pomeru

					double hodinyFondPomOld = hodinyFond.containsKey(pracPomHlav) ? hodinyFond.get(pracPomHlav) : 0.0d;
					double hodinyZapocPomOld = hodinyZapoc.containsKey(pracPomHlav) ? hodinyZapoc.get(pracPomHlav) : 0.0d;

					hodinyFond.put(pracPomHlav, hodinyFondPom + hodinyFondPomOld);
					hodinyZapoc.put(pracPomHlav, hodinyZapocPom + hodinyZapocPomOld);

					// A missing person version is an error only when a relationship version is
					// valid in the month.
					if (osobaNast == null) {
						if (pracPom != null) {
							throw new WSBusinessException(
									bl.getMessage("mzdyVystupPrepPocZamNeniNastaveniOsoby", "Zaměstnanec '%p' nemá nastavení osoby platné k %p.",
											osobaHlav,
											WSFormatUtil.formatToShortDate(pocMes)));
						}
					} else {
						if (osobaNast.isInvalCast() || osobaNast.isInvalPlna()) {
							// Full invalidity weighs counted hours three times, partial once,
							// while the fund is not weighted: 100 counted hours on a fund of 160
							// give 300/160 = 1.875 for full invalidity.
							double koef = osobaNast.isInvalPlna() ? 3.0d : 1.0d;
							hodinyFondPomOld = hodinyFondZtp.containsKey(pracPomHlav) ? hodinyFondZtp.get(pracPomHlav) : 0.0d;
							hodinyZapocPomOld = hodinyZapocZtp.containsKey(pracPomHlav) ? hodinyZapocZtp.get(pracPomHlav)
									: 0.0d;
							hodinyFondZtp.put(pracPomHlav, hodinyFondPom + hodinyFondPomOld);
							hodinyZapocZtp.put(pracPomHlav, (hodinyZapocPom * koef) + hodinyZapocPomOld);
						}
					}
				}
			}

			// vysledek rozpadnuty po pracovnich pomerech

			for (PracPomHlav pracPomHlav : hodinyFond.keySet()) {

				double prepocZamPom = 0.0d;
				double prepocZamZtpPom = 0.0d;

				double fond = hodinyFond.get(pracPomHlav);

				Double zapoc = hodinyZapoc.get(pracPomHlav);
				if (zapoc != null) {
					// Counted hours over fund: 150 over 168 gives about 0.893.
					prepocZamPom += zapoc / fond;
					LOG.debug("osoba: " + pracPomHlav.getOsoba() + ";  " + "vysledek: " + (zapoc / fond) + ";  "
							+ "zapocteno: " + zapoc + ";  " + "fond: " + fond);
				}

				Double fondZtp = hodinyFondZtp.get(pracPomHlav);
				Double zapocZtp = hodinyZapocZtp.get(pracPomHlav);
				// The invalid share is added only when both sums exist and the fund is not zero.
				if ((fondZtp != null) && (zapocZtp != null) && (fondZtp != 0.0d)) {
					prepocZamZtpPom += zapocZtp / fondZtp;
				}

				VypocetPrepocPocetZam vypocet = new VypocetPrepocPocetZam(osobaHlav, pracPomHlav, fond, zapoc,
						prepocZamPom, prepocZamZtpPom);

				vypocet.setHodZapoc(hodinyZapocOdprac.get(pracPomHlav),
						hodinyZapocNemoc.get(pracPomHlav),
						hodinyZapocDovolena.get(pracPomHlav),
						hodinyZapocVolnoPlac.get(pracPomHlav),
						hodinyZapocPrekazky.get(pracPomHlav));

				vypocetList.add(vypocet);

				prepocZam += prepocZamPom;
				prepocZamZtp += prepocZamZtpPom;

			}
		}

		PrepPocZam ppz = new PrepPocZam();

		// zaokrouhleni celkovych vysledku dolu na 2 desetinna mista
		prepocZam = WSMath.roundDown(prepocZam, 2);
		// Applies only from 25.00 upward: 30.00 gives 30.00 × 0.04 = 1.2, while 24.99 gives 0.
		double povinZtp = (prepocZam >= 25.0d) ? (prepocZam * 0.04d) : 0.0d;

		ppz.setRok(rok);
		ppz.setMesicOd(mesicOd);
		ppz.setMesicDo(mesicDo);
		ppz.setPrepocPocZam(prepocZam);
		ppz.setPovinnyPocZtp(povinZtp);
		// Rounded down to two decimals like the total.
		ppz.setPrepocPocZtp(WSMath.roundDown(prepocZamZtp, 2));

		Nastaveni nast = getNastaveni();
		ppz.setNazevFirmy(nast.getNazFirmy());
		ppz.setIco(nast.getIc());
		String ulice = nast.getUlice();
		// Street and city joined by ", "; only the city when the street is blank.
		if (!WSValidationUtil.isBlank(nast.getMesto())) {
			ulice = WSValidationUtil.isBlank(ulice) ? nast.getMesto() : ulice + ", " + nast.getMesto();
		}
		ppz.setSidlo(ulice);

		// Surname, then first name, nulls first, then the personal number and id.
		Comparator<OsobaHlav> osobaHlavComparator = Comparator
				.comparing(OsobaHlav::getPrijmeni, Comparator.nullsFirst(Comparator.naturalOrder()))
				.thenComparing(OsobaHlav::getJmeno, Comparator.nullsFirst(Comparator.naturalOrder()))
				.thenComparing(OsobaHlav::getOsbCis)
				.thenComparingInt(OsobaHlav::getId);

		List<VypocetPrepocPocetZam> vypocetListSorted = vypocetList.stream()
				.sorted(Comparator.comparing(v -> v.getOsoba(), osobaHlavComparator))
				.collect(Collectors.toList());
		ppz.setVypocetList(vypocetListSorted);

		VypocetSlozky slozky = new VypocetSlozky();
		slozky.setSlozkyNemoc(PREPOC_NEMOC);
		slozky.setSlozkyDovol(PREPOC_DOVOLENA);
		slozky.setSlozkyOdprac(PREPOC_ODPRACOVANO);
		slozky.setSlozkyPrekazky(PREPOC_PREKAZKY);
		// The reported lists depend on the year, while the query used the union of both
		// paid-time-off sets.
		slozky.setSlozkyVolnoPlac(rok >= 2025 ? PREPOC_VOLNO_PLAC_25 : PREPOC_VOLNO_PLAC_24);
		slozky.setSlozkyVsechny(rok >= 2025 ? PREPOCTENY_POCET_ZAHRNOVANE_SLOZKY_25_UUID
				: PREPOCTENY_POCET_ZAHRNOVANE_SLOZKY_24_UUID);
		slozky.setZahrnovanePP(PREPOCTENY_POCET_ZAHRNOVANE_TYPY_PRAC_POM.toArray(new String[0]));
		ppz.setSlozky(slozky);

		LOG.debug("celkem: " + prepocZam + ";  " + "povinnyPocZtp: " + povinZtp + ";  " + "prepocPocZtp: "
				+ prepocZamZtp);

		return ppz;

	}

	/**
	 * Reads the year's components matching the codebook filter and groups them by head
	 * relationship and month; components without a relationship are grouped under the null key.
	 */
	private Map<PracPomHlav, Map<Integer, List<MzdSloz>>> readSlozkyForPrepocData(int rok, WSFilters.WSFilter cisFilter) throws WSDaoException {
		// mzdove slozky roku vyhovujici filtru na ciselnik, roztridene podle pracovniho pomeru a mesice
		MzdSlozBLImpl slozBL = (MzdSlozBLImpl) bl.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
		WSQuery slozQuery = WSQuery.createInstance(MzdSloz.class);
		slozQuery.add(eq("rok", rok))
				.createQuery("cisMzdSloz")
				.add(cisFilter);
		List<MzdSloz> slozky = slozBL.readViewRS(slozQuery);
		Map<PracPomHlav, Map<Integer, List<MzdSloz>>> slozkySort = new HashMap<>();
		for (MzdSloz mzdSloz : slozky) {
			Map<Integer, List<MzdSloz>> slozPom = slozkySort.get(mzdSloz.getPracPom());
			if (slozPom == null) {
				slozPom = new HashMap<>();
				slozkySort.put(mzdSloz.getPracPom(), slozPom);
			}
			List<MzdSloz> slozList = slozPom.get(mzdSloz.getMesic());
			if (slozList == null) {
				slozList = new ArrayList<>();
				slozPom.put(mzdSloz.getMesic(), slozList);
			}
			slozList.add(mzdSloz);
		}
		return slozkySort;
	}

	private double getHodinyMzdSlozky(Map<PracPomHlav, Map<Integer, List<MzdSloz>>> slozky, PracPomHlav pracPomHlav, int mesic) {
		return getHodinyMzdSlozky(slozky, pracPomHlav, mesic, s -> {
		});
	}

	/**
	 * peek runs the consumer for each component as sum pulls it through, so the breakdown maps
	 * fill during the same pass.
	 */
	private double getHodinyMzdSlozky(Map<PracPomHlav, Map<Integer, List<MzdSloz>>> slozky, PracPomHlav pracPomHlav, int mesic,
	      Consumer<MzdSloz> mzdSlozConsumer) {
		return getStreamMzdSlozky(slozky, pracPomHlav, mesic)
				.peek(mzdSlozConsumer)
				.mapToDouble(MzdSloz::getHodiny)
				.sum();
	}

	/**
	 * A missing relationship or month gives an empty stream instead of null.
	 */
	private static Stream<MzdSloz> getStreamMzdSlozky(Map<PracPomHlav, Map<Integer, List<MzdSloz>>> slozky, PracPomHlav pracPomHlav,
	      int mesic) {
		return Optional.of(slozky)
				.map(m -> m.get(pracPomHlav))
				.map(m -> m.get(Integer.valueOf(mesic)))
				.orElseGet(Collections::emptyList)
				.stream();
	}

	private void zatridHodZapoc(MzdSloz mzdSloz,
	      Map<PracPomHlav, Double> hodinyZapocOdprac,
	      Map<PracPomHlav, Double> hodinyZapocDovolena,
	      Map<PracPomHlav, Double> hodinyZapocNemoc,
			Map<PracPomHlav, Double> hodinyZapocVolnoPlac,
	      Map<PracPomHlav, Double> hodinyZapocPrekazky) {
		// A component is added to every group that lists its uuid.
		pridejDoMapy(PREPOC_ODPRACOVANO, mzdSloz, hodinyZapocOdprac);
		pridejDoMapy(PREPOC_DOVOLENA, mzdSloz, hodinyZapocDovolena);
		pridejDoMapy(PREPOC_NEMOC, mzdSloz, hodinyZapocNemoc);
		pridejDoMapy(PREPOC_VOLNO_PLAC, mzdSloz, hodinyZapocVolnoPlac);
		pridejDoMapy(PREPOC_PREKAZKY, mzdSloz, hodinyZapocPrekazky);
	}

	private void pridejDoMapy(String[] povolenaUuid, MzdSloz mzdSloz, Map<PracPomHlav, Double> mapa) {
		String slozUuid = mzdSloz.getCisMzdSloz().getUuid();
		if (ArrayUtils.contains(povolenaUuid, slozUuid)) {
			pridejDoMapy(mapa, mzdSloz.getPracPom(), mzdSloz.getHodiny());
		}
	}

	private void pridejDoMapy(Map<PracPomHlav, Double> mapa, PracPomHlav pracPomHlav, double hodiny) {
		// Adds to an existing total or starts a new one.
		mapa.merge(pracPomHlav, hodiny, Double::sum);
	}

	/**
	 * Computes ISPV data for a quarter or half-year: persons with components up to the last month
	 * are split into standard and other employees, daily headcount averages are computed, and
	 * company sums and per-person items are filled from ISPV components. Returns null when no
	 * person has such components.
	 */
	public Ispv createIspvData(final int rok, final int obdobi)
			throws WSDaoLocalizedException, WSDaoException {
		// obdobi 1-4 are quarters, higher values are half-years
		final int mesicPocatku = obdobi <= 4 ? (obdobi - 1) * 3 + 1 : (obdobi - 5) * 6 + 1;
		// Quarter 2 gives months 4 to 6; obdobi 5 gives 1 to 6 and obdobi 6 gives 7 to 12.
		final int mesicKonec = obdobi <= 4 ? obdobi * 3 : (obdobi-4) * 6;
		final int mesicu = obdobi <= 4 ? 3 : 6;

		// Settings valid on the first day of the period.
		Nastaveni nastav = getNastaveni(rok, mesicPocatku);

		MzdSlozBLImpl slozBL = (MzdSlozBLImpl) bl.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
		List<Integer[]> osobyMes = slozBL.findOsobyDoMesice(rok, mesicKonec);
		if (osobyMes.isEmpty()) {
			return null;
		}
		Map<String, Map<OsobaHlav, List<MzdSloz>>> slozky = roztridSlozky(slozBL.readTO(createSlozkyFilter(osobyMes, rok), false));
		
		OsobaBLImpl osobaBL = (OsobaBLImpl) bl.getVoBL(UctoFormConstants.PER_OSOBA_ID);
		List<Osoba> osobyNast = osobaBL.readTO(createOsobyFilter(osobyMes), false);
		PracPomBLImpl pracPomBL = (PracPomBLImpl) bl.getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
		
		// Relationship versions of those persons from the start month on, grouped by person.
		Map<OsobaHlav,List<PracPom>> pracPomy = roztridPracPomy(pracPomBL.findPracPomyProOsoby(getIdsOsobyHlav(osobyMes), rok, mesicPocatku));
		
		List<Osoba> osobyStdNast = new ArrayList<Osoba>();
		List<OsobaHlav> osobyStd = new ArrayList<OsobaHlav>();
		List<OsobaHlav> osobyOst = new ArrayList<OsobaHlav>();
		List<OsobaHlav> osobyDpc = new ArrayList<OsobaHlav>();
		List<OsobaHlav> osobyDpp = new ArrayList<OsobaHlav>();
		List<OsobaHlav> osobyStatutar = new ArrayList<OsobaHlav>();
		List<OsobaHlav> osobyVsechny = new ArrayList<OsobaHlav>();
		
		// A person is standard when any relationship is standard; the others can be in several of
		// the DPČ, DPP and statutory lists at once.
		for (Osoba osoba : osobyNast) {
			boolean std = false;
			boolean dpc = false;
			boolean dpp = false;
			boolean statutar = false;
			for (PracPom pracPom : pracPomy.get(osoba.getOsobaHlav())) {
				if (isPracPomStandard(pracPom)) {
					std = true;
				}
				if (isPracPomDpc(pracPom)) {
					dpc = true;
				}
				if (isPracPomDpp(pracPom)) {
					dpp = true;
				}
				if (isPracPomStatutar(pracPom)) {
					statutar = true;
				}
			}
			if (std) {
				osobyStdNast.add(osoba);
				osobyStd.add(osoba.getOsobaHlav());
			} else {
				osobyOst.add(osoba.getOsobaHlav());
				if (dpc) {
					osobyDpc.add(osoba.getOsobaHlav());
				}
				if (dpp) {
					osobyDpp.add(osoba.getOsobaHlav());
				}
				if (statutar) {
					osobyStatutar.add(osoba.getOsobaHlav());
				}
			}
			osobyVsechny.add(osoba.getOsobaHlav());
		}
		// Standard weekly hours as days times daily hours: 5 × 8 gives 40; with no days set the
		// weighted count stays 0.
		int dnuTydne = nastav.getMzdSmenyDnuTydne() != null ? nastav.getMzdSmenyDnuTydne().intValue() : 0;
		double stdUvaz = dnuTydne * nastav.getMzdSmenyHodinDenne();
		double sumaPrum = 0;
		double sumaPrumPrepoc = 0;
		// A half-year averages only its last three months: obdobi 6 averages October to December.
		int mesicuPrum = obdobi <= 4 ? mesicu : mesicu-3;
		int mesicPocPrum = obdobi <= 4 ? mesicPocatku : mesicPocatku + 3;
		for (int i = 0; i < mesicuPrum; i++) {
			int mesic = mesicPocPrum + i;
			int dni = WSCalendarUtil.getEndOfThisMonth(new GregorianCalendar(rok, mesic - 1, 1)).get(Calendar.DATE);
			int osobodni = 0;
			double osobodniPrepoc = 0;
			for (Osoba osoba : osobyStdNast) {
				List<PracPom> osobyPomy = pracPomy.get(osoba.getOsobaHlav());
				for (int den = 1; den <= dni; den++) {
					Calendar datum = new GregorianCalendar(rok, mesic - 1, den);
					double maxUvaz = 0;
					// each person-day is counted once, even with several concurrent relationships
					boolean zapoc = false;
					// The day's weighted share uses the largest load among standard relationships
					// active that day: 20 of 40 hours gives 0.5.
					for (PracPom pracPom : osobyPomy) {
						if (isPracPomVeDni(pracPom, datum) && isPracPomStandard(pracPom) ) {
							if (!zapoc) {
								zapoc = true;
								osobodni++;
							}
							if (maxUvaz < pracPom.getUvazHodTydne()) {
								maxUvaz = pracPom.getUvazHodTydne();
							}
						}
					}
					if (maxUvaz > 0 && stdUvaz > 0) {
						osobodniPrepoc += maxUvaz / stdUvaz;
					}
				}
			}
			// Person-days over days in the month over averaged months: 62 person-days in a 31-day
			// month of a quarter add 2/3.
			sumaPrum += (double) osobodni / dni / mesicuPrum;
			sumaPrumPrepoc += osobodniPrepoc / dni / mesicuPrum;
		}
		Ispv ispv = new Ispv();
		ispv.setRok(rok);
		ispv.setMesicKonec(mesicKonec);
		ispv.setIco(nastav.getIc());
		ispv.setNazev(nastav.getNazFirmy());
		ispv.setUlicecp(nastav.getUlice());
		ispv.setMisto(nastav.getMesto());
		// Keeps digits only: "110 00" gives "11000".
		StringBuilder psc = new StringBuilder("");
		if (nastav.getPsc() != null) {
			for (int i = 0; i < nastav.getPsc().length(); i++) {
				char ch = nastav.getPsc().charAt(i);
				if (ch >= '0' && ch <= '9') {
					psc.append(ch);
				}
			}
		}
		ispv.setPsc(psc.toString());
		ispv.setLau1(nastav.getMzdIspvOkres());
		// Shared cache for isPracPomTypu across all the sums below.
		Map<PracPomHlav,List<PracPom>> pracPomHlavPracPom = new HashMap<PracPomHlav,List<PracPom>>();
		ispv.setHrmzdyq(sumSlozky(slozky, "HRMZDYQ", osobyStd, "castMzd", mesicPocatku, "1-STANDARD", pracPomHlavPracPom));
		ispv.setPoneq(sumSlozky(slozky, "PONEQ", osobyStd, "castMzd", mesicPocatku, "1-STANDARD", pracPomHlavPracPom));
		ispv.setOdpracdq(sumSlozky(slozky, "ODPRACDQ", osobyStd, "hodiny", mesicPocatku, "1-STANDARD", pracPomHlavPracPom));
		ispv.setPrescasq(sumSlozky(slozky, "PRESCASQ", osobyStd, "hodiny", mesicPocatku, "1-STANDARD", pracPomHlavPracPom));
		ispv.setAbscelkq(sumSlozky(slozky, "ABSCELKQ", osobyStd, "hodiny", mesicPocatku, "1-STANDARD", pracPomHlavPracPom));
		ispv.setAbsplacq(sumSlozky(slozky, "ABSPLACQ", osobyStd, "hodiny", mesicPocatku, "1-STANDARD", pracPomHlavPracPom));
		ispv.setPocfyzq(sumaPrum);
		ispv.setPocprepq(sumaPrumPrepoc);
		// Other income: DPČ, DPP and statutory wages of all persons plus severance of standard
		// persons.
		ispv.setOonq(sumSlozky(slozky, "HRMZDYQ", osobyVsechny, "castMzd", mesicPocatku, "3-DPČ", pracPomHlavPracPom) + sumSlozky(slozky, "HRMZDYQ", osobyVsechny, "castMzd", mesicPocatku, "2-DPP", pracPomHlavPracPom)
				+ sumSlozky(slozky, "HRMZDYQ", osobyVsechny, "castMzd", mesicPocatku, "5-STATUTÁRNÍ ORGÁN", pracPomHlavPracPom) + sumSlozky(slozky, "ODSTUPQ", osobyStd, "castMzd", mesicPocatku, "1-STANDARD", pracPomHlavPracPom));
		ispv.setOdmdpcq(sumSlozky(slozky, "HRMZDYQ", osobyVsechny, "castMzd", mesicPocatku, "3-DPČ", pracPomHlavPracPom));
		ispv.setHoddpcq(sumSlozky(slozky, "ODPRACDQ", osobyVsechny, "hodiny", mesicPocatku, "3-DPČ", pracPomHlavPracPom) + sumSlozky(slozky, "SVÁTEKIQ", osobyVsechny, "hodinySvatek", mesicPocatku, "3-DPČ", pracPomHlavPracPom)
				+ sumSlozky(slozky, "NÁHRADA ZA SVÁTEK Q", osobyVsechny, "hodiny", mesicPocatku, "3-DPČ", pracPomHlavPracPom));
		ispv.setOdmdppq(sumSlozky(slozky, "HRMZDYQ", osobyVsechny, "castMzd", mesicPocatku, "2-DPP", pracPomHlavPracPom));
		ispv.setHoddppq(sumSlozky(slozky, "ODPRACDQ", osobyVsechny, "hodiny", mesicPocatku, "2-DPP", pracPomHlavPracPom) + sumSlozky(slozky, "SVÁTEKIQ", osobyVsechny, "hodinySvatek", mesicPocatku, "2-DPP", pracPomHlavPracPom)
				+ sumSlozky(slozky, "NÁHRADA ZA SVÁTEK Q", osobyVsechny, "hodiny", mesicPocatku, "2-DPP", pracPomHlavPracPom));
		ispv.setOdmstatq(sumSlozky(slozky, "HRMZDYQ", osobyVsechny, "castMzd", mesicPocatku, "5-STATUTÁRNÍ ORGÁN", pracPomHlavPracPom));
		ispv.setOdstupq(sumSlozky(slozky, "ODSTUPQ", osobyStd, "castMzd", mesicPocatku, "1-STANDARD", pracPomHlavPracPom));
		double fondSta = nastav.getMzdSmenyHodinDenne() * najdiPracDni(rok, mesicKonec, dnuTydne);
		Set<Integer> idIspvOsoby = new HashSet<Integer>();
		for (Osoba osoba : osobyStdNast) {
			OsobaHlav oh = osoba.getOsobaHlav();
			// A person with several settings versions appears several times in osobyStdNast; only
			// the first one creates an item.
			if (!idIspvOsoby.add(oh.getId())) {
				continue;
			}
			Ispv.IspvPolozka ispvPol = new Ispv.IspvPolozka();
			ispvPol.setIdzam(oh.getId());
			if (osoba.getDatNaroz() != null) {
				ispvPol.setRoknar(osoba.getDatNaroz().get(Calendar.YEAR));
			}
			if (osoba.getPohlaviK() != null) {
				ispvPol.setPohlavi("pohlavi.muz".equals(osoba.getPohlaviK()) ? "M" : "Z");
			}
			if (osoba.getStatObcan() != null) {
				ispvPol.setStobc(osoba.getStatObcan().getKod());
			}
			ispvPol.setVzdelani(osoba.getIspvVzdelani());
			ispvPol.setInvald((osoba.isInvalPlna() ? "P" : (osoba.isInvalCast() ? "C" : "Z")));
			ispvPol.setMistovp(osoba.getIspvOkres());
			ispvPol.setCzicse(osoba.getIspvPostaveni());
			ispvPol.setZamest(osoba.getIspvZamest());
			ispvPol.setVedouci(osoba.isIspvVedouci() ? "A" : "N");
			boolean pravidelny = false;
			for (PracPom pracPom : pracPomy.get(osoba.getOsobaHlav())) {
				if ("pracRozvrh.pravidelny".equals(pracPom.getPracRozvrhK())) {
					pravidelny = true;
					break;
				}
			}
			// "N" when any relationship has a regular schedule, "A" otherwise.
			ispvPol.setKontopd(pravidelny ? "N" : "A");
			// Starts from a date far in the past and keeps the latest end; an open-ended
			// relationship makes it null and stops the search.
			Calendar konec = new GregorianCalendar(1900, 0, 1);
			for (PracPom pracPom : pracPomy.get(osoba.getOsobaHlav())) {
				if (pracPom.getKonecPomeru() == null || pracPom.getKonecPomeru().after(konec)) {
					konec = pracPom.getKonecPomeru();
				}
				if (konec == null) {
					break;
				}
			}
			// First day of the month after mesicKonec minus one day: mesicKonec 6 gives 30 June.
			Calendar konecObdobi = new GregorianCalendar(rok, mesicKonec, 1);
			konecObdobi.add(Calendar.DATE, -1);
			Calendar pocatek = null;
			for (PracPom pracPom : pracPomy.get(osoba.getOsobaHlav())) {
				// Earliest start among the person's relationships, using aktivniOd when the start
				// is missing.
				Calendar pocPom = pracPom.getZacatek() != null ? pracPom.getZacatek() : pracPom.getAktivniOd();
				if (pocatek == null) {
					pocatek = pocPom;
				} else {
					if (pocPom.before(pocatek)) {
						pocatek = pocPom;
					}
				}
			}
			// An end after the period counts as still employed.
			if (konec != null && konec.after(konecObdobi)) {
				konec = null;
			}
			Calendar konecDobaZam = konec != null ? konec : konecObdobi;
			// Days from the start to the end or period end, plus one, over 365: 730 days give 2.0.
			long dnuPrac = WSCalendarUtil.diffCalendars(Calendar.DAY_OF_WEEK, konecDobaZam, pocatek) + 1;
			ispvPol.setDobazam(dnuPrac / 365d);
			Set<Calendar> svatky = new HashSet<Calendar>();
			int eviddny = 0;
			double fondStaOs = 0;
			// Counts days from January to mesicKonec with any active relationship; the fund adds
			// the daily load of each active relationship on weekdays, so concurrent relationships
			// add up. The holiday set is empty, so holidays count as working days.
			for (int mesic = 1; mesic <= mesicKonec; mesic++) {
				int dni = WSCalendarUtil.getEndOfThisMonth(new GregorianCalendar(rok, mesic - 1, 1)).get(Calendar.DATE);
				for (int den = 1; den <= dni; den++) {
					Calendar datum = new GregorianCalendar(rok, mesic - 1, den);
					boolean isVeDni = false;
					for (PracPom pracPom : pracPomy.get(osoba.getOsobaHlav())) {
						if (isPracPomVeDni(pracPom, datum)) {
							isVeDni = true;
							if (jePracovniDen(datum, dnuTydne, svatky))
							{
								fondStaOs += pracPom.getUvazHodDenne();
							}
						}
					}
					if (isVeDni) {
						eviddny++;
					}
				}
			}
			ispvPol.setEviddny(eviddny);
			ispvPol.setKonecep(konec);
			ispvPol.setFondsta(fondStaOs);
			ispvPol.setFondsje(sumSlozky(slozky, "FONDSJE", oh, "hodiny", "1-STANDARD", pracPomHlavPracPom));
			ispvPol.setOdpracd(sumSlozky(slozky, "ODPRACD", oh, "hodiny", "1-STANDARD", pracPomHlavPracPom));
			ispvPol.setPrescas(sumSlozky(slozky, "PRESCAS", oh, "hodiny", "1-STANDARD", pracPomHlavPracPom));
			// Total absence is scheduled hours minus worked hours plus overtime.
			ispvPol.setAbscelk(sumSlozky(slozky, "FONDSJE", oh, "hodiny", "1-STANDARD", pracPomHlavPracPom) - sumSlozky(slozky, "ODPRACD", oh, "hodiny", "1-STANDARD", pracPomHlavPracPom)
					+ sumSlozky(slozky, "PRESCAS", oh, "hodiny", "1-STANDARD", pracPomHlavPracPom));
			ispvPol.setAbsplac(sumSlozky(slozky, "ABSPLAC", oh, "hodiny", "1-STANDARD", pracPomHlavPracPom));
			ispvPol.setAbsdovol(sumSlozky(slozky, "ABSDOVOL", oh, "hodiny", "1-STANDARD", pracPomHlavPracPom));
			ispvPol.setAbsnemoc(sumSlozky(slozky, "ABSNEMOC", oh, "hodiny", "1-STANDARD", pracPomHlavPracPom));
			ispvPol.setAbsnemz(sumSlozky(slozky, "ABSNEMZ", oh, "hodiny", "1-STANDARD", pracPomHlavPracPom));
			ispvPol.setMzda(sumSlozky(slozky, "MZDA", oh, "castMzd", "1-STANDARD", pracPomHlavPracPom));
			ispvPol.setPoprav(sumSlozky(slozky, "POPRAV", oh, "castMzd", "1-STANDARD", pracPomHlavPracPom));
			ispvPol.setPoneprav(sumSlozky(slozky, "PONEPRAV", oh, "castMzd", "1-STANDARD", pracPomHlavPracPom));
			ispvPol.setPrippcas(sumSlozky(slozky, "PRIPPCAS", oh, "castMzd", "1-STANDARD", pracPomHlavPracPom));
			ispvPol.setPriplat(sumSlozky(slozky, "PRIPLAT", oh, "castMzd", "1-STANDARD", pracPomHlavPracPom));
			ispvPol.setNahrady(sumSlozky(slozky, "NAHRADY", oh, "castMzd", "1-STANDARD", pracPomHlavPracPom));
			ispvPol.setNahrnemz(sumSlozky(slozky, "NAHRNEMZ", oh, "castMzd", "1-STANDARD", pracPomHlavPracPom));
			ispvPol.setPohotov(sumSlozky(slozky, "POHOTOV", oh, "castMzd", "1-STANDARD", pracPomHlavPracPom));
			ispvPol.setPrumvyd(sumSlozky(slozky, "PRUMVYD", oh, "castMzd", "1-STANDARD", pracPomHlavPracPom));
			// Persons without worked hours are left out of the item list.
			if (ispvPol.getOdpracd() != 0) {
				ispv.add(ispvPol);
			}
		}
		Uzivatel uziv = slozBL.getUctoProject().getUzivatel();
		ispv.setFirma(nastav.getNazFirmy());
		ispv.setJmeno(uziv.getTitulJmenoPrijmeni());
		// Falls back to the company e-mail when the user has none.
		ispv.setEmail(WSValidationUtil.isEmpty(uziv.getEmail()) ? nastav.getEmail() : uziv.getEmail());
		ispv.setTelefon(UcetniVystupyHelper.getTelUzivatel(uziv, nastav));
		return ispv;
	}

	/**
	 * With 0 decimals the trailing ".0" is removed, so 1234.0 gives "1234"; with 2 decimals 1.5
	 * stays "1.5".
	 */
	private String double2String(final double hodnota, final int desMist) {
		double vysl = WSMath.round(hodnota, desMist);
		String out = Double.toString(vysl);
		if (desMist == 0 && out.endsWith(".0")) {
			out = out.substring(0, out.length() - 2);
		}
		return out;
	}

  /**
   * Vytvori XML dokument ISPV predaný objektem <code>data</code>.
   * @param data Jiz naplnená data výkazů, která se ma použít pro zapsani
   *    do XML soubou.
   */
  public Document createIspvXml(Ispv data) {
    DocumentBuilder builder;
    try {
      builder = WSXMLLoader.newDocumentBuilder(true);
    } catch (WSXMLUncorrectException ex) {
      throw new WSBusinessRTException(ex);
    }
    DOMImplementation impl = builder.getDOMImplementation();
    final String schema = "http://www.trexima.cz/ispv2009/schema/1";
    final String rootElementName = "ispv";
    // Root element in the given namespace with fixed structure and version attributes; every
    // element below it is created without a namespace.
    Element docElem = createDocument(impl, schema, rootElementName);
    docElem.setAttribute("struktura", "2009");
    docElem.setAttribute("verze", "1");
    docElem.setAttribute("podverze", "1");

    Element zamest = addNewElement(docElem, "zamestnavatel");
    zamest.setAttribute("ico", data.getIco());

    Element ekonSub = addNewElement(zamest, "ekonomickySubjekt");
    addNewElement(ekonSub, "ico", data.getIco());
    addNewElement(ekonSub, "nazev", data.getNazev());
    addNewElement(ekonSub, "ulicecp", data.getUlicecp());
    addNewElement(ekonSub, "misto", data.getMisto());
    addNewElement(ekonSub, "psc", StringUtils.deleteWhitespace(data.getPsc()));
    addNewElement(ekonSub, "lau1", data.getLau1());
    // Company totals are written with 0 decimals, except the two headcount averages with 2.
    addNewElement(ekonSub, "hrmzdyq", double2String(data.getHrmzdyq(), 0));
    addNewElement(ekonSub, "poneq", double2String(data.getPoneq(), 0));
    addNewElement(ekonSub, "odpracdq", double2String(data.getOdpracdq(), 0));
    addNewElement(ekonSub, "prescasq", double2String(data.getPrescasq(), 0));
    addNewElement(ekonSub, "abscelkq", double2String(data.getAbscelkq(), 0));
    addNewElement(ekonSub, "absplacq", double2String(data.getAbsplacq(), 0));
    addNewElement(ekonSub, "pocfyzq", double2String(data.getPocfyzq(), 2));
    addNewElement(ekonSub, "pocprepq", double2String(data.getPocprepq(), 2));
    addNewElement(ekonSub, "oonq", double2String(data.getOonq(), 0));
    addNewElement(ekonSub, "odmdpcq", double2String(data.getOdmdpcq(), 0));
    addNewElement(ekonSub, "hoddpcq", double2String(data.getHoddpcq(), 0));
    addNewElement(ekonSub, "odmdppq", double2String(data.getOdmdppq(), 0));
    addNewElement(ekonSub, "hoddppq", double2String(data.getHoddppq(), 0));
    addNewElement(ekonSub, "odmstatq", double2String(data.getOdmstatq(), 0));
    addNewElement(ekonSub, "odstupq", double2String(data.getOdstupq(), 0));

    Element zamestnanci = addNewElement(docElem, "zamestnanci");
    zamestnanci.setAttribute("ico", data.getIco());

    for (Ispv.IspvPolozka pol : data.getPolozky()) {
      Element zam = addNewElement(zamestnanci, "zamestnanec");
      addNewElement(zam, "idzam", Integer.toString(pol.getIdzam()));
      addNewElement(zam, "roknar", Integer.toString(pol.getRoknar()));
      addNewElement(zam, "pohlavi", pol.getPohlavi());
      addNewElement(zam, "stobc", pol.getStobc());
      addNewElement(zam, "vzdelani", pol.getVzdelani());
      addNewElement(zam, "invald", pol.getInvald());
      addNewElement(zam, "mistovp", pol.getMistovp());
      addNewElement(zam, "czicse", pol.getCzicse());
      addNewElement(zam, "czisco", pol.getZamest());
      addNewElement(zam, "vedouci", pol.getVedouci());
      addNewElement(zam, "kontopd", pol.getKontopd());
      addNewElement(zam, "dobazam", double2String(pol.getDobazam(), 2));
      addNewElement(zam, "eviddny", Integer.toString(pol.getEviddny()));
      // For reports ending in June 2017 or later the two empty elements are added.
      if (data.getRok() == 2017 && data.getMesicKonec() >= 6 || data.getRok() > 2017) {
        addNewElement(zam, "oborvzd", "");
        addNewElement(zam, "nazpoz","");
      }
      // "0" when still employed, otherwise the end date as yyyyMMdd.
      String konec = "0";
      if (pol.getKonecep() != null) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        konec = sdf.format(pol.getKonecep().getTime());
      }
      addNewElement(zam, "konecep", konec);
      addNewElement(zam, "fondsta", double2String(pol.getFondsta(), 2));
      addNewElement(zam, "fondsje", double2String(pol.getFondsje(), 2));
      addNewElement(zam, "odpracd", double2String(pol.getOdpracd(), 2));
      addNewElement(zam, "prescas", double2String(pol.getPrescas(), 2));
      addNewElement(zam, "abscelk", double2String(pol.getAbscelk(), 2));
      addNewElement(zam, "absplac", double2String(pol.getAbsplac(), 2));
      addNewElement(zam, "absdovol", double2String(pol.getAbsdovol(), 2));
      addNewElement(zam, "absnemoc", double2String(pol.getAbsnemoc(), 2));
      addNewElement(zam, "absnemz", double2String(pol.getAbsnemz(), 2));
      addNewElement(zam, "mzda", double2String(pol.getMzda(), 0));
      addNewElement(zam, "poprav", double2String(pol.getPoprav(), 0));
      addNewElement(zam, "poneprav", double2String(pol.getPoneprav(), 0));
      addNewElement(zam, "prippcas", double2String(pol.getPrippcas(), 0));
      addNewElement(zam, "priplat", double2String(pol.getPriplat(), 0));
      addNewElement(zam, "nahrady", double2String(pol.getNahrady(), 0));
      addNewElement(zam, "nahrnemz", double2String(pol.getNahrnemz(), 0));
      addNewElement(zam, "pohotov", double2String(pol.getPohotov(), 0));
      addNewElement(zam, "prumvyd", double2String(pol.getPrumvyd(), 2));
    }

    Element odesilatel = addNewElement(docElem, "odesilatel");
    addNewElement(odesilatel, "firma", data.getFirma());
    addNewElement(odesilatel, "jmeno", data.getJmeno());
    addNewElement(odesilatel, "email", data.getEmail());
    addNewElement(odesilatel, "telefon", data.getTelefon());
    addNewElement(odesilatel, "zprava", data.getZprava());

    return doc;
  }

  /**
   * Replaces doc with a new document; anything built on the previous one stays in that document.
   */
  private Element createDocument(
      DOMImplementation impl, String namespaceUri, String documentElement) {
    doc = impl.createDocument(namespaceUri, documentElement, null);
    return doc.getDocumentElement();
  }

  private Element addNewElement(Element target, String tagName) {
    return addNewElement(target, tagName, null);
  }

  /**
   * Trims the text, and null text gives an empty element. When no document exists yet nothing is
   * appended and null is returned, so a call on that null result fails.
   */
  private Element addNewElement(Element target, String tagName, String text) {
    if (doc != null) {
    Element elem = doc.createElement(tagName);
    if (text != null){
      text = text.trim();
      elem.appendChild(doc.createTextNode(text));
    }
    target.appendChild(elem);
    return elem;
    }
    return null;
  }

  /**
   * Zapise XML <code>doc</code> do souboru <code>outFile</code>.
   */
  public void writeXml(Document doc, File outFile) throws TransformerConfigurationException,
      TransformerException, FileNotFoundException {
    // The stream is closed in finally; an IOException from close is ignored.
    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(outFile);
      writeXml(doc, fos);
    } finally {
      if (fos != null) {
        try {
          fos.close();
        } catch (IOException ex) {
        }
      }
    }
  }

  /**
   * Zapise XML <code>doc</code> do streamu <code>stream</code>.
   */
  private void writeXml(Document doc, OutputStream stream) throws TransformerConfigurationException,
      TransformerException {
    // Output with declaration, UTF-8, two-space indentation and standalone "yes".
    TransformerFactory tf = TransformerFactory.newInstance();
    Transformer zapisovac = tf.newTransformer();
    zapisovac.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
    zapisovac.setOutputProperty(OutputKeys.METHOD, "xml");
    zapisovac.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
    zapisovac.setOutputProperty(OutputKeys.INDENT, "yes");
    zapisovac.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
    zapisovac.setOutputProperty(OutputKeys.STANDALONE, "yes");
    // Marks the document standalone so the declaration matches the standalone output property.
    doc.setXmlStandalone(true);
    zapisovac.transform(new DOMSource(doc), new StreamResult(stream));
  }

  /**
   * Needs the constructor's bl to be a MzdSlozBLImpl, otherwise the cast throws
   * ClassCastException; all rows its readAll returns are used, so that BL decides which person and
   * year are covered.
   */
  private List<MzdSloz> loadMzdSloz() throws WSDaoLocalizedException {
    MzdSlozBLImpl mzdSlozBL = ((MzdSlozBLImpl)bl);
    try {
      return mzdSlozBL.readAll();
    } catch (WSDaoException exc) {
      LOG.error("Could not load wages.", exc);
      String errMsg = mzdSlozBL.getMessage(
          "mzdyVystupNelzeNacistMzdyZDB",
          "Nepodařilo se načíst mzdy z databáze.");
      throw new WSDaoLocalizedException(errMsg, exc);
    }
  }

  /**
   * Vrati PotZdanPrij naplnene dane osoby
   *
   * @param rok Vlastní požadovaný rok potvrzení
   */
  public PotOZdanPrijmech createPotOZdanPrijmech(Osoba osoba, final int rok)
      throws WSDaoLocalizedException, LegislVystupyException {
    // Header from the person, then two passes over the components from loadMzdSloz, then the
    // monthly relief lists and the footer. rok only selects the rules; the components are not
    // filtered by it here.
    PotOZdanPrijmech potvrzeni = new PotOZdanPrijmech();
    fillPotOZdanPrijmechHlavicka(potvrzeni, osoba);

    List<MzdSloz> mzdSloz = loadMzdSloz();

    Set<Integer> mesiceDanZalohy = new TreeSet<Integer>();
    Set<Integer> mesiceDanSrazky = new TreeSet<Integer>();
    Set<Integer> mesiceSlevyPopl = new TreeSet<Integer>();
    Set<Integer> mesiceStoDane = new TreeSet<Integer>();
    double uhrnPrijmu = 0.0d;
    double uhrnPojistnehoPrijmu = 0.0d;
    double zalohaR2 = 0.0d;
    double uhrnBonusu = 0.0d;
    double zakladDaneShm = 0.0d;
    double zakladDane = 0.0d;
    double stoDane = 0.0d;
    Double zivPoj = 0d;
    Double penPojStat = 0d;
    Double penPojInst = 0d;
    Double penPojDopln = 0d;
    Double dip = 0d;

    // --- Nejdrive nastavi mesice, ktere vyplyvaji jen ze slozek mezd. ---
    //
    for (MzdSloz sloz : mzdSloz) {
      // Advance months count only when the tax base is non-zero.
      if (WSValidationUtil.equals(sloz.getCisMzdSloz().getUuid(), "ZALOHA NA DAN") &&
          (sloz.getZaklMzd() != 0.0)) {
        mesiceDanZalohy.add(sloz.getMesic());
        zalohaR2 += sloz.getCastMzd();
      }
      else if (WSValidationUtil.equals(sloz.getCisMzdSloz().getUuid(), "SRAZKOVA DAN")) {
          mesiceDanSrazky.add(sloz.getMesic());
      } else if ("SLEVA NA POPLATNIKA".equals(sloz.getCisMzdSloz().getUuid())) {
          mesiceSlevyPopl.add(sloz.getMesic());
        } else if ("DAN_NAD_100_000_KC".equals(sloz.getCisMzdSloz().getUuid())
              || "DAN_NAD_100_000_KC_P".equals(sloz.getCisMzdSloz().getUuid()))  {
          mesiceStoDane.add(sloz.getMesic());
        }

    }

    // --- Druhy pruchod: pojistne, zaklady dane, bonusy a prispevky. ---
    //
    Map<Integer, Double> mesiceSPSraz = new HashMap<Integer, Double>();
    Map<Integer, Double> mesiceSP = new HashMap<Integer, Double>();
    Map<Integer, Double> mesiceZPSraz = new HashMap<Integer, Double>();
    Map<Integer, Double> mesiceZP = new HashMap<Integer, Double>();

    for (MzdSloz sloz : mzdSloz) {
      String uuid = sloz.getCisMzdSloz().getUuid();
      // pred rokem 2014 se preskakuji mesice se srazkovou dani
      if (rok < 2014 && mesiceDanSrazky.contains(sloz.getMesic())) {
        continue;
      }
      // One value kept per month: a second component in the same month replaces the first in the
      // map, while the total includes both.
      if (WSValidationUtil.equals(sloz.getCisMzdSloz().getVyznamK(), "vyznamSlozky.zdravPojFirma")) {
        uhrnPojistnehoPrijmu += sloz.getCastMzd();
        mesiceZP.put(sloz.getMesic(), sloz.getCastMzd());
      } else if (WSValidationUtil.equals(sloz.getCisMzdSloz().getVyznamK(), "vyznamSlozky.socPojFirma")) {
        // vyplnene doubleX ma prednost pred castkou slozky
        double socPoj = sloz.getDoubleX() != 0.0d ? sloz.getDoubleX() : sloz.getCastMzd();
        // Rounded up per component for the total used before 2018.
        uhrnPojistnehoPrijmu += WSMath.roundUp(socPoj);
        mesiceSP.put(sloz.getMesic(), socPoj);
      } else if ("POM-SL-POJ".equals(uuid)) {
        // From POM-SL-POJ the month's SPSraz value is taken from prumNaDenNem and its ZPSraz value
        // from prumNaHodNem.
        mesiceSPSraz.put(sloz.getMesic(), sloz.getPrumNaDenNem());
        mesiceZPSraz.put(sloz.getMesic(), sloz.getPrumNaHodNem());
      } else if (WSValidationUtil.equals(sloz.getCisMzdSloz().getVyznamK(), "vyznamSlozky.danBonus")) {
        uhrnBonusu += sloz.getCastMzd();
      } else if ("ZAKLAD DANE - SHM".equals(uuid)) {
        zakladDaneShm += sloz.getZaklMzd();
      } else if ("ZAKLAD_DANE_NEZAOKR.".equals(uuid)) {
        zakladDane += sloz.getZaklMzd();
      } else if ("DAN_NAD_100_000_KC".equals(uuid) ||
          "DAN_NAD_100_000_KC_P".equals(uuid)) {
        stoDane +=sloz.getCastMzd();
      }
      else if ("PRISP.ZIV.POJ.FIXNI".equals(uuid) && "skupinaSlozky.srazky".equals(sloz.getSkupSlozkyK())) {
        zivPoj += sloz.getCastMzd();
      } else if ("PRISP.ZIV.POJ.".equals(uuid)) {
        zivPoj += sloz.getCastMzd();
      } else if ("PRISP.PEN.POJ.STAT".equals(uuid) || "PRISP.PEN.POJ.STAT_%".equals(uuid)
          || "PRISP.PEN.POJ.RIZIKOVI_3_STAT".equals(uuid)) {
        penPojStat += sloz.getCastMzd();
      } else if ("PRISP.PEN.POJ.INSTIT".equals(uuid) || "PRISP.PEN.POJ.INST.%".equals(uuid)) {
        penPojInst += sloz.getCastMzd();
      } else if ("PRISP.PEN.POJ.DOPLN".equals(uuid) || "PRISP.PEN.POJ.DOPL.%".equals(uuid)
          || "PRISP.PEN.POJ.RIZIKOVI_3_DOPLN".equals(uuid)) {
        penPojDopln += sloz.getCastMzd();
      } else if ("PRISP.DIP".equals(uuid)) {
        dip += sloz.getCastMzd();
      }
    }

    // od roku 2018 se pojistne pocita po mesicich, ponizene o srazky
    if (rok >= 2018) {
      uhrnPojistnehoPrijmu = 0;

      // Per month roundUp(SP - SPSraz) + roundUp(ZP - ZPSraz); a month with SP 1000.4 and no
      // deduction adds the rounded-up 1000.4.
      for (int i = 1; i <= 12; i++) {
        double SP = WSUtils.defaultIfNull(mesiceSP.get(i), 0.0d);
        double SPSraz = WSUtils.defaultIfNull(mesiceSPSraz.get(i), 0.0d);
        double ZP = WSUtils.defaultIfNull(mesiceZP.get(i), 0.0d);
        double ZPSraz = WSUtils.defaultIfNull(mesiceZPSraz.get(i), 0.0d);

        uhrnPojistnehoPrijmu += WSMath.roundUp(SP - SPSraz) + WSMath.roundUp(ZP - ZPSraz);
      }
    }

    // do roku 2020 uhrnPrijmu = zakladDaneShm - pojistne, pozdeji nezaokrouhleny zaklad dane
    if (rok <= 2020) {
      uhrnPrijmu = zakladDaneShm - uhrnPojistnehoPrijmu;
    } else {
      uhrnPrijmu = zakladDane;
    }

    // --- Nastavi ziskane atributy do zpravy vystupni. ----
    //
    potvrzeni.setUhrnPrijmu(uhrnPrijmu);
    // Paid income is set equal to total income.
    potvrzeni.setPrijmyVyplacene(uhrnPrijmu);
    potvrzeni.setZuctovanoVMesicich(WSFormatUtil.formatInterval(mesiceDanZalohy));
    potvrzeni.setUhrnPojistnehoPrijmu(uhrnPojistnehoPrijmu);
    potvrzeni.setZakladDane(rok <= 2020 ? zakladDaneShm : zakladDane);
    potvrzeni.setZalohaR2(zalohaR2);
    potvrzeni.setSumaZaloh(zalohaR2);
    potvrzeni.setUhrnBonusu(uhrnBonusu);
    potvrzeni.setStoDan(stoDane);

    potvrzeni.setZivPojisteni(zivPoj);
    potvrzeni.setPenPojStat(penPojStat);
    potvrzeni.setPenPojInst(penPojInst);
    potvrzeni.setPenPojDopln(penPojDopln);
    potvrzeni.setDip(dip);

    potvrzeni.setStoDanVMesicich(WSFormatUtil.formatInterval(mesiceStoDane));
    potvrzeni.setSlevaVMesicich(WSFormatUtil.formatInterval(mesiceSlevyPopl));

    fillPotOZdanPrijmechVycty(potvrzeni, osoba, rok);

    UctoProject project = (UctoProject) bl.getProject();
    fillPotOZdanPrijmechPaticka(potvrzeni, project);
    return potvrzeni;
  }

  /**
   * Vrati PotZdanPrij naplnene dane osoby - dohoda A
   *
   * @param rok Vlastní požadovaný rok potvrzení pro ucely formátu
   */
  public PotOZdanPrijmech createPotOZdanPrijmechA(Osoba osoba, final int rok)
      throws WSDaoLocalizedException, LegislVystupyException {
    // Certificate variant for withholding tax: income from the withholding base, tax and its
    // months from withholding tax; from 2018 the rounded-up POM-SL-POJ amounts are subtracted from
    // income.
    PotOZdanPrijmech potvrzeni = new PotOZdanPrijmech();
    fillPotOZdanPrijmechHlavicka(potvrzeni, osoba);

    List<MzdSloz> mzdSloz = loadMzdSloz();

    double uhrnPrijmu = 0;
    double uhrnDane = 0;
    double uhrnPojistnehoPrijmu = 0;

    Set<Integer> mesiceDanSrazky = new TreeSet<Integer>();

    for (MzdSloz sloz : mzdSloz) {
      if ("ZAKL.SRAZKOVE DANE".equals(sloz.getCisMzdSloz().getUuid())) {
        uhrnPrijmu += sloz.getZaklMzd();
      }
      else if ("SRAZKOVA DAN".equals(sloz.getCisMzdSloz().getUuid())) {
        uhrnDane += sloz.getCastMzd();
        mesiceDanSrazky.add(sloz.getMesic());
      }
      else if ("POM-SL-POJ".equals(sloz.getCisMzdSloz().getUuid())) {
        uhrnPojistnehoPrijmu += WSMath.roundUp(sloz.getPrumNaDenNem());
        uhrnPojistnehoPrijmu += WSMath.roundUp(sloz.getPrumNaHodNem());
      }
    }

    // od roku 2018 se z prijmu odecita socialni i zdravotni pojistne
    if (rok >= 2018) {
      uhrnPrijmu -= uhrnPojistnehoPrijmu;
    }

    potvrzeni.setZuctovanoVMesicich(WSFormatUtil.formatInterval(mesiceDanSrazky));
    potvrzeni.setUhrnPrijmu(uhrnPrijmu);
    potvrzeni.setPrijmyVyplacene(uhrnPrijmu);
    potvrzeni.setZalohaR2(uhrnDane);
    potvrzeni.setUhrnPojistnehoPrijmu(uhrnPojistnehoPrijmu);

    UctoProject project = (UctoProject) bl.getProject();
    fillPotOZdanPrijmechPaticka(potvrzeni, project);
    return potvrzeni;
  }

  /**
   * Address as "city, street number": city "X", street "Y" and number "5" give "X, Y 5"; only a
   * city gives "X".
   */
  private void fillPotOZdanPrijmechHlavicka(PotOZdanPrijmech potvrzeni, Osoba osoba) {
    final String jmenoAPrijmeni = WSFormatUtil.joinStringNotBlank(" ", new String[] {
        osoba.getJmeno(), osoba.getPrijmeni() });
    potvrzeni.setJmenoAPrijmeni(jmenoAPrijmeni);
    potvrzeni.setJmeno(osoba.getJmeno());
    potvrzeni.setPrijmeni(osoba.getPrijmeni());
    potvrzeni.setRodneCislo(getNNString(osoba.getRodCis()));
    String adresa = getNNString(osoba.getMesto());
    if (!WSValidationUtil.isBlank(adresa)
        && (!WSValidationUtil.isBlank(osoba.getUlice()) || !WSValidationUtil.isBlank(osoba.getCisDomu()))) {
      adresa += ", ";
    }
    adresa += getNNString(osoba.getUlice());
    if (!WSValidationUtil.isBlank(adresa) && !WSValidationUtil.isBlank(osoba.getCisDomu())) {
      adresa += " ";
    }
    adresa += getNNString(osoba.getCisDomu());
    potvrzeni.setBydliste(adresa);
    potvrzeni.setPsc(getNNString(StringUtils.deleteWhitespace(osoba.getPsc())));
  }

  /**
   * For each month with an active relationship, every person version valid in that month
   * contributes its declaration, children, invalidity and student flags. The ordering of the
   * person BL is changed for the read and restored in finally.
   */
  private void fillPotOZdanPrijmechVycty(PotOZdanPrijmech potvrzeni, Osoba osoba, int rok)
      throws WSDaoLocalizedException {
    OsobaBLImpl osobaBL = (OsobaBLImpl) bl.getVoBL(UctoFormConstants.PER_OSOBA_ID);
    PracPomHlavBLImpl pracPomBL = (PracPomHlavBLImpl) bl.getVoBL(MzdyFormConstants.PER_PRAC_POM_HLAV_ID);

    List<Osoba> nastOsoby = null;
    List<PracPomHlav> pracPomy = null;
    IOrder[] oldOrders = osobaBL.getOrder();
    try {
      WSFilters.WSFilter filter = WSFilters.eq("osobaHlav", osoba.getOsobaHlav());
      WSOrder orders = WSOrder.asc("platiOd");
      osobaBL.setOrder(new IOrder[] { orders });
      nastOsoby = osobaBL.readTO(filter);
      pracPomy = pracPomBL.readTO(WSFilters.eq("osoba", osoba.getOsobaHlav()));
    } catch (WSDaoException exc) {
      LOG.error("Could not load informations about person.", exc);
      final String errMsg = bl.getMessage("mzdyVystupNelzeNacistNastOsobDB",
          "Nepodařilo se načíst historii nastavení osoby.");
      throw new WSDaoLocalizedException(errMsg, exc);
    } finally {
      osobaBL.setOrder(oldOrders);
    }

    SortedSet<Integer> mesiceProhlas = new TreeSet<>();
    Map<String, SortedSet<Integer>> deti = new HashMap<>();
    Map<String, SortedSet<Integer>> invalidita = new HashMap<>();
    SortedSet<Integer> student = new TreeSet<>();
    for (int i = 0; i < 12; i++) {
      if (getExistujeAktivniPracPomer(pracPomy, rok, i)) {
        for (Osoba os : nastOsoby) {
          if (getPlatiVTomtoMesici(os, rok, i)) {
            if (os.isPodpisProhl()) {
              mesiceProhlas.add(i + 1);
            }
            for (OsobaBlizkaHlav dite : os.getDetiOdpoc()) {
              String key = getKey(dite);
              addSetValue(deti, key, i + 1);
            }
            if (os.isInvalCast()) {
              WSLangSetting castInvLS = WSConfig.getLangSetting(
                  WSBundleConstants.GID_BEANS, Osoba.class.getName(), "invalCast");
              addSetValue(invalidita, castInvLS.getTitle(), i + 1);
            }
            if (os.isInvalPlna()) {
              WSLangSetting plnaInvLS = WSConfig.getLangSetting(
                  WSBundleConstants.GID_BEANS, Osoba.class.getName(), "invalPlna");
              addSetValue(invalidita, plnaInvLS.getTitle(), i + 1);
            }
            if (os.isStudent()) {
              student.add(i + 1);
            }
          }
        }
      }
    }
    potvrzeni.setPodepsal(true);
    // Signed in all or in no months gives the whole year; no months also clears podepsal.
    // Otherwise the signed months are listed.
    if (mesiceProhlas.size() == 12 || mesiceProhlas.size() == 0) {
      potvrzeni.setZdanObd(rok + "");
      if (mesiceProhlas.size() == 0) {
        potvrzeni.setPodepsal(false);
      }
    } else {
      potvrzeni.setMesObd(WSFormatUtil.formatInterval(mesiceProhlas));
    }
    // Up to 2014 children come from the deduction children; from 2015 they are split into first,
    // second and further child.
    if (rok <= 2014) {
      for (String dite : deti.keySet()) {
        PotOZdanPrijmech.PozpPolozka pol = new PotOZdanPrijmech.PozpPolozka();
        pol.setPopis(dite);
        pol.setOdDo(WSFormatUtil.formatInterval(deti.get(dite)));
        potvrzeni.getDeti().add(pol);
      }
    } else { // od roku 2015 se rozlisuji 1., 2. a dalsi deti odpoctove
      try {
        nactiDetiOd2015(potvrzeni, nastOsoby, pracPomy, rok);
      } catch (WSDaoException e) {
        throw new WSDaoLocalizedException(e.getLocalizedMessage(), e);
      }
    }
    // Invalidity keys are the localised titles of the two flags, so each type gets one item.
    for (String inv : invalidita.keySet()) {
      PotOZdanPrijmech.PozpPolozka pol = new PotOZdanPrijmech.PozpPolozka();
      pol.setPopis(inv);
      pol.setOdDo(WSFormatUtil.formatInterval(invalidita.get(inv)));
      potvrzeni.getInvalidity().add(pol);
    }
    if (!student.isEmpty()) {
      PotOZdanPrijmech.PozpPolozka pol = new PotOZdanPrijmech.PozpPolozka();
      // Students are listed under a placeholder description.
      pol.setPopis("-----");
      pol.setOdDo(WSFormatUtil.formatInterval(student));
      potvrzeni.getSkoly().add(pol);
    }
  }

  private void nactiDetiOd2015(PotOZdanPrijmech potvrzeni, List<Osoba> nastOsoby,
      List<PracPomHlav> pracPomy, int rok) throws WSDaoException {
    Map<String, PotOZdanPrijmech.PozpPolozkaDite> polDetiMap = nactiDetiOd2015(
        nastOsoby, pracPomy, rok);
    for (PotOZdanPrijmech.PozpPolozkaDite d : polDetiMap.values()) {
      potvrzeni.getDeti().add(d);
    }
  }

  /**
   * Returns one item per child key with its months as first, second and further child; the map is
   * a HashMap, so item order is not fixed.
   */
  public Map<String, PotOZdanPrijmech.PozpPolozkaDite> nactiDetiOd2015(List<Osoba> nastOsoby,
      List<PracPomHlav> pracPomy, int rok) throws WSDaoException {
    Map<String, SortedSet<Integer>> deti1 = new HashMap<>(); // 1. dite
    Map<String, SortedSet<Integer>> deti2 = new HashMap<>(); // 2. dite
    Map<String, SortedSet<Integer>> deti = new HashMap<>(); // dalsi deti
    Map<String, OsobaBlizkaHlav> detiMap = new HashMap<>(); // kvuli ulozeni
    nactiDetiOd2015(deti1, deti2, deti, detiMap, nastOsoby, pracPomy, rok);
    Map<String, PotOZdanPrijmech.PozpPolozkaDite> polDetiMap = new HashMap<>();

    // zpracovat 1. dite
    pridejDoMapy(polDetiMap, detiMap, deti1, true, false, rok);
    // zpracovat 2. dite
    pridejDoMapy(polDetiMap, detiMap, deti2, false, true, rok);
    // zpracovat dalsi deti
    pridejDoMapy(polDetiMap, detiMap, deti, false, false, rok);
    return polDetiMap;
  }

  /**
   * Fills per-month sets for first, second and further children and remembers each child by key; a
   * child may sit in more than one map when its role changed during the year.
   */
  private void nactiDetiOd2015(Map<String, SortedSet<Integer>> deti1,
      Map<String, SortedSet<Integer>> deti2, Map<String, SortedSet<Integer>> deti,
      Map<String, OsobaBlizkaHlav> detiMap, List<Osoba> nastOsoby,
      List<PracPomHlav> pracPomy, int rok) {
    for (int i = 0; i < 12; i++) {
      if (getExistujeAktivniPracPomer(pracPomy, rok, i)) {
        for (Osoba os : nastOsoby) {
          if (getPlatiVTomtoMesici(os, rok, i)) {
            if (os.getDiteOdpoc1() != null) {
              String key = getKey(os.getDiteOdpoc1());
              detiMap.put(key, os.getDiteOdpoc1());
              addSetValue(deti1, key, i + 1);
            }
            if (os.getDiteOdpoc2() != null) {
              String key = getKey(os.getDiteOdpoc2());
              detiMap.put(key, os.getDiteOdpoc2());
              addSetValue(deti2, key, i + 1);
            }
            for (OsobaBlizkaHlav dite : os.getDetiOdpoc()) {
              String key = getKey(dite);
              detiMap.put(key, dite);
              addSetValue(deti, key, i + 1);
            }
          }
        }
      }
    }
  }

  /**
   * i is the 0-based month; true when isAktivniPracPomer accepts any relationship for it.
   */
  private boolean getExistujeAktivniPracPomer(List<PracPomHlav> pracPomy, int rok, int i) {
    PracPomHlavBLImpl pracPomHlavBL = (PracPomHlavBLImpl) bl.getVoBL(MzdyFormConstants.PER_PRAC_POM_HLAV_ID);
    for (PracPomHlav pracPom : pracPomy) {
      if (pracPomHlavBL.isAktivniPracPomer(pracPom.getAktivniOd(), pracPom.getAktivniDo(), rok, i)) {
        return true;
      }
    }
    return false;
  }

  private boolean getPlatiVTomtoMesici(Osoba os, int rok, int i) {
    // i is 0-based, so i = 0 covers 1 to 31 January.
    Calendar firstDay = new GregorianCalendar(rok, i, 1);
    Calendar lastDay = WSCalendarUtil.getEndOfThisMonth(new GregorianCalendar(
        rok, i, 1));
    return getPlatiVTomtoObdobi(os.getPlatiOd(), os.getPlatiDo(), firstDay, lastDay);
  }

  private boolean isZtpTentoRok(OsobaBlizkaHlav osobaBlizkaHlav, int rok)
      throws WSDaoException {
    Calendar firstDay = new GregorianCalendar(rok, 0, 1);
    Calendar lastDay = WSCalendarUtil.getEndOfThisYear(firstDay);
    OsobaBlizkaBLImpl osobaBlizkaBL = (OsobaBlizkaBLImpl) bl.getVoBL(MzdyFormConstants.PER_OSOBA_BLIZKA_ID);
    return osobaBlizkaBL.isZtpPVObdobi(osobaBlizkaHlav, firstDay, lastDay);
  }

  private boolean isZtpTentoMesic(OsobaBlizkaHlav osobaBlizkaHlav, int rok, int mesic)
      throws WSDaoException {
    Calendar firstDay = new GregorianCalendar(rok, mesic, 1);
    Calendar lastDay = WSCalendarUtil.getEndOfThisMonth(firstDay);
    OsobaBlizkaBLImpl osobaBlizkaBL = (OsobaBlizkaBLImpl) bl.getVoBL(MzdyFormConstants.PER_OSOBA_BLIZKA_ID);
    return osobaBlizkaBL.isZtpPVObdobi(osobaBlizkaHlav, firstDay, lastDay);
  }

  /**
   * True when the validity overlaps the period, both ends inclusive and null ends open: validity
   * from 15 March with no end overlaps March.
   */
  private boolean getPlatiVTomtoObdobi(Calendar odData, Calendar doData,
      Calendar firstDay, Calendar lastDay) {
    boolean platiCelyRok = odData == null && doData == null;
    boolean platiOdZac = doData == null || !doData.before(firstDay);
    boolean platiDoKon = odData == null || !odData.after(lastDay);
    boolean platiVMesici = platiOdZac && platiDoKon;
    return platiCelyRok || platiVMesici;
  }

  private void pridejDoMapy(
      Map<String, PotOZdanPrijmech.PozpPolozkaDite> polDetiMap,
      Map<String, OsobaBlizkaHlav> detiMap,
      Map<String, SortedSet<Integer>> detiMesice, boolean isPrvni, boolean isDruhe,
      int rok) throws WSDaoException {
    // Reuses the item made in an earlier pass for the same child, so one item can carry first,
    // second and further intervals.
    for (String dite : detiMesice.keySet()) {
      OsobaBlizkaHlav d = detiMap.get(dite);
      PotOZdanPrijmech.PozpPolozkaDite pol;
      if (!polDetiMap.containsKey(dite)) {
        pol = new PotOZdanPrijmech.PozpPolozkaDite();
        String jmeno = d.getJmeno() == null ? "" : d.getJmeno();
        String prijmeni = d.getPrijmeni() == null ? "" : d.getPrijmeni();
        pol.setJmenoPrijmeni(jmeno + " " + prijmeni);
        pol.setRc(d.getRodCis());
      } else {
        pol = polDetiMap.get(dite);
      }
      if (isPrvni) {
        pol.setOdDoJedno(WSFormatUtil.formatInterval(detiMesice.get(dite)));
      } else if (isDruhe) {
        pol.setOdDoDruhe(WSFormatUtil.formatInterval(detiMesice.get(dite)));
      } else {
        pol.setOdDoDalsi(WSFormatUtil.formatInterval(detiMesice.get(dite)));
      }
      // For a child with ZTP in the year, the months whose full range passes isZtppVObdobi are
      // listed.
      if (isZtpTentoRok(d, rok)) {
        Set<Integer> ztpOdDo = new TreeSet<>();
        for (int i = 0; i <= 11; i++) {
          Calendar calOd = new GregorianCalendar(rok, i, 1);
          Calendar calDo = WSCalendarUtil.getEndOfThisMonth(calOd);
          if (OsobaBlizkaBLImpl.isZtppVObdobi(Set.of(d), calOd, calDo)) {
            ztpOdDo.add(i + 1);
          }
        }
        pol.setZtpOdDo(WSFormatUtil.formatInterval(ztpOdDo));
      }
      polDetiMap.put(dite, pol);
    }
  }

  /**
   * Name "F", street "S", number "1", postcode "P", city "C" and phone "T" give "F\nS 1\nP, C,
   * tel. T".
   */
  private void fillPotOZdanPrijmechPaticka(PotOZdanPrijmech potvrzeni, UctoProject project)
      throws WSDaoLocalizedException {
    Nastaveni nast = getNastaveni();
    String jmenoAdresa = (!WSValidationUtil.isBlank(nast.getNazFirmy()) ? nast.getNazFirmy() : "");
    if (!WSValidationUtil.isBlank(nast.getUliceNazev())) {
      jmenoAdresa += "\n" + nast.getUliceNazev() + " " + nast.getCisloPopisAOrient();
    }
    jmenoAdresa += "\n" + StringUtils.defaultString(nast.getPsc());
    if (!WSValidationUtil.isBlank(nast.getPsc())) {
      jmenoAdresa += ", ";
    }
    jmenoAdresa += StringUtils.defaultString(nast.getMesto());
    final String tel = UcetniVystupyHelper.getTelSubjekt(nast);
    final boolean hasTel = !WSValidationUtil.isBlank(tel);
    final StringBuilder jmenoAdresaSb = new StringBuilder(jmenoAdresa.length() + 20 + 4);
    jmenoAdresaSb.append(jmenoAdresa);
    if (!WSValidationUtil.isBlank(nast.getMesto()) && hasTel) {
      jmenoAdresaSb.append(", ");
    }
    if (hasTel) {
      jmenoAdresaSb.append("tel. ").append(tel);
    }
    potvrzeni.setJmenoAdresaPlatce(jmenoAdresaSb.toString());
    potvrzeni.setDic(nast.getDic());
    Uzivatel uziv = project.getUzivatel();
    String jmenoAPrijmeni = getNNString(uziv.getTitulJmenoPrijmeni());
    potvrzeni.setVyhotovil(jmenoAPrijmeni);
    potvrzeni.setTelefon(UcetniVystupyHelper.getTelUzivatel(project.getUzivatel(), nast));
    // DATUM
    potvrzeni.setDatum(Calendar.getInstance());
  }

  /**
   * Adds the month to the key's sorted set, creating the set on first use.
   */
  private void addSetValue(Map<String, SortedSet<Integer>> pojmVycet, String key, Integer value) {
    if (pojmVycet.containsKey(key)) {
      pojmVycet.get(key).add(value);
    } else {
      SortedSet<Integer> values = new TreeSet<>();
      values.add(value);
      pojmVycet.put(key, values);
    }
  }

  /**
   * Builds "name surname - birth number": "A", "B" and "C" give "A B - C", and an empty first name
   * gives "B - C".
   */
  private String getKey(OsobaBlizkaHlav osobaBlizka) {
    String key = osobaBlizka.getJmeno();
    if (!WSValidationUtil.isBlank(key)) {
      key += " ";
    }
    key += osobaBlizka.getPrijmeni();
    if (!WSValidationUtil.isBlank(key)) {
      key += " - ";
    }
    key += osobaBlizka.getRodCis();
    return key;
  }

  /**
   * Row labels of the annual calculation; getPopisRadkyDanVypocet reads them at index row - 1.
   */
  private static final String[] DAN_VYPOC_NAZVY_RADKU_2013 = {
      "1.  Úhrn příjmů od všech plátců",
      "2.  Úhrn povinného pojistného (§6 odst. 13 zákona)",
      "3.  Dílčí základ daně od všech plátců",
      "4.  hodnota darů",
      "5.  úroky z úvěru",
      "6.  příspěvky na penzijní připojištění",
      "7.  pojistné na soukromé životní pojištění",
      "8.  členské příspěvky člena odborové organizace",
      "9.  úhrady za zkoušky ověřující výsledky dalšího vzdělávání",
      "10. Nezdanitelné částky celkem",
      "11. Základ daně snížený o nezdanitelné částky",
      "12. Vypočtená daň",
      "13. Sleva na dani §35ba písm. a) na poplatníka",
      "14. Sleva na dani §35ba písm. b) na manželku",
      "15. Sleva na dani §35ba písm. c) na invaliditu prvního nebo druhého stupně",
      "16. Sleva na dani §35ba písm. d) na invaliditu třetího stupně",
      "17. Sleva na dani §35ba písm. e) poplatník je držitelem průkazu ZTP/P",
      "18. Sleva na dani §35ba písm. f) poplatník se soustavně připravuje na budoucí povolání",
      "19. Slevy na dani podle § 35ba zákona celkem",
      "20. Daň po slevě na dani podle § 35ba zákona",
      "21. Úhrn sražených záloh na daň (po slevě na dani)",
      "22. Přeplatek (+) / Nedoplatek (–)",
      "23. Daňové zvýhodnění - nárok celkem",
      "24. Daňové zvýhodnění - z toho sleva na dani",
      "25. Daňové zvýhodnění - daňový bonus",
      "26. Zúčtování záloh na daň po slevě - daň po slevě",
      "27. Zúčtování záloh na daň po slevě - rozdíl na dani po slevě",
      "28. Zúčtování měsíčních daňových bonusů - vyplacené měsíční daňové bonusy od všech plátců",
      "29. Zúčtování měsíčních daňových bonusů - rozdíl na daňovém bonusu",
      "30. Kompenzace vzniklých rozdílů na dani a na bonusu - Doplatek (+) / Nedoplatek (-)",
      "31. Doplatek ze zúčtování(z ř. 30) činí  a) přeplatek na dani po slevě",
      "31. Doplatek ze zúčtování(z ř. 30) činí  b) doplatek na daňovém bonusu"};


	// Line labels of the annual tax calculation form, one table per year.
	private static final String[] DAN_VYPOC_NAZVY_RADKU_2014 = {
        "1.  Úhrn příjmů od všech plátců s vyjímkou příjmů, u nichž je daň vypořádaná zvláštní sazbou daně",
        "2.  Úhrn povinného pojistného (§6 odst. 12 zákona)",
        "3.  Dílčí základ daně od všech plátců (ř. 1 + ř. 2)",
        "4.  hodnota bezúplatného plnění",
        "5.  úroky z úvěru (úvěrů)",
        "6.  příspěvky na penzijní připojištění, penzijní pojištění, doplňkové penzijní spoření",
        "7.  pojistné na soukromé životní pojištění", "8.  členské příspěvky člena odborové organizace",
        "9.  úhrady za zkoušky ověřující výsledky dalšího vzdělávání",
        "10. Nezdanitelné částky celkem",
        "11. Základ daně snížený o nezdanitelné částky (zaokrouhlený na celé stovky Kč dolů)",
        "12. Vypočtená daň", "13. písm. a) základní sleva na poplatníka",
        "14. písm. b) na manželku (na manžela)", "15. písm. c) základní sleva na invaliditu",
        "16. písm. d) rozšířená sleva na invaliditu", "17. písm. e) na držitele průkazu ZTP/P",
        "18. písm. f) na studenta", "18a. písm. g) za umístění dítěte",
        "19. Slevy na dani podle § 35ba zákona celkem",
        "20. Daň po slevě na dani podle § 35ba zákona (částka musí být >= 0)",
        "21. Úhrn skutečně sražených záloh na daň (po slevě na dani včetně solidárního zvýšení daně u zálohy) ",
        "22. Přeplatek (označ +) je-li ř. 21 > 20 / Nedoplatek (označ –) je-li ř. 21 < 20",
        "23. Daňové zvýhodnění - nárok celkem", "24. Daňové zvýhodnění - z toho sleva na dani",
        "25. Daňové zvýhodnění - daňový bonus (ř.23 - ř.24)",
        "26. Zúčtování záloh na daň po slevě - daň po slevě (ř.20 - ř.24)",
        "27. Zúčtování záloh na daň po slevě - rozdíl na dani po slevě (ř.21 - ř.26)",
        "28. Zúčtování měsíčních daňových bonusů - vyplacené měsíční daňové bonusy od všech plátců",
        "29. Zúčtování měsíčních daňových bonusů - rozdíl na daňovém bonusu (ř.25 - ř.28)",
        "30. Kompenzace vzniklých rozdílů na dani a na bonusu - Doplatek ze zúčtování (kladná částka) nedoplatek ze zúčtování (záporná částka) (ř.27 + ř.29)",
        "31. Doplatek ze zúčtování(z ř. 30) činí  a) přeplatek na dani po slevě",
        "31. Doplatek ze zúčtování(z ř. 30) činí  b) doplatek na daňovém bonusu"};

	/**
	 * 2021 keeps the older numbering with rows 2 and 3 unused.
	 */
	private static final String[] DAN_VYPOC_NAZVY_RADKU_2021 = {
		"1.  Úhrn příjmů od všech plátců s vyjímkou příjmů, u nichž je daň vypořádaná zvláštní sazbou daně",
		"2. (neobsazeno)",
		"3. (neobsazeno)",
		"4.  hodnota bezúplatného plnění",
		"5.  úroky z úvěru (úvěrů)",
		"6.  příspěvky na penzijní připojištění, penzijní pojištění, doplňkové penzijní spoření",
		"7.  pojistné na soukromé životní pojištění", "8.  členské příspěvky člena odborové organizace",
		"9.  úhrady za zkoušky ověřující výsledky dalšího vzdělávání",
		"10. Nezdanitelné částky celkem",
		"11. Základ daně snížený o nezdanitelné částky (zaokrouhlený na celé stovky Kč dolů)",
		"12. Vypočtená daň", "13. písm. a) základní sleva na poplatníka",
		"14. písm. b) na manželku (na manžela)", "15. písm. c) základní sleva na invaliditu",
		"16. písm. d) rozšířená sleva na invaliditu", "17. písm. e) na držitele průkazu ZTP/P",
		"18. písm. f) na studenta", "18a. písm. g) za umístění dítěte",
		"19. Slevy na dani podle § 35ba zákona celkem",
		"20. Daň po slevě na dani podle § 35ba zákona (částka musí být >= 0)",
		"21. Úhrn skutečně sražených záloh na daň (po slevě na dani včetně solidárního zvýšení daně u zálohy) ",
		"22. Přeplatek (označ +) je-li ř. 21 > 20 / Nedoplatek (označ –) je-li ř. 21 < 20",
		"23. Daňové zvýhodnění - nárok celkem", "24. Daňové zvýhodnění - z toho sleva na dani",
		"25. Daňové zvýhodnění - daňový bonus (ř.23 - ř.24)",
		"26. Zúčtování záloh na daň po slevě - daň po slevě (ř.20 - ř.24)",
		"27. Zúčtování záloh na daň po slevě - rozdíl na dani po slevě (ř.21 - ř.26)",
		"28. Zúčtování měsíčních daňových bonusů - vyplacené měsíční daňové bonusy od všech plátců",
		"29. Zúčtování měsíčních daňových bonusů - rozdíl na daňovém bonusu (ř.25 - ř.28)",
		"30. Kompenzace vzniklých rozdílů na dani a na bonusu - Doplatek ze zúčtování (kladná částka) nedoplatek ze zúčtování (záporná částka) (ř.27 + ř.29)",
		"31. Doplatek ze zúčtování(z ř. 30) činí  a) přeplatek na dani po slevě",
		"31. Doplatek ze zúčtování(z ř. 30) činí  b) doplatek na daňovém bonusu"};

	/**
	 * From 2022 the rows are renumbered.
	 */
	private static final String[] DAN_VYPOC_NAZVY_RADKU_2022 = {
			"1.  Úhrn příjmů od všech plátců s vyjímkou příjmů, u nichž je daň vypořádaná zvláštní sazbou daně",
			"2.  hodnota bezúplatného plnění",
			"3.  úroky z úvěru (úvěrů)",
			"4.  příspěvky na penzijní připojištění, penzijní pojištění, doplňkové penzijní spoření",
			"5.  pojistné na soukromé životní pojištění", "6.  členské příspěvky člena odborové organizace",
			"7.  úhrady za zkoušky ověřující výsledky dalšího vzdělávání",
			"8. Nezdanitelné částky celkem",
			"9. Základ daně snížený o nezdanitelné částky (zaokrouhlený na celé stovky Kč dolů)",
			"10. Vypočtená daň",
			"11. Sleva na dani podle § 35 odst. 4 zákona za zastavenou exekuci",
			"12. písm. a) základní sleva na poplatníka",
			"13. písm. b) na manželku (na manžela)",
			"14. písm. c) základní sleva na invaliditu",
			"15. písm. d) rozšířená sleva na invaliditu",
			"16. písm. e) na držitele průkazu ZTP/P",
			"17. písm. f) na studenta",
			"18. písm. g) za umístění dítěte",
			"19. Slevy na dani podle § 35 odst. 4 a § 35ba odst. 1 zákona celkem",
			"20. Daň po slevě na dani podle § 35ba zákona (částka musí být >= 0)",
			"21. Úhrn skutečně sražených záloh na daň (po slevách na dani) ",
			"22. Přeplatek (označ +) je-li ř. 21 > 20 / Nedoplatek (označ –) je-li ř. 21 < 20",
			"23. Daňové zvýhodnění - nárok celkem",
			"24. Daňové zvýhodnění - z toho sleva na dani",
			"25. Daňové zvýhodnění - daňový bonus (ř.23 - ř.24)",
			"26. Zúčtování záloh na daň po slevě - daň po slevě (ř.20 - ř.24)",
			"27. Zúčtování záloh na daň po slevě - rozdíl na dani po slevě (ř.21 - ř.26)",
			"28. Zúčtování měsíčních daňových bonusů - vyplacené měsíční daňové bonusy od všech plátců",
			"29. Zúčtování měsíčních daňových bonusů - rozdíl na daňovém bonusu (ř.25 - ř.28)",
			"30. Kompenzace vzniklých rozdílů na dani a na bonusu - Doplatek ze zúčtování (kladná částka) nedoplatek ze zúčtování (záporná částka) (ř.27 + ř.29)",
			"31. Doplatek ze zúčtování(z ř. 30) činí  a) přeplatek na dani po slevě",
			"31. Doplatek ze zúčtování(z ř. 30) činí  b) doplatek na daňovém bonusu" };

	/**
	 * radka is 1-based; a row past the end of the year's table throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getPopisRadkyDanVypocet(int radka, int rok) {
		if (rok <= 2013) { 
			return DAN_VYPOC_NAZVY_RADKU_2013[radka - 1];
		} else if (rok <= 2020) { 
			return DAN_VYPOC_NAZVY_RADKU_2014[radka - 1];
		} else if (rok == 2021) {
			return DAN_VYPOC_NAZVY_RADKU_2021[radka - 1];
		} else if (rok <= 2023) { 
			return DAN_VYPOC_NAZVY_RADKU_2022[radka - 1];
		} else { // rok >= 2024
			return DAN_VYPOC_NAZVY_RADKU_2024[radka - 1];
		}
	}

	/**
	 * Returns numbers of the rows which are filled from wage items in the given year.
	 *
	 * @param rok Year
	 * @return Set of row numbers.
	 */
	public Set<Integer> getCislaVstupuProDanVypocet(int rok) {
		// Row numbers filled from components in the year's table; a row listed twice, like row 2,
		// appears once in the set.
		Set<Integer> vysl = new HashSet<>();
		Object[][] danVypoc;
		if (rok <= 2013) { 
			danVypoc = DAN_VYPOC_2013;
		} else if (rok <= 2020) { 
			danVypoc = DAN_VYPOC_2014;
		} else if (rok == 2021) {
			danVypoc = DAN_VYPOC_2021;
		} else if (rok <= 2023) { 
			danVypoc = DAN_VYPOC_2022;
		} else { // rok >= 2024
			danVypoc = DAN_VYPOC_2024;
		}
		for (Object[] objects : danVypoc) {
			vysl.add((Integer) objects[0]);
		}
		return vysl;
	}

	/**
	 * Maximal amounts of rows by year.
	 *  <li> first item is line number
	 *  <li> other items are pairs of a year from which the limit applies
	 *  and the limit itself (null means no limit)
	 */
	private static final Integer DAN_VYPOC_LIMITY[][] = { 
		{ 12, 2022, MzdyConstants.SLEVA_POPLATNIK_2022.intValue(), 2024, null },
		{ 13, 2010, 24840, 2011, 23640, 2012, 24840, 2021, 27840, 2022, 49680, 2024, null },
		{ 14, 2010, 24840, 2022, 2520, 2024, null },
		{ 15, 2010, 2520, 2022, 5040, 2024, MzdyConstants.SLEVA_POPLATNIK_2022.intValue() },
		{ 16, 2010, 5040, 2022, 16140, 2024, 49680 },
		{ 17, 2010, 16140, 2022, 4020, 2024, 2520 },
		{ 18, 2010, 4020, 2022, null, 2024, 5040 },
		{ 19, 2010, null, 2024, 16140 }
	};

	
	
	/**
	 * Returns max. amounts in line with given number depending on the year.
	 *
	 * @param rok
	 * @return Map with key number for row and maximal value that can be
	 * inserted to that row.
	 */
	public Map<Integer, Double> getDanVypocetMaximaRadek(int rok) {
		// For each row the year/value pairs are scanned while their year is not after rok, and the
		// last value reached wins; a null value leaves the row out. Row 13 in 2023 passes 2010,
		// 2011, 2012, 2021 and 2022 and gets 49680; in 2024 it gets null and has no limit.
		Map<Integer, Double> out = new HashMap<>();

		for (Integer[] limits : DAN_VYPOC_LIMITY) {
			Integer hodnota = limits[1];
			if (limits.length > 2) {
				// are limits in range?
				for (int i = 1; i < limits.length; i += 2) {
					if (limits[i] <= rok) {
						hodnota = limits[i + 1];
					} else {
						break;
					}
				}
			}

			if (hodnota != null) {
				out.put(limits[0], hodnota.doubleValue());
			}
		}
		return out;
	}

	
	/**
	 * Sums rounded up values of a field in wage items with the given code.
	 *
	 * @param slozky List of wages items.
	 * @param uuid Code of MzdSloz.
	 * @param pole Field to be summed up (attribute name).
	 * @param jenMesice If not null, then sum up only for specified months.
	 * @return Sum of the rounded up values.
	 */
	private double sumujProDanVypocet(List<MzdSloz> slozky, String uuid, String pole,
			Set<Integer> jenMesice) {
		// Each value is rounded up before adding; jenMesice null sums all months.
		double suma = 0.0;
		for (MzdSloz slozka: slozky) {
			if (uuid.equals(slozka.getCisMzdSloz().getUuid())
					&& (jenMesice == null || jenMesice.contains(slozka.getMesic()))) { 
				suma += WSMath.roundUp(slozka.getDouble(pole));
			}
		}
		return suma;
	}

	/**
	 * Line names for tax calculations
	 */
		private static final String[] DAN_VYPOC_NAZVY_RADKU_2024 = {
				"1.  Úhrn příjmů od všech plátců s výjimkou příjmů, u nichž je daň vypořádaná zvláštní sazbou daně",
				"2.  hodnota bezúplatného plnění", "3.  úroky z úvěru (úvěrů)",
				"4.  Příspěvky zaplacené poplatníkem na daňově podporované",
				"5.  penzijní připojištění se státním příspěvkem", "6.  doplňkové penzijní spoření",
				"7.  penzijní pojištění u instituce penzijního pojištění", "8.  soukromé životní pojištění",
				"9.  dlouhodobý investiční produkt", "9.  pojištění dlouhodobé péče", "11. Nezdanitelné částky celkem",
				"12. Základ daně snížený o nezdanitelné částky (zaokrouhlený na celé stovky Kč dolů)", "13. Vypočtená daň",
				"14. Sleva na dani podle § 35 odst. 4 zákona za zastavenou exekuci", "15. písm. a) základní sleva na poplatníka",
				"16. písm. b) na manžela", "17. písm. c) základní sleva na invaliditu",
				"18. písm. d) rozšířená sleva na invaliditu", "19. písm. e) na držitele průkazu ZTP/P",
				"20. Slevy na dani podle § 35 odst. 4 a § 35ba odst. 1 zákona celkem",
				"21. Daň po slevách na dani (částka musí být >= 0)", "22. Úhrn skutečně sražených záloh na daň (po slevách na dani) ",
				"23. Přeplatek (označ +) je-li ř. 22 > 21 / Nedoplatek (označ –) je-li ř. 22 < 21",
				"24. Daňové zvýhodnění - nárok celkem", "25. Daňové zvýhodnění - z toho sleva na dani",
				"26. Daňové zvýhodnění - daňový bonus (ř.24 - ř.25)",
				"27. Zúčtování záloh na daň po slevě - daň po slevě (ř.21 - ř.25)",
				"28. Zúčtování záloh na daň po slevě - rozdíl na dani po slevě (ř.22 - ř.27)",
				"29. Zúčtování měsíčních daňových bonusů - vyplacené měsíční daňové bonusy od všech plátců",
				"30. Zúčtování měsíčních daňových bonusů - rozdíl na daňovém bonusu (ř.26 - ř.29)",
				"31. Kompenzace vzniklých rozdílů na dani a na bonusu - Doplatek ze zúčtování (kladná částka) nedoplatek ze zúčtování (záporná částka) (ř.28 + ř.30)",
				"32. Doplatek ze zúčtování(z ř. 31) činí  a) přeplatek na dani po slevě",
				"33. Doplatek ze zúčtování(z ř. 31) činí  b) doplatek na daňovém bonusu" }; 

	/**
	 * Sums up values specified by combination of wage item and field within it.
	 */
	private static final Object[][] DAN_VYPOC_2013 = {
		{ 1, null, "castMzd" },// computed from rows 3 and 2
		{ 2, "ZDRAV.POJ.FIRMA", "castMzd" }, { 2, "SOC.POJ.FIRMA", "castMzd" },
		{ 3, "ZAKLAD DANE - SHM", "zaklMzd" }, { 13, "SLEVA NA POPLATNIKA", "castMzd" },
		{ 15, "SLEVA IN.DUCH. 1.2.", "castMzd" }, { 16, "SLEVA IN.DUCH.3.", "castMzd" },
		{ 17, "SLEVA ZTP/P", "castMzd" }, { 18, "SLEVA STUDENT", "castMzd" }, { 21, "ZALOHA NA DAN", "castMzd" },
		{ 23, "DAN.ZVYHOD.DETI", "castMzd" },
		{ 28, "BONUS", "castMzd" } };

	/**
	 * Entries are row, component uuid and field; a null uuid marks a row computed later, and
	 * addHodnota adds repeated rows together, so row 2 is health plus social insurance.
	 */
	private static final Object[][] DAN_VYPOC_2014 = {
		{ 1, null, "castMzd" }, // computed from rows 3 and 2
		{ 2, "ZDRAV.POJ.FIRMA", "castMzd" }, { 2, "SOC.POJ.FIRMA", "castMzd" },
		{ 3, "ZAKLAD DANE - SHM", "zaklMzd" }, { 13, "SLEVA NA POPLATNIKA", "castMzd" },
		{ 15, "SLEVA IN.DUCH. 1.2.", "castMzd" }, { 16, "SLEVA IN.DUCH.3.", "castMzd" },
		{ 17, "SLEVA ZTP/P", "castMzd" }, { 18, "SLEVA STUDENT", "castMzd" }, { 22, "ZALOHA NA DAN", "castMzd" },
		{ 24, "DAN.ZVYHOD.DETI", "castMzd" }, 
		{ 29, "BONUS", "castMzd" } };

	/**
	 * From 2016 the child relief row is not read from components.
	 */
	private static final Object[][] DAN_VYPOC_2016 = {
		{ 1, null, "castMzd" }, // computed from rows 3 and 2
		{ 2, "ZDRAV.POJ.FIRMA", "castMzd" }, { 2, "SOC.POJ.FIRMA", "castMzd" },
		{ 3, "ZAKLAD DANE - SHM", "zaklMzd" }, { 13, "SLEVA NA POPLATNIKA", "castMzd" },
		{ 15, "SLEVA IN.DUCH. 1.2.", "castMzd" }, { 16, "SLEVA IN.DUCH.3.", "castMzd" },
		{ 17, "SLEVA ZTP/P", "castMzd" }, { 18, "SLEVA STUDENT", "castMzd" }, { 22, "ZALOHA NA DAN", "castMzd" },
		// from 2016 the child relief row is computed in setSlevaDetiOd2016
		{ 29, "BONUS", "castMzd" } };

	
	/**
	 * 2020 reads social insurance from doubleX.
	 */
	private static final Object[][] DAN_VYPOC_2020 = {
		{ 1, null, "castMzd" }, // computed from rows 3 and 2
		{ 2, "ZDRAV.POJ.FIRMA", "castMzd" }, { 2, "SOC.POJ.FIRMA", "doubleX" },
		{ 3, "ZAKLAD DANE - SHM", "zaklMzd" }, { 13, "SLEVA NA POPLATNIKA", "castMzd" },
		{ 15, "SLEVA IN.DUCH. 1.2.", "castMzd" }, { 16, "SLEVA IN.DUCH.3.", "castMzd" },
		{ 17, "SLEVA ZTP/P", "castMzd" }, { 18, "SLEVA STUDENT", "castMzd" }, { 22, "ZALOHA NA DAN", "castMzd" },
		// from 2016 the child relief row is computed in setSlevaDetiOd2016
		{ 29, "BONUS", "castMzd" } };


	/**
	 * From 2021 row 1 is read from the unrounded tax base and rows 2 and 3 are not read.
	 */
	private static final Object[][] DAN_VYPOC_2021 = {
		{ 1, "ZAKLAD_DANE_NEZAOKR.", "zaklMzd" },
		{ 13, "SLEVA NA POPLATNIKA", "castMzd" },
		{ 15, "SLEVA IN.DUCH. 1.2.", "castMzd" }, { 16, "SLEVA IN.DUCH.3.", "castMzd" },
		{ 17, "SLEVA ZTP/P", "castMzd" }, { 18, "SLEVA STUDENT", "castMzd" }, { 22, "ZALOHA NA DAN", "castMzd" },
		{ 24, "DAN.ZVYHOD.DETI", "castMzd" }, { 29, "BONUS", "castMzd" } };

	
	private static final Object[][] DAN_VYPOC_2022 = {
		{ 1, "ZAKLAD_DANE_NEZAOKR.", "zaklMzd" },
		{ 12, "SLEVA NA POPLATNIKA", "castMzd" },
		{ 14, "SLEVA IN.DUCH. 1.2.", "castMzd" }, { 15, "SLEVA IN.DUCH.3.", "castMzd" },
		{ 16, "SLEVA ZTP/P", "castMzd" }, { 17, "SLEVA STUDENT", "castMzd" }, { 21, "ZALOHA NA DAN", "castMzd" },
		{ 23, "DAN.ZVYHOD.DETI", "castMzd" }, { 28, "BONUS", "castMzd" } };

		
	private static final Object[][] DAN_VYPOC_2024 = {
			{ 1, "ZAKLAD_DANE_NEZAOKR.", "zaklMzd" },
			{ 15, "SLEVA NA POPLATNIKA", "castMzd" },
			{ 17, "SLEVA IN.DUCH. 1.2.", "castMzd" }, { 18, "SLEVA IN.DUCH.3.", "castMzd" },
			{ 19, "SLEVA ZTP/P", "castMzd" },  { 22, "ZALOHA NA DAN", "castMzd" },
			{ 24, "DAN.ZVYHOD.DETI", "castMzd" }, { 29, "BONUS", "castMzd" } };

		
	/**
	 * @param osoba Person to be processed.
	 * @param rok Year
	 * @return DanVypocet, an object containing numbers described in the
	 * documentation for annual tax declaration.
	 * @throws WSDaoException During searching wage items.
	 */
	public DanVypocet readDataDanVypocet(OsobaHlav osoba, int rok)
			throws WSDaoException {
		// Reads the year's components of the person for the codes of the year's table and sums
		// each row. Up to 2020 row 1 is then row 3 minus row 2, and from 2016 the child relief row
		// is computed separately.
		Object[][] danVypoc;
		if (rok <= 2013) { 
			danVypoc = DAN_VYPOC_2013;
		} else if (rok <= 2015) { 
			danVypoc = DAN_VYPOC_2014;
		} else if (rok <= 2019) { 
			danVypoc = DAN_VYPOC_2016;
		} else if (rok <= 2020) {
			danVypoc = DAN_VYPOC_2020;
		} else if (rok == 2021) {
			danVypoc = DAN_VYPOC_2021;
		} else if (rok <= 2023) { 
			danVypoc = DAN_VYPOC_2022;
		} else {  // rok >= 2024
			danVypoc = DAN_VYPOC_2024;
		}
		// Retrieve monthly tax data.
		List<String> uuids = new ArrayList<String>();
		for (Object[] objects : danVypoc) {
			if (objects[1] != null) {
				uuids.add((String) objects[1]);
			}
		}
		CisMzdSlozBLImpl cisSlozBL = (CisMzdSlozBLImpl) bl.getVoBL(MzdyFormConstants.CIS_MZD_SLOZ_ID);
		List<CisMzdSloz> cisel = cisSlozBL.readTO(WSFilters.in("uuid", uuids), false);
		WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[] { WSFilters.eq("rok", Integer.valueOf(rok)),
				WSFilters.eq("osoba", osoba), WSFilters.in("cisMzdSloz", cisel) });
		MzdSlozBLImpl slozBL = (MzdSlozBLImpl) bl.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
		List<MzdSloz> slozky = slozBL.readTO(filter, false);
		Set<Integer> mesiceNenulove = new TreeSet<Integer>();
		String zakladDaneKod = rok <= 2020 ? "ZAKLAD DANE - SHM" : "ZAKLAD_DANE_NEZAOKR.";
		Predicate<MzdSloz> isZakladDane = s -> zakladDaneKod.equals(s.getCisMzdSloz().getUuid());
		for (MzdSloz sloz : slozky) {
			if (isZakladDane.test(sloz) && sloz.getZaklMzd() > 0D) {
				mesiceNenulove.add(sloz.getMesic());
			}
		}
		DanVypocet data = new DanVypocet(rok);
		for (Object[] objects : danVypoc) {
			if (objects[1] != null) {
				// Rows up to 3 sum only months with a positive tax base; later rows sum all
				// months.
				Set<Integer> jenMesice = (int) objects[0] > 3 ? null : mesiceNenulove;
				double castka = sumujProDanVypocet(slozky, (String) objects[1], (String) objects[2], jenMesice);
				data.addHodnota((Integer) objects[0], castka);
			}
		}
		if (rok <= 2020) {
			data.setHodnota(1, data.getHodnota(3) - data.getHodnota(2));
		}
		setSlevaDetiOd2016(data, osoba, rok);
		return data;
	}

	private void setSlevaDetiOd2016(DanVypocet data, OsobaHlav osoba, int rok) throws WSDaoLocalizedException {
		if (rok < 2016) {
			return;
		}
		// Child relief sits in row 23 for 2022 and 2023 and in row 24 otherwise.
		int radekSlevaDeti = (rok > 2021 && rok < 2024) ? 23 : 24;

		OsobaBLImpl osobaBL = (OsobaBLImpl) bl.getVoBL(UctoFormConstants.PER_OSOBA_ID);
		PracPomHlavBLImpl pracPomBL = (PracPomHlavBLImpl) bl.getVoBL(MzdyFormConstants.PER_PRAC_POM_HLAV_ID);
		WSFilters.WSFilter filter = WSFilters.eq("osobaHlav", osoba);
		WSOrder orders = WSOrder.asc("platiOd");
		List<Osoba> nastOsoby = null;
		IOrder[] oldOrders = osobaBL.getOrder();
		List<PracPomHlav> pracPomy = null;
		try {
			// Load all informations about person from the start to make evaluation easier.
			osobaBL.setOrder(new IOrder[] { orders });
			nastOsoby = osobaBL.readTO(filter);
			pracPomy = pracPomBL.readTO(WSFilters.eq("osoba", osoba));
			Map<String, SortedSet<Integer>> deti1 = new HashMap<String, SortedSet<Integer>>();
			Map<String, SortedSet<Integer>> deti2 = new HashMap<String, SortedSet<Integer>>();
			Map<String, SortedSet<Integer>> deti = new HashMap<String, SortedSet<Integer>>();
			Map<String, OsobaBlizkaHlav> detiMap = new HashMap<String, OsobaBlizkaHlav>();
			nactiDetiOd2015(deti1, deti2, deti, detiMap, nastOsoby, pracPomy, rok);

			BigDecimal sleva = new BigDecimal(0);
			sleva = sleva.add(vypoctiSlevu(detiMap, deti1, true, false, rok));
			sleva = sleva.add(vypoctiSlevu(detiMap, deti2, false, true, rok));
			sleva = sleva.add(vypoctiSlevu(detiMap, deti, false, false, rok));

			data.setHodnota(radekSlevaDeti, sleva.doubleValue());

			// A non-zero child relief clears the preceding row.
			if (WSMath.isNotZero(sleva)) {
				data.setHodnota(radekSlevaDeti - 1, 0.0);
			}
		} catch (WSDaoException exc) {
			LOG.error("Could not load informations about person.", exc);
			String errMsg = bl.getMessage("mzdyVystupNelzeNacistNastOsobDB","Nepodařilo se načíst historii nastavení osoby.");
			throw new WSDaoLocalizedException(errMsg, exc);
		} finally {
			osobaBL.setOrder(oldOrders);
		}
	}

  /**
   * Per child: the year's amount for its role times its months, plus the same amount again for
   * each month with ZTP; a first child for two months with ZTP in one of them gives 3 times the
   * first-child amount. Before 2016 it returns null.
   */
  private BigDecimal vypoctiSlevu(Map<String, OsobaBlizkaHlav> detiMap, Map<String, SortedSet<Integer>> deti, boolean isPrvni, boolean isDruhe, int rok)
    throws WSDaoException
  {
    if (rok < 2016) {
      return null;
    }

    BigDecimal slevaPrvni = null;
    BigDecimal slevaDruhe = null;
    BigDecimal slevaDalsi = null;

    if (rok == 2016) {
      slevaPrvni = MzdyConstants.SLEVA_PRVNI_DITE_2016;
      slevaDruhe = MzdyConstants.SLEVA_DRUHE_DITE_2016;
      slevaDalsi = MzdyConstants.SLEVA_DALSI_DITE_2016;
    } else if (rok == 2017) {
      slevaPrvni = MzdyConstants.SLEVA_PRVNI_DITE_2017;
      slevaDruhe = MzdyConstants.SLEVA_DRUHE_DITE_2017;
      slevaDalsi = MzdyConstants.SLEVA_DALSI_DITE_2017;
    } else if (rok <= 2020) {
      slevaPrvni = MzdyConstants.SLEVA_PRVNI_DITE_2018;
      slevaDruhe = MzdyConstants.SLEVA_DRUHE_DITE_2018;
      slevaDalsi = MzdyConstants.SLEVA_DALSI_DITE_2018;
    }
    else {
      slevaPrvni = MzdyConstants.SLEVA_PRVNI_DITE_2022;
      slevaDruhe = MzdyConstants.SLEVA_DRUHE_DITE_2022;
      slevaDalsi = MzdyConstants.SLEVA_DALSI_DITE_2022;
    }

    BigDecimal slevaCelkem = new BigDecimal(0);
    for (String dite : deti.keySet()) {
      OsobaBlizkaHlav d = detiMap.get(dite);
      if (isPrvni)
      {
        slevaCelkem = slevaCelkem.add(slevaPrvni.multiply(new BigDecimal(deti.get(dite).size())));
      } else if (isDruhe)
      {
        slevaCelkem = slevaCelkem.add(slevaDruhe.multiply(new BigDecimal(deti.get(dite).size())));
      } else {
        slevaCelkem = slevaCelkem.add(slevaDalsi.multiply(new BigDecimal(deti.get(dite).size())));
      }

      if (isZtpTentoRok(d, rok)) {
        for (Integer mesic : deti.get(dite)) {
          if (isZtpTentoMesic(d, rok, mesic - 1)) {
            if (isPrvni)
              slevaCelkem = slevaCelkem.add(slevaPrvni);
            else if (isDruhe)
              slevaCelkem = slevaCelkem.add(slevaDruhe);
            else {
              slevaCelkem = slevaCelkem.add(slevaDalsi);
            }
          }
        }

      }

    }

    return slevaCelkem;
  }

  /**
   * 2021 and earlier, 2022 to 2023, and 2024 on have different row layouts.
   */
  public void sumujDanVypocetOut(DanVypocet data)
  {
    if (data.getRok() <= 2021) {
      sumujDanVypocet(data);
    }
    else if (data.getRok() <= 2023) {
      sumujDanVypocet22(data);
    }
    else
      sumujDanVypocet24(data);
  }

  /**
   * Derives the computed rows of the layouts up to 2021. Row 11 is rounded down to hundreds:
   * 123456 - 10000 = 113456 gives 113400.
   */
  private void sumujDanVypocet(DanVypocet data)
  {
    if (data.getRok() <= 2020) {
      data.setHodnota(3, data.getHodnota(1) + data.getHodnota(2));
    }

    double suma = 0.0D;
    for (int i = 4; i <= 9; i++) {
      suma += data.getHodnota(i);
    }
    data.setHodnota(10, suma);

    int iDanZakl = data.getRok() <= 2020 ? 3 : 1;
    double pole11 = WSMath.roundDown(data.getHodnota(iDanZakl) - suma, -2);
    data.setHodnota(11, pole11);

    double dan = vypoctiDan(data.getHodnota(11), 0.0D, data.getRok(), null, true);
    data.setHodnota(12, dan);

    suma = 0.0D;
    for (int i = 13; i <= 18; i++) {
      suma += data.getHodnota(i);
    }
    // Up to 2013 the relief total is row 19 and later rows sit one position lower than in the 2014
    // layout.
    if (data.getRok() <= 2013) {
      data.setHodnota(19, suma);
      data.setHodnota(20, Math.max(0.0D, data.getHodnota(12) - data.getHodnota(19)));
      data.setHodnota(22, data.getHodnota(21) - data.getHodnota(20));
      double r24 = Math.max(Math.min(data.getHodnota(20), data.getHodnota(23)), 0.0D);
      data.setHodnota(24, r24);
      double r25 = 0.0D;
      if (data.getHodnota(3) >= 48000.0D) {
        r25 = Math.min(52200.0D, data.getHodnota(23) - data.getHodnota(24));
      }
      data.setHodnota(25, r25);
      data.setHodnota(26, data.getHodnota(20) - data.getHodnota(24));
      data.setHodnota(27, data.getHodnota(21) - data.getHodnota(26));
      data.setHodnota(29, data.getHodnota(25) - data.getHodnota(28));
      data.setHodnota(30, data.getHodnota(27) + data.getHodnota(29));
      data.setHodnota(31, data.getHodnota(27));
      data.setHodnota(32, data.getHodnota(29));
    } else {
      suma += data.getHodnota(19);
      data.setHodnota(20, suma);
      data.setHodnota(21, Math.max(0.0D, data.getHodnota(12) - data.getHodnota(20)));
      // A non-zero child claim in row 24 forces row 23 to 0.
      if (WSMath.isNotZero(WSMath.bd(data.getHodnota(24))))
        data.setHodnota(23, 0.0D);
      else {
        data.setHodnota(23, data.getHodnota(22) - data.getHodnota(21));
      }
      double r25 = Math.max(Math.min(data.getHodnota(21), data.getHodnota(24)), 0.0D);
      data.setHodnota(25, r25);
      // Up to 2020 the bonus is capped at 60300.
      double r26;
      if (data.getRok() <= 2020)
        r26 = Math.min(60300.0D, data.getHodnota(24) - data.getHodnota(25));
      else {
        r26 = data.getHodnota(24) - data.getHodnota(25);
      }
      data.setHodnota(26, r26);

      data.setHodnota(27, data.getHodnota(21) - data.getHodnota(25));

      data.setHodnota(28, data.getHodnota(22) - data.getHodnota(27));

      data.setHodnota(30, data.getHodnota(26) - data.getHodnota(29));
      data.setHodnota(31, data.getHodnota(28) + data.getHodnota(30));
      data.setHodnota(32, data.getHodnota(28));
      data.setHodnota(33, data.getHodnota(30));
    }
  }

  /**
   * Rows for 2022 and 2023: non-taxable amounts in rows 2 to 7, base row 9, tax row 10, reliefs in
   * rows 11 to 18.
   */
  private void sumujDanVypocet22(DanVypocet data) {
    double suma = 0.0D;
    for (int i = 2; i <= 7; i++) {
      suma += data.getHodnota(i);
    }
    data.setHodnota(8, suma);

    double pole11 = WSMath.roundDown(data.getHodnota(1) - suma, -2);
    data.setHodnota(9, pole11);

    double dan = vypoctiDan(data.getHodnota(9), 0.0D, data.getRok(), null, true);
    data.setHodnota(10, dan);

    suma = 0.0D;
    suma += data.getHodnota(11);
    for (int i = 12; i <= 18; i++) {
      suma += data.getHodnota(i);
    }

    data.setHodnota(19, suma);
    data.setHodnota(20, Math.max(0.0D, data.getHodnota(10) - data.getHodnota(19)));
    if (WSMath.isNotZero(WSMath.bd(data.getHodnota(23))))
      data.setHodnota(22, 0.0D);
    else {
      data.setHodnota(22, data.getHodnota(21) - data.getHodnota(20));
    }

    double r24 = Math.max(Math.min(data.getHodnota(20), data.getHodnota(23)), 0.0D);
    data.setHodnota(24, r24);

    double r25 = data.getHodnota(23) - data.getHodnota(24);
    data.setHodnota(25, r25);

    data.setHodnota(26, data.getHodnota(20) - data.getHodnota(24));

    data.setHodnota(27, data.getHodnota(21) - data.getHodnota(26));

    // The bonus needs row 1 of at least six times the monthly minimum wage; below that row 29 is
    // 0.
    BigDecimal polovinaMinRocniMzdy = MzdyConstants.getMinMesMzda(data.getRok()).multiply(new BigDecimal(6));
    boolean meneNezPolovinaRocniMinMzdy = WSMath.lt(WSMath.bd(data.getHodnota(1)), polovinaMinRocniMzdy);

    double r29 = meneNezPolovinaRocniMinMzdy ? 0.0D : data.getHodnota(25) - data.getHodnota(28);
    data.setHodnota(29, r29);

    data.setHodnota(30, data.getHodnota(27) + data.getHodnota(29));
    data.setHodnota(31, data.getHodnota(27));
    data.setHodnota(32, data.getHodnota(29));
  }

  /**
   * Same derivation for the 2024 layout, with rows shifted against the 2022 layout.
   */
  private void sumujDanVypocet24(DanVypocet data)
  {
    double suma = 0.0D;
    for (int i = 2; i <= 10; i++) {
      suma += data.getHodnota(i);
    }
    data.setHodnota(11, suma);

    double pole12 = WSMath.roundDown(data.getHodnota(1) - suma, -2);
    data.setHodnota(12, pole12);

    double dan = vypoctiDan(data.getHodnota(12), 0.0D, data.getRok(), null, true);
    data.setHodnota(13, dan);

    suma = 0.0D;
    suma += data.getHodnota(14);
    for (int i = 15; i <= 19; i++) {
      suma += data.getHodnota(i);
    }

    data.setHodnota(20, suma);
    data.setHodnota(21, Math.max(0.0D, data.getHodnota(13) - data.getHodnota(20)));
    if (WSMath.isNotZero(WSMath.bd(data.getHodnota(24))))
      data.setHodnota(23, 0.0D);
    else {
      data.setHodnota(23, data.getHodnota(22) - data.getHodnota(21));
    }

    double r25 = Math.max(Math.min(data.getHodnota(21), data.getHodnota(24)), 0.0D);
    data.setHodnota(25, r25);

    double r26 = data.getHodnota(24) - data.getHodnota(25);
    data.setHodnota(26, r26);

    data.setHodnota(27, data.getHodnota(21) - data.getHodnota(25));

    data.setHodnota(28, data.getHodnota(22) - data.getHodnota(27));

    BigDecimal polovinaMinRocniMzdy = MzdyConstants.getMinMesMzda(data.getRok()).multiply(new BigDecimal(6));
    boolean meneNezPolovinaRocniMinMzdy = WSMath.lt(WSMath.bd(data.getHodnota(1)), polovinaMinRocniMzdy);

    double r30 = meneNezPolovinaRocniMinMzdy ? 0.0D : data.getHodnota(26) - data.getHodnota(29);
    data.setHodnota(30, r30);

    data.setHodnota(31, data.getHodnota(28) + data.getHodnota(30));
    data.setHodnota(32, data.getHodnota(28));
    data.setHodnota(33, data.getHodnota(30));
  }

  /**
   * Rows of target field, component uuid and source field for the advance-tax summary.
   */
  private static final String[][] VYUC_ZAL = { { "dan", "ZALOHA NA DAN", "castMzd" }, { "bonus", "BONUS", "castMzd" }, { "vyuctovaniPredchoziho", "PRE(NEDO)PLATEK DANE", "castMzd" }, { "vyuctovaniBonusu", "DOPLATEK_BONUSU", "castMzd" }, { "opravaDane", "OPRAVA DANE", "castMzd" }, { "opravaBonusu", "OPRAVA BONUSU", "castMzd" } };

  private static final String[][] VYUC_SRA = { { "dan", "SRAZKOVA DAN", "castMzd" }, { "opravaDane", "OPRAVA SRAZ.DANE", "castMzd" } };

  /**
   * Returns twelve monthly rows of tax sums; the advance tax uses the year's components, the
   * withholding tax December of the previous year to November. Employees are counted only for the
   * first mapping's component and only when a relationship was active at the month's end.
   */
  public List<PodkladyFinInfo> readDataForPodkladyVucDane(int rok, boolean zalohova) throws WSDaoException {
    String[][] mapovani = zalohova ? VYUC_ZAL : VYUC_SRA;
    Map<String, String> cile = new HashMap<>();
    Map<String, String> zdroje = new HashMap<>();
    for (String[] strings : mapovani) {
      cile.put(strings[1], strings[0]);
      zdroje.put(strings[1], strings[2]);
    }

    CisMzdSlozBLImpl cisSlozBL = (CisMzdSlozBLImpl)this.bl.getVoBL(MzdyFormConstants.CIS_MZD_SLOZ_ID);
    List<CisMzdSloz> cisSloz = cisSlozBL.readTO(WSFilters.in("uuid", cile.keySet()), false);

    // withholding tax: December of the previous year up to November of this year
    WSFilters.WSFilter obdobiFilter = zalohova ? WSFilters.eq("rok", Integer.valueOf(rok)) : WSFilters.or(new WSFilters.WSFilter[] { WSFilters.and(new WSFilters.WSFilter[] { WSFilters.eq("rok", Integer.valueOf(rok - 1)), WSFilters.eq("mesic", Integer.valueOf(12)) }), WSFilters.and(new WSFilters.WSFilter[] { WSFilters.eq("rok", Integer.valueOf(rok)), WSFilters.le("mesic", Integer.valueOf(11)) }) });

    // a company without the units of this tax has none of their components
    List<MzdSloz> slozky = new ArrayList<>();
    // Without codebook entries the component list stays empty and twelve empty rows are returned.
    if (!cisSloz.isEmpty()) {
      WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[] { WSFilters.in("cisMzdSloz", cisSloz), obdobiFilter });
      slozky = this.bl.readTO(filter, false);
    }

    List<PodkladyFinInfo> infa = new ArrayList<>();
    for (int i = 0; i < 12; i++) {
      PodkladyFinInfo info = new PodkladyFinInfo();
      info.setMesic(i + 1);
      infa.add(info);
    }

    Set<OsobaHlav> osoby = new HashSet<>();
    for (MzdSloz sloz : slozky) {
      osoby.add(sloz.getOsoba());
    }
    if (osoby.isEmpty()) {
      return infa;
    }

    PracPomHlavBLImpl pphBL = (PracPomHlavBLImpl)this.bl.getVoBL(MzdyFormConstants.PER_PRAC_POM_HLAV_ID);
    List<PracPomHlav> pphs = pphBL.readTO(WSFilters.in("osoba", osoby), false);

    Set[] mesiceOsoby = new Set[12];
    for (int i = 0; i < 12; i++) {
      // Relationship activity is checked at the end of each month of year rok.
      Calendar endMes = WSCalendarUtil.getEndOfThisMonth(new GregorianCalendar(rok, i, 1));
      Set<OsobaHlav> osobyMes = new HashSet<>();
      mesiceOsoby[i] = osobyMes;
      for (PracPomHlav pph : pphs) {
        Calendar pocPom = pph.getZacatek() != null ? pph.getZacatek() : pph.getAktivniOd();
        if (pocPom.after(endMes)) {
          continue;
        }
        if ((pph.getKonecPomeru() == null) || (WSCalendarUtil.isAfterOrSameDay(endMes, pph.getKonecPomeru()))) {
          osobyMes.add(pph.getOsoba());
        }
      }
    }

    for (MzdSloz sloz : slozky) {
      // Withholding months shift by one: December of the previous year goes to index 0, January to
      // 1 and November to 11.
      int mesicIndex = zalohova ? sloz.getMesic().intValue() - 1 : sloz.getMesic().intValue() % 12;
      String uuid = sloz.getCisMzdSloz().getUuid();
      String poleOut = cile.get(uuid);
      String poleIn = zdroje.get(uuid);

      PodkladyFinInfo info = infa.get(mesicIndex);
      info.setValue(poleOut, info.getDouble(poleOut) + sloz.getDouble(poleIn));

      if ((mapovani[0][1].equals(uuid)) && 
        (mesiceOsoby[mesicIndex].contains(sloz.getOsoba()))) {
        info.setPocetZamestnancu(info.getPocetZamestnancu() + 1);
      }
    }

    return infa;
  }

  /**
   * The type checks compare the exact type code; isPracPomTyp returns false when the type is
   * missing.
   */
  public static boolean isPracPomStandard(PracPom pracPom) {
    return isPracPomTyp("1-STANDARD", pracPom);
  }

  public static boolean isPracPomClenZastupitelstva(PracPom pracPom) {
    return isPracPomTyp("7-ČLEN ZASTUPITELSTV", pracPom);
  }

  public static boolean isPracPomNerezident(PracPom pracPom) {
    return isPracPomTyp("6-ODM. NEREZ. VNE EU", pracPom);
  }

  public static boolean isPracPomDpc(PracPom pracPom) {
    return isPracPomTyp("3-DPČ", pracPom);
  }

  public static boolean isPracPomDpp(PracPom pracPom) {
    return isPracPomTyp("2-DPP", pracPom);
  }

  public static boolean isPracPomStatutar(PracPom pracPom) {
    return isPracPomTyp("5-STATUTÁRNÍ ORGÁN", pracPom);
  }

  public static boolean isPracPomClenKolOrganuPoSvj(PracPom pracPom) {
    return isPracPomTyp("9-ČLEN.KOL.ORG. SVJ", pracPom);
  }

  public static boolean isPracPomClenKolOrganuPo(PracPom pracPom) {
    return isPracPomTyp("9.2-ČLEN.KOL.ORG. PO", pracPom);
  }

  public static boolean isPracPomProkurista(PracPom pracPom) {
    return isPracPomTyp("PROKURISTA", pracPom);
  }

  public static boolean isPracPomClenDruzstva(PracPom pracPom) {
    return isPracPomTyp("8-ČLEN DRUŽSTVA", pracPom);
  }

  public static boolean isPracPomJednatel(PracPom pracPom) {
    return isPracPomTyp("4-SPOL.,JEDN.,ČL.DR.", pracPom);
  }

  public static boolean isPracPomDobrPrac(PracPom pracPom) {
    return isPracPomTyp("DOBROVOLNÝ PRACOVNÍK", pracPom);
  }

  public static boolean isPracPomMotivPrispevek(PracPom pracPom) {
    return isPracPomTyp("Z - MOTIV. PŘÍSPĚVEK", pracPom);
  }

  private static boolean isPracPomTyp(String kodPracPom, PracPom pracPom) {
    if (pracPom.getTypPracPom() == null) {
      return false;
    }
    return kodPracPom.equals(pracPom.getTypPracPom().getKod());
  }

  /**
   * Nonresident type with a code not starting with 13 or 14; isNerezKodCsszPPInvalid is the same
   * type with such a code.
   */
  public static boolean isNerezEldp(PracPom pracPom)
  {
    String kodPP = WSStringUtils.trimToEmpty(pracPom.getKodCsszPP());
    return (!kodPP.startsWith("13")) && (!kodPP.startsWith("14")) && (isPracPomTyp("6-ODM. NEREZ. VNE EU", pracPom));
  }

  public static boolean isNerezKodCsszPPInvalid(PracPom pracPom) {
    String kodPP = WSStringUtils.trimToEmpty(pracPom.getKodCsszPP());
    return ((kodPP.startsWith("13")) || (kodPP.startsWith("14"))) && (isPracPomTyp("6-ODM. NEREZ. VNE EU", pracPom));
  }

	
	 /**
	  * Fills the average net earnings form: company, person, relationship kind and dates,
	  * pension-saving periods for the year and the amount from calcPrumCistVyd in figures and
	  * words.
	  */
	 public PrumCistyVyd createPrumCistyVydData(Osoba osoba, PracPom pracPom, int rok, int mesic) throws WSDaoLocalizedException, WSDaoException, LegislVystupyException {
	        MzdSlozBLImpl slozBL = (MzdSlozBLImpl) this.bl.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
	        
	        PrumCistyVyd pcv = new PrumCistyVyd();
	        Nastaveni nast = getNastaveni(rok, mesic);
	        pcv.setFirma(nast.getNazFirmy());
	        pcv.setIco(nast.getIc());
	        String adrFir = WSFormatUtil.joinStringNotBlank(", ", new String[] { nast.getUlice(), nast.getMesto(), nast.getPsc() });
	        pcv.setAdrFir(adrFir);
	        pcv.setJmenoZam(WSFormatUtil.joinStringNotBlank(" ", new String[] { osoba.getTitul(), osoba.getJmeno(), osoba.getPrijmeni() }));
	        pcv.setDatNaroz(osoba.getDatNaroz());
	        String ulice = WSFormatUtil.joinStringNotBlank(" ", new String[] { osoba.getUlice(), osoba.getCisDomu() });
	        pcv.setAdrZam(WSFormatUtil.joinStringNotBlank(", ", new String[] { ulice, osoba.getMesto(), osoba.getPsc() }));
	        pcv.setStdPom(isPracPomStandard(pracPom));
	        pcv.setDpcPom(isPracPomDpc(pracPom));
	        pcv.setDppPom(isPracPomDpp(pracPom));
	        pcv.setDatPocat((pracPom.getZacatek() != null) ? pracPom.getZacatek() : pracPom.getAktivniOd());
	        pcv.setDatKonec(pracPom.getKonecPomeru());
	        
	        List<Calendar> pocatky = new ArrayList<>();
	        List<Calendar> konce = new ArrayList<>();
	        findPocatkyKonceDuchSpor(pocatky, konce, pracPom, rok);
	        if (pocatky.size() > 0) {
	            pcv.setDuchOd(pocatky.toArray(new Calendar[pocatky.size()]));
	            pcv.setDuchDo(konce.toArray(new Calendar[konce.size()]));
	        } 
	        
	        double pcm = calcPrumCistVyd(rok, mesic, pracPom, osoba);
	        pcv.setPrumCistyVyd(pcm);
	        pcv.setPrumCistyVydSlovy(WSConvertUtil.formatDoubleToWords(pcm, "cs"));
	        Uzivatel uziv = slozBL.getUctoProject().getUzivatel();
	        pcv.setZpracoval(uziv.getTitulJmenoPrijmeni());
	        pcv.setTelefon(UcetniVystupyHelper.getTelUzivatel(uziv, nast));
	        pcv.setDne(WSCalendarUtil.getActualCalendar());
	        return pcv;
	    }

	    
	    /**
	     * Estimates net monthly earnings from the hourly average in the month's components: hourly
	     * average × average weekly hours × 4.348, rounded up, gives the gross, from which zpp, spp
	     * and tax are subtracted. Reliefs count only when an hourly average exists.
	     */
	    double calcPrumCistVyd(int rok, int mesic, PracPom pracPom, Osoba osoba) throws WSDaoException {
	        MzdSlozBLImpl slozBL = (MzdSlozBLImpl) this.bl.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
	        
	        WSFilters.WSFilter filterSloz = WSFilters.and(
	                WSFilters.eq("osoba", osoba.getOsobaHlav()),
	                WSFilters.or(
	                WSFilters.isNull("pracPom"),
	                WSFilters.eq("pracPom", pracPom.getPracPomHlav())
	                ),
	                WSFilters.eq("rok", rok),
	                WSFilters.eq("mesic", mesic)
	                );
	        WSQuery slozQuery = WSQuery.createInstance(MzdSloz.class);
	        slozQuery.add(filterSloz).createQuery("cisMzdSloz").add(WSFilters.in("uuid", new Object[] { "PRAC.PRAVNI  PRUMER", "SLEVA NA DANI CELKEM", "DAN.ZVYHOD.DETI", "ZDR.DOPL.MIN.ZAKL.", "ZP_DOPLATEK_FIRMA" }));
	        List<MzdSloz> slozky = slozBL.readViewRS(slozQuery);
	        double ppp = 0.0D;
	        double ssl = 0.0D;
	        boolean doplZp = false;
	        boolean doplZpFirma = false;
	        for (MzdSloz sloz : slozky) {
	            if ("PRAC.PRAVNI  PRUMER".equals(sloz.getCisMzdSloz().getUuid())) {
	                ppp = sloz.getCastkaHod();
	            } else if ("SLEVA NA DANI CELKEM".equals(sloz.getCisMzdSloz().getUuid()) || "DAN.ZVYHOD.DETI".equals(sloz.getCisMzdSloz().getUuid())) {
	                ssl += sloz.getCastMzd();
	            } else if ("ZDR.DOPL.MIN.ZAKL.".equals(sloz.getCisMzdSloz().getUuid())) {
	                doplZp = (sloz.getDnyPrac() == 1.0D && sloz.getPrumNaHodNem() == 1.0D);
	            } else if ("ZP_DOPLATEK_FIRMA".equals(sloz.getCisMzdSloz().getUuid())) {
	                doplZpFirma = (sloz.getProcMzd() == 1.0D);
	            } 
	        } 
	        // From 2022 a missing average falls back to the relationship's previous gross income.
	        if (rok >= 2022 && ppp == 0.0D)
	            ppp = pracPom.getPredHrubPrijem(); 
	        if (ppp == 0.0D)
	            ssl = 0.0D; 
	        Calendar currentMonthFirst = new GregorianCalendar(rok, mesic - 1, 1);
	        // The decisive period is the quarter before the one containing the month.
	        Calendar rozhodneObdobiStart = WSCalendarUtil.adjustDateToStartOfQuarter(currentMonthFirst);
	        rozhodneObdobiStart.add(Calendar.MONTH, -3);
	        Calendar rozhodneObdobiEnd = WSCalendarUtil.getEndOfThisQuarter(rozhodneObdobiStart);
	        double prumernaTydeniPracovniDoba;
	        // Before June 2025, or when one version covers the whole decisive quarter, the
	        // relationship's weekly hours are used; otherwise a weighted average of the versions,
	        // and when that is 0 the current quarter.
	        if (rok <= 2025 && (rok != 2025 || mesic < 6) 
	            || ((pracPom.getPlatiOd() == null || !pracPom.getPlatiOd().after(rozhodneObdobiStart)) 
	                && (pracPom.getPlatiDo() == null || !pracPom.getPlatiDo().before(rozhodneObdobiEnd)))) {
	            prumernaTydeniPracovniDoba = pracPom.getUvazHodTydne();
	        } else {
	            prumernaTydeniPracovniDoba = calcPrumernaTydeniPracovniDoba(osoba, rozhodneObdobiStart, rozhodneObdobiEnd);
	            if (prumernaTydeniPracovniDoba == 0.0) {
	                 rozhodneObdobiStart = WSCalendarUtil.adjustDateToStartOfQuarter(currentMonthFirst);
	                 rozhodneObdobiEnd = WSCalendarUtil.getEndOfThisQuarter(currentMonthFirst);
	                 prumernaTydeniPracovniDoba = calcPrumernaTydeniPracovniDoba(osoba, rozhodneObdobiStart, rozhodneObdobiEnd);
	            }
	        }
	        
	        // 4.348 = prumerny pocet tydnu v mesici
	        double phm = WSMath.roundUp(ppp * prumernaTydeniPracovniDoba * 4.348);
	        // 200 per hour at 40 hours gives 200 × 40 × 4.348 = 34784.
	        double zaklZp = phm;
	        if (osoba.isSnizVymZaklZp()) {
	            zaklZp -= MzdyConstants.getSnizVymZakl(rok).doubleValue();
	            zaklZp = WSMath.max(WSMath.bd(zaklZp), BigDecimal.ZERO).doubleValue();
	        } 
	        // zaklZp × 0.045, rounded up: 34784 gives 1566.
	        double zpp = WSMath.roundUp(zaklZp * 0.045D);
	        boolean doplZpRozdel = osoba.isZdrPojDoplatRozdel();
	        // The top-up applies when the minimum-base component is flagged and the company top-up
	        // is not; the gap to the minimum wage is multiplied by 0.045 and, unless the split
	        // flag is set, also by 0.09.
	        if (doplZp && !doplZpFirma) {
	            double zaklDopZp = WSMath.max(MzdyConstants.getMinMesMzda(rok).subtract(WSMath.bd(zaklZp)), BigDecimal.ZERO).doubleValue();
	            zpp += WSMath.roundUp(zaklDopZp * 0.045D);
	            if (!doplZpRozdel)
	                zpp += WSMath.roundUp(zaklDopZp * 0.09D); 
	        } 
	        // The multiplier depends on pension-saving participation and on the year.
	        double szbSPZam = osoba.isUcastnikDuchSpor() ? 0.085D : ((rok >= 2024) ? 0.071D : 0.065D);
	        double spp = WSMath.roundUp(szbSPZam * phm);
	        double dan = vypoctiDanNeZaporna(phm, ssl, rok, Integer.valueOf(mesic), false);
	        // Gross minus tax, zpp and spp, rounded: 34784 with tax 3000, zpp 1566 and spp 2470
	        // gives 27748.
	        double pcm = WSMath.round(phm - dan - zpp - spp);
	        return pcm;
	    }

	    /**
	     * Weighted average of the weekly hours of versions whose validity starts or ends inside
	     * the period, weighted by days inside it and rounded up to three decimals: 40 hours for 30
	     * days and 20 for 61 days give 2420/91 = 26.5934, so 26.594.
	     */
	    private double calcPrumernaTydeniPracovniDoba(Osoba osoba, Calendar rozhodneObdobiStart, Calendar rozhodneObdobiEnd) throws WSDaoException {
	        PracPomBLImpl pracPomBL = (PracPomBLImpl) this.bl.getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
	        WSFilters.WSFilter filterPracPom = WSFilters.and(
	                WSFilters.eq("osoba", osoba.getOsobaHlav()),
	                WSFilters.or(
	                    WSFilters.and(
	                        WSFilters.gt("platiOd", rozhodneObdobiStart),
	                        WSFilters.le("platiOd", rozhodneObdobiEnd)
	                    ),
	                    WSFilters.and(
	                        WSFilters.gt("platiDo", rozhodneObdobiStart),
	                        WSFilters.le("platiDo", rozhodneObdobiEnd)
	                    )
	                )
	        );
	        WSQuery pracPomQuery = WSQuery.createInstance(PracPom.class);
	        pracPomQuery.add(filterPracPom);
	        List<PracPom> pracPoms = pracPomBL.readViewRS(pracPomQuery);
	        
	        // vazeny prumer uvazku podle poctu dnu platnosti v rozhodnem obdobi
	        double weightedSum = 0.0;
	        double totalWeight = 0.0;
	        for (PracPom pom : pracPoms) {
	            // The latest of the version's starts and the period start.
	            GregorianCalendar effectiveStart = (GregorianCalendar)Stream.of(pom.getPlatiOd(), pom.getAktivniOd(), pom.getZacatek(), rozhodneObdobiStart)
	                .filter(Objects::nonNull)
	                .max(Comparator.naturalOrder())
	                .orElse(null);
	            GregorianCalendar effectiveEnd = (GregorianCalendar)Stream.of(pom.getPlatiDo(), pom.getAktivniDo(), pom.getKonecPomeru(), rozhodneObdobiEnd)
	                .filter(Objects::nonNull)
	                .min(Comparator.naturalOrder())
	                .orElse(null);
	            
	            long daysValid = WSCalendarUtil.getDaysBetween(
	                WSCalendarUtil.toLocalDate(effectiveStart),
	                WSCalendarUtil.toLocalDate(effectiveEnd)
	            ) + 1;
	            
	            weightedSum += pom.getUvazHodTydne() * daysValid;
	            totalWeight += daysValid;
	        }
	        return new BigDecimal(totalWeight > 0 ? weightedSum / totalWeight : 0.0)
	            .setScale(3, RoundingMode.UP)
	            .doubleValue();
	    }

	    /**
	     * Default without the regzec window.
	     */
	    void findPocatkyKonceDuchSpor(List<Calendar> pocatky, List<Calendar> konce, PracPom pracPom, int rok) throws WSDaoException, LegislVystupyException {
	        findPocatkyKonceDuchSpor(pocatky, konce, pracPom, rok, false);
	    }

	    
	    /**
	     * Appends pension-saving intervals to the two lists: standard and DPČ relationships
	     * (nonresident instead of DPČ for regzec) give one interval from start to end; DPP and
	     * statutory ones (more kinds for regzec) give one interval per run of consecutive months
	     * with the base component.
	     */
	    void findPocatkyKonceDuchSpor(List<Calendar> pocatky, List<Calendar> konce, PracPom pracPom, int rok, boolean proRegzec) throws WSDaoException, LegislVystupyException {
	        MzdSlozBLImpl slozBL = (MzdSlozBLImpl)this.bl.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
	        
	        if (pocitatDleTrvaniPp(pracPom, proRegzec)) {
	            Calendar zacatek = WSUtils.defaultIfNull(pracPom.getSkutecnyNastup(), pracPom.getAktivniOd());
	            if (proRegzec) {
	                Calendar zacatekOkna = vypoctiZacatekOknaRegzec(pracPom);
	                if (zacatek != null && zacatek.before(zacatekOkna)) {
	                    zacatek = zacatekOkna;
	                }
	            }
	            pocatky.add(zacatek);
	            konce.add(pracPom.getKonecPomeru());
	        } else if (pocitatDleOdvedenehoSp(pracPom, proRegzec)) {
	            int oknoRok, oknoMesic;
	            if (proRegzec) {
	                Calendar zacatekOkna = vypoctiZacatekOknaRegzec(pracPom);
	                oknoRok = zacatekOkna.get(Calendar.YEAR);
	                oknoMesic = zacatekOkna.get(Calendar.MONTH) + 1;
	            } else {
	                // Without regzec the window starts in January two years before rok.
	                oknoRok = rok - 2;
	                oknoMesic = 1;
	            }
	            WSFilters.WSFilter filterSloz = WSFilters.and(
	                    WSFilters.eq("pracPom", pracPom.getPracPomHlav()),
	                    WSFilters.or(
	                        WSFilters.gt("rok", oknoRok),
	                        WSFilters.and(
	                            WSFilters.eq("rok", oknoRok),
	                            WSFilters.ge("mesic", oknoMesic)
	                        )
	                    )
	            );
	            WSQuery slozQuery = WSQuery.createInstance(MzdSloz.class);
	            slozQuery.add(filterSloz)
	                .createQuery("cisMzdSloz")
	                .add(WSFilters.in("uuid", new String[]{ "ZAKL.SP-1 PRAC.POMER" }));
	            List<MzdSloz> slozkyPoj = slozBL.readViewRS(slozQuery);
	            // For regzec, months with a zero base are dropped; the rest is sorted by year and
	            // month so runs can be detected.
	            slozkyPoj = slozkyPoj.stream()
	                    .filter(s -> (!proRegzec || s.getZaklMzd() != 0.0))
	                    .sorted(Comparator.comparingInt(MzdSloz::getRok).thenComparingInt(MzdSloz::getMesic))
	                    .collect(Collectors.toList());
	            // souvisle useky mesicu s odvedenym SP tvori jednotlive intervaly
	            int lastMesic = 0;
	            Calendar pracPomOd = pracPom.getZacatek();
	            Calendar pracPomDo = pracPom.getKonecPomeru();
	            for (MzdSloz slozPoj : slozkyPoj) {
	                // Months as one running number: March 2024 is 24291; a month that is not the
	                // previous one plus one starts a new interval.
	                int mesic = slozPoj.getRok() * 12 + slozPoj.getMesic();
	                if (mesic != lastMesic + 1) {
	                    if (lastMesic != 0) {
	                        // For December lastMesic % 12 is 0, so the month argument is -1 of the
	                        // next year, which the lenient GregorianCalendar rolls back to
	                        // December of the right year.
	                        konce.add(WSCalendarUtil.getEndOfThisMonth(new GregorianCalendar(lastMesic / 12, lastMesic % 12 - 1, 1)));
	                    }
	                    Calendar cal = new GregorianCalendar(slozPoj.getRok(), slozPoj.getMesic() - 1, 1);
	                    // The first interval never starts before the relationship start.
	                    if (pocatky.isEmpty() && pracPomOd != null && pracPomOd.after(cal)) {
	                        cal = (Calendar)pracPomOd.clone();
	                    }
	                    pocatky.add(cal);
	                } 
	                lastMesic = mesic;
	            } 
	            if (pocatky.size() > konce.size()) {
	                konce.add(WSCalendarUtil.getEndOfThisMonth(new GregorianCalendar(lastMesic / 12, lastMesic % 12 - 1, 1)));
	            }
	            if (konce.size() > 0) {
	                Calendar cal = konce.get(konce.size() - 1);
	                // The last interval never ends after the relationship end.
	                if (pracPomDo != null && pracPomDo.before(cal)) {
	                    konce.remove(konce.size() - 1);
	                    konce.add((Calendar)pracPomDo.clone());
	                } 
	            }
	        } 
	    }

	    
	    private static boolean pocitatDleTrvaniPp(PracPom pracPom, boolean proRegzec) {
	        if (proRegzec) {
	            return (isPracPomStandard(pracPom) || isPracPomNerezident(pracPom));
	        }
	        return (isPracPomStandard(pracPom) || isPracPomDpc(pracPom));
	    }

	    private static boolean pocitatDleOdvedenehoSp(PracPom pracPom, boolean proRegzec) {
	        if (proRegzec) {
	            return (isPracPomDpp(pracPom) 
	                || isPracPomDpc(pracPom)
	                || isPracPomJednatel(pracPom)
	                || isPracPomStatutar(pracPom)
	                || isPracPomClenDruzstva(pracPom)
	                || isPracPomClenKolOrganuPoSvj(pracPom)
	                || isPracPomClenKolOrganuPo(pracPom)
	                || isPracPomProkurista(pracPom));
	        }
	        return (isPracPomDpp(pracPom) 
	                || isPracPomStatutar(pracPom));
	    }

	    // okno 24 mesicu zpet od konce pomeru (nebo od dneska)
	    private Calendar vypoctiZacatekOknaRegzec(PracPom pracPom) {
	        // From the relationship end, or today, back 24 months and then to the start of the
	        // following month: an end on 15 Mar 2025 gives 1 Apr 2023.
	        Calendar konecObdobi = WSUtils.defaultIfNull(pracPom.getKonecPomeru(), WSCalendarUtil.getActualCalendar());
	        Calendar zacatekOkna = (Calendar)konecObdobi.clone();
	        zacatekOkna.add(Calendar.MONTH, -24);
	        
	        zacatekOkna = WSCalendarUtil.getStartOfNextMonth(zacatekOkna);
	        return zacatekOkna;
	    }

	    protected double vypoctiDanNeZaporna(double hrubaMzda, double sleva, int rok, Integer mesic, boolean rocni) {
	        // Negative results become 0.
	        return Math.max(vypoctiDan(hrubaMzda, sleva, rok, mesic, rocni), 0.0D);
	    }

	    
	    public static double vypoctiDan(double hrubaMzda, double sleva, int rok, Integer mesic, boolean rocni) {
	        // Monthly tax needs the month; up to 2020 annual tax multiplies by 0.15 and monthly
	        // tax uses vypoctiDan2008; later years use their own thresholds, and every year after
	        // 2025 the 2026 ones.
	        if (!rocni && mesic == null)
	            throw new UnsupportedOperationException("Nechceme rocni dan ale nevyplnili jsme mesic."); 
	        if (rok <= 2020)
	            return rocni ? (hrubaMzda * 0.15D) : vypoctiDan2008(hrubaMzda, rok, mesic.intValue(), sleva); 
	        if (rok == 2021)
	            return vypoctiDanProgres(hrubaMzda, sleva, rocni ? MzdyConstants.HRANICE_2_SAZBA_DANE_ROCNI_2021 : MzdyConstants.HRANICE_2_SAZBA_DANE_2021); 
	        if (rok == 2022)
	            return vypoctiDanProgres(hrubaMzda, sleva, rocni ? MzdyConstants.HRANICE_2_SAZBA_DANE_ROCNI_2022 : MzdyConstants.HRANICE_2_SAZBA_DANE_2022); 
	        if (rok == 2023)
	            return vypoctiDanProgres(hrubaMzda, sleva, rocni ? MzdyConstants.HRANICE_2_SAZBA_DANE_ROCNI_2023 : MzdyConstants.HRANICE_2_SAZBA_DANE_2023); 
	        if (rok == 2024)
	        	return vypoctiDanProgres(hrubaMzda, sleva, rocni ? MzdyConstants.HRANICE_2_SAZBA_DANE_ROCNI_2024 : MzdyConstants.HRANICE_2_SAZBA_DANE_2024); 
	        if (rok == 2025)
	        	return vypoctiDanProgres(hrubaMzda, sleva, rocni ? MzdyConstants.HRANICE_2_SAZBA_DANE_ROCNI_2025 : MzdyConstants.HRANICE_2_SAZBA_DANE_2025); 
	        return vypoctiDanProgres(hrubaMzda, sleva, rocni ? MzdyConstants.HRANICE_2_SAZBA_DANE_ROCNI_2026 : MzdyConstants.HRANICE_2_SAZBA_DANE_2026); 
	    }

	    
	    /**
	     * Base plus two rounded-up add-ons, rounded up to hundreds, times 0.15 minus relief; the
	     * second multiplier changes from 0.25 to 0.248 from July 2019. 10000 in August 2019 gives
	     * 10000 + 900 + 2480 = 13380, rounded to 13400, tax 2010 minus relief.
	     */
	    private static double vypoctiDan2008(double hrubaMzda, int rok, int mesic, double sleva) {
	        double zpf = WSMath.roundUp(hrubaMzda * 0.09D);
	        double spf;
	        if (rok >= 2019 && (rok != 2019 || mesic >= 7)) {
	            spf = WSMath.roundUp(hrubaMzda * 0.248D);
	        } else {
	            spf = WSMath.roundUp(hrubaMzda * 0.25D);
	        } 
	        double shm = WSMath.roundUp(hrubaMzda + zpf + spf, -2);
	        return 0.15D * shm - sleva;
	    }

	    /**
	     * Base rounded up to hundreds; the part up to the threshold is multiplied by 0.15 and the
	     * rest by 0.23, rounded up, minus relief. With a threshold of 100000 a base of 120050
	     * rounds to 120100 and gives 15000 + 4623 = 19623.
	     */
	    private static double vypoctiDanProgres(double hrubaMzda, double sleva, BigDecimal hranice) {
	        BigDecimal hrubaMzdaZaokr = WSMath.roundUp(WSMath.bd(hrubaMzda), -2);
	        BigDecimal zakl1 = WSMath.min(hrubaMzdaZaokr, hranice);
	        BigDecimal zakl2 = hrubaMzdaZaokr.subtract(zakl1);
	        BigDecimal dan1 = zakl1.multiply(WSMath.bd(0.15D));
	        BigDecimal dan2 = zakl2.multiply(WSMath.bd(0.23D));
	        return WSMath.roundUp(dan1.add(dan2).doubleValue()) - sleva;
	    }

	/**
	 * Row that shows the second sub-row when two are given and the first when one is given.
	 */
	private static class RadkaDruhaIfNotNullNullMzdList extends RadkaVypocetMzdList {

		public RadkaDruhaIfNotNullNullMzdList(String locCode, RadkaMzdList... radky) {
			super(locCode, radky);
		}

		@Override
		protected double vypoctiHodnotu(double[] hodnoty) {
			return 0;
		}

		@Override
		protected MzdovyListInfo createInfoForOsAndPom(Osoba osoba, PracPomHlav pracPom) {
			MzdovyListInfo mzdovyListInfo = super.createInfoForOsAndPom(osoba, pracPom);
			mzdovyListInfo.setLocalKod(locCode);
			if (radky.length==1) {
				return radky[0].createInfoForOsAndPom(osoba, pracPom);
			} else if (radky.length==2) {
				return radky[1].createInfoForOsAndPom(osoba, pracPom);
			} else {
				return null;
			}
		}

	}

	/**
	 * Per month, first row minus second row.
	 */
	private static class RadkaMinusMzdList extends RadkaVypocetMzdList {

		public RadkaMinusMzdList(String locCode, RadkaMzdList radkaIn1, RadkaMzdList radkaIn2) {
			super(locCode, radkaIn1, radkaIn2);
		}

		@Override
		protected double vypoctiHodnotu(double[] hodnoty) {
			return hodnoty[0] - hodnoty[1];
		}

	}


	/**
	 * Per month, the smaller of the two rows.
	 */
	private static class RadkaMinMzdList extends RadkaVypocetMzdList {

		public RadkaMinMzdList(String locCode, RadkaMzdList radkaIn1, RadkaMzdList radkaIn2) {
			super(locCode, radkaIn1, radkaIn2);
		}

		@Override
		protected double vypoctiHodnotu(double[] hodnoty) {
			return Math.min(hodnoty[0], hodnoty[1]);
		}

	}


	/**
	 * Per month, the larger of the two rows.
	 */
	private static class RadkaMaxMzdList extends RadkaVypocetMzdList {

		public RadkaMaxMzdList(String locCode, RadkaMzdList radkaIn1, RadkaMzdList radkaIn2) {
			super(locCode, radkaIn1, radkaIn2);
		}

		@Override
		protected double vypoctiHodnotu(double[] hodnoty) {
			return Math.max(hodnoty[0], hodnoty[1]);
		}

	}


	/**
	 * Per month, the sum of all sub-rows.
	 */
	private static class RadkaPlusMzdList extends RadkaVypocetMzdList {

		public RadkaPlusMzdList(String locCode, RadkaMzdList... radky) {
			super(locCode, radky);
		}

		@Override
		protected double vypoctiHodnotu(double[] hodnoty) {
			double sum = 0;
			for (double d : hodnoty) {
				sum += d;
			}
			return sum;
		}

	}


	/**
	 * Alone it fills no month because it has no sub-rows; inside a max or min it supplies the
	 * constant for months where the other row has a value.
	 */
	private static class RadkaConstantMzdList extends RadkaVypocetMzdList {
		private double hodnota;
		
		public RadkaConstantMzdList(double hodnota) {
			super("" + hodnota);
			this.hodnota = hodnota;
		}

		@Override
		protected double vypoctiHodnotu(double[] hodnoty) {
			return hodnota;
		}

	}


	/**
	 * Shows the second row in months where (first == hodnota) equals rovno, otherwise 0; the
	 * irregular worked-hours row thus shows summed hours only in months with a zero fund.
	 */
	private static class RadkaRovnoNerovnoMzdList extends RadkaVypocetMzdList {
		private boolean rovno;
		private double hodnota;

		public RadkaRovnoNerovnoMzdList(String locCode, RadkaMzdList radkaIf, boolean rovno, double hodnotaIf, RadkaMzdList radkaRovno) {
			super(locCode, radkaIf, radkaRovno);
			this.rovno = rovno;
			this.hodnota = hodnotaIf;
		}

		@Override
		protected double vypoctiHodnotu(double[] hodnoty) {
			if ((hodnoty[0] == hodnota) == rovno) {
				return hodnoty[1];
			}
			return 0;
		}

	}


	/**
	 * Base of the payroll sheet rows. Use order: setRok and setSocPojVs, then pridejSiUuid and
	 * pridejSiVyznam to build the component query, then vemSiSlozky with the components read, then
	 * createInfoForOsAndPom once per person and relationship.
	 */
	private abstract static class RadkaMzdList {
		protected int rok;
		protected String socPojVs;
		private int showSuma=0;

		public void setRok(int rok) {
			this.rok = rok;
		}

		public void setSocPojVs(String socPojVs) {
			this.socPojVs = socPojVs;
		}

		protected void pridejSiUuid(Set<String> uuids) {

		}

		protected void pridejSiVyznam(Set<String> vyznamy) {

		}

		protected abstract void vemSiSlozky(List<MzdSloz> slozky);

		protected MzdovyListInfo createInfoForOsAndPom(Osoba osoba, PracPomHlav pracPom) {
			MzdovyListInfo radek=new MzdovyListInfo();
			radek.setOsoba(osoba);
			radek.setPracPom(pracPom);
			radek.setRok(rok);
			radek.setShowSuma(showSuma);
			radek.setSocPojVs(socPojVs);
			return radek;
		}


		public RadkaMzdList setShowSuma(int showSuma) {
			this.showSuma = showSuma;
			return this;
		}


		
		public RadkaMzdList() {
			showSuma = 0;
		}
	}


	/**
	 * The list order is the row order of the sheet. Some rows (fund, overtime, tax rows) are
	 * single instances used both as rows and inside computed rows; vemSiSlozky fills a row only
	 * once, so sharing does not add components twice.
	 */
	private List<RadkaMzdList> createRadky(int rok) {
		List<RadkaMzdList> radky = new ArrayList<LegislVystupyHelper.RadkaMzdList>();
		RadkaMzdList fond = new RadkaVyznamMzdList("vyznamSlozky.dobaFond", null, "hodiny");
		RadkaMzdList prescas = new RadkaVyznamMzdList("vyznamSlozky.prescas", "Hodiny", "hodiny");

		RadkaMzdList odpracNeprav = new RadkaRovnoNerovnoMzdList("odpracovanaDoba", fond, true, 0,
		new RadkaPlusMzdList("+",
		new RadkaUuidMzdList("MESICNI MZDA", "hodiny"),
		new RadkaUuidMzdList("HODINOVA MZDA", "hodiny"),
		new RadkaUuidMzdList("UKOLOVA MZDA", "hodiny"),
		new RadkaUuidMzdList("PODILOVA MZDA", "hodiny"),
		prescas));
		RadkaMzdList odpracPrav = (new RadkaVyznamMzdList("vyznamSlozky.dobaOdpr", null, "hodiny"));
		
		// Leave rows use days before 2021 and hours from 2021; the remaining-leave meaning changes
		// from 2025.
		String dovolenaPole = rok<2021? "dnyPrac" : "hodiny";
		String zbyvajiciDovolenaUuid = rok<2025? "vyznamSlozky.dovolZbyva" : "vyznamSlozky.dovolZbyvaPoKraceni";

		RadkaMzdList radkys[] = {
		fond,
		new RadkaVyznamMzdList("vyznamSlozky.dobaOdpr", "Dny", "dnyPrac"),
		new RadkaRovnoNerovnoMzdList(null, 
			odpracPrav, false, 0,
			new RadkaPlusMzdList(null, 
					odpracPrav,
					prescas)),
		odpracNeprav,
		new RadkaUuidMzdList("ODPRACOVANO OPRAVA", "hodiny"),
		prescas,
		new RadkaVyznamMzdList("vyznamSlozky.dobaNeodpr", null, "dnyPrac"),
		new RadkaVyznamMzdList("vyznamSlozky.nepritCelk", null, "dnyPrac"),
		new RadkaUuidMzdList("VOLNO PLACENE", "hodiny", true),
		new RadkaVyznamMzdList("vyznamSlozky.dobaVolnoPlac", null, "hodiny"),
		new RadkaUuidMzdList("SVATEK", "hodiny", true),
		new RadkaUuidMzdList("STUDIUM", "hodiny", true),
		new RadkaUuidMzdList("PREKAZKY OSOBNI", "hodiny", true),
		new RadkaUuidMzdList("OBECNY ZAJEM", "hodiny", true),
		new RadkaVyznamMzdList("vyznamSlozky.dobaDovol", null, dovolenaPole),
		new RadkaUuidMzdList("DOVOLENA NAROK", dovolenaPole, 2),
		new RadkaUuidMzdList("DOVOLENA OPRAVA", dovolenaPole),
		new RadkaUuidMzdList("DOVOLENA POCATEK", dovolenaPole, 2),
		new RadkaUuidMzdList("DOVOLENA_PREVOD", dovolenaPole, 2),
		new RadkaUuidMzdList("NECERPANA DOVOLENA", dovolenaPole),
		new RadkaUuidMzdList("PRECERPANA DOVOLENA", dovolenaPole),
		new RadkaVyznamMzdList("vyznamSlozky.dovolVybrano", null, dovolenaPole, 2),
		new RadkaUuidMzdList("DOVOLENA_NAROK_AKTUALNI", dovolenaPole, 2),
		new RadkaUuidMzdList("DOVOLENA_NAROK_AKTUALNI_ZBYVA", dovolenaPole, 2),
		new RadkaVyznamMzdList("vyznamSlozky.nemoc", null, "dnyKal"),
		new RadkaUuidMzdList("NEMOC Z POVOLANI", "dnyKal", true), 
		new RadkaUuidMzdList("PRACOVNI URAZ", "dnyKal", true), 
		new RadkaUuidMzdList("NEPRACOVNI URAZ", "dnyKal", true),
		new RadkaUuidMzdList("OCR", "dnyKal"), 
		new RadkaUuidMzdList("DLOUHODOBE_OSETROVNE", "dnyKal"), 
		new RadkaUuidMzdList("KARANTENA", "dnyKal", true),
		new RadkaUuidMzdList("MATERSKA DOVOLENA", "dnyKal"), 
		new RadkaUuidMzdList("OTCOVSKA_DOVOLENA", "dnyKal"),
		new RadkaUuidMzdList("RODICOVSKA DOVOLENA", "dnyKal"),
		new RadkaUuidMzdList("VOLNO NEPLACENE", "hodiny"),
		new RadkaUuidMzdList("VOJ.CVIC.NEPLACENE", "hodiny"),
		new RadkaUuidMzdList("OSTATNI NEPLACENE", "hodiny"),
		new RadkaUuidMzdList("ABSENCE NEOMLUVENA", "hodiny"),
		
		new RadkaVyznamMzdList("vyznamSlozky.mzdaMesicni", null, "castMzd"),
		new RadkaUuidMzdList("HODINOVA MZDA", "castMzd"),
		new RadkaUuidMzdList("UKOLOVA MZDA", "castMzd"),
		new RadkaUuidMzdList("PODILOVA MZDA","castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.pracPracPrum", null, "castkaHod", 1) {
			// Only components with a non-blank paskaPole count in this row.
			protected boolean jeNase(MzdSloz mzdSloz) {
				boolean jeNase = super.jeNase(mzdSloz);
				return jeNase && !WSValidationUtil.isBlank(mzdSloz.getCisMzdSloz().getPaskaPole());
			}
		},
		new RadkaVyznamMzdList("vyznamSlozky.dobaDovol", "Castka", "castMzd"),
		new RadkaUuidMzdList("NECERPANA DOVOLENA", "castMzd"),

		new RadkaUuidMzdList("PRECERPANA DOVOLENA", "castMzd"),
		
		new RadkaVyznamMzdList("vyznamSlozky.dobaVolnoPlac", "Castka", "castMzd"),
		
		new RadkaVyznamMzdList("vyznamSlozky.svatekNahrada", null, "castMzd"),

		new RadkaUuidMzdList("STUDIUM", "castMzd", true),
		new RadkaUuidMzdList("VOLNO PLACENE", "castMzd", true),
		new RadkaUuidMzdList("OBECNY ZAJEM", "castMzd", true),
		new RadkaUuidMzdList("PREKAZKY OSOBNI", "castMzd", true),
		new RadkaUuidMzdList("ODMENA NEREZIDENTA", "castMzd"),
		new RadkaUuidMzdList("ODMENA ST.ORG.NER.", "castMzd"),
		new RadkaUuidMzdList("ODMENA STAT.ORGANU", "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.podilNaZisku", null, "castMzd"),

		new RadkaUuidMzdList("NATURALNI MZDA", "castMzd"),
		new RadkaUuidMzdList("OSOBNI HODN./ PRIPL.", "castMzd"),

		new RadkaVyznamMzdList("vyznamSlozky.prescas", "Castka", "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.prescasPripl", null, "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.weekend", "Castka", "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.svatek", "Castka", "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.nocniPripl", null, "castMzd"),
		new RadkaUuidMzdList("PRIPLATEK ZA VEDENI", "castMzd"),
		
		new RadkaVyznamMzdList("vyznamSlozky.prostrediPripl", null, "castMzd"),
		new RadkaUuidMzdList("PRIPL.ZA ROZD.SMENU", "castMzd"),
		new RadkaUuidMzdList("PRIPLATEK UZIV.01", "castMzd"),
		new RadkaUuidMzdList("PRIPLATEK UZIV.02", "castMzd"),
		new RadkaUuidMzdList("PRIPLATEK UZIV.03", "castMzd"),
		new RadkaUuidMzdList("PRIPLATEK UZIV.04", "castMzd"),
		new RadkaUuidMzdList("PRIPLATEK UZIV.05", "castMzd"),
		new RadkaUuidMzdList("PRIPLATEK UZIV.06", "castMzd"),
		new RadkaUuidMzdList("PRIPLATEK UZIV.07", "castMzd"),
		new RadkaUuidMzdList("PRIPLATEK UZIV.08", "castMzd"),
		new RadkaUuidMzdList("PRIPLATEK UZIV.09", "castMzd"),
		new RadkaUuidMzdList("PRIPLATEK UZIV.10", "castMzd"),
		new RadkaUuidMzdList("ZVLASTNI PRIPLATEK",	"castMzd"),
		new RadkaUuidMzdList("UZIV._PRIPLATEK_PRUMEREM_01", "castMzd"),
		new RadkaUuidMzdList("UZIV._PRIPLATEK_PRUMEREM_02", "castMzd"),
		new RadkaUuidMzdList("UZIV._PRIPLATEK_PRUMEREM_03", "castMzd"),
		new RadkaUuidMzdList("UZIV._PRIPLATEK_PRUMEREM_04", "castMzd"),
		new RadkaUuidMzdList("UZIV._PRIPLATEK_PRUMEREM_05", "castMzd"),
		
		new RadkaUuidMzdList("POHOTOVOST", "castMzd"),
		new RadkaUuidMzdList("POHOTOVOST MIMO", "castMzd"),
		new RadkaUuidMzdList("MESICNI ODMENA","castMzd"),

		new RadkaVyznamMzdList("vyznamSlozky.premieProc",	null, "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.premieProcUkaz", null, "castMzd"),
		new RadkaUuidMzdList("PREMIE PEVNA", "castMzd"),
		new RadkaUuidMzdList("MIMORADNA ODMENA","castMzd"),
		new RadkaUuidMzdList("MIMORADNA_ODM.VICE_M","castMzd"),
		new RadkaUuidMzdList("POM.SLOZ.ODM-VM","castMzd"),
		
		new RadkaUuidMzdList("POM.SLOZ.ODM-CTVRT","zaklMzd",1),
		
		new RadkaUuidMzdList("ODMENY  OSTATNI","castMzd"),
		new RadkaUuidMzdList("ODMENY UZIV.01","castMzd"),
		new RadkaUuidMzdList("ODMENY UZIV.02","castMzd"),
		new RadkaUuidMzdList("ODMENY UZIV.03","castMzd"),
		new RadkaUuidMzdList("ODMENY UZIV.04","castMzd"),
		new RadkaUuidMzdList("ODMENY UZIV.05","castMzd"),
		new RadkaUuidMzdList("ODMENY UZIV.06","castMzd"),
		new RadkaUuidMzdList("ODMENY UZIV.07","castMzd"),
		new RadkaUuidMzdList("ODMENY UZIV.08","castMzd"),
		new RadkaUuidMzdList("ODMENY UZIV.09","castMzd"),
		new RadkaUuidMzdList("ODMENY UZIV.10","castMzd"),
		new RadkaUuidMzdList("ODMENY_NEPRAV._UZIV.01","castMzd"),
		new RadkaUuidMzdList("ODMENY_NEPRAV._UZIV.02","castMzd"),
		new RadkaUuidMzdList("ODMENY_NEPRAV._UZIV.03","castMzd"),
		
		new RadkaUuidMzdList("DOPL.DO MIN.MZDY","castMzd"),
		new RadkaUuidMzdList("DOPL.DO PRUM.VYDELKU","castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.hrubaMzda", null, "castMzd"),
		new RadkaUuidMzdList("CESTOVNE DO LIMITU", "castMzd"),
		new RadkaUuidMzdList("CESTOVNE NAD LIMIT", "castMzd"),
		new RadkaUuidMzdList("NAHRADY_OPOTR._NARAD","castMzd"),
		new RadkaUuidMzdList("NEP.BENEF.DO_LIM.PP","castMzd"),
		new RadkaUuidMzdList("NEP.BENEF.NAD_LIM.PP","castMzd"),
		new RadkaUuidMzdList("ZDRAV.BENEF._DO_LIM.PP","castMzd"),
		new RadkaUuidMzdList("ZDRAV.BENEF.NAD_LIM.PP","castMzd"),
		new RadkaUuidMzdList("PENZ.+ZIV.DANENO","castMzd"),
		new RadkaUuidMzdList("PENZ.+ZIV.DO LIMITU","castMzd"),
		new RadkaUuidMzdList("SPOR.STARI_NAD_LIMPP","castMzd"),
		new RadkaUuidMzdList("SPOR.STARI_DO_LIM.PP","castMzd"),
		
		new RadkaUuidMzdList("STRAV.PAUS.DO_LIMITU", "castMzd"),
		new RadkaUuidMzdList("STRAV.PAUS.NAD_LIMIT", "castMzd"),
		new RadkaUuidMzdList("STRAVENKY_DO_LIMITU", "castMzd"),
		new RadkaUuidMzdList("STRAVENKY_NAD_LIMIT", "castMzd"),
		
		new RadkaUuidMzdList("HOMEOFFICE_DO_LIMITU", "castMzd"),
		new RadkaUuidMzdList("HOMEOFFICE_NAD_LIMIT", "castMzd"),
		new RadkaUuidMzdList("HOMEOFFICE_NAKLADY", "castMzd"),
		
		new RadkaUuidMzdList("NEZDAN.CASTKY CELKEM", "castMzd"),
		new RadkaUuidMzdList("NEPATRI DO SOC.POJ.","castMzd"),
		new RadkaUuidMzdList("NEPATRI DO ZDR.POJ.","castMzd"),
		new RadkaUuidMzdList("JUBILEUM", "castMzd"),
		new RadkaUuidMzdList("VYNALEZ", "castMzd"),
		new RadkaUuidMzdList("% VOZU", "castMzd"),
		new RadkaUuidMzdList("CASTEC.NEZAM.60%", "castMzd"),
		new RadkaUuidMzdList("PROSTOJ  100%", "castMzd"),
		new RadkaUuidMzdList("PROSTOJ  80%", "castMzd"),
		new RadkaUuidMzdList("PROSTOJ  60%", "castMzd"),
		new RadkaUuidMzdList("KURZARBEIT","castMzd"),
		new RadkaUuidMzdList("ODSTUPNE", "castMzd"),
		new RadkaUuidMzdList("NAHRADA_PRI_SKONCENI_PP", "castMzd"),
		
		
		new RadkaUuidMzdList("SRAZKA HRUBE MZDY %", "castMzd"),
		new RadkaUuidMzdList("HRUBA MZDA CELKEM", "castMzd"),
		new RadkaUuidMzdList("OPRAVA HRUBE MZDY", "castMzd"),
		
		
		new RadkaVyznamMzdList("vyznamSlozky.socPojZakl", null, "zaklMzd").activateSumujPoms(),
		new RadkaUuidMzdList("SOC.OPR.ZAKLADU", "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.socPojCelk", null, "doubleX", "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.socPojFirma", null, "doubleX", "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.socPojZaklSniz", null, "zaklMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.socPojCelkSniz", null, "doubleX"),
		new RadkaDruhaIfNotNullNullMzdList("spFirmaSniz",
			new RadkaUuidMzdList("SP.FIRMA.SNIZ.PRAC", "doubleX"),
			new RadkaUuidMzdList("SP.FIRMA.SNIZ", "doubleX")),
		new RadkaUuidMzdList("SOC.POJ.FIRMA OPRAVA", "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.socPojPrac", null, "castMzd"),
		new RadkaUuidMzdList("SOC.POJ.PRAC.OPRAVA", "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.prispIzolacka", null, "castMzd"),
		
		new RadkaUuidMzdList("SLEVA_SP_FIRMA_KR-1P", "doubleX"),

		
		new RadkaVyznamMzdList("vyznamSlozky.zdravPojZakl", null, "zaklMzd"),
		new RadkaUuidMzdList("ZDR.POJ.OPR.ZAKLADU", "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.zdravPojCelk", null, "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.zdravPojFirma", null, "castMzd"),
		new RadkaUuidMzdList("ZDRAV.POJ.FIR.OPRAVA", "castMzd"),
		new RadkaUuidMzdList("ZDR.DOPL.MIN.ZAKL.", "castMzd"),
		new RadkaUuidMzdList("SLEVA ZDR.POJ.STAT", "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.zdravPojPrac", null, "castMzd"),
		new RadkaUuidMzdList("ZDRAV.POJ.PRA.OPRAVA", "castMzd"),
		new RadkaUuidMzdList("ZDR.NEOML.ABSENCE", "castMzd"),
		new RadkaUuidMzdList("ZDR.POJ.NEPL.VOLNO", "castMzd"),
		new RadkaUuidMzdList("POJISTNE PRACOVNIK", "castMzd"),
		
		new RadkaVyznamMzdList("vyznamSlozky.superhrubaMzda", null, "zaklMzd"),
		new RadkaUuidMzdList("ZAKLAD_DANE_NEZAOKR.", "zaklMzd"),
		new RadkaUuidMzdList("ZAKLAD_DANE-1", "zaklMzd"),
		new RadkaUuidMzdList("ZAKLAD_DANE-2", "zaklMzd"),

		new RadkaVyznamMzdList("vyznamSlozky.danZaklSraz", null, "zaklMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.danZaklSrazSum", null, "zaklMzd"),
		new RadkaUuidMzdList("OPRAVA ZAKLADU", "castMzd") };
	
		radky.addAll(Arrays.asList(radkys));

		RadkaMzdList danVyp = new RadkaVyznamMzdList("vyznamSlozky.danVypocet", null, "castMzd");
		RadkaMzdList danSlevPrac = new RadkaVyznamMzdList("vyznamSlozky.danSlevPrac", null, "castMzd");
		RadkaMzdList danSlevSum = new RadkaVyznamMzdList("vyznamSlozky.danSlevSum", null, "castMzd");
		// zalDanPoSleve is max(0, tax - reliefs), the applied child relief is the smaller of that
		// and the child relief, and the remaining tax is max(0, rest - child relief): tax 5000,
		// reliefs 3000 and child relief 2500 give 2000, 2000 and 0.
		RadkaMzdList zalDanPoSleve = new RadkaMaxMzdList("zalohaNaDanPoSleve", new RadkaConstantMzdList(0), new RadkaMinusMzdList("-", danVyp, danSlevSum));
		RadkaMzdList slevaDeti = new RadkaVyznamMzdList("vyznamSlozky.slevaDeti", null, "castMzd");
		RadkaMzdList uplSlevDeti = new RadkaMinMzdList("uplatnenaSlevaNaDeti", zalDanPoSleve, slevaDeti);
		RadkaMzdList zalDanZvyh = new RadkaMaxMzdList("zalohaNaDanPoZvyhodneni", new RadkaConstantMzdList(0), new RadkaMinusMzdList("zalohaNaDanPoZvyhodneni", zalDanPoSleve, slevaDeti));
		
		radky.add(danVyp);
		radky.add(danSlevPrac);
		
		radkys = new RadkaMzdList[] {
		new RadkaUuidMzdList("SLEVA IN.DUCH. 1.2.", "castMzd"),
		new RadkaUuidMzdList("SLEVA IN.DUCH.3.", "castMzd"),
		new RadkaUuidMzdList("SLEVA ZTP/P", "castMzd"),
		new RadkaUuidMzdList("SLEVA STUDENT", "castMzd"),

		new RadkaUuidMzdList("UROK Z  UVERU", "castMzd"),
		danSlevSum,
		new RadkaUuidMzdList("OPRAVA SLEVY", "castMzd"),
		new RadkaUuidMzdList("OPRAVA DANE", "castMzd"),
		zalDanPoSleve, 
		slevaDeti, 
		new RadkaUuidMzdList("SLEVA NA DITE ZTP/P", "castMzd"),
		uplSlevDeti, 
		zalDanZvyh,
		new RadkaUuidMzdList("DAN -STATUT.ORGAN", "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.danSrazka", null, "castMzd"),
		new RadkaUuidMzdList("OPRAVA SRAZ.DANE", "castMzd"),
		new RadkaUuidMzdList("DANOVY BONUS", "castMzd"),
		new RadkaUuidMzdList("OPRAVA BONUSU", "castMzd"),
		new RadkaMaxMzdList(null, new RadkaVyznamMzdList("vyznamSlozky.danZaloha", null, "castMzd"), new RadkaConstantMzdList(0)),
		new RadkaVyznamMzdList("vyznamSlozky.danBonus", null, "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.dan", null, "castMzd"),
		new RadkaUuidMzdList("PRE(NEDO)PLATEK DANE", "castMzd"),
		new RadkaUuidMzdList("DAR Z FKSP", "castMzd"),
		new RadkaUuidMzdList("NAHR. ZA PRAC.NESCH.", "castMzd"),
		new RadkaUuidMzdList("NAHR.SKOD", "castMzd"),
		new RadkaUuidMzdList("NAHR.KARANTENA 4-10", "castMzd"),
		new RadkaUuidMzdList("NAHR.KARANTENA 4-15", "castMzd"),
		new RadkaUuidMzdList("OPRAVA NAH.ZA  NEMOC", "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.cistaMzda", null, "castMzd"),
		new RadkaUuidMzdList("CISTY PRIJEM", "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.zalohaRadna", null, "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.zalohaMimoradna", null, "castMzd"),
		new RadkaUuidMzdList("POHLEDAVKA", "castMzd"),
		new RadkaUuidMzdList("OSOBNI UCET", "castMzd"),
		new RadkaUuidMzdList("ODBORY %", "castMzd"),
		new RadkaUuidMzdList("ODBORY CASTKA", "castMzd"),
		new RadkaUuidMzdList("PREPLATKY", "castMzd"),
		new RadkaUuidMzdList("PRISP.PEN.POJ. %", "castMzd"),
		new RadkaUuidMzdList("PRISP.PEN.POJ. FIXNI", "castMzd"),
		new RadkaUuidMzdList("PRISP.ZIV.POJ.FIXNI", "castMzd"),
		new RadkaUuidMzdList("PUJCKY", "castMzd"),
		new RadkaUuidMzdList("EXEKUCE", "castMzd"), 
		new RadkaUuidMzdList("INSOLVENCE", "castMzd"), 
		new RadkaUuidMzdList("SRAZKY_VYKON_ROZHODNUTI", "castMzd"),
		new RadkaUuidMzdList("SRAZKY_DLE_OBC._ZAKONIKU", "castMzd"), 
		new RadkaUuidMzdList("PLNENI_ZAMESTNAVATELE_OZ", "castMzd"),
		new RadkaUuidMzdList("UHRADA_SKODY", "castMzd"),
		new RadkaUuidMzdList("ZAVODNI_STRAVOVANI", "castMzd"),
		new RadkaUuidMzdList("ZAVAZKY_ZAMESTNANCE_ZP", "castMzd"),
		new RadkaUuidMzdList("NAHRADA SKOD", "castMzd"),
		new RadkaUuidMzdList("POJISTENI", "castMzd"),
		new RadkaUuidMzdList("ZIVOTNI POJISTENI", "castMzd"),
		new RadkaUuidMzdList("PENZIJNI POJISTENI", "castMzd"),
		new RadkaUuidMzdList("PENZIJ.POJ.DO_23", "castMzd"),
		new RadkaUuidMzdList("PENZIJ.POJ.STAT", "castMzd"),
		new RadkaUuidMzdList("PENZIJ._POJ._INST.", "castMzd"),
		new RadkaUuidMzdList("PENZIJ._POJ._DOPLN.", "castMzd"),
		new RadkaUuidMzdList("VYZIVNE", "castMzd"),
		new RadkaUuidMzdList("SPORENI", "castMzd"), 
		new RadkaUuidMzdList("SPORENI_DUCHOD", "castMzd"), 
		new RadkaUuidMzdList("STRAVNE", "castMzd"),
		new RadkaUuidMzdList("STRAVNE VYPOCTENE", "castMzd"),
		new RadkaUuidMzdList("STRAVENKY_-_SRAZKA", "castMzd"),
		new RadkaUuidMzdList("SRAZKA UZIV.01", "castMzd"),
		new RadkaUuidMzdList("SRAZKA UZIV.02", "castMzd"),
		new RadkaUuidMzdList("SRAZKA UZIV.03", "castMzd"),
		new RadkaUuidMzdList("SRAZKA UZIV.04", "castMzd"),
		new RadkaUuidMzdList("SRAZKA UZIV.05", "castMzd"),
		new RadkaUuidMzdList("SRAZKA UZIV.06", "castMzd"),
		new RadkaUuidMzdList("SRAZKA UZIV.07", "castMzd"),
		new RadkaUuidMzdList("SRAZKA UZIV.08", "castMzd"),
		new RadkaUuidMzdList("SRAZKA UZIV.09", "castMzd"),
		new RadkaUuidMzdList("SRAZKA UZIV.10", "castMzd"),
		new RadkaUuidMzdList("PREPLATEK MINULOSTI", "castMzd"),
		new RadkaVyznamMzdList("vyznamSlozky.dobirka", null, "castMzd"),
		new RadkaUuidMzdList("OPRAVA DOBIRKY", "castMzd"),
		new RadkaUuidMzdList("K VYPLATE", "castMzd"),
	};

		radky.addAll(Arrays.asList(radkys));
		return radky;
	}

	
	/**
	 * Holds components per person and relationship and fills a row per month from field pole, or
	 * from poleAlt when pole is 0 on that component.
	 */
	private static abstract class RadkaDbMzdList extends RadkaMzdList {

		private String pole;
		private String poleAlt;
		private Map<OsobaHlav,Map<PracPomHlav,List<MzdSloz>>> slozky;
		private boolean sumujPom;
			
		public RadkaDbMzdList(String pole) {
			this.pole = pole;
			slozky = new HashMap<OsobaHlav,Map<PracPomHlav,List<MzdSloz>>>();
		}
		
		public RadkaDbMzdList(String pole, String poleAlt) {
			this(pole);
			this.poleAlt = poleAlt;
		}
		
		public RadkaDbMzdList activateSumujPoms() {
			sumujPom = true;
			return this;
		}
		
		@Override
		protected MzdovyListInfo createInfoForOsAndPom(Osoba osoba, PracPomHlav pracPom) {
			MzdovyListInfo info = super.createInfoForOsAndPom(osoba, pracPom);
			info.setSlozProp(pole);
			Map<PracPomHlav, List<MzdSloz>> slozOs = slozky.get(osoba.getOsobaHlav());
			if (slozOs != null) {
				// Normal rows take the given relationship's components, null meaning components
				// without relationship. Rows with sumujPom fill only the person-level row (pracPom
				// null) with the sum over all relationships and leave relationship rows empty.
				if (!sumujPom) {
					List<MzdSloz> slozPom = slozOs.get(pracPom);
					addToMesic(info, slozPom);
				} else if (pracPom == null) {
					for (PracPomHlav ph : slozOs.keySet()) {
						List<MzdSloz> slozPom = slozOs.get(ph);
						addToMesic(info, slozPom);
					}
				}
			}
			return info;
		}
		
		private void addToMesic(MzdovyListInfo info, List<MzdSloz> slozPom) {
			if (slozPom != null) {
				for (MzdSloz sloz : slozPom) {
					// A component with doubleX 0 and poleAlt castMzd contributes castMzd instead.
					String slozPole = poleAlt != null && sloz.getDouble(pole) == 0 ? poleAlt : pole;
					info.addSumToMesic(sloz.getMesic(), sloz.getDouble(slozPole));
				}
			}
		}
		
		protected abstract boolean jeNase(MzdSloz sloz);

		@Override
		protected void vemSiSlozky(List<MzdSloz> slozky) {
			// Fills only while still empty, so a row instance shared by several parents keeps one
			// copy of its components.
			if (this.slozky.isEmpty())
				for (MzdSloz sloz : slozky) {
					if (jeNase(sloz)) {
						pridejSlozku(sloz);
					}
				}
		}

		private void pridejSlozku(MzdSloz sloz) {
			Map<PracPomHlav, List<MzdSloz>> slozOs = slozky.get(sloz.getOsoba());
			if (slozOs == null) {
				slozOs = new HashMap<PracPomHlav, List<MzdSloz>>();
				slozky.put(sloz.getOsoba(), slozOs);
			}
			List<MzdSloz> slozPom = slozOs.get(sloz.getPracPom());
			if (slozPom == null) {
				slozPom = new ArrayList<MzdSloz>();
				slozOs.put(sloz.getPracPom(), slozPom);
			}
			slozPom.add(sloz);
		}
	}

	
	/**
	 * Row selected by the component meaning vyznamK.
	 */
	private static class RadkaVyznamMzdList extends RadkaDbMzdList {

		private String vyznamK;
		private String vyzDopln;
		
		public RadkaVyznamMzdList(String vyznamK, String vyzDopln, String pole) {
			this(vyznamK, vyzDopln, pole, null);
		}
		
		public RadkaVyznamMzdList(String vyznamK, String vyzDopln, String pole, String poleAlt) {
			super(pole, poleAlt);
			this.vyznamK = vyznamK;
			this.vyzDopln = vyzDopln;
		}
		
		public RadkaVyznamMzdList(String vyznamK, String vyzDopln, String pole, int showSuma) {
			this(vyznamK, vyzDopln, pole);
			setShowSuma(showSuma);
		}
		
		@Override
		protected void pridejSiVyznam(Set<String> vyznamy) {
			vyznamy.add(vyznamK);
		}
		
		@Override
		protected boolean jeNase(MzdSloz sloz) {
			return vyznamK.equals(sloz.getCisMzdSloz().getVyznamK());
		}
		
		@Override
		protected MzdovyListInfo createInfoForOsAndPom(Osoba osoba, PracPomHlav pracPom) {
			MzdovyListInfo info = super.createInfoForOsAndPom(osoba, pracPom);
			// Column name is the text after the first dot plus the suffix: "vyznamSlozky.prescas"
			// and "Hodiny" give "prescasHodiny".
			String sloupec = vyznamK.substring(vyznamK.indexOf('.') + 1);
			if (vyzDopln != null) {
				sloupec += vyzDopln;
			}
			info.setVyznam(sloupec);
			return info;
		}
	}

	
	/**
	 * Row selected by uuid; not static because it reads the project's language through bl.
	 */
	private class RadkaUuidMzdList extends RadkaDbMzdList {

		private String uuid;
		private CisMzdSloz cisSloz;
			
		public RadkaUuidMzdList(String uuid, String pole) {
			this(uuid, pole, false);
		}
		
		public RadkaUuidMzdList(String uuid, String pole, boolean showColumnName) {
			this(uuid, pole, showColumnName, 0);
		}
		
		public RadkaUuidMzdList(String uuid, String pole, int showSuma) {
			this(uuid, pole, false, showSuma);
		}
		
		public RadkaUuidMzdList(String uuid, String pole, boolean showColumnName, int showSuma) {
			super(pole);
			this.uuid = uuid;
			setShowSuma(showSuma);
		}
		
		@Override
		protected void pridejSiUuid(Set<String> uuids) {
			uuids.add(uuid);
		}
		
		@Override
		protected boolean jeNase(MzdSloz sloz) {
			boolean vysl = uuid.equals(sloz.getCisMzdSloz().getUuid());
			// Remembers the codebook entry of the first match for localisation.
			if (vysl && cisSloz == null) {
				cisSloz = sloz.getCisMzdSloz();
			}
			return vysl;
		}
		
		@Override
		protected MzdovyListInfo createInfoForOsAndPom(Osoba osoba, PracPomHlav pracPom) {
			MzdovyListInfo info = super.createInfoForOsAndPom(osoba, pracPom);
			if (cisSloz != null) {
				info.setCisMzdSlozForLok(cisSloz, bl.getProject().getLangsType());
			}
			return info;
		}
	}

	
	/** Vyplnuje sumu pomoci funkce na zaklade hodnot sumaci z jinych radku.
	 * 
	 */
	private static abstract class RadkaVypocetMzdList extends RadkaMzdList {
		protected String locCode;
		protected RadkaMzdList[] radky;

		public RadkaVypocetMzdList(String locCode, RadkaMzdList... radky) {
			this.locCode = locCode;
			this.radky = radky;
		}
		
		@Override
		protected void pridejSiUuid(Set<String> uuids) {
			for (RadkaMzdList radka : radky) {
				radka.pridejSiUuid(uuids);
			}
		}
		
		@Override
		protected void pridejSiVyznam(Set<String> vyznamy) {
			for (RadkaMzdList radka : radky) {
				radka.pridejSiVyznam(vyznamy);
			}
		}
		
		@Override
		protected void vemSiSlozky(List<MzdSloz> slozky) {
			for (RadkaMzdList radka : radky) {
				radka.vemSiSlozky(slozky);
			}
		}
		
		@Override
		protected MzdovyListInfo createInfoForOsAndPom(Osoba osoba, PracPomHlav pracPom) {
			// For every month where at least one sub-row has a value, missing sub-values count as
			// 0 and vypoctiHodnotu combines them; months with no value at all stay empty.
			MzdovyListInfo info = super.createInfoForOsAndPom(osoba, pracPom);
			info.setLocalKod(this.locCode);
			Double[][] subSumy = new Double[radky.length][];
			for (int i = 0; i < radky.length; i++) {
				MzdovyListInfo subInfo = radky[i].createInfoForOsAndPom(osoba, pracPom);
				// Without its own locCode the row takes its localisation from the first sub-row.
				if (i == 0 && this.locCode == null) {
					info.copyLokFrom(subInfo);
				}
				subSumy[i] = subInfo.getSumMesic();
			}
			for (int m = 1; m <= 12; m++) {
				double [] sums = new double[subSumy.length];
				boolean existNN = false;
				for (int i = 0; i < subSumy.length; i++) {
					Double d = subSumy[i][m - 1];
					if (d != null) {
						sums[i] = d.doubleValue();
						existNN = true;
					}
				}
				if (existNN) {
					info.addSumToMesic(m, vypoctiHodnotu(sums));
				}
			}
			return info;
		}
		
		protected abstract double vypoctiHodnotu(double[] hodnoty);
	}

	
	/**
	 * Rows for one of the special sheets selected by createDataForMzdovyListSpecial.
	 */
	private List<RadkaMzdList> createRadkyNepBenefity(int rok) {
		final RadkaMzdList[] radkys = new RadkaMzdList[] {
			new RadkaUuidMzdList("NEP.BENEF.BEZ_LIM.01", "castMzd"),
			new RadkaUuidMzdList("NEP.BENEF.BEZ_LIM.02", "castMzd"),
			new RadkaUuidMzdList("NEP.BENEF.BEZ_LIM.03", "castMzd"),
			new RadkaUuidMzdList("NEP.BENEF.BEZ_LIM.04", "castMzd"),
			new RadkaUuidMzdList("NEP.BENEF.BEZ_LIM.05", "castMzd"),
			new RadkaUuidMzdList("NEP.BENEFIT_01", "castMzd"),
			new RadkaUuidMzdList("NEP.BENEFIT_02", "castMzd"),
			new RadkaUuidMzdList("NEP.BENEFIT_03", "castMzd"),
			new RadkaUuidMzdList("NEP.BENEFIT_04", "castMzd"),
			new RadkaUuidMzdList("NEP.BENEFIT_05", "castMzd"),
			new RadkaUuidMzdList("NEP.BENEFIT_06", "castMzd"),
			new RadkaUuidMzdList("NEP.BENEFIT_07", "castMzd"),
			new RadkaUuidMzdList("NEP.BENEFIT_08", "castMzd"),
			new RadkaUuidMzdList("NEP.BENEFIT_09", "castMzd"),
			new RadkaUuidMzdList("NEP.BENEFIT_10", "castMzd"),
		}; 
		return Arrays.asList(radkys);
	}

	
	private List<RadkaMzdList> createRadkyZdravBenefity(int rok) {
		return Arrays.asList(new RadkaMzdList[] {
			new RadkaUuidMzdList("ZDRAV.BENEFIT_01", "castMzd"),
			new RadkaUuidMzdList("ZDRAV.BENEFIT_02", "castMzd"),
			new RadkaUuidMzdList("ZDRAV.BENEFIT_03", "castMzd"),
			new RadkaUuidMzdList("ZDRAV.BENEFIT_04", "castMzd"),
			new RadkaUuidMzdList("ZDRAV.BENEFIT_05", "castMzd"),
		});
	}

	
	private List<RadkaMzdList> createRadkyPrispevky(int rok) {
		final RadkaMzdList[] radkys = new RadkaMzdList[] {
			new RadkaUuidMzdList("PRISP.DIP", "castMzd"),
			new RadkaUuidMzdList("PRISP.PEN.POJ.DOPLN", "castMzd"),
			new RadkaUuidMzdList("PRISP.PEN.POJ.DOPL.%", "castMzd"),
			new RadkaUuidMzdList("PRISP.PEN.POJ.RIZIKOVI_3_DOPLN", "castMzd"),
			new RadkaUuidMzdList("PRISP.PEN.POJ.INSTIT", "castMzd"),
			new RadkaUuidMzdList("PRISP.PEN.POJ.INST.%", "castMzd"),
			new RadkaUuidMzdList("PRISP.PEN.POJ.STAT", "castMzd"),
			new RadkaUuidMzdList("PRISP.PEN.POJ.STAT_%", "castMzd"),
			new RadkaUuidMzdList("PRISP.PEN.POJ.RIZIKOVI_3_STAT", "castMzd"),
			new RadkaUuidMzdList("PRISP.PEN.POJ.DO.23", "castMzd"),
			new RadkaUuidMzdList("PRISP.PEN.POJ%.DO.23", "castMzd"),
			new RadkaUuidMzdList("PRISP.POJ.DLOUH.PECE", "castMzd"),
			new RadkaUuidMzdList("PRISP.ZIV.POJ.", "castMzd"),
		};
		return Arrays.asList(radkys);
	}

	
	/**
	 * The special code picks the row set; any other code throws WSBusinessRTException.
	 */
	public List<MzdovyListInfo> createDataForMzdovyListSpecial(Osoba osoba, int rok, String specialCode) throws WSDaoException {
		List<RadkaMzdList> radky;
		
		if ("prispevky".equals(specialCode)) {
			radky = createRadkyPrispevky(rok);
		} else if ("nepBenefity".equals(specialCode))
			radky = createRadkyNepBenefity(rok);
		else if ("zdravBenefity".equals(specialCode))
			radky = createRadkyZdravBenefity(rok);
		else
			throw new WSBusinessRTException("Neznamy specialCode " + specialCode);
		
		Map<OsobaHlav, Osoba> osobyHlav = new LinkedHashMap<OsobaHlav, Osoba>();
		osobyHlav.put(osoba.getOsobaHlav(), osoba);
		return createMzdovyListInfos(osobyHlav, rok, radky, null);
	}

	
	/**
	 * Builds all sheet rows for the people in the wage rows; the year comes from the last wage row
	 * and the OSSZ variable symbol from the undated settings.
	 */
	public List<MzdovyListInfo> createDataForMzdovyList(List<AktualMzdy> dataIn) throws WSDaoException {
		Adresar socPojAdr = getNastaveni().getMzdAdrSocPoj();
		BanSpoj banSpoj = null;
		if (socPojAdr != null) {
			banSpoj = getPrimBanSpoj(socPojAdr.getBankovniSpojeni());
		}
		String socPojVs = null;
		if (banSpoj != null) {
			socPojVs = banSpoj.getVarSym();
		}
		
		Map<OsobaHlav, Osoba> osobyHlav = new LinkedHashMap<OsobaHlav, Osoba>();
		int rok = 0;
		for (AktualMzdy aktMzd : dataIn) {
			osobyHlav.put(aktMzd.getOsobaHlav(), aktMzd.getOsoba());
			rok = aktMzd.getRok();
		}
		
		List<RadkaMzdList> radky = createRadky(rok);
		
		return createMzdovyListInfos(osobyHlav, rok, radky, socPojVs);
	}

	private List<MzdovyListInfo> createMzdovyListInfos(Map<OsobaHlav, Osoba> osobyHlav, int rok,
	                                                   List<RadkaMzdList> radky, String socPojVs) throws WSDaoException {
		Map<OsobaHlav, Set<PracPomHlav>> pracPomy = readSlozkyForMzdovyList(rok, socPojVs, osobyHlav.keySet(), radky);
		
		List<MzdovyListInfo> infa = new ArrayList<>();
		for (OsobaHlav osoba : osobyHlav.keySet()) {
			Set<PracPomHlav> pomy = pracPomy.get(osoba);
			if (pomy != null) {
				pomy.remove(null); //pridam si to tam pozdeji sam - v jeho poradi
				for (PracPomHlav pom : pomy) {
					createDataForMzdovyList(radky, osobyHlav.get(osoba), pom, infa);
				}
				createDataForMzdovyList(radky, osobyHlav.get(osoba), null, infa);
			}
		}
		return infa;
	}

	private void createDataForMzdovyList(List<RadkaMzdList> radky,
			Osoba osoba, PracPomHlav pom, List<MzdovyListInfo> infa) {
		for (RadkaMzdList radka : radky) {
			infa.add(radka.createInfoForOsAndPom(osoba, pom));
		}
	}

	private Map<OsobaHlav, Set<PracPomHlav>> readSlozkyForMzdovyList(int rok, String socPojVs,
			Set<OsobaHlav> osoby, List<RadkaMzdList> popisy) throws WSDaoException {
		List<MzdSloz> slozky = new ArrayList<MzdSloz>();
		if (osoby.size() > 0) {
			Set<String> vyznamy = new HashSet<String>();
			Set<String> uuids = new HashSet<String>();
			for (RadkaMzdList radkaPopis : popisy) {
				radkaPopis.setRok(rok);
				radkaPopis.setSocPojVs(socPojVs);
				radkaPopis.pridejSiVyznam(vyznamy);
				radkaPopis.pridejSiUuid(uuids);
			}
			
			List<WSFilters.WSFilter> filters = new ArrayList<>();
			if (vyznamy.size() > 0) {
				filters.add(WSFilters.in("vyznamK", vyznamy));
			}
			if (uuids.size() > 0) {
				filters.add(WSFilters.in("uuid", uuids));
			}
			
			CisMzdSlozBLImpl cisSlozBL = (CisMzdSlozBLImpl) bl.getVoBL(MzdyFormConstants.CIS_MZD_SLOZ_ID);
			List<CisMzdSloz> cisSlozky = cisSlozBL.readTO(WSFilters.or(filters), false);
			WSFilters.WSFilter filSloz = WSFilters.and(new WSFilters.WSFilter[] {WSFilters.eq("rok", rok),
					WSFilters.in("osoba", osoby), WSFilters.in("cisMzdSloz", cisSlozky)});
			MzdSlozBLImpl slozBL = (MzdSlozBLImpl) bl.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
			slozky = slozBL.readTO(filSloz, false);
			
			for (RadkaMzdList radkaPopis : popisy) {
				radkaPopis.vemSiSlozky(slozky);
			}
		}
		
		Map<OsobaHlav, Set<PracPomHlav>> pracPomy = new HashMap<OsobaHlav, Set<PracPomHlav>>();
		for (MzdSloz sloz : slozky) {
			Set<PracPomHlav> pomy = pracPomy.get(sloz.getOsoba());
			if (pomy == null) {
				pomy = new HashSet<PracPomHlav>();
				pracPomy.put(sloz.getOsoba(), pomy);
			}
			pomy.add(sloz.getPracPom());
		}
		
		return pracPomy;
	}

	public PrijmyZamce createPrijmyZamce(String uuidVyzvy, String cisloJednaci, Calendar datumOd, Calendar datumDo,
			Osoba zamec, String ikMPSV) throws WSBusinessException {

		PrijmyZamce request = new PrijmyZamce();
		request.setUuidVyzvy(uuidVyzvy);
		request.setCisloJednaci(cisloJednaci);

		List<PrijmyZamce.MesicniPrijemDTO> prijmy = new ArrayList<>();
		addPrijem(datumOd, datumDo, prijmy);
		request.setPrijmy(prijmy);

		PrijmyZamce.Zamestnanec zamestnanec = new PrijmyZamce.Zamestnanec();
		zamestnanec.setRodneCislo(zamec.getRodCis());
		zamestnanec.setJmeno(zamec.getJmeno());
		zamestnanec.setPrijmeni(zamec.getPrijmeni());
		zamestnanec.setDatumNarozeni(zamec.getDatNaroz());
		zamestnanec.setIkMPSV(ikMPSV);
		request.setZamestnanec(zamestnanec);

		// Read wages
		List<MzdSloz> mzdSlozky = readSlozky(zamec, request);

		request.setBylZamestnancem(WSUtils.isNotEmpty(mzdSlozky));

		PracPomHlavBLImpl pracPomBL = (PracPomHlavBLImpl) bl.getVoBL(MzdyFormConstants.PER_PRAC_POM_HLAV_ID);
		NastaveniBLImpl nastaveniBL = (NastaveniBLImpl) bl.getVoBL(UctoFormConstants.NASTAV_NASTAVENI_ID);
		for (PrijmyZamce.MesicniPrijemDTO prijem : request.getPrijmy()) {
			setPrijemOdDo(prijem, pracPomBL, zamec);
			setVysePrijmu(prijem, mzdSlozky, nastaveniBL);
		}

		return request;
	}

	private void addPrijem(Calendar datumOd, Calendar datumDo, List<PrijmyZamce.MesicniPrijemDTO> prijmy) {
		if (datumOd.after(datumDo)) {
			return;
		}

		PrijmyZamce.MesicniPrijemDTO prijem = new PrijmyZamce.MesicniPrijemDTO();
		prijem.setMesic(datumOd.get(Calendar.MONTH) + 1);
		prijem.setRok(datumOd.get(Calendar.YEAR));
		prijmy.add(prijem);

		addPrijem(WSCalendarUtil.getStartOfNextMonth(datumOd), datumDo, prijmy);
	}

	private static void setPrijemOdDo(PrijmyZamce.MesicniPrijemDTO prijem, PracPomHlavBLImpl pracPomBL, Osoba zamec) throws WSDaoException {
		List<PracPomHlav> pracPomery = pracPomBL.findPracPomForOsobaAndDate(zamec.getOsobaHlav(), prijem.getRok(), prijem.getMesic());

		Calendar prijemOd = new GregorianCalendar(prijem.getRok(), prijem.getMesic() - 1, 1);
		Calendar prijemDo = WSCalendarUtil.getEndOfThisMonth(prijemOd);

		prijem.setPrijemOd(null);
		prijem.setPrijemDo(null);

		for (PracPomHlav pracPom : pracPomery) {
			Calendar pracPomOd = pracPom.getZacatek();
			if (
					WSCalendarUtil.isBetween(pracPomOd, prijemOd, prijemDo)
							&& (prijem.getPrijemOd() == null || prijem.getPrijemOd().after(pracPomOd))) {
				prijem.setPrijemOd(pracPomOd);
			}

			Calendar pracPomDo = pracPom.getKonecPomeru();
			if (
					WSCalendarUtil.isBetween(pracPomDo, prijemOd, prijemDo)
							&& (prijem.getPrijemDo() == null || prijem.getPrijemDo().before(pracPomDo))) {
				prijem.setPrijemDo(pracPomDo);
			}
		}

		if (prijem.getPrijemOd() == null) {
			prijem.setPrijemOd(prijemOd);
		}
		if (prijem.getPrijemDo() == null) {
			prijem.setPrijemDo(prijemDo);
		}
	}

	private static void setVysePrijmu(PrijmyZamce.MesicniPrijemDTO prijem, List<MzdSloz> mzdSlozky, NastaveniBLImpl nastaveniBL) throws WSDaoException {

		prijem.setVysePrijmuKodAB(BigDecimal.ZERO);
		prijem.setVysePrijmuKodA1(BigDecimal.ZERO);
		for (MzdSloz slozka : mzdSlozky) {
			if (
				Integer.valueOf(prijem.getMesic()).equals(slozka.getMesic())
					&& Integer.valueOf(prijem.getRok()).equals(slozka.getRok())) {
				if ("NAHR. ZA PRAC.NESCH.".equals(slozka.getCisMzdSloz().getUuid())) {
					prijem.setVysePrijmuKodAB(WSMath.sum(prijem.getVysePrijmuKodAB(), BigDecimal.valueOf(slozka.getCastMzd())));
				} else {
					prijem.setVysePrijmuKodA1(WSMath.sum(prijem.getVysePrijmuKodA1(), BigDecimal.valueOf(slozka.getCastMzd())));
				}
			}
		}
		if (WSMath.isNeg(prijem.getVysePrijmuKodAB())) {
			prijem.setVysePrijmuKodAB(BigDecimal.ZERO);
		}
		if (WSMath.isNeg(prijem.getVysePrijmuKodA1())) {
			prijem.setVysePrijmuKodA1(BigDecimal.ZERO);
		}

		Nastaveni nast = nastaveniBL.getUctoProject().getNastaveni(prijem.getPrijemOd());
		prijem.setVysePrijmuKodABMena(nast.getMena().getKod());
		prijem.setVysePrijmuKodA1Mena(nast.getMena().getKod());
	}

	private List<MzdSloz> readSlozky(Osoba zamec, PrijmyZamce request) throws WSDaoException {
		MzdSlozBLImpl mzdSlozBL = (MzdSlozBLImpl) bl.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);

		List<WSFilters.WSFilter> filtryPrijmu = new ArrayList<>();
		for (PrijmyZamce.MesicniPrijemDTO prijem : request.getPrijmy()) {
			filtryPrijmu.add(WSFilters.and(
					WSFilters.eq("mesic", prijem.getMesic()),
					WSFilters.eq("rok", prijem.getRok())));
		}

		WSQuery query = WSQuery.createInstance(MzdSloz.class);
		query.add(WSFilters.and(
				WSFilters.eq("osoba", zamec.getOsobaHlav()),
				WSFilters.or(filtryPrijmu)));
		query.createQuery("cisMzdSloz").add(WSFilters.in("uuid",
				"CISTA MZDA",
				"STRAV.PAUS.NAD_LIMIT",
				"HOMEOFFICE_NAD_LIMIT",
				"CESTOVNE NAD LIMIT",
				"NAHR. ZA PRAC.NESCH."));

		return mzdSlozBL.readViewRS(query);
	}

	private static void initAktObdobiIfNeeded() {
		if (aktMesic < 1 || aktMesic > 12 || aktRok < 1990) {
			Calendar aktCal = WSCalendarUtil.getActualCalendar();
			aktCal.add(Calendar.MONTH, -1);
			aktRok = aktCal.get(Calendar.YEAR);
			aktMesic = aktCal.get(Calendar.MONTH) + 1;
		}
	}

	public static int getAktMesic() {
		initAktObdobiIfNeeded();
		return aktMesic;
	}

	public static void setAktMesic(int mesic) {
		LegislVystupyHelper.aktMesic = mesic;
	}

	public static int getAktRok() {
		initAktObdobiIfNeeded();
		return aktRok;
	}

	public static void setAktRok(int rok) {
		LegislVystupyHelper.aktRok = rok;
	}

	public static void setAktObdobi(int rok, int mesic) {
		aktRok = rok;
		aktMesic = mesic;
	}

	public static class LegisVystupyValidationIssue {
		private Osoba osoba;
		private PracPom pracPom;
		private Nastaveni nastaveni;
		private Adresar adresar;
		private BanSpoj banSpoj;
		private final String  propName;
		private final String message;

		public LegisVystupyValidationIssue(String message) {
			this.propName = null;
			this.message = message;
		}

		public LegisVystupyValidationIssue(Osoba osoba, String propName, String message) {
			this.osoba = osoba;
			this.propName = propName;
			this.message = message;
		}

		public LegisVystupyValidationIssue(PracPom pracPom, String propName, String message) {
			this.pracPom = pracPom;
			this.propName = propName;
			this.message = message;
		}

		public LegisVystupyValidationIssue(Nastaveni nastaveni, String propName, String message) {
			this.nastaveni = nastaveni;
			this.propName = propName;
			this.message = message;
		}

		public LegisVystupyValidationIssue(Adresar adresar, String propName, String message) {
			this.adresar = adresar;
			this.propName = propName;
			this.message = message;
		}

		public LegisVystupyValidationIssue(BanSpoj banSpoj, String propName, String message) {
			this.banSpoj = banSpoj;
			this.propName = propName;
			this.message = message;
		}

		public Osoba getOsoba() {
			return osoba;
		}

		public PracPom getPracPom() {
			return pracPom;
		}

		public Nastaveni getNastaveni() {
			return nastaveni;
		}

		public Adresar getAdresar() {
			return adresar;
		}

		public BanSpoj getBanSpoj() {
			return banSpoj;
		}

		public String getPropName() {
			return propName;
		}

		public String getMessage() {
			return message;
		}
	}

	public enum DruhDuchoduEnum {
		STAROBNI("1", "starobní"), INVALIDITA_PLNA("2", "invalidní 3. stupně"), INVALIDITA_CASTECNA("8", "invalidní 1. nebo 2. stupně"),
		CIZI_STAROBNI("A", "cizí - charakteru starobního"), CIZI_INVALIDITA_PLNA("B", "cizí - charakteru invalidního 3. stupně"),
		CIZI_INVALIDITA_CASTECNA("C", "cizí - charakteru invalidního 1. nebo 2. stupně"),
		STAROBNI_NEM("S", "starobní"),
		INVALIDITA_PLNA_NEM("I3", "invalidní 3. stupně"),
		INVALIDITA_CASTECNA_NEM("I1", "invalidní 1. nebo 2. stupně"),

		;

		private String kodDuchodu;
		private String nazevDuchodu;

		private DruhDuchoduEnum(String kodDuchodu, String nazevDuchodu) {
			this.kodDuchodu = kodDuchodu;
			this.nazevDuchodu = nazevDuchodu;
		}

		public String getKodDuchodu() {
			return kodDuchodu;
		}

		public String getNazevDuchodu() {
			return nazevDuchodu;
		}

		public static Optional<DruhDuchoduEnum> getDruhDuchodu(Osoba osoba, boolean nempri25) {
			return getDruhDuchodu(osoba, nempri25, false);
		}

		public static Optional<DruhDuchoduEnum> getDruhDuchodu(Osoba osoba, boolean nempri25, boolean duchodMimoCssz) {
			DruhDuchoduEnum druhDuchoduEnum = null;
			boolean zahranicni = osoba.isZahranicniDuch() || duchodMimoCssz;
			if (osoba.isStarobniDuch()) {
				if (zahranicni) {
					druhDuchoduEnum = CIZI_STAROBNI;
				} else {
					druhDuchoduEnum = nempri25 ? STAROBNI_NEM : STAROBNI;
				}
			} else if (osoba.isInvalPlna()) {
				if (zahranicni) {
					druhDuchoduEnum = CIZI_INVALIDITA_PLNA;
				} else {
					druhDuchoduEnum = nempri25 ? INVALIDITA_PLNA_NEM : INVALIDITA_PLNA;
				}
			} else if (osoba.isInvalCast()) {
				if (zahranicni) {
					druhDuchoduEnum = CIZI_INVALIDITA_CASTECNA;
				} else {
					druhDuchoduEnum = nempri25 ? INVALIDITA_CASTECNA_NEM : INVALIDITA_CASTECNA;
				}
			}
			return Optional.ofNullable(druhDuchoduEnum);
		}

		public static boolean isDuchodce(Osoba osoba, Calendar doDatum) {
			boolean isFilledDuchod = osoba.isStarobniDuch();
			if (isFilledDuchod && osoba.getDuchodOd() != null) {
				return WSCalendarUtil.isAfterOrSameDay(osoba.getDuchodOd(), doDatum);
			}

			return isFilledDuchod;
		}

		public static boolean isInvalidni(Osoba osoba, Calendar doDatum) {
			boolean isFilledInvalidita = osoba.isInvalCast() || osoba.isInvalPlna();
			if (isFilledInvalidita && osoba.getInvalOd() != null) {
				return WSCalendarUtil.isAfterOrSameDay(osoba.getInvalOd(), doDatum);
			}

			return isFilledInvalidita;
		}

	}

	public static String normalizeRc(String rc) {
		return WSStringUtils.deleteWhitespace(WSUtils.defaultIfNull(rc, "").replace("/", ""));
	}
}
