/*
 * Migrates a list of XML files, each describing one company, into new company databases on the
 * central server, one file at a time. doMigration gets the connector once, then for every path
 * resets the per-file fields and runs the steps in order: read the root element's attributes into
 * companyInfo and databaseInfo, check the right and license to add a company, create, connect and
 * initialize the database, create yearly accounting periods, and run the XML import through the
 * nested controller. A failing step logs to the form and skips to the next file, and a company
 * created but not migrated is deleted unless the file sets ignore-errors. The shared interrupted
 * flag, fed by the creator and the importer, stops the loop, and a summary of migrated names ends
 * the run.
 */
package cz.talretro.uiswing.form.mig;

import cz.talretro.WSApplicationException;
import cz.talretro.WSProject;
import cz.talretro.client.TalreTroClient;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.net.connector.CompanySession;
import cz.talretro.net.connector.TalreTroConnector;
import cz.talretro.service.LicenseHelper;
import cz.talretro.service.UctoBundleAccessorImpl;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSCompanyNotFoundException;
import cz.talretro.service.WSCompanyStateException;
import cz.talretro.service.WSNotAuthorizedException;
import cz.talretro.service.WSServerException;
import cz.talretro.service.WSServerStateException;
import cz.talretro.service.cs.FirmaCreatorHelper;
import cz.talretro.service.cs.WSConnectorMethod;
import cz.talretro.service.cs.WSConnectorMethodCaller;
import cz.talretro.service.cs.impl.ClientLicenseHelper;
import cz.talretro.service.cs.impl.CsUzivatelHelper;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.w.impl.UzivatelBLImpl;
import cz.talretro.stapler.export.XMLStreamReaderWrapper;
import cz.talretro.stapler.export.XMLStreamReaderWrapperImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.cs.FirmaCreatorController;
import cz.talretro.uiswing.form.cs.NewFirmaCreator;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.util.UctoProjectUtil;
import cz.talretro.uiswing.importer.WSAbstractImportController;
import cz.talretro.uiswing.importer.XmlImportController;
import cz.talretro.uiswing.util.LicenseSupervisor;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.util.ConnectionUtil;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.verificator.VerificatorException;
import cz.talretro.vo.CompanyInfo;
import cz.talretro.vo.DatabaseInfo;
import cz.talretro.vo.StatInfo;
import cz.talretro.vo.TypOrgInfo;
import cz.talretro.vo.license.License;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.w.Uzivatel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles the migration of the firma xml files to the new database.
 * 
 */
public class FirmaXmlMigratorController {

    private static final Logger LOG = LoggerFactory.getLogger(FirmaXmlMigratorController.class);

    /**
     * Name of the required root element and of the root attributes that readFirmaInfo reads. A
     * true ignore-errors attribute keeps a partly migrated company instead of deleting it.
     */
    private static final String TALRETRO_EL = "talretro";
    private static final String COMPANY_ATTR = "company";
    private static final String LEGISLATION_ATTR = "legislation";
    private static final String ACC_PER_FROM_ATTR = "accountingPeriodFrom";
    private static final String ACC_PER_TO_ATTR = "accountingPeriodTo";
    private static final String IGNORE_ERRORS_ATTR = "ignore-errors";

    /**
     * Paths are processed in array order. The array length is compared with the number of migrated
     * companies to decide whether the whole run succeeded.
     */
    private String[] xmlFiles;

    /**
     * Database descriptors of the companies whose import succeeded, in processing order. They are
     * used only for the final summary.
     */
    private List<DatabaseInfo> migratedCompanies = new ArrayList<DatabaseInfo>();

    private WSGUIPanel gui;
    private FirmaXmlMigratorForm migratorForm;
    /**
     * The logged user helper is taken when the controller is constructed. It supplies the
     * create-company right and the login used to find the user's record.
     */
    private CsUzivatelHelper uzivHelper = LoggedUserHolder.getCsLoggedUser();

