/*
 * Table model over the value-object list from getDataList, with an optional marking checkbox
 * column at index 0 backed by a map of marked objects keyed by id. Other columns are read by
 * looking up the value by column code and using formatted text when there is any. Writes to them
 * throw unless a subclass overrides mapRow2Object. Adding, removing and replacing rows edit the
 * data list and fire the matching table event.
 */
package cz.talretro.uiswing.table;

import cz.talretro.vo.WSValueObject;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Table model to show value objects.
 *
 * @param <T> the main value object type to wrap
 */
public class WSVoTableModel<T extends WSValueObject> extends WSDefaultTableModel<T, T> {

	private static final Logger LOG = LoggerFactory.getLogger(WSVoTableModel.class);

	/**
	 * Keyed by id in marking order. Marks are not touched by the row methods, so a row replaced by
	 * an object with the same id stays marked.
	 */
	private LinkedHashMap<Integer, T> selVos;


	public WSVoTableModel() {
		init();
	}

	private void init() {
		selVos = new LinkedHashMap<>();
	}

	@Override
	public int getRowNumber(int voId) {
		int row = -1;
		List<T> list = getDataList();
		for (int i = 0; i < list.size(); i++) {
			WSValueObject vo = list.get(i);
			if (vo.getId() == voId) {
				row = i;
				break;
			}
		}
		return row;
	}

	public T getRowVo(int rowIndex) {
		return getRowObject(rowIndex);
	}

	@Override
	public Object getValueAt(T rowVo, int columnIndex) {
		Object value;
		if (isUsedMarkingColumn() && columnIndex == 0) {
			// The checkbox state comes from the map, not from the object.
			value = Boolean.valueOf(selVos.containsKey(rowVo.getId()));
		} else {
			value = mapObject2Row(rowVo, columnIndex);
		}
		return value;
	}

	public Object getValueAt(T rowVo, String columnCode) {
		return rowVo.getValue(columnCode);
	}

	/**
	 * Help method for getValueAt(T rowVo, int columnIndex).
	 *
	 * @param rowVo       a related row value object
	 * @param columnIndex the column index
	 * @return the column value
	 */
	protected Object mapObject2Row(T rowVo, int columnIndex) {
		String columnCode = getColumnCodes()[columnIndex];
		Object value = getValueAt(rowVo, columnCode);
		String text = formatValue(value, columnCode);
		// A null from formatValue falls back to the raw value.
		return (text != null) ? text : value;
	}

	@Override
	public void setValueAt(Object aValue, T rowVo, int columnIndex) {
		if (isUsedMarkingColumn() && columnIndex == 0) {
			if (aValue instanceof Boolean) {
				setSelectedVo(rowVo, ((Boolean) aValue).booleanValue());
			} else {
				// Any non-Boolean value written to the marking column is rejected.
				throw new UnsupportedOperationException("Tabulkový model '" + getClass().getSimpleName()
						+ "' obsahuje nepodporovaný typ v prvním sloupci!");
			}
		} else {
			mapRow2Object(aValue, rowVo, columnIndex);
		}
	}

	/**
	 * Help method for setValueAt(Object aValue, T rowVo, int columnIndex).
	 *
	 * @param value       an updated cell value
	 * @param rowVo       a related row value object
	 * @param columnIndex the column index
	 */
	protected void mapRow2Object(Object value, T rowVo, int columnIndex) {
		throw new UnsupportedOperationException("Tabulkový model '" + getClass().getSimpleName()
				+ "' nepodporuje tuto metodu!");
	}

	public Collection<T> getSelectedVos() {
		// A live view of the map's values, in marking order, so later marks show through it.
		return selVos.values();
	}

	private void setSelectedVo(T rowVo, boolean b) {
		if (b) {
			selVos.put(rowVo.getId(), rowVo);
		} else {
			selVos.remove(Integer.valueOf(rowVo.getId()));
		}

		if (LOG.isDebugEnabled()) {
			for (T vo : selVos.values()) {
				LOG.debug("selVO=" + vo.getId());
			}
		}
	}

	public boolean addRow(T vo) {
		List<T> data = getDataList();
		data.add(vo);

		// The appended row's index; with 3 rows already, the new row is 3.
		int rowNumber = data.size() - 1;

		LOG.debug("Inserted rowNumber = " + rowNumber + " (voId=" + vo.getId() + "),  isNeedRefresh()=" + isNeedRefresh()
				+ ", bNeedRefreshRows=" + isNeedRefreshRows());

		fireTableRowsInserted(rowNumber, rowNumber);

		return true;
	}

	public boolean addRow(int rowNumber, T vo) {
		List<T> data = getDataList();
		data.add(rowNumber, vo);

		LOG.debug("Inserted rowNumber = " + rowNumber + " (voId=" + vo.getId() + "),  isNeedRefresh()=" + isNeedRefresh()
				+ ", bNeedRefreshRows=" + isNeedRefreshRows());

		fireTableRowsInserted(rowNumber, rowNumber);

		return true;
	}

	public void removeRow(T vo) {
		int dataIdx = getDataList().indexOf(vo);

		LOG.debug("Delete rowNumber = " + dataIdx + " (voId=" + vo.getId() + ")");

		removeRow(dataIdx);
	}

	public int replaceRow(T oldVo, T newVo) {
		List<T> data = getDataList();
		int dataIdx = data.indexOf(oldVo);
		if (dataIdx == -1) {
			// An object missing from the data is reported with its class and id.
			throw new NullPointerException("Tabulkovy model neobsahuje VO, ktery ma byt nahrazen (voClass="
					+ getVoSimpleName() + ", voId=" + (oldVo != null ? oldVo.getId() : null) + ")");
		}
		// Removes the first equal element, which is the one at dataIdx, and inserts the new object
		// there. The row count is unchanged, so an update event is enough.
		data.remove(oldVo);
		data.add(dataIdx, newVo);

		int rowNumber = dataIdx;

		LOG.debug("Updated rowNumber = " + rowNumber + " (oldVoId=" + oldVo.getId() + ", newVoId=" + newVo.getId() + ")");

		fireTableRowsUpdated(rowNumber, rowNumber);

		return rowNumber;
	}
}
