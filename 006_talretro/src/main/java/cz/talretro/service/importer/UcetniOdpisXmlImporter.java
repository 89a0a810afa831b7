/*
 * Imports accounting depreciation items of one asset using the shared depreciation importer. It
 * only names the collection they belong to, and the parent asset is passed in by
 * MajetekXmlImporter.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.maj.UcetOdpis;

public class UcetniOdpisXmlImporter extends AbstractOdpisXmlImporter<UcetOdpis> {

  public UcetniOdpisXmlImporter(WSValueObjectBLImpl<UcetOdpis> logika, ImportContext ctx, Majetek masterVo) throws WSBusinessException {
    super(logika, ctx, masterVo);
  }

  @Override
  protected String getSetPropertyName() {
    // Must match the "ucetniOdpisy" name under which MajetekXmlImporter creates this importer.
    return "ucetniOdpisy";
  }
}
