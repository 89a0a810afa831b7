/*
 * Builds report output for a Sestava and its Radek rows. getReports assembles the list of report
 * descriptors, each carrying a sum code. That sum code later decides which subreport template is
 * chosen, what data feeds it and which rows or account lines are printed. Row printing depends on
 * tags at the start of or inside the row's oznaceni (header, nonprintable, preferred std code) and
 * on which value columns are nonzero for the statement type. For the "ROZPOCTOVE" organisation
 * type, rows are converted into RadekRozpoctovaInfo objects that carry a chosen std prescription's
 * account code.
 */
package cz.talretro.service.uses.impl;

import cz.talretro.WSProject;
import cz.talretro.config.WSBundle;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.reports.impl.WSReportDbLoader;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.UctoReportAdapterImpl;
import cz.talretro.service.ucto.impl.StrediskoBLImpl;
import cz.talretro.service.uses.SestavaReportAdapter;
import cz.talretro.service.uses.impl.sestava.RadekRozpoctovaInfo;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSValueObjectUtils;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.uses.PredpisInfo;
import cz.talretro.vo.uses.Radek;
import cz.talretro.vo.uses.RozpadUce;
import cz.talretro.vo.uses.Sestava;
import cz.talretro.vo.uses.StdPredpis;
import cz.talretro.vo.uses.UzivPredpis;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.tuple.Pair;

public class SestavaReportAdapterImpl extends UctoReportAdapterImpl<Sestava> implements SestavaReportAdapter {

    /**
     * Row-marking tags are matched as prefixes of oznaceni. OBRAT_TAG also begins with
     * NONPRINTABLE_TAG, so rows carrying it count as nonprintable too.
     */
    public static final String HEADER_TAG = "#header#";
    public static final String NONPRINTABLE_TAG = "#nonprintable#";
    public static final String OBRAT_TAG = "#nonprintable#obrat";
    /**
     * Group 1 captures the digits of the preferred std prescription code. For example, "#std:501#"
     * yields "501".
     */
    public static final String PREFFERED_STD_TAG = "#std:(\\d+)#";
    private static final String BEZ_ROZPADU = "BEZ_ROZPADU";
    private static final String ROZPAD_UCET = "ROZPAD_UCET";
    private static final String ROZPAD_PREDPIS = "ROZPAD_PREDPIS";
    private static final String RADEK_STAV_POSTFIX = "RADEK_STAV";
    private static final String UCET_STAV_POSTFIX = "UCET_STAV";
    /**
     * The composite codes still contain ROZPAD_UCET, so isRozpadyNaUcty treats them as account
     * breakdowns as well.
     */
    private static final String ROZPAD_UCET_RADEK_STAV = ROZPAD_UCET + "_" + RADEK_STAV_POSTFIX;
    private static final String ROZPAD_UCET_UCET_STAV = ROZPAD_UCET + "_" + UCET_STAV_POSTFIX;

    /**
     * Compiled once and shared by extractStdPredpisKod and getOznaceniStatic.
     */
    public static final Pattern PREFFERED_STD_TAG_PATTERN = Pattern.compile(PREFFERED_STD_TAG);

    public SestavaReportAdapterImpl(WSValueObjectBL voBL) {
        super(voBL);
    }

