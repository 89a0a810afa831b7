package cz.talretro.uiswing.table;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Zakladni renderer bunek tabulek aplikace; potomci urcuji formatovani hodnoty v setValue.
 */
public class WSDefaultTableCellRenderer extends DefaultTableCellRenderer {

    public WSDefaultTableCellRenderer() {
        super();
    }
}
