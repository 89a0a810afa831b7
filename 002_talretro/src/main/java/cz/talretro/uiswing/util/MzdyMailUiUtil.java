/*
 * Mail helper for payroll forms that turns the rows selected in a table into reports and opens a
 * mail dialog for them. The action from createXlsxMailAction reads the table selection and builds
 * a map from each value object to its exportable reports. It then applies a master password where
 * needed, runs the mail controller and refreshes the record if the controller reports a change.
 * Each failure or empty step ends in an info message or a logged error dialog.
 */
package cz.talretro.uiswing.util;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.reports.Exportable;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.mail.MailUtil;
import cz.talretro.service.mail.MzdyMailUtil;
import cz.talretro.service.mzdy.impl.NepritomnostBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.export.MzdyMailController;
import cz.talretro.uiswing.export.NepritomnostMailController;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.report.OznameniONepritomnostiImpl;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSValueObject;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mzdy mail util.
 *
 */
public class MzdyMailUiUtil extends UctoMailUiUtil {

    private static final Logger LOG = LoggerFactory.getLogger(MzdyMailUiUtil.class);

    public MzdyMailUiUtil(WSForm ownerForm) {
        super(ownerForm);
    }

    /**
     * Overrides the parent factory so that it yields a MzdyMailController built from the same
     * arguments.
     */
    @Override
    protected MzdyMailController createMailController(WSValueObjectBL voBL, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc, Map<WSValueObject, List<Exportable>> repBLsByPrintVO) {
        return new MzdyMailController(voBL, gui, ownerForm, tbc, repBLsByPrintVO);
    }

    /**
     * Creates the shared mailUtil field on first call and reuses it afterwards.
     */
    protected MailUtil getMailUtil() {
        if (mailUtil == null) {
            mailUtil = new MzdyMailUtil();
        }
        return mailUtil;
    }

    /**
     * Returns null when the mail action is not available, so callers must handle a missing action.
     */
    public Action getXlsxMailAction(final WSTableBController tbc, final WSValueObjectBL voBL) {
        if (!hasXlsxMailAction()) {
            return null;
        }
        return createXlsxMailAction(tbc, voBL);
    }

    public Action createXlsxMailAction(final WSTableBController tbc, final WSValueObjectBL voBL) {
        Action mailAction = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    // The table selection is read when the action fires, not when it is created,
                    // so it reflects the rows selected at click time.
                    List data = tbc.getSelectedVosList();
                    if (!data.isEmpty()) {
                        Map<WSValueObject, List<Exportable>> reps = new HashMap<>();
                        // Absence records use the form's default report, wrapped as an absence
                        // notice and bound to this business object. Other data gets its reports
                        // from the mail util in the current language.
                        if (voBL instanceof NepritomnostBLImpl) {
                            WSReportDescriptor rd = new WSReportImpl().getDefaultReportForForm(voBL.getFormInfo(), voBL.getProject());
                            Exportable reportBL = new OznameniONepritomnostiImpl(rd);
                            reportBL.setDataBL(voBL);
                            reps.putAll(MailUtil.reportsForData(reportBL, data));
                        } else {
                            reps = getMailUtil().prepareReports(data, voBL, getLangCode());
                        }
                        // An empty map means no report could be assigned to any selected row, so
                        // no mail dialog is opened.
                        if (!reps.isEmpty()) {
                            setMasterPasswordIfNeeded(voBL, reps);
                            // Both branches mail through the absence mail controller, which is
                            // given the same report map.
                            NepritomnostMailController mailController = new NepritomnostMailController(voBL, ownerForm.getGui(), ownerForm, tbc, reps);
                            mailController.setTypVyberuDat(getTypVyberuDat(tbc));
                            mailController.start();
                            // The update flag is read right after start(), and the record is
                            // refreshed only when the controller set it.
                            boolean voUpdated = mailController.isVoUpdated();
                            refreshVoIfNeeded(voUpdated);
                        } else {
                            WSHlaseni.showInfo(WSConfig.getMessageTitle("reportNeniVybran", "Není vybrána tisková sestava."));
                        }
                    } else {
                        WSHlaseni.showInfo(WSConfig.getMessageTitle("zaznamNeniVybranaPolozka", "V tabulce není vybrána žádná položka."));
                    }
                } catch (Exception ex) {
                    // Any exception is logged and shown to the user, so it never leaves
                    // actionPerformed.
                    logAndShowError(ex);
                }
            }

        };
        // The action's display properties come from the actions bundle under the key
        // "mailNepritomnost".
        WSUIUtil.initActionProps(mailAction, WSBundleConstants.GID_ACTIONS, "mailNepritomnost");
        return mailAction;
    }
}
