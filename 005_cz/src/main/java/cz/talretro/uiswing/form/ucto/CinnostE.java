/*
 * Builds the Swing edit form for a year-bounded code-list record (RokCiselnik) on top of
 * UctoFormE. The form has a header with the code, the localized names and an activity-type combo,
 * above a tabbed area for texts, selection keys, validity years and an ID tester tab. initEPanel
 * sets the call order: initComponents creates and lays out every component, postInitComponents
 * binds them to "master" properties and hides parts the value-object class or its BL does not
 * support, and customizeTabs then configures the tabs, which must already exist. Whether the key
 * parts and the activity-type part are active is decided at runtime from getVoBL().
 */
package cz.talretro.uiswing.form.ucto;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.RokCiselnikE;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSClassUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.RokCiselnik;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jdesktop.layout.GroupLayout;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The concrete value-object class comes from getVoBL().getVoClass(), not from the type parameter.
 * Whether that class implements Klicable decides both the key binding and the key tab flag.
 */
public class CinnostE extends UctoFormE<RokCiselnik> {

    private static final Logger LOG = LoggerFactory.getLogger(RokCiselnikE.class);

    private javax.swing.JPanel bodyPN;
    private javax.swing.JPanel hlavniPN;
    private WSIntegerField idIF;
    private WSLabel idLB;
    private WSButton kliceBT;
    private WSLabel kliceLB;
    /**
     * Bound to the "vybKlice" property only when the value-object class implements Klicable;
     * otherwise it stays unbound inside its tab.
     */
    private WSList kliceList;
    private javax.swing.JScrollPane kliceScrollPane;
    private WSLabel kodLB;
    private WSTextField kodTF;
    /**
     * nazvyFIs, nazvyILs and nazvyTFs are handed together to one CiselnikController, and hlavniPN
     * lays them out side by side in one row.
     */
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSI18nCollapsableLabels nazvyILs;
    private WSI18nCollapsableTextFields nazvyTFs;
    private WSIntegerField platiDoIF;
    private WSLabel platiDoLB;
    /**
     * Holds the design-time text until postInitComponents replaces it with the HTML-formatted
     * "ciselnikRokPlatnost" label text.
     */
    private WSLabel platiInfoLB;
    private WSIntegerField platiOdIF;
    private WSLabel platiOdLB;
    private WSLabel popisLB;
    private WSTextArea popisTA;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    private javax.swing.JPanel spravaPN;
    private WSTabbedPane tabbedPane;
    /**
     * customizeTab is called with false for this tab only when WSUIUtil.testPanels is off; when it
     * is on, the tab is left as initComponents added it.
     */
    private javax.swing.JPanel testerPN;
    private javax.swing.JPanel textyPN;
    /**
     * Bound to "typCinnostiK"; typCinnostPN below wraps it with its label so both can be hidden in
     * one step.
     */
    private WSLokCiselnikCB typCinnostCB;

    private WSLabel typCinnostLB;

    private javax.swing.JPanel typCinnostPN;
    private javax.swing.JPanel vybKlicePN;

    /**
     * Passes only a class-name string to UctoFormE, with no form info, GUI or owner form.
     */
    public CinnostE() {
        super("cz.talretro.vo.ucto.Ucet");
    }

    /**
     * Used when the form is opened from an owning WSFormPane.
     */
    public CinnostE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    /**
     * Used when the form is opened from a table controller instead of an owning form.
     */
    public CinnostE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    /**
     * The order is required. initComponents must create every field before postInitComponents
     * binds them, and customizeTabs works on panels that initComponents has already added to
     * tabbedPane. The accessibility manager is enabled before any component is created.
     */
    protected void initEPanel() {
        enableAccessibilityManager();
        initComponents();
        postInitComponents();
        customizeTabs();
    }

    /**
     * The three string keys passed here ("textyPN", "spravaPN", "klicePN", and "testerPane" below)
     * do not all match the field names, so keep the strings when renaming fields. The key tab's
     * flag is true only when the value-object class implements Klicable, the same test
     * postInitComponents uses, so the tab and the list binding stay in step.
     */
    private void customizeTabs() {
        customizeTab(tabbedPane, textyPN, "textyPN");
        customizeTab(tabbedPane, spravaPN, "spravaPN");
        customizeTab(tabbedPane, vybKlicePN, "klicePN", WSClassUtil.implementsInterface(getVoBL().getVoClass(), Klicable.class));
        if (!WSUIUtil.testPanels) {
            customizeTab(tabbedPane, testerPN, "testerPane", false);
        }
    }

