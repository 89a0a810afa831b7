/*
 * Collects UI usage in memory and periodically sends it as analytics events: menu openings, button
 * and custom actions, login and company enter/exit, quick filters, timed screen views, and
 * property edits from saved forms. Most public methods wrap a synchronized internal method, log
 * any exception and report the first failure through sendFixopia. Internal methods append to the
 * shared UsageEvents buffer, while form edits wait in propertyChangesNotCommited from formOpened
 * until formClosed. initialize must run first: it fills the identity, company and OS fields
 * attached to every event and starts a one-minute timer. Each send swaps the buffer out in
 * prepareEvents, flattens it into Event objects in prepareMessages, and posts them as gzipped JSON
 * batches in sendMessages; logout cancels the timer and flushes what is left on a background
 * thread.
 */
package cz.talretro.uiswing.util;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;

import cz.cymebex.fixopia.Fixopia;
import cz.talretro.AppConstants;
import cz.talretro.WSProject;
import cz.talretro.api.EvidenceType;
import cz.talretro.service.EvidenceTypeMapping;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIFrame;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSClosableTab;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSValComponentAPI;
import cz.talretro.uiswing.form.WSFormDialog;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormTab;
import cz.talretro.uiswing.util.uiusage.Event;
import cz.talretro.uiswing.util.uiusage.Measurement;
import cz.talretro.uiswing.util.uiusage.ParamsMap;
import cz.talretro.util.WSOSUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSUserSettingsHome;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.TypOrgInfo;
import cz.talretro.vo.WSNastaveni;
import cz.talretro.vo.license.License;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.FocusManager;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.xml.bind.DatatypeConverter;

import org.apache.commons.lang3.SystemUtils;
import org.apache.http.HttpEntity;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.GzipCompressingEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.client.LaxRedirectStrategy;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hromadný sběrač statistik využití UI komponent pro analytics.
 */
public class UiUsageCollector {

	private static final Logger LOG = LoggerFactory.getLogger(UiUsageCollector.class);

	/**
	 * Charset of the JSON text before it is gzipped in sendData.
	 */
	static final Charset GA_MESSAGE_CHARSET = Charset.forName("UTF-8");
	static final String USER_ID_HASH_ALGORITHM = "MD5";
	/**
	 * File in the user settings directory that keeps the client id across runs; getClientId reads
	 * it and rewrites it when it is missing or does not hold a valid UUID.
	 */
	static final Path ID_FILE = Paths.get(WSUserSettingsHome.getUserSettingsDirectory(), "clientId");

	/**
	 * Open edit sessions keyed by the form pane's hashCode; an entry lives from formOpened until
	 * formClosed, so two panes with equal hash codes would share one entry.
	 */
	private final HashMap<Integer, FormChanges> propertyChangesNotCommited;
	/**
	 * Current event buffer. initEvents replaces the whole object instead of clearing it, so a
	 * buffer already handed out by prepareEvents is not changed by later recording.
	 */
	private UsageEvents events;
	/**
	 * Screen activated but not yet deactivated; only one is tracked, and activations are ignored
	 * while it is set.
	 */
	private ActiveScreen currentActiveScreen;
	/**
	 * Form of the last deactivated screen, sent as the previous form of the next screen view.
	 */
	private WSFormInfo previousActiveScreen;
	/**
	 * Created by scheduleTimer and cancelled by initialize and logout before anything else
	 * happens.
	 */
	private Timer sendTimer;

	private String appVersion = null;
	private String licenseId = null;
	private String licenseVariant = null;
	private String roleName = null;
	private String roleBaseName = null;
	private String customerNo = null;
	private String userId;
	private String ic;
	private String dic;
	private String nace;
	private String typUcOrg;
	private String legislation;
	private String language;
	private String osFamily;
	private String osVersion;
	private String companyId;
	private String clientId;
	private WSProject project;

	/**
	 * Set to false when initialize, a send or a logout flush fails; nothing in this class sets it
	 * back, so later sends stop and menu, property and form-session recording stops.
	 */
	private boolean send = true;
	/**
	 * One-shot gate: once sendFixopia has reported an error, later errors are only logged.
	 */
	private boolean sendFixopia = true;
	/**
	 * When true, isUsageInfoDisabled stops the HTTP request while messages are still built and
	 * logged.
	 */
	private boolean isDeveloperLicense;

	/**
	 * Milliseconds; the timer first fires 60 s after initialize and then every 60 s.
	 */
	private final static int PERIOD = 60000;
	private static final boolean WE_HAVE_OLD_NGINX_THAT_DOES_NOT_SUPPORT_CHUNKS = true;

	/**
	 * The label becomes the event name of each outgoing Event.
	 */
	private enum EventType {

		MENU("menu"),
		ACTION("action"),
		PROPERTY("property"),
		COMPANY_ENTERED("company_entered"),
		COMPANY_EXITED("company_exited"),
		LOGIN("login"),
		SCREEN_VIEW("screen_view"),
		QUICK_FILTER("quick_filter");

		public final String label;

		EventType(String label) {
			this.label = label;
		}

	};


	/**
	 * Parameter keys for the event-specific values that prepareMessages sets.
	 */
	private static final String APP_VERSION = "appVersion";
	private static final String LICENSE_VARIANT = "licenseVariant";
	private static final String PROPERTY_NAME = "propertyName";
	private static final String PROPERTY_INDEX = "propertyIndex";
	private static final String ACTION_CODE = "actionCode";
	private static final String FORM_ACTION = "formAction";
	private static final String FORM_ID = "formId";
	private static final String EVIDENCE = "evidence";
	private static final String FORM_CODE = "formCode";
	private static final String PARENT_FORM_ID = "parentFormId";
	private static final String PARENT_FORM_CODE = "parentFormCode";
	private static final String PREVIOUS_FORM_ID = "previousFormId";
	private static final String PREVIOUS_FORM_CODE = "previousFormCode";
	private static final String ENGAGEMENT_TIME = "engagementTime";

