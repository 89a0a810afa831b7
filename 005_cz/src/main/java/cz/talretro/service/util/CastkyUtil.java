/*
 * Keeps a Castky bean of thirteen amounts (osv, the zkl*, dph* and celk* amounts and their Celkem
 * totals) in step with a MultiDphCalculator taken from a DphCalculatorUtil. The bCiziMena flag
 * picks either the base-currency or the foreign-currency calculator. Each refreshBy* method reads
 * the one amount that changed from a Castky and pushes it into the calculator. It then copies
 * every amount back through refreshCastkyByDphCalc, whose setters fire property changes. The
 * nested listeners call these methods on the held Castky, and the three Koef flags together with
 * the lastSumCelkem* fields carry state from a celk* edit to a later dph* edit of the same rate.
 */
package cz.talretro.service.util;

import cz.talretro.service.WSPropertyState;
import cz.talretro.service.util.DphCalculatorUtil.MultiDphCalculator;
import cz.talretro.util.WSBeanModel;
import cz.talretro.util.WSMath;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One instance owns one Castky, which setCastky can replace, and one DphCalculatorUtil. The
 * no-argument overloads work on the owned Castky. The overloads taking a Castky work on the given
 * one, but still through the same calculator, the same flags and the same lastSumCelkem* fields.
 */
public class CastkyUtil {

    private static final Logger LOG = LoggerFactory.getLogger(CastkyUtil.class);

    /**
     * Default for bAlwaysRecalculateDphFromZaklad. While it stays true, the zkl* refresh methods
     * always pass bCalcDph true, whatever the current dph and zkl amounts are, until
     * setAlwaysRecalculateDphFromZaklad turns it off.
     */
    public static final boolean ALWAYS_RECALCULATE_DPH_FROM_ZAKLAD = true;

    private DphCalculatorUtil dphCalcUtil;
    private Castky castky;
    /**
     * Decides what celkCelkem receives on copy-back: the calculator's celkCelkem when true (the
     * default), or its zklCelkem when false. refreshByCelkCelkem also takes a different path
     * depending on this flag.
     */
    private boolean bSumCelkemVcetneDph;
    /**
     * Handed unchanged to the calculator's setCelkCelkem as the ratio-dividing argument in
     * refreshByCelkCelkem. It defaults to false and nothing else reads it.
     */
    private boolean bSumCelkemRatioDividing;
    private boolean bAlwaysRecalculateDphFromZaklad;
    /**
     * Read on every getMultiDphCalculator call, so switching it between refreshes moves all later
     * refreshes to the other calculator. The Castky still holds the values copied from the
     * previous calculator.
     */
    private boolean bCiziMena;

    public CastkyUtil() {
        this(null);
    }

    /**
     * dphCalcUtil may be null here. Every refreshBy* method uses the calculator from
     * getMultiDphCalculator without checking it, so a DphCalculatorUtil must be set before the
     * first refresh.
     */
    public CastkyUtil(DphCalculatorUtil dphCalcUtil) {
        this.castky = new Castky();
        this.dphCalcUtil = dphCalcUtil;
        this.bSumCelkemVcetneDph = true;
        this.bSumCelkemRatioDividing = false;
        this.bAlwaysRecalculateDphFromZaklad = ALWAYS_RECALCULATE_DPH_FROM_ZAKLAD;
        this.bCiziMena = false;
    }

    public Castky getCastky() {
        return castky;
    }

    public void setCastky(Castky castky) {
        this.castky = castky;
    }

    public boolean isSumCelkemVcetneDph() {
        return bSumCelkemVcetneDph;
    }

    public void setSumCelkemVcetneDph(boolean bSumCelkemVcetneDph) {
        this.bSumCelkemVcetneDph = bSumCelkemVcetneDph;
    }

    public boolean isSumCelkemRatioDividing() {
        return bSumCelkemRatioDividing;
    }

    public void setSumCelkemRatioDividing(boolean bSumCelkemRatioDividing) {
        this.bSumCelkemRatioDividing = bSumCelkemRatioDividing;
    }

    public boolean isAlwaysRecalculateDphFromZaklad() {
        return bAlwaysRecalculateDphFromZaklad;
    }

    public void setAlwaysRecalculateDphFromZaklad(boolean bAlwaysRecalculateDphFromZaklad) {
        this.bAlwaysRecalculateDphFromZaklad = bAlwaysRecalculateDphFromZaklad;
    }

    public boolean isCiziMena() {
        return bCiziMena;
    }

    public void setCiziMena(boolean bCiziMena) {
        this.bCiziMena = bCiziMena;
    }

