/*
 * Imports loan records of one asset. The asset given through setMajetek is attached to each new
 * loan in preInit and reported as its parent. Its majetek property is removed from the imported
 * list, so the link is not read from the XML.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.maj.Zapujcka;

import java.util.List;
import java.util.Optional;

public class ZapujckaXmlImporter extends UctoXmlImporter<Zapujcka> {
  private Majetek majetek;

  public ZapujckaXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx)
      throws WSBusinessException {
    super(logika, ctx);
  }

  /**
   * Must be called before importing. Otherwise preInit attaches null and getParentVo is empty.
   */
  public void setMajetek(Majetek majetek) {
    this.majetek = majetek;
  }

  @Override
  protected void preInit(Zapujcka valueObject) {
    super.preInit(valueObject);
    valueObject.setMajetek(majetek);
  }

  @Override
  protected WSValueObject getSetItemParent(Zapujcka vo) {
    // The parent is read from the loan itself, so it reflects whatever preInit attached.
    return vo.getMajetek();
  }

  protected Optional<WSValueObject> getParentVo() {
    return Optional.ofNullable(majetek);
  }

  @Override
  public void modifyImportedPropertiesList(List<String> result) {
    super.modifyImportedPropertiesList(result);
    result.remove("majetek");
  }
}
