/*
 * Ties the Duchod value class to the generic UctoBLImpl logic by passing its class token and the
 * session manager up; it adds no behavior.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.mzdy.Duchod;

import org.apache.log4j.Logger;

public class DuchodBLImpl extends UctoBLImpl<Duchod> {

	private final static Logger LOG = Logger.getLogger(DuchodBLImpl.class);
	private final static Class<Duchod> VO_CLAZZ = Duchod.class;

	public DuchodBLImpl(final WSSessionManager wsSessionManager) {
		super(VO_CLAZZ, wsSessionManager);
	}

}
