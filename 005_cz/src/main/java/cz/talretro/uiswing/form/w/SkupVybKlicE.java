/*
 * Builds the Swing edit form for a SkupVybKlic record. It has a top panel with a code field and
 * per-language name components, a row holding one checkbox, and a tabbed pane with text areas, a
 * read-only ID tab and a validity-years tab. initEPanel runs setup in a fixed order:
 * initComponents creates and lays out every component, postInitComponents hands each field and its
 * label to the inherited postInitComponent, and customizeTabs then adjusts the three tabs. The
 * name components go to a CiselnikController as a group instead of being registered one by one,
 * and main opens a preview.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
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
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.w.SkupVybKlic;

import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Every component field is assigned only in initComponents, so all of them are null until
 * initEPanel has run.
 */
public class SkupVybKlicE extends UctoFormE<SkupVybKlic> {
    private static final Logger LOG = LoggerFactory.getLogger(SkupVybKlicE.class);
    private JPanel bodyPN;
    private JPanel hlavniPN;
    private WSIntegerField idIF;
    private WSLabel idLB;
    private WSLabel kodLB;
    private WSTextField kodTF;
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSI18nCollapsableLabels nazvyILs;
    private WSI18nCollapsableTextFields nazvyTFs;
    private WSIntegerField platiDoIF;
    private WSLabel platiDoLB;
    private WSLabel platiInfoLB;
    private WSIntegerField platiOdIF;
    private WSLabel platiOdLB;
    private JPanel podPN;
    private WSLabel popisLB;
    private WSTextArea popisTA;
    private WSCheckBox pouzeJedenCH;
    private WSLabel pouzeJedenLB;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    private JPanel spravaPN;
    private WSTabbedPane tabbedPane;
    private JPanel testerPN;
    private JPanel textyPN;

    /**
     * Unlike the other two constructors, this one passes the superclass a fixed class-name string
     * instead of form info, a GUI panel and an owner.
     */
    public SkupVybKlicE () {
        super("cz.talretro.vo.ucto.Ucet");
    }

    /**
     * The two full constructors differ only in whether the form is attached to an owning form pane
     * or to a table controller; neither builds components, which is left to initEPanel.
     */
    public SkupVybKlicE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    public SkupVybKlicE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    /**
     * Order matters: postInitComponents and customizeTabs use fields that only initComponents
     * assigns, so calling either of them first would reach null components.
     */
    @Override
    protected void initEPanel() {
        enableAccessibilityManager();

        initComponents();
        postInitComponents();

        customizeTabs();
    }

    /**
     * Each tab is passed with its panel and a name string; the tester tab gets the four-argument
     * overload with false only while WSUIUtil.testPanels is off, otherwise it keeps the state
     * initComponents gave it.
     */
    private void customizeTabs() {
        customizeTab(tabbedPane, textyPN, "textyPN");
        customizeTab(tabbedPane, spravaPN, "spravaPN");
        
        if (!WSUIUtil.testPanels) {
            customizeTab(tabbedPane, testerPN, "testerPane", false);
        }
    }
    
