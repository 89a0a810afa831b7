/*
 * Fills a year-specific PDF form from a PotOZdanPrijmech value. The constructor picks the template
 * by year and hands its stream and the output file to PdfFiller. getDataForPdf then builds the
 * field map, adding some fields only from certain years on. Number formatting and the footer
 * fields come from static helpers of PotOZdanPrijmechPdfFiller.
 */
package cz.talretro.reports;

import com.lowagie.text.DocumentException;

import cz.talretro.vo.reports.PotOZdanPrijmech;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PotOZdanPrijmechAPdfFiller extends PdfFiller {

    private final PotOZdanPrijmech data;
    private final int year;

    public PotOZdanPrijmechAPdfFiller(PotOZdanPrijmech data,
                                      int year,
                                      File outFile) throws DocumentException, IOException {
        // Absolute classpath path. getResourceAsStream yields null when the named file is absent.
        super(PotOZdanPrijmechPdfFiller.class.getResourceAsStream("/resources/wsreports/zamestnanci/finPotvrzeniPrijmyForm/" + getPdfFromYear(year)),
                outFile);
        this.data = data;
        this.year = year;
    }

    /**
     * Static so it can run inside the super call before the fields are assigned. Each year from
     * 2015 to 2024 has its own template; earlier years share _1 and later ones share _12. For
     * example, 2020 gives 5460-A_7.pdf and 2030 gives 5460-A_12.pdf.
     */
    private static String getPdfFromYear(int year) {
        if (year <= 2014) {
            return "5460-A_1.pdf";
        }
        if (year == 2015) {
            return "5460-A_2.pdf";
        }
        if (year == 2016) {
            return "5460-A_3.pdf";
        }
        if (year == 2017) {
            return "5460-A_4.pdf";
        }
        if (year == 2018) {
            return "5460-A_5.pdf";
        }
        if (year == 2019) {
            return "5460-A_6.pdf";
        }
        if (year == 2020) {
            return "5460-A_7.pdf";
        }
        if (year == 2021) {
            return "5460-A_8.pdf";
        }
        if (year == 2022) {
            return "5460-A_9.pdf";
        }
        if (year == 2023) {
            return "5460-A_10.pdf";
        }
        if (year == 2024) {
            return "5460-A_11.pdf";
        }
        return "5460-A_12.pdf";
    }

    public Map<String, String> getDataForPdf() {
        final Map<String, String> values = new HashMap<>();
        // The obdobi field is filled only from 2025 on. For example, a month value M and the year
        // 2025 give M/2025.
        if (year >= 2025) {
            values.put("obdobi", data.getZuctovanoVMesicich() + "/" + year);
        }
        values.put("prijmeni", data.getPrijmeni());
        values.put("jmeno", data.getJmeno());
        values.put("rodneCislo", data.getRodneCislo());
        values.put("bydliste", data.getBydliste());
        values.put("uhrnPrijmu", PotOZdanPrijmechPdfFiller.formatValue(data.getUhrnPrijmu()));
        values.put("prijmyVyplacene", PotOZdanPrijmechPdfFiller.formatValue(data.getPrijmyVyplacene()));
        values.put("uhrnDane", PotOZdanPrijmechPdfFiller.formatValue(data.getZalohaR2()));
        // Added only for 2018 and later; for earlier years the map has no uhrnPojistnehoPrijmu
        // entry.
        if (year >= 2018) {
            values.put("uhrnPojistnehoPrijmu", PotOZdanPrijmechPdfFiller.formatValue(data.getUhrnPojistnehoPrijmu()));
        }
        PotOZdanPrijmechPdfFiller.putValuesForPaticka(values, data);
        return values;
    }

}
