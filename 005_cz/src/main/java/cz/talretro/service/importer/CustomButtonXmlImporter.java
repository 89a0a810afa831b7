/*
 * Imports CustomButton from XML. The "url" property is trimmed and stored directly on the object;
 * every other string property goes through the parent's importString.
 */
package cz.talretro.service.importer;

import cz.talretro.config.WSValSetting;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.w.CustomButton;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Element;

public class CustomButtonXmlImporter extends UctoXmlImporter<CustomButton> {

	public CustomButtonXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
	}

	@Override
	public String importString(CustomButton valueObject, String propertyName, String propertyValue,
			WSValSetting valSetting, Element voElem) throws WSBusinessException {
		// StringUtils.equals is null-safe, so a null propertyName simply goes to the parent.
		if(StringUtils.equals(propertyName, "url")) {
			propertyValue = WSStringUtils.trim(propertyValue);
			// The trimmed value is both stored and returned, and the parent's string handling is
			// skipped for "url".
			valueObject.setValue(propertyName, propertyValue);
			return propertyValue;
		}
		return super.importString(valueObject, propertyName, propertyValue, valSetting, voElem);
	}
	
}
