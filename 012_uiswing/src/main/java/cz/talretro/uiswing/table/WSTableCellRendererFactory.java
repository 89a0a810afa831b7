/*
 * Builds Swing table cell renderers that turn cell values into display text, alignment and
 * colours. The number, date and icon renderers subclass WSDefaultTableCellRenderer and override
 * only setValue. The boolean and spinner renderers are themselves the painted components and take
 * only colours and a focus border from the table. WSGenericRenderer and WSBridgeRenderer share one
 * type-driven formatting chain, which shows "#error" in red when formatting throws.
 * WSBridgeRenderer lets a wrapped renderer build the component and then overwrites its label text,
 * background, border and foreground, adding focus styling for WSTable cells. Formatters that are
 * not supplied are created on first use and then cached in fields, so one instance serves every
 * cell the renderer paints.
 */
package cz.talretro.uiswing.table;

import cz.talretro.uiswing.component.WSTable;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSCiselnikAPI;

import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.UIResource;
import javax.swing.table.TableCellRenderer;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Generic and simple TableCellRenderers
 */
public final class WSTableCellRendererFactory {
    /**
     * Formatting and delegate failures are logged here with only the exception message, not the
     * stack trace.
     */
    private static final Logger LOG = LoggerFactory.getLogger(WSTableCellRendererFactory.class);

    /**
     * No instances are needed because every factory method is static.
     */
    private WSTableCellRendererFactory() {
    }


    public static TableCellRenderer createDefaultRenderer() {
        return new WSDefaultTableCellRenderer();
    }

    /**
     * <br>Zarovnava textova data doleva,
     * <br>cisla doprava,
     * <br>Icony na stred,
     * <br>formatuje text, pro vypisuje erroru.
     *
     * @return TableCellRenderer
     */
    public static TableCellRenderer createGenericRenderer() {
        // Both formatters start as null, so default NumberFormat and DateFormat instances are
        // created the first time a value of that kind is rendered.
        return new WSGenericRenderer();
    }

    /**
     * <br>Zarovnava textova data doleva,
     * <br>cisla doprava,
     * <br>Icony na stred,
     * <br>formatuje text, pro vypisuje erroru.
     *
     * @param doubleFormatter NumberFormat
     * @return TableCellRenderer
     */
    public static TableCellRenderer createGenericRenderer(NumberFormat doubleFormatter) {
        return new WSGenericRenderer(doubleFormatter);
    }

    /**
     * @param doubleFormatter NumberFormat
     * @param dateFormatter   DateFormat
     * @return TableCellRenderer
     */
    public static TableCellRenderer createGenericRenderer(NumberFormat doubleFormatter, DateFormat dateFormatter) {
        // Either argument may be null, and a null one is replaced by the default instance on first
        // use.
        return new WSGenericRenderer(doubleFormatter, dateFormatter);
    }

    /**
     * Do nastaveni jako default renderer se predpoklada, ze v parametru predal ten aktualni renderer, ktery byl puvodne v tabulce.
     */
    public static TableCellRenderer createGenericRenderer(TableCellRenderer renderer, NumberFormat doubleFormatter, DateFormat dateFormatter) {
        // The given renderer still builds each cell's component; the bridge only restyles that
        // component and rewrites its label text.
        return new WSBridgeRenderer(renderer, doubleFormatter, dateFormatter);
    }

    /**
     * Renderer umisti float hodnotu do pole zarovnane vpravo.
     */
    public static TableCellRenderer createNumberRenderer() {
        return new WSNumberRenderer();
    }

    /**
     * Renderer umisti float hodnotu do pole zarovnane vpravo.
     *
     * @param formatter NumberFormat
     */
    public static TableCellRenderer createNumberRenderer(NumberFormat formatter) {
        return new WSNumberRenderer(formatter);
    }

    /**
     * Renderer formatuje datum ve vychozim formatu data.
     */
    public static TableCellRenderer createDateRenderer() {
        return new WSDateRenderer();
    }

    /**
     * Renderer formatuje datum podle uvedeneho DateFormat objektu.
     */
    public static TableCellRenderer createDateRenderer(DateFormat formatter) {
        return new WSDateRenderer(formatter);
    }

