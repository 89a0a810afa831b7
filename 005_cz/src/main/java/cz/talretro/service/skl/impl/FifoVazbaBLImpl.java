/*
 * Business logic for FifoVazba records that adds nothing to UctoBLImpl and only binds it to the
 * FifoVazba class and the session manager.
 */
package cz.talretro.service.skl.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.skl.FifoVazba;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FifoVazbaBLImpl extends UctoBLImpl<FifoVazba> {
    
    private static final Logger LOG = LoggerFactory.getLogger(FifoVazbaBLImpl.class);
    
    private static final Class<FifoVazba> VO_CLAZZ = FifoVazba.class;
    
    public FifoVazbaBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }
    
}
