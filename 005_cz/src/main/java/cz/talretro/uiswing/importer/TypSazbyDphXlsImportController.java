/*
 * XLS import for a form that also requires the cenik column and returns null from getXmlIdFromXls.
 * Everything else is inherited from the base controller.
 */
package cz.talretro.uiswing.importer;

import cz.talretro.WSProject;
import cz.talretro.exportimport.ConvertXlsToXml;
import cz.talretro.service.WSBusinessException;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;

import java.util.List;

public class TypSazbyDphXlsImportController extends XlsImportController {

	@Override
	public ConvertXlsToXml.XmlIdFromXls getXmlIdFromXls() {
		return null;
	}

	@Override
	public List<String> getMandatoryProperties() throws WSBusinessException {
		List<String> result = super.getMandatoryProperties();
		result.add("cenik");
		return result;
	}

	public TypSazbyDphXlsImportController(int formId, WSProject project, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formId, project, gui, ownerForm);
	}
}
