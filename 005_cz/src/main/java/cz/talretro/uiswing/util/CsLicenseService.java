/*
 * Decides whether the client may run under its stored license, and imports new license files into
 * the license store. checkLicense loops: it reads the verified license through a
 * ClientLicenseHelper for the logged user's group and rates it against the server's clock. It then
 * accepts the license, offers the start-license form, or shows an ImportLicenseOptionPane whose
 * labels come from OPTION_LABELS, and re-reads the license when an import went through. The static
 * importLicense path parses the chosen file and verifies it against a bundled CA certificate. It
 * then checks status, features and overwrite rules before storing the bytes, reloading the
 * project's license and rebuilding the menu.
 */
package cz.talretro.uiswing.util;

import cz.talretro.client.TalreTroClient;
import cz.talretro.config.WSConfig;
import cz.talretro.service.LicenseHelper;
import cz.talretro.service.LicenseHelper.LicenseFileContent;
import cz.talretro.service.LicenseHelper.LicenseInvalidStructureException;
import cz.talretro.service.LicenseHelper.LicenseStatus;
import cz.talretro.service.LicenseHelper.LicenseStatusPair;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSServerException;
import cz.talretro.service.cs.impl.ClientLicenseHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.actions.WSGUIAbstractAction;
import cz.talretro.uiswing.component.WSFileChooser;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.license.ImportLicenseOptionPane;
import cz.talretro.uiswing.form.license.StartLicenseForm;
import cz.talretro.uiswing.form.util.UctoProjectUtil;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSUserSettingsHome;
import cz.talretro.util.WSUtils;
import cz.talretro.verificator.LicenseChecker;
import cz.talretro.verificator.LicenseParser;
import cz.talretro.verificator.LicenseVerificationException;
import cz.talretro.verificator.VerificatorException;
import cz.talretro.vo.OpaqueId;
import cz.talretro.vo.ServerInfo;
import cz.talretro.vo.license.License;
import cz.talretro.vo.license.LicenseData;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Calendar;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CsLicenseService {
	private static final Logger LOG = LoggerFactory.getLogger(CsLicenseService.class);

	/**
	 * Six message keys per status, passed as a whole to the option pane; an empty string marks a
	 * slot with no text for that status, and a status with no entry (for example OK or NONE) makes
	 * get return null.
	 */
	private static final Map<LicenseStatus, String[]> OPTION_LABELS;

	static {
		// EnumMap needs the enum class to size its internal array; lookups are by ordinal.
		OPTION_LABELS = new EnumMap<LicenseStatus, String[]>(LicenseHelper.LicenseStatus.class);
		OPTION_LABELS.put(LicenseStatus.ENDS, new String[] { "licenseServiceNadpisKonci",
				"licenseServiceText1Konci", "licenseServicePomoc", "", "licenseServiceAcceptKonci",
				"licenseServiceCancelPokracuj" });
		OPTION_LABELS.put(LicenseStatus.TESTING, new String[] { "licenseServiceNadpisTesting",
				"licenseServiceText1Konci", "", "", "", "licenseServiceCancelPokracuj" });
		OPTION_LABELS.put(LicenseStatus.ANOTHER_VERSION, new String[] { "licenseServiceNadpisNemaJinaVerze",
				"licenseServiceText1NemaJinaVerze", "licenseServicePomoc", "", "licenseServiceAcceptNemaJinaVerze",
				"licenseServiceCancelUkonci" });
		OPTION_LABELS.put(LicenseStatus.YET_INVALID, new String[] { "licenseServiceNadpisUzNeplatna",
				"licenseServiceText1UzNeplatna", "licenseServicePomoc", "", "licenseServiceAcceptUzNeplatna",
				"licenseServiceCancelUkonci" });
		OPTION_LABELS.put(LicenseStatus.ELSE_INVALID, new String[] { "licenseServiceNadpisJesteNeplatna",
				"licenseServiceText1JesteNeplatna", "licenseServicePomoc", "", "licenseServiceAcceptJesteNeplatna",
				"licenseServiceCancelUkonci" });
		OPTION_LABELS.put(LicenseStatus.MINI_ANOTHER_LANGUAGE, new String[] { "licenseServiceNadpisMiniNeViceJazyku",
				"", "licenseServicePomoc", "", "licenseServiceAcceptMiniNeViceJazyku", "licenseServiceCancelUkonci" });
		OPTION_LABELS.put(LicenseStatus.FORBIDDEN_REMOTE_ACCESS, new String[] {
				"licenseServiceNadpisNeVzdalenyPristup", "", "licenseServicePomoc", "",
				"licenseServiceAcceptMiniNeVzdalenyPristup", "licenseServiceCancelUkonci" });
	}

	/**
	 * Returns true when the client may continue. Statuses that accept the license end the loop at
	 * once; an invalid license keeps the loop going as long as the import pane returns true, so a
	 * newly imported license is read back from the store and rated again.
	 */
	public boolean checkLicense() {
		boolean licensed = false;
		boolean wantsQuit = false;

		try {
			ServerInfo sInfo = getServerInfo();
			LicenseHelper licenseHelper = new ClientLicenseHelper(LoggedUserHolder.getCsLoggedUser()
					.getIdCsSkupinaUzivatele());
			// Example: the stored license is YET_INVALID and the user imports a valid one, so
			// importLicense returns true; licensed and wantsQuit both stay false and the next pass
			// reads the new license and finds it OK.
			while (!licensed && !wantsQuit) {
				// Načtení platné licence
				LicenseData csLicense = licenseHelper.getVerifiedLicense();
				License license = (csLicense == null) ? null : licenseHelper.getLogicalVoLicense(new ByteArrayInputStream(
						csLicense.getLicense()));
				licenseHelper.setLicense(license);

				// Zjištění stavu licence
				LicenseStatusPair licenceStatusPair = licenseHelper.getLicenceStatusPair(license,
						sInfo.getServerTime());
				LicenseStatus licenseStatus = licenceStatusPair.getLicenseStatus();

				if (licenseStatus.equals(LicenseStatus.ENDS)) {// licence končí
					LOG.info(String.format("License is ending... it's valid to %tF.", license.getValidTo()));
					// The offer to import appears at most once per 24 hours, tracked by
					// isImportDialogShownToday, and never in TEST or snapshot builds. licensed is
					// set true either way, so a false from the pane only sets wantsQuit, which
					// skips the language and remote-access checks below while the method still
					// returns true.
					if (!isImportDialogShownToday() && !WSUIUtil.TEST && !WSUIUtil.isSnapshotVersion()) {
						wantsQuit = !importLicense(licenceStatusPair);
					}
					licensed = true;
				} else if (licenseStatus.equals(LicenseStatus.NONE)) {// první start
					LOG.info(String.format("There is no license yet. Start license will be offered..."));
					// No license yet: the answer on the start form is the result, and declining
					// sets wantsQuit so the loop ends with false.
					licensed = showStartLicenseForm();
					wantsQuit = !licensed;
				} else if (licenseStatus == LicenseStatus.TESTING) {// testovací
					// licence
					LOG.info(String.format("It is a testing license... it's valid to %tF.", license.getValidTo()));
					if (!isImportDialogShownToday() && !WSUIUtil.TEST && !WSUIUtil.isSnapshotVersion()) {
						wantsQuit = !importLicense(licenceStatusPair);
					}
					licensed = true;
				} else if (licenseStatus.equals(LicenseStatus.OK) || licenseStatus.equals(LicenseStatus.WARRANTY_EXPIRED)) {
					LOG.info(String.format("License is OK."));
					licensed = true;
				} else {// neplatná licence
					LOG.warn(String.format("There is no valid license. License status = %s.", licenseStatus));
					// Any status not handled above, for example YET_INVALID or ANOTHER_VERSION,
					// forces the import pane; false ends the loop and the method returns false.
					wantsQuit = !importLicense(licenceStatusPair);
				}
			}
			// These checks run only on an accepted license, and the pane's answer replaces
			// licensed, so declining here makes the method return false; at most one of the two
			// checks shows a pane.
			if (licensed && !wantsQuit) {// Licence byla načtena, proveď další kontroly
				if (licenseHelper.hasAnotherLanguage()) {// pokud není licence pro tento jazyk
					licensed = importLicense(new LicenseStatusPair(LicenseStatus.MINI_ANOTHER_LANGUAGE, null));
				} else if (licenseHelper.hasForbiddenRemoteAccess(TalreTroClient.getHost())) {
					licensed = importLicense(new LicenseStatusPair(LicenseStatus.FORBIDDEN_REMOTE_ACCESS, null));
				}
			}
			return licensed;
		} catch (WSAccessDeniedException exc) {
			WSHlaseni.showError(exc.getLocalizedMessage());
			return false;
		} catch (WSServerException exc) {
			LOG.error("Could not check license.", exc);
			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
			return false;
		} catch (VerificatorException exc) {
			LOG.error("Could not check license.", exc);
			WSHlaseni.showError(WSConfig.getMessageTitle("licenceChybaNacitani", "Při načítání licence nastala chyba."),
					exc);
			return false;
		}
	}

	/**
	 * Metoda kontroluje, zda od poslední kontroly uplynulo méně než 24 hodin,
	 * a zaznamená čas aktuální kontroly.
	 *
	 * @return true, pokud dialog import licence byl zobrazen během posledních 24 hodin
	 */
	private boolean isImportDialogShownToday() {
		// The last-modified time of the central servers settings file serves as the time of the
		// last check. It is read first and then overwritten with the current time, so every call
		// both tests and records. If the file does not exist, File.lastModified returns 0, which
		// gives a diff of many hours and shows the dialog.
		String filePath = WSUserSettingsHome.getCentralServersFile();
		File file = new File(filePath);

		Calendar lastMod = Calendar.getInstance();
		lastMod.setTimeInMillis(file.lastModified());

		Calendar today = WSCalendarUtil.getActualCalendar();

		// Must come after lastMod is read, otherwise the comparison would always see a diff of
		// zero hours.
		file.setLastModified(today.getTimeInMillis());

		return isImportDialogShownBetweenDates(lastMod, today);
	}

	protected boolean isImportDialogShownBetweenDates(Calendar lastMod, Calendar today) {

		// Example: last check at 10:00, now 09:00 the next day gives 23 hours, under 24, so the
		// dialog counts as already shown; 24 hours or more shows it again.
		long diff = WSCalendarUtil.diffCalendars(Calendar.HOUR, today, lastMod);

		return (diff < 24);
	}

	private void showBuyLicenseDialog() throws WSAccessDeniedException {
		WSFormFactory.showForm(31002);
	}

	private boolean showStartLicenseForm() throws WSAccessDeniedException {
		// The form returned for this id is cast to StartLicenseForm, and its accepted flag is read
		// after showForm returns.
		StartLicenseForm dialog = (StartLicenseForm) WSFormFactory.showForm(31001);
		return dialog.isAccepted();
	}

	private boolean importLicense(LicenseStatusPair licenseStatusPair) throws WSAccessDeniedException {
		// Picks the label set for the pair's status from OPTION_LABELS and returns whatever the
		// pane's showForm reports.
		ImportLicenseOptionPane optPane = new ImportLicenseOptionPane(WSFormFactory.getGUIPanel().getFrame(),
				licenseStatusPair, OPTION_LABELS.get(licenseStatusPair.getLicenseStatus()), WSFormFactory.getGUIPanel());
		return optPane.showForm();
	}

	/**
	 * RemoteException extends IOException, so it has to be caught before the IOException clause to
	 * get its own message; NotBoundException is not an IOException. Each failure becomes a
	 * WSServerException carrying a localized message.
	 */
	private static ServerInfo getServerInfo() throws WSServerException {
		try {
			return TalreTroClient.getServerInfo(false);
		} catch (RemoteException exc) {
			String errMsg = WSConfig.getMessageTitle("centServerChybaKomunikace",
					"Při komunikaci s centrálním serverem nastala chyba.");
			throw new WSServerException(errMsg, exc);
		} catch (NotBoundException exc) {
			String errMsg = WSConfig.getMessageTitle("centServerChybaNavazani",
					"Při navazování spojení s centrálním serverm nastala chyba.");
			throw new WSServerException(errMsg, exc);
		} catch (IOException exc) {
			String errMsg = WSConfig.getMessageTitle("centServerChybaIO",
					"Vstupně/výstupní chyba při komunikaci s centrálním serverem.");
			throw new WSServerException(errMsg, exc);
		}
	}

	/**
	 * Factory method for create an action.
	 *
	 * @return action
	 */
	public static Action createImportLicenseGuiMenuAction() {
		// The action takes the panel from the event and discards the resulting ImportStatus.
		return new WSGUIAbstractAction() {
			@Override
			public void doActionPerformed(ActionEvent e) {
				WSGUIPanel gui = getGui(e);
				CsLicenseService.importLicenseFromFirma(gui);
			}
		};
	}

	/**
	 * Requires the license-management right of the logged CS user; without it the method returns
	 * CANCEL silently, before any file chooser opens. It imports for that user's group with both
	 * the info dialog and the overwrite question enabled.
	 */
	public static ImportStatus importLicenseWithTestPrivileges(WSGUIPanel gui) {
		try {
			if (!LoggedUserHolder.getCsLoggedUser().isLicenseMgmt()) {
				return ImportStatus.CANCEL;
			}
		} catch (WSServerException exc) {
			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
			return ImportStatus.CANCEL;
		}

		File license = getLicenseFile(gui.getFrame());
		if (license == null) {// uživatel zrušil importování
			return ImportStatus.CANCEL;
		}
		try {
			return importLicense(gui, license, true, true, LoggedUserHolder.getCsLoggedUser().getIdCsSkupinaUzivatele());
		} catch (WSServerException exc) {
			LOG.error("Could not import license with test privleges.", exc);
			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
			return ImportStatus.ERROR;
		}
	}

	/**
	 * Metoda otevře dialog pro nahrání licence do firmy.
	 *
	 * @param gui
	 *            gui
	 * @return {@link ImportStatus#OK} pokud byla licence nahrána,
	 *         {@link ImportStatus#CANCEL} pokud uživatel import zrušil nebo
	 *         nemá práva, jinak stav chyby
	 */
	public static ImportStatus importLicenseFromFirma(WSGUIPanel gui) {
		// Only a UctoProject with create privilege 62006 may import; any other project returns
		// CANCEL with no message.
		if (gui.getProject() instanceof UctoProject
				&& ((UctoProject) gui.getProject()).hasCreatePrivilegeIgnoreReadOnly(62006)) {
			boolean canImport = false;
			try {
				canImport = LoggedUserHolder.getCsLoggedUser().isLicenseMgmt();
			} catch (WSServerException ex) {
				LOG.error("Chyba pri zjistovani prav uzivatele.", ex);
			}
			if (!canImport) {
				String infoMsg = WSConfig.getMessageTitle("importLicenceNemaPravoLicenseMgmt",
						"Nemáte práva pro správu licencí.");
				WSHlaseni.showInfo(infoMsg);
				return ImportStatus.CANCEL;
			}
			return importAndReadLicense(gui);
		}
		return ImportStatus.CANCEL;
	}

	/**
	 * Pomocná metoda provede import a načtení licence.
	 *
	 * @param gui
	 *            gui
	 * @return {@link ImportStatus#OK} pokud byla licence nahrána,
	 *         {@link ImportStatus#CANCEL} pokud uživatel zrušil import, jinak
	 *         stav chyby
	 */
	private static ImportStatus importAndReadLicense(WSGUIPanel gui) {
		File license = getLicenseFile(gui.getFrame());
		if (license == null) {// uživatel zrušil importování
			return ImportStatus.CANCEL;
		}
		// Both flags true: the success message is shown and an existing valid license is
		// overwritten only after confirmation.
		return importLicenseForUserGroup(gui, license, true, true);
	}

	public static ImportStatus importLicenseForUserGroup(WSGUIPanel gui, File license, boolean showInfo,
			boolean overwriteAsk) {
		// The group comes from the project's logged-user info, whereas
		// importLicenseForLicenseGroup takes it from LoggedUserHolder's CS user.
		OpaqueId idCsSkupina = gui.getProject().getLoggedUserInfo().getLicenseGroup();
		return importLicense(gui, license, showInfo, overwriteAsk, idCsSkupina);
	}

	public static ImportStatus importLicenseForLicenseGroup(WSGUIPanel gui, File license, boolean showInfo,
			boolean overwriteAsk) {
		try {
			// Looking up the CS user can fail on the server; that case is reported and returns
			// ERROR before the file is touched.
			OpaqueId idCsSkupina = LoggedUserHolder.getCsLoggedUser().getIdCsSkupinaUzivatele();
			return importLicense(gui, license, showInfo, overwriteAsk, idCsSkupina);
		} catch (WSServerException ex) {
			WSHlaseni.showError(ex.getLocalizedMessage(), ex);
			return ImportStatus.ERROR;
		}
	}

	/**
	 * Import licence pro danou skupinu licenci CS.
	 *
	 * @param gui
	 *            gui
	 * @param licenseFile
	 *            soubor s licenci
	 * @param showInfo
	 *            {@code true} informační dialog by se měl zobrazit a
	 *            {@code false} pokud se nemá informační dialog zobrazit
	 * @param overwriteAsk
	 *            {@code true} pokud má být uživatel informován o přepisu licence
	 *            a {@code false} přepiš bez zeptání
	 * @param idCsSkupina
	 *            skupina CS, pro kterou se importuje licence
	 * @return {@link ImportStatus#OK} pokud byla licence importována, jinak
	 *         stav, proč importována nebyla
	 */
	public static ImportStatus importLicense(WSGUIPanel gui, File licenseFile, boolean showInfo, boolean overwriteAsk,
			OpaqueId idCsSkupina) {

		try {
			// The file is first opened only to classify its content; anything other than LICENSE
			// is reported with the content's own message and returns INVALID. The stream is closed
			// before the parser reads the file again.
			try (InputStream is = new FileInputStream(licenseFile)) {
				LicenseFileContent content = LicenseHelper.getLicenseFileContent(is);
				if (content != LicenseFileContent.LICENSE) {
					WSHlaseni.showError(WSConfig.getMessageTitle(content.getMessageKey(), content.getDefaultMessage()));
					return ImportStatus.INVALID;
				}
			}

			// Server time is fetched before parsing, so a communication failure ends in ERROR
			// before any verification is done.
			ServerInfo sInfo = getServerInfo();
			LicenseHelper licenseHelper = new ClientLicenseHelper(idCsSkupina);

			// The parsed license is checked against the CA certificate loaded from the classpath;
			// a failed check throws LicenseVerificationException and ends in INVALID.
			cz.talretro.verificator.License parsedLicense = new LicenseParser().parse(licenseFile);

			X509Certificate caCert = LicenseHelper.getCertificateFromClasspath("resources/license/keys/ca.pem");

			LicenseChecker checker = new LicenseChecker(caCert, true, false);
			checker.verifyLicense(parsedLicense);

			// These same bytes feed the value object below and are the bytes stored at the end.
			byte[] licenseBytes = parsedLicense.toBytes();
			License licenseVo;
			try (ByteArrayInputStream licenseStream = new ByteArrayInputStream(licenseBytes)) {
				licenseVo = licenseHelper.getLogicalVoLicense(licenseStream);
			}
			LicenseStatusPair licenceStatusPair = licenseHelper.getLicenceStatusPair(licenseVo, sInfo.getServerTime());
			LicenseStatus ls = licenceStatusPair.getLicenseStatus();
			// An expired warranty is always rejected, even when overwriteAsk is false; the
			// warranty date is formatted into the message.
			if (ls.equals(LicenseStatus.WARRANTY_EXPIRED)) {
				String message = WSConfig.getMessageTitle("licenseProslaZaruka",
						"Licenci, kterou se snažíte nahrát, skončila záruka dne %p. Aplikace je ovšem novější a proto"
								+ "nelze licenci nahrát.",
						new Object[] { WSFormatUtil.formatToShortDate(licenceStatusPair.getDate()) });
				WSHlaseni.showError(gui, message);
				return ImportStatus.INVALID;
			} else if (overwriteAsk && (ls != LicenseStatus.OK && ls != LicenseStatus.ENDS && ls != LicenseStatus.TESTING)) {
				String errMsg = WSConfig.getMessageTitle("licenceNeniPlatna",
						"Licence není platná. Zadejte prosím platnou licenci.");
				WSHlaseni.showError(errMsg);
				return ImportStatus.INVALID;
			}
			// Outside cloud mode the new license must carry the on-premises-server feature; it is
			// set on the helper first so hasFeature reads the new license.
			if (!WSUtils.isCloud()) {
				licenseHelper.setLicense(licenseVo);
				if (!licenseHelper.hasFeature("on-premises-server")) {
					String errMsg = WSConfig
							.getMessageTitle("licenceNotOnPremisesServer",
									"Vaše licence nepovoluje provoz na vlastním serveru. Pro změnu licence, prosím, kontaktuje obchodní oddělení.");
					WSHlaseni.showError(errMsg);
					return ImportStatus.INVALID;
				}
			}

			// The helper is switched back to the currently stored license, so the status and the
			// isStartLicense call that follow concern that license and not the imported one.
			License oldLicense = licenseHelper.getApplicationLicense();
			licenseHelper.setLicense(oldLicense);
			LicenseStatus oldLicenseStatus = licenseHelper.getLicenceStatusPair(oldLicense, sInfo.getServerTime())
					.getLicenseStatus();
			List<LicenseStatus> overwriteStatuses = Arrays.asList(LicenseStatus.YET_INVALID, LicenseStatus.ENDS,
					LicenseStatus.ANOTHER_VERSION, LicenseStatus.NONE, LicenseStatus.WARRANTY_EXPIRED,
					LicenseStatus.TESTING);
			// No question is asked when there is no stored license, when it is a start license,
			// when its status is in overwriteStatuses, or when overwriteAsk is false. Example:
			// stored license OK and overwriteAsk true asks, and any answer but Yes returns CANCEL
			// with nothing stored.
			if (oldLicense != null && !licenseHelper.isStartLicense()) {
				if (overwriteStatuses.contains(oldLicenseStatus) || !overwriteAsk) {
					// licence prepsana bez zeptani
				} else {
					String question = WSConfig.getMessageTitle("licencePrepsat",
							"Licence již existuje. Přejete si ji přepsat?");
					int result = WSHlaseni.showConfirm(question, JOptionPane.YES_NO_OPTION);
					if (result != JOptionPane.YES_OPTION) {
						return ImportStatus.CANCEL;
					}
				}
			}

			LicenseData csLicense = new LicenseData();
			csLicense.setLicense(licenseBytes);
			// Stores the verified bytes for the group given by idCsSkupina.
			licenseHelper.createLicense(csLicense);
		} catch (LicenseVerificationException exc) {
			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
			return ImportStatus.INVALID;
		} catch (WSServerException | LicenseInvalidStructureException exc) {
			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
			return ImportStatus.ERROR;
		} catch (IOException exc) {
			LOG.error("Could not import a license.", exc);
			String errMsg = WSConfig.getMessageTitle("licenceChybaVytvareni",
					"Při vytváření licence nastala chyba.");
			WSHlaseni.showError(errMsg, exc);
			return ImportStatus.ERROR;
		}

		// At this point the license is already stored; if reloading it into the project fails, the
		// result is ERROR and the menu is not rebuilt.
		UctoProjectUtil projectUtil = new UctoProjectUtil(gui);
		if (!projectUtil.loadAndSetLicense(gui.getProject(), true, idCsSkupina)) {
			return ImportStatus.ERROR;
		}
		// Rebuilt from the project after the license reload, so it is built with the imported
		// license in place.
		gui.getMenuBar().rebuildMenu(gui.getProject());

		if (showInfo) {
			String mess = WSConfig.getMessageTitle("licenseImportMessageOk", "Licence byla úspěšně naimportována.");
			String title = WSConfig.getMessageTitle("licenseImportTitleOk", "Licence byla naimportována");
			WSHlaseni.showInfo(mess, title);
		}

		return ImportStatus.OK;
	}

	/**
	 * The filter accepts the two license extensions; any result other than approve, including
	 * close or error, yields null, which callers treat as CANCEL.
	 */
	private static File getLicenseFile(Component parent) {
		WSFileChooser fc = new WSFileChooser();
		String label = WSConfig.getLabelTitle("licenseFileFilter", "Soubory s licencí");
		WSFileFilter filter = new WSFileFilter(new String[] { "talretro-license", "flexibee-license" }, label);
		fc.setFileFilter(filter);

		int dialogResult = fc.showOpenDialog(parent);
		if (dialogResult != JFileChooser.APPROVE_OPTION) {// uživatel zrušil import
			return null;
		}
		return fc.getSelectedFile();
	}

	/**
	 * Výčet používaný při importu licence.
	 *
	 */
	public enum ImportStatus {
		/**
		 * Import proběhl v pořádku.
		 */
		OK,
		/**
		 * Uživatel zadal neplatný soubor.
		 */
		INVALID,
		/**
		 * Uživatel import licence zrušil.
		 */
		CANCEL,
		/**
		 * Chyba při importu licence.
		 */
		ERROR;
	}
}
