/*
 * Builds and binds the edit panel for a RokCiselnik record: a header with a code field and
 * multilingual names, above a tabbed pane with tabs for description and note, selection keys, a
 * test panel showing the ID, and a validity range in calendar years. initEPanel runs the setup in
 * a fixed order. initComponents creates and lays out every widget, postInitComponents binds the
 * widgets to properties of the "master" object and wires the name and key controllers, and
 * customizeTabs then adjusts the tabs. The selection-key binding and the key tab both depend on
 * the same check: whether the value-object class implements Klicable.
 */
package cz.talretro.uiswing.form;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSClassUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.RokCiselnik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RokCiselnikE extends UctoFormE<RokCiselnik> {

    private static final Logger LOG = LoggerFactory.getLogger(RokCiselnikE.class);

    /**
     * Passes only a fixed class-name string to the superclass, with no form info, GUI or owner
     * form.
     */
    public RokCiselnikE() {
        super("cz.talretro.vo.ucto.Ucet");
    }

    /**
     * For a form opened from another form pane; all three arguments go to the superclass
     * unchanged.
     */
    public RokCiselnikE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    /**
     * For a form driven by a table controller instead of an owner form; the arguments go to the
     * superclass unchanged.
     */
    public RokCiselnikE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    /**
     * Order matters here. postInitComponents binds fields that initComponents creates, so swapping
     * the two calls would pass null components to postInitComponent. customizeTabs runs last
     * because it works on the tabs that initComponents added to tabbedPane.
     */
    protected void initEPanel() {
        enableAccessibilityManager();

        initComponents();
        postInitComponents();

        // customize zalozek
        customizeTabs();
    }

    /**
     * The key tab gets a flag that is true only when the value-object class implements Klicable.
     * postInitComponents uses the same test before it binds kliceList, so both places must change
     * together. The tester tab is passed false whenever WSUIUtil.testPanels is off; the texts and
     * management tabs use the overload without a flag.
     */
    private void customizeTabs() {
        customizeTab(tabbedPane, textyPN, "textyPN");
        customizeTab(tabbedPane, spravaPN, "spravaPN");

        customizeTab(tabbedPane, vybKlicePN, "klicePN", WSClassUtil.implementsInterface(getVoBL().getVoClass(), Klicable.class));

        if (!WSUIUtil.testPanels)
            customizeTab(tabbedPane, testerPN, "testerPane", false);
    }

    /**
     * Binds each input to a property path under "master", along with its label where one exists.
     * The ID field gets null instead of a label, so idLB takes no part in the binding.
     */
    private void postInitComponents() {
        postInitComponent(idIF, null, "master", "id");

        postInitComponent(kodTF, kodLB, "master", "kod");

        // Hands the three multilingual name components, created together in initComponents, to one
        // controller that performs their setup.
        CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
        cisCtrl.postInitComponents();

        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");

        // kontroler pro vyber klicu
        if (WSClassUtil.implementsInterface(getVoBL().getVoClass(), Klicable.class)) {
            // Binds the key list to the vybKlice property and attaches the key-picking controller
            // to the Vyber button, but only for Klicable value objects; otherwise the list and
            // button stay unwired.
            postInitComponent(kliceList, kliceLB, "master", "vybKlice");
            createVybKliceController(kliceBT);
        }

        postInitComponent(platiOdIF, platiOdLB, "master", "platiOd");
        postInitComponent(platiDoIF, platiDoLB, "master", "platiDo");
        // Replaces the hardcoded Czech help text set in initComponents with the localized label
        // text, passed through formatToHtmlText before it is shown.
        String platiInfoText = getLabelText("ciselnikRokPlatnost");
        platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));

    }

	/**
	 * Creates every widget, sets the initial texts and assembles the nested panels. Every panel
	 * except spravaPN uses the swing-layout GroupLayout. Tabs are added in the order Texty,
	 * Výběrové klíče, TesterPane, Správa.
	 */
	private void initComponents() {

        bodyPN = new javax.swing.JPanel();
        tabbedPane = new cz.talretro.uiswing.component.WSTabbedPane();
        textyPN = new javax.swing.JPanel();
        popisLB = new cz.talretro.uiswing.component.WSLabel();
        popisTA = new cz.talretro.uiswing.component.WSTextArea();
        poznamLB = new cz.talretro.uiswing.component.WSLabel();
        poznamTA = new cz.talretro.uiswing.component.WSTextArea();
        vybKlicePN = new javax.swing.JPanel();
        kliceLB = new cz.talretro.uiswing.component.WSLabel();
        kliceBT = new cz.talretro.uiswing.component.WSButton();
        kliceScrollPane = new javax.swing.JScrollPane();
        kliceList = new cz.talretro.uiswing.component.WSList();
        testerPN = new javax.swing.JPanel();
        idLB = new cz.talretro.uiswing.component.WSLabel();
        idIF = new cz.talretro.uiswing.component.WSIntegerField();
        spravaPN = new javax.swing.JPanel();
        platiInfoLB = new cz.talretro.uiswing.component.WSLabel();
        platiOdLB = new cz.talretro.uiswing.component.WSLabel();
        platiOdIF = new cz.talretro.uiswing.component.WSIntegerField();
        platiDoLB = new cz.talretro.uiswing.component.WSLabel();
        platiDoIF = new cz.talretro.uiswing.component.WSIntegerField();
        hlavniPN = new javax.swing.JPanel();
        kodLB = new cz.talretro.uiswing.component.WSLabel();
        kodTF = new cz.talretro.uiswing.component.WSTextField();
        nazvyFIs = new cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon();
        nazvyTFs = new cz.talretro.uiswing.component.WSI18nCollapsableTextFields();
        nazvyILs = new cz.talretro.uiswing.component.WSI18nCollapsableLabels();

        bodyPN.setName("ePanel");

        popisLB.setText("Popis: ");

        popisTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        poznamLB.setText("Poznámka: ");

        poznamTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // Horizontally, each row has a 15 px left margin, a label column, a related gap, a
        // text-area column and a 12 px right margin. The text-area group is created non-resizable
        // (false). The note area has no fixed preferred width, so the description area's 428 px
        // sets that column.
        org.jdesktop.layout.GroupLayout textyPNLayout = new org.jdesktop.layout.GroupLayout(textyPN);
        textyPN.setLayout(textyPNLayout);
        textyPNLayout.setHorizontalGroup(
            textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(textyPNLayout.createSequentialGroup()
                .add(15, 15, 15)
                .add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(popisLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 107, Short.MAX_VALUE)
                    .add(poznamLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 99, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(poznamTA, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(popisTA, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 428, Short.MAX_VALUE))
                .add(12, 12, 12))
        );
        // Vertically, a 14 px top gap comes first. Each text area prefers 55 px and may grow,
        // while its label stays at preferred height beside it; the note row follows the
        // description row after a related gap.
        textyPNLayout.setVerticalGroup(
            textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(textyPNLayout.createSequentialGroup()
                .add(14, 14, 14)
                .add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(popisTA, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 55, Short.MAX_VALUE)
                    .add(popisLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(poznamTA, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 55, Short.MAX_VALUE)
                    .add(poznamLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        tabbedPane.addTab("Texty", textyPN);

        kliceLB.setText("Výběrové klíče: ");

        kliceBT.setText("Vyber");

        kliceScrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // HORIZONTAL_WRAP lays the keys out left to right and starts new rows as needed, following
        // the JList wrapping rules. With the horizontal scroll bar disabled, the scroll pane only
        // scrolls vertically.
        kliceList.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
        kliceScrollPane.setViewportView(kliceList);

        // The label and the Vyber button share a left column held at its preferred width, which
        // the button's 179 px sets. The list's scroll pane sits beside them at a fixed 206 px, and
        // the trailing gap starts at 165 px and absorbs any extra width.
        org.jdesktop.layout.GroupLayout vybKlicePNLayout = new org.jdesktop.layout.GroupLayout(vybKlicePN);
        vybKlicePN.setLayout(vybKlicePNLayout);
        vybKlicePNLayout.setHorizontalGroup(
            vybKlicePNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(vybKlicePNLayout.createSequentialGroup()
                .addContainerGap()
                .add(vybKlicePNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(kliceLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(kliceBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 179, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(kliceScrollPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 206, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(165, Short.MAX_VALUE))
        );
        // Vertically, the 103 px list stands next to a stack of the label and the button,
        // separated by an unrelated-size gap; a 27 px gap closes the bottom.
        vybKlicePNLayout.setVerticalGroup(
            vybKlicePNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(vybKlicePNLayout.createSequentialGroup()
                .addContainerGap()
                .add(vybKlicePNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(kliceScrollPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 103, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(vybKlicePNLayout.createSequentialGroup()
                        .add(kliceLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(kliceBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .add(27, 27, 27))
        );

        tabbedPane.addTab("Výběrové klíče", vybKlicePN);

        idLB.setText("ID: ");

        // The ID is display-only; 123546 is just the initial text.
        idIF.setEditable(false);
        idIF.setText("123546");

        // One row: a 15 px margin, a 40 px label, no gap, a 45 px field, and a trailing gap of at
        // least 466 px that takes any extra width.
        org.jdesktop.layout.GroupLayout testerPNLayout = new org.jdesktop.layout.GroupLayout(testerPN);
        testerPN.setLayout(testerPNLayout);
        testerPNLayout.setHorizontalGroup(
            testerPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(testerPNLayout.createSequentialGroup()
                .add(15, 15, 15)
                .add(idLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(0, 0, 0)
                .add(idIF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 45, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(466, Short.MAX_VALUE))
        );
        testerPNLayout.setVerticalGroup(
            testerPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(testerPNLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(testerPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(idLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(idIF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(111, Short.MAX_VALUE))
        );

        tabbedPane.addTab("TesterPane", testerPN);

        // With a null layout this tab places components by absolute pixel bounds, so nothing here
        // resizes with the tab. On the row at y=60 the parts sit at x 10–70 (label), 75–125 (year
        // field), 150–210 (label) and 215–265 (year field).
        spravaPN.setLayout(null);

        platiInfoLB.setText("<html>Platnost se udává v kalendářních rocích, pro neomezenou platnost zadejte"
                + " 0-9999.</html>");
        spravaPN.add(platiInfoLB);
        platiInfoLB.setBounds(10, 10, 330, 40);

        platiOdLB.setText("Platí od: ");
        spravaPN.add(platiOdLB);
        platiOdLB.setBounds(10, 60, 60, 20);

        // 2006 and 9999 are initial texts only. The help label tells users to enter 0 to 9999 for
        // unlimited validity.
        platiOdIF.setText("2006");
        spravaPN.add(platiOdIF);
        platiOdIF.setBounds(75, 60, 50, 20);

        platiDoLB.setText("Platí do: ");
        spravaPN.add(platiDoLB);
        platiDoLB.setBounds(150, 60, 60, 20);

        platiDoIF.setText("9999");
        spravaPN.add(platiDoIF);
        platiDoIF.setBounds(215, 60, 50, 20);

        tabbedPane.addTab("Správa", spravaPN);

        kodLB.setText("Kód: ");

        kodTF.setText("123456789012345");

        org.jdesktop.layout.GroupLayout hlavniPNLayout = new org.jdesktop.layout.GroupLayout(hlavniPN);
        hlavniPN.setLayout(hlavniPNLayout);
        // The header's left column is held at its preferred width. kodLB asks for only 1 px and
        // nazvyILs for 66 px, so the name labels set the width. To the right, one branch holds the
        // growing name fields, followed by the 60 px flag-and-icon strip and a 26 px margin; the
        // other holds the code field at its preferred size.
        hlavniPNLayout.setHorizontalGroup(
            hlavniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(hlavniPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(hlavniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(kodLB, 0, 1, Short.MAX_VALUE)
                    .add(nazvyILs, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 66, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(hlavniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(nazvyTFs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(nazvyFIs, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(26, 26, 26))
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(kodTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())))
        );
        // The code label, 20 px tall, and the code field align on their baseline. Below them the
        // three name components sit side by side, each in its own vertical sequence with its own
        // bottom spacing.
        hlavniPNLayout.setVerticalGroup(
            hlavniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(hlavniPNLayout.createSequentialGroup()
                .add(12, 12, 12)
                .add(hlavniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(kodLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(kodTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(hlavniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(nazvyFIs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE)
                        .addContainerGap())
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(nazvyILs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE)
                        .add(11, 11, 11))
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(nazvyTFs, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())))
        );

        org.jdesktop.layout.GroupLayout bodyPNLayout = new org.jdesktop.layout.GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        // The header spans the full width, while the tab pane keeps 10 px margins on both sides.
        // Vertically, the header takes its preferred height, a 10 px gap follows, and the tab pane
        // takes the remaining height.
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(hlavniPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(bodyPNLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(tabbedPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(10, 10, 10))
        );
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .add(hlavniPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(10, 10, 10)
                .add(tabbedPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The form itself holds only bodyPN, stretched horizontally and kept at its preferred
        // height vertically.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(2, bodyPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(bodyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );
    }

	/**
	 * Opens a standalone preview of this form through the inherited helper, given only the class.
	 */
	public static void main(String[] args) {
		createAndShowFormPreview(RokCiselnikE.class);
    }

    // Variables declaration - do not modify
	private javax.swing.JPanel bodyPN;
	/**
	 * Holds the four tabs that customizeTabs adjusts after the components are built.
	 */
	private cz.talretro.uiswing.component.WSTabbedPane tabbedPane;
	private javax.swing.JPanel textyPN;
	private cz.talretro.uiswing.component.WSLabel popisLB;
	private cz.talretro.uiswing.component.WSTextArea popisTA;
	private cz.talretro.uiswing.component.WSLabel poznamLB;
	private cz.talretro.uiswing.component.WSTextArea poznamTA;
	/**
	 * Tab showing the record ID; customizeTabs passes it false when WSUIUtil.testPanels is off.
	 */
	private javax.swing.JPanel testerPN;
    private cz.talretro.uiswing.component.WSLabel idLB;
    private cz.talretro.uiswing.component.WSIntegerField idIF;
    /**
     * Tab for selection keys; kliceList and kliceBT are wired only for Klicable value objects.
     */
    private javax.swing.JPanel vybKlicePN;
    private cz.talretro.uiswing.component.WSLabel kliceLB;
    private cz.talretro.uiswing.component.WSButton kliceBT;
    private javax.swing.JScrollPane kliceScrollPane;
    private cz.talretro.uiswing.component.WSList kliceList;
    private javax.swing.JPanel spravaPN;
    private cz.talretro.uiswing.component.WSLabel platiInfoLB;
    private cz.talretro.uiswing.component.WSLabel platiOdLB;
    /**
     * Start year of validity, bound to platiOd.
     */
    private cz.talretro.uiswing.component.WSIntegerField platiOdIF;
    private cz.talretro.uiswing.component.WSLabel platiDoLB;
    /**
     * End year of validity, bound to platiDo.
     */
    private cz.talretro.uiswing.component.WSIntegerField platiDoIF;
    private javax.swing.JPanel hlavniPN;
    /**
     * This field and the next two form the multilingual name set handed to CiselnikController.
     */
    private cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private cz.talretro.uiswing.component.WSI18nCollapsableTextFields nazvyTFs;
    private cz.talretro.uiswing.component.WSI18nCollapsableLabels nazvyILs;
    private cz.talretro.uiswing.component.WSLabel kodLB;
    private cz.talretro.uiswing.component.WSTextField kodTF;
    // End of variables declaration
}
