/*
 * Accessor for ClenKonVykDph records that keeps the inherited UctoAccessor defaults unchanged;
 * ClenKonVykDphBLImpl.createAccessor creates it with itself as the BL object.
 */
package cz.talretro.service.ucto.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.ucto.ClenKonVykDph;

public class ClenKonVykDphAccessor
    extends UctoAccessor<ClenKonVykDph> {
    
    public ClenKonVykDphAccessor(UctoBLImpl<ClenKonVykDph> voBL) {
        super(voBL);
    }

    @Override
    protected void initDefaults() {
        super.initDefaults();
    }
}
