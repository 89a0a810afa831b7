/*
 * Holds the filter rows for one property of a query form, turns them into a single filter and
 * builds the Swing panel that shows them. The form creates each row, and this controller keeps the
 * rows in order in filterPanes. getContentPane lays the rows out once, giving each a small panel
 * of add and remove buttons. After that, addRow and removeRow update filterPanes, the laid-out
 * panel and the per-row button maps together. Every row after the first swaps its legend label for
 * an OR/AND combo box, and all these boxes are kept on the same choice. toFilter joins the rows'
 * filters with that OR or AND.
 */
package cz.talretro.uiswing.form.dialog;

import cz.talretro.config.query.WSFilterPaneSetting;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSLokCiselnik;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSFilterPaneController {

    private static final Logger LOG = LoggerFactory.getLogger(WSFilterPaneController.class);

    /**
     * Owning form; it creates every new row and supplies the label texts for the filter.or and
     * filter.and codes.
     */
    WSQueryForm queryForm;      // rodic

    /**
     * Passed to the form whenever a new row is created, so every row of this controller filters
     * the same property.
     */
    String propertyName;
    String propertyTitle;

    // predikaty - radky v dialogu
    List<WSQueryForm.FilterPane> filterPanes;

    /**
     * True only when built from a property name; when wrapping an existing pane, rows cannot be
     * added and no add or remove buttons are shown.
     */
    boolean bNewRowsAllowed;

    /**
     * Starts with one fresh row created by the form, and allows more rows to be added.
     */
    public WSFilterPaneController(WSQueryForm queryForm, String propertyName, String propertyTitle) {
        init(queryForm, propertyName, propertyTitle, true, null);
    }

    /**
     * Wraps a pane that already exists, taking its property name and legend, and forbids adding
     * rows.
     */
    public WSFilterPaneController(WSQueryForm queryForm, WSQueryForm.FilterPane filterPane) {
        init(queryForm, filterPane.getPropertyName(), filterPane.getLegend(), false, filterPane);
    }

    private void init(WSQueryForm queryForm, String propertyName, String propertyTitle,
                      boolean bCreateFilterPane, WSQueryForm.FilterPane defaultFilterPane) {
        this.queryForm = queryForm;
        this.propertyName = propertyName;
        this.propertyTitle = propertyTitle;
        filterPanes = new ArrayList<>();
        bNewRowsAllowed = bCreateFilterPane;
        // bNewRowsAllowed must be set on the line above first, otherwise the guard in
        // createFilterPane would throw for the first row.
        WSQueryForm.FilterPane filterPane = bCreateFilterPane ? createFilterPane() : defaultFilterPane;
        if (filterPane != null) {
            filterPanes.add(filterPane);
        }
    }

    public String getPropertyName() {
        return propertyName;
    }

    public String getPropertyTitle() {
        return propertyTitle;
    }

    /**
     * Throws UnsupportedOperationException when rows may not be added, so addRow and preset fail
     * in that mode instead of adding a row.
     */
    protected WSQueryForm.FilterPane createFilterPane() {
        if (!bNewRowsAllowed) {
            throw new UnsupportedOperationException("Unsupported when new rows creation forbidden");
        }
        return queryForm.createFilterPane(propertyName, propertyTitle, 0);
    }

    public List<WSQueryForm.FilterPane> getFilterPanes() {
        return filterPanes;
    }

    public boolean isNewRowsAllowed() {
        return bNewRowsAllowed;
    }

    public boolean isEmpty() {
        return filterPanes.isEmpty();
    }

    /**
     * Pocet radku v gridu ktery pro dany predikat zaujme
     *
     * @return
     */
    public int getOccupiedRowCount() {
        // A MultipleObjectPane counts as two grid rows, any other pane as one; for example, a
        // simple row plus a multiple row gives 3.
        int cnt = 0;
        for (WSQueryForm.FilterPane filterPane : filterPanes) {
            if (filterPane instanceof WSQueryForm.MultipleObjectPane) {
                cnt += 2;
            } else {
                cnt += 1;
            }
        }
        return cnt;
    }

    public void loadOperands() throws WSDaoLocalizedException {
        for (WSQueryForm.FilterPane filterPane : filterPanes) {
            filterPane.loadOperands();
        }
    }

    public void reset() {
        for (WSQueryForm.FilterPane filterPane : filterPanes) {
            filterPane.reset();
        }
    }

    /**
     * Applies settings to rows in order and appends rows as needed: with one row and three
     * settings, rows 2 and 3 are added when i reaches the current size. Extra rows beyond the list
     * are left untouched. A failed preset does not stop the loop; it only makes the result false.
     */
    public boolean preset(List<WSFilterPaneSetting> fpsList) {
        boolean result = true;
        for (int i = 0; i < fpsList.size(); i++) {
            WSFilterPaneSetting fps = fpsList.get(i);
            // i can only equal the size and never exceed it, because each pass adds at most one
            // row, so a single append is enough.
            if (i == filterPanes.size()) {
                addRow();
            }
            WSQueryForm.FilterPane filterPane = filterPanes.get(i);
            if (!filterPane.preset(fps)) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Rows whose toFilter returns null are skipped. With two or more filters they are joined by OR
     * or AND, one filter is returned as is, and with none the result is null.
     */
    public WSFilters.WSFilter toFilter() {
        List<WSFilters.WSFilter> filters = new ArrayList<>();
        for (WSQueryForm.FilterPane filterPane : filterPanes) {
            WSFilters.WSFilter filter = filterPane.toFilter();
            if (filter != null) {
                filters.add(filter);
            }
        }
        WSFilters.WSFilter filter;
        if (filters.size() > 1) {
            filter = isOrFilterSelected() ? WSFilters.or(filters) : WSFilters.and(filters);
        } else if (filters.size() == 1) {
            filter = filters.get(0);
        } else {
            filter = null;
        }
        return filter;
    }

    /**
     * Vraci true, pokud je vybrany vztah navazujici datovy filtr - OR/AND
     *
     * @return
     */
    public boolean isOrFilterSelected() {
        // Reads only the first combo box, which is enough because the listener set up in addRow
        // keeps every box on the same index. When there is no box (a single row) or nothing is
        // selected, OR is assumed.
        Iterator<WSLokCiselnikCB> iter = andOrComboBoxes.values().iterator();
        WSLokCiselnikCB kcb = iter.hasNext() ? iter.next() : null;
        if (kcb != null && kcb.getSelectedItem() != null) {
            String kod = ((WSLokCiselnik) kcb.getSelectedItem()).getKod();
            return "filter.or".equals(kod);
        }
        return true;
    }

    /**
     * Zmena vztahu navazujiciho datoveho filtru - OR/AND
     *
     * @param b
     */
    public void setOrFilterSelected(boolean b) {
        // Selects the item with the matching code in every combo box; rows without a combo box are
        // not affected.
        String reqKey = b ? "filter.or" : "filter.and";
        for (WSLokCiselnikCB andOrKCB : andOrComboBoxes.values()) {
            for (Object item : andOrKCB.getAllItems()) {
                if (item instanceof WSLokCiselnik && reqKey.equals(((WSLokCiselnik) item).getKod())) {
                    andOrKCB.setSelectedItem(item);
                }
            }
        }
    }

    // VIEW AUDUL
    // ==================================================================================================
    public static final Icon PLUS_ICON = WSUIUtil.createImageIcon("win/i18nPlus.png");
    public static final Icon MINUS_ICON = WSUIUtil.createImageIcon("win/i18nMinus.png");
    public static final Dimension BUTTON_SIZE = new Dimension(20, 20);
    /**
     * Built lazily by getContentPane; while it exists, its child at position i is the row panel
     * for filterPanes.get(i), and addRow and removeRow rely on this.
     */
    JPanel viewPane;
    /**
     * Per-row Swing parts, keyed by the pane, so the buttons can be rebuilt without creating new
     * ones.
     */
    Map<WSQueryForm.FilterPane, JPanel> buttonsPanels = new HashMap<WSQueryForm.FilterPane, JPanel>();
    Map<WSQueryForm.FilterPane, JButton> addButtons = new HashMap<WSQueryForm.FilterPane, JButton>();
    Map<WSQueryForm.FilterPane, JButton> removeButtons = new HashMap<WSQueryForm.FilterPane, JButton>();
    /**
     * Contains entries only for rows added through addRow; the first row keeps its legend label.
     */
    Map<WSQueryForm.FilterPane, WSLokCiselnikCB> andOrComboBoxes = new HashMap<WSQueryForm.FilterPane, WSLokCiselnikCB>();

    public JPanel getContentPane() {
        // Built only once; with no rows it stays null and null is returned.
        if (viewPane == null && !isEmpty()) {

            viewPane = new JPanel();
            viewPane.setLayout(new BoxLayout(viewPane, BoxLayout.PAGE_AXIS));
            viewPane.setBorder(BorderFactory.createEmptyBorder(1, 0, 1, 0));

            for (WSQueryForm.FilterPane filterPane : filterPanes) {
                JPanel rowPane = createRowPane(filterPane);
                viewPane.add(rowPane);
            }

            // Placement of buttons depends on how many rows exist, so it is settled after every
            // row is laid out.
            refreshButtonsAccessibility();
        }
        return viewPane;
    }

    protected JPanel createRowPane(WSQueryForm.FilterPane filterPane) {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
        panel.add(filterPane, BorderLayout.CENTER);
        JPanel buttonsPanel = createButtonsPane(filterPane);
        // Must be registered before refreshButtonsPane, which looks the panel up in this map and
        // fills it.
        buttonsPanels.put(filterPane, buttonsPanel);
        refreshButtonsPane(filterPane);
        panel.add(buttonsPanel, BorderLayout.LINE_END);
        return panel;
    }

    protected JPanel createButtonsPane(WSQueryForm.FilterPane filterPane) {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
        panel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 2));
        return panel;
    }

    public void refreshButtonsPane(WSQueryForm.FilterPane filterPane) {
        JPanel panel = buttonsPanels.get(filterPane);
        panel.removeAll();
        // Each row always gets two 20x20 slots so the buttons line up: add plus remove, or add
        // plus a spacer for the first row. Without the right to add rows, both slots are spacers.
        if (bNewRowsAllowed) {
            panel.add(getAddButton(filterPane));
            // The first row never gets a remove button, so at least one row always remains.
            if (filterPanes.size() > 1 && filterPanes.indexOf(filterPane) != 0) {
                panel.add(getRemoveButton(filterPane));
            } else {
                panel.add(Box.createRigidArea(BUTTON_SIZE));
            }
        } else {
            panel.add(Box.createRigidArea(BUTTON_SIZE));
            panel.add(Box.createRigidArea(BUTTON_SIZE));
        }
    }

    public JButton getAddButton(WSQueryForm.FilterPane filterPane) {
        // Cached per row, so rebuilding the button panels reuses the same button and action.
        JButton button = addButtons.get(filterPane);
        if (button == null) {
            button = createAddOrRemoveRowButton(filterPane, true);
            addButtons.put(filterPane, button);
        }
        return button;
    }

    public JButton getRemoveButton(WSQueryForm.FilterPane filterPane) {
        JButton button = removeButtons.get(filterPane);
        if (button == null) {
            button = createAddOrRemoveRowButton(filterPane, false);
            removeButtons.put(filterPane, button);
        }
        return button;
    }

    /**
     * Drops the cached Swing parts of a row that has been removed.
     */
    public void removeButtons(WSQueryForm.FilterPane filterPane) {
        buttonsPanels.remove(filterPane);
        addButtons.remove(filterPane);
        removeButtons.remove(filterPane);
    }

    public void refreshButtonsAccessibility() {
        // Remove buttons are enabled only while more than one row exists; all button panels are
        // then rebuilt for the current order.
        boolean bRemove = filterPanes.size() > 1;
        for (JButton button : removeButtons.values()) {
            button.setEnabled(bRemove);
        }
        for (WSQueryForm.FilterPane filterPane : filterPanes) {
            refreshButtonsPane(filterPane);
        }
    }

    protected JButton createAddOrRemoveRowButton(final WSQueryForm.FilterPane filterPane, boolean bAdd) {
        Action action = bAdd ? createAddRowAction(filterPane) : createRemoveRowAction(filterPane);
        JButton button = new WSButton(action);
        // Setting minimum, preferred and maximum sizes to the same value stops BoxLayout from
        // stretching the button.
        button.setMinimumSize(BUTTON_SIZE);
        button.setPreferredSize(BUTTON_SIZE);
        button.setMaximumSize(BUTTON_SIZE);
        // Clicking a button does not take focus away from the filter inputs.
        button.setFocusable(false);
        button.setRequestFocusEnabled(false);
        return button;
    }

    protected Action createAddRowAction(final WSQueryForm.FilterPane filterPane) {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                WSFilterPaneController.this.addRow(filterPane);
            }
        };
        action.putValue(Action.SMALL_ICON, PLUS_ICON);
        return action;
    }

    protected Action createRemoveRowAction(final WSQueryForm.FilterPane filterPane) {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                WSFilterPaneController.this.removeRow(filterPane);
            }
        };
        action.putValue(Action.SMALL_ICON, MINUS_ICON);
        return action;
    }

    /**
     * Prida dany predikat
     *
     * @param sourceFilterPane
     * @return true, pokud byl predikat pridan
     */
    public boolean addRow(WSQueryForm.FilterPane sourceFilterPane) {
        // Throws when rows may not be added (see createFilterPane), so the false branch is reached
        // only if the form returns null.
        WSQueryForm.FilterPane filterPane = createFilterPane();

        if (filterPane != null) {

            // nakopir hodnoty z predchoziho
            if (sourceFilterPane != null)
                filterPane.setSelectedOperator(sourceFilterPane.getSelectedOperator());

            // pridat combobox OR,AND
            WSLabel label = filterPane.getLegendLabel();
            // The legend label is renamed to the OR text and is then taken out of the pane; the
            // combo box takes its place, copying its name and sizes.
            label.setText(queryForm.getLabelText("filter.or"));
            label.setHorizontalAlignment(SwingConstants.RIGHT);
            final WSLokCiselnikCB andOrKCB = new WSLokCiselnikCB();
            andOrKCB.setName(label.getName());
            andOrKCB.setPreferredSize(label.getPreferredSize());
            andOrKCB.setMinimumSize(label.getMinimumSize());
            // naplnit ji polozkami 1,2
            WSLokCiselnik orLC = new WSLokCiselnik();
            orLC.setKod("filter.or");
            orLC.setNazev(queryForm.getLabelText(orLC.getKod()));
            andOrKCB.addItem(orLC);
            WSLokCiselnik andLC = new WSLokCiselnik();
            andLC.setKod("filter.and");
            andLC.setNazev(queryForm.getLabelText(andLC.getKod()));
            andOrKCB.addItem(andLC);
            // Index 0 is OR and index 1 is AND; the new box starts with the relation already in
            // use. Because the box is not yet in andOrComboBoxes, this reads the other boxes, or
            // defaults to OR.
            andOrKCB.setSelectedIndex(isOrFilterSelected() ? 0 : 1);
            // pouzit ho namisto labelu
            andOrKCB.addActionListener(new ActionListener() {
                // Copies this box's choice into every box, which is what keeps the relation shared
                // by all rows.
                public void actionPerformed(ActionEvent e) {
                    for (WSLokCiselnikCB cb : andOrComboBoxes.values())
                        cb.setSelectedIndex(andOrKCB.getSelectedIndex());
                }
            });
            andOrComboBoxes.put(filterPane, andOrKCB);
            filterPane.remove(label);
            filterPane.add(andOrKCB, 0);

            // A failure to load operands is only logged; the row is still added.
            try {
                // cisleniky a entity pro entitni predikaty nejsou nastaveny automaticky
                filterPane.loadOperands();
            } catch (WSDaoLocalizedException ex) {
                LOG.error(ex.getLocalizedMessage());
            }

            // pridat od viewdolu
            int destIndex = sourceFilterPane != null ? filterPanes.indexOf(sourceFilterPane) + 1 : filterPanes.size();
            // Inserted right after the source row, or at the end without one; for example, with
            // rows [A, B, C], adding from A gives [A, new, B, C].
            filterPanes.add(destIndex, filterPane);

            if (viewPane != null) {
                JPanel rowPane = createRowPane(filterPane);
                // The same index as in filterPanes, which keeps the panel in the same order as the
                // list.
                viewPane.add(rowPane, destIndex);
                viewPane.revalidate();
            }

            refreshButtonsAccessibility();
            return true;
        }
        return false;
    }

    public boolean addRow() {
        return addRow(null);
    }

    public void removeRow(final WSQueryForm.FilterPane filterPane) {
        // The row is looked up by identity in the list; the same index is then used for the
        // laid-out panel.
        int index = filterPanes.indexOf(filterPane);
        filterPanes.remove(index);

        if (viewPane != null) {
            viewPane.remove(index);
            viewPane.revalidate();
        }

        // pokud mazu prvniho, tak nastavim novy prvni napis
        if (index == 0 && filterPanes.size() > 0) {
            // The new first row gets its own legend text and leading alignment back on its legend
            // label.
            WSQueryForm.FilterPane firstFilterPane = filterPanes.get(0);
            WSLabel label = firstFilterPane.getLegendLabel();
            label.setText(firstFilterPane.getLegend());
            label.setHorizontalAlignment(SwingConstants.LEADING);
        }

        // The removed row's cached buttons are dropped before the refresh, so refreshButtonsPane
        // runs only for the rows that remain.
        removeButtons(filterPane);
        refreshButtonsAccessibility();
    }

}
