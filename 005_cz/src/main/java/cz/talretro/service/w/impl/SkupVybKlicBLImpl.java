/*
 * Binds the SkupVybKlic value-object class and session manager to RokCiselnikBLImpl, which
 * supplies all behaviour; this class declares no further logic.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.vo.w.SkupVybKlic;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SkupVybKlicBLImpl extends RokCiselnikBLImpl<SkupVybKlic> {

    private static final Logger LOG = LoggerFactory.getLogger(SkupVybKlicBLImpl.class);

    private static final Class<SkupVybKlic> VO_CLAZZ = SkupVybKlic.class;

    public SkupVybKlicBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }
}
