package cz.talretro.uiswing.table;

import cz.talretro.dao.WSDaoException;
import cz.talretro.vo.WSValueObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Model strankovaci tabulkovy, poskytuje hodnoty ze stranek - casti kolekce.
 * Hodnoty se mapuji z {@link WSValueObject}.
 *
 */
public class WSPagingVoTableModel extends WSVoTableModel<WSValueObject> {

    private static final Logger LOG = LoggerFactory.getLogger(WSPagingVoTableModel.class);

	private int startIndex;

	private int pageSize;

	private int defaultPageSize;
	
	private List<WSValueObject> chunk;
	
	private int rowCount;

	private boolean bPageBuffer = true;
	
	private int firstVisibleRow;

	public WSPagingVoTableModel() {
		super();
		init();
	}
	
	private void init() {
		setStartIndex(0);
		setDefaultPageSize(128);
		chunk = new ArrayList<WSValueObject>();
		rowCount = 0;
	}
	
	protected int convertToChunkIndex(int rowIndex) {
		return rowIndex - startIndex;
	}
	
	protected boolean containsChunk(int rowIndex) {
		return rowIndex >= startIndex && rowIndex < startIndex +  chunk.size();
	}
	
	/**
	 * Je stranka pro radek obsahujici
	 * @param rowIndex
	 * @return true pokud stranka obsahuje zaznam z radkem
	 */
	public boolean containsPage(int rowIndex) {
		// While data is current the page spans max(pageSize, chunk.size()), because inserted rows
		// can grow the chunk past pageSize. With a reload pending, only pageSize counts.
		int tmpSize = (!isNeedRefresh() ) ? Math.max(pageSize, chunk.size()) : pageSize;
		return rowIndex >= startIndex && rowIndex < startIndex +  tmpSize;
	}

	protected WSValueObject getChunkObject(int rowIndex) {
		WSValueObject vo = null;
		if (containsChunk(rowIndex)) {
			vo = chunk.get(convertToChunkIndex(rowIndex));
		}
		return vo;		
	}
	
	/**
	 * @return the firstVisibleRow
	 */
	public int getFirstVisibleRow() {
		return firstVisibleRow;
	}

	/**
	 * @param firstVisibleRow the firstVisibleRow to set
	 */
	public void setFirstVisibleRow(int firstVisibleRow) {
        LOG.debug("firstVisibleRow=" + firstVisibleRow);
		this.firstVisibleRow = firstVisibleRow;
	}

	/**
	 * @return the bPageBuffer
	 */
	public boolean isPageBufferEnabled() {
		return bPageBuffer;
	}

	/**
	 * @param bValue the {@link #bPageBuffer} to set
	 */
	public void setPageBufferEnabled(boolean bValue, int firstVisibleRow) {
        if (LOG.isDebugEnabled()) LOG.debug("Class=" + getController().getVoSimpleName() + "TM.setEnabledPageBuffer=" + bValue);
		// firstVisibleRow becomes the page start when buffering is off.
		bPageBuffer = bValue;
		setFirstVisibleRow(firstVisibleRow);
	}

	/**
	 * @return vychozi velikost stranky
	 */
	public int getDefaultPageSize() {
		return defaultPageSize;
	}

	/**
	 * Defaultni velikost stranky
	 * @param pageSize velikost stranky
	 */
	public void setDefaultPageSize(int pageSize) {
		// Negative sizes are rejected while zero passes. Setting the default also resets the
		// current page size.
		if (pageSize < 0) {
			throw new IllegalStateException("Page size value must be greater than 0.");
		}
		this.defaultPageSize = pageSize;
		setPageSize(pageSize);
	}

	/**
	 * @return the pageSize
	 */
	public int getPageSize() {
		return pageSize;
	}
	
	/**
	 * Nastavi velikost nacitanych stranek.
	 * @param pageSize the pageSize to set
	 */
	public void setPageSize(int pageSize) {
		if (pageSize < 0) {
			throw new IllegalStateException("Page size value must be greater than 0.");
		}
        if (LOG.isDebugEnabled()) LOG.debug("Class=" + getVoSimpleName() + "TM.setPageSize()=" + pageSize);
		this.pageSize = pageSize;
	}

