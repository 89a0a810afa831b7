package cz.talretro.service.adr.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.CiselnikBLImpl;
import cz.talretro.vo.adr.TypNaklAkt;

/**
 * Business logic for TypNaklAkt (typy nakladu aktivit). Everything comes from CiselnikBLImpl.
 */
public class TypNaklAktBLImpl extends CiselnikBLImpl<TypNaklAkt> {

	private static final Class<TypNaklAkt> VO_CLAZZ = TypNaklAkt.class;

	public TypNaklAktBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}
}
