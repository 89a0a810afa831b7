/*
 * Static helpers for depreciation generation on an asset (Majetek), working from its events
 * (Udalost) and depreciation records (Odpis). Date helpers find period ends, and they convert
 * between months and years. Event helpers check whether depreciation is interrupted on a date, and
 * they find the latest user change or event before a date. The sum overloads all funnel into two
 * core loops. One sums by a date window and one sums the events ordered before a reference event.
 * Both use an effective date that differs only for technical improvements of intangible assets in
 * tax mode. The partial disposal check builds on these sums and throws the nested exception.
 */
package cz.talretro.util;

import cz.talretro.WSProject;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.maj.impl.MajetekBLImpl;
import cz.talretro.service.maj.impl.odpisy.IOdpisyGen;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.maj.Odpis;
import cz.talretro.vo.maj.Udalost;
import cz.talretro.vo.nast.UcetniObdobi;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Set;

public final class WSGenOdpisyUtil {

    /* ----------------
     *
     * --- datumy
     * 
     */
    private WSGenOdpisyUtil() {
    }

    /**
     * Returns the last day of the month that ends the poradi-th period of length period months,
     * counting the period containing calendar as the first. Example: 10 Feb, period 3, poradi 2
     * gives monthCount 3 + (3 - 2) = 4, so 10 Jun and then 30 Jun.
     */
    public static Calendar getLastPeriodDate(Calendar calendar, int period,
            int poradi) {
        Calendar toReturn = WSCalendarUtil.getActualCalendar();
        toReturn.setTime(calendar.getTime());

        // Calendar.MONTH is zero-based, so this gives 1 to 12.
        int actMonth = toReturn.get(Calendar.MONTH) + 1;

        int monthCount = period * (poradi - 1);

        // Integer division rounds down to a multiple of period, and a non-zero remainder below
        // lifts it to the next multiple. For month 3 and period 3 nothing is added, so the current
        // month already ends the period.
        int higherMonth = (actMonth / period) * period;

        int mod = actMonth % period;
        if (mod != 0) {
            higherMonth = higherMonth + period;
        }

        monthCount = monthCount + (higherMonth - actMonth);

        toReturn.add(Calendar.MONTH, monthCount);

        // Calendar.add clamps the day of month, for example 31 Jan plus one month becomes 28 or 29
        // Feb, and this line then moves it to the month's last day anyway.
        int lastDayCurrentMonth = toReturn.getActualMaximum(Calendar.DATE);
        toReturn.set(Calendar.DATE, lastDayCurrentMonth);

        return toReturn;
    }

    /**
     * Orizne datum na posledni den v mesici.
     */
    public static void setPosledniDenVMesici(Calendar cal) {
        // Modifies the passed calendar in place and returns nothing.
        int posledniDenVMesici = cal.getActualMaximum(Calendar.DATE);
        cal.set(Calendar.DATE, posledniDenVMesici);
    }

    /** Vraci kod kalendare ve tvaru yyyyMMdd. */
    public static String getKodZKalendare(Calendar calendar) {
        // SimpleDateFormat is not thread-safe, so a new instance per call avoids sharing one
        // across threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(calendar.getTime());
    }

    public static int getRokZMesicu(int mesicu) {
        if (mesicu < 0) {
            throw new IllegalArgumentException();
        }

        // The month count is divided by 12 as a double, passed to WSMath.roundUp and truncated to
        // int. Negative input is rejected above.
        return new Double(WSMath.roundUp(mesicu / 12d)).intValue();
    }

    public static int getMesiceZRoku(int roku) {
        if (roku < 0) {
            throw new IllegalArgumentException();
        }

        return roku * 12;
    }

    /* ----------------
     *
     * --- udalosti
     * 
     */
    public static boolean prerusenoOdepisovaniDan(Majetek majetek,
            Calendar datum) {
        // The tax and accounting variants differ only in the pair of event type keys, the
        // interruption type and the resumption type.
        return prerusenoOdepisovani(majetek, datum, "typUdal.prerOdpDan",
                "typUdal.zahOdpDan");
    }