    /**
     * Each postInitComponent call pairs a field with its label, or null for idIF, under the
     * "master" key and a property name; the texts set earlier in initComponents are already in
     * place when these calls run.
     */
    private void postInitComponents() {
        postInitComponent(idIF, null, "master", "id");
        postInitComponent(kodTF, kodLB, "master", "kod");
        
        // The three per-language name components get no postInitComponent calls of their own here;
        // the controller's postInitComponents must run for them instead.
        CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
        cisCtrl.postInitComponents();
        
        postInitComponent(pouzeJedenCH, pouzeJedenLB, "master", "pouzeJeden");
        // Cleared after postInitComponent so the checkbox ends with no text of its own; its
        // caption is pouzeJedenLB, which podPN places to its left.
        pouzeJedenCH.setText(null);
        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");

        postInitComponent(platiOdIF, platiOdLB, "master", "platiOd");
        postInitComponent(platiDoIF, platiDoLB, "master", "platiDo");
        // Replaces the info label's built-in text with the text found under the key
        // ciselnikRokPlatnost, passed through formatToHtmlText and shown inside the label's fixed
        // 330 x 40 bounds.
        String platiInfoText = getLabelText("ciselnikRokPlatnost");
        platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));

    }


    /** Creates the form's components and lays them out. */
    private void initComponents ()
    {
        // All components are constructed before any layout is built, so each layout below can
        // reference any of them; layouts are then built inside out, from the tab panels up to
        // bodyPN and finally this form.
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
        podPN = new JPanel();
        pouzeJedenLB = new WSLabel();
        pouzeJedenCH = new WSCheckBox();

        bodyPN.setName("ePanel");
        popisLB.setText("Popis: ");

        // Neither text area ever shows a horizontal scrollbar; their width comes entirely from
        // textyPNLayout.
        popisTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        poznamLB.setText("Pozn\u00e1mka: ");

        poznamTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // The label column starts 15 px in, and the text-area column is created non-resizable, so
        // both areas take the wider preference (popisTA's 428 px) and the label column, whose
        // maximum is Short.MAX_VALUE, absorbs any extra width; a 12 px right margin closes the
        // row.
        GroupLayout textyPNLayout = new GroupLayout(textyPN);
        textyPN.setLayout(textyPNLayout);
        textyPNLayout.setHorizontalGroup(
            textyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(textyPNLayout.createSequentialGroup()
                .add(15, 15, 15)
                .add(textyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(popisLB, GroupLayout.DEFAULT_SIZE, 107, Short.MAX_VALUE)
                    .add(poznamLB, GroupLayout.DEFAULT_SIZE, 99, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(textyPNLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(poznamTA, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(popisTA, GroupLayout.DEFAULT_SIZE, 428, Short.MAX_VALUE))
                .add(12, 12, 12))
        );
        // Each text area is top-aligned with its label; popisTA and poznamTA prefer 55 and 56 px
        // of height and both can grow, starting 14 px below the top.
        textyPNLayout.setVerticalGroup(
            textyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(textyPNLayout.createSequentialGroup()
                .add(14, 14, 14)
                .add(textyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(popisTA, GroupLayout.DEFAULT_SIZE, 55, Short.MAX_VALUE)
                    .add(popisLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(textyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(poznamTA, GroupLayout.DEFAULT_SIZE, 56, Short.MAX_VALUE)
                    .add(poznamLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Tabs appear in the order they are added: Texty, then TesterPane, then Správa.
        tabbedPane.addTab("Texty", textyPN);

        idLB.setText("ID: ");

        // idIF is read-only and is held at 45 px wide by testerPNLayout.
        idIF.setEditable(false);
        idIF.setText("123546");

        // idLB (40 px) and idIF (45 px) sit side by side with no gap, 15 px from the left; the
        // trailing gap prefers 466 px, so the tab's preferred width is 15 + 40 + 45 + 466 = 566
        // px, and vertically a 10 px top gap and a 112 px bottom gap surround the row.
        GroupLayout testerPNLayout = new GroupLayout(testerPN);
        testerPN.setLayout(testerPNLayout);
        testerPNLayout.setHorizontalGroup(
            testerPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(testerPNLayout.createSequentialGroup()
                .add(15, 15, 15)
                .add(idLB, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .add(0, 0, 0)
                .add(idIF, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(466, Short.MAX_VALUE))
        );
        testerPNLayout.setVerticalGroup(
            testerPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(testerPNLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(testerPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(idLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(idIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(112, Short.MAX_VALUE))
        );
        tabbedPane.addTab("TesterPane", testerPN);

        // spravaPN has no layout manager, so each child must get setBounds or it keeps zero size;
        // positions are absolute pixels, with the info label at (10,10) and one row at y 60.
        spravaPN.setLayout(null);

        platiInfoLB.setText("<html>Platnost se udává v kalendářních rocích, pro neomezenou platnost zadejte 0-9999.</html>");
        spravaPN.add(platiInfoLB);
        platiInfoLB.setBounds(10, 10, 330, 40);

        platiOdLB.setText("Platí od: ");
        spravaPN.add(platiOdLB);
        platiOdLB.setBounds(10, 60, 60, 20);

        // Each year field is 50 px wide and sits 5 px right of its 60 px label: 10 + 60 + 5 = 75
        // for platiOdIF, and 150 + 60 + 5 = 215 for platiDoIF.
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

        // kodTF is added to hlavniPNLayout at its preferred size and never stretched, so its width
        // follows that preference rather than the panel width.
        kodTF.setText("123456789012345");

        // The left column holds kodLB and nazvyILs in a non-resizable group, so both take
        // nazvyILs' 66 px preference (kodLB asks only 1 px); on the right, nazvyTFs stretches
        // while nazvyFIs stays at 60 px, followed by a 26 px margin.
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
                        .addContainerGap())))
        );
        // kodLB (20 px high) and kodTF share a baseline 12 px from the top; below them nazvyFIs,
        // nazvyILs and nazvyTFs all start at the same height, with nazvyFIs preferring 29 px and
        // only nazvyTFs kept at its preferred height.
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
                        .add(nazvyFIs, GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE)
                        .addContainerGap())
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(nazvyILs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(11, 11, 11))
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(nazvyTFs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())))
        );

        pouzeJedenLB.setText("Pouze jeden");

        // pouzeJedenLB is fixed at 272 px, so the 21 px checkbox always lands at the same offset
        // from the container gap; the two are baseline-aligned with no top gap.
        GroupLayout podPNLayout = new GroupLayout(podPN);
        podPN.setLayout(podPNLayout);
        podPNLayout.setHorizontalGroup(
            podPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(podPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(pouzeJedenLB, GroupLayout.PREFERRED_SIZE, 272, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pouzeJedenCH, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        podPNLayout.setVerticalGroup(
            podPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(podPNLayout.createSequentialGroup()
                .add(0, 0, 0)
                .add(podPNLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(pouzeJedenLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(pouzeJedenCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // hlavniPN and podPN span the full width while tabbedPane keeps 10 px on each side;
        // vertically the first two keep their preferred heights, and only tabbedPane (preferred
        // 170 px) grows.
        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(hlavniPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(bodyPNLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(tabbedPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(10, 10, 10))
            .add(podPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .add(hlavniPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(podPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(tabbedPane, GroupLayout.DEFAULT_SIZE, 170, Short.MAX_VALUE))
        );

        // bodyPN stays at its preferred height, and the trailing gap (0 min, 47 preferred,
        // unbounded max) takes all extra height, so a taller form adds empty space below the body
        // instead of stretching it.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(2, bodyPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(0, 47, Short.MAX_VALUE))
        );
    }

    /**
     * Opens a standalone preview of this form through the inherited createAndShowFormPreview.
     */
    public static void main (String[] args) {
        createAndShowFormPreview(SkupVybKlicE.class);
    }
}
