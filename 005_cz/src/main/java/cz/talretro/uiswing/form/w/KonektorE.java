package cz.talretro.uiswing.form.w;

import cz.talretro.adapters.Adapter;
import cz.talretro.adapters.AdapterConfig;
import cz.talretro.adapters.AdapterTestTask;
import cz.talretro.adapters.atcomputers.ATCAdapter;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSLangSetting;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.w.impl.InterObchHelper;
import cz.talretro.service.w.impl.KonektorAccessor;
import cz.talretro.service.w.impl.KonektorBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSPasswordField;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.w.Konektor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Editacni formular pro konektor k online prostredi.
 */

public class KonektorE extends UctoFormE<Konektor> {

	private static final Logger LOG = LoggerFactory.getLogger(KonektorE.class);
	/**
	 * Inset used on the top, left and right of the tab panels; the bottom inset is zero.
	 */
	private static final int BORDER_SIZE = 5;
	/**
	 * Shared by the General and Settings tab panels.
	 */
	private static final Border PANEL_BORDER =
			BorderFactory.createEmptyBorder(BORDER_SIZE, BORDER_SIZE, 0, BORDER_SIZE);
	/**
	 * Created at the end of initEPanel; used by checkConnection for the interObch type and by
	 * setSupportedStockSynch to load the price-list sync options.
	 */
	private InterObchHelper ioHelper;
	/** Uchovava hodnotu adresa, kterou obsahoval VO, pred zobrazenim formulare. */
	private String byvAdresa;
	/** Uchovava hodnotu login, kterou obsahoval VO, pred zobrazenim formulare. */
	private String byvLogin;
	/** Uchovava hodnotu heslo, kterou obsahoval pred otevrenim formulare. */
	private String byvHeslo;
	/** Uchovava heslo, ktere se nachazi pouze v pameti. */
	private String neDbHeslo;

	/**
	 * Emptied and refilled in createAndDoLayoutComponents; the listener enables the Settings tab
	 * in it only for the interObch connector type.
	 */
	private WSTabbedPane tabPanel;
	private WSLabel titleLB;
	private WSLabel nazevLB;
	private WSTextField nazevTF;
	private WSLabel frekvenceLB;
	private WSLokCiselnikCB frekvenceKLCB;
	private WSLabel adresaLB;
	private WSTextField adresaTF;
	private WSLabel synchCenikLB;
	private WSLokCiselnikCB synchCenikLCB;
	private WSLabel poslSynchLB;
	/**
	 * Read-only, like the other four timestamp fields; this one and the two import fields are
	 * filled by updateLastActionsDT, while the two export fields are bound in postInitComponents.
	 */
	private WSTextField poslSynchTF;
	private WSLabel poslExportObjLB;
	private WSTextField poslExportObjTF;
	private WSLabel poslImportObjLB;
	private WSTextField poslImportObjTF;
	private WSLabel poslImportCenikLB;
	private WSTextField poslImportCenikTF;
	private WSLabel poslExportCenikLB;
	private WSTextField poslExportCenikTF;

	//panel Prihlaseni
	private JPanel autPN;
	private WSLabel loginLB;
	private WSTextField loginTF;
	private WSLabel hesloLB;
	/**
	 * Not bound to the VO; the listener fills it from the VO's stored password and preSave reads
	 * it.
	 */
	private WSPasswordField hesloPF;
	/**
	 * Decides in preSave whether the password stays on the VO; the key listener on hesloPF ticks
	 * it whenever the field is non-empty.
	 */
	private WSCheckBox ulozitHesloCH;

	//panel Nastaveni
	private WSLabel typDoklObjLB;
	private WSComboVOBox typDoklObjCVB;
	private WSLabel skladPolozekLB;
	private WSComboVOBox skladPolozekCVB;

	// Panely, ktere lze dynamicky vypnout
	// teoreticky je nepotrebuju ukladat do atributu, ale pohodli je to
	private JPanel nastavPN;

	/**
	 * Konstruktor
	 */
	public KonektorE() {
		// Passes the connector form id to the base form.
		super(UctoFormConstants.KONEKTOR_ID);
	}

	/**
	 * Konstruktor
	 * @param formInfo informace formulare
	 */
	public KonektorE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	/**
	 * Konstruktor
	 * @param formInfo informace formulare
	 */
	public KonektorE(WSFormInfo formInfo, WSGUIPanel gui,
			WSTableBController tableBController) {
		super(formInfo, gui, tableBController);
	}

