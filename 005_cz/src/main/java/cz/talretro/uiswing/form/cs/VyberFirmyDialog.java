/*
 * Shows a modal list of the companies the logged-in user may open and logs the user into the
 * chosen one. The caller reads how it was closed through getCloseFormAction. While it is built, it
 * reads the user's rights to show or hide the action buttons, loads the company lists from the
 * server into a filterable list, preselects the remembered company and starts a daemon timer that
 * pings the server every five minutes. Accepting runs a chain of steps: existence check, seat and
 * version checks, schema update, data-source connection, role grant, session acquisition, project
 * creation, license verification and an optional conversion of the accounting form. Rename,
 * disconnect, reconnect, restore and delete change the server-side lists and then reload them
 * through refreshSeznamFirem. The remembered company and the auto-open flag are written to the
 * application settings per server host and port, and only when a login succeeds.
 */
package cz.talretro.uiswing.form.cs;

import cz.talretro.INewsBreaker;
import cz.talretro.WSApplicationException;
import cz.talretro.client.TalreTroClient;
import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSLangSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.net.connector.AuthSession;
import cz.talretro.net.connector.CompanySession;
import cz.talretro.net.connector.DatabaseExists;
import cz.talretro.net.connector.KeepAliveResponse;
import cz.talretro.net.connector.TalreTroConnector;
import cz.talretro.net.server.http.error.LegislationNotAllowedByLicenseException;
import cz.talretro.service.LicenseHelper;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSAlreadyAuthenticatedException;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSCompanyNotFoundException;
import cz.talretro.service.WSCompanyStateException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSNotAuthorizedException;
import cz.talretro.service.WSServerException;
import cz.talretro.service.WSServerRTException;
import cz.talretro.service.WSServerStateException;
import cz.talretro.service.activiti.OpenDialogProvider;
import cz.talretro.service.cs.WSConnectorMethod;
import cz.talretro.service.cs.WSConnectorMethodCaller;
import cz.talretro.service.cs.impl.ClientLicenseHelper;
import cz.talretro.service.cs.impl.CsFirmaHelper;
import cz.talretro.service.cs.impl.CsUzivatelHelper;
import cz.talretro.service.dok.impl.NacitaniVypisuHelper;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.service.vyk.eet.EetChecks;
import cz.talretro.service.w.impl.UzivatelBLImpl;
import cz.talretro.sql.FixLobsOwnerException;
import cz.talretro.sql.SqlSchemaUpdateException;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.TalreTro;
import cz.talretro.uiswing.actions.SmazatFirmuAction;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSScrollList;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.event.WSFormAdapter;
import cz.talretro.uiswing.event.WSFormEvent;
import cz.talretro.uiswing.form.OpenDialogProviderImpl;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSFilterableList;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.form.util.RestoreHelper;
import cz.talretro.uiswing.form.util.UctoProjectUtil;
import cz.talretro.uiswing.util.LicenseSupervisor;
import cz.talretro.uiswing.util.UiUsageCollector;
import cz.talretro.uiswing.util.WSHelpUtil;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.uiswing.util.testclient.TestClientUtil;
import cz.talretro.util.ConnectionUtil;
import cz.talretro.util.FlexiContainer;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.verificator.VerificatorException;
import cz.talretro.vo.DatabaseInfo;
import cz.talretro.vo.TypOrgInfo;
import cz.talretro.vo.UserInfo;
import cz.talretro.vo.license.License;
import cz.talretro.vo.w.Uzivatel;

import java.awt.AWTKeyStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dialog pro výběr firmy.
 */
public class VyberFirmyDialog extends WSFormPane {

	private static final Logger LOG = LoggerFactory
			.getLogger(VyberFirmyDialog.class);

	/** Uzavřít formulář zvolením firmy a kliknutím na OK. */
	public final static int CLOSE_FORM_ACCEPT = 1;
	/** Uzavřít formulář kliknutím na Zavřít. */
	public final static int CLOSE_FORM_CANCEL = 2;
	/** Uzavřít formulář kliknutím na Založit novou firmu. */
	public final static int CLOSE_FORM_NEW_FIRM = 3;
	/** Uzavřít formulář kvůli nějaké chybě. */
	public final static int CLOSE_FORM_ERROR = 4;

	/**
	 * Upper limit, in characters after trimming, for a new name typed in prejmenovatFirmu. Longer
	 * input is refused and offered again in the prompt.
	 */
	public final static int MAX_FIRMNAME_LENGTH = 250;

	/**
	 * Result the caller reads through getCloseFormAction. It stays 0 until accept, cancel,
	 * zalozitFirmu or a failed login sets one of the CLOSE_FORM constants.
	 */
	private int closeFormAction = 0;

	/**
	 * Helper for the authenticated user, built in initDialog from the client's authenticator. Its
	 * right checks decide which actions are visible and allowed, and each check can throw
	 * WSServerException.
	 */
	CsUzivatelHelper currentUser;
	/**
	 * Companies the user administers. Rename and disconnect test the selected entry against this
	 * list unless the user has the manage-all right.
	 */
	List<DatabaseInfo> adminFirmy;
	/**
	 * Connected companies that fill the visible list. With the manage-all right this is the same
	 * list object as adminFirmy.
	 */
	List<DatabaseInfo> dostupneFirmy;
	/**
	 * Disconnected companies. Here only whether the list has entries matters, because that decides
	 * the visibility of the button that opens the disconnected-companies form.
	 */
	List<DatabaseInfo> odpojeneFirmy;

	/**
	 * Settings singleton holding the per-server keys "company-" and "openCompany-" followed by the
	 * host and port, so each server keeps its own remembered choice.
	 */
	private WSAppSettingsHelper settingsHelper = WSAppSettingsHelper
			.getInstance();
	/**
	 * Set by the caller through setPrihlasovat. When it is on and the remember checkbox is ticked,
	 * the form listener accepts as soon as the form opens, entering the remembered company without
	 * a click.
	 */
	private boolean prihlasovat = false;

	/**
	 * Daemon timer that runs AuthSessionKeeperTask. dispose cancels it so the pings stop together
	 * with the dialog.
	 */
	private Timer authSessionKeeperTimer;

	/**
	 * Filterable list fed by refreshSeznamFirem and driven by searchField. It is created in
	 * initDialog, and dispose uses it without a null check, so initDialog must have run.
	 */
	private WSFilterableList<DatabaseInfo> filterList;

	/**
	 * Konstruktor.
	 * 
	 * @param formInfo
	 *            informace o formuláři
	 * @param gui
	 *            hlavní okno aplikace
	 * @param ownerForm
	 *            rodičovský formulář
	 */
	public VyberFirmyDialog(WSFormInfo formInfo, WSGUIPanel gui,
			WSFormPane ownerForm) throws WSBusinessException {
		super(gui, ownerForm);
		setFormInfo(formInfo);
		// init builds and fills the whole dialog inside the constructor, including the server
		// calls of initDialog and a possible restore from backup.
		init();
	}

	/**
	 * Builds the dialog in a fixed order: generated components, the bottom button bar, the saved
	 * size, the form listener, localized texts, then data, timer and a pending restore. Each later
	 * step relies on the components the earlier steps created.
	 */
	private void init() {
		setWindowType(DIALOG_WINDOW);
		setModal(true);
		setResizable(true);
		setMinimumSizeEnabled(true);
		setMinimumSize(new Dimension(450, 500));
		initComponents();

		// Adds the bottom button bar with help enabled and an empty array of extra actions.
		add(createManagePanelWithHelp(true, new Action[0]),
				BorderLayout.PAGE_END);

		WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
		int width = settingsHelper.getIntSetting("windowCompanyWidth");
		int height = settingsHelper.getIntSetting("windowCompanyHeight");
		// The size that dispose saved is applied only when both values are nonzero. If either is
		// 0, the layout keeps its own preferred size.
		if (width != 0 && height != 0) {
			setPreferredSize(new Dimension(width, height));
		}

		// The listener's formOpened may call accept at once, which runs the login chain.
		addFormListener(new VyberFirmyFormListener());

		// Must run after initComponents, because it overwrites the generated default texts and
		// attaches listeners to components that must already exist.
		postInitComponents();

		// initDialog has to come before the restore below. It creates currentUser and filterList,
		// which obnovitFirmu and refreshSeznamFirem both use.
		initDialog();
		authSessionKeeperTimer = new Timer("AuthSessionKeeperTask", true);
		// The first ping runs after 300000 ms, then one every 300000 ms, which is every five
		// minutes. The task reacts on the event thread through showInfo and cancelDialog.
		authSessionKeeperTimer.scheduleAtFixedRate(new AuthSessionKeeperTask(),
				300000, 300000);
		// A backup path stored on the main class starts a restore right away. It is cleared
		// afterwards so that a later instance of this dialog does not restore it a second time.
		if (TalreTro.backupPath != null) {
			obnovitFirmu(TalreTro.backupPath);
			TalreTro.backupPath = null;
		}
	}

