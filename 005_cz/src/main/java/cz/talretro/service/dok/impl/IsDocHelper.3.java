package cz.talretro.service.dok.impl;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;
import org.w3c.dom.Element;

public class IsDocHelper {
    protected DoklFakBLImpl doklBL;

    private Map<DoklFak, Double[]> zalohy = Collections.emptyMap();
    private Map<DoklFak, List<PolFak>> odpocty = null;

    /**
     * Flips the sign of every amount in both currencies. Quantity is negated only where the item
     * type supports it. Virtual properties are refreshed last so they match the new amounts.
     */
    private void negateCastky(PolFak pol) {
        pol.setSumDph(-pol.getSumDph());
        pol.setSumZkl(-pol.getSumZkl());
        pol.setSumCelkem(-pol.getSumCelkem());
        pol.setSumDphMen(-pol.getSumDphMen());
        pol.setSumZklMen(-pol.getSumZklMen());
        pol.setSumCelkemMen(-pol.getSumCelkemMen());

        if (isPolDoklWithMnozMjSupported(pol)) {
            pol.setMnozMj(-pol.getMnozMj());
        }
        pol.refreshAllVirtualProperties();
    }

    /**
     * Builds the target VAT summary for the document. The gap between that target and the current
     * items is then turned into auto-rounding items.
     */
    private void generujAutoZaokr(DoklFak doklad) throws WSBusinessException, WSXMLUncorrectException {
        DphCalculatorUtil souhrnUtil = doklBL.createEmptyDphCalculator(doklad);
        DphCalculatorUtil.MultiDphCalculator souhrnZaklMenaCalc = souhrnUtil.getMultiDphCalcProZaklMenu();
        DphCalculatorUtil.MultiDphCalculator souhrnCiziMenaCalc = souhrnUtil.getMultiDphCalcProCiziMenu();

        // When the imported summary agrees with itself, its per-rate bases and VAT are copied as
        // they are. The declared rounding goes into the exempt rate base.
        if (souhrnCelkemKUhradeSouhlasi() && souhrnZaPlneniSouhlasi()) {
            for (TypSazby sazba : TypSazby.values()) {

                sazba.setZkl(souhrnZaklMenaCalc, getDphSouhrn(false).getSouhrnSazbyZaklad(sazba).doubleValue(), false);
                sazba.setZkl(souhrnCiziMenaCalc, getDphSouhrn(true).getSouhrnSazbyZaklad(sazba).doubleValue(), false);

                sazba.setDph(souhrnZaklMenaCalc, getDphSouhrn(false).getSouhrnSazbyDph(sazba).doubleValue());
                sazba.setDph(souhrnCiziMenaCalc, getDphSouhrn(true).getSouhrnSazbyDph(sazba).doubleValue());

                if (sazba == TypSazby.OSVOBOZENA) {
                    sazba.addZkl(souhrnZaklMenaCalc, getDphSouhrn(false).getZaokrouhleni(), false);
                    sazba.addZkl(souhrnCiziMenaCalc, getDphSouhrn(true).getZaokrouhleni(), false);
                }
            }

        } else {
            BigDecimal castkaKUhrade = getDphSouhrn(false).getCelkemKUhrade();
            BigDecimal castkaKUhradeMen = getDphSouhrn(true).getCelkemKUhrade();
            BigDecimal zalohy = getZalohyCelkem(false).add(getZddCelkem(false));
            BigDecimal zalohyMen = getZalohyCelkem(true).add(getZddCelkem(true));
            // This fills souhrnUtil from the document's items, so it has to run before the totals
            // below are read.
            doklBL.initValues(doklad, souhrnUtil);

            double celkCelkem = souhrnZaklMenaCalc.getCelkCelkem();
            double celkCelkemMen = souhrnCiziMenaCalc.getCelkCelkem();

            // Example: to pay 900, items total 1000.40, advances plus ZDD 100. Then diff = 900 -
            // (1000.40 - 100) = -0.40, which is added to the exempt base.
            BigDecimal diff = castkaKUhrade.subtract(WSMath.bd(celkCelkem).subtract(zalohy));
            BigDecimal diffMen = castkaKUhradeMen.subtract(WSMath.bd(celkCelkemMen).subtract(zalohyMen));

            // If the gap is too large, only the declared rounding is applied and a warning is
            // recorded. The document is then not forced onto the payable amount.
            if (isZaokrouhleniPrilisVelke(doklad, diffMen, diff)) {
                TypSazby.OSVOBOZENA.addZkl(souhrnZaklMenaCalc, getDphSouhrn(false).getZaokrouhleni(), false);
                TypSazby.OSVOBOZENA.addZkl(souhrnCiziMenaCalc, getDphSouhrn(true).getZaokrouhleni(), false);

                String warning = doklBL.getMessage("isDocImportZaokrouhleniPrilisVelke",
                        "Sumář částek (LegalMonetaryTotal) není správně vyplněn. Rozdíl mezi částkou k úhradě a součtem všech položek je příliš velký, a proto doklad nebude zaokrouhlen na částku k úhradě.\n" +
                                "V případě potřeby kontaktujte svého dodavatele.");
                doklBL.finishValidation("sumCelkem", warning, true, 110);
            } else {
                TypSazby.OSVOBOZENA.addZkl(souhrnZaklMenaCalc, diff, false);
                TypSazby.OSVOBOZENA.addZkl(souhrnCiziMenaCalc, diffMen, false);
            }
        }

        processPolDoklGeneration(doklad, souhrnUtil, KorekceCastekHelper.TypKorekce.CastkyVMeneDokladu);

    }

