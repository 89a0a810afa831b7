/*
 * Exporter for the MAJ_ZAPUJCKY_ID form with no behaviour of its own beyond UctoXmlExporter; the
 * factory creates it for that form id.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.exportimport.RelationHandler;

public class ZapujckaXmlExporter extends UctoXmlExporter {

	public ZapujckaXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
		super(formId, project, relationHandler);
	}

}