    /**
     * Per-file state shared by the steps of one loop pass and reset by initNextCompany.
     * readFirmaInfo fills companyInfo, databaseInfo, the year bounds and ignoreErrors, and
     * createAndConnectCompany sets companyCreated.
     */
    private CompanyInfo companyInfo;
    private DatabaseInfo databaseInfo;
    /**
     * Assigned once at the start of doMigration. If it cannot be obtained, no file is processed.
     */
    private TalreTroConnector connector;
    /**
     * Never reset. Once the creator or the importer sets it, the loop stops before the next file
     * and the summary reports the interruption.
     */
    private boolean interrupted;
    private boolean companyCreated;
    /**
     * Inclusive range of years, -1 until parsed. readFirmaInfo accepts a file only if from <= to.
     */
    private int accountingPeriodFrom;
    private int accountingPeriodTo;
    private boolean ignoreErrors;

    public FirmaXmlMigratorController(String[] xmlFiles, WSGUIPanel gui, FirmaXmlMigratorForm migratorForm) {
        this.xmlFiles = xmlFiles;
        this.gui = gui;
        this.migratorForm = migratorForm;
    }

    /**
     * Runs the whole batch. A connector failure shows an error dialog and returns before any file
     * is touched, while failures for one file only go to the form log.
     */
    public void doMigration() {
        try {
            connector = TalreTroClient.getConnector();
        } catch (IOException exc) {
            LOG.error("Migration failed, could not get connector.", exc);
            String errMsg = migratorForm.getMessage("centServerChybaIO",
                    "Vstupně/výstupní chyba při komunikaci s centrálním serverem.");
            WSHlaseni.showError(errMsg, exc);
            return;
        } catch (NotBoundException exc) {
            LOG.error("Migration failed, could not get connector.", exc);
            String errMsg = migratorForm.getMessage("centServerChybaNavazani",
                    "Při navazování spojení s centrálním serverm nastala chyba.");
            WSHlaseni.showError(errMsg, exc);
            return;
        }

        // A false result from any step continues with the next file, and both finally blocks still
        // run first.
        for (String xml : xmlFiles) {
            // over interruption
            if (interrupted) {
                break;
            }

            // Needed because an earlier failed file may have left databaseInfo, companyCreated or
            // ignoreErrors set, which would otherwise decide deletion for the wrong company.
            initNextCompany();

            migratorForm.appendLog("\n"
                    + migratorForm.getMessage("migraceFiremSouborStart", "Začínám migrovat soubor %p.", new Object[] { xml })
                    + " " + WSFormatUtil.formatToShortDateTimeInMinutes(Calendar.getInstance()));

            try {
                // obtain info about firma
                if (!readFirmaInfo(xml)) {
                    continue;
                }

                // access rights to creating firma
                if (!canCreateCompany()) {
                    continue;
                }

                // create and connect the company
                boolean companyMigrated = false;
                try {
                    // Each continue inside this try still runs the inner finally. A company
                    // created before the period or import step failed is therefore removed there.
                    if (!createAndConnectCompany()) {
                        continue;
                    }

                    // create accounting periods
                    if (!createAccountingPeriod()) {
                        continue;
                    }

                    // invoke xml import
                    companyMigrated = companyXmlMigration(xml);

                    if (companyMigrated) {
                        migratedCompanies.add(databaseInfo);
                    }

                    // Reached only on the normal path. When cleanup runs, deleteCompany does its
                    // own logout.
                    gui.logout();
                } finally {
                    // Deletes only a company that this pass created, only when its import did not
                    // succeed, and not when the file asked to ignore errors. Example: creation
                    // succeeds, period creation fails, ignore-errors is absent, so parseBoolean
                    // gives false and the company is deleted.
                    if (companyCreated && !companyMigrated && !ignoreErrors) {
                        deleteCompany();
                    }
                }
            } finally {
                // The end log line is written however the pass ends, including continue and
                // exceptions.
                migratorForm.appendLog(migratorForm.getMessage("migraceFiremSouborKonec", "Končím migraci souboru %p.",
                        new Object[] { xml })
                        + " " + WSFormatUtil.formatToShortDateTimeInMinutes(Calendar.getInstance()));
            }
        }

        logResult();
    }

