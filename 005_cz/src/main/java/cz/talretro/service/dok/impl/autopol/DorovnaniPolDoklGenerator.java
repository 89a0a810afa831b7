/*
 * Brings a foreign-currency document's domestic total back into line when its currency total
 * already nets to zero but its domestic total does not. generateAutoPolozky computes the leftover
 * domestic difference after setting aside the amounts returned by the PolKrOdpoctu helpers, any
 * existing balancing item and the korekce tuz items. It then either adds that difference to the
 * base of an existing rounding item, or creates or reuses a dedicated balancing item filled by
 * fillDorovaniPol. Document sums are refreshed through doklBL before the amounts are read and
 * again after items are removed or changed.
 */
package cz.talretro.service.dok.impl.autopol;

import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.util.WSMath;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.ucto.Ucet;

import java.math.BigDecimal;
import java.util.Map;

public class DorovnaniPolDoklGenerator extends ZaokrPolDoklGenerator {
    private PolDoklBLImpl polBL;

    public DorovnaniPolDoklGenerator(DokladBLImpl dokladBL) {
        super(dokladBL);
        this.polBL = (PolDoklBLImpl) dokladBL.getPolDoklBL();
        this.typPolozkyK = "typPolozky.dorovnaniTuz";
    }

    @Override
    public void generateAutoPolozky(Doklad d) {
        // Refresh first so the document sums read below match the items currently present.
        this.doklBL.refreshAllSumyByPolozky(d);
        PolDokl dorovnaniPol = d.getDorovnaniPolozkaDokladu();
        // Each subtraction is passed through roundFraction so leftover double error does not
        // disturb the zero tests in the generation condition.
        double sumCelkem = WSMath.roundFraction(d.getSumCelkem() - DokladBLImpl.getSumCelkemPolKrOdpoctu(d));
        double sumZklCelkem = WSMath.roundFraction(d.getSumZklCelkem() - this.doklBL.getSumZklCelkemPolKrOdpoctu(d));
        double sumDphCelkem = WSMath.roundFraction(d.getSumDphCelkem() - this.doklBL.getSumDphCelkemPolKrOdpoctu(d));
        double sumCelkemMen = d.getSumCelkemMen();

        // Zapracovat dorovnavaci polozku
        if (dorovnaniPol != null) {
            // The existing balancing item is subtracted so the amount is computed from scratch on
            // every run, rather than growing on top of the previous result.
            sumCelkem = WSMath.roundFraction(sumCelkem - dorovnaniPol.getSumCelkem());
            sumZklCelkem = WSMath.roundFraction(sumZklCelkem - dorovnaniPol.getSumZkl());
            sumDphCelkem = WSMath.roundFraction(sumDphCelkem - dorovnaniPol.getSumDph());
            sumCelkemMen = WSMath.roundFraction(sumCelkemMen - dorovnaniPol.getSumCelkemMen());
        }

        // Zapracovat korekce tuz polozky
        boolean bExistKorekceTuz = !d.getKorekceTuzPolozkyDokladu().isEmpty();
        if (bExistKorekceTuz) {
            // Summed as BigDecimal so adding many doubles gathers no binary error before the
            // single conversion back. Only the domestic sums are reduced; sumCelkemMen keeps these
            // items.
            BigDecimal korekceTuzCelkem = BigDecimal.ZERO;
            BigDecimal korekceTuzZkl =  BigDecimal.ZERO;
            BigDecimal korekceTuzDph =  BigDecimal.ZERO;
            for (PolDokl pd : d.getKorekceTuzPolozkyDokladu().values()) {
                korekceTuzCelkem = korekceTuzCelkem.add(BigDecimal.valueOf(pd.getSumCelkem()));
                korekceTuzZkl = korekceTuzZkl.add(BigDecimal.valueOf(pd.getSumZkl()));
                korekceTuzDph = korekceTuzDph.add(BigDecimal.valueOf(pd.getSumDph()));
            }

            sumCelkem = WSMath.roundFraction(sumCelkem - korekceTuzCelkem.doubleValue());
            sumZklCelkem = WSMath.roundFraction(sumZklCelkem - korekceTuzZkl.doubleValue());
            sumDphCelkem = WSMath.roundFraction(sumDphCelkem - korekceTuzDph.doubleValue());
        }

        // Example: a currency total of 0.00 and a domestic remainder of 0.02 make this true and
        // give dorovnaniCastka -0.02, which brings the remainder to zero once applied.
        boolean bGenDorovnani = this.doklBL.getModul().isDorovnaniTuzMenaSupported()
                && this.doklBL.isCiziMena(d) && !d.isBezPolozek() && sumCelkemMen == 0.0 && sumCelkem != 0.0;
        double dorovnaniCastka = -sumCelkem, dorovnaniCastkaZkl = -sumZklCelkem, dorovnaniCastkaDph = -sumDphCelkem;
        boolean bExistZaokrPol = !d.getZaokrPolozkyDokladu().isEmpty();
        
        // A rounding item takes precedence, so any separate balancing item is dropped. When
        // balancing is no longer needed the stale item is also removed, so clearing the condition
        // clears the item.
        if (!bGenDorovnani || bExistZaokrPol) {
            if (dorovnaniPol != null) {
                d.removePolDokl(dorovnaniPol);
                dorovnaniPol = null;
                this.doklBL.refreshAllSumyByPolozky(d);
            }

            if (!bGenDorovnani) {
                return;
            }
        }

        if (bExistZaokrPol) {
            // Dorovnani se pripocte k zakladu existujici zaokrouhlovaci polozky
            Map<String, PolDokl> zaokrPolMap = d.getZaokrPolozkyDokladu();
            // Fixed priority dphOsv, dphSniz2, dphSniz, dphZakl. If the map holds items only under
            // other keys, the NullPointerException aborts the whole generation.
            PolDokl pol = zaokrPolMap.get("typSzbDph.dphOsv");
            if (pol == null)
                pol = zaokrPolMap.get("typSzbDph.dphSniz2");
            if (pol == null)
                pol = zaokrPolMap.get("typSzbDph.dphSniz");
            if (pol == null)
                pol = zaokrPolMap.get("typSzbDph.dphZakl");
            if (pol == null)
                throw new NullPointerException();
            double newSumZkl = WSMath.roundFraction(pol.getSumZkl() + dorovnaniCastka);
            // Only the base changes; DPH and both currency amounts are passed back unchanged, so
            // the currency total stays zero.
            this.fillPolozkuWithCastky(pol, newSumZkl, pol.getSumDph(), pol.getSumZklMen(), pol.getSumDphMen());
        } else {
            if (dorovnaniPol == null) {
                // New instance is attached to the document before it is filled; an existing one is
                // reused so repeated runs keep a single balancing item.
                dorovnaniPol = this.polBL.newPolDoklInstance(d);
                d.addPolDokl(dorovnaniPol);
            }
            this.fillDorovaniPol(d, dorovnaniPol, dorovnaniCastka, dorovnaniCastkaZkl, dorovnaniCastkaDph);
        }
        this.doklBL.refreshAllSumyByPolozky(d);
    }

