/*
 * Runs a two-step Swing wizard that pairs one bank or cash document (DoklInt) with invoices
 * (DoklFak) by hand. Step one lists checkable invoices with read-outs of the document total, the
 * amount for the highlighted invoice, the paid sum and the difference. Step two picks document
 * type and series for the generated exchange-rate, residual and overpayment documents. Working
 * state is three maps keyed by invoice id, which the checker and the amount field update and the
 * refresh methods read. Callers run setDoklIntId, then loadData, then show the form. On accept an
 * inner persister reloads, validates and rewrites all payment links in one business transaction.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.WSApplicationException;
import cz.talretro.WSProject;
import cz.talretro.config.WSBundle;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessTxTask;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.service.dok.impl.parovani.KurzovyRozdilHelper;
import cz.talretro.service.dok.impl.parovani.ParovaniUhradHelper;
import cz.talretro.service.dok.impl.parovani.Rozdil;
import cz.talretro.service.ucto.impl.KurzBLImpl;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.table.CheckerTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.WSFormUtils;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DokladGen;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.ucto.Ucet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Průvodce pro ruční párování úhrad s možností zaúčtování zbytkového rozdílu.
 */
public class ParovaniUhradRucneForm extends WSWizardForm {

    private static final Logger LOG = LoggerFactory.getLogger(ParovaniUhradRucneForm.class);

    /** ID formuláře faktur. */
    private static final int DOKL_FAK_FORM_ID = 30015;

    private WSForm<DoklInt> ownerForm;
    /**
     * Owned by this wizard, whichever constructor supplied it: dispose closes it and drops the
     * business objects taken from it.
     */
    private WSBaseService service;
    private DoklIntBLImpl doklIntBL;
    private DoklFakBLImpl doklFakBL;
    private VazbaDoklBLImpl vazbaBL;
    /**
     * puHelper supplies the amount arithmetic: remaining sums, partial-payment caps and
     * exchange-rate differences. puCtrl supplies the per-invoice pairing checks and loads the
     * document's existing payment links.
     */
    private ParovaniUhradHelper puHelper;
    private ParovaniUhradController puCtrl;

    private DoklFakB doklFakB;
    /**
     * Kept alongside doklFakB because getSelectedDoklFak reads the highlighted invoice through
     * this controller's checker model.
     */
    private WSTableBController doklFakTbc;

    private JPanel basicPane;
    private JPanel autogenNastPane;
    /**
     * True while autogenNastPane is registered as a wizard step. refreshStepsVisibility consults
     * it so that putPanel and removePanel each run at most once per change of state.
     */
    private boolean bAutogenNastPaneAdded;

    /**
     * doklIntCelkemCF shows the document total, doklFakAktualniCF the editable amount for the
     * highlighted invoice, doklFakUhrazenoCF the sum of all edited amounts and rozdilCF their
     * difference. Several predicates read rozdilCF back instead of recomputing it, so it must be
     * refreshed before they are asked.
     */
    private WSCurrencyField doklIntCelkemCF;
    private WSCurrencyField doklFakAktualniCF;
    private WSCurrencyField doklFakUhrazenoCF;
    private WSCurrencyField rozdilCF;
    private WSCheckBox zauctovatRozdilCH;
    private WSCheckBox zauctovatPreplatekCH;

    private WSLabel doklFakAktualniLB;

    private WSCheckBox filtrovatPodleFirmyCH;

    private WSLabel doklIntCelkemMenaLB;
    private WSLabel doklFakAktualniMenaLB;
    private WSLabel doklFakUhrazenoMenaLB;
    private WSLabel rozdilMenaLB;

    /**
     * Builds the business objects and controller from the given service without any wizard panels.
     * resetComponentsForTest then creates detached fields and plain RozdilNastaveni objects, so
     * the amount logic can run without a visible form.
     */
    public ParovaniUhradRucneForm(WSBaseService service) {
        this.service = service;
        initBls(service);

        this.puCtrl = new ParovaniUhradController(doklIntBL);

        resetComponentsForTest();
    }

    /**
     * Takes the wizard title from the owner form's dialog text under the key parovaniUhradRucne.
     */
    public ParovaniUhradRucneForm(WSForm<DoklInt> ownerForm) {
        this(ownerForm, ownerForm.getDialogText("parovaniUhradRucne"));
    }

    public ParovaniUhradRucneForm(WSForm<DoklInt> ownerForm, String title) {
        super(ownerForm.getGui(), ownerForm, title);
        init(ownerForm);
    }

    /**
     * Uses the owner's form id and project to open a fresh WSBaseService for the wizard, which
     * dispose later closes. The order matters: initBls needs service, the controller needs
     * doklIntBL, and initComponents hands service and puHelper to the settings rows.
     */
    private void init(WSForm<DoklInt> ownerForm) {
        this.ownerForm = ownerForm;

        int formId = ownerForm.getFormInfo().getId();
        WSProject project = ownerForm.getVoBL().getProject();
        service = new WSBaseService(formId, null, project);

        initBls(service);

        this.puCtrl = new ParovaniUhradController(ownerForm, doklIntBL);

        // Preferred size is derived from the owner form's size with a 0.9 factor.
        setPreferredSize(WSFormUtils.recalculateSize(ownerForm.getSize(), 0.9));
        setUserLocationAndSizeEnabled(true);

        // vnitřní komponenty
        initComponents();
    }

    /**
     * Each business object comes from the master one. The service's master VO BL must therefore be
     * a DoklIntBLImpl, and the invoice BL registered under DOKL_FAK_FORM_ID must be a
     * DoklFakBLImpl, or the casts throw ClassCastException.
     */
    private void initBls(WSBaseService service) {
        this.doklIntBL = (DoklIntBLImpl) service.getMasterVoBL();
        this.doklFakBL = (DoklFakBLImpl) doklIntBL.getVoBL(DOKL_FAK_FORM_ID);
        this.vazbaBL = doklIntBL.getVazbyDoklBL();
        this.puHelper = doklIntBL.getParovaniUhrad();
    }

    @Override
    public void dispose() {
        // The null check keeps a second dispose from closing the service again. The business
        // objects are nulled together with it because they were obtained from it.
        if (service != null) {
            service.close();
            service = null;

            doklIntBL = null;
            doklFakBL = null;
            vazbaBL = null;
            puHelper = null;
            puCtrl = null;
        }

        if (doklFakB != null) {
            doklFakB.dispose();
            doklFakB = null;
            doklFakTbc = null;
        }

        super.dispose();
    }

    /**
     * The settings step is registered at once with the flag set to true. Later,
     * refreshStepsVisibility removes it when none of its six rows is visible and adds it back when
     * one becomes visible.
     */
    private void initComponents() {
        setResizable(true);

        // základní pane
        basicPane = createBasicStepPane();
        putPanel(basicPane);

        // krok nastavení generovaných dokladů
        autogenNastPane = createAutoGenNastStepPane();
        putPanel(autogenNastPane);
        bAutogenNastPaneAdded = true;

        // obrázek průvodce
        showImage();
    }

    // základní pane

    private JPanel createBasicStepPane() {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());

        JPanel headerPN = createBasicStepHeaderPane();
        panel.add(headerPN, BorderLayout.PAGE_START);

        // The invoice browse component sits in the centre with its preferred height fixed at 150
        // pixels, leaving room for the amount rows below it.
        doklFakB = createDoklFakFormB();
        doklFakTbc = doklFakB.getTableBController();
        doklFakTbc.enableTableFilter();
        Dimension size = doklFakB.getPreferredSize();
        doklFakB.setPreferredSize(new Dimension(size.width, 150));
        doklFakB.setToolBar(null);
        addFilterCheckboxToToolBar();

        panel.add(doklFakB, BorderLayout.CENTER);

        panel.add(createUhradyDetailPane(), BorderLayout.PAGE_END);

