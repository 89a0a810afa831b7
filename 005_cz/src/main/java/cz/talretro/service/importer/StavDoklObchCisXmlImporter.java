/*
 * Imports StavDoklObchCis records from XML with the behaviour inherited from UctoXmlImporter
 * unchanged, declaring only the constructor.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.dok.StavDoklObchCis;

public class StavDoklObchCisXmlImporter extends UctoXmlImporter<StavDoklObchCis> {

	public StavDoklObchCisXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
	}
}
