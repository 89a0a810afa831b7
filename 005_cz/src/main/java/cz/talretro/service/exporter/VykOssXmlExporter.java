/*
 * Trims the exported columns of VykOss records when their business logic reports that items are
 * grouped.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.vyk.impl.VykOssBLImpl;

import java.util.List;

public class VykOssXmlExporter extends UctoXmlExporter {

	public VykOssXmlExporter(int formId, WSProject project,
			RelationHandler relHandler) {
		super(formId, project, relHandler);
	}

	@Override
	public void modifyExportedPropertiesList(List<String> propertyNames,
			ListParameters.Info info, WSValueObjectBL voBL) {
		super.modifyExportedPropertiesList(propertyNames, info, voBL);
		// The check runs only for a VykOssBLImpl; with any other logic the superclass list is
		// kept. With isSeskupPolozky true, thirteen names are removed, covering document identity
		// and line number, dates, currency and sums.
		if(voBL instanceof VykOssBLImpl) {
			if (((VykOssBLImpl)voBL).isSeskupPolozky()) {
				propertyNames.remove("idDokl");
				propertyNames.remove("doklad");
				propertyNames.remove("modul");
				propertyNames.remove("modulK");
				propertyNames.remove("cisRadPol");
				propertyNames.remove("nazev");
				propertyNames.remove("datVyst");
				propertyNames.remove("datUcto");
				propertyNames.remove("duzpUcto");
				propertyNames.remove("mena");
				propertyNames.remove("sumZklMen");
				propertyNames.remove("sumDphMen");
				propertyNames.remove("kodPlneniK");
			}
		}
	}
}
