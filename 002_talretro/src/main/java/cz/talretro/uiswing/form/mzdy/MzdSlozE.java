/*
 * Builds the Swing edit panel for a MzdSloz record on MzdyFormE with 18 label and editor pairs.
 * initEPanel first runs initComponents, which creates the pairs, stacks them as rows in bodyPN
 * under a two-column GroupLayout and places bodyPN at the form's top left. It then runs
 * postInitComponents, which registers each pair with postInitComponent under the source "master"
 * and the property of the same stem. Fields, layout rows and binding calls share one order, and a
 * new property must be added to all three. The constructors only forward to MzdyFormE.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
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
import cz.talretro.vo.mzdy.MzdSloz;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * Edit form for one payroll component of a month: its type from the component list, the period,
 * days and hours, the rates and amounts, and the cost centre and order it is booked to.
 */
public class MzdSlozE extends MzdyFormE<MzdSloz> {

    /**
     * Panel for all 18 rows; it is the form's only directly laid-out component.
     */
    private JPanel bodyPN;
    /**
     * Each editor is declared right before its WSLabel, and the common stem is the property name,
     * as with cisMzdSlozCVF, cisMzdSlozLB and "cisMzdSloz".
     */
    private WSComboVOField cisMzdSlozCVF;
    private WSLabel cisMzdSlozLB;
    private WSTextField kodTF;
    private WSLabel kodLB;
    private WSTextField nazevTF;
    private WSLabel nazevLB;
    private WSIntegerField rokIF;
    private WSLabel rokLB;
    private WSIntegerField mesicIF;
    private WSLabel mesicLB;
    /**
     * The two WSComboDateField editors keep their preferred width, like the number fields.
     */
    private WSComboDateField datumOdCDF;
    private WSLabel datumOdLB;
    private WSComboDateField datumDoCDF;
    private WSLabel datumDoLB;
    /**
     * Eight WSDoubleField editors follow, from dnyPracDF to castMzdDF, all at their preferred
     * width.
     */
    private WSDoubleField dnyPracDF;
    private WSLabel dnyPracLB;
    private WSDoubleField dnyKalDF;
    private WSLabel dnyKalLB;
    private WSDoubleField hodinyDF;
    private WSLabel hodinyLB;
    private WSDoubleField castkaHodDF;
    private WSLabel castkaHodLB;
    private WSDoubleField castkaDenDF;
    private WSLabel castkaDenLB;
    private WSDoubleField procMzdDF;
    private WSLabel procMzdLB;
    private WSDoubleField zaklMzdDF;
    private WSLabel zaklMzdLB;
    private WSDoubleField castMzdDF;
    private WSLabel castMzdLB;
    /**
     * strediskoCVB and zakazkaCVB are WSComboVOBox editors kept at their preferred width, unlike
     * the WSComboVOField cisMzdSlozCVF, which is fixed at 280 px.
     */
    private WSComboVOBox strediskoCVB;
    private WSLabel strediskoLB;
    private WSComboVOBox zakazkaCVB;
    private WSLabel zakazkaLB;
    /**
     * poznamTA is the only text area here and the only editor given an explicit height, 52 px.
     */
    private WSTextArea poznamTA;
    private WSLabel poznamLB;

    /**
     * Takes the owning WSFormPane and forwards it with formInfo and gui to MzdyFormE; no component
     * is created in the constructor itself.
     */
    public MzdSlozE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    /**
     * Variant with a WSTableBController instead of the owning form pane, likewise only forwarding
     * to MzdyFormE.
     */
    public MzdSlozE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    /**
     * initComponents must run first, because postInitComponents binds the fields it creates.
     */
    @Override
    protected void initEPanel() {
        initComponents();
        // Binding follows layout, so each component is already inside bodyPN when
        // postInitComponent gets it.
        postInitComponents();
    }

