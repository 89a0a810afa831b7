package cz.talretro.uiswing.component;

import cz.talretro.uiswing.event.WSTabEvent;
import cz.talretro.uiswing.event.WSTabListener;
import cz.talretro.util.WSOSUtil;
import cz.talretro.util.WSUIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tab panel that can be closed by a keyboard shortcut, a middle
 * mouse click on its header or the close icon in its header.
 *
 */
public class WSClosableTab extends JPanel implements WindowConstants {

	private static final Logger LOG = LoggerFactory.getLogger(WSClosableTab.class);

	/**
	 * Create a new closable tab
	 */
	public WSClosableTab() {
		super(new BorderLayout());
		init();
	}

    /**
     * Initialize tab; add key shortcuts
     */
    private void init() {
        ActionListener closeTabAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The same closing event that a header click raises.
                fireTabEvent(WSTabEvent.TAB_CLOSING);
            }
        };
        // Ctrl + F4
        this.registerKeyboardAction(closeTabAction,
                KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.CTRL_DOWN_MASK),
                WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // Ctrl + W
        this.registerKeyboardAction(closeTabAction,
                KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_DOWN_MASK),
                WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

	/**
	 * Add a new tab listener
	 *
	 * @param l tab listener
	 */
	public void addTabListener(WSTabListener l) {
		listenerList.add(WSTabListener.class, l);
	}

	/**
	 * Remove tab listener
	 *
	 * @param l tab listener
	 */
	public void removeTabListener(WSTabListener l) {
		listenerList.remove(WSTabListener.class, l);
	}

    /**
     * Get all listeners
     *
     * @return array of tab listeners
     */
    public WSTabListener[] getTabListeners() {
        return listenerList.getListeners(WSTabListener.class);
    }

	/**
	 * Send tab event to all registered listeners
	 *
	 * @param id tab event id
	 */
	protected void fireTabEvent(int id) {
		WSTabEvent e = new WSTabEvent(this, id);
		processTabEvent(e);
	}

	/**
	 * Process tab event
	 *
	 * @param e tab event
	 */
	protected void processTabEvent(WSTabEvent e) {
		Object[] listeners = listenerList.getListenerList();
		// EventListenerList stores class/listener pairs, so step by two from the end; the most
		// recently added listener is notified first.
		for (int i = listeners.length-2; i>=0; i-=2) {
			if (listeners[i]==WSTabListener.class) {
				WSTabListener listener = (WSTabListener)listeners[i+1];
				if (listener!=null) {
					// event ids: opened, closing, closed, activated, deactivated
					switch (e.getID()) {
						case WSTabEvent.TAB_OPENED:
							listener.tabOpened(e);
							break;
						case WSTabEvent.TAB_CLOSING:
							listener.tabClosing(e);
							break;
						case WSTabEvent.TAB_CLOSED:
							listener.tabClosed(e);
							break;
						case WSTabEvent.TAB_ACTIVATED:
							listener.tabActivated(e);
							break;
						case WSTabEvent.TAB_DEACTIVATED:
							listener.tabDeactivated(e);
							break;
					}
				}
			}
		}
		// Listeners get tabClosing before the close operation runs. bClosing is set first, so
		// setVisible(true) is refused while the operation and the close work that listeners queue
		// run; it is cleared again after them when the tab is left in place.
		if (e.getID()==WSTabEvent.TAB_CLOSING) {
			bClosing = true;
			// Only DISPOSE_ON_CLOSE acts. The other WindowConstants values, and any unknown value,
			// leave the tab as it is.
			switch (defaultCloseOperation) {
				case DO_NOTHING_ON_CLOSE:
					break;
				case EXIT_ON_CLOSE:
					break;
				case HIDE_ON_CLOSE:
					break;
				case DISPOSE_ON_CLOSE:
					// On dispose, listeners see tabDeactivated here, again from dispose()'s own
					// setVisible(false), and then tabClosed.
					this.setVisible(false);
					this.dispose();
					break;
			}
			SwingUtilities.invokeLater(() -> {
				if (!bDisposed) bClosing = false;
			});
		}
	}

	/**
	 * Sets the operation that will happen by default when
	 * the user initiates a 'close' on this tab.
	 * <p>
	 * Only <code>DISPOSE_ON_CLOSE</code> (defined in WindowConstants) has an effect:
	 * the tab is hidden and disposed after invoking any registered tab listeners.
	 * Any other value leaves the tab as it is.
	 * <p>
	 * The value is set to DISPOSE_ON_CLOSE by default.
	 *
	 * @param operation  the operation which should be performed when the user
	 *		closes the tab
	 */
	public void setDefaultCloseOperation(int operation) {
		defaultCloseOperation = operation;
	}

	public void setVisible(boolean aFlag) {
		// Once closing or disposed, a tab can be hidden but never shown again.
		if (aFlag && (bClosing || bDisposed)) return;	// Don't show tab if it is already in 'closing state' or 'disposed state'
		super.setVisible(aFlag);
		if (aFlag) {
			// On the first show, tabActivated fires before tabOpened, and tabOpened fires only
			// once per tab.
			fireTabEvent(WSTabEvent.TAB_ACTIVATED);
			if (!bOpened) {
				bOpened = true;
				fireTabEvent(WSTabEvent.TAB_OPENED);
			}
		}
		else {
			fireTabEvent(WSTabEvent.TAB_DEACTIVATED);
		}
	}

    /**
     * Dispose tab. Tab is finaly discarded and can't
     * be shown again.
     */
    public void dispose() {
		// Makes repeated calls no-ops, so tabClosed fires at most once.
		if (bDisposed) return;
		bDisposed = true;
        Container con = getParent();
        // Only a WSClosableTabbedPane parent removes the tab. Any other parent keeps it, only
        // hidden.
        if (con instanceof WSClosableTabbedPane) {
            WSClosableTabbedPane ctp = (WSClosableTabbedPane)con;
            ctp.remove(this);
        }
		setVisible(false);
		fireTabEvent(WSTabEvent.TAB_CLOSED);
    }

	protected boolean isDisposed() {
		return bDisposed;
	}

	private boolean bOpened = false;
	boolean bDisposed = false;
	private boolean bClosing = false;
	//	Holds close behavior for tab; default is DISPOSE_ON_CLOSE
	private int defaultCloseOperation = DISPOSE_ON_CLOSE;

	protected boolean isClosing() {
		return bClosing;
	}

	/**
	 * Bring this tab on top of the others tabs. If the parent
	 * tabbed pane doesn't contain this tab, nothing will happen
	 * and return value will be false.
	 *
	 * @return true if bring to front was succeessful, false otherwise
	 */
	public boolean toFront() {
        Container con = getParent();
        // If there is no WSClosableTabbedPane parent, nothing is selected, yet the method still
        // returns true.
        if (con instanceof WSClosableTabbedPane) {
            WSClosableTabbedPane ctp = (WSClosableTabbedPane)con;
            if (!ctp.containsTab(this)) return false;
            ctp.setSelectedComponent(this);
        }
		return true;
	}

	/**
	 * Create tab header icon showing the tab name and a close
	 * cross (a close image on Mac).
	 *
	 * @return tab header icon
	 */
	protected Icon createHeaderIcon() {
		if (!WSOSUtil.isMac()) {
			// Replaces the previous header icon, so rollover and click hit testing follow the icon
			// created most recently. The title comes from getName().
			headerIcon = new WSCloTabHeaderIcon(this.getName());
		}
		else {
			headerIcon = new WSMacCloTabHeaderIcon(this.getName());
		}
		return this.headerIcon;
	}

	/**
	 * Create tab header icon with passed title
	 *
	 * @param title tab title
	 * @return tab header icon
	 * @see #createHeaderIcon()
	 */
	protected Icon createHeaderIcon(String title) {
		// The name is set first because createHeaderIcon() reads the title from getName().
		setName(title);
		return createHeaderIcon();
	}

	/**
	 * Mouse handling component can call this method
	 * to provide handling rollover mouse behavior
	 *
	 * @param e mouse event
	 */
	protected void headerMouseMoved(MouseEvent e) {
		int x = e.getX();
		int y = e.getY();
		if (headerIcon != null) {
			Rectangle closeRect = headerIcon.getCloseIconBounds();
			// Event coordinates are compared with bounds stored during the last paint, already
			// shifted into component coordinates.
			headerIcon.setCloseIconRollover(closeRect.contains(x, y));
		}
	}

	/**
	 * Mouse handling component can call this method
	 * to provide handling mouse click
	 *
	 * @param e mouse event
	 */
	protected void headerMouseClicked(MouseEvent e) {
		int x = e.getX();
		int y = e.getY();
		// The middle button closes from anywhere on the header. Other buttons close only inside
		// the close icon bounds.
		if (e.getButton() == MouseEvent.BUTTON2) {
			fireTabEvent(WSTabEvent.TAB_CLOSING);
			return;
		}
		if (headerIcon!=null) {
			Rectangle closeRect = headerIcon.getCloseIconBounds();
			if (closeRect.contains(x, y)) {
				fireTabEvent(WSTabEvent.TAB_CLOSING);
			}
		}
	}

	private WSClosableTabHeaderIcon headerIcon;
	protected boolean bMouseEntered;

	private static Icon macNonActiveIcon = null;
	private static Icon rollOverIcon = null;

	static {
		if (WSOSUtil.isMac()) {
			macNonActiveIcon = WSUIUtil.createImageIcon("mac-close.png");
			rollOverIcon = WSUIUtil.createImageIcon("mac-raised-close.png");
		}
	}


	public void headerMouseEntered(MouseEvent e) {
		bMouseEntered = true;
	}

	public void headerMouseExited(MouseEvent e) {
		bMouseEntered = false;
		// Clears the highlight so the close icon does not stay raised after the pointer leaves.
		headerIcon.setCloseIconRollover(false);
	}

	public boolean isMouseEntered() {
		return bMouseEntered;
	}

	private interface WSClosableTabHeaderIcon extends Icon {
		boolean isCloseIconRollover();
		void setCloseIconRollover(boolean bRollover);
		Rectangle getCloseIconBounds();
	}

	private class WSCloTabHeaderIcon extends MouseAdapter implements WSClosableTabHeaderIcon {

		public WSCloTabHeaderIcon(String title) {
			this.title = title;
			width = -1;
			height = -1;
		}

		private static final int LEFT_INSET = 0;
		private static final int TEXT_CROSS_INSET = 4;
		private static final int RIGHT_INSET = 0;
		private static final int CROSS_SIZE = 10;
		private static final int HEIGHT = CROSS_SIZE;

		/**
		 * Computed once and cached; -1 marks "not yet measured". With a title it needs the tab's
		 * Graphics. A 15 px font height gives max(15, 10) = 15.
		 */
		public int getIconHeight() {
			if (height == -1) {
				int strHeight = 0;
				if (title != null) {
					Graphics g = WSClosableTab.this.getGraphics();
					FontMetrics fm = g.getFontMetrics();
					strHeight = fm.getHeight();
				}
				height = Math.max(strHeight, HEIGHT + 0);
			}
			return height;
		}

		/**
		 * Cached like the height. A title 50 px wide gives 0 + (50 + 4) + 10 + 0 = 64.
		 */
		public int getIconWidth() {
			if (width == -1) {
				int strWidth = 0;
				if (title != null) {
					Graphics g = WSClosableTab.this.getGraphics();
					FontMetrics fm = g.getFontMetrics();
					strWidth = fm.stringWidth(title) + TEXT_CROSS_INSET;
				}
				width = LEFT_INSET + strWidth + CROSS_SIZE + RIGHT_INSET;
			}
			return width;
		}

		public Rectangle getCloseIconBounds() {
			return closeIconBounds;
		}

		public boolean isCloseIconRollover() {
			return bCloseIconRollover;
		}

		public void setCloseIconRollover(boolean bRollover) {
			// Repaints only when the state changes, not on every mouse move.
			if (bCloseIconRollover != bRollover) {
				this.bCloseIconRollover = bRollover;
				if (parentComp != null) {
					if (parentComp instanceof JComponent) {
						((JComponent)parentComp).repaint();
					}
				}
			}
		}

		/**
		 * renderIcon stores the close bounds relative to the icon origin. Adding x and y
		 * afterwards converts them to the coordinates of the painted component.
		 */
		public void paintIcon(Component c, Graphics g, int x, int y) {
			parentComp = c;
			g.translate(x, y);
			renderIcon(c, (Graphics2D)g);
			g.translate(-x, -y);
			closeIconBounds.x += x;
			closeIconBounds.y += y;
		}

		public void renderIcon(Component c, Graphics2D g2) {
			int fontSize = g2.getFont().getSize();
			int x1 = LEFT_INSET;
			// Text baseline sits just above the font size, while the cross is drawn from y = 0.
			int y1 = fontSize - 2;
			if (title != null) {
				drawText(g2, x1, y1, title);
				// right text inset
				FontMetrics fm = g2.getFontMetrics();
				x1 = x1 + fm.stringWidth(title) + TEXT_CROSS_INSET;
			}
			int x2 = x1 + CROSS_SIZE;
			y1 = 0;
			int y2 = y1 + CROSS_SIZE;
			final int addon = 1;
			// Bounds are padded by 1 px on each side. With a 50 px title the cross starts at x1 =
			// 54 and the bounds are (53, -1, 12, 12) before the paint offset.
			closeIconBounds.x = x1 - addon;
			closeIconBounds.y = y1 - addon;
			closeIconBounds.width = CROSS_SIZE + 2 * addon;
			closeIconBounds.height = CROSS_SIZE + 2 * addon;
			drawCross(g2, x1, x2, y1, y2);
			// Leaves the Graphics colour set to the component background, or gray without a
			// component, for whatever paints next.
			if (c==null) g2.setColor(java.awt.Color.GRAY);
			else g2.setColor(c.getBackground());
		}

		private void drawText(Graphics2D g2, int x, int y, String text)
				throws NullPointerException {
			if (text == null) return;
			g2.setColor(Color.BLACK);
			g2.drawString(text, x, y);
		}

		private void drawCross(Graphics2D g2, int x1, int x2, int y1, int y2) {
			// The hints are saved and restored because the Graphics is shared with the rest of the
			// header painting.
			Object oldAntiAlias = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
			Object oldRendering = g2.getRenderingHint(RenderingHints.KEY_RENDERING);
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
			Color boundColor = Color.GRAY;
			if (bCloseIconRollover) {
				g2.setColor(boundColor);
				g2.drawLine(x1, y1, x1, y2);
				g2.drawLine(x1, y2, x2, y2);
				g2.drawLine(x2, y2, x2, y1);
				g2.drawLine(x2, y1, x1, y1);
			}
			// The cross is inset 2 px inside the 10 px square, so its strokes run from (x1+2, 2)
			// to (x1+8, 8).
			int dif = 2;
			x1 += dif;
			x2 -= dif;
			y1 += dif;
			y2 -= dif;
			Color crossColor = Color.BLACK;
			g2.setColor(crossColor);
			g2.drawLine(x1, y1, x2, y2);
			g2.drawLine(x1, y2, x2, y1);
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAntiAlias);
			g2.setRenderingHint(RenderingHints.KEY_RENDERING, oldRendering);
		}

		private Component parentComp = null;
		private String title = null;
		private Rectangle closeIconBounds = new Rectangle();
		private boolean bCloseIconRollover = false;
		private int width;
		private int height;

	}

	private class WSMacCloTabHeaderIcon extends MouseAdapter implements WSClosableTabHeaderIcon {

		public WSMacCloTabHeaderIcon(String title) {
			this.title = title;
		}

		private static final int LEFT_INSET = 0;
		private static final int TEXT_CROSS_INSET = 4;
		private static final int RIGHT_INSET = 0;
		private static final int HEIGHT = 10;

		public int getIconHeight() {
			return height;
		}

		public int getIconWidth() {
			if (width == -1) {
				int strWidth = 0;
				if (title != null) {
					Graphics g = WSClosableTab.this.getGraphics();
					FontMetrics fm = g.getFontMetrics();
					strWidth = fm.stringWidth(title) + TEXT_CROSS_INSET;
				}
				// Uses the close image current at the first measurement. The result is then
				// cached.
				width = LEFT_INSET + strWidth + actualIcon.getIconWidth() + RIGHT_INSET;
			}
			return width;
		}

		public Rectangle getCloseIconBounds() {
			return closeIconBounds;
		}

		public boolean isCloseIconRollover() {
			return bCloseIconRollover;
		}

		public void setCloseIconRollover(boolean bRollover) {
			if (bCloseIconRollover != bRollover) {
				this.bCloseIconRollover = bRollover;
				if (parentComp != null) {
					if (parentComp instanceof JComponent) {
						((JComponent)parentComp).repaint();
					}
				}
			}
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			parentComp = c;
			g.translate(x, y);
			renderIcon(c, (Graphics2D)g);
			g.translate(-x, -y);
			closeIconBounds.x += x;
			closeIconBounds.y += y;
		}

		public void renderIcon(Component c, Graphics2D g2) {
			int fontSize = g2.getFont().getSize();
			int x1 = LEFT_INSET;
			int y1 = fontSize - 2;
			if (title != null) {
				drawText(g2, x1, y1, title);
				// right text inset
				FontMetrics fm = g2.getFontMetrics();
				x1 = x1 + fm.stringWidth(title) + TEXT_CROSS_INSET;
			}
			y1 = -1;
			final int addon = 1;
			closeIconBounds.x = x1 - addon;
			closeIconBounds.y = 0 - addon;
			// The bounds are taken from the image chosen on the previous paint, because drawIcon
			// picks the new one afterwards.
			closeIconBounds.width = actualIcon.getIconWidth() + 2 * addon;
			closeIconBounds.height = actualIcon.getIconHeight() + 2 * addon;
			drawIcon(g2, x1, y1);
		}

		private void drawText(Graphics2D g2, int x, int y, String text)
				throws NullPointerException {
			if (text == null) return;
			g2.setColor(Color.BLACK);
			g2.drawString(text, x, y);
		}

		private void drawIcon(Graphics2D g2, int x, int y) {
			// Switches between the raised and plain close images. Both are loaded only on Mac,
			// where this icon class is created.
			if (bCloseIconRollover) actualIcon = rollOverIcon;
			else actualIcon = macNonActiveIcon;
			actualIcon.paintIcon(parentComp, g2, x, y);
		}

		private Component parentComp = null;
		private Rectangle closeIconBounds = new Rectangle();
		private boolean bCloseIconRollover = false;
		private String title;
		private int width = -1;
		private int height = HEIGHT;
		/**
		 * Starts with the non-active image so width and bounds can be measured before the first
		 * paint.
		 */
		private Icon actualIcon = macNonActiveIcon;
	}

	/**
	 * Logs every tab event it receives at info level, prefixed with the tab name.
	 */
	private class WSCloTabListener implements WSTabListener {
		public WSCloTabListener() {}

		public void tabOpened(WSTabEvent e) {
			LOG.info(WSClosableTab.this.getName() + " - tabOpened");
		}

		public void tabClosed(WSTabEvent e) {
			LOG.info(WSClosableTab.this.getName() + " - tabClosed");
		}

		public void tabClosing(WSTabEvent e) {
			LOG.info(WSClosableTab.this.getName() + " - tabClosing");
		}

		public void tabIconified(WSTabEvent e) {
			LOG.info(WSClosableTab.this.getName() + " - tabIconified");
		}

		public void tabDeiconified(WSTabEvent e) {
			LOG.info(WSClosableTab.this.getName() + " - tabDeiconified");
		}

		public void tabActivated(WSTabEvent e) {
			LOG.info(WSClosableTab.this.getName() + " - tabActivated");
		}

		public void tabDeactivated(WSTabEvent e) {
			LOG.info(WSClosableTab.this.getName() + " - tabDeactivated");
		}
	}

}
