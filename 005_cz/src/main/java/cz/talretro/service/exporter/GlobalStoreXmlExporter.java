/*
 * Exports shared settings entries, hiding uzivatelId from the exported properties and adding klic
 * and hodnota to the summary columns.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;

import java.util.List;

public class GlobalStoreXmlExporter extends UctoXmlExporter {

    public GlobalStoreXmlExporter(int formId, WSProject projekt, RelationHandler vazebniTabulka) {
        super(formId, projekt, vazebniTabulka);
    }

    /**
     * Only uzivatelId is removed; the base adjustment is not called, so the rest of the list stays
     * as passed in.
     */
    @Override
    public void modifyExportedPropertiesList(List<String> exportedPropertiesList, ListParameters.Info info, WSValueObjectBL logika) {
        exportedPropertiesList.remove("uzivatelId");
    }

    @Override
    protected List<String> createSummaryPropertyNamesList(WSValueObjectBL logika) {
        // klic and hodnota are appended after the base summary names.
        List<String> seznamSloupcuSeSumarizaci = super.createSummaryPropertyNamesList(logika);

        seznamSloupcuSeSumarizaci.add("klic");
        seznamSloupcuSeSumarizaci.add("hodnota");

        return seznamSloupcuSeSumarizaci;
    }

}
