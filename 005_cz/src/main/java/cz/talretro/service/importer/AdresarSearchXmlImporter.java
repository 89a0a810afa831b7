/*
 * Address-book importer variant that runs against an EmptyImportContext built from the business
 * logic instead of the context passed in. It also skips the per-item validation step; everything
 * else comes from AdresarXmlImporter.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.adr.Adresar;

import org.w3c.dom.Element;

public class AdresarSearchXmlImporter extends AdresarXmlImporter {

	public AdresarSearchXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		super(logika, new EmptyImportContext(logika));
	}


	@Override
	protected void validateImportedItem(ImportSaver.ItemForPersister<Adresar> item, Element voEl) throws WSBusinessException {
		// nekontroluj!
	}
}