    /**
     * Binds each editor and its label to the property of the "master" record with the same name.
     */
    private void postInitComponents() {
        // Property names are given as strings, so the compiler does not tie them to MzdSloz;
        // renaming a property means changing its string here too.
        postInitComponent(cisMzdSlozCVF, cisMzdSlozLB, "master", "cisMzdSloz");
        postInitComponent(kodTF, kodLB, "master", "kod");
        postInitComponent(nazevTF, nazevLB, "master", "nazev");
        postInitComponent(rokIF, rokLB, "master", "rok");
        postInitComponent(mesicIF, mesicLB, "master", "mesic");
        // The date editors are bound through the same call as the text and number editors; only
        // the component type differs.
        postInitComponent(datumOdCDF, datumOdLB, "master", "datumOd");
        postInitComponent(datumDoCDF, datumDoLB, "master", "datumDo");
        postInitComponent(dnyPracDF, dnyPracLB, "master", "dnyPrac");
        postInitComponent(dnyKalDF, dnyKalLB, "master", "dnyKal");
        postInitComponent(hodinyDF, hodinyLB, "master", "hodiny");
        postInitComponent(castkaHodDF, castkaHodLB, "master", "castkaHod");
        postInitComponent(castkaDenDF, castkaDenLB, "master", "castkaDen");
        postInitComponent(procMzdDF, procMzdLB, "master", "procMzd");
        postInitComponent(zaklMzdDF, zaklMzdLB, "master", "zaklMzd");
        postInitComponent(castMzdDF, castMzdLB, "master", "castMzd");
        postInitComponent(strediskoCVB, strediskoLB, "master", "stredisko");
        postInitComponent(zakazkaCVB, zakazkaLB, "master", "zakazka");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
    }

