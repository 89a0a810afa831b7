/*
 * Fills a PDF form from one CsszOznameniONastupu record. The constructor picks a template from the
 * classpath according to the record's getRokMesic value and hands that stream and the output file
 * to the superclass. getDataForPdf then maps the record onto named form fields. getRokMesic also
 * decides whether the unemployment section is filled, so one value controls both the template and
 * the fields written into it.
 */
package cz.talretro.reports;

import com.lowagie.text.DocumentException;

import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.reports.CsszOznameniONastupu;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CsszOznameniONastupuPdfFiller extends PdfFiller {

    /**
     * Record read by getDataForPdf; it is assigned only after the super(...) call returns, so it
     * is not yet set while the superclass constructor runs.
     */
    private final CsszOznameniONastupu data;

    public CsszOznameniONastupuPdfFiller(final CsszOznameniONastupu data, final File outFile) throws IOException, DocumentException {
        // The template path comes from a static helper that takes the constructor argument,
        // because an instance field cannot be used inside the argument list of super(...). The
        // leading slash makes getResourceAsStream resolve the path from the classpath root.
        super(CsszOznameniONastupuPdfFiller.class.getResourceAsStream(getPdfFileName(data)), outFile);
        this.data = data;
    }

    private static String getPdfFileName(CsszOznameniONastupu data) {
        // The path ends in onz-<suffix>.pdf; for example, the newest branch of getRokVerze yields
        // onz-2022-2.pdf.
        return "/resources/wsreports/zamestnanci/socOznNastupForm/onz-" + getRokVerze(data) + ".pdf";
    }

    /**
     * Compares getRokMesic as a plain integer against two thresholds. 202203 gives "2010"; 202212
     * fails the first test and gives "2022"; 202301 or more gives "2022-2". The result is only
     * used as the file-name suffix.
     */
    private static String getRokVerze(CsszOznameniONastupu data) {
        // zmena formularu k 1.4.2022
        if (data.getRokMesic() < 202204) {
            return "2010";
        }
        //zmena formuláře k 1.1.2023
        if (data.getRokMesic() < 202301) {
            return "2022";
        }
        return "2022-2";
    }

    @Override
    public Map<String, String> getDataForPdf() {
        Map<String, String> values = new HashMap<>();
        // Read once, so the end-date test and the datumVyplneni field use the same current date.
        Calendar datumPodani = WSCalendarUtil.getActualCalendar();
        values.put("typAkce", WSFormatUtil.formatValue(data.getTypAkce()));
        values.put("datumPlatnosti", WSFormatUtil.formatToShortDate(data.getEmployeeFro()));
        values.put("kodOssz", data.getEmployeeDep());
        values.put("jmenoOssz", data.getEmployeeDepName());
        values.put("datumNastupu", WSFormatUtil.formatToShortDate(data.getEmployeeJobFro()));
        // The end date is printed only when it is present and not earlier than today. An end date
        // of yesterday leaves datumUkonceni out of the map; an end date of today or later is
        // printed.
        if (data.getEmployeeJobTo() != null && WSCalendarUtil.isBeforeOrSameDay(datumPodani, data.getEmployeeJobTo())) {
            values.put("datumUkonceni", WSFormatUtil.formatToShortDate(data.getEmployeeJobTo()));
        }
        values.put("prijmeni", data.getEmployeeClientNameSur());
        values.put("jmeno", data.getEmployeeClientNameFir());
        values.put("titul", data.getEmployeeClientNameTit());
        values.put("datumNarozeni", WSFormatUtil.formatToShortDate(data.getEmployeeClientBirthDat()));
        values.put("rodneCislo", data.getEmployeeClientBno());
        values.put("tpUlice", data.getEmployeeClientAdrStr());
        values.put("tpCisloDomu", data.getEmployeeClientAdrNum());
        values.put("pohlavi", data.getEmployeeClientStatMal());
        values.put("tpObec", data.getEmployeeClientAdrCit());
        values.put("tpPosta", data.getEmployeeClientAdrPos());
        values.put("tpPsc", data.getEmployeeClientAdrPnu());
        values.put("tpStat", data.getEmployeeClientAdrCnt());
        values.put("rodnePrijmeni", data.getEmployeeClientBirthNam());
        values.put("konUlice", data.getEmployeeClientCdrStr());
        values.put("konCisloDomu", data.getEmployeeClientCdrNum());
        values.put("mistoNarozeni", data.getEmployeeClientBirthCit());
        values.put("konObec", data.getEmployeeClientCdrCit());
        values.put("konPosta", data.getEmployeeClientCdrPos());
        values.put("konPsc", data.getEmployeeClientCdrPnu());
        values.put("konStat", data.getEmployeeClientCdrCnt());
        values.put("statniObcanstvi", data.getEmployeeClientStatCnt());
        values.put("dalsiPrijmeni", data.getEmployeeClientNameOna());

        values.put("pobUlice", data.getEmployeeClientFdrStr());
        values.put("pobCisloDomu", data.getEmployeeClientFdrNum());
        values.put("pobObec", data.getEmployeeClientFdrCit());
        values.put("pobPosta", data.getEmployeeClientFdrPos());
        values.put("pobPsc", data.getEmployeeClientFdrPnu());

        values.put("zamNazev", data.getEmployeeCompNam());
        values.put("zamIc", data.getEmployeeCompId());
        values.put("zamVs", data.getEmployeeCompVs());
        values.put("zamDruhCin", data.getEmployeeJobRel());
        values.put("zamMistoCin", data.getEmployeeJobPer());
        // The two keys act as a checkbox pair: exactly one of zamMaleA and zamMaleN gets "X", and
        // the other gets an empty string.
        values.put("zamMaleA", data.getEmployeeJobSme() ? "X" : "");
        values.put("zamMaleN", data.getEmployeeJobSme() ? "" : "X");
        values.put("zamNVs", WSFormatUtil.formatValue(data.getEmployeeCompNvs()));

        values.put("druhDuch", data.getEmployeePensTyp());
        values.put("duchOd", WSFormatUtil.formatToShortDate(data.getEmployeePensTak()));

        values.put("nosNazev", data.getEmployeeForinNam());
        values.put("nosSpecifikace", data.getEmployeeForinCur());
        values.put("nosUlice", data.getEmployeeForinStr());
        values.put("nosCisloDomu", data.getEmployeeForinNum());
        values.put("nosObec", data.getEmployeeForinCit());
        values.put("nosPsc", data.getEmployeeForinPnu());
        values.put("nosStat", data.getEmployeeForinCnt());
        values.put("nosCisloPoj", data.getEmployeeForinId());

        // pojKod and pojPredOrgan are left out of the map when blank. The keys above are always
        // put, even when their value is null or empty.
        if (!WSValidationUtil.isBlank(data.getEmployeeInshCnr())) {
            values.put("pojKod", data.getEmployeeInshCnr());
        }
        if (!WSValidationUtil.isBlank(data.getEmployeeInspNam())) {
            values.put("pojPredOrgan", data.getEmployeeInspNam());
        }
        values.put("pojSocOrgan", data.getEmployeeInsoNam());

        // od formulare 2022 a jen pro typ akce 2
        if (data.getRokMesic() >= 202204 && data.getTypAkce() == 2) {
            values.put("nezamDuvodNeposkytnuti", data.getEmployeeUnemRsn());
            values.put("nezamDruhZam", data.getEmployeeUnemType());
            // pro duvody 1 a 2 se dalsi udaje nevyplnuji
            if (!"1".equals(data.getEmployeeUnemRsn()) && !"2".equals(data.getEmployeeUnemRsn())) {
                // intValue drops any fractional part of the average before formatting, and the
                // average must be non-null whenever this branch runs.
                values.put("nezamPrumCistVyd", WSFormatUtil.format(data.getEmployeeUnemAvg().intValue()));
                values.put("nezamOdstupneAno", data.isEmployeeUnemBelong() ? "X" : "");
                values.put("nezamOdstupneNe", data.isEmployeeUnemBelong() ? "" : "X");
                // The full-amount checkbox pair is filled only when the severance answer is yes;
                // otherwise both keys stay absent from the map.
                if (data.isEmployeeUnemBelong()) {
                    values.put("nezamOdstupnePlnaVyseAno", data.isEmployeeUnemFull() ? "X" : "");
                    values.put("nezamOdstupnePlnaVyseNe", data.isEmployeeUnemFull() ? "" : "X");
                }
                values.put("nezamDuvodUkonceniPracVztahu", WSFormatUtil.formatValue(data.getEmployeeUnemRsntEmpl()));
                values.put("nezamOdstupneOdst1Nasobek", WSFormatUtil.formatValue(data.getEmployeeUnemMltZPA()));
                values.put("nezamOdstupneOdst2Nasobek", WSFormatUtil.formatValue(data.getEmployeeUnemMltZPB()));

                // Keys are numbered from 1, so the first period fills nezamPojOd1 and nezamPojDo1.
                // The array and its entries must be non-null here, because length and getFrom are
                // read without checks.
                for (int i = 0; i < data.getEmployeeUnemPensionPeriod().length; i++) {
                    CsszOznameniONastupu.Period period = data.getEmployeeUnemPensionPeriod()[i];
                    values.put("nezamPojOd" + (i + 1), WSFormatUtil.formatToShortDate(period.getFrom()));
                    values.put("nezamPojDo" + (i + 1), WSFormatUtil.formatToShortDate(period.getTo()));
                }
            }
        }

        // Gets the current date read at the start of the method.
        values.put("datumVyplneni", WSFormatUtil.formatToShortDate(datumPodani));
        return values;
    }
}
