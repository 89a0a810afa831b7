/*
 * Imports goods types with the general accounting importer, except that "uuid" is taken out of the
 * imported properties, so a uuid in the XML is not applied.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.cen.TypZbozi;

import java.util.List;

public class TypZboziXmlImporter extends UctoXmlImporter<TypZbozi> {

    public TypZboziXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx)
            throws WSBusinessException {
        super(logika, ctx);
    }

    @Override
    public void modifyImportedPropertiesList(List<String> result) {
        super.modifyImportedPropertiesList(result);
        result.remove("uuid");
    }

}
