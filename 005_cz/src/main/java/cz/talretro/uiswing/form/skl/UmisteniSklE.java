/*
 * Edit form for one UmisteniSkl record. The top panel holds the code, the names in several
 * languages and the location type. Below it, a tab pane holds descriptive texts, a read-only id
 * and the validity years. initEPanel builds the Swing components, binds each one to an attribute
 * of the "master" record through postInitComponent (or, for the name fields, through a
 * CiselnikController), and then customizes the tabs. main opens a standalone preview of the form.
 */
package cz.talretro.uiswing.form.skl;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.skl.UmisteniSkl;

import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * UmisteniSkl form
 * 
 */
public class UmisteniSklE extends UctoFormE<UmisteniSkl> {
    private static final Logger LOG = LoggerFactory.getLogger(UmisteniSklE.class);

    private JPanel bodyPN;
    private JPanel hlavniPN;
    /**
     * Read-only, shown on the tester tab and bound to the record's id without a label.
     */
    private WSIntegerField idIF;
    private WSLabel idLB;
    private WSLabel kodLB;
    private WSTextField kodTF;
    /**
     * Together with nazvyILs and nazvyTFs this forms the multilingual name editor; all three are
     * wired by one CiselnikController rather than by postInitComponent.
     */
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSI18nCollapsableLabels nazvyILs;
    private WSI18nCollapsableTextFields nazvyTFs;
    /**
     * Validity end year; together with platiOdIF it bounds the record's validity in calendar
     * years, as the info label states.
     */
    private WSIntegerField platiDoIF;
    private WSLabel platiDoLB;
    private WSLabel platiInfoLB;
    private WSIntegerField platiOdIF;

    private WSLabel platiOdLB;

    private WSLabel popisLB;
    private WSTextArea popisTA;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    private JPanel spravaPN;
    private WSTabbedPane tabbedPane;
    private JPanel testerPN;
    private JPanel textyPN;
    /**
     * Localized code-list combo for the location type, bound to the typUmisteniK attribute.
     */
    private WSLokCiselnikCB typUmistCB;
    private WSLabel typUmistLB;

    /**
     * Constructor
     */
    public UmisteniSklE() {
	super("cz.talretro.vo.ucto.Ucet");
    }

    /**
     * Constructor
     * 
     * @param formInfo
     *            formInfo to be filled
     * @param gui
     *            GUI panel
     * @param ownerForm
     *            window ancestor, either JFrame or JInternalFrame; (may be
     *            given by using someuctoFormE.getOwnerForm() using some
     *            previous UMisteniSklE instance)
     */
    public UmisteniSklE(final WSFormInfo formInfo, final WSGUIPanel gui, final WSFormPane ownerForm) {
	// Form opened under an owner window.
	super(formInfo, gui, ownerForm);
    }

    /**
     * Constructor pro extended form
     * 
     * @param formInfo
     *            value objekt formInfo
     * @param gui
     *            GUI rodič
     * @param tableBController
     *            TableB kontroler
     */
    public UmisteniSklE(final WSFormInfo formInfo, final WSGUIPanel gui, final WSTableBController tableBController) {
	// Form driven by a table browser through its controller.
	super(formInfo, gui, tableBController);
    }

    /**
     * Order matters: components must exist before they are bound, and the tabs are customized
     * last, once every panel they refer to has been built.
     */
    @Override
    protected void initEPanel() {
	// * initialize Swing accessibility manager
	enableAccessibilityManager();
	// * initialize Swing content
	initComponents();
	// * postinit Swing components - set listeners, helpPage, attrname
	postInitComponents();
	// * customize Swing for Master-Detail
	customizeTabs();
    }

    /**
     * The texts and administration tabs are always customized under their keys. The tester tab
     * gets the four-argument call with false only while WSUIUtil.testPanels is false; otherwise it
     * stays as added in initComponents.
     */
    private void customizeTabs() {
	customizeTab(tabbedPane, textyPN, "textyPN");
	customizeTab(tabbedPane, spravaPN, "spravaPN");
	if (!WSUIUtil.testPanels) {
	    customizeTab(tabbedPane, testerPN, "testerPane", false);
	}
    }

