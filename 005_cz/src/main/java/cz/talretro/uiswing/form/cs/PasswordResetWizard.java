/*
 * Runs a three-step, forward-only password reset dialog: the user enters an e-mail, then the token
 * sent to it, then a new password twice. The three panels are built as tabs of a tabbed pane, and
 * showForm hands them to a fresh inner wizard form, whose next and accept steps call sendEmail,
 * isTokenValid and changePassword. Each step sends a JSON PUT to the server's password-reset
 * endpoints over HTTPS, and a failed step shows a message and leaves the wizard on the same panel.
 * The token typed in step two is kept in a field and reused when the password is set in step
 * three. The text listeners read the wizard field, so they rely on showForm having assigned it
 * before the user types.
 */
package cz.talretro.uiswing.form.cs;

import cz.talretro.client.ConnectorImpl;
import cz.talretro.client.TalreTroClient;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSPasswordField;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSTextPane;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.text.WSTextDocument;
import cz.talretro.util.WSValidationUtil;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.methods.PutMethod;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.entity.ContentType;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PasswordResetWizard extends WSFormPane {

	private static final Logger LOG = LoggerFactory.getLogger(PasswordResetWizard.class);

	/**
	 * Panel indices follow the order in which initComponents adds the tabs: email is tab 0 and
	 * token is tab 1. The password tab (index 2) is finished through accept, not next.
	 */
	private static final int SEND_EMAIL_PANEL_INDEX = 0;

	private static final int SEND_TOKEN_PANEL_INDEX = 1;

	/**
	 * Filled by isTokenValid from the token field and sent again by changePassword, so the
	 * password is set with exactly the token string that was last checked.
	 */
	private String token;

	/**
	 * Created anew on each showForm call; the Next-button listeners installed in
	 * postInitComponents act on whichever wizard is stored here.
	 */
	private PasswordResetWizardForm wizard;

	private WSTextPane emailInfoTP;

	private WSLabel emailLB;

	private JPanel emailPN;

	private WSTextField emailTF;

	private JPanel jPanel1;

	private WSLabel password1LB;

	private WSPasswordField password1PF;

	private WSLabel password2LB;

	private WSPasswordField password2PF;

	private WSTextPane passwordInfoTP;

	private JPanel passwordPN;

	private WSTabbedPane pruvodceTP;

	private WSTextPane tokenInfoTP;

	private WSLabel tokenLB;

	private JPanel tokenPN;

	private WSTextField tokenTF;

	private WSTextDocument wSTextDocument1;

	public PasswordResetWizard(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(gui, ownerForm, false, true);
		setFormInfo(formInfo);
		init();
	}

	/**
	 * initComponents must run before postInitComponents, because the latter sets localized texts
	 * and listeners on the components the former creates.
	 */
	private void init() {
		setWindowType(DIALOG_WINDOW);
		setModal(true);
		setResizable(false);
		setTitle(getDialogText("forgottenPasswordTitle"));
		initComponents();
		postInitComponents();
	}

	/**
	 * Starts the wizard with Next disabled; the e-mail listener enables it once the field holds
	 * non-blank text. The accepted state is copied from the wizard after its showForm returns.
	 */
	@Override
	public WSFormWindowAPI showForm() {
		wizard = new PasswordResetWizardForm(getFormInfo(), getGui(), getOwnerForm(), getTitle());
		wizard.putPanels(pruvodceTP.getComponents());
		wizard.showTopImage();
		wizard.getNextButton().setEnabled(false);
		WSFormWindowAPI formWindow = wizard.showForm();
		setAccepted(wizard.isAccepted());
		return formWindow;
	}

	/**
	 * Replaces the designer's fixed texts with localized messages and label texts, so the literals
	 * set in initComponents only show if these lookups are bypassed.
	 */
	private void postInitComponents() {
		// first panel
		emailInfoTP.setText(getMessage("emailPanelInfo", ""));
		emailLB.setText(getLabelText("emailLabel"));
		// Runs on every edit, so Next follows the field: whitespace-only input counts as blank and
		// keeps it disabled.
		addTextChangeListener(emailTF, () -> wizard.getNextButton().setEnabled(StringUtils.isNotBlank(emailTF.getText())));

		// second panel
		tokenInfoTP.setText(getMessage("tokenPanelInfo", ""));
		tokenLB.setText(getLabelText("tokenLabel"));
		// Same rule for the token field; this is what re-enables Next after the e-mail step
		// disables it.
		addTextChangeListener(tokenTF, () -> wizard.getNextButton().setEnabled(StringUtils.isNotBlank(tokenTF.getText())));

		// third panel
		passwordInfoTP.setText(getMessage("passwordPanelInfo", ""));
		// The password panel gets no listener; its fields are checked only when the wizard calls
		// accept.
		password1LB.setText(getLabelText("passwordLabel"));
		password2LB.setText(getLabelText("confirmPasswordLabel"));
	}

	/**
	 * All three DocumentListener callbacks run the same action, so the button state is recomputed
	 * after typing, deleting, pasting or attribute changes alike.
	 */
	private void addTextChangeListener(WSTextField textField, Runnable runnable) {
		textField.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				runnable.run();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				runnable.run();
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
				runnable.run();
			}
		});
	}

	/**
	 * Checks the e-mail format locally first, so an invalid address shows a warning and sends no
	 * request. A false result keeps the wizard on the e-mail panel.
	 */
	private boolean sendEmail() {
		String email = emailTF.getText();
		if (!WSValidationUtil.isValidEmail(email)) {
			WSHlaseni.showWarning(getMessage("incorrectEmailType", "Zadejte prosím e-mail ve formátu: email@domena.cz"));
			return false;
		}
		try {
			boolean success = sendEmailByAPI(email);
			if (success) {
				tokenInfoTP.setText(getMessage("tokenPanelInfo",
						"Zadejte token, které jsme Vám zaslali na e-mail %p.\n" +
						"Pokud jste e-mail nedostali, zkontrolujte prosím složku spam a ujistěte se, že jste zadali správnou adresu.",
						new Object[] { String.format(" (%s)", email.trim()) }));
			}
			return success;
		} catch (JSONException e) {
			WSHlaseni.showError(getMessage(
					"emailWithTokenFailed",
					"Zaslání e-mailu s tokenem pro reset hesla selhalo.\nUjistěte se prosím, že máte správně nastavený SMTP server v souboru flexibee-server.xml."), e);
			return false;
		}
	}

	/**
	 * Stores the raw field text, untrimmed, before the check, so the later password request uses
	 * the same string the server accepted.
	 */
	private boolean isTokenValid() throws JSONException {
		token = tokenTF.getText();
		return checkTokenByAPI(token);
	}

	/**
	 * Returns true only after the server accepts the new password and the success message has been
	 * shown; a blank field or a mismatch shows a warning and returns false without a request.
	 */
	private boolean changePassword() {
		String password1 = new String(password1PF.getPassword());
		String password2 = new String(password2PF.getPassword());
		if (StringUtils.isBlank(password1) || StringUtils.isBlank(password2)) {
			WSHlaseni.showWarning(getMessage("emptyPasswordField", "Heslo nesmí být prázdné a nesmí obsahovat mezery."));
		} else if (password1.equals(password2)) {
			try {
				// putRequest has already shown the server's error when this is false, so no
				// further message is needed here.
				if (!setPasswordByAPI(token, password1)) {
					return false;
				}
				WSHlaseni.showInfo(getMessage("passwordSuccesfullyChanged", "Heslo bylo úspěšně změněno."));
				return true;
			} catch (JSONException e) {
				WSHlaseni.showError(getMessage(
						"emailWithTokenFailed",
						"Zaslání e-mailu s tokenem pro reset hesla selhalo.\nUjistěte se prosím, že máte správně nastavený SMTP server v souboru flexibee-server.xml."), e);
				return false;
			}
		} else {
			WSHlaseni.showWarning(getMessage("passwordFieldsNotSameError", "Heslo a jeho potvrzení se neshodují, zadejte je, prosím, znovu."));
		}
		return false;
	}

	private boolean sendEmailByAPI(String email) throws JSONException {
		JSONObject jsonBody = new JSONObject().put("email", email);
		return putRequest("/password-reset/send-email", jsonBody.toString());
	}

	/**
	 * Uses the set-password endpoint with a body holding only resetToken, because
	 * getResetTokenJson leaves out the password key when the password is null.
	 */
	private boolean checkTokenByAPI(String token) throws JSONException {
		return setPasswordByAPI(token, null);
	}

	private boolean setPasswordByAPI(String token, String password) throws JSONException {
		String content = getResetTokenJson(token, password).toString();
		return putRequest("/password-reset/set-password", content);
	}

	private boolean putRequest(String path, String content) {
		StringBuilder conUrl = new StringBuilder();
		conUrl.append("https://");
		conUrl.append(TalreTroClient.getHostAndPort());
		conUrl.append(path);
		AtomicBoolean result = new AtomicBoolean(true);
		// Sends the JVM default locale language as a lang cookie, e.g. "lang=cs", so the server
		// can answer in the user's language.
		Header cookie = new Header("Cookie", "lang=" + Locale.getDefault().getLanguage());
		// Shows the message parsed from the failed response and marks the request as failed; the
		// consumer's return value is not used, hence null.
		ConnectorImpl.ErrorResponseConsumer<PutMethod> errorCallback = putMethod -> {
			WSHlaseni.showError(getWSApiErrorMessage(putMethod));
			result.set(false);
			return null;
		};
		try {
			ConnectorImpl.callPutStringMethod(conUrl.toString(), content, ContentType.APPLICATION_JSON, errorCallback, cookie);
		} catch (WSBusinessException e) {
			result.set(false);
			WSHlaseni.showError(e.getMessage());
		} catch (IOException e) {
			result.set(false);
			WSHlaseni.showError("Call to Flexibee server failed: " + e.getMessage());
		}
		return result.get();
	}

	/**
	 * With a password the body is {"resetToken":"abc","password":"x"}; with null it is just
	 * {"resetToken":"abc"}.
	 */
	private JSONObject getResetTokenJson(String token, String password) throws JSONException {
		JSONObject jsonBody = new JSONObject();
		jsonBody.put("resetToken", token);
		if (password != null) {
			jsonBody.put("password", password);
		}
		return jsonBody;
	}

	private String getWSApiErrorMessage(PutMethod putMethod) throws IOException {
		String response = null;
		JSONObject talretro;
		try {
			response = putMethod.getResponseBodyAsString();
			talretro = new JSONObject(response).getJSONObject("talretro").getJSONObject("@content");
		} catch (JSONException e) {
			LOG.error(response);
			LOG.error(e.getMessage(), e);
			return e.getMessage();
		}
		// A missing success flag counts as true, so an empty string is returned unless the server
		// explicitly reports failure.
		if (!talretro.optBoolean("success", true)) {
			String message = talretro.optString("message", "");
			// The message may itself be JSON, e.g. {"@content":"Token expired"}, which yields
			// "Token expired"; if it is not JSON, the parse error is ignored and the raw text is
			// kept.
			try {
				message = new JSONObject(message).optString("@content");
			} catch (JSONException ignore) {
			}
			return message;
		}
		return "";
	}

	/**
	 * Designer-style construction of the three panels and their GroupLayouts; the order of the
	 * addTab calls below fixes the panel indices the wizard switches on.
	 */
	private void initComponents() {
		wSTextDocument1 = new cz.talretro.uiswing.text.WSTextDocument();
		jPanel1 = new javax.swing.JPanel();
		pruvodceTP = new cz.talretro.uiswing.component.WSTabbedPane();
		emailPN = new javax.swing.JPanel();
		emailInfoTP = new cz.talretro.uiswing.component.WSTextPane();
		emailLB = new cz.talretro.uiswing.component.WSLabel();
		emailTF = new cz.talretro.uiswing.component.WSTextField();
		tokenPN = new javax.swing.JPanel();
		tokenInfoTP = new cz.talretro.uiswing.component.WSTextPane();
		tokenLB = new cz.talretro.uiswing.component.WSLabel();
		tokenTF = new cz.talretro.uiswing.component.WSTextField();
		passwordPN = new javax.swing.JPanel();
		passwordInfoTP = new cz.talretro.uiswing.component.WSTextPane();
		password1LB = new cz.talretro.uiswing.component.WSLabel();
		password2LB = new cz.talretro.uiswing.component.WSLabel();
		password1PF = new cz.talretro.uiswing.component.WSPasswordField();
		password2PF = new cz.talretro.uiswing.component.WSPasswordField();

		// A one-row grid lets the single child panel fill the whole form.
		setLayout(new java.awt.GridLayout(1, 0));

		jPanel1.setMinimumSize(new java.awt.Dimension(44, 160));
		jPanel1.setName("ePanel"); // NOI18N
		jPanel1.setPreferredSize(new java.awt.Dimension(44, 160));
		jPanel1.setLayout(new java.awt.BorderLayout());

		pruvodceTP.setMinimumSize(new java.awt.Dimension(44, 180));
		pruvodceTP.setPreferredSize(new java.awt.Dimension(44, 280));

		emailInfoTP.setEditable(false);
		emailInfoTP.setText("Na Vaši e-mailovou adresu zašleme token pro obnovu hesla.");
		emailInfoTP.setFocusable(false);
		emailInfoTP.setOpaque(false);

		emailLB.setText("E-mail:");

		org.jdesktop.layout.GroupLayout emailPNLayout = new org.jdesktop.layout.GroupLayout(emailPN);
		emailPN.setLayout(emailPNLayout);
		emailPNLayout.setHorizontalGroup(emailPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(
						org.jdesktop.layout.GroupLayout.TRAILING,
						emailPNLayout
								.createSequentialGroup()
								.addContainerGap()
								.add(
										emailPNLayout
												.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
												.add(emailInfoTP, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE)
												.add(emailTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 382, Short.MAX_VALUE)
												.add(
														org.jdesktop.layout.GroupLayout.LEADING,
														emailPNLayout.createSequentialGroup().add(emailLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
																.add(0, 0, Short.MAX_VALUE)))
								.addContainerGap()));
		emailPNLayout.setVerticalGroup(emailPNLayout
				.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(
						emailPNLayout
								.createSequentialGroup()
								.addContainerGap()
								.add(emailInfoTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 43, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
								.add(32, 32, 32)
								.add(emailLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
								.add(emailTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap(120, Short.MAX_VALUE)));

		// Tab index 0, matching SEND_EMAIL_PANEL_INDEX.
		pruvodceTP.addTab("email", emailPN);

		tokenInfoTP.setEditable(false);
		tokenInfoTP.setText("Zadejte token, který jsme vám zaslali na e-mail. Pokud jste e-mail neobdrželi, zkontrolujte spam složku.");
		tokenInfoTP.setFocusable(false);
		tokenInfoTP.setName("");
		tokenInfoTP.setOpaque(false);

		tokenLB.setText("Token:");

		org.jdesktop.layout.GroupLayout tokenPNLayout = new org.jdesktop.layout.GroupLayout(tokenPN);
		tokenPN.setLayout(tokenPNLayout);
		tokenPNLayout.setHorizontalGroup(tokenPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				tokenPNLayout
						.createSequentialGroup()
						.addContainerGap()
						.add(
								tokenPNLayout
										.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
										.add(org.jdesktop.layout.GroupLayout.TRAILING, tokenTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 382, Short.MAX_VALUE)
										.add(
												tokenPNLayout.createSequentialGroup().add(tokenLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
														org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(0, 0, Short.MAX_VALUE))
										.add(tokenInfoTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)).addContainerGap()));
		tokenPNLayout.setVerticalGroup(tokenPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				tokenPNLayout
						.createSequentialGroup()
						.add(8, 8, 8)
						.add(tokenInfoTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 72, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(tokenLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(tokenTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap(120, Short.MAX_VALUE)));

		// Tab index 1, matching SEND_TOKEN_PANEL_INDEX.
		pruvodceTP.addTab("token", tokenPN);

		passwordInfoTP.setEditable(false);
		passwordInfoTP.setText("Zadejte vaše nové heslo. ");
		passwordInfoTP.setFocusable(false);
		passwordInfoTP.setOpaque(false);

		password1LB.setText("Heslo");

		password2LB.setText("Passsword again:");

		org.jdesktop.layout.GroupLayout passwordPNLayout = new org.jdesktop.layout.GroupLayout(passwordPN);
		passwordPN.setLayout(passwordPNLayout);
		passwordPNLayout.setHorizontalGroup(passwordPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				passwordPNLayout
						.createSequentialGroup()
						.addContainerGap()
						.add(
								passwordPNLayout
										.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
										.add(
												passwordPNLayout
														.createSequentialGroup()
														.add(
																passwordPNLayout
																		.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
																		.add(password1LB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 109,
																				org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
																		.add(password2LB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 111,
																				org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
														.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
														.add(
																passwordPNLayout
																		.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
																		.add(password1PF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 267, Short.MAX_VALUE)
																		.add(password2PF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 267, Short.MAX_VALUE)))
										.add(
												org.jdesktop.layout.GroupLayout.TRAILING,
												passwordPNLayout.createSequentialGroup().add(0, 0, Short.MAX_VALUE)
														.add(passwordInfoTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 380, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
						.addContainerGap()));
		passwordPNLayout.setVerticalGroup(passwordPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				passwordPNLayout
						.createSequentialGroup()
						.addContainerGap()
						.add(passwordInfoTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 41, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.add(20, 20, 20)
						.add(
								passwordPNLayout
										.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
										.add(password1LB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
										.add(password1PF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(
								passwordPNLayout
										.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
										.add(password2PF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
										.add(password2LB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addContainerGap(134, Short.MAX_VALUE)));

		// Tab index 2, the last panel, which the wizard finishes through accept.
		pruvodceTP.addTab("password", passwordPN);

		// The tabbed pane is only a container here: showForm passes its component panels to the
		// wizard, which shows them itself.
		jPanel1.add(pruvodceTP, java.awt.BorderLayout.PAGE_START);

		add(jPanel1);
	}

	/**
	 * Adapts the generic wizard to the reset flow: next runs the e-mail and token steps, accept
	 * runs the password step, and every step must succeed before the wizard moves on or closes.
	 */
	private final class PasswordResetWizardForm extends WSWizardForm {

		private PasswordResetWizardForm(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane owner, String title) {
			super(formInfo, gui, owner, title);
		}

		/**
		 * Going back is disabled on every panel, so a new e-mail or token can only be entered by
		 * restarting the dialog.
		 */
		@Override
		protected boolean isPrevEnabled(int panel) {
			return false;
		}

		@Override
		public void accept() {
			if (changePassword()) {
				super.accept();
			}
		}

		@Override
		public void next() {
			int currentPanel = getAktPanel();
			switch (currentPanel) {
			case SEND_EMAIL_PANEL_INDEX:
				if (sendEmail()) {
					super.next();
					// Disabled after advancing so the token step starts locked until its listener
					// sees non-blank token text.
					getNextButton().setEnabled(false);
				}
				break;
			case SEND_TOKEN_PANEL_INDEX:
				try {
					if (isTokenValid()) {
						super.next();
					}
				} catch (JSONException e) {
					// A body-building error is shown with the localized prefix followed directly
					// by the exception message.
					WSHlaseni.showError(getMessage("invalidResetTokenFailed", "Nepodařilo se ověřit token.") + e.getMessage());
				}
				break;
			default:
				// Any other index, including the password panel, is not expected here because that
				// panel ends through accept.
				throw new WSBusinessRTException("Unknown state: " + currentPanel);
			}
		}
	}
}
