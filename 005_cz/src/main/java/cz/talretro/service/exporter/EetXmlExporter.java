/*
 * Exports the records of the form that ExporterFactory routes here by the literal id 54006,
 * dropping id, formId and modul from the exported properties and adding nine columns to the
 * summary property list.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;

import java.util.List;

public class EetXmlExporter extends UctoXmlExporter {

    public EetXmlExporter(int formId, WSProject projekt, RelationHandler vazebniTabulka) {
        super(formId, projekt, vazebniTabulka);
    }

    @Override
    public void modifyExportedPropertiesList(List<String> exportedPropertiesList, ListParameters.Info info, WSValueObjectBL logika) {
        // The base adjustments run first, so these removals apply to the list as the base left it;
        // removing a name that is absent changes nothing.
        super.modifyExportedPropertiesList(exportedPropertiesList, info, logika);
        exportedPropertiesList.remove("id");
        exportedPropertiesList.remove("formId");
        exportedPropertiesList.remove("modul");
    }
    
    @Override
    protected List<String> createSummaryPropertyNamesList(WSValueObjectBL logika) {
        // The nine names are appended after the base names, in this order.
        List<String> seznamSloupcuSeSumarizaci = super.createSummaryPropertyNamesList(logika);

        seznamSloupcuSeSumarizaci.add("ideetkom");
        seznamSloupcuSeSumarizaci.add("odeslano");
        seznamSloupcuSeSumarizaci.add("storno");
        seznamSloupcuSeSumarizaci.add("eetModK");
        seznamSloupcuSeSumarizaci.add("eetTypK");
        seznamSloupcuSeSumarizaci.add("cas");
        seznamSloupcuSeSumarizaci.add("casPosl");
        seznamSloupcuSeSumarizaci.add("chyba");
        seznamSloupcuSeSumarizaci.add("varovani");

        return seznamSloupcuSeSumarizaci;
    }

}
