/*
 * Converts Swing panes laid out with absolute positions (no layout manager) into GridBagLayout
 * grids that reproduce the designed positions while letting columns and rows stretch. analyze
 * walks the component tree and creates a child builder for each nested panel. It derives grid
 * columns and rows from the distinct x and y offsets of each pane's children. build then rebuilds
 * children first, and replaces each such pane's contents with the same components placed by
 * GridBagConstraints whose spans, weights and insets come from those offsets. analyze must run
 * before build and before the helper methods, since they read the arrays and maps analyze fills;
 * rebuild and rebuildForm run both in that order.
 */
package cz.talretro.uiswing.util;

import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboFileField;
import cz.talretro.uiswing.component.WSComboTextArea;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSTimeSpinner;
import cz.talretro.uiswing.component.WSValComponentAPI;
import cz.talretro.uiswing.component.WSValContainerAPI;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One builder handles one pane; nested panels get their own builder kept in buildersMap, so a form
 * is processed as a tree whose depth is tracked in deep.
 */
public class WSGridFormBuilder {
    private static final Logger LOG = LoggerFactory.getLogger(WSGridFormBuilder.class);

    /**
     * A Boolean.TRUE client property under this key keeps a pane's own layout untouched; its
     * nested panels are still analyzed and built.
     */
    public static final String IGNORE_RELAYOUT_PROPERTY = "ignoreRelayout";

    /**
     * Client properties holding a Double that replace the computed weight of the column or row
     * where the component starts; a value of 0 on a panel also makes the parent treat it as fixed
     * size. Values of any other type are ignored.
     */
    public static final String PREFERRED_WEIGHT_X_PROPERTY = "preferredWeightX";
    public static final String PREFERRED_WEIGHT_Y_PROPERTY = "preferredWeightY";

    public static final boolean DEBUG = false;
    public static final boolean PRINT_MESSAGES = false;

    public static final boolean SHOW_PROTOTYPE_ROWS = false;
    public static final boolean SHOW_PROTOTYPE_COLUMNS = false;

    /**
     * Component passed to the constructor, which may be a JScrollPane whose view is the pane
     * actually laid out.
     */
    JComponent spane;
    /** Pane displaying requested layout */
    JComponent pane;
    /**
     * Nesting depth, 1 for the top builder and one more per nested panel; printMessage prefixes
     * that many '>' characters.
     */
    int deep;
    /**
     * True only when the pane has no layout manager and is not marked with
     * IGNORE_RELAYOUT_PROPERTY; otherwise analyze and build only recurse into children.
     */
    boolean bChangeLayout;

    /**
     * Sorted distinct y offsets (rows) and x offsets (columns) of the children, measured from
     * inside the pane's border; the index in these arrays is the GridBag row or column.
     */
    int[] radky;
    int[] sloupce;
    /**
     * Maps createKey(x, y) of each child's top-left corner to the child; two children with the
     * same corner share one key, so only the later one in component order is kept and placed.
     */
    Map<String, Component> compMap;

    /**
     * Pixel size of each grid cell and the sums over all cells, filled by initWidthsAndHeights.
     */
    int[] cellWidths;
    int[] cellHeights;
    int totalWidth;
    int totalHeight;
    /**
     * Per-column and per-row weights, filled lazily by getWeightX and getWeightY, with -1 marking
     * a value not yet computed.
     */
    double[] cellWeightsX;
    double[] cellWeightsY;

    /**
     * Child builders for each nested container pane, keyed by the component as found in this pane
     * (the scroll pane itself when the panel sits in one).
     */
    Map<Component, WSGridFormBuilder> buildersMap = new HashMap<Component, WSGridFormBuilder>();
    /**
     * @param component - pane k layoutovani
     */
    public WSGridFormBuilder(JComponent component) {
        this(component, 1);
    }
    /**
     * Unwraps a JScrollPane to its view and decides bChangeLayout once. The test runs before build
     * installs GridBagLayout, so a second builder on an already rebuilt pane leaves it alone.
     */
    private WSGridFormBuilder(JComponent component, int deep) {
        this.spane = component;
        this.deep = deep;
        if (component instanceof JScrollPane) {
            pane = ((JComponent)((JScrollPane)component).getViewport().getView());
        } else {
            pane = component;
        }
        boolean bIgnored = getClientPropertyBooleanValue(pane, IGNORE_RELAYOUT_PROPERTY);
        bChangeLayout = (pane.getLayout() == null && !bIgnored);
    }

    /**
     * Static, so it is shared by every builder: once a build fails, every later rebuild of any
     * form returns false without doing anything.
     */
    private static boolean ignoreRebuild = WSGridFormBuilder.DEBUG;
    
    /**
     * An error in analyze is logged and gives false without disabling later rebuilds. An error
     * thrown by build still propagates to the caller, but the finally block first sets
     * ignoreRebuild.
     */
    public boolean rebuild() {
        if (ignoreRebuild) {
            return false;
        }
        boolean bResult = false;
        try {
            analyze();
        } catch (Throwable t) {
            LOG.error("Rebuild failed.", t);
            return false;
        }
        try {
            build();
            bResult = true;
        } finally {
            // rebuild se vypina jen pri chybe v build()
            if (!bResult) {
                ignoreRebuild = true;
            }
        }
        return bResult;
    }
    
