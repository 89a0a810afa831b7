/*
 * XML exporter for close persons that, at the important detail level only, appends six identity
 * fields to the exported property list.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;

import java.util.List;

public class OsobaBlizkaXmlExporter extends UctoXmlExporter {

	public OsobaBlizkaXmlExporter(int formId, WSProject project,
	                              RelationHandler relationHandler) {
		super(formId, project, relationHandler);
	}

	@Override

	public void modifyExportedPropertiesList(List<String> propertyList, ListParameters.Info info, WSValueObjectBL voBL) {
		// The superclass method is not called, so these six names are the only additions.
		if (ListParameters.Info.important == info) {
			propertyList.add("jmeno");
			propertyList.add("prijmeni");
			propertyList.add("datNaroz");
			propertyList.add("pohlaviK");
			propertyList.add("rodCis");
			propertyList.add("vztah");
		}
	}
	
	
}
