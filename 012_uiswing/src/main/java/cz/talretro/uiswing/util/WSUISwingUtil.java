/*
 * Static Swing helpers for placing and sizing windows, styling and building components, and
 * supporting test previews. The screen-geometry helpers work on the usable area of a monitor,
 * meaning its bounds minus taskbar insets. They move windows between absolute positions and
 * fractions of that area, and pull or shrink windows back inside it. Other helpers build toolbar,
 * icon-only and combo buttons in three sizes, walk component trees to add listeners, enable
 * components or find them, and set header or bold fonts. Shared static state is set once by the
 * class initializer: an Arial Narrow availability flag, fixed button dimensions and one
 * GridBagConstraints. A maximum-window-bounds rectangle is also cached and refreshed once it
 * expires.
 */
package cz.talretro.uiswing.util;

import cz.talretro.config.WSBundle;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.uiswing.WSTitleBorder;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSDateField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLongField;
import cz.talretro.uiswing.component.WSPopupMenu;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSTimeField;
import cz.talretro.uiswing.component.WSTimeSpinner;
import cz.talretro.uiswing.component.WSValComponentAPI;
import cz.talretro.uiswing.form.WSFormDialog;
import cz.talretro.uiswing.form.WSFormIFrame;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.plaf.WSGenericComboBoxRenderer;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSOSUtil;
import cz.talretro.util.WSUIUtil;

import java.awt.AWTKeyStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ContainerListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.JTextComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds only static members and nested types. The private constructor keeps it from being
 * instantiated.
 */
public final class WSUISwingUtil {

    /**
     * Used only by setContainerEnabled and setLabelComponentEnabled, which log an error for bound
     * components and debug lines for each child they visit.
     */
    private static final Logger LOG = LoggerFactory.getLogger(WSUISwingUtil.class);

    /**
     * Family name compared exactly against the installed family names. When present, the medium
     * and large toolbar factories use it for their narrower text.
     */
    private static final String ARIAL_NARROW = "Arial Narrow";

    /**
     * Set once by the static initializer and only read afterwards. It stays false on Mac because
     * the font probe is skipped there.
     */
    private static boolean bArialNarrow = false;

    /**
     * Applied to the label's current size. For example, a 12 pt font becomes 19.2 pt bold.
     */
    private static final float HEADER1_SIZE_MULTIPLIER = 1.6f;

    /**
     * Applied to the current size for header-3 labels and buttons. For example, 12 pt becomes 15.6
     * pt bold.
     */
    private static final float HEADER3_SIZE_MULTIPLIER = 1.3f;

    private static final int WINDOWS_INSET = 1;

    /**
     * Konstanta urcujici vysku zalozek.
     */
    public static final int TAB_HEIGHT = 22;

    /**
     * Last result of getMaximumWindowBounds. Callers receive this same object until the next
     * refresh, so any change a caller makes to it stays in the cache.
     */
    private static Rectangle cachedWindowBounds;

    /**
     * Time in epoch milliseconds after which the cache is reloaded. Its initial 0 means the first
     * call always loads.
     */
    private static long expireCacheWindowBounds;

    /**
     * Side of the square used for icon-only buttons, giving BT_IMAGE_DIM of 26x26.
     */
    private static final int BT_IMAGE_SIZE = 26;

    /**
     * Width of small toolbar buttons. It also sets the preferred width of SMALL combo buttons.
     */
    private static final int BT_SMALL_WIDTH = 23;

    private static final int BT_SMALL_HEIGHT = 26;

    /**
     * Lower bound for the preferred and minimum width of medium toolbar buttons.
     */
    private static final int BT_MEDIUM_WIDTH = 38;

    /**
     * Fixed maximum width of medium toolbar buttons.
     */
    private static final int BT_MEDIUM_MAXIMUM_WIDTH = 60;

    private static final int BT_MEDIUM_HEIGHT = 34;

    /**
     * Fixed height of large toolbar buttons. LARGE combo buttons also use it as their preferred
     * height.
     */
    private static final int BT_LARGE_HEIGHT = 26;

    /**
     * A single instance handed to the size setters of every small toolbar button.
     */
    public static final Dimension BT_SMALL_DIM;

    /**
     * A single instance used as minimum, preferred and maximum size of icon-only buttons created
     * without an explicit dimension.
     */
    public static final Dimension BT_IMAGE_DIM;

    /**
     * Used when a size argument is null and by the one-argument createToolBarButton.
     */
    private static final SizeButton DEFAULT_TOOLBAR_BUTTON_SIZE;

    /**
     * One cell at (0,0) that fills both ways with full weight, so every child added with it
     * overlaps in the same area. GridBagLayout copies constraints when a child is added, so one
     * shared instance can be reused.
     */
    private static final GridBagConstraints GRID_BAG_CONSTRAINTS;

    static {

        // The font probe is skipped on Mac, so medium and large buttons there always derive their
        // font from the button's own font.
        if (!WSOSUtil.isMac()) {

            GraphicsEnvironment gEnv = GraphicsEnvironment.getLocalGraphicsEnvironment();

            String[] envfonts = gEnv.getAvailableFontFamilyNames();

            // The loop does not stop at a match. The flag ends up true when any installed family
            // equals the name.
            for (String fontName : envfonts) {

                if (ARIAL_NARROW.equals(fontName)) {

                    bArialNarrow = true;

                }

            }

        }

        BT_SMALL_DIM = new Dimension(BT_SMALL_WIDTH, BT_SMALL_HEIGHT);
        BT_IMAGE_DIM = new Dimension(BT_IMAGE_SIZE, BT_IMAGE_SIZE);

        DEFAULT_TOOLBAR_BUTTON_SIZE = SizeButton.SMALL;

        GRID_BAG_CONSTRAINTS = new GridBagConstraints();

        GRID_BAG_CONSTRAINTS.gridx = 0;

        GRID_BAG_CONSTRAINTS.gridy = 0;

        GRID_BAG_CONSTRAINTS.weightx = 1.0D;

        GRID_BAG_CONSTRAINTS.weighty = 1.0D;

        GRID_BAG_CONSTRAINTS.fill = GridBagConstraints.BOTH;

        GRID_BAG_CONSTRAINTS.anchor = GridBagConstraints.NORTHWEST;
    }

    /**
     * Prevents instantiation of this static-only class.
     */
    private WSUISwingUtil() {
    }

    /**
     * Chooses the toolbar button factory. Combo buttons accept SMALL, LARGE or null and throw for
     * MEDIUM.
     */
    public enum SizeButton {
        SMALL, MEDIUM, LARGE
    }

    /**
     * Centres the component inside the environment's maximum window bounds, read fresh here rather
     * than from the cache. For a 1920x1040 area at (0,0) and an 800x600 component, the result is
     * (560,220). A component larger than the area gets negative offsets.
     */
    public static void locateOnScreenCenter(Component component) {
        Dimension compSize = component.getSize();
        GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
        Rectangle screenBounds = env.getMaximumWindowBounds();
        component.setLocation(
                screenBounds.x + (screenBounds.width - compSize.width) / 2,
                screenBounds.y + (screenBounds.height - compSize.height) / 2);
    }

    /**
     * Does nothing unless the parent is showing, because getLocationOnScreen throws for a
     * component that is not on screen. For a parent at (100,50) sized 1000x800 and a 400x300
     * component, the result is (400,300).
     */
    public static void locateOnParentCenter(Component component, Component parentComponent) {
        if (parentComponent.isShowing()) {

            Point parentLoc = parentComponent.getLocationOnScreen();

            Dimension parentSize = parentComponent.getSize();

            Dimension compSize = component.getSize();

            int x = parentLoc.x + (parentSize.width - compSize.width) / 2;

            int y = parentLoc.y + (parentSize.height - compSize.height) / 2;

            component.setLocation(x, y);

        }
    }

    /**
     * Full size of the default screen, taskbars included, unlike the usable bounds returned by
     * getMaximumWindowBounds.
     */
    public static Dimension getDefaultScreenSize() {

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        return screenSize;

    }

    /**
     * Metoda ziska velikost dostupne obrazovky. Ta muze byt omezena, pokud je zobrazen taskbar,
     * dock, apod.
     *
     * @return Velikost obrazovky ve ktere je mozno bezpecne zobrazit okna nebo dialogy.
     */
    public static final Rectangle getMaximumWindowBounds() {

        // Reloads when nothing is cached yet or the expiry time has passed. Otherwise the stored
        // rectangle is returned without asking the graphics environment.
        if (cachedWindowBounds == null || expireCacheWindowBounds < System.currentTimeMillis()) {

            GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();

            cachedWindowBounds = env.getMaximumWindowBounds();

            // hodnota se uchovava jednu minutu
            expireCacheWindowBounds = System.currentTimeMillis() + 60000;
        }

        return cachedWindowBounds;

    }

    /**
     * Metoda nastavi komponente velikost dle jeji preferovane velikosti, omezenou maximalnim
     * bezpecnym oknem.
     *
     * @param comp Komponenta, jejiz velikost se nastavuje.
     */
    public static void fitToMaximumWindowBounds(Component comp) {

        // Each side is clamped on its own and the location is left as it is. A preferred 2500x900
        // within a 1920x1040 area becomes 1920x900, while 1200x900 stays unchanged.
        Dimension prefSize = comp.getPreferredSize();

        Rectangle bounds = getMaximumWindowBounds();

        int width = Math.min(prefSize.width, bounds.width);

        int height = Math.min(prefSize.height, bounds.height);

        comp.setSize(width, height);

    }

