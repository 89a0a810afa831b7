/*
 * Business logic for dashboard sharing records. It adds nothing to the generic UctoBLImpl
 * behaviour beyond binding it to DashboardSharing.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.w.DashboardSharing;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DashboardSharingBLImpl extends
        UctoBLImpl<DashboardSharing> {

	private static final Logger LOG = LoggerFactory
			.getLogger(DashboardSharingBLImpl.class);

	private static final Class<DashboardSharing> VO_CLAZZ = DashboardSharing.class;

	/**
	 * Konstruktor which satisfy {@link UctoBLImpl} initialization
	 */
	public DashboardSharingBLImpl(WSSessionManager sessionManager) {
		// The VO class tells the base class which entity it manages.
		super(VO_CLAZZ, sessionManager);
	}
	
}
