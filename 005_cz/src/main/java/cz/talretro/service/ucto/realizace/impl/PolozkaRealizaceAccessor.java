/*
 * Sets the form defaults for one realization item. Reference and stock fields are read-only and
 * the single serial-number field is hidden. Visibility of batch, expiry and the serial-number list
 * follows the project's feature switches.
 */
package cz.talretro.service.ucto.realizace.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.ucto.realizace.PolozkaRealizace;

public class PolozkaRealizaceAccessor extends UctoAccessor<PolozkaRealizace> {

	public PolozkaRealizaceAccessor(WSValueObjectBL<PolozkaRealizace> voBL) {
		super(voBL);
	}

	@Override
	protected void initDefaults() {
		super.initDefaults();
		
		setEditable(false, "cenik");
		setEditable(false, "cisRad");
		setEditable(false, "polObch");
		setEditable(false, "zbyvaRealizovat");
		setEditable(false, "naSklade");
		
		setVisible(false, "vyrobniCislo");
		// A single switch drives both "sarze" and "expirace", so they are always shown or hidden
		// together.
		final boolean sarzeSupported = getUctoProject().isSarzeSupported();
		setVisible(sarzeSupported, "sarze");
		setVisible(sarzeSupported, "expirace");

		setVisible(getUctoProject().isVyrobniCislaSupported(), "vyrobniCisla");
	}

	public void propertyChangeMnozMjKRealizaci(PolozkaRealizace polozka) {
	}

	public void propertyChangeZahrnout(PolozkaRealizace polozka) {
	}

	public void propertyChangeSarze(PolozkaRealizace polozka) {
	}

	public void propertyChangeExpirace(PolozkaRealizace polozka) {
	}

	public void propertyChangeVyrobniCisla(PolozkaRealizace polozka) {
	}

}