    /**
     * Clears the per-file fields, with -1 marking an unread year. interrupted and
     * migratedCompanies are not touched, so they accumulate across files.
     */
    private void initNextCompany() {
        companyInfo = null;
        databaseInfo = null;
        accountingPeriodFrom = -1;
        accountingPeriodTo = -1;
        ignoreErrors = false;
        companyCreated = false;
    }

    /**
     * Reads only the root element's attributes, validates them and builds companyInfo and
     * databaseInfo. Returns true only if every check and the server call succeed. Otherwise
     * exactly one message goes to the log and false is returned. Reader, IO and server errors are
     * caught here rather than thrown.
     */
    private boolean readFirmaInfo(String xml) {
        boolean infoReaded = false;
        File xmlFile = new File(xml);
        if (!xmlFile.exists()) {
            migratorForm.appendLog(migratorForm.getMessage("migraceFiremSouborNeexistuje", "Soubor %p neexistuje.",
                    new Object[] { xml }));
            return false;
        }

        try {
            XMLStreamReaderWrapper reader = null;
            String company;
            String legislation;
            String accPeriodFrom;
            String accPeriodTo;
            try {
                FileInputStream fis = new FileInputStream(xmlFile);
                reader = new XMLStreamReaderWrapperImpl(fis);

                // Only the first start tag is examined. The rest of the document is left to the
                // later import.
                String tagName = reader.getTagStartName();
                if (!TALRETRO_EL.equals(tagName)) {
                    throw new WSBusinessException(migratorForm.getMessage("rootMustBeTalretro",
                            "Kořenový element musí být 'talretro'"));
                }

                // get info from attributes
                company = reader.getAttribute(COMPANY_ATTR);
                legislation = reader.getAttribute(LEGISLATION_ATTR);
                accPeriodFrom = reader.getAttribute(ACC_PER_FROM_ATTR);
                accPeriodTo = reader.getAttribute(ACC_PER_TO_ATTR);
                // parseBoolean is true only for a case-insensitive "true". Any other value,
                // including null, means errors are not ignored.
                ignoreErrors = Boolean.parseBoolean(reader.getAttribute(IGNORE_ERRORS_ATTR));

                reader.close();
                fis.close();
            } catch (WSBusinessException e) {
                // Wrapped so that the catch below logs a wrong root element as a file with a bad
                // structure.
                throw new WSXMLUncorrectException(e);
            }

            // The attributes are checked in this order, and only the first missing one is
            // reported.
            if (WSValidationUtil.isBlank(company)) {
                migratorForm.appendLog(migratorForm.getMessage("migraceFiremChybiNazevFirmy",
                        "Chybí atribut '%p' s názvem firmy.", new Object[] { COMPANY_ATTR }));
                return false;
            }

            if (WSValidationUtil.isBlank(legislation)) {
                migratorForm.appendLog(migratorForm.getMessage("migraceFiremChybiLegislativa",
                        "Chybí atribut '%p' se specifikací legislativy.", new Object[] { LEGISLATION_ATTR }));
                return false;
            }

            if (WSValidationUtil.isBlank(accPeriodFrom)) {
                migratorForm.appendLog(migratorForm.getMessage("migraceFiremChybiPocUcObd",
                        "Chybí atribut '%p' s počátkem účetního období.", new Object[] { ACC_PER_FROM_ATTR }));
                return false;
            }

            if (WSValidationUtil.isBlank(accPeriodTo)) {
                migratorForm.appendLog(migratorForm.getMessage("migraceFiremChybiKonUcObd",
                        "Chybí atribut '%p' s koncem účetního období.", new Object[] { ACC_PER_TO_ATTR }));
                return false;
            }

            try {
                // Years must be plain integers, e.g. "2010". A value such as "2010/11" fails and
                // is reported with the attribute name.
                accountingPeriodFrom = Integer.parseInt(accPeriodFrom);
            } catch (NumberFormatException exc) {
                migratorForm.appendLog(migratorForm.getMessage("migraceFiremChybneUcObd",
                        "Chybný formát účetního období '%p'. Očekávám rok např. 2010",
                        new Object[] { ACC_PER_FROM_ATTR }));
                return false;
            }

            try {
                accountingPeriodTo = Integer.parseInt(accPeriodTo);
            } catch (NumberFormatException exc) {
                migratorForm.appendLog(migratorForm.getMessage("migraceFiremChybneUcObd",
                        "Chybný formát účetního období '%p'. Očekávám rok např. 2010",
                        new Object[] { ACC_PER_TO_ATTR }));
                return false;
            }

            // Equal bounds are allowed; from 2010 to 2010 gives a single year.
            if (accountingPeriodFrom > accountingPeriodTo) {
                migratorForm.appendLog(migratorForm.getMessage("migraceFiremChybnaUcObd",
                        "Počáteční účetní období je větší než koncové účetní období."));
                return false;
            }

            // prepare Uctobundle, TypOrgInfo and StatInfo
            TypOrgInfo[] typOrgInfos = null;

            // legislative data
            String czPrefix = "CZ+";
            String skPrefix = "SK+";
            String chPrefix = "CH+";
            String atPrefix = "AT+";
            String dePrefix = "DE+";
            String kodStatu = null;

            // The legislation value is a country prefix plus an organization code. For example,
            // "SK+ABC" selects the Slovak organization types and country code SK, and leaves "ABC"
            // to match against getUniqueCode.
            if (legislation.startsWith(czPrefix)) {
                typOrgInfos = TypOrgInfo.getOrgCz(new UctoBundleAccessorImpl(migratorForm.getBundle()));
                kodStatu = "CZ";
                legislation = legislation.substring(czPrefix.length());
            } else if (legislation.startsWith(skPrefix)) {
                typOrgInfos = TypOrgInfo.getOrgSk(new UctoBundleAccessorImpl(migratorForm.getBundle()));
                kodStatu = "SK";
                legislation = legislation.substring(skPrefix.length());
            } else if (legislation.startsWith(chPrefix)) {
                typOrgInfos = TypOrgInfo.getOrgCh(new UctoBundleAccessorImpl(migratorForm.getBundle()));
                kodStatu = "CH";
                legislation = legislation.substring(chPrefix.length());
            } else if (legislation.startsWith(atPrefix)) {
                typOrgInfos = TypOrgInfo.getOrgAt(new UctoBundleAccessorImpl(migratorForm.getBundle()));
                kodStatu = "AT";
                legislation = legislation.substring(atPrefix.length());
            } else if (legislation.startsWith(dePrefix)) {
                typOrgInfos = TypOrgInfo.getOrgDe(new UctoBundleAccessorImpl(migratorForm.getBundle()));
                kodStatu = "DE";
                legislation = legislation.substring(dePrefix.length());
            } else {
                migratorForm.appendLog(migratorForm.getMessage("migraceFiremNepodporovanaLegislativa",
                        "Nepodporovaná legislativa."));
                return false;
            }

            TypOrgInfo typOrgInfo = null;
            // The remainder must match exactly and with case. No match leaves typOrgInfo null,
            // which is reported below as unsupported.
            for (TypOrgInfo toi : typOrgInfos) {
                if (toi.getUniqueCode().equals(legislation)) {
                    typOrgInfo = toi;
                    break;
                }
            }

            StatInfo statInfo = null;
            // The country is looked up by the code chosen from the prefix. It supplies the
            // currency values passed to CompanyInfo.
            StatInfo[] statInfos = StatInfo.getStaty(new UctoBundleAccessorImpl(migratorForm.getBundle()));
            for (StatInfo si : statInfos) {
                if (si.getKod().equals(kodStatu)) {
                    statInfo = si;
                    break;
                }
            }

            if (typOrgInfo == null || statInfo == null) {
                // unknown legislation, log the error
                migratorForm.appendLog(migratorForm.getMessage("migraceFiremNepodporovanaLegislativa",
                        "Nepodporovaná legislativa."));
                return false;
            }

            // create companyInfo
            companyInfo = new CompanyInfo(statInfo.getKod(), typOrgInfo.getDbKod(), typOrgInfo.isPodvojUcto(),
                    statInfo.getKodMeny(), statInfo.getKodMenyDual(), statInfo.getKurzDualMeny());

            // create databaseInfo
            databaseInfo = new DatabaseInfo();
            // The new database goes on the server this client is connected to. Its name is derived
            // from the company name, while the display name is trimmed.
            String hostAndPort = TalreTroClient.getHostAndPort();
            String dbName = ConnectionUtil.getDbNamefromNazevFirmy(company);

            databaseInfo.setDbHost(hostAndPort);
            databaseInfo.setNazev(company.trim());
            databaseInfo.setDbNazev(dbName);

            // the server may replace the db name with a unique one
            WSConnectorMethodCaller caller = new WSConnectorMethodCaller("", new WSConnectorMethod() {
                public Object call(TalreTroConnector connector) throws RemoteException,
                        WSNotAuthorizedException, WSServerStateException {
                    return connector.findUniqueDbName(databaseInfo, TalreTroClient.getAuthenticator());
                }
            });
            String newDbName = (String) caller.callMethod();
            databaseInfo.setDbNazev(newDbName);

            // The database is assigned to the logged user's license group.
            databaseInfo.setLicenseGroup(LoggedUserHolder.getCsLoggedUser().getIdCsSkupinaUzivatele());

            // Reached only when every check passed and the unique name was obtained.
            infoReaded = true;
        } catch (WSXMLUncorrectException exc) {
            LOG.error("Could not read firma info from xml.", exc);
            migratorForm.appendLog(migratorForm.getMessage("migraceFiremChybnySoubor", "Soubor má chybnou strukturu: %p",
                    new Object[] { exc.getLocalizedMessage() }));
        } catch (IOException exc) {
            LOG.error("Could not read firma info from xml.", exc);
            String errMsg = migratorForm.getMessage("centServerChybaIO",
                    "Vstupně/výstupní chyba při komunikaci s centrálním serverem.");
            migratorForm.appendLog(errMsg);
        } catch (WSServerException exc) {
            LOG.error("Could not read firma info from xml.", exc);
            migratorForm.appendLog(exc.getLocalizedMessage());
        }

        return infoReaded;
    }

