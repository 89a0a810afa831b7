/*
 * At the "important" info level, adds the price-list item, the quantity and the set's price-list
 * entry to the exported properties; other info levels leave the list unchanged.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;

import java.util.List;

public class SadaXmlExporter extends UctoXmlExporter {

	public SadaXmlExporter(int formId, WSProject p, RelationHandler rh) {
		super(formId, p, rh);
	}

	@Override
	public void modifyExportedPropertiesList(List<String> propertyList, ListParameters.Info info, WSValueObjectBL voBL) {
		if (ListParameters.Info.important == info) {
			propertyList.add("cenik");
			propertyList.add("mnozMj");
			propertyList.add("cenikSada");
		}
	}

}
