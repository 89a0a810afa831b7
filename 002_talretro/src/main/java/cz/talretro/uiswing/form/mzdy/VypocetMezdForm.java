/*
 * The simplest VyberMesiceForm: it supplies only a month label and combo box, which the base class
 * localizes, fills with the period's months and reads after acceptance.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.WSFormPane;

import java.awt.BorderLayout;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Výpočet mezd - výběr měsíce.
 */
public class VypocetMezdForm extends VyberMesiceForm {

    private static final Logger LOG = LoggerFactory.getLogger(VypocetMezdForm.class);
    private JPanel centerPN;
    private WSComboBox mesicCB;
    private WSLabel mesicLB;

    public VypocetMezdForm(final WSGUIPanel gui, final WSFormPane ownerForm, final String titleCode, final String commentCode) {
        super(gui, ownerForm, titleCode, commentCode);
    }

    @Override
    protected WSComboBox getMesicCB() {
        return mesicCB;
    }

    @Override
    protected WSLabel getMesicLB() {
        return mesicLB;
    }

    @Override
    protected void init() {
        // Only initComponents runs. Unlike VycetPlatidelForm there are no configured texts to
        // apply afterwards, because the base class localizes mesicLB itself.
        initComponents();

    }

    private void initComponents() {
        centerPN = new JPanel();
        mesicLB = new WSLabel();
        mesicCB = new WSComboBox();

        // BorderLayout is set before the base constructor adds the manage panel at PAGE_END, which
        // happens right after init() returns.
        setLayout(new BorderLayout());

        mesicLB.setText("Vyberte měsíc pro výpočet mzdy:");

        GroupLayout centerPNLayout = new GroupLayout(centerPN);
        centerPN.setLayout(centerPNLayout);
        // The label and combo box share one column, 328 px preferred and free to widen.
        // Vertically, the 20 px label sits above the combo box, with a bottom gap of at least 21
        // px.
        centerPNLayout.setHorizontalGroup(
                centerPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, centerPNLayout.createSequentialGroup().addContainerGap().addGroup(centerPNLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(mesicCB, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 328, Short.MAX_VALUE).addComponent(mesicLB, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 328, Short.MAX_VALUE)).addContainerGap()));
        centerPNLayout.setVerticalGroup(
                centerPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(centerPNLayout.createSequentialGroup().addContainerGap().addComponent(mesicLB, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(mesicCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(21, Short.MAX_VALUE)));

        add(centerPN, BorderLayout.CENTER);
    }

}
