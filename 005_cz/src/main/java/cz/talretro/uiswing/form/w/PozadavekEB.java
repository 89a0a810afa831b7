/*
 * Provides the edit form for a Pozadavek record: a header panel with code, state, type, three
 * dates, address book entry and solver, and a tabbed pane with texts, communication and
 * attachments. initComponents builds the components and their GroupLayout, postInitComponents
 * binds each field with its label to a property of the "master" record and adds the attachments
 * table as a third tab, and customizeTabs then sets up all three tabs. All three steps run from
 * initEPanel in that order, because customizeTabs needs the attachments controller that
 * postInitComponents creates. bindSubTables hands each bound record on to that controller, and
 * dispose releases it.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.w.Pozadavek;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * The record type is fixed to Pozadavek through the generic parameter of UctoFormEB, which is also
 * the type bindSubTables receives.
 */
public class PozadavekEB extends UctoFormEB<Pozadavek> {

    /**
     * Stays null until initEPanel has run postInitComponents; dispose checks for that, and
     * bindSubTables uses it without a check.
     */
    protected PrilohyTableBController prilohyTableBController;
    private WSLabel adresarLB;
    private WSComboVOField adresarVOF;
    /**
     * The panel that holds every field and the tabbed pane; the form's own layout below wraps it
     * with container gaps.
     */
    private javax.swing.JPanel jPanel1;
    private WSLabel komunikaceLB;
    private WSTextArea komunikaceTA;
    private javax.swing.JPanel komunikaceTab;
    private WSLabel okolnostiLB;
    private WSTextArea okolnostiTA;
    private WSLabel poznamkaLB;
    private WSTextArea poznamkaTA;
    private WSComboVOBox resitelCVB;
    private WSLabel resitelLB;
    private WSLokCiselnikCB stavCB;
    private WSLabel stavLB;
    /**
     * Holds the "Texty" and "Komunikace" tabs from initComponents and the attachments tab added
     * later in postInitComponents.
     */
    private WSTabbedPane tabbedPane;
    private WSComboDateField terminDF;
    private WSLabel terminLB;
    private javax.swing.JPanel textyTab;
    private WSLokCiselnikCB typCB;
    private WSLabel typLB;
    private WSComboDateField vyreseniDF;
    private WSLabel vyreseniLB;
    private WSComboDateField zahajeniDF;
    private WSLabel zahajeniLB;
    private WSLabel zkratkaLB;
    private WSTextField zkratkaTF;

