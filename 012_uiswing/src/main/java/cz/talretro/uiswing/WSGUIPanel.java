/*
 * Main window content panel. It puts the menu bar on the owning JFrame or at the panel's top, the
 * status bar at the bottom, and, once a real project is set, a split pane with navigation on the
 * left and a tabbed form area on the right. When the window opens it either shows the login form
 * or connects with default credentials and opens a demo project; the connection runs as a task
 * under a progress process through a lazily created connector. setProject drives the rebuild: a
 * non-empty project rebuilds and shows the body, while an empty or null one hides it. Forms
 * register through the addForm/removeForm overloads, which keep per-kind lists and counters that
 * closeAllForms, logout and destroy use to tear everything down before disconnecting.
 */
package cz.talretro.uiswing;

import cz.talretro.WSApplicationException;
import cz.talretro.WSEmptyProject;
import cz.talretro.WSProject;
import cz.talretro.api.ApiHelper;
import cz.talretro.client.ConnectorImpl;
import cz.talretro.config.WSBundle;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSConnectionRTException;
import cz.talretro.dao.WSConnector;
import cz.talretro.dao.WSDAOFactory;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.uiswing.browser.BrowserProviderTool;
import cz.talretro.uiswing.browser.WSBrowserPanel;
import cz.talretro.uiswing.component.DummyGlassPane;
import cz.talretro.uiswing.component.WSClosableTabbedPane;
import cz.talretro.uiswing.component.WSInternalFrame;
import cz.talretro.uiswing.component.WSPermanentTab;
import cz.talretro.uiswing.exception.CancelLogoutException;
import cz.talretro.uiswing.export.ShowReportController;
import cz.talretro.uiswing.form.WSFormDialog;
import cz.talretro.uiswing.form.WSFormE;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormFrame;
import cz.talretro.uiswing.form.WSFormIFrame;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormTab;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.talkback.TalretroFixopiaAddon;
import cz.talretro.uiswing.ui.LogoutTask;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.util.WSOSUtil;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSUIUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicSplitPaneUI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Content panel hlavniho framu aplikace
 */
public class WSGUIPanel extends JPanel {

	private static final Logger LOG = LoggerFactory.getLogger(WSGUIPanel.class);

	/**
	 * Of these class-name constants only ADRESAR_CLASSNAME is read in this class, by
	 * openDemoProject to look up the form info that creates the demo project.
	 */
	public static final String ADRESAR_CLASSNAME = "cz.talretro.vo.adr.Adresar";
	public static final String SKUPFIR_CLASSNAME = "cz.talretro.vo.adr.SkupFir";
	public static final String STAT_CLASSNAME = "cz.talretro.vo.adr.Stat";
	public static final String CENHLAD_CLASSNAME = "cz.talretro.vo.cen.CenHlad";
	public static final String CENIK_CLASSNAME = "cz.talretro.vo.cen.Cenik";
	public static final String DOKLFAK_CLASSNAME = "cz.talretro.vo.dok.DoklFak";
	public static final String CLENDPH_CLASSNAME = "cz.talretro.vo.ucto.ClenDph";
	public static final String STREDISKO_CLASSNAME = "cz.talretro.vo.ucto.Stredisko";
	public static final String UCET_CLASSNAME = "cz.talretro.vo.ucto.Ucet";
	/**
	 * Both arrays are empty, so openTestForm opens nothing until value-object class names or form
	 * info ids are put here.
	 */
	private static final String[] TESTFORM_VONAMES = new String[] {};
	private static final int[] TESTFORM_IDS = new int[] {};

	/**
	 * The hosting component; getFrame and getWindow return it only when it is a Frame or Window,
	 * otherwise null.
	 */
	private Component owner;
	private WSGUIDesktopPane desktopPane;
	private WSClosableTabbedPane tabbedPane;
	private WSProject project;
	private WSGUIStatusBar statusBar;
	private WSGUIMenuBar menuBar;
	private WSTaskNavigPane navigPN;
	private WSQuickPane quickPane;
	/**
	 * May be null (the no-argument constructor passes null); destroy sets quit under its monitor
	 * and isQuit reads it.
	 */
	private final TalreTro.QuitWatcher synchro;
	/**
	 * When true, destroy leaves the browser provider running instead of calling its exit.
	 */
	private boolean applicationRelaunch;

	public WSGUIPanel() {
		this(null, null);
	}

	public WSGUIPanel(TalreTro.QuitWatcher synchro) {
		this.synchro = synchro;
		init(owner);
	}

	public WSGUIPanel(Component owner, TalreTro.QuitWatcher synchro) {
		this.synchro = synchro;
		init(owner);
	}

