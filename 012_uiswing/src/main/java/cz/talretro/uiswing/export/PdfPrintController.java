/*
 * Exports a report into a PDF file chosen by the user. preProcess picks the target file, unless
 * exportFile is already set, loading the record data first when needed. It also builds the
 * suggested name from the report title and entity code, chooses an optional signer and asks for a
 * master password for encrypted reports. process fills the report, lets the report attach ISDOC
 * data, signs the bytes if a signer exists and writes them to exportFile. The run goes ahead only
 * when exportFile is set and zrusit is false. choosePdfSigner, isCertHelperNeeded and
 * generateIsdocIfNeeded are hooks that return null or false here.
 */
package cz.talretro.uiswing.export;

import cz.talretro.WSApplicationException;
import cz.talretro.api.DocumentReport;
import cz.talretro.config.WSConfig;
import cz.talretro.reports.Exportable;
import cz.talretro.reports.PdfSigner;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSReportAdapterImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.report.WSReportChooser;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSValueObject;

import java.awt.Component;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Controller pro export do pdf.
 */
public class PdfPrintController extends ReportController {

    private static final Logger LOG = LoggerFactory.getLogger(PdfPrintController.class);

    /**
     * Target path. isProcessReadyForRun requires it to be non-null.
     */
    protected String exportFile;

    private PdfSigner pdfSigner;

    /**
     * Set when preparation fails. It blocks process through isProcessReadyForRun.
     */
    protected boolean zrusit = false;

    public PdfPrintController(WSValueObjectBL bl, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc,
            Exportable reportBL) {
        super(bl, gui, ownerForm, tbc, reportBL);
    }

    public PdfPrintController(WSValueObjectBL<?> voBL, Exportable reportBL) {
        super(voBL, reportBL);
    }

    @Override
    protected boolean isProcessReadyForRun() {
        return (exportFile != null) && !zrusit;
    }

    @Override
    protected void preProcess() {
        // pokud je exportni soubor uz nastaveny, nevybirej ho znovu
        if (exportFile == null) {
            try {
                // Loads data only when none is loaded yet and the selection is the current record.
                // A failure shows an error and sets zrusit, but the file dialog below still opens.
                if ((reportBL != null) && (reportBL.getData() == null)
                        && TypVyberuDat.AKTUALNI_ZAZNAM.equals(typVyberuDat)) {
                    reportBL.setData(this.readData(logika));
                }
            } catch (WSBusinessException exc) {
                LOG.error("Could not read data.", exc);
                WSHlaseni.showError(
                        logika.getMessage("reportNepodariloSePDF",
                                "Nepodařilo se vygenerovat soubor PDF."),
                        exc);
                zrusit = true;
            }

            // koukni se, zda existuje reportImpl - pokud ano, tak natahni z nej titulek, jinak
            // z logiky
            String reportName = logika.getFormInfo().getTitle();
            // The title comes from the adapter only when the descriptor has a report code;
            // otherwise the form title is used. The descriptor and bundle must be set on the
            // shared adapter before getReportTitle.
            if ((reportBL != null) && (reportBL.getReportDescriptor() != null)
                    && (reportBL.getReportDescriptor().getReportCode() != null)) {
                WSReportAdapterImpl adapter = (WSReportAdapterImpl)logika.getReportAdapter();
                adapter.setReportDescriptor(reportBL.getReportDescriptor());
                adapter.setBundle(logika.getBundle());
                reportName = adapter.getReportTitle();
            }

            String codeAdded = null;
            if (reportBL != null && reportBL.getData() != null) {
                // The code suffix is added only for exactly one record. With two or more records,
                // codeAdded stays null.
                if (reportBL.getData().size() == 1) {
                    Object vo = reportBL.getData().get(0);
                    codeAdded = createCodeAdded(vo);
                }
            }

            // a zjisti vybrane misto uloz
            Component owner = gui;
            if (ownerForm != null) {
                owner = ownerForm;
            }
            exportFile = selectFile("pdf", "fileFilterPdf", reportName, owner, codeAdded);
        }

        try {
            // Runs even when exportFile was preset. A failure leaves the PDF unsigned.
            if (this.isCertHelperNeeded(reportBL)) {
                pdfSigner = this.choosePdfSigner();
            }
        } catch (WSBusinessException exc) {
            pdfSigner = null;
        }

        // Asks only while the password is null, so a repeated run does not ask again.
        if (reportBL != null && reportBL.getReportDescriptor() != null && reportBL.getReportDescriptor().isEncrypted()
                && reportBL.getReportDescriptor().getMasterPassword() == null) {
            String masterPassword = WSReportChooser.askForMasterPassword(logika);
            reportBL.getReportDescriptor().setMasterPassword(masterPassword);
        }
    }

