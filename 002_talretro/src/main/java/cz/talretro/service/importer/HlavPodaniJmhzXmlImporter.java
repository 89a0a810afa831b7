/*
 * Imports a JMHZ submission header from XML, and can make that import overwrite a submission that
 * is already stored. The overwrite applies only when the value object is not yet persistent, the
 * source is jmhzProhlizec and the element has no action attribute. In that case the importer looks
 * up a stored submission by guid, typPodaniK and datumPodani, imports onto it, and remembers it in
 * prepisovanePodani. validateImportedItem lets only that exact instance through as an update of a
 * persistent record, and importSet marks its polPodaniJmhzSet with removeAll so its items are
 * replaced. Items are imported by a PolPodaniJmhzXmlImporter bound to the master.
 */
package cz.talretro.service.importer;

import cz.talretro.api.ApiHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.mzdy.impl.HlavPodaniJmhzBLImpl;
import cz.talretro.vo.mzdy.HlavPodaniJmhz;
import cz.talretro.vo.mzdy.PolPodaniJmhz;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Import of JMHZ submissions. A plain save coming from jmhzProhlizec overwrites
 * an already stored submission (found by guid, typPodaniK and datumPodani),
 * including its items; other updates of existing submissions are rejected.
 */
public class HlavPodaniJmhzXmlImporter extends MzdyXmlImporter<HlavPodaniJmhz> {

  /**
   * Compared with getSource(); only this source, together with a plain save, enables the overwrite
   * lookup.
   */
  public static final String SOURCE_JMHZ_PROHLIZEC = "jmhzProhlizec";

  /**
   * Stored submission chosen for overwrite by the current importItem call, or null;
   * validateImportedItem and importSet compare against it by identity.
   */
  private HlavPodaniJmhz prepisovanePodani;

  public HlavPodaniJmhzXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
    super(logika, ctx);
  }

  @Override
  public ImportSaver.ItemForPersister<HlavPodaniJmhz> importItem(Element voElem, HlavPodaniJmhz vo)
      throws WSBusinessException, WSDaoException {
    // Cleared first, so a match found for a previous element never authorises an update for this
    // one.
    prepisovanePodani = null;

    if (vo == null) {
      vo = getValueObject(voElem);
    }

    if (!vo.isPersistent() && SOURCE_JMHZ_PROHLIZEC.equals(getSource()) && jeProsteUlozeni(voElem)) {
      // Applied to the element before guid, typPodaniK and datumPodani are read from it for the
      // lookup.
      ApiHelper.setDictionary(voElem, getVoBL().getBeanSetting().getAllPropertiesDictionary());

      // Converted exactly as importDateTime stores datumPodani, so the lookup compares against the
      // same full timestamp.
      Timestamp datumPodani = readDatumPodani(voElem, vo);
      HlavPodaniJmhz ulozene = hlavPodaniBL().findUlozenePodani(
          getNodeContent(voElem, vo, "guid"), getNodeContent(voElem, vo, "typPodaniK"), datumPodani);
      if (ulozene != null) {
        prepisovanePodani = ulozene;
        // Replacing vo makes super.importItem fill the stored instance; that same reference is
        // what validateImportedItem accepts.
        vo = ulozene;
      }
    }

    return super.importItem(voElem, vo);
  }

  private Timestamp readDatumPodani(Element voElem, HlavPodaniJmhz vo) throws WSBusinessException {
    Calendar cal = getDateTime(vo, "datumPodani", getNodeContent(voElem, vo, "datumPodani"));
    // A missing or unparsed date gives a null Calendar, which is passed to the lookup as a null
    // timestamp.
    return cal == null ? null : new Timestamp(cal.getTimeInMillis());
  }

  private boolean jeProsteUlozeni(Element voElem) {
    // Any action attribute at all, whatever its value, means this is not a plain save and disables
    // the overwrite.
    return getAttributeValueLowerCase(voElem, "action") == null;
  }

  /**
   * Existing submissions cannot be changed, except for the stored submission
   * that is being overwritten by this import.
   */
  @Override
  protected void validateImportedItem(ImportSaver.ItemForPersister<HlavPodaniJmhz> item, Element elem)
      throws WSBusinessException {
    // A null item skips this check and goes straight to the superclass validation.
    if (item != null && item.getValueObject().isPersistent() && item.getValueObject() != prepisovanePodani) {
      throw new WSBusinessException(
          logika().getMessage("jmhzPodaniUpdateNotAllowed", "Záznam podání JMHZ nelze měnit."));
    }
    super.validateImportedItem(item, elem);
  }

  @Override
  public Calendar importDateTime(HlavPodaniJmhz valueObject, String propertyName, Calendar cal) throws WSBusinessException {
    // Stores datumPodani as a Timestamp that keeps the time of day, and returns cal unchanged; all
    // other properties use the inherited handling.
    if ("datumPodani".equals(propertyName)) {
      // Keep the full submission moment, stored as a timestamp.
      valueObject.setValue(propertyName, cal == null ? null : new Timestamp(cal.getTimeInMillis()));
      return cal;
    }
    return super.importDateTime(valueObject, propertyName, cal);
  }

  @Override
  public void modifyImportedPropertiesList(List<String> propertyList) {
    super.modifyImportedPropertiesList(propertyList);
    // Appended after the inherited list, so the item set is imported together with the header.
    propertyList.add("polPodaniJmhzSet");
  }

  @Override
  public WSValueObjectBLImpl getVoBLForSet(String propertyName) {
    if ("polPodaniJmhzSet".equals(propertyName)) {
      return (WSValueObjectBLImpl) logika().getVoBL(MzdyFormConstants.MZD_VYST_JMHZ_POL_ID);
    }
    return super.getVoBLForSet(propertyName);
  }

  @Override
  protected void importSet(HlavPodaniJmhz masterVo, String propertyName, Element itemElement) throws WSBusinessException {
    if ("polPodaniJmhzSet".equals(propertyName)) {
      // Identity check: only the submission found for overwrite gets removeAll; a new submission
      // keeps the default set handling.
      if (masterVo == prepisovanePodani) {
        // The overwritten submission gets its items replaced.
        itemElement.setAttribute("removeAll", "true");
      }
      WSValueObjectBLImpl<PolPodaniJmhz> setVoBL = getVoBLForSet(propertyName);
      importSet(itemElement, masterVo, propertyName, setVoBL);
    } else {
      super.importSet(masterVo, propertyName, itemElement);
    }
  }

  @Override
  public XmlImporter createSetXmlImporter(HlavPodaniJmhz masterVo, String propertyName, WSValueObjectBLImpl setVoBL)
      throws WSBusinessException {
    if ("polPodaniJmhzSet".equals(propertyName)) {
      PolPodaniJmhzXmlImporter importer = new PolPodaniJmhzXmlImporter(setVoBL, ctx);
      // Binds the item importer to the header being imported.
      importer.setHlavPodaniJmhz(masterVo);
      return importer;
    }
    return super.createSetXmlImporter(masterVo, propertyName, setVoBL);
  }

  private HlavPodaniJmhzBLImpl hlavPodaniBL() {
    return (HlavPodaniJmhzBLImpl) logika();
  }
}
