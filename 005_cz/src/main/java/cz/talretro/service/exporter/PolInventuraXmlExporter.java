/*
 * Extends the base exporter for inventory items: after the base adjustments, the important info
 * level also gets mnozMjReal, cenik, sklad and inventura.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;

import java.util.List;

public class PolInventuraXmlExporter extends UctoXmlExporter {

    public PolInventuraXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
        super(formId, project, relationHandler);
    }

    @Override
    public void modifyExportedPropertiesList(List<String> propertyList, ListParameters.Info info, WSValueObjectBL voBL) {
        super.modifyExportedPropertiesList(propertyList, info, voBL);
        // Other info levels keep exactly the list produced by super.
        if (ListParameters.Info.important == info) {
            propertyList.add("mnozMjReal");
            propertyList.add("cenik");
            propertyList.add("sklad");
            propertyList.add("inventura");
        }
    }

}
