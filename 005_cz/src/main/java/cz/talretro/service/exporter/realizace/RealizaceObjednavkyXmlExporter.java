/*
 * Supplies the XML exporter for order realizations with the business logic for their nested sets.
 * The property polozkyRealizace is served by the realization-item BL taken from the master BL's
 * registry, and every other property falls back to the generic UctoXmlExporter lookup.
 */
package cz.talretro.service.exporter.realizace;

import cz.talretro.WSProject;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.exporter.UctoXmlExporter;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.ucto.realizace.impl.PolozkaRealizaceBLImpl;

/**
 * VO exporter pro RealizaceObjednavkyBLImpl
 */
public class RealizaceObjednavkyXmlExporter extends UctoXmlExporter {

    public RealizaceObjednavkyXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
        super(formId, project, relationHandler);
    }

    @Override
    public WSValueObjectBLImpl getVoBLForSet(String propertyName, WSValueObjectBL masterVoBL) {
        // The property name must match exactly. The cast fails with ClassCastException if the
        // registry returns a different BL type.
        if ("polozkyRealizace".equals(propertyName)) {
            return (PolozkaRealizaceBLImpl) masterVoBL.getVoBL(UctoFormConstants.REALIZACE_POL_ID);
        }

        return super.getVoBLForSet(propertyName, masterVoBL);
    }
}
