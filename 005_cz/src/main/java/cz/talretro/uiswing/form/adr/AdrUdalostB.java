/*
 * Form for AdrUdalostAbstract records that customizes its table controller and toolbars. The form
 * with id 4012 gets a table without autoloading, table sorting and a refresh button. Every other
 * id gets a button that opens the separate ADR_UDA_RU_ID form instead. In the extended toolbar,
 * XLS and XML export are merged into one combo button, which also gets an iCalendar export item
 * when the privilege check passes. The open-doklad action is built by reflection and cached. The
 * static showAdrRuUdalosti fills the ADR_UDA_RU_ID form and is shared by the refresh button, the
 * open button and AdrRuUdalostiAction.
 */
package cz.talretro.uiswing.form.adr;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.AllGroupKeysPristPravaFeatures;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.adr.impl.AdrUdalostAbstractBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.actions.WSGUIAbstractAction;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.export.ICalendarExportController;
import cz.talretro.uiswing.export.WSAbstractExportController;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.importer.ImportUtil;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.util.WSClassUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSViewVo;
import cz.talretro.vo.adr.AdrUdalostAbstract;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Formular pro <code>AdrUdalostAbstract</code>.
 * @see AdrUdalostAbstract
 * 
 */
public class AdrUdalostB extends UctoFormB<AdrUdalostAbstract> {

    private static final Logger LOG = LoggerFactory.getLogger(AdrUdalostB.class);

    /**
     * Created lazily by getOpenDoklAction and then reused for the life of the form.
     */
    private Action openDoklAction;

    /**
     * Create a new instance of form.
     * @param formInfo form information
     * @param gui a panel from which user called the form
     * @param ownerForm form from which user called the new form
     */
    public AdrUdalostB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected void preInitComponents() {
        super.preInitComponents();
    }

    @Override
    protected void postInitComponents() {
        super.postInitComponents();

        // Uses the same id check as createDefaultTableBController, so the form that loses
        // autoloading is also the one that gets sorting.
        if (getFormInfo().getId() == 4012) {
            getTableBController().enableTableSorter();
        }
    }

