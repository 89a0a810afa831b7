/*
 * Exports recommendation records. The summary list is every visible property minus the ones the BL
 * reports as expensive to fill. The doporuceniCilK property is labelled with the BL's dial
 * description of its current value.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.EditInfo;
import cz.talretro.config.WSValSetting;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSBeanAccessibility;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.WSValueObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class DoporuceniXmlExporter extends UctoXmlExporter {

	public DoporuceniXmlExporter(final int formId, final WSProject project, final RelationHandler relationHandler) {
		super(formId, project, relationHandler);
	}

	@Override
	protected List<String> createSummaryPropertyNamesList(final WSValueObjectBL logika) {
		// The array is copied into an ArrayList because the fixed-size list from Arrays.asList
		// would reject removeAll.
		final List<String> properties = new ArrayList<String>(Arrays.asList(logika.getVisibleProperties()));
		final Set<String> expensive = logika.getExpensiveAdditionalFilledProperties();
		properties.removeAll(expensive);
		return properties;
	}

	@Override
	protected void modifyEditInfo(final EditInfo editInfo, final String propertyName, final WSBeanAccessibility accessibility, final WSValSetting valSetting, final WSValueObjectBL voBL, final WSValueObject valueObject, final Object propertyValue) throws WSBusinessException {
		super.modifyEditInfo(editInfo, propertyName, accessibility, valSetting, voBL, valueObject, propertyValue);

		if ("doporuceniCilK".equals(propertyName)) {
			// A null propertyValue becomes the string "null", and that string is what gets looked
			// up.
			editInfo.setLabel(voBL.getDialDescription(String.valueOf(propertyValue)));
		}
	}

}
