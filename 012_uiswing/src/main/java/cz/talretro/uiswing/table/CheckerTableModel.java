package cz.talretro.uiswing.table;

import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.WSValueObject;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Table model pro pomocný sloupec s checkboxy.
 */
public class CheckerTableModel extends AbstractTableModel implements TableModelListener {
	private static final Logger LOG = LoggerFactory.getLogger(CheckerTableModel.class);

	/**
	 * Checkbox column shown beside a data table; rows are read through the controller's model, and
	 * row indexes arriving here are view indexes.
	 */
	private WSScrollTableController tbc;
	private TableModel dataTableModel;

	/**
	 * Seznam označených položek.
	 * 
	 * Key je id. Pokud se vybírá tabulka s datovýmy řádky k nimž se vztahuje záznam v db s id, tak zde bude klíčem id
	 * záznamu. Pokud se vybírá tabulka s čistě výpočtovými hodnotami v řádcích, tak klíčem bude číslo modelového řádku
	 * tabulky (odpovídá dataTableModelu, ne view na tabulku). Jde o =id, buď aktuální id WSVO nebo řádek tabulky.
	 */
	private Map<Long, Object> checkedItems;
	/**
	 * Starts at -1, the same key a row without a row object gets.
	 */
	private Long lastChangedItemKey;
	private Object lastChangedItem;

