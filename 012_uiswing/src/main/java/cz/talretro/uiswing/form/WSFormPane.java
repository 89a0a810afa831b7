package cz.talretro.uiswing.form;

import cz.talretro.WSProject;
import cz.talretro.config.WSBundle;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSLangSetting;
import cz.talretro.config.WSOknoHelper;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextPane;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.event.WSFormEvent;
import cz.talretro.uiswing.event.WSFormListener;
import cz.talretro.uiswing.util.WSHelpUtil;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSTimer;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSOkno;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.EventListenerList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSFormPane extends WSScannerPane implements WSFormPaneAPI {

	private static final Logger LOG = LoggerFactory.getLogger(WSFormPane.class);
	
	// ****************************************************************************
	// Names of form events
	// ****************************************************************************

	public static final int FORM_OPENED      = 32322; // formOpened
	public static final int FORM_CLOSED      = 32324; // formClosed
	public static final int FORM_ICONIFIED   = 32325; // formIconified
	public static final int FORM_DEICONIFIED = 32326; // formDeiconified
	public static final int FORM_ACTIVATED   = 32327; // formActivated
	public static final int FORM_DEACTIVATED = 32328; // formDeactivated

	// ****************************************************************************
	// DefaultCloseOperation - behavior of default close of form
	// ****************************************************************************

	public static final int DO_NOTHING_ON_CLOSE = 0;
	public static final int HIDE_ON_CLOSE       = 1;
	public static final int DISPOSE_ON_CLOSE    = 2;

	private int defaultCloseOperation = DISPOSE_ON_CLOSE;

	// ****************************************************************************
	// Values for windowType member
	// ****************************************************************************

	public static final int DIALOG_WINDOW         = 0;
	public static final int FRAME_WINDOW          = 1;
	public static final int INTERNAL_FRAME_WINDOW = 2;
	public static final int TAB_PANEL_WINDOW      = 3;

	public static final int DEFAULT_WINDOW = TAB_PANEL_WINDOW;

	// ****************************************************************************
	// Members
	// ****************************************************************************

	/**
	 * Instance třídy dataBeany WSFormInfo, která reprezentuje detail formuláře
	 * v databázi.
	 */
	private WSFormInfo formInfo;

	/**
	 * Instance GUI panelu k tomuto formuláři
	 */
	private WSGUIPanel gui;

	/**
	 * Instance okna formuláře, jehož je formulář majitelem, nebo jehož modálním
	 * oknem je tento formulář.
	 */
	private WSFormPane ownerForm;

	/**
	 * Okno formuláře
	 */
	private WSFormWindowAPI formWindow;

	private boolean bAccepted;

	/**
	 * Conteins type of window which will be used for to create form window.
	 */
	private int windowType;

	private boolean modal;

	private boolean popup;
	
	private String title;

	private boolean resizable;

	private Point windowLocation;

	private Dimension size;

	private boolean minimumSizeEnabled;
	
	private boolean userLocationEnabled = false;
	
	private boolean userSizeEnabled = false;

	private boolean oknoSet = false;
	
	/**
	 * Je JButton, který se nastaví jako defaultButton po načtení formuláře.
	 */
	private JButton defaultButton;

	// Timer pro formulář
	private WSTimer formTimer;
	// Timery pro DB operace ve formuláři
	private WSTimer formDbTimer;
	// Timery pro jednotlivé fáze při zobrazení formuláře
	protected WSTimer postInitCompTimer;
	protected WSTimer newVOTimer;
	protected WSTimer openVOTimer;
	protected WSTimer openVODbTimer;
	protected WSTimer loadVOTimer;
	protected WSTimer ctmTimer;
	protected WSTimer tableTimer;
	
	// ****************************************************************************
	// Constructors
	// ****************************************************************************

	/**
	 * Constructor without parameters.
	 */
	public WSFormPane() {
	}

	/**
	 * Creates a new form window.
	 * 
	 * @param gui the project's GUI where will be created new form window
	 * @param ownerForm form which owns new form window
	 */
	public WSFormPane(WSGUIPanel gui, WSFormPane ownerForm) {
		this(gui, ownerForm, null, false, false);
	}

	/**
	 * Creates a new form window with the specific title.
	 * 
	 * @param gui the project's GUI where will be created new form window
	 * @param ownerForm form which owns new form window
	 * @param title title of new form window
	 */
	public WSFormPane(WSGUIPanel gui, WSFormPane ownerForm, String title) {
		this(gui, ownerForm, title, false, false);
	}

	/**
	 * Creates a new form window with the specific modal property.
	 * 
	 * @param gui the project's GUI where will be created new form window
	 * @param ownerForm form which owns new form window
	 * @param modal <code>true</code> value if new form window should be modal; otherwise, <code>false</code> 
	 * @param popup <code>true</code> value if new form window should be a popup; otherwise, <code>false</code>
	 */
	public WSFormPane(WSGUIPanel gui, WSFormPane ownerForm, boolean modal, boolean popup) {
		this(gui, ownerForm, null, modal, popup);
	}

	/**
	 * Creates a new form window with the specific title and modal property.
	 * 
	 * @param gui the project's GUI where will be created new form window
	 * @param ownerForm form which owns new form window
	 * @param title title of new form window
	 * @param modal <code>true</code> value if new form window should be modal; otherwise, <code>false</code> 
	 * @param popup <code>true</code> value if new form window should be a popup; otherwise, <code>false</code>
	 */
	public WSFormPane(WSGUIPanel gui, WSFormPane ownerForm, String title, boolean modal, boolean popup) {
		init(gui, ownerForm, title, modal, popup);
	}

	// ****************************************************************************
	// Private methods
	// ****************************************************************************

	private void init(WSGUIPanel gui, WSFormPane ownerForm, String title, boolean modal, boolean popup) {
		formInfo = null;
		this.gui = gui;
		this.ownerForm = ownerForm;
		setFormWindow(null);

		windowType = DEFAULT_WINDOW;

		this.modal = modal;
		this.popup = popup;
		this.title = title;

		resizable = false;
		windowLocation = null;
		size = null;
		minimumSizeEnabled = false;

		defaultButton = null;

		// nastavení, využitelné pro přístup k datům ve formuláři
		bAccepted = false;
		
		// title may be null here, and then the timer name contains "null".
		formTimer = new WSTimer("Form " + getClass().getSimpleName() + "("+title+")");
		formDbTimer = new WSTimer("Form DB", false);
		postInitCompTimer = new WSTimer("PostInitComp", false);
		newVOTimer = new WSTimer("New VO", false);
		openVOTimer = new WSTimer("Open VO", false);
		openVODbTimer = new WSTimer("Open VO DB", false);
		loadVOTimer = new WSTimer("Load VO", false);
		ctmTimer = new WSTimer("Create TMs", false);
		tableTimer = new WSTimer("Create table", false);
		
		// Unregistered again in WSFormPaneListener.formOpened, so it collects DB time only until
		// the form has opened.
		WSSessionManager.registerTxsTimer(formDbTimer);
		
		// It is registered first and notified last, because processFormEvent walks the listeners
		// in reverse order.
		addFormListener(new WSFormPaneListener());
	}


	/**
	 * Escape cancels only when the focus owner is a JComponent whose "textTyping" property is
	 * absent or Boolean false. Any other value, or having no focus owner, leaves the form open.
	 */
	public void performEscapeAction(KeyEvent e) {
		Component focusOwner = getFocusOwner();
		if (focusOwner instanceof JComponent ) {
			JComponent comp = (JComponent) focusOwner;
			Object value = comp.getClientProperty("textTyping");
			if (value == null ) {
				cancel();
			} else {
				if (value instanceof Boolean ) {
					if (!((Boolean) value).booleanValue() ) {
						cancel();
					}
				}
			}
		}
	}
	
	public Action createAcceptAction() {
		Action action = new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				WSFormPane.this.accept();
			}
		};

		action.putValue(Action.NAME, getButtonText("ok"));

		return action;
	}


	public Action createCancelAction() {
		Action action = new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				cancel();
			}
		};

		WSUIUtil.initActionProps(action,
				WSBundleConstants.GID_BUTTONS,
				"cancel", true,
				false, false, false);

		return action;
	}

	/**
	 * Creates a new WINDOW_BUTTON_PANEL with buttons 'Ok' and 'Cancel' for this
	 * type of forms.
	 */
	protected JPanel createManagePanel() {
		return createManagePanel(false);
	}

	/**
	 * Creates a new WINDOW_BUTTON_PANEL with buttons 'Ok' and 'Cancel' for this
	 * type of forms.
	 */
	protected JPanel createManagePanel(boolean bDefaultAcceptButton) {
		JPanel managePN = new JPanel();

		// "Ok" button
		WSButton acceptBT = new WSButton(createAcceptAction());

		// "Cancel" button
		WSButton cancelBT = new WSButton(createCancelAction());
		
		// add buttons to WINDOW_BUTTON_PANEL
		WSUISwingUtil.addButtonsToManagePanel(managePN, acceptBT, cancelBT);

		// set default button
		if (bDefaultAcceptButton) {
			setDefaultButton(acceptBT);
		}

		return managePN;
	}
	
	protected JPanel createManagePanelWithHelp(boolean bDefaultAcceptButton, Action...nextActions) {
		JPanel superPanel = createManagePanel(bDefaultAcceptButton);
		
		return createManagePanelWithHelp(superPanel, nextActions);
	}
	
	protected JPanel createManagePanelWithHelp(JPanel superPanel) {
		// The explicit empty JButton array selects the JButton varargs overload. A call with no
		// varargs would resolve back to this same method.
		return createManagePanelWithHelp(superPanel, new JButton[0]);
	}
	
	protected JPanel createManagePanelWithHelp(JPanel superPanel, Action... nextActions) {
		List<JButton> nextButtons = new ArrayList<JButton>();
		for (Action action: nextActions) {
			nextButtons.add(WSUISwingUtil.createToolBarButton(action, WSUISwingUtil.SizeButton.SMALL));
		}
		return createManagePanelWithHelp(superPanel, nextButtons.toArray(new JButton[0]));
	}
	
	protected JPanel createManagePanelWithHelp(JPanel superPanel, JButton...nextButtons) {
		Action helpAction = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				WSHelpUtil.showHelp(WSFormPane.this);
			}
		};

		WSUIUtil.initActionProps(helpAction,
				WSBundleConstants.GID_ACTIONS,
				"help");

		WSToolBar toolbar = new WSToolBar();
		toolbar.setBorder(BorderFactory.createEmptyBorder(0, 10, 0,10));
		toolbar.addSmallButton(helpAction);
		
		for (JButton btn: nextButtons) {
			toolbar.add(btn);
		}

		JComponent helpComp = toolbar;
		
		JPanel managePanel = new JPanel(new BorderLayout());
		managePanel.add(helpComp, BorderLayout.WEST);
		managePanel.add(superPanel, BorderLayout.CENTER);
		
		return managePanel;
	}

	// ****************************************************************************
	// Getters and setters
	// ****************************************************************************

	public boolean isAccepted() {
		return bAccepted;
	}

	public void setAccepted(boolean b) {
		bAccepted = b;
	}

	public WSBundle getBundle() {
		// Without a GUI the default bundle is used, so text lookups still work before a GUI is
		// set.
		return getGui() != null ? getGui().getBundle() : WSBundle.getDefaultBundle();
	}

	/**
	 * Gives GUI panel for this form window.
	 *
	 * @return GUI panel of this form window.
	 */
	@Override
	public WSGUIPanel getGui() {
		return gui;
	}

	/**
	 * Sets GUI panel for this form window.
	 *
	 * @param gui GUI panel for this form window to set.
	 */
	public void setGui(WSGUIPanel gui) {
		this.gui = gui;
	}

	public WSFormPane getOwnerForm() {
		return ownerForm;
	}

	@Override
	public Window getOwnerWindow() {
		// The owner form's window is used only when it is a real Window (not a tab or internal
		// frame). Otherwise the GUI window is used, or null without a GUI.
		if (ownerForm != null ) {
			WSFormWindowAPI ownerFormWindow = ownerForm.getFormWindow();
			if (ownerFormWindow instanceof Window ) {
				return (Window) ownerFormWindow;
			}
		}
		
		return gui != null ? gui.getWindow() : null;
	}

	/**
	 * Vrací instanci třídy dataBeany WSFormInfo, která reprezentuje detail
	 * formuláře v databázi.
	 * 
	 * @return instance dataBeany WSFormInfo
	 */
	@Override
	public WSFormInfo getFormInfo() {
		return formInfo;
	}

	public int getFormId() {
		// -1 stands for "no form info".
		return formInfo != null ? formInfo.getId() : -1;
	}

	public void setFormInfo(WSFormInfo formInfo) {
		this.formInfo = formInfo;
	}

	public WSFormWindowAPI getFormWindow() {
		return formWindow;
	}

	public void setFormWindow(WSFormWindowAPI window) {
		formWindow = window;
	}

	public JButton getDefaultButton() {
		return defaultButton;
	}

	public void setDefaultButton(JButton defaultButton) {
		this.defaultButton = defaultButton;

		// The root pane may not exist yet; postInitWindow applies the default button again to the
		// new window's root pane.
		JRootPane rootPane = getRootPane();
		if (rootPane != null ) {
			rootPane.setDefaultButton(defaultButton);
		}
	}

	public int getDefaultCloseOperation() {
		return defaultCloseOperation;
	}

	public void setDefaultCloseOperation(int operation) {
		defaultCloseOperation = operation;
	}

	public Component getFocusOwner() {
		return formWindow != null ? formWindow.getFocusOwner() : null;
	}

	protected boolean isMinimumSizeEnabled() {
		return minimumSizeEnabled;
	}

	protected void setMinimumSizeEnabled(boolean b) {
		minimumSizeEnabled = b;
	}

	public boolean isModal() {
		return modal;
	}

	public void setModal(boolean b) {
		modal = b;
	}

	public boolean isPopup() {
		return popup;
	}

	public void setPopup(boolean popup) {
		this.popup = popup;
	}

	public boolean isResizable() {
		// While a window exists, these getters read from it; otherwise they return the stored
		// field. The setters store the value and also forward it to the window.
		return formWindow != null ? formWindow.isResizable() : resizable;
	}

	public void setResizable(boolean b) {
		resizable = b;

		if (formWindow != null ) {
			formWindow.setResizable(b);
		}
	}

	public Point getWindowLocation() {
		return formWindow != null ? formWindow.getLocation() : windowLocation;
	}

	public void setWindowLocation(int x, int y) {
		windowLocation = new Point(x, y);

		if (formWindow != null ) {
			formWindow.setLocation(x, y);
		}
	}

	public Dimension getWindowSize() {
		return formWindow != null ? formWindow.getSize() : size;
	}

	public void setWindowSize(Dimension size) {
		this.size = size;

		if (formWindow != null ) {
			formWindow.setSize(size);
		}
	}

	@Override
	public String getTitle() {
		return formWindow != null ? formWindow.getTitle() : title;
	}

	public void setTitle(String title) {
		// The old value comes from the window title when a window exists, so the event may report
		// a title that differs from the field.
		String oldTitle = getTitle();
		this.title = title;
		firePropertyChange("title", oldTitle, title);

		if (formWindow != null ) {
			formWindow.setTitle(title);
		}
	}

	/**
	 * Returns type of the window which will be used with this form.
	 */
	public int getWindowType() {
		return windowType;
	}

	/**
	 * The type can change only before a window exists, because the window class is chosen from it
	 * in showForm().
	 */
	public void setWindowType(int windowType) {
		//Ověřit, zda nemá přiřazeno okno určitého typu!
		if (formWindow != null ) {
			throw new UnsupportedOperationException("'" + getClass().getSimpleName()
					+ "': Typ okna nelze měnit u formuláře, který již má přiřazeno okno určitého typu!");
		}

		int oldWindowType = getWindowType();
		this.windowType = windowType;

		firePropertyChange("windowType", oldWindowType, windowType);
	}

	@Override
	public String getButtonText(String key) {
		return getBundle().getButtonTitle(key);
	}

	@Override
	public String getDialText(String key) {
		return getBundle().getDialTitle(key);
	}

	@Override
	public String getDialogText(String key) {
		return getBundle().getDialogTitle(key);
	}

	public String getDialogText(String key, Object... params) {
		return getBundle().getDialogTitle(key, params);
	}

	@Override
	public String getLabelText(String key) {
		return getBundle().getLabelTitle(key);
	}

	public String getLabelText(String key, Object... params) {
		return getBundle().getTitle(WSBundleConstants.GID_LABELS, key, true, params);
	}

	public String getLabelTitle(String key, String defaultLabel) {
		return getBundle().getLabelTitle(key, defaultLabel);
	}

	@Override
	public String getMessage(String itemName, String defaultMessage) {
		return getBundle().getMessageTitle(itemName, defaultMessage);
	}

	@Override
	public String getMessage(String itemName, String defaultMessage, Object... params) {
		return getBundle().getMessageTitle(itemName, defaultMessage, params);
	}

	public void localizeButton(AbstractButton button, String key) {
		// Key type 2 is tried first, then 6. Only a non-null title or description replaces the
		// button's current text or tooltip.
		WSLangSetting ls = getBundle().getLangSetting(WSBundleConstants.GID_BUTTONS, key);
		if (ls == null ) {
			ls = getBundle().getLangSetting(WSBundleConstants.GID_LABELS, key);
		}

		if (ls != null ) {
			if (ls.getTitle() != null ) {
				button.setText(ls.getTitle());
			}

			if (ls.getDescription() != null ) {
				button.setToolTipText(ls.getDescription());
			}
		}
	}

	/**
	 * Localizes label with the specified key of resource.
	 * 
	 * @param label component to localize
	 * @param key key for resource
	 */
	@Override
	public void localizeLabel(JLabel label, String key) {
		String text = getLabelText(key);
		label.setText(text);
	}
	
	public void localizeTextPane(WSTextPane pane, String key) {
		String text = getLabelText(key);
		pane.setText(text);
	}

	public void localizeRadioButton(JRadioButton radiobutton, String key) {
		String text = getLabelText(key);
		radiobutton.setText(text);
	}
	
	/**
	 * Modifies a title of tab which holds a tab.
	 * 
	 * @param tabbedPane specifies the tabbed pane to refer tab
	 * @param tab a tab of tab pane
	 * @param key key for resourcing the title for tab
	 */
	@Override
	public void localizeTab(WSTabbedPane tabbedPane, Component tab, String key) {
		int index = tabbedPane.getTabIndex(tab);
		// A tab not in the pane is left alone.
		if (index != -1 ) {
			String text = getLabelText(key);
			tabbedPane.setTitleAt(index, text);
		}
	}
	
	@Override
	public void localizeTitledBorder(JComponent component, String key) {
		Border border = component.getBorder();
		// Components without a TitledBorder are left unchanged.
		if (border instanceof TitledBorder ) {
			String text = getLabelText(key);
			((TitledBorder) border).setTitle(text);
		}
	}

	@Override
	public void customizeTab(WSTabbedPane tabbedPane, Component tab, String resourceKey) {
		customizeTab(tabbedPane, tab, resourceKey, true);
	}

	/**
	 * Adds, relocalizes or removes the tab in the tabbed pane.
	 * 
	 * @param tabbedPane tabbed pane
	 * @param tab tab to modify
	 * @param resourceKey key for resourcing the title for tab
	 */
	@Override
	public void customizeTab(WSTabbedPane tabbedPane, Component tab, String resourceKey, boolean show) {
		// Showing adds the tab with a localized title when it is missing, or re-localizes it when
		// present. Hiding removes it.
		if (show ) {
			if (!tabbedPane.containsTab(tab) ) {
				String text = getLabelText(resourceKey);
				tabbedPane.addTab(text, tab);
			} else {
				localizeTab(tabbedPane, tab, resourceKey);
			}
		} else {
			tabbedPane.remove(tab);
		}
	}

	/**
	 * Activates this form window; if it has no window yet, shows the form.<br/>
	 * Returns whether the form window was activated or shown.
	 */
	public boolean activate() {
		if (formWindow == null ) {
			// Without a window the form is shown; showForm never returns null, so this yields true
			// or throws.
			return showForm() != null;
		}
		return formWindow.activate();
	}

	public void open() {
		// Visibility of this pane decides between activating the existing window and creating a
		// new one.
		if (isVisible() ) {
			activate();
		} else {
			showForm();
		}
	}

	protected void accept() {
		// The flag is set before closing so that callers and close listeners read the outcome
		// through isAccepted().
		bAccepted = true;
		processDefaultCloseOperation();
	}

	protected void cancel() {
		bAccepted = false;
		processDefaultCloseOperation();
	}

	/**
	 * Executes the default close operation.
	 */
	private void processDefaultCloseOperation() {
		// DO_NOTHING_ON_CLOSE and unknown values leave the window as it is. HIDE_ON_CLOSE keeps
		// the window and this pane for reuse.
		switch (defaultCloseOperation) {
			case HIDE_ON_CLOSE:
				Optional.ofNullable(getFormWindow()).ifPresent(w -> w.setVisible(false));
				break;
			case DISPOSE_ON_CLOSE:
				dispose();
				break;
		}
	}

	private boolean disposed = false;

	@Override
	public void dispose() {
		// The location and size are saved while formWindow is still set, so the getters read the
		// live window rather than the stored fields.
		saveUserLocationAndSize();
		
		// The pane is marked disposed even when it never had a window.
		disposed = true;

		if (formWindow != null ) {
			formWindow.close();
			formWindow = null;
		}
	}

	@Override
	public boolean isDisposed() {
		return disposed;
	}

	// ****************************************************************************
	// Form window show and close methods
	// ****************************************************************************

	/**
	 * Runs form window with current windowType.
	 */
	public WSFormWindowAPI showForm() {
		if(LOG.isDebugEnabled()) {
			LOG.debug("WindowPane size=" + getSize());
			LOG.debug("WindowPane prefSize=" + getPreferredSize());
			LOG.debug("WindowPane minSize=" + getMinimumSize());
			LOG.debug("WindowPane maxSize=" + getMaximumSize());
		}
		// The old window is detached from this pane before it is closed. Its close then no longer
		// refers to this pane, which is about to get a new window.
		WSFormWindowAPI oldFormWindow = formWindow;

		if (oldFormWindow != null ) {
			oldFormWindow.setFormPane(null);
			oldFormWindow.close();
		}
		
		WSFormWindowAPI newFormWindow = null;

		switch (windowType) {
			case DIALOG_WINDOW:
				Window owner = getOwnerWindow();
				newFormWindow = WSFormDialog.createFormDialogIntance(owner, title, modal);
				break;
			case FRAME_WINDOW:
				newFormWindow = WSFormFrame.createFormFrameInstance(title);
				break;
			case INTERNAL_FRAME_WINDOW:
				newFormWindow = new WSFormIFrame(title, modal, popup);
				break;
			// A tab cannot be modal or a popup, so such a form becomes a dialog. The type change
			// is stored, so later calls create a dialog directly.
			case TAB_PANEL_WINDOW:
				// Modální okna nelze vkládat do záložek, proto nastavit okno na typ dialog
				if (!modal && !popup) {
					newFormWindow = new WSFormTab(title);
				} else {
					// setWindowType throws while formWindow is non-null. At this point the field
					// still holds the previous window, because setFormWindow runs only after the
					// switch.
					setWindowType(DIALOG_WINDOW);
					owner = getOwnerWindow();
					newFormWindow = WSFormDialog.createFormDialogIntance(owner, title, modal);
				}
				break;
			default:
				throw new UnsupportedOperationException("Unsupported WindowType (value=" + windowType + ")");
		}

		// The window is assigned before postInitWindow. initLocationAndSize, which postInitWindow
		// may call, reads getFormWindow() and the window-backed getters.
		setFormWindow(newFormWindow);
		newFormWindow.setGui(gui);
		newFormWindow.setFormPane(this);
		postInitWindow(newFormWindow);
		// showForm either returns the new window or throws; it never returns null.
		newFormWindow.open();

		return newFormWindow;
	}

	/**
	 * Contains processing for post-initialisation of showing window.
	 * Is called from method showForm().
	 * This implementation sets size and title of component of the window
	 * and sets resizing.
	 */
	protected void postInitWindow(WSFormWindowAPI window) {
		if (window == null ) {
			return;
		}

		if(window instanceof Component) {
			Component comp = (Component) window;
			if(LOG.isDebugEnabled()) {
				LOG.debug("FormWindowAPI size=" + comp.getSize());
				LOG.debug("FormWindowAPI prefSize=" + comp.getPreferredSize());
				LOG.debug("FormWindowAPI minSize=" + comp.getMinimumSize());
				LOG.debug("FormWindowAPI maxSize=" + comp.getMaximumSize());
			}
			
			// A tab gets no location of its own. A stored location wins; otherwise the window is
			// centred on the owner window, or on the screen when there is none.
			if (windowType != TAB_PANEL_WINDOW) {
				if (windowLocation != null ) {
					comp.setLocation(windowLocation);
				} else {
					Window owner = getOwnerWindow();
					if (owner != null ) {
						WSUISwingUtil.locateOnParentCenter(comp, owner);
					} else
						WSUISwingUtil.locateOnScreenCenter(comp);
				}
			}
			
			if(window instanceof Window) {
				translateToScreenBounds((Window)window);
				// A dialog that had to be shrunk to fit the screen is made resizable. The min/max
				// sizing below is skipped for it.
				boolean bShrinked = shrinkToScreenBounds((Window) window);
				if(bShrinked && !isResizable()) {
					// This also updates the resizable field, which line 904 applies again. Keep
					// this step before that line, or the window would lose its resizability.
					setResizable(true);
					window.setResizable(true);
				}
				
				if(!bShrinked) {
	
					if (isMinimumSizeEnabled()) {
						// Setting the current minimum size explicitly fixes it, so later layout
						// changes no longer recompute it.
						Dimension dim = comp.getMinimumSize();
						comp.setMinimumSize(dim);
					}
		
					// Maximum size of the window is at least its preferred size
					// and the maximum size of this pane.
					Dimension prefSize = comp.getPreferredSize();
					// Example: a preferred size of 600x400 and a pane maximum of 500x800 give a
					// window maximum of 600x800.
					Dimension maxSize = getMaximumSize();
					int maxWidth = Math.max(prefSize.width, maxSize.width);
					int maxHeight = Math.max(prefSize.height, maxSize.height);
					comp.setMaximumSize(new Dimension(maxWidth, maxHeight));
				}
			}
			
		}

		if (window instanceof Window ) {
			Image icon = WSConfig.getApplicationIcon();
			if (icon != null ) {
				((Window) window).setIconImage(icon);
			}
		}

		// nastavit resizable
		window.setResizable(resizable);

		// nastavit default button
		if (defaultButton != null && window instanceof RootPaneContainer ) {
			JRootPane rootPane = ((RootPaneContainer) window).getRootPane();
			rootPane.setDefaultButton(defaultButton);
		}

		// set title
		if (title != null ) {
			window.setTitle(title);
		}
		
		// Initialize location and size from user setup
		if(isUserLocationEnabled() || isUserSizeEnabled()) {
			initLocationAndSize();
		}
	}
	
	protected boolean translateToScreenBounds(Window window) {
		return WSUISwingUtil.translateToScreenBounds(window);
	}
	
	protected boolean shrinkToScreenBounds(Window window) {
		// Only a JDialog is fitted to the screen; other windows report that they were not shrunk.
		if(window instanceof JDialog) {
			return WSUISwingUtil.fitToScreenBoundsByUsingScrollPane((JDialog)window);
		} else {
			return false;
		}
	}
	
	protected void initLocationAndSize() {
		// In TEST mode nothing is loaded unless one of the test flags asks for size or location.
		if(WSUIUtil.TEST && !WSUIUtil.testFormUserLocation && !WSUIUtil.testFormUserSize) {
			return;
		}
		
		if(isUserLocationEnabled() || isUserSizeEnabled()) {
			WSOkno okno = null;
			
			try {
				// oknoSet stays true only after a successful load. saveUserLocationAndSize writes
				// back only when it is true, so a failed load also prevents saving.
				WSOknoHelper oknoHelper = getProject().getOknoHelper();
				okno = oknoHelper.getOkno(getUserLocationAndSizeFormCode());
				oknoSet = true;
			} catch(WSDaoLocalizedException ex) {
				LOG.error(ex.getLocalizedMessage(), ex);
				oknoSet = false;
			}
			
			if(okno != null) {
				// SIZE
				if(!WSUIUtil.TEST || WSUIUtil.testFormUserSize) {
					// -1 in either dimension means no stored size, and then the size is left
					// unchanged.
					if(isUserSizeEnabled() && okno.getSirka() != -1 && okno.getVyska() != -1) {
						Dimension prefSize = new Dimension(okno.getSirka(), okno.getVyska());
						setWindowSize(prefSize);
					}
				}
				
				// LOCATION
				if(!WSUIUtil.TEST || WSUIUtil.testFormUserLocation) {
					// 0 is read as "no stored location", so a stored x or y of exactly 0 is
					// ignored.
					if(isUserLocationEnabled() && okno.getX() != 0 && okno.getY() != 0) {
						Dimension windowSize = getWindowSize();
						// This needs a form window with a GUI. Callers reach this method only
						// after a window has been assigned.
						Point guiPos = getFormWindow().getGui().getLocationOnScreen();
						Point point = WSUISwingUtil.getPixelLocation(okno.getX(), okno.getY(), windowSize, guiPos);
						setWindowLocation(point.x, point.y);
					}
				}
			}
		}
	}
		
	/**
	 * This method should be overriden for load/set window size and position.
	 * It's called from initLocationAndSize().
	 */
	protected String getUserLocationAndSizeFormCode() {
		// Subclasses that enable user location or size must override this; it is reached only when
		// one of them is enabled.
		throw new UnsupportedOperationException("This method should be overriden for load/set window size and position.");
	}
	
	protected WSProject getProject() {
		return getGui().getProject();
	}

	public void setUserLocationAndSizeEnabled(boolean b) {
		setUserLocationEnabled(b);
		setUserSizeEnabled(b);
	}
	
	/**
	 * Returns whether the user location is enabled.
	 */
	public boolean isUserLocationEnabled() {
		return userLocationEnabled;
	}

	public void setUserLocationEnabled(boolean b) {
		// The stored values are reloaded only on a change to true while a window exists.
		if(b != userLocationEnabled) {
			userLocationEnabled = b;
			if(b && getFormWindow() != null) {
				initLocationAndSize();
			}
		}
	}

	/**
	 * Returns whether the user size is enabled.
	 */
	public boolean isUserSizeEnabled() {
		return userSizeEnabled;
	}

	public void setUserSizeEnabled(boolean b) {
		if(b != userSizeEnabled) {
			userSizeEnabled = b;
			if(b && getFormWindow() != null) {
				initLocationAndSize();
			}
		}
	}

	protected void saveUserLocationAndSize() {
		if(	oknoSet && (isUserLocationEnabled() || isUserSizeEnabled())) {
			// The location is null when only size saving is enabled, and then nothing is written
			// at all.
			Point uLocation = isUserLocationEnabled() ? getWindowLocation() : null;
			Dimension windowSize = getWindowSize();
			
			if(uLocation != null && windowSize != null) {
				WSOknoHelper oknoHelper = getProject().getOknoHelper();
				Point guiPos = getGui().getLocationOnScreen();
				// The location is stored in the form produced by getPercentualLocation, relative
				// to the GUI position and window size. initLocationAndSize converts it back with
				// getPixelLocation.
				oknoHelper.putOkno(getUserLocationAndSizeFormCode(), WSUISwingUtil.getPercentualLocation(uLocation, windowSize, guiPos), windowSize);
			}
		}		
	}
	
	
	// ****************************************************************************
	// EventListeners
	// ****************************************************************************

	/**
	 * The event listener list.
	 */
	private final EventListenerList listenerList = new EventListenerList();

	/**
	 * Adds a form listener.
	 * 
	 * @param l form listener to add
	 */
	public void addFormListener(WSFormListener l) {
		listenerList.add(WSFormListener.class, l);
	}

	/**
	 * Removes a form listener.
	 * 
	 * @param l form listener to remove
	 */
	public void removeFormListener(WSFormListener l) {
		listenerList.remove(WSFormListener.class, l);
	}

	/**
	 * Returns an array of all the form listeners registered on this
	 * <code>WSFormAPI</code>.
	 * 
	 * @return all of this form's <code>WSFormListener</code>s or an empty
	 *         array if no form listeners are currently registered
	 * @see #addFormListener(WSFormListener l)
	 * @see #removeFormListener(WSFormListener l)
	 */
	public WSFormListener[] getFormListeners() {
		return listenerList.getListeners(WSFormListener.class);
	}

	// Zabrání opakovanému zpracování události formClosed, dokud formulář není znovu otevřen.
	boolean bFormClosedAlreadyProcessed = false;

	protected void fireFormEvent(int id) {
		WSFormEvent e = new WSFormEvent(this, id);
		processFormEvent(e);
	}

	/**
	 * Processes events occurring on this form.
	 * 
	 * @param e form event
	 */
	protected final void processFormEvent(WSFormEvent e) {
		// A second FORM_CLOSED is dropped until a FORM_OPENED resets the flag, so listeners see at
		// most one close per opening. This holds even when both dispose() and the window report
		// the close.
		if (e.getID() == FORM_CLOSED && bFormClosedAlreadyProcessed)
			return;

		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();

		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == WSFormListener.class ) {
				WSFormListener listener = (WSFormListener) listeners[i + 1];
				if (listener != null ) {
					switch (e.getID()) {
						case FORM_OPENED:
							listener.formOpened(e);
							break;
						case FORM_CLOSED:
							listener.formClosed(e);
							break;
						case FORM_ICONIFIED:
							listener.formIconified(e);
							break;
						case FORM_DEICONIFIED:
							listener.formDeiconified(e);
							break;
						case FORM_ACTIVATED:
							listener.formActivated(e);
							break;
						case FORM_DEACTIVATED:
							listener.formDeactivated(e);
							break;
					}
				}
			}
		}

		// The flag is updated only after every listener has run, so a listener that fires
		// FORM_CLOSED again during FORM_CLOSED is still dispatched.
		if (e.getID() == FORM_OPENED)
			bFormClosedAlreadyProcessed = false;
		else
			if (e.getID() == FORM_CLOSED )
				bFormClosedAlreadyProcessed = true;
	}

	// ****************************************************************************
	// Form listener class
	// ****************************************************************************

	/**
	 * Form listener which logs form events and registers the form in WSFormFactory.
	 */
	class WSFormPaneListener implements WSFormListener {

		@Override
		public void formOpened(WSFormEvent e) {
			if (LOG.isDebugEnabled() )
				LOG.debug(getTitle() + " - formOpened");

			if(WSUIUtil.testTimers) {
				formTimer.done();
				formDbTimer.printTime();
				
				postInitCompTimer.printTime();
				newVOTimer.printTime();
				openVOTimer.printTime();
				openVODbTimer.printTime();
				loadVOTimer.printTime();
				ctmTimer.printTime();
				tableTimer.printTime();
			}
			
			WSSessionManager.unregisterTxsTimer(formDbTimer);
			
			// The form is registered by its id only when form info is set; formClosed removes the
			// same pair.
			if (formInfo != null )
				WSFormFactory.registerForm(formInfo.getId(), WSFormPane.this);
		}

		@Override
		public void formClosed(WSFormEvent e) {
			if (LOG.isDebugEnabled() )
				LOG.debug(getTitle() + " - formClosed");

			if (formInfo != null )
				WSFormFactory.unregisterForm(formInfo.getId(), WSFormPane.this);
		}

		@Override
		public void formIconified(WSFormEvent e) {
			if (LOG.isDebugEnabled() )
				LOG.debug(getTitle() + " - formIconified");
		}

		@Override
		public void formDeiconified(WSFormEvent e) {
			if (LOG.isDebugEnabled() )
				LOG.debug(getTitle() + " - formDeiconified");
		}

		@Override
		public void formActivated(WSFormEvent e) {
			if (LOG.isDebugEnabled() )
				LOG.debug(getTitle() + " - formActivated");
		}

		@Override
		public void formDeactivated(WSFormEvent e) {
			if (LOG.isDebugEnabled() )
				LOG.debug(getTitle() + " - formDeactivated");
		}
	}

}
