/*
 * Builds a resizable filter dialog for a table controller. It has a toolbar, one filter pane per
 * filterable column plus panes for multi-valued properties, a read-only sort-order field, and
 * apply/close buttons. Construction runs init, which creates the actions, builds cfiltersMap and
 * filterPanel through createBodyPane, sets the title and finally calls newFilter. Opening a saved
 * filter parses it into per-property pane settings, presets the matching controllers and restores
 * sort orders. use() hands the current filters to the filter form controller. Every change re-lays
 * the filter panes into the same filterPanel, grouped into sections by whether a pane currently
 * yields a filter.
 */
package cz.talretro.uiswing.form.dialog;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.query.WSFilterPaneSetting;
import cz.talretro.config.query.WSUserFilterHelper;
import cz.talretro.config.query.WSUserFilterSetting;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.service.WSBusinessException;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSFilterFormLoader.AndList;
import cz.talretro.uiswing.table.WSLocalizedTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableSorter;
import cz.talretro.uiswing.table.WSTableSorter.WSSorterColumnHeader;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSKodable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The state shared by all methods is cfiltersMap, sortCHList, ufs and filterPanel. Most public
 * methods assume init has already built them.
 */
public class WSFilterFormST extends WSQueryForm {

    private static final Logger LOG = LoggerFactory.getLogger(WSFilterFormST.class);
    /**
     * When the summed occupied row counts of all controllers exceed this, every section is split
     * into two side-by-side columns.
     */
    private static final int DEFAULT_COLUMN_ROWS = 50;
    private Action newAction;
    private Action openAction;
    private Action sumAction;
    private Action helpAction;
    private String defaultTitle;
    /**
     * Keyed by property code. Insertion order is column-header order, then multi-valued
     * properties. createAndFillFiltersPanel replaces the whole map.
     */
    private Map<String, WSFilterPaneController> cfiltersMap = new LinkedHashMap<String, WSFilterPaneController>();
    private WSTextField orderTF;
    /**
     * Ordered sort columns, with the first being the primary sort. Only setOrders appends to it,
     * and resetFilter clears it.
     */
    private ArrayList<WSTableSorter.WSSorterColumnHeader> sortCHList = new ArrayList<WSTableSorter.WSSorterColumnHeader>();
    /**
     * Holds the inner panel rather than its scroll wrapper, so later refills replace its children
     * in place inside the existing scroll view.
     */
    private JComponent filterPanel;
    private static final int BT_GAP1 = 1;  // na width tlacitka
    private static final int BT_GAP2 = 2;  // na width tlacitka
    private static final int BT_GAP3 = 6;
    /**
     * Saved-filter setting passed to useUserFilter. resetFilter nulls it, and newFilter or a
     * successful openFilter then assigns a new one.
     */
    private WSUserFilterSetting ufs;

    /**
     * Pro jine nez {@link WSFormB} formulare pouzit nazev z tableModelu.
     */
    public WSFilterFormST(WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tableBController) {
        super(gui, ownerForm, tableBController);
        init();
    }

    private void init() {
        // The actions must exist before createToolBar adds buttons for them.
        initToolbarActions();
        setLayout(new BorderLayout());
        // createBodyPane also fills cfiltersMap and filterPanel, which newFilter at the end of
        // init relies on.
        add(createToolBar(), BorderLayout.PAGE_START);
        add(createBodyPane(), BorderLayout.CENTER);
        add(createManagePane(), BorderLayout.PAGE_END);
        setWindowType(DIALOG_WINDOW);
        setResizable(true);
        WSFormPane ownerForm = getOwnerForm();
        String title;
        if (ownerForm instanceof WSFormB) {
            title = ownerForm.getTitle();
        } else {
            // pro A formulare a property filtry
            title = getTableB().getTableModel().getTitle();
        }
        // The dialog text for key "filter" is appended after " - ". defaultTitle keeps this base,
        // and refreshTitle later appends the filter name to it.
        title += " - " + getDialogText("filter");
        setTitle(title);
        defaultTitle = title;
        // Pins the minimum width to the preferred width computed after all panes are added. The
        // height keeps its own minimum, so the dialog can shrink only vertically.
        Dimension prefSize = getPreferredSize();
        Dimension minSize = getMinimumSize();
        setMinimumSize(new Dimension(prefSize.width, minSize.height));
        // Runs last because it resets controllers, creates ufs and calls refreshTitle, which reads
        // the defaultTitle set above.
        newFilter();
    }

