/*
 * Imports one person's absences from a chosen Excel file. NepritomnostXlsImporter builds diffs
 * against the stored data. The user picks which values to take in a DiffFormPane, and the accepted
 * ones are then applied. All of this runs inside preProcess, while process and postProcessError do
 * nothing. After a successful apply, the selected file is attached with metadata to the imported
 * absence. Once the importer has been created, the finally block closes it on every path,
 * including early returns and caught exceptions.
 */
package cz.talretro.uiswing.importer;

import cz.talretro.WSApplicationException;
import cz.talretro.WSProject;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.importer.NepritomnostXlsImporter;
import cz.talretro.service.mzdy.impl.NepritomnostBLImpl;
import cz.talretro.service.w.impl.PrilohaMzdyBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.diff.DiffFormPane;
import cz.talretro.util.Diff;
import cz.talretro.vo.mzdy.Nepritomnost;
import cz.talretro.vo.mzdy.OsobaHlav;

import java.io.IOException;
import java.util.Collection;

/**
 * WSAbstractImportController pro import nepřítomnosti z XLS souboru z klienta.
 *
 */
public class NepritomnostXlsImportController extends WSAbstractImportController {

	/**
	 * Person whose absences are imported; it is handed to NepritomnostXlsImporter when preProcess
	 * runs.
	 */
	private OsobaHlav osoba;
	
	/**
	 * konstruktor.
	 *
	 * @param formId
	 * @param project 
	 * @param gui
	 * @param ownerForm
	 * @param osoba -- osoba
	 */
	public NepritomnostXlsImportController(int formId, WSProject project,
			WSGUIPanel gui, WSFormPane ownerForm,OsobaHlav osoba) {
		super(formId, project, gui, ownerForm);
		this.osoba = osoba;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void preProcess() {
		String selectedFile = selectFile(new String[] { "xlsx", "xls" }, 
				new String[] { "fileChooserSesitMicrosftExcelXlsx", "fileChooserSesitMicrosftExcel" });
		
		// A cancelled or empty file choice ends the import silently, before any importer exists.
		if (selectedFile == null || selectedFile.isEmpty()) {
			return;
		}
		
		NepritomnostXlsImporter importer = null;
		// The absence BL is looked up before the try block so that every catch and the finally
		// block can use it for localized messages.
		NepritomnostBLImpl nepritBL = ((NepritomnostBLImpl)logika.getVoBL(UctoFormConstants.PER_NEPRITOMNOST_ID));
		
		try {
			importer = new NepritomnostXlsImporter(selectedFile, nepritBL, osoba);
			importer.buildDiffs();
			
			// Errors are only shown, not fatal, so the import goes on with whatever diffs were
			// built.
			if (!importer.getErrorList().isEmpty()) {
				showResult(ownerForm == null ? gui.getFrame() : ownerForm, "Xls", importer.getErrorList());
			}
			
			// This return still runs the finally block, so the importer is closed.
			if (!importer.hasDiffs()) {
				WSHlaseni.showInfo(nepritBL.getMessage("importNepritZadneNoveHodnoty", "Žádné nové hodnoty k importu."));
				return;
			}
			
			if (showDiffPaneAndApply(importer)) {
				// vytvořit přílohu s naimportovanou nepřítomností
				Nepritomnost importedNepritomnost = importer.getNepritomnost();
				// The attachment is created only when the importer returns an absence.
				if (importedNepritomnost != null) {
					// přílohy s metadaty
					PrilohaMzdyBLImpl prilohaBL = (PrilohaMzdyBLImpl) logika.getVoBL(MzdyFormConstants.PRILOHA_MZDY_ID);
					boolean prilozit = prilohaBL.prikladatPrilohu(importedNepritomnost, true);
					prilohaBL.createPrilohaWithMetadata(selectedFile, importedNepritomnost, prilozit, nepritBL, null, null, false);
				}
				
				// Reached only when showDiffPaneAndApply returns true, meaning the user accepted
				// and the changes were saved.
				WSHlaseni.showInfo(nepritBL.getMessage("importNepritDokoncen", "Import byl úspěšně dokončen."));
			}
		} catch (WSBusinessException e) {
			WSHlaseni.showError(nepritBL.getMessage("importNepritChybaPriPraciSNeprit", "Chyba při práci s nepritomností: ") + e.getMessage());
		} catch (IOException e) {
			WSHlaseni.showError(nepritBL.getMessage("importNepritChybaPriPraciSeSouborem", "Chyba při práci se souborem: ") + e.getMessage());
		} finally {
			if (importer != null) {
				try {
					importer.close();
				} catch (WSBusinessException e) {
					WSHlaseni.showError(nepritBL.getMessage("importNepritChybaPriPraciSeSouborem", "Chyba při práci se souborem: ") + e.getMessage());
				}
			}
		}
	}
	
	/**
	 * Shows the diff dialog and applies the chosen diffs. It returns true only when the form was
	 * accepted and applyDiffs threw nothing. A cancel returns false without saving. A save failure
	 * is reported here and also returns false, so preProcess skips the attachment and the success
	 * message.
	 */
	private boolean showDiffPaneAndApply(NepritomnostXlsImporter importer) {
        
		NepritomnostBLImpl nepritBL = ((NepritomnostBLImpl)logika.getVoBL(UctoFormConstants.PER_NEPRITOMNOST_ID));
        
        String dialogTitle = nepritBL.getMessage("importNepritDialogTitle", "Import Nepřítomnosti z Excelu");
        String introText = nepritBL.getMessage("importNepritIntroText", "Zvolte hodnoty, které chcete přepsat z Excelu:");
        String originalLabel = nepritBL.getMessage("importNepritOriginalLabel", "Stávající");
        String newLabel = nepritBL.getMessage("importNepritNewLabel", "Z Excelu");
		
        Collection<Diff> diffs = importer.getDiffs();

        DiffFormPane form = new DiffFormPane(ownerForm, 
        		diffs,
        		dialogTitle, 
        		introText, 
        		originalLabel,
        		newLabel);
        
        form.showForm();
				
		// Nothing is applied when the user leaves the dialog without accepting.
		if (!form.isAccepted()) {
			return false;
		}		

		try {
			importer.applyDiffs(false);
		} catch (WSBusinessException ex) {
			WSHlaseni.showError(nepritBL.getMessage("importNepritNepodariloSeUlozitZmeny", "Nepodařilo se uložit změny: ") + ex.getMessage());
			return false;
		}
		
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void process(boolean atomic, ImportRunnableTask task) throws WSBusinessException {
	}

	@Override
	protected void postProcessError(WSApplicationException e) {
	}
	
	
}
