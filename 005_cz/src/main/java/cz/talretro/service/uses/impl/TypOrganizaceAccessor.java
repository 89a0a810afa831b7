/*
 * Form accessor for organisation types; it keeps the superclass defaults unchanged and adds no
 * rules of its own.
 */
package cz.talretro.service.uses.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.uses.TypOrganizace;

public class TypOrganizaceAccessor extends UctoAccessor<TypOrganizace> {

	
    public TypOrganizaceAccessor(UctoBLImpl<TypOrganizace> voBL) {
		super(voBL);
	}

	@Override
    protected void initDefaults() {
        super.initDefaults();
    }

}
