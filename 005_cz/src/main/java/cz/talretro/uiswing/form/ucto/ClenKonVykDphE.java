/*
 * Builds the Swing edit panel for one ClenKonVykDph record: a header with the code field and the
 * per-language name components sits above a tabbed pane with tabs for texts, refinement options, a
 * tester tab and validity years. initEPanel drives setup in a fixed order. initComponents creates
 * every widget and its layout. postInitComponents binds each widget to a property of the "master"
 * object and hands the three name components to a CiselnikController. customizeTabs then adjusts
 * the tabs. The later steps read fields that initComponents assigns, so it must run first.
 */
package cz.talretro.uiswing.form.ucto;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.ucto.ClenKonVykDph;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * Edit form typed to ClenKonVykDph, the value object type passed to UctoFormE.
 */
public class ClenKonVykDphE extends UctoFormE<ClenKonVykDph> {

    /**
     * Root container, named "ePanel" in initComponents; it stacks hlavniPN above tabbedPane and is
     * the only child laid out directly on this form.
     */
    private JPanel bodyPN;
    /**
     * Tab panel
     */
    private WSTabbedPane tabbedPane;
    /**
     * Panel for texts
     */
    private JPanel textyPN;
    private WSLabel popisLB;
    private WSTextArea popisTA;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    /**
     * Panel for upresneni
     */
    private JPanel upresneniPN;
    private WSCheckBox vyplnCisKodCH;
    private WSCheckBox vyplnDruhCH;
    private WSLabel kodTransakceLB;
    private WSTextField kodTransakceTF;
    /**
     * Panel for tester
     */
    private JPanel testerPN;
    /**
     * Read-only field on the tester tab, bound to the "id" property without a label.
     */
    private WSIntegerField idIF;
    private WSLabel idLB;
    /**
     * Header panel above the tabs, holding the code row and the name row.
     */
    private JPanel hlavniPN;
    private WSLabel kodLB;
    private WSTextField kodTF;
    // ciselnik nazvu
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSI18nCollapsableLabels nazvyILs;
    private WSI18nCollapsableTextFields nazvyTFs;
    private JPanel spravaPN;
    /**
     * Explanatory label on the Sprava tab; its design-time text is replaced by the bundle text
     * "ciselnikRokPlatnost" in postInitComponents.
     */
    private WSLabel platiInfoLB;
    private WSLabel platiOdLB;
    /**
     * Bound to the "platiOd" property; paired with platiDoIF on the same row of the Sprava tab.
     */
    private WSIntegerField platiOdIF;
    private WSLabel platiDoLB;
    private WSIntegerField platiDoIF;

    /**
     * Constructor.
     */
    public ClenKonVykDphE() {
        // Uses the fixed form ID constant and only builds the widgets; unlike initEPanel, this
        // path calls neither postInitComponents nor customizeTabs, so no widget is bound to a
        // property here.
        super(UctoFormConstants.CIS_CLEN_KON_VYK_DPH_ID);
        initComponents();
    }

