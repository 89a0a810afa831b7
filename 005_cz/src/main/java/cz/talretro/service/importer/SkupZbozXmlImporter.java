/*
 * Imports SkupZboz records from XML using the inherited behaviour, except that the cenoveHladiny
 * property is dropped from the list of properties read from each element.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.cen.SkupZboz;

import java.util.List;

public class SkupZbozXmlImporter extends UctoXmlImporter<SkupZboz> {

	public SkupZbozXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
	}
	@Override
	public void modifyImportedPropertiesList(List<String> result) {
		super.modifyImportedPropertiesList(result);
		result.remove("cenoveHladiny");
	}

}
