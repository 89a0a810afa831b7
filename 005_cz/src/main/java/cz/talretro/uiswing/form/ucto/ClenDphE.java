/*
 * Builds the Swing edit panel for a ClenDph record. It shows a code field and a block of
 * multilingual names above a three-tab pane for basic info, texts and administration. initEPanel
 * runs four steps in a fixed order: it enables accessibility, constructs the components, binds
 * each editor to its label and a "master" property, then customizes each tab. Inside the tabs,
 * controls are placed at absolute coordinates. The outer body and the form itself use GroupLayout.
 * main opens a standalone preview of the form.
 */
package cz.talretro.uiswing.form.ucto;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboVOBox;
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
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.ucto.ClenDph;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClenDphE extends UctoFormE<ClenDph>
{
    private static final Logger LOG = LoggerFactory.getLogger(ClenDphE.class);

    /**
     * Every component field is assigned only in initComponents, so postInitComponents and
     * customizeTabs would dereference nulls if they ran before it.
     */
    private JPanel bodyPN;
    private WSCheckBox jeDphCH;
    private WSLabel jeDphLB;
    private WSLabel kodLB;
    private WSLokCiselnikCB kodPlneniKCB;
    private WSLabel kodPlneniKLB;
    private WSTextField kodTF;
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSI18nCollapsableLabels nazvyILs;
    private WSI18nCollapsableTextFields nazvyTFs;
    private WSIntegerField platiDoIF;
    private WSLabel platiDoLB;
    private WSLabel platiInfoLB;
    private WSIntegerField platiOdIF;
    private WSLabel platiOdLB;
    private WSLabel popisLB;
    private WSTextArea popisTA;
    private WSIntegerField poradiIF;
    private WSLabel poradiLB;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    private JPanel spravaPN;
    private WSComboVOBox statCVB;
    private WSLabel statLB;
    private WSTabbedPane tabbedPane;
    private JPanel textyPN;
    private WSLokCiselnikCB typObchoduKCB;
    private WSLabel typObchoduKLB;
    private WSLokCiselnikCB typPlneniKCB;
    private WSLabel typPlneniKLB;
    private JPanel zakInfoPravyPN;
    private JPanel zaklInfoLevyPN;
    private JPanel zaklInfoPN;

    /**
     * Supplies only the form id constant to the superclass; the other constructor passes form
     * info, GUI panel and table controller instead.
     */
    public ClenDphE()
    {
        super(UctoFormConstants.CIS_CLENDPH_ID);
    }

    public ClenDphE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController)
    {
        super(formInfo, gui, tableBController);
    }

    @Override
    protected void initEPanel()
    {
        // The order matters: initComponents must create the fields first, postInitComponents then
        // binds them, and customizeTabs needs the tabs that initComponents added.
        enableAccessibilityManager();
        initComponents();
        postInitComponents();
        customizeTabs();
    }

    private void postInitComponents()
    {
        // Each postInitComponent call pairs an editor with its caption label and a property name
        // under "master".
        postInitComponent(kodTF, kodLB, "master", "kod");

        // The three name components are handed together to CiselnikController, whose
        // postInitComponents sets them up in place of individual postInitComponent calls.
        CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
        cisCtrl.postInitComponents();

        postInitComponent(typPlneniKCB, typPlneniKLB, "master", "typPlneniK");
        postInitComponent(typObchoduKCB, typObchoduKLB, "master", "typObchoduK");
        postInitComponent(kodPlneniKCB, kodPlneniKLB, "master", "kodPlneniK");
        postInitComponent(statCVB, statLB, "master", "stat");
        // Lets the state dropdown show up to 15 rows before it scrolls.
        statCVB.getVOBox().setMaximumRowCount(15);
        postInitComponent(jeDphCH, jeDphLB, "master", "jeDph");
        // Clears the checkbox's own text after binding, so the separate jeDphLB stays its only
        // caption.
        jeDphCH.setText("");
        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
        postInitComponent(platiOdIF, platiOdLB, "master", "platiOd");
        postInitComponent(platiDoIF, platiDoLB, "master", "platiDo");

        // Replaces the hard-coded HTML text set in initComponents with a text looked up by key and
        // converted to HTML, which lets it wrap inside the label's 330x40 bounds.
        String platiInfoText = getLabelText("ciselnikRokPlatnost");
        platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));

        postInitComponent(poradiIF, poradiLB, "master", "poradi");
    }

    private void customizeTabs()
    {
        customizeTab(tabbedPane, zaklInfoPN, "zaklInformacePN");
        customizeTab(tabbedPane, textyPN, "textyPN");
        customizeTab(tabbedPane, spravaPN, "spravaPN");
    }

    /**
     * Inner tab panels use a null layout, so every control's position and size come from its
     * setBounds call; moving one control means adjusting its neighbours by hand.
     */
    private void initComponents()
    {
        bodyPN = new JPanel();
        tabbedPane = new WSTabbedPane();
        zaklInfoPN = new JPanel();
        zaklInfoLevyPN = new JPanel();
        typPlneniKLB = new WSLabel();
        typPlneniKCB = new WSLokCiselnikCB();
        typObchoduKLB = new WSLabel();
        typObchoduKCB = new WSLokCiselnikCB();
        kodPlneniKLB = new WSLabel();
        kodPlneniKCB = new WSLokCiselnikCB();
        statLB = new WSLabel();
        statCVB = new WSComboVOBox();
        jeDphLB = new WSLabel();
        jeDphCH = new WSCheckBox();
        zakInfoPravyPN = new JPanel();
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
        poradiLB = new WSLabel();
        poradiIF = new WSIntegerField();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        nazvyILs = new WSI18nCollapsableLabels();
        nazvyTFs = new WSI18nCollapsableTextFields();
        nazvyFIs = new WSI18nCollapsableFlagsAndIcon();

        bodyPN.setName("ePanel");

        zaklInfoPN.setLayout(null);

        zaklInfoLevyPN.setLayout(null);

        typPlneniKLB.setText("Typ plnění: ");
        zaklInfoLevyPN.add(typPlneniKLB);
        // Rows in the left panel are 20 px apart (y = 5, 25, 45, 65, 85); labels start at x=25
        // with width 95, ending exactly at x=120 where the editors begin.
        typPlneniKLB.setBounds(25, 5, 95, 20);

        typPlneniKCB.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        zaklInfoLevyPN.add(typPlneniKCB);
        typPlneniKCB.setBounds(120, 5, 160, 20);

        typObchoduKLB.setText("Typ obchodu: ");
        zaklInfoLevyPN.add(typObchoduKLB);
        typObchoduKLB.setBounds(25, 25, 95, 20);

        typObchoduKCB.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        zaklInfoLevyPN.add(typObchoduKCB);
        typObchoduKCB.setBounds(120, 25, 160, 20);

        kodPlneniKLB.setText("Kód plnění: ");
        zaklInfoLevyPN.add(kodPlneniKLB);
        kodPlneniKLB.setBounds(25, 45, 95, 20);

        kodPlneniKCB.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        zaklInfoLevyPN.add(kodPlneniKCB);
        kodPlneniKCB.setBounds(120, 45, 160, 20);

        statLB.setText("Stát: ");
        zaklInfoLevyPN.add(statLB);
        statLB.setBounds(25, 65, 95, 20);

        zaklInfoLevyPN.add(statCVB);
        statCVB.setBounds(120, 65, 160, 20);

        jeDphLB.setText("Je DPH:");
        zaklInfoLevyPN.add(jeDphLB);
        jeDphLB.setBounds(25, 85, 95, 20);

        zaklInfoLevyPN.add(jeDphCH);
        jeDphCH.setBounds(120, 85, 40, 20);

        zaklInfoPN.add(zaklInfoLevyPN);
        // A height of 110 fits the last row, which ends at 85 + 20 = 105.
        zaklInfoLevyPN.setBounds(0, 5, 320, 110);

        zakInfoPravyPN.setLayout(null);
        zaklInfoPN.add(zakInfoPravyPN);
        // The right-hand panel gets a null layout and bounds but no children here.
        zakInfoPravyPN.setBounds(409, 10, 105, 105);

        // Tabs are added in the order basic info, texts, administration, matching the order
        // customizeTabs processes them.
        tabbedPane.addTab("Zákl. informace", zaklInfoPN);

        textyPN.setLayout(null);

        popisLB.setText("Popis: ");
        textyPN.add(popisLB);
        popisLB.setBounds(10, 10, 75, 20);

        // Long lines in the description can't be scrolled sideways.
        popisTA.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        textyPN.add(popisTA);
        popisTA.setBounds(85, 10, 450, 50);

        poznamLB.setText("Poznámka: ");
        textyPN.add(poznamLB);
        poznamLB.setBounds(10, 65, 75, 20);

        poznamTA.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        textyPN.add(poznamTA);
        poznamTA.setBounds(85, 65, 450, 50);

        tabbedPane.addTab("Texty", textyPN);

        spravaPN.setLayout(null);

        // This text is overwritten in postInitComponents by the looked-up, HTML-formatted label.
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

        poradiLB.setText("Pořadí: ");
        spravaPN.add(poradiLB);
        // The label spans x 10 to 140, and the field starts further right at x=200.
        poradiLB.setBounds(10, 90, 130, 20);

        poradiIF.setText("9999");
        spravaPN.add(poradiIF);
        poradiIF.setBounds(200, 90, 60, 20);

        tabbedPane.addTab("Správa", spravaPN);

        // kodLB and kodTF are not added to any tab; the bodyPN GroupLayout below places them above
        // the tab pane.
        kodLB.setText("Kód: ");

        kodTF.setText("123456789012345");

        // Horizontally, the tab pane has a fixed width of 565. Beside the left column holding
        // nazvyILs and kodLB, which share a width with kodLB preferring 66, sits either the
        // 406-wide nazvyTFs plus the 60-wide nazvyFIs, or kodTF at its preferred size.
        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(tabbedPane, GroupLayout.PREFERRED_SIZE, 565, GroupLayout.PREFERRED_SIZE)
                    .add(bodyPNLayout.createSequentialGroup()
                        .add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(nazvyILs, 0, 0, Short.MAX_VALUE)
                            .add(kodLB, GroupLayout.DEFAULT_SIZE, 66, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(bodyPNLayout.createSequentialGroup()
                                .add(nazvyTFs, GroupLayout.PREFERRED_SIZE, 406, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(nazvyFIs, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                            .add(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );
        // Vertically, the code row is aligned on text baseline. Then the three name components
        // stretch together, followed by a fixed 14 px gap and the tab pane at a fixed 163 px
        // height.
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(bodyPNLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(kodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(nazvyFIs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(nazvyTFs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(nazvyILs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(14, 14, 14)
                .add(tabbedPane, GroupLayout.PREFERRED_SIZE, 163, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // On the form itself, bodyPN fills the full width but keeps its preferred height, and any
        // extra vertical space goes to a trailing gap, so the content stays pinned to the top.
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

    public static void main(String[] args)
    {
        createAndShowFormPreview(ClenDphE.class);
    }

}