    public DphCalculatorUtil getDphCalculatorUtil() {
        return dphCalcUtil;
    }

    public void setDphCalculatorUtil(DphCalculatorUtil dphCalc) {
        this.dphCalcUtil = dphCalc;
    }

    /**
     * Returns null when no DphCalculatorUtil is set. Otherwise it returns the base-currency
     * calculator for bCiziMena false and the foreign-currency one for true.
     */
    public MultiDphCalculator getMultiDphCalculator() {
        if (dphCalcUtil == null) {
            return null;
        }
        return !bCiziMena ? dphCalcUtil.getMultiDphCalcProZaklMenu() : dphCalcUtil.getMultiDphCalcProCiziMenu();
    }

    /**
     * Needed when the Castky was replaced or changed without a refresh call, because each
     * refreshBy* method pushes only its one changed amount into the calculator. The calculator
     * keeps whatever else it held before.
     */
    public void refreshDphCalcByCastky() {
        MultiDphCalculator dphCalc = getMultiDphCalculator();
        refreshDphCalcByCastky(dphCalc, castky);
    }

    /**
     * Only osv, the three zkl amounts and the three dph amounts are passed to initValues. The
     * celk* amounts and the zklCelkem, dphCelkem and celkCelkem totals of the Castky are not
     * passed.
     */
    public void refreshDphCalcByCastky(MultiDphCalculator calc, Castky castky) {
        calc.initValues(castky.getOsv(), castky.getZklSniz(), castky.getZklSniz2(), castky.getZklZakl(), castky.getDphSniz(), castky.getDphSniz2(), castky.getDphZakl());
    }

    /**
     * Reverse direction: overwrites the held Castky from whichever calculator bCiziMena currently
     * selects.
     */
    public void refreshCastkyByDphCalc() {
        MultiDphCalculator dphCalc = getMultiDphCalculator();
        refreshCastkyByDphCalc(dphCalc);
    }

    public void refreshCastkyByDphCalc(MultiDphCalculator calc) {
        refreshCastkyByDphCalc(castky, calc);
    }

    /**
     * Shared tail of every refreshBy* method. All thirteen amounts are overwritten from the
     * calculator, one setter at a time, and each setter fires its own property change. The Koef
     * flags are left as they are.
     */
    public void refreshCastkyByDphCalc(Castky castky, MultiDphCalculator calc) {
        castky.setOsv(calc.getOsv());
        castky.setZklSniz(calc.getZklSniz());
        castky.setZklSniz2(calc.getZklSniz2());
        castky.setZklZakl(calc.getZklZakl());
        castky.setZklCelkem(calc.getZklCelkem());
        castky.setDphSniz(calc.getDphSniz());
        castky.setDphSniz2(calc.getDphSniz2());
        castky.setDphZakl(calc.getDphZakl());
        castky.setDphCelkem(calc.getDphCelkem());
        castky.setCelkSniz(calc.getCelkSniz());
        castky.setCelkSniz2(calc.getCelkSniz2());
        castky.setCelkZakl(calc.getCelkZakl());
        // Example: with the calculator at zklCelkem 100 and celkCelkem 121, celkCelkem becomes 121
        // while bSumCelkemVcetneDph is true, and 100 while it is false. No other copied field
        // depends on the flag.
        double celkCelkem = isSumCelkemVcetneDph() ? calc.getCelkCelkem() : calc.getZklCelkem();
        castky.setCelkCelkem(celkCelkem);
        castkyRefreshed();
    }

    /**
     * Called at the very end of refreshCastkyByDphCalc. An override therefore sees the Castky with
     * all thirteen amounts already copied, but before the zkl* refresh methods clear their Koef
     * flag.
     */
    protected void castkyRefreshed() {
        // zde by se hodilo umístit nastavení dalších hodnot, situačně dle parametrů atp. voleb,
        // např. bSumCelkemVcetneDph
    }

    /**
     * Holds the celkSniz total recorded by the last refreshByCelkSniz. refreshByDphSniz rebuilds
     * zklSniz from the total only while celkSniz still equals this value exactly. These three
     * fields start at 0.0 and belong to this util, not to any Castky.
     */
    private double lastSumCelkemSniz = 0.0;
    private double lastSumCelkemSniz2 = 0.0;
    private double lastSumCelkemZakl = 0.0;

    public void refreshByOsv() {
        refreshByOsv(castky);
    }

