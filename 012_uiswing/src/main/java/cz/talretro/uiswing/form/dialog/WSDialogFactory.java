package cz.talretro.uiswing.form.dialog;

import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

/**
 * Factory na windows dialogy pro účely aplikace.
 */
public final class WSDialogFactory {
	
    private WSDialogFactory() {
        // nic
    }
    
    /**
     * Zobrazí MessageDialog s porovnáním 2 hodnot.
     * Jestliže není zadán žádný list hodnot, zobrazí se dialog zobrazující pouze hlavní zprávu ke zobrazení
     * 
     * @param parentComponent
     * @param headerMessage - hlavná info zpráva o dialogu
     * @param title - titulek dialogu
     * @param columnHeaders - titulky sloupců, 3 sloupce
     * @param propsList - list vlastností k porovnání
     * @param values1List - list hodnot z prvního objektu
     * @param values2List - list hodnot z druhého objektu
     */
    public static void showComparationMessageDialog(Component parentComponent, Object headerMessage,
            String title, String[] columnHeaders, List<String> propsList,
            List<String> values1List, List<String> values2List) {
        
        // 1 is JOptionPane.INFORMATION_MESSAGE. The branch below switches to 0, which is
        // ERROR_MESSAGE, whenever a comparison table is shown.
        int messageType = 1;
        Object[] messages;
        // The plain dialog is used only when all three lists are empty. Lists with mixed sizes
        // reach the panel, which throws IllegalArgumentException.
        if (propsList.size() == 0 && values1List.size() == 0 && values2List.size() == 0)
            messages = new Object[] {headerMessage};
        else {
            JPanel contentPane = new WSComparationPanel(columnHeaders, propsList, values1List, values2List);
            messages = new Object[] {headerMessage, contentPane};
            messageType = 0;
        }
        
        // JOptionPane stacks the array elements vertically: the header message first, then the
        // table.
        JOptionPane.showMessageDialog(parentComponent, messages, title, messageType);
    }
    
    /**
     * Zobrazí ConfirmDialog s porovnáním 2 hodnot.
     * Jestliže není zadán žádný list hodnot, zobrazí se dialog zobrazující pouze hlavní zprávu ke zobrazení
     * 
     * @param parentComponent
     * @param headerMessage - hlavná info zpráva o dialogu
     * @param footerMessage - patička zprávy, obsahující zpráva s potvrzením (např.: Přejete si pokračovat znovu?).
     * @param title - titulek dialogu
     * @param columnHeaders - titulky sloupců, 3 sloupce
     * @param propsList - list vlastností k porovnání
     * @param values1List - list hodnot z prvního objektu
     * @param values2List - list hodnot z druhého objektu
     */
    public static int showComparationConfirmDialog(Component parentComponent, Object headerMessage, Object footerMessage,
            String title, String[] columnHeaders, List<String> propsList,
            List<String> values1List, List<String> values2List) {
        
        Object[] messages;
        if (propsList.size() == 0 && values1List.size() == 0 && values2List.size() == 0)
            messages = new Object[] {headerMessage, footerMessage};
        else {
            JPanel contentPane = new WSComparationPanel(columnHeaders, propsList, values1List, values2List);
            messages = new Object[] {headerMessage, contentPane, footerMessage};
        }
        
        // The footer is always the last element, so the confirmation question sits below the
        // table. The result is whatever WSHlaseni.showConfirm returns for YES_NO_CANCEL_OPTION.
        return WSHlaseni.showConfirm(parentComponent, messages, JOptionPane.YES_NO_CANCEL_OPTION);
    }
    
    /**
     * Potomek JPanelu zobrazující 2 porovnávané hodnoty.
     */
    private static class WSComparationPanel extends JPanel {
        
        private String[] columnHeaders;
        private List<String> propsList;
        private List<String> values1List;
        private List<String> values2List;
        
