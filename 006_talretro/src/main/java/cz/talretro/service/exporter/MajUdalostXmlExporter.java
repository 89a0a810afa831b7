/*
 * Exporter for the MAJ_UDALOSTI_ID form that adds nothing to UctoXmlExporter; it gives the factory
 * a distinct type for that form.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.exportimport.RelationHandler;

public class MajUdalostXmlExporter extends UctoXmlExporter {

    public MajUdalostXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
		super(formId, project, relationHandler);
	}

}
