/*
 * Drives the desktop login sequence: an optional activation dialog, a check that the central
 * server is running, the user login dialog, an optional company migration, and then a company
 * selection dialog that repeats until the user makes a final choice. Once a company is opened,
 * follow-up work runs on a single worker thread. IsDoc and EDI imports from configured directories
 * are posted back to the Swing thread. An invoice count is fetched over HTTP, and the user may be
 * prompted for a registration email. Static flags are shared by every invocation, so login,
 * migration and automatic company login happen at most once per process. In test-client mode the
 * dialogs are answered automatically and timer-driven test cases are started.
 */
package cz.talretro.uiswing.actions;

import cz.talretro.WSApplicationException;
import cz.talretro.WSProject;
import cz.talretro.client.ConnectorImpl;
import cz.talretro.client.TalreTroClient;
import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.launcher.api.LauncherRelaunch;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.edi.EDIImporter;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.ImportSaver.ItemForPersister;
import cz.talretro.service.impl.UctoImportLicenseCompliance;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.ImporterFactory;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamConstants.Parameter;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.uiswing.TalreTro;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.cs.NovaFirmaWizard;
import cz.talretro.uiswing.form.cs.VyberFirmyDialog;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dok.IsDocImportWizard;
import cz.talretro.uiswing.form.mig.FirmaXmlMigratorForm;
import cz.talretro.uiswing.form.nast.ActivationDialog;
import cz.talretro.uiswing.form.nast.LoginDialog;
import cz.talretro.uiswing.ui.LogoutTask;
import cz.talretro.uiswing.util.PrvniSpusteniHelper;
import cz.talretro.uiswing.util.WSDesktopUtil;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.uiswing.util.testclient.KeepConnectionTestCase;
import cz.talretro.uiswing.util.testclient.OpenConnectionsTestCase;
import cz.talretro.uiswing.util.testclient.SimulateLoadTestCase;
import cz.talretro.uiswing.util.testclient.TestCase;
import cz.talretro.uiswing.util.testclient.TestClientAction;
import cz.talretro.uiswing.util.testclient.TestClientUtil;
import cz.talretro.uiswing.util.testclient.WriteDataTestCase;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSRunnableResultTask;
import cz.talretro.util.WSRunnableResultTask.Interrupted;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUserSettingsHome;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSValueObjectUtils;
import cz.talretro.vo.DatabaseInfo;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.nast.Nastaveni;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Every actionPerformed call re-runs the whole sequence; steps already done are skipped through
 * the static flags below.
 */
public class LoginAction extends AbstractAction {

	static final Logger LOG = LoggerFactory.getLogger(LoginAction.class);
	/**
	 * Key of a per-database setting holding when the invoice count was last checked;
	 * getPocetFakturProImport reads it and then overwrites it with the current time.
	 */
	private static final String IMPORT_FAKTUR_LAST_CHECK_KEY = "import_faktur_last_check";
	/**
	 * Set only after an accepted login dialog, so later invocations go straight to company
	 * selection.
	 */
	private static boolean logged = false;
	/**
	 * Passed to the company dialog only for the very first dialog of the process; it is cleared
	 * right after, so every reopened dialog waits for the user.
	 */
	private static boolean autoLogin = true;
	/**
	 * Keeps the migration form to one showing per process, and only when TalreTro.companyMigration
	 * is set.
	 */
	private static boolean migrationDone = false;

	/**
	 * Read by mameZobrazitAktivacniDialog for the dataSource and skipActivationDialog settings.
	 */
	private WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();