    /**
     * Converts fractions of the usable area of the monitor containing guiPos into the top-left
     * point that centres a window of windowSize on that fraction. It is the counterpart of
     * getPercentualLocation. Example: on a monitor whose usable area is (1920,0,1920,1040), midX
     * 0.5, midY 0.5 and an 800x600 window give midpoint (960,520), half size (400,300), local
     * corner (560,220) and absolute result (2480,220).
     */
    public static Point getPixelLocation(
            double midX, double midY, Dimension windowSize, Point guiPos) {

        Rectangle bounds = getScreenBounds(guiPos);

        Dimension screenSize = bounds.getSize();

        int x = (int) WSMath.roundUp(midX * screenSize.width);

        int y = (int) WSMath.roundUp(midY * screenSize.height);

        Point midPoint = new Point(x, y);

        // Half sizes are rounded up, so an 801-pixel-wide window uses 401.
        Dimension halfPrefSize = new Dimension(
                (int) Math.ceil(windowSize.getWidth() / 2.0),
                (int) Math.ceil(windowSize.getHeight() / 2.0));

        // if window is too large to fit in the screen, move it a bit.
        if (midPoint.x + halfPrefSize.width > screenSize.width) {
            // Pulls the midpoint back so the window's far edge ends one pixel inside. With width
            // 1920, a half width of 400 and midX 0.9, the midpoint 1728 becomes 1519, putting the
            // window between 1119 and 1919.
            midPoint.x = screenSize.width - halfPrefSize.width - 1;
        }

        if (midPoint.y + halfPrefSize.height > screenSize.height) {
            midPoint.y = screenSize.height - halfPrefSize.height - 1;
        }

        Point windowLocation
                = new Point(midPoint.x - halfPrefSize.width, midPoint.y - halfPrefSize.height);

        // Both points are the monitor's usable origin. The first is used for clamping and the
        // second shifts the local result into absolute coordinates.
        Point screenLocation = bounds.getLocation();

        Point monPos = bounds.getLocation();

        windowLocation.x += monPos.x;

        windowLocation.y += monPos.y;

        // Keeps the left and top edges one pixel inside the usable area when the window is larger
        // than it. If guiPos lies on no monitor, the bounds are 0x0, every clamp fires and the
        // result ends as (1,1).
        if (windowLocation.x < screenLocation.x) {
            windowLocation.x = screenLocation.x + 1;
        }

        if (windowLocation.y < screenLocation.y) {
            windowLocation.y = screenLocation.y + 1;
        }

        return windowLocation;
    }

    /**
     * Inverse of getPixelLocation. It returns the window's centre as fractions of the usable area
     * of the monitor containing guiPos, or null when absPoint is null. Example: absPoint
     * (2480,220), an 800x600 window and usable area (1920,0,1920,1040) give relative (560,220),
     * centre (960,520) and fractions 0.5 and 0.5.
     */
    public static double[] getPercentualLocation(
            Point absPoint, Dimension windowSize, Point guiPos) {

        if (absPoint == null) {

            return null;

        }

        Rectangle screenBounds = getScreenBounds(guiPos);
        Point relPoint = new Point(absPoint.x - screenBounds.x, absPoint.y - screenBounds.y);

        Dimension res = screenBounds.getSize();

        // Halves with integer division, unlike the rounding up in getPixelLocation, so an
        // 801-pixel width uses 400 here.
        Dimension halfPrefSize = new Dimension(windowSize.width / 2, windowSize.height / 2);

        Point mid = new Point(relPoint.x + halfPrefSize.width, relPoint.y + halfPrefSize.height);

        double point[] = new double[2];

        // A zero-sized area, which is what getScreenBounds returns when guiPos lies on no monitor,
        // yields positive infinity instead of a division result.
        point[0] = res.width != 0 ? WSMath.roundFraction(mid.getX() / res.width) : Double.POSITIVE_INFINITY;

        point[1] = res.height != 0 ? WSMath.roundFraction(mid.getY() / res.height) : Double.POSITIVE_INFINITY;

        return point;

    }

    /**
     * Returns the usable area, bounds minus insets, of the first screen device whose full bounds
     * contain pos, or an empty rectangle when none does. Callers test isEmpty to fall back to the
     * component-based overload. A point inside a taskbar still matches, because the test uses the
     * full bounds.
     */
    private static Rectangle getScreenBounds(Point pos) {

        Toolkit toolkit = Toolkit.getDefaultToolkit();

        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();

        for (GraphicsDevice gd : ge.getScreenDevices()) {

            GraphicsConfiguration gc = gd.getDefaultConfiguration();

            Rectangle screenBounds = gc.getBounds();

            if (screenBounds.contains(pos)) {

                Insets screenInsets = toolkit.getScreenInsets(gc);

                screenBounds = gc.getBounds();

                // Example: a 1920x1080 monitor at (0,0) with a 40-pixel bottom taskbar gives
                // (0,0,1920,1040). A 70-pixel left dock would give x 70 and width 1850.
                screenBounds.width -= (screenInsets.left + screenInsets.right);
                screenBounds.height -= (screenInsets.top + screenInsets.bottom);

                screenBounds.x += screenInsets.left;
                screenBounds.y += screenInsets.top;

                return screenBounds;

            }

        }

        return new Rectangle(0, 0, 0, 0);

    }

    /**
     * Vrati ohraniceni pracovni plochy pro zvoleny komponent.
     *
     * @param comp Komponenta pro kterou se zjisti pracovni plocha
     * @return Rectangle pracovni plochy, prazdny Rectangle pokud komponenta nema GraphicsConfiguration.
     */
    public static Rectangle getScreenBounds(Component comp) {

        Toolkit toolkit = Toolkit.getDefaultToolkit();

        // The component's graphics configuration, which is null until one has been assigned to it.
        GraphicsConfiguration gc = comp.getGraphicsConfiguration();

        if (gc != null) {

            Insets screenInsets = toolkit.getScreenInsets(gc);

            Rectangle screenBounds = gc.getBounds();

            screenBounds.width -= (screenInsets.left + screenInsets.right);
            screenBounds.height -= (screenInsets.top + screenInsets.bottom);

            screenBounds.x += screenInsets.left;
            screenBounds.y += screenInsets.top;

            return screenBounds;
        } else {
            return new Rectangle(0, 0, 0, 0);
        }
    }

    /**
     * Moves the window, without resizing it, so it lies inside the usable area of the monitor
     * under its top-left corner. If that corner is on no monitor, the window's own graphics
     * configuration is used. It returns true only when the location changed.
     */
    public static boolean translateToScreenBounds(Window window) {

        Rectangle screenBounds = getScreenBounds(window.getLocation());

        if (screenBounds.isEmpty()) {

            screenBounds = getScreenBounds(window);

        }

        Rectangle windowBounds = window.getBounds();

        int x = windowBounds.x;
        int y = windowBounds.y;
        int width = windowBounds.width;
        int height = windowBounds.height;

        // Right and bottom overflow are corrected first and left and top after, so a window larger
        // than the area ends aligned to the left and top edges. Example: area (0,0,1920,1040) and
        // window (1500,900,600,400) move to (1320,640). A 2000-wide window at x 100 goes first to
        // -80 and then to 0.
        if (x + width > screenBounds.x + screenBounds.width) {
            x = screenBounds.x + screenBounds.width - width;
        }

        if (y + height > screenBounds.y + screenBounds.height) {
            y = screenBounds.y + screenBounds.height - height;
        }

        if (x < screenBounds.x) {
            x = screenBounds.x;
        }

        if (y < screenBounds.y) {
            y = screenBounds.y;
        }

        if (x == windowBounds.x && y == windowBounds.y) {
            return false;
        } else {
            window.setLocation(x, y);
            return true;
        }

    }

    /**
     * Only overflow past the right or bottom edge triggers a change, and the location is kept. The
     * size is clipped to the area's right and bottom edges. Example: x 1500 and width 600 against
     * a right edge of 1920 give width 420.
     */
    public static boolean fitToScreenBoundsByUsingScrollPane(JDialog window) {

        Rectangle screenBounds = getScreenBounds(window.getLocation());

        if (screenBounds.isEmpty()) {

            screenBounds = getScreenBounds(window);

        }

        Rectangle windowBounds = window.getBounds();

        int x = windowBounds.x;
        int y = windowBounds.y;
        int width = windowBounds.width;
        int height = windowBounds.height;

        if (x + width <= screenBounds.x + screenBounds.width
                && y + height <= screenBounds.y + screenBounds.height) {

            return false;

        } else {

            width = Math.min(x + width, screenBounds.x + screenBounds.width) - x;
            height = Math.min(y + height, screenBounds.y + screenBounds.height) - y;

            // The current content pane becomes the view of a new scroll pane that replaces it.
            // Each call that finds an overflow wraps the content again in a further scroll pane.
            JScrollPane scrollPane = new JScrollPane(window.getContentPane());

            window.setContentPane(scrollPane);

            window.setSize(width, height);

            return true;

        }

    }

    /**
     * Same test and clipping as the scroll-pane variant, but only the size is set, so content
     * beyond the new edges is no longer visible. It returns false when the window already fits.
     */
    public static boolean fitToScreenBoundsByUsingShrinking(Window window) {

        Rectangle screenBounds = getScreenBounds(window.getLocation());

        if (screenBounds.isEmpty()) {

            screenBounds = getScreenBounds(window);

        }

        Rectangle windowBounds = window.getBounds();

        int x = windowBounds.x;
        int y = windowBounds.y;
        int width = windowBounds.width;
        int height = windowBounds.height;

        if (x + width <= screenBounds.x + screenBounds.width
                && y + height <= screenBounds.y + screenBounds.height) {

            return false;

        } else {

            width = Math.min(x + width, screenBounds.x + screenBounds.width) - x;
            height = Math.min(y + height, screenBounds.y + screenBounds.height) - y;

            window.setSize(width, height);

            return true;

        }

    }

    /**
     * Vynasobi polohu a velikost zadane komponenty zadanymi pomery.
     *
     * @param comp      JComponent, ktery se bude menit
     * @param sizeRatio Kolikrat se ma velikost komponenty zmenit
     */
    public static void modifyBoundsRel(JComponent comp, double xPosRatio, double yPosRation, double sizeRatio) {

        // Applies one ratio to both width and height.
        modifyBoundsRel(comp, xPosRatio, yPosRation, sizeRatio, sizeRatio);

    }

