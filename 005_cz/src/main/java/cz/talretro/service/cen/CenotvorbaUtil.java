package cz.talretro.service.cen;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.service.util.MathBL;
import cz.talretro.util.WSMath;
import cz.talretro.vo.nast.SazbaDph;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Support class for price computation.
 *
 */
public class CenotvorbaUtil {

    private static final Logger LOG = LoggerFactory.getLogger(CenotvorbaUtil.class);

    /**
     * Set only by the project constructors; VAT rates and the rounding in calcCena are read from
     * it.
     */
    private UctoProject project;
    private Map<String, SazbaDph> sazbyDph;

    /**
     * Rates load lazily on first use and only once. The flag is set even when loading throws, so
     * later calls return 0.0 instead of retrying.
     */
    private boolean bSzbDphInitialized;

    /**
     * Default constructor.
     * No project is set.
     */
    public CenotvorbaUtil() {
        //empty
    }

    public CenotvorbaUtil(UctoProject project) {
        this(project, project.getAktualniUcetniDatum());
    }

    public CenotvorbaUtil(UctoProject project, Calendar datDph) {
        this.project = project;
    }


    /**
     * The finally block marks the rates as loaded even on failure. The exception reaches the first
     * caller only, and sazbyDph then stays null.
     */
    private void initSazbyDph() {
        try {
            sazbyDph = project.getSazbyDph();
        } finally {
            bSzbDphInitialized = true;
        }
    }


    /**
     *
     * @param typSazbyDphK null for 0%
     */
    public double getSzbDphProc(String typSazbyDphK) {
        if (!bSzbDphInitialized) {
            initSazbyDph();
        }
        // Returns a fraction, not a percent: a stored rate of 21 gives 0.21. A type not in the
        // map, or no map at all, gives 0.0.
        return sazbyDph != null && sazbyDph.containsKey(typSazbyDphK) ? ( sazbyDph.get(typSazbyDphK).getSzbDph() / 100.0 ) : 0.0;
    }

    public double getSzbDphSnizProc() {
        return getSzbDphProc("typSzbDph.dphSniz");
    }

    public double getSzbDphZaklProc() {
        return getSzbDphProc("typSzbDph.dphZakl");
    }

    /**
     *
     * @param typSzbDphK null for 0%
     */
    public DphCalculatorUtil.SingleDphCalculator createDphCalculator(String typSzbDphK) {
        double dphProc = getSzbDphProc(typSzbDphK);
        DphCalculatorUtil.SingleDphCalculator dphCalc = new DphCalculatorUtil.SingleDphCalculator(dphProc);
        return dphCalc;
    }


    /**
     * Null and the exempt type return the amount unchanged without loading any rates.
     */
    public double calcCastkaVcDph(double castkaBezDph, String typSzbDphK) {
        if (typSzbDphK == null || "typSzbDph.dphOsv".equals(typSzbDphK)) {
            return castkaBezDph;
        } else {
            DphCalculatorUtil.SingleDphCalculator calc = createDphCalculator(typSzbDphK);
            calc.setZkl(castkaBezDph, true);
            return calc.getCelkem();
        }
    }

    /**
     * The coefficient calculation is switched on only for typCeny.sDphKoef; any other price type,
     * including null, turns it off.
     */
    public double calcCastkaBezDph(double castkaVcDph, String typSzbDphK, String typCenyDphK) {
        if (typSzbDphK == null || "typSzbDph.dphOsv".equals(typSzbDphK)) {
            return castkaVcDph;
        } else {
            DphCalculatorUtil.SingleDphCalculator calc = createDphCalculator(typSzbDphK);
            boolean bUseCoef = "typCeny.sDphKoef".equals(typCenyDphK);
            calc.setCoefficientCalcEnabled(bUseCoef);
            calc.setCelkem(castkaVcDph, true);
            return calc.getZkl();
        }
    }

    /**
     * Vypočte cenu.
     *
     *
     * @param vychoziCena
     * @param typVypCenyK
     * @param proc
     * @return Cena zaokrouhlená na daný počet des. míst podle záokrouhlení
     * prog. cen na "ceník".
     */
    public double calcCena(double vychoziCena, String typVypCenyK, double proc) {
        return calcCena(WSMath.bd(vychoziCena), typVypCenyK, WSMath.bd(proc)).doubleValue();
    }

