/*
 * Accessor for SmerKod records whose initDefaults only calls the inherited defaults, so
 * UctoAccessor behaviour applies unchanged.
 */
package cz.talretro.service.adr.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.adr.SmerKod;

public class SmerKodAccessor extends UctoAccessor<SmerKod> {

    public SmerKodAccessor(UctoBLImpl<SmerKod> voBL) {
        super(voBL);
    }

    @Override
    protected void initDefaults() {
        super.initDefaults();
    }
}
