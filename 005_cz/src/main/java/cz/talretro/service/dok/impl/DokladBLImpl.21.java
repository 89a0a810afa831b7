package cz.talretro.service.dok.impl;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.util.WSMath;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.ucto.Mena;
import java.util.Calendar;

/**
 * Base class for document business logic. Each postVal handler runs after one sum field is edited:
 * it builds a DPH calculator from the document, feeds it the edited value and writes the derived
 * sums back. The flags and last totals below are instance fields, so they are shared by every
 * document one instance handles.
 */
public abstract class DokladBLImpl<T extends Doklad> extends ModulableVoBLImpl<T> implements DokladBL<T>, PrilohableBL, UdalostableBL {

    // Set when a rate total was entered directly; a following VAT edit then recomputes the base from that total.
    private boolean bInputShoraDoluSniz = false;
    private boolean bInputShoraDoluSniz2 = false;
    private boolean bInputShoraDoluZakl = false;

    /**
     * Last rate total entered directly. A later VAT edit adjusts the base only while the document
     * total still equals this value exactly.
     */
    private double lastSumCelkemSniz = 0.0;
    private double lastSumCelkemSniz2 = 0.0;
    private double lastSumCelkemZakl = 0.0;

    public void postValSumDphZakl(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumDphZakl";

        double newSumDphZakl = newPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(d);
        DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();

        zaklMenaCalc.setDphZakl(newSumDphZakl);

        // The base is derived from the total only right after sumCelkZakl or sumCelkZaklMen was
        // typed and the total has not changed since. Otherwise the new VAT is applied and the base
        // stays as it is.
        if (bInputShoraDoluZakl) {
            if (lastSumCelkemZakl == d.getSumCelkZakl()) {
                // For example, total 121.00 and VAT 21.00 give base 100.00. With VAT 20.999 the
                // raw 100.001 is rounded to 100.00, so base plus VAT can differ from the total by
                // the rounding.
                double newSumZklZakl = d.getSumCelkZakl() - newSumDphZakl;
                newSumZklZakl = WSMath.round(newSumZklZakl, 2);
                zaklMenaCalc.setZklZakl(newSumZklZakl, false);
                d.setSumZklZakl(newSumZklZakl);
            }
        }

        refreshSumyCelkemForZaklMena(d, dphCalc);

        refreshBezPolozek(d);
        processAutoPolDoklGenerationSilently(d);

        fireOkPostValidationResult(propName);
    }

    public void postValSumCelkSniz(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumCelkSniz";

        double newSumCelkSniz = newPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(d);
        DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();

        // VAT is split out again only when the typed total differs from the current base plus VAT.
        // Re-entering the same total keeps the existing split. The comparison is exact, so a sum
        // that differs only by floating-point rounding counts as a change.
        boolean bCalcDph = newSumCelkSniz != (d.getSumZklSniz() + d.getSumDphSniz());
        zaklMenaCalc.setCelkSniz(newSumCelkSniz, bCalcDph);

        d.setSumZklSniz(zaklMenaCalc.getZklSniz());
        d.setSumDphSniz(zaklMenaCalc.getDphSniz());

        refreshSumyCelkemForZaklMena(d, dphCalc);

        refreshBezPolozek(d);
        processAutoPolDoklGenerationSilently(d);
        // Set after the split is final. postValSumCelkem later passes this flag to setCelkCelkem
        // for the sumCelkSniz amount.
        d.setDphSnizKoef(isDphCoefficientEnabled(d));

        // Arms the base-from-total rule for the next VAT edit. postValSumCelkSnizMen writes the
        // same flag and last total.
        bInputShoraDoluSniz = true;
        lastSumCelkemSniz = newSumCelkSniz;

        fireOkPostValidationResult(propName);
    }

