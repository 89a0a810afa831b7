package cz.talretro.service.adr.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.vo.adr.TypAkt;

/**
 * Business logic for TypAkt (typy aktivit). Everything comes from RokCiselnikBLImpl.
 */
public class TypAktBLImpl extends RokCiselnikBLImpl<TypAkt> {

	private static final Class<TypAkt> VO_CLAZZ = TypAkt.class;

	public TypAktBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}
}
