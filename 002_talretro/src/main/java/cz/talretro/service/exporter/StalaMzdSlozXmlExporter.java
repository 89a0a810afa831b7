/*
 * Exports fixed wage components, adding six key fields to the exported property list at the
 * important detail level.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;

import java.util.List;

public class StalaMzdSlozXmlExporter extends UctoXmlExporter {

	public StalaMzdSlozXmlExporter(int formId, WSProject project, RelationHandler relationHandler) 
	{
		super(formId, project, relationHandler);
	}
	
	@Override
	public void modifyExportedPropertiesList(List<String> propertyList, ListParameters.Info info, WSValueObjectBL voBL)
	{
		// At every other level, full included, this override adds nothing and does not call the
		// parent's version.
		if(ListParameters.Info.important == info)
		{
			propertyList.add("cisMzdSloz");
			propertyList.add("castkaHod");
			propertyList.add("zaklMzd");
			propertyList.add("datumOd");
			propertyList.add("datumDo");
			propertyList.add("procMzd");
		}
	}

}
