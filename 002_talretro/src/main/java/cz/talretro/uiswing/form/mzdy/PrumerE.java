/*
 * Edit panel for one Prumer record. It shows the year, the month or quarter, and three averages:
 * hourly gross wage, the labour-law average per hour and the sickness average per day. Both
 * constructors pass their arguments straight to the MzdyFormE base. initEPanel first builds the
 * components and layout in initComponents. It then hands each field, its label, the "master" name
 * and a property name to postInitComponent. The fields must exist before that second step.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.MzdyFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.mzdy.Prumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrumerE extends MzdyFormE<Prumer> {

    private static final Logger LOG = LoggerFactory.getLogger(PrumerE.class);

    /**
     * Constructor for use under an owning form.
     */
    public PrumerE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    /**
     * Alternative constructor that ties the panel to a table controller instead of an owner form.
     */
    public PrumerE(WSFormInfo formInfo, WSGUIPanel gui,
                   WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    /**
     * The order matters: postInitComponents reads the fields that initComponents creates, and
     * would pass null references if it ran first.
     */
    protected void initEPanel() {
        initComponents();
        postInitComponents();
    }

    private void postInitComponents() {
        // Property names differ from field names: mesicIF pairs with mesicCtvrtleti, prumHodCF
        // with hrubaHodMzda, prumPravniCF with pracPravPrum and prumNemocCF with nemocDenPrum.
        // Renaming a property means changing these strings too.
        postInitComponent(rokIF, rokLB, "master", "rok");
        postInitComponent(mesicIF, mesicLB, "master", "mesicCtvrtleti");
        postInitComponent(prumHodCF, prumHodLB, "master", "hrubaHodMzda");
        postInitComponent(prumPravniCF, prumPravniLB, "master", "pracPravPrum");
        postInitComponent(prumNemocCF, prumNemocLB, "master", "nemocDenPrum");
    }

    /**
     * Creates the form components and their layout.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates five label/field pairs inside bodyPN: two integer fields for year and month or
        // quarter, and three currency fields for the averages.
        bodyPN = new javax.swing.JPanel();
        rokLB = new cz.talretro.uiswing.component.WSLabel();
        rokIF = new cz.talretro.uiswing.component.WSIntegerField();
        mesicLB = new cz.talretro.uiswing.component.WSLabel();
        mesicIF = new cz.talretro.uiswing.component.WSIntegerField();
        prumHodLB = new cz.talretro.uiswing.component.WSLabel();
        prumHodCF = new cz.talretro.uiswing.component.WSCurrencyField();
        prumPravniLB = new cz.talretro.uiswing.component.WSLabel();
        prumPravniCF = new cz.talretro.uiswing.component.WSCurrencyField();
        prumNemocLB = new cz.talretro.uiswing.component.WSLabel();
        prumNemocCF = new cz.talretro.uiswing.component.WSCurrencyField();

        bodyPN.setName("ePanel"); // NOI18N

        // Label texts are fixed Czech strings here rather than resource lookups. The units in the
        // last two labels are crowns per hour and crowns per day.
        rokLB.setText("Rok:");

        rokIF.setText("wSIntegerField1");

        mesicLB.setText("Měsíc/čtvrtletí:");

        mesicIF.setText("wSIntegerField2");

        prumHodLB.setText("Průměrná hodinová hrubá mzda:");

        prumHodCF.setText("wSCurrencyField1");

        prumPravniLB.setText("Pracovněprávní průměr [Kč/hod]:");

        prumPravniCF.setText("wSCurrencyField2");

        prumNemocLB.setText("Průměr pro nemoc [Kč/den]:");

        prumNemocCF.setText("wSCurrencyField3");

        javax.swing.GroupLayout bodyPNLayout = new javax.swing.GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        // The label column is a non-resizable, trailing-aligned group whose labels all stretch to
        // its width; rokLB's preferred 218 pixels keeps that column at least that wide. The field
        // column works the same way through rokIF's preferred 105. The other fields have 0 minimum
        // and preferred sizes and simply fill that width.
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(bodyPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(prumNemocLB, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(prumPravniLB, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(prumHodLB, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(mesicLB, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(rokLB, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 218, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(prumNemocCF, 0, 0, Short.MAX_VALUE)
                    .addComponent(prumPravniCF, 0, 0, Short.MAX_VALUE)
                    .addComponent(prumHodCF, 0, 0, Short.MAX_VALUE)
                    .addComponent(mesicIF, 0, 0, Short.MAX_VALUE)
                    .addComponent(rokIF, javax.swing.GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically there are five rows in a fixed order: year, month, hourly, labour-law,
        // sickness. Each row aligns its label and field on the text baseline, with a related gap
        // between rows.
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(bodyPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(rokLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(rokIF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(mesicLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(mesicIF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(prumHodLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(prumHodCF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(prumPravniLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(prumPravniCF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(prumNemocLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(prumNemocCF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The outer layout places bodyPN at its preferred size in the panel's top-left corner.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The trailing horizontal gap has a preferred size of 78 pixels and can grow to take any
        // extra width, so bodyPN itself does not widen.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(bodyPN, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(78, Short.MAX_VALUE))
        );
        // The same holds vertically: a bottom gap with a preferred size of 55 pixels absorbs extra
        // height, and bodyPN keeps its preferred height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(bodyPN, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(55, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JPanel bodyPN;
    /**
     * Integer field shown under the label Měsíc/čtvrtletí and paired with the mesicCtvrtleti
     * property.
     */
    private cz.talretro.uiswing.component.WSIntegerField mesicIF;
    private cz.talretro.uiswing.component.WSLabel mesicLB;
    /**
     * Currency field for the average hourly gross wage, paired with hrubaHodMzda.
     */
    private cz.talretro.uiswing.component.WSCurrencyField prumHodCF;
    private cz.talretro.uiswing.component.WSLabel prumHodLB;
    /**
     * Currency field labelled as the sickness average per day, paired with nemocDenPrum.
     */
    private cz.talretro.uiswing.component.WSCurrencyField prumNemocCF;
    private cz.talretro.uiswing.component.WSLabel prumNemocLB;
    /**
     * Currency field labelled as the labour-law average per hour, paired with pracPravPrum.
     */
    private cz.talretro.uiswing.component.WSCurrencyField prumPravniCF;
    private cz.talretro.uiswing.component.WSLabel prumPravniLB;
    /**
     * Integer field paired with the rok property. Its preferred width of 105 is what holds the
     * field column at least that wide.
     */
    private cz.talretro.uiswing.component.WSIntegerField rokIF;
    private cz.talretro.uiswing.component.WSLabel rokLB;
    // End of variables declaration//GEN-END:variables
}
