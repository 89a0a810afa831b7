/*
 * Imports set items of a price list. A caller may pass the owning price list through setCenik
 * before importing; preInit then marks that price list as a set and attaches it to each new item,
 * and cenikSada is dropped from the imported properties. Imports of the price list, the packaging
 * quantity and the packaging id are handed to the set logic for validation or refill as they are
 * read.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.cen.impl.SadaBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.Sada;

import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

/**
 * Importér položky sady v ceníku ({@link Sada})
 */
public class SadaXmlImporter extends UctoXmlImporter<Sada> {

  private static final Logger LOG = LoggerFactory.getLogger(SadaXmlImporter.class);

  /**
   * Stays null unless setCenik is called; items then take cenikSada from the XML and getParentVo
   * is empty.
   */
  private Cenik cenik;



  public SadaXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
    super(logika, ctx);
  }

  /**
   * Nastaví ceník, kterému bude nastavena hodnota položek sady ({@code sada} = {@code true}).
   */
  public void setCenik(Cenik cenik) {
    this.cenik = cenik;
  }

  @Override
  protected void preInit(Sada sada) {
    super.preInit(sada);
    if (cenik != null) {
      cenik.setSada(true);
      sada.setCenikSada(cenik);
    }
  }


  @Override
  protected WSValueObject getSetItemParent(Sada vo) {
    return vo.getCenikSada();
  }

  @Override
  protected Optional<WSValueObject> getParentVo() {
    return Optional.ofNullable(cenik);
  }

  @Override
  public void modifyImportedPropertiesList(List<String> result) {
    super.modifyImportedPropertiesList(result);
    if (cenik != null) {
      result.remove("cenikSada");
    }
    // Adjusts where cenikSada falls in the import order relative to cenik, baleniId, mnozBaleni
    // and mnozMj.
    putAfterIfExists(result, "cenikSada", new String[] {"cenik", "baleniId", "mnozBaleni", "mnozMj"});
  }

  @Override
  protected WSValueObject importValueObject(Sada valueObject, String propertyName, WSValueObject propertyValue, Element voElem) throws WSBusinessException {
    WSValueObject subVo = super.importValueObject(valueObject, propertyName, propertyValue, voElem);
    if ("cenik".equals(propertyName)) {
      // Runs after the inherited import, passing the item's cenik and the imported price list to
      // validation.
      logika().postValidate("cenik", valueObject.getCenik(), (Cenik) subVo, valueObject);
    }
    if ("cenikSada".equals(propertyName)) {
      // ceník sady je vždy označen jako sada
      ((Cenik) subVo).setSada(true);
    }

    return subVo;
  }

  @Override
  public double importDouble(Sada valueObject, String propertyName, double d) throws WSBusinessException {
    // Taken before the inherited import so postValidate gets both values, e.g. 6 before and 12
    // after.
    double oldVal = valueObject.getDouble(propertyName);
    double result = super.importDouble(valueObject, propertyName, d);
    if ("mnozBaleni".equals(propertyName)) {
      logika().postValidate(propertyName, oldVal, result, valueObject);
    }
    return result;
  }

  @Override
  public int importInt(Sada valueObject, String propertyName, int i) throws WSBusinessException {
    int result = super.importInt(valueObject, propertyName, i);
    // After a new packaging id is stored, the set logic refills the item from its current price
    // list.
    if ("baleniId".equals(propertyName)) {
      ((SadaBLImpl) logika()).fillSadaCenikem(valueObject, valueObject.getCenik());
    }
    return result;
  }
}
