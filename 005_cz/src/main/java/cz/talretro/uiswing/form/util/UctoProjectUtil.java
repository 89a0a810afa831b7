/*
 * Connects a logged-in company to the Swing client. It builds an UctoProject from the chosen
 * database, user and company session, attaches the license, loads settings and defaults, and
 * installs the project into the GUI panel. It then makes sure an accounting period exists, hooks
 * quick-pane mouse listeners for switching periods and settings, and may run a one-off
 * post-migration or post-upgrade task. A java.util.Timer keeps the server company session alive
 * through CompanySessionKeeper, whose responses can warn, end the program or offer to reacquire
 * the session. Logout tasks queued on the panel stop that timer and release the session. The other
 * public methods read the project back through gui.getProject(), so createAndSetProject must have
 * installed it first.
 */
package cz.talretro.uiswing.form.util;

import cz.talretro.WSApplicationException;
import cz.talretro.WSProject;
import cz.talretro.client.TalreTroClient;
import cz.talretro.config.WSBundle;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSLangSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.net.connector.Authenticator;
import cz.talretro.net.connector.CompanySession;
import cz.talretro.net.connector.CompanySessionId;
import cz.talretro.net.connector.KeepAliveResponse;
import cz.talretro.net.connector.TalreTroConnector;
import cz.talretro.service.LicenseHelper;
import cz.talretro.service.UctoCiselnikyLoader;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSDataStoreBL;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSNotAuthorizedException;
import cz.talretro.service.WSServerException;
import cz.talretro.service.WSServerStateException;
import cz.talretro.service.cs.WSConnectorMethod;
import cz.talretro.service.cs.WSConnectorMethodCaller;
import cz.talretro.service.cs.impl.ClientLicenseHelper;
import cz.talretro.service.cs.impl.CsUzivatelHelper;
import cz.talretro.service.impl.WSSettingBLImpl;
import cz.talretro.service.maj.MajetekAktualizaceAPI;
import cz.talretro.service.mzdy.MzdSlozBLAPI;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.service.util.NewsBreaker;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.WSQuickPane;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSAboutDialog;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.form.pane.ShortInfoPane;
import cz.talretro.uiswing.ui.LogoutTask;
import cz.talretro.uiswing.util.ClientLicenseListener;
import cz.talretro.uiswing.util.UiUsageCollector;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.util.FlexiContainer;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSNetworkTester;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSTimer;
import cz.talretro.util.WSUIUtil;
import cz.talretro.verificator.VerificatorException;
import cz.talretro.vo.DatabaseInfo;
import cz.talretro.vo.OpaqueId;
import cz.talretro.vo.WSSetting;
import cz.talretro.vo.license.License;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.w.Uzivatel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps no project state of its own: every method and inner class reads or changes the project and
 * quick pane held by the gui panel.
 */
public class UctoProjectUtil {

    private final static Logger LOG = LoggerFactory.getLogger(UctoProjectUtil.class);

    /**
     * Volat ping pro test keepAlive a jeho timeoutu.
     */

    private static final boolean PING_ENABLED = false;

    /** Miliseconds in a minute. */
    private static final int MILIS_IN_MINUTE = 60 * 1000;

    /**
     * Thirty minutes expressed in milliseconds: 30 × 60,000 = 1,800,000.
     */
    private static final int PING_FIRST_DELAY = 30 * MILIS_IN_MINUTE;

    /**
     * One hour expressed in milliseconds: 60 × 60,000 = 3,600,000.
     */
    private static final int PING_INTERVAL = 60 * MILIS_IN_MINUTE;

    private static final int NUM_PINGS = 10;

    /**
     * Panel that receives the project; its quick pane, logout task queue, bundle and frame are
     * also used by the inner listeners and keepers through the outer instance.
     */
    private final WSGUIPanel gui;

    private String loggedUser;

    public UctoProjectUtil(WSGUIPanel gui) {
	this.gui = gui;
    }

    public UctoProjectUtil(WSGUIPanel gui, String loggedUser) {
	this.gui = gui;
	this.loggedUser = loggedUser;
    }