    public static TableCellRenderer createIconRenderer() {
        return new WSIconRenderer();
    }

    public static TableCellRenderer createBooleanRenderer() {
        return new WSBooleanRenderer();
    }

//  -----------------------------------------------------------------------------
//  -----------------------------------------------------------------------------
//  ---------     Class definition section
//  -----------------------------------------------------------------------------
//  ---------     WSNumberRenderer
    static class WSNumberRenderer extends WSDefaultTableCellRenderer {
        /**
         * Stays null when no formatter was given until the first setValue, which caches
         * NumberFormat.getInstance() here.
         */
        NumberFormat formatter;

        public WSNumberRenderer() {
            this(null);
        }

        public WSNumberRenderer(NumberFormat formatter) {
            this.formatter = formatter;
            // Alignment is set once, because setValue never changes it.
            setHorizontalAlignment(SwingConstants.RIGHT);
        }

        @Override
        public void setValue(Object value) {
            if(formatter==null) {
                formatter = NumberFormat.getInstance();
            }
            // Non-null values must be Numbers, because NumberFormat.format(Object) rejects other
            // types with IllegalArgumentException, which is not caught here; with an English
            // default locale, 1234.5 becomes "1,234.5".
            setText((value == null) ? "" : formatter.format(value));
        }
    }

//  ---------     WSDateRenderer
    static class WSDateRenderer extends WSDefaultTableCellRenderer {
        /**
         * Null until first use, then holds the cached default date-only format.
         */
        DateFormat formatter;

        public WSDateRenderer() {
            this(null);
        }

        public WSDateRenderer(DateFormat formatter) {
            this.formatter = formatter;
        }

        @Override
        public void setValue(Object value) {
            if(formatter==null) {
                // The default date instance prints only the date part, so any time of day is
                // dropped.
                formatter = DateFormat.getDateInstance();
            }
            // DateFormat.format(Object) accepts a Date or a Number read as epoch milliseconds; any
            // other type throws.
            setText((value == null) ? "" : formatter.format(value));
        }
    }

//  ---------     WSIconRenderer
    static class WSIconRenderer extends WSDefaultTableCellRenderer {
        public WSIconRenderer() {
            setHorizontalAlignment(SwingConstants.CENTER);
        }

        @Override
        public void setValue(Object value) {
            // Any non-Icon value, null included, clears the icon, and this override never sets
            // text.
            setIcon((value instanceof Icon) ? (Icon) value : null);
        }
    }

//  ---------     WSBooleanRenderer
    static class WSBooleanRenderer extends JCheckBox implements TableCellRenderer, UIResource {
        /**
         * Unfocused cells get this 1-pixel empty inset on every side in place of the focus
         * highlight border.
         */
        private static final Border NO_FOCUS_BORDER = new EmptyBorder(1, 1, 1, 1);

        public WSBooleanRenderer() {
            setHorizontalAlignment(SwingConstants.CENTER);
            // A JCheckBox does not paint its border by default, so without this the focus border
            // set per cell would not show.
            setBorderPainted(true);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // One checkbox instance paints every cell, so colours and border must be reset on each
            // call.
            if (isSelected) {
                setForeground(table.getSelectionForeground());
                setBackground(table.getSelectionBackground());
            } else {
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }
            // A null value shows as unchecked; any other non-Boolean value fails the cast with
            // ClassCastException.
            setSelected((value != null && (Boolean) value));

            if (hasFocus) {
                setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
            } else {
                setBorder(NO_FOCUS_BORDER);
            }

            return this;
        }
    }

//  ---------     WSSpinnerRenderer
    static class WSSpinnerRenderer extends JSpinner implements TableCellRenderer, UIResource {
        private static final Border NO_FOCUS_BORDER = new EmptyBorder(1, 1, 1, 1);

        public WSSpinnerRenderer() {
        }