	/**
	 * Nastavení některých lokalizovaných textů, které nejsou nastaveny v GUI
	 * builderu.
	 */
	protected void postInitComponents() {
		// Replaces the generated default texts with localized ones, installs the delete action and
		// the help key, and changes how focus moves out of the search field.
		WSUISwingUtil.initHeaderLogoPanel(titlePN);

		vyberFirmyLB.setText(getLabelText("vyberFirmyNadpis"));

		// Nastavení titulku okna
		WSLangSetting langSetting = WSConfig.getLangSetting(WSBundleConstants.GID_FORMS_INFO, "vyberFirmy");
		// When no localized setting exists for the title, a fixed Czech title is used and the miss
		// is logged at info level.
		if (langSetting != null) {
			setTitle(langSetting.getTitle());
		} else {
			LOG.info("Nepodařilo se nastavit nadpis formuláře VyberFirmy.");
			setTitle("Výběr firmy");
		}

		localizeTitledBorder(seznamFiremPN, "vyberFirmySeznamFiremPN");
		localizeTitledBorder(akcePN, "vyberFirmyAkce");

		novaFirmaBT.setText(getButtonText("vyberFirmyNovaFirmaBT"));
		prejmenovatBT.setText(getButtonText("vyberFirmyPrejmenovat"));
		odpojitBT.setText(getButtonText("vyberFirmyOdpojit"));
		pripojitBT.setText(getButtonText("vyberFirmyOdpojeneFirmy"));
		obnovitBT.setText(getButtonText("vyberFirmyObnovitFirmu"));
		smazatBT.setText(getButtonText("vyberFirmySmazatFirmu"));
		pamatovatFirmuCH.setText(getLabelText("vyberFirmyPamatovatFirmu"));
		// The delete action works on the current selection. getVybranaFirma shows an error and
		// returns null when nothing real is selected. Reloading the list after a delete is
		// delegated to this dialog's refreshSeznamFirem.
		smazatBT.addActionListener(new SmazatFirmuAction(this) {

			@Override
			public DatabaseInfo getMazanaFirma() {
				return getVybranaFirma();
			}

			@Override
			public void refreshSeznamFirem() {
				VyberFirmyDialog.this.refreshSeznamFirem();
			}

		});

		WSHelpUtil.enableHelpKeyForForm(this);

		// Enter ve vyhledávacím poli nemá přesouvat focus dál
		Set<AWTKeyStroke> forwardKeys = searchField
				.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
		// The traversal key set from AWT cannot be changed in place, so it is copied before Enter
		// is removed. After this, Enter reaches searchFieldKeyPressed, which treats it as accept.
		Set<AWTKeyStroke> newForwardKeys = new HashSet<AWTKeyStroke>(
				forwardKeys);
		newForwardKeys.remove(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
		searchField
				.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
						newForwardKeys);
	}

