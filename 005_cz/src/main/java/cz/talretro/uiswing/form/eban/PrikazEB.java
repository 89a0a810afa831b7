/*
 * Swing editor form for one Prikaz record and its PolozkaPrikazu rows, built on UctoFormEB with
 * PrikazBLImpl as its business layer. postInitComponents binds the header fields to master
 * properties, and the rows live in a sub-table whose every change recomputes the read-only total.
 * The fields bOdeslano and bCastkaNula cache state derived from the record. The user toolbar
 * offers a generate action, which validates bank codes and rows, prepares and saves the record and
 * then opens OdeslaniPrikazuWizard, and a storno action, which reverts a sent record after the
 * user confirms. refreshAccessability swaps these two buttons and locks the sub-table whenever the
 * sent state changes, while documents are added through a NeuhrFakB browser filtered by bank,
 * currency and state.
 */
package cz.talretro.uiswing.form.eban;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBeanAccessibility;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.ElBanFormatBLImpl;
import cz.talretro.service.eban.impl.PrikazBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dok.DokladEB;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.util.UiUsageCollector;
import cz.talretro.util.FlexiContainer;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.KonSym;
import cz.talretro.vo.eban.PolozkaPrikazu;
import cz.talretro.vo.eban.Prikaz;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**Elektronický příkaz k úhradě.
 */
public class PrikazEB extends UctoFormEB<Prikaz>
{
    private static final Logger LOG = LoggerFactory.getLogger(PrikazEB.class);
    /**
     * Last known result of PrikazBLImpl.isOdeslano for the bound record. It starts as false, which
     * matches the toolbar's starting layout (generate visible, storno hidden), so
     * refreshAccessability only has to swap buttons and sub-table modes when this value actually
     * flips. It also blocks document selection and the KonSym picker while true.
     */
    private boolean bOdeslano = false;
    /**
     * Cached result of PrikazBLImpl.isCastkaNula, refreshed in refreshCastka together with the
     * displayed total.
     */
    private boolean bCastkaNula = true;
    /**
     * Created in createUserToolBar, so it stays null until the toolbar exists;
     * refreshVoStateActions checks for null before using it.
     */
    private JButton generateBT;
    /**
     * Created hidden in createUserToolBar and shown only once refreshAccessability sees the record
     * change to the sent state.
     */
    private JButton stornoBT;
    private WSCheckBox bezPopisuCH;
    private JPanel bodyPN;
    private WSCurrencyField castkaCF;
    private WSLabel castkaLB;
    private WSComboBox cucCB;
    private WSLabel cucLB;
    private WSComboDateField datSplatCDF;
    private WSLabel datSplatLB;
    private WSComboDateField datVytvorCDF;
    private WSLabel datVytvorLB;
    private JPanel dokladyPN;
    private WSLabel faMestoLB;
    private WSTextField faMestoTF;
    private WSLabel faPscLB;
    private WSTextField faPscTF;
    private WSComboVOBox faStatCB;
    private WSLabel faStatLB;
    private WSLabel faUliceLB;
    private WSTextField faUliceTF;
    private JPanel firmaPN;
    private ButtonGroup formaBG;
    private JPanel infoPN;
    private JPanel jPanel1;
    private JSeparator jSeparator1;
    private WSButton konSymBT;
    private WSLabel konSymLB;
    private WSTextField konSymTF;
    private WSComboVOBox menaCVB;
    private WSLabel menaLB;
    private WSLabel nazFirmyLB;
    private WSTextField nazFirmyTF;
    private WSLabel poradiLB;
    private WSIntegerField poradiTF;
    private WSLabel souborLB;
    private WSTextField souborTF;
    private WSLokCiselnikCB stavCB;
    private WSLabel stavLB;
    private JRadioButton tuzemskyRB;
    private JLabel typPrikazLB;
    private WSButton vyberDokladBT;
    private ButtonGroup zahranicniBG;
    private JRadioButton zahranicniRB;
    private JPanel zaklDataPN;

    /**Creates new form PrikazEB*/
    public PrikazEB()
    {
        super(UctoFormConstants.EBAN_PRIKAZ_ID);
    }

    /**
     * Builds the form with an already resolved form info, GUI panel and table controller, passing
     * all three unchanged to UctoFormEB.
     */
    public PrikazEB(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController)
    {
        super(formInfo, gui, tableBController);
    }

    /**
     * The order matters here. The accessibility manager is enabled before the components exist,
     * initComponents must create every field before postInitComponents binds them,
     * postInitCompTimer measures only the binding step, and the bindedVoProperty listener is
     * attached last so it never fires on half-built components.
     */
    protected void initEPanel()
    {
        enableAccessibilityManager();
        initComponents();
        postInitCompTimer.start();
        postInitComponents();
        postInitCompTimer.stop();
        addPropertyChangeListener("bindedVoProperty", new WSBindedVoPCHL());
    }

    /**
     * Reuses the inherited actions and only relabels the delete action with the "deletePrikaz" key
     * from the action bundle. Its enabled flag is taken from the current delete-mode setting.
     */
    @Override
    protected void initActions() {
        super.initActions();
        WSUIUtil.initActionProps(deleteAction, WSBundleConstants.GID_ACTIONS, "deletePrikaz", isDeleteModeEnabled());
    }