	@Override
	protected JPanel createManagePanel() {
		// The manage panel holds exactly two buttons: save-and-close and cancel.
		JPanel managePanel = new JPanel();
		// Runs before saveAndCloseAction is read for the save-and-close button.
		initActions();
		WSButton acceptCloseBT = new WSButton(saveAndCloseAction);
		WSButton cancelBT = new WSButton(createCancelAction());

		// Add to managePN
		WSUISwingUtil.addButtonsToManagePanel(managePanel,
				new Component[] { acceptCloseBT, cancelBT });
		return managePanel;
	}

	/**
	 * Order matters: the layout methods add the component fields that createComponents creates,
	 * and localizeLabels sets the border of autPN only after createLoginPanel has filled it.
	 */
	protected void initEPanel() {
		enableAccessibilityManager();

		String title = getDialogText("konektorETitle");
		setTitle(title);
		createComponents();
		createAndDoLayoutComponents();
		postInitComponents();
		localizeLabels();
		// Every change of the bound VO runs WSBindedVoPCHL, which reloads the password state and
		// the connection-dependent controls.
		addPropertyChangeListener("bindedVoProperty", new WSBindedVoPCHL());

		ioHelper = new InterObchHelper(getUctoProject());
	}

	/**
	 * Hlavni metoda pro rozmisteni komponent
	 */
	private void createAndDoLayoutComponents() {
		// Placed at NORTH of a BorderLayout, so the body keeps its preferred height instead of
		// stretching to the form's height.
		JPanel bodyPN = new JPanel();

		// Skladani komponent
		setLayout(new BorderLayout());
		add(bodyPN, BorderLayout.NORTH);

		// Konstrukce ePanelu a finalni skladani
		bodyPN.setName("ePanel");

		bodyPN.setLayout(new BoxLayout(bodyPN, BoxLayout.PAGE_AXIS));

		// Clearing first means a second call rebuilds the two tabs instead of appending
		// duplicates.
		tabPanel.removeAll();
		tabPanel.addTab(getLabelText("interObchEobecnyPN"), createObecnyPanel());
		// Kept in a field so the listener can enable or disable this tab by its panel.
		nastavPN = createNastPanel();
		tabPanel.addTab(getLabelText("interObchEnastPN"), nastavPN);

		bodyPN.add(createTitlePanel());
		bodyPN.add(tabPanel);
	}

