/*
 * Builds a Swing edit form for one SplatKal record. initEPanel creates the widgets, binds each
 * widget and its label to a property under "master", sets up two tabs and listens for record
 * binds. On each bind the form caches whether the record may be edited, by comparing its datVyst
 * with the start of the project's accounting period, and isVoEditable returns that cached flag.
 * When the owner form is a LeasingEB, each save also makes that owner reload its record. The
 * layout nests GroupLayout panels inside absolutely positioned panels.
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
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.maj.SplatKal;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SplatKalE extends UctoFormE<SplatKal> {

    private static final Logger LOG = LoggerFactory.getLogger(SplatKalE.class);

    /**
     * Cached editability of the bound record, recomputed by initEditableState on every bind. It
     * stays false until the first bind, so isVoEditable reports read-only before any record
     * arrives.
     */
    private boolean voEditable;

    /**
     * Owner form when it is a LeasingEB, otherwise null. It is set once in initEPanel and read
     * only by postSave.
     */
    private LeasingEB leasingEB;

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel bodyPN;

    private WSComboVOField clenDphCVOF;

    private WSLabel clenDphLB;

    private WSLokCiselnikCB clenSplkKCB;

    private WSLabel clenSplkKLB;

    private WSComboDateField datVystDF;

    private WSLabel datVystLB;

    private WSComboVOField dphDalUcetCVF;

    private WSLabel dphDalUcetLB;

    private WSComboVOField dphMdUcetCVF;

    private WSLabel dphMdUcetLB;

    private javax.swing.JPanel jPanel1;

    private javax.swing.JPanel jPanel2;

    private javax.swing.JPanel jPanel3;

    private javax.swing.JPanel jPanel4;

    private WSLabel poznamLB;

    private WSTextArea poznamTA;

    private WSTabbedPane specTabPane;

    private WSComboVOField statDphCVOF;

    private WSLabel statDphLB;

    private WSComboVOBox stredCVB;

    private WSLabel stredLB;

    private WSCurrencyField sumDphDF;

    private WSLabel sumDphLB;

    private WSCurrencyField sumZklDF;

    private WSLabel sumZklLB;

    private WSLabel szbDphLB;

    private WSLokCiselnikCB szbDphLC;

    private javax.swing.JPanel textyPN;

    private WSLokCiselnikCB typSplkKCB;

    private WSLabel typSplkKLB;

    private WSCheckBox ucetniCB;

    private WSComboVOField zakazCVF;

    private WSLabel zakazLB;

    private javax.swing.JPanel zakladniPN;

    private WSComboVOField zklDalUcetCVF;

    private WSLabel zklDalUcetLB;

    private WSComboVOField zklMdUcetCVF;

    private WSLabel zklMdUcetLB;

    // End of variables declaration//GEN-END:variables

    public SplatKalE() {
        // Builds the form from the MAJ_SPLATKAL_ID constant alone. The three-argument constructor
        // instead takes its form info, GUI panel and table controller from the caller.
        super(UctoFormConstants.MAJ_SPLATKAL_ID);
    }

    public SplatKalE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    /**
     * Set-up order matters. The owner is resolved first, then the widgets are created, then bound,
     * then the tabs are customized, and only then is the bind listener added. A bind can therefore
     * never recompute editability on a half-built form.
     */
    protected void initEPanel() {
        enableAccessibilityManager();
        // instanceof is false for a null owner as well as for any other form type, so both cases
        // leave leasingEB null and postSave skips the refresh.
        leasingEB = ((getOwnerForm() instanceof LeasingEB) ? (LeasingEB) getOwnerForm() : null);
        // initComponents must run before postInitComponents and customizeTabs, because both pass
        // the widget fields created here. Run in the other order, they would receive nulls.
        initComponents();
        postInitComponents();
        customizeTabs();

        // editability depends on the bound record, so recompute it on every bind
        addPropertyChangeListener("bindedVoProperty", new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // Recomputes voEditable from getVo() at the moment bindedVoProperty fires. The
                // flag is correct only if the new record is already returned by getVo() at that
                // point.
                initEditableState();
            }
        });
    }

    @Override
    protected boolean isVoEditable(SplatKal splatKal) {
        // The argument is ignored. The answer always comes from the flag cached for the currently
        // bound record.
        return this.voEditable;
    }

    //GEN-BEGIN:postInit
    private void postInitComponents() {

        // Each call links a widget and its label to a property of the "master" object, named by
        // the last string. ucetniCB gets a null label because the checkbox shows its own text.
        postInitComponent(poznamTA, poznamLB,
                "master", "poznam");
        postInitComponent(stredCVB, stredLB,
                "master", "stredisko");
        postInitComponent(zakazCVF, zakazLB,
                "master", "zakazka");
        postInitComponent(ucetniCB, null,
                "master", "ucetni");
        postInitComponent(clenSplkKCB, clenSplkKLB,
                "master", "clenSplK");
        postInitComponent(typSplkKCB, typSplkKLB,
                "master", "typSplK");
        postInitComponent(datVystDF, datVystLB,
                "master", "datVyst");
        postInitComponent(poznamTA, poznamLB,
                "master", "poznam");
        postInitComponent(sumDphDF, sumDphLB,
                "master", "sumDph");
        postInitComponent(sumZklDF, sumZklLB,
                "master", "sumZkl");
        // The property name here is typSzbDphK, which differs from the widget's name. Keep it when
        // renaming the widget.
        postInitComponent(szbDphLC, szbDphLB,
                "master", "typSzbDphK");
        postInitComponent(clenDphCVOF, clenDphLB,
                "master", "clenDph");
        postInitComponent(dphDalUcetCVF, dphDalUcetLB,
                "master", "dphDalUcet");
        postInitComponent(dphMdUcetCVF, dphMdUcetLB,
                "master", "dphMdUcet");
        postInitComponent(zklDalUcetCVF, zklDalUcetLB,
                "master", "zklDalUcet");
        postInitComponent(zklMdUcetCVF, zklMdUcetLB,
                "master", "zklMdUcet");
        postInitComponent(statDphCVOF, statDphLB,
                "master", "statDph");
    }

    //GEN-END:postInit
    @Override
    protected void postSave(SplatKal vo, boolean bFinalSave) {
        // Base save handling runs first, then the LeasingEB owner reloads its record. Without an
        // owner, only the base handling runs. bFinalSave is only passed through.
        super.postSave(vo, bFinalSave);
        if (leasingEB != null) {
            leasingEB.refreshVo();
        }
    }

    /**
     * Applies customizeTab to both tab panels, each with its own name as the key. Both panels must
     * already have been added to specTabPane by initComponents.
     */
    private void customizeTabs() {
        //GEN-BEGIN:postInitTabs
        customizeTab(specTabPane, zakladniPN, "zakladniPN"); // NOI18N
        customizeTab(specTabPane, textyPN, "textyPN"); // NOI18N
        //GEN-END:postInitTabs
    }

    private void initEditableState() {
        // A record is editable when its datVyst is on or after the accounting period start. For
        // example, with a period starting on day D, a datVyst equal to D or later gives true,
        // while a datVyst of D minus one day makes the start "after" it and gives false. datVyst
        // must be set, because Date.after does not accept null.
        this.voEditable = !getProject().getUcetniObdobiPlatiOd().after(
                getVo().getDatVyst());
    }

    //GEN-BEGIN:initComponents
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // All widgets are created before any layout code, because the layouts below refer to them.
        jPanel1 = new javax.swing.JPanel();
        bodyPN = new javax.swing.JPanel();
        specTabPane = new WSTabbedPane();
        zakladniPN = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        typSplkKLB = new WSLabel();
        clenSplkKLB = new WSLabel();
        stredLB = new WSLabel();
        zakazLB = new WSLabel();
        typSplkKCB = new WSLokCiselnikCB();
        clenSplkKCB = new WSLokCiselnikCB();
        zklMdUcetCVF = new WSComboVOField();
        zklDalUcetCVF = new WSComboVOField();
        dphMdUcetCVF = new WSComboVOField();
        dphDalUcetCVF = new WSComboVOField();
        stredCVB = new WSComboVOBox();
        zakazCVF = new WSComboVOField();
        jPanel2 = new javax.swing.JPanel();
        zklMdUcetLB = new WSLabel();
        zklDalUcetLB = new WSLabel();
        dphMdUcetLB = new WSLabel();
        dphDalUcetLB = new WSLabel();
        jPanel4 = new javax.swing.JPanel();
        datVystLB = new WSLabel();
        datVystDF = new WSComboDateField();
        sumZklLB = new WSLabel();
        sumZklDF = new WSCurrencyField();
        sumDphLB = new WSLabel();
        sumDphDF = new WSCurrencyField();
        szbDphLB = new WSLabel();
        szbDphLC = new WSLokCiselnikCB();
        clenDphLB = new WSLabel();
        clenDphCVOF = new WSComboVOField();
        ucetniCB = new WSCheckBox();
        statDphLB = new WSLabel();
        statDphCVOF = new WSComboVOField();
        textyPN = new javax.swing.JPanel();
        poznamTA = new WSTextArea();
        poznamLB = new WSLabel();

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 100, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 100, Short.MAX_VALUE)
        );

        bodyPN.setName("ePanel"); // NOI18N

        // zakladniPN has no layout manager, so jPanel3 and jPanel4 appear only where their
        // setBounds calls place them.
        zakladniPN.setLayout(null);

        typSplkKLB.setText("Typ splátky:");

        clenSplkKLB.setText("Členění splátky:");

        stredLB.setText("Středisko:");

        zakazLB.setText("Zakázka:");

        typSplkKCB.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        clenSplkKCB.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        // jPanel2 also uses absolute positions. Its four account labels are stacked in 20px steps
        // at y 0, 20, 40 and 60, matching the four 20px account fields in the column beside it.
        jPanel2.setLayout(null);

        zklMdUcetLB.setText("Účet MD základu:");
        jPanel2.add(zklMdUcetLB);
        zklMdUcetLB.setBounds(0, 0, 120, 20);

        zklDalUcetLB.setText("Účet DAL základu:");
        jPanel2.add(zklDalUcetLB);
        zklDalUcetLB.setBounds(0, 20, 120, 20);

        dphMdUcetLB.setText("Účet MD DPH:");
        jPanel2.add(dphMdUcetLB);
        dphMdUcetLB.setBounds(0, 40, 110, 20);

        dphDalUcetLB.setText("Účet DAL DPH:");
        jPanel2.add(dphDalUcetLB);
        dphDalUcetLB.setBounds(0, 60, 120, 20);

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // There are two columns. Labels, including jPanel2 at 119px, sit on the left and the
        // fields on the right, mostly fixed at 140px. typSplkKCB can stretch from 143px, and
        // clenSplkKCB has no fixed width, so the field column takes its width from the others.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(zakazLB, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                    .add(jPanel2, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE)
                    .add(clenSplkKLB, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                    .add(typSplkKLB, GroupLayout.PREFERRED_SIZE, 102, GroupLayout.PREFERRED_SIZE)
                    .add(stredLB, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(zklMdUcetCVF, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                    .add(zklDalUcetCVF, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                    .add(dphMdUcetCVF, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                    .add(dphDalUcetCVF, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                    .add(clenSplkKCB, 0, 0, Short.MAX_VALUE)
                    .add(typSplkKCB, GroupLayout.PREFERRED_SIZE, 143, Short.MAX_VALUE)
                    .add(stredCVB, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                    .add(zakazCVF, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Labels and fields form two parallel vertical sequences with matching 20px rows and the
        // same gaps: a related gap after the second row and 10px before stredisko. Because jPanel2
        // can stretch, the label sequence can match the height of the four account fields, keeping
        // each label level with its field.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .add(jPanel3Layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(jPanel3Layout.createSequentialGroup()
                        .add(typSplkKLB, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .add(clenSplkKLB, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(10, 10, 10)
                        .add(stredLB, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .add(zakazLB, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                    .add(jPanel3Layout.createSequentialGroup()
                        .add(typSplkKCB, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .add(clenSplkKCB, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(zklMdUcetCVF, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .add(zklDalUcetCVF, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .add(dphMdUcetCVF, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .add(dphDalUcetCVF, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .add(10, 10, 10)
                        .add(stredCVB, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .add(zakazCVF, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        zakladniPN.add(jPanel3);
        // jPanel3 starts at x 260, just right of jPanel4, which spans x 10 to 250. This leaves a
        // 10px gap between the two panels.
        jPanel3.setBounds(260, 10, 280, 180);

        // jPanel4 rows, from top: the ucetni checkbox at y 0, date at 20, VAT rate at 50, base at
        // 80, VAT at 100, VAT state at 130 and VAT split at 150. Labels start at x 10 and 110px
        // fields at x 120, so fields end at x 230 inside the 240px panel.
        jPanel4.setLayout(null);

        datVystLB.setText("Datum splátky:");
        jPanel4.add(datVystLB);
        datVystLB.setBounds(10, 20, 110, 20);
        jPanel4.add(datVystDF);
        datVystDF.setBounds(120, 20, 110, 20);

        sumZklLB.setText("Základ:");
        jPanel4.add(sumZklLB);
        sumZklLB.setBounds(10, 80, 70, 20);
        jPanel4.add(sumZklDF);
        sumZklDF.setBounds(120, 80, 110, 20);

        sumDphLB.setText("DPH:");
        jPanel4.add(sumDphLB);
        sumDphLB.setBounds(10, 100, 70, 20);
        jPanel4.add(sumDphDF);
        sumDphDF.setBounds(120, 100, 110, 20);

        szbDphLB.setText("Sazba DPH:");
        jPanel4.add(szbDphLB);
        szbDphLB.setBounds(10, 50, 100, 20);

        szbDphLC.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        jPanel4.add(szbDphLC);
        szbDphLC.setBounds(120, 50, 110, 20);

        clenDphLB.setText("Členění DPH:");
        jPanel4.add(clenDphLB);
        clenDphLB.setBounds(10, 150, 100, 20);
        jPanel4.add(clenDphCVOF);
        clenDphCVOF.setBounds(120, 150, 110, 20);

        // The empty border drops the checkbox's default inset inside its 130x20 bounds.
        ucetniCB.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        ucetniCB.setText("Doklad je účetní");
        jPanel4.add(ucetniCB);
        ucetniCB.setBounds(10, 0, 130, 20);

        statDphLB.setText("Stát DPH:");
        jPanel4.add(statDphLB);
        statDphLB.setBounds(10, 130, 70, 20);
        jPanel4.add(statDphCVOF);
        statDphCVOF.setBounds(120, 130, 110, 20);

        zakladniPN.add(jPanel4);
        // jPanel4 is 200px high. Its lowest row, clenDph, ends at y 170, leaving 30px below it.
        jPanel4.setBounds(10, 10, 240, 200);

        // Tabs are added in order, Základní first and Texty second. customizeTabs works on these
        // same two panels.
        specTabPane.addTab("Základní", zakladniPN);

        poznamLB.setText("Poznámka: ");

        GroupLayout textyPNLayout = new GroupLayout(textyPN);
        textyPN.setLayout(textyPNLayout);
        // The note label is fixed at 77px. The text area starts at 438px and takes all remaining
        // width between the container gaps.
        textyPNLayout.setHorizontalGroup(
            textyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(textyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(poznamLB, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(poznamTA, GroupLayout.DEFAULT_SIZE, 438, Short.MAX_VALUE)
                .addContainerGap())
        );
        // The text area keeps a fixed 103px height. The bottom gap is at least 80px and absorbs
        // any extra height.
        textyPNLayout.setVerticalGroup(
            textyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(textyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(textyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(poznamTA, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE)
                    .add(poznamLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(80, Short.MAX_VALUE))
        );

        specTabPane.addTab("Texty", textyPN);

        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        // The tab pane sits after a left container gap with no right gap. It starts at 555px and
        // stretches to the full width.
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(specTabPane, GroupLayout.DEFAULT_SIZE, 555, Short.MAX_VALUE))
        );
        // The tab pane has a fixed 226px height with 43px below it. The flexible gap above takes
        // any extra height, so a taller form pushes the tabs toward the bottom.
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, bodyPNLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(specTabPane, GroupLayout.PREFERRED_SIZE, 226, GroupLayout.PREFERRED_SIZE)
                .add(43, 43, 43))
        );

        // bodyPN fills this form in both directions.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

    }// </editor-fold>
    //GEN-END:initComponents

    public static void main(String args[]) {
        // Launches a stand-alone preview of this form class through the inherited
        // createAndShowFormPreview helper.
        createAndShowFormPreview(SplatKalE.class);
    }
}
