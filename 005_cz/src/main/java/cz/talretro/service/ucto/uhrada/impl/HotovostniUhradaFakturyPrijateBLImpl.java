/*
 * Binds the shared cash-payment logic to HotovostniUhradaFakturyPrijate, with FAP_AKT_ID naming
 * the form whose business object serves the linked input document in every balance, filter and
 * mode check.
 */
package cz.talretro.service.ucto.uhrada.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.vo.ucto.uhrada.HotovostniUhradaFakturyPrijate;

public class HotovostniUhradaFakturyPrijateBLImpl extends HotovostniUhradaDokladuBLImpl<HotovostniUhradaFakturyPrijate> {

  private static final Class<HotovostniUhradaFakturyPrijate> VO_CLAZZ = HotovostniUhradaFakturyPrijate.class;

  public HotovostniUhradaFakturyPrijateBLImpl(WSSessionManager sessionManager) {
    super(VO_CLAZZ, sessionManager, UctoFormConstants.FAP_AKT_ID);
  }

}
