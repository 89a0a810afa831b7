/*
 * Builds the Swing edit panel for a MzdCalc record on top of MzdyFormE. When initEPanel runs,
 * initComponents creates all 22 label and editor pairs, places them as rows in bodyPN with a
 * two-column GroupLayout and puts bodyPN on the form. postInitComponents then hands each pair to
 * the inherited postInitComponent with the source "master" and a property name. The field list,
 * the layout rows and the binding calls follow one shared order, and a new property needs an entry
 * in all three. Both constructors only forward their arguments to MzdyFormE.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.MzdyFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.mzdy.MzdCalc;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * Edit form for one MzdCalc row of a payroll calculation: the input component or column, the
 * operation with its coefficient and limits, the rounding and the output component or column.
 */
public class MzdCalcE extends MzdyFormE<MzdCalc> {

    /**
     * Inner panel that holds all labels and editors; it is the only component laid out directly on
     * the form.
     */
    private JPanel bodyPN;
    /**
     * Each editor is declared right before its WSLabel partner, and both names share the stem that
     * postInitComponents passes as the property name, as with cisRadIF, cisRadLB and "cisRad".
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
    private WSCheckBox vstupNapricPomeryCH;
    private WSLabel vstupNapricPomeryLB;
    /**
     * Four WSLokCiselnikCB editors appear on this form, operaceKCB, zaokrJakKCB, zaokrNaKCB and
     * sumTypKCB, and all of them keep their preferred width in the layout.
     */
    private WSLokCiselnikCB operaceKCB;
    private WSLabel operaceKLB;
    /**
     * The five WSDoubleField editors, from koeficientDF to vyslDoHodnotyDF, also keep their
     * preferred width instead of the 280 px used by the text fields.
     */
    private WSDoubleField koeficientDF;
    private WSLabel koeficientLB;
    private WSDoubleField odHodnotyDF;
    private WSLabel odHodnotyLB;
    private WSDoubleField doHodnotyDF;
    private WSLabel doHodnotyLB;
    private WSDoubleField vyslOdHodnotyDF;
    private WSLabel vyslOdHodnotyLB;
    private WSDoubleField vyslDoHodnotyDF;
    private WSLabel vyslDoHodnotyLB;
    private WSLokCiselnikCB zaokrJakKCB;
    private WSLabel zaokrJakKLB;
    private WSLokCiselnikCB zaokrNaKCB;
    private WSLabel zaokrNaKLB;
    private WSLokCiselnikCB sumTypKCB;
    private WSLabel sumTypKLB;
    private WSIntegerField sumMesicuIF;
    private WSLabel sumMesicuLB;
    private WSCheckBox vyhodnotRocneCH;
    private WSLabel vyhodnotRocneLB;
    private WSCheckBox ispvCH;
    private WSLabel ispvLB;
    private WSComboVOField mzdSlozOutCVF;
    private WSLabel mzdSlozOutLB;
    private WSTextField poleOutTF;
    private WSLabel poleOutLB;
    /**
     * popisTA and poznamTA are the only editors given an explicit height, 52 px, and their rows
     * are the only ones not aligned on baseline.
     */
    private WSTextArea popisTA;
    private WSLabel popisLB;
    private WSTextArea poznamTA;
    private WSLabel poznamLB;

    /**
     * Takes the owning WSFormPane and forwards all three arguments to MzdyFormE; no component is
     * created here, because only initComponents assigns the component fields.
     */
    public MzdCalcE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    /**
     * Same as the other constructor but with a WSTableBController in place of the owning form
     * pane; it only forwards to MzdyFormE.
     */
    public MzdCalcE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    /**
     * initComponents must run first, because postInitComponents binds the fields it creates.
     */
    @Override
    protected void initEPanel() {
        initComponents();
        // Binding comes after layout, so each component is already a child of bodyPN when
        // postInitComponent receives it.
        postInitComponents();
    }

