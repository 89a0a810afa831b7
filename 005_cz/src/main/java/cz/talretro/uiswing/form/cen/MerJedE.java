/*
 * Builds the edit panel for MerJed records: a top block with one text field and two collapsible
 * groups, above a tabbed pane of three tabs whose children are placed by absolute coordinates.
 * initEPanel runs construction in a fixed order. initComponents creates and lays out every
 * component. postInitComponents binds each input and its label to a property through the inherited
 * postInitComponent, and hands the two collapsible groups to CiselnikController instances.
 * customizeTabs then restyles the three panels already added to tabbedPane; all three steps share
 * the component fields, and main opens a standalone preview of the form.
 */
package cz.talretro.uiswing.form.cen;

import cz.talretro.service.UctoFormConstants;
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
import cz.talretro.vo.cen.MerJed;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Typed by MerJed through UctoFormE; every component field below stays null until initEPanel runs
 * initComponents, so no other method here may touch them earlier.
 */
public class MerJedE extends UctoFormE<MerJed> {

    private static final Logger LOG = LoggerFactory.getLogger(MerJedE.class);

    /**
     * Outer container that the root GroupLayout of this form stretches to full width;
     * initComponents names it "ePanel".
     */
    private JPanel bodyPN;
    private WSLabel kodLB;
    private WSTextField kodTF;
    private WSI18nCollapsableFlagsAndIcon kodyFIs;
    private WSI18nCollapsableLabels kodyILs;
    private WSI18nCollapsableTextFields kodyTFs;
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSI18nCollapsableLabels nazvyILs;
    private WSI18nCollapsableTextFields nazvyTFs;
    private WSLokCiselnikCB normalMjKCB;
    private WSLabel normalMjKLB;
    private WSIntegerField platiDoIF;
    private WSLabel platiDoLB;
    /**
     * Holds the text set in initComponents only until postInitComponents replaces it with the
     * formatted label text.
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
    private JPanel textyPN;
    private WSLokCiselnikCB typMjKCB;
    private WSLabel typMjKLB;
    /**
     * Right-hand panel of the first tab; it gets a null layout and bounds but no children.
     */
    private JPanel zakInfoPravyPN;
    private JPanel zaklInfoLevyPN;
    private JPanel zaklInfoPN;

    /**
     * Passes only the UctoFormConstants.ADR_SKU_ID constant to the superclass, unlike the
     * three-argument constructor; neither constructor builds components.
     */
    public MerJedE() {
        super(UctoFormConstants.ADR_SKU_ID);
    }

    /**
     * Forwards the form info, GUI panel and table controller unchanged to UctoFormE; components
     * are still built later by initEPanel.
     */
    public MerJedE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    /**
     * The order matters: postInitComponents and customizeTabs dereference fields and panels that
     * only initComponents creates, so running either first would fail on null fields.
     */
    @Override
    protected void initEPanel() {
        initComponents();
        postInitComponents();
        customizeTabs();
    }

