/*
 * Builds and holds the Swing actions for a browse table: navigation, new, copy, edit, delete,
 * find, filter, sort, column layout, print, export, help and opening the window behind a
 * foreign-key column. Each action only delegates to the WSTableBController set through
 * setTableBController. All the actions are created once in the constructor, and refreshActions
 * recomputes which ones are enabled from the controller's state. refreshSelectedRowsActions then
 * derives the bulk delete action from that result, so it must run after refreshActions. The key
 * and mouse listeners send Delete and a left double-click through doAction, which records the
 * usage and fires an action only when it is enabled.
 */
package cz.talretro.uiswing.table;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.query.WSUserFilterSetting;
import cz.talretro.config.query.WSUserFindSetting;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.exportimport.XmlExporter;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.export.WSAbstractExportController;
import cz.talretro.uiswing.export.XlsExportController;
import cz.talretro.uiswing.export.XmlExportController;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSFilterFormST;
import cz.talretro.uiswing.form.dialog.WSFindForm;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSListChooserForm;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.form.dialog.WSOrderForm;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.report.WSReportChooser;
import cz.talretro.uiswing.util.UiUsageCollector;
import cz.talretro.uiswing.util.WSHelpUtil;
import cz.talretro.util.FlexiContainer;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSValueObject;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements WSTableConstants for the action id constants that getAction switches on.
 */
public class WSTableActions implements WSTableConstants
{

    private static final Logger LOG = LoggerFactory.getLogger(WSTableActions.class);

    private static String exportPath = "";

    /**
     * Controller that every action body and refresh method dereferences without a null check. It
     * must be set before any action fires, and before setDefaultAction or refreshActions runs.
     */
    private WSTableBController tbc;

    private TableKeyListener keyListener;

    private TableMouseListener mouseListener;
    
    /**
     * Set at the end of initActions so that later calls to it return early and keep the existing
     * Action instances.
     */
    private boolean bActionsInitialized;
    
    //actions
    private Action defaultAction;
    
    /**
     * Read by the mouse listener: a double-click runs the default action only while this is true.
     */
    protected boolean bDefActionDoubleClickEnabled;
    
    /**
     * Records whether Enter is bound to the current default action, so the next setDefaultAction
     * knows whether there is a key binding to remove.
     */
    private boolean bDefActionVkEnterEnabled;
    
    private Action firstAction;

    private Action lastAction;

    private Action prevAction;

    private Action nextAction;

    private Action refreshAction;
    
    private Action newAction;

    private Action newWithCopyAction;

    private Action editAction;

    private Action deleteAction;    
    
    /**
     * Deletes only the row under the cursor, whereas deleteAction asks first and deletes the
     * selected records. Its enabled state is also the fallback for deleteAction in
     * refreshSelectedRowsActions.
     */
    private Action deleteActualAction;
    
    private Action findAction;

    private Action filterAction;

    private Action sortAction;

    private Action columnSelectionAction;

    private Action saveColumnAsDefaultAction;

    private Action resetColumnToDefaultAction;
    
    private Action printAction;

    private Action exportXlsAction;

    private Action exportXmlAction;

    /**
     * Never created here; it stays null until setMailAction is called, so getAction(MAIL_ACTION)
     * can return null.
     */
    private Action mailAction;

    private Action helpAction;

    private Action openFKFormBAction;

    private Action openFKNewFormBAction;

    public WSTableActions()
    {
        init();
    }

    /**
     * Resets every field to its starting state and then builds the actions. The listener instances
     * are created here and reused by every table that registers them.
     */
    private void init()
    {
        tbc = null;
        keyListener = new TableKeyListener();
        mouseListener = new TableMouseListener();

        bActionsInitialized = false;
        
        defaultAction = null;
        bDefActionDoubleClickEnabled = false;
        bDefActionVkEnterEnabled = false;

        initActions();
    }