    public void postValSumCelkSniz2(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumCelkSniz2";

        double newSumCelkSniz2 = newPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(d);
        DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();

        boolean bCalcDph = newSumCelkSniz2 != (d.getSumZklSniz2() + d.getSumDphSniz2());
        zaklMenaCalc.setCelkSniz2(newSumCelkSniz2, bCalcDph);

        d.setSumZklSniz2(zaklMenaCalc.getZklSniz2());
        d.setSumDphSniz2(zaklMenaCalc.getDphSniz2());

        refreshSumyCelkemForZaklMena(d, dphCalc);

        refreshBezPolozek(d);
        processAutoPolDoklGenerationSilently(d);
        d.setDphSniz2Koef(isDphCoefficientEnabled(d));

        bInputShoraDoluSniz2 = true;
        lastSumCelkemSniz2 = newSumCelkSniz2;

        fireOkPostValidationResult(propName);
    }

    public void postValSumCelkZakl(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumCelkZakl";

        double newSumCelkZakl = newPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(d);
        DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();

        boolean bCalcDph = newSumCelkZakl != (d.getSumZklZakl() + d.getSumDphZakl());
        zaklMenaCalc.setCelkZakl(newSumCelkZakl, bCalcDph);

        d.setSumZklZakl(zaklMenaCalc.getZklZakl());
        d.setSumDphZakl(zaklMenaCalc.getDphZakl());

        refreshSumyCelkemForZaklMena(d, dphCalc);

        refreshBezPolozek(d);
        processAutoPolDoklGenerationSilently(d);
        d.setDphZaklKoef(isDphCoefficientEnabled(d));

        bInputShoraDoluZakl = true;
        lastSumCelkemZakl = newSumCelkZakl;

        fireOkPostValidationResult(propName);
    }

    public void postValSumCelkem(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumCelkem";

        double newSumCelkCelkem = newPropState.doubleValue();
        double oldSumCelkCelkem = oldPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(d);
        DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();

        // A zero total clears every sum, but only when the previous total was non-zero. Zero
        // replacing zero leaves the existing values alone.
        if (newSumCelkCelkem == 0.0) {
            if (oldSumCelkCelkem != 0.0) {
                zaklMenaCalc.resetAllValues();
            }
        } 
        else {
            // Only documents with typPohybu.prijem split the total by ratio.
            boolean bRatioDivDiff = isSumCelkemRatioDividingEnabled(d);

            // When the total includes VAT, the per-rate coefficient flags tell the calculator how
            // to derive VAT for each rate.
            if (isSumCelkemVcetneDph(d)) {
                zaklMenaCalc.setCelkCelkem(newSumCelkCelkem, bRatioDivDiff, true, d.isDphSnizKoef(), d.isDphSniz2Koef(), d.isDphZaklKoef());
            }
            else {
                // VAT is zeroed before splitting so the whole amount is spread as a VAT-free
                // total.
                zaklMenaCalc.setDphSniz(0.0);
                zaklMenaCalc.setDphZakl(0.0);

                zaklMenaCalc.setCelkCelkem(newSumCelkCelkem, bRatioDivDiff);

                // Each rate's share of the split becomes its base. These calls pass true, so the
                // calculator recomputes VAT from it.
                zaklMenaCalc.setZklSniz(zaklMenaCalc.getCelkSniz(), true);
                zaklMenaCalc.setZklZakl(zaklMenaCalc.getCelkZakl(), true);
            }
        }

        refreshAllSumyForZaklMena(d, dphCalc);

        refreshBezPolozek(d);
        processAutoPolDoklGenerationSilently(d);

        fireOkPostValidationResult(propName);
    }


    /**
     * The literal comes first in equals, so a null type gives false instead of an exception.
     */
    private boolean isSumCelkemRatioDividingEnabled(final T d) {
        return "typPohybu.prijem".equals(d.getTypPohybuK());
    }

