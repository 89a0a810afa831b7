/*
 * Imports a StalaMzdSloz from XML through the inherited importer for records tied to a work
 * relation. After cisMzdSloz has been read, the business logic fills the StalaMzdSloz from that
 * value. cisMzdSloz is also forced to the first place in the imported-property list.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.mzdy.impl.StalaMzdSlozBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.StalaMzdSloz;

import java.util.List;

import org.w3c.dom.Element;

/**
 * Importer pro xml property agendy trvalých mezd a srážek.
 */
public class StalaMzdSlozXmlImporter extends PracPomableXmlImporter<StalaMzdSloz> {

    public StalaMzdSlozXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        super(logika, ctx);
    }

    @Override
    protected WSValueObject importValueObject(StalaMzdSloz stalaMzdSloz, String vlastnost, WSValueObject valueObject, Element voElem) throws WSBusinessException {
        final WSValueObject subVo = super.importValueObject(stalaMzdSloz, vlastnost, valueObject, voElem);
        // Only a non-null result for cisMzdSloz triggers the fill. Other properties, and a null
        // sub-object, return unchanged.
        if ("cisMzdSloz".equals(vlastnost) && (subVo != null)) {
            // Requires the logic passed to the constructor to be a StalaMzdSlozBLImpl. Any other
            // type throws ClassCastException here.
            StalaMzdSlozBLImpl stalaMzdSlozBL = (StalaMzdSlozBLImpl) logika();
            stalaMzdSlozBL.fillStalaMzdSlozFromCisMzdSloz(stalaMzdSloz, stalaMzdSloz.getCisMzdSloz());
        }
        return subVo;
    }

    @Override
    public void modifyImportedPropertiesList(List<String> result) {
        super.modifyImportedPropertiesList(result);
        // Removes one occurrence and reinserts at index 0, so the name appears at the front
        // exactly once if it was listed once. It is inserted even if the parent list lacked it.
        result.remove("cisMzdSloz");
        result.add(0, "cisMzdSloz");
    }

}
