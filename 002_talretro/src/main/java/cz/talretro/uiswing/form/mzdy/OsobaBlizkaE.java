/*
 * Builds the editing panel for one OsobaBlizka record on top of MzdyFormE. initEPanel creates
 * fourteen editor and label pairs and arranges them with GroupLayout as a label column beside an
 * editor column. It then binds each pair to the same-named property of the "master" record through
 * postInitComponent. Nothing here reads or saves the record; this class adds only layout and
 * bindings. The body panel is named "ePanel" and keeps its preferred size in the top-left of the
 * form.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.MzdyFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.mzdy.OsobaBlizka;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * Edit form for a person close to the employee (a child or another relative): the personal data,
 * the relationship, the flags used for tax relief, and the validity of the record.
 */
public class OsobaBlizkaE extends MzdyFormE<OsobaBlizka> {

    /**
     * Holds every label and editor row; it is the only child of this form and carries the name
     * "ePanel".
     */
    private JPanel bodyPN;
    /**
     * Editor fields alternate with their label fields. Each pair is created and placed in
     * initComponents and bound in postInitComponents, so adding a field means touching all three
     * places.
     */
    private WSTextField prijmeniTF;
    private WSLabel prijmeniLB;
    private WSTextField jmenoTF;
    private WSLabel jmenoLB;
    private WSComboDateField datNarozCDF;
    private WSLabel datNarozLB;
    private WSTextField rodCisTF;
    private WSLabel rodCisLB;
    private WSLokCiselnikCB pohlaviKCB;
    private WSLabel pohlaviKLB;
    private WSComboVOBox vztahCVB;
    private WSLabel vztahLB;
    private WSCheckBox diteCH;
    private WSLabel diteLB;
    private WSCheckBox studentCH;
    private WSLabel studentLB;
    private WSCheckBox ztpPCH;
    private WSLabel ztpPLB;
    private WSComboDateField ztpPOdCDF;
    private WSLabel ztpPOdLB;
    private WSComboDateField ztpPDoCDF;
    private WSLabel ztpPDoLB;
    private WSComboDateField platiOdCDF;
    private WSLabel platiOdLB;
    private WSComboDateField platiDoCDF;
    private WSLabel platiDoLB;
    private WSTextArea poznamTA;
    private WSLabel poznamLB;

    /**
     * Variant that takes the owning form pane; all arguments go unchanged to MzdyFormE.
     */
    public OsobaBlizkaE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    /**
     * Variant that takes a table controller instead of an owner form; its arguments are likewise
     * passed straight to MzdyFormE.
     */
    public OsobaBlizkaE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    /**
     * initComponents must run first, because postInitComponents binds the fields it creates.
     */
    @Override
    protected void initEPanel() {
        initComponents();
        // Runs after initComponents because every field starts as null; binding earlier would hand
        // null components to postInitComponent.
        postInitComponents();
    }

    /**
     * Binds each editor and its label to the property of the "master" record with the same name.
     */
    private void postInitComponents() {
        // Every binding targets "master", and the last argument is the property name on the
        // record. Renaming a Java field therefore needs no change here, but renaming a record
        // property does.
        postInitComponent(prijmeniTF, prijmeniLB, "master", "prijmeni");
        postInitComponent(jmenoTF, jmenoLB, "master", "jmeno");
        postInitComponent(datNarozCDF, datNarozLB, "master", "datNaroz");
        postInitComponent(rodCisTF, rodCisLB, "master", "rodCis");
        postInitComponent(pohlaviKCB, pohlaviKLB, "master", "pohlaviK");
        postInitComponent(vztahCVB, vztahLB, "master", "vztah");
        postInitComponent(diteCH, diteLB, "master", "dite");
        postInitComponent(studentCH, studentLB, "master", "student");
        // The property names keep the record's spelling with the underscore ("ztp_P", "ztp_POd",
        // "ztp_PDo"), while the Java fields drop it.
        postInitComponent(ztpPCH, ztpPLB, "master", "ztp_P");
        postInitComponent(ztpPOdCDF, ztpPOdLB, "master", "ztp_POd");
        postInitComponent(ztpPDoCDF, ztpPDoLB, "master", "ztp_PDo");
        postInitComponent(platiOdCDF, platiOdLB, "master", "platiOd");
        postInitComponent(platiDoCDF, platiDoLB, "master", "platiDo");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
    }

