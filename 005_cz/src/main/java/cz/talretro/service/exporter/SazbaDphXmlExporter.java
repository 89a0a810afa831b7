/*
 * Adds five columns to the parent's summary list for VAT rates: the country, the rate type, the
 * rate and the validity start and end dates. For API versions other than v2, "uuid" is also
 * dropped from the exported property list.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ApiHelper;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;

import java.util.List;

public class SazbaDphXmlExporter extends UctoXmlExporter {

	public SazbaDphXmlExporter(int formId, WSProject p, RelationHandler rh) {
		super(formId, p, rh);
	}

	@Override
	protected List<String> createSummaryPropertyNamesList(WSValueObjectBL logika) {
		List<String> propEn = super.createSummaryPropertyNamesList(logika);
		propEn.add("stat");
		propEn.add("typSzbDphK");
		propEn.add("szbDph");
		propEn.add("platiOdData");
		propEn.add("platiDoData");

		return propEn;
	}

	@Override
	public void modifyExportedPropertiesList(List<String> propertyList, ListParameters.Info info, WSValueObjectBL voBL) {
		// Removing an absent "uuid" does nothing, so this is harmless when the parent list lacks
		// it.
		if (!ApiHelper.isV2()) {
			propertyList.remove("uuid");
		}
	}
}
