package cz.talretro.uiswing.form;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTableBPane;
import cz.talretro.uiswing.event.WSFormAdapter;
import cz.talretro.uiswing.event.WSFormEvent;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSDatabaseVoTableModel;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSPagingVoTableModel;
import cz.talretro.uiswing.table.WSSuspenderController;
import cz.talretro.uiswing.table.WSTableActions;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSRelation;
import cz.talretro.vo.WSValueObject;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Formulář s editorem záznamu a B tabulkami ControllerModel (podformuláře).
 *
 * <p>Jednotlivé tabulky tvoří {@code WSTableBController}
 * vytvořené metodou {@code createSubTableBControllers}. Na kartě jsou následující tabulky
 * umístěné metodou {@code createSubTableTabContent}.
 *
 * @param <T> typ hodnotového objektu (value object)
 */
public abstract class WSFormEB<T extends WSValueObject>
		extends WSFormE<T>
		implements WSBrowserFormAPI<T>, WSTableConstants {

	private static final Logger LOG = LoggerFactory.getLogger(WSFormEB.class);

	/** Karta podtabulek na obrazovce. */
	private WSTabbedPane tabbedPane;
	/** Map tabulka kontrolerů. */
	private Map<Integer, WSTableBController> tbcMap;
	/** ble - controller. */
	private Map<WSValueObjectBL, WSTableBController> tbcBlsMap;
	/** Map table modelů. */
	private HashMap<Integer, WSDefaultTableModel> tmMap;
	/** Map suspender kontrolerů. */
	private Map<WSTabbedPane, WSSuspenderController> suspenderCtrlMap;
	/** Map všech subtabel na kartách. */
	private Map<WSTableBController, Component> subTableTabContentsMap;

	// konstruktory

	public WSFormEB(int formId) {
		super(formId);
		init();
	}

	public WSFormEB(WSFormInfo formInfo,
			WSGUIPanel gui,
			WSFormPane ownerForm) {

		super(formInfo, gui, ownerForm);
		init();
	}

	public WSFormEB(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
		super(formInfo, gui, tableBController);
		init();
	}

	private void init() {
		// Every constructor registers the listener, so each instance has exactly one.
		addFormListener(new WSFormEBListener());
	}

	// metody ze třídy WSFormPane

	/**
	 * Vytvoří karty pro jednotlivé tabulky.
	 */
	protected JComponent createCenterPane() {
		// The timer covers only the creation of the sub-table controllers.
		if (ctmTimer != null) {
			ctmTimer.start();
		}
		// pro jednotlivé relace sestavíme panel se suspenderem a řadič pro tabulku
		WSTableBController[] controllers = createSubTableBControllers();
		if (ctmTimer != null) {
			ctmTimer.stop();
		}
		int tabCount = controllers.length;
		if (tabCount == 0) {
			return null;
		}
		// vytvoříme tabbedPanel
		WSTabbedPane ctabbedPane = getSubTablesTabbedPane();
		// sestavíme panel s tabulkou jedné relace
		for (int i = 0; i < tabCount; i++) {
			// Tabs appear in the same order as controllers. A controller without read privilege is
			// still registered and bound, but gets no tab.
			int formId = controllers[i].getVoBL().getFormInfo().getId();
			// je-li uživatel autorizován
			if (getProject().hasReadPrivilege(formId)) {
				// a vytvoříme tab ve stejném pořadí jako je pole controllers
				String title = controllers[i].getTableModel().getTitle();
				Component tabContent = createSubTableTabContent(controllers[i], ctabbedPane, true);
				ctabbedPane.addTab(title, null, tabContent, null);
			}
		}
		// pokud máme alespoň jednu tabulku na kartách
		return ctabbedPane.getTabCount() != 0 ? ctabbedPane : null;
	}

	// relace a subtabulky

	/** Vytvoří subTableBControllers pro subtabulky zobrazované na kartách. */
	protected WSTableBController[] createSubTableBControllers() {
		List<WSTableBController> tbcList = new ArrayList<>();
		WSRelation[] relations = getVoBL().getVisibleRelations();
		for (WSRelation relation : relations) {
			WSTableBController tbc = createSubTableBController(relation);
			if (tbc != null) {
				tbcList.add(tbc);
			}
		}

		// Relation order is kept, and relations for which no controller was created are skipped.
		return tbcList.toArray(new WSTableBController[tbcList.size()]);
	}

	/**
	 * Vytvoří subTableBController pro {@code relation}.
	 *
	 * @param relation popis relace, pro kterou má být vytvořen subTableBController
	 * @return controllerModel
	 */
	protected WSTableBController createSubTableBController(WSRelation relation) {
		TableType tableType;
		// pomocí collectionName rozliším DETAIL a MASTERDETAIL relaci
		if (relation.getCollectionName() != null) { // DETAIL
			tableType = TableType.WITHOUT_AUTOLOADING;
		}
		else { // MASTERDETAIL
			tableType = TableType.AUTOLOADING_WITH_PAGING;
		}

		WSTableBController tbc = createSubTableBController(relation.getFormId(),
				relation.getCollectionName(), relation.getFkPropName(), tableType);
		return tbc;
	}

	/**
	 * Vytvoří subTableBController vždy pro jednu konkrétní tabulku.
	 *
	 * @param formId formId potomka relace
	 * @param collectionName název kolekce subtabulky
	 * @param fkPropName název cizího klíče subtabulky
	 */
	protected WSTableBController createSubTableBController(int formId,
			String collectionName, String fkPropName, TableType tableType) {

		WSTableBController tbc = new WSTableBController(this, tableType);
		initSubTableBController(tbc, formId, collectionName, fkPropName, tableType);
		return tbc;
	}

	/**
	 * Inicializace {@code tbc} po vytvoření.
	 *
	 * <p>Jedná se metodu volanou z metody
	 * {@code createSubTableBController(int, String, String, TableType)}.
	 *
	 * @param tbc tabulka, kterou metoda inicializuje
	 * @param formId formId subtabulky
	 * @param collectionName název kolekce subtabulky
	 * @param fkPropName název cizího klíče subtabulky
	 */
	protected void initSubTableBController(WSTableBController tbc,
			int formId, String collectionName, String fkPropName, TableType tableType) {
		initSubTableBController(tbc, formId, collectionName, fkPropName, tableType, null);
	}

	/**
	 * Inicializace {@code tbc} po vytvoření.
	 *
	 * @param tbc tabulka, kterou metoda inicializuje
	 * @param formId formId subtabulky
	 * @param collectionName název kolekce subtabulky
	 * @param fkPropName název cizího klíče subtabulky
	 */
	protected void initSubTableBController(WSTableBController tbc,
			int formId, String collectionName, String fkPropName, TableType tableType, Comparator comparator) {

		// vytvoření čtecí logiky (pokud již controllModel vytvořený není)
		WSValueObjectBL voBL = tbc.getVoBL();
		// A voBL already set on tbc is reused, and then the FK filter name below is not set on it.
		if (voBL == null) {
			voBL = getServise().getVoBL(formId);
			if (tableType == TableType.AUTOLOADING_WITHOUT_PAGING
					|| tableType == TableType.AUTOLOADING_WITH_PAGING) {
				// nastavíme název fk
				voBL.setFkFilterPropName(fkPropName);
			}
			tbc.setVoBL(voBL);
		}
		tbc.setFkPropName(fkPropName);
		// u detailní subtabulky (tj. bez autoloadingu) nastavím kolekci
		if (tableType == TableType.WITHOUT_AUTOLOADING) {
			// nastavím na subTablec
			tbc.getBinding().setCollectionName(collectionName);
		}
		// komparátor
		tbc.getBinding().setComparator(comparator);
		// vlastnosti subtabulky
		WSFormInfo formInfo = voBL.getFormInfo();
		// Create and delete on a sub-table need three things: the sub-form allows them, the master
		// is in update mode, and the master's own create or delete mode is on.
		tbc.setCreateModeEnabled(formInfo.isCreateable() && isUpdateModeEnabled() && isCreateModeEnabled());
		tbc.setUpdateModeEnabled(formInfo.isEditable() && isUpdateModeEnabled());
		tbc.setDeleteModeEnabled(formInfo.isDeleteable() && isUpdateModeEnabled() && isDeleteModeEnabled());
		// jen u subtabulek s autoloadingem
		if (tableType == TableType.AUTOLOADING_WITHOUT_PAGING
				|| tableType == TableType.AUTOLOADING_WITH_PAGING) {
			// vlastnosti subtabulky
			tbc.enableTableFilter();
			tbc.enableTableQuickSearch();
		}
		tbc.enableTableSorter();
		// toolBars
		int toolBarMask = -4456461;
		tbc.setToolBarId(toolBarMask);
		// akce tabulky
		WSTableActions tableActions = tbc.getTableActions();
		Action editAction = tableActions.getEditAction();
		tableActions.setDefaultAction(editAction, true, true);
		// změna popisku
		WSUIUtil.initActionProps(tableActions.getNewAction(), WSBundleConstants.GID_ACTIONS, "add", false);
		tbc.needRefresh();
		// registrace
		registerSubTableController(formId, tbc);
		// je-li mastertableTableController detailový zaregistruju listener
		if (tableType == TableType.WITHOUT_AUTOLOADING) {
			// Only detail tables listen, because their rows come from the master's collection.
			// Each call adds another listener to voBL.
			voBL.addActionListener(createSubTbcBlActionListener());
		}
	}

	protected ActionListener createSubTbcBlActionListener() {
		return new ActionListener () {
			public void actionPerformed(final ActionEvent evt) {
				// Handling is posted to the Swing event thread and runs after the BL has finished
				// firing; evt is final so the runnable can use it.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						actionPerformed0(evt);
					}
				});
			}
			public void actionPerformed0(ActionEvent evt) {
				String actionCommand = evt.getActionCommand();
				if ("dataChanged".equals(actionCommand)) {
					// The source must be a WSValueObjectBL registered through
					// registerSubTableController, because the controller is looked up in
					// tbcBlsMap.
					WSValueObjectBL voBL = (WSValueObjectBL)evt.getSource();
					WSTableBController tbc = getSubTableController(voBL);
					switch (evt.getID()) {
						// Event id 0 only repaints the rows, for example the row highlight; any
						// other id rebinds the sub-table to the current master.
						case 0:
							// jen vonobnim zvýraznění řádku tj. barvou pozadí
							WSDefaultTableModel tm = tbc.getTableModel();
							tm.fireTableRowsUpdated(0, tm.getRowCount());
							break;
						default:
							rebindSubTable(tbc);
					}
				}
			}
		};
	}

	protected void bind(T vo) {
		// The master is bound first, then the sub-tables, so that the property value-change test
		// sees both.
		super.bind(vo);
		bindSubTables(vo);
		getController().runPropertiesValueChangeTest();
	}

	/** Nabinduje controllerModel pro konkrétní vo podle controllerModelů. */
	protected void bindSubTables(T vo) {
		// nastaví beans pro všechny subtabulky
		for (WSTableBController tbc : getSubTableControllers()) {
			bindSubTable(tbc, vo);
		}
	}

	/**
	 * Binduje jeden {@code tbc} a nastaví jeho vlastnosti.
	 *
	 * @param tbc tableBController
	 * @param vo nový bean
	 */
	public void bindSubTable(WSTableBController tbc, T vo) {
		// zapamatovat puvodni stav
		boolean oldRefas = tbc.isRequiredFocusAfterSelectedRow();
		// Focus-after-selection is off while binding so that selecting a row here does not move
		// focus into the sub-table; the finally block restores the caller's setting even if
		// binding throws.
		tbc.setRequiredFocusAfterSelectedRow(false);
		try {
			bindSubTable0(tbc, vo);
		}
		finally {
			// vratit puvodni stav
			tbc.setRequiredFocusAfterSelectedRow(oldRefas);
		}
	}

	private void bindSubTable0(WSTableBController tbc, T vo) {
		WSDefaultTableModel tm = tbc.getTableModel();
		if (!tbc.isAutoLoadingEnabled()) { // detailové tabulky
			// Selection is read before setBean below, because setBean replaces the rows and the
			// old selection is lost.
			int oldSelSubVoId = tbc.getSelectedRowVoId(); // vraci id vo pro ktere item tabulky vznikl
			WSValueObject oldSelSubVo = tbc.getSelectedRowVo();
			WSValueObject oldVo = tbc.getBinding().getBean();
			// zda k nabindovani dochazi pri stejnem masteru, jako byl pred tim (znovu nacteny/refreshovany master)
			boolean bRebinding = WSValueObject.equalsIgnoreVersion(oldVo, vo);
			tbc.getBinding().setBean(vo);
			// ještě zbývá přepozicovat tabulku B
			if (oldSelSubVo != null) {
				// najdu subrádek se stejnym id
				int newSelRowNumber = tm.getRowNumber(oldSelSubVoId);
				// pokud zůstal stejný, tak vyberu jinak nic
				if (newSelRowNumber != -1) {
					tbc.selectVoById(oldSelSubVoId);
					return;
				}
				// zkontroluj, jestli neni selectedee subbb vo otevreno v subdialogu :)
				if (bRebinding) {
					// Only for the same master: if the vanished sub-record is still open in its
					// editor form, report an internal error and close that editor. Returning here
					// leaves the table with no selection.
					WSFormE editorForm = tbc.getEditorForm();
					if (tbc.isEditorFormShown() && !editorForm.isDisposed()) {
						WSHlaseni.showInternalError("V B tabulce není po nabindování obsažen záznam, který se má označit.", this, "TableBinding");
						editorForm.dispose();
						return;
					}
				}
			}
			// pokud novy master ma nejake subvo, vyber prvni
			if (tm.getRowCount() > 0) {
				tbc.selectFirst();
			}
		}
		else { // subtabulky s autoloadingem tj. masterdetail
			// zapamatuju si pro případné načtení po zobrazení v tabbedPane
			int selSubPkId = tbc.getSelectedRowVoId();
			int selRow = tbc.getSelectedRowViewIndex();
			int selCol = tbc.getTable().getSelectedColumn();
			// nastaví mastere
			WSValueObjectBL voBL = tbc.getVoBL();
			int oldFkId = voBL.getFkFilterValue();
			// nastavím nové fkValue
			int newFkId;
			if (vo == null) {
				// -1 stands for "no master". It is also the value tested below to skip selecting a
				// row.
				newFkId = -1;
			}
			else {
				newFkId = ((WSValueObject)vo).getId();
			}
			voBL.setFkFilterValue(newFkId);
			tbc.fireTableDataChanged(false);
			// tabbedPane stays null until getSubTablesTabbedPane is first called, so without tabs
			// there is nothing to select or suspend.
			if (tabbedPane != null) {
				boolean bSelected = isSubTableTabSelected(tbc);
				if (bSelected) {
					if (newFkId != -1 && tm.getRowCount() > 0) {
						// The previous row is restored only when the master is the same one as
						// before; a different master starts at the first row.
						if (newFkId == oldFkId && selSubPkId != -1) {
							tbc.selectVoById(selSubPkId);
						}
						else {
							tbc.selectFirst();
						}
					}
				}
				// A suspended table keeps the last row and column so that they can be applied once
				// the tab is shown and loaded.
				if (tbc.isSuspended()) {
					if (selRow != -1) {
						tbc.getSuspenderPane().setLastSelectedRow(selRow);
					}
					if (selCol != -1) {
						tbc.getSuspenderPane().setLastSelectedColumn(selCol);
					}
				}
			}
		}
	}

	/** Tato metoda se volá při přesunu řádku nahoru nebo dolů. */
	protected void rebindSubTables() {
		for (WSTableBController tbc : getSubTableControllers()) {
			rebindSubTable(tbc);
		}
	}

	protected void rebindSubTable(WSTableBController tbc) {
		// A rebind uses the currently bound master vo.
		bindSubTable(tbc, getVo());
	}

	/**
	 * Nabinduje subtabulku subFormId.
	 *
	 * @param subFormId formId subtabulky
	 */
	public void rebindSubTable(int subFormId) {
		if (containsSubTableController(subFormId)) {
			rebindSubTable(getSubTableController(subFormId));
		}
	}

	protected void postSaveRebindIfNeeded() {
		// je potřeba u všech autoloadingových subtabulek
		for (WSTableBController tbc : getSubTableControllers()) {
			if (tbc.isAutoLoadingEnabled()) {
				// Only autoloading tables are rebound after a save, because their rows are loaded
				// by the master's id.
				rebindSubTable(tbc);
			}
		}
	}

	/**
	 * Vrací kod formulare pro ulozeni uzivatelskeho uspořádání apod.
	 *
	 * @return kód formuláře
	 */
	@Override
	protected String getUserLocationAndSizeFormCode() {
		// The "EB" suffix keeps this layout stored under a separate code from other forms that
		// share the form code.
		return getFormInfo().getCode() + "EB";
	}

	/**
	 * Vrací panel karet umísťován do kontejneru na hlavní obrazovku formuláře.
	 *
	 * <p>Můžete ho využít při programování logiky formuláře.
	 *
	 * @return panel karet
	 */
	public WSTabbedPane getSubTablesTabbedPane() {
		if (tabbedPane == null) {
			tabbedPane = new WSTabbedPane();
		}
		return tabbedPane;
	}

	// vlastnosti formuláře

	/**
	 * Nastaví všechny subtabulky jako create enabled/disabled.
	 *
	 * @param b true tabulky povolit
	 */
	public void setCreateModeEnabled(boolean b) {
		super.setCreateModeEnabled(b);
		// nastaví i editabilitu subTables
		for (WSTableBController tbc : getSubTableControllers()) {
			// pokud DETAIL subtabulka má konkrétní vlastnost isCreateable=false,
			// bude nastaven create=false
			WSFormInfo formInfo = tbc.getVoBL().getFormInfo();
			// The sub-table create flag also requires the master to be in update mode.
			tbc.setCreateModeEnabled(formInfo.isCreateable() && isUpdateModeEnabled() && b);
		}
	}

	/**
	 * Nastaví všechny subtabulky jako update enabled/disabled.
	 *
	 * @param b true tabulky povolit
	 */
	public void setUpdateModeEnabled(boolean b) {
		super.setUpdateModeEnabled(b);
		// nastaví i editabilitu subTables
		for (WSTableBController tbc : getSubTableControllers()) {
			// pokud DETAIL subtabulka má konkrétní vlastnost isEditable=false,
			// bude nastaven update=false
			WSFormInfo formInfo = tbc.getVoBL().getFormInfo();
			// Create and delete are recomputed here as well, because both depend on update mode.
			tbc.setCreateModeEnabled(formInfo.isCreateable() && b && isCreateModeEnabled()); // + createMode
			tbc.setUpdateModeEnabled(formInfo.isEditable() && b);
			tbc.setDeleteModeEnabled(formInfo.isDeleteable() && b && isDeleteModeEnabled()); // + deleteMode
		}
	}

	/**
	 * Nastaví všechny subtabulky jako delete enabled/disabled.
	 *
	 * @param b true tabulky povolit
	 */
	public void setDeleteModeEnabled(boolean b) {
		super.setDeleteModeEnabled(b);
		// nastaví i editabilitu subTables
		for (WSTableBController tbc : getSubTableControllers()) {
			// pokud DETAIL subtabulka má konkrétní vlastnost isDeleteable=false,
			// bude nastaven delete=false
			WSFormInfo formInfo = tbc.getVoBL().getFormInfo();
			// Delete on a sub-table requires update mode, the sub-form's deleteable flag and b.
			tbc.setDeleteModeEnabled(formInfo.isDeleteable() && isUpdateModeEnabled() && b);
		}
	}

	// manipulace s controllModely a tableModely

	/**
	 * Vrátí {@code true} v případě, že formulář obsahuje pro subtabulku s formI {@code subFormId}
	 * controllerModel.
	 *
	 * @param subFormId formId subtabulky
	 * @return {@code true} v případě, že formulář obsahuje pro subtabulku controllerModel
	 */
	public boolean containsSubTableController(int subFormId) {
		// tbcMap and tbcBlsMap are created together on the first registration; until then every
		// lookup misses.
		return tbcMap != null
				? tbcMap.containsKey(Integer.valueOf(subFormId))
				: false;
	}

	/**
	 * Vrátí controllerModel pro subtabulku formId {@code subFormId}.
	 *
	 * <p>{@code null} v případě, že:
	 *
	 * <ul>
	 * <li>formulář nemá zaregistrovnou požadovanou subtabulku
	 * </ul>
	 *
	 * @param subFormId formId subtabulky
	 * @return controllerModel subtabulky
	 */
	public WSTableBController getSubTableController(int subFormId) {
		return tbcMap != null
				? tbcMap.get(Integer.valueOf(subFormId))
				: null; // NEM registrován
	}

	protected WSTableBController getSubTableController(WSValueObjectBL subVoBL) {
		return tbcBlsMap != null
				? tbcBlsMap.get(subVoBL)
				: null; // NEM registrován
	}

	/** Vrátí pole aktuálně registrovaných controllerModelů. */
	public WSTableBController[] getSubTableControllers() {
		if (tbcMap == null) {
			return new WSTableBController[0];
		}
		else {
			// HashMap order: not the tab order and not stable.
			return tbcMap.values().toArray(new WSTableBController[0]);
		}
	}

	/**
	 * Zaregistruje controllerModel {@code tbc} pro subtabulku {@code subFormId}.
	 *
	 * @param subFormId formI subtabulky
	 * @param tbc controllerModel subtabulky
	 */
	protected void registerSubTableController(int subFormId, WSTableBController tbc) {
		if (tbcMap == null) {
			tbcMap = new HashMap<>();
			tbcBlsMap = new HashMap<>();
		}
		// pokud existuje nějaký starý kontroler, pak je vhodné ho unregistrovat
		WSTableBController oldTmc = tbcMap.get(subFormId);
		if (oldTmc != null) {
			// Replacing a controller for the same formId disposes the old one and drops its table
			// model entry.
			unregisterSubTableController(subFormId);
		}
		// registruju
		tbcMap.put(subFormId, tbc);
		// A second controller with the same voBL would overwrite this entry.
		tbcBlsMap.put(tbc.getVoBL(), tbc);
		// vytahnu a nastavím tableModel
		registerSubTableModel(subFormId, tbc.getTableModel());
	}

	/**
	 * Vyřadí controllerModel registrovaný pro subtabulku {@code subFormId}.
	 *
	 * @param subFormId formId subtabulky
	 */
	protected void unregisterSubTableController(int subFormId) {
		if (tbcMap == null) {
			return;
		}
		WSTableBController tbc = tbcMap.remove(Integer.valueOf(subFormId));
		if (tbc != null) {
			tbc.dispose(); // uvolnění kontroleru
			tbcBlsMap.remove(tbc.getVoBL());
			unregisterSubTableModel(subFormId);
		}
	}

	/** Odstraní z formuláře všechny subcontrolleryModely. */
	protected void unregisterAllSubTableControllers() {
		if (tbcMap == null) {
			return;
		}
		// Keys are copied first because unregisterSubTableController removes entries; removing
		// while iterating the key set would throw ConcurrentModificationException.
		Integer[] subFormIds = tbcMap.keySet().toArray(new Integer[0]);
		for (int subFormId : subFormIds) {
			unregisterSubTableController(subFormId);
		}
	}

	/**
	 * Vrátí TableModel pro subtabulku formId {@code subFormId}.
	 *
	 * <p>{@code null} v případě, že:
	 *
	 * <ul>
	 * <li>formulář nemá zaregistrovnou požadovanou subtabulku
	 * </ul>
	 *
	 * @param subFormId formId subtabulky
	 * @return tableModel subtabulky
	 */
	public WSDefaultTableModel getSubTableModel(int subFormId) {
		return tmMap != null
				? tmMap.get(Integer.valueOf(subFormId))
				: null; // NEM registrován
	}

	/** Vrátí pole aktuálně registrovaných tableModelů. */
	public WSDefaultTableModel[] getSubTableModels() {
		if (tmMap == null) {
			return new WSDefaultTableModel[0];
		}
		else {
			return tmMap.values().toArray(new WSDefaultTableModel[0]);
		}
	}

	/**
	 * Zaregistruje tableModel {@code tm} pro subtabulku {@code subFormId}.
	 *
	 * @param subFormId formId subtabulky
	 * @param tm tabulkový model subtabulky
	 */
	protected void registerSubTableModel(int subFormId, WSDefaultTableModel tm) {
		if (tmMap == null) {
			tmMap = new HashMap<>();
		}
		// vyřadí starý model z evidence
		WSDefaultTableModel oldTM = tmMap.get(subFormId);
		if (oldTM != null) {
			unregisterSubTableModel(subFormId);
		}
		// zaregistruje
		tmMap.put(subFormId, tm);
	}

	/**
	 * Vyřadí z evidence table model registrovaný pro subtabulku {@code subFormId}.
	 *
	 * @param subFormId formId subtabulky
	 */
	protected void unregisterSubTableModel(int subFormId) {
		if (tmMap == null) {
			return;
		}
		WSDefaultTableModel tm = tmMap.remove(Integer.valueOf(subFormId));
	}

	/** Odstraní z formuláře všechny subtabulkyModely. */
	protected void unregisterAllSubTableModels() {
		if (tmMap == null) {
			return;
		}
		// projdu a vyřadím
		Integer[] subFormIds = tmMap.keySet().toArray(new Integer[0]);
		for (int subFormId : subFormIds) {
			unregisterSubTableModel(subFormId);
		}
	}

	/**
	 * Vrátí panel s B tabulkou s formIdem {@code subFormId}.
	 */
	public WSTableBPane getSubTableB(int subFormId) {
		WSTableBController tbc = getSubTableController(subFormId);
		return tbc != null
				? tbc.getTableBPane()
				: null;
	}

	/**
	 * Vrátí kontroler suspender panelu pro kartu {@code tabbedPane}.
	 *
	 * <p>Ke kartě {@code tabbedPane} je
	 * vytvořen nebo z evidence vybrán prvek typu {@code WSSuspenderController}.
	 *
	 * @param tabbedPane karta na hlavní obrazovce formuláře
	 * @return suspender
	 */
	protected WSSuspenderController getSuspenderController(WSTabbedPane tabbedPane) {
		// There is one suspender controller per tabbed pane, shared by all of its tabs.
		if (suspenderCtrlMap == null) {
			suspenderCtrlMap = new HashMap<>();
		}
		if (!suspenderCtrlMap.containsKey(tabbedPane)) {
			suspenderCtrlMap.put(tabbedPane, createSuspenderController(tabbedPane));
		}
		return suspenderCtrlMap.get(tabbedPane);
	}

	/**
	 * Vytvoří nový, dosud nepoužívaný kontroler {@code WSSuspenderController} pro {@code tabbedPane}.
	 *
	 * @param tabbedPane karta na hlavní obrazovce formuláře
	 * @return suspender
	 */
	protected WSSuspenderController createSuspenderController(WSTabbedPane tabbedPane) {
		return new WSSuspenderController(tabbedPane);
	}

	/**
	 * Vytvoří obsah pro kartu subtabulky {@code tbc}.
	 *
	 * <p>V případě, že {@code bUseSuspender} je true, je kolem obsahu karty vytvořen suspender.
	 *
	 * @param tbc controllerModel subtabulky
	 * @param tabbedPane karta na hlavní obrazovce formuláře
	 * @param bUseSuspender nastaveno na {@code true}, má-li být obsah karty v suspenderu
	 * @return obsah karty {@code tableBPane} nebo WSSuspenderPane podle nastavení {@code bUseSuspender}
	 */
	protected Component createSubTableTabContent(WSTableBController tbc,
			WSTabbedPane tabbedPane,
			boolean bUseSuspender) {

		// vytvářím suspender pro kartu a tabulku, patří ke kartě, nikoli k tabulce!
		Component tabContent;
		if (!bUseSuspender) {
			tabContent = tbc.getTableBPane();
		}
		else {
			WSSuspenderController suspenderCtrl = getSuspenderController(tabbedPane);
			tabContent = tbc.createSuspenderPane(suspenderCtrl);
		}
		// nastavím velikost
		initSubTableSize(tbc);
		// zaregistruju obsah karty
		if (subTableTabContentsMap == null) {
			subTableTabContentsMap = new HashMap<>();
		}
		// The content is kept per controller; isSubTableTabSelected compares the selected tab with
		// exactly this component.
		subTableTabContentsMap.put(tbc, tabContent);

		return tabContent;
	}

	/**
	 * Vrátí obsah karty pro subtabulku {@code subFormId}.
	 *
	 * <p>Obsah karty je vytvořen dříve metodou {@code createSubTableTabContent}.
	 *
	 * @param subFormId formId subtabulky
	 * @return obsah karty
	 */
	public Component getSubTableTabContent(int subFormId) {
		WSTableBController tbc = getSubTableController(subFormId);
		return getSubTableTabContent(tbc);
	}

	/**
	 * Vrátí obsah karty, který samotnou tabulku obsahuje.
	 *
	 * <p>Obsah karty je vytvořen dříve metodou {@code createSubTableTabContent}.
	 *
	 * @param tbc controllerModel subtabulky
	 * @return obsah karty
	 */
	public Component getSubTableTabContent(WSTableBController tbc) {
		return tbc != null && subTableTabContentsMap != null
				? subTableTabContentsMap.get(tbc)
				: null;
	}

	/**
	 * Vrátí true v případě, že je vybraná karta ve kterou je subtabulka vložena.
	 *
	 * @param tbc controllerModel subtabulky
	 * @return true subtabulka je vybraná
	 */
	public boolean isSubTableTabSelected(WSTableBController tbc) {
		Component tabContent = getSubTableTabContent(tbc);
		// This is an identity comparison, and it is false for a controller with no tab content
		// unless nothing is selected.
		return getSubTablesTabbedPane().getSelectedComponent() == tabContent;
	}

	/**
	 * Nastaví {@code tbc} implicitní velikost.
	 *
	 * @param tbc tableBController se kterým má být práce.
	 */
	protected void initSubTableSize(WSTableBController tbc) {
		Dimension size = createSubTableDefaultSize(tbc);
		if (size != null) {
			WSTableBPane tableBPane = tbc.getTableBPane();
			tableBPane.setPreferredSize(size);
		}
	}

	/**
	 * Metoda upravuje velikost panelu, do kterého je vložena subtabulka.
	 *
	 * @param tbc tableBController kterého se výška a šířka nastavuje
	 * @return velikost panelu subform, null v případě neurčení velikosti
	 */
	protected Dimension createSubTableDefaultSize(WSTableBController tbc) {
		WSTableBPane tableBPane = tbc.getTableBPane();
		Dimension size = tableBPane.getPreferredSize();
		// The preferred width is kept and the height is forced to 150.
		size.height = 150;
		return size;
	}

	protected Action createMoveUpAction(final int subFormId) {
		@SuppressWarnings("serial")
		Action upAction = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// A: v případě neplatného vo, tak dialog aby se opravil prvek a uložil
				if (verifyVo(getVo())) {
					if (saveVoIfNeeded()) {
						// C: na arrows
						if (getSubTableController(subFormId).moveUp()) {
							// D: save VO all items changed
							getSubTableController(subFormId).saveVosAfterMove(true);
							// E: refresh master
							refreshVo();
							// F: rebind all slave
							rebindSubTables();
						}
					}
				}
			}
		};
		// Enabled only with the editable privilege "upItem" on this form's id.
		WSUIUtil.initActionProps(upAction, WSBundleConstants.GID_ACTIONS, "upItem", getProject().hasEditablePrivilege(getFormInfo().getId(), null, "upItem"));

		return upAction;
	}

	protected Action createMoveDownAction(final int subFormId) {
		@SuppressWarnings("serial")
		Action downAction = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// A: v případě neplatného vo, tak dialog aby se opravil prvek a uložil
				if (verifyVo(getVo())) {
					if (saveVoIfNeeded()) {
						// C: na arrows
						if (getSubTableController(subFormId).moveDown()) {
							// D: save VO all items changed
							getSubTableController(subFormId).saveVosAfterMove(false);
							// E: refresh master
							refreshVo();
							// F: rebind all slave
							rebindSubTables();
						}
					}
				}
			}
		};
		// Enabled only with the editable privilege "downItem" on this form's id.
		WSUIUtil.initActionProps(downAction, WSBundleConstants.GID_ACTIONS, "downItem", getProject().hasEditablePrivilege(getFormInfo().getId(), null, "downItem"));

		return downAction;
	}

	/**
	 * Vrací výsledek metody předka.
	 *
	 * <p>Pokud předek vrátí {@code true}, vo je perzistentní, formulář není uvolněn
	 * a hodnota vo byla změněna, je vyprázdněna cache čtecích logik stránkovaných
	 * subtabulek a databázových subtabulek čekajících na obnovení.
	 *
	 * @param vo hodnotový objekt
	 * @param bClosingForm zda je formulář zavírán
	 * @return výsledek metody předka
	 */
	protected boolean notSaveVo(T vo, boolean bClosingForm) {
		boolean result = super.notSaveVo(vo, bClosingForm);
		// Caches are evicted only when the parent returned true, the vo is persistent, the form is
		// not disposed and the value changed. Paging models are always evicted; database models
		// only when a refresh is pending.
		if (result && vo.isPersistent() && !isDisposed() && isVoValueChanged()) {
			for (WSTableBController tbc : getSubTableControllers()) {
				WSDefaultTableModel tm = tbc.getTableModel();
				if (tm instanceof WSPagingVoTableModel) {
					tbc.getVoBL().evictAll();
				}
				else if (tm instanceof WSDatabaseVoTableModel && tm.isNeedRefresh()) {
					tbc.getVoBL().evictAll();
				}
			}
		}
		return result;
	}

	//sub-classes

	class WSFormEBListener extends WSFormAdapter {

		public void formOpened(WSFormEvent e) {
		}

		public void formClosed(WSFormEvent e) {
			// On close only the table model registry is cleared; the controllers remain until
			// dispose.
			unregisterAllSubTableModels();
		}

		public void formActivated(WSFormEvent e) {
			for (WSTableBController tbc : getSubTableControllers()) {
				WSDefaultTableModel tm = tbc.getTableModel();
				// musi bejt tady ob cas, a nebo uvnit tm
			}
		}
	}

	@Override
	public void dispose() {
		// Sub-table controllers are disposed before the form itself but stay registered in tbcMap.
		for (WSTableBController tbc : getSubTableControllers()) {
			tbc.dispose();
		}
		super.dispose();
	}
}
