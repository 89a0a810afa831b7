/*
 * Imports ClenKonVykDph from XML; its only customisation is removing "uuid" from the imported
 * properties.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.ucto.ClenKonVykDph;

import java.util.List;

public class ClenKonVykDphXmlImporter extends UctoXmlImporter<ClenKonVykDph> {

	public ClenKonVykDphXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
	}

	@Override
	public void modifyImportedPropertiesList(List<String> result) {
		// Unlike the other importers here, super is not called, so the list is only stripped of
		// "uuid".
		result.remove("uuid");
	}

}