    /**
     * Creates a new project from the data and sets it to the <code>gui</code>.
     * 
     * @param firma
     * @param companySession
     * @param uziv
     * @param form
     * @param showErrors
     *            If the error message dialog should be shown.
     * 
     * @return True, if all the necessary data could be loaded
     */
    public boolean createAndSetProject(DatabaseInfo firma,
	    CompanySession companySession, Uzivatel uziv, WSFormPane form,
	    boolean showErrors) {
	// Declared outside the try, so the catch can return early while the later steps see a
	// definitely assigned project.
	final UctoProject uctoProject;
	// Only WSDaoLocalizedException from building and configuring the project is handled here; its
	// message is shown only when showErrors is set, and the login is reported as failed.
	try {
	    // vytvoreni projektu
	    uctoProject = new UctoProject(uziv);
	    uctoProject.setAktualniFirma(firma);
	    uctoProject.setCompanySession(companySession);
	} catch (WSDaoLocalizedException exc) {
	    if (showErrors) {
		WSHlaseni.showError(exc.getLocalizedMessage());
	    }
	    return false;
	}

	// The license comes before the settings. Login stops here when no license can be obtained or
	// when it forbids double-entry accounting for this company; those dialogs appear regardless of
	// showErrors.
	if (!loadAndSetLicense(uctoProject))
	    return false;

	// Nacte se akualni nastaveni a ostatni default data z databaze.
	String infoMsg = null;
	try {
	    // A non-null text from initNastaveni means the company was set up badly. This is fatal,
	    // and the dialog is shown even when showErrors is false.
	    infoMsg = uctoProject.initNastaveni();
	    if (infoMsg != null) {
		final String errMsg = WSConfig
			.getMessageTitle("spatneZalozenaFirma",
				"Firmu se nepodařilo založit. Smažte ji a založte novou.");
		WSHlaseni.showError(errMsg);
		return false;
	    }
	    // Unlike initNastaveni, a non-null text here lists missing values only: it is reported
	    // after the try, and login continues.
	    infoMsg = uctoProject.initDefaultValuesFromDataSource();

	    // Copies this company's setting titles into the global GUI title set before any form is
	    // built.
	    WSLangSetting.TITLES_FOR_GUI
		    .setValuesFrom(uctoProject.getSettingTitles());
	} catch (WSDaoException exc) {
	    LOG.error("Could not completely create and set the project.", exc);
	    if (showErrors) {
		final String initProjectDBError = WSConfig
			.getMessageTitle(
				"uctoProjectDBChybaPriInit",
				"Nastala chyba čtení dat z databáze pro inicializaci účetního projektu.");
		WSHlaseni.showError(initProjectDBError, exc);
	    }
	    return false;
	}

	// Warning path: the fixed prefix joined with infoMsg is always logged, shown only with
	// showErrors, and the method goes on.
	if (infoMsg != null) {
	    String msg = WSConfig
		    .getMessageTitle(
			    "loginDialogNenactenaFirma",
			    "Nepodařilo se načíst všechna nastavení firmy. Doplňte prosím chybějící údaje:\n");
	    msg += infoMsg;
	    LOG.error(msg);
	    if (showErrors) {
		WSHlaseni.showError(msg);
	    }
	}
	nastaveniLokalizaceFormInfoPodleStatu(uctoProject);

	// The project is set before the consistency check and the listener setup, because
	// refreshQuickPane, called from addUcetniRokListeners, reads it back via gui.getProject().
	gui.setProject(uctoProject);

	// pokud projekt neni konzistentni
	if (!isProjectConsistent(uctoProject, form)) {
	    // Reached when the user chose to stop creating an accounting period or the period BL
	    // failed; the project remains set on the panel.
	    return false;
	}

	// Both setups first remove earlier listeners from the shared quick pane, so repeated logins do
	// not stack handlers; the period setup also refreshes the navigation limits.
	addNastaveniListener();
	addUcetniRokListeners();

	// Settings for today's date drive the UUID, EET and post-migration decisions below. A read
	// failure is fatal and shown whatever showErrors says.
	final Nastaveni nastaveni;
	try {
	    nastaveni = uctoProject.getNastaveni(WSCalendarUtil
		    .getActualCalendar());
	} catch (WSDaoLocalizedException e) {
	    final String errMsg = WSConfig
		    .getMessageTitle("nastaveniChybaCteni",
			    "Nepodařilo se načíst nastavení firmy.");
	    WSHlaseni.showError(errMsg, e);
	    return false;
	}
	// Pokud firma jeste nema UUID, vygeneruje se.
	if (nastaveni.getFirmaUUID() == null || nastaveni.getFirmaUUID().isEmpty()) {
	    // With no UUID, or an empty one, a random UUID is stored and the project's settings are
	    // reloaded. A DAO failure here is always shown and ends the login.
	    try {
		generateFirmaUuid(uctoProject);
	    } catch (WSDaoException exc) {
		LOG.error("Could not generate a company UUID.", exc);
		final String initProjectDBError = WSConfig
			.getMessageTitle(
				"uctoProjectDBChybaPriInit",
				"Nastala chyba čtení dat z databáze pro inicializaci účetního projektu.");
		WSHlaseni.showError(initProjectDBError, exc);
		return false;
	    }
	}

	// When EET is active for these settings, a user-aware EetLogoutTask is queued on the panel to
	// run at logout.
	if (uctoProject.isEetActive(nastaveni)) {
	    LogoutTask task = new EetLogoutTask(uctoProject);
	    task.setUserAware(true);
	    gui.getLogoutTasksQuery().add(task);
	}

	// Timer udrzujici company session (keepAlive kazdych 5 minut).
	CompanySessionId companySessionId = companySession.getCompanySession();
	// Keep-alive first runs 5 × 60,000 = 300,000 ms after login and then every 300,000 ms on the
	// timer's own thread. The terminator queued next cancels the timer at logout.
	final Timer companySessionTimer = new Timer();
	companySessionTimer.schedule(new CompanySessionKeeper(companySessionId),
		5L * MILIS_IN_MINUTE, 5L * MILIS_IN_MINUTE);
	// Pri odhlaseni se timer zastavi a session uvolni.
	gui.getLogoutTasksQuery().add(
		new CompanySessionTerminator(companySessionId,
			companySessionTimer));

	// With the post-migration flag set, the result of spustPostMigraci becomes the login result.
	// Codebook loading, usage collector setup and the short-info pane below are skipped for this
	// login.
	if (nastaveni.isPostMigrace()) {
	    return spustPostMigraci(gui, uctoProject);
	}

	// Codebook loading is started only after every fatal check above has passed.
	UctoCiselnikyLoader.startLoading(uctoProject);

	{
	    // The block limits the helper's scope to this setup; the license's developer-mode feature
	    // is passed to the usage collector as its last argument.
	    ClientLicenseHelper clientLicenseHelper = new ClientLicenseHelper();
	    clientLicenseHelper.setLicense(uctoProject.getLicense());
	    UiUsageCollector uiUsageCollector = (UiUsageCollector) FlexiContainer.getMainComponent(UiUsageCollector.class);
	    uiUsageCollector.initialize(uctoProject, uctoProject.getLicense(), WSConfig.getApplicationVersionDetail(),
                    clientLicenseHelper.hasFeature("developer-mode"));
        }

	// At logout the usage collector first records leaving the company and then logs out; this task
	// is queued after the session terminator.
	gui.getLogoutTasksQuery().add(new LogoutTask() {

	    @Override
	    public void run() {
	      ((UiUsageCollector) FlexiContainer.getMainComponent(UiUsageCollector.class)).
                    	  addActionCompanyExited();
              ((UiUsageCollector) FlexiContainer.getMainComponent(UiUsageCollector.class)).
                    	  logout();
	    }
	});

	// The short-info form is opened only when the SHORT_INFO parameter is on and unread messages
	// exist. nextUnreadOnly is set before the form is created, and missing access rights skip the
	// form silently.
	if (uctoProject.getParamProvider().getBooleanValue(ParamConstants.Parameter.SHORT_INFO)) {
	    try {
		ShortInfoPane.setNextUnreadOnly(true);
		ShortInfoPane shortInfoPane = (ShortInfoPane) WSFormFactory
			.createForm(62013, true);
		if (shortInfoPane.hasUnreadMessages()) {
		    shortInfoPane.showForm();
		}
	    } catch (WSAccessDeniedException e) {
		// ignore
	    }
	}

	return true;
    }

