/*
 * Adds one extra exported value to each selection-key group: "stitky", the codes of the keys that
 * belong to the group. The addon hook runs the parent addon first. It then asks the key business
 * logic for every key whose skupVybKlic equals the group being written, and joins their codes into
 * one string.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.w.impl.VybKlicBLImpl;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.VybKlic;

import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Exportér pro skupiny výběrových klíčů.<br>
 * Přidává do exportu kódy výběrových klíčů skupiny jako štítky.
 */
public class SkupVybKlicXmlExporter extends UctoXmlExporter {

	private static final Logger LOG = LoggerFactory.getLogger(SkupVybKlicXmlExporter.class);

	public SkupVybKlicXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
		super(formId, project, relationHandler);
	}

	@Override
	public void exportValueObjectAddon(DataWriter writer, WSValueObject valueObject, WSValueObjectBL voBL) throws WSBusinessException, IOException {
		super.exportValueObjectAddon(writer, valueObject, voBL);

		// The key logic is looked up through the group's business logic and cast to VybKlicBLImpl,
		// so that form must be served by that class.
		VybKlicBLImpl klicBL = (VybKlicBLImpl)voBL.getVoBL(UctoFormConstants.CIS_VYBKLICE_ID);
		final List<VybKlic> klice = klicBL.readTO(WSFilters.eq("skupVybKlic", valueObject));
		// A group with no keys writes no "stitky" value at all, not an empty one.
		if(klice == null || klice.isEmpty()) {
			return;
		}

		StringBuilder result = new StringBuilder();
		for (Object o : klice) {
			VybKlic klic = (VybKlic) o;
			// The separator goes only before the second and later codes, so keys A, B, C give
			// "A,B,C" and a single key gives just its code.
			if(result.length() > 0) {
				result.append(",");
			}
			result.append(klic.getKod());
		}

		writer.value("stitky", result.toString());
	}
}
