/*
 * Builds, for each VAT rate type, a correction line on an invoice that offsets rounding
 * differences left by advance-payment deduction items. getZbyvaOdecist sums the deduction items
 * per rate, recomputes VAT and base from each summed total at that rate, and returns what remains
 * in both domestic and foreign currency. createOrUpdateKorekceOdpoctuZaloh then goes through the
 * rates, removes a correction line whose differences are zero, otherwise creates or updates it
 * with the negated differences, and finally refreshes the document sums.
 */
package cz.talretro.service.dok.impl.autopol;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.parovani.PolozkaOdpoctu;
import cz.talretro.util.WSMath;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.nast.SazbaDph;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KorekceOdpoctuZaloh extends KorekcniZaokrPolDoklGenerator {

    private static final Logger LOG = LoggerFactory.getLogger(KorekceOdpoctuZaloh.class);

    /**
     * Slot positions in the six-element per-rate arrays built by getZbyvaOdecist, which indexes
     * them by literal instead.
     */
    private static final int INT_SUM_ZKL	 = 0;
    private static final int INT_SUM_DPH	 = 1;
    private static final int INT_SUM_CELKEM	 = 2;
    private static final int INT_SUM_ZKL_MEN = 3;
    private static final int INT_SUM_DPH_MEN = 4;
    private static final int INT_SUM_CELKEM_MEN = 5;

    public KorekceOdpoctuZaloh(DokladBLImpl doklBL) {
        super(doklBL);
        // The same type key is what getKorekceOdpoctuZddPol matches to find an existing correction
        // line.
        this.typPolozkyK = "typPolozky.korekceOdpoctu";
    }

    @Override
    protected int getRelativeOffset() {
        return KOREKCE_ODPOCTU_ZALOH_CISLO_RADKY_OFFSET;
    }

    public void createOrUpdateKorekceOdpoctuZaloh(Doklad d, Collection<PolozkaOdpoctu> novePolozky)
        throws WSDaoException{

        createOrUpdateKorekceOdpoctuZaloh(d, novePolozky, false);
    }

    public void createOrUpdateKorekceOdpoctuZaloh(Doklad d, Collection<PolozkaOdpoctu> novePolozky,
            boolean deletePolozky) throws WSDaoException {
        if (!jeMoznaKorekceOdpoctu(d, novePolozky)) {
            if (!deletePolozky) {
                return;
            }
        }


        Map<String, SazbaDph> sazbyDphMap = getSazbyDphMapAll(d);

        Map<String, BigDecimal[]> mapDiff = getZbyvaOdecist(d, sazbyDphMap);

        int i = 0;
        // The counter i advances only when a new line is created and is passed on to
        // fillZaokrPolozkuDokladu.
        for (String typSzb : sazbyDphMap.keySet()) {
            BigDecimal[] diff = mapDiff.get(typSzb);

            // Slots 2 and 5 are skipped because they still hold plain totals, not differences.
            boolean bNulovaPol =
                    (diff == null || WSMath.areAllZeros(new BigDecimal[]{diff[0], diff[1], diff[3], diff[4]}));

            PolDokl pol = getKorekceOdpoctuZddPol(d, typSzb);
            // An existing correction with nothing left to correct is dropped so no zero line stays
            // on the document.
            if (bNulovaPol && pol != null) {
                d.removePolDokl(pol);
                continue;
            }

            if (pol == null && !bNulovaPol) {
                pol = polBL.newPolDoklInstance(d);
                polBL.getUctoProject().fillNazvyAbc(pol, "polDoklNazevKorekceOdpoctuZaloh",
                        "Korekce odpočtu záloh");

                d.addPolDokl(pol);

                // Negated so the correction line cancels the leftover difference, e.g. a base diff
                // of 0.01 becomes -0.01.
                diff = WSMath.negate(diff);


                fillZaokrPolozkuDokladu(pol,
                    d,
                    sazbyDphMap,
                    typSzb,
                    diff[0].doubleValue(),
                    diff[1].doubleValue(),
                    diff[3].doubleValue(),
                    diff[4].doubleValue(),
                    i++);


            } else if (!bNulovaPol) {

                diff = WSMath.negate(diff);


                    			fillPolozkuWithCastky(pol,
                    diff[0].doubleValue(),
                    diff[1].doubleValue(),
                    diff[3].doubleValue(),
                    diff[4].doubleValue());



            }
        }

        // Sums are recalculated here because lines may have been added, removed or changed above.
        doklBL.refreshAllSumyByPolozky(d);
    }

    /**
     * Returns the first correction line for the rate type, or null when there is none.
     */
    private PolDokl getKorekceOdpoctuZddPol(Doklad d, String typSzb) {
        for (PolDokl pol : d.getPolozkyDokladu()) {
            if ("typPolozky.korekceOdpoctu".equals(pol.getTypPolozkyK())) {
                if (typSzb.equals(pol.getSazbaDph().getTypSzbDphK())) {
                    return pol;
                }
            }
        }

        return null;
    }

    /**
     * Result per rate type: slots 0 and 1 are base and VAT differences, 3 and 4 the same in
     * foreign currency, while 2 and 5 keep the summed totals.
     */
    private Map<String, BigDecimal[]> getZbyvaOdecist(Doklad dok, Map<String, SazbaDph> sazbyDphMap) {
        Map<String, BigDecimal[]> mapDiff = new HashMap<String, BigDecimal[]>();

        List<PolDokl> polList = new ArrayList<PolDokl>(
                ((DoklFakBLImpl) doklBL).getPolozkyOdpocetZalohyZdd(dok));


        for (PolDokl pol : polList) {
            SazbaDph sazbaDph = pol.getSazbaDph();
            // Items without a VAT rate cannot be grouped and are left out.
            if (sazbaDph == null) {
                continue;
            }

            String sazba = sazbaDph.getTypSzbDphK();
            BigDecimal[] sumOdpocet;

            if (mapDiff.containsKey(sazba)) {
                sumOdpocet = mapDiff.get(sazba);
            } else {
                sumOdpocet = new BigDecimal[6];
                Arrays.fill(sumOdpocet, BigDecimal.ZERO);
            }

            sumOdpocet[0] = sumOdpocet[0].add(WSMath.bd(pol.getSumZkl()));
            sumOdpocet[1] = sumOdpocet[1].add(WSMath.bd(pol.getSumDph()));
            sumOdpocet[2] = sumOdpocet[2].add(WSMath.bd(pol.getSumCelkem()));
            // Foreign-currency amounts are passed through roundFraction before being added.
            sumOdpocet[3] = sumOdpocet[3].add(WSMath.bd(WSMath.roundFraction(pol.getSumZklMen())));
            sumOdpocet[4] = sumOdpocet[4].add(WSMath.bd(WSMath.roundFraction(pol.getSumDphMen())));
            sumOdpocet[5] = sumOdpocet[5].add(WSMath.bd(WSMath.roundFraction(pol.getSumCelkemMen())));

            mapDiff.put(sazba, sumOdpocet);
        }


        for (Map.Entry<String, BigDecimal[]> sumEntry : mapDiff.entrySet()) {
            String sazba = sumEntry.getKey();
            SazbaDph szbDph = sazbyDphMap.get(sazba);

            BigDecimal szbDphProc = WSMath.bd(szbDph.getSzbDph());
            BigDecimal celkProc = WSMath.BD_100.add(szbDphProc);

            BigDecimal[] sumOdpocet = sumEntry.getValue();

            // VAT is derived from the total as total × rate / (100 + rate) with scale 2; e.g. a
            // total of 121 at rate 21 gives 21 VAT and 100 base.
            BigDecimal dphVypoc = WSMath.divide(sumOdpocet[2].multiply(szbDphProc), celkProc, 2);

            BigDecimal zklVypoc = sumOdpocet[2].subtract(dphVypoc);

            // Subtracting the recomputed split leaves the rounding difference, e.g. summed base
            // 100.01 minus 100 gives 0.01.
            sumOdpocet[0] = sumOdpocet[0].subtract(zklVypoc);
            sumOdpocet[1] = sumOdpocet[1].subtract(dphVypoc);

            // The same split is repeated for the foreign-currency total in slot 5.
            dphVypoc = WSMath.divide(sumOdpocet[5].multiply(szbDphProc), celkProc, 2);

            zklVypoc = sumOdpocet[5].subtract(dphVypoc);

            sumOdpocet[3] = sumOdpocet[3].subtract(zklVypoc);
            sumOdpocet[4] = sumOdpocet[4].subtract(dphVypoc);
        }

        return mapDiff;
    }

    private boolean jeMoznaKorekceOdpoctu(Doklad doklFak, Collection<PolozkaOdpoctu> novePolOdpoctu)
        throws WSDaoException {

        return false;
    }

    private boolean isPolOdpoctuKeKorekci(PolDokl polOdp) {
        SazbaDph sazbaDph = polOdp.getSazbaDph();
        return (sazbaDph != null && !"typSzbDph.dphOsv".equals(sazbaDph.getTypSzbDphK()));
    }
}