	/**
	 * @return the startIndex
	 */
	public int getStartIndex() {
		return startIndex;
	}

	protected void setStartIndex(int startIndex) {
        LOG.debug("setStartIndex(" + startIndex + ")");
		if (startIndex < 0) {
			throw new IllegalStateException("Start point value must be greater or equal to 0.");
		}
		this.startIndex = startIndex;
	}
	
	public int getRowCount() {
		if (isNeedRefreshRows()) {
			reloadRowCount();
		}
		return rowCount;
	}

	/**
	 * Pokud je VO na strance, zpravidla nacitam mene nez vsechny, ziska jeho pozici (radek)
	 * Pokud VO na strance neni, vrati aktualni nalezeny index ze dotazu.
	 * @param voId
	 * @return
	 */
	public int getRowNumber(int voId) {
		int row = -1;
		// The page is searched only while its data is current, since stale rows could report a
		// wrong position.
		if (!isNeedRefresh()) {
			List<WSValueObject> values = chunk;
			for (int i = 0; i < values.size(); i++) {
				WSValueObject vo = values.get(i);
				if (vo.getId() == voId) {
					row = this.startIndex + i;
					break;
				}
			}
		}
		if (row == -1 && voId != -1) {
            LOG.info("Stránka neobsahuje VO s id=" + voId);
			// strankovat hledam jen kdyz nejsem na strance kde mohu zaznam vlastnit
			row = getController().readRowNumber(voId);
			// na nalezenem radku je jiny zaznam - data jsou zastarala
			WSValueObject vo = getChunkObject(row);
			// A row of -1, or one off the loaded page, yields null here. So only a different
			// record at that row on the page marks the data as stale.
			if (vo != null && vo.getId() != voId) {
				getController().clearCachedQueries();
				needRefresh();
				fireGlobalOutOfDateForVoClass();
			}
		}
		return row;
	}

	public WSValueObject getRowObject(int rowIndex) {
		int chunkIndex = convertToChunkIndex(rowIndex);
		// validateChunkBorder may move startIndex and mark a reload, and the index is recomputed
		// after reloading.
		validateChunkBorder(rowIndex);
		if (isNeedRefresh() ) {
			if (rowIndex >= getRowCount()) {
				return null;
			}
			if (!reloadPage()) {
				return null;
			}
			chunkIndex = convertToChunkIndex(rowIndex);
		}
		if (chunkIndex >= 0 && chunkIndex <= chunk.size() - 1) {
			return chunk.get(chunkIndex);
		} else {
			return null;
		}
	}

	/**
	 * Vrati aktualni pocet radku, zaroven testuje konzistentnost nacteneho poctu
	 * @return
	 */
	public int getRowCountWithConsistencyTest() {
		boolean bTestEnabled = true;
		int oldRowCount = getRowCount();
		WSValueObject lastVO = getChunkObject(oldRowCount - 1);
		
		// The count is reloaded unless the last row is on the page and not persistent.
		if (lastVO != null && !lastVO.isPersistent()) {
			bTestEnabled = false;
		}
		if (bTestEnabled) {
			reloadRowCount();
			getRowCount();
		}
		return getRowCount();
	}

	/**
	 * Vraci tridu hodnot ve sloupci
	 * @param columnIndex index sloupce 0..COLUMN_SIZE 
	 * @return
	 */
	public Class<?> getColumnClass(int columnIndex) {
		Class<?> defaultClass = getDefaultColumnClass(columnIndex);
		if (defaultClass != null) {
			return defaultClass;
		}
		Class<?> result = Object.class;
		if (chunk != null && chunk.size() != 0) {
			// With no default class, the class comes from the first loaded row's value. It is
			// Object when the page is empty or the value is null, and it may differ between pages.
			Object obj = getValueAt(chunk.get(0), columnIndex);
			if (obj != null)
				result = obj.getClass();
		}
		return result;
	}
    
