/*
 * Edits a DphPren record in a form with a kod row and a localized-names row above a tabbed pane of
 * four absolutely positioned tabs. initEPanel first builds the components, then binds the fields
 * to "master" properties, replaces the validity hint with localized text and customizes the tabs.
 * The read-only id field and the tester tab both depend on the static WSUIUtil.testPanels flag,
 * which postInitComponents and customizeTabs each read while initEPanel runs. Changing the flag
 * afterwards therefore affects neither.
 */
package cz.talretro.uiswing.form.ucto;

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
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.ucto.DphPren;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * UCT - danove prenosy
 */
public class DphPrenE extends UctoFormE<DphPren> {
    private final static Logger LOG = LoggerFactory.getLogger(DphPrenE.class);

    /**
     * Constructs panel with given formInfo
     *
     * @param formInfo FormInfo for this panel
     */
    public DphPrenE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        // Passes the collaborators to UctoFormE; unlike DashboardPanelE, this form has no
        // constructor that supplies its own form id.
        super(formInfo, gui, tableBController);
    }

    /**
     * Initializes this EPanel
     */
    protected void initEPanel() {
        // initComponents must run first, because postInitComponents and customizeTabs use the
        // fields and tab panels it creates.
        enableAccessibilityManager();
        initComponents();
        postInitComponents();
        customizeTabs();
    }

    /**
     * Initializes components
     */
    private void postInitComponents() {
        // Every binding follows one pattern: the component, its label, the "master" group and a
        // property name.
        postInitComponent(kodTF, kodLB, "master", "kod");

        // The three name components are configured together by CiselnikController, apart from the
        // per-property bindings.
        CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
        cisCtrl.postInitComponents();

        // The combo box is bound with typUctuKLB, the label placed at its left in the first tab.
        postInitComponent(omezPrenDanPovKCB, typUctuKLB, "master", "omezPrenDanPovK");
        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");

        postInitComponent(platiOdIF, platiOdLB, "master", "platiOd");
        postInitComponent(platiDoIF, platiDoLB, "master", "platiDo");

        // Replaces the text set on platiInfoLB in initComponents with the "ciselnikRokPlatnost"
        // label text run through formatToHtmlText, so this must stay after initComponents. The
        // label's fixed 330x40 bounds limit how much of that text shows.
        String platiInfoText = getLabelText("ciselnikRokPlatnost");
        platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));

        // idIF is bound only in test mode and without a label, matching the tester tab that
        // customizeTabs leaves alone in that mode.
        if (WSUIUtil.testPanels) {
            postInitComponent(idIF, null, "master", "id");
        }
    }

    /**
     * Customizes the form tabs; the tester tab is hidden unless test panels are enabled.
     */
    private void customizeTabs() {
        // Each tab panel is paired with a key. The tester tab was added third in initComponents
        // but is handled last, and only conditionally.
        customizeTab(tabbedPane, zaklInfoPN, "zaklInformacePN");
        customizeTab(tabbedPane, textyPN, "textyPN");
        customizeTab(tabbedPane, spravaPN, "spravaPN");

        if (!WSUIUtil.testPanels) {
            // The trailing false is the only difference from the three calls above, and it is
            // applied to testerPN only when testPanels is false.
            customizeTab(tabbedPane, testerPN, "testerPane", false);
        }
    }

    //CHECKSTYLE:OFF
    public static void main(final String[] args) {
        // Opens this form class standalone through createAndShowFormPreview.
        createAndShowFormPreview(DphPrenE.class);
    }

    /**
     * Creates and lays out the form components.
     */
    //GEN-BEGIN:initComponents
    private void initComponents() {
        bodyPN = new JPanel();
        tabbedPane = new WSTabbedPane();
        zaklInfoPN = new JPanel();
        typUctuKLB = new WSLabel();
        omezPrenDanPovKCB = new WSLokCiselnikCB();
        textyPN = new JPanel();
        popisLB = new WSLabel();
        popisTA = new WSTextArea();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();
        testerPN = new JPanel();
        idLB = new WSLabel();
        idIF = new WSIntegerField();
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

        // With a null layout nothing is sized automatically. Every component added to zaklInfoPN,
        // textyPN, testerPN and spravaPN keeps the bounds set right after it, and one added
        // without setBounds would stay at zero size.
        zaklInfoPN.setLayout(null);

        typUctuKLB.setText("Omezen\u00ed: ");
        zaklInfoPN.add(typUctuKLB);
        // The label spans x 15 to 100 and the combo box starts at x 100, so the two sit edge to
        // edge on the same 20-pixel row.
        typUctuKLB.setBounds(15, 10, 85, 20);

        omezPrenDanPovKCB.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        zaklInfoPN.add(omezPrenDanPovKCB);
        omezPrenDanPovKCB.setBounds(100, 10, 160, 20);

        tabbedPane.addTab("Z\u00e1kl. informace", zaklInfoPN);

        textyPN.setLayout(null);

        popisLB.setText("Popis: ");
        textyPN.add(popisLB);
        popisLB.setBounds(10, 10, 75, 20);

        popisTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        textyPN.add(popisTA);
        // popisTA and poznamTA share x 85 and width 430. poznamTA starts at y 65, 5 pixels below
        // popisTA's bottom edge at 10 + 50 = 60.
        popisTA.setBounds(85, 10, 430, 50);

        poznamLB.setText("Pozn\u00e1mka: ");
        textyPN.add(poznamLB);
        poznamLB.setBounds(10, 65, 75, 20);

        poznamTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        textyPN.add(poznamTA);
        poznamTA.setBounds(85, 65, 430, 50);

        tabbedPane.addTab("Texty", textyPN);

        testerPN.setLayout(null);

        idLB.setText("ID: ");
        testerPN.add(idLB);
        idLB.setBounds(10, 10, 85, 20);

        // Read-only: idIF only displays the id bound to it in test mode.
        idIF.setEditable(false);
        idIF.setText("123456");
        testerPN.add(idIF);
        idIF.setBounds(95, 10, 50, 20);

        tabbedPane.addTab("TesterPane", testerPN);

        spravaPN.setLayout(null);

        platiInfoLB.setText("<html>Platnost se ud\u00e1v\u00e1 v kalend\u00e1\u0159n\u00edch roc\u00edch, pro neomezenou platnost zadejte 0-9999.</html>");
        spravaPN.add(platiInfoLB);
        platiInfoLB.setBounds(10, 10, 330, 40);

        platiOdLB.setText("Plat\u00ed od: ");
        spravaPN.add(platiOdLB);
        platiOdLB.setBounds(10, 60, 60, 20);

        platiOdIF.setText("2006");
        spravaPN.add(platiOdIF);
        platiOdIF.setBounds(75, 60, 50, 20);

        platiDoLB.setText("Plat\u00ed do: ");
        spravaPN.add(platiDoLB);
        // The second bound's label starts at x 150, leaving a 25-pixel gap after platiOdIF, which
        // ends at 75 + 50 = 125.
        platiDoLB.setBounds(150, 60, 60, 20);

        platiDoIF.setText("9999");
        spravaPN.add(platiDoIF);
        platiDoIF.setBounds(215, 60, 50, 20);

        tabbedPane.addTab("Spr\u00e1va", spravaPN);

        kodLB.setText("K\u00f3d: ");

        kodTF.setText("123456789012345");

        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        // Horizontally, tabbedPane is fixed at 545 wide. Above it, a non-resizable column holds
        // kodLB (preferred 66) and nazvyILs (minimum and preferred 0, unbounded maximum), so the
        // column is 66 wide and nazvyILs stretches to it. The names row adds nazvyTFs at a fixed
        // 406 and nazvyFIs at 60, with related gaps, and a trailing container gap of at least 13
        // pixels follows.
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
                .add(bodyPNLayout.createSequentialGroup()
                    .addContainerGap()
                    .add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(tabbedPane, GroupLayout.PREFERRED_SIZE, 545, GroupLayout.PREFERRED_SIZE)
                        .add(bodyPNLayout.createSequentialGroup()
                            .add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING, false)
                                .add(nazvyILs, 0, 0, Short.MAX_VALUE)
                                .add(kodLB, GroupLayout.DEFAULT_SIZE, 66, Short.MAX_VALUE))
                            .addPreferredGap(LayoutStyle.RELATED)
                            .add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
                                .add(bodyPNLayout.createSequentialGroup()
                                    .add(nazvyTFs, GroupLayout.PREFERRED_SIZE, 406, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.RELATED)
                                    .add(nazvyFIs, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                                .add(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                    .addContainerGap(13, Short.MAX_VALUE))
        );
        // Vertically there are 12 pixels at the top, then kodLB and kodTF on a shared baseline,
        // then 7 pixels. The name components follow at a preferred height of 26 but are free to
        // grow, then a related gap, tabbedPane fixed at 165 high, and a container gap.
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
                .add(bodyPNLayout.createSequentialGroup()
                    .add(12, 12, 12)
                    .add(bodyPNLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(kodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(7, 7, 7)
                    .add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(nazvyFIs, GroupLayout.DEFAULT_SIZE, 26, Short.MAX_VALUE)
                        .add(nazvyTFs, GroupLayout.DEFAULT_SIZE, 26, Short.MAX_VALUE)
                        .add(nazvyILs, GroupLayout.DEFAULT_SIZE, 26, Short.MAX_VALUE))
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(tabbedPane, GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // bodyPN may stretch to the full form width, but the vertical group fixes its height to
        // its preferred height, so extra vertical space stays empty below it.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
                .add(bodyPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
                .add(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
    }
    //GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel bodyPN;
    /**
     * Bound and shown only when WSUIUtil.testPanels is true.
     */
    private WSIntegerField idIF;
    private WSLabel idLB;
    private WSLabel kodLB;
    private WSTextField kodTF;
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSI18nCollapsableLabels nazvyILs;
    private WSI18nCollapsableTextFields nazvyTFs;
    private WSLokCiselnikCB omezPrenDanPovKCB;
    private WSIntegerField platiDoIF;
    private WSLabel platiDoLB;
    /**
     * Its text from initComponents is replaced in postInitComponents.
     */
    private WSLabel platiInfoLB;
    private WSIntegerField platiOdIF;
    private WSLabel platiOdLB;
    private WSLabel popisLB;
    private WSTextArea popisTA;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    private JPanel spravaPN;
    private WSTabbedPane tabbedPane;
    /**
     * Holds only idLB and idIF.
     */
    private JPanel testerPN;
    private JPanel textyPN;
    private WSLabel typUctuKLB;
    private JPanel zaklInfoPN;
    // End of variables declaration//GEN-END:variables
}
