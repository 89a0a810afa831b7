package cz.talretro.service.impl;

import cz.talretro.service.WSValueObjectAccessor;
import cz.talretro.vo.WSSetting;

/**
 * Accessor nastaveni. Uzivatele, pod kterym se nastaveni uklada, urcuje WSSettingBLImpl
 * (u globalniho nastaveni -1), proto neni editovatelny.
 */
public class WSSettingAccessor extends WSValueObjectAccessor<WSSetting> {

	public WSSettingAccessor(WSSettingBLImpl voBL) {
		super(voBL);
	}

	@Override
	protected void initDefaults() {
		super.initDefaults();
		setEditable(false, WSSetting.UZIVATEL_ID);
	}
}
