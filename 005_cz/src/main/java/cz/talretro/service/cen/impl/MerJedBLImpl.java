/*
 * Business logic for units of measure, built on the year-scoped code-list base class, which uses
 * MerJedAccessor for field state.
 */
package cz.talretro.service.cen.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.vo.cen.MerJed;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MerJedBLImpl extends RokCiselnikBLImpl<MerJed> {

	@SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(MerJedBLImpl.class);

	@SuppressWarnings("unchecked")
	private static final Class<MerJed> VO_CLAZZ = MerJed.class;
	
	public MerJedBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}
	
	/**
	 * Each call returns a new accessor bound to this instance.
	 */
	@Override
	public UctoAccessor<MerJed> createAccessor() {
		return new MerJedAccessor(this);
	}

}
