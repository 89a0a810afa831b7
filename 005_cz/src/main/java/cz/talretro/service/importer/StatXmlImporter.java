/*
 * Imports Stat records from XML, and when kod is imported while kodDph is still blank, copies the
 * imported code into kodDph.
 */
package cz.talretro.service.importer;

import cz.talretro.config.WSValSetting;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.adr.Stat;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Element;

public class StatXmlImporter extends UctoXmlImporter<Stat> {
	public StatXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
	}
	
	@Override
	public String importString(Stat valueObject, String propertyName, String propertyValue, WSValSetting valSetting, Element voElem) throws WSBusinessException {
		String result = super.importString(valueObject, propertyName, propertyValue, valSetting, voElem);
		// Uses the value returned by super and fills kodDph only when it is blank, so a non-blank
		// kodDph already on the object is kept.
		if (StringUtils.equals(propertyName, "kod") && WSValidationUtil.isBlank(valueObject.getKodDph())) {
			valueObject.setKodDph(result);
		}
		return result;
	}
}