    /**
     * Creates the components and lays them out as label and editor rows.
     */
    private void initComponents() {
        // Creation comes before any layout use: GroupLayout refuses a null component with an
        // IllegalArgumentException, and postInitComponent would be handed null too.
        bodyPN = new JPanel();
        cisMzdSlozLB = new WSLabel();
        cisMzdSlozCVF = new WSComboVOField();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        nazevLB = new WSLabel();
        nazevTF = new WSTextField();
        rokLB = new WSLabel();
        rokIF = new WSIntegerField();
        mesicLB = new WSLabel();
        mesicIF = new WSIntegerField();
        datumOdLB = new WSLabel();
        datumOdCDF = new WSComboDateField();
        datumDoLB = new WSLabel();
        datumDoCDF = new WSComboDateField();
        dnyPracLB = new WSLabel();
        dnyPracDF = new WSDoubleField();
        dnyKalLB = new WSLabel();
        dnyKalDF = new WSDoubleField();
        hodinyLB = new WSLabel();
        hodinyDF = new WSDoubleField();
        castkaHodLB = new WSLabel();
        castkaHodDF = new WSDoubleField();
        castkaDenLB = new WSLabel();
        castkaDenDF = new WSDoubleField();
        procMzdLB = new WSLabel();
        procMzdDF = new WSDoubleField();
        zaklMzdLB = new WSLabel();
        zaklMzdDF = new WSDoubleField();
        castMzdLB = new WSLabel();
        castMzdDF = new WSDoubleField();
        strediskoLB = new WSLabel();
        strediskoCVB = new WSComboVOBox();
        zakazkaLB = new WSLabel();
        zakazkaCVB = new WSComboVOBox();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();
        // bodyPN gets the component name ePanel, which Swing returns from getName.
        bodyPN.setName("ePanel");

        // The layout is created for bodyPN and installed on it, because a GroupLayout works only
        // with the container it was constructed for.
        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        // Labels form one column and editors the other; text fields and text areas take 280 px,
        // the other editors their preferred width.
        GroupLayout.ParallelGroup labels = bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
        // Editor column width is the widest of 280 px and the preferred widths of the 14 editors
        // not fixed at 280. For example, if a date field prefers 120 px, the column stays 280 px
        // and the date field is left-aligned in it at 120 px.
        GroupLayout.ParallelGroup editors = bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
        // Rows start with a container gap, and each label and editor row group is followed by a
        // related gap.
        GroupLayout.SequentialGroup rows = bodyPNLayout.createSequentialGroup().addContainerGap();
        // Every pair must reach labels, editors and rows, because a component missing from the
        // horizontal or vertical structure makes GroupLayout throw an IllegalStateException when
        // it lays out.
        labels.addComponent(cisMzdSlozLB);
        // cisMzdSlozCVF has minimum, preferred and maximum width 280, so it is exactly 280 px
        // regardless of the selected item.
        editors.addComponent(cisMzdSlozCVF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        // BASELINE lines the label up with the editor's text, and vertically the editor stays at
        // its preferred height.
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cisMzdSlozLB).addComponent(cisMzdSlozCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(kodLB);
        editors.addComponent(kodTF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(kodLB).addComponent(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(nazevLB);
        editors.addComponent(nazevTF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(nazevLB).addComponent(nazevTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(rokLB);
        // rokIF is held at its preferred width because PREFERRED_SIZE is used for both minimum and
        // maximum.
        editors.addComponent(rokIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(rokLB).addComponent(rokIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(mesicLB);
        editors.addComponent(mesicIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(mesicLB).addComponent(mesicIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(datumOdLB);
        editors.addComponent(datumOdCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(datumOdLB).addComponent(datumOdCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(datumDoLB);
        editors.addComponent(datumDoCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(datumDoLB).addComponent(datumDoCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(dnyPracLB);
        editors.addComponent(dnyPracDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(dnyPracLB).addComponent(dnyPracDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(dnyKalLB);
        editors.addComponent(dnyKalDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(dnyKalLB).addComponent(dnyKalDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(hodinyLB);
        editors.addComponent(hodinyDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(hodinyLB).addComponent(hodinyDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(castkaHodLB);
        editors.addComponent(castkaHodDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(castkaHodLB).addComponent(castkaHodDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(castkaDenLB);
        editors.addComponent(castkaDenDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(castkaDenLB).addComponent(castkaDenDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(procMzdLB);
        editors.addComponent(procMzdDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(procMzdLB).addComponent(procMzdDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(zaklMzdLB);
        editors.addComponent(zaklMzdDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(zaklMzdLB).addComponent(zaklMzdDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(castMzdLB);
        editors.addComponent(castMzdDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(castMzdLB).addComponent(castMzdDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(strediskoLB);
        // The WSComboVOBox for stredisko keeps its preferred width, so its row may end short of
        // the 280 px text fields.
        editors.addComponent(strediskoCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(strediskoLB).addComponent(strediskoCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(zakazkaLB);
        editors.addComponent(zakazkaCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(zakazkaLB).addComponent(zakazkaCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(poznamLB);
        editors.addComponent(poznamTA, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        // The note row aligns LEADING so poznamLB sits at the top edge of the 52 px area; 52 is
        // the minimum, preferred and maximum height.
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(poznamLB).addComponent(poznamTA, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        // Horizontal: container gap, labels, related gap, editors, then a 20 px gap growable to
        // Short.MAX_VALUE. With a 100 px label column, the preferred width is 100 + 280 + 20 px
        // plus the leading container gap and the related gap, as long as no editor prefers more
        // than 280 px.
        bodyPNLayout.setHorizontalGroup(bodyPNLayout.createSequentialGroup().addContainerGap().addGroup(labels)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(editors).addContainerGap(20, Short.MAX_VALUE));
        // Preferred height: the top container gap, 18 rows, the 18 related gaps chained after them
        // and the final 20 px gap.
        bodyPNLayout.setVerticalGroup(rows.addContainerGap(20, Short.MAX_VALUE));

        // bodyPN keeps its preferred size; the gaps right and below take any extra space.
        GroupLayout layout = new GroupLayout(this);
        // A second GroupLayout on the form holds only bodyPN; adding it to a group makes
        // GroupLayout add bodyPN to the form as a child.
        this.setLayout(layout);
        // With no leading gap, bodyPN begins at the form's left edge, and the inner container gaps
        // provide the margin.
        layout.setHorizontalGroup(layout.createSequentialGroup().addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(20, Short.MAX_VALUE));
        // The same holds vertically: nothing precedes bodyPN, so it starts at the top edge.
        layout.setVerticalGroup(layout.createSequentialGroup().addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(20, Short.MAX_VALUE));
    }
}
