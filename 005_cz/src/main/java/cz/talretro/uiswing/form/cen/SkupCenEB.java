/*
 * Builds the Swing edit panel for a SkupCen record. initEPanel first creates and lays out every
 * component in initComponents, then binds each field to a "master" property in postInitComponents,
 * then adjusts the three tabs in customizeTabs. That order matters: binding and tab changes use
 * fields that stay null until initComponents assigns them. createSubTableBControllers keeps
 * whatever sub-table controllers the superclass creates and appends one for CEN_HLAD_ID, linked
 * through a ManyToManyController. main opens a standalone preview of the form.
 */
package cz.talretro.uiswing.form.cen;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.ManyToManyController;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.cen.SkupCen;

import java.util.Arrays;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The form body is a fixed header (kod plus the multilingual names) above a tabbed pane with the
 * Texty, TesterPane and Správa tabs.
 */
public class SkupCenEB extends UctoFormEB<SkupCen> {

    private final static Logger LOG = LoggerFactory.getLogger(SkupCenEB.class);

    /**
     * This is the only constructor that picks its form info itself, from the CEN_SKUP_CEN_ID
     * constant. The other two receive it from the caller.
     */
    public SkupCenEB() {
        super(UctoFormConstants.CEN_SKUP_CEN_ID);
    }

    /**
     * Use this constructor when the owner is a form pane.
     */
    public SkupCenEB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    /**
     * Use this constructor when the owner is a table controller instead of a form pane.
     */
    public SkupCenEB(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController ownerFormBC) {
        super(formInfo, gui, ownerFormBC);
    }

    /**
     * initComponents must run first, because the two later calls pass its fields to customizeTab
     * and postInitComponent.
     */
    protected void initEPanel() {
        initComponents();
        postInitComponents();
        
        customizeTabs();
    }
    
    /**
     * customizeTab is given each panel by reference, so it finds the right tab no matter what
     * order initComponents added them in.
     */
    private void customizeTabs() {
        customizeTab(tabbedPane, textyPN, "textyPN");
        customizeTab(tabbedPane, spravaPN, "spravaPN");
        
        //skryti panel testeru v normal modu a zobrazeni v testovacim
        if (!WSUIUtil.testPanels) {
            // This four-argument call, with false, is made for the tester tab only, and only while
            // WSUIUtil.testPanels is off. The other tabs always go through the three-argument
            // overload.
            customizeTab(tabbedPane, testerPN, "testerPane", false);
        }
    }

