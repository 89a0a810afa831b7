package cz.talretro.service.mig;

import cz.talretro.WSEmptyProject;
import cz.talretro.WSProject;
import cz.talretro.api.EvidenceType;
import cz.talretro.client.TalreTroClient;
import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSBundle;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.exportimport.LoadXmlImportProgressListener;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.io.ByteArrayIfExceedFileOutputStream;
import cz.talretro.net.connector.TalreTroConnector;
import cz.talretro.service.LicenseHelper;
import cz.talretro.service.UctoBundleAccessorImpl;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSNotAuthorizedException;
import cz.talretro.service.WSServerException;
import cz.talretro.service.WSServerRTException;
import cz.talretro.service.WSServerStateException;
import cz.talretro.service.adr.impl.SmerKodBLImpl;
import cz.talretro.service.cs.WSConnectorMethod;
import cz.talretro.service.cs.WSConnectorMethodCaller;
import cz.talretro.service.cs.impl.ClientLicenseHelper;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.BatchImportHelper;
import cz.talretro.service.importer.ImporterFactory;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.stapler.export.XMLDataWriter;
import cz.talretro.stapler.export.XMLStreamReaderWrapper;
import cz.talretro.stapler.export.XMLStreamReaderWrapperImpl;
import cz.talretro.stapler.export.xml2dbf.DBF2XML;
import cz.talretro.stapler.export.xml2dbf.DBF2XMLImpl;
import cz.talretro.util.ConnectionUtil;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSOSUtil;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.verificator.LicenseException;
import cz.talretro.vo.CompanyInfo;
import cz.talretro.vo.DatabaseInfo;
import cz.talretro.vo.StatInfo;
import cz.talretro.vo.TypOrgInfo;
import cz.talretro.vo.adr.SmerKod;
import cz.talretro.win32.Registry;
import cz.talretro.xml.XSLTool;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.transform.TransformerException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Umoznuje migraci dat z programu MONEY S3. Data jdou ponekud slozitou cestou z
 * exportu totiz pres XML, XSLT a zase do XML.
 * 
 * <p>1. Exportuj data pres exportni tabulku v MONEY.</p>
 * <p>2. Transformuj data pres Xslt-prevod do druhe podoby.</p>
 * <p>3. Importuj data do nove firmy.</p>
 */
public class S3Helper {
  
  private static final Logger LOG = LoggerFactory.getLogger(S3Helper.class);
  
  public static final String MS3_SETTING_KEY = "MigraceS3";
  /** Adresar pro docasne soubory. */
  private static final String TMP_PATH = WSFileUtil.getTempPath();

  private static enum MIG_YEAR {ALL, FIRST, LAST};
  /** Definice prenosu. */
  private static final List<MigraceEvidence> MIG_EVID = new ArrayList<MigraceEvidence>();
  static {
    /* Nektere veci valim do prvniho roku a nektere do posledniho */
    MIG_EVID.add(
        new MigraceEvidence(0, "ADR", "ms3adresar", "ms3adresar", "adresar", 
            UctoFormConstants.ADR_FIR_ID, MIG_YEAR.FIRST, true, 2));
    MIG_EVID.add(
        new MigraceEvidence(1, "KK", "ms3cenik", "ms3cenik", "cenik", 
            UctoFormConstants.CEN_AKT_ID, MIG_YEAR.FIRST, true, 2));
    // No export is run for this entry. It reads the "ms3seznamy" output written by the SEZNAMY
    // entry. This works even though that entry is listed later, because all exports of a year
    // finish before any transformation.
    MIG_EVID.add(
        new MigraceEvidence(9, null, "ms3seznamy", "ms3ucObd", "ucobdobi", 
            UctoFormConstants.NASTAV_UCETNIOBDOBI_ID, MIG_YEAR.FIRST, false, 0));
    MIG_EVID.add(
        new MigraceEvidence(2, "ZAS", "ms3skladkarty", "ms3skladkarty", "skladkarty", 
            UctoFormConstants.SKL_KAR_ID, MIG_YEAR.LAST, true, 2));
    MIG_EVID.add(
        new MigraceEvidence(3, "SEZNAMY", "ms3seznamy", "ms3ucRozvrh", "ucRozvrh", 
            UctoFormConstants.UC_DOKL_UCTY_ID, MIG_YEAR.ALL, true, 0));
    // List order is processing order. This entry exports "ms3fap.out.xml" and splits it, which
    // deletes the whole file. Entries 5, 6 and 8 export nothing and transform the same split parts
    // with their own templates, so they must stay after this one.
    MIG_EVID.add(
        new MigraceEvidence(4, "FP+FV", "ms3fap", "ms3fap", "fap", 
            UctoFormConstants.FAP_AKT_ID, MIG_YEAR.ALL, false, 2));        
    MIG_EVID.add(
        new MigraceEvidence(5, null, "ms3fap", "ms3fav", "fav", 
            UctoFormConstants.FAV_AKT_ID, MIG_YEAR.ALL, false, 0));
    MIG_EVID.add(
        new MigraceEvidence(6, null, "ms3fap", "ms3nast", "nast", 
            UctoFormConstants.NASTAV_NASTAVENI_ID, MIG_YEAR.ALL, false, 0));
    MIG_EVID.add(
        new MigraceEvidence(7, "PD", "ms3stavPok", "ms3stavPok", "stavPok", 
            UctoFormConstants.POK_AKT_ID, MIG_YEAR.ALL, false, 2));
    MIG_EVID.add(
        new MigraceEvidence(8, null, "ms3fap", "ms3uhrady", "uhrady", 
            UctoFormConstants.POK_AKT_ID, MIG_YEAR.ALL, false, 0));
    // This entry is exported by DBF Export, not by the loop in exportS3Data, because prenos is
    // null. It is split at depth 1. The pocStavy entry below reads the same "ms3ucDenik" parts, so
    // it must stay after this one.
    MIG_EVID.add( 
      // ucetni denik se exportuje pres DBF Export
        new DbfMigraceEvidence(10, null, "ms3ucDenik", "ucDenik", 
            UctoFormConstants.INT_DOKL_ID, "UcDenik"));
    MIG_EVID.add(
        new MigraceEvidence(11, null, "ms3ucDenik", "ms3pocStavy", "pocStavy", 
            UctoFormConstants.INT_DOKL_ID, MIG_YEAR.FIRST, false, 0));
    // vytvor docasny adresar, pri ukonceni se smaze
    File dir = new File(TMP_PATH);
    // deleteOnExit removes a directory only if it is empty at JVM exit. Every concatenation with
    // TMP_PATH assumes it ends with a separator.
    dir.deleteOnExit();
    dir.mkdir();
  }
  
  private static String installPath = null;
  private static String dbfExpInstallPath = null;
  
  private S3Application s3app = new S3Application();
  private S3Company s3comp = new S3Company();
  private S3DataExporter s3dataExp = new S3DataExporter();
  private XslTransformace xslt = new XslTransformace();
  
  private WSProject project;
  /** Co migrujeme. */
  private String agenda;
  /** Mapa rok -> adresar roku. */
  private Map<Integer, String> yearDirs;
  /** Aktualne migrovany rok. */
  private Integer actYear;
  
  private boolean isFirstYear;
  private boolean isLastYear;
  
  private WSRunnableTask task;
  private boolean migrujUcDenik;
  private boolean migrujPocStavy;


