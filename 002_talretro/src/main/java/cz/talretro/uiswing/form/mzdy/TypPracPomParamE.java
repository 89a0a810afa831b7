/*
 * Builds the edit panel for one TypPracPomParam record and ties each editor to the property of the
 * same name on the record the form edits under the name "master". initEPanel first runs
 * initComponents, which creates every label and editor and arranges them in a GroupLayout, and
 * then runs postInitComponents, which binds each editor-label pair. The layout uses two column
 * groups, one for labels and one for editors, and one sequential group that stacks a row per pair,
 * so each component is placed both horizontally and vertically. The finished panel sits at its
 * preferred size in the top-left of the form, and flexible gaps take any extra space.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.MzdyFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.mzdy.TypPracPomParam;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * Edit form for a TypPracPomParam row: the tested column and its limits, the column zeroed, the
 * conditions the row applies under, and its validity period.
 */
public class TypPracPomParamE extends MzdyFormE<TypPracPomParam> {

    /**
     * Inner panel that holds all label-editor rows; initComponents creates it, and it is the only
     * component the form's own layout places.
     */
    private JPanel bodyPN;
    /**
     * Each editor field is declared next to its label. The pair is bound together in
     * postInitComponents and shares one row in the layout, so a new field needs a label, a binding
     * call and entries in all three layout groups.
     */
    private WSIntegerField cisRadIF;
    private WSLabel cisRadLB;
    private WSTextField kodTF;
    private WSLabel kodLB;
    private WSTextField nazevTF;
    private WSLabel nazevLB;
    /**
     * Combo box editor; unlike the text fields it keeps its own preferred width in the layout.
     */
    private WSComboVOBox typPracPomCVB;
    private WSLabel typPracPomLB;
    /**
     * Combo VO field that gets the same fixed 280-pixel width as the text fields.
     */
    private WSComboVOField cisMzdSlozCVF;
    private WSLabel cisMzdSlozLB;
    private WSTextField poleTestTF;
    private WSLabel poleTestLB;
    /**
     * This check box and the eight act check boxes below are boolean editors, each laid out at its
     * preferred size.
     */
    private WSCheckBox typRovnoCH;
    private WSLabel typRovnoLB;
    /**
     * The three double fields keep their preferred width; the layout neither shrinks nor stretches
     * them.
     */
    private WSDoubleField odHodnotyDF;
    private WSLabel odHodnotyLB;
    private WSDoubleField doHodnotyDF;
    private WSLabel doHodnotyLB;
    private WSDoubleField koeficientDF;
    private WSLabel koeficientLB;
    private WSTextField poleNulujTF;
    private WSLabel poleNulujLB;
    /**
     * Eight check boxes, each bound to the property of the same name.
     */
    private WSCheckBox actMalyRozCH;
    private WSLabel actMalyRozLB;
    private WSCheckBox actVelkyRozCH;
    private WSLabel actVelkyRozLB;
    private WSCheckBox actMaProhlCH;
    private WSLabel actMaProhlLB;
    private WSCheckBox actNemaProhlCH;
    private WSLabel actNemaProhlLB;
    private WSCheckBox actDanRezCH;
    private WSLabel actDanRezLB;
    private WSCheckBox actDanNerezCH;
    private WSLabel actDanNerezLB;
    private WSCheckBox actZdrDoplCH;
    private WSLabel actZdrDoplLB;
    private WSCheckBox actZdrNedoplCH;
    private WSLabel actZdrNedoplLB;
    /**
     * Editors for the two validity dates, each on its own row after the check boxes.
     */
    private WSComboDateField platiOdCDF;
    private WSLabel platiOdLB;
    private WSComboDateField platiDoCDF;
    private WSLabel platiDoLB;
    /**
     * The two text areas are the only editors with a fixed height, 52 px, and their rows align to
     * the top edge rather than to the text baseline.
     */
    private WSTextArea popisTA;
    private WSLabel popisLB;
    private WSTextArea poznamTA;
    private WSLabel poznamLB;

    /**
     * Passes the form info, GUI panel and owner form pane unchanged to MzdyFormE; this constructor
     * creates no components itself.
     */
    public TypPracPomParamE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    /**
     * Same as the other constructor except that the third argument is a table controller instead
     * of an owner form pane.
     */
    public TypPracPomParamE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    /**
     * initComponents must run first, because postInitComponents binds the fields it creates.
     */
    @Override
    protected void initEPanel() {
        initComponents();
        postInitComponents();
    }

