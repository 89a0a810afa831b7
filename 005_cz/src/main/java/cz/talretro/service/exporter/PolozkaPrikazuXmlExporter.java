/*
 * Extends the base exporter for payment-order items: after the base adjustments, the important
 * info level also exports castka, poplatekK and doklFak.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;

import java.util.List;

public class PolozkaPrikazuXmlExporter extends UctoXmlExporter {

    public PolozkaPrikazuXmlExporter(final int formId, final WSProject project, final RelationHandler relationHandler) {
        super(formId, project, relationHandler);
    }

    @Override
    public void modifyExportedPropertiesList(List<String> propertyList, ListParameters.Info info, WSValueObjectBL voBL) {
        super.modifyExportedPropertiesList(propertyList, info, voBL);
        // Levels other than important keep the list that super produced.
        if (ListParameters.Info.important == info) {
            propertyList.add("castka");
            propertyList.add("poplatekK");
            propertyList.add("doklFak");
        }
    }

}