    /* 1. toolBar */

    protected JToolBar createToolBar() {
        // The new and open buttons go into a nested non-floatable toolbar. That toolbar and a
        // second nested one are added to this outer rollover toolbar.
        WSToolBar toolBar = new WSToolBar();
        toolBar.setRollover(true);
        toolBar.setFloatable(false);
        WSToolBar fileToolBar = new WSToolBar();
        fileToolBar.setFloatable(false);
        fileToolBar.addLargeButton(newAction);
        toolBar.add(Box.createRigidArea(new Dimension(BT_GAP2, 0)));
        fileToolBar.addLargeButton(openAction);
        fileToolBar.addSeparator();
        WSToolBar serviceToolBar = new WSToolBar();
        serviceToolBar.setFloatable(false);
        WSToolBar helpToolBar = new WSToolBar();
        helpToolBar.setFloatable(false);
        helpToolBar.addMediumButton(helpAction);
        toolBar.add(fileToolBar);
        toolBar.add(serviceToolBar);
        return toolBar;
    }

    /* 2. bodyPane */
    protected JComponent createBodyPane() {
        // 2.1
        JComponent bodyComp = createFiltersScrollablePane();
        // 2.2
        JPanel dynamicPN = new JPanel();
        // Vertical box with the filter area on top and the padded order row beneath it.
        dynamicPN.setLayout(new BoxLayout(dynamicPN, BoxLayout.Y_AXIS));
        dynamicPN.add(bodyComp);
        JPanel bottomPN = new JPanel();
        bottomPN.setBorder(new EmptyBorder(10, 15, 10, 15));
        bottomPN.setLayout(new BoxLayout(bottomPN, BoxLayout.Y_AXIS));
        JPanel orderPN = createOrderPanel();
        bottomPN.add(orderPN);
        // Adds a 5-pixel vertical gap below the order row.
        bottomPN.add(Box.createRigidArea(new Dimension(BT_GAP1, 5)));
        dynamicPN.add(bottomPN);
        bodyComp = dynamicPN;
        return bodyComp;
    }

    protected JComponent createFiltersScrollablePane() {
        JComponent bodyComp = createAndFillFiltersPanel();
        // The raw panel is stored before any wrapping, so fillFiltersPanel can later rebuild it
        // without touching the scroll pane.
        filterPanel = bodyComp;
        Dimension dim = bodyComp.getPreferredSize();
        // Panels taller than 400 pixels get a scroll pane with a 400-pixel preferred height and 15
        // extra pixels of width for the scrollbar. For example, a panel preferring 300x600 yields
        // a 315x400 viewport. Its maximum height is capped at the scroll pane's own preferred
        // height, so the parent BoxLayout cannot stretch it.
        if (dim.height > 400) {
            JScrollPane scrollPane = new JScrollPane(bodyComp);
            dim = scrollPane.getPreferredSize();
            int maxWidth = scrollPane.getMaximumSize().width;
            int maxHeight = dim.height;
            scrollPane.setMaximumSize(new Dimension(maxWidth, maxHeight));
            scrollPane.setPreferredSize(new Dimension(dim.width + 15, 400));
            bodyComp = scrollPane;
        } else {
            // For a short panel, the maximum height is capped to the preferred height so the
            // vertical BoxLayout parent does not stretch it. It is still wrapped in a scroll pane,
            // and the -1 side insets pull the wrapper out by one pixel on the left and right.
            int maxWidth = bodyComp.getMaximumSize().width;
            int maxHeight = bodyComp.getPreferredSize().height;
            bodyComp.setMaximumSize(new Dimension(maxWidth, maxHeight));
            JPanel tmpPN = new JPanel();
            tmpPN.setLayout(new BorderLayout());
            tmpPN.add(new JScrollPane(bodyComp), BorderLayout.CENTER);
            tmpPN.setBorder(new EmptyBorder(0, -1, 0, -1));
            bodyComp = tmpPN;
        }
        return bodyComp;
    }

