/*
 * Lists NeuhrazenePoSplatnostiAbstract rows in a table with a checkbox column and lets the user
 * create helper documents through a wizard or open a row's linked VAT correction document. The
 * table controller enables or disables actions from the selected row, and its toolbar adds the
 * open-correction button and the create button. The create action collects the checked rows, or
 * the current row if none match, drops rows whose modul is "-", and hands the rest to
 * processInvoices, which either shows the wizard form or creates the documents directly. Whether
 * the create action runs in vraceniDph mode is fixed once, when the toolbar is built, by the
 * business logic's type.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.vyk.impl.NeuhrazenePoSplatnostiAbstractBLImpl;
import cz.talretro.service.vyk.impl.NeuhrazenePoSplatnostiBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dok.DokladEB;
import cz.talretro.uiswing.form.dok.NeuhrazenePoSplatnostiPomDoklWizard;
import cz.talretro.uiswing.form.dok.OpenDokladAction;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.vyk.NeuhrazenePoSplatnostiAbstract;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NeuhrazenePoSplatnostiB
                extends DoklVykazB<NeuhrazenePoSplatnostiAbstract>{

    private static final Logger LOG = LoggerFactory
            .getLogger(NeuhrazenePoSplatnostiB.class);

    /**
     * Created lazily by getOpenDokladOpravaDphAction so the toolbar and refreshActions share one
     * instance.
     */
    private Action openDokladOpravaDphAction;

    public NeuhrazenePoSplatnostiB(WSFormInfo formInfo, WSGUIPanel gui,
                    WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected WSTableBController createDefaultTableBController(
            final WSDefaultTableModel tableModel,
            final WSTableConstants.TableType tableType) {
        return new NeuhrPoSplatnostiTableBController(this, tableModel, tableType);
    }

    @Override
    protected void postInitComponents() {
        super.postInitComponents();
        // The checkbox column feeds the selected keys used by getDokladyToProcess.
        getTableBController().enableTableChecker();
    }

    protected class NeuhrPoSplatnostiTableBController extends
            DoklVykazB<NeuhrazenePoSplatnostiAbstract>.DoklVykazTableController {

        /**
         * Assigned in createUserToolBar and read by refreshActions.
         */
        private Action vytvorPomDokladAction;

        public NeuhrPoSplatnostiTableBController(WSFormPane parentForm,
                WSDefaultTableModel tm,
                WSTableConstants.TableType tableType) {
            super(parentForm, tm, tableType);
        }

        @Override
        public void refreshActions() {
            super.refreshActions();
            WSValueObject selVO = getSelectedRowVo();
            // A row with modul "-" is handled like no selection: only the open action is disabled,
            // and the other two actions keep their previous state.
            if (selVO != null
                && !"-".equals(((NeuhrazenePoSplatnostiAbstract) selVO)
                                .getModul())) {
                // Creating helper documents requires the project's create privilege for this form
                // id.
                vytvorPomDokladAction.setEnabled(NeuhrazenePoSplatnostiB.this.getProject()
                        .hasCreatePrivilege(NeuhrazenePoSplatnostiB.this.getFormId()));

                NeuhrazenePoSplatnostiB.this.getOpenDoklAction().setEnabled(true);
                NeuhrazenePoSplatnostiAbstract neuhr = (NeuhrazenePoSplatnostiAbstract) selVO;
                // Opening the correction document is enabled only when the row links one.
                getOpenDokladOpravaDphAction().setEnabled(neuhr.getDokladOpravaDph() != null);

            } else {
                NeuhrazenePoSplatnostiB.this.getOpenDoklAction().setEnabled(false);
            }
        }

        @Override
        protected WSToolBar createUserToolBar() {
            // Reuses the superclass toolbar when there is one, otherwise builds a rollover
            // toolbar.
            WSToolBar toolBar = super.createUserToolBar();
            if (toolBar == null) {
                toolBar = new WSToolBar();
                toolBar.setRollover(true);
            }
            toolBar.addLargeButton(getOpenDokladOpravaDphAction());

            // True when the business logic is NeuhrazenePoSplatnostiBLImpl, which picks the
            // vraceniDphAction properties and vraceniDph mode; any other business logic gives
            // uplatneniDphAction.
            vytvorPomDokladAction =
                    createVytvorPomDokladAction(
                            getVoBL() instanceof NeuhrazenePoSplatnostiBLImpl);
            toolBar.addLargeButton(vytvorPomDokladAction);

            return toolBar;
        }
    }

    protected Action createVytvorPomDokladAction(final boolean isVraceniDph) {
        final Action action = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                final List<NeuhrazenePoSplatnostiAbstract> doklady =
                        getDokladyToProcess();
                // With nothing checked and no current row, the user is told and the table is not
                // refreshed.
                if (doklady.isEmpty()) {
                    WSHlaseni.showInfo(getVoBL().getMessage(
                            "neuhrPoSplatnostiNevybranDoklad",
                            "Není vybraný žádný doklad."));
                    return;
                }

                final List<NeuhrazenePoSplatnostiAbstract> validniDoklady =
                    new ArrayList<NeuhrazenePoSplatnostiAbstract>();
                // Null rows and rows with modul "-" are skipped; for example three checked rows,
                // one with modul "-", pass two rows on.
                for (final NeuhrazenePoSplatnostiAbstract vo : doklady) {
                    if ((vo != null)
                            && !"-".equals(vo.getModul())) {
                        validniDoklady.add(vo);
                    }
                }
                if (!validniDoklady.isEmpty()) {
                    try {
                        processInvoices(validniDoklady, isVraceniDph);
                    } catch (WSDaoException ex) {
                        WSHlaseni.showError(ex.getLocalizedMessage(), ex);
                    }
                }
                // Runs even when every row was filtered out, so the table is reloaded after any
                // attempt.
                refreshAll();
            }
        };
        String itemName =
                isVraceniDph ? "vraceniDphAction" : "uplatneniDphAction";
        WSUIUtil
                .initActionProps(action, WSBundleConstants.GID_ACTIONS, itemName, false, true, true, false);
        return action;
    }

    /**
     * Checked keys are matched by id against the model rows and returned in model order; for
     * checked keys 5 and 7 over rows with ids 5, 6 and 7, rows 5 and 7 come back. If nothing
     * matches or the checker is off, the current row is used, and an empty list means neither
     * exists.
     */
    private List<NeuhrazenePoSplatnostiAbstract> getDokladyToProcess() {
        List<NeuhrazenePoSplatnostiAbstract> doklady =
                new ArrayList<NeuhrazenePoSplatnostiAbstract>();

        final NeuhrPoSplatnostiTableBController tbc =
                (NeuhrPoSplatnostiTableBController) this.getTableBController();

        if ((tbc != null) && tbc.isTableCheckerEnabled()) {
            final int[] selectedKeys =
                    tbc.getTableChecker().getSelectedKeys();
            if ((selectedKeys != null) && (selectedKeys.length > 0)) {
                // A set makes duplicate keys count once and speeds up the id lookup.
                Set<Integer> selectedIds = new HashSet<Integer>();
                for (int id : selectedKeys) {
                    selectedIds.add(id);
                }
                Collection<NeuhrazenePoSplatnostiAbstract> allData =
                    tbc.getTableModel().getData();
                for (NeuhrazenePoSplatnostiAbstract vo : allData) {
                    if (selectedIds.contains(vo.getId())) {
                        doklady.add(vo);
                    }
                }
                if (!doklady.isEmpty()) {
                    return doklady;
                }
            }
        }

        if (getVo() != null) {
            doklady.add(getVo());
        }
        return doklady;
    }

    private void processInvoices(
                List<NeuhrazenePoSplatnostiAbstract> invoices,
                boolean isVraceniDph) throws WSDaoException {

        // Both paths below use the same wizard, built with the rows, mode and business logic.
        NeuhrazenePoSplatnostiPomDoklWizard wizard =
                        new NeuhrazenePoSplatnostiPomDoklWizard(
                                        isVraceniDph,
                                        invoices,
                                        (NeuhrazenePoSplatnostiAbstractBLImpl) getVoBL(),
                                        getGui(), this);

        // zda se ma zobrazit formular wizardu
        boolean needsForm = false;
        for (NeuhrazenePoSplatnostiAbstract invoice : invoices) {
            // The form is needed when some row is a radekKraceniDph row not yet marked as
            // vraceniDph (in vraceniDph mode) or as obnovaDph (otherwise); for example in
            // vraceniDph mode a row with radekKraceniDph true and vraceniDph false shows the form.
            // If no row qualifies, documents are created without the form.
            if (invoice.isRadekKraceniDph()
                            && (isVraceniDph && !invoice.isVraceniDph() || !isVraceniDph
                                            && !invoice.isObnovaDph())) {
                needsForm = true;
                break;
            }
        }

        if (needsForm) {
            wizard.showForm();
        }
        else {
            wizard.vytvorDoklady();
        }
    }

    protected Action getOpenDokladOpravaDphAction() {
        if (openDokladOpravaDphAction == null) {
            openDokladOpravaDphAction = createOpenDokladOpravaDphAction();
        }
        return openDokladOpravaDphAction;
    }

    protected Action createOpenDokladOpravaDphAction() {
        final AbstractAction action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                NeuhrazenePoSplatnostiAbstract neuhrazene =
                        getVo();
                // Does nothing without a current row or a linked correction document; otherwise
                // opens it in the form chosen for the document's type.
                if ((neuhrazene != null)
                        && (neuhrazene.getDokladOpravaDph() != null)) {
                    DoklFak doklad = neuhrazene.getDokladOpravaDph();
                    DokladEB.showDoklad(NeuhrazenePoSplatnostiB.this,
                                DokladBLImpl.getFormIdForVO(doklad),
                                doklad.getId());
                }
            }
        };

        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,
                "openDokladOpravaDph");
        return action;
    }

    @Override
    protected OpenDokladAction createOpenDoklAction() {
        OpenDokladAction action = super.createOpenDoklAction();
        // Documents opened from this table use FORM_E mode.
        action.setFormMode(OpenDokladAction.FormMode.FORM_E);
        return action;
    }

}