        /**
         * The cell value is ignored, so the spinner shows its own model value, and only its
         * colours and border follow the cell's state.
         */
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            if (isSelected) {
                setForeground(table.getSelectionForeground());
                setBackground(table.getSelectionBackground());
            } else {
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }
            if (hasFocus) {
                setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
            } else {
                setBorder(NO_FOCUS_BORDER);
            }

            return this;
        }
    }

//  ---------    WSGenericRenderer
    static class WSGenericRenderer extends WSDefaultTableCellRenderer {
        /**
         * Used for every Number except Float and Double; no constructor sets it, so it is always
         * created lazily.
         */
        NumberFormat numberFormatter;
        NumberFormat doubleFormatter;
        DateFormat dateFormatter;
        /**
         * Set by setValue and read by getTableCellRendererComponent; it keeps its last value until
         * the next setValue either succeeds or fails.
         */
        private boolean errorValue = false;
        private final Color errorForeground = Color.RED;
        /**
         * Both error colours are red, so an error cell stays red whether or not it is selected.
         */
        private final Color selectionErrorForeground = Color.RED;

        public WSGenericRenderer() {
            this(null, null);
        }

        public WSGenericRenderer(NumberFormat doubleFormatter) {
            this(doubleFormatter, null);
        }

        public WSGenericRenderer(NumberFormat doubleFormatter, DateFormat dateFormatter) {
            // toto se pouziva pro vsechny cisla, krome floatu a doublu, ty se zobrazuji s pouzitim doubleFormatteru
            this.numberFormatter = null;
            this.doubleFormatter = doubleFormatter;
            this.dateFormatter = dateFormatter;
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // The superclass call comes first; alignment and foreground are then overridden to
            // match this value.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            int alignment;
            // Alignment is chosen on every call because one component renders every column: an
            // Integer 5 aligns right, an Icon centres and a String aligns left.
            if (value instanceof Number) {
                alignment = SwingConstants.RIGHT;
            } else if (value instanceof Icon) {
                alignment = SwingConstants.CENTER;
            } else {
                alignment = SwingConstants.LEFT;
            }
            setHorizontalAlignment(alignment);

            // Note: pouzivam stejne barvy jako DefaultRenderer
            Color fgColor;
            if (isSelected) {
                // The flag read here is whatever the most recent setValue left, so it matches this
                // cell only if that call ran during the superclass call above.
                fgColor = errorValue ? selectionErrorForeground : UIManager.getColor("Table.selectionForeground");
            } else {
                fgColor = errorValue ? errorForeground : UIManager.getColor("Table.foreground");
            }
            // A look and feel may lack these keys, so a null colour leaves the foreground set by
            // the superclass.
            if (fgColor != null) {
                setForeground(fgColor);
            }

            return this;
        }

        @Override
        public void setValue(Object value) {
            String text;
            try {
                // The order of the checks matters: Double and Float come before the general Number
                // case, and Timestamp before Date because Timestamp extends Date, so timestamps
                // keep their time part.
                if (value instanceof WSCiselnikAPI) {
                    text = ((WSCiselnikAPI) value).getKod();
                } else if (value instanceof Double || value instanceof Float) {
                    if (doubleFormatter == null) {
                        doubleFormatter = NumberFormat.getInstance();
                    }
                    text = doubleFormatter.format(value);
                } else if (value instanceof Number) {
                    if (numberFormatter == null) {
                        numberFormatter = NumberFormat.getInstance();
                    }
                    text = numberFormatter.format(value);
                } else if (value instanceof Timestamp) {
                    // WSFormatUtil takes a Calendar, so the timestamp is copied into one, and the
                    // global WSUIUtil.testLastupdateInMilis flag chooses millisecond output.
                    Calendar cal = new GregorianCalendar();
                    cal.setTime((Timestamp) value);
                    if (WSUIUtil.testLastupdateInMilis) {
                        text = WSFormatUtil.formatToShortDateTimeInMilis(cal);
                    } else {
                        text = WSFormatUtil.formatToShortDateTime(cal);
                    }
                } else if (value instanceof Calendar) {
                    Calendar cal = (Calendar) value;
                    text = WSFormatUtil.formatToShortDate(cal);
                } else if (value instanceof Date) {
                    if (dateFormatter == null) {
                        dateFormatter = DateFormat.getDateInstance();
                    }
                    text = dateFormatter.format(value);
                } else if (value instanceof String) {
                    text = (String) value;
                    // Line breaks become spaces so the single-line label shows all the text, for
                    // example "a\nb" shows as "a b".
                    if (text.contains("\n")) {
                        text = text.replace("\n", " ");
                    }
                } else {
                    // Null renders as an empty cell, and any other type falls back to toString().
                    text = (value == null) ? "" : value.toString();
                }
                errorValue = false;
            } catch (Throwable e) {
                text = "#error";
                errorValue = true;

                LOG.error(e.getMessage());
            }
            setText(text);
        }
    }


