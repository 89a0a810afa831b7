/*
 * Shows value objects in a table inside a form window. A table controller supplies the table pane,
 * filter, quick search, toolbar and row actions, and a form controller supplies the business logic
 * object and the create, update and delete flags. Construction runs a fixed order: actions, the
 * preInitComponents hook (the only point where a subclass may set a table model or queue filter
 * combo boxes), component assembly, listener wiring, then sizing. Filter combo data loads lazily,
 * once, through forceComponentsDataLoading. An optional choice mode turns the browser into a modal
 * picker with accept and cancel buttons, and listeners keep the row-count status text in step with
 * the table.
 */
package cz.talretro.uiswing.form;

import cz.talretro.WSProject;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSFilterGroups;
import cz.talretro.service.WSFilterObject;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.WSViewBL;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.WSGUIStatusBar;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSTable;
import cz.talretro.uiswing.component.WSTableBPane;
import cz.talretro.uiswing.event.WSFormAdapter;
import cz.talretro.uiswing.event.WSFormEvent;
import cz.talretro.uiswing.event.WSFormListener;
import cz.talretro.uiswing.table.FilterObject;
import cz.talretro.uiswing.table.WSBeforeAcceptValidator;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSLocalizedTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.table.WSTableFilter;
import cz.talretro.uiswing.util.WSHelpUtil;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSValueObject;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.jdesktop.swingx.JXStatusBar;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Formular prohlizece (browser) zobrazujici zaznamy v tabulce, s filtry,
 * rychlym vyhledavanim a volitelnym modem vyberu.
 */
