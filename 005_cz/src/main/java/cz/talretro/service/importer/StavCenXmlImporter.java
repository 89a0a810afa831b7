/*
 * Imports StavCen records and, through the extra ceniky set, the Cenik records linked to them.
 * ceniky is appended to the property list. getVoBLForSet returns the Cenik BL for it, and
 * createSetXmlImporter gives a CenikXmlImporter bound to the master. importSet loads the current
 * members and passes them to the import from the other side of the relation.
 */
package cz.talretro.service.importer;

import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.StavCen;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Element;

/**
 * Import stavu ceniku vcetne seznamu ceniku.
 */
public class StavCenXmlImporter extends UctoXmlImporter<StavCen> {

	public StavCenXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
	}

	@Override
	public void modifyImportedPropertiesList(List<String> result) {
		super.modifyImportedPropertiesList(result);
		result.add("ceniky");
	}

	@Override
	public XmlImporter createSetXmlImporter(StavCen masterVo, String propertyName, WSValueObjectBLImpl setVoBL) throws WSBusinessException {
		if ("ceniky".equals(propertyName)) {
			CenikXmlImporter cenikImporter = new CenikXmlImporter(setVoBL, ctx);
			cenikImporter.setStavCeniku(masterVo);
			return cenikImporter;
		} else {
			return super.createSetXmlImporter(masterVo, propertyName, setVoBL);
		}
	}

	@Override
	public WSValueObjectBLImpl getVoBLForSet(String propertyName) {
		if ("ceniky".equals(propertyName)) {
			return (CenikBLImpl) this.logika().getVoBL(UctoFormConstants.CEN_AKT_ID);
		}
		return super.getVoBLForSet(propertyName);
	}


	@Override
	protected void importSet(StavCen masterVo, String propertyName, Element itemElement) throws WSBusinessException {
		if ("ceniky".equals(propertyName)) {
			WSValueObjectBLImpl cenikBL = this.getVoBLForSet(propertyName);
			// The link is stored on the Cenik side as stavyCeniku, so current members are found by
			// querying Cenik for those containing the master.
			WSFilters.WSFilter filter = WSFilters.inElements("stavyCeniku", masterVo);
			// A set, so a Cenik returned more than once is counted once.
			Set<Cenik> polozky = new HashSet<Cenik>(cenikBL.readTO(filter, false));
			this.importSetFromOtherSide(itemElement, masterVo, propertyName, cenikBL, polozky);
		} else {
			super.importSet(masterVo, propertyName, itemElement);
		}
	}
}
