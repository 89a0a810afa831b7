/*
 * Business-logic service for IntrMerJed records built on RokCiselnikBLImpl; it only binds that
 * base class to the IntrMerJed value-object type and the given session manager.
 */
package cz.talretro.service.intr.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.vo.intr.IntrMerJed;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IntrMerJedBLImpl extends RokCiselnikBLImpl<IntrMerJed> {

	private static final Logger LOG = LoggerFactory.getLogger(IntrMerJedBLImpl.class);

	private static final Class<IntrMerJed> VO_CLAZZ = IntrMerJed.class;

	public IntrMerJedBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

}
