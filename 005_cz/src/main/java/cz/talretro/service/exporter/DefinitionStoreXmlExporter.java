/*
 * Adds the bean-key string of a definition-store record to the output after the inherited addon
 * data, but only outside the V2 API.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ApiHelper;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.DefinitionStoreBLImpl;
import cz.talretro.service.importer.ShowBeanKeysUtil;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.vo.DefinitionStore;
import cz.talretro.vo.WSValueObject;

import java.io.IOException;

public class DefinitionStoreXmlExporter extends UctoXmlExporter {

    public DefinitionStoreXmlExporter(final int formId, final WSProject project, final RelationHandler relationHandler) {
        super(formId, project, relationHandler);
    }
    
    @Override
    public void exportValueObjectAddon(final DataWriter writer, final WSValueObject valueObject, final WSValueObjectBL voBL) throws WSBusinessException, IOException {
    	super.exportValueObjectAddon(writer, valueObject, voBL);
    	// In the V2 API only the inherited addon output is written.
    	if (ApiHelper.isV2()) {
    		return;
    	}
        String showBeanKeys = ((DefinitionStore) valueObject).getShowBeanKeys();
        // The value object and the business-logic object are cast to the definition-store types,
        // and writing the "showBeanKeys" element is left to ShowBeanKeysUtil.
        ShowBeanKeysUtil.exportKeys(writer, "showBeanKeys", showBeanKeys, (DefinitionStoreBLImpl)voBL);
    }

}
