/*
 * Exports bill-of-materials records (Kusovnik) as XML through the inherited exporter, adding the
 * tree and quantity properties to the exported list when the important list level is requested.
 */
package cz.talretro.service.importer;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.exporter.UctoXmlExporter;

import java.util.List;

public class KusovnikXmlExporter extends UctoXmlExporter {

	public KusovnikXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
		super(formId, project, relationHandler);
	}

	@Override
	public void modifyExportedPropertiesList(List<String> propertyList, ListParameters.Info info, WSValueObjectBL voBL) {
		// For any other info level the list stays as the caller built it. The five names are
		// appended, so a name already present would appear twice.
		if (ListParameters.Info.important == info) {
			propertyList.add("mnoz");
			propertyList.add("poradi");
			propertyList.add("otecCenik");
			propertyList.add("otec");
			propertyList.add("cenik");
		}
	}

}
