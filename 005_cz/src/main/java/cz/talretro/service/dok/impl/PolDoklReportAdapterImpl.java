/*
 * Supplies item-level values for document printouts: discount flags and the discount percentage,
 * item sums before discount, and the unit price formatted for print. Pre-discount sums delegate to
 * the DokladReportAdapter injected through the setter. Price formatting follows the report
 * configuration values "cenaMjDph" and "cenaMjDigits". Items that deduct a VAT-exempt advance are
 * also recognised, both one at a time and across a whole document.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.dok.DokladReportAdapter;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.dok.PolDoklReportAdapter;
import cz.talretro.service.impl.UctoReportAdapterImpl;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;

import java.util.Locale;

public class PolDoklReportAdapterImpl<T extends PolDokl> extends UctoReportAdapterImpl<T>
        implements PolDoklReportAdapter<T> {

    private static final String NEW_SLEVY = "NEW_SLEVY";
    /**
     * Must be set before getSumZakladPredSlevou or getSumCelkemPredSlevou is called; both
     * dereference it without a null check.
     */
    private DokladReportAdapter dokladReportAdapter;

    public PolDoklReportAdapterImpl(PolDoklBL<T> polDoklBL) {
        super(polDoklBL);
    }

    public DokladReportAdapter getDokladReportAdapter() {
        return dokladReportAdapter;
    }

    public void setDokladReportAdapter(DokladReportAdapter dokladReportAdapter) {
        this.dokladReportAdapter = dokladReportAdapter;
    }

    @Override
    public Boolean containsAnySleva(T pol) {

        boolean containsAnySleva;

        containsAnySleva = getSleva(pol).doubleValue() != 0.0;

        if (!containsAnySleva) {
            // Reached only when the computed percentage is zero. It then accepts any nonzero raw
            // item discount, including a negative one that getSleva clamps to zero, or a document
            // discount that is applied to the item.
            containsAnySleva = pol.getSlevaPol() != 0.0 || (pol.isUplSlevaDokl() && pol.getSlevaDokl() != 0.0);
        }

        return containsAnySleva;
    }

    @Override
    public Boolean containsSlevaPol(T pol) {
        return getSleva(pol).doubleValue() != 0.0;
    }

    @Override
    public Number getSumZakladPredSlevou(T pol) throws WSDaoException {
        return getSumPredSlevou(pol, false);
    }

    @Override
    public Number getSumCelkemPredSlevou(T pol) throws WSDaoException {
        return getSumPredSlevou(pol, true);
    }

    private Number getSumPredSlevou(T pol, boolean chcemeSDph) {

        // Je-li vyplněna cena za MJ před slevou (vyšší než cena za MJ) a tisk používá NEW_SLEVY,
        // počítá se z ceny před slevou
        double cenaMj = (pol.getCenaMjProdej() != 0.0 && pol.getCenaMjProdej() > pol.getCenaMj()
                && getReportDescriptor().getSumKod().contains(NEW_SLEVY)) ? pol.getCenaMjProdej() : pol.getCenaMj();

        // Example: with cenaMjProdej 120, cenaMj 100 and NEW_SLEVY in the sum code, the sum is
        // computed from 120. Otherwise cenaMj is used.
        return dokladReportAdapter.getSumPredSlevou(cenaMj, pol.getMnozMj(), pol.getTypCenyDphK(), pol.getSzbDph(),
                chcemeSDph);
    }

    @Override
    public Number getSleva(T pol) {
        double sleva = 0.0;

        // Foreign-currency items take their sums in the item currency, so the unit price compares
        // with cenaMjProdej in that same currency.
        boolean ciziMena = (pol.getMena() != null) ? getVoBL().getProject().isCiziMena(pol.getMena().getKod()) : false;

        // Je-li vyplněna cena za MJ před slevou a tisk používá NEW_SLEVY, sleva se dopočítá v procentech
        if (pol.getCenaMjProdej() != 0.0 && getReportDescriptor().getSumKod().contains(NEW_SLEVY)) {

            // Ošetření dělení nulou
            if (pol.getMnozMj() != 0.0) {

                double sum = 0.0;

                // Net prices use the tax base and all other price types use the gross total.
                // Example: sumZkl 180 and mnozMj 2 give 90 per unit; with cenaMjProdej 100 the
                // discount is 10, which is 10 %.
                if ("typCeny.bezDph".equals(pol.getTypCenyDphK())) {
                    sum = ciziMena ? pol.getSumZklMen() : pol.getSumZkl();
                } else {
                    sum = ciziMena ? pol.getSumCelkemMen() : pol.getSumCelkem();
                }

                // Cena za MJ po odečtení slevy
                double cenaMj = sum / pol.getMnozMj();

                double slevaKc = pol.getCenaMjProdej() - cenaMj;

                // Sleva je počítána z ceny za MJ před slevou
                sleva = (slevaKc / pol.getCenaMjProdej()) * 100;

            }

        } else {
            sleva = pol.getSlevaPol();
        }

        // A unit price above cenaMjProdej would give a negative percentage, so it is reported as
        // no discount. A zero quantity leaves the result at 0.
        if (sleva < 0.0) {
            sleva = 0.0;
        }

        return sleva;
    }

    @Override
    public String getCenaMjDphFormatted(T pol) {
        // Formátování ceny za MJ pro výtisky.
        return getCenaMjDphFormatted(pol, pol.getCenaMj(), pol.getTypCenyDphK());
    }

    @Override
    public String getCenaMjDphFormatted(T pol, double cena) {
        // Formátování ceny za MJ pro výtisky.
        return getCenaMjDphFormatted(pol, cena, pol.getTypCenyDphK());
    }

    @Override
    public String getCenaMjDphFormatted(T pol, double cena, String typCeny) {

        // The JVM's default language is used when the caller gives no locale code.
        String s = Locale.getDefault().getLanguage();
        return getCenaMjDphFormatted(pol, cena, typCeny, s);
    }

    @Override
    public String getCenaMjDphFormatted(T pol, double cena, String typCeny, String localeCode) {

        DphCalculatorUtil.SingleDphCalculator calc
                = new DphCalculatorUtil.SingleDphCalculator(cena, typCeny, pol.getSazbaDph());

        // Podle nastavení cenaMjDph se cena převede na cenu s DPH nebo bez DPH
        double cenaMj;
        String cenaMjDphCfg = cfgString("cenaMjDph");
        // Net prices become gross only when the setting is "sDph", and other prices become net
        // only when it is "bezDph". Any other setting keeps the price as entered.
        if ("typCeny.bezDph".equals(typCeny)) {
            if ("sDph".equals(cenaMjDphCfg)) {
                cenaMj = calc.getCelkem();
            } else {
                cenaMj = cena;
            }
        } else {
            if ("bezDph".equals(cenaMjDphCfg)) {
                cenaMj = calc.getZkl();
            } else {
                cenaMj = cena;
            }
        }

        String cenaMjDigits = cfgString("cenaMjDigits");
        int minimumFractionDigits = 2;
        int maximumFractionDigits = 6;
        // A missing or "adaptive" setting shows 2 to 6 decimals. A number such as "3" fixes
        // exactly 3, and a non-numeric value throws NumberFormatException.
        if (cenaMjDigits != null && !"adaptive".equals(cenaMjDigits)) {
            minimumFractionDigits = Integer.parseInt(cenaMjDigits);
            maximumFractionDigits = minimumFractionDigits;
        }

        Locale locale = WSConfig.createCorrectLocale(localeCode, getVoBL().getCurrentLegislationCountryCode());
        return WSFormatUtil.format(locale, cenaMj, minimumFractionDigits, maximumFractionDigits);
    }

    @Override
    public boolean isOdpocetNeucetniZalohy(T pol) {
        // A null item gives false.
        return pol != null && "typPolozky.odpocetZalohy".equals(pol.getTypPolozkyK())
                && "typSzbDph.dphOsv".equals(pol.getTypSzbDphK());
    }

    @Override
    public boolean hasDokladOdpocetNeucetniZalohy(Doklad doklad) {
        boolean result = false;
        if (doklad != null) {
            for (PolDokl pol : doklad.getPolozkyDokladu()) {
                // Once result is true, the || skips further checks but the loop still visits the
                // remaining items. The cast to T is unchecked.
                result = result || isOdpocetNeucetniZalohy((T) pol);
            }
        }
        return result;
    }
}
