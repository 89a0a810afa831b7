/*
 * Builds the Swing edit panel for a MzdCalcHrom record on MzdyFormE, with 11 label and editor
 * pairs. initEPanel first runs initComponents, which creates the pairs and lays them out as rows
 * in bodyPN. It then runs postInitComponents, which passes each pair with the source "master" and
 * a property name to the inherited postInitComponent. Layout and binding follow the same member
 * order as the field declarations, and a new property needs a field, a row and a binding call.
 * Both constructors only forward their arguments to MzdyFormE.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.MzdyFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.mzdy.MzdCalcHrom;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * Edit form for one MzdCalcHrom row, the bulk step of a payroll calculation: the input and output
 * component or column and the rounding.
 */
public class MzdCalcHromE extends MzdyFormE<MzdCalcHrom> {

    /**
     * Holds all 11 rows; the form lays out only this panel.
     */
    private JPanel bodyPN;
    /**
     * Each editor field sits just before its WSLabel, and the shared name stem is the property
     * string used in postInitComponents.
     */
    private WSIntegerField cisRadIF;
    private WSLabel cisRadLB;
    private WSTextField kodTF;
    private WSLabel kodLB;
    private WSTextField nazevTF;
    private WSLabel nazevLB;
    private WSComboVOField mzdSlozInCVF;
    private WSLabel mzdSlozInLB;
    private WSTextField poleInTF;
    private WSLabel poleInLB;
    /**
     * The two WSLokCiselnikCB editors keep their preferred width, while the text fields, both
     * WSComboVOField editors and the text areas are 280 px wide.
     */
    private WSLokCiselnikCB zaokrJakKCB;
    private WSLabel zaokrJakKLB;
    private WSLokCiselnikCB zaokrNaKCB;
    private WSLabel zaokrNaKLB;
    private WSComboVOField mzdSlozOutCVF;
    private WSLabel mzdSlozOutLB;
    private WSTextField poleOutTF;
    private WSLabel poleOutLB;
    private WSTextArea popisTA;
    private WSLabel popisLB;
    private WSTextArea poznamTA;
    private WSLabel poznamLB;

    /**
     * Forwards the owning WSFormPane with the other two arguments to MzdyFormE; the component
     * fields are assigned only later, in initComponents.
     */
    public MzdCalcHromE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    /**
     * Alternative to the form-pane constructor that takes a WSTableBController; it also only
     * forwards to MzdyFormE.
     */
    public MzdCalcHromE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    /**
     * initComponents must run first, because postInitComponents binds the fields it creates.
     */
    @Override
    protected void initEPanel() {
        initComponents();
        // Runs after layout, so postInitComponent receives components that already belong to
        // bodyPN.
        postInitComponents();
    }

    /**
     * Binds each editor and its label to the property of the "master" record with the same name.
     */
    private void postInitComponents() {
        // Property names are unchecked strings; renaming a MzdCalcHrom property requires editing
        // the matching string here.
        postInitComponent(cisRadIF, cisRadLB, "master", "cisRad");
        postInitComponent(kodTF, kodLB, "master", "kod");
        postInitComponent(nazevTF, nazevLB, "master", "nazev");
        postInitComponent(mzdSlozInCVF, mzdSlozInLB, "master", "mzdSlozIn");
        postInitComponent(poleInTF, poleInLB, "master", "poleIn");
        postInitComponent(zaokrJakKCB, zaokrJakKLB, "master", "zaokrJakK");
        postInitComponent(zaokrNaKCB, zaokrNaKLB, "master", "zaokrNaK");
        postInitComponent(mzdSlozOutCVF, mzdSlozOutLB, "master", "mzdSlozOut");
        postInitComponent(poleOutTF, poleOutLB, "master", "poleOut");
        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
    }

