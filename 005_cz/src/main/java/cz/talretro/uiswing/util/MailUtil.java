/*
 * Builds a Swing action that mails report output for the record a form shows or for the rows
 * checked in its table. The action is created only for forms whose id appears in
 * getFormIdsWithMail(); for any other form the factory returns null. When the action runs, it
 * first saves an edit form if needed and then gathers the records. It maps each record to a list
 * of reports, asks once for a master password if any report is encrypted, and hands the map to a
 * mail controller. After the controller has run, the form's record may be refreshed.
 */
package cz.talretro.uiswing.util;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSQuery;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.TiskDokladuHelper;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.export.WSAbstractExportController;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dok.DokladEB;
import cz.talretro.uiswing.form.dok.UctoMailController;
import cz.talretro.uiswing.report.WSReportChooser;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSValueObject;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.apache.log4j.Logger;

public class MailUtil {
    private static final Logger LOG = Logger.getLogger(MailUtil.class);
    /**
     * Ids of forms that get a mail action; read only through getFormIdsWithMail(), which
     * subclasses can override to supply another set.
     */
    private static List<Integer> FORMS_WITH_MAIL_IDS = new ArrayList<Integer>(Arrays.asList(
            8002, 8009,
            15202, 15206,
            15502, 15506,
            15602, 15606,
            15402, 15406,
            24062));

    /**
     * Form that supplies the selected record, business layer and GUI; fixed at construction and
     * captured by the action.
     */
    protected final WSForm ownerForm;

    public MailUtil(WSForm ownerForm) {
        this.ownerForm = ownerForm;
    }

    /**
     * Delegates with an empty preselection, so the reports for each record are chosen by
     * TiskDokladuHelper instead.
     */
    public Action createMailAction() {
        return createMailAction(new ArrayList<WSReportImpl>());
    }