    private boolean isZaokrouhleniPrilisVelke(DoklFak doklad, BigDecimal diffMen, BigDecimal diff) {
        Adresar firma = doklad.getFirma();
        BigDecimal maxDiff = WSMath.bd(doklBL.getUctoProject().getParamProvider()
                .getDoubleValue(ParamConstants.Parameter.IMPORT_ISDOC_MAX_ZAOKROUHLENI,
                        doklad.getModul(), doklad.getTypDokl(), firma, firma == null ? null : firma.getSkupFir()));
        BigDecimal zaokrPol = getDphSouhrn(false).getZaokrouhleni();
        BigDecimal zaokrPolMen = getDphSouhrn(true).getZaokrouhleni();

        // The foreign-currency gap decides. The local-currency gap is checked only when the
        // foreign one is zero. Example: maxDiff 1, declared rounding 0.30, diffMen 0.50 gives
        // |0.20|, which is not too large.
        boolean zaokrouhleniPrilisVelke = WSMath.gt(diffMen.subtract(zaokrPolMen).abs(), maxDiff) || (WSMath.isZero(diffMen) && WSMath.gt(diff.subtract(zaokrPol).abs(), maxDiff));
        return zaokrouhleniPrilisVelke;
    }

    private void processPolDoklGeneration(DoklFak doklad, DphCalculatorUtil souhrnUtil, KorekceCastekHelper.TypKorekce typKorekce) throws WSDaoException {
        DphCalculatorUtil dphCalcOrig = doklBL.createDphCalculator(doklad, doklad.getPolozkyDokladu());
        DphCalculatorUtil diff = getCalculatorsDiff(doklad, souhrnUtil, dphCalcOrig);

        // The exchange rate is applied to the difference only in the two foreign-currency-only
        // import modes.
        if (isImportPouzeCiziMenaZLokalni() || isImportPouzeCiziMenaZCizi()) {
            diff.applyKurz();
        }

        // This snapshot must be taken before the correction items are generated. Anything not in
        // it afterwards is a newly added item.
        Set<PolDokl> polozkyDokladu = new HashSet<>(doklad.getPolozkyDokladu());
        KorekceCastekHelper.processZaokrPolDoklGeneration(doklad, diff, doklBL, typKorekce);

        // Items added by the correction get autoZaokr cleared.
        doklad.getPolozkyDokladu().stream().filter(p -> !polozkyDokladu.contains(p)).forEach(p -> p.setAutoZaokr(false));

        precislujRadkyIfNeeded(doklad);
    }