    /**
     * Makes two checks: the user's create-company right, then the license limit on the number of
     * companies. Returns true only when the right is present and the supervisor returns no
     * message, which is logged if present. Verification and server errors are logged and return
     * false.
     */
    private boolean canCreateCompany() {
        License lic = null;
        String errMsg = null;
        try {
            if (!uzivHelper.isCreateCompany()) {
                migratorForm.appendLog(migratorForm.getMessage("vyberFirmyNemuzeZakladat",
                        "Nemáte oprávnění zakládat firmy."));
                return false;
            }

            LicenseHelper licHelper = new ClientLicenseHelper(LoggedUserHolder.getCsLoggedUser()
                    .getIdCsSkupinaUzivatele());
            lic = licHelper.getApplicationLicense();

            // Test na celkový počet firem
            errMsg = LicenseSupervisor.checkLicenseCompanyCountOnNew(lic, false);
            if (errMsg != null) {
                migratorForm.appendLog(errMsg);
            }
        } catch (VerificatorException exc) {
            migratorForm.appendLog(exc.getLocalizedMessage());
            return false;
        } catch (WSServerException exc) {
            migratorForm.appendLog(exc.getLocalizedMessage());
            return false;
        }

        return errMsg == null;
    }

    /**
     * Creates the database with the creator inside a progress process, connects to it, reruns the
     * same process with the initialize action, then acquires a session and sets up the new
     * company's project. Any failure logs and returns false. companyCreated becomes true only
     * after initialization succeeds, so doMigration deletes only initialized databases.
     */
    private boolean createAndConnectCompany() {
        try {
            String title = migratorForm.getLabelText("novaFirmaProgressTitle");

            FirmaCreatorController firmaCreator = new NewFirmaCreator(databaseInfo, false,
                    FirmaCreatorHelper.CreatorAction.CREATE_COMPANY, gui);
            firmaCreator.setNewFirmaInfo(companyInfo);

            //validace
            String infoMsg = firmaCreator.getFirstErrorCreatingCompany(databaseInfo, companyInfo);
            if (infoMsg != null) {
                migratorForm.appendLog(infoMsg);
                return false;
            }

            WSProgressProcess process = new WSProgressProcess(gui.getFrame(), firmaCreator, title);
            // A step fails when the process reports a caught exception or the creator flags an
            // error. A user cancel is passed on through interrupted.
            if (!process.processAndCatchForeignExceptions() || firmaCreator.isLastActionError()) {
                // The |= keeps an interruption that was already recorded.
                interrupted |= firmaCreator.isInterrupted();
                return false;
            }

            if (!firmaCreator.connectToFirma()) {
                interrupted |= firmaCreator.isInterrupted();
                return false;
            }

            // The same process and creator are reused. Switching the action makes the second run
            // initialize the company instead of creating it.
            firmaCreator.setCreatorAction(FirmaCreatorHelper.CreatorAction.INITIALIZE_COMPANY);
            if (!process.processAndCatchForeignExceptions() || firmaCreator.isLastActionError()) {
                interrupted |= firmaCreator.isInterrupted();
                return false;
            }

            // Set before the session and project steps, so a failure in them still leads to
            // deletion in doMigration.
            companyCreated = true;

            WSConnectorMethodCaller caller = new WSConnectorMethodCaller("", new WSConnectorMethod() {
                public Object call(TalreTroConnector connector) throws RemoteException, WSNotAuthorizedException,
                        WSServerStateException {
                    return connector.acquireSession(databaseInfo.getKod(), TalreTroClient.getAuthenticator(),
                            Calendar.getInstance());
                }
            });
            CompanySession companySession = (CompanySession) caller.callMethod();

            // set the project for the new company
            UctoProjectUtil projectUtil = new UctoProjectUtil(gui);
            UzivatelBLImpl uzivatelBLImpl = null;
            try {
                // The business object is used only to look up the logged user's record by login
                // for the project setup.
                uzivatelBLImpl = (UzivatelBLImpl) WSBLFactory.createBL(UctoFormConstants.CIS_OSOBY_ID, null, gui.getProject());
                Uzivatel uziv = uzivatelBLImpl.findByCode(uzivHelper.getLogin());

                if (!projectUtil.createAndSetProject(databaseInfo, companySession, uziv, migratorForm, false)) {
                    return false;
                }
            } finally {
                uzivatelBLImpl.close();
            }

            return true;
        } catch (WSNotAuthorizedException exc) {
            LOG.error("Could not create and connect company", exc);
            String errMsg = WSConfig.getMessageTitle("centServerChybneJmenoCiHeslo",
                    "Zadané jméno nebo heslo nebylo správné.");
            migratorForm.appendLog(errMsg);
        } catch (WSServerException exc) {
            LOG.error("Could not create and connect company", exc);
            migratorForm.appendLog(exc.getLocalizedMessage());
        } catch (WSApplicationException exc) {
            LOG.error("Could not create and connect company", exc);
            String errMsg = migratorForm.getMessage("novaFirmaChybaZalozeniFirmy", "Nepodařilo se založit firmu.");

            // Only localized DAO exceptions and business exceptions add their detail to the
            // generic failure message.
            if (exc instanceof WSDaoLocalizedException || exc instanceof WSBusinessException) {
                errMsg = errMsg + "\n" + exc.getLocalizedMessage();
            }
            migratorForm.appendLog(errMsg);
        }

        return false;
    }

