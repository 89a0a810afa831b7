/*
 * Business-logic service for DruhDopr records built on RokCiselnikBLImpl; it only binds that base
 * class to the DruhDopr value-object type and the given session manager.
 */
package cz.talretro.service.intr.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.vo.intr.DruhDopr;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DruhDoprBLImpl extends RokCiselnikBLImpl<DruhDopr> {
	private static final Logger LOG = LoggerFactory.getLogger(DruhDoprBLImpl.class);

	private static final Class<DruhDopr> VO_CLAZZ = DruhDopr.class;

	public DruhDoprBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}
}
