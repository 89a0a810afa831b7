/*
 * Extends the summary of purpose types with the purpose definition and the validity range platiOd
 * and platiDo.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;

import java.util.List;

/**
 * Exportér pro typy účelu.
 * <li>Přidává do náhledu položky definiceUcelu, platiOd, platiDo
 */
public class UcelXmlExporter extends UctoXmlExporter {

	public UcelXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
		super(formId, project, relationHandler);
	}

	@Override
	protected List<String> createSummaryPropertyNamesList(WSValueObjectBL logika) {
		// The three names are appended after the parent's, in this order.
		final List<String> summaryPropertyNames = super.createSummaryPropertyNamesList(logika);
		summaryPropertyNames.add("definiceUcelu");
		summaryPropertyNames.add("platiOd");
		summaryPropertyNames.add("platiDo");
		
		return summaryPropertyNames;
	}
    
}