    public static boolean prerusenoOdepisovaniUcet(Majetek majetek,
            Calendar datum) {
        return prerusenoOdepisovani(majetek, datum, "typUdal.prerOdpUcet",
                "typUdal.zahOdpUcet");
    }

    /**
     * Interrupted means the latest interruption strictly before datum is later than the latest
     * resumption strictly before datum. With no interruption the result is false, and with no
     * resumption it is true. Equal dates give false because after is strict.
     */
    private static boolean prerusenoOdepisovani(Majetek majetek,
            Calendar datum, String tUPrer, String tUZah) {
        Set<Udalost> udalosti = majetek.getUdalosti();

        Udalost preruseniUd = getNejmladsiStarsiUdalost(udalosti, datum,
                tUPrer);
        Udalost zahajeniUd = getNejmladsiStarsiUdalost(udalosti, datum,
                tUZah);

        // Found events always have a non-null date because of the filter in the search, so null
        // here only means no event of that type.
        Calendar preruseniCal = preruseniUd == null ? null : preruseniUd
                .getDatVyst();
        Calendar zahajeniCal = zahajeniUd == null ? null : zahajeniUd
                .getDatVyst();

        if (preruseniCal == null) {
            return false;
        }

        if (zahajeniCal == null) {
            return true;
        }

        return preruseniCal.after(zahajeniCal);
    }

    private static Udalost getNejmladsiStarsiUdalost(
            Set<Udalost> udalosti, Calendar odData, String typUdal) {
        // Keeps the latest matching event dated strictly before odData. Among events with
        // identical dates the first one met in the set's iteration order stays.
        Udalost found = null;
        for (Udalost udalost : udalosti) {
            if (udalost.getDatVyst() != null
                    && udalost.getDatVyst().before(odData)) {
                if (typUdal.equals(udalost.getTypUdalostiK())) {
                    if (found == null // je prva pred zadanym datumem
                            || udalost.getDatVyst().after(found.getDatVyst()) // je
                                                                              // mladsi
                    ) {
                        found = udalost;
                    }
                }
            }
        }
        return found;
    }

    /**
     * Vraci datum nejmladsiho uzivatelem zmeneneho odpisu/uzivatelského odpisu
     * predcházejícíh danému datu.
     */
    public static Calendar getDatumNejmladsiUzZmenyPred(
            Set<? extends Odpis> odpisy, Calendar predDatem,
            boolean stejnyMesic) {
        Calendar found = null;
        // The result is null when no user change precedes predDatem.
        for (Odpis odpis : odpisy) {
            // datVyst must not be null, or before() throws.
            Calendar datVyst = odpis.getDatVyst();
            if (datVyst.before(predDatem) && odpis.isZmena()) {
                // With stejnyMesic false, a later candidate replaces found only when its MONTH
                // field differs from found's, and only the month field is compared, not the year.
                if (found == null || datVyst.after(found)) {
                    if (stejnyMesic || found == null) {
                        found = datVyst;
                    } else {
                        if (datVyst.get(Calendar.MONTH) != found.get(Calendar.MONTH)) {
                            found = datVyst;
                        }
                    }
                }
            }
        }

        return found;
    }

    /**
     * Zajistuje, ze zadane datum nebude datumem mensim nez pocUcetObd
     */
    public static Calendar zajistiDatumNeniPredUcetnimObdobi(
            Calendar pocUcetObd, Calendar cal) {
        // Returns one of the two passed objects without copying: pocUcetObd only when it is
        // strictly after cal, so equal dates return cal.
        return pocUcetObd.after(cal) ? pocUcetObd : cal;
    }

