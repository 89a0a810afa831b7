/*
 * Keeps a Swing table's rows as a list of row objects and leaves the mapping of each object to
 * cell values to subclasses. Reads and writes by row index go through getRowObject, which rejects
 * indexes outside the list, and then call the row-object overloads. A write also fires a cell
 * update. setData replaces the list with a copy, sorted if a comparator is given, and bumps a
 * version counter. It also clears the refresh flags and fires a full data change only when the
 * content actually changed. Refresh state is shared with the table-models container from
 * WSFormFactory, where this model is marked current or its VO class's models are marked out of
 * date.
 */
package cz.talretro.uiswing.table;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.util.WSValidationUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * @param <T> třída VO
 * @param <E> objekt řádku
 */
public abstract class WSDefaultTableModel<T, E> extends WSLocalizedTableModel {

    private final static Logger LOG = LoggerFactory.getLogger(WSDefaultTableModel.class);

    /**
     * Supplies the VO class, its simple name and the VoBL used for dial texts. It may be null, and
     * then getVoClazz and getVoSimpleName return null and formatValue skips the VoBL lookup.
     */
    private WSTableController.WSTableModelController controller;

    private List<E> data;
    /**
     * Incremented by every setData call, even one that changes nothing, so it counts replacements
     * rather than real content changes.
     */
    private int dataVersion;

    /**
     * setNeedRefresh sets this flag together with bNeedRefreshRows, but subclasses can set the
     * rows flag on its own through setNeedRefreshRows.
     */
    private boolean bNeedRefreshData;
    private boolean bNeedRefreshRows;

    /**
     * Optional per-column override for getColumnClass; a null array or an index past its end falls
     * back to inspecting data.
     */
    private Class[] defaultColumnClasses;

    public WSDefaultTableModel() {
        init();
    }

    private void init() {
        data = new ArrayList<E>();
        dataVersion = 0;
        bNeedRefreshData = false;
        bNeedRefreshRows = false;
    }

    public WSTableController.WSTableModelController getController() {
        return controller;
    }

    public void setController(WSTableController.WSTableModelController controller) {
        this.controller = controller;
    }

    public Class getVoClazz() {
        return controller != null ? controller.getVoClazz() : null;
    }

    /**
     *
     * @return getController().getVoSimpleName(), bez controlleru null
     */
    public String getVoSimpleName() {
        return controller != null ? controller.getVoSimpleName() : null;
    }

    @Override
    public int getRowCount() {
        List<E> data = getDataList();
        return data != null ? data.size() : 0;
    }

    public abstract int getRowNumber(int rowIndex);

    public E getRowObject(int rowIndex) throws NullPointerException {
        List<E> list = getDataList();
        // Valid indexes are 0 to size-1: with 3 rows, rowIndex 3 or -1 throws NullPointerException
        // with the index in its message, not IndexOutOfBoundsException.
        if (rowIndex >= 0 && rowIndex <= list.size() - 1) {
            return list.get(rowIndex);
        } else {
            throw new NullPointerException("Požadován objekt z řádky mimo tabulkový model (rowIndex=" + rowIndex + ").");
        }
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // nejdříve zjistíme zda máme definovanou návratovou class pro sloupec
        Class defaultClass = getDefaultColumnClass(columnIndex);
        if (defaultClass != null) {
            return defaultClass;
        }

        // Without an override, the class is taken from the first row's value, so an empty table or
        // a null first value gives Object.class and the reported class can change once data
        // arrives.
        Class result = Object.class;
        List<E> list = getDataList();
        if (list != null && list.size() != 0) {
            Object obj = getValueAt(list.get(0), columnIndex);
            if (obj != null) {
                result = obj.getClass();
            }
        }
        return result;
    }

    public Class getDefaultColumnClass(int columnIndex) {
        return defaultColumnClasses != null && columnIndex < defaultColumnClasses.length ? defaultColumnClasses[columnIndex] : null;
    }

    public Class[] getDefaultColumnClasses() {
        return defaultColumnClasses;
    }
    
    public void setDefaultColumnClasses(Class[] columnClasses) {
        defaultColumnClasses = columnClasses;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        E rowObj = getRowObject(rowIndex);
        return getValueAt(rowObj, columnIndex);
    }

    /**
     * Hodnota sloupce objektu řádku
     *
     * @param rowObject
     * @param columnIndex
     * @return
     */
    public abstract Object getValueAt(E rowObject, int columnIndex);

