/*
 * Forms the annual base for tax depreciation generators. Depreciation dates move by accounting
 * period rather than by month. When a step lands in a period shorter than twelve months,
 * zkraceniUObdobi is set to 0.5. Without accounting periods, the code falls back to calendar
 * years. It also counts asset age from existing depreciations, ignores accounting-side events, and
 * sources the remaining value and start date from the tax fields of majetek. Subclasses supply the
 * yearly amount and may pass it through upravPomerPrvniRokSK to prorate the first year.
 */
package cz.talretro.service.maj.impl.danOdpisy;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoProject;
import cz.talretro.service.maj.impl.odpisy.OdpisyAdapter;
import cz.talretro.service.maj.impl.odpisy.OdpisyGenHelper;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSGenOdpisyUtil;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.maj.Odpis;
import cz.talretro.vo.maj.Udalost;
import cz.talretro.vo.nast.UcetniObdobi;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Set;

public abstract class DanOdpisyGenRocni extends OdpisyGenHelper {

    protected static final Calendar DAT_ZAC_ODP_SK_POMER_PRVNI_ROK = new GregorianCalendar(2020, Calendar.JANUARY, 1);

    public DanOdpisyGenRocni(OdpisyAdapter adapter,
                             UcetniObdobiBLImpl ucetniObdobiBLImpl) {
        super(adapter, ucetniObdobiBLImpl);
    }

    /**
     * Korekce datumu odpisu podle ucetniho obdobi
     */
    @Override
    protected Calendar getDatumPrvnihoOdpisu(Calendar datum) {
        // proRok 0 means no two-day shift, and with no matching period the date moves to the
        // calendar year end.
        zvysDatumOdpisuOObdobi(datum, 0);
        return datum;
    }

    @Override
    public boolean isMesicni() {
        return false;
    }

    @Override
    public void zvysDatumOdpisuOObdobi(Calendar cal, int proRok) {
        // A clone is probed so that the caller's calendar changes only through the final
        // assignment or the year fallback.
        Calendar calPlusTwoDay = (Calendar) cal.clone();
        if (proRok != 0) {
            // posun o dva dny, aby datum z konce obdobi padlo do nasledujiciho obdobi
            calPlusTwoDay.add(Calendar.DAY_OF_MONTH, 2);
        }

        Calendar platiDo = getPlatiDoZUcetnihoObdobi(calPlusTwoDay);
        if (platiDo == null) {
            if (proRok == 0) {
                zvysDatumNaKonecObdobi(cal);
            } else {
                // Without a matching period, later steps simply add one calendar year.
                cal.add(Calendar.YEAR, 1);
            }
        } else {

            // The difference is measured before cal is overwritten, so it is the length from the
            // old date to the period end.
            long monthDiff = WSCalendarUtil.diffCalendars(Calendar.MONTH, platiDo, cal);
            if (proRok == 1 || proRok == 0) {
                zkraceniUObdobi = 1d;
            } else if (monthDiff < cal.getMaximum(Calendar.MONTH) + 1) {// obdobi kratsi nez rok
                zkraceniUObdobi = 0.5d;
            } else {
                zkraceniUObdobi = 1d;
            }

            // cal is changed in place, and callers read the new date from their own object.
            cal.setTimeInMillis(platiDo.getTimeInMillis());
        }
    }

