/*
 * Business layer for TypOrganizace records, built on the RokCiselnikBLImpl base, which it gives
 * the record class and the session manager. It supplies a TypOrganizaceAccessor bound to itself. A
 * private helper creates a state BL through WSBLFactory for the current session and project. It
 * looks up the state with code "CZ", wraps it in a one-element collection and closes the state BL
 * before returning.
 */
package cz.talretro.service.uses.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.adr.impl.StatBLImpl;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.uses.TypOrganizace;

import java.util.Collection;
import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TypOrganizaceBLImpl extends RokCiselnikBLImpl<TypOrganizace> {
	private static final Logger LOG = LoggerFactory.getLogger(TypOrganizaceBLImpl.class);

	private static final Class<TypOrganizace> VO_CLAZZ = TypOrganizace.class;

	public TypOrganizaceBLImpl(WSSessionManager sessionManager) throws WSDaoException {
		super(VO_CLAZZ, sessionManager);
	}

	@Override
	public UctoAccessor<TypOrganizace> createAccessor() {
		return new TypOrganizaceAccessor(this);
	}

	private Collection getPodporovaneStaty() throws WSDaoException {
		StatBLImpl statBLImpl = null;
		try {
			// The factory result is cast to StatBLImpl, so CIS_STATY_ID must yield that class or a
			// ClassCastException follows.
			statBLImpl = (StatBLImpl)WSBLFactory.createBL(UctoFormConstants.CIS_STATY_ID, getSessionManager(), getProject());
			return Collections.singleton(statBLImpl.findByCode("CZ"));
		} finally {
			// The close runs in finally, so the state BL is released even when findByCode throws.
			// The null check covers createBL failing before the variable is assigned.
			if (statBLImpl != null) statBLImpl.close();
		}		
	}
}
