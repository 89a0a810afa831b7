/*
 * Binds the shared cash-payment logic to HotovostniUhradaFakturyVydane, with FAV_AKT_ID naming the
 * form whose business object serves the linked input document in every balance, filter and mode
 * check.
 */
package cz.talretro.service.ucto.uhrada.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.vo.ucto.uhrada.HotovostniUhradaFakturyVydane;

public class HotovostniUhradaFakturyVydaneBLImpl extends HotovostniUhradaDokladuBLImpl<HotovostniUhradaFakturyVydane> {

  private static final Class<HotovostniUhradaFakturyVydane> VO_CLAZZ = HotovostniUhradaFakturyVydane.class;

  public HotovostniUhradaFakturyVydaneBLImpl(WSSessionManager sessionManager) {
    super(VO_CLAZZ, sessionManager, UctoFormConstants.FAV_AKT_ID);
  }

}