    /**
     * Pushes osv into the calculator and copies everything back. Unlike the zkl*, dph* and celk*
     * edits, it reads and changes no Koef flag and no lastSumCelkem* field.
     */
    public void refreshByOsv(Castky castky) {
        MultiDphCalculator dphCalc = getMultiDphCalculator();
        dphCalc.setOsv(castky.getOsv());
        refreshCastkyByDphCalc(castky, dphCalc);
    }

    public void refreshByZklSniz() {
        refreshByZklSniz(castky);
    }

    public void refreshByZklSniz(Castky castky) {
        MultiDphCalculator dphCalc = getMultiDphCalculator();
        // bCalcDph is true when the always-recalculate flag is set, or when either dphSniz or
        // zklSniz is exactly 0.0. Example with the flag off: zklSniz 100 with dphSniz 0.0 gives
        // true, while zklSniz 100 with dphSniz 15 gives false.
        boolean bCalcDph = bAlwaysRecalculateDphFromZaklad || (castky.getDphSniz() == 0.0) || (castky.getZklSniz() == 0.0);
        dphCalc.setZklSniz(castky.getZklSniz(), bCalcDph);
        refreshCastkyByDphCalc(castky, dphCalc);
        // Clearing the flag ends total-based mode for this rate. A later refreshByDphSniz then no
        // longer rebuilds zklSniz from celkSniz.
        castky.setDphSnizKoef(false);
    }

    public void refreshByZklSniz2() {
        refreshByZklSniz2(castky);
    }

    /**
     * Same flow as refreshByZklSniz, applied to zklSniz2, dphSniz2 and dphSniz2Koef.
     */
    public void refreshByZklSniz2(Castky castky) {
        MultiDphCalculator dphCalc = getMultiDphCalculator();
        boolean bCalcDph = bAlwaysRecalculateDphFromZaklad || (castky.getDphSniz2() == 0.0) || (castky.getZklSniz2() == 0.0);
        dphCalc.setZklSniz2(castky.getZklSniz2(), bCalcDph);
        refreshCastkyByDphCalc(castky, dphCalc);
        castky.setDphSniz2Koef(false);
    }

    public void refreshByZklZakl() {
        refreshByZklZakl(castky);
    }

    public void refreshByZklZakl(Castky castky) {
        MultiDphCalculator dphCalc = getMultiDphCalculator();
        boolean bCalcDph = bAlwaysRecalculateDphFromZaklad || (castky.getDphZakl() == 0.0) || (castky.getZklZakl() == 0.0);
        dphCalc.setZklZakl(castky.getZklZakl(), bCalcDph);
        // Here the flag is cleared before the copy-back instead of after it. Any listener notified
        // during the copy therefore already reads dphZaklKoef as false.
        castky.setDphZaklKoef(false);
        refreshCastkyByDphCalc(castky, dphCalc);
    }

    public void refreshByDphSniz() {
        refreshByDphSniz(castky);
    }

    /**
     * The new dphSniz always reaches the calculator. Only in total-based mode is zklSniz also
     * overwritten, so the earlier entered celkSniz is kept.
     */
    public void refreshByDphSniz(Castky castky) {
        MultiDphCalculator dphCalc = getMultiDphCalculator();
        dphCalc.setDphSniz(castky.getDphSniz());
        // Both conditions must hold: dphSnizKoef was set by refreshByCelkSniz, and celkSniz still
        // equals lastSumCelkemSniz by exact double equality. If celkSniz changed in between, for
        // example through a copy-back, only the dph value is pushed.
        if (castky.isDphSnizKoef() && (lastSumCelkemSniz == castky.getCelkSniz())) {
            // Example: celkSniz 115.00 entered earlier, then dphSniz set to 15.50, gives zklSniz
            // 99.50. The value is rounded to two decimals by WSMath.round and passed with bCalcDph
            // false, so the dph just entered is not recomputed.
            double newSumZklSniz = castky.getCelkSniz() - castky.getDphSniz();
            newSumZklSniz = WSMath.round(newSumZklSniz, 2);
            dphCalc.setZklSniz(newSumZklSniz, false);
        }
        refreshCastkyByDphCalc(castky, dphCalc);
    }

    public void refreshByDphSniz2() {
        refreshByDphSniz2(castky);
    }

    /**
     * Same total-keeping logic as refreshByDphSniz, using celkSniz2, dphSniz2, dphSniz2Koef and
     * lastSumCelkemSniz2.
     */
    public void refreshByDphSniz2(Castky castky) {
        MultiDphCalculator dphCalc = getMultiDphCalculator();
        dphCalc.setDphSniz2(castky.getDphSniz2());
        if (castky.isDphSniz2Koef() && (lastSumCelkemSniz2 == castky.getCelkSniz2())) {
            double newSumZklSniz2 = castky.getCelkSniz2() - castky.getDphSniz2();
            newSumZklSniz2 = WSMath.round(newSumZklSniz2, 2);
            dphCalc.setZklSniz2(newSumZklSniz2, false);
        }
        refreshCastkyByDphCalc(castky, dphCalc);
    }

