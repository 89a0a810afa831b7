/*
 * Builds the browse form for Adresar records, adding toolbar buttons and a batch job that
 * refreshes every address entry from internet data. Its anonymous UctoTableBController swaps the
 * separate XLS and XML export buttons for one combined combo button, which gets a vCard menu entry
 * when export is allowed. The user toolbar gains a document combo, an optional mass-update combo
 * and an update-all button. The update-all action runs batches inside a WSRunnableTask under a
 * progress dialog and collects each batch's stats into a list shared with the action. Once the
 * task succeeds, it refreshes the table and reports the totals.
 */
package cz.talretro.uiswing.form.adr;

import cz.talretro.WSApplicationException;
import cz.talretro.api.ImportResultsStats;
import cz.talretro.api.ImportStats;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.AllGroupKeysPristPravaFeatures;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.adr.impl.AdresarBLImpl;
import cz.talretro.service.adr.impl.AdresarSearch;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.export.VCardExportController;
import cz.talretro.uiswing.export.WSAbstractExportController;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSMassUpdateController;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dok.OpenDokladController;
import cz.talretro.uiswing.form.dok.UctoMassUpdateController;
import cz.talretro.uiswing.importer.ImportUtil;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.util.Mutable;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.adr.Adresar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Binds the generic form to Adresar value objects; behaviour beyond the base class lives in the
 * table controller and the update-all action built here.
 */
public final class AdresarB extends UctoFormB<Adresar> {

    private static final Logger LOG =
        LoggerFactory.getLogger(AdresarB.class);

