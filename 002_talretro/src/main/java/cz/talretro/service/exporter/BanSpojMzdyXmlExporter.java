/*
 * XML exporter for the bank-connection form. At the important detail level only, it appends six
 * fixed property names to the exported list, and at other levels it leaves the list untouched.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;

import java.util.List;

public class BanSpojMzdyXmlExporter extends UctoXmlExporter {

    @SuppressWarnings("deprecation")
	public BanSpojMzdyXmlExporter(int formID, WSProject project, RelationHandler relationHandler) {
		super(formID, project, relationHandler);
	}

	@Override
	public void modifyExportedPropertiesList(
			List<String> propertyList, ListParameters.Info info, WSValueObjectBL voBL) {

        // The superclass method is not called, so nothing it would add reaches this list.
        if (info == ListParameters.Info.important) {
            propertyList.add("buc");
            propertyList.add("varSym");
            propertyList.add("primarni");
            propertyList.add("firma");
            propertyList.add("smerKod");
            propertyList.add("osoba");
        }
    }
}
