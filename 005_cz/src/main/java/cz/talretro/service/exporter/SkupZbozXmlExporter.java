/*
 * Adds six counter-entry account properties to the property list exported at the important level
 * for goods groups.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;

import java.util.List;

/**
 * Exportér pro skupiny zboží.<br>
 * Přidává do exportovaných vlastností účty protizápisů, 
 * viz {@link #modifyExportedPropertiesList(List, ListParameters.Info, WSValueObjectBL)}  
 */
public class SkupZbozXmlExporter extends UctoXmlExporter {

	public SkupZbozXmlExporter(int form, WSProject project, RelationHandler relationHandler) {
		super(form, project, relationHandler);
	}
	
	@Override
	public void modifyExportedPropertiesList(List<String> propertyList, ListParameters.Info info, WSValueObjectBL logika) {
		// Only the important level is extended; the list is changed in place, and every other
		// level leaves it as received. The parent version is not called here.
		if (ListParameters.Info.important == info) {
			propertyList.add("ucetProtiPfa");
			propertyList.add("ucetProtiVfa");
			propertyList.add("ucetProtiSklp");
			propertyList.add("ucetProtiSklv");
			propertyList.add("ucetProtiSklHolyv");
			propertyList.add("ucetProtiSklPrevv");
		}
	}

}