    public void generujAutoZaokrPoOdpoctu(DoklFak doklad) throws WSBusinessException {
        // Runs only when every expected deduction is present. With null or empty odpocty nothing
        // happens.
        if (!isOdpoctenoVse()) {
            return;
        }

        DphCalculatorUtil souhrnUtil = doklBL.createEmptyDphCalculator(doklad);
        DphCalculatorUtil.MultiDphCalculator souhrnZaklMenaCalc = souhrnUtil.getMultiDphCalcProZaklMenu();
        DphCalculatorUtil.MultiDphCalculator souhrnCiziMenaCalc = souhrnUtil.getMultiDphCalcProCiziMenu();

        if (souhrnCelkemKUhradeSouhlasi() && souhrnRozdilSouhlasi()) {
            for (TypSazby sazba : TypSazby.values()) {
                sazba.setZkl(souhrnZaklMenaCalc, getDphSouhrn(false).getSouhrnSazbyRozdilZaklad(sazba).doubleValue(), false);
                sazba.setZkl(souhrnCiziMenaCalc, getDphSouhrn(true).getSouhrnSazbyRozdilZaklad(sazba).doubleValue(), false);

                sazba.setDph(souhrnZaklMenaCalc, getDphSouhrn(false).getSouhrnSazbyRozdilDph(sazba).doubleValue());
                sazba.setDph(souhrnCiziMenaCalc, getDphSouhrn(true).getSouhrnSazbyRozdilDph(sazba).doubleValue());

                if (sazba == TypSazby.OSVOBOZENA) {
                    // After deduction, the deducted advances reduce the exempt base.
                    sazba.addZkl(souhrnZaklMenaCalc, getDphSouhrn(false).getOdpoctenoZalohy().negate(), false);
                    sazba.addZkl(souhrnCiziMenaCalc, getDphSouhrn(true).getOdpoctenoZalohy().negate(), false);
                }
            }

        } else {
            BigDecimal castkaKUhrade = getDphSouhrn(false).getCelkemKUhrade();
            BigDecimal castkaKUhradeMen = getDphSouhrn(true).getCelkemKUhrade();
            doklBL.initValues(doklad, souhrnUtil);

            double celkCelkem = souhrnZaklMenaCalc.getCelkCelkem();
            double celkCelkemMen = souhrnCiziMenaCalc.getCelkCelkem();

            // Unlike the pre-deduction path, advances are not subtracted here. The item totals
            // already contain the deduction lines.
            BigDecimal diff = castkaKUhrade.subtract(WSMath.bd(celkCelkem));
            BigDecimal diffMen = castkaKUhradeMen.subtract(WSMath.bd(celkCelkemMen));

            if (isZaokrouhleniPrilisVelke(doklad, diffMen, diff)) {
                String warning = doklBL.getMessage("isDocImportZaokrouhleniPoOdpoctuPrilisVelke",
                        "Sumář částek (LegalMonetaryTotal) není správně vyplněn. Rozdíl mezi částkou k úhradě a součtem všech položek je příliš velký, a proto doklad nebude zaokrouhlen po odpočtu na částku k úhradě.\n" +
                                "V případě potřeby kontaktujte svého dodavatele.");
                doklBL.finishValidation("sumCelkem", warning, true, 110);
            } else {
                TypSazby.OSVOBOZENA.addZkl(souhrnZaklMenaCalc, diff, false);
                TypSazby.OSVOBOZENA.addZkl(souhrnCiziMenaCalc, diffMen, false);
            }
        }

        processPolDoklGeneration(doklad, souhrnUtil, KorekceCastekHelper.TypKorekce.ZaokrouhleniPoOdpoctu);
    }

