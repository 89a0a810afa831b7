/*
 * Tree node exporter: at the important detail level it appends strom, otec and poradi to the
 * exported properties, and at other levels it leaves the list as received.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;

import java.util.List;

public class UzelXmlExporter extends UctoXmlExporter {

    public UzelXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
        super(formId, project, relationHandler);
    }

    @Override
    public void modifyExportedPropertiesList(List<String> propertyList, ListParameters.Info info, @SuppressWarnings("rawtypes") WSValueObjectBL voBL) {
    	if (ListParameters.Info.important == info) {
    		propertyList.add("strom");
    		propertyList.add("otec");
    		propertyList.add("poradi");
		}
    }

}
