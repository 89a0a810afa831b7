/*
 * A modal wizard dialog lets the user pick a chart type and then builds a JFreeChart from
 * caller-supplied value objects, optionally opening it in its own frame. The left list shows chart
 * categories; selecting one switches a CardLayout pane to that category's card of thumbnail
 * previews, and selecting a thumbnail stores its index in the shared ChartCategory. The last
 * chosen category code and item key are saved through the db setting helper and restored whenever
 * the lists are filled, with a "preselection" client property stopping that restoration from being
 * saved back. Callers must call setChartData before showForm, which rejects missing data; accept
 * then draws the chart for getSelectedChartItem.
 */
package cz.talretro.uiswing.form.dialog;

import cz.talretro.WSProject;
import cz.talretro.chart.WSChartConstants;
import cz.talretro.chart.WSChartFactory;
import cz.talretro.chart.WSChartPreviewFactory;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSScrollList;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.vo.WSValueObject;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jfree.chart.ChartFrame;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.PieDataset;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSChartWizard<T extends WSValueObject> extends WSWizardForm
        implements WSChartConstants {
    private static final Logger LOG = LoggerFactory.getLogger(WSChartWizard.class);

    /**
     * Setting keys for the last chosen category code and chart item key; both lists read them back
     * when filled, so the previous choice is preselected.
     */
    private static final String SELECTED_CHART_CATEGORY_KEY = "selectedChartCategoryKey";
    private static final String SELECTED_CHART_ITEM_KEY = "selectedChartItemKey";

    private WSDbSettingHelper dbsHelper;

    private WSScrollList typyNavigScrollList;
    private JPanel typePreviewPN;

    /**
     * Built lazily by getChartCategories; as a LinkedHashMap it keeps insertion order, which sets
     * the order of both the navigation list and the preview cards.
     */
    Map<String, ChartCategory> chartCtgMap;

    private String chartTitle;
    private String categoryAxisTitle;
    private String valueAxisTitle;
    /**
     * Value objects read by createChart through the three property names below; setChartData sets
     * all four together and showForm rejects any that is null.
     */
    private List<T> chartData;

    private String rowPropertyName;
    private String columnPropertyName;
    private String valuePropertyName;
    /**
     * When true, accept builds the selected chart and opens it in a separate frame.
     */
    private boolean bShowChartOnAccept;

    // #### Constructor methods

    public WSChartWizard(WSFormPane ownerForm, WSProject project) {
        // A null owner form is allowed and passes a null GUI to the superclass.
        super(ownerForm != null ? ownerForm.getGui() : null, ownerForm, null);
        init(project);
    }

    private void init(WSProject project) {
        // Must run before createBodyPane, because filling the lists reads and writes the saved
        // selections through dbsHelper.
        dbsHelper = project.getDbSettingHelper();
        setTitle(getDialogText("chartWizardCreator"));

        // Set dialog properties
        setModal(true);
        setResizable(true);

        // Building the body also fills both kinds of lists and restores the saved category and
        // item selections.
        putPanels(createBodyPane());
        showImage();

        setDefaultButton(getFinishButton());

        // Set focus on Finish button
        WSUISwingUtil.WSLaterFocusManager focusManager = new WSUISwingUtil.WSLaterFocusManager(getFinishButton());
        // The focus request goes through WSLaterFocusManager rather than straight to the button.
        focusManager.invokeLaterRequestFocus();
    }

    private JPanel createBodyPane() {
        // Body consists of the header pane and the main pane

        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());

        panel.add(createHeaderPane(), BorderLayout.PAGE_START);
        panel.add(createMainPane(), BorderLayout.CENTER);

        return panel;
    }

    // #### Header pane

    protected JPanel createHeaderPane() {
        JLabel headerLabel = createHeaderLabel("chartWizard.typGrafu.header", "Typ grafu");
        JLabel infoLabel = createInfoLabel("chartWizard.typGrafu.vyberte", "Vyberte typ grafu.");

        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
        panel.add(headerLabel);
        panel.add(Box.createRigidArea(new Dimension(0, 10)));
        panel.add(infoLabel);

        return panel;
    }

    // #### Main pane

    protected JPanel createMainPane() {
        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.setLayout(new BorderLayout());

        panel.add(createTypyPreviewPane(), BorderLayout.CENTER);
        panel.add(createTypyNavigPane(), BorderLayout.LINE_START);

        return panel;
    }

    /**
     * Creates Types of charts navigation panel on the left side of Main Pane.
     */
    protected JPanel createTypyNavigPane() {
        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createEmptyBorder(10, 0, 5, 5));
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));

        WSScrollList scrollList = getTypyNavigScrollList();
        scrollList.setPreferredSize(new Dimension(80, 100));

        final WSList list = scrollList.getList();
        list.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Intermediate events fired while the selection is still adjusting are ignored, so
                // each user choice is handled once.
                if (!e.getValueIsAdjusting()) {
                    ChartCategory selCat = (ChartCategory)list.getSelectedValue();
                    if (selCat != null) {
                        CardLayout cl = (CardLayout)getPreviewCardPane().getLayout();
                        // Cards are added under each category's code in fillPreviewCardPane, so
                        // showing by getKod brings up that category's thumbnails.
                        cl.show(getPreviewCardPane(), selCat.getKod());

                        // The property is true only while refillTypyNavigList sets the selection
                        // itself; refillTypyNavigList also runs below, before the list can be
                        // used, so the property is already present whenever this listener fires.
                        boolean bPreselection = (Boolean) list.getClientProperty("preselection");
                        if (!bPreselection) {
                            dbsHelper.putValue(SELECTED_CHART_CATEGORY_KEY, selCat.getKod());
                        }
                    }
                }
            }
        });

        // The initial selection made here fires the listener above, which brings up the matching
        // preview card.
        refillTypyNavigList();

        panel.add(scrollList);
        panel.add(Box.createVerticalGlue());

        return panel;
    }

    /**
     * Rebuilds the category list from the map and selects the saved category; it is also called
     * after a category is added or removed.
     */
    private void refillTypyNavigList() {
        WSList list = getTypyNavigScrollList().getList();
        list.setElements(getChartCategories().values());

        // Select previously chosen as selected
        list.putClientProperty("preselection", true);

        String selCtgKod = dbsHelper.getValueString(SELECTED_CHART_CATEGORY_KEY);
        // For example, a saved "piecharts" selects the pie category, while no saved code, or a
        // code no longer in the map, falls back to the first entry.
        ChartCategory selCtg = selCtgKod != null ? getChartCategories().get(selCtgKod) : null;

        if (selCtg != null) {
            list.setSelectedValue(selCtg, true);
        } else {
            list.setSelectedIndex(0);
        }
        list.putClientProperty("preselection", false);
    }

    /**
     * A single lazily created list, shared by the navigation pane, refillTypyNavigList and
     * getSelectedChartItem.
     */
    protected WSScrollList getTypyNavigScrollList() {
        if (typyNavigScrollList == null) {
            typyNavigScrollList = new WSScrollList();
        }
        return typyNavigScrollList;
    }

    protected JPanel createTypyPreviewPane() {
        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));

        panel.add(getPreviewCardPane());
        panel.add(Box.createVerticalGlue());

        return panel;
    }

    /**
     * A single lazily created card pane; refillPreviewCardPane empties and refills this same
     * instance.
     */
    protected JPanel getPreviewCardPane() {
        if (typePreviewPN == null) {
            typePreviewPN = createPreviewCardPane();
        }
        return typePreviewPN;
    }

    protected JPanel createPreviewCardPane() {
        JPanel panel = new JPanel();
        panel.setLayout(new CardLayout());

        fillPreviewCardPane(panel);

        return panel;
    }

    private void fillPreviewCardPane(JPanel typyPreviewPanel) {
        for (ChartCategory item : getChartCategories().values()) {
            typyPreviewPanel.add(createPreviewPane(item), item.getKod());
        }
    }

    /**
     * Used when the category map changes; new thumbnail lists are built for every category, each
     * restoring the saved item selection.
     */
    private void refillPreviewCardPane() {
        JPanel panel = getPreviewCardPane();
        panel.removeAll();
        fillPreviewCardPane(panel);
    }

    /**
     * Builds one card: a thumbnail list for the category, whose selection is kept in the
     * ChartCategory and saved as the last chosen item.
     */
    protected JPanel createPreviewPane(final ChartCategory chartCtg) {
        JPanel panel;

        WSScrollList scrollList = new WSScrollList();
        scrollList.setPreferredSize(new Dimension(250, 200));
        scrollList.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollList.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        final WSList list = scrollList.getList();
        list.setLayoutOrientation(WSList.HORIZONTAL_WRAP);
        // With HORIZONTAL_WRAP, a visible row count of -1 lets the list put as many thumbnails in
        // a row as the width allows.
        list.setVisibleRowCount(-1);

        // The elements are icons, in the same order as the category's items, so a list index is
        // also an item index.
        list.setElements(Arrays.asList(chartCtg.getThumbnails()));
        list.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (!e.getValueIsAdjusting()) {
                    // getSelectedItem maps this index back to an item; -1 for an empty selection
                    // yields no item.
                    chartCtg.setSelectedIndex(list.getSelectedIndex());

                    boolean bPreselection = (Boolean) list.getClientProperty("preselection");
                    if (!bPreselection) {
                        String chartItemKey = chartCtg.getSelectedItem() != null
                                ? chartCtg.getSelectedItem().getKey() : null;
                        // A single key is shared by all categories, so it holds the item last
                        // chosen in whichever category was used.
                        dbsHelper.putValue(SELECTED_CHART_ITEM_KEY, chartItemKey);
                    }
                }
            }
        });

        // Select previously chosen as selected
        list.putClientProperty("preselection", true);

        String selItemKey = dbsHelper.getValueString(SELECTED_CHART_ITEM_KEY);
        // The saved key is searched only in this category; a key saved from another category finds
        // nothing, and the first thumbnail is selected instead.
        ChartItem chartItem = selItemKey != null ? chartCtg.getItem(selItemKey) : null;

        if (chartItem != null) {
            // Matching by icon works because getThumbnailIcon caches its icon, so this is the same
            // instance that was put into the list.
            list.setSelectedValue(chartItem.getThumbnailIcon(), true);
        } else {
            list.setSelectedIndex(0);
        }
        list.putClientProperty("preselection", false);

        // Double-click accepts chart for drawing
        list.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // A left-button double-click calls accept, the same path as finishing the wizard,
                // so it may also open the chart.
                if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
                    accept();
                }
            }
        });

        panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.add(scrollList, BorderLayout.CENTER);

        return panel;
    }

    /**
     * Vytvoří panel typů grafů, rozložený v mřížce. Debug. Nepoužívá se.
     */
    protected JPanel createTypyPreviewGridPane() {
        // Builds four pie previews in a two-column grid, using addChartToGridPane to move the
        // constraints to the next cell after each chart.
        JFreeChart chart;
        JPanel panel;
        JPanel chartsPN = new JPanel();
        chartsPN.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.ipadx = 5;
        c.ipady = 5;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        c.gridx = 0;
        c.gridy = 0;
        c.insets = new Insets(5, 5, 5, 5);

        chart = WSChartPreviewFactory.createPieChart(PieType.Pie);
        addChartToGridPane(chart, chartsPN, c);

        chart = WSChartPreviewFactory.createPieChart(PieType.Pie3D);
        addChartToGridPane(chart, chartsPN, c);

        chart = WSChartPreviewFactory.createPieChart(PieType.Ring);
        addChartToGridPane(chart, chartsPN, c);

        chart = WSChartPreviewFactory.createPieChart(PieType.Pie);
        addChartToGridPane(chart, chartsPN, c);

        panel = new JPanel();
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
        panel.add(chartsPN);
        panel.add(Box.createVerticalGlue());

        return panel;
    }

    protected void addChartToGridPane(JFreeChart chart, JPanel panel, GridBagConstraints c) {
        JPanel chartPane = new ChartPanel(chart);
        chartPane.setPreferredSize(new Dimension(100, 80));
        panel.add(chartPane, c);

        // Moves to the next cell of a two-column grid: from (0,0) index 1 gives (1,0), from (1,0)
        // index 2 gives (0,1), and from (0,1) index 3 gives (1,1).
        int index = c.gridy * 2 + c.gridx + 1;
        c.gridx = index % 2;
        c.gridy = index / 2;
    }

