/*
 * Accessor for units of measure, adding no behaviour beyond the defaults of its base class.
 */
package cz.talretro.service.cen.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.cen.MerJed;

public class MerJedAccessor extends UctoAccessor<MerJed> {

	public MerJedAccessor(UctoBLImpl<MerJed> voBL) {
		super(voBL);
	}

	@Override
	protected void initDefaults() {
		super.initDefaults();
	}
}
