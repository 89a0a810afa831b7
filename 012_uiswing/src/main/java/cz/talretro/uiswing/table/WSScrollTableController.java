package cz.talretro.uiswing.table;

import cz.talretro.config.WSConfig;
import cz.talretro.config.WSValSetting;
import cz.talretro.config.val.WSValSettingConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.component.WSScrollTable;
import cz.talretro.uiswing.component.WSTable;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.text.WSCalendarFormat;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSViewVo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.Format;
import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellRenderer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Spolecny predek pro tabulky, ktere jsou zapouzdrene v TMC a pouzivaji ruzne modely tabulky
 * Table (tedy i tabulkove typy) managementy ktere maji v sobe ScrollTable, zdedi z tohoto tridy 
 *
 */
public abstract class WSScrollTableController<T extends WSValueObject> extends WSTableController<T> {
	
	/** Logging facility */
	private static final Logger LOG = LoggerFactory.getLogger(WSScrollTableController.class);
	
	private JTable table;
	private WSScrollTable scrollTable;
	
	private ActionListener criteriaListener;
	private WSTableSorter sorter;
	private WSTableFilter filter;
	private WSTableQuickSearch quickSearch;
	private WSTableFulltextSearch fulltextSearch;

	/**
	 * Konstruktor bez inicializace.
	 */
	public WSScrollTableController() {
	}
		

	/**
	 * Konstruktor.
	 * Vytvori provazanou instanci a vsechny listenery.
	 */
	public WSScrollTableController(WSDefaultTableModel tm) {
		super(tm);
		init();
	}
	
	/**
	 * Konstruktor.
	 * Vytvori provazanou instanci a vsechny listenery.
	 */
	public WSScrollTableController(WSTableConstants.TableType tableType) {
		super(tableType);
		init();
	}
	