	/**
	 * Parameter keys for the values getCommonInfo adds to every event.
	 */
	private static final String LICENSE_ID = "licenseId";
	private static final String ROLE_NAME = "roleName";
	private static final String ROLE_BASE_NAME = "roleBaseName";
	private static final String IC = "ic";
	private static final String DIC = "dic";
	private static final String NACE = "nace";
	private static final String COMPANY_TYPE = "companyType";
	private static final String LEGISLATION = "legislation";
	private static final String LANGUAGE = "language";
	private static final String COMPANY_ID = "companyId";
	private static final String OS_FAMILY = "osFamily";
	private static final String OS_VERSION = "osVersion";

	private static final String ANALYTICS_URL = "https://stats.vendor.example/remote/usage-statistics-ga4/";
	/**
	 * Batch size: sendMessages posts at most this many events per request.
	 */
	private static final int MAX_EVENTS_PER_REQUEST = 25;
	/**
	 * Limit on redirects; LaxRedirectStrategy in setupHttpClient also follows redirects for POST
	 * requests.
	 */
	private static final int MAX_REDIRECTS = 3;
	/**
	 * Socket read timeout in milliseconds.
	 */
	private static final int SO_TIMEOUT = 30 * 1000; // 30s
	/**
	 * Connection timeout in milliseconds.
	 */
	private static final int CONN_TIMEOUT = 10 * 1000; // 10s

	/**
	 * Identity and company fields stay null until initialize runs, and no timer exists before
	 * then.
	 */
	public UiUsageCollector() {
		propertyChangesNotCommited = new HashMap<>();
		// With events still null this starts from an empty list, so there are no login actions to
		// keep.
		initEvents(false);
		currentActiveScreen = null;
		previousActiveScreen = null;
	}

	/**
	 * Records one MENU event; exceptions are logged and reported, never thrown to the caller.
	 */
	public void addMenuUsage(final WSFormInfo formInfo) {
		try {
			addMenuUsageInternal(formInfo);
		} catch (Exception e) {
			LOG.error(e.getLocalizedMessage(), e);
			sendFixopia(e, "Chyba při vkládání využití menu položky.");
		}
	}

	/**
	 * Starts timing a screen; the duration is taken when the matching deactivate arrives.
	 */
	public void addScreenViewActionActivate(final WSFormInfo formInfo) {
		try {
			addScreenViewActionActivateInternal(formInfo);
		} catch (Exception e) {
			LOG.error(e.getLocalizedMessage(), e);
			sendFixopia(e, "Chyba při vkládání využití screen view.");
		}
	}

	private void addScreenViewActionActivateInternal(final WSFormInfo formInfo) {
		// First activation wins: while another screen is active the call is ignored and that
		// screen's start time is kept.
		if (currentActiveScreen == null) {
			currentActiveScreen = new ActiveScreen(formInfo);
		}
	}

	public void addScreenViewActionDeactivate(final WSFormInfo formInfo) {
		try {
			addScreenViewActionDeactivateInternal(formInfo);
		} catch (Exception e) {
			LOG.error(e.getLocalizedMessage(), e);
			sendFixopia(e, "Chyba při vkládání využití screen view.");
		}
	}

	/**
	 * Closes the active screen only when the form code matches. Example: A is active and B is
	 * deactivated, so nothing happens; A is then deactivated, so a ScreenView for A is stored with
	 * the previously closed screen as its previous form, A becomes previous, and the slot is
	 * emptied. A null code on the active form throws and is caught by the wrapper.
	 */
	private synchronized void addScreenViewActionDeactivateInternal(final WSFormInfo formInfo) {
		if (currentActiveScreen != null && currentActiveScreen.getFormInfo() != null
				&& formInfo != null && currentActiveScreen.getFormInfo().getCode().equals(formInfo.getCode())) {
			events.screenViews.add(currentActiveScreen.createScreenView(previousActiveScreen));
			previousActiveScreen = currentActiveScreen.getFormInfo();
			currentActiveScreen = null;
		}
	}

	/**
	 * Custom action menu entries are counted as ordinary MENU events.
	 */
	public void addCustomActionMenuUsage(WSFormInfo formInfo) {
		this.addMenuUsage(formInfo);
	}

	private synchronized void addMenuUsageInternal(final WSFormInfo formInfo) {
		// Dropped when sending is disabled or no form info is given.
		if (send && formInfo != null) {
			events.menuActions.add(new MenuUsage(formInfo));
		}
	}

