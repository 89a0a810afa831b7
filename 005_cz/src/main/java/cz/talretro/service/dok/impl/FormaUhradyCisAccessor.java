/*
 * Toggles which fields of a FormaUhradyCis form are enabled, visible or editable when its
 * properties change. Rules for "zaokrNaSumK" come from FormaUhradyCisBLImpl, so the form and
 * validation use the same logic. Changes to "mena" and to "metodaZaokrDoklK" both refresh
 * "zaokrNaSumK", because its rules depend on both values.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.dok.FormaUhradyCis;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FormaUhradyCisAccessor extends UctoAccessor<FormaUhradyCis> {

	@SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(FormaUhradyCisAccessor.class);

	public FormaUhradyCisAccessor(final UctoBLImpl<FormaUhradyCis> formaUhradyBL) {
		super(formaUhradyBL);
	}

	public void propertyChangeFormaUhrK(final FormaUhradyCis formaUhrady, final WSPropertyState oldPropState,
			final WSPropertyState newPropState) {
		// "mena" is enabled only for "formaUhr.hotove", and "limitVratky" is shown only for
		// "formaUhr.cenina". A null code disables the first and hides the second.
		final String formaUhradyK = formaUhrady.getFormaUhrK();
		boolean cenina = "formaUhr.cenina".equals(formaUhradyK);
		boolean hotove = "formaUhr.hotove".equals(formaUhradyK);

		this.setEnabled(hotove, "mena");

		this.setVisible(cenina, "limitVratky");
	}

	public void propertyChangeMena(final FormaUhradyCis formaUhrady, final WSPropertyState oldPropState, final WSPropertyState newPropState) {
		final boolean cizi = this.getUctoProject().isCiziMena(formaUhrady.getMena());

		this.setVisible(cizi, "kurz");
		this.setVisible(cizi, "kurzMnozstvi");
		refreshZaokrNaSumKAccessibility(formaUhrady);
	}

	public void propertyChangeMetodaZaokrDoklK(final FormaUhradyCis fuc, final WSPropertyState oldPropState, final WSPropertyState newPropState) {
		refreshZaokrNaSumKAccessibility(fuc);
	}

	public void refreshZaokrNaSumKAccessibility(final FormaUhradyCis fuc) {
		// The cast fails with ClassCastException unless the business object behind this accessor
		// is a FormaUhradyCisBLImpl.
		final FormaUhradyCisBLImpl bl = (FormaUhradyCisBLImpl) getVoBL();

		this.setVisible(bl.isZaokrNaSumKVisible(fuc), "zaokrNaSumK");
		this.setEditable(bl.isZaokrNaSumKEditable(fuc), "zaokrNaSumK");
	}
}
