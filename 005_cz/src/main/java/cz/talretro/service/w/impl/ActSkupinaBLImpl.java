/*
 * Business logic for ActSkupina code-list records that adds nothing of its own and relies on
 * RokCiselnikBLImpl, passing it ActSkupina.class and the session manager.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.vo.w.ActSkupina;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActSkupinaBLImpl extends RokCiselnikBLImpl<ActSkupina> {
  
    private static final Logger LOG = LoggerFactory.getLogger(ActSkupinaBLImpl.class);

    private static final Class<ActSkupina> VO_CLAZZ = ActSkupina.class;

    public ActSkupinaBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

}