    /**
     * Extra top inset for labels, computed on first use by getLabelTopInsetsAddon and then reused
     * for every label of this builder; setting it beforehand skips the computation.
     */
    public Integer labelTopInsetsAddon;
    
    /**
     * Child builders are analyzed first, even when this pane itself is not relaid, because the
     * parent's weight calculation asks them whether they hold only fixed-size components.
     */
    public void analyze() {
        printMessage("==========================================");
        printMessage("Analyze panel " + getName(pane) + "comp="+pane);
        // rekurze do sub panelu
        Component[] comps = pane.getComponents();
        for(Component comp : comps) {
            if (isContainerPane(comp)) {
                WSGridFormBuilder pb = new WSGridFormBuilder((JComponent)comp, deep+1);                
                pb.analyze();
                buildersMap.put(comp, pb);
            }
        }
        
        printMessage("------------------------------------------");
        if (!bChangeLayout) {
            printMessage("Panel " + getName(pane) + "- disable layouter");
            return;
        }

        printMessage(getName(pane) + "Pane.getBounds=" + pane.getBounds());
        printMessage( getName(pane) + "Pane.getSize=" + pane.getSize());
        printMessage( getName(pane) + "Pane.getPreferredSize=" + pane.getPreferredSize());
        
        
        // inicializace
        compMap = new HashMap<String, Component>();
        Set<Integer> radkySet = new TreeSet<Integer>();
        Set<Integer> sloupceSet = new TreeSet<Integer>();
        
        // inicializace komponent a hashu
        Insets borderInsets = pane.getBorder() != null ? pane.getBorder().getBorderInsets(pane) : null; 
        int korekceBorderLeft = borderInsets != null ? borderInsets.left : 0;
        int korekceBorderTop = borderInsets != null ? borderInsets.top : 0;
        for(Component comp : comps) {
            Rectangle bounds = comp.getBounds();
            int x = bounds.x - korekceBorderLeft;
            int y = bounds.y - korekceBorderTop;
            // The TreeSets drop duplicates and keep ascending order, so components aligned on the
            // same x or y share one column or row. Example: children at (10,5), (120,5) and
            // (10,40) with no border give sloupce [10,120] and radky [5,40].
            radkySet.add(y);
            sloupceSet.add(x);
            String key = createKey(x, y);
            compMap.put(key, comp);
            
            printMessage("at " + key + " " + getName(pane) + "comp=" + comp);
        }
        
        printMessage("Radky=" + radkySet);        
        printMessage("Sloupce=" + sloupceSet);        
        
        radky = convertToIntArray(radkySet);
        sloupce = convertToIntArray(sloupceSet);
        
        // Needs radky, sloupce and compMap filled above.
        initWidthsAndHeights();        
    }
    
    /**
     * The totals are the denominators of the proportional weights in getWeightX and getWeightY.
     */
    public void initWidthsAndHeights() {
        cellWidths = calcCellWidths();
        cellHeights = calcCellHeights();
        
        totalWidth = 0;
        for (int width : cellWidths) {
            totalWidth += width;
        }
        totalHeight = 0;
        for (int height : cellHeights) {
            totalHeight += height;
        }
    }
    
