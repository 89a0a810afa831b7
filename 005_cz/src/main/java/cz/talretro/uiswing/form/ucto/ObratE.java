/*
 * Builds the edit panel for an Obrat record as one null-layout panel of labelled inputs.
 * initEPanel enables the accessibility manager, then initComponents creates and positions every
 * component, and postInitComponents pairs each input with its label and a property under "master".
 * customizeTabs and localizeLabels are empty. The empty override of
 * initPropertyValueChangeListeners replaces the inherited method, so this form registers no
 * listeners there. The static main opens a preview.
 */
package cz.talretro.uiswing.form.ucto;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.ucto.Obrat;

import java.awt.Dimension;

import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ObratE extends UctoFormEB<Obrat> {

    private static final Logger LOG = LoggerFactory.getLogger(ObratE.class);

    /**
     * Creates the form from its form identifier in UctoFormConstants alone.
     */
    public ObratE() {
        super(UctoFormConstants.UC_DOKL_OBRAT_ID);
    }

    /**
     * Creates the form with form info, GUI panel and table controller, all handed straight to
     * UctoFormEB.
     */
    public ObratE(WSFormInfo formInfo, WSGUIPanel gui,
            WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    @Override
    protected void initEPanel() {
        // The accessibility manager is enabled before any component exists; initComponents must
        // precede postInitComponents, which dereferences the fields it creates.
        enableAccessibilityManager();
        initComponents();
        postInitComponents();
        customizeTabs();
    }

    // <editor-fold desc="inicializace komponent">
    private void postInitComponents() {
        postInitComponent(ucetCVF, ucetLB, "master", "ucet");
        postInitComponent(ucetniObdobiCVB, ucetniObdobiLB, "master",
                "ucetniObdobi");
        postInitComponent(strediskoCVB, strediskoLB, "master", "stredisko");
        postInitComponent(cinnostCVB, cinnostLB, "master", "cinnost");
        postInitComponent(menaCVB, menaLB, "master", "mena");
        // The checkbox carries its own text, so no label is passed.
        postInitComponent(uzivNastavCH, null, "master", "uzivNastav");
        // The property names "obrMd" and "obrDal" differ from the field names obratMdCF and
        // obratDalCF.
        postInitComponent(obratMdCF, obratMdLB, "master", "obrMd");
        postInitComponent(obratDalCF, obratDalLB, "master", "obrDal");
        localizeLabels();
    }

    private void customizeTabs() {
    }

    private void localizeLabels() {
    }

    /**
     * Left empty on purpose: overriding it keeps the inherited listener setup from running for
     * this form.
     */
    @Override
    protected void initPropertyValueChangeListeners() {

    }

    // </editor-fold>

    /**
     * Tato metoda je volána z initEPanel. Inicializuje form vč.
     * komponent.
     */
    private void initComponents() {
        tmpTF = new WSTextField();
        bodyPN = new JPanel();
        ucetLB = new WSLabel();
        ucetCVF = new WSComboVOField();
        strediskoLB = new WSLabel();
        strediskoCVB = new WSComboVOBox();
        cinnostLB = new WSLabel();
        cinnostCVB = new WSComboVOBox();
        menaLB = new WSLabel();
        menaCVB = new WSComboVOBox();
        ucetniObdobiLB = new WSLabel();
        ucetniObdobiCVB = new WSComboVOBox();
        uzivNastavCH = new WSCheckBox();
        obratMdLB = new WSLabel();
        obratDalLB = new WSLabel();
        obratMdCF = new WSCurrencyField();
        obratDalCF = new WSCurrencyField();

        tmpTF.setText("wSTextField1"); // NOI18N

        // The 310 by 220 minimum matches the fixed size that the outer GroupLayout gives bodyPN.
        bodyPN.setMinimumSize(new java.awt.Dimension(310, 220));
        bodyPN.setName("ePanel"); // NOI18N
        bodyPN.setLayout(null);

        // Rows are created in a different order than they appear on screen. From top to bottom the
        // y positions are ucet 10, ucetniObdobi 45, stredisko 65, cinnost 85, mena 105, checkbox
        // 140, MD 160 and DAL 180. The 20 px rows from 45 to 125 touch each other, with 15 px gaps
        // after ucet (10 + 20 = 30, then 45) and after mena (125, then 140).
        ucetLB.setText("Účet: "); // NOI18N
        bodyPN.add(ucetLB);
        ucetLB.setBounds(15, 10, 110, 20);
        bodyPN.add(ucetCVF);
        ucetCVF.setBounds(125, 10, 160, 20);

        strediskoLB.setText("Středisko: "); // NOI18N
        bodyPN.add(strediskoLB);
        strediskoLB.setBounds(15, 65, 110, 20);
        bodyPN.add(strediskoCVB);
        strediskoCVB.setBounds(125, 65, 160, 20);

        cinnostLB.setText("Činnost:"); // NOI18N
        bodyPN.add(cinnostLB);
        cinnostLB.setBounds(15, 85, 110, 20);
        bodyPN.add(cinnostCVB);
        cinnostCVB.setBounds(125, 85, 160, 20);

        menaLB.setText("Měna:"); // NOI18N
        bodyPN.add(menaLB);
        menaLB.setBounds(15, 105, 110, 20);
        bodyPN.add(menaCVB);
        menaCVB.setBounds(125, 105, 160, 20);

        ucetniObdobiLB.setText("Účetní období: "); // NOI18N
        bodyPN.add(ucetniObdobiLB);
        ucetniObdobiLB.setBounds(15, 45, 110, 20);
        bodyPN.add(ucetniObdobiCVB);
        ucetniObdobiCVB.setBounds(125, 45, 160, 20);

        uzivNastavCH.setText("Uživatelská hodnota"); // NOI18N
        bodyPN.add(uzivNastavCH);
        uzivNastavCH.setBounds(20, 140, 160, 20);

        obratMdLB.setText("Zůstatek MD:"); // NOI18N
        bodyPN.add(obratMdLB);
        obratMdLB.setBounds(15, 160, 110, 20);

        obratDalLB.setText("Zůstatek DAL:"); // NOI18N
        bodyPN.add(obratDalLB);
        obratDalLB.setBounds(15, 180, 110, 20);
        bodyPN.add(obratMdCF);
        obratMdCF.setBounds(125, 160, 160, 20);
        bodyPN.add(obratDalCF);
        obratDalCF.setBounds(125, 180, 160, 20);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // bodyPN keeps a fixed 310 px width; a container gap with a preferred size of 425 px that
        // can grow takes the rest, so the panel stays at the left edge.
        layout.setHorizontalGroup(layout
                .createParallelGroup(GroupLayout.LEADING).add(
                        layout.createSequentialGroup().add(bodyPN,
                                GroupLayout.PREFERRED_SIZE, 310,
                                GroupLayout.PREFERRED_SIZE).addContainerGap(
                                425, Short.MAX_VALUE)));
        // In the same way, a fixed 220 px height is followed by a growing gap with a preferred
        // size of 285 px, so the panel stays at the top.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup().add(bodyPN,
                        GroupLayout.PREFERRED_SIZE, 220,
                        GroupLayout.PREFERRED_SIZE).addContainerGap(285,
                        Short.MAX_VALUE)));
    }

    /**
     * Opens a standalone preview of this form class.
     */
    public static void main(String[] args) {
        createAndShowFormPreview(ObratE.class);
    }

    private WSComboVOBox menaCVB;
    private WSLabel menaLB;
    private WSCurrencyField obratDalCF;
    private WSLabel obratDalLB;
    private WSCurrencyField obratMdCF;
    private WSLabel obratMdLB;
    private WSComboVOBox strediskoCVB;
    private WSLabel strediskoLB;
    /**
     * The only non-private field, so subclasses can reach the account input.
     */
    protected WSComboVOField ucetCVF;
    private WSLabel ucetLB;
    private WSComboVOBox ucetniObdobiCVB;
    private WSLabel ucetniObdobiLB;
    private WSCheckBox uzivNastavCH;
    private WSTextField tmpTF;
    private JPanel bodyPN;
    private WSComboVOBox cinnostCVB;
    private WSLabel cinnostLB;
}