    public void postValSumOsvMen(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumOsvMen";

        double newSumOsvMen = newPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(d);
        DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();

        ciziMenaCalc.setOsv(newSumOsvMen);

        // The order matters: the foreign-currency sums are completed first, then applyKurz
        // converts them, and only then are the base-currency sums copied. Swapping these steps
        // would write base sums derived from stale foreign values.
        refreshSumyCelkemForCiziMena(d, dphCalc);
        dphCalc.applyKurz();
        refreshAllSumyForZaklMena(d, dphCalc);

        refreshBezPolozek(d);
        processAutoPolDoklGenerationSilently(d);

        fireOkPostValidationResult(propName);
    }

    public void postValSumZklSnizMen(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumZklSnizMen";

        double newSumZklSnizMen = newPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(d);
        DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();

        // A typed base always recalculates its VAT.
        boolean bCalcDph = true;
        ciziMenaCalc.setZklSniz(newSumZklSnizMen, bCalcDph);

        d.setSumDphSnizMen(ciziMenaCalc.getDphSniz());

        refreshSumyCelkemForCiziMena(d, dphCalc);
        dphCalc.applyKurz();
        refreshAllSumyForZaklMena(d, dphCalc);

        refreshBezPolozek(d);
        processAutoPolDoklGenerationSilently(d);

        // A directly typed base replaces the total-driven split. The coefficient flag and the
        // base-from-total rule are therefore both switched off.
        d.setDphSnizKoef(false);
        bInputShoraDoluSniz = false;

        fireOkPostValidationResult(propName);
    }

    public void postValSumZklSniz2Men(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumZklSniz2Men";

        double newSumZklSniz2Men = newPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(d);
        DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();

        boolean bCalcDph = true;
        ciziMenaCalc.setZklSniz2(newSumZklSniz2Men, bCalcDph);

        d.setSumDphSniz2Men(ciziMenaCalc.getDphSniz2());

        refreshSumyCelkemForCiziMena(d, dphCalc);
        dphCalc.applyKurz();
        refreshAllSumyForZaklMena(d, dphCalc);

        refreshBezPolozek(d);
        processAutoPolDoklGenerationSilently(d);

        d.setDphSniz2Koef(false);
        bInputShoraDoluSniz2 = false;

        fireOkPostValidationResult(propName);
    }

    public void postValSumZklZaklMen(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumZklZaklMen";

        double newSumZklZaklMen = newPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(d);
        DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();

        boolean bCalcDph = true;
        ciziMenaCalc.setZklZakl(newSumZklZaklMen, bCalcDph);

        d.setSumDphZaklMen(ciziMenaCalc.getDphZakl());

        refreshSumyCelkemForCiziMena(d, dphCalc);
        dphCalc.applyKurz();
        refreshAllSumyForZaklMena(d, dphCalc);

        refreshBezPolozek(d);
        processAutoPolDoklGenerationSilently(d);

        d.setDphZaklKoef(false);
        bInputShoraDoluZakl = false;

        fireOkPostValidationResult(propName);
    }

    public void postValSumDphSnizMen(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumDphSnizMen";

        double newSumDphSnizMen = newPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(d);
        DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();

        ciziMenaCalc.setDphSniz(newSumDphSnizMen);

        if (bInputShoraDoluSniz) {
            // Compares the remembered total with the foreign-currency rate total. This remembered
            // value may come from either the base-currency or the foreign-currency total handler.
            if (lastSumCelkemSniz == d.getSumCelkSnizMen()) {
                double newSumZklSnizMen = d.getSumCelkSnizMen() - newSumDphSnizMen;
                newSumZklSnizMen = WSMath.round(newSumZklSnizMen, 2);
                ciziMenaCalc.setZklSniz(newSumZklSnizMen, false);
                d.setSumZklSnizMen(newSumZklSnizMen);
            }
        }

        refreshSumyCelkemForCiziMena(d, dphCalc);
        dphCalc.applyKurz();
        refreshAllSumyForZaklMena(d, dphCalc);

        refreshBezPolozek(d);
        processAutoPolDoklGenerationSilently(d);

        fireOkPostValidationResult(propName);
    }

