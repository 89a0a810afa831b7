/*
 * Form accessor for serial numbers that locks the links to documents, document items, price list,
 * parent serial number and warehouse against editing.
 */
package cz.talretro.service.skl.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.skl.VyrobniCislo;

public class VyrobniCisloAccessor extends UctoAccessor<VyrobniCislo> {

    public VyrobniCisloAccessor(WSValueObjectBL<VyrobniCislo> voBL) {
        super(voBL);
    }

    @Override
    protected void initDefaults() {
        super.initDefaults();
        // Runs after the base defaults, so these fields end up read-only whatever super set for
        // them.
        setEditable(false,
                "doklFakPrijem", "doklFakVydej",
                "doklIntPrijem", "doklIntVydej",
                "doklSkladPrijem", "doklSkladVydej", "cenik",
                "vyrobniCisloHlav",
                "idPolFakPrijem", "idPolFakVydej",
                "idPolIntPrijem", "idPolIntVydej",
                "idPolSkladPrijem", "idPolSkladVydej", "sklad");
    }
}