	/**
	 * Vraci objekt podle radku a sloupce
	 * @param rowIndex index radku
	 * @param columnIndex index sloupce 0..COLUMN_SIZE 
	 * @return
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		validateChunkBorder(rowIndex);
		if (isNeedRefresh() ) {
			if (rowIndex >= getRowCount()) {
				// Warns only for column 0, so a missing row logs once rather than once per column.
				if (columnIndex == 0) {
					LOG.warn("getValueAt(row=" + rowIndex + ", column="+ columnIndex + "): Row index is greater than row count (rowCount="+rowCount+").");
				}
				return null;
			}
			if (!reloadPage()) {
				return null;
			}
		}
		int chunkIndex = convertToChunkIndex(rowIndex);
		// After a short read the row can still lie past the page end.
		if (chunkIndex >= chunk.size()) {
			LOG.warn("getValueAt(row=" + rowIndex + ", column="+ columnIndex + "): Chunk index "+ chunkIndex + " out of chunk bounds (chunkRowCount="+chunk.size()+").");
			return null;
		}

		WSValueObject vo = chunk.get(chunkIndex);
		return getValueAt(vo, columnIndex);
	}
	
	/**
	 * Nastavi hodnotu podle radku a sloupce
	 * @param aValue nova hodnota
	 * @param rowIndex index radku
	 * @param columnIndex index sloupce 0..COLUMN_SIZE 
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
	    validateChunkBorder(rowIndex);
		if (isNeedRefresh() ) {
			if (rowIndex >= getRowCount()) {
				return;
			}
			if (!reloadPage()) {
				return;
			}
		}
		
		if	(!containsChunk(rowIndex)) {
			int chunkIndex = convertToChunkIndex(rowIndex);
			LOG.warn("setValueAt(row=" + rowIndex + ", column="+ columnIndex + "): Chunk index "+ chunkIndex + " out of chunk bounds (chunkRowCount="+chunk.size()+").");
			return;
		}
		
		WSValueObject vo = getChunkObject(rowIndex);
		setValueAt(aValue, vo, columnIndex);
		fireTableCellUpdated(rowIndex, columnIndex);	
	}

	/**
	 * List na strance.
	 */
	protected List<WSValueObject> getDataList() {
		return chunk;
	}

	/**
	 * Nastavi okamzite data v modelu. Do cache nejsou ulozena.
	 */
	public void setData(Collection<WSValueObject> col, Comparator<WSValueObject> comparator) {
		boolean bChanged = false;
		// Non-empty input replaces the page but leaves rowCount as it is. Null or empty input
		// clears a non-empty page and zeroes rowCount. The version bump and the refresh reset
		// always happen, but the event fires only on a real change.
		if (col != null && col.size() > 0) {
			chunk = new ArrayList(col.size());
			chunk.addAll(col);
			bChanged = true;
		} else if (chunk.size() != 0) {
			chunk = new ArrayList<WSValueObject>();
			rowCount = 0;
			bChanged = true;
		}
	    incDataVersion();
		setNeedRefresh(false);
		if (bChanged) {
			fireTableDataChanged();
		}
	}
	
	/**
	 * Prida do modelu hodnotu, na posledni radek.
	 */
	public boolean addRow(WSValueObject vo) {
		chunk.add(vo);
		rowCount++;
		// The row number follows the loaded page end: startIndex 128 with 10 rows after adding
		// gives 137.
		int rowNumber = startIndex + chunk.size()-1;
		LOG.debug("Inserted rowNumber = " + rowNumber + " (voId="+vo.getId() + "),  isNeedRefresh()=" + isNeedRefresh() + ", bNeedRefreshRows="+isNeedRefreshRows());
		fireTableRowsInserted(rowNumber, rowNumber);
		return true;
	}