	@Override
	public void actionPerformed(ActionEvent e) {
		// May be null when no relaunch data exists; every use below checks for that first.
		LauncherRelaunch relauncher = LauncherRelaunch.instance();

		try {
			boolean zobrazAktivacniDialog = mameZobrazitAktivacniDialog();
			if (zobrazAktivacniDialog) {
				// Creates the default central servers file when it does not exist yet, before the
				// activation dialog is shown.
				initCentralServerFile();
				ActivationDialog activationDialog = (ActivationDialog) WSFormFactory.createForm(UctoFormConstants.ACTIVATION_DIALOG_ID, true);
				activationDialog.loadRelauncherPresets();
				activationDialog.setModal(true);
				activationDialog.showForm();
				// Rejecting activation ends the action without any login.
				if (!activationDialog.isAccepted()) {
					return;
				}
			} else {
				if (relauncher != null) {
					String licensePath = relauncher.getValue("license-path");
					// The relaunch license path is copied only when no activation path is set yet,
					// so a path set earlier in the session wins.
					if (StringUtils.isNotBlank(licensePath) && StringUtils.isBlank(TalreTro.licenseActivationPath)) {
						TalreTro.licenseActivationPath = licensePath;
					}
				}
			}

			PrvniSpusteniHelper.CS_STATE checkList = PrvniSpusteniHelper.checkCentralServersList(WSFormFactory.gui.getFrame());
			// Only RUNNING lets the sequence go on; any state other than RUNNING or START_CANCELED
			// closes the main window after the error.
			if (!checkList.equals(PrvniSpusteniHelper.CS_STATE.RUNNING) && !checkList.equals(PrvniSpusteniHelper.CS_STATE.START_CANCELED)) {
				WSHlaseni.showError(WSConfig.getMessageTitle("centralniServerNelzeSpustit", "Nepodařilo se spustit centrální server."));
				WSFormFactory.gui.getWindow().dispose();
				return;
			}
			// A cancelled server start ends the action quietly, with the window left open.
			if (checkList.equals(PrvniSpusteniHelper.CS_STATE.START_CANCELED)) {
				return;
			}

			if ( ! logged) {
				LoginDialog loginDialog = (LoginDialog) WSFormFactory.createForm(WSBaseFormConstants.LOGIN_DIALOG_ID, true);
				boolean showDialog = true;

				// After a relaunch with stored data a silent login is tried, and the dialog is
				// shown only if that login was not accepted.
				if (relauncher != null && relauncher.isRelaunchDataFilled()) {
					loginDialog.autoLoginOnRelaunch();
					showDialog = !loginDialog.isAccepted();
				}

				// The test client logs in with its test settings, records the outcome and never
				// shows the dialog; a failed login then ends the action at the check below.
				if (TalreTro.testClient) {
					TestClientUtil testUtil = TestClientUtil.getInstance();
					if (!loginDialog.isAccepted()) {
						loginDialog.autoTestClientLogin(testUtil.getSettings());
					}
					testUtil.addResult(loginDialog.isAccepted(), TestClientAction.Login);
					showDialog = false;
				}

				if (showDialog) {
					loginDialog.setModal(true);
					loginDialog.showForm();
				}
				if ( ! loginDialog.isAccepted()) {
					return;
				}
				logged = true;
			}

			if (TalreTro.companyMigration != null && ! migrationDone) {
				// Form 50009 is shown once; migrationDone is set even though the form's outcome is
				// not checked.
				FirmaXmlMigratorForm migratorForm = (FirmaXmlMigratorForm)WSFormFactory.createForm(50009, true);
				migratorForm.showForm();
				migrationDone = true;
			}
			boolean endCycle = false;
			// Each pass creates a fresh selection dialog; only actions 1, a successful 3, or an
			// unknown action end the loop, and action 2 returns.
			while ( ! endCycle) {
				VyberFirmyDialog vyberFirmy = (VyberFirmyDialog)WSFormFactory.createForm(50006, true);
				vyberFirmy.setModal(true);
				vyberFirmy.setPrihlasovat(autoLogin);
				autoLogin = false;

				// The test client picks the company automatically, records the result and starts
				// the scheduled test cases instead of showing the dialog.
				if (TalreTro.testClient) {
					boolean result = vyberFirmy.autoTestLoginDoFirmy();
					TestClientUtil.getInstance().addResult(result, TestClientAction.CompanySelection);
					startTests();
				} else {
					vyberFirmy.showForm();
				}

				switch (vyberFirmy.getCloseFormAction()) {
					case 1:
						// The follow-ups run off the calling thread. Both imports are re-posted to
						// the Swing thread in that order, while the invoice check, which makes a
						// network call, and the email prompt run on the worker thread. Calling
						// shutdown right after execute lets the queued task finish and then ends
						// the thread.
						final ExecutorService afterLoginExecutor = Executors.newSingleThreadExecutor();
						afterLoginExecutor.execute( () -> {
							SwingUtilities.invokeLater(this::importIsDocIfNeeded);
							SwingUtilities.invokeLater(this::importEdiIfNeeded);
							importFakturDialog();
							registrationEmailPrompt();
						});
						afterLoginExecutor.shutdown();
						endCycle = true;
						break;

					case 2:
						WSFormFactory.gui.getWindow().dispose();
						return;

					case 3:
						// A new company counts as an opened company, but only the IsDoc import
						// follows; EDI import and the invoice check are not run. A cancelled
						// wizard reopens the selection dialog.
						if (createNewFirm()) {
							endCycle = true;
							importIsDocIfNeeded();
						}
						break;
					case 4:
						break;
					default:
						endCycle = true;
						break;
				}
			}

		} catch (WSAccessDeniedException ex) {
			// Access denied at any step shows its message and ends the whole sequence.
			WSHlaseni.showError(ex.getLocalizedMessage());
			return;
		}
	}