    /**
     * Gives the two tax-evidence form infos a visual code that depends on the company's
     * legislation; it runs before gui.setProject, so forms opened later see the adjusted codes.
     */
    private void nastaveniLokalizaceFormInfoPodleStatu(UctoProject uctoProject) {
	WSFormInfo danEvid = WSFormInfoSettings
		.getFormInfo(UctoFormConstants.VYS_DAN_EVID_ID);
	danEvid.setCodeVisual(addLegislationSuffix(uctoProject,danEvid.getCode()));

	WSFormInfo danEvidWizard = WSFormInfoSettings
		.getFormInfo(UctoFormConstants.VYS_DAN_EVID_WIZARD_ID);
	danEvidWizard.setCodeVisual(
			addLegislationSuffix(uctoProject,danEvidWizard.getCode()));
    }

    /**
     * Under Czech legislation the token stays unchanged; otherwise a double underscore and the
     * country code are appended, e.g. ABC with country code SK becomes ABC__SK.
     */
    private String addLegislationSuffix(WSProject project, String token) {
	if (project.isCeskaLegislativa())
	    return token;
	return token+"__"+project.getLegislationCountryCode();
    }

    /**
     * Vygenerování jedinečného GUID id firmy
     * @param project
     * @throws WSDaoException
     */
    private void generateFirmaUuid(UctoProject project) throws WSDaoException {
	// The new UUID is written first and the current settings are then re-read into the project, so
	// the project holds the stored value. The BL is closed even when either call throws.
	UUID uuid = UUID.randomUUID();
	NastaveniBLImpl nastaveniBL = (NastaveniBLImpl) WSBLFactory
		.createBL(UctoFormConstants.NASTAV_NASTAVENI_ID, project);
	try {
	    nastaveniBL.updateNastaveniUUID(uuid.toString());
	    Nastaveni nastaveni = nastaveniBL.readAktualniNastaveniFirmy();
	    project.setNastaveni(nastaveni);
	} finally {
	    if (nastaveniBL != null) {
		nastaveniBL.close();
	    }
	}
    }

    /**
     * Runs the one-off work under a progress dialog and then clears the post-migration flag. If a
     * stored setting with key opravaNep624 exists, PostUpgrade runs; otherwise PostMigrator runs.
     * Both BLs close in finally. A WSApplicationException is logged and shown, and the login
     * fails.
     */
    private boolean spustPostMigraci(WSGUIPanel gui, WSProject project) {

	WSSettingBLImpl settingBL = (WSSettingBLImpl) WSBLFactory
		.createBL(WSBaseFormConstants.SETTING_ID, project);
	NastaveniBLImpl nastaveniBLImpl = null;
	try {
	    final WSSetting setting = settingBL.findFirstTO(
		    WSFilters.eq("klic", "opravaNep624"), false);

	    WSProgressProcess process;
	    if (setting == null) {
		final String title = WSConfig.getMessageTitle(
			"uctoProjectPostMigNadpis",
			"Provádím inicializaci firmy po migraci");
		process = new WSProgressProcess(gui.getFrame(), new PostMigrator(
			project), title);
	    } else {
		final String title = WSConfig
			.getMessageTitle("uctoProjectPostUpgradeNadpis",
				"Dokončuji aktualizaci databáze firmy");
		process = new WSProgressProcess(gui.getFrame(), new PostUpgrade(
			project), title);
	    }
	    process.processAndCatchForeignExceptions();

	    // The marker setting is deleted only after the task has run, so the next run of this
	    // method picks PostMigrator instead.
	    if (setting != null) {
		settingBL.delete(setting);
	    }

	    nastaveniBLImpl = (NastaveniBLImpl) WSBLFactory.createBL(
		    UctoFormConstants.NASTAV_NASTAVENI_ID, project);
	    // Every settings row, not only the current one, has its post-migration flag cleared and is
	    // updated.
	    final List<Nastaveni> nastavs = nastaveniBLImpl.readAll();
	    for (Nastaveni nastav : nastavs) {
		if (nastav.isPostMigrace()) {
		    nastav.setPostMigrace(false);
		    nastaveniBLImpl.update(nastav);
		}
	    }
	    return true;
	} catch (WSApplicationException exc) {
	    LOG.error("spustPostMigraci() failed.", exc);
	    String errMsg = WSConfig
		    .getMessageTitle(
			    "uctoProjectDBChybaPostMigrace",
			    "Nastala chyba při provádění nutných úprav firmy po její migraci.");
	    // For business exceptions the specific message is appended on a new line after the generic
	    // text.
	    if (exc instanceof WSBusinessException) {
		errMsg += "\n" + exc.getLocalizedMessage();
	    }
	    WSHlaseni.showError(errMsg, exc);
	    return false;
	} finally {
	    if (settingBL != null) {
		settingBL.close();
	    }
	    if (nastaveniBLImpl != null) {
		nastaveniBLImpl.close();
	    }
	}
    }

