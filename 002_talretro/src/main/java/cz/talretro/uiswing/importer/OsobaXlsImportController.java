package cz.talretro.uiswing.importer;

import cz.talretro.WSProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;

import java.util.List;

/**
 * WSAbstractImportController pro import Osoby z lokálního XLS souboru.
 *
 */
public class OsobaXlsImportController extends XlsImportController {
	
	/**
	 * Konstruktor.
	 *
	 * @param formId
	 * @param project
	 * @param gui
	 * @param ownerForm
	 */
	public OsobaXlsImportController(int formId, WSProject project, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formId, project, gui, ownerForm);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<String> getMandatoryProperties() throws WSBusinessException  {
		// Adds to the list returned by the superclass, so that list must be modifiable.
		List<String> result = super.getMandatoryProperties();
		result.add("osbCis");
		return result;
	}
	
}
