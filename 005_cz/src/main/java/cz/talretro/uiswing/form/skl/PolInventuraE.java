/*
 * Builds the Swing edit form for a PolInventura value object. The form has an absolutely
 * positioned panel with cenik, sklad and mnozMjKarta in its top row, a read-only nazev area, sarze
 * and expirace fields, and a tabbed pane of four vlna tabs, each holding three quantity fields.
 * initEPanel runs the setup in a fixed order: create the components, register each one with its
 * property, customize the tabs, then listen for the bound VO. The bound-VO listener and the
 * listener on the master property cenik both call refreshMjLabelTexts, which copies the cenik unit
 * codes onto all twelve unit labels.
 */
package cz.talretro.uiswing.form.skl;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;

import javax.swing.SwingUtilities;

/**
 * Formular pro polozku inventury.
 */
public class PolInventuraE extends UctoFormE<cz.talretro.vo.skl.PolInventura> {
    private javax.swing.JPanel bodyPN;
    private cz.talretro.uiswing.component.WSComboVOField cenikCVF;
    private cz.talretro.uiswing.component.WSComboDateField expiraceDF;
    private cz.talretro.uiswing.component.WSLabel expiraceLB;
    private javax.swing.JPanel hlavniPN;
    private cz.talretro.uiswing.component.WSLabel mj2LB;
    private cz.talretro.uiswing.component.WSLabel mj2LB1;
    private cz.talretro.uiswing.component.WSLabel mj2LB2;
    private cz.talretro.uiswing.component.WSLabel mj2LB3;
    private cz.talretro.uiswing.component.WSLabel mj3LB;
    private cz.talretro.uiswing.component.WSLabel mj3LB1;
    private cz.talretro.uiswing.component.WSLabel mj3LB2;
    private cz.talretro.uiswing.component.WSLabel mj3LB3;
    private cz.talretro.uiswing.component.WSLabel mjLB;
    private cz.talretro.uiswing.component.WSLabel mjLB1;
    private cz.talretro.uiswing.component.WSLabel mjLB2;
    private cz.talretro.uiswing.component.WSLabel mjLB3;
    /**
     * Shown in the top row and registered against master property mnozMjKarta; it is the only
     * quantity field that postInitComponents does not make nullable.
     */
    private cz.talretro.uiswing.component.WSDoubleField mnozMjKartaNF;
    /**
     * Field names map to tabs by their numeric suffix: no suffix is tab 1 (mnozMjReal*), 1 is tab
     * 2 (*Vlna2), 2 is tab 3 (*Vlna3) and 3 is tab 4 (*Vlna4). The same suffix scheme applies to
     * the mj labels.
     */
    private cz.talretro.uiswing.component.WSDoubleField mnozMjReal2NF;
    private cz.talretro.uiswing.component.WSDoubleField mnozMjReal2NF1;
    private cz.talretro.uiswing.component.WSDoubleField mnozMjReal2NF2;
    private cz.talretro.uiswing.component.WSDoubleField mnozMjReal2NF3;
    private cz.talretro.uiswing.component.WSDoubleField mnozMjReal3NF;
    private cz.talretro.uiswing.component.WSDoubleField mnozMjReal3NF1;
    private cz.talretro.uiswing.component.WSDoubleField mnozMjReal3NF2;
    private cz.talretro.uiswing.component.WSDoubleField mnozMjReal3NF3;
    private cz.talretro.uiswing.component.WSDoubleField mnozMjRealNF;
    private cz.talretro.uiswing.component.WSDoubleField mnozMjRealNF1;
    private cz.talretro.uiswing.component.WSDoubleField mnozMjRealNF2;
    private cz.talretro.uiswing.component.WSDoubleField mnozMjRealNF3;
    private cz.talretro.uiswing.component.WSTextArea nazevTF;
    private cz.talretro.uiswing.component.WSLabel sarzeLB;
    private cz.talretro.uiswing.component.WSTextField sarzeTF;
    private cz.talretro.uiswing.component.WSComboVOBox skladCVB;
    private javax.swing.JPanel vlna1PN;
    private javax.swing.JPanel vlna2PN;
    private javax.swing.JPanel vlna3PN;
    private javax.swing.JPanel vlna4PN;
    /**
     * Holds the four vlna panels in insertion order, so tab index 0 is vlna1PN and index 3 is
     * vlna4PN.
     */
    private cz.talretro.uiswing.component.WSTabbedPane vlnyTPN;

