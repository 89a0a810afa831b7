/*
 * Adjusts XLS import for Dodavatel records by making cenik mandatory and supplying no
 * XmlIdFromXls.
 */
package cz.talretro.uiswing.importer;

import cz.talretro.WSProject;
import cz.talretro.exportimport.ConvertXlsToXml;
import cz.talretro.service.WSBusinessException;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;

import java.util.List;

public class DodavatelXlsImportController extends XlsImportController {

	public DodavatelXlsImportController(int formId, WSProject project, WSGUIPanel gui,
			WSFormPane ownerForm) {
		super(formId, project, gui, ownerForm);
	}

	@Override
	public ConvertXlsToXml.XmlIdFromXls getXmlIdFromXls() {
		// Null takes the place of whatever id mapping the superclass would supply for this import.
		return null;
	}

	@Override
	public List<String> getMandatoryProperties() throws WSBusinessException {
		// cenik goes after the inherited entries.
		List<String> result = super.getMandatoryProperties();
		result.add("cenik");
		return result;
	}

}
