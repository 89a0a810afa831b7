/*
 * Business object for order outlook items that binds the VyhZakazky value class and session
 * manager to the behaviour inherited from RokCiselnikBLImpl, with no logic of its own.
 */
package cz.talretro.service.ucto.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.vo.ucto.VyhZakazky;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** BL prací s položkami výhledů zakázek. */
public class VyhZakazkyBLImpl extends RokCiselnikBLImpl<VyhZakazky> {

  private static final Logger LOG = LoggerFactory.getLogger(VyhZakazkyBLImpl.class);

  private static final Class<VyhZakazky> VO_CLAZZ = VyhZakazky.class;
  
  /** @param sessionManager správce sessions */
  public VyhZakazkyBLImpl(WSSessionManager sessionManager) {
    super(VO_CLAZZ, sessionManager);
  }

}
