/*
 * Business logic for SpecCen objects; all behaviour is inherited from RokCiselnikBLImpl, and this
 * class only passes up its class token and session manager.
 */
package cz.talretro.service.cen.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.vo.cen.SpecCen;

import org.apache.log4j.Logger;

public class SpecCenBLImpl extends RokCiselnikBLImpl<SpecCen>
{
	private static final Logger LOG = Logger.getLogger(SpecCenBLImpl.class);

	/**
	 * Class token handed to the superclass because the generic type is erased at runtime.
	 */
	private static final Class<SpecCen> VO_CLAZZ = SpecCen.class;

	public SpecCenBLImpl(WSSessionManager sessionManager)
	{
		super(VO_CLAZZ, sessionManager);
	}
}
