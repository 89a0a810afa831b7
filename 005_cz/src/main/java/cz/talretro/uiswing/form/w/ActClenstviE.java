/*
 * Provides an edit form for a membership record. Six input fields, each with a label, sit on a
 * fixed 400x160 panel placed by absolute coordinates. initEPanel runs in a set order: enable the
 * accessibility manager, build the components, bind each field to a property of "master", then
 * rebuild the form with WSGridFormBuilder.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.WSGridFormBuilder;
import cz.talretro.vo.w.ActClenstvi;

import java.awt.Dimension;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActClenstviE extends UctoFormE<ActClenstvi> {

    private static final Logger LOG = LoggerFactory.getLogger(ActClenstviE.class);

    private JPanel bodyPN;
    private WSComboVOField firmaCVF;
    private WSLabel firmaLB;
    private WSComboVOBox skupinaCVB;
    private WSLabel skupinaLB;
    private WSComboVOBox stredCVB;
    private WSLabel stredLB;
    private WSLokCiselnikCB typRoleKCB;
    private WSLabel typRoleLB;
    private WSComboVOBox uzivatelCVB;
    private WSLabel uzivatelLB;
    private WSComboVOField zakazkaCVF;
    private WSLabel zakazkaLB;
    
    public ActClenstviE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }
    
    /**
     * Second constructor: same form, but owned by a table controller instead of an owner form.
     */
    public ActClenstviE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }


    @Override
    protected void initEPanel() {
        enableAccessibilityManager();
        // initComponents must run before postInitComponents, otherwise the fields passed for
        // binding would still be null.
        initComponents();
        postInitComponents();
        WSGridFormBuilder.rebuildForm(this);
    }
    
    private void postInitComponents() {
        // Each call pairs an input with its label and a property under "master". The order here is
        // not the on-screen order.
        postInitComponent(skupinaCVB, skupinaLB, "master", "actSkupina");
        postInitComponent(uzivatelCVB, uzivatelLB, "master", "uzivatel");
        postInitComponent(typRoleKCB, typRoleLB, "master", "typRoleK");
        postInitComponent(zakazkaCVF, zakazkaLB, "master", "zakazka");
        postInitComponent(firmaCVF, firmaLB, "master", "firma");
        postInitComponent(stredCVB, stredLB, "master", "stredisko");
    }

    private void initComponents() {

        bodyPN = new JPanel();
        typRoleLB = new WSLabel();
        typRoleKCB = new WSLokCiselnikCB();
        uzivatelCVB = new WSComboVOBox();
        uzivatelLB = new WSLabel();
        skupinaLB = new WSLabel();
        skupinaCVB = new WSComboVOBox();
        zakazkaLB = new WSLabel();
        zakazkaCVF = new WSComboVOField();
        stredLB = new WSLabel();
        stredCVB = new WSComboVOBox();
        firmaLB = new WSLabel();
        firmaCVF = new WSComboVOField();

        // With a null layout, every child must be given explicit bounds through setBounds.
        setLayout(null);

        // Minimum and preferred size both match the 400x160 bounds set at the end, so the panel
        // stays at that size.
        bodyPN.setMinimumSize(new Dimension(400, 160));
        bodyPN.setName("ePanel");
        bodyPN.setPreferredSize(new Dimension(400, 160));
        bodyPN.setLayout(null);

        // Rows are 20 px high, starting at y = 15: skupina 15, uzivatel 35, typ role 55, zakazka
        // 75, firma 95, stredisko 115. Labels start at x = 25 and are 110 wide, ending at 135
        // where the 215-wide fields begin.
        typRoleLB.setText("Typ role:");
        bodyPN.add(typRoleLB);
        typRoleLB.setBounds(25, 55, 110, 20);

        bodyPN.add(typRoleKCB);
        typRoleKCB.setBounds(135, 55, 215, 20);

        bodyPN.add(uzivatelCVB);
        uzivatelCVB.setBounds(135, 35, 215, 20);

        uzivatelLB.setText("Uživatel:");
        bodyPN.add(uzivatelLB);
        uzivatelLB.setBounds(25, 35, 110, 20);

        skupinaLB.setText("Skupina:");
        bodyPN.add(skupinaLB);
        skupinaLB.setBounds(25, 15, 110, 20);

        bodyPN.add(skupinaCVB);
        skupinaCVB.setBounds(135, 15, 215, 20);

        zakazkaLB.setText("Zakázka: ");
        bodyPN.add(zakazkaLB);
        zakazkaLB.setBounds(25, 75, 110, 20);

        bodyPN.add(zakazkaCVF);
        zakazkaCVF.setBounds(135, 75, 215, 20);

        stredLB.setText("Středisko: ");
        bodyPN.add(stredLB);
        stredLB.setBounds(25, 115, 110, 20);

        bodyPN.add(stredCVB);
        stredCVB.setBounds(135, 115, 215, 20);

        firmaLB.setText("Firma: ");
        bodyPN.add(firmaLB);
        firmaLB.setBounds(25, 95, 110, 20);

        bodyPN.add(firmaCVF);
        firmaCVF.setBounds(135, 95, 215, 20);

        // The body panel fills the form from the origin at the same 400x160 size.
        add(bodyPN);
        bodyPN.setBounds(0, 0, 400, 160);
    }
}
