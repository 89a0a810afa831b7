/*
 * Ties the OdecitPol value class to the generic UctoBLImpl logic by passing its class token and
 * session manager to the superclass; it adds nothing else.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.mzdy.OdecitPol;

import org.apache.log4j.Logger;

public class OdecitPolBLImpl extends UctoBLImpl<OdecitPol> {

	private final static Logger LOG = Logger.getLogger(OdecitPolBLImpl.class);
	private final static Class<OdecitPol> VO_CLAZZ = OdecitPol.class;

	public OdecitPolBLImpl(final WSSessionManager wsSessionManager) {
		super(VO_CLAZZ, wsSessionManager);
	}
}
