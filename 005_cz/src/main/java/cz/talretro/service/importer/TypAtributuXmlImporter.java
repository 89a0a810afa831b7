/*
 * Imports TypAtributu objects with the behaviour of UctoXmlImporter, only removing uuid from the
 * list of imported properties.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.cen.TypAtributu;

import java.util.List;

public class TypAtributuXmlImporter extends UctoXmlImporter<TypAtributu> {

	public TypAtributuXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
	}

	@Override
	public void modifyImportedPropertiesList(List<String> result) {
		super.modifyImportedPropertiesList(result);
		result.remove("uuid");
	}
}
