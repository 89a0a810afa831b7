package cz.talretro.uiswing.table;

import cz.talretro.dao.query.IOrder;
import cz.talretro.vo.WSValueObject;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** {@link TableSorter} that sorts either inside the table model or by the database. */
public class WSTableSorter extends TableSorter {
    /** Where the sorting is performed. */
    public enum SortingType {
        TableModel, Database;
    }

    private static final Logger LOG = LoggerFactory.getLogger(WSTableSorter.class);

    /**
     * Only assigned in the constructor, so the sorting type is fixed for the sorter's lifetime.
     */
    private SortingType sortingType;

    private WSScrollTableController scrollTableController;

    /**
     * Creates new {@link WSTableSorter} with sorting by database.
     */
    public WSTableSorter(WSScrollTableController scrollTableController) {
        // Sorting by database is the default.
        this(scrollTableController, SortingType.Database);
    }

    public WSTableSorter(WSScrollTableController scrollTableController, WSTableSorter.SortingType sortingType) {
        this.scrollTableController = scrollTableController;
        this.sortingType = sortingType;
    }

    @Override
    protected MouseListener createMouseHandler() {
        return new WSMouseHandler();
    }

    @Override
    protected TableModelListener createTableModelListener() {
        return new WSTableModelHandler();
    }

    @Override
    protected Row createRow(int modelRowIndex) {
        return new WSRow(modelRowIndex);
    }

    public SortingType getSortingType() {
        return sortingType;
    }

    /** Called when the user changes the sorting; passes the sorting to the controller and reloads data when sorting by database. */
    protected void sortingColumnsChangedByUser() {
        // Each row of sortAr is {column code, direction}, in priority order, e.g. {{"kod", 1},
        // {"nazev", -1}}.
        String[] cc = getTableModel().getColumnCodes();
        Object[][] sortAr = new Object[sortingColumns.size()][2];

        // Rozbiti na pole
        for (int i = 0; i < sortAr.length; i++) {
            TableSorter.Directive dir = sortingColumns.get(i);

            // kod sloupce
            sortAr[i][0] = cc[dir.column];

            // 1 vzestupny, -1 sestupny sloupec
            sortAr[i][1] = dir.direction;
        }

        scrollTableController.setSortingToBL(sortAr);

        // je to typu Database, reload dat je treba
        if (sortingType != SortingType.Database) {
            return;
        }

        scrollTableController.reloadData();
    }

    /** Returns headers of all columns of the table model together with their current sorting direction. */
    public WSSorterColumnHeader[] getSorterColumnHeaders() {
        WSLocalizedTableModel.WSColumnHeader[] headers = getTableModel().getColumnHeaders();
        WSSorterColumnHeader[] sch = new WSSorterColumnHeader[headers.length];

        // Nastaveni defaultnich sloupcu
        for (int i = 0; i < sch.length; i++) {
            sch[i] = new WSSorterColumnHeader(headers[i], WSSorterColumnHeader.NOT_SORTED);
        }

        // Nastaveni aktualniho razeni
        for (Directive dir : sortingColumns) {
            // dir.column is a model column index, so the headers array must be indexed by model
            // column.
            sch[dir.column].setDirection(dir.direction);
        }

        return sch;
    }

    /** Returns headers of the sorted columns in the order of their sorting priority. */
    public WSSorterColumnHeader[] getSortingColumnHeaders() {
        WSSorterColumnHeader[] sorterHeaders = getSorterColumnHeaders();
        WSSorterColumnHeader[] sortingHeaders = new WSSorterColumnHeader[sortingColumns.size()];

        for (int i = 0; i < sortingColumns.size(); i++) {
            // The result follows sortingColumns, i.e. sorting priority, not column order.
            sortingHeaders[i] = sorterHeaders[sortingColumns.get(i).column];
        }

        return sortingHeaders;
    }