    protected JComponent createAndFillFiltersPanel() {
        JPanel panel;
        // The map must be rebuilt before filling, since fillFiltersPanel and FiltersForForm read
        // cfiltersMap.
        cfiltersMap = createFiltersControllerMap();
        panel = new JPanel();
        fillFiltersPanel(panel);
        return panel;
    }

    private void fillFiltersPanelAndRefresh(JComponent panel) {
        // revalidate on the whole form makes Swing re-lay out after the panel's children were
        // replaced.
        fillFiltersPanel(panel);
        // refresh
        revalidate();
    }

    private void fillFiltersPanel(JComponent panel) {
        // The column decision uses all controllers, not per section. For example, three
        // controllers of 20 rows each give 60, which exceeds 50, so every section uses two
        // columns.
        int totalRows = 0;
        for (WSFilterPaneController filterCtrl : cfiltersMap.values()) {
            totalRows += filterCtrl.getOccupiedRowCount();
        }

        // jestli by se mel panel zalamovat do 2 sloupcu
        boolean bMoreColumns = false;
        if (totalRows > DEFAULT_COLUMN_ROWS) {
            bMoreColumns = true;
        }

        // The split is recomputed on each refill because the first section depends on which
        // controllers currently return a non-null toFilter.
        FiltersForForm filters = new FiltersForForm(getTableBController());

        JPanel aktivniPN = fillfilterPanel(bMoreColumns, filters.getAktivniFilry());
        JPanel viditelnePN = fillfilterPanel(bMoreColumns, filters.getViditelneFiltry());
        JPanel skrytePN = fillfilterPanel(bMoreColumns, filters.getSkryteFiltry());
        aktivniPN.setBorder(new TitledBorder(getLabelText("aktivni")));
        viditelnePN.setBorder(new TitledBorder(getLabelText("viditelne")));
        skrytePN.setBorder(new TitledBorder(getLabelText("skryte")));
        // Clearing first keeps repeated refills from stacking duplicate sections.
        panel.removeAll();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBorder(new EmptyBorder(10, 15, 10, 15));
        // The section with label key "aktivni" is added only when it has controllers, "skryte" is
        // likewise optional, and "viditelne" is always shown.
        if (!filters.getAktivniFilry().isEmpty()) {
            panel.add(aktivniPN);
            panel.add(Box.createVerticalStrut(5));
        }
        panel.add(viditelnePN);
        if (!filters.getSkryteFiltry().isEmpty()) {
            panel.add(Box.createVerticalStrut(5));
            panel.add(skrytePN);
        }
    }

