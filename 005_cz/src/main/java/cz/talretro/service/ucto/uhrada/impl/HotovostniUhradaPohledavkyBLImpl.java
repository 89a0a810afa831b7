/*
 * Binds the shared cash-payment logic to HotovostniUhradaPohledavky, with PHL_AKT_ID naming the
 * form whose business object serves the linked input document in every balance, filter and mode
 * check.
 */
package cz.talretro.service.ucto.uhrada.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.vo.ucto.uhrada.HotovostniUhradaPohledavky;

public class HotovostniUhradaPohledavkyBLImpl extends HotovostniUhradaDokladuBLImpl<HotovostniUhradaPohledavky> {

  private static final Class<HotovostniUhradaPohledavky> VO_CLAZZ = HotovostniUhradaPohledavky.class;

  public HotovostniUhradaPohledavkyBLImpl(WSSessionManager sessionManager) {
    super(VO_CLAZZ, sessionManager, UctoFormConstants.PHL_AKT_ID);
  }

}
