package cz.talretro.uiswing.table;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer hlavicky tabulky: vykresli puvodni renderer hlavicky a jako tooltip sloupce nastavi jeho
 * cely titulek (zkraceny titulek se tak da precist).
 */
public class WSTableHeaderRenderer implements TableCellRenderer {

    /** Puvodni renderer hlavicky. */
    private final TableCellRenderer delegate;

    public WSTableHeaderRenderer(TableCellRenderer delegate) {
        this.delegate = delegate;
    }

    /**
     * Nastavi renderer hlavicce tabulky (pokud tabulka hlavicku ma a renderer jeste nema).
     */
    public static void installTableHeaderRenderer(JTable table) {
        JTableHeader header = table.getTableHeader();
        if (header == null || header.getDefaultRenderer() instanceof WSTableHeaderRenderer) {
            return;
        }
        header.setDefaultRenderer(new WSTableHeaderRenderer(header.getDefaultRenderer()));
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component c = delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (c instanceof JComponent) {
            ((JComponent) c).setToolTipText(value != null ? value.toString() : null);
        }
        return c;
    }
}