    /**
     * Creates one calendar-year period for each year in the inclusive range, skipping the year
     * noted below. Example: a range of 2008 to 2010 run in 2010 creates 2008 and 2009, each from 1
     * January to 31 December, with the code and the row year equal to the year.
     */
    private boolean createAccountingPeriod() {
        WSBaseService baseService = null;
        try {
            baseService = new WSBaseService(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID, null, gui.getProject());
            UcetniObdobiBLImpl ucetniObdobiBL = (UcetniObdobiBLImpl) baseService.getMasterVoBL();

            for (int ucObd = accountingPeriodFrom; ucObd <= accountingPeriodTo; ucObd++) {
                Calendar calFrom = Calendar.getInstance();
                Calendar calTo = Calendar.getInstance();
                // the period of the current year is not created here
                if (ucObd != calFrom.get(Calendar.YEAR)) {
                    // Calendar months are zero-based, so 0 is January and 11 is December. The time
                    // of day from getInstance is kept.
                    calFrom.set(ucObd, 0, 1);
                    calTo.set(ucObd, 11, 31);
                    UcetniObdobi uo = ucetniObdobiBL.newVoInstance();
                    uo.setKod("" + ucObd);
                    uo.setPlatiOdData(calFrom);
                    uo.setPlatiDoData(calTo);
                    uo.setRokProRadu(ucObd);
                    // A DAO failure stops at that year and returns false. Years already created
                    // are removed with the company by the cleanup in doMigration, unless
                    // ignore-errors is set.
                    ucetniObdobiBL.create(uo);
                }
            }
        } catch (WSDaoException exc) {
            LOG.error("Could not create the account period.", exc);
            migratorForm.appendLog(migratorForm.getMessage("migraceFiremChybaZaklUcObd",
                    "Nepodařilo se založit účetní období."));
            return false;
        } finally {
            // The service is closed whether or not creation failed.
            if (baseService != null) {
                baseService.close();
            }
        }

        return true;
    }

