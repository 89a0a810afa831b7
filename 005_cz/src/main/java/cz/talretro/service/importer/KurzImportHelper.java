package cz.talretro.service.importer;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.UctoImportLicenseCompliance;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.mzdy.impl.MzdyParamBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.Kurz;
import cz.talretro.vo.ucto.Mena;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Třída pro pomoc pri praci s kurzy.
 */
public final class KurzImportHelper {

  /**
   * These values are sent as the mode query parameter of the rate request.
   */
  public static final String MODE_NORMAL = "normal";
  public static final String MODE_PREV_DAY = "prevDay";

  /**
   * This counts all attempts, including the first one.
   */
  private static final int MAX_POCET_POKUSU = 3;
  private static final Logger LOG = LoggerFactory.getLogger(KurzImportHelper.class);

  private KurzImportHelper() {
  }

  /**
   * Importuje kurz ze stranek CB, dle parametru na te ze supportu.
   */
  public static void importujKurzy(
      WSProject project, Mena mena, Calendar datum, MzdyParamBLImpl mzdyParamBL) throws WSBusinessException, IOException {
    List<Mena> meny = new ArrayList<>();
    meny.add(mena);
    importujKurzy(project, meny, datum, mzdyParamBL);
  }

  /**
   * Importuje denni kurz ze stranek CB, dle parametru na te ze supportu.
   */
  public static void importujDenniKurz(WSProject project, Mena mena, Calendar datum, int formIdKurzu) throws WSBusinessException, IOException {
    // Unlike importujKurzy, this does no privilege check and no split by download method. It
    // always uses the daily type, the normal mode and the given form id.
    List<Mena> meny = Collections.singletonList(mena);
    importujKurzy0VicePokusu(project, meny, datum, "zpusobStahKurz.denne", KurzImportHelper.MODE_NORMAL, formIdKurzu);
  }

  /**
   * Importuje kurz ze stranek CB, dle parametru na te ze supportu.
   */
  public static void importujKurzy(
      WSProject project, List<Mena> meny, Calendar datum, MzdyParamBLImpl mzdyParamBL) throws WSBusinessException, IOException {
    // Without the create privilege this returns silently, and nothing is downloaded or saved.
    if (!project.hasCreatePrivilege(UctoFormConstants.CIS_KURZY_ID)) {
      LOG.info("Uzivatel nema pravo pridavat hodnoty do ciselniku kurzu.");
      return;
    }

    Nastaveni nastaveni = (Nastaveni) project.getNastaveniAPI(datum);
    List<Mena> dailyMeny = new ArrayList<>();
    List<Mena> monthlyMeny = new ArrayList<>();
    List<Mena> yearlyMeny = new ArrayList<>();
    // Currencies with no recognised download method are only logged and skipped.
    for (Mena mena : meny) {
      if ("zpusobStahKurz.denne".equals(mena.getZpusobStahKurzK())) {
        dailyMeny.add(mena);
      } else if ("zpusobStahKurz.mesicne".equals(mena.getZpusobStahKurzK())) {
        monthlyMeny.add(mena);
      } else if ("zpusobStahKurz.rocne".equals(mena.getZpusobStahKurzK())) {
        yearlyMeny.add(mena);
      } else {
        LOG.warn("Neni nastaven zpusob stahovani kurzu " + mena.getKod());
      }
    }

    String mode;
    // The previous-day setting applies only to daily currencies; monthly and yearly ones always
    // use the normal mode.
    if ("denniKurz.predchoziDen".equals(nastaveni.getDenniKurzK())) {
      mode = MODE_PREV_DAY;
    } else {
      mode = MODE_NORMAL;
    }

    importujKurzy0VicePokusu(project, dailyMeny, datum, "zpusobStahKurz.denne", mode);

    // prepareDate returns null only for a null datum, which skips the monthly and yearly imports.
    Calendar datumKeStazeni = prepareDate(datum, "zpusobStahKurz.mesicne", nastaveni, mzdyParamBL);
    if (datumKeStazeni != null) {
      importujKurzy0VicePokusu(project, monthlyMeny, datumKeStazeni, "zpusobStahKurz.mesicne", MODE_NORMAL);
    }
    datumKeStazeni = prepareDate(datum, "zpusobStahKurz.rocne", nastaveni, mzdyParamBL);
    if (datumKeStazeni != null) {
      importujKurzy0VicePokusu(project, yearlyMeny, datumKeStazeni, "zpusobStahKurz.rocne", MODE_NORMAL);
    }
  }

