/*
 * Business logic for KonSym records, built on the year-based RokCiselnikBLImpl and supplying its
 * own KonSymAccessor.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.vo.dok.KonSym;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KonSymBLImpl extends RokCiselnikBLImpl<KonSym> {
	private static final Logger LOG = LoggerFactory.getLogger(KonSymBLImpl.class);
	
	private static final Class<KonSym> VO_CLAZZ = KonSym.class;
	
	public KonSymBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}
	
	/**
	 * Each call returns a fresh accessor bound to this business object.
	 */
	@Override
	public UctoAccessor<KonSym> createAccessor() {
		return new KonSymAccessor(this);
	}
}
