package cz.talretro.service.w.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.w.DefiniceUcelu;

public class DefiniceUceluAccessor extends UctoAccessor<DefiniceUcelu> {

	/**
	 * Konstruktor které odpovídá konstruktoru z {@link UctoAccessor}.
	 */
	public DefiniceUceluAccessor(final UctoBLImpl<DefiniceUcelu> voBL) {
		super(voBL);
	}

	/**
	 * Inicializuje defaultní hodnoty formuláře.
	 * 
	 * V tomto případě se 'automaticky' nastavuje jako needitovatelný.
	 */
	@Override
	protected void initDefaults() {
		super.initDefaults();
		// The 'automaticky' field stays read-only from the moment the form is initialised.
		setEditable(false, "automaticky");
	}

	@Override
	public void propertyChangeId(DefiniceUcelu du) {
		super.propertyChangeId(du);
		// platceDph is shown only for standard definitions and is evaluated again whenever the id
		// changes.
		setVisible(canEditablePlatceDph(du), "platceDph");
	}

	public boolean canEditablePlatceDph(DefiniceUcelu du) {
		return du.isStandard();
	}
}
