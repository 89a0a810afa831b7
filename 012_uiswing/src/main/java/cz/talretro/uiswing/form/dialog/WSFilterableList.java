/*
 * A Swing list that filters and highlights its items by the text in a linked search field. All
 * items live in the DefaultListModel captured at init. Filtering builds a new, sorted model from
 * them and installs that model for display, so the full data is never lost. startFilter debounces
 * requests on a timer and runs applyFilter on the Swing event thread. Mode decides the behaviour:
 * filter and highlight, only select the first matching item, or do nothing.
 */
package cz.talretro.uiswing.form.dialog;

import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSScrollList;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.util.WSStringUtils;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.DefaultListModel;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListDataEvent;

import org.apache.commons.lang3.StringUtils;

/**
 * Podpora filtrovaneho seznamu se zvyraznenym filtrovanym textem.
 *
 * @param <T>
 */
public class WSFilterableList<T> extends WSList {

    // sys
    private WSTextField searchField;
    /**
     * Turns an item into the text used for matching, sorting and highlighting; it defaults to
     * toString.
     */
    private WSFilterValueGetter<T, String> getter;
    /**
     * Full data set, i.e. the model present at init; setData writes here, and the model on display
     * may be a filtered copy of it.
     */
    private DefaultListModel model;
    private Mode mode;
    /**
     * Compares the item texts when sorting the filtered list.
     */
    private java.util.Comparator cc;
    private Timer searchTimer;
    /**
     * The pending filter run; replaced on each startFilter call.
     */
    private TimerTask searchTask;

    /**
     * FILTER_HIGHLIGHT narrows the list, ONLY_HIGHLIGHT keeps every item but selects the first
     * match, and DO_NOTHING turns off both startFilter and applyFilter.
     */
    enum Mode {

        // zapnuty filtr s hledanim textu
        FILTER_HIGHLIGHT,

        // jen hledani textu, vyberu prvniho s textem
        ONLY_HIGHLIGHT,

        // o nic se nestara, tencky
        DO_NOTHING
    }

    /**
     * Rozhrani pro ziskani textu z beanu
     *
     * @param <T>
     * @param <U>
     */
    public interface WSFilterValueGetter<T, U> {
        U getValue(T value);
    }

    public WSFilterableList() {
        super();
        init();
    }

    public WSFilterableList(ListModel dataModel) {
        super(dataModel);
        init();
    }

    private void init() {
        try {
            // The Czech comparator's constructor can throw ParseException; in that case a
            // case-insensitive order is used.
            cc = new cz.talretro.util.WSStringUtils.CzechComparator();
        } catch (ParseException e) {
            cc = String.CASE_INSENSITIVE_ORDER;
        }
        mode = Mode.FILTER_HIGHLIGHT;
        // The model present at construction must be a DefaultListModel, otherwise this cast throws
        // ClassCastException.
        model = (DefaultListModel) getModel();
        // The renderer is given the same getter, so the text it highlights is the same text that
        // is matched.
        getter = new WSFilterValueGetter<T, String>() {
            public String getValue(T vo) {
                return vo.toString();
            }
        };
        setCellRenderer(new FilterableListCellRenderer<T>(getter));
    }

    public void setData(Collection<T> data) {
        // The selected value is kept before clearing; in filter mode with a search field, the
        // current search is applied again and that value is selected again if it is still shown.
        Object selected = getSelectedValue();
        model.clear();
        for (T t : data) {
            model.addElement(t);
        }
        if (isFilter() && searchField != null) {
            applyFilter(searchField.getText(), null);
            clearSelection();
            setSelectedValue(selected, true);
        }
    }

    public void setSearchField(WSTextField searchField) {
        this.searchField = searchField;
    }


    public void startFilter() {
        startFilter(true);
    }

    protected void startFilter(boolean delay) {
        startFilter(delay, null);
    }

