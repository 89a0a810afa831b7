/*
 * Imports global settings. Each imported setting is assigned user id -1, and uzivatelId is dropped
 * from the properties read from XML so that this value cannot be overwritten.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSSetting;

import java.util.List;

/**
 * XML implementace importu úložiště globálních nastavení.
 */
public class GlobalStoreXmlImporter extends UctoXmlImporter<WSSetting> {

    public GlobalStoreXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        super(logika, ctx);
    }
/**{@inheritDoc}
     * nastavuje uživatele -1 pro globální úložiště
     */
    @Override
    protected void preInit(WSSetting valueObject) {
        super.preInit(valueObject);
        // This is set after the parent's preInit, so -1 replaces whatever user id that step
        // assigned.
        valueObject.setUzivatelId(-1);
    }

    /**{@inheritDoc}
     * odebere property uzivatelId
     */
    @Override
    public void modifyImportedPropertiesList(List<String> propertiesList) {
        // Removing the property keeps an uzivatelId in the XML from replacing -1. If the name is
        // absent from the list, List.remove leaves it unchanged.
        propertiesList.remove("uzivatelId");
    }
}
