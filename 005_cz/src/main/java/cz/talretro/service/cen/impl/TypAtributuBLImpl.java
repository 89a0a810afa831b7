/*
 * Business logic for attribute types. setProject adds a filter on the standard flag that depends
 * on the current form's id, and createEditableStandardProperties lists no editable standard
 * properties.
 */
package cz.talretro.service.cen.impl;

import cz.talretro.WSProject;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.vo.cen.TypAtributu;

import java.util.Set;

/**
 * BL pro typy atributů
 */
public class TypAtributuBLImpl extends TypBLImpl<TypAtributu> {
	
    private static final Class<TypAtributu >VO_CLAZZ = TypAtributu.class;
    
	public TypAtributuBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}
	
	@Override
	public void setProject(WSProject project) {
		super.setProject(project);
		// formulář 6051 pracuje se standardními typy, ostatní s nestandardními
		boolean standard = (getFormInfo().getId() == 6051);
		putPropertyFilter("standard", WSFilters.eq("standard", standard));
	}	
	
	@Override
	protected Set<String> createEditableStandardProperties() {
		// Set.of() returns an immutable set, so any caller that tries to add to the result gets
		// UnsupportedOperationException.
		return Set.of();
	}
	


}
