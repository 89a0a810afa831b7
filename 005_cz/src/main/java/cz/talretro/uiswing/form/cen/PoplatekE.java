/*
 * Builds the Swing edit panel for a Poplatek record. initEPanel creates and lays out the
 * components, binds each input to a property path through postInitComponent, and then runs the
 * empty customization hooks. The price list picker drives a read-only unit field:
 * initPropertyValueChangeListeners registers a listener on the master property "cenik" and then
 * calls valueChangeCenik once, so the unit shown matches both the price list already on the record
 * and any later choice. valueChangeCenik reads the record through getVo, and main opens a
 * standalone preview of the form.
 */
package cz.talretro.uiswing.form.cen;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.util.CiselnikFormatUtil;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.MerJed;
import cz.talretro.vo.cen.Poplatek;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Edit form whose type argument Poplatek is the record type that getVo hands to valueChangeCenik.
 */
public class PoplatekE extends UctoFormEB<Poplatek> {

    private static final Logger LOG = LoggerFactory.getLogger(PoplatekE.class);

    /**
     * Takes no host panel or table controller and passes only the form id constant CEN_POPLATEK_ID
     * to the superclass.
     */
    public PoplatekE() {
        super(UctoFormConstants.CEN_POPLATEK_ID);
    }

    /**
     * Passes the form description, the hosting GUI panel and the table controller unchanged to
     * UctoFormEB.
     */
    public PoplatekE(WSFormInfo formInfo, WSGUIPanel wsGUI, WSTableBController tableBC) {
        super(formInfo, wsGUI, tableBC);
    }

    /**
     * The order matters: postInitComponents binds the fields that initComponents creates, so
     * swapping the first two calls would hand null components to postInitComponent, and
     * customizeTabs runs last on a fully bound form.
     */
    protected void initEPanel() {
        initComponents();
        postInitComponents();
        customizeTabs();
    }

    private void postInitComponents() {
        // Bind the components to their properties and localize their labels
        postInitComponent(cenikCVF, cenikLB, "master", "cenik");
        // Binds the unit quantity field to master.mnozMj.
        postInitComponent(mnozMjNF, mnozMjLB, "master", "mnozMj");
        // Only the label is bound here, to cenik.mj1 rather than a master property; the cast on
        // null picks the WSTextField overload, and the unit text itself is written by
        // valueChangeCenik instead.
        postInitComponent((WSTextField) null, cenikMjLB, "cenik", "mj1");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
        postInitComponent(typPoplatkuKCB, typPoplatkuLB, "master", "typPoplatkuK");
        // The checkbox gets no label because its own text, set in initComponents, serves as its
        // caption.
        postInitComponent(parentTypSzbDphCH, null, "master", "parentTypSzbDph");

        // Runs after every binding above, so code added to this hook sees the bound labels.
        localizeLabels();
    }

    /**
     * Empty hook, kept as the last step of initEPanel.
     */
    private void customizeTabs() {
        // May be implemented by developer
    }

    /**
     * Empty hook, called at the end of postInitComponents.
     */
    private void localizeLabels() {
        // May be implemented by developer
    }

    @Override
    protected void initPropertyValueChangeListeners() {
        
        // Each change of master.cenik recomputes the unit text from the newly chosen price list.
        addMasterPropertyValueChangeListener("cenik",
            new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {

                valueChangeCenik();
            }
        });

