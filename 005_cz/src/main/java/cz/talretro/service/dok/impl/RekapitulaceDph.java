/*
 * Accumulates one VAT recapitulation row keyed by a SazbaDph. For each of the Zkl, Dph and Celkem
 * amounts it keeps a plain, a Men, an Odpocet and a BezZaloh variant, plus two line counters.
 * Callers build the totals through the add methods, which round every running sum with
 * WSMath.roundFraction, or overwrite them with setters, which store the value unrounded. The
 * getDefault methods choose between the plain and Men variants by the tisknoutMen flag, so that
 * flag must be set before they are read. compareTo puts rows flagged prenDPH first and then orders
 * the rest by rate.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.util.WSMath;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.ucto.Mena;

/**
 * Implements the raw Comparable, so sorting a collection that mixes in other types fails at
 * runtime in compareTo rather than at compile time.
 */
public class RekapitulaceDph implements Comparable {

    /**
     * May stay null. compareTo then treats this row's rate as -1, so a row without a rate sorts
     * before every row with a rate of zero or more.
     */
    private SazbaDph sazbaDph;
    /**
     * All eighteen sums start at 0.0. Each add method sums and rounds in one step, so a later set
     * call replaces the rounded total without rounding it again.
     */
    private double sumZkl;
    private double sumDph;
    private double sumCelkem;
    private double sumZklMen;
    private double sumDphMen;
    private double sumCelkemMen;
    private double sumZklOdpocet;
    private double sumDphOdpocet;
    private double sumCelkemOdpocet;
    private double sumZklMenOdpocet;
    private double sumDphMenOdpocet;
    private double sumCelkemMenOdpocet;
    private double sumZklBezZaloh;
    private double sumDphBezZaloh;
    private double sumCelkemBezZaloh;
    private double sumZklMenBezZaloh;
    private double sumDphMenBezZaloh;
    private double sumCelkemMenBezZaloh;
    /**
     * Starts false and is only stored and returned here, with no effect on any sum or getter.
     */
    private boolean tisknoutOdpocet = false;
    /**
     * Left at its default of false, every getDefault method returns the plain totals and not the
     * Men ones.
     */
    private boolean tisknoutMen;
    private Mena mena;

    /**
     * Read only by compareTo, where it outweighs any small rate difference when ordering rows.
     */
    private boolean prenDPH; // informace, zda jde o rekapitulaci tzv. „Přenesené daňové povinnosti“

    /**
     * Counts the calls to incBezDph and incVcetneDph respectively. Nothing here resets them, so a
     * reused instance keeps counting.
     */
    private int bezDphCnt = 0;
    private int vcetneDphCnt = 0;

    public SazbaDph getSazbaDph() {
        return sazbaDph;
    }

    public void setSazbaDph(SazbaDph sazbaDph) {
        this.sazbaDph = sazbaDph;
    }

    public double getSumZkl() {
        return sumZkl;
    }

    public void setSumZkl(double sumZkl) {
        this.sumZkl = sumZkl;
    }

    public void addSumZkl(double sumZkl) {
        // The rounding is applied to the new total, not to the argument alone. For example, adding
        // 0.3333 and then 0.3333 rounds after each step. That can differ from rounding the exact
        // sum once.
        this.sumZkl = WSMath.roundFraction(this.sumZkl + sumZkl);
    }

    public double getSumDph() {
        return sumDph;
    }

    public void setSumDph(double sumDph) {
        this.sumDph = sumDph;
    }

    public void addSumDph(double sumDph) {
        this.sumDph = WSMath.roundFraction(this.sumDph + sumDph);
    }

    public double getSumCelkem() {
        return sumCelkem;
    }

    public void setSumCelkem(double sumCelkem) {
        this.sumCelkem = sumCelkem;
    }

    public void addSumCelkem(double sumCelkem) {
        this.sumCelkem = WSMath.roundFraction(this.sumCelkem + sumCelkem);
    }

    public Mena getMena() {
        return mena;
    }

    public void setMena(Mena mena) {
        this.mena = mena;
    }

    public double getSumZklMen() {
        return sumZklMen;
    }

    public void setSumZklMen(double sumZklMen) {
        this.sumZklMen = sumZklMen;
    }

    /**
     * Men amounts are summed on their own, with no conversion from sumZkl. The caller must pass
     * values already in the mena currency.
     */
    public void addSumZklMen(double sumZklMen) {
        this.sumZklMen = WSMath.roundFraction(this.sumZklMen + sumZklMen);
    }

    public double getSumDphMen() {
        return sumDphMen;
    }

    public void setSumDphMen(double sumDphMen) {
        this.sumDphMen = sumDphMen;
    }

    public void addSumDphMen(double sumDphMen) {
        this.sumDphMen = WSMath.roundFraction(this.sumDphMen + sumDphMen);
    }

    public double getSumCelkemMen() {
        return sumCelkemMen;
    }

    public void setSumCelkemMen(double sumCelkemMen) {
        this.sumCelkemMen = sumCelkemMen;
    }

