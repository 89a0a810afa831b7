/*
 * Provides an abstract Swing edit dialog that shows one value object at a time and binds it to its
 * components under bean names: "master" for the record itself and one bean per foreign-key
 * property, named after that property. Construction wires a controller either to the business
 * logic of the table the dialog was opened from or to a project, then builds the tool bar, the
 * subclass's detail panel, an optional center pane, and the accept and cancel buttons. Records
 * enter through openVo or newVo and reach setVo, which fires events around bind and refreshes the
 * title and action states. Saving runs through finalizeVo or saveVo, then verification, insert or
 * update, and postSave0, which updates the table row and marks table models stale. When an
 * accessibility manager is enabled, it alone may change enabled, visible and editable states of
 * master properties; dispose unbinds everything and interrupt disposes and throws.
 */
package cz.talretro.uiswing.form;

import com.jgoodies.binding.value.ValueModel;

import cz.talretro.WSProject;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSForeignKeyException;
import cz.talretro.dao.WSObjectNotFoundException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.service.CustomButtonHolder;
import cz.talretro.service.WSAccessibilityManager;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBeanAccessibility;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSPropertyAccessibility;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.service.WSValueObjectAccessor;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.TalreTro;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboTextArea;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSDateField;
import cz.talretro.uiswing.component.WSI18nTextFields;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSTableBPane;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.component.WSValComponentAPI;
import cz.talretro.uiswing.component.WSValContainerAPI;
import cz.talretro.uiswing.component.WSVybKliceJPanel;
import cz.talretro.uiswing.event.WSFormAdapter;
import cz.talretro.uiswing.event.WSFormEvent;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.report.WSReportChooser;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.util.MailUiUtil;
import cz.talretro.uiswing.util.TaskMonitor;
import cz.talretro.uiswing.util.UiUsageCollector;
import cz.talretro.uiswing.util.WSBindManager;
import cz.talretro.uiswing.util.WSCollectionBinding;
import cz.talretro.uiswing.util.WSDesktopUtil;
import cz.talretro.uiswing.util.WSHelpUtil;
import cz.talretro.uiswing.util.WSPropertiesTestsFactory;
import cz.talretro.uiswing.util.WSStaleStateSolver;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.FlexiContainer;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSClassUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSViewVo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Formular editacni (zobrazeni detailu vybraneho zaznamu) pro zadanou vo tridu.
 */