    @Override
    public String getKeDniForVysledovka(Sestava sestava, WSBundle bundle) {
        // If the statement spans exactly the months of the current accounting period, the result
        // is a single "as of" end date. Otherwise it is a from/to range. It stays empty when the
        // needed years are missing or zero.
        String result = "";
        UctoProject uctoProject = (UctoProject) getVoBL().getProject();
        UcetniObdobi uo = uctoProject.getUcetniObdobi();
        boolean tisknoutKeDni = false;
        if (uo != null && sestava != null) {
            int uoRokOd = uo.getPlatiOdData().get(Calendar.YEAR);
            int uoMesicOd = uo.getPlatiOdData().get(Calendar.MONTH);
            int uoRokDo = uo.getPlatiDoData().get(Calendar.YEAR);
            int uoMesicDo = uo.getPlatiDoData().get(Calendar.MONTH);
            // Calendar.MONTH is zero-based while the Sestava months are 1-based, hence the +1. A
            // period starting in January gives 0 + 1 == 1.
            tisknoutKeDni = uoRokOd == sestava.getRokOd() &&
                    uoMesicOd + 1 == sestava.getMesicOd() &&
                    uoRokDo == sestava.getRokDo() &&
                    uoMesicDo + 1 == sestava.getMesicDo();
        }
        if (tisknoutKeDni) {
            if (sestava != null && sestava.getRokDo() > 0) {
                result = bundle.getTitle(WSBundleConstants.GID_REPORTS, "rozvaha", "keDni", true)
                        + " "
                        + WSFormatUtil
                        .formatToShortDate(WSCalendarUtil.getEndOfThisMonth(new GregorianCalendar(sestava
                                .getRokDo(), sestava.getMesicDo() - 1, 3)));
            }
        }
        else {
            if (sestava != null && sestava.getRokDo() > 0 && sestava.getRokOd() > 0) {
                result = bundle.getTitle(WSBundleConstants.GID_REPORTS, "rozvaha", "odDne", true)
                        + " "
                        + WSFormatUtil
                        .formatToShortDate(new GregorianCalendar(sestava.getRokOd(), sestava.getMesicOd() - 1, 1))
                        + " "
                        + bundle.getTitle(WSBundleConstants.GID_REPORTS, "rozvaha", "doDne", true)
                        + " "
                        + WSFormatUtil
                        .formatToShortDate(WSCalendarUtil.getEndOfThisMonth(new GregorianCalendar(sestava.getRokDo(), sestava
                                .getMesicDo() - 1, 3)));
            }
        }

        return result;
    }

    @Override
    public boolean isRozpadyNaUcty(WSReportDescriptor descriptor) {
        // Uses contains rather than equals, so ROZPAD_UCET_UCET_STAV and ROZPAD_UCET_RADEK_STAV
        // also match. A null descriptor gives false.
        return descriptor != null && descriptor.getSumKod().contains(ROZPAD_UCET);
    }

    @Override
    public boolean isStdUzivPredpisy(WSReportDescriptor descriptor) {
        // Exact match, unlike isRozpadyNaUcty.
        return ROZPAD_PREDPIS.equals(descriptor.getSumKod());
    }

    @Override
    public String getSubreportName(WSReportDescriptor descriptor) {
        // Account breakdowns get a DACH-specific template under DACH legislation. Std/user
        // prescriptions get their own template. Other sum codes, such as BEZ_ROZPADU, get null.
        if (descriptor != null) {
            if (isRozpadyNaUcty(descriptor)) {
                if (getVoBL().getProject().isDachLegislativa()) {
                    return "sesRadkyPortRozpadUceDACH.jasper";
                }
                else {
                    return "sesRadkyPortRozpadUce.jasper";
                }
            }
            else if (isStdUzivPredpisy(descriptor)) {
                return "sesRadkyPortStdPred" + ".jasper";
            }
        }
        return null;
    }

    @Override
    public Set getDataForSubreport(WSReportDescriptor descriptor, Radek radek) {
        if (descriptor != null) {
            if (isRozpadyNaUcty(descriptor)) {
                // The TreeMap orders the breakdown lines by account code. Two lines with the same
                // code keep only the last one put.
                TreeMap treeMap = new TreeMap();
                Set<RozpadUce> rozpadyNeserazeny = radek.getRozpadRadku();
                for (RozpadUce rozpadUce : rozpadyNeserazeny) {
                    treeMap.put(rozpadUce.getUcet().getKod(), rozpadUce);
                }
                // LinkedHashSet keeps the sorted order for the subreport.
                return new LinkedHashSet(treeMap.values());
            }
            else if (isStdUzivPredpisy(descriptor)) {
                // Std prescriptions are added before user prescriptions. Whether duplicates
                // collapse depends on PredpisInfo's equality.
                Set<PredpisInfo> infos = new LinkedHashSet<>();
                for (StdPredpis stdPredpis : radek.getStdPredpisy()) {
                    infos.add(extractStdPredpisToRozpoctovaInfo(stdPredpis));
                }
                for (UzivPredpis uzivPredpis : radek.getUzivPredpisy()) {
                    PredpisInfo info = new PredpisInfo();
                    info.setCisloUctu(uzivPredpis.getCisloUctuAna().getKod());
                    info.setCisSloup(uzivPredpis.getCisSloup());
                    info.setZpusobVypK(uzivPredpis.getZpusobVypK());
                    // User prescriptions carry no account kind, so it is cleared.
                    info.setDruhUctuK(null);
                    info.setJenKladne(uzivPredpis.isJenKladne());
                    infos.add(info);
                }
                return infos;
            }
        }
        return null;
    }

