/*
 * Binds the year-based code-list service from RokCiselnikBLImpl to the Nomen value class. The
 * constructor passes that class and the session manager to the parent.
 */
package cz.talretro.service.intr.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.vo.intr.Nomen;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NomenBLImpl extends RokCiselnikBLImpl<Nomen> {

    private static final Logger LOG = LoggerFactory.getLogger(NomenBLImpl.class);

    private static final Class<Nomen> VO_CLAZZ = Nomen.class;

    public NomenBLImpl(WSSessionManager sessionManager) {

        super(VO_CLAZZ, sessionManager);
    }

}