    /**
     * Vynasobi polohu a velikost zadane komponenty zadanymi pomery.
     *
     * @param comp       JComponent, ktery se bude menit
     * @param xSizeRatio Kolikrat se ma sirka komponenty zmenit
     * @param ySizeRatio Kolikrat se ma vyska komponenty zmenit
     */
    public static void modifyBoundsRel(JComponent comp, double xPosRatio, double yPosRation, double xSizeRatio, double ySizeRatio) {

        // Multiplies each coordinate by its ratio, and the int casts truncate toward zero.
        // Example: bounds (10,15,100,50) with position ratios 2 and 0.5 and size ratios 1.5 become
        // (20,7,150,75).
        Rectangle bounds = comp.getBounds();

        int x = (int) (xPosRatio * bounds.x);
        int y = (int) (yPosRation * bounds.y);
        int width = (int) (xSizeRatio * bounds.width);
        int height = (int) (ySizeRatio * bounds.height);

        comp.setBounds(x, y, width, height);

    }

    /**
     * Posune polohu a zmeni velikost zadane komponenty o zadane hodnoty.
     *
     * @param comp JComponent, ktery se bude menit
     */
    public static void modifyBoundsAbs(JComponent comp, int xPosDif, int yPosDif, int xSizeDif, int ySizeDif) {

        // Adds the differences with no clamping, so negative values can move the component off its
        // parent or shrink its width or height below zero.
        Rectangle bounds = comp.getBounds();

        int x = bounds.x + xPosDif;
        int y = bounds.y + yPosDif;
        int width = bounds.width + xSizeDif;
        int height = bounds.height + ySizeDif;

        comp.setBounds(x, y, width, height);

    }

    /**
     * Modifikuje PreferredSize zadaneho komponentu.
     *
     * @param comp   JComponent, ktereho velikost zmenujeme
     * @param horDif Kolik pixelu pridavam v x ose
     * @param verDif Kolik pixelu pridavam v y ose
     */
    public static void modifyPreferredSizeAbs(JComponent comp, int horDif, int verDif) {

        // After setPreferredSize the component keeps this fixed value instead of recomputing it
        // from its UI. Example: 100x25 with +10 and -5 becomes 110x20.
        Dimension dim = comp.getPreferredSize();

        dim.width += horDif;

        dim.height += verDif;

        comp.setPreferredSize(dim);

    }

    /**
     * Modifikuje PreferredSize zadaneho komponentu.
     *
     * @param comp         JComponent, ktereho velikost zmenujeme
     * @param horSizeRatio Kolikrat se ma zmenit sirka
     * @param verSizeRatio Kolikrat se ma zmenit vyska
     */
    public static void modifyPreferredSizeRel(JComponent comp, double horSizeRatio, double verSizeRatio) {

        // Truncates after multiplying. Example: 101x25 with ratios 1.5 and 1.5 becomes 151x37, and
        // the result is fixed as the preferred size.
        Dimension dim = comp.getPreferredSize();

        dim.width = (int) (dim.width * horSizeRatio);

        dim.height = (int) (dim.height * verSizeRatio);

        comp.setPreferredSize(dim);

    }

    /**
     * A layout-order focus policy that rejects WSTextField instances that are not editable before
     * the normal acceptance checks run. Other text components and editable WSTextFields go to the
     * parent rule unchanged.
     */
    private static FocusTraversalPolicy createDefaultFocusTraversalPolicy() {

        FocusTraversalPolicy focusTraversalPolicy = new LayoutFocusTraversalPolicy() {

            @Override
            protected boolean accept(Component aComponent) {

                if (aComponent instanceof WSTextField) {

                    if (!((WSTextField) aComponent).isEditable()) {

                        return false;

                    }

                }

                return super.accept(aComponent);

            }

        };

        return focusTraversalPolicy;

    }

    /**
     * Nastavi vychozi focus traversal policy, ktera preskakuje needitovatelna WSTextField.
     */
    public static void installDefaultFocusTraversalPolicy() {

        FocusTraversalPolicy focusTraversalPolicy = createDefaultFocusTraversalPolicy();

        // Becomes the default for the current focus manager, which applies it to focus cycle roots
        // that have no policy of their own. A focus manager installed later would not carry it.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().setDefaultFocusTraversalPolicy(focusTraversalPolicy);

    }

    /**
     * Odebere Ctrl+Tab a Ctrl+Shift+Tab z vychozich klaves pro presun focusu.
     */
    public static void installDefaultKeyboardFocusManager() {

        final int forward = KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS;
        final int backward = KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS;

        KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        // The set returned for default traversal keys cannot be modified, so it is copied before
        // the key stroke is removed and then written back.
        Set<AWTKeyStroke> keys = kfm.getDefaultFocusTraversalKeys(forward);
        keys = new HashSet<>(keys);
        keys.remove(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.CTRL_DOWN_MASK));
        kfm.setDefaultFocusTraversalKeys(forward, keys);