  /**
   * Lze pustit proces migrace? S3 musi byt instalovany a musi existovat ziskatelna firma.
   * @param project 
   * @return
   */
  public boolean canMigrateCompany(WSProject project) {
    try {
      if(!WSOSUtil.isWindows()) {
        return false;
      }
      String instPath = s3app.getInstallPath();
      if(instPath == null || !new File(instPath).exists()) {
        return false;
      }
      // The result is true only on Windows, with an existing install path and at least one company
      // offered.
      return !getCompaniesReadyForMig(project).isEmpty();
    } catch(IOException exc) {
      LOG.error("Could not check if the migration is possible, returning false.", exc);
      return false;
    }
  }

  /**
   * Vrati zoznam firiem, ktore mozu byt migrovane.
   * <ul>
   *   <li>V pripade prazdneho projektu su to vsetky firmy v instalacnom adresari.</li>
   *   <li>V pripade Uctu je to firma, ktora je viazana na nastaveni DB, ak existuje.</li>
   * </ul>
   * @param project 
   * @return mapa<br> klucom je S3 nazov agendy a 
   * <br> hodnotou je nazov firmy z AGENDA.INI.
   * 
   * @throws FileNotFoundException 
   * @throws IOException 
   */
  public Map<String, String> getCompaniesReadyForMig(WSProject project) throws FileNotFoundException, IOException {
    return s3app.getCompaniesReadyForMig(project);
  }

  /**
   * Vrati roky agendy, ktere lze migrovat (S3).
   * @param agenda adresar firmy
   * @return mapa<br>
   * <ul>
   *   <li>kľúčom je rok</li>
   *   <li>hodnotou je nazov adresara roka</li>
   * </ul>
   * @throws FileNotFoundException 
   * @throws IOException
   */
  public Map<Integer, String> getCompanyYearsForMig(String agenda) throws FileNotFoundException, IOException {
    return s3comp.getCompanyYearsForMig(agenda);
  }

  /** Vytvari info o databazi podle nazvu firmy z agendy.
   * <p><b>Nastavi hosta a nazev firmy.</b></p>
   * @param agenda
   * @return databazove info {@link DatabaseInfo} s unikatnim nazvem databaze
   * @throws IOException  
   * @throws WSServerException rmi problems
   */
  public DatabaseInfo createDatabaseInfo(String agenda) throws IOException, WSServerException {
    return s3comp.createDatabaseInfo(agenda);
  }

  /** Vytvori info o firme.
   * @param agenda adresar firmy.
   * @param bundle Lokalizace.
   * @throws WSServerException rmi problems
   * @throws LicenseException licence problems
   * @throws IOException problems in reading ROK.INI file
   * @see #createDatabaseInfo(String)
   */
  public CompanyInfo createCompanyInfo(String agenda, WSBundle bundle) throws WSServerException, LicenseException, IOException {
    return s3comp.createCompanyInfo(agenda, bundle);
  }

  /**
   * Zkontroluj moznost migrace. 
   * <p>Nelze migrovat podvojne a danove data do jedne firmy, vyhodi se {@link MigException}.</p>
   * @param agenda adresar firmy.
   * @param yearDirs Mapa adresaru roku. Klic: rok, hodnota adresar.
   * @param migrujUcDenik Zda se ma migrovat uc denik.
   * @param migrujPocStavy Zda se maji migrovat pocatecni stavy.
   * @param project Projekt, do ktereho se migruje.
   * @throws MigException pokud program Money S3 bezi nebo migrace neni mozna
   * @throws FileNotFoundException
   * @throws IOException 
   */
  public void checkMigration(String agenda, Map<Integer, String> yearDirs, boolean migrujUcDenik, 
      boolean migrujPocStavy, WSProject project) throws MigException, FileNotFoundException, IOException {
    // doMigration uses this stored state, so checkMigration has to be called first on the same
    // instance.
    this.agenda = agenda;
    this.project = project;
    this.yearDirs = yearDirs;
    this.migrujUcDenik = migrujUcDenik;
    this.migrujPocStavy = migrujPocStavy;
    s3app.checkIfIsApplicationRunning();
    s3comp.checkMigration();
  }

  /**
   * @return {@code true} pokud existuje doplnek DBF Exportu; jinak {@code false}.
   */
  public boolean hasDbfExporter() throws FileNotFoundException {
    return s3app.getDbfExportInstallPath() != null && new File(s3app.getDbfExportInstallPath()).exists();
  }

  /**
   * Provede sekvenci kroku migrace dat z programu MONEY S3.
   * 
   * <p>1. Exportuj data pres exportni tabulku v MONEY.</p>
   * <p>2. Transformuj data pres Xslt-prevod do druhe podoby.</p>
   * <p>3. Importuj data do nove firmy.</p>
   * @param task Task, ktery rika o prubehu zpracovani.
   * @throws TransformerException 
   * @throws XmlMigException problemy s migraci z XML
   * @throws FileNotFoundException 
   * @throws IOException
   * @throws WSDaoException
   * @throws WSBusinessException
   * @throws MigException
   * @throws XMLStreamException 
   * @see #checkMigration(String, Map, boolean, boolean, WSProject)
   */
  public void doMigration(WSRunnableTask task) 
    throws TransformerException, FileNotFoundException, 
      IOException, XmlMigException, WSDaoException, WSBusinessException, MigException, XMLStreamException {
    try {
      this.task = task;
      // Each year adds exactly three progress steps: exportS3Data and doXslTransformation each
      // call increaseStatus once, and importS3Data adds one itself. For example, four years give a
      // maximum of 12.
      this.task.setMaximum(3 * yearDirs.keySet().size());
      List<Integer> years = new ArrayList<Integer>(yearDirs.keySet());
      // The keys of yearDirs come from a HashMap and have no order. Sorting makes index 0 the
      // earliest year, and the FIRST and LAST entries depend on that. With a single year, both
      // isFirstYear and isLastYear are true.
      Collections.sort(years);
      int maxInd = years.size();
      for(int i = 0; i < maxInd; i++) {
        isFirstYear = i == 0;
        isLastYear = i == maxInd - 1;
        actYear = years.get(i);
        s3dataExp.exportS3Data();
        xslt.doXslTransformation();
        importS3Data();
      }
    } finally {
      // This runs even when a step throws. The temp directory is only removed at JVM exit if it is
      // empty, so its files must be cleared here.
      deleteOldFiles(TMP_PATH);
    }
  }
  
  /**
   * Priradi k flexibee firme danu firmu z Money S3 jako zdroj migrace dat.
   * 
   * <p><b>Ulozi agendu do nastaveni DB a nastavi <code>true</code>
   * pres {@link UctoProject#setVzniklaMigraciZS3(boolean)}</b></p>
   * 
   * @param project kam ulozit
   * @param agenda co ulozit
   * @throws WSAppSettingsHelper.WSAppSettingsException 
   */
  public void associateFlexibeeCompanyWithMigration(UctoProject project, String agenda) throws WSAppSettingsHelper.WSAppSettingsException {
    // getCompaniesReadyForMig reads this value back for Ucto projects.
    project.getDbSettingHelper().putValue(MS3_SETTING_KEY, agenda);
    project.setVzniklaMigraciZS3(true);
  }

