package cz.talretro.uiswing.form;

import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComponentAPI;
import cz.talretro.uiswing.component.WSPopup;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSValidationUtil;

import java.awt.AWTKeyStroke;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.Timer;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSWhisperer {

	private static final Logger LOG = LoggerFactory.getLogger(WSWhisperer.class);

	/*
	 * Delay in ms
	 */
	private static final int DELAY = 200;

	public static final int DEFAULT_MAXIMUM_ROW_COUNT = 10;
	private int maximumRowCount = DEFAULT_MAXIMUM_ROW_COUNT;

	private SwingWorker worker;
	private SwingWorker initWorker;
	private Timer delayTimer;
	private WhispererTask task;

	protected JTextComponent textComponent;

	private FocusListener focusListener;
	private KeyListener keyListener;
	private MouseAdapter mouseListener;

	private Window regWindowWithCompList;
	private ComponentListener regComponentListener;

	private boolean processing;

	protected WSPopup popup;
	protected JScrollPane scrollPane;
	protected JList list;

	private Boolean bPrevTextTyping;

	private WindowListener popupWindowListener;
	private boolean bPopupWindowOpened;

	/**
	 * Not null only between showPopup and hidePopup.
	 */
	private Set<AWTKeyStroke> backupForwardKeys;

	private WhispererLoader loader;

	public WSWhisperer(JTextComponent textComponent) {
		this.textComponent = textComponent;
		initListeners();
	}

	private void initListeners() {
		focusListener = createFocusListener();
		keyListener = createKeyListener();
		mouseListener = createMouseListener();
	}

	protected void addListeners() {
		textComponent.addFocusListener(focusListener);
		textComponent.addKeyListener(keyListener);
		addWindowComponentListener();
	}

	protected void removeListeners() {
		textComponent.removeKeyListener(keyListener);
		removeWindowComponentListener();
	}

	/**
	 * Prepares listener to be fired by lost focus.
	 * 
	 * @return
	 */
	protected FocusListener createFocusListener() {
		return new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// Temporary focus changes are ignored; only a permanent focus loss ends
				// whispering.
				if (e.isTemporary())
					return;
				stopWithCancelInitWorker();
			}
		};
	}

	/**
	 * Prepares listener to fired by key typed.
	 * 
	 * @return
	 */
	protected KeyListener createKeyListener() {
		return new KeyAdapter() {

			// Keys are consumed only while the popup is shown, so the field keeps its normal
			// Enter, Tab and arrow handling otherwise.
			private void consumeKeyEventIfNeeded(KeyEvent e) {
				if (isShownPopup()) {
					e.consume();
				}
			}

			@Override
			public void keyPressed(KeyEvent e) {

				// Keys already consumed by another listener are not handled again.
				if (e.isConsumed()) {
					return;
				}

				int keyCode = e.getKeyCode();
				switch (keyCode) {
				case KeyEvent.VK_ENTER: {
					consumeKeyEventIfNeeded(e);
					// Enter moves focus on only when nothing is selected; with a selection it just
					// accepts the item.
					boolean bTransferFocus = getPreselectedItemIndex() == -1;
					selectItem(bTransferFocus);
					break;
				}
				case KeyEvent.VK_TAB:
					consumeKeyEventIfNeeded(e);
					selectItem(true);
					break;
				case KeyEvent.VK_UP:
					consumeKeyEventIfNeeded(e);
					moveUp();
					break;
				case KeyEvent.VK_DOWN:
					consumeKeyEventIfNeeded(e);
					moveDown();
					break;
				case KeyEvent.VK_ESCAPE:
					consumeKeyEventIfNeeded(e);
					stop();
					break;
				}
			}

			public void keyTyped(KeyEvent e) {

				if (isShownPopup()) {
					// While the popup is shown the field keeps textTyping true, the value
					// showPopup set.
					textComponent.putClientProperty("textTyping", true);
				}

				// search for the new text once the typed key has been applied
				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {
						String text = textComponent.getText();
						if (validateInput(text)) {
							startInitializion();
							startSearching(text);
						}
					}
				});
			}

		};
	}

	/**
	 * Listeners for List component.
	 * 
	 * @return
	 */
	protected MouseAdapter createMouseListener() {
		return new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				// A click accepts the hover-selected row without moving focus.
				if (list.getSelectedIndex() != -1) {
					selectItem(false);
				}
			}

			public void mouseMoved(MouseEvent anEvent) {
				if (anEvent.getSource() == list) {
					Point location = anEvent.getPoint();
					Rectangle r = new Rectangle();
					list.computeVisibleRect(r);
					// Hovering selects a row only inside the visible part of the list.
					if (r.contains(location)) {
						updateListBoxSelectionForEvent(anEvent, false);
					}
				}
			}
		};
	}

	protected void updateListBoxSelectionForEvent(MouseEvent anEvent, boolean shouldScroll) {
		if (list == null) {
			return;
		}
		Point location = anEvent.getPoint();
		int index = list.locationToIndex(location);
		if (index == -1) {
			if (location.y < 0) {
				index = 0;
			} else {
				// A pointer outside all rows selects the first row when above the list and the
				// last row otherwise.
				index = list.getModel().getSize() - 1;
			}
		}
		if (list.getSelectedIndex() != index) {
			list.setSelectedIndex(index);

			if (shouldScroll) {
				list.ensureIndexIsVisible(index);
			}
		}
	}

	protected void addWindowComponentListener() {
		// find root window and add listener to it
		Window window = null;
		JRootPane rootPane = textComponent.getRootPane();
		Container contentPane = rootPane != null ? rootPane.getContentPane() : null;
		// Only WSFormPane and WSGUIPanel content panes give a window; for others, moving the
		// window is not tracked.
		if (contentPane instanceof WSFormPane) {
			WSFormPane formPane = (WSFormPane) contentPane;
			if (formPane.getFormWindow() instanceof Window) {
				window = (Window) formPane.getFormWindow();
			}
		} else if (contentPane instanceof WSGUIPanel) {
			window = ((WSGUIPanel) contentPane).getWindow();
		}
		if (window != null) {
			regComponentListener = createWindowComponentListener();
			regWindowWithCompList = window;
			regWindowWithCompList.addComponentListener(regComponentListener);
		}
	}

	protected void removeWindowComponentListener() {
		// remove listener from the registered window
		if (regWindowWithCompList != null && regComponentListener != null) {
			regWindowWithCompList.removeComponentListener(regComponentListener);
		}
	}

	/**
	 * Create listener for listener when the main window is moved.
	 * 
	 * @return
	 */
	protected ComponentListener createWindowComponentListener() {
		ComponentListener componentListener = new ComponentAdapter() {
			@Override
			public void componentMoved(ComponentEvent e) {
				// When the window moves, whispering either stops or the popup follows the field on
				// a later event.
				if (isStopWhenWindowMovedEnabled()) {
					stop();
				} else {
					invokeLaterRefreshPopupLocationAndSize();
				}
			}
		};
		return componentListener;
	}

	/**
	 * Checks if is in whispering mode
	 * 
	 * @return
	 */
	public boolean isRunning() {
		return processing;
	}

	/**
	 * Enables whispering mode.
	 */
	public void start() {
		LOG.info("start()");
		processing = true;
		addListeners();
		String text = textComponent.getText();
		if (validateInput(text)) {
			startInitializion();
			startSearching(text);
		}
	}

	/**
	 * Disables whispering mode.
	 */
	public void stop() {
		LOG.info("stop()");
		processing = false;

		removeListeners();

		if (delayTimer != null) {
			delayTimer.stop();
			delayTimer = null;
		}

		// Stop downloading data...
		if (worker != null) {
			worker.cancel(true);
			worker = null;
		}

		hidePopup();
	}

	public void stopWithCancelInitWorker() {

		stop();

		// The focus listener is only removed here, so a plain stop() keeps the field reacting to
		// focus loss.
		textComponent.removeFocusListener(focusListener);

		if (initWorker != null) {
			initWorker.cancel(true);
			initWorker = null;
		}
	}

	private void startInitializion() {
		// The init worker is created once per session and cleared only by
		// stopWithCancelInitWorker.
		if (initWorker != null) {
			// Init with already existing worker.
			return;
		}
		initWorker = getInitTask();
		if (initWorker != null) {
			LOG.info("startInitializion()");
			initWorker.execute();
		}
	}

	private void startSearching(String _text) {

		if (task == null) {
			task = getWhispererTask();
		}
		task.setText(_text);

		if (delayTimer == null) {
			// One single-shot timer and one task are shared by all keystrokes, so each key
			// restarts the countdown: five keys typed 100 ms apart lead to one search 200 ms after
			// the last.
			delayTimer = new Timer(DELAY, task);
			delayTimer.setRepeats(false);
		}
		delayTimer.setDelay(DELAY);
		delayTimer.restart();
	}

	/**
	 * Starts the search worker for the current text.
	 */
	protected class WhispererTask implements ActionListener {

		private String text;
		private boolean cancelable;

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public boolean isCancelable() {
			return cancelable;
		}

		public void setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			final String text = this.text;
			if (WSValidationUtil.isEmpty(text)) {
				return;
			}

			// A worker from getWorkerTask that is not a TextSearchWorker can only be stopped
			// through cancel(true).
			TextSearchWorker textSearchWorker = worker instanceof TextSearchWorker ? (TextSearchWorker) worker : null;

			if (worker != null) {
				// When cancelable, the old worker is interrupted; otherwise it is only flagged and
				// leaves its loop at the next check.
				if (cancelable) {
					worker.cancel(true);
				} else if (textSearchWorker != null) {
					textSearchWorker.setSearchCancelled(true);
				}
			}

			// A new worker starts only when none is running; otherwise the timer retries after 50
			// ms until the old one is done. startSearching sets the delay back to DELAY.
			if (worker == null || delayTimer == null || worker.isDone()) {

				// Do action immediately
				worker = getWorkerTask(text);
				worker.execute();
			} else {
				// do action after small delay
				delayTimer.setDelay(50);
				delayTimer.restart();
			}
		}
	}

	/**
	 * Creates the task which starts searching.
	 * 
	 * @return
	 */
	protected WhispererTask getWhispererTask() {
		return new WhispererTask();
	}

	/**
	 * Creates and calls initial initialization action.
	 * 
	 * @return
	 */
	protected SwingWorker getInitTask() {
		return null;
	}

	/**
	 * Creates and returns searching action.
	 * 
	 * @param text
	 * @return
	 */
	protected SwingWorker getWorkerTask(String text) {
		return new TextSearchWorker(text);
	}

	/**
	 * Finds all records.
	 */
	private class TextSearchWorker extends SwingWorker<Void, Void> {

		private String text;

		private Integer count;
		private boolean searchCancelled;

		public TextSearchWorker(String text) {
			this.text = text;
		}

		public boolean isSearchCancelled() {
			return searchCancelled;
		}

		public void setSearchCancelled(boolean searchCancelled) {
			this.searchCancelled = searchCancelled;
		}

		@Override
		protected Void doInBackground() throws Exception {

			// The first search waits for the init worker to finish; if waiting fails, this search
			// shows nothing.
			if (initWorker != null && !initWorker.isDone()) {
				try {
					initWorker.get();
				} catch (Exception e1) {
					LOG.error("initWorker.get() failed.", e1);
					return null;
				}
			}

			int startIndex = 0;

			final int pageSize = WSWhisperer.this.loaderPageSize;
			// Each loader query reads ten pages at once; with the default page size of 11 that is
			// 110 items, which are then shown 11 at a time before the loader is asked again.
			final int queryPageSize = 10 * pageSize;

			List<WhispererItem> items = new ArrayList<>();
			// Both flags are checked because a search is stopped either by cancel(true) or by
			// setSearchCancelled, depending on the task's cancelable setting.
			while (!isCancelled() && !isSearchCancelled()) {

				// The loader is only queried once the buffer is empty, so startIndex has moved
				// past every buffered item, e.g. to 110 after ten slices of 11.
				if (items.isEmpty()) {
					LOG.debug("Searching for text: {}", text);
					final List<WhispererItem> list = WSWhisperer.this.getWhispererLoader().readAdepts(text, startIndex, queryPageSize);

					items.addAll(list);
					LOG.debug("Loaded {} items.", list.size());
				}

				if (isCancelled() || isSearchCancelled()) {
					break;
				}
				count = count == null ? items.size() : (count + items.size());

				List<WhispererItem> showList = new ArrayList<>();
				if (pageSize != -1) {
					// The shown slice is taken off the front of the buffer so the next pass starts
					// with the items after it.
					List<WhispererItem> list = items.subList(0, Math.min(pageSize, items.size()));
					showList.addAll(list);
					items.removeAll(list);
				} else {
					showList.addAll(items);
				}
				LOG.debug("Show {} items.", showList.size());
				// Only the first slice (startIndex 0) replaces the list contents; later slices are
				// appended to it.
				updateListValues(showList, startIndex == 0);

				final int nacteno = showList.size();
				// A short or empty slice ends the loop, e.g. 25 loaded items show as 11, 11, 3 and
				// stop on the 3. With page size -1 the size never equals -1, so the whole batch is
				// shown in one pass.
				if (nacteno == 0 || nacteno != pageSize) {
					// loading done
					break;
				}

				startIndex += pageSize;

				try {
					// Wait for a while so the search can be cancelled...
					Thread.sleep(200);
				} catch (InterruptedException ex) {
					break;
				}
			}

			return null;
		}

		public String getText() {
			return text;
		}

		public Integer getCount() {
			return count;
		}
	}

	protected void updateListValues(final List<WhispererItem> items, final boolean reset) {

		Runnable doSetWhispererValues = new Runnable() {
			public void run() {
				showOrRefreshPopup(items, reset);
			}
		};
		SwingUtilities.invokeLater(doSetWhispererValues);
	}

	private void showOrRefreshPopup(List<WhispererItem> items, boolean reset) {

		// Results still queued after stop() are ignored.
		if (processing == false) {
			// stopped already...
			return;
		}

		// If the field is no longer on screen, the result counts as an empty reset, which closes
		// an open popup.
		if (textComponent.isShowing() == false) {
			// detached... ignore
			items = new ArrayList<>();
			reset = true;
		}

		if (items.size() > 0) {

			if (isShownPopup() == false) {
				// start showing...
				showPopup(items);
			} else {
				// already started... add to...

				if (reset) {
					removeAllItems(list);
				}

				addItems(list, items);

				// After a reset the first item is selected again, and the position is recalculated
				// later because the new size may move the popup above the field.
				if (reset && items.size() > 0) {
					preselectFirstItem();
					invokeLaterRefreshPopupLocationAndSize();
				} else if (!items.isEmpty()) {
					refreshPopupSize();
				}
			}

		} else {
			// no data
			if (reset && isShownPopup()) {
				// popup opened but there are no results... close popup
				removeAllItems(list);
				hidePopup();
			}
		}
	}

	protected void showPopup(List<WhispererItem> items) {
		LOG.info("showPopup(): popup=" + popup);
		if (popup == null) {

			// 1. create component
			Component popupComp = createPopupComponent(items);

			// 2. calculate position
			Point position = calcPopupViewPosition();

			// 3. create popup
			popup = createPopup(popupComp, position);

			if (popupWindowListener == null) {
				popupWindowListener = new WindowAdapter() {
					@Override
					public void windowOpened(WindowEvent e) {
						bPopupWindowOpened = true;
					}
				};
			}
			popup.getWindow().addWindowListener(popupWindowListener);

			// 4. refresh popup size
			popup.show();
			refreshPopupSize();

			// Tab handling and the textTyping property change only while the popup is shown;
			// hidePopup undoes both.
			removeOwnerFieldRefusedFocusTraversalKeys(textComponent);
			// The old value may be null; hidePopup puts it back as it was.
			bPrevTextTyping = (Boolean) textComponent.getClientProperty("textTyping");
			textComponent.putClientProperty("textTyping", true);
		}
	}

	protected void hidePopup() {
		LOG.info("hidePopup(): popup={}", popup);
		if (popup != null) {

			// Cleared here and set again only by the next popup window's windowOpened event.
			bPopupWindowOpened = false;

			// remove WinL
			popup.getWindow().removeWindowListener(popupWindowListener);

			// hide popup
			popup.hide();
			popup = null;

			scrollPane = null;

			// remove ML
			list.removeMouseListener(mouseListener);
			list.removeMouseMotionListener(mouseListener);
			list = null;

			restoreOwnerFieldFocusTraversalKeys(textComponent);

			textComponent.putClientProperty("textTyping", bPrevTextTyping);
		}
	}

	/**
	 * Popup window is enabled and visible.
	 * 
	 * @return
	 */
	public boolean isShownPopup() {
		return popup != null;
	}

	public boolean validateInput(String text) {
		return true;
	}

	public boolean isPopupWindowOpened() {
		return bPopupWindowOpened;
	}

	/**
	 * Prepares special component to be shown in the popup.
	 * 
	 * @param items
	 * @return
	 */
	protected Component createPopupComponent(List<WhispererItem> items) {

		DefaultListModel listModel = new DefaultListModel<>();
		for (WhispererItem item : items) {
			listModel.addElement(item);
		}

		list = new JList(listModel);
		list.addMouseListener(mouseListener);
		list.addMouseMotionListener(mouseListener);

		preselectFirstItem();

		scrollPane = new JScrollPane(list);
		scrollPane.setPreferredSize(calcScrollPaneSize(scrollPane, list));

		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(scrollPane, BorderLayout.CENTER);

		return panel;
	}

	/**
	 * Returns new instance of WSPopup.
	 * 
	 * @param popupComp
	 * @param position
	 * @return
	 */
	protected WSPopup createPopup(Component popupComp, Point position) {
		return new WSPopup(textComponent, popupComp, position.x, position.y);
	}

	/**
	 * Calculate popup position.
	 * 
	 * @return
	 */
	protected Point calcPopupViewPosition() {

		// Check if window is shown
		if (textComponent.isShowing() == false) {
			return new Point();
		}

		if (isUpwardEnabled() == false) {
			Point loc = textComponent.getLocationOnScreen();
			Dimension size = textComponent.getSize();
			// Without upward support the popup always sits directly below the field.
			loc.y += size.height;
			return loc;
		}

		// upward support
		final Dimension popupSize = calcScrollPaneSize(scrollPane, list);
		// Reads scrollPane and list, so in showPopup the popup component has to be created before
		// the position is calculated.
		final Rectangle popupBounds = computePopupBounds(0, textComponent.getHeight(), popupSize.width, popupSize.height);
		final Point popupLocation = popupBounds.getLocation();
		final Point textCompLoc = textComponent.getLocationOnScreen();
		popupLocation.x += textCompLoc.x;
		popupLocation.y += textCompLoc.y;
		return popupLocation;
	}

	/**
	 * Compute a bounds rectangle for a Popup Window on the screen so that it displays entirely on the screen.
	 * 
	 * @param px the x value of the point the popup is displayed relative to.
	 * @param py the y value of the point the popup is displayed relative to.
	 * @param pw the width of the popup component.
	 * @param ph the height of the popup component.
	 * @return A Rectangle representing the popup window bounds on the screen.
	 */
	protected Rectangle computePopupBounds(int px, int py, int pw, int ph) {
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		GraphicsConfiguration gc = textComponent.getGraphicsConfiguration();
		Point p = new Point();
		// Converts the screen origin into field coordinates so the screen bounds can be compared
		// with px and py, which are relative to the field.
		SwingUtilities.convertPointFromScreen(p, textComponent);

		Rectangle screenBounds;
		if (gc == null) {
			screenBounds = new Rectangle(p, toolkit.getScreenSize());
		} else {
			Insets screenInsets = toolkit.getScreenInsets(gc);
			screenBounds = gc.getBounds();
			screenBounds.width -= (screenInsets.left + screenInsets.right);
			screenBounds.height -= (screenInsets.top + screenInsets.bottom);
			screenBounds.x += (p.x + screenInsets.left);
			screenBounds.y += (p.y + screenInsets.top);
		}

		Rectangle rect = new Rectangle(px, py, pw, ph);
		// The popup is moved above the field only when it runs past the bottom of the screen and
		// is shorter than the screen. With no insets, a 20 px field at screen y 700 on a 768 px
		// screen gives a bottom edge of 68 in field coordinates; a 200 px popup at y 20 ends at
		// 220, so it goes to y -200 and ends at the field's top.
		if (py + ph > screenBounds.y + screenBounds.height && ph < screenBounds.height) {
			rect.y = -rect.height;
		}

		return rect;
	}

	/**
	 * Relocate popup.
	 */
	public void refreshPopupLocation() {
		if (popup != null) {
			// getLocationOnScreen throws unless the field is showing, so the location is only
			// refreshed while it is.
			if (textComponent.isShowing()) {
				popup.getComponent().setLocation(calcPopupViewPosition());
			}
		}
	}

	protected Dimension calcScrollPaneSize(JScrollPane scrollPane, JList list) {
		// --- account for the border and insets if necessary ---
		int lrInsets = 0, tbInsets = 0;
		Border scrollPaneBorder = scrollPane.getBorder();
		if (scrollPaneBorder != null) {
			Insets insets = scrollPaneBorder.getBorderInsets(scrollPane);
			lrInsets = insets.left + insets.right;
			tbInsets = insets.top + insets.bottom;
		}
		Border viewportBorder = scrollPane.getViewportBorder();
		if (viewportBorder != null) {
			Insets insets = viewportBorder.getBorderInsets(scrollPane.getViewport());
			lrInsets += insets.left + insets.right;
			tbInsets += insets.top + insets.bottom;
		}

		int preferredWidth = list.getPreferredSize().width + lrInsets;

		int minimumWidth = getInitialWidth();

		// Width lies between the initial width and maximumWidth. A 300 px list with 2 px of insets
		// next to a 150 px field gives 302. maximumWidth is applied last, so it wins when it is
		// smaller than the initial width.
		int width = Math.max(minimumWidth, preferredWidth);
		width = Math.min(width, maximumWidth);

		// Height shows at most maximumRowCount rows, e.g. 15 items, limit 10 and 18 px cells give
		// 180 px plus insets.
		int height = getHeightForRowCount();
		// Insets are added only when there are rows, so an empty list gives height 0.
		if (height > 0) {
			height += tbInsets;
		}

		if (list.getModel().getSize() > maximumRowCount) {

			int initWidth = getInitialWidth();
			// Room for the vertical scroll bar is added only when there are more rows than the
			// limit and the width is not the initial width.
			if (width != initWidth) {

				// Vertical scrollbar is over Whisperer width. We need to add additional space
				// for Whisperer component.
				width += scrollPane.getVerticalScrollBar().getPreferredSize().width;

				// In special cases, the scrollPane also requires additional space for scrollbar.
				JScrollBar scrollbar = scrollPane.getVerticalScrollBar();
				Border sbBorder = scrollbar.getBorder();
				if (sbBorder != null) {
					Insets insets = sbBorder.getBorderInsets(scrollbar);
					width += insets.left + insets.right;
				}
			}
		}

		// The width was capped below the list's preferred width, so a horizontal scroll bar will
		// show and needs its own height.
		if (width < preferredWidth) { // horizontal scrollbar is visible.

			height += scrollPane.getHorizontalScrollBar().getPreferredSize().height;

			// In special cases, the scrollPane also requires additional space for scrollbar.
			JScrollBar scrollbar = scrollPane.getHorizontalScrollBar();
			Border sbBorder = scrollbar.getBorder();
			if (sbBorder != null) {
				Insets insets = sbBorder.getBorderInsets(scrollbar);
				height += insets.top + insets.bottom;
			}
		}

		return new Dimension(width, height);
	}

	protected int getInitialWidth() {
		return prototypeComponent != null ? prototypeComponent.getWidth() : textComponent.getWidth();
	}

	protected int getHeightForRowCount() {
		// Determine number of rows to display.
		int height = 0;
		int actRowCount = list != null ? list.getModel().getSize() : 0;
		int viewRowCount = Math.min(actRowCount, maximumRowCount);
		if (viewRowCount > 0) {
			// The height of the first cell is used for every row.
			int cellHeight = list.getCellBounds(0, 0).height;
			height = (viewRowCount * cellHeight);
		}
		return height;
	}

	/**
	 * Resize popup.
	 */
	public void refreshPopupSize() {
		refreshPopupSize(popup, scrollPane, list);
	}

	protected void refreshPopupSize(WSPopup popup, JScrollPane scrollPane, JList list) {
		if (popup == null)
			return;

		// Calculate new size of scrollPane and set it.
		Dimension size = calcScrollPaneSize(scrollPane, list);
		// The scroll pane size is set first because refreshPopupWindowSize copies it to the window
		// before shrinking that to the screen.
		scrollPane.setSize(size);

		refreshPopupWindowSize(popup, scrollPane);
	}

	protected void refreshPopupWindowSize(WSPopup popup, JScrollPane scrollPane) {

		// Set size of the popup window.
		if (popup != null && popup.getWindow() != null) {
			if (scrollPane != null) {
				Dimension size = scrollPane.getSize();
				popup.getWindow().setSize(size);

				// Shrink popup
				WSUISwingUtil.fitToScreenBoundsByUsingShrinking(popup.getWindow());
			}
		}
	}

	/**
	 * Calculate new popup location and relocate it and resize it in the event queue.
	 */
	public void invokeLaterRefreshPopupLocationAndSize() {
		// refresh location and size in the event queue
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				refreshPopupLocationAndSize();
			}
		});
	}

	public void refreshPopupLocationAndSize() {
		refreshPopupLocation();
		refreshPopupSize();
	}

	// --- HELP METHODS ---------------------------------------------------------

	private void removeAllItems(JList list) {
		DefaultListModel listModel = (DefaultListModel) list.getModel();
		listModel.removeAllElements();
	}

	private void addItems(JList list, List<WhispererItem> items) {
		DefaultListModel listModel = (DefaultListModel) list.getModel();

		for (WhispererItem item : items) {
			listModel.addElement(item);
		}
	}

	/**
	 * Removes the Tab key from the forward focus traversal keys of the owner text component so that pressing Tab selects the whispered
	 * item. The original keys are backed up and restored when the popup is hidden.
	 */
	private void removeOwnerFieldRefusedFocusTraversalKeys(JTextComponent textComponent) {
		// Must be paired with restoreOwnerFieldFocusTraversalKeys; showPopup only calls it when it
		// creates a new popup, and hidePopup restores.
		if (backupForwardKeys != null) {
			throw new IllegalStateException("This method has been already called.");
		}

		// The backup is taken before any switch, so the field gets back its keys from before the
		// popup.
		backupForwardKeys = textComponent.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);

		if (textComponent instanceof WSTextField) {
			WSTextField textfield = (WSTextField) textComponent;
			textfield.switchToDefaultFocusTraversalKeys();
		}

		Set<AWTKeyStroke> forwardKeys = textComponent.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
		Set<AWTKeyStroke> newForwardKeys = new HashSet<AWTKeyStroke>(forwardKeys);

		// Without Tab in the traversal keys, keyPressed receives VK_TAB and can accept the
		// selected item instead of the focus moving on.
		newForwardKeys.remove(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
		textComponent.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);
	}

	private void restoreOwnerFieldFocusTraversalKeys(JTextComponent textComponent) {
		if (backupForwardKeys != null) {
			textComponent.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, backupForwardKeys);
			backupForwardKeys = null;
		}
	}

	/**
	 * Move selected item from whisperer list to the text field...
	 * 
	 * @param transferFocus transfer focus to next component (e.g. for TAB key).
	 */
	public void selectItem(boolean transferFocus) {

		if (isShownPopup()) {
			final WhispererItem selItem = (WhispererItem) list.getSelectedValue();
			if (selItem != null) {
				setItemToComponent(textComponent, selItem);
			}

			if (transferFocus) {
				Container rootParent = textComponent.getRootPane().getParent();
				// Focus goes to the component after the field in the root parent's traversal
				// order, before the whisperer is stopped.
				rootParent.getFocusTraversalPolicy().getComponentAfter(rootParent, textComponent).requestFocus();
			}

			// Accepting an item ends the whole session, including the init worker and the focus
			// listener.
			stopWithCancelInitWorker();
		}
	}

	protected void setItemToComponent(JTextComponent textComponent, WhispererItem selItem) {
		if (selItem != null) {
			textComponent.setText(selItem.title);
		}
	}

	/**
	 * Moves the selection one element up in the pop-up list.
	 */
	public void moveUp() {
		if (isShownPopup()) {
			int index = list.getSelectedIndex();
			// At the top row, or with nothing selected, the selection stays as it is.
			if (index > 0) {
				index--;
				list.setSelectedIndex(index);
				list.ensureIndexIsVisible(index);
			}
		}
	}

	/**
	 * Moves the selection one element down in the pop-up list.
	 */
	public void moveDown() {
		if (isShownPopup()) {
			int index = list.getSelectedIndex();
			if (index < list.getModel().getSize()) {
				index++;
				list.setSelectedIndex(index);
				list.ensureIndexIsVisible(index);
			}
		}
	}

	/**
	 * Returns WhispererLoader. If not set, returns default implementation which returns empty list.
	 * <p>
	 * You must set WhispererLoader to be able to read any data.
	 * 
	 * @return WhispererLoader.
	 */
	public WhispererLoader getWhispererLoader() {
		if (loader == null) {
			// Until setWhispererLoader is called, searches use a loader that always returns an
			// empty list.
			this.loader = createDefaultWhispererLoader();
		}
		return this.loader;
	}

	public void setWhispererLoader(WhispererLoader loader) {
		this.loader = loader;
	}

	/**
	 * Creates a new instance of WhispererLoader with an empty implementation.
	 * 
	 * @return
	 */
	protected WhispererLoader createDefaultWhispererLoader() {
		return new AbstractWhispererLoader() {
			@Override
			public List<WhispererItem> readAdepts(String text, int startIndex, int pageSize) {
				// Empty implementation.
				return new ArrayList<>();
			}
		};
	}

	// --- OBJECTS -----------------------------------------------------------

	/**
	 * Definition of a very light item in whisperer list.
	 */
	public static class WhispererItem {

		int id;
		Object dataItem;
		String title;
		String formattedTitle;

		public int getId() {
			return id;
		}

		public Object getDataItem() {
			return dataItem;
		}

		public String getTitle() {
			return title;
		}

		public String getFormattedTitle() {
			return formattedTitle;
		}

		@Override
		public String toString() {
			// JList shows items through toString; an item with no formatted title shows as an
			// empty row.
			return formattedTitle != null ? formattedTitle.toString() : "";
		}
	}

	/**
	 * Interface which must be implemented to be able fire search actions.
	 */
	public static interface WhispererLoader {

		/**
		 * Reads list of records defined by text, page size and startIndex.
		 * 
		 * @param text Text to find.
		 * @param startIndex From this row (0, 1, ...)
		 * @param pageSize Count of rows.
		 * @return
		 */
		public List<WhispererItem> readAdepts(String text, int startIndex, int pageSize);
	}

	/**
	 * WhispererLoader with support for formatted title.
	 */
	public static abstract class AbstractWhispererLoader implements WhispererLoader {

		@Override
		public abstract List<WhispererItem> readAdepts(String text, int startIndex, int pageSize);

		protected WhispererItem createWhispererItem(int id, String title, Object dataItem, String text) {
			WhispererItem item = new WhispererItem();
			item.id = id;
			item.dataItem = dataItem;
			item.title = title;
			item.formattedTitle = convertToHighlightedText(title, text);
			return item;
		}

		/**
		 * Converts infix text to bold in the given title.
		 * 
		 * @param title
		 * @param infix
		 * @return
		 */
		protected String convertToHighlightedText(String title, String infix) {
			if (title == null || infix == null || infix.isEmpty()) {
				return title;
			}

			String upperInfix = infix.toUpperCase();
			String upperTitle = title.toUpperCase();
			int i = upperTitle.indexOf(upperInfix);
			// Positions found in the upper-cased copy are applied to the original title; the
			// length check keeps the closing tag inside it.
			if (i >= 0 && (i + infix.length()) <= title.length()) {

				StringBuilder sb = new StringBuilder(title);
				// The closing tag goes in first so index i stays valid for the opening tag, e.g.
				// "Praha" with "ra" becomes "<html>P<b>ra</b>ha</html>".
				sb.insert(i + infix.length(), "</b>");
				sb.insert(i, "<b>");
				// A title that already starts with <html> only gets the bold tags, not a second
				// wrapper.
				if (!title.startsWith("<html>")) {
					sb.insert(0, "<html>");
					sb.append("</html>");
				}
				title = sb.toString();
			}

			return title;
		}

	}

	/**
	 * Listener for textfield which starts whisperer (start reading list for popup window).
	 */
	public static class DefaultWhispererLauncher extends KeyAdapter {

		private WSWhisperer whisperer;

		public DefaultWhispererLauncher(WSWhisperer whisperer) {
			this.whisperer = whisperer;
		}

		@Override
		public void keyTyped(KeyEvent e) {
			final JTextComponent textComponent = (JTextComponent) e.getSource();
			if (textComponent.isEnabled() == false) {
				return;
			}
			if (textComponent.isEditable() == false) {
				return;
			}

			final String text0 = textComponent.getText();
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					final String text1 = textComponent.getText();
					// Keys that left the text unchanged do not start whispering, and a running
					// session is not started again.
					if (WSValidationUtil.compareTo(text0, text1)) {
						return;
					}
					if (whisperer.isRunning() == false) {
						whisperer.start();
					}
				}
			});
		}
	}

	public static class CopyPasteWhispererLauncher implements DocumentListener {

		private WSComponentAPI component;
		private WSWhisperer whisperer;

		public CopyPasteWhispererLauncher(WSComponentAPI component, WSWhisperer whisperer) {
			this.component = component;
			this.whisperer = whisperer;
		}

		@Override
		public void insertUpdate(DocumentEvent e) {
			// Inserted text starts whispering only while the component owns focus; removals and
			// attribute changes are ignored.
			if (component != null && component.isFocusOwner() == false) {
				return;
			}
			if (whisperer != null && whisperer.isRunning() == false) {
				whisperer.start();
			}
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			// None
		}

		@Override
		public void changedUpdate(DocumentEvent e) {
			// None
		}
	}

	/**
	 * Page size -1 shows each loaded batch whole; the query size then becomes -10 and is passed to
	 * the loader as it is.
	 */
	private int loaderPageSize = 11;

	public void setLoaderPageSize(int count) {
		if (count == loaderPageSize)
			return;

		final int oldValue = this.loaderPageSize;
		this.loaderPageSize = count;

	}

	public int getLoaderPageSize() {
		return this.loaderPageSize;
	}

	private Component prototypeComponent;

	public Component getPrototypeComponent() {
		return prototypeComponent;
	}

	public void setPrototypeComponent(Component prototypeComponent) {
		this.prototypeComponent = prototypeComponent;
	}

	private int maximumWidth = 500;

	public int getMaximumWidth() {
		return maximumWidth;
	}

	public void setMaximumWidth(int maximumWidth) {
		this.maximumWidth = maximumWidth;
	}

	public void setMaximumRowCount(int count) {
		maximumRowCount = count;
	}

	public int getMaximumRowCount() {
		return maximumRowCount;
	}

	private boolean bUpwardEnabled = true;

	/**
	 * When true, the whisperer list is shown above the field if it does not fit on the screen below it.
	 */
	public boolean isUpwardEnabled() {
		return bUpwardEnabled;
	}

	public void setUpwardEnabled(boolean b) {
		this.bUpwardEnabled = b;
	}

	/*
	 * If true (default), when form is moved, Whisperer list is hidden (with posible cancel).
	 */
	private boolean bStopWhenWindowMovedEnabled = true;

	public boolean isStopWhenWindowMovedEnabled() {
		return bStopWhenWindowMovedEnabled;
	}

	public void setStopWhenWindowMovedEnabled(boolean b) {
		this.bStopWhenWindowMovedEnabled = b;
	}

	/*
	 * When true (default) and searched list is not empty, first item is preselected.
	 */
	private boolean bPreselectionEnabled = true;

	public boolean isPreselectionEnabled() {
		return bPreselectionEnabled;
	}

	public void setPreselectionEnabled(boolean b) {
		this.bPreselectionEnabled = b;
	}

	public boolean preselectFirstItem() {
		if (isPreselectionEnabled() && list != null && list.getModel().getSize() > 0) {
			list.setSelectedIndex(0);
			return true;
		}
		return false;
	}

	public int getPreselectedItemIndex() {
		return list != null ? list.getSelectedIndex() : -1;
	}

	public Object getPreselectedItemValue() {
		return list != null ? list.getSelectedValue() : null;
	}

}
