/*
 * Binds the shared cash-payment logic to HotovostniUhradaZavazku, with ZAV_AKT_ID naming the form
 * whose business object serves the linked input document in every balance, filter and mode check.
 */
package cz.talretro.service.ucto.uhrada.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.vo.ucto.uhrada.HotovostniUhradaZavazku;

public class HotovostniUhradaZavazkuBLImpl extends HotovostniUhradaDokladuBLImpl<HotovostniUhradaZavazku> {

  private static final Class<HotovostniUhradaZavazku> VO_CLAZZ = HotovostniUhradaZavazku.class;

  public HotovostniUhradaZavazkuBLImpl(WSSessionManager sessionManager) {
    super(VO_CLAZZ, sessionManager, UctoFormConstants.ZAV_AKT_ID);
  }

}
