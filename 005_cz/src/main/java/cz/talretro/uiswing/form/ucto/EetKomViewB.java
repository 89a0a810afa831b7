/*
 * Back controller for the list of EET communication records (EetKomView), which plugs in its own
 * table controller. That controller adds toolbar buttons to open the related document and to queue
 * sales for sending, and a popup item that exports the current record to XML. Editing is enabled
 * only for rows that are communication records. Queuing runs in a SwingWorker behind a progress
 * dialog, and dispose cancels that worker. The open-document and export actions are created lazily
 * and stored on the outer form, so the inner controller reuses the same instances.
 */
package cz.talretro.uiswing.form.ucto;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.exportimport.XmlExporter;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSPopupMenu;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.export.WSAbstractExportController;
import cz.talretro.uiswing.export.XmlExportController;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSProgressBarDlg;
import cz.talretro.uiswing.form.dok.OpenDokladAction;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.EetKom;
import cz.talretro.vo.vyk.EetKomView;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.SwingWorker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Back controller for {@link cz.talretro.vo.vyk.EetKomView EetKomView}.
 * Add export function.
 */
public class EetKomViewB extends UctoFormB<EetKomView> {

    /**
     * Used by the queuing worker to record business exceptions and failures reported by get().
     */
    private static final Logger LOG = LoggerFactory.getLogger(EetKomViewB.class);

    /**
     * Created on first use by getOpenDoklAction. The same instance serves the toolbar button and
     * the table's Enter default action.
     */
    private OpenDokladAction openDoklAction;
    /**
     * Created on first use by getExportZaznamAction in the inner controller, but held by the outer
     * form.
     */
    private Action exportZaznamAction;
    /**
     * The worker last started by odeslatDoklady, kept so dispose can cancel it; each new run
     * replaces the reference.
     */
    private SwingWorker odeslatWorker;

