package cz.talretro.service.importer;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.mzdy.impl.OsobaBLImpl;
import cz.talretro.util.MzdyUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.Platiable;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaHlav;

import java.util.Objects;

import org.w3c.dom.Element;

/**
 * Import osoby pro JMHZ.
 *
 * <h2>findValueObject — priority</h2>
 * <ol>
 *   <li>standardní hledání z {@link OsobaXmlImporter}</li>
 *   <li>osbCis — aktuální záznam osoby dané hlavičky (přes {@code findCurrentOsobaForHlav})</li>
 *   <li>rodCis — aktuální záznam osoby dané hlavičky</li>
 * </ol>
 * Pokud je v XML explicitně vyplněno {@code platiOd}, záložní hledání se neprovádí.
 * Pracovní poměry se importují přes {@link JmhzPracPomXmlImporter}.
 */
public class JmhzOsobaXmlImporter extends OsobaXmlImporter {

  public JmhzOsobaXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
    super(logika, ctx);
  }

  @Override
  protected Osoba findValueObject(Element voElem) throws WSBusinessException, WSDaoException {
    // The standard lookup always wins; the fallbacks run only when it finds nothing.
    Osoba result = super.findValueObject(voElem);
    if (result != null) {
      return result;
    }

    String platiOdStr = getNodeContent(voElem, logika(), "platiOd");
    boolean hasExplicitPlatiOd = WSStringUtils.isNotBlank(platiOdStr);
    if (hasExplicitPlatiOd) {
      // An explicit platiOd targets a specific record; no fallback lookup.
      return null;
    }

    // Fallback: osbCis — current record of the found OsobaHlav; no further fallback if it does not match.
    String osbCis = getNodeContent(voElem, logika(), "osbCis");
    // A present osbCis, even a blank one, enters this branch. When its OsobaHlav exists, that
    // result is returned even if it is null, so rodCis is tried only when no OsobaHlav was found
    // for osbCis.
    if (osbCis != null) {
      OsobaHlav osobaHlav = findOsobaHlavByOsbCis(osbCis);
      if (osobaHlav != null) {
        return findCurrentOsobaForHlav(osobaHlav, osbCis, null);
      }
    }

    // Fallback: rodCis — current record of the OsobaHlav found by birth number.
    String rodCis = getNodeContent(voElem, logika(), "rodCis");
    if (WSStringUtils.isNotBlank(rodCis)) {
      OsobaHlav osobaHlav = findOsobaHlavByRodCis(rodCis);
      if (osobaHlav != null) {
        return findCurrentOsobaForHlav(osobaHlav, null, rodCis);
      }
    }

    return null;
  }

  /**
   * Returns the currently valid (aktualni) Osoba for a given OsobaHlav
   * that matches the search criteria (osbCis or rodCis).
   */
  private Osoba findCurrentOsobaForHlav(OsobaHlav osobaHlav, String searchOsbCis, String searchRodCis) throws WSDaoException {
    // Matches the records of this OsobaHlav that are valid now.
    WSFilters.WSFilter filter = WSFilters.and(
        WSFilters.eq("osobaHlav", osobaHlav),
        Platiable.createAktualniFilter()
    );

    OsobaBLImpl osobaBL = (OsobaBLImpl) logika();
    // Only the first current record is checked; any further ones are ignored.
    Osoba aktualni = osobaBL.findFirstTO(filter, false);
    if (aktualni == null) {
      return null;
    }

    // Verify the current record matches the search criteria
    if (searchOsbCis != null && !Objects.equals(aktualni.getOsbCis(), searchOsbCis)) {
      return null;
    }
    if (searchRodCis != null && !MzdyUtil.matchesRodCis(aktualni.getRodCis(), searchRodCis)) {
      return null;
    }

    return aktualni;
  }

  /**
   * Looks up OsobaHlav from the XML; when no osbCis is given, falls back to rodCis.
   * If still not found, {@link OsobaBLImpl#fillOsobaHlavIfNotDefined} is used.
   */
  @Override
  protected void setOsobaHlav(Osoba vo, Element voElem) throws WSBusinessException, WSDaoException {
    lookupOsobaHlavFromXml(vo, voElem);

    String osbCis = getNodeContent(voElem, logika(), "osbCis");

    // rodCis fallback: only when no osbCis is present
    if (vo.getOsobaHlav() == null && osbCis == null) {
      String rodCis = getNodeContent(voElem, logika(), "rodCis");
      if (WSStringUtils.isNotBlank(rodCis)) {
        vo.setOsobaHlav(findOsobaHlavByRodCis(rodCis));
      }
    }

    if (vo.getOsobaHlav() == null) {
      osobaBL().fillOsobaHlavIfNotDefined(vo);
    }
  }

  /**
   * Employment contracts (pracovniPomery) are imported with {@link JmhzPracPomXmlImporter}.
   */
  @Override
  public XmlImporter createSetXmlImporter(Osoba masterVo, String propertyName, WSValueObjectBLImpl setVoBL)
      throws WSBusinessException {
    if ("pracovniPomery".equals(propertyName)) {
      JmhzPracPomXmlImporter importer = new JmhzPracPomXmlImporter(setVoBL, ctx);
      importer.setOsoba(masterVo);
      return importer;
    }
    return super.createSetXmlImporter(masterVo, propertyName, setVoBL);
  }
}
