/*
 * Generator variant whose per-period amount is the whole cena. Its first Odpis date is the
 * Majetek's getDatZacOdpisu instead of the parent's 12-month period date. Inclusion calls generuj
 * directly, with no reset of defaults. Full removal only counts the event and resets the sums on
 * both sets.
 */
package cz.talretro.service.maj.impl.danOdpisy;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.maj.impl.odpisy.OdpisyAdapter;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.maj.Odpis;
import cz.talretro.vo.maj.Udalost;

import java.util.Calendar;
import java.util.List;
import java.util.Set;

public class DanOdpisyGenDrobnySto extends DanOdpisGenDrobny {

    public DanOdpisyGenDrobnySto(OdpisyAdapter adapter, UcetniObdobiBLImpl ucetniObdobiBLImpl) {
        super(adapter, ucetniObdobiBLImpl);
    }

    protected void generujZarazeni(Set<Odpis> danoveOdpisy, Set<Odpis> aktOdpisy, Majetek majetek, Udalost udalost, Calendar datum, boolean generovatOdpisy) throws WSDaoLocalizedException {
    	generuj(danoveOdpisy, aktOdpisy, majetek, datum, generovatOdpisy);
    }

    protected void generujUplneVyrazeni(Set<Odpis> danoveOdpisy, Set<Odpis> aktOdpisy, Majetek majetek, Udalost udalost, Calendar datum, boolean generovatOdpisy) throws WSDaoException {
        udalostBLImpl.zapoctiUdalostVyrazeni(majetek, udalost.getTypUdalostiK(), udalost);
        udalostBLImpl.resetSumDph(udalost, danoveOdpisy, adapter instanceof DanOdpisyAdapter);
        resetSumDphVyrazeniAktOdpisy(udalost, aktOdpisy);
    }

    protected double getOdepsatVAktPeriode(Object sazba, int proRok, int indexOdpisu, List<Odpis> odpisy, Calendar datumOdpisu) {
        // Returned unrounded, unlike the other variants, which pass their amount through round.
        return cena;
    }

    protected Calendar getDatumPrvnihoOdpisu(Calendar datum) {
        // Reads the inherited majetek field and ignores the datum argument.
        return getDatZacOdpisu(majetek);
    }
}