    /**
     * Suppresses unchecked warnings from the postInitComponent calls below.
     */
    @SuppressWarnings("unchecked")
    private void postInitComponents() {
	// The id field is bound with a null label, since idLB is not passed.
	postInitComponent(this.idIF, null, "master", "id");
	postInitComponent(this.kodTF, this.kodLB, "master", "kod");
	// The controller receives this form and the three name components, and does their setup in its
	// own postInitComponents.
	final CiselnikController cisCtrl = new CiselnikController(this, this.nazvyFIs, this.nazvyILs, this.nazvyTFs);
	cisCtrl.postInitComponents();
	postInitComponent(this.typUmistCB, this.typUmistLB, "master", "typUmisteniK");
	postInitComponent(this.popisTA, this.popisLB, "master", "popis");
	postInitComponent(this.poznamTA, this.poznamLB, "master", "poznam");
	postInitComponent(this.platiOdIF, this.platiOdLB, "master", "platiOd");
	postInitComponent(this.platiDoIF, this.platiDoLB, "master", "platiDo");
	// The localized text is converted to HTML and replaces the design text set in initComponents.
	final String platiInfoText = getLabelText("ciselnikRokPlatnost");
	this.platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));

    }

    /**
     * Builds the component tree: bodyPN stacks hlavniPN over tabbedPane, and this form holds
     * bodyPN. GroupLayout here is the swing-layout class from org.jdesktop, which uses add where
     * the JDK class uses addComponent.
     */
    private void initComponents() {

	this.bodyPN = new JPanel();
	this.tabbedPane = new WSTabbedPane();
	this.textyPN = new JPanel();
	this.popisLB = new WSLabel();
	this.popisTA = new WSTextArea();
	this.poznamLB = new WSLabel();
	this.poznamTA = new WSTextArea();
	this.testerPN = new JPanel();
	this.idLB = new WSLabel();
	this.idIF = new WSIntegerField();
	this.spravaPN = new JPanel();
	this.platiInfoLB = new WSLabel();
	this.platiOdLB = new WSLabel();
	this.platiOdIF = new WSIntegerField();
	this.platiDoLB = new WSLabel();
	this.platiDoIF = new WSIntegerField();
	this.hlavniPN = new JPanel();
	this.kodLB = new WSLabel();
	this.kodTF = new WSTextField();
	this.nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
	this.nazvyTFs = new WSI18nCollapsableTextFields();
	this.nazvyILs = new WSI18nCollapsableLabels();
	this.typUmistLB = new WSLabel();
	this.typUmistCB = new WSLokCiselnikCB();

	this.bodyPN.setName("ePanel"); // NOI18N

	this.popisLB.setText("Popis: ");

	this.popisTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

	this.poznamLB.setText("Poznámka: ");

	this.poznamTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

	final GroupLayout textyPNLayout = new GroupLayout(this.textyPN);
	this.textyPN.setLayout(textyPNLayout);
	// Horizontally: a 15 px margin, then a label column preferring 107 px that may grow, then a
	// related gap. Next comes a text area column whose non-resizing group keeps the 428 px
	// preferred by popisTA, and finally a 12 px right margin.
	textyPNLayout.setHorizontalGroup(textyPNLayout.createParallelGroup(GroupLayout.LEADING)
		.add(textyPNLayout.createSequentialGroup().add(15, 15, 15)
			.add(textyPNLayout.createParallelGroup(GroupLayout.LEADING).add(this.popisLB, GroupLayout.DEFAULT_SIZE, 107, Short.MAX_VALUE)
				.add(this.poznamLB, GroupLayout.DEFAULT_SIZE, 107, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.RELATED)
			.add(textyPNLayout.createParallelGroup(GroupLayout.LEADING, false)
				.add(this.poznamTA, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.add(this.popisTA, GroupLayout.DEFAULT_SIZE, 428, Short.MAX_VALUE)).add(12, 12, 12)));
	// Vertically: 14 px at the top, a popis row with the area preferring 45 px, a related gap,
	// then a poznam row preferring 46 px, and a container gap; both areas may grow.
	textyPNLayout.setVerticalGroup(textyPNLayout.createParallelGroup(GroupLayout.LEADING).add(
		textyPNLayout.createSequentialGroup()
			.add(14, 14, 14)
			.add(textyPNLayout
				.createParallelGroup(GroupLayout.LEADING)
				.add(this.popisTA, GroupLayout.DEFAULT_SIZE, 45, Short.MAX_VALUE)
				.add(this.popisLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.addPreferredGap(LayoutStyle.RELATED)
			.add(textyPNLayout
				.createParallelGroup(GroupLayout.LEADING)
				.add(this.poznamTA, GroupLayout.DEFAULT_SIZE, 46, Short.MAX_VALUE)
				.add(this.poznamLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap()));

	// Tabs are added as Texty, TesterPane and Správa, giving indexes 0, 1 and 2.
	this.tabbedPane.addTab("Texty", this.textyPN);

	this.idLB.setText("ID: ");

	this.idIF.setEditable(false);
	this.idIF.setText("123546");

	final GroupLayout testerPNLayout = new GroupLayout(this.testerPN);
	this.testerPN.setLayout(testerPNLayout);
	// Tester row: a 15 px margin, a 40 px label, a 45 px field, and a trailing container gap
	// preferring 466 px.
	testerPNLayout.setHorizontalGroup(testerPNLayout.createParallelGroup(GroupLayout.LEADING).add(
		testerPNLayout.createSequentialGroup().add(15, 15, 15).add(this.idLB, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
			.add(this.idIF, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE).addContainerGap(466, Short.MAX_VALUE)));
	testerPNLayout.setVerticalGroup(testerPNLayout.createParallelGroup(GroupLayout.LEADING).add(
		testerPNLayout.createSequentialGroup().add(10, 10, 10)
			.add(testerPNLayout.createParallelGroup(GroupLayout.LEADING)
				.add(this.idLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.add(this.idIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(92, Short.MAX_VALUE)));

	this.tabbedPane.addTab("TesterPane", this.testerPN);

	// Absolute positioning: the info label sits at 10,10 sized 330x40. Below it is one row at y
	// 60: label 10 to 70, from-field 75 to 125, label 150 to 210, to-field 215 to 265.
	this.spravaPN.setLayout(null);

	this.platiInfoLB
		.setText("<html>Platnost se udává v kalendářních rocích, pro neomezenou platnost zadejte 0-9999.</html>");
	this.spravaPN.add(this.platiInfoLB);
	this.platiInfoLB.setBounds(10, 10, 330, 40);

	this.platiOdLB.setText("Platí od: ");
	this.spravaPN.add(this.platiOdLB);
	this.platiOdLB.setBounds(10, 60, 60, 20);

	this.platiOdIF.setText("2006");
	this.spravaPN.add(this.platiOdIF);
	this.platiOdIF.setBounds(75, 60, 50, 20);

	this.platiDoLB.setText("Platí do: ");
	this.spravaPN.add(this.platiDoLB);
	this.platiDoLB.setBounds(150, 60, 60, 20);

	// 9999 is the upper end that the info text gives for unlimited validity.
	this.platiDoIF.setText("9999");
	this.spravaPN.add(this.platiDoIF);
	this.platiDoIF.setBounds(215, 60, 50, 20);

	this.tabbedPane.addTab("Správa", this.spravaPN);

	this.kodLB.setText("Kód: ");

	this.kodTF.setText("123456789012345");

	this.typUmistLB.setText("Typ umístění:");

	final GroupLayout hlavniPNLayout = new GroupLayout(this.hlavniPN);
	this.hlavniPN.setLayout(hlavniPNLayout);
	// Top panel horizontally: a non-resizing label column in which kodLB fills the 66 px set by
	// nazvyILs. It is followed either by the names field (417 px, growable) with the 60 px flags
	// and icon beside it, or by kodTF at its preferred width plus a fixed 323 px gap. A 26 px
	// right margin closes the row. The type row is a separate sequence ending in a container gap
	// preferring 257 px.
	hlavniPNLayout.setHorizontalGroup(hlavniPNLayout.createParallelGroup(GroupLayout.LEADING)
		.add(hlavniPNLayout.createSequentialGroup().addContainerGap()
			.add(hlavniPNLayout.createParallelGroup(GroupLayout.LEADING)
				.add(hlavniPNLayout
					.createSequentialGroup()
					.add(hlavniPNLayout
						.createParallelGroup(GroupLayout.LEADING, false)
						.add(this.kodLB, 0, 0, Short.MAX_VALUE)
						.add(this.nazvyILs,
							GroupLayout.PREFERRED_SIZE,
							66,
							GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED)
					.add(hlavniPNLayout
						.createParallelGroup(GroupLayout.LEADING)
						.add(hlavniPNLayout
							.createSequentialGroup()
							.add(this.nazvyTFs, GroupLayout.DEFAULT_SIZE, 417, Short.MAX_VALUE)
							.addPreferredGap(LayoutStyle.RELATED).add(
								this.nazvyFIs,
								GroupLayout.PREFERRED_SIZE,
								60,
								GroupLayout.PREFERRED_SIZE))
						.add(hlavniPNLayout.createSequentialGroup().add(this.kodTF, GroupLayout.PREFERRED_SIZE,
							GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED, 323,
							GroupLayout.PREFERRED_SIZE))).add(26, 26, 26)).add(
					hlavniPNLayout.createSequentialGroup()
						.add(this.typUmistLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED).add(this.typUmistCB, GroupLayout.PREFERRED_SIZE,
							GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(257, Short.MAX_VALUE)))));
	// Vertically: the code row is baseline-aligned with a fixed 20 px label. Next is a names row
	// preferring 29 px that can grow, then an 8 px gap, then the type row, also baseline-aligned.
	hlavniPNLayout.setVerticalGroup(hlavniPNLayout.createParallelGroup(GroupLayout.LEADING).add(
		hlavniPNLayout.createSequentialGroup().addContainerGap()
			.add(hlavniPNLayout.createParallelGroup(GroupLayout.BASELINE).add(this.kodLB, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
				.add(this.kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.addPreferredGap(LayoutStyle.RELATED)
			.add(hlavniPNLayout.createParallelGroup(GroupLayout.LEADING).add(this.nazvyFIs, GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE)
				.add(this.nazvyILs, GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE)
				.add(hlavniPNLayout.createSequentialGroup().add(this.nazvyTFs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED, 6,
					GroupLayout.PREFERRED_SIZE)))
			.add(8, 8, 8)
			.add(hlavniPNLayout.createParallelGroup(GroupLayout.BASELINE).add(this.typUmistLB, GroupLayout.PREFERRED_SIZE,
				GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(this.typUmistCB, GroupLayout.PREFERRED_SIZE,
				GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap()));

	final GroupLayout bodyPNLayout = new GroupLayout(this.bodyPN);
	this.bodyPN.setLayout(bodyPNLayout);
	// hlavniPN spans the full width while tabbedPane is inset 10 px on each side. Vertically,
	// hlavniPN keeps its preferred height, followed by 10 px and the tabs, which prefer 150 px and
	// absorb any extra height.
	bodyPNLayout.setHorizontalGroup(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
		.add(this.hlavniPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
			bodyPNLayout.createSequentialGroup().add(10, 10, 10).add(this.tabbedPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(10, 10, 10)));
	bodyPNLayout.setVerticalGroup(bodyPNLayout.createParallelGroup(GroupLayout.LEADING).add(
		bodyPNLayout.createSequentialGroup().add(this.hlavniPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(10, 10, 10).add(this.tabbedPane,
			GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)));

	final GroupLayout layout = new GroupLayout(this);
	this.setLayout(layout);
	// bodyPN stretches to the form's width, while its height stays fixed at its preferred height.
	layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(2, this.bodyPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
	layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(this.bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
    }

    /**
     * Main method for this form testing purposes. Runs Application of this form
     * only!
     * 
     * @param args
     *            the command line arguments
     */
    public static void main(final String args[]) {
	// Opens this form on its own through createAndShowFormPreview, given only its class.
	createAndShowFormPreview(UmisteniSklE.class);
    }

}
