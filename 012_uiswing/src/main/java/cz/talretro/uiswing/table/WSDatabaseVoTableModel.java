/*
 * Table model over WSValueObject rows that loads lazily through its controller. While a refresh is
 * pending, getRowCount asks the controller only for the row count, while getDataList triggers a
 * full loadAll. setData, addRow and removeRow keep rowCount in step, so the count stays usable
 * without loading rows. getRowNumber asks the controller when an id is missing and then marks the
 * model for refresh.
 */
package cz.talretro.uiswing.table;

import cz.talretro.vo.WSValueObject;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSDatabaseVoTableModel extends WSVoTableModel<WSValueObject> {

	private static final Logger LOG = LoggerFactory.getLogger(WSDatabaseVoTableModel.class);
	
	/**
	 * Row count reported while a refresh is pending; otherwise getRowCount uses the size of the
	 * loaded list.
	 */
	private int rowCount;
	
	public WSDatabaseVoTableModel() {
		rowCount = 0;
		init();
	}
	private void init(){
		
	}

	@Override
	public int getRowCount() {
		if(isNeedRefresh()){
			if(isNeedRefreshRows())
				reloadRowCount();
			return rowCount;
		}
		
		List<WSValueObject> values = getDataList();
		return values.size();
	}
	@Override
	public int getRowNumber(int voId) {
		int row = super.getRowNumber(voId);
		
		// -1 means no object, so only a real id triggers the controller lookup; a row found only
		// by the controller means the local data is stale, so caches are cleared and a refresh is
		// flagged and announced.
		if(row == -1 && voId != -1){ //(row number not found in the Model)
			LOG.warn("Model neobsahuje VO s id=" + voId);
			
			row = getController().readRowNumber(voId);
		
			if(row != -1){
				getController().clearCachedQueries();
				needRefresh();
				fireGlobalOutOfDateForVoClass();
			}
		}
		return row;
	}

	@Override
	public Class getColumnClass(int columnIndex) {
		// With no declared class, the class of the first row's value is used, or Object when there
		// are no rows or that value is null.
		Class defaultClass = getDefaultColumnClass(columnIndex);
		if(defaultClass != null){
			return defaultClass;
		}
		Class result = Object.class;
		List<WSValueObject> data = super.getDataList();
		if(data == null || data.size() == 0)
			return result;

		Object obj = getValueAt(data.get(0), columnIndex);
		if(obj != null)
			result = obj.getClass();
		return result;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		List<WSValueObject> list = getDataList();
		// Rows outside 0..size-1 give null instead of throwing.
		if(rowIndex >= 0 && rowIndex <= list.size() - 1){
			WSValueObject rowVo = list.get(rowIndex);
			return getValueAt(rowVo, columnIndex);
		}else
			return null;
	}

	@Override
	protected List<WSValueObject> getDataList() {
		if(isNeedRefresh()){
			LOG.debug("RELOAD ALL ----------------------------------------------");
			getController().loadAll();
		}
		return super.getDataList();
	}

	@Override
	public void setData(Collection<WSValueObject> col,
			Comparator<WSValueObject> comparator) {
		rowCount = (col != null) ? col.size() : 0;
		super.setData(col, comparator);
	}


	@Override
	public boolean addRow(WSValueObject vo) {
		super.addRow(vo);
		
		rowCount++;
		return true;
	}

	@Override
	public void removeRow(int rowIndex) {
		// getDataList may first reload every row if a refresh is pending.
		List<WSValueObject> data = getDataList();
		data.remove(rowIndex);
		rowCount--;
		
		fireTableRowsDeleted(rowIndex, rowIndex);
	}

	private void reloadRowCount() {
		LOG.debug("RELOAD ROW COUNT --------------------------------------------");
		int oldRowCount = rowCount;
		rowCount = getController().loadRowCount();
		setNeedRefreshRows(false);
		
		if(rowCount != oldRowCount){

			// Cached queries are cleared only when a previous count existed; a first load starting
			// from 0 keeps them.
			if(oldRowCount != 0){
				getController().clearCachedQueries();
			}
				
			fireTableDataChanged();
		}
	}
}
