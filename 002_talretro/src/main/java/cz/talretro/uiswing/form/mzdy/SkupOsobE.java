/*
 * Builds and binds the Swing edit panel for a SkupOsob record, a form of the MzdyFormE family.
 * initEPanel is the entry point and runs three steps in a fixed order. initComponents creates
 * every field, label and panel, lays them out with GroupLayout (absolute bounds on one tab) and
 * fills a six-tab pane. postInitComponents then pairs each editor with its label and a property
 * name through postInitComponent, and localizes three titled borders. customizeTabs last hands
 * each tab panel to customizeTab with a key. The three steps share only the component fields,
 * which stay null until initComponents has run.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.MzdyFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.mzdy.SkupOsob;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Edit panel typed on SkupOsob. Its component fields are filled by initComponents, and the
 * inherited helpers postInitComponent, localizeTitledBorder, customizeTab and getProject do the
 * binding and localization.
 */
public class SkupOsobE extends MzdyFormE<SkupOsob> {
    private static final Logger LOG = LoggerFactory.getLogger(SkupOsobE.class);
    /**
     * Outer container that holds every other component. The class layout at the end places it at
     * its preferred size, so its own GroupLayout decides the size of the form.
     */
    private JPanel bodyPN;
    private JPanel cestovnePN;
    private WSComboDateField doCDF;
    private WSLabel doLB;
    private JPanel homeofficePN;
    private WSLabel kodLB;
    private WSTextField kodTF;
    /**
     * Coordinates the per-language name labels (nazvyILs) and text fields (nazvyTFs).
     * postInitComponents hands both to it, and only after that are getLabel and getTextField read
     * from it.
     */
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSI18nCollapsableLabels nazvyILs;
    private WSI18nCollapsableTextFields nazvyTFs;
    private WSComboDateField odCDF;
    private WSLabel odLB;
    private WSLabel platiInfoLB;
    private WSLabel popisLB;
    private WSTextArea popisTA;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    private JPanel prispevkyPN;
    private JPanel socPojPN;
    private JPanel spravaLevyPN;
    private JPanel spravaPN;
    private JPanel spravaPravyPN;
    private JPanel stravPausalPN;
    /**
     * Holds six tab panels, added in the order social, health, document types, contributions,
     * texts and sprava. Tab indexes 0 to 5 follow that addTab order, not the order used in
     * customizeTabs.
     */
    private WSTabbedPane tabbedPane;
    private WSComboVOBox tdIntCestDoLimCVB;
    private WSLabel tdIntCestDoLimLB;
    private WSComboVOBox tdIntCestNadLimCVB;
    private WSLabel tdIntCestNadLimLB;
    private WSComboVOBox tdIntHODoLimituCVB;
    private WSLabel tdIntHODoLimituLB;
    private WSComboVOBox tdIntHONadLimitCVB;
    private WSLabel tdIntHONadLimitLB;
    private WSComboVOBox tdIntHrubaCVB;
    private WSLabel tdIntHrubaLB;
    private WSComboVOBox tdIntNahradCVB;
    private WSLabel tdIntNahradLB;
    private WSComboVOBox tdIntPrispevkyCVB;
    private WSLabel tdIntPrispevkyLB;
    private WSComboVOBox tdIntStravPausDoLimCVB;
    private WSLabel tdIntStravPausDoLimLB;
    private WSComboVOBox tdIntStravPausNadLimCVB;
    private WSLabel tdIntStravPausNadLimLB;
    private WSComboVOBox tdSrazkaStravCVB;
    private WSLabel tdSrazkaStravLB;
    private WSComboVOBox tdZavPrispevkyCVB;
    private WSLabel tdZavPrispevkyLB;
    private JPanel textyPN;
    private WSComboVOField tuoDanCVF;
    private WSLabel tuoDanLB;
    private WSComboVOField tuoSocFirCVF;
    private WSLabel tuoSocFirLB;
    private WSComboVOField tuoSocZamCVF;
    private WSLabel tuoSocZamLB;
    private WSComboVOField tuoZdrFirCVF;
    private WSLabel tuoZdrFirLB;
    private WSComboVOField tuoZdrZamCVF;
    private WSLabel tuoZdrZamLB;
    /**
     * Bound to the property tydenPracDobaK; its label sits beside it in the row under the names.
     */
    private WSLokCiselnikCB tydenPracDobaCB;
    private WSLabel tydenPracDobaLB;
    /**
     * Bound to the property fondSta. It is created nullable and is laid out at a fixed width of
     * 80.
     */
    private WSDoubleField fondStaDF;
    private WSLabel fondStaLB;
    private JPanel typyDokladuPN;
    private JPanel zdrPojPN;

    /**
     * Variant used when the panel belongs to an owning form pane. It only forwards to MzdyFormE;
     * no components exist until initEPanel runs.
     */
    public SkupOsobE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    /**
     * Variant used when the panel is driven by a table controller. It also only forwards to super
     * and builds nothing itself.
     */
    public SkupOsobE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    /**
     * The order is required. postInitComponents dereferences fields that initComponents creates,
     * and customizeTabs works on panels that initComponents has already added to tabbedPane.
     * Swapping any two steps would hit null fields.
     */
    @Override
    protected void initEPanel() {
        initComponents();
        postInitComponents();
        customizeTabs();
    }

