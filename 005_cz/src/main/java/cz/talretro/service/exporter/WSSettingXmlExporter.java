/*
 * Extends the summary export of settings records so that each entry carries "klic" and "hodnota"
 * alongside the columns chosen by the superclass.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;

import java.util.List;

public class WSSettingXmlExporter extends UctoXmlExporter {

	public WSSettingXmlExporter(int formId, WSProject project,
			RelationHandler relHandler) {
		super(formId, project, relHandler);	
	}
	
	@Override
	protected List<String> createSummaryPropertyNamesList(WSValueObjectBL logika)
	{
		List<String> propertyList = super.createSummaryPropertyNamesList(logika);
		propertyList.add("klic");
		propertyList.add("hodnota");
		return propertyList;
	}
}