    /**
     * Vypočte cenu.
     *
     * @param vychoziCena
     * @param typVypCenyK
     * @param procento
     * @return Cena zaokrouhlená na daný počet des. míst podle záokrouhlení
     * prog. cen na "ceník".
     */
    public BigDecimal calcCena(BigDecimal vychoziCena, String typVypCenyK, BigDecimal procento) {
        // The percent becomes a fraction first (25 -> 0.25), so the 100 % checks below compare
        // against 1.
        procento = WSMath.divide(procento, WSMath.BD_100);
        BigDecimal pc;
        if ("typVypCeny.prirazka".equals(typVypCenyK)) {
            // cena * (1 + procenta/100)
            // 50 = 40 * (1 + 25/100)
            pc = vychoziCena.multiply(WSMath.BD_1.add(procento));
        } else if ("typVypCeny.marze".equals(typVypCenyK)) {
            // cena / (1 - procenta/100)
            // 400 = 300 / (1 - 25/100)
            if (WSMath.eq(procento, WSMath.BD_1)) {
                // Guards the division below against a zero divisor. A percent above 100 is not
                // rejected here and gives a negative price.
                throw new IllegalArgumentException("Margin cannot be 100 %.");
            }
            pc = WSMath.divide(vychoziCena, WSMath.BD_1.subtract(procento));
        } else if ("typVypCeny.rabat".equals(typVypCenyK)) {
            // cena / (1 - procenta/100)
            // 1000 = 500 / (1 - 50/100)
            if (WSMath.eq(procento, WSMath.BD_1)) {
                throw new IllegalArgumentException("Rebate cannot be 100 %.");
            }
            pc = WSMath.divide(vychoziCena, WSMath.BD_1.subtract(procento));
        } else if ("typVypCeny.sleva".equals(typVypCenyK)) {
            // cena * (1 - procenta/100)
            // 60 = 80 * (1 - 25/100)
            pc = vychoziCena.multiply(WSMath.BD_1.subtract(procento));
        } else {
            throw new IllegalArgumentException("Unknown typVypCenyK (value=" + typVypCenyK + ").");
        }
        // Rounds with the precision of the "cenaZakl" property of the BL from the factory.
        // Try-with-resources closes that BL after rounding.
        try (CenikBL<?> cenikBL = (CenikBL<?>) WSBLFactory.createBL(UctoFormConstants.CEN_AKT_ID, project)) {
            pc = MathBL.round(pc, "cenaZakl", cenikBL);
        }
        return pc;
    }


    /**
     * Static and needs no project; it is the inverse of calcCena and returns a percent rounded by
     * roundAmount.
     */
    public static double calcProcento(double prodejCena, double vychoziCena, String cenaVypK) {
        return calcProcento(WSMath.bd(prodejCena), WSMath.bd(vychoziCena), cenaVypK).doubleValue();
    }

    public static BigDecimal calcProcento(BigDecimal prodejCena, BigDecimal vychoziCena, String cenaVypK) {
        BigDecimal p;
        if ("typVypCeny.marze".equals(cenaVypK)) {
            // Margin: 1 - 300/400 = 0.25, shown as 25. A zero selling price gives 0 instead of
            // dividing by zero.
            p = WSMath.isNotZero(prodejCena) ? WSMath.BD_1.subtract(WSMath.divide(vychoziCena, prodejCena)) : BigDecimal.ZERO;
        } else if ("typVypCeny.prirazka".equals(cenaVypK)) {
            // Markup: 50/40 - 1 = 0.25, shown as 25. A zero starting price gives 0.
            p = WSMath.isNotZero(vychoziCena) ? WSMath.divide(prodejCena,vychoziCena).subtract(WSMath.BD_1) : BigDecimal.ZERO;
        } else if ("typVypCeny.rabat".equals(cenaVypK)) {
            p = WSMath.isNotZero(prodejCena) ? WSMath.BD_1.subtract(WSMath.divide(vychoziCena, prodejCena)) : BigDecimal.ZERO;
        } else if ("typVypCeny.sleva".equals(cenaVypK)) {
            // Discount: 1 - 60/80 = 0.25, shown as 25. A zero starting price gives 0.
            p = WSMath.isNotZero(vychoziCena) ? WSMath.BD_1.subtract(WSMath.divide(prodejCena, vychoziCena)) : BigDecimal.ZERO;
        } else {
            throw new IllegalArgumentException("Unknown cenaVypK (value="+cenaVypK+").");
        }
        p = p.multiply(WSMath.BD_100);
        p = WSMath.roundAmount(p);
        return p;
    }


