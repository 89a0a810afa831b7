/*
 * Accessor for ClenDph that, after the inherited defaults, makes nine listed properties
 * non-editable.
 */
package cz.talretro.service.ucto.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.ucto.ClenDph;

public class ClenDphAccessor extends UctoAccessor<ClenDph> {

    public ClenDphAccessor(UctoBLImpl<ClenDph> voBL) {
        super(voBL);
    }

    @Override
    protected void initDefaults() {
        super.initDefaults();
        // Properties missing from this list keep whatever editability the inherited defaults gave
        // them.
        setEditable(false, new String[]{"kod", "nazev", "typPlneniK", "typObchoduK", "kodPlneniK", "stat", "jeDph", "platiOd", "platiDo"});
    }
}
