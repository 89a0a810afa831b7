/*
 * Accessor for Sada forms that ties the visibility of the packaging fields to the chosen cenik.
 */
package cz.talretro.service.cen.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.Sada;

/**
 * Přístupové metody pro Sada.
 */
public class SadaAccessor extends UctoAccessor<Sada> {

	public SadaAccessor(UctoBLImpl<Sada> sadaUctoBL) {
		super(sadaUctoBL);
	}

	public void propertyChangeCenik(Sada sada) {
		Cenik cenik = sada.getCenik();
		// Shown only when a cenik is set and it has at least one filled packaging entry; a null
		// cenik hides both fields.
		boolean baleniVisible = (cenik != null) && (cenik.getVyplnenaBaleni().length > 0);
		setVisible(baleniVisible, "baleniId", "mnozBaleni");
	}

}