  /**
   * Importuje kurz ze stranek CB, dle parametru na te ze supportu v max. {@link #MAX_POCET_POKUSU} pokusu, ktere prikazuje opakovat po 1 s.
   *
   * @param project
   * @param meny
   * @param datum
   * @param type
   * @param mode
   * @throws IOException
   * @throws WSBusinessException
   */
  private static void importujKurzy0VicePokusu(WSProject project, List<Mena> meny, Calendar datum, String type, String mode) throws IOException, WSBusinessException {
    importujKurzy0VicePokusu(project, meny, datum, type, mode, 20006);
  }

  /**
   * Importuje kurz ze stranek CB, dle parametru na te ze supportu v max. {@link #MAX_POCET_POKUSU} pokusu, ktere prikazuje opakovat po 1 s.
   *
   * @param project
   * @param meny
   * @param datum
   * @param type
   * @param mode
   * @param formIdKurzu ID agendy, kam importovat kurz
   * @throws IOException
   * @throws WSBusinessException
   */
  private static void importujKurzy0VicePokusu(WSProject project, List<Mena> meny, Calendar datum, String type, String mode, int formIdKurzu) throws IOException, WSBusinessException {
    int pokus = 1;
    // Success ends the loop at the break. A failure on attempt 1 or 2 is logged and retried after
    // 1 s; a failure on attempt 3 is rethrown. Only IOException and WSBusinessException are
    // retried.
    while (pokus <= MAX_POCET_POKUSU) {
      try {
        importujKurzy0(project, meny, datum, type, mode, formIdKurzu);
      } catch (IOException | WSBusinessException e) {
        if (pokus == MAX_POCET_POKUSU) {
          throw e;
        } else {
          LOG.warn(String.format("Chyba %d/%d při načítání kurzů: %s", pokus, MAX_POCET_POKUSU, e.getMessage()), e);
          try {
            Thread.sleep(1000);
          } catch (InterruptedException e1) {
          }
          pokus++;
          continue;
        }
      }
      break;
    }
  }

  /**
   * Importuje kurz ze stranek CB, dle parametru na te ze supportu.
   *
   * @param project
   * @param meny
   * @param datum
   * @param type
   * @param mode
   * @throws IOException
   * @throws WSBusinessException
   */
  private static void importujKurzy0(WSProject project, List<Mena> meny, Calendar datum, String type, String mode, int formIdKurzu) throws IOException, WSBusinessException {
    importKurzyZCentralniBanky(project, meny, datum, type, mode, formIdKurzu, true);
  }