	/**
	 * Vlozi do modelu hodnotu, na aktualni strance.
	 */
	public boolean addRow(int rowNumber, WSValueObject vo) {
		int chunkIndex = convertToChunkIndex(rowNumber);
		// A chunkIndex equal to chunk.size() appends at the page end, and the chunk may grow past
		// pageSize.
		if (chunkIndex <= chunk.size() && chunkIndex >= 0) {
			chunk.add(chunkIndex, vo);
			rowCount++;
			LOG.debug("Inserted rowNumber = " + rowNumber + " (voId="+vo.getId() + "),  isNeedRefresh()=" + isNeedRefresh() + ", bNeedRefreshRows="+isNeedRefreshRows());
			fireTableRowsInserted(rowNumber, rowNumber);
			return true;
		} else {
			throw new IndexOutOfBoundsException("ChunkIndex: "
					+ chunkIndex + ", ChunkSize: " + chunk.size());
		}
	}

	/**
	 * Odstrani ze strankovaciho modelu
	 */
	public void removeRow(int rowIndex) {
		if (containsChunk(rowIndex)) {
			int chunkIndex = convertToChunkIndex(rowIndex);
			chunk.remove(chunkIndex);
		}
		// rowCount drops and the delete event fires even when the row is not on the loaded page.
		rowCount--;
		fireTableRowsDeleted(rowIndex, rowIndex);
	}

	/**
	 * Odstrani prvek z modelu.
	 */
	public void removeRow(WSValueObject vo) {
		// startIndex udava offset strankovaci tabulky.
		int chunkIdx = chunk.indexOf(vo);
		// indexOf and remove both use equals, so the first equal element is removed. Off-page rows
		// still lower rowCount but fire no event.
		if (chunkIdx != -1) {
			chunk.remove(vo);
			rowCount--;
			int rowIndex = startIndex + chunkIdx;
			LOG.debug("Deleted rowNumber = " + rowIndex + " (voId="+vo.getId() + ")");
			fireTableRowsDeleted(rowIndex, rowIndex);
		} else {
			rowCount--;
			if (!vo.isPersistent()) {
				LOG.error("Ve strankovanem TM nemuze byt tranzientni zaznam mimo aktualni stranku.");
			}
		}
	}
	
	/**
	 * Nahradi prvek na strance novym, vraci cislo radku nebo -1.
	 */
	public int replaceRow(WSValueObject oldVo, WSValueObject newVo) {
		// startIndex udava offset strankovaci tabulky.
		int chunkIdx = chunk.indexOf(oldVo);
		if (chunkIdx == -1) {
			return -1;
		}
		 // The new object takes the old one's position, so the row number stays the same.
		 chunk.remove(oldVo);
		 chunk.add(chunkIdx, newVo);
		 int rowNumber = startIndex + chunkIdx;
		 LOG.debug("Updated rowNumber = " + rowNumber + " (oldVoId="+oldVo.getId() + ", newVoId="+newVo.getId()+")");
		 fireTableRowsUpdated(rowNumber, rowNumber);
		return rowNumber;
	}
	
	/**
	 * Nacte nový počet řádků a podle toho může oživit tabulátor.
	 */
	private void reloadRowCount() {
        LOG.debug("RELOAD ROW COUNT --------------------------------------------");
		int oldRowCount = rowCount;
		int newRowCount = getController().loadRowCount();
		rowCount = newRowCount;
		setNeedRefreshRows(false);

		if (newRowCount != oldRowCount) {
			// Cached queries and dependent models are invalidated only when a nonzero count
			// changed. A first load from zero broadcasts nothing.
			if (oldRowCount != 0) {
				getController().clearCachedQueries();
				fireGlobalOutOfDateForVoClass(); // rusi zavislosti modelu
			}
			if (newRowCount != 0) {
				// needRefresh() also marks the row count for reload, as validateChunkBorder shows,
				// so the flag is cleared again to avoid a second count query straight away.
				needRefresh();
				setNeedRefreshRows(false);
				fireTableDataChanged();
			} else {
				setData(null);
			}
		}
	}

	/**
	 * Provede nové načtení více řádků od aktuální pozice s nastavenou velikostí stránky (pageSize).
	 * @see #reloadPage0()
	 * @return true když se vše nějak podaří
	 */
	private boolean reloadPage() {
        LOG.debug("RELOAD PAGE -------------------------------------------------");
		try {
			// A DAO failure is swallowed and callers show an empty cell. The refresh flag is
			// cleared only after a successful read, so the next access retries.
			reloadPage0();
			return true;
		} catch (WSDaoException be) {
			// chyba pri nacteni stranky se uzivateli nehlasi
			return false;
		}
	}