	/**
	 * Must be called after seznamFiremLT.setList, because the listener is attached to the inner
	 * list that setList installs.
	 */
	private void initDoubleClickListener() {
		seznamFiremLT.getList().addMouseListener(new MouseAdapter() {

			public void mouseClicked(MouseEvent e) {
				// A left-button double click does the same as the accept button and runs the whole
				// login chain for the row under the selection.
				if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
					accept();
				}
			}

		});
	}

	/**
	 * Načte z TalreTroSettings.xml poslední vybranou firmu a zatrhnutí volby
	 * "Pamatovat si výběr firmy". Pokud žádná firma není uložena, tak je
	 * vybrána první v seznamu.
	 */
	private void loadFromSettingsXml() {
		chooseLastSelectedCompany();
		choosePamatovatFirmu();
	}

	/**
	 * Uloží konfiguraci do TalreTroSettings.xml.
	 */
	private void saveToSettingsXml() {
		// The compound |= always calls savePamatovatFirmu, even when the company already changed,
		// so both values are put before the single write.
		boolean save = saveSelectedCompany();
		save |= savePamatovatFirmu();

		try {
			// The settings file is written only when at least one of the two values differs from
			// the stored one.
			if (save) {
				settingsHelper.saveAppSettings();
			}
		} catch (WSAppSettingsHelper.WSAppSettingsException exc) {
			// A failed write is logged and shown, but accept, which called this method, still
			// closes the dialog.
			LOG.error("Could not save application settings.", exc);

			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
		}
	}

	private void chooseLastSelectedCompany() {
		// The per-server key wins. The plain "company" key is only a fallback for settings that do
		// not have it yet, and saveSelectedCompany removes that key on the next save.
		String dbName = settingsHelper
				.getSetting("company-" + TalreTroClient.getHostAndPort());
		if (dbName == null) {
			dbName = settingsHelper.getSetting("company");
		}

		// V xml je nastavena nejaka firma
		if (dbName != null) {
			// Linear search by database name. When no row matches, i ends equal to the model size
			// and the check below selects nothing.
			int i = 0;
			ListModel listModel = seznamFiremLT.getList().getModel();
			for (; i < listModel.getSize(); i++) {
				DatabaseInfo firma = (DatabaseInfo) listModel.getElementAt(i);
				if (firma.getDbNazev() != null
						&& firma.getDbNazev().equals(dbName)) {
					break;
				}
			}

			// Zvolit posledni pouzivanou firmu
			if (i < listModel.getSize()) {
				seznamFiremLT.getList().setSelectedIndex(i);
				seznamFiremLT.getList().ensureIndexIsVisible(i);
			}

			// Returns even when the stored name was not found, which leaves no row selected. The
			// first-row default below applies only when no name is stored at all.
			return;
		}

		// Vyber prvni firmy v seznamu
		if (seznamFiremLT.getList().getModel().getSize() > 0) {
			seznamFiremLT.getList().setSelectedIndex(0);
			seznamFiremLT.getList().ensureIndexIsVisible(0);
		}
	}

	private boolean saveSelectedCompany() {

		// Stays null when there is no selection or no available company, and null is then stored
		// under the per-server key.
		String curDbNazev = null;
		settingsHelper.removeSetting("company"); // Odstrani stare zaznamy

		String xmlDbNazev = settingsHelper
				.getSetting("company-" + TalreTroClient.getHostAndPort());

		// With no available companies the list holds only the placeholder row, so the selection is
		// not read and null is stored.
		if (!dostupneFirmy.isEmpty()) {
			DatabaseInfo selFirma = (DatabaseInfo) seznamFiremLT.getList()
					.getSelectedValue();
			if (selFirma != null) {
				curDbNazev = selFirma.getDbNazev();
			}
		}

		// The value is always put, even when unchanged. The return value alone decides whether the
		// file gets written.
		settingsHelper.putSetting(
				"company-" + TalreTroClient.getHostAndPort(), curDbNazev);

		// The compareTo result is negated, so the method reports a change when the stored and
		// current names do not match, for example a stored "a" against a selected "b".
		return !WSValidationUtil.compareTo(xmlDbNazev, curDbNazev);
	}

	private void choosePamatovatFirmu() {
		// Only the exact string "true" ticks the checkbox. A missing key or any other value clears
		// it.
		String pam = settingsHelper.getSetting("openCompany-"
				+ TalreTroClient.getHostAndPort());
		if (pam != null && pam.equals(Boolean.TRUE.toString())) {
			pamatovatFirmuCH.setSelected(true);
		} else {
			pamatovatFirmuCH.setSelected(false);
		}
	}

	private boolean savePamatovatFirmu() {
		// Stored as the text "true" or "false", matching the exact-string test in
		// choosePamatovatFirmu.
		String curPam = pamatovatFirmuCH.isSelected() ? Boolean.TRUE.toString()
				: Boolean.FALSE.toString();
		String xmlPam = settingsHelper.getSetting("openCompany-"
				+ TalreTroClient.getHostAndPort());

		settingsHelper.putSetting("openCompany-"
				+ TalreTroClient.getHostAndPort(), curPam);

		// Reports a change when the new text does not match the previously stored one, so
		// saveToSettingsXml knows whether to write the file.
		return !WSValidationUtil.compareTo(curPam, xmlPam);
	}

	@Override
	public Action createAcceptAction() {
		// Keeps the inherited accept behaviour, which is this class's accept override, and only
		// sets a localized button label.
		Action acceptAction = super.createAcceptAction();
		acceptAction.putValue(Action.NAME,
				getButtonText("vyberFirmyZvolitFirmuBT"));
		return acceptAction;
	}

	@Override
	public Action createCancelAction() {
		// Keeps the inherited cancel behaviour and only sets a localized label for it.
		Action cancelAction = super.createCancelAction();
		cancelAction.putValue(Action.NAME, getButtonText("ukoncit"));
		return cancelAction;
	}

	@Override
	protected void accept() {
		// The dialog closes only after a successful login. On failure it stays open, because
		// loginDoFirmy has already shown the reason. On success the settings are saved, the result
		// is set and the entry is recorded in the usage collector before closing.
		if (loginDoFirmy()) {
			saveToSettingsXml();
			closeFormAction = CLOSE_FORM_ACCEPT;

			((UiUsageCollector) FlexiContainer
					.getMainComponent(UiUsageCollector.class))
					.addActionCompanyEntered(VyberFirmyDialog.this);
			super.accept();
		}
	}

	@Override
	protected void cancel() {
		// Also reached from cancelDialog on the timer's messages, and when a server call fails in
		// refreshSeznamFirem, rename or disconnect.
		closeFormAction = CLOSE_FORM_CANCEL;
		super.cancel();
	}

	@Override
	public void dispose() {

		if (authSessionKeeperTimer != null) {
			// Stops the keep-alive pings for the closed dialog. The null check covers a dialog
			// whose init stopped before the timer was created.
			authSessionKeeperTimer.cancel();
		}

		// Stops the pending filter timer of the search field, so it cannot fire after the dialog
		// is gone.
		filterList.cancelFilterTimer();

		// Saves the size of the enclosing root pane when there is one, otherwise the panel's own
		// size. init reads these two settings back as the preferred size.
		JRootPane root = (JRootPane) SwingUtilities.getAncestorOfClass(
				JRootPane.class, this);
		Dimension dimension = root != null ? root.getSize() : getSize();
		TalreTro.saveWindowLocationAndSize(dimension,
				"windowCompanyWidth",
				"windowCompanyHeight");

		super.dispose();
	}

	public CsUzivatelHelper getCurrentUser() {
		return currentUser;
	}

	public int getCloseFormAction() {
		return closeFormAction;
	}

	private void initDialog() {
		// Built from the user name and password held by the client's authenticator. The right
		// checks below go to the server.
		currentUser = new CsUzivatelHelper(TalreTroClient.getAuthenticator()
				.getUser(), TalreTroClient.getAuthenticator().getPassword());
		try {
			boolean createComp = currentUser.isCreateCompany();
			boolean deleteComp = currentUser.isDeleteCompany();

			// The action panel shows when the user has at least one of the two rights. The create
			// right controls the new and restore buttons, the delete right controls the disconnect
			// and delete buttons, and the rename button follows the panel.
			akcePN.setVisible(createComp || deleteComp);
			novaFirmaBT.setVisible(createComp);
			obnovitBT.setVisible(createComp);
			odpojitBT.setVisible(deleteComp);
			smazatBT.setVisible(deleteComp);
		} catch (WSServerException exc) {
			// If the rights cannot be read, the whole action panel is hidden and the error is
			// shown, but the company list is still loaded below.
			LOG.error("Could not initialize dialog.", exc);

			akcePN.setVisible(false);
			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
		}

		// The filterable list must exist before refreshSeznamFirem, which writes its data, and
		// must be installed in the scroll list before the double-click listener attaches to it.
		filterList = new WSFilterableList<DatabaseInfo>();
		filterList.setSearchField(searchField);

		seznamFiremLT.setList(filterList);
		initDoubleClickListener();

		refreshSeznamFirem();
		// The remembered selection is restored only after the data is loaded, because it searches
		// the list model.
		loadFromSettingsXml();

		// Focus is queued on the event thread. It goes to the search field when real companies
		// exist, otherwise to the new-company button.
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				// Focus
				if (dostupneFirmy != null && !dostupneFirmy.isEmpty()) {
					searchField.requestFocus();
				} else {
					novaFirmaBT.requestFocus();
				}
			}

		});
	}

	public void setPrihlasovat(boolean prihlasovat) {
		// Must be set before the form is opened to have any effect, since only formOpened reads
		// it.
		this.prihlasovat = prihlasovat;
	}

	private void refreshSeznamFirem() {
		try {
			// Without the manage-all right the user gets only their own admin, connected and
			// disconnected companies. With it, every connected company counts as both administered
			// and available.
			if (!currentUser.isManageAll()) {
				adminFirmy = CsUzivatelHelper.findAdminFirmy();
				dostupneFirmy = CsUzivatelHelper.findPripojeneFirmy();
				odpojeneFirmy = CsUzivatelHelper.findOdpojeneFirmy();
			} else {
				adminFirmy = CsFirmaHelper.findAllPripojeneFirmy();
				dostupneFirmy = adminFirmy;
				odpojeneFirmy = CsFirmaHelper.findAllOdpojeneFirmy();
			}

		} catch (WSServerException exc) {
			// The error is shown and the dialog is cancelled, and the list is still rebuilt below
			// from whatever the fields already hold.
			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
			cancel();
		}

		List<DatabaseInfo> data = new ArrayList<DatabaseInfo>();

		// An empty or missing list is replaced by one placeholder row with id -1 and a localized
		// label. getVybranaFirma and drawConnectedState treat id -1 as no company.
		if (dostupneFirmy != null && !dostupneFirmy.isEmpty()) {
			data.addAll(dostupneFirmy);
		} else {
			DatabaseInfo emptyFirma = new DatabaseInfo();
			emptyFirma.setId(-1);
			emptyFirma.setNazev(getLabelText("seznamFiremZadnaDostupna"));

			data.add(emptyFirma);
		}

		filterList.setData(data);

		try {
			// The reconnect button needs both at least one disconnected company and the create
			// right.
			pripojitBT.setVisible(odpojeneFirmy != null
					&& !odpojeneFirmy.isEmpty()
					&& currentUser.isCreateCompany());
		} catch (WSServerException exc) {
			LOG.error("currentUser.isCreateCompany() failed.", exc);

			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
			cancel();
		}
	}

	private DatabaseInfo getVybranaFirma() {
		// Returns the selected company. When nothing or the placeholder with id -1 is selected, it
		// shows an error and returns null, and every caller simply stops on null.
		DatabaseInfo vybranaFirma = (DatabaseInfo) seznamFiremLT.getList()
				.getSelectedValue();
		if (vybranaFirma == null || vybranaFirma.getId() == -1) {
			WSHlaseni.showError(getMessage("vyberFirmyNezvolenaFirma",
					"Nebyla zvolena žádná firma."));
			return null;
		}

		return vybranaFirma;
	}

	private boolean loginDoFirmy() {
		// Stops at the first failing step: selection, existence on the server, the login itself,
		// then the certificate and token warnings for the new project.
		DatabaseInfo vybranaFirma = getVybranaFirma();
		if (vybranaFirma == null) {
			return false;
		}

		// Returns true for any result other than a confirmed existing database, including a failed
		// check, so login continues only when the server answers YES.
		if (isFirmaNeexistujici(vybranaFirma)) {
			return false;
		}

		boolean prihlasen = loginDoFirmy(vybranaFirma);
		if (!prihlasen) {
			return false;
		}

		try {
			// Runs only after loginDoFirmy(firma) succeeded, so the GUI already holds the new
			// project that these warnings inspect.
			UctoProject project = (UctoProject) getGui().getProject();
			new EetChecks().checkAndWarnEetCertifikaty(project);

			new NacitaniVypisuHelper(null).checkAndWarnTokeny(project);

		} catch (WSDaoException ex) {
			LOG.error("Chyba prace s databazi pri kontrole EET certifikatu", ex);
			return false;
		}

		return true;
	}

	public boolean autoTestLoginDoFirmy() {
		// na ktere firme doopravdy jsem?
		String company = TestClientUtil.getInstance().getSettings().getCompany();

		// Test-client entry. It selects the row whose database name equals the company from the
		// test settings and runs the normal login chain, and returns false when no row matches.
		ListModel lm = seznamFiremLT.getList().getModel();
		for (int i = 0; i < lm.getSize(); i++) {
			DatabaseInfo firma = (DatabaseInfo) lm.getElementAt(i);
			if (firma.getDbNazev() != null
					&& firma.getDbNazev().equals(company)) {
				seznamFiremLT.getList().setSelectedIndex(i);
				return loginDoFirmy();
			}
		}

		// autotest na nenasi firme, neloguju
		LOG.error(
				"Autotest company '{}' is not on the server, not logging in to another company",
				company);
		return false;
	}

	private boolean isFirmaNeexistujici(final DatabaseInfo firma) {

		// Test existence firmy.
		try {
			// The empty first argument and a connector lambda form each server call in this class.
			// callMethod returns what the lambda returns.
			WSConnectorMethodCaller caller = new WSConnectorMethodCaller("",
					new WSConnectorMethod() {

						public Object call(TalreTroConnector connector)
								throws RemoteException,
								WSNotAuthorizedException,
								WSServerStateException {
							return connector.existsDatabase(firma,
									TalreTroClient.getAuthenticator());
						}

					});

			DatabaseExists existsDB = (DatabaseExists) caller.callMethod();

			// NO_CAN_DELETE offers to remove the stale entry. NO_CANNOT_DELETE only warns. Both
			// still make the method return true.
			if (existsDB == DatabaseExists.NO_CAN_DELETE) {
				String question = WSConfig.getMessageTitle(
						"vyberFirmyNeexistujiciFirma",
						"Firma k této položce neexistuje. "
								+ "Přejete si smazat neplatnou položku?");

				int result = WSHlaseni.showConfirm(question, WSHlaseni.YES_NO_OPTION);
				// A Yes answer is taken as consent to delete the stale entry.
				if (result == WSHlaseni.YES_OPTION) {
					caller = new WSConnectorMethodCaller("",
							new WSConnectorMethod() {

								public Object call(TalreTroConnector connector)
										throws RemoteException,
										WSNotAuthorizedException,
										WSServerStateException,
										WSCompanyNotFoundException,
										WSCompanyStateException {
									connector.deleteAllAboutCompany(firma,
											TalreTroClient.getAuthenticator());
									return true;
								}

							});

					caller.callMethod();

					// After the server deletes everything about the company, the local object is
					// turned into a hidden placeholder with id -1 and the list is reloaded.
					firma.setId(-1);
					firma.setShow(false);
					refreshSeznamFirem();
				}
			} else if (existsDB == DatabaseExists.NO_CANNOT_DELETE) {
				String warn = WSConfig.getMessageTitle(
						"vyberFirmyNeexistujiciFirmaNelzeSmazat",
						"Firma k této položce neexistuje.");
				WSHlaseni.showWarning(warn);
			}

			return (existsDB != DatabaseExists.YES);
		} catch (WSServerException exc) {
			LOG.error("Could not check if the company exists.", exc);

			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
		}

		// Reached only after a failed existence check, which has been logged and shown. It counts
		// the company as not existing, so login does not proceed.
		return true;
	}

	/**
	 * Přihlásí aktuálního uživatele do zvolené firmy.
	 * 
	 * @return <code>true</code>, pokud se přihlášení podařilo, jinak <code>false</code>
	 */
	private boolean loginDoFirmy(DatabaseInfo firma) {
		// Returns true only if every step succeeds. Once the session or the project step has
		// begun, any failure logs the GUI out again in the finally block.
		Uzivatel uzivatel = null;

		try {
			// Server-side checks run before any local connection: license seats and sessions on
			// other devices, then whether the schema can be updated, then the update itself on a
			// progress dialog.
			if (!canLogin(firma)) {
				return false;
			}

			if (!makeDatabaseUpdates(firma)) {
				return false;
			}
		} catch (WSServerException exc) {
			// With a FixLobsOwnerException cause, the exception's own message is used as a message
			// key, with a default text about the rights of existing attachments.
			if (exc.getCause() instanceof FixLobsOwnerException) {
				String errMsg = getMessage(
						exc.getMessage(),
						"Chyba při aktualizaci databáze. Nepodařilo se nastavit práva stávajících příloh.");
				WSHlaseni.showError(errMsg, exc);
			} else {
				WSHlaseni.showError(exc.getLocalizedMessage(), exc);
			}

			return false;
		} catch (WSApplicationException exc) {
			LOG.error(
					"Could not make database updates after login to company: "
							+ firma, exc);

			String errMsg = getMessage("upgradovatDBChyba",
					"Nepodařilo se spustit upgrade databáze.");
			WSHlaseni.showError(errMsg, exc);

			return false;
		}

		// The connection URL is built from the company's database host, with the client alias
		// removed relative to the server's host and port, and from its database name.
		String dbHost = ConnectionUtil.getDbHostWithoutCSAlias(
				TalreTroClient.getHostAndPort(), firma.getDbHost());
		String url = ConnectionUtil.getConnectionUrlFromHostAndDatabase(dbHost,
				firma.getDbNazev());

		// The data source is opened with the current user's own login and password. Failing here
		// returns before any session exists, so no logout is needed.
		if (!getGui().connectDataSource(url, currentUser.getLogin(),
				currentUser.getPassword())) {
			return false;
		}

		WSBaseService baseService = null;
		boolean authorized = false;
		boolean projectCreated = false;
		try {
			// Manage-all users first get admin roles in this company, before their user record in
			// it is looked up.
			grantAdminUserRoles(firma);

			baseService = new WSBaseService(UctoFormConstants.CIS_OSOBY_ID,
					null, getGui().getProject());
			UzivatelBLImpl uzivatelBLImpl = (UzivatelBLImpl) baseService
					.getMasterVoBL();

			// Loads the company user linked to the server user. Null means there is no such link
			// and is reported as an invalid login name.
			uzivatel = uzivatelBLImpl.loadUzivatelProVstupDoFirmy(
					currentUser.findUzivatel(), firma, false);
			if (uzivatel == null) { // existuje Uzivatel na ktereho je
				// navazan CsUzivatel ?
				String msg = getMessage("loginDialogJmenoHesloNeplatne",
						"Přihlašovací jméno je neplatné.");
				throw new WSBusinessException(msg);
			}
			// A role whose access type equals "typPrav.zablokovan" blocks entry. This returns
			// before authorized is set, so finally logs the GUI out.
			if (WSValidationUtil.compareTo(uzivatel.getRole().getPristupK(),
					"typPrav.zablokovan")) {
				String msg = getMessage("vyberFirmyNeplatnyVstup",
						"Do účetnictví firmy máte zablokovaný vstup.");
				WSHlaseni.showError(msg);
				return false;
			}

			final DatabaseInfo finalFirma = firma;
			WSConnectorMethodCaller caller = new WSConnectorMethodCaller("",
					new WSConnectorMethod() {

						public Object call(TalreTroConnector connector)
								throws RemoteException,
								WSNotAuthorizedException,
								WSServerStateException {
							return connector.acquireSession(finalFirma
									.getKod(), TalreTroClient
									.getAuthenticator(), Calendar
									.getInstance());
						}
					});

			// Acquiring the company session, with the client's current time, is the point that
			// marks the login as authorized for the finally block.
			CompanySession companySession = (CompanySession) caller.call();
			authorized = true;
			// *************************
			// --- SET UP PROJECT ---:
			// *************************
			final UctoProjectUtil guiUtil = new UctoProjectUtil(getGui());
			// Errors while creating the project are only logged. projectCreated then stays false,
			// and finally logs out and sets CLOSE_FORM_ERROR.
			try {
				projectCreated = createAndSetProject(firma, uzivatel,
						companySession, guiUtil);
			} catch (WSApplicationException e) {
				LOG.error(e.getMessage(), e);
			}
			try {
				// Licence neověřena - odhlásit a znovu přihlásit
				if (!verifyLicense((UctoProject) getGui().getProject())) {
					// A failed license verification logs out, logs in again and reports failure to
					// accept.
					getGui().logout();
					getGui().login();

					return false;
				}
			} catch (Exception e) {
				// Other exceptions from verification are shown, but the login still continues to
				// the checks below.
				WSHlaseni.showError(e.getLocalizedMessage(), e);
			}
		} catch (WSServerException exc) {
			WSHlaseni.showError(exc.getLocalizedMessage(), exc);

			return false;
		} catch (WSBusinessException ex) {
			WSHlaseni.showError(ex.getMessage());
			return false;
		} finally {
			// baseService is closed on every path. When either the session or the project is
			// missing, closeFormAction becomes CLOSE_FORM_ERROR and the GUI logs out.
			if (baseService != null) {
				baseService.close();
			}

			if (!authorized || !projectCreated) {
				closeFormAction = CLOSE_FORM_ERROR;
				getGui().logout();
			}
		}

		// Only a fully set-up login reaches the accounting-form check, and only that path can
		// return true.
		if (authorized && projectCreated) {
			UctoProject project = (UctoProject) getGui().getProject();
			// When the project reports isPodvojUctoSupported as false but its settings have
			// isPodvojUcto set, prevedNaDe must convert the company, or the login is undone with
			// CLOSE_FORM_ERROR.
			if (!project.isPodvojUctoSupported()
					&& project.getNastaveniReadOnly().isPodvojUcto()) {
				// Firma má vedeno podvojné účetnictví, ale to verze aplikace
				// nepodporuje - nabídneme převod
				if (!prevedNaDe()) {
					closeFormAction = CLOSE_FORM_ERROR;
					getGui().logout();
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}

	private boolean createAndSetProject(final DatabaseInfo firma,
			final Uzivatel uzivatel, final CompanySession companySession,
			final UctoProjectUtil guiUtil) throws WSApplicationException {
		// Holder that the anonymous task can write to, carrying the creation result out of the
		// task.
		final AtomicBoolean projectCreated = new AtomicBoolean(false);
		String title = getLabelText("progressDesc");
		// The progress dialog is owned by the main window only when that window is a Frame,
		// otherwise by null.
		Frame frame = getGui().getWindow() instanceof Frame ? (Frame) getGui()
				.getWindow() : null;

		final WSRunnableTask task = new WSRunnableTask() {
			@Override
			public void processRun() throws Throwable {
				boolean created = guiUtil.createAndSetProject(firma,
						companySession, uzivatel, null, true);
				projectCreated.set(created);
			}
		};

		task.setMessage(getLabelText("nacitamData") + "...");
		WSProgressProcess process = new WSProgressProcess(frame, task, title,
				true);
		boolean isFinished = process.processAndCatchForeignExceptions();
		// True needs both a process that finished and a project that was actually created. A
		// cancelled or failed process gives false.
		return isFinished && projectCreated.get();
	}

	/**
	 * Uloží posun času mezi serverem a klientem a načte novinky projektu v
	 * průběhu ověřování licence.
	 * 
	 * @param project
	 *            if {@code null} nothing happens
	 * @return {@code false}, pokud zpracování neproběhlo do konce
	 */
	private boolean verifyLicense(final UctoProject project)
			throws WSApplicationException, RuntimeException {

		// With no project there is nothing to verify, and the login is treated as verified.
		if (project == null) {
			return true;
		}

		final INewsBreaker newsBreaker = project.getNewsBreaker();

		String title = getLabelText("progressDesc");
		Frame frame = getGui().getWindow() instanceof Frame ? (Frame) getGui()
				.getWindow() : null;

		final WSRunnableTask task = new WSRunnableTask() {
			public void processRun() throws Throwable {
				try {
					// save offset between client/server time for license
					Calendar serverDate = TalreTroClient
							.getServerInfo(false).getServerTime();
					Calendar currentDate = Calendar.getInstance();
					// Offset in milliseconds, server time minus client time. For example, a server
					// at 10:00:05 and a client at 10:00:00 give +5000. Any failure while reading
					// it is logged and verification continues.
					long offsetMillis = serverDate.getTimeInMillis()
							- currentDate.getTimeInMillis();
					project.setServerClientDateOffset(offsetMillis);

				} catch (Exception e) {
					// we don't want to interrupt license verifying
					LOG.error(e.getMessage(), e);
				}

				// Reads the project news with the flag set to true. Its boolean result does not
				// reach the caller.
				if (!newsBreaker.readNews(true)) {
				}
			}
		};
		task.setProgressMessage(getLabelText("overujiLicencniSoubor") + "...");

		WSProgressProcess process = new WSProgressProcess(frame, task,
				title, true);
		// Returns whether the progress process ran to the end, and that is what decides the
		// re-login in loginDoFirmy.
		return process.processAndCatchForeignExceptions();
	}

	/**
	 * Příznak, že uživatel v dialogu potvrdil převod na daňovou evidenci.
	 */
	private boolean prevedNaDePom = false;

	/**
	 * Volá se při zjištění podvojného účetnictví, pokud není v aktuální verzi
	 * aplikace podvojné účetnictví podporováno licencí.
	 * 
	 * @return {@code true}, pokud byl převod proveden, jinak {@code false} a
	 *         přihlášení do firmy se ukončí.
	 */
	private boolean prevedNaDe() {
		// Returns true only when the conversion ran and its task reported success. Every other
		// path shows an error or a choice and returns false.
		String msg = getMessage("vyberFirmyPodvojUctoZakaz",
				"Zvolená firma vede podvojné účetnictví, které není podporováno licencí.");

		// Conversion is offered only to an admin user of a company whose organization type passes
		// TypOrgInfo.isPodnikatel. Everyone else sees only the error message.
		UctoProject project = (UctoProject) getGui().getProject();

		// Převod nabídnout jen administrátorovi u podnikatele
		if (project.isUzivAdmin()
				&& TypOrgInfo.isPodnikatel(project.getNastaveniReadOnly()
						.getTypOrganizaceCode())) {
			// Podnikatel - je možný převod na DE
			String okBT = getButtonText("ok");
			String prevestBT = getButtonText("prevestNaDe");
			int result = WSHlaseni.showChoice(msg, WSOptionPane.titleError,
					new String[]{okBT, prevestBT}, okBT);
			// Index 1 is the second button, prevestBT. Choosing OK or closing the dialog ends with
			// false.
			if (result == 1) { // Převést na DE
				final JButton prevedBT = new JButton(
						getButtonText("prevestNaDe"));
				JButton cancelBT = new JButton(getButtonText("licenseDialogZavrit"));
				JLabel labelMsg = new JLabel(getLabelText("prevestNaDeText"));
				final WSCheckBox confirmCb = new WSCheckBox(
						getLabelText("prevestNaDePotvrzeni"));
				// The convert button starts disabled, and each click on the checkbox toggles it,
				// so it is enabled exactly while the confirmation is ticked.
				prevedBT.setEnabled(false);
				prevedBT.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						prevedNaDePom = true;
						WSUISwingUtil.disposeDialogFor((JButton) e.getSource());
					}
				});
				cancelBT.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						WSUISwingUtil.disposeDialogFor((JButton) e.getSource());
					}
				});
				// The convert button's listener sets prevedNaDePom and closes the dialog, which is
				// how the answer leaves the anonymous listener after the modal showChoice returns.
				confirmCb.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						prevedBT.setEnabled(!prevedBT.isEnabled());
					}
				});
				Object[] message = {labelMsg, confirmCb};
				Object[] options = {prevedBT, cancelBT};
				WSHlaseni.showChoice(message, WSOptionPane.titleConfirm,
						options, options[0]);
				if (prevedNaDePom) { // Převést na DE
					// Reset before the conversion runs, so that a later call starts from false.
					prevedNaDePom = false;
					WSProgressProcess process = new WSProgressProcess(getGui()
							.getFrame());
					PrevedNaDeTask task = new PrevedNaDeTask(project);
					process.setTask(task);
					try {
						// Conversion errors are logged and shown. Success is judged only by the
						// task's own flag below.
						process.processAndCatchForeignExceptions();
					} catch (WSApplicationException ex) {
						LOG.error(ex.getMessage(), ex);
						msg = getMessage("prevestNaDeChyba",
								"Během převodu formy účetnictví došlo k chybě.");
						WSHlaseni.showError(msg, ex);
					}
					if (task.isSuccess()) {
						return true;
					}

				}
			}
		} else {
			WSHlaseni.showError(msg);
		}
		return false;
	}

	/**
	 * Převod formy účetnictví z podvojného účetnictví na daňovou evidenci.
	 */
	private static class PrevedNaDeTask extends WSRunnableTask {

		/**
		 * Project whose settings are converted. The task opens its own service on it.
		 */
		private UctoProject project;
		private boolean success = false;

		public PrevedNaDeTask(UctoProject project) {
			this.project = project;
			this.setMessage(WSConfig.getMessageTitle("prevedNaDeProgressInfo",
					"Probíhá převod formy účetnictví..."));
		}

		public void processRun() throws Throwable {
			// Service opened on the settings form of the given project. updatePrevedNaDe performs
			// the actual change of accounting form.
			WSBaseService bs = new WSBaseService(UctoFormConstants.NASTAV_NASTAVENI_ID, null, project);
			try {
				NastaveniBLImpl nastavBL = (NastaveniBLImpl) bs.getMasterVoBL();
				nastavBL.updatePrevedNaDe();
			} finally {
				bs.close();
			}
			// Set only when updatePrevedNaDe returns normally. The service is closed in the
			// finally block either way.
			success = true;
		}

		public boolean isSuccess() {
			return success;
		}

	}

	private void grantAdminUserRoles(final DatabaseInfo firma)
			throws WSServerException {
		// Does nothing for users without the manage-all right. Otherwise it looks up the user by
		// login and asks the server to grant admin roles in this company.
		if (currentUser.isManageAll()) {
			final UserInfo userInfo = CsUzivatelHelper
					.findUzivatelByLogin(currentUser.getLogin());

			WSConnectorMethodCaller caller = new WSConnectorMethodCaller("",
					new WSConnectorMethod() {

						public Object call(TalreTroConnector connector)
								throws RemoteException,
								WSNotAuthorizedException,
								WSServerStateException {
							connector.grantAdminRoles(userInfo, firma,
									TalreTroClient.getAuthenticator());
							return true;
						}

					});
			caller.callMethod();
		}
	}

	void showInfo(final String message) {
		// Called from the timer thread, so the message box is shown through the Swing event
		// thread.
		SwingUtilities.invokeLater(new Runnable() {

			public void run() {
				WSHlaseni.showInfo(message);
			}

		});

	}

	void cancelDialog(final String message) {
		// Closes the dialog with CLOSE_FORM_CANCEL and then warns, with a localized request to log
		// in again appended on a new line. Both happen on the event thread.
		SwingUtilities.invokeLater(new Runnable() {

			public void run() {
				VyberFirmyDialog.this.cancel();
				WSHlaseni.showWarning(message
						+ "\n"
						+ getMessage("pleaseRelogin",
								"Přihlaste se prosím znovu."));
			}

		});
	}

	/**
	 * Each run sends a keep-alive with no company, the client's authenticator and the application
	 * version detail. MESSAGE shows the text, QUIT_LICENSE and QUIT_MAINTANANCE close the dialog,
	 * and other statuses are ignored.
	 */
	private final class AuthSessionKeeperTask extends TimerTask {

		AuthSessionKeeperTask() {
		}

		public void run() {
			WSConnectorMethodCaller caller = new WSConnectorMethodCaller("",
					new WSConnectorMethod() {

						public Object call(TalreTroConnector connector)
								throws RemoteException,
								WSNotAuthorizedException,
								WSServerStateException {
							return connector.keepAlive(null,
									TalreTroClient.getAuthenticator(),
									WSConfig.getApplicationVersionDetail());
						}

					});

			try {
				final KeepAliveResponse keepAliveResponse = (KeepAliveResponse) caller
						.call();
				switch (keepAliveResponse.getStatus()) {
					case MESSAGE :
						showInfo(keepAliveResponse.getMessage());
						break;

					case QUIT_LICENSE :
					case QUIT_MAINTANANCE :
						cancelDialog(keepAliveResponse.getMessage());
						break;

					default :
						break;
				}
			} catch (WSServerException e) {
				// Only a WSNotAuthorizedException cause closes the dialog, with a session-ended
				// message. Other server errors are dropped, and the timer runs again at the next
				// period.
				Throwable cause = e.getCause();
				if (cause instanceof WSNotAuthorizedException) {
					cancelDialog(getMessage("authSessionClosed",
							"Vaše sezení bylo ukončeno."));
				}
			}
		}
	}

	/** Seznam firem s vlastním vykreslováním. */
	private WSList createCompanyList(ListModel dataModel) {
		// Wraps the model in a WSList whose paint only delegates to the superclass.
		return new WSList(dataModel) {
			@Override
			public void paint(Graphics g) {
				super.paint(g);
			}
		};
	}

	/**
	 * Vykresli stav pripojeni u radku v seznamu dotupnych firem. Cerveny kruh
	 * znamena, ze firma neni pripojena. Zeleny kruh znamena, ze firma je
	 * pripojena.
	 * 
	 * @param g graficky kontext pro vykreslovani
	 */
	private void drawConnectedState(Graphics g) {
		// Paints a status dot at the right end of every real company row, using the cell bounds of
		// the scroll list's inner list.
		WSList list = seznamFiremLT.getList();
		for (int i = 0; i < list.getModel().getSize(); i++) {
			Object obj = list.getModel().getElementAt(i);
			if (obj instanceof DatabaseInfo) {
				DatabaseInfo dbInfo = (DatabaseInfo) obj;
				// The placeholder row with id -1 gets no dot.
				if (dbInfo.getId() != -1) {
					if (g instanceof Graphics2D) {
						Graphics2D g2 = (Graphics2D) g;
						g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
								RenderingHints.VALUE_ANTIALIAS_ON);
						g2.setRenderingHint(RenderingHints.KEY_RENDERING,
								RenderingHints.VALUE_RENDER_QUALITY);
					}
					// Cell bounds in list coordinates, used to place the dot in the row.
					Rectangle rect = list.getCellBounds(i, i);
					boolean connected = dbInfo.getShow();
					ConnectedStateIcon icon = new ConnectedStateIcon(connected);
					// The dot's right edge sits 2 px inside the cell's right edge.
					int x = rect.x + rect.width - icon.getIconWidth() - 2;
					// Parity correction for odd free space. For a 20 px row and the 8 px dot,
					// (20-8)%2 is 0, and y = top + 6 - 1 + 0 = top + 5.
					int corry = (rect.height - icon.getIconHeight()) % 2;
					// For a 21 px row, (21-8)%2 is 1, and y = top + 6 - 1 + 1 = top + 6.
					int y = rect.y + (rect.height - icon.getIconHeight()) / 2
							- 1 + corry;

					icon.paintIcon(list, g, x, y);
				}
			}
		}
	}

	/**
	 * Ikona pro kruh v seznamu pripojovanych firem.
	 */
	public static class ConnectedStateIcon implements Icon {

		/**
		 * Chooses the fill: green when true, red when false. drawConnectedState passes the
		 * company's show flag.
		 */
		private boolean connected;
		/**
		 * Width and height in pixels. Both getters return it, and drawConnectedState uses it for
		 * centering.
		 */
		private int size = 8;

		public ConnectedStateIcon(boolean connected) {
			this.connected = connected;
		}

		public int getIconHeight() {
			return size;
		}

		public int getIconWidth() {
			return size;
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			Color color = connected ? Color.GREEN : Color.RED;
			g.setColor(color);
			g.fillOval(x, y, size, size);
		}
	}

	/**
	 * Ověří, že je možno se na firmu přihlásit.
	 */
	private boolean canLogin(final DatabaseInfo firma)
			throws WSServerException {

		// Checks license seats with already-authenticated checking on. If the user has a session
		// on another device, it asks to end that session and checks again with the check off.
		// Finally it refuses when the server says the database cannot be updated.
		try {
			if (!canConnectApplication(firma, true)) {
				showCantConnectWarning();
				return false;
			}
		} catch (WSAlreadyAuthenticatedException ex) {

			// Uživatel je přihlášen i na jiném zařízení.
			WSConnectorMethodCaller otherAuthSessions = new WSConnectorMethodCaller(
					"", new WSConnectorMethod() {

						public Object call(TalreTroConnector connector)
								throws RemoteException,
								WSNotAuthorizedException,
								WSServerStateException,
								WSCompanyStateException,
								WSAlreadyAuthenticatedException {
							return connector.getOtherAuthSessions(TalreTroClient
									.getAuthenticator());
						}

					});
			// Only the first other session is described. A null or empty list gives "?".
			List<AuthSession> others = (List<AuthSession>) otherAuthSessions
					.callMethod();
			String otherAuthSessionInfo = (others != null && !others.isEmpty())
					? others.get(0).toString()
					: "?";

			String msg = getMessage(
					"licenceUzivatelPrihlasenYindeChceteYindeOdhlasit",
					"Jste přihlášen na jiném zařízení. "
							+ "Chcete tam provést odhlášení?");

			// disable for selenium
			if (!TalreTro.testClient) {
				// Any answer other than Yes stops the login with false.
				int result = WSHlaseni
						.showConfirm(this, msg, WSHlaseni.YES_NO_OPTION);
				if (result != WSHlaseni.YES_OPTION) {
					return false;
				}
			}

			try {
				// The second check passes false, so the server skips the already-authenticated
				// test and only seat counting can refuse.
				if (!canConnectApplication(firma, false)) {
					showCantConnectWarning();
					return false;
				}
			} catch (WSAlreadyAuthenticatedException ex2) {
				// Kontrola ostatních authSessions je zde vypnutá,
				// výjimka by neměla nastat.
				throw new WSBusinessRTException(
						"WSAlreadyAuthenticatedException pri vypnutem checkAlreadyAuth");
			}
		}

		// Asks the server whether the company database can be updated to this application's
		// version.
		WSConnectorMethodCaller caller = new WSConnectorMethodCaller("",
				new WSConnectorMethod() {

					public Object call(TalreTroConnector connector)
							throws RemoteException, WSNotAuthorizedException,
							WSServerStateException {
						return connector.canUpdateDatabase(firma,
								TalreTroClient.getAuthenticator());
					}

				});

		// A false answer shows a message asking for a newer version of the program and stops the
		// login.
		if (!(Boolean) caller.callMethod()) {
			String errMsg = getMessage(
					"databazeNelzeZdowngradovat",
					"Snažíte se připojit na novější verzi databáze, než kterou vyžaduje aplikace. "
							+ "Nainstalujte si prosím novější verzi programu.");
			WSHlaseni.showError(errMsg);
			return false;
		}

		return true;
	}

	private void showCantConnectWarning() {
		// Shows OK and a second button that opens the list of logged-in users.
		String errMsg = getMessage("licenceCheckApplicationCount",
				"Byl překročen maximální počet uživatelů povolených licencí.");

		Object[] buttons = {getButtonText("ok"),
				getButtonText("licenseShowUsers")};
		int result = WSHlaseni.showChoice(errMsg, null,
				0, 0, null,
				buttons, buttons[0]);
		// Index 1 is the second button, and it opens the server's session status page.
		if (result == 1) { // uzivatel kliknul na show users -> ukaz web panel
			showLoggedinUsersWebPanel();
		}
	}

	private void showLoggedinUsersWebPanel() {
		// The dialog provider is initialized before use, and the address is built from the
		// client's host and port over HTTPS.
		OpenDialogProviderImpl.init();
		OpenDialogProvider.getProvider().openDialog(
				null,
				"https://" + TalreTroClient.getHostAndPort() + "/status/session",
				true);
	}

	private boolean canConnectApplication(final DatabaseInfo firma,
			final boolean checkAlreadyAuth)
			throws WSServerException, WSAlreadyAuthenticatedException {
		// With checkAlreadyAuth true the server can throw WSAlreadyAuthenticatedException.
		// callWithE is given that class, and the method declares it so that canLogin can catch it.
		WSConnectorMethodCaller caller = new WSConnectorMethodCaller("",
				connector -> {
					return connector.canConnectApplication(firma.getKod(),
							TalreTroClient.getAuthenticator(), checkAlreadyAuth);
				});

		// Pokud je daný uživatel
		// přihlášen i jinde a jeho number of logins je překročen,
		// dostanu právě výjimku.
		return (Boolean) caller.callWithE(WSAlreadyAuthenticatedException.class);
	}

	private boolean makeDatabaseUpdates(DatabaseInfo databaseInfo)
			throws WSApplicationException {
		// Runs UpdateTask on a progress dialog owned by the main window when that window is a
		// Frame. Returns whether the process finished, and false stops the login.
		String title = getLabelText("progressDesc");
		WSRunnableTask task = new UpdateTask(databaseInfo);

		Frame frame = getGui().getWindow() instanceof Frame ? (Frame) getGui()
				.getWindow() : null;
		WSProgressProcess process = new WSProgressProcess(frame, task, title);
		return process.processAndCatchForeignExceptions();
	}

	private boolean canLicenseCreateCompany() {
		// Reads the application license and asks LicenseSupervisor whether one more company is
		// allowed. A null license, or a non-null error text, means no.
		try {
			// Kontrola licence
			License license = readLicense();
			if (license == null) {
				return false;
			}

			// Je mozne plus vytvorit firmu podle licence
			String errMsg = LicenseSupervisor.checkLicenseCompanyCountOnNew(
					license, false);
			// A null error text means the license allows another company. Otherwise the text is
			// shown and false is returned.
			if (errMsg == null) {
				return true;
			} else {
				WSHlaseni.showError(errMsg);
			}
		} catch (WSServerException exc) {
			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
		}

		return false;
	}

	private License readLicense() {
		License lic = null;
		// The license is read for the user group of the logged-in user. Verification and server
		// errors are shown and give null, which callers treat as not allowed.
		try {
			LicenseHelper licHelper = new ClientLicenseHelper(
					LoggedUserHolder.getCsLoggedUser()
							.getIdCsSkupinaUzivatele());
			lic = licHelper.getApplicationLicense();

			return lic;

		} catch (VerificatorException exc) {
			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
		} catch (WSServerException exc) {
			LOG.error("Could not read license.", exc);

			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
		}

		return null;
	}

	private boolean canCreateCompany(String errMsg, String defErrMsg) {
		try {
			// errMsg is a message key and defErrMsg its fallback text. They are shown only when
			// the create right is missing.
			if (currentUser.isCreateCompany()) {
				return true;
			} else {
				WSHlaseni.showError(getMessage(errMsg, defErrMsg));
				return false;
			}
		} catch (WSServerException ex) {
			WSHlaseni.showError(ex.getLocalizedMessage(), ex);
			return false;
		}
	}

	private void zalozitFirmu() {
		// Needs both the create right and room in the license before the dialog closes.
		if (!canCreateCompany("vyberFirmyNemuzeZakladat",
				"Nemáte oprávnění zakládat firmy.")) {
			return;
		}

		if (!canLicenseCreateCompany()) {
			return;
		}

		// Closes with CLOSE_FORM_NEW_FIRM so the caller can create the company. Calling
		// super.accept directly skips this class's login chain.
		closeFormAction = CLOSE_FORM_NEW_FIRM;
		super.accept();
	}

	private void prejmenovatFirmu() {
		boolean result = false;

		DatabaseInfo vybranaFirma = getVybranaFirma();
		if (vybranaFirma == null) {
			return;
		}

		try {
			// Users without the manage-all right may rename only companies found in adminFirmy.
			if (!currentUser.isManageAll() && !adminFirmy.contains(vybranaFirma)) {
				WSHlaseni.showError(getMessage("vyberFirmyNemuzePrejmenovat",
						"Nemáte oprávnění přejmenovat firmu."));
				return;
			}
		} catch (WSServerException exc) {
			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
			return;
		}

		String firmName = vybranaFirma.getNazev();
		// The prompt repeats until the user cancels (null) or a valid name is saved. Invalid input
		// becomes the default text of the next prompt.
		while (!result) {
			String newFirmName = WSHlaseni.showInput(
					getLabelText("vyberFirmyPrejmenovaniPopisek"), firmName);
			if (newFirmName == null) {
				result = true;
			} else {
				// Checked after trimming, so an all-space entry becomes empty and is refused. With
				// the limit of 250, a trimmed length of 251 fails and 250 passes.
				newFirmName = newFirmName.trim();
				if (newFirmName.length() > MAX_FIRMNAME_LENGTH) {
					WSHlaseni.showError(getMessage("vyberFirmyMaxDelka",
							"Maximální délka pro jméno firmy je %p znaků.",
							new Object[]{MAX_FIRMNAME_LENGTH}));
					// The over-long text is offered again so the user can shorten it instead of
					// retyping it.
					firmName = newFirmName;
				} else if (newFirmName.length() == 0) {
					WSHlaseni.showError(getMessage("vyberFirmyNazevNezadan",
							"Nebyl zadán nový název firmy."));
					firmName = newFirmName;
				} else {
					// The local object takes the new name before the server call, and the list is
					// repainted to show it.
					vybranaFirma.setNazev(newFirmName);
					try {
						CsFirmaHelper.renameFirma(vybranaFirma, newFirmName);
						seznamFiremLT.getList().repaint();
						result = true;
					} catch (WSServerException exc) {
						WSHlaseni.showError(exc.getLocalizedMessage(), exc);
						cancel();
					}
				}
			}
		}

	}

	private void pripojitFirmu() {
		if (!canCreateCompany("vyberFirmyNemuzePripojit",
				"Nemáte oprávnění připojit firmu.")) {
			return;
		}

		try {
			// Creates form 50007 through WSFormFactory as a child of this dialog and casts it to
			// OdpojeneFirmyDialog. showForm on a modal form returns after it closes.
			OdpojeneFirmyDialog odpojeneFirmyForm = (OdpojeneFirmyDialog) WSFormFactory
					.createForm(50007, this, true);
			odpojeneFirmyForm.setModal(true);
			odpojeneFirmyForm.showForm();
		} catch (WSAccessDeniedException ex) {
			WSHlaseni.showError(ex.getLocalizedMessage());
		}

		// Reloads the lists whatever happened in the form, including an access-denied error.
		refreshSeznamFirem();
	}

	private void obnovitFirmu() {
		obnovitFirmu(null);
	}

	private void obnovitFirmu(String backupPath) {
		// Needs the create right and room in the license. backupPath is null from the button, or
		// the stored path when called from init.
		if (!canCreateCompany("vyberFirmyNemuzeObnovovat",
				"Nemáte oprávnění obnovovat firmy.")) {
			return;
		}

		if (!canLicenseCreateCompany()) {
			return;
		}

		// After the restore, the list is reloaded so a restored company can appear.
		RestoreHelper restoreHelper = new RestoreHelper();
		Frame frame = getOwnerWindow() instanceof Frame ? (Frame) getOwnerWindow() : null;
		try {
			restoreHelper.restoreDatabase(getGui(), frame, backupPath);
		} catch (WSBusinessRTException e) {
			// Only a LegislationNotAllowedByLicenseException cause is shown, through its parsed
			// message code. Any other WSBusinessRTException is rethrown.
			if (e.getCause() instanceof LegislationNotAllowedByLicenseException) {
				WSHlaseni.showError(WSUtils.parseMessageCode(e.getCause().getLocalizedMessage()).getMsg());
			} else {
				throw e;
			}
		}

		refreshSeznamFirem();
	}

	private void odpojitFirmu() {
		DatabaseInfo vybranaFirma = getVybranaFirma();
		if (vybranaFirma == null) {
			return;
		}

		try {
			// Requires the delete right, and for users without the manage-all right also that the
			// company is in adminFirmy.
			if (!currentUser.isDeleteCompany()
					|| (!currentUser.isManageAll() && !adminFirmy
							.contains(vybranaFirma))) {
				WSHlaseni.showError(getMessage("vyberFirmyNemuzeOdpojit",
						"Nemáte oprávnění odpojit firmu."));
				return;
			}
		} catch (WSServerException exc) {
			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
			return;
		}

		String choiseMsg = getMessage(
				"vyberFirmyOdpojeniDotaz",
				"Chcete skutečně odpojit firmu %p? "
						+ "Firma nebude smazána,\npouze dojde k jejímu odstranění ze seznamu.",
				new Object[]{vybranaFirma.getNazev()});
		String[] options = {getButtonText("vyberFirmyOdpojit"),
				getButtonText("cancel")};

		int result = WSHlaseni.showChoice(choiseMsg, WSOptionPane.titleConfirm,
				options, options[1]);
		// Cancel, at index 1, is the default. Closing the window returns CLOSED_OPTION and changes
		// nothing.
		if (result == JOptionPane.CLOSED_OPTION) {
			return;
		}

		// Only index 0, the disconnect button, acts. It sets the company's show flag to false on
		// the server and reloads the lists.
		if (result == 0) {
			try {
				CsFirmaHelper.setFirmaShow(vybranaFirma, false);
				refreshSeznamFirem();
			} catch (WSServerException exc) {
				WSHlaseni.showError(exc.getLocalizedMessage(), exc);
				cancel();
			}
		}
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is always
	 * regenerated by the Form Editor.
	 */
	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents() {

		// Creates every component before any layout refers to it. postInitComponents later
		// replaces these default texts with localized ones.
		bodyPN = new JPanel();
		seznamFiremPN = new JPanel();
		seznamFiremLT = new WSScrollList();
		searchField = new WSTextField();
		titlePN = new JPanel();
		akcePN = new JPanel();
		novaFirmaBT = new WSButton();
		prejmenovatBT = new WSButton();
		odpojitBT = new WSButton();
		pripojitBT = new WSButton();
		obnovitBT = new WSButton();
		smazatBT = new WSButton();
		pamatovatFirmuCH = new WSCheckBox();
		vyberFirmyLB = new WSLabel();

		setName(""); // NOI18N
		setLayout(new BorderLayout());

		bodyPN.setName("ePanel"); // NOI18N

		seznamFiremPN.setBorder(BorderFactory
				.createTitledBorder("Seznam firem"));

		searchField.setPreferredSize(new Dimension(160, 25));
		// Every key press goes to searchFieldKeyPressed. Enter accepts, and any other key restarts
		// the filter.
		searchField.addKeyListener(new KeyAdapter() {

			public void keyPressed(KeyEvent evt) {
				searchFieldKeyPressed(evt);
			}

		});

		GroupLayout seznamFiremPNLayout = new GroupLayout(seznamFiremPN);
		seznamFiremPN.setLayout(seznamFiremPNLayout);
		seznamFiremPNLayout.setHorizontalGroup(seznamFiremPNLayout
				.createParallelGroup(GroupLayout.LEADING).add(
						seznamFiremPNLayout
								.createSequentialGroup()
								.addContainerGap()
								.add(seznamFiremPNLayout
										.createParallelGroup(
												GroupLayout.LEADING)
										.add(searchField,
												GroupLayout.DEFAULT_SIZE, 313,
												Short.MAX_VALUE)
										.add(GroupLayout.TRAILING,
												seznamFiremLT,
												GroupLayout.DEFAULT_SIZE, 313,
												Short.MAX_VALUE))
								.addContainerGap()));
		seznamFiremPNLayout.setVerticalGroup(seznamFiremPNLayout
				.createParallelGroup(GroupLayout.LEADING).add(
						GroupLayout.TRAILING,
						seznamFiremPNLayout
								.createSequentialGroup()
								.add(searchField, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(seznamFiremLT, GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE).add(12, 12, 12)));

		titlePN.setBackground(new Color(204, 255, 204));

		GroupLayout titlePNLayout = new GroupLayout(titlePN);
		titlePN.setLayout(titlePNLayout);
		titlePNLayout
				.setHorizontalGroup(titlePNLayout
						.createParallelGroup(GroupLayout.LEADING).add(0, 554,
								Short.MAX_VALUE));
		titlePNLayout.setVerticalGroup(titlePNLayout.createParallelGroup(
				GroupLayout.LEADING).add(0, 42, Short.MAX_VALUE));

		akcePN.setBorder(BorderFactory.createTitledBorder("Akce"));

		novaFirmaBT.setText("Založit novou firmu");
		novaFirmaBT.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				novaFirmaBTActionPerformed(evt);
			}

		});

		prejmenovatBT.setText("Přejmenovat");
		prejmenovatBT.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				prejmenovatBTActionPerformed(evt);
			}

		});

		odpojitBT.setText("Odpojit firmu");
		odpojitBT.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				odpojitBTActionPerformed(evt);
			}

		});

		pripojitBT.setText("Odpojené firmy");
		pripojitBT.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				pripojitBTActionPerformed(evt);
			}

		});

		obnovitBT.setText("Obnovit ze zálohy");
		obnovitBT.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				obnovitBTActionPerformed(evt);
			}

		});

		// No listener is added here. postInitComponents attaches the delete action to this button.
		smazatBT.setText("Smazat firmu");

		GroupLayout akcePNLayout = new GroupLayout(akcePN);
		akcePN.setLayout(akcePNLayout);
		akcePNLayout.setHorizontalGroup(akcePNLayout.createParallelGroup(
				GroupLayout.LEADING).add(
				GroupLayout.TRAILING,
				akcePNLayout
						.createSequentialGroup()
						.addContainerGap()
						.add(akcePNLayout
								.createParallelGroup(GroupLayout.TRAILING)
								.add(GroupLayout.LEADING, prejmenovatBT,
										GroupLayout.DEFAULT_SIZE, 146,
										Short.MAX_VALUE)
								.add(GroupLayout.LEADING, pripojitBT,
										GroupLayout.DEFAULT_SIZE, 146,
										Short.MAX_VALUE)
								.add(GroupLayout.LEADING, novaFirmaBT,
										GroupLayout.DEFAULT_SIZE, 146,
										Short.MAX_VALUE)
								.add(GroupLayout.LEADING, odpojitBT,
										GroupLayout.DEFAULT_SIZE, 146,
										Short.MAX_VALUE)
								.add(smazatBT, GroupLayout.DEFAULT_SIZE, 146,
										Short.MAX_VALUE)
								.add(obnovitBT, GroupLayout.DEFAULT_SIZE, 146,
										Short.MAX_VALUE)).addContainerGap()));
		akcePNLayout.setVerticalGroup(akcePNLayout.createParallelGroup(
				GroupLayout.LEADING).add(
				akcePNLayout
						.createSequentialGroup()
						.add(novaFirmaBT, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(prejmenovatBT, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(odpojitBT, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(smazatBT, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED, 77,
								Short.MAX_VALUE)
						.add(pripojitBT, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(obnovitBT, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE).addContainerGap()));

		pamatovatFirmuCH.setText("Pamatovat si výběr firmy");

		vyberFirmyLB.setText("Výběr firmy");
		vyberFirmyLB.setFont(new Font("Tahoma", Font.BOLD, 14));

		GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
		bodyPN.setLayout(bodyPNLayout);
		bodyPNLayout.setHorizontalGroup(bodyPNLayout.createParallelGroup(
				GroupLayout.LEADING).add(
				GroupLayout.TRAILING,
				titlePN,
				GroupLayout.DEFAULT_SIZE,
				GroupLayout.DEFAULT_SIZE,
				Short.MAX_VALUE).add(
				bodyPNLayout
						.createSequentialGroup()
						.addContainerGap()
						.add(bodyPNLayout
								.createParallelGroup(GroupLayout.LEADING)
								.add(bodyPNLayout
										.createSequentialGroup()
										.add(vyberFirmyLB,
												GroupLayout.PREFERRED_SIZE,
												394,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE))
								.add(bodyPNLayout
										.createSequentialGroup()
										.add(bodyPNLayout
												.createParallelGroup(
														GroupLayout.TRAILING)
												.add(pamatovatFirmuCH,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE)
												.add(seznamFiremPN,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE))
										.addPreferredGap(LayoutStyle.RELATED)
										.add(akcePN, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.add(5, 5, 5)))));
		bodyPNLayout.setVerticalGroup(bodyPNLayout.createParallelGroup(
				GroupLayout.LEADING).add(
				bodyPNLayout
						.createSequentialGroup()
						.add(titlePN, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.add(10, 10, 10)
						.add(vyberFirmyLB, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.add(15, 15, 15)
						.add(bodyPNLayout
								.createParallelGroup(GroupLayout.LEADING)
								.add(akcePN, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.add(seznamFiremPN, GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE))
						.add(10, 10, 10)
						.add(pamatovatFirmuCH, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addContainerGap()));

		add(bodyPN, BorderLayout.CENTER);
	}// </editor-fold>//GEN-END:initComponents

	private void novaFirmaBTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_novaFirmaBTActionPerformed
		zalozitFirmu();
	}// GEN-LAST:event_novaFirmaBTActionPerformed

	private void prejmenovatBTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_prejmenovatBTActionPerformed
		prejmenovatFirmu();
	}// GEN-LAST:event_prejmenovatBTActionPerformed

	private void odpojitBTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_odpojitBTActionPerformed
		odpojitFirmu();
	}// GEN-LAST:event_odpojitBTActionPerformed

	private void pripojitBTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_pripojitBTActionPerformed
		pripojitFirmu();
	}// GEN-LAST:event_pripojitBTActionPerformed

	private void obnovitBTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_obnovitBTActionPerformed
		obnovitFirmu();
	}// GEN-LAST:event_obnovitBTActionPerformed

	private void searchFieldKeyPressed(KeyEvent evt) {// GEN-FIRST:event_searchFieldKeyPressed
		// Enter accepts the selected company. Any other key restarts the filter and passes the
		// event, together with the scroll list, to processScrollEvent.
		if (KeyEvent.VK_ENTER == evt.getKeyCode()) {
			accept();
		} else {
			filterList.startFilter();
			filterList.processScrollEvent(evt, seznamFiremLT);
		}
	}// GEN-LAST:event_searchFieldKeyPressed

	/**
	 * Progress task that asks the server to update the company's database schema.
	 * makeDatabaseUpdates waits for it before the data source is connected.
	 */
	private class UpdateTask extends WSRunnableTask {
		private DatabaseInfo databaseInfo;

		public UpdateTask(DatabaseInfo databaseInfo) {
			this.databaseInfo = databaseInfo;
		}

		@Override
		public void processRun() throws WSServerException {
			// Shows a localized message that the database is being upgraded while the server call
			// runs.
			setProgressMessage(getLabelText("novaFirmaProgressUpgradeDatabaze"));
			try {
				WSConnectorMethodCaller caller = new WSConnectorMethodCaller(
						"", (TalreTroConnector connector) -> {
							try {
								connector.updateDatabase(databaseInfo,
										TalreTroClient.getAuthenticator());
							} catch (SqlSchemaUpdateException e) {
								// A SqlSchemaUpdateException from the server is rethrown inside
								// the connector call as WSServerRTException with the same message
								// and the original as its cause.
								throw new WSServerRTException(e
										.getLocalizedMessage(), e);
							}
							return true;
						});
				caller.callMethod();
			} catch (WSServerException exc) {
				// Server errors are rethrown as a new WSServerException with the same message and
				// the original as its cause.
				throw new WSServerException(exc.getLocalizedMessage(), exc);
			}
		}
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JPanel akcePN;
	private JPanel bodyPN;
	private WSButton novaFirmaBT;
	private WSButton obnovitBT;
	private WSButton odpojitBT;
	private WSCheckBox pamatovatFirmuCH;
	private WSButton prejmenovatBT;
	private WSButton pripojitBT;
	private WSTextField searchField;
	private WSScrollList seznamFiremLT;
	private JPanel seznamFiremPN;
	private WSButton smazatBT;
	protected JPanel titlePN;
	private WSLabel vyberFirmyLB;
	// End of variables declaration//GEN-END:variables
	private class VyberFirmyFormListener extends WSFormAdapter {

		/**
		 * When the form opens, it accepts automatically only if both the remember checkbox, loaded
		 * from the settings, and the caller's prihlasovat flag are set. A failed login leaves the
		 * dialog open.
		 */
		public void formOpened(WSFormEvent e) {
			// Je-li zapamatován výběr firmy, přihlásí se do ní automaticky
			if (pamatovatFirmuCH.isSelected() && prihlasovat) {
				accept();
			}
		}

	}

}