    /**
     * Imports the whole file through the nested controller into the new company's project. Returns
     * true only when there was no interruption and the import did not report an error.
     */
    private boolean companyXmlMigration(String xmlPath) {
        FirmaXmlImportController xmlCtrl = new FirmaXmlImportController(xmlPath, UctoFormConstants.NASTAV_NASTAVENI_ID,
                gui.getProject(), gui, migratorForm);
        xmlCtrl.start();
        xmlCtrl.dispose();

        // Merged into the shared flag so that doMigration stops before the next file.
        interrupted |= xmlCtrl.isInterrupted();
        return !interrupted && xmlCtrl.isSuccess();
    }

    /**
     * Logs out of the company first, then asks the server to remove everything about databaseInfo.
     * A server error is only logged, so the loop goes on to the next file.
     */
    private void deleteCompany() {
        gui.logout();

        try {
            WSConnectorMethodCaller caller = new WSConnectorMethodCaller("", new WSConnectorMethod() {
                public Object call(TalreTroConnector connector) throws RemoteException, WSNotAuthorizedException,
                        WSServerStateException, WSCompanyNotFoundException, WSCompanyStateException {
                    connector.deleteAllAboutCompany(databaseInfo, TalreTroClient.getAuthenticator());
                    return true;
                }
            });
            caller.callMethod();
        } catch (WSServerException exc) {
            LOG.error("Could not delete a company.", exc);
            migratorForm.appendLog(exc.getLocalizedMessage());
        }
    }