    /**
     * Returns null when the form id is not listed, so callers must check the result before
     * installing it.
     */
    public Action createMailAction(final List<WSReportImpl> preselectReports) {
        final WSTableBController tbc;
        // Edit forms expose the table controller through getTbc and browse forms through
        // getTableBController; other forms get null, which later forces single-record mode.
        if (ownerForm instanceof WSFormE) {
            tbc = ((WSFormE) ownerForm).getTbc();
        } else if (ownerForm instanceof WSFormB) {
            tbc = ((WSFormB) ownerForm).getTableBController();
        } else {
            tbc = null;
        }

        if (getFormIdsWithMail().contains(ownerForm.getFormInfo().getId())) {
            Action mailAction = new AbstractAction() {

                public void actionPerformed(ActionEvent e) {
                    // With no selected record the action only shows an info message.
                    if (ownerForm.getVo() != null) {
                        if (ownerForm instanceof WSFormE) {
                            // For edit forms both the pre-save actions and the save must return
                            // true, otherwise the action stops before anything is mailed.
                            if (!((WSFormE) MailUtil.this.ownerForm).doActionsBeforeSave() || !((WSFormE) MailUtil.this.ownerForm).saveVoIfNeeded())
                                return;
                        }

                        WSAbstractExportController.TypVyberuDat typVyberuDat = WSAbstractExportController.TypVyberuDat.AKTUALNI_ZAZNAM;
                        List<WSValueObject> data = new ArrayList<WSValueObject>();

                        // The current record alone is used when there is no table controller, its
                        // checker is off, or the form is an edit form; otherwise checked rows are
                        // used, falling back to the current record when none are checked.
                        if (tbc == null || !tbc.isTableCheckerEnabled() || ownerForm instanceof WSFormE) {
                            data.add(ownerForm.getVo());
                        } else {
                            // A view business layer yields the checked rows as value objects
                            // directly; otherwise only keys are known and each record is loaded.
                            if (ownerForm.getVoBL() instanceof WSViewBLImpl) {
                                Object[] orderedObjects = tbc.getTableChecker().getSelectedOrderedObjects();
                                if (orderedObjects.length > 0) {
                                    for (Object orderedObject : orderedObjects) {
                                        data.add((WSValueObject) orderedObject);
                                    }
                                    typVyberuDat = WSAbstractExportController.TypVyberuDat.VYBRANE_ZAZNAMY;
                                } else {
                                    data.add(ownerForm.getVo());
                                }
                            } else {
                                int[] orderedKeys = tbc.getTableChecker().getSelectedOrderedKeys();
                                if (orderedKeys.length > 0) {
                                    for (int i : orderedKeys) {
                                        try {
                                            // For each key, a view query filtered on id is read
                                            // when one exists, which may add several rows;
                                            // otherwise a single record is fetched by primary key.
                                            if (ownerForm.getVoBL().existsViewQuery()) {
                                                WSQuery query = tbc.getVoBL().getViewQuery();
                                                query.add(WSFilters.eq("id", i));
                                                data.addAll(ownerForm.getVoBL().readViewTO(query));
                                            } else {
                                                data.add(ownerForm.getVoBL().findByPk(i));
                                            }

                                        } catch (WSDaoException ex) {
                                            // One failed load aborts the whole action after the
                                            // error dialog, and any records already loaded are
                                            // dropped.
                                            WSHlaseni.showError("Záznamy se nepodařilo načíst z databáze.");
                                            return;
                                        }
                                    }
                                    typVyberuDat = WSAbstractExportController.TypVyberuDat.VYBRANE_ZAZNAMY;
                                } else {
                                    data.add(ownerForm.getVo());
                                }
                            }
                        }
                        Map<WSValueObject, List<WSReportImpl>> reps = null;
                        try {
                            if (preselectReports.isEmpty()) {
                                reps = TiskDokladuHelper.createReportBLsByDoklad(
                                        ownerForm.getVoBL(),
                                        data.iterator(),
                                        true,
                                        WSConfig.getDefaultBundle().getLocaleCode());
                            } else {
                                // Each record gets its own clones of the preselected reports, each
                                // holding only that record as data. For example, 3 records and 2
                                // reports give 3 map entries with 2 clones each, 6 report
                                // instances in all.
                                reps = new HashMap<WSValueObject, List<WSReportImpl>>();
                                for (WSValueObject vo : data) {
                                    List<WSReportImpl> clonedReports = cloneReports(preselectReports);
                                    reps.put(vo, clonedReports);
                                    for (WSReportImpl prRep : clonedReports) {
                                        List<WSValueObject> prRepData = new ArrayList<WSValueObject>();
                                        prRepData.add(vo);
                                        prRep.setData(prRepData);
                                    }
                                }

                            }
                            // Ends silently when the map is empty or the first value list returned
                            // by iteration is empty; the other lists are not checked here.
                            if (!reps.values().iterator().hasNext() || reps.values().iterator().next().isEmpty()) {
                                return;
                            }
                        } catch (WSDaoException exc) {
                            // A database failure here is only logged, with no dialog, and the
                            // action ends.
                            LOG.error(exc);
                            return;
                        }

                        // One encrypted report anywhere is enough; the break leaves only the inner
                        // loop, so the outer loop keeps scanning.
                        boolean isEncrypted = false;
                        for (List<WSReportImpl> valueList : reps.values()) {
                            for (WSReportImpl reportImpl : valueList) {
                                if (reportImpl.getReportDescriptor().isEncrypted()) {
                                    isEncrypted = true;
                                    break;
                                }
                            }
                        }

                        String masterPassword = null;
                        // The password is requested at most once and the same value is set on
                        // every encrypted report; it stays null when the form has no business
                        // layer.
                        if (isEncrypted) {
                            if (ownerForm != null && ownerForm.getVoBL() != null)
                                masterPassword = WSReportChooser.askForMasterPassword(ownerForm.getVoBL());
                        }
                        for (List<WSReportImpl> valueList : reps.values()) {
                            for (WSReportImpl reportImpl : valueList) {
                                if (reportImpl.getReportDescriptor().isEncrypted()) {
                                    reportImpl.getReportDescriptor().setMasterPassword(masterPassword);
                                }
                            }
                        }
                        // Built through the protected factory so subclasses can substitute their
                        // own controller.
                        final UctoMailController mailController = createMailController(
                                ownerForm.getVoBL(),
                                ownerForm.getGui(),
                                ownerForm,
                                tbc,
                                reps);

                        // Tells the controller whether it is mailing the current record or the
                        // checked records.
                        mailController.setTypVyberuDat(typVyberuDat);
                        mailController.start();

                        // Once start() returns, an updated record is reloaded into an edit form;
                        // otherwise a DokladEB form calls refreshVoIfEetSupported.
                        if (mailController.isVoUpdated()) {
                            if (ownerForm instanceof WSFormE) {
                                ((WSFormE) ownerForm).refreshVo();
                            }
                        } else {
                            if (ownerForm instanceof DokladEB) {
                                DokladEB dokladEB = (DokladEB) ownerForm;
                                dokladEB.refreshVoIfEetSupported();
                            }
                        }

                    } else {
                        WSHlaseni.showInfo(WSConfig.getMessageTitle(
                                "zaznamNeniVybranaPolozka",
                                "V tabulce není vybrána žádná položka."));
                    }
                }

            };
            WSUIUtil.initActionProps(mailAction, 1, "mail");
            return (mailAction);

        }
        return null;
    }

    /**
     * Returns a new list holding rep.clone() of each report in the same order, leaving the input
     * list untouched.
     */
    private List<WSReportImpl> cloneReports(List<WSReportImpl> reps) {
        List<WSReportImpl> cloReps = new ArrayList<WSReportImpl>();
        for (WSReportImpl rep : reps) {
            cloReps.add(rep.clone());
        }
        return cloReps;
    }

    /**
     * Overridable hook; the map passed in becomes the controller's input, with one report list per
     * record.
     */
    protected UctoMailController createMailController(
            WSValueObjectBL voBL,
            WSGUIPanel gui,
            WSFormPane ownerForm,
            WSTableBController tbc,
            Map<WSValueObject, List<WSReportImpl>> repBLsByPrintVO) {
        return new UctoMailController(voBL, gui, ownerForm, tbc, repBLsByPrintVO);
    }


    /**
     * Default returns the shared static list itself, so any change to the returned list affects
     * every instance.
     */
    protected List<Integer> getFormIdsWithMail() {
        return FORMS_WITH_MAIL_IDS;
    }

}
