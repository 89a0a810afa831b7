/*
 * Sets which fields of a payment order item can be edited. The currency is locked by default.
 * After an id change, while the parent order's state is not "elPrikazStav.odeslan", the symbol,
 * account and bank fields become editable only when the item has no linked invoice. In the sent
 * state those fields keep whatever editability they already had.
 */
package cz.talretro.service.eban.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.eban.PolozkaPrikazu;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Akcesor položek příkazu k úhradě řídící editovatelnost jejich polí.
 */
public class PolozkaAccessor extends UctoAccessor<PolozkaPrikazu> {

    private static final Logger LOG = LoggerFactory.getLogger(PolozkaAccessor.class);

    public PolozkaAccessor(UctoBLImpl<PolozkaPrikazu> polozkaPrikazuUctoBL) {
        super(polozkaPrikazuUctoBL);
    }

    @Override
    protected void initDefaults() {
        super.initDefaults();
        setEditable(false, "mena");
    }

    @Override
    public void propertyChangeId(PolozkaPrikazu polozkaPrikazu) {
        super.propertyChangeId(polozkaPrikazu);
        // The item must already belong to an order, because getPrikaz() is dereferenced without a
        // null check.
        String stav = polozkaPrikazu.getPrikaz().getStavPrikazK();
        boolean upravy = polozkaPrikazu.getDoklFak() == null;
        if (!"elPrikazStav.odeslan".equalsIgnoreCase(stav)) {
            setEditable(upravy, new String[]{"varSymPrijem", "specSymPrijem", "konSym", "buc", "smerKod", "kod", "bic", "iban"});
        }
    }
}
