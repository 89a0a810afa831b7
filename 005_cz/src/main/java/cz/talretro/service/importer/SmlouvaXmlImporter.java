/*
 * Imports Smlouva records from XML. When the contract type or the start date is imported, the
 * contract BL fills the dependent fields. The property list is reordered so that typSml, den and
 * mesic come first and the two item sets come last. typPohybuK is not imported. Both item sets are
 * handled by a PolSmlouvyXmlImporter bound to the master contract. Its BL is chosen by whether the
 * contract is odberatelska.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.PolSmlouvyBLImpl;
import cz.talretro.service.dok.impl.SmlouvaBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.Smlouva;
import cz.talretro.vo.dok.TypSmlouvy;

import java.util.Calendar;
import java.util.List;

import org.w3c.dom.Element;

public class SmlouvaXmlImporter extends UctoXmlImporter<Smlouva> {

	public SmlouvaXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx)
			throws WSBusinessException {
		super(logika, ctx);
	}

	private SmlouvaBLImpl smlouvaBL() {
		return (SmlouvaBLImpl) this.logika();
	}

	@Override
	protected WSValueObject importValueObject(Smlouva valueObject, String propertyName,
			WSValueObject propertyValue, Element voElem) throws WSBusinessException {
		WSValueObject subVo = super.importValueObject(valueObject, propertyName, propertyValue, voElem);
		// Fills the contract from the resolved type. Because typSml is imported first, values
		// imported later are set after this fill.
		if ("typSml".equals(propertyName)) {
			smlouvaBL().fillSmlouvuTypemSmlouvy(valueObject, (TypSmlouvy) subVo);
		}
		return subVo;
	}

	@Override
	public Calendar importDate(Smlouva valueObject, String propertyName, Calendar date)
			throws WSBusinessException {
		Calendar calendar = super.importDate(valueObject, propertyName, date);
		// Uses the date returned by super, so the fill sees the value as it was actually imported.
		if ("smlouvaOd".equals(propertyName)) {
			smlouvaBL().fillSmlouvuDatemSmlouvaOd(valueObject, calendar);
		}
		return calendar;
	}

	@Override
	public void modifyImportedPropertiesList(List<String> result) {
		super.modifyImportedPropertiesList(result);
		//typSml, den a mesic se importuji jako prvni
		result.remove("typSml");
		result.remove("den");
		result.remove("mesic");
		// Removed and not added back, so typPohybuK is never read from the XML.
		result.remove("typPohybuK");
		// Added even if missing from the original list. For example, [kod, typSml, popis] becomes
		// [typSml, den, mesic, kod, popis, polozkySmlouvy, polozkySmlouvyExt].
		result.add(0, "typSml");
		result.add(1, "den");
		result.add(2, "mesic");
		//polozky na konec
		result.add("polozkySmlouvy");
		result.add("polozkySmlouvyExt");
	}

	@Override
	public WSValueObjectBLImpl getVoBLForSet(String propertyName) {
		SmlouvaBLImpl smlouvaBL = (SmlouvaBLImpl) this.logika();
		if ("polozkySmlouvy".equals(propertyName)) {
			// Each item set uses one of two BL ids, picked by isOdberatelska of the contract BL.
			int id = smlouvaBL.isOdberatelska() ? 4103 : 4106;
			return (PolSmlouvyBLImpl) this.logika().getVoBL(id);
		} else if ("polozkySmlouvyExt".equals(propertyName)) {
			int id = smlouvaBL.isOdberatelska() ? 4104 : 4107;
			return (PolSmlouvyBLImpl) this.logika().getVoBL(id);
		} else {
			return super.getVoBLForSet(propertyName);
		}
	}

	@Override
	protected void importSet(Smlouva masterVo, String propertyName, Element itemElement)
			throws WSBusinessException {
		WSValueObjectBLImpl voBLForSet = this.getVoBLForSet(propertyName);
		// Only the item sets go through the overload that takes the item BL. Other sets use the
		// inherited path.
		if (voBLForSet instanceof PolSmlouvyBLImpl) {
			this.importSet(itemElement, masterVo, propertyName, voBLForSet);
		} else {
			super.importSet(masterVo, propertyName, itemElement);
		}
	}

	@Override
	public XmlImporter createSetXmlImporter(Smlouva masterVo, String propertyName,
			WSValueObjectBLImpl setVoBL) throws WSBusinessException {
		if ("polozkySmlouvy".equals(propertyName) || "polozkySmlouvyExt".equals(propertyName)) {
			// The items importer gets the master contract before it processes any item.
			PolSmlouvyXmlImporter polozkyImporter = new PolSmlouvyXmlImporter(setVoBL, this.ctx);
			polozkyImporter.setSmlouva(masterVo);
			return polozkyImporter;
		} else {
			return super.createSetXmlImporter(masterVo, propertyName, setVoBL);
		}
	}

}