    /**
     * Returns sorted collection of all existing vos when {@link SortingType#TableModel} is in use. If sorting is by {@link SortingType#Database},
     * it returns {@link WSVoTableModel#getData()}.
     */
    public Collection<WSValueObject> getSortedData() {
        if (!(getTableModel() instanceof WSVoTableModel)) {
            throw new UnsupportedOperationException("Unsupported operation for " + getTableModel());
        }
        WSVoTableModel tm = (WSVoTableModel) getTableModel();

        // Paging models are rejected even when sorting by database.
        if (tm instanceof WSPagingVoTableModel) {
            throw new UnsupportedOperationException("Unsupported operation for " + tm);
        }

        Collection<WSValueObject> allModelVos = tm.getData();

        // Na databazi se nic nesortuje
        if (sortingType != SortingType.TableModel) {
            return allModelVos;
        }

        List<WSValueObject> allViewVos = new ArrayList<WSValueObject>();

        WSValueObject[] allModelVosAr = allModelVos.toArray(new WSValueObject[allModelVos.size()]);

        // Projede vsechny viewIndexy a ziska pro ne vo
        for (int viewIndex = 0; viewIndex < allModelVosAr.length; viewIndex++) {
            // Maps each view position to its model position, giving the vos in displayed order.
            int modelIndex = modelIndex(viewIndex);
            allViewVos.add(allModelVosAr[modelIndex]);
        }

        return allViewVos;
    }

    /**
     * Returns the row object for the given view index.
     *
     * @param row view index
     */
    public Object getRowObject(int row) throws NullPointerException {
        int modelIndex = modelIndex(row);
        return getTableModel().getRowObject(modelIndex);
    }

    public WSDefaultTableModel getTableModel() {
        return (WSDefaultTableModel) super.getTableModel();
    }

    /** Paging table models cannot be sorted by the table model. */
    @Override
    public void setTableModel(TableModel tableModel) {
        // Because the type never changes, this check at model assignment is enough to keep paging
        // models out of table-model sorting.
        if (sortingType == SortingType.TableModel && tableModel instanceof WSPagingVoTableModel) {
            throw new UnsupportedOperationException("TableModel sorting is not supported for WSPagingVoTableModel");
        }

        super.setTableModel(tableModel);
    }

