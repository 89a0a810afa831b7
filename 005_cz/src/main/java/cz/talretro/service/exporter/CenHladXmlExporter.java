/*
 * Adds the related groups, price lists and companies as nested sets to the full export of a
 * price-level record, and tells the export machinery which business-logic object reads each set.
 * modifyExportedPropertiesList names the sets, and getVoBLForSet resolves each of those names to a
 * business-logic object.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSValueObjectBLImpl;

import java.util.List;

public class CenHladXmlExporter extends UctoXmlExporter {

    public CenHladXmlExporter(int formId, final WSProject project, final RelationHandler relationHandler) {
        super(formId, project, relationHandler);
    }


    @Override
    public void modifyExportedPropertiesList(final List<String> propertyList, final ListParameters.Info info, final WSValueObjectBL voBL) {
        // Only full detail gets these sets, and the inherited list adjustment is not called. Any
        // other detail level leaves the list exactly as it arrived.
        if (ListParameters.Info.full == info) {
            propertyList.add("skupinyZbozi");
            propertyList.add("skupinyCen");
            // "ceniky" is left out when the parent form is the current-price form or its view.
            if (UctoFormConstants.CEN_AKT_ID != parentFormId && UctoFormConstants.CEN_AKT_VIEW_ID != parentFormId) {
                propertyList.add("ceniky");
            }
            propertyList.add("firmy");
        }
    }


    /**
     * Each set name added above maps to the business-logic object of its form, looked up through
     * the master. The cast fails if the master returns a different implementation.
     */
    @Override
    public WSValueObjectBLImpl getVoBLForSet(final String propertyName, final WSValueObjectBL masterVoBL) {
        if ("skupinyZbozi".equals(propertyName)) {
            return (WSValueObjectBLImpl) masterVoBL.getVoBL(UctoFormConstants.CEN_SKU_ID);
        }
        if ("skupinyCen".equals(propertyName)) {
            return (WSValueObjectBLImpl) masterVoBL.getVoBL(UctoFormConstants.CEN_SKUP_CEN_ID);
        }
        if ("ceniky".equals(propertyName)) {
            return (WSValueObjectBLImpl) masterVoBL.getVoBL(UctoFormConstants.CEN_AKT_ID);
        }
        if ("firmy".equals(propertyName)) {
            return (WSValueObjectBLImpl) masterVoBL.getVoBL(UctoFormConstants.ADR_FIR_ID);
        }
        
        // Any other name gives null rather than deferring to the superclass.
        return null;
    }
}
