/*
 * Binds the year-based code-list service from RokCiselnikBLImpl to the ZvlPoh value class. The
 * constructor passes that class and the session manager to the parent.
 */
package cz.talretro.service.intr.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.vo.intr.ZvlPoh;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZvlPohBLImpl extends RokCiselnikBLImpl<ZvlPoh> {

    private static final Logger LOG = LoggerFactory.getLogger(ZvlPohBLImpl.class);

    private static final Class<ZvlPoh> VO_CLAZZ = ZvlPoh.class;

    public ZvlPohBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

}
