/*
 * Builds the Swing edit panel for a Sada record: a price list, a packaging choice, a package
 * count, a unit quantity with a read-only unit name, and notes. initEPanel first calls
 * enableAccessibilityManager, then creates, lays out and binds the components. Choosing a price
 * list triggers valueChangeCenik through a listener on master.cenik. That method writes the unit
 * name, reloads the packaging combo with the price list's filled packagings, and calls
 * refreshAllVirtualProperties on the record. The method is also called once when the listeners are
 * installed, so an already loaded record shows the same state.
 */
package cz.talretro.uiswing.form.cen;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.util.CiselnikFormatUtil;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSIdComboBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.Sada;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Edit form whose type argument Sada is the record type that getVo hands to valueChangeCenik.
 */
public class SadaE extends UctoFormEB<Sada> {

    private static final Logger LOG = LoggerFactory.getLogger(SadaE.class);

    /**
     * Takes no host panel or table controller and passes only the form id constant CEN_SADY_ID to
     * the superclass.
     */
    public SadaE() {
        super(UctoFormConstants.CEN_SADY_ID);
    }

    /**
     * Passes the form description, the hosting GUI panel and the table controller unchanged to
     * UctoFormEB.
     */
    public SadaE(WSFormInfo formInfo, WSGUIPanel wsGUI, WSTableBController tableBC) {
        super(formInfo, wsGUI, tableBC);
    }

    /**
     * enableAccessibilityManager runs before any component exists, and postInitComponents must
     * follow initComponents, because it binds the fields that initComponents creates.
     */
    protected void initEPanel() {
        enableAccessibilityManager();
        initComponents();
        postInitComponents();
        customizeTabs();
    }

    private void postInitComponents() {
        // Bind the components to their properties and localize their labels
        postInitComponent(cenikCVF, cenikLB, "master", "cenik");
        // Binds the packaging choice to master.baleniId; the list of choices itself is filled by
        // valueChangeCenik, not by this binding.
        postInitComponent(baleniIdICB, baleniIdLB, "master", "baleniId");
        postInitComponent(mnozBaleniNF, mnozBaleniLB, "master", "mnozBaleni");
        postInitComponent(mnozMjNF, mnozMjLB, "master", "mnozMj");
        // Label-only binding to cenik.mj1; the cast on null picks the WSTextField overload, and
        // the unit text is written by valueChangeCenik.
        postInitComponent((WSTextField) null, cenikMjLB, "cenik", "mj1");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");

        localizeLabels();
    }

    private void customizeTabs() {
        // May be implemented by developer
    }

    private void localizeLabels() {
        // May be implemented by developer
    }

    @Override
    protected void initPropertyValueChangeListeners() {
        // Each change of master.cenik reloads the unit text and the packaging options.
        addMasterPropertyValueChangeListener("cenik",
                new PropertyChangeListener() {

                    @Override
                    public void propertyChange(PropertyChangeEvent evt) {

                        valueChangeCenik();
                    }
                });

        // Called once right after registration, because the listener only fires on later changes.
        valueChangeCenik();
    }

