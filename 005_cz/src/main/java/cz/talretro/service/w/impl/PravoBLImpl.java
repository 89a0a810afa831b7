/*
 * Business logic for Pravo objects; all behaviour comes from WSValueObjectBLImpl, and this class
 * only supplies the Pravo class token and the session manager.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.w.Pravo;

import org.apache.log4j.Logger;

public class PravoBLImpl extends WSValueObjectBLImpl<Pravo>
{
	private static final Logger LOG = Logger.getLogger(PravoBLImpl.class);

	private static final Class<Pravo> VO_CLAZZ = Pravo.class;

	public PravoBLImpl(WSSessionManager sessionManager)
	{
		super(VO_CLAZZ, sessionManager);
	}
}