        return panel;
    }

    /**
     * Adds the company-filter box to the invoice toolbar, selected by default. Toggling it runs
     * loadData, which rebuilds the filter and also reruns initExistujiciUhrady, so the edited
     * amount map is reset to the stored links; the table data is then refreshed.
     */
    private void addFilterCheckboxToToolBar() {
        // zaškrtávací políčko pro filtraci podle firmy
        filtrovatPodleFirmyCH = new WSCheckBox();
        filtrovatPodleFirmyCH.setText(getLabelText("parovaniUhradRucne.filtrovatFirmu"));
        filtrovatPodleFirmyCH.setSelected(true);
        filtrovatPodleFirmyCH.setIconTextGap(10);
        filtrovatPodleFirmyCH.addItemListener(e -> {
            // znova načíst data s novým filtrem
            loadData();
            doklFakB.getTableBController().refreshData();
        });
        // Both inserts go before the last two toolbar components, and the second index is computed
        // after the separator is in. With 5 components the separator lands at index 3, the count
        // becomes 6, and the box lands at index 4, right after the separator.
        doklFakB.getTableBController().getToolBar().add(new JToolBar.Separator(),
                doklFakB.getTableBController().getToolBar().getComponentCount() - 2);
        doklFakB.getTableBController().getToolBar().add(filtrovatPodleFirmyCH,
                doklFakB.getTableBController().getToolBar().getComponentCount() - 2);
    }

    /**
     * getMessage returns the bundle text for the key, or the given Czech fallback.
     */
    private JPanel createBasicStepHeaderPane() {
        JLabel headerLabel = createHeaderLabel();

        // informační řádek
        JLabel infoLabel = new JLabel();
        String infoText = getMessage("parovaniUhradRucne.vyberteFaktury", "Vyberte faktury, které chcete párovat úhradou.");
        infoLabel.setText(infoText);

        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
        panel.add(headerLabel);
        panel.add(Box.createRigidArea(new Dimension(0, 10)));
        panel.add(infoLabel);

        return panel;
    }

    private JLabel createHeaderLabel() {
        // headerový řádek
        JLabel headerLabel = new JLabel();
        String headerText = getMessage("parovaniUhradRucne.header", "Ruční tvorba spojení úhrady");
        headerLabel.setText(headerText);
        WSUISwingUtil.setHeader1ForLabel(headerLabel, true);

        return headerLabel;
    }

    /**
     * Builds the invoice browse component with the query and summation actions turned off, the
     * filter boxes and extended-search button hidden, sorting on, and a check-box column whose
     * header component is hidden. Its custom checker model lets an invoice be checked only when
     * checkForUhradaNoExc accepts it. Its listeners connect check changes to checkerValueChange
     * and row selection to refreshUhraduAktualniDoklFak.
     */
    private DoklFakB createDoklFakFormB() {
        WSFormInfo formInfo = WSFormInfoSettings.getFormInfo(DOKL_FAK_FORM_ID);

        DoklFakB formB = new DoklFakB(formInfo, getGui(), getOwnerForm()) {

            @Override
            public boolean isDotazActionNeeded() {
                return false;
            }

            @Override
            protected boolean isSumaceActionNeeded() {
                return false;
            }

        };

        WSTableBController tbc = formB.getTableBController();

        // skrýt panel filtrů
        if (tbc.isTableFilterEnabled()) {
            tbc.getTableFilter().setEnabledFiltersBoxes(false);
            tbc.getTableFilter().getFilterPane().setVisible(false);
        }

        if (tbc.isTableFullSearchEnabled()) {
            // odstranit tlačítko pro rozšířený filtr
            tbc.getTableFulltextSearch().getExtSearchButton().setVisible(false);
        }

        // nechat sortrování
        if (!tbc.isTableSorterEnabled()) {
            // Sorting is switched on only if the controller does not already have it.
            tbc.enableTableSorter();
        }

        // přidat zaškrtávací políčka
        tbc.enableTableChecker();
        tbc.getTableChecker().getCheckerHeaderComponent().setVisible(false);

        CheckerTableModel checkerModel = new CheckerTableModel(tbc) {

            // Bulk selection keeps just the DoklFak objects that pass checkForUhradaNoExc. Any
            // other object is dropped, and each rejected invoice shows its own error dialog. A
            // null collection goes to the parent unchanged.
            @Override
            public void setSelectedVos(Collection<WSValueObject> vos) {
                if (vos != null) {
                    List<WSValueObject> tmpList = new ArrayList<>();
                    for (WSValueObject vo : vos) {
                        if (vo instanceof DoklFak) {
                            DoklFak doklFak = (DoklFak) vo;
                            if (checkForUhradaNoExc(doklFak)) {
                                tmpList.add(vo);
                            }
                        }
                    }
                    vos = tmpList;
                }
                super.setSelectedVos(vos);
            }

            // Unchecking is passed through in every case; checking is passed through only for an
            // invoice that passes checkForUhradaNoExc. A call whose row is not a DoklFak, or whose
            // value is not a Boolean, does nothing because it never reaches the parent.
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                Object rowObject = getRowObject(rowIndex);
                if (rowObject instanceof DoklFak && aValue instanceof Boolean) {
                    boolean boolVal = ((Boolean) aValue);
                    if (boolVal) {
                        // zaškrtnout lze jen fakturu, kterou lze párovat
                        DoklFak doklFak = (DoklFak) rowObject;
                        if (checkForUhradaNoExc(doklFak)) {
                            super.setValueAt(aValue, rowIndex, columnIndex);
                        }
                    } else {
                        super.setValueAt(aValue, rowIndex, columnIndex);
                    }
                }
            }

        };
        tbc.getTableChecker().setCheckerTableModel(checkerModel);

        // nasloucháme na změny výběru faktur
        tbc.getTableChecker().getCheckerTableModel().addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent e) {
                // Only UPDATE events recompute the payment map; row inserts and deletions are
                // ignored here.
                if (e.getType() == TableModelEvent.UPDATE) {
                    checkerValueChange();
                }
            }
        });

        // komponenty, jejíchž stav je vázán na označenou položku formuláře
        tbc.getTableBPane().getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // The refresh is deferred to a later turn of the event queue. isDisposed is
                // checked because the wizard may have been closed before the runnable runs.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDisposed()) {
                            refreshUhraduAktualniDoklFak();
                        }
                    }
                });
            }
        });

        // maska tlačítek toolbaru
        int toolBarMask = 229423;
        tbc.setToolBarId(toolBarMask);

        return formB;
    }

    /**
     * Builds the four amount rows. Only the highlighted-invoice amount is editable, and its value
     * property drives doklFakAktualniPropertyChange. The two check boxes keep one rule: an
     * overpayment can be selected only together with the residual. Clearing the residual clears
     * the overpayment, and ticking the overpayment ticks the residual; after either change both
     * groups of settings rows are refreshed.
     */
    private JPanel createUhradyDetailPane() {
        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0));
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));

        // 1. řádek - celková částka uhrazovaného bankovního/pokladního dokladu
        WSLabel doklIntCelkemLB = new WSLabel();
        localizeLabel(doklIntCelkemLB, "parovaniUhradRucne.doklIntCastka");
        doklIntCelkemCF = new WSCurrencyField();
        doklIntCelkemCF.setEditable(false);
        doklIntCelkemMenaLB = createMenaLabel();
        addRow(panel, doklIntCelkemLB, doklIntCelkemCF, doklIntCelkemMenaLB);

        // 2. řádek - úhrada k označené faktuře
        doklFakAktualniLB = new WSLabel();
        localizeLabel(doklFakAktualniLB, "parovaniUhradRucne.doklFakAktualniUhrCastka");
        doklFakAktualniCF = new WSCurrencyField();
        doklFakAktualniMenaLB = createMenaLabel();
        addRow(panel, doklFakAktualniLB, doklFakAktualniCF, doklFakAktualniMenaLB);
        doklFakAktualniCF.addPropertyChangeListener("value", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                doklFakAktualniPropertyChange();
            }
        });

        // 3. řádek - celková úhrada přidružených faktur
        WSLabel doklFakUhrazenoLB = new WSLabel();
        localizeLabel(doklFakUhrazenoLB, "parovaniUhradRucne.doklFakCelkemUhrCastka");
        doklFakUhrazenoCF = new WSCurrencyField();
        doklFakUhrazenoCF.setEditable(false);
        doklFakUhrazenoMenaLB = createMenaLabel();
        addRow(panel, doklFakUhrazenoLB, doklFakUhrazenoCF, doklFakUhrazenoMenaLB);

        // 4. řádek - rozdíl
        WSLabel rozdilLB = new WSLabel();
        localizeLabel(rozdilLB, "parovaniUhradRucne.rozdilCastka");
        rozdilCF = new WSCurrencyField();
        rozdilCF.setEditable(false);
        rozdilMenaLB = createMenaLabel();

        zauctovatRozdilCH = new WSCheckBox();
        // vynulovat preferred velikost
        zauctovatRozdilCH.setPreferredSize(null);
        String zauctovatText = getLabelText("parovaniUhradRucne.zauctovatCheckBox");
        zauctovatRozdilCH.setText(zauctovatText);
        zauctovatRozdilCH.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                // Setting the other box from inside this listener fires that box's listener too,
                // so both refresh chains can run for one click.
                if (!isZauctovatRozdilSelected() && isZauctovatPreplatekSelected()) {
                    zauctovatPreplatekCH.setSelected(false);
                }
                refreshZbytkovyRozdilNastComponents();
                refreshPreplatekNastComponents();
            }
        });

        zauctovatPreplatekCH = new WSCheckBox();
        // vynulovat preferred velikost
        zauctovatPreplatekCH.setPreferredSize(null);
        String zauctovatPreplatekText = getLabelText("parovaniUhradRucne.preplatekCheckBox");
        zauctovatPreplatekCH.setText(zauctovatPreplatekText);
        zauctovatPreplatekCH.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (isZauctovatPreplatekSelected() && !isZauctovatRozdilSelected()) {
                    zauctovatRozdilCH.setSelected(true);
                }
                refreshZbytkovyRozdilNastComponents();
                refreshPreplatekNastComponents();
            }
        });

        addRow(panel, rozdilLB, rozdilCF, rozdilMenaLB, zauctovatRozdilCH, zauctovatPreplatekCH);

        return panel;
    }

    private WSLabel createMenaLabel() {
        WSLabel menaLB = new WSLabel("ABC");
        menaLB.setPreferredSize(null);
        return menaLB;
    }

    private void addRow(JPanel panel, WSLabel titleLB, WSCurrencyField cf, WSLabel menaLB) {
        JPanel pn = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));
        pn.add(titleLB);
        pn.add(cf);
        pn.add(menaLB);
        panel.add(pn);
    }

    private void addRow(JPanel panel, WSLabel titleLB, WSCurrencyField cf, WSLabel menaLB, WSCheckBox ch,
        WSCheckBox ch2) {
        JPanel pn = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));
        pn.add(titleLB);
        pn.add(cf);
        pn.add(menaLB);
        pn.add(ch);
        // Because setPreferredSize(null) was called, getPreferredSize is computed from the
        // component, and the 20-pixel height is used only if it is still null. The spacers are 5
        // and 10 pixels wide.
        int height = ch.getPreferredSize() != null ? ch.getPreferredSize().height : 20;
        pn.add(Box.createRigidArea(new Dimension(5, height)));
        pn.add(ch2);
        pn.add(Box.createRigidArea(new Dimension(10, height)));
        panel.add(pn);
    }

    // autogenerační kroky

    private JPanel createAutoGenNastStepPane() {
        // panel kroku nastavení generovaných dokladů
        JPanel panel = new JPanel();
        // The inputs go at the top of a BorderLayout centre panel, so the rows stay packed at the
        // top instead of stretching over the step.
        panel.setLayout(new BorderLayout());

        JPanel inputPN = createAutoGenNastHeader();
        panel.add(inputPN, BorderLayout.PAGE_START);

        inputPN = new JPanel();
        inputPN.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0));
        inputPN.setLayout(new BorderLayout());
        panel.add(inputPN, BorderLayout.CENTER);
        inputPN.add(createAutoGenNastInputPane(), BorderLayout.PAGE_START);

        return panel;
    }

    private JPanel createAutoGenNastHeader() {
        JLabel headerLabel = createHeaderLabel();

        // informační řádek
        JLabel infoLabel = new JLabel();
        String infoText = getMessage("parovaniUhradRucne.vyberteTypARaduProAutogen", "Zadejte typ dokladu a řadu pro automatickou generaci.");
        infoLabel.setText(infoText);

        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
        panel.add(headerLabel);
        panel.add(Box.createRigidArea(new Dimension(0, 10)));
        panel.add(infoLabel);
        return panel;
    }

    /**
     * nastavení pro kurzový zisk
     */
    private boolean krZiskRozdilNastVisible = false;
    /**
     * nastavení pro kurzovou ztrátu
     */
    private boolean krZtrataRozdilNastVisible = false;

    /**
     * Six settings rows, one per pair of difference kind and result: exchange-rate gain and loss,
     * residual revenue and cost, and the overpayment rows for Zisk (ppZavNast) and Ztrata
     * (ppPhlNast). The two exchange-rate visibility flags above are assigned only by
     * refreshKurzovyRozdilNast, and only to true.
     */
    private RozdilNastaveni krZiskRozdilNast;
    private RozdilNastaveni krZtrataRozdilNast;
    private RozdilNastaveni zbVynosRozdilNast;
    private RozdilNastaveni zbNakladRozdilNast;
    private RozdilNastaveni ppZavNast;
    private RozdilNastaveni ppPhlNast;

    /**
     * Loaded by setDoklIntId and required by loadData and by every amount calculation.
     */
    private DoklInt doklInt;
    /**
     * mapa doklFakId -> doklFak odpovídající mapě dfUhradyNoveMap
     */
    private Map<Integer, DoklFak> doklFakMap;
    /**
     * mapa doklFakId -> původní částka úhrady
     */
    private Map<Integer, Double> dfUhradyPuvMap;
    /**
     * mapa doklFakId -> nová částka úhrady
     */
    private Map<Integer, Double> dfUhradyNoveMap;
    /**
     * zda byl zbytkový rozdíl již zaúčtován
     */
    private boolean bRozdilZauctovanPuv;
    /**
     * Records whether an overpayment link existed when the data were loaded; isAnyValueChange
     * compares it with the current overpayment choice.
     */
    private boolean bPreplatekZauctovanPuv;

    /**
     * Zda byly změny párování uloženy do datového zdroje.
     */
    private boolean bDbUpdated;

    /**
     * Creates the six settings rows in a fixed order. Their getRowPane is called here first, which
     * builds the combo boxes that initializeIfNeeded and the getters rely on later. The
     * exchange-rate rows take their visibility from the flags, which are still false at this point
     * because no document is loaded yet; the other rows start hidden.
     */
    private JPanel createAutoGenNastInputPane() {
        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));

        krZiskRozdilNast = new RozdilNastaveniPanel(RozdilNastaveni.TypRozdilu.KurzovyRozdil, RozdilNastaveni.TypVysledku.Zisk,
            service, puHelper);
        krZtrataRozdilNast = new RozdilNastaveniPanel(RozdilNastaveni.TypRozdilu.KurzovyRozdil, RozdilNastaveni.TypVysledku.Ztrata,
            service, puHelper);
        zbVynosRozdilNast = new RozdilNastaveniPanel(RozdilNastaveni.TypRozdilu.ZbytkovyRozdil, RozdilNastaveni.TypVysledku.Zisk,
            service, puHelper);
        zbNakladRozdilNast = new RozdilNastaveniPanel(RozdilNastaveni.TypRozdilu.ZbytkovyRozdil, RozdilNastaveni.TypVysledku.Ztrata,
            service, puHelper);
        ppZavNast = new RozdilNastaveniPanel(RozdilNastaveni.TypRozdilu.Preplatek, RozdilNastaveni.TypVysledku.Zisk,
            service, puHelper);
        ppPhlNast = new RozdilNastaveniPanel(RozdilNastaveni.TypRozdilu.Preplatek, RozdilNastaveni.TypVysledku.Ztrata,
            service, puHelper);

        panel.add(((RozdilNastaveniPanel) krZiskRozdilNast).getRowPane()); // 1. řádek
        panel.add(((RozdilNastaveniPanel) krZtrataRozdilNast).getRowPane()); // 2. řádek
        panel.add(((RozdilNastaveniPanel) zbVynosRozdilNast).getRowPane()); // 3. řádek
        panel.add(((RozdilNastaveniPanel) zbNakladRozdilNast).getRowPane()); // 4. řádek
        panel.add(((RozdilNastaveniPanel) ppZavNast).getRowPane()); // 5. řádek
        panel.add(((RozdilNastaveniPanel) ppPhlNast).getRowPane()); // 6. řádek

        krZiskRozdilNast.setVisible(krZiskRozdilNastVisible);
        krZtrataRozdilNast.setVisible(krZtrataRozdilNastVisible);
        zbVynosRozdilNast.setVisible(false);
        zbNakladRozdilNast.setVisible(false);
        ppZavNast.setVisible(false);
        ppPhlNast.setVisible(false);

        return panel;
    }

    /**
     * Holds one kind of generated document: the difference kind, whether it is a gain or a loss,
     * and the default document type and series looked up once by initializeIfNeeded. The base
     * class keeps the defaults in fields; RozdilNastaveniPanel keeps them in combo boxes.
     */
    private static class RozdilNastaveni {

        protected TypRozdilu typRozdilu;

        protected TypVysledku typVysledku;

        private ParovaniUhradHelper puHelper;

        protected boolean bInitialized;

        public enum TypRozdilu {

            /** kurzový rozdíl */
            KurzovyRozdil,
            /** zbytkový rozdíl */
            ZbytkovyRozdil,
            /** přeplatek */
            Preplatek

        }

        public enum TypVysledku {

            /** výsledek finančního rozdílu je zisk */
            Zisk,
            /** výsledek finančního rozdílu je ztráta */
            Ztrata

        }

        //==========
        // core
        //==========

        public RozdilNastaveni(TypRozdilu typRozdilu, TypVysledku typVysledku, ParovaniUhradHelper parHelper) {
            this.typRozdilu = typRozdilu;
            this.typVysledku = typVysledku;
            puHelper = parHelper;
        }

        /**
         * The lookup runs once per object, because bInitialized is set even when no document type
         * is found.
         */
        public void initializeIfNeeded() {
            if (bInitialized) {
                return;
            }

            // Each helper method takes a boolean that is true for a gain. The exchange-rate lookup
            // goes through a newly created KurzovyRozdilHelper.
            switch (typRozdilu) {
            case KurzovyRozdil:
                td = puHelper.createKurzovyRozdilHelper().getTypDoklProKurzRozdil(typVysledku == TypVysledku.Zisk);
                break;
            case ZbytkovyRozdil:
                td = puHelper.getTypDoklProZbytek(typVysledku == TypVysledku.Zisk);
                break;
            case Preplatek:
                td = puHelper.getTypDoklProPreplatek(typVysledku == TypVysledku.Zisk);
                break;
            }

            // Overpayment with a gain takes getRadaVydej of the type; every other combination
            // takes getRadaPrijem. With no type, the series stays null.
            if (td != null) {
                // u přeplatku se ziskem se použije řada výdeje, jinak řada příjmu
                rada = (typRozdilu == TypRozdilu.Preplatek && typVysledku == TypVysledku.Zisk)
                        ? td.getRadaVydej()
                        : td.getRadaPrijem();
            } else {
                rada = null;
            }

            bInitialized = true;
        }

        //==========
        // data
        //==========

        protected TypDokl td = null;
        protected Rada rada = null;
        boolean visible;

        public TypDokl getTypDokl() {
            return td;
        }

        public Rada getRada() {
            return rada;
        }

        public boolean isVisible() {
            return true;
        }

        public void setVisible(boolean b) {
            visible = b;
        }

    }

    /**
     * Adds a titled two-row panel with combo boxes for document type and series. The getters then
     * return what the user picked, not the defaults.
     */
    private static class RozdilNastaveniPanel extends RozdilNastaveni {

        //==========
        // core
        //==========

        public RozdilNastaveniPanel(TypRozdilu typRozdilu, RozdilNastaveni.TypVysledku typVysledku, WSBaseService service,
            ParovaniUhradHelper parHelper) {
            super(typRozdilu, typVysledku, parHelper);

            this.typRozdilu = typRozdilu;
            this.typVysledku = typVysledku;
            this.service = service;
            this.parUhrHelper = parHelper;
            bundle = service.getBundle();
            // The border title key follows kind and result; for example, ZbytkovyRozdil with
            // Ztrata gives parovaniUhradRucne.zbytkovyRozdilNaklad.
            switch (typRozdilu) {
            case KurzovyRozdil:
                resourceKey = typVysledku == RozdilNastaveni.TypVysledku.Zisk
                        ? "parovaniUhradRucne.kurzovyRozdilZisk"
                        : "parovaniUhradRucne.kurzovyRozdilZtrata";
                break;
            case ZbytkovyRozdil:
                resourceKey = typVysledku == RozdilNastaveni.TypVysledku.Zisk
                        ? "parovaniUhradRucne.zbytkovyRozdilVynos"
                        : "parovaniUhradRucne.zbytkovyRozdilNaklad";
                break;
            case Preplatek:
                resourceKey = typVysledku == RozdilNastaveni.TypVysledku.Zisk
                        ? "parovaniUhradRucne.preplatekZav"
                        : "parovaniUhradRucne.preplatekPhl";
                break;
            }
        }

        //==========
        // data
        //==========

        WSBaseService service;
        ParovaniUhradHelper parUhrHelper;
        WSBundle bundle;
        String resourceKey;

        //==========
        // components
        //==========

        JPanel contentPane;
        WSComboVOField typDoklCVF;
        WSComboVOField radaCVF;

        /**
         * Built lazily on the first call and cached in contentPane, so every later call returns
         * the same panel, including the calls from setVisible and isVisible.
         */
        public JPanel getRowPane() {
            if (contentPane == null) {
                // 1. řádek
                WSLabel typDoklLB = new WSLabel();
                String typDoklLabelText = bundle.getLabelTitle("parovaniUhradRucne.typDokl");
                typDoklLB.setText(typDoklLabelText);
                typDoklCVF = new WSComboVOField();
                int tdFormId;
                // Overpayment rows bind the combo to one of two numeric form ids chosen by the
                // result; the other kinds use the internal form constants from UctoFormConstants.
                // The selector is then given the service's VO BL for that form.
                if (typRozdilu == RozdilNastaveni.TypRozdilu.Preplatek) {
                    tdFormId = typVysledku == RozdilNastaveni.TypVysledku.Zisk ? 11101 : 8101;
                } else {
                    tdFormId = UctoFormConstants.INT_TYP_ID;
                }
                typDoklCVF.setFormId(tdFormId);
                typDoklCVF.getVOField().getSelector().setVoBL(service.getVoBL(typDoklCVF.getFormId()));

                // 2. řádek
                WSLabel radaLB = new WSLabel();
                String radaLabelText = bundle.getLabelTitle("parovaniUhradRucne.rada");
                radaLB.setText(radaLabelText);
                radaCVF = new WSComboVOField();
                int radaFormId;
                if (typRozdilu == RozdilNastaveni.TypRozdilu.Preplatek) {
                    radaFormId = typVysledku == RozdilNastaveni.TypVysledku.Zisk ? 11106 : 8106;
                } else {
                    radaFormId = UctoFormConstants.INT_RADY_ID;
                }
                radaCVF.setFormId(radaFormId);
                radaCVF.getVOField().getSelector().setVoBL(service.getVoBL(radaCVF.getFormId()));

                JPanel row1PN = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));
                row1PN.add(typDoklLB);
                row1PN.add(typDoklCVF);

                JPanel row2PN = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));
                row2PN.add(radaLB);
                row2PN.add(radaCVF);

                JPanel panel = new JPanel();
                panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));

                String titleText = bundle.getLabelTitle(resourceKey);
                panel.setBorder(BorderFactory.createTitledBorder(titleText));

                panel.add(row1PN);
                panel.add(row2PN);

                panel.add(Box.createRigidArea(new Dimension(0, 5)));

                contentPane = panel;
            }
            return contentPane;
        }

        //==========
        // methods
        //==========

        @Override
        public void initializeIfNeeded() {
            // The early return keeps a value the user has already chosen from being overwritten
            // with the default each time the row is shown again.
            if (bInitialized) {
                return;
            }
            // Fills td and rada, which are then copied into the combo boxes.
            super.initializeIfNeeded();

            // nastavit komponenty výchozími hodnotami
            typDoklCVF.getVOField().setValue(td, false);
            radaCVF.getVOField().setValue(rada, false);

            bInitialized = true;
        }

        /**
         * Returns the current combo choice, which may be null if the user cleared it;
         * prepareParovani and createRozdilZbytek reject a null.
         */
        @Override
        public TypDokl getTypDokl() {
            return (TypDokl) typDoklCVF.getVOField().getValue();
        }

        @Override
        public Rada getRada() {
            return (Rada) radaCVF.getVOField().getValue();
        }

        /**
         * Visibility is that of the row panel, which refreshStepsVisibility reads to decide
         * whether the settings step is shown.
         */
        @Override
        public boolean isVisible() {
            return getRowPane().isVisible();
        }

        @Override
        public void setVisible(boolean b) {
            getRowPane().setVisible(b);
        }

    }

    public DoklInt getDoklInt() {
        return doklInt;
    }

    /**
     * Musí proběhnout před načtením samotných dat.
     */
    public void setDoklIntId(int doklIntId) throws WSDaoLocalizedException {
        // Loads the document by primary key, resets the controller's pairing state for it, and
        // fills the total field and the currency labels. A DAO failure is rethrown as a localized
        // exception carrying the not-found message.
        try {
            doklInt = doklIntBL.findByPk(doklIntId);
            puCtrl.resetParovani(doklInt);
            refreshDoklIntCelkemComponent();
            refreshMenaLabels();
        } catch (WSDaoException ex) {
            String msg = getMessage("parovaniUhradRucne.doklIntNenalezen", "Bankovní/pokladní doklad nebyl v datovém zdroji nalezen.");
            throw new WSDaoLocalizedException(msg, ex);
        }
    }

    public DoklIntBLImpl getDoklIntBL() {
        return doklIntBL;
    }

    /**
     * Reads the document's existing payment links, installs the invoice filter and sort order,
     * pre-checks the invoices already linked, and then rebuilds the payment maps. Returns false
     * after showing an error when the links cannot be read.
     */
    public boolean loadData() {
        if (!initDoklIntVazbyUhradyIfNeeded()) {
            String msg = getMessage("parovaniUhradRucne.chybaCteniNavazaneDoklFak", "Selhalo načtení již navázaných faktur.");
            WSHlaseni.showError(ownerForm, msg);
            return false;
        }

        // pokud není znám partner úhrady, nebude nabízena filtrace
        // podle partnera
        if (doklInt.getFirma() == null) {
            // Setting the box to false fires its listener once, which runs loadData nested. The
            // nested call sees the box already cleared and does not set it again.
            filtrovatPodleFirmyCH.setSelected(false);
            filtrovatPodleFirmyCH.setEnabled(false);
        }

        // The filter comes from the invoice BL for this document, restricted to its company when
        // the box is selected, and is stored under a fixed property key.
        WSFilters.WSFilter filter = doklFakBL.createParovaniUhradyRucneFilter(doklInt, filtrovatPodleFirmyCH.isSelected());
        doklFakB.getVoBL().putPropertyFilter("parovaniUhradyRucneFilter", filter);
        // seřadit podle stavu úhrady
        doklFakB.getVoBL().setOrder(new IOrder[]{WSOrder.asc("stavUhrK")});
        doklFakB.getTableBController().selectFirst();

        // předat již navázané vazby doklFak do formuláře
        List<WSValueObject> navazaneVos = new ArrayList<>(doklInt.getUhrazeneDoklFak());
        // Passing the linked invoices through setSelectedVos applies the checker model's override.
        // A linked invoice that now fails checkForUhradaNoExc is therefore left unchecked, and an
        // error is shown.
        doklFakB.getTableBController().getTableChecker().getCheckerTableModel().setSelectedVos(navazaneVos);

        // naplnit výchozí hodnoty pro důležité kalkulace
        initExistujiciUhrady();
        return true;
    }

    public boolean initDoklIntVazbyUhradyIfNeeded() {
        return puCtrl.initDoklIntVazbyUhradyIfNeeded(doklInt);
    }

    /**
     * Inicializuje hodnoty existujících úhrad použité pro výpočet a kontrolu
     * dat.
     */
    public void initExistujiciUhrady() {
        // inicializovat seznam faktur
        doklFakMap = new LinkedHashMap<>();
        // doklFakMap starts with the linked invoices and only grows: checking adds an invoice and
        // unchecking does not remove it. It therefore covers every key of dfUhradyNoveMap, as
        // lzeZbytekUctovat and the persister expect.
        for (DoklFak df : doklInt.getUhrazeneDoklFak()) {
            doklFakMap.put(df.getId(), df);
        }
        // inicalizovat mapu faktura id => částka úhrady faktury
        dfUhradyPuvMap = new LinkedHashMap<>();
        // The original amount of each invoice comes from the document's payment links, with the
        // invoice id resolved by vazbaBL.
        Set<VazbaDokl> vazbyUhrady = doklInt.getVazbyDoklUhradou(true);
        for (VazbaDokl vzb : vazbyUhrady) {
            int doklFakId = vazbaBL.getDoklFakId(doklInt, vzb);
            dfUhradyPuvMap.put(doklFakId, vzb.getCastka());
        }
        // inicializace nové mapy
        dfUhradyNoveMap = new LinkedHashMap<>();
        // The edited map starts as a copy of the original one, so with no user action
        // isAnyValueChange finds no amount change.
        dfUhradyNoveMap.putAll(dfUhradyPuvMap);

        // The refresh order matters: the paid sum must be set before the difference is computed
        // from it, and the exchange-rate flags before the rows that read them.
        refreshUhrazenoCelkemComponent();
        refreshUhraduAktualniDoklFak();
        refreshKurzovyRozdilNast();
        refreshKurzovyRozdilNastComponents();

        // kontrola, zda je již rozdíl zaúčtován
        bRozdilZauctovanPuv = false;
        // A link of type typVazbyDokl.ZB means the residual was posted before. The box starts in
        // that state, and isAnyValueChange compares against it.
        for (VazbaDokl vzb : this.doklInt.getVazbyDokl()) {
            if ("typVazbyDokl.ZB".equals(vzb.getTypVazbyK())) {
                bRozdilZauctovanPuv = true;
                break;
            }
        }
        // Changing the box fires its listener, which may clear the overpayment box and refreshes
        // the settings rows.
        zauctovatRozdilCH.setSelected(bRozdilZauctovanPuv);

        // kontrola, zda je již přeplatek zaúčtován
        bPreplatekZauctovanPuv = false;
        for (VazbaDokl vzb : this.doklInt.getVazbyDokl()) {
            if ("typVazbyDokl.PP".equals(vzb.getTypVazbyK())) {
                bPreplatekZauctovanPuv = true;
                break;
            }
        }
        // A typVazbyDokl.PP link marks an overpayment that is already posted. Selecting the box
        // fires its listener, which ticks the residual box if needed.
        zauctovatPreplatekCH.setSelected(bPreplatekZauctovanPuv);
        // přeplatek se účtuje jen spolu se zbytkem, proto zaškrtnout i zbytek
        if (bPreplatekZauctovanPuv && !isZauctovatRozdilSelected()) {
            zauctovatRozdilCH.setSelected(true);
        }
    }

    /**
     * Syncs dfUhradyNoveMap with the checked rows. Newly checked invoices are added with their
     * maximum payable amount, still-checked ones keep their edited amounts, and unchecked ones are
     * removed. For example, checked ids {5, 7} against a map {5: 100, 9: 50} give {5: 100, 7: max
     * for 7}. Every read-out is then refreshed.
     */
    private void checkerValueChange() {

        if (dfUhradyNoveMap == null) {
            // if called in init process
            return;
        }

        //==========
        // přidat/odebrat faktury podle zaškrtnutí
        //==========

        // nejdříve naplnit množinu ID zaškrtnutých DoklFak
        Set<Integer> tmpCheckedDoklFakIdsSet = new HashSet<>();
        int[] ids = doklFakB.getTableBController().getTableChecker().getSelectedOrderedKeys();
        for (int checkedObjId : ids) {
            tmpCheckedDoklFakIdsSet.add(checkedObjId);
            // přidat novou fakturu
            selectFakturaForUhrady(checkedObjId);
        }
        // nezaškrtnuté faktury odebrat z úhrad
        Integer[] noveDfIdsAr = dfUhradyNoveMap.keySet().toArray(new Integer[dfUhradyNoveMap.size()]);
        // The ids are copied to an array first because deselectFakturaForUhrady removes entries
        // from the map. Removing while iterating the key set directly would throw
        // ConcurrentModificationException.
        for (Integer idObj : noveDfIdsAr) {
            if (!tmpCheckedDoklFakIdsSet.contains(idObj)) {
                deselectFakturaForUhrady(idObj);
            }
        }
        refreshUhrazenoCelkemComponent();
        refreshUhraduAktualniDoklFak();
        refreshKurzovyRozdilNast();
        refreshKurzovyRozdilNastComponents();
    }

    /**
     * Adds an invoice only if it is not yet in the map, so later check events do not reset an
     * amount the user edited. The invoice is re-read by primary key and gets getMaxLzeUhradit as
     * its default amount; a DAO failure goes to interrupt.
     */
    private void selectFakturaForUhrady(int checkedObjId) {
        if (!dfUhradyNoveMap.containsKey(checkedObjId)) {
            // nutno přidat
            try {
                DoklFak df = doklFakBL.findByPk(checkedObjId);
                double maxLzeUhradit = getMaxLzeUhradit(df);
                dfUhradyNoveMap.put(df.getId(), maxLzeUhradit);
                doklFakMap.put(df.getId(), df);
            } catch (WSDaoException ex) {
                // faktura z tabulky by měla existovat
                interrupt(ex);
            }
        }
    }

    private void deselectFakturaForUhrady(int checkedObjId) {
        dfUhradyNoveMap.remove(checkedObjId);
    }

    /**
     * Without a loaded document, the total shows 0.
     */
    private void refreshDoklIntCelkemComponent() {
        Double sumCelkem = doklInt != null
                ? puHelper.getSumCelkem(doklInt)
                : 0;
        doklIntCelkemCF.setDouble(sumCelkem);
    }

    /**
     * Sums the edited amounts into the paid field and recomputes the difference; with no
     * highlighted invoice it returns at once and leaves both fields as they were. The credit-note
     * test uses the highlighted invoice for every amount: amounts 100 and −30 give 70 normally,
     * but 130 for a credit note, where absolute values are added. The sum is rounded with
     * WSMath.roundFraction.
     */
    private void refreshUhrazenoCelkemComponent() {
        double doklFakUhrazeno = 0;

        // pokud není vybrána faktura, není co počítat
        DoklFak faktura = getSelectedDoklFak();
        if (faktura == null) {
            return;
        }

        DoklInt doklInt = this.doklInt;
        boolean jeDobropis = getJeDobropis(doklInt, faktura);
        if (dfUhradyNoveMap != null) {
            for (double value : dfUhradyNoveMap.values()) {
                if (!jeDobropis) {
                    doklFakUhrazeno += value;
                } else {
                    doklFakUhrazeno += Math.abs(value);
                }
            }
            doklFakUhrazeno = WSMath.roundFraction(doklFakUhrazeno);
        }
        doklFakUhrazenoCF.setDouble(doklFakUhrazeno);

        // aktualizace zbytkového rozdílu
        refreshRozdilComponent();
    }

    /**
     * The difference is the document total minus the paid sum, rounded: a total of 1000 and 850
     * paid give 150. The residual box is shown when a residual exists, and enabled only when every
     * paired invoice is an accounting one. If posting is not allowed, both boxes are cleared
     * before the settings rows are refreshed.
     */
    private void refreshRozdilComponent() {
        // rozdíl
        double rozdil = doklIntCelkemCF.getDouble() - doklFakUhrazenoCF.getDouble();
        // zaokrouhlit
        rozdil = WSMath.roundFraction(rozdil);
        rozdilCF.setDouble(rozdil);
        // viditelnost zaúčtování rozdílu
        boolean bExistsZbytek = existsZbytkovyRozdil();
        zauctovatRozdilCH.setVisible(bExistsZbytek);
        // editovatelnost zaúčtování zbytkového rozdílu
        boolean bLzeZbytekUctovat = lzeZbytekUctovat();
        zauctovatRozdilCH.setEnabled(bLzeZbytekUctovat);

        if (!bLzeZbytekUctovat && isZauctovatRozdilSelected()) {
            // zbytek nelze účtovat
            zauctovatRozdilCH.setSelected(false);
        }
        // aktualizovat nastavení zbytkového rozdílu
        refreshZbytkovyRozdilNastComponents();

        // viditelnost a editovatelnost přeplatku
        boolean bExistsPreplatek = existsPreplatek();
        // The overpayment box shares the residual box's enabled state.
        zauctovatPreplatekCH.setVisible(bExistsPreplatek);
        zauctovatPreplatekCH.setEnabled(bLzeZbytekUctovat);
        if (!bLzeZbytekUctovat && isZauctovatPreplatekSelected()) {
            zauctovatPreplatekCH.setSelected(false);
        }
        // aktualizovat nastavení přeplatku
        refreshPreplatekNastComponents();
    }

    /**
     * Shows the edited amount of the highlighted invoice, or 0 if it is highlighted but not
     * paired; with no invoice highlighted, the field is given null. The field, its label and its
     * currency are enabled only for a paired invoice, so only those amounts can be edited.
     */
    private void refreshUhraduAktualniDoklFak() {
        if (dfUhradyNoveMap == null) {
            // ještě neinicializováno
            return;
        }

        Double uhrada = null;
        DoklFak df = getSelectedDoklFak();
        if (df != null) {
            uhrada = dfUhradyNoveMap.get(df.getId());
            if (uhrada == null) {
                uhrada = 0.0;
            }
        }
        doklFakAktualniCF.setDouble(uhrada);
        doklFakAktualniCF.commit();

        String symbolMenyText = getSymbolMeny(df);
        doklFakAktualniMenaLB.setText(symbolMenyText);

        boolean b = df != null && dfUhradyNoveMap.containsKey(df.getId());
        doklFakAktualniCF.setEnabled(b);
        doklFakAktualniLB.setEnabled(b);
        doklFakAktualniMenaLB.setEnabled(b);
    }

    /**
     * The total, paid and difference rows use the document's currency; the highlighted-invoice row
     * uses the invoice's own currency.
     */
    private void refreshMenaLabels() {
        String symbolMenyText = getSymbolMeny(doklInt);
        doklIntCelkemMenaLB.setText(symbolMenyText);
        doklFakUhrazenoMenaLB.setText(symbolMenyText);
        rozdilMenaLB.setText(symbolMenyText);
    }

    /**
     * Returns an empty string when the document or its currency is missing.
     */
    public String getSymbolMeny(DokladGen d) {
        String symbolMenyText = d != null && d.getMena() != null
                ? d.getMena().getSymbolOrKod()
                : "";
        return symbolMenyText;
    }

    /**
     * Reads the difference from rozdilCF, so it reflects the last run of refreshRozdilComponent. A
     * residual needs at least one paired invoice and a non-zero difference.
     */
    private boolean existsZbytkovyRozdil() {
        double zbytek = rozdilCF.getDoubleValue();
        return dfUhradyNoveMap != null
                && dfUhradyNoveMap.size() > 0
                && zbytek != 0.0;
    }

    private boolean existsZbytkovyRozdilKZauctovani() {
        return existsZbytkovyRozdil() && isZauctovatRozdilSelected();
    }

    public boolean isZauctovatRozdilSelected() {
        return zauctovatRozdilCH.isSelected();
    }

    /**
     * Whether the current difference is a gain or a loss is decided by
     * ParovaniUhradHelper.isZbytekZisk.
     */
    private boolean isZbytekZisk() {
        double zbytek = rozdilCF.getDoubleValue();
        return ParovaniUhradHelper.isZbytekZisk(doklInt, zbytek);
    }

    /**
     * Zbytek lze účtovat jen pokud jsou vybrané faktury a všechny jsou účetní.
     */
    private boolean lzeZbytekUctovat() {
        // No paired invoice means nothing to post. The loop expects doklFakMap to hold every
        // paired id; a missing entry would throw NullPointerException.
        if (dfUhradyNoveMap == null || dfUhradyNoveMap.isEmpty()) {
            return false;
        }
        // je-li některá z faktur neúčetní, nelze zbytek účtovat
        for (Integer dfId : dfUhradyNoveMap.keySet()) {
            DoklFak df = doklFakMap.get(dfId);
            if (!df.isUcetni()) {
                return false;
            }
        }
        return true;
    }

    /**
     * An overpayment is a residual with the same sign as the document total. A total of 1000 with
     * 900 paid leaves 100, which is an overpayment; 1100 paid leaves −100, which is not. A total
     * of −500 with −400 paid leaves −100, again an overpayment.
     */
    private boolean existsPreplatek() {
        double uhrada = doklInt != null
                ? puHelper.getSumCelkem(doklInt)
                : 0;
        double zbytek = rozdilCF.getDoubleValue();
        return existsZbytkovyRozdil() && (uhrada > 0 && zbytek > 0 || uhrada < 0 && zbytek < 0);
    }

    /**
     * True only when a residual exists, the residual box is ticked, the difference is an
     * overpayment, and the overpayment box is ticked.
     */
    private boolean existsPreplatekKZauctovani() {
        return existsZbytkovyRozdilKZauctovani() && existsPreplatek() && isZauctovatPreplatekSelected();
    }

    public boolean isZauctovatPreplatekSelected() {
        return zauctovatPreplatekCH.isSelected();
    }

    /**
     * Shows at most one residual row: revenue for a gain, cost for a loss. A row appears only when
     * a residual is to be posted and no overpayment is; when an overpayment is posted, its rows
     * replace these. Defaults are loaded the first time a row becomes visible.
     */
    private void refreshZbytkovyRozdilNastComponents() {
        boolean zbNakladVis;
        boolean zbVynosVis;
        if (existsZbytkovyRozdilKZauctovani() && !existsPreplatekKZauctovani()) {
            boolean bZisk = isZbytekZisk();
            zbNakladVis = !bZisk;
            zbVynosVis = bZisk;
        } else {
            zbNakladVis = false;
            zbVynosVis = false;
        }

        zbNakladRozdilNast.setVisible(zbNakladVis);
        zbVynosRozdilNast.setVisible(zbVynosVis);

        if (zbNakladVis) {
            zbNakladRozdilNast.initializeIfNeeded();
        }
        if (zbVynosVis) {
            zbVynosRozdilNast.initializeIfNeeded();
        }

        refreshStepsVisibility();
    }

    /**
     * Shows ppZavNast for a gain or ppPhlNast for a loss when an overpayment is to be posted.
     * Together with refreshZbytkovyRozdilNastComponents, this keeps residual and overpayment rows
     * from showing at the same time.
     */
    private void refreshPreplatekNastComponents() {
        boolean ppZavVis;
        boolean ppPhlVis;
        if (existsPreplatekKZauctovani()) {
            boolean bZisk = isZbytekZisk();
            ppZavVis = bZisk;
            ppPhlVis = !bZisk;
        } else {
            ppZavVis = false;
            ppPhlVis = false;
        }
        ppZavNast.setVisible(ppZavVis);
        ppPhlNast.setVisible(ppPhlVis);

        if (ppZavVis) {
            ppZavNast.initializeIfNeeded();
        }
        if (ppPhlVis) {
            ppPhlNast.initializeIfNeeded();
        }

        refreshStepsVisibility();
    }

    /**
     * @param doklInt
     * @param doklFak
     * @return true, pokud jde o dobropis; pro doklFak null vrací false
     * @see ParovaniUhradHelper#getJeDobropis(cz.talretro.vo.dok.DoklInt,
     * cz.talretro.vo.dok.DoklFak)
     */
    private boolean getJeDobropis(DoklInt doklInt, DoklFak doklFak) {
        return doklFak != null
                ? ParovaniUhradHelper.getJeDobropis(doklInt, doklFak)
                : false;
    }

    /**
     * Validates a new amount for the highlighted invoice and stores it in dfUhradyNoveMap; nothing
     * happens unless that invoice is paired. The checks run in order: wrong sign, zero, above the
     * payable maximum, above the remaining amount, above the partial-payment cap. Each failure
     * shows a warning and writes a corrected value back to the field before the next check.
     */
    private void doklFakAktualniPropertyChange() {
        DoklFak faktura = getSelectedDoklFak();
        DoklInt doklInt = this.doklInt;

        if (faktura == null || !dfUhradyNoveMap.containsKey(faktura.getId())) {
            return;
        }

        // max is what remains to pay, including this invoice's original link. maxLzeUhradit is the
        // same value, limited by the document total for a non-accounting invoice.
        boolean jeDobropis = getJeDobropis(doklInt, faktura);
        double aktualniFaktura = doklFakAktualniCF.getDoubleValue();

        //
        // maximální částka k úhradě do nuly (kladné či záporné) s ohledem na
        // původní úhradu
        //
        double max = getMaxKUhrade(faktura);
        //
        // maximální částka, kterou je možné uhradit
        //
        double maxLzeUhradit = getMaxLzeUhradit(faktura);

        //
        // částka s opačným znaménkem, než jaké lze uhradit
        //
        boolean bCastkaNevalidni = (!jeDobropis && max < 0 && aktualniFaktura > 0)
                || (jeDobropis && maxLzeUhradit < 0 && aktualniFaktura > 0)
                || (jeDobropis && maxLzeUhradit < 0 && aktualniFaktura < 0 && maxLzeUhradit > aktualniFaktura);
        // A wrong sign is corrected by flipping the amount and clamping it to max. With max −300
        // and an entry of 100, the result is Math.max(−100, −300) = −100; with max −300 and an
        // entry of 500, it is −300.
        if (bCastkaNevalidni) {
            // jedná se o chybu, faktura má opačné znaménko k úhradě
            String castkaText = WSFormatUtil.formatCurrency(aktualniFaktura) + " " + getSymbolMeny(faktura);
            String msg = getMessage("parovaniUhradRucne.doklFakValidaceNelzeUhradit", "Z faktury č. %p nelze uhradit %p.",
                    new Object[]{faktura.getKod(), castkaText});
            WSHlaseni.showWarning(ParovaniUhradRucneForm.this, msg);
            // zaměníme znaménko
            aktualniFaktura = max >= 0 ? Math.min(-aktualniFaktura, max) : Math.max(-aktualniFaktura, max);
            doklFakAktualniCF.setDouble(aktualniFaktura);
            doklFakAktualniCF.commit();
        }

        // For a normal invoice whose max is non-zero, a zero amount is replaced by the full max.
        if (!jeDobropis && max != 0 && aktualniFaktura == 0) {
            String msg = getMessage("parovaniUhradRucne.uhradaNesmiBytNulova", "Částka úhrady nesmí být nulová.");
            WSHlaseni.showWarning(this, msg);
            aktualniFaktura = max;
            doklFakAktualniCF.setDouble(aktualniFaktura);
            doklFakAktualniCF.commit();
        }

        // For a normal invoice, an amount beyond maxLzeUhradit in the direction of its sign is cut
        // to it: with a limit of 500, an entry of 800 becomes 500.
        if (!jeDobropis && ((maxLzeUhradit >= 0 && aktualniFaktura > maxLzeUhradit) || (maxLzeUhradit < 0 && aktualniFaktura < maxLzeUhradit))) {
            String castkaText = WSFormatUtil.formatCurrency(aktualniFaktura) + " " + getSymbolMeny(faktura);
            String msg = getMessage("parovaniUhradRucne.doklFakValidaceNelzeUhradit", "Z faktury č. %p nelze uhradit %p.",
                    new Object[]{faktura.getKod(), castkaText});
            WSHlaseni.showWarning(this, msg);
            aktualniFaktura = maxLzeUhradit;
            doklFakAktualniCF.setDouble(aktualniFaktura);
            doklFakAktualniCF.commit();
        }

        //
        // zbývající částku k úhradě faktury nelze překročit
        //
        if (!jeDobropis && ((max >= 0 && aktualniFaktura > max) || (max < 0 && aktualniFaktura < max))) {
            // Here the corrected value is max only when the entry is positive; a negative entry
            // beyond a negative max is written back unchanged.
            String castkaText = WSFormatUtil.formatCurrency(max) + " " + getSymbolMeny(faktura);
            String msg = getMessage("parovaniUhradRucne.doklFakValidaceZbyvaUhradit", "Z faktury č. %p zbývá uhradit jen %p.",
                    new Object[]{faktura.getKod(), castkaText});
            WSHlaseni.showWarning(this, msg);
            // nastavení částky k úhradě
            if (aktualniFaktura > 0) { // preventive
                aktualniFaktura = max;
            }
            doklFakAktualniCF.setDouble(aktualniFaktura);
            doklFakAktualniCF.commit();
        }

        // For a partial payment, the cap from getMaxCastkaCastecneUhrady applies, counted with the
        // original link amount included.
        if (isCastecnaUhrada(faktura, aktualniFaktura, true)) {
            double maxCastUhrada = getMaxCastkaCastecneUhrady(faktura, true);
            if ((maxCastUhrada >= 0 && aktualniFaktura > maxCastUhrada)
                    || (maxCastUhrada < 0 && aktualniFaktura < maxCastUhrada)) {
                String maxCastkaText = WSFormatUtil.formatCurrency(maxCastUhrada) + " " + getSymbolMeny(faktura);
                // překročena maximální částka částečné úhrady
                String msg = getMessage("parovaniUhradRucne.problemSDokladem", "Problém s dokladem č. %p",
                        new Object[]{faktura.getKod()}) + "\n";
                msg += getMessage("parovaniUhradRucne.maxCastkaCastecneUhrady",
                        "Disponibilní částka pro částečnou úhradu činí maximálně %p.", new Object[]{maxCastkaText});
                WSHlaseni.showWarning(this, msg);
                // nastavit maximální částku
                aktualniFaktura = maxCastUhrada;
                doklFakAktualniCF.setDouble(aktualniFaktura);
                doklFakAktualniCF.commit();
            }
        }

        // vložit novou hodnotu
        dfUhradyNoveMap.put(faktura.getId(), aktualniFaktura);
        // The paid sum and the difference are recomputed from the stored amount.
        refreshUhrazenoCelkemComponent();
    }

    /**
     * Returns the invoice's remaining amount as the helper reports it, plus this invoice's
     * original link amount, which the helper already counts as paid. A remainder of 200 and an
     * original link of 300 give 500. Rounding removes floating-point noise from the addition.
     */
    private double getMaxKUhrade(DoklFak df) {
        double zbyvaUhrFak = puHelper.getZbyvaUhraditUhradou(df);
        // připočítat původní částku úhrady a zaokrouhlit kvůli
        // chybě plovoucí desetinné čárky
        if (dfUhradyPuvMap.containsKey(df.getId())) {
            zbyvaUhrFak += dfUhradyPuvMap.get(df.getId());
            zbyvaUhrFak = WSMath.roundFraction(zbyvaUhrFak);
        }
        return zbyvaUhrFak;
    }

    /**
     * For a non-accounting invoice, the limit is lowered to the document total when that total is
     * smaller: a max of 500 and a total of 400 give 400.
     */
    private double getMaxLzeUhradit(DoklFak df) {
        double maxKUhrade = getMaxKUhrade(df);
        // u neúčetní faktury bereme v úvahu i částku úhrady v
        // dokladu, kterou nelze překročit
        if (!df.isUcetni()) {
            double uhrada = doklInt != null
                    ? puHelper.getSumCelkem(doklInt)
                    : 0;
            // pokud je částka úhrady nižší než maximální částka k úhradě,
            // omezit na částku úhrady
            if (uhrada < maxKUhrade) {
                maxKUhrade = uhrada;
            }
        }

        return maxKUhrade;
    }

    /**
     * Runs the controller's per-pair check, then the helper's document check. A failure is
     * rethrown with a message naming the invoice code, followed by the original reason.
     */
    private void checkForUhrada(DoklFak doklFak) throws WSBusinessException {
        try {
            puCtrl.checkDokladyProSparovaniExc(this, doklInt, doklFak, false);
            puHelper.checkDoklIntForParovani(doklInt);
        } catch (WSBusinessException ex) {
            String msg = getMessage("parovaniUhradRucne.problemSDokladem", "Problém s dokladem č. %p",
                    new Object[]{doklFak.getKod()});
            msg += "\n" + ex.getLocalizedMessage();
            throw new WSBusinessException(msg, ex);
        }
    }

    /**
     * Shows the error dialog and returns false instead of throwing, for use in the checker model,
     * where each rejection is reported at once.
     */
    private boolean checkForUhradaNoExc(DoklFak doklFak) {
        try {
            checkForUhrada(doklFak);
            return true;
        } catch (WSBusinessException ex) {
            WSHlaseni.showError(this, ex.getLocalizedMessage(), ex);
            return false;
        }
    }

    private double calcKurzovyRozdil(DoklFak doklFak, double castkaUhrady, Rozdil zbytek) throws WSBusinessException {
        // Only an accounting invoice paid by a foreign-currency document gets an exchange-rate
        // difference; otherwise the result is 0. A missing rate or a DAO failure becomes a
        // WSBusinessException with a fixed message.
        if (doklFak.isUcetni() && doklIntBL.isCiziMena(doklInt)) {
            // zjistit částku kurzového rozdílu
            try {
                return puHelper.calcKurzovyRozdil(doklInt, doklFak, castkaUhrady, zbytek, false);
            } catch (KurzBLImpl.KurzNotFoundException | WSDaoException e) {
                String msg = getMessage("parovaniUhradRucne.chybaZjistovaniKurzovehoRozdilu", "Chyba během zjišťování kurzového rozdílu.");
                throw new WSBusinessException(msg, e);
            }
        }
        return 0;
    }

    /**
     * Reports the visibility flag, not an amount. For a foreign-currency document both gain and
     * loss count as present, so prepareParovani requires settings for both.
     */
    public boolean existsKurzovyZisk() {
        return krZiskRozdilNastVisible;
    }

    public boolean existsKurzovaZtrata() {
        return krZtrataRozdilNastVisible;
    }

    public void refreshKurzovyRozdilNast() {
        // For a domestic-currency document, the flags are left as they are.
        if (!doklIntBL.isCiziMena(doklInt)) {
            // doklad není v cizí měně = kurzový rozdíl neřešíme
            return;
        }

        // v cizí měně se nabízí nastavení kurzového zisku i ztráty
        krZiskRozdilNastVisible = true;
        krZtrataRozdilNastVisible = true;
    }

    /**
     * Shows or hides the two exchange-rate rows according to the flags, loads the defaults of the
     * visible ones, and updates whether the settings step is present.
     */
    private void refreshKurzovyRozdilNastComponents() {
        krZiskRozdilNast.setVisible(krZiskRozdilNastVisible);
        krZtrataRozdilNast.setVisible(krZtrataRozdilNastVisible);
        if (krZiskRozdilNastVisible) {
            krZiskRozdilNast.initializeIfNeeded();
        }
        if (krZtrataRozdilNastVisible) {
            krZtrataRozdilNast.initializeIfNeeded();
        }
        refreshStepsVisibility();
    }

    /**
     * The settings step exists only while at least one of the six rows is visible. Adding or
     * removing the step also shows or hides the previous button.
     */
    public void refreshStepsVisibility() {
        boolean bAutoGenNastVis = krZiskRozdilNast.isVisible()
                || krZtrataRozdilNast.isVisible()
                || zbVynosRozdilNast.isVisible()
                || zbNakladRozdilNast.isVisible()
                || ppZavNast.isVisible()
                || ppPhlNast.isVisible();
        if (bAutoGenNastVis) {
            // nepřidávat opakovaně
            if (!bAutogenNastPaneAdded) {
                putPanel(autogenNastPane);
                getPrevButton().setVisible(true);
                bAutogenNastPaneAdded = true;
            }
        } else {
            if (bAutogenNastPaneAdded) {
                removePanel(autogenNastPane);
                getPrevButton().setVisible(false);
                bAutogenNastPaneAdded = false;
            }
        }
    }

    //==========
    // persistence
    //==========

    @Override
    protected void accept() {
        // With no change to amounts, invoices or posting choices, the wizard closes without
        // writing anything; otherwise it closes only if persistParovani succeeds.
        if (!isAnyValueChange()) {
            super.accept();
            return;
        }

        boolean result = persistParovani();
        if (result) {
            super.accept();
        }
    }

    /**
     * Saves in two phases. The preparation phase refreshes, checks and reads the settings: a
     * business error is shown and false returned with the wizard still open, and a declined
     * confirmation returns false silently. The writing phase runs under a progress dialog, and
     * only its success sets bDbUpdated.
     */
    public boolean persistParovani() {
        UhradyRucnePersister persister = new UhradyRucnePersister();
        boolean result;
        // předzpracování dat
        try {
            persister.refreshData();
            if (!persister.checkData()) {
                return false;
            }
            persister.prepareParovani();
            // result stays false until the write succeeds, so after any failed write the finally
            // block closes the service and cancels the wizard.
            result = false;
        } catch (WSBusinessException ex) {
            WSHlaseni.showError(this, ex.getLocalizedMessage(), ex);
            return false;
        }
        // uložení dat
        try {
            progressPersist(persister);
            bDbUpdated = true;
            result = true;
            return true;
        } catch (WSBusinessException ex) {
            String msg = getMessage("parovaniUhradRucne.chybaPriUkladaniZmen", "Spárování úhrad se nepodařilo aktualizovat");
            msg += "\n" + ex.getLocalizedMessage();
            WSHlaseni.showError(this, msg, ex);
            return false;
        } finally {
            if (!result) {
                service.close();
                cancel();
            }
        }
    }

    /**
     * Runs persistTx inside a WSProgressProcess attached to the owner's frame. Business exceptions
     * reach the caller unchanged; other application exceptions are wrapped in RuntimeException.
     */
    public void progressPersist(final UhradyRucnePersister persister) throws WSBusinessException {
        try {
            WSProgressProcess process = new WSProgressProcess(ownerForm.getGui().getFrame());
            process.setTask(new WSRunnableTask() {

                @Override
                public void processRun() throws Throwable {
                    persister.persistTx();
                }
            });

            process.processAndCatchForeignExceptions();

        } catch (WSBusinessException ex) {
            throw ex;
        } catch (WSApplicationException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Carries out one save, and its steps must run in order: refreshData reloads the document and
     * invoices, checkData validates, prepareParovani fills the zbytek and exchange-rate settings
     * fields, and persistTx writes them. It reads the outer form's maps and settings rows
     * directly.
     */
    public class UhradyRucnePersister {

        ParovaniUhradRucneForm form;

        public UhradyRucnePersister() {
            this.form = ParovaniUhradRucneForm.this;
        }

        private void refreshData() throws WSBusinessException {
            // načíst poslední verzi ze zdroje
            try {
                // The document and each paired invoice are re-read, so the checks see the latest
                // stored state.
                doklIntBL.refresh(doklInt);
                for (Integer dfId : dfUhradyNoveMap.keySet()) {
                    DoklFak doklFak = doklFakMap.get(dfId);
                    if (doklFak != null) {
                        doklFakBL.refresh(doklFak);
                    }
                }
            } catch (WSDaoException ex) {
                String msg = getMessage("parovaniUhradRucne.chybaCteniDokladu", "Selhalo načtení potřebných dokladů.");
                throw new WSBusinessException(msg, ex);
            }

            // After reloading, the controller's pairing state is reset and the existing links are
            // read again; then the payment links of each paired invoice are initialized.
            puCtrl.resetParovani(doklInt);
            if (!initDoklIntVazbyUhradyIfNeeded()) {
                String msg = getMessage("parovaniUhradRucne.chybaCteniNavazaneDoklFak", "Selhalo načtení již navázaných faktur.");
                throw new WSBusinessException(msg);
            }

            for (Integer dfId : dfUhradyNoveMap.keySet()) {
                DoklFak doklFak = doklFakMap.get(dfId);
                try {
                    puHelper.initDoklFakVazbyUhrady(doklFak);
                } catch (WSBusinessException ex) {
                    String msg = getMessage("parovaniUhradRucne.chybaCteniDoklFak", "Selhalo načtení vybraných faktur.");
                    throw new WSBusinessException(msg, ex);
                }
            }
        }

        /**
         * Validates every paired invoice: the controller's pairing check, a non-zero amount, and
         * the partial-payment cap, each failure thrown with the invoice code. It also records
         * whether any invoice is locked and whether any primary account differs from the first
         * invoice's; invoices with accounts A, A, B count as different. Only a locked invoice
         * together with different accounts asks for confirmation, and answering No returns false.
         */
        private boolean checkData() throws WSBusinessException {
            boolean zamcene = false;
            boolean ucetPriraz = false;
            Ucet primUcet = null;
            boolean ruzneUcty = false;
            //
            // kontroly
            //
            for (Integer dfId : dfUhradyNoveMap.keySet()) {
                DoklFak doklFak = doklFakMap.get(dfId);
                if (doklFak == null) {
                    throw new NullPointerException();
                }

                // zjistit, zda je faktura zamčená
                if ("zamek.zamceno".equals(doklFak.getZamekK())) {
                    zamcene = true;
                }
                // zjistit, zda mají faktury odlišné primární účty;
                // spolu se zámkem se pak vyžaduje potvrzení
                if (!ucetPriraz) {
                    primUcet = doklFak.getPrimUcet();
                    ucetPriraz = true;
                } else if(!Ucet.equals(doklFak.getPrimUcet(), primUcet)) {
                    ruzneUcty = true;
                }

                try {
                    puCtrl.checkDokladyProSparovaniExc(form, doklInt, doklFak, false);
                } catch (WSBusinessException ex) {
                    String msg = getMessage("parovaniUhradRucne.problemSDokladem", "Problém s dokladem č. %p",
                            new Object[]{doklFak.getKod()});
                    msg += "\n" + ex.getLocalizedMessage();
                    throw new WSBusinessException(msg, ex);
                }
                double castkaUhrady = dfUhradyNoveMap.get(dfId);

                if (castkaUhrady == 0) {
                    String msg = getMessage("parovaniUhradRucne.problemSDokladem", "Problém s dokladem č. %p",
                            new Object[]{doklFak.getKod()}) + "\n";
                    msg += getMessage("parovaniUhradRucne.uhradaNesmiBytNulova", "Částka úhrady nesmí být nulová.");
                    throw new WSBusinessException(msg);
                }

                // The cap is computed with the original link amount included, as in the amount
                // field's check.
                if (isCastecnaUhrada(doklFak, castkaUhrady, true)) {
                    double maxUhradaCastka = getMaxCastkaCastecneUhrady(doklFak, true);
                    boolean bCastUhrMaxError;
                    if (maxUhradaCastka >= 0) {
                        bCastUhrMaxError = castkaUhrady > maxUhradaCastka;
                    } else {
                        bCastUhrMaxError = castkaUhrady < maxUhradaCastka;
                    }
                    if (bCastUhrMaxError) {
                        String maxCastkaText = WSFormatUtil.formatCurrency(maxUhradaCastka)
                                + " " + getSymbolMeny(doklFak);
                        // překročena maximální částka částečné úhrady
                        String msg = getMessage("parovaniUhradRucne.problemSDokladem", "Problém s dokladem č. %p",
                                new Object[]{doklFak.getKod()}) + "\n";
                        msg += getMessage("parovaniUhradRucne.maxCastkaCastecneUhrady",
                                "Disponibilní částka pro částečnou úhradu činí maximálně %p.", new Object[]{maxCastkaText});
                        throw new WSBusinessException(msg);
                    }
                }
            }
            
            if(zamcene && ruzneUcty) {
                String msg = getMessage("parovaniUhradRucne.zmenaUctuZamek", "Některý z párovaných dokladů je zamčený a může dojít ke změně jeho zaúčtování.\n"
                                                                   + "Chcete pokračovat?");
                if ( WSHlaseni.showConfirm(msg, WSHlaseni.YES_NO_OPTION) != WSHlaseni.YES_OPTION ) return false;
            }

            return true;
        }
        
        //==========
        // data po kontrole kurzového rozdílu
        //==========

        TypDokl defKrZiskTypDokl = null;
        /**
         * Exchange-rate type and series read by prepareParovani; they stay null when the document
         * is not in a foreign currency.
         */
        Rada defKrZiskRada = null;
        TypDokl defKrZtrataTypDokl = null;
        Rada defKrZtrataRada = null;

        // zbytkový rozdíl
        private Rozdil zbytek;

        /**
         * An overpayment takes precedence over a plain residual; both use the difference field as
         * the amount and the row chosen by gain or loss. When neither is to be posted, a residual
         * that exists is still passed on as Rozdil.ignorovatRozdil.
         */
        private Rozdil createRozdilZbytek() throws WSBusinessException {
            if (existsPreplatekKZauctovani()) {
                RozdilNastaveni ppNast = isZbytekZisk() ? ppZavNast : ppPhlNast;
                TypDokl defZbytekTypDokl = ppNast.getTypDokl();
                Rada defZbytekRada = ppNast.getRada();
                double defZbytekCastka = rozdilCF.getDoubleValue();
                if (defZbytekTypDokl == null || defZbytekRada == null) {
                    String msg = getMessage("parovaniUhradRucne.preplatekChybiTypDoklNeboRada",
                            "Není zadán typ dokladu a číselná řada pro generovaný doklad se zaúčtováním přeplatku.");
                    throw new WSBusinessException(msg);
                }
                return Rozdil.zbytekRozdil(defZbytekTypDokl, defZbytekRada, defZbytekCastka, doklIntBL);
            } else if (existsZbytkovyRozdilKZauctovani()) {
                RozdilNastaveni zbRozdilNast = isZbytekZisk() ? zbVynosRozdilNast : zbNakladRozdilNast;
                TypDokl defZbytekTypDokl = zbRozdilNast.getTypDokl();
                Rada defZbytekRada = zbRozdilNast.getRada();
                double defZbytekCastka = rozdilCF.getDoubleValue();
                if (defZbytekTypDokl == null || defZbytekRada == null) {
                    String msg = getMessage("parovaniUhradRucne.zbytkovyRozdilChybiTypDoklNeboRada",
                            "Není zadán typ dokladu a číselná řada pro generovaný doklad se zaúčtováním zbytku.");
                    throw new WSBusinessException(msg);
                }
                return Rozdil.zbytekRozdil(defZbytekTypDokl, defZbytekRada, defZbytekCastka, doklIntBL);
            }

            return Rozdil.ignorovatRozdil();
        }

        private void prepareParovani() throws WSBusinessException {
            // zbytek is null when there is no difference at all. Otherwise it is a posted
            // residual, an overpayment, or an ignored residual from createRozdilZbytek.
            zbytek = existsZbytkovyRozdil()
                    ? createRozdilZbytek()
                    : null;

            // For a foreign-currency document, both exchange-rate kinds must have a type and
            // series, because persist chooses gain or loss separately for each invoice.
            boolean bExistsKrZisk = existsKurzovyZisk();
            if (bExistsKrZisk) {
                defKrZiskTypDokl = krZiskRozdilNast.getTypDokl();
                defKrZiskRada = krZiskRozdilNast.getRada();
                if (defKrZiskTypDokl == null || defKrZiskRada == null) {
                    String msg = getMessage("parovaniUhradRucne.kurzovyZiskChybiTypDoklNeboRada",
                            "Není zadán typ dokladu a číselná řada pro generovaný doklad se zaúčtováním kurzového zisku.");
                    throw new WSBusinessException(msg);
                }
            }

            boolean bExistsKrZtrata = existsKurzovaZtrata();
            if (bExistsKrZtrata) {
                defKrZtrataTypDokl = krZtrataRozdilNast.getTypDokl();
                defKrZtrataRada = krZtrataRozdilNast.getRada();
                if (defKrZtrataTypDokl == null || defKrZtrataRada == null) {
                    String msg = getMessage("parovaniUhradRucne.kurzovaZtrataChybiTypDoklNeboRada",
                            "Není zadán typ dokladu a číselná řada pro generovaný doklad se zaúčtováním kurzové ztráty.");
                    throw new WSBusinessException(msg);
                }
            }
        }

        /**
         * Runs persist inside a business transaction task of doklIntBL; the Boolean result is not
         * used.
         */
        public void persistTx() throws WSBusinessException, WSDaoException {
            // vlastní provedení
            doklIntBL.doBusinessTask(new WSBusinessTxTask<Boolean>() {

                @Override
                public Boolean execute() throws WSBusinessException {
                    persist();
                    // návratová hodnota je zde k ničemu
                    return Boolean.TRUE;
                }

            });
        }

        /**
         * Deletes all existing payment links of the document first, then creates one link per
         * paired invoice in the map's insertion order. The partial flag is computed without adding
         * the original amount back. With invoices 12, 15 and 20, only 20 receives zbytek and the
         * final isSparovano check.
         */
        private void persist() throws WSBusinessException {
            doklIntBL.updateDokladyAndDeleteAllSparovaniUhrady(doklInt);
            Integer[] dfIdsAr = dfUhradyNoveMap.keySet().toArray(new Integer[dfUhradyNoveMap.size()]);
            for (int i = 0; i < dfIdsAr.length; i++) {
                Integer dfId = dfIdsAr[i];
                DoklFak doklFak = doklFakMap.get(dfId);
                if (doklFak == null) {
                    // nenačteno
                    throw new NullPointerException();
                }
                double castkaUhrady = dfUhradyNoveMap.get(dfId);
                boolean bCastUhrada = ParovaniUhradRucneForm.this.isCastecnaUhrada(doklFak, castkaUhrady, false);
                // jde o zbytek, pokud jde o poslední položku
                boolean posledniUhrada = (i == (dfIdsAr.length - 1));
                // zbytek se předává jen u poslední položky
                Rozdil zbytek = posledniUhrada ? this.zbytek : null;
                // zjistit částku kurzového rozdílu jako nula nebo měnový rozdíl
                // vzhledem k úhradě
                double krCastka = calcKurzovyRozdil(doklFak, castkaUhrady, zbytek);
                // krCastka is non-zero only for a foreign-currency document, where prepareParovani
                // has already required both exchange-rate types and series. Its sign decides,
                // through KurzovyRozdilHelper, whether the gain or the loss settings are used.
                Rozdil kurzovyRozdil;
                if (krCastka != 0) {
                    // zda rozdíl kurzový zisk nebo ztráta
                    boolean zisk = KurzovyRozdilHelper.isKurzovyZisk(doklFak, krCastka);
                    TypDokl krTypDokl = zisk ? defKrZiskTypDokl : defKrZtrataTypDokl;
                    Rada krRada = zisk ? defKrZiskRada : defKrZtrataRada;
                    // vytvoření kurzového rozdílu
                    kurzovyRozdil = Rozdil.kurzovyRozdilIfExists(krTypDokl, krRada, krCastka, doklIntBL);
                } else {
                    kurzovyRozdil = null;
                }
                // kontrolu spárovanosti uskutečníme jen v posledním případě
                boolean isSparovano = posledniUhrada && puHelper.isSparovano(zbytek);
                // aktualizovat doklady a vytvořit vazbu úhrady
                doklIntBL.updateDokladyAndCreateSparovaniUhradyViceDokladu(doklInt, doklFak, bCastUhrada, WSMath.bd(castkaUhrady),
                        kurzovyRozdil, zbytek, isSparovano);
            }
        }

    }

    /**
     * Reports a change when any of these differ: the set of invoices, any amount (by exact double
     * comparison), the residual box compared with its loaded state, or the overpayment to post
     * compared with the loaded one. The same invoices and amounts with a newly ticked residual box
     * still count as a change.
     */
    private boolean isAnyValueChange() {
        // pokud se změnil počet faktur, jsou ve změnách
        if (dfUhradyNoveMap.size() != dfUhradyPuvMap.size()) {
            return true;
        }
        for (Integer dfId : dfUhradyNoveMap.keySet()) {
            // neobsahuje-li původní množina faktur uhrazených daný údaj, jsou
            // ve změnách
            if (!dfUhradyPuvMap.containsKey(dfId)) {
                return true;
            }
            double uhradaPuv = dfUhradyPuvMap.get(dfId);
            double uhradaNova = dfUhradyNoveMap.get(dfId);
            if (uhradaNova != uhradaPuv) {
                // úhrada po změně je jiná, faktury jsou ve změnách
                return true;
            }
        }
        if (isZauctovatRozdilSelected() != bRozdilZauctovanPuv) {
            return true;
        }
        if (existsPreplatekKZauctovani() != bPreplatekZauctovanPuv) {
            return true;
        }
        return false;
    }

    /**
     * Decides whether an amount leaves the invoice partly paid, comparing it with the remaining
     * amount plus, when asked, the original link amount. With 500 remaining, paying 200 is
     * partial, paying 500 is full, and 0 or a negative amount counts as partial. With −300
     * remaining, −100 is partial and −300 full. A positive amount against a negative remainder
     * throws IllegalStateException.
     */
    private boolean isCastecnaUhrada(DoklFak doklFak, double newCastkaUhrady, boolean bPuvUhradaVeFakture) {
        // spočítat, kolik zbývá uhradit z faktury
        double zbyvaUhrFak = puHelper.getZbyvaUhraditUhradou(doklFak);
        // je-li původní úhrada již započtena ve faktuře, je třeba ji
        // připočítat ke zbývající částce
        if (bPuvUhradaVeFakture && dfUhradyPuvMap.containsKey(doklFak.getId())) {
            zbyvaUhrFak += dfUhradyPuvMap.get(doklFak.getId());
        }

        // An invoice whose remaining amount and total are both zero is not treated as partial.
        if (zbyvaUhrFak == 0 && puHelper.getSumCelkem(doklFak) == 0) {
            // přeskočit faktury s nulovou částkou,
            // sice nedává smysl, ale i tak k tomu může dojít
            return false;
        }

        boolean bCastUhrada;
        if (zbyvaUhrFak >= 0) {
            if (newCastkaUhrady > 0) {
                // daný doklad bude ještě uhrazen
                bCastUhrada = newCastkaUhrady < zbyvaUhrFak;
            } else {
                bCastUhrada = true;
            }
        } else if (newCastkaUhrady < 0) {
            // daný doklad bude ještě uhrazen
            bCastUhrada = newCastkaUhrady > zbyvaUhrFak;
        } else {
            throw new IllegalStateException("zbyvaUhrFak=" + zbyvaUhrFak + " castkaUhrady=" + newCastkaUhrady);
        }
        return bCastUhrada;
    }

    /**
     * Computes the partial-payment cap from the invoice's remaining amount and the document's
     * amount still to pair, both raised by this invoice's original link when asked. The document's
     * amount is then adjusted for every other invoice by adding its old amount and subtracting its
     * new one: 100 left to pair, with another invoice going from 0 to 40, leaves 60. The helper
     * combines the two values.
     */
    private double getMaxCastkaCastecneUhrady(DoklFak doklFak, boolean bPuvUhradaVeFakture) {
        // spočítat, kolik zbývá uhradit z faktury a spárovat z dokladu
        double zbyvaUhrFak = puHelper.getZbyvaUhraditUhradou(doklFak);
        double zbyvaSparovatInt = puHelper.getZbyvaSparovatUhradou(doklInt);
        // je-li původní úhrada již započtena ve faktuře, je třeba ji
        // připočítat ke zbývajícím částkám
        if (bPuvUhradaVeFakture && dfUhradyPuvMap.containsKey(doklFak.getId())) {
            double oldCastkaUhrady = dfUhradyPuvMap.get(doklFak.getId());
            // přičíst starou částku úhrady
            zbyvaUhrFak += oldCastkaUhrady;
            zbyvaSparovatInt += oldCastkaUhrady;
            // zaokrouhlení kvůli rozdílovým výpočtům
            zbyvaUhrFak = WSMath.roundFraction(zbyvaUhrFak);
            zbyvaSparovatInt = WSMath.roundFraction(zbyvaSparovatInt);
        }
        Set<Integer> dfIdsSet = new HashSet<>();
        dfIdsSet.addAll(dfUhradyPuvMap.keySet());
        dfIdsSet.addAll(dfUhradyNoveMap.keySet());
        for (Integer dfId : dfIdsSet) {
            if (dfId != doklFak.getId()) {
                // zjistit změnu částky úhrady jiné faktury
                double oldUhrada = dfUhradyPuvMap.containsKey(dfId) ? dfUhradyPuvMap.get(dfId) : 0;
                double newUhrada = dfUhradyNoveMap.containsKey(dfId) ? dfUhradyNoveMap.get(dfId) : 0;
                // korekce zbývající částky dokladu o změnu úhrady jiné faktury
                zbyvaSparovatInt += oldUhrada;
                zbyvaSparovatInt -= newUhrada;
                // zaokrouhlení kvůli rozdílovým výpočtům
                zbyvaSparovatInt = WSMath.roundFraction(zbyvaSparovatInt);
            }
        }
        return puHelper.calcParUhradu(zbyvaSparovatInt, zbyvaUhrFak);
    }

    //==========
    // gettery, settery
    //==========

    public DoklFak getSelectedDoklFak() {
        // Uses the checker model's last changed item rather than the table's row selection; it may
        // be null, which callers check.
        return (DoklFak) doklFakTbc.getTableChecker().getCheckerTableModel().getLastChangedItem();
    }

    private boolean isDbUpdated() {
        return bDbUpdated;
    }

    //==========
    // pomocné
    //==========

    public static void createAndShowWizard(WSForm<DoklInt> doklIntEB, DoklInt doklInt) {
        // Builds the wizard, loads the document and the data, and shows the form. Afterwards, if
        // the wizard was accepted and wrote to the store, the document's links are marked as not
        // loaded and the owner form is refreshed. A localized DAO error, such as a missing
        // document, is shown on the owner form.
        try {
            ParovaniUhradRucneForm wizard = new ParovaniUhradRucneForm(doklIntEB);
            wizard.setDoklIntId(doklInt.getId());
            if (wizard.loadData()) {
                wizard.showForm();
                if (wizard.isAccepted() && wizard.isDbUpdated()) {
                    // vyvolat znovu-načtení formuláře
                    doklInt.setVazbyDoklLoaded(false);
                    doklIntEB.refreshVo();
                }
            }
        } catch (WSDaoLocalizedException ex) {
            WSHlaseni.showError(doklIntEB, ex.getLocalizedMessage());
        }
    }

    /**
     * Vytvoří akci pro ruční párování úhrady. Před otevřením průvodce se
     * doklad uloží, pokud je to potřeba.
     */
    public static Action createParovaniUhradRucneAction(final DoklIntEB doklIntEB) {
        // Saves the edited document first if needed, with pre-save warnings suppressed; the
        // finally block turns them back on even if saving throws. The wizard opens only when a
        // document is present, the controller accepts it for pairing, and the save succeeds.
        Action action = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                DoklInt doklInt = doklIntEB.getVo();
                ParovaniUhradController controller = new ParovaniUhradController(doklIntEB, doklIntEB.getDoklIntBL());
                if (doklInt != null && controller.checkParovatelnost(doklInt)) {
                    try {
                        doklIntEB.setIgnorePreSaveWarnings(true);
                        if(doklIntEB.saveVoIfNeeded()) {
                            createAndShowWizard(doklIntEB, doklInt);
                        }
                    } finally {
                        doklIntEB.setIgnorePreSaveWarnings(false);
                    }
                }
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "parovaniUhradRucne");

        return action;
    }

    /**
     * Browse-form variant with the same pairing check, but nothing is saved before the wizard
     * opens.
     */
    public static Action createParovaniUhradRucneAction(final DoklIntB doklIntB) {
        Action action = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                DoklInt doklInt = doklIntB.getVo();
                ParovaniUhradController controller = new ParovaniUhradController(doklIntB, doklIntB.getDoklIntBL());
                if (doklInt != null && controller.checkParovatelnost(doklInt)) {
                    createAndShowWizard(doklIntB, doklInt);
                }
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "parovaniUhradRucne");

        return action;
    }

    //==========
    // pro testy
    //==========

    private void resetComponentsForTest() {
        // Gives the service-only constructor detached fields holding zero amounts, plus settings
        // objects without panels that keep their defaults in fields. puHelper is already set by
        // initBls at this point.
        doklIntCelkemCF = new WSCurrencyField();
        doklIntCelkemCF.setDouble(0.0);
        doklFakAktualniCF = new WSCurrencyField();
        doklFakAktualniCF.setDouble(0.0);
        doklFakUhrazenoCF = new WSCurrencyField();
        doklFakUhrazenoCF.setDouble(0.0);
        rozdilCF = new WSCurrencyField();
        rozdilCF.setDouble(0.0);
        zauctovatRozdilCH = new WSCheckBox();
        zauctovatPreplatekCH = new WSCheckBox();
        doklFakAktualniLB = new WSLabel();
        doklIntCelkemMenaLB = new WSLabel();
        doklFakAktualniMenaLB = new WSLabel();
        doklFakUhrazenoMenaLB = new WSLabel();
        rozdilMenaLB = new WSLabel();
        krZiskRozdilNast = new RozdilNastaveni(RozdilNastaveni.TypRozdilu.KurzovyRozdil, RozdilNastaveni.TypVysledku.Zisk,
                puHelper);
        krZtrataRozdilNast = new RozdilNastaveni(RozdilNastaveni.TypRozdilu.KurzovyRozdil, RozdilNastaveni.TypVysledku.Ztrata,
                puHelper);
        zbVynosRozdilNast = new RozdilNastaveni(RozdilNastaveni.TypRozdilu.ZbytkovyRozdil, RozdilNastaveni.TypVysledku.Zisk,
                puHelper);
        zbNakladRozdilNast = new RozdilNastaveni(RozdilNastaveni.TypRozdilu.ZbytkovyRozdil, RozdilNastaveni.TypVysledku.Ztrata,
                puHelper);
        ppZavNast = new RozdilNastaveni(RozdilNastaveni.TypRozdilu.Preplatek, RozdilNastaveni.TypVysledku.Zisk, puHelper);
        ppPhlNast = new RozdilNastaveni(RozdilNastaveni.TypRozdilu.Preplatek, RozdilNastaveni.TypVysledku.Ztrata, puHelper);
    }

    /**
     * Loads the defaults of all six settings regardless of visibility.
     */
    public void initializeRozdil() {
        krZiskRozdilNast.initializeIfNeeded();
        krZtrataRozdilNast.initializeIfNeeded();
        zbVynosRozdilNast.initializeIfNeeded();
        zbNakladRozdilNast.initializeIfNeeded();
        ppZavNast.initializeIfNeeded();
        ppPhlNast.initializeIfNeeded();
    }

    /**
     * Pairs the invoice with its default amount, writes castka into the amount field, and runs the
     * same validation as an edit in the field. That validation acts on the invoice returned by
     * getSelectedDoklFak.
     */
    public void selectFaktura(DoklFak invoice, double castka) {
        selectFakturaForUhrady(invoice.getId());
        doklFakAktualniCF.setDouble(castka);
        doklFakAktualniPropertyChange();
    }

    /**
     * Unpairs the invoice; its entry in doklFakMap is kept.
     */
    public void deselectFaktura(DoklFak invoice) {
        deselectFakturaForUhrady(invoice.getId());
    }
}
