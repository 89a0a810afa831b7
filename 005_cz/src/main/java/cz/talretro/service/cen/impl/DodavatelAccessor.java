/*
 * Turns the purchase-price fields nakupCena2 to nakupCena5 of a Dodavatel form on or off when
 * their matching quantity limits limMnoz2 to limMnoz5 change. Each public method passes only the
 * new state to one private method, and the UctoAccessor base keeps the enabled flags through
 * setEnabled.
 */
package cz.talretro.service.cen.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.cen.Dodavatel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DodavatelAccessor extends UctoAccessor<Dodavatel> {

	private static final Logger LOG = LoggerFactory.getLogger(DodavatelAccessor.class);

	public DodavatelAccessor(final WSValueObjectBL<Dodavatel> voBL) {
		super(voBL);
	}

	/**
	 * The Dodavatel and the old state are not read here. The number in the method name ties each
	 * limit to the price with the same number.
	 */
	public void propertyChangeLimMnoz2(final Dodavatel dodavatel, final WSPropertyState oldState,
	    final WSPropertyState newState) {
		propertyChangeLimMnoz(newState, "nakupCena2");
	}

	public void propertyChangeLimMnoz3(final Dodavatel dodavatel, final WSPropertyState oldState,
	    final WSPropertyState newState) {
		propertyChangeLimMnoz(newState, "nakupCena3");
	}

	public void propertyChangeLimMnoz4(final Dodavatel dodavatel, final WSPropertyState oldState,
	    final WSPropertyState newState) {
		propertyChangeLimMnoz(newState, "nakupCena4");
	}

	public void propertyChangeLimMnoz5(final Dodavatel dodavatel, final WSPropertyState oldState,
	    final WSPropertyState newState) {
		propertyChangeLimMnoz(newState, "nakupCena5");
	}

	private void propertyChangeLimMnoz(final WSPropertyState newPropertyState, final String cenaPropName) {
		// A zero limit disables the price and any other value, including a negative one, enables
		// it; for example, a new limMnoz2 of 10 enables nakupCena2.
		final boolean enabled = newPropertyState.doubleValue() != 0;
		setEnabled(enabled, cenaPropName);
	}
}
