/*
 * Adds the start and end dates, firm and type to the exported columns of Zakazka records at the
 * "important" info level.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;

import java.util.List;

public class ZakazkaXmlExporter extends UctoXmlExporter {

	public ZakazkaXmlExporter(int formId, WSProject project,
			RelationHandler relHandler) {
		super(formId, project, relHandler);
	}

	@Override
	public void modifyExportedPropertiesList(List<String> propertyNames,
			ListParameters.Info info, WSValueObjectBL voBL) {
		// Does not call super; for any other info level the list passed in is left unchanged.
		if (ListParameters.Info.important == info) {
			propertyNames.add("datZahaj");
			propertyNames.add("datKonec");
			propertyNames.add("firma");
			propertyNames.add("typZakazky");
		}
		
	}

}