        keys = kfm.getDefaultFocusTraversalKeys(backward);
        keys = new HashSet<>(keys);
        // The backward set is handled separately because Ctrl+Shift+Tab belongs to it, not to the
        // forward set.
        keys.remove(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK));
        kfm.setDefaultFocusTraversalKeys(backward, keys);

    }

    /**
     * Icon-only WSButton fixed at 26x26 when the action provides an icon.
     */
    public static WSButton createIconOnlyButton(Action action) {

        return createIconOnlyButton(action, BT_IMAGE_DIM);

    }

    private static WSButton createIconOnlyButton(Action action, Dimension dim) {

        WSButton bt = new WSButton(action);

        Icon icon = bt.getIcon();

        // Text is cleared and the size fixed only for an icon with a known height. Without an
        // icon, or with a height of -1, the button keeps its action text and natural size.
        if (icon != null && icon.getIconHeight() != -1) {

            bt.setText(null);

            bt.setMinimumSize(dim);

            bt.setPreferredSize(dim);

            bt.setMaximumSize(dim);

        }

        return bt;

    }

    public static JToggleButton createIconOnlyToggleButton(Action action) {
        return createIconOnlyToggleButton(action, BT_IMAGE_DIM);
    }

    /**
     * Adds the button to the group, so selecting it deselects the group's other buttons.
     */
    public static JToggleButton createIconOnlyToggleButton(Action action, ButtonGroup buttonGroup) {

        JToggleButton bt = createIconOnlyToggleButton(action);

        buttonGroup.add(bt);

        return bt;

    }

    /**
     * Same icon test and fixed sizing as createIconOnlyButton, but for a toggle button and with a
     * caller-supplied dimension.
     */
    public static JToggleButton createIconOnlyToggleButton(Action action, Dimension dim) {

        JToggleButton bt = new JToggleButton(action);

        Icon icon = bt.getIcon();

        if (icon != null && icon.getIconHeight() != -1) {

            bt.setText(null);

            bt.setMinimumSize(dim);

            bt.setPreferredSize(dim);

            bt.setMaximumSize(dim);

        }

        return bt;

    }

    private static JToggleButton createIconOnlyToggleButton(Action action, Dimension dim, ButtonGroup buttonGroup) {

        JToggleButton bt = createIconOnlyToggleButton(action, dim);

        buttonGroup.add(bt);

        return bt;

    }

    /**
     * Icon-only button sized 23x26, or a plain text button when the action has no usable icon.
     */
    private static final JButton createSmallToolBarButton(Action action) {

        return createIconOnlyButton(action, BT_SMALL_DIM);

    }

    /**
     * Puts the text centred under the icon with no gap and a 10 pt font, using Arial Narrow when
     * installed.
     */
    private static final JButton createMediumToolBarButton(Action action) {

        JButton bt = new WSButton(action);

        bt.setVerticalTextPosition(SwingConstants.BOTTOM);

        bt.setHorizontalTextPosition(SwingConstants.CENTER);

        bt.setIconTextGap(0);

        Font font;

        if (bArialNarrow) {

            font = new Font(ARIAL_NARROW, Font.PLAIN, 10);

        } else {

            font = bt.getFont().deriveFont(Font.PLAIN, 10);

        }

        bt.setFont(font);

        // The preferred width is read after the font change, so the text is measured at 10 pt.
        // Example: a preferred width of 80 gives 49, which is raised to 38 if lower. The maximum
        // width stays fixed at 60 and the height at 34.
        int minWidth = bt.getPreferredSize().width - 31;

        int prefWidth = Math.max(minWidth, BT_MEDIUM_WIDTH);

        Dimension prefDim = new Dimension(prefWidth, BT_MEDIUM_HEIGHT);

        bt.setMinimumSize(prefDim);

        bt.setPreferredSize(prefDim);

        bt.setMaximumSize(new Dimension(BT_MEDIUM_MAXIMUM_WIDTH, BT_MEDIUM_HEIGHT));

        return bt;

    }

    /**
     * Puts the text to the right of the icon and at the bottom. The font is 1.3 times the button's
     * size off Mac, for example 12 pt becoming 15, and 12 pt on Mac.
     */
    private static final JButton createLargeToolBarButton(Action action) {

        JButton bt = new WSButton(action);

        bt.setVerticalTextPosition(SwingConstants.BOTTOM);

        bt.setHorizontalTextPosition(SwingConstants.RIGHT);

        bt.setIconTextGap(2);

        int size;

        if (!WSOSUtil.isMac()) {

            size = (int) (bt.getFont().getSize() * 1.3);

        } else {

            size = 12;

        }

        Font font;

        if (bArialNarrow) {

            font = new Font(ARIAL_NARROW, Font.PLAIN, size);

        } else {

            font = bt.getFont().deriveFont(Font.PLAIN, size);

        }

        bt.setFont(font);

        Icon icon = bt.getIcon();

        String text = bt.getText();

        // Font metrics come from the new font, which must be set first so the measured text width
        // matches what will be drawn.
        FontMetrics fm = bt.getFontMetrics(bt.getFont());

        int minWidth = icon != null ? icon.getIconWidth() : 0;

        minWidth += text != null ? fm.stringWidth(text) : 0;

        // Margins are zeroed before they are read, so they add nothing to the width sum.
        bt.setMargin(new Insets(0, 0, 0, 0));

        // Width is icon width plus text width plus margins, the icon-text gap and 12. For example,
        // a 16-pixel icon and 50-pixel text give 16 + 50 + 0 + 2 + 0 + 12 = 80, with height 26 set
        // as minimum, preferred, current and maximum size.
        minWidth += bt.getMargin().left + bt.getIconTextGap() + bt.getMargin().right + 12;

        Dimension prefDim = new Dimension(minWidth, BT_LARGE_HEIGHT);

        bt.setMinimumSize(prefDim);

        bt.setPreferredSize(prefDim);

        bt.setSize(prefDim);

        bt.setMaximumSize(prefDim);

        return bt;

    }

    public static JButton createToolBarButton(Action action) {

        // Uses the default size, SMALL.
        return createToolBarButton(action, DEFAULT_TOOLBAR_BUTTON_SIZE);

    }

    /**
     * Metoda vraci button zadane velikosti. Pokud je zadana velikost null, pouziva default nastaveni.
     *
     * @param action Akce, ktera se prirazuje nove vytvorenemu buttonu.
     * @param size   Pozadovana velikost buttonu.
     * @return Novy button s toolbar ikonkou.
     */
    public static JButton createToolBarButton(Action action, SizeButton size) {

        if (size == null) {

            size = DEFAULT_TOOLBAR_BUTTON_SIZE;

        }

        JButton bt;

        // MEDIUM reaches the default branch. Each branch's button then gets the shared toolbar
        // setup.
        switch (size) {

            case SMALL: {

                bt = createSmallToolBarButton(action);

                break;

            }

            case LARGE: {

                bt = createLargeToolBarButton(action);

                break;

            }

            default:

                bt = createMediumToolBarButton(action);

        }

        initToolbarButton(bt);

        return bt;

    }

    /**
     * Provede zakladni inicializaci tlacitka: prazdny okraj, pruhlednost a vypnuty focus.
     *
     * @param bt Inicializovane tlacitko.
     */
    private static void initToolbarButton(JButton bt) {

        // The empty border replaces the look-and-feel border. Non-opacity lets the toolbar
        // background show. Both focus flags keep the button out of keyboard traversal and stop a
        // mouse click from taking focus away from the form being edited.
        bt.setBorder(new EmptyBorder(0, 0, 0, 0));

        bt.setOpaque(false);

        bt.setFocusable(false);

        bt.setRequestFocusEnabled(false);

    }

    /**
     * Vraci comboButton zadane velikosti. Nyni je krome jinych moznych uprav (layout, font, ikona)
     * nastavovan (viditelnost) textu nad tlacitekm. Slouzi jako obalovacka.
     *
     * @param actionCode Akce, ktera se navaze na nove vytvorene tlacitko.
     * @param size       Velikost tlacitka, jestli pouzivat default, tak zadat null.
     * @return Novy combobutton.
     */
    public static WSComboButton createToolBarComboButton(String actionCode, SizeButton size) {

        WSComboButton bt = createToolBarComboButton(size);

        // Keeps the combo's own button action and fills its properties from the GID_ACTIONS group
        // using actionCode, instead of installing a separate action.
        WSUIUtil.initActionProps(bt.getButtonAction(), WSBundleConstants.GID_ACTIONS, actionCode);

        return bt;

    }

    /**
     * Vraci comboButton zadane velikosti. Nyni je krome jinych moznych uprav (layout, font, ikona)
     * nastavovan (viditelnost) textu nad tlacitekm. Slouzi jako obalovacka.
     *
     * @param action Akce, ktera se navaze na nove vytvorene tlacitko.
     * @param size   Velikost tlacitka, jestli pouzivat default, tak zadat null.
     * @return Novy combobutton.
     */
    public static WSComboButton createToolBarComboButton(Action action, SizeButton size) {

        WSComboButton bt = createToolBarComboButton(size);

        // Replaces the combo button's action with the given one.
        bt.setAction(action);

        return bt;

    }

    /**
     * Vraci comboButton zadane velikosti. Nyni je krome jinych moznych uprav (layout, font, ikona)
     * nastavovan (viditelnost) textu nad tlacitekm. Slouzi jako obalovacka.
     *
     * @param text Text, ktery se vykresli na nove vytvorene tlacitko.
     * @param icon Ikonka, kterou ma mit button.
     * @param size Velikost tlacitka, jestli pouzivat default, tak zadat null.
     * @return Novy combobutton.
     */
    public static WSComboButton createToolBarComboButton(String text, Icon icon, SizeButton size) {

        WSComboButton bt = createToolBarComboButton(size);

        bt.setText(text);

        bt.setIcon(icon);

        return bt;

    }

    /**
     * Vraci comboButton zadane velikosti. Nyni je krome jinych moznych uprav (layout, font, ikona)
     * nastavovan (viditelnost) textu nad tlacitekm.
     *
     * @param size Velikost tlacitka, jestli pouzivat default, tak zadat null.
     * @return Novy combobutton.
     */
    public static WSComboButton createToolBarComboButton(SizeButton size) {

        // Base factory used by every other combo-button overload. The callers then attach an
        // action, text or icon to the result.
        WSComboButton bt = new WSComboButton();

        bt.setVerticalTextPosition(SwingConstants.BOTTOM);

        bt.setHorizontalTextPosition(SwingConstants.RIGHT);

        bt.setIconTextGap(2);

        if (size == null) {

            size = DEFAULT_TOOLBAR_BUTTON_SIZE;

        }

        switch (size) {

            case SMALL: {

                bt.setShowTextOnButton(false);

                bt.setPreferredSize(new Dimension(BT_SMALL_WIDTH, BT_SMALL_HEIGHT));

                break;

            }

            case MEDIUM: {

                // Callers of any combo-button overload must pass SMALL, LARGE or null, because
                // MEDIUM always ends here with an exception.
                throw new UnsupportedOperationException("Unsupported comboButton size.");

            }

            default: {

                // LARGE follows the same font rule as large toolbar buttons: 1.3 times the current
                // size off Mac, 12 pt on Mac, and Arial Narrow when installed.
                int sizeF;

                if (!WSOSUtil.isMac()) {

                    sizeF = (int) (bt.getFont().getSize() * 1.3);

                } else {

                    sizeF = 12;

                }

                Font font;

                if (bArialNarrow) {

                    font = new Font(ARIAL_NARROW, Font.PLAIN, sizeF);

                } else {

                    font = bt.getFont().deriveFont(Font.PLAIN, sizeF);

                }

                bt.setFont(font);

                // A preferred width of 0 is set together with the large height of 26.
                bt.setPreferredSize(new Dimension(0, BT_LARGE_HEIGHT));

            }

        }

        initToolbarButton(bt);

        return bt;

    }

    /**
     * Metoda modifikuje puvodni barvu dle hodnoty modifyKoef tak, ze vytvori (trochu tmavsi) novou
     * barvu.
     */
    public static Color getDarkerColor(Color baseColor, int modifyKoef) {

        // Returns a weighted average of the base colour, weight modifyKoef, and its darker()
        // version, weight 1, using integer division. darker() scales each channel by 0.7, so
        // (200,100,50) with koef 3 gives (185,92,46). Koef 0 returns darker() itself, koef -1
        // divides by zero, and the result is opaque whatever the base alpha.
        Color darkerColor = baseColor.darker();

        final int koefAll = modifyKoef + 1;

        return new Color((modifyKoef * baseColor.getRed() + darkerColor.getRed()) / koefAll,
                (modifyKoef * baseColor.getGreen() + darkerColor.getGreen()) / koefAll,
                (modifyKoef * baseColor.getBlue() + darkerColor.getBlue()) / koefAll);

    }

    /**
     * In Linux-like button order the buttons are added last to first, so (OK, Cancel) appears as
     * Cancel, OK. Otherwise they keep the given order, and an empty array adds nothing.
     */
    public static void addButtonsToManagePanel(JComponent managePanel, Component... buttons) {

        if (WSUIUtil.isLinuxLikeButtonOrder()) {

            for (int i = buttons.length; i > 0; i--) {

                managePanel.add(buttons[i - 1]);

            }

        } else {

            for (Component button : buttons) {

                managePanel.add(button);

            }

        }

    }

    public static void addKeyAndContainerListenerRecursively(
            Component c, KeyListener keyListener, ContainerListener containerListener) {

        // Removing the listener before adding it means repeated calls, for example from the
        // container listener when children are added, still leave one registration per component.
        // Removing a listener that is absent does nothing.
        c.removeKeyListener(keyListener);

        c.addKeyListener(keyListener);

        // Only containers get the container listener and the descent into their children. The walk
        // is depth-first over the children present at call time.
        if (c instanceof Container) {

            Container cont = (Container) c;

            cont.removeContainerListener(containerListener);

            cont.addContainerListener(containerListener);

            Component[] children = cont.getComponents();

            for (int i = 0; i < children.length; i++) {

                addKeyAndContainerListenerRecursively(children[i], keyListener, containerListener);

            }

        }

    }

    public static void removeKeyAndContainerListenerRecursively(
            Component c, KeyListener keyListener, ContainerListener containerListener) {

        // Undoes the recursive registration over the current tree. Components that left the tree
        // earlier keep their listeners.
        c.removeKeyListener(keyListener);

        if (c instanceof Container) {

            Container cont = (Container) c;

            cont.removeContainerListener(containerListener);

            Component[] children = cont.getComponents();

            for (int i = 0; i < children.length; i++) {

                removeKeyAndContainerListenerRecursively(children[i], keyListener, containerListener);

            }

        }

    }

    public static JPanel wrapInBackgroundImage(
            JComponent component, Icon backgroundIcon, int verticalAlignment, int horizontalAlignment) {

        // This overload always paints the gradient.
        return wrapInBackgroundImageInternal(component, backgroundIcon, verticalAlignment, horizontalAlignment, true);

    }

    public static JPanel wrapInBackgroundImage(
            JComponent component, Icon backgroundIcon, int verticalAlignment, int horizontalAlignment, boolean gradient) {

        return wrapInBackgroundImageInternal(component, backgroundIcon, verticalAlignment, horizontalAlignment, gradient);

    }

    /**
     * Stacks the content over a background icon label in one grid cell and optionally paints a
     * three-band vertical gradient behind both. The content must be transparent for the image and
     * gradient to be visible.
     */
    private static JPanel wrapInBackgroundImageInternal(
            JComponent component,
            Icon backgroundIcon,
            int verticalAlignment,
            int horizontalAlignment,
            final boolean gradient) {

        // Made transparent so the background label and the panel's gradient show through it.
        component.setOpaque(false);

        JPanel backgroundPanel = new JPanel(new GridBagLayout()) {

            @Override
            public void paint(Graphics g) {

                // The gradient is drawn before super.paint, so the children appear over it.
                // Because the panel is not opaque, super.paint does not fill its background over
                // the gradient.
                setGraphics(gradient, g);
                super.paint(g);

            }

            private void setGraphics(boolean useGradient, Graphics g) {

                if (useGradient) {

                    Color firstGradientStart = WSColorConstant.TASKPANE_FIRST_GRADIENT_S;

                    Color firstGradientEnd = WSColorConstant.TASKPANE_FIRST_GRADIENT_E;

                    Color secondGradientStart = WSColorConstant.TASKPANE_SECOND_GRADIENT_S;

                    Color secondGradientEnd = WSColorConstant.TASKPANE_SECOND_GRADIENT_E;

                    Graphics2D g2d = (Graphics2D) g;

                    Paint old = g2d.getPaint();

                    // Example with height 500: glossHeight is 100 and colorHeight 300. The first
                    // fill covers y 0 to 100, the second covers y 100 to 400 with its gradient
                    // running from 100 to 300, and the third starts at 300 and paints over the
                    // second's lower part.
                    int glossHeight = (getHeight() / 5);

                    int colorHeight = (getHeight() / 5) * 3;

                    GradientPaint gradient;

                    gradient = new GradientPaint(0, 0, firstGradientStart, 0, glossHeight, firstGradientEnd);

                    g2d.setPaint(gradient);

                    g2d.fillRect(0, 0, getWidth(), glossHeight);

                    GradientPaint gradient2
                            = new GradientPaint(
                                    0, glossHeight, secondGradientStart, 0, colorHeight, new Color(0xa1, 0xd6, 0x77));

                    g2d.setPaint(gradient2);

                    g2d.fillRect(0, glossHeight, getWidth(), colorHeight);

                    GradientPaint gradient3
                            = new GradientPaint(
                                    0, colorHeight, new Color(0xa1, 0xd6, 0x77), 0, getHeight(), secondGradientEnd);

                    g2d.setPaint(gradient3);

                    g2d.fillRect(0, colorHeight, getWidth(), getHeight());

                    // Restores the previous paint so children and later painting do not inherit
                    // the gradient.
                    g2d.setPaint(old);

                }

            }

        };

        backgroundPanel.setOpaque(false);

        // The content is added first, at index 0. Swing paints lower-index children last, so the
        // content is drawn on top of the background label added after it.
        backgroundPanel.add(component, GRID_BAG_CONSTRAINTS);

        JLabel backgroundImage = new JLabel(backgroundIcon);

        // A 1x1 preferred and minimum size keeps the image from enlarging the panel, so the
        // content decides the size. The icon is then placed by the given alignments and clipped to
        // the panel.
        backgroundImage.setPreferredSize(new Dimension(1, 1));

        backgroundImage.setMinimumSize(new Dimension(1, 1));

        backgroundImage.setVerticalAlignment(verticalAlignment);

        backgroundImage.setHorizontalAlignment(horizontalAlignment);

        backgroundPanel.add(backgroundImage, GRID_BAG_CONSTRAINTS);

        return backgroundPanel;

    }

    public static FileFilter createImageFilter(WSBundle bundle) {

        final String[] POSTFIX
                = new String[]{"BMP", "GIF", "JPEG", "JPG", "PNG", "PNM", "TIFF"};

        // The description comes from the bundle under the given key, with the Czech literal as the
        // fallback text.
        String desc = bundle.getMessageTitle("nastaveniLogoPouzeObrazky", "Soubory s obrázky");

        return new WSFileFilter(POSTFIX, desc);

    }

    public static void setContainerEnabled(Container con, boolean bEnabled) {

        // A bound container, one with a property name, is left untouched and only an error is
        // logged.
        if (con instanceof WSValComponentAPI) {

            WSValComponentAPI valComp = (WSValComponentAPI) con;

            if (valComp.getPropertyName() != null) {

                LOG.error("Tato metoda nelze pouzit pro nabindovane komponenty");

                return;

            }

        }

        // The container changes state before its children. Its children follow in order, and any
        // container child except JComboBox is handled recursively.
        con.setEnabled(bEnabled);

        for (Component comp : con.getComponents()) {

            if (comp instanceof WSValComponentAPI) {

                WSValComponentAPI valComp = (WSValComponentAPI) comp;

                if (valComp.getPropertyName() != null) {

                    LOG.error("Tato metoda nelze pouzit pro nabindovane komponenty");

                    // Stops at the first bound child, so earlier siblings and their subtrees are
                    // already changed while later ones keep their old state.
                    return;

                }

            }

            // A JComboBox is treated as a single leaf, so its internal parts are not toggled one
            // by one.
            if (comp instanceof Container && !(comp instanceof JComboBox)) {

                // The level check avoids building the message string when debug logging is off.
                if (LOG.isDebugEnabled()) {

                    LOG.debug(
                            comp.getClass().getSimpleName() + "(" + comp.getName() + ").setContainerEnabled");

                }

                setContainerEnabled((Container) comp, bEnabled);

            } else {

                if (LOG.isDebugEnabled()) {

                    LOG.debug(
                            comp.getClass().getSimpleName() + "(" + comp.getName() + ").setEnabled");

                }

                comp.setEnabled(bEnabled);

            }

        }

    }

    public static void setLabelComponentEnabled(WSLabel label, boolean bEnabled) {

        // The label changes before its target is checked, so a bound target leaves only the label
        // changed.
        label.setEnabled(bEnabled);

        Component comp = label.getLabelFor();

        if (comp != null) {

            if (comp instanceof WSValComponentAPI) {

                WSValComponentAPI valComp = (WSValComponentAPI) comp;

                if (valComp.getPropertyName() != null) {

                    LOG.error("Tato metoda nelze pouzit pro nabindovane komponenty");

                    return;

                }

            }

            comp.setEnabled(bEnabled);

        }

    }

    /**
     * Depth-first, preorder search for the first descendant whose name equals compName. The root's
     * own name is not checked, a matching component is not searched inside, and null is returned
     * when nothing matches.
     */
    public static Component findComponent(Container con, String compName) {

        Component result = null;

        for (Component comp : con.getComponents()) {

            String name = comp.getName();

            if (name != null && name.compareTo(compName) == 0) {

                result = comp;

            } else if (comp instanceof Container) {

                result = findComponent((Container) comp, compName);

            }

            if (result != null) {

                break;

            }

        }

        return result;

    }

    /**
     * Same preorder search, comparing with equals. Component does not override equals, so unless a
     * subclass does this is an identity match. The root itself is never returned.
     */
    public static Component findComponent(Container con, Component destComp) {

        Component result = null;

        for (Component comp : con.getComponents()) {

            if (comp.equals(destComp)) {

                result = comp;

            } else if (comp instanceof Container) {

                result = findComponent((Container) comp, destComp);

            }

            if (result != null) {

                break;

            }

        }

        return result;

    }

    /**
     * Collects every match in preorder. A matching component's children are not searched, so a
     * match nested inside another match is left out.
     */
    public static List<Component> findComponentsList(Container con, String compName) {

        List<Component> results = new ArrayList<>();

        for (Component comp : con.getComponents()) {

            String name = comp.getName();

            if (name != null && name.compareTo(compName) == 0) {

                results.add(comp);

            } else if (comp instanceof Container) {

                List<Component> tmpList = findComponentsList((Container) comp, compName);

                results.addAll(tmpList);

            }

        }

        return results;

    }

    public static Component[] findComponents(Container con, String name) {

        List<Component> list = findComponentsList(con, name);

        return list.toArray(new Component[list.size()]);

    }

    /**
     * Reads the background a fresh instance of the same class has with the same enabled and
     * editable state. This gives the look-and-feel default even after the component's own colour
     * was changed.
     */
    public static Color getDefaultBackground(JTextComponent component) {

        JTextComponent prototype = getPrototypeFor(component);

        return prototype.getBackground();

    }

    public static Color getDefaultBackground(Class componentClass, boolean enabled, boolean editable) {

        JComponent prototype = getPrototypeFor(componentClass, enabled, editable);

        return prototype.getBackground();

    }

    public static Border getDefaultBorder(JTextComponent component) {

        JTextComponent prototype = getPrototypeFor(component);

        return prototype.getBorder();

    }

    /**
     * Same prototype approach for the border, built from a class and explicit enabled and editable
     * flags.
     */
    public static Border getDefaultBorder(Class componentClass, boolean enabled, boolean editable) {

        JComponent prototype = getPrototypeFor(componentClass, enabled, editable);

        return prototype.getBorder();

    }

    /**
     * Creates a new instance through the class's no-argument constructor on every call. It returns
     * null when creation throws or the object is not a JComponent.
     */
    public static JComponent getPrototypeFor(Class prototypeClass) {

        JComponent prototype = null;

        try {

            Object prototypeObj = prototypeClass.newInstance();

            if (prototypeObj instanceof JComponent) {

                prototype = (JComponent) prototypeObj;

            }

        } catch (Exception e) {
        }

        return prototype;

    }

    public static JComponent getPrototypeFor(Class prototypeClass, boolean enabled, boolean editable) {

        // The class must yield a prototype, because a null one fails on setEnabled. The editable
        // flag is applied only to text components.
        JComponent prototype = getPrototypeFor(prototypeClass);

        prototype.setEnabled(enabled);

        if (prototype instanceof JTextComponent) {

            ((JTextComponent) prototype).setEditable(editable);

        }

        return prototype;

    }

    public static JTextComponent getPrototypeFor(JTextComponent component) {

        // Uses the runtime class, so a subclass gets a prototype of that subclass.
        return (JTextComponent) getPrototypeFor(component.getClass(), component.isEnabled(), component.isEditable());

    }

    /**
     * Metoda formatuje zadany label jako hlavni nadpis.
     *
     * @param label    JLabel, ktery chceme prevzit a formatovat.
     * @param bEnabled Zda se ma nastavit formatovani nebo nastavit defaulni nastaveni
     */
    public static void setHeader1ForLabel(JLabel label, boolean bEnabled) {

        Font font;

        if (bEnabled) {

            font = label.getFont();

            // Derived from the label's current font, so enabling twice compounds the size: 12 pt
            // goes to 19.2 and then to 30.72.
            font = font.deriveFont(Font.BOLD, font.getSize2D() * HEADER1_SIZE_MULTIPLIER);

        } else {

            // Disabling does not restore an earlier custom font. It takes a new JLabel's font,
            // which is the current look-and-feel default.
            JLabel prototype = new JLabel();

            font = prototype.getFont();

        }

        label.setFont(font);

    }

    /**
     * Metoda formatuje zadany label jako nadpis.
     *
     * @param label    JLabel, ktery chceme prevzit a formatovat.
     * @param bEnabled Zda se ma nastavit formatovani nebo nastavit defaulni nastaveni
     */
    public static void setHeader3ForLabel(JLabel label, boolean bEnabled) {

        Font font;

        if (bEnabled) {

            font = label.getFont();

            // Header-3 scaling from the current font: 12 pt becomes 15.6 pt bold, and repeated
            // calls compound the same way as header 1.
            font = font.deriveFont(Font.BOLD, font.getSize2D() * HEADER3_SIZE_MULTIPLIER);

        } else {

            JLabel prototype = new JLabel();

            font = prototype.getFont();

        }

        label.setFont(font);

    }

    /**
     * Metoda formatuje zadane tlacitko jako nadpis.
     *
     * @param bt       Tlacitko, ktere chceme prevzit a formatovat.
     * @param bEnabled Zda se ma nastavit formatovani nebo nastavit defaulni nastaveni
     */
    public static void setHeader3ForButton(JButton bt, boolean bEnabled) {

        Font font;

        if (bEnabled) {

            font = bt.getFont();

            font = font.deriveFont(Font.BOLD, font.getSize2D() * HEADER3_SIZE_MULTIPLIER);

        } else {

            // The reset for buttons comes from a new JButton's font, not a label's.
            JButton prototype = new JButton();

            font = prototype.getFont();

        }

        bt.setFont(font);

    }

    /**
     * Metoda formatuje zadany label jako tucny text.
     *
     * @param label    JLabel, ktery chceme prevzit a formatovat.
     * @param bEnabled Zda se ma nastavit formatovani nebo nastavit defaulni nastaveni
     */
    public static void setHighlightForLabel(JLabel label, boolean bEnabled) {

        Font font;

        if (bEnabled) {

            font = label.getFont();

            // Only the style changes to bold, and the size is kept.
            font = font.deriveFont(Font.BOLD);

        } else {

            JLabel prototype = new JLabel();

            font = prototype.getFont();

        }

        label.setFont(font);

    }

    /**
     * Metoda formatuje zadanou komponentu jako tucny text.
     *
     * @param comp     Komponenta, ktera chceme prevzit a formatovat.
     * @param bEnabled Zda se ma nastavit formatovani nebo nastavit defaulni nastaveni
     */
    public static void setHighlightForComponent(Component comp, boolean bEnabled) {

        Font font;

        if (bEnabled) {

            font = comp.getFont();

            font = font.deriveFont(Font.BOLD);

        } else {

            // The reset uses a label's default font for any component type.
            JLabel prototype = new JLabel("prototype");

            font = prototype.getFont();

        }

        comp.setFont(font);

    }

    /**
     * Nastavi titulek predaneho TitledBorder jako tucny text.
     *
     * @param border   TitledBorder, ktery chceme prevzit a formatovat.
     * @param bEnabled Hodnota, zda se ma nastavit formatovani nebo nastavit defaulni nastaveni
     */
    public static void setHighlightForTitledBorder(TitledBorder border, boolean bEnabled) {

        Font font;

        if (bEnabled) {

            // Bolds the font the border actually uses, resolved through getTitledBorderFont, so a
            // border with no own title font still gets a bold font.
            font = getTitledBorderFont(border);

            font = font.deriveFont(Font.BOLD);

        } else {

            // A new TitledBorder's resolved font serves as the default to restore.
            TitledBorder prototype = new TitledBorder("prototype");

            font = getTitledBorderFont(prototype);

        }

        border.setTitleFont(font);

    }

    /**
     * Vraci aktualne nastaveny font pro zadany border.
     */
    public static Font getTitledBorderFont(TitledBorder tb) {

        // Resolves in order: the border's own title font, the TitledBorder.font default, a new
        // JLabel's font, then Label.font. The result can still be null if every step yields null.
        Font font = tb.getTitleFont();

        if (font == null) {

            font = UIManager.getFont("TitledBorder.font");

        }

        if (font == null) {

            font = new JLabel().getFont();

        }

        if (font == null) {

            font = UIManager.getFont("Label.font");

        }

        return font;

    }

    /**
     * Metoda skrtne aktualni text zadaneho labelu.
     */
    public static void strikeText(JLabel label) {

        // A null text becomes empty, which gives the markup with nothing between the strike tags.
        String text = label.getText() != null ? label.getText() : "";

        setStrikedText(label, text);

    }

    /**
     * Metoda nastavi skrtnuty text do zadaneho labelu.
     *
     * @param label Upravovany label.
     * @param text  Text, ktery ma byt nastaven a da se mu skrtne.
     */
    public static void setStrikedText(JLabel label, String text) {

        // The text goes into the markup as is. Striking a label whose text is already HTML nests
        // the markup.
        label.setText("<html><strike>" + text + "</strike></html>");

    }

    public static JPanel createShortLogoPanel() {

        // Null title means the logo image is shown.
        return createShortLogoPanel(null);
    }

    /**
     * Vytvori panelik s obrazkem logo, anebo, pokud je zadan titulek, tak pouze s popiskem.
     *
     * @param title Titulek, ktery zobrazuji namisto loga.
     * @return Logo panel pro poadavku.
     */
    public static JPanel createShortLogoPanel(String title) {

        JPanel pn = new JPanel();

        initShortLogoPanel(pn, title);

        return pn;
    }

    public static void initShortLogoPanel(JPanel pn) {

        initShortLogoPanel(pn, null);
    }

    /**
     * Adds one label to pn and replaces its layout, background and border. Calling it again on the
     * same panel appends another label.
     */
    public static void initShortLogoPanel(JPanel pn, String title) {

        WSColorConstant color = new WSColorConstant();

        JLabel lb;

        if (title == null) {

            // The image is the short logo resource loaded through WSUIUtil, and the label's
            // preferred size is pinned to the image's dimensions.
            ImageIcon image = WSUIUtil.createImageIcon("win/logo-short.png");

            lb = new WSLabel(image);

            lb.setPreferredSize(new Dimension(image.getIconWidth(), image.getIconHeight()));

        } else {

            lb = new JLabel(title);

        }

        pn.setBackground(color.getPanelBackground());

        // Centred flow with 15-pixel horizontal and 12-pixel vertical gaps, and a one-pixel bottom
        // WSTitleBorder.
        pn.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 12));

        pn.add(lb);

        pn.setBorder(new WSTitleBorder(0, 0, 1, 0));

    }

    public static JPanel createHeaderLogoPanel() {

        return createHeaderLogoPanel(null);
    }

    /**
     * Vytvori panelik s obrazkem logo, anebo, pokud je zadan titulek, tak pouze s popiskem.
     *
     * @param title Titulek, ktery zobrazuji namisto loga.
     * @return Logo panel pro poadavku.
     */
    public static JPanel createHeaderLogoPanel(String title) {

        JPanel pn = new JPanel();

        initHeaderLogoPanel(pn, title);

        return pn;
    }

    public static void initHeaderLogoPanel(JPanel pn) {

        initHeaderLogoPanel(pn, null);
    }

    /**
     * Same structure as the short logo panel, but with the gold-dark background, left alignment,
     * 10-pixel vertical gap and a two-pixel bottom border.
     */
    public static void initHeaderLogoPanel(JPanel pn, String title) {

        WSColorConstant color = new WSColorConstant();

        JLabel lb;

        if (title == null) {

            ImageIcon image = WSUIUtil.createImageIcon("win/logo-short.png");

            lb = new WSLabel(image);

            lb.setPreferredSize(new Dimension(image.getIconWidth(), image.getIconHeight()));

        } else {

            lb = new JLabel(title);

        }

        pn.setBackground(color.getGoldDark());

        pn.setLayout(new FlowLayout(FlowLayout.LEFT, 15, 10));

        pn.add(lb);

        pn.setBorder(new WSTitleBorder(0, 0, 2, 0));

    }

    /**
     * Default flow-layout panel holding a caption. Callers add the component to preview after it.
     */
    public static JPanel createRowPanel(String label) {

        JPanel pn = new JPanel();

        pn.add(new JLabel(label));

        return pn;

    }

    /**
     * Builds a vertical column of rows, one per field type, and opens it in a frame whose closing
     * ends the JVM. The print buttons write the field's current value, formatted by WSFormatUtil,
     * to standard output.
     */
    public static void testComponents() {

        JPanel panel = new JPanel();

        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));

        JPanel tmpPN = createRowPanel("JTextField:");

        tmpPN.add(new JTextField(20));

        panel.add(tmpPN);

        tmpPN = createRowPanel("WSTextField:");

        tmpPN.add(new WSTextField());

        panel.add(tmpPN);

        tmpPN = createRowPanel("WSLongField:");

        WSLongField wsLongField = new WSLongField();

        tmpPN.add(wsLongField);

        panel.add(tmpPN);

        tmpPN = createRowPanel("WSIntegerField:");

        tmpPN.add(new WSIntegerField());

        panel.add(tmpPN);

        tmpPN = createRowPanel("WSDoubleField(10,6):");

        WSDoubleField df = new WSDoubleField();

        // Allows up to two integer digits and six fraction digits in the previewed double field.
        df.setMaximumIntegerDigits(2);

        df.setMaximumFractionDigits(6);

        tmpPN.add(df);

        panel.add(tmpPN);

        tmpPN = createRowPanel("WSCurrencyField):");

        WSCurrencyField cf = new WSCurrencyField();

        cf.setDouble(3.5);

        tmpPN.add(cf);

        panel.add(tmpPN);

        tmpPN = createRowPanel("WSDateField(mm/dd/yyyy):");

        final WSDateField dateDF = new WSDateField();

        tmpPN.add(dateDF);

        JButton printDateBT = new JButton("Print date");

        printDateBT.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                System.out.println(WSFormatUtil.formatToFriendlyText(dateDF.getValue()));

            }

        });

        tmpPN.add(printDateBT);

        panel.add(tmpPN);

        tmpPN = createRowPanel("WSDateField(mm/dd/yyyy):");

        tmpPN.add(new WSComboDateField());

        panel.add(tmpPN);

        tmpPN = createRowPanel("WSTimeField(hh:mm):");

        final WSTimeField timeField = new WSTimeField();

        tmpPN.add(timeField);

        JButton printTimeBT = new JButton("Print time");

        printTimeBT.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                System.out.println(WSFormatUtil.formatToFriendlyText(timeField.getValue()));

            }

        });

        tmpPN.add(printTimeBT);

        panel.add(tmpPN);

        tmpPN = createRowPanel("WSTimeSpinner(hh:mm):");

        WSTimeSpinner timeSpinner = new WSTimeSpinner();

        tmpPN.add(timeSpinner);

        panel.add(tmpPN);

        showFrame(panel);

    }

    /**
     * Returns the specified component's top-level <code>Frame</code> or
     * <code>Dialog</code>.
     *
     * @param parentComponent the <code>Component</code> to check for a
     *                        <code>Frame</code> or <code>Dialog</code>
     * @return the <code>Frame</code> or <code>Dialog</code> that
     *         contains the component, or the default
     *         frame created by <code>JOptionPane</code> if it can't
     *         find a <code>Frame</code> or <code>Dialog</code>
     * @throws HeadlessException if GraphicsEnvironment.isHeadless() returns true
     * @see java.awt.GraphicsEnvironment#isHeadless
     */
    public static Window getWindowForComponent(Component parentComponent)
            throws HeadlessException {
        // Climbs the parent chain to the nearest Frame or Dialog. Other window types, such as a
        // plain Window, are passed over while climbing.
        if (parentComponent == null) {
            return JOptionPane.getRootFrame();
        }
        if (parentComponent instanceof Frame || parentComponent instanceof Dialog) {
            return (Window) parentComponent;
        }
        return getWindowForComponent(parentComponent.getParent());
    }

    public static Window getFrameForComponent(Component parentComponent)
            throws HeadlessException {

        // Returns a Frame from JOptionPane even though the declared type is Window, so Dialog
        // ancestors are skipped.
        return JOptionPane.getFrameForComponent(parentComponent);

    }

    /**
     * The dialog is modeless, so this returns right after showing it. It is packed first because
     * centring needs its final size, and it is disposed when closed.
     */
    public static Dialog showDialog(Frame owner, JPanel panel) {

        JDialog dlg = new JDialog(owner);

        dlg.setTitle("JDialog");

        dlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        dlg.setContentPane(panel);

        dlg.pack();

        locateOnScreenCenter(dlg);

        dlg.setVisible(true);

        return dlg;

    }

    public static Frame showFrame(JPanel panel) {

        return showFrame(panel, "JFrame");

    }

    /**
     * Tuto metodu by nemelo se pouzivat v aplikaci, jen pro testovani.
     *
     * @param panel Zobrazovany panel, pri null se pouzije prazdny panel 800x600.
     * @param title Titulek okna.
     * @return Zobrazene okno.
     */
    public static Frame showFrame(JPanel panel, String title) {

        // Closing this frame ends the JVM.
        JFrame frame = new JFrame(title);

        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        if (panel == null) {

            panel = new JPanel();

            panel.setPreferredSize(new Dimension(800, 600));

        }

        frame.setContentPane(panel);

        // Pack runs before centring so the size used for centring is final, and setVisible comes
        // last so the frame appears already in place.
        frame.pack();

        locateOnScreenCenter(frame);

        frame.setVisible(true);

        return frame;

    }

    /**
     * Tuto metodu by nemelo se pouzivat v aplikaci, jen pro testovani.
     *
     * @param iframe Zobrazovany vnitrni ram.
     */
    public static void showInternalFrame(JInternalFrame iframe) {

        JFrame frame = new JFrame("InternalFramePreview");

        final int inset = 150;

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        // Leaves 150 pixels on every side of the full screen. On a 1920x1080 screen the frame gets
        // (150,150,1620,780).
        frame.setBounds(inset, inset, screenSize.width - inset * 2, screenSize.height - inset * 2);

        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        JDesktopPane desktop = new JDesktopPane();

        // Client property asking the desktop to drag internal frames as outlines.
        desktop.putClientProperty("JDesktopPane.dragMode", "outline");

        frame.setContentPane(desktop);

        frame.setVisible(true);

        desktop.add(iframe);

        iframe.setVisible(true);

        try {

            // A vetoed selection is ignored, and the frame stays shown but unselected.
            iframe.setSelected(true);

        } catch (PropertyVetoException e) {
        }

    }

    /**
     * Disposes the window that directly holds comp's root pane and does nothing when comp has no
     * root pane yet. The cast requires that root pane's parent to be a Window.
     */
    public static void disposeDialogFor(JComponent comp) {

        JRootPane rootPane = comp.getRootPane();

        Window window = null;

        if (rootPane != null) {
            window = (Window) rootPane.getParent();
        }

        if (window != null) {
            window.dispose();
        }

    }

    public static void acceptDialogOnEnter(Container container) {

        // The returned set cannot be modified, so it is copied before plain Enter is removed.
        Set<AWTKeyStroke> forwardKeys = container.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);

        Set<AWTKeyStroke> newForwardKeys = new HashSet<>(forwardKeys);

        newForwardKeys.remove(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));

        // Once Enter is no longer a traversal key, the focus manager stops consuming it and it
        // reaches key bindings such as a default button. Children without their own traversal keys
        // inherit this set from the container.
        container.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);

    }

    public static void showFormPane(WSFormPane formPane) {

        // Opens the pane in the window type the pane itself reports.
        showFormPane(formPane, formPane.getWindowType());

    }

    /**
     * Scans the windows from the last array entry back to the first. It returns the first visible
     * WSFormDialog found, or null when none is visible.
     */
    public static WSFormDialog getTopMostWSFormDialog() {

        Window windows[] = Window.getWindows();

        for (int i = windows.length - 1; i >= 0; i--) {

            if (windows[i] instanceof WSFormDialog && windows[i].isVisible()) {

                return (WSFormDialog) windows[i];

            }

        }

        return null;

    }

    public static void showFormPane(WSFormPane formPane, int windowType) {

        // Dialog and frame types first open an empty 800x600 frame. The tab panel type only shows a
        // warning, and any unknown type is treated as an internal frame.
        switch (windowType) {

            case WSFormPane.DIALOG_WINDOW: {

                // The blank frame closes the JVM when it is closed, then the pane opens itself
                // through showForm.
                showFrame(null);

                formPane.showForm();

                break;

            }

            case WSFormPane.FRAME_WINDOW: {

                showFrame(null);

                // The form pane becomes the content of a second frame, which also exits the JVM on
                // close.
                showFrame(formPane);

                break;

            }

            case WSFormPane.INTERNAL_FRAME_WINDOW: {

                WSFormIFrame iframe = new WSFormIFrame(true);

                iframe.setFormPane(formPane);

                showInternalFrame(iframe);

                break;

            }

            case WSFormPane.TAB_PANEL_WINDOW: {

                WSHlaseni.showWarning("TODO showFormPane int tab panel in test preview mode");

                break;

            }

            default: {

                // Retries once with the internal-frame type. That type has its own case, so the
                // recursion stops there.
                showFormPane(formPane, WSFormPane.INTERNAL_FRAME_WINDOW);

            }

        }

    }

    public static Action createKillAction() {

        // Throws unless WSUIUtil.TEST is true. The same guard protects the other test-mode
        // factories.
        if (!WSUIUtil.TEST) {

            throw new UnsupportedOperationException("This operation is not supported when test mode is disabled");

        }

        Action exitAction = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {

                // Ends the JVM at once with status 0, without closing or disposing any window
                // first.
                System.exit(0);

            }

        };

        exitAction.putValue(Action.NAME, "STOP");

        exitAction.putValue(
                Action.SHORT_DESCRIPTION, "Násilné ukončení aplikace (URČENO POUZE PRO TESTOVÁNÍ)");

        exitAction.putValue(Action.SMALL_ICON, WSUIUtil.createImageIcon("turnoff18.gif"));

        return exitAction;

    }

    public static JButton createTestModeMagicButton() {

        if (!WSUIUtil.TEST) {

            throw new UnsupportedOperationException("This operation is not supported when test mode is disabled");

        }

        Action action = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {

                Component invoker = (Component) e.getSource();

                // A new popup is built on every click, so its check boxes reflect the flags as
                // they are at that moment.
                WSPopupMenu popup = createTestModeMagicPopupMenu();

                popup.show(invoker, invoker.getX(), invoker.getY());

            }

        };

        action.putValue(Action.NAME, "TEST");

        action.putValue(Action.SHORT_DESCRIPTION, "Nastavení testovacích módů");

        action.putValue(Action.SMALL_ICON, WSUIUtil.createImageIcon("smile.gif"));

        // Shown as a small toolbar button, icon-only when the icon loads.
        return createToolBarButton(action, SizeButton.SMALL);

    }

    public static WSPopupMenu createTestModeMagicPopupMenu() {

        if (!WSUIUtil.TEST) {

            throw new UnsupportedOperationException("This operation is not supported when test mode is disabled");

        }

        // Each check box is initialised from a static test flag in WSUIUtil and writes that flag
        // back when its state changes. The flags are global, so a change affects the whole
        // application at once.
        WSPopupMenu popup = new WSPopupMenu();

        JCheckBoxMenuItem menuItem;

        menuItem = new JCheckBoxMenuItem("Mark L10N Titles");

        menuItem.setSelected(WSUIUtil.testMarkL10nTitles);

        menuItem.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {

                JCheckBoxMenuItem mi = (JCheckBoxMenuItem) e.getSource();

                WSUIUtil.testMarkL10nTitles = mi.isSelected();

            }

        });

        popup.add(menuItem);

        menuItem = new JCheckBoxMenuItem("Property Titles Off");

        menuItem.setSelected(WSUIUtil.testPropnameTitles);

        menuItem.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {

                JCheckBoxMenuItem mi = (JCheckBoxMenuItem) e.getSource();

                WSUIUtil.testPropnameTitles = mi.isSelected();

            }

        });

        popup.add(menuItem);

        menuItem = new JCheckBoxMenuItem("Exceptions Messages");

        menuItem.setSelected(WSUIUtil.testExceptions);

        menuItem.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {

                JCheckBoxMenuItem mi = (JCheckBoxMenuItem) e.getSource();

                WSUIUtil.testExceptions = mi.isSelected();

            }

        });

        popup.add(menuItem);

        popup.addSeparator();

        menuItem = new JCheckBoxMenuItem("Mark Unbind Components");

        menuItem.setSelected(WSUIUtil.testMarkUnbind);

        menuItem.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {

                JCheckBoxMenuItem mi = (JCheckBoxMenuItem) e.getSource();

                WSUIUtil.testMarkUnbind = mi.isSelected();

            }

        });

        popup.add(menuItem);

        menuItem = new JCheckBoxMenuItem("Show Memory Monitor");

        menuItem.setSelected(WSUIUtil.testMemoryMonitor);

        menuItem.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {

                JCheckBoxMenuItem mi = (JCheckBoxMenuItem) e.getSource();

                WSUIUtil.testMemoryMonitor = mi.isSelected();

            }

        });

        popup.add(menuItem);

        menuItem = new JCheckBoxMenuItem("Show All Panels");

        menuItem.setSelected(WSUIUtil.testPreviewAll);

        menuItem.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {

                JCheckBoxMenuItem mi = (JCheckBoxMenuItem) e.getSource();

                WSUIUtil.testPreviewAll = mi.isSelected();

            }

        });

        popup.add(menuItem);

        menuItem = new JCheckBoxMenuItem("Show Test Panels");

        menuItem.setSelected(WSUIUtil.testPanels);

        menuItem.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {

                JCheckBoxMenuItem mi = (JCheckBoxMenuItem) e.getSource();

                WSUIUtil.testPanels = mi.isSelected();

            }

        });

        popup.add(menuItem);

        menuItem = new JCheckBoxMenuItem("Edit All");

        menuItem.setSelected(WSUIUtil.testEditableAll);

        menuItem.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {

                JCheckBoxMenuItem mi = (JCheckBoxMenuItem) e.getSource();

                WSUIUtil.testEditableAll = mi.isSelected();

            }

        });

        popup.add(menuItem);

        menuItem = new JCheckBoxMenuItem("LastUpdate in Milis");

        menuItem.setSelected(WSUIUtil.testLastupdateInMilis);

        menuItem.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {

                JCheckBoxMenuItem mi = (JCheckBoxMenuItem) e.getSource();

                WSUIUtil.testLastupdateInMilis = mi.isSelected();

            }

        });

        popup.add(menuItem);

        popup.addSeparator();

        menuItem = new JCheckBoxMenuItem("Show System Tables");

        menuItem.setSelected(WSUIUtil.testShowSystemTables);

        menuItem.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {

                JCheckBoxMenuItem mi = (JCheckBoxMenuItem) e.getSource();

                WSUIUtil.testShowSystemTables = mi.isSelected();

            }

        });

        popup.add(menuItem);

        menuItem = new JCheckBoxMenuItem("Show Out Of Date Items");

        menuItem.setSelected(WSUIUtil.testShowNotvalidDials);

        menuItem.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {

                JCheckBoxMenuItem mi = (JCheckBoxMenuItem) e.getSource();

                WSUIUtil.testShowNotvalidDials = mi.isSelected();

            }

        });

        popup.add(menuItem);

        menuItem = new JCheckBoxMenuItem("Show Id column first in table");

        menuItem.setSelected(WSUIUtil.testShowIdColumnFirst);

        menuItem.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {

                JCheckBoxMenuItem mi = (JCheckBoxMenuItem) e.getSource();

                WSUIUtil.testShowIdColumnFirst = mi.isSelected();

            }

        });

        popup.add(menuItem);

        menuItem = new JCheckBoxMenuItem("User Form Location");

        menuItem.setSelected(WSUIUtil.testFormUserLocation);

        menuItem.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {

                JCheckBoxMenuItem mi = (JCheckBoxMenuItem) e.getSource();

                WSUIUtil.testFormUserLocation = mi.isSelected();

            }

        });

        popup.add(menuItem);

        menuItem = new JCheckBoxMenuItem("User Form Size");

        menuItem.setSelected(WSUIUtil.testFormUserSize);

        menuItem.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {

                JCheckBoxMenuItem mi = (JCheckBoxMenuItem) e.getSource();

                WSUIUtil.testFormUserSize = mi.isSelected();

            }

        });

        popup.add(menuItem);

        menuItem = new JCheckBoxMenuItem("Login Off");

        menuItem.setSelected(WSUIUtil.testLoginOff);

        menuItem.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {

                JCheckBoxMenuItem mi = (JCheckBoxMenuItem) e.getSource();

                WSUIUtil.testLoginOff = mi.isSelected();

            }

        });

        popup.add(menuItem);

        menuItem = new JCheckBoxMenuItem("Backup Ignored");

        menuItem.setSelected(WSUIUtil.testBackupIgnored);

        menuItem.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {

                JCheckBoxMenuItem mi = (JCheckBoxMenuItem) e.getSource();

                WSUIUtil.testBackupIgnored = mi.isSelected();

            }

        });

        popup.add(menuItem);

        popup.addSeparator();

        menuItem = new JCheckBoxMenuItem("Report");

        menuItem.setSelected(WSUIUtil.testReport);

        menuItem.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {

                JCheckBoxMenuItem mi = (JCheckBoxMenuItem) e.getSource();

                WSUIUtil.testReport = mi.isSelected();

            }

        });

        popup.add(menuItem);

        menuItem = new JCheckBoxMenuItem("Show All Columns");

        menuItem.setSelected(WSUIUtil.testColumnsShowAll);

        menuItem.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {

                JCheckBoxMenuItem mi = (JCheckBoxMenuItem) e.getSource();

                WSUIUtil.testColumnsShowAll = mi.isSelected();

                // Turning Show All Columns on clears the save-to-XML flag. The Save Columns check
                // box in the open popup keeps showing its old state until the popup is rebuilt.
                if (WSUIUtil.testColumnsShowAll && WSUIUtil.testColumnsSaveToXml) {

                    WSUIUtil.testColumnsSaveToXml = false;

                }

            }

        });

        popup.add(menuItem);

        menuItem = new JCheckBoxMenuItem("Save Columns To XML");

        menuItem.setSelected(WSUIUtil.testColumnsSaveToXml);

        menuItem.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {

                JCheckBoxMenuItem mi = (JCheckBoxMenuItem) e.getSource();

                // The save flag can only become true while Show All Columns is off.
                WSUIUtil.testColumnsSaveToXml = mi.isSelected() && !WSUIUtil.testColumnsShowAll;

            }

        });

        popup.add(menuItem);

        // The reload item depends on the Report flag at the time the popup is built, so toggling
        // Report shows or hides it from the next opening.
        if (WSUIUtil.testReport) {

            popup.addSeparator();

            popup.add(createReloadLanguageAction());

        }

        return popup;

    }

    public static Action createReloadLanguageAction() {

        Action action = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {

                // Asks WSBundle to reload every bundle it has loaded.
                WSBundle.refreshAllBundles();

            }

        };

        action.putValue(Action.NAME, "Reload L10N");

        action.putValue(Action.SHORT_DESCRIPTION, "Znovunačtení načtených lokalizací");

        return action;

    }

    public static void initComboBoxYear(WSComboBox yearCB, int rokOd, int rokDo) {

        // The range is inclusive: 100 to 104 gives five items. rokDo one below rokOd gives an
        // empty list, and anything lower makes the array size negative.
        Integer roky[] = new Integer[rokDo - rokOd + 1];

        for (int i = 0; i < roky.length; i++) {

            roky[i] = rokOd + i;

        }

        // The renderer must be a WSGenericComboBoxRenderer, because it is cast. Turning off number
        // grouping shows each value without group separators.
        yearCB.setModel(new DefaultComboBoxModel(roky));

        ((WSGenericComboBoxRenderer) yearCB.getRenderer()).setUseNumberGrouping(false);

    }

    /**
     * Keeps one component so focus can be requested for it later from the event queue.
     */
    public static class WSLaterFocusManager {

        private Component comp;

        /**
         * The component is stored as given and reused by every call to invokeLaterRequestFocus.
         */
        public WSLaterFocusManager(Component comp) {
            super();
            this.comp = comp;
        }

        /**
         * Posts the request to the event dispatch thread, so it runs after the events already
         * queued, for example the showing and layout of a window. Each call posts a new request.
         */
        public void invokeLaterRequestFocus() {

            SwingUtilities.invokeLater(
                    new Runnable() {

                        @Override
                        public void run() {

                            // Uses requestFocus, which may also try to bring the component's
                            // window forward, not requestFocusInWindow.
                            comp.requestFocus();

                        }
                    });

        }

    }

}
