/*
 * Business logic for DphPren, a RokCiselnikBLImpl subclass that adds no rules of its own. It
 * supplies only the VO class and creates DphPrenAccessor, which marks lastUpdate as not editable.
 */
package cz.talretro.service.ucto.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.vo.ucto.DphPren;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DphPrenBLImpl
    extends RokCiselnikBLImpl<DphPren> {

    private static final Logger LOG = LoggerFactory.getLogger(DphPrenBLImpl.class);
    
    private static final Class<DphPren> VO_CLAZZ = DphPren.class;

    public DphPrenBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public UctoAccessor<DphPren> createAccessor() {
        return new DphPrenAccessor(this);
    }
}