	/**
	 * Sestavi panel s nazvem
	 * @return JPanel
	 */
	private JPanel createTitlePanel() {
		JPanel titlePanel = new JPanel();
		titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.LINE_AXIS));
		titlePanel.add(titleLB);
		return titlePanel;
	}

	/**
	 * Sestavi panel Obecne
	 * @return JPanel
	 */
	private JPanel createObecnyPanel() {
		JPanel obecnyPanel = new JPanel();
		obecnyPanel.setLayout(new BoxLayout(obecnyPanel, BoxLayout.PAGE_AXIS));
		obecnyPanel.setBorder(PANEL_BORDER);
		JPanel centerPanel = new JPanel();
		// Adds 10 pixels above and below the name and address rows.
		centerPanel.setBorder(new EmptyBorder(10, 0, 10, 0));

		GroupLayout cenGL = new GroupLayout(centerPanel);
		centerPanel.setLayout(cenGL);

		// Two columns (labels, then editors) with a 10-pixel gap; each row is centred vertically.
		cenGL.setHorizontalGroup(cenGL.createSequentialGroup()
				.addGroup(cenGL.createParallelGroup().addComponent(nazevLB)
						.addComponent(adresaLB))
				.addGap(10)
				.addGroup(cenGL.createParallelGroup().addComponent(nazevTF)
						.addComponent(adresaTF)));

		cenGL.setVerticalGroup(cenGL
				.createSequentialGroup()
				.addGroup(
						cenGL.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(nazevLB).addComponent(nazevTF))
				.addGroup(
						cenGL.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(adresaLB).addComponent(adresaTF)));

		JPanel datSynchPN;
		// With the TEST flag set, the panel shows all five timestamps; otherwise it shows only the
		// last synchronisation time.
		if (WSUIUtil.TEST) {
			datSynchPN = createDatSynchPanel();
		} else {
			datSynchPN = createDatSynchSimplePanel();
		}

		JPanel southPanel = new JPanel();
		southPanel.setLayout(new BoxLayout(southPanel, BoxLayout.PAGE_AXIS));
		southPanel.add(createLoginPanel());
		southPanel.add(datSynchPN);
		// Leaves a 10-pixel gap below the timestamps.
		southPanel.add(Box.createRigidArea(new Dimension(0, 10)));

		obecnyPanel.add(centerPanel);
		obecnyPanel.add(southPanel);
		return obecnyPanel;
	}

	/**
	 * Sestavi panel Login
	 * @return JPanel
	 */
	private JPanel createLoginPanel() {
		// Fills the autPN panel created in createComponents; localizeLabels later gives it its
		// titled border.
		autPN.setLayout(new BoxLayout(autPN, BoxLayout.PAGE_AXIS));
		JPanel centerPN = new JPanel();
		GroupLayout autGL = new GroupLayout(centerPN);
		centerPN.setLayout(autGL);

		autGL.setHorizontalGroup(autGL.createSequentialGroup()
				.addGroup(autGL.createParallelGroup().addComponent(loginLB)
						.addComponent(hesloLB))
				.addGap(10)
				.addGroup(
						autGL.createParallelGroup().addComponent(loginTF)
								.addComponent(hesloPF)));

		autGL.setVerticalGroup(autGL
				.createSequentialGroup()
				.addGroup(
						autGL.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(loginLB).addComponent(loginTF))
				.addGroup(
						autGL.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(hesloLB).addComponent(hesloPF)));

		autPN.add(centerPN);
		JPanel ulHesloPN = new JPanel();
		ulHesloPN.setLayout(new BoxLayout(ulHesloPN, BoxLayout.LINE_AXIS));
		ulHesloPN.add(ulozitHesloCH);
		// Glue takes the spare width, so the save-password checkbox stays at the left edge.
		ulHesloPN.add(Box.createHorizontalGlue());
		autPN.add(ulHesloPN);
		return autPN;
	}

	/**
	 * Sestavi panel Data synchronizace
	 * @return JPanel
	 */
	private JPanel createDatSynchPanel() {
		// Five label and field rows in a fixed order: last sync, price-list export, price-list
		// import, order export, order import.
		JPanel datSynchPN = new JPanel();

		GroupLayout gl = new GroupLayout(datSynchPN);

		datSynchPN.setLayout(gl);

		gl.setHorizontalGroup(gl
				.createSequentialGroup()
				.addGroup(
						gl.createParallelGroup().addComponent(poslSynchLB)
								.addComponent(poslExportCenikLB)
								.addComponent(poslImportCenikLB)
								.addComponent(poslExportObjLB)
								.addComponent(poslImportObjLB))
				.addGap(10)
				.addGroup(
						gl.createParallelGroup().addComponent(poslSynchTF)
								.addComponent(poslExportCenikTF)
								.addComponent(poslImportCenikTF)
								.addComponent(poslExportObjTF)
								.addComponent(poslImportObjTF)));
		gl.setVerticalGroup(gl
				.createSequentialGroup()
				.addGroup(
						gl.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(poslSynchLB)
								.addComponent(poslSynchTF))
				.addGroup(
						gl.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(poslExportCenikLB)
								.addComponent(poslExportCenikTF))
				.addGroup(
						gl.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(poslImportCenikLB)
								.addComponent(poslImportCenikTF))
				.addGroup(
						gl.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(poslExportObjLB)
								.addComponent(poslExportObjTF))
				.addGroup(
						gl.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(poslImportObjLB)
								.addComponent(poslImportObjTF)));
		return datSynchPN;
	}

	/**
	 * Single-row variant showing only the last synchronisation time, used when the TEST flag is
	 * off.
	 */
	private JPanel createDatSynchSimplePanel() {
		JPanel datSynchPN = new JPanel();

		GroupLayout gl = new GroupLayout(datSynchPN);

		datSynchPN.setLayout(gl);

		gl.setHorizontalGroup(gl.createSequentialGroup()
				.addComponent(poslSynchLB).addGap(10).addComponent(poslSynchTF));
		gl.setVerticalGroup(gl
				.createSequentialGroup()
				.addGroup(
						gl.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(poslSynchLB)
								.addComponent(poslSynchTF)));
		return datSynchPN;
	}

	/**
	 * Sestavi panel Nastaveni
	 * @return JPanel
	 */
	private JPanel createNastPanel() {

		// Stacks the price-list sync settings above the order settings, 10 pixels apart.
		JPanel nastPanel = new JPanel();
		nastPanel.setLayout(new BoxLayout(nastPanel, BoxLayout.PAGE_AXIS));
		nastPanel.setBorder(PANEL_BORDER);
		nastPanel.add(createNastSynchPanel());
		nastPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		nastPanel.add(createNastObjPanel());
		return nastPanel;
	}

	/**
	 * Sestavi panel Nastaveni objednavkove synchronizace
	 * @return JPanel
	 */
	private JPanel createNastObjPanel() {
		// Two rows: stock for order items, then order document type.
		JPanel nastObj = new JPanel();

		GroupLayout gl = new GroupLayout(nastObj);

		nastObj.setLayout(gl);

		gl.setHorizontalGroup(gl
				.createSequentialGroup()
				.addGroup(
						gl.createParallelGroup().addComponent(skladPolozekLB)
								.addComponent(typDoklObjLB))
				.addGap(10)
				.addGroup(
						gl.createParallelGroup().addComponent(skladPolozekCVB)
								.addComponent(typDoklObjCVB)));
		gl.setVerticalGroup(gl
				.createSequentialGroup()
				.addGroup(
						gl.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(skladPolozekLB)
								.addComponent(skladPolozekCVB))
				.addGroup(
						gl.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(typDoklObjLB)
								.addComponent(typDoklObjCVB)));

		return nastObj;
	}

	/**
	 * Sestavi panel Nastaveni cenikove synchronizace
	 * @return JPanel
	 */
	private JPanel createNastSynchPanel() {
		// Two rows: sync frequency, then price-list sync type.
		JPanel synchPanel = new JPanel();

		GroupLayout gl = new GroupLayout(synchPanel);

		synchPanel.setLayout(gl);

		gl.setHorizontalGroup(gl
				.createSequentialGroup()
				.addGroup(
						gl.createParallelGroup().addComponent(frekvenceLB)
								.addComponent(synchCenikLB))
				.addGap(10)
				.addGroup(
						gl.createParallelGroup().addComponent(frekvenceKLCB)
								.addComponent(synchCenikLCB)));

		gl.setVerticalGroup(gl
				.createSequentialGroup()
				.addGroup(
						gl.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(frekvenceLB)
								.addComponent(frekvenceKLCB))
				.addGroup(
						gl.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(synchCenikLB)
								.addComponent(synchCenikLCB)));

		return synchPanel;
	}

	/**
	 * Nastavuje lokalizaci popisku
	 */
	private void localizeLabels() {
		// The title uses the same key as the dialog title and is styled as a header.
		localizeLabel(titleLB, "konektorETitle");
		WSUISwingUtil.setHeader3ForLabel(titleLB, true);

		// The password label is localised here because hesloPF is not passed to postInitComponent,
		// unlike the login field.
		localizeBeanLabel(hesloLB, "heslo");
		localizeButton(ulozitHesloCH, "interObchWizUlozitHeslo");

		autPN.setBorder(BorderFactory
				.createTitledBorder(getLabelText("interObchEautPN")));

		// The three timestamp labels not bound in postInitComponents take their texts straight
		// from the beans bundle, keyed by the Konektor class name and property.
		WSLangSetting poslSynchLS = WSConfig.getLangSetting(
				WSBundleConstants.GID_BEANS, Konektor.class.getName(),
				"poslSynch");
		WSLangSetting lastImportOrderLS = WSConfig.getLangSetting(
				WSBundleConstants.GID_BEANS, Konektor.class.getName(),
				"lastImportOrder");
		WSLangSetting lastImportStockLS = WSConfig.getLangSetting(
				WSBundleConstants.GID_BEANS, Konektor.class.getName(),
				"lastImportStock");

		// Each setting is applied only if found, so a label with no entry keeps its current text.
		if (poslSynchLS != null) {
			poslSynchLB.setLocalizationSettings(poslSynchLS);
		}
		if (lastImportOrderLS != null) {
			poslImportObjLB.setLocalizationSettings(lastImportOrderLS);
		}
		if (lastImportStockLS != null) {
			poslImportCenikLB.setLocalizationSettings(lastImportStockLS);
		}
	}

	/**
	 * Lokalizuje atribut beanu <code>propName</code>.
	 * @param label komponenta k lokalizaci
	 * @param propName nazev atributu
	 */
	private void localizeBeanLabel(final JLabel label, final String propName) {
		// Reads the master bean's setting for the property; a non-empty title becomes the label
		// text with a trailing colon (title "Heslo" gives "Heslo:"), and a non-empty description
		// becomes the tooltip; null or empty values leave the label unchanged.
		WSLangSetting ls = getServise().getLanguageSettings(
				"master", propName);
		if (ls != null) {
			String text = ls.getTitle();
			if (text != null && text.length() != 0) {
				label.setText(text + ":");
			}
			String desc = ls.getDescription();
			if (desc != null && desc.length() != 0) {
				label.setToolTipText(desc);
			}
		}
	}

	/**
	 * Vytvareni komponent
	 */
	private void createComponents() {

		// All fields used by the layout methods and listeners are created here, so this must run
		// before them.
		tabPanel = new WSTabbedPane();
		titleLB = new WSLabel();
		nazevLB = new WSLabel();
		nazevTF = new WSTextField();
		frekvenceLB = new WSLabel();
		frekvenceKLCB = new WSLokCiselnikCB();
		synchCenikLB = new WSLabel();
		// In Swing, a null preferred size makes the component compute it from its content again.
		synchCenikLB.setPreferredSize(null);
		synchCenikLCB = new WSLokCiselnikCB();
		poslSynchLB = new WSLabel();
		poslSynchLB.setPreferredSize(null);
		poslSynchTF = new WSTextField();
		poslExportObjLB = new WSLabel();
		poslExportObjLB.setPreferredSize(null);
		poslExportObjTF = new WSTextField();
		poslImportCenikLB = new WSLabel();
		poslImportCenikLB.setPreferredSize(null);
		poslImportCenikTF = new WSTextField();
		poslExportCenikLB = new WSLabel();
		poslExportCenikLB.setPreferredSize(null);
		poslExportCenikTF = new WSTextField();
		poslImportObjLB = new WSLabel();
		poslImportObjLB.setPreferredSize(null);
		poslImportObjTF = new WSTextField();
		adresaLB = new WSLabel();
		adresaLB.setPreferredSize(null);
		adresaTF = new WSTextField();

		autPN = new JPanel();
		loginLB = new WSLabel();
		loginTF = new WSTextField();
		hesloLB = new WSLabel();
		hesloPF = new WSPasswordField();
		ulozitHesloCH = new WSCheckBox();
		ulozitHesloCH.setPreferredSize(null);

		typDoklObjLB = new WSLabel();
		typDoklObjLB.setPreferredSize(null);
		typDoklObjCVB = new WSComboVOBox();
		// Limits the combo's maximum height to its preferred height, so it can widen but not grow
		// taller; with a preferred height of 22, the maximum becomes its old width by 22.
		Dimension prefDim = typDoklObjCVB.getPreferredSize();
		Dimension maxDim = typDoklObjCVB.getMaximumSize();
		maxDim.setSize(maxDim.getWidth(), prefDim.getHeight());
		typDoklObjCVB.setMaximumSize(maxDim);

		skladPolozekLB = new WSLabel();
		skladPolozekLB.setPreferredSize(null);
		skladPolozekCVB = new WSComboVOBox();
		// Same height cap as for the document-type combo.
		prefDim = skladPolozekCVB.getPreferredSize();
		maxDim = skladPolozekCVB.getMaximumSize();
		maxDim.setSize(maxDim.getWidth(), prefDim.getHeight());
		skladPolozekCVB.setMaximumSize(maxDim);

		// After each key release the save-password box is ticked when the field holds at least one
		// character and unticked when it is empty; the user can still change it afterwards.
		hesloPF.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				ulozitHesloCH.setSelected(hesloPF.getPassword().length != 0);
			}
		});
	}

	/**
	 * Post inicializace komponent
	 */
	private void postInitComponents() {
		// nejsou editovatelna
		poslSynchTF.setEditable(false);
		// The timestamps are shown for information only; none of them is typed in.
		poslExportObjTF.setEditable(false);
		poslImportObjTF.setEditable(false);
		poslExportCenikTF.setEditable(false);
		poslImportCenikTF.setEditable(false);

		// Binds each editor and its label to a property of the master VO; the two combo bindings
		// also pass the id of a form.
		postInitComponent(nazevTF, nazevLB, "master",
				"nazev");
		postInitComponent(frekvenceKLCB, frekvenceLB,
				"master", "frekvenceK");
		postInitComponent(adresaTF, adresaLB,
				"master", "adresa");
		postInitComponent(loginTF, loginLB,
				"master", "login");

		postInitComponent(typDoklObjCVB, typDoklObjLB,
				"master", "typDoklObj",
				UctoFormConstants.OBP_TYP_ID);

		postInitComponent(synchCenikLCB, synchCenikLB,
				"master", "typSynchCenikK");

		// The export timestamps are bound here, while the sync and import timestamps are filled by
		// updateLastActionsDT.
		postInitComponent(poslExportObjTF, poslExportObjLB,
				"master", "lastExportOrder");
		postInitComponent(poslExportCenikTF, poslExportCenikLB,
				"master", "lastExportStock");
		postInitComponent(skladPolozekCVB, skladPolozekLB,
				"master", "skladPolObj",
				UctoFormConstants.SKL_BSP_ID);
	}

	/**
	 * Kontroluje spojeni pred ulozenim
	 * @param vo {@link Konektor}
	 * @return true, pokud je ok
	 */
	@Override
	protected boolean preSave(final Konektor vo) {
		// A false result comes either from the connection test or from the base preSave.
		boolean ok = false;
		String heslo;
		// An empty field falls back to the in-memory password typed into the prompt of
		// readNoDbPassword, which may be null.
		if (hesloPF.getPassword().length == 0) {
			heslo = neDbHeslo;
		} else {
			heslo = new String(hesloPF.getPassword());
		}

		// Compared with the value the VO held when bound; because the listener puts that same
		// value into the field, an untouched field gives no change.
		boolean zmenaHesla = !WSValidationUtil.equals(heslo, byvHeslo);
		// Example: the address was edited while login and password are untouched, so
		// checkConnection is true and the connection is retested with the stored password.
		boolean checkConnection = !WSValidationUtil.equals(getVo().getAdresa(), byvAdresa)
				|| !WSValidationUtil.equals(getVo().getLogin(), byvLogin) || zmenaHesla;
		if (checkConnection) {
			// A changed password is tested as plain text; an unchanged stored one is first
			// decrypted so the test has a plain-text password.
			if (zmenaHesla) {
				vo.setDecryptedPassword(heslo);
			} else {
				KonektorBLImpl.decryptPassword(vo);
			}
			try {
				ok = checkConnection(vo, true);
			} finally {
				// Runs even if the test throws; the password is encrypted only when the test
				// passed and the box is ticked.
				if (ok && ulozitHesloCH.isSelected()) {
					KonektorBLImpl.encryptPassword(vo);
				}
			}
		} else {
			// With no connection-relevant change, only the base form's checks apply.
			ok = super.preSave(vo);
		}

		// uschovat heslo jen pokud checkbox zaskrtnut
		if (!ulozitHesloCH.isSelected()) {
			vo.setHeslo(null);
			vo.setDecryptedPassword(null);
		}
		// The VO also becomes dirty when its stored password differs from the one it was bound
		// with, for example null before and an encrypted value now, or the reverse.
		vo
				.setDirty(vo.isDirty()
						|| (byvHeslo != null && !byvHeslo.equals(vo.getHeslo()) || (byvHeslo == null && vo
								.getHeslo() != null)));
		return ok;
	}

	/**
	 * Provede kontrolu spojeni s konektorem.
	 * @param vo {@link Konektor}
	 * @param showMessage true => zobrazit zpravu o neuspechu
	 * @return true, pokud je spojeni v poradku
	 */
	private boolean checkConnection(final Konektor vo,
			final boolean showMessage) {
		// The interObch type is tested through the helper; an HTTP 401 gets a dedicated
		// login-error message with built-in fallback text, any other configuration error shows its
		// own message, and with showMessage false nothing is shown.
		if (isInterObchKon()) {
			try {
				return ioHelper.checkInternetShop(vo);
			} catch (InterObchHelper.WSServerConfigException exc) {
				if (showMessage) {
					if (exc.getHttpErrorCode() != null
							&& exc.getHttpErrorCode().intValue() == 401) {
						String errMsg = getMessage(
								"interObchNeautorizovan",
								"Chyba autorizace. Zadejte prosím správné jméno a heslo.");
						WSHlaseni.showError(errMsg, exc);
						return false;
					}
					WSHlaseni.showError(exc.getLocalizedMessage(), exc);
				}
				return false;
			}
		} else {
			// getAdapter throws IllegalStateException for an unmapped type; it is not caught here.
			Adapter adapter = getAdapter();
			// The test task receives only the login and the decrypted password from the VO.
			AdapterTestTask testTask = adapter.getTestTask();
			AdapterConfig adapterConfig = new AdapterConfig();
			adapterConfig.username = vo.getLogin();
			adapterConfig.password = vo.getDecryptedPassword();
			try {
				testTask.process(null, getGui().getProject(), adapterConfig,
						null);
				// A failed test with showMessage false falls through to the final return false.
				if (testTask.isOk()) {
					return true;
				} else if (showMessage) {
					String errMsg = getMessage(
							"interObchNeautorizovan",
							"Chyba autorizace. Zadejte prosím správné jméno a heslo.");
					WSHlaseni.showError(errMsg);
					return false;
				}
			} catch (IOException | WSBusinessException e) {
				// I/O and business errors are only logged; the user gets no message and the result
				// is false.
				LOG.error("Could not check connection.", e);
			}
		}
		return false;
	}

	/**
	 * Vraci implementaci konkretniho adapteru podle typu konektoru.
	 * @return {@link Adapter}
	 * @throws IllegalStateException pokud nenajde zadny typ konektoru
	 */
	public Adapter getAdapter() {
		// Only the atcomp type maps to an adapter, and each call returns a new instance.
		if (isATCompKon()) {
			return new ATCAdapter();
		}
		throw new IllegalStateException("Neznamy typ konektoru " + getVo().getTypKonK());
	}

	/**
	 * Kontroluje zadane heslo a podle vysledku povoli nebo zakaze komponenty.
	 */
	private void readNoDbPassword() {
		// The prompted password from any earlier VO is dropped before the stored password is
		// decrypted for a silent test.
		neDbHeslo = null;
		KonektorBLImpl.decryptPassword(getVo());
		boolean ok = false;
		try {
			// Loops until the silent test passes or the user chooses to go on without a password;
			// each entered password is tested on the next pass.
			while (!ok) {
				ok = checkConnection(getVo(), false);
				if (ok) {
					break;
				}
				String vyzvaKHeslu = WSConfig.getMessageTitle(
						"konektorZadejHeslo",
						"Zadejte heslo pro připojení ke konektoru:");
				// The connector name, when present, is appended to the prompt after a space.
				if (getVo().getNazev() != null) {
					vyzvaKHeslu = vyzvaKHeslu.concat(" ").concat(getVo().getNazev());
				}
				neDbHeslo = WSOptionPane.showWSPasswordDialog(this,
						vyzvaKHeslu);
				// A null result means the prompt gave no password, so the user chooses between
				// going on without one and entering it again.
				if (neDbHeslo == null) {
					final String question = getMessage(
							"konektorPristupBezHesla",
							"Pro změnu položek závislých na konektoru musíte zadat heslo.");
					String[] options = new String[] {
							getButtonText("interObchPokrBezHesla"),
							getButtonText("interObchZadatHeslo") };

					int result = WSHlaseni.showChoice(question,
							WSOptionPane.titleConfirm, options, options[0]);
					// Pokracovat bez hesla - formular bude pouze k prohlizeni
					if (result != 1) {
						break;
					}
				} else {
					// The entered password is tested on the next pass and stays in neDbHeslo,
					// which preSave uses when the password field is empty.
					getVo().setDecryptedPassword(neDbHeslo);
				}
			}
		} finally {
			// Runs even when the loop ends with an exception, leaving the dependent fields and the
			// password controls disabled.
			KonektorAccessor accessor = (KonektorAccessor) getAccessor();

			accessor.setTypSynchHesloLogin(ok);
			// The address is enabled only after a passed test and never for the atcomp type.
			accessor.setAdresa(ok && !isATCompKon());

			hesloPF.setEditable(ok);
			ulozitHesloCH.setEnabled(ok);
		}
	}

	/**
	 * Nastavuje hodnoty pro ciselnik s moznostmi zpusobu synchronizace ceniku.
	 */
	private void setSupportedStockSynch() {
		// Uses the stored password when there is one, otherwise the prompted one, which is null if
		// the user went on without a password.
		boolean ok = false;
		try {
			if (getVo().getHeslo() == null) {
				getVo().setDecryptedPassword(neDbHeslo);
			} else {
				KonektorBLImpl.decryptPassword(getVo());
			}
			// The supported price-list sync options are loaded into the combo only after the shop
			// test passes; otherwise the combo keeps its previous data.
			ok = ioHelper.checkInternetShop(getVo());
			if (ok) {
				List<WSLokCiselnik> values = ioHelper.getSupportedStockSynch();
				synchCenikLCB.setData(values);
			}
		} catch (InterObchHelper.WSServerConfigException e) {
			// connection failed, the user is not notified at this stage
		} catch (WSDaoLocalizedException exc) {
			LOG.error("Could not set supported stock synch.", exc);
			WSHlaseni.showError(exc.getLocalizedMessage(), exc);

		}

	}

	/**
	 * Nastavi casove hodnoty posledni akce atd.
	 */
	private void updateLastActionsDT() {
		// Each timestamp is converted through its millisecond value into a Calendar and formatted
		// to the minute; a null timestamp clears its field so a previous VO's value does not
		// remain.
		if (getVo().getLastImportOrder() != null) {
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(getVo().getLastImportOrder().getTime());
			poslImportObjTF.setText(WSFormatUtil.formatToShortDateTimeInMinutes(cal));
		} else {
			poslImportObjTF.setText(null);
		}
		if (getVo().getLastImportStock() != null) {
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(getVo().getLastImportStock().getTime());
			poslImportCenikTF.setText(WSFormatUtil.formatToShortDateTimeInMinutes(cal));
		} else {
			poslImportCenikTF.setText(null);
		}
		if (getVo().getPoslSynch() != null) {
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(getVo().getPoslSynch().getTime());
			poslSynchTF.setText(WSFormatUtil.formatToShortDateTimeInMinutes(cal));
		} else {
			poslSynchTF.setText(null);
		}
	}

	/**
	 * Prizpusobuje formular podle zvoleneho typu konektoru.
	 */
	private class WSBindedVoPCHL implements PropertyChangeListener {

		/**
		 * Runs for each newly bound VO; the recorded address, login and password are the baseline
		 * preSave compares against.
		 */
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			String heslo = getVo().getHeslo();
			// The save-password box starts ticked exactly when the VO has a stored password.
			ulozitHesloCH.setSelected(heslo != null);
			hesloPF.setText(heslo);
			byvAdresa = getVo().getAdresa();
			byvLogin = getVo().getLogin();
			byvHeslo = getVo().getHeslo();

			boolean isInterObch = isInterObchKon();
			// Runs after the baseline is recorded; it sets only the decrypted password and the
			// prompted one, not the recorded values.
			readNoDbPassword();
			if (isInterObch) {
				// Only the interObch type offers the price-list sync options.
				setSupportedStockSynch();
			}

			updateLastActionsDT();

			// Co se ma skryvat/zobrazovat pro typ konektor
			tabPanel.setEnabledAt(nastavPN, isInterObch);
		}
	}

	/**
	 * Vraci <code>true</code>, pokud je typ konektoru 'ATComp', jinak
	 * <code>false</code>.
	 * @return <code>boolean</code>
	 */
	private boolean isATCompKon() {
		// Exact match of the connector type code against the atcomp key.
		return WSValidationUtil.equals(getVo().getTypKonK(), "typKonektoru.atcomp");
	}

	/**
	 * Vraci <code>true</code>, pokud je typ konektoru 'InterObch', jinak
	 * <code>false</code>.
	 * @return <code>boolean</code>
	 */
	private boolean isInterObchKon() {
		// Exact match of the connector type code against the interObch key.
		return WSValidationUtil.equals(getVo().getTypKonK(), "typKonektoru.interObch");
	}
}