    protected void startFilter(final boolean delay, final ListDataEvent e) {
        // In DO_NOTHING mode nothing is scheduled.
        if (!isActive()) {
            return;
        }
        if (searchTimer == null) {
            // Created once, as a daemon thread, so it does not keep the JVM running.
            searchTimer = new Timer("FirmaSearchTimer", true);
        }
        if (searchTask != null) {
            // A new request cancels the pending one; for example, keystrokes at 0, 100 and 200 ms
            // cause only one filter run, at about 450 ms.
            searchTask.cancel();
        }
        searchTask = new TimerTask() {
            public void run() {
                // The timer thread only hands off to the event thread, because applyFilter changes
                // Swing components; searchField must be set by then.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        applyFilter(searchField.getText(), e);
                    }
                });
            }
        };
        searchTimer.schedule(searchTask, delay ? 250 : 0);
    }

    public void cancelFilterTimer() {
        if (searchTimer != null) {
            searchTimer.cancel();
        }
    }

    private void applyFilter(String text, ListDataEvent e) {
        if (!isActive()) {
            return;
        }
        // Both the search text and each item text are trimmed or kept, stripped of diacritics and
        // lowercased, so matching ignores accents and case and uses contains.
        String search = WSStringUtils.removeDiacritics(StringUtils.trimToEmpty(text)).toLowerCase();
        // bere si rozhodnuti podle textu
        FilterableListCellRenderer listCellRenderer = (FilterableListCellRenderer) getCellRenderer();
        listCellRenderer.setTextHighlight(search);

        // vybrana polozka modelu
        int selected = e != null ? e.getIndex0() : getSelectedIndex();

        // The selection starts from the event's index, or the current selection; in filter mode it
        // is replaced by the new position of the event's item if that item survives filtering.
        if (isFilter()) {
            Object selectedValue = e != null && e.getIndex0() < model.size()
                    ? model.getElementAt(e.getIndex0()) : null;

            // Always filters the full model rather than the list on display, so narrowing and
            // widening the search both work; an empty search keeps every item.
            List<T> data = new ArrayList<>();
            for (int i = 0; i < model.getSize(); i++) {
                T t = (T) model.getElementAt(i);
                String nazev = getter.getValue(t) != null
                        ? WSStringUtils.removeDiacritics(getter.getValue(t)).toLowerCase() : "";
                if (search.isEmpty() || nazev.contains(search)) {
                    // Items equal by equals are kept only once.
                    if (!data.contains(t)) {
                        data.add(t);
                    }
                } else {
                    if (data.contains(t)) {
                        data.remove(t);
                    }
                }
            }
            // The order is set by the comparator over the getter texts, not by the order items
            // were inserted.
            Collections.sort(data, new Comparator<T>() {

                public int compare(T o1, T o2) {
                    return cc.compare(getter.getValue(o1), getter.getValue(o2));
                }
            });
            DefaultListModel filterModel = new DefaultListModel();
            for (T t : data) {
                filterModel.addElement(t);
            }

            // Installing a new model leaves the field model untouched as the source for the next
            // run.
            setModel(filterModel);

            if (!data.contains(selectedValue)) {
                selectedValue = null;
            }
            int i = ((DefaultListModel) getModel()).indexOf(selectedValue);
            if (i > -1) {
                selected = i;
            }
        } else if (e == null && !search.isEmpty()) {
            // In highlight-only mode, typing selects the first item on display that contains the
            // text; runs triggered by a data event keep the event's index.
            ListModel shown = getModel();
            for (int i = 0; i < shown.getSize(); i++) {
                T t = (T) shown.getElementAt(i);
                String nazev = getter.getValue(t) != null
                        ? WSStringUtils.removeDiacritics(getter.getValue(t)).toLowerCase() : "";
                if (nazev.contains(search)) {
                    selected = i;
                    break;
                }
            }
        }
        DefaultListModel model = (DefaultListModel) getModel();

        // inline feedback
        if (isFilter()) {
            // Turns the search text red when the filter leaves no items.
            Color color = model.isEmpty() ? Color.RED : Color.BLACK;
            searchField.setForeground(color);
        }

        // An out-of-range selection falls back to the last item: with 5 items, -1 or 7 becomes 4,
        // and an empty list gives -1.
        if (selected < 0 || selected >= model.getSize()) {
            selected = model.getSize() - 1;
        }
        setSelectedIndex(selected);
        // ensurujeme zobrazeni
        ensureIndexIsVisible(selected);
        repaint();
    }

    @Override
    public void ensureIndexIsVisible(int index) {
        // chci scrollovat obsah jen pokud je novy index mimo rozsah aktualniho zobrazeneho obsahu, nepustit lst kazdy changedUpdate, pokud je selekce schvalne zmenena tak, aby position zustala v rozsahu viditelnych
        int selected = getSelectedIndex();
        // Scrolls only when the current selection is outside the visible rows; with rows 10 to 20
        // visible and selection 15, nothing moves, whatever index is passed.
        int min = getFirstVisibleIndex();
        int max = getLastVisibleIndex();
        if (selected < min || selected > max) {
            super.ensureIndexIsVisible(index);
        }
    }

    private boolean isActive() {
        return mode == WSFilterableList.Mode.FILTER_HIGHLIGHT || mode == WSFilterableList.Mode.ONLY_HIGHLIGHT;
    }

    public boolean isFilter() {
        return mode == WSFilterableList.Mode.FILTER_HIGHLIGHT;
    }


    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * Chceme scrollovat o strance misto vybrany zaznam, jinak je tento prvek lokutus. ListSelectionModel.SINGLE_SELECTION
     *
     * @param evt udalost klavesy
     */
    public void processScrollEvent(KeyEvent evt, WSScrollList scrollList) {
        // Works on the list inside scrollList. Page keys move by the number of visible rows.
        int last = scrollList.getList().getModel().getSize() - 1;
        // The page step is last visible minus first visible, at least 1: with rows 10 to 19
        // visible it is 9, so PAGE_DOWN from 12 goes to 21.
        int page = Math.max(1, scrollList.getList().getLastVisibleIndex() - scrollList.getList().getFirstVisibleIndex());
        int selectedIndex = scrollList.getList().getSelectedIndex();

        int keyCode = evt.getKeyCode();
        switch (keyCode) {
            case KeyEvent.VK_PAGE_UP:
                selectedIndex = selectedIndex - page;
                break;
            case KeyEvent.VK_PAGE_DOWN:
                selectedIndex = selectedIndex + page;
                break;
            case KeyEvent.VK_HOME:
                selectedIndex = 0;
                break;
            case KeyEvent.VK_END:
                selectedIndex = last;
                break;
            case KeyEvent.VK_UP:
                selectedIndex = selectedIndex - 1;
                break;
            case KeyEvent.VK_DOWN:
                selectedIndex = selectedIndex + 1;
                break;
        }

        switch (keyCode) {
            case KeyEvent.VK_PAGE_UP:
            case KeyEvent.VK_PAGE_DOWN:
            case KeyEvent.VK_HOME:
            case KeyEvent.VK_END:
            case KeyEvent.VK_UP:
            case KeyEvent.VK_DOWN:
                evt.consume();
                // Clamps to 0..last, and to 0 when the list is empty; for example, 21 becomes 14
                // in a list of 15 items, and UP from -1 becomes 0. Keys outside this set are
                // neither consumed nor acted on.
                selectedIndex = Math.min(selectedIndex, Math.max(last, 0));
                selectedIndex = Math.max(selectedIndex, 0);

                scrollList.getList().setSelectedIndex(selectedIndex);
                scrollList.getList().ensureIndexIsVisible(selectedIndex);
                break;
        }
    }
}