    /**
     *
     * @param typCenyVychoziK can be null
     * @param nakupCena
     * @param typVypCenyK can be null
     * @param proc
     * @param typCenyDphK can be null (then typCenyDph.bezDph is assumed)
     * @param typSzbDphK null for 0%
     * @return Vypočtená cena (s DPH, pokud typCenyDphK je s DPH nebo koeficientem).
     *      Pokud jsou nastaveny argumenty tak, ze neni mozno stanovit cenu jednoznacne,
     *          vraci metoda null.
     */
    public Double calcCenaZakl(String typCenyVychoziK, double nakupCena,
            String typVypCenyK, double proc,
            String typCenyDphK, String typSzbDphK, String zaokrJakK, String zaokrNaK) {

        // Returns null, not an exception, when no base price type is chosen, no method is given,
        // or the percent fails isProcentoValid (e.g. a 100 % margin).
        if (typCenyVychoziK == null || "typCenyVychozi.zadna".equals(typCenyVychoziK) ||
            typVypCenyK == null || !isProcentoValid(proc, typVypCenyK)) {
            return null;
        }

        // Only the purchase price is accepted as a base here; typCenyVychozi.zaklCena reaches the
        // exception below.
        if ("typCenyVychozi.nakCena".equals(typCenyVychoziK)) {
            double cena = calcCena(nakupCena, typVypCenyK, proc);
            // VAT is added after the markup, and the final rounding runs last, so it applies to
            // the gross price.
            if ("typCeny.sDph".equals(typCenyDphK) || "typCeny.sDphKoef".equals(typCenyDphK)) {
                cena = calcCastkaVcDph(cena, typSzbDphK);
            }

            cena = MathBL.round(cena, zaokrJakK, zaokrNaK);
            return cena;
        } else {
            throw new IllegalArgumentException("Unknown typCenyVychoziK (value="+typCenyVychoziK+").");
        }
    }

    /**
     *
     * @param typCenyVychozi25K can be null
     * @param nakupCena
     * @param cenaZakl
     * @param typVypCeny25K can be null
     * @param proc
     * @param typCenyDphK can be null (then typCenyDph.bezDph is assumed)
     * @param typSzbDphK null for 0%
     * @return Vypočtená cena (s DPH, pokud typCenyDphK je s DPH nebo koeficientem).
     *      Pokud jsou nastaveny argumenty tak, ze neni mozno stanovit cenu jednoznacne,
     *          vraci metoda null.
     */
    public Double calcCena25(String typCenyVychozi25K, double nakupCena, double cenaZakl,
            String typVypCeny25K, String typCenyDphK, String typSzbDphK,
            String zaokrJakK, String zaokrNaK, double limMnoz, double proc) {

        // Same null rules as calcCenaZakl, but both purchase price and base price are accepted as
        // the starting price.
        if (typCenyVychozi25K == null || "typCenyVychozi.zadna".equals(typCenyVychozi25K) ||
            typVypCeny25K == null || !isProcentoValid(proc, typVypCeny25K)) {
            return null;
        }

        double cena;
        if ("typCenyVychozi.nakCena".equals(typCenyVychozi25K)) {
            cena = calcCena(nakupCena, typVypCeny25K, proc);
        } else if ("typCenyVychozi.zaklCena".equals(typCenyVychozi25K)) {
            cena = calcCena(cenaZakl, typVypCeny25K, proc);
        } else {
            throw new IllegalArgumentException("Unknown typCenyVychozi25K (value="+typCenyVychozi25K+").");
        }

        if ("typCeny.sDph".equals(typCenyDphK) || "typCeny.sDphKoef".equals(typCenyDphK)) {
            if (!"typCenyVychozi.zaklCena".equals(typCenyVychozi25K)) {
                // Při výpočtu ze základní ceny se DPH nepřičítá,
                //    DPH se přičítá jen k ceně vypočtené z nákupní ceny.
                cena = calcCastkaVcDph(cena, typSzbDphK);
            }
        }

        cena = MathBL.round(cena, zaokrJakK, zaokrNaK);
        return cena;
    }

    /**
     * Margin and rebate divide by (1 - p/100), so they need p < 100; markup and discount only
     * multiply. An unknown method throws even though the callers pass it on after only a null
     * check.
     */
    public static boolean isProcentoValid(double procento, String typVypoctu) {
        if ("typVypCeny.marze".equals(typVypoctu)) {
            return procento < 100;
        } else if ("typVypCeny.prirazka".equals(typVypoctu)) {
            return true;
        } else if ("typVypCeny.rabat".equals(typVypoctu)) {
            return procento < 100;
        } else if ("typVypCeny.sleva".equals(typVypoctu)) {
            return true;
        } else {
            throw new IllegalArgumentException("Unknown cenaVypK (value="+typVypoctu+").");
        }
    }


}
