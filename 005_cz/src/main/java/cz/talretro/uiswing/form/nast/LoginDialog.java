/*
 * Drives a modal Swing login form that connects to a chosen central server, authenticates the user
 * and runs a chain of server and license checks before the base form accepts. During construction
 * it imports any server given by a startup path. It then builds the components, fills the language
 * menu and server list, and restores presets from app settings, system properties and
 * LoggedUserHolder. Selecting a server starts a background probe that may open the first-run form.
 * accept() goes through validation, TLSA-aware server start, version matching, OTP,
 * authentication, warranty, license and snapshot checks, and stops at the first failure. Shared
 * state lives in LoggedUserHolder, TalreTroClient and the static path fields of TalreTro, which
 * are consumed and then nulled.
 */
package cz.talretro.uiswing.form.nast;

import cz.cymebex.svninfo.SVNInfo;
import cz.cymebex.svninfo.VersionInfo;
import cz.talretro.WSApplicationException;
import cz.talretro.client.TLSADNSTool;
import cz.talretro.client.TalreTroClient;
import cz.talretro.client.tlsa.TLSAException;
import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.launcher.api.LauncherRelaunch;
import cz.talretro.net.connector.AuthSessionId;
import cz.talretro.net.connector.Authenticator;
import cz.talretro.service.LicenseHelper;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.UpgradeRequiredException;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBlockedException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSNotAuthorizedException;
import cz.talretro.service.WSServerException;
import cz.talretro.service.WSTwoPhaseDifferentTimeException;
import cz.talretro.service.WSTwoPhaseNotAuthorizedException;
import cz.talretro.service.WSWrongUserTypeException;
import cz.talretro.service.cs.impl.CentralServerHelper;
import cz.talretro.service.cs.impl.ClientLicenseHelper;
import cz.talretro.service.cs.impl.CsUzivatelHelper;
import cz.talretro.service.util.NewsBreaker;
import cz.talretro.service.util.RentToLicenseController;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.TalreTro;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLinkLabel;
import cz.talretro.uiswing.component.WSPasswordField;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.event.WSFormAdapter;
import cz.talretro.uiswing.event.WSFormEvent;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.cs.CsCentralServerDialog;
import cz.talretro.uiswing.form.cs.PasswordResetWizard;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.updater.Launcher;
import cz.talretro.uiswing.util.ClientLoginLicenseListener;
import cz.talretro.uiswing.util.CsLicenseService;
import cz.talretro.uiswing.util.PrvniSpusteniHelper;
import cz.talretro.uiswing.util.UiUsageCollector;
import cz.talretro.uiswing.util.WSHelpUtil;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.uiswing.util.testclient.TestClientSettings;
import cz.talretro.util.FlexiContainer;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.verificator.LicenseException;
import cz.talretro.verificator.LicenseVerificationException;
import cz.talretro.verificator.VerificatorException;
import cz.talretro.vo.ServerInfo;
import cz.talretro.vo.UserInfo;
import cz.talretro.vo.cs.CentralServer;
import cz.talretro.vo.license.License;
import cz.talretro.vo.license.LicenseData;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.rmi.NotBoundException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Any failure in the login chain that calls cancel() closes the whole GUI window through getGui(),
 * not only this form.
 */
public class LoginDialog extends WSFormPane {

	/** Logger. */
	private static final Logger LOG = LoggerFactory
			.getLogger(LoginDialog.class);

	protected List<Locale> languages;

	/**
	 * Its button icon shows the flag of the current default locale, and its menu holds one
	 * LangAction per language code from the ini config.
	 */
	private WSComboButton langCB;
	private Action ssAction;
	/**
	 * Both are captured from the base-class factory overrides, so initLocalization can relabel the
	 * buttons after each language switch.
	 */
	private Action loginAction, quitAction;

	/**
	 * Set in init from a startup XML path, selected once by loadDialogPresets and then cleared
	 * there.
	 */
	private CentralServer importedCs = null;

	/** App settings helper. */
	private final WSAppSettingsHelper settingsHelper = WSAppSettingsHelper
			.getInstance();

	// Variables declaration - do not modify
	private javax.swing.JPanel centerPanel;
	protected WSComboBox centralServerCB;
	protected WSLabel centralServerLB;
	private WSLinkLabel forgotPasswordLink;
	protected WSLabel hesloLB;
	protected WSPasswordField hesloPF;
	private javax.swing.JPanel langPN;
	private javax.swing.JPanel mainPN;
	protected WSLabel titleLB;
	protected javax.swing.JPanel topPN;
	protected WSLabel uzivatelLB;
	protected WSTextField uzivatelTF;

	// End of variables declaration

	public LoginDialog(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(gui, ownerForm, formInfo.getTitle());
		// setFormInfo has to run before init, because initLocalization reads
		// getFormInfo().getCode() to build the window title.
		setFormInfo(formInfo);
		init();
	}

