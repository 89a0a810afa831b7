/*
 * Exports row selections. In a full export it adds the nested set "moznosti", whose records come
 * from the form MOZNOSTI_RADEK_ID and are written by a RadekXmlExporter; other nested sets use a
 * plain XmlExporter.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.exportimport.XmlExporter;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSValueObjectBLImpl;

import java.util.List;

public class VyberRadkuXmlExporter extends UctoXmlExporter {
	
	public final static int MOZNOSTI_RADEK_ID = 3110;

	public VyberRadkuXmlExporter(int formId, WSProject project,
			RelationHandler relHandler) {
		super(formId, project, relHandler);
	}

	@Override
	public void modifyExportedPropertiesList(List<String> propertyNames,
			ListParameters.Info info, WSValueObjectBL voBL) {
		super.modifyExportedPropertiesList(propertyNames, info, voBL);
		// Only the full info level adds the set; equals on the enum behaves the same as ==.
		if (ListParameters.Info.full.equals(info)) {
			propertyNames.add("moznosti");
		}
	}

	@Override
	public WSValueObjectBLImpl getVoBLForSet(String name,
			WSValueObjectBL masterVoBl) {
		if ("moznosti".equals(name))
			return (WSValueObjectBLImpl) masterVoBl.getVoBL(MOZNOSTI_RADEK_ID);
		else
			return super.getVoBLForSet(name, masterVoBl);
	}
	
	

	@Override
	public XmlExporter createSetXmlExporter(WSValueObjectBLImpl setVoBL) {
		// Chooses the nested exporter by the set logic's form id; both branches pass null as the
		// relation handler.
		if(MOZNOSTI_RADEK_ID == setVoBL.getFormId()) {
			return new RadekXmlExporter(setVoBL.getFormInfo().getId(), setVoBL.getProject(), null);
		} else {
			return new XmlExporter(setVoBL.getFormInfo().getId(), setVoBL.getProject(), null);
		}
	}
}
