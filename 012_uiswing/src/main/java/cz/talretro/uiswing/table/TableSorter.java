/*
 * Wraps a TableModel and presents its rows in sorted order, leaving the wrapped model untouched;
 * view row indexes are translated to model indexes on every cell access. The sort order lives in
 * sortingColumns, a priority list of column and direction pairs, and it is changed by
 * setSortingStatus, cancelSorting or clicks on the attached header. The view-to-model and
 * model-to-view arrays are built lazily and dropped whenever the sorting or the wrapped data
 * changes, so the next access rebuilds them. The listeners and the header renderer are created
 * once and moved when the model or header is replaced.
 */
package cz.talretro.uiswing.table;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import java.util.Comparator;

/**
 * Table model decorator that sorts the rows of the wrapped model by any number of columns (in the order of
 * {@link #sortingColumns}) without changing the wrapped model. Clicking a header column changes its sorting.
 */
public class TableSorter extends AbstractTableModel {

    /**
     * These three values are arithmetic, not just labels: the mouse handler steps between them by
     * adding or subtracting 1.
     */
    public static final int DESCENDING = -1;
    public static final int NOT_SORTED = 0;
    public static final int ASCENDING = 1;

    /**
     * getDirective returns this for unsorted columns, and callers recognise it by identity, so it
     * must never be added to sortingColumns.
     */
    protected static final Directive EMPTY_DIRECTIVE = new Directive(-1, NOT_SORTED);

    @SuppressWarnings("unchecked")
    public static final Comparator COMPARABLE_COMPARATOR = new Comparator() {
        public int compare(Object o1, Object o2) {
            // Assumes both values are mutually Comparable; getComparator picks this comparator
            // only for columns whose class implements Comparable.
            return ((Comparable) o1).compareTo(o2);
        }
    };

    public static final Comparator LEXICAL_COMPARATOR = new Comparator() {
        public int compare(Object o1, Object o2) {
            // Fallback ordering by string form, so for example "10" sorts before "9".
            return o1.toString().compareTo(o2.toString());
        }
    };

    protected TableModel tableModel;

    /** Sorted columns in the order of their priority. */
    protected List<Directive> sortingColumns = new ArrayList<Directive>();

    /**
     * Null means not built yet; getViewToModel rebuilds it on the next access.
     */
    private Row[] viewToModel;
    private int[] modelToView;

    private JTableHeader tableHeader;
    private final MouseListener mouseListener;
    private final TableModelListener tableModelListener;
    /**
     * Looked up by the exact column class, so a comparator registered for Number does not apply to
     * an Integer column.
     */
    private final Map<Class, Comparator> columnComparators = new HashMap<Class, Comparator>();

    public TableSorter() {
        // Both listeners are created once, so the same instances can later be removed from an old
        // header or model.
        this.mouseListener = createMouseHandler();
        this.tableModelListener = createTableModelListener();
    }

    public TableSorter(TableModel tableModel) {
        this();
        setTableModel(tableModel);
    }

    public TableSorter(TableModel tableModel, JTableHeader tableHeader) {
        this();
        setTableHeader(tableHeader);
        setTableModel(tableModel);
    }

    protected MouseListener createMouseHandler() {
        return new MouseHandler();
    }

    protected TableModelListener createTableModelListener() {
        return new TableModelHandler();
    }

    protected Row createRow(int modelRowIndex) {
        return new Row(modelRowIndex);
    }

    private void clearSortingState() {
        viewToModel = null;
        modelToView = null;
    }

    public TableModel getTableModel() {
        return tableModel;
    }

    public void setTableModel(TableModel tableModel) {
        if (this.tableModel != null) {
            this.tableModel.removeTableModelListener(tableModelListener);
        }

        this.tableModel = tableModel;
        if (this.tableModel != null) {
            this.tableModel.addTableModelListener(tableModelListener);
        }

        // Cached mappings belong to the old model, so they are dropped before listeners are told
        // that the whole structure changed.
        clearSortingState();
        fireTableStructureChanged();
    }

    public JTableHeader getTableHeader() {
        return tableHeader;
    }

    public void setTableHeader(JTableHeader tableHeader) {
        if (this.tableHeader != null) {
            this.tableHeader.removeMouseListener(mouseListener);
            TableCellRenderer defaultRenderer = this.tableHeader.getDefaultRenderer();
            // Restores the renderer that was wrapped on attach, so the old header goes back to its
            // plain look.
            if (defaultRenderer instanceof SortableHeaderRenderer) {
                this.tableHeader.setDefaultRenderer(((SortableHeaderRenderer) defaultRenderer).tableCellRenderer);
            }
        }
        this.tableHeader = tableHeader;
        if (this.tableHeader != null) {
            this.tableHeader.addMouseListener(mouseListener);
            // Wraps whatever default renderer the header has now; the wrapper adds the sort arrow.
            this.tableHeader.setDefaultRenderer(new SortableHeaderRenderer(this.tableHeader.getDefaultRenderer()));
        }
    }

