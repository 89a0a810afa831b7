/*
 * Binds the StavSmlouvy value class to the year-scoped codelist behaviour inherited from
 * RokCiselnikBLImpl. Its only code is the constructor, which passes the class and session manager
 * up.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.vo.dok.StavSmlouvy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StavSmlouvyBLImpl extends RokCiselnikBLImpl<StavSmlouvy> {

	private static final Logger LOG = LoggerFactory.getLogger(StavSmlouvyBLImpl.class);

	private static final Class<StavSmlouvy> VO_CLAZZ = StavSmlouvy.class;

	public StavSmlouvyBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}
}
