/*
 * Fills the annual tax-computation PDF from a DanVypocet. The constructor picks a template by year
 * and hands its classpath stream and the output file to PdfFiller. getDataForPdf maps personal
 * fields, today's date and the numbered values to template field names.
 */
package cz.talretro.reports;

import com.lowagie.text.DocumentException;

import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.reports.DanVypocet;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class DanVypocetPdfFiller extends PdfFiller {

    private DanVypocet data;

    public DanVypocetPdfFiller(DanVypocet data, int year, File outFile) throws DocumentException, IOException {
        super(DanVypocetPdfFiller.class.getResourceAsStream("/resources/wsreports/zamestnanci/finDanVypocet/" + getPdfFromYear(year)), outFile);
        this.data = data;
    }

    /**
     * Year 2010 and earlier uses the oldest template, and 2011 has its own. From 2012 the suffix
     * is the year minus 1995, so 2020 gives "5460-1_25.pdf". Any year after 2023 falls through to
     * "_29".
     */
    private static String getPdfFromYear(int year) {
        if (year <= 2010) {
            return "danvypocet.pdf";

        } else if (year == 2011) {
            return "danvypocet2011.pdf";

        } else if (year == 2012) {
            return "5460-1_17.pdf";

        } else if (year == 2013) {
            return "5460-1_18.pdf";

        } else if (year == 2014) {
            return "5460-1_19.pdf";

        } else if (year == 2015) {
            return "5460-1_20.pdf";

        } else if (year == 2016) {
            return "5460-1_21.pdf";

        } else if (year == 2017) {
            return "5460-1_22.pdf";

        } else if (year == 2018) {
            return "5460-1_23.pdf";

        } else if (year == 2019) {
            return "5460-1_24.pdf";

        } else if (year == 2020) {
            return "5460-1_25.pdf";

        } else if (year == 2021) {
            return "5460-1_26.pdf";

        } else if (year == 2022) {
            return "5460-1_27.pdf";

        } else if (year == 2023) {
            return "5460-1_28.pdf";

        } else {
            return "5460-1_29.pdf";
        }
    }

    @Override
    public Map<String, String> getDataForPdf() {
        Map<String, String> values = new HashMap<String, String>();
        // Only the 2024-and-later layout gets the period field.
        if (data.getRok() >= 2024) {
            values.put("obdobi", String.valueOf(data.getRok()));
        }
        values.put("jmeno", data.getJmeno());
        values.put("rc", data.getRc());
        values.put("adresa", data.getAdresa());
        values.put("psc", data.getPsc());
        // The date field is the current date at fill time, not a date taken from the data.
        values.put("datum", WSFormatUtil.formatToShortDate(WSCalendarUtil.getActualCalendar()));

        // Field names and value indexes are both 1-based, from pole1 to poleN inclusive. A size of
        // zero adds no numbered fields.
        for (int i = 1; i <= data.getHodnotySize(); i++) {
            values.put("pole" + i, WSFormatUtil.format(data.getHodnota(i), 0));
        }
        return values;
    }

}
