/*
 * Business logic for stored definitions that belong to a user. New and cloned records get the
 * current project user as owner. postInit restricts reads on the privatni flag so that a user sees
 * every non-private definition plus only their own private ones.
 */
package cz.talretro.service.impl;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.WSBusinessException;
import cz.talretro.vo.DefinitionStore;

import static cz.talretro.dao.query.WSFilters.and;
import static cz.talretro.dao.query.WSFilters.eq;
import static cz.talretro.dao.query.WSFilters.or;

public class DefinitionStoreBLImpl extends UctoBLImpl<DefinitionStore> {

	public DefinitionStoreBLImpl(Class<DefinitionStore> voClazz, WSSessionManager sessionManager) {
		super(voClazz, sessionManager);
	}

	public DefinitionStoreBLImpl(WSSessionManager sessionManager) {
		super(DefinitionStore.class, sessionManager);
	}

	@Override
	public void initNewVoDefaults(DefinitionStore vo) throws WSDaoLocalizedException {
		super.initNewVoDefaults(vo);
		vo.setUzivatel(getUctoProject().getUzivatel(getSessionManager()));
	}

	@Override
	public DefinitionStore cloneVo(DefinitionStore sourceVo) throws WSBusinessException {
		// The clone is re-owned by the current user rather than keeping the source record's owner.
		DefinitionStore result = super.cloneVo(sourceVo);
		result.setUzivatel(getUctoProject().getUzivatel(getSessionManager()));
		return result;
	}

	@Override
	public void postInit() {
		// Registered before the superclass's postInit runs; it admits rows with privatni false, or
		// with privatni true and uzivatel equal to the current user.
		putPropertyFilter("privatni", or(
				eq("privatni", false),
				and(eq("privatni", true), eq("uzivatel", getUctoProject().getUzivatel()))
		));
		super.postInit();
	}
}
