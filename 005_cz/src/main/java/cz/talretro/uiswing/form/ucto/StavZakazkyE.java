/*
 * Builds the Swing edit panel for StavZakazky records and binds its widgets to the record's
 * properties. initEPanel runs three steps in a fixed order: initComponents creates and lays out
 * every widget, postInitComponents links each input and its label to a property under "master",
 * and customizeTabs adjusts the tabs. The multilingual name widgets are handed together to a
 * CiselnikController instead of being bound one by one. The static flag WSUIUtil.testPanels is
 * read twice: once to decide whether the id field is bound, and once to decide whether the tester
 * tab gets the extra customizeTab call.
 */
package cz.talretro.uiswing.form.ucto;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.ucto.StavZakazky;

/**
 * The type argument StavZakazky fixes the value-object type that the inherited UctoFormE machinery
 * works with.
 */
public class StavZakazkyE extends UctoFormE<StavZakazky> {

    public StavZakazkyE() {
        // Only the form constant is passed up, so the superclass is left to resolve everything
        // else it needs from that id.
        super(UctoFormConstants.CIS_STAV_ZAK_ID);
    }

    public StavZakazkyE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        // All three collaborators go to the superclass unchanged; this class keeps no reference to
        // them itself.
        super(formInfo, gui, tableBController);
    }

    @Override
    protected void initEPanel() {
        // initComponents must come first, because both later steps dereference the fields it
        // assigns; if either ran before it, it would throw a NullPointerException on a null
        // widget.
        initComponents();
        postInitComponents();
        customizeTabs();
    }

    private void postInitComponents() {
        // Each call pairs an input with its label and names the property it edits, here "kod"
        // under the "master" path, so the label and the value travel together.
        postInitComponent(kodTF, kodLB, "master", "kod");
        // The flag-and-icon, label and text-field groups for the names are passed together because
        // the controller sets them up as one unit; they are not bound individually like the other
        // fields.
        CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
        cisCtrl.postInitComponents();
        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
        // The combo box is bound to "druhStavuZakK", which is spelled differently from the widget
        // name druhStavZakLCB.
        postInitComponent(druhStavZakLCB, druhStavZakLB, "master", "druhStavuZakK");
        // The id field is bound only in test mode. Its label argument is null, so idLB is not
        // linked through this call.
        if (WSUIUtil.testPanels) {
            postInitComponent(idIF, null, "master", "id");
        }
    }

    /**
     * The tester tab is only shown when test panels are enabled.
     */
    private void customizeTabs() {
        customizeTab(tabbedPane, textyPN, "textyPN");
        // The four-argument form with false is used only for the tester tab and only when test
        // panels are off. The texts tab always gets the three-argument form.
        if (!WSUIUtil.testPanels) {
            customizeTab(tabbedPane, testerPN, "testerPane", false);
        }
    }

    private void initComponents() {

        // Every widget is created before any layout call, because the GroupLayout groups and add
        // calls below refer to these fields.
        bodyPN = new javax.swing.JPanel();
        tabbedPane = new cz.talretro.uiswing.component.WSTabbedPane();
        zaklInfoPN = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        druhStavZakLB = new cz.talretro.uiswing.component.WSLabel();
        druhStavZakLCB = new cz.talretro.uiswing.component.WSLokCiselnikCB();
        jPanel4 = new javax.swing.JPanel();
        textyPN = new javax.swing.JPanel();
        popisLB = new cz.talretro.uiswing.component.WSLabel();
        popisTA = new cz.talretro.uiswing.component.WSTextArea();
        poznamLB = new cz.talretro.uiswing.component.WSLabel();
        poznamTA = new cz.talretro.uiswing.component.WSTextArea();
        testerPN = new javax.swing.JPanel();
        idLB = new cz.talretro.uiswing.component.WSLabel();
        idIF = new cz.talretro.uiswing.component.WSIntegerField();
        jPanel3 = new javax.swing.JPanel();
        hlavniPN = new javax.swing.JPanel();
        kodLB = new cz.talretro.uiswing.component.WSLabel();
        kodTF = new cz.talretro.uiswing.component.WSTextField();
        nazvyFIs = new cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon();
        nazvyTFs = new cz.talretro.uiswing.component.WSI18nCollapsableTextFields();
        nazvyILs = new cz.talretro.uiswing.component.WSI18nCollapsableLabels();

        // With a null layout, this form places bodyPN only through the setBounds call at the end
        // of this method. Without those bounds it would have zero size.
        setLayout(null);

        bodyPN.setName("ePanel"); // NOI18N

        zaklInfoPN.setLayout(null);

        // jPanel2 holds no children. Its GroupLayout only sets a 200x60 preferred size, which
        // matches the bounds it is given below.
        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 200, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 60, Short.MAX_VALUE)
        );

        zaklInfoPN.add(jPanel2);
        // Inside the null-layout zaklInfoPN, setBounds alone decides placement: x 334 plus width
        // 200 gives a right edge of 534.
        jPanel2.setBounds(334, 0, 200, 60);

        druhStavZakLB.setText("Druh stavu:");
        zaklInfoPN.add(druhStavZakLB);
        // The label spans x 10 to 100, which is exactly where the combo box starts. The combo box
        // then runs from 100 to 260.
        druhStavZakLB.setBounds(10, 10, 90, 20);
        zaklInfoPN.add(druhStavZakLCB);
        druhStavZakLCB.setBounds(100, 10, 160, 20);

        javax.swing.GroupLayout jPanel4Layout = new javax.swing.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 260, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 110, Short.MAX_VALUE)
        );

        zaklInfoPN.add(jPanel4);
        // jPanel4 starts at x 270, leaving a 10 px gap after the combo box ends at 260. Its
        // 260x110 bounds match its GroupLayout gaps.
        jPanel4.setBounds(270, 10, 260, 110);

        // Tabs are added in order, so this tab is index 0, Texty is 1 and TesterPane is 2.
        tabbedPane.addTab("Zákl. informace", zaklInfoPN);

        textyPN.setLayout(null);

        popisLB.setText("Popis: ");
        textyPN.add(popisLB);
        popisLB.setBounds(10, 10, 90, 20);

        // The horizontal scrollbar is never shown for the 460 px wide description area.
        popisTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        textyPN.add(popisTA);
        // The description spans y 10 to 50 and the note starts at y 60, leaving 10 px between
        // them. The note is 60 high and ends at y 120.
        popisTA.setBounds(100, 10, 460, 40);

        poznamLB.setText("Poznámka: ");
        textyPN.add(poznamLB);
        poznamLB.setBounds(10, 60, 90, 20);

        poznamTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        textyPN.add(poznamTA);
        poznamTA.setBounds(100, 60, 460, 60);

        tabbedPane.addTab("Texty", textyPN);

        testerPN.setLayout(null);

        idLB.setText("ID: ");
        testerPN.add(idLB);
        idLB.setBounds(10, 20, 40, 20);

        // The id is shown read-only, so this tab can display the key but not change it.
        idIF.setEditable(false);
        idIF.setText("123546");
        testerPN.add(idIF);
        // The id field spans x 50 to 140. jPanel3 below starts at 150, keeping a 10 px gap.
        idIF.setBounds(50, 20, 90, 20);

        javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 410, Short.MAX_VALUE)
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 40, Short.MAX_VALUE)
        );

        testerPN.add(jPanel3);
        jPanel3.setBounds(150, 10, 410, 40);

        tabbedPane.addTab("TesterPane", testerPN);

        kodLB.setText("Kód: ");

        kodTF.setText("123456789012345");

        // The horizontal layout has two columns. The label column (kodLB and nazvyILs) is created
        // with resizable false, so it does not stretch. The field column lets nazvyTFs grow from
        // 363 px, keeps the flags at a fixed 60 px and then adds a 26 px gap; kodTF keeps its
        // preferred width.
        javax.swing.GroupLayout hlavniPNLayout = new javax.swing.GroupLayout(hlavniPN);
        hlavniPN.setLayout(hlavniPNLayout);
        hlavniPNLayout.setHorizontalGroup(
            hlavniPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(hlavniPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(hlavniPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(nazvyILs, 0, 0, Short.MAX_VALUE)
                    .addComponent(kodLB, javax.swing.GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(hlavniPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(hlavniPNLayout.createSequentialGroup()
                        .addComponent(nazvyTFs, javax.swing.GroupLayout.DEFAULT_SIZE, 363, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(nazvyFIs, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(26, 26, 26))
                    .addGroup(hlavniPNLayout.createSequentialGroup()
                        .addComponent(kodTF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())))
        );
        // The vertical layout leaves a 12 px top gap and then puts kodLB and kodTF in one row
        // aligned on their text baseline. The three name components share the next row, with the
        // labels and flags starting at 29 px high.
        hlavniPNLayout.setVerticalGroup(
            hlavniPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(hlavniPNLayout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addGroup(hlavniPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(kodLB, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(kodTF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(hlavniPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(nazvyILs, javax.swing.GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE)
                    .addComponent(nazvyFIs, javax.swing.GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE)
                    .addComponent(nazvyTFs, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // hlavniPN sits on top at its preferred height, with the tab pane fixed at 170 px below
        // it. The gap between them is at least 7 px and absorbs any extra height. Both span the
        // full width, and the tab pane prefers 553 px.
        javax.swing.GroupLayout bodyPNLayout = new javax.swing.GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(hlavniPN, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(tabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, 553, Short.MAX_VALUE)
        );
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(bodyPNLayout.createSequentialGroup()
                .addComponent(hlavniPN, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 7, Short.MAX_VALUE)
                .addComponent(tabbedPane, javax.swing.GroupLayout.PREFERRED_SIZE, 170, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        add(bodyPN);
        // The 553 px width matches the tab pane's preferred width, and the 255 px height leaves
        // room for hlavniPN, the gap and the 170 px tab pane.
        bodyPN.setBounds(0, 0, 553, 255);

    }


    // Variables declaration - do not modify
    private javax.swing.JPanel bodyPN;
    private cz.talretro.uiswing.component.WSLabel druhStavZakLB;
    private cz.talretro.uiswing.component.WSLokCiselnikCB druhStavZakLCB;
    private javax.swing.JPanel hlavniPN;
    private cz.talretro.uiswing.component.WSIntegerField idIF;
    private cz.talretro.uiswing.component.WSLabel idLB;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private cz.talretro.uiswing.component.WSLabel kodLB;
    private cz.talretro.uiswing.component.WSTextField kodTF;
    private cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private cz.talretro.uiswing.component.WSI18nCollapsableLabels nazvyILs;
    private cz.talretro.uiswing.component.WSI18nCollapsableTextFields nazvyTFs;
    private cz.talretro.uiswing.component.WSLabel popisLB;
    private cz.talretro.uiswing.component.WSTextArea popisTA;
    private cz.talretro.uiswing.component.WSLabel poznamLB;
    private cz.talretro.uiswing.component.WSTextArea poznamTA;
    /**
     * Holds the three tabs built in initComponents, and customizeTabs works on them by reference
     * to this pane.
     */
    private cz.talretro.uiswing.component.WSTabbedPane tabbedPane;
    private javax.swing.JPanel testerPN;
    private javax.swing.JPanel textyPN;
    private javax.swing.JPanel zaklInfoPN;
    // End of variables declaration
}
