/*
 * Runs a modal Swing wizard that creates and saves one new connector record of a chosen type. init
 * loads default values and the allowed connector types, then builds four panels into a tabbed
 * pane: type choice, connection details, shop details, and a success page for the common type.
 * showForm hands those panels to the inner wizard form, whose next, prev and accept overrides
 * decide which panel comes next by connector type. The konektor object and the Swing fields hold
 * the shared state; next copies field values into konektor step by step, and accept writes the
 * name and saves through createInterObch.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.adapters.Adapter;
import cz.talretro.adapters.AdapterConfig;
import cz.talretro.adapters.AdapterTestTask;
import cz.talretro.adapters.atcomputers.ATCAdapter;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSLangSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.w.impl.InterObchHelper;
import cz.talretro.service.w.impl.KonektorBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSPasswordField;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.w.Konektor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wizard pro vytvoreni noveho konektoru.
 */
@SuppressWarnings("serial")
public class KonektorNovyWizard extends WSFormPane {
	private static final Logger LOG = LoggerFactory.getLogger(KonektorNovyWizard.class);
	/**
	 * Empty-border width in pixels; panelBorder applies it to the top, left and right only.
	 */
	private static final int BORDER_SIZE = 5;
	/** the border on the top, left and right side of panels */
	private final Border panelBorder = BorderFactory.createEmptyBorder(BORDER_SIZE, BORDER_SIZE, 0, BORDER_SIZE);

	/**
	 * Created anew on each showForm call and null before the first one.
	 */
	private InterObchNovyWizardForm wizard;
	/**
	 * The single record filled in across the steps: defaults in init, type at panel 0, address,
	 * login and password at panel 1, and name on accept.
	 */
	private Konektor konektor;

	/** konektor panels */
	private WSTabbedPane pruvodceTP = new WSTabbedPane();
	/** Konektor type selection panel */
	private WSLabel ktTitleLB = new WSLabel();
	private JLabel ktVyzvaLB = new JLabel();
	private WSLabel ktTypKonektoruLB = new WSLabel();
	/**
	 * Holds the connector types that readTypyKonektoru allows for the project; init preselects the
	 * first one.
	 */
	private WSLokCiselnikCB ktTypKonektoruKLCB = new WSLokCiselnikCB();
	/** Connection info panel */
	private WSLabel ciTitleLB = new WSLabel();
	private JLabel ciVyzvaLB = new JLabel();
	private WSLabel ciAdresaLB = new WSLabel();
	/**
	 * lokalizeConnectionPane sets whether this is editable: only for the internet shop type, and
	 * the adapter type gets preset text instead.
	 */
	private WSTextField ciAdresaTF = new WSTextField();
	private WSLabel ciLoginLB = new WSLabel();
	private WSTextField ciLoginTF = new WSTextField();
	private WSLabel ciHesloLB = new WSLabel();
	private WSPasswordField ciHesloPF = new WSPasswordField();
	/**
	 * createInterObch reads this to decide whether the password is encrypted and kept or cleared
	 * before saving.
	 */
	private WSCheckBox ciUlozitHesloCH = new WSCheckBox();
	/** Edit Connection panel */
	private WSLabel ecTitleLB = new WSLabel();
	private JLabel ecPripojenoLB = new JLabel();
	private WSLabel ecNazevLB = new WSLabel();
	private WSTextField ecNazevTF = new WSTextField();
	private WSLabel ecOrganizaceLB = new WSLabel();
	/**
	 * Filled by setValueOrDefault after a successful shop check, so an empty value shows a
	 * highlighted placeholder.
	 */
	private WSLabel ecOrganizaceValueLB = new WSLabel();
	private WSLabel ecTypLB = new WSLabel();
	private WSLabel ecTypValueLB = new WSLabel();
	private WSLabel ecSynchCenikLB = new WSLabel();
	/**
	 * Gets the stock synch types the shop helper reports as supported; accept stores the selected
	 * code, if there is one.
	 */
	private WSLokCiselnikCB ecSynchCenikLCB = new WSLokCiselnikCB();
	/** Common Konektor Success panel */
	private WSLabel commonTitleLB = new WSLabel();
	private JLabel commonPripojenoLB = new JLabel();
	private WSLabel commonNazevLB = new WSLabel();
	/**
	 * Prefilled with the connector name; on accept its text becomes the name of a common-type
	 * connector.
	 */
	private WSTextField commonNazevTF = new WSTextField();

