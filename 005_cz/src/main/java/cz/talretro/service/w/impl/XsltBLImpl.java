/*
 * Business logic for Xslt records that only ties the Xslt value object class and the session
 * manager to the inherited CiselnikBLImpl behaviour.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.CiselnikBLImpl;
import cz.talretro.vo.w.Xslt;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XsltBLImpl extends CiselnikBLImpl<Xslt>
{
	/**
	 * Logger
	 */
	private static final Logger LOG = LoggerFactory.getLogger(XsltBLImpl.class);

	/**
	 * Value object class.
	 */
	private static final Class<Xslt> VO_CLAZZ = Xslt.class;

	/**
	 * Konstruktor.
	 */
	public XsltBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}
}
