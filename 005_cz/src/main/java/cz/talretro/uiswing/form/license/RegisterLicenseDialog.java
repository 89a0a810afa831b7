/*
 * Builds a modal dialog that collects contact details, sends them to a license server and imports
 * the license file the server returns. The constructor calls init(), which lays out the Swing
 * components, adds the buttons, fills the mandatory-field list, highlights those fields and then
 * applies localized texts, in that order. When the accept button is pressed, the action first
 * checks that the mandatory fields are filled, then checks the e-mail and telephone formats, then
 * calls doRegister(). If registration succeeds, a thank-you message is shown and the dialog is
 * accepted. If it fails, the browser opens a registration link and the dialog is cancelled.
 */
package cz.talretro.uiswing.form.license;

import cz.talretro.AppConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSTextPane;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.CsLicenseService;
import cz.talretro.uiswing.util.WSDesktopUtil;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.uiswing.util.WSUIValidationUtil;
import cz.talretro.util.DataTransmitter;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dialog pro registraci licence aplikace.
 */
@SuppressWarnings("serial")
public class RegisterLicenseDialog extends WSFormPane {
	/**
	 * Used only by doRegister() to record a failed registration together with its exception.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(RegisterLicenseDialog.class);

	/*------------------------------- Members --------------------------------*/
	
	private List<WSTextField> mandatoryTextFiels = new ArrayList<WSTextField>();
	
	private WSLabel addressLB;
	
	private WSTextField addressTF;
	
	/**
	 * Holds the form fields, the info text, the newsletter check box and the button panel,
	 * arranged by a GroupLayout in initComponents().
	 */
	private JPanel backgroundPN;
	
	/**
	 * Stacks the header panel above backgroundPN vertically and fills the CENTER of the dialog.
	 */
	private JPanel centerPane;
	
	private WSLabel companyLB;
	
	private WSTextField companyTF;
	
	private WSLabel emailLB;
	
	private WSTextField emailTF;
	
	private WSLabel fillDataRequestLB;
	
	private WSLabel firstnameLB;
	
	private WSTextField firstnameTF;

	/**
	 * Non-editable, non-focusable explanatory text shown above the form. localize() replaces its
	 * built-in default text.
	 */
	private WSTextPane infoTP;
	
	private WSLabel jobPositionLB;
	
	private WSTextField jobPositionTF;
	
	/**
	 * Button panel. createManagePanel() adds the accept and cancel buttons to it; its size and
	 * position are fixed in the GroupLayout.
	 */
	private JPanel mnPN;
	
	private WSCheckBox newsLetterCHB;
	
	private WSLabel surnameLB;
	
	private WSTextField surnameTF;
	
	private WSLabel telephoneLB;
	
	private WSTextField telephoneTF;
	
	/**
	 * Header panel. initComponents() creates it empty, and postInitComponents() fills it with the
	 * logo and the formatted title.
	 */
	private JPanel titlePN;
	
	private WSLabel zipcodeLB;
	
	private WSTextField zipcodeTF;


	/*------------------------------ Constructor -----------------------------*/

	/**
	 * Creates new form RegisterLicenseDialog
	 */
	public RegisterLicenseDialog(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		// The dialog title comes from formInfo. All other texts are set later by localize().
		super(gui, ownerForm, formInfo.getTitle());
		// Must run after super() so that the dialog methods it calls act on a fully constructed
		// form.
		init();
	}


	/*-------------------------------- Methods -------------------------------*/
	
	private void init() {
		// The call order matters. The components must exist before postInitComponents() adds
		// buttons and fills the mandatory list. highlightMandatory() needs that list. localize()
		// overwrites the hard-coded texts that initComponents() set.
		setWindowType(0);
		// The dialog is modal, so the accept and cancel actions end the interaction.
		setModal(true);
		setResizable(false);
		initComponents();
		postInitComponents();
		highlightMandatory();
		localize();
	}
	
	private void localize() {
		// Each label gets its text by key, replacing the Czech default set in initComponents().
		addressLB.setText(getLabelText("registerLicenseDialogAdress"));
		companyLB.setText(getLabelText("registerLicenseDialogCompany"));
		emailLB.setText(getLabelText("registerLicenseDialogEmail"));
		firstnameLB.setText(getLabelText("registerLicenseDialogFirstname"));
		jobPositionLB.setText(getLabelText("registerLicenseDialogJobPosition"));
		fillDataRequestLB.setText(getLabelText("registerLicenseDialogFillDataRequest"));
		surnameLB.setText(getLabelText("registerLicenseDialogSurname"));
		telephoneLB.setText(getLabelText("registerLicenseDialogTelephone"));
		zipcodeLB.setText(getLabelText("registerLicenseDialogZipcode"));
		// The check box text goes through localizeButton rather than setText with getLabelText.
		localizeButton(newsLetterCHB, "registerLicenseDialogNewsLetter");
		
		infoTP.setText(getLabelText("registerLicenseDialogInfo"));
		// Focus starts in the company field, the first row of the form, even though that field is
		// optional.
		companyTF.requestFocus();
	}
	
