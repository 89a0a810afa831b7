/*
 * Edit form for a Nomen record, built on UctoFormE. initEPanel builds the Swing components, then
 * binds each input and its label to a property of the "master" record, and then customises the
 * three tab titles; it must run in that order because the component fields are null until
 * initComponents assigns them. The tabs hold the measure-unit combo box, the description and note
 * text areas, and the validity years from and to. The multilingual name components are set up by a
 * CiselnikController rather than bound one by one, and main opens the form on its own as a
 * preview.
 */
package cz.talretro.uiswing.form.intr;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboVOBox;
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
import cz.talretro.vo.intr.Nomen;

import java.awt.Dimension;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Formulář NomenE
 */
public class NomenE extends UctoFormE<Nomen> {

    private static final Logger LOG = LoggerFactory.getLogger(NomenE.class);

    /**
     * Vytváří nový formulář NomenE
     */
    public NomenE() {
        // Only the form id constant is passed here; the other constructor is given the form info,
        // GUI panel and owning table controller instead.
        super(UctoFormConstants.INTR_NOMENKLA_ID);
    }

    /**
     * Vytváří nový formulář NomenE
     */
    public NomenE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    @Override
    protected void initEPanel() {
        // Order matters: postInitComponents and customizeTab both use fields that only
        // initComponents assigns, so calling either first would throw a NullPointerException.
        initComponents();
        postInitComponents();
        customizeTab();
    }