	/**
	 * WSFormFactory is given this panel before any component exists. Because menuBar is still null
	 * here, setOwner attaches nothing and setMenuBar in initComponents does the attaching.
	 */
	private void init(Component owner) {
		applicationRelaunch = false;
		setOwner(owner);
		WSFormFactory.setGUIPanel(this);
		initComponents();
	}

	/**
	 * The status bar is created lazily by getStatusBar; the menu bar is a shared instance. Every
	 * other field of the UI body stays null until initBodyPanel runs.
	 */
	private void initComponents() {
		setLayout(new BorderLayout());
		add(getStatusBar(), BorderLayout.SOUTH);
		WSGUIMenuBar menu = WSGUIMenuBar.getInstance();
		setMenuBar(menu);
		if (WSOSUtil.isMac()) {
			WSMacSystemMenuHandler.register();
		}
	}

	/**
	 * Current body split pane, null until the first rebuild; initBodyPanel removes it before
	 * adding a new one so CENTER holds only one.
	 */
	private JSplitPane sp = null;
	private WSConnector connector;
	//Progress bar
	private boolean bProgress;
	/**
	 * bProgress is the requested busy state, bProgressVisualization whether the wait cursor is
	 * shown, and bProgressVisualizationPlanned whether a cursor reset is already queued on the
	 * event thread.
	 */
	private boolean bProgressVisualization;
	private boolean bProgressVisualizationPlanned;

	/**
	 * Each call builds a fresh navigation panel and tabbed pane, replacing the tabbedPane,
	 * quickPane and navigPN fields, so forms held by the old tabbed pane must be closed first
	 * (rebuildBodyPanel does that).
	 */
	private void initBodyPanel() {
		JComponent leftComponent = createNavigationPanel();
		tabbedPane = createTabbedPanel();
		JComponent rightComponent = tabbedPane;
		if (sp != null) {
			remove(sp);
		}
		JSplitPane splitPane = createSplitPane(leftComponent, rightComponent);
		add(splitPane, BorderLayout.CENTER);
		sp = splitPane;
	}

