package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.mzdy.NepritMesicni;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Business logic for NepritMesicni records; it only hands the value-object class and the session
 * manager to UctoBLImpl, which supplies all the behaviour.
 */
public class NepritMesicniBLImpl extends UctoBLImpl<NepritMesicni> {

    private static final Logger LOG = LoggerFactory.getLogger(NepritMesicniBLImpl.class);

    private static final Class<NepritMesicni> VO_CLAZZ = NepritMesicni.class;

    public NepritMesicniBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

}