    /**
     * Takes the logged-in user's license group from the client-side user holder and delegates
     * without forcing a reread. A server error while reading the group is only logged; it returns
     * false with no dialog.
     */
    public boolean loadAndSetLicense(UctoProject project) {
	CsUzivatelHelper uzivHelper = LoggedUserHolder.getCsLoggedUser();
	final OpaqueId userLicenseGroup;
	try {
	    userLicenseGroup = uzivHelper.getIdCsSkupinaUzivatele();
	    return loadAndSetLicense(project, false, userLicenseGroup);
	} catch (WSServerException e) {
	    LOG.error(e.getMessage(), e);
	    return false;
	}
    }

    /**
     * Returns false when no license can be obtained. For an UctoProject it also stores the
     * license, wires a NewsBreaker, sets the title suffix and rejects double-entry companies that
     * lack the podvojne-ucetnictvi feature. Any other project only gets the license lookup and
     * true.
     */
    public boolean loadAndSetLicense(WSProject project, boolean forceReread,
	    OpaqueId idCsSkupina) {

	final License license = getApplicationLicense(forceReread, idCsSkupina);
	if (license == null) {
	    return false;
	}

	// propagace licence zpet do projektu
	if (project instanceof UctoProject) {
	    final UctoProject uctoProject = (UctoProject) project;
	    uctoProject.setLicense(license);

	    // The listener and the NewsBreaker reference each other: the listener is built first and
	    // then given the breaker, and the project keeps that same breaker.
	    final LicenseHelper licenseHelper = new ClientLicenseHelper();
	    licenseHelper.setLicense(license);
	    ClientLicenseListener listener = new ClientLicenseListener(gui);
	    NewsBreaker newsBreaker = new NewsBreaker(licenseHelper, listener,
		    license, uctoProject);
	    listener.setNewsBreaker(newsBreaker);
	    uctoProject.setNewsBreaker(newsBreaker);

	    // Null clears any earlier suffix. When the license is ending, the suffix carries validTo
	    // as a short date through the %p placeholder.
	    String titleAppendix = null;
	    if (licenseHelper.isLicenseEnds()) {
		titleAppendix = WSConfig
			.getLabelTitle(
				"licenseKonciTitle",
				"Licence vyprší %p",
				new Object[] { WSFormatUtil.formatToShortDate(license.getValidTo()) });
	    }
	    uctoProject.setAppTitleAppendix(titleAppendix);

	    // check license
	    // zde se prohlasi tato firma za neplatnou pokud je pro nii
	    // podvojne ucetnictvi, kdyz nas licence to vylucuje
	    if (uctoProject.isUcto()) {
		if (!licenseHelper.hasFeature("podvojne-ucetnictvi")) {
		    String title = WSConfig
			    .getMessageTitle(
				    "novaFirmaTypFirmyKolidujeSLicenciTitle",
				    "Licence neumožňuje tento typ firmy");
		    String infoMsg = WSConfig
			    .getMessageTitle(
				    "novaFirmaTypNepovolujePodvojneUcetnictvi",
				    "Vaše licence neumožňuje pracovat s firmou s podvojným účetnictvím.\nKontaktujte výrobce pro získání nové licence.");
		    WSHlaseni.showInfo(gui, infoMsg, title);
		    return false;
		}
	    }

	}

	return true;
    }

    /**
     * A fresh ClientLicenseHelper for the given group is built on each call. VerificatorException
     * or WSServerException is logged and shown in an error dialog, and null is returned as the
     * failure signal.
     */
    private License getApplicationLicense(boolean forceReread,
	    OpaqueId idCsSkupina) {
	final License license;
	try {
	    final LicenseHelper licenseHelper = new ClientLicenseHelper(
		    idCsSkupina);
	    license = licenseHelper.getApplicationLicense(forceReread);
	} catch (VerificatorException | WSServerException exc) {
	    LOG.error("Could not get the application license.", exc);
	    WSHlaseni.showError(exc.getLocalizedMessage(), exc);
	    return null;
	}
	return license;
    }