	/**
	 * The quick pane is a shared instance re-bound to this panel on each rebuild, while the
	 * navigation pane is new each time; the test panel is added only when the memory monitor flag
	 * is set.
	 */
	protected JPanel createNavigationPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		quickPane = WSQuickPane.getInstance();
		quickPane.setGui(this);
		panel.add(quickPane, BorderLayout.PAGE_START);
		navigPN = new WSTaskNavigPane(this);
		panel.add(navigPN, BorderLayout.CENTER);
		if (WSUIUtil.testMemoryMonitor) {
			testPN = new TestPanel(this);
			panel.add(testPN, BorderLayout.PAGE_END);
		}
		return panel;
	}

	private TestPanel testPN;

	protected WSClosableTabbedPane createTabbedPanel() {
		WSClosableTabbedPane tp = new WSGUITabbedPane();
		// The negative insets pull the tabbed pane outward on the left and bottom rather than
		// adding space.
		tp.setBorder(BorderFactory.createEmptyBorder(3, -3, -4, 2));
		return tp;
	}

	protected JSplitPane createSplitPane(Component leftComponent, Component rightComponent) {
		// Both sides keep at least 200 px of width and the divider starts at 220 px; setting
		// BasicSplitPaneUI replaces the look-and-feel's split pane UI.
		Dimension minimumSize = new Dimension(200, 0);
		leftComponent.setMinimumSize(minimumSize);
		rightComponent.setMinimumSize(minimumSize);
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, leftComponent, rightComponent);
		splitPane.setUI(new BasicSplitPaneUI());
		splitPane.setDividerLocation(220);
		splitPane.setOneTouchExpandable(true);
		return splitPane;
	}

	/**
	 * Layered desktop for internal frames. actualLayer is the layer new frames go into; a modal
	 * frame gets a desktop-sized glass pane in its own layer just beneath it, and closing it
	 * clears that layer and every layer above.
	 */
	class WSGUIDesktopPane extends JDesktopPane {

		/**
		 * Starting at 1, the first modal frame puts its glass pane in layer 2 and the frame itself
		 * in layer 3.
		 */
		private int actualLayer = 1;

		public WSGUIDesktopPane() {
			// Placeholder panel in the frame-content layer, below every layer this class numbers.
			this.add(new JPanel(), JLayeredPane.FRAME_CONTENT_LAYER);
		}
		//glass pane list
		private final LinkedList<DummyGlassPane> glassPanesList = new LinkedList<DummyGlassPane>();

		//Add new layer and add dummy glass pane into this layer
		private void addGlassLayer() {
			// Two increments per call: with actualLayer 1 the glass pane lands in layer 2 and
			// actualLayer ends at 3, the layer addComponent then uses for the modal frame.
			actualLayer++;
			DummyGlassPane glassPane = new DummyGlassPane(this.getSize());
			this.add(glassPane, new Integer(actualLayer));
			// stacks glass pane
			glassPanesList.add(glassPane);
			// move actual layer up
			actualLayer++;
		}

		/**
		 * Returns false when no glass pane is stacked. Otherwise it clears every layer from the
		 * last glass pane's layer up to actualLayer. For example, glass pane at 4 and frame at 5
		 * clears layers 4 and 5 and leaves actualLayer at 3.
		 */
		private boolean removeLastGlassLayer() {

			if (LOG.isDebugEnabled()) {
				LOG.debug("glassPanesList.size() =" + glassPanesList.size());
			}

			// nothing to remove
			if (glassPanesList.size() == 0) {
				return false;
			}

			// remove last glass pane from top of stack
			DummyGlassPane glassPane = glassPanesList.removeLast();

			// getting his layer
			int glassPanelayer = this.getLayer(glassPane);
			if (LOG.isDebugEnabled()) {
				LOG.debug("Ruším glass pane je ve vrstvě = " + glassPanelayer);
			}

			// remove all items from glassPane layer up to top of layers
			// top of layers is actualLayer
			for (int i = glassPanelayer; i <= actualLayer; i++) {
				if (LOG.isDebugEnabled()) {
					LOG.debug("Ruším vrstvu = " + i);
				}

				// getComponentsInLayer returns a new array, so removing components inside the loop
				// does not disturb the iteration.
				Component[] components = this.getComponentsInLayer(i);

				for (Component comp : components) {
					if (comp instanceof WSInternalFrame) {
						((WSInternalFrame) comp).dispose();
					}

					this.remove(comp);
				}

			}

			// remap actual working layer (order of layers in desktop pane)
			actualLayer = glassPanelayer - 1;

			return true;
		}

		/**
		 * A popup goes one layer up without a glass pane so it stacks above the current frames; a
		 * plain frame joins the current layer.
		 */
		public void addComponent(final JInternalFrame iframe, boolean modal, boolean popup) {
			// changing component layer according his preferences 
			if (modal) {
				addGlassLayer();
			} else if (popup) {
				actualLayer++;
			}

			this.add(iframe, new Integer(actualLayer));
		}

		/**
		 * Undoes the layer change made by addComponent: a modal frame clears its glass layer and
		 * everything above it, and a popup lowers actualLayer by one.
		 */
		public void removeComponent(final JInternalFrame iframe, boolean modal, boolean popup) {
			// change remove component from current layer according his preferenes
			if (modal) {
				removeLastGlassLayer();
			} else if (popup) {
				actualLayer--;
			}
		}

		/**
		 * provedení destroy() pro všechny jframe na iframe
		 */
		public void destroy() {
			// Walks from actualLayer down to layer 0, disposing internal frames and removing every
			// component; the placeholder's frame-content layer is below 0 and is not visited.
			for (int i = actualLayer; i >= 0; i--) {
				Component[] components = this.getComponentsInLayer(i);
				for (Component comp : components) {
					if (comp instanceof JInternalFrame) {
						if (LOG.isDebugEnabled()) {
							LOG.debug("Dispose iFrame=" + ((JInternalFrame) comp).getTitle());
						}
						((JInternalFrame) comp).dispose();
					}
					this.remove(comp);
				}
			}

		}
	}

	/**
	 * Tabs are visited from the last index down; only WSFormTab components have their form pane
	 * disposed.
	 */
	private void closeBodyForms() {
		if (desktopPane != null) {
			desktopPane.destroy();
		}
		if (tabbedPane != null) {
			for (int i = tabbedPane.getTabCount() - 1; i >= 0; --i) {
				Component comp = tabbedPane.getComponentAt(i);
				if (comp instanceof WSFormTab) {
					WSFormTab formTab = (WSFormTab) comp;
					formTab.getFormPane().dispose();
				}
			}
		}
	}

	/**
	 * Force closes all forms pane.
	 */
	public void closeAllForms() {
		// Each list is copied to an array first because removeForm and removeBrowser remove from
		// the same list while the loop runs.
		closeBodyForms();
		//
		if(formDlgsList!=null) {
			WSFormDialog[] formDlgsAr = formDlgsList.toArray(new WSFormDialog[formDlgsList.size()]);
			for(WSFormDialog dlg:formDlgsAr) {
				dlg.getFormPane().dispose();
				removeForm(dlg, dlg.isModal());
			}
		}
		//
		if(formFramesList!=null) {
			WSFormFrame[] formFramesAr = formFramesList.toArray(new WSFormFrame[formFramesList.size()]);
			for(WSFormFrame frame:formFramesAr) {
				frame.getFormPane().dispose();
				removeForm(frame);
			}
		}
		//
		if(browserPanelList!=null) {
			WSBrowserPanel[] browserPanelsAr = browserPanelList.toArray(new WSBrowserPanel[browserPanelList.size()]);
			for(WSBrowserPanel panel:browserPanelsAr) {
				// The browser panel is disposed, then its frame, and only then is it unregistered,
				// which also lowers the browser counter.
				panel.dispose();
				panel.getFrame().dispose();
				removeBrowser(panel);
			}
		}
	}

	/**
	 * Nastavi viditelnost hlavniho panelu aplikace.
	 *  
	 * @param b true - viditelny, false - nevidiny
	 */
	public void setBodyPanelVisible(boolean b) {
		// Before the first body build there is no split pane and the call does nothing.
		if (sp != null) {
			sp.setVisible(b);
		}
	}

	/**
	 * Provede uzavreni a vytvoreni hlavniho panelu aplikace
	 */
	public void rebuildBodyPanel() {
		// Forms in the current desktop and tabs are closed before initBodyPanel replaces the
		// tabbed pane; revalidate then lays out the new split pane.
		closeBodyForms();

		initBodyPanel();
		revalidate();
	}

	/**
	 * Normal start shows the login form. Test mode instead connects with the default Hibernate
	 * settings, interrupts the window if that fails, and opens the demo project and test forms
	 * with the progress cursor on. Both paths then install the data-source progress listener.
	 */
	private void postInit() {
		if (LOG.isInfoEnabled()) {
			LOG.info("Initialize data source connection ...");
		}
		if (!WSUIUtil.testLoginOff) {
			this.login();
		} else {
			//create demo project where is used real datasource
			WSHibernateUtil hibernateUtil = WSHibernateUtil.getDefaultHibernateUtil();
			String url = hibernateUtil.getConnectionUrl();
			String username = hibernateUtil.getConnectionUsername();
			String password = hibernateUtil.getConnectionPassword();
			if (!connectDataSource(url, username, password)) {
				interruptWindow();
			}
			setProgressInfoEnabled(true);
			openDemoProject();
			openTestForm();
			setProgressInfoEnabled(false);
		}
		// initialize global progress to indicate work
		initDbProgressListener();
	}

	/**
	 * A business error while loading test values shows the error and interrupts the window.
	 * Otherwise setProject rebuilds and shows the body for the demo project.
	 */
	public void openDemoProject() {
		if (LOG.isInfoEnabled()) {
			LOG.info("Open test project ...");
		}
		//Create test object for form
		WSFormInfo fi = WSFormInfoSettings.getFormInfoByClassName(ADRESAR_CLASSNAME);
		WSProject p = fi.createDemoProject();
		//test demo project object
		try {
			p.initTestValuesFromDataSource();
		} catch (WSBusinessException ex) {
			WSHlaseni.showError(this, ex.getMessage(), ex);
			interruptWindow();
		}
		setProject(p);
	}

	public void openTestForm() {
		// The first form that fails stops the remaining ones; the error is shown with a "Test
		// Form: " prefix.
		try {
			//Put VOClassName FormInfo.id to array TESTFORM_VONAMES
			for (String voClassName : TESTFORM_VONAMES) {
				WSFormInfo fi = WSFormInfoSettings.getFormInfoByClassName(voClassName);
				WSFormFactory.showForm(fi.getId());
			}
			//Put FormInfo id to array TESTFORM_IDS
			for (int formId : TESTFORM_IDS) {
				WSFormFactory.showForm(formId);
			}
		} catch (WSBusinessException ex) {
			WSHlaseni.showError(this, "Test Form: " + ex.getMessage(), ex);
		}

	}

	/**
	 * Factory hook for subclasses. getConnector calls it only while no connector is held, and
	 * disconnectDataSource clears the field so the next connection gets a new one.
	 */
	public WSConnector createConnector() {
		return new WSConnector();
	}

	public WSConnector getConnector() {
		if (connector == null) {
			connector = createConnector();
		}
		return connector;
	}

	/**
	 * Create connection with database
	 * @param url
	 * @param username
	 * @param password
	 * @return true if connection was created
	 * @throws NullPointerException Thrown when url or username is null
	 */
	synchronized
	public boolean connectDataSource(final String url, final String username, String password) {
		// A null url or username throws NullPointerException, while a null password is replaced by
		// an empty string. The method is synchronized, so connections and disconnections on this
		// panel do not overlap.
		if ((url == null) || (username == null)) {
			throw new NullPointerException("Given url, username and password cannot be null");
		}
		if (password == null) {
			password = "";
		}
		LOG.debug("GUI.connectDataSource() - begin");
		try {
			try {
				// The progress process gets the owner as parent only when it is a Frame; otherwise
				// it gets null.
				Frame frame = (getWindow() instanceof Frame) ? ((Frame) getWindow()) : null;
				final WSProgressProcess process = new WSProgressProcess(frame);
				WSRunnableTask loginTask = new WSConnectorTask(url, username, password);
				process.setTask(loginTask);
				// A false result is returned as is, except in test login-off mode, where it
				// becomes a WSConnectionRTException caught just below.
				boolean result = process.processAndCatchForeignExceptions();
				if (!result && WSUIUtil.testLoginOff) {
					//heavy error - we can't continue
					String msg = WSConfig.getTitle(WSBundleConstants.GID_MESSAGES, "aplikaceBezPripojeniDbNelzePokracovat", true);
					msg += "\n" + WSConfig.getTitle(WSBundleConstants.GID_MESSAGES, "aplikaceBudeUkoncena", true);
					throw new WSConnectionRTException(msg);
				}
				return result;
			} catch (WSConnectionRTException ex) {
				WSHlaseni.showError(this, ex.getMessage(), ex);
				if (WSUIUtil.testLoginOff) {
					interruptWindow();
					//It shouldn't be reached but necessary return type value
					throw new IllegalStateException("Window thread interrupting error");
				}
				return false;
			} catch (WSApplicationException ex) {
				throw new RuntimeException(ex);
			} catch (Throwable t) {
				throw new RuntimeException(t);
			}
		} finally {
			LOG.debug("GUI.connectDataSource() - end");
		}
	}

	/**
	 * Disconnects only a live connection. Success clears the connector and returns true; a
	 * WSConnectionRTException is shown, the connector is kept and false is returned.
	 */
	protected synchronized boolean disconnectDataSource() {
		boolean result = false;
		if (connector != null && connector.isConnected()) {
			try {
				connector.disconnect();
				this.connector = null;
				result = true;
			} catch (WSConnectionRTException ex) {
				WSHlaseni.showError(this, ex.getMessage(), ex);
			}
		}
		return result;
	}

	/**
	 * Runnable task for login operation against database
	 * Can not be used for another task. Use only for login processing
	 */
	private class WSConnectorTask extends WSRunnableTask {

		private final String url;
		private final String username;
		private final String password;
		/**
		 * The connector is captured at construction, so interrupt and processRun always act on the
		 * same instance even if the field changes later.
		 */
		private final WSConnector con;

		public WSConnectorTask(final String url, final String username, final String password) {
			super();
			this.url = url;
			this.username = username;
			this.password = password;
			this.con = getConnector();
			String desc = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "databazeProgressPripojeniDesc", true);
			super.setMessage(desc);
		}

		/**
		 * Besides the base interrupt, the connector is told to stop connecting so a cancelled
		 * progress dialog also halts the attempt.
		 */
		@Override
		public void interrupt() {
			super.interrupt();
			con.stopConnecting();
		}

		/**
		 * The connector records its failure instead of throwing it, so it is rethrown here for the
		 * progress process to see the failure.
		 */
		public void processRun() throws Throwable {
			con.startConnecting(url, username, password);
			if (con.getThrowable() != null) {
				throw con.getThrowable();
			}
		}
	}

	public boolean isConnected() {
		return connector != null && connector.isConnected();
	}

	/**
	 * Start log procedure (login form)
	 */
	public void login() {
		if (connector != null) {
			LOG.warn("Required logout() before calling this metod");
		}

		if (project == null) {
			setProject(new WSEmptyProject());
		}

		WSFormInfo loginActionFormInfo = WSFormInfoSettings.getFormInfo(4);
		Action loginAction = loginActionFormInfo.getUserMenuAction();
		ActionEvent actionEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "login");
		loginAction.actionPerformed(actionEvent);
	}

	/**
	 * Save user configuration (window and columns) of the project
	 */
	private void saveUserPreferences() {
		// Window and column layout changes are saved only when a project is set.
		if (project != null) {
			project.saveOknoChanges();
			project.saveColumnsChanges();
		}
	}

	/**
	 * Logout from data source and free the resources
	 */
	private void logoutDispose() {
		//remove period listeners of quick pane
		if (getQuickPane() != null) {
			getQuickPane().removeUObdobiListeners();
		}
		if (project != null) {
			project.dispose();
		}
		disconnectDataSource();
		setProject(new WSEmptyProject());
	}

	public boolean logout() {
		return logout(false);
	}

	/**
	 * @param userAware true - user aware logout tasks are run too
	 * @return true - if logout finished. false - a logout task cancelled the logout
	 */
	public boolean logout(boolean userAware) {
		//Commit dalsich veci, ktere by mely probihat pri vypninani
		closeAllForms();

		//save prefs
		saveUserPreferences();
		ApiHelper.removeCurrentUser();

		for (LogoutTask task : logoutTasksQuery) {
			if (!task.isUserAware() || (task.isUserAware() && userAware)) {
				try {
					task.run();
				} catch (CancelLogoutException e) {
					return false;
				}
			}
		}
		logoutTasksQuery.clear();
		// no cancellation requested
		logoutDispose();
		return true;
	}

	/**
	 * The listener may be called from any thread, so the commands are moved to the event thread.
	 * "beginWork" turns progress on, "endWork" turns it off, and any other command is ignored.
	 */
	private void initDbProgressListener() {
		ActionListener dbWorkStatusActionListener;
		//Setup performed action listener
		dbWorkStatusActionListener = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				final String actionCommand = evt.getActionCommand();
				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {
						if ("beginWork".equals(actionCommand)) {
							setProgressInfoEnabled(true);
						} else if ("endWork".equals(actionCommand)) {
							setProgressInfoEnabled(false);
						}
					}
				});
			}
		};
		WSBLFactory.setDatasourceWorkStatusActionListener(dbWorkStatusActionListener);
	}

	public boolean getProgressInfoEnabled() {
		return bProgress;
	}

	/**
	 * Unchanged values return at once. Turning progress on shows the wait cursor immediately and
	 * queues at most one reset. For example, begin then end before the queue drains leaves the
	 * cursor waiting until the queued runnable switches it back. Turning progress off only changes
	 * the flag.
	 */
	synchronized public void setProgressInfoEnabled(boolean bProgress) {
		if (this.bProgress == bProgress) {
			return;
		}

		this.bProgress = bProgress;
		LOG.debug("bProgress=" + bProgress);
		if (bProgress) {
			this.setProgressInfoVisualizationEnabled(true);
			if (!bProgressVisualizationPlanned) {
				bProgressVisualizationPlanned = true;
				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {
						// reset the wait cursor once the queued events are processed
						bProgressVisualizationPlanned = false;
						setProgressInfoVisualizationEnabled(false);
					}
				});
			}
		}
	}

	private boolean getProgressInfoVisualizationEnabled() {
		return bProgressVisualization;
	}

	/**
	 * The cursor is applied to this panel and to every form registered with WSFormFactory, each of
	 * which is a JPanel.
	 */
	private void setProgressInfoVisualizationEnabled(boolean bProgress) {
		LOG.debug("setProgressInfoVisualizationEnabled(" + bProgress + ")");
		if (bProgressVisualization == bProgress) {
			return;
		}
		bProgressVisualization = bProgress;
		LOG.debug("bProgressVisualization=" + bProgress);
		//Nastavi kurzo pro gui a vsechny zaregistrovane formy
		Cursor cursor = bProgress ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : Cursor.getDefaultCursor();
		this.setCursor(cursor);
		//obalujici panely formu
		for (WSFormPane formPane : WSFormFactory.getAllRegisteredForms()) {
			JPanel pn = formPane;
			pn.setCursor(cursor);
		}
	}

	public void closeWindow() {
		// With a window owner the window is disposed; without one the shutdown goes through
		// interruptWindow.
		if (getWindow() != null) {
			getWindow().dispose();
		} else {
			this.interruptWindow();
		}
	}

	public void interruptWindow() {
		// System.exit(0) sits in the finally block, so it runs after destroy whether destroy
		// returns true, returns false or throws.
		try {
			if (this.destroy()) {
				return;
			}
		} finally {
			System.exit(0);
		}
	}

	/**
	 * Returns false, and skips the rest, when a logout task cancels. Otherwise it runs
	 * window-close tasks, shuts down connectors and report previews, stops the memory monitor,
	 * marks the quit watcher, and exits the browser provider unless a relaunch is set.
	 */
	public boolean destroy() {
		//Close all forms
		closeAllForms();
		//Force logout and destroy gui resources
		if (!this.logout(true)) {
			return false;
		}
		for (Runnable task : getWindowCloseTasks()) {
			task.run();
		}
		ConnectorImpl.shutdownAll();
		ShowReportController.destroyNahledyReportu();
		if (testPN != null) {
			testPN.stopMemoryMonitor();
		}
		if (synchro != null) {
			synchronized (synchro) {
				synchro.setQuit();
			}
		}
		if (!applicationRelaunch) {
			BrowserProviderTool.getProvider().exit();
		}
		return true;
	}

	public WSProject getProject() {
		return project;
	}

	/**
	 * Nastaveni projektu aplikace.
	 * 
	 * @param project
	 */
	public void setProject(WSProject project) {
		// projectValueChange runs even when the same project is set again, so the body is rebuilt
		// each time.
		WSProject oldProject = this.project;
		WSProject newProject = project;
		this.project = project;
		this.projectValueChange(oldProject, newProject);
	}

	public WSBundle getBundle() {
		// With no project the default bundle is used.
		return project == null ? WSBundle.getDefaultBundle() : project.getBundle();
	}

	/**
	 * Pri zmene projektu dojde:
	 * k uzavreni panelu a jeho znovu vytvoreni.
	 * @param oldProject
	 * @param newProject
	 */
	public void projectValueChange(WSProject oldProject, WSProject newProject) {
		// menuBar and statusBar are dereferenced without checks here; both are set during
		// construction. The quick pane receives the project field, which equals newProject when
		// called through setProject.
		TalretroFixopiaAddon.setProject(newProject);
		if (newProject != null && !(newProject instanceof WSEmptyProject)) {
			//Rebuild body of app
			rebuildBodyPanel();
			setBodyPanelVisible(true);
			menuBar.rebuildMenu(newProject);
			statusBar.setProject(newProject);
		} else {
			setBodyPanelVisible(false);
			menuBar.rebuildMenu(null);
			statusBar.setProject(null);
		}
		refreshTitle();
		if (getQuickPane() != null) {
			getQuickPane().setProject(project);
		}
	}

	/**
	 * Refresh title with actual project and username.
	 */
	public void refreshTitle() {
		// The title is applied only when the owner is a Frame.
		String title = WSConfig.getApplicationTitle(project);
		if (getFrame() != null) {
			getFrame().setTitle(title);
		}
	}

	public boolean isQuit() {
		return synchro != null && synchro.isQuit();
	}

	public Component getOwner() {
		return owner;
	}

	/**
	 * Set owner of GUI. Can be mainFrame, applet or nothing (in case of application is called from IS)
	 * @param owner
	 */
	public void setOwner(Component owner) {
		// The menu bar moves to the frame only if it already exists. Message dialogs get this
		// owner as parent whatever its type.
		this.owner = owner;
		if (owner instanceof JFrame) {
			if (menuBar != null) {
				JFrame frame = (JFrame) owner;
				frame.setJMenuBar(menuBar);
			}
		}
		WSHlaseni.setParentComponent(owner);
	}

	public Frame getFrame() {
		return (owner instanceof Frame) ? ((Frame) owner) : null;
	}

	public Window getWindow() {
		return (owner instanceof Window) ? ((Window) owner) : null;
	}

	public WSGUIMenuBar getMenuBar() {
		return menuBar;
	}

	public void setMenuBar(WSGUIMenuBar menuBar) {
		this.menuBar = menuBar;
		// Without a JFrame owner the menu bar is placed at the panel's top instead.
		if (this.owner instanceof JFrame) {
			((JFrame) owner).setJMenuBar(menuBar);
		} else {
			add(menuBar, BorderLayout.NORTH);
		}
	}

	public WSQuickPane getQuickPane() {
		return quickPane;
	}

	public WSTaskNavigPane getNavigPN() {
		return navigPN;
	}

	public WSClosableTabbedPane getTabbedPane() {
		return tabbedPane;
	}

	protected WSGUIStatusBar createStatusBar() {
		return new WSGUIStatusBar();
	}

	/**
	 * @return status bar panel for application. Default inicialized for current session.
	 */
	public WSGUIStatusBar getStatusBar() {
		// Created on first request through the overridable createStatusBar.
		if (statusBar == null) {
			statusBar = this.createStatusBar();
		}
		return statusBar;
	}

	public String getStatusMessage() {
		// These use the statusBar field directly; it is set during construction by getStatusBar.
		return statusBar.getStatusMessage();
	}

	public void setStatusMessage(String text) {
		statusBar.setStatusMessage(text);
	}

	public void refreshLoggedUzivatel() {
		statusBar.refresh();
	}

	//Logout query

	private List<LogoutTask> logoutTasksQuery = new ArrayList<LogoutTask>();

	/**
	 * Returns the live list, so callers add logout tasks to it directly; it is cleared only after
	 * a logout that no task cancelled.
	 */
	public List<LogoutTask> getLogoutTasksQuery() {
		return logoutTasksQuery;
	}

	//Window close tasks

	private final List<Runnable> windowCloseTasks = new ArrayList<Runnable>();

	public void addWindowCloseTask(Runnable task) {
		// Additions are synchronized on the list; the getter returns an unmodifiable view of the
		// same list, not a copy.
		synchronized (windowCloseTasks) {
			windowCloseTasks.add(task);
		}
	}

	public List<Runnable> getWindowCloseTasks() {
		synchronized (windowCloseTasks) {
			return Collections.unmodifiableList(windowCloseTasks);
		}
	}

	//Forms

	List<WSFormDialog> formDlgsList = new ArrayList<WSFormDialog>();
	/**
	 * Dialog, frame and browser lists are package-visible and each is paired with a counter;
	 * internal frames and tabs have counters only.
	 */
	List<WSFormFrame> formFramesList = new ArrayList<WSFormFrame>();
	List<WSBrowserPanel> browserPanelList = new ArrayList<WSBrowserPanel>();

	private int cntDialogs = 0;
	private int cntFrames = 0;
	private int cntBrowsers = 0;
	private int cntIFrames = 0;
	private int cntTabs = 0;

	public int getFormDialogsCount() {
		return cntDialogs;
	}

	public int getFormIFramesCount() {
		return cntIFrames;
	}

	public int getFormTabsCount() {
		return cntTabs;
	}

	/**
	 * Sums all five per-kind counters.
	 */
	public int getAllFormsCount() {
		return cntDialogs + cntFrames + cntIFrames + cntTabs + cntBrowsers;
	}

	public void addForm(WSFormDialog dialog, boolean modal) {
		formDlgsList.add(dialog);
		cntDialogs++;
	}

	public void removeForm(WSFormDialog dialog, boolean modal) {
		// The counter drops only when the dialog was actually in the list, so removing it twice
		// does not lower the count again.
		if (formDlgsList.remove(dialog)) {
			cntDialogs--;
		}
	}

	/**
	 * Finds an open dialog form of the given class showing the given record.
	 */
	public WSFormE getForm(Class clazz, int voId) {
		// Only dialogs are searched; the form pane's class must equal clazz exactly (subclasses
		// don't match) and its voId must match. Returns null when nothing matches.
		for (WSFormDialog fd : formDlgsList) {
			if (fd.getFormPane().getClass().equals(clazz)) {
				if (fd.getFormPane() instanceof WSFormE) {
					WSFormE formE = (WSFormE) fd.getFormPane();
					if (formE.getVoId() == voId) {
						return formE;
					}
				}
			}
		}
		return null;
	}

	public void addForm(WSFormFrame frame) {
		formFramesList.add(frame);
		cntFrames++;
	}

	public void removeForm(WSFormFrame frame) {
		if (formFramesList.remove(frame)) {
			cntFrames--;
		}
	}

	public void addForm(WSFormIFrame iframe, boolean modal, boolean popup) {
		// Internal frames need a desktop pane; without one both add and remove throw
		// UnsupportedOperationException.
		if (this.desktopPane == null) {
			throw new UnsupportedOperationException("Internal frames aren't supported now");
		}
		desktopPane.addComponent(iframe, modal, popup);
		cntIFrames++;
	}

	public void removeForm(WSFormIFrame iframe, boolean modal, boolean popup) {
		if (this.desktopPane == null) {
			throw new UnsupportedOperationException("Internal frames aren't supported now");
		}
		desktopPane.removeComponent(iframe, modal, popup);
		cntIFrames--;
	}

	public void addForm(WSFormTab formTab) {
		if (this.tabbedPane == null) {
			throw new UnsupportedOperationException("Tab panes aren't supported now");
		}
		// Permanent tabs are added with plain addTab, all others as closable tabs. The new tab is
		// then selected and scrolled into view, and gets the owner window when there is one.
		if(formTab instanceof WSPermanentTab) {
			tabbedPane.addTab(formTab.getTitle(), formTab);
		} else {
			tabbedPane.addClosableTab(formTab.getTitle(), formTab);
		}
		tabbedPane.setSelectedComponent(formTab);
		tabbedPane.scrollSelectedTabToVisible();// if added tab isn't in visible tabs rect, scroll it to visible
		if(owner instanceof Window) {
			formTab.setOwnerWindow((Window)owner);
		}
		cntTabs++;
	}

	public void removeForm(WSFormTab formTab) {
		if (this.tabbedPane == null) {
			throw new UnsupportedOperationException("Tab panes aren't supported now");
		}
		// The tab is removed and the counter lowered without checking that the tab was present.
		tabbedPane.remove(formTab);
		cntTabs--;
	}

	public void addBrowser(WSBrowserPanel panel) {
		// Browser panels are tracked so closeAllForms can dispose them with their frames.
		browserPanelList.add(panel);
		this.cntBrowsers++;
	}

	public void removeBrowser(WSBrowserPanel panel) {
		this.browserPanelList.remove(panel);
		this.cntBrowsers--;
	}

	public void windowOpened() {
		// Connection and login start here on window open rather than in the constructor.
		postInit();
	}

	public void windowClosed() {
		// check for unclosed DAOs after the pending events are processed
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				windowClosed0();
			}
		});
	}

	private void windowClosed0() {
		if (!WSDAOFactory.testForUnclosedDAO()) {
			LOG.error("Nalezen nezavreny DAO");
		}
	}

	public void windowActivated() {
		// The memory monitor runs only when the test panel was created; destroy stops it.
		if (testPN != null) {
			testPN.startMemoryMonitor();
		}
	}

	public void windowDeactivated() {
	}

	public boolean isApplicationRelaunch() {
		return applicationRelaunch;
	}

	public void setApplicationRelaunch(boolean relaunch) {
		// Read by destroy to decide whether the browser provider is exited.
		this.applicationRelaunch = relaunch;
	}

	/**
	 * Tabbed pane type created by createTabbedPanel; it adds nothing to WSClosableTabbedPane.
	 */
	class WSGUITabbedPane extends WSClosableTabbedPane {
	}
}
