/*
 * Exports the rows behind a registered table to an iCalendar file chosen by the user. preProcess
 * asks for the target path once, isProcessReadyForRun reports whether a path exists, and process
 * reads the rows, has ICalendarExport build the text and writes it as UTF-8. The outcome is shown
 * through the success or error hook, and errors are also logged.
 */
package cz.talretro.uiswing.export;

import cz.talretro.WSApplicationException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.exporter.ICalendarExport;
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
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Kontroller pro export evidované tabulky do souboru iCalendar.
 *
 */
public class ICalendarExportController extends WSAbstractExportController {
	
	private static final Logger LOG = LoggerFactory.getLogger(ICalendarExportController.class);
	
    /**
     * Target path; it stays null until the file dialog returns a choice, and once set it is
     * reused.
     */
    protected String exportFile;

    public ICalendarExportController(WSTableBController tbc) {
        super(tbc);
    }

    public ICalendarExportController(WSValueObjectBL logika, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc) {
        super(logika, gui, ownerForm, tbc);
    }

    @Override
    protected boolean isProcessReadyForRun() {
        // True only after preProcess (or a subclass) has stored a path; a cancelled dialog keeps
        // this false if selectFile returns null.
        return exportFile != null;
    }

    @Override
    protected void preProcess() {
        // Skips the dialog when a path is already set, so the user is asked again only while no
        // file has been chosen.
        if (exportFile == null) {
            String reportName = logika.getFormInfo().getTitle();
            String codeAdded = null;
            // The dialog is parented to the owning form when one exists, otherwise to the GUI
            // panel.
            Component owner = gui;
            if (ownerForm != null) {
                owner = ownerForm;
            }
            // The code-added part of the suggested name is passed as null, so the proposed name
            // builds on the form title alone.
            exportFile = selectFile("ical", "fileFilterIcal", reportName, owner, codeAdded);
        }
    }

    @Override
    protected void process() throws WSBusinessException {
        // Rows come from readData(logika); with an empty list the exporter still gets an empty
        // iterator.
        List<WSValueObject> data = readData(logika);

        ICalendarExport exporter = new ICalendarExport(logika);
        // Formatting uses the JVM default locale, not a locale from the form.
        exporter.setValues(data.iterator(), Locale.getDefault());

        // The whole content is built as one string and written as UTF-8; try-with-resources closes
        // the stream on success and on failure.
        try (OutputStreamWriter fw = new OutputStreamWriter(new FileOutputStream(new File(exportFile)), StandardCharsets.UTF_8)) {
            String content = exporter.getContent();
            fw.write(content);
        } catch (FileNotFoundException ex) {
            // I/O failures are wrapped as WSBusinessException, which lets postProcessError append
            // their localized message to the dialog text.
            throw new WSBusinessException(ex);
        } catch (IOException ex) {
            throw new WSBusinessException(ex);
        }
    }

    @Override
    protected boolean canUseViewQuery() {
        // Returns false for the view-query option on this export.
        return false;
    }

    @Override
    protected void postProcessSuccess() {
        String msg = logika.getMessage("exportICalProbehlUspesne", "Export do ICal proběhl úspěšně.");
        WSHlaseni.showInfo(msg);
    }

    @Override
    protected void postProcessError(WSApplicationException ex) {
        String errMsg = logika.getMessage("exportICalNeprobehlUspesne", "Export do ICal se nepodařil.");
        if (ex instanceof WSBusinessException) {
            // Only business exceptions add their detail on a new line; other application
            // exceptions show just the generic text.
            errMsg += "\n" + ex.getLocalizedMessage();
        }
        WSHlaseni.showError(errMsg, ex);
        LOG.error(errMsg, ex);
    }

    @Override
    protected String getProcessDescrition() {
        return logika.getMessage("exportICalProgresDesc", "Probíhá export do ICal...");
    }
}