    public void addSumCelkemMen(double sumCelkemMen) {
        this.sumCelkemMen = WSMath.roundFraction(this.sumCelkemMen + sumCelkemMen);
    }

    public double getSumZklOdpocet() {
        return sumZklOdpocet;
    }

    public void setSumZklOdpocet(double sumZklOdpocet) {
        this.sumZklOdpocet = sumZklOdpocet;
    }

    /**
     * The Odpocet sums follow the same add-and-round pattern but are separate accumulators.
     * Nothing in this class derives them from the plain totals.
     */
    public void addSumZklOdpocet(double sumZklOdpocet) {
        this.sumZklOdpocet = WSMath.roundFraction(this.sumZklOdpocet + sumZklOdpocet);
    }

    public double getSumDphOdpocet() {
        return sumDphOdpocet;
    }

    public void setSumDphOdpocet(double sumDphOdpocet) {
        this.sumDphOdpocet = sumDphOdpocet;
    }

    public void addSumDphOdpocet(double sumDphOdpocet) {
        this.sumDphOdpocet = WSMath.roundFraction(this.sumDphOdpocet + sumDphOdpocet);
    }

    public double getSumCelkemOdpocet() {
        return sumCelkemOdpocet;
    }

    public void setSumCelkemOdpocet(double sumCelkemOdpocet) {
        this.sumCelkemOdpocet = sumCelkemOdpocet;
    }

    public void addSumCelkemOdpocet(double sumCelkemOdpocet) {
        this.sumCelkemOdpocet = WSMath.roundFraction(this.sumCelkemOdpocet + sumCelkemOdpocet);
    }

    public double getSumZklMenOdpocet() {
        return sumZklMenOdpocet;
    }

    public void setSumZklMenOdpocet(double sumZklMenOdpocet) {
        this.sumZklMenOdpocet = sumZklMenOdpocet;
    }

    public void addSumZklMenOdpocet(double sumZklMenOdpocet) {
        this.sumZklMenOdpocet = WSMath.roundFraction(this.sumZklMenOdpocet + sumZklMenOdpocet);
    }

    public double getSumDphMenOdpocet() {
        return sumDphMenOdpocet;
    }

    public void setSumDphMenOdpocet(double sumDphMenOdpocet) {
        this.sumDphMenOdpocet = sumDphMenOdpocet;
    }

    public void addSumDphMenOdpocet(double sumDphMenOdpocet) {
        this.sumDphMenOdpocet = WSMath.roundFraction(this.sumDphMenOdpocet + sumDphMenOdpocet);
    }

    public double getSumCelkemMenOdpocet() {
        return sumCelkemMenOdpocet;
    }

    public void setSumCelkemMenOdpocet(double sumCelkemMenOdpocet) {
        this.sumCelkemMenOdpocet = sumCelkemMenOdpocet;
    }

    public void addSumCelkemMenOdpocet(double sumCelkemMenOdpocet) {
        this.sumCelkemMenOdpocet = WSMath.roundFraction(this.sumCelkemMenOdpocet + sumCelkemMenOdpocet);
    }

    public boolean isTisknoutOdpocet() {
        return tisknoutOdpocet;
    }

    public void setTisknoutOdpocet(boolean tisknoutOdpocet) {
        this.tisknoutOdpocet = tisknoutOdpocet;
    }

    public double getSumZklBezZaloh() {
        return sumZklBezZaloh;
    }

    public void setSumZklBezZaloh(double sumZklBezZaloh) {
        this.sumZklBezZaloh = sumZklBezZaloh;
    }

    /**
     * The BezZaloh sums are kept apart from sumZkl and the other plain totals, which this class
     * never reduces. Callers feed both sets when an item counts toward each.
     */
    public void addSumZklBezZaloh(double sumZklBezZaloh) {
        this.sumZklBezZaloh = WSMath.roundFraction(this.sumZklBezZaloh + sumZklBezZaloh);
    }

    public double getSumDphBezZaloh() {
        return sumDphBezZaloh;
    }

    public void setSumDphBezZaloh(double sumDphBezZaloh) {
        this.sumDphBezZaloh = sumDphBezZaloh;
    }

    public void addSumDphBezZaloh(double sumDphBezZaloh) {
        this.sumDphBezZaloh = WSMath.roundFraction(this.sumDphBezZaloh + sumDphBezZaloh);
    }

    public double getSumCelkemBezZaloh() {
        return sumCelkemBezZaloh;
    }

    public void setSumCelkemBezZaloh(double sumCelkemBezZaloh) {
        this.sumCelkemBezZaloh = sumCelkemBezZaloh;
    }

    public void addSumCelkemBezZaloh(double sumCelkemBezZaloh) {
        this.sumCelkemBezZaloh = WSMath.roundFraction(this.sumCelkemBezZaloh + sumCelkemBezZaloh);
    }

    public double getSumZklMenBezZaloh() {
        return sumZklMenBezZaloh;
    }

    public void setSumZklMenBezZaloh(double sumZklMenBezZaloh) {
        this.sumZklMenBezZaloh = sumZklMenBezZaloh;
    }