public abstract class WSFormE<T extends WSValueObject>
	extends WSForm<T>
	implements WSEditableFormAPI<T>, CustomButtonHolder<T>
{
    private static final Logger LOG = LoggerFactory.getLogger(WSFormE.class);
    
    /**
     * Bean name under which the form's own record is bound. Foreign-key properties get bind
     * managers keyed by their property name, so every per-bean lookup in this class uses either
     * this key or one of those property names.
     */
    protected static final String MASTER_BID = "master";

    /**
     * Property name fired before binding of a new vo.
     */
    public static final String PREBINDING_VO_PROPERTY = "prebindingVoProperty";
    /**
     * Property name fired after binding of a new vo.
     */
    public static final String BINDED_VO_PROPERTY = "bindedVoProperty";
    /**
     * Property name fired after "New vo" method call.
     */
    public static final String NEW_VO_PROPERTY = "newVoProperty";

    
    /**
     * deleteVo passes this as deleteVo0's bBeforeClosingForm argument. With it set, an unsaved
     * record (id -1) that does not match the table's selection makes deleteVo0 return false
     * quietly instead of reporting an inconsistency.
     */
    public static final boolean DISPOSE_ON_DELETE = true;

    /**
     * Referencni odkaz na form browser managera.
     */
    protected WSBrowserFormAPI browserForm;
    /**
     * The table the form was opened from, or null when the form was opened on its own. Navigation,
     * row syncing after save and deleteVo0 all work through it.
     */
    private WSTableBController tableBController;
    /**
     * The service the table's business logic had when init ran, captured before this form's
     * controller is built on that business logic. dispose puts it back if the table's current
     * service is a different one.
     */
    private WSBaseService oldTbcVoBlService;

    /**
     * Owns the master business logic, the component registry, validation results and the status
     * bar. Nearly every data or component operation in this class delegates to it.
     */
    private WSEditableFormController<T> controller;
    
    /**
     * Kept in a field so that formClosed can remove exactly this instance from the table pane's
     * rowSelection listeners.
     */
    private WSFormE<T>.WSTableRowSelectionPCHL tableBRowSelectionPCHL;
    /**
     * Created in init. When it fires, it marks the master values as changed, recomputes action
     * states and repaints.
     */
    protected PropertyChangeListener masterVoPropValuesPCHL;
    
    /** 
     * Zda doslo ke zmene hodnot master vo.
     */
    private boolean bFormVosValueChanges;
    
    /**
     * Zda je nutne provest reload browser formu pri zavirani formularu
     */
    private boolean bBrowserFormNeedReload;
    /**
     * Zda je nutne provest refresh browser formu pri zavirani formularu
     */
    private boolean bBrowserFormNeedRefresh;
    
    /**
     * Binded beany.
     */
    private HashMap<String, WSBindManager> bindManagers;
    /**
     * The record currently bound, or null before the first open or new and again after dispose. It
     * should change only through setVo, so that binding, the bind events, the title and the action
     * states stay consistent.
     */
    private T vo;
    
    /**
     * Read by the navigation and New actions when they finalize the current record. When true the
     * user is asked before changes are saved; when false changes are saved without asking.
     */
    private boolean bAskSavingEnabled;
    /**
     * Guards forceComponentsDataLoading so that component data is loaded only once, lazily, on the
     * first newVo, openVo or loadVo call.
     */
    private boolean bFormDataLoaded;
    /**
     * initActions runs from init and again from createManagePanel. This flag turns the second call
     * into a no-op, so the action instances already placed in tool bars are not replaced by new
     * ones.
     */
    private boolean bActionsInitialized;
    
    /**
     * Kept in a field once built. It may be null when every part of the tool bar turned out empty.
     */
    private WSToolBar mainToolBar;
    /**
     * The progress bar and its panel are shown by refreshTaskPanel only while a task is reported
     * for the bound record.
     */
    private JProgressBar progressBar;
    private JPanel taskPanel;

    /**
     * The bar that addAction appends to. It is assigned in createCustomButtonToolBar during
     * construction, so addAction works only after the constructor has finished.
     */
    private WSToolBar customButtons;
    
    /**
     * @param formId form identifier
     */
    public WSFormE(int formId) {
	// Looks up the form info by numeric id. No GUI panel is given, so init gets no project; only
	// in test mode does it create a test project.
	this(WSFormInfoSettings.getFormInfo(formId));
    }

    /**
     * @param voClassName value object class name
     */
    public WSFormE(String voClassName) {
	// Same as the id constructor, but resolves the form info from the value object class name.
	this(WSFormInfoSettings.getFormInfoByClassName(voClassName));
    }

    /**
     * @param formInfo form info
     */
    public WSFormE(WSFormInfo formInfo) {
	// Runs without a GUI panel or an owner form. The two true flags are passed on to the base form
	// unchanged.
	super(formInfo, null, null, true, true);
	init(formInfo, null, null);
    }
    
    /**
     * @param formInfo form info
     * @param gui GUI panel of the form
     * @param ownerForm form pane owning this form pane
     */
    public WSFormE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        // Standalone variant: there is no table controller, so navigation actions stay disabled
        // and the project comes from gui.
        this(formInfo, gui, ownerForm, null);
    }

    /**
     * @param formInfo form info
     * @param gui GUI panel of the form
     * @param tableBController table controller
     */
    public WSFormE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        // The owner form is the table controller's parent form, so tableBController must not be
        // null here.
        this(formInfo, gui, tableBController.getParentForm(), tableBController);
    }
    
    /**
     * @param formInfo form info
     * @param gui GUI panel of the form
     * @param ownerForm form pane owning this form pane
     * @param tableBController table controller or null if not used
     */
    public WSFormE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tableBController) {
        super(formInfo, gui, ownerForm, true, true);
        // gui must not be null because its project is read here. init ignores the project when a
        // table controller is given.
        init(formInfo, tableBController, gui.getProject());
    }
    
    /**
     * Shared constructor body. The order matters: the controller comes first because initActions
     * reads mode flags from it, then the actions, listeners and components (which use both), then
     * the title, the bounds, the privileges copied from the table, and finally the action enabled
     * states.
     */
    private void init(
        WSFormInfo formInfo,
        WSTableBController tableBController,
        WSProject project)
    {
        // Opened from a table: the controller reuses the table's business logic. The browser form
        // is the table's parent form only if that parent implements WSBrowserFormAPI, and is null
        // otherwise.
        if (tableBController != null) {
            // Read before createFormController runs, so that dispose can compare against it and
            // restore it later.
            this.oldTbcVoBlService = tableBController.getVoBL().getBaseService();
            this.controller = createFormController(formInfo, tableBController.getVoBL());
            WSFormPane tbcForm = tableBController.getParentForm();
            this.browserForm = tbcForm instanceof WSBrowserFormAPI ? (WSBrowserFormAPI) tbcForm : null;
            this.tableBController = tableBController;
        } else {
            // Without a table and without a project, only test mode supplies one: a test project
            // with test values and no data source. Outside test mode a null project goes straight
            // to the controller.
            if (project == null) {
                if (WSUIUtil.TEST) {
                    LOG.warn("Beh v testovacim rezimu");
                    project = formInfo.createTestProject();
                    project.initTestValuesWithoutDataSource();
                }
            }
            this.oldTbcVoBlService = null;
            this.controller = createFormController(formInfo, project);
            this.browserForm = null;
            this.tableBController = null;
        }
        this.bindManagers = new HashMap<String, WSBindManager>();
        this.vo = null;
        this.bAskSavingEnabled = true;
        this.bFormDataLoaded = false;
        // The listener that reacts to master value changes is created here, once per form.
        this.masterVoPropValuesPCHL = new WSMasterVoPropValuesPCHL();
        this.bFormVosValueChanges = false;
        this.bBrowserFormNeedReload = false;
        this.bBrowserFormNeedRefresh = false;
        
        initActions();

        // posluchac table B view
        if (tableBController != null) { 
	    // Keeps first, prev, next and last in step with the table's selection while the dialog is
	    // open.
	    this.tableBRowSelectionPCHL = new WSTableRowSelectionPCHL();
	    tableBController.getTableBPane().addPropertyChangeListener(
		    "rowSelection", this.tableBRowSelectionPCHL);
        }
        // This listener re-applies a pending focus request when the form opens, and refreshes or
        // reloads the table when the form closes.
        this.addFormListener(new WSFormEListener());
        setWindowType(DIALOG_WINDOW);
        setMinimumSizeEnabled(true);
        
        // vytvoreni GUI
        initComponents();
        
        // No record is bound yet, so the title is the plain form-info title without the edit or
        // new suffix.
        refreshTitle();

        initLocationAndSize();
	
        this.setResizable(true);
        
        // nastaveni privilegii
        if (tableBController != null) {
            // Copies the table's privileges. Each setter refuses only to enable a mode the table
            // has disabled, so copying the table's own values never throws.
            this.setCreateModeEnabled(tableBController.isCreateModeEnabled());
            this.setUpdateModeEnabled(tableBController.isUpdateModeEnabled());
            this.setDeleteModeEnabled(tableBController.isDeleteModeEnabled());
        }
        
        // nastaveni povoleni akci
        refreshAllActions();

        // createRightToolBar enabled help unconditionally. It now stays enabled only if the help
        // utility reports a help key for this form.
        if (helpAction.isEnabled()) {
            helpAction.setEnabled(WSHelpUtil.enableHelpKeyForForm(this));
        }
    }
    
    /**
     * Faktory metoda pro vytvoreni data controlleru.
     */
    protected WSEditableFormController<T> createFormController(WSFormInfo formInfo, WSProject project) {
        // Overridable so a subclass can supply its own controller type. It is called from init
        // before any component exists, so an override must not rely on GUI state.
        return new WSEditableFormController<T>(this, formInfo, project);
    }

    /**
     * Faktory metoda pro vytvoreni data controlleru.
     */
    protected WSEditableFormController<T> createFormController(WSFormInfo formInfo, WSValueObjectBL masterVoBL) {
        // Variant for forms opened from a table: the controller is built on the table's master
        // business logic instead of a project.
        return new WSEditableFormController<T>(this, formInfo, masterVoBL);
    }

    /**
     * Loads the component data through the controller once. postInitComponentsData runs right
     * after, so subclasses can rely on that data in the hook; later calls return at once.
     */
    private void forceComponentsDataLoading() {
        if (bFormDataLoaded) {
            return;
        }
        
        LOG.info("controller.forceDataLoading()");
        controller.forceComponentsDataLoading();
        
        bFormDataLoaded = true;
        postInitComponentsData();
    }
    
    /**
     * Inicializace vseho GUI.
     */
    private void initComponents() {
        // Builds the layout. The top holds the tool bar and the detail panel, the center holds the
        // optional center pane or else the detail panel, and the bottom holds the manage buttons
        // and the status line.
        JPanel contentPane = new JPanel();
        contentPane.setLayout(new BorderLayout());

        // rucni sestaveni formulare
        initEPanel();

        // Business-logic restrictions are applied right after the subclass has built its panel.
        // Both methods return early when an accessibility manager is enabled, since it then
        // decides these states.
        disableInactiveProperties();
        hideInvisibleProperties();
        
        // najde detailni panel
        JPanel ePN = null;
        // The subclass must add a component named ePanel directly to this form. It is searched for
        // by name among direct children only, and the first match wins.
        for (Component comp : getComponents()) {
            String name = comp.getName();
            if ("ePanel".equals(name)) {
                ePN = (JPanel) comp;
                break;
            }
        }
        // A missing detail panel is treated as a fatal construction error and thrown as a
        // NullPointerException with an explanatory message.
        if (ePN == null) {
            String message = "[ePanel] EB okna není vytvořen!"; 
            throw new NullPointerException(message);
        }
        
        if (LOG.isDebugEnabled()) {
            LOG.debug("ePN size=" + ePN.getSize());
            LOG.debug("ePN prefSize=" + ePN.getPreferredSize());
            LOG.debug("ePN minSize=" + ePN.getMinimumSize());
            LOG.debug("ePN maxSize=" + ePN.getMaximumSize());
            LOG.debug("ePN.getLayout()=" + (ePN.getLayout() != null ? ePN.getLayout().getClass().getName() : "null"));
        }
        
        LayoutManager ePnLayout = ePN.getLayout(); 
        // With a null layout the panel is positioned absolutely, so its current minimum size is
        // fixed as both its preferred and its minimum size for the enclosing box layout.
        if (ePnLayout == null) {
            Dimension minSize = ePN.getMinimumSize();
            ePN.setPreferredSize(new Dimension(minSize.width, minSize.height));
            ePN.setMinimumSize(new Dimension(minSize.width, minSize.height));
        }

        setLayout(new BorderLayout());

        // a) tlacitka navigace (first, last, prev, next, atp.)
	JPanel topPN = new JPanel();
	topPN.setName("topPane");
	topPN.setLayout(new BoxLayout(topPN, BoxLayout.PAGE_AXIS));
        // createToolBar returns null when nothing would be shown, and the bar is then left out of
        // the top panel.
        mainToolBar = createToolBar();
        if (mainToolBar != null) {
            topPN.add(mainToolBar);
        }
        topPN.add(ePN);
        contentPane.add(topPN, BorderLayout.PAGE_START);
        
        // Optional timer, inherited from the base form, that measures only the creation of the
        // center pane.
        if (tableTimer != null) {
            tableTimer.start();
        }

        // vytvori volitelny centralni dil formulare
        JComponent centerPane = createCenterPane();

        if (tableTimer != null) {
            tableTimer.stop();
        }
        
        // dodekoruje centralni panel
        if (centerPane != null) {
            if (centerPane.getName() == null) {
                centerPane.setName("centerPane");
            }
            contentPane.add(centerPane, BorderLayout.CENTER);
        } else {
            // Adding the detail panel to CENTER detaches it from the top panel, because a Swing
            // component can have only one parent. Without a center pane the detail panel therefore
            // fills the middle instead.
            contentPane.add(ePN, BorderLayout.CENTER);
        }

        // panel bottom: potvrzovaci a zrusovaci tlacitko a status display
        JPanel bottomPN = new JPanel();
	bottomPN.setName("bottomPane");
	bottomPN.setLayout(new BoxLayout(bottomPN, BoxLayout.PAGE_AXIS));
        bottomPN.add(createManagePanel());
        bottomPN.add(createStatusPanel());
        contentPane.add(bottomPN, BorderLayout.PAGE_END);
	
        add(contentPane, BorderLayout.CENTER);
        
        // After every bind, the task panel is re-evaluated for the newly bound record.
        addPropertyChangeListener(BINDED_VO_PROPERTY, new WSBindedVoPCHL());
    }
    
    /**
     * Disables all inactive properties in detail window.
     */
    protected void disableInactiveProperties() {
        // Only ever disables: active properties are skipped and never re-enabled here, and a
        // component that is already disabled is left alone. The method is skipped in the
        // all-preview test mode and while an accessibility manager is enabled.
        if (WSUIUtil.testPreviewAll || isAccessibilityManagerEnabled()) {
            return;
        }
        WSValueObjectBL<T> voBL = getVoBL();
        if (voBL == null) {
            return;
        }
        for (String propertyName : voBL.getAllPropertiesNames()) {
            boolean bActiveProp = voBL.isActiveProperty(propertyName);
            if (bActiveProp) {
                continue;
            }
            if (isEnabledProperty(MASTER_BID, propertyName)) {
                setEnabledProperty(bActiveProp, MASTER_BID, propertyName);
            }
        }
    }

    /**
     * Hides all invisible properties in detail window.
     */
    protected void hideInvisibleProperties() {
        // Mirror of disableInactiveProperties for visibility in the detail panel. It only hides
        // and never shows a component.
        if (WSUIUtil.testPreviewAll || isAccessibilityManagerEnabled()) {
            return;
        }
        WSValueObjectBL<T> voBL = getVoBL();
        if (voBL == null) {
            return;
        }
        for (String propertyName : voBL.getAllPropertiesNames()) {
            boolean bVisible = voBL.isVisiblePropertyInDetail(propertyName);
            if (bVisible) {
                continue;
            }
            if (isVisibleProperty(MASTER_BID, propertyName)) {
                setVisibleProperty(bVisible, MASTER_BID, propertyName);
            }
        }
    }
    
    /**
     * Joins the sub bars in a fixed order and puts separators only between non-empty ones. Glue
     * then pushes the right bar to the far edge. Example: navigation and file bars non-empty, the
     * rest empty or null, gives navigation, separator, file, glue, right bar.
     */
    private WSToolBar createToolBar() {
        WSToolBar toolBar = new WSToolBar();
        toolBar.setRollover(true);
        toolBar.setFloatable(false);

        WSToolBar toolBars[] = new WSToolBar[] {
            createNavigToolBar(), createFileToolBar(), createExtendedToolBar(), createUserToolBar(),
            createCustomButtonToolBar()
        };
        // emptyToolbar ends up true only if no sub bar and no right bar had components; the glue
        // alone does not count.
        boolean emptyToolbar = true;
        boolean ignoreFirstSeparator = true;
        for (WSToolBar subToolBar : toolBars) {
            if (subToolBar == null || subToolBar.getComponentCount() == 0) {
                continue;
            }
            subToolBar.setRollover(true);
            subToolBar.setFloatable(false);
            if (ignoreFirstSeparator) {
                ignoreFirstSeparator = false;
            } else {
                toolBar.addSeparator();
            }
            toolBar.add(subToolBar);
            emptyToolbar = false;
        }

        toolBar.add(Box.createHorizontalGlue());
        
        WSToolBar rightToolBar = createRightToolBar();
        if (rightToolBar != null && rightToolBar.getComponentCount() != 0) {
            rightToolBar.setRollover(true);
            rightToolBar.setFloatable(false);
            toolBar.add(rightToolBar);
            emptyToolbar = false;
        }

        if (emptyToolbar) {
            return null;
        }
        
        return toolBar;
    }

    /**
     * Holds only prev, next and refresh. The first and last actions exist but are not placed in
     * this bar.
     */
    protected WSToolBar createNavigToolBar() {
        WSToolBar toolBar = new WSToolBar();
        toolBar.setRollover(true);
        toolBar.addSmallButton(prevAction);
        toolBar.addSmallButton(nextAction);
        toolBar.addSmallButton(refreshAction);
        return toolBar;
    }

    /**
     * Holds only delete, which refreshVoStateActions enables per record.
     */
    protected WSToolBar createFileToolBar() {
        WSToolBar toolBar = new WSToolBar();
        toolBar.setRollover(true);
        toolBar.addLargeButton(deleteAction);
        return toolBar;
    }

    /**
     * Print, preview, mail and relations in that order. The last three appear only when set;
     * initActions sets the preview action from createNahledAction, which returns null by default.
     */
    protected WSToolBar createExtendedToolBar() {
        WSToolBar toolBar = new WSToolBar();
        toolBar.setRollover(true);
        // print action is hidden if tableB controller hides it using its toolbar mask
        if (getTbc() == null || getTbc().containsToolBarMaskAction(WSTableConstants.PRINT_ACTION)) {
            toolBar.addSmallButton(printAction);
        }
        if (nahledAction != null) {
            toolBar.addSmallButton(nahledAction);
        }
        if (mailAction != null) {
            toolBar.add(mailAction);
        }
        if (vazbyAction != null) {
            toolBar.addLargeButton(vazbyAction);
        }
        return toolBar;
    }
    
    protected WSToolBar createUserToolBar() {
        // clients can add their buttons here
        return null;
    }
    
    /**
     * Stores a fresh, empty bar in customButtons; addAction later appends to this same instance.
     */
    protected WSToolBar createCustomButtonToolBar() {
        customButtons = new WSToolBar();
        if (customButtons == null) {
            customButtons = new WSToolBar();
            customButtons.setRollover(true);
        }
        return customButtons;
    }
    
    /*
     *  Adds programable button to the form.
     */
    public void addAction(Action action, Map<String, Object> attr) {
        // Applies the attribute map to the action's properties, then adds it as a large button to
        // the custom bar created during construction.
        WSUIUtil.initActionProps(action, attr);
        customButtons.addLargeButton(action);
    }

    /**
     * The holder callbacks delegate to the shared error dialog and to the desktop browser
     * launcher.
     */
    public void showError(String msg) {
        WSHlaseni.showErrorPane(msg);
    }
    
    public void launchBrowser(String url) {
        WSDesktopUtil.launchBrowser(url);
    }
    
    /**
     * Vytvori ovladaci panel pro uziv. akce. 
     *
     * @return panel
     */
    protected WSToolBar createRightToolBar() {
	// Help is enabled here unconditionally; init narrows it afterwards. In test-panel mode two
	// extra test buttons are appended to the right bar.
	WSToolBar toolBar = new WSToolBar();
        toolBar.setRollover(true);
        toolBar.setFloatable(false);
        helpAction.setEnabled(true);
        toolBar.addSmallButton(helpAction);
        
	if (WSUIUtil.testPanels) {
	    toolBar.add(WSUISwingUtil.createTestModeMagicButton());
	    toolBar.addSmallButton(WSUISwingUtil.createKillAction());
	}
        return toolBar;
    }
    
    /**
     * Returns first toolbar located on the top (it contains main actions).
     * @return main toolbar
     */
    private WSToolBar getToolBar() {
        return mainToolBar;
    }
    
    /**
     * Vytvori stavovy panel.
     *
     * @return panel
     */
    protected JPanel createStatusPanel() {
        // The controller's status bar sits on the left and the hidden task panel follows it on the
        // same row.
        JPanel statusPanel = new JPanel();
	statusPanel.setLayout(new BoxLayout(statusPanel, BoxLayout.LINE_AXIS));

	statusPanel.add(controller.getStatusBar());
	
	statusPanel.add(createTaskPanel());
	return statusPanel;
    }
    
    /**
     * Vytvori panel o zobrazeni probihajicich uloh.
     *
     * @return panel
     */
    protected JPanel createTaskPanel() {
	// An indeterminate bar only signals that a task is running; its tooltip carries the status
	// text set by refreshTaskPanel.
	progressBar = new JProgressBar();
	progressBar.setIndeterminate(true);
	
        taskPanel = new JPanel();
	taskPanel.setLayout(new FlowLayout(FlowLayout.LEADING, 5, 0));
	taskPanel.setOpaque(false);

	taskPanel.add(progressBar);
	taskPanel.setVisible(false);

	return taskPanel;
    }
    
    /**
     * Vrati panel o zobrazeni probihajicich uloh.
     *
     * @return panel
     */
    public JPanel getTaskPanel() {
	return taskPanel;
    }
    
    
    /**
     * Method creates (optional) center part of the form.
     * @return center part or null if center part doesn't exist
     */
    protected JComponent createCenterPane() {
        // for example set of tab panes can be added
        return null;
    }
    
    /**
     * Vytvori manage panel.
     *
     * @return manage panel
     */
    @Override
    protected JPanel createManagePanel() {
        // Three layouts exist. With creation and update allowed: save-and-new, save-and-close and
        // cancel. With update only: save-and-close and cancel. Otherwise cancel alone. initActions
        // is called first because this method needs the actions; it returns at once if they
        // already exist.
        JPanel managePanel = new JPanel();
        initActions();

        WSButton acceptCloseBT = new WSButton(saveAndCloseAction);
        WSButton cancelBT = new WSButton(createCancelAction());
        if (isCreationEnabled() && isUpdateModeEnabled()) {
            WSButton acceptNewBT = new WSButton(saveAndNewAction);
            // With the Linux-like button order the utility arranges the buttons; otherwise they
            // are added in the order new, save-and-close, cancel.
            if (WSUIUtil.isLinuxLikeButtonOrder()) {
                WSUISwingUtil.addButtonsToManagePanel(managePanel,
                    acceptCloseBT, acceptNewBT, cancelBT);
            } else {
                managePanel.add(acceptNewBT);
                managePanel.add(acceptCloseBT);
                managePanel.add(cancelBT);
            }
        } else if (isUpdateModeEnabled()) {
            WSUISwingUtil.addButtonsToManagePanel(managePanel,
                acceptCloseBT, cancelBT);
        } else {
            WSUISwingUtil.addButtonsToManagePanel(managePanel,
                cancelBT);
        }
        
        return managePanel;
    }
    
    /**
     * Refreshes form title.
     */
    protected void refreshTitle() {
        // Appends the edit suffix for a persistent record and the new suffix for a transient one,
        // and nothing when no record is bound. Example: title "X" with a new record gives "X" plus
        // the new-record label text. setTitle is called only when the text actually changes.
        String oldTitle = getTitle();
        String newTitle = getFormInfo().getTitle();
        if (vo != null) {
            if (vo.isPersistent()) {
                newTitle += getLabelText("formETitleEdit");
            } else {
                newTitle += getLabelText("formETitleNew");
            }
        }
        if (!newTitle.equals(oldTitle)) {
            setTitle(newTitle);
        }
    }
    
    /**
     * Inicializuje detailni panel aplikace.
     */
    protected abstract void initEPanel();
    
    /**
     * Called after the components data have been loaded.
     */
    protected void postInitComponentsData() {}
    
    /**
     * Hook called after each save in postSave0 and after a successful delete. It is empty by
     * default.
     */
    protected void clearComponents() {}

    /**
     * Post init for label.
     */
    protected void postInitLabel(
        WSLabel lb,
        String beanName,
        String propName)
    {
        // Registers a label alone by passing a null component. The -1 takes the place of the form
        // id that the combo and code-field overloads pass.
        postInitComponent((WSValComponentAPI) null, lb, beanName, propName);
    }
    
    /**
     * Post init for component.
     */
    protected void postInitComponent(
        WSValComponentAPI c,
        WSLabel lb,
        String beanName, 
        String propName)
    {
        // Plain components pass no listener and -1 as form id; the controller does the actual
        // registration and binding.
        controller.postInitComponent(c, lb, beanName, propName, null, -1);
    }

    /**
     * Post init for component. Listener is added into components binding.
     */
    protected void postInitComponent(
        WSValComponentAPI c, 
        WSLabel lb,
        String beanName, 
        String propName, 
        PropertyChangeListener listener)
    {
        controller.postInitComponent(c, lb, beanName, propName, listener, -1);
    }
    
    /**
     * Post init for combo box components. Ensures that combo box
     * is initialized with proper model (data) according to context
     * bean instance.
     */
    protected void postInitComponent(
        WSComboBox cb,
        WSLabel lb,
        String beanName, 
        String propName,
        int formId)
    {
        // The given form id is passed to the controller along with the combo; the non-combo
        // overloads pass -1 in its place.
        controller.postInitComponent(cb, lb, beanName, propName, null, formId);
    }

    /**
     * Post init for combo box components. Ensures that combo box
     * is initialized with proper model (data) according to context
     * bean instance.
     */
    protected void postInitComponent(
        WSComboBox cb, 
        WSLabel lb,
        String beanName, 
        String propName, 
        int formId, 
        PropertyChangeListener listener)
    {
        controller.postInitComponent(cb, lb, beanName, propName, listener, formId);
    }

    /**
     * Post init for interface ({@link cz.talretro.uiswing.component.WSValContainerAPI})
     * components.
     */
    protected void postInitComponent(
        WSValContainerAPI con, 
        WSLabel lb,
        String beanName, 
        String propName)
    {
        // Containers are registered through postInitContainer rather than postInitComponent, but
        // take the same arguments.
        controller.postInitContainer(con, lb, beanName, propName, null, -1);
    }
    
    /**
     * Post init for interface ({@link cz.talretro.uiswing.component.WSValContainerAPI})
     * components.
     */
    protected void postInitComponent(
        WSValContainerAPI con, 
        WSLabel lb,
        String beanName, 
        String propName, 
        PropertyChangeListener listener)
    {
        controller.postInitContainer(con, lb, beanName, propName, listener, -1);
    }
    
    /**
     * Post init for components containing code field.
     */
    protected void postInitComponent(
        WSComboVOBox cvb, 
        WSLabel lb,
        String beanName,
        String propName,
        int formId)
    {
        controller.postInitContainer(cvb, lb, beanName, propName, null, formId);
    }

    /**
     * Post init for components containing code field.
     */
    protected void postInitComponent(
        WSComboVOBox cvb,
        WSLabel lb, 
        String beanName, 
        String propName, 
        int formId, 
        PropertyChangeListener listener)
    {
        controller.postInitContainer(cvb, lb, beanName, propName, listener, formId);
    }

    /**
     * Post init for components containing code field ({@link cz.talretro.uiswing.component.WSComboVOField.WSVOField}).
     */
    protected void postInitComponent(
        WSComboVOField cvf,
        WSLabel lb,
        String beanName,
        String propName,
        int formId)
    {
        controller.postInitContainer(cvf, lb, beanName, propName, null, formId);
    }

    /**
     * Post init for components containing code field ({@link cz.talretro.uiswing.component.WSComboVOField.WSVOField}).
     */
    protected void postInitComponent(
        WSComboVOField cvf,
        WSLabel lb,
        String beanName, 
        String propName, 
        int formId, 
        PropertyChangeListener listener)
    {
        controller.postInitContainer(cvf, lb, beanName, propName, listener, formId);
    }
    
    /**
     * Post init for components containing multi line text area.
     * @param cta components containing text area
     */
    protected void postInitComponent(
        WSComboTextArea cta,
        WSLabel lb,
        String beanName,
        String propName)
    {
        postInitComponent(cta, lb, beanName, propName, null);
    }

    /**
     * Post init for components containing multi line text area.
     * @param cta components containing text area
     */
    protected void postInitComponent(
        WSComboTextArea cta,
        WSLabel lb,
        String beanName,
        String propName,
        PropertyChangeListener listener)
    {
        // A combo text area is two components bound to the same property. The single-line area
        // gets the label and the listener; the dialog area is bound with neither.
        postInitComponent(cta.getSingleLineTextArea(), lb, beanName, propName, listener);
        postInitComponent(cta.getDialogTextArea(), null, beanName, propName);
    }

    protected void postInitComponent(
        WSList list,
        WSLabel label,
        String beanName,
        String propertyName)
    {
        // Lists are registered separately from value components. putBeanToLists and rebindList
        // later reach them by bean name.
        controller.postInitList(list, label, beanName, propertyName);
    }

    protected void postInitComponent(
        WSVybKliceJPanel vybKliceJPanel,
        String beanName,
        String propertyName)
    {
        // The key panel is registered as its list together with the panel's own label.
        controller.postInitList(
            vybKliceJPanel.getKliceList(),
            vybKliceJPanel.getKliceLB(),
            beanName,
            propertyName);
    }

    /**
     * True only while bind runs. The finally block in bind resets it even if binding throws.
     */
    private boolean bindProcessing = false;
    /**
     * Maps bean name to property name to the listeners added through
     * addPropertyValueChangeListener. It is created on demand and dropped by
     * unregisterAllPropertyValueChangeListeners in dispose.
     */
    Map<String, Map<String, List<PropertyChangeListener>>> beansValueModelsListeners;

    private WSAccessibilityManager<T> accMng;
    /**
     * Set once the manager's listeners have been attached and never reset. A manager released
     * after binding therefore cannot be enabled again; enableAccessibilityManager throws.
     */
    private boolean bAccMngBinded;
    /**
     * Merges repeated invokeUseAccessibilityManager calls into a single queued pass.
     */
    private boolean bAccMngUsingPlanned;
    /**
     * True while useAccessibilityManager applies states. checkIllegalAccessibilityChange accepts
     * master-property changes only during that window.
     */
    private boolean bAccMngUsing;
    private String reqFocusProperty;
    
    /**
     * Vraci binding status formPanu. 
     * @return Vraci true, pokud formPanel prave provadi navazovani vo
     */
    public final boolean isBindingProcessing() {
	return bindProcessing;
    }
    
    /**
     * Provede navazani value-objectu na formular.
     * 
     * @param vo the value object
     */
    protected void bind(T vo) {
        // The first bind (no master bind manager yet) also creates one bind manager per
        // foreign-key property, seeded with that property's current value, plus a listener that
        // replaces that bean whenever the master's foreign key changes. Subclass listeners and the
        // accessibility manager are then attached. Later binds only swap the beans. Every bind
        // ends by committing all components and running the properties consistency test.
        try {
            bindProcessing = true;
            
            boolean bInit = false;
            if (getBindManager(MASTER_BID) == null) {
                bInit = true;
            }
            
            // The start and done calls bracket the bean swap. After done, the manager's expensive
            // state is refreshed for the new record and a deferred pass applies it to the
            // components.
            if (isAccessibilityManagerEnabled()) {
                getAccessibilityManager().masterVoAccessibilityInitStart();
            }

            putBean(MASTER_BID, vo);
            
            if (bInit) {
                WSBindManager b = getBindManager(MASTER_BID);
                for (String propName : getVoBL().getFkPropertiesNames()) {
                    // Each foreign-key value becomes its own bean named after the property. A
                    // component bound to bean "X" and property "Y" therefore shows property Y of
                    // the object held in the master's property X.
                    putBean(propName, b.getValue(propName));
                    
                    ValueModel valueModel = b.getValueModel(propName);
                    valueModel.addValueChangeListener(new WSPropertyChangeListener(propName));
                }
                initPropertyValueChangeListeners();
                
                // Called here because the master bind manager now exists; bindAccessibilityManager
                // returns false as long as it does not.
                bindAccessibilityManager(vo);
            }
            
            if (isAccessibilityManagerEnabled()) {
                getAccessibilityManager().masterVoAccessibilityInitDone();
                getAccessibilityManager().refreshExpensive(vo);
                invokeUseAccessibilityManager();
            }
            
            WSCompValControllerImpl valCompCtrl =
                    controller.getCompValController();
            // Committing right after the swap makes the newly bound values the components'
            // committed state.
            valCompCtrl.commitAllComponents();
            
            controller.runPropertiesConsistencyTest();
        } finally {
            bindProcessing = false;
        }
    }
    
    /**
     * Navazuje objekt na pozici uvnitr beanu.
     */
    protected void putBean(
        String beanName,
        Object bean)
    {
        // Verifications for the bean are switched off while it is swapped. They are switched back
        // on only for a non-null bean, so binding null (dispose, or an empty foreign key) leaves
        // them off until a later non-null put.
        List<WSValComponentAPI> compsList = controller.getValComponents(beanName);
        WSCompValControllerImpl valCompCtrl =
            controller.getCompValController();
        valCompCtrl.setVerificationsEnabled(false, beanName);

        // pokud je bind manager pro bean jiz vytvoren,
        // je pouze nastaven novy bean
        WSBindManager b = bindManagers.get(beanName);
        // The first put for a name creates the manager and binds the registered components to it.
        // Later puts keep those bindings and only replace the bean object.
        if (b == null) {
            b = new WSBindManager(bean);
            bindManagers.put(beanName, b);
            valCompCtrl.bindComponents(b, beanName);
        } else {
            b.setBean(bean);
        }

        putBeanToLists(beanName, bean);
        
        // testy konzistence komponent
        WSValueObject vo = (WSValueObject) bean;
        if (compsList != null) {
            if (vo != null) {
                // Each component registered for the bean is checked against the new object by a
                // fresh consistency test. No check runs when the bean is null.
                for (WSValComponentAPI comp : compsList) {
                    WSPropertiesTestsFactory.PropertiesTest test =
                            WSPropertiesTestsFactory.createConsistencyTest();
                    test.runTest(comp, vo, beanName);
                }
            }
        }
        
        if (vo != null) {
            valCompCtrl.commitComponents(beanName);
            valCompCtrl.setVerificationsEnabled(true, beanName);
        }
    }
    
    
    /**
     * Lists registered for the bean follow it. The bean is cast to WSValueObject like in putBean,
     * and null is passed on as the new bean.
     */
    private void putBeanToLists(String beanName, Object bean) {
        List<WSList> lists = controller.getCompValController().getLists(beanName);
        if (lists != null) {
            WSValueObject vo = (WSValueObject) bean;
            for (WSList list : lists) {
                list.getBinding().setBean(vo);
            }
        }
    }
    
    
    /**
     * Rebinds WSList from master VO property to refresh collecion (if exists).
     * @param collectionPropertyName
     */
    protected final void rebindList(String collectionPropertyName) {
        // Makes the lists bound to a collection property of the master read the collection again.
        // It does nothing if no list is bound to that property.
        rebindList(MASTER_BID, collectionPropertyName);
    }
    
    /**
     * Rebinds WSList from given VO property to refresh collecion (if exists).
     * @param beanName
     * @param collectionPropertyName
     */
    protected final void rebindList(String beanName, String collectionPropertyName) {
        List<WSList> lists = controller.getCompValController().getLists(beanName, collectionPropertyName);
        if (lists != null) {
            for (WSList list : lists) {
                list.getBinding().rebind();
            }
        }
    }

    /**
     * Attached to each foreign-key value model of the master during the first bind. When the
     * master's foreign key changes, the newly referenced object becomes the bean named after the
     * property, so the components bound to that bean follow it.
     */
    class WSPropertyChangeListener implements PropertyChangeListener {
        private String propName;

        public WSPropertyChangeListener(String propName) {
            this.propName = propName;
        }
        
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if (LOG.isDebugEnabled()) {
                LOG.debug(WSFormE.this.getClass().getSimpleName() + " - property='" + propName
                    + "' ValueChangeListener name='" + evt.getPropertyName() + "': '"
                    + evt.getOldValue() + "' ---> '" + evt.getNewValue() + "'");
            }
            putBean(propName, evt.getNewValue());
        }
    }

    /**
     * Registers listener and detect changes in master VO.
     * @param propertyName
     * @param l
     */
    public final void addMasterPropertyValueChangeListener(String propertyName, PropertyChangeListener l) {
        addPropertyValueChangeListener(MASTER_BID, propertyName, l);
    }

    /**
     * Registers listener and detect changes in given bean.
     * @param beanName
     * @param propertyName
     * @param l
     */
    public final void addPropertyValueChangeListener(String beanName, String propertyName, PropertyChangeListener l) {
        // The bean must already have been bound once, because its bind manager is looked up
        // directly. The listener is also recorded so that dispose can remove it again.
        WSBindManager b = getBindManager(beanName);
        ValueModel valueModel = b.getValueModel(propertyName);
        valueModel.addValueChangeListener(l);

        registerPropertyValueChangeListener(beanName, propertyName, l);
    }

    /**
     * Registers listener in list (to be able to remove it later).
     * @param beanName
     * @param propertyName
     * @param l
     */
    private void registerPropertyValueChangeListener(String beanName, String propertyName, PropertyChangeListener l) {
        // Three-level registry created on demand. A listener already recorded for the same bean
        // and property is not stored a second time.
        if (beansValueModelsListeners == null) {
            beansValueModelsListeners = new HashMap<String, Map<String, List<PropertyChangeListener>>>();
        }
        
        Map<String, List<PropertyChangeListener>> valueModelsListeners = beansValueModelsListeners.get(beanName);
        if (valueModelsListeners == null) {
            valueModelsListeners = new HashMap<String, List<PropertyChangeListener>>();
            beansValueModelsListeners.put(beanName, valueModelsListeners);
        }
        
        List<PropertyChangeListener> vmListeners = valueModelsListeners.get(propertyName);
        if (vmListeners == null) {
            vmListeners = new ArrayList<PropertyChangeListener>();
            valueModelsListeners.put(propertyName, vmListeners);
        }
        if (!vmListeners.contains(l)) {
            vmListeners.add(l);
        }
    }
    
    /**
     * Removes all registered listeners from their value models.
     */
    private void unregisterAllPropertyValueChangeListeners() {
        // Walks the registry and removes each recorded listener from its value model, then drops
        // the whole registry; a second call returns at once.
        if (beansValueModelsListeners == null) {
            return;
        }

        for (String beanName : beansValueModelsListeners.keySet()) {
            Map<String, List<PropertyChangeListener>> valueModelsListeners = beansValueModelsListeners.get(beanName);
            for (String propertyName : valueModelsListeners.keySet()) {
                List<PropertyChangeListener> vmListeners = valueModelsListeners.get(propertyName);
                for (PropertyChangeListener l : vmListeners) {
                    WSBindManager b = getBindManager(beanName);
                    ValueModel valueModel = b.getValueModel(propertyName);
                    valueModel.removeValueChangeListener(l);
                }
            }
        }

        beansValueModelsListeners = null;
    }
    
    /**
     * Registers listeners (or uses addMasterPropertyValueChangeListener and addPropertyValueChangeListener methods)
     * listening for property changes which need to be used for setup other properties.
     */
    protected void initPropertyValueChangeListeners() {}
    
    /**
     * Opusti binding.
     */
    private void releaseBinding() {
        // Binds null as the master bean, which detaches the master record from its components.
        bind(null);
    }

    /**
     * Creates a manager for the current record and binds it, or does nothing if one exists. A
     * manager released after it was bound cannot be recreated. interrupt always throws, so a DAO
     * failure never reaches the return.
     */
    protected void enableAccessibilityManager() {
        if (accMng == null) {
            if (bAccMngBinded) {
                throw new IllegalStateException("AccessibilityManager cannot be resuscitated");
            }
            try {
                accMng = getVoBL().createAccessibilityManager(vo);
            } catch (WSDaoLocalizedException e) {
                interrupt(e);
                return;
            }
            // If the master has not been bound yet this returns false, and the first bind attaches
            // the manager later.
            bindAccessibilityManager(vo);
        }
    }
    
    /**
     * Only drops the reference. The listeners added by bindAccessibilityManager stay attached but
     * test accMng for null, so they stop acting.
     */
    public void releaseAccessibilityManager() {
        if (accMng != null) {
            accMng = null;
        }
    }

    public WSAccessibilityManager<T> getAccessibilityManager() {
        return accMng;
    }
    
    /**
     * Vraci true, pokud je access manager povolen.
     * @return Vraci true, pokud je access manager povolen.
     */
    public boolean isAccessibilityManagerEnabled() {
        return accMng != null;
    }
    
    /**
     * Inicializuje AccessibilityManager. Zaregistruje posluchace zmen vlastnosti masterVO (v master bind manageru),
     * ktere vyvolaji metodu invokeUseAccessibilityManager().
     * 
     * @param vo instance value objektu
     * @return true, pokud byl manager navazan
     */
    protected boolean bindAccessibilityManager(final T vo) {
        // Runs at most once per form. It returns false when already bound, when there is no
        // manager, or when the master bind manager does not exist yet. Otherwise it applies the
        // states at once, then adds a listener per managed property that forwards value changes to
        // the manager and schedules another pass.
        LOG.trace("bindAccessibilityManager({})", vo);
        if (bAccMngBinded || accMng == null ||
            getBindManager(MASTER_BID) == null)
        {
            return false;
        }
        
        getAccessibilityManager().initMasterVoAccessibility(vo);
        
        useAccessibilityManager();
        
        for (final String propertyName : getAccessibilityManager().getMasterVoAccessibility().getProperties()) {
            addMasterPropertyValueChangeListener(propertyName, evt -> {
                T tmpVo;
                // accMng and the record are read when the event arrives, so after a release or an
                // unbind to null the listener does nothing.
                if (accMng != null && (tmpVo = getVo()) != null) {
                    accMng.firePropertyChange(tmpVo, propertyName, evt.getOldValue(), evt.getNewValue());
                    // rekalkulace pres accessibility manager
                    invokeUseAccessibilityManager();
                }
            });
        }
        
        bAccMngBinded = true;
        
        return true;
    }

    /**
     * Uses access manager vo to set enabled, visible and editable vo state's on GUI components (on invokeLater).
     */
    public void invokeUseAccessibilityManager() {
        // Merges requests: several property changes handled in one event-queue turn produce a
        // single later pass. The flag is cleared at the start of the queued task, so a change made
        // during that pass schedules another one.
        LOG.trace("invokeUseAccessibilityManager()");
        if (bAccMngUsingPlanned == false) {
            bAccMngUsingPlanned = true;
            SwingUtilities.invokeLater(() -> {
                bAccMngUsingPlanned = false;
                useAccessibilityManager();
                postUseAccessibilityManager();
            });
        }
    }
    
    /**
     * Uses access manager vo to set enabled, visible and editable vo state's
     * on GUI components.
     */
    public void useAccessibilityManager() {
        // bAccMngUsing is raised around the loop so that the set methods accept master changes.
        // Each property receives its visible, enabled and editable state in that order.
        LOG.trace("useAccessibilityManager()");
        if (accMng != null) {
            try {
                bAccMngUsing = true;
                LOG.debug("Using AccessibilityManager...");
                WSBeanAccessibility voAcc = getAccessibilityManager().getMasterVoAccessibility();
                for (String propertyName : voAcc.getProperties()) {
                    WSPropertyAccessibility propAcc = voAcc.getPropertyAccessibity(propertyName);
                    setVisibleMasterProperty(propAcc.isVisible(), propertyName);
                    setEnabledMasterProperty(propAcc.isEnabled(), propertyName);
                    setEditableMasterProperty(propAcc.isEditable(), propertyName);
                }
            } finally {
                bAccMngUsing = false;
            }
        }
    }
    
    protected void postUseAccessibilityManager() {
        // may be overriden
    }
    
    public boolean isAccessibilityManagerUsing() {
        return bAccMngUsing;
    }
    
    /**
     * Check if enabled accessibility manager is used logically or not.
     * @return <code>true</code> indicates that method can continue
     */
    private boolean checkIllegalAccessibilityChange(String beanName, String propertyName) {
        // While an accessibility manager is enabled, master-property state may only change from
        // inside useAccessibilityManager; other beans always pass. In test mode, unless ignoring
        // is switched on, a violation throws. Otherwise it is logged (with a stack trace in test
        // mode) and false tells the caller to skip the change.
        if (isAccessibilityManagerEnabled() && (isAccessibilityManagerUsing() == false) && MASTER_BID.equals(beanName)) {
            String voClassName =
                getVoBL().createAccessor().getClass().getSimpleName();
            String errMsg = "Accessibility must be defined in " + voClassName;
            if (isIllegalAccessibilityChangeIgnore() == false && WSUIUtil.TEST) {
                throw new UnsupportedOperationException(errMsg);
            } else {
                LOG.error(errMsg);
                if (WSUIUtil.TEST) {
                    new Throwable().printStackTrace(); // tady je uzitecne vedet stacktrace
                }
                return false;
            }
            
        }
        return true;
    }
    
    /**
     * Switches the test-mode exception in checkIllegalAccessibilityChange into a logged error.
     */
    private boolean bIgnoreIllegalAccChange; 
    
    public boolean isIllegalAccessibilityChangeIgnore() {
        return bIgnoreIllegalAccChange;
    }
    
    /**
     * Set on to ignore accessibility change functionality checks.
     * @param b <code>true</code> turn on ignore mode
     */
    public void setIllegalAccessibilityChangeIgnore(boolean b) {
        bIgnoreIllegalAccChange = b;
    }
    
    /**
     * Vraci referenci na browser formular.
     * @return browser form
     */
    public WSBrowserFormAPI getBrowserForm() {
        return browserForm;
    }
    
    /**
     * Vraci binding manager zadaneho beanu.
     *
     * @return bind manager beanu
     */
    protected final WSBindManager getBindManager(String beanName) {
        // Returns null for a bean name that has never been put.
        return bindManagers.get(beanName);
    }

    /**
     * Logicka vypoved o tom, jestli doslo ke zmene hodnot master value objektu.
     *
     * @return logicka hodnota
     */
    private boolean isFormVosValueChanged() {
        return bFormVosValueChanges;
    }
    
    /**
     * Zda je nutne provest reload browser formu pri zavirani formularu.
     * @return zda je nutne provest reload browser formu pri zavirani formularu
     */
    public boolean isBrowserFormNeedReload() {
        return bBrowserFormNeedReload;
    }

    /**
     * Zda je nutne provest reload browser formu pri zavirani formularu.
     */
    public void setBrowserFormNeedReload(boolean b) {
        // formClosed checks the refresh flag first, so when both flags are set the table is
        // refreshed and not reloaded.
        bBrowserFormNeedReload = b;
    }

    /**
     * Zda je nutne provest refresh browser formu pri zavirani formularu.
     * @return zda je nutne provest refresh browser formu pri zavirani formularu
     */
    public boolean isBrowserFormNeedRefresh() {
        return bBrowserFormNeedRefresh;
    }

    /**
     * Zda je nutne provest refresh browser formu pri zavirani formularu.
     */
    public void setBrowserFormNeedRefresh(boolean b) {
        bBrowserFormNeedRefresh = b;
    }
    
    /**
     * Vraci table B, ze ktere je spousten formE (pokud je formE spusten z formB,
     * jinak vraci <code>null</code>).
     */
    protected final WSTableBPane getOwnerTableB() {
	// Null for a standalone form.
	return tableBController != null ? tableBController.getTableBPane() : null;
    }
    
    /**
     * Vrati controller komponent formulare.
     */
    protected final WSEditableFormController<T> getController() {
        return controller;
    }

    public void printWarning(String msg) {
        getController().printWarning(msg);
    }
    
    public void printError(String msg) {
        getController().printError(msg);
    }

    /**
     * Vrati data controller komponent formulare.
     */
    protected final WSCompDataControllerImpl getComponentsController() {
        return controller.getComponentsController();
    }
    
    /**
     * Vraci controller tabulky B, ze ktere je formular spusten.
     *
     * @return tableBController controller
     */
    public WSTableBController getTbc() {
        return tableBController;
    }
    
    @Override
    protected String getUserLocationAndSizeFormCode() {
	// The E suffix keeps this dialog's stored location and size apart from those stored under the
	// plain form code.
	return getFormInfo().getCode() + "E";
    }
    
    /**
     * Vraci logickou hodnotu, jestli se formular pri prechodu na jiny zaznam
     * nejdrive pta na ulozeni prave navazaneho zaznamu, nebo jej uklada vzdy.
     * Defaultni je true.
     * @return logickou hodnotu reprezentujici potvrzovaci dotaz o ulozeni zaznamu
     */
    public boolean isAskSavingEnabled() {
        return bAskSavingEnabled;
    }
    
    /**
     * Nastavi priznak, jestli se bude provadet potvrzeni ulozeni zaznamu pri prechodu k jinemu zaznamu.
     * Defaultni je true.
     * @param b logickou hodnotu reprezentujici potvrzovaci dotaz o ulozeni zaznamu
     */
    public void setAskSavingEnabled(boolean b) {
        this.bAskSavingEnabled = b;
    }
    
    /**
     * Vraci logickou hodnotu, jestli formular je povolen k vytvareni noveho zaznamu.
     * @return logickou hodnotu reprezentujici privilegium vytvareni zaznamu
     */
    @Override
    public boolean isCreateModeEnabled() {
        return controller.isCreateModeEnabled();
    }

    /**
     * Nastavi priznak, jestli formular je povolen k vytvareni noveho zaznamu.
     * @param b logickou hodnotu reprezentujici privilegium vytvareni zaznamu
     */
    @Override
    public void setCreateModeEnabled(boolean b) {
        // Enabling is refused when the table has create mode disabled; disabling is always
        // allowed. The controller flag and the action states change only on an actual change of
        // value.
        if (b && tableBController != null && tableBController.isCreateModeEnabled() == false) {
            throw new IllegalArgumentException(
                    "Cannot enable create mode at formE when in tableB is disabled");
        }
        if (b != isCreateModeEnabled()) {
            this.controller.setCreateModeEnabled(b);
            refreshVoStateActions(getVo());
        }
    }
    
    /**
     * Vraci logickou hodnotu, jestli formular je povolen k editaci zaznamu.
     * @return logickou hodnotu reprezentujici privilegium editovani zaznamu
     */
    @Override
    public boolean isUpdateModeEnabled() {
        return controller.isUpdateModeEnabled();
    }

    /**
     * Nastavi priznak, jestli formular je povolen k editaci zaznamu.
     * @param b logickou hodnotu reprezentujici privilegium editovani zaznamu
     */
    @Override
    public void setUpdateModeEnabled(boolean b) {
        // Same rule as create mode: the table's update mode is an upper bound for this form.
        if (b && tableBController != null && tableBController.isUpdateModeEnabled() == false) {
            throw new IllegalArgumentException(
                    "Cannot enable update mode at formE when in tableB is disabled");
        }
        if (b != isUpdateModeEnabled()) {
            this.controller.setUpdateModeEnabled(b);
            refreshVoStateActions(getVo());
        }
    }
    
    /**
     * Vraci logickou hodnotu, jestli formular je povolen k odstraneni zaznamu.
     * @return logickou hodnotu reprezentujici privilegium odstraneni zaznamu
     */
    @Override
    public boolean isDeleteModeEnabled() {
        return controller.isDeleteModeEnabled();
    }

    /**
     * Nastavi priznak, jestli formular je povolen k odstraneni zaznamu.
     * @param b logickou hodnotu reprezentujici privilegium odstraneni zaznamu
     */
    @Override
    public void setDeleteModeEnabled(boolean b) {
        // Same rule again: the table's delete mode is an upper bound for this form.
        if (b && tableBController != null && tableBController.isDeleteModeEnabled() == false) {
            throw new IllegalArgumentException(
                    "Cannot enable delete mode at formE when in tableB is disabled");
        }
        if (b != isDeleteModeEnabled()) {
            this.controller.setDeleteModeEnabled(b);
            refreshVoStateActions(getVo());
        }
    }
    
    /**
     * Vraci priznak, jestli je zaznam editovatelny v detailnim panelu.
     * Defaultne vraci true, jestlize je formular vytvoren bez navaznosti na B tabulku. 
     *
     * @return true pokud je mozne data editovat v detailnim panelu, jinak false
     */
    protected boolean isVoEditable(T vo) {
        // Standalone forms treat every record as editable; with a table, the table decides per
        // row.
        return tableBController != null ? tableBController.isRowEditable(vo) : true;
    }
    
    protected boolean isVoDeletable(T vo) {
        // Standalone forms never allow deletion; with a table, the table decides per row.
        return tableBController != null ? tableBController.isRowDeletable(vo) : false;
    }

    /**
     * Vrati priznak, jestli ma uzivatel privilegium vytvorit novy zaznam.
     * 
     * @return logicka hodnota
     */
    public final boolean hasCreatePrivilege() {
	return controller.hasCreatePrivilege();
    }

    /**
     * Vrati priznak, jestli ma uzivatel privilegium editovat zaznam.
     * 
     * @param vo the value object
     * @return logicka hodnota
     */	
    public final boolean hasUpdatePrivilege(WSValueObject vo) {
	return controller.hasUpdatePrivilege(vo);
    }

    /**
     * Vrati priznak, jestli ma uzivatel privilegium odstranit zaznam.
     * 
     * @param vo the value object
     * @return logicka hodnota
     */
    public final boolean hasDeletePrivilege(WSValueObject vo) {
	return controller.hasDeletePrivilege(vo);
    }
    
    /**
     * Vraci logickou hodnotu, jestli formular je povolen k vytvareni noveho zaznamu.
     * Logicky soucin isCreateModeEnabled() && hasCreatePrivilege()
     *
     * @return logickou hodnotu reprezentujici privilegium vytvareni zaznamu
     */
    public final boolean isCreationEnabled() {
        return isCreateModeEnabled() && hasCreatePrivilege();
    }
    
    /**
     * Priznak, jestli je zaznam editovatelny (i pro roli uzivatele).
     *
     * @param vo the value object
     * @return true pokud je mozne data editovat, jinak false
     */
    public final boolean isEditationEnabled(T vo) {
        // A new record needs create mode and the create privilege; a persistent one needs update
        // mode and the update privilege for that record. Both also need isVoEditable. A null
        // record counts as not new and is checked under the update rules.
        boolean b = isNewVo(vo) ? isCreateModeEnabled() && hasCreatePrivilege()
        		&& isVoEditable(vo)
                : isUpdateModeEnabled() && hasUpdatePrivilege(vo)
                        && isVoEditable(vo);
        return b;
    }
    
    /**
     * Priznak, jestli je zaznam odstranitelny (i pro roli uzivatele).
     * Logicky soucin isDeleteModeEnabled() && isVoDeletable() && hasDeletePrivilege()
     *
     * @param vo the value object
     * @return true pokud je mozne data odstranit, jinak false
     */
    public final boolean isDeletionEnabled(T vo) {
        // All three must hold: delete mode, the table's per-row answer (always false standalone),
        // and the delete privilege for the record.
        return isDeleteModeEnabled() && isVoDeletable(vo) && hasDeletePrivilege(vo);
    }
    
    protected void setEnabledMasterProperty(boolean bEnabled,
	    String propertyName) {
	setEnabledProperty(bEnabled, MASTER_BID, propertyName);
    }
    
    public boolean isEnabledProperty(String beanName, String propertyName) {
	WSCompDataControllerImpl compCtrl = getComponentsController();
        return compCtrl.isEnabledProperty(beanName, propertyName);
    }
    
    /**
     * Nastavi stav povoleni komponent dane vlastnosti na bEnabled.
     * @param bEnabled
     * @param beanName
     * @param propertyName
     */
    public void setEnabledProperty(boolean bEnabled, String beanName, String propertyName) {
        // A master change may be skipped silently while an accessibility manager is in charge;
        // checkIllegalAccessibilityChange has the rules.
        if (!checkIllegalAccessibilityChange(beanName, propertyName)) {
            return;
        }
	WSCompDataControllerImpl compCtrl = getComponentsController();
        compCtrl.setEnabledProperty(bEnabled, beanName, propertyName);
    }
    
    public boolean isEditableMasterProperty(String propertyName) {
        return isEditableProperty(MASTER_BID, propertyName);
    }
    
    protected void setEditableMasterProperty(boolean bEditable, String propertyName) {
	setEditableProperty(bEditable, MASTER_BID, propertyName);
    }

    public boolean isEditableProperty(String beanName, String propertyName) {
        WSCompDataControllerImpl compCtrl = getComponentsController();
        return compCtrl.isEditableProperty(beanName, propertyName);
    }

    public void setEditableProperty(boolean bEditable, String beanName, String propertyName) {
        // Editability goes through the same accessibility check as enabled and visible states.
        if (!checkIllegalAccessibilityChange(beanName, propertyName)) {
            return;
        }
	WSCompDataControllerImpl compCtrl = getComponentsController();
        compCtrl.setEditableProperty(bEditable, beanName, propertyName);
    }

    /**
     * Applies the single-property setter to each name in turn, so each one is checked for illegal
     * accessibility changes separately.
     */
    public void setEditableProperty(boolean bEditable, String beanName, String... propertyNames) {
        for (String propertyName : propertyNames) {
            setEditableProperty(bEditable, beanName, propertyName);
        }
    }

    @Override
    public boolean isReadyToScan() {
        T vo = getVo();
        // Adds two conditions to the inherited check: a record is bound, and the user may edit it.
        return super.isReadyToScan() && vo != null && isEditationEnabled(vo);
    }

    private void setVisibleMasterProperty(boolean bVisible,
	    String propertyName) {
	setVisibleProperty(bVisible, MASTER_BID, propertyName);
    }

    public boolean isVisibleProperty(String beanName, String propertyName) {
        WSCompDataControllerImpl compCtrl = getComponentsController();
        return compCtrl.isVisibleProperty(beanName, propertyName);
    }

    public void setVisibleProperty(boolean bVisible, String beanName, String propertyName) {
        if (!checkIllegalAccessibilityChange(beanName, propertyName)) {
            return;
        }
        WSCompDataControllerImpl compCtrl = getComponentsController();
        compCtrl.setVisibleProperty(bVisible, beanName, propertyName);
    }
    
    /**
     * Nastavi titulek u komponenty vlastnosti a u jejiho labelu.
     * 
     * @param text text
     * @param propertyName nazev property
     */
    public void setTitleForMasterProperty(String text, String propertyName) {
        setTitleForProperty(text, MASTER_BID, propertyName);
    }

    /**
     * @see #setTitleForMasterProperty(String,String)
     */
    public void setTitleForProperty(String text, String beanName, String propertyName) {
        WSCompDataControllerImpl compCtrl = getComponentsController();
        compCtrl.setTitleForProperty(text, beanName, propertyName);
    }

    /**
     * Nastavi highlight u komponenty vlastnosti a u jejiho labelu.
     * 
     * @param bEnabled priznak
     * @param propertyName nazev property
     */
    public void setHighlightForMasterProperty(
        boolean bEnabled,
        String propertyName)
    {
        setHighlightForProperty(bEnabled, MASTER_BID, propertyName);
    }

    /**
     * Nastavi highlight u komponent vlastnosti a u jejich labelu.
     * 
     * @param bEnabled priznak
     * @param propertyNames nazvy property
     */
    public void setHighlightForMasterProperty(
        boolean bEnabled,
        String... propertyNames)
    {
        for (String propertyName : propertyNames) {
            setHighlightForProperty(bEnabled, MASTER_BID, propertyName);
        }
    }

    /**
     * @param bEnabled priznak
     * @param beanName
     * @param propertyName nazev property
     * @see #setHighlightForMasterProperty(boolean, java.lang.String)
     */
    public void setHighlightForProperty(
        boolean bEnabled,
        String beanName,
        String propertyName)
    {
        WSCompDataControllerImpl compCtrl = getComponentsController();
        compCtrl.setHighlightForProperty(bEnabled, beanName, propertyName);
    }
    
    /**
     * Nastavi highlight labelu. Nelze pouzit pro nabindovane komponenty.
     * @param bEnabled
     * @param label
     */
    public void setHighlightForLabel(
        boolean bEnabled,
        JLabel label)
    {
        WSCompDataControllerImpl compCtrl = getComponentsController();
        // Components that are bound get their highlight through setHighlightForProperty. Here a
        // label whose target component is bound is refused with a log entry only.
        if (compCtrl.isComponentBinded(label.getLabelFor())) {
            LOG.error("Tato metoda nelze pouzit pro nabindovane komponenty");
            return;
        }
        WSUISwingUtil.setHighlightForLabel(label, bEnabled);
    }
    
    /**
     * Nastavi highlight komponenty. Nelze pouzit pro nabindovane komponenty.
     * @param bEnabled
     * @param comp
     */
    public void setHighlightForComponent(
        boolean bEnabled,
        Component comp)
    {
        WSCompDataControllerImpl compCtrl = getComponentsController();
        // Same rule as for labels: bound components are refused and only an error is logged.
        if (compCtrl.isComponentBinded(comp)) {
            LOG.error("Tato metoda nelze pouzit pro nabindovane komponenty");
            return;
        }
        WSUISwingUtil.setHighlightForComponent(comp, bEnabled);
    }
    
    /**
     * Nastavi highlight titulku ramecku.
     * 
     * @param bEnabled
     * @param border Border
     */
    public void setHighlightForTitledBorder(
        boolean bEnabled,
        TitledBorder border)
    {
        WSCompDataControllerImpl compCtrl = getComponentsController();
        WSUISwingUtil.setHighlightForTitledBorder(border, bEnabled);
    }

    /**
     * Vraci, jestli je odpovidajici master property nabindovana.
     *
     * @return true pokud je property nabindovana
     */
    public boolean isMasterPropertyBinded(String propertyName) {
        WSCompDataControllerImpl compCtrl = getComponentsController();
	return compCtrl.isPropertyBinded(MASTER_BID, propertyName);
    }

    /**
     * Pozna, zda je property zadaneho beanu nabindovana.
     * @param beanName nazev beanu
     * @return true pokud je property nabindovana
     */
    public boolean isPropertyBinded(String beanName, String propertyName) {
        WSCompDataControllerImpl compCtrl = getComponentsController();
	return compCtrl.isPropertyBinded(beanName, propertyName);
    }
    
    /**
     * Metody rozhrani <code>WSBaseFormAPI</code>.
     *
     * @return vo
     */
    @Override
    public T getVo() {
	return vo;
    }
    
    /**
     * Vraci pole obsahujici navazane vo.
     *
     * @return the value objects
     */
    public T[] getVos() {
        // Always exactly one element, which is null when no record is bound. getSelectedVosList,
        // by contrast, is empty in that case.
        return (T[]) new WSValueObject[] { vo };
    }

    @Override
    public List<T> getSelectedVosList() {
        return vo != null ? Collections.singletonList(vo) : Collections.emptyList();
    }
    
    /**
     * Vrati identifikator master vo.
     * @return identifikator vo nebo -1 pri nevalidnim vo
     */
    @Override
    public int getVoId() {
	// Returns -1 when nothing is bound, the same id that openVo takes to mean a new record.
	return vo != null ? vo.getId() : -1;
    }
    
    /**
     * Nastaveni vo na aktuální vo. Všechny komponenty pak jsou na aktuální
     * vo nabindovany.
     * 
     * @param vo
     *            aktualni vo
     */
    private void setVo(T vo) {
        setVo(vo, true);
    }
    /**
     * The field is set before PREBINDING_VO_PROPERTY fires, so listeners calling getVo already see
     * the new record; the event still carries the old one. With bPropagateChanges false (used by
     * dispose) neither bind event fires. Old verification results are cleared after binding, then
     * the title, the status message and the actions are refreshed.
     */
    private void setVo(T vo, boolean bPropagateChanges) {
        WSValueObject oldVo = this.vo;

        this.vo = vo;

        boolean bNewVo = vo != null && isNewVo(vo);
        // The controller's inserting mode follows whether the record is transient; it is false
        // when vo is null.
        getController().setInsertingMode(bNewVo);

        if (bPropagateChanges) {
            // nejdrive dispatch prebindaci event, pote bindovani
            firePropertyChange(PREBINDING_VO_PROPERTY, oldVo, this.vo);
        }

        bind(this.vo);

        controller.clearAllVerificationResults();

        if (bPropagateChanges) {
            firePropertyChange(BINDED_VO_PROPERTY, oldVo, this.vo);
        }

        // nastavime vhodny titulek okna podle navazovaneho vo
        refreshTitle();
        
        // vymazeme predchozi statusovou zpravu
        controller.getStatusBar().setInfoMessage(null);
         
        // inicializace povoleni akci
        refreshAllActions();
    }

    /**
     * Test, zda vo je nove.
     * @param vo
     * @return true pro transientni vo
     */
    public boolean isNewVo(T vo) {
        // Transient and non-null; a null record is never new.
        return vo != null && !vo.isPersistent();
    }
    
    /**
     * Vraci business logiku master vo.
     */
    @Override
    public WSValueObjectBL<T> getVoBL() {
        return controller.getMasterVoBL();
    }

    @Override
    public WSBaseService getServise() {
        return controller.getService();
    }
    
    /**
     * Scrolluje (nikoliv aktivuje) kontejner na destination komponentu.
     * @param con
     * @param destComp
     */
    private boolean scrollViewOnComponent(Container con, Component destComp) {
        // Depth-first search for destComp. When it is found inside a tabbed pane, the tab that
        // contains it is selected, and through the recursion every enclosing tabbed pane switches
        // as well. Nothing here scrolls; only tab selection changes. Returns whether the component
        // was found.
        if (con == null || destComp == null) {
            return false;
        }
        if (con.equals(destComp)) {
            return true;
        }

        if (con instanceof JTabbedPane) {
            JTabbedPane tpn = (JTabbedPane) con;
            for (int k = 0; k < tpn.getTabCount(); k++) {
                Component tabComp = tpn.getComponentAt(k);
                // Since && binds tighter than ||, a tab matches when it is the target itself or a
                // container that holds the target.
                if (tabComp.equals(destComp) ||
                        tabComp instanceof Container && scrollViewOnComponent(
                        (Container) tabComp,
                        destComp))
                {
                    tpn.setSelectedComponent(tabComp);
                    return true;
                }
            }
        } else {
            Component[] comps = con.getComponents();
            for (Component comp : comps) {
                if (comp.equals(destComp) || comp instanceof Container &&
                        scrollViewOnComponent((Container) comp, destComp))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The last component requested for focus. WSFormEListener applies it again when the form first
     * opens, which covers requests made before the window existed.
     */
    private Component reqFocusComp;
    
    /**
     * Set focus on component via <code>requestFocus()</code> after setting
     * correct scroll view.
     * 
     * @param destComp destination
     */
    public void setFocusOnComponent(final Component destComp) {
        // Focus is requested on a later event-queue turn. The field is read at that point, so only
        // the latest request wins, and a component that has become disabled by then is skipped.
        scrollViewOnComponent(this, destComp);
        reqFocusComp = destComp;
        if (reqFocusComp != null) {
            // focus je pozadovan az po zpracovani aktualnich udalosti
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    Component c = reqFocusComp;
                    if (c != null && c.isEnabled()) {
                        c.requestFocus();
                    }
                }
            });
        }
    }
    
    /**
     * Set focus to first master property component.
     */
    public void setFocusOnFirstComponent()
    {
        // Focus goes to whatever the controller reports as the first master component, and only if
        // it is a Swing component.
        WSValComponentAPI valComp =
            controller.getComponentsController().getFirstMasterValComponent();
        if (valComp instanceof Component) {
            setFocusOnComponent((Component) valComp);
        }
    }
    
    
    /**
     * Set focus on master property component.
     * 
     * @param propertyName property name
     */
    public void setFocusOnMasterProperty(String propertyName) {
        setFocusOnProperty(MASTER_BID, propertyName, false);
    }

    /**
     * @param propertyName
     * @param bIgnoreInvisible18LField
     */
    public void setFocusOnMasterProperty(String propertyName, boolean bIgnoreInvisible18LField) {
        setFocusOnProperty(MASTER_BID, propertyName, bIgnoreInvisible18LField);
    }

    /**
     * Set focus on property.
     * 
     * @param propertyName property name
     * @param bIgnoreInvisible18LField logical input
     * @see #setFocusOnMasterProperty(java.lang.String, boolean)
     */
    public void setFocusOnProperty(String beanName, String propertyName, boolean bIgnoreInvisible18LField) {
        // Components are matched by a name equal to the property name. A first pass prefers
        // visible matches and a second pass accepts any match. Nothing happens when the bean has
        // no registered components.
        if (beanName == null || propertyName == null) {
            return;
        }

        reqFocusProperty = propertyName;

        List<WSValComponentAPI> beanComponents = controller.getValComponents(beanName);
        if (beanComponents == null) {
            return;
        }

        // first look for visible component, then for any component
        for (WSValComponentAPI comp : beanComponents) {
            if (isRequiredComponent(comp, propertyName, bIgnoreInvisible18LField) &&
                comp.isVisible())
            {
                setFocusOnComponent((Component) comp);
                return;
            }
        }
        for (WSValComponentAPI comp : beanComponents) {
            if (isRequiredComponent(comp, propertyName, bIgnoreInvisible18LField)) {
                setFocusOnComponent((Component) comp);
                return;
            }
        }
    }

    /**
     * Set view on master property.
     * @param propertyName property name
     */
    public void setViewOnMasterProperty(String propertyName)
    {
        setViewOnMasterProperty(propertyName, false);
    }

    /**
     * @param propertyName property name
     * @param bIgnoreInvisible18LField logical input
     * @see #setViewOnMasterProperty(java.lang.String) 
     */
    public void setViewOnMasterProperty(String propertyName, boolean bIgnoreInvisible18LField)
    {
        setViewOnProperty(MASTER_BID, propertyName, bIgnoreInvisible18LField);
    }

    /**
     * @param beanName bean identifier
     * @param propertyName property name
     * @param bIgnoreInvisible18LField logical input
     * @see #setViewOnMasterProperty(java.lang.String) 
     */
    public void setViewOnProperty(String beanName, String propertyName, boolean bIgnoreInvisible18LField)
    {
        // Unlike setFocusOnProperty, the first match is taken regardless of visibility, and only
        // the enclosing tabs switch; focus is not moved.
        if (beanName == null || propertyName == null) {
            return;
        }

        List<WSValComponentAPI> beanComponents = controller.getValComponents(beanName);
        if (beanComponents == null) {
            return;
        }
        
        for (WSValComponentAPI comp : beanComponents) {
            if (isRequiredComponent(comp, propertyName, bIgnoreInvisible18LField)) {
                scrollViewOnComponent(this, (Component) comp);
                return;
            }
        }
        return;
    }

    /**
     * The name must equal exactly. A non-i18n component then always qualifies; an i18n text field
     * qualifies when the flag is false or when it is the selected field. Example: with the flag
     * true and two i18n fields named "a", only the selected one matches.
     */
    private boolean isRequiredComponent(WSValComponentAPI comp,
                                        String name,
                                        boolean bIgnoreInvisible18LField)
    {
        return comp.getName().compareTo(name) == 0 && (!(comp instanceof WSI18nTextFields.WSI18nTextField) ||
            !bIgnoreInvisible18LField || (comp instanceof WSI18nTextFields.WSI18nTextField)
                && ((WSI18nTextFields.WSI18nTextField) comp).isSelected());
    }
    
    // ACTIONS
    // form control actions
    protected Action firstAction;
    protected Action lastAction;
    protected Action prevAction;
    protected Action nextAction;
    protected Action refreshAction;
    
    protected Action newAction;
    protected Action saveAction;
    protected Action deleteAction;
    protected Action saveAndCloseAction;
    protected Action saveAndNewAction;
    protected Action printAction;
    protected Action nahledAction;
    
    /**
     * A ready-made button rather than an Action, so the extended bar adds it directly.
     */
    protected WSButton mailAction;
    protected Action vazbyAction;
    
    /**
     * Private, unlike the other actions: it is enabled and disabled only by this class.
     */
    private Action helpAction;
    protected Action contextHelpAction;
    
    /**
     * Inicializuje konkretni akce.
     */
    protected void initActions() {
        // The navigation actions start disabled and refreshNavigActions enables them when a table
        // exists. The mode actions start from the current mode flags, which is why the controller
        // must exist first. refreshAllActions at the end of init sets the final states.
        int groupId = WSBundleConstants.GID_ACTIONS;
        boolean bEnabled = false;
        
        if (bActionsInitialized) {
            return;
        }
        
        // navigation actions
        firstAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                selectFirst();
            }
        };
        WSUIUtil.initActionProps(firstAction, groupId, "first", bEnabled);
        
        lastAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                selectLast();
            }
        };
        WSUIUtil.initActionProps(lastAction, groupId, "last", bEnabled);
        
        prevAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                selectPrev();
            }
        };
        WSUIUtil.initActionProps(prevAction, groupId, "prev", bEnabled);
        
        nextAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                selectNext();
            }
        };
        WSUIUtil.initActionProps(nextAction, groupId, "next", bEnabled);
        
        refreshAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
        	refreshVo();
            }
        };
        // Refresh reloads the bound record from the data source and is enabled only for persistent
        // records.
        WSUIUtil.initActionProps(refreshAction, groupId, "refresh");

        newAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
        	// New goes through save-and-new with the ask setting, so the current record is
        	// finalized before a new one replaces it.
        	saveVoAndNewPerformed(bAskSavingEnabled);
            }
        };
        WSUIUtil.initActionProps(newAction, groupId, "new", isCreateModeEnabled());
        
        saveAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // A non-final save: the table row afterwards holds a clone, and the form keeps
                // editing its own object.
                saveVo(WSFormE.this.vo, NOT_SAVE_EVICT);
            }
        };
        WSUIUtil.initActionProps(saveAction, groupId, "save", isUpdateModeEnabled());
        
        // The base form's accept action, relabelled as save-and-close; the saving itself happens
        // in accept below.
        saveAndCloseAction = super.createAcceptAction();
        WSUIUtil.initActionProps(
            saveAndCloseAction,
            WSBundleConstants.GID_ACTIONS,
            "saveAndClose",
            isUpdateModeEnabled(),
            false,
            true,
            false);
        
        saveAndNewAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
        	// Save-and-new never asks; the changes are saved directly.
        	saveVoAndNewPerformed(false);
            }
        };
        WSUIUtil.initActionProps(
            saveAndNewAction,
            groupId,
            "saveAndNew",
            isCreateModeEnabled() && isUpdateModeEnabled(),
            false,
            true,
            false);
        
        deleteAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Asks for confirmation and checks the delete privilege.
                deleteVo(true);
            }
        };
        WSUIUtil.initActionProps(deleteAction, groupId, "delete", isDeleteModeEnabled());
        
        printAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The record is normalized and saved if needed before printing, so the report
                // reflects stored data; a failed save cancels the print.
                if (doActionsBeforeSave() && saveVoIfNeeded()) {
                    print();
                }
            }
        };
        WSUIUtil.initActionProps(printAction, groupId, "print");
        
        nahledAction = createNahledAction();

        // help actions
        helpAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                help(e);
            }
        };
        WSUIUtil.initActionProps(
            helpAction,
            groupId,
            "help",
            false);
        
        contextHelpAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // not used - helpAction is sufficient
            }
        };
        WSUIUtil.initActionProps(contextHelpAction, groupId, "contextHelp", false);

        bActionsInitialized = true;
    }

    protected Action createNahledAction() {
        return null;
    }

    @Override
    protected void accept() {
        // No record: plain accept. Editable: final save, and the dialog closes only if it
        // succeeded. Not editable: changes are not expected, so any are reported as an internal
        // error and then discarded through notSaveVo before closing.
        if (vo == null) {
            super.accept();
            return;
        }
        if (isEditationEnabled(vo)) {
            if (saveVo(vo, true)) {
                super.accept();
            }
        } else {
            if (isVoValueChanged()) {
                String msg = "Záznam byl změněn přestože by měl být needitovatelný ("
                    + getVoBL().getVoSimpleName() + "#" + vo.getId() + ")";
                LOG.error(msg);
                WSHlaseni.showInternalError(msg, this, "accept()");
            }
            if (notSaveVo(vo, true)) {
                super.accept();
            }
        }
    }
    
    @Override
    protected void cancel() {
        // May ask whether to save. The dialog closes unless the user cancels or the save fails.
        if (finalizeVo(true, true)) {
            super.cancel();
        }
    }
    
    // form actions
    protected void refreshAllActions() {
        refreshNavigActions();
        refreshVoStateActions(getVo());
    }

    /**
     * first and prev follow existPrev, next and last follow existNext. Standalone forms leave them
     * as initActions created them, disabled.
     */
    protected void refreshNavigActions() {
        if (tableBController != null) {
            boolean bExistNext = tableBController.existNext();
            boolean bExistPrev = tableBController.existPrev();

            firstAction.setEnabled(bExistPrev);
            prevAction.setEnabled(bExistPrev);
            nextAction.setEnabled(bExistNext);
            lastAction.setEnabled(bExistNext);
        }
    }

    protected void refreshVoStateActions(T vo) {
        // New is enabled when creation is allowed and there is no record, a persistent one, or a
        // changed transient one, so an untouched new record does not offer yet another new one.
        // Thanks to short-circuiting, isVoValueChanged, which rejects a null record, runs only
        // when a record exists.
        boolean bAnySelected = vo != null;
        boolean bPersistent = bAnySelected && vo.isPersistent();
        
        refreshAction.setEnabled(bPersistent);
        
        boolean bNew = isCreationEnabled() && 
            (!bAnySelected || bPersistent || isVoValueChanged());
        boolean bSav = bAnySelected && isEditationEnabled(vo);
        boolean bDel = bAnySelected && isDeletionEnabled(vo);
        
        newAction.setEnabled(bNew);
        saveAction.setEnabled(bSav);
        deleteAction.setEnabled(bDel);
        
        boolean bSaveAndNew = bSav && isCreationEnabled();
        saveAndNewAction.setEnabled(bSaveAndNew);
        saveAndCloseAction.setEnabled(bSav);
        
        WSCompDataControllerImpl compCtrl = getComponentsController();
        // Component editability follows the save state, so components are read-only whenever
        // saving is not allowed.
        if (compCtrl.isEditableModeEnabled() != bSav) {
            compCtrl.setEditableModeEnabled(bSav);
        }
        controller.refreshComponentsPrivileges(MASTER_BID, vo);
    }

    private void selectFirst() {
        // Every navigation step first normalizes the current record and finalizes it (which may
        // ask to save); any refusal cancels the move. These steps need a table controller.
        if (!doActionsBeforeSave() || !finalizeVo(bAskSavingEnabled, false)) {
            return;
        }
        if (tableBController.selectFirst()) {
            openVo0(tableBController.getSelectedRowVoId());
        }
    }
        
    private void selectLast() {
        if (!doActionsBeforeSave() || !finalizeVo(bAskSavingEnabled, false)) {
            return;
        }
        if (tableBController.selectLast()) {
            openVo0(tableBController.getSelectedRowVoId());
        }
    }
    
    /**
     * Whether the record was transient is captured before finalizeVo, since saving makes it
     * persistent.
     */
    private void selectPrev() {
        T finalizedVo = getVo();
        boolean bWasTransient = !finalizedVo.isPersistent();
            
        if (!doActionsBeforeSave() || !finalizeVo(bAskSavingEnabled, false)) {
            return;
        }
        if (!bWasTransient) {
            if (tableBController.existPrev()) {
                preSelectPrev();
                tableBController.selectPrev();
                openVo0(tableBController.getSelectedRowVoId());
            }
        } else {
            T selTbcVo = (T) tableBController.getSelectedRowVo();
            // True when the table's selected row is a different object than the new record. In
            // that case "previous" reopens the table's current selection without moving it.
            boolean isTransient = !finalizedVo.equals(selTbcVo);
            if (isTransient || tableBController.existPrev()) {
                preSelectPrev();
                if (!isTransient) {
                    tableBController.selectPrev();
                }
                openVo0(tableBController.getSelectedRowVoId());
            }
        }
    }
    
    private void selectNext() {
        if (!doActionsBeforeSave() || !finalizeVo(bAskSavingEnabled, false)) {
            return;
        }
        // preSelectNext runs after the table has moved, while preSelectPrev runs before the table
        // moves.
        if (tableBController.selectNext()) {
            preSelectNext();
            openVo0(tableBController.getSelectedRowVoId());
        }
    }
    
    protected void preSelectPrev() {
        // may be overriden...
    }
    
    protected void preSelectNext() {
        // may be overriden...
    }
    
    
    /**
     * Znovu nacte navazane vo.
     */    
    @Override
    public void refreshVo() {
	if (vo == null) {
	    return;
	}
        // Verifications are switched off so that reopening does not validate the old values. A
        // focused code or date field first drops its uncommitted text.
        controller.getCompValController().setAllVerificationsEnabled(false);
        Component focusOwner = getFocusOwner();
        if (focusOwner instanceof WSComboVOField.WSVOField || focusOwner instanceof WSDateField) {
            ((WSTextField) focusOwner).rollbackFocusTextChanges();
        }
        if (tableBController != null) {
            // Both branches reload by id through openVo0, which reports errors and interrupts the
            // form.
            openVo0(vo.getId());
        } else {
            openVo0(vo.getId());
        }
        postRefreshVo();
    }
    
    /**
     * Volana po obnoveni vo.
     */
    protected void postRefreshVo() {
        // may be overriden...
    }

    @Override
    public void refreshAll() {
        refreshVo();
    }
    
    public final void invokeLaterRefreshVo() {
        // Defers the refresh to a later event-queue turn so the current event finishes first.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                refreshVo();
            }
        });
    }
  
    
    /**
     * Nastavi defaultni atributy novemu zaznamu.
     * @param vo the value object
     */
    protected void initNewVoDefaults(T vo) {
        // may be overriden...
    }
    
    /**
     * Business-logic defaults are applied first and the subclass hook second, so the subclass
     * values win. A DAO failure interrupts the form, which throws.
     */
    private void initNewVoDefaults0(T vo) {
        try {
            getVoBL().initNewVoDefaults(vo);
        } catch (WSDaoLocalizedException e) {
            interrupt(e, true);
        }
        initNewVoDefaults(vo);
    }

    /**
     * Vytvori instanci value objektu.
     */
    protected T createVo() throws WSBusinessRTException {
        // The business logic creates the instance, so its class is the master record class.
        T vo = getVoBL().newVoInstance();
        if (LOG.isDebugEnabled()) {
            LOG.debug("Vytvoren value objekt '" + vo.getClass().getName() + "'");
        }
        return vo;
    }

    /**
     * Vytvori novy zaznam, nastavi mu defaultni hodnoty a navaze jej na formular.
     */
    public T newVo() throws WSBusinessRTException {
        // Creates the record, links it to the master, applies defaults, then binds it through
        // newVo(T). Business failures are rethrown with a localized prefix, and the timer stops in
        // finally.
        if (newVOTimer != null) {
            newVOTimer.start();
        }
	if (!bFormDataLoaded) {
	    forceComponentsDataLoading();
	}

        try {
            T newVo = createVo();

            relateToMasterVoIfNeeded(newVo);
            
            // nastavi defaulty pro novy vo
            initNewVoDefaults0(newVo);
            
            // newVo(T) calls relateToMasterVoIfNeeded again; that second call sets the foreign key
            // again and does not add the record to the collection a second time.
            newVo(newVo);
            return newVo;
        } catch (WSBusinessRTException be) {
            String errMsg = getMessage("formNejdePrejitNovyZaznam", "Nelze přejít na nový záznam.");
            throw new WSBusinessRTException(errMsg + "\n" + be.getMessage(), be);
        } finally {
            if (newVOTimer != null) {
                newVOTimer.stop();
            }
        }
    }
    
    /**
     * Persistent records are rejected, and so is any call while creation is not allowed. After
     * binding, NEW_VO_PROPERTY fires, a copy is added as a table row so the new record appears
     * there, and focus goes to the first master component.
     */
    public void newVo(T newVo) {
        if (newVo.isPersistent()) {
            throw new IllegalArgumentException("Given VO must be transient.");
        }
        if (!bFormDataLoaded) {
            forceComponentsDataLoading();
        }
        if (!isCreationEnabled()) {
            throw new UnsupportedOperationException("Neopravný pokus o vytvoreni zaznamu ("
                    + getVoBL().getVoSimpleName() + "#" + newVo.getId() + ")");
        }
        if (newVo != null) {
            relateToMasterVoIfNeeded(newVo);

            setVo(newVo);
            
            firePropertyChange(NEW_VO_PROPERTY, null, newVo);
            
            // novy zaznam se prida i do tabulky B
            createCloneAndAddToTbc(this.vo);
            
            setFocusOnFirstComponent();
            
            // otevren formular evidence
            ((UiUsageCollector) FlexiContainer.getMainComponent(UiUsageCollector.class)).formOpened(this, true);
        }
    }

    private void relateToMasterVoIfNeeded(T vo) {
        // Applies only when the form was opened from a sub-table of an EB browser form. The
        // record's foreign key is set to the browser's current master record, and the record is
        // added once to the table's bound collection. A missing foreign-key name is a
        // configuration error.
        if (browserForm != null
                 && browserForm instanceof WSFormEB && tableBController != null && ((WSFormEB) browserForm)
                         .containsSubTableController(tableBController.getVoBL()
                                 .getFormInfo().getId())) 
         {
             String fkPropName = tableBController.getFkPropName();
             if (fkPropName == null) {
                 throw new NullPointerException("Podřízená B tabulka pro " + tableBController.getVoTitle()
                         + " musí mít nastaven název vlastnosti cizího klíče");
             }
             WSValueObject masterVo = browserForm.getVo();
             vo.setValue(fkPropName, masterVo);
             WSCollectionBinding binding = tableBController.getBinding();
             if (binding.isBinded()) {
                 if (binding.getCollection() != null && !binding.getCollection().contains(vo)) {
                     binding.addToCollection(vo);
                 }
             }
         }
    }

    /**
     * The table receives a separate object: a clone, or for view tables a converted view object.
     * The form's own record therefore never becomes the table row.
     */
    private void createCloneAndAddToTbc(T vo) {
        if (tableBController != null) {
            WSValueObject cloneVo = !tableBController.isView() ?
                    vo.clone() : (WSValueObject) getVoBL().convertToViewVo(vo);
            tableBController.addVo(cloneVo);
        }
    }

    /**
     * View tables are skipped here; postSave0 updates them through copyVoToViewVo.
     */
    private void createCloneAndReplaceInTbc(T vo) {
        if (tableBController != null && !tableBController.isView()) {
            WSValueObject cloneVo = vo.clone();
            tableBController.replaceSelectedVo(cloneVo);
        }
    }

    /**
     * Obnovi zadane vo z datoveho zdroje.
     *
     * @param vo obnovovane vo
     * @throws WSDaoException
     */
    private void loadVo(T vo) throws WSObjectNotFoundException, WSDaoException {
	// Refreshes a persistent record in place from the data source; transient records are left
	// unchanged.
	if (!bFormDataLoaded) {
	    forceComponentsDataLoading();
	}
        
        if (!vo.isPersistent()) {
            return;
        }

        getVoBL().refresh(vo);
    }

    /**
     * Vyhleda vo podle zadaneho identifikatoru.
     *
     * @param voId identifikator vo
     * @return nalezene vo nebo null pro zaporny identifikator
     * @throws WSDaoException
     */
    protected T loadVo(int voId)
	    throws WSObjectNotFoundException, WSDaoException
    {
	// A negative id gives null. Otherwise the record is looked up by primary key, and a missing
	// row becomes a WSObjectNotFoundException instead of a null result.
	if (!bFormDataLoaded) {
	    forceComponentsDataLoading();
	}

        if (voId < 0) {
            return null;
        }
        
        T vo = getVoBL().findByPk(voId,true);
        WSObjectNotFoundException.throwIfNull(vo, voId, getVoBL().getVoClassName());
	return vo;
    }
    
    /**
     * Otevre nove vo (pro id -1) nebo nacte vo podle id.
     * @param voId
     */
    public void openVo(int voId)
	    throws WSObjectNotFoundException, WSDaoException
    {
	// -1 opens a new record and ids of 1 or more load one; 0 and other negative values are
	// rejected. A loaded record replaces the selected table row (as a clone) before it is bound.
	if (voId == -1) {
            newVo();
	} else if (voId >= 1) {
            // statistics start
            ((UiUsageCollector) FlexiContainer.getMainComponent(UiUsageCollector.class)).formOpened(this, false);
            // statistics end

	    try {
		if (openVOTimer != null) {
		    openVOTimer.start();
		}
		if (openVODbTimer != null) {
		    // Database-time measurement is registered only around the load and unregistered in
		    // finally, even if loading throws.
		    WSSessionManager.registerTxsTimer(openVODbTimer);
		}
		if (loadVOTimer != null) {
		    loadVOTimer.start();
		}
                T vo = loadVo(voId);
		if (loadVOTimer != null) {
		    loadVOTimer.stop();
		}
		createCloneAndReplaceInTbc(vo);
                setVo(vo);
	    } finally {
		if (openVOTimer != null) {
		    openVOTimer.stop();
		}
		if (openVODbTimer != null) {
		    WSSessionManager.unregisterTxsTimer(openVODbTimer);
		}
	    }
	} else {
	    throw new IllegalArgumentException("VO identificator must be at least 1");
	}
    }
    
    /**
     * Wraps openVo for UI callers: errors are shown and the form is interrupted, which throws.
     * When the record is not found and this form is itself an EB form, openVo is tried once more.
     * On success the table is flagged for reload if it auto-loads, or an EB browser refreshes its
     * record, or under a B browser the error is shown and the form interrupted.
     */
    private void openVo0(int voId) {
        try {
            openVo(voId);
        } catch (WSDaoException ex) {
            if (ex instanceof WSObjectNotFoundException) {
                if (this instanceof WSFormEB) {
                    try {
                        openVo(voId);
                        if (tableBController != null && tableBController.isAutoLoadingEnabled()) {
                            bBrowserFormNeedReload = true;
                        } else if (browserForm instanceof WSFormEB) {
                            ((WSFormEB) browserForm).refreshVo();
                        } else if (browserForm instanceof WSFormB) { 
                          WSHlaseni.showError(ex.getLocalizedMessage(), ex);
                          interrupt();
                        }
                        return;
                    } catch (WSDaoException e) {
                        // chyba se zobrazi nize
                    }
                }
                WSHlaseni.showError(ex.getLocalizedMessage(), ex);
            } else {
                String errMsg = getMessage("formNejdeOtevritZaznam", "Nelze otevřít požadovaný záznam");
                WSHlaseni.showError(errMsg, ex);
            }
            interrupt();
        }
    }
    
    /**
     * Odstrani zaznam podle navazaneho vo.
     */
    public final boolean deleteVo(boolean bAsk) {
	return deleteVo(bAsk, true);
    }

    /**
     * After a successful delete the usage collector is notified, then the form disposes itself,
     * clears its components and calls postDelete.
     */
    public boolean deleteVo(boolean bAsk, boolean bCheckDeletePrivilege) {
        boolean bDeleted = deleteVo0(vo, bAsk, DISPOSE_ON_DELETE, bCheckDeletePrivilege);
        if (bDeleted) {
            ((UiUsageCollector) FlexiContainer.getMainComponent(UiUsageCollector.class)).formDeleted(this);

            // po smazani zaznamu se formular zavre
            this.dispose();
            
            clearComponents();

            // post delete event
            postDelete();
        }
	return bDeleted;
    }
    
    /**
     * Delegates to the table along with its selected row; a table controller is required.
     */
    protected boolean processDeleteVo(final T vo, boolean bAsk) {
        return this.tableBController.deleteVo(vo, this.tableBController.getSelectedRowVo(), bAsk);
    }
    
    private static final boolean NOT_SAVE_EVICT = false;
    
    /**
     * The privilege check applies only to persistent records. The form's record is then matched
     * against the table's selection: equal ids mean the table deletes it. Example: form 7 and
     * selected row 7 is deleted through the table; form -1 with row 12 while closing gives a quiet
     * false. Every other mismatch reports an inconsistency and returns false.
     */
    private boolean deleteVo0(final T vo,
                             boolean bAsk,
                             boolean bBeforeClosingForm,
                             boolean bCheckDeletePrivilege)
    {
        if (bCheckDeletePrivilege && !isDeletionEnabled(vo) && vo.isPersistent()) {
            String errMsg = getMessage("formNeopravnenyPokusSmazani", "Neoprávněný pokus o smazání záznamu");
            errMsg += " (" + getVoBL().getVoSimpleName() + "#" + vo.getId() + ")";
            throw new WSBusinessRTException(errMsg);
        }
        
        WSValueObject tmVO = this.tableBController.getSelectedRowVo();
        if (tmVO == null) {
            if (vo.getId() == -1 && bBeforeClosingForm) {
                return false;
            }
        } else {
            if (vo.getId() == this.tableBController.getSelectedRowVoId()) {
                return processDeleteVo(vo, bAsk);
            } else {
                if (vo.getId() != tmVO.getId() && vo.getId() == -1 && bBeforeClosingForm) {
                    return false;
                }
            }
        }
        WSHlaseni.showInternalError("Nekonzistence ve VO mezi B tabulkou a E oknem!" +
                "\n(tableB=" + (tmVO != null ? tmVO.toInfoLog() : "null") +
                "  formE=" + vo.toInfoLog() + ")",
                this,
                "deleteVo(bAsk)");
        return false;
    }
    
    /**
     * Ulozi nebo zahodi zmeny navazaneho vo.
     *
     * @param bAskSaving signal to ask or not ask
     */
    private boolean finalizeVo(boolean bAskSaving, boolean bClosingForm) {
        return finalizeVo(vo, bAskSaving, bClosingForm);
    }
    
    private synchronized boolean finalizeVo(T vo, boolean bAskSaving, boolean bClosingForm) {
        // No record means nothing to finalize. Changed: ask, with Yes saving and No discarding, or
        // save directly when not asking. Unchanged: notSaveVo still runs, which drops an unsaved
        // record from the table or puts the record back into its row.
        if (vo == null) {
            return true;
        }
        if (isVoValueChanged()) {
            if (bAskSaving) {  
                String msg = getMessage("zaznamChceteUlozit", "Chcete provedené změny uložit?"); 
                int result = WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_CANCEL_OPTION);
                // Yes saves, No discards, anything else (cancel, closing the dialog) aborts the
                // action.
                switch (result) {
                    case JOptionPane.YES_OPTION :
                         return saveVo(vo, true);
                    case JOptionPane.NO_OPTION :
                         return notSaveVo(vo, bClosingForm);
                    default :
                        return false; // zruseni akce
                }
            } else {
                return saveVo(vo, true);
            }
        } else {
            return notSaveVo(vo, bClosingForm);
        }
    }
    
    /**
     * Blocks a second save-and-new while one is running. It is cleared on a later event-queue
     * turn, so clicks already queued during processing still find it set.
     */
    private boolean bSaveAndNewProcessing;
    
    private boolean saveVoAndNewPerformed(boolean bAskSaving) {
	if (bSaveAndNewProcessing) {
	    // predchozi stisk tlacitka jeste neni zpracovan
	    return false;
	}
	try {
	    bSaveAndNewProcessing = true;
            return saveVoAndNew(getVo(), bAskSaving);
	} finally {
	    SwingUtilities.invokeLater(new Runnable() {
		    @Override
                    public void run() {
			bSaveAndNewProcessing = false;
		    }
		});
	}
    }
    
    /**
     * Ulozi zaznam podle zadaneho vo a prejde na novy zaznam.
     *
     * @param vo the value object
     * @param bAskSaving signal to ask or not ask
     */
    protected boolean saveVoAndNew(T vo, boolean bAskSaving) {
        return saveVoAndNew0(vo, bAskSaving);
    }
    
    
    private boolean saveVoAndNew0(T vo, boolean bAskSaving) {
        // A transient record is marked dirty so that finalizeVo treats it as changed and saves it
        // even if the user entered nothing.
        if (!vo.isPersistent()) {
            // transientni vo se vzdy uklada
            vo.setDirty(true);
        }
        boolean result = finalizeVo(vo, bAskSaving, false);
	if (result) {
            // The new record is created on a later event-queue turn, after the save and its UI
            // updates have finished.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    try {
                        newVo();
                    } catch (WSBusinessRTException be) {
                        WSHlaseni.showError(be.getMessage());
                    }
                }
            });
        }
        return result;
    }

    /**
     * Vrati true, pokud doslo ke zmene hodnot komponent.
     * @return true, pokud doslo ke zmene hodnot komponent; jinak false
     */
    protected boolean isVoValueChanged() {
        // dokonci naplanovanou verifikaci komponenty s fokusem
        finishPlannedVerification();
        
	// A null record is rejected outright, so callers must check for a record first; the message
	// notes whether the form is already disposed.
	if (vo == null) {
	    throw new NullPointerException("VO reference is null "
                    + "(form.disposed=" + isDisposed() + ")");
	}
        
	// The record's dirty flag takes precedence over any component comparison.
	if (vo.isDirty()) {
	    return true;
	}

	boolean bChanged = false;
        // Only components named after a data-source property count. The first changed one ends the
        // scan; components for other properties are ignored.
        for (WSValComponentAPI comp : controller.getMasterValComponents()) {
            if (getVoBL().isDataSourceProperty(comp.getName())) {
                if (comp.isValueChanged()) {
                    if (LOG.isDebugEnabled()) {
                        LOG.debug(" => Komponenta '" + comp.getName()
                                + "' byla změněna.");
                    }
                    bChanged = true;
                    break;
                }
            }
	}
	return  bChanged;
    }

    
    /**
     * Vraci true, pokud verifikace vo selhala.
     * @param vo
     * @return true, pokud existuje chyba verifikace
     */
    protected boolean existVerificationError(T vo) throws WSBusinessException, WSDaoException {
        return getFirstVerificationError(vo) != null;
    }

    protected WSValidationResultEvent getFirstVerificationError(T vo) throws WSBusinessException, WSDaoException {
        return getFirstVerificationError(vo, MASTER_BID);
    }

    /**
     * Vraci vysledek prvni verifikace, ktera selhala.
     * @param vo
     * @return vysledek prvni selhavajici verifikace, nebo null
     */
    private WSValidationResultEvent getFirstVerificationError(T vo, String beanName)
            throws WSBusinessException, WSDaoException
    {
        // Per-property checks run before the whole-object validation, and the first failure found
        // is returned.
        WSValidationResultEvent vr = getFirstVerificationErrorOnProperty(vo, beanName);
        if (vr == null) {
            vr = getFirstVerificationErrorOnBean(vo, beanName);
        }
        return vr;
    }
    
    private WSValidationResultEvent getFirstVerificationErrorOnProperty(T vo, String beanName)
    {
        // Session access is switched off during property validation and restored in finally. For
        // each active property, a failing post-validation result from the controller is used;
        // otherwise the current value is validated. A validator that returns null is treated as an
        // error.
        finishPlannedVerification();
        
        // overime aktivni properties value objektu
        try {
            WSSessionManager.setSessionAccessEnabled(false);

            WSValueObjectBL<T> voBL = getServise().getVoBL(beanName);
            for (String propName : voBL.getActivePropertiesNamesList()) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("Testuju vlastnost '" + propName + "'...");
                }
                WSValidationResultEvent vr = controller.getPostValidationResult(beanName, propName);
                if (vr == null || vr.isSuccess()) {
                    vr = ((WSValueObjectBL) voBL).validate(propName, vo.getValue(propName));
                }
                if (vr == null) {
                    String msg = "Vlastnost '" + voBL.getPropertyTitle(
                        propName) + "' se nepodařilo zvalidovat.";
                    throw new WSBusinessRTException(msg);
                }
                if (vr.isSuccess() == false) {
                    return vr;
                }
            }
        } finally {
            WSSessionManager.setSessionAccessEnabled(true);
        }
        
        return null;
    }
    
    /**
     * Whole-object validation. A WSValidationException becomes an error event for its property; a
     * DAO failure interrupts the form.
     */
    private WSValidationResultEvent getFirstVerificationErrorOnBean(T vo, String beanName)
            throws WSBusinessException, WSDaoException
    {
        WSValueObjectBL voBL = getServise().getVoBL(beanName);
        try {
            voBL.validate(vo);
        } catch (WSValidationException ex) {
            return new WSValidationResultEvent(this, ex.getPropertyName(),
                    WSValidationConstants.ERROR_SEVERITY, ex.getLocalizedMessage());
        } catch (WSDaoException ex) {
            interrupt();
            throw ex;
        } catch (WSBusinessException ex) {
            throw ex;
        }

        return null;
    }

    
    /**
     * Verifikuje value objekt.
     * Vrati priznak, jestli value objekt prosel veskerou verifikaci. Pri chybe
     * ji zobrazi a nastavi fokus na dotcenou vlastnost.
     *  
     * @param vo value objekt
     * @return verifikacni priznak
     */
    protected boolean verifyVo(T vo) {
        // Shows the first error, moves focus to its property and returns false. Business
        // exceptions are shown with a localized prefix; DAO failures interrupt the form.
        boolean result = true;
        String beanName = MASTER_BID;
        try {
            WSValidationResultEvent vr = getFirstVerificationError(vo, MASTER_BID);
            if (vr != null) {
                WSHlaseni.showError(vr.getMessage());
                setFocusOnProperty(beanName, vr.getPropertyName(), false);
                result = false;
            }
        } catch (WSDaoException ex) {
            interrupt(ex);
            return false;
        } catch (WSBusinessException ex) {
            String msg = getMessage("formEVerifikaceSelhala", "Nepodařilo se provést kontrolu správnosti vyplnění dat.");
            msg += "\n" + ex.getLocalizedMessage();
            WSHlaseni.showError(msg);
            result = false;
        }
        return result;
    }
    
    /**
     * Dokonci verifikaci komponenty, ktera ma prave fokus.
     */
    protected void finishPlannedVerification() {
        // Completes the pending validation of the focused component. A bound component verifies
        // itself; a focused combo editor fires its action event so the typed text is taken over.
        Component focusOwner = getFocusOwner();
        if (focusOwner instanceof WSValComponentAPI) { // navazana komponenta
            ((WSValComponentAPI) focusOwner).verify();
        } else if (focusOwner != null) {
            Component parent = focusOwner.getParent();
            if (parent instanceof WSComboBox) {
                WSComboBox cb = (WSComboBox) parent;
                if (WSValidationUtil.equals(focusOwner, cb.getEditor()
                        .getEditorComponent()))
                {
                    cb.fireEditorActionEvent();
                }
            }
        }
    }

    boolean bIgnorePreSaveWarnings = false;
    
    public boolean isIgnorePreSaveWarnings() {
	return bIgnorePreSaveWarnings;
    }
    
    public void setIgnorePreSaveWarnings(boolean b) {
	bIgnorePreSaveWarnings = b;
    }

    /**
     * Normalizuje data navazaneho vo pred ulozenim.
     * 
     * @return vzdy true
     */
    public boolean doActionsBeforeSave() {
        // Normalizes the bound record's data through the business logic; there is no path that
        // returns false.
        T vo = getVo();
        if (vo != null) {
            getVoBL().normalizeData(vo);
        }
        return true;
    }

    /**
     * Volana pred ulozenim vo.
     *
     * @param vo valid vo
     * @param bFinalSave priznak ulozeni pri zavreni nebo prechodu na jiny zaznam
     * @return false pro zastaveni ukladani, jinak true
     */
    protected boolean preSave(T vo, boolean bFinalSave) {
        // may be overriden...
	return true;
    }
    
    
    /**
     * Volana pred ulozenim vo.
     *
     * @param vo valid vo
     * @return false pro zastaveni ukladani, jinak true
     */
    protected boolean preSave(T vo) {
	// may be overriden...
	return true;
    }
    
    /**
     * Provede kontroly pred ulozenim vo a jeho verifikaci.
     *
     * @return true pokud je mozne pokracovat v ukladani, jinak false
     */
    private boolean preSave0(T vo, boolean bFinalSave) {
	// Both hooks must agree. Inactive properties that are filled in only produce a warning in the
	// log, and verification then decides.
	if (preSave(vo) && preSave(vo, bFinalSave)) {
            // warning o zbytecne vyplnenych neaktivnich vlastnostech
            String[] filledProps = getVoBL().getFilledInactivePropertiesNames(vo);
            if (filledProps.length > 0) {
                List<String> filledPropsList = Arrays.asList(filledProps);
                LOG.warn("Zbytečně vyplněná pole na (" + this.getClass().getSimpleName() + "#" + getFormInfo()
                        .getId() + "): " + filledPropsList);
            }
            
            return verifyVo(vo);
	}
	return false;
    }

    /**
     * Metoda volana, kdyz uz doslo k ulozeni i k obnoveni GUI.
     *
     * @param vo
     */
    protected void postSave(T vo, boolean bFinalSave) {
        // may be overriden...
    }
    
    /**
     * Volana ihned po vymazani zaznamu
     */
    protected void postDelete() {
        // may be overriden...
    }

    /**
     * Runs after the write. It flags the table for reload on close, optionally reloads the saved
     * data, updates the table row, commits the components as the new baseline, refreshes actions,
     * marks the record class's table models stale except the table's own model, and finally calls
     * postSave.
     */
    protected void postSave0(T vo, boolean bFinalSave) {
        // statistics start
        ((UiUsageCollector) FlexiContainer.getMainComponent(UiUsageCollector.class)).formSaved(this);
        // statistics end
        
        if (!bBrowserFormNeedReload) {
            // pri zavirani formulare se provede reload browser formulare
            bBrowserFormNeedReload = true;
        }
        
        // processSavingVo sets the flag before every write, so this reload follows each save, and
        // the flag is reset afterwards. Under an EB owner with a bound sub-table, the owner's
        // master record is refreshed and the bound collection's size is read; otherwise only this
        // record is refreshed.
        if (bPostSaveRefresh) {
            try {
                if (getOwnerForm() instanceof WSFormEB && tableBController != null &&
                        tableBController.getBinding().isBinded())
                {
                    // obnovi master vo vlastniciho formulare a nacte navazanou kolekci
                    WSFormEB ownerFormEB = (WSFormEB) getOwnerForm();
                    WSValueObject masterVo = ownerFormEB.getVo();
                    ownerFormEB.getVoBL().refresh(masterVo);
                    Collection col = tableBController.getBinding().getCollection();
                    col.size();
                } else {
                    getVoBL().refresh(vo);
                }
            } catch (WSDaoException ex) {
                String errMsg = getMessage("formZnovunacneniProblem", "Při znovunačítání uloženého záznamu nastal problém.");
                WSHlaseni.showError(errMsg, ex);
            }
            bPostSaveRefresh = false;
        }
	
	// Non-view tables get the form's own record on a final save and a clone otherwise. View tables
	// reuse the selected view object, convert the selected row (which also requests a browser
	// refresh), or convert the record itself when nothing is selected, then copy the values in.
	if (tableBController != null) {
	    WSValueObject tmVo;
            if (!tableBController.isView()) {
                tmVo = bFinalSave ? vo : vo.clone();
            } else {
                WSValueObject selTmVo = tableBController.getSelectedRowVo();
                WSViewVo viewVo;
                if (selTmVo instanceof WSViewVo) {
                    viewVo = (WSViewVo) selTmVo;
                } else if (selTmVo != null) {
                    viewVo = tableBController.getVoBL().convertToViewVo(selTmVo);
                    bBrowserFormNeedRefresh = true;
                } else {
                    viewVo = getVoBL().convertToViewVo(vo);
                }
                getVoBL().copyVoToViewVo(vo, viewVo);
                tmVo = (WSValueObject) viewVo;
            }
            tableBController.replaceSelectedVo(tmVo);
	}
	WSCompValControllerImpl valCompCtrl =
		controller.getCompValController();
	valCompCtrl.commitComponents(MASTER_BID);
        refreshVoStateActions(vo);

        clearComponents();
        postSaveRebindIfNeeded();

        // oznaceni, ze modely tabulek vo tridy jsou zastarale
        Class voClazz = getVoBL().getVoClass();
        // Every table model for the record class becomes stale, then this table's model is marked
        // current again, since its row was just replaced.
        WSFormFactory.getTableModelsContainer().setOutOfDate(voClazz, true);
        
        if (tableBController != null) {
            WSFormFactory.getTableModelsContainer().setOutOfDate(
                    tableBController.getTableModel(), false);
        }

	postSave(vo, bFinalSave);
    }
    
    
    /**
     * Volana po ulozeni vo pro pripadne prebindovani.
     */
    protected void postSaveRebindIfNeeded() {
    }
    
    /**
     * True for the whole duration of saveVo, so overridden hooks can tell a save started by this
     * form.
     */
    private boolean internalSave = false;
    
    /**
     * Save could by called by an internal E form save cycle.
     * @return true if internal save cycle has been invoked
     */
    protected final boolean isInternalSave() {
        return internalSave;
    }
    
    /**
     * Ulozi zaznam, pokud je jeho ulozeni potreba.
     * @return zda metoda vykonana uspesne
     */
    public boolean saveVoIfNeeded() {
        // Saves only a transient or a changed record; no record counts as success.
        T vo = getVo();
        if (vo == null) {
            return true;
        }
        if (!vo.isPersistent() || isVoValueChanged()) {
            return saveVo();
        }
        return true;
    }
    
    /**
     * Ulozi zaznam.
     * @return zda metoda vykonana uspesne
     */
    protected final boolean saveVo() {
        // A non-final save of the bound record.
        return saveVo(vo, NOT_SAVE_EVICT);
    }

    /**
     * Ulozi zaznam podle zadaneho vo.
     *
     * @param vo valid vo
     * @param bFinalSave priznak ulozeni pri zavreni nebo prechodu na jiny zaznam
     * @return true pri uspesnem ulozeni, jinak false
     */
    private boolean saveVo(T vo, boolean bFinalSave) {
	// Turns exceptions into messages. Stale-state and DAO failures show a message and close the
	// form without the generic interrupt message; since interrupt throws, the returns after it are
	// not reached. Business exceptions keep the form open and return false. Runtime exceptions
	// close the form, refresh the browser and propagate.
	boolean result = false;
        internalSave = true;
        try {
            result = saveVoExc(vo, bFinalSave, true);
        } catch (WSStaleStateException ex) {
            LOG.error("Could not save the vo.", ex);
            String errMsg = getMessage("formZaznamNelzeUlozit", "Záznam nelze uložit.");
            errMsg += "\n" + getMessage("duvod", "Důvod") + ": " + ex.getLocalizedMessage();
            errMsg += "\n" + getMessage("formBudeUzavren", "Formulář bude uzavřen.");
            WSHlaseni.showError(errMsg, ex);
            interrupt(ex, false);
            return result;
        } catch (WSDaoException ex) {
            LOG.error("Could not save the vo.", ex);
            String errMsg = getMessage("formUkladaniSelhalo", "Ukládání selhalo.");
            if (ex instanceof WSForeignKeyException) {
                errMsg += "\n" + ex.getLocalizedMessage();
            } else if (ex instanceof WSDaoLocalizedException) {
                errMsg += "\n" + ex.getLocalizedMessage();
            } else {
                errMsg += "\n" + getMessage("formDaoException", "Nastal problém v komunikaci s datovým zdrojem.");
            }
            errMsg += "\n" + getMessage("formBudeUzavren", "Formulář bude uzavřen.");
            WSHlaseni.showError(errMsg, ex);
            interrupt(ex, false);
            return result;
        } catch (WSBusinessException ex) {
            LOG.error(ex.getMessage(), ex);
            String errMsg = getMessage("formUkladaniSelhalo", "Ukládání selhalo.");
            errMsg += "\n" + ex.getLocalizedMessage();
            WSHlaseni.showError(errMsg, ex);
            return result;
        } catch (RuntimeException rtex) {
            disposeAndInvokeRefreshBrowser();
            throw rtex;
        } finally {
            internalSave = false;
        }
	
        return result;
    }
    
    /**
     * Provede ulozeni vo.
     * @param vo ukladane vo
     * @param bFinalSave priznak ulozeni pri zavreni nebo prechodu na jiny zaznam
     * @param bResolveStaleState zda se ma resit konflikt soubezne zmeny
     * @return true pri uspesnem ulozeni, jinak false
     * @throws WSDaoException 
     */
    protected boolean saveVoExc(
        T vo,
        boolean bFinalSave,
        boolean bResolveStaleState)
        throws
        WSStaleStateSolver.WSUnresolvableStaleStateException,
        WSDaoException,
        WSBusinessException
    {
        // For a focused bound component, focus is requested on the form and then back on the
        // component.
        Component focusOwner = getFocusOwner();
        if (focusOwner != null && focusOwner instanceof WSValComponentAPI){
        	this.requestFocus();
    		focusOwner.requestFocus();    		
        }
            
	// Only editable records go through the pre-save hooks and verification.
	if (isEditationEnabled(vo)) {
	    // provedeni verifikace value objektu
	    if (!preSave0(vo, bFinalSave)) {
		return false;
	    }
	}
	if (bFinalSave && !doActionsBeforeSave()) {
	    return false;
	}
	// A persistent, unchanged record needs no write. On a final save with a non-view table, the
	// form's own record is put into the row.
	if (vo.isPersistent() && !isVoValueChanged()) {
	    if (bFinalSave && tableBController != null && !tableBController.isView()) {
		tableBController.replaceSelectedVo(vo);
	    }
	    return true;
	} else {
	    // Reached for transient or changed records; a changed record that may not be edited is a
	    // programming error.
	    if (!isEditationEnabled(vo) && isVoValueChanged()) {
                String message = "Záznam by neměl být editovatelný ("
                    + getVoBL().getVoSimpleName() + "#" + vo.getId() + ")";
                throw new IllegalStateException(message);
	    }
	    if (!processSavingVo(vo, bResolveStaleState)) {
		return false;
	    }

            // Reads the record back when the post-save flag is set, which processSavingVo does for
            // every write.
            assertVoSavedIfNeeded(vo);
	    
            // post save actions
	    postSave0(vo, bFinalSave);
	    
	    return true;
	}
    }

    private void assertVoSavedIfNeeded(T vo) throws WSDaoException {
        if (!bPostSaveRefresh) {
            return;
        }
        
        assertVoSaved(vo);
    }
    
    /**
     * Reads the record back through a new service built from the form id and the project, closed
     * by try-with-resources. A missing record is an error, and so are differing last-update times
     * when that check is allowed. The error is logged, written to the journal by the subclass, and
     * thrown.
     */
    public void assertVoSaved(T vo) throws WSDaoException {
        try (WSBaseService bs = new WSBaseService(getFormId(), null, getProject())) {

            boolean sessionOpen = getVoBL().getSessionManager().isSessionOpen();
            boolean txRunning = getVoBL().getSessionManager().isTransactionRunning();

            WSValueObjectBL<?> voBL = bs.getMasterVoBL();
            WSValueObject byPk = voBL.findByPk(vo.getId());
            
            String msg = null;
            if (byPk == null) {
                msg = voBL.getMessage("formRecordNotSaved", "Záznam %p [%p] se nepodařilo uložit. "
                        + "Prosím odešlete tuto chybu s popisem, co této události předcházelo."
                        + "(další info: session je otevřená %p, transakce běží %p, formId %p)", 
                        new Object[] {vo, vo.getId(), sessionOpen, txRunning, getFormId()});
            } else if (isCheckLastUpdateAllowed()
                && WSCalendarUtil.eq(byPk.getLastUpdate(), vo.getLastUpdate()) == false)
            {
                msg = voBL.getMessage("formRecordLastUpdateVary", "Záznam %p [%p] se nepodařilo uložit. "
                        + "Datum poslední změny se neshodují (%p vs. %p). "
                        + "Prosím odešlete tuto chybu s popisem, co této události předcházelo."
                        + "(další info: session je otevřená %p, transakce běží %p, formId %p)", 
                        new Object[] {vo, vo.getId(), WSFormatUtil.formatToDateTimeInSecondsTz(byPk.getLastUpdate()),
                        WSFormatUtil.formatToDateTimeInSecondsTz(vo.getLastUpdate()), 
                        sessionOpen, txRunning, getFormId()});
            }
            
            if (msg != null) {
                WSBusinessRTException ex = new WSBusinessRTException(msg);
                LOG.error(ex.getMessage(), ex);
                logErrorToZurnal(voBL.getDao().getTableName(), msg);
                throw ex;
            }
        }
    }
    
    /**
     * Vraci true, pokud je povolena kontrola last update zaznamu vuci aktualnimu stavu v databazi.
     */
    private boolean isCheckLastUpdateAllowed() {
        // The last-update comparison runs in snapshot builds or when the subclass switches it on.
        return WSUIUtil.isSnapshotVersion() || isCheckLastUpdateParam();
    }

    protected abstract void logErrorToZurnal(String tableName, String msg);

    protected abstract boolean isCheckLastUpdateParam();
    
    private boolean bPostSaveRefresh = false;
    /**
     * Nastavi, zda se ma vo po ulozeni znovu nacist a zkontrolovat.
     * @param b
     */
    protected final void setNeedPostSaveRefresh(boolean b) {
        bPostSaveRefresh = b;
    }
    
    /**
     * Persistent records are updated, with optional stale-state resolution; transient ones are
     * inserted, and the title is refreshed because the record may now be persistent.
     */
    private boolean processSavingVo(T vo, boolean bResolveStaleState)
	    throws WSStaleStateSolver.WSUnresolvableStaleStateException, WSDaoException, WSBusinessException
    {
        boolean result = false;
        
        setNeedPostSaveRefresh(true);
	if (vo.isPersistent()) {
	    result = updateVo0(vo, bResolveStaleState);
	}
	else {
	    result = insertVo0(vo);
            refreshTitle();
	}

	return result;
    }
    
    /**
     * On failure, or on any exception, the id is set back to -1 so the record stays transient. A
     * stale state during insert cannot be resolved and is rethrown as unresolvable.
     */
    private boolean insertVo0(T transientVo)
            throws WSStaleStateSolver.WSUnresolvableStaleStateException, WSDaoException, WSBusinessException
    {
        boolean result = false;
        try {
            result = insertVo(transientVo);
        } catch (WSStaleStateSolver.WSUnresolvableStaleStateException ex) {
            throw ex;
        } catch (WSStaleStateException ex) {
            throw WSStaleStateSolver.WSUnresolvableStaleStateException.getInstance(ex);
        } finally {
            if (!result) {
                transientVo.setId(-1);
            }
        }
        return result;
    }

    protected boolean insertVo(T transientVo)
	    throws WSStaleStateException, WSDaoException, WSBusinessException
    {
        getVoBL().create(transientVo);
	return true;
    }
    
    /**
     * On a stale state, when allowed, the solver compares the stale and fresh objects. If the
     * conflict is resolved, the update is retried once with resolution turned off, so a second
     * conflict becomes an unresolvable exception. An unresolved conflict returns false.
     */
    private boolean updateVo0(T persistentVo, boolean bResolveStaleState)
        throws WSStaleStateSolver.WSUnresolvableStaleStateException, WSDaoException, WSBusinessException
    {
        try {
	    return updateVo(persistentVo);
	}
	catch (WSStaleStateSolver.WSUnresolvableStaleStateException ex) {
            throw ex;
        }
	catch (WSStaleStateException ex) {
	    if (bResolveStaleState) {
		WSStaleStateSolver sss = new WSStaleStateSolver(getOwnerWindow());
		if (sss.solveUpdateStaleState((WSValueObject) ex.getStaleObj(),
                        (WSValueObject) ex.getFreshObj(),
                        getVoBL().getAllPropertiesNames(), ex)) {
                    return updateVo0(persistentVo, false);
		}
	    } else {
		throw WSStaleStateSolver.WSUnresolvableStaleStateException.getInstance(ex);
	    }
	    return false;
	}
    }

    protected boolean updateVo(T persistentVo)
            throws WSStaleStateException, WSDaoException, WSBusinessException
    {
        getVoBL().update(persistentVo);
	return true;
    }

    protected boolean notSaveVo(T vo, boolean bClosingForm) {
	boolean result = false;
        // Verifications are switched off so the discarded values are not validated.
        controller.getCompValController().setAllVerificationsEnabled(false);
	// A transient record is removed from the table without a privilege check; when closing, a
	// failed removal still counts as done. Without a table there is nothing to undo.
	if (!vo.isPersistent()) {
	    if (tableBController != null) {
		// transientni zaznam se odstrani z tabulky B
		result = deleteVo0(vo, false, bClosingForm, false);
		if (!result && bClosingForm) {
		    result = true;
		}
	    } else {
		result = true;
	    }
	} else {
            // Edits are discarded by reloading from the data source. A DAO failure interrupts the
            // form, which throws.
            if (this.vo == null || isVoValueChanged()) {
                try {
                    // zahozeni zmen nactenim vo z datoveho zdroje
                    getVoBL().refresh(vo);
                } catch (WSDaoException ex) {
                    interrupt(ex, !bClosingForm);
                    return true;
                }
            }
	    if (tableBController != null && !tableBController.isView()) {
		// The table row must hold the same record, ignoring version, and is then replaced with the
		// reloaded one. No selection counts as done, and the form is disposed unless it is closing
		// anyway. A different record is reported as an internal error and the form is disposed.
		if (WSValueObject.equalsIgnoreVersion(vo, tableBController.getSelectedRowVo())) {
                    tableBController.replaceSelectedVo(vo);
        	    result = true;
            	} else if (tableBController.getSelectedRowVo() == null) {
        	    result = true;
        	    if (!bClosingForm) {
	    		dispose();
        	    }
        	} else {
                    WSValueObject selVo = tableBController.getSelectedRowVo();
        	    WSHlaseni.showInternalError(
        		    "E okno bude nutné uzavřít.\n" +
        		    "Nalezena nekonzistence mezi B tabulkou a E oknem " +
        		    "(tableB=" + (selVo != null ? selVo.getId() : "null")
				+ ", formE=" + (vo != null ? vo.getId() : "null") + ").",
				this, "notSaveVo()");
        	    dispose();
        	}
	    } else {
		result = true;
	    }
	}
	return result;
    }
    
    /**
     * Vrati true pokud doslo k vytisteni listu.
     */
    public boolean print() {
        // The report gets one record, or none when nothing is bound. The result says whether the
        // user accepted the report chooser.
        List<T> data = new ArrayList<T>();
        if (getVo() != null) {
            data.add(getVo());
        }
        WSReportChooser vypis = createReportPane(data);
        vypis.showForm();
        return vypis.isAccepted();
    }
    
    protected abstract WSReportChooser createReportPane(List<T> vos);
    protected abstract MailUiUtil createMailUtil();
    
    private void help(ActionEvent e) {
        WSHelpUtil.showHelp(this);
    }
    
    /** 
     * Obnovi zobrazeni stavu ulohy navazaneho zaznamu v detailnim panelu.
     */
    public void refreshTaskPanel() {
	// The task key is the form class name followed by the record id, for example the class name
	// plus 42 for record 42. Transient records or a missing record keep the panel hidden.
	if (getVo() != null && getVo().isPersistent()) {
	    String taskStatus = TaskMonitor.getInstance().getTaskStatus(
		    getClass().getName() + getVo().getId());
	    if (taskStatus == null) {
		taskPanel.setVisible(false);
	    } else {
		progressBar.setToolTipText(taskStatus);
		taskPanel.setVisible(true);
	    }
	} else {
	    taskPanel.setVisible(false);
	}
    }
    
    /**
     * Registered for BINDED_VO_PROPERTY in initComponents.
     */
    private class WSBindedVoPCHL implements PropertyChangeListener {
       @Override
        public void propertyChange(PropertyChangeEvent evt) {
	    refreshTaskPanel();
       }
    }

    @Override
    public void dispose() {
        // Full unbinding runs only if the master was ever bound. Listeners are removed first so
        // they do not react to the values changing to null, then the record is unbound without
        // bind events and the manager is released.
        if (bindManagers.get(MASTER_BID) != null) {
            ((UiUsageCollector) FlexiContainer.getMainComponent(UiUsageCollector.class)).formClosed(this);
            unregisterAllPropertyValueChangeListeners();
            setVo(null, false);
            releaseBinding();
            releaseAccessibilityManager();
        }
        // The controller is disposed next. If the table's business logic now has a different
        // service than before, the earlier one is restored.
        if (controller != null) {
            controller.dispose();
        }
        if (tableBController != null) {
            // vrati puvodni service business logice tabulky B
            WSBaseService actTbcService = tableBController.getVoBL().getBaseService();
            getVoBL().getBaseService();
            if (actTbcService != null && !actTbcService.equals(oldTbcVoBlService)) {
                tableBController.getVoBL().setBaseService(oldTbcVoBlService);
            }
        }
        super.dispose();
    }

    public final void interrupt() {
        interrupt(null);
    }

    public final void interrupt(Throwable t) {
        interrupt(t, true);
    }

    /**
     * Zavre formular po kriticke chybe a vyhodi WSFormInterruptedException.
     */
    public final void interrupt(Throwable t, boolean showInterruptInfoMessage) {
        // The message depends on whether a window exists: the form had to be closed, or it could
        // not be opened.
        if (showInterruptInfoMessage) {
            String message;
            if (getFormWindow() != null) {
                message = getMessage("formInterruptFormBudeUzavren",
                        "Nastala kritická chyba, kvůli které bylo nutné uzavřít formulář.");
            } else {
                message = getMessage("formInterruptFormNelzeOtevrit",
                        "Nastala kritická chyba, kvůli které se nepodařilo otevřít formulář.");
            }
            WSHlaseni.showError(message, t);
        }
        // Always disposes and then throws, so no caller continues after interrupt.
        disposeAndInvokeRefreshBrowser();
        throw new WSFormInterruptedException(t);
    }

    /**
     * After disposing: an auto-loading table is flagged for refresh on close, an EB browser
     * refreshes its record later, and a B browser is disposed as well.
     */
    private void disposeAndInvokeRefreshBrowser() {
        dispose();
        if (tableBController != null) {
            if (tableBController.isAutoLoadingEnabled()) {
                bBrowserFormNeedRefresh = true;
            } else if (browserForm instanceof WSFormEB) {
                ((WSFormEB) browserForm).invokeLaterRefreshVo();
            } else if (browserForm instanceof WSFormB) {
                ((WSFormB) browserForm).dispose();
            }
        }
    }

    /**
     * Reloads only when the table auto-loads, its business logic is still open and the browser is
     * not disposed. The table reloads around the current record id when a record is bound.
     */
    private boolean reloadBrowser() {
        if (tableBController != null && tableBController.isAutoLoadingEnabled()
                && !tableBController.getVoBL().isClosed() && (browserForm == null || !browserForm.isDisposed())) {
            boolean result = false;
            if (vo != null) {
                tableBController.reloadData(vo.getId());
            } else {
                tableBController.reloadData();
            }
            result = true;
            return result;
        }
        return false;
    }

    private void refreshBrowser() {
        if (tableBController != null) {
            // Lets the table decide between refreshing and reloading its data.
            tableBController.refreshOrReloadData();
        }
    }

    private class WSFormEListener extends WSFormAdapter {
        /**
         * Ensures the focus request is applied again only on the first open.
         */
        private boolean callReqFocusAfterActivation = true;

        @Override
        public void formOpened(WSFormEvent e) {
            if (callReqFocusAfterActivation && reqFocusComp != null) {
                setFocusOnComponent(reqFocusComp);
            }
            callReqFocusAfterActivation = false;
        }

        @Override
        public void formClosed(WSFormEvent e) {
            // Removes the selection listener. A refresh request takes precedence over a reload
            // request.
            if (tableBController != null) {
                if (tableBRowSelectionPCHL != null) {
                    tableBController.getTableBPane()
                            .removePropertyChangeListener("rowSelection", tableBRowSelectionPCHL);
                }
                if (isBrowserFormNeedRefresh()) {
                    refreshBrowser();
                } else if (isBrowserFormNeedReload()) {
                    reloadBrowser();
                }
            }
        }
    }

    private class WSMasterVoPropValuesPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Marks that master values changed, then recomputes the action states that depend on
            // changes, such as New and Save.
            if (!bFormVosValueChanges) {
                bFormVosValueChanges = true;
            }
            refreshVoStateActions(getVo());
            repaint();
        }
    }

    private class WSTableRowSelectionPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Table selection changes affect only the navigation actions.
            refreshNavigActions();
        }
    }

    /**
     * Preview helper: initializes the modules, switches to the system look and feel, creates the
     * given form class through WSClassUtil and shows it. Any failure is only logged.
     */
    protected static void createAndShowFormPreview(Class formPaneClazz) {
        try {
            if (TalreTro.initAllApplicationModuls()) {
                WSUIUtil.changeLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                WSFormE formPaneE = (WSFormE) WSClassUtil.newInstance(formPaneClazz);
                WSUISwingUtil.showFormPane(formPaneE);
            }
        } catch (Exception e) {
            LOG.error("Could not show form preview.", e);
        }
    }

    /**
     * The live validation result is preferred; the post-validation result is used only when there
     * is none.
     */
    protected WSValidationResultEvent getValOrPostValResult(String propertyName) {
        WSValidationResultEvent valEvent = getController().getValidationResult(MASTER_BID, propertyName);
        return valEvent != null ? valEvent : getController().getPostValidationResult(MASTER_BID, propertyName);
    }

    /**
     * On a disposed form whose manager was bound and then released, a fresh manager for the form's
     * current record provides an accessor with everything disabled. Otherwise, having no manager
     * throws and the message says whether it was released or never enabled.
     */
    public WSValueObjectAccessor<T> getAccessor() {
        WSAccessibilityManager<T> accessibilityManager = getAccessibilityManager();
        if (accessibilityManager == null) {
            if (bAccMngBinded && isDisposed()) {
                // po zavreni formulare vraci accessor se vsim zakazanym
                WSAccessibilityManager<T> disposedAccessibilityManager;
                try {
                    disposedAccessibilityManager = getVoBL().createAccessibilityManager(vo);
                } catch (WSDaoLocalizedException e) {
                    interrupt(e);
                    return null;
                }
                WSValueObjectAccessor<T> masterVoAccessor = disposedAccessibilityManager.getMasterVoAccessor();
                masterVoAccessor.disableAll();
                return masterVoAccessor;
            }
            throw new IllegalStateException(bAccMngBinded ? "Accessibility manager was released"
                    : "Accessibility manager is not enabled");
        }
        return accessibilityManager.getMasterVoAccessor();
    }

    @Deprecated
    protected void applyOneTimeMasterVoAccessibilityOn(String... propertyNames) throws WSDaoLocalizedException {
        // Applies the states once from a newly created manager without binding it. The changes go
        // through the accessibility checks, so they are refused while another manager is enabled.
        WSBeanAccessibility acc = getVoBL().createAccessibilityManager(getVo()).getMasterVoAccessibility();
        for (String p : propertyNames) {
            setVisibleMasterProperty(acc.isVisible(p), p);
            setEnabledMasterProperty(acc.isEnabled(p), p);
            setEditableMasterProperty(acc.isEditable(p), p);
        }
    }
}
