/*
 * Imports a Srazka from XML through the inherited importer, adding one step: once cisMzdSloz has
 * been read, the Srazka is filled from it by the business logic. cisMzdSloz is also moved to the
 * head of the imported-property list.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.mzdy.impl.SrazkaBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.Srazka;

import java.util.List;

import org.w3c.dom.Element;

/**
 * Importer pro xml property mzdové agendy.
 */
public class SrazkaXmlImporter extends OsobableXmlImporter<Srazka> {

    public SrazkaXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        super(logika, ctx);
    }

    @Override
    protected WSValueObject importValueObject(Srazka srazka, String vlastnost, WSValueObject valueObject, Element voElem) throws WSBusinessException {
        final WSValueObject subVo = super.importValueObject(srazka, vlastnost, valueObject, voElem);
        // Runs only when the sub-object import returned a value, so a missing or empty cisMzdSloz
        // leaves the Srazka as it is.
        if ("cisMzdSloz".equals(vlastnost) && (subVo != null)) {
            SrazkaBLImpl srazkaBL = (SrazkaBLImpl) logika();
            srazkaBL.fillCisMzdSloz(srazka, srazka.getCisMzdSloz());
        }
        return subVo;
    }

    @Override
    public void modifyImportedPropertiesList(List<String> result) {
        super.modifyImportedPropertiesList(result);
        // remove drops only the first occurrence, then add(0) puts it in front, so
        // ["a","cisMzdSloz","b"] becomes ["cisMzdSloz","a","b"]. A list without it still gains it.
        result.remove("cisMzdSloz");
        result.add(0, "cisMzdSloz");
    }

}