    /**
     * Each column is as wide as the gap to the next column's x. The last column has no next x, so
     * its width comes from the pane's current width or, before the pane has been sized, from the
     * components reaching into it.
     */
    public int[] calcCellWidths() {
        int[] widths = new int[sloupce.length];
        if (widths.length == 0) {
            return widths;
        }        
        // vertikalky
        for(int s = 0; s < sloupce.length - 1; s++) {
            widths[s] = sloupce[s+1] - sloupce[s];
        }
        
        int lastColumn = sloupce.length - 1;

        // zalozeni na size panelu
        Dimension dim = pane.getSize();
        if (dim.width != 0) {
            // celkova sirka panelu bez borderu
            Insets borderInsets = pane.getBorder() != null ? pane.getBorder().getBorderInsets(pane) : null; 
            int korekceBorderLeft = borderInsets != null ? borderInsets.left : 0;
            int korekceBorderRight = borderInsets != null ? borderInsets.right : 0;
            // Example: sloupce [0,100,250], pane width 400 and a border of 5 on each side give
            // content 390 and a last width of 390 - 250 = 140, so widths [100,150,140].
            int contentWidth = dim.width - korekceBorderLeft - korekceBorderRight;
            widths[lastColumn] = contentWidth - sloupce[lastColumn];
        } else {
            // podle nejsirsi komponenty v poslednim sloupci
            int maxWidth = 0;
            for (int r = 0; r < radky.length; r++) {
                Component comp = getComponent(r, lastColumn);
                if (comp != null) {
                    maxWidth = Math.max(maxWidth, comp.getWidth());
                } else {
                    printMessage("no component at row=" + r + " column=" + lastColumn);
                    // zkus predchozi sloupce, zda-li komponenta nezasahuje do posledniho
                    for (int c = lastColumn - 1; c >= 0; c--) {
                        comp = getComponent(r, c);
                        if (comp != null) {
                            // komponenta konci az v poslednim sloupci
                            int gridWidth = getGridWidth(r, c, comp);
                            if (c + gridWidth - 1 == lastColumn) {
                                int tmpWidth = comp.getWidth();
                                // zmensi o sirky sloupcu pred lastColumn 
                                for (int c2 = c; c2 < lastColumn; c2++)
                                    tmpWidth -= widths[c2];
                                maxWidth = Math.max(maxWidth, tmpWidth);
                            }
                            break;
                        }
                    }
                }
            }
            // With a pane of zero width and nothing measurable in the last column there is no
            // width to start from, so analyze fails here and rebuild returns false.
            if (maxWidth == 0) {
                throw new IllegalStateException("No component found at column " + lastColumn + " (x="+getX(lastColumn)+")");
            }
            final int DEFAULT_RIGHT_INSET = 10;
            if (bPrintMessage) {
            	printMessage("DEFAULT_RIGHT_INSET");
            }
            // 10 pixels of slack are added to the right of the widest component.
            widths[lastColumn] = maxWidth + DEFAULT_RIGHT_INSET ;
        }        
                
        printMessage("Sloupce.Widths=" + Arrays.toString(widths));
        return widths;
    }
    /**
     * Mirror of calcCellWidths for rows: gaps between consecutive y offsets, with the last row
     * sized from the pane's height inside its border or, at zero height, from the tallest
     * component reaching that row plus 10. Example: radky [5,40], pane height 100 and no border
     * give heights [35,60].
     */
    public int[] calcCellHeights() {
        int[] heights = new int[radky.length];
        if (heights.length == 0) {
            return heights;
        }
        // horizontalky
        for(int r = 0; r < radky.length - 1; r++) {
            heights[r] = radky[r+1] - radky[r];
        }
        
        int lastRow = radky.length - 1;

        // zalozeni na size panelu
        Dimension dim = pane.getSize();
        if (dim.height != 0) {
            Insets borderInsets = pane.getBorder() != null ? pane.getBorder().getBorderInsets(pane) : null; 
            int korekceBorderTop = borderInsets != null ? borderInsets.top : 0;
            int korekceBorderBottom = borderInsets != null ? borderInsets.bottom : 0;
            int contentHeight  = dim.height - korekceBorderTop - korekceBorderBottom;
            heights[lastRow] = contentHeight - radky[lastRow];
        } else {
            // podle nejvyssi komponenty v poslednim radku
            int maxHeight = 0;
            for (int c = 0; c < sloupce.length; c++) {
                Component comp = getComponent(lastRow, c);
                if (comp != null) {
                    maxHeight = Math.max(maxHeight, comp.getHeight());
                } else {
                    printMessage("no component at row=" + lastRow + " column=" + c);
                    // zkus predchozi radky, zda-li komponenta nezasahuje do posledniho
                    for (int r = lastRow - 1; r >= 0; r--) {
                        comp = getComponent(r, c);
                        if (comp != null) {
                            // komponenta konci az v poslednim radku
                            int gridHeight = getGridHeight(r, c, comp);
                            if (r + gridHeight - 1 == lastRow) {
                                int tmpHeight = comp.getHeight();
                                // zmensi o vysky radku pred lastRow 
                                for (int r2 = r; r2 < lastRow; r2++)
                                    tmpHeight -= heights[r2];
                                maxHeight = Math.max(maxHeight, tmpHeight);
                            }
                            break;
                        }
                    }
                }
            }
            if (maxHeight == 0) {
                throw new IllegalStateException("No component found at row " + lastRow + " (y="+getY(lastRow)+")");
            }
            final int DEFAULT_BOTTOM_INSET = 10;
            if (bPrintMessage) {
            	printMessage("DEFAULT_BOTTOM_INSET");
            }
            heights[lastRow] = maxHeight + DEFAULT_BOTTOM_INSET;
        }
        printMessage("Radky.Heights=" + Arrays.toString(heights));
        return heights;
    }
    
    /**
     * Keeps the collection's iteration order, so the TreeSets passed in yield ascending arrays.
     */
    private static int[] convertToIntArray(Collection<Integer> col) {
        int[] values = new int[col.size()];
        Integer[] valueObjs = col.toArray(new Integer[col.size()]);
        for(int i = 0; i < valueObjs.length; i++) {
            values[i] = valueObjs[i].intValue();
        }        
        return values;
    }
    
