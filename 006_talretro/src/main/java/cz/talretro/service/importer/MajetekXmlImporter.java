/*
 * Imports asset (Majetek) records from XML by extending the generic accounting importer with
 * asset-specific routing and checks. Child collections (events, loans, tax and accounting
 * depreciation) are mapped by property name to their business logic and to dedicated child
 * importers that are given the parent asset. For a few scalar properties the old value is read
 * before the superclass writes the new one, and both are passed to postValidate. The import
 * context date is re-derived from the asset's dates before a new instance is created, before
 * parsing, and after events are imported.
 */
package cz.talretro.service.importer;

import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.exportimport.XmlReadValue;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dp.MajetekDataPravaDefinitions;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.maj.impl.DanOdpisBLImpl;
import cz.talretro.service.maj.impl.MajetekBLImpl;
import cz.talretro.service.maj.impl.UcetOdpisBLImpl;
import cz.talretro.service.maj.impl.UdalostBLImpl;
import cz.talretro.service.maj.impl.ZapujckaBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.maj.TypMaj;

import java.util.Calendar;
import java.util.List;

import org.w3c.dom.Element;

public final class MajetekXmlImporter extends UctoXmlImporter<Majetek> {

  public MajetekXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx)
      throws WSBusinessException {
    super(logika, ctx);
  }

  @Override
  public WSValueObjectBLImpl getVoBLForSet(String propertyName) {
    // Maps collection property names to the business logic registered under the matching form ID,
    // falling back to the superclass for any other name. The casts fail if the registered logic is
    // of another class.
    switch (propertyName) {
      case "majetek-udalosti":
        return (UdalostBLImpl) logika().getVoBL(UctoFormConstants.MAJ_UDALOSTI_ID);
      case "zapujcky":
        return (ZapujckaBLImpl) logika().getVoBL(UctoFormConstants.MAJ_ZAPUJCKY_ID);
      case "danoveOdpisy":
        return (WSValueObjectBLImpl) logika().getVoBL(UctoFormConstants.MAJ_DANODPISY_ID);
      case "ucetniOdpisy":
        return (WSValueObjectBLImpl) logika().getVoBL(UctoFormConstants.MAJ_UCETODPISY_ID);
      default:
        return super.getVoBLForSet(propertyName);
    }
  }

  @Override
  protected void importSet(Majetek masterVo, String propertyName, Element itemElement) throws WSBusinessException {
    WSValueObjectBLImpl voBLForSet = getVoBLForSet(propertyName);
    // Dispatch is by the runtime class of the logic found for the name, not by the name itself.
    if (voBLForSet instanceof UdalostBLImpl) {
      UdalostBLImpl udalostBL = (UdalostBLImpl) voBLForSet;
      // Events arrive as "majetek-udalosti" but are passed on as "udalosti", the name
      // createSetXmlImporter recognises for events.
      this.importSet(itemElement, masterVo, "udalosti", udalostBL);
      // datum v ctx nastavit podle data majetku
      Element masterElem = (Element) itemElement.getParentNode();
      zmenImportCtxPodleDataMajetku(masterElem, masterVo);
    } else if (voBLForSet instanceof ZapujckaBLImpl) {
      ZapujckaBLImpl zapujckaBL = (ZapujckaBLImpl) voBLForSet;
      this.importSet(itemElement, masterVo, propertyName, zapujckaBL);
    } else if (voBLForSet instanceof DanOdpisBLImpl) {
      // Both kinds of depreciation use the logic exactly as looked up, without a narrowing cast.
      this.importSet(itemElement, masterVo, propertyName, voBLForSet);
    } else if (voBLForSet instanceof UcetOdpisBLImpl) {
      this.importSet(itemElement, masterVo, propertyName, voBLForSet);
    } else {
      super.importSet(masterVo, propertyName, itemElement);
    }
  }

  @Override
  public XmlImporter createSetXmlImporter(Majetek masterVo, String propertyName, WSValueObjectBLImpl setVoBL)
      throws WSBusinessException {
    // Event and loan importers receive the master asset through a setter after construction. The
    // depreciation importers take it in their constructor.
    switch (propertyName) {
      case "udalosti": {
        MajUdalostXmlImporter majUdalostImporter = new MajUdalostXmlImporter(setVoBL, this.ctx);
        majUdalostImporter.setMajetek(masterVo);
        return majUdalostImporter;
      }
      case "zapujcky": {
        ZapujckaXmlImporter zapujckaImporter = new ZapujckaXmlImporter(setVoBL, this.ctx);
        zapujckaImporter.setMajetek(masterVo);
        return zapujckaImporter;
      }
      case "danoveOdpisy":
        return new DanovyOdpisXmlImporter(setVoBL, this.ctx, masterVo);
      case "ucetniOdpisy":
        return new UcetniOdpisXmlImporter(setVoBL, this.ctx, masterVo);
      default:
        return super.createSetXmlImporter(masterVo, propertyName, setVoBL);
    }
  }

  /**
   * Importuje ciselnik.
   *
   * @param valueObject
   *          vo kam vazbu importovat
   * @param propertyName
   *          jmeno property
   * @param propertyValue
   *          jmeno ciselniku
   * @throws WSDaoException
   *           pri chybe DB
   */
  @Override
  protected void importLokCiselnik(final Majetek valueObject, final String propertyName,
      final String propertyValue) throws WSDaoException, WSBusinessException {
    // The two MajetekBLImpl adjustments run with the raw code value before the superclass imports
    // the code-list link itself.
    if ("nahrUcetOdpK".equalsIgnoreCase(propertyName)) {
      final MajetekBLImpl majekBL = (MajetekBLImpl) getVoBL();
      majekBL.vynulujSumDphUcetnichOdpisu(valueObject, propertyValue);
      majekBL.srovnejUdalostiPodleUcetnichOdpisu(valueObject, propertyValue);
    }
    super.importLokCiselnik(valueObject, propertyName, propertyValue);
  }

  @Override
  public String importString(final Majetek valueObject, final String propertyName, final String propertyValue,
      final WSValSetting valSetting, final Element voElem) throws WSBusinessException {
    final String value = super.importString(valueObject, propertyName, propertyValue, valSetting, voElem);

    // srovnejRozdilnouCenuDanovou runs only when the asset element supplies neither
    // rozdilnaCenaDanova nor cenaDanova. If the XML carries either field, it is not called.
    if (("druhK".equalsIgnoreCase(propertyName) || "nahrUcetOdpK".equalsIgnoreCase(propertyName))
        && getNodeContent(voElem, logika(), "rozdilnaCenaDanova") == null
        && getNodeContent(voElem, logika(), "cenaDanova") == null) {
      ((MajetekBLImpl) getVoBL()).srovnejRozdilnouCenuDanovou(valueObject);
    }

    return value;
  }

  @Override
  public void modifyImportedPropertiesList(List<String> result) {
    // Adds the four collections, drops datUdalZar and moves typMajetku to the front. For example,
    // [a, typMajetku, b] becomes [typMajetku, a, b, majetek-udalosti, zapujcky, ucetniOdpisy,
    // danoveOdpisy]. If typMajetku was absent, it is still inserted at index 0.
    super.modifyImportedPropertiesList(result);
    result.add("majetek-udalosti");
    result.add("zapujcky");
    result.add("ucetniOdpisy");
    result.add("danoveOdpisy");
    result.remove("datUdalZar");
    result.remove("typMajetku");
    result.add(0, "typMajetku");
  }

  @Override
  protected WSValueObject importValueObject(Majetek valueObject, String propertyName, WSValueObject propertyValue,
      Element voElem) throws WSBusinessException {
    // The old type must be read before the superclass replaces it, so postValidate sees the old
    // and new value as a pair.
    TypMaj oldTypMajetku = valueObject.getTypMajetku();
    WSValueObject subVo = super.importValueObject(valueObject, propertyName, propertyValue, voElem);
    if ("typMajetku".equals(propertyName)) {
      this.logika().postValidate(propertyName, oldTypMajetku, subVo, valueObject);
    }
    return subVo;
  }

  @Override
  public int importInt(Majetek valueObject, String propertyName, int i) throws WSBusinessException {
    // Same old/new pattern as the other overrides, but only stariPor triggers post-validation.
    // Every other int property is imported unchanged.
    int old = valueObject.getInt(propertyName);
    i = super.importInt(valueObject, propertyName, i);
    if ("stariPor".equals(propertyName)) {
      this.logika().postValidate(propertyName, old, i, valueObject);
    }
    return i;
  }

  @Override
  public double importDouble(Majetek valueObject, String propertyName, double d, boolean zaokr)
      throws WSBusinessException {
    Object old = valueObject.getValue(propertyName);
    double value = super.importDouble(valueObject, propertyName, d, zaokr);
    if ("cenaDanova".equals(propertyName)) {
      this.logika().postValidate(propertyName, old, value, valueObject);
    }
    return value;
  }

  @Override
  public boolean importBoolean(Majetek valueObject, String propertyName, boolean bool) throws WSBusinessException {
    Object old = valueObject.getValue(propertyName);
    boolean value = super.importBoolean(valueObject, propertyName, bool);
    if ("rozdilnaCenaDanova".equals(propertyName)) {
      this.logika().postValidate(propertyName, old, value, valueObject);
    }
    return value;
  }

  @Override
  public Calendar importDate(Majetek valueObject, String propertyName, Calendar cal) throws WSBusinessException {
    // The cast assumes the stored value is a Calendar or null.
    final Calendar oldValue = (Calendar) valueObject.getValue(propertyName);

    final Calendar date = super.importDate(valueObject, propertyName, cal);
    // Both datKoupe and datZar go through the same post-validation call with their own old and new
    // values.
    if ("datKoupe".equals(propertyName)) {
      this.logika().postValidate(propertyName, oldValue, date, valueObject);
    } else if ("datZar".equals(propertyName)) {
      this.logika().postValidate(propertyName, oldValue, date, valueObject);
    }
    return date;
  }

  @Override
  protected void beforeNewVoInstance(Element voElem) throws WSBusinessException {
    super.beforeNewVoInstance(voElem);
    // For a new asset there is no stored date yet, so only dates found in the XML element can move
    // the context.
    zmenImportCtxPodleDataMajetku(voElem, null);
  }

  @Override
  protected void beforeParse(Element voElem, Majetek valueObject) throws WSBusinessException {
    super.beforeParse(voElem, valueObject);
    // For an existing asset, stored dates are also considered. XML values are still applied over
    // them.
    zmenImportCtxPodleDataMajetku(voElem, valueObject);
  }

  /**
   * Precedence is XML datZar, then stored datZar, then stored datKoupe, then XML datKoupe. For
   * example, if the stored asset has only datKoupe and the XML has only datKoupe, the stored one
   * is used. If the XML has datZar, it overrides everything. If all four are null, the context is
   * left unchanged.
   */
  private void zmenImportCtxPodleDataMajetku(Element voElem, Majetek majetek) throws WSBusinessException {
    Calendar datum = null;

    if (majetek != null) {
      datum = majetek.getDatZar(); // stary majetek - datum zarazeni majetku,
                                   // pokud neni vyplneno, pak datum koupe
      if (datum == null) {
        datum = majetek.getDatKoupe();
      }
    }

    Calendar datKoupe = XmlReadValue.dateElem(voElem, Majetek.class, "datKoupe");
    if (datum == null && datKoupe != null) {
      datum = datKoupe;
    }

    Calendar datZar = XmlReadValue.dateElem(voElem, Majetek.class, "datZar");
    if (datZar != null) {
      datum = datZar;
    }

    if (datum != null) {
      ctx.changeDate(datum);
    }
  }

  @Override
  protected boolean isInvisibleValueImportEnabled(int referencedFormId, String propertyName) {
    // An invisible value may be force-imported only when the superclass allows it and the property
    // is not one of the asset's data-rights types.
    boolean doForceImport = super.isInvisibleValueImportEnabled(referencedFormId, propertyName)
        && !isPropertyInDataPravaTypes(propertyName, MajetekDataPravaDefinitions.DATA_PRAVA_TYPES);
    return doForceImport;
  }

}
