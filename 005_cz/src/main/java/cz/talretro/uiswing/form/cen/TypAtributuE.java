/*
 * Swing edit form for a TypAtributu value object. It builds a header holding a code and localized
 * names, plus a tabbed body. Each input is then registered with a property of the "master" object
 * through the inherited postInitComponent. initEPanel fixes the order: components are created,
 * then registered, then tabs are customized, and only then are two property-change listeners added
 * that drive the list of primary usage places. That list belongs to a WSBeanKeysListChooserForm,
 * which is reloaded from the VO's beanKeysA string when a VO is bound, cleared when a new VO
 * starts, and edited through the Vyber button on the Typ tab. The selection-keys tab is kept only
 * when the VO class implements Klicable.
 */
package cz.talretro.uiswing.form.cen;

import cz.talretro.service.WSFormInfo;
import cz.talretro.service.cen.impl.TypAtributuBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.RokCiselnikE;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSBeanKeysListChooserForm;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSClassUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.WSFormInfoBeanKey;
import cz.talretro.vo.cen.TypAtributu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Extends UctoFormE typed to TypAtributu, so getVo() returns a TypAtributu whose getBeanKeysA()
 * value feeds the usage-place list.
 */
public class TypAtributuE extends UctoFormE<TypAtributu> {

    private final static Logger LOG = LoggerFactory.getLogger(TypAtributuE.class);

    /**
     * Created at the end of postInitComponents and used by both listeners and by the Vyber
     * handler; it stays null until initEPanel has run postInitComponents.
     */
    private WSBeanKeysListChooserForm<WSFormInfoBeanKey> beanKeysListChooserForm;
    private javax.swing.JPanel bodyPN;
    private javax.swing.JPanel hlavniPN;
    private WSIntegerField idIF;
    private WSLabel idLB;
    private WSButton kliceBT;
    private WSLabel kliceLB;
    private WSList kliceList;
    private javax.swing.JScrollPane kliceScrollPane;
    private WSLabel kodLB;
    private WSTextField kodTF;
    private WSComboVOBox mjCVB;
    private WSLabel mjLB;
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
    private WSButton pouzitiBT;
    private WSLabel pouzitiLB;
    private WSList pouzitiLST;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    private javax.swing.JScrollPane primKeysSP;
    private javax.swing.JPanel spravaPN;
    private WSTabbedPane tabbedPane;
    private javax.swing.JPanel testerPN;
    private javax.swing.JPanel textyPN;
    private WSLokCiselnikCB typAtributKCB;
    private WSLabel typAtributLB;
    private javax.swing.JPanel typPN;
    private javax.swing.JPanel upresneniPN;
    private javax.swing.JPanel vybKlicePN;

    /**
     * Builds the form from a single fully qualified class-name string handed to UctoFormE; the
     * other two constructors take form info and a GUI panel instead.
     */
    public TypAtributuE() {
        super("cz.talretro.vo.ucto.Ucet");
    }

    /**
     * Variant owned by another form pane; the owner is only passed on to UctoFormE.
     */
    public TypAtributuE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    /**
     * Variant tied to a table controller, which is likewise passed straight to UctoFormE.
     */
    public TypAtributuE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    @Override
    protected void initEPanel() {
        enableAccessibilityManager();
        // initComponents must run first, because every component field used below is null until it
        // has created them.
        this.initComponents();
        // postInitComponents registers the components, creates beanKeysListChooserForm and may
        // remove the keys tab, so it must come before customizeTabs and before the listeners are
        // registered.
        this.postInitComponents();
        customizeTabs();
        // Registered last because both listeners dereference beanKeysListChooserForm; a
        // "bindedVoProperty" change reloads the usage-place list from the bound VO.
        addPropertyChangeListener("bindedVoProperty",
                new WSBindedVoPCHL());
        // A "newVoProperty" change empties the list instead of reading the VO.
        addPropertyChangeListener("newVoProperty",
                new WSNewVoPCHL());
    }

    /**
     * Customizes three of the tabs, each by its panel and a key; the Typ tab and the
     * selection-keys tab are not passed here.
     */
    private void customizeTabs() {
        customizeTab(tabbedPane, upresneniPN, "upresneniPN");
        customizeTab(tabbedPane, textyPN, "textyPN");
        customizeTab(tabbedPane, spravaPN, "spravaPN");
        // The tester tab is customized, with an extra false argument, only when
        // WSUIUtil.testPanels is false; when it is true the tab is left exactly as initComponents
        // added it.
        if (!WSUIUtil.testPanels) {
            customizeTab(tabbedPane, testerPN, "testerPane", false);
        }
    }