    /**
     * Creates the components and lays them out as label and editor rows.
     */
    private void initComponents() {
        // Components are only constructed here. GroupLayout adds each one to bodyPN as it is put
        // into a group, so no explicit add call follows.
        bodyPN = new JPanel();
        prijmeniLB = new WSLabel();
        prijmeniTF = new WSTextField();
        jmenoLB = new WSLabel();
        jmenoTF = new WSTextField();
        datNarozLB = new WSLabel();
        datNarozCDF = new WSComboDateField();
        rodCisLB = new WSLabel();
        rodCisTF = new WSTextField();
        pohlaviKLB = new WSLabel();
        pohlaviKCB = new WSLokCiselnikCB();
        vztahLB = new WSLabel();
        vztahCVB = new WSComboVOBox();
        diteLB = new WSLabel();
        diteCH = new WSCheckBox();
        studentLB = new WSLabel();
        studentCH = new WSCheckBox();
        ztpPLB = new WSLabel();
        ztpPCH = new WSCheckBox();
        ztpPOdLB = new WSLabel();
        ztpPOdCDF = new WSComboDateField();
        ztpPDoLB = new WSLabel();
        ztpPDoCDF = new WSComboDateField();
        platiOdLB = new WSLabel();
        platiOdCDF = new WSComboDateField();
        platiDoLB = new WSLabel();
        platiDoCDF = new WSComboDateField();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();
        // The name lets the form find bodyPN among its direct children as its detail panel. The
        // form-level layout below adds bodyPN directly to this form, so it is such a child.
        bodyPN.setName("ePanel");

        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        // Labels form one column and editors the other; text fields and text areas take 280 px,
        // the other editors their preferred width.
        GroupLayout.ParallelGroup labels = bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.ParallelGroup editors = bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
        // rows is the vertical group: one parallel group per row, each followed by a related gap,
        // in the same top-to-bottom order in which labels and editors are added to the column
        // groups.
        GroupLayout.SequentialGroup rows = bodyPNLayout.createSequentialGroup().addContainerGap();
        labels.addComponent(prijmeniLB);
        // Minimum and maximum are PREFERRED_SIZE and preferred is 280, so the text field is
        // exactly 280 px wide whatever room the form has.
        editors.addComponent(prijmeniTF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        // BASELINE lines the label text up with the field text. The field's height is fixed at its
        // own preferred height, so rows never stretch vertically.
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(prijmeniLB).addComponent(prijmeniTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(jmenoLB);
        editors.addComponent(jmenoTF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jmenoLB).addComponent(jmenoTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(datNarozLB);
        // Date fields, combos and check boxes pass DEFAULT_SIZE as preferred, so they take their
        // own preferred width. The editor column is as wide as its widest member, never less than
        // 280 px.
        editors.addComponent(datNarozCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(datNarozLB).addComponent(datNarozCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(rodCisLB);
        editors.addComponent(rodCisTF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(rodCisLB).addComponent(rodCisTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(pohlaviKLB);
        editors.addComponent(pohlaviKCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(pohlaviKLB).addComponent(pohlaviKCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(vztahLB);
        editors.addComponent(vztahCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(vztahLB).addComponent(vztahCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(diteLB);
        editors.addComponent(diteCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(diteLB).addComponent(diteCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(studentLB);
        editors.addComponent(studentCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(studentLB).addComponent(studentCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(ztpPLB);
        editors.addComponent(ztpPCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(ztpPLB).addComponent(ztpPCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(ztpPOdLB);
        editors.addComponent(ztpPOdCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(ztpPOdLB).addComponent(ztpPOdCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(ztpPDoLB);
        editors.addComponent(ztpPDoCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(ztpPDoLB).addComponent(ztpPDoCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(platiOdLB);
        editors.addComponent(platiOdCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(platiOdLB).addComponent(platiOdCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(platiDoLB);
        editors.addComponent(platiDoCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(platiDoLB).addComponent(platiDoCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(poznamLB);
        // The note area is fixed at 280 px wide, like the text fields.
        editors.addComponent(poznamTA, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        // LEADING rather than BASELINE puts the label at the top edge of the 52 px high area
        // instead of on a text baseline.
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(poznamLB).addComponent(poznamTA, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        // Left to right: the container gap, the label column sized to its widest label, a related
        // gap, the editor column, then a trailing gap of at least 20 px that may grow to
        // Short.MAX_VALUE. Extra width therefore lands to the right of the editors.
        bodyPNLayout.setHorizontalGroup(bodyPNLayout.createSequentialGroup().addContainerGap().addGroup(labels)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(editors).addContainerGap(20, Short.MAX_VALUE));
        // The vertical group closes with a gap of at least 20 px after the related gap that
        // follows the note row, so extra height lands under the last row.
        bodyPNLayout.setVerticalGroup(rows.addContainerGap(20, Short.MAX_VALUE));

        // bodyPN keeps its preferred size; the gaps right and below take any extra space.
        GroupLayout layout = new GroupLayout(this);
        // At form level the layout holds bodyPN alone.
        this.setLayout(layout);
        // bodyPN starts at the left edge with no leading gap, since its own layout already opens
        // with a container gap. If the form is 800 px wide and bodyPN prefers 450, the right gap
        // takes 350.
        layout.setHorizontalGroup(layout.createSequentialGroup().addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(20, Short.MAX_VALUE));
        // The same rule applies vertically: bodyPN is fixed at its preferred height, and in a
        // taller form the surplus goes to the bottom gap.
        layout.setVerticalGroup(layout.createSequentialGroup().addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(20, Short.MAX_VALUE));
    }
}
