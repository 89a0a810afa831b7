/*
 * Builds the Swing edit form for a TypMaj value object on top of UctoFormE. The overriding
 * initEPanel runs a fixed sequence: enable the accessibility manager, create and lay out every
 * widget in initComponents, bind the widgets to properties of "master" in postInitComponents, then
 * pass each tab to customizeTab. The widgets are private fields that initComponents assigns, so
 * every later step depends on it having run first. postInitComponents also hides the cost centre,
 * order and account fields depending on the settings that getUctoProject reports. main opens a
 * preview of the form.
 */
package cz.talretro.uiswing.form.maj;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.maj.TypMaj;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Formular na editaci VO TypMajetku.
 */
public class TypMajE extends UctoFormE<TypMaj> {

    private static final Logger LOG = LoggerFactory.getLogger(TypMajE.class);

    /**
     * No-args konstruktor.
     */
    public TypMajE() {
        // Passes only the form identifier MAJ_TYPMAJ_ID to the superclass. No form info, GUI panel
        // or table controller is supplied here, unlike the three-argument constructor.
        super(UctoFormConstants.MAJ_TYPMAJ_ID);
    }


    /**
     * Konstruktor, kterym se vytvari tato komponenta.
     * 
     * @param formInfo
     *            formular
     * @param gui
     *            hlavni GUI panel
     * @param tableBController
     *            Controller tabulky, ve kterem je novy detail zakladani
     */
    public TypMajE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        // Hands all three arguments to UctoFormE unchanged and adds no state of its own.
        super(formInfo, gui, tableBController);
    }


    /**
     * Order matters here: initComponents assigns every widget field, so postInitComponents and
     * customizeTabs would see null fields if they ran before it.
     */
    @Override
    protected void initEPanel() {
        // Runs before any widget exists.
        enableAccessibilityManager();
        initComponents();
        postInitComponents();
        customizeTabs();
    }


    /**
     * Binds each widget and its label to a property of "master" by name, then hides groups of
     * fields according to the project settings. The property names here, such as "kod", "poznam"
     * and "ucetObdobiOd", are the ones the bindings use, so a rename on the value object must be
     * repeated here.
     */
    private void postInitComponents() {
        postInitComponent(kodTF, kodLB, "master", "kod");
        // The three localized name components (flags and icon, labels, text fields) are handed to
        // one CiselnikController together with this form, so they are bound as a group rather than
        // by separate postInitComponent calls.
        CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
        cisCtrl.postInitComponents();
        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamkaTA, poznamkaLB, "master", "poznam");

        // druh majetku
        postInitComponent(jeOdpisCH, null, "master", "jeOdpis");
        postInitComponent(druhKCB, druhKLB, "master", "druhK");

        // uctovani
        postInitComponent(primUcetCVF, primUcetLB, "master", "primarniUcet", UctoFormConstants.UC_DOKL_UCTY_ID);
        postInitComponent(protiUcetZarCVF, protiUcetZarLB, "master", "protiUcetZarazeni", UctoFormConstants.UC_DOKL_UCTY_ID);
        postInitComponent(odpUcetCVF, odpUcetLB, "master", "odpisovyUcet", UctoFormConstants.UC_DOKL_UCTY_ID);
        postInitComponent(opravUcetCVF, opravUcetLB, "master", "opravnyUcet", UctoFormConstants.UC_DOKL_UCTY_ID);
        postInitComponent(stredCVB, stredLB, "master", "stredisko", UctoFormConstants.CIS_STR_ID);
        postInitComponent(zakazkaCVF, zakazkaLB, "master", "zakazka", UctoFormConstants.CIS_ZAK_ID);
        postInitComponent(zustVyrazUcetCVF, zustVyrazUcetLB, "master", "zustVyrazUcet");

        // pouzivat stredisko?
        if (!getUctoProject().isStrediskoSupported()) {
            stredCVB.setVisible(false);
            stredLB.setVisible(false);
        }

        // pouzivat zakazku
        if (!getUctoProject().isZakazkaSupported()) {
            zakazkaCVF.setVisible(false);
            zakazkaLB.setVisible(false);
        }

        // platnost
        postInitComponent(platiOdCVB, platiOdLB, "master", "ucetObdobiOd");
        postInitComponent(platiDoCVB, platiDoLB, "master", "ucetObdobiDo");
        // The text built from the "ciselnikObdPlatnost" label key replaces the hard-coded HTML
        // text that initComponents put on platiInfoLB. WSFormatUtil.formatToHtmlText converts it
        // so the label can show it as HTML.
        String platiInfoText = getLabelText("ciselnikObdPlatnost");
        platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));

        // v nemecke verzi se ucty nezobrazuji
        if (getUctoProject().isDe()) {
            primUcetCVF.setVisible(false);
            primUcetLB.setVisible(false);
            protiUcetZarCVF.setVisible(false);
            protiUcetZarLB.setVisible(false);
            odpUcetCVF.setVisible(false);
            odpUcetLB.setVisible(false);
            opravUcetCVF.setVisible(false);
            opravUcetLB.setVisible(false);
        }

    }


    /**
     * Each of the three tabs created in initComponents is passed to customizeTab with the tab pane
     * and its own label key; the key for the first tab is specific to this form, while "textyPN"
     * and "spravaPN" are plain panel names.
     */
    private void customizeTabs() {
        customizeTab(specTabPane, odpisUctoPN, "typMajEOdpisUctoPN");
        customizeTab(specTabPane, textyPN, "textyPN");
        customizeTab(specTabPane, spravaPN, "spravaPN");
    }


    /**
     * This method is called from initEPanel to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Every widget is created before any of them is configured. Every field declared below is
        // assigned in this block.
        bodyPN = new javax.swing.JPanel();
        specTabPane = new cz.talretro.uiswing.component.WSTabbedPane();
        odpisUctoPN = new javax.swing.JPanel();
        stredLB = new cz.talretro.uiswing.component.WSLabel();
        stredCVB = new cz.talretro.uiswing.component.WSComboVOBox();
        zakazkaLB = new cz.talretro.uiswing.component.WSLabel();
        zakazkaCVF = new cz.talretro.uiswing.component.WSComboVOField();
        primUcetLB = new cz.talretro.uiswing.component.WSLabel();
        primUcetCVF = new cz.talretro.uiswing.component.WSComboVOField();
        odpUcetLB = new cz.talretro.uiswing.component.WSLabel();
        odpUcetCVF = new cz.talretro.uiswing.component.WSComboVOField();
        protiUcetZarLB = new cz.talretro.uiswing.component.WSLabel();
        protiUcetZarCVF = new cz.talretro.uiswing.component.WSComboVOField();
        opravUcetLB = new cz.talretro.uiswing.component.WSLabel();
        opravUcetCVF = new cz.talretro.uiswing.component.WSComboVOField();
        druhKLB = new cz.talretro.uiswing.component.WSLabel();
        jeOdpisCH = new cz.talretro.uiswing.component.WSCheckBox();
        druhKCB = new cz.talretro.uiswing.component.WSLokCiselnikCB();
        zustVyrazUcetLB = new cz.talretro.uiswing.component.WSLabel();
        zustVyrazUcetCVF = new cz.talretro.uiswing.component.WSComboVOField();
        textyPN = new javax.swing.JPanel();
        popisLB = new cz.talretro.uiswing.component.WSLabel();
        popisTA = new cz.talretro.uiswing.component.WSTextArea();
        poznamkaLB = new cz.talretro.uiswing.component.WSLabel();
        poznamkaTA = new cz.talretro.uiswing.component.WSTextArea();
        spravaPN = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        platiOdLB = new cz.talretro.uiswing.component.WSLabel();
        platiDoLB = new cz.talretro.uiswing.component.WSLabel();
        platiOdCVB = new cz.talretro.uiswing.component.WSComboVOBox();
        platiDoCVB = new cz.talretro.uiswing.component.WSComboVOBox();
        platiInfoLB = new cz.talretro.uiswing.component.WSLabel();
        jPanel3 = new javax.swing.JPanel();
        kodLB = new cz.talretro.uiswing.component.WSLabel();
        kodTF = new cz.talretro.uiswing.component.WSTextField();
        nazvyILs = new cz.talretro.uiswing.component.WSI18nCollapsableLabels();
        nazvyTFs = new cz.talretro.uiswing.component.WSI18nCollapsableTextFields();
        nazvyFIs = new cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon();

        // The body panel gets the component name "ePanel".
        bodyPN.setName("ePanel"); // NOI18N

        specTabPane.setMinimumSize(new java.awt.Dimension(450, 28));

        odpisUctoPN.setMinimumSize(new java.awt.Dimension(400, 0));
        // A null layout means each child is placed only by its setBounds call, so moving a field
        // means editing its coordinates by hand. The panel has two columns: left labels at x=15
        // with width 100 and fields at x=120 with width 140, ending at 260; right labels at x=285
        // with width 90 and fields at x=385 with width 140, ending at 525. Rows are 25 px apart,
        // starting at y=15.
        odpisUctoPN.setLayout(null);

        // The cost centre occupies the right column, row y=45, next to the primary account.
        stredLB.setText("St\u0159edisko:"); // NOI18N
        odpisUctoPN.add(stredLB);
        stredLB.setBounds(285, 45, 90, 20);

        odpisUctoPN.add(stredCVB);
        stredCVB.setBounds(385, 45, 140, 20);

        zakazkaLB.setText("Zak\u00e1zka:"); // NOI18N
        odpisUctoPN.add(zakazkaLB);
        zakazkaLB.setBounds(285, 70, 90, 20);

        odpisUctoPN.add(zakazkaCVF);
        zakazkaCVF.setBounds(385, 70, 140, 20);

        // The left column's rows hold the asset kind at y=15, then the primary account (45),
        // depreciation account (70), counter-account (95) and correction account (120).
        primUcetLB.setText("Prim\u00e1rn\u00ed \u00fa\u010det:"); // NOI18N
        odpisUctoPN.add(primUcetLB);
        primUcetLB.setBounds(15, 45, 100, 20);

        odpisUctoPN.add(primUcetCVF);
        primUcetCVF.setBounds(120, 45, 140, 20);

        odpUcetLB.setText("\u00da\u010det odpisu:"); // NOI18N
        odpisUctoPN.add(odpUcetLB);
        odpUcetLB.setBounds(15, 70, 100, 20);

        odpisUctoPN.add(odpUcetCVF);
        odpUcetCVF.setBounds(120, 70, 140, 20);

        protiUcetZarLB.setText("Proti\u00fa\u010det za\u0159azen\u00ed:"); // NOI18N
        odpisUctoPN.add(protiUcetZarLB);
        protiUcetZarLB.setBounds(15, 95, 100, 20);

        odpisUctoPN.add(protiUcetZarCVF);
        protiUcetZarCVF.setBounds(120, 95, 140, 20);

        opravUcetLB.setText("\u00da\u010det opr\u00e1vek:"); // NOI18N
        odpisUctoPN.add(opravUcetLB);
        opravUcetLB.setBounds(15, 120, 100, 20);

        odpisUctoPN.add(opravUcetCVF);
        opravUcetCVF.setBounds(120, 120, 140, 20);

        druhKLB.setText("Druh majetku:"); // NOI18N
        odpisUctoPN.add(druhKLB);
        druhKLB.setBounds(15, 15, 100, 20);

        jeOdpisCH.setText("Majetek je odepisov\u00e1n"); // NOI18N
        odpisUctoPN.add(jeOdpisCH);
        jeOdpisCH.setBounds(285, 15, 210, 20);

        // Designer placeholder items; nothing later in this class sets another model on druhKCB.
        druhKCB.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        odpisUctoPN.add(druhKCB);
        druhKCB.setBounds(120, 15, 140, 20);

        zustVyrazUcetLB.setText("\u00da\u010det z\u016fstatku vy\u0159azen\u00ed:"); // NOI18N
        odpisUctoPN.add(zustVyrazUcetLB);
        // This label is wider (160), so its field starts further right, at x=170 with width 90. It
        // still ends at 170+90=260, the same right edge as the other left-column fields.
        zustVyrazUcetLB.setBounds(15, 145, 160, 20);

        odpisUctoPN.add(zustVyrazUcetCVF);
        zustVyrazUcetCVF.setBounds(170, 145, 90, 20);

        // Tab titles are hard-coded Czech strings; the NOI18N markers keep the form designer from
        // moving them into resource bundles.
        specTabPane.addTab("Odepisov\u00e1n\u00ed a \u00fa\u010dtov\u00e1n\u00ed", odpisUctoPN); // NOI18N

        // Same absolute layout: the two text areas are 430×60 at x=90, at y=10 and y=80, leaving a
        // 10 px gap between them.
        textyPN.setLayout(null);

        popisLB.setText("Popis:"); // NOI18N
        textyPN.add(popisLB);
        popisLB.setBounds(20, 10, 70, 20);

        textyPN.add(popisTA);
        popisTA.setBounds(90, 10, 430, 60);

        poznamkaLB.setText("Pozn\u00e1mka:"); // NOI18N
        textyPN.add(poznamkaLB);
        poznamkaLB.setBounds(20, 80, 70, 20);

        textyPN.add(poznamkaTA);
        poznamkaTA.setBounds(90, 80, 430, 60);

        specTabPane.addTab("Texty", textyPN); // NOI18N

        // The validity tab uses an absolute layout too, but it holds only jPanel1, which arranges
        // its own children with GroupLayout.
        spravaPN.setLayout(null);

        platiOdLB.setText("Platnost od: "); // NOI18N

        platiDoLB.setText("Platnost do: "); // NOI18N

        platiInfoLB.setText("<html>Platnost se ud\u00e1v\u00e1 v \u00fa\u010detn\u00edch obdob\u00edch, pro neomezenou platnost nechte pole nevypln\u011bn\u00e9.</html>"); // NOI18N

        // Horizontally, the validity row is From label 60 + gap 3 + combo 150 + gap 27 + To label
        // 60 + gap 6 + combo 150 = 456 px. The info label, 334 px, sits in parallel with that row.
        // The trailing container gap is at least 64 and absorbs any extra width.
        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(platiOdLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(3, 3, 3)
                        .add(platiOdCVB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 150, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(27, 27, 27)
                        .add(platiDoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(6, 6, 6)
                        .add(platiDoCVB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 150, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(platiInfoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 334, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(64, Short.MAX_VALUE))
        );
        // Vertically, the info label comes first and may grow from its default of 39; below it,
        // after an unrelated gap, the two labels and two combos share one leading-aligned row.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                .add(platiInfoLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 39, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(platiDoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(platiOdLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(platiDoCVB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(platiOdCVB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                )
        );
        spravaPN.add(jPanel1);
        // The bounds fix jPanel1 at 520×70 inside spravaPN.
        jPanel1.setBounds(10, 10, 520, 70);

        specTabPane.addTab("Sprava", spravaPN); // NOI18N

        kodLB.setText("K\u00f3d: "); // NOI18N

        // The label column is a non-resizable trailing group: kodLB asks for 88 px and nazvyILs
        // asks for 0 with unbounded maximum. So the column is 88 px wide, and both labels are
        // right-aligned against the fields. The name text fields stretch from 371 px, with the 60
        // px flags component fixed at their right.
        org.jdesktop.layout.GroupLayout jPanel3Layout = new org.jdesktop.layout.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                    .add(nazvyILs, 0, 0, Short.MAX_VALUE)
                    .add(kodLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 88, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel3Layout.createSequentialGroup()
                        .add(nazvyTFs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 371, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(nazvyFIs, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(kodTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                )
        );
        // The code label and field are baseline-aligned on one row. Below it, the three localized
        // name components share one row, and each can stretch vertically, so they keep the same
        // height when the collapsible lists expand.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(kodLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(kodTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(nazvyFIs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(nazvyTFs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, nazvyILs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        // The header panel jPanel3 sits 15 px below the top. The tab pane follows after an
        // unrelated gap, starting at 208 px high and taking any extra height. Horizontally, both
        // stretch to the body width, the tab pane from 539 px.
        org.jdesktop.layout.GroupLayout bodyPNLayout = new org.jdesktop.layout.GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(bodyPNLayout.createSequentialGroup()
                        .add(specTabPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 539, Short.MAX_VALUE)
                        .addContainerGap())
                    .add(bodyPNLayout.createSequentialGroup()
                        .add(jPanel3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(2, 2, 2)))
                )
        );
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .add(15, 15, 15)
                .add(jPanel3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(specTabPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 208, Short.MAX_VALUE)
                .addContainerGap())
        );

        // The form itself lets bodyPN fill the width but holds it at its preferred height, so
        // extra vertical space is left below the body.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(bodyPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(bodyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel bodyPN;
    /**
     * Bound to the "druhK" property; druhKLB is its label.
     */
    private cz.talretro.uiswing.component.WSLokCiselnikCB druhKCB;
    private cz.talretro.uiswing.component.WSLabel druhKLB;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel3;
    /**
     * Bound to "jeOdpis"; it is the only widget bound without a separate label.
     */
    private cz.talretro.uiswing.component.WSCheckBox jeOdpisCH;
    private cz.talretro.uiswing.component.WSLabel kodLB;
    private cz.talretro.uiswing.component.WSTextField kodTF;
    /**
     * Together with nazvyILs and nazvyTFs, handled by the CiselnikController built in
     * postInitComponents rather than bound one by one.
     */
    private cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private cz.talretro.uiswing.component.WSI18nCollapsableLabels nazvyILs;
    private cz.talretro.uiswing.component.WSI18nCollapsableTextFields nazvyTFs;
    private cz.talretro.uiswing.component.WSComboVOField odpUcetCVF;
    private cz.talretro.uiswing.component.WSLabel odpUcetLB;
    private javax.swing.JPanel odpisUctoPN;
    private cz.talretro.uiswing.component.WSComboVOField opravUcetCVF;
    private cz.talretro.uiswing.component.WSLabel opravUcetLB;
    private cz.talretro.uiswing.component.WSComboVOBox platiDoCVB;
    private cz.talretro.uiswing.component.WSLabel platiDoLB;
    /**
     * Its designer text is replaced in postInitComponents by the formatted text for the
     * "ciselnikObdPlatnost" key.
     */
    private cz.talretro.uiswing.component.WSLabel platiInfoLB;
    private cz.talretro.uiswing.component.WSComboVOBox platiOdCVB;
    private cz.talretro.uiswing.component.WSLabel platiOdLB;
    private cz.talretro.uiswing.component.WSLabel popisLB;
    private cz.talretro.uiswing.component.WSTextArea popisTA;
    private cz.talretro.uiswing.component.WSLabel poznamkaLB;
    private cz.talretro.uiswing.component.WSTextArea poznamkaTA;
    private cz.talretro.uiswing.component.WSComboVOField primUcetCVF;
    private cz.talretro.uiswing.component.WSLabel primUcetLB;
    private cz.talretro.uiswing.component.WSComboVOField protiUcetZarCVF;
    private cz.talretro.uiswing.component.WSLabel protiUcetZarLB;
    private cz.talretro.uiswing.component.WSTabbedPane specTabPane;
    private javax.swing.JPanel spravaPN;
    /**
     * Hidden together with stredLB when the project reports that cost centres are not supported.
     */
    private cz.talretro.uiswing.component.WSComboVOBox stredCVB;
    private cz.talretro.uiswing.component.WSLabel stredLB;
    private javax.swing.JPanel textyPN;
    /**
     * Hidden together with zakazkaLB when the project reports that orders are not supported.
     */
    private cz.talretro.uiswing.component.WSComboVOField zakazkaCVF;
    private cz.talretro.uiswing.component.WSLabel zakazkaLB;
    /**
     * Unlike the other account fields, it stays visible when isDe is true and is bound without an
     * extra form constant.
     */
    private cz.talretro.uiswing.component.WSComboVOField zustVyrazUcetCVF;
    private cz.talretro.uiswing.component.WSLabel zustVyrazUcetLB;
    // End of variables declaration//GEN-END:variables


    /**
     * Metoda main pro preview tehoto formulare.
     * 
     * @param args
     *            parametry
     */
    public static void main(String[] args) {
        // Passes only the class object to createAndShowFormPreview; this method builds no form
        // instance itself.
        createAndShowFormPreview(TypMajE.class);
    }

}