    /**
     * Binds each editor and its label to the property of the "master" record with the same name.
     */
    private void postInitComponents() {
        // The property names are plain strings, so renaming a property of MzdCalc raises no
        // compile error here; the matching string has to change with it.
        postInitComponent(cisRadIF, cisRadLB, "master", "cisRad");
        postInitComponent(kodTF, kodLB, "master", "kod");
        postInitComponent(nazevTF, nazevLB, "master", "nazev");
        postInitComponent(mzdSlozInCVF, mzdSlozInLB, "master", "mzdSlozIn");
        postInitComponent(poleInTF, poleInLB, "master", "poleIn");
        // Checkbox, number, combo and text editors all go through the same postInitComponent call;
        // only the component type differs.
        postInitComponent(vstupNapricPomeryCH, vstupNapricPomeryLB, "master", "vstupNapricPomery");
        postInitComponent(operaceKCB, operaceKLB, "master", "operaceK");
        postInitComponent(koeficientDF, koeficientLB, "master", "koeficient");
        postInitComponent(odHodnotyDF, odHodnotyLB, "master", "odHodnoty");
        postInitComponent(doHodnotyDF, doHodnotyLB, "master", "doHodnoty");
        postInitComponent(vyslOdHodnotyDF, vyslOdHodnotyLB, "master", "vyslOdHodnoty");
        postInitComponent(vyslDoHodnotyDF, vyslDoHodnotyLB, "master", "vyslDoHodnoty");
        postInitComponent(zaokrJakKCB, zaokrJakKLB, "master", "zaokrJakK");
        postInitComponent(zaokrNaKCB, zaokrNaKLB, "master", "zaokrNaK");
        postInitComponent(sumTypKCB, sumTypKLB, "master", "sumTypK");
        postInitComponent(sumMesicuIF, sumMesicuLB, "master", "sumMesicu");
        postInitComponent(vyhodnotRocneCH, vyhodnotRocneLB, "master", "vyhodnotRocne");
        postInitComponent(ispvCH, ispvLB, "master", "ispv");
        postInitComponent(mzdSlozOutCVF, mzdSlozOutLB, "master", "mzdSlozOut");
        postInitComponent(poleOutTF, poleOutLB, "master", "poleOut");
        postInitComponent(popisTA, popisLB, "master", "popis");
        // Last binding; the call order matches the field declarations and the layout rows, which
        // keeps the three lists comparable when a property is added or removed.
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
    }