    public void refreshByDphZakl() {
        refreshByDphZakl(castky);
    }

    /**
     * Same total-keeping logic as refreshByDphSniz, using celkZakl, dphZakl, dphZaklKoef and
     * lastSumCelkemZakl.
     */
    public void refreshByDphZakl(Castky castky) {
        MultiDphCalculator dphCalc = getMultiDphCalculator();
        dphCalc.setDphZakl(castky.getDphZakl());
        if (castky.isDphZaklKoef() && (lastSumCelkemZakl == castky.getCelkZakl())) {
            double newSumZklZakl = castky.getCelkZakl() - castky.getDphZakl();
            newSumZklZakl = WSMath.round(newSumZklZakl, 2);
            dphCalc.setZklZakl(newSumZklZakl, false);
        }
        refreshCastkyByDphCalc(castky, dphCalc);
    }

    public void refreshByCelkSniz() {
        refreshByCelkSniz(castky);
    }

    /**
     * Besides pushing the total, it switches the rate into total-based mode and records the total.
     * That is what lets a following refreshByDphSniz keep celkSniz fixed and rebuild zklSniz.
     */
    public void refreshByCelkSniz(Castky castky) {
        MultiDphCalculator dphCalc = getMultiDphCalculator();
        double newCelkSniz = castky.getCelkSniz();
        // Example: zklSniz 100 and dphSniz 15 with a new celkSniz of 115 give false, because the
        // split already matches the total; a celkSniz of 230 gives true. The sum is compared with
        // exact double equality.
        boolean bCalcDph = (newCelkSniz != (castky.getZklSniz() + castky.getDphSniz()));
        dphCalc.setCelkSniz(newCelkSniz, bCalcDph);
        castky.setDphSnizKoef(true);
        // The total is recorded before the copy-back, so the value remembered is the one entered,
        // not the one the calculator returns.
        lastSumCelkemSniz = newCelkSniz;
        refreshCastkyByDphCalc(castky, dphCalc);
    }

    public void refreshByCelkSniz2() {
        refreshByCelkSniz2(castky);
    }

    /**
     * Same flow as refreshByCelkSniz, applied to celkSniz2, dphSniz2Koef and lastSumCelkemSniz2.
     */
    public void refreshByCelkSniz2(Castky castky) {
        MultiDphCalculator dphCalc = getMultiDphCalculator();
        double newCelkSniz2 = castky.getCelkSniz2();
        boolean bCalcDph = (newCelkSniz2 != (castky.getZklSniz2() + castky.getDphSniz2()));
        dphCalc.setCelkSniz2(newCelkSniz2, bCalcDph);
        castky.setDphSniz2Koef(true);
        lastSumCelkemSniz2 = newCelkSniz2;
        refreshCastkyByDphCalc(castky, dphCalc);
    }

    public void refreshByCelkZakl() {
        refreshByCelkZakl(castky);
    }

    /**
     * Same flow as refreshByCelkSniz, applied to celkZakl, dphZaklKoef and lastSumCelkemZakl.
     */
    public void refreshByCelkZakl(Castky castky) {
        MultiDphCalculator dphCalc = getMultiDphCalculator();
        double newCelkZakl = castky.getCelkZakl();
        boolean bCalcDph = (newCelkZakl != (castky.getZklZakl() + castky.getDphZakl()));
        dphCalc.setCelkZakl(newCelkZakl, bCalcDph);
        castky.setDphZaklKoef(true);
        lastSumCelkemZakl = newCelkZakl;
        refreshCastkyByDphCalc(castky, dphCalc);
    }

    public void refreshByCelkCelkem(double oldCelkCelkem, double newCelkCelkem) {
        refreshByCelkCelkem(castky, oldCelkCelkem, newCelkCelkem);
    }

