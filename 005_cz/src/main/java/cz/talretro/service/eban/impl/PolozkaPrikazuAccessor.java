/*
 * Sets which payment order item fields can be edited, locking currency and bank transaction id by
 * default. Unlike PolozkaAccessor, each id change recomputes the symbol, account and bank fields
 * in every state. They are editable only while the order is not sent and no invoice is linked. The
 * invoice link itself is editable only while isTransient reports true.
 */
package cz.talretro.service.eban.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.eban.PolozkaPrikazu;
import cz.talretro.vo.eban.Prikaz;

/**
 * Akcesor položek příkazu k úhradě řídící editovatelnost jejich polí.
 */
public class PolozkaPrikazuAccessor extends UctoAccessor<PolozkaPrikazu> {
    public PolozkaPrikazuAccessor(UctoBLImpl<PolozkaPrikazu> voBL) {
        super(voBL);
    }

    @Override
    protected void initDefaults() {
        super.initDefaults();
        setEditable(false, "mena");
        setEditable(false, "transakceVBanceId");
    }

    @Override
    public void propertyChangeId(PolozkaPrikazu polozka) {
        super.propertyChangeId(polozka);
        DoklFak doklFak = polozka.getDoklFak();
        // Both conditions must hold: the order is not yet sent, and the item is not tied to an
        // invoice.
        boolean isEditable = isVoEditable(polozka) && (doklFak == null);
        setEditable(isEditable, new String[]{"varSymPrijem", "specSymPrijem", "konSym", "buc", "smerKod", "kod", "bic", "iban"});
        setEditable(isDoklFakEditable(polozka), "doklFak");
    }

    public boolean isDoklFakEditable(PolozkaPrikazu polozkaPrikazu) {
        return polozkaPrikazu.isTransient();
    }

    public boolean isVoEditable(PolozkaPrikazu polozka) {
        Prikaz prikaz = polozka.getPrikaz();
        boolean isEditable = true;
        // An item without an order counts as editable. Only the sent state, compared
        // case-insensitively, locks it.
        if (prikaz != null) {
            isEditable = !"elPrikazStav.odeslan".equalsIgnoreCase(prikaz.getStavPrikazK());
        }
        return isEditable;
    }
}