	/**
	 * Konstruktor.
	 * Vytvori provazanou instanci a vsechny listenery.
	 */
	public WSScrollTableController(WSDefaultTableModel tm, WSTableConstants.TableType tableType) {
		super(tm, tableType);
		init();
	}
	
	
	/**
	 * Init (Konstruktor)
	 */
	private void init() {
		// Every selection field starts at -1 or null, which means "no selection".
		table = null;
		scrollTable = null;
		sorter = null;
		filter = null;
		quickSearch = null;
		selRow = -1;
		selRowViewIndex = -1;
		selVoId = -1;
		selVo = null;
		WSDefaultTableModel tm = getTableModel();
		// Any model change refreshes actions, because the selected row may have changed or
		// disappeared.
		tm.addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent e) { 
				refreshActions();
			}
		});
		
		this.selectionManager = new WSSelectionManager();
				
		initListeners();
	}
	
	/**
	 * Vytvori listenery.
	 */
	private void initListeners() {
		criteriaListener = new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				String actionCommand = evt.getActionCommand();
				// Only an "order" action from the BL is handled. It copies the BL's sort order
				// onto the sorter's header indicators.
				if ("order".equals(actionCommand)) {
					refreshSorterView();
				}
			}
		};
	}
	
	
	/**
	 * Volano pri zmene vybraneho sloupce v tabulce
	 */
	protected void columnSelectionChanged(int columnIndex, String columnCode) {
		if (isDisposed()) return;
		refreshActions();
	}
	
	
	protected void invokeRefreshActionsIfNeeded() {
		if (isDisposed()) return;
		refreshActions();
	}
	
	/**
	 * Refresh actions
	 */
	public abstract void refreshActions();
	
	
	/**
	 * Metoda je volana, pokud komponenta WSScrollTable je zvolena vlastnikem teto tabulky     
	 */
	protected void setScrollTable(WSScrollTable scrollTable) {
		this.scrollTable = scrollTable;
		
		JScrollPane scrollPane = scrollTable.getScrollPane();
		
		// The resize listener keeps the page size in step with the viewport, and the scrollbar
		// listener tracks the first visible row for paging.
		scrollPane.addComponentListener(new WSSTBComponentListener());    //ComponentAdapter
		
		scrollPane.getVerticalScrollBar().addAdjustmentListener(new WSVSBAdjustmentListener());  //AdjustmentListener
		
		setTable(scrollTable.getTable());
	}
	
	/** 
	 * Vraci tabulku
	 */
	public JTable getTable() {
		return table;
	}
	
	
	/**
	 * Nastav tabulku.
	 */
	private void setTable(JTable table)
	{
		this.table = table;
		
		//inicializacni metody, ktere nastavuji renderery
		initDefaultRenderer();
		initTableHeaderRenderer();
		
		if (table instanceof WSTable) {
			WSTable wstable = (WSTable) table;
			wstable.activateCellCopyAction();
		}
		table.getColumnModel().addColumnModelListener(new WSTableColumnModelListener());
		
		//vytvor ListSelectionListener, kdyz se zmeni selected row index v ScrollTable
		table.getSelectionModel().addListSelectionListener(new WSTableListSelectionListener());
		
		table.addMouseListener(new WSTableMouseListener());
		
		// If a table is set again, features that are already enabled are rebound to the new table.
		if (sorter != null) sorter.setTableHeader(table.getTableHeader());
		if (filter != null) filter.setTable(table);
		if (quickSearch != null) quickSearch.setTable(table);
		if (fulltextSearch != null) fulltextSearch.setTable(table);
	}
	

    @Override
	public void setVoBL(WSValueObjectBL<T> voBL) {
		if (voBL == null) throw new IllegalArgumentException("voBL cannot be null");
		
		WSValueObjectBL<T> actVoBL;
		// The listener is moved from the old BL to the new one, so only the active BL's "order"
		// action resynchronizes the sorter header.
		if ((actVoBL = getVoBL()) != null) actVoBL.removeDaoActionListener(criteriaListener);
		super.setVoBL(voBL);
		if ((actVoBL = getVoBL()) != null) actVoBL.addDaoActionListener(criteriaListener);
		
		refreshSorterView();
		initRendererAddonFormats();
	}


	/**
	 * Test if column is not computed column from data source and VO bean must have this property
	 */
	public boolean isDataSourceColumn(int modelColumnIndex) {
		String columnCode = getTableModel().getColumnCode(modelColumnIndex);
		return getVoBL().isDataSourceProperty(columnCode);
	}

	/**
	 * Test if column is sortable VO property
	 */
	public boolean isSortableColumn(int modelColumnIndex) {
		String columnCode = getTableModel().getColumnCode(modelColumnIndex);
		return getVoBL().isSortableProperty(columnCode);
	}
	
	/**
	 * vraci vybrany Code aktualne vybraneho sloupce v tabulce; pokud neni zadny sloupec vybran, vraci <code>null</code>
	 */
	public String getSelectedColumnCode() {
		return (scrollTable != null) ? scrollTable.getSelectedColumnCode() :  null;
	}

	/**
	 * Vraci index z ModelColumn vybraneho sloupce v tabulce; pokud neni zadny sloupec vybran, vraci <code>-1</code>
	 */
	public int getSelectedColumnModelIndex()
	{
		return (scrollTable != null) ? scrollTable.getSelectedColumnModelIndex() :  -1;
	}
	
	
	/**
	 * Vraci index z View (ve tvaru table.getSelectedColumn()) vybraneho sloupce v tabulce; pokud neni zadny sloupec vybran, vraci <code>-1</code>
	 */
	public int getSelectedColumnViewIndex()
	{
		return (scrollTable != null) ? scrollTable.getSelectedColumnViewIndex() :  -1;
	}
	
	
	/**
	 * Convert modelRowIndex to view row. If not modelRowIndex or not table view return same index
	 * @param modelRowIndex model index
	 * @return view row
	 */
	public int convertRowIndexToView(int modelRowIndex) {
		// -1 passes through unchanged, so "no selection" stays -1 in both directions.
		if (modelRowIndex == -1) {
			return -1;
		}
		// Without a sorter, view and model rows are identical.
		if (isTableSorterEnabled()) {
			return getTableSorter().viewIndex(modelRowIndex);
		} else {
			return modelRowIndex;
		}
	}

	
	/**
	 * Convert view table row index to model row index. If not table sorter or not viewRowIndex return same index
	 * @param viewRowIndex view row
	 * @return model index
	 */
	public int convertRowIndexToModel(int viewRowIndex) {
		if (viewRowIndex == -1) {
			return -1;
		}
		if (isTableSorterEnabled()) {
			return getTableSorter().modelIndex(viewRowIndex);
		} else {
			return viewRowIndex;
		}
	}
	
	
	/**
	 * Model index can be different as view index. That deppending on table model.
	 * Vraci index ze ModelColumn vybraneho radku v tabulce;
	 * pokud neni zadny radek vybran nebo prave probiha zpracovani zmeny vyberu radku, vraci <code>-1</code>
     * Pouzivejte jen urcite temporarne a vetsinou stejne v tom samem kontextu.
	 */
	public int getSelectedRowModelIndex()
	{
		if (bSelectionProcessing) return -1;
		int modelRowIndex = selRow;
		WSDefaultTableModel tm = getTableModel();
		// A stored index can be stale after the model shrinks, for example 12 with 10 rows. It is
		// then reported as -1. Only values other than -1 are logged.
		if (modelRowIndex < 0 || modelRowIndex > tm.getRowCount() - 1) {
			if (modelRowIndex != -1 && LOG.isDebugEnabled()) LOG.debug("SelectedRowModelIndex Out Of Table Model Bounds (selectedRowModelIndex=" + modelRowIndex + " rowCount=" + tm.getRowCount() + ")");   
			return -1;
		}
		return modelRowIndex;
	}


	/**
	 * Model index can be different as view index. That deppending on table model.
	 * Vraci index z View (ve tvaru table.getSelectedRow()) vybraneho radku v tabulce;
	 * pokud neni zadny radek vybran nebo prave probiha zpracovani zmeny vyberu radku, vraci -1
     * Pouzivejte jen urcite temporarne a vetsinou stejne v tom samem kontextu.
	 */
	public int getSelectedRowViewIndex()
	{
		if (bSelectionProcessing) return -1;
		int viewRowIndex = selRowViewIndex;
		WSDefaultTableModel tm = getTableModel();
		if (viewRowIndex < 0 || viewRowIndex > tm.getRowCount() - 1) {
			if (viewRowIndex != -1 && LOG.isDebugEnabled()) LOG.debug("SelectedRowViewIndex Out Of Table Model Bounds (selectedRowViewIndex=" + viewRowIndex + " rowCount=" + tm.getRowCount() + ")");
			return -1;
		}
		return viewRowIndex;
	}


	/** 
	 * Vraci VO pro vybrany radek v tabulce; pokud neni zadny radek vybran nebo
	 * prave probiha zpracovani zmeny vyberu radku, vraci <code>null</code>
	 */
	public WSValueObject getSelectedRowVo0() {
		if (bSelectionProcessing) return null;
		// A cleared row with a remaining id is an inconsistent state. The cached id and VO are
		// dropped so callers get null.
		if (selRow == -1 && selVoId != -1) {
			LOG.warn("Nekonzistence v tabulkovém modelu.");
			selVoId = -1;
			selVo = null;
		}
		return selVo;
	}
	
	/** 
	 * Vraci VO pro vybrany radek v tabulce; pokud neni nacteno, dohleda jej v datovem zdroji podle id.
	 * Pokud neni zadny radek vybran nebo prave probiha zpracovani zmeny vyberu radku, vraci <code>null</code>
	 */
	public WSValueObject getSelectedRowVo() {
		WSValueObject selVo = getSelectedRowVo0();
		int selVoId = getSelectedRowVoId();
		// The cached VO may be absent even though the id is known, because the listener reads it
		// with getRowVo(..., false). It is then looked up by primary key. A DAO error shows a
		// dialog and null is returned.
		if (selVo == null && selVoId != -1) {
			try {
				selVo = getVoBL().findByPk(selVoId);
			} catch (WSDaoException ex) {
				LOG.error("Could not find vo by id: "+selVoId, ex);
				String msg = WSConfig.getMessageTitle("zaznamChybaHledani", "Chyba během hledání záznamu v datovém zdroji.");
				WSHlaseni.showError(msg, ex);
			}
		}
		return selVo;
	}

	/**
	 * Vraci VO pro radek v tabulce na zadanem indexu modelu.
	 * 
	 * @param modelRowIndex index z ModelColumn vybraneho radku v tabulce
	 * @return VO radek
	 */ 
	public WSValueObject getRowVoAtModelIndex(int modelRowIndex) {
		return getTmc().getRowVo(modelRowIndex, true);
	}

	/**
	 * Vraci VO pro radek v tabulce na zadanem indexu View.
	 * 
	 * @param viewRowIndex index z View (ve tvaru table.getSelectedRow()) vybraneho radku v tabulce
	 * @return VO radek
	 */ 
	public WSValueObject getRowVoAtViewIndex(int viewRowIndex) {
		// read model index
		int modelRowIndex = convertRowIndexToModel(viewRowIndex);

		// return vo
		return this.getRowVoAtModelIndex(modelRowIndex);
	}
	
	
	/**
	 * Vraci VO.id pro vybrany radek v tabulce; pokud neni zadny radek vybran,
	 * vraci -1
	 */
	public int getSelectedRowVoId() {
		if (bSelectionProcessing) return -1;
		return selVoId;
	}
	
	
	/**
	 * vybrany index radku; je nastavovan v listeneru na vyber radku tabulky
	 */
	private int selRow;
	
	/**
	 * vybrany viewIndex radku; je nastavovan v listeneru na vyber radku tabulky
	 */
	private int selRowViewIndex;
	
	/**
	 * id vybraneho radku; je nastavovano asi zaroven s nastavovanim vybraneho radku
	 */
	private int selVoId;
	
	/**
	 * vybrane VO; je nastavovano asi zaroven s nastavovanim vybraneho radku
	 */
	private WSValueObject selVo;
	
	
	private WSSelectionManager selectionManager;
	
	
	protected WSSelectionManager getSelectionManager() {
		return this.selectionManager;
	}
	
	protected void setSelectionManager(WSSelectionManager selectionManager) {
		this.selectionManager = selectionManager;
	}
	
	
	/**
	 * Vraci headery viditelnych columns, nikoliv vsech viz {@link WSLocalizedTableModel#getColumnHeaders()}.
	 * @return {@link WSLocalizedTableModel.WSColumnHeader}
	 */
	public WSLocalizedTableModel.WSColumnHeader[] getColumnHeaders() {
		WSLocalizedTableModel.WSColumnHeader[] modelHeaders = getTableModel().getColumnHeaders();
		// The array is sized by the table's column count, so hidden model columns are left out and
		// headers come back in view order.
		WSLocalizedTableModel.WSColumnHeader[] viewHeaders = new WSLocalizedTableModel.WSColumnHeader[table.getColumnCount()];
		for (int viewIndex=0; viewIndex<viewHeaders.length; viewIndex++) {
			int modelIndex = table.convertColumnIndexToModel(viewIndex);
			viewHeaders[viewIndex] = modelHeaders[modelIndex];
		}
		return viewHeaders;
	}

	private WSTableSorter.WSSorterColumnHeader[] getSorterColumnHeaders() {
		WSTableSorter.WSSorterColumnHeader[] modelHeaders = sorter.getSorterColumnHeaders();
		// The array is sized by the table's column count and indexed by view position, so hidden
		// model columns are left out.
		WSTableSorter.WSSorterColumnHeader[] viewHeaders = new WSTableSorter.WSSorterColumnHeader[table.getColumnCount()];
		for (int viewIndex=0; viewIndex<viewHeaders.length; viewIndex++) {
			int modelIndex = table.convertColumnIndexToModel(viewIndex);
			viewHeaders[viewIndex] = modelHeaders[modelIndex];
		}
		return viewHeaders;
	}
	
	/**
	 * Vraci {@link WSTableSorter.WSSorterColumnHeader} v poradi view, klicovane kodem sloupce.
	 * @param bMasterColumns pokud <code>true</code>, pak vratit pouze sloupce s master daty, ktere pochazi z datoveho zdroje.
	 */
	public LinkedHashMap<String, WSTableSorter.WSSorterColumnHeader> getSorterColumnHeaders(boolean bMasterColumns) {
		LinkedHashMap<String, WSTableSorter.WSSorterColumnHeader> viewMap = new LinkedHashMap<String, WSTableSorter.WSSorterColumnHeader>();
		if (bMasterColumns) {
			WSDefaultTableModel tm = getTableModel();
			for (WSTableSorter.WSSorterColumnHeader sch : getSorterColumnHeaders()) {
				int modelColumn = sch.getModelColumnIndex();
				if (tm.hasColumnMasterData(modelColumn) && isDataSourceColumn(modelColumn)) {
					viewMap.put(sch.getCode(), sch);
				}
			}
		} else {
			for (WSTableSorter.WSSorterColumnHeader sch : getSorterColumnHeaders()) {
				viewMap.put(sch.getCode(), sch);
			}
		}
		return viewMap;
	}
	

	/**
	 * Nastav či pouzit puffering.
	 * Nastaveni je akceptovano pouze v pripade, ze tm je typu {@link WSPagingVoTableModel}.
	 * Vzdy prepocita velikost stranky.
	 */
	public void setPageBufferEnabled(boolean bValue) {
		WSDefaultTableModel tm = getTableModel();
		if (tm instanceof WSPagingVoTableModel) {
			WSPagingVoTableModel pagingTM = (WSPagingVoTableModel) tm;
			// The estimated first visible row is passed so the buffer is placed around what the
			// user currently sees.
			pagingTM.setPageBufferEnabled(bValue, scrollTable.getEstimatedFirstVisibleRowNumber());
		}
		refreshPageSize();
	}

	
	private int minimumPageSize = -1;

	/**
	 * Vraci minimalni velikost stranky strankovane tabulky.
	 * -1 defaultni chovani.
	 */
	public int getMinimumPageSize() {
		return minimumPageSize;
	}
	
	/**
	 * Nastav minimalni velikost stranky strankovane tabulky.
	 * -1 defaultni chovani.
	 */
	public void setMinimumPageSize(int pageSize) {
		this.minimumPageSize = pageSize;
		WSDefaultTableModel tm = getTableModel();
		if (tm instanceof WSPagingVoTableModel) {
			WSPagingVoTableModel pagingTM = (WSPagingVoTableModel) tm;
			//pokud hodnota je vetsi nez 0 (nedefaultni) a soucasna velikost je mensi
			if (minimumPageSize > 0 && pagingTM.getDefaultPageSize()<minimumPageSize) {
				pagingTM.setDefaultPageSize(minimumPageSize);
			}
		}
	}
	
	/**
	 * Prepocita velikost stranky podle poctu viditelnych radku tabulky.
	 * Pri zapnutem pageBufferu je to ctyrnasobek viditelnych radku,
	 * velikost neklesne pod {@link #getMinimumPageSize()}.
	 */
	protected void refreshPageSize() {
		WSDefaultTableModel tm = getTableModel();
		if (!(tm instanceof WSPagingVoTableModel)) return;
		WSPagingVoTableModel pagingTM = (WSPagingVoTableModel) tm;
		// At least one visible row is assumed. For example, 20 visible rows give a page size of 80
		// with the buffer and 20 without it. A minimum of 100 raises either value to 100. A
		// minimum of -1 never raises anything.
		int maxVisibleRow = Math.max(scrollTable.getMaxVisibleRowsCount(), 1);
		int pageSize;
		if (pagingTM.isPageBufferEnabled()) {
			pageSize = maxVisibleRow * 4;
		} else {
			pageSize = maxVisibleRow;
		}
		if (pageSize < getMinimumPageSize()) {
			pageSize = getMinimumPageSize();
		}
		pagingTM.setDefaultPageSize(pageSize);
	}
	
	
	private boolean bKeepSelectedRowAfterReload = true;
	
	/**
	 * Vrati zda po provedeni reloadData je podporovano podrzeni oznaceneho radku. Defaultne je true.
	 * Pokud je vracena true, pak po provedeni reloadData se pokusi najit id ve vysledku datasource a pokud 
	 * existuje, pak je na tento zaznam prenesen selectedRow.
	 */
	public boolean isKeepSelectedRowAfterReload() {
		return bKeepSelectedRowAfterReload;
	}
	
	/**
	 * Nastavi zda po provedeni reloadData je podporovano podrzeni oznaceneho radku. Defaultne je true.
	 * @see #isKeepSelectedRowAfterReload()
	 */
	public void setKeepSelectedRowAfterReload(boolean b) {
		bKeepSelectedRowAfterReload = b;
	}
	

	/**
	 * Reload dat.
	 * 
     * Reloadne data. Zachova oznaceny sloupec a radek, ktery lze dohledat dle Id VO. 
     * Pokud predchozi oznaceny radek nenajde, pouzije drive oznaceny radek tabulky. 
	 */
	private void reload0() {
		LOG.debug("Scrolltable reload().");                                                        
        WSDefaultTableModel tm = getTableModel();
        if (!isAutoLoadingEnabled()) {
        	// Reloading with a kept selection is available only for autoloading tables.
        	throw new UnsupportedOperationException("This function not available when auto loading not enabled");
        }
        // ulozim aktualni ukazovatko tabulky
        int selCol = getTable().getSelectedColumn();
        int voId = getSelectedRowVoId();
        // rezerva, pokud neexistuje vybrany radek:
        int oldSelRow = getSelectedRowViewIndex();
        // With no selected row, the fallback is the first row.
        if (oldSelRow == -1) oldSelRow = 0;
		
        needRefresh();
		
		int newSelRow = -1;
        // The rules are: if the id is found, use its view row. If keeping the selection is off,
        // use row 0. If the id is no longer present, use the old view row. If nothing was
        // selected, use the old row or 0.
        if (voId != -1) {
        	if (isKeepSelectedRowAfterReload()) {
        		// zkus najit podle ID novou pozici v tabulce
        		int modelRowIndex = tm.getRowNumber(voId);
    			newSelRow = (modelRowIndex != -1) ? convertRowIndexToView(modelRowIndex) : -1;
        		if (LOG.isDebugEnabled()) LOG.debug("Zaznam s id '" + voId + "' se bude pravdepodobne nachazet na indexu='" + newSelRow + "'");
        	} else {
        		newSelRow = 0;
        	}
        }
        if (newSelRow == -1) {
			// pokud nebylo mozne se vratit na puvodni zaznam, nastavim rezervu
        	newSelRow = oldSelRow;
		}
        
        // omez na posledni radek modelu
        int maxRow = tm.getRowCount()-1;
        if (newSelRow > maxRow) {
    		newSelRow = maxRow;
        }
        
        if (newSelRow != -1) {
			selectionManager.selectCell(newSelRow, selCol);
		}
        // zareaguj na zmenu tabulkoveho modelu
        fireTableDataChanged();
	}
	
	private void reload0(int voId) {
		LOG.debug("Scrolltable reload(" + voId + ").");
		WSDefaultTableModel tm = getTableModel();
		if (!isAutoLoadingEnabled()) {
			throw new UnsupportedOperationException("This function not available when auto loading not enabled");
		}
		
		int newSelRow;                                         
        // ulozim aktualni ukazovatko tabulky
        int selCol = getTable().getSelectedColumn();
        
        needRefresh();
		
        if (isKeepSelectedRowAfterReload()) {
        	// zkus najit podle ID novou pozici v tabulce
        	int modelRowIndex = tm.getRowNumber(voId);
			newSelRow = (modelRowIndex != -1) ? convertRowIndexToView(modelRowIndex) : -1;
        } else {
        	newSelRow = -1;
        }
		if (LOG.isDebugEnabled()) LOG.debug("Zaznam s id '" + voId + "' se bude pravdepodobne nachazet na indexu='" + newSelRow + "'");
		// zaznam nenalezen:
		if (newSelRow == -1) {
			// pouzij obecny reload
			reload0();
			return;
		}
        
		selectionManager.selectCell(newSelRow, selCol);

        // zareaguj na zmenu tabulkoveho modelu
        fireTableDataChanged();
	}
	
	/**
	 * Reload dat.
	 * 
     * Reloadne data. Zachova oznaceny sloupec a radek, ktery lze dohledat dle Id VO. 
     * Pokud predchozi oznaceny radek nenajde, pouzije drive oznaceny radek tabulky. 
     *  
     * So this call {@link #fireTableDataChanged()} always (not {@link #fireTableDataChanged(boolean)})
	 */
	public void reloadData() {
		reload0();
	}
	
	public void reloadData(int voId) {
		reload0(voId);
	}	
	
	/**
	 * Refresh table data after external change, keeps selected cell.
	 */
	public void fireTableDataChanged() {
		fireTableDataChanged(true);
	}

	/**
	 * Refresh table data after external change
     * @param bKeepSelection pokusi se udrzet vybranou bunku
	 */
	public void fireTableDataChanged(boolean bKeepSelection) {
		int oldSelRow = -1;
        int oldSelCol = -1;
        if (bKeepSelection) {
			// Firing a data-changed event makes JTable clear its selection, so the view row and
			// column are saved first and restored afterwards.
			oldSelRow = getSelectedRowViewIndex();
        	oldSelCol = getTable().getSelectedColumn();
        }
        
        getTableModel().fireTableDataChanged();
        
		if (oldSelRow != -1) {
			// selectRow returns without action when the row equals the current selection.
			// selectCell then also restores the column.
			selectRow(oldSelRow);

			selectionManager.selectCell(oldSelRow, oldSelCol);
		}
	}
	
	
	
	/**
	 * Vymeni vo reprezentujici data objektu v TMC.
	 * @param oldVo VO pro nahrazeni
	 * @param newVo VO za ktere bude nahrazen
	 */
	private void replaceVo(WSValueObject oldVo, WSValueObject newVo) {
		// Identity comparison is used. The cached selection follows the swap only when the
		// replaced object is the selected one. A null replacement sets the id to -1.
		if (selVo == oldVo) {
			selVo = newVo;
			selVoId = (newVo != null) ? newVo.getId() : -1;
		}
		getTmc().replaceRow(oldVo, newVo);
	}

	/**
	 * vymeni data oznaceneho objektu v tabulce
     * Vymeni vo reprezentujici data objektu v TMC. 
	 */
	public void replaceSelectedVo(WSValueObject newVo) {
		if (isView() && (Object) newVo instanceof WSViewVo && !getTmc().isViewQueryMode()) {
			// update view vo
			newVo = getVoBL().convertToVo((WSViewVo) (Object) newVo);
		} 
		
		// zameni
		replaceVo(selVo, newVo);
	}

	
	/**
	 * Oznaci view radek v tabulce.
	 *
	 * @param newSelRow view radek k oznaceni
	 * @return <code>true</code>, pokud se podarilo, jinak <code>false</code>
	 */
	public boolean selectRow(int newSelRow) {
		int selCol = getTable().getSelectedColumn();
		int oldSelRow = getSelectedRowViewIndex();
        // Re-selecting the current row returns false, just as an out-of-range row does, so false
        // does not always mean failure.
        if (newSelRow == oldSelRow) {
            return false;
        }
        
        WSDefaultTableModel tm = getTableModel();
        if (newSelRow >= 0 && newSelRow <= tm.getRowCount() - 1) {
			selectionManager.selectCell(newSelRow, selCol);
        	return true;
		}
		return false;
	}
	
	
	/**
	 * Oznaci radek v tabulce podle ID VO.
	 * 
	 * @param voId ID
	 * @return <code>false</code>, pokud neoznacil nebo <code>true</code> po uspesnem oznaceni
	 */
	public boolean selectVoById(int voId) {
		WSDefaultTableModel tm = getTableModel();
		int modelRowIndex = tm.getRowNumber(voId);
		int viewRowIndex = (modelRowIndex != -1) ? convertRowIndexToView(modelRowIndex) : -1;
		if (LOG.isDebugEnabled()) LOG.debug("Záznam s id '" + voId + "' se bude pravděpodobně nacházet na indexu='" + viewRowIndex + "'");
		if (viewRowIndex == -1) {
			return false;
		}
		
		selectionManager.selectRow(viewRowIndex);
		return true;
	}
	
	
	/**
	 * Oznaci radek v tabulce podle zadane hodnoty 
	 */
	public boolean selectVoByPrefix(String prop, String prefix) {
		if (prop == null || prop.length() == 0) {
			return selectRow(0);
		}
		
		if (prefix == null || prefix.length() == 0) {
			return selectRow(0);
		} else {
			int voId = -1;
			String tmpPrefix = prefix;
			
			// The prefix is shortened one character at a time until a record matches. For example,
			// "abcd" tries "abcd", "abc", "ab" and "a". Each try is a separate data source query.
			while(voId == -1 && tmpPrefix.length() > 0) {
				try {
					voId = getVoBL().findFirstPkByPrefix(prop, tmpPrefix, 0);
                    
                    if (voId == -1) {
                        tmpPrefix = tmpPrefix.substring(0, tmpPrefix.length()-1);
                    }
                    
				} catch (WSDaoException ex) {
					LOG.error("WSDaoException:\n" + ex.getMessage());
					String msg = WSConfig.getMessageTitle("zaznamChybaHledani", "Chyba během hledání záznamu v datovém zdroji.");
					WSHlaseni.showError(msg, ex);
                    return false;
				}
			}
			
			//kdyz nic nenajde, tak vyber prvni radek
            if (voId == -1) {
                return selectRow(0);
            }
            
            //jinak vyber id
            return selectVoById(voId);
		}
	}
	
	
	/**
	 * Pokud je povoleno nastaveni focusu na vybrany radek pouzita metoda {@link #scrollRowToVisible(int, boolean)}
	 * @param row view index radku
	 */
	public void scrollRowToVisibleWithRequestFocusIfNeeded(int row) {
		scrollRowToVisible(row, bRequiredFocusAfterSelectedRow);
	}

	/**
	 * Posune rolovaci plochu tabulky na zadany radek a podle volby nastavi focus na tabulku.
	 * @param row view index radku
	 * @param bRequireFocus nastavi focus na tabulku
	 */
	public void scrollRowToVisible(int row, boolean bRequireFocus) {
		scrollTable.scrollRowToVisible(row);
		if (bRequireFocus) {
			table.requestFocus();
		}
	}
	
	/**
	 * Viz {@link #scrollRowToVisibleWithRequestFocusIfNeeded(int)} s podporou sloupce i radku
	 */
	public void scrollRowToVisibleWithRequestFocusIfNeeded(int row, int column) {
		scrollRowToVisible(row, column, bRequiredFocusAfterSelectedRow);
	}
	
	/**
	 * Viz {@link #scrollRowToVisible(int, boolean)} s podporou sloupce i radku 
	 */
	public void scrollRowToVisible(int row, int column, boolean bRequireFocus) {
		scrollTable.scrollRowToVisible(row, column);
		if (bRequireFocus) {
			table.requestFocus();
		}
	}

	
	/**
	 * Ma se po vybrani radky nastavovat focus na tabulku, defaultne true.
	 */
	private boolean bRequiredFocusAfterSelectedRow = true;
	
	/**
	 * Je povoleno automaticke nastaveni focusu po newSelectedRow? defaultne true.
	 */
	public boolean isRequiredFocusAfterSelectedRow() {
		return bRequiredFocusAfterSelectedRow;
	}
	
	/**
	 * Nstavi povoleni automatickeho nastaveni focusu po newSelectedRow.
	 */
	public void setRequiredFocusAfterSelectedRow(boolean b) {
		this.bRequiredFocusAfterSelectedRow = b;
	}
	
	
	/**
	 * Je povoleno trideni na tabulce?
	 */
	public boolean isTableSorterEnabled() {
		return sorter != null;
	}
	
			
	/**
	 * Zapne trideni na tabulce.
	 */
	  public void enableTableSorter() {
		// Enabling a second time only logs a warning. The table must already be set through
		// setScrollTable, and a BL must be present.
		if (sorter != null) {
			LOG.warn("Sorter function has been already enabled");
			return;
		}
		WSDefaultTableModel tm = getTableModel();
		if (table == null || tm == null) {
			throw new UnsupportedOperationException("Table and table model cannot be null for sorter fuction");
		}
		if (getVoBL() == null) {
			throw new UnsupportedOperationException("VoBL cannot be null for sorter fuction");
		}
		sorter = createTableSorter();
		refreshSorterView();
	}
	  
	
	/**
	 * Vytvori novy tridic tabulky.
	 */
	protected WSTableSorter createTableSorter() {
		WSTableConstants.TableType tableType = getTableType();
		WSTableSorter.SortingType sortingType;
		
		//autoloading tabulky tridi v databazi
		if (tableType == WSTableConstants.TableType.AUTOLOADING_WITHOUT_PAGING ||
			tableType == WSTableConstants.TableType.AUTOLOADING_WITH_PAGING)
		{
			sortingType = WSTableSorter.SortingType.Database;
		} else {
			sortingType = WSTableSorter.SortingType.TableModel;
		}
		
		WSTableSorter ts = new WSTableSorter(this, sortingType);
		ts.setTableModel(getTableModel());
		ts.setTableHeader(table.getTableHeader());
		
		if (sortingType == WSTableSorter.SortingType.TableModel) {
			getTable().setModel(ts);
		}
		
		return ts;
	}
	
	/**
	 * Vraci tridic, pokud je zapnuty, jinak <code>null</code>.
	 */
	public WSTableSorter getTableSorter() {
		return sorter;
	}
	
	
	/**
	 * Nastavi trideni identicke z defaultniho ValueObjectBL
	 */
	protected void refreshSorterView() {
		WSDefaultTableModel tm = getTableModel();
		WSValueObjectBL voBL = getVoBL();
		if (sorter == null || tm == null || voBL == null) return;
		//nastav vizualni kriteria tridici
		IOrder[] orders = voBL.getOrder();
		sorter.setSortingStatus(orders);
	}

	
	
	/** Nastavi trideni do BL */
	protected void setSortingToBL(Object[][] sortAr) {
		//prepis to do pole tridicich kriterii
    	WSOrder[] orders = new WSOrder[sortAr.length];
		for (int i=0; i<sortAr.length; i++) {
			String propName = (String) sortAr[i][0];
			// Each entry holds a property name at index 0 and a direction at index 1, where 1 is
			// ascending and -1 is descending. Any other value throws, and no order is passed to
			// the BL.
			switch ((Integer)sortAr[i][1]) {
			case -1: 
				orders[i] = WSOrder.desc(propName);
				break;
			case 1:
				orders[i] = WSOrder.asc(propName);
				break;
			default:
				throw new IllegalArgumentException("Sorting direction must be 1 or -1");
			}
			if (LOG.isDebugEnabled()) LOG.debug("ORDER BY[" + i + "] " + orders[i]);
		}
		
		//predej trideni do BL
		WSValueObjectBL voBL = getVoBL();
		voBL.setOrder(orders);
	}

	
	/**
	 * Je povoleno filtrovani na tabulce?
	 */
	public boolean isTableFilterEnabled() {
		return filter != null;
	}
	
			
	/**
	 * Zapne filtrovani na tabulce.
	 */
	  public void enableTableFilter() {
		if (!isAutoLoadingEnabled()) {
			throw new UnsupportedOperationException("Pro tabulku bez autoloadingu tuto funkci nepodporujeme. (not implemented)");
		}
		  
		if (filter != null) {
			LOG.warn("Filter function has been already enabled");
			return;
		}
		WSDefaultTableModel tm = getTableModel();
		if (table == null || tm == null) {
			throw new UnsupportedOperationException("Table and table model cannot be null for filter fuction");
		}
		if (getVoBL() == null) {
			throw new UnsupportedOperationException("VoBL cannot be null for filter fuction");
		}
		
		filter = createTableFilter();
	}
	  
	
	/**
	 * Vytvori novy filtr.
	 */
	protected WSTableFilter createTableFilter() {
		WSTableFilter tf = new WSTableFilter(this);
		WSDefaultTableModel tm = getTableModel();
		tf.setTableModel(tm);
		tf.setTable(table);
		
		return tf;
	}
	
	/**
	 * Vraci filtr, pokud je zapnuty, jinak <code>null</code>.
	 */
	public WSTableFilter getTableFilter() {
		return filter;
	}
	
	
	
	/**
	 * Je povoleno rychle hledani na tabulce?
	 */
	public boolean isTableSearchEnabled() {
		return quickSearch != null;
	}
	
	/**
	 * Je povoleno rychle hledani na tabulce?
	 */
	public boolean isTableQuickSearchEnabled() {
		return quickSearch != null;
	}

	/**
	 * Defaultne povolena.
	 */
	protected boolean isTableQuickSearchSupported() {
		return true;
	}

	/**
	 * Zapne rychle hledani na tabulce.
	 */
	public final void enableTableQuickSearch() {
		// An unsupported quick search returns silently before any precondition is checked.
		if (!isTableQuickSearchSupported()) {
			return;
		}
		if (!isAutoLoadingEnabled()) {
			throw new UnsupportedOperationException("Pro tabulku bez autoloadingu tuto funkci nepodporujeme. (not implemented)");
		}
		
		if (quickSearch != null) {
			LOG.warn("Quick Search function has been already enabled");
			return;
		}
		WSDefaultTableModel tm = getTableModel();
		if (table == null || tm == null) {
			throw new UnsupportedOperationException("Table and table model cannot be null for Quick Search fuction");
		}
		if (getVoBL() == null) {
			throw new UnsupportedOperationException("VoBL cannot be null for Quick Search fuction");
		}
		
		quickSearch = createTableQuickSearch();
	}
	  
	
	/**
	 * Vytvori nove rychle hledani.
	 */
	protected WSTableQuickSearch createTableQuickSearch() {
		WSTableQuickSearch tqs = new WSTableQuickSearch(this);
		WSDefaultTableModel tm = getTableModel();
		tqs.setTableModel(tm);
		tqs.setTable(table);
		
		//bez popup okna
		tqs.setPopupWindowEnabled(false);
		
		//aktivuj zobrazeni search paneli
		tqs.setSearchPaneEnabled(true);
		
		//autofiltracni zapnuti
		tqs.setFilteringOnAcceptingEnabled(true);
		
		return tqs;
	}
	
	/**
	 * Vraci rychle hledani, pokud je zapnute, jinak <code>null</code>.
	 */
	public WSTableQuickSearch getTableQuickSearch() {
		return quickSearch;
	}
	

	/**
	 * Je povoleno fulltextove hledani na tabulce?
	 */
	public boolean isTableFullSearchEnabled(){
		return fulltextSearch != null;
	}

	/**
	 * Zapne fulltextove hledani na tabulce; jeho ovladaci prvky se umisti do fulltextPN.
	 */
	public void enableTableFulltextSearch(JPanel fulltextPN) {
			if (!isAutoLoadingEnabled()) {
				throw new UnsupportedOperationException("Pro tabulku bez autoloadingu tuto funkci nepodporujeme. (not implemented)");
			}
			
			if (fulltextSearch != null) {
				LOG.warn("Fulltext search function has been already enabled");
				return;
			}
			
			WSDefaultTableModel tm = getTableModel();
			if (table == null || tm == null) {
				throw new UnsupportedOperationException("Table and table model cannot be null for Fulltext Search fuction");
			}
			if (getVoBL() == null) {
				throw new UnsupportedOperationException("VoBL cannot be null for Fulltext Search fuction");
			}
			
			// Fulltext search requires at least one fulltext property on the BL.
			if (getVoBL().getFullTextSearchProperties().length == 0) {
				throw new UnsupportedOperationException("Fulltext searching in not supported on " + getVoSimpleName());
			}
			fulltextSearch = createTableFulltextSearch(fulltextPN);
	}
	  
	
	/**
	 * Vytvori nove fulltextove hledani s ovladacimi prvky v panelu fulltextPN.
	 */
	protected WSTableFulltextSearch createTableFulltextSearch(JPanel fulltextPN) {
		WSTableFulltextSearch tqs = new WSTableFulltextSearch(this, fulltextPN);
		tqs.setTable(table);
		return tqs;
	}
	
	/**
	 * Vraci fulltextove hledani, pokud je zapnute, jinak <code>null</code>.
	 */
	public WSTableFulltextSearch getTableFulltextSearch() {
		return fulltextSearch;
	}

	
	private WSTableChecker checker;
	
	/**
	 * Je povoleno checkovani vybranych polozek tabulky?
	 */
	public boolean isTableCheckerEnabled() {
		return checker != null;
	}
	
			
	/**
	 * Zapne checker na tabulce.
	 */
	  public void enableTableChecker() {
		if (checker != null) {
			LOG.warn("Checker function has been already enabled");
			return;
		}
		
		checker = createTableChecker();
		checker.setVisible(true);
		
		//vytvor listener na zachyceni zmeny
		checker.getCheckerTableModel().addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent e) {
				// Only UPDATE events reach checkerValueChange. Inserts and deletes in the checker
				// model are ignored.
				if (e.getType() == TableModelEvent.UPDATE) {
					checkerValueChange(e);
				}
			}
		});
	}
	  
	
	/**
	 * Vytvori novy checker.
	 */
	protected WSTableChecker createTableChecker() {
		return new WSTableChecker(scrollTable, this);
	}
	
	  /**
	   * Vraci checker 
	   */
	public WSTableChecker getTableChecker() {
		return checker;
	}
	
	/**
	 * Check value change
	 */
	protected void checkerValueChange(TableModelEvent e) {
		
	}
	

	/**
	 * Set new table default renderer.
	 */
	private void initDefaultRenderer() {
	    // Before a WSTable is set this does nothing. A renderer given through setRenderer is
	    // installed later, when setTable runs.
	    if (!(table instanceof WSTable)) return;

		WSTable wstable = (WSTable) table;		
		
		//nastav z originalni tabulky renderery
		Hashtable<Class<?>, TableCellRenderer> originalRenderers = wstable.getDefaultRenderers();
		
		// The renderer is created only once. The table's existing defaults are handed to it before
		// they are removed, and the renderer then serves all types through Object.class.
		if (renderer == null) {
			renderer = createDefaultRenderer();		
		}
		renderer.setDefaultRenderers(originalRenderers);
		
		initRendererAddonFormats();
		
		// Removing the defaults must come after they are read above. Otherwise the renderer would
		// receive an empty set.
		wstable.removeDefaultRenderers();
		wstable.setDefaultRenderer(Object.class, renderer);
	}
	

	/**
	 * Vytvor novy default renderer.
	 */
	protected WSTableBCellRenderer createDefaultRenderer() {
		return new WSTableBCellRenderer();
	}
	
	/**
	 * Default zobrazovaci renderer tabulky, puvodni renderery tabulky jsou mu predany.
	 */
	private WSTableBCellRenderer renderer;
	
	/**
	 * Vrati default cell renderer.
	 */
	public WSTableBCellRenderer getRenderer() {
		return renderer;
	}
	
	/**
	 * Mozne nastavit vlastni defaultni renderer. 
	 */
	public void setRenderer(WSTableBCellRenderer renderer) {
		// The renderer is reinstalled only when a different renderer is set.
		if (!WSValidationUtil.equals(this.renderer, renderer)) {
			this.renderer = renderer;
			initDefaultRenderer();
		}
	}
	


	/**
	 * Vytvori format sloupce podle validacniho nastaveni jeho vlastnosti.
	 */
	protected Format createColumnFormat(String columnCode) {
		Format format = null;
		
		WSValSetting vs = getVoBL().getValidationSetting(columnCode);
		
		if (vs != null) {
			// typ 2: cislo s desetinnymi misty
			if (vs.getTypeId() == WSValSettingConstants.TYPE_ID_NUMERIC) {
				NumberFormat nf = WSFormatUtil.getCurrencyFormat(false);
				// A type 2 column with no decimal setting (-1) gets no format and is rendered by
				// default.
				if (vs.getDecimal() != -1) {
					nf.setMaximumFractionDigits(vs.getDecimal());
					format = nf;
				}
			// typ 6: datum a cas
			} else if (vs.getTypeId() == WSValSettingConstants.TYPE_ID_DATETIME) {
				
				// Audit timestamp columns show seconds, or milliseconds when the test flag is on.
				// Other date columns show only minutes.
				if ("lastUpdate".equals(columnCode) || "createdDate".equals(columnCode) || 
					"lastUpdateTimestamp".equals(columnCode)) {
					if (WSUIUtil.testLastupdateInMilis) {
						format = new WSCalendarFormat("dd.MM.yyyy', 'H:mm:ss,SSS");
					} else {
						format = new WSCalendarFormat("dd.MM.yyyy', 'H:mm:ss");
					}
				} else {
					format = new WSCalendarFormat("dd.MM.yyyy' 'H:mm");
				}				
			}
		}
		
		return format;
	}
	
	/**
	 * Vytvori formaty pro vsechny sloupce modelu.
	 */
	protected Map<String, Format> createColumnsFormats() {
		Map<String, Format> map = new LinkedHashMap<String, Format>();
		WSDefaultTableModel tm = getTableModel(); 
		if (tm != null && tm.getColumnCodes() != null) {
			for (String columnCode : tm.getColumnCodes()) {
				map.put(columnCode, createColumnFormat(columnCode));
			}
		}
		return map;
	}
	
	/**
	 * Metoda je volana kdyz se nastavuji renderery, nastavi rendereru formaty sloupcu.
	 */
	protected void initRendererAddonFormats() {
		// Formats need the BL's validation settings. setVoBL calls this again, so a renderer
		// created before the BL still gets its formats.
		if (renderer == null || getVoBL() == null) return;
		renderer.setColumnsFormats(createColumnsFormats());
	}
	

	/**
	 * Ustavi renderer hlavicky.
	 */
	protected void initTableHeaderRenderer() {
		WSTableHeaderRenderer.installTableHeaderRenderer(table);
	}

	
	/* ************************************************************************************************* tridy a rozhranni listeneru */
	
	
	/**
	 * Listener na kliknuti mysi do jakekoliv tabulky
	 */
	private class WSTableMouseListener extends MouseAdapter {
		@Override
		public void mouseClicked(MouseEvent e) {
			JTable table = getTable();
			// A click while a delayed selection is pending retargets it to the clicked cell.
			// Without this, the queued runnable would scroll back to the older target after the
			// click.
			if (selectionManager.isLaterSelectionPlanned()) {
				int viewRowIndex = getSelectedRowViewIndex();
				int selCol = table.getSelectedColumn();
				selectionManager.changeCellToLaterSelection(viewRowIndex, selCol);
			}

	  		//grafika obdelniku kolem aktivni bunky v WSTable
			if (table instanceof WSTable) {
				((WSTable)table).setSelectedCellLocation();
				table.repaint();
			}
		}
	}
	
	
	/**
	 * WSTable_ColumnModelListener
	 */
	private class WSTableColumnModelListener implements TableColumnModelListener
	{
		int oldColumnIndex = -1;
		public void columnSelectionChanged(ListSelectionEvent event)
		{
			// Column selection events repeat for the same column, so the last index is remembered.
			// Subclasses are notified only on a real change.
			int newColumnIndex = table.getSelectedColumn();
			if (!(oldColumnIndex == newColumnIndex)) {
				oldColumnIndex = newColumnIndex;
				String newColumnCode = scrollTable.getSelectedColumnCode();
				WSScrollTableController.this.columnSelectionChanged(newColumnIndex, newColumnCode);
			}
		}
		public void columnAdded(TableColumnModelEvent e) {} 
		public void columnRemoved(TableColumnModelEvent e) {}
		public void columnMoved(TableColumnModelEvent e) {}
		public void columnMarginChanged(ChangeEvent e) {}
	}
	
	
	/**
	 * VSBAdjustmentListener
	 * zachyti udalost jak se zmenila pozice svisleho posuvniku
	 */
	private class WSVSBAdjustmentListener implements AdjustmentListener {
		public void adjustmentValueChanged(AdjustmentEvent e) {
			if (LOG.isDebugEnabled()) LOG.debug("******* VSB newValue=" + e.getValue() + " *******");
			WSDefaultTableModel tm = getTableModel();
			if (tm instanceof WSPagingVoTableModel) {           //chci dostat prvni viditelny radek
				WSPagingVoTableModel pagingTM = (WSPagingVoTableModel) tm;
				// With the buffer off, each scrollbar move tells the paging model the new first
				// visible row. With the buffer on, this listener does nothing.
				if (!pagingTM.isPageBufferEnabled()) {
					pagingTM.setFirstVisibleRow(scrollTable.getEstimatedFirstVisibleRowNumber());
				}
			}
		}
	}
	
	
	/**
	 * ComponentAdapter
	 * zachyti udalost jak se zmenila velikost tabulky, prepocita velikost stranky
	 * a posune na vybrany radek.
	 */
	private class WSSTBComponentListener extends ComponentAdapter {
		@Override
		public void componentResized(ComponentEvent e) {
			// The page size is recalculated first, then the selected row is scrolled back into
			// view. -1 is passed through when nothing is selected.
			refreshPageSize();
			int viewRowIndex = getSelectedRowViewIndex();
			scrollRowToVisibleWithRequestFocusIfNeeded(viewRowIndex);
		}
	}
	
	
	/**
	 * Priznak probihajiciho zpracovani zmeny vybraneho radku
	 */
	private boolean bSelectionProcessing = false;
	
	/**
	 * WSTable_ListSelectionListener
	 * Listener pro ocekavani zmeny vybraneho radku v tabulce
	 */
	private class WSTableListSelectionListener implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent e)
		{
			//ignoruj prubezne udalosti pri tazeni mysi
			if (e.getValueIsAdjusting()) return;
			
			//zmena vyberu uz se zpracovava
			if (bSelectionProcessing) {
				return;
			}
				
			//index vybraneho radku v tabulce
			ListSelectionModel lsm = (ListSelectionModel)e.getSource();
			
			WSValueObject oldSelVo = selVo;
				
			try {
				// The flag makes every selection getter return -1 or null while the cached fields
				// are half updated, so code that the selection model calls back during this block
				// never sees a mix of old and new row, id and VO.
				bSelectionProcessing = true;
						
				//proveden v pripade, ze se neco vybralo
				//zjistit aktualni index selected row v ScrollTable
				if (!lsm.isSelectionEmpty())
				{
                    // With several rows selected, only the topmost view row is tracked. That row
                    // is cached both as a model index and as a view index.
                    int viewRowIndex = lsm.getMinSelectionIndex();
                    selRow = convertRowIndexToModel(viewRowIndex);
                    selRowViewIndex = viewRowIndex;
                    
                    selVoId = getTmc().getRowVoId(selRow);
                    
                    selVo = getTmc().getRowVo(selRow, false);
					
                    // This runs after the fields are assigned. The finally block still clears the
                    // processing flag and fires "rowSelection" with the partly updated state.
                    if (selRow == -1) throw new IllegalStateException("selRow cannot be -1 here");
					if (LOG.isDebugEnabled()) LOG.debug("Selected table rowIndex=" + selRow + " voId=" + selVoId + " VO=" + (selVo != null ? selVo.toString() : null));
				} else {
					LOG.debug("SelectionEmpty");
					selRow = -1;
					selRowViewIndex = -1;
					selVoId = -1;
					selVo = null;
				}
			} finally {
				//metoda vzdy volana, tedy kdyz se neco vybralo, tak i nevybralo
				bSelectionProcessing = false;
				invokeRefreshActionsIfNeeded();
			
				scrollTable.firePropertyChange("rowSelection", oldSelVo, selVo);
			}
		}
		
	} //WSTable_ListSelectionListener
	
	
	
	/**
	 * Spravuje odlozene oznaceni bunky v tabulce.
	 */
	protected class WSSelectionManager{
		
		private int rowNumber;
		private int columnIndex;
		
		private boolean laterSelectionPlanned = false;

		public WSSelectionManager() {
		}

		
		public void selectRow(int rowIndex) {
			selectCell(rowIndex, -1);
		}
		
		
		public void selectCell(int rowIndex, int columnIndex) {

			// When the model still needs a refresh, the cell is only queued. Otherwise the view
			// scrolls now and the cell is also queued, so the selection is applied after pending
			// events.
			if (isNeedRefresh()) {
				invokeLaterSelectionCell(rowIndex, columnIndex);
			} else {
				// The guard is required because changeCellToLaterSelection throws when nothing is
				// planned.
				if (laterSelectionPlanned) changeCellToLaterSelection(rowIndex, columnIndex);
				//zavolam posouvatko
				
				scrollRowToVisibleWithRequestFocusIfNeeded(rowIndex, columnIndex);
				
				invokeLaterSelectionCell(rowIndex, columnIndex);
			}
		}
		

		public boolean isLaterSelectionPlanned() {
			return this.laterSelectionPlanned;
		}
		
		
		public void changeRowToLaterSelection(int rowNumber) {
			if (!laterSelectionPlanned) throw new UnsupportedOperationException("Unsupported when LaterSelectionPlanned not planned.");
			this.rowNumber = rowNumber;
		}
		

		public void changeColumnToLaterSelection(int columnIndex) {
			if (!laterSelectionPlanned) throw new UnsupportedOperationException("Unsupported when LaterSelectionPlanned not planned.");
			this.columnIndex = columnIndex;
		}

		public void changeCellToLaterSelection(int rowIndex, int columnIndex) {
			changeRowToLaterSelection(rowIndex);
			changeColumnToLaterSelection(columnIndex);
		}
		

		/**
		 * Naplanuje oznaceni bunky pres SwingUtilities.invokeLater; pokud uz je naplanovane,
		 * jen zmeni cilovou bunku.
		 */
		private synchronized void invokeLaterSelectionCell(int rowNumber, int columnIndex) {
			// The target cell is stored before the planned check, so a second call while a
			// selection is pending only retargets it. The queued runnable reads these fields when
			// it runs, so the last call wins.
			this.rowNumber = rowNumber;
			this.columnIndex = columnIndex;
			
			//zavolam posouvatko
			scrollRowToVisibleWithRequestFocusIfNeeded(rowNumber, columnIndex);
			
			// pokud je uz naplanovano, staci zmenit cilovou bunku
			if (laterSelectionPlanned) return;
			
			// The focus setting is captured when the first request is scheduled. Later retargeting
			// calls do not change it.
			final boolean refas = isRequiredFocusAfterSelectedRow();
			
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					// The runnable may run after the controller is disposed, so it exits without
					// touching the table.
					if (isDisposed()) return;
					
					int rowNumber = WSSelectionManager.this.rowNumber;
					int columnIndex = WSSelectionManager.this.columnIndex;
					
					int rowCount = getTmc().getTableModel().getRowCount();
					// The row is checked against the row count at run time, because the model may
					// have shrunk since scheduling. A row at or past rowCount, or -1, is logged
					// and skipped.
					if (rowNumber >= rowCount || rowNumber == -1) {
						LOG.error("Ignored invokeLaterSelectionRow(rowNumber={}) because rowNumber is out of table model range (rowCount={}).", rowNumber, rowCount);
						laterSelectionPlanned = false;
						return;
					}
					
					scrollRowToVisible(rowNumber, columnIndex, refas);
					
					//nastavim ostatni select properties
					int rowModelIndex = convertRowIndexToModel(rowNumber);
					selVoId = getTmc().getRowVoId(rowModelIndex);               
					selVo = getTmc().getRowVo(rowModelIndex, false);
					
					// The flag is cleared only when the runnable runs, so selectCell calls made before
					// then just change the target.
					laterSelectionPlanned = false;
				}
			});
			// The flag is set after scheduling. The runnable runs in a later event dispatch cycle
			// and cannot clear the flag before this line.
			laterSelectionPlanned = true;
		}
	}

	
} //WSScrollTableController
