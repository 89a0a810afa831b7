package cz.talretro.uiswing.ui;

import cz.talretro.uiswing.WSCollapsiblePane;
import cz.talretro.uiswing.WSTaskPane;
import cz.talretro.uiswing.util.WSColorConstant;

import java.awt.AWTKeyStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ActionMapUIResource;
import javax.swing.plaf.ComponentUI;

import org.jdesktop.swingx.icon.EmptyIcon;
import org.jdesktop.swingx.plaf.TaskPaneUI;

/**
 * Base UI class for WSTaskPane.
 */
public abstract class WSAbstractTaskPaneUI extends TaskPaneUI {
    /** A listener for focus events. */
    private static FocusListener focusListener = new RepaintOnFocus();
    /** The task pane group. */
    protected WSTaskPane group;
    /** zda je mys nad titulkem. */
    private boolean mouseOver;
    /** zda je mys nad chevronem. */
    private boolean chevronOver;
    /** Vzhled chevronu pro pop up. */
    private boolean popUp = false;
    /**
     * Kept so uninstallListeners removes the same instance that was added.
     */
    protected MouseInputListener mouseListener;
    private PropertyChangeListener propertyListener;
    /** The height of the title area of the border. a.k.a. banner the area if user defined roundHeight is added. */
    protected final int titleHeight;
    /** vyska oblasti ktera se zobrazi jako prechodovy zaobleni. */
    protected final int roundHeight;
    /** zvyseni polohy pro titulek. */
    protected final int shift;
    /** preteceni titulku. */
    protected final int insetY;
    /** stred gradientu barvy. */
    protected final int centerGradient;

	/** barva okraje panelu. */
	private Color panelBorderColor = WSColorConstant.BORDER_COLOR;

	/** podbarveni celeho panelu. */
	private Color panelBackground = new WSColorConstant().getPanelBackground();

	/** podbarveni buttonu. */
	private Color[] backgroundColorsChevron;
	
	/** podbarveni titulku a jeho buttonu. */
	private Color[] backgroundColorsTitle;
	
	
    /** Pokud true kresli se zaoblene rohy.. */
	private boolean rounded = true;

	
	/**
	 * @return the panelBorderColor
	 */
	public Color getPanelBorderColor() {
		return panelBorderColor;
	}

	
	/**
	 * @param panelBorderColor the panelBorderColor to set
	 */
	public void setPanelBorderColor(final Color panelBorderColor) {
		// null suppresses the content pane outline.
		this.panelBorderColor = panelBorderColor;
	}

	/**
	 * Vzhled pro pop up
	 * @return the popUp
	 */
	public boolean isPopUp() {
		return this.popUp;
	}

	/**
	 * @return the backgroundColorsChevron
	 */
	public Color[] getBackgroundColorsChevron() {
		return backgroundColorsChevron;
	}

	/**
	 * @param backgroundColorsChevron the backgroundColorsChevron to set
	 */
	public void setBackgroundColorsChevron(final Color[] backgroundColorsChevron) {
		// Stores the array itself, so later changes to it show on the next repaint. It must have
		// at least 12 entries.
		this.backgroundColorsChevron = backgroundColorsChevron;
	}

	/**
	 * @return the panelBackground
	 */
	public Color getPanelBackground() {
		return this.panelBackground;
	}

	/**
	 * @param panelBackground the panelBackground to set
	 */
	public void setPanelBackground(final Color panelBackground) {
		this.panelBackground = panelBackground;
	}

