/*
 * Renders row header cells with the table header's colours, font and cell border, with the value's
 * text centred; one label is reused for every cell.
 */
package cz.talretro.uiswing.table;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer bunek zahlavi radku (row header): bunky vypadaji jako hlavicka tabulky.
 */
public class RowHeaderRenderer extends JLabel implements TableCellRenderer {

    public RowHeaderRenderer() {
        // A JLabel is not opaque by default, and without this the header background would not be
        // painted.
        setOpaque(true);
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        JTableHeader header = table.getTableHeader();
        // A table without a header keeps whatever colours and font were set last.
        if (header != null) {
            setForeground(header.getForeground());
            setBackground(header.getBackground());
            setFont(header.getFont());
        }
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        setText(value == null ? "" : value.toString());
        return this;
    }
}