        // Called once right after registration, because the listener only fires on later changes
        // and the unit field would otherwise stay empty for a record that already has a price
        // list.
        valueChangeCenik();

    }

    /**
     * Gets the unit name in two null-safe steps, record to price list to its first unit mj1. When
     * there is no record or no price list, formatToNazev receives null and whatever it returns is
     * written to the field, so a previous unit name is replaced rather than kept.
     */
    private void valueChangeCenik() {

        Cenik cenik = getVo() != null ? getVo().getCenik() : null;
        MerJed mj = (cenik == null) ? null : cenik.getMj1();
        String mjText = CiselnikFormatUtil.formatToNazev(mj);
        // This is the only place that writes the field's text; the field is made non-editable in
        // initComponents.
        cenikMjTF.setText(mjText);
    }

    /** This method is called from initEPanel to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Every component is created before any is configured, because the layout groups below
        // refer to all of them.
        wSTextField1 = new WSTextField();
        bodyPN = new JPanel();
        cenikLB = new WSLabel();
        cenikCVF = new WSComboVOField();
        mnozMjLB = new WSLabel();
        mnozMjNF = new WSDoubleField();
        cenikMjLB = new WSLabel();
        cenikMjTF = new WSTextField();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();
        typPoplatkuLB = new WSLabel();
        typPoplatkuKCB = new WSLokCiselnikCB();
        parentTypSzbDphCH = new WSCheckBox();

        wSTextField1.setText("wSTextField1");

        // Keeps the body panel at least 596 by 277 pixels.
        bodyPN.setMinimumSize(new Dimension(596, 277));
        // The NOI18N marker keeps this name out of translation.
        bodyPN.setName("ePanel"); // NOI18N

        // Captions use Unicode escapes for non-ASCII letters so the source stays ASCII.
        cenikLB.setText("Cen\u00edk:");

        mnozMjLB.setText("Mno\u017estv\u00ed MJ:");

        cenikMjLB.setText("MJ:");

        // Read-only, because its text is derived from the price list by valueChangeCenik.
        cenikMjTF.setEditable(false);

        poznamLB.setText("Pozn\u00e1mka: ");

        typPoplatkuLB.setText("Typ poplatku:");

        typPoplatkuKCB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                typPoplatkuKCBActionPerformed(evt);
            }
        });

        // Empty border insets of 1, 2, 1 and 1 pixels, in top, left, bottom, right order.
        parentTypSzbDphCH.setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 1));
        parentTypSzbDphCH.setText("Sazba DPH z nad\u0159azen\u00e9 polo\u017eky");

        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        // Two columns: a non-resizable group of labels, with typPoplatkuLB preferring 131 pixels,
        // and a field column. On the quantity row the 120-pixel quantity field is followed by a
        // fixed 40-pixel gap, the 149-pixel unit label, a related gap and the unit field; the
        // checkbox spans the full width on its own row.
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(bodyPNLayout.createSequentialGroup()
                        .add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(typPoplatkuLB, GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
                            .add(poznamLB, 0, 0, Short.MAX_VALUE)
                            .add(mnozMjLB, 0, 1, Short.MAX_VALUE)
                            .add(cenikLB, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                        .add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(bodyPNLayout.createSequentialGroup()
                                .add(cenikCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .add(bodyPNLayout.createSequentialGroup()
                                .add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
                                    .add(poznamTA, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(bodyPNLayout.createSequentialGroup()
                                        .add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
                                            .add(typPoplatkuKCB, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                            .add(bodyPNLayout.createSequentialGroup()
                                                .add(mnozMjNF, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                                .add(40, 40, 40)
                                                .add(cenikMjLB, GroupLayout.PREFERRED_SIZE, 149, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(cenikMjTF, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE)))
                                        .add(0, 18, Short.MAX_VALUE)))
                                .addContainerGap())))
                    .add(GroupLayout.TRAILING, bodyPNLayout.createSequentialGroup()
                        .add(parentTypSzbDphCH, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())))
        );

        // Linked components take the larger of their preferred widths, so the 120-pixel quantity
        // field and the 103-pixel unit field both end up 120 pixels wide.
        bodyPNLayout.linkSize(new Component[] {cenikMjTF, mnozMjNF}, GroupLayout.HORIZONTAL);

        // Rows from top to bottom: price list, quantity with unit on a shared baseline, fee type,
        // checkbox, then the notes area at 148 pixels high, with a bottom gap of 19 pixels that
        // can grow.
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(cenikLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(cenikCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(bodyPNLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(mnozMjLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(cenikMjLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(mnozMjNF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(cenikMjTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(bodyPNLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(typPoplatkuLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(typPoplatkuKCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(parentTypSzbDphCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(poznamTA, GroupLayout.PREFERRED_SIZE, 148, GroupLayout.PREFERRED_SIZE)
                    .add(poznamLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(19, Short.MAX_VALUE))
        );

        // The form itself holds only bodyPN, fixed at its preferred size.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
    }// </editor-fold>//GEN-END:initComponents

private void typPoplatkuKCBActionPerformed(ActionEvent evt) {//GEN-FIRST:event_typPoplatkuKCBActionPerformed
}//GEN-LAST:event_typPoplatkuKCBActionPerformed

    /**
     * Opens a preview of this form by its class.
     */
    public static void main(String args[]) {
        createAndShowFormPreview(PoplatekE.class);
    }
    // Variables declaration - do not modify
    private JPanel bodyPN;
    /**
     * Price list picker bound to master.cenik; its changes reach valueChangeCenik through the
     * listener.
     */
    private WSComboVOField cenikCVF;
    private WSLabel cenikLB;
    private WSLabel cenikMjLB;
    /**
     * Unit name display, written only by valueChangeCenik.
     */
    private WSTextField cenikMjTF;
    private WSLabel mnozMjLB;
    /**
     * Width-linked with cenikMjTF in the horizontal layout.
     */
    private WSDoubleField mnozMjNF;
    private WSCheckBox parentTypSzbDphCH;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    private WSLokCiselnikCB typPoplatkuKCB;
    private WSLabel typPoplatkuLB;
    private WSTextField wSTextField1;
    // End of variables declaration
}
