/*
 * Generator variant whose per-period amount is a fixed percentage of cena, taken from
 * Majetek.getPredpisUcetOdp at construction. Inclusion calls setVychoziHodnoty and then generuj.
 * Full removal calls no generuj: it only counts the removal event and resets the sums on the tax
 * set and the akt set.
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

public class DanOdpisyGenDrobnyProc extends DanOdpisGenDrobny {

    /**
     * Stored as a percentage (20, not 0.2). It is read once in the constructor, so later changes
     * to the Majetek value are not seen by this instance.
     */
    private double procento;

    public DanOdpisyGenDrobnyProc(Majetek majetek, OdpisyAdapter adapter, UcetniObdobiBLImpl ucetniObdobiBLImpl) {
        super(adapter, ucetniObdobiBLImpl);
        this.procento = majetek.getPredpisUcetOdp();
    }

    protected void generujZarazeni(Set<Odpis> danoveOdpisy, Set<Odpis> aktOdpisy, Majetek majetek, Udalost udalost, Calendar datum, boolean generovatOdpisy) throws WSDaoLocalizedException {
    	// Runs before generuj so that the generation starts from the values setVychoziHodnoty
    	// assigns.
    	setVychoziHodnoty();
    	generuj(danoveOdpisy, aktOdpisy, majetek, datum, generovatOdpisy);
    }

    protected void generujUplneVyrazeni(Set<Odpis> danoveOdpisy, Set<Odpis> aktOdpisy, Majetek majetek, Udalost udalost, Calendar datum, boolean generovatOdpisy) throws WSDaoException {
        udalostBLImpl.zapoctiUdalostVyrazeni(majetek, udalost.getTypUdalostiK(), udalost);
        udalostBLImpl.resetSumDph(udalost, danoveOdpisy, adapter instanceof DanOdpisyAdapter);
        resetSumDphVyrazeniAktOdpisy(udalost, aktOdpisy);
    }

    protected double getOdepsatVAktPeriode(Object sazba, int proRok, int proMesic, List<Odpis> odpisy, Calendar datumOdpisu) {
        // Example: procento 20 and cena 12000 give round(0.2 * 12000, datumOdpisu) = round(2400,
        // datumOdpisu). The period arguments play no part.
        return round((procento / 100D) * cena, datumOdpisu);
    }
}
