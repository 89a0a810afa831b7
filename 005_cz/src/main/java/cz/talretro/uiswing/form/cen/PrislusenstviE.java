/*
 * Builds the Swing edit panel for a Prislusenstvi record, which has two bound inputs: a price list
 * picker and a notes area. initEPanel creates and lays out the components, binds them to the
 * master properties cenik and poznam, and then runs the empty customization hooks.
 * initPropertyValueChangeListeners is left empty, so no field here reacts to a change in another.
 * main opens a standalone preview of the form.
 */
package cz.talretro.uiswing.form.cen;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.cen.Prislusenstvi;

import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Edit form whose type argument Prislusenstvi is the record type bound through the "master" paths.
 */
public class PrislusenstviE extends UctoFormEB<Prislusenstvi> {

    private static final Logger LOG = LoggerFactory.getLogger(PrislusenstviE.class);

    /**
     * Takes no host panel or table controller and passes only the form id constant
     * CEN_PRISLUSENSTVI_ID to the superclass.
     */
    public PrislusenstviE() {
        super(UctoFormConstants.CEN_PRISLUSENSTVI_ID);
    }

    /**
     * Passes the form description, the hosting GUI panel and the table controller unchanged to
     * UctoFormEB.
     */
    public PrislusenstviE(WSFormInfo formInfo, WSGUIPanel wsGUI, WSTableBController tableBC) {
        super(formInfo, wsGUI, tableBC);
    }

    /**
     * postInitComponents must follow initComponents, because it binds the fields that
     * initComponents creates.
     */
    protected void initEPanel() {
        initComponents();
        postInitComponents();
        customizeTabs();
    }

    private void postInitComponents() {
        // Bind the components to their properties and localize their labels
        postInitComponent(cenikCVF, cenikLB, "master", "cenik");
        // Binds the notes area to master.poznam; the price list picker above it is bound to
        // master.cenik.
        postInitComponent(poznamTA, poznamLB, "master", "poznam");

        localizeLabels();
    }

    private void customizeTabs() {
        // May be implemented by developer
    }

    private void localizeLabels() {
        // May be implemented by developer
    }

    /**
     * Left empty because no field on this form depends on another.
     */
    @Override
    protected void initPropertyValueChangeListeners() {
        // May be implemented by developer
    }

    /** This method is called from initEPanel to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        wSTextField1 = new WSTextField();
        bodyPN = new JPanel();
        cenikLB = new WSLabel();
        cenikCVF = new WSComboVOField();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();

        wSTextField1.setText("wSTextField1");

        // The NOI18N marker keeps this name out of translation.
        bodyPN.setName("ePanel"); // NOI18N

        cenikLB.setText("Cen\u00edk:");

        poznamLB.setText("Pozn\u00e1mka: ");

        // The label column prefers 131 pixels. The price list picker keeps its preferred width and
        // is followed by a fixed 292-pixel gap, while the notes area prefers 442 pixels and can
        // grow to fill the width.
        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(bodyPNLayout.createParallelGroup(GroupLayout.TRAILING, false)
                    .add(GroupLayout.LEADING, poznamLB, 0, 0, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, cenikLB, GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(bodyPNLayout.createSequentialGroup()
                        .add(cenikCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(292, 292, 292))
                    .add(bodyPNLayout.createSequentialGroup()
                        .add(poznamTA, GroupLayout.DEFAULT_SIZE, 442, Short.MAX_VALUE)
                        .addContainerGap()))
            )
        );
        // Two rows: the price list, then the notes area, which prefers 122 pixels of height and
        // takes any extra vertical space.
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(cenikLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(cenikCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(poznamLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(poznamTA, GroupLayout.DEFAULT_SIZE, 122, Short.MAX_VALUE))
                .addContainerGap())
        );

        // Places bodyPN at its preferred size, with trailing gaps preferring 138 pixels to the
        // right and 335 pixels below, both able to grow.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(138, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(335, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Opens a preview of this form by its class.
     */
    public static void main(String args[]) {
        createAndShowFormPreview(PrislusenstviE.class);
    }
    // Variables declaration - do not modify
    private JPanel bodyPN;
    private WSComboVOField cenikCVF;
    private WSLabel cenikLB;
    private WSLabel poznamLB;
    /**
     * Bound to master.poznam and the only component here that stretches.
     */
    private WSTextArea poznamTA;
    private WSTextField wSTextField1;
    // End of variables declaration
}