    /**
     * Constructor.
     *
     * @param formInfo
     * @param gui
     * @param ownerForm
     */
    public ClenKonVykDphE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        // Leaves setup to the superclass; within this class, initComponents runs only from the
        // no-argument constructor and from initEPanel.
        super(formInfo, gui, ownerForm);
    }

    /**
     * Constructor.
     *
     * @param formInfo         formInfo
     * @param gui              Pro zobrazeni GUI
     * @param tableBController controller tabulky
     */
    public ClenKonVykDphE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        // Same as the previous constructor, but ties the form to a table controller instead of an
        // owner form.
        super(formInfo, gui, tableBController);
    }

    @Override
    protected void initEPanel() {
        // Must run before the next two calls, which use the fields it assigns; for example,
        // platiInfoLB.setText in postInitComponents would throw NullPointerException on an unbuilt
        // label.
        initComponents();
        postInitComponents();

        customizeTabs();
    }

    /**
     * Applies customizeTab to each tab panel with its key name; the tester tab gets an extra false
     * argument and is handled only when WSUIUtil.testPanels is false.
     */
    private void customizeTabs() {
        customizeTab(tabbedPane, textyPN, "textyPN");
        customizeTab(tabbedPane, upresneniPN, "upresneniPN");
        customizeTab(tabbedPane, spravaPN, "spravaPN");
        // When testPanels is true, the tester tab stays exactly as initComponents added it.
        if (!WSUIUtil.testPanels) {
            customizeTab(tabbedPane, testerPN, "testerPane", false);
        }
    }

    private void postInitComponents() {
        // The id field has no label, so null fills the label slot; each other binding pairs a
        // widget with its label and a "master" property.
        postInitComponent(idIF, null, "master", "id");
        postInitComponent(kodTF, kodLB, "master", "kod");

        // ciselnik nazvu komponenty
        CiselnikController cisCtrl = new CiselnikController(this, this.nazvyFIs, this.nazvyILs, this.nazvyTFs);
        // The controller receives this form together with the flags, labels and text fields, so
        // all three name components are set up as one group.
        cisCtrl.postInitComponents();

        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
        postInitComponent(vyplnCisKodCH, null, "master", "vyplnCisKod");
        postInitComponent(vyplnDruhCH, null, "master", "vyplnDruh");
        postInitComponent(kodTransakceTF, kodTransakceLB, "master", "kodTransakce");
        postInitComponent(platiOdIF, platiOdLB, "master", "platiOd");
        postInitComponent(platiDoIF, platiDoLB, "master", "platiDo");

        // Replaces the hard-coded HTML text from initComponents with the bundle text, passed
        // through formatToHtmlText so the label still receives HTML as before.
        String platiInfoText = getLabelText("ciselnikRokPlatnost");
        platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));
    }

    /**
     * Creates all widgets, sets their design-time texts and builds the layouts from the inside
     * out: tab contents first, then hlavniPN, then bodyPN, then this form itself.
     */
    private void initComponents() {
        bodyPN = new JPanel();
        tabbedPane = new WSTabbedPane();
        textyPN = new JPanel();
        popisLB = new WSLabel();
        popisTA = new WSTextArea();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();
        upresneniPN = new JPanel();
        vyplnCisKodCH = new WSCheckBox();
        vyplnDruhCH = new WSCheckBox();
        kodTransakceLB = new WSLabel();
        kodTransakceTF = new WSTextField();
        testerPN = new JPanel();
        idLB = new WSLabel();
        idIF = new WSIntegerField();
        spravaPN = new JPanel();
        platiInfoLB = new WSLabel();
        platiOdLB = new WSLabel();
        platiOdIF = new cz.talretro.uiswing.component.WSIntegerField();
        platiDoLB = new WSLabel();
        platiDoIF = new cz.talretro.uiswing.component.WSIntegerField();
        hlavniPN = new JPanel();
        kodLB = new WSLabel();
        kodTF = new cz.talretro.uiswing.component.WSTextField();
        nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
        nazvyTFs = new WSI18nCollapsableTextFields();
        nazvyILs = new WSI18nCollapsableLabels();

        bodyPN.setName("ePanel"); // NOI18N

        popisLB.setText("Popis: ");

        popisTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        poznamLB.setText("Poznámka: ");

        poznamTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        GroupLayout textyPNLayout = new GroupLayout(textyPN);
        textyPN.setLayout(textyPNLayout);
        // Two columns: labels fixed at 88 px, a 13 px gap, then the text areas, which stretch to
        // any width (Short.MAX_VALUE); popisTA prefers 294 px.
        textyPNLayout.setHorizontalGroup(
                textyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(textyPNLayout.createSequentialGroup().addContainerGap().addGroup(
                        textyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(popisLB, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE).addComponent(poznamLB, GroupLayout.PREFERRED_SIZE, 88,
                                GroupLayout.PREFERRED_SIZE)).addGap(13, 13, 13).addGroup(textyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(popisTA, GroupLayout.DEFAULT_SIZE, 294, Short.MAX_VALUE).addComponent(poznamTA, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE)).addContainerGap()));
        // Each label sits beside its text area; the areas prefer 55 and 56 px and both can grow,
        // so extra height is shared between them.
        textyPNLayout.setVerticalGroup(textyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(textyPNLayout.createSequentialGroup().addContainerGap().addGroup(textyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
                popisTA, GroupLayout.DEFAULT_SIZE, 55, Short.MAX_VALUE).addComponent(popisLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(
                textyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(poznamTA, GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE).addComponent(poznamLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(
                14, 14, 14)));

        tabbedPane.addTab("Texty", textyPN);

        // Null layout places each child only through setBounds; a widget added here without bounds
        // keeps size 0×0 and does not show.
        upresneniPN.setLayout(null);

        vyplnCisKodCH.setText("Vyplňovat číselný kód tovaru");
        upresneniPN.add(vyplnCisKodCH);
        // Rows are 20 px high at y 10, 30 and 50, so they stack with no gap; a next row would go
        // at y 70.
        vyplnCisKodCH.setBounds(10, 10, 280, 20);

        vyplnDruhCH.setText("Vyplňovat druh tovaru");
        upresneniPN.add(vyplnDruhCH);
        vyplnDruhCH.setBounds(10, 30, 280, 20);

        kodTransakceLB.setText("Kód transakce:");
        upresneniPN.add(kodTransakceLB);
        kodTransakceLB.setBounds(10, 50, 110, 20);
        upresneniPN.add(kodTransakceTF);
        // The field starts at x 120, exactly where the 110 px label beginning at x 10 ends.
        kodTransakceTF.setBounds(120, 50, 160, 20);

        tabbedPane.addTab("Upřesnění", upresneniPN);

        idLB.setText("ID: ");

        idIF.setEditable(false);
        idIF.setText("123546");

        GroupLayout testerPNLayout = new GroupLayout(testerPN);
        testerPN.setLayout(testerPNLayout);
        // ID label 40 px, no gap, field 45 px, then a container gap of at least 315 px that
        // absorbs any extra width.
        testerPNLayout.setHorizontalGroup(testerPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(testerPNLayout.createSequentialGroup().addGap(15, 15, 15).addComponent(idLB, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE).addGap(0, 0, 0).addComponent(idIF, GroupLayout.PREFERRED_SIZE, 45,
                GroupLayout.PREFERRED_SIZE).addContainerGap(315, Short.MAX_VALUE)));
        testerPNLayout.setVerticalGroup(testerPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(testerPNLayout.createSequentialGroup().addGap(10, 10, 10).addGroup(testerPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(idLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE).addComponent(idIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(112, Short.MAX_VALUE)));

        tabbedPane.addTab("TesterPane", testerPN);

        // Also a null layout, so every child below needs explicit bounds.
        spravaPN.setLayout(null);

        platiInfoLB.setText("<html>Platnost se udává v kalendářních rocích, pro neomezenou platnost zadejte 0-9999.</html>");
        spravaPN.add(platiInfoLB);
        // The 40 px tall label covers y 10 to 50, so the year row starts at y 60.
        platiInfoLB.setBounds(10, 10, 330, 40);

        platiOdLB.setText("Platí od: ");
        spravaPN.add(platiOdLB);
        // The from/to pairs share one row: label 10–70, field 75–125, second label 150–210, field
        // 215–265.
        platiOdLB.setBounds(10, 60, 60, 20);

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

        GroupLayout hlavniPNLayout = new GroupLayout(hlavniPN);
        hlavniPN.setLayout(hlavniPNLayout);
        // The left column puts kodLB and nazvyILs in a non-resizable parallel group (the false
        // argument), so both are stretched to one common width. The right column holds either
        // kodTF at its preferred size, or nazvyTFs stretching, followed by nazvyFIs fixed at 60 px
        // and a 26 px gap.
        hlavniPNLayout.setHorizontalGroup(
                hlavniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(hlavniPNLayout.createSequentialGroup().addContainerGap().addGroup(
                        hlavniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(kodLB, 0, 66, Short.MAX_VALUE).addComponent(nazvyILs, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)).addPreferredGap(
                        LayoutStyle.ComponentPlacement.RELATED).addGroup(
                        hlavniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(hlavniPNLayout.createSequentialGroup().addComponent(nazvyTFs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(
                                LayoutStyle.ComponentPlacement.RELATED).addComponent(nazvyFIs, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE).addGap(26, 26, 26)).addGroup(
                                hlavniPNLayout.createSequentialGroup().addComponent(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()))));
        // Vertically: a 12 px top gap, the code row aligned on the text baseline, then the name
        // row, where the three name components start at the same height.
        hlavniPNLayout.setVerticalGroup(hlavniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                hlavniPNLayout.createSequentialGroup().addGap(12, 12, 12).addGroup(
                        hlavniPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(kodLB, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addComponent(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(
                        hlavniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(hlavniPNLayout.createSequentialGroup().addComponent(nazvyFIs, GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE).addContainerGap()).addGroup(
                                hlavniPNLayout.createSequentialGroup().addComponent(nazvyILs, GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE).addGap(11, 11, 11)).addGroup(
                                hlavniPNLayout.createSequentialGroup().addComponent(nazvyTFs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()))));

        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        // hlavniPN spans the full width, while tabbedPane is inset 10 px on each side.
        bodyPNLayout.setHorizontalGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(hlavniPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(
                bodyPNLayout.createSequentialGroup().addGap(10, 10, 10).addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGap(10, 10, 10)));
        // hlavniPN keeps its preferred height at the top, and the tab pane takes all remaining
        // height.
        bodyPNLayout.setVerticalGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                bodyPNLayout.createSequentialGroup().addComponent(hlavniPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(tabbedPane,
                        GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The form sizes itself to bodyPN's preferred size in both directions.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
    }
}
