/*
 * Exports the rows behind a registered table to a vCard file chosen by the user. preProcess asks
 * for the target path once, isProcessReadyForRun reports whether a path exists, and process reads
 * the rows, lets VCardExport build the text and writes it as UTF-8. The success or error hook
 * reports the result; errors are also logged with the exception.
 */
package cz.talretro.uiswing.export;

import cz.talretro.WSApplicationException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.exporter.VCardExport;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.WSValueObject;

import java.awt.Component;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Kontroller pro export evidované tabulky do souboru vCard.
 *
 */
public class VCardExportController extends WSAbstractExportController {
	
	private static final Logger LOG = LoggerFactory.getLogger(VCardExportController.class);
	
    /**
     * Target path; null until the file dialog returns a choice, and then reused without asking
     * again.
     */
    protected String exportFile;

    public VCardExportController(WSTableBController tbc) {
        super(tbc);
    }

    public VCardExportController(WSValueObjectBL logika, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc) {
        super(logika, gui, ownerForm, tbc);
    }

    @Override
    protected boolean isProcessReadyForRun() {
        // True only once a path is stored; if selectFile returns null on cancel, the export is not
        // ready to run.
        return exportFile != null;
    }

    @Override
    protected void preProcess() {
        // The dialog is shown only while no path is set.
        if (exportFile == null) {
            String reportName = logika.getFormInfo().getTitle();
            String codeAdded = null;
            // The dialog parent is the owning form when present, otherwise the GUI panel.
            Component owner = gui;
            if (ownerForm != null) {
                owner = ownerForm;
            }
            // Null is passed as the added code, so the proposed name is based only on the form
            // title.
            exportFile = selectFile("vcf", "fileFilterVcf", reportName, owner, codeAdded);
        }
    }

    @Override
    protected void process() throws WSBusinessException {
        // With no rows, the exporter receives an empty iterator and its content is written as is.
        List<WSValueObject> data = readData(logika);

        VCardExport exporter = new VCardExport(logika);
        // The boolean flag is passed to VCardExport as given; its meaning lives in that class.
        exporter.setValues(data.iterator(), true);

        // Writes the full content string in UTF-8; the writer is closed by try-with-resources even
        // when writing fails.
        try (OutputStreamWriter fw = new OutputStreamWriter(new FileOutputStream(new File(exportFile)), StandardCharsets.UTF_8)) {
            String content = exporter.getContent();
            fw.write(content);
        } catch (FileNotFoundException ex) {
            // Both I/O failures become WSBusinessException, so their localized message is added to
            // the error dialog.
            throw new WSBusinessException(ex);
        } catch (IOException ex) {
            throw new WSBusinessException(ex);
        }
    }

    @Override
    protected void postProcessSuccess() {
        String msg = logika.getMessage("exportVCardProbehlUspesne", "Export do vCard proběhl úspěšně.");
        WSHlaseni.showInfo(msg);
    }

    @Override
    protected void postProcessError(WSApplicationException ex) {
        String errMsg = logika.getMessage("exportVCardNeprobehlUspesne", "Export do vCard se nepodařil.");
        if (ex instanceof WSBusinessException) {
            // Only business exceptions append their message on a new line; other application
            // exceptions keep the generic text.
            errMsg += "\n" + ex.getLocalizedMessage();
        }
        WSHlaseni.showError(errMsg, ex);
        // The same combined text is logged with the stack trace after the dialog is shown.
        LOG.error(errMsg, ex);
    }

    @Override
    protected String getProcessDescrition() {
        return logika.getMessage("exportVCardProgresDesc", "Probíhá export do vCard...");
    }
}