	public CheckerTableModel(WSScrollTableController tableController) {
		this.tbc = tableController;
		this.dataTableModel = tableController.getTableModel();
		this.checkedItems = new LinkedHashMap<Long, Object>();
		this.lastChangedItemKey = Long.valueOf(-1);
		this.lastChangedItem = null;
		// Re-fires the data model's row events so this one-column model keeps the same row count
		// and row positions as the data table.
		this.dataTableModel.addTableModelListener(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.event.TableModelListener#tableChanged(javax.swing.event.TableModelEvent)
	 */
	@Override
	public void tableChanged(TableModelEvent e) {
		int firstRow = e.getFirstRow();
		int lastRow = e.getLastRow();
		switch (e.getType()) {
			case TableModelEvent.DELETE:
				fireTableRowsDeleted(firstRow, lastRow);
				break;
			case TableModelEvent.INSERT:
				fireTableRowsInserted(firstRow, lastRow);
				break;
			case TableModelEvent.UPDATE:
				fireTableRowsUpdated(firstRow, lastRow);
				break;
		}
	}

	/**
	 * Vrací pole s klíči označených položek. Pokud je vybírán většinový případ vo entity, tak se vrací id, jinak číslo
	 * řádku.
	 * 
	 * @return Klíče int.
	 */
	public int[] getSelectedKeys() {
		return toIntKeys(getSelectedLongKeys());
	}

	/**
	 * Vrací pole s klíči (long) označených položek. Pokud je vybírán většinový případ vo entity, tak se vrací id, jinak
	 * číslo řádku.
	 * 
	 * @return Klíče long.
	 */
	public long[] getSelectedLongKeys() {
		// Keys come out in the order they were first checked, since the map is a LinkedHashMap.
		long[] keys = new long[checkedItems.size()];
		Long[] keysObj = checkedItems.keySet().toArray(new Long[checkedItems.size()]);
		for (int i = 0; i < keysObj.length; i++) {
			keys[i] = keysObj[i];
		}
		return keys;
	}

	public Object[] getSelectedObjects() {
		return checkedItems.values().toArray();
	}

	/**
	 * Klíč posledního změněného záznamu.
	 * 
	 * @return Klíč int.
	 */
	public int getLastChangedItemKey() {
		// Throws IllegalStateException when the key is outside the int range.
		return toIntKeyExact(lastChangedItemKey);
	}

	public long getLastChangedItemLongKey() {
		return lastChangedItemKey.longValue();
	}

	public Object getLastChangedItem() {
		return lastChangedItem;
	}

	/**
	 * Works like Collection.toArray(T[]): a too-small array is replaced by a new one of the same
	 * component type, and every slot past the selection is set to null.
	 */
	@SuppressWarnings("unchecked")
	public <T> T[] getSelectedObjects(T[] a) {
		Object[] items = getSelectedObjects();
		int size = items.length;
		if (a.length < size)
			a = (T[]) Array.newInstance(a.getClass().getComponentType(), size);
		System.arraycopy(items, 0, a, 0, size);
		if (a.length > size)
			for (int i = size; i < a.length; i++)
				a[i] = null;
		return a;
	}

	/**
	 * Replaces the whole selection; null clears it. Keys come from getVoKey, so they match the
	 * keys computed for table rows. No table event is fired.
	 */
	public void setSelectedVos(Collection<WSValueObject> vos) {
		if (!(dataTableModel instanceof WSVoTableModel))
			throw new UnsupportedOperationException("Unsupported operation for this data table model (dataTableModel="
					+ (dataTableModel != null ? dataTableModel.getClass().getName() : "null") + ")");
		checkedItems.clear();
		if (vos != null) {
			for (WSValueObject vo : vos) {
				checkedItems.put(getVoKey(vo), vo);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	@Override
	public int getRowCount() {
		return dataTableModel.getRowCount();

	}

	/**
	 * Every row without a row object gets key -1, so they all share one checked state.
	 */
	private long getRowKey(int rowIndex) {
		Object obj = getRowObject(rowIndex);
		if (obj == null)
			return -1;
		else {
			long key;
			if (obj instanceof WSValueObject) {
				key = getVoKey((WSValueObject) obj);
			} else {
				// Uses the model index, so the key does not change when the view is sorted or
				// filtered.
				int modelRowIndex = tbc.convertRowIndexToModel(rowIndex);
				key = modelRowIndex;
			}
			return key;
		}
	}

	private long getVoKey(WSValueObject vo) {
		String keyProperty = getKeyProperty();
		if ("id".equals(keyProperty)) {
			return vo.getId();
		} else {
			// The key property must hold a Number; any other type throws ClassCastException.
			return ((Number) vo.getValue(keyProperty)).longValue();
		}
	}

	private String getKeyProperty() {
		WSValueObjectBL voBL = tbc != null ? tbc.getVoBL() : null;
		// Falls back to "id" when there is no controller or no BL.
		return voBL != null ? voBL.getTableCheckerKeyProperty() : "id";
	}

	protected Object getRowObject(int rowIndex) {
		if (dataTableModel instanceof WSDefaultTableModel) {
			int modelRowIndex = tbc.convertRowIndexToModel(rowIndex);
			return ((WSDefaultTableModel) dataTableModel).getRowObject(modelRowIndex);
		} else {
			return null;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	@Override
	public String getColumnName(int column) {
		return "X";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#getColumnClass(int)
	 */
	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return Boolean.class;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	@Override
	public int getColumnCount() {
		return 1;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#isCellEditable(int, int)
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		if (dataTableModel instanceof WSPagingVoTableModel) {
			WSPagingVoTableModel pagingTM = (WSPagingVoTableModel) dataTableModel;
			int modelRowIndex = tbc.convertRowIndexToModel(rowIndex);
			// Returns null for rows whose page is not loaded, so no row object is fetched just to
			// draw the checkbox.
			if (!pagingTM.containsPage(modelRowIndex)) {
				return null;
			}
		}
		long key = getRowKey(rowIndex);
		return checkedItems.containsKey(key);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
	 */
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		// Any value other than Boolean.TRUE unchecks the row.
		boolean checked = (aValue instanceof Boolean) && ((Boolean) aValue).booleanValue();
		long key = getRowKey(rowIndex);
		Object rowObject = getRowObject(rowIndex);
		if (checked) {
			// An already checked key keeps the object it was stored with.
			if (!checkedItems.containsKey(key))
				checkedItems.put(key, rowObject);
		} else {
			checkedItems.remove(key);
		}
		// Recorded on both check and uncheck.
		this.lastChangedItemKey = key;
		this.lastChangedItem = rowObject;
	}

	static int[] toIntKeys(long[] keys) {
		int[] intKeys = new int[keys.length];
		for (int i = 0; i < keys.length; i++)
			intKeys[i] = toIntKeyExact(keys[i]);
		return intKeys;
	}

	static int toIntKeyExact(long key) {
		// For example, key 3000000000 is above 2147483647 and throws.
		if ((key < Integer.MIN_VALUE) || (key > Integer.MAX_VALUE))
			throw new IllegalStateException("Klíč řádku " + key
					+ " přesahuje rozsah int; použijte long variantu (getSelectedLongKeys).");
		return (int) key;
	}
}