    private boolean isOdpoctenoVse() {
        // For ZDD and for advances separately: a deduction line of that type must exist exactly
        // when imports of that type exist.
        return odpocty != null && !odpocty.isEmpty() &&
                (!getZddImport().isEmpty() == odpocty.values().stream().flatMap(List::stream).anyMatch(p -> getPolDoklBL().isTypOdpocetZDD(p)))
                &&
                (!getZalohyImport().isEmpty() == odpocty.values().stream().flatMap(List::stream).anyMatch(p -> getPolDoklBL().isTypOdpocetZalohy(p)));
    }

    private DphCalculatorUtil getCalculatorsDiff(DoklFak doklad, DphCalculatorUtil souhrnUtil, DphCalculatorUtil dphCalcOrig) throws WSDaoException {
        boolean platceDph = doklBL.isPlatceDph(doklad);
        DphCalculatorUtil diff = DphCalculatorUtil.diff(souhrnUtil, dphCalcOrig);
        if (!platceDph) {
            // not a VAT payer: put the whole difference into the exempt rate
            double diffSum = diff.getMultiDphCalcProZaklMenu().getCelkCelkem();
            double diffSumMen = diff.getMultiDphCalcProCiziMenu().getCelkCelkem();
            // The sums are read before the reset. After it, the whole difference sits in the
            // exempt rate.
            diff.resetAllValues();
            TypSazby.OSVOBOZENA.setZkl(diff.getMultiDphCalcProZaklMenu(), diffSum, false);
            TypSazby.OSVOBOZENA.setZkl(diff.getMultiDphCalcProCiziMenu(), diffSumMen, false);
        }
        return diff;
    }

    private boolean souhrnZaPlneniSouhlasi() {
        return souhrnZaPlneniSouhlasi(false) && souhrnZaPlneniSouhlasi(true);
    }

    private boolean souhrnZaPlneniSouhlasi(boolean ciziMena) {
        BigDecimal zaPlneniZakl = getDphSouhrn(ciziMena).getSouhrnSazeb().stream().map(IsDocDphSouhrnSazba::getZaklad).reduce(BigDecimal.ZERO, BigDecimal::add);
        BigDecimal zaPlneniDph = getDphSouhrn(ciziMena).getSouhrnSazeb().stream().map(IsDocDphSouhrnSazba::getDph).reduce(BigDecimal.ZERO, BigDecimal::add);
        BigDecimal zaPlneniCelkem = getDphSouhrn(ciziMena).getSouhrnSazeb().stream().map(IsDocDphSouhrnSazba::getCelkem).reduce(BigDecimal.ZERO, BigDecimal::add);
        // Three checks: the rate bases add up to the total base, the rate totals add up to the
        // total, and base plus VAT equals the total.
        return WSMath.eq(zaPlneniZakl, getDphSouhrn(ciziMena).getZaklad()) &&
                WSMath.eq(zaPlneniCelkem, getDphSouhrn(ciziMena).getCelkem()) &&
                WSMath.eq(zaPlneniZakl.add(zaPlneniDph), zaPlneniCelkem);
    }

    private boolean souhrnCelkemKUhradeSouhlasi() {
        // Expected payable = ZDD difference total - deducted advances + rounding. Example: 1210 -
        // 200 + 0.40 = 1010.40.
        BigDecimal celkemCalculated = getDphSouhrn(false).getRozdilZddCelkem().subtract(getDphSouhrn(false).getOdpoctenoZalohy()).add(getDphSouhrn(false).getZaokrouhleni());
        BigDecimal celkemMenCalculated = getDphSouhrn(true).getRozdilZddCelkem().subtract(getDphSouhrn(true).getOdpoctenoZalohy()).add(getDphSouhrn(true).getZaokrouhleni());
        return WSMath.eq(getDphSouhrn(false).getCelkemKUhrade(), celkemCalculated) &&
                WSMath.eq(getDphSouhrn(true).getCelkemKUhrade(), celkemMenCalculated);
    }

    private boolean souhrnRozdilSouhlasi() {
        return souhrnRozdilSouhlasi(false) && souhrnRozdilSouhlasi(true);
    }

