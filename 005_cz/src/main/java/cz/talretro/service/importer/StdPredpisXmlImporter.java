/*
 * Imports StdPredpis objects from XML through the shared predpis import, passing it the optional
 * Radek together with the setRadek and getRadek method references. It removes radek from the list
 * of imported properties, and it adds a post-validation step after the cisloUctuSyn value has been
 * imported.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.uses.Radek;
import cz.talretro.vo.uses.StdPredpis;

import java.util.List;

import org.w3c.dom.Element;

public class StdPredpisXmlImporter extends AbstractPredpisXmlImporter<StdPredpis> {

    public StdPredpisXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        // A null Radek means that no parent row is supplied.
        this(logika, ctx, null);
    }

    public StdPredpisXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx, Radek radek) throws WSBusinessException {
        super(logika, ctx, radek, StdPredpis::setRadek, StdPredpis::getRadek);
    }

    @Override
    public void modifyImportedPropertiesList(List<String> result) {
        super.modifyImportedPropertiesList(result);
        // The parent builds the list first; dropping radek afterwards keeps it out of the list
        // whatever the parent added.
        result.remove("radek");
    }

    @Override
    protected WSValueObject importValueObject(StdPredpis vo, String propertyName, WSValueObject propertyValue, Element voElem) throws WSBusinessException {
        WSValueObject subVo = super.importValueObject(vo, propertyName, propertyValue, voElem);
        // Validation runs only after the parent has imported the value, and it passes null as the
        // old value. Its outcome does not change the object that is returned.
        if ("cisloUctuSyn".equals(propertyName)) {
            getVoBL().postValidate(propertyName, null, propertyValue, vo);
        }
        return subVo;
    }
}