    /**
     * Pro sloupce s kódem končícím na 'K' vrací text hodnoty, jinak null.
     *
     * @param value hodnota
     * @param columnCode
     * @return text hodnoty z VoBL controlleru, případně z WSConfig
     */
    protected String formatValue(Object value, String columnCode) {
        if (value == null) {
            return null;
        }

        String text = null;
        
        // Only codes ending in 'K' are looked up, and every other code returns null. The VoBL dial
        // text is tried first when a controller, its VoBL and a non-blank value text exist; if
        // that yields null, the WSConfig full title in the GID_DIALS group is used.
        if (columnCode.charAt(columnCode.length() - 1) == 'K') {
            if (controller != null && controller.getVoBL() != null
                    && WSValidationUtil.isNotBlank(value.toString())) {
                text = controller.getVoBL().getDialText(value.toString());
            }
            if (text == null) {
                text = WSConfig.getFullTitle(WSBundleConstants.GID_DIALS, value.toString());
            }
        }
        return text;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        E rowObj = getRowObject(rowIndex);
        setValueAt(aValue, rowObj, columnIndex);
        // Fired after the subclass has written the value, so listeners see the new value for just
        // this cell.
        fireTableCellUpdated(rowIndex, columnIndex);
    }

    /**
     * Nastaví hodnotu sloupce objektu řádku
     *
     * @param aValue
     * @param rowObject
     * @param columnIndex
     */
    public abstract void setValueAt(Object aValue, E rowObject, int columnIndex);

    protected boolean isNeedRefreshRows() {
        return bNeedRefreshRows;
    }

    protected void setNeedRefreshRows(boolean bNeedRefreshRows) {
        this.bNeedRefreshRows = bNeedRefreshRows;
    }

    /**
     * Zda je potřeba obnovit data
     *
     * @return
     */
    public boolean isNeedRefresh() {
        return bNeedRefreshData;
    }

    /**
     * nastavuje příznak změněných dat, ale nefiruje
     */
    protected void needRefresh() {
        setNeedRefresh(true);
    }

    /**
     * nastavuje příznak změněných dat. Při false zruší v kontejneru příznak zastaralosti tohoto modelu
     *
     * @param bNeedRefresh
     */
    protected void setNeedRefresh(boolean bNeedRefresh) {
        LOG.debug("setNeedRefresh(bNeedRefresh={})", bNeedRefresh);

        // Both flags move together. Passing false also tells the container this model is no longer
        // out of date, which is how setData clears a pending refresh there.
        setNeedRefreshRows(bNeedRefresh);
        this.bNeedRefreshData = bNeedRefresh;

        if (!bNeedRefresh) {
            WSFormFactory.getTableModelsContainer().setOutOfDate(this, false);
        }
    }

    protected void fireGlobalOutOfDateForVoClass() {
        LOG.info("fireGlobalOutOfDateForVoClass(); voSimpleName: {}", getVoSimpleName());

        // getController() is not null-checked here, so a controller must be set before this is
        // called.
        Class voClazz = getController().getVoClazz();

        // označíme v kontejneru modely třídy VO jako zastaralé
        WSFormFactory.getTableModelsContainer().setOutOfDate(voClazz, true);

        // tento model zastaralý není
        WSFormFactory.getTableModelsContainer().setOutOfDate(this, false);
    }

    /**
     *
     * @return interní datový seznam
     */
    protected List<E> getDataList() {
        return data;
    }

    /**
     * Returns the internal list itself, not a copy, and whatever a subclass's getDataList override
     * supplies.
     */
    public final Collection<E> getData() {
        return getDataList();
    }

    public void setData(Collection<E> col) {
        setData(col, null);
    }

    /**
     * Vytvoří novou interní datovou strukturu a provede její refresh ve View
     *
     * @param col
     * @param comparator
     */
    public void setData(Collection<E> col, Comparator<E> comparator) {
        boolean bChanged = false;
        // A non-empty collection is copied into a new list before sorting, so the sort never
        // reorders the caller's collection.
        if (col != null && col.size() > 0) {
            data = new ArrayList<E>(col.size());
            data.addAll(col);
            if (comparator != null) {
                data.sort(comparator);
            }
            bChanged = true;
        } else if (data.size() != 0) {
            data = new ArrayList<E>();
            bChanged = true;
        }

        incDataVersion();

        // nové nastavení dat snímá požadavek na refresh
        setNeedRefresh(false);

        if (bChanged) {
            fireTableDataChanged();
        }
    }

    public void removeRow(int rowIndex) {
        List<E> data = getDataList();
        // An out-of-range index throws from List.remove before any event is fired.
        data.remove(rowIndex);
        fireTableRowsDeleted(rowIndex, rowIndex);
    }

    public void swapRows(int start, int to) {
        List<E> data = getDataList();
        E rowObj1 = data.get(start);
        E rowObj2 = data.get(to);
        data.set(to, rowObj1);
        data.set(start, rowObj2);
        // fireTableRowsUpdated needs first <= last, so the bounds are ordered. For example,
        // swapRows(5, 2) fires (2, 5), which also repaints rows 3 and 4.
        if (start > to) {
            int pom = to;
            to = start;
            start = pom;
        }
        fireTableRowsUpdated(start, to);
    }

    public int getDataVersion() {
        return dataVersion;
    }
    
    public void incDataVersion() {
        dataVersion++;
    }
}