    private boolean souhrnRozdilSouhlasi(boolean ciziMena) {
        IsdocDphSouhrn dphSouhrn = getDphSouhrn(ciziMena);
        boolean rozdilyVSazbachSouhlasi = Stream.of(TypSazby.values()).allMatch(sazba -> {
            // For each rate: the difference must equal the original minus the deducted amount, for
            // base, VAT and total. The difference total must also equal the difference base plus
            // the difference VAT.
            boolean zakladRozdilSouhlasi = WSMath.eq(dphSouhrn.getSouhrnSazbyZaklad(sazba).subtract(dphSouhrn.getSouhrnSazbyOdpoctenoZaklad(sazba)), dphSouhrn.getSouhrnSazbyRozdilZaklad(sazba));
            boolean dphRozdilSouhlasi = WSMath.eq(dphSouhrn.getSouhrnSazbyDph(sazba).subtract(dphSouhrn.getSouhrnSazbyOdpoctenoDph(sazba)), dphSouhrn.getSouhrnSazbyRozdilDph(sazba));
            boolean celkemRozdilSouhlasi = WSMath.eq(dphSouhrn.getSouhrnSazbyCelkem(sazba).subtract(dphSouhrn.getSouhrnSazbyOdpoctenoCelkem(sazba)), dphSouhrn.getSouhrnSazbyRozdilCelkem(sazba));
            boolean rozdilRadekCelkemSouhlasi = WSMath.eq(dphSouhrn.getSouhrnSazbyRozdilCelkem(sazba), dphSouhrn.getSouhrnSazbyRozdilZaklad(sazba).add(dphSouhrn.getSouhrnSazbyRozdilDph(sazba)));
            return zakladRozdilSouhlasi && dphRozdilSouhlasi && celkemRozdilSouhlasi && rozdilRadekCelkemSouhlasi;
        });

        BigDecimal rozdilZaklCalc = dphSouhrn.getSouhrnSazeb().stream().map(IsDocDphSouhrnSazba::getRozdilZaklad).reduce(BigDecimal.ZERO, BigDecimal::add);
        BigDecimal rozdilDphCalc = dphSouhrn.getSouhrnSazeb().stream().map(IsDocDphSouhrnSazba::getRozdilDph).reduce(BigDecimal.ZERO, BigDecimal::add);
        BigDecimal rozdilCelkemCalc = dphSouhrn.getSouhrnSazeb().stream().map(IsDocDphSouhrnSazba::getRozdilCelkem).reduce(BigDecimal.ZERO, BigDecimal::add);

        BigDecimal rozdilZakl = dphSouhrn.getRozdilZddZaklad();
        // The summary gives only a difference base and total, so the VAT is derived from them.
        // Example: 1210 - 1000 = 210.
        BigDecimal rozdilDph = dphSouhrn.getRozdilZddCelkem().subtract(rozdilZakl);
        BigDecimal rozdilCelkem = dphSouhrn.getRozdilZddCelkem();

        return rozdilyVSazbachSouhlasi &&
                WSMath.eq(rozdilZakl, rozdilZaklCalc) &&
                WSMath.eq(rozdilDph, rozdilDphCalc) &&
                WSMath.eq(rozdilCelkem, rozdilCelkemCalc);
    }

    private IsdocDphSouhrn dphSouhrnImport = new IsdocDphSouhrn();
    private IsdocDphSouhrn dphSouhrnMenaImport = new IsdocDphSouhrn();

    /**
     * false selects the local-currency summary, true the foreign-currency one.
     */
    private IsdocDphSouhrn getDphSouhrn(boolean ciziMena) {
        return ciziMena ? dphSouhrnMenaImport : dphSouhrnImport;
    }

    private void readSouhrnDph(Element rootElement, DoklFak doklad) throws WSXMLUncorrectException, WSBusinessException {
        readSouhrnDph(rootElement, doklad, false);
        readSouhrnDph(rootElement, doklad, true);
    }

}
