/*
 * Imports a TaxKey record together with its nested taxKeyItems. modifyImportedPropertiesList drops
 * uuid and adds taxKeyItems. getVoBLForSet maps that property to the key's item BL, and importSet
 * sends such sets to the four-argument overload. createSetXmlImporter builds a
 * TaxKeyItemXmlImporter with the master key as parent, so each item is tied to that key.
 */
package cz.talretro.service.importer.taxKey;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.UctoXmlImporter;
import cz.talretro.service.ucto.impl.TaxKeyBLImpl;
import cz.talretro.service.ucto.impl.TaxKeyItemBLImpl;
import cz.talretro.vo.ucto.TaxKey;

import java.util.List;

import org.w3c.dom.Element;

public class TaxKeyXmlImporter extends UctoXmlImporter<TaxKey> {
	public TaxKeyXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
	}

	//props uuid sa neimportuju, polozky taxKeyItems sa importuju
	@Override
	public void modifyImportedPropertiesList(List<String> result) {
		super.modifyImportedPropertiesList(result);
		result.remove("uuid");
		// Adding the name makes the nested item set part of the imported properties.
		result.add("taxKeyItems");
	}

	@Override
	public WSValueObjectBLImpl<?> getVoBLForSet(final String propertyName) {
		if ("taxKeyItems".equals(propertyName)) {
			return getTaxKeyBL().getTaxKeyItemBL();
		} else {
			return super.getVoBLForSet(propertyName);
		}
	}

	@Override
	protected void importSet(TaxKey masterVo, String propertyName, Element itemElement) throws WSBusinessException {
		final WSValueObjectBLImpl<?> voBLForSet = getVoBLForSet(propertyName);
		if (voBLForSet instanceof TaxKeyItemBLImpl) {
			final TaxKeyItemBLImpl taxKeyItemBL = (TaxKeyItemBLImpl) voBLForSet;
			importSet(itemElement, masterVo, propertyName, taxKeyItemBL);
		} else {
			super.importSet(masterVo, propertyName, itemElement);
		}
	}

	@Override
	public XmlImporter<?> createSetXmlImporter(TaxKey masterVo, String propertyName, WSValueObjectBLImpl setVoBL) throws WSBusinessException {
		if ("taxKeyItems".equals(propertyName)) {
			final TaxKeyItemXmlImporter taxKeyItemXmlImporter = new TaxKeyItemXmlImporter(setVoBL, ctx);
			// Setting the parent lets the item importer assign this key to each item it
			// initialises, and use it when searching for an existing item with an overlapping
			// validity period.
			taxKeyItemXmlImporter.setParent(masterVo);
			return taxKeyItemXmlImporter;
		} else {
			return super.createSetXmlImporter(masterVo, propertyName, setVoBL);
		}
	}

	private TaxKeyBLImpl getTaxKeyBL() {
		return (TaxKeyBLImpl) logika();
	}
}