    private PredpisInfo extractStdPredpisToRozpoctovaInfo(StdPredpis stdPredpis) {
        PredpisInfo info = new PredpisInfo();
        info.setCisloUctu(stdPredpis.getCisloUctuSyn().getKod());
        info.setCisSloup(stdPredpis.getCisSloup());
        info.setZpusobVypK(stdPredpis.getZpusobVypK());
        info.setDruhUctuK(stdPredpis.getDruhUctuK());
        info.setJenKladne(stdPredpis.isJenKladne());
        return info;
    }

    /**
     * prictiHodnoty takes the row's values into the info. The row itself is kept so later checks,
     * such as the header test, can reach it.
     */
    private RadekRozpoctovaInfo extractRadekToRadekRozpoctovaInfo(Radek radek) {
        RadekRozpoctovaInfo info = new RadekRozpoctovaInfo();
        info.setRadek(radek);

        info.setOznaceni(radek.getOznaceni());
        WSValueObjectUtils.copyNazvy(radek, info);
        info.setUcetniSestava(radek.getUcetniSestava());

        info.prictiHodnoty(radek);
        return info;
    }

    private void fillInfoByStdPredpis(RadekRozpoctovaInfo info, StdPredpis stdPredpis) {
        info.setCisloUctu(stdPredpis.getCisloUctuSyn().getKod());
    }

    @Override
    public Set selectAktiva(WSReportImpl loader, String typOrg, Set<Radek> radkySestavy) {
        // The VO BL must be a SestavaBLImpl, or this cast fails.
        Set<Radek> radky = ((SestavaBLImpl) getVoBL()).selectAktiva(radkySestavy);
        // Only budget organisations get converted infos. Every other type receives the selected
        // rows unchanged.
        if ("ROZPOCTOVE".equals(typOrg)) {
            return getRadekRozpoctovaInfos(loader, radky);
        }
        else {
            return radky;
        }
    }

    private Set<RadekRozpoctovaInfo> getRadekRozpoctovaInfos(WSReportImpl loader, Set<Radek> radky) {
        // The statement type is read from the first row's Sestava and is null for an empty set. It
        // feeds the second zero-value filter below.
        String typSesK = radky.stream().findFirst().map(r -> r.getUcetniSestava().getTypSesK()).orElse(null);
        Set<RadekRozpoctovaInfo> infos = new LinkedHashSet();
        for (final Radek radek : radky) { // preserve order of radky
            // Rows are first filtered by isTisknoutRadek, so nonprintable and zero rows never
            // become infos.
            if (!isTisknoutRadek(loader, radek)) {
                continue;
            }
            Set<StdPredpis> stdPredpisy = radek.getStdPredpisy();
            RadekRozpoctovaInfo info = extractRadekToRadekRozpoctovaInfo(radek);
            StdPredpis stdPredpis = defaultStdPredpis(stdPredpisy, radek);
            if (stdPredpis != null) {
                fillInfoByStdPredpis(info, stdPredpis);
            }
            infos.add(info);
        }
        // A non-extended report drops infos whose own values are zero for the statement type, but
        // header rows stay.
        if (!loader.isRozsireny()) {
            Predicate<RadekRozpoctovaInfo> isPrintable = i -> i.isNenulovy(typSesK) || isRadekHeader(i.getRadek());
            infos.removeIf(isPrintable.negate());
        }
        return infos;
    }