    /**
     * Create instance.
     * 
     * @param formInfo
     *            Form info.
     * @param gui
     *            The GUI.
     * @param ownerForm
     *            Owner form.
     */
    public EetKomViewB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
        // Runs after the superclass constructor, which must already have built the table
        // controller that getTableBController returns.
        getTableBController().getTableActions().getHelpAction().setEnabled(true);
    }

    @Override
    protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel,
            WSTableConstants.TableType tableType) {
        // Factory hook that binds the inner table controller to this form.
        return new EetKomViewTableController(this, tableModel, tableType);
    }

    /** Table back controller. */
    protected class EetKomViewTableController extends UctoTableBController {

        public EetKomViewTableController(WSFormPane ownerForm, WSDefaultTableModel tm,
                WSTableConstants.TableType tableType) {
            super(ownerForm, tm, tableType);
            init();
        }

        private void init() {
            // Sets the form that opens when a row is edited.
            setEditorFormId(54005);
        }

        public boolean existNext() {
            // Both existNext and existPrev report that no neighbouring record exists.
            return false;
        }

        public boolean existPrev() {
            return false;
        }

        @Override
        protected WSToolBar createFileToolBar(int toolBarId) {
            final WSToolBar toolBar = new WSToolBar();
            addToolBarActionIfNeeded(toolBar, toolBarId, EDIT_ACTION, true);
            // The button and the Enter default action share one instance, so both open the
            // document of the selected row.
            toolBar.addLargeButton(getOpenDoklAction());
            // pro klavesu ENTER
            getTableActions().setDefaultAction(getOpenDoklAction());
            return toolBar;
        }

        @Override
        protected WSToolBar createUserToolBar() {
            WSToolBar toolBar = super.createUserToolBar();
            // The superclass may return no toolbar; a fresh rollover toolbar is then built so the
            // send button still has a place.
            if (toolBar == null) {
                toolBar = new WSToolBar();
                toolBar.setRollover(true);
            }
            // A new send action is built on every call; it is not cached like the export action.
            toolBar.addLargeButton(createOdeslatAction());
            return toolBar;
        }

        private Action createOdeslatAction() {
            Action action = new AbstractAction() {

                public void actionPerformed(ActionEvent e) {
                    odeslatDoklady();
                }
            };
            // Label and icon come from the actions bundle under this key.
            WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "eetOdeslatAction");
            return action;
        }

        public void showEditForm(WSValueObject vo) {
            // Rows that are not communication records are ignored without a message. For the
            // others, a new EetKom carrying only the narrowed id is handed to the editor.
            if ((vo != null) && ((EetKomView) vo).isZaznamKomunikace()) {
                EetKom eetKom = new EetKom();
                eetKom.setId((int) ((EetKomView) vo).getIdeetkom());
                showEditForm(eetKom, false);
            }
        }

        @Override
        public void refreshActions() {
            super.refreshActions();
            // With no current row, the action states from super.refreshActions are left unchanged.
            // Otherwise edit follows isZaznamKomunikace, and XML export is always enabled.
            EetKomView eetKom = EetKomViewB.this.getVo();
            if (eetKom != null) {
                boolean enabled = eetKom.isZaznamKomunikace();
                getTableActions().getEditAction().setEnabled(enabled);
                getTableActions().getExportXmlAction().setEnabled(true);
            }
        }

        @Override
        protected WSPopupMenu createPopupMenu() {
            WSPopupMenu popupMenu = super.createPopupMenu();
            // Appends the current-record export to the default popup menu.
            popupMenu.add(getExportZaznamAction());
            return popupMenu;
        }

        /**
         * Create action for export xml directly.
         * 
         * @return {@link Action}
         */
        protected Action createExportZaznamAction() {
            Action action = new AbstractAction() {

                public void actionPerformed(ActionEvent e) {
                    exportXml();
                }
            };
            WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "exportXMLZvoleny");
            return action;
        }

        /**
         * @return the exportZaznamAction
         */
        public Action getExportZaznamAction() {
            if (exportZaznamAction == null) {
                exportZaznamAction = createExportZaznamAction();
            }
            return exportZaznamAction;
        }

        /**
         * Export selected current record.
         */
        public boolean exportXml() {
            final WSTableBController tbc = this;
            // Builds a fresh controller on each call, limited to the current record, with an
            // exporter made from this table's form id and project.
            final XmlExportController xmlCtrl = new XmlExportController(tbc);
            try {
                xmlCtrl.setTypVyberuDat(WSAbstractExportController.TypVyberuDat.AKTUALNI_ZAZNAM);
                xmlCtrl.setExporter(new XmlExporter(tbc.getVoBL().getFormInfo().getId(), tbc.getVoBL().getProject(),
                        null));
                xmlCtrl.start();
            } finally {
                // Releases the controller even when start throws. In that case the exception
                // propagates, so true is returned only after start completes.
                xmlCtrl.dispose();
            }

            return true;
        }

    }

    /**
     * Queues documents for sending to EET and shows progress.
     */
    protected void odeslatDoklady() {
        // The progress dialog is parented to the owner window when it is a Frame, otherwise to the
        // GUI's main frame.
        final Frame frame = (getOwnerWindow() instanceof Frame) ? (Frame) getOwnerWindow() : getGui().getFrame();
        final WSProgressBarDlg dlg = new WSProgressBarDlg(frame, getLabelTitle("progressDesc", "Čekejte prosím..."),
                getMessage("dokladyEetAutomatickyOdeslat", "Tržby se zařazují k odeslání."), false);

        odeslatWorker = new SwingWorker() {

            @Override
            protected Object doInBackground() throws Exception {
                // Runs off the event thread.
                final DoklFakBLImpl doklFakBL;

                try {
                    // A business exception is only logged, so done sees a normal result. Any other
                    // exception, including a failed cast, reaches get() in done.
                    doklFakBL = (DoklFakBLImpl) getVoBL().getVoBL(UctoFormConstants.DOKLFAK_MODULFREE_ID);
                    doklFakBL.odeslatAutomatickyDokladyEet();
                } catch (WSBusinessException e) {
                    // Neměla by zde nastat
                    LOG.error(e.getMessage(), e);
                }
                return null;
            }

            @Override
            protected void done() {
                // The dialog is closed first, so an error message is not left behind it.
                dlg.dispose();
                try {
                    get();
                } catch (Exception e) {
                    // get() rethrows a background failure wrapped in an ExecutionException, or
                    // throws CancellationException after dispose cancels the worker. Both cases
                    // are logged and shown to the user.
                    LOG.error(e.getMessage(), e);
                    WSHlaseni.showError(
                            getMessage("dokladyEetAutomatickyOdeslatChyba", "Nepodařilo se zařadit tržby k odeslání."));
                }
            }
        };

        // The worker starts before the dialog is shown, because setVisible may block if the dialog
        // is modal. done then closes it.
        odeslatWorker.execute();
        dlg.setVisible(true);
    }

    /**
     * Create action for navigation to selected doclad.
     * 
     * @return {@link Action}
     */
    protected OpenDokladAction createOpenDoklAction() {
        // Opens the document of the current row in its own form, using the row's form id and
        // document id.
        OpenDokladAction openDokladAction = new OpenDokladAction(this) {

            @Override
            public void showDokladForm() {
                EetKomView eetKom = EetKomViewB.this.getVo();
                super.showDokladFormE(eetKom.getFormId(), eetKom.getIdDokl());
            }
        };

        openDokladAction.setFormMode(OpenDokladAction.FormMode.FORM_E);
        return openDokladAction;
    }

    /**
     * @return the openDoklAction
     */
    public OpenDokladAction getOpenDoklAction() {
        // Created once and then reused.
        if (openDoklAction == null) {
            openDoklAction = createOpenDoklAction();
        }
        return openDoklAction;
    }

    @Override
    public void dispose() {
        if (odeslatWorker != null) {
            // Interrupts the background thread if it is running. done still runs afterwards.
            odeslatWorker.cancel(true);
        }
        super.dispose();
    }
}
