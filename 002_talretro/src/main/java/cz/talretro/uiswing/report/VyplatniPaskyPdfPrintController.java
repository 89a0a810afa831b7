/*
 * Exports payslips as one PDF per employee record into a directory the user picks. preProcess
 * looks up the form's default report, asks for a target directory, saves it in the app settings
 * and asks for the master password; isProcessReadyForRun reports whether a directory is set.
 * process takes the checked table rows in their order, or all records when none are checked. It
 * renders each record through one shared WSReportImpl into its own file. Status texts come from
 * the business logic's message bundle, with Czech fallbacks.
 */
package cz.talretro.uiswing.report;

import cz.talretro.WSApplicationException;
import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.component.WSFileChooser;
import cz.talretro.uiswing.export.WSAbstractExportController;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.AktualMzdy;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * G->B adaptér pro export výplatních pásek.
 * Metoda preProcess slouží k výběru cílového adresáře a výchozího reportu.
 */
public class VyplatniPaskyPdfPrintController extends WSAbstractExportController {

    private static final Logger LOG = LoggerFactory.getLogger(VyplatniPaskyPdfPrintController.class);
    /**
     * Target directory chosen in preProcess. It is null until a dialog is confirmed, and a later
     * cancelled dialog keeps the previous choice.
     */
    private File dir = null;
    /**
     * Default report of the form. It stays null if the lookup fails, and process turns that into a
     * reportNotFound error.
     */
    private WSReportDescriptor rd = null;

    public VyplatniPaskyPdfPrintController(WSTableBController tbc) {
        super(tbc);
    }

    protected boolean isProcessReadyForRun() {
        return dir != null;
    }

    protected void preProcess() {
        WSValueObjectBL voBL = tbc.getVoBL();
        WSReportImpl reportBl = new WSReportImpl();
        try {
            // Lookup errors are only logged, so the directory dialog still appears.
            rd = reportBl.getDefaultReportForForm(voBL.getFormInfo(), voBL.getProject());
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
        }
        WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
        String initDir = settingsHelper.getInitialDataDirectory("exportDirectory");
        WSFileChooser chooser = new WSFileChooser(initDir);
        File initDirFile = new File(initDir);
        if (initDirFile.isDirectory()) {
            chooser.setCurrentDirectory(initDirFile);
        }
        chooser.setAcceptAllFileFilterUsed(false);
        chooser.setFileSelectionMode(WSFileChooser.DIRECTORIES_ONLY);
        chooser.setSelectedFile(initDirFile);
        // Only an approved dialog sets dir. When the selected entry is not a directory, the
        // directory currently shown in the chooser is taken instead.
        if (chooser.showOpenDialog(tbc.getParentForm()) == WSFileChooser.APPROVE_OPTION) {
            dir = chooser.getSelectedFile();
            if (!dir.isDirectory()) {
                dir = chooser.getCurrentDirectory();
            }
        }
        if (dir != null) {
            try {
                // Saving the directory as the next initial exportDirectory is best effort; a
                // settings failure does not stop the export.
                settingsHelper.putSetting("exportDirectory", dir.getPath());
                settingsHelper.saveAppSettings();
            } catch (WSAppSettingsHelper.WSAppSettingsException e) {
            }

            if (rd != null) {
                // The master password is asked for only when both a directory and a report exist.
                // It is stored on the descriptor that process later hands to WSReportImpl.
                rd.setMasterPassword(WSReportChooser.askForMasterPassword(getVoBL()));
            }
        }
    }

    protected void process() throws WSBusinessException {
        List<AktualMzdy> data = new ArrayList<AktualMzdy>();
        Object[] orderedObjects = this.tbc.getTableChecker().getSelectedOrderedObjects();
        for (Object orderedObject : orderedObjects) {
            data.add((AktualMzdy) orderedObject);
        }
        // With no checked rows, all records are read. A DAO failure is logged and leaves the list
        // empty, which the next check reports as no data.
        if (data.isEmpty()) {
            try {
                data = this.tbc.getVoBL().readAll();
            } catch (WSDaoException ex) {
                LOG.error(ex.getMessage(), ex);
            }
        }
        if (data.isEmpty()) {
            String msg = tbc.getVoBL().getMessage("mzdyUlozVyplatniPaskyNejsouData", "Pro export výplatních pásek nejsou dostupná žádná data.");
            throw new WSBusinessException(msg);
        }
        if (rd == null) {
            String errMsg = tbc.getVoBL().getMessage("reportNotFound", "Pro %p neexistuje výchozí report.", new Object[]{tbc.getVoBL().getFormInfo().getCode()});
            throw new WSBusinessException(errMsg);
        }

        WSReportImpl reportBL = new WSReportImpl(rd);
        reportBL.setDataBL(getVoBL());

        for (AktualMzdy aktualMzdy : data) {
            // The file name has the form year-month-osbCis-jmeno. It is passed through
            // replaceNonLetterOrDigitChars with '-' as the replacement and then gets the .pdf
            // suffix.
            String pdfName = aktualMzdy.getRok() + "-" + aktualMzdy.getMesic() + "-" + aktualMzdy.getOsbCis() + "-" + aktualMzdy.getJmeno();
            pdfName = WSFormatUtil.replaceNonLetterOrDigitChars(pdfName, '-');
            String pdfPath = dir.getPath() + File.separator + pdfName + ".pdf";
            // The one report object is reused, and its data is replaced by a single-record list
            // each round, so each PDF holds one payslip.
            reportBL.setData(Arrays.<WSValueObject>asList(aktualMzdy));
            // A failed file is logged and skipped; the loop goes on to the remaining records, and
            // process still returns normally.
            try {
                reportBL.exportToPdf(pdfPath);
            } catch (WSBusinessException ex) {
                LOG.error(ex.getMessage(), ex);
            }
        }
    }

    protected void postProcessSuccess() {
        String msg = tbc.getVoBL().getMessage("mzdyUlozVyplatniPaskyUspech", "Výplatní pásky byly úspěšně vyexportovány.");
        WSHlaseni.showInfo(tbc.getParentForm(), msg);

    }

    protected void postProcessError(WSApplicationException ex) {
        String msg = tbc.getVoBL().getMessage("mzdyUlozVyplatniPaskyChyba", "Výplatní pásky se napodařilo vyexportovat.");
        WSHlaseni.showError(tbc.getParentForm(), msg, ex);

    }

    protected String getProcessDescrition() {
        return tbc.getVoBL().getMessage("mzdyUlozVyplatniPaskyProbiha", "Probíhá export výplatních pásek");
    }

}
