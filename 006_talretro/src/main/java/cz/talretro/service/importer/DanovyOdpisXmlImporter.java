/*
 * Imports DanOdpis records of a Majetek through the shared odpis logic and also drops "stariMaj"
 * from the imported properties.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.maj.DanOdpis;
import cz.talretro.vo.maj.Majetek;

import java.util.List;

public class DanovyOdpisXmlImporter extends AbstractOdpisXmlImporter<DanOdpis> {

	public DanovyOdpisXmlImporter(WSValueObjectBLImpl<DanOdpis> logika,
									  ImportContext ctx,
									  Majetek masterVo) throws WSBusinessException {
		super(logika, ctx, masterVo);
	}

	@Override
	public void modifyImportedPropertiesList(List<String> result) {
		super.modifyImportedPropertiesList(result);
		result.remove("stariMaj");
	}

	@Override
	protected String getSetPropertyName() {
		// Becomes the field of the validation error raised when a delete is attempted.
		return "danoveOdpisy";
	}

}
