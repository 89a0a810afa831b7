/*
 * Builds the Swing edit form for a Subjekt record. A top area holds a relation-type combo, a firm
 * field and a checkbox, and below it a tabbed pane has a texts tab (two text areas) and an
 * administration tab (two date fields). initEPanel creates and lays out every component, then
 * registers each editor with its label and a property name under "master", then customizes both
 * tabs.
 */
package cz.talretro.uiswing.form.adr;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.w.Subjekt;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * The type argument ties the inherited form machinery to Subjekt, so the property names passed to
 * postInitComponent refer to that record type.
 */
public class SubjektEB extends UctoFormEB<Subjekt> {
    private WSLabel definiceLB;
    private WSTextArea definiceTA;
    private WSLabel firmaLB;
    private WSComboVOField firmaVOF;
    private JPanel hlavniPN;
    private WSComboDateField platiDoDF;
    private WSLabel platiDoLB;
    private WSComboDateField platiOdDF;
    private WSLabel platiOdLB;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    private WSCheckBox predani3zemeCB;
    private JPanel spravaPN;
    private WSTabbedPane tabyPN;
    private JPanel textyPN;
    private WSLokCiselnikCB typVztahuCB;
    private WSLabel typVztahuLB;

    /**
     * All three arguments go straight to the superclass. No components are created here; the
     * fields stay null until initEPanel runs.
     */
    public SubjektEB(WSFormInfo poFormInfo, WSGUIPanel poGUIPanel, WSTableBController poTableBController) {
        super(poFormInfo, poGUIPanel, poTableBController);
    }

    /**
     * The order matters. initComponents assigns every field that postInitComponents and
     * customizeTabs read, so running either of them first would hand null components to the
     * inherited helpers.
     */
    protected void initEPanel() {
        initComponents();
        postInitComponents();
        customizeTabs();
    }

    /**
     * Each call pairs an editor with its label, the source "master" and a property name. The
     * checkbox is the only editor without a separate label, so null is passed in its label slot.
     * Adding a field to the form needs both a component in initComponents and a line here.
     */
    private void postInitComponents() {
        postInitComponent(this.platiOdDF, this.platiOdLB, "master", "platiOd");
        postInitComponent(this.platiDoDF, this.platiDoLB, "master", "platiDo");
        postInitComponent(this.typVztahuCB, this.typVztahuLB, "master", "typVztahuK");
        postInitComponent(this.definiceTA, this.definiceLB, "master", "definice");
        postInitComponent(this.poznamTA, this.poznamLB, "master", "poznam");
        postInitComponent(this.firmaVOF, this.firmaLB, "master", "adresar");
        postInitComponent(this.predani3zemeCB, null, "master", "tretiZeme");
    }

    /**
     * Both panels must already be tabs of tabyPN, which initComponents ensures. The string passed
     * matches the panel's field name.
     */
    private void customizeTabs() {
        customizeTab(this.tabyPN, this.textyPN, "textyPN");
        customizeTab(this.tabyPN, this.spravaPN, "spravaPN");
    }

