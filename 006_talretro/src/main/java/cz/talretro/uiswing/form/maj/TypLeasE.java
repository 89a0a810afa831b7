/*
 * Builds a Swing edit form for a TypLeas record. It has a code field and a multilingual name row
 * above a tabbed pane. The tabs hold account and cost-centre pickers plus a kind combo, two
 * free-text areas, and a validity range given as from/to periods. initEPanel drives three steps in
 * a fixed order: initComponents creates and lays out every component, postInitComponents binds
 * each component and its label to a property of the "master" source, and customizeTabs adjusts the
 * three tab pages. main opens a standalone preview of the form.
 */
package cz.talretro.uiswing.form.maj;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.maj.TypLeas;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("serial")
public class TypLeasE extends UctoFormE <TypLeas> {
    private static final Logger LOG = LoggerFactory.getLogger(TypLeasE.class);

    public TypLeasE() {
        // Builds the form from its form id constant alone; form info, GUI panel and table
        // controller are left to the superclass.
        super(UctoFormConstants.MAJ_TYPLEAS_ID);
    }

    public TypLeasE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        // Hands the supplied form info, GUI panel and table controller straight to the superclass;
        // this class keeps no copy of them.
        super(formInfo, gui, tableBController);
    }

    /**
     * The order matters: initComponents must run first. postInitComponents and customizeTabs
     * dereference the component fields it assigns, and would hit a NullPointerException if they
     * ran earlier.
     */
    @Override
    protected void initEPanel() {
        initComponents();
        postInitComponents();
        customizeTabs();
    }

    /**
     * Each call passes the component, its label, the "master" source and a property name. The
     * account and cost-centre pickers also pass a form-id constant.
     */
    private void postInitComponents() {
        this.postInitComponent(kodTF, kodLB, "master", "kod");

        // The three name components are bound together by a CiselnikController rather than one by
        // one: the flags/icon strip, the labels and the text fields. The controller receives all
        // three and postInitComponents is then called on it.
        CiselnikController cisCtrl = new CiselnikController(this, this.nazvyFIs, this.nazvyILs, this.nazvyTFs);
        cisCtrl.postInitComponents();

        this.postInitComponent(popisTA, popisLB, "master", "popis");
        this.postInitComponent(poznamTA, poznamLB, "master", "poznam");
        this.postInitComponent(druhLKCB, druhLKLB, "master", "druhK");
        // All five account pickers share UC_DOKL_UCTY_ID and differ only in the property they bind
        // to.
        this.postInitComponent(casUcetCVB, casUcetLB, "master", "casUcet", UctoFormConstants.UC_DOKL_UCTY_ID);
        this.postInitComponent(zavazUcetCVB, zavazUcetLB, "master", "zavazUcet",
                UctoFormConstants.UC_DOKL_UCTY_ID);
        this.postInitComponent(naklUcetCVB, naklUcetLB, "master", "naklUcet",
                UctoFormConstants.UC_DOKL_UCTY_ID);
        this.postInitComponent(dphZaklUcetCVB, dphZaklUcetLB, "master", "dphZaklUcet",
                UctoFormConstants.UC_DOKL_UCTY_ID);
        this.postInitComponent(dphSnizUcetCVB, dphSnizUcetLB, "master", "dphSnizUcet",
                UctoFormConstants.UC_DOKL_UCTY_ID);
        // The cost-centre box uses CIS_STR_ID instead of the account id, and it is a WSComboVOBox
        // rather than a WSComboVOField.
        this.postInitComponent(strediskoCVB, strediskoLB, "master", "stredisko",
                UctoFormConstants.CIS_STR_ID);
        // The from/to period boxes bind to ucetObdobiOd and ucetObdobiDo and pass no extra form
        // id.
        this.postInitComponent(platiOdCVB, platiOdLB, "master", "ucetObdobiOd");
        this.postInitComponent(platiDoCVB, platiDoLB, "master", "ucetObdobiDo");

        // The info label text is looked up under the "ciselnikObdPlatnost" key and converted to
        // HTML. This replaces the literal placeholder text set in initComponents.
        String platiInfoText = this.getLabelText("ciselnikObdPlatnost");

        this.platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));
    }

    /**
     * Each tab page is paired with a string key that matches the page's field name; the tab titles
     * themselves come from the addTab calls in initComponents.
     */
    private void customizeTabs() {
        this.customizeTab(specTabPane, uctovaniPN, "uctovaniPN");
        this.customizeTab(specTabPane, textyPN, "textyPN");
        this.customizeTab(specTabPane, spravaPN, "spravaPN");
    }

    /**
     * Creates every component, then lays them out. The three tab pages use absolute positioning
     * with setBounds. The validity panel, the header panel, the outer ePanel and the form itself
     * use GroupLayout.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        specTabPane = new WSTabbedPane();
        uctovaniPN = new JPanel();
        druhLKLB = new WSLabel();
        druhLKCB = new WSLokCiselnikCB();
        casUcetLB = new WSLabel();
        zavazUcetLB = new WSLabel();
        naklUcetLB = new WSLabel();
        dphZaklUcetLB = new WSLabel();
        dphSnizUcetLB = new WSLabel();
        strediskoLB = new WSLabel();
        casUcetCVB = new WSComboVOField();
        zavazUcetCVB = new WSComboVOField();
        naklUcetCVB = new WSComboVOField();
        dphZaklUcetCVB = new WSComboVOField();
        dphSnizUcetCVB = new WSComboVOField();
        strediskoCVB = new WSComboVOBox();
        textyPN = new JPanel();
        poznamTA = new WSTextArea();
        poznamLB = new WSLabel();
        popisLB = new WSLabel();
        popisTA = new WSTextArea();
        spravaPN = new JPanel();
        jPanel2 = new JPanel();
        platiOdLB = new WSLabel();
        platiDoLB = new WSLabel();
        platiOdCVB = new WSComboVOBox();
        platiDoCVB = new WSComboVOBox();
        platiInfoLB = new WSLabel();
        jPanel3 = new JPanel();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        nazvyILs = new WSI18nCollapsableLabels();
        nazvyTFs = new WSI18nCollapsableTextFields();
        nazvyFIs = new WSI18nCollapsableFlagsAndIcon();

        jPanel1.setName("ePanel"); // NOI18N

        uctovaniPN.setName("spravaPanel"); // NOI18N
        // With a null layout, the setBounds values are absolute pixels inside the tab. For
        // example, the left labels start at x=10 and are 130 wide, so they end at 140, exactly
        // where the pickers start. The right column works the same way: labels span 290 to 385 and
        // their combos start at 390.
        uctovaniPN.setLayout(null);

        druhLKLB.setText("Druh:"); // NOI18N
        uctovaniPN.add(druhLKLB);
        druhLKLB.setBounds(290, 20, 95, 20);

        // The model holds four placeholder strings, so the combo has something to show in the
        // designer and the preview.
        druhLKCB.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3",
                "Item 4" }));
        uctovaniPN.add(druhLKCB);
        druhLKCB.setBounds(390, 20, 140, 20);

        casUcetLB.setText("casUcet"); // NOI18N
        uctovaniPN.add(casUcetLB);
        // Rows sit 25 px apart (y = 20, 45, 70, 95, 120) and each is 20 tall, which leaves a 5 px
        // gap. A new row would go at y=145.
        casUcetLB.setBounds(10, 20, 130, 20);

        zavazUcetLB.setText("zavazUcet"); // NOI18N
        uctovaniPN.add(zavazUcetLB);
        zavazUcetLB.setBounds(10, 45, 130, 20);

        naklUcetLB.setText("naklUcet"); // NOI18N
        uctovaniPN.add(naklUcetLB);
        naklUcetLB.setBounds(10, 70, 130, 20);

        dphZaklUcetLB.setText("ucetDphZaklUcet"); // NOI18N
        uctovaniPN.add(dphZaklUcetLB);
        dphZaklUcetLB.setBounds(10, 95, 130, 20);

        dphSnizUcetLB.setText("dphSnizUcet"); // NOI18N
        uctovaniPN.add(dphSnizUcetLB);
        dphSnizUcetLB.setBounds(10, 120, 130, 20);

        strediskoLB.setText("Stredisko:"); // NOI18N
        uctovaniPN.add(strediskoLB);
        strediskoLB.setBounds(290, 45, 95, 20);
        uctovaniPN.add(casUcetCVB);
        // Every picker is 140 wide, so the left pickers run from 140 to 280 and stop 10 px before
        // the right-hand labels begin at 290.
        casUcetCVB.setBounds(140, 20, 140, 20);
        uctovaniPN.add(zavazUcetCVB);
        zavazUcetCVB.setBounds(140, 45, 140, 20);
        uctovaniPN.add(naklUcetCVB);
        naklUcetCVB.setBounds(140, 70, 140, 20);
        uctovaniPN.add(dphZaklUcetCVB);
        dphZaklUcetCVB.setBounds(140, 95, 140, 20);
        uctovaniPN.add(dphSnizUcetCVB);
        dphSnizUcetCVB.setBounds(140, 120, 140, 20);
        uctovaniPN.add(strediskoCVB);
        strediskoCVB.setBounds(390, 45, 140, 20);

        // The visible tab titles are literal strings here; the keys passed in customizeTabs are
        // separate.
        specTabPane.addTab("Účtování", uctovaniPN);

        textyPN.setLayout(null);

        // The description area spans y=10 to 80 (height 70) and the note area starts at y=90,
        // leaving a 10 px gap. Both are 420 wide starting at x=100, right after the 80 px labels
        // at x=10.
        textyPN.add(poznamTA);
        poznamTA.setBounds(100, 90, 420, 60);

        poznamLB.setText("Poznámka: "); // NOI18N
        textyPN.add(poznamLB);
        poznamLB.setBounds(10, 90, 80, 20);

        popisLB.setText("Popis: "); // NOI18N
        textyPN.add(popisLB);
        popisLB.setBounds(10, 10, 80, 20);

        textyPN.add(popisTA);
        popisTA.setBounds(100, 10, 420, 70);

        specTabPane.addTab("Texty", textyPN);

        // This tab holds only the validity panel, which is placed by absolute bounds below while
        // arranging its own children with GroupLayout.
        spravaPN.setLayout(null);

        platiOdLB.setText("Platnost od: "); // NOI18N

        platiDoLB.setText("Platnost do: "); // NOI18N

        platiInfoLB.setText("<html>Platnost se udává v účetních obdobích, pro neomezenou platnost nechte pole nevyplněné.</html>"); // NOI18N

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // For example, add(platiOdLB, PREFERRED_SIZE, 60, PREFERRED_SIZE) fixes the width at 60.
        // The date row needs 60+6+150+18+60+gap+150, about 450 px, inside the 520 px panel bounds
        // set below.
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(
                jPanel2Layout.createSequentialGroup().add(
                        jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(
                                jPanel2Layout.createSequentialGroup().add(platiOdLB, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE).add(6, 6, 6)
                                        .add(platiOdCVB, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE).add(18, 18, 18).add(platiDoLB, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.RELATED).add(platiDoCVB, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)).add(
                                        platiInfoLB, GroupLayout.PREFERRED_SIZE, 338, GroupLayout.PREFERRED_SIZE)).addContainerGap(64, Short.MAX_VALUE)));
        // The info label sits on top with a preferred height of 36 and may grow. After an
        // unrelated-size gap comes one row with the four date components, all leading-aligned at
        // their preferred heights.
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(
                GroupLayout.TRAILING,
                jPanel2Layout.createSequentialGroup().add(platiInfoLB, GroupLayout.DEFAULT_SIZE, 36,
                        Short.MAX_VALUE).addPreferredGap(LayoutStyle.UNRELATED).add(
                        jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(platiOdCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(
                                platiOdLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(platiDoCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(platiDoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap()));

        spravaPN.add(jPanel2);
        // The 520x80 bounds fix the space the validity panel's GroupLayout has to work in. Its
        // horizontal content needs about 450 px plus a trailing container gap of at least 64.
        jPanel2.setBounds(10, 10, 520, 80);

        specTabPane.addTab("Sprava", spravaPN);

        kodLB.setText("Kód: "); // NOI18N

        // The header panel puts the code label and the name labels in one right-aligned column,
        // with the code field and the name fields to the right.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // The label column is a non-resizable parallel group, so nazvyILs (min 0, max unlimited)
        // is stretched to that group's width. The fixed 88 px kodLB sets that width, keeping both
        // labels the same width.
        jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.LEADING).add(
                GroupLayout.TRAILING,
                jPanel3Layout.createSequentialGroup().addContainerGap().add(
                        jPanel3Layout.createParallelGroup(GroupLayout.TRAILING, false).add(nazvyILs, 0, 0,
                                Short.MAX_VALUE).add(kodLB, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(
                        jPanel3Layout.createParallelGroup(GroupLayout.LEADING).add(
                                GroupLayout.TRAILING,
                                jPanel3Layout.createSequentialGroup().add(nazvyTFs, GroupLayout.DEFAULT_SIZE, 371, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.RELATED).add(nazvyFIs, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)).add(kodTF,
                                GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))));
        // The code label and field are aligned on their text baseline. The name row below may grow
        // vertically, and its flags strip prefers 23 px.
        jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.LEADING).add(
                jPanel3Layout.createSequentialGroup().add(
                        jPanel3Layout.createParallelGroup(GroupLayout.BASELINE).add(kodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(kodTF,
                                GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(
                        jPanel3Layout.createParallelGroup(GroupLayout.LEADING).add(nazvyFIs, GroupLayout.DEFAULT_SIZE, 23,
                                Short.MAX_VALUE).add(nazvyTFs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(GroupLayout.TRAILING,
                                nazvyILs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The header panel and the tab pane share one column spanning the width between the
        // container gaps; the tab pane prefers 549 px and can widen.
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(
                jPanel1Layout.createSequentialGroup().addContainerGap().add(
                        jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(specTabPane, GroupLayout.DEFAULT_SIZE, 549,
                                Short.MAX_VALUE).add(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
        // Vertically this gives a 6 px top margin, then the header at its preferred height, a
        // related gap, the tab pane (preferred 206, growable) and a 12 px bottom margin.
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(
                jPanel1Layout.createSequentialGroup().add(6, 6, 6).add(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(
                        LayoutStyle.RELATED).add(specTabPane, GroupLayout.DEFAULT_SIZE, 206, Short.MAX_VALUE).add(12, 12, 12)));

        // The form itself lets ePanel fill the full width but keeps it at its preferred height.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
    }

    // Variables declaration - do not modify
    private WSComboVOField casUcetCVB;
    private WSLabel casUcetLB;
    private WSComboVOField dphSnizUcetCVB;
    private WSLabel dphSnizUcetLB;
    private WSComboVOField dphZaklUcetCVB;
    private WSLabel dphZaklUcetLB;
    /**
     * Filled with four placeholder items in initComponents and bound to the druhK property
     * afterwards.
     */
    private WSLokCiselnikCB druhLKCB;
    private WSLabel druhLKLB;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private WSLabel kodLB;
    private WSTextField kodTF;
    private WSComboVOField naklUcetCVB;
    private WSLabel naklUcetLB;
    /**
     * These three name components are the ones handed together to the CiselnikController rather
     * than bound individually.
     */
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSI18nCollapsableLabels nazvyILs;
    private WSI18nCollapsableTextFields nazvyTFs;
    /**
     * Together with platiOdCVB, this holds the period range bound to ucetObdobiOd and
     * ucetObdobiDo.
     */
    private WSComboVOBox platiDoCVB;
    private WSLabel platiDoLB;
    private WSLabel platiInfoLB;
    private WSComboVOBox platiOdCVB;
    private WSLabel platiOdLB;
    private WSLabel popisLB;
    private WSTextArea popisTA;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    private WSTabbedPane specTabPane;
    private JPanel spravaPN;
    private WSComboVOBox strediskoCVB;
    private WSLabel strediskoLB;
    private JPanel textyPN;
    private JPanel uctovaniPN;
    private WSComboVOField zavazUcetCVB;
    private WSLabel zavazUcetLB;

    /**
     * Opens this form on its own by passing its class to createAndShowFormPreview.
     */
    public static void main(String[] args) {
        createAndShowFormPreview(TypLeasE.class);

    }
}