    /**
     * Binds each header component and its label to a master property by name, so the framework
     * fills and edits the record through these names. The radio buttons for the order type are not
     * bound. They are localised only when the property "zahranicni" is visible and
     * zahranicniVisibled accepts the current record; otherwise the label and both buttons are
     * hidden, and their state is synced by hand in valueChangeZahranicni and the two RB handlers.
     */
    private void postInitComponents()
    {
        postInitComponent(cucCB, cucLB, "master",
                          "banka");
        boolean isZahranicniEnabled = getPrikazBL().isVisibleProperty("zahranicni") && getPrikazBL().zahranicniVisibled(getVo());
        if (isZahranicniEnabled) {
            localizeLabel(typPrikazLB, "prikazTyp");
            tuzemskyRB.setText(getLabelText("prikazTypTuzemsky"));
            zahranicniRB.setText(getLabelText("prikazTypZahranicni"));
        } else {
            typPrikazLB.setVisible(false);
            tuzemskyRB.setVisible(false);
            zahranicniRB.setVisible(false);
        }
        postInitComponent(konSymTF, konSymLB, "master", "konSym");
        postInitComponent(menaCVB, menaLB, "master", "mena");
        postInitComponent(datSplatCDF, datSplatLB, "master", "datSplat");
        postInitComponent(datVytvorCDF, datVytvorLB, "master", "datVytvor");
        postInitComponent(souborTF, souborLB, "master", "jmenoSoub");
        postInitComponent(poradiTF, poradiLB, "master", "poradiPrikaz");
        postInitComponent(bezPopisuCH, null, "master", "bezPopisu");
        postInitComponent(stavCB, stavLB, "master",
                          "stavPrikazK");
        // The total is computed from the rows in refreshCastka, so the user cannot type into it.
        castkaCF.setEditable(false);
        localizeLabel(castkaLB, "prikazCelkemCastka");
        localizeButton(vyberDokladBT, "prikazVyberDoklady");
        postInitComponent(nazFirmyTF, nazFirmyLB, "master", "nazFirmy");
        postInitComponent(faMestoTF, faMestoLB, "master", "faMesto");
        postInitComponent(faUliceTF, faUliceLB, "master", "faUlice");
        postInitComponent(faPscTF, faPscLB, "master", "faPsc");
        postInitComponent(faStatCB, faStatLB, "master", "faStat");
        // konSymBT gets the same icon as a VO combo box button and opens the KonSym chooser, which
        // writes only the chosen code into the record.
        konSymBT.setIcon(WSComboVOBox.BUTTON_ICON);
        konSymBT.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                selectKonSym();
            }
        });
    }

    /**
     * For the row form id reported by PrikazBLImpl this returns a PolPrikTableBController, which
     * adds an open-document action. Any other form id falls back to the inherited controller.
     */
    @Override
    protected WSTableBController createSubTableBController(int formId, String collectionName,
                                                           String fkPropName, WSTableConstants.TableType tableType)
    {
        if(formId == getPrikazBL().getPolozkyPrikazuFormId()) {
            WSTableBController polPrikTbc = new PolPrikTableBController(this, tableType);
            initSubTableBController(polPrikTbc, formId, collectionName, fkPropName,
                                    polPrikTbc.getTableType());
            // Any insert, update or delete in the rows table triggers refreshCastka, so the
            // displayed total and bCastkaNula follow the rows without a save.
            TableModelListener tml = new TableModelListener() {

                @Override
                public void tableChanged(TableModelEvent e)
                {
                    refreshCastka();
                }
            };
            polPrikTbc.getTableModel().addTableModelListener(tml);
            return polPrikTbc;
        } else
        return super.createSubTableBController(formId, collectionName, fkPropName, tableType);
    }

    /**
     * Builds the user toolbar with two large buttons wired to doGenerate and doStornoSend. Only
     * one of them is meant to show at a time: storno starts hidden, and refreshAccessability swaps
     * visibility when the sent state changes.
     */
    @Override
    protected WSToolBar createUserToolBar()
    {
        WSToolBar toolBar = new WSToolBar();
        AbstractAction generateAction = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                doGenerate();
            }
        };
        WSUIUtil.initActionProps(generateAction, WSBundleConstants.GID_ACTIONS, "prikazOdeslat");
        AbstractAction stornoAction = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                doStornoSend();
            }
        };
        WSUIUtil.initActionProps(stornoAction, WSBundleConstants.GID_ACTIONS, "prikazZrusOdesl");
        generateBT = toolBar.addLargeButton(generateAction);
        stornoBT = toolBar.addLargeButton(stornoAction);
        stornoBT.setVisible(false);
        return toolBar;
    }

    /**
     * Called with the current record, which may be null. Both buttons are enabled only for a
     * non-null, editable record, and generate additionally needs a non-zero amount per
     * isCastkaNula. For example, an editable record whose rows sum to zero leaves generate
     * disabled and storno enabled. The null checks cover calls made before createUserToolBar has
     * run.
     */
    @Override
    protected void refreshVoStateActions(Prikaz prikaz)
    {
        super.refreshVoStateActions(prikaz);
        boolean enabled = prikaz != null && isEditationEnabled(prikaz);
        if(generateBT != null)
            generateBT.setEnabled(enabled && !getPrikazBL().isCastkaNula(prikaz));
        if(stornoBT != null)
            stornoBT.setEnabled(enabled);
        if(prikaz != null)
            refreshAccessability();
    }

    /**
     * Narrows the inherited business layer to PrikazBLImpl. This assumes the form is always opened
     * for the Prikaz form id.
     */
    private PrikazBLImpl getPrikazBL()
    {
        return (PrikazBLImpl) getVoBL();
    }

    /**
     * Decides which browser form id vyberDokladBTActionPerformed opens.
     */
    private boolean isInkaso()
    {
        return getPrikazBL().isInkaso();
    }

    /**
     * Each listener is registered and then invoked once directly, so the radio buttons and the
     * document button already match the loaded record before any property change occurs.
     */
    @Override
    protected void initPropertyValueChangeListeners()
    {
        addMasterPropertyValueChangeListener("banka", new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt)
            {
                valueChangeBanka();
            }
        });
        valueChangeBanka();
        addMasterPropertyValueChangeListener("zahranicni", new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt)
            {
                valueChangeZahranicni();
            }
        });
        valueChangeZahranicni();
    }

    /**
     * Runs whenever the bank changes. It re-evaluates whether documents may be chosen, because
     * refreshVyberFaktur needs a bank, and shows or hides the order type controls from
     * zahranicniVisibled alone. Unlike postInitComponents, it does not consult isVisibleProperty.
     */
    private void valueChangeBanka()
    {
        refreshVyberFaktur();
        boolean tuzemskyVisible = getPrikazBL().zahranicniVisibled(getVo());
        typPrikazLB.setVisible(tuzemskyVisible);
        tuzemskyRB.setVisible(tuzemskyVisible);
        zahranicniRB.setVisible(tuzemskyVisible);
    }

    /**
     * Pushes the record's "zahranicni" flag into the radio buttons only when they disagree with
     * it. Because both buttons share zahranicniBG, selecting one deselects the other. For example,
     * if the flag is true but tuzemskyRB is selected, zahranicniRB.setSelected(true) fixes both
     * buttons. setSelected does not fire the action listeners, so this does not loop back into the
     * RB handlers.
     */
    private void valueChangeZahranicni()
    {
        boolean bZahr = getVo().isZahranicni();
        if(bZahr != zahranicniRB.isSelected() || bZahr == tuzemskyRB.isSelected()) {
            if(bZahr)
                zahranicniRB.setSelected(true);
            else
                tuzemskyRB.setSelected(true);
        }
    }

    /**
     * chooseVo returns null when nothing is picked, and in that case the record keeps its current
     * code.
     */
    private void selectKonSym()
    {
        KonSym konstSym = (KonSym) chooseVo(UctoFormConstants.CIS_KONSYM_ID);
        if(konstSym != null)
            (getVo()).setKonSym(konstSym.getKod());
    }

    /**
     * Works on a freshly loaded copy from its own WSBaseService, closed by try-with-resources,
     * rather than on the form's in-memory record. The cancel only happens when the stored state
     * equals "elPrikazStav.odeslan", compared case-insensitively, and the user answers yes. Any
     * other state does nothing without a message. Business errors are shown as an error dialog.
     */
    private void doStornoSend()
    {
        try(WSBaseService service = new WSBaseService(getFormInfo().getId(), null, getProject())) {
            PrikazBLImpl prikazBL = (PrikazBLImpl) service.getMasterVoBL();
            Prikaz prikaz = prikazBL.findByPk(getVoId());
            if(prikaz == null) {
                String msg = getMessage("formZaznamNenalezen", "Záznam nebyl v datovém zdroji nalezen.");
                WSHlaseni.showError(msg);
            } else {
                if("elPrikazStav.odeslan".equalsIgnoreCase(prikaz.getStavPrikazK())) {
                    String msg = getMessage("ebanZrusitOdeslaniDotaz", "Opravdu chcete vrátit příkaz do neuhrazeného stavu?");
                    if(WSHlaseni.showConfirm(this, msg, WSHlaseni.YES_NO_OPTION) == WSHlaseni.YES_OPTION)
                        prikazBL.zrusOdeslani(prikaz);
                }
            }
        } catch(WSBusinessException ex) {
            WSHlaseni.showError(ex.getMessage());
        }
        // Always reloads the form and re-derives bOdeslano afterwards, even after an error or a
        // declined confirmation, so the swap between generate and storno follows the stored state.
        refreshVo();
        refreshAccessability();
    }

    /**
     * Runs checks in a fixed order and stops at the first failure with an error dialog: row
     * amounts, then the bank IBAN, then BIC, then BUC, then the bank addresses of the rows. Only
     * after all of them pass does it call pripravOdeslani, save the record and open
     * OdeslaniPrikazuWizard. If the save fails, no wizard opens. Any WSBusinessException raised
     * along the way is shown as an error.
     */
    private void doGenerate()
    {
        try {
            PrikazBLImpl prikazBL = getPrikazBL();
            Prikaz prikaz = getVo();
            // Computed once because the IBAN, BIC and BUC checks each branch on it.
            boolean isNurgPayment = prikazBL.isNURGPayment(prikaz);
            // zkontrolujCastky returns the first offending row, or null when every amount is
            // acceptable. That row's getNazPrijem fills the %p placeholder of the message.
            PolozkaPrikazu pol = prikazBL.zkontrolujCastky(prikaz);
            if(pol != null) {
                String msg = getMessage("ebanGeneraceCastkaChyba", "Některá z částek " +
                                        "příkazu pro '%p' je větší, než má být uhrazeno.",
                                        new Object[] {pol.getNazPrijem()});
                WSHlaseni.showError(msg);
                return;
            }
            Bsp banka = prikaz.getBanka();
            boolean bXmlPrikaz = ElBanFormatBLImpl.isFormatForXmlPrikaz(banka);
            // The IBAN is required only for banks whose order format is an XML one, and only for
            // payments other than NURG. A NURG payment is checked for BUC further down instead.
            if(bXmlPrikaz && !isNurgPayment && WSValidationUtil.isBlank(banka.getIban())) {
                String msg = getMessage("ebanGeneraceXmlChybiIbanBic", "Banka '%p' nemá nastaven %p, " +
                                        "který je pro vygenerování příkazu k úhradě ve formátu XML vyžadován.",
                                        new Object[] {banka.getKod(), prikazBL.getPropertyTitle("iban")});
                WSHlaseni.showError(msg);
                return;
            }
            BspBLImpl bspBl = (BspBLImpl) getVoBL().getVoBL(UctoFormConstants.BAN_BSP_ID);
            // A bank without a configured order format is treated as needing a BIC, just like one
            // whose format reports isBicPovinny.
            boolean isBicRequiredByFormat = banka.getElBanFormatPrikaz() == null || banka.getElBanFormatPrikaz().isBicPovinny();
            // The BIC error appears only for XML formats with a blank BIC. Because of
            // short-circuit evaluation, isMissingBicRequired, which maps every row to a state
            // code, runs only when the format itself does not require a BIC. For example, with a
            // format where isBicPovinny is false, a blank BIC, a non-NURG payment and one
            // counterparty state for which isBicNeededForIban returns true, the message is shown.
            if(bXmlPrikaz && WSValidationUtil.isBlank(banka.getBic()) && (isBicRequiredByFormat || isMissingBicRequired(banka, bspBl) || isNurgPayment)) {
                String msg = getMessage("ebanGeneraceXmlChybiIbanBic", "Banka '%p' nemá nastaven %p, " +
                        "který je pro vygenerování příkazu k úhradě ve formátu XML vyžadován.",
                        new Object[] {banka.getKod(), prikazBL.getPropertyTitle("bic")});
                WSHlaseni.showError(msg);
                return;
            }
            // NURG payments also need the bank's BUC, whatever the order format is.
            if(isNurgPayment && WSValidationUtil.isBlank(banka.getBuc())) {
                String msg = getMessage("ebanGeneraceXmlChybiIbanBic", "Banka '%p' nemá nastaven %p, " +
                        "který je pro vygenerování příkazu k úhradě ve formátu XML vyžadován.",
                        new Object[] {banka.getKod(), prikazBL.getPropertyTitle("buc")});
                WSHlaseni.showError(msg);
                return;
            }
            // The same rule is only a warning in preSave, where the user may continue, but here it
            // blocks generation outright.
            Set<PolozkaPrikazu> invalidPolPrikazu = prikazBL.getPolPrikSNevyplnenouAdresouBankyUZahranicnichPrikazuProCSNeboRB(prikaz);
            if(!invalidPolPrikazu.isEmpty()) {
                String msg = prikazBL.getValidationMessageForPolPrikSNevyplnenouAdresouBankyUZahrPrikProCSNeboRB(invalidPolPrikazu);
                WSHlaseni.showError(msg);
                return;
            }
            // Prepares the record for sending in memory. The result is persisted by the saveVo
            // call below.
            prikazBL.pripravOdeslani(prikaz);
            if(saveVo()) {
                WSBaseService service = null;
                try {
                    // The wizard receives a record reloaded by primary key through a separate
                    // service, not the form's own instance, so it works on the state that was just
                    // saved. The service is closed in the finally block once the wizard's showForm
                    // call returns.
                    service = new WSBaseService(getFormInfo().getId(), null, getProject());
                    PrikazBLImpl prikazMasterBL = (PrikazBLImpl) service.getMasterVoBL();
                    Prikaz foundPrikaz = prikazMasterBL.findByPk(getVoId());
                    OdeslaniPrikazuWizard wizard = new OdeslaniPrikazuWizard(getFormInfo(),
                                                                             getGui(),
                                                                             getOwnerForm(),
                                                                             this, foundPrikaz,
                                                                             prikazMasterBL);
                    wizard.showForm();
                } finally {
                    if(service != null)
                        service.close();
                }
            }
        } catch(WSBusinessException ex) {
            WSHlaseni.showError(ex.getMessage());
        }
    }

    /**
     * Collects the distinct state codes of all rows, each derived by getKodStatu from the row's
     * IBAN and its getBaStat value. The Set removes duplicates, so three rows from two states give
     * two isBicNeededForIban calls at most. The loop stops at the first state that needs a BIC for
     * the bank's IBAN. With no rows the set is empty and the result is false.
     */
    private boolean isMissingBicRequired(Bsp banka, BspBLImpl bspBl) throws WSDaoException {
        boolean missingBicRequired = false;
        Set<String> kodyStatu = getVo().getPolozky().stream()
                .map(polozkaPrikazu -> bspBl.getKodStatu(polozkaPrikazu.getIban(), polozkaPrikazu.getBaStat()))
                .collect(Collectors.toSet());
        for (String kodStatuProtistrany : kodyStatu) {
            if(bspBl.isBicNeededForIban(banka.getIban(), kodStatuProtistrany)) {
                missingBicRequired = true;
                break;
            }
        }
        return missingBicRequired;
    }

    /**
     * Adds invoices by id to the current record. A null or empty array returns at once and
     * refreshes nothing. vlozDoklady returns true when some ids were already in the record and
     * were skipped, which triggers an info message. The finally block reloads the form, rebinds
     * the sub-tables and refreshes the radio buttons even when insertion fails, so the screen
     * reflects whatever the business layer stored.
     */
    public void addFaktury(int[] fakturyIds)
    {
        if(fakturyIds == null || fakturyIds.length == 0)
            return;
        Prikaz prikaz = getVo();
        try {
            if(getPrikazBL().vlozDoklady(prikaz, fakturyIds)) {
                String msg = getMessage("ebanVlozeniDuplicita", "Některý z vkládaných dokladů je již v příkazu obsažen, tyto doklady byly ignorovány.");
                WSHlaseni.showInfo(msg);
            }
        } catch(WSBusinessException ex) {
            WSHlaseni.showError(ex.getMessage());
        } finally {
            refreshVo();
            rebindSubTables();
            refreshAccesabilityBanka();
        }
    }

    /**
     * The document button is usable only while the record is not sent, has a bank, and is
     * editable. The bank is needed because the browser is filtered by it.
     */
    private void refreshVyberFaktur()
    {
        Prikaz prikaz = getVo();
        vyberDokladBT.setEnabled(!bOdeslano && (prikaz.getBanka() != null) && isEditationEnabled(prikaz));
    }

    /**
     * Asks the business layer for the total of the rows, shows it, caches the zero-amount flag and
     * re-applies radio button accessibility. It runs on every row table change and on every change
     * of the bound record.
     */
    private void refreshCastka()
    {
        Prikaz prikaz = getVo();
        PrikazBLImpl prikazBL = getPrikazBL();
        double castka = prikazBL.getCelCastka(prikaz);
        castkaCF.setDouble(castka);
        bCastkaNula = prikazBL.isCastkaNula(prikaz);
        refreshAccesabilityBanka();
    }

    /**
     * Enables or disables both radio buttons from the accessibility manager's current rule for the
     * master property "zahranicni". They are never bound as components, so the manager would not
     * handle them by itself.
     */
    private void refreshAccesabilityBanka()
    {
        WSBeanAccessibility accessibility = getAccessibilityManager().getMasterVoAccessibility();
        boolean bEnabled = accessibility.getPropertyAccessibity("zahranicni").isEnabled();
        tuzemskyRB.setEnabled(bEnabled);
        zahranicniRB.setEnabled(bEnabled);
    }

    /**
     * Recomputes bOdeslano from the record and refreshes the document button and the radio buttons
     * on every call. Only when the sent state actually changes does it swap generate and storno
     * visibility and switch create, update and delete on the rows sub-table, all off when sent and
     * all on otherwise. The KonSym picker follows the same sent and editable rule as the document
     * button.
     */
    public void refreshAccessability()
    {
        boolean bOdeslanoOld = bOdeslano;
        PrikazBLImpl prikazBL = getPrikazBL();
        bOdeslano = prikazBL.isOdeslano(getVo());
        refreshVyberFaktur();
        refreshAccesabilityBanka();
        if(bOdeslanoOld != bOdeslano) {
            generateBT.setVisible(!bOdeslano);
            stornoBT.setVisible(bOdeslano);
            WSTableBController tblControl = getSubTableController(prikazBL.getPolozkyPrikazuFormId());
            tblControl.setCreateModeEnabled(!bOdeslano);
            tblControl.setUpdateModeEnabled(!bOdeslano);
            tblControl.setDeleteModeEnabled(!bOdeslano);
        }
        konSymBT.setEnabled(!bOdeslano && isEditationEnabled(getVo()));
    }

    /**Listener obsahující akce volané při změně bindedVoProperty.
     */
    private class WSBindedVoPCHL implements PropertyChangeListener
    {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            refreshAccessability();
            refreshCastka();
        }
    }

    /**
     * Rows table controller that adds an action to open the source document of the selected row,
     * if it has one.
     */
    private class PolPrikTableBController extends UctoTableBController<PolozkaPrikazu>
    {
        private Action openDoklAction;

        public PolPrikTableBController(WSFormPane parentForm, WSTableConstants.TableType tableType)
        {
            super(parentForm, tableType);
        }

        /**
         * Keeps any toolbar the superclass builds and creates a rollover toolbar only when it
         * returns null. The open action is stored in a field so that refreshActions can enable it
         * later.
         */
        @Override
        protected WSToolBar createUserToolBar()
        {
            WSToolBar toolBar = super.createUserToolBar();
            if(toolBar == null) {
                toolBar = new WSToolBar();
                toolBar.setRollover(true);
            }
            openDoklAction = new AbstractAction() {

                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // Rows without a DoklFak are ignored. DokladBLImpl picks the form id matching
                    // the document type, so each document opens in its own form.
                    if(getSelectedRowVo() != null && ((PolozkaPrikazu) getSelectedRowVo()).getDoklFak() != null) {
                        DoklFak doklad = ((PolozkaPrikazu) getSelectedRowVo()).getDoklFak();
                        DokladEB.showDoklad(PrikazEB.this, DokladBLImpl.getFormIdForVO(doklad), doklad.getId());
                    }
                }
            };
            WSUIUtil.initActionProps(openDoklAction, WSBundleConstants.GID_ACTIONS, "openDokl");
            toolBar.addLargeButton(openDoklAction);
            return toolBar;
        }

        /**
         * Runs after the superclass refresh. It enables the open action only when the selected row
         * has a linked document, and the null check covers calls made before the toolbar is built.
         */
        @Override
        public void refreshActions()
        {
            super.refreshActions();
            if(openDoklAction != null) {
                boolean bEnabled = getSelectedRowVo() != null && ((PolozkaPrikazu) getSelectedRowVo()).getDoklFak() != null;
                openDoklAction.setEnabled(bEnabled);
            }
        }
    }

    /**
     * Adds a soft check on top of the inherited one: rows flagged by the bank address rule produce
     * a message, and the save continues only if askForPreSaveContinue accepts. Returning false
     * cancels the save, and a failed inherited check cancels it before this rule is evaluated.
     */
    @Override
    protected boolean preSave(Prikaz vo)
    {
        if(!super.preSave(vo))
            return false;
        Set<PolozkaPrikazu> invalidPolPrik = getPrikazBL().getPolPrikSNevyplnenouAdresouBankyUZahranicnichPrikazuProCSNeboRB(vo);
        if(!invalidPolPrik.isEmpty()) {
            String msg = getPrikazBL().getValidationMessageForPolPrikSNevyplnenouAdresouBankyUZahrPrikProCSNeboRB(invalidPolPrik);
            if(!askForPreSaveContinue(msg))
                return false;
        }
        return true;
    }

    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        formaBG = new javax.swing.ButtonGroup();
        zahranicniBG = new javax.swing.ButtonGroup();
        bodyPN = new javax.swing.JPanel();
        zaklDataPN = new javax.swing.JPanel();
        cucLB = new WSLabel();
        cucCB = new WSComboBox();
        tuzemskyRB = new javax.swing.JRadioButton();
        zahranicniRB = new javax.swing.JRadioButton();
        typPrikazLB = new javax.swing.JLabel();
        menaLB = new WSLabel();
        menaCVB = new WSComboVOBox();
        konSymLB = new WSLabel();
        konSymTF = new WSTextField();
        konSymBT = new WSButton();
        datSplatLB = new WSLabel();
        datSplatCDF = new WSComboDateField();
        infoPN = new javax.swing.JPanel();
        castkaLB = new WSLabel();
        castkaCF = new WSCurrencyField();
        stavLB = new WSLabel();
        stavCB = new WSLokCiselnikCB();
        souborLB = new WSLabel();
        souborTF = new WSTextField();
        datVytvorLB = new WSLabel();
        datVytvorCDF = new WSComboDateField();
        poradiLB = new WSLabel();
        poradiTF = new WSIntegerField();
        bezPopisuCH = new WSCheckBox();
        firmaPN = new javax.swing.JPanel();
        nazFirmyLB = new WSLabel();
        nazFirmyTF = new WSTextField();
        faMestoLB = new WSLabel();
        faMestoTF = new WSTextField();
        faStatLB = new WSLabel();
        faStatCB = new WSComboVOBox();
        dokladyPN = new javax.swing.JPanel();
        jSeparator1 = new javax.swing.JSeparator();
        vyberDokladBT = new WSButton();
        jPanel1 = new javax.swing.JPanel();
        faUliceLB = new WSLabel();
        faUliceTF = new WSTextField();
        faPscTF = new WSTextField();
        faPscLB = new WSLabel();

        // The form itself uses absolute positioning. Everything sits in bodyPN, which is sized
        // explicitly at the end of this method.
        setLayout(null);

        bodyPN.setName("ePanel"); // NOI18N

        cucLB.setText("Číslo účtu:");

        cucCB.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        // Both order type buttons share zahranicniBG, so selecting one clears the other. formaBG
        // is created but not given any buttons here.
        zahranicniBG.add(tuzemskyRB);
        tuzemskyRB.setText("Tuzemský");
        tuzemskyRB.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        tuzemskyRB.setMargin(new Insets(0, 0, 0, 0));
        tuzemskyRB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tuzemskyRBActionPerformed(evt);
            }
        });

        zahranicniBG.add(zahranicniRB);
        zahranicniRB.setText("Zahraniční");
        zahranicniRB.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        zahranicniRB.setMargin(new Insets(0, 0, 0, 0));
        zahranicniRB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                zahranicniRBActionPerformed(evt);
            }
        });

        typPrikazLB.setText("Typ příkazu:");

        menaLB.setText("Měna:");

        konSymLB.setText("Konstantni symbol:");

        konSymBT.setMargin(new Insets(0, 0, 0, 0));

        datSplatLB.setText("Datum splatnosti:");

        org.jdesktop.layout.GroupLayout zaklDataPNLayout = new org.jdesktop.layout.GroupLayout(zaklDataPN);
        zaklDataPN.setLayout(zaklDataPNLayout);
        zaklDataPNLayout.setHorizontalGroup(
            zaklDataPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(zaklDataPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(zaklDataPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, konSymLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 128, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, menaLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 128, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, typPrikazLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 128, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, cucLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 128, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, datSplatLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 123, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(zaklDataPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(zaklDataPNLayout.createSequentialGroup()
                        .add(zaklDataPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(zahranicniRB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 182, Short.MAX_VALUE)
                            .add(tuzemskyRB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 182, Short.MAX_VALUE)
                            .add(cucCB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 182, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, zaklDataPNLayout.createSequentialGroup()
                                .add(konSymTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 148, Short.MAX_VALUE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(konSymBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(8, 8, 8))
                            .add(menaCVB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 182, Short.MAX_VALUE))
                        .add(8, 8, 8))
                    .add(zaklDataPNLayout.createSequentialGroup()
                        .add(datSplatCDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 120, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap()))
                    )
        );
        zaklDataPNLayout.setVerticalGroup(
            zaklDataPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(zaklDataPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(zaklDataPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(cucLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(cucCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(zaklDataPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(typPrikazLB)
                    .add(tuzemskyRB))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(zahranicniRB)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(zaklDataPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(menaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(menaCVB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(zaklDataPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(zaklDataPNLayout.createSequentialGroup()
                        .add(zaklDataPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(konSymLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(konSymTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(zaklDataPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(datSplatCDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(datSplatLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                    .add(konSymBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        castkaLB.setText("Celková částka:");

        castkaCF.setText("wSCurrencyField1");

        stavLB.setText("Stav příkazu:");

        souborLB.setText("Soubor:");

        datVytvorLB.setText("Datum vytvoreni:");

        poradiLB.setText("Pořadí ve dni:");

        poradiTF.setText("wSIntegerField1");

        bezPopisuCH.setText("Exportovat položky bez popisu");

        org.jdesktop.layout.GroupLayout infoPNLayout = new org.jdesktop.layout.GroupLayout(infoPN);
        infoPN.setLayout(infoPNLayout);
        infoPNLayout.setHorizontalGroup(
            infoPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(infoPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(infoPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(infoPNLayout.createSequentialGroup()
                        .add(bezPopisuCH, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 247, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(0, 0, Short.MAX_VALUE))
                    .add(infoPNLayout.createSequentialGroup()
                        .add(infoPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, poradiLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, datVytvorLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, souborLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, stavLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, castkaLB, 0, 123, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(infoPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(infoPNLayout.createSequentialGroup()
                                .add(infoPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(souborTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 195, Short.MAX_VALUE)
                                    .add(stavCB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 195, Short.MAX_VALUE)
                                    .add(castkaCF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 195, Short.MAX_VALUE))
                                .add(8, 8, 8))
                            .add(infoPNLayout.createSequentialGroup()
                                .add(infoPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                    .add(org.jdesktop.layout.GroupLayout.LEADING, poradiTF, 0, 1, Short.MAX_VALUE)
                                    .add(org.jdesktop.layout.GroupLayout.LEADING, datVytvorCDF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE))
                                .addContainerGap())))))
               );
        infoPNLayout.setVerticalGroup(
            infoPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(infoPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(infoPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(castkaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(castkaCF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(infoPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(stavLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(stavCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(infoPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(souborLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(souborTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(infoPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(datVytvorLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(datVytvorCDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(infoPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(poradiLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(poradiTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(bezPopisuCH, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        nazFirmyLB.setText("Název firmy:");

        faMestoLB.setText("Město:");

        faStatLB.setText("Stát:");

        org.jdesktop.layout.GroupLayout firmaPNLayout = new org.jdesktop.layout.GroupLayout(firmaPN);
        firmaPN.setLayout(firmaPNLayout);
        firmaPNLayout.setHorizontalGroup(
            firmaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(firmaPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(firmaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, faStatLB, 0, 0, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, faMestoLB, 0, 1, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, nazFirmyLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 123, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(firmaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(faStatCB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(faMestoTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(nazFirmyTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 187, Short.MAX_VALUE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        firmaPNLayout.setVerticalGroup(
            firmaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(firmaPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(firmaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(nazFirmyLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(nazFirmyTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(firmaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(faMestoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(faMestoTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(firmaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(faStatLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(faStatCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        vyberDokladBT.setText("Vyber doklady k úhradě");
        vyberDokladBT.setName("vyberDokladBT"); // NOI18N
        vyberDokladBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                vyberDokladBTActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout dokladyPNLayout = new org.jdesktop.layout.GroupLayout(dokladyPN);
        dokladyPN.setLayout(dokladyPNLayout);
        dokladyPNLayout.setHorizontalGroup(
            dokladyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(dokladyPNLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(vyberDokladBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 190, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(67, 478, Short.MAX_VALUE))
            .add(jSeparator1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 678, Short.MAX_VALUE)
        );
        dokladyPNLayout.setVerticalGroup(
            dokladyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(dokladyPNLayout.createSequentialGroup()
                .add(jSeparator1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(vyberDokladBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        faUliceLB.setText("Ulice:");

        faPscLB.setText("PSČ:");

        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(faUliceLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 125, Short.MAX_VALUE)
                    .add(faPscLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 125, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(faPscTF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(faUliceTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 193, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(8, 8, 8))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(faUliceLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(faUliceTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(faPscLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(faPscTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        org.jdesktop.layout.GroupLayout bodyPNLayout = new org.jdesktop.layout.GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .add(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(bodyPNLayout.createSequentialGroup()
                        .add(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(bodyPNLayout.createSequentialGroup()
                                .add(6, 6, 6)
                                .add(firmaPN, 0, 0, Short.MAX_VALUE))
                            .add(zaklDataPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(jPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(infoPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .add(dokladyPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .add(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(zaklDataPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(infoPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(firmaPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(dokladyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        add(bodyPN);
        // With a null layout the panel has no size of its own, so these bounds fix its position
        // and size inside the form.
        bodyPN.setBounds(0, 0, 650, 300);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Writes the selection into the record only when it differs from the current flag, so clicking
     * the already selected button does not mark the record as changed.
     */
    private void zahranicniRBActionPerformed(ActionEvent evt)//GEN-FIRST:event_zahranicniRBActionPerformed
    {//GEN-HEADEREND:event_zahranicniRBActionPerformed
        if(zahranicniRB.isSelected() != getVo().isZahranicni()) {
            getVo().setZahranicni(zahranicniRB.isSelected());
            getVo().setDirty(true);
        }
    }//GEN-LAST:event_zahranicniRBActionPerformed

    /**
     * The condition is true when the button state equals the flag. For example, clicking
     * tuzemskyRB gives true while the record's flag is still true, so the flag becomes false and
     * the record is marked dirty. Only this direction calls nastavMenuIfNeeded, which may adjust
     * the currency. A data access error there is passed to interrupt.
     */
    private void tuzemskyRBActionPerformed(ActionEvent evt)//GEN-FIRST:event_tuzemskyRBActionPerformed
    {//GEN-HEADEREND:event_tuzemskyRBActionPerformed
        if(tuzemskyRB.isSelected() == getVo().isZahranicni()) {
            getVo().setZahranicni(!tuzemskyRB.isSelected());
            getVo().setDirty(true);
            try {
                getPrikazBL().nastavMenuIfNeeded(getVo());
            } catch(WSDaoException e) {
                interrupt(e);
            }
        }
    }//GEN-LAST:event_tuzemskyRBActionPerformed

    /**
     * Records the click for usage statistics, then requires any pending changes to be saved before
     * opening the invoice browser, because the browser works with the record's bank and currency
     * and with the documents already in it.
     */
    private void vyberDokladBTActionPerformed(ActionEvent evt)//GEN-FIRST:event_vyberDokladBTActionPerformed
    {//GEN-HEADEREND:event_vyberDokladBTActionPerformed
        ((UiUsageCollector) FlexiContainer.getMainComponent(UiUsageCollector.class)).
            addActionUsage(vyberDokladBT);
        if(!saveVoIfNeeded())
            return;
        try {
            Stat stat = null;
            boolean bNullStatEnable = false;
            // The state filter applies only to an order that is neither foreign nor in a SEPA
            // format. In that case it uses the bank's state, or the project's legislative state
            // setting when there is no bank or the bank has no state. bNullStatEnable then tells
            // whether that state equals the legislative one. For foreign or SEPA orders, stat
            // stays null and bNullStatEnable stays false.
            boolean bSepa = ElBanFormatBLImpl.isSepaFormatPrikaz(getVo().getBanka());
            if(!getVo().isZahranicni() && !bSepa) {
                stat = (getVo().getBanka() != null)
                    ? getVo().getBanka().getStat()
                    : null;
                final Stat statNast = ((UctoProject) getProject()).
                    getNastaveni(getVoBL().getSessionManager()).getStatLegislativa();
                if(stat == null)
                    stat = statNast;
                bNullStatEnable = Stat.equals(stat, statNast);
            }

            // The browser form id depends only on isInkaso.
            int formId = isInkaso()
                ? 23007
                : 23003;

            NeuhrFakB faktB = (NeuhrFakB) WSFormFactory.createBrowserForm(formId,
                                                                           this, true, false);
            try {
                // The browser gets the bank, currency, state filter and the documents already in
                // the record, presumably so it can filter its list by them.
                faktB.setFiltering(getVo().getBanka(), getVo().getMena(), stat,
                                   bNullStatEnable, getPrikazBL().getDokladyPrikazu(getVo()));
                // HIDE_ON_CLOSE keeps the form alive after it closes so isAccepted and
                // getSelectedIds can still be read. The finally block then disposes it whether or
                // not the user accepted.
                faktB.setDefaultCloseOperation(WSFormPane.HIDE_ON_CLOSE);
                faktB.showForm();
                if(faktB.isAccepted()) {
                    int[] ids = faktB.getSelectedIds();
                    addFaktury(ids);
                }
            } finally {
                faktB.dispose();
            }
        } catch(WSAccessDeniedException ex) {
            String msg = getMessage("formularPristupOdepren", "K tomuto formuláři nemáte povolen přístup!");
            WSHlaseni.showError(msg, ex);
        }
    }//GEN-LAST:event_vyberDokladBTActionPerformed

    /**
     * Opens a preview of this form through createAndShowFormPreview.
     */
    public static void main(String[] args)
    {
        createAndShowFormPreview(PrikazEB.class);
    }
}
