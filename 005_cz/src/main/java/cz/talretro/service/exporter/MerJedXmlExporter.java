/*
 * Exports units of measure, with the unit type code added to the superclass's list summary.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;

import java.util.List;

public class MerJedXmlExporter extends UctoXmlExporter {
	public MerJedXmlExporter(int formId, WSProject project,
			RelationHandler relationHandler) {
		super(formId, project, relationHandler);
	}

	@Override
	protected List<String> createSummaryPropertyNamesList(WSValueObjectBL logika) {
		List<String> list = super.createSummaryPropertyNamesList(logika);
		list.add("typMjK");
		return list;
	}
}