    /**
     * The project is consistent when the needed data can be read from the
     * datasource.
     * 
     * @return false if the loggin is cancels; true otherwise
     */
    private boolean isProjectConsistent(UctoProject uctoProject, WSFormPane form) {

	// The BL opened here is closed in finally on every exit, including when the user chooses to
	// quit or an exception ends the check.
	UcetniObdobiBLImpl ucetniObdobiBL = null;
	boolean infoShown = false;
	try {
	    // Nastaveni firmy jiz bylo zkontrolovano v projektu a nastaveno
	    // defaultni.

	    ucetniObdobiBL = (UcetniObdobiBLImpl) WSBLFactory
		    .createBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID, uctoProject);

	    // Dokud neexistuje ucetni obdobi, nabizi se jeho zalozeni
	    UcetniObdobi uo = ucetniObdobiBL
		    .findNejblizsiUcetniObdobiKDatu(Calendar.getInstance());
	    // Loops until a period near today exists. The first pass shows a one-time info text. Each
	    // pass opens the accounting period browser, configured as a modal dialog window, and then
	    // reads again. If none is found, wantsQuit decides between returning false and another
	    // pass.
	    while (uo == null) {
		if (!infoShown) {
		    String infoMsg = WSConfig
			    .getMessageTitle(
				    "ucetniObdobiPrvniInfo",
				    "Vzhledem k časové kontinuitě tabulky přípustných období věnujte zvýšenou pozornost první fixaci kalendářního vymezení účetního období.");
		    WSHlaseni.showInfo(infoMsg);
		    infoShown = true;
		}

		WSFormB formB = WSFormFactory.createBrowserForm(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
		formB.setWindowType(WSFormPane.DIALOG_WINDOW);
		formB.setModal(true);
		formB.showForm();
		uo = ucetniObdobiBL.findNejblizsiUcetniObdobiKDatu(Calendar
			.getInstance());
		if (uo == null) {
		    if (wantsQuit())
			return false;
		} else {
		    // Only a period that was created through the dialog is set on the project here; in
		    // every case the defaults are reloaded after the loop.
		    uctoProject.setUcetniObdobi(uo);
		}
	    }

	    // Nacte se default hodnoty z databaze.
	    uctoProject.initDefaultValuesFromDataSource();

	} catch (WSAccessDeniedException exc) {
	    // Missing rights are shown as info, business errors as an error; both make the check
	    // return false.
	    WSHlaseni.showInfo(exc.getLocalizedMessage());
	    return false;
	} catch (WSBusinessException exc) {
	    WSHlaseni.showError(exc.getLocalizedMessage());
	    return false;
	} finally {
	    if (ucetniObdobiBL != null) {
		ucetniObdobiBL.close();
	    }
	}

	return true;
    }

    /**
     * A Yes answer returns true; any other result counts as No, and the caller's loop asks again.
     */
    private boolean wantsQuit() {
	final String question = WSConfig
		.getMessageTitle("loginDialogChybiPovinnyUdajVProjektu",
			"Tento údaj je povinný. Přejete si ukončit zadávání?");
	int result = WSHlaseni.showConfirm(question, JOptionPane.YES_NO_OPTION);
	return result == JOptionPane.YES_OPTION;
    }

    /**
     * Removes existing settings listeners before adding one, so the quick pane holds a single
     * settings handler after each login.
     */
    private void addNastaveniListener() {
	WSQuickPane quickPane = gui.getQuickPane();
	quickPane.removeNastaveniListeners();
	quickPane.addChooseNastaveniListener(new ChooseNastaveniAdapter());
    }

    /**
     * The younger-period listener gets false, which selects the previous period, and the
     * older-period listener gets true, which selects the next one; the limits are refreshed
     * afterwards.
     */
    private void addUcetniRokListeners() {
	// nastavi listenery zmeny ucetniho obdobi
	WSQuickPane quickPane = gui.getQuickPane();
	quickPane.removeUObdobiListeners();
	quickPane
		.addYoungerUObdobiListener(new ChangeUcetniObdobiAdapter(false));
	quickPane.addOlderUObdobiListener(new ChangeUcetniObdobiAdapter(true));
	quickPane.addChooseUObdobiListener(new ChooseUcetniObdobiAdapter());
	refreshQuickPane();
    }