    public void postValSumDphSniz2Men(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumDphSniz2Men";

        double newSumDphSniz2Men = newPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(d);
        DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();

        ciziMenaCalc.setDphSniz2(newSumDphSniz2Men);

        if (bInputShoraDoluSniz2) {
            // Same rule as for sumDphSnizMen, applied to the sumCelkSniz2Men amount.
            if (lastSumCelkemSniz2 == d.getSumCelkSniz2Men()) {
                double newSumZklSniz2Men = d.getSumCelkSniz2Men() - newSumDphSniz2Men;
                newSumZklSniz2Men = WSMath.round(newSumZklSniz2Men, 2);
                ciziMenaCalc.setZklSniz2(newSumZklSniz2Men, false);
                d.setSumZklSniz2Men(newSumZklSniz2Men);
            }
        }

        refreshSumyCelkemForCiziMena(d, dphCalc);
        dphCalc.applyKurz();
        refreshAllSumyForZaklMena(d, dphCalc);

        refreshBezPolozek(d);
        processAutoPolDoklGenerationSilently(d);

        fireOkPostValidationResult(propName);
    }

    public void postValSumDphZaklMen(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumDphZaklMen";

        double newSumDphZaklMen = newPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(d);
        DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();

        ciziMenaCalc.setDphZakl(newSumDphZaklMen);

        if (bInputShoraDoluZakl) {
            if (lastSumCelkemZakl == d.getSumCelkZaklMen()) {
                double newSumZklZaklMen = d.getSumCelkZaklMen() - newSumDphZaklMen;
                newSumZklZaklMen = WSMath.round(newSumZklZaklMen, 2);
                ciziMenaCalc.setZklZakl(newSumZklZaklMen, false);
                d.setSumZklZaklMen(newSumZklZaklMen);
            }
        }

        refreshSumyCelkemForCiziMena(d, dphCalc);
        dphCalc.applyKurz();
        refreshAllSumyForZaklMena(d, dphCalc);

        refreshBezPolozek(d);
        processAutoPolDoklGenerationSilently(d);

        fireOkPostValidationResult(propName);
    }

    public void postValSumCelkSnizMen(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumCelkSnizMen";

        double newSumCelkSnizMen = newPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(d);
        DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();

        boolean bCalcDph = newSumCelkSnizMen != (d.getSumZklSnizMen() + d.getSumDphSnizMen());
        ciziMenaCalc.setCelkSniz(newSumCelkSnizMen, bCalcDph);

        d.setSumZklSnizMen(ciziMenaCalc.getZklSniz());
        d.setSumDphSnizMen(ciziMenaCalc.getDphSniz());

        refreshSumyCelkemForCiziMena(d, dphCalc);
        dphCalc.applyKurz();
        refreshAllSumyForZaklMena(d, dphCalc);

        refreshBezPolozek(d);
        processAutoPolDoklGenerationSilently(d);
        d.setDphSnizKoef(isDphCoefficientEnabled(d));

        bInputShoraDoluSniz = true;
        lastSumCelkemSniz = newSumCelkSnizMen;

        fireOkPostValidationResult(propName);
    }

    public void postValSumCelkSniz2Men(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumCelkSniz2Men";

        double newSumCelkSniz2Men = newPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(d);
        DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();

        boolean bCalcDph = newSumCelkSniz2Men != (d.getSumZklSniz2Men() + d.getSumDphSniz2Men());
        ciziMenaCalc.setCelkSniz2(newSumCelkSniz2Men, bCalcDph);

        d.setSumZklSniz2Men(ciziMenaCalc.getZklSniz2());
        d.setSumDphSniz2Men(ciziMenaCalc.getDphSniz2());

        refreshSumyCelkemForCiziMena(d, dphCalc);
        dphCalc.applyKurz();
        refreshAllSumyForZaklMena(d, dphCalc);

        refreshBezPolozek(d);
        processAutoPolDoklGenerationSilently(d);
        d.setDphSniz2Koef(isDphCoefficientEnabled(d));

        bInputShoraDoluSniz2 = true;
        lastSumCelkemSniz2 = newSumCelkSniz2Men;

        fireOkPostValidationResult(propName);
    }

