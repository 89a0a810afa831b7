/*
 * Adds typDoklFak to the important-level export of contract types, after the parent's own list
 * changes.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;

import java.util.List;

/**
 * Exportér pro typy smluv.<br>
 * Přidává položku typDoklFak.
 */
public class TypSmlouvyXmlExporter extends UctoXmlExporter{

	public TypSmlouvyXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
		super(formId, project, relationHandler);
	}
	
	@Override
	public void modifyExportedPropertiesList(List<String> propertyList, ListParameters.Info info, WSValueObjectBL voBL) {
		super.modifyExportedPropertiesList(propertyList, info, voBL);
		// Full, summary and other levels receive nothing from this class.
		if(ListParameters.Info.important == info) {
			propertyList.add("typDoklFak");
		}
	}
}
