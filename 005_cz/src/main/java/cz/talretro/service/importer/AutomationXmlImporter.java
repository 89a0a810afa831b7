/*
 * Imports Automation records from XML and removes the properties managed by the server from the
 * list of properties to import.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.w.impl.AutomationBLImpl;
import cz.talretro.vo.w.Automation;

import java.util.List;

public class AutomationXmlImporter extends UctoXmlImporter<Automation> {
    public AutomationXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        super(logika, ctx);
    }

    @Override
    public void modifyImportedPropertiesList(List<String> propertyList) {
        super.modifyImportedPropertiesList(propertyList);
        // Values for these properties that appear in the XML are not read.
        propertyList.removeAll(AutomationBLImpl.SERVER_MANAGED_PROPERTIES);
    }
}
