package cz.talretro.service.cen.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.vo.cen.SkupCen;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Business logic for SkupCen (cenové skupiny). Everything comes from RokCiselnikBLImpl.
 */
public class SkupCenBLImpl extends RokCiselnikBLImpl<SkupCen> {

	@SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(SkupCenBLImpl.class);

	private static final Class<SkupCen> VO_CLAZZ = SkupCen.class;

	public SkupCenBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

}
