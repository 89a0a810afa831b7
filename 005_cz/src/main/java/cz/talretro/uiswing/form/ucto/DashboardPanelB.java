/*
 * Browse form for DashboardPanel records: a table showing six columns whose inner controller adds
 * a toolbar button that opens the selected panel's dashboard form. The controller enables that
 * button only while a persisted row is selected. Deleting a row first removes the panel's linked
 * form info, and copying a row creates a non-standard panel. The business logic decides whether
 * each row may be edited or deleted, and creation depends on the project supporting user
 * dashboards.
 */
package cz.talretro.uiswing.form.ucto;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.w.impl.DashboardPanelBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.WSQuickPane;
import cz.talretro.uiswing.actions.OpenDashboardAction;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.table.WSTableController;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.DashboardPanel;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DashboardPanelB extends UctoFormB<DashboardPanel> {

    private static final Logger LOG = LoggerFactory.getLogger(DashboardPanelB.class);

    /**
     * Constructor.
     *
     * @param formInfo
     * @param gui        Pro zobrazeni GUI
     * @param parentForm formular ve kterem vytvareny formular potomek
     */
    public DashboardPanelB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane parentForm) {
        super(formInfo, gui, parentForm);
    }

    @Override
    protected void preInitComponents() {
        super.preInitComponents();
    }

    @Override
    protected void postInitComponents() {
        super.postInitComponents();
        // Limits the table to these six property names; the list is applied after the superclass
        // setup.
        getTableBController().setVisibleColumns(new String[]{
            "id",
            "kod",
            "nazev",
            "popis",
            "priority",
            "author",});
    }

    @Override
    protected WSTableBController<DashboardPanel> createDefaultTableBController(
        WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
        // Swaps in the inner controller so its toolbar action and row rules apply to this table.
        return new DashboardPanelTableBController(this, tableModel, tableType);
    }

    /**
     * Controller pro dashboard panely. Obsahuje vlastni akce toolbaru
     *
     */
    private class DashboardPanelTableBController extends UctoTableBController<DashboardPanel> {

        private static final long serialVersionUID = 1L;

        /**
         * Akce pro zobrazeni dashboardu
         */
        private Action previewAction;

        /**
         * Constructor.
         *
         * @param parentForm
         * @param tableModel
         * @param tableType
         */
        public DashboardPanelTableBController(WSFormPane parentForm, WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
            super(parentForm, tableModel, tableType);
        }

        @Override
        protected WSToolBar createUserToolBar() {
            // A null toolbar from the superclass is replaced by an empty one, so the preview
            // button always has a place.
            WSToolBar toolBar = super.createUserToolBar();
            if (toolBar == null) {
                toolBar = new WSToolBar();
            }
            // The row selected when the toolbar is created, possibly none, only seeds the action;
            // its overrides read the current selection each time they are called.
            previewAction = createAction((DashboardPanel) getSelectedRowVo());
            toolBar.addLargeButton(previewAction);
            return toolBar;
        }

        private OpenDashboardAction createAction(DashboardPanel panel) {
            // With no panel, both ids stay -1 and formInfo stays null, so no menu action is
            // registered below.
            int formId = -1;
            int panelId = -1;
            WSFormInfo formInfo = null;
            if (panel != null) {
                formInfo = ((DashboardPanelBLImpl) getVoBL()).getFormInfoForPanel(panel);
                formId = formInfo.getId();
                panelId = panel.getId();
            }
            OpenDashboardAction action = new OpenDashboardAction(formId, 1, panelId, DashboardPanelB.this.getUctoProject()) {

                private static final long serialVersionUID = 1L;

                @Override
                public int getFormId() {
                    // Resolves the form of the row selected now, not the one captured at creation;
                    // with nothing selected it returns the constructor's id, which is -1 if no row
                    // was selected then.
                    DashboardPanel panel = (DashboardPanel) DashboardPanelTableBController.this.getSelectedRowVo();
                    if (panel != null) {
                        return ((DashboardPanelBLImpl) DashboardPanelTableBController.this.getVoBL()).getFormInfoForPanel(panel).getId();
                    }
                    return super.getFormId();
                }

                @Override
                public int getId() {
                    return DashboardPanelTableBController.this.getSelectedRowVoId();
                }

                @Override
                public void actionPerformed(ActionEvent e) {
                    try {
                        // Creates the form for the resolved id, registers it under that id and
                        // shows it; an access-denied error is only logged, and
                        // super.actionPerformed runs in either case.
                        int fId = getFormId();
                        WSFormPane dForm = WSFormFactory.createForm(fId, true);
                        WSFormFactory.registerForm(fId, dForm);
                        WSFormFactory.showForm(fId);
                    } catch (WSAccessDeniedException ex) {
                        LOG.error("error", ex);
                    }
                    super.actionPerformed(e);
                }
            };
            if (formInfo != null) {
                // Only when a panel was selected at creation does its form info receive this
                // action as its desktop-browser menu action.
                formInfo.setDesktopBrowserMenuAction(action);
            }
            WSUIUtil.initActionProps(action, WSBundleConstants.GID_BUTTONS, "showDashboard");
            return action;
        }

        @Override
        public void refreshActions() {
            super.refreshActions();
            WSValueObject panel = getSelectedRowVo();
            // For example, no selection or a new unsaved row gives false, which disables the
            // preview.
            boolean bPersistentSelected = panel != null && panel.isPersistent();

            // previewAction stays null until createUserToolBar runs, so earlier refreshes skip it.
            if (previewAction != null) {
                previewAction.setEnabled(bPersistentSelected);
            }
        }

        protected WSTableController.WSTableModelController<DashboardPanel> createDefaultTableModelController(WSDefaultTableModel tm) {
            return new WSTableController.WSTableModelController<DashboardPanel>(tm) {

                @Override
                public boolean removeRow(DashboardPanel vo) {
                    // smazani vztazeneho form info
                    WSFormInfo formInfo = ((DashboardPanelBLImpl) getVoBL()).getFormInfoForPanel(vo);
                    WSFormInfoSettings.removeFormInfo(formInfo);
                    WSQuickPane.getInstance().getGui().getQuickPane().refreshDashboard();
                    return super.removeRow(vo);
                }

            };
        }

        /**
         * Kopirovat polozky selectedRow do noveho objektu
         *
         */
        @Override
        public void newVoWithCopySelectedVo() {
            DashboardPanel vo = (DashboardPanel) getSelectedRowVo();
            // With no row selected, nothing happens.
            if (vo != null) {
                try {
                    DashboardPanel dashboardPanel = getVoBL().cloneVo(vo);
                    // The copy is marked non-standard before it opens in the editor; if cloning
                    // throws, a message looked up under "chybaPriKopiiObjektu" is shown together
                    // with the exception.
                    dashboardPanel.setStandard(false);
                    editVo(dashboardPanel);
                } catch (WSBusinessException e) {
                    String errMsg = getVoBL().getMessage(
                        "chybaPriKopiiObjektu",
                        "Chyba při vytváření kopie objektu.");
                    WSHlaseni.showError(errMsg, e);
                }
            }
        }

        @Override
        public boolean isRowCreatable() {
            // Creation follows the project's support for user dashboards, not the selected row.
            return DashboardPanelB.this.getUctoProject().isUzivDashboardSupported();
        }

        @Override
        public boolean isRowEditable(WSValueObject vo) {
            // Editability and, below, deletability are decided row by row by the business logic.
            return getVoBL().isVoEditable((DashboardPanel) vo);
        }

        @Override
        public boolean isRowDeletable(WSValueObject vo) {
            return getVoBL().isVoDeletable((DashboardPanel) vo);
        }
    }

}