    @Override
    protected void bindSubTables(Subjekt subjekt) {
        super.bindSubTables(subjekt);
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    /**
     * Builds the component tree: the form contains hlavniPN, which holds the top editors and
     * tabyPN. tabyPN holds textyPN and spravaPN, and each container gets its own GroupLayout.
     */
    private void initComponents() {
        this.hlavniPN = new JPanel();
        this.typVztahuCB = new WSLokCiselnikCB();
        this.typVztahuLB = new WSLabel();
        this.tabyPN = new WSTabbedPane();
        this.textyPN = new JPanel();
        this.definiceLB = new WSLabel();
        this.definiceTA = new WSTextArea();
        this.poznamLB = new WSLabel();
        this.poznamTA = new WSTextArea();
        this.spravaPN = new JPanel();
        this.platiOdLB = new WSLabel();
        this.platiDoLB = new WSLabel();
        this.platiOdDF = new WSComboDateField();
        this.platiDoDF = new WSComboDateField();
        this.firmaLB = new WSLabel();
        this.firmaVOF = new WSComboVOField();
        this.predani3zemeCB = new WSCheckBox();

        this.hlavniPN.setName("ePanel");

        this.typVztahuLB.setText("Typ vztahu:");

        this.definiceLB.setText("Definice:");

        this.poznamLB.setText("Poznámka:");

        GroupLayout textyPNLayout = new GroupLayout(this.textyPN);
        this.textyPN.setLayout(textyPNLayout);
        // Horizontally, both text areas stretch to the full panel width, with definiceTA
        // preferring 496 px. The labels share a column followed by a gap from 0 to
        // Short.MAX_VALUE, so they stay left-aligned at their preferred width instead of
        // stretching.
        textyPNLayout.setHorizontalGroup(
            textyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(textyPNLayout.createSequentialGroup().addContainerGap().addGroup(textyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.definiceTA, GroupLayout.DEFAULT_SIZE, 496, Short.MAX_VALUE).addComponent(this.poznamTA, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(textyPNLayout.createSequentialGroup().addGroup(textyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.definiceLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.poznamLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(0, 0, Short.MAX_VALUE))).addContainerGap())
        );
        // Vertically, definiceTA prefers 121 px and may grow to Short.MAX_VALUE, while poznamTA is
        // pinned to its preferred height. Extra height from resizing therefore goes only to the
        // definition area. The UNRELATED gap before poznamTA is wider than the RELATED gaps above
        // it.
        textyPNLayout.setVerticalGroup(
            textyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(textyPNLayout.createSequentialGroup().addContainerGap().addComponent(this.definiceLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.definiceTA, GroupLayout.DEFAULT_SIZE, 121, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.poznamLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.poznamTA, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap())
        );

        // Tab order follows the order of addTab calls: this tab gets index 0 and the one added
        // after spravaPN gets index 1.
        this.tabyPN.addTab("Texty", this.textyPN);

        this.platiOdLB.setText("Platí od:");

        this.platiDoLB.setText("Platí do:");

        GroupLayout spravaPNLayout = new GroupLayout(this.spravaPN);
        this.spravaPN.setLayout(spravaPNLayout);
        // Each date field is fixed at 105 px next to its label. The trailing container gap prefers
        // 231 px and can grow to Short.MAX_VALUE, so it absorbs extra width and the fields never
        // stretch.
        spravaPNLayout.setHorizontalGroup(
            spravaPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(spravaPNLayout.createSequentialGroup().addContainerGap().addGroup(spravaPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(spravaPNLayout.createSequentialGroup().addComponent(this.platiOdLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.platiOdDF, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)).addGroup(spravaPNLayout.createSequentialGroup().addComponent(this.platiDoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.platiDoDF, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE))).addContainerGap(231, Short.MAX_VALUE))
        );
        // The two label-and-field rows stack vertically, the first aligned LEADING and the second
        // TRAILING. A trailing gap that prefers 231 px and may grow takes up the rest of the
        // height.
        spravaPNLayout.setVerticalGroup(
            spravaPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(spravaPNLayout.createSequentialGroup().addContainerGap().addGroup(spravaPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.platiOdLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.platiOdDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(spravaPNLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.platiDoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.platiDoDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(231, Short.MAX_VALUE))
        );

        this.tabyPN.addTab("Správa", this.spravaPN);

        // The firm label is the last of the top-area label texts to be set; the texts on the
        // relation-type and checkbox editors are left to their own defaults.
        this.firmaLB.setText("Firma:");

        GroupLayout hlavniPNLayout = new GroupLayout(this.hlavniPN);
        this.hlavniPN.setLayout(hlavniPNLayout);
        // The label column is a non-resizable parallel group. typVztahuLB is fixed at 172 px and
        // sets the column width, and firmaLB, whose maximum is Short.MAX_VALUE, stretches to match
        // it. typVztahuCB and firmaVOF likewise share one width in their own non-resizable group.
        // The checkbox is fixed at 312 px, an elastic gap after these columns keeps them from
        // widening, and tabyPN spans the full width.
        hlavniPNLayout.setHorizontalGroup(
            hlavniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(hlavniPNLayout.createSequentialGroup().addContainerGap().addGroup(hlavniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.tabyPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(hlavniPNLayout.createSequentialGroup().addGroup(hlavniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(this.firmaLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.typVztahuLB, GroupLayout.PREFERRED_SIZE, 172, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(hlavniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(hlavniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(this.typVztahuCB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.firmaVOF, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addComponent(this.predani3zemeCB, GroupLayout.PREFERRED_SIZE, 312, GroupLayout.PREFERRED_SIZE)).addGap(0, 0, Short.MAX_VALUE))).addContainerGap())
        );
        // From the top, the relation row is baseline-aligned and the firm row leading-aligned,
        // followed by the checkbox. After an UNRELATED gap, tabyPN can grow to Short.MAX_VALUE and
        // takes all remaining height.
        hlavniPNLayout.setVerticalGroup(
            hlavniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(hlavniPNLayout.createSequentialGroup().addContainerGap().addGroup(hlavniPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.typVztahuCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.typVztahuLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(hlavniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.firmaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.firmaVOF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.predani3zemeCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.tabyPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap())
        );

        // The form lays out hlavniPN alone with container gaps on every side, letting it fill the
        // form on both axes.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.hlavniPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.hlavniPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap())
        );
    }
}