    private StdPredpis defaultStdPredpis(Set<StdPredpis> stdPredpisy, Radek radek) {
        // Prescriptions in column 2 are never chosen as the default.
        Predicate<StdPredpis> isTisknoutStdPredpis = stdPredpis -> 2 != stdPredpis.getCisSloup();
        Predicate<StdPredpis> isDefinovanyStdPredpis = stdPredpis -> {
            // The preferred code comes from a "#std:N#" tag anywhere in the row's oznaceni, or is
            // null when no tag is present.
            final String predpisKod = extractStdPredpisKod(radek.getOznaceni());
            return WSStringUtils.equals(predpisKod, stdPredpis.getCisloUctuSyn().getKod());
        };
        // The first printable prescription whose account code equals the tagged code wins. Because
        // stdPredpisy is a Set, "first" follows that set's iteration order.
        Optional<StdPredpis> defStdPredpisy = stdPredpisy.stream().filter(isTisknoutStdPredpis).filter(isDefinovanyStdPredpis).findFirst();
        Supplier<StdPredpis> firstByCode = () -> stdPredpisy.stream().filter(isTisknoutStdPredpis)
                .min(Comparator.comparing(p -> p.getCisloUctuSyn().getKod()))
                .orElse(null);
        // Without a tagged match, the printable prescription with the smallest account code is
        // used, or null if none remains. For example, with prescriptions 501 and 502 and no tag,
        // 501 is chosen; with tag "#std:502#", 502 is chosen.
        return defStdPredpisy.orElseGet(firstByCode);
    }

