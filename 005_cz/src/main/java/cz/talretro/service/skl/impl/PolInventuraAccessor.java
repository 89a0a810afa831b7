/*
 * Controls which fields of the PolInventura form are enabled or editable. initDefaults locks the
 * quantity-on-card, sarze and expirace fields. When the id changes, sklad and cenik are locked
 * once they have a value. Changing the id or the cenik recomputes the extra-unit quantity fields
 * from the ceník's units. The sarze and expirace fields are recomputed from rules in
 * PolInventuraBLImpl.
 */
package cz.talretro.service.skl.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.skl.PolInventura;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PolInventuraAccessor extends UctoAccessor<PolInventura> {
	private static final Logger LOG = LoggerFactory
			.getLogger(PolInventuraAccessor.class);

	public PolInventuraAccessor(PolInventuraBLImpl polInventuraBL) {
		super(polInventuraBL);
	}

	@Override
	protected void initDefaults() {
		super.initDefaults();
		setEnabled(false, "mnozMjKarta");
		setEditable(false, "mnozMjKarta");
		setEnabled(false, "sarze");
		setEnabled(false, "expirace");
	}

	@Override
	public void propertyChangeId(PolInventura polInventura) {
		super.propertyChangeId(polInventura);
		setEnabled(polInventura.getSklad() == null, "sklad");
		setEnabled(polInventura.getCenik() == null, "cenik");

		refreshMnozMjRealAccessibility(polInventura);
		refreshSarzeAccessibility(polInventura);
		refreshExpiraceAccessibility(polInventura);
	}

	/**
	 * The constructor hands a PolInventuraBLImpl to the superclass, which is what this cast relies
	 * on.
	 */
	private PolInventuraBLImpl getPolInventuraBL() {
		return (PolInventuraBLImpl) getVoBL();
	}

	public void propertyChangeCenik(PolInventura polInventura) {
		refreshMnozMjRealAccessibility(polInventura);
		refreshSarzeAccessibility(polInventura);
		refreshExpiraceAccessibility(polInventura);
	}

	/**
	 * A null item or ceník disables all eight fields. Otherwise mj2 enables the four "2" quantity
	 * fields, the base one and the Vlna2–Vlna4 variants. mj3 enables the four "3" fields in the
	 * same way. Example: a ceník with mj2 set and mj3 null enables the four "2" fields and
	 * disables the four "3" fields.
	 */
	protected void refreshMnozMjRealAccessibility(PolInventura polInventura) {
		Cenik cenik = (polInventura != null) ? polInventura.getCenik() : null;
		setEnabled((cenik != null && cenik.getMj2() != null),
				"mnozMjReal2");
		setEnabled((cenik != null && cenik.getMj3() != null),
				"mnozMjReal3");

		setEnabled((cenik != null && cenik.getMj2() != null),
				"mnozMjReal2Vlna2");
		setEnabled((cenik != null && cenik.getMj3() != null),
				"mnozMjReal3Vlna2");

		setEnabled((cenik != null && cenik.getMj2() != null),
				"mnozMjReal2Vlna3");
		setEnabled((cenik != null && cenik.getMj3() != null),
				"mnozMjReal3Vlna3");

		setEnabled((cenik != null && cenik.getMj2() != null),
				"mnozMjReal2Vlna4");
		setEnabled((cenik != null && cenik.getMj3() != null),
				"mnozMjReal3Vlna4");
	}

	/**
	 * Enablement of sarze is decided by isEnabledSarze, so this follows the rule in
	 * PolInventuraBLImpl instead of the default set in initDefaults.
	 */
	protected void refreshSarzeAccessibility(PolInventura polInventura) {
		boolean bEnabled = getPolInventuraBL().isEnabledSarze(polInventura);
		setEnabled(bEnabled, "sarze");
	}

	protected void refreshExpiraceAccessibility(PolInventura polInventura) {
		boolean bEnabled = getPolInventuraBL().isEnabledExpirace(polInventura);
		setEnabled(bEnabled, "expirace");
	}

}
