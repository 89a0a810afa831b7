/*
 * Accessor for Stat records that keeps the inherited defaults and shows vatIdMoss only when the
 * project supports MOSS and uses Slovak legislation.
 */
package cz.talretro.service.adr.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.adr.Stat;

public class StatAccessor extends UctoAccessor<Stat> {

    public StatAccessor(UctoBLImpl<Stat> voBL) {
        super(voBL);
    }


    @Override
    protected void initDefaults() {
        super.initDefaults();

        boolean bMoss = getUctoProject().isMossSupported() && getUctoProject().isSlovenskaLegislativa();
        setVisible(bMoss, "vatIdMoss");
    }
}