  private void deleteOldFiles(String tmpPath) {
    for(MigraceEvidence me : MIG_EVID) {
      deleteFile(tmpPath + me.fileNameOut);
      for(String fileName : me.getFileNamesOut(tmpPath)) {
        deleteFile(tmpPath + fileName);
      }
      for(String fileName : me.getFileNamesIn(tmpPath)) {
        deleteFile(tmpPath + fileName);
      }
      // dbfko je treba manualne smazat
      if(me instanceof DbfMigraceEvidence) {
        // The .dbf and .DBT files do not share the entry's XML prefixes, so deleteFile's prefix
        // lists never include them.
        File dbfF = new File(tmpPath + ((DbfMigraceEvidence) me).dbfName + ".dbf");
        if(dbfF.exists()) {
          dbfF.delete();
        }
        File dbtF = new File(tmpPath + ((DbfMigraceEvidence) me).dbfName + ".DBT");
        if(dbtF.exists()) {
          dbtF.delete();
        }
      }
    }
  }
  
  private void deleteFile(String fileName) {
    File file = new File(fileName);
    if (file.exists()) {
      file.delete();
    }
  }


  private void importS3Data() 
      throws IOException, WSDaoException, XmlMigException, WSBusinessException {
    // The importer's progress listener changes the task's progress and maximum. The values are
    // saved after this step's +1 and restored in finally, which keeps the three-steps-per-year
    // count.
    task.setProgress(task.getProgress() + 1);
    final int progress = task.getProgress();
    final int max = task.getMaximum();
    try {
      for(MigraceEvidence me : MIG_EVID) {
        if(task.isInterrupted()) {
          return;
        }
        // An entry with form id -1 is never imported. For the rest, the same year and setting
        // rules as export and transformation apply.
        if(me.formId != -1 && shouldRunForYear(me)) {
          final String[] fileNames = me.getFileNamesIn(TMP_PATH);
          int fNCount = 0;
          for(final String fileNameIn : fileNames) {
            // Each file gets its own final counter for the listener. The title reads like "2/5 "
            // followed by the importer's title.
            final int count = ++fNCount;
            final LoadXmlImportProgressListener iPL = new LoadXmlImportProgressListener(task) {
              @Override
              protected String getTitleFromIdentifier(String identifier) {
                String superTitle = super.getTitleFromIdentifier(identifier);
                return count + "/" + fileNames.length + " " + superTitle;
              }
            };
            LOG.error("Migruji soubor:" + fileNameIn);
            WSBaseService baseService = new WSBaseService(me.formId, null, project);
            XmlImporter importer = null;
            FileInputStream fis = null;
            try {
              importer = ImporterFactory.createXmlImporter((WSValueObjectBLImpl)baseService.getMasterVoBL(), false, true);
              importer.setProgressListener(iPL);
              importer.findXmlSize(TMP_PATH + fileNameIn);
              BatchImportHelper batchImport = new BatchImportHelper(importer, false, null);
              fis = new FileInputStream(TMP_PATH + fileNameIn);
              batchImport.go(null, fis);
              // An exception is thrown only when the import failed and reported results. A failed
              // import with an empty result list does not throw.
              if(!batchImport.isWasSuccess() && !batchImport.getResults().isEmpty()) {
                StringBuilder buff = new StringBuilder();
                for(String chyba : batchImport.getStringResults()) {
                  buff.append(chyba).append("\n");
                }
                throw new XmlMigException(fileNameIn + ":" + buff.toString(), null);
              }
              // Movements are generated after each imported file of the stock-card entry, so a
              // split import triggers it once per part.
              if(me.id == 2) { // id = id Prenosu, 2 evidence skladovych karet
                naskladniSklKarty(baseService);
              }
            } finally {
              baseService.close();
              if(importer != null) {
                importer.dispose();
              }
              if (fis != null) {
                fis.close();
              }
            }
          }
        }
      }
    } finally {
      task.setProgress(progress);
      task.setMaximum(max);
    }
  }
  
