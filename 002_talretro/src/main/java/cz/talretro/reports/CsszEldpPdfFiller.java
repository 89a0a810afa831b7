/*
 * Fills a PDF form template from a CsszEldp object. getDataForPdf turns the header, the numbered
 * item rows and the employer data into a map keyed by form field names. It then duplicates every
 * entry under a key ending in 2 for the copy of the form. fillFields first sets the item-row
 * checkbox fields to automatic font size on the stamper, and only then lets the superclass write
 * the values.
 */
package cz.talretro.reports;

import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.AcroFields;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.reports.CsszEldp;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class CsszEldpPdfFiller extends PdfFiller
{
  private CsszEldp data;

  public CsszEldpPdfFiller(CsszEldp data, File outFile) throws DocumentException, IOException
  {
    // The template is read from the classpath, and the stream and the output file are handed to
    // the PdfFiller superclass.
    super(CsszEldpPdfFiller.class.getResourceAsStream("/resources/wsreports/zamestnanci/socEldpForm/eldp-2010.pdf"), outFile);
    this.data = data;
  }

  @Override
  public void fillFields(Map<String, String> values) throws IOException, DocumentException
  {
    setAutoFontSize();
    super.fillFields(values);
  }

  public Map<String, String> getDataForPdf()
  //---------------------------------------
  {
    Map<String, String> values = new HashMap<String, String>();
    values.put("rok", Integer.toString(data.getRok()));
    values.put("typ", data.getTypEldp());
    values.put("kodossz", data.getKodOssz());
    values.put("nazevossz", data.getNazevOssz());
    values.put("opravazedne", WSFormatUtil.formatToShortDate(data.getOpravaEldpZeDne()));
    values.put("prijmeni", data.getPrijmeni());
    values.put("jmeno", data.getJmeno());
    values.put("titul", data.getTitul());
    values.put("datumnarozeni",WSFormatUtil.formatToShortDate(data.getOsoba().getDatNaroz()));
    String rc = data.getRodCis();
    if (rc != null && rc.length() > 8)
            rc = rc.substring(0, 3) + " " + rc.substring(3, 6) + " " + rc.substring(6);
    values.put("RC", rc);
    values.put("ulice", data.getUlice());
    values.put("cislodomu", data.getCisDomu());
    values.put("rodneprijmeni", data.getPrijmeniRod());
    values.put("obec", data.getMesto());
    if (!data.isZahranicniAdresa())   // vyplnit POŠTA jenom u tuzemských adres
      values.put("posta", data.getPosta());
    String psc = data.getPsc();
    if (psc != null && psc.length() == 5) {
      // A five-character postcode such as 12345 becomes 123 45; any other length is kept as it is.
      psc = psc.substring(0, 3) + " " + psc.substring(3);
    }
    values.put("PSC", psc);
    values.put("stat",data.getOsoba().getStat() != null ? data.getOsoba().getStat().getKod() : "" );
    values.put("mistonarozeni",data.getMistoNaroz());
    // A zero total is left out of the map so its field stays blank instead of showing 0, while the
    // assessment-base total is always written.
    if (data.getSumVylDoby() != 0)
      values.put("vyldoby_celkem", Integer.toString(data.getSumVylDoby()));
    values.put("vymzakl_celkem", Integer.toString(data.getSumVymZkl()));
    if (data.getSumDobyOdec() != 0)
      values.put("dobyod_celkem", Integer.toString(data.getSumDobyOdec()));

    // ok, ted polozky
    Iterator<CsszEldp.CsszEldpPolozka> iter = data.getPolIterator();
    // Row fields are numbered from 1. For example, the second item fills kod2, od2 and dny2, and
    // each bezPojisteni flag j fills x(j+1)_2 with X or an empty string.
    int i = 1;    // ma byt od 1
    while (iter.hasNext())
    {
      CsszEldp.CsszEldpPolozka pol = iter.next();
      values.put("kod" + i, pol.getKodPracPom());
      values.put("MR" + i, pol.isMalyRozsah() ? "A" : "N");
      values.put("od" + i, WSFormatUtil.formatToNoYearDate(pol.getOdData()));
      values.put("do" + i, WSFormatUtil.formatToNoYearDate(pol.getDoData()));
      if (pol.getDnyZapoctene() != 0)
        values.put("dny" + i, Integer.toString(pol.getDnyZapoctene()));
      // zaskrtavaju se u kazdem radku
      for (int j = 0; j < pol.getBezPojisteni().length; j++)
        values.put("x" + (j + 1) + "_" + i, pol.getBezPojisteni()[j] ? "X" : "");
      if (pol.getVylouceneDoby() != 0)
        values.put("vyldoby_" + i, Integer.toString(pol.getVylouceneDoby()));
      values.put("vymzakl_" + i, Integer.toString(pol.getVymerZaklad()));
      if (pol.getDobyOdec() != 0)
        values.put("dobyod_" + i, Integer.toString(pol.getDobyOdec()));
      i++;
    }
    values.put("nazevzamestnavatele", data.getFirma());    
    values.put("IC", data.getIco());
    values.put("VS", data.getVs());
    values.put("vydel", WSFormatUtil.formatToShortDate(data.getVydelCinnostOd()));
    values.put("vyhotoveni", WSFormatUtil.formatToShortDate(data.getVystaveno()));
    
    // pro kopii
    for (String key : new HashSet<String>(values.keySet())) {
      values.put(key + "2", values.get(key) );
    }
    return values;
  }

  private void setAutoFontSize()
  //----------------------------
  {
    AcroFields form = getStamper().getAcroFields();
    // Covers rows 1 to 3 and checkbox columns 1 to 13, matching the x{j}_{i} field names that
    // getDataForPdf builds.
    for (int i=1;i<=3;i++) // polozky, maximalne 3
      for (int j=1;j<=13;j++) // kody, 13 x
    {
      // VelikostFontu nastavená na 0 je asi jako "auto" :-)
      form.setFieldProperty("x" + j + "_" + i, "textsize", new Float(0), null);
    }
  }

}