	/**
	 * Passes gui and owner to the superclass with flags false and true, then builds everything
	 * through init.
	 */
	public KonektorNovyWizard(WSFormInfo formInfo,
			WSGUIPanel gui, WSFormPane ownerForm) {
		super(gui, ownerForm, false, true);
		init();
	}

	/**
	 * Variant used by main: GUI panel from WSFormFactory, no owner form, and both superclass flags
	 * false.
	 */
	public KonektorNovyWizard() {
		super(WSFormFactory.getGUIPanel(), null, false, false);
		init();
	}

	/**
	 * Loads data first, then sets the window properties, then builds the tabs, and finally wraps
	 * them in this form; postInitComponents needs the tabbed pane already filled.
	 */
	private void init() {
		WSBaseService baseService = null;

		try {
			// The service is opened only for this setup and closed in the finally block, on
			// success and on failure alike.
			baseService = new WSBaseService(UctoFormConstants.KONEKTOR_ID, null, getGui().getProject());
			KonektorBLImpl konektorBL = (KonektorBLImpl) baseService.getMasterVoBL();
			konektor = new Konektor();
			// Defaults go on the record before any wizard step writes to it.
			konektorBL.initNewVoDefaults(konektor);

			ktTypKonektoruKLCB.setLokCiselnikName("typKonektoru");
			List<WSLokCiselnik> items = readTypyKonektoru(baseService);
			ktTypKonektoruKLCB.setData(items);
			// An empty list leaves the combo with no selection.
			ktTypKonektoruKLCB.setSelectedItem(items.isEmpty() ? null : items.get(0));
		}
		catch (WSDaoLocalizedException exc) {
			LOG.error("init() failed.", exc);
			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
		}
		finally {
			if (baseService != null)
				baseService.close();
		}

		setWindowType(DIALOG_WINDOW);
		setModal(true);
		setTitle(getDialogText("konektorWizTitle"));
		createAndDoLayoutComponents();
		postInitComponents();
	}

	private void postInitComponents() {
		JPanel jPanel = new JPanel();
		// A one-cell GridLayout makes jPanel fill this form, while pruvodceTP sits in the north
		// and keeps its natural height.
		this.setLayout(new GridLayout());
		jPanel.setLayout(new BorderLayout());
		this.add(jPanel);
		jPanel.add(pruvodceTP, BorderLayout.NORTH);

		// Sends the focus request to the type combo through the helper's invokeLater path, so it
		// runs after the current event is handled.
		new WSUISwingUtil.WSLaterFocusManager(ktTypKonektoruKLCB).invokeLaterRequestFocus();
	}

	private void createAndDoLayoutComponents() {
		// Tab order fixes panel indices 0 to 3, which next, prev, isPrevEnabled and isLastPanel
		// refer to by number; the tab titles are internal keys.
		pruvodceTP.addTab("konType", createKonektorTypePanel());
		pruvodceTP.addTab("connInfo", createConnInfoPanel());
		pruvodceTP.addTab("editConn", createEditConnPanel());
		pruvodceTP.addTab("commonLast", createCommonSuccessPanel());
	}