	private void postInitComponents() {
		// The localized title is converted to HTML text with a width argument before it is placed
		// in the logo header.
		String title = WSFormatUtil.formatToHtmlText(getLabelText("registerLicenseDialogTitle"), 130);
		WSUISwingUtil.initHeaderLogoPanel(titlePN, title);
		// Needs mnPN, which initComponents() created. The returned panel is not used here because
		// mnPN is already placed in backgroundPN.
		createManagePanel();
		
		// The insertion order sets which empty field checkMandatory() reports first.
		mandatoryTextFiels.add(firstnameTF);
		mandatoryTextFiels.add(surnameTF);
		mandatoryTextFiels.add(emailTF);
		mandatoryTextFiels.add(telephoneTF);
		
		// These verifiers check input when focus leaves the field. verifyInput() checks the same
		// two fields again when the user submits.
		emailTF.setInputVerifier(WSUIValidationUtil.createEmailVerifier());
		telephoneTF.setInputVerifier(WSUIValidationUtil.createTelephoneVerifier());
	}
	
	private void highlightMandatory() {
		// Highlighting depends on the current look and feel, compared by its exact display name.
		boolean gtk = "GTK look and feel".equals(UIManager.getLookAndFeel().getName());
		LineBorder lb = (LineBorder) LineBorder.createBlackLineBorder();
		// createBlackLineBorder has a thickness of 1, so the GTK highlight border is 1 + 1 = 2
		// pixels wide, drawn in the mandatory-field colour.
		LineBorder gtkLineBorder = new LineBorder(WSUIUtil.BORDER_MANDATORY, lb.getThickness() + 1);
		
		// These four labels match the four fields in mandatoryTextFiels.
		WSUISwingUtil.setHighlightForLabel(firstnameLB, true);
		WSUISwingUtil.setHighlightForLabel(surnameLB, true);
		WSUISwingUtil.setHighlightForLabel(emailLB, true);
		WSUISwingUtil.setHighlightForLabel(telephoneLB, true);
		
		// GTK ignoruje barvu pozadí textových polí, proto se zvýrazňuje rámečkem
		for (WSTextField textField : mandatoryTextFiels) {
			if (gtk) {
				textField.setBorder(gtkLineBorder);
			} else {
				// On other look and feels, a mandatory field is marked by its background colour
				// and keeps its default border.
				textField.setBackground(WSUIUtil.BACKGROUND_MANDATORY);
			}
		}
	}
	
	@Override
	protected JPanel createManagePanel() {
		// The buttons are built from the actions below, so their texts come from the Action.NAME
		// values set there.
		WSButton acceptBT = new WSButton(createAcceptAction());
		WSButton cancelBT = new WSButton(createCancelAction());
		
		// The accept button is placed before the cancel button.
		WSUISwingUtil.addButtonsToManagePanel(mnPN, new Component[]{acceptBT, cancelBT});
		return mnPN;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Action createAcceptAction() {
		Action acceptAction = new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The && short-circuits, so the format check runs only when all mandatory fields
				// are filled. This way the user sees at most one validation error per click.
				if (checkMandatory() && verifyInput()) {
					// Failure covers both a caught exception, after its error message has been
					// shown, and a null result from getPostData(). In either case the user is sent
					// to web registration and the dialog closes without accepting.
					if (!doRegister()) {
						WSDesktopUtil.launchBrowser(getLabelText("registerLicenseDialogStartRegisterLink"));
						cancel();
					} else {
						// Both messages are fetched by key, with Czech defaults. The default text
						// includes the application title.
						String title = getMessage("registerLicenseDialogPodekovaniTitle", "Registrace proběhla úspěšně");
						String text = getMessage("registerLicenseDialogPodekovaniText",
								"Děkujeme za registraci aplikace " + AppConstants.getApplicationTitle() + ".");
						WSHlaseni.showInfo(RegisterLicenseDialog.this, text, title);
						// Accepts the dialog only after the info message is dismissed, and only on
						// the success path.
						RegisterLicenseDialog.this.accept();
					}
				}
			}
		};
		// The button label is set on the action itself, so any button built from this action shows
		// it.
		acceptAction.putValue(Action.NAME, getButtonText("registerLicenseDialogRegister"));
		return acceptAction;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Action createCancelAction() {
		// Keeps the cancel behaviour of the superclass and only replaces the button label.
		Action cancelAction = super.createCancelAction();
		cancelAction.putValue(Action.NAME, getButtonText("cancel"));
		return cancelAction;
	}

