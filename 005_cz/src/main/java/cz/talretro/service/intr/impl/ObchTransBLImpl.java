/*
 * Binds the year-based code-list service from RokCiselnikBLImpl to the ObchTrans value class. Its
 * codes feed the transaction-type fields of the Intrastat export.
 */
package cz.talretro.service.intr.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.vo.intr.ObchTrans;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ObchTransBLImpl extends RokCiselnikBLImpl<ObchTrans> {

    private static final Logger LOG = LoggerFactory.getLogger(ObchTransBLImpl.class);

    private static final Class<ObchTrans> VO_CLAZZ = ObchTrans.class;

    public ObchTransBLImpl(WSSessionManager sessionManager) {

        super(VO_CLAZZ, sessionManager);
    }

}
