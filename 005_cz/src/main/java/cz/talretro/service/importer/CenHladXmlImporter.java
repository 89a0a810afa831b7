/*
 * Imports a CenHlad from XML together with five nested sets: "skupinyZbozi", "skupinyCen",
 * "skupinyFirem", "ceniky" and "firmy". Three overrides rely on the same mapping from set name to
 * type. getVoBLForSet picks the business-logic object for a set. createSetXmlImporter picks the
 * matching nested importer. importSet dispatches on the runtime class of that logic object to the
 * typed importSet overload. Any other property name falls through to the parent class.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.adr.impl.AdresarBLImpl;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.cen.impl.SkupCenBLImpl;
import cz.talretro.service.cen.impl.SkupZbozBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.cen.CenHlad;

import java.util.List;

import org.w3c.dom.Element;

/**
 * Importer cenové hladiny včetně množin skupin zboží, skupin cen, skupin firem,
 * ceníků a firem.
 */
public class CenHladXmlImporter extends UctoXmlImporter<CenHlad> {

	/**
	 * Name of the firm-group set; it shares the SkupCenBLImpl logic and the SkupCenXmlImporter
	 * with "skupinyCen".
	 */
	private static final String SKUPINY_FIREM_SET = "skupinyFirem";

	public CenHladXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
	}

	@Override
	public WSValueObjectBLImpl getVoBLForSet(String propertyName) {
		// Each branch casts to the concrete logic class, so a mismatched registration under the
		// form constant fails here with a ClassCastException.
		if ("skupinyZbozi".equals(propertyName)) {
			return (SkupZbozBLImpl) logika().getVoBL(UctoFormConstants.CEN_SKU_ID);
		} else if ("skupinyCen".equals(propertyName) || SKUPINY_FIREM_SET.equals(propertyName)) {
			return (SkupCenBLImpl) logika().getVoBL(UctoFormConstants.CEN_SKUP_CEN_ID);
		} else if ("ceniky".equals(propertyName)) {
			return (CenikBLImpl) logika().getVoBL(UctoFormConstants.CEN_AKT_ID);
		} else if ("firmy".equals(propertyName)) {
			return (AdresarBLImpl) logika().getVoBL(UctoFormConstants.ADR_FIR_ID);
		} else {
			return super.getVoBLForSet(propertyName);
		}
	}

	@Override
	protected void importSet(CenHlad masterVo, String propertyName, Element itemElement) throws WSBusinessException {
		WSValueObjectBLImpl voBLForSet = getVoBLForSet(propertyName);
		// The dispatch goes by the class of the logic object, not by property name. "skupinyCen"
		// and "skupinyFirem" both resolve to SkupCenBLImpl, so both take the second branch.
		if (voBLForSet instanceof SkupZbozBLImpl) {
			SkupZbozBLImpl skupZbozBL = (SkupZbozBLImpl) voBLForSet;
			importSet(itemElement, masterVo, propertyName, skupZbozBL);
		} else if (voBLForSet instanceof SkupCenBLImpl) {
			SkupCenBLImpl skupCenBL = (SkupCenBLImpl) voBLForSet;
			importSet(itemElement, masterVo, propertyName, skupCenBL);
		} else if (voBLForSet instanceof CenikBLImpl) {
			CenikBLImpl cenikBL = (CenikBLImpl) voBLForSet;
			importSet(itemElement, masterVo, propertyName, cenikBL);
		} else if (voBLForSet instanceof AdresarBLImpl) {
			AdresarBLImpl adresarBL = (AdresarBLImpl) voBLForSet;
			importSet(itemElement, masterVo, propertyName, adresarBL);
		} else {
			super.importSet(masterVo, propertyName, itemElement);
		}
	}

	@Override
	public XmlImporter createSetXmlImporter(CenHlad masterVo, String propertyName, WSValueObjectBLImpl setVoBL)
			throws WSBusinessException {
		// Must stay in step with getVoBLForSet: each set name here needs a logic object of the
		// type the importer was written for.
		if ("skupinyZbozi".equals(propertyName)) {
			return new SkupZbozXmlImporter(setVoBL, ctx);
		} else if ("skupinyCen".equals(propertyName) || SKUPINY_FIREM_SET.equals(propertyName)) {
			return new SkupCenXmlImporter(setVoBL, ctx);
		} else if ("ceniky".equals(propertyName)) {
			return new CenikXmlImporter(setVoBL, ctx);
		} else if ("firmy".equals(propertyName)) {
			return new AdresarXmlImporter(setVoBL, ctx);
		} else {
			return super.createSetXmlImporter(masterVo, propertyName, setVoBL);
		}
	}

	@Override
	public void modifyImportedPropertiesList(List<String> result) {
		// The parent's properties are kept first, then the five set names are appended.
		super.modifyImportedPropertiesList(result);
		result.add("skupinyZbozi");
		result.add("skupinyCen");
		result.add(SKUPINY_FIREM_SET);
		result.add("ceniky");
		result.add("firmy");
	}

}