    /**
     * Runs after initComponents. It wires the name group, localizes the three bordered sub-panels
     * of the document-types tab and binds each editor to its label under the "master" string and a
     * property name.
     */
    private void postInitComponents() {
        // setLabels and setTextFields must come before the getLabel and getTextField calls below,
        // because those calls read from the objects handed over here.
        nazvyFIs.setLabels(nazvyILs);
        nazvyFIs.setTextFields(nazvyTFs);
        // The language set comes from the current project and is applied after labels and fields
        // are attached, so nazvyFIs already has both when it receives the languages.
        nazvyFIs.setLangs(getProject().getLangsType());
        // titled borders - DON'T MODIFY
        localizeTitledBorder(cestovnePN, "nastaveniMzdyCestovnePN");
        localizeTitledBorder(homeofficePN, "nastaveniMzdyHomeofficePN");
        localizeTitledBorder(stravPausalPN, "nastaveniMzdyStravPausalPN");

        // labels and components - DON'T MODIFY
        postInitComponent(kodTF, kodLB, "master", "kod");
        // Indexes 0 to 3 of nazvyFIs map in turn to nazev, nazevA, nazevB and nazevC. The name
        // group must therefore offer at least four label/field pairs, and reordering these lines
        // would bind a language field to the wrong property.
        postInitComponent(nazvyFIs.getTextField(0), nazvyFIs.getLabel(0), "master", "nazev");
        postInitComponent(nazvyFIs.getTextField(1), nazvyFIs.getLabel(1), "master", "nazevA");
        postInitComponent(nazvyFIs.getTextField(2), nazvyFIs.getLabel(2), "master", "nazevB");
        postInitComponent(nazvyFIs.getTextField(3), nazvyFIs.getLabel(3), "master", "nazevC");
        // The five WSComboVOField editors all pass CIS_TYPUCOP_ZAV_ID as an extra argument. The
        // combo boxes below pass INT_TYP_ID or ZAV_TYP_ID instead, so the constant follows which
        // list a given editor belongs to.
        postInitComponent(tuoDanCVF, tuoDanLB, "master", "tuoZavDan", UctoFormConstants.CIS_TYPUCOP_ZAV_ID);
        postInitComponent(tuoSocZamCVF, tuoSocZamLB, "master", "tuoZavSocZam", UctoFormConstants.CIS_TYPUCOP_ZAV_ID);
        postInitComponent(tuoSocFirCVF, tuoSocFirLB, "master", "tuoZavSocFir", UctoFormConstants.CIS_TYPUCOP_ZAV_ID);
        postInitComponent(tuoZdrZamCVF, tuoZdrZamLB, "master", "tuoZavZdrZam", UctoFormConstants.CIS_TYPUCOP_ZAV_ID);
        postInitComponent(tuoZdrFirCVF, tuoZdrFirLB, "master", "tuoZavZdrFir", UctoFormConstants.CIS_TYPUCOP_ZAV_ID);
        // The two date fields from the absolutely positioned sprava tab are bound like the others.
        // The property names platiOd and platiDo, not the field names, make the link.
        postInitComponent(odCDF, odLB, "master", "platiOd");
        postInitComponent(doCDF, doLB, "master", "platiDo");
        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
        // Each internal-document-type combo box passes INT_TYP_ID. Adding another combo of this
        // kind means adding one more line here with the same constant and its own property name.
        postInitComponent(tdIntHrubaCVB, tdIntHrubaLB, "master", "tdIntHruba", UctoFormConstants.INT_TYP_ID);
        postInitComponent(tdIntNahradCVB, tdIntNahradLB, "master", "tdIntNahrad", UctoFormConstants.INT_TYP_ID);
        postInitComponent(tdIntCestDoLimCVB, tdIntCestDoLimLB, "master", "tdIntCestDoLim", UctoFormConstants.INT_TYP_ID);
        postInitComponent(tdIntCestNadLimCVB, tdIntCestNadLimLB, "master", "tdIntCestNadLim", UctoFormConstants.INT_TYP_ID);
        postInitComponent(tdIntStravPausDoLimCVB, tdIntStravPausDoLimLB, "master", "tdIntStravPausDoLim", UctoFormConstants.INT_TYP_ID);
        postInitComponent(tdIntStravPausNadLimCVB, tdIntStravPausNadLimLB, "master", "tdIntStravPausNadLim", UctoFormConstants.INT_TYP_ID);
        // The property strings for the home-office pair (tdIntHomeofficeDoLim,
        // tdIntHomeofficeNadLim) do not match the field names tdIntHODoLimituCVB and
        // tdIntHONadLimitCVB. Only the string given here decides the binding.
        postInitComponent(tdIntHODoLimituCVB, tdIntHODoLimituLB, "master", "tdIntHomeofficeDoLim", UctoFormConstants.INT_TYP_ID);
        postInitComponent(tdIntHONadLimitCVB, tdIntHONadLimitLB, "master", "tdIntHomeofficeNadLim", UctoFormConstants.INT_TYP_ID);
        // tydenPracDobaCB is a WSLokCiselnikCB and fondStaDF a WSDoubleField. Neither passes a
        // type constant, unlike the combo editors around them.
        postInitComponent(tydenPracDobaCB, tydenPracDobaLB, "master", "tydenPracDobaK");
        postInitComponent(fondStaDF, fondStaLB, "master", "fondSta");
        postInitComponent(tdSrazkaStravCVB, tdSrazkaStravLB, "master", "tdSrazkaStrav", UctoFormConstants.INT_TYP_ID);
        postInitComponent(tdIntPrispevkyCVB, tdIntPrispevkyLB, "master", "tdIntPrispevky", UctoFormConstants.INT_TYP_ID);
        // This is the only editor bound with ZAV_TYP_ID. Its neighbour tdIntPrispevkyCVB on the
        // same tab uses INT_TYP_ID.
        postInitComponent(tdZavPrispevkyCVB, tdZavPrispevkyLB, "master", "tdZavPrispevky", UctoFormConstants.ZAV_TYP_ID);
    }

