/*
 * A Swing edit form for SkupFir records, built on UctoFormE. initEPanel first builds the component
 * tree, then binds each field and its label to a "master" property, then adjusts the tabs, and
 * last swaps the hard-coded border title for a localized one. The form has a code field and a
 * collapsible set of multilingual names above a three-tab pane. The tabs hold two primary-account
 * combos, description and note text areas, and validity years. main opens a standalone preview of
 * the form.
 */
package cz.talretro.uiswing.form.adr;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.adr.SkupFir;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The type argument ties the inherited form behaviour to the SkupFir value object this form edits.
 */
public class SkupFirE extends UctoFormE<SkupFir> {
    
    private static final Logger LOG = LoggerFactory.getLogger(SkupFirE.class);
    
    private JPanel      bodyPN;
    private WSLabel     kodLB;
    private WSTextField kodTF;
    /**
     * These three name components are passed together to one CiselnikController, and the body
     * layout puts them in the label, text-field and flag columns of the same row.
     */
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSI18nCollapsableLabels       nazvyILs;
    private WSI18nCollapsableTextFields   nazvyTFs;
    /**
     * Both validity fields are bound to the master properties platiOd and platiDo and hold
     * calendar years, as the info label on the management tab says.
     */
    private WSIntegerField  platiDoIF;
    private WSLabel         platiDoLB;
    private WSLabel         platiInfoLB;
    private WSIntegerField  platiOdIF;
    private WSLabel         platiOdLB;
    private WSLabel         popisLB;
    private WSTextArea      popisTA;
    private WSLabel         poznamLB;
    private WSTextArea      poznamTA;
    private JPanel          primarniUctyPN;
    private JPanel          spravaPN;
    private WSTabbedPane    tabbedPane;
    private JPanel          textyPN;
    /**
     * The two combos are bound to ucetPrimPfa (received invoices) and ucetPrimVfa (issued
     * invoices). Their labels sit beside them in the bordered primary-accounts panel.
     */
    private WSComboVOField  ucetPrimPfCVF;
    private WSLabel         ucetPrimPfLB;
    private WSComboVOField  ucetPrimVfCVF;
    private WSLabel         ucetPrimVfLB;
    private JPanel          zaklInfoPN;
    
    /**
     * Passes only the form id constant ADR_SKU_ID to the superclass.
     */
    public SkupFirE() {
        super(UctoFormConstants.ADR_SKU_ID);
    }
    /**
     * Hands the form info, GUI panel and table controller to the superclass unchanged.
     */
    public SkupFirE(WSFormInfo info, WSGUIPanel gui, WSTableBController controller) {
        super(info, gui, controller);
    }
    
    /**
     * The order matters: every later step dereferences fields that initComponents creates, so
     * calling any of them first would hit null fields. Tab customization runs after binding, and
     * localization runs last, so the built-in Czech border title is only a starting value.
     */
    protected void initEPanel() {
        initComponents();
        postInitComponents();
        customizeTabs();
        lokalizeLabels();
    }
    
