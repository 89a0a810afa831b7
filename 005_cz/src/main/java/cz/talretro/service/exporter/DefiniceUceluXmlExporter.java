/*
 * Adds the users and subjects linked to a purpose definition as nested sets when items are
 * requested, and maps those two set names to their business-logic objects.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSValueObjectBLImpl;

import java.util.List;

public class DefiniceUceluXmlExporter extends UctoXmlExporter {

    public DefiniceUceluXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
	    super(formId, project, relationHandler);
    }

	@Override
	public void modifyExportedPropertiesList(final List<String> propertyList, final ListParameters.Info info, final WSValueObjectBL voBL) {
		// Without the items addon the list is left unchanged, and the inherited adjustment is not
		// called.
		if (addonInfo.contains(ListParameters.AddonInfo.items)) {
			propertyList.add("uzivatele");
			propertyList.add("subjekty");
		}
	}

	@Override
	public WSValueObjectBLImpl getVoBLForSet(final String propertyName, final WSValueObjectBL masterVoBL) {
		if ("uzivatele".equals(propertyName)) {
			return (WSValueObjectBLImpl)masterVoBL.getVoBL(UctoFormConstants.CIS_OSOBY_ID);
		}
		if ("subjekty".equals(propertyName)) {
			return (WSValueObjectBLImpl)masterVoBL.getVoBL(UctoFormConstants.SUBJEKT_ID);
		}
		// Names other than these two are resolved by the superclass.
		return super.getVoBLForSet(propertyName, masterVoBL);
	}
}