    /** When sorting by database, columns without master data are ignored. */
    @Override
    public void setSortingStatus(int modelColumn, int status) {
        if (sortingType == SortingType.Database) {
            // Database sorting accepts only columns with master data; other requests are ignored,
            // not rejected.
            boolean isSortable = getTableModel().hasColumnMasterData(modelColumn);

            if (!isSortable) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("setSortingStatus(" + modelColumn + ", " + status + ") - IGNORED because column is not sortable");
                }
                return;
            }
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug("setSortingStatus(" + modelColumn + ", " + status + ")");
        }

        super.setSortingStatus(modelColumn, status);
    }

    private boolean isColumnSortableByDataSource(int modelColumn) {
        if (scrollTableController.isSortableColumn(modelColumn)) {
            return true;
        }

        return false;
    }

    /** Sets the sorting from the given orders; the change is processed only once at the end. */
    public void setSortingStatus(IOrder[] orders) {
        try {
            // While the flag is set, every sortingStatusChanged call made during cancelSorting and
            // the loop returns early.
            bIgnoreSortingStatusChange = true;

            // Od nuly
            cancelSorting();

            if (orders != null) {
                for (IOrder order : orders) {
                    String propName = order.getPropertyName();

                    // -1 means the property has no column in this model.
                    int columnIndex = getTableModel().getColumnCodeIndex(propName);

                    // neznamy sloupec se preskakuje
                    if (columnIndex != -1) {
                        @SuppressWarnings("UnnecessaryLocalVariable")
                        int status = order.isAscending() ? 1 : -1;
                        // This goes through the override, so with database sorting, columns
                        // without master data are silently dropped.
                        this.setSortingStatus(columnIndex, status);
                    }
                }
            }

        } finally {
            bIgnoreSortingStatusChange = false;
            // The finally block clears the flag and processes the change exactly once, even when
            // an order throws halfway.
            sortingStatusChanged();
        }
    }

    /** While set, changes of the sorting status are not processed. */
    private boolean bIgnoreSortingStatusChange = false;

    /**
     * When {@link SortingType#TableModel} is in use, the previously selected row is selected again after re-sorting.
     */
    @Override
    protected void sortingStatusChanged() {
        if (bIgnoreSortingStatusChange) {
            return;
        }

        // Zapamatuje si vybrany radek
        WSValueObject bOldSelRowVo = null;
        if (sortingType == SortingType.TableModel) {
            bOldSelRowVo = scrollTableController.getSelectedRowVo();
        }

        super.sortingStatusChanged();

        if (bOldSelRowVo != null && sortingType == SortingType.TableModel) {
            int bNewSelRowModelIndex = -1;

            if (getTableModel() instanceof WSVoTableModel) {
                WSVoTableModel tm = (WSVoTableModel) getTableModel();

                // Najde puvodne vybrany vo v modelu
                for (int i = 0; i < tm.getRowCount(); i++) {
                    WSValueObject rowVo = tm.getRowVo(i);

                    // Comparing without the version finds the row even if its vo was replaced by a
                    // newer version.
                    if (WSValueObject.equalsIgnoreVersion(rowVo, bOldSelRowVo)) {
                        bNewSelRowModelIndex = i;
                        break;
                    }
                }

                int bNewSelRowViewIndex;
                if (bNewSelRowModelIndex != -1) {
                    bNewSelRowViewIndex = viewIndex(bNewSelRowModelIndex);
                } else {
                    bNewSelRowViewIndex = -1;
                }

                if (LOG.isDebugEnabled()) {
                    LOG.debug("bOldSelRowVo=" + bOldSelRowVo + " bNewSelViewRowIndex=" + bNewSelRowViewIndex + " bNewSelModelRowIndex=" + bNewSelRowModelIndex);
                }

                // If the old vo is no longer in the model, the selection is left untouched.
                if (bNewSelRowViewIndex != -1) {
                    scrollTableController.selectRow(bNewSelRowViewIndex);
                }
            } else {
                // With table-model sorting, a non-vo model throws here only when a row was
                // selected.
                throw new UnsupportedOperationException("Unsupported operation for " + getTableModel());
            }

        }
    }

    @Override
    protected Icon getHeaderRendererIcon(int column, int size) {
        Directive directive = getDirective(column);

        // Identity comparison: an unsorted column gets no icon.
        if (directive == EMPTY_DIRECTIVE) {
            return null;
        }

        // Priorita razeni podle poradi sloupce
        return new Arrow(directive.direction == -1, size, sortingColumns.indexOf(directive));
    }

    public void setColumnComparator(Class type, Comparator comparator) {
        if (sortingType != SortingType.TableModel) {
            throw new UnsupportedOperationException("This method is supported only for TableModel sorting");
        }

        super.setColumnComparator(type, comparator);
    }

    protected Comparator getComparator(int column) {
        if (sortingType != SortingType.TableModel) {
            throw new UnsupportedOperationException("This method is supported only for TableModel sorting");
        }
        return super.getComparator(column);
    }

    /**
     * With database sorting, rows arrive already ordered, so view and model indexes are identical.
     */
    public int modelIndex(int viewIndex) {
        if (sortingType != SortingType.TableModel) {
            return viewIndex;
        } else {
            return super.modelIndex(viewIndex);
        }
    }

    public int viewIndex(int modelIndex) {
        if (sortingType != SortingType.TableModel) {
            return modelIndex;
        } else {
            // modelToView is indexed by model row and holds the view row.
            return getModelToView()[modelIndex];
        }
    }

    /**
     * The following methods of the super class may be used only with {@link SortingType#TableModel}; otherwise they throw, so that a wrong
     * usage is found immediately.
     */
    public int getRowCount() {
        // With database sorting these calls throw, so that a wrong usage fails immediately instead
        // of returning unsorted data.
        if (sortingType != SortingType.TableModel) {
            throw new UnsupportedOperationException("This method is supported only for TableModel sorting");
        }
        return super.getRowCount();
    }

    public int getColumnCount() {
        if (sortingType != SortingType.TableModel) {
            throw new UnsupportedOperationException("This method is supported only for TableModel sorting");
        }
        return super.getColumnCount();
    }

    public String getColumnName(int column) {
        if (sortingType != SortingType.TableModel) {
            throw new UnsupportedOperationException("This method is supported only for TableModel sorting");
        }
        return super.getColumnName(column);
    }

    public Class getColumnClass(int column) {
        if (sortingType != SortingType.TableModel) {
            throw new UnsupportedOperationException("This method is supported only for TableModel sorting");
        }
        return super.getColumnClass(column);
    }

    public boolean isCellEditable(int row, int column) {
        if (sortingType != SortingType.TableModel) {
            throw new UnsupportedOperationException("This method is supported only for TableModel sorting");
        }
        return super.isCellEditable(row, column);
    }

    public Object getValueAt(int row, int column) {
        if (sortingType != SortingType.TableModel) {
            throw new UnsupportedOperationException("This method is supported only for TableModel sorting");
        }
        return super.getValueAt(row, column);
    }

    public void setValueAt(Object aValue, int row, int column) {
        if (sortingType != SortingType.TableModel) {
            throw new UnsupportedOperationException("This method is supported only for TableModel sorting");
        }
        super.setValueAt(aValue, row, column);
    }

    /**
     * Changes the sorting on clicks into the table header: left click cycles the sorting of the column, right click removes it.
     */
    protected class WSMouseHandler extends MouseAdapter {
        @Override
        public void mouseClicked(MouseEvent e) {
            JTableHeader tableHeader = (JTableHeader) e.getSource();

            if (!tableHeader.isEnabled()) {
                return;
            }

            // Jen levy nebo pravy klik
            if ((e.getModifiers() & (InputEvent.BUTTON1_MASK | InputEvent.BUTTON3_MASK)) == 0) {
                return;
            }

            JTableHeader h = (JTableHeader) e.getSource();
            TableColumnModel columnModel = h.getColumnModel();
            int viewColumn = columnModel.getColumnIndexAtX(e.getX());
            LOG.debug("viewColumn=" + viewColumn);
            if (viewColumn == -1) {
                return;
            }
            int modelColumn = columnModel.getColumn(viewColumn).getModelIndex();
            LOG.debug("modelColumn=" + modelColumn);
            if (modelColumn == -1) {
                return;
            }
            // Columns without master data are never sortable by click, whichever sorting type is
            // used.
            if (!getTableModel().hasColumnMasterData(modelColumn)) {
                return;
            }

            // With database sorting the controller must also accept the column.
            if (!(SortingType.TableModel == sortingType || isColumnSortableByDataSource(modelColumn))) {
                return;
            }

            // Leftclick
            if ((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0) {
                // The status is read before cancelSorting, which would otherwise reset it to 0 and
                // always restart the cycle.
                int status = getSortingStatus(modelColumn);
                // With control held, the column is added to the existing multi-column sorting
                // instead of replacing it.
                if (!e.isControlDown()) {
                    cancelSorting();
                }
                // Cycle the sorting states through {NOT_SORTED, ASCENDING, DESCENDING} or
                // {NOT_SORTED, DESCENDING, ASCENDING} depending on whether shift is pressed.
                status = status + (e.isShiftDown() ? -1 : 1);
                // Adding 4 keeps the left operand non-negative, because Java's % keeps the sign of
                // the dividend; the lowest possible input is -2. Worked values: 0+1 gives (5%3)-1
                // = 1, 1+1 gives (6%3)-1 = -1, -1+1 gives (4%3)-1 = 0; with shift, 0-1 gives
                // (3%3)-1 = -1 and -1-1 gives (2%3)-1 = 1.
                status = (status + 4) % 3 - 1; // signed mod, returning {-1, 0, 1}

                setSortingStatus(modelColumn, status);
                sortingColumnsChangedByUser();
            }

            // Rightclick
            if ((e.getModifiers() & InputEvent.BUTTON3_MASK) != 0) {
                // Only this column's sorting is removed; the other sorted columns stay.
                setSortingStatus(modelColumn, 0);
                sortingColumnsChangedByUser();
            }
        }
    }

    /**
     * Passes table model changes on only for {@link SortingType#TableModel}; after data change the selection is restored by view index.
     */
    protected class WSTableModelHandler extends TableModelHandler {
        protected WSTableModelHandler() {
            super();
        }

        @Override
        public void tableChanged(TableModelEvent e) {
            // With database sorting, model events are not forwarded at all.
            if (sortingType == SortingType.TableModel) {
                super.tableChanged(e);
            }
        }

        @Override
        protected void callTableDataChanged(TableModelEvent e) {
            // A disposed controller is not asked for or given a selection; the change is only
            // fired.
            if (!scrollTableController.isDisposed()) {
                // Pamatuju si index VIEW
                int oldSelRow = scrollTableController.getSelectedRowViewIndex();
                fireTableDataChanged();
                // Nastavuje zpatky
                scrollTableController.selectRow(oldSelRow);
            } else {
                fireTableDataChanged();
            }
        }
    }

    /**
     * Row which, when sorting by database, keeps non-persistent vos after persistent ones.
     */
    protected class WSRow extends Row {
        private int modelIndex;

        public WSRow(int index) {
            super(index);

            modelIndex = index;
        }

        @Override
        public int compareTo(Object o) {
            int row1 = modelIndex;
            int row2 = ((WSRow) o).modelIndex;

            // Models without vos fall back to the plain comparison.
            if (!(getTableModel() instanceof WSVoTableModel)) {
                return super.compareTo(o);
            }
            WSVoTableModel tm = (WSVoTableModel) getTableModel();

            WSValueObject vo1 = tm.getRowVo(row1);
            WSValueObject vo2 = tm.getRowVo(row2);

            Integer comparison = null;

            // Rules for database sorting: same row equals; two non-persistent vos keep model
            // order; a non-persistent vo follows a persistent one; two persistent vos use the
            // column comparison below.
            if (sortingType == SortingType.Database) {
                // EQUALS of rows in model
                if (row1 == row2) {
                    comparison = 0;
                } // Compare two non-persistent vos by model index
                else if (!vo1.isPersistent() && !vo2.isPersistent()) {
                    comparison = row1 < row2 ? -1 : 1;
                } // Non-persistent vos are always after persistent vos
                else if (!vo1.isPersistent()) {
                    comparison = 1;
                } else if (!vo2.isPersistent()) {
                    comparison = -1;
                }
            }

            if (comparison != null) {
                if (comparison != 0) {
                    comparison = comparison;
                }

                return comparison;
            }

            return super.compareTo(o);
        }
    }

    /** Sorting direction arrow with the number of the sorting priority. */
    public static class Arrow implements Icon {

        private boolean descending;
        private int size;
        private int priority;

        public Arrow(boolean descending, int size, int priority) {
            this.descending = descending;
            this.size = size;
            this.priority = priority;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            Color color = Color.BLUE;
            // size / 2 is integer division before scaling by 0.8 per priority level. For size 16:
            // priority 0 gives 8, priority 1 gives 6 (6.4 truncated), priority 2 gives 5.
            int dx = (int) (size / 2 * Math.pow(0.8, priority)); // zmenseni sipky podle priority
            // Descending means arrow from top to bottom. Therefore inverting dx
            int dy = descending ? dx : -dx;
            // For size 16, the priority number's baseline is y + 10 (64 / 6 truncated).
            int y2 = y + 4 * size / 6;
            // Vypis priority
            g.translate(x, y2);

            g.setColor(color.darker());

            Font oldFont = g.getFont();

            // Mensi pismo pro cislo priority
            int vel = oldFont.getSize();
            // The font shrinks by 2 points only when that leaves a positive size.
            Font newFont = oldFont.deriveFont(Font.PLAIN, vel > 2 ? vel - 2 : vel);

            g.setFont(newFont);
            g.drawString(new Integer(priority + 1).toString(), dx + 3, 0);

            g.setFont(oldFont);

            // The origin is restored so that the arrow's translate below is relative to the icon's
            // original origin.
            g.translate(-x, -y2);

            // Sipka
            y = y + 5 * size / 6 + (descending ? -dy : 0);
            int shift = descending ? 1 : -1;
            g.translate(x, y);

            g.setColor(color.darker());
            g.drawLine(dx / 2, dy, 0, 0);
            g.drawLine(dx / 2, dy + shift, 0, shift);
            g.setColor(color.brighter());
            g.drawLine(dx / 2, dy, dx, 0);
            g.drawLine(dx / 2, dy + shift, dx, shift);
            if (descending) {
                g.setColor(color.darker().darker());
            } else {
                g.setColor(color.brighter().brighter());
            }
            g.drawLine(dx, 0, 0, 0);

            // After painting, the graphics colour is set to the component background, or blue when
            // there is no component.
            g.setColor(c == null ? color : c.getBackground());
            g.translate(-x, -y);
        }

        public int getIconWidth() {
            return size;
        }

        public int getIconHeight() {
            return size;
        }
    }

    /**
     * Column header extended with the current sorting direction.
     */
    public static class WSSorterColumnHeader extends WSLocalizedTableModel.WSColumnHeader {
        // Smery razeni

        public static final int DESCENDING = -1;
        public static final int NOT_SORTED = 0;
        public static final int ASCENDING = 1;
        private int direction;

        public WSSorterColumnHeader(WSLocalizedTableModel.WSColumnHeader ch, int direction) {
            super(ch.getModelColumnIndex(), ch.getCode(), ch.getFullTitle(), ch.getTitle());
            this.direction = direction;
        }

        public int getDirection() {
            return direction;
        }

        public void setDirection(int direction) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("setDirection(" + direction + ")");
            }
            this.direction = direction;
        }
    }
}