    /**
     * Children are rebuilt first, in no fixed order since buildersMap is a HashMap. Every child of
     * this pane is then removed and only the components held in compMap are added back.
     */
    public void build() {
        printMessage("==========================================");
        printMessage("Rebuild panel " + getName(pane) + "comp="+pane);
        for (WSGridFormBuilder fb : buildersMap.values()) {
            fb.build();
        }

        if (bChangeLayout) {
            printMessage("------------------------------------------");
            printMessage("Rebuilding panel " + getName(pane) + "comp="+pane);            
        } else {
            printMessage("Rebuilding panel " + getName(pane) + "ignored - layouter disabled");
            return;
        }
        
        
        // uklid
        pane.removeAll();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        // BOTH lets a component fill its cell; the insets from getInsets then take up the cell
        // space the component did not use in the original layout.
        c.fill = GridBagConstraints.BOTH;

        // pridej komponenty
        for(int r = 0; r < radky.length; r++) {
            int y = radky[r];
            // s advances by the placed component's gridwidth, so columns it spans are not visited;
            // getGridWidth stops at the next occupied column, so no starting component is skipped.
            for (int s = 0; s < sloupce.length; ) {
                int x = sloupce[s];
                String key = createKey(x, y);
                Component comp = compMap.get(key);
                if (comp == null) {
                    if (LOG.isDebugEnabled()) {
                        LOG.debug(key + ": Component does not exist");
                    }
                    ++s;
                    continue;
                }
                c.gridx = s;
                c.gridy = r;
                c.gridwidth = getGridWidth(r ,s, comp);
                c.gridheight = getGridHeight(r, s, comp);
                // Must come before getInsets, because correctComponentWidth may shrink the
                // component and the right inset is computed from its width.
                correctComponentSize(r, s, comp);
                c.weightx = getWeightX(r, s, comp);
                c.weighty = getWeightY(r, s, comp);
                c.insets  = getInsets(r, s, c.gridheight, c.gridwidth, comp);
                
                addComponentToGrid(comp, c);
                // jump to next column
                s += c.gridwidth;
            }
        }

        // Both calls rely on getWeightY having filled cellWeightsY for every row in the loop
        // above, which holds because every row contains at least one placed component.
        addPrototypeRow(c);
        addPrototypeColumn(c);
        
        printMessage("CellWeightsX=" + Arrays.toString(cellWeightsX));
        printMessage("CellWeightsY=" + Arrays.toString(cellWeightsY));
    }
    
    /**
     * Adds a row below the last real row with one zero-height rigid area per column, as wide as
     * that column's cell, so each column keeps at least its designed width. Its weighty is 1 only
     * when all real rows weigh 0, so spare vertical space collects below the form instead of
     * stretching fixed rows.
     */
    public void addPrototypeRow(GridBagConstraints c) {
        int r = radky.length;
        int s;
        // c.gridwidth is set to 1 in the body before the increment runs, so each column gets its
        // own rigid area whatever value build left in c.
        for (s = 0; s < sloupce.length; s += c.gridwidth) {
            Component comp = Box.createRigidArea(new Dimension(cellWidths[s], 0));
            c.gridx = s;
            c.gridy = r;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.weightx = getWeightX(-1, s, comp);
            c.weighty = getWeightY(-1, s, comp);
            // Column 0 gets the first x offset as its left inset, matching the left inset
            // getInsets gives real components in that column.
            int left = (s == 0) ? getX(s) : 0;
            c.insets = new Insets(0, left, 0, 0);
            
            if (SHOW_PROTOTYPE_ROWS || LOG.isDebugEnabled() && deep == 0) {
                System.err.println("prototypeRow insets=" + c.insets);
            }

            pane.add(comp, c);
        }
    }
    
    /**
     * Adds a column right of the last real column with one zero-width rigid area per row, as tall
     * as that row's cell and with zero weight, so row heights are held without taking extra
     * horizontal space. Row 0 carries the first y offset as its top inset, like real components.
     */
    public void addPrototypeColumn(GridBagConstraints c) {
        int s = sloupce.length;
        int r;
        for (r = 0; r < radky.length; r+=c.gridheight) {
            Component comp = Box.createRigidArea(new Dimension(0, cellHeights[r]));
            c.gridx = s;
            c.gridy = r;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.weightx = 0;
            c.weighty = 0;
            int top = (r == 0) ? getY(r) : 0;
            c.insets = new Insets(top, 0, 0, 0);
            
            if (SHOW_PROTOTYPE_COLUMNS || LOG.isDebugEnabled() && deep == 0) {
                System.err.println("prototypeColumn insets=" + c.insets);
            }
            
            pane.add(comp, c);
        }        
    }

