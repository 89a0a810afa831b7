/*
 * Exports the employee overview, reusing the accounting exporter's summary columns with the year
 * and personal number moved to the front and three employment columns appended.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;

import java.util.List;

public class PrehledZamestnancuXmlExporter extends UctoXmlExporter {


	public PrehledZamestnancuXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
		super(formId, project, relationHandler);
	}
	
	@Override
	protected List<String> createSummaryPropertyNamesList(WSValueObjectBL logika)
	{
		List<String> propertyList = super.createSummaryPropertyNamesList(logika);

		// Inserting at 0 and then at 1 puts rok before osbCis, so a base list [a, b] becomes [rok,
		// osbCis, a, b, typPracPom, pracPravPrum, dobaOdpr].
		propertyList.add(0, "rok");
		propertyList.add(1, "osbCis");
		propertyList.add("typPracPom");
		propertyList.add("pracPravPrum");
		propertyList.add("dobaOdpr");

		return propertyList;
	}

}