    public AdresarB(final WSFormInfo formInfo, final WSGUIPanel gui,
                    final WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected void preInitComponents() {
        super.preInitComponents();
    }

    @Override
    protected void postInitComponents() {
        super.postInitComponents();
        // The table checker is switched on only for the form whose id equals 4002; every other
        // form keeps whatever the base class set up.
        if (getFormInfo().getId() == 4002) {
            getTableBController().enableTableChecker();
        }
    }

    @Override
    protected WSTableBController createDefaultTableBController(
            final WSDefaultTableModel tableModel,
            final WSTableConstants.TableType tableType) {
            // The anonymous subclass is the only place where this form's toolbars are customised,
            // and it keeps the document controller as its own state.
            return new UctoTableBController(this, tableModel, tableType) {

                // Stays null until createUserToolBar runs, which is why refreshActions checks for
                // null before forwarding.
                private OpenDokladController dokladCtrl;

                @Override
                protected WSToolBar createExtendedToolBar(int toolBarId) {
                    // toolBarId is a bit mask, and each export flag is tested on its own before
                    // any bits are cleared.
                    boolean bXls = isActionNeeded(toolBarId,
                                                  EXPORT_XLS_ACTION);
                    boolean bXml = isActionNeeded(toolBarId,
                                                  EXPORT_XML_ACTION);
                    if (bXls || bXml) {
                        // Exactly those two bits are cleared and the base toolbar is built
                        // without them; the combined button added below covers both.
                        toolBarId &= ~(EXPORT_XLS_ACTION | EXPORT_XML_ACTION);
                    }
                    // Example: with the XLS bit set and the XML bit clear, bXls is true and bXml
                    // false; the base toolbar is built without the XLS button, and the combo is
                    // created with true, true, false, false.
                    WSToolBar toolBar = super.createExtendedToolBar(toolBarId);
                    if (bXls || bXml) {
                        ImportUtil importUtil = new ImportUtil(this);
                        // Each format's flag fills two consecutive arguments, so a format enabled
                        // in the mask appears on the combo button for both of its slots.
                        WSComboButton btn = importUtil.
                            createExportImportButton(bXls, bXls, bXml, bXml);
                        // The vCard entry is added only when the user holds the Export privilege
                        // for this form, or when that feature is not defined for it.
                        if (AdresarB.this.getUctoProject().
                            hasFeaturePrivilegeOrUndefinedFeature(
                                getVoBL().getFormInfo().getId(),
                                AllGroupKeysPristPravaFeatures.Export)) {
                            Action vCardAction = new AbstractAction() {
                                public void actionPerformed(ActionEvent e) {
                                    VCardExportController ctrl =
                                        new VCardExportController(
                                            AdresarB.this.getTableBController());
                                    // The export uses the VSECHNY_ZAZNAMY selection type, so it
                                    // does not depend on which rows are currently selected.
                                    ctrl.setTypVyberuDat(
                                        WSAbstractExportController.TypVyberuDat.VSECHNY_ZAZNAMY);
                                    ctrl.start();
                                }
                            };
                            WSUIUtil.initActionProps(vCardAction, WSBundleConstants.GID_ACTIONS,
                                            "exportVCard");
                            btn.addMenuAction(vCardAction);
                        }
                        // The combined button is appended after everything the base toolbar
                        // already holds.
                        toolBar.add(btn);
                    }
                    return toolBar;
                }

                @Override
                protected WSToolBar createUserToolBar() {
                    WSToolBar toolBar = super.createUserToolBar();
                    // The base class may return no user toolbar, so a new rollover toolbar is
                    // created to host the buttons added below.
                    if (toolBar == null) {
                        toolBar = new WSToolBar();
                        toolBar.setRollover(true);
                    }
                    // A new controller is made on every call, and refreshActions forwards to the
                    // most recent one.
                    dokladCtrl = new OpenDokladController(AdresarB.this);
                    toolBar.add(dokladCtrl.getDokladyComboButton());
                     // Both conditions are required: the project must support mass updates and the
                     // user must hold the HromZmeny privilege for this form.
                     if (AdresarB.this.getUctoProject().isHromadneZmenySupported() &&
                         AdresarB.this.getUctoProject().hasFeaturePrivilege(
                             AdresarB.this.getFormInfo().getId(),
                             UctoPristPravaFeatures.HromZmeny)) {
                         WSMassUpdateController hzCtrl =
                             new UctoMassUpdateController(AdresarB.this,
                                                          AdresarB.
                                                          this.getFormInfo().
                                                          getId());
                         // The cast assumes the form's business logic is an AdresarBLImpl; any
                         // other type fails here with a ClassCastException.
                         hzCtrl.setAvailableProperties(
                             ((AdresarBLImpl) getVoBL()).
                             listMassUpdateProperties());
                         //limFak, slevaDokl a revize
                         try {
                             // Each of the three input fields is made non-nullable and preset to
                             // zero, but only if the controller offers it. A WSDaoException stops
                             // the remaining presets, is logged, and the button is still added.
                             WSCurrencyField limFakCF =
                                 (WSCurrencyField) hzCtrl.getInputDataComponent(
                                     "limitFak");
                             if (limFakCF != null) {
                                 limFakCF.setNullable(false);
                                 limFakCF.setDouble(0d);
                             }
                             WSCurrencyField slevaCF =
                                 (WSCurrencyField) hzCtrl.getInputDataComponent(
                                     "slevaDokl");
                             if (slevaCF != null) {
                                 slevaCF.setNullable(false);
                                 slevaCF.setDouble(0d);
                             }

                             WSIntegerField revizeIF =
                                 (WSIntegerField) hzCtrl.getInputDataComponent(
                                     "revize");
                             if (revizeIF != null) {
                                 revizeIF.setNullable(false);
                                 revizeIF.setInteger(0);
                             }
                         } catch (WSDaoException ex) {
                             LOG.error(ex.getMessage(), ex);
                         }
                         WSComboButton button =
                             hzCtrl.createMassUpdateComboButton();
                         // The enabled state is taken once, when the toolbar is built, from the
                         // current editing permission.
                         button.setEnabled(isEditationEnabled());
                         toolBar.add(button);
                     }
                    // The update-all button is added in every case; only its enabled state depends
                    // on whether editing is allowed.
                    JButton aktVseButton =
                        toolBar.addLargeButton(createAktualizovatVseWebAction());
                    aktVseButton.setEnabled(isEditationEnabled());
                    return toolBar;
                }

                @Override
                public void refreshActions() {
                    // The base actions are refreshed first, then the document combo, which exists
                    // only once the user toolbar has been built.
                    super.refreshActions();
                    if (dokladCtrl != null) {
                        dokladCtrl.refreshActions();
                    }
                }
            };
    }

    /**
     * Builds the action behind the update-all button. Each click opens its own service, fetches
     * the search batches, updates them one by one under a progress dialog, and then sums the
     * per-batch stats into a summary message.
     */
    private Action createAktualizovatVseWebAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // process the async call with progress bar visible
                final int AKTUALIZOVAT_VSE_BATCH_SIZE = 1000;
                // The service lives for one click only and is closed in the finally block whether
                // the task succeeds, fails or throws.
                WSBaseService service = new WSBaseService(UctoFormConstants.ADR_FIR_ID, null, getProject());
                try {
                    // Filled by the background task and read only after the progress process
                    // returns, so every entry belongs to a batch that has finished.
                    final List<Mutable<ImportResultsStats>> changes =
                        new ArrayList<Mutable<ImportResultsStats>>();
                    WSRunnableTask
                        task =
                        new WSRunnableTask() {
                        public void processRun() throws Throwable {
                            // The progress is determinate: the maximum is the number of batches,
                            // and each finished batch adds one. With three batches, the bar runs
                            // from zero to three.
                            setIndeterminate(false);
                            setProgressMessage(getLabelText(
                                "adrUpdateAllInProgress"));
                            List<AdresarSearch.Kondenzat> kondenzatList =
                                ((AdresarBLImpl) service.getMasterVoBL()).
                                getAdrSearchKondenzat(
                                AKTUALIZOVAT_VSE_BATCH_SIZE);
                            setMaximum(kondenzatList.size());
                            for (AdresarSearch.Kondenzat kondenzat : kondenzatList) {
                                // Batches are processed in order; if one throws, the later batches
                                // are not run.
                                final ImportResultsStats result =
                                    ((AdresarBLImpl) service.getMasterVoBL()).
                                    aktualizovatDavkuVseInternet(kondenzat);

                                Mutable<ImportResultsStats> changesInOneBatch =
                                    new Mutable();
                                changesInOneBatch.set(result);
                                changes.add(changesInOneBatch);
                                setProgress(getProgress() + 1);
                            }
                        }
                    };
                    WSProgressProcess process = new WSProgressProcess(getGui().
                    getFrame(), task, getLabelText("adrUpdateAllTitle"));
                    // The table is refreshed and the summary shown only when the process reports
                    // success.
                    if (process.processAndCatchForeignExceptions()) {
                        getTableBController().refreshData();
                        int changesCount = 0;
                        int failedCount = 0;
                        for (Mutable<ImportResultsStats> change : changes) {
                            ImportResultsStats irs = change.get();
                            final ImportStats stats =
                                irs.getImportStats();
                            // Failed records count toward the changes as well as toward the
                            // failures. Example: batches with updated 5, failed 1 and updated 2,
                            // failed 0 give 8 changes and 1 failure, so a warning is shown. A
                            // batch without stats adds nothing.
                            changesCount += (((stats != null) ? stats.
                                                  getUpdated() + stats.
                                                  getFailed() : 0));
                            failedCount += ((stats != null) ? stats.getFailed() :
                                            0);
                        }
                        String msg = getMessage("updatesFound",
                                                "Nalezeno aktualizací") +
                            ": " + changesCount;
                        if (failedCount > 0) {
                            WSHlaseni.showWarning(msg + "\n" + getMessage(
                                "failedRecords",
                                "Chybných záznamů") + ": " + failedCount);
                        } else {
                            WSHlaseni.showInfo(msg);
                        }
                    }
                } catch (WSApplicationException exc) {
                    LOG.error("aktualizovatDavkuVseInternet failed: " +
                              exc.getMessage(), exc);
                    WSHlaseni.showError(
                        "Aktualizace firem z internetu se nezdařila:\n" +
                        exc.getMessage(), exc);
                } finally {
                    service.close();
                }
            }
        };
        // The label and related action properties come from the actions bundle under the key
        // adresarAktInternetVse.
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "adresarAktInternetVse");
        return action;
    }

    private JPanel createDokladLoadingTestPanel() {
        JPanel pn = new JPanel();
        return pn;
    }

    /**
     * The first button renames the current record and notifies the table model so that the
     * selected row repaints; the other two buttons have empty handlers.
     */
    private JPanel createTestPanel() {
        JPanel pn = new JPanel();
        JButton button = new JButton("Test Setter");
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Adresar adr = AdresarB.this.getVo();
                if (adr != null) {
                    adr.setNazev("bla bla bla");
                    WSTableBController tbc = getTableBController();
                    int row = tbc.getSelectedRowViewIndex();
                    tbc.getTableModel().fireTableRowsUpdated(row, row);
                }
            }
        });
        pn.add(button);
        button = new JButton("Test Commit");
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            }

        });
        pn.add(button);
        button = new JButton("Test Rollback");
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            }
        });
        pn.add(button);
        return pn;
    }

}