    /**
     * Takes both the old and the new total because the old one decides whether a new zero total
     * must clear the calculator.
     */
    public void refreshByCelkCelkem(Castky castky, double oldCelkCelkem, double newCelkCelkem) {
        MultiDphCalculator dphCalc = getMultiDphCalculator();
        // A zero total resets every calculator value only when the old total was non-zero. Going
        // from 0 to 0 leaves the calculator untouched, but the Castky is still overwritten from it
        // below.
        if (newCelkCelkem == 0.0) {
            if (oldCelkCelkem != 0.0) {
                dphCalc.resetAllValues();
            }
        } else {
            boolean bRatioDivDiff = isSumCelkemRatioDividing();
            if (isSumCelkemVcetneDph()) {
                // Total including dph: the new total, the ratio flag and the current Koef flag of
                // each rate go to the calculator in a single call.
                dphCalc.setCelkCelkem(newCelkCelkem, bRatioDivDiff, true, castky.isDphSnizKoef(), castky.isDphSniz2Koef(), castky.isDphZaklKoef());
            } else {
                // Sumace jsou pouze ZKL: Přepočet z Celkem ZKL (s poměrovým rozpočtem):
                dphCalc.setDphSniz(0.0);
                // The three dph amounts must be zeroed before the total is distributed. The
                // setZkl* calls that follow recalculate dph with bCalcDph true, and the inline
                // comments rely on the dph amounts being 0.0 at that point.
                dphCalc.setDphSniz2(0.0);
                dphCalc.setDphZakl(0.0);
                dphCalc.setCelkCelkem(newCelkCelkem, bRatioDivDiff);// celkovou sumu rozdělí poměrově do celkem dle sazeb
                dphCalc.setZklSniz(dphCalc.getCelkSniz(), true);// přepočte podle DPH = 0.0
                dphCalc.setZklSniz2(dphCalc.getCelkSniz2(), true);// přepočte podle DPH = 0.0
                dphCalc.setZklZakl(dphCalc.getCelkZakl(), true);// přepočte podle DPH = 0.0
            }
        }
        // Runs on every branch, including the 0 to 0 case, so the Castky always ends up matching
        // the calculator.
        refreshCastkyByDphCalc(castky, dphCalc);
    }

    // PropertyChangeListenery pro automatický přepočet celků:
    private PropertyChangeListener osvPCHL;
    /**
     * Each listener is created lazily by its getter and then cached. Repeated calls therefore
     * return the same instance, which is what removing a PropertyChangeListener by identity
     * requires.
     */
    private PropertyChangeListener zklSnizPCHL;
    private PropertyChangeListener zklSniz2PCHL;
    private PropertyChangeListener zklZaklPCHL;
    private PropertyChangeListener dphSnizPCHL;
    private PropertyChangeListener dphSniz2PCHL;
    private PropertyChangeListener dphZaklPCHL;
    private PropertyChangeListener celkSnizPCHL;
    private PropertyChangeListener celkSniz2PCHL;
    private PropertyChangeListener celkZaklPCHL;
    private PropertyChangeListener celkCelkemPCHL;

    public PropertyChangeListener getOsvPropertyChangeListener() {
        if (osvPCHL == null) {
            osvPCHL = new OsvPCHL();
        }
        return osvPCHL;
    }

    public PropertyChangeListener getZklSnizPropertyChangeListener() {
        if (zklSnizPCHL == null) {
            zklSnizPCHL = new ZklSnizPCHL();
        }
        return zklSnizPCHL;
    }

    public PropertyChangeListener getZklSniz2PropertyChangeListener() {
        if (zklSniz2PCHL == null) {
            zklSniz2PCHL = new ZklSniz2PCHL();
        }
        return zklSniz2PCHL;
    }

    public PropertyChangeListener getZklZaklPropertyChangeListener() {
        if (zklZaklPCHL == null) {
            zklZaklPCHL = new ZklZaklPCHL();
        }
        return zklZaklPCHL;
    }

    public PropertyChangeListener getDphSnizPropertyChangeListener() {
        if (dphSnizPCHL == null) {
            dphSnizPCHL = new DphSnizPCHL();
        }
        return dphSnizPCHL;
    }

    public PropertyChangeListener getDphSniz2PropertyChangeListener() {
        if (dphSniz2PCHL == null) {
            dphSniz2PCHL = new DphSniz2PCHL();
        }
        return dphSniz2PCHL;
    }

    public PropertyChangeListener getDphZaklPropertyChangeListener() {
        if (dphZaklPCHL == null) {
            dphZaklPCHL = new DphZaklPCHL();
        }
        return dphZaklPCHL;
    }

    public PropertyChangeListener getCelkSnizPropertyChangeListener() {
        if (celkSnizPCHL == null) {
            celkSnizPCHL = new CelkSnizPCHL();
        }
        return celkSnizPCHL;
    }

    public PropertyChangeListener getCelkSniz2PropertyChangeListener() {
        if (celkSniz2PCHL == null) {
            celkSniz2PCHL = new CelkSniz2PCHL();
        }
        return celkSniz2PCHL;
    }

