/*
 * Runs a payroll calculation for one month as an import action. The month and year come from the
 * imported VypocetMezd, and the resulting list of strings is returned.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.mzdy.impl.VypocetMezdBLImpl;
import cz.talretro.vo.mzdy.VypocetMezd;

import java.util.List;

/**
 * Importer pro spouštění akcí příkazů (Action).
 *
 */
public class VypocetMezdXmlImporter extends MzdyAkceXmlImporter<VypocetMezd> {

    public VypocetMezdXmlImporter(WSValueObjectBLImpl logika,
            ImportContext ctx) throws WSBusinessException {
        super(logika, ctx);
    }

    @Override
    protected List<String> execute(VypocetMezd vo) throws WSBusinessException {
        // The cast through Object gets past compile-time type checks. At runtime it throws
        // ClassCastException unless the logic is a VypocetMezdBLImpl.
        VypocetMezdBLImpl blImpl = (VypocetMezdBLImpl) (Object) getVoBL();
        return blImpl.vypoctiMzdy(vo.getRok(), vo.getMesic());
    }

}
