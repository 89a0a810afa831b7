/*
 * Runs the payroll CSV import in steps. isProcessReadyForRun takes the file from a wizard, and
 * process reads the CSV with SimpleCsvImporter and hands the rows to MzdyImporter. The resulting
 * items are then saved with saveVoList. Errors from reading or building are kept in errorList and
 * abort with WSBusinessException, and postProcessError picks the message from that list or from
 * the exception.
 */
package cz.talretro.uiswing.importer;

import cz.talretro.WSApplicationException;
import cz.talretro.WSProject;
import cz.talretro.config.WSConfig;
import cz.talretro.exportimport.SimpleCsvImporter;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.importer.MzdyImporter;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Ovladac podformulare pro import mezd
 *
 */
public class MzdyImportController extends WSAbstractImportController {

    private static final Logger LOG = Logger.getLogger(MzdyImportController.class);

    /** builds the invoice documents from the imported CSV rows */
    private final MzdyImporter voImporter = new MzdyImporter();

    public MzdyImportController(final int formInfoId, final WSProject project,
                                final WSGUIPanel gui, final WSFormPane ownerForm) {
        super(formInfoId, project, gui, ownerForm);
    }

    @Override
    protected boolean isProcessReadyForRun() {
        // A new wizard is shown on every run. On cancel, false is returned and importFile keeps
        // its old value.
        MzdyImportWizard wizard = new MzdyImportWizard(getGui(), getOwnerForm(), "");
        wizard.showForm();
        if (wizard.isAccepted()) {
            importFile = wizard.getSelectedFile();
            return super.isProcessReadyForRun();
        }
        return false;
    }

    @Override
    protected void preProcess() {
        // Each run starts with empty validation settings, which process hands to the importer.
        validace = new ArrayList<>();
    }

    @Override
    protected void process(final boolean firstRun, final WSAbstractImportController.ImportRunnableTask task) throws WSBusinessException {
        Collection<List<String>> data = null;
        SimpleCsvImporter csvImporter = new SimpleCsvImporter(importFile);
        data = csvImporter.importDocument();
        // Kept in the field so postProcessError can list the reading errors.
        errorList = csvImporter.getErrorList();
        if (!errorList.isEmpty()) {
            throw new WSBusinessException("Behem importu se vyskytly chyby.");
        }

        // generuje seznam objektu z nactenych dat
        voImporter.setVoBL(logika);
        voImporter.setValSettings(validace);
        List<ImportSaver.ItemForPersister> vocka = voImporter.generateVoList(data);
        errorList = voImporter.getErrorList();
        if (!errorList.isEmpty()) {
            throw new WSBusinessException("Behem importu se vyskytly chyby.");
        }
        // generateVoList returns null for an empty CSV, which ends up here as the "no new data"
        // message.
        if (vocka == null || vocka.isEmpty()) {
            throw new WSImportException(
                    WSConfig.getMessageTitle("importXlsZadnaNovaDataNebylaNaimportovana",
                            "Žádná nová data nebyla nalezena."));
        }

        // ulozeni dat do db
        saveVoList(vocka, task);
    }

    @Override
    protected void postProcessError(final WSApplicationException ex) {
        String defaultMsg = WSConfig.getMessageTitle("importXlsImportSeNezdaril", "Import se nezdařil.");
        // Collected errors take priority. WSImportException is shown as plain info, an IOException
        // cause gets the file-read message, and anything else gets the generic one. Without an
        // owner form the frame is used.
        if (errorList != null && !errorList.isEmpty()) {
            showResult(ownerForm == null ? gui.getFrame() : ownerForm, "CSV", errorList);
        } else if (ex instanceof WSImportException) {
            WSHlaseni.showInfo(ex.getMessage());
        } else if (ex.getCause() != null && ex.getCause() instanceof IOException) {
            String msg = WSConfig.getMessageTitle("importXlsNepodariloSeNacistSoubor", "Nepodařilo se načíst soubor pro import.");
            WSHlaseni.showError(msg, ex.getCause());
        } else {
            WSHlaseni.showError(defaultMsg, ex);
        }
    }

}