    /**
     * Sets the quick pane's navigation limits from whether a previous and a next period exist, and
     * marks the code of an old unclosed period, or null when there is none. Business errors only
     * show a dialog.
     */
    public void refreshQuickPane() {
	WSQuickPane quickPane = gui.getQuickPane();
	UcetniObdobiBLImpl uoZmenaBL = (UcetniObdobiBLImpl) WSBLFactory
		.createBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID, null,
			gui.getProject());
	try {
	    quickPane.setLimitUcetniObdobi(
		    uoZmenaBL.existujePredchoziUcetniObdobi(),
		    uoZmenaBL.existujeNasledujiciUcetniObdobi());

	    final UcetniObdobi neuzavrene = uoZmenaBL
		    .findStareNeuzavrene();
	    quickPane.setChybaUzaverka(neuzavrene == null ? null : neuzavrene
		    .getKod());
	} catch (WSBusinessException exc) {
	    WSHlaseni.showError(exc.getLocalizedMessage());
	} finally {
	    if (uoZmenaBL != null) {
		uoZmenaBL.close();
	    }
	}
    }

    /**
     * Opens its own period BL for the current gui project, delegates to the two-argument overload
     * and closes the BL afterwards.
     */
    public void nastavUcetniObdobi(UcetniObdobi obdobi)
	    throws WSDaoLocalizedException, WSBusinessException {
	UcetniObdobiBLImpl uoZmenaBL = null;
	try {
	    uoZmenaBL = (UcetniObdobiBLImpl) WSBLFactory.createBL(
		    UctoFormConstants.NASTAV_UCETNIOBDOBI_ID, null, gui.getProject());
	    nastavUcetniObdobi(obdobi, uoZmenaBL);
	} finally {
	    uoZmenaBL.close();
	}
    }

    /**
     * The project gets the new period first; the quick pane limits and the unclosed-period marker
     * are then recomputed from the given BL, and finally every open form is closed. A BL exception
     * propagates to the caller after the project already holds the new period.
     */
    public void nastavUcetniObdobi(UcetniObdobi obdobi,
	    UcetniObdobiBLImpl ucetniObdobiBL) throws WSDaoLocalizedException,
	    WSBusinessException {
	LOG.debug("nastavUcetniObdobi(obdobi={}, ucetniObdobiBL)", obdobi);
	UctoProject uctoProject = (UctoProject) gui.getProject();
	uctoProject.setUcetniObdobi(obdobi);
	gui.getQuickPane().setLimitUcetniObdobi(
		ucetniObdobiBL.existujePredchoziUcetniObdobi(),
		ucetniObdobiBL.existujeNasledujiciUcetniObdobi());
	final UcetniObdobi neuzavrene = ucetniObdobiBL.findStareNeuzavrene();
	gui.getQuickPane().setChybaUzaverka(neuzavrene == null ? null : neuzavrene.getKod());

	// zavre vsechny formulare
	gui.closeAllForms();
    }

    /**
     * Quick-pane click handler that steps one period forward or back. A null result, meaning no
     * such period, leaves everything unchanged. A DAO error shows its own message; a business
     * error shows a fixed text.
     */
    private final class ChangeUcetniObdobiAdapter extends MouseAdapter {

	/**
	 * Whether the next ucetni obdobi should be set on click. Otherwise the
	 * previous ucetni obdobi should be set.
	 */
	boolean isNasledujiciUcetObdobi;

	public ChangeUcetniObdobiAdapter(boolean isNasledujiciUcetObdobi) {
	    this.isNasledujiciUcetObdobi = isNasledujiciUcetObdobi;
	}

	@Override
	public void mouseClicked(MouseEvent e) {

	    UcetniObdobiBLImpl uoZmenaBL = null;

	    try {
		uoZmenaBL = (UcetniObdobiBLImpl) WSBLFactory
			.createBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID, null, gui
				.getProject());

		UcetniObdobi uo = isNasledujiciUcetObdobi ? uoZmenaBL
			.getNasledujiciUcetniObdobi() : uoZmenaBL
			.getPredchoziUcetniObdobi();

		if (uo != null) {
		    nastavUcetniObdobi(uo, uoZmenaBL);
		}

	    } catch (WSDaoLocalizedException exc) {
		WSHlaseni.showError(exc.getLocalizedMessage());
	    } catch (WSBusinessException exc) {
		final String errMsg = WSConfig
			.getMessageTitle(
				"ucetniObdobiNenalezenoNelzeZmenit",
				"Nepodařilo se změnit účetní období. Nastavení firmy \n pro účetní období nebylo nalezeno.");
		WSHlaseni.showError(errMsg, exc);
	    } finally {
		uoZmenaBL.close();
	    }
	}
    }

    /**
     * Opens form 1007 through the form factory; missing rights only produce an error dialog.
     */
    private class ChooseUcetniObdobiAdapter extends MouseAdapter {

	public ChooseUcetniObdobiAdapter() {
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	    try {
		WSFormFactory
			.showForm(1007, true);
	    } catch (WSAccessDeniedException exc) {
		WSHlaseni.showError(exc.getLocalizedMessage(), exc);
	    }
	}
    }

    /**
     * Opens the company settings form; missing rights only produce an error dialog.
     */
    private class ChooseNastaveniAdapter extends MouseAdapter {

	@Override
	public void mouseClicked(MouseEvent e) {
	    try {
		WSFormFactory
			.showForm(UctoFormConstants.NASTAV_NASTAVENI_ID);
	    } catch (WSAccessDeniedException exc) {
		WSHlaseni.showError(exc.getLocalizedMessage());
	    }
	}
    }

    /**
     * Post-migration work run inside a progress dialog: it calls generujOdpisyPoMigraci on the
     * asset API and then generujPolSklZKaret on the stock card BL, passing itself as the running
     * task. The asset API is closed only when it is a WSDataStoreBL; the base service is closed in
     * finally.
     */
    private final class PostMigrator extends WSRunnableTask {

	private WSProject project;

	private PostMigrator(WSProject project) {
	    this.project = project;
	}

	public void processRun() throws Throwable {
	    MajetekAktualizaceAPI maAPI = null;
	    try {
		maAPI = (MajetekAktualizaceAPI) WSBLFactory
			.createBL(UctoFormConstants.MAJ_MAJETEK_ID, null, project);
		maAPI.generujOdpisyPoMigraci(this);
	    } finally {
		if (maAPI instanceof WSDataStoreBL) {
		    ((WSDataStoreBL) maAPI).close();
		}
	    }

	    WSBaseService baseService = null;
	    try {
		baseService = new WSBaseService(
			UctoFormConstants.SKL_KAR_ID, null, project);
		final SkladKartaBLImpl sklKartaBL = (SkladKartaBLImpl) baseService
			.getMasterVoBL();
		sklKartaBL.generujPolSklZKaret(this);
	    } finally {
		if (baseService != null) {
		    baseService.close();
		}
	    }
	}
    }

    /**
     * Post-upgrade work: calls repairNepritomnosti618 on the master BL of the PER_MZD_SLOZ_ID
     * service and closes the service in finally.
     */
    private final class PostUpgrade extends WSRunnableTask {

	private WSProject project;

	private PostUpgrade(WSProject project) {
	    this.project = project;
	}

	public void processRun() throws Throwable {
	    WSBaseService baseService = null;
	    try {
		baseService = new WSBaseService(
			UctoFormConstants.PER_MZD_SLOZ_ID, null, project);
		final MzdSlozBLAPI slozBL = (MzdSlozBLAPI) baseService
			.getMasterVoBL();
		slozBL.repairNepritomnosti618();
	    } finally {
		if (baseService != null) {
		    baseService.close();
		}
	    }
	}
    }

    /**
     * Timer task that keeps the company session alive. Each scheduled run pings with status
     * messages shown, while the tester handed to the about dialog pings without them. It also
     * counts maintenance responses and prevents duplicate logged-out dialogs.
     */
    private class CompanySessionKeeper extends TimerTask {

	private CompanySessionId companySessionId;
	private CompanyNetworkTester networkTester;

	/**
	 * Incremented only for QUIT_MAINTANANCE responses seen while messages are shown. The first two
	 * produce a warning; the third ends the JVM with exit code 0.
	 */
	private int maintenanceCount = 0;
	private static final int MAX_MAINTENANCE_WARNING_COUNT = 2;

	public CompanySessionKeeper(CompanySessionId companySessionId) {
	    this.companySessionId = companySessionId;
	    networkTester = new CompanyNetworkTester();
	    WSAboutDialog.setNetworkTester(networkTester);
	}

	@Override
	public void run() {
	    networkTester.pingAndShowMessage();
	}

	/**
	 * Returns the round-trip duration, or null when the call failed and no re-login succeeded; the
	 * response status is acted on only when showMessage is true.
	 */
	public Long keepAlive(boolean showMessage) {
	    try {
		WSConnectorMethodCaller caller = new WSConnectorMethodCaller("",
			new WSConnectorMethod() {
			    @Override
			    public Object call(TalreTroConnector connector)
				    throws RemoteException,
				    WSNotAuthorizedException,
				    WSServerStateException {
				return connector.keepAlive(companySessionId,
					TalreTroClient.getAuthenticator(),
                                        WSConfig.getApplicationVersionDetail());
			    }
			});

		WSTimer pingTimer = new WSTimer("Ping");
		KeepAliveResponse kar = (KeepAliveResponse) caller.callMethod();
		// The timer's stop() value is divided by 1,000,000 with integer division, e.g. 2,750,000
		// becomes 2.
		long duration = pingTimer.stop() / 1000000L;
		if (showMessage) {
		    switch (kar.getStatus()) {
		    case QUIT_MAINTANANCE:
			if (++maintenanceCount > MAX_MAINTENANCE_WARNING_COUNT) {
			    LOG.error("Terminating application due to server maintenance.");
			    System.exit(0);
			}
			showMessage(kar.getMessage(), JOptionPane.WARNING_MESSAGE);
			break;
		    case QUIT_LICENSE:
			showMessage(kar.getMessage(), JOptionPane.WARNING_MESSAGE);
			break;
		    case MESSAGE:
			showMessage(kar.getMessage(), JOptionPane.INFORMATION_MESSAGE);
			break;
		    // OBSOLETE and QUIT_LOGOUT share the logged-out dialog, which tells the two apart
		    // itself.
		    case OBSOLETE:
		    case QUIT_LOGOUT:
			showLoggedOutResponse(kar);
			break;
		    default:
			break;
		    }
		}
		return duration;
	    } catch (WSServerException ex) {
		// pokud session vyprsela muzeme si o ji zazadat znovu
		final Throwable cause = ex.getCause();
		// An expired authorization is answered by logging in again with the stored login and
		// password. A non-null authenticator replaces the client's current one, and the login time
		// is returned as the duration; any other outcome falls through to null.
		if (cause instanceof WSNotAuthorizedException) {
		    try {
			WSTimer pingTimer = new WSTimer("Ping");
			CsUzivatelHelper uzivHelper = LoggedUserHolder.getCsLoggedUser();
			Authenticator auth = LoggedUserHolder.getCsLoggedUser()
				.overUzivatele(uzivHelper.getLogin(),
					uzivHelper.getPassword(), null, 0L,
					null);
			long duration = pingTimer.stop() / 1000000L;
			if (auth != null) {
			    TalreTroClient.setAuthenticator(auth);
			    return duration;
			}
		    } catch (WSServerException e) {
			// ignore
		    }
		}
		// The failure is logged only in test mode; otherwise the null return is the only signal.
		if (WSUIUtil.TEST) {
		    LOG.error("keepalive failed.", ex);
		}
		return null;
	    } catch (RuntimeException e) {
		// IO chyby pri RMI volani se jen zaloguji.
		final Throwable cause = e.getCause();
		// Only runtime failures caused by an IOException are turned into null. Others propagate
		// out of run(), and an exception escaping a TimerTask cancels its java.util.Timer, which
		// stops all further keep-alives.
		if (cause instanceof IOException) {
		    LOG.error("Server RMI keepAlive failed due to "
			    + e.getMessage(), e);
		    return null;
		} else {
		    throw e;
		}
	    }
	}

	/**
	 * Dialogs are posted to the Swing event thread because keepAlive runs on the timer thread.
	 * ERROR_MESSAGE shows an error, WARNING_MESSAGE a warning and any other type an info.
	 */
	private void showMessage(final String message, final int messageType) {
	    SwingUtilities.invokeLater(new Runnable() {
		@Override
		public void run() {
		    switch (messageType) {
		    case JOptionPane.ERROR_MESSAGE:
			WSHlaseni.showError(message);
			break;
		    case JOptionPane.WARNING_MESSAGE:
			WSHlaseni.showWarning(message);
			break;
		    default:
			WSHlaseni.showInfo(message);
			break;
		    }
		}
	    });
	}

	/**
	 * One instance per keeper, so every reacquire made during this session is requested from the
	 * same penalty object.
	 */
	private final LoggedOutPenalty loggedOutPenalty = new LoggedOutPenalty();

	/**
	 * True from the moment a logged-out dialog is queued until the event thread has handled it.
	 * Timer runs arriving in between are dropped, and the synchronized method makes the check and
	 * set of this flag atomic.
	 */
	private boolean bLoggedOutProcessing;

	private synchronized void showLoggedOutResponse(
		final KeepAliveResponse response) {
	    if (bLoggedOutProcessing) {
		return;
	    }
	    bLoggedOutProcessing = true;
	    SwingUtilities.invokeLater(new Runnable() {
		@Override
		public void run() {
		    try {
			showLoggedOutResponse0(response);
		    } finally {
			bLoggedOutProcessing = false;
		    }
		}
	    });
	}

	/**
	 * QUIT_LOGOUT offers only the quit button; OBSOLETE offers continue and quit. The last option
	 * always means quit, so with two options a result of 1 closes the window, and with one option
	 * any answer does. If closing throws, the JVM exits. Continuing reacquires the session on the
	 * server and then waits penaltyMillis in a progress dialog.
	 */
	private void showLoggedOutResponse0(final KeepAliveResponse response) {
	    WSBundle bundle = gui.getBundle();
	    boolean canLogBackIn = true;
	    String title;
	    Object[] options;
	    if (KeepAliveResponse.Status.QUIT_LOGOUT.equals(response
		    .getStatus())) {
		title = WSOptionPane.titleWarning;
		String killButton = bundle.getButtonTitle("loggedOutUkoncit");
		options = new Object[] { killButton };
		canLogBackIn = false;
	    } else {
		title = WSOptionPane.titleConfirm;
		String continueButton = bundle.getButtonTitle("loggedOutIgnorovat");
		String killButton = bundle.getButtonTitle("loggedOutUkoncit");
		options = new Object[] { continueButton, killButton };
	    }
	    String message = response.getMessage();
	    int result = WSHlaseni.showChoice(gui, message,
		    title, options, options[0]);

	    if (!canLogBackIn || result == options.length - 1) {
		try {
		    gui.closeWindow();
		} catch (Throwable t) {
		    LOG.error("Closing of window failed.", t);
		    System.exit(0);
		}
	    } else {
		try {
		    WSConnectorMethodCaller caller = new WSConnectorMethodCaller(
			    "", new WSConnectorMethod() {
				@Override
				public Object call(
					TalreTroConnector connector)
					throws RemoteException,
					WSNotAuthorizedException,
					WSServerStateException {
				    connector
					    .reacquireSession(TalreTroClient
						    .getAuthenticator());
				    return null;
				}
			    });

		    caller.callMethod();

		    // Snapshot builds wait a fixed 500 ms; all other builds ask the penalty object,
		    // passing the current time.
		    final int penaltyMillis = WSUIUtil.isSnapshotVersion()
			    ? 500 : loggedOutPenalty.nextPenaltyMillis(System
				    .currentTimeMillis());
		    final WSProgressProcess process = new WSProgressProcess(
			    gui.getFrame(), true);
		    WSRunnableTask task = new WSRunnableTask() {
			@Override
			public void processRun() throws Throwable {
			    try {
				int step = 50;
				// Sleeps in 50 ms steps while i runs from 1 in steps of 50. For 500 ms, i takes 1,
				// 51, …, 451, which gives ten sleeps, and progress ends at 451 of 500. An
				// interruption simply ends the wait.
				for (int i = 1; i <= penaltyMillis; i += step) {
				    Thread.sleep(step);
				    setProgress(i);
				}
			    } catch (InterruptedException e) {
				// ignore
			    }
			}
		    };

		    task.setMessage(bundle.getMessageTitle(
			    "loggedOutReacquiring",
			    "Obnovuji sezení a čekám na odpojení druhého uživatele."));
		    task.setIndeterminate(false);
		    task.setProgress(0);
		    task.setMinimum(0);
		    task.setMaximum(penaltyMillis);
		    process.setTask(task);
		    // A true result ends the handling. Otherwise, and after either caught error, the
		    // method calls itself and shows the same dialog again, until the user quits or a
		    // reacquire completes.
		    if (process.processAndCatchForeignExceptions()) {
			return;
		    }
		} catch (WSApplicationException ex) {
		    WSHlaseni.showError(gui, ex.getMessage());
		} catch (WSServerException ex) {
		    WSHlaseni.showError(gui, ex.getLocalizedMessage(), ex);
		}
		showLoggedOutResponse0(response);
	    }
	}

	/**
	 * Network tester bound to this keeper: plain ping() never shows messages, while
	 * pingAndShowMessage does; both pass the duration, null included, to logPing.
	 */
	private class CompanyNetworkTester extends WSNetworkTester {
	    @Override
	    public Long ping() {
		return ping(false);
	    }

	    public Long pingAndShowMessage() {
		return ping(true);
	    }

	    public Long ping(boolean showMessage) {
		final Long duration = CompanySessionKeeper.this
			.keepAlive(showMessage);
		logPing(duration);
		return duration;
	    }
	}
    }

    /**
     * Logout task that cancels the keep-alive timer first, so no further keep-alive is scheduled,
     * and then releases the session on the server.
     */
    private static class CompanySessionTerminator extends LogoutTask {
	private CompanySessionId companySessionId;
	private Timer companySessionTimer;

	public CompanySessionTerminator(CompanySessionId companySessionId,
		Timer companySessionTimer) {
	    this.companySessionId = companySessionId;
	    this.companySessionTimer = companySessionTimer;
	}

	@Override
	public void run() {
	    cancelTimer();
	    releaseSession();
	}

	/**
	 * The field is nulled after cancel, so running the task a second time skips this step.
	 */
	private void cancelTimer() {
	    if (companySessionTimer != null) {
		companySessionTimer.cancel();
		companySessionTimer = null;
	    }
	}

	private void releaseSession() {
	    if (companySessionId != null) {
		try {
		    WSConnectorMethodCaller caller = new WSConnectorMethodCaller(
			    "", new WSConnectorMethod() {
				@Override
				public Object call(
					TalreTroConnector connector)
					throws RemoteException,
					WSNotAuthorizedException,
					WSServerStateException {
				    connector
					    .releaseSession(companySessionId,
						    TalreTroClient
							    .getAuthenticator());
				    return null;
				}
			    });
		    caller.call();
		    // Cleared only after a successful call; a server error is shown and the id is kept, so
		    // running the task again retries the release.
		    companySessionId = null;
		} catch (WSServerException ex) {
		    WSHlaseni.showError(ex.getLocalizedMessage(), ex);
		}
	    }
	}
    }
}
