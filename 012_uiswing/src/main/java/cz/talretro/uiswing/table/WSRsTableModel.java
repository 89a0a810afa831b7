package cz.talretro.uiswing.table;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Model tabulky pro Resultset.
 * Hodnoty se mapuji z radku reprezentovanych jako pole objektu {@link Object[]}.
 * Umoznuje vyberat radky pomoci sloupce s checkboxy.
 *
 */
public class WSRsTableModel<T> extends WSDefaultTableModel<T, Object[]> {

    private static final Logger LOG = LoggerFactory.getLogger(WSRsTableModel.class);
    
	/**
	 * Ids of rows ticked in the marking column, taken from element 0 of each row. Insertion order
	 * is kept and duplicates collapse.
	 */
	private LinkedHashSet<Integer> selVos; // kolekce pro id vybranych VO
    
    /**
     * Konstruktor modelu
     */
	public WSRsTableModel() {
		super();
		init();
	}
	
	private void init() {
		selVos = new LinkedHashSet<Integer>();
	}
	
	/**
	 * Vraci index radku v tabulce podle id
	 * @param voId id reprezentovaneho VO
	 * @return index radku v tabulce podle id
	 */
	public int getRowNumber(int voId) {
		int row = -1;
		List<Object[]> list = getDataList();
		for (int i = 0; i < list.size(); i++) {
			Object[] objs = list.get(i);
			// The id is expected as an Integer in element 0. A null id counts as -1, so searching
			// for -1 finds the first row without an id.
			int rowId = (objs[0] != null) ? ((Integer)objs[0]).intValue() : -1;
			if (rowId == voId) {
				row = i;
				break;
			}
		}
		return row;
	}

    public int getRowId(int rowIndex) {
    	Object[] rowObj = getRowObject(rowIndex);
    	// Returns -1 when no column has the code "id".
    	int columnIndex = getColumnCodeIndex("id");
    	return (columnIndex != -1) ? ((Integer) rowObj[isUsedMarkingColumn() ? columnIndex - 1 : columnIndex]).intValue() : -1;
    }

	/**
	 * Vraci objekt podle radku a sloupce
	 * @param rowVo radek
	 * @param columnIndex index sloupce 0..COLUMN_SIZE 
	 * @return
	 */
	public Object getValueAt(Object[] rowVo, int columnIndex) {
		Object value;
		// With the marking column on, column 0 shows a Boolean from the selection set instead of
		// row data.
		if (isUsedMarkingColumn() && columnIndex == 0){
			// prvni sloupec je pro oznaceni zaznamu
			value = selVos.contains(rowVo[0]);
		}
		else
		{
			// mapovani ostatnich sloupcu ze zdroje
			value = mapObject2Row(rowVo, columnIndex);
		}
		
		return value;
	}

	/**
	 * Naplnuje bunku objektem.
	 */
    protected Object mapObject2Row(Object[] rowVo, int columnIndex) {
		// The marking column shifts data by one, so table column 3 reads rowVo[2]. Column codes
		// stay indexed by table column.
		Object value = (isUsedMarkingColumn()) ? rowVo[columnIndex - 1] : rowVo[columnIndex];
		String columnCode = getColumnCodes()[columnIndex];
		LOG.warn("columnCode='"+columnCode+"' columnIndex='"+columnIndex+"'");
		String text = formatValue(value, columnCode);
		// When formatValue yields null, the raw value is shown.
		return (text != null) ? text : value;
	}

	/**
	 * Nastavi hodnotu podle radku a sloupce
	 * @param aValue nova hodnota
	 * @param rowVo radek
	 * @param columnIndex index sloupce 0..COLUMN_SIZE 
	 */
	public void setValueAt(Object aValue, Object[] rowVo, int columnIndex) {
		if (isUsedMarkingColumn() && columnIndex == 0) {
			// Only Boolean values toggle the selection; any other type throws.
			if(aValue instanceof Boolean) {
				setSelectedVo(rowVo, ((Boolean)aValue).booleanValue());
			}
			else {
				throw new UnsupportedOperationException("Tabulkový model '" + getClass().getSimpleName() + "' obsahuje nepodporovaný typ v prvním sloupci!");
			}
		}
		else {
			mapRow2Object(aValue, rowVo, columnIndex);
		}
	}	
	
	/**
	 * Editing data cells throws unless a subclass overrides this.
	 */
	protected void mapRow2Object(Object value, Object[] rowVo, int columnIndex) {
		throw new UnsupportedOperationException("Tabulkový model '" + getClass().getSimpleName() + "' nepodporuje tuto metodu!");
	}	
	
	public Collection<Integer> getSelectedVosIds() {
		// Returns the live set, so callers see later changes and their own edits alter the
		// selection.
		return selVos;
	}
	
	private void setSelectedVo(Object[] rowVo, boolean b) {
		if (b) {
			selVos.add((Integer)rowVo[0]);
		} else {
			selVos.remove(rowVo[0]);
		}
		
		if (LOG.isDebugEnabled()){
			for (Integer voId : selVos) {
				LOG.debug("selVO=" + voId);
			}
		}
	}

	/**
	 * Row-level changes are unsupported in this model and always throw.
	 */
	public boolean addRow(T vo) {
		throw new UnsupportedOperationException("Tabulkový model '" + getClass().getSimpleName() + "' nepodporuje tuto metodu!");
	}

	public boolean removeRow(T vo) {
		throw new UnsupportedOperationException("Tabulkový model '" + getClass().getSimpleName() + "' nepodporuje tuto metodu!");
	}

	public int replaceRow(T oldVo, T newVo) {
		throw new UnsupportedOperationException("Tabulkový model '" + getClass().getSimpleName() + "' nepodporuje tuto metodu!");
	}
}