    /**
     * Vrati kod entity, pokud ho lze zjistit, jinak prazdny retezec.
     */
    protected String createCodeAdded(Object vo) {
        // A null or non-WSKodable vo, or a null or empty kod, all give "".
        String result = "";
        if (vo instanceof WSKodable) {
            WSKodable kodableVo = (WSKodable)vo;
            if (kodableVo.getKod() != null && !kodableVo.getKod().isEmpty()) {
                result = kodableVo.getKod();
            }
        }
        return result;
    }

    protected PdfSigner getPdfSigner() throws WSBusinessException {
        return pdfSigner;
    }

    protected PdfSigner choosePdfSigner() throws WSBusinessException {
        // Hook: no signer here.
        return null;
    }

    protected boolean isCertHelperNeeded(Exportable report) {
        // Hook: no certificate step is ever needed here.
        return false;
    }

    protected byte[] generateIsdocIfNeeded(WSValueObjectBL voBL, WSValueObject vo, PdfSigner signer)
            throws WSBusinessException {
        // Hook passed to attachIsdocIfNeeded in process; it returns null here.
        return null;
    }

    @Override
    protected void process() throws WSBusinessException {
        // Loads the data lazily when preProcess did not load it.
        if (reportBL.getData() == null) {
            reportBL.setData(this.readData(logika));
        }

        DocumentReport documentReport = reportBL.getDocumentReport();

        documentReport = reportBL.attachIsdocIfNeeded(documentReport, this::generateIsdocIfNeeded, pdfSigner);

        // Signing comes after the ISDOC step, so the signed bytes are the ones that include any
        // attachment.
        if (pdfSigner != null) {
            documentReport.setData(pdfSigner.signPdf(documentReport.getData()));
        }

        // try-with-resources closes the stream. IOException is rethrown as WSBusinessException
        // with the PDF error text.
        try (OutputStream out = new FileOutputStream(exportFile)) {
            out.write(documentReport.getData());
        } catch (IOException ex) {
            throw new WSBusinessException(
                    logika.getMessage("reportNepodariloSePDF", "Nepodařilo se vygenerovat soubor PDF"),
                    ex);
        }
    }

    @Override
    protected void postProcessSuccess() {
        WSHlaseni.showInfo(
                WSConfig.getMessageTitle("reportPDFExportUspesny", "Export do PDF proběhl úspěšně."));
        if (this.ownerForm instanceof WSReportChooser) {
            ((WSReportChooser)this.ownerForm).accept();
        }
    }

    @Override
    protected void postProcessError(WSApplicationException ex) {
        String errMsg = WSConfig
                .getMessageTitle("reportNepodariloSePDF", "Nepodařilo se vygenerovat soubor PDF.");
        // Only business exceptions add their own message to the generic text.
        if (ex instanceof WSBusinessException) {
            errMsg += "\n" + ex.getLocalizedMessage();
        }
        WSHlaseni.showError(errMsg, ex);
        LOG.error(errMsg, ex);
    }

    @Override
    protected String getProcessDescrition() {
        return WSConfig.getLabelTitle("reportProgresDesc", "Probíhá plnění reportu...");
    }
}
