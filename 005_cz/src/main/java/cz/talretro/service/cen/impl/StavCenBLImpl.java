/*
 * Business logic for StavCen value objects: it passes the StavCen class and session manager to
 * UctoBLImpl and changes only the evidence resource key.
 */
package cz.talretro.service.cen.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.cen.StavCen;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StavCenBLImpl extends UctoBLImpl<StavCen> {

	@SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(StavCenBLImpl.class);
	private static final Class<StavCen> VO_CLAZZ = StavCen.class;

	public StavCenBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	/**
	 * Pro formular typu stavu (6045) se ke klici prida '$$typ'.
	 */
	@Override
	public String getEvidenceResourceKey() {
		// The suffix goes onto the key built by the superclass, so every other form keeps the
		// inherited key as it is.
		String resKey = super.getEvidenceResourceKey();
		if (this.getFormInfo().getId() == 6045) {
			resKey += "$$typ";
		}
		return resKey;		
	}
}
