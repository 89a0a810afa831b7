/*
 * Builds the Swing edit panel for a Rada value object. The panel has a header with a code field
 * and per-language name widgets, and a tabbed area: one tab holds description and note texts, the
 * other a validity year range. initEPanel runs three steps in fixed order: initComponents creates
 * all components and layouts, postInitComponents binds each field and its label through the base
 * class and hands the name widgets to a CiselnikController, and customizeTabs adjusts both tabs.
 * Loading, saving and business-layer access come from UctoFormEB, and getRadaBL narrows that
 * business object to RadaBL.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.dok.RadaBL;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.dok.Rada;

import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Form for a rada of documents.
 *
 */
public class RadaE extends UctoFormEB<Rada> {

    private static final Logger LOG = LoggerFactory.getLogger(RadaE.class);

    /**
     * Outermost content panel, with the header panel above the tabbed pane; it is the only child
     * of this form.
     */
    private JPanel bodyPN;
    /**
     * Header panel holding the code row and the row of per-language names.
     */
    private JPanel hlavniLevyPN;
    private WSLabel kodLB;
    private WSTextField kodTF;
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSI18nCollapsableLabels nazvyILs;
    /**
     * Name text fields; they work with nazvyFIs and nazvyILs as one group managed by a
     * CiselnikController.
     */
    private WSI18nCollapsableTextFields nazvyTFs;
    private WSIntegerField platiDoIF;
    private WSLabel platiDoLB;
    private WSLabel platiInfoLB;
    /**
     * Start of the validity year range, bound to property "platiOd" together with platiDoIF for
     * "platiDo".
     */
    private WSIntegerField platiOdIF;
    private WSLabel platiOdLB;
    private WSLabel popisLB;
    private WSTextArea popisTA;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    /**
     * Tab panel with absolute positioning, so every child's place comes from setBounds in
     * initComponents.
     */
    private JPanel spravaPN;
    private WSTabbedPane tabbedPane;
    private JPanel textyPN;

    /**
     * Creates new {@code RadaE}.
     */
    public RadaE() {
        // Passes only the form id constant to the base class; the other constructors supply form
        // info and an owner instead.
        super(UctoFormConstants.FAV_RADY_ID);
    }