    /**
     * Components that are not plain panels and implement the WSVal interfaces or are labels go
     * inside a wrapper JPanel with a vertical BoxLayout. BoxLayout honours maximum sizes, which
     * GridBagLayout ignores, so the 20-pixel maximum heights set by correctComponentSize limit the
     * component while the wrapper fills the cell.
     */
    public void addComponentToGrid(Component comp, GridBagConstraints c) {
        // wrap komponent do panelu
        if (!(comp instanceof JPanel) || comp instanceof WSValContainerAPI) {
            boolean bWrap = true;
            if (bWrap && (comp instanceof WSValComponentAPI || comp instanceof WSValContainerAPI || comp instanceof JLabel)) {
                JPanel wrapPN = new JPanel();
                wrapPN.setLayout( new BoxLayout(wrapPN, BoxLayout.PAGE_AXIS) );
                wrapPN.add(comp);
                pane.add(wrapPN, c);
            } else {
                pane.add(comp, c);
            }
        } else {
            pane.add(comp, c);
        }
        // radky and sloupce are read here only to print the original position.
        if (bPrintMessage) {
            int y = radky[c.gridy];
            int x = sloupce[c.gridx];
            String key = createKey(x, y);
            String name = comp.getName() != null ? " name="+comp.getName() : "";
            printMessage("add[" + c.gridy + "," + c.gridx + "] pos=" + key + name + 
                    " c.gridwidth=" + c.gridwidth + " c.gridheight=" + c.gridheight + " c.weightx=" + WSFormatUtil.format(c.weightx, 2) + " c.weighty=" + WSFormatUtil.format(c.weighty, 2) + " c.insets=" + c.insets + 
                    " comp=" + comp);
        }
    }
    /**
     * Overlapping widths are trimmed first; nested panels keep their preferred and maximum sizes.
     * For the rest the preferred size is cleared so the look and feel recomputes it, then per-type
     * limits follow; the JList scroll pane at the end sets its preferred size again after that
     * reset.
     */
    public void correctComponentSize(int row, int column, Component comp) {
        correctComponentWidth(row, column, comp);
        
        if (isContainerPane(comp)) {
            return;
        }
        // nastav defaultní velikosti
        comp.setPreferredSize(null);
        if (comp instanceof WSTimeSpinner) {
            WSTimeSpinner ts = (WSTimeSpinner)comp;
            ts.getTimeField().setPreferredSize(null);
        }
        // pevna vyska 20 pro comba
        if (comp instanceof WSComboBox || comp instanceof WSComboVOBox) {
            int minWidth = comp.getMinimumSize().width;
            comp.setMinimumSize(new Dimension(minWidth, 20));
            
            int maxWidth = comp.getMaximumSize().width;
            comp.setMaximumSize(new Dimension(maxWidth, 20));
        }
        if (comp instanceof WSComboVOField) {
            int maxWidth = comp.getMaximumSize().width;
            comp.setMaximumSize(new Dimension(maxWidth, 20));
        }
        if (comp instanceof WSTimeSpinner) {
            int maxWidth = comp.getMaximumSize().width;
            comp.setMaximumSize(new Dimension(maxWidth, 20));
        }
        if (comp instanceof WSCheckBox) {
            comp.setMaximumSize(new Dimension(Integer.MAX_VALUE, 20));
        }

        if (comp instanceof JCheckBox) {
            JCheckBox ch = (JCheckBox) comp;
			// Replaces the checkbox border with an empty one keeping the top, left and right
			// insets but with no bottom inset.
			Insets insets = ((JCheckBox) comp).getBorder().getBorderInsets(comp);
			ch.setBorder(new EmptyBorder(insets.top, insets.left, 0, insets.right));
        }
        if (comp instanceof JLabel) {
            int minWidth = comp.getMinimumSize().width;
            comp.setMinimumSize(new Dimension(minWidth, 20));
        }
        if (comp instanceof JScrollPane) {
            Component view = ((JScrollPane)comp).getViewport().getView();
            if (view instanceof JList) {
                // A scroll pane around a JList keeps the size it had in the absolute layout as its
                // preferred size.
                Dimension size = comp.getSize();
                comp.setPreferredSize(size);
            }
        }
    }
    
    /**
     * pokud comp zasahuje do dalsiho obsazeneho sloupce, zmensi jeho sirku
     * @param row
     * @param column
     * @param comp
     * @return - zda je proveden resize
     */
    public boolean correctComponentWidth(int row, int column, Component comp) {
        // Example: a component at x 0, width 120, with the next column at x 100 occupied in the
        // same row has x2 = 119 and maxX = 99, so it shrinks to 100. Empty columns are passed over
        // until one starts after the right edge or an occupied one is hit.
        int x1 = comp.getX() - (pane.getBorder() != null ? pane.getBorder().getBorderInsets(pane).left : 0);
        int x2 = x1 + comp.getWidth() - 1;
        for(int ci = column + 1; ci < sloupce.length; ci++) {
            int maxX = getX(ci) - 1;
            // nezasahuje do dalsiho sloupce
            if (x2 <= maxX) {
                return false;
            }
            boolean bExistNext = getComponent(row, ci) != null;
            if (bExistNext) {
                int newWidth = comp.getWidth() - (x2 -  maxX);
                LOG.warn(comp.getName() + ": resized: newWidth=" + newWidth + " oldWidth=" + comp.getWidth());                
                comp.setSize(newWidth, comp.getHeight()); 

                return true;
            }
        }
        return false;
    }
    public int getX(int column) {
        return sloupce[column];
    }
    public int getY(int row) {
        return radky[row];
    }
    
    /**
     * Key format shared by analyze and getComponent; only exact top-left offsets match.
     */
    public String createKey(int x, int y) {
        return "[" + x + "," + y + "]";
    }
    /**
     * Returns the component whose top-left corner is exactly at this row and column, not one that
     * merely spans into it.
     */
    public Component getComponent(int row, int column) {
        int x = getX(column);
        int y = getY(row);
        String key = createKey(x, y);
        return compMap.get(key);
    }
    public int getCellWidth(int row, int column) {
        return cellWidths[column];
    }
    /**
     * Sums the widths of colspan columns starting at column; the result does not depend on row.
     */
    public int getCellWidth(int row, int column, int colspan) {
        int width = 0;
        for(int i = column; i < column+colspan; i++) {
            width += getCellWidth(row, i);
        }
        return width;
    }