// #### Business methods

    /**
     * @return Kategorie grafů podle kódu
     */
    protected Map<String, ChartCategory> getChartCategories() {
        // On first call, the four default categories are created and keyed by their codes.
        if (chartCtgMap == null) {
            chartCtgMap = new LinkedHashMap<String, ChartCategory>();

            // Pairs of category code and label key; the loop steps by two and turns each label key
            // into a title with getLabelText, so i=2 gives "piecharts" with the text for
            // "chartWizard.typGrafu.kolacovy".
            String[] chartCtgCodes = new String[] {
                "barcharts", "chartWizard.typGrafu.sloupcovy",
                "piecharts", "chartWizard.typGrafu.kolacovy",
                "areacharts", "chartWizard.typGrafu.oblastni",
                "linecharts", "chartWizard.typGrafu.carovy"
            };

            for (int i = 0; i < chartCtgCodes.length; i += 2) {
                chartCtgMap.put(chartCtgCodes[i],
                        new ChartCategory(chartCtgCodes[i], getLabelText(chartCtgCodes[i + 1])));
            }
        }
        return chartCtgMap;
    }

    public void addChartCategory(String key, ChartCategory chartCategory) {
        // An existing key is replaced and keeps its position in the LinkedHashMap; a new key goes
        // to the end.
        getChartCategories().put(key, chartCategory);

        // Cards are rebuilt before the list, because refilling the list selects a category whose
        // listener shows its card by code.
        refillPreviewCardPane();
        refillTypyNavigList();
    }

    public ChartCategory removeChartCategory(String key) {
        // Returns null when the key is absent, yet both panes are still rebuilt.
        ChartCategory removedItem = getChartCategories().remove(key);

        refillPreviewCardPane();
        refillTypyNavigList();

        return removedItem;
    }

    public ChartItem getSelectedChartItem() {
        // Reads the category selected in the navigation list, then that category's stored
        // thumbnail index; the result is null when no category is selected or the index is out of
        // range.
        ChartCategory cat = (ChartCategory) getTypyNavigScrollList().getList().getSelectedValue();
        return cat != null ? cat.getSelectedItem() : null;
    }

    /**
     * Holds a category code, its title and an ordered list of chart items, plus the thumbnail
     * index last chosen in its card. init fills the items from the code, and an unknown code
     * leaves the list empty for addItem to fill.
     */
    public static class ChartCategory {
        public static final String AREACHART_CATEGORY = "areacharts";
        public static final String BARCHART_CATEGORY = "barcharts";
        public static final String LINECHART_CATEGORY = "linecharts";
        public static final String PIECHART_CATEGORY = "piecharts";

        private String kod;
        private String title;

        private List<ChartItem> charts;
        /**
         * Starts at 0 and is updated by the thumbnail list's selection listener.
         */
        private int selectedIndex;

        public ChartCategory(String kod, String title) {
            this.kod = kod;
            this.title = title;

            init(kod);
        }

        private void init(String kod) {
            charts = new ArrayList<ChartItem>();

            if (AREACHART_CATEGORY.equals(kod)) {
                addItem(new ChartItem(AreaType.Vertical));
                addItem(new ChartItem(AreaType.Horizontal));

            } else if (BARCHART_CATEGORY.equals(kod)) {
                addItem(new ChartItem(BarType.Vertical));
                addItem(new ChartItem(BarType.Horizontal));

                addItem(new ChartItem(BarType.Vertical3D));
                addItem(new ChartItem(BarType.Horizontal3D));

            } else if (LINECHART_CATEGORY.equals(kod)) {
                addItem(new ChartItem(LineType.Points));
                addItem(new ChartItem(LineType.LineAndPoints));
                addItem(new ChartItem(LineType.Line));
                addItem(new ChartItem(LineType.Line3D));

            } else if (PIECHART_CATEGORY.equals(kod)) {
                addItem(new ChartItem(PieType.Pie));
                addItem(new ChartItem(PieType.Pie3D));
                addItem(new ChartItem(PieType.Ring));
            }
        }

        public String getKod() { return kod; }
        public String getTitle() { return title; }

        public boolean addItem(ChartItem chartItem) {
            return charts.add(chartItem);
        }

        public ChartItem[] getItems() {
            // Returns a new array on each call, so changing it does not alter the category.
            return charts.toArray(new ChartItem[charts.size()]);
        }

        /**
         * Icons follow item order, and each thumbnail is rendered the first time it is needed.
         */
        public Icon[] getThumbnails() {
            List<Icon> icons = new ArrayList<Icon>();
            for (ChartItem item : charts) {
                icons.add(item.getThumbnailIcon());
            }
            return icons.toArray(new Icon[charts.size()]);
        }

        public int getSelectedIndex() { return selectedIndex; }
        public void setSelectedIndex(int index) { this.selectedIndex = index;}

        public ChartItem getSelectedItem() {
            int index = getSelectedIndex();
            ChartItem[] items = getItems();
            // The bounds check turns -1, or an index past the end, into null.
            return index >= 0 && index < items.length ? items[index] : null;
        }

        public ChartItem getItem(String itemKey) {
            for (ChartItem item : getItems()) {
                // itemKey must not be null, since equals is called on it; the first item with a
                // matching key wins.
                if (itemKey.equals(item.getKey())) {
                    return item;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            // The title serves as the category's string form.
            return title;
        }
    }

    /**
     * One chart variant, chosen by which of the four type fields its constructor sets. The
     * no-argument constructor leaves all four null, so getKey returns null and
     * createThumbnailChart returns null. Both methods test the types in the same order: area, bar,
     * line, pie.
     */
    public static class ChartItem {
        private AreaType areaType;
        private BarType barType;
        private LineType lineType;
        private PieType pieType;
        private Icon icon;

        public ChartItem() { }
        public ChartItem(AreaType areaType) { this.areaType = areaType; }
        public ChartItem(BarType barType) { this.barType = barType; }
        public ChartItem(LineType lineType) { this.lineType = lineType; }
        public ChartItem(PieType pieType) { this.pieType = pieType; }

        public AreaType getAreaType() { return areaType; }
        public BarType getBarType() { return barType; }
        public LineType getLineType() { return lineType; }
        public PieType getPieType() { return pieType; }

        public String getKey() {
            if (getAreaType() != null) {
                return getAreaType().key();
            } else if (getBarType() != null) {
                return getBarType().key();
            } else if (getLineType() != null) {
                return getLineType().key();
            } else if (getPieType() != null) {
                return getPieType().key();
            }
            return null;
        }

        // Icon is created once and cached
        public Icon getThumbnailIcon() {
            // The 120x100 image is rendered once and reused, so repeated calls return the same
            // Icon instance, which the preview list relies on when restoring a selection.
            if (icon == null) {
                JFreeChart chart = createThumbnailChart();
                BufferedImage image = chart.createBufferedImage(120, 100);
                icon = new ImageIcon(image);
            }
            return icon;
        }

        public JFreeChart createThumbnailChart() {
            JFreeChart chart;
            if (getAreaType() != null) {
                chart = WSChartPreviewFactory.createAreaChartThumbnail(getAreaType());

            } else if (getBarType() != null) {
                chart = WSChartPreviewFactory.createBarChartThumbnail(getBarType());

            } else if (getLineType() != null) {
                chart = WSChartPreviewFactory.createLineChartThumbnail(getLineType());

            } else if (getPieType() != null) {
                chart = WSChartPreviewFactory.createPieChartThumbnail(getPieType());

            } else {
                chart = null;
            }
            return chart;
        }
    }


    // #### Helper methods

    public String getChartTitle() { return chartTitle; }
    public void setChartTitle(String chartTitle) { this.chartTitle = chartTitle; }

    public String getCategoryAxisTitle() { return categoryAxisTitle; }
    public void setCategoryAxisTitle(String categoryTitle) { this.categoryAxisTitle = categoryTitle; }
    public String getValueAxisTitle() { return valueAxisTitle; }
    public void setValueAxisTitle(String valueTitle) { this.valueAxisTitle = valueTitle; }

    public List<? extends WSValueObject> getChartData() { return chartData; }
    /**
     * Passes the category property as both row and column; createChart treats equal row and column
     * names as single-category data.
     */
    public void setChartData(List<T> chartData, String categoryPropertyName,
            String valuePropertyName) {
        // Create single category data
        setChartData(chartData, categoryPropertyName, categoryPropertyName, valuePropertyName);
    }
    public void setChartData(List<T> chartData, String rowPropertyName,
            String columnPropertyName, String valuePropertyName) {
        this.chartData = chartData;

        this.rowPropertyName = rowPropertyName;
        this.columnPropertyName = columnPropertyName;
        this.valuePropertyName = valuePropertyName;
    }
    
    public String getRowPropertyName() { return rowPropertyName; }
    public String getColumnPropertyName() { return columnPropertyName; }
    public String getValuePropertyName() { return valuePropertyName; }

    public boolean isShowChartOnAccept() { return bShowChartOnAccept; }
    public void setShowChartOnAccept(boolean showChartOnAccept) { bShowChartOnAccept = showChartOnAccept; }

    @Override
    public WSFormWindowAPI showForm() {
        // Checks are made in the order data, row, column, value, and the message names the first
        // one missing.
        if (chartData == null) {
            throw new NullPointerException("Chart data cannot be null.");
        } else if (rowPropertyName == null) {
            throw new NullPointerException("Row property cannot be null.");
        } else if (columnPropertyName == null) {
            throw new NullPointerException("Column property cannot be null.");
        } else if (valuePropertyName == null) {
            throw new NullPointerException("Value property cannot be null.");
        }
        return super.showForm();
    }

    @Override
    protected void accept() {
        // The superclass accept runs first; the chart is built afterwards and only when showing on
        // accept is enabled.
        super.accept();

        if (isShowChartOnAccept()) {
            ChartItem chartItem = getSelectedChartItem();
            JFreeChart chart = createChart(chartItem);
            showChart(chart);
        }
    }

    /**
     * Builds the dataset and chart for the item's type from the stored data and property names.
     * When row equals column, area and bar clear the column key but line clears the row key. For
     * example, setChartData(list, "month", "amount") gives bars a row key of "month" with no
     * column key, and lines no row key with a column key of "month". Pie uses only the row key,
     * and an item with no type throws UnsupportedOperationException.
     */
    public JFreeChart createChart(ChartItem chartItem) {
        // Local copies let the single-category case clear a key without changing the fields.
        String _rowKey = rowPropertyName;
        String _columnKey = columnPropertyName;

        WSChartFactory.KeyFormatter<T> keyFormatter = createKeyFormatter();
        WSChartFactory.ValueFormatter<T> valueFormatter = createValueFormatter();

        JFreeChart chart;
        if (chartItem.getAreaType() != null) {
            if (_rowKey.equals(_columnKey)) {   // Single category
                _columnKey = null;
            }
            CategoryDataset dataset = WSChartFactory.convertToCategoryDataSet(chartData, _rowKey,
                    _columnKey, valuePropertyName, keyFormatter, valueFormatter);

            chart = WSChartFactory.createAreaChart(chartItem.getAreaType(), chartTitle,
                    categoryAxisTitle, valueAxisTitle, dataset, true, true);

        } else if (chartItem.getBarType() != null) {
            if (_rowKey.equals(_columnKey)) {   // Single category
                _columnKey = null;
            }
            CategoryDataset dataset = WSChartFactory.convertToCategoryDataSet(chartData, _rowKey,
                    _columnKey, valuePropertyName, keyFormatter, valueFormatter);

            chart = WSChartFactory.createBarChart(chartItem.getBarType(), chartTitle,
                    categoryAxisTitle, valueAxisTitle, dataset, true, true);

        } else if (chartItem.getLineType() != null) {
            if (_rowKey.equals(_columnKey)) {   // Single category
                _rowKey = null;
            }
            CategoryDataset dataset = WSChartFactory.convertToCategoryDataSet(chartData, _rowKey,
                    _columnKey, valuePropertyName, keyFormatter, valueFormatter);

            chart = WSChartFactory.createLineChart(chartItem.getLineType(), chartTitle,
                    categoryAxisTitle, valueAxisTitle, dataset, true, true);

        } else if (chartItem.getPieType() != null) {
            PieDataset dataset = WSChartFactory.convertToPieDataSet(chartData, _rowKey,
                    valuePropertyName, keyFormatter, valueFormatter);

            chart = WSChartFactory.createPieChart(chartItem.getPieType(), chartTitle, dataset, true, true);

        } else {
            throw new UnsupportedOperationException("Unsupported for " + chartItem);
        }

        return chart;
    }

    /**
     * Subclasses can override this to change how keys are formatted; the default formatter is cast
     * to the generic type.
     */
    protected WSChartFactory.KeyFormatter<T> createKeyFormatter() {
        return (WSChartFactory.KeyFormatter) new WSChartFactory.DefaultKeyFormatter();
    }

    protected WSChartFactory.ValueFormatter<T> createValueFormatter() {
        return (WSChartFactory.ValueFormatter) new WSChartFactory.DefaultValueFormatter();
    }

    /**
     * Opens the chart in its own frame, titled with the chart's title text and using the main
     * frame's icon. Excluding the frame from application modality means a modal dialog does not
     * block it. It starts at 800x600, is fitted to the maximum window bounds and then centred.
     */
    public void showChart(JFreeChart chart) {
        ChartFrame frame = new ChartFrame(chart.getTitle().getText(), chart);
        frame.setIconImage(getGui().getFrame().getIconImage());
        frame.setDefaultCloseOperation(ChartFrame.DISPOSE_ON_CLOSE);
        frame.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
        frame.setPreferredSize(new Dimension(800, 600));
        WSUISwingUtil.fitToMaximumWindowBounds(frame);
        WSUISwingUtil.locateOnScreenCenter(frame);
        frame.setVisible(true);
    }
}
