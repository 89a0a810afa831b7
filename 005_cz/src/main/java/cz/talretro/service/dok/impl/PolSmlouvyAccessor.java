/*
 * Enables PolSmlouvy form fields from the item's own values: sklad for a skladove cenik, cenaMj
 * and cenaCelkem when cenaRucne is set, and the VAT type fields when dphRucne is set. Each of the
 * three property-change handlers re-evaluates all three groups at once.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.dok.PolSmlouvy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PolSmlouvyAccessor extends UctoAccessor<PolSmlouvy> {

	@SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(PolSmlouvyAccessor.class);
	
	public PolSmlouvyAccessor(UctoBLImpl<PolSmlouvy> polSmlouvaBL) {
		super(polSmlouvaBL);
	}
	
	// ///////////////////////////////////////////////////////////////
	// PROPERTY CHANGE
	// ///////////////////////////////////////////////////////////////

	public void propertyChangeCenik(PolSmlouvy psml) {
		refreshAccessibility(psml);
	}
	
	public void propertyChangeCenaRucne(PolSmlouvy psml) {
		refreshAccessibility(psml);
	}

	public void propertyChangeDphRucne(PolSmlouvy psml) {
		refreshAccessibility(psml);
	}

	private void refreshAccessibility(PolSmlouvy psml) {
		// sklad
		boolean bEnabledSklad = psml.getCenik() != null && psml.getCenik().isSkladove();
		setEnabled(bEnabledSklad, "sklad");
		// cenaMj a cenaCelkem
		boolean bEnabledDnyUpom = psml.isCenaRucne();
		setEnabled(bEnabledDnyUpom, "cenaMj", "cenaCelkem");
		// typCenyDph a typSazbyDph
		boolean bEnabledDph = psml.isDphRucne();
		setEnabled(bEnabledDph, "typCenyDphK", "typSzbDphK");
	}

}
