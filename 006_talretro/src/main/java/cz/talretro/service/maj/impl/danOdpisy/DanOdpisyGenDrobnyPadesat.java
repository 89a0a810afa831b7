/*
 * Generator variant whose per-period amount is half of cena, rounded with the Odpis date.
 * Inclusion sets vynucenyPocetGenOdpisu to 1 and then calls generuj. Full removal runs generuj and
 * then records the removal event and resets the sums on both sets.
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

public class DanOdpisyGenDrobnyPadesat extends DanOdpisGenDrobny {

    public DanOdpisyGenDrobnyPadesat(OdpisyAdapter adapter, UcetniObdobiBLImpl ucetniObdobiBLImpl) {
        super(adapter, ucetniObdobiBLImpl);
    }

    protected void generujUplneVyrazeni(Set<Odpis> danoveOdpisy, Set<Odpis> aktOdpisy, Majetek majetek, Udalost udalost, Calendar datum, boolean generovatOdpisy) throws WSDaoException {
        // Unlike the parent's version, nothing assigns vynucenyPocetGenOdpisu or koefCastkyOdpisu
        // here, so generuj uses whatever values they already hold.
        generuj(danoveOdpisy, aktOdpisy, majetek, datum, generovatOdpisy);
        udalostBLImpl.zapoctiUdalostVyrazeni(majetek, udalost.getTypUdalostiK(), udalost);
        udalostBLImpl.resetSumDph(udalost, danoveOdpisy, adapter instanceof DanOdpisyAdapter);
        resetSumDphVyrazeniAktOdpisy(udalost, aktOdpisy);
    }

    protected void generujZarazeni(Set<Odpis> danoveOdpisy, Set<Odpis> aktOdpisy, Majetek majetek, Udalost udalost, Calendar datum, boolean generovatOdpisy) throws WSDaoLocalizedException {
        vynucenyPocetGenOdpisu = 1;
        generuj(danoveOdpisy, aktOdpisy, majetek, datum, generovatOdpisy);
    }

    protected double getOdepsatVAktPeriode(Object sazba, int proRok, int indexOdpisu, List<Odpis> odpisy, Calendar datumOdpisu) {
        // sazba, proRok, indexOdpisu and odpisy are ignored. For example, cena 30000 gives
        // round(15000, datumOdpisu) for every period.
        final double padesat = 0.5D;
        return round(padesat * cena, datumOdpisu);
    }
}