    /**
     * Splits the controllers between left and right columns when asked, otherwise stacks them in
     * one padded vertical panel.
     */
    private JPanel fillfilterPanel(boolean bMoreColumns, List<WSFilterPaneController> ctrls) {
        EmptyBorder eb = new EmptyBorder(10, 15, 10, 15);
        JPanel panel = new JPanel();
        JPanel leftPN = null;
        JPanel rightPN = null;
        JPanel entryPN;
        if (bMoreColumns) {
            leftPN = new JPanel();
            leftPN.setLayout(new BoxLayout(leftPN, BoxLayout.Y_AXIS));
            leftPN.setBorder(eb);
            rightPN = new JPanel();
            rightPN.setLayout(new BoxLayout(rightPN, BoxLayout.Y_AXIS));
            rightPN.setBorder(eb);
            panel.setLayout(new GridLayout(1, 2));
            panel.add(leftPN);
            panel.add(rightPN);
            entryPN = leftPN;
        } else {
            panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
            panel.setBorder(eb);
            entryPN = panel;
        }//if..else
        int cnt = 0;
        // half is the controller count rounded up, while cnt counts occupied rows. With 5
        // controllers of 2 rows each, half is 3. The first two go left (cnt 2, then 4), and the
        // third sees 4 >= 3, so the third to fifth go right.
        int half = ctrls.size() / 2 + ctrls.size() % 2;
        for (WSFilterPaneController filterCtrl : ctrls) {
            // In single-column mode leftPN is null, equals(null) is false, and the switch never
            // happens. The glue pushes the left column's content to the top.
            if (cnt >= half && entryPN.equals(leftPN)) {
                entryPN.add(Box.createVerticalGlue());
                entryPN = rightPN;
            }
            // Controllers reporting isEmpty are not shown, but their rows still count toward cnt.
            if (!filterCtrl.isEmpty()) {
                entryPN.add(filterCtrl.getContentPane());
            }
            cnt += filterCtrl.getOccupiedRowCount();
        }
        return panel;
    }

    /**
     * Partitions the controllers of cfiltersMap into three lists. The first holds controllers with
     * a non-null toFilter. The second holds those for visible columns, in visible-column order.
     * The third holds those for the remaining column codes. Controllers whose key matches no
     * column code appear only in the first list.
     */
    private class FiltersForForm {

        private final List<WSFilterPaneController> aktivniFilry = new ArrayList<WSFilterPaneController>();
        private final List<WSFilterPaneController> viditelneFiltry = new ArrayList<WSFilterPaneController>();
        private final List<WSFilterPaneController> skryteFiltry = new ArrayList<WSFilterPaneController>();

        public FiltersForForm(WSTableBController tableBController) {
            Set<String> visibleProps = new LinkedHashSet<String>(Arrays.asList(tableBController.getVisibleColumnsCodes()));
            // All column codes minus the visible ones. A HashSet has no stable order, which is why
            // this list is sorted afterwards.
            Set<String> notVisibleProps = new HashSet<String>(Arrays.asList(tableBController.getColumnsCodes()));
            notVisibleProps.removeAll(visibleProps);
            // aktivni filtry
            for (WSFilterPaneController filter : cfiltersMap.values()) {
                if (filter.toFilter() != null) {
                    aktivniFilry.add(filter);
                }
            }
            // ostatni filtry zobrazene tabulce
            vlozFiltry(viditelneFiltry, visibleProps);
            // skryte filtry k tabulce
            vlozFiltry(skryteFiltry, notVisibleProps);
            Comparator<WSFilterPaneController> sortByPropNameCmp = new Comparator<WSFilterPaneController>() {
                @Override
                public int compare(WSFilterPaneController o1, WSFilterPaneController o2) {
                    return WSStringUtils.getComparator().compare(o1.propertyTitle, o2.propertyTitle);
                }
            };
            // The first and third lists are sorted by propertyTitle with the project string
            // comparator. The visible list keeps column order.
            Collections.sort(aktivniFilry, sortByPropNameCmp);
            Collections.sort(skryteFiltry, sortByPropNameCmp);
        }

        /**
         * U stitku hleda radky obsahujici vybKlice
         */
        private void vlozFiltry(List<WSFilterPaneController> filtry, Set<String> props) {
            // A column code of "stitky" looks up the controller stored under the key "vybKlice".
            // Controllers already in the first list are skipped, so they are not shown twice.
            for (String filterStr : props) {
                if ("stitky".equals(filterStr)) {
                    filterStr = "vybKlice";
                }
                WSFilterPaneController filter = cfiltersMap.get(filterStr);
                if (filter != null && !aktivniFilry.contains(filter)) {
                    filtry.add(filter);
                }
            }
        }

