package cz.talretro.service.mzdy.impl;
import cz.talretro.dao.WSDaoLocalizedException;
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

public class LegislVystupyHelper {

  public static class LegislVystupyException extends WSBusinessException {
    private List<LegisVystupyValidationIssue> validationIssues;

    public LegislVystupyException(String errMsg) {
      super(errMsg);
    }

    public LegislVystupyException(String errMsg, List<LegisVystupyValidationIssue> validationIssues) {
      super(errMsg);
      this.validationIssues = validationIssues;
    }

    /**
     * Vytvori vyjimku, jejiz zprava obsahuje zpravy vsech predanych problemu, kazdou na samostatnem radku.
     */
    public static LegislVystupyException makeLegislVystupyException(List<LegisVystupyValidationIssue> validationIssues) {
      StringBuilder msg = new StringBuilder();
      for (LegisVystupyValidationIssue issue : validationIssues) {
        // Issues without a message add no line but stay in the list; an empty list gives an empty
        // message.
        if (issue.getMessage() != null) {
          msg.append(issue.getMessage()).append("\n");
        }
      }
      return new LegislVystupyException(msg.toString(), validationIssues);
    }

    public List<LegisVystupyValidationIssue> getValidationIssues() {
      return validationIssues;
    }
  }

  private static final Logger LOG = LoggerFactory.getLogger(LegislVystupyHelper.class);
  private static final List<String> PREPOCTENY_POCET_ZAHRNOVANE_TYPY_PRAC_POM = Arrays.asList(new String[] { "1-STANDARD",
      "4-SPOL.,JEDN.,\u010cL.DR.", "5-STATUT\u00c1RN\u00cd ORG\u00c1N" });
  private static final List<String> PREPOCTENY_POCET_ZAHRNOVANE_TYPY_PRAC_POM_JMHZ = List.of("1-STANDARD");
  private static final String[] PREPOC_ODPRACOVANO = { "ODPRACOVANO VYPOCET", "PRESCAS", "PRESCAS_DO_TPD" };
  private static final String[] PREPOC_DOVOLENA = { "DOVOLENA" };
  private static final String[] PREPOC_NEMOC = { "NEMOC", "NEMOC Z POVOLANI", "PRACOVNI URAZ", "NEPRACOVNI URAZ",
      "KARANTENA", "OCR" };
  private static final String[] PREPOC_VOLNO_PLAC_24 = { "VOLNO PLACENE" };
  private static final String[] PREPOC_VOLNO_PLAC_25 = { "VOLNO_PLACENE_1", "VOLNO_PLACENE_2", "VOLNO_PLACENE_3",
      "VOLNO_PLACENE_4", "VOLNO_PLACENE_5" };
  /**
   * Union of both paid-leave lists, used by the combined list below so codes from either layout
   * are included.
   */
  private static final String[] PREPOC_VOLNO_PLAC = WSUtils.concatStringArrays(new String[][] { PREPOC_VOLNO_PLAC_24,
      PREPOC_VOLNO_PLAC_25 });
  /**
   * The double space inside the PROSTOJ values is part of each value.
   */
  private static final String[] PREPOC_PREKAZKY = { "KURZARBEIT", "PROSTOJ  60%", "PROSTOJ  80%", "PROSTOJ  100%" };
  /**
   * The 24 and 25 variants differ only in the paid-leave codes, which switched from one code to
   * five numbered ones.
   */
  private static final String[] PREPOCTENY_POCET_ZAHRNOVANE_SLOZKY_24_UUID = WSUtils.concatStringArrays(new String[][] {
      PREPOC_ODPRACOVANO, PREPOC_DOVOLENA, PREPOC_NEMOC, PREPOC_VOLNO_PLAC_24, PREPOC_PREKAZKY });
  private static final String[] PREPOCTENY_POCET_ZAHRNOVANE_SLOZKY_25_UUID = WSUtils.concatStringArrays(new String[][] {
      PREPOC_ODPRACOVANO, PREPOC_DOVOLENA, PREPOC_NEMOC, PREPOC_VOLNO_PLAC_25, PREPOC_PREKAZKY });
  private static final String[] PREPOCTENY_POCET_ZAHRNOVANE_SLOZKY_UUID = WSUtils.concatStringArrays(new String[][] {
      PREPOC_ODPRACOVANO, PREPOC_DOVOLENA, PREPOC_NEMOC, PREPOC_VOLNO_PLAC, PREPOC_PREKAZKY });
  private static final Set<String> CSSZ_OZN_BEZ_DOVODU_UKONCENI = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
      new String[] { "M", "N", "O", "P", "Q", "R", "S" })));
  public static final String[] CSSZ_KODY_DPP = { "T", "U", "V", "W", "X", "Y", "Z", "ZA", "ZB", "ZC" };
  /**
   * Built from CSSZ_KODY_DPP, so a code added there is also added to this set.
   */
  private static final Set<String> CSSZ_ONZ_MALY_ROZSAH_NEPOVOLEN = Collections.unmodifiableSet(new HashSet<>(
      Arrays.asList(CSSZ_KODY_DPP)));
  public static final int KOD_ELDP_MIN_DELKA = 3;
  public static final int KOD_ELDP_MAX_DELKA = 4;
  public static final int KOD_CSSZ_PP_MIN_DELKA = 1;
  public static final int KOD_CSSZ_PP_MAX_DELKA = 2;
  private static int aktRok;
  private static int aktMesic;

  private Document doc;

  /**
   * Calendar months are 0-based, so month index 6 is the seventh month.
   */
  private static final Calendar ZRUSENI_KARENCNI_DOBY_2019 = new GregorianCalendar(2019, 6, 1, 0, 0);
  public static final int CSSZ_PRILOHA_ZAD_NEMOCENSKA = 0;
  public static final int CSSZ_PRILOHA_ZAD_OSETROVNE = 1;
  public static final int CSSZ_PRILOHA_ZAD_PEN_POM_MAT = 2;
  public static final int CSSZ_PRILOHA_ZAD_VYR_PRISP = 3;
  public static final int CSSZ_PRILOHA_OTCOVSKA = 4;
  public static final int CSSZ_PRILOHA_DLOUH_OSETROVNE = 5;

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
    // mesic is 1-based while Calendar months are 0-based: rok 2023, mesic 2 gives
    // GregorianCalendar(2023, 1, 1), the first day of February.
    return getNastaveni(new GregorianCalendar(rok, mesic - 1, 1));
  }

  private Nastaveni getNastaveni(Calendar date) throws WSDaoLocalizedException {
    return ((UctoProject)bl.getProject()).getNastaveni(date, bl.getSessionManager());
  }

  private Nastaveni getNastaveni() throws WSDaoLocalizedException {
    return ((UctoProject)bl.getProject()).getNastaveni(bl.getSessionManager());
  }

  /**
   * Z dane mnoziny bankovnich spojeni vrati preferovane spojeni - bud ma flag primarni nebo je vracene to, ktere je
   * prvni v kolekci.
   */
  public static BanSpoj getPrimBanSpoj(Set<BanSpoj> spoj) {
    if (spoj == null) {
      return null;
    }
    BanSpoj vysl = null;

    // Stops at the first connection flagged primary. Without one, the first element the Set
    // iterates wins, so the choice depends on the Set's iteration order. An empty set gives null,
    // as does a null set.
    for (BanSpoj banSpoj : spoj) {
      if ((vysl == null) || banSpoj.isPrimarni()) {
        vysl = banSpoj;
      }

      if (banSpoj.isPrimarni()) {
        break;
      }
    }
    return vysl;
  }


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
    Nastaveni nastaveni = ((UctoProject)bl.getProject()).getNastaveni(
        new GregorianCalendar(rok, mesic - 1, 1), bl.getSessionManager());
    // Each step yields null when the one before is missing, so this method never throws for a
    // missing OSSZ, bank connection or symbol. Use validateAndGetOsszBanSpoj where those must
    // exist.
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
    Calendar calZac = new GregorianCalendar(rok, mesic - 1, 1);
    // Assumes settings exist for the month; a null result fails here with a NullPointerException
    // rather than a business message.
    Nastaveni nastaveni = ((UctoProject)bl.getProject()).getNastaveni(calZac, bl.getSessionManager());
    // Checks run in order OSSZ, insurer code, bank connection, and the first missing item decides
    // the message.
    if (nastaveni.getMzdAdrSocPoj() == null) {
      throw new LegislVystupyException(
          bl.getMessage(
              "mzdyVystupOzuspojNeniOssz",
              "U sociálního pojištění není v nastavení firmy platném k %p zadána OSSZ.\nOSSZ přidáte v Nastavení -> Moduly -> Zaměstnanci -> Pojištění -> Adresa a bankovní spojení.",
              new Object[] { WSFormatUtil.formatToShortDate(calZac) }));
    }
    if (StringUtils.isBlank(nastaveni.getMzdAdrSocPoj().getKodPojistovny())) {
      throw new LegislVystupyException(
          bl.getMessage(
              "mzdyVystupOzuspojNeniOsszKod",
              "U sociálního pojištění není v nastavení firmy platném k %p zadán kód pojišťovny nastavené OSSZ.\nKód pojišťovny OSSZ přidáte v Nastavení -> Moduly -> Zaměstnanci -> Pojištění -> Adresa a bankovní spojení.",
              new Object[] { WSFormatUtil.formatToShortDate(calZac) }));
    }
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
    // Rounds the total, not each row: rows 10.4 and 10.4 give 20.8 and so 21, while rounding each
    // row first would give 20.
    return (int) Math.round(getSumaSloupce(mzdy, property));
  }

  /**
   * Zaokrouhli a vrati soucet daneho sloupce danych zaznamu nahoru.
   */
  private int getSumaSloupceIntRoundUp(List<AktualMzdy> mzdy, String property) {
    return (int)WSMath.roundUp(getSumaSloupce(mzdy, property));
  }

  /**
   * Vrati pocet vyskytu daneho sloupce danych zaznamu - ze mzdy s nulovou hodnotu ve sloupci ignoruje.
   */
  private int getVyskytuSloupcu(List<AktualMzdy> mzdy, String property) {
    int pocet = 0;

    for (AktualMzdy mzda : mzdy) {
      // Any non-zero value counts, negative ones included.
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
    return (in != null) ? in : "";
  }

  /**
   * If given calendar is not null, it's formatted to given date format, if it is null, empty string is
   * returned to be null-safe
   */
  private String getNNCalendar(DateFormat df, Calendar cal) {
    return (cal != null) ? df.format(cal.getTime()) : "";
  }

  private WSValueObjectBL bl;

  /**
   * Vytvori data prehledu o vysi pojistneho a z nich XML dokument.
   */
  public Document createPrehledPojistne(List<AktualMzdy> aktMzdy, int rok, int mesic)
      throws WSDaoLocalizedException, WSBusinessException {

    // beru to co je v parametrech
    CsszPrehledPojistne data = createPrehledPojistneData(aktMzdy, rok, mesic);

    return createPrehledPojistneXml(data);
  }

  public static int getRokMesic(int rok, int mesic) {
    // Month must be 1 to 12 for numeric comparison to follow calendar order: rok 2024, mesic 3
    // gives 202403.
    return rok * 100 + mesic;
  }

  public Document createPrehledPojistneXml(CsszPrehledPojistne data) throws WSBusinessException {
    // The variable symbol is checked before any XML work, so a missing symbol always raises a
    // business exception and no document is built.
    if (WSValidationUtil.isBlank(data.getFirmaVs())) {
      String msg = bl.getMessage("mzdyVystupNeniVsSocPoj",
          "Na bankovním spojení pro sociální pojištění není zadán variabilní symbol. Bankovní spojení upravíte editací záznamu OSSZ \n"
              + "uvedeného v Nastavení -> Moduly -> Zaměstnanci -> Pojištění -> Adresa a bankovní spojení.");
      throw new WSBusinessException(msg);
    }

    DocumentBuilder builder;
    try {
      builder = WSXMLLoader.newDocumentBuilder(true);
    } catch (WSXMLUncorrectException ex) {
      // A parser configuration failure is wrapped in an unchecked exception and is not declared by
      // this method.
      throw new WSBusinessRTException(ex);
    }
    DOMImplementation impl = builder.getDOMImplementation();
    // Branches are checked in ascending order, so each bound is the last month of its range, and
    // 201112 also catches every earlier or out-of-range value. For example getRokMesic(2021, 3)
    // gives 202103, which fails the 202102 test and uses createPrehledPojistneXml21.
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

  private Document createPrehledPojistneXml25(DOMImplementation impl, CsszPrehledPojistne data) {
    Element docElem = createDocument(impl, "http://schemas.cssz.cz/POJ/PVPOJ2025", "pvpoj");

    XMLCreator.addVendorElement(doc, docElem);

    // Children are appended in call order, so reordering the calls below changes element order in
    // the document.
    Element prehled = addNewElement(docElem, "prehled");
    prehled.setAttribute("typPrehledu", "N");
    prehled.setAttribute("verze", "2025.0");

    // plnime data prehledu
    addUdajeCsszPrehledPoj15(prehled, data);
    addPocatecniSpolDataPrehledPoj09_12_13_15_16(prehled, data, false, false);
    addPojistneSpolDataPrehledPoj25(data, prehled);

    addSlevaSpFirma(data, prehled);
    addSlevaSpZamestnanci(data, prehled);

    // The amount to pay subtracts both discounts from the total: 10000 - 500 - 200 gives 9300.
    // Unlike the 2023 layout, both discount elements and the employee list are always written.
    addNewElement(prehled, "pojistneUhrada",
        Integer.toString(data.getPojistneCelkem() - data.getSlevaSpFirma() - data.getSlevaSpZamestnanci()));

    addKoncovaSpolDataPrehledPoj15(prehled, data);
    addNewElement(prehled, "datumVyplneni", WSFormatUtil.formatToShortSqlDate(data.getDatumVyplneni()));
    addZamestnanciPrehledPoj23(data, prehled);
    return doc;
  }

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
    if (pridatElementySleva) {
      addSlevaSpFirma(data, prehled);
    }
    // The employer discount is subtracted whether or not its elements were written.
    addNewElement(prehled, "pojistneUhrada", Integer.toString(data.getPojistneCelkem() - data.getSlevaSpFirma()));

    addKoncovaSpolDataPrehledPoj15(prehled, data);
    addNewElement(prehled, "datumVyplneni", WSFormatUtil.formatToShortSqlDate(data.getDatumVyplneni()));
    // zamestnanci se slevou
    if (pridatElementySleva) {
      addZamestnanciPrehledPoj23(data, prehled);
    }
    return doc;
  }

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

  private Document createPrehledPojistneXml19(DOMImplementation impl, CsszPrehledPojistne data) {
    // Keeps the 2016 namespace; only the verze attribute differs from createPrehledPojistneXml16.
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

  private Document createPrehledPojistneXml16(DOMImplementation impl, CsszPrehledPojistne data) {

    // Each builder replaces doc, so the instance keeps only the most recently created document.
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

}
