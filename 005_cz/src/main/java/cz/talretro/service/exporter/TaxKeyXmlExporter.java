/*
 * Makes computed keys export their rows, and import them too, as a nested "taxKeyItems"
 * collection. modifyExportedPropertiesList exposes the collection, and getVoBLForSet maps the same
 * name to the logic that handles the rows.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.ucto.impl.TaxKeyBLImpl;
import cz.talretro.service.ucto.impl.TaxKeyItemBLImpl;

import java.util.List;

/**
 * Exportér pro dopočitavané klíče.
 * <li>řešeno, aby exportoval a importoval i řádky
 * {@link #modifyExportedPropertiesList(List, ListParameters.Info, WSValueObjectBL)}&nbsp;
 * {@link #getVoBLForSet(String, WSValueObjectBL)}
 */
public class TaxKeyXmlExporter extends UctoXmlExporter {

	public TaxKeyXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
		super(formId, project, relationHandler);
	}
	
	@Override
	public void modifyExportedPropertiesList(List<String> propertyList, ListParameters.Info info, WSValueObjectBL logika) {
		super.modifyExportedPropertiesList(propertyList, info, logika);
		// Rows appear only at the full level; important and summary exports carry the key alone.
		if(info == ListParameters.Info.full) {
			propertyList.add("taxKeyItems");
		}
	}
	
	@Override
	public WSValueObjectBLImpl getVoBLForSet(String propName, WSValueObjectBL logika) {
		// The row logic is found through the items form id published by TaxKeyBLImpl; other names
		// fall back to the parent.
		if("taxKeyItems".equals(propName)) {
			return (TaxKeyItemBLImpl)logika.getVoBL(TaxKeyBLImpl.getPolozkyFormId());	
		}
		return super.getVoBLForSet(propName, logika);
	}
	
}