    private void postInitComponents() {
        // No label is passed for the id field. Its label idLB sits on the tester tab next to it
        // and is not bound here.
        postInitComponent(idIF,null, "master", "id");
        
        postInitComponent(kodTF, kodLB, "master", "kod");
        
        // inicializace komponent pro collapsable nazvy
        final CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
        cisCtrl.postInitComponents();
        
        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
        
        postInitComponent(platiOdIF, platiOdLB, "master", "platiOd");
        postInitComponent(platiDoIF, platiDoLB, "master", "platiDo");
        
        // This replaces the hard-coded Czech hint that initComponents puts in platiInfoLB. The
        // label then shows the "ciselnikRokPlatnost" text, converted to HTML by formatToHtmlText.
        final String platiInfoText = getLabelText("ciselnikRokPlatnost"); 
        platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));
    }

    @Override
    protected WSTableBController[] createSubTableBControllers() {
        // Worked example: if the superclass returns 2 controllers, copyOf makes an array of 3
        // whose last slot is null until it is filled below. If it returns an empty array, the
        // result holds only the new controller.
        final WSTableBController[] superTbcs = super.createSubTableBControllers();
        final WSTableBController[] tbcs = Arrays.copyOf(superTbcs, superTbcs.length + 1);
        
        // pro cenove hladiny (x:x)
        final WSTableBController cenHladTbc = new WSTableBController(this, WSTableConstants.TableType.WITHOUT_AUTOLOADING);
        // The ManyToManyController is not kept in a variable. Its only link to the form is what
        // its constructor does with this form, the CEN_HLAD_ID id, the "cenHladiny" name and
        // cenHladTbc.
        new ManyToManyController(this, UctoFormConstants.CEN_HLAD_ID, "cenHladiny", cenHladTbc);
        // It is registered under the same CEN_HLAD_ID that the ManyToManyController received, so
        // both refer to one sub-table.
        registerSubTableController(UctoFormConstants.CEN_HLAD_ID, cenHladTbc);
        
        // This fills the extra slot made by copyOf. The superclass controllers keep their original
        // positions in front of it.
        tbcs[tbcs.length - 1] = cenHladTbc;
        return tbcs;
    }
    
    /**
     * Initializes the form components.
     */
    private void initComponents() {

        // All components are created before any layout is built, because each layout group refers
        // to them directly.
        bodyPN = new JPanel();
        tabbedPane = new WSTabbedPane();
        textyPN = new JPanel();
        popisLB = new WSLabel();
        popisTA = new WSTextArea();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();
        testerPN = new JPanel();
        idLB = new WSLabel();
        idIF = new WSIntegerField();
        spravaPN = new JPanel();
        platiInfoLB = new WSLabel();
        platiOdLB = new WSLabel();
        platiOdIF = new WSIntegerField();
        platiDoLB = new WSLabel();
        platiDoIF = new WSIntegerField();
        hlavniPN = new JPanel();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
        nazvyTFs = new WSI18nCollapsableTextFields();
        nazvyILs = new WSI18nCollapsableLabels();

        // Only the body panel gets a component name here, "ePanel".
        bodyPN.setName("ePanel"); // NOI18N

        popisLB.setText("Popis: ");

        // The text area never shows a horizontal scrollbar.
        popisTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        poznamLB.setText("Poznámka: ");

        poznamTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // Texty tab has two columns. Labels sit 15 px from the left edge with a default width of
        // 107. The text areas follow after a related gap and stop 12 px before the right edge.
        org.jdesktop.layout.GroupLayout textyPNLayout = new org.jdesktop.layout.GroupLayout(textyPN);
        textyPN.setLayout(textyPNLayout);
        textyPNLayout.setHorizontalGroup(
            textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(textyPNLayout.createSequentialGroup()
                .add(15, 15, 15)
                .add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(popisLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 107, Short.MAX_VALUE)
                    .add(poznamLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 107, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(poznamTA, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(popisTA, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 428, Short.MAX_VALUE))
                .add(12, 12, 12))
        );
        // Vertically there is a 15 px top gap, then two rows. Each text area starts at about 45 px
        // high and can grow; each label keeps its preferred height.
        textyPNLayout.setVerticalGroup(
            textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(textyPNLayout.createSequentialGroup()
                .add(15, 15, 15)
                .add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(popisTA, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 45, Short.MAX_VALUE)
                    .add(popisLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(poznamTA, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 46, Short.MAX_VALUE)
                    .add(poznamLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Tabs are added in the order Texty, TesterPane, Správa.
        tabbedPane.addTab("Texty", textyPN);

        idLB.setText("ID: ");

        // The id field is read-only; it sits only on the tester tab.
        idIF.setEditable(false);
        idIF.setText("123546");

        // Tester tab holds a 40 px label and a 45 px field, 15 px from the left. The trailing
        // container gap of at least 466 px takes up the rest of the width.
        org.jdesktop.layout.GroupLayout testerPNLayout = new org.jdesktop.layout.GroupLayout(testerPN);
        testerPN.setLayout(testerPNLayout);
        testerPNLayout.setHorizontalGroup(
            testerPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(testerPNLayout.createSequentialGroup()
                .add(15, 15, 15)
                .add(idLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(idIF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 45, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(466, Short.MAX_VALUE))
        );
        testerPNLayout.setVerticalGroup(
            testerPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(testerPNLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(testerPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(idLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(idIF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(93, Short.MAX_VALUE))
        );

        tabbedPane.addTab("TesterPane", testerPN);

        // With a null layout, each setBounds below gives absolute x, y, width and height. Worked
        // example: the "od" label covers x 10 to 70, its field 75 to 125, the "do" label 150 to
        // 210 and its field 215 to 265, all in the row at y 60.
        spravaPN.setLayout(null);

        // The same label's text is replaced later in postInitComponents.
        platiInfoLB.setText("<html>Platnost se udává v kalendářních rocích, pro neomezenou platnost zadejte 0-9999.</html>");
        spravaPN.add(platiInfoLB);
        platiInfoLB.setBounds(10, 10, 330, 40);

        platiOdLB.setText("Platí od: ");
        spravaPN.add(platiOdLB);
        platiOdLB.setBounds(10, 60, 60, 20);

        platiOdIF.setText("2006");
        spravaPN.add(platiOdIF);
        platiOdIF.setBounds(75, 60, 50, 20);

        platiDoLB.setText("Platí do: ");
        spravaPN.add(platiDoLB);
        platiDoLB.setBounds(150, 60, 60, 20);

        platiDoIF.setText("9999");
        spravaPN.add(platiDoIF);
        platiDoIF.setBounds(215, 60, 50, 20);

        tabbedPane.addTab("Správa", spravaPN);

        kodLB.setText("Kód: ");

        kodTF.setText("123456789012345");

        // Header has a label column (kodLB above nazvyILs) and a field column. The field column
        // shows kodTF at its preferred width, and nazvyTFs stretched next to a 60 px nazvyFIs with
        // 26 px after it.
        org.jdesktop.layout.GroupLayout hlavniPNLayout = new org.jdesktop.layout.GroupLayout(hlavniPN);
        hlavniPN.setLayout(hlavniPNLayout);
        hlavniPNLayout.setHorizontalGroup(
            hlavniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(hlavniPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(hlavniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(kodLB, 0, 0, Short.MAX_VALUE)
                    .add(nazvyILs, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 66, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(hlavniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(nazvyTFs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 417, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(nazvyFIs, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(26, 26, 26))
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(kodTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap()))
                )
        );
        // The kod row uses BASELINE alignment, so the label text lines up with the text in the
        // field. The names row below aligns its three collapsable components at the top.
        hlavniPNLayout.setVerticalGroup(
            hlavniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(hlavniPNLayout.createSequentialGroup()
                .add(12, 12, 12)
                .add(hlavniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(kodLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(kodTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(hlavniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(nazvyFIs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE)
                        .addContainerGap())
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(nazvyILs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE)
                        .add(11, 11, 11))
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(nazvyTFs, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap()))
                )
        );

        // Body stacks the header above the tabbed pane with a 10 px gap between them. The header
        // spans the full width, while the tabbed pane is inset 10 px on each side and takes any
        // extra height.
        org.jdesktop.layout.GroupLayout bodyPNLayout = new org.jdesktop.layout.GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(hlavniPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(bodyPNLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(tabbedPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(10, 10, 10))
        );
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .add(hlavniPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(10, 10, 10)
                .add(tabbedPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(2, bodyPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // The body is kept at its preferred height within this form instead of stretching to the
        // form's full height.
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(bodyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );
    }

    // Variables declaration - do not modify
    private JPanel bodyPN;
    private JPanel hlavniPN;
    /**
     * These three fields are handled together: one layout row places them, and CiselnikController
     * receives all three.
     */
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSI18nCollapsableLabels nazvyILs;
    private WSI18nCollapsableTextFields nazvyTFs;
    private WSIntegerField idIF;
    private WSLabel idLB;
    private WSLabel kodLB;
    private WSTextField kodTF;
    private WSIntegerField platiDoIF;
    private WSLabel platiDoLB;
    /**
     * Text for this label is set twice: first the hard-coded hint in initComponents, then the
     * looked-up text in postInitComponents.
     */
    private WSLabel platiInfoLB;
    private WSIntegerField platiOdIF;
    private WSLabel platiOdLB;
    private WSLabel popisLB;
    private WSTextArea popisTA;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    private JPanel spravaPN;
    private WSTabbedPane tabbedPane;
    private JPanel testerPN;
    private JPanel textyPN;
    // End of variables declaration

    public static void main(String[] args) {
        // Hands over the class rather than an instance; the no-argument constructor is the one
        // that needs no outside form info.
        createAndShowFormPreview(SkupCenEB.class);
    }

}
