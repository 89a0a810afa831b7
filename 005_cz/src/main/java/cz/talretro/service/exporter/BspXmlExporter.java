/*
 * Exports its form using the inherited UctoXmlExporter behaviour unchanged; the constructor only
 * forwards its arguments.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.exportimport.RelationHandler;

public class BspXmlExporter extends UctoXmlExporter {
	
	public BspXmlExporter(int formId, final WSProject project, final RelationHandler relationHandler) {
	    super(formId, project, relationHandler);
    }
	
}
