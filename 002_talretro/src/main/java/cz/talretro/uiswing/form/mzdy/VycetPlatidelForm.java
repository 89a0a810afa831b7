/*
 * A month-picking dialog that also asks which amount field feeds the count: two radio buttons
 * choose between "dobirka" and "zalohaRadna". It gives its combo box and label to VyberMesiceForm,
 * whose constructor calls init() to build them. The caller reads the month through the base class
 * and the field name through getPoleProVycetPlatidel.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSRadioButton;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.vo.mzdy.AktualMzdy;

import java.awt.BorderLayout;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VycetPlatidelForm extends VyberMesiceForm {

    private static final Logger LOG = LoggerFactory.getLogger(VycetPlatidelForm.class);
    private JPanel centerPN;
    private WSRadioButton dobirkaRB;
    private WSComboBox mesicCB;
    private WSLabel mesicLB;
    /**
     * Groups the two radio buttons so that selecting one clears the other. With dobirkaRB
     * preselected, one of the two stays selected.
     */
    private ButtonGroup poleBG;
    private WSLabel poleLB;
    private WSRadioButton zalohaRB;

    public VycetPlatidelForm(final WSGUIPanel gui, final WSFormPane ownerForm, final String titleCode, final String commentCode) {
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
        initComponents();
        // postInitComponents runs after initComponents so that the configured titles replace the
        // fixed Czech texts set there.
        postInitComponents();

    }

    private void postInitComponents() {
        localizeLabel(poleLB, "mzdyVycetPlatidelPole");

        // The titles come from the configuration entries for the AktualMzdy properties dobirka and
        // zalohaRadna. These are the same names that getPoleProVycetPlatidel returns.
        dobirkaRB.setText(WSConfig.getTitle(WSBundleConstants.GID_BEANS, AktualMzdy.class.getName(), "dobirka", true));
        zalohaRB.setText(WSConfig.getTitle(WSBundleConstants.GID_BEANS, AktualMzdy.class.getName(), "zalohaRadna", true));
    }

    /**
     * Returns "zalohaRadna" only when zalohaRB is selected. Every other state, including the
     * default, yields "dobirka".
     */
    public String getPoleProVycetPlatidel() {
        if (zalohaRB.isSelected()) {
            return "zalohaRadna";
        } else {
            return "dobirka";
        }
    }

    private void initComponents() {
        poleBG = new ButtonGroup();
        centerPN = new JPanel();
        mesicLB = new WSLabel();
        mesicCB = new WSComboBox();
        poleLB = new WSLabel();
        dobirkaRB = new WSRadioButton();
        zalohaRB = new WSRadioButton();

        // BorderLayout has to be set here, because the base constructor adds the manage panel at
        // PAGE_END right after init() returns.
        setLayout(new BorderLayout());

        mesicLB.setText("Vyberte měsíc pro výčet platidel:");

        poleLB.setText("Zdrojové pole částky pro výčet platidel:");

        poleBG.add(dobirkaRB);
        dobirkaRB.setSelected(true);
        dobirkaRB.setText("Dobírka");

        poleBG.add(zalohaRB);
        zalohaRB.setText("Záloha");

        GroupLayout centerPNLayout = new GroupLayout(centerPN);
        centerPN.setLayout(centerPNLayout);
        // Both labels and the combo box share one column, 328 px preferred and free to widen. The
        // radio buttons sit in a non-resizable group that takes the width of the wider of the two.
        centerPNLayout.setHorizontalGroup(
                centerPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(centerPNLayout.createSequentialGroup().addContainerGap()
                        .addGroup(centerPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(poleLB, GroupLayout.DEFAULT_SIZE, 328, Short.MAX_VALUE).addComponent(mesicCB, GroupLayout.DEFAULT_SIZE, 328, Short.MAX_VALUE)
                                .addComponent(mesicLB, GroupLayout.DEFAULT_SIZE, 328, Short.MAX_VALUE).addGroup(centerPNLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(zalohaRB, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(dobirkaRB, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 270, Short.MAX_VALUE))).addContainerGap()));
        // Vertical order is month label, combo box, a larger unrelated gap, field label, then the
        // two radio buttons. Both labels are 20 px tall, and the bottom gap is at least 15 px.
        centerPNLayout.setVerticalGroup(
                centerPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(centerPNLayout.createSequentialGroup().addContainerGap().addComponent(mesicLB, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(mesicCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(poleLB, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(dobirkaRB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(zalohaRB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(15, Short.MAX_VALUE)));

        add(centerPN, BorderLayout.CENTER);
    }

}