    @Override
    public void zvysDatumNaKonecObdobi(Calendar cal) {
        Calendar platiDo = this.getPlatiDoZUcetnihoObdobi(cal);
        if (platiDo == null) {
            platiDo = (Calendar) cal.clone();
            // Without a period, the end is December 31 of cal's year.
            platiDo.set(Calendar.MONTH, platiDo.getActualMaximum(Calendar.MONTH));
            platiDo.set(Calendar.DAY_OF_MONTH, platiDo.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        cal.setTimeInMillis(platiDo.getTimeInMillis());
    }

    @Override
    public Calendar getDatumKoncePredchozihoObdobi(Calendar cal)
            throws WSDaoException {

        UcetniObdobi obdobiKDatu = ucetniObdobiBLImpl.findUcetniObdobiKDatu(cal);
        // Each lookup stops at null, so a date outside any period or a first period yields null.
        UcetniObdobi predchozi = obdobiKDatu == null ? null : ucetniObdobiBLImpl.getPredchoziUcetniObdobi(obdobiKDatu.getPlatiOdData());
        return predchozi == null ? null : predchozi.getPlatiDoData();

    }

    private Calendar getPlatiDoZUcetnihoObdobi(Calendar potenJenRokovy) {
        // Only a UctoProject has accounting periods; null tells callers to use calendar years.
        if (!(ucetniObdobiBLImpl.getProject() instanceof UctoProject)) {
            return null;
        }
        List<UcetniObdobi> ucetniObdobis = getAllUcetniObdobi();
        Calendar[] platiDo = new Calendar[ucetniObdobis.size()];
        Calendar[] platiOd = new Calendar[ucetniObdobis.size()];
        int j = 0;
        for (UcetniObdobi uo : ucetniObdobis) {
            platiDo[j] = uo.getPlatiDoData();
            platiOd[j++] = uo.getPlatiOdData();
        }
        int i = 0;
        // The range check reads the first start and the last end, so the list must be non-empty
        // and ordered by date.
        if (potenJenRokovy.before(platiOd[0])
                || potenJenRokovy.after(platiDo[platiDo.length - 1])) {

            return null;

        } else {
            // Boundaries are inclusive; a date in a gap between periods scans to the end and
            // returns null.
            while (i < platiDo.length
                    && (potenJenRokovy.before(platiOd[i]) || potenJenRokovy.after(platiDo[i]))) {

                i++;
            }

            return i != platiDo.length ? platiDo[i] : null;
        }

    }

    @Override
    protected double getZustProOdepisovani() {
        return majetek.getZustDan();
    }

    @Override
    public int getStariMajetkuVMesicich(Set<Odpis> odpisy, Calendar datumDo) {
        if (odpisy == null) {
            return 0;
        }

        int stari = 0;
        for (Odpis o : odpisy) {

            // Each depreciation issued strictly before datumDo counts as one year, which
            // getMesiceZRoku then converts.
            if (o.getDatVyst().before(datumDo)) {
                stari++;
            }

        }

        return WSGenOdpisyUtil.getMesiceZRoku(stari);
    }

    @Override
    public int getPocetMesicuZvyseniDatumuOdpisu() {
        return 12;
    }

    @Override
    public Calendar getDatZacOdpisu(Majetek majetek) {
        return majetek.getDatZacDan();
    }

    @Override
    protected boolean isUdalostAplikovatelna(Udalost udalost) {
        // Accounting-side interruptions, starts, period changes and entry-price changes never
        // affect tax depreciation.
        return !("typUdal.prerOdpUcet".equals(udalost.getTypUdalostiK())
                || "typUdal.zahOdpUcet".equals(udalost.getTypUdalostiK())
                || "typUdal.zmenDob".equals(udalost.getTypUdalostiK())
                || "typUdal.zmenaVstupniCenyUcet".equals(udalost.getTypUdalostiK()));
    }

    @Override
    protected boolean isPrerusenoOdepisovani(Majetek majetek, Calendar datum) {
        return WSGenOdpisyUtil.prerusenoOdepisovaniDan(majetek, datum);
    }

    @Override
    protected Calendar getDatumSpousteciUdalosti(Majetek majetek, Calendar odData) {
        return udalostBLImpl.getDatumSpousteciUdalosti(majetek, odData, "typUdal.zahOdpDan");
    }

    @Override
    protected boolean isDanoveOdpisy() {
        return true;
    }

    /**
     * Aplikace pomeru pro slovenskou legislativu pri prvnim roce odepisovani
     *
     * @param sumZkl      rocni castka odpisu
     * @param proRok      cislo roku odepisovani
     * @param datumOdpisu datum odpisu
     * @return sumZkl nebo sumZkl * (pocet mesicu k odepisovani/12) - pro slovenskou legislativu pro prvni rok
     */
    protected double upravPomerPrvniRokSK(double sumZkl, int proRok, Calendar datumOdpisu) {
        // Calendar.MONTH is zero-based, so a start in April gives 12 - 3 = 9 months; a yearly 1200
        // becomes 100 per month, times 9 = 900. A January start keeps the full amount. The monthly
        // share is rounded before multiplying, and the product is rounded again.
        Calendar zacDanOdp = majetek.getDatZacDan();
        if (ucetniObdobiBLImpl.getUctoProject().isSlovenskaLegislativa()
                && proRok == 1
                && WSCalendarUtil.isAfterOrSameDay(DAT_ZAC_ODP_SK_POMER_PRVNI_ROK, zacDanOdp)) {
            int mesKOdpesaniPrvniRok = 12 - zacDanOdp.get(Calendar.MONTH);
            if (mesKOdpesaniPrvniRok == 12) {
                return sumZkl;
            } else {
                double odpis1Mesic = round(sumZkl / 12, datumOdpisu);
                sumZkl = round(odpis1Mesic * mesKOdpesaniPrvniRok, datumOdpisu);
            }
        }
        return sumZkl;
    }
}
