/*
 * Extends the document-item exporter for trade items by post-processing one value: after the
 * parent computes rezervovatMj, a Double equal to the fixed constant is exported as MAX instead of
 * the number.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.WSValueObject;

public class PolObchXmlExporter extends PolDoklXmlExporter {

    public static final String MAX = "";

    public PolObchXmlExporter(final int formId, final WSProject projekt, final RelationHandler relationHandler) {
        super(formId, projekt, relationHandler);
    }

    @Override
    protected Object getPropValue(WSValueObject vo, String propertyName, WSValueObjectBL voBl) throws WSBusinessException {
        Object propertyValue = super.getPropValue(vo, propertyName, voBl);
        // The comparison is exact; any other number, a non-Double or any other property passes
        // through unchanged.
        if ("rezervovatMj".equals(propertyName) && propertyValue instanceof Double && 9.999999999999E12 == ((Double) propertyValue).doubleValue()) {
            propertyValue = MAX;
        }
        return propertyValue;
    }
}
