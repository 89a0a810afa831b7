/*
 * Replaces the default summary columns of purchase and sales analysis rows with grouping columns
 * and aggregated sums.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;

import java.util.List;

public class AnalyzaNakupuProdejeXmlExporter extends UctoXmlExporter {

	public AnalyzaNakupuProdejeXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
		super(formId, project, relationHandler);
	}

	@Override
	protected List<String> createSummaryPropertyNamesList(WSValueObjectBL logika) {
		List<String> propertyList = super.createSummaryPropertyNamesList(logika);
		// Removing a name that is not present leaves the list unchanged. cenik is removed and
		// added again so that it lands after the grouping columns.
		propertyList.remove("kod");
		propertyList.remove("nazev");
		propertyList.remove("cenik");
		propertyList.remove("sklad");
		propertyList.add("skupFir");
		propertyList.add("nazFirmy");
		propertyList.add("skupZboz");
		propertyList.add("cenik");
		propertyList.add("sumMnozMj");
		propertyList.add("sumSumZklPredSlevou");
		propertyList.add("sumSumZkl");
		propertyList.add("sumSlevaKc");
		propertyList.add("sumSlevaProc");
		propertyList.add("sumSumZklNakup");
		propertyList.add("sumObchodniRozpeti");
		propertyList.add("procentoZisku");
		propertyList.add("sumMnozMj1");
		propertyList.add("sumMnozMj2");
		propertyList.add("sumSumZkl1");
		propertyList.add("sumSumZkl2");
		return propertyList;
	}
}
