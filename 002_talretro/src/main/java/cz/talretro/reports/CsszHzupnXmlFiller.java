/*
 * Builds the DOM document for an HZUPN submission in the CSSZ namespace from a CsszHzupn object,
 * using the doc that createXml prepares in the XMLCreator superclass. The root version attribute
 * and the presence of the foreign flag depend on rokVerze. The form is written in four sections:
 * document data, insured person, employment and employer confirmation, with yes/no values written
 * as A or N.
 */
package cz.talretro.reports;

import cz.talretro.dao.WSDaoException;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.XMLCreator;
import cz.talretro.vo.reports.CsszHzupn;

import java.text.NumberFormat;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CsszHzupnXmlFiller extends XMLCreator
//-------------------------------------------------
{


  public Document createHzupnXml(CsszHzupn data) throws WSDaoException, XMLCreator.XmlBusinessException
  //---------------------------------------------------------------------------------------------------
  {
    // doc is read right after this call, so the call must stay first.
    createXml("http://schemas.cssz.cz/nem/HZUPN20", "PodaniHZUPN", null);

    NumberFormat nnf = NumberFormat.getIntegerInstance();
    nnf.setGroupingUsed(false);
    NumberFormat ndf = NumberFormat.getNumberInstance();
    ndf.setGroupingUsed(false);

    Element docElem = doc.getDocumentElement(); // PodaniHZUPN

    String verze;
    // The version is the year plus .0 up to 2021, so 2021 gives 2021.0; from 2022 on it is fixed
    // at 1.1.
    if (data.getRokVerze() <= 2021) {
      verze = data.getRokVerze() + ".0";
    }
    else {
      verze = "1.1";
    }
    docElem.setAttribute("version", verze);
    addVendorElement(docElem);

    Element formular = addNewElement(docElem, "FormularHZUPN", null); // FormularHZUPN
    formular.setAttribute("poradoveCislo", "1"); // v IS nepodporujeme více formulářů v jednom XML
    Element dokument = addNewElement(formular, "dokument"); //dokument
    addNewElement(dokument, "hlasZamest", "A");
    addNewElement(dokument, "hlasOsoby", "N");
    if (data.getRokVerze() >= 2022) {
      addNewElement(dokument, "zahranicni", data.isZahranicni() ? "A" : "N");
    }
    addNewElement(dokument, "cisloPotvrzeni", data.getCisloPotvrzeni());
    addNewElement(dokument, "kodOSSZ", data.getOsszKod());
    // The office name is cut to its first 30 characters, and StringUtils.left returns null for a
    // null name.
    addNewElement(dokument, "nazevOSSZ", StringUtils.left(data.getOsszNazev(),30));
    addNewElement(dokument, "datumVystaveni", WSFormatUtil.formatToShortSqlDate(data.getDatumVystaveni()));
    addNewElement(dokument, "opravnePodani", data.isOpravnePodani() ? "A" : "N");

    Element pojistenec = addNewElement(formular, "pojistenec");
    addNewElement(pojistenec, "jmeno", data.getJmeno());
    addNewElement(pojistenec, "prijmeni", data.getPrijmeni());
    addNewElement(pojistenec, "titul", data.getTitul());
    // Slashes are removed from the birth number, so 123456/7890 becomes 1234567890; a null number
    // stays null.
    addNewElement(pojistenec, "rodCislo", data.getRodCislo() != null ? data.getRodCislo().replace("/","") : data.getRodCislo());
    addNewElement(pojistenec, "datumNar", WSFormatUtil.formatToShortSqlDate(data.getDatumNarozeni()));

    Element zamestnani = addNewElement(formular, "zamestnani");
    addNewElement(zamestnani, "nazevZamestnavatel", data.getZamestnavatel());
    addNewElement(zamestnani, "ICZamestnavatel", data.getIc());
    addNewElement(zamestnani, "variabilniSymbol", data.getVarSymbol());

    Element potvrzeni = addNewElement(formular, "potvrzeniZamestnavatele");
    addNewElement(potvrzeni, "navratDoPrace", data.isNavratDoPrace() ? "A" : "N");
    // Only one of the return date and the return reason is written, depending on the return flag.
    if (data.isNavratDoPrace())
    {
      addNewElement(potvrzeni, "datumNavratDoPrace", WSFormatUtil.formatToShortSqlDate(data.getDatumNavratDoPrace()));
    }
    else
    {
      addNewElement(potvrzeni, "duvodNavratDoPrace", data.getDuvodNavratDoPrace());
    }

    // Both hour elements are written only when worked hours are present. The working time is sent
    // as 0 when worked hours are 0, and is left out when it is not known.
    if (data.getPocetOdpracHodinPoslDenPD() != null) {
      addNewElement(potvrzeni, "pocetOdpracHodinPoslDenPD", WSFormatUtil.formatToSql(data.getPocetOdpracHodinPoslDenPD(), 2));
      if (data.getPocetOdpracHodinPoslDenPD() == 0.0 || data.getPracovniDobaPoslDenPD() != null) {
        // The zero is boxed as a Double so both branches have the same type. For example, worked 0
        // with working time 7.5 writes 0, and worked 4 with working time 8 writes 8.
        addNewElement(potvrzeni, "pracovniDobaPoslDenPD", WSFormatUtil.formatToSql(data.getPocetOdpracHodinPoslDenPD() == 0.0 ? Double.valueOf(0) : data.getPracovniDobaPoslDenPD(), 2));
      }
    }
    return doc;
  }


}