    /**
     * Unlike a null-tolerant lookup that blanks the field, this method does nothing when there is
     * no record or no price list. For example, clearing the price list leaves the previous unit
     * name and packaging options in place. A new price list updates all three in order.
     */
    private void valueChangeCenik() {

        if (getVo() != null) {
            Cenik cenik = getVo().getCenik();
            if (cenik != null) {

                // The unit name comes from the price list's first unit mj1 and is written only
                // here.
                cenikMjTF.setText(CiselnikFormatUtil.formatToNazev(cenik.getMj1()));

                // Replaces the combo's options with the packagings that the price list reports as
                // filled, so the choice bound to baleniId is made among that price list's
                // packagings.
                baleniIdICB.setData(cenik.getVyplnenaBaleni());

                // Called last, once the unit text and packaging options already reflect the new
                // price list.
                getVo().refreshAllVirtualProperties();
            }
        }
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
        baleniIdLB = new WSLabel();
        baleniIdICB = new WSIdComboBox();
        mnozBaleniLB = new WSLabel();
        mnozBaleniNF = new WSDoubleField();
        mnozMjLB = new WSLabel();
        mnozMjNF = new WSDoubleField();
        cenikMjLB = new WSLabel();
        cenikMjTF = new WSTextField();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();

        wSTextField1.setText("wSTextField1");

        // The NOI18N marker keeps this name out of translation.
        bodyPN.setName("ePanel"); // NOI18N

        cenikLB.setText("Cen\u00edk:");

        baleniIdLB.setText("Balen\u00ed:");

        mnozBaleniLB.setText("Po\u010det balen\u00ed: ");

        mnozMjLB.setText("Mno\u017estv\u00ed MJ:");

        cenikMjLB.setText("MJ:");

        // Read-only, because its text is derived from the price list by valueChangeCenik.
        cenikMjTF.setEditable(false);

        poznamLB.setText("Pozn\u00e1mka: ");

        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        // The four labels share a non-resizable column with a preferred width of 131 pixels, and
        // the notes label sits above them. The price list, packaging and package count fields each
        // keep their preferred width followed by a fixed 282-pixel gap. The quantity row places
        // the quantity field, a 22-pixel gap, the 126-pixel unit label and the unit field, which
        // prefers 130 pixels and can grow.
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(poznamLB, 0, 0, Short.MAX_VALUE)
                    .add(bodyPNLayout.createSequentialGroup()
                        .add(bodyPNLayout.createParallelGroup(GroupLayout.TRAILING, false)
                            .add(GroupLayout.LEADING, baleniIdLB, GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
                            .add(GroupLayout.LEADING, mnozBaleniLB, GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
                            .add(GroupLayout.LEADING, mnozMjLB, 0, 0, Short.MAX_VALUE)
                            .add(GroupLayout.LEADING, cenikLB, GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)))
                .add(0, 0, 0)
                .add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(bodyPNLayout.createSequentialGroup()
                        .add(mnozMjNF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(22, 22, 22)
                        .add(cenikMjLB, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(cenikMjTF, 0, 130, Short.MAX_VALUE))
                    .add(bodyPNLayout.createSequentialGroup()
                        .add(cenikCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(282, 282, 282))
                    .add(bodyPNLayout.createSequentialGroup()
                        .add(baleniIdICB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(282, 282, 282))
                    .add(bodyPNLayout.createSequentialGroup()
                        .add(mnozBaleniNF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(282, 282, 282))
                    .add(poznamTA, GroupLayout.DEFAULT_SIZE, 442, Short.MAX_VALUE))
                .addContainerGap()
            )
        );
        // Rows from top to bottom: price list, packaging, package count, quantity with unit on a
        // shared baseline, then notes at a preferred 122 pixels high that take any extra height.
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(cenikLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(cenikCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(baleniIdLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(baleniIdICB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(mnozBaleniLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(mnozBaleniNF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(bodyPNLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(mnozMjLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(cenikMjLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(mnozMjNF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(cenikMjTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(poznamLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(poznamTA, GroupLayout.DEFAULT_SIZE, 122, Short.MAX_VALUE))
                .addContainerGap())
        );

        // Places bodyPN at its preferred size, with trailing gaps preferring 142 pixels to the
        // right and 309 pixels below, both able to grow.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(142, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(309, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Opens a preview of this form by its class.
     */
    public static void main(String args[]) {
        createAndShowFormPreview(SadaE.class);
    }
    // Variables declaration - do not modify
    private JPanel bodyPN;
    private WSComboVOField cenikCVF;
    private WSLabel cenikLB;
    /**
     * Its options are replaced by valueChangeCenik whenever a price list is present.
     */
    private WSIdComboBox baleniIdICB;
    private WSLabel baleniIdLB;
    private WSLabel mnozBaleniLB;
    private WSDoubleField mnozBaleniNF;
    private WSLabel cenikMjLB;
    /**
     * Unit name display, written only by valueChangeCenik.
     */
    private WSTextField cenikMjTF;
    private WSLabel mnozMjLB;
    private WSDoubleField mnozMjNF;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    private WSTextField wSTextField1;
    // End of variables declaration
}
