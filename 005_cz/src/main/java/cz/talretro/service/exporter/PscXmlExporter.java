/*
 * Adds three properties to the parent exporter's summary list: the municipality part, the
 * municipality and the country. They are appended after the parent's own entries, so they come
 * last in summary output.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;

import java.util.List;

public class PscXmlExporter extends UctoXmlExporter {

	public PscXmlExporter(int formId, WSProject p, RelationHandler rh) {
		super(formId, p, rh);
	}

	@Override
	protected List<String> createSummaryPropertyNamesList(WSValueObjectBL logika) {
		List<String> propEn = super.createSummaryPropertyNamesList(logika);
		propEn.add("castObce");
		propEn.add("obec");
		propEn.add("stat");

		return propEn;
	}
}
