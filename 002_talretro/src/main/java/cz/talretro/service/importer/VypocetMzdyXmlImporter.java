/*
 * Runs the calculation of a single wage as an import action. It passes the Mzda carried by the
 * imported VypocetMzdy to the logic and returns its list of strings.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.mzdy.impl.VypocetMzdyBLImpl;
import cz.talretro.vo.mzdy.VypocetMzdy;

import java.util.List;

/**
 * Importer pro spouštění akcí příkazů (Action).
 *
 */
public class VypocetMzdyXmlImporter extends MzdyAkceXmlImporter<VypocetMzdy> {

    public VypocetMzdyXmlImporter(WSValueObjectBLImpl logika,
            ImportContext ctx) throws WSBusinessException {
        super(logika, ctx);
    }

    @Override
    protected List<String> execute(VypocetMzdy vo) throws WSBusinessException {
        // The double cast compiles whatever getVoBL's static type is. It fails at runtime if the
        // object is not a VypocetMzdyBLImpl.
        VypocetMzdyBLImpl blImpl = (VypocetMzdyBLImpl) (Object) getVoBL();
        return blImpl.vypoctiMzdu(vo.getMzda());
    }

}