	private void reloadPage0() throws WSDaoException {
		if (getController().isLoadingAbsurd()) {
			setData(null);
			return;
		}

		int oldRows = rowCount;
		if (isNeedRefreshRows()) {
            rowCount = getController().readRowCount();
		}

		if (rowCount == 0) {
			setData(null);
			return;
		}

        int tmpPageSize = Math.min(getPageSize(), getDefaultPageSize());
		// With the page buffer on, a row count between one and two pages grows the page to the
		// whole count, so everything loads in one read instead of a full page plus a short tail.
		// Example: default 128 and rowCount 200 give pageSize 200. The minimum stops an already
		// enlarged pageSize from raising this threshold.
		if (bPageBuffer && rowCount < 2 * tmpPageSize && rowCount > tmpPageSize) {
			setPageSize(rowCount);
		}
		List<WSValueObject> list = getController().readPage(getStartIndex(), getPageSize());

		chunk = new ArrayList<WSValueObject>(list.size());
		chunk.addAll(list);
		
		incDataVersion();
		setNeedRefresh(false);

		// A page shorter than requested, while rowCount expects more rows, means rows were removed
		// since the count was read, so rowCount is cut to the page end. Example: startIndex 100,
		// pageSize 128, 20 rows read and rowCount 300 give rowCount 120.
		if (list.size() < getPageSize() && getStartIndex() + list.size() < rowCount) {
			// na strance je mene radku
			// setni rowcount podle poctu radku
			// (pripad ze nekdo smazal radek)
			rowCount = getStartIndex() + list.size();
			fireTableDataChanged();
		}

		int startIdx = getStartIndex();
		// In the reverse case the page reaches past rowCount, so rowCount is raised to the page
		// end.
		if (startIdx + list.size() > rowCount) {
			// na strance je vic radku nez je rowcount
			// setni rowcount podle poctu radku
			rowCount = startIdx + list.size();
			fireTableDataChanged();
		}
	}

	protected void validateChunkBorder(int rowIndex) {
		if(  !isNeedRefreshRows() && getRowCount() == 0)
		{
			return;
		}
		
	    // The current page is kept only while it holds the row. When a reload is pending, the row
	    // must also lie within pageSize of the start. Otherwise the start moves and a reload is
	    // marked.
	    if (containsChunk(rowIndex) && !(isNeedRefresh()	&& rowIndex >= startIndex + getPageSize())) {
	    	return;
	    }
        if (LOG.isDebugEnabled()) {
        	LOG.debug("WSPagingTM.validateChunkBorder(rowIndex=" + rowIndex + "): startIndex=" + startIndex + " chunk.size()=" + chunk.size());
        }
		int newStartIndex = calculateStartIndex(rowIndex);
		setStartIndex(newStartIndex);
		boolean bOldNeedRows = isNeedRefreshRows();
		needRefresh();
		// musi byt za needRefresh...
		// pokud nepozaduji refresh rows - prijdu o tento priznak
		if (!bOldNeedRows && rowIndex < getStartIndex() + getPageSize()) {
			setNeedRefreshRows(false);
		}
	}
		
	/**
	 * Stanoveni nove startovni pozice pri zmene radku
	 * @param rowIndex
	 * @return
	 */
	protected int calculateStartIndex(int rowIndex) {
		// With the page buffer the page is centred on the row: row 300 with pageSize 128 starts at
		// 236 and covers 236..363. Without it the page starts at the first visible row. If the row
		// falls outside that window, the page starts at the row itself.
		int newStartIndex = bPageBuffer ? rowIndex - (pageSize / 2) : firstVisibleRow;
		if (rowIndex < newStartIndex || rowIndex >= (newStartIndex + pageSize)) {
			newStartIndex = rowIndex;
		}
		
		// Rows near the top give a negative start, e.g. row 10 gives -54, so it is clamped to 0.
		if (newStartIndex < 0) {
			newStartIndex = 0;
		}
		return newStartIndex;
	}

}
