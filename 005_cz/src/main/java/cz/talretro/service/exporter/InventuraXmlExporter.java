/*
 * Exports stocktaking records like the base exporter and, at the important info level, adds the
 * stocktaking type, state, warehouse and start date to the exported properties.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;

import java.util.List;

public class InventuraXmlExporter extends UctoXmlExporter {
    public InventuraXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
        super(formId, project, relationHandler);
    }


    @Override
    public void modifyExportedPropertiesList(List<String> propertyList,
                                             ListParameters.Info info, WSValueObjectBL voBL) {
        // The superclass fills its list first; the four names are appended after it.
        super.modifyExportedPropertiesList(propertyList, info, voBL);

        if (ListParameters.Info.important == info) {
            propertyList.add("typInventury");
            propertyList.add("stavK");
            propertyList.add("sklad");
            propertyList.add("datZahaj");
        }
    }
}