    /**
     * Creates the components and lays them out as label and editor rows.
     */
    private void initComponents() {
        // All components exist before the layout refers to them, because GroupLayout throws an
        // IllegalArgumentException for a null component.
        bodyPN = new JPanel();
        cisRadLB = new WSLabel();
        cisRadIF = new WSIntegerField();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        nazevLB = new WSLabel();
        nazevTF = new WSTextField();
        mzdSlozInLB = new WSLabel();
        mzdSlozInCVF = new WSComboVOField();
        poleInLB = new WSLabel();
        poleInTF = new WSTextField();
        zaokrJakKLB = new WSLabel();
        zaokrJakKCB = new WSLokCiselnikCB();
        zaokrNaKLB = new WSLabel();
        zaokrNaKCB = new WSLokCiselnikCB();
        mzdSlozOutLB = new WSLabel();
        mzdSlozOutCVF = new WSComboVOField();
        poleOutLB = new WSLabel();
        poleOutTF = new WSTextField();
        popisLB = new WSLabel();
        popisTA = new WSTextArea();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();
        // The body panel carries the component name ePanel, readable through getName.
        bodyPN.setName("ePanel");

        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        // Labels form one column and editors the other; text fields and text areas take 280 px,
        // the other editors their preferred width.
        GroupLayout.ParallelGroup labels = bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
        // The editor column's width is the largest of 280 px and the preferred widths of cisRadIF,
        // zaokrJakKCB and zaokrNaKCB, the only editors not fixed at 280.
        GroupLayout.ParallelGroup editors = bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup rows = bodyPNLayout.createSequentialGroup().addContainerGap();
        // A pair missing from labels, editors or rows leaves a component without a horizontal or
        // vertical group, which GroupLayout reports with an IllegalStateException when laying out.
        labels.addComponent(cisRadLB);
        // cisRadIF is pinned to its preferred width by using PREFERRED_SIZE as both minimum and
        // maximum.
        editors.addComponent(cisRadIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cisRadLB).addComponent(cisRadIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(kodLB);
        // Fixed width of 280 px: minimum, preferred and maximum are all the same value.
        editors.addComponent(kodTF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(kodLB).addComponent(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(nazevLB);
        editors.addComponent(nazevTF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(nazevLB).addComponent(nazevTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(mzdSlozInLB);
        editors.addComponent(mzdSlozInCVF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(mzdSlozInLB).addComponent(mzdSlozInCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(poleInLB);
        editors.addComponent(poleInTF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(poleInLB).addComponent(poleInTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        // zaokrJakKCB and zaokrNaKCB keep their preferred width and align with their labels on the
        // baseline.
        labels.addComponent(zaokrJakKLB);
        editors.addComponent(zaokrJakKCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(zaokrJakKLB).addComponent(zaokrJakKCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(zaokrNaKLB);
        editors.addComponent(zaokrNaKCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(zaokrNaKLB).addComponent(zaokrNaKCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(mzdSlozOutLB);
        editors.addComponent(mzdSlozOutCVF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(mzdSlozOutLB).addComponent(mzdSlozOutCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(poleOutLB);
        editors.addComponent(poleOutTF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(poleOutLB).addComponent(poleOutTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(popisLB);
        editors.addComponent(popisTA, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        // LEADING, not BASELINE, puts popisLB at the top of the text area, whose height is held at
        // 52 px.
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(popisLB).addComponent(popisTA, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(poznamLB);
        editors.addComponent(poznamTA, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        // A related gap is still chained after this final row, so it precedes the closing
        // container gap.
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(poznamLB).addComponent(poznamTA, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        // Worked width: with a 110 px label column and the 280 px editor column, the preferred
        // width is 110 + 280 + 20 px plus the leading container gap and the related gap between
        // the columns, provided no editor prefers more than 280 px.
        bodyPNLayout.setHorizontalGroup(bodyPNLayout.createSequentialGroup().addContainerGap().addGroup(labels)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(editors).addContainerGap(20, Short.MAX_VALUE));
        // Preferred height: top container gap, 11 rows, 11 related gaps and the 20 px closing gap,
        // which may grow to Short.MAX_VALUE.
        bodyPNLayout.setVerticalGroup(rows.addContainerGap(20, Short.MAX_VALUE));

        // bodyPN keeps its preferred size; the gaps right and below take any extra space.
        GroupLayout layout = new GroupLayout(this);
        // Installs a second GroupLayout on the form itself; putting bodyPN in its groups makes
        // GroupLayout add it to the form as a child.
        this.setLayout(layout);
        // bodyPN starts at the form's left edge with no gap in front, so the inner container gaps
        // form the margin.
        layout.setHorizontalGroup(layout.createSequentialGroup().addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(20, Short.MAX_VALUE));
        // Vertically bodyPN starts at the top edge, again with no gap above.
        layout.setVerticalGroup(layout.createSequentialGroup().addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(20, Short.MAX_VALUE));
    }
}