public class WSFormB<T extends WSValueObject> extends WSForm<T>
    implements WSBrowserFormAPI<T>, WSTableConstants {

    /**
     * Choice modes. QuickChooser makes the choose action the table's default action and shows OK
     * and Cancel; CheckerChooser turns on the table checker and shows accept and cancel. A null
     * mode means plain browsing.
     */
    public static enum ChoiceMode {
        QuickChooser,
        CheckerChooser;
    }

    private static final Logger LOG = LoggerFactory.getLogger(WSFormB.class);

    /**
     * Source of the business logic object and service, and the store read by the mode getters;
     * each mode setter writes here and to tbc.
     */
    private WSBaseFormController controller;
    private WSTableBPane tableB;

    /**
     * Created in initComponents; most methods dereference it without a check, so they are usable
     * only once construction has finished.
     */
    private WSTableBController tbc;
    /**
     * Optional check that accept runs first; when it returns false the form is not accepted.
     */
    private WSBeforeAcceptValidator tbv;
    private JToolBar toolbar;
    private JXStatusBar status;
    private JPanel bodyPN;
    private JPanel managePN;
    private JPanel fulltextPN;
    /**
     * A subclass may preset it only through setTableModel in preInitComponents; initComponents
     * then overwrites it with the controller's model.
     */
    private WSDefaultTableModel tableModel;
    /**
     * Combo boxes queued during preInitComponents; initComponents hands them to the table filter
     * and empties the list.
     */
    private ArrayList<WSComboBox> filterCBsList;
    private Action chooseAction;
    private Action cancelAction;
    private Action closeAction;
    private ChoiceMode choiceMode;
    /**
     * Guards forceComponentsDataLoading so its loading runs once per form.
     */
    private boolean bFormDataLoaded;
    /**
     * Default table action replaced by quick choosing, kept so it can be restored when that mode
     * is left.
     */
    private Action lastNoChooseDefaultAction;
    /**
     * Component currently placed at the bottom of bodyPN, tracked so rebuildBottomPN can remove it
     * before adding a new one.
     */
    private JPanel bottomPanel;
    /**
     * Maps each combo added with an empty-item title to that title; created on first use.
     */
    private Map<WSComboBox, String> emptyItemsMap;

    /**
     * Vraci novou instanci tridy WSFormB.
     *
     * @param formInfo Informace o dialogu/formulari.
     * @param gui Hodnota do promenne gui.
     * @param ownerForm Hodnota do promenne ownerForm.
     */
    public WSFormB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
        // The project comes from the GUI panel; init runs after the superclass constructor has
        // finished.
        init(formInfo, ownerForm, gui.getProject());
    }

    /**
     * Tim de facto konstruktor.
     *
     * @param formInfo Hodnota do promenne formInfo.
     * @param ownerForm Hodnota do promenne ownerForm.
     * @param project Projekt, ke kteremu formular patri.
     */
    private void init(WSFormInfo formInfo, WSFormPane ownerForm, WSProject project) {
        // The session manager handed to the controller factory is null here.
        WSSessionManager sm = null;
        controller = createFormController(formInfo, sm, project);
        choiceMode = null;
        filterCBsList = new ArrayList<WSComboBox>();
        bFormDataLoaded = false;
        // The order matters: createManagePanel, called at the end of initComponents, wraps the
        // choose, cancel and close actions, so they must exist first. preInitComponents must
        // precede initComponents, which consumes the preset model and queued combos.
        // postInitComponents needs the table that tbc creates.
        initActions();
        preInitComponents();        // Inicializace komponent.
        initComponents();
        postInitComponents();
        initLocationAndSize();
        setResizable(true);
        addFormListener(createDefaultFormListener());

         // Pokud je help povolen, pak povolime take klavesou zkratku F1.
        if (tbc.getTableActions().getHelpAction().isEnabled()) {
            // The F1 key is bound only when the help action starts enabled, and the action stays
            // enabled only if binding the key succeeds.
            tbc.getTableActions().getHelpAction().setEnabled(
                  WSHelpUtil.enableHelpKeyForForm(this));
        }
   }

    /**
     * Overridable factory. It runs from init inside the WSFormB constructor, before a subclass's
     * own field initializers have run, so an override must not rely on them.
     */
    protected WSBaseFormController createFormController(WSFormInfo formInfo,
          WSSessionManager sm, WSProject project) {
        return new WSBaseFormController(this, formInfo, sm, project);
    }

    /**
     * Vynuti nacteni dat komponent formulare; provede se jen jednou.
     */
    protected void forceComponentsDataLoading() {
        // Later calls return at once, so repeated activation does not reload the combo data.
        if (bFormDataLoaded) {
            return;
        }
        WSTableFilter tableFilter = tbc.getTableFilter();
        if (tableFilter != null) {
            // Filter combo listeners are switched off while the controller loads data, so filling
            // the combos does not trigger filtering. They are switched back on afterwards, and
            // useFilterComboBoxes then applies the loaded selections.
            tableFilter.setEnabledFiltersBoxesListeners(false);
        }
        LOG.info("controller.forceDataLoading()");
        controller.forceComponentsDataLoading();
        bFormDataLoaded = true;
        if (tableFilter != null) {
            // Doplneni prazdnych polozek a nacteni hodnot filtracnich comboboxu.
            postInitFiltersComboBoxes();

            tableFilter.setEnabledFiltersBoxesListeners(true);
            tableFilter.useFilterComboBoxes();
        }
    }

    /**
     * Empty hook. This is the only point where setTableModel succeeds (tableB is still null) and
     * where queued filter combos are still collected by initComponents.
     */
    protected void preInitComponents() {
    }

    /**
     * Inicializace komponent.
     */
    private void initComponents() {
        // Form layout.
        setLayout(new BorderLayout());

        // Panel s telem dialogu.
        bodyPN = new JPanel();
        bodyPN.setLayout(new BorderLayout());

        // A preset model gets a controller with no table type; otherwise the type is derived from
        // the business logic object.
        if (tableModel != null) {
            tbc = createDefaultTableBController(tableModel, null);
        } else {
            // Paging is used unless the logic is cacheable and lacks HQL paging. A cacheable BL
            // without HQL paging gives false, so AUTOLOADING_WITHOUT_PAGING is chosen; any
            // non-cacheable BL gives paging.
            boolean bPaging = !getVoBL().isCacheable()
                  || getVoBL().isHqlPagingSupported();
            WSTableConstants.TableType tableType = bPaging ? WSTableConstants.TableType.AUTOLOADING_WITH_PAGING
                  : WSTableConstants.TableType.AUTOLOADING_WITHOUT_PAGING;
            tbc = createDefaultTableBController(null, tableType);
        }

        // Seeds the table controller with the form controller's current mode flags before the sync
        // listeners are attached.
        tbc.setVoBL(getVoBL());
        tbc.setCreateModeEnabled(isCreateModeEnabled());
        tbc.setUpdateModeEnabled(isUpdateModeEnabled());
        tbc.setDeleteModeEnabled(isDeleteModeEnabled());

        // Zmeny rezimu v kontroleru tabulky se promitaji zpet do formulare.
        tbc.addPropertyChangeListener("createModeEnabled", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                setCreateModeEnabled(tbc.isCreateModeEnabled());
            }
        });
        tbc.addPropertyChangeListener("updateModeEnabled", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                setUpdateModeEnabled(tbc.isUpdateModeEnabled());
            }
        });
        tbc.addPropertyChangeListener("deleteModeEnabled", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                setDeleteModeEnabled(tbc.isDeleteModeEnabled());
            }
        });

        // The edit action becomes the table's default action; setChoiceMode may later swap it for
        // the choose action.
        Action editAction = tbc.getTableActions().getEditAction();
        tbc.getTableActions().setDefaultAction(editAction, true, true);

        tbc.needRefresh();
        // The field is reassigned to the controller's model even when one was preset, so
        // formActivated checks staleness against the model the table actually uses.
        tableModel = tbc.getTableModel();
        tableB = tbc.getTableBPane();
        bodyPN.add(tableB, BorderLayout.CENTER); // tabulka s daty

        //Automaticke tridici sloupce.
        if (tbc.isAutoLoadingEnabled()) {
            tbc.enableTableSorter();
        }

        JPanel buttonsPN = createFunctionButtonsPanel();

        if (tbc.isAutoLoadingEnabled()) {
            tbc.enableTableFilter();
            tbc.enableTableQuickSearch();
            // The fulltext panel exists only when the BL declares fulltext properties; it also
            // feeds the bottom area in rebuildBottomPN.
            fulltextPN = createFullTextSearchPanel();
            if (fulltextPN != null) {
                tbc.enableTableFulltextSearch(fulltextPN);
            }
        }

        // Automaticky filtr.
        JPanel filterPN = null;
        WSTableFilter tableFilter = tbc.getTableFilter();
        if (tableFilter != null) {
            // Queued combos move into the table filter and the queue is cleared; the prepared
            // filter groups come from the BL.
            for (WSComboBox cb : filterCBsList) {
                tableFilter.addFilterComboBox(cb);
            }
            filterCBsList.clear();

            tableFilter.setFilterGroups(getVoBL().createPreparedFilters());

            filterPN = tableFilter.getFilterPane();
        }

        // The top area depends on how many parts exist. With none, nothing is added; with one, it
        // is placed directly; with two or more they stack in a vertical box. For example, a filter
        // pane plus a search pane gives two, so both are wrapped.
        List<JPanel> topComponents = new ArrayList<JPanel>();
        if (buttonsPN != null) {
            topComponents.add(buttonsPN);
        }
        if (filterPN != null) {
            topComponents.add(filterPN);
        }
        if (tbc.isTableQuickSearchEnabled()
                && tbc.getTableQuickSearch().isSearchPaneEnabled()) {
            topComponents.add(tbc.getTableQuickSearch().getSearchPane());
        }
        JComponent topComponent = null;
        if (topComponents.size() > 1) {
            topComponent = new JPanel();
            topComponent.setLayout(new BoxLayout(topComponent, BoxLayout.Y_AXIS));
            for (JPanel pane : topComponents) {
                topComponent.add(pane);
            }
        } else if (topComponents.size() == 1) {
            topComponent = topComponents.get(0);
        }
        if (topComponent != null) {
            bodyPN.add(topComponent, BorderLayout.PAGE_START);
        }


        // Cleared here; setManagePanel at the end of the method fills it and rebuilds the bottom
        // area.
        managePN = null;

        add(bodyPN, BorderLayout.CENTER); // Telo formulare.

        // The toolbar goes to the form's own top edge, outside bodyPN, above the filter and search
        // parts.
        setToolBar(createDefaultToolBar(tbc));

        status = createStatusBar();
        // The status bar is added only when createStatusBar returns one. The initial call with -1,
        // -1, 0 writes "(0/0)" to the GUI status bar.
        if (status != null) {
            add(status, BorderLayout.PAGE_END);
            setSelectedAndMaxRow(-1, -1, 0);
        }
        // Built last because rebuildBottomPN needs bodyPN and fulltextPN to be set already.
        setManagePanel(createManagePanel());
    }

    // akce vyberu, storna a zavreni
    private void initActions() {
        final int groupId = WSBundleConstants.GID_ACTIONS;
        // Flags named for enabled, icon, mnemonic, accelerator and description; only the first is
        // true for these actions.
        boolean bEnabled = true;
        boolean bIcon = false;
        boolean bMnem = false;
        boolean bAcc = false;
        boolean bDesc = false;

        chooseAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // Accepts only when a row is selected, since getVo reads the table's selected row;
                // with no selection the action does nothing.
                if (getVo() != null) {
                    WSFormB.this.accept();
                }
            }
        };
        WSUIUtil.initActionProps(chooseAction, groupId, "choose", bEnabled, bIcon, bMnem, bAcc, bDesc);

        cancelAction = createCancelAction();

        // Create close action.
        closeAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Accepts without a row check; accept still runs the validator first.
                WSFormB.this.accept();
            }
        };
        WSUIUtil.initActionProps(closeAction, groupId, "close", bEnabled, bIcon, bMnem, bAcc, bDesc);
    }

    @Override
    protected void initLocationAndSize() {
        super.initLocationAndSize();

        // Neni-li velikost nastavena uzivatelem, nastavime preferovanou velikost.
        if (!isUserSizeEnabled()) {
            // A fixed 478 by 500 preferred size applies only when no user-stored size is enabled.
            Dimension prefSize = new Dimension(478, 500);
            setPreferredSize(prefSize);
        }
    }

    /**
     * Vytvari se panel s tlacitky pod nastrojovou listou formulare.
     *
     * @return Instance tridy JPanel asociovana s panelem.
     */
    protected JPanel createFunctionButtonsPanel() {
        // Default hook returns null, so initComponents adds no buttons panel.
        return null;
    }

    protected JPanel createFullTextSearchPanel() {
        // Returns a named, initially hidden panel only when a BL exists with at least one fulltext
        // property; otherwise null, which skips fulltext search setup.
        if ((getVoBL() != null) && (getVoBL().getFullTextSearchProperties().length > 0)) {
            JPanel panel = new JPanel();
            panel.setName("fullTextSearchPanel");
            panel.setVisible(false);
            return panel;
        } else {
            return null;
        }
    }

    // pripadne tlacitka hotovo/storno.
    @Override
    protected JPanel createManagePanel() {
        JPanel panel = new JPanel();
        panel.setName("managePanel");

        // QuickChooser uses the shared choose and cancel actions. CheckerChooser creates fresh
        // accept and cancel actions on every call. With no mode, only a DIALOG_WINDOW gets a Close
        // button; other window types get no manage panel (null).
        ChoiceMode _choiceMode = getChoiceMode();
        if (_choiceMode == ChoiceMode.QuickChooser) {
            JButton okBT = new WSButton(chooseAction);
            JButton cancelBT = new WSButton(cancelAction);
            WSUISwingUtil.addButtonsToManagePanel(panel, okBT, cancelBT);
            setDefaultButton(okBT);
        } else if (_choiceMode == ChoiceMode.CheckerChooser) {
            WSButton acceptBT = new WSButton(createAcceptAction());
            WSButton cancelBT = new WSButton(createCancelAction());
            WSUISwingUtil.addButtonsToManagePanel(panel, acceptBT, cancelBT);
            setDefaultButton(acceptBT);
        } // Bez modu vyberu ukazeme u okna typu 0 tlacitko Zavrit.
        else if (getWindowType() == DIALOG_WINDOW) {
                JButton closeBT = new JButton(closeAction);
            panel.add(closeBT);
            setDefaultButton(closeBT);
        } else {
            panel = null;
        }
        return panel;
    }

    protected WSFormListener createDefaultFormListener() {
        // Overridable; init registers the returned listener on the form.
        return new WSFormBListener();
    }

    protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
        // Overridable; tableType is null when a preset model is passed.
        return new WSTableBController<T>(this, tableModel, tableType);
    }

    protected JToolBar createDefaultToolBar(WSTableBController tbc) {
        // The id is set on tbc before its toolbar is read, so the returned toolbar is the one
        // built for that id.
        int toolBarMask = -13;
        tbc.setToolBarId(toolBarMask);

        return tbc.getToolBar();
    }

    /**
     * Vytvori stavovy radek formulare; vychozi implementace zadny nevytvari.
     *
     * @return Instance tridy JXStatusBar nebo null.
     */
    protected JXStatusBar createStatusBar() {
        // Default returns null, so no status bar component is added to the form.
        return null;
    }

    protected void postInitComponents() {
        // Both listeners refresh the row-count text; the model listener is attached to the model
        // the table holds at this moment.
        JTable table = tbc.getTableBPane().getTable();
        table.getSelectionModel().addListSelectionListener(new WSFormBSelectionListener());
        table.getModel().addTableModelListener(new WSFormBTableModelListener());
    }

    /**
     * Metoda vraci nastaveny mod vyberu ze ciselniku - rychly vyber
     * (quick chooser) nebo zaskrtavani a nasledujici potvrzeni vice vyberu
     * (checker chooser). Muze vracet null, pokud zadny vyber neni pozadovan,
     * tedy jde o klasicky browser pro uzivatele, jehoz jedinym ukolem je
     * vybrana data procoumat.
     *
     * @return instance tridy ChoiceMode nebo null, pokud neni zadny mod
     * vyberu pozadovan.
     */
    public ChoiceMode getChoiceMode() {
        return choiceMode;
    }

    /**
     * Metoda nastavuje mod vyberu ze ciselniku - rychly vyber
     * (quick chooser) nebo zaskrtavani a nasledujici potvrzeni vice vyberu
     * (checker chooser). Hodnota null znamena, ze zadny vyber neni pozadovan,
     * tedy jde o klasicky browser pro uzivatele, jehoz jedinym ukolem je
     * vybrana data procoumat.
     */
    public void setChoiceMode(ChoiceMode mode) {
        // Setting the current mode again does nothing.
        if (mode != choiceMode) {
            ChoiceMode lastMode = choiceMode;
            choiceMode = mode;

            // Only the two chooser modes make the form modal and a popup; null clears both.
            boolean bChooser = mode == ChoiceMode.QuickChooser
                    || mode == ChoiceMode.CheckerChooser;
            setModal(bChooser);
            setPopup(bChooser);

            // The bottom buttons are rebuilt to match the new mode.
            setManagePanel(createManagePanel());

            // The default action is saved unless choose already holds it, and is restored only
            // when leaving QuickChooser while choose is still the default. For example, with edit
            // as default, switching to QuickChooser saves edit; switching back to null restores
            // edit and clears the saved value.
            if (mode == ChoiceMode.QuickChooser) {
                if (!chooseAction.equals(tbc.getTableActions().getDefaultAction())) {
                    lastNoChooseDefaultAction = tbc.getTableActions().getDefaultAction();
                    tbc.getTableActions().setDefaultAction(chooseAction);
                }
            } else if (lastMode == ChoiceMode.QuickChooser
                    && chooseAction.equals(tbc.getTableActions().getDefaultAction())
                    && lastNoChooseDefaultAction != null) {
                tbc.getTableActions().setDefaultAction(lastNoChooseDefaultAction);
                lastNoChooseDefaultAction = null;
            }

            // The checker is enabled once and stays enabled when the mode later changes.
            if (mode == ChoiceMode.CheckerChooser
                    && !tbc.isTableCheckerEnabled()) {
                tbc.enableTableChecker();
            }
        }
    }

    public final boolean isQuickChoosingModeEnabled() {
        return getChoiceMode() == ChoiceMode.QuickChooser;
    }

    /**
     * True selects QuickChooser and false selects null. False from CheckerChooser changes nothing,
     * because quick choosing was already off.
     */
    public final void setQuickChoosingModeEnabled(boolean b) {
        if (b != isQuickChoosingModeEnabled()) {
            ChoiceMode mode = b ? ChoiceMode.QuickChooser : null;
            setChoiceMode(mode);
        }
    }

    @Override
    protected void accept() {
        // A validator that returns false blocks accepting; without a validator, accept proceeds.
        if (tbv != null && !tbv.validate()) {
            return;
        }
        super.accept();
    }

    public void setValidator(WSBeforeAcceptValidator tbv) {
        this.tbv = tbv;
    }

    public void setManagePanel(JPanel managePanel) {
        // Storing the panel alone does not change the layout; the bottom area is rebuilt each
        // time.
        managePN = managePanel;
        rebuildBottomPN();
    }

    private void rebuildBottomPN() {
        // The previous bottom component is removed first, so PAGE_END holds at most one. When both
        // panels exist, fulltext sits above the manage panel in a vertical box; otherwise
        // whichever is non-null is used, or nothing.
        if (bottomPanel != null) {
            bodyPN.remove(bottomPanel);
        }
        if (managePN != null && fulltextPN != null) {
            bottomPanel = new JPanel();
            bottomPanel.setName("bottomPanel");
            bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.Y_AXIS));
            bottomPanel.add(fulltextPN);
            bottomPanel.add(managePN);
        } else {
            bottomPanel = managePN != null ? managePN : fulltextPN;
        }

        if (bottomPanel != null) {
            bodyPN.add(bottomPanel, BorderLayout.PAGE_END);
        }
    }

    public JToolBar getToolBar() {
        return toolbar;
    }

    public void setToolBar(JToolBar toolbar) {
        // Replaces any earlier toolbar at the form's top edge; null simply removes it.
        if (this.toolbar != null) {
            remove(this.toolbar);
        }
        this.toolbar = toolbar;
        if (toolbar != null) {
            add(toolbar, BorderLayout.PAGE_START);
        }
    }

    /**
     * @return kod formulare s priponou "B"
     */
    @Override
    protected String getUserLocationAndSizeFormCode() {
    // "B" je pricteno automaticky pro browse dialog, tedy nutno uvazovat v konfiguraci uzivatelskych nastaveni.
        return getFormInfo().getCode() + "B";
    }

    @Override
    public void setWindowType(int windowType) {
        // The window type decides whether the no-mode form shows a Close button, so the manage
        // panel is rebuilt.
        super.setWindowType(windowType);
        setManagePanel(createManagePanel());
    }

    @Override
    public boolean isCreateModeEnabled() {
        // Mode flags are read from the form controller; each setter updates both controllers so
        // they agree.
        return controller.isCreateModeEnabled();
    }

    @Override
    public void setCreateModeEnabled(boolean b) {
        controller.setCreateModeEnabled(b);
        tbc.setCreateModeEnabled(b);
    }

    @Override
    public boolean isUpdateModeEnabled() {
        return controller.isUpdateModeEnabled();
    }

    @Override
    public void setUpdateModeEnabled(boolean b) {
        controller.setUpdateModeEnabled(b);
        tbc.setUpdateModeEnabled(b);
    }

    @Override
    public boolean isDeleteModeEnabled() {
        return controller.isDeleteModeEnabled();
    }

    @Override
    public void setDeleteModeEnabled(boolean b) {
        controller.setDeleteModeEnabled(b);
        tbc.setDeleteModeEnabled(b);
    }

    public final boolean isCreationEnabled() {
        // False before tbc exists; the next two checks behave the same way for a given VO.
        return tbc != null && tbc.isCreationEnabled();
    }

    public final boolean isEditationEnabled(T vo) {
        return tbc != null && tbc.isEditationEnabled(vo);
    }

    public final boolean isDeletionEnabled(T vo) {
        return tbc != null && tbc.isDeletionEnabled(vo);
    }

    @Override
    public boolean isReadyToScan() {
        T vo = getVo();
        // Scanning is ready only when the base form is ready and the selected row exists and may
        // be edited.
        return super.isReadyToScan()
              && vo != null && isEditationEnabled(vo);
    }

    public WSTableBController getTableBController() {
        return tbc;
    }

    /**
     * @return the filterGroups
     */
    public WSFilterGroups getFilterGroups() {
        WSTableFilter tableFilter = tbc.getTableFilter();
        // Null when no table filter was enabled, which happens without auto-loading.
        return tableFilter != null ? tableFilter.getFilterGroups() : null;
    }

    @Override
    public T getVo() {
        // The "current" VO of a browser is the table's selected row.
        return (T) tbc.getSelectedRowVo();
    }

    @Override
    public List<T> getSelectedVosList() {
        return tbc.getSelectedVosList();
    }

    @Override
    public int getVoId() {
        // -1 when no row is selected.
        return tbc.getSelectedRowVo() != null ? tbc.getSelectedRowVo().getId() : -1;
    }

    @Override
    public WSValueObjectBL<T> getVoBL() {
        return controller.getMasterVoBL();
    }

    @Override
    public WSBaseService getServise() {
        return controller.getService();
    }

    protected void setTableModel(WSDefaultTableModel tableModel) {
        // Allowed only before initComponents creates tableB, that is, from preInitComponents;
        // later calls throw.
        if (tableB != null) {
            throw new UnsupportedOperationException("Metoda 'setTableModel' muze byt volana pouze v "
                    + "preinicializaci formulare - v metode preInitComponents()!");
        }
        this.tableModel = tableModel;
    }

    private void setSelectedAndMaxRow(int minSelRow, int maxSelRow, int rowCount) {
        String message;

        // Writes to the GUI status bar, not to the JXStatusBar field; without a GUI status bar
        // nothing happens.
        WSGUIStatusBar statusBar = getGui() != null ? getGui().getStatusBar() : null;
        if (statusBar != null) {
            if (rowCount >= 0) {

                // Indexes are 0-based and shown 1-based. A single selected row at index 4 of 20
                // gives "(5/20)", no selection (-1) gives "(0/20)", rows 2 to 6 give "3-7/20", and
                // a negative rowCount gives an empty text. MessageFormat applies the locale's
                // number grouping to large counts.
                if (minSelRow == maxSelRow) {
                    message = MessageFormat.format("({0}/{1})", maxSelRow + 1, rowCount);
                } else {
                    message = MessageFormat.format("{0}-{1}/{2}", minSelRow + 1, maxSelRow + 1, rowCount);
                }
            } else {
                message = "";
            }
            statusBar.setSelectedAndMaxRow(message);
        }
    }

    /**
     * Refresh header row in table.
     */
    public void refreshHeaderRow() {
        // For a WSTable, each visible header's model column is mapped to its view position before
        // its text is set, so moved columns get the right title; the header is resized and
        // repainted once at the end.
        for (WSLocalizedTableModel.WSColumnHeader header : getTableBController().getVisibleColumnsHeaders()) {
            JTable table = getTableBController().getTableBPane().getTable();
            if (table instanceof WSTable) {
                int viewIndex = table.convertColumnIndexToView(header.getModelColumnIndex());
                table.getColumnModel().getColumn(viewIndex).setHeaderValue(header.toString());
            }
        }
        JTable table = getTableBController().getTableBPane().getTable();
        table.getTableHeader().resizeAndRepaint();
    }

    public void refreshRowCountStatus() {
        // A disposed form passes rowCount -1, which clears the status text.
        if (!isDisposed()) {
            JTable table = tbc.getTableBPane().getTable();
            ListSelectionModel selModel = table.getSelectionModel();
            setSelectedAndMaxRow(selModel.getMinSelectionIndex(),
                    selModel.getMaxSelectionIndex(),
                    tbc.getTableModel().getRowCount());
        } else {
            setSelectedAndMaxRow(-1, -1, -1);
        }
    }

    /**
     * Creates default filter combo-box that is not auto-loading.
     *
     * @param propName VO property name for model business logic
     * @param emptyItem title of the item meaning no restriction
     * @return filter combo-box instance
     */
    protected final WSComboBox addFilterComboBox(String propName, String emptyItem) {
        WSComboBox cb = new WSComboBox();
        // The combo is created here and registered through the same path as a supplied combo.
        return addFilterComboBox(cb, propName, emptyItem);
    }

    protected final WSComboBox addFilterComboBox(WSComboBox cb, String propName, String emptyItem) {
        // The form controller binds the combo to the given property of the "master" object; its
        // empty-item title is then recorded and the combo is queued for the filter.
        controller.postInitComponent(cb, null, "master", propName, -1);
        if (emptyItemsMap == null) {
            emptyItemsMap = new HashMap<WSComboBox, String>();
        }
        emptyItemsMap.put(cb, emptyItem);
        addFilterComboBox(cb);
        return cb;
    }

    protected final void addFilterComboBox(WSComboBox cb) {
        // Throws only while the queue list is null, which init prevents by creating it before
        // preInitComponents.
        if (filterCBsList == null) {
            throw new UnsupportedOperationException("Metoda 'addFilterComboBox' muze byt volana pouze v "
                    + "preinicializaci formulare - v metode preInitComponents()!");
        }
        filterCBsList.add(cb);
    }

    protected void postInitFiltersComboBoxes() {
        if (emptyItemsMap != null) {
            for (WSComboBox cb : emptyItemsMap.keySet()) {
                // Combos whose selected index is above 0 keep their selection. The others get a
                // no-restriction item with a null filter inserted at index 0 and selected, with
                // clearing, auto-loading and the form-B chooser turned off.
                if (cb.getSelectedIndex() > 0) {
                    continue;
                }
                String emptyItemTitle = emptyItemsMap.get(cb);
                FilterObject emptyFO = createFilterObject("neomezeno", null, emptyItemTitle);
                cb.insertItemAt(emptyFO, 0);
                cb.setSelectedIndex(0);
                cb.setClearSelectedItemEnabled(false);
                cb.setAutoLoadingEnabled(false);
                cb.setFormBEnabled(false);
                if (cb.getToolTipText() != null) {
                    String defaultTooltip = WSConfig.getLabelTitle("voFieldDefaultTooltip",
                            "Stiskn\u011bte kl\u00e1vesu F2 pro zobrazen\u00ed dialogu v\u00fdb\u011bru");
                    // The F2 chooser tooltip is removed only when it equals the configured default
                    // text, since the chooser was just disabled.
                    if (cb.getToolTipText().equals(defaultTooltip)) {
                        cb.setToolTipText(null);
                    }
                }
            }
        }
        
        WSTableFilter tableFilter = tbc.getTableFilter();
        if (tableFilter != null) {
            // Usage reporting is paused while filter group items and each combo's value are
            // loaded, then resumed.
            tableFilter.disableUiUsageReporting();
            tableFilter.loadFilterGroupsItems();
            for (WSComboBox cb : tableFilter.getFilterComboBoxes()) {
                tableFilter.loadFilterComboBoxValue(cb);
            }
            tableFilter.enableUiUsageReporting();
        }
    }

    public FilterObject createFilterObject(String key, WSFilters.WSFilter filter, WSFilterObject.KeyType keyType) {
        String title;
        // The title is resolved from the key through label or dial texts, or used as is; any other
        // key type throws IllegalArgumentException.
        switch (keyType) {
            case LABEL:
                title = getLabelText(key);
                break;
            case DIAL:
                title = getDialText(key);
                break;
            case NO_L10N:
                title = key;
                break;
            default:
                throw new IllegalArgumentException("Support for keyType=" + keyType + " not implemented yet");
        }
        return createFilterObject(key, filter, title);
    }

    public FilterObject createFilterObject(String key, WSFilters.WSFilter filter, String title) {
        // The filter may be null, which is how the no-restriction item is built.
        return new FilterObject(key, title, filter);
    }

    @Override
    public void dispose() {
        // tbc is disposed only if it was created; the form controller and the superclass follow.
        if (tbc != null) {
            tbc.dispose();
        }
        controller.dispose();
        super.dispose();
    }

    class WSFormBSelectionListener implements ListSelectionListener {

        public WSFormBSelectionListener() {
        }

        @Override
        public void valueChanged(ListSelectionEvent e) {
            // Intermediate events from a selection still being dragged are skipped; only the final
            // selection updates the text.
            if (!e.getValueIsAdjusting()) {
                refreshRowCountStatus();
            }
        }
    }

    class WSFormBTableModelListener implements TableModelListener {

        @Override
        public void tableChanged(TableModelEvent e) {
            // Any row insert, delete or update changes the count shown.
            refreshRowCountStatus();
        }
    }

    protected class WSFormBListener extends WSFormAdapter {

        @Override
        public void formOpened(WSFormEvent e) {
        }

        @Override
        public void formClosed(WSFormEvent e) {
            WSFormFactory.SelectionMemMode rowSelectionMemMode = WSFormFactory.getSelectionMemMode();
            // The selected VO id is remembered per form id either always or, in QuickChooser
            // memory mode, only when this form quick-chose and was accepted. An id of -1 (no
            // selection) is never stored.
            if ((rowSelectionMemMode == WSFormFactory.SelectionMemMode.QuickChooser && isQuickChoosingModeEnabled() && isAccepted())
                    || rowSelectionMemMode == WSFormFactory.SelectionMemMode.Always) {
                int selVoId = getTableBController().getSelectedRowVoId();
                if (selVoId != -1) {
                    WSFormFactory.putLastSelectedVo(getFormInfo().getId(), selVoId);
                }
            }
            refreshRowCountStatus();
        }

        @Override
        public void formActivated(WSFormEvent e) {
            // Local references to the model and controller are taken before the staleness check.
            WSDefaultTableModel tm = tableModel;
            WSTableBController tc = tbc;
            // Nothing is done for a disposed form or a closed BL.
            if (!isDisposed() && !tbc.getVoBL().isClosed()) {
                // Reloads only when the shared container marks this model out of date, the form is
                // visible and no editor form is open. It evicts the BL's cached class, refreshes,
                // clears the flag, then notifies the table.
                if (WSFormFactory.getTableModelsContainer().isOutOfDate(tm)
                        && isVisible() && !getTableBController().isEditorFormShown()) {
                    tbc.getVoBL().evictVoClazz();
                    tc.needRefresh();
                    WSFormFactory.getTableModelsContainer().setOutOfDate(tm, false);
                    tc.fireTableDataChanged();
                }

                // Stav radku se obnovi az po zpracovani cekajicich udalosti.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        refreshRowCountStatus();
                    }
                });
            }
        }
    }

    @Override
    public void refreshVo() {
        WSTableBController tbc = getTableBController();
        WSValueObject vo = tbc.getSelectedRowVo();
        WSValueObjectBL voBL = tbc.getVoBL();
        // View-based BLs are skipped. Otherwise the selected VO is refreshed in place; if the DAO
        // fails, the whole data set is refreshed or reloaded instead.
        if (!(voBL instanceof WSViewBL)) {
            try {
                voBL.refresh(vo);
                tbc.fireTableDataChanged();
            } catch (WSDaoException ex) {
                tbc.refreshOrReloadData();
            }
        }
    }

    @Override
    public void refreshAll() {
        WSTableBController tbc = getTableBController();
        // Actions are refreshed before data is reloaded, and the table is notified last.
        tbc.refreshActions();
        tbc.refreshOrReloadData();
        tbc.fireTableDataChanged();
    }

    @Override
    public boolean isBrowser() {
        // Always true for this form type.
        return true;
    }

}
