/*
 * Exports payment orders together with their items: the polozky set is added to the full and
 * important lists, and getVoBLForSet resolves that set to the item logic whose form id the order
 * logic supplies.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.eban.impl.PolozkaPrikazuBLImpl;
import cz.talretro.service.eban.impl.PrikazBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;

import java.util.List;

public class PrikazXmlExporter extends UctoXmlExporter {

    public PrikazXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
        super(formId, project, relationHandler);
    }

    @Override
    public void modifyExportedPropertiesList(final List<String> result, final ListParameters.Info info, final WSValueObjectBL voBL) {
        super.modifyExportedPropertiesList(result, info, voBL);
        // polozky appears at both full and important levels; important also adds banka.
        if (ListParameters.Info.full == info) {
            result.add("polozky");
        }
        if (ListParameters.Info.important == info) {
            result.add("banka");
            result.add("polozky");
        }
    }

    @Override
    public WSValueObjectBLImpl getVoBLForSet(String propertyName, WSValueObjectBL masterVoBL) {

        if ("polozky".equals(propertyName)) {
            // The master must be a PrikazBLImpl, since it supplies the item form id used for the
            // lookup.
            return (PolozkaPrikazuBLImpl) masterVoBL.getVoBL(((PrikazBLImpl) masterVoBL).getPolozkyPrikazuFormId());
        }
        // Any other set property yields null, and super is not consulted.
        return null;
    }

}
