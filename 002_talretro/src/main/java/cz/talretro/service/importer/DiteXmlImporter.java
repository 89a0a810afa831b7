/*
 * Imports child records from XML. Each string property first goes through the inherited
 * conversion. A rodCis value then also fills the derived fields on the same record through the
 * child business logic.
 */
package cz.talretro.service.importer;

import cz.talretro.config.WSValSetting;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.mzdy.impl.DiteBLImpl;
import cz.talretro.vo.mzdy.Dite;

import org.w3c.dom.Element;

/**
 * Import detí.
 */
public class DiteXmlImporter extends OsobableXmlImporter<Dite> {

	public DiteXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx)
			throws WSBusinessException {
		super(logika, ctx);
	}
	
	@Override
	public String importString(Dite valueObject, String propertyName,
			String propertyValue, WSValSetting valSetting, Element voElem)
			throws WSBusinessException {
		String value = super.importString(valueObject, propertyName,
				propertyValue, valSetting, voElem);

		// The cast succeeds only when logika() returns a DiteBLImpl; any other logic type throws
		// ClassCastException here, even for properties other than rodCis.
		DiteBLImpl diteBl = (DiteBLImpl) logika();
		// fillRodCis receives the value after the parent's conversion, not the raw XML text, and
		// that same value is returned for every property.
		if ("rodCis".equals(propertyName)) {
			diteBl.fillRodCis(valueObject, value);
		}

		return value;
	}

}
