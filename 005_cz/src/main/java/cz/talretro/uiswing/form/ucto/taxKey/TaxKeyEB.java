/*
 * Builds the Swing edit form for a TaxKey record: a code, four language variants of the name, two
 * code-list combo boxes for VAT rate type and tax type, a validity date range and two free-text
 * areas. initEPanel first creates the designer widgets in initComponents. postInitComponents then
 * binds each widget and its label to a property of the "master" record, and connects the
 * multilingual name widgets to each other and to the project's languages. createCenterPane moves
 * the Texty, Správa and, when test panels are on, tester panels onto the center tabbed pane, and
 * it hides the designer's own tabbed pane. The layout code fixes sizes in pixels, so the absolute
 * bounds of the top-level blocks and the Správa panel have to stay consistent with each other.
 */
package cz.talretro.uiswing.form.ucto.taxKey;

import cz.talretro.service.WSFormInfo;
import cz.talretro.service.ucto.impl.TaxKeyBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.ucto.TaxKey;
import cz.talretro.vo.ucto.TaxKeyItem;

import javax.swing.JComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Edit form typed to TaxKey; it supplies only the widgets, their property bindings and the tab
 * arrangement, and everything it does not override comes from UctoFormEB.
 */
public class TaxKeyEB extends UctoFormEB<TaxKey> {

	private static final Logger LOG = LoggerFactory.getLogger(TaxKeyEB.class);

	/**
	 * Hands the form info, GUI panel and table controller unchanged to UctoFormEB; this
	 * constructor creates no widgets itself, they come from initComponents via initEPanel.
	 */
	public TaxKeyEB(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
		super(formInfo, gui, tableBController);
	}

	/**
	 * Order matters: postInitComponents reads the widget fields that initComponents assigns, so
	 * swapping the two calls would leave those fields null. The accessibility manager is enabled
	 * before any widget exists.
	 */
	protected void initEPanel() {
		enableAccessibilityManager();
		initComponents();
		postInitComponents();
	}

	@Override
	protected void initActions() {
		// Adds no actions of its own, so the form has exactly the actions the base class sets up.
		super.initActions();

	}

	private void postInitComponents() {
		// The getTextField and getLabel calls below go through this flag control, so it is handed
		// the label set and the text-field set before any binding is made.
		nazvyFIs1.setLabels(nazvyILs1);
		nazvyFIs1.setTextFields(nazvyTFs1);
		nazvyFIs1.setLangs(getProject().getLangsType());

		// Hlavní tab
		postInitComponent(kodTF1, kodLB1, "master", "kod");
		// Indexes 0 to 3 of the multilingual control map to nazev, nazevA, nazevB and nazevC of
		// the master record, so the control must hold at least four text fields and four labels.
		postInitComponent(nazvyFIs1.getTextField(0), nazvyFIs1.getLabel(0), "master", "nazev");
		postInitComponent(nazvyFIs1.getTextField(1), nazvyFIs1.getLabel(1), "master", "nazevA");
		postInitComponent(nazvyFIs1.getTextField(2), nazvyFIs1.getLabel(2), "master", "nazevB");
		postInitComponent(nazvyFIs1.getTextField(3), nazvyFIs1.getLabel(3), "master", "nazevC");

		// Platnost
		postInitComponent(platiOdDF, platiOdLB, "master", "platiOd");
		postInitComponent(platiDoDF, platiDoLB, "master", "platiDo");
		// Replaces the designer text set in initComponents with the message looked up under the
		// key typSazbyDphPlatiPopis; the second argument is the default Czech text passed for that
		// key.
		platiInfoLB.setText(getVoBL().getMessage("typSazbyDphPlatiPopis", "Prázdné datum znamená neomezenou platnost."));

		// Both combo boxes are bound to the code-list properties typSzbDphK and typPlneniK of the
		// master record.
		postInitComponent(typSazbyDphKCB, typSazbyDphKLB, "master", "typSzbDphK");
		postInitComponent(typPlneniDphKCB, typPlneniDphKLB, "master", "typPlneniK");

		// Texty
		postInitComponent(popisTA, popisLB, "master", "popis");
		// The text areas sit on the Texty panel, which createCenterPane later shows as a tab of
		// the center pane.
		postInitComponent(poznamTA, poznamLB, "master", "poznam");

	}

	@Override
	protected JComponent createCenterPane() {
		// The cast requires the base class to return a WSTabbedPane or null; on null the
		// sub-tables tabbed pane becomes the host for the extra tabs.
		WSTabbedPane centerPane = (WSTabbedPane) super.createCenterPane();
		if (centerPane == null) {
			centerPane = getSubTablesTabbedPane();
		}
		// the panels of the designer's tabbed pane are shown as tabs of the center pane instead
		customizeTab(centerPane, textyPN, "textyPN");
		customizeTab(centerPane, spravaPN, "spravaPN");
		// The tester panel, which holds only the read-only ID field, is added only while the
		// global testPanels switch is on.
		if (WSUIUtil.testPanels) {
			customizeTab(centerPane, testerPN, "testerPane");
		}
		// The designer's tabbed pane is hidden, not removed; it keeps its absolute bounds and
		// stays a child of this form.
		tabbedPane.setVisible(false);
		return centerPane;
	}

