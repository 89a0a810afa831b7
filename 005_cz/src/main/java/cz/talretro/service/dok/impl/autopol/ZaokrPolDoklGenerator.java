/*
 * Builds the automatic rounding items of a document, one item per VAT rate type, so that the
 * document's sums match their rounded values. generateAutoPolozky builds an unrounded VAT
 * calculator over the items that take part in rounding, plus a second, rounded one. It takes the
 * per-rate differences of base and VAT in base and foreign currency and reshapes them by the
 * document's rounding method. fillZaokrPolozkyDokladu then creates, updates or removes the items,
 * and the document sums are refreshed. The differences travel in four-slot arrays ordered exempt,
 * reduced, second reduced, standard, and slot i is paired with entry i of the rate-type array.
 */
package cz.talretro.service.dok.impl.autopol;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.TypSazby;
import cz.talretro.service.nast.TooManySazebDphException;
import cz.talretro.service.nast.impl.SazbaDphBLImpl;
import cz.talretro.service.ucto.impl.UcetBLImpl;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.service.util.MathBL;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.WSRoundable;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.ucto.DphPren;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Ucet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.math3.util.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZaokrPolDoklGenerator extends PolDoklGenerator {

    private static final Logger LOG = LoggerFactory.getLogger(ZaokrPolDoklGenerator.class);

    /**
     * Rounding cost and revenue accounts, loaded in loadUctyProZaokrouhleni from settings valid on
     * the current date; null when unset or when loading failed.
     */
    private Ucet ucetZaokrNaklad;
    private Ucet ucetZaokrVynos;

    public ZaokrPolDoklGenerator(DokladBLImpl dokladBL) {
        super(dokladBL);
    }

    @Override
    protected int getRelativeOffset() {
        return ZAOKROUHLENI_CISLO_RADKY_OFFSET;
    }

    public Ucet getUcetZaokrNaklad() {
        return this.ucetZaokrNaklad;
    }

    public void setUcetZaokrNaklad(Ucet ucetZaokrNaklad) {
        this.ucetZaokrNaklad = ucetZaokrNaklad;
    }

    public Ucet getUcetZaokrVynos() {
        return this.ucetZaokrVynos;
    }

    public void setUcetZaokrVynos(Ucet ucetZaokrVynos) {
        this.ucetZaokrVynos = ucetZaokrVynos;
    }

    /**
     * Chooses the counter-account by movement type and the sign of the base difference. For an
     * income item a positive amount goes to ucetZaokrVynos; for an expense item a positive amount
     * goes to ucetZaokrNaklad; zero or negative goes the other way, e.g. an expense item with
     * -0.40 gets ucetZaokrVynos. Items of neither type get null, and the caller then sets no
     * counter-account.
     */
    protected Ucet getZaokrUcetByPolozka(PolDokl pol, double zaokrCastka) {
        if (polBL.isTypPohybuPrijem(pol)) {
            return (zaokrCastka > 0.0d) ? this.ucetZaokrVynos : this.ucetZaokrNaklad;
        }
        if (polBL.isTypPohybuVydej(pol)) {
            return (zaokrCastka > 0.0d) ? this.ucetZaokrNaklad : this.ucetZaokrVynos;
        }
        return null;
    }

    /**
     * Funkce pro získání mapy sazeb DPH mapovaných pod svoji klíčovou hodnotu
     * výčtového typu (typSzbDphK)
     *
     * @param datovePolozky Kolekce datových položek dokladu
     * @return Mapa sazeb DPH pod klíčovou hodnotou výčtového typu
     */
    public Map<String, SazbaDph> getSazbyDphMap(List<PolDokl> datovePolozky) {
        Map<String, SazbaDph> sazbyDphMap = new HashMap<String, SazbaDph>();
        for (PolDokl pol : datovePolozky) {
            SazbaDph sazbaDph = pol.getSazbaDph();
            if (sazbaDph == null) {
                continue; // Položka bez sazby DPH
            }
            String typSzbDphK = sazbaDph.getTypSzbDphK();
            // The first rate seen for a type key is kept; a later item with the same key but an
            // unequal rate only logs a warning, so its rate is not represented in the map.
            if (!sazbyDphMap.containsKey(typSzbDphK)) {
                sazbyDphMap.put(typSzbDphK, sazbaDph);
            } else {
                SazbaDph tmpSazbaDph = sazbyDphMap.get(typSzbDphK);
                if (!sazbaDph.equals(tmpSazbaDph)) {
                    LOG.warn("Položky na stejném dokladu obsahují různé sazby pro typSzbDphK=" + typSzbDphK);
                }
            }
        }
        return sazbyDphMap;
    }

    protected List<PolDokl> getPolozkyKZaokrouhleni(Doklad d) {
        // Zaokrouhlování bere v úvahu datové položky dokladu bez odpočtů záloh a korekcí KR, a také položky korekce
        // rekapitulace DPH.
        List<PolDokl> rslt = new ArrayList<>();
        // The items go into a new list, so the removals below do not touch the document's own
        // list; removeAll drops every element equal to one in the deduction lists.
        rslt.addAll(d.getDatovePolozkyDokladu());
        rslt.removeAll(getOdpoctyZaloh(d));
        rslt.removeAll(getKrOdpoctu(d));
        // Added after the removals, so the removals cannot drop these correction items.
        rslt.addAll(d.getPolozkyKorekceRekapitulaceDph().values());
        return rslt;
    }

    protected Map<String, PolDokl> getZaokrPolozkyDokladu(Doklad d) {
        return d.getZaokrPolozkyDokladu();
    }

    /**
     * Vrati seznam vsech polozek, ktere jsou odpocty zdd nebo zal.
     */
    public List<PolDokl> getOdpoctyZaloh(Doklad d) {
        List<PolDokl> datovePolozky = d.getDatovePolozkyDokladu();
        List<PolDokl> rslt = new ArrayList<>();
        for (PolDokl pol : datovePolozky) {
            // The constant is on the left, so a null item type simply does not match.
            if ("typPolozky.odpocetZdd".equals(pol.getTypPolozkyK()) || "typPolozky.odpocetZalohy".equals(pol.getTypPolozkyK())) {
                rslt.add(pol);
            }
        }
        return rslt;
    }


    /**
     * Vrati seznam vsech polozek, ktere jsou korekce KR (zisk nebo ztrata).
     */
    private List<PolDokl> getKrOdpoctu(Doklad d) {
        List<PolDokl> datovePolozky = d.getDatovePolozkyDokladu();
        List<PolDokl> rslt = new ArrayList<>();
        for (PolDokl pol : datovePolozky) {
            if ("typPolozky.korekceKRZisk".equals(pol.getTypPolozkyK()) || "typPolozky.korekceKRZtrata".equals(pol.getTypPolozkyK())) {
                rslt.add(pol);
            }
        }
        return rslt;
    }

    /**
     * Funkce pro zaokrouhleni zadaneho kalkulatoru podle zadaneho zpusobu zaokrouhleni; vrati tentyz kalkulator
     * s upravenymi hodnotami.
     *
     * @param dphCalc     nezaokrouhleny kalkulator
     * @param mena        mena
     * @param zaokrJakSumK zaokrouhleni sum k
     * @param zaokrNaSumK  zaokrouhleni sum na
     * @param zaokrJakDphK zaokrouhleni dph k
     * @param zaokrNaDphK  zaokrouhleni dph na
     * @return kalkulator s upravenymi hodnotami
     */
    protected DphCalculatorUtil roundDphCalculator(DphCalculatorUtil dphCalc, Mena mena, String zaokrJakSumK, String zaokrNaSumK, String zaokrJakDphK, String zaokrNaDphK) {
        DphCalculatorUtil puvDphCalc = dphCalc.clone();
        DphCalculatorUtil.MultiDphCalculator menaCalc = null;
        // The foreign-currency calculator is rounded when the currency is foreign, otherwise the
        // base-currency one; the chosen calculator belongs to dphCalc, so dphCalc itself is
        // changed and returned.
        if (doklBL.getUctoProject().isCiziMena(mena)) {
            menaCalc = dphCalc.getMultiDphCalcProCiziMenu();
        } else {
            menaCalc = dphCalc.getMultiDphCalcProZaklMenu();
        }
        // The grand total uses the sum rounding settings, each VAT amount the VAT rounding
        // settings.
        double newSumCelkem = MathBL.round(menaCalc.getCelkCelkem(), zaokrJakSumK, zaokrNaSumK);
        double newSumDphSniz = MathBL.round(menaCalc.getDphSniz(), zaokrJakDphK, zaokrNaDphK);
        double newSumDphSniz2 = MathBL.round(menaCalc.getDphSniz2(), zaokrJakDphK, zaokrNaDphK);
        double newSumDphZakl = MathBL.round(menaCalc.getDphZakl(), zaokrJakDphK, zaokrNaDphK);
        // The VAT rounding differences are kept so the matching bases can absorb them.
        double diffDphSniz = newSumDphSniz - menaCalc.getDphSniz();
        double diffDphSniz2 = newSumDphSniz2 - menaCalc.getDphSniz2();
        double diffDphZakl = newSumDphZakl - menaCalc.getDphZakl();

        menaCalc.setCelkCelkem(newSumCelkem, true, false);
        menaCalc.setDphSniz(newSumDphSniz);
        menaCalc.setDphSniz2(newSumDphSniz2);
        menaCalc.setDphZakl(newSumDphZakl);

        // Each base moves by minus its VAT difference, so base plus VAT keeps its sum before the
        // base gets its own rounding; e.g. VAT 12.34 rounded to 12.00 gives -0.34, and a base of
        // 58.76 becomes 59.10, still 71.10 in total.
        double newZklSniz = MathBL.round(menaCalc.getZklSniz() - diffDphSniz, "sumZklSniz", doklBL);
        double newZklSniz2 = MathBL.round(menaCalc.getZklSniz2() - diffDphSniz2, "sumZklSniz2", doklBL);
        double newZklZakl = MathBL.round(menaCalc.getZklZakl() - diffDphZakl, "sumZklZakl", doklBL);

        menaCalc.setZklSniz(newZklSniz, false);
        menaCalc.setZklSniz2(newZklSniz2, false);
        menaCalc.setZklZakl(newZklZakl, false);
        // applyKurz is called only for a foreign currency, after the foreign-currency values are
        // final.
        if (doklBL.getUctoProject().isCiziMena(mena)) {
            dphCalc = applyKurz(dphCalc, puvDphCalc);
        }
        return dphCalc;
    }

    private DphCalculatorUtil applyKurz(DphCalculatorUtil newDphCalc, DphCalculatorUtil oldDphCalc) {
        newDphCalc.applyKurz();
        return newDphCalc;
    }

    /**
     * Funkce pro vytvoření "upraveného" kalkulátoru, tzn. kalkulátoru, ve kterém
     * je provedeno zaokrouhlení
     *
     * @param d doklad
     * @return Upravený kalkulátor, ve kterém je provedeno zaokrouhlení
     */
    private DphCalculatorUtil getRoundedCalculator(Doklad d) {
        List<PolDokl> datovePolozky = getPolozkyKZaokrouhleni(d);
        // A fresh calculator is built here because roundCalculator changes the one it gets; the
        // caller keeps its own unrounded calculator for comparison.
        DphCalculatorUtil dphCalc = doklBL.createDphCalculator(d, datovePolozky);
        return roundCalculator(d, dphCalc);
    }

    /**
     * Funkce zaokrouhlí kalkulátor podle nastavení zaokrouhlení dokladu.
     *
     * @param d       zadaný doklad
     * @param dphCalc vypočtené hodnoty kalkulátoru
     * @return hodnoty kalkulátoru, ve kterém je provedeno zaokrouhlení
     */
    protected DphCalculatorUtil roundCalculator(Doklad d, DphCalculatorUtil dphCalc) {
        return roundDphCalculator(dphCalc, d.getMena(), d.getZaokrJakSumK(), d.getZaokrNaSumK(), d.getZaokrJakDphK(), d.getZaokrNaDphK());
    }

    /**
     * @param doklad
     * @return True pokud je daný doklad instancí {@link WSRoundable}, její flag
     * {@link WSRoundable#isVytvaretKorPol()} má hodnotu true a doklad ještě není zaokrouhlen
     */
    protected boolean isVATCorrectRoundingAllowed(Doklad doklad, boolean docAlreadyRounded) {
        boolean vytvaretKorPol = false;
        if (doklad instanceof WSRoundable) {
            vytvaretKorPol = ((WSRoundable) doklad).isVytvaretKorPol();
        }
        return vytvaretKorPol && !docAlreadyRounded;
    }

    @Override
    public void generateAutoPolozky(Doklad d) throws WSDaoLocalizedException {
        if (d.isBezPolozek()) { // doklad plně odvozený - bez položek
            return;
        }
        if (doklBL.getModul().isInt()) {
            return; // v modulu Int se zaokrouhlovací položky negenerují
        }
        if (!doklBL.isZaokrouhleniSupported(d)) {
            return;
        }
        // With no rounding method, or with neither sum nor VAT rounding set, existing rounding
        // items are removed and nothing is generated.
        if (canRemoveAllZaokrouhlovaciPolozky(d)) {
            getZaokrPolozkyDokladu(d).values().forEach(d::removePolDokl);
            return;
        }
        List<PolDokl> datovePolozky = getPolozkyKZaokrouhleni(d);
        // Rates come from the rounding items and are complemented with all four rate types looked
        // up by document date, so each slot can get a rate.
        Map<String, SazbaDph> sazbyDphMap = getSazbyDphMapAll(datovePolozky, d);
        // dphCalc0 stays unrounded; getRoundedCalculator builds and rounds a separate calculator
        // over the same items, so the two can be subtracted.
        DphCalculatorUtil dphCalc0 = doklBL.createDphCalculator(d, datovePolozky);
        DphCalculatorUtil.MultiDphCalculator zaklMenaCalc0 = dphCalc0.getMultiDphCalcProZaklMenu();
        DphCalculatorUtil.MultiDphCalculator ciziMenaCalc0 = dphCalc0.getMultiDphCalcProCiziMenu();
        DphCalculatorUtil roundedDphCalcUtil = getRoundedCalculator(d);
        DphCalculatorUtil.MultiDphCalculator roundedZaklMenaCalc = roundedDphCalcUtil.getMultiDphCalcProZaklMenu();
        DphCalculatorUtil.MultiDphCalculator roundedCiziMenaCalc = roundedDphCalcUtil.getMultiDphCalcProCiziMenu();
        // Exact double comparison of the grand totals in both currencies; any difference, however
        // small, counts as not yet rounded.
        boolean docAlreadyRounded = (zaklMenaCalc0.getCelkCelkem() == roundedZaklMenaCalc.getCelkCelkem() && ciziMenaCalc0.getCelkCelkem() == roundedCiziMenaCalc.getCelkCelkem());

        double[] diffZkl = new double[]{roundedZaklMenaCalc.getOsv() - zaklMenaCalc0.getOsv(),
            roundedZaklMenaCalc.getZklSniz() - zaklMenaCalc0.getZklSniz(),
            roundedZaklMenaCalc.getZklSniz2() - zaklMenaCalc0.getZklSniz2(),
            roundedZaklMenaCalc.getZklZakl() - zaklMenaCalc0.getZklZakl()};
        // The VAT array starts with 0.0 because the exempt slot carries no VAT.
        double[] diffDph = new double[]{0.0d,
            roundedZaklMenaCalc.getDphSniz() - zaklMenaCalc0.getDphSniz(),
            roundedZaklMenaCalc.getDphSniz2() - zaklMenaCalc0.getDphSniz2(),
            roundedZaklMenaCalc.getDphZakl() - zaklMenaCalc0.getDphZakl()};

        double[] diffZklMen = new double[]{roundedCiziMenaCalc.getOsv() - ciziMenaCalc0.getOsv(),
            roundedCiziMenaCalc.getZklSniz() - ciziMenaCalc0.getZklSniz(),
            roundedCiziMenaCalc.getZklSniz2() - ciziMenaCalc0.getZklSniz2(),
            roundedCiziMenaCalc.getZklZakl() - ciziMenaCalc0.getZklZakl()};
        double[] diffDphMen = new double[]{0.0d,
            roundedCiziMenaCalc.getDphSniz() - ciziMenaCalc0.getDphSniz(),
            roundedCiziMenaCalc.getDphSniz2() - ciziMenaCalc0.getDphSniz2(),
            roundedCiziMenaCalc.getDphZakl() - ciziMenaCalc0.getDphZakl()};

        // Settings are taken for the tax date or issue date; only the individ method reads the
        // zero-rate choice from them.
        Nastaveni nastaveni = polBL.getDokladBL().getNastaveni(doklBL.getDuzpUctoOrDatVyst(d));
        boolean bUseNulovaSazba = false;
        boolean bZklDph = false;
        // Documents that are not WSRoundable keep both flags false and use the raw differences.
        // The flags cannot both be true, since bZklDph needs the zklDph method, which makes
        // bUseNulovaSazba false.
        if (d instanceof WSRoundable) {
            WSRoundable r = (WSRoundable) d;
            if ("metodaZaokr.individ".equals(r.getMetodaZaokrDoklK())) {
                bUseNulovaSazba = nastaveni.isZaokrNulovaSazba();
                bZklDph = false;
            } else {
                bUseNulovaSazba = "metodaZaokr.0sazba".equals(r.getMetodaZaokrDoklK());
                bZklDph = "metodaZaokr.zklDph".equals(r.getMetodaZaokrDoklK());
            }
        }
        if (bZklDph) {
            // With correction items allowed and the document not yet rounded, each rate's slots
            // are replaced by the correction computed from the rounded total.
            if (isVATCorrectRoundingAllowed(d, docAlreadyRounded)) {
                calcZaokrouhleniSKorekciDph(d, dphCalc0, roundedDphCalcUtil, diffZkl, diffZklMen, diffDph, diffDphMen, sazbyDphMap);
            } else {
                // Otherwise the per-rate differences of the totals are split again into base and
                // VAT by a fresh calculator with the document's rates, overwriting diffZkl and
                // diffDph in both currencies.
                double[] diffCelkem = new double[]{roundedZaklMenaCalc.getOsv() - zaklMenaCalc0.getOsv(),
                    roundedZaklMenaCalc.getCelkSniz() - zaklMenaCalc0.getCelkSniz(),
                    roundedZaklMenaCalc.getCelkSniz2() - zaklMenaCalc0.getCelkSniz2(),
                    roundedZaklMenaCalc.getCelkZakl() - zaklMenaCalc0.getCelkZakl()};
                DphCalculatorUtil dphCalcZklDph = new DphCalculatorUtil(d.getSzbDphSniz(), d.getSzbDphSniz2(),
                        d.getSzbDphZakl(), doklBL.isDphCoefficientEnabled(d));
                fillDiffs(diffZkl, diffDph, diffCelkem, dphCalcZklDph.getMultiDphCalcProZaklMenu());
                double[] diffCelkemMen = new double[]{roundedCiziMenaCalc.getOsv() - ciziMenaCalc0.getOsv(),
                    roundedCiziMenaCalc.getCelkSniz() - ciziMenaCalc0.getCelkSniz(),
                    roundedCiziMenaCalc.getCelkSniz2() - ciziMenaCalc0.getCelkSniz2(),
                    roundedCiziMenaCalc.getCelkZakl() - ciziMenaCalc0.getCelkZakl()};
                fillDiffs(diffZklMen, diffDphMen, diffCelkemMen, dphCalcZklDph.getMultiDphCalcProCiziMenu());
            }
        }
        // The whole difference, bases and VAT of every slot, is collapsed into the exempt base
        // slot. E.g. bases {0, 0.30, 0, -0.10} and VAT {0, 0.05, 0, 0.02} give diffZkl {0.27, 0,
        // 0, 0} and zero VAT, so only the exempt item can remain.
        if (bUseNulovaSazba) {
            double sumZkl = 0.0d;
            for (int i = 0; i < diffZkl.length; i++) {
                sumZkl += diffZkl[i];
                sumZkl += diffDph[i];
            }
            double sumZklMen = 0.0d;
            for (int i = 0; i < diffZklMen.length; i++) {
                sumZklMen += diffZklMen[i];
                sumZklMen += diffDphMen[i];
            }
            Arrays.fill(diffDph, 0.0d);
            Arrays.fill(diffZkl, 0.0d);
            Arrays.fill(diffDphMen, 0.0d);
            Arrays.fill(diffZklMen, 0.0d);
            diffZkl[0] = sumZkl;
            diffZklMen[0] = sumZklMen;
            // Makes sure the exempt rate is in the map for that item; without a document date the
            // key is removed instead.
            doplnSazbuDoMapyIfNeeded(sazbyDphMap, "typSzbDph.dphOsv", d.getDatumDokladu());
        }
        // Each difference is rounded with the item-level settings before items are written, so
        // small residues can round to 0 and let an item be removed.
        for (int i = 0; i < diffZkl.length; i++) {
            diffZkl[i] = MathBL.round(diffZkl[i], "sumZkl", polBL);
            diffDph[i] = MathBL.round(diffDph[i], "sumDph", polBL);
            diffZklMen[i] = MathBL.round(diffZklMen[i], "sumZklMen", polBL);
            diffDphMen[i] = MathBL.round(diffDphMen[i], "sumDphMen", polBL);
        }
        // Slot i is written to the item for entry i of TYP_SZB_DPH_VALUES.
        fillZaokrPolozkyDokladu(d, sazbyDphMap, TYP_SZB_DPH_VALUES, diffZkl, diffDph, diffZklMen, diffDphMen);
        // Sums are refreshed last, after all items are added or removed.
        doklBL.refreshAllSumyByPolozky(d);
    }

    /**
     * @return true, pokud doklad nemá vyplněnou metodu zaokrouhlení, nebo pokud není nastaveno zaokrouhlení
     * sumy ani zaokrouhlení DPH
     */
    protected boolean canRemoveAllZaokrouhlovaciPolozky(Doklad d) {
        // With no method set this is true. Otherwise both the sum and the VAT settings must be
        // missing or set to zaokrNa.zadne; && binds tighter than ||, so the two setting checks are
        // combined first.
        boolean vyplnenaMetoda = d instanceof WSRoundable && ((WSRoundable) d).getMetodaZaokrDoklK() != null;
        return !vyplnenaMetoda
                || (d.getZaokrJakSumK() == null || d.getZaokrNaSumK() == null || "zaokrNa.zadne".equals(d.getZaokrNaSumK()))
                && (d.getZaokrJakDphK() == null || d.getZaokrNaDphK() == null || "zaokrNa.zadne".equals(d.getZaokrNaDphK()));
    }

    /**
     * Vypočítá a naplní pole rozdílů mezi zaokrouhlenou a nezaokrouhlenou sumou pro jednotlivé typy sazeb DPH.
     *
     * @param d
     * @param dphCalcUtil nezaokrouhlený kalkulátor dph
     * @param roundedDphCalcUtil zaokrouhlený kalkulátor dph
     * @param diffZkl naplněný výstup (v pevném pořadí typu sazby) pro suma osvob, suma nízk, suma vyšš, suma zákl (místní měna)
     * @param diffZklMen naplněný výstup (v pevném pořadí typu sazby) pro suma osvob, suma nízk, suma vyšš, suma zákl (cizí měna)
     * @param diffDph naplněný výstup (v pevném pořadí typu sazby) jako 0.0, DPH nízk, DPH vyšš, DPH zákl  (místní měna)
     * @param diffDphMen naplněný výstup (v pevném pořadí typu sazby) jako 0.0, DPH nízk, DPH vyšš, DPH zákl  (cizí měna)
     */
    private void calcZaokrouhleniSKorekciDph(Doklad d, DphCalculatorUtil dphCalcUtil, DphCalculatorUtil roundedDphCalcUtil, double[] diffZkl, double[] diffZklMen, double[] diffDph, double[] diffDphMen, Map<String, SazbaDph> sazbyDphMap) {
        boolean ciziMena = doklBL.isCiziMena(d);
        // Walks the rate types from the lowest upward; a type without a rate in the map uses rate
        // 0.
        for (TypSazby typSazby : TypSazby.getOdNejnizsi()) {
            SazbaDph sazba = sazbyDphMap.get(typSazby.getTypSazbyK());
            BigDecimal sazbaDph = WSMath.bd(sazba == null ? 0.0d : sazba.getSzbDph());
            BigDecimal zklPuvodni = WSMath.bd(typSazby.getSumZkl(dphCalcUtil, ciziMena));
            BigDecimal dphPuvodni = WSMath.bd(typSazby.getSumDph(dphCalcUtil, ciziMena));
            BigDecimal celkemRounded = WSMath.bd(typSazby.getCelkem(roundedDphCalcUtil, ciziMena));
            // The pair from calcDphZklDiffShora feeds getKorekceDph together with the original
            // VAT, and the result's four differences overwrite the slot of that type.
            Pair<BigDecimal, BigDecimal> dphZklDiff = KorekceRekapitulaceDph.calcDphZklDiffShora(sazbaDph, celkemRounded, zklPuvodni);
            KorekceRekapitulaceDph.KorekceDph korekceDph = KorekceRekapitulaceDph.getKorekceDph(d, ciziMena, dphZklDiff.getFirst(), dphPuvodni, dphZklDiff.getSecond());
            // Every TypSazby key must occur in TYP_SZB_DPH_VALUES; otherwise indexOf returns -1
            // and the array write throws.
            int poleId = ArrayUtils.indexOf(TYP_SZB_DPH_VALUES, typSazby.getTypSazbyK());
            diffZkl[poleId] = korekceDph.diffZkl;
            diffZklMen[poleId] = korekceDph.diffZklMen;
            diffDph[poleId] = korekceDph.diffDph;
            diffDphMen[poleId] = korekceDph.diffDphMen;
        }
    }

    private void fillDiffs(double[] diffZkl, double[] diffDph, double[] diffCelkem, DphCalculatorUtil.MultiDphCalculator dphCalc) {
        // Loads the total differences into a calculator that starts empty and reads back how it
        // splits each into base and VAT. The exempt slot has no VAT, so its total difference goes
        // straight into the base and its VAT is 0.
        dphCalc.setCelkSniz(diffCelkem[1], true);
        dphCalc.setCelkSniz2(diffCelkem[2], true);
        dphCalc.setCelkZakl(diffCelkem[3], true);

        diffZkl[0] = diffCelkem[0];
        diffZkl[1] = dphCalc.getZklSniz();
        diffZkl[2] = dphCalc.getZklSniz2();
        diffZkl[3] = dphCalc.getZklZakl();

        diffDph[0] = 0.0d;
        diffDph[1] = dphCalc.getDphSniz();
        diffDph[2] = dphCalc.getDphSniz2();
        diffDph[3] = dphCalc.getDphZakl();
    }

    protected void doplnSazbuDoMapyIfNeeded(Map<String, SazbaDph> sazbyDphMap, String typSzbDphK, Calendar datum) throws WSDaoLocalizedException {
        // With no date no rate can be looked up, so the key is removed even if items supplied a
        // rate for it; the rounding item for that type then has no rate.
        if (datum == null) { // bez data dokladu nelze sazbu dohledat
            sazbyDphMap.remove(typSzbDphK);
            return;
        }
        // An existing entry is kept as is; only missing types are looked up.
        if (!sazbyDphMap.containsKey(typSzbDphK)) {
            SazbaDphBLImpl sazbaDphBlImpl = getSazbaDphBL();
            try {
                SazbaDph sazbaDph = sazbaDphBlImpl.findSazbuDph(datum, typSzbDphK);
                sazbyDphMap.put(typSzbDphK, sazbaDph);
            } catch (TooManySazebDphException e) {
                LOG.error(e.getMessage(), e);
                throw new WSDaoLocalizedException(e.getMessage(), e);
            } catch (WSDaoException e) {
                LOG.error(e.getMessage(), e);
                throw new WSDaoLocalizedException(e.getLocalizedMessage(), e);
            }
        }
    }

    public SazbaDphBLImpl getSazbaDphBL() {
        // Looks up the rate service by form id; the cast requires that id to map to a
        // SazbaDphBLImpl.
        return (SazbaDphBLImpl) polBL.getVoBL(UctoFormConstants.NASTAV_DPH_ID);
    }

    public void fillZaokrPolozkyDokladu(Doklad d, Map<String, SazbaDph> sazbyDphMap, String[] typySzbDph, double[] diffZkl, double[] diffDph, double[] diffZklMen, double[] diffDphMen) {
        // Existing rounding items are found by rate-type key, so each type reuses the item stored
        // under its key rather than adding another.
        Map<String, PolDokl> zaokrPolMap = getZaokrPolozkyDokladu(d);
        String typSzbDph;
        PolDokl pol;
        for (int i = 0; i < typySzbDph.length; i++) {
            typSzbDph = typySzbDph[i];
            pol = zaokrPolMap.get(typSzbDph);
            // Exact zero in all four differences removes the item for this type; any nonzero value
            // keeps or creates it.
            if (diffZkl[i] == 0.0d && diffDph[i] == 0.0d && diffZklMen[i] == 0.0d && diffDphMen[i] == 0.0d) {
                if (pol != null) {
                    d.removePolDokl(pol);
                }
            } else {
                if (pol == null) {
                    // A new item gets the document's defaults and the name key with Zaokrouhleno
                    // as its text before it is added to the document.
                    pol = polBL.newPolDoklInstance(d);
                    polBL.initPolDoklDefaultsFromDoklad(pol, d, false);
                    polBL.getUctoProject().fillNazvyAbc(pol, getPolNazevKey(), "Zaokrouhleno");
                    d.addPolDokl(pol);
                }
                fillZaokrPolozkuDokladu(pol, d, sazbyDphMap, typSzbDph, diffZkl[i], diffDph[i], diffZklMen[i], diffDphMen[i], i);
                // The transfer mode is set after filling because it is chosen by the item's rate.
                pol.setDphPren(getDphPrenProZaokrPol(d, pol));
            }
        }
    }

    protected String getPolNazevKey() {
        return "polDoklNazevZaokrouhleno";
    }

    /**
     * Vrátí režim přenesení DPH s největší absolutní sumou celkem mezi datovými
     * položkami se stejnou sazbou DPH, jako zaokrouhlovací položka.
     */
    private DphPren getDphPrenProZaokrPol(Doklad d, PolDokl zaokrPol) {
        if (zaokrPol.getSazbaDph() == null) {
            // zaokrouhlovací položka bez sazby DPH -> režim přenesení se neurčuje
            return null;
        }
        // Sums sumCelkem per transfer mode over data items with an equal rate, skipping items
        // without a mode.
        Map<DphPren, BigDecimal> dphPrenMap = new HashMap<>();
        for (PolDokl pol : d.getDatovePolozkyDokladu()) {
            DphPren dphPren = pol.getDphPren();
            if (dphPren == null || !zaokrPol.getSazbaDph().equals(pol.getSazbaDph())) {
                continue;
            }
            BigDecimal sum = WSUtils.defaultIfNull(dphPrenMap.get(dphPren), BigDecimal.ZERO)
                    .add(WSMath.bd(pol.getSumCelkem()));
            dphPrenMap.put(dphPren, sum);
        }
        DphPren dphPren = null;
        BigDecimal maxDphPrenSum = BigDecimal.ZERO;
        // The largest absolute sum wins; e.g. mode A with +100 and -30 (70) loses to mode B with
        // -80 (80). ge lets a later entry win ties, and HashMap order is not defined, so ties have
        // no fixed winner. With no matching items the map is empty and null is returned.
        for (Map.Entry<DphPren, BigDecimal> e : dphPrenMap.entrySet()) {
            if (WSMath.ge(e.getValue().abs(), maxDphPrenSum)) {
                maxDphPrenSum = e.getValue().abs();
                dphPren = e.getKey();
            }
        }
        return dphPren;
    }

    public void fillZaokrPolozkuDokladu(PolDokl pol, Doklad d, Map<String, SazbaDph> sazbyDphMap, String typySzbDph, double diffZkl, double diffDph, double diffZklMen, double diffDphMen, int relativePoradi) {
        // The rate can be null when the map lacks the type, e.g. without a document date.
        SazbaDph sazbaDph = sazbyDphMap.get(typySzbDph);
        pol.setSazbaDph(sazbaDph);
        fillPolozkuWithCommon(pol, d, typySzbDph);
        fillPolozkuWithSzbDph(pol, sazbyDphMap, typySzbDph);
        fillPolozkuWithCastky(pol, diffZkl, diffDph, diffZklMen, diffDphMen);
        // The account sign check uses only the base difference, not the VAT difference.
        Ucet ucetZaokr = getZaokrUcetByPolozka(pol, diffZkl);
        if (ucetZaokr != null) {
            polBL.setIndividualProtiucet(pol, ucetZaokr);
        }
        pol.setAutoZaokr(true);
        // The row number is the generator offset plus the slot index, so the rounding items keep
        // the rate-type order.
        int cisRad = getOffsetCislaRadkyGenPolozky(d) + relativePoradi;
        pol.setCisRad(cisRad);
        // The duplicate check runs after each filled item.
        checkDuplicitniZaokrouhlovaciPol(d);
    }

    /**
     * Vygeneruje zaokrouhlovací položky dokladu podle rozdílů uložených v zadaném kalkulátoru.
     *
     * @param d doklad
     * @param diffCalcUtil kalkulátor s rozdíly, které mají zaokrouhlovací položky pokrýt
     */
    public void generateAutoPolozky(Doklad d, DphCalculatorUtil diffCalcUtil) throws WSDaoLocalizedException {
        // Unlike the other overload, this does not check isZaokrouhleniSupported or the method
        // settings and does not round the differences; diffCalcUtil must already hold them.
        if (d.isBezPolozek()) { // doklad plně odvozený - bez položek
            return;
        }
        if (doklBL.getModul().isInt()) {
            return; // v modulu Int se zaokrouhlovací položky negenerují
        }
        // Rates come from all data items of the document, not from the filtered rounding list.
        Map<String, SazbaDph> sazbyDphMap = getSazbyDphMapAll(d);
        DphCalculatorUtil.MultiDphCalculator diffZaklMenaCalc = diffCalcUtil.getMultiDphCalcProZaklMenu();
        DphCalculatorUtil.MultiDphCalculator diffCiziMenaCalc = diffCalcUtil.getMultiDphCalcProCiziMenu();
        // Same slot layout as the main overload: exempt, reduced, second reduced, standard, with 0
        // VAT for the exempt slot.
        double[] diffZkl = new double[]{diffZaklMenaCalc.getOsv(),
            diffZaklMenaCalc.getZklSniz(),
            diffZaklMenaCalc.getZklSniz2(),
            diffZaklMenaCalc.getZklZakl()};
        double[] diffDph = new double[]{0.0d,
            diffZaklMenaCalc.getDphSniz(),
            diffZaklMenaCalc.getDphSniz2(),
            diffZaklMenaCalc.getDphZakl()};

        double[] diffZklMen = new double[]{diffCiziMenaCalc.getOsv(),
            diffCiziMenaCalc.getZklSniz(),
            diffCiziMenaCalc.getZklSniz2(),
            diffCiziMenaCalc.getZklZakl()};
        double[] diffDphMen = new double[]{0.0d,
            diffCiziMenaCalc.getDphSniz(),
            diffCiziMenaCalc.getDphSniz2(),
            diffCiziMenaCalc.getDphZakl()};

        fillZaokrPolozkyDokladu(d, sazbyDphMap, TYP_SZB_DPH_VALUES, diffZkl, diffDph, diffZklMen, diffDphMen);
        doklBL.refreshAllSumyByPolozky(d);
    }

    public Map<String, SazbaDph> getSazbyDphMapAll(List<PolDokl> datovePolozky, Doklad d) throws WSDaoLocalizedException {
        // Rates found on items take precedence; only missing types are looked up by document date,
        // and without a date all four keys are removed.
        Map<String, SazbaDph> sazbyDphMap = getSazbyDphMap(datovePolozky);

        doplnSazbuDoMapyIfNeeded(sazbyDphMap, "typSzbDph.dphOsv", d.getDatumDokladu());
        doplnSazbuDoMapyIfNeeded(sazbyDphMap, "typSzbDph.dphSniz", d.getDatumDokladu());
        doplnSazbuDoMapyIfNeeded(sazbyDphMap, "typSzbDph.dphSniz2", d.getDatumDokladu());
        doplnSazbuDoMapyIfNeeded(sazbyDphMap, "typSzbDph.dphZakl", d.getDatumDokladu());
        return sazbyDphMap;
    }

    protected Map<String, SazbaDph> getSazbyDphMapAll(Doklad d) throws WSDaoLocalizedException {
        return getSazbyDphMapAll(d.getDatovePolozkyDokladu(), d);
    }

    /**
     * Odstraní z dokladu všechny položky korekce DPH.
     *
     * @param d doklad
     */
    public static void removePolozkyKorekce(Doklad d) {
        // Removes every item returned by getPolozkyKorekceDphVsechny; being static, it needs no
        // generator instance.
        d.getPolozkyKorekceDphVsechny().forEach(p -> d.removePolDokl(p));
    }

    @Override
    public void initGenerator(DokladBLImpl<?> dokladBL) {
        // Must run before items are filled, since the accounts set as counter-accounts are loaded
        // only here.
        loadUctyProZaokrouhleni(dokladBL);
    }

    private void loadUctyProZaokrouhleni(DokladBLImpl dokladBL) {
        UcetBLImpl ucetBL = (UcetBLImpl) dokladBL.getVoBL(UctoFormConstants.UC_DOKL_UCTY_ID);
        Ucet ucetZaokrNaklad, ucetZaokrVynos;
        try {
            // Uses the settings valid today, not at a document's date, and reloads each account
            // through ucetBL by its id.
            Nastaveni nast = dokladBL.getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar());
            ucetZaokrNaklad = nast.getUcetZaokrNaklad();
            ucetZaokrVynos = nast.getUcetZaokrVynos();
            if (ucetZaokrNaklad != null) {
                ucetZaokrNaklad = ucetBL.findByPk(ucetZaokrNaklad.getId());
            }
            if (ucetZaokrVynos != null) {
                ucetZaokrVynos = ucetBL.findByPk(ucetZaokrVynos.getId());
            }
        } catch (WSDaoException ex) {
            LOG.error("Could not load ucetZaokrNaklad or ucetZaokrVynos, setting both to null.", ex);
            ucetZaokrNaklad = null;
            ucetZaokrVynos = null;
        }
        setUcetZaokrNaklad(ucetZaokrNaklad);
        setUcetZaokrVynos(ucetZaokrVynos);
    }

}
