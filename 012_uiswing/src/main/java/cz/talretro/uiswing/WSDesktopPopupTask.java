/*
 * Desktop tile button with a default action and a popup of extra menu items. Hovering switches the
 * text, popup-arrow colour and icon to a gold rollover variant, and leaving restores the values
 * captured at construction. Small mode keeps the base font size with default text placement. Large
 * mode enlarges the font and puts the text under the icon. The button also keeps the point of the
 * last left-button release.
 */
package cz.talretro.uiswing;

import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.form.WSDesktopForm;
import cz.talretro.uiswing.util.WSColorConstant;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class WSDesktopPopupTask extends WSComboButton {
    private String description;
    private boolean isSmall;

    private Color defaultColor;
    private Color rolloverColor;

    private Icon defaultIcon;
    private Icon rolloverIcon;

    private Point pointOnScreen;

    private WSDesktopForm dForm;

    public static final int RIGHT_ADDON_INSET = 5;

    public WSDesktopPopupTask(Action action, List<JMenuItem> menuItems, Icon icon, String description, boolean isSmall,
            WSDesktopForm dForm) {
        setIcon(icon);
        setDefaultAction(action);
        setMenuItems(menuItems);
        this.description = description;
        this.isSmall = isSmall;
        this.dForm = dForm;

        WSColorConstant color = new WSColorConstant();

        // The foreground is captured before initComponents runs, so mouseExited restores the
        // colour the button had at construction.
        this.defaultColor = getForeground();
        this.rolloverColor = color.getGoldSelection();

        this.defaultIcon = icon;

        // Only an ImageIcon can be turned into a buffered image for tinting. For other icons
        // rolloverIcon stays null and mouseEntered keeps the current icon.
        if (icon instanceof ImageIcon) {
            this.rolloverIcon = new ImageIcon(WSDesktopTask.colorImage(
                    WSUIUtil.getBufferedImageFromImage((ImageIcon) icon), rolloverColor));
        }

        // the action's mnemonic is cleared
        action.putValue(Action.MNEMONIC_KEY, null);

        initComponents();
    }

    /**
     * Items are appended to the superclass popup menu, so a second call adds to those already
     * there. A null list throws.
     */
    public void setMenuItems(List<JMenuItem> menuItems) {
        JPopupMenu popMenu = this.getPopupMenu();

        for (JMenuItem mi : menuItems) {
            popMenu.add(mi);
        }
    }

    @Override
    protected void processMouseEvent(MouseEvent e) {
        // Only left-button releases are stored, as coordinates relative to this button. The point
        // is stored before super runs, so listeners reached through super already see it.
        if (e.getButton() == MouseEvent.BUTTON1 && e.getID() == MouseEvent.MOUSE_RELEASED) {
            this.pointOnScreen = new Point(e.getX(), e.getY());
        }

        super.processMouseEvent(e);
    }

    /**
     * Null until the first left-button release.
     */
    public Point getLastClickPoint() {
        return pointOnScreen;
    }

    private void initComponents() {
        setOpaque(true);

        // The right inset is twice the others (8 vs 4). The popup arrow is drawn in that area,
        // shifted by drawPopupArrow.
        setBorder(new EmptyBorder(4, 4, 4, 8));
        setBorderPainted(false);
        setContentAreaFilled(false);
        setRolloverEnabled(true);
        setBackground(WSColorConstant.DEFAULT_BACKGROUND);

        WSFormatUtil.formatToHtmlText(getAction().getValue(Action.NAME).toString(), (isSmall) ? null : description,
                (isSmall) ? 110 : 130, "#007c00");

        Font font = getFont();
        // For a 12pt font, large mode gives 12 × 1.3 = 15.6pt and small mode keeps 12pt; the style
        // is always forced to PLAIN.
        font = font.deriveFont(Font.PLAIN, font.getSize2D() * ((isSmall) ? 1f : 1.3f));
        setFont(font);

        // Large tiles put the text below the icon and centre it horizontally.
        if (!isSmall) {
            setVerticalTextPosition(SwingConstants.BOTTOM);
            setHorizontalTextPosition(SwingConstants.CENTER);
        }

        addListeners();
    }

    private void addListeners() {
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                setForeground(rolloverColor);
                setPopupArrowColor(rolloverColor);

                if (rolloverIcon != null) {
                    setIcon(rolloverIcon);
                }
            }

            @Override
            public void mouseExited(MouseEvent e) {
                setCursor(Cursor.getDefaultCursor());
                setForeground(defaultColor);
                setPopupArrowColor(defaultColor);

                setIcon(defaultIcon);
            }
        });
    }

    @Override
    protected void drawPopupArrow(Graphics g, int x, int y) {
        // The arrow is drawn RIGHT_ADDON_INSET (5) pixels left of the x the superclass passes in.
        super.drawPopupArrow(g, x - RIGHT_ADDON_INSET, y);
    }

    @Override
    protected Border createInsetsBorder(Border border) {
        // Returns the given border unchanged, so the superclass adds no insets of its own around
        // it.
        return border;
    }

}