	/**
	 * Odešle registrační údaje na licenční server a naimportuje vrácenou licenci.
	 * 
	 * @return true v případě úspěchu
	 */
	private boolean doRegister() {
		DataTransmitter transmitter = null;
		// Built from the current field values before any network work starts. A null result ends
		// registration with false.
		String registerData = getPostData();
		if (registerData == null) {
			return false;
		}
		File licTempFile = null;
		
		try {
			// The server address is read from the localized texts, not from a constant.
			String link = getLabelText("registerLicenseDialogStartLicenseServerLink");
			// When testMarkL10nTitles is set and the address text starts with "!", that first
			// character is dropped before the address is used. For example, "!x" becomes "x".
			if (WSUIUtil.testMarkL10nTitles && link.startsWith("!")) {
				link = link.substring(1);
			}
			transmitter = new DataTransmitter(link);
			
			// The data must be sent before the response is read.
			transmitter.sendData(registerData);

			InputStream license = transmitter.getResponse();
			// The response stream is copied into a temporary file, because importLicense takes a
			// File.
			licTempFile = WSFileUtil.createTempFile("regLic", license);
			// The import is attributed to the user group of the logged-in user. If there is no
			// logged-in user, the resulting exception is caught below.
			CsLicenseService.importLicense(getGui(), licTempFile, false, true,
					LoggedUserHolder.getCsLoggedUser().getIdCsSkupinaUzivatele());
			// The finally block still runs, so the transmitter is closed and the temporary file
			// removed even on success.
			return true;
		} catch (Exception exc) {
			// Any exception from sending, reading, saving or importing ends up here. The error is
			// logged, a message suggests the web interface, and false is returned, which makes the
			// accept action open the browser.
			LOG.error("Registration failed.", exc);
			WSHlaseni.showError(
					getMessage("registerLicenseDialogRegisterError",
							"Při registraci přes aplikaci nastala chyba. Registrujte se prosím přes webové rozhraní."),
					exc);
			return false;
		} finally {
			// The transmitter is null if the address lookup or its constructor failed, so close()
			// runs only when a transmitter was created.
			if (transmitter != null) {
				transmitter.close();
			}
			// The temporary license file is removed whether or not the import succeeded. It is
			// null if the failure happened before the file was created.
			if (licTempFile != null) {
				licTempFile.delete();
			}
		}
	}
	
	/**
	 * Vygeneruje post data, která se odesílají na licenční server.
	 * 
	 * @return vygenerované post data
	 */
	private String getPostData() {
		// Parameters are appended in a fixed order, and each one comes from
		// DataTransmitter.createParameter.
		StringBuilder buff = new StringBuilder();
		buff.append(DataTransmitter.createParameter("address", addressTF.getText()));
		buff.append(DataTransmitter.createParameter("company", companyTF.getText()));
		buff.append(DataTransmitter.createParameter("email", emailTF.getText()));
		buff.append(DataTransmitter.createParameter("firstname", firstnameTF.getText()));
		buff.append(DataTransmitter.createParameter("jobposition", jobPositionTF.getText()));
		buff.append(DataTransmitter.createParameter("surname", surnameTF.getText()));
		buff.append(DataTransmitter.createParameter("telephone", telephoneTF.getText()));
		buff.append(DataTransmitter.createParameter("zipcode", zipcodeTF.getText()));
		// The check box state is sent as the text "true" or "false".
		buff.append(DataTransmitter.createParameter("newsletter", Boolean.toString(newsLetterCHB.isSelected())));
		return buff.toString();
	}
	