    private void fillDorovaniPol(Doklad d, PolDokl pol, double dorovnaniCastka, double dorovnaniCastkaZkl,
                                 double dorovnaniCastkaDph) {
        this.polBL.getUctoProject().fillNazvyAbc(pol, "polDoklNazevZaokrouhleno", "Zaokrouhleno");
        Map<String, SazbaDph> sazbyDphMap = this.getSazbyDphMap(d.getDatovePolozkyDokladu());
        SazbaDph sazbaDph = null;
        String typSzbDphK = null;
        int relCisRad = 0;
        // No break: the rate, key and index end up as those of the last sorted key present among
        // the data items. With no match they stay null, null and 0.
        for (int i = 0; i < TYP_SZB_DPH_VALUES_SORTED.length; ++i) {
            if (sazbyDphMap.containsKey(TYP_SZB_DPH_VALUES_SORTED[i])) {
                sazbaDph = sazbyDphMap.get(TYP_SZB_DPH_VALUES_SORTED[i]);
                typSzbDphK = TYP_SZB_DPH_VALUES_SORTED[i];
                relCisRad = i;
            }
        }
        // Sazba DPH dle posledni nalezene sazby v poradi TYP_SZB_DPH_VALUES_SORTED
        pol.setSazbaDph(sazbaDph);

        // Doplnit datove polozky
        this.fillPolozkuWithCommon(pol, d, typSzbDphK);

        // Specialni hodnoty dle DPH sazby
        this.fillPolozkuWithSzbDph(pol, sazbyDphMap, typSzbDphK);

        // Specialni protiucet dle castky
        Ucet ucetZaokr = this.getZaokrUcetByPolozka(pol, dorovnaniCastka);
        if (ucetZaokr != null) {
            this.polBL.setIndividualProtiucet(pol, ucetZaokr);
        }
        pol.setAutoZaokr(true);

        // Row number is the generated-item offset plus the index of the chosen rate, so each rate
        // type gets its own slot.
        int cisRad = this.getOffsetCislaRadkyGenPolozky(d) + relCisRad;
        pol.setCisRad(cisRad);

        // Atributy polozky
        this.fillPolozkuWithCastky(pol, dorovnaniCastka, 0.0, 0.0, 0.0);

        this.checkDuplicitniZaokrouhlovaciPol(d);
    }
}
