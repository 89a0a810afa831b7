/*
 * Shapes the export of contracts. The constructor switches on the items addon, so both internal
 * and external contract items are added to the exported properties. getVoBLForSet then resolves
 * the business logic that reads or edits those nested items. Other properties depend on the info
 * level, and for the payment-deadline date also on whether the logic serves the SmlouvaView class.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.SmlouvaBLImpl;
import cz.talretro.service.dok.impl.SmlouvaViewBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.dok.SmlouvaView;

import java.util.List;

/**
 * Exportér pro smlouvy.<br>
 * Redefinuje prodlužování exportovaných vlastností, doplňuje vlastnosti pro full a summary reprezentaci<br>
 * aby se dostaly i do exportu.
 */
public class SmlouvaXmlExporter extends UctoXmlExporter {

	public SmlouvaXmlExporter(int form, WSProject project, RelationHandler relationHandler) {
		super(form, project, relationHandler);
		// Enabling items on every new instance is what lets the items check in
		// modifyExportedPropertiesList pass.
		addonInfo.add(ListParameters.AddonInfo.items);
	}
	
	@Override
	public void modifyExportedPropertiesList(List<String> propertyNames, ListParameters.Info info, WSValueObjectBL voBL) {
		if(addonInfo.contains(ListParameters.AddonInfo.items)) {
			propertyNames.add("polozkySmlouvy");
			propertyNames.add("polozkySmlouvyExt");
		}
		// Summary gets popis and, when the logic is for SmlouvaView, poslDatSplat. Full gets only
		// poslDatSplat, and only for SmlouvaView.
		if(info == ListParameters.Info.summary) {
			propertyNames.add("popis");
		}
		if((info == ListParameters.Info.full || info == ListParameters.Info.summary) && voBL.getVoClass() == SmlouvaView.class) {
			propertyNames.add("poslDatSplat");
		}
		if(ListParameters.Info.important == info) {
			propertyNames.add("typSml");
			propertyNames.add("smlouvaOd");
			propertyNames.add("frekFakt");
			propertyNames.add("firma");
		}
	}
	
	@Override
	public WSValueObjectBLImpl getVoBLForSet(String propertyName, WSValueObjectBL masterVoBL) {
		// Editing logic gives its items logic directly, while the view logic goes through its
		// underlying contract logic first. Any other master logic or property name yields null.
		if("polozkySmlouvy".equals(propertyName)) {
			if(masterVoBL instanceof SmlouvaBLImpl) { //editace
				return ((SmlouvaBLImpl)masterVoBL).getPolSmlouvyIntBL();
			} else if (masterVoBL instanceof SmlouvaViewBLImpl) { //čtení
				return ((SmlouvaViewBLImpl)masterVoBL).getSmlouvaBL().getPolSmlouvyIntBL();
			} else {
				return null;
			}
		} else if("polozkySmlouvyExt".equals(propertyName)) {
			if(masterVoBL instanceof SmlouvaBLImpl) { //editace
				return ((SmlouvaBLImpl)masterVoBL).getPolSmlouvyExtBL();
			} else if (masterVoBL instanceof SmlouvaViewBLImpl) { //čtení
				return ((SmlouvaViewBLImpl)masterVoBL).getSmlouvaBL().getPolSmlouvyExtBL();
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

}
