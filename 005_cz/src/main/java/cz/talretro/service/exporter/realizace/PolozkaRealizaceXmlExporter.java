/*
 * Supplies the XML exporter for realization items with the business logic for their nested sets.
 * For the property vyrobniCisla it takes the serial-number BL from the master BL's registry, and
 * for any other property it defers to the generic UctoXmlExporter lookup.
 */
package cz.talretro.service.exporter.realizace;

import cz.talretro.WSProject;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.exporter.UctoXmlExporter;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.skl.impl.VyrobniCisloBLImpl;

/**
 * VO exporter pro PolozkaRealizaceBLImpl
 */
public class PolozkaRealizaceXmlExporter extends UctoXmlExporter {

    public PolozkaRealizaceXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
        super(formId, project, relationHandler);
    }

    @Override
    public WSValueObjectBLImpl getVoBLForSet(String propertyName, WSValueObjectBL masterVoBL) {
        // The match is exact and case sensitive. The cast throws ClassCastException if the
        // registry holds another BL type under that id.
        if ("vyrobniCisla".equals(propertyName)) {
            return (VyrobniCisloBLImpl) masterVoBL.getVoBL(UctoFormConstants.SKL_VYR_CIS_ID);
        }

        return super.getVoBLForSet(propertyName, masterVoBL);
    }
}