	/**
	 * Typed access to the form's business object; the cast throws ClassCastException if getVoBL
	 * returns a different implementation.
	 */
	private TaxKeyBLImpl getTaxKeyBL() {
		return (TaxKeyBLImpl) getVoBL();
	}
	// <editor-fold defaultstate="collapsed" desc="Property change listeners">

	@Override
	protected void initPropertyValueChangeListeners() {

	}

	// </editor-fold>

	private class TaxKeyItemTableBController extends UctoTableBController<TaxKeyItem> {

		/**
		 * Table controller for TaxKeyItem rows; it passes the parent form and table type straight
		 * to UctoTableBController and adds nothing else.
		 */
		public TaxKeyItemTableBController(WSFormPane parentForm, WSTableConstants.TableType tableType) {
			super(parentForm, tableType);
		}

	}

	/**
	 * Entry point that passes this form class to createAndShowFormPreview.
	 */
	public static void main(String args[]) {
		createAndShowFormPreview(TaxKeyEB.class);
	}

	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents() {

		// All components are created before any layout is built, because the GroupLayout
		// definitions below refer to these fields.
		formaBG = new javax.swing.ButtonGroup();
		zahranicniBG = new javax.swing.ButtonGroup();
		bodyPN = new javax.swing.JPanel();
		hlavniPN = new javax.swing.JPanel();
		kodNazevPanel1 = new javax.swing.JPanel();
		nazvyFIs1 = new cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon();
		nazvyTFs1 = new cz.talretro.uiswing.component.WSI18nCollapsableTextFields();
		nazvyILs1 = new cz.talretro.uiswing.component.WSI18nCollapsableLabels();
		kodLB1 = new cz.talretro.uiswing.component.WSLabel();
		kodTF1 = new cz.talretro.uiswing.component.WSTextField();
		kodNazevPanel = new javax.swing.JPanel();
		typSazbyDphKLB = new cz.talretro.uiswing.component.WSLabel();
		typSazbyDphKCB = new cz.talretro.uiswing.component.WSLokCiselnikCB();
		typPlneniDphKLB = new cz.talretro.uiswing.component.WSLabel();
		typPlneniDphKCB = new cz.talretro.uiswing.component.WSLokCiselnikCB();
		tabbedPane = new cz.talretro.uiswing.component.WSTabbedPane();
		spravaPN = new javax.swing.JPanel();
		platiInfoLB = new cz.talretro.uiswing.component.WSLabel();
		platiOdLB = new cz.talretro.uiswing.component.WSLabel();
		platiOdDF = new cz.talretro.uiswing.component.WSComboDateField();
		platiDoLB = new cz.talretro.uiswing.component.WSLabel();
		platiDoDF = new cz.talretro.uiswing.component.WSComboDateField();
		testerPN = new javax.swing.JPanel();
		idLB = new cz.talretro.uiswing.component.WSLabel();
		idIF = new cz.talretro.uiswing.component.WSIntegerField();
		textyPN = new javax.swing.JPanel();
		popisLB = new cz.talretro.uiswing.component.WSLabel();
		popisTA = new cz.talretro.uiswing.component.WSTextArea();
		poznamLB = new cz.talretro.uiswing.component.WSLabel();
		poznamTA = new cz.talretro.uiswing.component.WSTextArea();

		// With a null layout the form places its children only by their setBounds calls: bodyPN at
		// 0,0 with 650 by 158, and tabbedPane at 2,178, leaving a 20-pixel gap below bodyPN's
		// bottom edge at 158.
		setLayout(null);

		bodyPN.setName("ePanel"); // NOI18N

		// Stacks the code and name block above the two combo-box rows, each at its own preferred
		// height.
		hlavniPN.setLayout(new javax.swing.BoxLayout(hlavniPN, javax.swing.BoxLayout.Y_AXIS));

		kodLB1.setText("Kód: ");

		kodTF1.setText("123456789012345");

		// Horizontal: a 66-pixel label column for the code label and name labels, a growing field
		// column starting at 482 for the names with the code field under them, and the 60-pixel
		// flag control on the right. Vertically the code field and its 20-pixel label share a
		// baseline below the names, pushed down by a stretchable gap, while the name labels form a
		// separate 23-pixel group at the top.
		org.jdesktop.layout.GroupLayout kodNazevPanel1Layout = new org.jdesktop.layout.GroupLayout(kodNazevPanel1);
		kodNazevPanel1.setLayout(kodNazevPanel1Layout);
		kodNazevPanel1Layout.setHorizontalGroup(kodNazevPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
			kodNazevPanel1Layout.createSequentialGroup().addContainerGap().add(
				kodNazevPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(kodLB1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 66, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(nazvyILs1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 66, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(
				kodNazevPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(nazvyTFs1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 482, Short.MAX_VALUE).add(kodTF1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED).add(nazvyFIs1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap()));
		kodNazevPanel1Layout.setVerticalGroup(kodNazevPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
			kodNazevPanel1Layout.createSequentialGroup().add(
				kodNazevPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
					kodNazevPanel1Layout.createSequentialGroup().add(nazvyTFs1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
						kodNazevPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(kodTF1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(kodLB1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))).add(nazvyFIs1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap(13, Short.MAX_VALUE)).add(
			kodNazevPanel1Layout.createSequentialGroup().add(nazvyILs1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 23, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		hlavniPN.add(kodNazevPanel1);

		typSazbyDphKLB.setText("Typ sazby:");

		typPlneniDphKLB.setText("Typ daně:");

		// Two rows, each a 66-pixel label followed by its combo box at preferred size; the
		// trailing container gap of 400 pixels, which can grow, keeps the combos at the left
		// instead of stretching them.
		org.jdesktop.layout.GroupLayout kodNazevPanelLayout = new org.jdesktop.layout.GroupLayout(kodNazevPanel);
		kodNazevPanel.setLayout(kodNazevPanelLayout);
		kodNazevPanelLayout.setHorizontalGroup(kodNazevPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
			kodNazevPanelLayout.createSequentialGroup().addContainerGap().add(
				kodNazevPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
					kodNazevPanelLayout.createSequentialGroup().add(typSazbyDphKLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 66, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(typSazbyDphKCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).add(
					kodNazevPanelLayout.createSequentialGroup().add(typPlneniDphKLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 66, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(typPlneniDphKCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))).addContainerGap(400, Short.MAX_VALUE)));
		kodNazevPanelLayout.setVerticalGroup(kodNazevPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
			kodNazevPanelLayout.createSequentialGroup().addContainerGap().add(kodNazevPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(typSazbyDphKLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(typSazbyDphKCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(
				kodNazevPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(typPlneniDphKLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(typPlneniDphKCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addContainerGap(14, Short.MAX_VALUE)));

		hlavniPN.add(kodNazevPanel);

		// hlavniPN fills the width between the container gaps; vertically it keeps its preferred
		// height, and a filler from 0 to unbounded takes any extra height below it.
		org.jdesktop.layout.GroupLayout bodyPNLayout = new org.jdesktop.layout.GroupLayout(bodyPN);
		bodyPN.setLayout(bodyPNLayout);
		bodyPNLayout.setHorizontalGroup(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
			bodyPNLayout.createSequentialGroup().addContainerGap().add(hlavniPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
		bodyPNLayout.setVerticalGroup(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
			bodyPNLayout.createSequentialGroup().add(hlavniPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(0, 0, Short.MAX_VALUE)));

		add(bodyPN);
		bodyPN.setBounds(0, 0, 650, 158);

		// Správa uses absolute positions: the info label spans x 10 to 340 (10 plus 330), and the
		// date row at y 60 ends at the same x, since the second date field starts at 250 and is 90
		// wide. Moving a field means updating these numbers by hand.
		spravaPN.setLayout(null);

		// This text is overwritten in postInitComponents by the message from the business object.
		platiInfoLB.setText("<html>Platnost se udává v kalendářních rocích, pro neomezenou platnost zadejte 0-9999.</html>");
		spravaPN.add(platiInfoLB);
		platiInfoLB.setBounds(10, 10, 330, 40);

		platiOdLB.setText("Platí od: ");
		spravaPN.add(platiOdLB);
		platiOdLB.setBounds(10, 60, 60, 20);
		spravaPN.add(platiOdDF);
		platiOdDF.setBounds(88, 60, 90, 20);

		platiDoLB.setText("Platí do: ");
		spravaPN.add(platiDoLB);
		platiDoLB.setBounds(192, 60, 60, 20);
		spravaPN.add(platiDoDF);
		platiDoDF.setBounds(250, 60, 90, 20);

		tabbedPane.addTab("Správa", spravaPN);

		idLB.setText("ID: ");

		// The ID field only displays the value and cannot be edited.
		idIF.setEditable(false);
		idIF.setText("123546");

		org.jdesktop.layout.GroupLayout testerPNLayout = new org.jdesktop.layout.GroupLayout(testerPN);
		testerPN.setLayout(testerPNLayout);
		// Widths add up to the tabbed pane width: a 15 indent, a 40 label, no gap, a 45 field and
		// a 538 trailing gap make 638.
		testerPNLayout.setHorizontalGroup(testerPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
			testerPNLayout.createSequentialGroup().add(15, 15, 15).add(idLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(0, 0, 0).add(idIF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 45, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap(538, Short.MAX_VALUE)));
		testerPNLayout.setVerticalGroup(testerPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
			testerPNLayout.createSequentialGroup().add(10, 10, 10).add(testerPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(idLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(idIF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addContainerGap(100, Short.MAX_VALUE)));

		// createCenterPane adds this panel under the key testerPane only when test panels are
		// enabled.
		tabbedPane.addTab("TesterPane", testerPN);

		popisLB.setText("Popis: ");

		// Horizontal scrolling is turned off for both text areas, so their width follows the
		// layout alone.
		popisTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		poznamLB.setText("Poznámka: ");

		poznamTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		org.jdesktop.layout.GroupLayout textyPNLayout = new org.jdesktop.layout.GroupLayout(textyPN);
		textyPN.setLayout(textyPNLayout);
		// Horizontal: a 15-pixel indent, a label column starting at 177, a related gap, then a
		// text-area column whose group is not resizable (the false argument), with popisTA
		// preferring 428, and a fixed 12-pixel right margin. Vertically each text area starts at
		// 52 pixels and can grow, with its label beside it at preferred height.
		textyPNLayout.setHorizontalGroup(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
			textyPNLayout.createSequentialGroup().add(15, 15, 15).add(
				textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(popisLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 177, Short.MAX_VALUE).add(poznamLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 177, Short.MAX_VALUE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(
				textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false).add(poznamTA, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(popisTA, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 428, Short.MAX_VALUE)).add(12, 12, 12)));
		textyPNLayout.setVerticalGroup(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
			textyPNLayout.createSequentialGroup().add(14, 14, 14).add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(popisTA, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 52, Short.MAX_VALUE).add(popisLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(poznamTA, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 52, Short.MAX_VALUE).add(poznamLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addContainerGap()));

		tabbedPane.addTab("Texty", textyPN);

		add(tabbedPane);
		// Width 638 matches the sum of the tester panel's horizontal group.
		tabbedPane.setBounds(2, 178, 638, 161);

	} // </editor-fold>

	// Variables declaration - do not modify
	private javax.swing.JPanel bodyPN;
	private javax.swing.ButtonGroup formaBG;
	private javax.swing.JPanel hlavniPN;
	private cz.talretro.uiswing.component.WSIntegerField idIF;
	private cz.talretro.uiswing.component.WSLabel idLB;
	private cz.talretro.uiswing.component.WSLabel kodLB1;
	private javax.swing.JPanel kodNazevPanel;
	private javax.swing.JPanel kodNazevPanel1;
	private cz.talretro.uiswing.component.WSTextField kodTF1;
	/**
	 * Multilingual name control; postInitComponents hands it nazvyILs1 and nazvyTFs1, then takes
	 * fields and labels from it by index 0 to 3.
	 */
	private cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon nazvyFIs1;
	private cz.talretro.uiswing.component.WSI18nCollapsableLabels nazvyILs1;
	private cz.talretro.uiswing.component.WSI18nCollapsableTextFields nazvyTFs1;
	private cz.talretro.uiswing.component.WSComboDateField platiDoDF;
	private cz.talretro.uiswing.component.WSLabel platiDoLB;
	/**
	 * Receives text twice: the designer text in initComponents, then the looked-up message in
	 * postInitComponents.
	 */
	private cz.talretro.uiswing.component.WSLabel platiInfoLB;
	private cz.talretro.uiswing.component.WSComboDateField platiOdDF;
	private cz.talretro.uiswing.component.WSLabel platiOdLB;
	private cz.talretro.uiswing.component.WSLabel popisLB;
	private cz.talretro.uiswing.component.WSTextArea popisTA;
	private cz.talretro.uiswing.component.WSLabel poznamLB;
	private cz.talretro.uiswing.component.WSTextArea poznamTA;
	private javax.swing.JPanel spravaPN;
	/**
	 * Hidden in createCenterPane; its panels are shown through the center pane.
	 */
	private cz.talretro.uiswing.component.WSTabbedPane tabbedPane;
	private javax.swing.JPanel testerPN;
	private javax.swing.JPanel textyPN;
	private cz.talretro.uiswing.component.WSLokCiselnikCB typPlneniDphKCB;
	private cz.talretro.uiswing.component.WSLabel typPlneniDphKLB;
	private cz.talretro.uiswing.component.WSLokCiselnikCB typSazbyDphKCB;
	private cz.talretro.uiswing.component.WSLabel typSazbyDphKLB;
	private javax.swing.ButtonGroup zahranicniBG;
	// End of variables declaration//GEN-END:variables
}
