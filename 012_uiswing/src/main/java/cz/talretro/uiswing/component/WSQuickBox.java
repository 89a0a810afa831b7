/*
 * A transparent panel whose top border paints a centered bold title between two chevron controls,
 * and whose mouse handling splits the panel into left, middle and right click zones.
 * ToggleListener recomputes the zone on each enter, move and click and stores it in qbActionEnum.
 * Click dispatch and PaneBorder's painting both read that field, so the oval highlight, tooltip
 * and cursor follow the pointer. hasOlder and hasYounger decide whether an edge zone is active or
 * disabled, and a click in a disabled zone, or after the pointer has left, notifies no listener.
 */
package cz.talretro.uiswing.component;

import cz.talretro.uiswing.util.WSColorConstant;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.MouseInputListener;

public class WSQuickBox
    extends JPanel
{

    /**
     * OLDER and YOUNGER are the active left and right edges, HAS_NOT_OLDER and HAS_NOT_YOUNGER are
     * the same edges while disabled, and CHOOSE is the middle.
     */
    public enum QuickBoxActionEnum {
        YOUNGER, OLDER, CHOOSE, HAS_NOT_YOUNGER, HAS_NOT_OLDER
    }

    private static final Color BACKGROUND_COLOR_TITLE = new Color(190, 235, 153);
    private static final Color FOCUS_COLOR = new Color(183, 239, 166);
    private static final Color OVAL_BORDER = Color.GRAY;
    protected static final int TITLE_HEIGHT = 8;

    private PaneBorder paneBorder;
    /**
     * Font size increment, added both to the title height and to the title font size.
     */
    private int size;
    private String title;
    protected boolean mouseOver;
    protected MouseInputListener mouseListener;
    protected PropertyChangeListener propertyListener;
    /**
     * Zone last computed by vypoctiAkci; null before the first mouse event and after the pointer
     * leaves, and then clicks are ignored and no oval is painted.
     */
    private QuickBoxActionEnum qbActionEnum;
    private Map<QuickBoxActionEnum, String> tooltips = new HashMap<QuickBoxActionEnum, String>();
    /**
     * Both flags start false, so until the setters are called each edge resolves to its disabled
     * zone.
     */
    private boolean hasOlder;
    private boolean hasYounger;
    /**
     * Created by initAddedListeners; an override of installListeners that skips it leaves these
     * null, and the add methods would then throw NullPointerException.
     */
    private List<MouseListener> chooseML;
    private List<MouseListener> youngerML;
    private List<MouseListener> olderML;

    public WSQuickBox(final int fontSizeIncrement) {
        this.size = fontSizeIncrement;
        init();
    }

    private void init()
    {
        setOpaque(false);
        setBorder(createPaneBorder());
        installListeners();
    }

    /**
     * Top inset reserved for the title, e.g. an increment of 4 gives 4 + 8 = 12 pixels.
     */
    protected final int getTitleHeight() {
        return size + TITLE_HEIGHT;
    }

    protected void installListeners()
    {
        // One instance receives both motion and button events, so enter, move, exit and click all
        // update the shared qbActionEnum.
        mouseListener = createMouseInputListener();
        addMouseMotionListener(mouseListener);
        addMouseListener(mouseListener);

        initAddedListeners();
    }

    private void initAddedListeners()
    {
        chooseML = new ArrayList<MouseListener>();
        youngerML = new ArrayList<MouseListener>();
        olderML = new ArrayList<MouseListener>();
    }

    protected MouseInputListener createMouseInputListener()
    {
        return new ToggleListener();
    }

    class ToggleListener
        extends MouseInputAdapter
    {
        @Override
        public void mouseEntered(MouseEvent e) {
            vypoctiAkci(e);
        }

        @Override
        public void mouseExited(MouseEvent e) {
            // A null cursor makes the component use its parent's cursor again, which undoes the
            // hand cursor.
            e.getComponent().setCursor(null);

            mouseOver = false;
            repaint();

            // Clearing the zone removes the oval on the next paint and makes a following click do
            // nothing.
            qbActionEnum = null;
        }

        @Override
        public void mouseMoved(MouseEvent e) {

            // This reads the zone from the previous event, because vypoctiAkci runs afterwards;
            // mouseOver gates the oval in paintOvalAroundControls.
            mouseOver = !isActionDisabled();
            repaint();

            vypoctiAkci(e);
        }
        @Override
        public void mouseClicked(MouseEvent e)
        {
            List<MouseListener> toInvoke = null;

            // A click in the YOUNGER (right) zone goes to the listeners from addOlderListener, and
            // a click in the OLDER (left) zone goes to those from addYoungerListener; disabled
            // zones and null leave toInvoke null.
            if (QuickBoxActionEnum.CHOOSE.equals(qbActionEnum)) {
                toInvoke = chooseML;
            } else
            if (QuickBoxActionEnum.YOUNGER.equals(qbActionEnum)) {
                toInvoke = olderML;
            } else
            if (QuickBoxActionEnum.OLDER.equals(qbActionEnum)) {
                toInvoke = youngerML;
            }

            if (toInvoke == null) {
                return;
            }

            for (MouseListener ml : toInvoke) {
                ml.mouseClicked(e);
            }

            // Recomputed after the listeners run, so the zone, tooltip and cursor match hasOlder
            // and hasYounger as they stand now.
            vypoctiAkci(e);
        }

        /**
         * Fixed pixel bands: x below 40 is the left edge (gated by hasYounger), x above width
         * minus 30 is the right edge (gated by hasOlder), and anything else is the middle; on a
         * 200-pixel box, x = 180 is right and x = 100 is CHOOSE.
         */
        private void vypoctiAkci(MouseEvent e) {
            int sourceWidth = ((Component) e.getSource()).getWidth();
            if (e.getX() < 40) {
                qbActionEnum = hasYounger ? QuickBoxActionEnum.OLDER : QuickBoxActionEnum.HAS_NOT_OLDER;
            } else
            if (e.getX() > sourceWidth - 30) {
                qbActionEnum = hasOlder ? QuickBoxActionEnum.YOUNGER : QuickBoxActionEnum.HAS_NOT_YOUNGER;
            } else {
                qbActionEnum = QuickBoxActionEnum.CHOOSE;
            }
            // With no tooltips supplied the lookup yields null, which removes the tooltip.
            setToolTipText(tooltips.get(qbActionEnum));

            // The hand cursor shows only over an active zone.
            if (isActionDisabled()) {
                e.getComponent().setCursor(null);
            } else {
                e.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            }
        }
    }

    public void addYoungerListener(MouseListener ml) {
        youngerML.add(ml);
    }
    public void addChooseListener(MouseListener ml) {
        chooseML.add(ml);
    }
    public void addOlderListener(MouseListener ml) {
        olderML.add(ml);
    }

    /**
     * Replaces all three lists with empty ones; the internal mouse listener stays installed, so
     * zones are still tracked.
     */
    public void removeListeners() {
        initAddedListeners();
    }

    /**
     * Expects exactly five texts, ordered as the zones lie from left to right: disabled left,
     * left, middle, right, disabled right; null or any other length leaves the current tooltips
     * unchanged.
     */
    public void addTooltips(String[] tooltips) {
        if (tooltips == null || tooltips.length != 5) {
            return;
        }

        this.tooltips.clear();

        this.tooltips.put(QuickBoxActionEnum.HAS_NOT_OLDER, tooltips[0]);
        this.tooltips.put(QuickBoxActionEnum.OLDER, tooltips[1]);
        this.tooltips.put(QuickBoxActionEnum.CHOOSE, tooltips[2]);
        this.tooltips.put(QuickBoxActionEnum.YOUNGER, tooltips[3]);
        this.tooltips.put(QuickBoxActionEnum.HAS_NOT_YOUNGER, tooltips[4]);
    }

    private boolean isActionDisabled() {
        return (QuickBoxActionEnum.HAS_NOT_OLDER.equals(qbActionEnum) ||
                QuickBoxActionEnum.HAS_NOT_YOUNGER.equals(qbActionEnum));
    }

    protected Border createPaneBorder() {
        paneBorder = new PaneBorder();
        return paneBorder;
    }

    /**
     * Sets the string to be displayed as the title.
     */
    public void setTitle(String title)
    {
        // configureLabel reads this field on every paint; the border's label is also updated.
        this.title = title;
        if (paneBorder != null) {
            paneBorder.setTitle(title);
        }
        repaint();
    }

    /**
     * Retrieves the text to be displayed as the title.
     */
    protected String getTitle()
    {
        return title;
    }

    /**
     * Getter for property sizeIncrement.
     * @return Value of property sizeIncrement.
     */
    protected int getSizeIncrement()
    {
        return size;
    }

    // implicitni UI -------------------------------------------

    /**
     * Border painting the title and the chevron controls.
     */
    protected class PaneBorder
        implements Border
    {
        protected Color titleBackground;
        protected Color titleForeground;
        protected Color titleForegroundDisabled;
        protected Color titleBackgroundGradientStart;
        protected Color titleBackgroundGradientEnd;
        protected JLabel label;
        protected JLabel labelIcon;

        /**
         * Create a PaneBorder object.
         */
        public PaneBorder()
        {
            WSColorConstant color = new WSColorConstant();
            titleBackground = BACKGROUND_COLOR_TITLE;
            titleForeground = color.getMenuTitleForeground();
            titleForegroundDisabled = Color.GRAY;

            label = new JLabel();
            label.setOpaque(false);
        }

        /**
         * {@inheritDoc}
         */
        public Insets getBorderInsets(Component c)
        {
            // Only the top is inset, so child components are laid out below the title strip.
            return new Insets(getTitleHeight(), 0, 0, 0);
        }

        /**
         * {@inheritDoc}
         */
        public boolean isBorderOpaque()
        {
            return true;
        }

        /**
         * Sets the string to be displayed as the title.
         */
        public void setTitle(String text)
        {
            label.setText(text);
        }

        protected void paintTitle(WSQuickBox group,
                                  Graphics g,
                                  Color textColor,
                                  int x,
                                  int y,
                                  int width,
                                  int height)
        {
            configureLabel(group);
            label.setForeground(textColor);
            // The label paints at its own origin, so the Graphics is shifted to (x, y) and then
            // shifted back, leaving later drawing in the panel's coordinates.
            g.translate(x, y);
            label.setBounds(0, 0, width, height);
            label.paint(g);
            g.translate(-x, -y);
        }

        protected void configureLabel(WSQuickBox group)
        {
            label.applyComponentOrientation(group.getComponentOrientation());
            Font f = group.getFont();
            // A bold copy of the panel's font, enlarged by the increment: 12-point with increment
            // 2 gives 14-point bold.
            Font font = new Font(f.getFontName(),
                                 Font.BOLD,
                                 f.getSize() +
                                 getSizeIncrement());
            label.setFont(font);

            label.setHorizontalAlignment(SwingConstants.CENTER);

            label.setText(group.getTitle());
        }

        protected void paintExpandedControls(WSQuickBox group,
                                             Graphics g,
                                             int x,
                                             int y,
                                             int width,
                                             int height,
                                             boolean greaterThan)
        {
            Graphics2D g2d = (Graphics2D) g;
            // Antialiasing is turned on for the oval and chevron and set to off at the end, so the
            // title painted next is not antialiased.
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            // ovalek okolo sipek
            if (isChevronWithOval(greaterThan)) {
                // Only the chevron whose zone is under the pointer gets an oval, and only while
                // mouseOver is set.
                paintOvalAroundControls(group, g, x, y, width, height);
            }

            // The right chevron is active when hasOlder is set and the left one when hasYounger is
            // set, matching vypoctiAkci.
            g.setColor(isChevronEnabled(greaterThan) ? titleForeground : titleForegroundDisabled);
            paintChevronControls(group, g, x, y, width, height, greaterThan);

            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        }

        private boolean isChevronWithOval(boolean greaterThan) {
            return (greaterThan && QuickBoxActionEnum.YOUNGER.equals(qbActionEnum))
                    || (!greaterThan && QuickBoxActionEnum.OLDER.equals(qbActionEnum));
        }

        private boolean isChevronEnabled(boolean greaterThan) {
            return (greaterThan && hasOlder)
                    || (!greaterThan && hasYounger);
        }

        /**
         * {@inheritDoc}
         */
        public void paintBorder(Component c,
                                Graphics g,
                                int x,
                                int y,
                                int width,
                                int height)
        {
            WSQuickBox group = (WSQuickBox) c;
            // Left-to-right example for a 200-wide box with increment 4: the greater-than box
            // starts at x 175, the less-than box at 25, and the title at x 5 with width 200 - 12 =
            // 188.
            int controlWidth = 11;
            int controlXgt = group.getWidth()
                             - 25;
            int controlXlt = 25;
            int controlY = 4;

            int titleX = 5;
            int titleY = 3;
            int titleWidth = group.getWidth()
                             - (getTitleHeight());
            int titleHeight = getTitleHeight();

            // Right-to-left mirrors these positions: the greater-than box moves to 200 - 175 - 11
            // = 14, the less-than box to 175, and the title to 200 - 5 - 188 = 7.
            if (!group.getComponentOrientation().isLeftToRight()) {
                controlXgt = group.getWidth() - controlXgt - controlWidth;
                controlXlt = group.getWidth() - controlXlt;

                titleX = group.getWidth() - titleX - titleWidth;
            }

            // Paint the chevron controls
            paintExpandedControls(group, g, controlXgt, controlY,
                                  controlWidth, controlWidth,
                                  true);
            paintExpandedControls(group, g, controlXlt, controlY,
                                  controlWidth, controlWidth,
                                  false);

            // Paint the title
            paintTitle(group, g, titleForeground,
                       titleX, titleY, titleWidth, titleHeight);
        }

        protected void paintOvalAroundControls(WSQuickBox group,
                                               Graphics g,
                                               int x,
                                               int y,
                                               int width,
                                               int height)
        {
            if (mouseOver) {
                g.setColor(FOCUS_COLOR);
                g.fillOval(x, y, width, height);
                g.setColor(OVAL_BORDER);
                g.drawOval(x, y, width, width);
            }
        }

        protected void paintChevronControls(WSQuickBox group,
                                            Graphics g,
                                            int x,
                                            int y,
                                            int width,
                                            int height,
                                            boolean greaterThan)
        {
            // Centers the reported 2x2 icon in the 11-pixel box: x moves by 5 - 1 = 4 and y by 5 -
            // 2 = 3, so a box at (175, 4) draws from (179, 7).
            ChevronIcon chevron = new ChevronIcon(greaterThan);
            x += width / 2 - chevron.getIconWidth() / 2;
            y += (height / 2 - chevron.getIconHeight());
            chevron.paintIcon(group, g, x, y);
        }

        protected boolean isMouseOverBorder()
        {
            return true;
        }
    }

    /**
     * Chevron icon pointing right (gt) or left.
     */
    protected static class ChevronIcon
            implements Icon
    {
        private int smerX;
        private int posunX;

        public ChevronIcon(boolean gt) {
            // Greater-than puts the tip 3 pixels right of the start; otherwise the start shifts 2
            // pixels right and the tip lies 3 pixels left of it.
            this.smerX = gt ? 3 : -3;
            this.posunX = gt ? 0 : 2;
        }

        /**
         * {@inheritDoc}
         */
        public int getIconHeight()
        {
            return 2;
        }

        /**
         * {@inheritDoc}
         */
        public int getIconWidth()
        {
            return 2;
        }

        /**
         * {@inheritDoc}
         */
        public void paintIcon(Component c,
                              Graphics g,
                              int x,
                              int y)
        {
            x += posunX;
            // For example, the strokes run from (179, 7) to the tip (182, 10) and back to (179,
            // 12).
            g.drawLine(x, y, x + smerX, y + 3);
            g.drawLine(x + smerX, y + 3, x, y + 5);
        }
    }

    public void setHasOlder(boolean value) {
        // Disabling the right edge while it is the current zone drops the zone to CHOOSE, so no
        // oval stays on a disabled chevron and a click before the next mouse move goes to the
        // middle-zone listeners; no repaint is requested here.
        if (!value && QuickBoxActionEnum.YOUNGER.equals(qbActionEnum)) {
            qbActionEnum = QuickBoxActionEnum.CHOOSE;
        }
        this.hasOlder = value;
    }
    public void setHasYounger(boolean value) {
        if (!value && QuickBoxActionEnum.OLDER.equals(qbActionEnum)) {
            qbActionEnum = QuickBoxActionEnum.CHOOSE;
        }
        this.hasYounger = value;
    }
}