	/**
	 * Přidá k tlačítku listener, který zaznamená použití jeho akce.
	 *
	 * @param button tlačítko, na které přidat logging
	 */
	public void addLoggingActionToButton(final AbstractButton button) {
		// The listener is added beside the button's own listeners and records one usage per action
		// event.
		button.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				addActionUsage(button);
			}
		});
	}

	/**
	 * Uses the button's Action as the source of the action code; a button without an Action is
	 * only logged by addActionUsageInternal.
	 */
	private void addActionUsage(final AbstractButton button) {
		if (button != null) {
			addActionUsage(button, button.getAction());
		} else {
			LOG.warn("AbstractButton nesmí být null.");
		}
	}

	/**
	 * The form is found from the component's Swing ancestors and falls back to the active window's
	 * form in getComponentForm.
	 */
	public void addActionUsage(final JComponent component, final Action action) {
		try {
			addActionUsageInternal(getComponentForm(component), UiUsageCollector.EventType.ACTION, action);
		} catch (Exception e) {
			LOG.error(e.getLocalizedMessage(), e);
			sendFixopia(e, "Chyba při vkládání využití akce.");
		}
	}

	public void addActionUsage(final WSFormPane formPane, final Action action) {
		try {
			addActionUsageInternal(formPane, UiUsageCollector.EventType.ACTION, action);
		} catch (Exception e) {
			LOG.error(e.getLocalizedMessage(), e);
			sendFixopia(e, "Chyba při vkládání využití akce.");
		}
	}

	public void addActionUsage(final JComponent component) {
		try {
			// The component name serves as the action code; a null component gives the fixed code
			// componentAction.
			addActionUsageInternal(getComponentForm(component), UiUsageCollector.EventType.ACTION, component == null ? "componentAction" : component.getName());
		} catch (Exception e) {
			LOG.error(e.getLocalizedMessage(), e);
			sendFixopia(e, "Chyba při vkládání využití akce.");
		}
	}

	/**
	 * These event methods have no try/catch, so failures reach the caller, and unlike menu and
	 * property recording they do not check send.
	 */
	public void addActionCompanyEntered(final WSFormPane formPane) {
		addActionUsageInternal(formPane, UiUsageCollector.EventType.COMPANY_ENTERED);
	}

	/**
	 * A null pane gives an event with no form id, form code or parent form.
	 */
	public void addActionCompanyExited() {
		addActionUsageInternal(null, UiUsageCollector.EventType.COMPANY_EXITED);
	}

	public void addActionLogin(final WSFormPane formPane) {
		addActionUsageInternal(formPane, UiUsageCollector.EventType.LOGIN);
	}

	/**
	 * comboBox must not be null; its name becomes the action code.
	 */
	public void addActionQuickFilter(WSComboBox comboBox) {
		addActionUsageInternal(getComponentForm(comboBox), UiUsageCollector.EventType.QUICK_FILTER, comboBox.getName());
	}

	private void addActionUsageInternal(WSFormPane formPane, UiUsageCollector.EventType eventType, Action action) {
		// A missing action is only logged as a warning and no event is recorded.
		if (action == null) {
			LOG.warn("Tlačítko na " + (formPane != null ? formPane.getTitle() : "UnknowForm") + " nemá akci.");
			return;
		}

		// The action code comes from ACTION_COMMAND_KEY; a non-String value there throws
		// ClassCastException, which the public wrappers catch.
		String actionCode = (String) action.getValue(Action.ACTION_COMMAND_KEY);
		addActionUsageInternal(formPane, eventType, actionCode);
	}

	private void addActionUsageInternal(WSFormPane formPane, UiUsageCollector.EventType eventType) {
		// The cast picks the String overload; a bare null would match both the Action and the
		// String overloads.
		addActionUsageInternal(formPane, eventType, (String)null);
	}

	private synchronized void addActionUsageInternal(WSFormPane formPane, UiUsageCollector.EventType eventType, String actionCode) {
		LOG.trace("addActionUsageInternal(formPane, {}, {})", eventType, actionCode);

		// ParentFormInfo resolves the form and its owner now, at recording time, not when the
		// events are sent.
		events.actions.add(new ActionUsage(
				new ParentFormInfo(formPane),
					actionCode,
					eventType
			));
	}

	public void addPropertyChange(WSValComponentAPI valComp) {
		try {
			addPropertyChangeInternal(valComp);
		} catch (Exception e) {
			LOG.error(e.getLocalizedMessage(), e);
			sendFixopia(e, "Chyba při vkládání změny na formuláři.");
		}
	}

	/**
	 * The value component's body component locates the form. A component outside any form is
	 * ignored. A form with no session from formOpened throws, and the wrapper logs and reports it.
	 * Names are appended in order and duplicates are kept, so editing one field twice gives two
	 * entries.
	 */
	private synchronized void addPropertyChangeInternal(WSValComponentAPI valComp) {
		if (!send) {
			return;
		}

		WSFormPane formPane = this.getComponentForm(valComp.getCompSupport().getBodyComponent());
		if (formPane != null) {
			FormChanges changes = propertyChangesNotCommited.get(formPane.hashCode());

			if (changes == null) {
				throw new RuntimeException("Pro formulář " + formPane.getTitle() + " neexistuje editační session.");
			}

			changes.addChange(valComp.getPropertyName());
		}
	}

	public void formOpened(WSFormPane formPane, boolean newVo) {
		try {
			formOpenedInternal(formPane, newVo);
		} catch (Exception e) {
			LOG.error(e.getLocalizedMessage(), e);
			sendFixopia(e, "Chyba při zakládání editační beany.");
		}
	}

	/**
	 * formPane must not be null because its hashCode is taken; the wrapper catches the failure.
	 */
	private synchronized void formOpenedInternal(WSFormPane formPane, boolean newVo) {
		if (!send) {
			return;
		}

		// Reopening a pane that still has a session closes that session first, committing it if it
		// was saved and discarding it otherwise, then starts a fresh one.
		FormChanges changes = propertyChangesNotCommited.get(formPane.hashCode());
		if (changes != null) {
			formClosed(formPane);
		}

		// newVo true marks the session as INSERT, otherwise as UPDATE.
		propertyChangesNotCommited.put(formPane.hashCode(), new FormChanges(newVo ? FormAction.INSERT : FormAction.UPDATE));
	}

	private synchronized void commitChanges(WSFormPane formPane, FormChanges changes) {
        // A saved session with no changed properties adds no event but is still removed below.
        if (!changes.getChanges().isEmpty()) {
        	this.events.formChanges.add(this.getCommitedFormChanges(formPane, changes));
        }

		propertyChangesNotCommited.remove(formPane.hashCode());
	}

	public void formClosed(WSFormPane formPane) {
		try {
			formClosedInternal(formPane);
		} catch (Exception e) {
			LOG.error(e.getLocalizedMessage(), e);
			sendFixopia(e, "Chyba při commitu/rollbacku změn na formuláři.");
		}
	}

	/**
	 * Only sessions marked saved reach the event buffer; unsaved ones are dropped, and closing a
	 * pane with no session is just logged.
	 */
	private synchronized void formClosedInternal(WSFormPane formPane) {
		if (formPane == null || !send) {
			return;
		}

		FormChanges changes = propertyChangesNotCommited.get(formPane.hashCode());

		if (changes != null) {
			if (changes.isSaved()) {
				commitChanges(formPane, changes);
			} else {
				discardChanges(formPane);
			}
		} else {
			LOG.error("Editační session pro '" + formPane.getTitle() + "' nebyla zahájena.");
		}
	}

	public void formSaved(WSFormPane formPane) {
		try {
			formSavedInternal(formPane);
		} catch (Exception e) {
			LOG.error(e.getLocalizedMessage(), e);
			sendFixopia(e, "Chyba při ukládání změn na formuláři.");
		}
	}

	/**
	 * Only sets the flag that formClosed reads; not synchronized.
	 */
	private void formSavedInternal(WSFormPane formPane) {
		if (formPane == null || !send) {
			return;
		}

		FormChanges changes = propertyChangesNotCommited.get(formPane.hashCode());
		if (changes != null) {
			changes.setSaved(true);
		}
	}

	public void formDeleted(WSFormPane formPane) {
		try {
			formDeletedInternal(formPane);
		} catch (Exception e) {
			LOG.error(e.getLocalizedMessage(), e);
			sendFixopia(e, "Chyba při mazání změn na formuláři.");
		}
	}

	/**
	 * Clears the saved flag, so a form deleted after saving is discarded when it closes.
	 */
	private void formDeletedInternal(WSFormPane formPane) {
		if (formPane == null || !send) {
			return;
		}

		FormChanges changes = propertyChangesNotCommited.get(formPane.hashCode());
		if (changes != null) {
			changes.setSaved(false);
		}
	}

	private synchronized void discardChanges(WSFormPane formPane) {
		propertyChangesNotCommited.remove(formPane.hashCode());
	}

	/**
	 * Each call creates a new Timer with its own non-daemon thread, so callers cancel the old one
	 * first.
	 */
	private void scheduleTimer() {
		sendTimer = new Timer("UsageCollectorSendTimer");
		sendTimer.schedule(
			new TimerTask() {

				@Override
				public void run() {
					// Runs on the timer thread, not the Swing event thread.
					sendStatsToAnalytics();
				}

			},
			PERIOD,
			PERIOD);
	}

	/**
	 * Order matters: the old timer is cancelled, open sessions are cleared, and the buffer is
	 * reset while keeping LOGIN actions, so a login recorded before initialize is still sent.
	 * customerNo must be set before the hashed ids because it is their prefix. Any exception,
	 * including a null license, project or settings value, disables sending for good, and the
	 * timer is not scheduled.
	 */
	public synchronized void initialize(WSProject wsProject, License license, String appVersion, boolean isDeveloperLicense) {
		try {
			if (sendTimer != null) {
				sendTimer.cancel();
			}

			this.isDeveloperLicense = isDeveloperLicense;

			this.propertyChangesNotCommited.clear();
			initEvents(true);

			this.appVersion = appVersion;

			this.project = wsProject;
			licenseId = license.getId();
			licenseVariant = license.getVariant();
			customerNo = license.getCustomerNo();
			roleName = wsProject.getUzivRoleKod();
			roleBaseName = wsProject.getUzivRoleStandardKod();
			String userName = wsProject.getUzivJmeno();

			// Example: customerNo 123 and user name user1 give the MD5 of "123/user1" as 32
			// lowercase hex characters.
			userId = generateHashedId(userName);
			// The company id is hashed the same way from the current company's database name.
			companyId = generateHashedId(wsProject.getAktualniFirma().getDbNazev());

			WSNastaveni nastaveni = wsProject.getNastaveniAPI();
			ic = nastaveni.getIc();
			dic = nastaveni.getDic();
			nace = nastaveni.getNace();
			String statLegislativyCode = nastaveni.getStatLegislativyCode();
			typUcOrg = TypOrgInfo.getStatOrgPodvoj(statLegislativyCode, nastaveni.getTypOrganizaceCode(), nastaveni.isPodvojUcto());
			// A null legislation code throws here and disables sending through the catch below.
			legislation = statLegislativyCode.toLowerCase();

			language = wsProject.getBundle().getLocaleCode();

			osFamily = WSOSUtil.getOSName();
			// Example layout: the OS family, one space, then the value from getOsVersion.
			osVersion = osFamily + ' ' + getOsVersion();

			// Read or created once per initialize; it stays unknown only if the id file cannot be
			// read or written.
			clientId = this.getClientId();

			scheduleTimer();
		} catch (Exception e) {
			send = false;
			LOG.error(e.getMessage(), e);
			sendFixopia(e, "Chyba při inicializaci.");
		}
	}

	private synchronized void initEvents(boolean keepLoginAction) {
		// With keepLoginAction false the filter rejects everything; with true it keeps only the
		// LOGIN actions of the old buffer.
		List<ActionUsage> loginActions = events != null ?
				events.actions.stream()
					.filter(a -> keepLoginAction && EventType.LOGIN.equals(a.getEventType()))
					.collect(Collectors.toList())
				: Collections.emptyList();
		// A new object rather than clear(), so the buffer returned by prepareEvents stays intact
		// for the sender.
		this.events = new UsageEvents();
		this.events.actions.addAll(loginActions);
	}

	private String generateHashedId(String suffix) throws NoSuchAlgorithmException {
		// A null customerNo is concatenated as the text null, so the hash is still computed.
		String notHashedUserId = customerNo + "/" + suffix;

		MessageDigest md = MessageDigest.getInstance(USER_ID_HASH_ALGORITHM);
		md.update(notHashedUserId.getBytes(StandardCharsets.UTF_8));
		return DatatypeConverter.printHexBinary(md.digest()).toLowerCase();
	}

	private String getClientId () {
		try {
			// A stored id is reused only if readClientId accepts it; otherwise a new random UUID
			// replaces the file contents.
			if (Files.exists(ID_FILE)) {
				String uuid = readClientId();
				if (uuid != null) {
					return uuid;
				}
			}

			String uuid = UUID.randomUUID().toString();
			Files.write(ID_FILE, uuid.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
			return uuid;
		} catch (IOException e) {
			LOG.error(e.getMessage(), e);
			// Nothing is written in this case, so the next initialize tries again.
			return "unknown";
		}
	}

	private String readClientId () throws IOException {
		// Only the first line is read; an empty file or a line that is not a UUID gives null, so a
		// new id is generated.
		try (BufferedReader br = Files.newBufferedReader(ID_FILE, StandardCharsets.UTF_8)) {
			String uuid = br.readLine();
			if (uuid == null) {
				return null;
			} else {
				try {
					UUID.fromString(uuid);
					return uuid;
				} catch (IllegalArgumentException e) {
					LOG.warn("Illegal client ID: {}", uuid);
					return null;
				}
			}
		}
	}

	/**
	 * On Linux, uses the first line of lsb_release -sd with double quotes removed; a blank line or
	 * an IOException, for example when the command cannot be started, falls back to the os.version
	 * system property.
	 */
	private static String getOsVersion() {
		String osVersion = SystemUtils.OS_VERSION;
		if (WSOSUtil.isLinux()) {
			try {
				try (java.io.BufferedReader out = new java.io.BufferedReader(new java.io.InputStreamReader(Runtime.getRuntime().exec("lsb_release -sd").getInputStream(), Charset.defaultCharset()))) {
					String version = out.readLine();
					return WSStringUtils.isNotBlank(version) ? version.replace("\"", "") : osVersion;
				}
			} catch (IOException e) {
				return osVersion;
			}
		} else {
			return osVersion;
		}
	}

	private CommitedFormChanges getCommitedFormChanges (WSFormPane formPane, FormChanges changes) {
		// The property list of the session is passed as is; the session is removed right after, so
		// it receives no more changes.
		return new CommitedFormChanges(new ParentFormInfo(formPane), changes.getChanges(), changes.getAction());
	}

	public void logout() {
		// The timer is cancelled even when sending is disabled, so no periodic send runs after
		// logout.
		if (sendTimer != null) {
			sendTimer.cancel();
		}

		if (!send) {
			return;
		}

        try {
            // Events are taken out of the buffer on the caller's thread, and only the HTTP posting
            // runs on the separate thread so logout does not wait for the network.
            final List<Event> messages = this.prepareMessages();

			if (messages != null && !messages.isEmpty()) {
				final Thread sendingThread = new Thread("UIUsageCollectorLogoutSender"){

					@Override
					public void run() {
						try {
							sendMessages(messages);
						} catch (Exception e) {
							LOG.error(e.getLocalizedMessage(), e);
						}
					}

				};

				sendingThread.start();
			}
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
            send = false;
        }
	}

	/**
	 * Called by the timer. Any failure, including a response status of 400 or more from sendData,
	 * disables all later sending.
	 */
	void sendStatsToAnalytics() {
		if (!send) {
			return;
		}

        try {
			List<Event> messages = this.prepareMessages();

			if (messages != null && !messages.isEmpty()) {
            	this.sendMessages(messages);
			}
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
            send = false;
        }
	}

	/**
	 * Flattens the buffer in a fixed order: form changes, menu usages, actions, then screen views.
	 * A committed form change yields one event per changed property, so three properties give
	 * three events with propertyIndex 1, 2 and 3. Each event also gets the shared fields from
	 * getCommonInfo.
	 */
	private List<Event> prepareMessages() {
		UsageEvents extEvts = this.prepareEvents();

		if (extEvts == null) {
    		// Null here means nothing was recorded, and both callers then skip sending.
    		return null;
    	}

		List<Event> gaEvents = new ArrayList<>();
        for (CommitedFormChanges fc: extEvts.formChanges) {
        	int propertyIndex = 1;
            for (String property : fc.properties) {
            	Event ev = new Event(fc.getEventType().label, new ParamsMap());
            	Integer formId = fc.formId;
            	ev.getParams().put(FORM_ACTION, fc.action);
                ev.getParams().put(PROPERTY_NAME, property);	
                ev.getParams().put(PROPERTY_INDEX, propertyIndex++);
                ev.getParams().put(FORM_ID, formId);
            	ev.getParams().put(FORM_CODE, fc.formCode);
            	ev.getParams().put(PARENT_FORM_ID, fc.parentFormId);
            	ev.getParams().put(PARENT_FORM_CODE, fc.parentFormCode);
            	
            	ev.getParams().putAll(getCommonInfo(formId));
                
            	gaEvents.add(ev);
            }
    	}

        for (MenuUsage menu: extEvts.menuActions) {
        	Event ev = new Event(menu.getEventType().label, new ParamsMap());
        	Integer formId = menu.getFormId();
        	ev.getParams().put(FORM_CODE, menu.getFormCode());
        	ev.getParams().put(FORM_ID, formId);

        	ev.getParams().putAll(getCommonInfo(formId));
        	gaEvents.add(ev);
    	}

        for (ActionUsage action: extEvts.actions) {
        	Event ev = new Event(action.getEventType().label, new ParamsMap());
        	Integer formId = action.getFormId();
        	ev.getParams().put(ACTION_CODE, action.getActionCode());
        	ev.getParams().put(FORM_CODE, action.getFormCode());
        	ev.getParams().put(FORM_ID, formId);
        	ev.getParams().put(PARENT_FORM_ID, action.parentFormId);
        	ev.getParams().put(PARENT_FORM_CODE, action.parentFormCode);

        	ev.getParams().putAll(getCommonInfo(formId));
        	gaEvents.add(ev);
        }

        for (ScreenView screenView: extEvts.screenViews) {
        	Event ev = new Event(screenView.getEventType().label, new ParamsMap());
        	Integer formId = screenView.getFormId();
        	ev.getParams().put(FORM_CODE, screenView.getFormCode());
        	ev.getParams().put(FORM_ID, formId);
        	ev.getParams().put(PREVIOUS_FORM_CODE, screenView.getPreviousFormCode());
        	ev.getParams().put(PREVIOUS_FORM_ID, screenView.getPreviousFormId());
        	ev.getParams().put(ENGAGEMENT_TIME, screenView.getEngagementTime());
            
        	ev.getParams().putAll(getCommonInfo(formId));
        	gaEvents.add(ev);
        }      

        return gaEvents;
	}

	/**
	 * Synchronized with the add methods, so each event ends up either in the returned buffer or in
	 * the fresh one installed by initEvents, never in both. LOGIN actions are not carried over
	 * here.
	 */
	private synchronized UsageEvents prepareEvents() {
		UsageEvents result = events;

		if (result.isEmpty()) {
			return null;
		}

		this.initEvents(false);
		return result;
	}

	/**
	 * Sends in batches through one HTTP client that is closed at the end. Example: 60 messages
	 * give posts of 25, 25 and 10. The Measurement is reused and cleared after each post, and an
	 * empty list sends nothing.
	 */
	void sendMessages(List<Event> messages) throws UnsupportedEncodingException, IOException {
		try (CloseableHttpClient client = this.setupHttpClient()) {
			Measurement msmt = new Measurement(this.clientId, this.userId, new ArrayList<>());

			ObjectMapper mapper = new ObjectMapper();
			mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);

			for (int i = 0; i < messages.size(); i++) {
				msmt.getEvents().add(messages.get(i));

				// The last message flushes a partial batch; without this check a tail smaller than
				// 25 would never be posted.
				boolean lastMessage = (i == messages.size() - 1);
				if ((msmt.getEvents().size() == MAX_EVENTS_PER_REQUEST) || lastMessage) {
					sendData(mapper.writeValueAsString(msmt), client);
					msmt.getEvents().clear();
				}
			}
		}
	}

	/**
	 * The whole body is compressed into memory so the request carries a byte array of known length
	 * instead of streaming the gzip entity. The 1.1 factor only sets the starting buffer capacity,
	 * and the stream grows as needed. The gzip wrapper's encoding and content type are copied onto
	 * the byte entity.
	 */
	private void sendData(String data, CloseableHttpClient client) throws UnsupportedEncodingException, IOException {

		// A blank payload is skipped without a request.
		if (WSValidationUtil.isBlank(data)) {
			return;
		}

		HttpPost req = new HttpPost(ANALYTICS_URL);

		// komprimovaná data se posílají celá najednou (bez chunked přenosu)
		GzipCompressingEntity gzip = new GzipCompressingEntity(new StringEntity(data, GA_MESSAGE_CHARSET));
		ByteArrayOutputStream os = new ByteArrayOutputStream((int) (1.1*data.length()));
		gzip.writeTo(os);
		HttpEntity entity = new ByteArrayEntity(os.toByteArray());
		((AbstractHttpEntity) entity).setContentEncoding(gzip.getContentEncoding());
		((AbstractHttpEntity) entity).setContentType(gzip.getContentType());
		req.setEntity(entity);

		if (LOG.isDebugEnabled()) {
			LOG.debug("Usage statistics to send to {}{}:\n{}", req, (WSUIUtil.TEST ? " (no real send in TEST mode)" : ""), data);
		}

		// The check comes after building and debug logging, so payloads can be inspected in test
		// mode or with sending switched off.
		if (isUsageInfoDisabled()) {
			return;
		}

		// A status of 400 or more throws; the finally block still consumes the body and closes the
		// response so the connection is released.
		CloseableHttpResponse response = client.execute(req);
        try {
            if (response.getStatusLine().getStatusCode() >= 400) {
            	throw new RuntimeException("Návratová hodnota ze supportu je " + response.getStatusLine().getStatusCode());
            }
        } finally {
            EntityUtils.consumeQuietly(response.getEntity());
            response.close();
        }
	}

	/**
	 * Zda je odesílání statistik vypnuto (TEST, snapshot verze, vývojářská licence nebo nastavení projektu).
	 */
	private boolean isUsageInfoDisabled() {
		// Needs project from initialize; any one condition is enough to suppress the request.
		return WSUIUtil.TEST
				|| WSUtils.isSnapshotVersion(this.appVersion)
				|| this.isDeveloperLicense
				|| project.isUsageInfoDisabled();
	}

	/**
	 * Builds a fresh map for each event from the fields set in initialize; the evidence path is
	 * looked up by form id and is null when there is no mapping.
	 */
	private Map<String, Serializable> getCommonInfo (Integer formId) {
		Map<String, Serializable> params = new ParamsMap();
		EvidenceType evidenceType = EvidenceTypeMapping.getEvidenceTypeForFormId(formId, this.project);

		params.put(APP_VERSION, this.appVersion);
		params.put(LICENSE_VARIANT, this.licenseVariant);
		params.put(LICENSE_ID, this.licenseId);
		params.put(ROLE_NAME, this.roleName);
		params.put(ROLE_BASE_NAME, this.roleBaseName);
		params.put(IC, this.ic);
		params.put(DIC, this.dic);
		params.put(NACE, this.nace);
		params.put(COMPANY_TYPE, this.typUcOrg);
		params.put(LEGISLATION, this.legislation);
		params.put(LANGUAGE, this.language);
		params.put(COMPANY_ID, this.companyId);
		params.put(EVIDENCE, evidenceType != null ? evidenceType.getPath() : null);
		params.put(OS_FAMILY, this.osFamily);
		params.put(OS_VERSION, this.osVersion);

		return params;
	}

	/**
	 * Walks up the owner chain for at most 10 steps. Owners without form info are skipped, and an
	 * owner with the same form id as the pane is passed over. Example: pane form 5, owner form 5,
	 * its owner form 7 gives 7. If the chain ends while the walk is still on same-id owners, the
	 * last such owner's info is returned. If the pane has no form info, the first owner with form
	 * info wins.
	 */
	private WSFormInfo getFormOwnerInfo(WSFormPane formPane) {
		if (formPane == null) {
			return null;
		}

		WSFormPane parent = formPane.getOwnerForm();
		WSFormInfo formPaneFormInfo = formPane.getFormInfo();
		WSFormInfo parentFormInfo = null;
		int recursionLevel = 0;
		while (parent != null && recursionLevel++ < 10) {
			if (parent.getFormInfo() == null) {
				parent = parent.getOwnerForm();
				continue;
			}

			parentFormInfo = parent.getFormInfo();
			// vlastník se stejným formulářem se přeskakuje
			if (formPaneFormInfo == null || formPaneFormInfo.getId() != parentFormInfo.getId()) {
				break;
			}
			parent = parent.getOwnerForm();
		}

		// This case arises when the step limit is reached and none of the visited owners had form
		// info; the error is reported once and no parent is returned.
		if (parent != null && parentFormInfo == null) {
			sendFixopia(new IllegalStateException("K formuláři nelze dohledat ownerForm s WSFormInfo."), parent.getTitle() + parent.getClass().getName());
			return null;
		}

		return parentFormInfo;
	}

	/**
	 * Lookup order: nearest WSFormPane ancestor, then the pane of an enclosing WSFormDialog, then
	 * the form of the active window. The last fallback can name a form that does not contain the
	 * component.
	 */
	private WSFormPane getComponentForm(Component comp) {
		WSFormPane parent = (WSFormPane) SwingUtilities.getAncestorOfClass(WSFormPane.class, comp);

		if (parent == null) {
			WSFormDialog formDialog = (WSFormDialog) SwingUtilities.getAncestorOfClass(WSFormDialog.class, comp);
			if (formDialog != null) {
				parent = formDialog.getFormPane();
			} else {
				parent = this.getActiveFormBPane();
			}
		}

		return parent;
	}

	/**
	 * Only two window kinds yield a form: a WSGUIFrame whose content is a WSGUIPanel with a
	 * WSFormTab selected, or an active WSFormDialog; anything else gives null.
	 */
	private WSFormPane getActiveFormBPane() {
		Component windowAncestor = FocusManager.getCurrentManager().getActiveWindow();

		if (windowAncestor instanceof WSGUIFrame) {
			WSGUIFrame guiframe = (WSGUIFrame) windowAncestor;
			Container contentPane = guiframe.getContentPane();

			if (contentPane instanceof WSGUIPanel) {
				WSGUIPanel guipanel = (WSGUIPanel) contentPane;
				WSClosableTab tab = guipanel.getTabbedPane().getSelectedTab();
				if (tab instanceof WSFormTab) {
					return ((WSFormTab) tab).getFormPane();
				}
			}
		}

		if (windowAncestor instanceof WSFormDialog) {
			return ((WSFormDialog) windowAncestor).getFormPane();
		}

		return null;
	}

    /**
     * Sends at most one error report per collector instance, then only logs.
     */
    private void sendFixopia(Exception e, String msg) {
        if (sendFixopia) {
            Fixopia.sendErrorMail(e, msg);
            sendFixopia = false;
        }
    }

	/**
	 * A new client is built for each sendMessages call and closed there.
	 */
	private CloseableHttpClient setupHttpClient () {
		RequestConfig.Builder config = RequestConfig.custom()
				.setConnectTimeout(CONN_TIMEOUT)
				.setSocketTimeout(SO_TIMEOUT)
				.setRedirectsEnabled(true)
				.setMaxRedirects(MAX_REDIRECTS);

		return HttpClients
				.custom()
				.setDefaultRequestConfig(config.build())
				.setUserAgent(AppConstants.getApplicationTitle())
				.setRedirectStrategy(new LaxRedirectStrategy())
				.build();
	}

	/**
	 * One collection period of events; isEmpty is true only when all four lists are empty.
	 */
	private class UsageEvents {

		List<CommitedFormChanges> formChanges;
		List<MenuUsage> menuActions;
		List<ActionUsage> actions;
		List<ScreenView> screenViews;

		public UsageEvents() {
			formChanges = new ArrayList<>();
			menuActions = new ArrayList<>();
			actions = new ArrayList<>();
			screenViews = new ArrayList<>();
		}

		public boolean isEmpty() {
			return formChanges.isEmpty() && menuActions.isEmpty() && actions.isEmpty() && screenViews.isEmpty();
		}
	}

	/**
	 * Common fields, filled directly by each subclass constructor.
	 */
	private abstract class AbstractEvent {
		Integer formId;
		String formCode;
		EventType eventType;

		public Integer getFormId() {
			return formId;
		}

		public String getFormCode() {
			return formCode;
		}

		public EventType getEventType() {
			return eventType;
		}
	}

	private class MenuUsage extends AbstractEvent {

		/**
		 * formInfo must not be null; addMenuUsageInternal checks this before constructing.
		 */
		public MenuUsage(final WSFormInfo formInfo) {
			super();
			this.formId = formInfo.getId();
			this.formCode = formInfo.getCode();

			this.eventType = EventType.MENU;
		}
	}

	/**
	 * Sent as the formAction parameter of each property event.
	 */
	enum FormAction {
		INSERT, UPDATE
	}

	private class CommitedFormChanges extends AbstractEvent {
		String parentFormCode;
		Integer parentFormId;
		/**
		 * One entry per change in edit order, duplicates included.
		 */
		ArrayList<String> properties;
		FormAction action;

		public CommitedFormChanges(ParentFormInfo pfi, ArrayList<String> properties, FormAction action) {
			super();
			this.formCode = pfi.formCode;
			this.formId = pfi.formId;
			this.parentFormCode = pfi.parentFormCode;
			this.parentFormId = pfi.parentFormId;
			this.properties = properties;
			this.action = action;

			this.eventType = EventType.PROPERTY;
		}
	}

	private class ScreenView extends AbstractEvent {
		/**
		 * Milliseconds between activation and deactivation.
		 */
		long engagementTime;
		String previousFormCode;
		Integer previousFormId;

		public ScreenView(final WSFormInfo formInfo, final WSFormInfo previousFormInfo, long engagementTime) {
			super();
			this.formId = formInfo.getId();
			this.formCode = formInfo.getCode();
			this.previousFormId = previousFormInfo != null ? previousFormInfo.getId() : null;
			this.previousFormCode = previousFormInfo != null ? previousFormInfo.getCode() : null;
			this.engagementTime = engagementTime;

			this.eventType = EventType.SCREEN_VIEW;
		}

		public long getEngagementTime() {
			return engagementTime;
		}

		public void setEngagementTime(long engagementTime) {
			this.engagementTime = engagementTime;
		}

		public String getPreviousFormCode() {
			return previousFormCode;
		}

		public void setPreviousFormCode(String previousFormCode) {
			this.previousFormCode = previousFormCode;
		}

		public Integer getPreviousFormId() {
			return previousFormId;
		}

		public void setPreviousFormId(Integer previousFormId) {
			this.previousFormId = previousFormId;
		}
	}

	/**
	 * The event type comes from the caller, so this one class carries ACTION, LOGIN,
	 * COMPANY_ENTERED, COMPANY_EXITED and QUICK_FILTER events.
	 */
	private class ActionUsage extends AbstractEvent {

		private final String parentFormCode;
		private final Integer parentFormId;
		private final String actionCode;

		public ActionUsage(ParentFormInfo pfi, String actionCode, EventType eventType) {
			super();
			this.formId = pfi.formId;
			this.formCode = pfi.formCode;
			this.parentFormCode = pfi.parentFormCode;
			this.parentFormId = pfi.parentFormId;
			this.actionCode = actionCode;

			this.eventType = eventType;
		}

		public String getActionCode() {
			return actionCode;
		}

		public String getParentFormCode() {
			return parentFormCode;
		}

		public Integer getParentFormId() {
			return parentFormId;
		}
	}

	private class ParentFormInfo {

		String formCode;
		String parentFormCode;
		Integer formId;
		Integer parentFormId;

		/**
		 * A null pane leaves all four fields null, because getFormOwnerInfo also returns null for
		 * it.
		 */
		public ParentFormInfo(WSFormPane formPane) {
			WSFormInfo formInfo = formPane != null ? formPane.getFormInfo() : null;
			this.formId = formInfo != null ? formInfo.getId() : null;
			this.formCode = formInfo != null ? formInfo.getCode() : null;
			WSFormInfo formParentInfo = UiUsageCollector.this.getFormOwnerInfo(formPane);
			this.parentFormId = formParentInfo != null ? formParentInfo.getId() : null;
			this.parentFormCode = formParentInfo != null ? formParentInfo.getCode() : null;
		}
	}

	/**
	 * One edit session for a form: the changed property names, the INSERT or UPDATE action, and
	 * the saved flag that formClosed uses to choose between commit and discard.
	 */
	private class FormChanges {

		private final ArrayList<String> changes;
		/**
		 * Set by formSaved and cleared by formDeleted; the last call before close decides.
		 */
		private boolean saved = false;
		private final FormAction action;

		public FormChanges(FormAction action) {
			this.action = action;
			this.changes = new ArrayList<>();
		}

		public void addChange(String propertyName) {
			changes.add(propertyName);
		}

		public ArrayList<String> getChanges() {
			return changes;
		}

		public boolean isSaved() {
			return saved;
		}

		public void setSaved(boolean save) {
			saved = save;
		}

		public FormAction getAction() {
			return action;
		}

	}

	private class ActiveScreen {
		private WSFormInfo formInfo;
		private LocalDateTime activatedTime;

		public ActiveScreen(WSFormInfo formInfo) {
			this.formInfo = formInfo;
			this.activatedTime = LocalDateTime.now();
		}

		public WSFormInfo getFormInfo() {
			return this.formInfo;
		}

		/**
		 * Example: activated at 10:00:00.000 and deactivated at 10:00:02.500 gives an engagement
		 * time of 2500 ms.
		 */
		public ScreenView createScreenView(WSFormInfo previousFormInfo) {
			LocalDateTime deactivationTime = LocalDateTime.now();
			long elapsedTime = ChronoUnit.MILLIS.between(activatedTime, deactivationTime);

			return new ScreenView(formInfo, previousFormInfo, elapsedTime);
		}
	}
}