    /**
     * Binds each editor and its label to the property of the "master" record with the same name.
     */
    private void postInitComponents() {
        // The bindings follow the top-to-bottom order of the layout. The property names are plain
        // strings, so the compiler cannot check them, and renaming a property of TypPracPomParam
        // means changing the matching string here.
        postInitComponent(cisRadIF, cisRadLB, "master", "cisRad");
        postInitComponent(kodTF, kodLB, "master", "kod");
        postInitComponent(nazevTF, nazevLB, "master", "nazev");
        postInitComponent(typPracPomCVB, typPracPomLB, "master", "typPracPom");
        postInitComponent(cisMzdSlozCVF, cisMzdSlozLB, "master", "cisMzdSloz");
        postInitComponent(poleTestTF, poleTestLB, "master", "poleTest");
        postInitComponent(typRovnoCH, typRovnoLB, "master", "typRovno");
        postInitComponent(odHodnotyDF, odHodnotyLB, "master", "odHodnoty");
        postInitComponent(doHodnotyDF, doHodnotyLB, "master", "doHodnoty");
        postInitComponent(koeficientDF, koeficientLB, "master", "koeficient");
        postInitComponent(poleNulujTF, poleNulujLB, "master", "poleNuluj");
        postInitComponent(actMalyRozCH, actMalyRozLB, "master", "actMalyRoz");
        postInitComponent(actVelkyRozCH, actVelkyRozLB, "master", "actVelkyRoz");
        postInitComponent(actMaProhlCH, actMaProhlLB, "master", "actMaProhl");
        postInitComponent(actNemaProhlCH, actNemaProhlLB, "master", "actNemaProhl");
        postInitComponent(actDanRezCH, actDanRezLB, "master", "actDanRez");
        postInitComponent(actDanNerezCH, actDanNerezLB, "master", "actDanNerez");
        postInitComponent(actZdrDoplCH, actZdrDoplLB, "master", "actZdrDopl");
        postInitComponent(actZdrNedoplCH, actZdrNedoplLB, "master", "actZdrNedopl");
        postInitComponent(platiOdCDF, platiOdLB, "master", "platiOd");
        postInitComponent(platiDoCDF, platiDoLB, "master", "platiDo");
        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
    }

