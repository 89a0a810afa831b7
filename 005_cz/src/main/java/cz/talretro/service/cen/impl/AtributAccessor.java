/*
 * Accessor for Atribut records that keeps the inherited setup but locks property mj.
 */
package cz.talretro.service.cen.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.cen.Atribut;

public class AtributAccessor extends UctoAccessor<Atribut> {

    public AtributAccessor(WSValueObjectBL<Atribut> voBL) {
        super(voBL);
    }

    @Override
    protected void initDefaults() {
        // Base defaults run first, so this lock takes effect after them.
        super.initDefaults();
        setEditable(false, "mj");
    }
}
