/*
 * Adjusts XML import of DefinitionStore objects for the showBeanKeys property when
 * ApiHelper.isV2() is false, rebuilding that value from the source element with ShowBeanKeysUtil.
 * Every other property, and showBeanKeys under V2, goes through the inherited UctoXmlImporter
 * handling.
 */
package cz.talretro.service.exporter;

import cz.talretro.api.ApiHelper;
import cz.talretro.config.WSValSetting;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.ShowBeanKeysUtil;
import cz.talretro.service.importer.UctoXmlImporter;
import cz.talretro.vo.DefinitionStore;

import org.w3c.dom.Element;

public class DefinitionStoreXmlImporter extends UctoXmlImporter<DefinitionStore> {

	public DefinitionStoreXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
	}

	@Override
	public String importString(DefinitionStore valueObject, String propertyName, String propertyValue, WSValSetting valSetting, Element voElem) throws WSBusinessException {
		// The raw propertyValue is ignored in this branch. The keys are read from voElem instead,
		// and the result is both stored on the object and returned to the caller.
		if ("showBeanKeys".equals(propertyName) && !ApiHelper.isV2()) {
			String value = ShowBeanKeysUtil.extractKeysFromString(voElem, DefinitionStore.class, propertyName, logika());
			valueObject.setShowBeanKeys(value);
			return value;
		} else
			return super.importString(valueObject, propertyName, propertyValue, valSetting, voElem);
	}

}
