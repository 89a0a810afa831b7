/*
 * Fills a PDF form from a CsszHzupn object, mapping values to form field names and marking ticked
 * boxes with X. The template is chosen by the year of the issue date, whereas getDataForPdf uses
 * rokVerze to decide whether the foreign flag is written.
 */
package cz.talretro.reports;

import com.lowagie.text.DocumentException;

import cz.talretro.service.WSBaseService;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.reports.CsszHzupn;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CsszHzupnPdfFiller extends PdfFiller
//----------------------------------
{
  private CsszHzupn data;

  WSBaseService baseService;

  public CsszHzupnPdfFiller(CsszHzupn data, File outFile, WSBaseService baseService) throws DocumentException, IOException
  //---------------------------------------------------------------------------------------------------------------------------
  {
    // The template name comes from a static method because instance methods cannot be called
    // before the superclass constructor has run.
    super(CsszHzupnPdfFiller.class.getResourceAsStream("/resources/wsreports/zamestnanci/socHzupnForm/" + getPdfFormYear(data.getDatumVystaveni().get(Calendar.YEAR))), outFile);
    this.data = data;
    this.baseService = baseService;
  }


  private static String getPdfFormYear(int rokVerze) {
    // An issue year up to 2021 selects HZUPN20_20190916.pdf, and 2022 or later selects
    // HZUPN20_20211019.pdf.
    if (rokVerze <= 2021) {
      return "HZUPN20_20190916.pdf";
    }
    else {
      return "HZUPN20_20211019.pdf";
    }
  }

  public Map<String, String> getDataForPdf()
  //---------------------------------------
  {
    Map<String, String> values = new HashMap<String, String>();

    values.put("hlaseniZamestnavatele", "X");
    // The code is appended in parentheses without a space, so name ABC and code 123 give ABC(123);
    // a null code adds nothing.
    String osszKodNazev = data.getOsszKod()==null ? "" : "(" + data.getOsszKod() + ")";
    values.put("osszKodNazev", data.getOsszNazev() + osszKodNazev);
    values.put("cisloRozhodnuti", data.getCisloPotvrzeni());

    if (data.getRokVerze() >= 2022) {
      values.put("zahranicni", data.isZahranicni() ? "X": "");
    }

    values.put("zamestnavatel", data.getZamestnavatel());  
    values.put("ic", data.getIc());
    values.put("varSymbol", data.getVarSymbol());
    values.put("prijmeni", data.getPrijmeni());
    values.put("jmeno", data.getJmeno());
    values.put("rc", data.getRodCislo());
    values.put("datumNarozeni", WSFormatUtil.formatToShortDate(data.getDatumNarozeni()));
    values.put("titul", data.getTitul());

    // vyplnit zda ano nebo ne
    values.put("navratDoPraceAno", data.isNavratDoPrace() ? "X" : "");
    // Exactly one of the two yes/no boxes receives X.
    values.put("navratDoPraceNe", !data.isNavratDoPrace() ? "X" : "");
    values.put("datumNavratDoPrace", WSFormatUtil.formatToShortDate(data.getDatumNavratDoPrace()));
    values.put("duvodNavratDoPrace", data.getDuvodNavratDoPrace());

    if (data.getPocetOdpracHodinPoslDenPD() != null) {
      values.put("pocetOdpracHodinPoslDenPD", WSFormatUtil.format(data.getPocetOdpracHodinPoslDenPD(), 2));
    }
    if (data.getPracovniDobaPoslDenPD() != null) {
      // When worked hours are exactly 0, the working time is printed as 0 whatever its own value.
      // For example, worked 0 with working time 8 prints 0, while worked 4 with working time 8
      // prints 8.
      values.put("pracovniDobaPoslDenPD", WSFormatUtil.format(data.getPocetOdpracHodinPoslDenPD() != null && data.getPocetOdpracHodinPoslDenPD() == 0.0 ? 0 : data.getPracovniDobaPoslDenPD(), 2));
    }

    return values;
  }
}
