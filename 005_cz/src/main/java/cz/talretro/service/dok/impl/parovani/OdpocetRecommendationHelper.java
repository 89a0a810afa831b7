/*
 * Builds suggested setting changes for deducting an advance tax document from an invoice, aiming
 * either at a fully settled invoice or at rounding after the deduction. The public method first
 * asks for settlement-oriented suggestions and asks for rounding-oriented ones only when there are
 * none. It tags every builder with the matching desired result. The private checks compare
 * per-rate bases and totals of invoice items, advance items and the amounts to deduct, through the
 * injected DoklFakBLImpl for sums, currency detection and VAT calculators. That service is the
 * helper's only state.
 */
package cz.talretro.service.dok.impl.parovani;

import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.TypSazby;
import cz.talretro.service.dok.impl.parovani.ParovaniZalohHelper.CastkyOdpocet;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.service.util.DphCalculatorUtil.MultiDphCalculator;
import cz.talretro.service.util.MathBL;
import cz.talretro.util.WSMath;
import cz.talretro.vo.Modul;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.nast.SazbaDph;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;
import java.util.function.Function;

import static java.util.stream.Collectors.toList;
import static java.util.stream.Collectors.toSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OdpocetRecommendationHelper {

    private static final Logger LOG = LoggerFactory.getLogger(OdpocetRecommendationHelper.class);
    /**
     * Supplies document totals, foreign-currency detection and VAT calculators for every check; it
     * is set once in the constructor.
     */
    private final DoklFakBLImpl doklFakBL;

    public OdpocetRecommendationHelper(DoklFakBLImpl doklFakBL) {
        this.doklFakBL = doklFakBL;
    }

    /**
     * The two groups never mix: rounding suggestions are requested only when getForUhrazeno
     * returns an empty list, which includes the case where the invoice fails its preconditions.
     */
    public List<OdpocetRecommendation<?>> getOdpocetZddRecommendation(DoklFak faktura, DoklFak zdd, CastkyOdpocet kOdpoctu) {
        List<OdpocetRecommendation.Builder<?>> recommendations = getForUhrazeno(faktura, zdd, kOdpoctu);

        if (!recommendations.isEmpty()) {
            return recommendations.stream()
                    .map(b -> b.withDesiredResultUhrazeno().build())
                    .collect(toList());
        }

        return getForZaokrouhleno(faktura, zdd, kOdpoctu).stream()
                .map(b -> b.withDesiredResultZaokrouhleno().build())
                .collect(toList());
    }

    /**
     * Suggests turning on rounding after deduction only when the module supports it, the setting
     * is still off, and the invoice's rounding step is coarser than the advance's, e.g. invoice 1
     * against advance 0.01. The deduction amounts are not consulted.
     */
    private List<OdpocetRecommendation.Builder<?>> getForZaokrouhleno(DoklFak faktura, DoklFak zdd, CastkyOdpocet kOdpoctu) {
        List<OdpocetRecommendation.Builder<?>> recommendations = new ArrayList<>();
        if (!Modul.of(faktura).isZaokrouhleniPoOdpoctuSupported() || faktura.isZaokrouhlitPoOdpoctu()) {
            return Collections.emptyList();
        }

        BigDecimal zaokrNaFaktura = getZaokrouhlenoNa(faktura);
        BigDecimal zaokrNaZdd = getZaokrouhlenoNa(zdd);

        if (WSMath.gt(zaokrNaFaktura, zaokrNaZdd)) {
            recommendations.add(OdpocetRecommendation.Builder
                    .newAuto("zaokrouhlitPoOdpoctu", false, true)
                    .onFaktura());
        }

        return recommendations;
    }

    /**
     * Works only for an issued invoice with an empty settlement state, no deduction item yet, and
     * the same non-zero VAT rates as the advance. Suggestions accumulate in order, and the
     * rounding suggestion may be returned alone when the totals check below fails.
     */
    private List<OdpocetRecommendation.Builder<?>> getForUhrazeno(DoklFak faktura, DoklFak zdd, CastkyOdpocet kOdpoctu) {
        List<OdpocetRecommendation.Builder<?>> recommendations = new ArrayList<>();

        if (!Modul.of(faktura).isFav() || (faktura.getStavUhrK() != null && !"".equals(faktura.getStavUhrK())) || !faktura.getPolozkyByTyp("typPolozky.odpocetZdd").isEmpty()) {
            LOG.debug("Není faktura vydaná nebo je částečně uhrazena nebo již existuje na faktuře odpočet ZDD");
            return Collections.emptyList();
        }

        if (!sazbyDphStejne(faktura, zdd)) {
            LOG.debug("Sazby DPH na faktuře neodpovídají sazbám na ZDD");
            return Collections.emptyList();
        }

        boolean isCiziMena = doklFakBL.isCiziMena(faktura);
        // Rounding counts as used when the invoice has any rounding items; the zero-rate rounding
        // method matters only in that case.
        boolean isZaokrouhleniUsed = !faktura.getZaokrPolozkyDokladu().isEmpty();
        boolean isZaokrouhleniPoOdpoctuActive = faktura.isZaokrouhlitPoOdpoctu();
        boolean zaokrouhlenoDoOsvobozeno = isZaokrouhleniUsed && "metodaZaokr.0sazba".equals(faktura.getMetodaZaokrDoklK());

        // If the item bases without rounding items already equal the deducted bases, rounding
        // after the deduction keeps the deduction exact.
        if (!isZaokrouhleniPoOdpoctuActive && isZaokrouhleniUsed && zakladyBezZaokrouhleniEqual(faktura, kOdpoctu, isCiziMena)) {
            recommendations.add(OdpocetRecommendation.Builder
                    .newAuto("zaokrouhlitPoOdpoctu", false, true)
                    .onFaktura());
        }

        boolean sumCelkemEqual = WSMath.eq(WSMath.bd(doklFakBL.getSumCelkem(faktura)), kOdpoctu.getVcetneDphCelkem());
        boolean sumZakladuEqual = WSMath.eq(WSMath.bd(doklFakBL.getSumZklCelkem(faktura)), kOdpoctu.getBezDphCelkem());
        boolean isOdpocetCeleZalohy = isOdpocetCeleZalohy(zdd, kOdpoctu, isCiziMena);

        // Goes on only when the gross total equals the deduction while the base sums differ, e.g.
        // gross 1210 on both sides but bases 1000 against 1001.
        if (!sumCelkemEqual || sumZakladuEqual) {
            LOG.debug("Sumy celkem na faktuře neodpovídají sumám na ZDD nebo sumy základu odpovídají sumám na ZDD");
            return recommendations;
        }

        if (zaokrouhlenoDoOsvobozeno) {
            recommendations.add(OdpocetRecommendation.Builder
                    .newAuto("metodaZaokrDoklK", "metodaZaokr.0sazba", "metodaZaokr.zklDph")
                    .onFaktura());
        }

        // Correction items are on, yet the bases without recap correction rows already match the
        // deduction, so switching correction off is suggested. The advance gets a hint to turn it
        // on when its prices are mostly VAT-inclusive.
        if (faktura.isVytvaretKorPol() && zakladyBezKorekceDphEquals(faktura, kOdpoctu)) {
            recommendations.add(OdpocetRecommendation.Builder
                    .newAuto("vytvaretKorPol", true, false)
                    .onFaktura());
            if (isPrevladajiciTypCenyVcetneDph(zdd)) {
                recommendations.add(OdpocetRecommendation.Builder
                        .newHint("vytvaretKorPol", false, true)
                        .onZaloha());
            }
        }

        // The invoice check is false only while its correction is off. So this suggests turning
        // correction on when the deduction amounts are VAT-consistent but the invoice items are
        // not, for VAT-inclusive pricing or a rounded invoice.
        if (isDphKorektni(zdd, kOdpoctu) && !isDphKorektni(faktura) && (isPrevladajiciTypCenyVcetneDph(faktura) || isZaokrouhleniUsed)) {
            recommendations.add(OdpocetRecommendation.Builder
                    .newAuto("vytvaretKorPol", false, true)
                    .onFaktura());
            // The advance is hinted to drop its own correction only when the whole advance is
            // deducted and both documents' bases without correction rows match.
            if (zdd.isVytvaretKorPol() && isOdpocetCeleZalohy && zakladyBezKorekceDphEquals(faktura, zdd)) {
                recommendations.add(OdpocetRecommendation.Builder
                        .newHint("vytvaretKorPol", true, false)
                        .onZaloha());
            }
        }

        return recommendations;
    }

    /**
     * For a document without items, the step is read from its total: the first unit in the
     * descending list that divides it exactly. For example, 1250 gives 10 (remainders 250, 50,
     * then 0), and a zero total gives 1000. Otherwise, or when no unit divides, the header
     * rounding setting is used, never below 0.01.
     */
    private BigDecimal getZaokrouhlenoNa(DoklFak doklad) {
        doklFakBL.isCiziMena(doklad);
        if (doklad.isBezPolozek()) {
            List<BigDecimal> rady = Arrays.asList(WSMath.BD_1000, WSMath.BD_100, WSMath.BD_10, WSMath.BD_5, WSMath.BD_1, WSMath.BD_0_5, WSMath.BD_0_1, WSMath.BD_0_05, WSMath.BD_0_01);
            BigDecimal castka = WSMath.bd(doklFakBL.getSumCelkem(doklad));
            for (BigDecimal rad : rady) {
                if (WSMath.isZero(castka.remainder(rad))) {
                    return rad;
                }
            }
        }

        BigDecimal unit = MathBL.unitForZaokrNaK(doklad.getZaokrNaSumK());
        // nastaveno na dokladu
        return WSMath.max(unit, WSMath.BD_0_01);
    }

    /**
     * A non-accounting advance is fully deducted when the exempt-rate gross amount equals its
     * total. Any other advance needs every rate type's deducted base to equal its own base in the
     * chosen currency.
     */
    private boolean isOdpocetCeleZalohy(DoklFak zaloha, CastkyOdpocet kOdpoctu, boolean isCiziMena) {
        if (ParovaniZalohHelper.isNeucetniZaloha(zaloha)) {
            return WSMath.eq(kOdpoctu.getVcetneDphBD(TypSazby.OSVOBOZENA), WSMath.bd(doklFakBL.getSumCelkem(zaloha)));
        }
        return TypSazby.stream().allMatch(sazba -> WSMath.eq(kOdpoctu.getBezDphBD(sazba), WSMath.bd(sazba.getSumZkl(zaloha, isCiziMena))));
    }

    private boolean isDphKorektni(DoklFak doklad) {
        return isDphKorektni(doklad, null);
    }

    /**
     * Consistent when either direction, base to total or total to base, reproduces the other
     * amount for every rate type.
     */
    private boolean isDphKorektni(DoklFak doklad, CastkyOdpocet kOdpoctu) {
        return isDphKorektni(doklad, kOdpoctu, false) || isDphKorektni(doklad, kOdpoctu, true);
    }

    /**
     * A document with correction items always passes. Otherwise each rate type's amount is taken
     * from kOdpoctu when given, or else summed from the non-cancelled items in the document's
     * currency. It is fed into the shared calculator, and the derived amount is compared with the
     * rounded counterpart; the first mismatch fails.
     */
    private boolean isDphKorektni(DoklFak doklad, CastkyOdpocet kOdpoctu, boolean bezDph) {
        if (doklad.isVytvaretKorPol()){
            return true;
        }

        List<PolDokl> polozky = doklad.getNestornovanePolozkyDokladu();
        boolean ciziMena = doklFakBL.isCiziMena(doklad);
        DphCalculatorUtil calculatorUtil = doklFakBL.createDphCalculator(doklad);
        MultiDphCalculator calculator = ciziMena ? calculatorUtil.getMultiDphCalcProCiziMenu() : calculatorUtil.getMultiDphCalcProZaklMenu();
        for (TypSazby typSazby : TypSazby.values()) {
            BigDecimal sumZkl = kOdpoctu != null ? kOdpoctu.getBezDphBD(typSazby) : typSazby.getSumZkl(polozky, ciziMena);
            BigDecimal sumCelkem = kOdpoctu != null ? kOdpoctu.getVcetneDphBD(typSazby) : typSazby.getSumCelkem(polozky, ciziMena);
            if (bezDph) {
                typSazby.setZkl(calculator, sumZkl.doubleValue(), true);
                if (!WSMath.eq(WSMath.bd(typSazby.getCelkem(calculator)), WSMath.roundAmount(sumCelkem))) {
                    return false;
                }
            } else {
                typSazby.setCelk(calculator, sumCelkem.doubleValue(), true);
                if (!WSMath.eq(WSMath.bd(typSazby.getSumZkl(calculator)), WSMath.roundAmount(sumZkl))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Per rate type, compares the deducted bases with the invoice's non-cancelled item bases after
     * dropping recap correction rows.
     */
    private boolean zakladyBezKorekceDphEquals(DoklFak faktura, CastkyOdpocet kOdpoctu) {
        List<PolDokl> polozky = getPolozkyBezKorekce(faktura);
        for (TypSazby sazba : TypSazby.values()) {
            BigDecimal sumZklPolozek = sazba.getSumZkl(polozky, doklFakBL.isCiziMena(faktura));
            if (!WSMath.eq(kOdpoctu.getBezDphBD(sazba), sumZklPolozek)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The same per-rate comparison, but between the invoice's and the advance's item bases; each
     * side is recomputed per rate type.
     */
    private boolean zakladyBezKorekceDphEquals(DoklFak faktura, DoklFak zaloha) {
        for (TypSazby sazba : TypSazby.values()) {
            BigDecimal sumZklPolozekFak = sazba.getSumZkl(getPolozkyBezKorekce(faktura), doklFakBL.isCiziMena(faktura));
            BigDecimal sumZklPolozekZal = sazba.getSumZkl(getPolozkyBezKorekce(zaloha), doklFakBL.isCiziMena(faktura));
            if (!WSMath.eq(sumZklPolozekFak, sumZklPolozekZal)) {
                return false;
            }
        }
        return true;
    }

    private static List<PolDokl> getPolozkyBezKorekce(DoklFak doklad) {
        return doklad.getNestornovanePolozkyDokladu().stream()
                .filter(pol -> !"typPolozky.korekceRekapitulace".equals(pol.getTypPolozkyK()))
                .collect(toList());
    }

    /**
     * Sums data-item bases per rate type, mapped from each item's rate code, in foreign or
     * domestic currency. A rate type with no items sums to zero and must then also be zero in the
     * deduction.
     */
    private boolean zakladyBezZaokrouhleniEqual(DoklFak faktura, CastkyOdpocet kOdpoctu, boolean ciziMena) {
        List<PolDokl> polozky = faktura.getNestornovaneDatovePolozkyDokladu();
        for (TypSazby sazba : TypSazby.values()) {
            BigDecimal sumZklPolozek = polozky.stream()
                    .filter(pol -> TypSazby.getByTypSazbyK(pol.getTypSzbDphK()) == sazba)
                    .map(pol -> WSMath.bd(ciziMena ? pol.getSumZklMen() : pol.getSumZkl()))
                    .reduce(BigDecimal::add)
                    .orElse(BigDecimal.ZERO);

            if (!WSMath.eq(kOdpoctu.getBezDphBD(sazba), sumZklPolozek)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Kontrola shody základů dle sazeb - v případě nulové sazby není kontrolována
     */
    private boolean sazbyDphStejne(DoklFak faktura, DoklFak zdd) {
        Map<SazbaDph, BigDecimal> fakturaSazbaCastka = new HashMap<>();
        Map<SazbaDph, BigDecimal> zddSazbaCastka = new HashMap<>();
        final SazbaDph nullSazba = new SazbaDph(); // pro pouzitelne equals

        // Groups non-cancelled items by rate object and sums their domestic bases. Items without a
        // rate share one placeholder key, so they do not cause a null key.
        BiConsumer<DoklFak, Map<SazbaDph, BigDecimal>> mapCreator = (dokl, map) -> dokl.getNestornovanePolozkyDokladu().forEach(polDokl -> {
            SazbaDph sazba = polDokl.getSazbaDph();
            sazba = sazba != null ? sazba : nullSazba;
            BigDecimal castka = WSMath.bd(polDokl.getSumZkl());
            map.put(sazba, map.getOrDefault(sazba, BigDecimal.ZERO).add(castka));
        });

        // Keeps only rates with a non-zero summed base and a non-zero percentage, so only the set
        // of used rates is compared, not the amounts. An invoice with 21% at 1000 and 12% at 0 and
        // an advance with 21% at 500 both give {21.0}.
        Function<Map<SazbaDph, BigDecimal>, Set<Double>> sazbySetCreator = map -> map.keySet().stream()
                .filter(sazba -> WSMath.isNotZero(map.get(sazba)) && sazba.getSzbDph() != 0)
                .map(SazbaDph::getSzbDph)
                .collect(toSet());

        mapCreator.accept(faktura, fakturaSazbaCastka);
        mapCreator.accept(zdd, zddSazbaCastka);

        return sazbySetCreator.apply(fakturaSazbaCastka).equals(sazbySetCreator.apply(zddSazbaCastka));
    }

    /**
     * Plain negation of the count below, so a document without data items is not treated as
     * VAT-inclusive.
     */
    private boolean isPrevladajiciTypCenyVcetneDph(DoklFak faktura) {
        return !isPrevladajiciTypCenyBezDph(faktura);
    }

    /**
     * Counts +1 for each VAT-exclusive data item and -1 for any other. A tie or no items counts as
     * VAT-exclusive: two exclusive and two inclusive items give 0, hence true.
     */
    private boolean isPrevladajiciTypCenyBezDph(DoklFak doklad) {
        AtomicInteger bezDph = new AtomicInteger();
        doklad.getNestornovaneDatovePolozkyDokladu().forEach(polDokl -> {
            if ("typCeny.bezDph".equals(polDokl.getTypCenyDphK())) {
                bezDph.getAndIncrement();
            } else {
                bezDph.getAndDecrement();
            }
        });
        return bezDph.get() >= 0;
    }
}