    /**
     * Each postInitComponent call pairs an input with its label under a property path made of
     * "master" and a property name. The names are not bound here but go through
     * CiselnikController.
     */
    private void postInitComponents() {
        postInitComponent(this.kodTF, this.kodLB, "master", "kod");
        // The controller is created and set up on the spot and is not kept in a field; it gets
        // this form plus the three name components.
        CiselnikController cisCtrl = new CiselnikController(this, this.nazvyFIs, this.nazvyILs, this.nazvyTFs);
        cisCtrl.postInitComponents();
        postInitComponent(this.ucetPrimVfCVF, this.ucetPrimVfLB, "master", "ucetPrimVfa");
        postInitComponent(this.ucetPrimPfCVF, this.ucetPrimPfLB, "master", "ucetPrimPfa");
        postInitComponent(this.popisTA, this.popisLB, "master", "popis");
        postInitComponent(this.poznamTA, this.poznamLB, "master", "poznam");
        postInitComponent(this.platiOdIF, this.platiOdLB, "master", "platiOd");
        postInitComponent(this.platiDoIF, this.platiDoLB, "master", "platiDo");

        // The info label text is replaced by the text for the key "ciselnikRokPlatnost", passed
        // through formatToHtmlText. Like the built-in "<html>" text it replaces, it must fit the
        // label's fixed 330x40 bounds on the null-layout panel.
        String   platiInfoText = getLabelText("ciselnikRokPlatnost");
        platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));
    }
    
    private void customizeTabs() {
        // Only the first tab's customizeTab call receives the isUcto flag. The texts and
        // management tabs use the overload without it.
        boolean bUcto = getUctoProject().isUcto();
        customizeTab(this.tabbedPane, this.zaklInfoPN, "zaklInformacePN", bUcto);
        customizeTab(this.tabbedPane, this.textyPN, "textyPN");
        customizeTab(this.tabbedPane, this.spravaPN, "spravaPN");
    }
    
    private void lokalizeLabels() {
        // Overwrites the titled border created in initComponents, using the key
        // "skupFirPrimarniUcty".
        localizeTitledBorder(this.primarniUctyPN, "skupFirPrimarniUcty");
    }

    /**
     * Creates every component, sets its initial texts and builds the nested layouts. The tab pane
     * and all three tab panels must exist before customizeTabs and lokalizeLabels run.
     */
    private void initComponents() {
        bodyPN = new JPanel();
        tabbedPane = new WSTabbedPane();
        zaklInfoPN = new JPanel();
        primarniUctyPN = new JPanel();
        ucetPrimVfCVF = new WSComboVOField();
        ucetPrimPfCVF = new WSComboVOField();
        ucetPrimPfLB = new WSLabel();
        ucetPrimVfLB = new WSLabel();
        textyPN = new JPanel();
        popisLB = new WSLabel();
        popisTA = new WSTextArea();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();
        spravaPN = new JPanel();
        platiInfoLB = new WSLabel();
        platiOdLB = new WSLabel();
        platiOdIF = new WSIntegerField();
        platiDoLB = new WSLabel();
        platiDoIF = new WSIntegerField();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        nazvyILs = new WSI18nCollapsableLabels();
        nazvyTFs = new WSI18nCollapsableTextFields();
        nazvyFIs = new WSI18nCollapsableFlagsAndIcon();

        // A component name rather than a display string. NOI18N keeps it out of translation.
        bodyPN.setName("ePanel"); // NOI18N

        primarniUctyPN.setBorder(BorderFactory.createTitledBorder("Primární účty"));

        ucetPrimPfLB.setText("pro přijaté faktury: ");

        ucetPrimVfLB.setText("pro vydané faktury: ");

        // Two rows, each with a 135-wide label, a related gap and a 90-wide combo, inside a 2px
        // left and 13px right margin. Without the gap that is 2 + 135 + 90 + 13 = 240, which fits
        // the 264 width the basic-info tab gives this panel.
        GroupLayout primarniUctyPNLayout = new GroupLayout(primarniUctyPN);
        primarniUctyPN.setLayout(primarniUctyPNLayout);
        primarniUctyPNLayout.setHorizontalGroup(
        primarniUctyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(primarniUctyPNLayout.createSequentialGroup()
                .add(2, 2, 2)
                .add(primarniUctyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(primarniUctyPNLayout.createSequentialGroup()
                        .add(ucetPrimVfLB, GroupLayout.PREFERRED_SIZE, 135, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(ucetPrimVfCVF, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
                    .add(primarniUctyPNLayout.createSequentialGroup()
                        .add(ucetPrimPfLB, GroupLayout.PREFERRED_SIZE, 135, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(ucetPrimPfCVF, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)))
                .add(13, 13, 13))
        );
        // The rows are 9px apart, with a container gap below, within the fixed 80px height set by
        // the parent layout.
        primarniUctyPNLayout.setVerticalGroup(
        primarniUctyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(primarniUctyPNLayout.createSequentialGroup()
                .add(primarniUctyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(ucetPrimVfLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(ucetPrimVfCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(9, 9, 9)
                .add(primarniUctyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(ucetPrimPfLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(ucetPrimPfCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // The accounts panel is indented 134px and fixed at 264x80. The trailing container gap (at
        // least 124, up to Short.MAX_VALUE) soaks up any extra width of the tab.
        GroupLayout zaklInfoPNLayout = new GroupLayout(zaklInfoPN);
        zaklInfoPN.setLayout(zaklInfoPNLayout);
        zaklInfoPNLayout.setHorizontalGroup(
        zaklInfoPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(zaklInfoPNLayout.createSequentialGroup()
                .add(134, 134, 134)
                .add(primarniUctyPN, GroupLayout.PREFERRED_SIZE, 264, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(124, Short.MAX_VALUE))
        );
        zaklInfoPNLayout.setVerticalGroup(
        zaklInfoPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(zaklInfoPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(primarniUctyPN, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(22, Short.MAX_VALUE))
        );

        // Tabs get indexes 0, 1, 2 in the order they are added here: basic info, texts,
        // management.
        tabbedPane.addTab("Zákl. informace", zaklInfoPN);

        popisLB.setText("Popis: ");

        // Turns off horizontal scrolling for the description area, so long lines cannot be
        // scrolled to sideways.
        popisTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        poznamLB.setText("Poznámka: ");

        poznamTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        GroupLayout textyPNLayout = new GroupLayout(textyPN);
        textyPN.setLayout(textyPNLayout);
        // Both labels are fixed at 80px. The text areas start at 406px and may grow up to
        // Short.MAX_VALUE, so extra width goes to the areas and not to the labels.
        textyPNLayout.setHorizontalGroup(
        textyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(textyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(textyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(textyPNLayout.createSequentialGroup()
                        .add(popisLB, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(popisTA, GroupLayout.DEFAULT_SIZE, 406, Short.MAX_VALUE))
                    .add(textyPNLayout.createSequentialGroup()
                        .add(poznamLB, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(poznamTA, GroupLayout.DEFAULT_SIZE, 406, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Each text area is fixed at 40px high, and the two rows are separated by a related gap.
        textyPNLayout.setVerticalGroup(
        textyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(textyPNLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(textyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(popisLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(popisTA, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(textyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(poznamLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(poznamTA, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        tabbedPane.addTab("Texty", textyPN);

        // With a null layout nothing is sized automatically, so each component added below needs
        // its own setBounds. A component without one would stay at zero size and not be visible.
        spravaPN.setLayout(null);

        // The text says that unlimited validity is entered as the range 0 to 9999, in whole
        // calendar years.
        platiInfoLB.setText("<html>Platnost se udává v kalendářních rocích, pro neomezenou platnost zadejte 0-9999.</html>");
        spravaPN.add(platiInfoLB);
        // The label and field positions below form one row at y=60: "from" label at x=10, field at
        // 75, "to" label at 150, field at 215, each 20px high.
        platiInfoLB.setBounds(10, 10, 330, 40);

        platiOdLB.setText("Platí od: ");
        spravaPN.add(platiOdLB);
        platiOdLB.setBounds(10, 60, 60, 20);

        // The starting values 2006 and 9999 show a "from" year and the open-ended upper bound the
        // info text gives.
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

        // The initial code text is 15 characters long. kodTF is laid out at its preferred size, so
        // this text shapes the field's width.
        kodTF.setText("123456789012345");

        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        // The label column is a non-resizable parallel group shared by nazvyILs (minimum and
        // preferred 0) and kodLB (preferred 88), so kodLB sets its width. The name fields start at
        // 370 and can grow, the flags column is fixed at 60, and the tab pane is fixed at 530
        // wide.
        bodyPNLayout.setHorizontalGroup(
        bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add( bodyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add( bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add( bodyPNLayout.createSequentialGroup()
                        .add( bodyPNLayout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(nazvyILs, 0, 0, Short.MAX_VALUE)
                            .add(kodLB, GroupLayout.DEFAULT_SIZE, 88, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add( bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
                            .add( GroupLayout.TRAILING,
                                bodyPNLayout.createSequentialGroup()
                                    .add(nazvyTFs, GroupLayout.DEFAULT_SIZE, 370, Short.MAX_VALUE)
                                    .addPreferredGap(LayoutStyle.RELATED)
                                    .add(nazvyFIs, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.RELATED))
                            .add(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .add(tabbedPane, GroupLayout.PREFERRED_SIZE, 530, GroupLayout.PREFERRED_SIZE))
                .add(10, 10, 10))
        );
        // From the top: a 10px margin, the code row aligned on its text baseline, a 6px gap, and
        // the names row, which may grow vertically. Then a related gap, the tab pane fixed at
        // 151px, and a 21px bottom margin.
        bodyPNLayout.setVerticalGroup(
        bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add( bodyPNLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add( bodyPNLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(kodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(6, 6, 6)
                .add( bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(nazvyTFs, GroupLayout.DEFAULT_SIZE,
                        GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE)
                    .add(nazvyILs, GroupLayout.DEFAULT_SIZE,
                        GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE)
                    .add(nazvyFIs, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(tabbedPane, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE)
                .add(21, 21, 21))
        );

        // The body panel fills the form's width but keeps its preferred height, with a growable
        // container gap taking the rest of the height below it.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * Opens a preview window for this form class through the inherited createAndShowFormPreview
     * helper.
     */
    public static void main(String[] args) {
        createAndShowFormPreview(SkupFirE.class);
    }
}
