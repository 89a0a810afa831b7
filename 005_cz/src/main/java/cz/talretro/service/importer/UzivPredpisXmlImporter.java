/*
 * Imports user-defined prescriptions through the shared prescription importer, optionally tied to
 * a given row, which it sets and reads through the method references it passes up.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.uses.Radek;
import cz.talretro.vo.uses.UzivPredpis;

import java.util.List;

public class UzivPredpisXmlImporter extends AbstractPredpisXmlImporter<UzivPredpis> {

    public UzivPredpisXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        // Without a row, null is passed on.
        this(logika, ctx, null);
    }

    public UzivPredpisXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx, Radek radek) throws WSBusinessException {
        super(logika, ctx, radek, UzivPredpis::setRadek, UzivPredpis::getRadek);
    }

    @Override
    public void modifyImportedPropertiesList(List<String> result) {
        super.modifyImportedPropertiesList(result);
        // "radek" is never read from XML.
        result.remove("radek");
    }

}