    /**
     * Writes the migrated names and a note if the run was interrupted. It then reports total
     * success, or the earlier errors if the run was not interrupted. Example: 3 files, 2 migrated,
     * no interruption gives the two names and the error notice.
     */
    private void logResult() {
        String msg = migratorForm.getMessage("migraceFiremPremigrovaneFirmy", "Seznam přemigrovaných firem: %p.",
                new Object[] { getSuccessfullyMigrated() });
        migratorForm.appendLog("\n" + msg);

        if (interrupted) {
            msg = migratorForm.getMessage("migraceFiremPrerusena", "Migrace firem byla přerušena uživatelem.");
            migratorForm.appendLog(msg);
        }

        // Compares counts only. With an empty file array, 0 equals 0, so the run counts as a
        // success.
        boolean success = xmlFiles.length == migratedCompanies.size();
        if (success) {
            migratorForm.appendLog(migratorForm.getMessage("migraceFiremTotalniUspech",
                    "Všechny firmy se podařilo přemigrovat."));
        } else if (!interrupted) {
            migratorForm.appendLog(migratorForm.getMessage("migraceFiremNastalyChyby",
                    "Při migraci firem došlo k chybám. Viz předcházející log."));
        }
    }

    /**
     * Joins the names with commas and no spaces, e.g. "A,B". An empty list gives an empty string.
     */
    private String getSuccessfullyMigrated() {
        StringBuilder buff = new StringBuilder();
        for (DatabaseInfo dbInfo : migratedCompanies) {
            buff.append(dbInfo.getNazev());
            buff.append(",");
        }

        if (buff.length() > 0) {
            buff.deleteCharAt(buff.length() - 1); // remove last comma
        }

        return buff.toString();
    }

