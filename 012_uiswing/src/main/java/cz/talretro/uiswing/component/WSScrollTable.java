package cz.talretro.uiswing.component;

import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSLocalizedTableModel.WSColumnHeader;
import cz.talretro.uiswing.table.WSTableSorter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * scrollovaci panel pro WSTable
 */

public class WSScrollTable extends JPanel {

    @SuppressWarnings({"UnusedDeclaration"})
    private static final Logger LOG = LoggerFactory.getLogger(WSScrollTable.class);

    public static final String ROW_SELECTION_PROPERTY = "rowSelection";

    /** tabulkovy zobrazeny komponent */
    protected WSTable table;
    /** scrollovaci komponent jemz je WSScrollTable v podstate tvoren */
    protected JScrollPane scrollPane;

    public WSScrollTable() {
        this(null);
    }

    public WSScrollTable(final WSDefaultTableModel tableModel) {
        init(tableModel);
    }

    private void init(final WSDefaultTableModel tableModel) {
        setLayout(new BorderLayout());
        table = createTable();
        scrollPane = createScrollPane(table);
        add(scrollPane, BorderLayout.CENTER);
        // The -1 right inset lets the scroll pane reach 1 px past the panel's right edge.
        setBorder(BorderFactory.createEmptyBorder(0, 0, 0, -1));
        if (tableModel != null) {
            setTableModel(tableModel);
        }

        // odstraneni akci vyuzivajicich klavesy Ctrl+Page Up a Ctrl+Page Down
        InputMap im = scrollPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).getParent();
        im.remove(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, InputEvent.CTRL_DOWN_MASK));
        im.remove(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, InputEvent.CTRL_DOWN_MASK));
    }

    /**
     * Vytvoreni tabulky.
     *
     * @return nova tabulka
     */
    protected WSTable createTable() {
        WSTable t = new WSTable();
        // Auto-resize off keeps the widths from refreshColumnModel and lets the table scroll
        // horizontally.
        t.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        t.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        return t;
    }

    /**
     * Vytvoreni panelu scrollujicihio pro tabulku.
     *
     * @param table tabulka
     * @return panel scrollovaci
     */
    protected JScrollPane createScrollPane(final WSTable table) {
        JScrollPane s = new JScrollPane(table);
        // Without that UIManager key the viewport keeps its default background.
        Color bgColor = UIManager.getColor("table.viewportBackground");
        if (bgColor != null) {
            s.getViewport().setBackground(bgColor);
        }
        return s;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        // Widens the inherited protected method to public, so outside code can fire events such as
        // ROW_SELECTION_PROPERTY.
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * Returns the scrollpane that we're in

     * @return the JScrollPane contained in this
     */
    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    /**
     * Returns the table that we manage
     *
     * @return the JTable
     */
    public JTable getTable() {
        return table;
    }

    /**
     * Returns the table model for the table
     *
     * @return the table's DefaultTableModel
     */
    public WSDefaultTableModel getTableModel() {
        // The model must be a WSTableSorter wrapping a WSDefaultTableModel, or a
        // WSDefaultTableModel itself; any other model fails the cast.
        TableModel tm = table.getModel();
        if (tm instanceof WSTableSorter) {
            return ((WSTableSorter) tm).getTableModel();
        }
        return (WSDefaultTableModel) table.getModel();
    }

    /**
     * Sets the DefaultTableModel for the JTable
     *
     * @param tableModel - default table model
     */
    private void setTableModel(final WSDefaultTableModel tableModel) {
        // setModel rebuilds the columns first, so the widths are applied to the new columns.
        table.setModel(tableModel);
        refreshColumnModel(tableModel);
    }

    /**
     * Headers in view order, after the user has moved columns. This assumes the column model has
     * one column for each model header.
     */
    private WSColumnHeader[] getColumnHeaders() {
        WSColumnHeader[] modelHeaders = getTableModel().getColumnHeaders();
        WSColumnHeader[] viewHeaders = new WSColumnHeader[modelHeaders.length];
        TableColumnModel columnModel = table.getTableHeader().getColumnModel();
        for (int viewIndex = 0; viewIndex < viewHeaders.length; viewIndex++) {
            final int modelIndex = columnModel.getColumn(viewIndex).getModelIndex();
            viewHeaders[viewIndex] = modelHeaders[modelIndex];
        }
        return viewHeaders;
    }

    /**
     * With bMasterColumns, only columns having master data are kept, still in view order. The
     * result can be empty.
     */
    public WSColumnHeader[] getColumnHeaders(boolean bMasterColumns) {
        if (!bMasterColumns) {
            return getColumnHeaders();
        }
        WSDefaultTableModel tm = getTableModel();
        WSColumnHeader[] modelHeaders = tm.getColumnHeaders();
        List<WSColumnHeader> viewList = new ArrayList<WSColumnHeader>();
        for (int viewIndex = 0; viewIndex < modelHeaders.length; viewIndex++) {
            final int modelIndex = table.convertColumnIndexToModel(viewIndex);
            if (tm.hasColumnMasterData(modelIndex)) {
                viewList.add(modelHeaders[modelIndex]);
            }
        }
        WSColumnHeader[] viewHeaders = new WSColumnHeader[viewList.size()];
        return viewList.toArray(viewHeaders);
    }

    public int getRowCount() {
        return getTableModel().getRowCount();
    }

    private int getRowHeight() {
        return table.getRowHeight();
    }

    /**
     * Zjisti kod oznaceneho sloupce
     *
     * @return kod oznaceneho sloupce tabulky
     */
    public String getSelectedColumnCode() {
        int viewColumnIndex = table.getSelectedColumn();
        if (viewColumnIndex == -1) {
            return null;
        }
        int modelColumnIndex = table.convertColumnIndexToModel(viewColumnIndex);
        return getTableModel().getColumnCode(modelColumnIndex);
    }

    /**
     * Zjisti hlavicku oznaceneho sloupce.
     *
     * @return hlavicka oznaceneho sloupce, nebo null
     */
    public WSColumnHeader getSelectedColumnHeader() {
        int viewColumnIndex = table.getSelectedColumn();
        if (viewColumnIndex == -1) {
            return null;
        }
        int modelColumnIndex = table.convertColumnIndexToModel(viewColumnIndex);
        WSColumnHeader[] columnHeaders = getTableModel().getColumnHeaders();
        return columnHeaders[modelColumnIndex];
    }

    /**
     * Zjisti index oznaceneho sloupce - model.
     *
     * @return model index sloupce kurzor na kterem nyni sedi
     */
    public int getSelectedColumnModelIndex() {
        int viewColumnIndex = table.getSelectedColumn();
        if (viewColumnIndex == -1) {
            return -1;
        }
        return table.convertColumnIndexToModel(viewColumnIndex);
    }

    /**
     * Zjisti index oznaceneho sloupce - view.
     *
     * @return view index sloupce kurzor na kterem nyni sedi
     */
    public int getSelectedColumnViewIndex() {
        return table.getSelectedColumn();
    }

    /**
     * Zjisti jaky selection model tabulka pouziva.
     *
     * @return objekt typu ListSelectionModel vyuzivany tabulkou
     */
    public ListSelectionModel getTableSelectionModel() {
        return table.getSelectionModel();
    }

    /**
     * Zjisti odhadem cislo prvniho viditelneho radku dle pozice svisleho posuvniku.
     *
     * @return estimated first visible row number
     */
    public int getEstimatedFirstVisibleRowNumber() {
        JScrollBar vsb = scrollPane.getVerticalScrollBar();
        // Assumes every row has the same height. For example, a scroll value of 95 with 20 px rows
        // gives row 4.
        int firstVisibleRow = vsb.getValue() / getRowHeight();
        return firstVisibleRow;
    }

    /**
     * Zjisti maximalni pocet radku, kolik by se jich maximalne, dle viditelne casti
     * tabulkoveho panelu, mohlo zobrazit.
     *
     * @return max visible row number
     */
    public int getMaxVisibleRowsCount() {
        Dimension dim = getSize();
        // Rounds up, so a partly shown row counts. For example, (210 + 19) / 20 = 11. The height
        // is the whole panel's, header included.
        int maxVisibleRow = (dim.height + getRowHeight() - 1) / getRowHeight();
        return maxVisibleRow;
    }

    /**
     * Spocita Rectangle s vodorovnou polohou z rectX a svislou polohou z rectY.
     *
     * @param rectX Rectangle viditelnosti ve smeru vodorovne osy
     * @param rectY Rectangle pro viditelnosti ve smeru osy svisle
     * @return Rectangle znazorneni pozice viditelne casti cilove tabulky
     */
    private Rectangle computeTargetRectangle(final Rectangle rectX, final Rectangle rectY) {
        // The horizontal part comes from rectX and the vertical part from rectY, so scrolling to
        // the result changes only the vertical position.
        int x = rectX.x;
        int width = rectX.width;
        int y = rectY.y;
        int height = rectY.height;
        return new Rectangle(x, y, width, height);
    }

    /**
     * Nastavi danou bunku jako vybranou.
     *
     * @param r radek
     * @param c sloupec
     */
    public void setSelectedCell(final int r, final int c) {
        // r and c are view indices. Under the single-selection mode set in createTable, adding an
        // interval replaces the previous selection.
        LOG.debug("setSelectedCell(" + r + ", " + c + ")");
        ListSelectionModel rsm = table.getSelectionModel();
        ListSelectionModel csm = table.getColumnModel().getSelectionModel();

        rsm.addSelectionInterval(r, r);
        rsm.setLeadSelectionIndex(r);
        csm.addSelectionInterval(c, c);
        csm.setLeadSelectionIndex(c);
    }

    /**
     * Posune tabulku tak, aby byla bunka viditelna, a oznaci ji.
     *
     * @param row    row of cell to make visible
     * @param column column of cell to make visible
     */
    public void scrollCellToVisible(int row, int column) {
        // The column falls back to the selected column and then to 0. With no columns at all,
        // nothing happens.
        if (column == -1) {
            column = table.getSelectedColumn();
        }
        if (column == -1) {
            if (table.getColumnCount() == 0) {
                return;
            }
            column = 0;
        }
        table.clearSelection();
        Rectangle cellRect = table.getCellRect(row, column, false);

        if (cellRect != null) {
            // The scroll runs while the table is hidden, and the table is shown again right after
            // it.
            table.setVisible(false);
            table.scrollRectToVisible(cellRect);
            table.setVisible(true);
        }
        setSelectedCell(row, column);
    }

    /**
     * Posune tabulku svisle tak, aby byl radek viditelny, a oznaci jeho bunku
     * v aktualne vybranem sloupci.
     *
     * @param row row to make visible
     */
    public void scrollRowToVisible(int row) {
        int column = table.getSelectedColumn();
        scrollRowToVisible(row, column);
    }

    /**
     * Posune tabulku svisle tak, aby byl radek viditelny, a oznaci jeho bunku
     * v danem sloupci.
     *
     * @param row    row to make visible
     * @param column column to search visible cell
     */
    public void scrollRowToVisible(int row, int column) {
        if (column == -1) {
            column = table.getSelectedColumn();
        }
        if (column == -1) {
            if (table.getColumnCount() == 0) {
                return;
            }
            column = 0;
        }
        // Unlike scrollCellToVisible, this keeps the current horizontal scroll and the existing
        // selection.
        Rectangle rectY = table.getCellRect(row, column, false);
        Rectangle rectX = table.getVisibleRect();

        Rectangle targetRect = computeTargetRectangle(rectX, rectY);

        table.setVisible(false);
        table.scrollRectToVisible(targetRect);
        table.setVisible(true);

        setSelectedCell(row, column);
    }

    private void refreshColumnModel(WSDefaultTableModel tableModel) {
        // widths must hold at least as many entries as there are columns. They are matched by
        // position, which right after setModel equals model order.
        int[] widths = tableModel.getColumnWidths();
        TableColumnModel tcm = table.getColumnModel();
        for (int i = 0; i < tcm.getColumnCount(); i++) {
            TableColumn col = tcm.getColumn(i);
            col.setPreferredWidth(widths[i]);
        }
    }

}