    /**
     * Runs last in initEPanel, so every panel named here has already been added to tabbedPane by
     * initComponents. The calls cover all six tabs, each with its own key.
     */
    private void customizeTabs() {
        // The call order (social, health, texts, sprava, document types, contributions) differs
        // from the addTab order. Each call names its panel directly rather than a tab index.
        customizeTab(tabbedPane, socPojPN, "nastaveniMzdySocPojPN");
        customizeTab(tabbedPane, zdrPojPN, "nastaveniMzdyZdrPojPN");
        customizeTab(tabbedPane, textyPN, "textyPN");
        customizeTab(tabbedPane, spravaPN, "spravaPN");
        customizeTab(tabbedPane, typyDokladuPN, "nastaveniMzdyTdPN");
        customizeTab(tabbedPane, prispevkyPN, "nastaveniMzdyPrispevkyPN");
    }

    /**
     * Creates all components first and then configures each panel from the innermost out: field
     * texts, borders, GroupLayout or null layout, and finally addTab. It ends with the layouts of
     * bodyPN and of this panel. GroupLayout needs every component it manages to appear in both the
     * horizontal and the vertical group, or layout fails with an IllegalStateException. Keep both
     * groups in step when adding or removing a field.
     */
    private void initComponents() {
        // Every field is instantiated before any layout code, because the layout groups below
        // refer to components of several panels at once. For example, bodyPN's layout uses
        // tabbedPane, which by then already holds panels built later in this method.
        bodyPN = new JPanel();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        nazvyILs = new WSI18nCollapsableLabels();
        nazvyTFs = new WSI18nCollapsableTextFields();
        nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
        tabbedPane = new WSTabbedPane();
        socPojPN = new JPanel();
        tuoSocZamLB = new WSLabel();
        tuoSocFirLB = new WSLabel();
        tuoSocZamCVF = new WSComboVOField();
        tuoSocFirCVF = new WSComboVOField();
        zdrPojPN = new JPanel();
        tuoZdrZamLB = new WSLabel();
        tuoZdrFirLB = new WSLabel();
        tuoZdrZamCVF = new WSComboVOField();
        tuoZdrFirCVF = new WSComboVOField();
        typyDokladuPN = new JPanel();
        tuoDanLB = new WSLabel();
        tuoDanCVF = new WSComboVOField();
        tdIntHrubaLB = new WSLabel();
        tdIntHrubaCVB = new WSComboVOBox();
        tdIntNahradLB = new WSLabel();
        tdIntNahradCVB = new WSComboVOBox();
        tdSrazkaStravLB = new WSLabel();
        tdSrazkaStravCVB = new WSComboVOBox();
        cestovnePN = new JPanel();
        tdIntCestDoLimCVB = new WSComboVOBox();
        tdIntCestDoLimLB = new WSLabel();
        tdIntCestNadLimCVB = new WSComboVOBox();
        tdIntCestNadLimLB = new WSLabel();
        stravPausalPN = new JPanel();
        tdIntStravPausDoLimLB = new WSLabel();
        tdIntStravPausDoLimCVB = new WSComboVOBox();
        tdIntStravPausNadLimCVB = new WSComboVOBox();
        tdIntStravPausNadLimLB = new WSLabel();
        homeofficePN = new JPanel();
        tdIntHONadLimitCVB = new WSComboVOBox();
        tdIntHONadLimitLB = new WSLabel();
        tdIntHODoLimituLB = new WSLabel();
        tdIntHODoLimituCVB = new WSComboVOBox();
        prispevkyPN = new JPanel();
        tdIntPrispevkyLB = new WSLabel();
        tdZavPrispevkyLB = new WSLabel();
        tdIntPrispevkyCVB = new WSComboVOBox();
        tdZavPrispevkyCVB = new WSComboVOBox();
        textyPN = new JPanel();
        popisLB = new WSLabel();
        popisTA = new WSTextArea();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();
        spravaPN = new JPanel();
        spravaPravyPN = new JPanel();
        spravaLevyPN = new JPanel();
        platiInfoLB = new WSLabel();
        odLB = new WSLabel();
        odCDF = new WSComboDateField();
        doLB = new WSLabel();
        doCDF = new WSComboDateField();
        tydenPracDobaLB = new WSLabel();
        tydenPracDobaCB = new WSLokCiselnikCB();
        fondStaLB = new WSLabel();
        fondStaDF = new WSDoubleField();

        //======== bodyPN ========
        {
            bodyPN.setName("ePanel");

            //---- kodLB ----
            kodLB.setText("K\u00f3d:");

            //---- tuoSocZamLB ----
            tuoSocZamLB.setText("\u00da\u010detn\u00ed operace zam\u011bstnanec:");

            //---- tuoSocFirLB ----
            tuoSocFirLB.setText("\u00da\u010detn\u00ed operace zam\u011bstnavatel:");

            // Two rows, each a label of fixed width 231, a related gap and a combo field at its
            // own preferred size. The horizontal trailing container gap prefers 222 and can grow,
            // so extra width stays to the right instead of stretching the fields.
            GroupLayout socPojPNLayout = new GroupLayout(socPojPN);
            socPojPN.setLayout(socPojPNLayout);
            socPojPNLayout.setHorizontalGroup(
                socPojPNLayout.createParallelGroup()
                    .addGroup(socPojPNLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(socPojPNLayout.createParallelGroup()
                            .addGroup(socPojPNLayout.createSequentialGroup()
                                .addComponent(tuoSocZamLB, GroupLayout.PREFERRED_SIZE, 231, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(tuoSocZamCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(socPojPNLayout.createSequentialGroup()
                                .addComponent(tuoSocFirLB, GroupLayout.PREFERRED_SIZE, 231, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(tuoSocFirCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap(222, Short.MAX_VALUE))
            );
            // Rows are stacked with one related gap. The trailing container gap prefers 417 and
            // can grow, which keeps both rows at the top of the tab when the pane is taller than
            // they are.
            socPojPNLayout.setVerticalGroup(
                socPojPNLayout.createParallelGroup()
                    .addGroup(socPojPNLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(socPojPNLayout.createParallelGroup()
                            .addComponent(tuoSocZamLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(tuoSocZamCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(socPojPNLayout.createParallelGroup()
                            .addComponent(tuoSocFirCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(tuoSocFirLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(417, Short.MAX_VALUE))
            );
        }
        // Becomes tab 0. The title is a literal escaped string here, and customizeTabs later
        // passes this panel to customizeTab with its key.
        tabbedPane.addTab("Soci\u00e1ln\u00ed poji\u0161t\u011bn\u00ed", socPojPN);

        //---- tuoZdrZamLB ----
        tuoZdrZamLB.setText("\u00da\u010detn\u00ed operace zam\u011bstnanec:");

        //---- tuoZdrFirLB ----
        tuoZdrFirLB.setText("\u00da\u010detn\u00ed operace zam\u011bstnavatel:");

        // Same structure and numbers as socPojPN (label width 231, trailing gaps 222 and 417), for
        // the other pair of combo fields. A change to one tab's sizes is not carried over to the
        // other.
        GroupLayout zdrPojPNLayout = new GroupLayout(zdrPojPN);
        zdrPojPN.setLayout(zdrPojPNLayout);
        zdrPojPNLayout.setHorizontalGroup(
            zdrPojPNLayout.createParallelGroup()
                .addGroup(zdrPojPNLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(zdrPojPNLayout.createParallelGroup()
                        .addGroup(zdrPojPNLayout.createSequentialGroup()
                            .addComponent(tuoZdrZamLB, GroupLayout.PREFERRED_SIZE, 231, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(tuoZdrZamCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGroup(zdrPojPNLayout.createSequentialGroup()
                            .addComponent(tuoZdrFirLB, GroupLayout.PREFERRED_SIZE, 231, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(tuoZdrFirCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap(222, Short.MAX_VALUE))
        );
        zdrPojPNLayout.setVerticalGroup(
            zdrPojPNLayout.createParallelGroup()
                .addGroup(zdrPojPNLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(zdrPojPNLayout.createParallelGroup()
                        .addComponent(tuoZdrZamLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(tuoZdrZamCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(zdrPojPNLayout.createParallelGroup()
                        .addComponent(tuoZdrFirCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(tuoZdrFirLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(417, Short.MAX_VALUE))
        );
        // Becomes tab 1, right after the social tab.
        tabbedPane.addTab("Zdravotn\u00ed poji\u0161t\u011bn\u00ed", zdrPojPN);

        //---- tuoDanLB ----
        tuoDanLB.setText("\u00da\u010detn\u00ed operace da\u0148:");

        //---- tdIntHrubaLB ----
        tdIntHrubaLB.setText("Typ hrub\u00e9 mzdy:");

        //---- tdIntNahradLB ----
        tdIntNahradLB.setText("Typ n\u00e1hrady mzdy:");

        //---- tdSrazkaStravLB ----
        tdSrazkaStravLB.setText("Typ dokl. sr\u00e1\u017eka stravenka:");

        //======== cestovnePN ========
        {
            // Literal title shown until postInitComponents calls localizeTitledBorder for this
            // panel. The two other bordered panels of this tab follow the same pattern.
            cestovnePN.setBorder(BorderFactory.createTitledBorder("Cestovn\u00e9 - typy intern\u00edch doklad\u016f"));

            //---- tdIntCestDoLimCVB ----
            tdIntCestDoLimCVB.setPreferredSize(new Dimension(176, 26));

            //---- tdIntCestDoLimLB ----
            tdIntCestDoLimLB.setText("do limitu:");

            //---- tdIntCestNadLimLB ----
            tdIntCestNadLimLB.setText("nad limit:");

            // Labels go in a non-resizable leading column: with its false flag the column keeps
            // its preferred width and both labels stretch to fill it. The combos are fixed at 306
            // wide. The preferred size of 176 x 26 set on tdIntCestDoLimCVB therefore only counts
            // vertically, where it gives the 26-pixel row height; horizontally the 306 with
            // PREFERRED_SIZE bounds overrides the 176.
            GroupLayout cestovnePNLayout = new GroupLayout(cestovnePN);
            cestovnePN.setLayout(cestovnePNLayout);
            cestovnePNLayout.setHorizontalGroup(
                cestovnePNLayout.createParallelGroup()
                    .addGroup(GroupLayout.Alignment.TRAILING, cestovnePNLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(cestovnePNLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(tdIntCestDoLimLB, GroupLayout.DEFAULT_SIZE, 224, Short.MAX_VALUE)
                            .addComponent(tdIntCestNadLimLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(cestovnePNLayout.createParallelGroup()
                            .addComponent(tdIntCestDoLimCVB, GroupLayout.PREFERRED_SIZE, 306, GroupLayout.PREFERRED_SIZE)
                            .addComponent(tdIntCestNadLimCVB, GroupLayout.PREFERRED_SIZE, 306, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );
            // A fixed 10-pixel top gap, then two rows with zero gap between them and zero at the
            // bottom, so the titled border fits the two rows tightly.
            cestovnePNLayout.setVerticalGroup(
                cestovnePNLayout.createParallelGroup()
                    .addGroup(cestovnePNLayout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addGroup(cestovnePNLayout.createParallelGroup()
                            .addComponent(tdIntCestDoLimCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(tdIntCestDoLimLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, 0)
                        .addGroup(cestovnePNLayout.createParallelGroup()
                            .addComponent(tdIntCestNadLimCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(tdIntCestNadLimLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, 0))
            );
        }

        //======== stravPausalPN ========
        {
            // Titled border replaced later through localizeTitledBorder with the key for this
            // panel.
            stravPausalPN.setBorder(BorderFactory.createTitledBorder("Stravenkov\u00fd pau\u0161\u00e1l - typy intern\u00edch doklad\u016f"));

            //---- tdIntStravPausDoLimLB ----
            tdIntStravPausDoLimLB.setText("do limitu:");

            //---- tdIntStravPausNadLimLB ----
            tdIntStravPausNadLimLB.setText("nad limit:");

            // This time the label column is resizable and the combo column is not.
            // tdIntStravPausNadLimCVB prefers 305, so the column is at least that wide and
            // tdIntStravPausDoLimCVB (max Short.MAX_VALUE) stretches to match it.
            GroupLayout stravPausalPNLayout = new GroupLayout(stravPausalPN);
            stravPausalPN.setLayout(stravPausalPNLayout);
            stravPausalPNLayout.setHorizontalGroup(
                stravPausalPNLayout.createParallelGroup()
                    .addGroup(stravPausalPNLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(stravPausalPNLayout.createParallelGroup()
                            .addComponent(tdIntStravPausNadLimLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(tdIntStravPausDoLimLB, GroupLayout.PREFERRED_SIZE, 224, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(stravPausalPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(tdIntStravPausNadLimCVB, GroupLayout.DEFAULT_SIZE, 305, Short.MAX_VALUE)
                            .addComponent(tdIntStravPausDoLimCVB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addContainerGap())
            );
            // The gap between the two rows has minimum and preferred 0 but maximum
            // Short.MAX_VALUE, so any extra height given to this panel goes between the rows,
            // unlike cestovnePN and homeofficePN where that gap is fixed at 0.
            stravPausalPNLayout.setVerticalGroup(
                stravPausalPNLayout.createParallelGroup()
                    .addGroup(stravPausalPNLayout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addGroup(stravPausalPNLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(tdIntStravPausDoLimCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(tdIntStravPausDoLimLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addGroup(stravPausalPNLayout.createParallelGroup()
                            .addComponent(tdIntStravPausNadLimLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(tdIntStravPausNadLimCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, 0))
            );
        }

        //======== homeofficePN ========
        {
            // Third titled sub-panel of the document-types tab, localized later in
            // postInitComponents like the other two.
            homeofficePN.setBorder(BorderFactory.createTitledBorder("Homeoffice - typy intern\u00edch doklad\u016f"));

            //---- tdIntHONadLimitLB ----
            tdIntHONadLimitLB.setText("nad limit:");

            //---- tdIntHODoLimituLB ----
            tdIntHODoLimituLB.setText("do limitu:");

            // Both labels prefer 224 inside a non-resizable column, so the column is 224 wide
            // unless a label reports a larger preferred width. The two combos take default sizes
            // and can stretch to the trailing container gap.
            GroupLayout homeofficePNLayout = new GroupLayout(homeofficePN);
            homeofficePN.setLayout(homeofficePNLayout);
            homeofficePNLayout.setHorizontalGroup(
                homeofficePNLayout.createParallelGroup()
                    .addGroup(homeofficePNLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(homeofficePNLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(tdIntHONadLimitLB, GroupLayout.DEFAULT_SIZE, 224, Short.MAX_VALUE)
                            .addComponent(tdIntHODoLimituLB, GroupLayout.DEFAULT_SIZE, 224, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(homeofficePNLayout.createParallelGroup()
                            .addComponent(tdIntHODoLimituCVB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(tdIntHONadLimitCVB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addContainerGap())
            );
            // The "do limitu" row is placed first vertically although tdIntHONadLimitLB is listed
            // first in the horizontal group; vertical order alone decides which row is on top.
            homeofficePNLayout.setVerticalGroup(
                homeofficePNLayout.createParallelGroup()
                    .addGroup(homeofficePNLayout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addGroup(homeofficePNLayout.createParallelGroup()
                            .addComponent(tdIntHODoLimituLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(tdIntHODoLimituCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, 0)
                        .addGroup(homeofficePNLayout.createParallelGroup()
                            .addComponent(tdIntHONadLimitLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(tdIntHONadLimitCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, 0))
            );
        }

        // A non-resizable leading group holds the label/combo rows and the three bordered panels.
        // Children with maximum Short.MAX_VALUE stretch to the group's width, so the bordered
        // panels line up with the rows. The zero trailing gap leaves no right inset.
        GroupLayout typyDokladuPNLayout = new GroupLayout(typyDokladuPN);
        typyDokladuPN.setLayout(typyDokladuPNLayout);
        // cestovnePN is added with minimum PREFERRED_SIZE and preferred 559. It can therefore
        // never be narrower than 559, and that width sets the lower bound for the whole column.
        typyDokladuPNLayout.setHorizontalGroup(
            typyDokladuPNLayout.createParallelGroup()
                .addGroup(typyDokladuPNLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(typyDokladuPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addGroup(typyDokladuPNLayout.createSequentialGroup()
                            .addGroup(typyDokladuPNLayout.createParallelGroup()
                                .addComponent(tuoDanLB, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)
                                .addComponent(tdIntHrubaLB, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)
                                .addComponent(tdIntNahradLB, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(typyDokladuPNLayout.createParallelGroup()
                                .addComponent(tdIntNahradCVB, GroupLayout.DEFAULT_SIZE, 258, Short.MAX_VALUE)
                                .addComponent(tdIntHrubaCVB, GroupLayout.DEFAULT_SIZE, 257, Short.MAX_VALUE)
                                .addComponent(tuoDanCVF, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)))
                        .addGroup(typyDokladuPNLayout.createSequentialGroup()
                            .addComponent(tdSrazkaStravLB, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(tdSrazkaStravCVB, GroupLayout.DEFAULT_SIZE, 258, Short.MAX_VALUE))
                        .addComponent(cestovnePN, GroupLayout.PREFERRED_SIZE, 559, Short.MAX_VALUE)
                        .addComponent(stravPausalPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(homeofficePN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGap(0, 0, 0))
        );
        // linkSize gives the four labels one width: the largest preferred width among them,
        // whatever their own minimum or maximum. Every label here prefers 240, so the shared width
        // is 240 unless one reports more.
        typyDokladuPNLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {tdIntHrubaLB, tdIntNahradLB, tdSrazkaStravLB, tuoDanLB});
        // The four editors share the largest preferred width among them. From the widths given
        // here (258, 257, 258, 300) that is tuoDanCVF's 300, so tdIntHrubaCVB and the others are
        // also 300 wide.
        typyDokladuPNLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {tdIntHrubaCVB, tdIntNahradCVB, tdSrazkaStravCVB, tuoDanCVF});
        // Four rows with related gaps, then 18 pixels before cestovnePN. The gap between
        // cestovnePN and stravPausalPN may grow to Short.MAX_VALUE, so spare height collects
        // there. A fixed 18 follows before homeofficePN and a fixed 54 at the bottom.
        typyDokladuPNLayout.setVerticalGroup(
            typyDokladuPNLayout.createParallelGroup()
                .addGroup(typyDokladuPNLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(typyDokladuPNLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(tuoDanLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(tuoDanCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(typyDokladuPNLayout.createParallelGroup()
                        .addComponent(tdIntHrubaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(tdIntHrubaCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(typyDokladuPNLayout.createParallelGroup()
                        .addComponent(tdIntNahradLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(tdIntNahradCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(typyDokladuPNLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(tdSrazkaStravLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(tdSrazkaStravCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(18, 18, 18)
                    .addComponent(cestovnePN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(stravPausalPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(18, 18, 18)
                    .addComponent(homeofficePN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(54, 54, 54))
        );
        // Becomes tab 2, after the two insurance tabs.
        tabbedPane.addTab("Typy doklad\u016f", typyDokladuPN);

        //---- tdIntPrispevkyLB ----
        tdIntPrispevkyLB.setText("Typ int. dokladu p\u0159\u00edsp\u011bvk\u016f:");

        //---- tdZavPrispevkyLB ----
        tdZavPrispevkyLB.setText("Typ z\u00e1vazku p\u0159\u00edsp\u011bvk\u016f:");

        // Two label/combo rows. The trailing container gap prefers 80 and can grow, so extra width
        // goes to the right of the combos.
        GroupLayout prispevkyPNLayout = new GroupLayout(prispevkyPN);
        prispevkyPN.setLayout(prispevkyPNLayout);
        prispevkyPNLayout.setHorizontalGroup(
            prispevkyPNLayout.createParallelGroup()
                .addGroup(prispevkyPNLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(prispevkyPNLayout.createParallelGroup()
                        .addComponent(tdIntPrispevkyLB, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)
                        .addComponent(tdZavPrispevkyLB, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(prispevkyPNLayout.createParallelGroup()
                        .addComponent(tdIntPrispevkyCVB, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                        .addComponent(tdZavPrispevkyCVB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap(80, Short.MAX_VALUE))
        );
        // Links the two labels to one width (both prefer 240). The next line links the two combos,
        // whose shared width comes from tdIntPrispevkyCVB's 300 unless the other reports more.
        prispevkyPNLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {tdIntPrispevkyLB, tdZavPrispevkyLB});
        prispevkyPNLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {tdIntPrispevkyCVB, tdZavPrispevkyCVB});
        // tdZavPrispevkyCVB sits in a trailing parallel group beside a sequence made of the first
        // row and the second label. It is therefore bottom-aligned with tdZavPrispevkyLB rather
        // than placed in its own row. The trailing 417 gap keeps everything at the top.
        prispevkyPNLayout.setVerticalGroup(
            prispevkyPNLayout.createParallelGroup()
                .addGroup(prispevkyPNLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(prispevkyPNLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addGroup(prispevkyPNLayout.createSequentialGroup()
                            .addGroup(prispevkyPNLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(tdIntPrispevkyLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(tdIntPrispevkyCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(tdZavPrispevkyLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addComponent(tdZavPrispevkyCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(417, Short.MAX_VALUE))
        );
        // Becomes tab 3.
        tabbedPane.addTab("P\u0159\u00edsp\u011bvky", prispevkyPN);

        //---- popisLB ----
        popisLB.setText("Popis: ");

        //---- popisTA ----
        popisTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        //---- poznamLB ----
        poznamLB.setText("Pozn\u00e1mka: ");

        //---- poznamTA ----
        poznamTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // A fixed 15-pixel left gap and 14-pixel top gap. The two text areas are 428 wide and have
        // minimum height 0 and maximum Short.MAX_VALUE, so they share all the vertical space of
        // the tab.
        GroupLayout textyPNLayout = new GroupLayout(textyPN);
        textyPN.setLayout(textyPNLayout);
        // The label column is non-resizable. popisLB prefers 61 and poznamLB has minimum 0 and
        // maximum Short.MAX_VALUE, so poznamLB is stretched to popisLB's width and both text areas
        // start at the same x position.
        textyPNLayout.setHorizontalGroup(
            textyPNLayout.createParallelGroup()
                .addGroup(textyPNLayout.createSequentialGroup()
                    .addGap(15, 15, 15)
                    .addGroup(textyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(popisLB, GroupLayout.DEFAULT_SIZE, 61, Short.MAX_VALUE)
                        .addComponent(poznamLB, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(textyPNLayout.createParallelGroup()
                        .addComponent(popisTA, GroupLayout.PREFERRED_SIZE, 428, GroupLayout.PREFERRED_SIZE)
                        .addComponent(poznamTA, GroupLayout.PREFERRED_SIZE, 428, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(119, Short.MAX_VALUE))
        );
        // Each label is laid out at its preferred height next to a text area that can stretch. The
        // label keeps its height while the area grows downward.
        textyPNLayout.setVerticalGroup(
            textyPNLayout.createParallelGroup()
                .addGroup(textyPNLayout.createSequentialGroup()
                    .addGap(14, 14, 14)
                    .addGroup(textyPNLayout.createParallelGroup()
                        .addComponent(popisTA, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                        .addComponent(popisLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(textyPNLayout.createParallelGroup()
                        .addComponent(poznamTA, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                        .addComponent(poznamLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap())
        );
        // Becomes tab 4.
        tabbedPane.addTab("Texty", textyPN);

        //======== spravaPN ========
        {
            // A null layout means absolute positioning: every child needs setBounds, or it keeps a
            // zero size and is not visible. Nothing here adjusts to the panel's size or to the
            // font.
            spravaPN.setLayout(null);

            //======== spravaPravyPN ========
            {
                // spravaPravyPN also uses a null layout and gets no children in this method.
                spravaPravyPN.setLayout(null);
            }
            // Placed at x 445, y 10 with size 130 x 40 in spravaPN's coordinates.
            spravaPN.add(spravaPravyPN);
            spravaPravyPN.setBounds(445, 10, 130, 40);

            //======== spravaLevyPN ========
            {
                // Rows of the left sub-panel: platiInfoLB across the top at y 0 (520 wide, no text
                // set here), then the two date rows at y 30 and y 54. Each is 20 high, so the gap
                // between rows is 4 pixels.
                spravaLevyPN.setLayout(null);

                //---- platiInfoLB ----
                spravaLevyPN.add(platiInfoLB);
                platiInfoLB.setBounds(0, 0, 520, 20);

                //---- odLB ----
                odLB.setText("Plat\u00ed od data:");
                spravaLevyPN.add(odLB);
                // Labels span x 10 to 170 (width 160), and each date field starts exactly at x 170
                // with width 110, ending at 280. Widening a label means moving its field too.
                odLB.setBounds(10, 30, 160, 20);
                spravaLevyPN.add(odCDF);
                odCDF.setBounds(170, 30, 110, 20);

                //---- doLB ----
                doLB.setText("Plat\u00ed do data:");
                spravaLevyPN.add(doLB);
                doLB.setBounds(10, 54, 160, 20);
                spravaLevyPN.add(doCDF);
                doCDF.setBounds(170, 54, 110, 20);
            }
            // The left sub-panel is 530 x 90 at (10, 10). Its children reach down to y 74 (54 +
            // 20), which stays inside the 90-pixel height.
            spravaPN.add(spravaLevyPN);
            spravaLevyPN.setBounds(10, 10, 530, 90);
        }
        // Becomes tab 5, the last one.
        tabbedPane.addTab("Spr\u00e1va", spravaPN);

        //---- tydenPracDobaLB ----
        tydenPracDobaLB.setText("Tydenn\u00ed pracovn\u00ed doba:");

        //---- fondStaLB ----
        fondStaLB.setText("Stanoven\u00fd fond:");

        //---- fondStaDF ----
        fondStaDF.setNullable(true);

        // Top to bottom: the code row, the names row, a fixed 24-pixel gap, the tydenPracDoba row,
        // the fondSta row, a gap that prefers 20 and can grow, and tabbedPane fixed at 632 x 502.
        // Because the tab pane is fixed, extra height on bodyPN only widens that gap.
        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        // kodLB and nazvyILs share a non-resizable column, so both take the wider label's width.
        // nazvyTFs stretches while nazvyFIs stays at a fixed 60 to its right. kodTF keeps its
        // preferred width, with a growing container gap after it.
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup()
                .addGroup(bodyPNLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(bodyPNLayout.createParallelGroup()
                        .addGroup(bodyPNLayout.createSequentialGroup()
                            .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(nazvyILs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(kodLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(bodyPNLayout.createParallelGroup()
                                .addGroup(bodyPNLayout.createSequentialGroup()
                                    .addComponent(nazvyTFs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(nazvyFIs, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGroup(bodyPNLayout.createSequentialGroup()
                                    .addComponent(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                        .addGroup(bodyPNLayout.createSequentialGroup()
                            .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(bodyPNLayout.createSequentialGroup()
                                    .addComponent(tydenPracDobaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(tydenPracDobaCB, GroupLayout.PREFERRED_SIZE, 258, GroupLayout.PREFERRED_SIZE))
                                .addGroup(bodyPNLayout.createSequentialGroup()
                                    .addComponent(fondStaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(fondStaDF, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                                .addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 632, GroupLayout.PREFERRED_SIZE))
                            .addGap(0, 0, 0))))
        );
        // The code row and the two rows above the tabs are baseline aligned. The names row is a
        // non-resizable trailing group whose three members all stretch, so the labels, text fields
        // and flag/icon column come out the same height.
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup()
                .addGroup(bodyPNLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(kodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addComponent(nazvyFIs, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(nazvyTFs, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(nazvyILs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGap(24, 24, 24)
                    .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(tydenPracDobaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(tydenPracDobaCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(fondStaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(fondStaDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 20, Short.MAX_VALUE)
                    .addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 502, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())
        );

        // This panel shows bodyPN at its preferred size. The trailing gaps (min 0, preferred 14
        // horizontally; min 0, preferred 52 vertically) absorb any extra space, so bodyPN itself
        // never stretches.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                    .addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 14, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                    .addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 52, Short.MAX_VALUE))
        );
    }
}
