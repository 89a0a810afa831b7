/*
 * Imports PolSmlouvy items that belong to a Smlouva given through setSmlouva. preInit attaches
 * every new item to that smlouva, which also serves as getParentVo, while getSetItemParent reads
 * the parent back from the item. Importing a price makes PolSmlouvyBLImpl recompute the other
 * price, and importing cenik fills the item from the price list. modifyImportedPropertiesList
 * moves the pricing and naming properties to the front in a fixed order, so these recalculations
 * see the values imported before them.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.PolSmlouvyBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.PolSmlouvy;
import cz.talretro.vo.dok.Smlouva;

import java.util.List;
import java.util.Optional;

import org.w3c.dom.Element;

public class PolSmlouvyXmlImporter extends UctoXmlImporter<PolSmlouvy> {

	/**
	 * Must be set before items are imported; if it stays null, preInit assigns a null smlouva and
	 * getParentVo is empty.
	 */
	private Smlouva smlouva;

	public PolSmlouvyXmlImporter( WSValueObjectBLImpl logika, ImportContext ctx ) throws WSBusinessException {
		super( logika, ctx );
	}

	public void setSmlouva( Smlouva smlouva ) {
		this.smlouva = smlouva;
	}

	@Override
	protected void preInit( PolSmlouvy valueObject ) {
		super.preInit( valueObject );
		valueObject.setSmlouva( smlouva );
	}

	@Override
	protected WSValueObject getSetItemParent( PolSmlouvy vo ) {
		return vo.getSmlouva();
	}

	@Override
	protected Optional<WSValueObject> getParentVo() {
		return Optional.ofNullable(smlouva);
	}

	@Override
	public double importDouble( PolSmlouvy valueObject, String propertyName, double doub ) throws WSBusinessException {
		// The cast assumes the business logic is a PolSmlouvyBLImpl and throws ClassCastException
		// otherwise.
		PolSmlouvyBLImpl polSmlouvyBL = (PolSmlouvyBLImpl)logika();
		double result = super.importDouble( valueObject, propertyName, doub );
		if ("cenaMj".equals(propertyName)) {
			polSmlouvyBL.refreshCenaCelkem( valueObject, valueObject.getMnozMj(), valueObject.getCenaMj() );
		} else if ("cenaCelkem".equals(propertyName) && valueObject.getCenaMj() == 0) {
			polSmlouvyBL.refreshCenaCenaMj( valueObject, valueObject.getMnozMj(), valueObject.getCenaCelkem() );
		}
		return result;
	}

	@Override
	protected WSValueObject importValueObject( PolSmlouvy valueObject, String propertyName, WSValueObject propertyValue, Element voElem )
			throws WSBusinessException {
		PolSmlouvyBLImpl polSmlouvyBL = (PolSmlouvyBLImpl)logika();
		WSValueObject subVo = super.importValueObject( valueObject, propertyName, propertyValue, voElem );
		// cenik is ordered before the quantities, prices and names, so any values imported for
		// those fields are applied after fillPolSmlouvyCenikem has filled the item.
		if ("cenik".equals(propertyName)) {
			polSmlouvyBL.fillPolSmlouvyCenikem( valueObject, (Cenik)subVo );
		}
		return subVo;
	}

	@Override
	public void modifyImportedPropertiesList( List<String> result ) {
		super.modifyImportedPropertiesList( result );

		// Each name is removed and then reinserted at the front; removing an absent name does
		// nothing, but the adds below still insert it. smlouva is removed and never re-added, so
		// the parent comes only from setSmlouva.
		result.remove("mnozMj");
		result.remove("cenaMj");
		result.remove("cenaCelkem");
        result.remove("cenaRucne");
		result.remove("cenik");
		result.remove("nazev");
		result.remove("nazevA");
		result.remove("nazevB");
		result.remove("nazevC");
		result.remove("kod");
		result.remove("typCenyDphK");
		result.remove("typSzbDphK");
		result.remove("smlouva");

		// i runs from 0 to 11, so cenaRucne ends at index 0 and typSzbDphK at index 11, ahead of
		// all remaining properties.
		int i = 0;
		result.add(i++, "cenaRucne");
		result.add(i++, "cenik");
		result.add(i++, "mnozMj");
		result.add(i++, "cenaMj");
		result.add(i++, "cenaCelkem");
		result.add(i++, "nazev");
		result.add(i++, "nazevA");
		result.add(i++, "nazevB");
		result.add(i++, "nazevC");
		result.add(i++, "kod");
		result.add(i++, "typCenyDphK");
		result.add(i++, "typSzbDphK");
	}
}
