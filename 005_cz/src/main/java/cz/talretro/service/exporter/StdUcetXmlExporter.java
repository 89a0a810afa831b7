/*
 * Extends the summary of standard accounts with the account type and account kind properties.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;

import java.util.List;

/**
 * Exportér pro standardní účty.
 * Přidává do náhledu položky typUctuK a druhUctuK.
 */
public class StdUcetXmlExporter extends UctoXmlExporter {

	public StdUcetXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
		super(formId, project, relationHandler);
	}
	
	@Override
	protected List<String> createSummaryPropertyNamesList(WSValueObjectBL logika) {
		// Both names are appended after the parent's, so they come last in summary order.
		final List<String> summaryPropertyNames = super.createSummaryPropertyNamesList(logika);
		summaryPropertyNames.add("typUctuK");
		summaryPropertyNames.add("druhUctuK");
		
		return summaryPropertyNames;
	}

}
