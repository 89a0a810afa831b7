/*
 * Adds five key account properties to the important-level export of accounts: danovy, saldo,
 * typUctuK, druhUctuK and stdUcet.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;

import java.util.List;

/**
 * Exportér pro účty.<br>
 * Přidává do exportu klíčové položky 
 * danovy, saldo, typUctuK, druhUctuK a stdUcet.
 */
public class UcetXmlExporter extends UctoXmlExporter {

	public UcetXmlExporter(int form, WSProject project, RelationHandler relationHandler ) {
		super(form, project, relationHandler);
	}
	
	@Override
	public void modifyExportedPropertiesList(List<String> propertyList, ListParameters.Info info, WSValueObjectBL voBL) {
		// The list is appended to in place; the parent version is not called, and other levels get
		// nothing.
		if(ListParameters.Info.important == info) {
			propertyList.add("danovy"); 
			propertyList.add("saldo");
			
			propertyList.add("typUctuK");
			propertyList.add("druhUctuK");
			
			propertyList.add("stdUcet");
		}
	}

}
