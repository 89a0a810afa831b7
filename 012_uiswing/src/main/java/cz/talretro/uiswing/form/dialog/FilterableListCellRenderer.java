/*
 * Renders each list entry as a label whose text comes from the getter instead of the default
 * toString text. When a highlight text is set, the first place it occurs is wrapped in an HTML
 * span with a yellow background. Matching is done on a copy without diacritics and in lowercase,
 * so the highlight text must already be in that form.
 */
package cz.talretro.uiswing.form.dialog;

import cz.talretro.util.WSStringUtils;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Filterable list cell renderer.
 *
 * @param <T> data entity type
 */
public class FilterableListCellRenderer<T> extends DefaultListCellRenderer {

    private static final long serialVersionUID = 5498931630542167785L;

    private String textHighlight;
    private WSFilterableList.WSFilterValueGetter<T, String> getter;

    /**
     * Constructor.
     *
     * @param getter get filter value from item
     */
    public FilterableListCellRenderer(WSFilterableList.WSFilterValueGetter<T, String> getter) {
        this.getter = getter;
    }

    /**
     * Set normalized text for highlighting in the renderer.
     *
     * @param textHighlight normalized text to highlight in each item
     */
    public void setTextHighlight(String textHighlight) {
        this.textHighlight = textHighlight;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

        // The super call sets the selection colours and font; only the text is replaced
        // afterwards.
        final JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

        // This cast is unchecked, so the getter must accept whatever the list model holds; a null
        // result leaves the label empty.
        String nazev = getter.getValue((T) value);
        if (textHighlight != null && !textHighlight.isEmpty()) {
            String nazevNorm = nazev!=null?WSStringUtils.removeDiacritics(nazev).toLowerCase():"";
            // The offset found in the normalized copy is used to cut the original text. For
            // example, "Karel" with highlight "re" gives i = 2, which renders as "Ka", then a
            // highlighted "re", then "l".
            int i = nazevNorm.indexOf(textHighlight);
            if (i != -1) {
                nazev = "<html><body>" +
                        nazev.substring(0, i) +
                        "<span style=\"background-color: #FFFF00;color: black\">" + nazev.substring(i, i + textHighlight.length()) + "</span>" +
                        nazev.substring(i + textHighlight.length(), nazev.length()) +
                        "</body></html>";
            }
        }
        label.setText(nazev);

        return label;
    }
}