    /** Creates new form PolInventuraE. */
    public PolInventuraE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        // Builds a standalone form owned by another form pane. The components are created later,
        // in initEPanel, not here.
        super(formInfo, gui, ownerForm);
    }

    /** Creates new form PolInventuraE. Konstruktor pro ValueObject pouzity v tabulce. */
    public PolInventuraE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tbc) {
        // Variant used when the form edits a row of a table handled by the given
        // WSTableBController.
        super(formInfo, gui, tbc);
    }

    /**
     * Pairs each field, with its optional label, with a source ("master" or "skladKarta") and a
     * property name. It must run after initComponents, because every argument is a field that
     * initComponents assigns. The nazev text area is the only component tied to "skladKarta"
     * rather than "master".
     */
    private void postInitComponents() {
        postInitComponent(this.cenikCVF, null, "master", "cenik");
        postInitComponent(this.skladCVB, null, "master", "sklad");
        postInitComponent(this.nazevTF, null, "skladKarta", "nazev");
        postInitComponent(this.sarzeTF, this.sarzeLB, "master", "sarze");
        postInitComponent(this.expiraceDF, this.expiraceLB, "master", "expirace");

        postInitComponent(this.mnozMjKartaNF, null, "master", "mnozMjKarta");

        postInitComponent(this.mnozMjRealNF, null, "master", "mnozMjReal");
        postInitComponent(this.mnozMjReal2NF, null, "master", "mnozMjReal2");
        postInitComponent(this.mnozMjReal3NF, null, "master", "mnozMjReal3");
        // Each tab's three quantity fields are made nullable right after being registered, so tabs
        // 1 to 4 all handle an empty quantity the same way.
        mnozMjRealNF.setNullable(true);
        mnozMjReal2NF.setNullable(true);
        mnozMjReal3NF.setNullable(true);

        // Tab 2 fields use the property names with the Vlna2 suffix; tabs 3 and 4 follow the same
        // pattern with Vlna3 and Vlna4.
        postInitComponent(this.mnozMjRealNF1, null, "master", "mnozMjRealVlna2");
        postInitComponent(this.mnozMjReal2NF1, null, "master", "mnozMjReal2Vlna2");
        postInitComponent(this.mnozMjReal3NF1, null, "master", "mnozMjReal3Vlna2");
        mnozMjRealNF1.setNullable(true);
        mnozMjReal2NF1.setNullable(true);
        mnozMjReal3NF1.setNullable(true);

        postInitComponent(this.mnozMjRealNF2, null, "master", "mnozMjRealVlna3");
        postInitComponent(this.mnozMjReal2NF2, null, "master", "mnozMjReal2Vlna3");
        postInitComponent(this.mnozMjReal3NF2, null, "master", "mnozMjReal3Vlna3");
        mnozMjRealNF2.setNullable(true);
        mnozMjReal2NF2.setNullable(true);
        mnozMjReal3NF2.setNullable(true);

        postInitComponent(this.mnozMjRealNF3, null, "master", "mnozMjRealVlna4");
        postInitComponent(this.mnozMjReal2NF3, null, "master", "mnozMjReal2Vlna4");
        postInitComponent(this.mnozMjReal3NF3, null, "master", "mnozMjReal3Vlna4");
        mnozMjRealNF3.setNullable(true);
        mnozMjReal2NF3.setNullable(true);
        mnozMjReal3NF3.setNullable(true);
    }

    /** Vytvoreni a nastaveni komponent, zaregistrovani listeneru na zmenu navazaneho VO */
    protected void initEPanel() {
        // The order matters. initComponents creates the fields, and postInitComponents and
        // customizeTabs then dereference them, so calling either of those first would throw
        // NullPointerException.
        enableAccessibilityManager();
        initComponents();
        postInitComponents();
        customizeTabs();

        // Registered last, once all labels exist, because BindedVoPCHL writes into the unit labels
        // whenever the bound VO property changes.
        this.addPropertyChangeListener("bindedVoProperty", new BindedVoPCHL());
    }

    /**
     * Each string literal repeats the field name of its panel. It is not derived from the field,
     * so renaming a panel does not update the string.
     */
    private void customizeTabs() {
        customizeTab(this.vlnyTPN, this.vlna1PN, "vlna1PN");
        customizeTab(this.vlnyTPN, this.vlna2PN, "vlna2PN");
        customizeTab(this.vlnyTPN, this.vlna3PN, "vlna3PN");
        customizeTab(this.vlnyTPN, this.vlna4PN, "vlna4PN");
    }

    /**
     * Inicializace PropertyValueChangeListeneru hlavniho VO.
     */
    @Override
    protected void initPropertyValueChangeListeners() {
        // !!! volat ancestora
        super.initPropertyValueChangeListeners();

        // A change of the master cenik can change which unit codes apply, so the unit labels are
        // refreshed right away instead of waiting for the next VO binding.
        addMasterPropertyValueChangeListener("cenik", new java.beans.PropertyChangeListener() {

            @Override
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                valueChangeCenik();
            }
        });
    }

    /*
     * Zmena hodnoty property cenik.
     */
    private void valueChangeCenik() {
        refreshMjLabelTexts();
    }

    /**
     * Refreshes the unit labels after a new VO is bound. When getVo() is null nothing is written,
     * so the labels keep the texts they had before.
     */
    private class BindedVoPCHL implements java.beans.PropertyChangeListener {

        @Override
        public void propertyChange(java.beans.PropertyChangeEvent evt) {
            if (getVo() != null) {
                refreshMjLabelTexts();
            }
        }
    }

    /*
     * Nastavi mj1, mj2, mj3 ceniku prislusnym labelum, ktere oznacuji merne jednotky prislusnych poli.
     */
    protected void refreshMjLabelTexts() {
        // Read once into a local, so all twelve labels below are filled from the same cenik
        // instance.
        final cz.talretro.vo.cen.Cenik cenik = getVo() != null ? getVo().getCenik() : null;
        // Each label shows the kod of its unit, or an empty string when there is no VO, no cenik,
        // or no such unit. For example, a cenik with mj1 set and mj2 and mj3 null fills the first
        // column with mj1's kod and blanks the other two columns.
        this.mjLB.setText(cenik != null && cenik.getMj1() != null ? cenik.getMj1().getKod() : "");
        this.mj2LB.setText(cenik != null && cenik.getMj2() != null ? cenik.getMj2().getKod() : "");
        this.mj3LB.setText(cenik != null && cenik.getMj3() != null ? cenik.getMj3().getKod() : "");

        // Tabs 2, 3 and 4 repeat the tab 1 assignments, so every tab's columns show the same three
        // unit codes.
        this.mjLB1.setText(cenik != null && cenik.getMj1() != null ? cenik.getMj1().getKod() : "");
        this.mj2LB1.setText(cenik != null && cenik.getMj2() != null ? cenik.getMj2().getKod() : "");
        this.mj3LB1.setText(cenik != null && cenik.getMj3() != null ? cenik.getMj3().getKod() : "");

        this.mjLB2.setText(cenik != null && cenik.getMj1() != null ? cenik.getMj1().getKod() : "");
        this.mj2LB2.setText(cenik != null && cenik.getMj2() != null ? cenik.getMj2().getKod() : "");
        this.mj3LB2.setText(cenik != null && cenik.getMj3() != null ? cenik.getMj3().getKod() : "");

        this.mjLB3.setText(cenik != null && cenik.getMj1() != null ? cenik.getMj1().getKod() : "");
        this.mj2LB3.setText(cenik != null && cenik.getMj2() != null ? cenik.getMj2().getKod() : "");
        this.mj3LB3.setText(cenik != null && cenik.getMj3() != null ? cenik.getMj3().getKod() : "");
    }

    /* Nastavi focus do pole sarze. */
    public void setFocusSarze() {
        // invokeLater defers the focus request until pending events on the Swing event thread are
        // processed. A call made while the form is still being built or shown therefore takes
        // effect once the field can accept focus.
        SwingUtilities.invokeLater(() -> sarzeTF.requestFocus());
    }

    /* Nastavi focus do pole expirace. */
    public void setFocusExpirace() {
        // Deferred through invokeLater for the same reason as setFocusSarze.
        SwingUtilities.invokeLater(() -> expiraceDF.requestFocus());
    }

    /** Vytvori a rozmisti komponenty formulare. */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every component is created here before any layout code runs, because postInitComponents
        // and refreshMjLabelTexts rely on all fields being non-null.
        bodyPN = new javax.swing.JPanel();
        hlavniPN = new javax.swing.JPanel();
        skladCVB = new cz.talretro.uiswing.component.WSComboVOBox();
        cenikCVF = new cz.talretro.uiswing.component.WSComboVOField();
        mnozMjKartaNF = new cz.talretro.uiswing.component.WSDoubleField();
        vlnyTPN = new cz.talretro.uiswing.component.WSTabbedPane();
        vlna1PN = new javax.swing.JPanel();
        mjLB = new cz.talretro.uiswing.component.WSLabel();
        mnozMjRealNF = new cz.talretro.uiswing.component.WSDoubleField();
        mnozMjReal2NF = new cz.talretro.uiswing.component.WSDoubleField();
        mj2LB = new cz.talretro.uiswing.component.WSLabel();
        mj3LB = new cz.talretro.uiswing.component.WSLabel();
        mnozMjReal3NF = new cz.talretro.uiswing.component.WSDoubleField();
        vlna2PN = new javax.swing.JPanel();
        mnozMjRealNF1 = new cz.talretro.uiswing.component.WSDoubleField();
        mjLB1 = new cz.talretro.uiswing.component.WSLabel();
        mj2LB1 = new cz.talretro.uiswing.component.WSLabel();
        mnozMjReal2NF1 = new cz.talretro.uiswing.component.WSDoubleField();
        mnozMjReal3NF1 = new cz.talretro.uiswing.component.WSDoubleField();
        mj3LB1 = new cz.talretro.uiswing.component.WSLabel();
        vlna3PN = new javax.swing.JPanel();
        mnozMjRealNF2 = new cz.talretro.uiswing.component.WSDoubleField();
        mjLB2 = new cz.talretro.uiswing.component.WSLabel();
        mj2LB2 = new cz.talretro.uiswing.component.WSLabel();
        mnozMjReal2NF2 = new cz.talretro.uiswing.component.WSDoubleField();
        mnozMjReal3NF2 = new cz.talretro.uiswing.component.WSDoubleField();
        mj3LB2 = new cz.talretro.uiswing.component.WSLabel();
        vlna4PN = new javax.swing.JPanel();
        mnozMjRealNF3 = new cz.talretro.uiswing.component.WSDoubleField();
        mjLB3 = new cz.talretro.uiswing.component.WSLabel();
        mj2LB3 = new cz.talretro.uiswing.component.WSLabel();
        mnozMjReal2NF3 = new cz.talretro.uiswing.component.WSDoubleField();
        mnozMjReal3NF3 = new cz.talretro.uiswing.component.WSDoubleField();
        mj3LB3 = new cz.talretro.uiswing.component.WSLabel();
        nazevTF = new cz.talretro.uiswing.component.WSTextArea();
        expiraceLB = new cz.talretro.uiswing.component.WSLabel();
        sarzeLB = new cz.talretro.uiswing.component.WSLabel();
        sarzeTF = new cz.talretro.uiswing.component.WSTextField();
        expiraceDF = new cz.talretro.uiswing.component.WSComboDateField();

        bodyPN.setName("ePanel"); // NOI18N

        hlavniPN.setName(""); // NOI18N
        // With a null layout, hlavniPN positions its children only by the setBounds calls below.
        // Any new component needs explicit bounds or it will have zero size.
        hlavniPN.setLayout(null);
        hlavniPN.add(skladCVB);
        // Top row at y=0: cenikCVF spans x 0 to 160, skladCVB 160 to 300 and mnozMjKartaNF 300 to
        // 440.
        skladCVB.setBounds(160, 0, 140, 20);

        hlavniPN.add(cenikCVF);
        cenikCVF.setBounds(0, 0, 160, 20);

        hlavniPN.add(mnozMjKartaNF);
        mnozMjKartaNF.setBounds(300, 0, 140, 20);

        // In every vlna tab the labels sit at y=10 and the fields at y=30, in three 140-wide
        // columns starting at x=10, 150 and 290. The last column therefore ends at x=430.
        vlna1PN.setLayout(null);

        mjLB.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        mjLB.setText("mj");
        vlna1PN.add(mjLB);
        mjLB.setBounds(10, 10, 140, 20);
        vlna1PN.add(mnozMjRealNF);
        mnozMjRealNF.setBounds(10, 30, 140, 20);
        vlna1PN.add(mnozMjReal2NF);
        mnozMjReal2NF.setBounds(150, 30, 140, 20);

        mj2LB.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        mj2LB.setText("mj2");
        vlna1PN.add(mj2LB);
        mj2LB.setBounds(150, 10, 140, 20);

        mj3LB.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        mj3LB.setText("mj3");
        vlna1PN.add(mj3LB);
        mj3LB.setBounds(290, 10, 140, 20);
        vlna1PN.add(mnozMjReal3NF);
        mnozMjReal3NF.setBounds(290, 30, 140, 20);

        // Tab titles are literal strings. Tab order comes from the order of the addTab calls,
        // which customizeTabs follows as well.
        vlnyTPN.addTab("1. vlna", vlna1PN);

        vlna2PN.setLayout(null);
        vlna2PN.add(mnozMjRealNF1);
        mnozMjRealNF1.setBounds(10, 30, 140, 20);

        mjLB1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        mjLB1.setText("mj");
        vlna2PN.add(mjLB1);
        mjLB1.setBounds(10, 10, 140, 20);

        mj2LB1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        mj2LB1.setText("mj2");
        vlna2PN.add(mj2LB1);
        mj2LB1.setBounds(150, 10, 140, 20);
        vlna2PN.add(mnozMjReal2NF1);
        mnozMjReal2NF1.setBounds(150, 30, 140, 20);
        vlna2PN.add(mnozMjReal3NF1);
        mnozMjReal3NF1.setBounds(290, 30, 140, 20);

        mj3LB1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        mj3LB1.setText("mj3");
        vlna2PN.add(mj3LB1);
        mj3LB1.setBounds(290, 10, 140, 20);

        vlnyTPN.addTab("2. vlna", vlna2PN);

        vlna3PN.setLayout(null);
        vlna3PN.add(mnozMjRealNF2);
        mnozMjRealNF2.setBounds(10, 30, 140, 20);

        mjLB2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        mjLB2.setText("mj");
        vlna3PN.add(mjLB2);
        mjLB2.setBounds(10, 10, 140, 20);

        mj2LB2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        mj2LB2.setText("mj2");
        vlna3PN.add(mj2LB2);
        mj2LB2.setBounds(150, 10, 140, 20);
        vlna3PN.add(mnozMjReal2NF2);
        mnozMjReal2NF2.setBounds(150, 30, 140, 20);
        vlna3PN.add(mnozMjReal3NF2);
        mnozMjReal3NF2.setBounds(290, 30, 140, 20);

        mj3LB2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        mj3LB2.setText("mj3");
        vlna3PN.add(mj3LB2);
        mj3LB2.setBounds(290, 10, 140, 20);

        vlnyTPN.addTab("3. vlna", vlna3PN);

        vlna4PN.setLayout(null);
        vlna4PN.add(mnozMjRealNF3);
        mnozMjRealNF3.setBounds(10, 30, 140, 20);

        mjLB3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        mjLB3.setText("mj");
        vlna4PN.add(mjLB3);
        mjLB3.setBounds(10, 10, 140, 20);

        mj2LB3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        mj2LB3.setText("mj2");
        vlna4PN.add(mj2LB3);
        mj2LB3.setBounds(150, 10, 140, 20);
        vlna4PN.add(mnozMjReal2NF3);
        mnozMjReal2NF3.setBounds(150, 30, 140, 20);
        vlna4PN.add(mnozMjReal3NF3);
        mnozMjReal3NF3.setBounds(290, 30, 140, 20);

        mj3LB3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        mj3LB3.setText("mj3");
        vlna4PN.add(mj3LB3);
        mj3LB3.setBounds(290, 10, 140, 20);

        vlnyTPN.addTab("4. vlna", vlna4PN);

        hlavniPN.add(vlnyTPN);
        // The tabbed pane occupies y 100 to 200 and is 450 wide. That bottom edge is the 200
        // height given to hlavniPN below, so a taller tab area would be clipped.
        vlnyTPN.setBounds(0, 100, 450, 100);

        // Display only: nazev comes from skladKarta and cannot be edited in this form.
        nazevTF.setEditable(false);
        hlavniPN.add(nazevTF);
        nazevTF.setBounds(0, 20, 440, 20);

        // The sarze row is at y=50 and the expirace row at y=70. Labels are 90 wide at x=0 and the
        // input fields start at x=100 with width 150.
        expiraceLB.setText("Expirace: ");
        hlavniPN.add(expiraceLB);
        expiraceLB.setBounds(0, 70, 90, 20);

        sarzeLB.setText("\u0160ar\u017ee: ");
        hlavniPN.add(sarzeLB);
        sarzeLB.setBounds(0, 50, 90, 20);

        hlavniPN.add(sarzeTF);
        sarzeTF.setBounds(100, 50, 150, 20);

        hlavniPN.add(expiraceDF);
        expiraceDF.setBounds(100, 70, 150, 20);

        // hlavniPN has no layout manager and so no computed preferred size. GroupLayout therefore
        // pins it at a fixed 468 by 200, and components placed beyond those bounds are cut off.
        javax.swing.GroupLayout bodyPNLayout = new javax.swing.GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        bodyPNLayout.setHorizontalGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(bodyPNLayout.createSequentialGroup().addContainerGap().addComponent(hlavniPN, javax.swing.GroupLayout.PREFERRED_SIZE, 468, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // In bodyPN the flexible gap sits above hlavniPN, so any extra height in bodyPN pushes the
        // panel down to the bottom.
        bodyPNLayout.setVerticalGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(bodyPNLayout.createSequentialGroup().addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(hlavniPN, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE)));

        // The form itself keeps bodyPN at its preferred size in the top-left corner. The trailing
        // container gaps, 164 preferred vertically, absorb any extra width and height.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(bodyPN, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(bodyPN, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap(164, Short.MAX_VALUE)));
    }// </editor-fold>//GEN-END:initComponents
}
