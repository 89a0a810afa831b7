/*
 * Business-logic service for DodPodm records built on RokCiselnikBLImpl; it only binds that base
 * class to the DodPodm value-object type and the given session manager.
 */
package cz.talretro.service.intr.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.vo.intr.DodPodm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DodPodmBLImpl extends RokCiselnikBLImpl<DodPodm> {

	private static final Logger LOG = LoggerFactory.getLogger(DodPodmBLImpl.class);

	private static final Class<DodPodm> VO_CLAZZ = DodPodm.class;

	public DodPodmBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

}
