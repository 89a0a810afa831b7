/*
 * Accessor for Mena records whose initDefaults adds nothing to UctoAccessor's defaults.
 * MenaBLImpl.createAccessor creates it with itself as the BL object.
 */
package cz.talretro.service.ucto.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.ucto.Mena;

public class MenaAccessor
    extends UctoAccessor<Mena> {
    
    public MenaAccessor(UctoBLImpl<Mena> voBL) {
        super(voBL);
    }

    @Override
    protected void initDefaults() {
        super.initDefaults();
    }
}
