/*
 * Accessor for KonSym records that keeps the base UctoAccessor behaviour and default
 * initialisation.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.dok.KonSym;

public class KonSymAccessor extends UctoAccessor<KonSym> {

    public KonSymAccessor(final UctoBLImpl<KonSym> voBL) {
        super(voBL);
    }

    @Override
    protected void initDefaults() {
        super.initDefaults();
    }

}
