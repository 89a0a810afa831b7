/*
 * Exports the parent exporter's records together with their nested items as the set property
 * "polozkyRady". The constructor turns on the items addon, so modifyExportedPropertiesList adds
 * the set unless the addon is later removed. The "important" info level also adds "modul". The
 * set's data comes from the child business logic found by form id, and its XML comes from a
 * PolozkaRadyXmlExporter built without a relation handler.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.exportimport.XmlExporter;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.PolozkaRadyBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;

import java.util.List;

public class RadaXmlExporter extends UctoXmlExporter {

	public RadaXmlExporter(int formId, WSProject p, RelationHandler rh) {
		super(formId, p, rh);
		addonInfo.add(ListParameters.AddonInfo.items);
	}

	@Override
	public void modifyExportedPropertiesList(List<String> propertyList, ListParameters.Info info, WSValueObjectBL voBL) {
		if (addonInfo.contains(ListParameters.AddonInfo.items)) {
			propertyList.add("polozkyRady");
		}
		if (ListParameters.Info.important == info) {
			propertyList.add("modul");
		}
	}

	@Override
	public WSValueObjectBLImpl getVoBLForSet(String propertyName, WSValueObjectBL mainVoBL) {
		if ("polozkyRady".equals(propertyName)) {
			// The cast fails with ClassCastException if the child logic under that form id is not
			// a PolozkaRadyBLImpl.
			return (PolozkaRadyBLImpl) mainVoBL.getVoBL(UctoFormConstants.NEZ_RADYROK_ID);
		}
		else {
			return null;
		}
	}

	@Override
	public XmlExporter createSetXmlExporter(WSValueObjectBLImpl set) {
		if (set instanceof PolozkaRadyBLImpl) {
			return new PolozkaRadyXmlExporter(set.getFormInfo().getId(), set.getProject(), null);
		}
		else {
			return super.createSetXmlExporter(set);
		}
	}
}
