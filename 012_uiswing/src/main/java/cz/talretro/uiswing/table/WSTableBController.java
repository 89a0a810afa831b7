package cz.talretro.uiswing.table;

import cz.talretro.WSProject;
import cz.talretro.config.WSConfig;
import cz.talretro.config.query.WSUserFilterSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSForeignKeyException;
import cz.talretro.dao.WSObjectNotFoundException;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSConditionalOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.service.CustomButtonHolder;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCollapsibleToolBar;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.component.WSPopupMenu;
import cz.talretro.uiswing.component.WSTableBPane;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormE;
import cz.talretro.uiswing.form.WSFormEB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSFilterFormController;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.report.WSReportChooser;
import cz.talretro.uiswing.util.WSDesktopUtil;
import cz.talretro.uiswing.util.WSStaleStateSolver;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSOrderable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSViewVo;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.event.TableModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * Trida popisujici chovani tridy {@link WSTableBPane}
 * </p>
 * <p>
 * Viz {@link #setVoBL(cz.talretro.service.WSValueObjectBL)}
 * </p>
 *
 * @param <T> the generic type
 */
@SuppressWarnings("serial")
public class WSTableBController<T extends WSValueObject> extends WSScrollTableController<T> implements
	CustomButtonHolder<T> {
	private static final Logger LOG = LoggerFactory.getLogger(WSTableBController.class);

	/** Property ktera indikuje, zda je aktivni vkladani novych zaznamu */
	public static final String CREATE_MODE_ENABLED = "createModeEnabled";
	/** Property ktera indikuje, zda je aktivni editace zaznamu */
	public static final String UPDATE_MODE_ENABLED = "updateModeEnabled";
	/** Property ktera indikuje, zda je aktivni mazani zaznamu */
	public static final String DELETE_MODE_ENABLED = "deleteModeEnabled";

	private WSFormPane parentForm;
	private WSTableBPane tableB;
	private WSTableActions actions;
	private WSFilterFormController filterFormCtrl;
	private WSTableMouseListener mouseListener;
	private int toolBarId;
	private JToolBar toolBar;
	private String fkPropName;
	private boolean createModeEnabled;
	private boolean updateModeEnabled;
	private boolean deleteModeEnabled;
	private WSColumnManager columnManager;
	private WSColumnManager filterColumnManager;
	// -- uzivatelske radeni v tabulce --
	private boolean userOrdersEnabled = false;

	// -- Nastaveni tabulky --
	private boolean columnSettingEnabled = true;

	/**
	 * Initialisation order matters. Actions must exist before the table pane, because attaching
	 * the pane registers the actions' key and mouse listeners. The filter controller must exist
	 * before any toolbar is built, because the extended toolbar uses it. The column manager needs
	 * the table created by the pane. Actions are refreshed last, once everything is in place.
	 */
	private void init(WSFormPane parentForm) {
		this.parentForm = parentForm;
		tableB = null;
		// 0 means no toolbar: createToolBar returns null for it.
		toolBarId = 0; // nebude nastaveno -> 0
		toolBar = null;
		fkPropName = null;
		createModeEnabled = true;
		updateModeEnabled = true;
		deleteModeEnabled = true;
		initListeners();
		WSTableActions tableActions = createDefaultTableActions();
		setTableActions(tableActions);
		filterFormCtrl = createFilterFormController();
		setTableBPane(createTableBPane());
		columnManager = createColumnManager();
		actions.refreshActions();
	}

	/**
	 * Without a parent form, getGui returns null, no open actions are offered and refreshData
	 * throws.
	 */
	public WSTableBController() {
		this(null);
	}

	public WSTableBController(WSFormPane parentForm) {
		init(parentForm);
	}

	/**
	 * Konstruktor tabulky.
	 *
	 * @param parentForm
	 *            rodicovske okno
	 * @param tm
	 *            data tabulky
	 */
	public WSTableBController(WSFormPane parentForm, WSDefaultTableModel tm) {
		super(tm);
		init(parentForm);
	}

	public WSTableBController(WSFormPane parentForm, WSTableConstants.TableType tableType) {
		super(tableType);
		init(parentForm);
	}

	public WSTableBController(WSFormPane parentForm, WSDefaultTableModel tm, WSTableConstants.TableType tableType) {
		super(tm, tableType);
		init(parentForm);
	}

	private void initListeners() {
		mouseListener = new WSTableMouseListener();
	}

	/**
	 * Actions are disposed first. User orders are copied into the column manager before
	 * saveColumns, so the orders are saved together with the columns. The isDisposed check skips
	 * the copy on a repeated dispose.
	 */
	@Override
	public void dispose() {
		if (actions != null) {
			actions.dispose();
		}
		if (isUserOrdersEnabled() && !isDisposed()) {
			columnManager.setUserOrders(getSortableOrders());
		}
		columnManager.saveColumns();
		if (filterColumnManager != null) {
			filterColumnManager.dispose();
		}
		super.dispose();
	}

	protected WSTableBPane createTableBPane() {
		final WSTableBPane tableBPane = new WSTableBPane(getTableModel());
		if (getToolBar() == null) {
			// setToolBarId rebuilds only when the id changes. With the field still holding the
			// same value, this call leaves the toolbar unchanged.
			setToolBarId(toolBarId);
		}
		tableBPane.setToolBar(getToolBar());
		return tableBPane;
	}

	protected WSTableActions createDefaultTableActions() {
		return new WSTableActions();
	}

	protected WSFilterFormController createFilterFormController() {
		return new WSFilterFormController(this);
	}

	/**
	 * Vytvori a vrati implementaci komponenty vlastniho tisku reportu.<br>
	 *
	 * @return the w s report chooser
	 */
	protected WSReportChooser createReportPane() {
		final WSReportChooser instance = new WSReportChooser(getVoBL(), getGui(), getParentForm(), this) {

			// Reports no default printer for every report.
			@Override
			protected String getDefaultPrinterForReport(WSReportDescriptor rd) {
				return null;
			}
		};

		return instance;
	}

	/**
	 * Returns column manager instance
	 *
	 * @return column manager
	 */
	protected WSColumnManager createColumnManager() {
		return new WSColumnManager(getTable(), getTableModel());
	}

	protected void presetColumnManager(WSColumnManager columnManager) {
		final WSValueObjectBL<T> voBL = getVoBL();
		// Without business logic there is nothing to read settings from, and the manager is left
		// untouched.
		if (voBL != null) {
			columnManager.setVoBL(voBL);
			// Column settings from the manager would be lost if the JTable recreated its columns
			// whenever the model structure changes, so automatic column creation is turned off
			// before the settings are applied.
			getTable().setAutoCreateColumnsFromModel(false);
			columnManager.applySettings();
		}
	}

	// -- metody slouzici pro spravu bitmasek pro rucni definici toolbaru
	// --
	private boolean bNeedSeparator = false;
	protected WSSuspenderController.WSSuspenderPane suspenderPane;

	/**
	 * Indikuje pozadavek o pridani separatoru pred dalsi akci / komponentu,
	 * ktera bude pridana. Vice nebo uvodnich separatoru funkce okamzite
	 * odfiltruje
	 */
	protected void needSeparator() {
		bNeedSeparator = true;
	}

	protected void resetNeedSeparator() {
		bNeedSeparator = false;
	}

	protected void addSeparatorIfNeeded(JToolBar toolBar) {
		if (bNeedSeparator) {
			toolBar.addSeparator();
			bNeedSeparator = false;
		}
	}

	protected void addSeparatorIfNeeded(WSPopupMenu popup) {
		if (bNeedSeparator) {
			popup.addSeparator();
			bNeedSeparator = false;
		}
	}

	/**
	 * Bitmask test, e.g. mask 37 (1+4+32) with bit 4 gives 37 & 4 = 4, so true. If actionBitId has
	 * several bits set, any one of them present is enough.
	 */
	protected boolean isActionNeeded(int mask, int actionBitId) {
		return (mask & actionBitId) != 0;
	}

	/**
	 * Buttons are added only when the mask bit is set and the actions define an action for it.
	 * Each added button asks for a separator before the next item.
	 */
	protected void addToolBarActionIfNeeded(WSToolBar toolBar, int toolBarMask, int actionBitId) {
		addToolBarActionIfNeeded(toolBar, toolBarMask, actionBitId, false);
	}

	protected void addToolBarActionIfNeeded(WSToolBar toolBar, int toolBarMask, int actionBitId, boolean bHighLight) {
		if (isActionNeeded(toolBarMask, actionBitId)) {
			Action a = actions.getAction(actionBitId);
			if (a != null) {
				if (bHighLight) {
                    toolBar.addLargeButton(a);
				} else {
                    toolBar.addSmallButton(a);
				}
				needSeparator();
			}
		}
	}

	protected void addPopupActionIfNeeded(WSPopupMenu popup, int toolBarMask, int actionBitId) {
		if (isActionNeeded(toolBarMask, actionBitId)) {
			Action a = actions.getAction(actionBitId);
			if (a != null) {
				popup.add(a);
				needSeparator();
			}
		}
	}

	/**
	 * <p>
	 * vytvori ToolBar komponentu podle parametru
	 * </p>
	 * 
	 * @param toolBarId
	 * @return toolbar nebo null, je-li toolBarId 0
	 */
	protected JToolBar createToolBar(int toolBarId) {
		// 0 means no toolbar, and callers treat null as no toolbar.
		if (toolBarId == 0) {
			return null;
		}

		WSCollapsibleToolBar toolBar = new WSCollapsibleToolBar();
		toolBar.setRollover(true);
		toolBar.setFloatable(false);

		// Clears a separator request left over from an earlier build.
		resetNeedSeparator();

		// Sub-toolbars appear in this order. Null and empty ones are skipped, and a separator is
		// placed only between two non-empty ones.
		WSToolBar[] subToolBars = new WSToolBar[] { //
		createNavigToolBar(toolBarId), //
				createFileToolBar(toolBarId), //
				createExtendedToolBar(toolBarId), //
				createUserToolBar(), //
				createCustomButtonToolBar() //
		};
		boolean ignoreFirstSeparator = true;
		for (WSToolBar subToolBar : subToolBars) {
			if ((subToolBar != null) && (subToolBar.getComponentCount() != 0)) {
				subToolBar.setRollover(true);
				subToolBar.setFloatable(false);
				if (ignoreFirstSeparator) {
					ignoreFirstSeparator = false;
				} else {
					toolBar.addSeparator();
				}
				toolBar.add(subToolBar);
			}
		}

		toolBar.addCollapsedBN();

		// right toolbar pridava az na konec
		toolBar.add(Box.createHorizontalGlue());
		WSToolBar rightToolBar = createRightToolBar(toolBarId);
		if ((rightToolBar != null) && (rightToolBar.getComponentCount() != 0)) {
			rightToolBar.setRollover(true);
			rightToolBar.setFloatable(false);
			toolBar.add(rightToolBar);
		}

		return toolBar;
	}

    protected WSToolBar createNavigToolBar(int toolBarId) {
        WSToolBar navigToolBar = new WSToolBar();
        navigToolBar.setName("navigToolBar");
        navigToolBar.setRollover(true);
        // Buttons appear in call order, not in bit order.
        addToolBarActionIfNeeded(navigToolBar, toolBarId, WSTableConstants.FIRST_ACTION);
        addToolBarActionIfNeeded(navigToolBar, toolBarId, WSTableConstants.PREV_ACTION);
        addToolBarActionIfNeeded(navigToolBar, toolBarId, WSTableConstants.NEXT_ACTION);
        addToolBarActionIfNeeded(navigToolBar, toolBarId, WSTableConstants.LAST_ACTION);
        if (((isRefreshActionEnabled() || isAutoLoadingEnabled()))) {
            addToolBarActionIfNeeded(navigToolBar, toolBarId, WSTableConstants.REFRESH_ACTION);
        }

        return navigToolBar;
    }

    protected WSToolBar createFileToolBar(int toolBarId) {
        WSToolBar fileToolBar = new WSToolBar();
        fileToolBar.setName("fileToolBar");
        fileToolBar.setRollover(true);
        // The first three file actions get large buttons, the last a small one.
        addToolBarActionIfNeeded(fileToolBar, toolBarId, WSTableConstants.NEW_ACTION, true);
        addToolBarActionIfNeeded(fileToolBar, toolBarId, WSTableConstants.EDIT_ACTION, true);
        addToolBarActionIfNeeded(fileToolBar, toolBarId, WSTableConstants.DELETE_ACTION, true);
        addToolBarActionIfNeeded(fileToolBar, toolBarId, WSTableConstants.NEW_WITH_COPY_ACTION, false);
        return fileToolBar;
    }

    protected WSToolBar createExtendedToolBar(int toolBarId) {
        WSToolBar extToolBar = new WSToolBar();
        extToolBar.setName("extendedToolBar");
        extToolBar.setRollover(true);

        // Table Search
        if (isTableSearchEnabled()) {
            addToolBarActionIfNeeded(extToolBar, toolBarId, WSTableConstants.FIND_ACTION);
        }

        // Filter
        if (isTableFilterEnabled() && isActionNeeded(toolBarId, WSTableConstants.FILTER_ACTION)) {
            WSComboButton filterCBT = filterFormCtrl.createFavoriteFiltersComboButton(true);
            if (filterCBT != null) {
                extToolBar.add(filterCBT);
            } else {
                addToolBarActionIfNeeded(extToolBar, toolBarId, WSTableConstants.FILTER_ACTION);
            }
        }

        // Sorter
        if (isTableSorterEnabled()) {
            addToolBarActionIfNeeded(extToolBar, toolBarId, WSTableConstants.SORT_ACTION);
        }

        addToolBarActionIfNeeded(extToolBar, toolBarId, WSTableConstants.PRINT_ACTION);

        addToolBarActionIfNeeded(extToolBar, toolBarId, WSTableConstants.MAIL_ACTION);

        // Import Export
        if (isActionNeeded(toolBarId, WSTableConstants.EXPORT_XLS_ACTION) && isActionNeeded(toolBarId, WSTableConstants.EXPORT_XML_ACTION)) {
            final WSComboButton exportCBT = WSUISwingUtil.createToolBarComboButton("exportImport", WSUISwingUtil.SizeButton.LARGE);
            exportCBT.setName("exportImport");
            exportCBT.setShowTextOnButton(false);
            exportCBT.addMenuAction(actions.getAction(WSTableConstants.EXPORT_XLS_ACTION));
            exportCBT.addMenuAction(actions.getAction(WSTableConstants.EXPORT_XML_ACTION));
            extToolBar.add(exportCBT);
        } else {
            addToolBarActionIfNeeded(extToolBar, toolBarId, WSTableConstants.EXPORT_XLS_ACTION);
            addToolBarActionIfNeeded(extToolBar, toolBarId, WSTableConstants.EXPORT_XML_ACTION);
        }

        return extToolBar;
    }

	protected WSToolBar createUserToolBar() {
		return null;
	}

	private WSToolBar customButtons;

	protected WSToolBar createCustomButtonToolBar() {
		// A new custom-button toolbar is created on every toolbar build, and addAction adds to the
		// latest one.
		customButtons = new WSToolBar();
		if (customButtons == null) {
			customButtons = new WSToolBar();
			customButtons.setRollover(true);
		}
		return customButtons;
	}

	/**
	 * Needs a toolbar to have been built; before that, customButtons is null.
	 */
	public void addAction(Action action, Map<String, Object> attr) {
		WSUIUtil.initActionProps(action, attr);
		customButtons.addLargeButton(action);
	}

	public void showError(String msg) {
		WSHlaseni.showErrorPane(msg);
	}

	public void launchBrowser(String url) {
		WSDesktopUtil.launchBrowser(url);
	}

	/**
	 * <p>
	 * Vrati pole vybranych hodnot v tabulce (zaskrtnutych, jinak vybraneho radku).
	 * </p>
	 *
	 * @return the vos
	 */
	@Deprecated
	public T[] getVos() {
		return getSelectedVosList().toArray((T[]) new WSValueObject[0]);
	}

	public List<T> getSelectedVosList() {
		List<T> list = new ArrayList<>();
		// Checked rows take precedence. The selected row is used only when nothing is checked, and
		// the list is empty when neither exists.
		if (getTableChecker() != null) {
			WSValueObject[] vos = getTableChecker().getSelectedOrderedObjects(new WSValueObject[0]);
			for (WSValueObject vo : vos) {
				list.add((T) vo);
			}
		}
		if (list.isEmpty()) {
			WSValueObject vo = getSelectedRowVo();
			if (vo != null) {
				list.add((T) vo);
			}
		}
		return list;
	}

	/**
	 * Vrati toolbar pravych prvku.
	 *
	 * @param toolBarId
	 *            bitova maska akci toolbaru
	 * @return the w s tool bar
	 */
	protected WSToolBar createRightToolBar(int toolBarId) {
		WSToolBar rightToolBar = new WSToolBar();
		rightToolBar.setName("rightToolBar");
		rightToolBar.setRollover(true);

		addToolBarActionIfNeeded(rightToolBar, toolBarId, WSTableConstants.HELP_ACTION);

		// Test-mode buttons appear only when the test-panels flag is on and the parent is a B
		// form.
		if (WSUIUtil.testPanels && (getParentForm() instanceof WSFormB)) {
			rightToolBar.add(WSUISwingUtil.createTestModeMagicButton());
			rightToolBar.addSmallButton(WSUISwingUtil.createKillAction());
		}

		return rightToolBar;
	}

	protected WSPopupMenu createPopupMenu() {
		WSPopupMenu popup = new WSPopupMenu();
		resetNeedSeparator();
		// Default action
		Action defaultAction = actions.getDefaultAction();
		// The default action is listed first, unless it is the edit action.
		if ((defaultAction != null) && !defaultAction.equals(actions.getEditAction())) {
			popup.add(defaultAction);
			needSeparator();
		}

		addSeparatorIfNeeded(popup);
		// Basic actions
		addPopupActionIfNeeded(popup, toolBarId, WSTableConstants.EDIT_ACTION);
		addPopupActionIfNeeded(popup, toolBarId, WSTableConstants.NEW_ACTION);
		addPopupActionIfNeeded(popup, toolBarId, WSTableConstants.NEW_WITH_COPY_ACTION);
		addPopupActionIfNeeded(popup, toolBarId, WSTableConstants.DELETE_ACTUAL_ACTION);

		// AutoLoading
		if (isAutoLoadingEnabled()) {
			addSeparatorIfNeeded(popup);
			addPopupActionIfNeeded(popup, toolBarId, WSTableConstants.REFRESH_ACTION);
		}

		// Popup open actions
		List<Action> popupOpenActions = getPopupOpenActions();
		// Open actions are added as a block and followed by a separator request.
		if (!popupOpenActions.isEmpty()) {
			addSeparatorIfNeeded(popup);
			for (Action action : popupOpenActions) {
				popup.add(action);
			}
			needSeparator();
		}

		// Column setting
		if (isColumnSettingEnabled()) {
			addSeparatorIfNeeded(popup);
			popup.add(actions.getColumnSelectionAction());
			needSeparator();
		}

		return popup;
	}

	/**
	 * Vraci seznam akci pro otevreni navazanych formularu.
	 * 
	 * Je-li rodicovske gui modalni, nebudou zadne akce pridany do
	 * popup menu tabulky.
	 * 
	 * @return the popup open actions
	 */
	protected List<Action> getPopupOpenActions() {
		List<Action> openActions = new ArrayList<>();
		// No open actions without a parent form or when the parent is modal. Otherwise both
		// foreign-key open actions are listed together as soon as either one is enabled.
		if ((parentForm != null) && (!parentForm.isModal())
			&& (actions.getOpenFKFormBAction().isEnabled() || (actions.getOpenFKNewFormBAction().isEnabled()))) {
			openActions.add(actions.getOpenFKFormBAction());
			openActions.add(actions.getOpenFKNewFormBAction());
		}

		return openActions;
	}

	/**
	 * Creates header popup menu.
	 * 
	 * @return the w s pop up menu
	 */
	protected WSPopupMenu createHeaderPopupMenu() {
		WSPopupMenu popup = new WSPopupMenu();

		resetNeedSeparator();

		// Column setting
		if (isColumnSettingEnabled()) {
			popup.add(actions.getColumnSelectionAction());
			needSeparator();
		}

		// Column save setting
		if (isSaveDefaultColumnSettingEnabled()) {
			popup.add(actions.getSaveColumnAsDefaultAction());
			needSeparator();
		}

		// The reset action follows the save action without a separator.
		if (isColumnSettingEnabled()) {
			popup.add(actions.getResetColumnToDefaultAction());
		}

		// Filter and Sort
		if (isTableFilterEnabled() || isTableSorterEnabled()) {
			addSeparatorIfNeeded(popup);
			if (isTableFilterEnabled()) {
				addPopupActionIfNeeded(popup, toolBarId, WSTableConstants.FILTER_ACTION);
			}
			if (isTableSorterEnabled()) {
				addPopupActionIfNeeded(popup, toolBarId, WSTableConstants.SORT_ACTION);
			}
		}

		return popup;
	}

	/**
	 * Must stay symmetric with removeListeners. The same mouse listener serves body and header,
	 * and key and default-action listeners come from the actions.
	 */
	private void addListeners(JTable table) {
		// Key Listener
		if (actions != null) {
			KeyListener keyListener = actions.getKeyListener();
			if (keyListener != null) {
				table.addKeyListener(keyListener);
			}
		}

		// Popup menu
		table.addMouseListener(mouseListener);
		table.getTableHeader().addMouseListener(mouseListener);
		// Double-click with left mouse button
		MouseListener defActML;
		if (actions != null && (defActML = actions.getDefaultActionMouseListener()) != null) {
			table.addMouseListener(defActML);
		}
	}

	/**
	 * Looks the listeners up from the current actions. What gets removed is whatever the actions
	 * return at the time of the call.
	 */
	private void removeListeners(JTable table) {
		// Key Listener
		if (actions != null) {
			KeyListener keyListener = actions.getKeyListener();
			if (keyListener != null) {
				table.removeKeyListener(keyListener);
			}
		}

		// Popup menu
		table.removeMouseListener(mouseListener);
		table.getTableHeader().removeMouseListener(mouseListener);
		// Double-click with left mouse button
		MouseListener defActML;
		if (actions != null && (defActML = actions.getDefaultActionMouseListener()) != null) {
			table.removeMouseListener(defActML);
		}
	}

	@Override
	public void refreshActions() {
		actions.refreshActions();
		actions.refreshSelectedRowsActions();
	}

	@Override
	protected void checkerValueChange(TableModelEvent e) {
		super.checkerValueChange(e);
		actions.refreshSelectedRowsActions();
	}

	/**
	 * <p>
	 * Vraci rodicovske gui ve kterem je tabulka vlozena.
	 * </p>
	 * 
	 * @return the parentForm
	 */
	public WSFormPane getParentForm() {
		return parentForm;
	}

	/**
	 * <p>
	 * Vraci gui ve kterem je tabulka.
	 * </p>
	 * 
	 * @return the gui nebo null (pokud nebylo rodicovske gui nastaveno)
	 */
	public WSGUIPanel getGui() {
		return parentForm != null ? parentForm.getGui() : null;
	}

	/**
	 * <p>
	 * Vraci komponentu tabulky B formulare.
	 * </p>
	 * 
	 * @return the tableB
	 */
	public WSTableBPane getTableBPane() {
		return tableB;
	}

	private void setTableBPane(WSTableBPane tableB) {
		// The scroll table is switched first. Listeners then move from the old table to the new
		// one, so no table holds both sets.
		WSTableBPane oldTableB = this.tableB;
		this.tableB = tableB;
		setScrollTable(tableB);
		if (oldTableB != null) {
			removeListeners(oldTableB.getTable());
		}
		if (tableB != null) {
			addListeners(tableB.getTable());
		}
	}

	/**
	 * Vytvori a vrati suspenderPanel komponentu TableB.
	 * 
	 * @param suspenderCtrl
	 *            a suspender controller
	 * @return the w s suspender pane
	 */
	public WSSuspenderController.WSSuspenderPane createSuspenderPane(WSSuspenderController suspenderCtrl) {
		// Created only once; later calls return the cached pane regardless of the controller
		// passed.
		if (suspenderPane == null) {
			suspenderPane = suspenderCtrl.getTbcSuspender(this, true);
		}
		return suspenderPane;
	}

	/**
	 * Vraci suspender panel tabulky, pokud existuje. Zda je tabulka suspendovana je
	 * indikovano v {@link WSSuspenderController.WSSuspenderPane#isSuspended()}.
	 * 
	 * @return suspender panel komponenty nebo null (pokud nebyl nikdy vytvoren metodou
	 *         {@link #createSuspenderPane(WSSuspenderController)}.
	 * @see WSSuspenderController.WSSuspenderPane
	 * @see #isSuspended()
	 */
	public WSSuspenderController.WSSuspenderPane getSuspenderPane() {
		return suspenderPane;
	}

	/**
	 * Seteruje suspender panel komponenty zadanou referenci.
	 * 
	 * @param suspenderPane
	 *            suspenderPane komponenta
	 * @see #createSuspenderPane(WSSuspenderController)
	 */
	public void setSuspenderPane(WSSuspenderController.WSSuspenderPane suspenderPane) {
		this.suspenderPane = suspenderPane;
	}

	/**
	 * Vraci, zda je panel tabulky suspendovan.
	 * 
	 * @return true, pokud existuje suspender panel a je suspendovany
	 */
	public boolean isSuspended() {
		// v pripade byl zasuspendovan tak vrati true, jinak false
		return ((suspenderPane != null) && suspenderPane.isSuspended());
	}

	/**
	 * Vraci suspender panel, pokud existuje, jinak panel s tabulkou.
	 * 
	 * @return the content pane
	 */
	public JPanel getContentPane() {
		// When a suspender pane exists it is the content, not the table pane.
		if (suspenderPane != null) {
			return suspenderPane;
		}
		return getTableBPane();
	}

	/**
	 * Vraci definici (akce) tabulky.
	 * 
	 * @return the table actions
	 * @see WSTableActions
	 */
	public WSTableActions getTableActions() {
		return actions;
	}

	/**
	 * Nastavuje akce tabulky; starym akcim odebere a novym nastavi tento controller.
	 * 
	 * @param actions
	 *            the new table actions
	 */
	protected void setTableActions(WSTableActions actions) {
		// Keeps the back-reference consistent: detached actions lose their controller and the new
		// actions point to this one.
		WSTableActions oldActions = this.actions;
		WSTableActions newActions = actions;
		this.actions = actions;
		if (oldActions != null) {
			oldActions.setTableBController(null);
		}
		if (newActions != null) {
			newActions.setTableBController(this);
		}
	}

	/**
	 * Gets the filter form controller.
	 * 
	 * @return the filter form controller
	 */
	public WSFilterFormController getFilterFormController() {
		return filterFormCtrl;
	}

	/**
	 * Vraci toolbar komponenty nebo null (pokud je toolBarId 0).
	 * 
	 * @return the tool bar
	 * @see #getToolBarId()
	 */
	public JToolBar getToolBar() {
		return toolBar;
	}

	/**
	 * Nastavuje toolbar a predava ho komponente tabulky, pokud existuje.
	 * 
	 * @param toolBar
	 *            the new tool bar
	 * @see #getToolBar()
	 * @see #getToolBarId()
	 */
	private void setToolBar(JToolBar toolBar) {
		this.toolBar = toolBar;
		if (this.tableB != null) {
			this.tableB.setToolBar(toolBar);
		}
	}

	/**
	 * Vraci bitovou masku akci zobrazovanych na tlacitkach toolbaru. Hodnota 0 znamena,
	 * ze toolbar je <b>null</b>. Nastavuje se metodou {@link #setToolBarId(int)}.
	 * 
	 * @return the tool bar id
	 * @see #setToolBarId(int)
	 * @see WSTableConstants
	 */
	public int getToolBarId() {
		return toolBarId;
	}

	/**
	 * Nastavuje bitovou masku akci, ktere budou zobrazeny na tlacitkach toolbaru tabulky.<br>
	 * <br>
	 * Nastavenim 0 je toolbar vypnut.
	 * 
	 * @param toolBarId
	 *            toolBarId
	 * @see WSTableConstants
	 * @see #getToolBarId()
	 */
	public void setToolBarId(int toolBarId) {
		// The toolbar is rebuilt only when the mask changes. 0 gives a null toolbar.
		if (this.toolBarId != toolBarId) {
			this.toolBarId = toolBarId;
			setToolBar(createToolBar(toolBarId));
		}
	}

	public boolean containsToolBarMaskAction(int actionBitId) {
		return isActionNeeded(toolBarId, actionBitId);
	}

	/**
	 * <p>
	 * nastavuje tabulce business logiku volanou {@link #getVoBL()}. Vola {@link #setUserOrderToVoBL()}.
	 * </p>
	 *
	 * @param voBL
	 *            business logika entity or view.
	 */
	@Override
	public void setVoBL(WSValueObjectBL<T> voBL) {
		// Order: super sets the business logic that presetColumnManager reads. The column settings
		// are applied before setUserOrderToVoBL, which only acts once the column manager is
		// initialized.
		super.setVoBL(voBL);
		presetColumnManager(columnManager);
		setUserOrderToVoBL();
		// For a view whose business logic has a master bean form (-1 means none), that form
		// becomes the editor form, so editing opens the master entity's form.
		if (isView() && voBL instanceof WSViewBLImpl
			   && ((WSViewBLImpl) voBL).getMasterBeanFormId() != -1) {
			int formId = ((WSViewBLImpl) voBL).getMasterBeanFormId();
			if (formId != -1) {
				setEditorFormId(formId);
			}
		}
	}

	/**
	 * Vraci nazev property ve VO entite, skrze kterou je zavisly master VO.
	 *
	 * @return the fk prop name
	 */
	public String getFkPropName() {
		return fkPropName;
	}

	/**
	 * <p>
	 * Nastavuje nazev property ve VO entite, skrze kterou je zavisly master VO.
	 *
	 * @param fkPropName
	 *            the new fk prop name
	 * @see #getFkPropName()
	 */
	public void setFkPropName(String fkPropName) {
		this.fkPropName = fkPropName;
	}

	/**
	 * <p>
	 * Vraci, zda je aktivni vkladani novych zaznamu, tzn. zda je povolena akce "Novy". Default je
	 * <b>true</b>.
	 * </p>
	 *
	 * @return zda je vkladani povoleno
	 * @see #setCreateModeEnabled(boolean)
	 */
	final public boolean isCreateModeEnabled() {
		return createModeEnabled;
	}

	/**
	 * <p>
	 * Povoluje nebo zakazuje vkladani novych zaznamu.<br>
	 * Povoleni je mozne jen tehdy, kdyz je formular
	 * vytvoritelny, jinak je vyvolana <b>IllegalArgumentException</b>. <br>
	 * Po zmene obnovi akce tabulky.
	 * </p>
	 *
	 * @param b
	 *            zda povolit vkladani
	 * @see #isCreateModeEnabled()
	 * @see #isCreationEnabled()
	 */
	final public void setCreateModeEnabled(boolean b) {
		// Requires business logic to be set. Disabling is always allowed; enabling needs a
		// creatable form. Actions are refreshed before the property change is fired, so listeners
		// see updated actions, and nothing is fired when the value is unchanged.
		final WSFormInfo formInfo = getVoBL().getFormInfo();
		if (b && !formInfo.isCreateable()) {
			throw new IllegalArgumentException("Create mode cannot be enabled for this table (form#" + formInfo.getId() + ")");
		}
		if (b != createModeEnabled) {
			boolean oldVal = createModeEnabled;
			createModeEnabled = b;
			refreshActions();
			firePropertyChange(CREATE_MODE_ENABLED, oldVal, createModeEnabled);
		}
	}

	/**
	 * <p>
	 * Vraci, zda je aktivni editace zaznamu. Default je
	 * <b>true</b>.
	 * </p>
	 *
	 * @return the updateMode
	 * @see #setUpdateModeEnabled(boolean)
	 */
	final public boolean isUpdateModeEnabled() {
		return updateModeEnabled;
	}

	/**
	 * <p>
	 * Povoluje nebo zakazuje editaci zaznamu.
	 * </p>
	 * <p>
	 * Povoleni je mozne jen tehdy, kdyz je formular (u view formular master entity)
	 * editovatelny, jinak je vyvolana <b>IllegalArgumentException</b>. <br>
	 * Po zmene obnovi akce tabulky.
	 * </p>
	 *
	 * @param b
	 *            zda povolit editaci
	 * @see #isUpdateModeEnabled()
	 */
	final public void setUpdateModeEnabled(boolean b) {
		WSFormInfo formInfo = getVoBL().getFormInfo();
		// For a view, the master bean form decides editability; it falls back to the view's own
		// form info when there is none.
		if ((getVoBL() instanceof WSViewBLImpl)) {
			formInfo = WSUtils.defaultIfNull(((WSViewBLImpl) getVoBL()).getMasterBeanFormInfo(), formInfo);
		}
		if (b && !formInfo.isEditable()) {
			throw new IllegalArgumentException("Update mode cannot be enabled for this table (form#" + formInfo.getId() + ")");
		}
		if (b != updateModeEnabled) {
			boolean oldVal = updateModeEnabled;
			updateModeEnabled = b;
			refreshActions();
			firePropertyChange(UPDATE_MODE_ENABLED, oldVal, updateModeEnabled);
		}
	}

	/**
	 * <p>
	 * Vraci, zda je aktivni mazani zaznamu. Default je
	 * <b>true</b>.
	 * </p>
	 *
	 * @return the deleteModeEnabled
	 * @see #setDeleteModeEnabled(boolean)
	 */
	final public boolean isDeleteModeEnabled() {
		return deleteModeEnabled;
	}

	/**
	 * <p>
	 * Povoluje nebo zakazuje mazani zaznamu.
	 * </p>
	 * <p>
	 * Povoleni je mozne jen tehdy, kdyz je formular
	 * mazatelny, jinak je vyvolana <b>IllegalArgumentException</b>. <br>
	 * Po zmene obnovi akce tabulky.
	 * </p>
	 *
	 * @param b
	 *            zda povolit mazani
	 * @see #isDeleteModeEnabled()
	 */
	final public void setDeleteModeEnabled(boolean b) {
		// Same rules as create mode, checked against deletability.
		final WSFormInfo formInfo = getVoBL().getFormInfo();
		if (b && !formInfo.isDeleteable()) {
			throw new IllegalArgumentException("Delete mode cannot be enabled for this table (form#" + formInfo.getId() + ")");
		}
		if (b != deleteModeEnabled) {
			boolean oldVal = deleteModeEnabled;
			deleteModeEnabled = b;
			refreshActions();
			firePropertyChange(DELETE_MODE_ENABLED, oldVal, deleteModeEnabled);
		}
	}

	/**
	 * Pro potomky. Vraci, zda se ma pred smazanim zaznamu zobrazit potvrzovaci dotaz.
	 * <p>
	 * Defaultni chovani je <b>true</b>. Metoda nema nic spolecneho s pravy pro mazani.
	 * </p>
	 *
	 * @return true, pokud se ma dotazovat
	 */
	public boolean askBeforeDelete() {
		return true;
	}

	/**
	 * Pro potomky. Vraci, zda je povoleno vytvoreni zaznamu. Defaultne <b>true</b>.
	 * <p>
	 * Verejne metody se vyhodnocuji:<br>
	 * <code>{@link #isCreationEnabled()} == {@link #isCreateModeEnabled()} && {@link #isRowCreatable()} && {@link #hasCreatePrivilege()}</code>
	 * .<br>
	 * <code>{@link #isEditationEnabled()} == {@link #isUpdateModeEnabled()} && hasUpdatePrivilege(null)</code>
	 * .<br>
	 * <code>{@link #isDeletionEnabled()} == {@link #isDeleteModeEnabled()} && hasDeletePrivilege(null)</code>
	 * .
	 * </p>
	 *
	 * @return true, pokud je tabulka povazovana za moznou k vytvoreni zaznamu.
	 * @see #isEditationEnabled(WSValueObject)
	 * @see #isDeletionEnabled(WSValueObject)
	 */
	public boolean isRowCreatable() {
		return true;
	}

	/**
	 * Pro potomky. Vraci, zda je dane VO editovatelne. Defaultne <b>true</b>.
	 * <p>
	 * {@link #isEditationEnabled(WSValueObject)} vraci pro neulozene VO
	 * <code>isCreateModeEnabled() && hasCreatePrivilege() && isRowEditable(vo)</code>,
	 * jinak <code>isUpdateModeEnabled() && hasUpdatePrivilege(vo) && isRowEditable(vo)</code>.
	 * </p>
	 *
	 * @param vo
	 *            the vo
	 * @return true, pokud je editace zaznamu povolena.
	 * @see #isCreationEnabled()
	 * @see #isEditationEnabled()
	 * @see #isDeletionEnabled()
	 * @see #isRowCreatable()
	 */
	public boolean isRowEditable(WSValueObject vo) {
		return true;
	}

	/**
	 * Pro potomky. Vraci, zda lze dane VO smazat. Defaultne <b>true</b>.
	 * <p>
	 * <code>{@link #isDeletionEnabled(WSValueObject)} == {@link #isDeleteModeEnabled()} && isRowDeletable(vo) && hasDeletePrivilege(vo)</code>
	 * .
	 * </p>
	 *
	 * @param vo
	 *            the vo
	 * @return true, pokud je mazani zaznamu povoleno.
	 */
	public boolean isRowDeletable(WSValueObject vo) {
		return true;
	}

	/**
	 * <p>
	 * Vraci, zda uzivatel ma pravo vytvorit zaznam.
	 * </p>
	 *
	 * @return <b>true</b>, pokud uzivatel ma dana prava.<br>
	 *         <b>false</b>, pokud prava nema nebo neni k dispozici business logika ci projekt.
	 */
	public final boolean hasCreatePrivilege() {
		boolean privilege = false;
		WSValueObjectBL voBL = getVoBL();
		// Without business logic or a project the privilege is false.
		if ((voBL != null) && (voBL.getProject() != null)) {
			WSProject p = voBL.getProject();
			privilege = p.hasCreatePrivilege(voBL.getFormInfo().getId());
		}
		return privilege;
	}

	/**
	 *
	 * @param vo
	 *            a vo which we are asking for.
	 * @return zda je pro dane vo nebo vsechny vo tohoto formulare update privilegie
	 */
	public boolean hasUpdatePrivilege(WSValueObject vo) {
		// A null vo asks about the privilege for the whole form.
		boolean privilege = false;
		WSValueObjectBL voBL = getVoBL();
		if ((voBL != null) && (voBL.getProject() != null)) {
			WSProject p = voBL.getProject();
			privilege = p.hasUpdatePrivilege(voBL.getFormInfo().getId(), vo);
		}
		return privilege;
	}

	/**
	 * <p>
	 * Vraci, zda uzivatel ma pravo smazat dany zaznam.
	 * </p>
	 *
	 * @return <b>true</b>, pokud uzivatel ma odpovidajici pravo.<br>
	 *         <b>false</b>, pokud prava nema nebo neni k dispozici business logika ci projekt.
	 */
	final public boolean hasDeletePrivilege(WSValueObject vo) {
		boolean privilege = false;
		WSValueObjectBL voBL = getVoBL();
		if ((voBL != null) && (voBL.getProject() != null)) {
			WSProject p = voBL.getProject();
			privilege = p.hasDeletePrivilege(voBL.getFormInfo().getId(), vo);
		}
		return privilege;
	}

	/**
	 * Returns <b>true</b>, kdyz je povoleno vytvoreni noveho objektu, tzn. je povolen
	 * {@link #isCreateModeEnabled()}, entita je vlozitelna ({@link #isRowCreatable()})
	 * a uzivatel ma patricna prava.
	 *
	 * @see #isCreateModeEnabled()
	 * @see #isRowCreatable()
	 * @see #isDeletionEnabled()
	 * @see #isEditationEnabled()
	 */
	final public boolean isCreationEnabled() {
		return isCreateModeEnabled() && isRowCreatable() && hasCreatePrivilege();
	}

	/**
	 * Returns <b>true</b>, kdyz je povolena editace {@link #isUpdateModeEnabled()}
	 * a uzivatel ma pro tuto tabulku editacni prava.
	 *
	 * @return true, if editace je povolena
	 * @see #isCreationEnabled()
	 * @see #isUpdateModeEnabled()
	 * @see #isEditationEnabled(WSValueObject)
	 * @see #isDeletionEnabled()
	 */
	public boolean isEditationEnabled() {
		return isUpdateModeEnabled() && hasUpdatePrivilege(null);
	}

	/**
	 * <p>
	 * Returns <b>true</b>, kdyz je povolena editace daneho VO.<br>
	 * Pro neulozene VO se vyhodnocuje
	 * <code>isCreateModeEnabled() && hasCreatePrivilege() && isRowEditable(vo)</code>,
	 * jinak <code>isUpdateModeEnabled() && hasUpdatePrivilege(vo) && isRowEditable(vo)</code>.
	 * </p>
	 *
	 * @param vo
	 *            the vo
	 * @return true, pokud je editace zaznamu povolena.
	 * @see #isCreationEnabled()
	 * @see #isDeletionEnabled()
	 */
	public boolean isEditationEnabled(WSValueObject vo) {
		// An unsaved VO is judged by the create rules. A null or persistent VO is judged by the
		// update rules.
		boolean b = ((vo != null) && !vo.isPersistent())
				? (isCreateModeEnabled() && hasCreatePrivilege() && isRowEditable(vo))
				: (isUpdateModeEnabled() && hasUpdatePrivilege(vo) && isRowEditable(vo));
		return b;
	}

	/**
	 * <p>
	 * Returns <b>true</b>, kdyz je povoleno mazani
	 * (<code>{@link #isDeleteModeEnabled()} && hasDeletePrivilege(null)</code>).
	 * </p>
	 * @see #isDeletionEnabled(WSValueObject)
	 * @see #isCreationEnabled()
	 */
	final public boolean isDeletionEnabled() {
		return isDeleteModeEnabled() && hasDeletePrivilege(null);

	}

	/**
	 * Vraci, zda lze smazat dane VO.<br>
	 *
	 * @return boolean
	 * @see #isRowDeletable(WSValueObject)
	 * @see #isDeleteModeEnabled()
	 */
	final public boolean isDeletionEnabled(WSValueObject vo) {
		return isDeleteModeEnabled() && isRowDeletable(vo) && hasDeletePrivilege(vo);
	}

	/**
	 * Vraci, zda je povoleno uzivatelske razeni zaznamu v tabulce.
	 *
	 * @return Zda je uzivatelske razeni enabled.
	 */
	public boolean isUserOrdersEnabled() {
		return userOrdersEnabled;
	}

	/**
	 * <p>
	 * Povoluje uzivatelske razeni {@link #isUserOrdersEnabled()} a nastavuje
	 * razeni tabulky podle ulozenych uzivatelskych razeni ({@link #columnManager}).
	 * </p>
	 * <p>
	 * Viz: {@link #getSortableOrders()}
	 * </p>
	 */
	public void enableUserOrders() {
		// User ordering can be turned on but not off. The saved orders are applied at once.
		this.userOrdersEnabled = true;
		setUserOrderToVoBL();
	}

	public boolean isColumnSettingEnabled() {
		return columnSettingEnabled;
	}

	public void setColumnSettingEnabled(boolean columnSettingEnabled) {
		this.columnSettingEnabled = columnSettingEnabled;
	}
	
	public boolean isSaveDefaultColumnSettingEnabled() {
        // Needs a parent form, because getGui returns null without one.
        WSProject project = getGui().getProject();
        return project != null && (project.isUzivAdmin() || project.isUzivSuperUziv());
	}

	/**
	 * It will set user orders to value object loader if is not empty.
	 */
	private void setUserOrderToVoBL() {
		// Saved user orders are applied only when user ordering is on, business logic exists and
		// the column manager is initialized. An empty saved array leaves the current order alone.
		// If every saved order is unsortable, the filtered result is an empty order array and that
		// is what gets set.
		if (isUserOrdersEnabled() && (getVoBL() != null) && columnManager.isInitialized()) {
			WSOrder[] userOrders = columnManager.getUserOrders();
			if (userOrders.length != 0) {
				userOrders = filterSortableOrders(userOrders);
				getVoBL().setOrder(userOrders);
			}
		}
	}

	/**
	 * Vraci razeni business logiky bez razeni podle property, ktere nesplnuji
	 * {@link WSValueObjectBL#isSortableProperty(String)}.
	 *
	 * @return the sortable orders
	 */
	public IOrder[] getSortableOrders() {
		return filterSortableOrders(getVoBL().getOrder());
	}

	private WSOrder[] filterSortableOrders(IOrder... orders) {
		// A null order array yields an empty array, not null.
		if (orders == null) {
			return new WSOrder[0];
		}

		List<WSOrder> daoUserOrder = new ArrayList<>();
		for (IOrder order : orders) {
			if (getVoBL().isSortableProperty(order.getPropertyName())) {
				// Conditional orders are converted to plain WSOrder. Any other IOrder is cast to
				// WSOrder directly and must already be one. Orders on properties the business
				// logic cannot sort are dropped.
				if (order instanceof WSConditionalOrder) {
					order = ((WSConditionalOrder)order).convertToWSOrder();
				}
				daoUserOrder.add((WSOrder) order);
			}
		}
		return daoUserOrder.toArray(new WSOrder[0]);
	}

	/**
	 * <p>
	 * Je-li rodicovsky formular {@link WSFormEB}, vola jeho pripadne ulozeni. Jinak
	 * vraci true.
	 * </p>
	 *
	 * @return true, pokud je OK
	 * @see WSFormEB#saveVoIfNeeded()
	 * @see #saveVoIfNeeded()
	 */
	public boolean saveOwnerMasterVoIfNeeded() {
		boolean bResult = true;
		// Parents that are not edit-B forms need no save and report success. A false result tells
		// callers to abort.
		if (parentForm instanceof WSFormEB) {
			WSFormEB formEB = (WSFormEB) parentForm;
			bResult = formEB.saveVoIfNeeded();
		}
		return bResult;
	}

	public boolean saveVoIfNeeded() {
		return saveOwnerMasterVoIfNeeded();
	}

	/**
	 * Prida zaznam do table modelu a vybere ho. U view prevede view VO na VO entity,
	 * neni-li model v rezimu view dotazu.
	 *
	 * @param vo
	 *            the vo
	 */
	public void addVo(WSValueObject vo) {
		// A view VO is converted to the entity VO unless the model works in view-query mode, so
		// the table model holds entity VOs.
		if (isView() && vo instanceof WSViewVo && !getTmc().isViewQueryMode()) {
			vo = getVoBL().convertToVo((WSViewVo) vo);
		}
		// Moves to the last row before adding. For a new, unsaved record the paging model is asked
		// for its row count with a consistency test.
		boolean bTestConsistency = !vo.isPersistent();
		selectLast(bTestConsistency);
		getTmc().addRow(vo);

		// The pane is validated before the new row's view index is read, so the view reflects the
		// added row.
		tableB.validate();
		int lastRowModelIndex = getTableModel().getRowCount() - 1;
		int lastRowViewIndex = convertRowIndexToView(lastRowModelIndex);
		// Equal indices mean sorting did not move the new row, so the normal last-row selection
		// (with paging scroll) is used. Otherwise its view position is selected, e.g. model index
		// 10 shown at view row 3 selects row 3.
		if (lastRowModelIndex == lastRowViewIndex) {
			selectLast(false);
		} else {
			selectRow(lastRowViewIndex);
		}
	}

	/**
	 * 	{@inheritDoc} Before it calls a {@link #saveOwnerMasterVoIfNeeded()}
	 */
	@Override
	public boolean selectRow(int newSelRow) {
		// On paging tables the owning master is saved before the selection moves. A failed save
		// keeps the current row and returns false.
		if (getTableType() == WSTableConstants.TableType.AUTOLOADING_WITH_PAGING && !saveOwnerMasterVoIfNeeded()) {
			return false;
		}

		return super.selectRow(newSelRow);
	}

	/**
	 * Vrati true, kdyz je vybran nejaky zaznam.
	 *
	 * @return true, pokud je vybran radek
	 */
	public boolean isAnySelected() {
		// A view index of -1 means no selection.
		return getSelectedRowViewIndex() != -1;
	}

	/**
	 * <p>
	 * Vraci, zda existuje zaznam za zaznamem vybranym.
	 * </p>
	 *
	 * @return true, pokud existuje zaznam o jedno misto za aktualnim
	 */
	public boolean existNext() {
		int selRow = getSelectedRowViewIndex();
		if (selRow == -1) {
			return false;
		} else {
			// E.g. 5 rows with row 3 selected gives true; with row 4 selected, false.
			int maxRow = getTableModel().getRowCount() - 1;
			return selRow < maxRow;
		}
	}

	/**
	 * <p>
	 * Vraci, jestli existuje predchozi zaznam pred aktualne vybranym.
	 * </p>
	 *
	 * @return true, pokud existuje.
	 */
	public boolean existPrev() {
		int selRow = getSelectedRowViewIndex();
		if (selRow == -1) {
			return false;
		} else {
			return selRow != 0;
		}
	}

	/**
	 * Vybere zaznam podle aktualne vybraneho zaznamu a zadaneho posunu. Je-li vraceno
	 * <b>false</b>, zaznam se nevybral.
	 *
	 * @param diff
	 *            - posun
	 * @return true, pokud se zaznam vybral
	 * @see #selectNext()
	 * @see #selectPrev()
	 */
	private boolean selectRelative(int diff) {
		int selRow = getSelectedRowViewIndex();
		// With no selection nothing moves. Bounds are left to selectRow.
		if (selRow == -1) {
			return false;
		}
		return selectRow(selRow + diff);
	}

	/**
	 * <p>
	 * Vybere dalsi zaznam v tabulce. Vraci true, pokud se vybral.
	 * </p>
	 *
	 * @return true, jestli se zaznam vybral.
	 */
	@SuppressWarnings("UnusedReturnValue")
	public boolean selectNext() {
		return selectRelative(1);
	}

	/**
	 * Vybere predchozi zaznam v tabulce. Vraci true, pokud se vybral.
	 *
	 * @return true, jestli se zaznam vybral.
	 */
	@SuppressWarnings("UnusedReturnValue")
	public boolean selectPrev() {
		return selectRelative(-1);
	}

	@SuppressWarnings("UnusedReturnValue")
	public boolean selectFirst() {
		return selectRow(0);
	}

	@SuppressWarnings("UnusedReturnValue")
	public boolean selectLast() {
		return selectLast(true);
	}

	@SuppressWarnings("UnusedReturnValue")
	public boolean selectLast(boolean bTestConsistency) {
		if (getTableType() == WSTableConstants.TableType.AUTOLOADING_WITH_PAGING && !saveOwnerMasterVoIfNeeded()) {
			return false;
		}
		final TableModel tm = getTableModel();
		if (tm.getRowCount() == 0) {
			return false;
		}
		// The selected column is remembered so the same column is selected again in the new last
		// row.
		int selCol = getTable().getSelectedColumn();
		int lastRow = tm.getRowCount() - 1;
		// For a paging model without a page buffer, the first visible row is set so the last row
		// ends up at the bottom, e.g. last row 99 with 20 visible rows gives first visible row 80.
		if (tm instanceof WSPagingVoTableModel) {
			final WSPagingVoTableModel pagingTM = (WSPagingVoTableModel) tm;
			if (bTestConsistency) {
				lastRow = pagingTM.getRowCountWithConsistencyTest() - 1;
			}
			if (!pagingTM.isPageBufferEnabled()) {
				pagingTM.setFirstVisibleRow(lastRow - tableB.getMaxVisibleRowsCount() + 1);
			}
		}
		boolean result = selectRow(lastRow);
		if (result) {
			getSelectionManager().selectCell(lastRow, selCol);
		}
		return result;
	}

	/**
	 * Vymeni selektovany zaznam s predchozim, pokud tento zaznam existuje.
	 *
	 * @return true, pokud je OK.
	 */
	public boolean moveUp() {
		// Swaps only in memory; saveVosAfterMove stores the result.
		if (existPrev()) {
			final int selRow = getSelectedRowViewIndex();
			if (selRow == 0) {
				WSHlaseni.showWarning(WSConfig.getMessageTitle("tableNelzePosunNahoru", "První záznam v tabulce nelze posunout nahoru."));
				return false;
			}
			return move(selRow - 1);
		} else {
			return false;
		}
	}

	/**
	 * Vymeni selektovany zaznam s nasledujicim, pokud tento zaznam existuje.
	 *
	 * @return true, pokud je OK.
	 */
	public boolean moveDown() {
		if (existNext()) {
			final int selRow = getSelectedRowViewIndex();
			if (selRow == getTableModel().getRowCount() - 1) {
				WSHlaseni.showWarning(WSConfig.getMessageTitle("tableNelzePosunDolu", "Poslední záznam v tabulce nelze posunout dolů."));
				return false;
			}
			return move(selRow + 1);
		} else {
			return false;
		}
	}

	/**
	 * Prohodi vybrany zaznam se zaznamem na zadanem radku.
	 */
	private boolean move(int vo2Row) {
		final int vo1Row = getSelectedRowViewIndex();
		WSValueObject vo1 = getSelectedRowVo();
		if (vo1 == null) {
			WSHlaseni.showWarning(WSConfig.getMessageTitle("tableNelzePosouvatPolozku", "V tabulce není vybrána žádná položka pro posun."));
			return false;
		}
		return moveRow(vo1Row, vo2Row);
	}

	/**
	 *
	 * @param srcRow
	 *            presouvane VO prvni
	 * @param destRow
	 *            presouvane VO druhe (tam je presouvane to prvni)
	 * @return uspesnost operace
	 */
	public boolean moveRow(int srcRow, int destRow) {
		return swapRows(srcRow, destRow);
	}

	/**
	 * Metoda prohodi 2 zaznamy (indexy v pohledu) vcetne jejich poradovych cisel.
	 *
	 * @param srcRow
	 *            index prvni
	 * @param destRow
	 *            index druhy
	 * @return uspesnost operace
	 */
	public boolean swapRows(int srcRow, int destRow) {
		// Rows are given as view indices and converted to model indices. Both VOs must implement
		// WSOrderable.
		final int row1ModelIndex = convertRowIndexToModel(srcRow);
		final int row2ModelIndex = convertRowIndexToModel(destRow);
		WSOrderable vo1 = (WSOrderable) getRowVoAtModelIndex(row1ModelIndex);
		WSOrderable vo2 = (WSOrderable) getRowVoAtModelIndex(row2ModelIndex);
		// Prohodime VO para
		int por1 = vo1.getCisRad();
		int por2 = vo2.getCisRad();
		vo1.setCisRad(por2);
		vo2.setCisRad(por1);

		getTableModel().swapRows(row1ModelIndex, row2ModelIndex);
		// Selection follows the moved record to its new row.
		selectRow(destRow);
		return true;
	}

	/**
	 * Metoda ulozi zaznamy po posunu (vybrany a sousedni) a vrati <b>true</b>, jestli se
	 * podarilo, jinak <b>false</b>.
	 *
	 * @param moveUp
	 *            nastavit true, jestli posouvame nahoru jinak false = dolu.
	 * @return true, pokud se podarilo zaznamy ulozit.
	 */
	public boolean saveVosAfterMove(boolean moveUp) {

		// After a move, the selected row is the moved record and the record it displaced sits next
		// to it. Moving up puts the neighbour one row below, e.g. a move from 5 to 4 saves rows 4
		// and 5. Moving down puts it one row above.
		int row2ViewIndex = moveUp ? getSelectedRowViewIndex() + 1 : getSelectedRowViewIndex() - 1;
		WSValueObject vo1 = getSelectedRowVo();
		WSValueObject vo2 = getRowVoAtViewIndex(row2ViewIndex);

		try {
			// The two updates run one after the other. A failure reports the error and returns
			// false.
			getVoBL().update((T) vo1);
			getVoBL().update((T) vo2);
		} catch (WSDaoException ex) {
			String errMsg = WSConfig.getMessageTitle("tableNepodariloPosunout", "Nepodařilo se posunout záznam.");
			LOG.error(errMsg, ex);
			WSHlaseni.showError(errMsg, ex);
			return false;
		}

		return true;

	}

	/**
	 * Vyhodi entity z cache a znovu nacte data tabulky. Podporovano jen pro tabulku formulare B.
	 */
	public void refreshData() {
		// The owning master is saved first, so a failed save returns quietly before the
		// parent-type check can throw.
		if (!saveOwnerMasterVoIfNeeded()) {
			return;
		}
		if (!(parentForm instanceof WSFormB)) {
			throw new UnsupportedOperationException("Unsupported Operation For Sub TableB Controllers");
		}

		// Evicting the VO class from the cache makes the reload read from the data source.
		getVoBL().evictVoClazz();
		reloadData();
	}

	public void refreshOrReloadData() {
		if (parentForm instanceof WSFormB) {
			refreshData();
		} else {
			reloadData();
		}
	}

	/**
	 * {@inheritDoc} U strankovane tabulky nejprve ulozi master VO, je-li treba.
	 */
	@Override
	public void reloadData() {
		if (getTableType() == WSTableConstants.TableType.AUTOLOADING_WITH_PAGING && !saveOwnerMasterVoIfNeeded()) {
			return;
		}
		super.reloadData();
	}

	/**
	 * {@inheritDoc} U strankovane tabulky nejprve ulozi master VO, je-li treba.
	 */
	@Override
	@SuppressWarnings("unused")
	public void reloadData(int voId) {
		if (getTableType() == WSTableConstants.TableType.AUTOLOADING_WITH_PAGING && !saveOwnerMasterVoIfNeeded()) {
			return;
		}
		super.reloadData(voId);
	}

	/**
	 * <p>
	 * Je-li tabulka suspendovana, predava zmenu dat suspender panelu.
	 * </p>
	 *
	 * @see WSSuspenderController.WSSuspenderPane#fireTableDataChanged(boolean)
	 */
	@Override
	public void fireTableDataChanged(boolean bKeepSelection) {
		if ((suspenderPane != null) && suspenderPane.isSuspended()) {
			suspenderPane.fireTableDataChanged(bKeepSelection);
		} else {
			super.fireTableDataChanged(bKeepSelection);
		}
	}

	private WSFormE formE = null;
	private String externalFocusOnProperty = null;
	private String externalErrorMessage = null;
	private Integer formEId;

	/**
	 * <p>
	 * nastavuje nazev property ve VO formulare ktere ma dostat fokus pri
	 * otevreni formulare.
	 * </p>
	 *
	 * @param externalFocusOnProperty
	 *            property ktera dostane fokus
	 */
	public void setExternalFocusOnProperty(String externalFocusOnProperty) {

		this.externalFocusOnProperty = externalFocusOnProperty;
	}

	/**
	 * Nastavuje text, ktery bude zobrazen jako
	 * chybova hlaska formulare, pokud je nastaven.
	 *
	 * @param externalErrorMessage
	 *            the new external error message
	 */
	public void setExternalErrorMessage(String externalErrorMessage) {
		this.externalErrorMessage = externalErrorMessage;
	}

	/**
	 * Vytvori a zobrazi editacni formular pro dane VO. Je-li vo null, vytvari se novy zaznam.
	 *
	 * @param vo
	 *            the vo
	 */
	public void showEditForm(WSValueObject vo) {
		showEditForm(vo, true);
	}

	/**
	 * Vytvori a zobrazi editacni formular {@link #getEditorFormId()} pro dane VO.
	 * <ul>
	 * <li>vo: vo o kterem se jedna. Je-li <b>null</b> pak formular vytvori novy zaznam, jinak
	 * edituje existujici</li>
	 * </ul>
	 *
	 * @param vo
	 *            the vo
	 */
	public void showEditForm(WSValueObject vo, boolean bSaveOwnerMasterVoIfNeeded) {
		// Shows the editor form. Table state that could interfere while the form is open is
		// switched off first and restored in the finally block.
		if (bSaveOwnerMasterVoIfNeeded && !saveOwnerMasterVoIfNeeded()) {
			return;
		}

		// behem editace je page buffer vypnut
		setPageBufferEnabled(false);

		boolean oldRefas = isRequiredFocusAfterSelectedRow();
		setRequiredFocusAfterSelectedRow(false);

		// zakazeme naslouchat zmenam v filtrech
		WSTableFilter tableFilter = getTableFilter();
		// Remembers whether filter-box listeners were active, so the finally block re-enables them
		// only when they were on before and the filter boxes are still enabled.
		boolean bOldEnabledFcbListeners = (tableFilter != null) ? tableFilter.isEnabledFiltersBoxesListeners() : false;
		if ((tableFilter != null) && bOldEnabledFcbListeners) {
			tableFilter.setEnabledFiltersBoxesListeners(false);
		}

		WSValueObjectBL voBL = getVoBL();

		// -- Zobrazeni editacniho formulare
		int formEId = getEditorFormId();
		if ((formEId != -1) && (WSFormInfoSettings.getFormInfo(formEId).getEditorFormClassName() != null)) {
			try {

				String focusFocusOnProperty = null;
				// fokus na vybrany sloupec, jinak na externe zadanou property
				if (actions != null && actions.isRequiredFocusOnSelectedProperty()) {
					focusFocusOnProperty = tableB.getSelectedColumnCode();
				} else if (WSValidationUtil.isNotBlank(externalFocusOnProperty)) {
					focusFocusOnProperty = externalFocusOnProperty;
				}
				// formE is non-null only inside this try. The finally block clears it, so
				// isEditorFormShown and getEditorForm report a form only while showForm is
				// running.
				formE = WSFormFactory.createEditorForm(formEId, this, vo, focusFocusOnProperty);
				if (formE != null) {

					if (WSValidationUtil.isNotBlank(externalErrorMessage)) {
						formE.printError(externalErrorMessage);
					}

					formE.showForm();
				}
			} catch (WSAccessDeniedException ex) {
				WSHlaseni.showError(ex.getLocalizedMessage(), ex);
				return;
			} catch (WSDaoException ex) {
				// If the record has vanished from the data source, the user is told and the view
				// is brought up to date. An auto-loading table reloads its data. Otherwise an
				// edit-B parent refreshes its VO later, and a B parent is disposed.
				if (ex instanceof WSObjectNotFoundException) {
					WSHlaseni.showError(ex.getLocalizedMessage(), ex);
					if (isAutoLoadingEnabled()) {
						refreshOrReloadData();
					} else {
						if (parentForm instanceof WSFormEB) {
							((WSFormEB) parentForm).invokeLaterRefreshVo();
						} else if (parentForm instanceof WSFormB) {
							((WSFormB) parentForm).dispose();
						}
					}
					return;
				}
				String errMsg = WSConfig.getMessageTitle("formNejdeOtevritZaznam", "Nelze otevřít požadovaný záznam");
				WSHlaseni.showError(errMsg, ex);
				return;
			} finally {
				formE = null;
				setPageBufferEnabled(true);
				setRequiredFocusAfterSelectedRow(oldRefas);
				if ((tableFilter != null) && bOldEnabledFcbListeners && tableFilter.isEnabledFiltersBoxes()) {
					tableFilter.setEnabledFiltersBoxesListeners(bOldEnabledFcbListeners);
				}
			}
		} else {
			// The editor form id is -1, or its form info has no editor class name; the user only
			// gets a warning.
			String errMsg = WSConfig.getMessageTitle("formularNenastaven", "Pro entitu '%p' není nastaven editační formulář.", new Object[] { voBL.getVoSimpleName() });
			setPageBufferEnabled(true);
			setRequiredFocusAfterSelectedRow(oldRefas);
			if ((tableFilter != null) && bOldEnabledFcbListeners && tableFilter.isEnabledFiltersBoxes()) {
				tableFilter.setEnabledFiltersBoxesListeners(bOldEnabledFcbListeners);
			}
			WSHlaseni.showWarning(errMsg);
			return;
		}
	}

	/**
	 * <p>
	 * Vraci identifikator formulare, ktery se bude vyvolavat
	 * pri akci editace zaznamu.
	 * </p>
	 *
	 * @return the editorFormId which is form id
	 */
	public int getEditorFormId() {
		// Default situace
		if (formEId == null) {
			// When no editor form is set, the form of the table's business logic is used.
			return getVoBL().getFormInfo().getId();
		}

		return formEId;
	}

	/**
	 * Nastavuje identifikator editacniho formulare. Neni-li nastaven, pouzije se
	 * formular business logiky tabulky.
	 * 
	 * @param formId
	 *            identifikator formulare
	 */
	public void setEditorFormId(int formId) {
		this.formEId = formId;
	}

	/**
	 * Vraci, zda je prave zobrazen editacni formular.
	 *
	 * @return the boolean
	 */
	public boolean isEditorFormShown() {
		if (formE != null) {
			return true;
		}
		return false;
	}

	/**
	 * <p>
	 * Vraci prave zobrazeny editacni formular nebo null.
	 * 
	 * @return the editor form
	 */
	public WSFormE getEditorForm() {
		return formE;
	}

	/**
	 * <p>
	 * Vola {@link #newVo(boolean)}.
	 * </p>
	 */
	public void newVo() {
		newVo(true);
	}

	public void newVo(boolean bSaveOwnerMasterVoIfNeeded) {
		showEditForm(null, bSaveOwnerMasterVoIfNeeded);
	}

	/**
	 * Vytvori kopii vybraneho VO a otevre ji v editacnim formulari. U view se kopiruje
	 * master VO.
	 */
	public void newVoWithCopySelectedVo() {
		WSValueObject vo = getSelectedRowVo();
		if (vo != null) {
			WSValueObjectBL<T> voBL = getVoBL();
			// For views the master VO is copied. A view VO reads it from "_this"; otherwise it
			// comes from the master bean property. A missing property raises a runtime exception
			// naming the property to add to the view.
			if (isView() && (vo instanceof WSViewVo || voBL instanceof WSViewBLImpl && ((WSViewBLImpl) voBL).getMasterBeanFormId() != -1)) {
				if (voBL instanceof WSViewBLImpl && ((WSViewBLImpl) voBL).getMasterBeanFormId() != -1) {
					voBL = (WSValueObjectBL<T>) ((WSViewBLImpl) voBL).getMasterBeanVoBL();
				}
				String masterPropertyName =  vo instanceof WSViewVo ? "_this" : ((WSViewBLImpl) getVoBL()).getMasterBeanPropertyName();
				if (!vo.containsReadableProperty(masterPropertyName)) {
					throw new WSBusinessRTException("Add " + masterPropertyName + " property to " + getVoSimpleName() + " view to prevent this");
				}
				vo = (WSValueObject) vo.getValue(masterPropertyName);
			}

			try {
				// The clone opens in the editor and is not saved here.
				WSValueObject newVo = voBL.cloneVo((T) vo);
				editVo(newVo);
			} catch (WSBusinessException e) {
                String errMsg = voBL.getMessage("chybaPriKopiiObjektu", "Chyba při vytváření kopie objektu.");
                WSHlaseni.showError(errMsg, e);
            }
		}
	}

	/**
	 * <p>
	 * Presmerovava na {@link #showEditForm(WSValueObject)}
	 * </p>
	 */
	public void editVo(WSValueObject vo) {
		showEditForm(vo);
	}

	/**
	 * <p>
	 * Posila do {@link #editVo(WSValueObject)} vybrany zaznam.
	 * </p>
	 */
	final public void editSelectedVo() {
		WSValueObject vo;
		if ((vo = getSelectedRowVo()) == null) {
			String errMsg = WSConfig.getMessageTitle("zaznamNelzeEditovat", "V tabulce není vybrána žádná položka pro editaci.");
			WSHlaseni.showError(errMsg);
			return;
		}
		editVo(vo);
	}

	/**
	 * Metoda Delete.
	 *
	 * @param bAsk
	 *            - zda zobrazit a cekat na potvrzeni okna: otazka jestli maze skutecne...
	 * @return false jen kdyz se smazat vubec nepokousi nebo nastala chyba.
	 */
	final public boolean deleteSelectedVo(boolean bAsk) {
		final WSValueObject vo = getSelectedRowVo();
		if (vo == null) {

			String errMsg = WSConfig.getMessageTitle("zaznamNelzeSmazat", "V tabulce není vybrána žádná položka pro smazání.");
			WSHlaseni.showWarning(errMsg);
			return false;
		}
		return deleteVo(vo, bAsk);
	}

	/**
	 * Metoda Delete.
	 *
	 * @param bAsk
	 *            - zda zobrazit a cekat na potvrzeni okna: otazka jestli maze skutecne...
	 * @return false jen kdyz se smazat vubec nepokousi nebo nastala chyba.
	 */
	final public boolean deleteSelectedVos(boolean bAsk) {
		// Checked rows take precedence. With none checked, the single selected row is deleted.
		if (isTableCheckerEnabled()) {
			final WSValueObject[] vos = getTableChecker().getSelectedOrderedObjects(new WSValueObject[0]);
			if (vos.length > 0) {
				return deleteVos(vos, bAsk);
			}
		}
		return deleteSelectedVo(bAsk);
	}

	/**
	 * Metoda Delete.
	 *
	 * @param bAsk
	 *            - zda zobrazit a cekat na potvrzeni okna: otazka jestli maze skutecne...
	 * @return false jen kdyz se smazat vubec nepokousi nebo nastala chyba.
	 */
	private boolean deleteVo(WSValueObject vo, boolean bAsk) {
		return deleteVo(vo, vo, bAsk);
	}

	/**
	 * Metoda Delete.
	 * @param dbVo
	 *            je v DB vo
	 * @param tmVo
	 *            je tabulkova vo
	 * @param bAsk
	 *            - zda zobrazit a cekat na potvrzeni okna: otazka jestli maze skutecne...
	 * @return false jen kdyz se smazat vubec nepokousi nebo nastala chyba.
	 */
	final public boolean deleteVo(WSValueObject dbVo, WSValueObject tmVo, boolean bAsk) {
		// dbVo and tmVo may be different instances, but they must share one id. Otherwise the
		// data-source delete and the table-row removal would touch different records.
		if (dbVo.getId() != tmVo.getId()) {
			throw new IllegalArgumentException("dbVo a tmVo mohou byt ruzne reference, ale vzdy musi byt na VO se stejnym identifikatorem");
		}
		// The confirmation comes before the master save, so declining never triggers a save of the
		// owning form.
		if (bAsk && !confirmDelete(true, new WSValueObject[] { dbVo })) {
			return false;
		}
		// The owning master is saved only when the record exists in the data source. A failed save
		// aborts the delete.
		if (dbVo.isPersistent() && !saveOwnerMasterVoIfNeeded()) {
			return false;
		}
		// Marks every table model of this VO class as out of date, then clears the flag on this
		// table's own model. Keep this order: swapping the two calls would leave this model
		// flagged as stale too.
		final boolean bResult = processDeleteVo(dbVo, tmVo);
		// oznacime ostatni table modely teto entity jako neaktualni
		if (bResult && dbVo.isPersistent()) {
			WSFormFactory.getTableModelsContainer().setOutOfDate(getVoClazz(), true);
			WSFormFactory.getTableModelsContainer().setOutOfDate(getTableModel(), false);
		}
		return bResult;
	}

	/**
	 * Metoda Delete.
	 *
	 * @param bAsk
	 *            - zda zobrazit a cekat na potvrzeni okna: otazka jestli maze skutecne...
	 * @return false jen kdyz se smazat vubec nepokousi nebo nastala chyba.
	 */
	public boolean deleteVos(WSValueObject[] vos, boolean bAsk) {
		if (bAsk && !confirmDelete(false, vos)) {
			return false;
		}
		// One persistent record is enough to require saving the owning master first.
		boolean bExistsPersistent = false;
		for (WSValueObject vo : vos) {
			if (vo.isPersistent()) {
				bExistsPersistent = true;
				break;
			}
		}
		if (bExistsPersistent && !saveOwnerMasterVoIfNeeded()) {
			return false;
		}
		final boolean bResult = processDeleteVos(vos);
		// oznacime ostatni table modely teto entity jako neaktualni
		if (bResult && bExistsPersistent) {
			WSFormFactory.getTableModelsContainer().setOutOfDate(getVoClazz(), true);
			WSFormFactory.getTableModelsContainer().setOutOfDate(getTableModel(), false);
		}
		return bResult;
	}

	/**
	 * Zobrazi dotaz na smazani. Vraci true jen pri odpovedi "ano".
	 *
	 * @param bAktualniZaznam
	 *            zda se maze aktualni zaznam (jinak vybrane zaznamy)
	 * @param vos
	 *            mazane zaznamy
	 * @return true, pokud je dana akce potvrzena
	 */
	private boolean confirmDelete(boolean bAktualniZaznam, WSValueObject[] vos) {
		// The message names either the current record or the selected records. For several records
		// the count is appended, e.g. " (3)".
		String param = bAktualniZaznam ? getVoBL().getMessage("zaznamAktualniZaznam", "aktuální záznam") : getVoBL()
				.getMessage("zaznamVybraneZaznamy", "vybrané záznamy");
		String smazatZaznamText = getVoBL().getMessage("zaznamOpravduSmazatNeco", "Opravdu chcete smazat %p?", new Object[] { param });
		if (!bAktualniZaznam) {
			smazatZaznamText += " (" + vos.length + ")";
		}
		String anoButton = getVoBL().getButtonText("ano");
		String neButton = getVoBL().getButtonText("ne");
		String zrusitButton = getVoBL().getButtonText("cancel");

		Object[] options = { anoButton, neButton, zrusitButton };

		// Offers yes, no and cancel with "no" as the default. Only index 0, yes, confirms; every
		// other result counts as a refusal.
		int result = WSHlaseni.showChoice(parentForm, smazatZaznamText, WSOptionPane.titleConfirm, options, neButton);

		return result == 0;
	}

	/**
	 *
	 * Provede samotne odstraneni vo-zaznamu.
	 *
	 * @param dbVo
	 *            the vo
	 * @param tmVo
	 * @return <code>true</code>, pokud je zaznam odstranen
	 */
	protected boolean processDeleteVo(WSValueObject dbVo, WSValueObject tmVo) {
		// Captures the selected view index and VO before deleting, because removing the row shifts
		// the indices.
		int viewRowIndex = getSelectedRowViewIndex();
		WSValueObject selVo = getSelectedRowVo();

		boolean bResult = deleteVoFromCollectionAndDataSource((T) dbVo, true);
		
		if (bResult) {
			getTmc().removeRow(tmVo);
		}
		// Runs only when the deleted row was the selected one. The old index is clamped to the new
		// last row, e.g. 5 rows with row 4 deleted leave 4 rows, so row 3 is scrolled to. An empty
		// table gives -1 and nothing is scrolled.
		if (tmVo.equalsIgnoreVersion(selVo)) {
			int rowCount = getTableModel().getRowCount();
			if (viewRowIndex > rowCount - 1) {
				viewRowIndex = rowCount - 1;
			}
			if (viewRowIndex >= 0) {
				scrollRowToVisibleWithRequestFocusIfNeeded(viewRowIndex);
			}
		}

		return bResult;
	}

	/**
	 * Provede samotne odstraneni vsech vo-zaznamu.
	 *
	 * @param vos
	 *            seznam vo zaznamu k smazani
	 * @return <code>true</code>, pokud jsou zaznamy odstraneny
	 */
	protected boolean processDeleteVos(WSValueObject[] vos) {
		int viewRowIndex = getSelectedRowViewIndex();
		WSValueObject selVo = getSelectedRowVo();
		// If the selected record is among the deleted ones, selVo is cleared. Selection then falls
		// back to the clamped index instead of a re-select by id.
		for (WSValueObject vo : vos) {
			// vybrany zaznam je mezi mazanymi
			if (vo.equalsIgnoreVersion(selVo)) {
				selVo = null;
				break;
			}
		}

		boolean bResult = deleteVoFromCollectionAndDataSource(vos);
		if (!bResult) {
			return false;
		}

		for (WSValueObject vo : vos) {
			getTmc().removeRow(vo);
		}

		if (selVo != null) {
			// The surviving selected record is found again by id, because its view index may have
			// moved after rows above it were removed.
			selectVoById(selVo.getId());
		} else {
		    int rowCount = getTableModel().getRowCount();
		    if (viewRowIndex > rowCount - 1) {
				viewRowIndex = rowCount - 1;
			}
		    if (viewRowIndex >= 0) {
			    scrollRowToVisibleWithRequestFocusIfNeeded(viewRowIndex);
		    }
		}

		return bResult;
	}

	/**
	 * Odstrani vo z DB a z kolekce v rodicovskem formulari.
	 *
	 * @param vo
	 *            the vo
	 * @return true, pokud je OK
	 */

	@SuppressWarnings({"UnusedReturnValue", "SameParameterValue"})
	private boolean deleteVoFromCollectionAndDataSource(final T vo, boolean bSolveStaleState) {
		// Deletes a single record from the data source and from the bound master collection. With
		// bSolveStaleState true, a stale-state conflict can be resolved once by the solver and
		// then retried. The retry passes false, so a second conflict is only reported and the
		// recursion ends after one level.
		boolean result = false;
		boolean removedFromCol = false;
		try {
			if (vo.isPersistent()) {
				deleteVoFromDatasource(vo);
			}
			// The second persistence check runs after the delete, so the record is evicted from
			// the business-logic cache only if it still reports itself persistent at that point.
			if (vo.isPersistent()) {
				getVoBL().evict(vo);
			}
			if (getBinding().isBinded()) {
				removedFromCol = getBinding().removeFromCollection(vo);
				// A persistent deletion changes the master's data, so the master VO of the owning
				// form is refreshed after the record leaves the bound collection.
				if (vo.isPersistent() && parentForm instanceof WSForm) {
					WSValueObject masterVo = getBinding().getBean();
					((WSForm) parentForm).getVoBL().refresh(masterVo);
				}
			}
			result = true;
		} catch (WSObjectNotFoundException ex) {
			String errMsg = WSConfig.getMessageTitle("zaznamJizSmazan", "Tento záznam již někdo odstranil z datového"
					+ " zdroje.");
			LOG.error(errMsg, ex);
			WSHlaseni.showError(errMsg);
			// A record someone else already removed counts as success, so the caller still drops
			// the row from the table model.
			result = true;
		} catch (WSStaleStateException ex) {
			// A stale state with no fresh object means the record no longer exists, which is
			// handled like the not-found case above.
			if (ex.getFreshObj() == null) {
				String errMsg = WSConfig.getMessageTitle("zaznamJizSmazan", "Tento záznam již někdo odstranil z datového"
						+ " zdroje.");

				LOG.error(errMsg, ex);
				WSHlaseni.showError(errMsg);
				result = true;
			} else {

				// Puts the record back into the bound collection before resolving, so the
				// collection matches the data source while the conflict is open.
				if (getBinding().isBinded() && removedFromCol) {
					getBinding().addToCollection(vo);
					removedFromCol = false;
				}

				if (bSolveStaleState) {
					Window ownerWindow = (parentForm != null) ? parentForm.getOwnerWindow() : null;
					WSStaleStateSolver sss = new WSStaleStateSolver(ownerWindow);
					try {
						if (sss.solveDeleteStaleState((WSValueObject) ex.getStaleObj(), (WSValueObject) ex.getFreshObj(), getVoBL()
								.getAllPropertiesNames(), ex)) {
							// Retries with stale-state solving switched off. The result of this
							// retry replaces the failure result.
							result = deleteVoFromCollectionAndDataSource(vo, false);
						}
					} catch (WSStaleStateSolver.WSUnresolvableStaleStateException ex2) {
						String errMsg = "Záznam nelze odstranit!" + "\n" + "Důvod: " + ex2.getLocalizedMessage();
						LOG.error(errMsg, ex);
						WSHlaseni.showError(errMsg);
					}
				} else {
					// Without solving allowed, the conflict is reported through the solver's
					// unresolvable exception message and result stays false.
					Exception ex2 = WSStaleStateSolver.WSUnresolvableStaleStateException.getInstance(null);
					String errMsg = "Záznam nelze odstranit!" + "\n" + "Důvod: " + ex2.getLocalizedMessage();
					LOG.error(errMsg, ex);
					WSHlaseni.showError(errMsg);
				}

			}
		} catch (WSForeignKeyException ex) {
			LOG.error(ex.getMessage(), ex);
			WSHlaseni.showError(ex.getLocalizedMessage(), ex);
		} catch (WSDaoLocalizedException ex) {
			LOG.error(ex.getMessage(), ex);
			WSHlaseni.showError(ex.getLocalizedMessage(), ex);
		} catch (WSDaoException ex) {
			String errMsg = WSConfig.getMessageTitle("zaznamNepodariloSmazat", "Záznam se nepodařilo smazat!");
			LOG.error(errMsg, ex);
			WSHlaseni.showError(errMsg, ex);
		}
		return result;
	}

	/**
	 * Provides implementation of vo deletion from data source (db).
	 *
	 * @param vo
	 *            the vo
	 * @throws WSDaoException
	 *             - database exception
	 */
	protected final void deleteVoFromDatasource(final T vo) throws WSDaoException {
		// Subclasses can change the target form and VO through getFormIdForDeletion and
		// getVoForDeletion; the defaults are this table's form and the VO itself.
		deleteVoFromDatasource(getFormIdForDeletion(), getVoForDeletion(vo));
	}

	/**
	 * @return value object for deletion (default is same)
	 */
	protected WSValueObject getVoForDeletion(T vo) {
		return vo;
	}

	/**
	 * @return form identifier for deletion (default use VO form identifier)
	 */
	protected int getFormIdForDeletion() {
		return getVoBL().getFormInfo().getId();
	}

	/**
	 * Provides implementation of vo deletion from data source (db).
	 *
	 * @param vo
	 *            the vo
	 * @throws WSDaoException
	 *             - database exception
	 */
	protected final void deleteVoFromDatasource(int formId, WSValueObject vo) throws WSDaoException {

		// The delete runs through a separate service built for the given form id with this table's
		// project. try-with-resources closes it even when the delete throws.
		try (WSBaseService service = new WSBaseService(formId, null, getVoBL().getProject())) {
			service.getMasterVoBL().delete(vo.getId());
		}
	}

	protected final void deleteVosFromDatasource(int formId, WSValueObject[] vos) throws WSDaoException {
		try (WSBaseService service = new WSBaseService(formId, null, getVoBL().getProject())) {
			WSValueObjectBL voBL = service.getMasterVoBL();

			List<WSValueObject> persistentVos = new ArrayList<>(Arrays.asList(vos));
			// The delete is issued by ids in one call. Callers pass only persistent records.
			int[] persistentVosIds = WSValueObjectBLImpl.convertToIdsArray(persistentVos);

			voBL.delete(persistentVosIds);
		}
	}

	protected final void deleteVosFromDatasource(WSValueObject[] vos) throws WSDaoException {
		// Each VO is mapped through getVoForDeletion, so subclasses can redirect the batch
		// deletion exactly as for a single record.
		WSValueObject[] transformedVos = Arrays.stream(vos).map(vo -> getVoForDeletion((T) vo)).toArray(WSValueObject[]::new);
		deleteVosFromDatasource(getFormIdForDeletion(), transformedVos);
	}

	/**
	 * Odstrani vo z DB a z kolekce v rodicovskem formulari.
	 *
	 * @param vos
	 *            the vos
	 * @return true, pokud je OK
	 */
	private boolean deleteVoFromCollectionAndDataSource(WSValueObject[] vos) {
		// Batch variant of the single-record delete. Only persistent records go to the data
		// source. Stale-state conflicts are not resolved here and are reported as a failure, while
		// not-found counts as success.
		boolean result = false;
		boolean removedFromCol = false;
		WSBaseService serviceNewSession = null;
		try {
			List<WSValueObject> persistentVos = new ArrayList<>();
			for (WSValueObject vo : vos) {
				if (vo.isPersistent()) {
					persistentVos.add(vo);
				}
			}

			if (!persistentVos.isEmpty()) {
				deleteVosFromDatasource(persistentVos.toArray(new WSValueObject[0]));
			}
			for (WSValueObject vo : persistentVos) {
				getVoBL().evict((T) vo);
			}
			if (getBinding().isBinded()) {
				boolean bRefreshParentForm = false;
				for (WSValueObject vo : vos) {
					// Accumulates with OR, so removedFromCol is true if any record was removed
					// from the bound collection.
					removedFromCol |= getBinding().removeFromCollection(vo);
					if (vo.isPersistent() && !bRefreshParentForm) {
						bRefreshParentForm = true;
					}
				}

				// The master is refreshed once, and only if at least one deleted record was
				// persistent.
				if (bRefreshParentForm && parentForm instanceof WSForm) {
					WSValueObject masterVo = getBinding().getBean();
					((WSForm) parentForm).getVoBL().refresh(masterVo);
				}
			}
			result = true;
		} catch (WSObjectNotFoundException ex) {
			String errMsg = getVoBL().getMessage("zaznamJizSmazan", "Tento záznam již někdo odstranil z datového zdroje.");
			LOG.error(errMsg, ex);
			WSHlaseni.showError(parentForm, errMsg);
			result = true;
		} catch (WSStaleStateException ex) {
			String errMsg = getVoBL().getMessage("zaznamNepodariloSmazat", "Záznam se nepodařilo smazat!");
			LOG.error(errMsg, ex);
			WSHlaseni.showError(parentForm, errMsg, ex);
		} catch (WSForeignKeyException ex) {
			LOG.error(ex.getMessage(), ex);
			WSHlaseni.showError(parentForm, ex.getLocalizedMessage(), ex);
		} catch (WSDaoLocalizedException ex) {
			LOG.error(ex.getMessage(), ex);
			WSHlaseni.showError(parentForm, ex.getLocalizedMessage(), ex);
		} catch (WSDaoException ex) {
			String errMsg = getVoBL().getMessage("zaznamNepodariloSmazat", "Záznam se nepodařilo smazat!");
			LOG.error(errMsg, ex);
			WSHlaseni.showError(parentForm, errMsg, ex);
		} finally {
			if (serviceNewSession != null) {
				serviceNewSession.close();
			}
		}
		return result;
	}

	/**
	 * @see WSColumnManager
	 * @return column manager
	 */
	public WSColumnManager getColumnManager() {
		return columnManager;
	}

	/**
	 * @see WSColumnManager
	 * @return filtrable table columns manager (lazy created only if needed)
	 */
	public WSColumnManager getFilterColumnManager() {
		// Created lazily on first use.
		if (filterColumnManager == null) {
			filterColumnManager = createColumnManager();
		}
		return filterColumnManager;
	}

	/**
	 * Returns filter column manager if a user filter is used, else table column manager.
	 * 
	 * @return active manager of columns
	 * @see #getColumnManager()
	 * @see #getFilterColumnManager()
	 */
	public WSColumnManager getActiveColumnManager() {
		// A user filter in use switches to the separate filter column manager.
		WSUserFilterSetting ufs = getTableFilter() != null ? getTableFilter().getUsedUserFilter() : null;
		return ufs != null ? getFilterColumnManager() : getColumnManager();
	}

	/**
	 * Nastavi defaultni nastaveni sloupcu aktivnim column managerem.
	 */
	public void resetColumnsToDefault() {
		WSColumnManager manager = getActiveColumnManager();
		manager.resetColumnsToDefaultOrder();
	}

	/**
	 * Vytvori list ze zadaneho pole column headers.
	 *
	 * @param columnHeaders
	 *            the column headers
	 * @return the list
	 */
	private List<WSLocalizedTableModel.WSColumnHeader> createList(WSLocalizedTableModel.WSColumnHeader[] columnHeaders) {
		final List<WSLocalizedTableModel.WSColumnHeader> list = new ArrayList<>();
		for (WSLocalizedTableModel.WSColumnHeader ch : columnHeaders) {
			list.add(ch);
		}

		return list;
	}

	/**
	 * <p>
	 * Vraci, zda je zadany sloupec viditelny v tabulce.
	 * </p>
	 *
	 * @param columnCode
	 *            the column code
	 * @return true, pokud je sloupec viditelny
	 */
	public boolean isColumnVisible(String columnCode) {
		return getActiveColumnManager().isColumnVisible(columnCode);
	}
	/**
	 * Vraci kody viditelnych sloupcu.
	 *
	 * @return pole kodu viditelnych sloupcu
	 */
	public String[] getVisibleColumnsCodes() {
		WSLocalizedTableModel.WSColumnHeader[] headers = getVisibleColumnsHeaders();
		return getColumnCodes(headers);
	}

	/**
	 * Vraci kody vsech sloupcu.
	 *
	 * @return pole kodu vsech sloupcu
	 */
	public String[] getColumnsCodes() {
		WSLocalizedTableModel.WSColumnHeader[] headers = getColumnHeaders();
		return getColumnCodes(headers);
	}

	private String[] getColumnCodes(WSLocalizedTableModel.WSColumnHeader[] headers) {
		String[] codes = new String[headers.length];
		for (int i = 0; i < headers.length; i++) {
			codes[i] = headers[i].getCode();
		}
		return codes;
	}

	/**
	 * Nastavuje viditelne sloupce podle jejich kodu.
	 *
	 * @param columnCodes
	 *            the column codes to be selected
	 */
	public void setVisibleColumns(String... columnCodes) {
		// Unknown codes are logged and skipped. Visible columns follow the order of the arguments.
		final Map<String, WSLocalizedTableModel.WSColumnHeader> allHeadersMap = new HashMap<>();
		final WSLocalizedTableModel.WSColumnHeader[] allHeadersAr = getColumnHeaders();
		for (WSLocalizedTableModel.WSColumnHeader ch : allHeadersAr) {
			allHeadersMap.put(ch.getCode(), ch);
		}
		final List<WSLocalizedTableModel.WSColumnHeader> selHeadersList = new ArrayList<>();

		for (String propName : columnCodes) {
			if (allHeadersMap.containsKey(propName)) {
				selHeadersList.add(allHeadersMap.get(propName));
			} else {
				LOG.warn("Property '" + propName + "' not found in table model");
			}
		}

		final WSLocalizedTableModel.WSColumnHeader[] selHeadersAr = selHeadersList.toArray(new WSLocalizedTableModel.WSColumnHeader[selHeadersList.size()]);
		setVisibleColumns(selHeadersAr);
	}
    /**
     * Vraci pole viditelnych column headers
     *
     * @return pole visible column headers
     */
    public WSLocalizedTableModel.WSColumnHeader[] getVisibleColumnsHeaders() {
    	final List<WSLocalizedTableModel.WSColumnHeader> visibleHeaders = new ArrayList<>();
	    WSLocalizedTableModel.WSColumnHeader[] allHeaders = getColumnHeaders();
    	for (WSLocalizedTableModel.WSColumnHeader ch : allHeaders) {
			if (getActiveColumnManager().isColumnVisible(ch.getCode())) {
				visibleHeaders.add(ch);
			}
	    }
    	return visibleHeaders.toArray(new WSLocalizedTableModel.WSColumnHeader[visibleHeaders.size()]);
    }
	/**
	 * Nastavi viditelne column headers
	 */
	public void setVisibleColumns(WSLocalizedTableModel.WSColumnHeader[] selHeaders) {
		// The new order is the selected headers first in the given order, then the rest in their
		// old order, e.g. all [A,B,C,D] with selection [C,A] gives [C,A,B,D], with B and D hidden.
		// Columns are reordered before they are shown and hidden.
		final WSLocalizedTableModel.WSColumnHeader[] allItemsOld = getColumnHeaders();
		final List<WSLocalizedTableModel.WSColumnHeader> selList = createList(selHeaders);
		final List<WSLocalizedTableModel.WSColumnHeader> notSelList = createList(allItemsOld);
		notSelList.removeAll(selList);

		final List<WSLocalizedTableModel.WSColumnHeader> allListNew = new ArrayList<>(selList);
		allListNew.addAll(notSelList);
		final List<WSLocalizedTableModel.WSColumnHeader> allListOld = createList(allItemsOld);

		WSColumnManager activeColumnManager = getActiveColumnManager();
		activeColumnManager.swapColumns(allListOld, allListNew);
		activeColumnManager.showHiddenColumns(selList, allListNew);
		activeColumnManager.hideVisibleColumns(notSelList, allListNew);
	}

	/**
	 * Each entry is {code, flag}. Codes not listed keep their current visibility, taken from the
	 * table column manager. A flag other than "true" (ignoring case) hides the column. The result
	 * keeps the order of all headers.
	 */
	public void setVisibleColumns(String[][] selectColumns) {
		final WSLocalizedTableModel.WSColumnHeader[] allItems = getColumnHeaders();
		final List<WSLocalizedTableModel.WSColumnHeader> selList = new ArrayList<>();
		for (WSLocalizedTableModel.WSColumnHeader ch : allItems) {
			if (columnManager.isColumnVisible(ch.getCode())) {
				boolean isVisible = true;
				for (String[] column : selectColumns) {
					if (ch.getCode().equals(column[0]) && !Boolean.parseBoolean(column[1])) {
						isVisible = false;
						break;
					}
				}
				if (isVisible) {
					selList.add(ch);
				}
			} else {
				boolean isVisible = false;
				for (String[] column : selectColumns) {
					if (ch.getCode().equals(column[0]) && Boolean.parseBoolean(column[1])) {
						isVisible = true;
						break;
					}
				}
				if (isVisible) {
					selList.add(ch);
				}
			}
		}
		final WSLocalizedTableModel.WSColumnHeader[] selItemsAr = selList.toArray(new WSLocalizedTableModel.WSColumnHeader[selList.size()]);
		setVisibleColumns(selItemsAr);
	}
    private Map<String, WSFilters.WSFilter> filtrableMultipleProps = null;
    private Map<String, Integer> multiplePropsFormIds = null;

    /**
     * Kolekce mnozinnych filtru tabulky (lazy vytvorena).
     * 
     * @return mapa filtru podle property
     */
    public Map<String, WSFilters.WSFilter> getFiltrableMultipleProps() {
        if(filtrableMultipleProps == null) {
            filtrableMultipleProps = new HashMap<>();
        }
        return filtrableMultipleProps;
    }

    public void setFiltrableMultipleProps(Map<String, WSFilters.WSFilter> filtrableMultipleProps) {
        this.filtrableMultipleProps = filtrableMultipleProps;
    }
	public Map<String, Integer> getMultiplePropsFormIds() {
		if (multiplePropsFormIds == null) {
			multiplePropsFormIds = new HashMap<>();
		}
		return multiplePropsFormIds;
	}

	public void setMultiplePropsFormIds(Map<String, Integer> multiplePropsFormIds) {
		this.multiplePropsFormIds = multiplePropsFormIds;
	}

	public List<Integer> findSelectedObjectsIDs() {
		List<Integer> ids = new ArrayList<>();
		// Returns an empty list unless the checker is enabled and present.
		if (isTableCheckerEnabled()) {
			if (getTableChecker() != null) {
				int[] selectedOrderedKeys = getTableChecker().getSelectedOrderedKeys();
				for (int o : selectedOrderedKeys) {
					ids.add(o);
				}
				return ids;
			}
		}
		return ids;
	}

	public List<Integer> findAllObjectsIDs() {
		List<WSValueObject> data = getTableModel().getDataList();
		// Ids come in model order.
		return data.stream().map(WSValueObject::getId).collect(Collectors.toList());
	}

	// -- zobrazuje kontextova menu tela tabulky a hlavicky
	class WSTableMouseListener extends MouseAdapter {

		/**
		 * The popup trigger is checked on both press and release, because platforms differ in
		 * which event carries it.
		 */
		@Override
		public void mousePressed(MouseEvent e) {
			if (!tableB.isEnabled()) {
				return;
			}
			maybeShowPopup(e);
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			if (!tableB.isEnabled()) {
				return;
			}
			maybeShowPopup(e);
		}

		private void maybeShowPopup(MouseEvent e) {
			if (e.isPopupTrigger()) {
				Component invoker = (Component) e.getSource();
				if (invoker instanceof JTableHeader) {
					showTableHeaderPopup(invoker, e.getX(), e.getY());
				} else {
					showTableBodyPopup(invoker, e.getX(), e.getY());
				}
			}
		}

		private int calcRowIndex(int y) {
			// Assumes a uniform row height, e.g. y=95 with row height 20 gives row 4.
			return y / getTable().getRowHeight();
		}

		private int calcColumnIndex(int x) {
			TableColumnModel columnModel = getTable().getTableHeader().getColumnModel();
			return columnModel.getColumnIndexAtX(x);
		}

		private void showTableBodyPopup(Component invoker, int x, int y) {
			int row = calcRowIndex(y); // VIEW
			int column = calcColumnIndex(x); // VIEW

			if (LOG.isDebugEnabled()) {
				LOG.debug("X=" + x + " Y=" + y + " Row=" + row + "****");
			}
			// The cell under the cursor is selected and the actions are refreshed before the menu
			// is built, so enabled states match the clicked row.
			tableB.setSelectedCell(row, column);
			WSTableBController.this.refreshActions();

			WSPopupMenu popup = WSTableBController.this.createPopupMenu();
			if (popup != null) {
				popup.show(invoker, x, y);
			}
		}

		private void showTableHeaderPopup(Component invoker, int x, int y) {
			WSPopupMenu popup = WSTableBController.this.createHeaderPopupMenu();
			if (popup != null) {
				popup.show(invoker, x, y);
			}
		}

	}
}