    /**
     * Ziska denni kurzy pro preceneni ze support API k zadanemu datu, bez jejich ulozeni.<br>
     * Pro datum v budoucnosti vraci prazdnou mnozinu.
     * @param project
     * @param meny
     * @param datum
     * @return 
     * @throws WSBusinessException
     * @throws IOException 
     */
    public static Set<Kurz> getKurzyProPreceneniFromCB(WSProject project, List<Mena> meny, Calendar datum) throws WSBusinessException, IOException {

        // A future date returns an empty set without any request.
        if (datum.after(WSCalendarUtil.getActualCalendar())) {
            return Collections.<Kurz> emptySet();
        }
        // With saveKurzy false nothing is persisted. The filter keeps only rates whose valid-from
        // Calendar equals datum, which includes the time and calendar settings.
        Set<Kurz> kurzyZCB = importKurzyZCentralniBanky(project, meny, datum, "zpusobStahKurz.denne",
                KurzImportHelper.MODE_NORMAL, 20019, false /*ulozit kurz*/);

        // Vratim jen kurzy platne od zadaneho data.
        return kurzyZCB.stream().filter(k -> k.getPlatiOdData().equals(datum)).collect(Collectors.toSet());
    }
    /**
     * Stahuje kurzy ze support API pro zakladni menu projektu a importuje je; pri saveKurzy je i ulozi.
     *
     * @param project
     * @param meny
     * @param datum
     * @param type
     * @param mode
     * @return
     * @throws IOException
     * @throws cz.talretro.service.WSBusinessException
     */
    private static Set<Kurz> importKurzyZCentralniBanky(WSProject project,
            List<Mena> meny, Calendar datum, String type, String mode, int formIdKurzu, boolean saveKurzy) throws IOException,
            WSBusinessException {
    InputStream is = null;
    WSBaseService bs = null;
    XmlImporter<? extends WSValueObject> importer = null;
    String respString = null;
    try {
      // An empty currency list or a null type returns an empty set before any request is made.
      if (type == null || meny == null || meny.isEmpty()) {
        return Collections.<Kurz> emptySet();
      }

      // The response is kept so that error messages can include the XML received.
      respString = ziskejKurzyProImportXml(project.getKodZaklMeny(), meny, datum, type, mode);
      is = new ByteArrayInputStream(respString.getBytes(StandardCharsets.UTF_8));

      bs = new WSBaseService(formIdKurzu, null, project);
      WSValueObjectBLImpl kurzBL = (WSValueObjectBLImpl) bs.getMasterVoBL();
      importer = ImporterFactory.createXmlImporter(kurzBL, false, false);
      // import kurzu ze supportu - jinak definitivni kurz nezrusi priznak predbeznosti
      if (importer instanceof KurzXmlImporter) {
	((KurzXmlImporter)importer).setImportZeSupportu(true);
      } else {
	LOG.warn("Importer kurzu neni KurzXmlImporter (" + importer.getClass().getName()
	  + ") - definitivni kurz ze supportu nezrusi priznak predbeznosti a kurz se bude stahovat porad dokola.");
      }
      Set<ImportSaver.ItemForPersister<? extends WSValueObject>> data = importer.importXml(is, null);

      List<String> errorList = importer.getErrorList();
      // Any import error aborts the whole batch before saving, and the message ends with the
      // received XML.
      if (errorList != null && !errorList.isEmpty()) {
        String msg = "";
        for (String chyba : errorList) {
          msg += chyba + "\n";
        }
        msg += " ziskane XML: " + respString;
        throw new WSBusinessRTException(msg);
      }

      // Only Kurz objects are returned, while saving persists every imported item.
      Set<Kurz> kurzy = data.stream()
              .map(p -> p.getValueObject())
              .filter(o -> o instanceof Kurz)
              .map(o -> (Kurz) o)
              .collect(Collectors.toSet());
      if (saveKurzy) {
          ImportSaver persister = new ImportSaver(importer.getVoBL(), new UctoImportLicenseCompliance());
          persister.saveVoList(new ArrayList<>(data));

          if (WSUIUtil.TEST) {
            LOG.warn("dokonceno ukladani kurzu - ulozeno " + data.size() + " zaznamu.");
          } else {
            LOG.info("dokonceno ukladani kurzu - ulozeno " + data.size() + " zaznamu.");
          }
      }
      return kurzy;
    } catch (WSDaoException ex) {
      LOG.warn("importujKurzy0(" + project + ", " + meny + ", " + WSFormatUtil
              .formatToShortDate(datum) + ", " + type + ", " + mode + ")\n" + ex.getMessage() + "\n" + ex
              .getStackTrace() + "\n ziskane XML: " + respString);
      throw ex;
    } finally {
      // The importer, the service and the stream are released whether the import succeeds or
      // throws.
      if (importer != null) {
        importer.dispose();
      }
      if (bs != null) {
        bs.close();
      }
      if (is != null) {
        is.close();
      }
    }
  }

