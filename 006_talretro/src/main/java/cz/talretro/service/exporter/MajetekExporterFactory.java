package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.exportimport.XmlExporter;

public final class MajetekExporterFactory {

	private MajetekExporterFactory() {
	}

    /**
     * Unknown form ids yield null, so callers must check before use. Both depreciation forms share
     * the plain accounting exporter.
     */
    public static XmlExporter createXmlExporter(int formId,
                                                WSProject project,
                                                RelationHandler relationHandler) {
        switch (formId) {
			case 57002:
				return new MajetekXmlExporter(formId, project, relationHandler);
			case 57112:
			case 57113:
				return new UctoXmlExporter(formId, project, relationHandler);
			case 57111:
				return new MajUdalostXmlExporter(formId, project, relationHandler);
			case 57109:
				return new ZapujckaXmlExporter(formId, project, relationHandler);
			case 57119:
				return new PrilohaXmlExporter(formId, project, relationHandler);
			case 57131:
				return new AdrUdalostMajXmlExporter(formId, project, relationHandler);
        }
        return null;
    }

}
