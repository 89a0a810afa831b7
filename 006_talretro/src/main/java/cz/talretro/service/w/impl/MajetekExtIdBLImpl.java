/*
 * Business-logic service for MajetekExtId value objects with no behaviour of its own: it only
 * hands its value-object class and session manager to the UctoBLImpl base.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.w.MajetekExtId;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MajetekExtIdBLImpl extends UctoBLImpl<MajetekExtId> {
	private static final Logger LOG = LoggerFactory.getLogger(MajetekExtIdBLImpl.class);

	private static final Class<MajetekExtId> VO_CLAZZ = MajetekExtId.class;
	
	public MajetekExtIdBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}
	
	

}