    public boolean isSorting() {
        return !sortingColumns.isEmpty();
    }

    protected Directive getDirective(int column) {
        for (Directive directive : sortingColumns) {
            if (directive.column == column) {
                return directive;
            }
        }
        return EMPTY_DIRECTIVE;
    }

    public int getSortingStatus(int column) {
        return getDirective(column).direction;
    }

    protected void sortingStatusChanged() {
        clearSortingState();
        fireTableDataChanged();
        if (tableHeader != null) {
            tableHeader.repaint();
        }
    }

    /**
     * Any existing directive for the column is removed and a new one appended, so the column
     * becomes the lowest priority. For example, with [2 ascending, 0 descending],
     * setSortingStatus(2, DESCENDING) yields [0 descending, 2 descending]; NOT_SORTED just removes
     * the column.
     */
    public void setSortingStatus(int column, int status) {
        Directive directive = getDirective(column);
        if (directive != EMPTY_DIRECTIVE) {
            sortingColumns.remove(directive);
        }
        if (status != NOT_SORTED) {
            sortingColumns.add(new Directive(column, status));
        }
        sortingStatusChanged();
    }

    protected Icon getHeaderRendererIcon(int column, int size) {
        Directive directive = getDirective(column);
        if (directive == EMPTY_DIRECTIVE) {
            return null;
        }
        // Along with the direction, the icon receives the column's position in sortingColumns,
        // which is its priority.
        return new WSTableSorter.Arrow(directive.direction == DESCENDING, size, sortingColumns.indexOf(directive));
    }

    public void cancelSorting() {
        sortingColumns.clear();
        sortingStatusChanged();
    }

    public void setColumnComparator(Class type, Comparator comparator) {
        if (comparator == null) {
            columnComparators.remove(type);
        } else {
            columnComparators.put(type, comparator);
        }
    }

    /**
     * Picks a registered comparator first, then COMPARABLE_COMPARATOR for Comparable classes such
     * as Integer or String, and otherwise LEXICAL_COMPARATOR, for example for an Object column.
     */
    protected Comparator getComparator(int column) {
        Class columnType = tableModel.getColumnClass(column);
        Comparator comparator = columnComparators.get(columnType);
        if (comparator != null) {
            return comparator;
        }
        if (Comparable.class.isAssignableFrom(columnType)) {
            return COMPARABLE_COMPARATOR;
        }
        return LEXICAL_COMPARATOR;
    }

    private Row[] getViewToModel() {
        if (viewToModel == null) {
            // Starts as the identity mapping, which stays unchanged when nothing is sorted.
            int tableModelRowCount = tableModel.getRowCount();
            viewToModel = new Row[tableModelRowCount];
            for (int row = 0; row < tableModelRowCount; row++) {
                viewToModel[row] = createRow(row);
            }

            if (isSorting()) {
                // Arrays.sort on objects is stable, so rows that are equal on every sorted column
                // keep their model order.
                Arrays.sort(viewToModel);
            }
        }
        return viewToModel;
    }

    public int modelIndex(int viewIndex) {
        return getViewToModel()[viewIndex].modelIndex;
    }

    /**
     * @return model index of each view row
     */
    public int[] getViewToModelIndexes() {
        Row[] rows = getViewToModel();
        int[] indexes = new int[rows.length];
        for (int i = 0; i < rows.length; i++) {
            indexes[i] = rows[i].modelIndex;
        }
        return indexes;
    }

    /**
     * @return view index of each model row
     */
    protected int[] getModelToView() {
        if (modelToView == null) {
            int n = getViewToModel().length;
            modelToView = new int[n];
            for (int i = 0; i < n; i++) {
                // Inverts the mapping: view-to-model [2, 0, 1] gives model-to-view [1, 2, 0].
                modelToView[modelIndex(i)] = i;
            }
        }
        return modelToView;
    }

    // TableModel interface methods

    public int getRowCount() {
        return (tableModel == null) ? 0 : tableModel.getRowCount();
    }

    public int getColumnCount() {
        return (tableModel == null) ? 0 : tableModel.getColumnCount();
    }

    public String getColumnName(int column) {
        return tableModel.getColumnName(column);
    }

    public Class getColumnClass(int column) {
        return tableModel.getColumnClass(column);
    }

    public boolean isCellEditable(int row, int column) {
        // Row arguments are view indexes and are translated before they reach the wrapped model;
        // columns pass through unchanged because the sorter never reorders them.
        return tableModel.isCellEditable(modelIndex(row), column);
    }

    public Object getValueAt(int row, int column) {
        return tableModel.getValueAt(modelIndex(row), column);
    }

