/*
 * For warehouse cards, replaces the parent's summary list with four properties: the price-list
 * item, the stock including requests, the warehouse and the accounting period. At the "important"
 * info level, the period, the price-list item and the warehouse are appended to the exported
 * properties.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;

import java.util.ArrayList;
import java.util.List;

public class SkladKartaXmlExporter extends UctoXmlExporter {

	public SkladKartaXmlExporter(int formId, WSProject p, RelationHandler rh) {
		super(formId, p, rh);
	}

	@Override
	protected List<String> createSummaryPropertyNamesList(WSValueObjectBL logika) {
		// A new list is built, so none of the parent's summary properties are kept.
		List<String> propEn = new ArrayList<String>();
		propEn.add("cenik");
		propEn.add("stavMjSPozadavky");
		propEn.add("sklad");
		propEn.add("ucetObdobi");
		return propEn;
	}

	@Override
	public void modifyExportedPropertiesList(List<String> propertyList, ListParameters.Info info, WSValueObjectBL voBL) {
		if (ListParameters.Info.important == info) {
			propertyList.add("ucetObdobi");
			propertyList.add("cenik");
			propertyList.add("sklad");
		}
	}
}
