/*
 * Business logic for VazbaMj objects built on WSValueObjectBLImpl; no behaviour is overridden, so
 * the constructor only supplies the VazbaMj class token and the session manager.
 */
package cz.talretro.service.cen.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.cen.VazbaMj;

import org.apache.log4j.Logger;

/**
 * Business logika pro cenik VazbaMj.
 */
public class VazbaMjBLImpl extends WSValueObjectBLImpl<VazbaMj>
{
	private static final Logger LOG = Logger.getLogger(VazbaMjBLImpl.class);

	private static final Class<VazbaMj> VO_CLAZZ = VazbaMj.class;

	public VazbaMjBLImpl(WSSessionManager sessionManager)
	{
		super(VO_CLAZZ, sessionManager);
	}
}