    public PropertyChangeListener getCelkZaklPropertyChangeListener() {
        if (celkZaklPCHL == null) {
            celkZaklPCHL = new CelkZaklPCHL();
        }
        return celkZaklPCHL;
    }

    public PropertyChangeListener getCelkCelkemPropertyChangeListener() {
        if (celkCelkemPCHL == null) {
            celkCelkemPCHL = new CelkCelkemPCHL();
        }
        return celkCelkemPCHL;
    }

    /**
     * Ignores the event, including its source, and refreshes the Castky held by the enclosing
     * CastkyUtil. The same applies to the other one-line listeners below.
     */
    public class OsvPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            refreshByOsv();
        }
    }

    public class ZklSnizPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            refreshByZklSniz();
        }
    }

    public class ZklSniz2PCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            refreshByZklSniz2();
        }
    }

    public class ZklZaklPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            refreshByZklZakl();
        }
    }

    public class DphSnizPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            refreshByDphSniz();
        }
    }

    public class DphSniz2PCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            refreshByDphSniz2();
        }
    }

    public class DphZaklPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            refreshByDphZakl();
        }
    }

    public class CelkSnizPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            refreshByCelkSniz();
        }
    }

    public class CelkSniz2PCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            refreshByCelkSniz2();
        }
    }

    public class CelkZaklPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            refreshByCelkZakl();
        }
    }

    public class CelkCelkemPCHL implements PropertyChangeListener {

        /**
         * @param evt stará i nová hodnota jsou nenull {@link cz.talretro.service.WSPropertyState WSPropertyState}
         */
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Unlike the other listeners, this one reads the event. Both old and new values must
            // be WSPropertyState objects wrapping a Double; anything else makes the casts throw
            // ClassCastException, and a wrapped null makes the unboxing throw
            // NullPointerException.
            WSPropertyState oldPS = (WSPropertyState) evt.getOldValue();
            WSPropertyState newPS = (WSPropertyState) evt.getNewValue();
            double oldCelkCelkem = (Double) oldPS.getValue();
            double newCelkCelkem = (Double) newPS.getValue();
            refreshByCelkCelkem(oldCelkCelkem, newCelkCelkem);
        }
    }

    /**
     * Zkopíruje (vede hodnoty linárně):
     * vysledek = (a + b)
     * @param vysledek nenull
     * @param a nenull
     * @param b nenull
     */
    public static void plus(Castky vysledek, Castky a, Castky b) {
        // Adds field by field, including the totals, without recomputing any of them, and leaves
        // the Koef flags of vysledek untouched. Each line reads only the same field of a and b, so
        // vysledek may be the same object as a or b.
        vysledek.setOsv(a.getOsv() + b.getOsv());
        vysledek.setZklSniz(a.getZklSniz() + b.getZklSniz());
        vysledek.setZklSniz2(a.getZklSniz2() + b.getZklSniz2());
        vysledek.setZklZakl(a.getZklZakl() + b.getZklZakl());
        vysledek.setZklCelkem(a.getZklCelkem() + b.getZklCelkem());
        vysledek.setDphSniz(a.getDphSniz() + b.getDphSniz());
        vysledek.setDphSniz2(a.getDphSniz2() + b.getDphSniz2());
        vysledek.setDphZakl(a.getDphZakl() + b.getDphZakl());
        vysledek.setDphCelkem(a.getDphCelkem() + b.getDphCelkem());
        vysledek.setCelkSniz(a.getCelkSniz() + b.getCelkSniz());
        vysledek.setCelkSniz2(a.getCelkSniz2() + b.getCelkSniz2());
        vysledek.setCelkZakl(a.getCelkZakl() + b.getCelkZakl());
        vysledek.setCelkCelkem(a.getCelkCelkem() + b.getCelkCelkem());
    }

    /**
     * Zkopíruje (vede hodnoty linárně):
     * vysledek = (a - b)
     * @param vysledek nenull
     * @param a nenull
     * @param b nenull
     */
    public static void minus(Castky vysledek, Castky a, Castky b) {
        // Subtracts field by field in the same way. Example: a.celkSniz 115 and b.celkSniz 15 set
        // vysledek.celkSniz to 100. As with plus, vysledek may be a or b.
        vysledek.setOsv(a.getOsv() - b.getOsv());
        vysledek.setZklSniz(a.getZklSniz() - b.getZklSniz());
        vysledek.setZklSniz2(a.getZklSniz2() - b.getZklSniz2());
        vysledek.setZklZakl(a.getZklZakl() - b.getZklZakl());
        vysledek.setZklCelkem(a.getZklCelkem() - b.getZklCelkem());
        vysledek.setDphSniz(a.getDphSniz() - b.getDphSniz());
        vysledek.setDphSniz2(a.getDphSniz2() - b.getDphSniz2());
        vysledek.setDphZakl(a.getDphZakl() - b.getDphZakl());
        vysledek.setDphCelkem(a.getDphCelkem() - b.getDphCelkem());
        vysledek.setCelkSniz(a.getCelkSniz() - b.getCelkSniz());
        vysledek.setCelkSniz2(a.getCelkSniz2() - b.getCelkSniz2());
        vysledek.setCelkZakl(a.getCelkZakl() - b.getCelkZakl());
        vysledek.setCelkCelkem(a.getCelkCelkem() - b.getCelkCelkem());
    }

    /**
     * Observable holder of the thirteen amounts and three Koef flags. Every setter stores the
     * value and then fires a property change named by the matching constant, so a CastkyUtil
     * listener can be attached to a single field.
     */
    public static class Castky extends WSBeanModel implements Cloneable {

        /**
         * Property names passed to firePropertyChange, each spelled like its field.
         */
        public static final String OSV = "osv";
        public static final String ZKL_SNIZ = "zklSniz";
        public static final String ZKL_SNIZ2 = "zklSniz2";
        public static final String ZKL_ZAKL = "zklZakl";
        public static final String ZKL_CELKEM = "zklCelkem";
        public static final String DPH_SNIZ = "dphSniz";
        public static final String DPH_SNIZ2 = "dphSniz2";
        public static final String DPH_ZAKL = "dphZakl";
        public static final String DPH_CELKEM = "dphCelkem";
        public static final String CELK_SNIZ = "celkSniz";
        public static final String CELK_SNIZ2 = "celkSniz2";
        public static final String CELK_ZAKL = "celkZakl";
        public static final String CELK_CELKEM = "celkCelkem";
        public static final String DPH_SNIZ_KOEF = "dphSnizKoef";
        public static final String DPH_SNIZ2_KOEF = "dphSniz2Koef";
        public static final String DPH_ZAKL_KOEF = "dphZaklKoef";

        private double osv;
        private double zklSniz;// základ snížené sazby
        private double zklSniz2;
        private double zklZakl;// základ základní sazby
        private double zklCelkem;// celkový základ
        private double dphSniz;// daň snížená sazba
        private double dphSniz2;
        private double dphZakl;// daň základní sazba
        private double dphCelkem;// celková daň
        private double celkSniz;// celkem snížená sazba
        private double celkSniz2;
        private double celkZakl;// celkem základní sazba
        private double celkCelkem;// celkový celek
        /**
         * Set by the celk* refresh of its rate and cleared by the zkl* refresh of that rate. While
         * it is set, a dph edit for the rate keeps the total and rebuilds the zkl amount from it.
         */
        private boolean dphSnizKoef;
        private boolean dphSniz2Koef;
        private boolean dphZaklKoef;

        /**
         * Class Castky supports shallow cloning.
         * @return a shallow clone of this instance
         */
        @Override
        public Castky clone() {
            // super.clone copies the primitive fields, so the amounts and Koef flags of a clone
            // can be changed without affecting the original.
            try {
                return (Castky) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new UnsupportedOperationException("The method clone() is not supported for class '" + this.getClass().getSimpleName() + "'!");
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof Castky) {
                Castky castky = (Castky) obj;
                // Compared with exact double equality. The Koef flags are not part of equality, so
                // objects differing only there are equal.
                return   osv == castky.osv
                         && zklSniz == castky.zklSniz
                         && zklSniz2 == castky.zklSniz2
                         && zklZakl == castky.zklZakl
                         && zklCelkem == castky.zklCelkem
                         && dphSniz == castky.dphSniz
                         && dphSniz2 == castky.dphSniz2
                         && dphZakl == castky.dphZakl
                         && dphCelkem == castky.dphCelkem
                         && celkSniz == castky.celkSniz
                         && celkSniz2 == castky.celkSniz2
                         && celkZakl == castky.celkZakl
                         && celkCelkem == castky.celkCelkem;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Hashes the same thirteen amounts that equals compares. The Koef flags are left out
            // here just as they are in equals.
            return Objects.hash(osv, zklSniz, zklSniz2, zklZakl, zklCelkem, dphSniz, dphSniz2, dphZakl, dphCelkem, celkSniz, celkSniz2, celkZakl, celkCelkem);
        }

        public double getOsv() {
            return osv;
        }

        /**
         * The field is assigned before firing, so a listener reading getOsv during the event
         * already sees the new value. The other amount setters follow the same order.
         */
        public void setOsv(double value) {
            double oldValue = this.osv;
            this.osv = value;
            firePropertyChange(OSV, oldValue, value);
        }

        public double getZklSniz() {
            return zklSniz;
        }

        public void setZklSniz(double value) {
            double oldValue = this.zklSniz;
            this.zklSniz = value;
            firePropertyChange(ZKL_SNIZ, oldValue, value);
        }

        public double getZklSniz2() {
            return zklSniz2;
        }

        public void setZklSniz2(double value) {
            double oldValue = this.zklSniz2;
            this.zklSniz2 = value;
            firePropertyChange(ZKL_SNIZ2, oldValue, value);
        }

        public double getZklZakl() {
            return zklZakl;
        }

        public void setZklZakl(double value) {
            double oldValue = this.zklZakl;
            this.zklZakl = value;
            firePropertyChange(ZKL_ZAKL, oldValue, value);
        }

        public double getZklCelkem() {
            return zklCelkem;
        }

        public void setZklCelkem(double value) {
            double oldValue = this.zklCelkem;
            this.zklCelkem = value;
            firePropertyChange(ZKL_CELKEM, oldValue, value);
        }

        public double getDphSniz() {
            return dphSniz;
        }

        public void setDphSniz(double value) {
            double oldValue = this.dphSniz;
            this.dphSniz = value;
            firePropertyChange(DPH_SNIZ, oldValue, value);
        }

        public double getDphSniz2() {
            return dphSniz2;
        }

        public void setDphSniz2(double value) {
            double oldValue = this.dphSniz2;
            this.dphSniz2 = value;
            firePropertyChange(DPH_SNIZ2, oldValue, value);
        }

        public double getDphZakl() {
            return dphZakl;
        }

        public void setDphZakl(double value) {
            double oldValue = this.dphZakl;
            this.dphZakl = value;
            firePropertyChange(DPH_ZAKL, oldValue, value);
        }

        public double getDphCelkem() {
            return dphCelkem;
        }

        public void setDphCelkem(double value) {
            double oldValue = this.dphCelkem;
            this.dphCelkem = value;
            firePropertyChange(DPH_CELKEM, oldValue, value);
        }

        public double getCelkSniz() {
            return celkSniz;
        }

        public void setCelkSniz(double value) {
            double oldValue = this.celkSniz;
            this.celkSniz = value;
            firePropertyChange(CELK_SNIZ, oldValue, value);
        }

        public double getCelkSniz2() {
            return celkSniz2;
        }

        public void setCelkSniz2(double value) {
            double oldValue = this.celkSniz2;
            this.celkSniz2 = value;
            firePropertyChange(CELK_SNIZ2, oldValue, value);
        }

        public double getCelkZakl() {
            return celkZakl;
        }

        public void setCelkZakl(double value) {
            double oldValue = this.celkZakl;
            this.celkZakl = value;
            firePropertyChange(CELK_ZAKL, oldValue, value);
        }

        public double getCelkCelkem() {
            return celkCelkem;
        }

        public void setCelkCelkem(double value) {
            double oldValue = this.celkCelkem;
            this.celkCelkem = value;
            firePropertyChange(CELK_CELKEM, oldValue, value);
        }

        public boolean isDphSnizKoef() {
            return dphSnizKoef;
        }

        /**
         * Fired with the previous and the new flag. refreshByCelkSniz calls it with true and
         * refreshByZklSniz with false.
         */
        public void setDphSnizKoef(boolean value) {
            boolean oldValue = this.dphSnizKoef;
            this.dphSnizKoef = value;
            firePropertyChange(DPH_SNIZ_KOEF, oldValue, value);
        }

        public boolean isDphSniz2Koef() {
            return dphSniz2Koef;
        }

        public void setDphSniz2Koef(boolean value) {
            boolean oldValue = this.dphSniz2Koef;
            this.dphSniz2Koef = value;
            firePropertyChange(DPH_SNIZ2_KOEF, oldValue, value);
        }

        public boolean isDphZaklKoef() {
            return dphZaklKoef;
        }

        /**
         * refreshByCelkZakl sets this flag to true; refreshByZklZakl clears it before its
         * copy-back.
         */
        public void setDphZaklKoef(boolean value) {
            boolean oldValue = this.dphZaklKoef;
            this.dphZaklKoef = value;
            firePropertyChange(DPH_ZAKL_KOEF, oldValue, value);
        }

    }

}
