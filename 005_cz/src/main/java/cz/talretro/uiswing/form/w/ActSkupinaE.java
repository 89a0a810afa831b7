/*
 * Builds the edit form for an ActSkupina record: a header with a code field and collapsible
 * per-language name components, above a tabbed pane holding a role-type combo box, description and
 * note text areas, and a valid-from/valid-to year range. initEPanel runs construction in a fixed
 * order. initComponents creates and lays out every component with hard-coded texts.
 * postInitComponents then passes each component, its label, the "master" section and a property
 * name to postInitComponent, and hands the name components to a CiselnikController. customizeTabs
 * finally adjusts the second and third tabs. main opens the form on its own as a preview.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.w.ActSkupina;

import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActSkupinaE extends UctoFormE<ActSkupina> {

    private static final Logger LOG = LoggerFactory.getLogger(ActSkupinaE.class);

    // Variables declaration - do not modify
    private JPanel bodyPN;
    /**
     * Holds three tabs in insertion order: zakladPN (role type) at index 0, textyPN (description
     * and note) at 1, spravaPN (validity years) at 2.
     */
    private WSTabbedPane tabbedPane;
    private JPanel zakladPN;
    private WSLabel typRoleLB;
    private WSLokCiselnikCB typRoleKCB;
    private JPanel textyPN;
    private WSLabel popisLB;
    private WSTextArea popisTA;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    private JPanel spravaPN;
    private WSLabel platiInfoLB, platiOdLB, platiDoLB;
    private WSIntegerField platiOdIF, platiDoIF;
    /**
     * Header panel shown above the tabs: the code row, then the name labels, text fields and flags
     * placed side by side.
     */
    private JPanel hlavniPN;
    private WSLabel kodLB;
    private WSTextField kodTF;
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSI18nCollapsableLabels nazvyILs;
    private WSI18nCollapsableTextFields nazvyTFs;
    // End of variables declaration//GEN-END:variables

    public ActSkupinaE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        // Used when the form is opened under an owner form; the constructor below takes a table
        // controller instead. Neither builds components; that happens in initEPanel.
        super(formInfo, gui, ownerForm);

    }

    public ActSkupinaE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    @Override
    protected void initEPanel() {
        // Order matters: initComponents must create the fields before postInitComponents reads
        // them, and customizeTabs needs textyPN and spravaPN already inside tabbedPane. Swapping
        // steps would pass null components.
        enableAccessibilityManager();
        initComponents();
        postInitComponents();
        customizeTabs();
    }

    /**
     * Only the Texty and Správa tabs go to customizeTab, each with the name of its panel field as
     * a string; the first tab, zakladPN, is left as built.
     */
    private void customizeTabs() {
        customizeTab(tabbedPane, textyPN, "textyPN");
        customizeTab(tabbedPane, spravaPN, "spravaPN");
    }

    private void postInitComponents() {
        // The code field is handled first, then the names, then the tab contents; each call pairs
        // a component with its caption label and a property of the master section.
        postInitComponent(kodTF, kodLB, "master", "kod");

        // The per-language names are not passed one by one. Flags, labels and text fields go
        // together to a CiselnikController, whose postInitComponents must be called explicitly
        // after construction.
        CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
        cisCtrl.postInitComponents();

        postInitComponent(typRoleKCB, typRoleLB, "master", "typRoleK");
        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");

        postInitComponent(platiOdIF, platiOdLB, "master", "platiOd");
        postInitComponent(platiDoIF, platiDoLB, "master", "platiDo");

        // Replaces the hard-coded Czech hint set in initComponents with the text looked up under
        // ciselnikRokPlatnost, converted by formatToHtmlText so the 330x40 label can show it.
        String platiInfoText = getLabelText("ciselnikRokPlatnost");
        platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // All components are created first and only then configured and added, so every field is
        // non-null before any layout group refers to it.
        bodyPN = new JPanel();
        tabbedPane = new WSTabbedPane();
        zakladPN = new JPanel();
        typRoleLB = new WSLabel();
        typRoleKCB = new WSLokCiselnikCB();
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
        hlavniPN = new JPanel();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
        nazvyTFs = new WSI18nCollapsableTextFields();
        nazvyILs = new WSI18nCollapsableLabels();

        bodyPN.setName("ePanel"); // NOI18N

        // With a null layout, zakladPN is placed only by its setBounds calls, so its components
        // neither move nor stretch when the form resizes. spravaPN below works the same way.
        zakladPN.setLayout(null);

        typRoleLB.setText("Typ role:");
        zakladPN.add(typRoleLB);
        typRoleLB.setBounds(10, 15, 90, 20);

        zakladPN.add(typRoleKCB);
        // The combo starts at x=100, right after the 90-wide label that begins at x=10, on the
        // same 20-pixel row at y=15.
        typRoleKCB.setBounds(100, 15, 160, 20);

        tabbedPane.addTab("Typ role", zakladPN);

        popisLB.setText("Popis: ");

        // Horizontal scroll bars are turned off for both text areas, so long lines get no sideways
        // scrolling.
        popisTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        poznamLB.setText("Poznámka: ");

        poznamTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        GroupLayout textyPNLayout = new GroupLayout(textyPN);
        textyPN.setLayout(textyPNLayout);
        // Horizontally: a 15 px left margin and a 107 px label column, then a related gap. Next
        // comes a text-area column that prefers 428 px (from poznamTA) and can grow without limit,
        // then a 12 px right margin.
        textyPNLayout.setHorizontalGroup(
            textyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(textyPNLayout.createSequentialGroup()
                .add(15, 15, 15)
                .add(textyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(popisLB, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE)
                    .add(poznamLB, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(textyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(poznamTA, GroupLayout.DEFAULT_SIZE, 428, Short.MAX_VALUE)
                    .add(popisTA, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(12, 12, 12))
        );
        // Vertically: a 14 px top gap, then the description row and the note row. Each text area
        // prefers 55 px and may grow, while its label keeps its preferred height at the row's top.
        textyPNLayout.setVerticalGroup(
            textyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(textyPNLayout.createSequentialGroup()
                .add(14, 14, 14)
                .add(textyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(popisTA, GroupLayout.DEFAULT_SIZE, 55, Short.MAX_VALUE)
                    .add(popisLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(textyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(poznamTA, GroupLayout.DEFAULT_SIZE, 55, Short.MAX_VALUE)
                    .add(poznamLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        tabbedPane.addTab("Texty", textyPN);

        spravaPN.setLayout(null);

        // Overwritten in postInitComponents with the localized text.
        platiInfoLB.setText("<html>Platnost se udává v kalendářních rocích, pro neomezenou platnost zadejte 0-9999.</html>");
        spravaPN.add(platiInfoLB);
        platiInfoLB.setBounds(10, 10, 330, 40);

        platiOdLB.setText("Platí od: ");
        spravaPN.add(platiOdLB);
        platiOdLB.setBounds(10, 60, 60, 20);

        // Default years are 2006 to 9999; the hint above gives 0-9999 as the unlimited range.
        platiOdIF.setText("2006");
        spravaPN.add(platiOdIF);
        // The second row sits at y=60: label at x=10, field at 75, second label at 150, second
        // field at 215. Both year fields are 50 px wide.
        platiOdIF.setBounds(75, 60, 50, 20);

        platiDoLB.setText("Platí do: ");
        spravaPN.add(platiDoLB);
        platiDoLB.setBounds(150, 60, 60, 20);

        platiDoIF.setText("9999");
        spravaPN.add(platiDoIF);
        platiDoIF.setBounds(215, 60, 50, 20);

        tabbedPane.addTab("Správa", spravaPN);

        kodLB.setText("Kód: ");

        // A JTextField with no column count takes its preferred width from its text, so this
        // 15-character text sets kodTF's width, which the layout below keeps fixed at
        // PREFERRED_SIZE.
        kodTF.setText("123456789012345");

        GroupLayout hlavniPNLayout = new GroupLayout(hlavniPN);
        hlavniPN.setLayout(hlavniPNLayout);
        hlavniPNLayout.setHorizontalGroup(
            hlavniPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(hlavniPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(hlavniPNLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(kodLB, 0, 1, Short.MAX_VALUE)
                    .add(nazvyILs, GroupLayout.PREFERRED_SIZE, 66, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(hlavniPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(nazvyTFs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(nazvyFIs, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .add(26, 26, 26))
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap()))
            )
        );
        // The code label and field share a baseline 12 px below the top. The three name components
        // then start together below it: labels prefer 29 px, flags 28 px, and text fields their
        // preferred height.
        hlavniPNLayout.setVerticalGroup(
            hlavniPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(hlavniPNLayout.createSequentialGroup()
                .add(12, 12, 12)
                .add(hlavniPNLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(kodLB, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .add(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(hlavniPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(nazvyFIs, GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE)
                        .addContainerGap())
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(nazvyILs, GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE)
                        .add(11, 11, 11))
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(nazvyTFs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap()))
            )
        );

        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        // The header spans the full width, while the tabs are inset 10 px on each side.
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(hlavniPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(bodyPNLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(tabbedPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(10, 10, 10))
        );
        // The header keeps its preferred height, followed by a 10 px gap; the tabbed pane takes
        // whatever height remains.
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .add(hlavniPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(10, 10, 10)
                .add(tabbedPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(2, bodyPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Vertically the body is held at its preferred height, while horizontally it stretches to
        // the form's width.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

    }//GEN-END:initComponents

    /**
     * Zobrazi nahled formulare.
     */
    public static void main(String args[]) {
        // createAndShowFormPreview is not declared here, so it comes from the superclass chain; it
        // is given only this class and builds the form for display.
        createAndShowFormPreview(ActSkupinaE.class);
    }
}