    /**
     * Creates the components and lays them out as label and editor rows.
     */
    private void initComponents() {
        // Every component is created before the first layout group refers to it; GroupLayout
        // rejects a null component with an IllegalArgumentException, and a field left unassigned
        // would also reach postInitComponent as null.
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
        vstupNapricPomeryLB = new WSLabel();
        vstupNapricPomeryCH = new WSCheckBox();
        operaceKLB = new WSLabel();
        operaceKCB = new WSLokCiselnikCB();
        koeficientLB = new WSLabel();
        koeficientDF = new WSDoubleField();
        odHodnotyLB = new WSLabel();
        odHodnotyDF = new WSDoubleField();
        doHodnotyLB = new WSLabel();
        doHodnotyDF = new WSDoubleField();
        vyslOdHodnotyLB = new WSLabel();
        vyslOdHodnotyDF = new WSDoubleField();
        vyslDoHodnotyLB = new WSLabel();
        vyslDoHodnotyDF = new WSDoubleField();
        zaokrJakKLB = new WSLabel();
        zaokrJakKCB = new WSLokCiselnikCB();
        zaokrNaKLB = new WSLabel();
        zaokrNaKCB = new WSLokCiselnikCB();
        sumTypKLB = new WSLabel();
        sumTypKCB = new WSLokCiselnikCB();
        sumMesicuLB = new WSLabel();
        sumMesicuIF = new WSIntegerField();
        vyhodnotRocneLB = new WSLabel();
        vyhodnotRocneCH = new WSCheckBox();
        ispvLB = new WSLabel();
        ispvCH = new WSCheckBox();
        mzdSlozOutLB = new WSLabel();
        mzdSlozOutCVF = new WSComboVOField();
        poleOutLB = new WSLabel();
        poleOutTF = new WSTextField();
        popisLB = new WSLabel();
        popisTA = new WSTextArea();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();
        // Gives bodyPN the Swing component name ePanel, which getName returns, so the body can be
        // found by name among the form's components.
        bodyPN.setName("ePanel");

        // A GroupLayout is bound to the container given to its constructor, so it is created for
        // bodyPN and then installed on that same panel.
        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        // Labels form one column and editors the other; text fields and text areas take 280 px,
        // the other editors their preferred width.
        GroupLayout.ParallelGroup labels = bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
        // Left-aligned column of editors. Its width is that of its widest member: at least 280 px,
        // and more only if some editor's preferred width exceeds 280. For example, a combo that
        // prefers 310 px makes the column 310 px, while the 280 px fields stay at 280 px,
        // left-aligned.
        GroupLayout.ParallelGroup editors = bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
        // Vertical sequence: a container gap at the top, then one row group and one related gap
        // per pair, filled in the same pass as labels and editors.
        GroupLayout.SequentialGroup rows = bodyPNLayout.createSequentialGroup().addContainerGap();
        // Each pair goes into labels, editors and rows. GroupLayout needs every component in both
        // a horizontal and a vertical group and otherwise fails at layout time with an
        // IllegalStateException, so none of the three calls may be dropped.
        labels.addComponent(cisRadLB);
        // PREFERRED_SIZE for minimum and maximum pins the integer field to its own preferred
        // width, so it never stretches or shrinks.
        editors.addComponent(cisRadIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        // BASELINE lines up the label text with the editor text, and the editor's height is pinned
        // to its preferred height.
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cisRadLB).addComponent(cisRadIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(kodLB);
        // Minimum, preferred and maximum are all 280, so kodTF is exactly 280 px wide whatever its
        // contents; its height in the row group is still its preferred height.
        editors.addComponent(kodTF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(kodLB).addComponent(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(nazevLB);
        editors.addComponent(nazevTF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(nazevLB).addComponent(nazevTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(mzdSlozInLB);
        // The input WSComboVOField is fixed at 280 px as well, although it is not a text field.
        editors.addComponent(mzdSlozInCVF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(mzdSlozInLB).addComponent(mzdSlozInCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(poleInLB);
        editors.addComponent(poleInTF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(poleInLB).addComponent(poleInTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(vstupNapricPomeryLB);
        // The checkbox keeps its preferred width, and its label still lines up with it through the
        // baseline row group.
        editors.addComponent(vstupNapricPomeryCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(vstupNapricPomeryLB).addComponent(vstupNapricPomeryCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(operaceKLB);
        editors.addComponent(operaceKCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(operaceKLB).addComponent(operaceKCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(koeficientLB);
        // koeficientDF and the four value fields after it use their preferred width, so their rows
        // can end short of the 280 px column edge.
        editors.addComponent(koeficientDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(koeficientLB).addComponent(koeficientDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(odHodnotyLB);
        editors.addComponent(odHodnotyDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(odHodnotyLB).addComponent(odHodnotyDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(doHodnotyLB);
        editors.addComponent(doHodnotyDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(doHodnotyLB).addComponent(doHodnotyDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(vyslOdHodnotyLB);
        editors.addComponent(vyslOdHodnotyDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(vyslOdHodnotyLB).addComponent(vyslOdHodnotyDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(vyslDoHodnotyLB);
        editors.addComponent(vyslDoHodnotyDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(vyslDoHodnotyLB).addComponent(vyslDoHodnotyDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(zaokrJakKLB);
        editors.addComponent(zaokrJakKCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(zaokrJakKLB).addComponent(zaokrJakKCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(zaokrNaKLB);
        editors.addComponent(zaokrNaKCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(zaokrNaKLB).addComponent(zaokrNaKCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(sumTypKLB);
        editors.addComponent(sumTypKCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(sumTypKLB).addComponent(sumTypKCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(sumMesicuLB);
        editors.addComponent(sumMesicuIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(sumMesicuLB).addComponent(sumMesicuIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(vyhodnotRocneLB);
        editors.addComponent(vyhodnotRocneCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(vyhodnotRocneLB).addComponent(vyhodnotRocneCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(ispvLB);
        editors.addComponent(ispvCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(ispvLB).addComponent(ispvCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(mzdSlozOutLB);
        // mzdSlozOutCVF matches mzdSlozInCVF and is fixed at 280 px in the editor column.
        editors.addComponent(mzdSlozOutCVF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(mzdSlozOutLB).addComponent(mzdSlozOutCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(poleOutLB);
        editors.addComponent(poleOutTF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(poleOutLB).addComponent(poleOutTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(popisLB);
        editors.addComponent(popisTA, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        // Text-area rows use LEADING instead of BASELINE, so popisLB sits at the top edge of the
        // area. popisTA is pinned to 52 px vertically (minimum, preferred and maximum) and to 280
        // px horizontally.
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(popisLB).addComponent(popisTA, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(poznamLB);
        editors.addComponent(poznamTA, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        // Last row; the related gap chained after it remains, so below poznamTA come that gap and
        // then the closing container gap.
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(poznamLB).addComponent(poznamTA, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        // Horizontal order: container gap, label column, related gap, editor column, then a
        // trailing gap of preferred 20 px that can grow to Short.MAX_VALUE. For example, a 130 px
        // label column and a 280 px editor column give a preferred width of 130 + 280 + 20 px plus
        // the leading container gap and the related gap, as long as no editor prefers more than
        // 280 px.
        bodyPNLayout.setHorizontalGroup(bodyPNLayout.createSequentialGroup().addContainerGap().addGroup(labels)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(editors).addContainerGap(20, Short.MAX_VALUE));
        // Ends the vertical sequence with the same growable 20 px gap; the preferred height is the
        // top container gap plus the heights of the 22 rows, the 22 related gaps and 20 px.
        bodyPNLayout.setVerticalGroup(rows.addContainerGap(20, Short.MAX_VALUE));

        // bodyPN keeps its preferred size; the gaps right and below take any extra space.
        GroupLayout layout = new GroupLayout(this);
        // The form itself gets its own GroupLayout with bodyPN as the single component.
        // GroupLayout adds bodyPN to the form when it enters a group, just as the inner layout
        // added the labels and editors to bodyPN, so no add call is needed.
        this.setLayout(layout);
        // No gap comes before bodyPN, so it starts at the left edge of the form and the inner
        // container gaps form the margin.
        layout.setHorizontalGroup(layout.createSequentialGroup().addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(20, Short.MAX_VALUE));
        // Likewise vertically: bodyPN starts at the top edge, with no gap above it.
        layout.setVerticalGroup(layout.createSequentialGroup().addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(20, Short.MAX_VALUE));
    }
}
