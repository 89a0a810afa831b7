/*
 * Builds the edit form for an Xslt record: a code field, multilingual names, a tab with the
 * transformation text and a tab with the description and note. initEPanel first creates and lays
 * out the components. postInitComponents then binds each field, with its label, to a master
 * property: kod, popis, poznam or transformace. It also hands the three name components to one
 * CiselnikController, which sets them up together.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.w.impl.DotazBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.w.Xslt;

import java.awt.Font;

import javax.swing.JPanel;

public class XsltE extends UctoFormE<Xslt> {

    private JPanel bodyPN;
    private JPanel dotazPN;
    private WSTextArea dotazTA;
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
    private JPanel textyPN;

    /**
     * Two ways to attach the form, to an owning form or to a table browse controller; both only
     * pass their arguments on to UctoFormE.
     */
    public XsltE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    public XsltE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    /**
     * The components must exist before postInitComponents binds them, hence this order.
     */
    @Override
    protected void initEPanel() {
        initComponents();
        postInitComponents();
    }

    private void postInitComponents() {
        // Each call pairs a field with its label and the property it edits under "master".
        postInitComponent(kodTF, kodLB, "master", "kod");
        // The flags-and-icon strip, labels and text fields for the names go to one controller,
        // which initialises them together.
        CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
        cisCtrl.postInitComponents();

        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
        // No label is passed for the transformation area, which fills the Dotaz tab on its own.
        postInitComponent(dotazTA, null, "master", "transformace");
        // Plain 12 pt monospaced type keeps indentation in the transformation text aligned.
        dotazTA.getTextArea().setFont(new Font("Monospaced", Font.PLAIN, 12));

        // Both tab pages are passed with a key equal to their field name.
        customizeTab(tabbedPane, dotazPN, "dotazPN");
        customizeTab(tabbedPane, textyPN, "textyPN");

    }

    /**
     * Reaches the query business object through this form's own business object, keyed by
     * DOTAZY_ID.
     */
    private DotazBLImpl getDotazBL() {
        return (DotazBLImpl) getVoBL().getVoBL(UctoFormConstants.DOTAZY_ID);
    }

    /**
     * Creates all components first, since the GroupLayouts below refer to them. The layouts are
     * then built from the inside out: the tab pages first, then bodyPN, then the form itself.
     */
    private void initComponents() {
        bodyPN = new JPanel();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        nazvyILs = new WSI18nCollapsableLabels();
        nazvyTFs = new WSI18nCollapsableTextFields();
        nazvyFIs = new WSI18nCollapsableFlagsAndIcon();

        tabbedPane = new WSTabbedPane();
        dotazPN = new JPanel();
        dotazTA = new WSTextArea();
        textyPN = new JPanel();
        popisLB = new WSLabel();
        popisTA = new WSTextArea();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();
        // The NOI18N marker keeps the panel name out of translation.
        bodyPN.setName("ePanel"); // NOI18N

        kodLB.setText("Kód: ");

        // kodTF is laid out at its preferred size, which a text field without a column count takes
        // from its text. This 15-character text therefore sets the field's width in the layout.
        kodTF.setText("123456789012345");

        // The transformation area fills dotazPN inside the container gaps. It prefers 665 by 256
        // pixels and can grow without limit in both directions.
        javax.swing.GroupLayout dotazPNLayout = new javax.swing.GroupLayout(dotazPN);
        dotazPN.setLayout(dotazPNLayout);
        dotazPNLayout.setHorizontalGroup(
                dotazPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(dotazPNLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(dotazTA, javax.swing.GroupLayout.DEFAULT_SIZE, 665, Short.MAX_VALUE)
                .addContainerGap()));
        dotazPNLayout.setVerticalGroup(
                dotazPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, dotazPNLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(dotazTA, javax.swing.GroupLayout.DEFAULT_SIZE, 256, Short.MAX_VALUE)
                .addContainerGap()));

        tabbedPane.addTab("Dotaz", dotazPN);

        // With no layout manager, each component keeps the fixed bounds set below and does not
        // resize with the tab. popisTA spans x 120 to 655 and y 10 to 120, and poznamTA starts at
        // y 135, leaving a 15-pixel gap.
        textyPN.setLayout(null);

        popisLB.setText("Popis: ");
        textyPN.add(popisLB);
        popisLB.setBounds(10, 11, 107, 20);

        popisTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        textyPN.add(popisTA);
        popisTA.setBounds(120, 10, 535, 110);

        poznamLB.setText("Poznámka: ");
        textyPN.add(poznamLB);
        poznamLB.setBounds(10, 135, 107, 20);

        poznamTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        textyPN.add(poznamTA);
        poznamTA.setBounds(120, 135, 535, 110);

        tabbedPane.addTab("Texty", textyPN);

        // Horizontally, kodLB (66 pixels) and the name labels share a non-resizable first column.
        // nazvyTFs stretches, followed by nazvyFIs at a fixed 60 pixels, while kodTF stays at its
        // preferred width. The tabbed pane spans the full width.
        javax.swing.GroupLayout bodyPNLayout = new javax.swing.GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        bodyPNLayout.setHorizontalGroup(
                bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(bodyPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(tabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(bodyPNLayout.createSequentialGroup()
                .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                .addComponent(kodLB, javax.swing.GroupLayout.PREFERRED_SIZE, 66, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(nazvyILs, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(bodyPNLayout.createSequentialGroup()
                .addComponent(nazvyTFs, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(nazvyFIs, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addComponent(kodTF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addContainerGap()));
        // Vertically, the code row is baseline-aligned, then comes the names row with nazvyFIs 29
        // pixels high. After a fixed 18-pixel gap, the tabbed pane takes all the remaining height.
        bodyPNLayout.setVerticalGroup(
                bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(bodyPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(kodLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(kodTF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                .addComponent(nazvyFIs, javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(nazvyILs, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(nazvyTFs, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(tabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap()));

        // bodyPN keeps its preferred size. Trailing gaps of at least 55 pixels to the right and 61
        // below can grow, so extra space in the form stays empty instead of stretching bodyPN.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(bodyPN, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(55, Short.MAX_VALUE)));
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(bodyPN, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(61, Short.MAX_VALUE)));
    }
}