    private void postInitComponents() {

        // Each call pairs an input with its label and names the source ("master") and the record
        // property, here kod.
        postInitComponent(kodTF, kodLB, "master", "kod");

        // The three name component groups (flags and icons, labels, text fields) go to one
        // controller, which then does their post-initialisation in a single call.
        CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
        cisCtrl.postInitComponents();

        postInitComponent(intrMerJedCVB, intrMerJedLB, "master", "intrMerJed");
        // Lets the unit drop-down show up to 15 entries before it scrolls.
        intrMerJedCVB.getVOBox().setMaximumRowCount(15);

        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");

        // The two integer fields hold the validity years; 0 and 9999 stand for unlimited validity,
        // as the hint text says.
        postInitComponent(platiOdIF, platiOdLB, "master", "platiOd");
        postInitComponent(platiDoIF, platiDoLB, "master", "platiDo");

        // Replaces the hint text set in initComponents with the label text for the key
        // ciselnikRokPlatnost, formatted as HTML so it can wrap inside the label's 330 by 40 pixel
        // bounds.
        String platiInfoText = getLabelText("ciselnikRokPlatnost");
        platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));
    }

    private void customizeTab() {
        // Each tab is customised under the name of its own panel, so the name strings must match
        // the keys the tab titles are looked up by.
        customizeTab(tabbedPane, zaklInfoPN, "zaklInformacePN");
        customizeTab(tabbedPane, textyPN, "textyPN");
        customizeTab(tabbedPane, spravaPN, "spravaPN");
    }

    /**
     * This method isn't called from the constructor.
     */
    private void initComponents() {
        // Every component field is assigned only here; any use of them before initEPanel runs
        // finds null.
        bodyPN = new JPanel();
        tabbedPane = new WSTabbedPane();
        zaklInfoPN = new JPanel();
        zaklInfoLevyPN = new JPanel();
        intrMerJedLB = new WSLabel();
        intrMerJedCVB = new WSComboVOBox();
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
        hlavniPN = new JPanel();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
        nazvyTFs = new WSI18nCollapsableTextFields();
        nazvyILs = new WSI18nCollapsableLabels();

        // A fixed, untranslated name for the body panel.
        bodyPN.setName("ePanel"); // NOI18N

        tabbedPane.setPreferredSize(new Dimension(519, 139));

        // Both basic-info panels use absolute positioning, so every child needs explicit setBounds
        // values (x, y, width, height).
        zaklInfoPN.setLayout(null);

        zaklInfoLevyPN.setLayout(null);

        intrMerJedLB.setText("Měrná jednotka: ");
        zaklInfoLevyPN.add(intrMerJedLB);
        // The label spans x 25 to 120 and the combo box starts at 120 and is 140 wide, so it ends
        // at 260, inside the left panel's 265-pixel width.
        intrMerJedLB.setBounds(25, 5, 95, 20);

        zaklInfoLevyPN.add(intrMerJedCVB);
        intrMerJedCVB.setBounds(120, 5, 140, 20);

        zaklInfoPN.add(zaklInfoLevyPN);
        // The left panel covers x 0 to 265 and the right panel starts at 264 with a width of 250;
        // the right panel gets no children in this method.
        zaklInfoLevyPN.setBounds(0, 10, 265, 105);

        zakInfoPravyPN.setLayout(null);
        zaklInfoPN.add(zakInfoPravyPN);
        zakInfoPravyPN.setBounds(264, 10, 250, 105);

        tabbedPane.addTab("Zákl. informace", zaklInfoPN);

        popisLB.setText("Popis: ");

        // The text areas never show a horizontal scroll bar.
        popisTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        poznamLB.setText("Poznámka: ");

        poznamTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        GroupLayout textyPNLayout = new GroupLayout(textyPN);
        textyPN.setLayout(textyPNLayout);
        // Horizontally there is a 15-pixel left margin, then a label column (preferred width 55,
        // can grow), a related gap and a column of both text areas (preferred width 428, can
        // grow), then a 12-pixel right margin. The false flag makes both text areas take the
        // column's width.
        textyPNLayout.setHorizontalGroup(
            textyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(textyPNLayout.createSequentialGroup()
                .addGap(15, 15, 15)
                .addGroup(textyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(popisLB, GroupLayout.DEFAULT_SIZE, 55, Short.MAX_VALUE)
                    .addComponent(poznamLB, GroupLayout.DEFAULT_SIZE, 55, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(textyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(poznamTA, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(popisTA, GroupLayout.DEFAULT_SIZE, 428, Short.MAX_VALUE))
                .addGap(12, 12, 12))
        );
        // Vertically there is a 14-pixel top gap, the description row (area preferred height 47),
        // a related gap and the note row (preferred height 48), with a container gap at the
        // bottom. The areas grow and the labels keep their preferred height.
        textyPNLayout.setVerticalGroup(
            textyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(textyPNLayout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addGroup(textyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(popisTA, GroupLayout.DEFAULT_SIZE, 47, Short.MAX_VALUE)
                    .addComponent(popisLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(textyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(poznamTA, GroupLayout.DEFAULT_SIZE, 48, Short.MAX_VALUE)
                    .addComponent(poznamLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        tabbedPane.addTab("Texty", textyPN);

        spravaPN.setLayout(null);

        // Initial hint text; postInitComponents replaces it with the text for the key
        // ciselnikRokPlatnost.
        platiInfoLB.setText("<html>Platnost se udává v kalendářních rocích, pro neomezenou platnost zadejte 0-9999.</html>");
        spravaPN.add(platiInfoLB);
        platiInfoLB.setBounds(10, 10, 330, 40);

        platiOdLB.setText("Platí od: ");
        spravaPN.add(platiOdLB);
        platiOdLB.setBounds(10, 60, 60, 20);

        // Initial text only; postInitComponents binds the field to the platiOd property.
        platiOdIF.setText("2006");
        spravaPN.add(platiOdIF);
        platiOdIF.setBounds(75, 60, 50, 20);

        platiDoLB.setText("Platí do: ");
        spravaPN.add(platiDoLB);
        platiDoLB.setBounds(150, 60, 60, 20);

        // Initial text only; the field is bound to platiDo in postInitComponents.
        platiDoIF.setText("9999");
        spravaPN.add(platiDoIF);
        platiDoIF.setBounds(215, 60, 50, 20);

        tabbedPane.addTab("Správa", spravaPN);

        kodLB.setText("Kód: ");

        // kodTF is laid out at its preferred width below, so this 15-character initial text sets
        // how wide the code field starts.
        kodTF.setText("123456789012345");

        GroupLayout hlavniPNLayout = new GroupLayout(hlavniPN);
        hlavniPN.setLayout(hlavniPNLayout);
        // Horizontally the left column holds kodLB and nazvyILs at the same width, set mainly by
        // nazvyILs' preferred width of 66, because kodLB asks for only 1 pixel. To the right, the
        // name text fields (preferred width 362, can grow) sit next to the flags at a fixed 60
        // pixels and a 26-pixel gap, and kodTF keeps its preferred width.
        hlavniPNLayout.setHorizontalGroup(
            hlavniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(hlavniPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(hlavniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(kodLB, 0, 1, Short.MAX_VALUE)
                    .addComponent(nazvyILs, GroupLayout.PREFERRED_SIZE, 66, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(hlavniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(hlavniPNLayout.createSequentialGroup()
                        .addComponent(nazvyTFs, GroupLayout.DEFAULT_SIZE, 362, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(nazvyFIs, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .addGap(26, 26, 26))
                    .addGroup(hlavniPNLayout.createSequentialGroup()
                        .addComponent(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())))
        );
        // Vertically there is a 12-pixel top gap, then the code row, aligned on the baseline with
        // the label fixed at 20 pixels high. Below it the three name groups sit side by side; the
        // flags and labels can stretch, while the text fields keep their preferred height.
        hlavniPNLayout.setVerticalGroup(
            hlavniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(hlavniPNLayout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addGroup(hlavniPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(kodLB, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(hlavniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(hlavniPNLayout.createSequentialGroup()
                        .addComponent(nazvyFIs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(hlavniPNLayout.createSequentialGroup()
                        .addComponent(nazvyILs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(11, 11, 11))
                    .addGroup(hlavniPNLayout.createSequentialGroup()
                        .addComponent(nazvyTFs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())))
        );

        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        // Horizontally hlavniPN spans the full width (preferred 536) and the tabbed pane is inset
        // by 10 pixels on each side. Its minimum is its preferred size and it can grow to fill the
        // rest.
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(hlavniPN, GroupLayout.DEFAULT_SIZE, 536, Short.MAX_VALUE)
            .addGroup(bodyPNLayout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addGap(10, 10, 10))
        );
        // Vertically hlavniPN (preferred 69) sits directly on top of the tabbed pane (preferred
        // 154) with no gap, followed by a container gap.
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(bodyPNLayout.createSequentialGroup()
                .addComponent(hlavniPN, GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 154, Short.MAX_VALUE)
                .addContainerGap())
        );

        // The form's own layout holds just bodyPN: full width and trailing-aligned horizontally,
        // fixed at its preferred height vertically.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(bodyPN, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 536, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

    }

    /**
     * Opens this form alone in a preview window, outside the application.
     */
    public static void main(String[] args) {
        createAndShowFormPreview(NomenE.class);
    }
    // Variables declaration
    private JPanel bodyPN;
    private JPanel hlavniPN;
    private WSComboVOBox intrMerJedCVB;
    private WSLabel intrMerJedLB;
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
    private WSLabel popisLB;
    private WSTextArea popisTA;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    private JPanel spravaPN;
    private WSTabbedPane tabbedPane;
    private JPanel textyPN;
    private JPanel zakInfoPravyPN;
    private JPanel zaklInfoLevyPN;
    private JPanel zaklInfoPN;
}