    private void postInitComponents() {
        // The id field has no label, so null is passed in its place; idIF is also set non-editable
        // in initComponents.
        this.postInitComponent(idIF, null, "master", "id");
        this.postInitComponent(kodTF, kodLB, "master", "kod");
        // The three localized-name components are handled together by a CiselnikController rather
        // than by postInitComponent calls, and its postInitComponents must follow its
        // construction.
        CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
        cisCtrl.postInitComponents();
        this.postInitComponent(typAtributKCB, typAtributLB, "master", "typAtributK");
        this.postInitComponent(mjCVB, mjLB, "master", "mj");
        this.postInitComponent(popisTA, popisLB, "master", "popis");
        this.postInitComponent(poznamTA, poznamLB, "master", "poznam");

        // The keys tab depends on the VO class. With Klicable, the list is registered under
        // "vybKlice" and kliceBT gets its controller, since initComponents gives kliceBT no
        // listener of its own. Without it, the whole Výběrové klíče panel is removed, its
        // components are never registered, and the indices of the tabs after it shift down by one.
        if (WSClassUtil.implementsInterface(getVoBL().getVoClass(), Klicable.class)) {
            this.postInitComponent(kliceList, kliceLB, "master", "vybKlice");
            this.createVybKliceController(kliceBT);
        } else {
            tabbedPane.remove(vybKlicePN);
        }

        this.postInitComponent(platiOdIF, platiOdLB, "master", "platiOd");
        this.postInitComponent(platiDoIF, platiDoLB, "master", "platiDo");

        // Replaces the fixed HTML text set in initComponents with the localized
        // "ciselnikRokPlatnost" label, converted to HTML text by WSFormatUtil for the 330x40
        // label.
        String platiInfoText = this.getLabelText("ciselnikRokPlatnost");
        platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));

        // The chooser works on pouzitiLST and is given the localized "dotaz.mistaPouziti" dialog
        // text. Creating it here means it exists before initEPanel attaches the listeners that use
        // it.
        beanKeysListChooserForm = new WSBeanKeysListChooserForm<WSFormInfoBeanKey>(
                pouzitiLST,
                this.getGui(),
                this,
                this.getDialogText("dotaz.mistaPouziti")
        );
    }

    /**
     * Listener for "bindedVoProperty": any change reloads the usage-place list. The event's old
     * and new values are ignored, and the current getVo() is read instead.
     */
    private class WSBindedVoPCHL implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            refreshKeyList();
        }
    }

    /**
     * Reads the beanKeysA string of the current VO and hands it, together with the VO's business
     * layer, to the chooser; with no VO, null is passed rather than dereferencing. Called from the
     * bind listener and after a successful selection in pouzitiBTActionPerformed.
     */
    protected void refreshKeyList() {
        String beanKeys = getVo() != null ? getVo().getBeanKeysA() : null;
        beanKeysListChooserForm.refreshKeysList(beanKeys, getVoBL());
    }

    /**
     * Listener for "newVoProperty": clears the chooser's list so that it no longer shows the keys
     * of the previously displayed VO.
     */
    private class WSNewVoPCHL implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            beanKeysListChooserForm.clear();
        }
    }

    /**
     * Creates every component, sets its fixed texts and lays out the tabs. It only builds the UI;
     * registration to VO properties happens afterwards in postInitComponents.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        this.bodyPN = new JPanel();
        this.tabbedPane = new WSTabbedPane();
        this.typPN = new JPanel();
        this.pouzitiLB = new WSLabel();
        this.pouzitiBT = new WSButton();
        this.primKeysSP = new JScrollPane();
        this.pouzitiLST = new WSList();
        this.upresneniPN = new JPanel();
        this.typAtributKCB = new WSLokCiselnikCB();
        this.typAtributLB = new WSLabel();
        this.mjCVB = new WSComboVOBox();
        this.mjLB = new WSLabel();
        this.textyPN = new JPanel();
        this.popisLB = new WSLabel();
        this.popisTA = new WSTextArea();
        this.poznamLB = new WSLabel();
        this.poznamTA = new WSTextArea();
        this.vybKlicePN = new JPanel();
        this.kliceLB = new WSLabel();
        this.kliceBT = new WSButton();
        this.kliceScrollPane = new JScrollPane();
        this.kliceList = new WSList();
        this.testerPN = new JPanel();
        this.idLB = new WSLabel();
        this.idIF = new WSIntegerField();
        this.spravaPN = new JPanel();
        this.platiInfoLB = new WSLabel();
        this.platiOdLB = new WSLabel();
        this.platiOdIF = new WSIntegerField();
        this.platiDoLB = new WSLabel();
        this.platiDoIF = new WSIntegerField();
        this.hlavniPN = new JPanel();
        this.kodLB = new WSLabel();
        this.kodTF = new WSTextField();
        this.nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
        this.nazvyTFs = new WSI18nCollapsableTextFields();
        this.nazvyILs = new WSI18nCollapsableLabels();

        this.bodyPN.setName("ePanel"); // NOI18N

        this.pouzitiLB.setText("Primární místa použití:");

        this.pouzitiBT.setText("Vyber");
        // Only the usage-place button is wired here; the selection-keys button is wired later
        // through createVybKliceController.
        this.pouzitiBT.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                pouzitiBTActionPerformed(evt);
            }
        });

        // In HORIZONTAL_WRAP mode JList places items left to right, and visibleRowCount 6 sizes
        // the list for six rows; the scroll pane around it is fixed at 304x104.
        this.pouzitiLST.setLayoutOrientation(JList.HORIZONTAL_WRAP);
        this.pouzitiLST.setVisibleRowCount(6);
        this.primKeysSP.setViewportView(pouzitiLST);

        GroupLayout typPNLayout = new GroupLayout(this.typPN);
        this.typPN.setLayout(typPNLayout);
        // Horizontally: a 160 px label, a related gap and a 132 px button form one row, with the
        // 304 px scroll pane beneath in the same non-resizable column. The trailing gap starts at
        // 262 px and absorbs extra width.
        typPNLayout.setHorizontalGroup(
                typPNLayout.createParallelGroup(GroupLayout.LEADING).add(typPNLayout.createSequentialGroup().addContainerGap().add(
                        typPNLayout.createParallelGroup(GroupLayout.LEADING, false).add(typPNLayout.createSequentialGroup().add(this.pouzitiLB, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.pouzitiBT, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE)).add(this.primKeysSP, GroupLayout.PREFERRED_SIZE, 304, GroupLayout.PREFERRED_SIZE)).addContainerGap(262, Short.MAX_VALUE)));
        // Vertically: a 6 px top gap, then label and button aligned on their baseline, then the
        // 104 px list; the bottom gap grows.
        typPNLayout.setVerticalGroup(
                typPNLayout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, typPNLayout.createSequentialGroup().add(6, 6, 6).add(
                        typPNLayout.createParallelGroup(GroupLayout.BASELINE).add(this.pouzitiLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(this.pouzitiBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(this.primKeysSP, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        this.tabbedPane.addTab("Typ", this.typPN);

        // With a null layout, each component appears only where its setBounds call puts it.
        this.upresneniPN.setLayout(null);

        this.upresneniPN.add(this.typAtributKCB);
        // The label column starts at x=10 with width 110, so it ends at x=120, exactly where the
        // combo starts. The two rows at y=10 and y=30 are each 20 px high, so they sit directly
        // against each other.
        this.typAtributKCB.setBounds(120, 10, 95, 20);

        this.typAtributLB.setText("Typ atributu:");
        this.upresneniPN.add(this.typAtributLB);
        this.typAtributLB.setBounds(10, 10, 110, 20);

        this.upresneniPN.add(this.mjCVB);
        this.mjCVB.setBounds(120, 30, 95, 20);

        this.mjLB.setText("MJ:");
        this.upresneniPN.add(this.mjLB);
        this.mjLB.setBounds(10, 30, 110, 20);

        this.tabbedPane.addTab("Upřesnění", this.upresneniPN);

        this.popisLB.setText("Popis: ");

        // No horizontal scroll bar is shown for either text area.
        this.popisTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        this.poznamLB.setText("Poznámka: ");

        this.poznamTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        GroupLayout textyPNLayout = new GroupLayout(this.textyPN);
        this.textyPN.setLayout(textyPNLayout);
        // Both labels share a column with default width 107. The text areas share a resizable
        // column, with popisTA defaulting to 428 px, and there are margins of 15 px on the left
        // and 12 px on the right.
        textyPNLayout.setHorizontalGroup(
                textyPNLayout.createParallelGroup(GroupLayout.LEADING).add(textyPNLayout.createSequentialGroup().add(15, 15, 15).add(
                        textyPNLayout.createParallelGroup(GroupLayout.LEADING).add(this.popisLB, GroupLayout.DEFAULT_SIZE, 107, Short.MAX_VALUE).add(this.poznamLB, GroupLayout.DEFAULT_SIZE, 107, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.RELATED).add(
                        textyPNLayout.createParallelGroup(GroupLayout.LEADING, false).add(this.poznamTA, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(this.popisTA, GroupLayout.DEFAULT_SIZE, 428, Short.MAX_VALUE)).add(12, 12, 12)));
        // Each text area defaults to 62 px high and may grow; its label stays at preferred height
        // beside the area's top.
        textyPNLayout.setVerticalGroup(
                textyPNLayout.createParallelGroup(GroupLayout.LEADING).add(textyPNLayout.createSequentialGroup().add(14, 14, 14).add(
                        textyPNLayout.createParallelGroup(GroupLayout.LEADING).add(this.popisTA, GroupLayout.DEFAULT_SIZE, 62, Short.MAX_VALUE).add(this.popisLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(
                        textyPNLayout.createParallelGroup(GroupLayout.LEADING).add(this.poznamTA, GroupLayout.DEFAULT_SIZE, 62, Short.MAX_VALUE).add(this.poznamLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap()));

        this.tabbedPane.addTab("Texty", this.textyPN);

        this.kliceLB.setText("Výběrové klíče: ");

        this.kliceBT.setText("Vyber");

        this.kliceScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        this.kliceList.setLayoutOrientation(JList.HORIZONTAL_WRAP);
        this.kliceScrollPane.setViewportView(kliceList);

        GroupLayout vybKlicePNLayout = new GroupLayout(this.vybKlicePN);
        this.vybKlicePN.setLayout(vybKlicePNLayout);
        // Label and button share a left column up to 179 px wide. The list's scroll pane is fixed
        // at 206x103, and a trailing gap of at least 165 px takes up extra width.
        vybKlicePNLayout.setHorizontalGroup(
                vybKlicePNLayout.createParallelGroup(GroupLayout.LEADING).add(vybKlicePNLayout.createSequentialGroup().addContainerGap().add(
                        vybKlicePNLayout.createParallelGroup(GroupLayout.LEADING, false).add(this.kliceLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(this.kliceBT, GroupLayout.DEFAULT_SIZE, 179, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.RELATED).add(this.kliceScrollPane, GroupLayout.PREFERRED_SIZE, 206, GroupLayout.PREFERRED_SIZE).addContainerGap(165, Short.MAX_VALUE)));
        // Vertically, the label and button are stacked with an unrelated gap beside the 103 px
        // list, followed by a 27 px bottom gap.
        vybKlicePNLayout.setVerticalGroup(
                vybKlicePNLayout.createParallelGroup(GroupLayout.LEADING).add(vybKlicePNLayout.createSequentialGroup().addContainerGap().add(
                        vybKlicePNLayout.createParallelGroup(GroupLayout.LEADING).add(this.kliceScrollPane, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE).add(
                        vybKlicePNLayout.createSequentialGroup().add(this.kliceLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.UNRELATED).add(this.kliceBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).add(27, 27, 27)));

        this.tabbedPane.addTab("Výběrové klíče", this.vybKlicePN);

        this.idLB.setText("ID: ");

        // The id is shown for display only and cannot be edited here.
        this.idIF.setEditable(false);
        this.idIF.setText("123546");

        GroupLayout testerPNLayout = new GroupLayout(this.testerPN);
        this.testerPN.setLayout(testerPNLayout);
        // The 40 px ID label and the 45 px field sit with zero gap between them, after a 15 px
        // left margin.
        testerPNLayout.setHorizontalGroup(
                testerPNLayout.createParallelGroup(GroupLayout.LEADING).add(testerPNLayout.createSequentialGroup().add(15, 15, 15).add(this.idLB, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE).add(0, 0, 0).add(this.idIF, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE).addContainerGap(474, Short.MAX_VALUE)));
        testerPNLayout.setVerticalGroup(
                testerPNLayout.createParallelGroup(GroupLayout.LEADING).add(testerPNLayout.createSequentialGroup().add(10, 10, 10).add(
                        testerPNLayout.createParallelGroup(GroupLayout.LEADING).add(this.idLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(this.idIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(126, Short.MAX_VALUE)));

        this.tabbedPane.addTab("TesterPane", this.testerPN);

        // Also absolutely positioned, so only the setBounds calls below place the components.
        this.spravaPN.setLayout(null);

        this.platiInfoLB.setText("<html>Platnost se udává v kalendářních rocích, pro neomezenou platnost zadejte 0-9999.</html>");
        this.spravaPN.add(this.platiInfoLB);
        this.platiInfoLB.setBounds(10, 10, 330, 40);

        this.platiOdLB.setText("Platí od: ");
        this.spravaPN.add(this.platiOdLB);
        this.platiOdLB.setBounds(10, 60, 60, 20);

        this.platiOdIF.setText("2006");
        this.spravaPN.add(this.platiOdIF);
        // On row y=60: the from-label spans x=10–70, its field x=75–125, the to-label x=150–210
        // and its field x=215–265.
        this.platiOdIF.setBounds(75, 60, 50, 20);

        this.platiDoLB.setText("Platí do: ");
        this.spravaPN.add(this.platiDoLB);
        this.platiDoLB.setBounds(150, 60, 60, 20);

        this.platiDoIF.setText("9999");
        this.spravaPN.add(this.platiDoIF);
        this.platiDoIF.setBounds(215, 60, 50, 20);

        this.tabbedPane.addTab("Správa", this.spravaPN);

        this.kodLB.setText("Kód: ");

        this.kodTF.setText("123456789012345");

        GroupLayout hlavniPNLayout = new GroupLayout(this.hlavniPN);
        this.hlavniPN.setLayout(hlavniPNLayout);
        // The code label and the name labels share a left column. The right column holds either
        // the name fields followed by the 60 px flags component and a 26 px gap, or the code field
        // at its preferred width.
        hlavniPNLayout.setHorizontalGroup(
                hlavniPNLayout.createParallelGroup(GroupLayout.LEADING).add(hlavniPNLayout.createSequentialGroup().addContainerGap().add(
                        hlavniPNLayout.createParallelGroup(GroupLayout.LEADING, false).add(this.kodLB, 0, 1, Short.MAX_VALUE).add(this.nazvyILs, GroupLayout.PREFERRED_SIZE, 66, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.RELATED).add(
                        hlavniPNLayout.createParallelGroup(GroupLayout.LEADING).add(hlavniPNLayout.createSequentialGroup().add(this.nazvyTFs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(this.nazvyFIs, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE).add(26, 26, 26)).add(hlavniPNLayout.createSequentialGroup().add(this.kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()))));
        // After a 12 px top gap, the code row is baseline-aligned with a 20 px label; the three
        // name components then sit in parallel below it.
        hlavniPNLayout.setVerticalGroup(
                hlavniPNLayout.createParallelGroup(GroupLayout.LEADING).add(hlavniPNLayout.createSequentialGroup().add(12, 12, 12).add(
                        hlavniPNLayout.createParallelGroup(GroupLayout.BASELINE).add(this.kodLB, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).add(this.kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(
                        hlavniPNLayout.createParallelGroup(GroupLayout.LEADING).add(hlavniPNLayout.createSequentialGroup().add(this.nazvyFIs, GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE).addContainerGap()).add(hlavniPNLayout.createSequentialGroup().add(this.nazvyILs, GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE).add(11, 11, 11)).add(hlavniPNLayout.createSequentialGroup().add(this.nazvyTFs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()))));

        GroupLayout bodyPNLayout = new GroupLayout(this.bodyPN);
        this.bodyPN.setLayout(bodyPNLayout);
        // The header spans the full width, while the tabbed pane has fixed 10 px margins on both
        // sides.
        bodyPNLayout.setHorizontalGroup(
                bodyPNLayout.createParallelGroup(GroupLayout.LEADING).add(this.hlavniPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(bodyPNLayout.createSequentialGroup().add(10, 10, 10).add(this.tabbedPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(10, 10, 10)));
        // The header keeps its preferred height, and the tabbed pane takes the remaining height
        // after a 10 px gap.
        bodyPNLayout.setVerticalGroup(
                bodyPNLayout.createParallelGroup(GroupLayout.LEADING).add(bodyPNLayout.createSequentialGroup().add(this.hlavniPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(10, 10, 10).add(this.tabbedPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // bodyPN stretches across the whole width of the form.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, this.bodyPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        // bodyPN keeps its preferred height; the gap below it starts at 35 px and absorbs any
        // extra height.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().add(this.bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(35, Short.MAX_VALUE)));
    }//GEN-END:initComponents

    /**
     * Opens the chooser on the current VO's "beanKeysA" property, the same value refreshKeyList
     * reads, offering the keys from the business layer. getVoBL() must return a TypAtributuBLImpl
     * here, or the cast throws ClassCastException. The list is reloaded only when selectKeys
     * returns true; otherwise it stays as it was.
     */
    private void pouzitiBTActionPerformed(ActionEvent evt) {//GEN-FIRST:event_pouzitiBTActionPerformed
        if (beanKeysListChooserForm.selectKeys(getVo(), "beanKeysA",
                ((TypAtributuBLImpl) getVoBL()).getBeanKeys())) {
            refreshKeyList();
        }
    }//GEN-LAST:event_pouzitiBTActionPerformed

    /** 
     * Opens a form preview for development and testing purposes.
     * 
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        createAndShowFormPreview(RokCiselnikE.class);
    }
}
