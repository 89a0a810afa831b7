/*
 * Fills the VPDPP PDF template from one CsszFormularVpdpp. The constructor picks a template PDF
 * from the classpath and passes its stream and the output file to PdfFiller. getDataForPdf then
 * maps the form's values to the template's field names. Dates are formatted as short dates, and
 * checkbox-style fields receive "X".
 */
package cz.talretro.reports;

import com.lowagie.text.DocumentException;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.reports.CsszFormularVpdpp;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CsszVpdppPdfFiller extends PdfFiller {

    private final CsszFormularVpdpp data;

    /**
     * The template name comes from a static helper because the super call must come first, before
     * the data field can be set. The resource path is absolute, so it is resolved from the
     * classpath root.
     */
    public CsszVpdppPdfFiller(final CsszFormularVpdpp data, final File outFile) throws IOException, DocumentException {
        super(CsszOzuspojPdfFiller.class.getResourceAsStream(getPdfFileName(data)), outFile);
        this.data = data;
    }

    private static String getPdfFileName(final CsszFormularVpdpp data) {
        return "/resources/wsreports/zamestnanci/socVpdpp/VPDPP" + getRokVerze(data) + ".pdf";
    }

    /**
     * Ignores its argument and always returns "2024", so every instance fills VPDPP2024.pdf.
     */
    private static String getRokVerze(final CsszFormularVpdpp data) {
        return "2024";
    }

    /**
     * Builds a new map on each call from the current state of the form object.
     */
    public Map<String, String> getDataForPdf() {
        final Map<String, String> values = new HashMap<String, String>();

        values.put("mesic", WSFormatUtil.formatNumber(data.getObdobiMesic()));
        values.put("rok", WSFormatUtil.formatNumber(data.getObdobiRok()));
        values.put("nazevOssz", data.getKodOssz());
        values.put("zamestnavatel", data.getZamestnavatelNazev());
        values.put("ic", data.getIco());
        values.put("varSym", data.getVs());
        values.put("prijmeni", data.getPrijmeni());
        values.put("jmeno", data.getJmeno());
        values.put("datNar", WSFormatUtil.formatToShortDate(data.getDatumNarozeni()));
        values.put("rc", data.getRodneCislo());
        values.put("pohlavi", data.getPohlavi());
        values.put("rodnePrijmeni", data.getRodnePrijmeni());
        values.put("kodZp", data.getKodZdravotniPojistovny());
        values.put("obcanstvi", data.getStatniObcanstvi());
        values.put("mistoNar", data.getMistoNarozeni());
        // Marks exactly one action checkbox by building its field name from the code; for example,
        // action 3 sets "typAkce_3" to "X".
        values.put("typAkce_" + data.getTypAkce(), "X");
        values.put("datNastup", WSFormatUtil.formatToShortDate(data.getZamestnaniOd()));
        // The end date is filled for action 3, or for actions 1 and 4 when income after
        // termination is flagged. The flag is only unboxed in the 1 or 4 branch.
        if (data.getTypAkce() == 3 || ((data.getTypAkce() == 1 || data.getTypAkce() == 4) && data.getPrijmyPoSkonceni())) {
            values.put("datSkonceni", WSFormatUtil.formatToShortDate(data.getZamestnaniDo()));
        }
        values.put("kodDpp", data.getKodDpp());

        // Action 5 leaves the income fields out of the map entirely. Any other action needs
        // non-null prijmyZuctovane and prijmyPoSkonceni, because both are unboxed here.
        if (data.getTypAkce() != 5) {
            values.put("prijmy", WSFormatUtil.format(data.getPrijmyZuctovane().doubleValue()));
            values.put("prijemPoSkonceniZam", data.getPrijmyPoSkonceni().booleanValue() ? "X" : "");
        }

        return values;
    }
}
