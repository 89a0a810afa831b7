/*
 * XML exporter for the JMHZ header form. It extends the inherited property list with the
 * polPodaniJmhzSet collection and resolves that collection to the logic object of form
 * MZD_VYST_JMHZ_POL_ID, while other properties fall back to the superclass.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.mzdy.impl.PolPodaniJmhzBLImpl;

import java.util.List;

public class HlavPodaniJmhzXmlExporter extends UctoXmlExporter {

	@SuppressWarnings("deprecation")
	public HlavPodaniJmhzXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
		super(formId, project, relationHandler);
	}

	@Override
	public void modifyExportedPropertiesList(List<String> propertyList, ListParameters.Info info, WSValueObjectBL voBL) {
		// Superclass properties are added first, so the set is appended after them.
		super.modifyExportedPropertiesList(propertyList, info, voBL);

		// The set is added at full detail, or at custom detail only when customDetail exists and
		// enables the field; at important and other levels it is never added.
		if (info == ListParameters.Info.full || ((info == ListParameters.Info.custom) &&
				((customDetail != null) && customDetail.isFieldEnabled("polPodaniJmhzSet")))) {
			propertyList.add("polPodaniJmhzSet");
		}
	}

	@Override
	public WSValueObjectBLImpl getVoBLForSet(String prop, WSValueObjectBL masterVoBL) {
		if ("polPodaniJmhzSet".equals(prop)) {
			return (PolPodaniJmhzBLImpl) masterVoBL.getVoBL(MzdyFormConstants.MZD_VYST_JMHZ_POL_ID);
		}
		return super.getVoBLForSet(prop, masterVoBL);
	}
}