	/**
	 * The order matters: components must exist before postInitComponents loads servers and
	 * languages, and the server list must be filled before loadDialogPresets tries to select a
	 * saved server in it.
	 */
	private void init() {

		// Each startup path is consumed once: the server is added to the helper's list, the
		// activation dialog is flagged to be skipped, and the static path is nulled so a later
		// instance does not import it again. When both paths are set, importedCs ends up holding
		// the server from the activation path.
		if (TalreTro.connectionPath != null) {
			CentralServerHelper cenServerBL = CentralServerHelper.getInstance();
			importedCs = cenServerBL.addCsFromXml(TalreTro.connectionPath);
			settingsHelper.putBooleanSetting("skipActivationDialog", true);
			TalreTro.connectionPath = null;
		}

		if (TalreTro.connectionActivationPath != null) {
			CentralServerHelper cenServerBL = CentralServerHelper.getInstance();
			importedCs = cenServerBL
					.addCsFromXml(TalreTro.connectionActivationPath);
			settingsHelper.putBooleanSetting("skipActivationDialog", true);
			TalreTro.connectionActivationPath = null;
		}

		setWindowType(DIALOG_WINDOW);
		setModal(true);
		setResizable(false);
		initComponents();

		// Opens server management. The same call is also reached from checkCentralServer when the
		// server state is ADD_NEW.
		ssAction = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				spravaServeru();
			}
		};
		WSUIUtil.initActionProps(ssAction, WSBundleConstants.GID_ACTIONS, "loginDialogCServerSprava");
		JPanel managePanel = createManagePanelWithHelp(true,
				new Action[] { ssAction });
		centerPanel.add(managePanel, BorderLayout.SOUTH);

		// The listener logs in automatically on open when LoggedUserHolder already holds a user.
		addFormListener(new LoginFormListener());

		postInitComponents();
		initLocalization();
		loadDialogPresets();

		// In test mode the password field is prefilled only when the configured test password is
		// non-empty.
		if (WSUIUtil.TEST) {
			String password = WSUIUtil.TEST_FILL_PASSWORD;
			if (StringUtils.isNotEmpty(password)) {
				hesloPF.setText(password);
			}
		}
		WSHelpUtil.enableHelpKeyForForm(this);
	}

	/**
	 * Fills server, TLSA flag, credentials and language from the relauncher's stored values, then
	 * runs the full accept chain as if Login had been pressed.
	 */
	public void autoLoginOnRelaunch() {
		loadRelauncherPresets();
		accept();
	}

	/**
	 * Builds a throwaway server entry named "test" from host and port, for example host
	 * "localhost" and port 8080 give conn "localhost:8080". It is added only to the combo box, not
	 * to CentralServerHelper's list, and then a normal accept is run.
	 */
	public void autoTestClientLogin(TestClientSettings settings) {
		String hostAndPort = settings.getHost() + ":"
				+ Integer.toString(settings.getPort());

		CentralServer cs = new CentralServer();
		cs.setConn(hostAndPort);
		cs.setName("test");
		centralServerCB.addItem(cs);
		centralServerCB.setSelectedItem(cs);
		uzivatelTF.setText(settings.getUserName());
		hesloPF.setText(settings.getPassword());

		accept();
	}

	/**
	 * Changes the JVM-wide default locale, which affects every later Locale.getDefault() read,
	 * including the language code that saveDialogPresets stores and the one passed to the
	 * launcher.
	 */
	private void setLocale(String langCode) {
		Locale.setDefault(WSConfig.createCorrectLocale(langCode));
		WSConfig.localizeUI();
	}

	/**
	 * Re-run after every language switch, so it must set every visible text. The heading is
	 * wrapped as HTML at a width of 130.
	 */
	private void initLocalization() {
		setTitle(WSConfig.getTitle(WSBundleConstants.GID_FORMS_INFO, getFormInfo()
				.getCode(), true));
		String title = WSFormatUtil.formatToHtmlText(
				getLabelText("loginDialogNadpis"), 130);
		titleLB.setText(title);
		uzivatelLB.setText(getLabelText("loginDialogUzivatel") + ":");
		hesloLB.setText(getLabelText("loginDialogHeslo") + ":");
		centralServerLB.setText(getLabelText("loginDialogCentralniServer")
				+ ":");

		forgotPasswordLink.setText(getLabelText("forgotPasswordBtnLbl"));

		loginAction.putValue(Action.NAME, getButtonText("prihlasit"));
		quitAction.putValue(Action.NAME, getButtonText("ukoncit"));

		// The flag icon path comes from the language code; a default language "cs", for example,
		// loads "flags/cs.png".
		String langCode = Locale.getDefault().getLanguage();
		ImageIcon image = WSUIUtil.createImageIcon("flags/" + langCode + ".png");
		langCB.getButtonAction().putValue(Action.SMALL_ICON, image);

		WSUIUtil.initActionProps(ssAction, WSBundleConstants.GID_ACTIONS, "loginDialogCServerSprava");
	}

	/**
	 * Called only after a fully successful login. It stores the language, the selected server's
	 * host:port and the login name. A settings error is logged and shown, but it does not stop the
	 * login from completing.
	 */
	private void saveDialogPresets() {
		try {
			settingsHelper.putSetting("language", Locale.getDefault()
					.getLanguage());
			CentralServer cs = (CentralServer) centralServerCB
					.getSelectedItem();
			if (cs != null) {
				settingsHelper.putSetting("dataSource", cs.getHostAndPort());
			}
			String loginName = uzivatelTF.getText();
			if (loginName != null) {
				settingsHelper.putSetting("loginName", loginName);
			}
			settingsHelper.saveAppSettings();
		} catch (WSAppSettingsHelper.WSAppSettingsException exc) {
			LOG.error("Could not save app settings.", exc);
			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
		}
	}

	/**
	 * A "skip-tlsa" value other than "true" (ignoring case), including an absent one, gives false
	 * and so keeps TLSA checking on. The language is switched only when the stored code is
	 * non-empty.
	 */
	private void loadRelauncherPresets() {
		LauncherRelaunch relauncher = LauncherRelaunch.instance();
		String hostAndPort = relauncher.getValue("data-source");
		selectDataSource(hostAndPort);

		boolean skipTlsa = Boolean.valueOf(relauncher
				.getValue("skip-tlsa"));
		TLSADNSTool.setSkipTLSA(skipTlsa);

		String userName = relauncher.getValue("username");
		uzivatelTF.setText(userName);

		String password = relauncher.getValue("password");
		hesloPF.setText(password);

		String language = relauncher.getValue("language-code");
		if (language != null && !language.isEmpty()) {
			setSelectedLanguage(language);
		}

	}

	/**
	 * Later sources override earlier ones: the saved dataSource, then an imported server, then the
	 * afb.connection property (which also locks the combo box), and finally the credentials of a
	 * user already held in LoggedUserHolder.
	 */
	private void loadDialogPresets() {
		String csUrl = settingsHelper.getSetting("dataSource");
		if (csUrl != null) {
			selectDataSource(csUrl);
		}
		if (importedCs != null) {
			String hostAndPort = importedCs.getHostAndPort();
			selectDataSource(hostAndPort);
			importedCs = null;
		}

		String loginName = settingsHelper.getSetting("loginName");
		if (loginName != null) {
			uzivatelTF.setText(loginName);
			// vynuceni prihlaseni klienta
			String login = System.getProperty("afb.login");
			// afb.login is looked at only when a saved loginName exists. It locks the field unless
			// afb.allowuserchange is exactly "true".
			if (login != null) {
				uzivatelTF.setText(login);
				if (!"true".equals(System.getProperty("afb.allowuserchange"))) {
					uzivatelTF.setEnabled(false);
				}
			}
		}

		// vynuceni pripojeni klienta
		String connection = System.getProperty("afb.connection");
		// The connection string goes through a temporary CentralServer, so it is compared in the
		// same host:port form that the list entries return.
		if (connection != null) {
			CentralServer cs = new CentralServer();
			cs.setConn(connection);
			selectDataSource(cs.getHostAndPort());
			centralServerCB.setEnabled(false);
		}

		// A held user overwrites both fields; together with LoginFormListener this leads to an
		// automatic accept when the form opens.
		CsUzivatelHelper uzivHelper = LoggedUserHolder.getCsLoggedUser();
		if (uzivHelper != null) {
			uzivatelTF.setText(uzivHelper.getLogin());
			hesloPF.setText(uzivHelper.getPassword());
		}
	}

	/**
	 * A linear scan selects the first entry whose host:port equals the argument. When nothing
	 * matches, the current selection is left as it is.
	 */
	private void selectDataSource(String hostAndPort) {
		for (int i = 0; i < centralServerCB.getItemCount(); i++) {
			CentralServer cs = (CentralServer) centralServerCB.getItemAt(i);
			if (hostAndPort.equals(cs.getHostAndPort())) {
				centralServerCB.setSelectedIndex(i);
				break;
			}
		}
	}

	/**
	 * Returns null when nothing is selected; otherwise the name of the selected server.
	 */
	public String getSelectedCentralServerName() {
		Object selectedItem = centralServerCB.getSelectedItem();

		if (selectedItem == null) {
			return null;
		} else {
			return ((CentralServer) selectedItem).getName();
		}
	}

	/**
	 * The language button is narrowed to a width of 45 while keeping its preferred height. Enter
	 * in the password field accepts the dialog.
	 */
	private void postInitComponents() {
		WSUISwingUtil.initHeaderLogoPanel(topPN);

		langCB = WSUISwingUtil.createToolBarComboButton(WSUISwingUtil.SizeButton.SMALL);
		langCB.setPreferredSize(new Dimension(45, langCB.getPreferredSize().height));
		WSToolBar tb = new WSToolBar();
		tb.setRollover(true);
		tb.setFloatable(false);
		tb.add(langCB);
		langPN.add(tb, BorderLayout.EAST);

		centralServerCB.setPopupMenuEnabled(false);
		loadLanguages();

		loadCentralniServery();

		WSUISwingUtil.acceptDialogOnEnter(hesloPF);

		postInitForgotPassword();

		// Focus is requested later on the event thread, once the form can take it. The password
		// field gets it when a login name is already filled.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				if (uzivatelTF.getText() == null
						|| uzivatelTF.getText().isEmpty()) {
					uzivatelTF.requestFocusInWindow();
				} else {
					hesloPF.requestFocusInWindow();
				}
			}
		});

		// The listener is attached only after the list is filled. The direct call at the end then
		// probes whichever server is selected at that point. Each newly selected server resets the
		// first-run flag in PrvniSpusteniDialog before it is probed.
		centralServerCB.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					PrvniSpusteniDialog.manageAllCreated = false;
					testInicializaceServeru();
				}
			}
		});

		testInicializaceServeru();
	}

	private void postInitForgotPassword() {
		forgotPasswordLink.setMouseClickAction(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				showForgottenPasswordWizard();
			}
		});
	}

	/**
	 * The wizard gets this form as its owner, so it opens over the login dialog.
	 */
	private void showForgottenPasswordWizard() {
		PasswordResetWizard resetPasswordWizard = new PasswordResetWizard(
				getFormInfo(), getGui(), this);
		resetPasswordWizard.showForm();
	}

	private void testInicializaceServeru() {
		// Runs on a new background thread, so the combo box selection can change while
		// TalreTroClient is being initialised and queried. An unreachable server is only logged.
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				// The selection is read again and captured in cs, so the identity check below can
				// tell whether the user picked another server while the call was running.
				if (getCentralServer() != null) {
					final CentralServer cs = getCentralServer();
					// TalreTroClient is configured statically here. readServerInfo in accept calls
					// getServerInfo without an init of its own.
					TalreTroClient.init(cs.getHost(), cs.getPort());
					ServerInfo sInfo = null;
					try {
						sInfo = TalreTroClient.getServerInfo(false);
					} catch (IOException | NotBoundException exc) {
						LOG.error("Could not get server info.", exc);
						return;
					}

					// The first-run form is created and shown through invokeLater because this
					// code runs on the worker thread, not the event thread.
					if (!sInfo.isInitialized() && cs == getCentralServer()) {
						// dialog prvniho spusteni jen pokud se vybrany server
						// mezitim nezmenil
						SwingUtilities.invokeLater(new Runnable() {
							@Override
							public void run() {
								try {
									PrvniSpusteniDialog prvniSpusteniDialog = (PrvniSpusteniDialog) WSFormFactory
											.createForm(UctoFormConstants.PRVNI_SPUSTENI_ID);
									prvniSpusteniDialog.showForm();
								} catch (WSAccessDeniedException exc) {
									WSHlaseni.showError(
											exc.getLocalizedMessage(), exc);
								}
							}
						});
					}
				}
			}
		};
		// Each call starts a new unnamed thread, so quick selection changes can leave several
		// probes running at once.
		new Thread(runnable).start();
	}

	/**
	 * One menu action is created per configured language code, in the order the ini config returns
	 * them.
	 */
	private void loadLanguages() {
		for (String langCode : WSConfig.getIniBL().getLangCodes()) {
			Action locAction = new LangAction(langCode);
			langCB.addMenuAction(locAction);
		}
	}

	/**
	 * The name and icon are fixed at construction, so menu entries keep the names from the locale
	 * that was the default when the menu was built.
	 */
	private class LangAction extends AbstractAction {

		private String langCode;

		public LangAction(String langCode) {
			this.langCode = langCode;
			ImageIcon image = WSUIUtil.createImageIcon("flags/" + langCode
					+ ".png");
			// The display name depends on the default locale at this moment: Locale "de" under an
			// English default gives "German", under a Czech default "němčina", capitalized to
			// "Němčina".
			putValue(Action.NAME,
					getDisplayedLanguageName(new Locale(langCode)));
			putValue(Action.SMALL_ICON, image);
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			setSelectedLanguage(langCode);
		}

	}

	/**
	 * The locale must change first, because initLocalization and the option-pane titles read their
	 * texts through it.
	 */
	private void setSelectedLanguage(String langCode) {
		setLocale(langCode);
		initLocalization();
		WSOptionPane.loadDefaultTitles();
	}

	private String getDisplayedLanguageName(Locale locale) {
		return StringUtils.capitalize(locale.getDisplayName());
	}

	/**
	 * Reloads the list while keeping the currently selected server, when it is still present.
	 */
	private void loadCentralniServery() {
		CentralServer oldCs = (centralServerCB.getSelectedItem() != null) ? (CentralServer) centralServerCB
				.getSelectedItem() : null;
		loadCentralniServery(oldCs);
	}

	/**
	 * setData replaces all items. The preselected server is matched with equals, and if no match
	 * is found, the selection is whatever setData left.
	 */
	private void loadCentralniServery(CentralServer preselect) {
		CentralServerHelper cenServerBL = CentralServerHelper.getInstance();
		List<CentralServer> centralServers = cenServerBL.getCentralServers();
		centralServerCB.setData(centralServers);

		if (preselect != null) {
			int n = centralServers.size();
			for (int i = 0; i < n; i++) {
				CentralServer cs = centralServers.get(i);
				if (cs.equals(preselect)) {
					centralServerCB.setSelectedItem(cs);
					return;
				}
			}
		}
	}

	/**
	 * Overridden so the action is kept for later relabelling and shows the login label.
	 */
	@Override
	public Action createAcceptAction() {
		loginAction = super.createAcceptAction();
		loginAction.putValue(Action.NAME, getButtonText("prihlasit"));
		return loginAction;
	}

	/**
	 * Overridden so the action is kept for later relabelling and shows the quit label.
	 */
	@Override
	public Action createCancelAction() {
		quitAction = super.createCancelAction();
		quitAction.putValue(Action.NAME, getButtonText("ukoncit"));
		return quitAction;
	}

	/**
	 * A missing server is checked first, then an empty login or password. A value made only of
	 * spaces is not empty and passes.
	 */
	private boolean validateForm() {
		String login = getLogin();
		String heslo = new String(hesloPF.getPassword());

		if (centralServerCB.getSelectedItem() == null) {
			String msg = getMessage(
					"loginDialogDatovyZdrojNezadano",
					"Datový zdroj nebyl zadán. Pokud není žádný datový zdroj dostupný,\n"
							+ "přidejte nový ve 'Správě datových zdrojů' u 'Pokročilé možnosti'.");
			WSHlaseni.showError(msg);
			return false;
		} else if (login.isEmpty() || heslo.isEmpty()) {
			String msg = getMessage("loginDialogJmenoHesloNezadano",
					"Uživatelské jméno nebo heslo nebylo zadáno.");
			WSHlaseni.showError(msg);
			return false;
		}
		return true;
	}

	@Override
	protected void accept() {
		// This flag controls the finally block: every return before authentication succeeds clears
		// LoggedUserHolder. After it is set, failed license checks keep the user held.
		boolean authenticatedUser = false;
		try {
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			if (!validateForm()) {
				return;
			}
			// The helper is put into LoggedUserHolder before the checks, because the
			// authentication call and the license checks read it from there.
			storeLoginData();
			PrvniSpusteniHelper.CS_STATE csState;
			// On a TLSA failure the user may go on: YES (equal to OK_OPTION) turns TLSA off
			// globally and retries once. A second TLSAException goes to the outer catch.
			try {
				csState = checkCentralServer();
			} catch (TLSAException ex) {
				String message = getMessage(
						"centralniServerTlsaChyba",
						"Nepodařilo se ověřit identitu datového zdroje.")
						+ "\n"
						+ getMessage("centralniServerTlsaPripojitZnovu",
								"Chcete se přesto připojit?");

				int result = WSHlaseni.showConfirm(this, message,
						JOptionPane.YES_NO_OPTION);
				if (result == JOptionPane.OK_OPTION) {
					TLSADNSTool.setSkipTLSA(true);

					csState = checkCentralServer();
				} else {
					return;
				}
			}
			// START_ERROR and STARTING show a message. ADD_NEW has already opened server
			// management. Every state other than RUNNING ends the attempt.
			if (csState.equals(PrvniSpusteniHelper.CS_STATE.START_ERROR)) {
				WSHlaseni.showError(WSConfig.getMessageTitle(
						"centralniServerNelzeSpustit",
						"Nepodařilo se spustit centrální server."));
			} else if (csState.equals(PrvniSpusteniHelper.CS_STATE.STARTING)) {
				WSHlaseni.showError(WSConfig.getMessageTitle(
						"centServerStartingException",
						"Centrální server startuje, prosím vyčkejte."));
			}
			if (!csState.equals(PrvniSpusteniHelper.CS_STATE.RUNNING)) {
				return;
			}
			// A null result means the error was already shown by readServerInfo.
			ServerInfo sInfo = readServerInfo();
			if (sInfo == null) {
				return;
			}
			// This may end the attempt by closing the window for a relaunch, when the launcher
			// does not report a normal run.
			if (!ensureSameVersion(sInfo)) {
				return;
			}

			String otp = askForOtpIfEnabled();
			// An optional session id from the afb.authsessionid property is parsed and passed
			// along with the credentials.
			String authSessionIdProperty = System
					.getProperty("afb.authsessionid");
			AuthSessionId authSessionId = null;
			if (authSessionIdProperty != null) {
				authSessionId = AuthSessionId.valueOf(authSessionIdProperty);
			}
			// The UTC local time is turned back into an instant at UTC, so the value is simply the
			// current epoch milliseconds.
			LocalDateTime clientTime = LocalDateTime.now(ZoneOffset.UTC);
			long time = clientTime.toInstant(ZoneOffset.UTC).toEpochMilli();
			Authenticator authToken = LoggedUserHolder.getCsLoggedUser()
					.overUzivatele(getLogin(), getPassword(), otp, time, authSessionId);
			// A null token or a token without a session id is treated as a wrong name or password.
			if ((authToken == null) || authToken.getAuthSessionId().getSessionId() == null) {
				String errMsg = WSConfig
						.getMessageTitle("centServerChybneJmenoCiHeslo",
								"Zadané jméno nebo heslo nebylo správné.");
				WSHlaseni.showError(errMsg);
				return;
			}
			// The logout task is registered only after a successful authentication. When the
			// window closes, it logs out whoever LoggedUserHolder holds at that time and shows any
			// server error.
			authenticatedUser = true;

			// odhlaseni uzivatele pri zavreni okna
			getGui().addWindowCloseTask(new Runnable() {
				@Override
				public void run() {
					CsUzivatelHelper loggedUserHelper = LoggedUserHolder
							.getCsLoggedUser();
					if (loggedUserHelper != null) {
						try {
							loggedUserHelper.logoutUzivatele();
						} catch (WSServerException ex) {
							String message = "User logout failed: %s";
							LOG.error(String.format(message,
									ex.getLocalizedMessage()), ex);
							WSHlaseni.showError(ex.getLocalizedMessage(), ex);
						}
					}
				}
			});

			// The authenticator is set before the warranty and license steps, which call the
			// server as the logged-in user.
			TalreTroClient.setAuthenticator(authToken);
			if (!checkLicenseWarranty(sInfo)) {
				return;
			}

			if (!checkLicense(sInfo)) {
				return;
			}

			if (!showSnapshotVersionWarning(sInfo)) {
				return;
			}

		} catch (TLSAException ex) {
			// Reached when the TLSA retry fails again, or when a later call throws a TLSA error.
			String message = getMessage("centralniServerTlsaChyba",
					"Nepodařilo se ověřit identitu datového zdroje.");
			WSHlaseni.showError(this, message, ex);
			return;
		} catch (WSServerException exc) {
			// Blocked-user and wrong-user-type errors are matched only as the direct cause. The
			// two-phase and not-authorized cases are searched through the whole cause chain. The
			// two-phase cases are tested before the general not-authorized one, so their more
			// specific messages come first. Any other server error is shown and closes the window.
			if (exc.getCause() instanceof WSBlockedException) {
				WSBlockedException blockedExc = (WSBlockedException) exc
						.getCause();
				String msg = blockedExc.getMessage();
				WSHlaseni.showError(
						getMessage("loginDialogBlokovanyUzivatel",
								"Zadaný uživatel je blokovaný")
								+ (StringUtils.isNotEmpty(msg) ? ": " + msg
										: "!"), blockedExc);
				return;
			} else if (exc.getCause() instanceof WSWrongUserTypeException) {
				WSHlaseni.showError(exc.getMessage());
				return;
			} else if (hasWSTwoPhaseNotAuthorizedExceptionCause(exc)) {
				String infoMsg = getMessage("twoPhaseAuthWrongCode",
						"Nesouhlasí kód pro dvoufázové ověření.");
				WSHlaseni.showError(infoMsg, exc.getCause());
			} else if (hasWSTwoPhaseDifferentTimeException(exc)) {
				String infoMsg = getMessage(
						"twoPhaseAuthUnavailableWrongTime",
						"Nelze použít dvoufázové ověření. "
								+ "Zkontrolujte si, zda máte nastavený přesný čas na zařízení, kde jste získali jednorázový kód. "
								+ "Případně kontaktujte administrátora serveru.");
				WSHlaseni.showError(infoMsg, exc.getCause());
				return;
			} else if (hasWSNotAuthorizedExceptionCause(exc)) {
				String infoMsg = getMessage("loginDialogNeplatneJmenoNeboHeslo",
						"Bylo zadáno chybné uživatelské jméno či heslo.");
				WSHlaseni.showError(infoMsg, exc.getCause());
			} else {
				WSHlaseni.showError(exc.getLocalizedMessage(), exc);
				cancel();
			}
			return;
		} finally {
			// The cursor is always restored, and a failed attempt leaves no user in
			// LoggedUserHolder, so the form-open auto-login does not reuse it.
			setCursor(Cursor.getDefaultCursor());
			if (!authenticatedUser) {
				LoggedUserHolder.setCsLoggedUser(null);
			}
		}
		// Reached only when the try block finished without returning. The presets are saved and
		// the login recorded before the base form accepts.
		saveDialogPresets();
		((UiUsageCollector) FlexiContainer
				.getMainComponent(UiUsageCollector.class))
				.addActionLogin(this);
		super.accept();
	}

	/**
	 * A code is requested only when the server reports two-phase authentication for this login;
	 * otherwise null is sent.
	 */
	private String askForOtpIfEnabled() throws WSServerException {
		boolean is2FAEnabled = CsUzivatelHelper
				.isTwoPhaseAuthForUserEnabled(getLogin());
		if (is2FAEnabled) {
			return WSHlaseni.showInput(
					WSConfig.getMessageTitle("twoPhaseAuthCodeEmpty",
							"Prosím zadejte ověřovací kód."), null);
		} else {
			return null;
		}
	}

	/**
	 * Walks the cause chain starting with exc itself and returns true as soon as any link is a
	 * WSNotAuthorizedException. A null argument gives false.
	 */
	private boolean hasWSNotAuthorizedExceptionCause(Throwable exc) {
		while (!(exc instanceof WSNotAuthorizedException) && exc != null) {
			exc = exc.getCause();
		}
		return exc != null;
	}

	/**
	 * Walks the cause chain like hasWSNotAuthorizedExceptionCause, looking for
	 * WSTwoPhaseNotAuthorizedException.
	 */
	private boolean hasWSTwoPhaseNotAuthorizedExceptionCause(Throwable exc) {
		while (!(exc instanceof WSTwoPhaseNotAuthorizedException) && exc != null) {
			exc = exc.getCause();
		}
		return exc != null;
	}

	/**
	 * Walks the cause chain like hasWSNotAuthorizedExceptionCause, looking for
	 * WSTwoPhaseDifferentTimeException.
	 */
	private boolean hasWSTwoPhaseDifferentTimeException(Throwable exc) {
		while (!(exc instanceof WSTwoPhaseDifferentTimeException) && exc != null) {
			exc = exc.getCause();
		}
		return exc != null;
	}

	/**
	 * Stores a new helper built from the current field values.
	 */
	private void storeLoginData() {
		LoggedUserHolder.setCsLoggedUser(getLoggedUser());
	}

	/**
	 * Returns null after showing a version-check error when the call fails with an I/O or RMI
	 * binding error.
	 */
	private ServerInfo readServerInfo() {
		ServerInfo sInfo = null;
		try {
			sInfo = TalreTroClient.getServerInfo(false);
		} catch (IOException | NotBoundException exc) {
			String errMsg = getMessage("launcherChybaOverovaniVerze",
					"Nastala chyba při ověřování verze aplikace.");
			WSHlaseni.showError(errMsg, exc);
		}
		return sInfo;
	}

	/**
	 * Passes the server info, host:port, credentials, language and a relaunch license path to the
	 * launcher, then runs it under a progress dialog. It returns false after showing an error, or
	 * when the launcher did not run normally, in which case a relaunch is flagged and the window
	 * closed.
	 */
	private boolean ensureSameVersion(ServerInfo sInfo) {
		Launcher launcher = Launcher.instance();
		try {
			String title = WSConfig.getLabelTitle("launcherOvereniVerze",
					"Ověřuji verzi aplikace...");

			// predame cestu k aktivacni licenci, ktera se pouzije pro relaunch
			String licensePathProRelaunch = "";
			// The activation license path is passed on only when it is not blank.
			if (StringUtils.isNotBlank(TalreTro.licenseActivationPath)) {
				licensePathProRelaunch = TalreTro.licenseActivationPath;
			}

			// A null frame is passed when the GUI window is not a Frame.
			Frame frame = (getGui().getWindow() instanceof Frame) ? (Frame) getGui()
					.getWindow() : null;
			launcher.initProcessRun(sInfo, getCentralServer().getHostAndPort(), getLogin(),
					getPassword(), Locale.getDefault().getLanguage(),
					licensePathProRelaunch, frame);

			WSProgressProcess process = new WSProgressProcess(frame, launcher,
					title);
			process.processAndCatchForeignExceptions();
		} catch (UpgradeRequiredException e) {
			VersionInfo clientVInfo = SVNInfo.fetchVersion("talretro");
			String title = getMessage("launcherChybaOverovaniVerze",
					"Nastala chyba při ověřování verze aplikace.");
			// The two %p placeholders are filled in order with the client version and the server
			// version reported by the server.
			String errMsg = "\n" + getMessage("launcherChybaOverovaniVerzeUpgrade",
					"Připojujete se k novějšímu serveru, který nepodporuje tuto verzi aplikace (%p). "
							+ "Prosím aktualizujte aplikaci minimálně na verzi %p.",
							new Object[] { clientVInfo.getVersion(), sInfo.getServerVersion() });
			// The exception text is appended after a blank line.
			errMsg = String.join("\n\n", errMsg, e.getMessage());
			String url = getMessage("downloadInstallerUrl",
					"https://www.vendor.example/podpora/stazeni/");
			WSHlaseni.showDialogWithUrl(errMsg, url, title, 0);
			return false;
		} catch (WSApplicationException exc) {
			String errMsg = getMessage("launcherChybaOverovaniVerze",
					"Nastala chyba při ověřování verze aplikace.");
			// Details are appended only when the root cause is an I/O error.
			if (ExceptionUtils.getRootCause(exc) instanceof IOException) {
				errMsg = errMsg + "\n" + exc.getLocalizedMessage();
			}
			WSHlaseni.showError(errMsg);
			return false;
		}
		if (!launcher.isExecOk()) {
			getGui().setApplicationRelaunch(true);
			cancel();
			return false;
		}
		return true;
	}

	/**
	 * Returns true when the warranty is not exceeded. Otherwise it offers OK (index 0) or import
	 * (index 1), and only a successful import lets the login go on. Closing the dialog gives
	 * false.
	 */
	private boolean checkLicenseWarranty(ServerInfo sInfo) {
		if (sInfo.isWarrantyToExpired()) {
			Object[] buttons = { getButtonText("ok"),
					getButtonText("licenseDialogImportovat") };
			String errMsg = getMessage(
					"licenceWarrantyToExpired",
					"Na datovém zdroji '%p' se pokoušíte aktualizovat\n"
							+ "na novější verzi systému ExampleSoft než vás opravňuje zaplacená služba záruka.\n"
							+ "Vraťte původní verzi a nebo kontaktujte dodavatele systému a prodlužte si záruku.",
							new Object[] { getCentralServer().getName() });
			int result = WSHlaseni.showChoice(errMsg, null,
					0,
					0, null, buttons, buttons[0]);
			boolean imported;
			switch (result) {
			case 0:
				imported = false;
				break;
			case 1:
				imported = readAndImportLicense();
				break;
			default:
				imported = false;
			}
			return imported;
		}
		return true;
	}

	/**
	 * Null when nothing is selected.
	 */
	private CentralServer getCentralServer() {
		return (CentralServer) centralServerCB.getSelectedItem();
	}

	/**
	 * Starts or checks the selected server through PrvniSpusteniHelper. For ADD_NEW, server
	 * management is opened, but ADD_NEW is still returned, so accept stops.
	 */
	private PrvniSpusteniHelper.CS_STATE checkCentralServer() {
		CentralServer cenSer = (CentralServer) centralServerCB.getValue();

		Frame frame = (getOwnerWindow() instanceof Frame) ? (Frame) getOwnerWindow()
				: null;
		PrvniSpusteniHelper.CS_STATE state = PrvniSpusteniHelper.runCentralServer(frame, cenSer,
				true);
		if (state.equals(PrvniSpusteniHelper.CS_STATE.ADD_NEW)) {
			spravaServeru();
		}
		return state;
	}

	/**
	 * Checks run in order: the application license must have the "pristup-aplikaci" feature, test
	 * mode may skip the rest, startup license files are imported, the rent-to check may run a
	 * validity check, and finally CsLicenseService checks the license unless the validity check
	 * passed.
	 */
	private boolean checkLicense(final ServerInfo sInfo)
			throws WSServerException {
		final LicenseHelper licenseHelper = new ClientLicenseHelper(
				LoggedUserHolder.getCsLoggedUser().getIdCsSkupinaUzivatele());

		try {
			licenseHelper.setLicense(licenseHelper.getApplicationLicense());

			if (!licenseHelper
					.hasFeature("pristup-aplikaci")) {
				String errMsg = getMessage(
						"licenceNepodporujePristupSpecAplikaci",
						"Vaše licence nepodporuje přístup specializovanou aplikací.");
				WSHlaseni.showError(errMsg);
				return false;
			}
		} catch (VerificatorException exc) {
			// A verification error caused by I/O or a missing algorithm or provider shows the
			// cause's message too, unless testExceptions is set. Every other verificator error
			// shows its own message.
			if (((Object) exc instanceof LicenseVerificationException)
					&& !WSUIUtil.testExceptions) {
				Throwable cause = exc.getCause();
				if (cause instanceof IOException
						|| cause instanceof NoSuchAlgorithmException
						|| cause instanceof NoSuchProviderException) {
					WSHlaseni.showError(exc.getLocalizedMessage() + "\n"
							+ cause.getLocalizedMessage(), cause);
					return false;
				}
			}

			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
			return false;
		}

		if (WSUIUtil.testLicenseOff) {
			return true;
		}

		// import licence ze zadanych souboru
		CsLicenseService cls = new CsLicenseService();
		// Each import clears its static path, so these prompts appear at most once per startup
		// path.
		if (!WSValidationUtil.isEmpty(TalreTro.licensePath)) {
			importLicense();
		}
		if (!WSValidationUtil.isEmpty(TalreTro.licenseActivationPath)) {
			importActivationLicense();
		}
		// Set to false when the rent-to validity check passes, which skips the final
		// CsLicenseService check.
		boolean checkLicenseFromCS = true;

		try {
			LicenseData csLicense = licenseHelper.getVerifiedLicense();
			// With no verified license from the server, null is passed to the later checks.
			License license = csLicense == null ? null : licenseHelper
					.getLogicalVoLicense(new ByteArrayInputStream(csLicense
							.getLicense()));

			if (isRentToCheckerError(license, licenseHelper, sInfo)) {
				ClientLoginLicenseListener listener = new ClientLoginLicenseListener(
						getGui());
				if (doLicenseValidityCheck(license, licenseHelper, listener)) {
					checkLicenseFromCS = false;
				}

				// A blocked status ends the login even when the validity check passed.
				if (listener.getCheckStatus().isBlocked()) {
					return false;
				}
			}
		} catch (LicenseException e) {
			WSHlaseni.showError(e.getLocalizedMessage(), e);
			return false;
		} catch (VerificatorException e) {
			Throwable cause = e.getCause();
			if (cause instanceof IOException
					|| cause instanceof NoSuchAlgorithmException
					|| cause instanceof NoSuchProviderException) {
				WSHlaseni.showError(e.getLocalizedMessage() + "\n"
						+ cause.getLocalizedMessage(), cause);
			} else {
				WSHlaseni.showError(e.getLocalizedMessage(), e);
			}
			return false;
		} catch (WSBusinessException e) {
			WSHlaseni.showError(e.getLocalizedMessage(), e);
			return false;
		}

		// A failed final check closes the whole window.
		if (checkLicenseFromCS && !cls.checkLicense()) {
			cancel();
			return false;
		}

		return true;
	}
	
	/**
	 * Links the NewsBreaker and the listener in both directions, runs the check under a progress
	 * dialog and returns the NewsBreaker's read result.
	 */
	private boolean doLicenseValidityCheck(final License license,
			final LicenseHelper licenseHelper,
			final ClientLoginLicenseListener listener)
			throws WSBusinessException {
		final NewsBreaker newsBreaker = new NewsBreaker(licenseHelper, listener,
				license, (UctoProject) null);
		listener.setNewsBreaker(newsBreaker);
		doLicenseValidityCheck(newsBreaker);
		return newsBreaker.getReadNewsResult();
	}
	
	/**
	 * Runs readNews(true) under a progress dialog. A WSApplicationException is rethrown as
	 * WSBusinessException so checkLicense handles it in its business-error branch.
	 */
	private void doLicenseValidityCheck(final NewsBreaker newsBreaker)
			throws WSBusinessException {
		final WSRunnableTask task = new WSRunnableTask() {
			public void processRun() throws Throwable {
				newsBreaker.readNews(true);
			}
		};
		WSProgressProcess process = new WSProgressProcess(getGui().getFrame(),
				task, getLabelText("overujiPlatnostLicence"));
		try {
			process.processAndCatchForeignExceptions();
		} catch (WSApplicationException e) {
			throw new WSBusinessException(e);
		}
	}

	/**
	 * Returns true when the rent-to controller rejects the license for the date it picks from the
	 * server time and the local calendar.
	 */
	private boolean isRentToCheckerError(License license,
			LicenseHelper licenseHelper, ServerInfo sInfo)
			throws WSServerException, LicenseException {
		RentToLicenseController controller = new RentToLicenseController();

		UserInfo userInfo = LoggedUserHolder.getCsLoggedUser().findUzivatel();
		Calendar currentDate = controller.chooseDate(sInfo.getServerTime(),
				Calendar.getInstance(), null);
		return !controller.checkLicense(licenseHelper, license, currentDate,
				userInfo);
	}

	/**
	 * Asks before importing. The static path is cleared whether the file exists or not and
	 * whatever the answer.
	 */
	private void importLicense() {
		File licenseFile = new File(TalreTro.licensePath);
		if (licenseFile.exists()) {
			int resultType = WSHlaseni.showConfirm(
					getMessage("licenceImportDotaz",
							"Spustili jste soubor s licencí WinStromu 10. "
									+ "Přejete si ji naimportovat?"),
					JOptionPane.YES_NO_OPTION);
			try {
				if (resultType == JOptionPane.OK_OPTION) {
					importLicenceFromFile(licenseFile);
				}
			} catch (WSServerException exc) {
				WSHlaseni.showError(exc.getLocalizedMessage(), exc);
			}
		}
		TalreTro.licensePath = null;
	}

	/**
	 * Imports without asking, then clears the static path in every case.
	 */
	private void importActivationLicense() {
		File licenseFile = new File(TalreTro.licenseActivationPath);
		if (licenseFile.exists()) {
			try {
				importLicenceFromFile(licenseFile);
			} catch (WSServerException exc) {
				WSHlaseni.showError(exc.getLocalizedMessage(), exc);
			}
		}
		TalreTro.licenseActivationPath = null;
	}

	/**
	 * Only users with license management rights import. A successful import also sets the setting
	 * that skips the activation dialog.
	 */
	private void importLicenceFromFile(File licenseFile)
			throws WSServerException {
		if (LoggedUserHolder.getCsLoggedUser().isLicenseMgmt()) {
			CsLicenseService.importLicense(WSFormFactory.gui, licenseFile,
					true, true, LoggedUserHolder.getCsLoggedUser()
							.getIdCsSkupinaUzivatele());
			settingsHelper.putBooleanSetting("skipActivationDialog", true);
		} else {
			String msg = WSConfig.getMessageTitle(
					"importLicenseJenomLicenseMgmt",
					"Import licence je povolen pouze uživateli s právem spravovat licence.");
			WSHlaseni.showInfo(getGui().getFrame(), msg);
		}
	}

	private boolean readAndImportLicense() {
		try {
			if (!LoggedUserHolder.getCsLoggedUser().isLicenseMgmt()) {
				String msg = getMessage(
						"importLicenseJenomLicenseMgmt",
						"Import licence je povolen pouze uživateli s právem spravovat licence.");
				WSHlaseni.showInfo(getGui().getFrame(), msg);
			}
			CsLicenseService.ImportStatus importStatus = CsLicenseService
					.importLicenseWithTestPrivileges(getGui());
			// Only an OK import status lets the warranty check pass; a server error is shown and
			// gives false.
			return importStatus.equals(CsLicenseService.ImportStatus.OK);
		} catch (WSServerException exc) {
			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
			return false;
		}
	}

	/**
	 * Builds a new helper from the current field values on every call.
	 */
	public CsUzivatelHelper getLoggedUser() {
		return new CsUzivatelHelper(getLogin(), getPassword());
	}

	/**
	 * Lowercasing uses the JVM default locale, which setLocale changes.
	 */
	private String getLogin() {
		return uzivatelTF.getText().toLowerCase();
	}

	private String getPassword() {
		return new String(hesloPF.getPassword());
	}

	/**
	 * Closes the whole GUI window. It is also called after fatal login errors and failed license
	 * or version checks.
	 */
	@Override
	protected void cancel() {
		getGui().closeWindow();
	}

	/**
	 * After the modal management dialog, the list is reloaded with the server chosen there
	 * preselected, or with the old selection, and the selected server is probed again.
	 */
	private void spravaServeru() {
		try {
			CsCentralServerDialog csDialog = (CsCentralServerDialog) WSFormFactory
					.showForm(UctoFormConstants.CSERVER_DIALOG_ID, this, true);
			if (csDialog.getCsToConnect() != null) {
				loadCentralniServery(csDialog.getCsToConnect());
			} else {
				loadCentralniServery();
			}
			testInicializaceServeru();
		} catch (WSAccessDeniedException ex) {
			WSHlaseni.showError(ex.getLocalizedMessage());
		}
	}

	/**
	 * Returns true when no warning is needed or the user chooses to go on. Option 1 (quit) or -1
	 * (Esc) closes the window and returns false.
	 */
	private boolean showSnapshotVersionWarning(ServerInfo sInfo) {
		boolean zobrazitSnapshotVersionWarning = zobrazitSnapshotVersionWarning(sInfo);
		if (!zobrazitSnapshotVersionWarning) {
			return true;
		}

		String defaultWarning = "Spustili jste testovací verzi, při jejím použití dojde k nevratnému poškození dat.\n"
				+ "Tato verze je určena pro ověření nových funkcí ExampleSoft\n"
				+ "a nesmí být použita v produkčním prostředí, proto vždy pracujte pouze s kopií dat.";

		String warning = getMessage("versionWarning", defaultWarning);

		// Newlines in the message become <br/> so the HTML label keeps the line breaks.
		String warningHTML = "<html><div style=\"text-align: center;\">"
				+ StringUtils.replace(warning, "\n", "<br/>") + "</div></html>";
		String[] options = { getButtonText("poskoditData"),
				getButtonText("ukoncit") };

		int result = WSOptionPane.showWSChoiceDialog(getGui(), warningHTML,
				WSOptionPane.titleWarning, 2, -1,
				null, options, options[1]);
		if (result == 1 || result == -1) {
			// uzivatel klikl, aby skoncil, nebo stisknul ESC
			cancel();
			return false;
		}

		return true;
	}

	/**
	 * Never warns in test mode; otherwise it warns only for snapshot or alpha server versions.
	 */
	private boolean zobrazitSnapshotVersionWarning(ServerInfo sInfo) {
		boolean spustenoPriVyvoji = WSUIUtil.TEST;
		if (spustenoPriVyvoji) {
			return false;
		}

		boolean serverJeSnapshotNeboAlfa = WSUtils
				.isSnapshotOrAlfaVersion(sInfo.getServerVersion());
		return serverJeSnapshotNeboAlfa;
	}

	/**
	 * Builds the layout only. The texts set here are placeholders that initLocalization replaces.
	 */
	private void initComponents() {

		centerPanel = new javax.swing.JPanel();
		topPN = new javax.swing.JPanel();
		mainPN = new javax.swing.JPanel();
		centralServerLB = new WSLabel();
		uzivatelLB = new WSLabel();
		hesloLB = new WSLabel();
		centralServerCB = new WSComboBox();
		uzivatelTF = new WSTextField();
		hesloPF = new WSPasswordField();
		titleLB = new WSLabel();
		langPN = new javax.swing.JPanel();
		forgotPasswordLink = new WSLinkLabel();

		setLayout(new java.awt.BorderLayout());

		centerPanel.setName("ePanel"); // NOI18N
		centerPanel.setLayout(new java.awt.BorderLayout());

		// The top panel gets a fixed size of 300 by 42 and is later filled with the header logo by
		// postInitComponents.
		topPN.setBackground(new java.awt.Color(204, 255, 204));

		javax.swing.GroupLayout topPNLayout = new javax.swing.GroupLayout(topPN);
		topPN.setLayout(topPNLayout);
		topPNLayout.setHorizontalGroup(topPNLayout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 300,
				Short.MAX_VALUE));
		topPNLayout.setVerticalGroup(topPNLayout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 42,
				Short.MAX_VALUE));

		centerPanel.add(topPN, java.awt.BorderLayout.NORTH);

		mainPN.setBorder(javax.swing.BorderFactory.createEmptyBorder(7, 0, 0, 0));

		centralServerLB.setText("Připojit k:");

		uzivatelLB.setText("Uživatel:");

		hesloLB.setText("Heslo:");

		titleLB.setText("TitleLabel");

		langPN.setLayout(new java.awt.BorderLayout());

		forgotPasswordLink.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		forgotPasswordLink.setText("Zapomněli jste heslo?");

		javax.swing.GroupLayout mainPNLayout = new javax.swing.GroupLayout(mainPN);
		mainPN.setLayout(mainPNLayout);
		mainPNLayout.setHorizontalGroup(
				mainPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, mainPNLayout.createSequentialGroup()
						.addGap(22, 22, 22)
						.addGroup(mainPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
								.addComponent(forgotPasswordLink)
								.addGroup(mainPNLayout.createSequentialGroup()
										.addGroup(mainPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
												.addComponent(hesloLB, 0, 0, Short.MAX_VALUE)
												.addComponent(uzivatelLB, 0, 0, Short.MAX_VALUE)
												.addComponent(centralServerLB, javax.swing.GroupLayout.DEFAULT_SIZE, 95, Short.MAX_VALUE))
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addGroup(mainPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
												.addComponent(hesloPF, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addComponent(uzivatelTF, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addComponent(centralServerCB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
								.addGroup(mainPNLayout.createSequentialGroup()
										.addComponent(titleLB, javax.swing.GroupLayout.PREFERRED_SIZE, 151, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 45, Short.MAX_VALUE)
										.addComponent(langPN, javax.swing.GroupLayout.PREFERRED_SIZE, 63, javax.swing.GroupLayout.PREFERRED_SIZE)))
						.addGap(19, 19, 19))
				);
		mainPNLayout.setVerticalGroup(
				mainPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, mainPNLayout.createSequentialGroup()
						.addGap(13, 13, 13)
						.addGroup(mainPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
								.addComponent(titleLB, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(langPN, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.addGap(20, 20, 20)
								.addGroup(mainPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
										.addGroup(mainPNLayout.createSequentialGroup()
												.addComponent(centralServerCB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(uzivatelTF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(hesloPF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
														.addGroup(mainPNLayout.createSequentialGroup()
																.addComponent(centralServerLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(uzivatelLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(hesloLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
																.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																.addComponent(forgotPasswordLink, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
																.addContainerGap())
																);

		centerPanel.add(mainPN, java.awt.BorderLayout.CENTER);

		// The whole content sits at NORTH, so the form keeps its preferred height.
		add(centerPanel, java.awt.BorderLayout.NORTH);
	}

	/**
	 * Hooks the form-open event to start an automatic login.
	 */
	private class LoginFormListener extends WSFormAdapter {

		/**
		 * Runs accept as soon as the form opens when LoggedUserHolder already holds a user, for
		 * example one whose credentials loadDialogPresets copied into the fields.
		 */
		public void formOpened(WSFormEvent e) {
			// automaticke prihlaseni, pokud je uzivatel jiz ulozen
			if (LoggedUserHolder.getCsLoggedUser() != null) {
				accept();
			}
		}

	}

}