	private void registrationEmailPrompt() {
		LOG.debug("Checking if registration email is filled...");
		// The prompt is delegated to ZmenEmailAction with the GUI panel as parent.
		final ZmenEmailAction zmenEmailAction = new ZmenEmailAction();
		zmenEmailAction.displayPromptIfEmailNotFilled(WSFormFactory.getGUIPanel());
	}

	/*
	 * Zobrazi dialog pro kontrolu, zda na serveru byly zaevidovane
	 * nejake faktury, ktere je v aplikaci potreba naimportovat.
	 */
	private void importFakturDialog() {
		WSProject project = WSFormFactory.getGUIPanel().getProject();
		// Only users with create privilege on the received-invoice form are checked. The count is
		// fetched on the current thread, and only the confirmation dialog is posted to the Swing
		// thread.
		if (project.hasCreatePrivilege(UctoFormConstants.FAP_AKT_ID)) {
			LOG.debug("Checking for new invoices to import from Sample Vendor...");
			int pocet = getPocetFakturProImport();
			// A count of zero, including any failure inside getPocetFakturProImport, shows
			// nothing.
			if (pocet > 0) {
				SwingUtilities.invokeLater(() -> {
					String msg = WSConfig.getMessageTitle("importFapWeb", "Bylo nalezeno %p faktur od Sample Vendor. Chcete přejít do webového rozhraní k jejich importu?", pocet);
					int result = WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION);
					if (result == JOptionPane.YES_OPTION) {
						// Opens the web interface's importFaktur page with a URL carrying the
						// current session.
						WSDesktopUtil.launchBrowser(ConnectorImpl.getFlexiUrlWithSessionId(project, "importFaktur", new String[0]));
					}
				});

			}
		}
	}

	/*
	 * Vraci pocet faktur vystavenych od posledni kontroly.
	 */
	private int getPocetFakturProImport() {
		// Returns 0 on every failure path; a JSON or IO failure is only logged, together with the
		// URL and the raw response.
		int pocet = 0;
		String url = null;
		GetMethod get = null;
		String response = null;
		try {
			WSProject project = WSFormFactory.getGUIPanel().getProject();
			String ico = WSStringUtils.deleteWhitespace(project.getNastaveniAPI().getIc());
			// The company IC with whitespace removed must be non-empty and all digits; otherwise
			// no request is made and 0 is returned.
			if (WSStringUtils.isNotEmpty(ico) && WSValidationUtil.isDigit(ico)) {
				WSDbSettingHelper dbSettingHelper = project.getDbSettingHelper();
				Calendar lastCheck = dbSettingHelper.getValueCalendar(IMPORT_FAKTUR_LAST_CHECK_KEY);
				// The new timestamp is stored before the request, so the next check covers only
				// the time since this one, even if this request fails.
				dbSettingHelper.putValue(IMPORT_FAKTUR_LAST_CHECK_KEY, Calendar.getInstance());
				// On the first check ever there is no earlier timestamp: the call only seeds the
				// setting and reports 0 without a request.
				if (lastCheck == null) {
					return 0;
				}
				String licenseId = project.getLicenseId();
				String lastCheckDate = WSFormatUtil.formatToShortUrlDate(lastCheck);
				// The filter asks for invoices issued after the last check date, with limit=1; the
				// count is taken from @rowCount, not from the rows returned.
				url = "https://www.vendor.example/admin/invoices/" + licenseId + "/" + ico + "/list?filter=datVyst+gt+'" + lastCheckDate + "'&limit=1";
				get = ConnectorImpl.getGetDataConnection(url);
				response = get.getResponseBodyAsString();
				if (response != null) {
					// Both keys are checked before parsing, so bodies without them give 0 without
					// a JSONException; a body whose talretro object has @rowCount 3 yields 3.
					if (response.contains("talretro") && response.contains("@rowCount")) {
						pocet = new JSONObject(response).getJSONObject("talretro").getInt("@rowCount");
					}
				}
			}
		} catch (JSONException | IOException ignore) {
			LOG.warn("GET " + url + "\n" + response);
		} finally {
			// The HTTP connection is released on success, on failure and on the early return.
			if (get != null) {
				get.releaseConnection();
			}
		}
		return pocet;
	}

	private void importIsDocIfNeeded() {


		// The IsDoc file handed over at startup is offered first, and then the directory
		// configured in the parameters is handled.
		if (TalreTro.isDocPath != null) {
			LOG.debug("Importing IsDoc file");
			IsDocImportWizard isiw = null;
			try {
				isiw = new IsDocImportWizard(WSFormFactory.getGUIPanel(), null);
				isiw.setSelectedFile(TalreTro.isDocPath);
				// The path is cleared before the wizard opens, so the file is offered only once,
				// even if the wizard fails or this method runs again after a new company is
				// created.
				TalreTro.isDocPath = null;
				isiw.showForm();
			} catch (WSAccessDeniedException ex) {
				WSHlaseni.showError(ex.getLocalizedMessage());
			} finally {
				if (isiw != null) {
					isiw.dispose();
				}
			}
		}

		final UctoProject up = (UctoProject) WSFormFactory.getGUIPanel().getProject();
		final ParamProvider pp = up.getParamProvider();
		final String isDocDir = pp.getStringValue(Parameter.LOGIN_IMPORT_ISDOC_DIRECTORY);
		// v nastaveni je zadan adresar pro import
		if (isDocDir != null && new File(isDocDir).isDirectory()) {
			final String moveTo = pp.getStringValue(Parameter.LOGIN_IMPORT_ISDOC_MOVE_TO);
			// The move-to parameter is passed as read and may be null.
			IsDocImportWizard.importIsDocFromDirectory(WSFormFactory.getGUIPanel(), isDocDir, moveTo);
		}
	}

	private void importEdiIfNeeded() {
		LOG.debug("Checking for EDI files imports...");

		// Up to three EDI sources are handled in turn: received orders, received invoices and
		// stock receipts. Each has its own directory and move-to parameters and needs its own
		// document type in the company settings.
		final UctoProject up = (UctoProject) WSFormFactory.getGUIPanel().getProject();
		final ParamProvider pp = up.getParamProvider();

		Nastaveni nastaveni;

		String ediDir = pp.getStringValue(Parameter.LOGIN_IMPORT_EDI_DIRECTORY);
		try {
			// The company settings valid today supply the three document types; failing to read
			// them skips all three sources.
			nastaveni = up.getNastaveni(WSCalendarUtil.getActualCalendar());
		} catch (WSDaoLocalizedException e) {
			String errMsg = WSConfig.getMessageTitle("nastaveniChybaCteni", "Nepodařilo se načíst nastavení firmy.");
			WSHlaseni.showError(errMsg);
			return;
		}
		// v nastaveni je zadan adresar pro import
		if (ediDir != null && new File(ediDir).isDirectory()) {
			// A missing document type shows an error and skips only this source; the following
			// sources are still checked.
			if (nastaveni.getTdObchodObpEdi() == null) {
				String errMsg = WSConfig.getMessageTitle("formatEDIChybaTypDokladu", "Při vytváření dokladu přijaté objednávky nebude možné nastavit typ dokladu, protože není v nastavení firmy určen. Prosím, nastavte v nastavení firmy v části Moduly – Prodej – Typy dokladu pro automatickou generaci – Objednávka přijatá z EDI.");
				WSHlaseni.showError(errMsg);
			} else {
				importEdi0(Parameter.LOGIN_IMPORT_EDI_DIRECTORY, Parameter.LOGIN_IMPORT_EDI_MOVE_TO, UctoFormConstants.OBP_DOKL_ID, nastaveni.getTdObchodObpEdi());
			}
		}

		ediDir = pp.getStringValue(Parameter.LOGIN_IMPORT_EDI_FAP_DIRECTORY);
		if (ediDir != null && new File(ediDir).isDirectory()) {
			if (nastaveni.getTdFapEdi() == null) {
				String errMsg = WSConfig.getMessageTitle("formatEDIFapChybaTypDokladu", "Při vytváření dokladu přijaté faktury nebude možné nastavit typ dokladu, protože není v nastavení firmy určen. Prosím, nastavte v nastavení firmy v části Moduly – Nákup – Typy dokladu pro automatickou generaci – Přijaté faktury z EDI.");
				WSHlaseni.showError(errMsg);
			} else {
				importEdi0(Parameter.LOGIN_IMPORT_EDI_FAP_DIRECTORY, Parameter.LOGIN_IMPORT_EDI_FAP_MOVE_TO, UctoFormConstants.FAP_AKT_ID, nastaveni.getTdFapEdi());
			}
		}

		ediDir = pp.getStringValue(Parameter.LOGIN_IMPORT_EDI_SKL_DIRECTORY);
		if (ediDir != null && new File(ediDir).isDirectory()) {
			if (nastaveni.getTdSklEdi() == null) {
				final String errMsg = WSConfig.getMessageTitle("formatEDISklChybaTypDokladu", "Při vytváření příjemky nebude možné nastavit typ dokladu, protože není v nastavení firmy určen. Prosím, nastavte v nastavení firmy v části Moduly – Zboží – Typ dokladu příjemky z EDI.");
				WSHlaseni.showError(errMsg);
			} else {
				importEdi0(Parameter.LOGIN_IMPORT_EDI_SKL_DIRECTORY, Parameter.LOGIN_IMPORT_EDI_SKL_MOVE_TO, UctoFormConstants.SKL_AKT_ID, nastaveni.getTdSklEdi());
			}
		}

	}

	/**
	 * The directory parameter is read again here, and a path that is not an accessible directory
	 * is reported in the else branch below.
	 */
	private void importEdi0(final Parameter dirParam, final Parameter moveToParam, final int formId, TypDokl typDokl) {
		final UctoProject up = (UctoProject) WSFormFactory.getGUIPanel().getProject();
		final ParamProvider pp = up.getParamProvider();

		final String ediDir = pp.getStringValue(dirParam);
		// v nastaveni je zadan adresar pro import
		if (ediDir != null && new File(ediDir).isDirectory()) {

			LOG.debug("Starting import of formId: " + formId + ", from directory: " + ediDir);

			final WSRunnableResultTask<EDIresults> task = new WSRunnableResultTask<EDIresults>() {

				@Override
				public EDIresults doInBackground() throws WSBusinessException {
					String moveTo = pp.getStringValue(moveToParam);
					// If the configured move-to target yields no directory, a folder named
					// imported under the EDI directory is requested instead, with the third
					// argument set to true.
					moveTo = IsDocImportWizard.getMoveToDirectory(new File(ediDir), moveTo, false);
					if (moveTo == null) {
						moveTo = IsDocImportWizard.getMoveToDirectory(new File(ediDir), "imported", true);
					}

					String sklad = pp.getStringValue(ParamConstants.Parameter.LOGIN_IMPORT_EDI_SKLAD);
					int successCount = 0;
					WSBaseService bs = null;
					EDIImporter importer = null;
					XmlImporter xmlImporter = null;
					List<String> errorList = new ArrayList<>();
					List<String> warningList = new ArrayList<>();
					try {
						// The service for formId supplies the value-object logic shared by the XML
						// importer, the EDI importer and the saver; it is closed in the finally
						// block.
						bs = new WSBaseService(formId, null, up);

						xmlImporter = ImporterFactory.createXmlImporter((WSValueObjectBLImpl) bs.getMasterVoBL());

						WSValueObjectBLImpl logikaImporteru = xmlImporter.getVoBL();

						importer = ImporterFactory.createEDIImporter(logikaImporteru);
						importer.setPreferredSklad(sklad);
						File dir = new File(ediDir);
						// Only entries that are not directories are imported, so subfolders such
						// as a move-to folder inside the EDI directory are skipped.
						File[] edies = dir.listFiles(new FileFilter() {
							@Override
							public boolean accept(File pathname) {
								return ! pathname.isDirectory();
							}
						});
						// The bar counts files and is advanced before each file is processed; with
						// 4 files it shows 1 of 4 while the first file is imported.
						setIndeterminate(false);
						setMaximum(edies.length);
						setProgress(0);
						for (File edi : edies) {
							LOG.debug("Importing " + edi.getAbsolutePath());

							setProgress(getProgress() + 1);
							setProgressMessage(edi.getName());

							// The stream is closed in the inner finally, before the rename is
							// attempted.
							FileInputStream fis = new FileInputStream(edi);
							try {
								try {
									Set<ItemForPersister> obps = importer.importObject(xmlImporter, fis, typDokl);

									collectWarnings(warningList, edi, obps);

									ImportSaver saver = new ImportSaver(logikaImporteru, new UctoImportLicenseCompliance());
									saver.saveVoList(new ArrayList<>(obps));
								} finally {
									fis.close();
								}

								// A file counts as a success once it is saved, even if moving it
								// fails; the move failure is still added to the errors, because an
								// unmoved file is imported again on the next run.
								successCount++;
								if ( moveTo != null &&  ! edi.renameTo(new File(moveTo + File.separator + edi.getName()))) {
									String msg = WSConfig.getMessageTitle("importEdiChybaPresunu", "Při přesouvání souboru %p nastala chyba.\nPřesuňte ho prosím ručně do %p, jinak bude při příštím průběhu naimportován znovu.", edi.getAbsoluteFile(), moveTo);
									LOG.error(msg);
									errorList.add(msg);
								}

							} catch (EDIImporter.NotEmptyErrorListException ex) {
								for (Object object : ex.getErrorList()) {
									String msg = edi.getAbsolutePath() + ": " + object.toString();
									LOG.error(msg);
									errorList.add(msg);
								}
								warningList.addAll(
										ex.getWarnings().entrySet().stream()
												.flatMap(e -> e.getValue().stream())
												.map(warn -> edi.getAbsolutePath() + ": " + warn)
												.collect(Collectors.toList())
								);
							} catch (WSBusinessException ex) {
								String msg = edi.getAbsolutePath() + ": " + ex.getLocalizedMessage();
								LOG.error(msg);
								errorList.add(msg);
							}

							// Cancellation is checked only after a file is finished, so the
							// current file is always completed.
							if (isCanceled()) {
								break;
							}
						}
					} catch (WSBusinessException ex) {
						LOG.error(ex.getLocalizedMessage(), ex);
						errorList.add(ex.getMessage());
					} catch (FileNotFoundException ex) {
						LOG.error(ex.getLocalizedMessage(), ex);
						errorList.add(ex.getMessage());
					} catch (IOException ex) {
						LOG.error(ex.getLocalizedMessage(), ex);
						errorList.add(WSConfig.getMessageTitle("formatEDIChybaIO", "Při práci se souborem formátu EDI nastala vstupně/výstupní chyba."));
					} finally {
						// The importer and the service are released whatever happened above.
						if (xmlImporter != null) {
							xmlImporter.dispose();
						}
						if (bs != null) {
							bs.close();
						}
					}
					// Results are returned even after an early stop, counting the files saved
					// until then.
					return new EDIresults(errorList, warningList, successCount);
				}

				private void collectWarnings(List<String> warningList, File edi, Set<ItemForPersister> obps) {
					// Each saved item's validation warnings are turned into a message from path,
					// property and text, prefixed with the EDI file's path.
					for (ItemForPersister<?> obp : obps) {
						List<String> warnings = obp.getWarnings().stream().map(
								w -> edi.getAbsolutePath() + ": " + WSValueObjectUtils.buildImportValidationMessage(w.getPath(), w.getPropertyName(), w.getMessage())
						).collect(Collectors.toList());
						warningList.addAll(warnings);
					}
				}
			};

			WSProgressProcess process = new WSProgressProcess(WSFormFactory.gui.getFrame(), task, WSConfig.getMessageTitle("formatEDITitle", "Automatický import EDI")) {
				@Override
				public void onCancel(boolean save) {
					// Cancel only raises the flag that the loop reads after each file.
					task.setCanceled(true);
				}
			};

			try {
				process.processAndCatchForeignExceptions();
				EDIresults result = task.getResult();
				String title = WSConfig.getMessageTitle("formatEDIResultTitle", "Výsledek automatického importu EDI");
				// Errors select the error pane; a run with only warnings still uses the info
				// dialog.
				if (result.hasError()) {
					WSHlaseni.showErrorPane(WSFormFactory.gui.getFrame(), result.toString(), title);
				} else {
					WSHlaseni.showInfo(WSFormFactory.gui.getFrame(), result.toString(), title);
				}
			} catch (Interrupted ex) {
				LOG.error("EDI import interrupted.", ex);
				WSHlaseni.showError(ex.getLocalizedMessage(), ex);

			} catch (WSApplicationException ex) {
				LOG.error(ex.getLocalizedMessage(), ex);
				WSHlaseni.showError(ex.getLocalizedMessage(), ex);
			}

		} else {
			// Reached when the directory parameter is missing or does not point to an accessible
			// directory.
			String errMsg = WSConfig.getMessageTitle("formatEDIChybaSlozkaNeexistuje",
					"Při automatickém importu EDI došlo k chybě: zadaná cesta '%p' není složka nebo není přístupná.", ediDir);
			LOG.error(errMsg);
			WSHlaseni.showError(errMsg);
		}
	}

	/**
	 * Carries one run's error and warning lists and success count from the background task to the
	 * result dialog.
	 */
	private class EDIresults {

		private final List<String> errorList;
		private final List<String> warningList;
		private final int successCount;

		public EDIresults(List<String> errorList, List<String> warningList, int successCount) {
			this.errorList = errorList;
			this.warningList = warningList;
			this.successCount = successCount;
		}

		public boolean hasError() {
			return errorList != null && ! errorList.isEmpty();
		}

		@Override
		public String toString() {
			String s = WSConfig.getMessageTitle("formatEDIResultSuccessCount", "Úspěšně zpracováno %p EDI zpráv.", successCount);
			if (errorList != null && ! errorList.isEmpty()) {

				s += "\n\n";
				s += WSConfig.getMessageTitle("formatEDIResultErrorList", "Dále došlo k %p chybám:", errorList.size());
				for (String error : errorList) {
					s += "\n";
					s += error;
				}
			}
			if (warningList != null && ! warningList.isEmpty()) {
				s += "\n\n";
				s += WSConfig.getMessageTitle("importXmlWarnings", "Varování");
				for (String warning : warningList) {
					s += "\n";
					s += warning;
				}
			}

			return s;
		}

	}

	/**
	 *  Spusti pruvodce novou firmou; vraci true, pokud ho uzivatel potvrdil.
	 */
	private boolean createNewFirm() {
		// The current session is logged out before the wizard opens, and again if it is not
		// accepted. On acceptance true is returned even when no company comes back or the settings
		// could not be saved.
		try {
			WSFormFactory.gui.logout();
			NovaFirmaWizard novaFirmaWizard = (NovaFirmaWizard) WSFormFactory.createForm(50004);
			novaFirmaWizard.showForm();
			if (novaFirmaWizard.isAccepted()) {
				DatabaseInfo selFirma = novaFirmaWizard.getCreatedFirma();
				if (selFirma != null) {
					WSAppSettingsHelper  settingsHelper = WSAppSettingsHelper.getInstance();
					settingsHelper.removeSetting("company");
					// The plain company key is removed and the new company's database name is
					// stored under a key suffixed with the server's host and port.
					settingsHelper.putSetting("company" + "-" + TalreTroClient.getHostAndPort(), selFirma.getDbNazev());
					try {
						settingsHelper.saveAppSettings();
					} catch (WSAppSettingsHelper.WSAppSettingsException exc) {
						LOG.error("Could not save app settings!", exc);
						WSHlaseni.showError(exc.getLocalizedMessage(), exc);
					}
				}
				return true;
			}
			WSFormFactory.gui.logout();
			return false;
		} catch (WSAccessDeniedException exc) {
			WSHlaseni.showError(exc.getLocalizedMessage());
			return false;
		}
	}

	private boolean mameZobrazitAktivacniDialog() {
		// A launch through a connection or license file never shows the activation dialog.
		final boolean spustenoKliknutimNaNejakySoubor = StringUtils.isNotBlank(TalreTro.connectionPath) || StringUtils.isNotBlank(TalreTro.licensePath);
		if (spustenoKliknutimNaNejakySoubor) {
			return false;
		}

		final LauncherRelaunch lr = LauncherRelaunch.instance();
		// A license path chosen before a relaunch also skips the dialog.
		final boolean cestaKLicenciBylaVybranaPredRelaunchemAplikace = lr != null && StringUtils.isNotBlank(lr.getValue("license-path"));
		if (cestaKLicenciBylaVybranaPredRelaunchemAplikace) {
			return false;
		}

		final boolean centralServerFileAvailable = centralServerFileAvailable();
		// Without a central servers file the dialog is always shown; with one, a configured data
		// source or the skip flag suppresses it.
		if ( ! centralServerFileAvailable) {
			return true;
		}

		final String nastavenyDataSource = settingsHelper.getSetting("dataSource");
		if (StringUtils.isNotBlank(nastavenyDataSource)) {
			return false;
		}

		final boolean preskocit = settingsHelper.getBooleanSetting("skipActivationDialog");
		if (preskocit) {
			return false;
		}

		return true;
	}

	private void initCentralServerFile() {
		if ( ! centralServerFileAvailable()) {
			PrvniSpusteniHelper.initDefaultCentralServersFile();
		}
	}

	private boolean centralServerFileAvailable() {
		// Only the file's existence is checked, not its content.
		return new File(WSUserSettingsHome.getCentralServersFile()).exists();
	}
	
	
	
	private void startTests() {
		final TestClientUtil tu = TestClientUtil.getInstance();
		// A test case is added only when settings for its simple class name are available.
		final LinkedList<TestCase> tests = new LinkedList<>();
		final LinkedList<Timer> timers = new LinkedList<>();
		
		if (tu.isTestCaseSettingsAvailable(KeepConnectionTestCase.class.getSimpleName())) {
			tests.add(new KeepConnectionTestCase());
		}
		if (tu.isTestCaseSettingsAvailable(SimulateLoadTestCase.class.getSimpleName())) {
			tests.add(new SimulateLoadTestCase());
		}
		if (tu.isTestCaseSettingsAvailable(OpenConnectionsTestCase.class.getSimpleName())) {
			tests.add(new OpenConnectionsTestCase());
		}
		if (tu.isTestCaseSettingsAvailable(WriteDataTestCase.class.getSimpleName())) {
			tests.add(new WriteDataTestCase());
		}
		
		// Each test is initialised and then given its own Timer, using getPeriod as both the first
		// delay and the repeat interval.
		for (final TestCase test : tests) {
			test.init();
			Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				
				@Override
				public void run() {
					test.perform();
				}
			}, test.getPeriod(), test.getPeriod());
			timers.add(timer);
		}
		
		// On logout the timers are stopped, every test is cleaned up and the process exits with
		// status 0, so a test-client session ends with its first logout.
		WSFormFactory.getGUIPanel().getLogoutTasksQuery().add(new LogoutTask() {
			
			@Override
			public void run() {
				for (Timer timer : timers) {
					timer.cancel();
				}
				for (TestCase test : tests) {
					test.cleanup();
				}
				System.exit(0);
			}
		});
		
		
	}
}
