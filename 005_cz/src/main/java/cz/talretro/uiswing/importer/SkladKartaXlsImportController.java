/*
 * Imports stock cards from XLS, requiring cenik, sklad and ucetObdobi in addition to the base
 * mandatory properties. After the base class saves, in both the list path and the batch path, it
 * fetches the stock card business logic for form SKL_KAR_ID and generates stock items from the
 * cards, reporting through the same task.
 */
package cz.talretro.uiswing.importer;

import cz.talretro.WSProject;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;

import java.util.List;

/**
 * Import skladových karet
 */
public class SkladKartaXlsImportController extends XlsImportController {


	public SkladKartaXlsImportController(int formId, WSProject project, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formId, project, gui, ownerForm);
	}

	@Override
	public List<String> getMandatoryProperties() throws WSBusinessException {
		List<String> result = super.getMandatoryProperties();
		// These three columns are added to whatever the base class already requires.
		result.add("cenik");
		result.add("sklad");
		result.add("ucetObdobi");
		return result;
	}


	@Override
	protected void saveVoList(List<ImportSaver.ItemForPersister> vocka, ImportRunnableTask task) throws WSBusinessException {
		// Generation starts only after the base save returns normally. If saving throws, no stock
		// items are generated.
		super.saveVoList(vocka, task);
		// pro importovanou skladovou kartu dogenerovat skladové položky
		SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) logika.getVoBL(UctoFormConstants.SKL_KAR_ID);
		skladKartaBL.generujPolSklZKaret(task);
	}

	@Override
	protected void doBatchImport(ImportRunnableTask task) throws WSBusinessException {
		// The batch path repeats the same post-save generation, so either way of importing
		// produces the stock items.
		super.doBatchImport(task);
		// pro importovanou skladovou kartu dogenerovat skladové položky
		SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) logika.getVoBL(UctoFormConstants.SKL_KAR_ID);
		skladKartaBL.generujPolSklZKaret(task);
	}
}
