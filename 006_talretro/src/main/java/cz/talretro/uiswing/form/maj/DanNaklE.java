/*
 * Swing editor form for DanNakl records with one "Základní" tab whose fields are placed at
 * absolute positions and bound to datVyst, ucetni, sumZkl, zklMdUcet, zklDalUcet, stredisko,
 * zakazka and poznam. initEPanel builds the components, binds them to the master value object,
 * customizes the tab, and registers a listener. On every bindedVoProperty change, that listener
 * recomputes whether the record may be edited. isVoEditable only returns this cached flag, so the
 * flag is false until the listener first runs.
 */
package cz.talretro.uiswing.form.maj;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.maj.DanNakl;

import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DanNaklE extends UctoFormE<DanNakl> {
    private static final Logger LOG = LoggerFactory.getLogger(DanNaklE.class);

    /**
     * Cached result of initStartingAccessibility; it starts false, so the record counts as
     * read-only until a value object is bound.
     */
    private boolean voEditable;

    private JPanel bodyPN;
    private WSComboDateField datVystCDF;
    private WSLabel datVystLB;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    private WSComboVOBox stredCVB;
    private WSLabel stredLB;
    private WSCurrencyField sumZklDF;
    private WSLabel sumZklLB;
    private WSTabbedPane tabbedPane;
    private WSCheckBox ucetniCB;
    private WSComboVOField zakazCVF;
    private WSLabel zakazLB;
    private JPanel zakladniPN;
    private WSComboVOField zklDalUcetCVF;
    private WSLabel zklDalUcetLB;
    private WSComboVOField zklMdUcetCVF;
    private WSLabel zklMdUcetLB;

    /**
     * Builds the form from its form id alone; the other constructor receives ready form info, GUI
     * panel and table controller.
     */
    public DanNaklE() {
        super(UctoFormConstants.MAJ_DANNAKL_ID);
    }

    public DanNaklE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    protected void initEPanel() {
        // initComponents must run first, because postInitComponents and customizeTabs work on the
        // fields it creates, which are null before.
        initComponents();
        postInitComponents();
        customizeTabs();

        // Recompute editability on each newly bound value object, so the flag always belongs to
        // the current record.
        addPropertyChangeListener("bindedVoProperty", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                initStartingAccessibility();
            }
        });
    }

    @Override
    protected boolean isVoEditable(DanNakl danNakl) {
        return voEditable;
    }

    private void postInitComponents() {
        // Each call binds a component and its label to the named property of the master value
        // object.
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
        postInitComponent(stredCVB, stredLB, "master", "stredisko");
        postInitComponent(zakazCVF, zakazLB, "master", "zakazka");
        // No label is passed because the check box shows its own text.
        postInitComponent(ucetniCB, null, "master", "ucetni");
        postInitComponent(datVystCDF, datVystLB, "master", "datVyst");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
        postInitComponent(sumZklDF, sumZklLB, "master", "sumZkl");
        postInitComponent(zklDalUcetCVF, zklDalUcetLB, "master", "zklDalUcet");
        postInitComponent(zklMdUcetCVF, zklMdUcetLB, "master", "zklMdUcet");
    }

    private void customizeTabs() {
        customizeTab(tabbedPane, zakladniPN, "zakladniPN");
    }

    /**
     * The record is editable only if its date is not before the start of the accounting period
     */
    private void initStartingAccessibility() {
        // Equal dates count as editable because after is strict; a datVyst one day before the
        // period start makes after true and the form read-only.
        voEditable = !getProject().getUcetniObdobiPlatiOd().after(getVo().getDatVyst());
    }

    /**
     * Labels sit at x 10 or 240 and fields at x 110 or 340, in rows at y 40, 60, 90 and 120, with
     * the check box alone at y 20.
     */
    private void initComponents() {

        bodyPN = new JPanel();
        tabbedPane = new WSTabbedPane();
        zakladniPN = new JPanel();
        datVystLB = new WSLabel();
        datVystCDF = new WSComboDateField();
        ucetniCB = new WSCheckBox();
        stredLB = new WSLabel();
        zakazCVF = new WSComboVOField();
        zakazLB = new WSLabel();
        zklMdUcetLB = new WSLabel();
        zklMdUcetCVF = new WSComboVOField();
        zklDalUcetCVF = new WSComboVOField();
        zklDalUcetLB = new WSLabel();
        sumZklLB = new WSLabel();
        sumZklDF = new WSCurrencyField();
        stredCVB = new WSComboVOBox();
        poznamTA = new WSTextArea();
        poznamLB = new WSLabel();

        bodyPN.setName("ePanel"); // NOI18N

        // With a null layout, each component shows only where its setBounds call places it and at
        // the size that call gives it.
        zakladniPN.setLayout(null);

        datVystLB.setText("Datum účtování:"); // NOI18N
        zakladniPN.add(datVystLB);
        datVystLB.setBounds(10, 40, 100, 20);
        zakladniPN.add(datVystCDF);
        datVystCDF.setBounds(110, 40, 110, 20);

        // The empty border and zero margin remove the padding around the check box.
        ucetniCB.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        ucetniCB.setText("Je účetní");
        ucetniCB.setMargin(new Insets(0, 0, 0, 0));
        zakladniPN.add(ucetniCB);
        ucetniCB.setBounds(110, 20, 130, 20);

        stredLB.setText("Středisko:"); // NOI18N
        zakladniPN.add(stredLB);
        stredLB.setBounds(10, 90, 100, 20);
        zakladniPN.add(zakazCVF);
        zakazCVF.setBounds(340, 90, 120, 20);

        zakazLB.setText("Zakázka:"); // NOI18N
        zakladniPN.add(zakazLB);
        zakazLB.setBounds(240, 90, 90, 20);

        zklMdUcetLB.setText("Účet MD základu:"); // NOI18N
        zakladniPN.add(zklMdUcetLB);
        zklMdUcetLB.setBounds(240, 40, 100, 20);
        zakladniPN.add(zklMdUcetCVF);
        zklMdUcetCVF.setBounds(340, 40, 120, 20);
        zakladniPN.add(zklDalUcetCVF);
        zklDalUcetCVF.setBounds(340, 60, 120, 20);

        zklDalUcetLB.setText("Účet DAL základu:"); // NOI18N
        zakladniPN.add(zklDalUcetLB);
        zklDalUcetLB.setBounds(240, 60, 100, 20);

        sumZklLB.setText("Základ:"); // NOI18N
        zakladniPN.add(sumZklLB);
        sumZklLB.setBounds(10, 60, 100, 20);
        zakladniPN.add(sumZklDF);
        sumZklDF.setBounds(110, 60, 110, 20);
        zakladniPN.add(stredCVB);
        stredCVB.setBounds(110, 90, 110, 20);

        // The note area spans both columns: 350 wide from x 110, it ends at 460, the same right
        // edge as the fields at x 340 with width 120.
        poznamTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        zakladniPN.add(poznamTA);
        poznamTA.setBounds(110, 120, 350, 49);

        poznamLB.setText("Poznámka: "); // NOI18N
        zakladniPN.add(poznamLB);
        poznamLB.setBounds(10, 120, 98, 20);

        tabbedPane.addTab("Základní", zakladniPN);

        // The tab pane keeps a fixed 518 x 243 size, and the growable container gap before it
        // takes any extra space on the left and top.
        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(tabbedPane, GroupLayout.PREFERRED_SIZE, 518, GroupLayout.PREFERRED_SIZE))
        );
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(tabbedPane, GroupLayout.PREFERRED_SIZE, 243, GroupLayout.PREFERRED_SIZE))
        );

        // The form places bodyPN at a fixed 493 x 233 in its top-left corner; the growable gaps
        // after it take any extra width and height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(bodyPN, GroupLayout.PREFERRED_SIZE, 493, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(bodyPN, GroupLayout.PREFERRED_SIZE, 233, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * Standalone entry point that shows this form through createAndShowFormPreview.
     */
    public static void main(String[] args) {
        createAndShowFormPreview(DanNaklE.class);
    }
}
