/*
 * Extends the summary of computed-key rows with their validity range, platiOd and platiDo.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;

import java.util.List;

/**
 * Exportér pro řádky dopočitavaných klíčů.
 */
public class TaxKeyItemXmlExporter extends UctoXmlExporter {
	
	public TaxKeyItemXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
		super(formId, project, relationHandler);
	}
	
	@Override
	protected List<String> createSummaryPropertyNamesList(WSValueObjectBL logika) {
		// The dates are appended after the parent's summary names.
		final List<String> summaryPropertyNames = super.createSummaryPropertyNamesList(logika);
		summaryPropertyNames.add("platiOd");
		summaryPropertyNames.add("platiDo");
		
		return summaryPropertyNames;
	}

}