    public void postValSumCelkZaklMen(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumCelkZaklMen";

        double newSumCelkZaklMen = newPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(d);
        DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();

        boolean bCalcDph = newSumCelkZaklMen != (d.getSumZklZaklMen() + d.getSumDphZaklMen());
        ciziMenaCalc.setCelkZakl(newSumCelkZaklMen, bCalcDph);

        d.setSumZklZaklMen(ciziMenaCalc.getZklZakl());
        d.setSumDphZaklMen(ciziMenaCalc.getDphZakl());

        refreshSumyCelkemForCiziMena(d, dphCalc);
        dphCalc.applyKurz();
        refreshAllSumyForZaklMena(d, dphCalc);

        refreshBezPolozek(d);
        processAutoPolDoklGenerationSilently(d);
        d.setDphZaklKoef(isDphCoefficientEnabled(d));

        bInputShoraDoluZakl = true;
        lastSumCelkemZakl = newSumCelkZaklMen;

        fireOkPostValidationResult(propName);
    }

    public void postValSumCelkemMen(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "sumCelkemMen";

        double newSumCelkCelkemMen = newPropState.doubleValue();
        double oldSumCelkCelkemMen = oldPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(d);
        DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();

        if (newSumCelkCelkemMen == 0.0) {
            if (oldSumCelkCelkemMen != 0.0) {
                ciziMenaCalc.resetAllValues();
            }
        }
        else {
            boolean bRatioDivDiff = isSumCelkemRatioDividingEnabled(d);

            if (isSumCelkemVcetneDph(d)) {
                ciziMenaCalc.setCelkCelkem(newSumCelkCelkemMen, bRatioDivDiff, true, d.isDphSnizKoef(), d.isDphSniz2Koef(), d.isDphZaklKoef());
            }
            else {
                ciziMenaCalc.setDphSniz(0.0);
                ciziMenaCalc.setDphZakl(0.0);

                ciziMenaCalc.setCelkCelkem(newSumCelkCelkemMen, bRatioDivDiff);

                ciziMenaCalc.setZklSniz(ciziMenaCalc.getCelkSniz(), true);
                ciziMenaCalc.setZklZakl(ciziMenaCalc.getCelkZakl(), true);
            }
        }

        refreshAllSumyForCiziMena(d, dphCalc);
        dphCalc.applyKurz();
        refreshAllSumyForZaklMena(d, dphCalc);

        refreshBezPolozek(d);
        processAutoPolDoklGenerationSilently(d);

        fireOkPostValidationResult(propName);
    }

    public void postValMena(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException, WSDaoLocalizedException {
        String propName = "mena";

        Mena newMena = (Mena)newPropState.getValue();

        try {
            // The exchange rate is looked up for the document date, not for the current date.
            Calendar datKurzu = d.getDatumDokladu();
            refreshKurz(d, newMena, datKurzu);

            // Amounts are recalculated with the rate quantity and rate that refreshKurz has just
            // stored on the document.
            refreshCastkyByMenaAndKurz(d, newMena, d.getKurzMnozstvi(), d.getKurz());
        }
        catch (WSBusinessException ex) {
            String errMsg = ex.getMessage();

            // On failure, code 120 and the message are reported for the mena field before the
            // exception aborts the handler. Sums, bez polozek and auto generation are then left
            // untouched.
            firePostValidationResult(propName, 120, errMsg);
            throw new WSValidationException(propName, errMsg);
        }

        refreshBezPolozek(d);
        processAutoPolDoklGenerationSilently(d);

        // Runs only after a successful rate refresh. This is the only handler shown that does not
        // end with fireOkPostValidationResult.
        checkMenyUctu(d, newMena, true, propName);
    }

}
