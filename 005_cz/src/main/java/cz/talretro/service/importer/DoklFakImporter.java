/*
 * Imports DoklFak invoices with the inherited importer, only leaving four more properties out of
 * the import: modul, rada, polozkaRady and zuctovano.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.VoImporter;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.dok.DoklFak;

import java.util.List;

/**
 * Instance tridy implementuje importer faktur.
 *
 */
public class DoklFakImporter extends VoImporter<DoklFak> {

    public DoklFakImporter() {
        this(null);
    }

    public DoklFakImporter(WSValueObjectBL vobl) {
        super(vobl);
    }

    @Override
    public List<String> getNotImportedProperties() {
        // The four names are appended to whatever list the parent returns, so the parent's
        // exclusions stay in force.
        List<String> result = super.getNotImportedProperties();
        result.add("modul");
        result.add("rada");
        result.add("polozkaRady");
        result.add("zuctovano");
        return result;
    }

}
