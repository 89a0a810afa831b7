/*
 * XLS import controller chosen for CEN_KUSOVNIK_ID. It follows the base import except that "id" is
 * added to the imported properties and the "otec" column bypasses the importability check.
 */
package cz.talretro.uiswing.importer;

import cz.talretro.WSProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;

import java.util.List;

public class KusovnikXlsImportController extends XlsImportController{

	public KusovnikXlsImportController(int formId, WSProject project, WSGUIPanel gui,  WSFormPane ownerForm) {
		super(formId, project, gui, ownerForm);	
	}
	
	
	@Override
	protected List<String> getImportedProperties()
			throws WSBusinessException {
		// Appends to the list the parent returns, so that list must be modifiable.
		List<String> result = super.getImportedProperties();
		result.add("id");
		return result;
	}
	
	
	@Override
	protected boolean isColumnImportable(String propertyName, ColumnType typSloupce) {
		// the parent column is always importable
		if ("otec".equals(propertyName))
			return true;
		// Every other column keeps the base class's importability rule for its property and column
		// type.
		return super.isColumnImportable(propertyName, typSloupce);
	}
}
