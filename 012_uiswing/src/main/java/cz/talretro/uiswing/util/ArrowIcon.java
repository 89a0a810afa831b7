/*
 * Draws a small up or down chevron as a Swing icon, optionally over a filled circle when rollover
 * is set. paintIcon switches antialiasing on, paints the circle, then the arrow, and finally
 * restores the previous hint, so initGraphics must run before restoreGraphics on the same
 * Graphics. Colors come from UIManager keys, so they follow whatever the look and feel has
 * registered.
 */
package cz.talretro.uiswing.util;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.UIManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArrowIcon implements Icon {

    private static final Logger LOG = LoggerFactory.getLogger(ArrowIcon.class);

    // data members
    boolean up = true;
    /**
     * When true, paintOval draws the highlight circle; setRollover changes this flag but does not
     * repaint.
     */
    boolean rollover = false;
    /**
     * Width and height always get the same size. They are reported to Swing and used for the
     * circle, while the arrow is drawn at fixed offsets.
     */
    int width;
    int height;

    /**
     * Create a down arrow without rollover highlight.
     */
    public ArrowIcon() {
        this(16, false, false);
    }

    /**
     * Create an arrow icon of the given size and direction.
     */
    public ArrowIcon(int size, boolean up, boolean rollover) {
        this.up = up;
        this.rollover = rollover;
        this.width = size;
        this.height = size;
    }

    // Icon implementation
    @Override
    public int getIconWidth() {
        return this.width;
    }

    @Override
    public int getIconHeight() {
        return this.height;
    }

    /**
     * Is the pointer hovering over me?
     */
    public boolean isRollover() {
        return rollover;
    }

    /**
     * Tell the icon to highlight or not.
     */
    public void setRollover(boolean b) {
        this.rollover = b;
    }

    /**
     * Holds the hint saved by initGraphics until restoreGraphics puts it back. Because it is
     * instance state, one save and restore pair must finish before the next begins.
     */
    protected Object antiAlias = RenderingHints.VALUE_ANTIALIAS_ON;

    // set antialiasing
    protected void initGraphics(Graphics g) {
        if (g instanceof Graphics2D) {
            Graphics2D g2 = (Graphics2D) g;
            antiAlias = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        }
    }

    // restore antialiasing
    protected void restoreGraphics(Graphics g) {
        if (g instanceof Graphics2D) {
            Graphics2D g2 = (Graphics2D) g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antiAlias);
        }
    }

    // paint me
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        this.initGraphics(g);
        this.paintOval(g, x, y, width, height);
        this.paintArrow(g, x, y, width, height);
        this.restoreGraphics(g);
    }

    /**
     * Paint a circle.
     */
    protected void paintOval(Graphics g, int x, int y, int width, int height) {
        if (this.rollover) {
            g.setColor(UIManager.getColor("ArrowIcon.ovalBackgroundColor"));
            g.fillOval(x, y, width, height);
            g.setColor(UIManager.getColor("ArrowIcon.ovalBorderColor"));
            g.drawOval(x, y, width, width);
        }
    }

    /**
     * Paint an up / down arrow.
     */
    protected void paintArrow(Graphics g, int x, int y, int width, int height) {
        // Offsets are fixed pixels, not scaled by size. At x = y = 0 the arrow spans x 5 to 11 and
        // y 7 to 10, with its tip at (8, 7) when up and at (8, 10) when down.
        int x1 = x + 5;
        int x2 = x1 + 3;
        int x3 = x1 + 6;
        int y1 = y + 7;
        int y2 = y1 + 3;

        g.setColor(UIManager.getColor("ArrowIcon.titleColor"));
        if (this.up) {
            g.drawLine(x2, y1, x1, y2);
            g.drawLine(x2, y1, x3, y2);
        } else {
            g.drawLine(x1, y1, x2, y2);
            g.drawLine(x2, y2, x3, y1);
        }
    }
}
