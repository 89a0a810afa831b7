/*
 * Maps a form id to a new XmlExporter subclass through one switch. Any id without a dedicated
 * exporter returns null, so callers must check the result before using it.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.exportimport.XmlExporter;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;

/**
 * Tovarna, ktera vytvari instance XmlExporteru
 */
public final class MzdyExporterFactory {

    /**
     * The private constructor leaves the static factory method as the only way to use this class.
     */
    private MzdyExporterFactory() {

    }

    /**
     * Vytvori XmlExporter pro dany formular
     *
     * @return exporter, nebo null, pokud pro formular zadny neexistuje
     */
    public static XmlExporter createXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
        // Case labels must be compile-time constants, so the ids appear as constants or as a
        // literal.
        switch(formId) {
            case UctoFormConstants.PER_OSOBA_ID:
                return new OsobaXmlExporter(formId, project, relationHandler);
            case MzdyFormConstants.PER_OSOBA_BLIZKA_DITE_ID:
                return new OsobaBlizkaXmlExporter(formId, project, relationHandler);
            case UctoFormConstants.PER_NEPRITOMNOST_ID:
                return new NepritomnostXmlExporter(formId, project, relationHandler);
            case MzdyFormConstants.PER_BAN_SPOJ_MZDY_ID:
                return new BanSpojMzdyXmlExporter(formId, project, relationHandler);
            case MzdyFormConstants.PER_STALA_MZD_SLOZ_ID:
                return new StalaMzdSlozXmlExporter(formId, project, relationHandler);
            case 58912:
                return new PrehledZamestnancuXmlExporter(formId, project, relationHandler);
            case MzdyFormConstants.MZD_VYST_JMHZ_HLAV_ID:
                return new HlavPodaniJmhzXmlExporter(formId, project, relationHandler);
            // These two ids fall through to the same exporter class as PER_OSOBA_BLIZKA_DITE_ID,
            // so three form ids share OsobaBlizkaXmlExporter, each passing its own formId.
            case MzdyFormConstants.PER_OSOBA_BLIZKA_OSTATNI_ID:
            case MzdyFormConstants.PER_OSOBA_BLIZKA_ID:
                return new OsobaBlizkaXmlExporter(formId, project, relationHandler);
            default:
                return null;
        }
    }
}
