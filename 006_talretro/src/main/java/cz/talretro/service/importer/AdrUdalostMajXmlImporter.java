/*
 * Importer for AdrUdalostMaj records that inherits everything from AdrUdalostXmlImporter and only
 * fixes the type parameter; the raw logika argument is passed through unchanged.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.adr.AdrUdalostMaj;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdrUdalostMajXmlImporter extends AdrUdalostXmlImporter<AdrUdalostMaj> {

	private final static Logger LOG = LoggerFactory.getLogger(AdrUdalostXmlImporter.class);
	
	public AdrUdalostMajXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
	}

}