    public void setValueAt(Object aValue, int row, int column) {
        tableModel.setValueAt(aValue, modelIndex(row), column);
    }

    // Helper classes

    /**
     * One row of the wrapped model; rows are compared by the sorted columns in priority order.
     */
    protected class Row implements Comparable {
        private final int modelIndex;

        public Row(int index) {
            this.modelIndex = index;
        }

        @SuppressWarnings("unchecked")
        public int compareTo(Object o) {
            int row1 = modelIndex;
            int row2 = ((Row) o).modelIndex;

            // Columns are compared in priority order and the first non-zero result decides; rows
            // equal on all of them compare as 0.
            for (Directive directive : sortingColumns) {
                int column = directive.column;
                Object o1 = tableModel.getValueAt(row1, column);
                Object o2 = tableModel.getValueAt(row2, column);

                int comparison;
                // Define null less than everything, except null.
                if (o1 == null && o2 == null) {
                    comparison = 0;
                } else if (o1 == null) {
                    comparison = -1;
                } else if (o2 == null) {
                    comparison = 1;
                } else {
                    comparison = getComparator(column).compare(o1, o2);
                }
                if (comparison != 0) {
                    // Descending order negates the result, which also moves nulls from first to
                    // last.
                    return directive.direction == DESCENDING ? -comparison : comparison;
                }
            }
            return 0;
        }
    }

    /**
     * Passes changes of the wrapped model on; a data change with sorting drops the sorting state.
     */
    protected class TableModelHandler implements TableModelListener {

        protected TableModelHandler() {
        }

        public void tableChanged(TableModelEvent e) {
            // If we're not sorting by anything, just pass the event along.
            if (!isSorting()) {
                clearSortingState();
                fireTableChanged(e);
                return;
            }

            // If the table structure has changed, cancel the sorting; the sorting columns may have
            // been either moved or deleted from the model.
            if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
                cancelSorting();
                fireTableChanged(e);
                return;
            }

            // Any other change of the data may change the order of the rows.
            clearSortingState();
            callTableDataChanged(e);
        }

        /**
         * Subclasses can override this to fire a different event.
         */
        protected void callTableDataChanged(TableModelEvent e) {
            fireTableDataChanged();
        }
    }

    /**
     * Left click cycles the sorting of the clicked column (shift reverses the cycle), control adds the column to
     * the sorting instead of replacing it.
     */
    private class MouseHandler extends MouseAdapter {
        public void mouseClicked(MouseEvent e) {
            JTableHeader h = (JTableHeader) e.getSource();
            TableColumnModel columnModel = h.getColumnModel();
            int viewColumn = columnModel.getColumnIndexAtX(e.getX());
            // A value of -1 means the click fell outside every column.
            if (viewColumn == -1) {
                return;
            }
            int column = columnModel.getColumn(viewColumn).getModelIndex();
            if (column != -1) {
                // The status is read before cancelSorting, so a plain click still continues the
                // clicked column's own cycle.
                int status = getSortingStatus(column);
                if (!e.isControlDown()) {
                    cancelSorting();
                }
                // Plain clicks cycle NOT_SORTED, ASCENDING, DESCENDING, NOT_SORTED, and shift runs
                // the other way. For example, from ASCENDING: 1 + 1 = 2 and (2 + 4) % 3 - 1 = -1,
                // giving DESCENDING; with shift: 1 - 1 = 0 and (0 + 4) % 3 - 1 = 0, giving
                // NOT_SORTED.
                status = status + (e.isShiftDown() ? -1 : 1);
                status = (status + 4) % 3 - 1; // signed mod, returning {-1, 0, 1}
                setSortingStatus(column, status);
            }
        }
    }

    private class SortableHeaderRenderer implements TableCellRenderer {
        private final TableCellRenderer tableCellRenderer;

        SortableHeaderRenderer(TableCellRenderer tableCellRenderer) {
            this.tableCellRenderer = tableCellRenderer;
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
                int column) {
            Component c = tableCellRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // Only JLabel-based renderers get the arrow; other components are returned unchanged.
            if (c instanceof JLabel) {
                JLabel l = (JLabel) c;
                l.setHorizontalTextPosition(JLabel.LEFT);
                // Directives store model columns, so the view column is converted first; otherwise
                // arrows would follow dragged columns wrongly.
                int modelColumn = table.convertColumnIndexToModel(column);
                l.setIcon(getHeaderRendererIcon(modelColumn, l.getFont().getSize()));
            }
            return c;
        }
    }

    /**
     * Sorting of one column.
     */
    protected static class Directive {
        /**
         * Immutable; changing a column's direction replaces its Directive in setSortingStatus.
         */
        protected final int column;
        protected final int direction;

        public Directive(int column, int direction) {
            this.column = column;
            this.direction = direction;
        }
    }
}
