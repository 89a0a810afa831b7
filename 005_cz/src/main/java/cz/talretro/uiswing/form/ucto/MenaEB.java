/*
 * Builds the Swing edit panel for a Mena record. The top panel holds the code, symbol, localized
 * names, rate quantity and download-mode selector, and below it a tabbed pane has a texts tab and
 * a validity-years tab. initEPanel runs three steps in a fixed order. initComponents creates and
 * lays out every component; postInitComponents pairs each input with its label and a property name
 * under "master" and gives the name components to a CiselnikController; customizeTabs then
 * localizes the tab titles. The static main opens a preview of the form.
 */
package cz.talretro.uiswing.form.ucto;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCurrencyField;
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
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.ucto.Mena;

import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MenaEB extends UctoFormEB<Mena> {

    private static final Logger LOG = LoggerFactory.getLogger(MenaEB.class);

    /**
     * Creates the form from its form identifier in UctoFormConstants alone, with no GUI panel or
     * table controller.
     */
    public MenaEB() {
        super(UctoFormConstants.CIS_MENY_ID);
    }

    /**
     * Creates the form with its form info, the owning GUI panel and the table controller, all
     * passed unchanged to UctoFormEB.
     */
    public MenaEB(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    /**
     * initComponents must run first because postInitComponents and customizeTabs dereference the
     * fields it creates; in any other order they would hit null fields.
     */
    @Override
    protected void initEPanel() {
        initComponents();
        postInitComponents();
        customizeTabs();
    }

    /**
     * The inherited action setup runs first; deleteAction is then reconfigured from the action
     * bundle group under the key "deleteMena", together with the result of isDeleteModeEnabled().
     */
    @Override
    protected void initActions() {
        super.initActions();
        WSUIUtil.initActionProps(deleteAction, WSBundleConstants.GID_ACTIONS,
                "deleteMena", isDeleteModeEnabled());
    }

    // <editor-fold desc="inicializace komponent">
    private void postInitComponents() {
        // Each call passes an input, its label, the "master" group and a property name; kod and
        // symbol form the top row of hlavniLevyPN.
        postInitComponent(kodTF, kodLB, "master", "kod");
        postInitComponent(symbolTF, symbolLB, "master", "symbol");

        // The flag-and-icon, label and text-field sets for the localized names go to one
        // CiselnikController, whose own postInitComponents handles them, so none of the three
        // passes through postInitComponent here.
        CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs,
                nazvyILs, nazvyTFs);
        cisCtrl.postInitComponents();

        //Údaje o kurzu
        postInitComponent(kurzMnozstviCF, kurzMnozstviLB, 
                "master", "kurzMnozstvi");
        // zpusobStahKurzKCB is a code-list combo box, set up through the same call as the plain
        // text inputs.
        postInitComponent(zpusobStahKurzKCB, zpusobStahKurzKLB, 
                "master", "zpusobStahKurzK");

        //Texty
        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");

        //Správa
        postInitComponent(platiOdIF, platiOdLB, "master", "platiOd");
        postInitComponent(platiDoIF, platiDoLB, "master", "platiDo");
        // The design text of platiInfoLB is replaced by the bundle text for "ciselnikRokPlatnost",
        // formatted as HTML so the JLabel can wrap it inside its fixed 330 by 40 bounds.
        String platiInfoText = getLabelText("ciselnikRokPlatnost");
        platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));
    }

    /**
     * Tabs are found by their panels, so this relies on initComponents having added textyPN and
     * spravaPN to tabbedPane; the keys "textyPN" and "spravaPN" select the localized titles.
     */
    private void customizeTabs() {
        // Lokalizace nazvu tabu
        localizeTab(tabbedPane, textyPN, "textyPN");
        localizeTab(tabbedPane, spravaPN, "spravaPN");
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Netisknutelne - vygenerovano schovat">
    /**
     * Tato metoda je volána z initEPanel. Inicializuje form vč.
     * komponent.
     */
    private void initComponents() {
        // All components are created before any layout is built, because the GroupLayout groups
        // below refer to them directly.
        tmpLB = new WSLabel();
        bodyPN = new JPanel();
        tabbedPane = new WSTabbedPane();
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
        hlavniLevyPN = new JPanel();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        kurzMnozstviLB = new WSLabel();
        kurzMnozstviCF = new WSCurrencyField();
        nazvyILs = new WSI18nCollapsableLabels();
        nazvyTFs = new WSI18nCollapsableTextFields();
        nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
        symbolLB = new WSLabel();
        symbolTF = new WSTextField();
        zpusobStahKurzKLB = new WSLabel();
        zpusobStahKurzKCB = new WSLokCiselnikCB();

         tmpLB.setText("wSLabel1");

        bodyPN.setName("ePanel"); // NOI18N

        // With a null layout every child needs explicit bounds; the positions below are fixed
        // pixels and do not move when the tab is resized.
        textyPN.setLayout(null);

         popisLB.setText("Popis: ");
        textyPN.add(popisLB);
        // The label ends at x 85 (10 + 75), which leaves a 10 px gap before the text area at x 95.
        popisLB.setBounds(10, 10, 75, 20);

        // The text areas never show a horizontal scroll bar, so their width stays at the fixed 380
        // px.
        popisTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        textyPN.add(popisTA);
        popisTA.setBounds(95, 10, 380, 50);

         poznamLB.setText("Poznámka: ");
        textyPN.add(poznamLB);
        // The second row starts at y 65: the first text area spans 10 to 60, leaving a 5 px gap.
        poznamLB.setBounds(10, 65, 80, 20);

        poznamTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        textyPN.add(poznamTA);
        poznamTA.setBounds(95, 65, 380, 50);

        // "Texty" is the design title; customizeTabs later replaces it with the localized one.
        tabbedPane.addTab("Texty", textyPN);

        spravaPN.setLayout(null);

         // This text is only the initial content; postInitComponents overwrites it with the
         // localized bundle text.
         platiInfoLB.setText("<html>Platnost se udává v kalendářních rocích, pro neomezenou platnost zadejte 0-9999.</html>");
        spravaPN.add(platiInfoLB);
        platiInfoLB.setBounds(10, 10, 330, 40);

         platiOdLB.setText("Platí od: ");
        spravaPN.add(platiOdLB);
        platiOdLB.setBounds(10, 60, 60, 20);

        // Initial years set before postInitComponents pairs these fields with the platiOd and
        // platiDo properties.
        platiOdIF.setText("2006");
        spravaPN.add(platiOdIF);
        platiOdIF.setBounds(75, 60, 50, 20);

         platiDoLB.setText("Platí do: ");
        spravaPN.add(platiDoLB);
        // The "from" field spans x 75 to 125, so the "to" label at 150 follows after a 25 px gap.
        platiDoLB.setBounds(150, 60, 60, 20);

        platiDoIF.setText("9999");
        spravaPN.add(platiDoIF);
        platiDoIF.setBounds(215, 60, 50, 20);

        tabbedPane.addTab("Správa", spravaPN);

         kodLB.setText("Kód: ");

        kodTF.setText("1234567890");

         kurzMnozstviLB.setText("Množství:");

         symbolLB.setText("Symbol:");

         zpusobStahKurzKLB.setText("Způsob stahovani:");

        // Horizontally there are three columns: labels with a 76 px preferred width that can grow,
        // a 7 px gap, the input column, and a fixed 60 px column for nazvyFIs. The input column
        // stacks three rows: rate quantity with download mode, code with symbol, and the name text
        // fields.
        GroupLayout hlavniLevyPNLayout = new GroupLayout(hlavniLevyPN);
        hlavniLevyPN.setLayout(hlavniLevyPNLayout);
        hlavniLevyPNLayout.setHorizontalGroup(
            hlavniLevyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(hlavniLevyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(hlavniLevyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(nazvyILs, GroupLayout.PREFERRED_SIZE, 76, Short.MAX_VALUE)
                    .add(kurzMnozstviLB, GroupLayout.DEFAULT_SIZE, 76, Short.MAX_VALUE)
                    .add(kodLB, GroupLayout.DEFAULT_SIZE, 76, Short.MAX_VALUE))
                .add(7, 7, 7)
                .add(hlavniLevyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(hlavniLevyPNLayout.createSequentialGroup()
                        .add(kurzMnozstviCF, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(zpusobStahKurzKLB, GroupLayout.DEFAULT_SIZE, 135, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(zpusobStahKurzKCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(hlavniLevyPNLayout.createSequentialGroup()
                        .add(kodTF, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE)
                        .add(26, 26, 26)
                        .add(symbolLB, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(symbolTF, GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE))
                    .add(2, nazvyTFs, GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(nazvyFIs, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // Vertically the order differs from the horizontal listing: the code/symbol row comes
        // first and is aligned on text baselines, then the names row, a 9 px gap, and the rate row
        // last.
        hlavniLevyPNLayout.setVerticalGroup(
            hlavniLevyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(hlavniLevyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(hlavniLevyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(kodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(hlavniLevyPNLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(symbolLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(symbolTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(hlavniLevyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(nazvyILs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(nazvyFIs, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)
                    .add(nazvyTFs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(9, 9, 9)
                .add(hlavniLevyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(hlavniLevyPNLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(kurzMnozstviCF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(zpusobStahKurzKLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(zpusobStahKurzKCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(kurzMnozstviLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // hlavniLevyPN takes the full width; tabbedPane is indented 10 px at a fixed 505 px width.
        // Vertically tabbedPane sits 10 px below the top panel with a fixed height of 167 px.
        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(hlavniLevyPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(bodyPNLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(tabbedPane, GroupLayout.PREFERRED_SIZE, 505, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .add(hlavniLevyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(10, 10, 10)
                .add(tabbedPane, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // bodyPN stretches to the form's width but keeps its preferred height; an expanding
        // container gap below it takes any extra vertical space.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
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
     * Hlavni metoda aplikace. Slouzi pro zobrazeni nahledu formulare.
     */
    public static void main(String[] args) {
        // Opens a standalone preview of this form class.
        createAndShowFormPreview(MenaEB.class);
    }
    // </editor-fold>
    private JPanel bodyPN;
    /**
     * Holds textyPN and spravaPN, whose titles customizeTabs localizes.
     */
    private WSTabbedPane tabbedPane;
    // prvni zalozka
    private JPanel textyPN;
    private WSLabel popisLB;
    private WSTextArea popisTA;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    // druha zalozka
    private JPanel spravaPN;
    private WSLabel platiInfoLB;
    private WSLabel platiOdLB;
    private WSIntegerField platiOdIF;
    private WSLabel platiDoLB;
    private WSIntegerField platiDoIF;
    // poz. lev.
    private JPanel hlavniLevyPN;
    private WSLabel kodLB;
    private WSTextField kodTF;
    private WSLabel kurzMnozstviLB;
    private WSCurrencyField kurzMnozstviCF;
    /**
     * nazvyILs, nazvyTFs and nazvyFIs are handled together by one CiselnikController and share one
     * layout row.
     */
    private WSI18nCollapsableLabels nazvyILs;
    private WSI18nCollapsableTextFields nazvyTFs;
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSLabel symbolLB;
    private WSTextField symbolTF;
    private WSLabel tmpLB;
    private WSLabel zpusobStahKurzKLB;
    private WSLokCiselnikCB zpusobStahKurzKCB;
}
