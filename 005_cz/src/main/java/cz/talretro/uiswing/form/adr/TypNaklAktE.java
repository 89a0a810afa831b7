/*
 * Builds the Swing edit form for TypNaklAkt records on top of UctoFormE. initEPanel first creates
 * and places every component, then binds each one to a property of the "master" value, and then
 * adjusts the tabs. The form has a header with the code and the multilingual names, and below it a
 * tabbed pane with a basic-information tab, a texts tab and a tester tab. The steps must run in
 * that order, because binding and tab setup read component fields that stay null until
 * initComponents assigns them.
 */
package cz.talretro.uiswing.form.adr;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboVOField;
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
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.adr.TypNaklAkt;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class TypNaklAktE extends UctoFormE<TypNaklAkt> {

    /**
     * The form id constant is the only thing this constructor passes to the superclass. The other
     * constructor instead receives the form info, GUI panel and table controller from the caller.
     */
    public TypNaklAktE() {
        super(UctoFormConstants.ADR_TYP_NAKL_AKT_ID);
    }

    public TypNaklAktE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    /**
     * Both postInitComponents and customizeTabs use the fields that initComponents fills, so
     * neither can be moved before it.
     */
    protected void initEPanel() {
            initComponents();
            postInitComponents(); // bindovani na hodnoty
            customizeTabs();
    }

    /**
     * The first two calls each pass a tab panel and a resource key. The tester tab gets the extra
     * false argument only when WSUIUtil.testPanels is false. When it is true, the tester tab stays
     * exactly as initComponents added it.
     */
    private void customizeTabs() {
        customizeTab(tabbedPane,zaklInfoPN,"zaklInformacePN");
        customizeTab(tabbedPane,textyPN,"textyPN");

        if (!WSUIUtil.testPanels){
            customizeTab(tabbedPane,testerPN,"testerPane",false);
        }
    }

    /**
     * Each binding names a component, its label or null, the "master" path and a property name.
     * The id field and the checkbox pass null because neither has a separate label.
     * CiselnikController takes the three multilingual name components together and binds them
     * through its own postInitComponents, so they get no postInitComponent call here.
     */
    private void postInitComponents() {
        postInitComponent(idIF, null, "master", "id");
		postInitComponent(kodTF, kodLB, "master", "kod");
        final CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
        cisCtrl.postInitComponents();
		postInitComponent(popisTA, popisLB, "master", "popis");
		postInitComponent(poznamTA, poznamLB, "master", "poznam");
		postInitComponent(cenikCVB, cenikLB, "master", "cenik");
		postInitComponent(fakturovatCH, null, "master", "fakturovat");
	}

    /**
     * The three tab panels use a null layout, so setBounds fixes each child's position and size in
     * pixels. The header, the body and the form itself use GroupLayout and resize with the window.
     */
    private void initComponents() {

        bodyPN = new JPanel();
        tabbedPane = new WSTabbedPane();
        zaklInfoPN = new JPanel();
        jPanel1 = new JPanel();
        cenikLB = new WSLabel();
        cenikCVB = new WSComboVOField();
        fakturovatCH = new WSCheckBox();
        textyPN = new JPanel();
        popisLB = new WSLabel();
        popisTA = new WSTextArea();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();
        testerPN = new JPanel();
        idLB = new WSLabel();
        idIF = new WSIntegerField();
        jPanel2 = new JPanel();
        hlavniPN = new JPanel();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
        nazvyTFs = new WSI18nCollapsableTextFields();
        nazvyILs = new WSI18nCollapsableLabels();

        bodyPN.setName("ePanel"); // NOI18N

        // With a null layout, the labels sit at x 10 and their editors start at x 130 on the same
        // 20-pixel rows. For example, the price-list label spans x 10 to 130 and its combo spans x
        // 130 to 290.
        zaklInfoPN.setLayout(null);

        // jPanel1 contains no components. Its layout is only a 230 by 60 gap, so it reserves an
        // empty area at x 334 on the basic-information tab.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 230, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 60, Short.MAX_VALUE)
        );

        zaklInfoPN.add(jPanel1);
        jPanel1.setBounds(334, 0, 230, 60);

        cenikLB.setText("Cenik:");
        zaklInfoPN.add(cenikLB);
        cenikLB.setBounds(10, 10, 120, 20);
        zaklInfoPN.add(cenikCVB);
        cenikCVB.setBounds(130, 10, 160, 20);

        // The checkbox starts out ticked. The value bound to "fakturovat" in postInitComponents is
        // applied after this.
        fakturovatCH.setSelected(true);
        fakturovatCH.setText("Fakturovat");
        zaklInfoPN.add(fakturovatCH);
        fakturovatCH.setBounds(10, 30, 120, 20);

        // Tabs are added in this order: basic information at index 0, texts at index 1 and the
        // tester pane at index 2.
        tabbedPane.addTab("Z\u00e1kl. informace", zaklInfoPN);

        textyPN.setLayout(null);

        popisLB.setText("Popis: ");
        textyPN.add(popisLB);
        popisLB.setBounds(10, 10, 90, 20);

        // Both text areas turn off horizontal scrolling, so their content must fit within the
        // 460-pixel width set by setBounds.
        popisTA.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        textyPN.add(popisTA);
        popisTA.setBounds(100, 10, 460, 40);

        poznamLB.setText("Pozn\u00e1mka: ");
        textyPN.add(poznamLB);
        poznamLB.setBounds(10, 60, 90, 20);

        poznamTA.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        textyPN.add(poznamTA);
        poznamTA.setBounds(100, 60, 460, 60);

        tabbedPane.addTab("Texty", textyPN);

        testerPN.setLayout(null);

        idLB.setText("ID: ");
        testerPN.add(idLB);
        idLB.setBounds(10, 20, 40, 20);

        // The id field is read-only, so the bound "id" property can be shown here but not edited.
        idIF.setEditable(false);
        idIF.setText("123546");
        testerPN.add(idIF);
        idIF.setBounds(50, 20, 90, 20);

        // jPanel2 is another empty placeholder. It reserves a 410 by 40 area next to the id field
        // on the tester tab.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 410, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 40, Short.MAX_VALUE)
        );

        testerPN.add(jPanel2);
        jPanel2.setBounds(150, 10, 410, 40);

        tabbedPane.addTab("TesterPane", testerPN);

        kodLB.setText("K\u00f3d: ");

        kodTF.setText("123456789012345");

        // The horizontal layout has two columns. The first holds the code label and the name
        // labels, with a shared width that is not resizable (the false argument). The second holds
        // the code field at its preferred width and, on the next row, the name text fields, which
        // grow from 387 pixels. These are followed by the 60-pixel flag component and a fixed
        // 26-pixel gap.
        GroupLayout hlavniPNLayout = new GroupLayout(hlavniPN);
        hlavniPN.setLayout(hlavniPNLayout);
        hlavniPNLayout.setHorizontalGroup(
            hlavniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(hlavniPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(hlavniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(nazvyILs, 0, 0, Short.MAX_VALUE)
                    .addComponent(kodLB, GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(hlavniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(hlavniPNLayout.createSequentialGroup()
                        .addComponent(nazvyTFs, GroupLayout.DEFAULT_SIZE, 387, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(nazvyFIs, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .addGap(26, 26, 26))
                    .addGroup(hlavniPNLayout.createSequentialGroup()
                        .addComponent(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())))
        );
        // Vertically there is a 12-pixel top gap, then the code label and field aligned on their
        // baseline. The three name components follow side by side, each starting at the same
        // height.
        hlavniPNLayout.setVerticalGroup(
            hlavniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(hlavniPNLayout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addGroup(hlavniPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                  .addComponent(kodLB, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                  .addComponent(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(hlavniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(hlavniPNLayout.createSequentialGroup()
                        .addComponent(nazvyILs, GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(hlavniPNLayout.createSequentialGroup()
                        .addComponent(nazvyFIs, GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(hlavniPNLayout.createSequentialGroup()
                        .addComponent(nazvyTFs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())))
        );

        // hlavniPN keeps its preferred height. A gap of at least 7 pixels that can grow comes
        // next, and then the tabbed pane at a fixed 170 pixels. Any extra height therefore goes
        // into that gap.
        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(hlavniPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 577, Short.MAX_VALUE)
        );
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(bodyPNLayout.createSequentialGroup()
                .addComponent(hlavniPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 7, Short.MAX_VALUE)
                .addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE))
        );

        // The form holds only bodyPN. It stretches bodyPN across the full width but keeps it at
        // its preferred height.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(bodyPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
    }

    /**
     * These fields are assigned only in initComponents, so they are null until initEPanel has run.
     */
    private JPanel bodyPN;
    private WSComboVOField cenikCVB;
    private WSLabel cenikLB;
    private WSCheckBox fakturovatCH;
    private JPanel hlavniPN;
    private WSIntegerField idIF;
    private WSLabel idLB;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private WSLabel kodLB;
    private WSTextField kodTF;
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSI18nCollapsableLabels nazvyILs;
    private WSI18nCollapsableTextFields nazvyTFs;
    private WSLabel popisLB;
    private WSTextArea popisTA;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    private WSTabbedPane tabbedPane;
    private JPanel testerPN;
    private JPanel textyPN;
    private JPanel zaklInfoPN;

}
