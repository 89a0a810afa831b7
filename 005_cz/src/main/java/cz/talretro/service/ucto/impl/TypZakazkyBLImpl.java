/*
 * Business logic for TypZakazky records that adds no methods of its own. The constructor passes
 * the entity class and session manager to RokCiselnikBLImpl, from which all behaviour is
 * inherited.
 */
package cz.talretro.service.ucto.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.vo.ucto.TypZakazky;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TypZakazkyBLImpl extends RokCiselnikBLImpl<TypZakazky> {
    private static final Logger LOG = LoggerFactory.getLogger(TypZakazkyBLImpl.class);

    private static final Class<TypZakazky> VO_CLAZZ = TypZakazky.class;

    public TypZakazkyBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }
}