	/**
	 * Vytvori panel pro vyber typu konektoru.
	 *
	 * @return vysledny panel
	 */
	private JPanel createKonektorTypePanel() {
		JPanel jPanel = new JPanel();

		jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.PAGE_AXIS));

		localizeLabel(ktTitleLB, "konektorWizTitle");
		WSUISwingUtil.setHeader3ForLabel(ktTitleLB, true);
		localizeLabel(ktVyzvaLB, "konektorWizVyzva");
		// Text comes from the beans bundle entry for the Konektor class and its typKonK property.
		WSLangSetting typKonLS = getBundle().getLangSetting(WSBundleConstants.GID_BEANS, Konektor.class.getCanonicalName(), "typKonK");
		ktTypKonektoruLB.setLocalizationSettings(typKonLS);

		// zarovnavani zleva
		ktTitleLB.setAlignmentX(Component.LEFT_ALIGNMENT);
		ktVyzvaLB.setAlignmentX(Component.LEFT_ALIGNMENT);

		// SAZENI KOMPONENT DO PANELU
		jPanel.add(ktTitleLB);
		// Vertical spacers of 5 and 10 pixels between title, prompt and the type row.
		jPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		jPanel.add(ktVyzvaLB);
		jPanel.add(Box.createRigidArea(new Dimension(0, 10)));

		ktTypKonektoruLB.setPreferredSize(null); // dosavadni rozmery potlaci
		JPanel typPN = new JPanel();
		typPN.setLayout(new BoxLayout(typPN, BoxLayout.LINE_AXIS));
		typPN.add(ktTypKonektoruLB);
		typPN.add(ktTypKonektoruKLCB);
		typPN.setAlignmentX(Component.LEFT_ALIGNMENT);
		jPanel.add(typPN);

		// jesteze jeden panel - kontejner, ktery si vytahne na sebe panel do border north
		JPanel northPN = new JPanel(new BorderLayout());
		northPN.add(jPanel, BorderLayout.NORTH);
		northPN.setBorder(panelBorder);
		return northPN;
	}

	/**
	 * Vytvori panel s dotazem na adresu, login a heslo.
	 *
	 * @return vysledny panel
	 */
	private JPanel createConnInfoPanel() {
		JPanel jPanel = new JPanel();
		GroupLayout gl = new GroupLayout(jPanel);
		jPanel.setLayout(gl);

		// Title and prompt texts are left unset here; lokalizeConnectionPane fills them once the
		// type is known.
		WSUISwingUtil.setHeader3ForLabel(ciTitleLB, true);
		localizeLabel(ciAdresaLB, "interObchWizAdresa");
		localizeLabel(ciLoginLB, "interObchWizLogin");
		localizeLabel(ciHesloLB, "interObchWizHeslo");
		localizeButton(ciUlozitHesloCH, "interObchWizUlozitHeslo");

		// Two columns: labels, a 10-pixel gap, then the input fields, each column as wide as its
		// widest member.
		gl.setHorizontalGroup(gl.createSequentialGroup()
				.addGroup(gl.createParallelGroup()
				.addComponent(ciAdresaLB)
				.addComponent(ciLoginLB)
				.addComponent(ciHesloLB))
				.addGap(10)
				.addGroup(gl.createParallelGroup()
				.addComponent(ciAdresaTF)
				.addComponent(ciLoginTF)
				.addComponent(ciHesloPF)));

		// A 10-pixel top gap, then one row per label and field pair, centred vertically.
		gl.setVerticalGroup(gl.createSequentialGroup()
				.addGap(10)
				.addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
				.addComponent(ciAdresaLB)
				.addComponent(ciAdresaTF))
				.addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
				.addComponent(ciLoginLB)
				.addComponent(ciLoginTF))
				.addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
				.addComponent(ciHesloLB)
				.addComponent(ciHesloPF)));

		// Title block in the north, the form grid in the centre and the checkbox in the south;
		// wrapping it in mainPanel's north keeps it from stretching.
		JPanel mPanel = new JPanel(new BorderLayout());
		mPanel.setBorder(panelBorder);
		JPanel titPanel = new JPanel();
		titPanel.setLayout(new BoxLayout(titPanel, BoxLayout.PAGE_AXIS));
		titPanel.add(ciTitleLB);
		titPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		titPanel.add(ciVyzvaLB);
		mPanel.add(titPanel, BorderLayout.NORTH);
		mPanel.add(jPanel, BorderLayout.CENTER);
		mPanel.add(ciUlozitHesloCH, BorderLayout.SOUTH);

		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.add(mPanel, BorderLayout.NORTH);
		return mainPanel;
	}

	/**
	 * Vytvori panel s informacemi o internetovem obchodu.
	 * @return vysledny panel
	 */
	private JPanel createEditConnPanel() {
		JPanel jPanel = new JPanel();
		GroupLayout gl = new GroupLayout(jPanel);
		jPanel.setLayout(gl);

		localizeLabel(ecTitleLB, "interObchWizTitle");
		WSUISwingUtil.setHeader3ForLabel(ecTitleLB, true);
		localizeLabel(ecPripojenoLB, "interObchWizPripojeno");
		localizeLabel(ecNazevLB, "interObchWizNazev");
		localizeLabel(ecOrganizaceLB, "interObchWizOrganizace");
		localizeLabel(ecTypLB, "interObchWizTyp");
		// Read through WSConfig; the label gets localized only when a setting is found.
		WSLangSetting synchCenikLS = WSConfig.getLangSetting(WSBundleConstants.GID_BEANS, Konektor.class.getName(), "typSynchCenikK");
		if (synchCenikLS != null) {
			ecSynchCenikLB.setLocalizationSettings(synchCenikLS);
		}

		// Same two-column scheme as the connection panel, with four label and value rows.
		gl.setHorizontalGroup(gl.createSequentialGroup()
				.addGroup(gl.createParallelGroup()
				.addComponent(ecNazevLB)
				.addComponent(ecOrganizaceLB)
				.addComponent(ecTypLB)
				.addComponent(ecSynchCenikLB))
				.addGap(10)
				.addGroup(gl.createParallelGroup()
				.addComponent(ecNazevTF)
				.addComponent(ecOrganizaceValueLB)
				.addComponent(ecTypValueLB)
				.addComponent(ecSynchCenikLCB)));

		gl.setVerticalGroup(gl.createSequentialGroup()
				.addGap(10)
				.addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
				.addComponent(ecNazevLB)
				.addComponent(ecNazevTF))
				.addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
				.addComponent(ecOrganizaceLB)
				.addComponent(ecOrganizaceValueLB))
				.addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
				.addComponent(ecTypLB)
				.addComponent(ecTypValueLB))
				.addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
				.addComponent(ecSynchCenikLB)
				.addComponent(ecSynchCenikLCB)));

		JPanel mPanel = new JPanel(new BorderLayout());
		mPanel.setBorder(panelBorder);
		JPanel titPanel = new JPanel();
		titPanel.setLayout(new BoxLayout(titPanel, BoxLayout.PAGE_AXIS));
		titPanel.add(ecTitleLB);
		titPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		titPanel.add(ecPripojenoLB);
		mPanel.add(titPanel, BorderLayout.NORTH);
		mPanel.add(jPanel, BorderLayout.CENTER);

		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.add(mPanel, BorderLayout.NORTH);
		return mainPanel;
	}

	/**
	 * Vytvori panel s informacemi o uspesnem vytvoreni konektoru.
	 * @return vysledny panel
	 */
	private JPanel createCommonSuccessPanel() {
		// Title and connected text are set later by lokalizeCommonSuccessPane, since they contain
		// the connector name.
		localizeLabel(commonNazevLB, "interObchWizNazev");
		WSUISwingUtil.setHeader3ForLabel(commonTitleLB, true);

		// top panel - titulek a nazev
		JPanel atPN = new JPanel();
		atPN.setLayout(new BoxLayout(atPN, BoxLayout.PAGE_AXIS));
		atPN.setBorder(panelBorder);
		commonTitleLB.setAlignmentX(Component.LEFT_ALIGNMENT);
		atPN.add(commonTitleLB);
		atPN.add(Box.createRigidArea(new Dimension(0, 5)));
		commonPripojenoLB.setAlignmentX(Component.LEFT_ALIGNMENT);
		atPN.add(commonPripojenoLB);
		atPN.add(Box.createRigidArea(new Dimension(0, 5)));
		JPanel nazPN = new JPanel();
		nazPN.setLayout(new BoxLayout(nazPN, BoxLayout.LINE_AXIS));
		nazPN.add(commonNazevLB);
		atPN.add(Box.createRigidArea(new Dimension(5, 0)));
		nazPN.add(commonNazevTF);
		nazPN.setAlignmentX(Component.LEFT_ALIGNMENT);
		atPN.add(nazPN);

		// jesteze jeden panel ktery si vytahne na sebe panel do border north
		JPanel nPanel = new JPanel(new BorderLayout());
		nPanel.add(atPN, BorderLayout.NORTH);
		return nPanel;
	}

	@Override
	public WSFormWindowAPI showForm() {
		// A fresh wizard each time gets the four tab components in tab order, so the tabbed pane
		// only serves as their container.
		wizard = new InterObchNovyWizardForm(getGui(), getOwnerForm(), getTitle());
		wizard.putPanels(pruvodceTP.getComponents());
		wizard.showImage();
		// Runs before showForm so the dialog can open directly on panel 1 when only one type
		// exists.
		wizard.maybeSkipFirstPanel();
		WSFormWindowAPI formWindow = wizard.showForm();
		// Copies the wizard's accepted state after its showForm returns.
		this.setAccepted(wizard.isAccepted());
		return formWindow;
	}

	/**
	 * Called only after checkInternetShop succeeds, copying name, organization and type from
	 * konektor into the shop panel.
	 */
	private void setInternetShopAttributes(List<WSLokCiselnik> typySynchCeniku) {
		ecNazevTF.setText(konektor.getNazev());
		setValueOrDefault(ecOrganizaceValueLB, konektor.getOrganizace());
		setValueOrDefault(ecTypValueLB, konektor.getTyp());
		ecSynchCenikLCB.setData(typySynchCeniku);
	}

	/**
	 * Setups label value or not specified string.
	 * @param label label to set
	 * @param value value to set
	 */
	private void setValueOrDefault(JLabel label, String value) {
		// Null, empty or whitespace-only values, for example "  ", which trims to empty, show the
		// localized placeholder and highlight the label.
		if (value == null || value.trim().isEmpty()) {
			String unspec = getLabelText("interObchNeuvedeno");
			label.setText(unspec);
			WSUISwingUtil.setHighlightForLabel(label, true);
		}
		else {
			label.setText(value);
		}
	}

	/**
	 * Uses its own BL instance from the factory and closes it in finally; a WSDaoException from
	 * create goes up to accept.
	 */
	private void createInterObch() throws WSDaoException {
		KonektorBLImpl konektorBL = null;
		try {
			konektorBL = (KonektorBLImpl) WSBLFactory.createBL(
					UctoFormConstants.KONEKTOR_ID, getGui().getProject());
			// When checked the record is encrypted in place; otherwise both password forms are
			// cleared, so no password is saved.
			if (ciUlozitHesloCH.isSelected())
				KonektorBLImpl.encryptPassword(konektor);
			else {
				konektor.setHeslo(null);
				konektor.setDecryptedPassword(null);
			}
			konektorBL.create(konektor);
		}
		finally {
			if (konektorBL != null) {
				konektorBL.close();
			}
		}
	}

	/**
	 * Stops at the first blank text or password component, moves focus there and returns false; an
	 * empty argument list or components of other types pass.
	 */
	private boolean testMandatoryFields(JComponent... components) {
		for (JComponent comp : components) {
			if (comp instanceof JTextComponent) {
				JTextComponent tf = (JTextComponent) comp;
				if (WSValidationUtil.isBlank(tf.getText())) {
					tf.requestFocusInWindow();
					return false;
				}
			}
			else if (comp instanceof JPasswordField) {
				JPasswordField pf = (JPasswordField) comp;
				// getPassword returns a char array, so it is turned into a String for the blank
				// check.
				if (WSValidationUtil.isBlank(new String(pf.getPassword()))) {
					pf.requestFocusInWindow();
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Checks the konektor connection; for an internet shop also updates attributes.
	 * @return true if OK, false otherwise
	 */
	private boolean testKonektor() {
		// Internet shops are checked through InterObchHelper; every other type goes through its
		// adapter's test task.
		if (isInterObchKon()) {
			try {
				InterObchHelper ioHelper = new InterObchHelper(getGui().getProject());
				// A false result keeps the wizard on panel 1.
				if (!ioHelper.checkInternetShop(konektor))
					return false;
				List<WSLokCiselnik> typySynchCeniku = ioHelper.getSupportedStockSynch();
				setInternetShopAttributes(typySynchCeniku);
				return true;
			}
			catch (InterObchHelper.WSServerConfigException exc) {
				// The null check comes first because the Integer code is unboxed in the
				// comparison; 401 gets the authorization message with its built-in fallback text,
				// and any other case shows the exception's own message.
				if (exc.getHttpErrorCode() != null && exc.getHttpErrorCode() == 401) {
					String errMsg = getMessage("interObchNeautorizovan",
							"Chyba autorizace. Zadejte prosím správné jméno a heslo.");
					WSHlaseni.showError(errMsg, exc);
				}
				else {
					WSHlaseni.showError(exc.getLocalizedMessage(), exc);
				}
				return false;
			}
			catch (WSDaoLocalizedException exc) {
				LOG.error("Konektor test failed.", exc);
				WSHlaseni.showError(exc.getLocalizedMessage(), exc);
				return false;
			}
		}
		else {
			// The login comes from konektor as set in next, while the password is read straight
			// from the field.
			Adapter adapter = getAdapter();
			AdapterTestTask testTask = adapter.getTestTask();
			AdapterConfig adapterConfig = new AdapterConfig();
			adapterConfig.username = konektor.getLogin();
			adapterConfig.password = new String(ciHesloPF.getPassword());

			try {
				testTask.process(null, getGui().getProject(), adapterConfig, null);
				// A finished test that is not OK counts as an authorization failure and keeps the
				// wizard on panel 1.
				if (testTask.isOk())
					return true;

				String errMsg = getMessage("interObchNeautorizovan",
						"Chyba autorizace. Zadejte prosím správné jméno a heslo.");
				WSHlaseni.showError(errMsg);
				return false;
			}
			catch (IOException | WSBusinessException exc) {
				LOG.error("testTask process failed.", exc);
				// chyba pri testu pruvodce neblokuje
				return true;
			}
		}
	}

	/**
	 * Only the adapter type maps to an adapter; any other code throws IllegalStateException.
	 */
	private Adapter getAdapter() {
		if (isATCompKon())
			return new ATCAdapter();
		else
			throw new IllegalStateException("Neplatna hodnota typKonektorK " + konektor.getTypKonK());
	}

	/**
	 * Matches the same code as isATCompKon, so the common-type branches apply to the adapter type.
	 */
	private boolean isCommonKon() {
		return WSValidationUtil.equals(konektor.getTypKonK(), "typKonektoru.atcomp");
	}

	private boolean isATCompKon() {
		return WSValidationUtil.equals(konektor.getTypKonK(), "typKonektoru.atcomp");
	}

	private boolean isInterObchKon() {
		return WSValidationUtil.equals(konektor.getTypKonK(), "typKonektoru.interObch");
	}

	/**
	 * Needs typKonK already set, which next at panel 0 or maybeSkipFirstPanel does; any code other
	 * than the two known ones throws IllegalStateException.
	 */
	private void lokalizeConnectionPane() {
		if (isInterObchKon()) {
			localizeLabel(ciTitleLB, "interObchWizTitle");
			localizeLabel(ciVyzvaLB, "interObchWizVyzva");
		}
		else if (isCommonKon()) {
			String ciText = getLabelText("commonKonWizTitle", new Object[]{getKonektorName()});
			ciTitleLB.setText(ciText);
			localizeLabel(ciVyzvaLB, "commonKonWizVyzva");
			if (isATCompKon())
				ciAdresaTF.setText("http://www.atcomp.cz/");
		}
		else {
			throw new IllegalStateException("Neplatna hodnota typKonektorK " + konektor.getTypKonK());
		}

		// After the branches above, only the shop type leaves the address open for editing.
		ciAdresaTF.setEditable(isInterObchKon());
	}

	/**
	 * Run just before jumping to panel 3; all three texts come from getKonektorName.
	 */
	private void lokalizeCommonSuccessPane() {
		String cText = getLabelText("commonKonWizTitle", new Object[]{getKonektorName()});
		commonTitleLB.setText(cText);
		String pText = getLabelText("commonKonWizPripojeno", new Object[]{getKonektorName()});
		commonPripojenoLB.setText(pText);
		commonNazevTF.setText(getKonektorName());
	}

	/**
	 * Vraci nazev konektoru pro lokalizaci.
	 * @return nazev konektoru
	 */
	private String getKonektorName() {
		if (isATCompKon())
			return "AT Computers a.s.";
		else
			throw new IllegalStateException("Neplatna hodnota typKonektorK " + konektor.getTypKonK());
	}

	/**
	 * Nacte vsechny ciselnikove polozky typuKonektoru a zfiltruje podle podpory v projektu.
	 * @param baseService base service
	 * @return filtered list of supported items
	 * @throws WSDaoLocalizedException when loading the items fails
	 */
	private List<WSLokCiselnik> readTypyKonektoru(WSBaseService baseService) throws WSDaoLocalizedException {
		// The shop item stays only if the project supports sync, and the adapter item only if it
		// supports that adapter. For example, with just sync supported, one item remains and the
		// type panel is skipped. A project that is not a UctoProject gets an empty list. An
		// unknown code throws IllegalStateException, which init does not catch.
		List<WSLokCiselnik> allItems = baseService.loadLokCiselnikData("typKonektoru");
		List<WSLokCiselnik> allowedItems = new ArrayList<>();

		if (getGui().getProject() instanceof UctoProject) {
			UctoProject uctoProject = (UctoProject) getGui().getProject();

			for (WSLokCiselnik lCis : allItems) {
				if ("typKonektoru.interObch".equals(lCis.getKod())) {
					if (uctoProject.isSyncSupported())
						allowedItems.add(lCis);
				}
				else if ("typKonektoru.atcomp".equals(lCis.getKod())) {
					if (uctoProject.isATCompAdapterSupported())
						allowedItems.add(lCis);
				}
				else {
					throw new IllegalStateException("Neznamy lokalizovany ciselnik " + lCis.getKod());
				}
			}
		}
		return allowedItems;
	}

	/**
	 * Wizard form for creating a new konektor.
	 */
	private class InterObchNovyWizardForm extends WSWizardForm {
		/**
		 * True when exactly one type was offered; the type panel is then skipped and back
		 * navigation from panel 1 is disabled.
		 */
		private boolean jedenTypKonektoru;

		public InterObchNovyWizardForm(WSGUIPanel gui, WSFormPane owner, String title) {
			super(gui, owner, title);
		}

		public void maybeSkipFirstPanel() {
			// With exactly one item, the type is taken from the preselected entry and the same
			// steps as next at panel 0 are done here before moving to panel 1.
			jedenTypKonektoru = ktTypKonektoruKLCB.getItemCount() == 1;
			if (jedenTypKonektoru) {
				String typKonK = ((WSLokCiselnik) ktTypKonektoruKLCB.getSelectedItem()).getKod();
				konektor.setTypKonK(typKonK);
				lokalizeConnectionPane();
				changePanel(1);
			}
		}

		@Override
		protected void accept() {
			try {
				if (isCommonKon()) {
					konektor.setNazev(commonNazevTF.getText());
				}
				else if (isInterObchKon()) {
					konektor.setNazev(ecNazevTF.getText());
					// With no selection, the synch type keeps its value from initNewVoDefaults.
					if (ecSynchCenikLCB.getSelectedItem() != null) {
						WSLokCiselnik lc = (WSLokCiselnik) ecSynchCenikLCB.getSelectedItem();
						konektor.setTypSynchCenikK(lc.getKod());
					}
				}
				else
					throw new IllegalStateException("Neplatna hodnota typKonektorK " + konektor.getTypKonK());

				createInterObch();
				super.accept();
			}
			catch (WSDaoException exc) {
				LOG.error("createInterObch() failed.", exc);
				String errMsg = getMessage("interObchChybaUkladani",
						"Nepodařilo se uložit nastavení pro internetový obchod.");
				WSHlaseni.showError(errMsg, exc);
				super.cancel();
			}
		}

		@Override
		protected void cancel() {
			super.cancel();
		}

		@Override
		public void next() {
			if (getAktPanel() == 0) {
				if (!testMandatoryFields(ktTypKonektoruKLCB))
					return;

				String typKonK = ((WSLokCiselnik) ktTypKonektoruKLCB.getSelectedItem()).getKod();
				konektor.setTypKonK(typKonK);
				lokalizeConnectionPane();
			}
			else if (getAktPanel() == 1) {
				// Short-circuit evaluation means only the first blank field in this order gets
				// focus.
				if (!testMandatoryFields(ciAdresaTF)
						|| !testMandatoryFields(ciLoginTF)
						|| !testMandatoryFields(ciHesloPF))
					return;

				// Address and login are stored trimmed; the password is stored exactly as typed.
				konektor.setAdresa(ciAdresaTF.getText().trim());
				konektor.setLogin(ciLoginTF.getText().trim());
				konektor.setDecryptedPassword(new String(ciHesloPF.getPassword()));

				if (!testKonektor())
					return;

				// Common types skip the shop panel and go straight to 3; shops go to 2.
				if (isCommonKon()) {
					lokalizeCommonSuccessPane();
					changePanel(3);
				}
				else
					changePanel(2);
				return;
			}

			super.next();
		}

		@Override
		public void prev() {
			// Panels 2 and 3 are alternative final pages reached from panel 1, so both return
			// there.
			if (getAktPanel() == 3)
				changePanel(1);
			else if (getAktPanel() == 2)
				changePanel(1);
			else
				super.prev();
		}

		@Override
		protected boolean isPrevEnabled(int panel) {
			if (panel == 1 && jedenTypKonektoru)
				return false;

			return super.isPrevEnabled(panel);
		}

		@Override
		protected boolean isLastPanel(int panel) {
			// Before a type is set, neither condition matches, so no panel counts as last.
			return (panel == 3 && isCommonKon()) ||
					(panel == 2 && isInterObchKon());
		}

	}

	/**
	 * Launches the wizard standalone; any exception is only logged.
	 */
	public static void main(String[] args) {
		try {
			KonektorNovyWizard wizard = new KonektorNovyWizard();
			wizard.showForm();
		}
		catch (Exception e) {
			LOG.error("Could not show the form.", e);
		}
	}

}