  /**
   * Po migraci skladovych karet je potreba vygenerovat skladove pohyby z karet.
   * @param baseService
   * @throws WSBusinessException exception
   */
  private void naskladniSklKarty(WSBaseService baseService) throws WSBusinessException {
    SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) baseService.getVoBL(UctoFormConstants.SKL_KAR_ID);
    skladKartaBL.generujPolSklZKaret(task);
  }
  
  /** Vraci informaci, zda se ma migrovat pro aktualni rok a evidenci podle
   * {@link MigraceEvidence#migrujVRoce} a s ohledem na nastaveni uc. denik a pocatecni stavy.
   * */
  private boolean shouldRunForYear(MigraceEvidence me) {
    // ALL entries run every year, FIRST only in the earliest year and LAST only in the latest.
    // Entry 10 also needs migrujUcDenik, and entry 11 also needs migrujPocStavy.
    final boolean migrVzdy = MIG_YEAR.ALL.equals(me.migrujVRoce);
    final boolean migrVPrvnim = MIG_YEAR.FIRST.equals(me.migrujVRoce) && isFirstYear;
    final boolean migrVPoslednim = MIG_YEAR.LAST.equals(me.migrujVRoce) && isLastYear; 
    final boolean migrVseOrUcDenik = me.id != 10 || migrujUcDenik;
    final boolean migrVseOrPocStavy = me.id != 11 || migrujPocStavy;
    return (migrVzdy || migrVPrvnim || migrVPoslednim) && migrVseOrUcDenik && migrVseOrPocStavy;
  }

  /** Řádek "klíč=hodnota" hledej v souboru iniFile.
   * @param iniFile soubor, ve kterém hledáme konfigurační parametry
   * @param key hledaný klíč
   * @return hodnota pro daný klíč, jinak <code>null</code>
   */
  private String getValue(File iniFile, String key) throws IOException {
    // The "=" is appended so that a key matches only whole keys, not longer keys sharing its
    // start. The key must begin the line with no leading spaces, and the first matching line wins.
    // The file is read as windows-1250 so that keys like "Účetní rok" match.
    key += "=";
    InputStream is = null;
    BufferedReader in = null;
    try {
      is = new FileInputStream(iniFile);
      in = new BufferedReader(new InputStreamReader(is, "windows-1250"));
      String line;
      for (;;) {
        if ((line = in.readLine()) == null) {
          break;
        }

        if (line.startsWith(key)) {
          return line.substring(key.length());
        }
      }
    } finally {
      if (in != null) {
        in.close();
      }
    }

    return null;
  }
  

  private void increaseStatus(String msg) {
    task.setProgress(task.getProgress() + 1);
    task.setProgressMessage(msg);
  }
  
  /**
   * Definice prenosu jedne evidence.
   */
  private static class MigraceEvidence {
    
    private static final String XML_OUT_POSTFIX = ".out.xml";
    private static final String XML_OUT_PREFIX_POSTFIX = ".out";
    private static final String XML_IN_POSTFIX = ".in";
    private static final String XSLT_POSTFIX = "-in.xslt";

    /** Nazev prenosu pouzity exportni tabulkou nebo null */
    private String prenos;
    /** Prefix souboru z Xslt na vstup do winstromu */
    private String fileNameInPrefix;
    /** Vystup z moneyS3 na vstup do Xslt */
    private String fileNameOut;
    /** pro konkretni soubor to bude file_name_out + cislo */
    private String fileNameOutPrefix;
    /** jmeno xslt sablony */
    private String xsltName;
    /** Id pro identifikaci prenosu pro migraci */
    private int id;
    /** Pro jaky formular se ma migrovat */
    private int formId;
    /** V jakem roce se ma migrovat.*/
    private MIG_YEAR migrujVRoce;
    /** Zda se maji po transformaci odstranit duplicity. */
    private boolean deduplicate;
    /** Hloubka, podle ktere se vystupni soubor deli; 0 = nedelit.*/
    private int splitDepth;
        
    protected MigraceEvidence(
        int id,
        String prenos, String fileNameOut, String fileNameIn, String xsltName, 
        int formId, MIG_YEAR migrujVRoce, boolean deduplicate, int splitDepth) {
      
      this.id = id;
      this.prenos = prenos;
      // Names are built by fixed suffixes. For out "ms3fap", in "ms3fav" and xslt "fav" the
      // results are "ms3fap.out.xml", prefix "ms3fap.out", prefix "ms3fav.in" and template
      // "fav-in.xslt". The out prefix also matches the unsplit ".out.xml" file itself, so entries
      // with splitDepth 0 transform that file directly.
      this.fileNameInPrefix = fileNameIn + XML_IN_POSTFIX;
      this.fileNameOut = fileNameOut + XML_OUT_POSTFIX;
      this.fileNameOutPrefix = fileNameOut + XML_OUT_PREFIX_POSTFIX;
      this.xsltName = xsltName + XSLT_POSTFIX;
      this.formId = formId;
      this.migrujVRoce = migrujVRoce;
      this.deduplicate = deduplicate;
      this.splitDepth = splitDepth;
    }
    
    private String[] getFileNamesIn(final String tmpPath) {
      FilenameFilter filter = new FilenameFilter() {
        public boolean accept(File dir, String name) {
          return name.startsWith(fileNameInPrefix);
        }
      };
      return new File(tmpPath).list(filter);
    }
    
    private String[] getFileNamesOut(final String tmpPath) {
      FilenameFilter filter = new FilenameFilter() {
        public boolean accept(File dir, String name) {
          return name.startsWith(fileNameOutPrefix);
        }
      };
      return new File(tmpPath).list(filter);
    }
  }
  
  private static final class DbfMigraceEvidence extends MigraceEvidence {

    private String dbfName;

    private DbfMigraceEvidence(int id, 
        String prenos, String fileName, String xsltName,
        int formId, String dbfName) {
      // The same base name serves both in and out files. DBF entries run in every year, are
      // deduplicated and are split at depth 1.
      super(id, prenos, fileName, fileName, xsltName, formId, MIG_YEAR.ALL, true, 1);
      this.dbfName = dbfName;
    }
  }
  /** Pristup k instalaci programu Money S3. */
  private class S3Application {
    private static final String UNIN_REG_PATH = 
      "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\Money S3";
    private static final String UNIN_REG_KEY = "UninstallString";
    private static final String UNIN_DBF_EXP_REG_PATH = 
      "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\DBF Export pro Money S3/2000";
    
    /** Overi, ze program Money S3 nebezi.
     * @throws MigException pokud program bezi nebo to nelze overit
     */
    private void checkIfIsApplicationRunning() throws MigException {
      List<String> params = Arrays.asList("tasklist.exe", "/FI", "\"ImageName eq MonS3.exe\"");
      ProcessBuilder pb = new ProcessBuilder(params);
      try {
        Process proc = pb.start();   
        boolean procRunninng = true;
        while(procRunninng) {
          try {
            // An InterruptedException is swallowed and waitFor is called again, so the loop ends
            // only when tasklist exits. A nonzero exit is reported as "cannot verify", not as
            // "running".
            if (proc.waitFor() != 0) {
              String debugInfo = getConsoleString(proc.getErrorStream());
              throw new IOException(debugInfo);
            } else {
              procRunninng = false;
            }
          } catch (InterruptedException e) {
          }
        }
        String answer = getConsoleString(proc.getInputStream());
        // tasklist prints a table with a "=====" separator line only when a process matches the
        // filter.
        if(answer.indexOf("=====") != -1) { // tasklist vypsal tabulku, program tedy bezi
          String errMsg = project.getBundle().getMessageTitle("migS3ProgramSpusten", 
              "Program Money S3 je spuštěn. Vypněte ho, prosím. Předejete tak jeho zablokování při práci nad stejnými daty.");
          throw new MigException(errMsg);
        }
      } catch(IOException exc) {
        LOG.error("Could not check if the S3 application is running.", exc);
        String errMsg = project.getBundle().getMessageTitle("migS3NepodariloSeOveritSpusteni", 
            "Nepodařilo se ověřit, zda není program Money S3 spuštěn. Jeho vypnutím předejdete jeho zablokování při práci nad stejnými daty.");
        throw new MigException(errMsg);
      }
    }
    
    /**
     * Each byte becomes one char, so output is not decoded by any charset. This is enough for
     * finding "=====".
     */
    private String getConsoleString(InputStream procOut) throws IOException {
        StringBuilder buff = new StringBuilder();
        int c = 0;
        while ((c = procOut.read()) != -1) {
          buff.append((char)c);
        }
        procOut.close();

        return buff.toString();
    }

    /** Vraci seznam firem, ktere je mozne migrovat.
     * Pro prazdny projekt vsechny z {@link #getCompanies()}, pro Ucto jen firmu z nastaveni DB.
     * @param project
     * @return zoznam firiem, ktore je mozne migrovat.
     */
    private Map<String, String> getCompaniesReadyForMig(WSProject project) throws FileNotFoundException, IOException {
      Map<String, String> comps = new HashMap<String, String>();
      File[] allComps = getCompanies();
      if(allComps == null) {
        return comps;
      }
      if(project instanceof WSEmptyProject ) {
        for (File company : allComps) {
          comps.put(company.getName(), s3comp.getCompanyUserName(company.getName()));
        }
      } else if(project instanceof UctoProject) {
        // A Ucto project can only re-migrate the agenda stored under MS3_SETTING_KEY, so the map
        // has at most one entry. Other project types always get an empty map.
        String migAgenda = project.getDbSettingHelper().getValueString(MS3_SETTING_KEY);
        for (File company : allComps) {
          if(company.getName().equals(migAgenda)) {
            comps.put(migAgenda, s3comp.getCompanyUserName(migAgenda));
          }
        }
      }
      return comps;
    }

    /** 
     * Vraci adresar s instalaci Money S3, zjisteny z registru a Setup.ini.
     * @return adresar s instalaci Money S3
     * @throws IOException problems in resources (registry or .ini file)
     */
    private String getInstallPath() throws FileNotFoundException, IOException {
      // The path is cached in a static field and shared by all instances for the life of the JVM.
      if(installPath != null) {
        return installPath;
      }
      String uninstPath = null;
      uninstPath = Registry.getStringValue(
          Registry.REGISTRY_ROOT_KEY.LOCAL_MACHINE, UNIN_REG_PATH, UNIN_REG_KEY); 

      if(uninstPath == null) {
        // This is the registry view used by 32-bit installers on 64-bit Windows.
        uninstPath = Registry.getStringValue(
            Registry.REGISTRY_ROOT_KEY.LOCAL_MACHINE, 
            "SOFTWARE\\Wow6432Node\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\Money S3", UNIN_REG_KEY);
      }
      if(uninstPath != null && uninstPath.lastIndexOf(File.separator) != -1) {
        // Setup.ini je o adresar vys nez odinstalacni program
        int beforeLastSep = uninstPath.lastIndexOf(File.separator);
        beforeLastSep = uninstPath.lastIndexOf(File.separator, beforeLastSep - 1);
        File iniFile = new File(uninstPath.substring(0, beforeLastSep) + File.separator + "Setup.ini");
        String iniInstallPath = getValue(iniFile, "InstallPath");
        if(iniInstallPath != null) {
          // Doubled backslashes in the ini value are collapsed to single ones. The result is
          // joined directly with "Data" and "MonS3.exe", so it has to end with a separator.
          installPath = iniInstallPath.replace("\\\\", "\\");
          return installPath;
        }
      }
      // FileNotFoundException is an IOException, so canMigrateCompany turns a missing installation
      // into false.
      throw new FileNotFoundException();
    }
    
    /** Vraci adresar s instalaci DBF Exportu. 
     * @return adresar s instalaci Dbf Exportu 
     * @throws FileNotFoundException 
     */
    private String getDbfExportInstallPath() throws FileNotFoundException {
      if(dbfExpInstallPath != null) {
        return dbfExpInstallPath;
      }
      String uninstPath = null;
      uninstPath = Registry.getStringValue(
          Registry.REGISTRY_ROOT_KEY.LOCAL_MACHINE, UNIN_DBF_EXP_REG_PATH, UNIN_REG_KEY);

      // 32bitova aplikace na 64bitovych Windows
      if(uninstPath == null) {
        uninstPath = Registry.getStringValue(
            Registry.REGISTRY_ROOT_KEY.LOCAL_MACHINE, 
            "SOFTWARE\\Wow6432Node\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\DBF Export pro Money S3/2000", UNIN_REG_KEY);
      }
      if(uninstPath != null) {
        // odinstalacni prikaz je cesta k programu s parametrem za mezerou
        uninstPath = uninstPath.substring(0, uninstPath.lastIndexOf(" "));
        dbfExpInstallPath = uninstPath.substring(0, uninstPath.lastIndexOf("\\"));
        return dbfExpInstallPath;
      }
      return null;
    }
    
    /** Vraci vsechny firmy v dane instalaci */
    private File[] getCompanies() throws FileNotFoundException, IOException {
      File dataDir = new File(getInstallDataPath());
      FilenameFilter firmyFilter = 
          new FilenameFilter() {
        public boolean accept(File dir, String name) {
          return name.startsWith("Agenda.");
        }
      };
      // listFiles returns null when the data directory is missing. getCompaniesReadyForMig then
      // returns an empty map.
      return dataDir.listFiles(firmyFilter);
    }
    
    /*
     * Adresar s daty agend, konci separatorem.
     */
    private String getInstallDataPath() throws FileNotFoundException, IOException {
      return getInstallPath() + "Data" + File.separator;
    }
    
    private String getExePath() throws FileNotFoundException, IOException {
      return getInstallPath() + "MonS3.exe";
    }
    private String getAgendaPath(String agenda) throws FileNotFoundException, IOException {
      return getInstallDataPath() + agenda + File.separator;
    }
  }
  
  private class S3Company {
    
    /**
     * Vrati roky agendy, ktere lze migrovat (S3).
     * @param agenda adresar firmy
     * @return mapa<br>
     * <ul>
     *   <li>kľúčom je rok</li>
     *   <li>hodnotou je nazov adresara roka</li>
     * </ul>
     * @throws FileNotFoundException 
     * @throws IOException
     */
    private Map<Integer, String> getCompanyYearsForMig(String agenda) throws FileNotFoundException, IOException {
      Map<Integer, String> rokyAgendy = new HashMap<Integer, String>();
      // getYears returns null when the agenda directory is missing, and the loop then throws
      // NullPointerException. Years without "Účetní rok" or with a non-numeric value are left out.
      for(File rokDir : getYears(agenda)) {
        File rokIni = new File(rokDir.getPath() + File.separator + "ROK.INI");
        String uRok = getValue(rokIni, "Účetní rok");
        if(uRok != null) {
          try {
            Integer uRokInt = Integer.parseInt(uRok);
            rokyAgendy.put(uRokInt, rokDir.getName());
          } catch (NumberFormatException exc) {
            LOG.error("Could not parse rok.", exc);
          }
        }
      }
      return rokyAgendy;
    }

    /** Vytvari info o databazi podle nazvu firmy z agendy.
     * <p><b>Nastavi hosta a nazev firmy.</b></p>
     * @param agenda
     * @return databazove info {@link DatabaseInfo} s unikatnim nazvem databaze
     * @throws IOException  
     * @throws WSServerException rmi problems
     */
    private DatabaseInfo createDatabaseInfo(String agenda) throws IOException, WSServerException {
      // This throws NullPointerException when AGENDA.INI cannot be read, because
      // getCompanyUserName then returns null.
      String nazevFirmy = getCompanyUserName(agenda).trim();
      String dbName = ConnectionUtil.getDbNamefromNazevFirmy(nazevFirmy); 
      final DatabaseInfo dbInfo = new DatabaseInfo();
      dbInfo.setDbHost(TalreTroClient.getHostAndPort());
      dbInfo.setNazev(nazevFirmy.trim());
      dbInfo.setDbNazev(dbName);
      WSConnectorMethodCaller caller = new WSConnectorMethodCaller("", new WSConnectorMethod() {
        
        @Override
        public Object call(TalreTroConnector connector) throws RemoteException, WSNotAuthorizedException, WSServerStateException {
          return connector.findUniqueDbName(dbInfo, TalreTroClient.getAuthenticator());
        }
      });
      // The name from getDbNamefromNazevFirmy is only the proposal sent to the server. The
      // server's unique name replaces it.
      dbInfo.setDbNazev((String) caller.callMethod());
      return dbInfo;
    }


    /** Vytvori info o firme.
     * @param agenda adresar firmy.
     * @param bundle Lokalizace.
     * @throws WSServerException rmi problems
     * @throws LicenseException licence problems
     * @throws IOException problems in reading ROK.INI file
     * @see #createDatabaseInfo(String)
     */
    private CompanyInfo createCompanyInfo
      (String agenda, WSBundle bundle) throws WSServerException, LicenseException, IOException {
      StatInfo statInfo = null;
      LicenseHelper licenseHelper = new ClientLicenseHelper(LoggedUserHolder.getCsLoggedUser().getIdCsSkupinaUzivatele());
      licenseHelper.setLicense(licenseHelper.getApplicationLicense());
      for(StatInfo sInfo : StatInfo.getStaty(new UctoBundleAccessorImpl(bundle))) {
        if("CZ".equals(sInfo.getKod())) {
          // Only CZ is used, and only if the license supports it. Otherwise statInfo stays null
          // and the CompanyInfo call throws NullPointerException.
          if(sInfo.isSupported(licenseHelper)) {
            statInfo = sInfo;
            break;
          }
        }
      }
      TypOrgInfo typOrg = null;
      // The first directory returned by listFiles is used, and its order is not defined. If the
      // migrated years keep the other kind of accounting, checkMigration refuses them.
      File rokDir = getYears(agenda)[0];
      File rokIni = new File(rokDir.getPath() + File.separator + "ROK.INI");
      String puValue = getValue(rokIni, "Podvojné účetnictví");
      boolean podvojUcto = "Y".equals(puValue);
      typOrg = new TypOrgInfo("CZ", "PODNIKATELE",podvojUcto, false, false, new UctoBundleAccessorImpl(bundle));
      return new CompanyInfo(
          statInfo.getKod(), typOrg.getDbKod(), typOrg.isPodvojUcto(), 
          statInfo.getKodMeny(), statInfo.getKodMenyDual(), statInfo.getKurzDualMeny());
    }

    /**
     * Zkontroluj moznost migrace. 
     * <p>Nelze migrovat podvojne a danove data do jedne firmy, v takovem pripade vyhodi {@link MigException}.</p>
     * <p>V pripade Uctu se kontroluje i shoda s nastavenim podvojneho ucetnictvi firmy.</p>
     * @throws MigException pokud migrace neni mozna.
     * @throws FileNotFoundException
     * @throws IOException 
     */
    private void checkMigration() throws MigException, FileNotFoundException, IOException {
      String puFirstValue = null;
      File compDataDir = new File(s3app.getInstallDataPath() + agenda);
      // Only the year directories passed in yearDirs are compared.
      for(String rokDirName : yearDirs.values()) {
        File rokIni = new File(compDataDir, rokDirName + File.separator + "ROK.INI");
        String puValue = getValue(rokIni, "Podvojné účetnictví");
        if(puFirstValue == null) {
          puFirstValue = puValue;
        } else if(!puFirstValue.equals(puValue)) {
          String errMsg = project.getBundle().getMessageTitle("migS3NestejneVestUcetnictvi", 
              "V zadaném období migrace se mění příznak vést účetnictví (podvojné uč./daňová evidence). Tyto nelze migrovat do jedné firmy. Zkraťte období migrace.");
          throw new MigException(errMsg);
        }
      }
      // do existujici firmy Uctu lze migrovat jen data se stejnym typem ucetnictvi
      if(project instanceof UctoProject &&
          ((project.getNastaveniAPI().isPodvojUcto() && ! "Y".equals(puFirstValue)) ||
              (!project.getNastaveniAPI().isPodvojUcto() && !"N".equals(puFirstValue)))) {
        String errMsg = project.getBundle().getMessageTitle("migS3NelzePUdoDeANaopak", 
            "Do firmy vedoucí podvojné účetnictví nelze migrovat data firmy vedoucí daňovou evidenci a naopak.");
        throw new MigException(errMsg);
      }
    }


    /** Jsou vsechny roky pro danou firmu v dane instalaci. 
     * @param agenda
     * @return roky dane agendy
     * @throws FileNotFoundException 
     * @throws IOException 
     */
    private File[] getYears(String agenda) throws FileNotFoundException, IOException {
      File compDataDir = new File(s3app.getInstallDataPath() + agenda);
      FilenameFilter rokFF = 
          new FilenameFilter() {
        public boolean accept(File dir, String name) {
          return name.startsWith("ROK.");
        }
      };
      return compDataDir.listFiles(rokFF);
    }
    
    private String getCompanyUserName(String agendaName) throws IOException {
      File agendaDir = new File(s3app.getInstallDataPath(), agendaName);
      File agendaFile = new File(agendaDir, "AGENDA.INI");
      if(agendaFile.canRead()) {
        return getValue(agendaFile, "Název");
      }
      return null;
    }
  }

  private class S3DataExporter {
    
    /** Parametry pro export z Money S3. */
    private static final String EXP_PRENOS_PARAM = "/fcE_";
    private static final String EXP_FILE_PARAM = "/ff";
    private static final String EXP_AGENDA_PARAM = "/a";
    private static final String EXP_YEAR_PARAM = "/r";
    private static final String DBFE_INI_FILE = "DBEXPORT.ini";
    private static final String DBFE_LST_FILE = "DBEXPORT.lst";
    private static final String DBFE_EXE_FILE = "DBEXPORT.exe";
    
    /* Pripona souboru evidence v adresari roku */
    private static final String FAKE_DBF_SUFFIX = ".DAT";
    
    
    /** Spolecne parametry kazdeho exportu. */
    private final List<String> expCommonParams = Arrays.asList("/eXXXML", "/ftD", "/fw-");
    
    /** 
     * Main method. 
     * <p>1. Exportuj data pres exportni tabulku v MONEY.</p>
     */
    private void exportS3Data() throws IOException {
      increaseStatus(project.getBundle().getMessageTitle("migS3exportData", "Exportuji data %p...", new Object[] {actYear}));
      List<String> commonParams = new ArrayList<String>();
      commonParams.add(s3app.getExePath());
      // Only the part after the first dot goes to /a. For example, "Agenda.X1" gives "X1".
      commonParams.add(EXP_AGENDA_PARAM + agenda.substring(agenda.indexOf(".") + 1));
      String yearDir = yearDirs.get(actYear);
      // do /r jde jen cast nazvu adresare roku za teckou
      commonParams.add(EXP_YEAR_PARAM + yearDir.substring(yearDir.indexOf(".") + 1));
      commonParams.addAll(expCommonParams);
      // Files are listed by name prefix. Leftover parts from the previous year would be
      // transformed and imported again, so they are removed before this year's export.
      deleteOldFiles(TMP_PATH);
      for(MigraceEvidence me : MIG_EVID) {
        if(task.isInterrupted()) {
          break;
        }
        // Entries with a null prenos export nothing here. They reuse another entry's output or,
        // for the DBF entry, come from exportUcDenik.
        if(me.prenos != null && shouldRunForYear(me)) {
          List<String> params = new ArrayList<String>(commonParams);
          params.add(EXP_PRENOS_PARAM + me.prenos);
          params.add(EXP_FILE_PARAM + TMP_PATH + me.fileNameOut);
          // Each transfer runs as its own synchronous process. A nonzero exit code throws
          // WSServerRTException with the process's error output.
          runProcess(params, "exportDataZS3 ");
        }
      }
      // Export deniku zvlast
      if(migrujUcDenik) {
        exportUcDenik();
      }
    }
    
    /** Exportuje ucetni denik pres DBF Export. */
    private void exportUcDenik() throws FileNotFoundException, IOException {
      String dbfExpInstPath = s3app.getDbfExportInstallPath();
      File ini = new File(dbfExpInstPath + File.separator + DBFE_INI_FILE);
      File lst = new File(dbfExpInstPath + File.separator + DBFE_LST_FILE);
      try {
        // zaloha puvodnich souboru, na konci se obnovi
        if(ini.exists()) {
          WSFileUtil.copyfile(ini.getPath(), ini.getPath() + "~");
        }
        if(lst.exists()) {
          WSFileUtil.copyfile(lst.getPath(), lst.getPath() + "~");
        }
        // zapis do ini.
        StringBuilder buff = new StringBuilder();
        buff.append("[Options]\nExportPath=");
        buff.append(TMP_PATH);
        buff.append("\nFilePath=");
        buff.append(s3app.getAgendaPath(agenda));
        buff.append(yearDirs.get(actYear));
        buff.append("\nCodePage=0\nBeep=0\n");
        WSFileUtil.createFile(ini.getPath(), new ByteArrayInputStream(buff.toString().getBytes(StandardCharsets.UTF_8)));
        // zapis do lst.
        buff = new StringBuilder();
        // One line is written per DBF entry, for example agendaPath + yearDir + "\UcDenik.DAT".
        for(MigraceEvidence me : MIG_EVID) {
          if(me instanceof DbfMigraceEvidence) {
            if(buff.length() != 0) {
              buff.append("\n");
            }
            buff.append(s3app.getAgendaPath(agenda));
            buff.append(yearDirs.get(actYear));
            buff.append(File.separator);
            buff.append(((DbfMigraceEvidence) me).dbfName);
            buff.append(FAKE_DBF_SUFFIX);
          }
        }
        WSFileUtil.createFile(lst.getPath(), new ByteArrayInputStream(buff.toString().getBytes(StandardCharsets.UTF_8)));
        
        List<String> params = new ArrayList<String>();
        params.add(dbfExpInstPath + File.separator + DBFE_EXE_FILE);
        params.add("-R");
        runProcess(params, "exportDataZS3 ");
      } finally {
        if(new File(ini.getPath() + "~").exists()) {
          ini.delete();
          new File(ini.getPath() + "~").renameTo(ini);
        }
        if(new File(lst.getPath() + "~").exists()) {
          lst.delete();
          new File(lst.getPath() + "~").renameTo(lst);
        }
      }
    }

    private void runProcess(final List<String> params, final String errMsg) throws IOException {
      ProcessBuilder pb = new ProcessBuilder(params);
      Process proc = pb.start();
      boolean running = true;
      while(running) {
        try {
          // As in checkIfIsApplicationRunning, an interrupt does not stop the wait.
          if (proc.waitFor() != 0) {
            String debugInfo = getConsoleString(proc.getErrorStream());
            throw new WSServerRTException(errMsg + debugInfo);
          } else {
            running = false;
          }
        } catch (InterruptedException e) {
        }
      }
    }

    private String getConsoleString(InputStream procOut) {
      StringBuilder buff = new StringBuilder();
      try {
        int c = 0;
        while ((c = procOut.read()) != -1) {
          buff.append((char)c);
        }
        procOut.close();
      } catch(IOException exc) {
        LOG.error("Could not read output of process.", exc);
        // A read failure is reported as this text instead of an exception, so the caller still
        // throws with the exit-code error.
        return "Chyba pri cteni vystupu programu";
      }
      return buff.toString();
    }

  }

  private class XslTransformace {

    private static final String XSLT_PATH = "/xslt/moneyS3/xml/";
    private static final String DBF_SUFFIX = ".DBF";
    private static final int SPLIT_SIZE = 5000;
    
    /**
     * Main method. 
     * <p>2. Transformuj data pres Xslt-prevod do druhe podoby.</p>
     * @throws FileNotFoundException 
     * @throws IOException
     * @throws TransformerException 
     * @throws XmlMigException
     * @throws WSDaoException
     * @throws XMLStreamException 
     * @throws WSBusinessException 
     */
    private void doXslTransformation() 
        throws FileNotFoundException, IOException, TransformerException, 
          XmlMigException, WSDaoException, XMLStreamException, WSBusinessException {
      increaseStatus(project.getBundle().getMessageTitle("migS3xslTrans", "Převádím data %p...", new Object[] {actYear}));
      // uc. denik je v DBF, nejdriv se prevede na XML
      if(migrujUcDenik) {
        // The DBF conversion must happen before the loop, because the deník entries split and
        // transform the XML it creates.
        allDbfToXml();
      }
      for(MigraceEvidence me : MIG_EVID) {
        if(task.isInterrupted()) {
          break;
        }
        boolean should = shouldRunForYear(me);
        if(should) {
          if(me.splitDepth > 0) {
            splitFile(me, TMP_PATH);
          }
          runXslTransformation(me, TMP_PATH);
          if(me.deduplicate) {
            runDeduplication(me, TMP_PATH);
          }
        }
      }
    }

    /**
     * Převede DBF soubory evidencí z DBF Exportu na XML
     * (soubory s koncovkou ".out.xml").
     * @throws FileNotFoundException
     * @throws IOException
     */
    private void allDbfToXml() throws FileNotFoundException, IOException {
      for(MigraceEvidence me : MIG_EVID) {
        if(me instanceof DbfMigraceEvidence
            && shouldRunForYear(me)) {
          DbfMigraceEvidence dbfMe = (DbfMigraceEvidence) me;
          DBF2XML dbf2xml = new DBF2XMLImpl(EvidenceType.INTERNI_DOKLAD.getPath());
          dbf2xml.setEncoding("windows-1250");
          ByteArrayIfExceedFileOutputStream out = new ByteArrayIfExceedFileOutputStream();
          try {
            XMLStreamWriter xmlWriter = XMLOutputFactory.newDefaultFactory().createXMLStreamWriter(out, "utf-8");
            // DBF Export writes into TMP_PATH, as configured in exportUcDenik, under the entry's
            // dbfName.
            String dbfPath = TMP_PATH + dbfMe.dbfName + DBF_SUFFIX;
            dbf2xml.readDbf(new FileInputStream(dbfPath), new XMLDataWriter(xmlWriter, null, null));
          } catch(XMLStreamException exc) {
            String errMsg = project.getBundle().getMessageTitle("migS3ChybaPrevoduUcDenikuZDbf", 
                "Nastala chyba při převodu účetního deníku z DBF.");
            throw new XmlMigException(errMsg, exc);
          }
          // The name is fileNameOutPrefix plus ".xml", which equals fileNameOut (for example
          // "ms3ucDenik.out.xml"). Splitting and transformation then find it like any exported
          // file.
          WSFileUtil.createFile(TMP_PATH + me.fileNameOutPrefix + ".xml", out.getData());
        }
      }
    }

    /** Vraci xsltArgs definovane pro danou transformaci.
     * @param prenosId typ migrace
     * @param order kolikaty z vice out souboru se prave konvertuje
     * @return hodnoty pro parametry dané transformace
     * @throws FileNotFoundException 
     * @throws XmlMigException
     * @throws IOException
     * @throws WSDaoException
     */
    private Map<String, String> getArgs(int prenosId, int order)
      throws FileNotFoundException, XmlMigException, IOException, WSDaoException {
      switch (prenosId) {
      case 0:
        return findAdresarArgs(TMP_PATH, project);
      case 1:
        Map<String, String> args = new HashMap<String, String>();
        args.put("agendaPath", s3app.getAgendaPath(agenda));
        return args;
      case 4:
      case 5:
        return findAdresarArgs(TMP_PATH, project);
      case 7:
        // pri vice souborech se predava poradi souboru
        Map<String, String> stavPokArgs = new HashMap<String, String>();
        stavPokArgs.put("poradiSouboru", "" + order);
        stavPokArgs.put("rokMigrace", actYear.toString());
        return stavPokArgs;
      case 9: // ms3ucObd
        // Without migrujPocStavy this breaks out of the switch, and the method returns null,
        // meaning no parameters.
        if(!migrujPocStavy) {
          break;
        }
        Map<String, String> ucObdArgs = new HashMap<String, String>();
        Calendar cal = WSCalendarUtil.getActualCalendar();
        // This is the current calendar year, not the year being migrated.
        ucObdArgs.put("aktualniRok", "" + cal.get(Calendar.YEAR));
        return ucObdArgs;
      case 10: // ms3ucDenik
      case 11:
        Map<String, String> ucDenikArgs = new HashMap<String, String>();
        ucDenikArgs.put("rokMigrace", actYear.toString());
        return ucDenikArgs;
      default:
        break;
      }
      // ostatni transformace nemaji parametry
      return null;
    }
    
    private Map<String, String> adrArgs = null;
    /** Nacte kody bank z exportu adresare a pripravi pro ne parametry XSLT.
     * Vysledek se uchova pro dalsi volani.
     * @param tmpPath adresar s docasnymi soubory
     * @param project project
     * @throws FileNotFoundException
     * @throws XmlMigException
     * @throws IOException
     * @throws WSDaoException
     */
    private Map<String, String> findAdresarArgs(String tmpPath, WSProject project)
      throws FileNotFoundException, XmlMigException, IOException, WSDaoException {
      // uz nactene parametry
      if(adrArgs != null) {
        // The bank-code arguments are built once per helper instance and reused for entries 0, 4
        // and 5 in all later years. Only the first year's address export feeds them, since the
        // address entry is FIRST only.
        return adrArgs;
      }
      Map<String, String> xsltArgs = new HashMap<String, String>();
      MigraceEvidence adrMe = getPrenos(0);
      XMLStreamReaderWrapper reader = null;
      WSBaseService baseService = new WSBaseService(UctoFormConstants.CIS_SMERKOD_ID, null, project);
      String SMER_KOD_EVIDENCE = "smerKod";
      String adrOutXmlFile = null;
      try {
        for(String fileNameOut : adrMe.getFileNamesOut(tmpPath)) {
          adrOutXmlFile = fileNameOut;
          FileInputStream fis = new FileInputStream(tmpPath + adrOutXmlFile);
          reader = new XMLStreamReaderWrapperImpl(fis);
          SmerKodBLImpl smerKodBL = (SmerKodBLImpl) baseService.getMasterVoBL();
          Map<String, String> toAppend = new HashMap<String, String>();
          while(reader.findTagStart("Firma") != null) {
            Element firma = reader.toDOM().getDocumentElement();
            NodeList kodBankyNL = firma.getElementsByTagName("KodBanky");
            if(kodBankyNL.getLength() > 0) {
              String kodBanky = kodBankyNL.item(0).getTextContent();
              SmerKod smerKod = smerKodBL.findByCode(kodBanky);
              if(smerKod == null && ! toAppend.containsKey(kodBanky)) {
                WSFilters.WSFilter filter = WSFilters.eq("kod", kodBanky);
                // The rows are sorted newest platiDo first, so the first element is the one with
                // the latest validity.
                smerKodBL.setOrder(new IOrder[] {WSOrder.desc("platiDo")});
                List<SmerKod> smerKody = smerKodBL.readTO(filter, false);
                if(smerKody.isEmpty()) {
                  // The key is "smerKod-" plus the bank code, and the value is "create:<code>" or
                  // "trans:<firmaUUID>:<id>". A code seen again writes the same key.
                  xsltArgs.put(SMER_KOD_EVIDENCE + "-" + kodBanky, "create:" + kodBanky);
                } else {
                  smerKod = smerKody.iterator().next();
                  xsltArgs.put(SMER_KOD_EVIDENCE + "-" + kodBanky, 
                      "trans:" + project.getNastaveniAPI().getFirmaUUID() + ":" + smerKod.getId());
                }
              }
            }
          }
          fis.close();
          reader.close();
        }
      } catch (WSDaoException exc) {
        throw exc;
      } catch (WSBusinessException exc) {
        String errMsg = project.getBundle().getMessageTitle("migS3ChybaCteniXml", 
            "Chyba získávání hodnoty %p z xml dokumentu %p.", new Object[] {SMER_KOD_EVIDENCE, adrOutXmlFile});
        throw new XmlMigException(errMsg, exc);
      } finally {
        baseService.close();
      }
      adrArgs = xsltArgs;
      return xsltArgs;
    }



    /** 
     * Return MigraceEvidence for proper typPrenosu.
     * 
     * @param typPrenosu
     *          type of transfer
     * 
     * @return MigraceEvidence or null
     */
    private MigraceEvidence getPrenos(int typPrenosu) {
      for (MigraceEvidence me : MIG_EVID) {
        if (me.id == typPrenosu) {
          return me;
        }
      }
      return null;
    }

    private void runXslTransformation(MigraceEvidence me, String tmpPath) throws IOException, TransformerException, WSDaoException {
      int order = 0; // poradi zpracovavaneho souboru
      for (String fileNameOut : me.getFileNamesOut(tmpPath)) {
        InputStream xsltIs = S3Helper.class.getResourceAsStream(XSLT_PATH + me.xsltName);
        FileInputStream dataOutPrenos = new FileInputStream(tmpPath + fileNameOut);
        // The order value is 1-based and counts the out files of this entry. It reaches the
        // stavPok template as poradiSouboru.
        Map<String, String> xsltArgs = getArgs(me.id, ++order);
        InputStream dataInPrenos = XSLTool.convert(dataOutPrenos, xsltIs, xsltArgs);
        /* out.1.xml => in.1.xml */
        String fileNameIn = me.fileNameInPrefix + fileNameOut.substring(fileNameOut.indexOf("out") + 3);
        WSFileUtil.createFile(tmpPath + fileNameIn, dataInPrenos);
        xsltIs.close();
        dataOutPrenos.close();
      }
    }

    /** Odstrani duplicitni zaznamy ze souboru vzniklych transformaci.
     * @param me evidence, jejiz soubory se zpracuji
     * @param tmpPath adresar s docasnymi soubory
     * @throws XMLStreamException 
     * @throws WSBusinessException 
     * @throws IOException 
     * @throws FileNotFoundException 
     */
    private void runDeduplication(MigraceEvidence me, String tmpPath) 
        throws XMLStreamException, WSBusinessException, FileNotFoundException, IOException {
      for(String fileNameIn : me.getFileNamesIn(tmpPath)) {
        File xmlFile = new File(tmpPath + fileNameIn); 
        File dedupFile = new File(xmlFile.getPath() + "~");
        boolean ok = false;
        try {
          InputStream in = null;
          OutputStream out = null;
          in = new FileInputStream(xmlFile);
          out = new FileOutputStream(dedupFile);
          XSLTool.deduplicate(in, out);
          in.close();
          out.close();
          ok = true;
        } finally {
          // The original is replaced only after deduplication completed. On an exception it stays
          // in place, and the "~" file is left for deleteOldFiles, whose in-prefix match also
          // covers it.
          if(ok) {
            xmlFile.delete();
            dedupFile.renameTo(xmlFile);
          }
        }
      }
    }

    /** Rozdeli vystupni soubor evidence na mensi soubory a puvodni smaze.
     * @param me evidence, jejiz soubor se deli
     * @param tmpPath adresar s docasnymi soubory
     * @throws IOException 
     * @throws WSBusinessException 
     * @throws XMLStreamException 
     */
    private void splitFile(MigraceEvidence me, String tmpPath) 
        throws IOException, WSBusinessException, XMLStreamException  {
      InputStream in = new FileInputStream(tmpPath + me.fileNameOut);
      XSLTool.split(in, tmpPath, me.fileNameOutPrefix, SPLIT_SIZE, false, me.splitDepth);
      in.close();
      // The whole file is deleted so that prefix listing returns only the split parts.
      deleteFile(tmpPath + me.fileNameOut);
    }
  }
  
  
  
  /**
   * Bad XML with MS3.
   */
  public static class XmlMigException extends RuntimeException {

    private String errMsg;

    /**
     * Constructor 
     * @param errMsg
     * @param thr
     */
    public XmlMigException(String errMsg, Throwable thr) {
      // This is a RuntimeException, so it passes through callers without a throws clause.
      // getLocalizedMessage returns errMsg as given, which callers pass already localized.
      super(errMsg, thr);
      this.errMsg = errMsg;
    }
    
    /**
     * @return
     *          localized error message
     */
    @Override
    public String getLocalizedMessage() {
      return errMsg;
    }
  }
  /**
   * Problemy pri migraci ze MS3.
   */
  public static class MigException extends WSBusinessException {
    /**
     * Constructor.
     * @param errMsg
     *          localized error message
     */
    public MigException(String errMsg) {
      super(errMsg);
    }
  }
}
