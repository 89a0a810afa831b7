/*
 * Enables and disables dependent fields of the EkoKom form. Three fields start disabled in
 * initDefaults. Later changes to the material, the littering packaging and the usage type switch
 * them on or off again. The packaging rule is delegated to EkoKomBLImpl through the narrowed
 * getVoBL.
 */
package cz.talretro.service.cen.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.WSPropertyState;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.cen.EkoKom;

public class EkoKomAccessor extends UctoAccessor<EkoKom> {

	private static final String MATERIAL_PEV_DUTE_PLAST_PREFIX = "material.pevDutePlast";
	private static final String MATERIAL_MEK_PLAST_PREFIX = "material.mekPlast";

	public EkoKomAccessor(final EkoKomBLImpl ekoKomBL) {
		super(ekoKomBL);
	}

	@Override
	protected void initDefaults() {
		super.initDefaults();
		setEnabled(false, "barvaMaterialuK");
		setEnabled(false, "litterObalHmotnostPlast");
		setEnabled(false, "litterObalK");
	}

	public void propertyChangeMaterialK(final EkoKom ekokom, final WSPropertyState oldPropState,
	    final WSPropertyState newPropState) {
		final String materialK = (String)newPropState.getValue();
		// Only material keys that start with one of the two plastic prefixes enable the colour
		// field, so every other material disables it again.
		final boolean isPlast = WSStringUtils.startsWithAny(materialK,
		    new CharSequence[] { MATERIAL_MEK_PLAST_PREFIX, MATERIAL_PEV_DUTE_PLAST_PREFIX });
		setEnabled(isPlast, "barvaMaterialuK");
	}

	public void propertyChangeLitterObalK(final EkoKom ekokom, final WSPropertyState oldPropState,
	    final WSPropertyState newPropState) {
		final String litterObalK = (String)newPropState.getValue();
		// Whether the littering packaging is partly made of plastic is decided by EkoKomBLImpl
		// from the selected key. That decides if the plastic-weight field is editable.
		setEnabled(getVoBL().isLitteringovyObalCastecneZPlastu(litterObalK), "litterObalHmotnostPlast");
	}

	public void propertyChangeTypPouzitiK(final EkoKom ekoKom, final WSPropertyState oldPropState,
	    final WSPropertyState newPropState) {
		final String typPouziti = (String)newPropState.getValue();
		// Only the exact key typPouziti.1pouziti enables litterObalK. Calling equals on the
		// constant makes a null value disable it rather than fail.
		setEnabled("typPouziti.1pouziti".equals(typPouziti), "litterObalK");
	}

	/**
	 * Narrows the base BL type so that the EkoKomBLImpl rule above can be called. It relies on the
	 * BL that was passed to the constructor.
	 */
	@Override
	public EkoKomBLImpl getVoBL() {
		return (EkoKomBLImpl)super.getVoBL();
	}
}
