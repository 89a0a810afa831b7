package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.exportimport.XmlExporter;

/**
 * Tovarna, ktera vytvari instance XmlExporteru
 */
public final class MzdyExporterFactory {

    /**
     * No instances; only the static factory method is used.
     */
    private MzdyExporterFactory() {

    }

    /**
     * Vytvori XmlExporter pro dany formular
     *
     * @return exporter, nebo null, pokud pro formular zadny neexistuje
     */
    public static XmlExporter createXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
        // Forms not listed here get null, and callers must check for it before exporting.
        switch(formId) {
            case 58102:
                return new OsobaXmlExporter(formId, project, relationHandler);
            case 58103:
                return new OsobaBlizkaXmlExporter(formId, project, relationHandler);
            case 58106:
                return new NepritomnostXmlExporter(formId, project, relationHandler);
            case 58110:
                return new BanSpojMzdyXmlExporter(formId, project, relationHandler);
            case 58118:
                return new StalaMzdSlozXmlExporter(formId, project, relationHandler);
            case 58912:
                return new PrehledZamestnancuXmlExporter(formId, project, relationHandler);
            case 58939:
                return new HlavPodaniJmhzXmlExporter(formId, project, relationHandler);
            // Forms 58936 and 58935 share the close-person exporter with 58103.
            case 58936:
            case 58935:
                return new OsobaBlizkaXmlExporter(formId, project, relationHandler);
            default:
                return null;
        }
    }
}
