/*
 * Business logic for TiskSes objects built on RokCiselnikBLImpl, which receives the TiskSes class
 * token and the session manager; nothing is overridden here.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.vo.w.TiskSes;

import org.apache.log4j.Logger;

/**
 * Business logika pro cenik TiskSes.
 */
public class TiskSesBLImpl extends RokCiselnikBLImpl<TiskSes>
{
	private static final Logger LOG = Logger.getLogger(TiskSesBLImpl.class);

	private static final Class<TiskSes> VO_CLAZZ = TiskSes.class;

	public TiskSesBLImpl(WSSessionManager sessionManager)
	{
		super(VO_CLAZZ, sessionManager);
	}
}
