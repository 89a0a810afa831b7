/*
 * Base Swing table model holding a title, column codes and display headers, with an optional
 * marking column at index 0. Column count comes from the codes array and column names from the
 * headers array, so the two are read by the same index. The marking column, when enabled, is the
 * only editable cell here and is excluded from master data; getColumnWidths lays out default
 * widths around it.
 */
package cz.talretro.uiswing.table;

import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;

import java.util.Comparator;

import javax.swing.table.AbstractTableModel;

/**
 * Základní lokalizovaná implementace AbstractTableModel
 * se záhlavím a kódy sloupců
 */
public abstract class WSLocalizedTableModel extends AbstractTableModel {

    private String title;

    private String[] columnCodes = null;
    private WSColumnHeader[] columnHeaders = null;

    /**
     * Never set in this class, so it stays false unless a subclass reaches it some other way;
     * isUsedMarkingColumn is the only reader.
     */
    private boolean bUseMarkingColumn = false;

    public WSLocalizedTableModel() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        boolean result = false;
        // By default only the marking column is editable, and with no marking column every cell is
        // read-only unless a subclass overrides this.
        if (isUsedMarkingColumn() && columnIndex == 0) {
            result = true;
        }
        return result;
    }

    public boolean hasColumnMasterData(int columnIndex) {

        boolean result = true;

        // False for indexes outside 0 to getColumnCount()-1 and for the marking column; every
        // other column counts as having master data.
        if (columnIndex < 0 || columnIndex >= getColumnCount() || (isUsedMarkingColumn() && columnIndex == 0)) {
            result = false;
        }

        return result;
    }

    protected final boolean isUsedMarkingColumn() {
        return bUseMarkingColumn;
    }
    
    @Override
   public final int getColumnCount() {
        return columnCodes != null ? columnCodes.length : 0;
   }

    @Override
    public final String getColumnName(int columnIndex) {
        // A null headers array yields null, but a headers array shorter than the codes throws for
        // the missing indexes.
        return columnHeaders != null ? columnHeaders[columnIndex].toString() : null;
    }
    
    public int[] getColumnWidths() {
        // force minimal width

        int cc = getColumnCount();
        // Gives 40 for the marking column, 150 for the first column after it and 90 for the rest.
        // With marking and 4 columns this yields 40, 90, 150, 90; without marking it yields 90,
        // 150, 90, 90.
        int[] widths = new int[cc];
        for (int i=0; i<widths.length; i++) {
            if(i == 0 && isUsedMarkingColumn()) {
                widths[i] = 40;
            }
            else {
                    widths[i] = 90;
            }
            
            if (i==2 && isUsedMarkingColumn() || i==1 && !isUsedMarkingColumn()) {
                            widths[i] = 150;
                    }
            
        }
        return widths;
    }
    
    public final String getColumnCode(int columnIndex) {
        return columnCodes != null ? columnCodes[columnIndex] : null;
   }

   public int getColumnCodeIndex(String columnCode) {
       if (columnCodes != null) {
           for (int i = 0; i < columnCodes.length; i++) {
               // Returns the first matching index, or -1 when codes are null or nothing matches. A
               // null columnCode never matches because equals(null) is false.
               if (columnCodes[i].equals(columnCode)) {
                   return i;
               }
           }
       }
       return -1;
   }

   /**
    *
    * @return pole klíčů záhlaví sloupců
    */
   public final String[] getColumnCodes() {
       return columnCodes;
   }

   /**
    *
    * @param columnCodes pole klíčů záhlaví sloupců
    */
   public final void setColumnCodes(String[] columnCodes) {
       // Assigning the same array reference is a no-op. The array is stored as given, not copied,
       // so later edits to it change the model's columns.
       if (this.columnCodes != columnCodes) {
           this.columnCodes = columnCodes;
       }
   }

   public final WSColumnHeader[] getColumnHeaders() {
       return columnHeaders;
   }

   public final void setColumnHeaders(WSColumnHeader[] columnHeaders) {
       this.columnHeaders = columnHeaders;
   }

    /**
     * Equality and hash use only the code, so headers with the same code but different titles or
     * indexes compare equal in sets and maps.
     */
    public static class WSColumnHeader {

        private int modelColumnIndex;
        private final String code;
        private String fullTitle;
        private String title;
        private String userTitle;

        public WSColumnHeader(int modelColumnIndex, String code, String fullTitle, String title) {
            this.modelColumnIndex = modelColumnIndex;
            this.code = code;
            this.fullTitle = fullTitle;
            this.title = title;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (obj == null || !(obj instanceof WSColumnHeader)) {
                return false;
            } else {
                WSColumnHeader ch = (WSColumnHeader) obj;
                return code.equals(ch.getCode());
            }
        }

        @Override
        public int hashCode() {
            return code.hashCode();
        }

        @Override
        public String toString() {
            // A user title, when set, replaces the full title as the displayed column name;
            // getColumnName relies on this.
            return (userTitle != null) ? userTitle : fullTitle;
        }

        public int getModelColumnIndex() {
            return modelColumnIndex;
        }

        public String getCode() {
            return code;
        }

        public String getFullTitle() {
            return fullTitle;
        }

        public String getTitle() {
            return title;
        }

        public String getUserTitle() {
            return userTitle;
        }

        public void setUserTitle(String userTitle) {
            this.userTitle = userTitle;
        }
    }

    /**
     * String comparison is delegated to the comparator from WSStringUtils, fetched once and reused
     * by every compare call.
     */
    public static final Comparator<WSColumnHeader> ALPHABETIC_ORDER = new Comparator<WSColumnHeader>() {

        private Comparator<String> comparator = WSStringUtils.getComparator();

        @Override
        public int compare(WSColumnHeader o1, WSColumnHeader o2) {
            String s1;
            String s2;
            // Each header is compared by its full title when that is non-blank, otherwise by its
            // code.
            s1 = WSValidationUtil.isNotBlank(o1.getFullTitle()) ? o1.getFullTitle() : o1.getCode();
            s2 = WSValidationUtil.isNotBlank(o2.getFullTitle()) ? o2.getFullTitle() : o2.getCode();
            return comparator.compare(s1, s2);
        }
    };
}
