package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;

import java.util.List;

/**
 * Exportér pro stavy skladu.<br>
 * Upravuje náhled tak, aby v něm místo názvu byl ceník, stav v MJ a měrná jednotka.
 */
public class StavSkladuXmlExporter extends UctoXmlExporter {

	public StavSkladuXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
		super(formId, project, relationHandler);
	}

	@Override
	protected List<String> createSummaryPropertyNamesList(WSValueObjectBL logika) {
		// nazev is dropped from the summary. cenik, stavMJ and mj1 are appended in that order
		// after the inherited entries.
		List<String> summaryPropertyNames = super.createSummaryPropertyNamesList(logika);
		summaryPropertyNames.remove("nazev");
		summaryPropertyNames.add("cenik");
		summaryPropertyNames.add("stavMJ");
		summaryPropertyNames.add("mj1");
		return summaryPropertyNames;
	}

}