        public List<WSFilterPaneController> getAktivniFilry() {
            return aktivniFilry;
        }

        public List<WSFilterPaneController> getViditelneFiltry() {
            return viditelneFiltry;
        }

        public List<WSFilterPaneController> getSkryteFiltry() {
            return skryteFiltry;
        }
    }

    /**
     * Every multi-valued property is checked for a form id before any controller is built. The
     * first one missing throws IllegalArgumentException with that property code.
     */
    protected Map<String, WSFilterPaneController> createFiltersControllerMap() {
        Map<String, WSFilterPaneController> filtersCtrlMap = new LinkedHashMap<String, WSFilterPaneController>();
        WSLocalizedTableModel.WSColumnHeader[] props = getTableBController().getColumnHeaders();
        Map<String, WSFilter> multipleProps = getTableBController().getFiltrableMultipleProps();
        Map<String, Integer> multiplePropsFormIds = getTableBController().getMultiplePropsFormIds();
        // plati i pro A ???
        for (String multipleProp : multipleProps.keySet()) {
            // keys jsou property kody
            if (!multiplePropsFormIds.containsKey(multipleProp)) {
                throw new IllegalArgumentException("Pro vlastnost '" + multipleProp + "' neni v TableBControlleru "
                        + "nastaveno formId navazane tabulky.");
            }
        }
        for (int i = 0; i < props.length; i++) {
            // kod vlastnosti
            String propertyName = props[i].getCode();
            if (isFilteredProperty(propertyName)) {
                // Column controllers reporting isEmpty are left out of the map entirely.
                WSFilterPaneController cfilterCtrl = new WSFilterPaneController(this, propertyName, props[i].getFullTitle());
                if (!cfilterCtrl.isEmpty()) {
                    filtersCtrlMap.put(propertyName, cfilterCtrl);
                }
            }
        }
        // multipleFilters
        for (String propCode : multipleProps.keySet()) {
            WSFilter propFilter = multipleProps.get(propCode);
            Integer propFormId = multiplePropsFormIds.get(propCode);
            // Multi-valued panes are added after the column controllers. If a key already exists,
            // put replaces the column controller but keeps its original position in the
            // LinkedHashMap.
            WSQueryForm.FilterPane filterPane = createMultipleFilterPane(propCode, propFormId, propFilter, 0);
            WSFilterPaneController cfilterCtrl = new WSFilterPaneController(this, filterPane);
            filtersCtrlMap.put(propCode, cfilterCtrl);
        }
        return filtersCtrlMap;
    }

    /**
     * A property qualifies only if the master business logic marks it filterable. A foreign-key
     * property also needs its value-object class to implement WSKodable, while a null class means
     * no foreign key and is accepted.
     */
    private boolean isFilteredProperty(String propertyName) {
        if (!getMasterVoBL().isFilteredProperty(propertyName)) {
            return false;
        }
        // pro fk
        Class fkPropertyVoClazz = getMasterVoBL().getFkPropertyVoClazz(propertyName);
        if (fkPropertyVoClazz != null) {
            // neni fk napr. PD ??
            return WSKodable.class.isAssignableFrom(fkPropertyVoClazz);
        }
        return true;
    }

