package cz.talretro.uiswing.plaf;

import java.awt.Component;
import java.text.NumberFormat;

import javax.swing.JList;
import javax.swing.JSeparator;
import javax.swing.ListCellRenderer;

/**
 * Renderer polozek combo boxu: {@link Separator} kresli jako oddelovac, cisla formatuje (volitelne
 * bez oddelovani tisicu) a ostatni hodnoty preda puvodnimu rendereru.
 */
public class WSGenericComboBoxRenderer implements ListCellRenderer {

    /** Puvodni renderer combo boxu. */
    private final ListCellRenderer delegate;

    private final JSeparator separator = new JSeparator(JSeparator.HORIZONTAL);

    /** Zda se u cisel oddeluji tisice. */
    private boolean useNumberGrouping = true;

    public WSGenericComboBoxRenderer(ListCellRenderer delegate) {
        this.delegate = delegate;
    }

    public boolean isUseNumberGrouping() {
        return useNumberGrouping;
    }

    public void setUseNumberGrouping(boolean useNumberGrouping) {
        this.useNumberGrouping = useNumberGrouping;
    }

    @SuppressWarnings("unchecked")
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        if (value instanceof Separator) {
            return separator;
        }
        Object shown = value;
        if (value instanceof Number) {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setGroupingUsed(useNumberGrouping);
            shown = format.format(value);
        }
        return delegate.getListCellRendererComponent(list, shown, index, isSelected, cellHasFocus);
    }

    /**
     * Oddelovac mezi polozkami combo boxu; nelze ho vybrat.
     */
    public static class Separator {

        @Override
        public String toString() {
            return "";
        }
    }
}
