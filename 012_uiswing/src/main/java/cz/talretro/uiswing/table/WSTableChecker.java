package cz.talretro.uiswing.table;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSPopupMenu;
import cz.talretro.uiswing.component.WSScrollTable;
import cz.talretro.uiswing.component.WSTable;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.util.WSOSUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EventObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Table Checker. Component that offers "Check Box" selection.
 * It is a row header table with a check box in a header and check boxes on each row.
 * The Checker is used for selection of multiple rows from the table.
 */
public class WSTableChecker {
    private static final Logger LOG = LoggerFactory.getLogger(WSTableChecker.class);

    /** Key that toggles the check of the selected row. */
    public static final int SELECTION_KEY = KeyEvent.VK_SPACE;

    /** Scroll table associated with this Checker. */
    private WSScrollTable scrollTable;

    /** Table controller. */
    private WSScrollTableController tableController;

    /**
     * TableModel containing logic of table associated with this Checker.
     * It is used for add/remove support of rows used for selection check.
     */
    private CheckerTableModel checkerModel;

    /** Row header table that represent TableChecker. */
    private JTable rowHeader;

    /** CheckBox in header. */
    private JCheckBox headerCheckBox;

    /**
     * Potlačení reakce ItemListeneru header checkboxu při programové změně jeho stavu.
     */
    private boolean bSkipHeaderCheckBoxItemListener;


    /**
     * Constructor.
     * @param scrollTable scroll table
     * @param tableController table controller
     */
    public WSTableChecker(
            WSScrollTable scrollTable,
            WSScrollTableController tableController) {
        super();
        this.scrollTable = scrollTable;
        this.tableController = tableController;
        this.checkerModel = null;
        this.rowHeader = null;
        initListeners();
    }

    private void initListeners() {
        KeyListener keyListener = createDataTableKeyListener();
        getDataTable().addKeyListener(keyListener);
    }