    /**
     * Neither constructor builds components; they only pass their arguments on, and the components
     * appear once initEPanel runs.
     */
    public PozadavekEB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    /**
     * Same as the other constructor, but with a table controller instead of an owner form.
     */
    public PozadavekEB(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    /**
     * Creates every component and arranges it with GroupLayout; the fixed label texts set here are
     * the only texts these labels get in this class.
     */
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        zkratkaLB = new WSLabel();
        zkratkaTF = new WSTextField();
        stavLB = new WSLabel();
        stavCB = new WSLokCiselnikCB();
        typLB = new WSLabel();
        typCB = new WSLokCiselnikCB();
        zahajeniLB = new WSLabel();
        vyreseniLB = new WSLabel();
        tabbedPane = new WSTabbedPane();
        textyTab = new javax.swing.JPanel();
        okolnostiTA = new WSTextArea();
        poznamkaTA = new WSTextArea();
        okolnostiLB = new WSLabel();
        poznamkaLB = new WSLabel();
        komunikaceTab = new javax.swing.JPanel();
        komunikaceLB = new WSLabel();
        komunikaceTA = new WSTextArea();
        adresarLB = new WSLabel();
        adresarVOF = new WSComboVOField();
        terminLB = new WSLabel();
        resitelCVB = new WSComboVOBox();
        resitelLB = new WSLabel();
        zahajeniDF = new WSComboDateField();
        terminDF = new WSComboDateField();
        vyreseniDF = new WSComboDateField();

        // The form itself gets an empty name and the inner panel the name "ePanel".
        setName(""); // NOI18N

        jPanel1.setName("ePanel"); // NOI18N

        zkratkaLB.setText("Zkratka:");

        stavLB.setText("Stav:");

        typLB.setText("Typ:");

        zahajeniLB.setText("Zahájení:");

        vyreseniLB.setText("Datum vyřešení:");

        okolnostiLB.setText("Okolnosti:");

        poznamkaLB.setText("Poznámka:");

        // Texts tab: both text areas take the full width, with the two labels above them pushed to
        // the left.
        GroupLayout textyTabLayout = new GroupLayout(textyTab);
        textyTab.setLayout(textyTabLayout);
        // The trailing addGap(0, 0, Short.MAX_VALUE) after the labels soaks up spare width, so the
        // labels stay at their preferred size and only the text areas widen, starting at a
        // preferred width of 494 pixels.
        textyTabLayout.setHorizontalGroup(
            textyTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(textyTabLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(textyTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(okolnostiTA, GroupLayout.DEFAULT_SIZE, 494, Short.MAX_VALUE)
                    .addComponent(poznamkaTA, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(textyTabLayout.createSequentialGroup()
                        .addGroup(textyTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(okolnostiLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(poznamkaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // okolnostiTA has PREFERRED_SIZE as minimum and maximum with 115 between, so it stays 115
        // pixels high; poznamkaTA starts at 26 and, having Short.MAX_VALUE as maximum, takes all
        // remaining height of the tab.
        textyTabLayout.setVerticalGroup(
            textyTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(textyTabLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(okolnostiLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(okolnostiTA, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(poznamkaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(poznamkaTA, GroupLayout.DEFAULT_SIZE, 26, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Added first, so it becomes tab index 0.
        tabbedPane.addTab("Texty", textyTab);

        komunikaceLB.setText("Komunikace:");

        // Communication tab: one label above one text area, with the same width rules as the texts
        // tab.
        GroupLayout komunikaceTabLayout = new GroupLayout(komunikaceTab);
        komunikaceTab.setLayout(komunikaceTabLayout);
        // komunikaceTA prefers 494 pixels of width and can grow; the zero-minimum gap after the
        // label keeps the label at its own width.
        komunikaceTabLayout.setHorizontalGroup(
            komunikaceTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(komunikaceTabLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(komunikaceTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(komunikaceTA, GroupLayout.DEFAULT_SIZE, 494, Short.MAX_VALUE)
                    .addGroup(komunikaceTabLayout.createSequentialGroup()
                        .addComponent(komunikaceLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // The text area prefers 173 pixels of height and grows with the tab, because its maximum
        // is Short.MAX_VALUE.
        komunikaceTabLayout.setVerticalGroup(
            komunikaceTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(komunikaceTabLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(komunikaceLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(komunikaceTA, GroupLayout.DEFAULT_SIZE, 173, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Added second, at tab index 1; the attachments tab is appended after it in
        // postInitComponents.
        tabbedPane.addTab("Komunikace", komunikaceTab);

        adresarLB.setText("Adresář:");

        terminLB.setText("Termín vyřešení:");

        resitelLB.setText("Řešitel:");

        // Header panel: each label sits right before its field in a row, and the tabbed pane spans
        // the full width underneath.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Rows are placed in one leading-aligned parallel group, so the label-plus-field rows all
        // start at the same left edge; the three date fields are fixed at 105 pixels wide.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(stavLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(stavCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(zkratkaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(zkratkaTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(typLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(typCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(zahajeniLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(zahajeniDF, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(vyreseniLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(vyreseniDF, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(terminLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(terminDF, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addComponent(adresarLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(resitelLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(resitelCVB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(adresarVOF, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Rows run top to bottom: code, state, type, start date, due date, resolved date, address
        // book, solver, then the tabbed pane. Code, state and type align on the baseline; the date
        // rows align leading or trailing instead.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(zkratkaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(zkratkaTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(stavLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(stavCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(typLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(typCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(zahajeniLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(zahajeniDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(terminLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(terminDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(vyreseniLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(vyreseniDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(adresarLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(adresarVOF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(9, 9, 9)
                        .addComponent(resitelCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(resitelLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(18, Short.MAX_VALUE))
        );

        // Clears the accessible description of the code label only; no other component gets one
        // here.
        zkratkaLB.getAccessibleContext().setAccessibleDescription("");

        // The form wraps jPanel1 with container gaps on all sides and lets it stretch both ways.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // jPanel1 has DEFAULT_SIZE as minimum and preferred and Short.MAX_VALUE as maximum, so it
        // takes all the width between the gaps.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        // The same rule applies vertically, so extra form height goes to jPanel1, where the bottom
        // container gap of at least 18 pixels absorbs it.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
    }

    /**
     * The order matters: postInitComponents needs the components from initComponents, and
     * customizeTabs needs the attachments controller that postInitComponents creates.
     */
    protected void initEPanel() {
        //Create components
        initComponents();
        //Create and layout components
        postInitComponents();
        //Customize tab panels
        customizeTabs();



    }

    /**
     * Each call pairs a field with its label and a property of the "master" record, for example
     * zkratkaTF with "kod" and poznamkaTA with "poznam"; the property names don't always match the
     * field names.
     */
    private void postInitComponents() {
        //Postinit all components
        postInitComponent(zkratkaTF, zkratkaLB, "master", "kod");
        postInitComponent(stavCB, stavLB, "master", "stavK");
        postInitComponent(typCB, typLB, "master", "typK");
        postInitComponent(zahajeniDF, zahajeniLB, "master", "zahajeni");
        postInitComponent(vyreseniDF, vyreseniLB, "master", "vyreseni");
        postInitComponent(terminDF, terminLB, "master", "termin");
        postInitComponent(adresarVOF, adresarLB, "master", "adresar");
        postInitComponent(okolnostiTA, okolnostiLB, "master", "okolnosti");
        postInitComponent(poznamkaTA, poznamkaLB, "master", "poznam");
        postInitComponent(komunikaceTA, komunikaceLB, "master", "komunikace");
        // The solver combo is bound last, after the three text areas, although it sits in the
        // header panel.
        postInitComponent(resitelCVB, resitelLB, "master", "resitel");

        //Create and layout subtable controllers
        prilohyTableBController = new PrilohyTableBController(this);
        // The attachments table pane becomes the third tab, after "Texty" and "Komunikace".
        tabbedPane.add("Prilohy", prilohyTableBController.getTableBPane());

    }

    /**
     * Passes each tab panel to customizeTab with its own key; the attachments tab uses the key
     * "pozadavekEBPrilohyPN".
     */
    private void customizeTabs() {
        //Customize tabs
        customizeTab(tabbedPane, textyTab, "textyPN");
        customizeTab(tabbedPane, komunikaceTab, "komunikacePN");
        // Reads the table pane from the controller, so this line fails if postInitComponents has
        // not run first.
        customizeTab(tabbedPane, prilohyTableBController.getTableBPane(), "pozadavekEBPrilohyPN");
    }

    /**
     * Called with the record being bound, so the attachments table can show what belongs to it.
     */
    @Override
    protected void bindSubTables(Pozadavek vo) {
        // The inherited binding runs first, and then the attachments table gets the same record.
        super.bindSubTables(vo);

        //Bind subtables
        prilohyTableBController.bindPrilohySubTable(vo);

    }

    /**
     * The inherited dispose runs first, then the attachments controller is disposed.
     */
    @Override
    public void dispose() {
        super.dispose();
        //Dispose table controllers
        if (prilohyTableBController != null) {
            prilohyTableBController.dispose();
        }

    }
}