    public void addSumZklMenBezZaloh(double sumZklMenBezZaloh) {
        this.sumZklMenBezZaloh = WSMath.roundFraction(this.sumZklMenBezZaloh + sumZklMenBezZaloh);
    }

    public double getSumDphMenBezZaloh() {
        return sumDphMenBezZaloh;
    }

    public void setSumDphMenBezZaloh(double sumDphMenBezZaloh) {
        this.sumDphMenBezZaloh = sumDphMenBezZaloh;
    }

    public void addSumDphMenBezZaloh(double sumDphMenBezZaloh) {
        this.sumDphMenBezZaloh = WSMath.roundFraction(this.sumDphMenBezZaloh + sumDphMenBezZaloh);
    }

    public double getSumCelkemMenBezZaloh() {
        return sumCelkemMenBezZaloh;
    }

    public void setSumCelkemMenBezZaloh(double sumCelkemMenBezZaloh) {
        this.sumCelkemMenBezZaloh = sumCelkemMenBezZaloh;
    }

    public void addSumCelkemMenBezZaloh(double sumCelkemMenBezZaloh) {
        this.sumCelkemMenBezZaloh = WSMath.roundFraction(this.sumCelkemMenBezZaloh + sumCelkemMenBezZaloh);
    }

    public boolean isTisknoutMen() {
        return tisknoutMen;
    }

    public void setTisknoutMen(boolean tisknoutMen) {
        this.tisknoutMen = tisknoutMen;
    }

    /**
     * Report code can call these methods without knowing which currency applies. When tisknoutMen
     * is true the Men field is returned and the home-currency field is ignored, even if it is the
     * only one filled.
     */
    public double getDefaultSumZkl() {
        return tisknoutMen ? sumZklMen : sumZkl;
    }

    public double getDefaultSumDph() {
        return tisknoutMen ? sumDphMen : sumDph;
    }

    public double getDefaultSumCelkem() {
        return tisknoutMen ? sumCelkemMen : sumCelkem;
    }

    public double getDefaultSumZklBezZaloh() {
        return tisknoutMen ? sumZklMenBezZaloh : sumZklBezZaloh;
    }

    public double getDefaultSumDphBezZaloh() {
        return tisknoutMen ? sumDphMenBezZaloh : sumDphBezZaloh;
    }

    public double getDefaultSumCelkemBezZaloh() {
        return tisknoutMen ? sumCelkemMenBezZaloh : sumCelkemBezZaloh;
    }

    public double getDefaultSumZklOdpocet() {
        return tisknoutMen ? sumZklMenOdpocet : sumZklOdpocet;
    }

    public double getDefaultSumDphOdpocet() {
        return tisknoutMen ? sumDphMenOdpocet : sumDphOdpocet;
    }

    public double getDefaultSumCelkemOdpocet() {
        return tisknoutMen ? sumCelkemMenOdpocet : sumCelkemOdpocet;
    }

    /**
     * The result is a rough ordering score, not a -1/0/1 value. prenDPH adds ±100 and the rate
     * difference is added on top. Example: this row prenDPH with rate 21, other row not prenDPH
     * with rate 15, gives -100 + 6 = -94, so this row sorts first.
     */
    @Override
    public int compareTo(Object o) {
        if (o instanceof RekapitulaceDph) {
            int result = 0;
            RekapitulaceDph inO = (RekapitulaceDph) o;
            // Both branches can apply. When both rows are prenDPH, the -100 and +100 cancel and
            // only the rate decides.
            if (this.isPrenDPH()) {
                result -= 100;
            }
            if (inO.isPrenDPH()) {
                result += 100;
            }

            double thisSzbDph = getSazbaDph() != null ? getSazbaDph().getSzbDph() : -1;
            double in0SzbDph = inO.getSazbaDph() != null ? inO.getSazbaDph().getSzbDph() : -1;
            // The cast truncates toward zero, so rates less than one unit apart compare equal. For
            // example, 21 vs 20.5 gives (int) 0.5 = 0, and -0.5 also becomes 0.
            result += (int) (thisSzbDph - in0SzbDph);
            return result;
        } else {
            // Thrown for any argument that is not a RekapitulaceDph, including null, since
            // instanceof is false for null.
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }

    /**
     * Defaults to false, so a row sorts among the non-prenDPH rows until setPrenDPH(true) is
     * called.
     */
    public boolean isPrenDPH() {
        return prenDPH;
    }

    public void setPrenDPH(boolean prenDPH) {
        this.prenDPH = prenDPH;
    }

    /**
     * Increments by one with no bound check or synchronization. Concurrent calls on a shared
     * instance can lose counts.
     */
    public void incBezDph() {
        bezDphCnt++;
    }

    public int getBezDphCnt() {
        return bezDphCnt;
    }

    /**
     * Kept independently of bezDphCnt. Comparing the two counters shows how many added lines were
     * of each kind for this rate.
     */
    public void incVcetneDph() {
        vcetneDphCnt++;
    }

    public int getVcetneDphCnt() {
        return vcetneDphCnt;
    }
}