    /**
     * Creates the table controller; the form 4012 uses a table without autoloading.
     * @param tableModel table model
     * @param tableType type of table
     * @return a new instance of {@link WSTableBController}
     */
    @Override
    protected WSTableBController createDefaultTableBController(final WSDefaultTableModel tableModel,
            WSTableConstants.TableType tableType) {
        if (getFormInfo().getId() == 4012) {
            // Only id 4012 overrides the table type passed in; every other id keeps the caller's
            // type.
            tableType = WSTableConstants.TableType.WITHOUT_AUTOLOADING;
        }
        return new UctoTableBController(this, tableModel, tableType) {

            @Override
            protected WSToolBar createNavigToolBar(int toolBarId) {
                WSToolBar toolBar = super.createNavigToolBar(toolBarId);
                // The refresh button exists only on tables without autoloading. It calls
                // showAdrRuUdalosti with this form as owner and showForm false, so the data is
                // loaded without calling showForm().
                if (getTableType() == WSTableConstants.TableType.WITHOUT_AUTOLOADING) {
                    final Action refreshAction = new AbstractAction() {
                        public void actionPerformed(ActionEvent e) {
                            showAdrRuUdalosti(AdrUdalostB.this, false, false);
                        }
                    };
                    WSUIUtil.initActionProps(refreshAction, WSBundleConstants.GID_ACTIONS, "refresh");
                    toolBar.addSmallButton(refreshAction);
                }
                return toolBar;
            }

            @Override
            protected WSToolBar createExtendedToolBar(int toolBarId) {
                // The XLS and XML bits are cleared together so the base toolbar does not build its
                // own buttons for them; one combined export/import button replaces them.
                boolean bXls = isActionNeeded(toolBarId, EXPORT_XLS_ACTION);
                boolean bXml = isActionNeeded(toolBarId, EXPORT_XML_ACTION);
                if (bXls || bXml) {
                    // For example, if only EXPORT_XLS_ACTION is requested, bXls is true and bXml
                    // is false. Both bits are still cleared, and createExportImportButton(true,
                    // false, false, false) builds the combined button.
                    toolBarId &= ~(EXPORT_XLS_ACTION | EXPORT_XML_ACTION);
                }

                WSToolBar toolBar = super.createExtendedToolBar(toolBarId);

                if (bXls || bXml) {
                    ImportUtil importUtil = new ImportUtil(this);
                    WSComboButton btn = importUtil.createExportImportButton(bXls, false, bXml, false);

                    // The iCalendar menu item is added only when
                    // hasFeaturePrivilegeOrUndefinedFeature returns true for this form id and the
                    // Export feature.
                    if (AdrUdalostB.this.getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getVoBL().getFormInfo().getId(),
                            AllGroupKeysPristPravaFeatures.Export)) {
                        final Action vCardAction = new AbstractAction() {
                            public void actionPerformed(ActionEvent e) {
                                ICalendarExportController ctrl = new ICalendarExportController(AdrUdalostB.this.getTableBController());
                                // The export runs over the form's table controller with the
                                // selection type VSECHNY_ZAZNAMY.
                                ctrl.setTypVyberuDat(WSAbstractExportController.TypVyberuDat.VSECHNY_ZAZNAMY);
                                ctrl.start();
                            }
                        };
                        WSUIUtil.initActionProps(vCardAction, WSBundleConstants.GID_ACTIONS, "exportICal");
                        btn.addMenuAction(vCardAction);
                    }
                    toolBar.add(btn);
                }
                // Every form gets this button, whatever its id, and it always uses the one cached
                // action instance.
                toolBar.addLargeButton(AdrUdalostB.this.getOpenDoklAction());

                // Every id except 4012 gets the button; form 4012 has the refresh button in the
                // navigation toolbar instead.
                if (AdrUdalostB.this.getFormInfo().getId() != 4012) {
                    Action ruUdaAction = AdrUdalostB.this.createShowAdrRuUdalostiAction();
                    toolBar.addLargeButton(ruUdaAction);
                }
                return toolBar;
            }

            @Override
            public void refreshActions() {
                super.refreshActions();
                // Runs the base refresh first, then the form's own refreshActions.
                AdrUdalostB.this.refreshActions();
            }
        };
    }

    public Action getOpenDoklAction() {
        // The first call builds the action through the overridable createOpenDoklAction, and later
        // calls return the same object.
        if (openDoklAction == null) {
            openDoklAction = createOpenDoklAction();
        }
        return openDoklAction;
    }

    protected Action createOpenDoklAction() {
        // trida akce se nacita reflexi podle jmena
        Action action = null;
        try {        
            Class blClazz = Class.forName("cz.talretro.uiswing.form.adr.OpenUdalokladAction");
            Class[] parameterTypes = new Class[] { WSForm.class };          
            Object[] initArgs = new Object[] { this };
            // Calls the class's constructor that takes a WSForm, passing this form. A missing
            // class is rethrown as IllegalStateException, so building the extended toolbar, which
            // calls getOpenDoklAction, fails.
            action = (Action) WSClassUtil.newInstance(blClazz, parameterTypes, initArgs);           
        } catch (ClassNotFoundException ex) {
            throw new IllegalStateException("Class not found", ex);
        }
        return action;
    }
    
    private Action createShowAdrRuUdalostiAction() {
        // Calls showAdrRuUdalosti with neww true and showForm true, so the target form is both
        // filled and shown.
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                showAdrRuUdalosti(AdrUdalostB.this, true, true);
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "udalostiOtevriRuUdalosti");
        return action;
    }
    
    /**
     * Uses no owner form, so it passes null as owner, neww false and showForm true.
     */
    public static class AdrRuUdalostiAction extends WSGUIAbstractAction {

        @Override
        public void doActionPerformed(ActionEvent evt) {
            showAdrRuUdalosti(null, false, true);
        }
        
    }
    
    /**
     * Builds the browser form for ADR_UDA_RU_ID and puts the list from readRuTaskUdalosti into its
     * table model. It calls showForm only when showForm is true. A null form skips everything.
     * Access-denied errors are reported with the exception attached, DAO errors with the message
     * only, and both relative to ownerForm, which can be null.
     */
    public static void showAdrRuUdalosti(WSFormPane ownerForm, boolean neww, boolean showForm) {
        try {
            int formId = UctoFormConstants.ADR_UDA_RU_ID;
            WSFormB form = WSFormFactory.createBrowserForm(formId, ownerForm, neww, false);
            if (form != null) {
                AdrUdalostAbstractBLImpl udaBL = (AdrUdalostAbstractBLImpl) form.getVoBL();
                List<AdrUdalostAbstract> udas = udaBL.readRuTaskUdalosti(-1, -1, null);
                form.getTableBController().getTableModel().setData(udas);
                if (showForm) {
                    form.showForm();
            }
        }
        } catch (WSAccessDeniedException ex) {
            WSHlaseni.showError(ownerForm, ex.getLocalizedMessage(), ex);
        } catch (WSDaoException ex) {
            WSHlaseni.showError(ownerForm, ex.getLocalizedMessage());
        }
    }
    
    protected void refreshActions() {
        // Resolves the current VO to an AdrUdalostAbstract in one of three ways: use it directly,
        // convert a WSViewVo through the BL, or keep null when there is no VO. Any other VO class
        // throws IllegalStateException.
        WSValueObject vo = getVo();
        AdrUdalostAbstract uda;
        if (vo instanceof AdrUdalostAbstract) {
            uda = (AdrUdalostAbstract) vo;
        } else if (vo instanceof WSViewVo) {
            uda = getVoBL().convertToVo((WSViewVo) vo);
        } else if (vo == null) {
            uda = null;
        } else {
            throw new IllegalStateException("Nepodporovana trida VO: " + vo.getClass().getName());
        }
    }

}
