/*
 * Accessor for stock cards that locks fields when defaults are set up. Identification fields and
 * all stock quantities, values, prices and dates are made read-only, so the form displays them but
 * the user cannot edit them.
 */
package cz.talretro.service.skl.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.skl.SkladKarta;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SkladKartaAccessor extends UctoAccessor<SkladKarta> {

    private static final Logger LOG = LoggerFactory.getLogger(SkladKartaAccessor.class);
    
    public SkladKartaAccessor(UctoBLImpl<SkladKarta> skladKartaUctoBL) {
        super(skladKartaUctoBL);
    }

    @Override
    protected void initDefaults() {
        // The superclass defaults are applied first and the locks below are then applied on top of
        // them.
        super.initDefaults();
        // auto
        setEditable(false, new String[] {
            "cenik", "nazev", 
            "nazevA",
            "nazevB",
            "nazevC",
            "sklad"
        });
        // auto - readonly, zobrazeno pro info
        setEditable(false, new String[]{
            "stavMJ",
            "pocatMJ",
            "datStavMJ",
            "stavMjSPozadavky",
            "pozadavkyMj",
            "stavTuz",
            "pocatTuz",
            "datStavTuz",
            "prumCenaTuz",
            "poslCenaTuz",
            "stavMen",
            "pocatMen",
            "datStavMen",
            "datPosl",
            "prumCenaMen",
            "poslCenaMen"
        });
    }
}