    /**
     * Creates the components and lays them out as label and editor rows.
     */
    private void initComponents() {
        // Every field is assigned here before the layout code below refers to it, and
        // postInitComponents later relies on these same references.
        bodyPN = new JPanel();
        cisRadLB = new WSLabel();
        cisRadIF = new WSIntegerField();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        nazevLB = new WSLabel();
        nazevTF = new WSTextField();
        typPracPomLB = new WSLabel();
        typPracPomCVB = new WSComboVOBox();
        cisMzdSlozLB = new WSLabel();
        cisMzdSlozCVF = new WSComboVOField();
        poleTestLB = new WSLabel();
        poleTestTF = new WSTextField();
        typRovnoLB = new WSLabel();
        typRovnoCH = new WSCheckBox();
        odHodnotyLB = new WSLabel();
        odHodnotyDF = new WSDoubleField();
        doHodnotyLB = new WSLabel();
        doHodnotyDF = new WSDoubleField();
        koeficientLB = new WSLabel();
        koeficientDF = new WSDoubleField();
        poleNulujLB = new WSLabel();
        poleNulujTF = new WSTextField();
        actMalyRozLB = new WSLabel();
        actMalyRozCH = new WSCheckBox();
        actVelkyRozLB = new WSLabel();
        actVelkyRozCH = new WSCheckBox();
        actMaProhlLB = new WSLabel();
        actMaProhlCH = new WSCheckBox();
        actNemaProhlLB = new WSLabel();
        actNemaProhlCH = new WSCheckBox();
        actDanRezLB = new WSLabel();
        actDanRezCH = new WSCheckBox();
        actDanNerezLB = new WSLabel();
        actDanNerezCH = new WSCheckBox();
        actZdrDoplLB = new WSLabel();
        actZdrDoplCH = new WSCheckBox();
        actZdrNedoplLB = new WSLabel();
        actZdrNedoplCH = new WSCheckBox();
        platiOdLB = new WSLabel();
        platiOdCDF = new WSComboDateField();
        platiDoLB = new WSLabel();
        platiDoCDF = new WSComboDateField();
        popisLB = new WSLabel();
        popisTA = new WSTextArea();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();
        bodyPN.setName("ePanel");

        // With GroupLayout, adding a component to a group is enough to make it a child of bodyPN,
        // so there are no separate add calls.
        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        // Labels form one column and editors the other; text fields and text areas take 280 px,
        // the other editors their preferred width.
        GroupLayout.ParallelGroup labels = bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.ParallelGroup editors = bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
        // rows is the vertical group. It opens with a container gap at the top and then gets one
        // parallel group per row. GroupLayout needs each component in both the horizontal and the
        // vertical groups, so a new row must be added to labels, editors and rows together.
        GroupLayout.SequentialGroup rows = bodyPNLayout.createSequentialGroup().addContainerGap();
        // Each row follows the same three steps: the label goes into labels, the editor goes into
        // editors with its width, and a parallel group of the two goes into rows, followed by a
        // related gap.
        labels.addComponent(cisRadLB);
        // Minimum and maximum of PREFERRED_SIZE, with DEFAULT_SIZE as the preferred size, keep the
        // integer field at its own preferred width.
        editors.addComponent(cisRadIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        // BASELINE alignment puts the label text on the same line as the text inside the editor;
        // vertically the editor keeps its preferred height.
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cisRadLB).addComponent(cisRadIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(kodLB);
        // Because both minimum and maximum are PREFERRED_SIZE, the preferred value 280 also
        // becomes the minimum and maximum, so this field is exactly 280 px wide whatever its
        // content.
        editors.addComponent(kodTF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        // Only the width is fixed at 280; in this vertical group the field keeps its own preferred
        // height.
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(kodLB).addComponent(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(nazevLB);
        editors.addComponent(nazevTF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(nazevLB).addComponent(nazevTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(typPracPomLB);
        // The combo box keeps the width it asks for, so it can be narrower or wider than the 280
        // px text fields.
        editors.addComponent(typPracPomCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(typPracPomLB).addComponent(typPracPomCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(cisMzdSlozLB);
        // Giving the combo VO field 280 px makes its right edge line up with the text fields,
        // because all editors share the left edge of the LEADING editors column.
        editors.addComponent(cisMzdSlozCVF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cisMzdSlozLB).addComponent(cisMzdSlozCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(poleTestLB);
        editors.addComponent(poleTestTF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(poleTestLB).addComponent(poleTestTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(typRovnoLB);
        // Check box rows use the same baseline pattern. The check box sits in the editors column,
        // and its label is the separate WSLabel in the labels column.
        editors.addComponent(typRovnoCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(typRovnoLB).addComponent(typRovnoCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(odHodnotyLB);
        // Like the integer field, each of the three double fields is fixed at its own preferred
        // width.
        editors.addComponent(odHodnotyDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(odHodnotyLB).addComponent(odHodnotyDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(doHodnotyLB);
        editors.addComponent(doHodnotyDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(doHodnotyLB).addComponent(doHodnotyDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(koeficientLB);
        editors.addComponent(koeficientDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(koeficientLB).addComponent(koeficientDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(poleNulujLB);
        editors.addComponent(poleNulujTF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(poleNulujLB).addComponent(poleNulujTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        // Eight act check box rows follow, in the same order as their bindings in
        // postInitComponents.
        labels.addComponent(actMalyRozLB);
        editors.addComponent(actMalyRozCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(actMalyRozLB).addComponent(actMalyRozCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(actVelkyRozLB);
        editors.addComponent(actVelkyRozCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(actVelkyRozLB).addComponent(actVelkyRozCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(actMaProhlLB);
        editors.addComponent(actMaProhlCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(actMaProhlLB).addComponent(actMaProhlCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(actNemaProhlLB);
        editors.addComponent(actNemaProhlCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(actNemaProhlLB).addComponent(actNemaProhlCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(actDanRezLB);
        editors.addComponent(actDanRezCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(actDanRezLB).addComponent(actDanRezCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(actDanNerezLB);
        editors.addComponent(actDanNerezCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(actDanNerezLB).addComponent(actDanNerezCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(actZdrDoplLB);
        editors.addComponent(actZdrDoplCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(actZdrDoplLB).addComponent(actZdrDoplCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(actZdrNedoplLB);
        editors.addComponent(actZdrNedoplCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(actZdrNedoplLB).addComponent(actZdrNedoplCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        // The two date rows come between the check boxes and the text areas, and each date field
        // keeps its preferred width.
        labels.addComponent(platiOdLB);
        editors.addComponent(platiOdCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(platiOdLB).addComponent(platiOdCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(platiDoLB);
        editors.addComponent(platiDoCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(platiDoLB).addComponent(platiDoCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(popisLB);
        // The text area is 280 px wide, the same width as the text fields above.
        editors.addComponent(popisTA, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        // LEADING instead of BASELINE puts the label level with the top of the text area. The
        // height is fixed at 52 px because minimum and maximum are both the preferred value.
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(popisLB).addComponent(popisTA, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(poznamLB);
        editors.addComponent(poznamTA, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        // This is the last row; its related gap is followed by the bottom container gap added when
        // the vertical group is set.
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(poznamLB).addComponent(poznamTA, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        // Horizontally the panel has a container gap, the labels column, a related gap, the
        // editors column, and then a trailing gap of at least 20 px that may grow to
        // Short.MAX_VALUE. The labels column is as wide as its widest label, so every editor
        // starts at the same x position.
        bodyPNLayout.setHorizontalGroup(bodyPNLayout.createSequentialGroup().addContainerGap().addGroup(labels)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(editors).addContainerGap(20, Short.MAX_VALUE));
        // Ends the vertical group with a bottom gap of at least 20 px that may grow. Only after
        // both groups are set does the layout have every component in both dimensions.
        bodyPNLayout.setVerticalGroup(rows.addContainerGap(20, Short.MAX_VALUE));

        // bodyPN keeps its preferred size; the gaps right and below take any extra space.
        GroupLayout layout = new GroupLayout(this);
        // The form itself gets a second GroupLayout whose only component is bodyPN.
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createSequentialGroup().addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(20, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createSequentialGroup().addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(20, Short.MAX_VALUE));
    }
}