//  ---------------------------------------------------------------------------------
//  ---------------------------------------------------------------------------------
//
//  ---------    WSBridgeRenderer - vypocet rv odkazem na predany defaultRenderer
//

    static class WSBridgeRenderer implements TableCellRenderer, Serializable {
        /**
         * Builds the component for every cell; the bridge then adjusts that same returned
         * component.
         */
        TableCellRenderer defaultRenderer;
        NumberFormat numberFormatter;
        NumberFormat doubleFormatter;
        DateFormat dateFormatter;
        /**
         * Cleared at the start of every getTableCellRendererComponent call and set when the
         * delegate or format throws.
         */
        private boolean errorValue = false;
        private final Color errorForeground = Color.RED;
        private final Color selectionErrorForeground = Color.RED;

        public WSBridgeRenderer(TableCellRenderer defaultRenderer) {
            this(defaultRenderer, null, null);
        }

        public WSBridgeRenderer(TableCellRenderer defaultRenderer, NumberFormat doubleFormatter) {
            this(defaultRenderer, doubleFormatter, null);
        }

        public WSBridgeRenderer(TableCellRenderer defaultRenderer, NumberFormat doubleFormatter, DateFormat dateFormatter) {
            this.defaultRenderer = defaultRenderer;
            // toto se pouziva pro vsechny cisla, krome floatu a doublu, ty se zobrazuji s pouzitim doubleFormatteru
            this.numberFormatter = null;
            this.doubleFormatter = doubleFormatter;
            this.dateFormatter = dateFormatter;
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Component rv;
            // Clearing the flag first stops an error from the previous cell colouring this one
            // red.
            errorValue = false;
            try {
                rv = defaultRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            } catch (Throwable e) {
                rv = new JLabel("#error");
                errorValue = true;
                LOG.error(e.getMessage());
            }

            // nastavuju text bunky pres vlastni formatovani
            setValue(rv, value);

            // The background is always replaced, whatever the delegate chose: selected cells take
            // the table's selection colour, and others cycle through Table.rowColors by row, so
            // with two colours row 0 gets the first and row 3 the second.
            if (isSelected) {
                rv.setBackground(table.getSelectionBackground());
            } else {
                Color[] rowColors = (Color[]) UIManager.get("Table.rowColors");
                // If the look and feel defines no row colours, the delegate's own background
                // stays.
                if (rowColors != null && rowColors.length > 0) {
                    rv.setBackground(rowColors[row % rowColors.length]);
                }
            }


            // Only JLabel components get the look and feel's cell border, and only if that key is
            // defined.
            if (rv instanceof JLabel) {
                Border border = UIManager.getBorder("Table.cellBorder");
                if (border != null) {
                    ((JLabel) rv).setBorder(border);
                }
            }

            // The same foreground rules as in the generic renderer apply, red for errors, but here
            // they are set on the delegate's component.
            Color fgColor;
            if (isSelected) {
                fgColor = errorValue ? selectionErrorForeground : UIManager.getColor("Table.selectionForeground");
            } else {
                fgColor = errorValue ? errorForeground : UIManager.getColor("Table.foreground");
            }
            if (fgColor != null) {
                rv.setForeground(fgColor);
            }

            // nastavuju pro FOCUS bunku aktualni, jen kdyz to je tabulka typu WSTable
            if (table instanceof WSTable && ((WSTable) table).isSelectedCell(row, column)) {
                // nastavuju border focusCellHighlightBorder kolem puvodniho borderu
                if (rv instanceof JComponent) {
                    // Focus styling applies only to WSTable cells that it reports as selected, and
                    // it wraps the focus border around whatever border the component has at this
                    // point.
                    JComponent jc = (JComponent) rv;
                    Border focusCellBorder = UIManager.getBorder("Table.focusCellHighlightBorder");
                    jc.setBorder(BorderFactory.createCompoundBorder(focusCellBorder, jc.getBorder()));
                }
                // These focus colours are applied last, so they override the row colour and even
                // the red error foreground.
                rv.setBackground(UIManager.getColor("Table.focusCellBackground"));
                rv.setForeground(UIManager.getColor("Table.focusCellForeground"));
            }

            // This is the delegate's own component, or the "#error" label, restyled in place.
            return rv;
        }

        /**
         * Naformatuje hodnotu pro zobrazeni, lze pouzit i pro pole a kolekce.
         *
         * @param value hodnota bunky
         * @return String
         */
        private String format(Object value) {
            // Uses the same type chain as WSGenericRenderer.setValue, extended with arrays and
            // collections, and returns text instead of setting it.
            String text;
            try {
                if (value instanceof WSCiselnikAPI) {
                    text = ((WSCiselnikAPI) value).getKod();
                } else if (value instanceof Double || value instanceof Float) {
                    if (doubleFormatter == null) {
                        doubleFormatter = NumberFormat.getInstance();
                    }
                    text = doubleFormatter.format(value);
                } else if (value instanceof Number) {
                    if (numberFormatter == null) {
                        numberFormatter = NumberFormat.getInstance();
                    }
                    text = numberFormatter.format(value);
                } else if (value instanceof Timestamp) {
                    Calendar cal = new GregorianCalendar();
                    cal.setTime((Timestamp) value);
                    if (WSUIUtil.testLastupdateInMilis) {
                        text = WSFormatUtil.formatToShortDateTimeInMilis(cal);
                    } else {
                        text = WSFormatUtil.formatToShortDateTime(cal);
                    }
                } else if (value instanceof Calendar) {
                    Calendar cal = (Calendar) value;
                    text = WSFormatUtil.formatToShortDate(cal);
                } else if (value instanceof Date) {
                    if (dateFormatter == null) {
                        dateFormatter = DateFormat.getDateInstance();
                    }
                    text = dateFormatter.format(value);

                } else if (value instanceof String) {
                    text = (String) value;
                    if (text.contains("\n")) {
                        text = text.replace("\n", " ");
                    }

                } else if (value != null && value.getClass().isArray()) {
                    // Array elements, primitive ones included through Array.get boxing, are each
                    // formatted by this same method, blank results are dropped and the rest are
                    // joined with "; ": new Object[]{"x", null, "y"} becomes "x; y".
                    text = IntStream.range(0, Array.getLength(value))
                            .mapToObj(i -> Array.get(value, i))
                            .map(this::format)
                            .filter(StringUtils::isNotBlank)
                            .collect(Collectors.joining("; "));

                } else if (value instanceof Collection) {
                    // Collections are not formatted element by element: empty gives "", one
                    // element gives its toString (a null element throws and so yields "#error"),
                    // and several give the collection's own toString, such as "[a, b]".
                    if (((Collection) value).isEmpty()) {
                        text = "";
                    } else if (((Collection) value).size() == 1) {
                        text = ((Collection) value).iterator().next().toString();
                    } else {
                        text = value.toString();
                    }
                } else {
                    text = (value == null) ? "" : value.toString();
                }
            } catch (Throwable e) {
                text = "#error";
                // Unlike the generic renderer, success here never clears the flag; only the reset
                // at the start of getTableCellRendererComponent does.
                errorValue = true;

                LOG.error(e.getMessage());
            }
            return text;
        }

        public void setValue(Component comp, Object value) {
            // Only JLabel components get their text replaced; any other component keeps the
            // delegate's content, and then format is never called.
            if (comp instanceof JLabel) {

                String text = format(value);
                ((JLabel) comp).setText(text);
            }
        }
    }


}
