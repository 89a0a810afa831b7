/*
 * Importer for Osoba value objects that adds nothing to MzdyXmlImporter; its constructor only
 * passes the business logic and import context on.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.mzdy.Osoba;

/**
 * @see cz.talretro.vo.mzdy.OsobaHlav
 */
public class OsobaHlavXmlImporter extends MzdyXmlImporter<Osoba>
{
    public OsobaHlavXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        super(logika, ctx);
    }
}
