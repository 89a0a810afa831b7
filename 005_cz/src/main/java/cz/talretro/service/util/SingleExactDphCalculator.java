/*
 * Holds a single VAT split — base (zkl), VAT (dph) and total (celkem) — for one rate stored as a
 * fraction. Setting the base computes VAT upward and then the total; setting the total computes
 * VAT downward and then the base. The price-type constructors divide a percentage rate by 100 and
 * pick the starting direction from the key. Results are rounded to roundDigits, which defaults to
 * 2. Cloning and currency conversion throw UnsupportedOperationException.
 */
package cz.talretro.service.util;

import cz.talretro.util.WSMath;
import cz.talretro.vo.nast.SazbaDph;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class SingleExactDphCalculator implements DphCalculatorUtil.WSDphCalculator {

    private BigDecimal dphProc; // sazba jako podíl, např. 0.21 pro 21 %

    private BigDecimal zkl;
    private BigDecimal dph;
    private BigDecimal celkem;

    /**
     * Selects the coefficient method in calcDphDown, so it must be set before setCelkem, as the
     * sDphKoef branch does.
     */
    private boolean bUseCoefficient;
    private int roundDigits;

    public SingleExactDphCalculator(BigDecimal dphProc) {
        this(dphProc, 2);
    }

    public SingleExactDphCalculator(BigDecimal dphProc, int roundDigits) {
        this.dphProc = dphProc;
        this.roundDigits = roundDigits;
        resetAllValues();
    }

    public SingleExactDphCalculator(BigDecimal cena, String typCenyDphK, SazbaDph sazbaDph) {
        this(cena, typCenyDphK, sazbaDph, 2);
    }

    public SingleExactDphCalculator(BigDecimal cena, String typCenyDphK, SazbaDph sazbaDph, int roundDigits) {
        // A missing rate object becomes a zero rate, so VAT is 0 and base equals total.
        this(cena, typCenyDphK, sazbaDph != null ? WSMath.bd(sazbaDph.getSzbDph()) : BigDecimal.ZERO,
                roundDigits);
    }

    public SingleExactDphCalculator(BigDecimal cena, String typCenyDphK, BigDecimal szbDph) {
        this(cena, typCenyDphK, szbDph, 2);
    }

    public SingleExactDphCalculator(BigDecimal cena, String typCenyDphK, BigDecimal szbDph, int roundDigits) {
        // Converts a percentage to a fraction, for example 21 to 0.21.
        this(WSMath.divide(szbDph, WSMath.BD_100), roundDigits);

        // A null or bezDph key treats the price as the base. An unknown key leaves every value at
        // zero from resetAllValues.
        if (typCenyDphK == null || "typCeny.bezDph".equals(typCenyDphK)) {
            setZkl(cena, true);
        } else if ("typCeny.sDph".equals(typCenyDphK)) {
            setCelkem(cena, true);
        } else if ("typCeny.sDphKoef".equals(typCenyDphK)) {
            setCoefficientCalcEnabled(true);
            setCelkem(cena, true);
        }
    }

    /** Přepíše existující hodnoty a spočítá součet. */
    public void setZkl(BigDecimal newZkl, boolean bCalcDph) {
        // Example at rate 0.21: a base of 100 gives dph 21.00 and celkem 121.00. With bCalcDph
        // false, the previous dph is reused.
        this.zkl = newZkl;

        if (bCalcDph) {
            this.dph = calcDphUp(newZkl, dphProc);
        }
        refreshSums();
    }

    public void setCelkem(BigDecimal newCelkem, boolean bCalcDph) {
        this.celkem = newCelkem;

        // A zero total zeroes base and VAT instead of deriving them.
        if (WSMath.isZero(newCelkem)) {
            resetAllValues();
        } else {
            if (bCalcDph) {
                this.dph = calcDphDown(newCelkem, dphProc, bUseCoefficient);
            }

            // Base is what remains of the total after VAT; for 121 at 0.21, 121 / 1.21 = 100.00, ×
            // 0.21 = 21.00, so zkl is 100.00.
            this.zkl = WSMath.round(newCelkem.subtract(dph), roundDigits);
            refreshSums();
        }
    }

    /** Přepočítá součty do konkrétních polí. */
    protected void refreshSums() {
        // Recomputes celkem from the rounded parts, so the stored total may be re-rounded after
        // setCelkem.
        celkem = WSMath.round(WSMath.sum(zkl, dph), roundDigits);
    }

    /** Kopírování není podporováno. */
    @Override
    public DphCalculatorUtil.WSDphCalculator clone() {
        throw new UnsupportedOperationException();
    }

    // ============= SETTERS AND GETTERS ===============

    @Override
    public boolean isCoefficientCalcEnabled() {
        return bUseCoefficient;
    }

    @Override
    public void setCoefficientCalcEnabled(boolean b) {
        this.bUseCoefficient = b;
    }

    @Override
    public void resetAllValues() {
        zkl = BigDecimal.ZERO;
        dph = BigDecimal.ZERO;
        celkem = BigDecimal.ZERO;
    }

    @Override
    public void applyKurz(DphCalculatorUtil.WSDphCalculator dphCalculator, double kurz) {
        throw new UnsupportedOperationException();
    }

    /** Spočítá DPH ze základu jako základ * HDPH. */
    private BigDecimal calcDphUp(BigDecimal zkl, BigDecimal dphProc) {
        BigDecimal dph = zkl.multiply(dphProc);
        return dph.setScale(roundDigits, RoundingMode.HALF_UP);
    }

    /**
     * Spočítá DPH z celkové částky, tedy celkem/(1+HDPH)*HDPH.
     * 
     * @param bUseCoefficient
     *            Pokud true, koeficient se vypočítá z HDPH, t.j. HDPH / (1 + HDPH)
     *            a vynásobí se s celkem.
     */
    private BigDecimal calcDphDown(BigDecimal celkem, BigDecimal dphProc, boolean bUseCoefficient) {
        // The coefficient path rounds the coefficient to four decimals before multiplying, so its
        // result can differ from the division path.
        BigDecimal dph;
        if (bUseCoefficient) {
            BigDecimal dphCoefDec = calcCoefficientForDphProc(dphProc);
            dph = celkem.multiply(dphCoefDec);
        } else {
            BigDecimal divisor = WSMath.sum(BigDecimal.ONE, dphProc);
            // The quotient is rounded to roundDigits before it is multiplied by the rate.
            dph = celkem.divide(divisor, roundDigits, RoundingMode.HALF_UP);
            dph = dph.multiply(dphProc);
        }

        return dph.setScale(roundDigits, RoundingMode.HALF_UP);
    }

    /**
     * Spočítá koeficient z platné sazby DPH, t.j. HDPH/(1 + HDPH). <br/>
     * Kupříkladu pro sazbu 15% vrátí koeficient 0,1304.
     */
    public static BigDecimal calcCoefficientForDphProc(BigDecimal dphProc) {
        return WSMath.divide(dphProc, WSMath.sum(BigDecimal.ONE, dphProc), 4);
    }

    public BigDecimal getZkl() {
        return zkl;
    }

    /**
     * Stores the value only; dph and celkem are not recomputed, unlike the two-argument setZkl.
     */
    public void setZkl(BigDecimal zkl) {
        this.zkl = zkl;
    }

    public BigDecimal getDph() {
        return dph;
    }

    public void setDph(BigDecimal dph) {
        this.dph = dph;
    }

    public BigDecimal getCelkem() {
        return celkem;
    }

    /**
     * Stores the value only, with none of the derivation that the two-argument setCelkem performs.
     */
    public void setCelkem(BigDecimal celkem) {
        this.celkem = celkem;
    }

    public BigDecimal getDphProc() {
        return dphProc;
    }

    public void setDphProc(BigDecimal dphProc) {
        // Changing the rate does not recompute the values already held.
        this.dphProc = dphProc;
    }

    public int getRoundDigits() {
        return roundDigits;
    }

    public void setRoundDigits(int roundDigits) {
        this.roundDigits = roundDigits;
    }

}
