/*
 * Builds a Swing form for editing a StdUcet value object. At the top are a code field and a row of
 * collapsible multilingual name fields, and below them is a tabbed pane with basic data, texts,
 * validity years and a tester tab. initEPanel creates the components first, then binds each one to
 * a "master" property, then configures the tabs; the later steps read fields the first step
 * assigns. The account-type combo drives the account-kind combo: every change to "typUctuK" picks
 * a local code list for druhUctuKCB and reloads it. The id and organisation-type fields are bound
 * only when WSUIUtil.testPanels is set.
 */
package cz.talretro.uiswing.form.ucto;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboVOField;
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
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.ucto.StdUcet;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StdUcetE extends UctoFormE<StdUcet> {

    private static final Logger LOG = LoggerFactory.getLogger(StdUcetE.class);

    /**
     * Takes no arguments and passes only the form constant CIS_UCEROZ_ID to the superclass. The
     * other constructor passes the form info, GUI panel and table controller instead.
     */
    public StdUcetE() {
        super(UctoFormConstants.CIS_UCEROZ_ID);
    }

    public StdUcetE(WSFormInfo wsFormInfo, WSGUIPanel wsGuiPanel,
            WSTableBController wsTablePanel) {
        super(wsFormInfo, wsGuiPanel, wsTablePanel);
    }

    /**
     * The order is required: postInitComponents and customizeTabs dereference the component
     * fields, which stay null until initComponents has run.
     */
    protected void initEPanel() {
        enableAccessibilityManager();
        initComponents();
        postInitComponents();
        customizeTabs();
    }

    /**
     * Binds each widget and its label to a property of the "master" source by name, such as "kod"
     * or "platiOd". A null label is passed for the saldo checkbox and the id field because neither
     * has a label of its own that takes part in binding.
     */
    private void postInitComponents() {
        postInitComponent(kodTF, kodLB, "master", "kod");
        // The three collapsible name components (flags and icon, labels, text fields) are wired
        // together by CiselnikController rather than one by one through postInitComponent.
        CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs,
                nazvyILs, nazvyTFs);
        cisCtrl.postInitComponents();
        postInitComponent(druhUctuKCB, druhUctuKLB, "master", "druhUctuK");
        // The param provider controls which list the type combo offers. When the test-build flag
        // is off, the combo is switched to the "typUctuRucne" local list before postInitComponent
        // runs on it.
        ParamProvider pp = getUctoProject().getParamProvider();
        if (!pp.isTestSestav()) {
            typUctuKCB.setLokCiselnikName("typUctuRucne");
        }
        postInitComponent(typUctuKCB, typUctuKLB, "master", "typUctuK");
        postInitComponent(saldoCH, null, "master", "saldo");
        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
        postInitComponent(platiOdIF, platiOdLB, "master", "platiOd");
        postInitComponent(platiDoIF, platiDoLB, "master", "platiDo");
        // Replaces the Czech text set by the designer in initComponents with the label text for
        // "ciselnikRokPlatnost". WSFormatUtil turns it into HTML so it can fill the 330x40 label
        // bounds over more than one line.
        String platiInfoText = getLabelText("ciselnikRokPlatnost");
        platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));
        // These two bindings are the only code that uses the tester tab's fields. When testPanels
        // is false, idIF and idTypOrgCVF are left unbound. The organisation-type field also gets
        // the UC_SEST_TYP_ORG_ID constant as an extra argument.
        if (WSUIUtil.testPanels) {
            postInitComponent(idIF, null, "master", "id");
            postInitComponent(idTypOrgCVF, idTypOrgLB, "master", "typOrganizace", UctoFormConstants.UC_SEST_TYP_ORG_ID);
        }
    }

    /**
     * Each tab is matched by its panel object and given a key such as "textyPN", so the tab order
     * in initComponents can change without touching this method. When testPanels is false, the
     * tester panel is passed with an extra false argument.
     */
    private void customizeTabs() {
        customizeTab(tabbedPane, zaklInfoPN, "zaklInformacePN");
        customizeTab(tabbedPane, textyPN, "textyPN");
        customizeTab(tabbedPane, spravaPN, "spravaPN");
        if (!WSUIUtil.testPanels) {
            customizeTab(tabbedPane, testerPN, "testerPane", false);
        }
    }

    /**
     * The listener covers only later changes to "typUctuK". The direct call after it sets up the
     * kind combo for the value the record already holds when the form opens.
     */
    @Override
    protected void initPropertyValueChangeListeners() {
        addMasterPropertyValueChangeListener("typUctuK", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                valueChangeTypUctuK();
            }
        });
        // musime provest rucne
        valueChangeTypUctuK();
    }
    
    /**
     * Maps the current account type to the name of the local code list for the kind combo. For
     * example, "typUctu.vysledkovy" gives "druhUctuVysledkovy". A null type or any key other than
     * the three listed leaves the name null, and that null is still set and reloaded.
     */
    private void valueChangeTypUctuK() {
        String typUctuLokCis = null;
        String typUctuK = getVo().getTypUctuK();
        if (typUctuK != null) {
            if ("typUctu.rozvahovy".equals(typUctuK)) {
                typUctuLokCis =
                        "druhUctuRozvahovy";
            } else if ("typUctu.vysledkovy".equals(typUctuK)) {
                typUctuLokCis =
                        "druhUctuVysledkovy";
            } else if ("typUctu.zaverkovy".equals(typUctuK)) {
                typUctuLokCis =
                        "druhUctuZaverkovy";
            }
        }
        // reloadData comes after the name is set, so the reload reads the list that matches the
        // new type.
        druhUctuKCB.setLokCiselnikName(typUctuLokCis);
        druhUctuKCB.reloadData();
    }

    // GEN-BEGIN:initComponents
    private void initComponents() {
        // Builds every component and lays them out. The four tab panels use absolute setBounds
        // positions, and bodyPN and the form itself use GroupLayout.
        bodyPN = new JPanel();
        tabbedPane = new WSTabbedPane();
        zaklInfoPN = new JPanel();
        druhUctuKCB = new WSLokCiselnikCB();
        druhUctuKLB = new WSLabel();
        saldoCH = new WSCheckBox();
        typUctuKLB = new WSLabel();
        typUctuKCB = new WSLokCiselnikCB();
        textyPN = new JPanel();
        popisLB = new WSLabel();
        popisTA = new WSTextArea();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();
        testerPN = new JPanel();
        idLB = new WSLabel();
        idIF = new WSIntegerField();
        idTypOrgLB = new WSLabel();
        idTypOrgCVF = new WSComboVOField();
        spravaPN = new JPanel();
        platiInfoLB = new WSLabel();
        platiOdLB = new WSLabel();
        platiOdIF = new WSIntegerField();
        platiDoLB = new WSLabel();
        platiDoIF = new WSIntegerField();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
        nazvyTFs = new WSI18nCollapsableTextFields();
        nazvyILs = new WSI18nCollapsableLabels();
        bodyPN.setName("ePanel");
        // With a null layout, the setBounds calls alone place the children. The combos start at
        // x=100 with width 160, and the labels start at x=15 with width 85, so each label ends
        // exactly where its field begins.
        zaklInfoPN.setLayout(null);
        druhUctuKCB.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        zaklInfoPN.add(druhUctuKCB);
        druhUctuKCB.setBounds(100, 30, 160, 20);
        druhUctuKLB.setText("Druh účtu: ");
        zaklInfoPN.add(druhUctuKLB);
        druhUctuKLB.setBounds(15, 30, 85, 20);
        // The checkbox shows its own caption, which is why postInitComponents binds it with no
        // separate label.
        saldoCH.setText("saldo");
        zaklInfoPN.add(saldoCH);
        saldoCH.setBounds(100, 50, 160, 20);
        typUctuKLB.setText("Typ účtu: ");
        zaklInfoPN.add(typUctuKLB);
        typUctuKLB.setBounds(15, 10, 85, 20);
        typUctuKCB.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        zaklInfoPN.add(typUctuKCB);
        typUctuKCB.setBounds(100, 10, 160, 20);
        // Tabs are added in this order: basic data, texts, tester, administration. customizeTabs
        // looks tabs up by panel, not by index.
        tabbedPane.addTab("Zákl. informace", zaklInfoPN);
        textyPN.setLayout(null);
        popisLB.setText("Popis: ");
        textyPN.add(popisLB);
        popisLB.setBounds(10, 10, 75, 20);
        // Horizontal scrolling is switched off for both text areas. Each area is 430 wide and 50
        // tall at x=85, and the two are stacked at y=10 and y=65.
        popisTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        textyPN.add(popisTA);
        popisTA.setBounds(85, 10, 430, 50);
        poznamLB.setText("Poznámka: ");
        textyPN.add(poznamLB);
        poznamLB.setBounds(10, 65, 75, 20);
        poznamTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        textyPN.add(poznamTA);
        poznamTA.setBounds(85, 65, 430, 50);
        tabbedPane.addTab("Texty", textyPN);
        // The tester panel holds only the id and organisation-type fields. They are bound in
        // postInitComponents when testPanels is on.
        testerPN.setLayout(null);
        idLB.setText("ID: ");
        testerPN.add(idLB);
        idLB.setBounds(10, 10, 85, 20);
        // The id field is read-only, so the record id can be shown on the tester tab but not
        // edited.
        idIF.setEditable(false);
        idIF.setText("123456");
        testerPN.add(idIF);
        idIF.setBounds(95, 10, 50, 20);
        idTypOrgLB.setText("Typ organizace: ");
        testerPN.add(idTypOrgLB);
        idTypOrgLB.setBounds(5, 30, 90, 20);
        testerPN.add(idTypOrgCVF);
        idTypOrgCVF.setBounds(95, 30, 160, 20);
        tabbedPane.addTab("TesterPane", testerPN);
        spravaPN.setLayout(null);
        // This HTML text is overwritten in postInitComponents with the localized text and its
        // formatting.
        platiInfoLB
                .setText("<html>Platnost se udává v kalendářních rocích, pro neomezenou platnost zadejte 0-9999.</html>");
        spravaPN.add(platiInfoLB);
        platiInfoLB.setBounds(10, 10, 330, 40);
        platiOdLB.setText("Platí od: ");
        spravaPN.add(platiOdLB);
        platiOdLB.setBounds(10, 60, 60, 20);
        // The from-year and to-year fields sit on one row at y=60, 50 wide each, at x=75 and
        // x=215, and each has its own label before it.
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
        // The horizontal layout puts the tab pane at a fixed 545 width. Above it is a row with a
        // label column (nazvyILs and kodLB, with the group not resizable and kodLB preferring 66)
        // and, after a related gap, a field column. That column holds nazvyTFs at 406 plus
        // nazvyFIs at 60 on one line and kodTF at its preferred size on another. A trailing gap of
        // at least 13 can stretch.
        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        bodyPNLayout.setHorizontalGroup(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
                .add(
                        bodyPNLayout.createSequentialGroup()
                                .addContainerGap()
                                .add(
                                        bodyPNLayout
                                                .createParallelGroup(GroupLayout.LEADING)
                                                .add(tabbedPane, GroupLayout.PREFERRED_SIZE, 545,
                                                        GroupLayout.PREFERRED_SIZE)
                                                .add(
                                                        bodyPNLayout
                                                                .createSequentialGroup()
                                                                .add(
                                                                        bodyPNLayout
                                                                                .createParallelGroup(
                                                                                        GroupLayout.LEADING,
                                                                                        false)
                                                                                .add(nazvyILs,
                                                                                        0,
                                                                                        0,
                                                                                        Short.MAX_VALUE)
                                                                                .add(kodLB,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        66,
                                                                                        Short.MAX_VALUE))
                                                                .addPreferredGap(LayoutStyle.RELATED)
                                                                .add(
                                                                        bodyPNLayout
                                                                                .createParallelGroup(
                                                                                        GroupLayout.LEADING)
                                                                                .add(
                                                                                        bodyPNLayout
                                                                                                .createSequentialGroup()
                                                                                                .add(
                                                                                                        nazvyTFs,
                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                        406,
                                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                                                .addPreferredGap(LayoutStyle.RELATED)
                                                                                                .add(
                                                                                                        nazvyFIs,
                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                        60,
                                                                                                        GroupLayout.PREFERRED_SIZE))
                                                                                .add(
                                                                                        kodTF,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.PREFERRED_SIZE))))
                                .addContainerGap(13, Short.MAX_VALUE)));
        // The vertical layout is a 12px gap, then the code label and field aligned on their
        // baseline, then 7px. Next comes the names row, where each of the three parts prefers 26
        // and can grow, then a related gap, then the tab pane at a fixed 165 height, then the
        // container gap.
        bodyPNLayout.setVerticalGroup(bodyPNLayout.createParallelGroup(GroupLayout.LEADING).add(
                bodyPNLayout
                        .createSequentialGroup()
                        .add(12, 12, 12)
                        .add(
                                bodyPNLayout
                                        .createParallelGroup(GroupLayout.BASELINE)
                                        .add(kodLB, GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE)
                                        .add(kodTF, GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE))
                        .add(7, 7, 7)
                        .add(
                                bodyPNLayout
                                        .createParallelGroup(GroupLayout.LEADING)
                                        .add(nazvyFIs, GroupLayout.DEFAULT_SIZE,
                                                26, Short.MAX_VALUE)
                                        .add(nazvyTFs, GroupLayout.DEFAULT_SIZE,
                                                26, Short.MAX_VALUE)
                                        .add(nazvyILs, GroupLayout.DEFAULT_SIZE,
                                                26, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(tabbedPane, GroupLayout.PREFERRED_SIZE, 165,
                                GroupLayout.PREFERRED_SIZE).addContainerGap()));
        // The outer layout stretches bodyPN across the full width but keeps its height at the
        // preferred size, so extra vertical space stays below the body.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(bodyPN,
                GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(bodyPN,
                GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
    }

    // GEN-END:initComponents

    public static void main(String[] args) {
        // Entry point that passes this class to createAndShowFormPreview, so the layout can be
        // opened outside the full application.
        createAndShowFormPreview(StdUcetE.class);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel bodyPN;
    /**
     * Holds the four tab panels. The header fields above it are laid out directly in bodyPN.
     */
    private WSTabbedPane tabbedPane;
    private JPanel zaklInfoPN;
    private WSLabel druhUctuKLB;
    private WSCheckBox saldoCH;
    private WSLabel typUctuKLB;
    private JPanel textyPN;
    private WSLabel popisLB;
    private WSTextArea popisTA;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    /**
     * Tab with the id and organisation-type fields, which are bound only when WSUIUtil.testPanels
     * is true.
     */
    private JPanel testerPN;
    private WSLabel idLB;
    private WSIntegerField idIF;
    private WSLabel idTypOrgLB;
    private WSComboVOField idTypOrgCVF;
    private JPanel spravaPN;
    /**
     * Label above the validity years. Its text is set twice: by the designer, then from the
     * "ciselnikRokPlatnost" label text.
     */
    private WSLabel platiInfoLB;
    private WSLabel platiOdLB;
    private WSLabel platiDoLB;
    /**
     * Last valid calendar year, bound to "platiDo". It is paired with platiOdIF, and the info
     * label suggests 0 to 9999 for unlimited validity.
     */
    private WSIntegerField platiDoIF;
    private WSLabel kodLB;
    /**
     * Bound to the "kod" property, and shares the top row of the body with kodLB.
     */
    private WSTextField kodTF;
    /**
     * These three collapsible name components are laid out as one 26-high row and are handed
     * together to CiselnikController.
     */
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSI18nCollapsableTextFields nazvyTFs;
    private WSI18nCollapsableLabels nazvyILs;
    /**
     * Account-kind combo. Its local list name is reset by valueChangeTypUctuK each time the
     * account type changes, and it is null for an unknown type.
     */
    private WSLokCiselnikCB druhUctuKCB;
    /**
     * Account-type combo bound to "typUctuK". Its changes trigger valueChangeTypUctuK through the
     * listener added in initPropertyValueChangeListeners.
     */
    private WSLokCiselnikCB typUctuKCB;
    private WSIntegerField platiOdIF;
    // End of variables declaration//GEN-END:variables

}