    /**
     * Navigation, edit and delete actions are created disabled (bEnabled is false) and stay so
     * until refreshActions enables them. Refresh, new and copy use the initActionProps overload
     * without that flag.
     */
    private void initActions()
    {
        final int groupId = WSBundleConstants.GID_ACTIONS;
        final boolean bEnabled = false;
        if (bActionsInitialized)
            return;

        firstAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                tbc.selectFirst();
            }
        };
        WSUIUtil.initActionProps(firstAction, groupId, "first", bEnabled);

        lastAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                tbc.selectLast();
            }
        };
        WSUIUtil.initActionProps(lastAction, groupId, "last", bEnabled);

        prevAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                tbc.selectPrev();
            }
        };
        WSUIUtil.initActionProps(prevAction, groupId, "prev", bEnabled);

        nextAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                tbc.selectNext();
            }
        };
        WSUIUtil.initActionProps(nextAction, groupId, "next", bEnabled);

        refreshAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                tbc.refreshOrReloadData();
            }
        };
        WSUIUtil.initActionProps(refreshAction, groupId, "refresh");

        newAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                tbc.newVo();
            }
        };
        WSUIUtil.initActionProps(newAction, groupId, "new");

        newWithCopyAction = createNewWithCopyAction();

        // Edit - akce je inicializovana jako Edit; refreshActions ji podle kontroly VO
        // prepne na Open. Proto nastavujeme lastEditRowEnabled = true.
        editAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                tbc.editSelectedVo();
            }
        };
        WSUIUtil.initActionProps(editAction, groupId, "edit", bEnabled);
        lastEditRowEnabled = true;

        // Zobrazi dotaz a po potvrzeni vymaze vybrane zaznamy oznacene ke smazani.
        deleteAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if(tbc.askBeforeDelete())
                    tbc.deleteSelectedVos(true);
            }
        };
        WSUIUtil.initActionProps(deleteAction, groupId, "delete", bEnabled);
        
        // Vymaze aktualne vybrany zaznam.
        deleteActualAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                tbc.deleteSelectedVo(true);
            }
        };
        // Shares the "delete" resource key with deleteAction, so both take the same localized
        // properties.
        WSUIUtil.initActionProps(deleteActualAction, groupId, "delete", bEnabled);
        
        // Both helper groups run before the flag is set, so a failure inside them leaves
        // bActionsInitialized false.
        initExtendedActions();

        initFkActions();

        bActionsInitialized = true;
    }

    /**
     * Public and returns a new, unstored action on each call. initActions keeps one as
     * newWithCopyAction, and callers can build another to pass to setNewWithCopyAction.
     */
    public Action createNewWithCopyAction ()
    {
        Action kopieAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                tbc.newVoWithCopySelectedVo();
            }
        };
        WSUIUtil.initActionProps(kopieAction, WSBundleConstants.GID_ACTIONS, "newWithCopy");
        return kopieAction;
    }
    
    private void initExtendedActions()
    {
        final int groupId = WSBundleConstants.GID_ACTIONS;

        findAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // The override is checked when the action fires rather than when it is created, so
                // a setFindAction made after the toolbar holds findAction still takes effect.
                if (userFindAction != null) {
                    userFindAction.actionPerformed(e);
                } else {
                    showFindForm();
                }
            }
        };
        WSUIUtil.initActionProps(findAction, groupId, "find");

        filterAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                showFilterForm();
            }
        };
        WSUIUtil.initActionProps(filterAction, groupId, "filter");

        sortAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                showSortForm();
            }
        };
        WSUIUtil.initActionProps(sortAction, groupId, "sort");

        columnSelectionAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                showColumnChooser();
            }
        };
        WSUIUtil.initActionProps(columnSelectionAction, groupId, "columnSelection");

        saveColumnAsDefaultAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                showColumnsSaver();
            }
        };
        WSUIUtil.initActionProps(saveColumnAsDefaultAction, groupId, "saveColumnAsDefault");

        resetColumnToDefaultAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                resetColumnsToDefault();
            }
        };
        WSUIUtil.initActionProps(resetColumnToDefaultAction, groupId, "resetColumnToDefault");
        
        printAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                print();
            }
        };
        WSUIUtil.initActionProps(printAction, groupId, "print");

        exportXlsAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                exportXls();
            }
        };
        WSUIUtil.initActionProps(exportXlsAction, groupId, "exportXLS");

        exportXmlAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                exportXml();
            }
        };
        WSUIUtil.initActionProps(exportXmlAction, groupId, "exportXml");

        helpAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                help(e);
            }
        };
        WSUIUtil.initActionProps(helpAction, groupId, "help", true, true, false, false, true);
    }
    

    private void initFkActions()
    {
        final int groupId = WSBundleConstants.GID_ACTIONS;

        openFKFormBAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                String columnCode = tbc.getSelectedColumnCode();
                showFkBrowserForm(columnCode, false);
            }
        };
        // Both foreign-key actions share the "open" key. Their NAME is then replaced with fixed
        // text, which refreshActions overwrites again with the referenced entity's title.
        WSUIUtil.initActionProps(openFKFormBAction, groupId, "open", false, true, true, true, false);
        openFKFormBAction.putValue(Action.NAME, "Otevřít B okno");

        openFKNewFormBAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                String columnCode = tbc.getSelectedColumnCode();
                showFkBrowserForm(columnCode, true);
            }
        };
        WSUIUtil.initActionProps(openFKNewFormBAction, groupId, "open", false, true, true, true, false);
        openFKNewFormBAction.putValue(Action.NAME, "Otevřít B okno v novém okně");
    }

    /**
     * Releases only the form most recently created by showFindForm, then clears the reference so a
     * second call does nothing.
     */
    public void dispose()
    {
        if (findForm != null) {
            findForm.dispose();
            findForm = null;
        }
    }

    public WSTableBController getTableBController()
    {
        return this.tbc;
    }

    /**
     * Passing null just stores it without refreshing, so the enabled states of the actions stay as
     * they were.
     */
    public void setTableBController(WSTableBController tbc)
    {
        this.tbc = tbc;
        if(tbc != null) {
            refreshActions();
        }
    }

    public KeyListener getKeyListener()
    {
        return this.keyListener;
    }

    public MouseListener getDefaultActionMouseListener()
    {
        return this.mouseListener;
    }

    /**
     * Enter with no modifiers, bound under the action-map key below only while a default action
     * with Enter enabled is set.
     */
    private static final KeyStroke DEFAULT_ACTION_KEY_STROKE = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
    private static final String DEFAULT_ACTION_MAP_KEY = "doDefaultAction";

    private Action userFindAction;

    private boolean lastEditRowEnabled;
    
    /**
     * True only while the double-click handler runs the default action. The action can query it
     * through isRequiredFocusOnSelectedProperty during that call.
     */
    private boolean bSetFocusOnSelectedProperty;

    public Action getDefaultAction()
    {
        return defaultAction;
    }

    /**
     * Nastavi defaultni akci, ktera se spusti po dvoj-kliku i po stisknuti klavesy ENTER.
     * @param defaultAction akce
     * @see #getDefaultAction()
     */
    public void setDefaultAction(Action defaultAction)
    {
        setDefaultAction(defaultAction, true, true);
    }

    /**
     * Nastaví defaultní akci (defaultAction), která se má spustit po dvoj-kliku
     * nebo stisknutí klávesy ENTER. Výchozí chování je takové, že dvoj-klik i
     * klávesa ENTER akci defaultAction spustí.
     * @param defaultAction akce
     * @param bDoubleClick true nebo false, default je true
     * @param bVkEnter true nebo false, default je true
     */
    public void setDefaultAction(Action defaultAction, boolean bDoubleClick, boolean bVkEnter)
    {
        // The old action and the old Enter flag are captured before the fields are overwritten,
        // because the removal step needs the previous binding state.
        Action bOldDefaultAction = this.defaultAction;
        boolean bOldVkEnter = bDefActionVkEnterEnabled;

        Action bNewDefaultAction = defaultAction;
        boolean bNewVkEnter = bVkEnter;

        this.defaultAction = defaultAction;
        bDefActionDoubleClickEnabled = bDoubleClick;
        bDefActionVkEnterEnabled = bVkEnter;

        // Uses tbc.getTable(), so a controller must be set first. Double-click is never bound in
        // the table's maps; it is only the flag checked by the mouse listener.
        JTable table = tbc.getTable();
        InputMap inputMap = table.getInputMap();
        ActionMap actionMap = table.getActionMap();

        // 1. odstranime starou vazbu
        if (bOldDefaultAction != null) {
            if (bOldVkEnter) {
                inputMap.remove(DEFAULT_ACTION_KEY_STROKE);
                actionMap.remove(DEFAULT_ACTION_MAP_KEY);
            }
        }
        // 2. pridame novou

        if (bNewDefaultAction != null) {
            if (bNewVkEnter) {
                // Enter reaches the action through the table's ActionMap directly, not through
                // doAction, so it is not recorded by the usage collector.
                inputMap.put(DEFAULT_ACTION_KEY_STROKE, DEFAULT_ACTION_MAP_KEY);
                actionMap.put(DEFAULT_ACTION_MAP_KEY, defaultAction);
            }
        }
    }

    /**
     * The value object becomes the event source, with id 0 and the command "doubleclicked".
     */
    protected void doDefaultAction(WSValueObject vo)
    {
        doAction(defaultAction, vo, 0, "doubleclicked");
    }

    /**
     * A null or disabled action is ignored silently. Usage is recorded against the parent form
     * before the action runs, so it is logged even if the action then throws.
     */
    private void doAction(Action action, Object source, int id, String command)
    {
        if (action == null)
            return;

        if (action.isEnabled()) {
            // poznamenani pouzite akce do kolekce pouzitych akci
            UiUsageCollector usageCollector = (UiUsageCollector)FlexiContainer.getMainComponent(UiUsageCollector.class);
            usageCollector.addActionUsage(tbc.getParentForm(), action);
            
            ActionEvent e = new ActionEvent(source, id, command);
            action.actionPerformed(e);
        }
    }

    public Action getAction(int actionId)
    {
        // The constructor has already run initActions, so this only matters if the flag was left
        // false.
        if (!bActionsInitialized)
            initActions();

        Action action = null;

        // Only the listed ids are mapped. Column selection, column save and reset, and the
        // foreign-key actions have their own getters, and any other id throws
        // UnsupportedOperationException.
        switch (actionId) {
            case FIRST_ACTION:
                action = firstAction;
                break;

            case LAST_ACTION:
                action = lastAction;
                break;

            case PREV_ACTION:
                action = prevAction;
                break;

            case NEXT_ACTION:
                action = nextAction;
                break;

            case REFRESH_ACTION:
                action = refreshAction;
                break;

            case NEW_ACTION:
                action = newAction;
                break;

            case EDIT_ACTION:
                action = editAction;
                break;

            case DELETE_ACTION:
                action = deleteAction;
                break;

            case DELETE_ACTUAL_ACTION:
                action = deleteActualAction;
                break;
                
            case NEW_WITH_COPY_ACTION:
                action = newWithCopyAction;
                break;

            case FIND_ACTION:
                // Resolved through getFindAction, so a user-supplied find action takes precedence
                // over the built-in one.
                action = getFindAction();
                break;

            case FILTER_ACTION:
                action = filterAction;
                break;

            case SORT_ACTION:
                action = sortAction;
                break;

            case PRINT_ACTION:
                action = printAction;
                break;

            case MAIL_ACTION:
                action = mailAction;
                break;

            case EXPORT_XLS_ACTION:
                action = exportXlsAction;
                break;

            case EXPORT_XML_ACTION:
                action = exportXmlAction;
                break;

            case HELP_ACTION:
                action = helpAction;
                break;

            default:
                throw new UnsupportedOperationException("Unsupported ActionId (value=" + actionId + ")");
        }
        return action;
    }
    
    public Action getFirstAction()
    {
        return firstAction;
    }

    public Action getLastAction()
    {
        return lastAction;
    }

    public Action getPrevAction()
    {
        return prevAction;
    }

    public Action getNextAction()
    {
        return nextAction;
    }

    public Action getRefreshAction()
    {
        return refreshAction;
    }

    public Action getNewAction()
    {
        return newAction;
    }

    public Action getNewWithCopyAction ()
    {
        return newWithCopyAction;
    }

    /**
     * The replacement is stored in the field, so refreshActions and getAction work on it from then
     * on.
     */
    public void setNewWithCopyAction (Action novaAction)
    {
        newWithCopyAction = novaAction;
    }

    
    public Action getEditAction()
    {
        return editAction;
    }

    /**
     * refreshActions later rewrites the replacement's properties through initActionProps when it
     * switches between edit and open. It also compares defaultAction against this field.
     */
    public void setEditAction(Action action)
    {
        editAction = action;
    }

    public Action getDeleteAction()
    {
        return deleteAction;
    }
    
    public Action getDeleteActualAction()
    {
        return deleteActualAction;
    }
    
    public Action getFindAction()
    {
        if (userFindAction != null)
            return userFindAction;
        else
            return findAction;
    }

    /**
     * Passing null restores the built-in find behaviour. refreshActions enables or disables only
     * the built-in findAction, never this override.
     */
    public void setFindAction(Action action)
    {
        userFindAction = action;
    }

    public Action getFilterAction()
    {
        return filterAction;
    }

    public Action getSortAction()
    {
        return sortAction;
    }    

    public Action getColumnSelectionAction()
    {
        return columnSelectionAction;
    }

    public Action getSaveColumnAsDefaultAction()
    {
        return saveColumnAsDefaultAction;
    }

    public Action getResetColumnToDefaultAction()
    {
        return resetColumnToDefaultAction;
    }

    public Action getPrintAction()
    {
        return printAction;
    }

    public void setPrintAction(Action printAction)
    {
        this.printAction = printAction;
    }

    public Action getExportXlsAction()
    {
        return exportXlsAction;
    }

    public Action getExportXmlAction()
    {
        return exportXmlAction;
    }

    public Action getMailAction()
    {
        return mailAction;
    }

    public void setMailAction(Action mailAction)
    {
        this.mailAction = mailAction;
    }

    public Action getHelpAction()
    {
        return helpAction;
    }    

    public Action getOpenFKFormBAction()
    {
        return openFKFormBAction;
    }

    public Action getOpenFKNewFormBAction()
    {
        return openFKNewFormBAction;
    }


    /** 
     * Nastavi povoleni akci podle stavu tabulky a vybraneho radku.
     */
    public void refreshActions()
    {
        // Read before the initialization check because the foreign-key block at the end also needs
        // it.
        WSValueObjectBL tbcVoBL = tbc.getVoBL();

        if (bActionsInitialized) {
            // 1. enable/disable podle stavu tabulky
            boolean bExistNext  = tbc.existNext();
            boolean bExistPrev  = tbc.existPrev();
            // First and previous share existPrev, and next and last share existNext, so at the top
            // of the data both first and previous are disabled.
            this.firstAction.setEnabled(bExistPrev);
            this.prevAction.setEnabled(bExistPrev);
            this.nextAction.setEnabled(bExistNext);
            this.lastAction.setEnabled(bExistNext);

            //vybrana VO
            WSValueObject selVO = tbc.getSelectedRowVo();
            boolean bPersistentSelected = (selVO != null) && selVO.isPersistent();
            
            // Refresh is allowed either when the controller enables it explicitly or when the
            // table loads its data automatically. Find and filter follow only auto-loading.
            boolean bRefresh = tbc.isRefreshActionEnabled() || tbc.isAutoLoadingEnabled();
            this.refreshAction.setEnabled(bRefresh);

            this.findAction.setEnabled(tbc.isAutoLoadingEnabled());

            this.filterAction.setEnabled(tbc.isAutoLoadingEnabled());

            this.sortAction.setEnabled(tbc.isTableSorterEnabled());            

            boolean bAnySelected = tbc.isAnySelected();
            // An inconsistent selection logs an error and leaves early. The default, new, edit and
            // delete actions then keep their previous states, and the foreign-key block is
            // skipped.
            if(bAnySelected && (selVO == null)) {
                LOG.error("TableB > Any row selected but selVO is null");
                return;
            }
            
            // DEFAULT ACTION
            if (defaultAction != null && !defaultAction.equals(editAction)) {
                // enable DEFAULT ACTION
                defaultAction.setEnabled(bAnySelected);
            }

            // NEW
            boolean bNew  = tbc.isCreationEnabled();
            this.newAction.setEnabled(bNew);

            // Copying needs both creation rights and a selected row to copy from.
            boolean bNewWithCopy  = bNew && bAnySelected;
            this.newWithCopyAction.setEnabled(bNewWithCopy);

            boolean bOpen = bAnySelected;
            // bEdit implies bOpen, so the condition below reduces to bOpen. The label switches
            // only while a row is selected and edit permission has changed.
            boolean bEdit = bOpen && tbc.isEditationEnabled(selVO);

            // pri zmene rezimu (tj.Open/Edit) prepiseme ActionProps aby byl korektne zobrazen label v ToolbarButton
            if(lastEditRowEnabled != bEdit)
                if(bOpen || bEdit) {
                    String itemName = (bEdit) ? "edit" : "open";
                    WSUIUtil.initActionProps(this.editAction, WSBundleConstants.GID_ACTIONS, itemName);
                    lastEditRowEnabled = bEdit;
                }

            // EDIT
            if(tbcVoBL != null) {        
                boolean bSupported = false;
                // For a view, editing depends on the master bean's editor form. A view without
                // master form info is treated as unsupported.
                if(tbcVoBL instanceof WSViewBLImpl) {
                    WSFormInfo masterFi = ((WSViewBLImpl)tbcVoBL).getMasterBeanFormInfo();
                    if(masterFi != null)
                        bSupported = (masterFi.getEditorFormClassName() != null);
                }
                else
                    bSupported = (tbcVoBL.getFormInfo().getEditorFormClassName() != null);

                this.editAction.setEnabled(bSupported && (bOpen || bEdit));
            }

            // DELETE
            boolean bDelAct = bAnySelected && tbc.isDeletionEnabled(selVO);
            deleteActualAction.setEnabled(bDelAct);
        }

        // This block runs even before the actions are initialized and on every refresh, so it is
        // not gated by bActionsInitialized.
        if (openFKFormBAction != null) {
            String columnCode = tbc.getSelectedColumnCode();
            boolean enable = existFkBrowserForm(columnCode);
            String text = tbc.getBundle().getLabelTitle("openWindowStart","Otevřít")+" ";
            // createVoBL is reached only when existFkBrowserForm is true, which requires a
            // non-null business object. The temporary object is closed once its title has been
            // read.
            if (enable) {
                WSValueObjectBL fkVoBL = tbcVoBL.createVoBL(columnCode);
                // The label becomes, for example, "Otevřít 'Title' ", and the new-window action
                // appends "v novém okně" to that same text.
                text = text+"'"+fkVoBL.getVoTitle()+"' ";
                fkVoBL.close();
            }
            openFKFormBAction.setEnabled(enable);
            openFKFormBAction.putValue(Action.NAME, text);

            text += tbc.getBundle().getLabelTitle("openWindowInNew","v novém okně");
            openFKNewFormBAction.setEnabled(enable);
            openFKNewFormBAction.putValue(Action.NAME, text);
        }
    }


    /**
     * Nastavi povoleni akce delete podle zaskrtnutych, pripadne vybranych radku.
     */
    public void refreshSelectedRowsActions()
    {
        if(!bActionsInitialized)
            return;
        
        // kontrola vybranych radku
        WSValueObject[] checkedVos = tbc.isTableCheckerEnabled() ?
            (tbc.getTableChecker().getCheckerTableModel().getSelectedObjects(new WSValueObject[0])) : null;
        // Checker mode applies only when the checker is enabled and at least one row is checked.
        // An empty check list falls back to the cursor row.
        boolean bCheckerMode = (checkedVos != null) && (checkedVos.length > 0);

        boolean bDelSel = false;
        if(bCheckerMode) {
            bDelSel = true;
            // Every checked record must be deletable. For example, three checked rows with one
            // protected row gives false.
            for(WSValueObject vo : checkedVos)
                bDelSel &= (tbc.isDeletionEnabled(vo));
        }
        else {
            // Mirrors the state refreshActions gave deleteActualAction, so this method must run
            // after refreshActions.
            bDelSel = deleteActualAction.isEnabled();
        }

        //DELETE
        deleteAction.setEnabled(bDelSel);
    }
    
    /**
     * Handles only the Delete key. It goes through deleteAction, so the confirmation question and
     * the enabled check both apply.
     */
    class TableKeyListener extends KeyAdapter
    {
        @Override
        public void keyPressed(KeyEvent e)
        {
            if (!(e.getSource() instanceof JTable))
                return;

            JTable table = (JTable) e.getSource();
            // Key presses on a disabled table are ignored.
            if (!table.isEnabled())
                return;

            int keyCode = e.getKeyCode();

            switch (keyCode) {
                case KeyEvent.VK_DELETE:
                    doAction(deleteAction, e.getSource(), 0, "delete");
                    break;
            }
        }// keyPressed
    }
    
    protected boolean isRequiredFocusOnSelectedProperty()
    {
        return this.bSetFocusOnSelectedProperty;
    }
        
    class TableMouseListener extends MouseAdapter
    {
        public void mouseClicked(MouseEvent e)
        {
            if (!(e.getSource() instanceof JTable))
                return;

            JTable table = (JTable) e.getSource();
            if (!table.isEnabled())
                return;

            // dvoj-klik levym tlacitkem mysi (BUTTON1_MASK)
            if ((e.getClickCount() == 2) && ((e.getModifiers() & MouseEvent.BUTTON1_MASK) != 0)) {                
                WSValueObject vo = tbc.getSelectedRowVo();
                if(vo == null) {
                    String errMsg = WSConfig.getMessageTitle("zaznamNeniVybranaPolozka", "V tabulce není vybrána žádná položka.");
                    WSHlaseni.showWarning(errMsg);
                    return;
                }

                // The focus flag is raised only for the duration of the default action's call.
                if(defaultAction != null && bDefActionDoubleClickEnabled) {
                    bSetFocusOnSelectedProperty = true;
                    doDefaultAction(vo);                    
                    bSetFocusOnSelectedProperty = false;
                }
            }
        }
    }

    //--------------- WSFindForm ----------------
    private WSFindForm findForm = null;

    /**
     * Vytvari a vraci novou instanci WSFindForm.
     * @param gui
     * @param ownerForm
     * @param tbc
     * @return WSFindForm
     */
    protected WSFindForm createFindForm(WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc)
    {
        return new WSFindForm(gui, ownerForm, tbc);
    }

    /**
     * Zobrazi formular pro vyhledavani.
     */
    public void showFindForm()
    {
        // If the owner's master record cannot be saved first, the form is not opened.
        if(!tbc.saveOwnerMasterVoIfNeeded())
            return;

        WSUserFindSetting uuf = tbc.getTableFilter().getUsedUserFind();
        WSGUIPanel gui = tbc.getGui();
        WSFormPane parentForm = tbc.getParentForm();
        // A new form is created on every call and replaces the stored reference, which dispose
        // later releases.
        findForm = createFindForm(gui, parentForm, tbc);
        // The last user find setting is re-applied so the form opens with the previous criteria.
        if(uuf != null)
            findForm.applyFindSetting(uuf);
        findForm.showForm();
    }


    //--------------- WSFilterForm ----------------
    /**
     * Vytvari a vraci novou instanci WSFilterFormST.
     * @param gui
     * @param ownerForm
     * @param tbc0
     * @return WSFilterFormST
     */
    protected WSFilterFormST createFilterForm(WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc0)
    {
        return new WSFilterFormST(gui, ownerForm, tbc0);
    }

    /** Zobrazi formular pro nastaveni filtru */
    public void showFilterForm()
    {
        if (!tbc.saveOwnerMasterVoIfNeeded())
            return;

        try {
            WSGUIPanel gui = tbc.getGui();
            WSFormPane parentForm = tbc.getParentForm();
            // Chooses the filter form's owner. A wizard owner is used when the parent is not
            // modal; otherwise the nearest WSWizardForm ancestor in the Swing hierarchy is used,
            // if there is one.
            WSFormPane ownerForm = parentForm.getOwnerForm();

            if (ownerForm instanceof WSWizardForm) {
                if (!parentForm.isModal())
                    parentForm = ownerForm;
            }
            else if (ownerForm != null) {
                WSWizardForm comp = (WSWizardForm) SwingUtilities.getAncestorOfClass(WSWizardForm.class, parentForm);
                if (comp != null)
                    parentForm = comp;
            }

            WSFilterFormST filterForm = createFilterForm(gui, parentForm, tbc);
            // Loading the data can throw WSDaoLocalizedException, which is reported to the user as
            // a localized error instead of opening the form.
            filterForm.loadData();
            //Obdoba kodu v metode showFindForm().
            WSUserFilterSetting usedUfs = tbc.getTableFilter().getUsedUserFilter();
            if (usedUfs != null)
                filterForm.openFilter(usedUfs);
            
            filterForm.showForm();
        }
        catch (WSDaoLocalizedException ex) {
            String errMsg = tbc.getVoBL().getMessage("filterFormLoadDataFailed", "Nepodařilo se načíst data do formuláře pro nastavení filtrů.");
            WSHlaseni.showError(errMsg, ex);
        }
    }

    //--------------- WSOrderForm ----------------

    protected WSOrderForm createOrderForm(WSGUIPanel gui, WSFormPane ownerForm)
    {
        final String title;
        if (ownerForm instanceof WSFormB)
            title = ownerForm.getTitle();
        else
            title = tbc.getTableModel().getTitle();

        final String title2 = WSConfig.getTitle(WSBundleConstants.GID_DIALOGS, "sort", true);
        final String formTitle = title + " - " + title2;
        List<WSTableSorter.WSSorterColumnHeader> allItems = new ArrayList<WSTableSorter.WSSorterColumnHeader>();

        Collection<WSTableSorter.WSSorterColumnHeader> allHeaders = tbc.getSorterColumnHeaders(true).values();
        for(WSTableSorter.WSSorterColumnHeader ch : allHeaders) {
            if(tbc.isColumnVisible(ch.getCode())) {
                // Only visible columns are offered. In TableModel sorting mode every visible
                // column is offered; otherwise only columns the controller marks as sortable.
                if(tbc.getTableSorter().getSortingType() == WSTableSorter.SortingType.TableModel)
                    allItems.add(ch);
                else if(tbc.isSortableColumn(ch.getModelColumnIndex()))
                    allItems.add(ch);
            }
        }
        WSTableSorter.WSSorterColumnHeader[] sortingHeaders = tbc.getTableSorter().getSortingColumnHeaders();
        // Columns the table is currently sorted by are appended even if hidden or unsortable, so
        // they remain in the chosen list. The contains check relies on the headers' equals.
        for(final WSTableSorter.WSSorterColumnHeader sortingHeader : sortingHeaders) {
            if(!allItems.contains(sortingHeader))
                allItems.add(sortingHeader);
        }
        WSOrderForm form = new WSOrderForm(gui, ownerForm, formTitle);
        form.setItems(allItems.toArray(new WSTableSorter.WSSorterColumnHeader[allItems.size()]), true);
        form.setSelectedItems(sortingHeaders);
        form.setSelectedItemsTitle(WSConfig.getTitle(WSBundleConstants.GID_LABELS, "orderRaditPodlePole", true));
        form.setDeselectedItemsTitle(WSConfig.getTitle(WSBundleConstants.GID_LABELS, "listChooserFormDostPole", true));
        return form;
    }

    /**
     * Zobrazi formular pro nastaveni razeni.
     */
    public void showSortForm()
    {
        if(!tbc.saveOwnerMasterVoIfNeeded())
            return;

        WSGUIPanel gui = tbc.getGui();
        WSFormPane parentForm = tbc.getParentForm();        
        WSOrderForm form = createOrderForm(gui, parentForm);
        form.showForm();

        if (form.isAccepted()) {
            Object[] items = form.getSelectedItems();
            List<WSOrder> orders = new ArrayList<WSOrder>();

            for (int i = 0; i < items.length; i++) {
                WSTableSorter.WSSorterColumnHeader sch = (WSTableSorter.WSSorterColumnHeader) items[i];

                WSOrder o = null;

                // Headers with neither direction are dropped. For example, A ascending, B with no
                // direction and C descending give [asc(A), desc(C)].
                if (sch.getDirection() == WSTableSorter.WSSorterColumnHeader.ASCENDING)
                    o = WSOrder.asc(sch.getCode());
                else if (sch.getDirection() == WSTableSorter.WSSorterColumnHeader.DESCENDING)
                    o = WSOrder.desc(sch.getCode());

                if (o != null)
                    orders.add(o);
            }
            WSOrder[] ordersAr = orders.toArray(new WSOrder[orders.size()]);
            
            WSTableSorter sorter = tbc.getTableSorter();
            sorter.setSortingStatus(ordersAr);
            // The new status is set first and the change is then reported as a user change.
            sorter.sortingColumnsChangedByUser();
        }
    }


    //--------------- WSListChooserForm ----------------

    private void showColumnChooser()
    {
        WSGUIPanel gui = tbc.getGui();
        WSFormPane parentForm = tbc.getParentForm();
        // Uses the action's ShortDescription property as the dialog title.
        String title = (String) columnSelectionAction.getValue("ShortDescription");
        WSLocalizedTableModel.WSColumnHeader[] allItems0 = tbc.getColumnHeaders();
        WSLocalizedTableModel.WSColumnHeader[] selItems0 = tbc.getVisibleColumnsHeaders();
        int selectedColumnModelIndex = tbc.getSelectedColumnViewIndex();

        WSListChooserForm<WSLocalizedTableModel.WSColumnHeader> form = new WSListChooserForm<WSLocalizedTableModel.WSColumnHeader>(gui, parentForm, title);
        form.setItems(allItems0, true);
        form.setSelectedItems(selItems0);
        form.setWindowType(WSFormPane.DIALOG_WINDOW);
        form.setDeselectedItemsTitle(WSConfig.getTitle(WSBundleConstants.GID_LABELS, "columnsNezobrazenaPole", true));
        form.setSelectedItemsTitle(WSConfig.getTitle(WSBundleConstants.GID_LABELS, "columnsZobrazenaPole", true));
        form.setSelectedColumn(selectedColumnModelIndex);
        form.showForm();

        // The visible columns change only when the dialog is accepted.
        if (form.isAccepted()) {
            WSLocalizedTableModel.WSColumnHeader[] selItems1  = form.getSelectedItems(new WSLocalizedTableModel.WSColumnHeader[0]);
            tbc.setVisibleColumns(selItems1);
        }
    }

    private void showColumnsSaver()
    {
        String title = (String) saveColumnAsDefaultAction.getValue("ShortDescription");
        // Builds a dialog with a message and a checkbox, where option 0 saves and option 1
        // cancels.
        String message = WSConfig.getMessageTitle("settingColumnsDefaultInfo", "Pokud budete pokračovat, nastavíte toto rozložení sloupců jako výchozí\nvšem uživatelům aplikace u této firmy.");

        WSCheckBox deleteUserColSettings = new WSCheckBox();
        deleteUserColSettings.setText(WSConfig.getLabelTitle("settingColumnsDefaultDeleteColSettings", "Vymazat existující nastavení sloupců všech uživatelů a použít toto."));

        Object[] options = {
            WSConfig.getButtonTitle("settingColumnsSaveSetAsDefault", "Nastavit jako výchozí"),
            WSConfig.getButtonTitle("cancel", "Zrušit")
        };

        int result = WSOptionPane.showWSChoiceDialog(
            tbc.getTableBPane(),
            new Object[] {message, deleteUserColSettings},
            title,
            options,
            options[0]);

        // Any other result, including closing the dialog, saves nothing.
        if (result == 0) {
            // nejprve je potreba ulozit do pameti aktualni razeni, aby se spolu
            // se stavem sloupcu ulozilo i razeni
            tbc.getColumnManager().setUserOrders(tbc.getSortableOrders());

            // With the checkbox ticked the layout is saved as the default; otherwise it is saved
            // as shared.
            if (deleteUserColSettings.isSelected())
                tbc.getColumnManager().saveColumnsAsDefault();
            else
                tbc.getColumnManager().saveColumnsAsShared();
        }
    }

    private void resetColumnsToDefault()
    {
        String title = (String) resetColumnToDefaultAction.getValue("ShortDescription");
        String message = WSConfig.getMessageTitle("settingColumnsRestoreDefaultInfo", "Pokud budete pokračovat, nastavíte rozložení sloupců do stavu při prvním spuštění aplikace.");
        // The cancel option and closing the dialog both count as a refusal.
        int result = WSOptionPane.showConfirmDialog(tbc.getTableBPane(), message, title, JOptionPane.YES_NO_CANCEL_OPTION);
        // Only Yes resets the columns.
        if (JOptionPane.YES_OPTION == result) {
            tbc.resetColumnsToDefault();
        }
    }

    /**
     * Show help for this form.
     */
    public boolean help(ActionEvent e)
    {
        return WSHelpUtil.showHelp(tbc.getParentForm());
    }

    /**
     * Returns true once the export controller has run. An exception propagates instead, but the
     * controller is disposed in every case.
     */
    public boolean exportXls()
    {
        final XlsExportController controller = new XlsExportController(tbc);
        try {
            controller.start();
            return true;
        } finally {
            controller.dispose();
        }
    }

    /**
     * Exportuj data z formulare (browse mode) do xml.
     */
    public boolean exportXml()
    {
        XmlExportController xmlCtrl = new XmlExportController(tbc);
        try {
            xmlCtrl.setTypVyberuDat(WSAbstractExportController.TypVyberuDat.VSECHNY_ZAZNAMY);
            xmlCtrl.setExporter(new XmlExporter(tbc.getVoBL().getFormInfo().getId(), tbc.getVoBL().getProject(), null));
            xmlCtrl.start();
            return true;
        } finally {
            xmlCtrl.dispose();
        }
    }

    /**
     * Opens the report chooser modally and returns whether the user accepted it.
     */
    public boolean print()
    {
        WSReportChooser vypis = tbc.createReportPane();
        vypis.showForm();
        return vypis.isAccepted();
    }


    /**
     * True only if the column has a foreign-key value-object class and a form id other than -1. A
     * null column code, a missing business object or a missing class gives false.
     */
    public boolean existFkBrowserForm(String propName)
    {
        if (propName == null) {
            return false;
        }

        Class fkVoClazz;
        WSValueObjectBL voBL = tbc.getVoBL();

        if (voBL != null && (fkVoClazz = voBL.getFkPropertyVoClazz(propName)) != null) {
            int fkFormId = voBL.getFkPropertyFormId(propName);
            return (fkFormId != -1 );
        }
        return false;
    }

    /**
     * Throws IllegalArgumentException when the column has no form (id -1), so callers should check
     * existFkBrowserForm first. The actions here are enabled only when that check is true.
     */
    public void showFkBrowserForm(String fkPropName, boolean bNewFormWindow)
    {
        // Pro vybrany sloupec zobrazi B okno vazebniho form
        // (odkazovane entity danym vyberovym sloupcem) ve view mode.
        WSValueObjectBL voBL = tbc.getVoBL();
        int fkFormId = voBL.getFkPropertyFormId(fkPropName);

        if (fkFormId == -1) {
            Class fkVoClazz = voBL.getFkPropertyVoClazz(fkPropName);
            String modul = voBL.getFormInfo().getModul();
            throw new IllegalArgumentException("K vybranemu sloupci neni prirazeno zadne B okno (fkVoClazz=" + fkVoClazz + ", fkPropName=" + fkPropName + ", modul=" + modul + ")");
        }

        try {
            // V metode showBrowserForm se ve WSFormFactory vytvari novy
            // formular a ten se pridava jako child do ownerForm. Owner se proto
            // predava jen pro modalni formular, aby nevznikala hlubsi hierarchie
            // formularu, kterou je problem spravne odstranit z MDI.
            WSFormPane ownerForm = null;
            WSFormPane tbcForm = tbc.getParentForm();
            if (tbcForm.isModal()) {
                ownerForm = tbcForm;
            }

            WSFormFactory.showBrowserForm(fkFormId, ownerForm, bNewFormWindow, false);
        }
        catch (WSAccessDeniedException ex) {
            // A denied access is shown as an error dialog rather than propagated.
            WSHlaseni.showError(ex.getLocalizedMessage());
        }
    }
}