    /**
     * Creates a new {@code WSAbstractTaskPaneUI} instance.
     */
    public WSAbstractTaskPaneUI() {
        // Layout relied on by the painting code: 0 to 3 are the normal oval gradients and 4 to 7
        // are the rollover ones. 8 and 9 are the oval outline colours (normal and rollover), and
        // 10 and 11 are the chevron stroke colours (normal and rollover). The title array uses 0
        // to 3 for normal and 4 to 7 for hover or selected.
        this.backgroundColorsChevron = new Color[12];
        this.backgroundColorsChevron[0] = WSColorConstant.CHEVRON_FIRST_GRADIENT_S;
        this.backgroundColorsChevron[1] = WSColorConstant.CHEVRON_FIRST_GRADIENT_E;
        this.backgroundColorsChevron[2] = WSColorConstant.CHEVRON_SECOND_GRADIENT_S;
        this.backgroundColorsChevron[3] = WSColorConstant.CHEVRON_SECOND_GRADIENT_E;
        this.backgroundColorsChevron[4] = WSColorConstant.CHEVRON_OVER_FIRST_GRADIENT_S;
        this.backgroundColorsChevron[5] = WSColorConstant.CHEVRON_OVER_FIRST_GRADIENT_E;
        this.backgroundColorsChevron[6] = WSColorConstant.CHEVRON_OVER_SECOND_GRADIENT_S;
        this.backgroundColorsChevron[7] = WSColorConstant.CHEVRON_OVER_SECOND_GRADIENT_E;
        this.backgroundColorsChevron[8] = WSColorConstant.OVAL_BORDER_COLOR;
        this.backgroundColorsChevron[9] = WSColorConstant.OVAL_OVER_BORDER_COLOR;
        this.backgroundColorsChevron[10] = WSColorConstant.CHEVRON_ICON_COLOR;
        this.backgroundColorsChevron[11] = WSColorConstant.CHEVRON_ICON_OVER_COLOR;
        this.backgroundColorsTitle = new Color[8];
        final WSColorConstant color = new WSColorConstant();
        this.backgroundColorsTitle[0] = WSColorConstant.TASKPANE_FIRST_GRADIENT_S;
        this.backgroundColorsTitle[1] = WSColorConstant.TASKPANE_FIRST_GRADIENT_E;
        this.backgroundColorsTitle[2] = WSColorConstant.TASKPANE_SECOND_GRADIENT_S;
        this.backgroundColorsTitle[3] = WSColorConstant.TASKPANE_SECOND_GRADIENT_E;
        this.backgroundColorsTitle[4] = WSColorConstant.TASKPANE_OVER_FIRST_GRADIENT_S;
        this.backgroundColorsTitle[5] = WSColorConstant.TASKPANE_OVER_FIRST_GRADIENT_E;
        this.backgroundColorsTitle[6] = WSColorConstant.TASKPANE_OVER_SECOND_GRADIENT_S;
        this.backgroundColorsTitle[7] = WSColorConstant.TASKPANE_OVER_SECOND_GRADIENT_E;
        
        // Both fills overwrite the per-index assignments above, so indices 0 to 3 all get the
        // special panel foreground and 4 to 7 all get gold. Each title gradient therefore paints
        // as a single flat colour.
        Arrays.fill(this.backgroundColorsTitle, 0, 4, color.getSpecialPanelForeground());
        Arrays.fill(this.backgroundColorsTitle, 4, 8, color.getGold());


        // Defaults give a 17 pixel control square (29 - 2 * 6) and a gradient split at y 15.
        this.titleHeight = 29;
        this.roundHeight = 6;
        this.shift = 0;
        this.insetY = 0;
        this.centerGradient = 4;
    }

    /**
     * Creates a new {@code WSAbstractTaskPaneUI} instance. override ok.
     * 
     * @param shift .
     * @param titleHeight .
     * @param roundHeight .
     * @param insetY .
     * @param centerGradient .
     */
    public WSAbstractTaskPaneUI(final int shift, final int titleHeight, final int roundHeight, 
    		final int insetY, final int centerGradient) {
        // Same colour layout and overwriting as the default constructor; only the geometry comes
        // from the arguments.
        this.backgroundColorsChevron = new Color[12];
        this.backgroundColorsChevron[0] = WSColorConstant.CHEVRON_FIRST_GRADIENT_S;
        this.backgroundColorsChevron[1] = WSColorConstant.CHEVRON_FIRST_GRADIENT_E;
        this.backgroundColorsChevron[2] = WSColorConstant.CHEVRON_SECOND_GRADIENT_S;
        this.backgroundColorsChevron[3] = WSColorConstant.CHEVRON_SECOND_GRADIENT_E;
        this.backgroundColorsChevron[4] = WSColorConstant.CHEVRON_OVER_FIRST_GRADIENT_S;
        this.backgroundColorsChevron[5] = WSColorConstant.CHEVRON_OVER_FIRST_GRADIENT_E;
        this.backgroundColorsChevron[6] = WSColorConstant.CHEVRON_OVER_SECOND_GRADIENT_S;
        this.backgroundColorsChevron[7] = WSColorConstant.CHEVRON_OVER_SECOND_GRADIENT_E;
        this.backgroundColorsChevron[8] = WSColorConstant.OVAL_BORDER_COLOR;
        this.backgroundColorsChevron[9] = WSColorConstant.OVAL_OVER_BORDER_COLOR;
        this.backgroundColorsChevron[10] = WSColorConstant.CHEVRON_ICON_COLOR;
        this.backgroundColorsChevron[11] = WSColorConstant.CHEVRON_ICON_OVER_COLOR;
        this.backgroundColorsTitle = new Color[8];
        final WSColorConstant color = new WSColorConstant();
        this.backgroundColorsTitle[0] = WSColorConstant.TASKPANE_FIRST_GRADIENT_S;
        this.backgroundColorsTitle[1] = WSColorConstant.TASKPANE_FIRST_GRADIENT_E;
        this.backgroundColorsTitle[2] = WSColorConstant.TASKPANE_SECOND_GRADIENT_S;
        this.backgroundColorsTitle[3] = WSColorConstant.TASKPANE_SECOND_GRADIENT_E;
        this.backgroundColorsTitle[4] = WSColorConstant.TASKPANE_OVER_FIRST_GRADIENT_S;
        this.backgroundColorsTitle[5] = WSColorConstant.TASKPANE_OVER_FIRST_GRADIENT_E;
        this.backgroundColorsTitle[6] = WSColorConstant.TASKPANE_OVER_SECOND_GRADIENT_S;
        this.backgroundColorsTitle[7] = WSColorConstant.TASKPANE_OVER_SECOND_GRADIENT_E;

        Arrays.fill(this.backgroundColorsTitle, 0, 4, color.getSpecialPanelForeground());
        Arrays.fill(this.backgroundColorsTitle, 4, 8, color.getGold());

        this.shift = shift;
        this.titleHeight = titleHeight;
        this.roundHeight = roundHeight;
        this.insetY = insetY;
        this.centerGradient = centerGradient;
    }