    public int getCellHeight(int row, int column) {
        return cellHeights[row];
    }
    public int getCellHeight(int row, int column, int rowspan) {
        int height = 0;
        for(int i = row; i < row+rowspan; i++) {
            height += getCellHeight(i, column);
        }
        return height;
    }
    
    /**
     * Counts the columns the component covers: it extends into each following column whose x its
     * right edge reaches, stopping past the edge or where another component starts in the same
     * row. Example: x 0, width 250, columns [0,100,200,300] all free give x2 = 249 and gridwidth
     * 3.
     */
    public int getGridWidth(int row, int column, Component comp) {
        int x1 = comp.getX() - (pane.getBorder() != null ? pane.getBorder().getBorderInsets(pane).left : 0);
        int x2 = x1 + comp.getWidth() - 1;
        int gridwidth = 1;
        for(int ci = column + 1; ci < sloupce.length; ci++) {
            int nextX = getX(ci);
            boolean bExistNext = getComponent(row, ci) != null;
            if (x2 < nextX || bExistNext) {
                break;
            }
            gridwidth++;
        }
        return gridwidth;
    }

    /**
     * Same rule as getGridWidth, applied downwards through following rows in the same column.
     */
    public int getGridHeight(int row, int column, Component comp) {
        int y1 = comp.getY() - (pane.getBorder() != null ? pane.getBorder().getBorderInsets(pane).top : 0);
        int y2 = y1 + comp.getHeight() - 1;
        int gridheight = 1;
        for(int ri = row + 1; ri < radky.length; ri++) {
            int nextY = getY(ri);
            boolean bExistNext = getComponent(ri, column) != null;
            if (y2 < nextY || bExistNext) {
                break;
            }
            gridheight++;
        }
        return gridheight;
    }

    /**
     * Computed once per column and cached; the result depends only on column. The largest
     * preferredWeightX among components starting in the column wins; otherwise a column of only
     * fixed-width or empty cells gets 0, and any other its share of totalWidth. Example: widths
     * [100,150,140] give column 1 a weight of 150 / 390, about 0.38.
     */
    public double getWeightX(int row, int column, Component comp) {

        if (cellWeightsX == null) {
            cellWeightsX = new double[sloupce.length];
            for (int i = 0; i < sloupce.length; i++) {
                cellWeightsX[i] = -1;
            }
        }
        if (cellWeightsX[column] == -1) {
            boolean bFixedWidth = true;
            for (int ri = 0; ri < radky.length; ri++) {
                bFixedWidth = isFixedSize(ri, column, true);
                if (!bFixedWidth) {
                    break;
                }
            }            
            
            // nastav podle preferred weight
            Double prefWeight = null;
            // hledej v komponentach sloupce a pouzij jejich weight, vezmi vetší
            for(int ri = 0; ri < radky.length; ri++) {
                Component cellComp = getComponent(ri, column);
                if (cellComp != null) {
                    Double cellPrefWeight = getPreferredWeightX(cellComp);
                    if (cellPrefWeight != null) {
                        if (prefWeight == null || prefWeight < cellPrefWeight) {
                            prefWeight = cellPrefWeight;
                        }
                    }
                }
            }            
            if (prefWeight != null) {
                cellWeightsX[column] = prefWeight.doubleValue();
            }
            // nastav podle width sloupce jako procento nebo nula
            else if (bFixedWidth) { 
                cellWeightsX[column] = 0;
            } else { 
                cellWeightsX[column] = ((double)cellWidths[column])/((double)totalWidth);
            }
        }
        return cellWeightsX[column];
    }
    public double getWeightY(int row, int column, Component comp) {
        // Row -1 is the prototype row. It reads cellWeightsY directly, so it is valid only after
        // every real row has been weighted.
        if (row == -1) {
            // prototypovy radek dostane vahu jen pokud zadny radek nema vahu
            double totalCellWeightsY = 0;
            for(int i = 0; i < radky.length; i++) {
                totalCellWeightsY += cellWeightsY[i];
            }
            WSMath.roundFraction(totalCellWeightsY);
            return totalCellWeightsY == 0 ? 1 : 0;
        } 
        
        
        if (cellWeightsY == null) {
            cellWeightsY = new double[radky.length];
            for (int i = 0; i < radky.length; i++) {
                cellWeightsY[i] = -1;
            }
        }
        // Same rules as getWeightX along the row: largest preferredWeightY, else 0 when every cell
        // is empty or fixed height, else the row's share of totalHeight.
        if (cellWeightsY[row] == -1) {
            
            boolean bFixedHeight = true;
            for (int ci = 0; ci < sloupce.length; ci++) {
                bFixedHeight = isFixedSize(row, ci, false);
                if (!bFixedHeight) {
                    break;
                }
            }
            
            Double prefWeight = null;
            // hledej v komponentach radku a pouzij jejich weight, vezmi vetší
            for(int ci = 0; ci < sloupce.length; ci++) {
                Component cellComp = getComponent(row, ci);
                if (cellComp != null) {
                    Double cellPrefWeight = getPreferredWeightY(cellComp);
                    if (cellPrefWeight != null) {
                        if (prefWeight == null || prefWeight < cellPrefWeight) {
                            prefWeight = cellPrefWeight;
                        }
                    }
                }
            }
            if (prefWeight != null) {
                cellWeightsY[row] = prefWeight.doubleValue();
            }
            // nastav podle height radku jako procento nebo nula
            else if (bFixedHeight) { 
                cellWeightsY[row] = 0;
            } else {
                cellWeightsY[row] = ((double)cellHeights[row])/((double)totalHeight);
            }
        }
        return cellWeightsY[row];        
    }
    