    /**
     * Creates new {@code RadaE}.
     *
     * @param formInfo     form info
     * @param gui          owner panel
     * @param ownerForm    owner form
     */
    public RadaE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        // For a form opened from an owner form, which is passed on to the base class.
        super(formInfo, gui, ownerForm);
    }

    /**
     * Creates new {@code RadaE}.
     *
     * @param formInfo          form info
     * @param gui               owner panel
     * @param tableBController  invoking table B controller
     */
    public RadaE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        // For a form opened from a table B controller, which is passed on to the base class.
        super(formInfo, gui, tableBController);
    }

    /**
     * Initializes form panel - initializes components.
     */
    protected void initEPanel() {
        // The order matters: the components must exist before postInitComponents binds them and
        // before customizeTabs uses tabbedPane, textyPN and spravaPN; either call made earlier
        // would meet null fields.
        initComponents();
        postInitComponents();
        customizeTabs();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initActions() {
        // Base actions are set up first, then the delete action gets its properties from the
        // actions bundle group under key "deleteRada", with isDeleteModeEnabled() as the last
        // argument.
        super.initActions();
        WSUIUtil.initActionProps(deleteAction, WSBundleConstants.GID_ACTIONS,
                                 "deleteRada", isDeleteModeEnabled());
    }

    /**
     * Binds each input and its label to a property path under "master" through the base class, and
     * sets up the multilingual name group.
     */
    private void postInitComponents() {
        postInitComponent(kodTF, kodLB, "master", "kod");
        // The controller receives the flags, labels and text fields together, so the three name
        // widgets are handled as one unit by its postInitComponents call.
        CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
        cisCtrl.postInitComponents();
        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
        postInitComponent(platiOdIF, platiOdLB, "master", "platiOd");
        postInitComponent(platiDoIF, platiDoLB, "master", "platiDo");
        // The info label's designer text is replaced by the bundle text "ciselnikRokPlatnost"; it
        // is formatted as HTML so the label can wrap within its 330-pixel width set in
        // initComponents.
        String platiInfoText = getLabelText("ciselnikRokPlatnost");
        platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));
    }

    /**
     * Each tab is customized by its panel and a key equal to the panel's name, "textyPN" or
     * "spravaPN".
     */
    private void customizeTabs() {
        customizeTab(tabbedPane, textyPN, "textyPN");
        customizeTab(tabbedPane, spravaPN, "spravaPN");
    }

    /**
     * Returns typed business layer object.
     * @return typed business layer object
     */
    public RadaBL getRadaBL() {
        // Casts the base class's business object; a ClassCastException follows if it is not a
        // RadaBL.
        return (RadaBL) getVoBL();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // //GEN-BEGIN:initComponents
    private void initComponents() {
        // All components are created first, because the layouts below refer to them.
        bodyPN = new JPanel();
        tabbedPane = new WSTabbedPane();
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
        hlavniLevyPN = new JPanel();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        nazvyILs = new WSI18nCollapsableLabels();
        nazvyTFs = new WSI18nCollapsableTextFields();
        nazvyFIs = new WSI18nCollapsableFlagsAndIcon();

        bodyPN.setName("ePanel"); // NOI18N

        popisLB.setText("Popis: ");

        // The description area, like the note area below, never shows a horizontal scroll bar.
        popisTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        poznamLB.setText("Pozn\u00e1mka: ");

        poznamTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // Labels form a left column and text areas a right column; the text-area group is not
        // resizable, so both areas share the width set by popisTA's 376-pixel preferred size.
        org.jdesktop.layout.GroupLayout textyPNLayout = new org.jdesktop.layout.GroupLayout(textyPN);
        textyPN.setLayout(textyPNLayout);
        textyPNLayout.setHorizontalGroup(
            textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(textyPNLayout.createSequentialGroup()
                .add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(textyPNLayout.createSequentialGroup()
                        .add(11, 11, 11)
                        .add(poznamLB, 0, 0, Short.MAX_VALUE))
                    .add(textyPNLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(popisLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 78, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(poznamTA, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(popisTA, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE))
                .addContainerGap(21, Short.MAX_VALUE))
        );
        // Vertically the description row comes first and the note row second, each area 50 pixels
        // high, with a related gap between them.
        textyPNLayout.setVerticalGroup(
            textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(textyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(popisLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(popisTA, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 50, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(poznamLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(poznamTA, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 50, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        tabbedPane.addTab("Texty", textyPN);

        // With a null layout, a child added without setBounds would keep zero size and not show.
        spravaPN.setLayout(null);

        platiInfoLB.setText("<html>Platnost se ud\u00e1v\u00e1 v kalend\u00e1\u0159n\u00edch roc\u00edch, pro neomezenou platnost zadejte 0-9999.</html>");
        spravaPN.add(platiInfoLB);
        // The info label covers x 10 to 340 and y 10 to 50, so the year row below starts at y 60,
        // 10 pixels lower.
        platiInfoLB.setBounds(10, 10, 330, 40);

        platiOdLB.setText("Plat\u00ed od: ");
        spravaPN.add(platiOdLB);
        // The year row reads left to right: label at 10 to 70, field at 75 to 125, second label at
        // 150 to 210, second field at 215 to 265, all 20 pixels high.
        platiOdLB.setBounds(10, 60, 60, 20);

        platiOdIF.setText("2006");
        spravaPN.add(platiOdIF);
        platiOdIF.setBounds(75, 60, 50, 20);

        platiDoLB.setText("Plat\u00ed do: ");
        spravaPN.add(platiDoLB);
        platiDoLB.setBounds(150, 60, 60, 20);

        platiDoIF.setText("9999");
        spravaPN.add(platiDoIF);
        platiDoIF.setBounds(215, 60, 50, 20);

        tabbedPane.addTab("Spr\u00e1va", spravaPN);

        kodLB.setText("K\u00f3d: ");

        kodTF.setText("1234567890");

        // The left column has nazvyILs and kodLB, with kodLB preferring 80 pixels; the right
        // column has kodTF at its preferred size and, on the names row, nazvyTFs 365 wide followed
        // by the 60-pixel nazvyFIs.
        org.jdesktop.layout.GroupLayout hlavniLevyPNLayout = new org.jdesktop.layout.GroupLayout(hlavniLevyPN);
        hlavniLevyPN.setLayout(hlavniLevyPNLayout);
        hlavniLevyPNLayout.setHorizontalGroup(
            hlavniLevyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(hlavniLevyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(hlavniLevyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, nazvyILs, 0, 0, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, kodLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(hlavniLevyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(kodTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, hlavniLevyPNLayout.createSequentialGroup()
                        .add(nazvyTFs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 365, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(nazvyFIs, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // A 12-pixel top gap, then the code row aligned on its text baseline, then the names row,
        // whose flags part prefers 23 pixels in height.
        hlavniLevyPNLayout.setVerticalGroup(
            hlavniLevyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(hlavniLevyPNLayout.createSequentialGroup()
                .add(12, 12, 12)
                .add(hlavniLevyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(kodLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(kodTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(hlavniLevyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(nazvyTFs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(nazvyFIs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)
                    .add(nazvyILs, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // The header sits at its preferred size, and the tabbed pane sits below it, indented by 10
        // pixels and fixed at 507 pixels wide.
        org.jdesktop.layout.GroupLayout bodyPNLayout = new org.jdesktop.layout.GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .add(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(hlavniLevyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(bodyPNLayout.createSequentialGroup()
                        .add(10, 10, 10)
                        .add(tabbedPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 507, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(15, Short.MAX_VALUE))
        );
        // The gap between the header and the tabbed pane may grow, so extra height goes there and
        // not to either panel.
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .add(hlavniLevyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(tabbedPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // This form holds only bodyPN at its preferred size; surplus width and height go to the
        // trailing container gaps.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(bodyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(bodyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Application test: Creates new frame containing content of the {@code RadaE} panel.
     *
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        // Opens a preview frame showing this panel, built by the base-class helper from the class
        // alone.
        createAndShowFormPreview(RadaE.class);
    }

}
