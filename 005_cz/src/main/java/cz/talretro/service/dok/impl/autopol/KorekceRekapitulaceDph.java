/*
 * Adds correction items that make the recorded VAT of each rate in the document's VAT
 * recapitulation match the VAT recomputed from it. generateAutoPolozky fetches the recapitulation
 * for the items chosen by getPolozkyDokladuProKorekci through the report adapter. For each rate it
 * recomputes VAT, either bottom-up from the base or top-down from the gross amount, whichever of
 * the row's two item counts dominates. It collects the differences per rate key in KorekceDph
 * records, then fillKorekcniPolozkyDokladu creates, updates or removes one correction item per
 * nonzero rate type. The protected getters are hooks, so a subclass can switch the item set, the
 * amounts used and the target item map.
 */
package cz.talretro.service.dok.impl.autopol;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.DokladReportAdapterImpl;
import cz.talretro.service.dok.impl.RekapitulaceDph;
import cz.talretro.util.WSMath;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.nast.SazbaDph;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.math3.util.Pair;

public class KorekceRekapitulaceDph extends ZaokrPolDoklGenerator {
    /**
     * Per-rate differences: base and VAT in domestic currency, plus the same in document currency,
     * which are zero for domestic documents.
     */
    public static class KorekceDph {
        double diffZkl;
        double diffDph;
        double diffZklMen;
        double diffDphMen;

        public KorekceDph(double diffZkl, double diffDph, double diffZklMen, double diffDphMen) {
            this.diffZkl = diffZkl;
            this.diffDph = diffDph;
            this.diffZklMen = diffZklMen;
            this.diffDphMen = diffDphMen;
        }
    }

    @Override
    protected int getRelativeOffset() {
        return 0;
    }

    public KorekceRekapitulaceDph(DokladBLImpl dokladBL) {
        super(dokladBL);
        this.typPolozkyK = "typPolozky.korekceRekapitulace";
    }

    @Override
    public void generateAutoPolozky(Doklad d) throws WSDaoLocalizedException {
        // Precondition: callers must check isGenerovatKorekciDph first.
        if (!this.doklBL.isGenerovatKorekciDph(d))
            throw new IllegalStateException("Generování korekce DPH vyvoláno pro doklad, kde to není žádoucí");
        boolean ciziMena = this.doklBL.isCiziMena(d);
        List<RekapitulaceDph> rekapitulaceList = null;
        try {
            rekapitulaceList = ((DokladReportAdapterImpl) this.doklBL.createReportAdapter()).getRekapitulaceDphFiltrovanePol(d, this.getPolozkyDokladuProKorekci(d), ciziMena);
        } catch (WSDaoException e) {
            throw new WSDaoLocalizedException(e.getMessage(), e);
        }
        Map<String, KorekceDph> korekceVypocet = new HashMap<>();
        for (RekapitulaceDph r :
                rekapitulaceList) {
            // Rows flagged isPrenDPH get no correction.
            if (r.isPrenDPH()) continue;
            SazbaDph sazba = r.getSazbaDph();
            BigDecimal szbDphProc = WSMath.bd(sazba.getSzbDph());
            BigDecimal zkl = this.getZaklad(r, ciziMena);
            BigDecimal dph = this.getDph(r, ciziMena);
            BigDecimal dphCalc, zklDiff;
            // Bottom-up example: base 100.00 at 21 gives dphCalc 21.00; a recorded 20.99 yields a
            // VAT difference of +0.01 with no base change.
            if (r.getBezDphCnt() >= r.getVcetneDphCnt()) {
                // Vypocet zdola ze zakladu, se zaokrouhlenim na halere
                BigDecimal szbDphRatio = WSMath.divide(szbDphProc, WSMath.BD_100, 2); // szbDphProc/100
                dphCalc = WSMath.round(zkl.multiply(szbDphRatio), 2); // zkl * szbDphProc/100
                zklDiff = BigDecimal.ZERO;
            } else {
                // Vypocet shora z castky vcetne DPH
                BigDecimal celk = zkl.add(dph);
                // Top-down example: base 99.99 and VAT 21.01 at rate 21 give gross 121.00 and
                // dphCalc 21.00. The base difference is 121.00 - 21.00 - 99.99 = 0.01 and the VAT
                // difference is -0.01, so the gross total is unchanged.
                Pair<BigDecimal, BigDecimal> dphZkl = calcDphZklDiffShora(szbDphProc, celk, zkl);
                dphCalc = dphZkl.getFirst(); zklDiff = dphZkl.getSecond();
            }
            if (WSMath.ne(dph, dphCalc)) {
                KorekceDph korekce = getKorekceDph(d, ciziMena, dphCalc, dph, zklDiff);
                // Only mismatching rates enter the map, keyed by rate type; matching rates leave
                // no entry, so their old correction item is removed later.
                korekceVypocet.put(sazba.getTypSzbDphK(), korekce);
            }
        }

        this.fillKorekcniPolozkyDokladu(d, korekceVypocet);
        this.doklBL.refreshAllSumyByPolozky(d);
    }

