/*
 * Business logic for the SkupPlneni records, relying entirely on the year-bound codelist base
 * class with the value-object class passed in.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.vo.dok.SkupPlneni;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SkupPlneniBLImpl extends RokCiselnikBLImpl<SkupPlneni> {

    @SuppressWarnings("unused")
    private static final Logger LOG = LoggerFactory.getLogger(SkupPlneniBLImpl.class);
    private static final Class<SkupPlneni> VO_CLAZZ = SkupPlneni.class;

    public SkupPlneniBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }
}