    /**
     * Row with the label and a read-only field that fillOrderLabel fills. Its maximum height is
     * capped to the preferred height so the vertical layout does not stretch it.
     */
    protected JPanel createOrderPanel() {
        JPanel orderPN = new JPanel();
        orderPN.setLayout(new BoxLayout(orderPN, BoxLayout.X_AXIS));
        WSLabel orderLB = new WSLabel(getLabelText("razeni") + ": ");
        orderLB.setPreferredSize(DIM_LB);
        orderLB.setBorder(new EmptyBorder(0, 0, 0, 7));
        orderPN.add(orderLB);
        orderTF = new WSTextField();
        orderTF.setEditable(false);
        orderPN.add(orderTF);
        int maxWidth = orderPN.getMaximumSize().width;
        int maxHeight = orderPN.getPreferredSize().height;
        LOG.debug("new Dimension(maxWidth, maxHeight)="
                + new Dimension(maxWidth, maxHeight).toString());
        orderPN.setMaximumSize(new Dimension(maxWidth, maxHeight));
        return orderPN;
    }
    /* 3. managePane */

    protected JComponent createManagePane() {
        JPanel managePN = new JPanel();
        JButton okBT = new JButton(getButtonText("ok"));
        // OK applies the filters through use() and then accepts the dialog. The separate use
        // button applies without closing.
        okBT.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                use();
                accept();
            }
        });
        JButton cancelBT = new JButton(getButtonText("cancel"));
        cancelBT.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                cancel();
            }
        });
        JButton useBT = new JButton(getButtonText("pouzit"));
        useBT.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                use();
            }
        });
        // Button order follows the platform convention that WSUIUtil reports, with OK first or
        // last.
        if (!WSUIUtil.isLinuxLikeButtonOrder()) {
            managePN.add(okBT);
            managePN.add(cancelBT);
            managePN.add(useBT);
        } else {
            managePN.add(cancelBT);
            managePN.add(useBT);
            managePN.add(okBT);
        }
        return managePN;
    }

    /**
     * Loads operands for every controller, then refills filterPanel so the panes reflect the
     * loaded operands. It needs filterPanel, which init creates.
     */
    public void loadData() throws WSDaoLocalizedException {
        for (WSFilterPaneController filterCtrl : cfiltersMap.values()) {
            filterCtrl.loadOperands();
        }
        fillFiltersPanel(filterPanel); // kvuli loadOperands
    }

    private void initToolbarActions() {
        final int groupId = WSBundleConstants.GID_ACTIONS;
        newAction = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                newFilter();
            }
        };
        WSUIUtil.initActionProps(newAction, groupId, "filterNew");
        openAction = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                openFilter();
            }
        };
        WSUIUtil.initActionProps(openAction, groupId, "filterOpen");
        sumAction = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
            }
        };
        WSUIUtil.initActionProps(sumAction, groupId, "sum");
        // The sum and help actions get their properties but stay disabled.
        sumAction.setEnabled(false);
        helpAction = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
            }
        };
        WSUIUtil.initActionProps(helpAction, groupId, "help");
        helpAction.setEnabled(false);
    }
    /*         apply                             */
    /* 1. Toolbar */

    private LinkedHashMap<String, WSSorterColumnHeader> getSorterColumnHeaders() {
        LinkedHashMap<String, WSSorterColumnHeader> columnHeaders =
                getTableBController().getSorterColumnHeaders(true);
        return columnHeaders;
    }

    /* 2. Body pane */
    // order
    private void fillOrderLabel() {
        // Joins the full titles of sortCHList with ", ". Two headers titled A and B give "A, B",
        // and an empty list gives empty text. The tooltip shows the same string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < sortCHList.size(); i++) {
            WSSorterColumnHeader sch = sortCHList.get(i);
            sb.append(sch.getFullTitle());
            if (i != sortCHList.size() - 1) {
                sb.append(", ");
            }
        }
        String str = sb.toString();
        orderTF.setText(str);
        orderTF.setToolTipText(str);
    }

    /**
     * ASCENDING maps to an ascending order and DESCENDING to a descending one. Any other value is
     * skipped. No sort columns give an empty array.
     */
    public WSOrder[] getOrders() {
        List<WSOrder> orders = new ArrayList<WSOrder>();
        for (WSSorterColumnHeader sch : sortCHList) {
            WSOrder o = null;
            if (sch.getDirection() == WSSorterColumnHeader.ASCENDING) {
                o = WSOrder.asc(sch.getCode());
            } else if (sch.getDirection() == WSSorterColumnHeader.DESCENDING) {
                o = WSOrder.desc(sch.getCode());
            }
            if (o != null) {
                orders.add(o);
            }
        }
        // Array order follows sortCHList, so the first element is the primary sort.
        return orders.toArray(new WSOrder[orders.size()]);
    }

    /**
     * Each order is matched by property name against the table's sorter headers, and names with no
     * header are skipped. The header's direction is set and it is appended without clearing the
     * list. A property listed twice is appended twice with the last direction.
     */
    public void setOrders(WSOrder[] orders) {
        LinkedHashMap<String, WSSorterColumnHeader> columnHeaders = getSorterColumnHeaders();
        for (WSOrder order : orders) {
            WSSorterColumnHeader header = columnHeaders.get(order.getPropertyName());
            if (header != null) {
                header.setDirection(order.isAscending() ? WSSorterColumnHeader.ASCENDING : WSSorterColumnHeader.DESCENDING);
                sortCHList.add(header);
            }
        }
    }

    // filter
    public Map<String, WSFilter> getFilters() {
        Map<String, WSFilter> filters = new LinkedHashMap<String, WSFilter>();
        for (WSFilterPaneController cfilterCtrl : cfiltersMap.values()) {
            WSFilter filter = cfilterCtrl.toFilter();
            if (filter != null) {
                String propertyName = cfilterCtrl.getPropertyName();
                if (LOG.isDebugEnabled()) {
                    LOG.debug("Filter: " + filter);
                }
                filters.put(propertyName, filter);
            }
        }
        return filters;
    }

    public WSFilter getFilter() {
        List<WSFilter> filters = new ArrayList<WSFilter>(getFilters().values());
        WSFilter filter;
        // Three filters become one AND of all three, a single filter is returned as is, and none
        // gives null.
        if (filters.size() > 1) {
            filter = WSFilters.and(filters);
        } else if (filters.size() == 1) {
            filter = filters.get(0);
        } else {
            filter = null;
        }
        return filter;
    }

    private void use() {
        WSFilterFormController filterFormCtrl = getTableBController().getFilterFormController();
        Map<String, WSFilter> filters = getFilters();
        // The current user setting is applied together with the per-property filters. The refill
        // then moves newly active controllers into the first section.
        filterFormCtrl.useUserFilter(ufs, filters);
        fillFiltersPanelAndRefresh(filterPanel);
    }

    public WSUserFilterSetting getUserFilter() {
        return ufs;
    }

    /**
     * Clears the setting, every controller and the sort list, and blanks the order field. Callers
     * must assign ufs again afterwards.
     */
    private void resetFilter() {
        ufs = null;
        for (WSFilterPaneController cfilterCtrl : cfiltersMap.values()) {
            cfilterCtrl.reset();
        }
        sortCHList.clear();
        fillOrderLabel();
    }

    public void newFilter() {
        resetFilter();
        // A fresh setting gets the bean key from getSavedFiltersResourceKey, and both setPrivatni
        // and setNavrhar are set to true.
        ufs = new WSUserFilterSetting();
        ufs.setBeanKey(getTbcVoBL().getSavedFiltersResourceKey());
        ufs.setPrivatni(true);
        ufs.setNavrhar(true);
        refreshTitle();
        fillFiltersPanelAndRefresh(filterPanel);
    }

    public void openFilter() {
        int destFormId = getTbcVoBL().getFormInfo().getId();
        // Offers the saved filters of the current project for this form's id. If the selection is
        // not accepted, the current filter stays unchanged.
        WSUserFilterOpenForm form = new WSUserFilterOpenForm(this, getTbcVoBL().getProject(), destFormId);
        form.showForm();
        if (form.isAccepted()) {
            WSUserFilterSetting userFilter = form.getSelectedFilter();
            openFilter(userFilter);
        }//if
    }

    public void openFilter(WSUserFilterSetting userFilter) {
        boolean bOpened = false;
        WSUserFilterHelper helper = getTbcVoBL().getProject().getUserFilterHelper();
        try {
            // The order matters. openFilter(WSFilter) calls resetFilter, which clears sortCHList
            // and nulls ufs, so setOrders and the ufs assignment must come after it.
            helper.loadFilter(userFilter, getTbcVoBL());
            WSOrder[] orders = getTableBController().getFilterFormController().loadColumnsSettings(userFilter);
            openFilter(userFilter.getFilter());
            setOrders(orders);
            ufs = userFilter;
            bOpened = true;
            fillOrderLabel();
            refreshTitle();
        } catch (WSBusinessException ex) {
            // Business errors are shown as an error. The return still runs the finally block,
            // which resets to a blank filter.
            WSHlaseni.showError(ex.getLocalizedMessage(), ex);
            return;
        } catch (IllegalArgumentException | UnsupportedOperationException ex) {
            // Argument or unsupported-operation failures while loading are logged with the filter
            // name and shown as a warning. The dialog then falls back to a new filter.
            LOG.warn("Uložený filtr má nepodporovaný formát: {}",userFilter.getNazev(), ex);
            String msg = getMessage("filterFormNepodporovanyFormat", "Uložený filtr má nepodporovaný formát. Otevřete filtr a uložte jej znovu, případně jej smažte.");
            WSHlaseni.showWarning(msg);
            return;
        } finally {
            // The helper is disposed on every path. If bOpened was never set, including for any
            // other unchecked exception, newFilter resets the dialog.
            helper.dispose();
            if (!bOpened) {
                newFilter();
            }
        }
    }

    private void openFilter(WSFilter filter) {
        resetFilter();
        WSFilterFormLoader loader = new WSFilterFormLoader();
        // The saved filter is parsed into filter lists per property and converted into pane
        // settings keyed the same way.
        Map<String, List<WSFilter>> filtersMap = loader.parse(filter, true);
        Map<String, List<WSFilterPaneSetting>> fpsMap = loader.convertToFilterPaneSetting(filtersMap);
        for (String property : fpsMap.keySet()) {
            List<WSFilter> propFilters = filtersMap.get(property);
            List<WSFilterPaneSetting> fpsList = fpsMap.get(property);
            WSFilterPaneController cfilterCtrl = cfiltersMap.get(property);
            if (cfilterCtrl != null) {
                // A failed preset shows an error naming the property title, but processing
                // continues with the remaining properties.
                if (!cfilterCtrl.preset(fpsList)) {
                    String msg = getMessage("filterFormFiltrProVlastnostChybaPreset",
                            "Porušené nastavení filtrace pro pole %p.", cfilterCtrl.getPropertyTitle());
                    WSHlaseni.showError(msg);
                }
                // A list of type AndList means the property's parts were combined with AND, so the
                // OR option is turned off. Any other list type turns it on.
                boolean bAnd = (propFilters instanceof AndList);
                cfilterCtrl.setOrFilterSelected(!bAnd);
            } else {
                // Properties with no controller here are skipped with a warning that names the
                // property code.
                String msg = getMessage("filterFormIgnorovanFiltrProVlastnost",
                        "Ignorováno nastavení filtrace pro pole %p.", property);
                WSHlaseni.showWarning(msg);
            }
        }
        fillFiltersPanelAndRefresh(filterPanel);
    }

    public void refreshTitle() {
        // For example, a base title of "T - F" and a setting named "N" give "T - F - N". A null
        // setting or an empty name keeps the base title.
        String title = (ufs == null || WSValidationUtil.isEmpty(ufs.getNazev())) ? defaultTitle : defaultTitle + " - " + ufs.getNazev();
        setTitle(title);
    }
}