    /**
     * An empty cell counts as fixed, so it never makes a column or row stretch. A nested panel is
     * fixed only when its builder finds everything inside fixed; any other component outside the
     * fixed lists is flexible.
     */
    private boolean isFixedSize(int row, int column, boolean forWidth) {
        Component cellComp = getComponent(row, column);
        if (cellComp == null) {
            return true;
        }
        if (forWidth) {
            if (isFixedWidthComponent(cellComp)) {
                return true;
            }
        } else {
            if (isFixedHeightComponent(cellComp)) {
                return true;
            }
        }
        
        if (!isContainerPane(cellComp)) {
            return false;
        }
        WSGridFormBuilder fb = buildersMap.get(cellComp);
        if (forWidth) {
            return fb.containsOnlyFixedWidthComponents();
        } else {
            return fb.containsOnlyFixedHeightComponents();
        }
    }
    
    // zda-li to je sub panel co se má rebuildovat rekurzi
    public boolean isContainerPane(Component comp) {
    	// scrollpane je kontajner jen tehdy, pokud obsahuje komponentu interpretovatelnou jako kontajner
        if (comp instanceof JScrollPane) {
            Component view = ((JScrollPane) comp).getViewport().getView();
            if (!isContainerPane(view)) {
                return false;
            }
            return true;
        }
        // WSValContainerAPI panels and WSComboTextArea count as single components and are not
        // recursed into.
        return ((comp instanceof JPanel || comp instanceof JTabbedPane) && 
                !(comp instanceof WSValContainerAPI) && 
                !(comp instanceof WSComboTextArea)
        );
    }    
    /**
     * Buttons and labels never count as stretching horizontally; isFixedHeightComponent adds text
     * fields, check boxes, combo boxes, spinners and the listed WS types for height.
     */
    public boolean isFixedWidthComponent(Component comp) {
        return (comp instanceof AbstractButton || comp instanceof JLabel);
    }
    public boolean isFixedHeightComponent(Component comp) {
        return (comp instanceof AbstractButton || comp instanceof JLabel ||
                comp instanceof JTextField || 
                comp instanceof JCheckBox || 
                comp instanceof JComboBox || comp instanceof JSpinner || 
                comp instanceof WSComboDateField || 
                comp instanceof WSComboFileField ||
                comp instanceof WSComboTextArea ||
                comp instanceof WSComboVOField ||
                comp instanceof WSComboVOBox 
        );
    }
    /**
     * The first row and column keep their offset from the border as top and left insets, and
     * bottom and right take up the spanned cell area the component does not fill, never below 0.
     * Example: a 120-wide component in a 150-wide cell gets right inset 30. Addon insets are then
     * added to each side, and labels get an extra top inset.
     */
    public Insets getInsets(int row, int column, int rowspan, int colspan, Component comp) {

        int x = getX(column);
        int y = getY(row);
        int cellWidth = getCellWidth(row, column, colspan);
        int cellHeight = getCellHeight(row, column, rowspan);
        
        int top = (row == 0) ? y : 0;
        int left = (column == 0) ? x: 0;
        int bottom = Math.max(cellHeight - comp.getHeight(), 0);
        int right = Math.max(cellWidth - comp.getWidth(), 0);
        top += topAddonInset;
        left += leftAddonInset;
        bottom += bottomAddonInset;
        right += rightAddonInset;
        if (comp instanceof JLabel) {
            int topAddon = getLabelTopInsetsAddon((JLabel)comp);
            top += topAddon;
        }
        
        Insets insets;
        insets = new Insets(top, left, bottom, right);
        return insets;
    }
    /**
     * Half the amount by which a default JTextField's preferred height exceeds the label's,
     * floored at 0. Example: field 20 and label 16 give 2. Computed from the first label seen and
     * reused for every later label of this builder.
     */
    public int getLabelTopInsetsAddon(JLabel label) {
        if (labelTopInsetsAddon == null) {
            JTextField prototypeField = new JTextField();
            int diff = prototypeField.getPreferredSize().height - label.getPreferredSize().height;
            diff = Math.max(diff, 0);
            labelTopInsetsAddon = diff / 2;
            if (LOG.isDebugEnabled()) {
                LOG.debug("prototypeField.preferredHeight=" + prototypeField.getPreferredSize().height);
                LOG.debug("prototypeLabel.preferredHeight=" + label.getPreferredSize().height);
                LOG.debug("fieldVsLabelDiff=" + diff);
                LOG.debug("labelTopInsetsAddon=" + labelTopInsetsAddon);
            }
        }
        return labelTopInsetsAddon.intValue();
	}
    public String getDeepInfo() {
        StringBuilder sb = new StringBuilder();
        for(int i=0; i<deep; i++) {
            sb.append(">");
        }
        return sb.toString();
    }    
    /**
     * Message prefix, empty when the component has no name.
     */
    public String getName(Component comp) {
        return comp.getName() != null ? "name=" + comp.getName() + " " : "";
    }
    