    /**
     * Binds each component to a "master" property. A null label argument, as for idIF, binds the
     * field without a caption. The Klicable test and the isActiveProperty test decide which
     * optional parts are bound or shown, so a value-object class without those features still
     * opens without them.
     */
    private void postInitComponents() {
        postInitComponent(idIF, null, "master", "id");
        postInitComponent(kodTF, kodLB, "master", "kod");

        // The controller receives this form plus the three name components, and it does its own
        // binding in postInitComponents. It is created and used here only, with no reference kept
        // in a field.
        CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
        cisCtrl.postInitComponents();

        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");

        // The same test as in customizeTabs. If these two checks diverge, the key tab state and
        // the list binding no longer match.
        if (WSClassUtil.implementsInterface(getVoBL().getVoClass(), Klicable.class)) {
            postInitComponent(kliceList, kliceLB, "master", "vybKlice");
            // The controller is attached to kliceBT and is created only in the Klicable case, so
            // for other classes the button has no selection controller from here.
            createVybKliceController(kliceBT);
        }

        postInitComponent(platiOdIF, platiOdLB, "master", "platiOd");
        postInitComponent(platiDoIF, platiDoLB, "master", "platiDo");
        // The label text comes from resources rather than the literal in initComponents, and
        // formatToHtmlText converts it to HTML so the fixed 330x40 label can wrap it.
        String platiInfoText = getLabelText("ciselnikRokPlatnost");
        platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));

        // Binding happens even when the property turns out inactive below; in that case only the
        // visibility changes.
        postInitComponent(typCinnostCB, typCinnostLB, "master", "typCinnostiK");

        // Hides the whole typCinnostPN, label and combo together, rather than the two components
        // one by one.
        if (!getVoBL().isActiveProperty("typCinnostiK")) {
            typCinnostPN.setVisible(false);
        }
    }

    /**
     * Builds the component tree: this panel holds bodyPN, which stacks hlavniPN (code, names,
     * activity type) above tabbedPane. Tabs are added in the order Texty, Výběrové klíče,
     * TesterPane, Správa. The literal texts set here are design-time values that later binding and
     * postInitComponents may replace.
     */
    private void initComponents() {

        bodyPN = new javax.swing.JPanel();
        tabbedPane = new WSTabbedPane();
        textyPN = new javax.swing.JPanel();
        popisLB = new WSLabel();
        popisTA = new WSTextArea();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();
        vybKlicePN = new javax.swing.JPanel();
        kliceLB = new WSLabel();
        kliceBT = new WSButton();
        kliceScrollPane = new javax.swing.JScrollPane();
        kliceList = new WSList();
        testerPN = new javax.swing.JPanel();
        idLB = new WSLabel();
        idIF = new WSIntegerField();
        spravaPN = new javax.swing.JPanel();
        platiInfoLB = new WSLabel();
        platiOdLB = new WSLabel();
        platiOdIF = new WSIntegerField();
        platiDoLB = new WSLabel();
        platiDoIF = new WSIntegerField();
        hlavniPN = new javax.swing.JPanel();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
        nazvyTFs = new WSI18nCollapsableTextFields();
        nazvyILs = new WSI18nCollapsableLabels();
        typCinnostPN = new javax.swing.JPanel();
        typCinnostLB = new WSLabel();
        typCinnostCB = new WSLokCiselnikCB();

        bodyPN.setName("ePanel"); // NOI18N

        popisLB.setText("Popis: ");

        // The text area never shows a horizontal scrollbar, so its width is controlled only by the
        // layout below.
        popisTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        poznamLB.setText("Poznámka: ");

        poznamTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        org.jdesktop.layout.GroupLayout textyPNLayout = new org.jdesktop.layout.GroupLayout(textyPN);
        textyPN.setLayout(textyPNLayout);
        // Left margin 15 px, then a label column whose minimums are 107 and 99 px, then the areas
        // column. That column is a non-resizable parallel group, so both areas share one width,
        // with popisTA's 428 px setting the minimum. The right margin is 12 px.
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
        // A 14 px top gap. Each area starts at 55 px and can grow, while each label keeps its
        // preferred height aligned to the top of its area.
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

        // HORIZONTAL_WRAP fills rows from left to right and wraps. Combined with no horizontal
        // scrollbar and the fixed 206 px width below, keys flow into rows and scroll only
        // vertically.
        kliceList.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
        kliceScrollPane.setViewportView(kliceList);

        org.jdesktop.layout.GroupLayout vybKlicePNLayout = new org.jdesktop.layout.GroupLayout(vybKlicePN);
        vybKlicePN.setLayout(vybKlicePNLayout);
        // Label and button sit in one non-resizable column, so they share a width of at least 179
        // px. The scroll pane is fixed at 206 px. The trailing container gap of at least 165 px
        // absorbs any extra width, so the list never widens.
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
        // The scroll pane is fixed at 103 px high. Beside it, the label and button are stacked
        // with an unrelated-size gap between them, and a 27 px gap sits below.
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

        // The ID is shown read-only and is bound without a label in postInitComponents.
        idIF.setEditable(false);
        idIF.setText("123546");

        org.jdesktop.layout.GroupLayout testerPNLayout = new org.jdesktop.layout.GroupLayout(testerPN);
        testerPN.setLayout(testerPNLayout);
        // A 15 px indent, then the label (40 px) and the field (45 px) placed flush with a zero
        // gap. The remaining width goes to a trailing gap of at least 466 px.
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

        // A null layout means every child below needs explicit setBounds in absolute pixels, which
        // do not adapt to font or translation length. For example, platiOdLB spans x 10 to 70, so
        // platiOdIF at x 75 leaves a 5 px gap. platiDoLB at 150 leaves 25 px after platiOdIF,
        // which ends at 125.
        spravaPN.setLayout(null);

        // Replaced in postInitComponents by resource text, so edit the resource rather than this
        // literal.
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

        // The "Do" field ends at x 265, inside the 330 px width of the info label above.
        platiDoIF.setText("9999");
        spravaPN.add(platiDoIF);
        platiDoIF.setBounds(215, 60, 50, 20);

        tabbedPane.addTab("Správa", spravaPN);

        kodLB.setText("Kód: ");

        kodTF.setText("123456789012345");

        typCinnostLB.setText("Typ činnosti:");

        org.jdesktop.layout.GroupLayout typCinnostPNLayout = new org.jdesktop.layout.GroupLayout(typCinnostPN);
        typCinnostPN.setLayout(typCinnostPNLayout);
        // The label keeps its preferred width, the combo is fixed at 226 px, and a zero-minimum
        // gap takes the rest of the width.
        typCinnostPNLayout.setHorizontalGroup(
            typCinnostPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(typCinnostPNLayout.createSequentialGroup()
                .add(typCinnostLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(typCinnostCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 226, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(0, 0, Short.MAX_VALUE))
        );
        // BASELINE aligns the label's text with the combo's text. The flexible bottom gap keeps
        // the panel at its content height.
        typCinnostPNLayout.setVerticalGroup(
            typCinnostPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(typCinnostPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(typCinnostPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(typCinnostLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(typCinnostCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        org.jdesktop.layout.GroupLayout hlavniPNLayout = new org.jdesktop.layout.GroupLayout(hlavniPN);
        hlavniPN.setLayout(hlavniPNLayout);
        // Two horizontal rows share the panel. In the first, kodLB and nazvyILs share one
        // non-resizable label column, so they have equal width with nazvyILs at least 66 px, and
        // kodTF follows at its preferred size. In the second, nazvyTFs (indented 82 px, at least
        // 417 px) and typCinnostPN are stacked as alternatives, followed by nazvyFIs, fixed at 60
        // px, and a 26 px right margin.
        hlavniPNLayout.setHorizontalGroup(
            hlavniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(hlavniPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(hlavniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(kodLB, 0, 1, Short.MAX_VALUE)
                    .add(nazvyILs, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 66, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(kodTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .add(hlavniPNLayout.createSequentialGroup()
                .add(hlavniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(82, 82, 82)
                        .add(nazvyTFs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 417, Short.MAX_VALUE))
                    .add(hlavniPNLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(typCinnostPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(nazvyFIs, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(26, 26, 26))
        );
        // A flexible top gap comes first, so any extra height would appear above the code row. The
        // three name components sit in one non-resizable group and share one height. typCinnostPN
        // sits at its preferred height at the bottom, after an unrelated-size gap.
        hlavniPNLayout.setVerticalGroup(
            hlavniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(hlavniPNLayout.createSequentialGroup()
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(hlavniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(kodLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(kodTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(hlavniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(nazvyFIs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(nazvyTFs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(nazvyILs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(typCinnostPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        // hlavniPN spans the full width at its preferred height. The tabbed pane is inset 10 px
        // left and right, sits 10 px below, and takes all the remaining height.
        org.jdesktop.layout.GroupLayout bodyPNLayout = new org.jdesktop.layout.GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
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

        // bodyPN fills this panel's width but keeps its preferred height, so the form does not
        // stretch vertically.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, bodyPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(bodyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );
    }

    // <editor-fold defaultstate="collapsed" desc="Dev">

    public static void main(String args[]) {
        // Development-only entry point in the collapsed Dev fold; it opens a standalone preview
        // through createAndShowFormPreview for the form class passed.
        createAndShowFormPreview(RokCiselnikE.class);
    }
    // </editor-fold>

}
