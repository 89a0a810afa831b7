/*
 * Exports account placement rows through the row-selection exporter. It restricts the offer for
 * vybranyRadek to the row currently selected on the object, and removes id from the exported
 * property list after the superclass has built it.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.EditInfo;
import cz.talretro.api.ListParameters;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSBeanAccessibility;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.uses.Radek;
import cz.talretro.vo.uses.UmisteniUctu;

import java.util.List;

public class UmisteniUctuXmlExporter extends VyberRadkuXmlExporter {

    public UmisteniUctuXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
        super(formId, project, relationHandler);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void modifyEditInfo(EditInfo editInfo, String propertyName, WSBeanAccessibility accessibility, WSValSetting valSetting, WSValueObjectBL voBL, WSValueObject valueObject, Object propertyValue) throws WSBusinessException {
        super.modifyEditInfo(editInfo, propertyName, accessibility, valSetting, voBL, valueObject, propertyValue);
        if ("vybranyRadek".equals(propertyName)) {
            // The filter is id equals the selected row's id. When no row is selected, -1 is used
            // in its place. The object must be an UmisteniUctu for the cast.
            final Radek vybrany = ((UmisteniUctu)valueObject).getVybranyRadek();
            modifyEditInfoByFilter(editInfo, WSFilters.eq("id", vybrany != null ? vybrany.getId() : -1));
        }
    }

    @Override
	public void modifyExportedPropertiesList(List<String> propertyList, ListParameters.Info info, WSValueObjectBL voBL) {
		super.modifyExportedPropertiesList(propertyList, info, voBL);
		// Removal happens after the superclass call, so id is dropped even if the superclass added
		// it. Removing an absent name does nothing.
		propertyList.remove("id");
	}

}
