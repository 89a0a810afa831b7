/*
 * Prints or previews a single document (Doklad), either after it is saved or on request.
 * printAfterSave works out whether to print from the document type's auto-print flag, two one-shot
 * static presets and an optional yes/no prompt, and then calls print. print builds one report
 * controller per report that TiskDokladuHelper creates for the document and runs them all through
 * a MultiExportController. printOrNahled first tries print and, if no report was started, falls
 * back to the form's default report through a report chooser. The static flags are shared by every
 * instance of the controller.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.dao.WSDaoException;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.dok.impl.AutoTiskBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.TiskDokladuHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.export.MultiExportController;
import cz.talretro.uiswing.export.PrintController;
import cz.talretro.uiswing.export.UctoShowReportController;
import cz.talretro.uiswing.export.WSAbstractExportController;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.report.UctoReportChooser;
import cz.talretro.uiswing.report.WSReportChooser;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.Doklad;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TiskDokladuController {

    private static final Logger LOG = LoggerFactory.getLogger(TiskDokladuController.class);

    /**
     * Once the user ticks the "do not ask next time" box this becomes false, and nothing here sets
     * it back, so later automatic prints reuse the answer stored in bPrintAuto.
     */
    private static boolean bAsk = true;
    /**
     * Holds the last answer from the confirm dialog; it is read again on every later automatic
     * print once bAsk is false.
     */
    private static boolean bPrintAuto = true;
    // defaultne se nic neprednastavuje a nastavi se konkretne, kdyz to
    // aplikace potrebuje (tzn. nastavi a zase zahrouti)
    private static boolean nextPrint = false;
    /**
     * One-shot presets: nextPrint forces printing without a prompt, and nextNotPrint suppresses
     * printing even for auto-print types.
     */
    private static boolean nextNotPrint = false;

    private WSFormPane ownerForm;

    private DokladBLImpl ownerBL;

    public TiskDokladuController(DokladEB ownerForm) {
        this.ownerForm = ownerForm;
        // Assumes the form's BL is a DokladBLImpl; any other BL fails this cast.
        this.ownerBL = (DokladBLImpl) ownerForm.getVoBL();
    }

    public TiskDokladuController(DokladBLImpl ownerBL, WSFormPane ownerForm) {
        this.ownerBL = ownerBL;
        this.ownerForm = ownerForm;
    }

    /**
     * The two flags are always set as opposites. For example, tisk=false sets nextNotPrint, so the
     * next printAfterSave skips printing.
     */
    public static void prednastavNextPrintAfterSave(boolean tisk) {
        nextPrint = tisk;
        nextNotPrint = !tisk;
    }

    public static void zrusPrednastaveniNextPrint() {
        nextPrint = false;
        nextNotPrint = false;
    }

    /**
     * Example: an auto-print type with no preset and bAsk still true shows the dialog; answering
     * No leaves bPrintAuto false, so nothing is printed.
     */
    public void printAfterSave(Doklad dokl) {
        if ((dokl.getTypDokl().isTiskAutomat() || nextPrint) && !nextNotPrint) {
            // A nextPrint preset skips the question entirely.
            if (bAsk && !nextPrint) {
                JPanel pn = new JPanel();
                pn.setLayout(new BoxLayout(pn, BoxLayout.PAGE_AXIS));
                JCheckBox ch = new JCheckBox(ownerForm.getMessage(
                        "tiskAutoPristeNeptat", "P\u0159\u00ed\u0161t\u011b se neptat"));
                pn.add(new JLabel(ownerForm.getMessage(
                        "tiskAutoVytisknoutDoklad",
                        "Chcete vytisknout pr\u00e1v\u011b vytvo\u0159en\u00fd doklad?")));
                pn.add(ch);
                bPrintAuto = WSHlaseni.showConfirm(pn,
                        JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
                if (ch.isSelected()) {
                    bAsk = false;
                }
            }

            // nextPrint forces printing even when an earlier stored answer was No.
            if (bPrintAuto || nextPrint) {
                print(dokl, true);
            }
        }
        // Runs on every path, so a preset affects only the current save.
        zrusPrednastaveniNextPrint();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean print(Doklad dokl, boolean print) {
        List<WSAbstractExportController> controllers = new ArrayList<WSAbstractExportController>();
        WSBaseService baseService = null;
        DokladBLImpl dokladBL = ownerBL;
        // If the owner BL is closed, a temporary service opens a fresh master DokladBLImpl for the
        // same form id; the finally block closes it.
        if (ownerBL.isClosed()) {
            // master je zavreny, potrebuju otevrit opravdu DokladBLImpl
            baseService = new WSBaseService(ownerBL.getFormInfo().getId(),
                    null, ownerBL.getProject());
            dokladBL = (DokladBLImpl) baseService.getMasterVoBL();
        }
        try {
            List<Doklad> dokls = new ArrayList<Doklad>();
            dokls.add(dokl);
            // Reports come back grouped per value object, and the raw Map cast adapts their
            // generic type. Each report carries its own data BL, which its controller uses.
            Map<WSValueObject, List<WSReportImpl>> reports = (Map<WSValueObject, List<WSReportImpl>>) (Map) TiskDokladuHelper
                    .createReportBLsByDoklad(dokladBL, dokls.iterator(), !print,
                            dokladBL.getBundle().getLocaleCode());
            for (List<WSReportImpl> reps : reports.values()) {
                for (WSReportImpl report : reps) {
                    controllers
                            .add(createPrintOrNahled((DokladBLImpl) report
                                    .getDataBL(), report, print));
                }
            }
        } catch (WSDaoException ex) {
            // A DAO failure is only logged. The method then returns false, which makes
            // printOrNahled fall back to the default report.
            LOG.error("Could not create reports.", ex);
        } finally {
            if (baseService != null) {
                baseService.close();
            }
        }

        if (!controllers.isEmpty()) {
            MultiExportController mec = new MultiExportController(ownerForm.getGui(),
                    ownerForm, controllers);
            mec.start();
        }
        return !controllers.isEmpty();
    }

    private WSAbstractExportController createPrintOrNahled(DokladBLImpl doklBL,
            WSReportImpl reportBL, boolean print) {
        if (print) {
            PrintController pc = new PrintController(doklBL, ownerForm
                    .getGui(), ownerForm, null, reportBL);
            // Printing goes to the printer without showing a print dialog.
            pc.setWithPrintDialog(false);
            return pc;
        } else {
            return new UctoShowReportController(doklBL, ownerForm
                    .getGui(), ownerForm, null, reportBL);
        }
    }

    /**
     * Returns true if print started reports, the chooser's isAccepted result if the default report
     * was used, or null if the form has no default report. The ownerForm parameter shadows the
     * field and is what the chooser receives.
     */
    public Boolean printOrNahled(Doklad doklad, WSFormInfo formInfo, WSFormPane ownerForm, WSGUIPanel gui,
            boolean print) {

        boolean printed = print(doklad, print);

        if (printed) {
            return true; // automaticky tisk prebehl
        }

        WSReportDescriptor reportDesc = AutoTiskBLImpl.getDefaultReport(
                formInfo.getId(), gui.getProject());

        if (reportDesc != null) {
            // Try-with-resources closes the BL first and then the service, including when the
            // rethrown exception below escapes.
            try (WSBaseService baseService = new WSBaseService(
                            formInfo.getId(), null, gui.getProject());
                    DokladBLImpl logika = (DokladBLImpl) baseService.getMasterVoBL();) {

                List<Doklad> data = new ArrayList<Doklad>();

                // With a null document the chooser gets an empty data list; otherwise the document
                // is reloaded by primary key through the fresh BL.
                if (doklad != null) {
                    try {
                        data.add((Doklad) logika.findByPk(doklad.getId()));
                    } catch (WSDaoException ex) {
                        throw new WSBusinessRTException(ex);
                    }
                }
                List<WSReportDescriptor> reporty = new ArrayList<WSReportDescriptor>();
                reporty.add(reportDesc);

                // Keeps only the text after the last slash, e.g. "dok/faktura" gives "faktura";
                // with no slash, lastIndexOf returns -1 and the whole name is kept.
                int lastSep = reportDesc.getName().lastIndexOf("/");
                String reportName = reportDesc.getName().substring(lastSep + 1);
                WSReportChooser vypis = new UctoReportChooser(logika, gui, ownerForm, data, reporty,
                        reportName);
                if (print) {
                    vypis.setWithPrintDialog(false);
                    vypis.print();
                } else {
                    vypis.showReport();
                }
                return vypis.isAccepted();
            }
        }
        return null; // automaticky tisk neprobehl
    }
}
