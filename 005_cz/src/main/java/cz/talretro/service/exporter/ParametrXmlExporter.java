/*
 * Exports parameters, adding the parameter code and its value to the superclass's list summary.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;

import java.util.List;

public class ParametrXmlExporter extends UctoXmlExporter {
	public ParametrXmlExporter(int formId, WSProject projekt, RelationHandler relationHandler) {
		super(formId, projekt, relationHandler);        
	}

	@Override
	protected List<String> createSummaryPropertyNamesList(WSValueObjectBL logika) {
		List<String> propNames = super.createSummaryPropertyNamesList(logika);
		propNames.add("paramK");
		propNames.add("hodnota");
		return propNames;
	}
}
