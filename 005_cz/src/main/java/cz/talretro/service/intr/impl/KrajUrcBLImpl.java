/*
 * Binds the year-based code-list service from RokCiselnikBLImpl to the KrajUrc value class. The
 * constructor passes that class and the session manager to the parent.
 */
package cz.talretro.service.intr.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.vo.intr.KrajUrc;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KrajUrcBLImpl extends RokCiselnikBLImpl<KrajUrc> {

    private static final Logger LOG = LoggerFactory.getLogger(KrajUrcBLImpl.class);

    private static final Class<KrajUrc> VO_CLAZZ = KrajUrc.class;

    public KrajUrcBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

}
