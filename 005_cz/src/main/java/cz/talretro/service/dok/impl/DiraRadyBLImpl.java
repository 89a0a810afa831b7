/*
 * Business-layer service for DiraRady records. It only binds the DiraRady value class and the
 * session manager to the inherited UctoBLImpl behaviour and adds no logic of its own.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.dok.DiraRady;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiraRadyBLImpl extends UctoBLImpl<DiraRady> {

    private static final Logger LOG = LoggerFactory.getLogger(DiraRadyBLImpl.class);

    private static final Class<DiraRady> VO_CLAZZ = DiraRady.class;

    public DiraRadyBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }
}