	/**
	 * Zkontroluje, zda jsou všechna povinná pole vyplněna.
	 * 
	 * @return true v případě úspěchu, jinak false.
	 */
	private boolean checkMandatory() {
		// Stops at the first empty field in list order. If both first name and telephone are
		// empty, focus moves to the first name and one error is shown.
		for (WSTextField textField : mandatoryTextFiels) {
			// isEmpty() only rejects text of length 0. A value made only of spaces passes this
			// check.
			if (textField.getText().isEmpty()) {
				textField.requestFocus();
				WSHlaseni.showError(
						getMessage("registerLicenseDialogNotMandatory",
								"Musíte vyplnit všechna pole, u nichž je popisek s hvězdičkou."));
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Zkontroluje e-mail a telefon.
	 * 
	 * @return true v případě úspěchu, jinak false.
	 */
	private boolean verifyInput() {
		// Both fields are validated up front, but only one error is reported per call.
		boolean validEmail = WSValidationUtil.isValidEmail(emailTF.getText());
		boolean validTelephone = WSValidationUtil.isValidTelephone(telephoneTF.getText());
		
		// The e-mail error takes priority. If both values are invalid, focus goes to the e-mail
		// field and only the e-mail message appears, yet false is still returned.
		if (!validEmail) {
			emailTF.requestFocus();
			WSHlaseni.showError(getMessage("registerLicenseDialogUnvalidEmail",
					"Neplatný formát mailu. Zadejte E-mail ve tvaru: jmeno@server.domena"));
		} else if (!validTelephone) {
			telephoneTF.requestFocus();
			WSHlaseni.showError(getMessage("registerLicenseDialogUnvalidTelephone",
					"Neplatný formát telefonu. Zadejte +420 XXX XXX XXX, kde X nahrazuje Vaše telefoní číslo."));
		}
		return validEmail && validTelephone;
	}
	

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {

		// All components are created before any layout is built, because the GroupLayout code
		// below refers to every one of them.
		centerPane = new JPanel();
		titlePN = new JPanel();
		backgroundPN = new JPanel();
		surnameTF = new WSTextField();
		addressLB = new WSLabel();
		emailTF = new WSTextField();
		companyTF = new WSTextField();
		telephoneLB = new WSLabel();
		telephoneTF = new WSTextField();
		surnameLB = new WSLabel();
		fillDataRequestLB = new WSLabel();
		zipcodeTF = new WSTextField();
		addressTF = new WSTextField();
		jobPositionLB = new WSLabel();
		firstnameLB = new WSLabel();
		companyLB = new WSLabel();
		zipcodeLB = new WSLabel();
		jobPositionTF = new WSTextField();
		firstnameTF = new WSTextField();
		newsLetterCHB = new WSCheckBox();
		emailLB = new WSLabel();
		infoTP = new WSTextPane();
		mnPN = new JPanel();

		// The dialog uses BorderLayout, and centerPane fills its CENTER.
		setLayout(new BorderLayout());

		centerPane.setLayout(new BoxLayout(centerPane, BoxLayout.PAGE_AXIS));

		// The header panel gets an empty GroupLayout with gaps of 334 by 34 that can stretch. Its
		// content is filled in later by postInitComponents().
		javax.swing.GroupLayout titlePNLayout = new javax.swing.GroupLayout(titlePN);
		titlePN.setLayout(titlePNLayout);
		titlePNLayout.setHorizontalGroup(
			titlePNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGap(0, 334, Short.MAX_VALUE)
		);
		titlePNLayout.setVerticalGroup(
			titlePNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGap(0, 34, Short.MAX_VALUE)
		);

		centerPane.add(titlePN);

		// These built-in Czech texts are defaults. localize() replaces them. The asterisks mark
		// the four mandatory fields.
		addressLB.setText("Adresa:");

		telephoneLB.setText("Telefon: *");

		surnameLB.setText("Příjmení: *");

		fillDataRequestLB.setText("Vyplňte, prosím, následující údaje: ");

		jobPositionLB.setText("Pozice:");

		firstnameLB.setText("Jméno: *");

		companyLB.setText("Společnost:");

		zipcodeLB.setText("PSČ:");

		newsLetterCHB.setText("Chci dostávat informace o nových verzích");

		emailLB.setText("E-mail: *");

		// Read-only text without a border. With setOpaque(false), the background colour set here
		// is not painted.
		infoTP.setEditable(false);
		infoTP.setBackground(new Color(240, 240, 240));
		infoTP.setBorder(null);
		// Replaced by the registerLicenseDialogInfo text in localize().
		infoTP.setText("Právě používáte neregistrovanou aplikaci TalreTro 10 Start. Registrací získáte možnost evidovat více položek a také automaticky získávat informace o nových verzích programu. ");
		infoTP.setAutoscrolls(false);
		infoTP.setFocusable(false);
		infoTP.setOpaque(false);

		// The button panel is transparent and lays out its buttons in a single row.
		mnPN.setOpaque(false);
		mnPN.setLayout(new BoxLayout(mnPN, BoxLayout.LINE_AXIS));

		javax.swing.GroupLayout backgroundPNLayout = new javax.swing.GroupLayout(backgroundPN);
		backgroundPN.setLayout(backgroundPNLayout);
		// Horizontally, the labels form one column and the text fields a second column, both
		// indented 17 px. The button panel is indented 92 px with a preferred width of 208. The
		// info text and the check box span the width. All labels except the company label may
		// shrink to width 1, and the company label is fixed at 103 px.
		backgroundPNLayout.setHorizontalGroup(
			backgroundPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(backgroundPNLayout.createSequentialGroup()
				.addGroup(backgroundPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
					.addGroup(javax.swing.GroupLayout.Alignment.LEADING, backgroundPNLayout.createSequentialGroup()
						.addGap(17, 17, 17)
						.addGroup(backgroundPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
							.addGroup(javax.swing.GroupLayout.Alignment.LEADING, backgroundPNLayout.createSequentialGroup()
								.addGroup(backgroundPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
									.addComponent(zipcodeLB, javax.swing.GroupLayout.Alignment.LEADING, 0, 1, Short.MAX_VALUE)
									.addComponent(addressLB, javax.swing.GroupLayout.Alignment.LEADING, 0, 1, Short.MAX_VALUE)
									.addComponent(telephoneLB, javax.swing.GroupLayout.Alignment.LEADING, 0, 1, Short.MAX_VALUE)
									.addComponent(emailLB, javax.swing.GroupLayout.Alignment.LEADING, 0, 1, Short.MAX_VALUE)
									.addComponent(jobPositionLB, javax.swing.GroupLayout.Alignment.LEADING, 0, 1, Short.MAX_VALUE)
									.addComponent(surnameLB, javax.swing.GroupLayout.Alignment.LEADING, 0, 1, Short.MAX_VALUE)
									.addComponent(firstnameLB, javax.swing.GroupLayout.Alignment.LEADING, 0, 1, Short.MAX_VALUE)
									.addComponent(companyLB, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, 103, javax.swing.GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(backgroundPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
									.addComponent(zipcodeTF, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
									.addComponent(addressTF, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
									.addComponent(telephoneTF, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
									.addComponent(emailTF, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
									.addComponent(jobPositionTF, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
									.addComponent(surnameTF, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
									.addComponent(firstnameTF, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
									.addComponent(companyTF, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)))
							.addComponent(fillDataRequestLB, javax.swing.GroupLayout.Alignment.LEADING, -1, -1, Short.MAX_VALUE)))
					.addGroup(javax.swing.GroupLayout.Alignment.LEADING, backgroundPNLayout.createSequentialGroup()
						.addGap(92, 92, 92)
						.addComponent(mnPN, javax.swing.GroupLayout.PREFERRED_SIZE, 208, javax.swing.GroupLayout.PREFERRED_SIZE))
					.addGroup(javax.swing.GroupLayout.Alignment.LEADING, backgroundPNLayout.createSequentialGroup()
						.addGap(17, 17, 17)
						.addComponent(infoTP, javax.swing.GroupLayout.DEFAULT_SIZE, 298, Short.MAX_VALUE))
					.addGroup(javax.swing.GroupLayout.Alignment.LEADING, backgroundPNLayout.createSequentialGroup()
						.addGap(17, 17, 17)
						.addComponent(newsLetterCHB, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
				.addContainerGap(19, Short.MAX_VALUE))
		);
		// Vertically, the layout runs from top to bottom: the info text (65 px), the request
		// label, then one baseline-aligned row per field in the order company, first name,
		// surname, position, e-mail, telephone, address, zip code. After that come a stretchable
		// gap of at least 7, the check box and the button panel (31 px).
		backgroundPNLayout.setVerticalGroup(
			backgroundPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(backgroundPNLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(infoTP, javax.swing.GroupLayout.PREFERRED_SIZE, 65, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(fillDataRequestLB, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(backgroundPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(companyLB, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(companyTF, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(backgroundPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(firstnameLB, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(firstnameTF, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(backgroundPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(surnameLB, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(surnameTF, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(backgroundPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(jobPositionLB, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(jobPositionTF, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(backgroundPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(emailLB, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(emailTF, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(backgroundPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(telephoneLB, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(telephoneTF, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(backgroundPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(addressLB, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(addressTF, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(backgroundPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(zipcodeLB, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(zipcodeTF, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 7, Short.MAX_VALUE)
				.addComponent(newsLetterCHB, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(mnPN, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addContainerGap())
		);

		// backgroundPN is added after titlePN, so the BoxLayout places the form below the header.
		centerPane.add(backgroundPN);

		add(centerPane, BorderLayout.CENTER);

	}

}
