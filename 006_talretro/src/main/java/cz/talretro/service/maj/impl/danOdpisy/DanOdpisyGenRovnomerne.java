/*
 * Computes the straight-line annual tax depreciation. The yearly amount is a percentage of cena,
 * using the increased-price rate, the first-year rate or the later-year rate. Under the
 * isSlovenskaLegislativa flag with the start-date condition, it is instead cena divided by the
 * rate's years. The result then goes through first-year proration in the base class.
 */
package cz.talretro.service.maj.impl.danOdpisy;

import cz.talretro.service.maj.impl.odpisy.OdpisyAdapter;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.maj.Odpis;
import cz.talretro.vo.maj.Sazba;

import java.util.Calendar;
import java.util.List;

public class DanOdpisyGenRovnomerne extends DanOdpisyGenRocni {

    public DanOdpisyGenRovnomerne(OdpisyAdapter adapter,
                                  UcetniObdobiBLImpl ucetniObdobiBLImpl) {
        super(adapter, ucetniObdobiBLImpl);
    }

    @Override
    public double getOdepsatVAktPeriode(Object sazba, int proRok,
                                        int indexOdpisu, List<Odpis> odpisy, Calendar datumOdpisu) {
        double zkl = getSumZklProSazbuARokRovn((Sazba) sazba, proRok, dosloKTechZhod, datumOdpisu);
        return upravPomerPrvniRokSK(zkl, proRok, datumOdpisu);
    }

    private double getSumZklProSazbuARokRovn(Sazba sazba,
                                             int rok, boolean zvyseni, Calendar datumOdpisu) {
        if (ucetniObdobiBLImpl.getUctoProject().isSlovenskaLegislativa()
                && WSCalendarUtil.isAfterOrSameDay(DAT_ZAC_ODP_SK_POMER_PRVNI_ROK, majetek.getDatZacDan())) {
            // This branch ignores percentages entirely; for example, cena 12000 over 4 years gives
            // 3000 per year.
            return round(cena / sazba.getDobaOdp(), datumOdpisu);
        }
        double proc;

        // A technical improvement outranks the first-year rate, even in year 1.
        if (zvyseni) { // ma prednost
            proc = sazba.getPrcRoOdpZvCeny();
        } else if (rok == 1) {
            proc = sazba.getPrcRoOdp1();
        } else {
            proc = sazba.getPrcRoOdpDalsi();

        }

        // For example, 20 percent of a cena of 10000 gives 2000.
        return round(((proc / 100) * cena), datumOdpisu);

    }
}
