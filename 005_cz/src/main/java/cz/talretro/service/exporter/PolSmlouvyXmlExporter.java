/*
 * Adjusts exported properties of contract items: only at the important info level it appends
 * zpusFaktK, cenaMj, typCenyDphK, typSzbDphK, datPoslFaktObd, cenik and typDoklFak.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;

import java.util.List;

/**
 * Export property for PolSmlouvy.
 */
public class PolSmlouvyXmlExporter extends UctoXmlExporter {

    public PolSmlouvyXmlExporter(final int formId, final WSProject projekt, final RelationHandler relationHandler) {
        super(formId, projekt, relationHandler);
    }

    @Override
    public void modifyExportedPropertiesList(final List<String> propertyList, final ListParameters.Info info, final WSValueObjectBL voBL) {
        // super is not called, so every other level leaves the list exactly as it came in.
        if (ListParameters.Info.important == info) {
            propertyList.add("zpusFaktK");
            propertyList.add("cenaMj");
            propertyList.add("typCenyDphK");
            propertyList.add("typSzbDphK");
            propertyList.add("datPoslFaktObd");
            propertyList.add("cenik");
            propertyList.add("typDoklFak");
        }
    }
}
