/*
 * Makes every property of a link read-only by looping over all property names the BL reports.
 */
package cz.talretro.service.w.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.w.Vazba;

public class VazbaAccessor extends UctoAccessor<Vazba> {
	
	public VazbaAccessor(WSValueObjectBL<Vazba> voBL) {
		super(voBL);
	}

	@Override
	protected void initDefaults() {
		super.initDefaults();
		for (String propertyName : voBL.getAllPropertiesNames()) {
			setEditable(false, propertyName);
		}
	}
	
}
