/*
 * Business logic for FormaUhradyZauc records, built only from its VO class and session manager. It
 * adds nothing to UctoBLImpl, which supplies all of its behaviour.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.dok.FormaUhradyZauc;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FormaUhradyZaucBLImpl extends UctoBLImpl<FormaUhradyZauc> {

	@SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(FormaUhradyZaucBLImpl.class);

	private static final Class<FormaUhradyZauc> VO_CLAZZ = FormaUhradyZauc.class;

	public FormaUhradyZaucBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

}
