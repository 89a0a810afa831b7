/*
 * Extends the inherited summary property list for e-invoice state records with fourteen status,
 * date and error fields. They are appended in a fixed order after the inherited entries, and that
 * order is the order they are written in.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;

import java.util.List;

public class EFakturaStavXmlExporter extends UctoXmlExporter {
	
	public EFakturaStavXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
		super(formId, project, relationHandler);
	}
	
	@Override
	protected List<String> createSummaryPropertyNamesList(WSValueObjectBL logika) {
		List<String> list = super.createSummaryPropertyNamesList(logika);
		list.add("stavEFakturaceK");
		list.add("jakOpravitK");
		list.add("documentRef");
		list.add("datumPrevzeti");
		list.add("datumOdeslani");
		list.add("datumDoruceniPrijemci");
		list.add("datumDoruceniFinanciSprave");
		list.add("podpora");
		list.add("typChybaK");
		list.add("kindChyba");
		list.add("kodChyba");
		list.add("popisChyba");
		list.add("idChyba");
		list.add("detailyChyba");
		return list;
	}
}
