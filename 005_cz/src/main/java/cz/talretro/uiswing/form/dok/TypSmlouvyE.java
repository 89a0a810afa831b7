/*
 * Builds and binds a Swing edit form for one TypSmlouvy record on top of UctoFormE. The superclass
 * calls initEPanel, which runs four steps in a fixed order. First accessibility is enabled. Then
 * initComponents creates and places every widget, and postInitComponents binds each widget to a
 * property under the "master" path. Last, customizeTabs adjusts the four tabs. Binding must come
 * after initComponents, because until then every widget field is null. The form id chooses which
 * document types the main document-type combo offers.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.dok.TypSmlouvy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds each widget of the form as a field, so that the generated layout code and the binding code
 * share the same instances.
 */
public class TypSmlouvyE extends UctoFormE<TypSmlouvy> {

    private static final Logger LOG = LoggerFactory.getLogger(TypSmlouvyE.class);
    /**
     * Widget fields below are all assigned only in initComponents and are read by
     * postInitComponents and customizeTabs, so neither may run first.
     */
    private cz.talretro.uiswing.component.WSCheckBox autoGenCH;
    private cz.talretro.uiswing.component.WSCheckBox autoMailCH;
    private cz.talretro.uiswing.component.WSCheckBox autoProdlCH;
    private cz.talretro.uiswing.component.WSCheckBox autoZakazkaCH;
    private javax.swing.JPanel bodyPN;
    private cz.talretro.uiswing.component.WSCheckBox datVystZDuzpCH;
    private cz.talretro.uiswing.component.WSIntegerField denIF;
    private cz.talretro.uiswing.component.WSLabel denLB;
    private cz.talretro.uiswing.component.WSIntegerField dnyFaktIF;
    private cz.talretro.uiswing.component.WSLabel dnyFaktLB;
    private cz.talretro.uiswing.component.WSCheckBox genPenaleCH;
    private cz.talretro.uiswing.component.WSCheckBox generovatNuloveFakturyCH;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private cz.talretro.uiswing.component.WSButton kliceBT;
    private cz.talretro.uiswing.component.WSLabel kliceLB;
    private cz.talretro.uiswing.component.WSList kliceList;
    private javax.swing.JScrollPane kliceScrollPane;
    private cz.talretro.uiswing.component.WSLabel kodLB;
    private cz.talretro.uiswing.component.WSTextField kodTF;
    private cz.talretro.uiswing.component.WSIntegerField mesicIF;
    private cz.talretro.uiswing.component.WSLabel mesicLB;
    /**
     * These three multilingual name components go together to the CiselnikController in
     * postInitComponents, and the body layout places them side by side in one row.
     */
    private cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private cz.talretro.uiswing.component.WSI18nCollapsableLabels nazvyILs;
    private cz.talretro.uiswing.component.WSI18nCollapsableTextFields nazvyTFs;
    private cz.talretro.uiswing.component.WSIntegerField platiDoIF;
    private cz.talretro.uiswing.component.WSLabel platiDoLB;
    private cz.talretro.uiswing.component.WSLabel platiInfoLB;
    private cz.talretro.uiswing.component.WSIntegerField platiOdIF;
    private cz.talretro.uiswing.component.WSLabel platiOdLB;
    private cz.talretro.uiswing.component.WSCheckBox pleplatkyCH;
    private cz.talretro.uiswing.component.WSLabel popisLB;
    private cz.talretro.uiswing.component.WSTextArea popisTA;
    private cz.talretro.uiswing.component.WSLabel poznamLB;
    private cz.talretro.uiswing.component.WSTextArea poznamTA;
    private cz.talretro.uiswing.component.WSLabel procPenaleLB;
    private cz.talretro.uiswing.component.WSDoubleField procPenaleNF;
    private javax.swing.JPanel spravaPN;
    private cz.talretro.uiswing.component.WSTabbedPane tabbedPane;
    private javax.swing.JPanel textyPN;
    private cz.talretro.uiswing.component.WSComboVOBox typDoklCVB;
    private cz.talretro.uiswing.component.WSLabel typDoklLB;
    private cz.talretro.uiswing.component.WSComboVOBox typDoklPenaleCVB;
    private cz.talretro.uiswing.component.WSLabel typDoklPenaleLB;
    private cz.talretro.uiswing.component.WSCheckBox varSymFaktCH;
    private javax.swing.JPanel vybKlicePN;
    private javax.swing.JPanel zakladniPN;
    private cz.talretro.uiswing.component.WSLokCiselnikCB zpusFaktKCB;
    private cz.talretro.uiswing.component.WSLabel zpusFaktKLB;