        /**
         * Vytvoří panel s porovnáním 2 hodnot.
         * 
         * @param columnHeaders - titulky sloupců, 3 sloupce
         * @param propsList - list vlastností k porovnání
         * @param values1List - list hodnot z prvního objektu
         * @param values2List - list hodnot z druhého objektu
         */
        public WSComparationPanel(String[] columnHeaders, List<String> propsList,
                List<String> values1List, List<String> values2List) {
            
            //kontrola vstupních argumentů
            if (propsList.size() != values1List.size() || values1List.size() != values2List.size()) {
                // Row i pairs element i of each list, so all three lists must have the same
                // length. An empty list on all three still passes this check.
                throw new IllegalArgumentException("Different size of the lists in arguments propsList, values1List, values2List not allowed.");
            }
            
            this.columnHeaders = columnHeaders;
            this.propsList = propsList;
            this.values1List = values1List;
            this.values2List = values2List;
            
            // columnHeaders needs at least three entries. The header row reads indexes 0 to 2, and
            // the "..." button message reads indexes 1 and 2.
            int columns = columnHeaders.length;
            
            JPanel bodyPN = new JPanel();
            // Margin of 10 px top and bottom and 15 px left and right.
            bodyPN.setBorder(new EmptyBorder(10, 15, 10, 15));
            bodyPN.setLayout(new BoxLayout(bodyPN, BoxLayout.PAGE_AXIS));
            
            //headery řádků
            WSRowPanel headerRowPN = new WSRowPanel(columnHeaders[0], columnHeaders[1], columnHeaders[2], true);
            bodyPN.add(headerRowPN);
            
            //data
            for (int i = 0; i < propsList.size(); i++) {
                WSRowPanel dataRowPN = new WSRowPanel(propsList.get(i), values1List.get(i), values2List.get(i), false);
                bodyPN.add(dataRowPN);
            }
            
            //scrolling pro velké zobrazení
            Dimension prefSize = bodyPN.getPreferredSize();
            // The body is capped at 750 x 700 pixels. If either preferred dimension exceeds the
            // cap, only that dimension is clipped and the body is wrapped in a scroll pane. For
            // example, a preferred size of 900 x 400 gives a 750 x 400 scroll pane.
            Dimension maxSize = new Dimension(750, 700);
            boolean bScrollPane = false;
            if (prefSize.height > maxSize.height) {
                prefSize.height = maxSize.height;
                bScrollPane = true;
            }
            
            if (prefSize.width > maxSize.width) {
                prefSize.width = maxSize.width;
                bScrollPane = true;
            }
            
            setLayout(new BorderLayout());
            setOpaque(true);
            
            if (bScrollPane) {
                JScrollPane scrollPane = new JScrollPane(bodyPN);
                scrollPane.setMaximumSize(maxSize);
                scrollPane.setPreferredSize(prefSize);
                add(scrollPane, BorderLayout.CENTER);
            } else {
                add(bodyPN, BorderLayout.CENTER);
            }
        }
        
        /**
         * Potomek JPanelu zobrazující hodnoty řádku zvolené vlastnosti.
         */
        private class WSRowPanel extends JPanel {

            private String header;
            private String value1;
            private String value2;
            public WSLabel headerLB;
            public Component comp1;
            public Component comp2;
            public JButton moreBT;
        
            /**
             * Vytvoří panel s hodnotami řádku zadané vlastnosti.
             * @param headerText- název vlastnosti.
             * @param firstValue- 1.hodnota - může být null, pak bude zobrazena prázdná.
             *              V případě, že se vytváří řádek s hlavičkami (headerRow), je to titulek 1.sloupce)
             * @param secondValue- 2.hodnota - může být null, pak bude zobrazena prázdná.
             *              V případě, že se vytváří řádek s hlavičkami (headerRow), je to titulek 2.sloupce)
             * @param headerRow- Jestli se vytvoří řádek s titulky sloupců (true) nebo s hodnotami vlastnosti (false).
             */
            public WSRowPanel(String headerText, String firstValue, String secondValue, boolean headerRow) {
                this.header = headerText;
                this.value1 = firstValue;
                this.value2 = secondValue;
                
                this.headerLB = new WSLabel(header, JLabel.LEFT);
                
                if (headerRow) {
                    this.comp1 = new WSLabel(firstValue, JLabel.LEFT);
                    this.comp2 = new WSLabel(secondValue, JLabel.LEFT);
                }
                else {
                    //Pro obě hodnoty se musí vytvořit komponenty zvlášť (nesmí se přiadt ta samá
                    //komponenta pro obě hodnoty -  pb i když se jiné rodiče, vyhodí výjimku).
                    WSTextField tf1 = new WSTextField(value1);
                    // The values are shown read-only.
                    tf1.setEditable(false);
                    this.comp1 = tf1;
                    
                    WSTextField tf2 = new WSTextField(value2);
                    tf2.setEditable(false);
                    this.comp2 = tf2;
                }
                
                // Left-aligned with a 5 px horizontal gap and no vertical gap, so the rows stack
                // tightly.
                setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
                add(headerLB);
                add(comp1);
                add(comp2);
                
                //button u každého řádku komponent
                if (!headerRow) {
                    // Only data rows get this button. It shows both values of the row in full in a
                    // separate message.
                    moreBT = new JButton("...");
                    // The button stays out of keyboard focus traversal.
                    moreBT.setFocusable(false);
                    // A fixed 18 x 18 size keeps the button a small square beside the text fields.
                    int size = 18;
                    Dimension dim = new Dimension(size, size);
                    moreBT.setPreferredSize(dim);
                    moreBT.setMaximumSize(dim);
                    moreBT.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            // The listener reads header, value1 and value2 from this row and the
                            // titles of columns 1 and 2 from the enclosing panel. A null value is
                            // concatenated as the text null.
                            String message = "Různé hodnoty vlastnosti '" + header + "'."
                                + "\n\n" + columnHeaders[1] + ":" + "\n'" + value1 + "'"
                                + "\n\n" + columnHeaders[2] + ":" + "\n'" + value2 + "'";
                            WSHlaseni.showInfo(message);
                        }
                    });
                    add(moreBT);
                }
            }
        }
    }
    
}