    /**
     * Modification of the XmlImportController.
     */
    private final class FirmaXmlImportController extends XmlImportController {

        /**
         * Starts true. Only postProcessError sets it to false, so an import that reports no error
         * counts as migrated.
         */
        private boolean success = true;

        private FirmaXmlImportController(String xmlPath, int formId, WSProject project, WSGUIPanel gui,
                WSFormPane ownerForm) {
            super(formId, project, gui, ownerForm);
            // Sets the inherited import path to the given file.
            this.importFile = xmlPath;
        }

        public boolean isSuccess() {
            return success;
        }

        @Override
        protected void preProcess() {
            // no confirmation dialog
        }

        @Override
        protected boolean postProcessSuccess(boolean firstRun) {
            // no success dialog
            return true;
        }

        @Override
        protected void postProcessError(WSApplicationException ex) {
            LOG.error("postProcessError(ex)", ex);
            success = false;

            String defaultMsg = WSConfig.getMessageTitle("importXlsImportSeNezdaril", "Import se nezdařil.");

            // log the whole errorList if not empty
            if (errorList != null && !errorList.isEmpty()) {
                int i = 0;
                StringBuilder buff = new StringBuilder();
                // fixBuff receives every error item, one per line, and that text is what gets
                // logged.
                StringBuilder fixBuff = new StringBuilder();
                for (Object item : errorList) {
                    if (++i < 30) {
                        buff.append(item.toString());
                        buff.append("\n");
                    }
                    fixBuff.append(item.toString());
                    fixBuff.append("\n");
                }

                migratorForm.appendLog(fixBuff.toString());
            }
            // show message parsing exception
            else if (ex instanceof WSAbstractImportController.WSImportException) {
                migratorForm.appendLog(ex.getMessage());
            }
            // show message for exception coming out of DB
            else if (ex instanceof WSDaoException) {
                // Only localized DAO exceptions append their detail; other DAO exceptions log the
                // generic message alone.
                if (ex instanceof WSDaoLocalizedException) {
                    defaultMsg += "\n" + ex.getLocalizedMessage();
                }
                migratorForm.appendLog(defaultMsg);
            }
            // show message when not possible read importFile
            else if (ex.getCause() != null) {
                // A FileNotFoundException cause means the import file could not be read. Any other
                // cause gets the generic message.
                if (ex.getCause() instanceof FileNotFoundException) {
                    String msg = migratorForm.getMessage("importXlsNepodariloSeNacistSoubor",
                            "Nepodařilo se načíst soubor pro import.");
                    migratorForm.appendLog(msg);
                } else {
                    migratorForm.appendLog(defaultMsg);
                }
            } else {
                migratorForm.appendLog(defaultMsg);
            }
        }
    }
}