    /** Creates new form TypSmlouvyE */
    public TypSmlouvyE() {
        // Passes the fixed value 4111 to the superclass, whereas the other two constructors take
        // the form info and owner from the caller.
        super(4111);
    }

    /**
     * Used when the form is opened from another form pane, which becomes its owner.
     */
    public TypSmlouvyE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    /**
     * Used when the form is driven by a table controller instead of an owning form pane.
     */
    public TypSmlouvyE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    /**
     * Order matters: the widgets must exist before postInitComponents binds them and before
     * customizeTabs looks up the tab panels.
     */
    protected void initEPanel() {
        enableAccessibilityManager();
        initComponents();
        postInitComponents();
        customizeTabs();
    }

    /**
     * Binds every widget to a property of the "master" object, tab by tab, and sets the few extra
     * options bindings need. Where a label is passed it is paired with its field; checkboxes pass
     * null because they carry their own text.
     */
    private void postInitComponents() {
        // inicializace kontroleru pro ciselnikove entity
        CiselnikController cisCtrl = new CiselnikController(
                this, nazvyFIs, nazvyILs, nazvyTFs);
        cisCtrl.postInitComponents();
        // The code field sits above the tabs, so it is bound before the tab contents.
        postInitComponent(kodTF, kodLB, "master", "kod");
        /**
         * zalozka Zakladni
         */
        postInitComponent(autoProdlCH, null, "master", "autoProdl");
        postInitComponent(autoZakazkaCH, null, "master", "autoZakazka");
        postInitComponent(autoGenCH, null, "master", "autoGen");
        postInitComponent(autoMailCH, null, "master", "autoMail");
        postInitComponent(varSymFaktCH, null, "master", "varSymFakt");
        postInitComponent(datVystZDuzpCH, null, "master", "datVystZDuzp");
        postInitComponent(generovatNuloveFakturyCH, null, "master", "generovatNuloveFaktury");
        // The property name "preplatky" is passed as written here; the binding uses this string,
        // not the field name.
        postInitComponent(pleplatkyCH, null, "master", "preplatky");

        // Picks the source of document types for typDoklCVB. With form id 4126 the combo offers
        // FAP_TYP_ID types; for any other id, for example 4111, it keeps FAV_TYP_ID.
        int typDoklFormId = UctoFormConstants.FAV_TYP_ID;
        if (4126 == getFormInfo().getId()) {
            // formular 4126 nabizi typy dokladu z formulare 11001
            typDoklFormId = UctoFormConstants.FAP_TYP_ID;
        }
        // The fifth argument is the form id whose document types fill the combo, chosen just
        // above.
        postInitComponent(typDoklCVB, typDoklLB, "master", "typDoklFak", typDoklFormId);
        postInitComponent(denIF, denLB, "master", "den");
        // Day may be left empty; the same is set for month below, right after each field is bound.
        denIF.setNullable(true);
        postInitComponent(mesicIF, mesicLB, "master", "mesic");
        mesicIF.setNullable(true);
        postInitComponent(zpusFaktKCB, zpusFaktKLB, "master", "zpusFaktK");
        // Bound without any extra option, unlike the day and month fields above it.
        postInitComponent(dnyFaktIF, dnyFaktLB, "master", "dnyFakt");

        postInitComponent(genPenaleCH, null, "master", "genPenale");
        postInitComponent(procPenaleNF, procPenaleLB, "master", "procPenale");
        // The penalty document type always uses FAV_TYP_ID, even on form 4126 where the main
        // document type switches to FAP_TYP_ID.
        postInitComponent(typDoklPenaleCVB, typDoklPenaleLB, "master", "typDoklFakPenale", UctoFormConstants.FAV_TYP_ID);

        /**
         * zalozka Texty
         */
        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
        /**
         * zalozka Vybrove klice
         */
        postInitComponent(kliceList, kliceLB, "master", "vybKlice");
        // Connects the "Vyber" button to the selection of keys that fill the vybKlice list bound
        // just above.
        createVybKliceController(kliceBT);

        /**
         * zalozka Sprava
         */
        postInitComponent(platiOdIF, platiOdLB, "master", "platiOd");
        postInitComponent(platiDoIF, platiDoLB, "master", "platiDo");

        // Replaces the fixed Czech help text set in initComponents with the text looked up by the
        // key "ciselnikRokPlatnost", converted to HTML so the JLabel wraps it.
        final String platiInfoText = getLabelText("ciselnikRokPlatnost");
        platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));
    }

    /**
     * Passes each tab panel with a key string to customizeTab; the keys-tab panel vybKlicePN uses
     * the key "klicePN", not its field name.
     */
    private void customizeTabs() {
        // prizpusobeni tabu
        customizeTab(tabbedPane, zakladniPN, "zakladniPN");
        customizeTab(tabbedPane, textyPN, "textyPN");
        customizeTab(tabbedPane, spravaPN, "spravaPN");
        customizeTab(tabbedPane, vybKlicePN, "klicePN");
    }

    /**
     * Left empty, so this form registers no listeners on property value changes.
     */
    @Override
    protected void initPropertyValueChangeListeners() {
    }
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        bodyPN = new javax.swing.JPanel();
        nazvyILs = new cz.talretro.uiswing.component.WSI18nCollapsableLabels();
        nazvyTFs = new cz.talretro.uiswing.component.WSI18nCollapsableTextFields();
        nazvyFIs = new cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon();
        tabbedPane = new cz.talretro.uiswing.component.WSTabbedPane();
        zakladniPN = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        typDoklCVB = new cz.talretro.uiswing.component.WSComboVOBox();
        typDoklLB = new cz.talretro.uiswing.component.WSLabel();
        denIF = new cz.talretro.uiswing.component.WSIntegerField();
        denLB = new cz.talretro.uiswing.component.WSLabel();
        mesicIF = new cz.talretro.uiswing.component.WSIntegerField();
        mesicLB = new cz.talretro.uiswing.component.WSLabel();
        zpusFaktKCB = new cz.talretro.uiswing.component.WSLokCiselnikCB();
        zpusFaktKLB = new cz.talretro.uiswing.component.WSLabel();
        procPenaleNF = new cz.talretro.uiswing.component.WSDoubleField();
        procPenaleLB = new cz.talretro.uiswing.component.WSLabel();
        dnyFaktLB = new cz.talretro.uiswing.component.WSLabel();
        dnyFaktIF = new cz.talretro.uiswing.component.WSIntegerField();
        genPenaleCH = new cz.talretro.uiswing.component.WSCheckBox();
        typDoklPenaleCVB = new cz.talretro.uiswing.component.WSComboVOBox();
        typDoklPenaleLB = new cz.talretro.uiswing.component.WSLabel();
        jPanel3 = new javax.swing.JPanel();
        autoProdlCH = new cz.talretro.uiswing.component.WSCheckBox();
        autoZakazkaCH = new cz.talretro.uiswing.component.WSCheckBox();
        autoGenCH = new cz.talretro.uiswing.component.WSCheckBox();
        autoMailCH = new cz.talretro.uiswing.component.WSCheckBox();
        varSymFaktCH = new cz.talretro.uiswing.component.WSCheckBox();
        pleplatkyCH = new cz.talretro.uiswing.component.WSCheckBox();
        datVystZDuzpCH = new cz.talretro.uiswing.component.WSCheckBox();
        generovatNuloveFakturyCH = new cz.talretro.uiswing.component.WSCheckBox();
        textyPN = new javax.swing.JPanel();
        popisLB = new cz.talretro.uiswing.component.WSLabel();
        popisTA = new cz.talretro.uiswing.component.WSTextArea();
        poznamTA = new cz.talretro.uiswing.component.WSTextArea();
        poznamLB = new cz.talretro.uiswing.component.WSLabel();
        vybKlicePN = new javax.swing.JPanel();
        kliceLB = new cz.talretro.uiswing.component.WSLabel();
        kliceBT = new cz.talretro.uiswing.component.WSButton();
        kliceScrollPane = new javax.swing.JScrollPane();
        kliceList = new cz.talretro.uiswing.component.WSList();
        spravaPN = new javax.swing.JPanel();
        platiInfoLB = new cz.talretro.uiswing.component.WSLabel();
        platiOdLB = new cz.talretro.uiswing.component.WSLabel();
        platiOdIF = new cz.talretro.uiswing.component.WSIntegerField();
        platiDoLB = new cz.talretro.uiswing.component.WSLabel();
        platiDoIF = new cz.talretro.uiswing.component.WSIntegerField();
        kodLB = new cz.talretro.uiswing.component.WSLabel();
        kodTF = new cz.talretro.uiswing.component.WSTextField();

        // The body panel gets the component name "ePanel".
        bodyPN.setName("ePanel"); // NOI18N

        // Keeps the tab area at least 660 by 240 pixels so the absolutely placed panels inside
        // stay visible.
        tabbedPane.setMinimumSize(new java.awt.Dimension(660, 240));

        // With a null layout every child must be given explicit bounds with setBounds, or it is
        // not shown.
        zakladniPN.setLayout(null);

        // Right-hand column of the main tab: labels start at x 0 with width 175, inputs start at x
        // 175, and rows are 20 pixels apart, for example day at y 30 and month at y 50.
        jPanel2.setLayout(null);

        jPanel2.add(typDoklCVB);
        typDoklCVB.setBounds(175, 10, 160, 20);

        typDoklLB.setText("Typ dokladu:");
        jPanel2.add(typDoklLB);
        typDoklLB.setBounds(0, 10, 175, 20);

        jPanel2.add(denIF);
        denIF.setBounds(175, 30, 100, 20);

        denLB.setText("Den:");
        jPanel2.add(denLB);
        denLB.setBounds(0, 30, 175, 20);

        jPanel2.add(mesicIF);
        mesicIF.setBounds(175, 50, 100, 20);

        mesicLB.setText("Měsíc:");
        jPanel2.add(mesicLB);
        mesicLB.setBounds(0, 50, 175, 20);

        jPanel2.add(zpusFaktKCB);
        zpusFaktKCB.setBounds(175, 70, 160, 20);

        zpusFaktKLB.setText("Způsob fakturace:");
        jPanel2.add(zpusFaktKLB);
        zpusFaktKLB.setBounds(0, 70, 175, 20);

        // Right alignment keeps the decimal penalty percentage lined up like a number.
        procPenaleNF.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jPanel2.add(procPenaleNF);
        procPenaleNF.setBounds(175, 130, 100, 20);

        procPenaleLB.setText("Proc. penále:");
        jPanel2.add(procPenaleLB);
        procPenaleLB.setBounds(0, 130, 175, 20);

        // Although created after the penalty fields, this row sits at y 90, between billing method
        // at y 70 and the penalty checkbox at y 110, so the code order differs from the screen
        // order.
        dnyFaktLB.setText("Fakturovat dní předem/po:");
        jPanel2.add(dnyFaktLB);
        dnyFaktLB.setBounds(0, 90, 175, 20);

        jPanel2.add(dnyFaktIF);
        dnyFaktIF.setBounds(175, 90, 100, 20);

        genPenaleCH.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        genPenaleCH.setText("Generovat penále");
        jPanel2.add(genPenaleCH);
        // The checkbox has no separate label, so it spans 190 pixels starting at x 0, across the
        // label column.
        genPenaleCH.setBounds(0, 110, 190, 20);

        jPanel2.add(typDoklPenaleCVB);
        typDoklPenaleCVB.setBounds(175, 150, 160, 20);

        typDoklPenaleLB.setText("Typ penalizační faktury:");
        jPanel2.add(typDoklPenaleLB);
        typDoklPenaleLB.setBounds(0, 150, 175, 20);

        zakladniPN.add(jPanel2);
        // Placed at x 300, just right of jPanel3, which ends at x 295.
        jPanel2.setBounds(300, 0, 335, 210);

        // Left-hand column of the main tab: checkboxes stacked at x 10, 20 pixels apart from y 10.
        jPanel3.setLayout(null);

        autoProdlCH.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        autoProdlCH.setText("Prodlužovat");
        jPanel3.add(autoProdlCH);
        autoProdlCH.setBounds(10, 10, 280, 20);

        autoZakazkaCH.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        autoZakazkaCH.setText("Vytvářet zakázku");
        jPanel3.add(autoZakazkaCH);
        autoZakazkaCH.setBounds(10, 30, 280, 20);

        autoGenCH.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        autoGenCH.setText("Automaticky generovat");
        jPanel3.add(autoGenCH);
        autoGenCH.setBounds(10, 50, 280, 20);

        autoMailCH.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        autoMailCH.setText("Automaticky posílat maily");
        jPanel3.add(autoMailCH);
        autoMailCH.setBounds(10, 70, 280, 20);

        varSymFaktCH.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        varSymFaktCH.setText("Var. sym. z faktury");
        jPanel3.add(varSymFaktCH);
        varSymFaktCH.setBounds(10, 90, 280, 20);

        pleplatkyCH.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        pleplatkyCH.setText("Přeplatky");
        jPanel3.add(pleplatkyCH);
        // This checkbox is the last row at y 150, below the zero-invoices checkbox at y 130,
        // though it is created earlier in the code.
        pleplatkyCH.setBounds(10, 150, 280, 20);

        datVystZDuzpCH.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        datVystZDuzpCH.setText("Dat. vyst. z DUZP");
        jPanel3.add(datVystZDuzpCH);
        datVystZDuzpCH.setBounds(10, 110, 280, 20);

        generovatNuloveFakturyCH.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        generovatNuloveFakturyCH.setText("Generovat i nulové faktury");
        jPanel3.add(generovatNuloveFakturyCH);
        generovatNuloveFakturyCH.setBounds(10, 130, 280, 20);

        zakladniPN.add(jPanel3);
        jPanel3.setBounds(0, 0, 295, 180);

        // Tabs are added in the order main, texts, selection keys, management, which sets their
        // index; customizeTabs handles them in a different order by passing each panel.
        tabbedPane.addTab("Základní", zakladniPN);

        textyPN.setLayout(null);

        popisLB.setText("Popis: ");
        textyPN.add(popisLB);
        popisLB.setBounds(10, 5, 75, 20);

        // Without a horizontal scrollbar, long text in the description area has to wrap instead of
        // scrolling sideways.
        popisTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        textyPN.add(popisTA);
        popisTA.setBounds(90, 5, 470, 90);

        poznamTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        textyPN.add(poznamTA);
        poznamTA.setBounds(90, 100, 470, 90);

        poznamLB.setText("Poznámka: ");
        textyPN.add(poznamLB);
        poznamLB.setBounds(10, 100, 75, 20);

        tabbedPane.addTab("Texty", textyPN);

        kliceLB.setText("Výběrové klíče: ");

        kliceBT.setText("Vyber");

        kliceScrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // HORIZONTAL_WRAP lays out the keys in rows that wrap, so several keys fit in the
        // 206-pixel-wide list.
        kliceList.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
        kliceScrollPane.setViewportView(kliceList);

        // The keys tab uses GroupLayout: label and button share one column at least 179 pixels
        // wide, followed by the list at a fixed 206 pixels, with a stretching gap on the right.
        javax.swing.GroupLayout vybKlicePNLayout = new javax.swing.GroupLayout(vybKlicePN);
        vybKlicePN.setLayout(vybKlicePNLayout);
        vybKlicePNLayout.setHorizontalGroup(
            vybKlicePNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(vybKlicePNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(vybKlicePNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(kliceLB, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(kliceBT, javax.swing.GroupLayout.DEFAULT_SIZE, 179, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(kliceScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 206, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(254, Short.MAX_VALUE))
        );
        // The list is 103 pixels high, and the label and button stack beside it with an unrelated
        // gap between them.
        vybKlicePNLayout.setVerticalGroup(
            vybKlicePNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(vybKlicePNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(vybKlicePNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(kliceScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 103, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(vybKlicePNLayout.createSequentialGroup()
                        .addComponent(kliceLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(kliceBT, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(27, 27, 27))
        );

        tabbedPane.addTab("Výběrové klíče", vybKlicePN);

        // Management tab, again with absolute positions: the help label on top, then the from and
        // to year fields in one row at y 60.
        spravaPN.setLayout(null);

        // This fixed text is overwritten in postInitComponents by the text looked up for
        // "ciselnikRokPlatnost".
        platiInfoLB.setText("<html>Platnost se udává v kalendářních rocích, pro neomezenou platnost zadejte 0-9999.</html>");
        spravaPN.add(platiInfoLB);
        platiInfoLB.setBounds(10, 10, 330, 40);

        platiOdLB.setText("Platí od: ");
        spravaPN.add(platiOdLB);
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

        // Last tab added, so it is the fourth tab.
        tabbedPane.addTab("Správa", spravaPN);

        // Code label and field are not added to any tab panel; the body GroupLayout below places
        // them above the tabs.
        kodLB.setText("Kód: ");

        kodTF.setText("12345678901234567890");

        // Body layout: the name labels, fields and flags in one row, then the code row aligned on
        // baseline, then the tabs at a fixed height of 261 pixels.
        javax.swing.GroupLayout bodyPNLayout = new javax.swing.GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(bodyPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(tabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(bodyPNLayout.createSequentialGroup()
                        .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addComponent(kodLB, 0, 1, Short.MAX_VALUE)
                            .addComponent(nazvyILs, javax.swing.GroupLayout.PREFERRED_SIZE, 108, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(kodTF, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(nazvyTFs, javax.swing.GroupLayout.PREFERRED_SIZE, 370, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(nazvyFIs, javax.swing.GroupLayout.PREFERRED_SIZE, 58, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(bodyPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(nazvyILs, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(nazvyTFs, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(nazvyFIs, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(kodLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(kodTF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(tabbedPane, javax.swing.GroupLayout.PREFERRED_SIZE, 261, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The form itself holds only bodyPN, with a fixed 50-pixel gap on its right and a bottom
        // gap of at least 207 pixels that can stretch.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(bodyPN, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(50, 50, 50))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(bodyPN, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(207, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents
}