    /**
     * The key listener is installed from the constructor, before the checker table exists. The
     * table is built on the first setVisible(true).
     */
    protected KeyListener createDataTableKeyListener() {
        KeyListener keyListener = new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // Space toggles the check of the selected row only while the data table is enabled
                // and the checker is visible. It is skipped while Quick Search is processing
                // input.
                if (getDataTable().isEnabled() && isVisible()) {
                    // Quick Search neaktivní
                    if (!tableController.isTableQuickSearchEnabled() ||
                            !tableController.getTableQuickSearch().isSearchingProcessing()) {
                        if (e.getKeyCode() == SELECTION_KEY) {
                            int selRow = tableController.getSelectedRowViewIndex();
                            if (selRow != -1 &&
                                    checkerModel.isCellEditable(selRow, 0)) {
                                Object oldValue = checkerModel.getValueAt(selRow, 0);
                                // Only Boolean cell values are toggled. Any other value leaves the
                                // row unchanged.
                                if (oldValue instanceof Boolean) {
                                    boolean newValue = !(Boolean)oldValue;
                                    setSelected(selRow, newValue);
                                }
                            }
                        }
                    } // if (!isSearchingProcessing())
                } // if (getDataTable().isEnabled() ...
            }
        };
        return keyListener;
    }

    /**
     * Initialize components and listeners.
     */
    private void initCheckerComponent() {
        // Vytvoření rowHeaderTable
        checkerModel = createCheckerTableModel();
        rowHeader = createCheckerTable(checkerModel);
        JScrollPane scrollPane = scrollTable.getScrollPane();
        scrollPane.setRowHeaderView(rowHeader);
        // Not every look and feel defines this key, so the background is set only when a color is
        // found.
        Color bgColor = UIManager.getColor("table.viewportBackground");
        if (bgColor != null) {
            scrollPane.getRowHeader().setBackground(bgColor);
        }
        // Zakázání manipulace s headerem
        JTableHeader checkerTableHeader = rowHeader.getTableHeader();
        // The checker header is fixed, so its single column cannot be dragged away or resized.
        checkerTableHeader.setReorderingAllowed(false);
        checkerTableHeader.setResizingAllowed(false);
        // Vytvoření HeaderCheckBox a přidání do ScrollPane - header selection check box
        Component corner = getCheckerHeaderComponent();
        scrollPane.setCorner(JScrollPane.UPPER_LEADING_CORNER, corner);
        // Zmeneni velikosti ScrollPane
        new JScrollPaneAdjuster(scrollPane);
    } // initCheckerComponent()

    /**
     * Create CheckerTableModel.
     * @return CheckerTableModel
     */
    protected CheckerTableModel createCheckerTableModel() {
        return new CheckerTableModel(tableController);
    }

    /**
     * Create Row Header JTable.
     * @return Row header JTable
     */
    protected JTable createCheckerTableInstance(CheckerTableModel checkerModel) {
        return new WSTable(checkerModel);
    }

    /**
     * Create Row Header JTable.
     * @return Row header JTable
     */
    protected JTable createCheckerTable(CheckerTableModel checkerModel) {
        JTable dataTable = getDataTable();
        // vytvoření row header JTable
        JTable rowHeaderTable = createCheckerTableInstance(checkerModel);
        // zjištění optimální šířky Table Checker
        Dimension d = rowHeaderTable.getPreferredScrollableViewportSize();
        // získání width checkboxu a rezerva 4px
        d.width = new JCheckBox().getPreferredSize().width + 4;
        rowHeaderTable.setPreferredScrollableViewportSize(d);
        // Nastavení výšky řádků podle datové tabulky
        rowHeaderTable.setRowHeight(dataTable.getRowHeight());
        // Nastavení defaultRenderer (na zobrazení v rowHeader JTable)
        rowHeaderTable.setDefaultRenderer(Object.class, new RowHeaderRenderer());
        // Nastavení SelectionModel rowHeader JTable
        rowHeaderTable.setSelectionModel(dataTable.getSelectionModel());
        // Přidání mouseListener na header JTable
        MouseListener mouseListener = createHeaderMouseListener();
        if (mouseListener != null) {
            rowHeaderTable.getTableHeader().addMouseListener(mouseListener);
        }
        // Nastavení posluchačů myši
        initQuickCheckerListeners(rowHeaderTable);
        // Cell Editor
        initEditor(rowHeaderTable);
        // Cell Renderer
        initRenderer(rowHeaderTable);
        return rowHeaderTable;
    }

    public JCheckBox getHeaderCheckBox() {
        if (headerCheckBox == null) {
            headerCheckBox = createHeaderCheckBox();
        }
        return headerCheckBox;
    }
    protected JCheckBox createHeaderCheckBox() {
        final JCheckBox checkbox;
        JTable table = new WSTable();
        // The header check box reuses the Boolean cell renderer's component of a throwaway table,
        // so it looks like the row check boxes. If the renderer gives something else, a plain
        // WSCheckBox is used.
        TableCellRenderer renderer = table.getDefaultRenderer(Boolean.class);
        Component comp = renderer.getTableCellRendererComponent(
                table, false, false, false, 0, 0);
        if (comp instanceof JCheckBox) {
            checkbox = (JCheckBox)comp;
        } else {
            checkbox = new WSCheckBox();
        }
        Color bgColor = table.getTableHeader().getBackground();
        // On Windows the header background is brightened before use.
        if (WSOSUtil.isWindows()) {
            bgColor = bgColor.brighter();
        }
        checkbox.setBackground(bgColor);
        // listener
        ItemListener l = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                // Changes made from selectAll()/unselectAll() set the flag and are ignored here.
                // Only a user click on the header box reaches the invokeLater calls.
                if (bSkipHeaderCheckBoxItemListener) return;
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    invokeLaterSelectAll();
                } else {
                    invokeLaterUnselectAll();
                }
            } // itemStateChanged(ItemEvent e)
        };
        checkbox.addItemListener(l);
        checkbox.addMouseListener(createHeaderMouseListener());
        return checkbox;
    } // createHeaderCheckBox()

    /**
     * Vytvoření mouseListeneru (ten zobrazuje popup menu).
     * @return MouseListener
     */
    protected MouseListener createHeaderMouseListener() {
        return new CheckerTableHeaderMouseListener(this);
    } // createHeaderMouseListener()

    /**
     * CheckerTableHeaderMouseListener
     * Listener pro zobrazení popup menu s volbou
     * zaškrtnutí nebo odškrtnutí všech řádků.
     */
    public static class CheckerTableHeaderMouseListener extends MouseAdapter {
        /** TableChecker. */
        private WSTableChecker tableChecker;

        public CheckerTableHeaderMouseListener(WSTableChecker tableChecker) {
            super();
            this.tableChecker = tableChecker;
        }

        @Override
        public void mousePressed(MouseEvent e) {
            maybeShowPopup(e);
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            maybeShowPopup(e);
        }

        /**
         * Both press and release are checked, because platforms differ in which of the two event
         * types counts as the popup trigger.
         */
        private void maybeShowPopup(MouseEvent e) {
            if (e.isPopupTrigger()) {
                // A new popup with fresh actions is built on every trigger.
                JPopupMenu popup = tableChecker.createHeaderPopupMenu();
                if (popup != null) {
                    Component invoker = (Component)e.getSource();
                    popup.show(invoker, e.getX(), e.getY());
                }
            }
        } // maybeShowPopup(MouseEvent e)
    } // class CheckerTableHeaderMouseListener

    /**
     * Vytvoření popup menu pro zaškrtnutí nebo odškrtnutí všech řádků.
     * Tato verze je ve tvaru: "zvolit vše, zrušit výběr".
     * @return JPopupMenu
     */
    protected JPopupMenu createHeaderPopupMenu() {
        JPopupMenu popup = new WSPopupMenu();
        popup.add(createSelectAllAction());
        popup.add(createUnselectAllAction());
        return popup;
    } // createHeaderPopupMenu()

    /**
     * Vytvoření akce SelectAll. Tato akce je
     * volána pro zaškrtnutí všech řádků.
     * @return Action
     */
    protected Action createSelectAllAction() {
        Action action = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                invokeLaterSelectAll();
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "selectAll");
        return action;
    } // createSelectAllAction()

    /**
     * Vytvoření akce UnselectAll. Tato akce je
     * volána pro zrušení zaškrtnutí všech řádků.
     * @return Action
     */
    protected Action createUnselectAllAction() {
        Action action = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                invokeLaterUnselectAll();
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "deselectAll");
        return action;
    } // createUnselectAllAction()

    public void invokeLaterSelectAll() {
        // Running later puts the work after the current event on the event dispatch thread. It
        // then runs after the click or item change that requested it.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                selectAll();
            }
        });
    }

    public void invokeLaterUnselectAll() {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                unselectAll();
            }
        });
    }

    /**
     * Zaškrtne všechny řádky odpovídající výtažku.
     */
    public void selectAll() {
        // Uložení id vybraného objektu, bude opětovně vybrán
        int selectedRowVoId = tableController.getSelectedRowVoId();
        // TableModel
        WSDefaultTableModel tm = scrollTable.getTableModel();
        // Provede zaškrtnutí pro jednotlivé modely
        if (tm instanceof WSVoTableModel) {
            Collection<WSValueObject> allVos = null;
            // A paging model holds only the loaded page, so every VO is read from the business
            // layer. On a read error the message is shown and nothing is checked.
            if (tm instanceof WSPagingVoTableModel) {
                WSValueObjectBL voBL = tableController.getVoBL();
                try {
                    allVos = voBL.readAll();
                } catch (WSDaoException ex) {
                    String errMsg = ex.getMessage();
                    WSHlaseni.showError(errMsg);
                    return;
                }
            } else {
                WSVoTableModel voTM = (WSVoTableModel)tm;
                allVos = voTM.getData();
            }
            // Nastavení všech položek ve výtažku jako zaškrtnuté
            setSelectedVos(allVos);
            // Nastavení základního vybraného řádku
            Iterator<WSValueObject> it = allVos.iterator();
            int firstId = it.hasNext() ? it.next().getId() : -1;
            // -1 stands for "no row". The first VO is therefore used only when nothing
            // was selected. For example, selected -1 and first VO 12 give 12. When both are -1, no
            // selection is made.
            int selectId = selectedRowVoId != -1 ? selectedRowVoId : firstId;
            if (selectId != -1) {
                tableController.selectVoById(selectId);
            }
            // Překreslení
            rowHeader.repaint();
            // Zaškrtne header checker
            try {
                // The flag is raised only while the header check box is changed from code, so its
                // ItemListener does not queue another selectAll() and loop back here. The finally
                // block lowers it again even if setSelected throws.
                bSkipHeaderCheckBoxItemListener = true;
                getHeaderCheckBox().setSelected(true);
            } finally {
                bSkipHeaderCheckBoxItemListener = false;
            }
            return;
        } // if (tm instanceof WSVoTableModel)
        // Result set models and any other models reach one of these exceptions. Only VO models
        // support checking all rows.
        if (tm instanceof WSRsTableModel) {
            throw new UnsupportedOperationException("Not implemented yet. Create request when needed.");
        }
        throw new UnsupportedOperationException("Unsupported operation for table with model " + tm.getClass().getName());
    }

    /**
     * Zruší zaškrtnutí všech řádků.
     */
    public void unselectAll() {
        // Zruší označení všech záznamů ve Checker Table Modelu
        setSelectedVos(null);
        // Překreslení
        rowHeader.repaint();
        // Odškrtne header checker
        try {
            // Same guard as in selectAll(): without it, unchecking the header from code would
            // queue one more unselectAll().
            bSkipHeaderCheckBoxItemListener = true;
            getHeaderCheckBox().setSelected(false);
        } finally {
            bSkipHeaderCheckBoxItemListener = false;
        }
    }

    /**
     * Zda je řádek v Table Checkeru zaškrtnut.
     * @param row Index řádku.
     * @return True - zaškrtnut, false - nezaškrtnut
     */
    public boolean isSelected(int row) {
        // A row whose value is not a Boolean counts as unchecked.
        boolean rv = false;
        Object value = checkerModel.getValueAt(row, 0);
        if (value instanceof Boolean) {
            rv = (Boolean)value;
        }
        return rv;
    } // isSelected(int row)

    public void setSelected(int row, boolean b) {
        checkerModel.setValueAt(b, row, 0);
        // Only the one changed row is announced, so only that row is repainted.
        checkerModel.fireTableRowsUpdated(row, row);
    }

    /**
     * Nastaví Table Checker vo řádky na Selected.
     * @param vos Kolekce VO, které mají být označeny jako vybrané
     */
    public void setSelectedVos(Collection<WSValueObject> vos) {
        WSDefaultTableModel dataTm = scrollTable.getTableModel();
        // Only WSVoTableModel data is supported. Every other model, and a null model, throws.
        // unselectAll() and selectAll() inherit this rule.
        if ((dataTm instanceof WSVoTableModel) == false) {
            throw new UnsupportedOperationException(
                    "Unsupported operation for this data table model (dataTableModel="
                    + (dataTm != null ? dataTm.getClass().getName() : "null") + ")");
        }
        checkerModel.setSelectedVos(vos);
        // The whole checker is refreshed because any number of rows may have changed.
        checkerModel.fireTableDataChanged();
    }

    /** True - enable Quick Checker Mode, False - Disable Quick Checker Mode. */
    private boolean bQuickCheckerModeEnabled = true;
    /** MouseListener on checker table. */
    private MouseAdapter quickCheckerMouseListener;

    public boolean isQuickCheckerModeEnabled() {
        return bQuickCheckerModeEnabled;
    }
    public void setQuickCheckerModeEnabled(boolean b) {
        // The listeners are re-registered only on a real change of mode, so the same listener is
        // not added to a table twice.
        if (b != bQuickCheckerModeEnabled) {
            bQuickCheckerModeEnabled = b;
            initQuickCheckerListeners(rowHeader);
        }
    } // setQuickCheckerModeEnabled(boolean b)

    /**
     * Set mouse listeners to Checker/data tables.
     * Quick Checker Mode.
     */
    protected void initQuickCheckerListeners(JTable rowHeaderTable) {
        boolean b = isQuickCheckerModeEnabled();
        // remove/add old mouse listeners
        if (rowHeaderTable != null) {
            MouseAdapter ml = getQuickCheckerMouseListener();
            if (b) {
                rowHeaderTable.addMouseListener(ml);
                rowHeaderTable.addMouseMotionListener(ml);
            } else {
                rowHeaderTable.removeMouseListener(ml);
                rowHeaderTable.removeMouseMotionListener(ml);
            }
        }
        // The data table gets the quick listener only when the controller enables the checker. In
        // every other case the shared instance is removed, which does nothing if it was never
        // added.
        if (b && tableController.isTableCheckerEnabled()) {
            MouseAdapter ml = getQuickCheckerMouseListener();
            getDataTable().addMouseListener(ml);
            getDataTable().addMouseMotionListener(ml);
        } else {
            getDataTable().removeMouseListener(quickCheckerMouseListener);
            getDataTable().removeMouseMotionListener(quickCheckerMouseListener);
        }
    }

    protected MouseAdapter getQuickCheckerMouseListener() {
        if (quickCheckerMouseListener == null) {
            quickCheckerMouseListener = createQuickCheckerMouseListener();
        }
        return quickCheckerMouseListener;
    }

    protected MouseAdapter createQuickCheckerMouseListener() {
        return new QuickCheckerMouseListener(this);
    }

    /**
     * Quick Checker Mode: zaškrtávání řádků kliknutím a tažením myši.
     * Umožňuje označit několik položek najednou (tažením, Shift, Ctrl).
     */
    public static class QuickCheckerMouseListener extends MouseAdapter {
        /** TableChecker. */
        protected WSTableChecker tableChecker;
        /** Pressed row value: null=neprobíhá aktuální dragging/ Boolean.TRUE nebo Boolean.FALSE */
        private Boolean bPressedValue = null;
        /** Last dragged row. */
        private int lastDraggedRow = -1;
        /** First dragged row. */
        private int firstDraggedRow = -1;

        public QuickCheckerMouseListener(WSTableChecker tableChecker) {
            super();
            this.tableChecker = tableChecker;
        }

        /**
         * Je daný řádek editovatelný?
         * @param row Index řádku
         * @return Zda editovatelný?
         */
        protected boolean isRowEditable(int row) {
            return tableChecker.getCheckerTableModel().isCellEditable(row, 0);
        }

        @Override
        public void mousePressed(MouseEvent e) {
            // Only the left button takes part. Right-button presses are left to the popup
            // listeners.
            if ((e.getModifiers() & InputEvent.BUTTON1_MASK) == 0) return;
            JTable table = tableChecker.getCheckerTable();
            int row = table.rowAtPoint(e.getPoint());
            if (row >= 0) {
                // Rows the model reports as not editable are never toggled, either directly or as
                // part of a range or drag.
                if (!isRowEditable(row)) return;
                boolean oldValue = tableChecker.isSelected(row);
                boolean newValue = !oldValue;
                LOG.info("mousePressed: row={}, oldValue={}, newValue={}", row, oldValue, newValue);
                // Stav Shift a Ctrl z modifiersEx
                boolean shiftDown = (e.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK) != 0;
                boolean ctrlDown = (e.getModifiersEx() & InputEvent.CTRL_DOWN_MASK) != 0;
                int col = table.columnAtPoint(e.getPoint());
                // A press in column 0 toggles the row straight away. Elsewhere it toggles only
                // with Shift or Ctrl held, so an ordinary click in the data table just selects the
                // row.
                if ((col == 0) || (shiftDown) || (ctrlDown)) {
                    tableChecker.setSelected(row, newValue);
                }
                // Nastavení výchozích hodnot pro dragging
                bPressedValue = newValue;
                lastDraggedRow = row;
                firstDraggedRow = lastDraggedRow;
                // Podpora Shift Select
                if (shiftDown) {
                    int selRow = tableChecker.tableController.getSelectedRowViewIndex();
                    if (selRow >= 0) {
                        // The range runs from the selected view row to the pressed row in either
                        // direction. For example, selected row 7 and pressed row 3 give rows 3..7.
                        // Row 3 was already set above, so 4..7 follow it.
                        int fromIndex = Math.min(selRow, row);
                        int toIndex = Math.max(selRow, row);
                        LOG.info("fromIndex={}, toIndex={}", fromIndex, toIndex);
                        // == Zaškrtnu řádky od jednoho indexu k druhému ==
                        for (int i = fromIndex; i <= toIndex; i++) {
                            // The pressed row is skipped because it was handled above. If that set
                            // was skipped (no Shift/Ctrl outside column 0), the pressed row stays
                            // as it was.
                            if (i == row) continue;
                            if (isRowEditable(i)) {
                                tableChecker.setSelected(i, bPressedValue);
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            if ((e.getModifiers() & InputEvent.BUTTON1_MASK) == 0) return;
            // Zrušení funkce; uvolnění proměnných
            bPressedValue = null;
            lastDraggedRow = -1;
            firstDraggedRow = -1;
        }

        @Override
        public void mouseDragged(MouseEvent e) {
            if ((e.getModifiers() & InputEvent.BUTTON1_MASK) == 0) return;
            // Stav Shift z modifiersEx
            boolean shiftDown = (e.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK) != 0;
            // Mimo sloupec checkeru se tažením označuje jen se stisknutým Shift
            JTable table = tableChecker.getCheckerTable();
            int col = table.columnAtPoint(e.getPoint());
            if ((col != 0) && (!shiftDown)) return;
            // A null drag value means no left-button press started on an editable row, so dragging
            // does nothing.
            if (bPressedValue != null) {
                // === Nastavení daných hodnot ===
                int row = table.rowAtPoint(e.getPoint());
                if (row >= 0) {
                    // Work is done only when the pointer enters a new row. Each time, the whole
                    // span from the press row to the current row is rewritten. For example,
                    // pressing row 3 and dragging to 6 sets 3..6. Dragging back to 4 rewrites
                    // 3..4, and rows 5 and 6 keep the dragged value.
                    if (row != lastDraggedRow) {
                        int fromIndex = Math.min(firstDraggedRow, row);
                        int toIndex = Math.max(firstDraggedRow, row);
                        for (int i = fromIndex; i <= toIndex; i++) {
                            if (isRowEditable(i)) {
                                tableChecker.setSelected(i, bPressedValue);
                            }
                        }
                        lastDraggedRow = row;
                    }
                }
            }
        }

    } // QuickCheckerMouseListener

    protected void initEditor(JTable rowHeaderTable) {
        TableCellEditor editor = createDefaultEditor();
        if (editor != null) {
            TableColumn checkerColumn = rowHeaderTable.getColumnModel().getColumn(0);
            checkerColumn.setCellEditor(editor);
        }
    } // initEditor(JTable rowHeaderTable)

    protected TableCellEditor createDefaultEditor() {
        return new CheckerCellEditor(this);
    }

    /**
     * CheckerCellEditor
     */
    public static class CheckerCellEditor extends DefaultCellEditor {
        /** TableChecker. */
        protected WSTableChecker tableChecker;

        public CheckerCellEditor(WSTableChecker tableChecker) {
            super(new JCheckBox());
            JCheckBox checkBox = (JCheckBox)getComponent();
            checkBox.setHorizontalAlignment(SwingConstants.CENTER);
            this.tableChecker = tableChecker;
        }

        // V QuickCheckerModeEnabled nejsou cell editory vůbec využívány
        @Override
        public boolean isCellEditable(EventObject anEvent) {
            // In Quick Checker Mode the editor never opens, so checks change only through
            // QuickCheckerMouseListener. With the mode off, ordinary check box editing applies.
            return !tableChecker.isQuickCheckerModeEnabled() && super.isCellEditable(anEvent);
        }
    } // class CheckerCellEditor


    /**
     * Nastavení globálního rendereru pro tento Table Checker.
     *
     * @param rowHeaderTable Table Checker
     */
    protected void initRenderer(JTable rowHeaderTable) {
        if (renderer == null) {
            renderer = createDefaultRenderer();
        }
        if (renderer instanceof CheckerCellRenderer) {
            CheckerCellRenderer checkerRenderer = (CheckerCellRenderer)renderer;
            // The table's current Boolean renderer is wrapped, so CheckerCellRenderer only adds
            // the enabled state on top of the normal look.
            TableCellRenderer defaultRenderer = rowHeaderTable.getDefaultRenderer(Boolean.class);
            checkerRenderer.setDefaultRenderer(defaultRenderer);
            rowHeaderTable.setDefaultRenderer(Boolean.class, checkerRenderer);
        }
    } // initRenderer(JTable rowHeaderTable)

    /**
     * Vytvoření.
     * @return Vytvořený CellRenderer
     */
    protected TableCellRenderer createDefaultRenderer() {
        return new CheckerCellRenderer();
    }

    //============================================================================

    /**
     * Renderer checker sloupce.
     */
    private TableCellRenderer renderer;

    public TableCellRenderer getRenderer() {
        return renderer;
    }

    public void setRenderer(TableCellRenderer renderer) {
        // The checker table is updated only when the renderer actually changes.
        if (!WSValidationUtil.equals(this.renderer, renderer)) {
            this.renderer = renderer;
            if (rowHeader != null) {
                initRenderer(rowHeader);
            }
        }
    }

    /**
     * CheckerCellRenderer
     */
    public static class CheckerCellRenderer implements TableCellRenderer, Serializable {
        /** Default renderer. */
        TableCellRenderer defaultRenderer;

        public TableCellRenderer getDefaultRenderer() {
            return defaultRenderer;
        }

        public void setDefaultRenderer(TableCellRenderer defaultRenderer) {
            this.defaultRenderer = defaultRenderer;
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
            Component rv = defaultRenderer.getTableCellRendererComponent(table,
                    value, isSelected, hasFocus, row, column);
            // Rows that cannot be edited are drawn disabled, matching the rows that the mouse and
            // key handlers refuse to toggle.
            boolean editable = table.getModel().isCellEditable(row, column);
            rv.setEnabled(editable);
            return rv;
        }
    } // class CheckerCellRenderer

    //============================================================================

    /**
     * Get ScrollTable associated with this TableChecker
     * @return WSScrollTable
     */
    public WSScrollTable getScrollTable() {
        return scrollTable;
    }

    /**
     * Return associated data table.
     * @return Data JTable
     */
    public JTable getDataTable() {
        return scrollTable.getTable();
    }

    public CheckerTableModel getCheckerTableModel() {
        return checkerModel;
    }

    /**
     * Set checker table model.
     * @param checkerModel TableModel containing logic of table associated with this Checker.
     */
    public void setCheckerTableModel(CheckerTableModel checkerModel) {
        if (checkerModel == null) {
            throw new IllegalArgumentException("Cannot set a null TableModel");
        }
        // The old model must stop listening to the data model, or it would keep reacting to data
        // changes next to the new one. rowHeader must already exist, so this needs the checker to
        // have been shown once.
        CheckerTableModel oldCheckerModel = this.checkerModel;
        this.checkerModel = checkerModel;
        rowHeader.setModel(checkerModel);
        TableModel dataTableModel = tableController.getTableModel();
        dataTableModel.removeTableModelListener(oldCheckerModel);
        dataTableModel.addTableModelListener(checkerModel);
    }

    /**
     * Get row header table.
     * @return Row header table
     */
    public JTable getCheckerTable() {
        return rowHeader;
    }

    /**
     * Return Table Checker header view component.
     * @return Table header component
     */
    public Component getCheckerHeaderComponent() {
        // header selection check box
        return getHeaderCheckBox();
    } // getCheckerHeaderComponent()

    /**
     * Table Checker is visible.
     * @return True - visible, false - not visible
     */
    public boolean isVisible() {
        return rowHeader != null && rowHeader.isVisible();
    }

    /**
     * Set Table Checker visible state.
     * @param b True - set visible, false - set invisible
     */
    public void setVisible(boolean b) {
        // Initialization of table checker component
        if (rowHeader == null) {
            if (b) {
                initCheckerComponent();
            }
        } else {
            JScrollPane scrollPane = scrollTable.getScrollPane();
            if (b) { // Show Table Checker
                // TableChecker in ScrollPane
                scrollPane.setRowHeaderView(rowHeader);
                scrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, getCheckerHeaderComponent());
            } else { // Hide Table Checker
                scrollPane.setRowHeaderView(null);
                scrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, null);
            }
        }
        // Refresh visible state
        if (rowHeader != null) {
            rowHeader.setVisible(b);
            rowHeader.getTableHeader().setVisible(b);
        }
    } // setVisible(boolean b)

    //============================================================================

    /**
     * Get array of selected keys.
     */
    public int[] getSelectedKeys() {
        // Before the first show there is no checker model, and an empty array is returned instead
        // of null.
        return checkerModel != null ? checkerModel.getSelectedKeys() : new int[0];
    }

    /**
     * Get array of selected long keys.
     */
    public long[] getSelectedLongKeys() {
        return checkerModel != null ? checkerModel.getSelectedLongKeys() : new long[0];
    }

    /**
     * Get array of selected keys that are contained in the data model, in selection order.
     * @return Unordered keys
     */
    public int[] getSelectedUnorderedKeys() {
        return CheckerTableModel.toIntKeys(getSelectedUnorderedLongKeys());
    }

    /**
     * Get array of selected keys that are contained in the data model, in selection order.
     * @return Unordered keys
     */
    public long[] getSelectedUnorderedLongKeys() {
        // Unordered means the order of the checker model's key array, kept by the LinkedHashMap.
        // Selected keys with no matching VO in the data are dropped. For example, keys [9, 4, 7]
        // with no VO 4 give [9, 7].
        long[] unorderedKeys = checkerModel != null ? checkerModel.getSelectedLongKeys() : new long[0];
        Map<Long, Object> visibleUnorderedItemsMap = findVisibleUnorderedItems(unorderedKeys);
        long[] visibleUnorderedKeys = convertToLongArray(visibleUnorderedItemsMap.keySet());
        // test
        testConsistency(unorderedKeys, visibleUnorderedKeys);
        // printInfo
        printInfo("getSelectedUnorderedKeys:", visibleUnorderedKeys);
        return visibleUnorderedKeys;
    }


    /**
     * Get array of selected keys that are contained in the data model, in table order.
     * @return Ordered keys
     */
    public int[] getSelectedOrderedKeys() {
        return CheckerTableModel.toIntKeys(getSelectedOrderedLongKeys());
    }

    /**
     * Get array of selected keys that are contained in the data model, in table order.
     * @return Ordered keys
     */
    public long[] getSelectedOrderedLongKeys() {
        // Ordered means table order. For example, selected keys [9, 4, 7] over table rows 7, 2, 9
        // give [7, 9], and key 4 is only logged as missing.
        long[] unorderedKeys = checkerModel != null ? checkerModel.getSelectedLongKeys() : new long[0];
        Map<Long, Object> visibleOrderedItemsMap = findVisibleOrderedItems(scrollTable, unorderedKeys);
        long[] visibleOrderedKeys = convertToLongArray(visibleOrderedItemsMap.keySet());
        // test
        testConsistency(unorderedKeys, visibleOrderedKeys);
        // printInfo
        printInfo("getSelectedOrderedKeys:", visibleOrderedKeys);
        return visibleOrderedKeys;
    }


    /**
     * Vrátí objekty záznamů, které jsou zaškrtnuty v Table Checkeru,
     * v pořadí výběru. Podporován je pouze WSVoTableModel.
     *
     * @return Table checker objects
     */
    public Object[] getSelectedUnorderedObjects() {
        long[] unorderedKeys = checkerModel != null ? checkerModel.getSelectedLongKeys() : new long[0];
        Map<Long, Object> visibleUnorderedItemsMap = findVisibleUnorderedItems(unorderedKeys);
        long[] visibleUnorderedKeys = convertToLongArray(visibleUnorderedItemsMap.keySet());
        Object[] visibleUnorderedValues = visibleUnorderedItemsMap.values().toArray();
        // test
        testConsistency(unorderedKeys, visibleUnorderedKeys);
        // printInfo
        printInfo("getSelectedUnorderedObjects:", visibleUnorderedKeys, visibleUnorderedValues);
        return visibleUnorderedValues;
    }

    /**
     * Vrátí objekty záznamů, které jsou zaškrtnuty v Table Checkeru,
     * v pořadí tabulky. Podporován je pouze WSVoTableModel.
     *
     * @return Table checker objects
     */
    public Object[] getSelectedOrderedObjects() {
        long[] unorderedKeys = checkerModel != null ? checkerModel.getSelectedLongKeys() : new long[0];
        Map<Long, Object> visibleOrderedItemsMap = findVisibleOrderedItems(scrollTable, unorderedKeys);
        long[] visibleOrderedKeys = convertToLongArray(visibleOrderedItemsMap.keySet());
        Object[] visibleUnorderedValues = visibleOrderedItemsMap.values().toArray();
        // test
        testConsistency(unorderedKeys, visibleOrderedKeys);
        // printInfo
        printInfo("getSelectedOrderedObjects:", visibleOrderedKeys, visibleUnorderedValues);
        return visibleUnorderedValues;
    }

    /**
     * Naplní pole zaškrtnutými objekty (v pořadí výběru).
     *
     * @param <T> Value type
     * @param a Target array
     * @return Filled array (the same or a new array)
     */
    @SuppressWarnings("unchecked")
    public <T> T[] getSelectedUnorderedObjects(T[] a) {
        Object[] items = getSelectedUnorderedObjects();
        int size = items.length;
        // This mirrors Collection.toArray(T[]). A big enough array is reused, a smaller one is
        // replaced by a new array of the same component type, and the items must be assignable to
        // T.
        if (a.length < size)
            a = (T[])java.lang.reflect.Array.newInstance(a.getClass().getComponentType(), size);
        System.arraycopy(items, 0, a, 0, size);
        // Every slot past the copied items is set to null, not only the first one.
        if (a.length > size)
            for (int i = size; i < a.length; i++)
                a[i] = null;
        return a;
    }

    /**
     * Naplní pole zaškrtnutými objekty (v pořadí tabulky).
     *
     * @param <T> Value type
     * @param a Target array
     * @return Filled array (the same or a new array)
     */
    @SuppressWarnings("unchecked")
    public <T> T[] getSelectedOrderedObjects(T[] a) {
        Object[] items = getSelectedOrderedObjects();
        int size = items.length;
        // Same contract as getSelectedUnorderedObjects(T[]), in table order.
        if (a.length < size)
            a = (T[])java.lang.reflect.Array.newInstance(a.getClass().getComponentType(), size);
        System.arraycopy(items, 0, a, 0, size);
        if (a.length > size)
            for (int i = size; i < a.length; i++)
                a[i] = null;
        return a;
    }

    /**
     * Find items that are visible in data model of Scroll Table.
     * @param unorderedKeys Unordered keys
     * @return Map of unordered visible items (key is primary key, value is item
     *					from data model)
     */
    @SuppressWarnings("unchecked")
    private Map<Long, Object> findVisibleUnorderedItems(long[] unorderedKeys) {
        if (unorderedKeys.length == 0) return new HashMap<Long, Object>();
        WSDefaultTableModel tm = scrollTable.getTableModel();
        if (tm instanceof WSVoTableModel) {
            WSVoTableModel voTM = (WSVoTableModel)tm;
            Map itemsMap;
            // Paging models look the keys up in the data store, because the loaded page need not
            // contain every checked row.
            if (tm instanceof WSPagingVoTableModel) {
                WSValueObjectBL voBL = tableController.getVoBL();
                itemsMap = findVisibleUnorderedVos(voBL, unorderedKeys);
            } else {
                Collection<WSValueObject> allVos = tm.getData();
                itemsMap = findVisibleUnorderedVos(allVos, unorderedKeys);
            }
            return itemsMap;
        } // if (tm instanceof WSVoTableModel)
        if (tm instanceof WSRsTableModel) {
            throw new UnsupportedOperationException("Not implemented yet. Create request when needed.");
        }
        throw new UnsupportedOperationException("Unsupported operation for table with model " + tm.getClass().getName());
    }

    @SuppressWarnings("unchecked")
    private Map<Long, Object> findVisibleOrderedItems(WSScrollTable scrollTable, long[] unorderedKeys) {
        if (unorderedKeys.length == 0) return new HashMap<Long, Object>();
        WSDefaultTableModel tm = scrollTable.getTableModel();
        if (tm instanceof WSVoTableModel) {
            WSVoTableModel voTM = (WSVoTableModel)tm;
            Map itemsMap;
            if (tm instanceof WSPagingVoTableModel) {
                WSValueObjectBL voBL = tableController.getVoBL();
                itemsMap = findVisibleOrderedVos(voBL, unorderedKeys);
            } else {
                // data v pořadí tabulky (seřazená, je-li zapnut sorter)
                Collection<WSValueObject> allVos;
                // With a sorter the order is the sorted view order. Otherwise it is the model
                // order.
                if (tableController.isTableSorterEnabled())
                    allVos = tableController.getTableSorter().getSortedData();
                else
                    allVos = tm.getData();
                itemsMap = findVisibleOrderedVos(allVos, unorderedKeys);
            }
            return itemsMap;
        } // if (tm instanceof WSVoTableModel)
        if (tm instanceof WSRsTableModel) {
            throw new UnsupportedOperationException("Not implemented yet. Create request when needed.");
        }
        throw new UnsupportedOperationException("Unsupported operation for table with model " + tm.getClass().getName());
    }

    /**
     * Find Vos that are visible in data model of Scroll Table.
     * @return Map of unordered visible vos (key is primary key, value is VO)
     */
    private Map<Long, WSValueObject> findVisibleUnorderedVos(
            Collection<WSValueObject> orderedVos, long[] unorderedKeys) {
        // orderedVosMap = {key, vo}
        Map<Long, WSValueObject> orderedVosMap = new LinkedHashMap<Long, WSValueObject>();
        // If two VOs share a key, the later one replaces the earlier in the map.
        for (WSValueObject vo : orderedVos) {
            orderedVosMap.put(getVoKey(vo), vo);
        }
        // retVosMap = {key, vo} - keys are in order of unordered keys
        Map<Long, WSValueObject> retVosMap = new LinkedHashMap<Long, WSValueObject>();
        for (long key : unorderedKeys) {
            // Duplicate selected keys end up as one entry at the position of the first occurrence,
            // because re-putting a key does not move it in a LinkedHashMap.
            if (orderedVosMap.containsKey(key)) {
                retVosMap.put(key, orderedVosMap.get(key));
            }
        }
        return retVosMap;
    }

    /**
     * Find VOs that are visible in data model of Scroll Table.
     * @param orderedVos VOs in table order
     * @param unorderedKeys Unordered keys
     * @return Map of ordered visible vos (key is primary key, value is VO)
     */
    private Map<Long, WSValueObject> findVisibleOrderedVos(
            Collection<WSValueObject> orderedVos, long[] unorderedKeys) {
        // The set only speeds up the membership test. The result order comes from iterating
        // orderedVos.
        Set<Long> unorderedKeySet = new HashSet<Long>();
        for (long key : unorderedKeys) {
            unorderedKeySet.add(key);
        }
        Map<Long, WSValueObject> retVosMap = new LinkedHashMap<Long, WSValueObject>();
        for (WSValueObject vo : orderedVos) {
            long key = getVoKey(vo);
            if (unorderedKeySet.contains(key)) {
                retVosMap.put(key, vo);
            }
        }
        return retVosMap;
    }

    /**
     * Find VOs that are visible in data model of Scroll Table.
     * @param unorderedKeys Unordered keys
     * @return Map of unordered visible VOs (key is primary key, value is VO from data store)
     */
    private Map<Long, WSValueObject> findVisibleUnorderedVos(WSValueObjectBL voBL, long[] unorderedKeys) {
        List<WSValueObject> dataStoreVos; // VOs in data store
        try {
            // On a lookup error the error is logged and shown, and an empty list is used. The
            // result is then an empty map, not an exception.
            dataStoreVos = voBL.findByPks(unorderedKeys, true);
        } catch (WSDaoException ex) {
            LOG.error(ex.getMessage(), ex);
            String errMsg = voBL.getMessage("zaznamNepodariloNacist",
                    "Záznamy se nepodařilo načíst z datového zdroje.");
            WSHlaseni.showError(errMsg, ex);
            dataStoreVos = new ArrayList<WSValueObject>(); // Empty ordered VO collection
        }
        return findVisibleUnorderedVos(dataStoreVos, unorderedKeys);
    }

    /**
     * Find VOs that are visible in data model of Scroll Table.
     * @param unorderedKeys Unordered keys
     * @return Map of ordered visible VOs (key is primary key, value is VO from data store)
     */
    private Map<Long, WSValueObject> findVisibleOrderedVos(WSValueObjectBL voBL, long[] unorderedKeys) {
        // === Get VOs from data store ===
        List<WSValueObject> dataStoreVos; // VOs in data store
        try {
            dataStoreVos = voBL.findByPks(unorderedKeys, true);
        } catch (WSDaoException ex) {
            LOG.error(ex.getMessage(), ex);
            String errMsg = voBL.getMessage("zaznamNepodariloNacist",
                    "Záznamy se nepodařilo načíst z datového zdroje.");
            WSHlaseni.showError(errMsg, ex);
            dataStoreVos = new ArrayList<WSValueObject>(); // Empty ordered VO collection
        }
        return findVisibleOrderedVos(dataStoreVos, unorderedKeys);
    }

    private long getVoKey(WSValueObject vo) {
        WSValueObjectBL voBL = tableController != null ? tableController.getVoBL() : null;
        // The key property comes from the business layer and falls back to "id". Any other
        // property must hold a Number, or the cast fails.
        String keyProperty = voBL != null ? voBL.getTableCheckerKeyProperty() : "id";
        if ("id".equals(keyProperty)) {
            return vo.getId();
        } else {
            return ((Number)vo.getValue(keyProperty)).longValue();
        }
    }

    /**
     * Logs selected keys that are missing in the data model.
     * @param allSelectedKeys All selected keys.
     * @param visibleSelectedKeys Visible selected keys.
     */
    private static void testConsistency(long[] allSelectedKeys, long[] visibleSelectedKeys) {
        // Keys are compared only when the lengths differ. Equal lengths log nothing.
        if (visibleSelectedKeys.length != allSelectedKeys.length) {
            // Create visible keys set
            Set<Long> visibleKeysSet = new HashSet<Long>();
            for (long key : visibleSelectedKeys) {
                visibleKeysSet.add(key);
            }
            for (long key : allSelectedKeys) {
                if (!visibleKeysSet.contains(key)) {
                    if (LOG.isInfoEnabled())
                        LOG.info("Model doesn't contain VO with id=" + key + " actually");
                }
            }
        }
    }

    private static long[] convertToLongArray(Collection<Long> col) {
        long[] values = new long[col.size()];
        Long[] valueObjs = col.toArray(new Long[col.size()]);
        for (int i = 0; i < valueObjs.length; i++) {
            values[i] = valueObjs[i];
        }
        return values;
    }

    /**
     * Logs keys.
     */
    private void printInfo(String title, long[] keys) {
        // The keys are logged only at info level, one line per key.
        if (LOG.isInfoEnabled()) {
            LOG.info(title);
            for (int i = 0; i < keys.length; i++) {
                LOG.info("key[" + i + "]=" + keys[i]);
            }
        }
    }

    /**
     * Logs keys and values.
     */
    private void printInfo(String title, long[] keys, Object[] values) {
        if (LOG.isInfoEnabled()) {
            LOG.info(title);
            for (int i = 0; i < keys.length; i++) {
                LOG.info("key[" + i + "]=" + keys[i] + " value[" + i + "]=" + values[i]);
            }
        }
    }

} // class WSTableChecker