  public static String ziskejKurzyProImportXml(String zdrojMena, List<Mena> meny, Calendar datum, String type,
          String mode) throws IOException {
      Objects.requireNonNull(zdrojMena, "zdrojMena may not be null");
      Objects.requireNonNull(type, "type may not be null");
      Objects.requireNonNull(mode, "mode may not be null");
      
    // A null or empty list gives null without a request.
    if (WSUtils.isNullOrEmpty(meny)) {
      return null;
    }

    // Only the date and the currency codes are URL-encoded. Codes are joined with commas, for
    // example "EUR,USD".
    String url =
      "https://support.vendor.example/remote/exchange-rates/?date="
      + URLEncoder.encode(WSFormatUtil.formatToShortUrlDate(datum), "UTF-8")
      + "&mode="
      + mode
      + "&source="
      + zdrojMena
      + "&version=3"
      + "&currency="
      + collectCurrencyCodes(meny);

    if (WSUIUtil.TEST) {
      LOG.warn(url);
    }
    URLConnection conn = new URL(url).openConnection();
    // Both timeouts are 10 s, so one attempt can wait up to about 20 s before the retry logic
    // takes over.
    conn.setConnectTimeout(10000);
    conn.setReadTimeout(10000);

    StringWriter sw = new StringWriter();
    IOUtils.copy(conn.getInputStream(), sw);
    return sw.toString();
  }

  private static String collectCurrencyCodes(List<Mena> meny) {
    return meny.stream()
            .map(m -> m.getKod())
            .map(kod -> WSUtils.eatCheckExp(() -> URLEncoder.encode(kod, StandardCharsets.UTF_8.toString())))
            .collect(Collectors.joining(","));
  }

  /**
   * Pokud je zpusob stahovani kurzu nastaven na mesicni nebo rocni, upravi datum na 1. den mesice (pri rocnim jeste na leden).
   * Pri nastaveni rocniKurz.pracovniDen se datum posouva na pracovni den.
   *
   * @param datum
   * @param zpusobStahovaniK
   * @param nastaveni
   * @param mzdyParamBL
   * @return Kopie instance kalendare (u mesicniho a rocniho kurzu s posunutym datem), nebo null, pokud je datum null
   * @throws WSDaoException
   */
  public static Calendar prepareDate(Calendar datum, String zpusobStahovaniK, Nastaveni nastaveni, MzdyParamBLImpl mzdyParamBL) throws WSDaoException {
    if (datum == null) {
      return null;
    }
    boolean isMesicni = "zpusobStahKurz.mesicne".equals(zpusobStahovaniK);
    boolean isRocni = "zpusobStahKurz.rocne".equals(zpusobStahovaniK);
    // The clone keeps the caller's calendar unchanged.
    Calendar result = (Calendar) datum.clone();
    if (isMesicni || isRocni) {
      adjustDateForMonthlyAndYearlyImport(result, nastaveni, isRocni, mzdyParamBL);
    }
    return result;
  }

  private static void adjustDateForMonthlyAndYearlyImport(Calendar result, Nastaveni nastaveni, boolean isRocni, MzdyParamBLImpl mzdyParamBL)
      throws WSDaoException {
    // A monthly rate moves day 15 of month 3 to day 1 of month 3; a yearly rate moves it to day 1
    // of month 0 (January).
    result.set(Calendar.DAY_OF_MONTH, 1);
    if (isRocni) {
      result.set(Calendar.MONTH, 0);
    }
    // The shift to a working day applies to both monthly and yearly rates, and only under this
    // setting.
    if ("rocniKurz.pracovniDen".equals(nastaveni.getRocniKurzK())) {
      skipToWorkDay(mzdyParamBL, result);
    }
  }

  private static void skipToWorkDay(MzdyParamBLImpl mzdyParamBL, Calendar result) throws WSDaoException {
    // Calendar.MONTH is zero-based, hence the +1. Holidays are read once, for the starting year
    // and month only.
    Set<Calendar> holidays = new HashSet<>(mzdyParamBL.readSvatky(result.get(Calendar.YEAR), result.get(Calendar.MONTH) + 1));
    // After each step past a holiday the weekend is skipped too. The final call covers a start
    // date that falls on a weekend and is not a holiday.
    while (holidays.stream().anyMatch(h -> WSCalendarUtil.isSameDay(result, h))) {
      result.add(Calendar.DAY_OF_YEAR, 1);
      WSCalendarUtil.skipWeekend(result);
    }
    WSCalendarUtil.skipWeekend(result);
  }
}
