/*
 * Picks the extra properties exported for address records by detail level and add-on. It maps
 * collection property names to the business logic of the matching child forms.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ApiHelper;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSValueObjectBLImpl;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdresarXmlExporter extends UctoXmlExporter {

	private static final Logger LOG = LoggerFactory.getLogger(AdresarXmlExporter.class);

	public AdresarXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
		super(formId, project, relationHandler);
	}

	@Override
	public void modifyExportedPropertiesList(List<String> propertyList, ListParameters.Info info, WSValueObjectBL voBL) {
		// The items add-on and full detail both add kontakty, each check on its own.
		if (addonInfo.contains(ListParameters.AddonInfo.items)) {
			propertyList.add("kontakty");
		}
		if (ListParameters.Info.full == info) {
			propertyList.add("kontakty");
			propertyList.add("mistaUrceni");
			if (ApiHelper.isV2()) {
				propertyList.add("bankovniSpojeni");
			}
		}
		// Important detail appends the summary columns and then drops id and lastUpdate from the
		// list.
		if (ListParameters.Info.important == info) {
			propertyList.addAll(createSummaryPropertyNamesList(voBL));
			propertyList.remove("id");
			propertyList.remove("lastUpdate");
		}
	}

	@Override
	protected List<String> createSummaryPropertyNamesList(WSValueObjectBL logika) {
		List<String> propertyList = super.createSummaryPropertyNamesList(logika);
		propertyList.add("ic");
		propertyList.add("dic");
		propertyList.add("vatId");
		propertyList.add("ulice");
		propertyList.add("mesto");
		propertyList.add("psc");
		propertyList.add("stat");
		return propertyList;
	}

	@Override
	public WSValueObjectBLImpl getVoBLForSet(String propertyName, WSValueObjectBL masterVoBL) {
		if ("kontakty".equals(propertyName)) {
			return (WSValueObjectBLImpl) masterVoBL.getVoBL(UctoFormConstants.ADR_KON_ID);
		} else if ("mistaUrceni".equals(propertyName)) {
			return (WSValueObjectBLImpl) masterVoBL.getVoBL(UctoFormConstants.ADR_MUR_ID);
		} else if ("bankovniSpojeni".equals(propertyName)) {
			return (WSValueObjectBLImpl) masterVoBL.getVoBL(UctoFormConstants.ADR_BAN_ID);
		} else if ("udalosti".equals(propertyName)) {
			return (WSValueObjectBLImpl) masterVoBL.getVoBL(UctoFormConstants.ADR_UDA_ID);
		}
		return null;
	}
}
