/*
 * Imports payment forms. It differs from the generic importer only in how a doklFak reference is
 * resolved.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.dok.FormaUhrady;

/**
 * XML implementace importu forem úhrad.
 *
 */
public class FormaUhradyXmlImporter extends UctoXmlImporter<FormaUhrady> {

    public FormaUhradyXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        super(logika, ctx);
    }

    @Override
    protected WSValueObjectBLImpl createSubVoBL(String propertyName, String propertyValue) throws WSBusinessException {
        // A doklFak reference is resolved through business logic for form FAV_PRODEJKY_ID. Every
        // other property uses the parent's default.
        if("doklFak".equals(propertyName)) {
            return (WSValueObjectBLImpl) logika().createVoBL(UctoFormConstants.FAV_PRODEJKY_ID);
        } else {
            return super.createSubVoBL(propertyName, propertyValue);
        }
    }
}
