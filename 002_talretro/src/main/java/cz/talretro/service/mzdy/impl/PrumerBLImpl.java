/*
 * Service for Prumer value objects that adds nothing to UctoBLImpl beyond passing the Prumer class
 * and the session manager to its constructor.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.mzdy.Prumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Service pro praci s VO {@link Prumer}
 * 
 */
public class PrumerBLImpl extends UctoBLImpl<Prumer> {

	private static final Logger LOG = LoggerFactory.getLogger(PrumerBLImpl.class);
	
	private static final Class<Prumer> VO_CLAZZ = Prumer.class;

	public PrumerBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}
}