    /**
     * Vraci, zda existuje uzivatelem zmeneny odpis na/po danem datu.
     */
    public static boolean existujeNasledujiciUzZmena(
            Set<? extends Odpis> odpisy, Calendar zaDatem, boolean updateOdpisu) {
        for (Odpis odpis : odpisy) {
            // With a non-null zaDatem outside update mode the match is the day-level
            // WSCalendarUtil.isAfterOrSameDay test. Otherwise it is a strict after(). A null
            // zaDatem makes after() return false, so the method then returns false.
            boolean shodaDatumu = ((zaDatem != null) && (!updateOdpisu)) ? WSCalendarUtil
                    .isAfterOrSameDay(zaDatem, odpis.getDatVyst())
                    : odpis.getDatVyst().after(zaDatem);
            if (shodaDatumu && odpis.isZmena()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Vraci datum nejmladsi udalosti pred danym datem.
     */
    public static Calendar getDatumNejmladsiUdalostiPred(
            Set<Udalost> udalosti, Calendar predDatem, boolean stejnyMesic) {
        Calendar found = null;
        for (Udalost udalost : udalosti) {
            Calendar datVyst = udalost.getDatVyst();
            // With stejnyMesic true, found becomes the last qualifying event in the set's
            // iteration order, because candidates are not compared with each other by date.
            if (datVyst.before(predDatem)) {
                if (stejnyMesic) {
                    found = datVyst;
                } else {
                    // The first candidate is taken only if its month differs from predDatem's
                    // month. Later ones are taken only if their month differs from the current
                    // found's month. Only the MONTH field is compared.
                    if (((found == null) && (datVyst.get(Calendar.MONTH) != predDatem
                            .get(Calendar.MONTH)))
                            || ((found != null) && (datVyst
                                    .get(Calendar.MONTH) != found
                                    .get(Calendar.MONTH)))) {
                        found = datVyst;
                    }
                }
            }
        }

        return found;
    }

    /* ----------------
     *
     * --- Suma z udalosti
     * 
     */
    public static double getSumZklProMajetekATypUdalostiBez(Majetek majetek,
            String typ, Calendar doData, boolean danove) {
        // Bez excludes events dated on doData (strictly before). Vcetne below includes them (not
        // after doData).
        return getSumZklProMajetekATypUdalosti(majetek, typ, doData, false,
                danove);
    }

    public static double getSumZklProMajetekATypUdalostiVcetne(Majetek majetek,
            String typ, Calendar doData, boolean danove) {
        return getSumZklProMajetekATypUdalosti(majetek, typ, doData, true,
                danove);
    }

    public static double getSumZklUdalostiVcetneBezUdalosti(Majetek majetek,
            String typ, Udalost udalost, boolean danove) {
        return getSumZklUdalostiVcetneBezUdalosti(majetek,
                majetek.getUdalosti(), typ, udalost, danove);
    }

    public static double getSumZklUdalostiVcetneBezUdalosti(Majetek majetek,
            Collection<Udalost> collection, String typ, Udalost udalost,
            boolean danove) {
        return getSumZklUdalostiVcetneBezUdalosti(majetek, collection, typ,
                null, udalost, danove);
    }

    /**
     * Sums events of typ that are ordered strictly before the reference udalost. The datumOd test
     * checks the reference event's effective date, not each iterated event's, so it admits or
     * rejects all events at once.
     */
    public static double getSumZklUdalostiVcetneBezUdalosti(Majetek majetek,
            Collection<Udalost> collection, String typ, Calendar datumOd,
            Udalost udalost, boolean danove) {
        double suma = 0.0;

        Calendar datVystUdalost = getDatVystProGetSumZklUdalost(majetek,
                udalost, danove);

        boolean bIsUdalostPo;
        for (Udalost iUdalost : collection) {
            bIsUdalostPo = isUdalostPoUdalostiNeboShodne(udalost,
                    datVystUdalost, iUdalost, majetek, danove);
            if (WSValidationUtil.equals(typ, iUdalost.getTypUdalostiK())
                    && !bIsUdalostPo) {
                if (datumOd == null
                        || WSCalendarUtil.isAfterOrSameDay(datumOd,
                                datVystUdalost)) {
                    // Partial disposals contribute getSumDphDanove in tax mode and getSumDph
                    // otherwise, not getSumZkl.
                    if ("typUdal.casVyr".equals(iUdalost.getTypUdalostiK())) {
                        if (danove) {
                            suma += iUdalost.getSumDphDanove();
                        } else {
                            suma += iUdalost.getSumDph();
                        }
                    } else {
                        suma += iUdalost.getSumZkl();
                    }
                }
            }
        }
        return suma;
    }

    /**
     * Returns true when porovnavana is the reference event itself or comes after it. Effective
     * dates are compared first. On a tie, the raw getDatVyst values decide strictly, so a
     * different event with the same raw date counts as before. datVystHlavniUd must not be null,
     * or compareTo throws.
     */
    private static boolean isUdalostPoUdalostiNeboShodne(Udalost hlavni,
            Calendar datVystHlavniUd, Udalost porovnavana, Majetek majetek,
            boolean danove) {
        Calendar datVyst = getDatVystProGetSumZklUdalost(majetek, porovnavana,
                danove);
        int udComp = datVyst.compareTo(datVystHlavniUd);

        boolean bIsUdalostPo;
        if (udComp == 0) {
            if (hlavni.equals(porovnavana)) {
                bIsUdalostPo = true;
            } else {
                bIsUdalostPo = porovnavana.getDatVyst().after(
                        hlavni.getDatVyst());
            }
        } else {
            bIsUdalostPo = udComp > 0;
        }
        return bIsUdalostPo;
    }

    public static double getSumZklProMajetekATypUdalosti(Majetek majetek,
            String typ, Calendar doData, boolean vcetne, boolean danove) {
        return getSumZklProMajetekATypUdalosti(majetek, majetek.getUdalosti(),
                typ, doData, vcetne, null, danove);
    }

    public static double getSumZklProMajetekATypUdalosti(Majetek majetek,
            Collection<Udalost> collection, String typ, Calendar doData,
            boolean vcetne, String propertyName, boolean danove) {
        return getSumZklProMajetekATypUdalosti(majetek, collection, typ, null,
                doData, vcetne, propertyName, danove);
    }

    /**
     * Core window sum. An event dated exactly on doData is skipped when vcetne is false and kept
     * when it is true. A non-null propertyName overrides the type-based choice of amount.
     */
    public static double getSumZklProMajetekATypUdalosti(Majetek majetek,
            Collection<Udalost> collection, String typ, Calendar odData,
            Calendar doData, boolean vcetne, String propertyName,
            boolean danove) {
        double suma = 0.0;
        for (Udalost udalost : collection) {
            if (WSValidationUtil.equals(typ, udalost.getTypUdalostiK())) {
                Calendar datVyst = getDatVystProGetSumZklUdalost(majetek,
                        udalost, danove); // tech zhod nehmotneho majetku ma
                                          // specialni datum

                if (doData != null
                        && ((!vcetne && !datVyst.before(doData)) || (vcetne && datVyst
                                .after(doData)))) {
                    continue;
                }
                // A null odData disables the lower bound. Otherwise the day-level
                // WSCalendarUtil.isAfterOrSameDay test decides.
                if (odData != null
                        && (!WSCalendarUtil.isAfterOrSameDay(odData, datVyst))) {
                    continue;
                }

                if (propertyName != null) {
                    suma += udalost.getDouble(propertyName);
                } else if ("typUdal.casVyr".equals(udalost.getTypUdalostiK())) {
                    if (danove) {
                        suma += udalost.getSumDphDanove();
                    } else {
                        suma += udalost.getSumDph();
                    }
                } else {
                    suma += udalost.getSumZkl();
                }
            }
        }
        return suma;
    }

    /**
     * Picks the tax or accounting specific input price change type, which is summed together with
     * the generic type.
     */
    private static String zmenaVstupniCenyVariant(boolean danove) {
        return danove ? "typUdal.zmenaVstupniCenyDan"
                : "typUdal.zmenaVstupniCenyUcet";
    }

    public static double getSumZklZmenaVstupniCenyBez(Majetek majetek,
            Calendar doData, boolean danove) {
        return getSumZklProMajetekATypUdalostiBez(majetek,
                "typUdal.zmenaVstupniCeny", doData, danove)
                + getSumZklProMajetekATypUdalostiBez(majetek,
                        zmenaVstupniCenyVariant(danove), doData, danove);
    }

    public static double getSumZklZmenaVstupniCeny(Majetek majetek,
            Calendar doData, boolean vcetne, boolean danove) {
        return getSumZklProMajetekATypUdalosti(majetek,
                "typUdal.zmenaVstupniCeny", doData, vcetne, danove)
                + getSumZklProMajetekATypUdalosti(majetek,
                        zmenaVstupniCenyVariant(danove), doData, vcetne, danove);
    }

    public static double getSumZklZmenaVstupniCeny(Majetek majetek,
            Collection<Udalost> collection, Calendar doData, boolean vcetne,
            String propertyName, boolean danove) {
        return getSumZklZmenaVstupniCeny(majetek, collection, null, doData,
                vcetne, propertyName, danove);
    }

    public static double getSumZklZmenaVstupniCeny(Majetek majetek,
            Collection<Udalost> collection, Calendar odData, Calendar doData,
            boolean vcetne, String propertyName, boolean danove) {
        return getSumZklProMajetekATypUdalosti(majetek, collection,
                "typUdal.zmenaVstupniCeny", odData, doData, vcetne,
                propertyName, danove)
                + getSumZklProMajetekATypUdalosti(majetek, collection,
                        zmenaVstupniCenyVariant(danove), odData, doData,
                        vcetne, propertyName, danove);
    }

    public static double getSumZklZmenaVstupniCenyUdalostVcetneBez(
            Majetek majetek, Collection<Udalost> collection, Udalost udalost,
            boolean danove) {
        return getSumZklUdalostiVcetneBezUdalosti(majetek, collection,
                "typUdal.zmenaVstupniCeny", udalost, danove)
                + getSumZklUdalostiVcetneBezUdalosti(majetek, collection,
                        zmenaVstupniCenyVariant(danove), udalost, danove);
    }

    /**
     * The effective date differs from getDatVyst only for a technical improvement
     * ("typUdal.techZhod") on an asset MajetekBLImpl.isNehmotny accepts, and only in tax mode.
     * There it becomes WSCalendarUtil.getEndOfNextMonth of the event date.
     */
    private static Calendar getDatVystProGetSumZklUdalost(Majetek majetek,
            Udalost udalost, boolean isDanove) {
        if (!"typUdal.techZhod".equals(udalost.getTypUdalostiK())) {
            return udalost.getDatVyst();
        }

        if (!MajetekBLImpl.isNehmotny(majetek.getDruhK())) {
            return udalost.getDatVyst();
        }

        if (!isDanove) {
            return udalost.getDatVyst();
        }

        Calendar cal = WSCalendarUtil
                .getEndOfNextMonth(udalost.getDatVyst());
        return cal;
    }

    /**
     * Sums getSumZkl of depreciations dated on or before a cutoff derived from doData. doData must
     * not be null.
     */
    public static double getSoucetOdpisuProMajetek(Set<Odpis> odpisy,
            Calendar doData, IOdpisyGen generator, String typUdalostiK)
            throws WSDaoException {
        boolean uplneVyrazeni = WSValidationUtil.equals(typUdalostiK,
                "typUdal.uplVyr");
        boolean castecneVyrazeni = WSValidationUtil.equals(typUdalostiK,
                "typUdal.casVyr");

        double suma = 0.0;
        // The clone keeps the caller's doData unchanged, because zvysDatumNaKonecObdobi below
        // modifies its argument in place.
        Calendar last = (Calendar) doData.clone();
        if (generator != null && uplneVyrazeni) {
            generator.zvysDatumNaKonecObdobi(last);
        } else if (generator != null && castecneVyrazeni) {
            // pri castecnem vyrazeni se scitaji odpisy jen do konce predchoziho obdobi
            last = generator.getDatumKoncePredchozihoObdobi(last);
        }

        // The generator may give no previous period end, and then nothing is summed.
        if (last == null) {
            return suma;
        }

        for (Odpis odpis : odpisy) {
            if (!odpis.getDatVyst().after(last)) {
                suma += odpis.getSumZkl();
            }
        }

        return suma;
    }

    /**
     * Price left after all recorded events, with no date limit and all sums in tax mode: purchase
     * price plus technical improvements and input price changes (generic and tax variant), minus
     * partial disposals. Example: price 100, improvement 20 and disposals 120 give 0, so it
     * throws. udalost is used only for the message.
     */
    public static void throwIfCastecneVyrazeniError(Majetek majetek,
            Udalost udalost) throws CastecneVyrazeniException {
        double vychoziCena = majetek.getCena();
        vychoziCena += getSumZklProMajetekATypUdalostiVcetne(majetek,
                "typUdal.techZhod", null, true);
        vychoziCena += getSumZklProMajetekATypUdalostiVcetne(majetek,
                "typUdal.zmenaVstupniCeny", null, true);
        vychoziCena += getSumZklProMajetekATypUdalostiVcetne(majetek,
                "typUdal.zmenaVstupniCenyDan", null, true);

        // With danove true the partial disposals contribute getSumDphDanove, as chosen in the core
        // sum loop.
        vychoziCena -= getSumZklProMajetekATypUdalostiVcetne(majetek,
                "typUdal.casVyr", null, true);

        if (vychoziCena <= 0) {
            throw new CastecneVyrazeniException(udalost);
        }
    }

    /*
     * Pro ucetni projekty vraci datum, pokud spada do ucetniho obdobi, jinak null
     */
    public static Calendar getDatUcto(WSProject project, Calendar datVyst) {
        if (project instanceof UctoProject) {
            UctoProject ucProj = (UctoProject) project;

            UcetniObdobi uObd = ucProj.getUcetniObdobi();
            // Both bounds are inclusive. A project with no accounting period set yields null.
            if (uObd != null && !uObd.getPlatiOdData().after(datVyst)
                    && !uObd.getPlatiDoData().before(datVyst)) {
                return datVyst;
            }
        }
        return null;
    }

    /**
     * Business exception for a partial disposal that would leave a non-positive asset price. It
     * carries the offending event so the message can show its date and amount.
     */
    public static class CastecneVyrazeniException extends
            WSBusinessException {

        private Udalost casVyrUdalost;

        public CastecneVyrazeniException(Udalost casVyrUdalost) {
            this.casVyrUdalost = casVyrUdalost;
        }

        @Override
        public String getMessage() {
            // The message is rebuilt on every call, and both message getters return the same text.
            return constructMessage();
        }

        @Override
        public String getLocalizedMessage() {
            return constructMessage();
        }

        private String constructMessage() {
            // WSConfig.getMessageTitle looks up the text by key with the given default. The two %p
            // placeholders take the short-formatted event date and its getSumZkl amount, in that
            // order.
            String errMsg =
                    WSConfig
                            .getMessageTitle(
                                    "majetekNelzeGenerovatCasVyrazeni",
                                    "Není možné vygenerovat událost s datem %p a částkou %p. Cena majetku by byla záporná či rovná nule.",
                                    new Object[] {
                                            WSFormatUtil
                                                    .formatToShortDate(casVyrUdalost
                                                            .getDatVyst()),
                                            casVyrUdalost.getSumZkl() });
            return errMsg;
        }

    }

}
