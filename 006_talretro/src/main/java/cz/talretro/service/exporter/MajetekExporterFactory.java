/*
 * Maps a form id of the Majetek module to a new XML exporter, passing the form id, project and
 * relation handler straight to the chosen constructor. Both odpisy forms share a plain
 * UctoXmlExporter, while the other listed forms get their own subclass.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.exportimport.XmlExporter;
import cz.talretro.service.MajetekFormConstants;
import cz.talretro.service.UctoFormConstants;

public final class MajetekExporterFactory {

	private MajetekExporterFactory() {
	}

    public static XmlExporter createXmlExporter(int formId,
                                                WSProject project,
                                                RelationHandler relationHandler) {
        // A form id that matches no case falls out of the switch and yields null, so callers have
        // to handle a null exporter.
        switch (formId) {
			case UctoFormConstants.MAJ_MAJETEK_ID:
				return new MajetekXmlExporter(formId, project, relationHandler);
			case UctoFormConstants.MAJ_DANODPISY_ID:
			case UctoFormConstants.MAJ_UCETODPISY_ID:
				return new UctoXmlExporter(formId, project, relationHandler);
			case UctoFormConstants.MAJ_UDALOSTI_ID:
				return new MajUdalostXmlExporter(formId, project, relationHandler);
			case UctoFormConstants.MAJ_ZAPUJCKY_ID:
				return new ZapujckaXmlExporter(formId, project, relationHandler);
			case MajetekFormConstants.MAJ_PRILOHA_ID:
				return new PrilohaXmlExporter(formId, project, relationHandler);
			case UctoFormConstants.MAJ_ADRUDALOSTMAJ_ID:
				return new AdrUdalostMajXmlExporter(formId, project, relationHandler);
        }
        return null;
    }

}