    /**
     * Extracts std prediskod from oznaceni.
     * @param oznaceni
     * @return std prediskod or null
     */
    protected String extractStdPredpisKod(String oznaceni) {
        if (oznaceni == null) {
            return null;
        }
        // find() searches anywhere in the text, so the tag need not be at the start.
        Matcher matcher = PREFFERED_STD_TAG_PATTERN.matcher(oznaceni);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    @Override
    public Set selectPasiva(WSReportImpl loader, String typOrg, Set<Radek> radkySestavy) {
        // Same flow as selectAktiva, but for the liabilities side.
        Set<Radek> radky = ((SestavaBLImpl) getVoBL()).selectPasiva(radkySestavy);
        if ("ROZPOCTOVE".equals(typOrg)) {
            return getRadekRozpoctovaInfos(loader, radky);
        }
        else {
            return radky;
        }
    }

    @Override
    public Set selectRadky(WSReportImpl loader, String typOrg, Set<Radek> radkySestavy) {
        // No aktiva/pasiva split here: all given rows pass through.
        if ("ROZPOCTOVE".equals(typOrg)) {
            return getRadekRozpoctovaInfos(loader, radkySestavy);
        }
        else {
            return radkySestavy;
        }
    }

    @Override
    public String createSestavaSubTitle(Sestava sestava) {
        String result = "";
        // Nothing is produced unless both current years are nonzero. The previous-period range is
        // appended only when both previous years are nonzero too.
        if (sestava.getRokOd() != 0 && sestava.getRokDo() != 0) {
            result += getBundle().getTitle(WSBundleConstants.GID_REPORTS, "radkySestavy", "rozsahSestavy", true);
            result += WSFormatUtil.formatToShortDate(new GregorianCalendar(sestava.getRokOd(),
                    sestava.getMesicOd() - 1, 1)) + " ";
            result += getBundle().getTitle(WSBundleConstants.GID_REPORTS, "radkySestavy", "rozsahSestavyDo", true);
            // Day 1 is replaced by the month's last day, so the range ends on the final day of the
            // ending month.
            result += WSFormatUtil.formatToShortDate(WSCalendarUtil.getEndOfThisMonth(new GregorianCalendar(sestava
                    .getRokDo(), sestava.getMesicDo() - 1, 1)))
                    + " ";

            if (sestava.getPredRokOd() != 0 && sestava.getPredRokDo() != 0) {
                result += getBundle().getTitle(WSBundleConstants.GID_REPORTS, "radkySestavy", "rozsahPredSestavy", true);
                result += WSFormatUtil.formatToShortDate(new GregorianCalendar(sestava.getPredRokOd(), sestava
                        .getPredMesicOd() - 1, 1)) + " ";
                result += getBundle().getTitle(WSBundleConstants.GID_REPORTS, "radkySestavy", "rozsahSestavyDo", true);
                result += WSFormatUtil.formatToShortDate(WSCalendarUtil.getEndOfThisMonth(new GregorianCalendar(
                        sestava.getPredRokDo(), sestava.getPredMesicDo() - 1, 1)));
            }
        }
        return result;
    }

    @Override
    public boolean isTisknoutRadek(WSReportImpl loader, Radek radek) {
        // Starts as true, so extended reports and header rows skip the zero-value test.
        boolean nenulovyRadek = true;
        UctoProject uctoProject = (UctoProject) getVoBL().getProject();
        // if report is extended then "nezobrazit nulove" is ignored
        if (!loader.isRozsireny() && !isRadekHeader(radek)) {
            nenulovyRadek = isNenulovyRadek(radek, uctoProject);
        }

        // A row prints when it is nonzero, is not tagged nonprintable, and either the report is
        // not summed or it carries the matching flag: isZakladni for "SUM_ZAKL", isZjednodusena
        // for any other sum code.
        return nenulovyRadek && isPrintableRadek(radek) && (!loader.isSumovana() || ("SUM_ZAKL".equals(loader.getSumKod()) ? radek.isZakladni() : radek.isZjednodusena()));
    }

    @Override
    public boolean isTisknoutRadekDACH(WSReportImpl loader, Radek radek) {
        String sumKod = loader.getSumKod();
        UctoProject uctoProject = (UctoProject) getVoBL().getProject();
        // contains matches both "<code>_RADEK_STAV" and ROZPAD_UCET_RADEK_STAV. Only those codes
        // hide zero rows; every other code prints all rows.
        if (sumKod != null && sumKod.contains(RADEK_STAV_POSTFIX)) {
            return isNenulovyRadek(radek, uctoProject);
        }
        return true;
    }

    @Override
    public boolean isTisknoutUcetDACH(WSReportImpl loader, RozpadUce rozpadUce) {
        String sumKod = loader.getSumKod();
        // An account line is hidden only when every column the Sestava displays is zero. A nonzero
        // value in a column that is not displayed does not keep the line. For example, Hod2 = 5
        // with isZobrazit2 false and every displayed column zero gives false.
        if (sumKod != null && (sumKod.contains(UCET_STAV_POSTFIX) || sumKod.contains(RADEK_STAV_POSTFIX))) {
            final Sestava sestava = rozpadUce.getRadek().getUcetniSestava();
            return sestava.isZobrazit1() && rozpadUce.getHod1() != 0.0 ||
                sestava.isZobrazit2() && rozpadUce.getHod2() != 0.0 ||
                sestava.isZobrazit3() && rozpadUce.getHod3() != 0.0 ||
                sestava.isZobrazit4() && rozpadUce.getHod4() != 0.0 ||
                sestava.isZobrazit5() && rozpadUce.getHod5() != 0.0 ||
                sestava.isZobrazit6() && rozpadUce.getHod6() != 0.0;
        }
        return true;
    }

    /**
     * Which columns count depends on the statement type. Balance sheet uses 1, 2, 3 and 6. Income
     * statement uses 1, 2, 3 for a non-profit CZ project, otherwise 1 and 4. Cash flow uses 1 and
     * 4. A null Sestava or any other type checks all six.
     */
    private boolean isNenulovyRadek(Radek radek, UctoProject uctoProject) {
        boolean nenulovyRadek;
        Sestava ses = radek.getUcetniSestava();
        if (ses != null && "typSestavy.rozvaha".equals(ses.getTypSesK())) {
            nenulovyRadek = radek.getHod1() != 0.0 || radek.getHod2() != 0.0 || radek.getHod3() != 0.0 || radek.getHod6() != 0.0;
        }
        else if (ses != null && "typSestavy.vysledov".equals(ses.getTypSesK()) && uctoProject.isNeziskoveCz()) {
            nenulovyRadek = radek.getHod1() != 0.0 || radek.getHod2() != 0.0 || radek.getHod3() != 0.0;
        }
        else if (ses != null && "typSestavy.vysledov".equals(ses.getTypSesK())) {
            nenulovyRadek = radek.getHod1() != 0.0 || radek.getHod4() != 0.0;
        }
        else if (ses != null && "typSestavy.cashflow".equals(ses.getTypSesK())) {
            nenulovyRadek = radek.getHod1() != 0.0 || radek.getHod4() != 0.0;
        }
        else {
            nenulovyRadek = radek.getHod1() != 0.0 || radek.getHod2() != 0.0 || radek.getHod3() != 0.0
                    || radek.getHod4() != 0.0 || radek.getHod5() != 0.0 || radek.getHod6() != 0.0;
        }
        return nenulovyRadek;
    }

    /**
     * A null oznaceni is never tagged. The tag must be a prefix.
     */
    private static boolean isTaggedWith(Radek radek, String tag) {
        String oznaceni = radek.getOznaceni();
        return oznaceni != null
                && oznaceni.startsWith(tag);
    }

    @Override
    public boolean isRadekHeader(Radek radek) {
        return isTaggedWith(radek, HEADER_TAG);
    }

    public static boolean isPrintableRadek(Radek radek) {
        return !isTaggedWith(radek, NONPRINTABLE_TAG);
    }

    @Override
    public String getOznaceni(String oznaceni) {
        return getOznaceniStatic(oznaceni);
    }

    /**
     * The header prefix is stripped, a nonprintable row shows an empty label, and the first std
     * tag found anywhere is removed. The header check comes first, so "#header#X#std:5#" becomes
     * "X#std:5#". "#std:5#X" becomes "X".
     */
    public static String getOznaceniStatic(String oznaceni) {
        if (oznaceni == null) {
            return null;
        }
        if (oznaceni.startsWith(HEADER_TAG)) {
            return oznaceni.substring(HEADER_TAG.length());
        }
        if (oznaceni.startsWith(NONPRINTABLE_TAG)) {
            return "";
        }
        // remove std code tag
        Matcher matcher = PREFFERED_STD_TAG_PATTERN.matcher(oznaceni);
        if (matcher.find()) {
            return oznaceni.replaceFirst(PREFFERED_STD_TAG, "");
        }
        return oznaceni;
    }

    @Override
    public boolean isShowFilter(WSReportDescriptor reportDescriptor) {
        return false;
    }

    @Override
    public String getNazvyStredisek(String idcka, String delimiter, String localeCode) {
        // The delimiter is used as a regex in replaceAll. One trailing comma is dropped before
        // splitting. For example, "3;7;" with ";" becomes "3,7", giving ids 3 and 7.
        StrediskoBLImpl strediskoBL = (StrediskoBLImpl) getVoBL().getVoBL(UctoFormConstants.CIS_STR_ID);
        idcka = idcka.replaceAll(delimiter, ",");
        if (idcka.endsWith(",")) {
            idcka = idcka.substring(0, idcka.length() - 1);
        }
        String[] idckaStr = idcka.split(",");
        int[] idckaInt = new int[idckaStr.length];
        // Any non-integer part makes the whole result null. An empty input splits into one empty
        // string and also ends here.
        for (int i = 0; i < idckaStr.length; i++) {
            try {
                idckaInt[i] = Integer.parseInt(idckaStr[i]);
            }
            catch (NumberFormatException nfe) {
                return null;
            }
        }
        WSFilters.WSFilter filter = WSFilters.in("id", idckaInt);
        try {
            // Localized names are joined with ", " in the order readTO returns them. A
            // WSDaoException yields null instead of a partial list.
            List<Stredisko> strediska = strediskoBL.readTO(filter);
            String result = "";
            Locale loc = new Locale(localeCode);
            for (Stredisko stredisko : strediska) {
                if (!WSValidationUtil.isBlank(result)) {
                    result += ", ";
                }
                String localizedNazev = ((UctoProject) getVoBL().getProject()).getLocalizedText(stredisko.getNazvy(), loc);
                result += localizedNazev;
            }
            return result;
        }
        catch (WSDaoException e) {
            return null;
        }
    }

    @Override
    public String getSubreportName(WSReportDescriptor descriptor, String typOrg, String aktPas) {
        String reportName = null;
        // For the balance sheet, any aktPas other than "AKTIVA" falls through to a liabilities
        // template. The income statement ignores aktPas. Any other report code leaves the name
        // null and throws.
        if ("rozvaha".equals(descriptor.getReportCode())) {
            if ("NEZISKOVE".equals(typOrg) && "AKTIVA".equals(aktPas)) {
                reportName = "rozvahaRadkyAktivaNeziskove";
            }
            else if ("ROZPOCTOVE".equals(typOrg) && "AKTIVA".equals(aktPas)) {
                reportName = "rozvahaRadkyAktivaRozpoctove";
            }
            else if ("AKTIVA".equals(aktPas)) {
                reportName = "rozvahaRadkyAktiva";
            }
            else if ("NEZISKOVE".equals(typOrg) && "PASIVA".equals(aktPas)) {
                reportName = "rozvahaRadkyPasivaNeziskove";
            }
            else if ("ROZPOCTOVE".equals(typOrg) && "PASIVA".equals(aktPas)) {
                reportName = "rozvahaRadkyPasivaRozpoctove";
            }
            else {
                reportName = "rozvahaRadkyPasiva";
            }
        }
        if ("vysledovka".equals(descriptor.getReportCode())) {
            if ("NEZISKOVE".equals(typOrg)) {
                reportName = "vysledovkaRadkyNeziskove";
            }
            else if ("ROZPOCTOVE".equals(typOrg)) {
                reportName = "vysledovkaRadkyRozpoctove";
            }
            else {
                reportName = "vysledovkaRadky";
            }
        }
        if (reportName == null) {
            throw new IllegalStateException("Neni mozne urcit subreport: " + descriptor.getName() + " " + typOrg + " " + aktPas);
        }

        return reportName + ".jasper";
    }

    public List<WSReportDescriptor> getReports(Sestava vo) {
        // Only standard statements have a chosen template. Otherwise the returned list is empty.
        Pair<String, String> vybranyReport = getVybranyReport(vo, getVoBL().getProject());
        List<WSReportDescriptor> reporty = new ArrayList<>();
        if (vybranyReport != null) {
            UctoProject uctoProject = (UctoProject) getVoBL().getProject();
            WSFormInfo formInfo = getVoBL().getFormInfo();
            // The template path is built from the form code plus the file name from
            // getVybranyReport.
            String reportPath = "/resources/wsreports/" + formInfo.getCode() +  "/" + vybranyReport.getLeft();
            // Under CZ legislation, summed variants are added ahead of the main descriptor. A
            // business non-cash-flow balance sheet gets "SUM_ZAKL" then "SUM", and its income
            // statement gets "SUM". A non-profit gets "SUM". A business-type cash flow reached
            // here gets "MIN_OBDOBI".
            if ("CZ".equals(uctoProject.getStatLegislativaKod())) {
                if (uctoProject.isPodnikateleCz() && !"typSestavy.cashflow".equals(vo.getTypSesK())) {
                    if ("typSestavy.rozvaha".equals(vo.getTypSesK())) {
                        WSReportDescriptor rd = new WSReportDescriptor(reportPath, formInfo.getCode(), null, true, true);
                        rd.setSumKod("SUM_ZAKL");
                        reporty.add(rd);
                    }
                    WSReportDescriptor rd = new WSReportDescriptor(reportPath, formInfo.getCode(), null, true, true);
                    rd.setSumKod("SUM");
                    reporty.add(rd);
                }
                else if (uctoProject.isNeziskoveCz()) {
                    WSReportDescriptor rd = new WSReportDescriptor(reportPath, formInfo.getCode(), null, true, true);
                    rd.setSumKod("SUM");
                    reporty.add(rd);
                }
                else if ("PODNIKATELE".equals(uctoProject.getNastaveniReadOnly().getTypOrganizace().getKod()) && "typSestavy.cashflow".equals(vo.getTypSesK())) {
                    WSReportDescriptor rd = new WSReportDescriptor(reportPath, formInfo.getCode(), null, true, false);
                    rd.setSumKod("MIN_OBDOBI");
                    reporty.add(rd);
                }
            }
            // The main descriptor uses the sum code chosen with the template, such as "NES" or
            // "NES_ROZVAHA".
            WSReportDescriptor rd = new WSReportDescriptor(reportPath, formInfo.getCode(), null, true, false);
            rd.setSumKod(vybranyReport.getRight());
            reporty.add(rd);

            // Database-defined reports for the same form are appended. A WSBusinessException is
            // swallowed, so the list built so far is still returned.
            try {
                Collection<WSReportDescriptor> descriptors = WSReportDbLoader.getInstance().getReportList(uctoProject);
                for (WSReportDescriptor descriptor : descriptors) {
                    if (formInfo.getCode().equals(descriptor.getFormInfoCode())) {
                        reporty.add(descriptor);
                    }
                }
            }
            catch (WSBusinessException e) {
            }

            String fiCode = formInfo.getCode();
            // These row-list descriptors carry the sum codes that later drive getSubreportName,
            // getDataForSubreport and the DACH print filters. DACH gets a row-state variant and
            // three account-breakdown variants; others get no-breakdown, account and prescription
            // variants.
            if (uctoProject.isDachLegislativa()) {
                reporty.add(new WSReportDescriptor(reportPath, fiCode, "1",
                    false, false, vybranyReport.getRight() + "_" + RADEK_STAV_POSTFIX, "ALL", "ALL", null, null));
                reporty.add(new WSReportDescriptor("/resources/wsreports/uSestavy/sesRadkyPort.jasper", fiCode, "1",
                        false, false, ROZPAD_UCET, "ALL", "ALL", null, null));
                reporty.add(new WSReportDescriptor("/resources/wsreports/uSestavy/sesRadkyPort.jasper", fiCode, "1",
                        false, false, ROZPAD_UCET_UCET_STAV, "ALL", "ALL", null, null));
                reporty.add(new WSReportDescriptor("/resources/wsreports/uSestavy/sesRadkyPort.jasper", fiCode, "1",
                        false, false, ROZPAD_UCET_RADEK_STAV, "ALL", "ALL", null, null));
            } else {
                reporty.add(new WSReportDescriptor("/resources/wsreports/uSestavy/sesRadkyPort.jasper", fiCode, "1",
                        false, false, BEZ_ROZPADU, "ALL", "ALL", null, null));
                reporty.add(new WSReportDescriptor("/resources/wsreports/uSestavy/sesRadkyPort.jasper", fiCode, "1",
                        false, false, ROZPAD_UCET, "ALL", "ALL", null, null));
                reporty.add(new WSReportDescriptor("/resources/wsreports/uSestavy/sesRadkyPort.jasper", fiCode, "1",
                        false, false, ROZPAD_PREDPIS, "ALL", "ALL", null, null));
            }
        }
        return reporty;
    }

    /**
     * Returns the template file paired with a sum code, or null for non-standard statements or
     * unknown types. Under DACH one template serves all types, and the sum code names the type; a
     * DACH cash flow keeps "NES". Outside DACH the template follows the type and the sum code
     * stays "NES".
     */
    public static Pair<String, String> getVybranyReport(Sestava vo, WSProject project) {
        String vybranyReport = null;
        String sumKod = "NES";
        if (vo.isStandard()) {
            if (project.isDachLegislativa()) {
                vybranyReport = "rozvahaVysledovkaDACH.jasper";
                if ("typSestavy.rozvaha".equals(vo.getTypSesK())) {
                    sumKod = "NES_ROZVAHA";
                }
                else if ("typSestavy.vysledov".equals(vo.getTypSesK())) {
                    sumKod = "NES_VYSLEDOVKA";
                }
            } else if ("typSestavy.rozvaha".equals(vo.getTypSesK())) {
                vybranyReport = "rozvaha.jasper";
            }
            else if ("typSestavy.vysledov".equals(vo.getTypSesK())) {
                vybranyReport = "vysledovka.jasper";
            }
            else if ("typSestavy.cashflow".equals(vo.getTypSesK())) {
                vybranyReport = "cashFlow.jasper";
            }
        }
        if (vybranyReport != null) {
            return Pair.of(vybranyReport, sumKod);
        }
        return null;
    }
}
