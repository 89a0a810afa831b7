/*
 * XML exporter for absences that adds the validity dates and the wage component to the property
 * list at the important detail level only.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;

import java.util.List;

public class NepritomnostXmlExporter extends UctoXmlExporter {

	public NepritomnostXmlExporter(int formId, WSProject project,
	                               RelationHandler relationHandler) {
		super(formId, project, relationHandler);
	}

	@Override
	public void modifyExportedPropertiesList(List<String> propertyList, ListParameters.Info info, WSValueObjectBL voBL) {
		// The superclass method is not called, so other detail levels add nothing here.
		if (ListParameters.Info.important == info) {
			propertyList.add("platiOd");
			propertyList.add("platiDo");
			propertyList.add("cisMzdSloz");
		}
	}
	
}
