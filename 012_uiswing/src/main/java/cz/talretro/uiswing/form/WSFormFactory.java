/*
 * Creates, reuses, tracks and preselects rows in the application's Swing forms, and marks table
 * models out of date when Hibernate saves, flushes or deletes entities. Public createX methods
 * check the project's read privilege and, for default and browser forms, the open-form limit, then
 * build the form class named in the form's WSFormInfo by reflection and configure it. The showX
 * methods first try to reactivate the last registered form for the id, then create one, preselect
 * a row and show it. The static GUI panel, the container of registered forms, the
 * last-selected-row map, the selection memory mode and the table-model container are static state
 * shared by every caller, and setGUIPanel must run before any privilege-checking method or
 * gui.getProject() throws NullPointerException.
 */
package cz.talretro.uiswing.form;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSChainedInterceptor;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSClassUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.hibernate.Interceptor;
import org.hibernate.type.Type;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class WSFormFactory {

    /**
     * Logs unsupported form types, form unregistration and table-model bookkeeping.
     */
    private static final Logger LOG = LoggerFactory.getLogger(WSFormFactory.class);

    /**
     * Every privilege check dereferences this panel, so it must be set through setGUIPanel before
     * forms are created.
     */
    public static WSGUIPanel gui = null;

    /**
     * Holds the forms passed to registerForm; it supplies both the reuse target for showForm and
     * the count for the open-form limit.
     */
    private static WSFormsContainer formsCon = new WSFormsContainer();

    private WSFormFactory() {
    }

    public static WSGUIPanel getGUIPanel() {
        return gui;
    }

    public static void setGUIPanel(WSGUIPanel guiPanel) {
        gui = guiPanel;
    }

    /**
     * Returns true if the existing form accepts activation; otherwise it warns the user, cancels
     * that form and returns false so the calling showX method builds a fresh form instead.
     */
    private static boolean activateForm(WSFormPane formPane) {
        if (formPane.activate()) {
            return true;
        }
        WSHlaseni.showWarning("Okno '" + formPane.getTitle()
                + "' se nepodařilo aktivovat a bude násilně ukončeno.");
        formPane.cancel();
        return false;
    }

    // ********************** OBECNE METODY PRO FORMULARE ******************** //

    private static boolean existFormClass(String className) {
        // Reports whether the class can be loaded; Class.forName also initializes it, and a null
        // name is rejected with IllegalArgumentException rather than a false result.
        if (className == null) {
            throw new IllegalArgumentException("ClassName cannot be null");
        }
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Calls the constructor whose parameter list matches parameterTypes exactly, so the form class
     * must declare one of the two signatures built by the overloads below; an unknown class name
     * becomes IllegalArgumentException with the cause attached.
     */
    private static WSFormPane createFormInstance(String className,
            Class[] parameterTypes,
            Object[] initArgs) {
        if (className == null) {
            throw new IllegalArgumentException("ClassName cannot be null");
        }
        try {
            Class formClass = Class.forName(className);
            return (WSFormPane) WSClassUtil.newInstance(formClass, parameterTypes, initArgs);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Form class " + className + " not found", e);
        }
    }

    /**
     * Chooses the constructor taking an owner form; the owner may be null, for example when a
     * top-level form is opened.
     */
    private static WSFormPane createFormInstance(String className,
            WSFormInfo formInfo,
            WSGUIPanel gui,
            WSFormPane ownerForm) {
        Class[] parameterTypes = {WSFormInfo.class, WSGUIPanel.class, WSFormPane.class};
        Object[] initArgs = {formInfo, gui, ownerForm};
        return createFormInstance(className, parameterTypes, initArgs);
    }

    /**
     * Chooses the constructor taking a table B controller, used for editor forms opened from a
     * browser table.
     */
    private static WSFormPane createFormInstance(String className,
            WSFormInfo formInfo,
            WSGUIPanel gui,
            WSTableBController tableBController) {
        Class[] parameterTypes = {WSFormInfo.class, WSGUIPanel.class, WSTableBController.class};
        Object[] initArgs = {formInfo, gui, tableBController};
        return createFormInstance(className, parameterTypes, initArgs);
    }

    /**
     * An id with no WSFormInfo throws NullPointerException, while a known id whose default class
     * name is null only logs and returns null, so every caller has to handle a null form.
     */
    private static WSFormPane createDefaultForm(int formId, WSGUIPanel gui, WSFormPane ownerForm) {
        WSFormInfo formInfo = WSFormInfoSettings.getFormInfo(formId);
        if (formInfo == null) {
            throw new NullPointerException("Undefined form (id=" + formId + ")");
        }
        String className = formInfo.getDefaultFormClassName();
        if (className == null) {
            LOG.info("Defaultní formulář (id=" + formInfo.getId() + " není podporován");
            return null;
        }
        return createFormInstance(className, formInfo, gui, ownerForm);
    }

    // ***************************** DEFAULT FORM ************************** //
    public static WSFormPane createForm(int formId) throws WSAccessDeniedException {
        // Overloads fill missing arguments with null owner and false new-window flag before
        // reaching the four-argument variant.
        return createForm(formId, false);
    }

    public static WSFormPane createForm(int formId, boolean bNewFormWindow) throws WSAccessDeniedException {
        return createForm(formId, null, bNewFormWindow);
    }

    public static WSFormPane createForm(int formId, WSFormPane ownerForm) throws WSAccessDeniedException {
        return createForm(formId, ownerForm, false);
    }

    /**
     * Order matters: access denial is reported before the form-count limit, and nothing is
     * constructed until both pass. The limit check passes true, so the error threshold of 30
     * applies, not 15.
     */
    public static WSFormPane createForm(int formId, WSFormPane ownerForm,
            boolean bNewFormWindow) throws WSAccessDeniedException {
        if (!gui.getProject().hasReadPrivilege(formId)) {
            String errMsg = WSConfig.getMessageTitle("formularPristupOdepren",
                    "K tomuto formuláři nemáte povolen přístup");
            throw new WSAccessDeniedException(errMsg);
        }
        throwIfNumberOfFormsExceed(true);
        WSFormPane form = createDefaultForm(formId, gui, ownerForm);
        if (form != null) {
            // Only browser forms get further setup here, with quick choosing off and
            // post-initialisation on, so sorting is offered to the user and components load
            // immediately.
            if (form instanceof WSFormB) {
                initBrowserForm(((WSFormB) form), bNewFormWindow, false, true);
            }
        }
        return form;
    }

    // ***************************** FORM ********************************** //
    public static WSFormPane showForm(int formId) throws WSAccessDeniedException {
        // showForm overloads default to reusing an existing window and having no owner.
        return showForm(formId, false);
    }

    public static WSFormPane showForm(int formId, boolean bNewFormWindow) throws WSAccessDeniedException {
        return showForm(formId, null, bNewFormWindow);
    }

    public static WSFormPane showForm(int formId, WSFormPane ownerForm) throws WSAccessDeniedException {
        return showForm(formId, ownerForm, false);
    }

    public static WSFormPane showForm(int formId, WSFormPane ownerForm,
            boolean bNewFormWindow) throws WSAccessDeniedException {
        // Without a new-window request, the last registered form with this id is brought forward;
        // if activation fails, that form has already been cancelled and execution falls through to
        // creating a new one.
        if (!bNewFormWindow) {
            WSFormPane form = formsCon.getLast(formId);
            if (form != null) {
                if (activateForm(form)) {
                    return form;
                } // else bude vytvořeno nové okno
            }
        }
        // vygeneruje se nove okno
        WSFormPane form = createForm(formId, ownerForm, bNewFormWindow);
        if (form != null) {
            if (form instanceof WSFormB) {
                // A voId of -1 and a null prefix push selectDefaultRow into its memory-or-first
                // branch.
                selectDefaultRow((WSFormB) form, -1, null);
            }
            form.showForm();
        }
        return form;
    }

    // ********************************** B FORM *************************** //
    public static WSFormB createBrowserForm(int formId) throws WSAccessDeniedException {
        // The cast to WSFormPane picks the owner-form overload, since a bare null would fit
        // several signatures.
        return createBrowserForm(formId, (WSFormPane) null);
    }

    public static WSFormB createBrowserForm(int formId, WSFormPane ownerForm) throws WSAccessDeniedException {
        return createBrowserForm(formId, ownerForm, false);
    }

    /**
     * One flag drives both dialog mode and quick choosing: createBrowserForm(7, owner, true)
     * builds a dialog in choose-and-close mode, and false builds a normal window without it.
     */
    public static WSFormB createBrowserForm(int formId, WSFormPane ownerForm,
            boolean bZvolAZavri) throws WSAccessDeniedException {
        return createBrowserForm(formId, ownerForm, bZvolAZavri, bZvolAZavri);
    }

    public static WSFormB createBrowserForm(
            int formId, WSFormPane ownerForm, boolean bNeedDialogWindow, boolean bZvolAZavri) throws WSAccessDeniedException {
        return createBrowserForm(formId, ownerForm, bNeedDialogWindow, bZvolAZavri, true);
    }

    /**
     * Same checks and order as createForm; bPostInit false leaves ordering and component loading
     * undone until postInitBrowserForm is called.
     */
    public static WSFormB createBrowserForm(
            int formId, WSFormPane ownerForm, boolean bNeedDialogWindow, boolean bZvolAZavri, boolean bPostInit) throws WSAccessDeniedException {
        if (!gui.getProject().hasReadPrivilege(formId)) {
            String errMsg = WSConfig.getMessageTitle("formularPristupOdepren",
                    "K tomuto formuláři nemáte povolen přístup");
            throw new WSAccessDeniedException(errMsg);
        }
        throwIfNumberOfFormsExceed(true);
        WSFormB form = createBrowserForm0(formId, gui, ownerForm);
        if (form != null) {
            initBrowserForm(form, bNeedDialogWindow, bZvolAZavri, bPostInit);
        }
        return form;
    }

    /**
     * The configured browser class must be a WSFormB subtype, otherwise the cast throws
     * ClassCastException; an unknown id throws NullPointerException and a missing class name
     * yields null.
     */
    private static WSFormB createBrowserForm0(int formId, WSGUIPanel gui, WSFormPane ownerForm) {
        WSFormInfo formInfo = WSFormInfoSettings.getFormInfo(formId);
        if (formInfo == null) {
            throw new NullPointerException("Undefined form (id=" + formId + ")");
        }
        String className = formInfo.getBrowserFormClassName();
        if (className == null) {
            LOG.info("B formulář (id=" + formInfo.getId() + " není podporován");
            return null;
        }
        return (WSFormB) createFormInstance(className, formInfo, gui, ownerForm);
    }

    /**
     * The window type is set before postInitBrowserForm runs because that method reads it to
     * decide whether the user may move and resize the window.
     */
    private static void initBrowserForm(WSFormB form,
            boolean bNeedDialogWindow,
            boolean bZvolAZavri, boolean bPostInit) {
        if (bNeedDialogWindow) {
            // typ okna 0 = dialogove okno
            form.setWindowType(WSFormPane.DIALOG_WINDOW);
        }
        form.setQuickChoosingModeEnabled(bZvolAZavri);
        if (bPostInit) {
            postInitBrowserForm(form);
        }
    }

    /**
     * Dialog windows get user location and size. User-defined ordering is enabled unless the form
     * is in quick choosing mode and its VO BL already has a non-empty order; a quick chooser with
     * order {asc(kod)} keeps that fixed order, while one with a null or empty order still allows
     * user ordering.
     */
    public static void postInitBrowserForm(WSFormB form) {
        if (form.getWindowType() == WSFormPane.DIALOG_WINDOW) {
            form.setUserLocationAndSizeEnabled(true);
        }
        // Short-circuit evaluation keeps getOrder().length from being read when getOrder() is
        // null.
        if (!form.isQuickChoosingModeEnabled() || form.getVoBL().getOrder() == null
                || form.getVoBL().getOrder().length == 0) {
            form.getTableBController().enableUserOrders();
        }
        // Runs last so components load with the final window type and ordering settings.
        form.forceComponentsDataLoading();
    }

    public static WSFormB showBrowserForm(int formId,
            WSFormPane ownerForm,
            boolean bNewFormWindow, boolean bZvolAZavri) throws WSAccessDeniedException {
        return showBrowserForm(formId, ownerForm, bNewFormWindow, bZvolAZavri, -1, null);
    }

    /**
     * A voId of -1 means no specific row; prefixKod, when non-empty, selects by the "kod" property
     * instead.
     */
    public static WSFormB showBrowserForm(int formId,
            WSFormPane ownerForm,
            boolean bNewFormWindow, boolean bZvolAZavri, int voId, String prefixKod) throws WSAccessDeniedException {
        if (!bNewFormWindow) {
            // The cast assumes any form registered under this id is a WSFormB; a registered
            // non-browser form would make it throw ClassCastException.
            WSFormB form = (WSFormB) formsCon.getLast(formId);
            if (form != null) {
                if (activateForm(form)) {
                    return form;
                } // else bude vytvořeno nové okno
            }
        }
        // The four-argument overload receives bNewFormWindow as its bNeedDialogWindow parameter.
        WSFormB form = createBrowserForm(formId, ownerForm, bNewFormWindow, bZvolAZavri);
        if (form != null) {
            // nastaveni defaultniho vyberu
            selectDefaultRow(form, voId, prefixKod);
            form.showForm();
        }
        return form;
    }

    /**
     * Searches prefixes against the "kod" property.
     */
    public static void selectDefaultRow(WSFormB formB, int voId, String prefixKod) {
        selectDefaultRow(formB, voId, prefixKod, "kod");
    }

    /**
     * Cases are tried in order: an explicit voId, then a non-empty prefix with a property name,
     * then the remembered row (in Always mode, or in QuickChooser mode only when the form is in
     * quick choosing mode), and otherwise the first row. With the default Always mode and no
     * remembered id, the first row is chosen.
     */
    public static void selectDefaultRow(WSFormB formB, int voId, String prefix, String propName) {
        WSTableBController tbc = formB.getTableBController();
        if (voId != -1) {
            tbc.selectVoById(voId);
        } else if (!WSValidationUtil.isEmpty(prefix) && propName != null) {
            // A prefix on an inactive property is rejected with a localized IllegalStateException
            // whose text has the property name substituted for %p.
            if (!tbc.getVoBL().isActiveProperty(propName)) {
                String msg = formB.getMessage("illegal_argument_exception_not_active_property",
                        "Vlastnost %p není aktivní", propName);
                throw new IllegalStateException(msg);
            }
            // Replaces any existing order with one ascending order on the searched property before
            // the prefix search runs.
            tbc.getVoBL().setOrder(new IOrder[]{WSOrder.asc(propName)});
            tbc.selectVoByPrefix(propName, prefix);
        } else if ((selectionMemMode == SelectionMemMode.QuickChooser && formB.isQuickChoosingModeEnabled())
                || selectionMemMode == SelectionMemMode.Always) {
            // Falls back to the first row when nothing was remembered or the remembered id cannot
            // be selected.
            if (!selectLastSelectedVo(formB)) {
                tbc.selectFirst();
            }
        } else {
            tbc.selectFirst();
        }
    }

    /**
     * Looks up the remembered id by the form's WSFormInfo id; it returns false both when no id is
     * stored and when selectVoById reports failure.
     */
    public static boolean selectLastSelectedVo(WSFormB formB) {
        int lastSelVoId = getLastSelectedVo(formB.getFormInfo().getId());
        if (lastSelVoId != -1) {
            WSTableBController tbc = formB.getTableBController();
            return tbc.selectVoById(lastSelVoId);
        }
        return false;
    }

    // ************************ LastSelectedVo ************************** //
    // (vyber posledniho objektu v seznamu podle jednotlivych formularu)
    private static Map<Integer, Integer> lastSelectedVos = new HashMap<Integer, Integer>();

    /**
     * lastSelectedVos maps form id to the last selected value object id; this check is true once
     * any id was stored for the form.
     */
    public static boolean existLastSelectedVo(int formId) {
        Integer lastSelected = lastSelectedVos.get(formId);
        return (lastSelected != null);
    }

    /**
     * -1 stands for no remembered row; putLastSelectedVo rejects negative ids, so -1 cannot
     * collide with a stored id.
     */
    public static int getLastSelectedVo(int formId) {
        Integer lastSelected = lastSelectedVos.get(formId);
        return (lastSelected != null ? lastSelected.intValue() : -1);
    }

    /**
     * A later call for the same form overwrites the earlier id; for example, storing 12 then 40
     * for form 5 makes getLastSelectedVo(5) return 40.
     */
    public static void putLastSelectedVo(int formId, int voId) {
        if (voId < 0) {
            throw new IllegalArgumentException(
                    "Value object identificator cannot be smaller than 0");
        }
        lastSelectedVos.put(formId, voId);
    }

    // ********************************** SELECTION MEM MODE *************** //
    public enum SelectionMemMode {

        /**
         * None never restores a remembered row, QuickChooser restores it only for forms in quick
         * choosing mode, and Always restores it for every browser form.
         */
        None, QuickChooser, Always
    };

    /**
     * Defaults to Always, so every browser form reopens on its last remembered row.
     */
    private static SelectionMemMode selectionMemMode = SelectionMemMode.Always;

    public static SelectionMemMode getSelectionMemMode() {
        return selectionMemMode;
    }

    public static void setSelectionMemMode(SelectionMemMode selectionMemMode) {
        WSFormFactory.selectionMemMode = selectionMemMode;
    }

    // ********************************* EDITOR FORM *********************** //
    public static boolean existEditorForm(int formId) {
        // False when the form id is unknown, has no editor class name, or names a class that
        // cannot be loaded; no instance is created.
        WSFormInfo formInfo = WSFormInfoSettings.getFormInfo(formId);
        String className = (formInfo != null ? formInfo.getEditorFormClassName() : null);
        return (className != null ? existFormClass(className) : false);
    }

    /**
     * Builds an editor attached to a browser table controller and applies the common editor window
     * settings.
     */
    private static WSFormE createEditorForm0(int formId, WSGUIPanel gui,
            WSTableBController tableBController) {
        WSFormInfo formInfo = WSFormInfoSettings.getFormInfo(formId);
        if (formInfo == null) {
            throw new NullPointerException("Undefined form (id=" + formId + ")");
        }
        String className = formInfo.getEditorFormClassName();
        if (className == null) {
            LOG.info("E/EB formulář (id=" + formInfo.getId() + " není podporován");
            return null;
        }
        WSFormE newFormE = (WSFormE) createFormInstance(className, formInfo, gui, tableBController);
        initEditorForm(newFormE);
        return newFormE;
    }

    // inner E/EB form
    private static WSFormE createEditorForm0(int formId, WSGUIPanel gui, WSFormPane ownerForm) {
        // Same lookup rules as the controller variant, but the editor is constructed with an owner
        // form.
        WSFormInfo formInfo = WSFormInfoSettings.getFormInfo(formId);
        if (formInfo == null) {
            throw new NullPointerException("Undefined form (id=" + formId + ")");
        }
        String className = formInfo.getEditorFormClassName();
        if (className == null) {
            LOG.info("E/EB formulář (id=" + formInfo.getId() + " není podporován");
            return null;
        }
        WSFormE newForm = (WSFormE) createFormInstance(className, formInfo, gui, ownerForm);
        initEditorForm(newForm);
        return newForm;
    }

    /**
     * Creates the editor without opening or creating a value object, and unlike browser and
     * default forms it does not check the open-form limit.
     */
    public static WSFormE createEditorForm(int formId, WSFormPane ownerForm) throws WSAccessDeniedException {
        if (!gui.getProject().hasReadPrivilege(formId)) {
            String errMsg = WSConfig.getMessageTitle("formularPristupOdepren",
                    "K tomuto formuláři nemáte povolen přístup");
            throw new WSAccessDeniedException(errMsg);
        }
        return createEditorForm0(formId, gui, ownerForm);
    }

    /**
     * Delegates with no focus property, so focus follows the value object rule in
     * createEditorFormInternal.
     */
    public static WSFormE createEditorForm(int formId,
            WSTableBController tableBController, WSValueObject vo) throws
            WSAccessDeniedException, WSDaoException {
        return createEditorForm(formId, tableBController, vo, null);
    }

    public static WSFormE createEditorForm(int formId,
            WSTableBController tableBController, WSValueObject vo,
            String focusOnProperty) throws WSAccessDeniedException, WSDaoException {
        return createEditorFormInternal(formId, gui, tableBController, vo, focusOnProperty);
    }

    // inner E/EB form
    public static WSFormE createEditorForm(int formId,
            WSFormPane ownerForm, WSValueObject vo, String focusOnProperty) throws
            WSAccessDeniedException, WSDaoException {
        return createEditorFormInternal(formId, gui, ownerForm, vo, focusOnProperty);
    }

    /**
     * The owner is dispatched on its runtime type: a WSTableBController uses the controller
     * constructor, and anything else, including null, is cast to WSFormPane. The privilege check
     * runs before the form is built. A persistent vo is reopened by its id, a transient vo is
     * passed to newVo, and a null vo starts a blank record. An explicit focus property wins;
     * otherwise only persistent records move focus to the first component.
     */
    private static WSFormE createEditorFormInternal(int formId, WSGUIPanel gui,
            Object owner, WSValueObject vo, String focusOnProperty)
            throws WSAccessDeniedException, WSDaoException {
        if (!gui.getProject().hasReadPrivilege(formId)) {
            String errMsg = WSConfig.getMessageTitle("formularPristupOdepren",
                    "K tomuto formuláři nemáte povolen přístup");
            throw new WSAccessDeniedException(errMsg);
        }
        // tvorba formulare
        WSFormE formPane = (owner instanceof WSTableBController
                ? createEditorForm0(formId, gui, (WSTableBController) owner)
                : createEditorForm0(formId, gui, (WSFormPane) owner));
        if (formPane != null) {
            if (vo != null) {
                if (vo.isPersistent()) {
                    formPane.openVo(vo.getId());
                } else {
                    formPane.newVo(vo);
                }
            } else {
                formPane.newVo();
            }
            if (focusOnProperty != null) {
                formPane.setFocusOnMasterProperty(focusOnProperty, true);
            } else if (vo != null && vo.isPersistent()) {
                formPane.setFocusOnFirstComponent();
            }
        }
        return formPane;
    }

    /**
     * Every editor may be repositioned by the user, but only WSFormEB editors may also be resized.
     */
    private static void initEditorForm(WSFormE formE) {
        formE.setUserLocationEnabled(true);
        if (formE instanceof WSFormEB) {
            formE.setUserSizeEnabled(true);
        }
    }

    public static WSFormE showEditorForm(int formId,
            WSTableBController tableBController, WSValueObject vo)
            throws WSAccessDeniedException, WSDaoException {
        return showEditorForm(formId, tableBController, vo, null);
    }

    /**
     * Creation and showing are separate steps, so a null from an unsupported form id leads to no
     * showForm call.
     */
    public static WSFormE showEditorForm(int formId,
            WSTableBController tableBController, WSValueObject vo, String focusOnProperty)
            throws WSAccessDeniedException, WSDaoException {
        WSFormE formPane = createEditorForm(formId, tableBController, vo, focusOnProperty);
        if (formPane != null) {
            formPane.showForm();
        }
        return formPane;
    }

    // ************************ WSFormsContainer ************************** //
    private static final int MAX_NUMBER_OF_FORMS_FOR_WARNING = 15;
    /**
     * With ignoreWarning true, 30 registered forms make the next check throw, while 29 still pass;
     * with false, the threshold drops to 15.
     */
    private static final int MAX_NUMBER_OF_FORMS_FOR_ERROR = 30;

    /**
     * Counts only forms passed to registerForm, summed over all form ids by getSize.
     */
    public static void throwIfNumberOfFormsExceed(boolean ignoreWarning) throws WSAccessDeniedException {
        int max = ignoreWarning ? MAX_NUMBER_OF_FORMS_FOR_ERROR : MAX_NUMBER_OF_FORMS_FOR_WARNING;
        if (formsCon.getSize() >= max) {
            String errMsg = WSConfig.getMessageTitle("formularPrilisMnohoOken",
                    "Máte otevřeno příliš mnoho oken\nNejdříve je nutné některá zavřít.");
            throw new WSAccessDeniedException(errMsg);
        }
    }

    /**
     * Registering the same pane twice under one id has no effect, so it is counted once.
     */
    public static void registerForm(int formId, WSFormPane formPane) {
        formsCon.add(formId, formPane);
    }

    /**
     * The title is read for the log before removal, so formPane must not be null.
     */
    public static void unregisterForm(int formId, WSFormPane formPane) {
        LOG.info("unregisterForm '" + formPane.getTitle() + "'");
        formsCon.remove(formId, formPane);
    }

    /**
     * Returns a new list built on each call, so callers may change it without touching the
     * container.
     */
    public static List<WSFormPane> getAllRegisteredForms() {
        return formsCon.getAll();
    }

    /**
     * Returns the most recently registered form for the id, or null.
     */
    public static WSFormPane getFormForId(int formId) {
        return formsCon.getLast(formId);
    }

    /**
     * Keeps registered forms grouped by form id in registration order, so the last element is the
     * newest form for that id.
     */
    private static class WSFormsContainer {

        /**
         * Lists are created on first add and never removed, so an id keeps an empty list after its
         * forms are unregistered.
         */
        private HashMap<Integer, LinkedList<WSFormPane>> map = new HashMap<Integer, LinkedList<WSFormPane>>();

        public WSFormsContainer() {
        }

        protected void add(int formId, WSFormPane formPane) {
            LinkedList<WSFormPane> list = map.get(formId);
            if (list == null) {
                list = new LinkedList<WSFormPane>();
                map.put(formId, list);
            }
            if (!list.contains(formPane)) {
                list.addLast(formPane);
            }
        }

        protected void remove(int formId, WSFormPane formPane) {
            LinkedList<WSFormPane> list = map.get(formId);
            if (list != null) {
                list.remove(formPane);
            }
        }

        /**
         * True for any id that ever had a form added, even once all of its forms have been
         * removed, because remove keeps the empty list.
         */
        protected boolean contains(int formId) {
            return map.get(formId) != null;
        }

        protected boolean contains(int formId, WSFormPane formPane) {
            LinkedList<WSFormPane> list = map.get(formId);
            return (list != null ? list.contains(formPane) : false);
        }

        protected List<WSFormPane> getAll() {
            List<WSFormPane> resultList = new ArrayList<WSFormPane>();
            for (List<WSFormPane> alist : map.values()) {
                for (WSFormPane fp : alist) {
                    resultList.add(fp);
                }
            }
            return resultList;
        }

        /**
         * Recomputed on every call by walking all lists, so it always matches the current
         * registrations.
         */
        protected int getSize() {
            int result = 0;
            for (List<WSFormPane> alist : map.values()) {
                result = result + alist.size();
            }
            return result;
        }

        /**
         * Null both for an unknown id and for an id whose list has been emptied.
         */
        protected WSFormPane getLast(int formId) {
            LinkedList<WSFormPane> list = map.get(formId);
            return (list != null && list.size() > 0 ? list.getLast() : null);
        }
    }

    // ************************ WSTableModelContainer Interface *********** //
    // kontejner pro evidenci tabulkových modelů
    // tento kontejner je použit s interceptory DAO vrstvy
    private static WSTableModelsContainer tmsCon;

    /**
     * Created lazily on first access unless setTableModelsContainer has already installed one.
     */
    public static WSTableModelsContainer getTableModelsContainer() {
        if (tmsCon == null) {
            tmsCon = new WSTableModelsContainer();
        }
        return tmsCon;
    }

    /**
     * Replaces the shared container; models registered in the previous one are no longer tracked
     * for out-of-date flags.
     */
    public static void setTableModelsContainer(WSTableModelsContainer tmsContainer) {
        tmsCon = tmsContainer;
    }

    /**
     * Tracks table models by the value object class they display and keeps an out-of-date flag per
     * model. tmsMap groups the models for each class, and flagsMap holds every registered model
     * exactly once, so one model can belong to only one class.
     */
    public static class WSTableModelsContainer {

        // mapa [voClass, tableModelsList] -> tableModelsList sdruzuje vsechny
        // vytvorene tabulkove modely prirazene pro dane voClass
        HashMap<Class, ArrayList<WSDefaultTableModel>> tmsMap = new HashMap<Class, ArrayList<WSDefaultTableModel>>();
        /**
         * Doubles as the registry of all models, which is why size() and the double-registration
         * check rely on it.
         */
        HashMap<WSDefaultTableModel, Boolean> flagsMap = new HashMap<WSDefaultTableModel, Boolean>();

        public WSTableModelsContainer() {
        }

        /**
         * Adding the same model under the same class again does nothing; adding it under a
         * different class throws UnsupportedOperationException, because its flag already exists.
         * New models start as up to date.
         */
        public void add(Class voClazz, WSDefaultTableModel tableModel) {
            ArrayList<WSDefaultTableModel> list = tmsMap.get(voClazz);
            if (list == null) {
                list = new ArrayList<WSDefaultTableModel>();
                tmsMap.put(voClazz, list);
            }
            if (!list.contains(tableModel)) {
                if (flagsMap.containsKey(tableModel)) {
                    // tento pokus by nastal v pripade double-registrace jednoho
                    // tableModelu (pod ruznym voClass)
                    throw new UnsupportedOperationException("Pokus o opetovne zaregistrovani tabulkoveho modelu pod jinym voClass");
                }
                list.add(tableModel);
                flagsMap.put(tableModel, Boolean.FALSE);
            }
        }

        /**
         * Drops the class entry when its last model leaves, and always discards the model's flag,
         * even if voClazz was not the class it was registered under.
         */
        public void remove(Class voClazz, WSDefaultTableModel tableModel) {
            LOG.debug(tableModel.getTitle() + " - TMS remove");
            ArrayList<WSDefaultTableModel> list = tmsMap.get(voClazz);
            if (list != null) {
                if (list.contains(tableModel)) {
                    // tableModel bude odregistrovan
                    list.remove(tableModel);
                    if (list.size() == 0) {
                        tmsMap.remove(voClazz);
                    }
                }
            }
            if (flagsMap.containsKey(tableModel)) {
                flagsMap.remove(tableModel);
            }
        }

        public int size() {
            return flagsMap.size();
        }

        /**
         * Unregistered models report false, the same as up-to-date ones.
         */
        public boolean isOutOfDate(WSDefaultTableModel tableModel) {
            Boolean value = flagsMap.get(tableModel);
            return (value != null ? value.booleanValue() : false);
        }

        /**
         * The name must be loadable; otherwise ClassNotFoundException reaches the caller and no
         * flags change.
         */
        public void setOutOfDate(String className, boolean bOutOfDate) throws ClassNotFoundException {
            Class voClass = Class.forName(className);
            setOutOfDate(voClass, bOutOfDate);
        }

        /**
         * Matches the exact Class key, so models registered under a superclass are not flagged
         * when a subclass entity changes. A null class or one with no models leaves every flag
         * unchanged.
         */
        public void setOutOfDate(Class voClazz, boolean bOutOfDate) {
            ArrayList<WSDefaultTableModel> list = tmsMap.get(voClazz);
            if (list != null) {
                for (WSDefaultTableModel tm : list) {
                    flagsMap.put(tm, (bOutOfDate) ? Boolean.TRUE : Boolean.FALSE);
                }
            }
        }

        /**
         * Only registered models are updated; an unknown model is logged at debug level and not
         * added, so it cannot become tracked by accident.
         */
        public void setOutOfDate(WSDefaultTableModel tableModel, boolean bOutOfDate) {
            if (flagsMap.containsKey(tableModel)) {
                flagsMap.put(tableModel, (bOutOfDate) ? Boolean.TRUE : Boolean.FALSE);
            } else if (LOG.isDebugEnabled()) {
                LOG.debug("Not registered tableModel (title=" + tableModel.getTitle() + ")");
            }

        }
    }

    /**
     * Each call adds another DaoInterceptor to the shared chain.
     */
    public static void installDaoInterceptor() {
        WSChainedInterceptor.getInstance().addInterceptor(new DaoInterceptor());
    }

    /**
     * Hibernate calls these hooks during persistence. Each marks every table model showing the
     * entity's exact class as out of date, and none of them clears a flag; only setOutOfDate with
     * false does.
     */
    private static class DaoInterceptor implements Interceptor {

        public void onDelete(Object entity,
                Object id,
                Object[] state,
                String[] propertyNames,
                Type[] types) {
            // A null entity gives a null class, which finds no list in tmsMap and changes nothing.
            Class voClass = (entity != null ? entity.getClass() : null);
            getTableModelsContainer().setOutOfDate(voClass, true);
        }

        public boolean onFlushDirty(Object entity,
                Object id,
                Object[] currentState,
                Object[] previousState,
                String[] propertyNames,
                Type[] types) {
            Class voClass = (entity != null ? entity.getClass() : null);
            getTableModelsContainer().setOutOfDate(voClass, true);
            // Returning false tells Hibernate that the interceptor did not modify the entity
            // state.
            return false;
        }

        public boolean onSave(Object entity, Object id, Object[] state, String[] propertyNames, Type[] types) {
            Class voClass = (entity != null ? entity.getClass() : null);
            getTableModelsContainer().setOutOfDate(voClass, true);
            // False again means the state array passed in was left unchanged.
            return false;
        }
    }
    // ************************ WSTableModelContainer Interface -************ //
}