    private void postInitComponents() {
        // Each postInitComponent call pairs an input with its label and a property name under
        // "master"; the same pattern repeats for every bound field below.
        postInitComponent(kodTF, kodLB, "master", "kod");

        // The kody group receives four property names, the base "kodTisk" followed by its A, B and
        // C variants, in that order.
        CiselnikController kodyCtrl = new CiselnikController(this, kodyFIs, kodyILs, kodyTFs);
        kodyCtrl.postInitComponents("kodTisk", "kodTiskA", "kodTiskB", "kodTiskC");

        // The nazvy group's controller is called without names, unlike kodyCtrl; both controllers
        // are locals, so the form keeps no reference to them after this method returns.
        CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
        cisCtrl.postInitComponents();

        postInitComponent(typMjKCB, typMjKLB, "master", "typMjK");
        postInitComponent(normalMjKCB, normalMjKLB, "master", "normalMjK");

        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");

        // The two year bounds are bound to integer fields; their range text is shown by
        // platiInfoLB on the same tab.
        postInitComponent(platiOdIF, platiOdLB, "master", "platiOd");
        postInitComponent(platiDoIF, platiDoLB, "master", "platiDo");

        // Overwrites the HTML text that initComponents put on platiInfoLB: the text comes from the
        // label key "ciselnikRokPlatnost" and is wrapped by WSFormatUtil.formatToHtmlText, so this
        // step needs platiInfoLB to exist already.
        String platiInfoText = getLabelText("ciselnikRokPlatnost");
        platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));
    }

    /**
     * Each panel is paired with its own key; the panels must already be tabs of tabbedPane, which
     * initComponents guarantees by adding all three.
     */
    private void customizeTabs() {
        customizeTab(tabbedPane, zaklInfoPN, "zaklInformacePN");
        customizeTab(tabbedPane, textyPN, "textyPN");
        customizeTab(tabbedPane, spravaPN, "spravaPN");
    }

    /**
     * Creates every component first, then fills three null-layout tab panels by hand, then
     * arranges the top block and the tabs in bodyPN with a GroupLayout, and finally places bodyPN
     * in this form.
     */
    private void initComponents() {
        bodyPN = new JPanel();
        tabbedPane = new WSTabbedPane();
        zaklInfoPN = new JPanel();
        zaklInfoLevyPN = new JPanel();
        typMjKLB = new WSLabel();
        typMjKCB = new WSLokCiselnikCB();
        normalMjKLB = new WSLabel();
        normalMjKCB = new WSLokCiselnikCB();
        zakInfoPravyPN = new JPanel();
        textyPN = new JPanel();
        popisLB = new WSLabel();
        popisTA = new WSTextArea();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();
        spravaPN = new JPanel();
        platiInfoLB = new WSLabel();
        platiOdLB = new WSLabel();
        platiOdIF = new WSIntegerField();
        platiDoLB = new WSLabel();
        platiDoIF = new WSIntegerField();
        kodTF = new WSTextField();
        kodLB = new WSLabel();
        nazvyILs = new WSI18nCollapsableLabels();
        nazvyTFs = new WSI18nCollapsableTextFields();
        nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
        kodyILs = new WSI18nCollapsableLabels();
        kodyTFs = new WSI18nCollapsableTextFields();
        kodyFIs = new WSI18nCollapsableFlagsAndIcon();

        bodyPN.setName("ePanel");

        // With a null layout each child is shown only where setBounds puts it; a child added
        // without bounds would keep zero size, so every add below is followed by setBounds.
        zaklInfoPN.setLayout(null);

        zaklInfoLevyPN.setLayout(null);

        typMjKLB.setText("M\u011brn\u00e1 jednotka: ");
        zaklInfoLevyPN.add(typMjKLB);
        // Labels start at x=30 and are 120 wide, so the combo in the same row starts at x=150.
        typMjKLB.setBounds(30, 10, 120, 20);

        // Fills the combo with a fixed four-item String model at construction time; the same is
        // done for normalMjKCB.
        typMjKCB.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        zaklInfoLevyPN.add(typMjKCB);
        typMjKCB.setBounds(150, 10, 140, 20);

        normalMjKLB.setText("Normal. jednotka:");
        zaklInfoLevyPN.add(normalMjKLB);
        // Second row at y=30, directly under the first one (10 + 20), with the same 120-pixel
        // label column.
        normalMjKLB.setBounds(30, 30, 120, 20);

        normalMjKCB.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        zaklInfoLevyPN.add(normalMjKCB);
        normalMjKCB.setBounds(150, 30, 140, 20);

        zaklInfoPN.add(zaklInfoLevyPN);
        // 330 wide and 105 tall, enough for the two rows ending at y=50 and the combos ending at
        // x=290.
        zaklInfoLevyPN.setBounds(0, 10, 330, 105);

        zakInfoPravyPN.setLayout(null);
        zaklInfoPN.add(zakInfoPravyPN);
        // Starts at x=264 inside the same tab, 250 wide, at the same y and height as the left
        // panel.
        zakInfoPravyPN.setBounds(264, 10, 250, 105);

        // Tabs are added in this order; customizeTabs refers to the same panel objects rather than
        // to tab indexes.
        tabbedPane.addTab("Z\u00e1kl. informace", zaklInfoPN);

        textyPN.setLayout(null);

        popisLB.setText("Popis: ");
        textyPN.add(popisLB);
        popisLB.setBounds(5, 10, 80, 20);

        // No horizontal scrollbar is offered, so the visible width stays the fixed 430 pixels from
        // setBounds.
        popisTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        textyPN.add(popisTA);
        // Label at x=5 with width 80 ends at 85, where the area starts; the area is 50 high,
        // ending at y=60.
        popisTA.setBounds(85, 10, 430, 50);

        poznamLB.setText("Pozn\u00e1mka: ");
        textyPN.add(poznamLB);
        poznamLB.setBounds(5, 65, 80, 20);

        poznamTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        textyPN.add(poznamTA);
        // Starts at y=65, leaving 5 pixels below the end of popisTA at y=60.
        poznamTA.setBounds(85, 65, 430, 50);

        tabbedPane.addTab("Texty", textyPN);

        spravaPN.setLayout(null);

        platiInfoLB
                .setText("<html>Platnost se ud\u00e1v\u00e1 v kalend\u00e1\u0159n\u00edch roc\u00edch, pro neomezenou platnost zadejte 0-9999.</html>");
        spravaPN.add(platiInfoLB);
        // Spans y=10 to 50, so the input row placed at y=60 sits 10 pixels below it.
        platiInfoLB.setBounds(10, 10, 330, 40);

        platiOdLB.setText("Plat\u00ed od: ");
        spravaPN.add(platiOdLB);
        platiOdLB.setBounds(10, 60, 60, 20);

        // Initial text of the field, shown until something else writes to it.
        platiOdIF.setText("2006");
        spravaPN.add(platiOdIF);
        // Label occupies x=10 to 70 and the field starts at 75; the second pair repeats this with
        // label 150 to 210 and field from 215.
        platiOdIF.setBounds(75, 60, 50, 20);

        platiDoLB.setText("Plat\u00ed do: ");
        spravaPN.add(platiDoLB);
        platiDoLB.setBounds(150, 60, 60, 20);

        platiDoIF.setText("9999");
        spravaPN.add(platiDoIF);
        platiDoIF.setBounds(215, 60, 50, 20);

        tabbedPane.addTab("Spr\u00e1va", spravaPN);

        // kodTF and kodLB are not added to any tab panel; the bodyPN GroupLayout below places them
        // in the top block.
        kodTF.setText("123456789012345");

        kodLB.setText("K\u00f3d: ");

        // GroupLayout and LayoutStyle come from org.jdesktop.layout, not javax.swing.
        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        // Horizontally: after a container gap, tabbedPane stretches with a trailing gap, while
        // below it a label column (kodyILs, nazvyILs, kodLB) is followed by a field column. In
        // that column kodTF is fixed at 148, kodyTFs at 339 and both flag groups at 60. Because
        // the inner parallel group is non-resizable, nazvyTFs grows to the width of the kody row,
        // 339 plus a related gap plus 60.
        bodyPNLayout.setHorizontalGroup(bodyPNLayout.createParallelGroup(GroupLayout.LEADING).add(
                bodyPNLayout.createSequentialGroup().addContainerGap().add(
                                bodyPNLayout
                                        .createParallelGroup(GroupLayout.LEADING)
                                        .add(
                                                bodyPNLayout.createSequentialGroup().add(tabbedPane, GroupLayout.DEFAULT_SIZE,
                                                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()).add(
                                                GroupLayout.TRAILING,
                                                bodyPNLayout.createSequentialGroup().add(
                                                        bodyPNLayout
                                                                .createParallelGroup(GroupLayout.LEADING)
                                                                .add(kodyILs, GroupLayout.PREFERRED_SIZE, 151, Short.MAX_VALUE)
                                                                .add(nazvyILs, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                                                .add(kodLB, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE))
                                                        .addPreferredGap(LayoutStyle.RELATED)
                                                        .add(
                                                                bodyPNLayout
                                                                        .createParallelGroup(GroupLayout.LEADING)
                                                                        .add(kodTF, GroupLayout.PREFERRED_SIZE, 148,
                                                                                GroupLayout.PREFERRED_SIZE).add(
                                                                                bodyPNLayout
                                                                                        .createParallelGroup(GroupLayout.LEADING, false)
                                                                                        .add(
                                                                                                bodyPNLayout
                                                                                                        .createSequentialGroup()
                                                                                                        .add(
                                                                                                                nazvyTFs,
                                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                                Short.MAX_VALUE)
                                                                                                        .addPreferredGap(
                                                                                                                LayoutStyle.RELATED)
                                                                                                        .add(
                                                                                                                nazvyFIs,
                                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                                60,
                                                                                                                GroupLayout.PREFERRED_SIZE))
                                                                                        .add(
                                                                                                bodyPNLayout
                                                                                                        .createSequentialGroup()
                                                                                                        .add(kodyTFs,
                                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                                339,
                                                                                                                GroupLayout.PREFERRED_SIZE)
                                                                                                        .addPreferredGap(
                                                                                                                LayoutStyle.RELATED)
                                                                                                        .add(kodyFIs,
                                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                                60,
                                                                                                                GroupLayout.PREFERRED_SIZE))))))));

        // Vertically: a fixed 12-pixel top gap, then kodLB and kodTF aligned on their baseline,
        // then the kody row, then the nazvy row, each separated by a related gap. tabbedPane
        // follows with a fixed height of 164. The final container gap can grow to absorb any extra
        // height.
        bodyPNLayout.setVerticalGroup(bodyPNLayout.createParallelGroup(GroupLayout.LEADING).add(
                bodyPNLayout.createSequentialGroup().add(12, 12, 12).add(
                        bodyPNLayout.createParallelGroup(GroupLayout.BASELINE).add(kodLB, GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(kodTF, GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(
                        bodyPNLayout.createParallelGroup(GroupLayout.TRAILING, false).add(GroupLayout.LEADING, kodyFIs,
                                GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(GroupLayout.LEADING,
                                kodyTFs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(kodyILs,
                                GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                        LayoutStyle.RELATED).add(
                        bodyPNLayout.createParallelGroup(GroupLayout.TRAILING, false).add(GroupLayout.LEADING, nazvyFIs,
                                GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(GroupLayout.LEADING,
                                nazvyTFs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(nazvyILs,
                                GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                        LayoutStyle.RELATED).add(tabbedPane, GroupLayout.PREFERRED_SIZE, 164, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // The form itself gets a second GroupLayout holding only bodyPN.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Width: bodyPN stretches without limit to fill the form.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(bodyPN, GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        // Height: bodyPN is held at its preferred size, so extra height in the form is left empty
        // instead of enlarging the tabs.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(bodyPN, GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
    }

    /**
     * Opens the form on its own through the inherited createAndShowFormPreview, passing only the
     * class.
     */
    public static void main(String[] args) {
        createAndShowFormPreview(MerJedE.class);
    }
}
