/*
 * Builds the Swing editor form for SkladKarta value objects, with a header row of two combo fields
 * above four tabs, and ties each widget to a property under "master". initEPanel sets the order:
 * it enables the accessibility manager, creates and lays out the widgets in initComponents, binds
 * them in postInitComponents, and then registers WSBindedVoPCHL. Each time a VO is bound, that
 * listener locks the SKL_POL_PR_ID sub-table, narrows the SKL_VYR_CIS_ID sub-table to the card's
 * cenik and sklad, and fills rezervMJNF from the reservation BL. createSubTableBControllers adds
 * the SKL_VYR_CIS_ID sub-table only when the project supports it. The static showSkladKarta opens
 * this editor for a given id once a row count confirms the row is readable.
 */
package cz.talretro.uiswing.form.skl;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.skl.impl.RezervaceBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboTextArea;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSDateField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSFormE;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dok.PolDoklB;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.skl.SkladKarta;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SkladKartaEB extends UctoFormEB<SkladKarta> {

    private final static Logger LOG =
            LoggerFactory.getLogger(SkladKartaEB.class);
    //deklarace widgetu
    private WSDateField datPoslDF;
    private WSLabel datPoslLB;
    private JPanel ePanel;
    private JPanel jPanel2;
    private JPanel jPanel5;
    private WSComboVOField katalogCVF;
    private WSLabel katalogLB;
    private WSLabel maxMJLB;
    private WSDoubleField maxMJNF;
    private WSLabel minMJLB;
    private WSDoubleField minMJNF;
    private WSComboVOField mistnostCVF;
    private WSLabel mistnostLB;
    private WSLabel nazevLB;
    private WSComboTextArea nazevTA;
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSI18nCollapsableLabels nazvyILs;
    private WSI18nCollapsableTextFields nazvyTFs;
    private WSLabel pocatMJLB;
    private WSDoubleField pocatMJNF;
    private WSLabel pocatMenLB;
    private WSDoubleField pocatMenNF;
    private WSLabel pocatTuzLB;
    private WSDoubleField pocatTuzNF;
    private WSComboVOField policeCVF;
    private WSLabel policeLB;
    private WSLabel poslCenaMenLB;
    private WSDoubleField poslCenaMenNF;
    private WSLabel poslCenaTuzLB;
    private WSDoubleField poslCenaTuzNF;
    private WSLabel poznamVelkaLB;
    private WSTextArea poznamVelkaTA;
    private WSLabel prumCenaMenLB;
    private WSDoubleField prumCenaMenNF;
    private WSLabel prumCenaTuzLB;
    private WSDoubleField prumCenaTuzNF;
    private WSComboVOField regalCVF;
    private WSLabel regalLB;
    private WSLabel rezervMJLB;
    /**
     * Read-only field that postInitComponents never binds to a property; its value is written only
     * by WSBindedVoPCHL after each VO binding.
     */
    private WSDoubleField rezervMJNF;
    private WSComboVOField skladCVF;
    private WSLabel skladLB;
    private WSLabel stavMJLB;
    private WSDoubleField stavMJNF;
    private WSLabel stavMenLB;
    private WSDoubleField stavMenNF;
    private WSLabel stavTuzLB;
    private WSDoubleField stavTuzNF;
    private JPanel tabObecne;
    private JPanel tabPopis;
    private JPanel tabPoznamka;
    private WSTabbedPane tabbedPane;
    private JPanel umisteniPN;
    /**
     * Bound to "vydExpir" with no separate label, because the checkbox shows its own text.
     */
    private WSCheckBox vydExpirCH;
    //konec deklarace

    public SkladKartaEB() {
        // Passes the ADR_SKU_ID form constant to the superclass; this is the only constructor that
        // supplies a form id of its own instead of a WSFormInfo.
        super(UctoFormConstants.ADR_SKU_ID);
    }

    /**
     * Variant for a form driven by a table controller; everything is delegated to the superclass.
     */
    public SkladKartaEB(WSFormInfo formInfo, WSGUIPanel gui,
            WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    /**
     * Variant for a form owned by another form pane; everything is delegated to the superclass.
     */
    public SkladKartaEB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    /**
     * The order matters: postInitComponents dereferences widgets that initComponents creates, so
     * swapping them would hit null fields. The listener is added last so that no binding event
     * reaches it before rezervMJNF and the other widgets exist.
     */
    protected void initEPanel() {
        //pridam vlastnosti panelu. 
        enableAccessibilityManager();
        //pridani komponent
        initComponents();
        //My added operation after inicialization of panel        
        postInitComponents();
        //po navazani VO se zamknou polozky dokladu a nacte se rezervovane mnozstvi
        addPropertyChangeListener("bindedVoProperty", new WSBindedVoPCHL());
    }

    @Override
    protected void initActions() {
        super.initActions();
        // Runs after super.initActions() so the "deleteSkladKarta" resource key from GID_ACTIONS
        // and the current delete-mode flag are applied on top of whatever the superclass
        // configured for deleteAction.
        WSUIUtil.initActionProps(deleteAction, WSBundleConstants.GID_ACTIONS, "deleteSkladKarta", isDeleteModeEnabled());
    }

    /**
     * Tab titles are customized first. Then each widget is paired with its label and a property
     * path under "master". Combo fields also receive the form id of the list they pick from:
     * CEN_AKT_ID for cenik, SKL_BSP_ID for sklad, and the three SKL_UMISTENI ids for mistnost,
     * regal and police.
     */
    private void postInitComponents() {
        customizeTabs();
        postInitComponent(katalogCVF, katalogLB, "master", "cenik", UctoFormConstants.CEN_AKT_ID);

        postInitComponent(skladCVF, skladLB, "master", "sklad", UctoFormConstants.SKL_BSP_ID);
        // The four popis properties are spread across the three collapsible i18n components, so
        // one CiselnikController binds them together rather than four separate postInitComponent
        // calls.
        CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
        cisCtrl.postInitComponents("popis", "popisA", "popisB", "popisC");
        postInitComponent(nazevTA, nazevLB, "master", "nazev");
        postInitComponent(stavMJNF, stavMJLB, "master", "stavMJ");
        postInitComponent(stavTuzNF, stavTuzLB, "master", "stavTuz");
        postInitComponent(stavMenNF, stavMenLB, "master", "stavMen");
        postInitComponent(prumCenaTuzNF, prumCenaTuzLB, "master", "prumCenaTuz");
        postInitComponent(prumCenaMenNF, prumCenaMenLB, "master", "prumCenaMen");
        postInitComponent(datPoslDF, datPoslLB, "master", "datPosl");
        postInitComponent(pocatMJNF, pocatMJLB, "master", "pocatMJ");
        postInitComponent(pocatTuzNF, pocatTuzLB, "master", "pocatTuz");
        postInitComponent(pocatMenNF, pocatMenLB, "master", "pocatMen");
        postInitComponent(minMJNF, minMJLB, "master", "minMJ");
        postInitComponent(maxMJNF, maxMJLB, "master", "maxMJ");
        // Only the label is set up here, with the "rezervMJ" title from the GID_BEANS bundle under
        // this BL's bean resource key plus a colon; the field gets no binding because
        // WSBindedVoPCHL fills it.
        rezervMJLB.setText(WSConfig.getTitle(WSBundleConstants.GID_BEANS, getVoBL().getBeanResourceKey(), "rezervMJ", true)
                + ":");
        postInitComponent(poslCenaTuzNF, poslCenaTuzLB, "master", "poslCenaTuz");
        postInitComponent(poslCenaMenNF, poslCenaMenLB, "master", "poslCenaMen");
        postInitComponent(vydExpirCH, null, "master", "vydExpir");
        postInitComponent(mistnostCVF, mistnostLB, "master", "mistnost", UctoFormConstants.SKL_UMISTENI_MISTNOST_ID);
        postInitComponent(regalCVF, regalLB, "master", "regal", UctoFormConstants.SKL_UMISTENI_REGAL_ID);
        postInitComponent(policeCVF, policeLB, "master", "police", UctoFormConstants.SKL_UMISTENI_POLICE_ID);
        postInitComponent(poznamVelkaTA, poznamVelkaLB, "master", "poznamVelka");
    }

    /**
     * Pairs each of the four tab panels with a resource key. The panels must already be in
     * tabbedPane, so this has to run after initComponents.
     */
    private void customizeTabs() {
        customizeTab(tabbedPane, tabObecne, "hlavniPN");
        customizeTab(tabbedPane, umisteniPN, "skladKartaMenaUmisteniPN");
        customizeTab(tabbedPane, tabPoznamka, "poznamka");
        customizeTab(tabbedPane, tabPopis, "popisPN");
    }

    /**
     * Arrays.asList returns a fixed-size list, so the superclass controllers are copied into an
     * ArrayList before anything is added. When the project supports it, one more controller is
     * appended. For example, 2 controllers from the superclass become an array of 3; otherwise the
     * result holds the same 2.
     */
    @Override
    protected WSTableBController[] createSubTableBControllers() {
        WSTableBController[] tbcAr = super.createSubTableBControllers();
        List<WSTableBController> tbcList = new ArrayList<WSTableBController>();
        tbcList.addAll(Arrays.asList(tbcAr));
        if (getUctoProject().isVyrobniCislaSupported()) {
            // formId SKL_VYR_CIS_ID is not SKL_POL_PR_ID, so this call falls through to the
            // superclass factory. The null collection and foreign-key names mean nothing links it
            // to this card yet; WSBindedVoPCHL adds cenik and sklad filters on every binding.
            WSTableBController vyrobniCislaTbc = createSubTableBController(UctoFormConstants.SKL_VYR_CIS_ID, null, null, WSTableConstants.TableType.AUTOLOADING_WITH_PAGING);
            // The three isNull filters keep only rows where idPolFakVydej, idPolIntVydej and
            // idPolSkladVydej are all null. A row with any one of them set is left out.
            vyrobniCislaTbc.getVoBL().putPropertyFilter("idPolFakVydej", WSFilters.isNull("idPolFakVydej"));
            vyrobniCislaTbc.getVoBL().putPropertyFilter("idPolIntVydej", WSFilters.isNull("idPolIntVydej"));
            vyrobniCislaTbc.getVoBL().putPropertyFilter("idPolSkladVydej", WSFilters.isNull("idPolSkladVydej"));
            tbcList.add(vyrobniCislaTbc);
        }
        return tbcList.toArray(new WSTableBController[tbcList.size()]);
    }

    /**
     * SKL_POL_PR_ID gets a PolDoklB.PolDoklTableBController built around this form, initialized
     * with that controller's own table type, so the tableType argument is ignored for that id.
     * Every other id goes to the superclass unchanged.
     */
    @Override
    protected WSTableBController createSubTableBController(int formId, String collectionName, String fkPropName, WSTableConstants.TableType tableType) {
        if (formId == UctoFormConstants.SKL_POL_PR_ID) {
            WSTableBController polTbc = new PolDoklB.PolDoklTableBController(this);
            initSubTableBController(polTbc, formId, collectionName, fkPropName, polTbc.getTableType());
            return polTbc;
        }
        return super.createSubTableBController(formId, collectionName, fkPropName, tableType);
    }

    /**
     * Reacts to "bindedVoProperty" events. It ignores the event's old and new values and reads the
     * current VO through getVo() instead.
     */
    private class WSBindedVoPCHL implements PropertyChangeListener {

        public WSBindedVoPCHL() {
        }

        public void propertyChange(PropertyChangeEvent evt) {
            // These three calls come before the null check on the VO, so the SKL_POL_PR_ID
            // sub-table is made read-only on every binding event, including one that clears the
            // VO.
            WSTableBController kontroler = getSubTableController(UctoFormConstants.SKL_POL_PR_ID);
            kontroler.setCreateModeEnabled(false);
            kontroler.setUpdateModeEnabled(false);
            kontroler.setDeleteModeEnabled(false);

            // This controller exists only when createSubTableBControllers added it, so a project
            // without that support skips this step. When it is skipped, or the VO is null, the
            // filters from the previous binding stay in place.
            WSTableBController vyrCisController = getSubTableController(UctoFormConstants.SKL_VYR_CIS_ID);
            if (vyrCisController != null && getVo() != null) {
                // The cenik and sklad keys are replaced on each binding, so the sub-table tracks
                // the card currently shown.
                vyrCisController.getVoBL().putPropertyFilter("cenik", WSFilters.eq("cenik", getVo().getCenik()));
                vyrCisController.getVoBL().putPropertyFilter("sklad", WSFilters.eq("sklad", getVo().getSklad()));
            }
            
            SkladKarta skladKarta = getVo();
            // With no VO, rezervMJNF keeps whatever value the previous binding wrote.
            if (skladKarta == null) {
                return;
            }
            // The cast requires the BL registered for SKL_REZERVACE_ID to be a RezervaceBLImpl;
            // any other type makes the cast throw ClassCastException.
            RezervaceBLImpl rezervaceBL = (RezervaceBLImpl) getVoBL().getVoBL(UctoFormConstants.SKL_REZERVACE_ID);
            try {
                // The sum is keyed by the same cenik and sklad pair used for the filters above.
                // For example, if readSumRezervaci returns 12.5, rezervMJNF shows 12.5.
                double rezervovano = rezervaceBL.readSumRezervaci(skladKarta.getCenik(), skladKarta.getSklad());
                rezervMJNF.setDouble(rezervovano);
            } catch (WSDaoException ex) {
                // On a DAO failure the error goes to interrupt and rezervMJNF keeps its old value.
                interrupt(ex);
            }
        }
    }

    /**
     * Creates every widget, then lays them out. tabObecne, umisteniPN and jPanel2 use absolute
     * positions; the strip, ePanel, tabPoznamka, tabPopis and the form itself use GroupLayout.
     */
    private void initComponents() {
        jPanel5 = new JPanel();
        ePanel = new JPanel();
        tabbedPane = new WSTabbedPane();
        tabObecne = new JPanel();
        pocatTuzNF = new WSDoubleField();
        pocatMJNF = new WSDoubleField();
        datPoslDF = new WSDateField();
        prumCenaTuzNF = new WSDoubleField();
        stavTuzNF = new WSDoubleField();
        stavMJNF = new WSDoubleField();
        stavMJLB = new WSLabel();
        stavTuzLB = new WSLabel();
        prumCenaTuzLB = new WSLabel();
        datPoslLB = new WSLabel();
        pocatMJLB = new WSLabel();
        pocatTuzLB = new WSLabel();
        poslCenaTuzLB = new WSLabel();
        rezervMJLB = new WSLabel();
        maxMJLB = new WSLabel();
        minMJLB = new WSLabel();
        minMJNF = new WSDoubleField();
        maxMJNF = new WSDoubleField();
        rezervMJNF = new WSDoubleField();
        poslCenaTuzNF = new WSDoubleField();
        vydExpirCH = new WSCheckBox();
        nazevTA = new WSComboTextArea();
        nazevLB = new WSLabel();
        umisteniPN = new JPanel();
        mistnostLB = new WSLabel();
        mistnostCVF = new WSComboVOField();
        regalLB = new WSLabel();
        regalCVF = new WSComboVOField();
        policeLB = new WSLabel();
        policeCVF = new WSComboVOField();
        stavMenLB = new WSLabel();
        stavMenNF = new WSDoubleField();
        prumCenaMenLB = new WSLabel();
        prumCenaMenNF = new WSDoubleField();
        pocatMenLB = new WSLabel();
        pocatMenNF = new WSDoubleField();
        poslCenaMenLB = new WSLabel();
        poslCenaMenNF = new WSDoubleField();
        tabPoznamka = new JPanel();
        poznamVelkaTA = new WSTextArea();
        poznamVelkaLB = new WSLabel();
        tabPopis = new JPanel();
        nazvyILs = new WSI18nCollapsableLabels();
        nazvyTFs = new WSI18nCollapsableTextFields();
        nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
        jPanel2 = new JPanel();
        katalogLB = new WSLabel();
        katalogCVF = new WSComboVOField();
        skladLB = new WSLabel();
        skladCVF = new WSComboVOField();

        // jPanel5 is a coloured strip with preferred size 592 by 10 that may stretch up to
        // Short.MAX_VALUE in both directions.
        jPanel5.setBackground(new Color(255, 204, 102));

        org.jdesktop.layout.GroupLayout jPanel5Layout = new org.jdesktop.layout.GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
                jPanel5Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(0, 592, Short.MAX_VALUE));
        jPanel5Layout.setVerticalGroup(
                jPanel5Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(0, 10, Short.MAX_VALUE));

        ePanel.setName("ePanel");

        // With a null layout nothing is placed automatically, so every add is followed by
        // setBounds(x, y, width, height). Rows are 20 px tall, at y = 10, 30, 50, 70, 90 and 110.
        // In the left column, labels sit at x=10 (160 wide) and fields at x=170 (120 wide). In the
        // right column, labels sit at x=300 and fields at x=460. For example, stavMJNF spans x 170
        // to 290, leaving a 10 px gap before minMJLB.
        tabObecne.setLayout(null);

        // Of the WSDoubleFields on this tab, only minMJNF and maxMJNF are left editable; the date
        // field and all the other number fields are made read-only.
        pocatTuzNF.setEditable(false);
        pocatTuzNF.setText("1");
        tabObecne.add(pocatTuzNF);
        pocatTuzNF.setBounds(170, 110, 120, 20);

        pocatMJNF.setEditable(false);
        pocatMJNF.setText("1");
        tabObecne.add(pocatMJNF);
        pocatMJNF.setBounds(170, 90, 120, 20);

        datPoslDF.setEditable(false);
        tabObecne.add(datPoslDF);
        datPoslDF.setBounds(460, 90, 90, 20);

        prumCenaTuzNF.setEditable(false);
        prumCenaTuzNF.setText("1");
        tabObecne.add(prumCenaTuzNF);
        prumCenaTuzNF.setBounds(170, 70, 120, 20);

        stavTuzNF.setEditable(false);
        stavTuzNF.setText("1");
        tabObecne.add(stavTuzNF);
        stavTuzNF.setBounds(170, 50, 120, 20);

        stavMJNF.setEditable(false);
        stavMJNF.setText("1");
        tabObecne.add(stavMJNF);
        stavMJNF.setBounds(170, 30, 120, 20);

        stavMJLB.setText("stavMJ:");
        tabObecne.add(stavMJLB);
        stavMJLB.setBounds(10, 30, 160, 20);

        stavTuzLB.setText("stavTuz:");
        tabObecne.add(stavTuzLB);
        stavTuzLB.setBounds(10, 50, 160, 20);

        prumCenaTuzLB.setText("prumCenaTuz:");
        tabObecne.add(prumCenaTuzLB);
        prumCenaTuzLB.setBounds(10, 70, 160, 20);

        datPoslLB.setText("datPosl:");
        tabObecne.add(datPoslLB);
        datPoslLB.setBounds(300, 90, 160, 20);

        pocatMJLB.setText("pocatMJ:");
        tabObecne.add(pocatMJLB);
        pocatMJLB.setBounds(10, 90, 160, 20);

        pocatTuzLB.setText("pocatTuz:");
        tabObecne.add(pocatTuzLB);
        pocatTuzLB.setBounds(10, 110, 160, 20);

        poslCenaTuzLB.setText("poslCenaTuz:");
        tabObecne.add(poslCenaTuzLB);
        poslCenaTuzLB.setBounds(300, 110, 160, 20);

        rezervMJLB.setText("rezervMJ:");
        tabObecne.add(rezervMJLB);
        rezervMJLB.setBounds(300, 70, 160, 20);

        maxMJLB.setText("maxMJ:");
        tabObecne.add(maxMJLB);
        maxMJLB.setBounds(300, 50, 160, 20);

        minMJLB.setText("minMJ:");
        tabObecne.add(minMJLB);
        minMJLB.setBounds(300, 30, 160, 20);

        minMJNF.setText("1");
        tabObecne.add(minMJNF);
        minMJNF.setBounds(460, 30, 120, 20);

        maxMJNF.setText("1");
        tabObecne.add(maxMJNF);
        maxMJNF.setBounds(460, 50, 120, 20);

        rezervMJNF.setEditable(false);
        rezervMJNF.setText("1");
        tabObecne.add(rezervMJNF);
        rezervMJNF.setBounds(460, 70, 120, 20);

        poslCenaTuzNF.setEditable(false);
        poslCenaTuzNF.setText("1");
        tabObecne.add(poslCenaTuzNF);
        poslCenaTuzNF.setBounds(460, 110, 120, 20);

        // The empty border drops the checkbox's default inset. It sits at x=420, to the right of
        // nazevTA, which runs from x 90 to 380 on the same row.
        vydExpirCH.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        vydExpirCH.setText("vydExpir");
        tabObecne.add(vydExpirCH);
        vydExpirCH.setBounds(420, 10, 160, 20);
        tabObecne.add(nazevTA);
        nazevTA.setBounds(90, 10, 290, 20);

        nazevLB.setText("Název:");
        tabObecne.add(nazevLB);
        nazevLB.setBounds(10, 10, 80, 20);

        // Tabs are added in this order: index 0 tabObecne, 1 umisteniPN, 2 tabPoznamka, 3
        // tabPopis.
        tabbedPane.addTab("Obecne", tabObecne);

        // The left column holds the four read-only Men fields, with labels at x=10 (150 wide) and
        // fields at x=160 (120 wide). The right column holds the three location combos, with
        // labels at x=290 and combos at x=410 (160 wide), on the same 20 px rows starting at y=10.
        umisteniPN.setLayout(null);

        mistnostLB.setText("Místnost:");
        umisteniPN.add(mistnostLB);
        mistnostLB.setBounds(290, 10, 120, 20);
        umisteniPN.add(mistnostCVF);
        mistnostCVF.setBounds(410, 10, 160, 20);

        regalLB.setText("Regál:");
        umisteniPN.add(regalLB);
        regalLB.setBounds(290, 30, 120, 20);
        umisteniPN.add(regalCVF);
        regalCVF.setBounds(410, 30, 160, 20);

        policeLB.setText("Police:");
        umisteniPN.add(policeLB);
        policeLB.setBounds(290, 50, 120, 20);
        umisteniPN.add(policeCVF);
        policeCVF.setBounds(410, 50, 160, 20);

        stavMenLB.setText("stavMen:");
        umisteniPN.add(stavMenLB);
        stavMenLB.setBounds(10, 10, 150, 20);

        stavMenNF.setEditable(false);
        stavMenNF.setText("1");
        umisteniPN.add(stavMenNF);
        stavMenNF.setBounds(160, 10, 120, 20);

        prumCenaMenLB.setText("prumCenaMen:");
        umisteniPN.add(prumCenaMenLB);
        prumCenaMenLB.setBounds(10, 30, 150, 20);

        prumCenaMenNF.setEditable(false);
        prumCenaMenNF.setText("1");
        umisteniPN.add(prumCenaMenNF);
        prumCenaMenNF.setBounds(160, 30, 120, 20);

        pocatMenLB.setText("pocatMen:");
        umisteniPN.add(pocatMenLB);
        pocatMenLB.setBounds(10, 50, 150, 20);

        pocatMenNF.setEditable(false);
        pocatMenNF.setText("1");
        umisteniPN.add(pocatMenNF);
        pocatMenNF.setBounds(160, 50, 120, 20);

        poslCenaMenLB.setText("poslCenaMen:");
        umisteniPN.add(poslCenaMenLB);
        poslCenaMenLB.setBounds(10, 70, 150, 20);

        poslCenaMenNF.setEditable(false);
        poslCenaMenNF.setText("1");
        umisteniPN.add(poslCenaMenNF);
        poslCenaMenNF.setBounds(160, 70, 120, 20);

        tabbedPane.addTab("Měna, umístění", umisteniPN);

        poznamVelkaLB.setText("poznamVelka:");

        // The label sits above the text area. The area has a preferred size of 561 by 86 and
        // stretches in both directions up to Short.MAX_VALUE, so it takes up any extra tab space.
        org.jdesktop.layout.GroupLayout tabPoznamkaLayout = new org.jdesktop.layout.GroupLayout(tabPoznamka);
        tabPoznamka.setLayout(tabPoznamkaLayout);
        tabPoznamkaLayout.setHorizontalGroup(
                tabPoznamkaLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(tabPoznamkaLayout.createSequentialGroup()
                .addContainerGap()
                .add(tabPoznamkaLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(org.jdesktop.layout.GroupLayout.TRAILING, poznamVelkaTA, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 561, Short.MAX_VALUE)
                .add(poznamVelkaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
                );
        tabPoznamkaLayout.setVerticalGroup(
                tabPoznamkaLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(tabPoznamkaLayout.createSequentialGroup()
                .addContainerGap()
                .add(poznamVelkaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(poznamVelkaTA, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 86, Short.MAX_VALUE)
                .addContainerGap())
                );


        tabbedPane.addTab("Poznamka", tabPoznamka);

        // The three i18n components sit side by side. The labels prefer 85 px and may grow, the
        // text fields are fixed at 414 and the flags at 56. Vertically they are top-aligned, only
        // the text fields can stretch, and a fixed 219 px gap closes the column.
        org.jdesktop.layout.GroupLayout tabPopisLayout = new org.jdesktop.layout.GroupLayout(tabPopis);
        tabPopis.setLayout(tabPopisLayout);
        tabPopisLayout.setHorizontalGroup(
                tabPopisLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(tabPopisLayout.createSequentialGroup()
                .addContainerGap()
                .add(nazvyILs, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 85, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(nazvyTFs, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 414, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(nazvyFIs, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 56, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
                );
        tabPopisLayout.setVerticalGroup(
                tabPopisLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(tabPopisLayout.createSequentialGroup()
                .addContainerGap()
                .add(tabPopisLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                .add(org.jdesktop.layout.GroupLayout.LEADING, nazvyTFs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(org.jdesktop.layout.GroupLayout.LEADING, nazvyFIs, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(org.jdesktop.layout.GroupLayout.LEADING, nazvyILs, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(219, 219, 219))
                );


        tabbedPane.addTab("Popis", tabPopis);

        // Header row placed by absolute bounds: the katalog pair on the left (combo at x=130) and
        // the sklad pair from x=310 (combo at x=425), each combo 160 wide.
        jPanel2.setLayout(null);

        katalogLB.setText("katalog:");
        jPanel2.add(katalogLB);
        katalogLB.setBounds(10, 10, 100, 20);
        jPanel2.add(katalogCVF);
        katalogCVF.setBounds(130, 10, 160, 20);

        skladLB.setText("sklad:");
        jPanel2.add(skladLB);
        skladLB.setBounds(310, 10, 110, 20);
        jPanel2.add(skladCVF);
        skladCVF.setBounds(425, 10, 160, 20);

        // jPanel2 is fixed at 30 px high above tabbedPane, which is fixed at 597 by 179. jPanel2
        // prefers a width of 597 but can widen.
        org.jdesktop.layout.GroupLayout ePanelLayout = new org.jdesktop.layout.GroupLayout(ePanel);
        ePanel.setLayout(ePanelLayout);
        ePanelLayout.setHorizontalGroup(
                ePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(ePanelLayout.createSequentialGroup()
                .add(ePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(jPanel2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 597, Short.MAX_VALUE)
                .add(tabbedPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 597, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
                );
        ePanelLayout.setVerticalGroup(
                ePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(ePanelLayout.createSequentialGroup()
                .add(jPanel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(tabbedPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 179, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                );

        // The form itself stacks the strip above ePanel, which is held at a fixed width of 600.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(jPanel5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(ePanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 600, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .add(jPanel5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(ePanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                );
    }

    /**
     * The row count filtered by id == voId works as a read check before any form is built: a count
     * above 0 opens and shows the SKL_KAR_ID editor and returns true. A count of 0 shows the
     * "zaznamNemateOpravneni" message and returns false. The owner form's BL only supplies the
     * child BL, so ownerForm can be any WSForm.
     */
    public static boolean showSkladKarta(WSForm ownerForm, int voId) {
        try {
            int formId = UctoFormConstants.SKL_KAR_ID;
            WSValueObjectBL voBL = ownerForm.getVoBL().getVoBL(formId);
            WSFilters.WSFilter filter = WSFilters.eq("id", voId);
            if (voBL.readRowCount(filter) > 0) {
                WSFormE formE = WSFormFactory.createEditorForm(formId, ownerForm);
                formE.openVo(voId);
                formE.showForm();
                return true;
            } else {
                String errMsg = ownerForm.getMessage("zaznamNemateOpravneni",
                        "Nemáte oprávnění pro zobrazení tohoto záznamu.");
                WSHlaseni.showError(ownerForm, errMsg);
                return false;
            }
        } catch (WSAccessDeniedException ex) {
            WSHlaseni.showError(ownerForm, ex.getLocalizedMessage());
            return false;
        } catch (WSDaoException ex) {
            String errMsg = ownerForm.getMessage("zaznamSeNepodarilNacist",
                    "Záznam se nepodařilo načíst z datového zdroje.");
            WSHlaseni.showError(ownerForm, errMsg, ex);
            return false;
        }
    }

    /**
     * Shows the form on its own through createAndShowFormPreview, without an owner form.
     */
    public static void main(String[] args) {
        createAndShowFormPreview(SkladKartaEB.class);
    }
}
