/*
 * Computes the accelerated annual tax depreciation from the remainder after previous depreciation.
 * Year 1 divides the remainder by a coefficient and can add a percentage bonus. Later years take
 * twice the remainder over a shrinking divisor. After a price increase, the count of increases
 * replaces the year index. First-year proration in the base class is applied last.
 */
package cz.talretro.service.maj.impl.danOdpisy;

import cz.talretro.service.maj.impl.odpisy.OdpisyAdapter;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.maj.Odpis;
import cz.talretro.vo.maj.Sazba;

import java.util.Calendar;
import java.util.List;

public class DanOdpisyGenZrychlene extends DanOdpisyGenRocni {

    public DanOdpisyGenZrychlene(OdpisyAdapter adapter,
                                 UcetniObdobiBLImpl ucetniObdobiBLImpl) {
        super(adapter, ucetniObdobiBLImpl);
    }

    @Override
    protected double getOdepsatVAktPeriode(Object sazba, int proRok,
                                           int indexOdpisu, List<Odpis> odpisy, Calendar datumOdpisu) {
        double zkl = getSumZklProSazbuARokZrych(zustPoOdp, (Sazba) sazba, proRok, pocetZvysDO, datumOdpisu);
        return upravPomerPrvniRokSK(zkl, proRok, datumOdpisu);
    }

    private double getSumZklProSazbuARokZrych(double zustatek,
                                              Sazba sazba, int rok, Integer pocetZvysDO, Calendar datumOdpisu) {

        int koef;
        int let;
        if (pocetZvysDO != null) {
            koef = sazba.getKoefZrOdpZvCeny();
            // After an increase, the year index restarts as the number of increases plus one.
            let = pocetZvysDO + 1;

        } else if (rok == 1) {
            koef = sazba.getKoefZrOdp1();
            let = rok;
        } else {
            koef = sazba.getKoefZrOdpDalsi();
            let = rok;
        }

        if (rok == 1 && !dosloKTechZhod) {
            // For example, a remainder of 30000 with coefficient 3 gives 10000; the proc10 code
            // adds 30000*0.10 = 3000 unrounded, for 13000.
            return round(zustatek / koef, datumOdpisu) + (zustatek * getZvyseniVPrvnimRoce(majetek.getZvysZrychK()));
        } else {
            // For example, a remainder of 20000, coefficient 4 and year 2 give a divisor of 3 and
            // an amount of 13333.33. A divisor of zero or less returns the whole remainder.
            int delitel = koef - let + 1;
            return delitel > 0 ? round(2 * zustatek / delitel, datumOdpisu) : zustatek;
        }


    }

    /**
     * Any code other than the three listed, including null, gives no bonus.
     */
    private double getZvyseniVPrvnimRoce(String zvysZrychK) {
        double toReturn = 0D;

        if (WSValidationUtil.equals(zvysZrychK, "zvysZrych.proc10")) {
            toReturn = 0.10D;
        } else if (WSValidationUtil.equals(zvysZrychK, "zvysZrych.proc15")) {
            toReturn = 0.15D;
        } else if (WSValidationUtil.equals(zvysZrychK, "zvysZrych.proc20")) {
            toReturn = 0.2D;
        }

        return toReturn;
    }

}
