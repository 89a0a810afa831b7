/*
 * Accessor for DphPren records that keeps the inherited defaults and additionally marks lastUpdate
 * as not editable.
 */
package cz.talretro.service.ucto.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.ucto.DphPren;

public class DphPrenAccessor
    extends UctoAccessor<DphPren> {
    
    public DphPrenAccessor(UctoBLImpl<DphPren> voBL) {
        super(voBL);
    }

    @Override
    protected void initDefaults() {
        super.initDefaults();
        setEditable(false, "lastUpdate");
    }
}