    /**
     * Creates a new {@code WSTaskPaneUI} instance.
     * 
     * @param c
     *            the component for which this UI delegate is being created
     * @return the taskPaneUI
     */
    public static ComponentUI createUI(final JComponent c) {
        // The component argument is not used; every call returns a new delegate, since hover state
        // is kept per instance.
        return new WSTaskPaneUI();
    }

    /**
     * {@inheritDoc}
     */
    public void installUI(final JComponent c) {
        super.installUI(c);
        // group must be assigned before the install steps, which all read it.
        this.group = (WSTaskPane) c;
        installDefaults();
        installListeners();
        installKeyboardActions();

        // add up/down arrow keys for focus traversal
        final Set<AWTKeyStroke> forwardKeys = this.group.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
        // The returned traversal key set cannot be modified, so a copy is extended and set back.
        // Down arrow moves focus forward and up arrow moves it back.
        final Set<AWTKeyStroke> newForwardKeys = new HashSet<AWTKeyStroke>(forwardKeys);
        newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0));
        this.group.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);

        final Set<AWTKeyStroke> backwardKeys = this.group.getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS);
        final Set<AWTKeyStroke> newBackwardKeys = new HashSet<AWTKeyStroke>(backwardKeys);
        newBackwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0));
        this.group.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, newBackwardKeys);
    }

    
	/**zaobleni rohu fg.
	 * @return the rounded
	 */
	public boolean isRounded() {
		return this.rounded;
	}

	/**nastav aby se kreslil oblouk rohu.
	 * @param rounded the rounded to set
	 */
	public void setRounded(final boolean rounded) {
		this.rounded = rounded;
	}

	/**
     * Installs default values for this UI delegate.
     */
    protected void installDefaults() {
        group.setOpaque(true);
        group.setBorder(createPaneBorder());
        ((JComponent) group.getContentPane()).setBorder(createContentPaneBorder());
        LookAndFeel.installColorsAndFont(group, "TaskPane.background", "TaskPane.foreground",
                "TaskPane.font");
        LookAndFeel.installColorsAndFont((JComponent) group.getContentPane(),
                "TaskPane.background", "TaskPane.foreground", "TaskPane.font");
        // Set after installColorsAndFont so the panel background replaces the TaskPane.background
        // default. Later calls to setPanelBackground take effect only on the next install.
        group.getContentPane().setBackground(this.getPanelBackground());
        group.setBackground(this.getPanelBackground());
    }

    /**
     * Installs listeners for this UI delegate.
     */
    protected void installListeners() {
        mouseListener = new ToggleListener();
        propertyListener = new ChangeListener();
        group.addMouseMotionListener(mouseListener);
        group.addMouseListener(mouseListener);
        group.addPropertyChangeListener(propertyListener);
        group.addFocusListener(focusListener);
    }

    /**
     * Installs actions into the taskPane's input map.
     */
    protected void installKeyboardActions() {
        // The input map is only replaced when the look and feel defines one. Its bindings must
        // name "toggleExpanded" to reach the action map below.
        final InputMap inputMap = (InputMap) UIManager.get("TaskPane.focusInputMap");
        if (inputMap != null) {
            SwingUtilities.replaceUIInputMap(group, JComponent.WHEN_FOCUSED,
                    inputMap);
        }
        final ActionMap map = getActionMap();
        if (map != null) {
            SwingUtilities.replaceUIActionMap(group, map);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
	public void uninstallUI(final JComponent c) {
        // Listeners are removed before super so the same instances added in installListeners are
        // the ones detached.
        uninstallListeners();
        super.uninstallUI(c);
    }

    /**
     * Uninstalls listeners for this UI delegate.
     */
    protected void uninstallListeners() {
        group.removeMouseListener(mouseListener);
        group.removeMouseMotionListener(mouseListener);
        group.removePropertyChangeListener(propertyListener);
        group.removeFocusListener(focusListener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
	public void update(final Graphics g, final JComponent c) {
        // Fills everything with the parent's colour, then the pane colour from roundHeight down.
        // The top strip thus shows the parent behind the rounded title corners. Requires a parent
        // when opaque.
        if (c.isOpaque()) {
            g.setColor(c.getParent().getBackground());
            g.fillRect(0, 0, c.getWidth(), c.getHeight());
            g.setColor(c.getBackground());
            g.fillRect(0, this.roundHeight, c.getWidth(), c.getHeight() - this.roundHeight);
        }

        paint(g, c);
    }

    /**
     * {@inheritDoc}
     */
    @Override
	public Dimension getPreferredSize(final JComponent c) {
        // Requires at least one child. Only a WSCollapsiblePane first child gets the combined
        // size; width is the larger of content and title, and height adds the title band.
        final Component component = group.getComponent(0);
        if (!(component instanceof WSCollapsiblePane)) {
            return super.getPreferredSize(c);
        }

        final WSCollapsiblePane collapsible = (WSCollapsiblePane) component;
        final Dimension dim = collapsible.getPreferredSize();
        final Border groupBorder = group.getBorder();
        if (groupBorder instanceof PaneBorder) {
            final Dimension border = ((PaneBorder) groupBorder).getPreferredSize(group);
            dim.width = Math.max(dim.width, border.width);
            dim.height += border.height;
        } else {
			dim.height += getTitleHeight();
		}
        return dim;
    }

    /**
     * Returns the action map for this UI delegate.
     * 
     * @return an action map
     */
    private ActionMap getActionMap() {
        final ActionMap map = new ActionMapUIResource();
        map.put("toggleExpanded", new ToggleExpandedAction());
        return map;
    }

    /**
     * Returns true if the mouse event occurred in the title banner area of the taskPane border; otherwise, returns false.
     * @param event .
     * @return true if a mouse event occurred within the band
     */
    protected boolean isInBorder(final MouseEvent event) {
        // Inclusive bound, so y equal to titleHeight still counts as the title band.
        return (event.getY() <= (getTitleHeight()));
    }

    /**
     * Returns true if the mouse event occurred within the control of the taskPane border; otherwise, returns false.
     * @param event .
     * @return true if a mouse event occurred within the control
     */
    protected boolean isInChevron(final MouseEvent event) {
        // Hit area of the control, exclusive on every edge. With defaults it is x between width -
        // 25 and width - 8 and y between 11 and 28. The painted oval uses y = roundHeight + insetY
        // instead of roundHeight + 5.
        final int controlWidth = titleHeight - (2 * roundHeight);
        final int controlX = group.getWidth() - 25;
        final int controlY = roundHeight + 5;
        // Only reports a hit when either the normal or the rollover gradient quartet is fully set.
        // With both incomplete, the chevron never counts as hovered.
        if (((getBackgroundColorsChevron()[0] != null) && (getBackgroundColorsChevron()[1] != null)
                && (getBackgroundColorsChevron()[2] != null) && (getBackgroundColorsChevron()[3] != null))
                || ((getBackgroundColorsChevron()[4] != null) && (getBackgroundColorsChevron()[5] != null)
                        && (getBackgroundColorsChevron()[6] != null) && (getBackgroundColorsChevron()[7] != null))) {
            if ((event.getY() > controlY) && (event.getY() < (controlY + controlWidth))
                    && (event.getX() > controlX) && (event.getX() < (controlX + controlWidth))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Attempts to scroll the taskPaneGroup to make the taskPane visible.
     */
    protected void ensureVisible() {
        // Deferred so the scroll uses the size after the pending layout of the expansion.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                group.scrollRectToVisible(new Rectangle(group.getWidth(), group.getHeight()));
            }
        });
    }

    /**
     * Returns a new border for the taskPane.
     * 
     * @return a new instance of the taskPane border
     */
    public Border createPaneBorder() {
        return new PaneBorder();
    }

    /**
     * Returns a new border for the taskPane contentPane.
     * 
     * @return a new instance of the taskPane contentPane
     */
    protected Border createContentPaneBorder() {
        final Color borderColor = UIManager.getColor("TaskPane.borderColor");
        // The wrapped empty border adds no insets.
        return new CompoundBorder(new ContentPaneBorder(borderColor), BorderFactory.createEmptyBorder(0, 0, 0, 0));
    }

    /**
     * Returns the backgroundColors for the title.
     * 
     * @return  the backgroundColors for the taskPane
     */
    public Color[] getBackgroundColorsTitle() {
        return backgroundColorsTitle;
    }

    /**
     * nastaveni barev .
     * 
     * @param backgroundColorsTitle the backgroundColorsTitle to set
     */
    public void setBackgroundColorsTitle(final Color[] backgroundColorsTitle) {
        // Stored as given, and it must have at least 8 entries.
        this.backgroundColorsTitle = backgroundColorsTitle;
    }

    /**
     * Returns the height of the title area.
     */
    protected final int getTitleHeight() {
        return titleHeight;
    }

    protected class ChangeListener implements PropertyChangeListener {

        /**
         * {@inheritDoc}
         */
        public void propertyChange(final PropertyChangeEvent evt) {
            // The first check handles the non animated case, the animationState check handles the animated case.
            if (Boolean.TRUE.equals(evt.getNewValue()) && !group.isAnimated()
                    || ("animationState".equals(evt.getPropertyName()) && "expanded".equals(evt
                            .getNewValue()))) {
                if (group.isScrollOnExpand()) {
                    ensureVisible();
                }
            } else if ("icon".equals(evt.getPropertyName()) || "title".equals(evt.getPropertyName())
                    || "special".equals(evt.getPropertyName())) {
                group.repaint();
            }
        }
    }

    /**
     * Border implementation used to paint the taskPane border and title band.
     */
    protected class PaneBorder implements Border {
        /** Used to render the title. */
        protected JLabel label;

        /**
         * Creates a new <code>PaneBorder</code> instance.
         */
        public PaneBorder() {
            this.label = new JLabel();
            label.setOpaque(false);
            label.setIconTextGap(8);
        }

        /**
         * {@inheritDoc}
         */
        public Insets getBorderInsets(final Component c) {
            // Reserves the whole title band at the top, so the content is laid out below it.
            return new Insets(getTitleHeight(), 0, 0, 0);
        }

        /**
         * {@inheritDoc}
         */
        public boolean isBorderOpaque() {
            return true;
        }

        /**
         * Returns the border's preferred size for the specified <code>WSTaskPane</code>.
         * 
         * @param group
         *            the <code>WSTaskPane</code> instance that uses this border
         * @return a <code>Dimension</code> object
         */
        public Dimension getPreferredSize(final WSTaskPane group) {
            configureLabel(group);
            final Dimension dim = label.getPreferredSize();
            // Room beside the label for the control square (titleHeight wide) plus 3 pixels on
            // each side.
            dim.width += 3;
            dim.width += titleHeight;
            dim.width += 3;
            dim.height = getTitleHeight();

            return dim;
        }

        /**
         * Paints the title background for the specified <code>WSTaskPane</code> instance.
         * 
         * @param group .
         * @param g .
         */
        protected void paintTitleBackground(final WSTaskPane group, final Graphics g) {
            Color firstGradientStart = getBackgroundColorsTitle()[0];
            Color firstGradientEnd = getBackgroundColorsTitle()[1];
            Color secondGradientStart = getBackgroundColorsTitle()[2];
            Color secondGradientEnd = getBackgroundColorsTitle()[3];
            if (mouseOver || group.isSelected()) {
                firstGradientStart = getBackgroundColorsTitle()[4];
                firstGradientEnd = getBackgroundColorsTitle()[5];
                secondGradientStart = getBackgroundColorsTitle()[6];
                secondGradientEnd = getBackgroundColorsTitle()[7];
            }

            final Graphics2D g2d = (Graphics2D) g;
            // Split line between the two title gradients. With the defaults (29, 6, 4) it is (29 -
            // 6) / 2 + 4 = 15.
            final int pos = ((titleHeight - roundHeight) / 2) + centerGradient;
            final Paint old = g2d.getPaint();
            if (firstGradientStart != null && firstGradientEnd != null
                    && secondGradientStart != null && secondGradientEnd != null) {
                final GradientPaint gradient = new GradientPaint(0, shift, firstGradientStart, 0,
                        pos + shift + 2, firstGradientEnd);
                g2d.setPaint(gradient);

                if (isRounded()) {
					// The rounded rect is roundHeight taller than pos, so its lower rounded
					// corners fall inside the second fill below it and only the top corners stay
					// visible. With defaults it spans y 0 to 21 and the second fill starts at 15.
					g2d.fillRoundRect(0, shift, group.getWidth(), pos + roundHeight, roundHeight, roundHeight);
				} else {
					g2d.fillRect(0, shift, group.getWidth(), pos);
				}
                // Its end point is titleHeight without shift, while its start is offset by shift.
                final GradientPaint gradient2 = new GradientPaint(0, pos + shift, secondGradientStart, 0, titleHeight, secondGradientEnd);
                g2d.setPaint(gradient2);
                // The second band starts at the split line and is pos high. With defaults it
                // covers y 15 to 30, just past the 29 pixel title band.
                g2d.fillRect(0, pos + shift, group.getWidth(), pos);
            }
            g2d.setPaint(old);
        }

        /**
         * Paints the title of the specified <code>WSTaskPane</code> instance.
         * 
         * @param group
         *            the instance painted
         * @param g
         *            the graphics used to paint
         * @param textColor
         *            the color for the text
         * @param x
         *            the top-left x position of the title
         * @param y
         *            the top-left y position of the title
         * @param width
         *            the width of the title
         * @param height
         *            the height of the title
         */
        protected void paintTitle(final WSTaskPane group, final Graphics g, final Color textColor,
                final int x, final int y, final int width, final int height) {

            configureLabel(group);
            label.setForeground(textColor);
            // The label is never added to the component tree and acts only as a stamp. Translating
            // makes it paint at its own origin, and the translation is undone afterwards.
            g.translate(x, y);
            label.setBounds(0, 0, width, height);
            label.paint(g);
            g.translate(-x, -y);
        }

        /**
         * Configures the label used to paint the title of the specified <code>WSTaskPane</code> instance.
         * 
         * @param group
         *            the <code>WSTaskPane</code> instance painted
         */
        protected void configureLabel(final WSTaskPane group) {
            label.applyComponentOrientation(group.getComponentOrientation());
            label.setFont(group.getFont());
            label.setText(group.getTitle());
            // The label always receives a non-null icon.
            label.setIcon(group.getIcon() == null ? (Icon) new EmptyIcon() : group.getIcon());
        }

        /**
         * Paints the specified taskPane expanded controls.
         * 
         * @param group .
         * @param g .
         * @param x .
         * @param y .
         * @param width .
         * @param height .
         */
        protected void paintExpandedControls(final WSTaskPane group, final Graphics g,
                final int x, final int y, final int width, final int height) {
            ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            // The oval is drawn first so the chevrons sit on top. Antialiasing is switched off
            // afterwards, not restored to its previous value.
            paintOvalAroundControls(group, g, x, y, width, height);
            g.setColor(getPaintColor(group));
            paintChevronControls(group, g, x, y, width, height);
            ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        }

        /**
         * Returns the color used to paint the taskPane title and controls based on the mouse event position.
         * 
         * @param group .
         * @return the title and control paint color
         */
        protected Color getPaintColor(final WSTaskPane group) {
        	final WSColorConstant color = new WSColorConstant();
            final Color paintColor;
            // isMouseOverBorder is always true here, so the colour follows mouseOver alone unless
            // a subclass overrides it.
            if (isMouseOverBorder()) {
                if (mouseOver) {
                    paintColor = color.getTitleForeground();
                } else {
					paintColor = color.getSpecialTitleForeground();
				}
            } else {
				paintColor = color.getSpecialTitleForeground();
			}
            return paintColor;
        }

        /**
         * {@inheritDoc}
         */
        public void paintBorder(final Component c, final Graphics g, final int x, final int y,
                final int width, final int height) {
            final WSTaskPane group = (WSTaskPane) c;

            final int controlWidth = titleHeight - (2 * roundHeight);
            int controlX = (group.getWidth() - 25);
            int controlY = roundHeight + insetY;

            int titleX = 5;
            int titleY = 0 + insetY;
            int titleWidth = group.getWidth() - getTitleHeight() - 3;
            // This local shadows the titleHeight field for the rest of the method. The x and y
            // parameters are not used; painting is relative to the component origin.
            int titleHeight = getTitleHeight();

            if (!group.getComponentOrientation().isLeftToRight()) {
                // Mirrors the control for right-to-left orientation. With the default 17 pixel
                // control it lands at x 8 whatever the width.
                controlX = (group.getWidth() - controlX) - controlWidth;

                // titleWidth is width - 32 with defaults, so the mirrored title starts at x 27.
                titleX = (group.getWidth() - titleX) - titleWidth;
            }

            // Background first, then the control, then the label, so later steps draw over earlier
            // ones.
            paintTitleBackground(group, g);
            paintExpandedControls(group, g, controlX, controlY, controlWidth, controlWidth);

            final Color paintColor = getPaintColor(group);
            if (group.hasFocus()) {
                // paintFocus only sets the colour, so focus changes nothing visible beyond that.
                paintFocus(g, paintColor, 3, 3, width - 6, getTitleHeight() - 6);
            }

            // paint title
            paintTitle(group, g, paintColor, titleX, titleY, titleWidth, titleHeight);

        }

        /**
         * Always returns true.
         * @return  true
         */
        protected boolean isMouseOverBorder() {
            return true;
        }

        /**
         * Paints an oval around the taskpane controls to give a nice rollover effect.
         * 
         * @param group .
         * @param g .
         * @param x .
         * @param y .
         * @param width .
         * @param height .
         */
        protected void paintOvalAroundControls(final WSTaskPane group, final Graphics g,
                final int x, final int y, final int width, final int height) {
            Color firstGradientStart = getBackgroundColorsChevron()[0];
            Color firstGradientEnd = getBackgroundColorsChevron()[1];
            Color secondGradientStart = getBackgroundColorsChevron()[2];
            Color secondGradientEnd = getBackgroundColorsChevron()[3];
            Color border = getBackgroundColorsChevron()[8];
            // Rollover colours are also used while the pane is kept expanded.
            if (chevronOver || group.isKeepExpanded()) {
                firstGradientStart = getBackgroundColorsChevron()[4];
                firstGradientEnd = getBackgroundColorsChevron()[5];
                secondGradientStart = getBackgroundColorsChevron()[6];
                secondGradientEnd = getBackgroundColorsChevron()[7];
                border = getBackgroundColorsChevron()[9];
            }

            final Graphics2D g2d = (Graphics2D) g;
            // Same split as the title without centerGradient: 11 with defaults.
            final int pos = ((titleHeight - roundHeight) / 2);
            // Local shift shadows the field. The oval gradients run over fixed component rows 13
            // to 26 (with defaults), not rows relative to y.
            final int shift = 13;
            final Paint old = g2d.getPaint();
            if (firstGradientStart != null && firstGradientEnd != null
                    && secondGradientStart != null && secondGradientEnd != null) {
                final GradientPaint gradient = new GradientPaint(0, shift, firstGradientStart, 0,
                        pos + shift + 2, firstGradientEnd);
                g2d.setPaint(gradient);

                g2d.fill(new Ellipse2D.Double(x, y, width, height));

                final GradientPaint gradient2 = new GradientPaint(0, shift, secondGradientStart,
                        0, pos + shift + 2, secondGradientEnd);
                g2d.setPaint(gradient2);
                // Small highlight ellipse in the oval's upper left. With a 17 pixel control it is
                // 6.8 by 6.8.
                g2d.fill(new Ellipse2D.Double(x + 5, y + 1, width / 2.5, height / 2.5));
            }
            // The outline is drawn whenever its colour is set, even if the gradient colours are
            // not. drawOval covers one pixel more than the fill in each direction.
            if (border != null) {
                g2d.setPaint(old);
                g.setColor(border);
                g.drawOval(x, y, width, height);
            }
        }

        /**
         * Paints the taskPane expanded state controls.
         * 
         * @param group .
         * @param g .
         * @param x .
         * @param y .
         * @param width .
         * @param height .
         */
        protected void paintChevronControls(final WSTaskPane group, final Graphics g, final int x,
                final int y, final int width, final int height) {
            final boolean isSelectChevron = chevronOver || group.isKeepExpanded();
            ChevronIcon chevron;
            // Expanded panes show up chevrons and collapsed ones down chevrons. popUp inverts
            // this, but it is never changed in this class.
            if (!group.isCollapsed()) {
                chevron = new ChevronIcon(!isPopUp(), isSelectChevron);
            } else {
                chevron = new ChevronIcon( isPopUp(), isSelectChevron);
            }

            // Centres the 6 by 3 icon horizontally. The first copy sits just above the vertical
            // centre and the second one pixel below it. With a 17 pixel control they land at x + 5
            // and at y + 5 and y + 9.
            final int chevronX = x + ((width / 2) - (chevron.getIconWidth() / 2));
            final int chevronY = y + ((height / 2) - (chevron.getIconHeight()));
            chevron.paintIcon(group, g, chevronX, chevronY);
            chevron.paintIcon(group, g, chevronX, chevronY + chevron.getIconHeight() + 1);

        }

        /**
         * Sets the paint color; no focus indicator is drawn.
         * 
         * @param g
         *            the graphics
         * @param paintColor
         *            the color for the text
         * @param x
         *            the top-left x position of text
         * @param y
         *            the top-left y position of text
         * @param width
         *            the width of the text
         * @param height
         *            the height of the text
         */
        protected void paintFocus(final Graphics g, final Color paintColor, final int x,
                final int y, final int width, final int height) {
            g.setColor(paintColor);
        }
    }

    /**
     * The icon used to paint the expansion states.
     */
    protected class ChevronIcon implements Icon {
        /** sense ikony. */
        boolean up = true;
        /** vyzvyhnuti. */
        boolean over = true;

        /**
         * Creates a new <code>ChevronIcon</code> instance.
         * @param up .
         * @param over .
         */
        public ChevronIcon(final boolean up, final boolean over) {
            this.up = up;
            this.over = over;
        }

        /**
         * {@inheritDoc}
         */
        public int getIconHeight() {
            return 3;
        }

        /**
         * {@inheritDoc}
         */
        public int getIconWidth() {
            return 6;
        }

        /**
         * {@inheritDoc}
         */
        public void paintIcon(final Component c, final Graphics g, final int x, final int y) {
            // Over uses index 11 and normal uses index 10 of the chevron colour array.
            if (over) {
                g.setColor(getBackgroundColorsChevron()[11]);
            } else {
                g.setColor(getBackgroundColorsChevron()[10]);
            }
            if (up) {
                // Strokes reach x + 6 and y + 3, one pixel past the declared 6 by 3 size.
                g.drawLine(x + 3, y, x + 0, y + 3);
                g.drawLine(x + 3, y, x + 6, y + 3);
            } else {
                g.drawLine(x, y, x + 3, y + 3);
                g.drawLine(x + 3, y + 3, x + 6, y);
            }
        }
    }

    /**
     * Action for toggling whether a taskPane is expanded.
     */
    class ToggleExpandedAction extends AbstractAction {
        /**
         * Creates a new <code>ToggleExpandedAction</code> instance.
         */
        public ToggleExpandedAction() {
            super("toggleExpanded");
        }

        /**
         * {@inheritDoc}
         */
        public void actionPerformed(final ActionEvent e) {
            group.setCollapsed(!group.isCollapsed());
        }

        /**
         * {@inheritDoc}
         */
        public boolean isEnabled() {
            // The toggle is only enabled while the pane is visible.
            return group.isVisible();
        }
    }

    /**
     * A mouse listener that detects mouse movement to allow rollover painting effects and the setting of the cursor,
     * and forwards clicks and releases to the pane.
     */
    class ToggleListener extends MouseInputAdapter {
        /**
         * {@inheritDoc}
         */
        public void mouseEntered(final MouseEvent e) {
            chevronOver = isInChevron(e);
            if (isInBorder(e)) {
                mouseOver = true;
                e.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            }
            e.getComponent().repaint();
        }

        /**
         * {@inheritDoc}
         */
        public void mouseExited(final MouseEvent e) {
            chevronOver = false;
            mouseOver = false;
            // A null cursor makes the component use its parent's cursor.
            e.getComponent().setCursor(null);
            e.getComponent().repaint();
        }

        /**
         * {@inheritDoc}
         */
        public void mouseMoved(final MouseEvent e) {
            // Repaints only when a hover flag changes, not on every mouse move.
            final boolean oldChevronOver = chevronOver;
            final boolean oldMouseOver = mouseOver;
            chevronOver = isInChevron(e);
            if (isInBorder(e)) {
                mouseOver = true;
                // The hand cursor covers the whole title band, not just the control.
                e.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            } else {
                mouseOver = false;
                e.getComponent().setCursor(null);
            }
            if (oldChevronOver != chevronOver || oldMouseOver != mouseOver) {
				e.getComponent().repaint();
			}
        }

        /**
         * {@inheritDoc}
         */
        @Override
		public void mouseReleased(final MouseEvent e) {
            // Clicks and releases only reach these hooks, which do nothing in this class, so the
            // mouse does not toggle the pane here.
            paneMouseReleased(e);
        }

        /**
         * {@inheritDoc}
         */
        @Override
		public void mouseClicked(final MouseEvent e) {
            paneMouseClicked(e);
        }
    }
    
    /**
     * Hook for subclasses; empty here.
     */
    protected void paneMouseReleased(final MouseEvent e) {
		
	}

    protected void paneMouseClicked(final MouseEvent e) {
		
	}

	/**
     * Border implementation used to paint the contentPanes.
     */
    protected class ContentPaneBorder implements Border {
        /** The color passed in at construction. */
        Color color;

        /**
         * Creates a new <code>ContentPaneBorder</code> instance.
         * 
         * @param color
         *            the color passed in at construction
         */
        public ContentPaneBorder(final Color color) {
            this.color = color;
        }

        /**
         * {@inheritDoc}
         */
        public Insets getBorderInsets(final Component c) {
            // Gap of 5 pixels between the title band and the content.
            return new Insets(5, 0, 0, 0);
        }

        /**
         * {@inheritDoc}
         */
        public boolean isBorderOpaque() {
            return true;
        }

        /**
         * {@inheritDoc}
         */
        public void paintBorder(final Component c, final Graphics g, final int x, final int y,
                final int width, final int height) {
        	// With a null panel border colour, the content pane gets no outline but keeps its 5
        	// pixel top inset.
        	if (getPanelBorderColor() != null) {
        		g.setColor(getPanelBorderColor());
        		// One pixel rectangle just inside the border area.
        		g.drawLine(x, y, x + width - 1, y);
        		g.drawLine(x, y, x, y + height - 1);
        		g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
        		g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
        	}
        }
    }

    /**
     * Holds no state, so the single static instance serves every pane; repainting refreshes
     * focus-dependent title painting.
     */
    static class RepaintOnFocus implements FocusListener {
        public void focusGained(final FocusEvent e) {
            e.getComponent().repaint();
        }

        public void focusLost(final FocusEvent e) {
            e.getComponent().repaint();
        }
    }
}
