/*
 * Keeps a JTable's column order, visibility and widths in step with stored WSColumn settings,
 * which it reaches through the column helper of a value-object BL. After setVoBL or setFilterVoBL,
 * applySettings rebuilds the column model in model order and runs init. Init synchronizes the
 * settings, builds modelOrderedColumns in table-model order, moves and hides view columns, sets
 * widths and then attaches listeners. Those listeners write user drags and resizes back into the
 * settings as poradi and sirka changes marked dirty, and the save methods later pass the settings
 * to updateColumns on the event thread. bSwappingColumns mutes the move listener while the manager
 * reorders columns itself.
 */
package cz.talretro.uiswing.table;

import cz.talretro.config.WSColumnSetting;
import cz.talretro.config.WSColumnSettingFilterBL;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSDaoRTException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSColumn;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSColumnManager {

	private static final Logger LOG = LoggerFactory.getLogger(WSColumnManager.class);
	
	private JTable table;

	private TableColumnModel columnModel;

	private WSDefaultTableModel tm;

	private WSValueObjectBL voBL;

	private WSColumnSetting columnHelper;

	/**
	 * Key under which settings are looked up; it falls back to the VO class name when the BL gives
	 * no settings resource key.
	 */
	private String beanResourceKey;
	
	/**
	 * Set only at the end of a full init; applySettings clears it before running init again.
	 */
	private boolean bInitialized;

	/**
	 * Column settings indexed like the table model's column codes, so index i belongs to model
	 * column i; rebuilt by initColumns and read by the ordering, sort-order and poradi refresh
	 * code.
	 */
	private List<WSColumn> modelOrderedColumns;

	public WSColumnManager(JTable table,WSDefaultTableModel tm) {
		this.table = table;
		this.columnModel = table.getColumnModel();
		this.tm = tm;

		voBL = null;
		columnHelper = null;
		beanResourceKey = null;
		bInitialized = false;
		
		// voBL is still null here, so this call returns at once; the real column setup happens
		// later through applySettings, once a BL has been set.
		init();
	}

	private void init() {
		
		// A repeated init is only logged; initialization still goes ahead.
		if ( bInitialized )
			LOG.error("Duplicate calling of column models initialization");
		
		if(voBL == null){
			return;
		}
		
		beanResourceKey = voBL.getColumnsSettingsResourceKey();
		if(beanResourceKey == null){
			beanResourceKey = voBL.getVoClassName();
			// No settings resource key: register the default column setting
			putDefaultColumnsSetting(beanResourceKey);
		}
		
		// Widths are applied after the view columns have been reordered, and listeners are
		// attached last, so width changes made during this setup are not fed back through
		// ColumnPropertyChangeListener.
		initColumnsOrderAndVisibility();
		refreshViewColumnsWidth();
		initListeners();
		
		bInitialized = true;
	}
/////////////////////////////////////////////////////////////////////
	public void initColumnsOrderAndVisibility() {
		if ( columnModel == null || tm == null || voBL == null)
		{
			return;
		}
			
		// Settings are synchronized against the current column codes before initColumns reads
		// them.
		synchronizeColumnsSettings();
		initColumns(beanResourceKey);
		refreshViewColumnsOrderAndVisibility();
	}
	public void initColumns(int filterId){
		this.initColumns(filterId,-1);
	}
	public void initColumns(int filterId, int defaultFilterId){
		// The key is worked out again from the BL instead of reusing beanResourceKey; the
		// one-argument overload passes -1 as the default filter id.
		String beanKey = voBL.getColumnsSettingsResourceKey();
		if(beanKey == null)
			beanKey = voBL.getVoClassName();
			
		columnHelper.setFilterId(filterId);
		columnHelper.setDefaultFilterId(defaultFilterId);
		initColumns(beanKey);
	}
	private void initColumns(String beanKey){
		
		Map<String, WSColumn> csMap = null;
		try {
			csMap = columnHelper.getColumns(beanKey);
		} catch (WSDaoLocalizedException ex) {
			throw new WSDaoRTException(ex);
		}

		String[] propNames = tm.getColumnCodes();
		// retainAll drops settings whose code the table model lacks; if some codes still have no
		// setting, the sizes differ and the method returns, leaving the previous
		// modelOrderedColumns in place.
		csMap.keySet().retainAll(Arrays.asList(propNames));
		if(csMap.size() != propNames.length){
			LOG.error("Sloupce nelze nastavit. Tabulkovy model obsahuje jiny pocet sloupcu nez ma VO.");
			return;
		}
		
		// Example: column codes {id, name} give [setting(id), setting(name)], matching model
		// indexes 0 and 1.
		modelOrderedColumns = new ArrayList<>();
		
		for(String propName : propNames){
			modelOrderedColumns.add(csMap.get(propName));
		}
	}
	/**
	 * Reorder view columns according to the poradi attributes of the column settings
	 * and hide the columns that are not visible.
	 */
	public void refreshViewColumnsOrderAndVisibility() {
		if ( columnModel == null || tm == null || voBL == null)
		{
			return;
		}
		// The target view order; swapColumns moves TableColumns until the view matches it, so
		// index i of this list is view column i in the hiding loop below.
		List<WSColumn> viewOrderedColumns = orderColumns(modelOrderedColumns);
		swapColumns(modelOrderedColumns,viewOrderedColumns);
		
		//Hide columns according to the visibility stated in the column settings
		for(int i = 0; i < viewOrderedColumns.size(); i++){
			if(!viewOrderedColumns.get(i).isVisible()){
				hideColumn(i);
			}
		}
	}
/////////////////////////////////////////////////////////////////////
	private void synchronizeColumnsSettings() {
		try {
			columnHelper.synchronizeColumnsSettings(
					beanResourceKey, tm.getColumnCodes(), voBL);
		} catch (WSDaoLocalizedException ex) {
			throw new WSDaoRTException(ex);
		}
	}
	
	/**
	 * Order given columns according to the poradi attribute.
	 * Columns with poradi -1 are placed after the ordered ones.
	 */
	private List<WSColumn> orderColumns(Collection<WSColumn> columns){
		// Insertion sort: each column with a poradi goes before the first entry with a larger
		// poradi or with -1, otherwise at the end, and equal poradi keep their input order.
		// Example: A(2), B(-1), C(0), D(1) give [A], [A,B], [C,A,B], [C,D,A,B].
		List<WSColumn> orderedCols = new ArrayList<>();
		for(WSColumn col1 : columns){
			if ( col1.getPoradi() == -1){
				orderedCols.add(col1);
				continue;
			}
			for(int i = 0; i < orderedCols.size(); i++){
				WSColumn col2 = orderedCols.get(i);
				if(col2.getPoradi() > col1.getPoradi() || col2.getPoradi() == -1){
					orderedCols.add(i, col1);
					break;
				}
			}
			// Reached without an insertion when no later entry was found, so the column is
			// appended.
			if(!orderedCols.contains(col1))
				orderedCols.add(col1);
		}
		
		return orderedCols;
	}
	
	private void initListeners(){
		
		columnModel.addColumnModelListener(new TableBColumnModelListener());
		// Each listener is bound to the property code of its model column, found through the
		// current view index, so later resizes update the right setting even after the column is
		// moved.
		for(int i = 0; i < columnModel.getColumnCount(); i++){
			TableColumn column = columnModel.getColumn(i);
			int modelIndex = table.convertColumnIndexToModel(i);//view to model
			String propName = tm.getColumnCode(modelIndex);
			column.addPropertyChangeListener(new ColumnPropertyChangeListener(propName));
		}
		
	}
	/**
	 * Removes only listeners of this class's own two types and leaves any others; applySettings
	 * calls it before init adds a fresh set.
	 */
	private void removeListeners(){
		TableColumnModelListener[] tcmls = 
			((DefaultTableColumnModel)columnModel).getColumnModelListeners();
		for(TableColumnModelListener tcml : tcmls){
			if(tcml instanceof TableBColumnModelListener){
				columnModel.removeColumnModelListener(tcml);
			}
		}
		List<TableColumn> columns = Collections.list(columnModel.getColumns());
		for(TableColumn column : columns){
			for(PropertyChangeListener pcl : column.getPropertyChangeListeners()){
				if(pcl instanceof ColumnPropertyChangeListener){
					column.removePropertyChangeListener(pcl);
				}
			}
		}
	}
	
	public void refreshViewColumnsWidth() {
		if ( columnModel == null || tm == null || voBL == null)
		{
			return;
		}
		
		for(int i = 0; i < columnModel.getColumnCount(); i++){
			int modelIndex = table.convertColumnIndexToModel(i);//view to model
			String propName = tm.getColumnCode(modelIndex);
			// getColumnWidth yields 0 for unknown or invisible columns, so those columns are
			// collapsed instead of shown.
			int width = getColumnWidth(propName);
			
			if(width == 0)
				hideColumn(i);
			else
				showColumn(i, width);
		}
	}
	
	/**
	 * Refresh the ColumnSetting poradi (orderIndex) attribute according to the corresponding JTable.
	 */
	private void refreshModelPoradiIndexes(){
		// Writes each model column's current view index back as its poradi and marks only the
		// changed settings dirty.
		for(int i = 0; i < modelOrderedColumns.size(); i++){
			WSColumn col = modelOrderedColumns.get(i);
			int viewIndex = table.convertColumnIndexToView(i);
			
			//Test ID shown the first
			if(WSUIUtil.testShowIdColumnFirst){
				if("id".equals(tm.getColumnCode(i))){
					viewIndex = 0;
					col.setVisible(true);
				}else
					++viewIndex;
			}
			
			if(viewIndex != col.getPoradi()){
				col.setPoradi(viewIndex);
				col.setDirty(true);
			}
		}
		
		//Test ID shown the first
		if(WSUIUtil.testShowIdColumnFirst){
			table.revalidate();
			table.repaint();
		}
	}

	public WSValueObjectBL getVoBL() {
		return voBL;
	}
	public void setVoBL(WSValueObjectBL voBL) {
		this.voBL = voBL;
		// Uses the project's shared column helper, whereas setFilterVoBL creates a
		// WSColumnSettingFilterBL only when no helper exists yet.
		columnHelper = voBL.getProject().getColumnHelper();
	}
	public void setFilterVoBL(WSValueObjectBL voBL){
		this.voBL = voBL;
		if(columnHelper == null)
			columnHelper = new WSColumnSettingFilterBL(voBL.getProject());
	}

	public void applySettings() {
		applySettings(-1);
	}

	/**
	 * Initialize column model
	 */
	public void applySettings(int filterId) {
		if(voBL == null){
			throw new IllegalStateException("Set BL first.");
		}
		
		// Old listeners come off first because init attaches a new set; the filter id is set
		// before init loads the settings, and bInitialized is cleared so init does not log a
		// duplicate call.
		removeListeners();
		resetModel();
		columnHelper.setFilterId(filterId);
		bInitialized = false;
		init();
	}

	public void resetColumnsToDefaultOrder() {
		if(voBL == null){
			throw new IllegalStateException("Set BL first.");
		}
		String beanKey = voBL.getColumnsSettingsResourceKey();
		if(beanKey == null)
			beanKey = voBL.getVoClassName();

		// Clears the BL's sort orders, applies the default settings and restores model order, then
		// reapplies order, visibility and widths without running init again, so the existing
		// listeners stay attached.
		voBL.setOrder(new IOrder[]{});
		applyDefaultColumnSetting(beanKey);
		resetModel();
		refreshViewColumnsOrderAndVisibility();
		refreshViewColumnsWidth();
	}

	private void resetModel() {
		// Removing every column and re-adding them sorted by model index makes each view index
		// equal its model index, which the callers rely on when they pass modelOrderedColumns to
		// swapColumns as the current view order.
		List<TableColumn> columns = Collections.list(columnModel.getColumns());
		Collections.sort(columns, new Comparator<TableColumn>() {

			@Override
			public int compare(TableColumn o1, TableColumn o2) {
				return Integer.compare(o1.getModelIndex(), o2.getModelIndex());
			}
		});
		for(TableColumn column : columns){
			columnModel.removeColumn(column);
		}
		for(TableColumn column : columns){
			columnModel.addColumn(column);
		}
	}

	private void applyDefaultColumnSetting(String beanKey) {
		String[] propNames = tm.getColumnCodes();
		
		try {
			columnHelper.applyDefaultColumnsSetting(beanKey, propNames);
		} catch (WSDaoLocalizedException e) {
			LOG.error("Column setting could not be applied.", e);
		}
	}

	private void putDefaultColumnsSetting(String beanKey) {
		String[] propNames = tm.getColumnCodes();
		
		columnHelper.putDefaultColumnsSetting(beanKey, propNames, voBL);
	}

	/**
	 * Return {@code null} if the given propName is not found 
	 * @param propName column property name
	 */
	private WSColumn getColumnSetting(String propName) {		
		try {
			return columnHelper.getColumn(beanResourceKey, propName);
		} 
		catch (WSDaoLocalizedException ex) {
			// A failed lookup is logged and handled like a missing setting, so callers see null.
			LOG.error(ex.getLocalizedMessage());
		}
		return null;
	}

	/**
	 * Return 0 if the given propName is not found or if the column is not visible,
	 * otherwise return col.getSirka()
	 */
	public int getColumnWidth(String propName) {
		WSColumn column = getColumnSetting(propName);
		if(column == null)
			return 0;
		
		if(column.isVisible()){
			return column.getSirka();
		}else{
			return 0;
		}
	}
	private void setModelColumnWidth(String propName, int width){
		WSColumn column = getColumnSetting(propName);
		if(column == null)
			return;
		
		if(column.isVisible() && column.getSirka() != width){
			column.setSirka(width);
			column.setDirty(true);
		}
	}

	/**
	 * Codes without a setting count as visible.
	 */
	public boolean isColumnVisible(String propName) {
		WSColumn column = getColumnSetting(propName);
		if(column == null)
			return true;
		
		return column.isVisible();
	}
	private void setModelColumnVisible(String propName, boolean visible) {
		WSColumn column = getColumnSetting(propName);
		if(column == null)
			return;

		if(column.isVisible() != visible){
			column.setVisible(visible);
			column.setDirty(true);
		}
	}

	/**
	 * @param ci		the view column index
	 * @param width	the width in pixel
	 */
	private void showColumn(int ci,int width){
		// The table's column model and the header's column model are both updated;
		// setPreferredWidth fires preferredWidth, which ColumnPropertyChangeListener stores back
		// as the setting's sirka.
		TableColumn tc = table.getColumnModel().getColumn(ci);
		tc.setMinWidth(15); // TODO predelat pres konstantu nebo pres vicejazycnou konstantu
		tc.setPreferredWidth(width);
		tc.setResizable(true);
		
		TableColumn th = table.getTableHeader().getColumnModel().getColumn(ci);
		th.setMinWidth(15); // TODO predelat pres konstantu nebo pres vicejazycnou konstantu
		th.setPreferredWidth(width);
		th.setResizable(true);		
	}
	/**
	 * @param ci the view column index
	 */
	private void hideColumn(int ci){
		// Width 0 and no resizing collapse the column while it stays in the model, so view indexes
		// do not shift; setModelColumnWidth ignores this width because it only updates visible
		// settings.
		TableColumn tc = table.getColumnModel().getColumn(ci);
		tc.setMinWidth(0);
		tc.setPreferredWidth(0);
		tc.setResizable(false);

		TableColumn th = table.getTableHeader().getColumnModel().getColumn(ci);
		th.setMinWidth(0);
		th.setPreferredWidth(0);
		th.setResizable(false);
	}
	
	/**
	 * @param fromIndex		the view column index to be moved
	 * @param toIndex			the index of position where to move to
	 */
	private void moveColumn(int fromIndex,int toIndex){
		columnModel.moveColumn(fromIndex, toIndex);
	}
	

	public WSOrder[] getUserOrders(){
		
		// Only columns with an orderIndex other than -1 take part, sorted ascending by orderIndex;
		// orderDesc false becomes an ascending WSOrder.
		List<WSColumn> orderedColumns = getUserOrderedColumns();
		Collections.sort(orderedColumns,new ColumnComparator());
		
		List<WSOrder> userOrders = new ArrayList<>();
		for(WSColumn oColumn : orderedColumns){
			WSOrder order = new WSOrder(oColumn.getPropName(), !oColumn.isOrderDesc());
			userOrders.add(order);
		}
		
		return userOrders.toArray(new WSOrder[]{});
	}
	public void setUserOrders(IOrder[] ordersAtr){
		// Each column's orderIndex becomes the position of the first IOrder with its property
		// name, or -1 if none matches. Example: [name desc, id asc] gives name 0/desc, id 1/asc
		// and -1 for every other column.
		for(WSColumn column : modelOrderedColumns){
			int orderIndex = -1;
			boolean orderDesc = false;
			for(int i = 0; i < ordersAtr.length; i++){
				if(ordersAtr[i].getPropertyName().equals(column.getPropName())){
					orderIndex = i;
					orderDesc = !ordersAtr[i].isAscending();
					break;
				}
			}
			if(orderIndex != column.getOrderIndex() || orderDesc != column.isOrderDesc()){
				column.setOrderIndex(orderIndex);
				column.setOrderDesc(orderDesc);
				column.setDirty(true);
			}
		}
	}
	
	/**
	 * Return all columns with an order index other than -1
	 */
	private List<WSColumn> getUserOrderedColumns(){
		List<WSColumn> columns = new ArrayList<>();
		for(WSColumn column1 : modelOrderedColumns){
			if(column1.getOrderIndex() != -1){
				columns.add(column1);
			}
		}
		return columns;
	}
	
	class ColumnComparator implements Comparator<WSColumn>{
		@Override
		public int compare(WSColumn o1, WSColumn o2) {
			return o1.getOrderIndex() - o2.getOrderIndex();
		}
	}

	private boolean bSwappingColumns = false;

	/**
	 * Move columns to the new order which is given in the 2nd parameter,
	 * moving one column at a time until all columns have the new order.
	 */
	public void swapColumns(List oldOrderedItems, List newOrderedItems){
		if(oldOrderedItems.size() != newOrderedItems.size())
			throw new IllegalArgumentException("The size of given lists cannot be different");
		// Moves made here would fire columnMoved once per step; the flag makes the listener skip
		// them, and poradi is refreshed once at the end instead.
		bSwappingColumns = true;
		List oldList = new ArrayList(oldOrderedItems);
		
		boolean bChange = false;
		
		int i = 0;
		// i advances only when position i already holds the right item, so after a move the same
		// position is checked again. Example: old [A,B,C], new [C,A,B]: C moves from 2 to 0,
		// giving [C,A,B], then every position matches.
		while(i < newOrderedItems.size()){
			Object obj = newOrderedItems.get(i);
			int oldIndex = oldList.indexOf(obj);
			if(i == oldIndex){
				++i;
				continue;
			}
			if(oldIndex == -1)
				throw new IllegalStateException("Column " + obj + " not found");
			moveColumn(oldIndex, i);
			oldList.remove(oldIndex);
			oldList.add(i, obj);
			bChange = true;
		}
		bSwappingColumns = false;
		// Poradi is refreshed only after real moves, or on every call when testShowIdColumnFirst
		// is on.
		if(bChange || WSUIUtil.testShowIdColumnFirst){
			refreshModelPoradiIndexes();
		}
	}

	/**
	 * Odkryti neviditelnych sloupcu podle seznamu vybranych sloupcu
	 */
	public void showHiddenColumns(List<WSLocalizedTableModel.WSColumnHeader> selList,
			List<WSLocalizedTableModel.WSColumnHeader> allList) {

		for(WSLocalizedTableModel.WSColumnHeader ch : selList){
			if(isColumnVisible(ch.getCode()) == false){
				// The setting is made visible first, because getColumnWidth returns 0 for
				// invisible columns; the header's position in allList is used as the view column
				// index.
				setModelColumnVisible(ch.getCode(), true);
				int index = allList.indexOf(ch);
				showColumn(index, getColumnWidth(ch.getCode()));
			}
		}
	}
	/**
	 * Skryti viditelnych sloupcu podle seznamu nevybranych sloupcu
	 */
	public void hideVisibleColumns(List<WSLocalizedTableModel.WSColumnHeader> notSelList,
			List<WSLocalizedTableModel.WSColumnHeader> allList) {

		for(WSLocalizedTableModel.WSColumnHeader ch : notSelList){
			if(isColumnVisible(ch.getCode())){
				// The setting is hidden before the column is collapsed, so the width-0 property
				// event does not overwrite the stored sirka.
				setModelColumnVisible(ch.getCode(), false);
				int index = allList.indexOf(ch);
				hideColumn(index);
			}
		}
	}

	public void saveColumns() {
		updateBeanColumns(false,false);
	}
	public void saveColumnsAsDefault() {
		updateBeanColumns(true,true);
	}
	public void saveColumnsAsShared() {
		updateBeanColumns(true,false);
	}
	public void deleteColumns() {
		 updateBeanColumns(false, true);
	}

	private void updateBeanColumns(final boolean createDefaultSettings,final boolean deleteUsersSettings) {
		// invokeLater runs the update on the event dispatch thread after the events already queued
		// there.
		SwingUtilities.invokeLater(new Runnable() {
			
			@Override
			public void run() {
				updateBeanColumns0(createDefaultSettings, deleteUsersSettings);
			}
		});
	}
	private void updateBeanColumns0(boolean createDefaultSettings,boolean deleteUsersSettings) {
			// The update is skipped if dispose ran before the deferred task.
			if(columnHelper.isDisposed()){
				return;
			}
			try {
				columnHelper.updateColumns(beanResourceKey,createDefaultSettings,deleteUsersSettings);
			} catch (WSDaoLocalizedException ex) {
				LOG.error("Could not update columns for the beanResourceKey: " + beanResourceKey, ex);
			}
	}
	public void dispose(){
		columnHelper.dispose();
	}

	public boolean isInitialized() {
		return bInitialized;
	}

	private class TableBColumnModelListener implements TableColumnModelListener{
		
		public TableBColumnModelListener(){}

		@Override
		public void columnAdded(TableColumnModelEvent e) {}

		@Override
		public void columnRemoved(TableColumnModelEvent e) {}

		@Override
		public void columnMoved(TableColumnModelEvent e) {
			// DefaultTableColumnModel.moveColumn fires columnMoved even when both indexes are
			// equal, which header drags do repeatedly; only real moves that the manager did not
			// make itself update poradi.
			if(!bSwappingColumns){
				if(e.getFromIndex() != e.getToIndex())
					refreshModelPoradiIndexes();
			}
		}

		@Override
		public void columnMarginChanged(ChangeEvent e) {

		}

		@Override
		public void columnSelectionChanged(ListSelectionEvent e) {
			
		}
		
	}
	private class ColumnPropertyChangeListener implements PropertyChangeListener{
		private String propName;
		public ColumnPropertyChangeListener(String propName) {
			this.propName = propName;
		}

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// Only preferredWidth changes are stored; the new value comes as an Integer in the
			// column's property event.
			if("preferredWidth".equals(evt.getPropertyName())){
				setModelColumnWidth(propName, (Integer)evt.getNewValue());
			}
		}
	}
}
