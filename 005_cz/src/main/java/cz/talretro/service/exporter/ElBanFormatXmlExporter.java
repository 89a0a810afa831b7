/*
 * Exports electronic banking format records; outside API version 2 the five format, encoding and
 * BIC properties are removed from the exported list.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ApiHelper;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;

import java.util.List;

/**
 * Formát elektronického bankovnictví
 */
public class ElBanFormatXmlExporter extends UctoXmlExporter {

    public ElBanFormatXmlExporter(int formId, WSProject projekt, RelationHandler vazebniTabulka) {
        super(formId, projekt, vazebniTabulka);
    }

    /**
     * The base adjustment is not called, so in version 2 the list stays exactly as passed in.
     */
    @Override
    public void modifyExportedPropertiesList(List<String> exportedPropertiesList, ListParameters.Info info, WSValueObjectBL logika) {
        if (!ApiHelper.isV2()) {
            exportedPropertiesList.remove("formatVypis");
            exportedPropertiesList.remove("formatPrikaz");
            exportedPropertiesList.remove("formatPrikazZahr");
            exportedPropertiesList.remove("kodovaniVypis");
            exportedPropertiesList.remove("bicPovinny");
        }
    }


}