    /**
     * Prints to standard output only when message printing is enabled on this builder; child
     * builders created in analyze start from PRINT_MESSAGES, not from this builder's flag.
     */
    public void printMessage(String text) {
        if (bPrintMessage) {
            System.out.println(getDeepInfo() + " " + text);
        }
    }
    
    // zda-li jsou v components pouze "fixed" komponenty
    public boolean containsOnlyFixedWidthComponents() {
        // A panel whose preferredWeightX is 0 counts as fixed without inspecting its children.
        Double prefWeight = getPreferredWeightX(pane);
        if (prefWeight != null && prefWeight.doubleValue() == 0) {
            return true;
        }

        // compMap is null when analyze skipped this pane because its layout is kept; then only an
        // empty pane counts as fixed.
        if (compMap == null) {
        	return pane.getComponentCount() == 0;
        }
        
        boolean bOnlyFixedWidthComponents = true;
        // Recurses through the child builders of nested panels and stops at the first flexible
        // component.
        for (Component comp : compMap.values()) {
            if (isContainerPane(comp)) {
                WSGridFormBuilder fb = buildersMap.get(comp);
                bOnlyFixedWidthComponents &= fb.containsOnlyFixedWidthComponents();
            } else {
                bOnlyFixedWidthComponents &= isFixedWidthComponent(comp);
            }
            if (!bOnlyFixedWidthComponents) {
                break;
            }
        }  
        
        return bOnlyFixedWidthComponents;
    }

    /**
     * Mirror of containsOnlyFixedWidthComponents using preferredWeightY and
     * isFixedHeightComponent.
     */
    public boolean containsOnlyFixedHeightComponents() {
        Double prefWeight = getPreferredWeightY(pane);
        if (prefWeight != null && prefWeight.doubleValue() == 0) {
            return true;
        }

        if (compMap == null) {
            return pane.getComponentCount() == 0;
        }
        
        boolean bOnlyFixedHeightsComponents = true;
        for (Component comp : compMap.values()) {
            if (isContainerPane(comp)) {
                WSGridFormBuilder fb = buildersMap.get(comp);
                bOnlyFixedHeightsComponents &= fb.containsOnlyFixedHeightComponents();
            } else {
                bOnlyFixedHeightsComponents &= isFixedHeightComponent(comp);
            }
            if (!bOnlyFixedHeightsComponents) {
                break;
            }
        }  
        
        return bOnlyFixedHeightsComponents;
    }

    public Double getPreferredWeightX(Component comp) {
        return getClientPropertyDouble(comp, PREFERRED_WEIGHT_X_PROPERTY);
    }
    public Double getPreferredWeightY(Component comp) {
        return getClientPropertyDouble(comp, PREFERRED_WEIGHT_Y_PROPERTY);
    }
    /**
     * Only Double values count; any other type, or a component that is not a JComponent, gives
     * null, so the computed weight is used.
     */
    private Double getClientPropertyDouble(Component comp, String propertyName) {
        Object value = getClientProperty(comp, propertyName);
        return value instanceof Double ? (Double)value : null;
    }

    /**
     * Missing values, non-Boolean values and components that are not JComponents read as false.
     */
    private boolean getClientPropertyBooleanValue(Component comp, String propertyName) {
        Object value = getClientProperty(comp, propertyName);
        return value instanceof Boolean ? ((Boolean)value).booleanValue() : false;
    }
    
    private Object getClientProperty(Component comp, String propertyName) {
        if (comp instanceof JComponent) {
            return ((JComponent)comp).getClientProperty(propertyName);
        } else {
            return null;
        }
    }

    // Addonni insety
    private int topAddonInset = 0;
    private int leftAddonInset = 0;
    private int bottomAddonInset = 0;
    private int rightAddonInset = 0;
    public Insets getAddonInsets() {
        return new Insets(topAddonInset, leftAddonInset, bottomAddonInset, rightAddonInset);
    }
    /**
     * Added to each side of every real component's insets in this builder; the prototype row and
     * column and the child builders do not get them, and they must be set before build to take
     * effect.
     */
    public void setAddonInsets(int top, int left, int bottom, int right) {
        topAddonInset = top;
        leftAddonInset = left;
        bottomAddonInset = bottom;
        rightAddonInset = right;
    }
    // Debug
    private boolean bDebug = DEBUG;
    public boolean isDebugEnabled() {
        return bDebug;
    }
    public void setDebugEnabled(boolean b) {
        bDebug = b;
    }
    // MessageTrace
    private boolean bPrintMessage = PRINT_MESSAGES;
    public boolean isPrintMessageEnabled() {
        return bPrintMessage;
    }
    public void setPrintMessageEnabled(boolean b) {
        bPrintMessage = b;
    }
    
    /**
     * Creates a fresh builder and runs rebuild, so addon insets, the label inset and message
     * printing stay at their defaults.
     */
    public static boolean rebuildForm(JComponent component) {
        WSGridFormBuilder fb = new WSGridFormBuilder(component);
        return fb.rebuild();
    }
}