    /**
     * For foreign currency the differences are computed in currency and converted with
     * kurzZaJednotku, rounded to 2 places; e.g. a 0.01 currency difference at rate 25.0 gives
     * 0.25. Domestic documents use the differences directly.
     */
    public static KorekceDph getKorekceDph(Doklad d, boolean ciziMena, BigDecimal dphCalc, BigDecimal dph, BigDecimal zklDiff) {
        BigDecimal dphDiff = dphCalc.subtract(dph);
        double diffZklMen = ciziMena ? zklDiff.doubleValue() : 0.0;
        double diffDphMen = ciziMena ? dphDiff.doubleValue() : 0.0;
        double diffZkl, diffDph;
        if (ciziMena) {
            diffZkl = WSMath.round(diffZklMen * d.getKurzZaJednotku(), 2);
            diffDph = WSMath.round(diffDphMen * d.getKurzZaJednotku(), 2);
        } else {
            diffZkl = zklDiff.doubleValue();
            diffDph = dphDiff.doubleValue();
        }
        return new KorekceDph(diffZkl, diffDph, diffZklMen, diffDphMen);
    }

    // Vypocet DPH shora z celkove castky; vraci vypoctene DPH a rozdil zakladu
    public static Pair<BigDecimal, BigDecimal> calcDphZklDiffShora(BigDecimal szbDphProc, BigDecimal celk, BigDecimal zkl) {
        // (celk*szbDph)/(100+szbDph)
        BigDecimal celkProc = WSMath.BD_100.add(szbDphProc);
        // VAT part of the gross amount, celk*rate/(100+rate), to 2 decimals; the base difference
        // is whatever the recorded base misses of gross minus that VAT.
        BigDecimal dphCalculated = WSMath.divide(celk.multiply(szbDphProc), celkProc, 2);
        BigDecimal zklDifference = celk.subtract(dphCalculated).subtract(zkl);
        return Pair.create(dphCalculated, zklDifference);
    }

    protected List<PolDokl> getPolozkyDokladuProKorekci(Doklad d) {
        return d.getDatovePolozkyDokladu();
    }

    protected BigDecimal getDph(RekapitulaceDph r, boolean ciziMena) {
        return WSMath.bd(ciziMena ? r.getSumDphMenBezZaloh() : r.getSumDphBezZaloh());
    }

    protected BigDecimal getZaklad(RekapitulaceDph r, boolean ciziMena) {
        return WSMath.bd(ciziMena ? r.getSumZklMenBezZaloh() : r.getSumZklBezZaloh());
    }

    private void fillKorekcniPolozkyDokladu(Doklad d, Map<String, KorekceDph> vypocet) {
        Map<String, SazbaDph> sazbyDphPolozky = this.getSazbyDphMap(d.getDatovePolozkyDokladu());
        Map<String, PolDokl> korekcePolozky = this.getPolozkyKorekce(d);

        // index advances for every nonzero rate type, present or not, so each type keeps a fixed
        // position passed to fillZaokrPolozkuDokladu.
        int index = 0;
        for (String typSzbDphK :
                TYP_SZB_DPH_NONZERO_VALUES) {
            KorekceDph korVyp = vypocet.get(typSzbDphK);
            PolDokl korPol = korekcePolozky.get(typSzbDphK);
            if (korVyp != null) {
                if (korPol == null) {
                    korPol = this.polBL.newPolDoklInstance(d);
                    this.polBL.getUctoProject().fillNazvyAbc(korPol, this.getKorekcePolNazevKey(), "Korekce rekapitulace DPH");
                    d.addPolDokl(korPol);
                }
                this.fillZaokrPolozkuDokladu(korPol, d, sazbyDphPolozky, typSzbDphK, korVyp.diffZkl, korVyp.diffDph, korVyp.diffZklMen, korVyp.diffDphMen, index);
            } else if (korPol != null) {
                // No difference for this rate any more, so a correction item left from an earlier
                // run is dropped.
                d.removePolDokl(korPol);
            }
            index++;
        }
    }

    protected Map<String, PolDokl> getPolozkyKorekce(Doklad d) {
        return d.getPolozkyKorekceRekapitulaceDph();
    }

    protected String getKorekcePolNazevKey() {
        return "polDoklNazevKorekceRekapitulaceDph";
    }
}
