/*
 * Business logic for grouped stock items without serial numbers. It adds only an activity map for
 * six editable properties on top of the inherited setup.
 */
package cz.talretro.service.skl.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.skl.DPolSkladFGroupedBezVC;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DPolSkladFGroupedBezVCBLImpl extends UctoBLImpl<DPolSkladFGroupedBezVC> {

    private static final Logger LOG = LoggerFactory.getLogger(DPolSkladFGroupedBezVCBLImpl.class);
    private static final Class<DPolSkladFGroupedBezVC> VO_CLAZZ = DPolSkladFGroupedBezVC.class;

    public DPolSkladFGroupedBezVCBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    protected void initPropertiesActivityState() {
        super.initPropertiesActivityState();
        // Pairs of property name and flag, all set active. The list is applied after the
        // superclass initialisation, so these entries are the last ones put.
        Object[] PROPERTIES_ACCESSIBILITY = new Object[]{
                "pocet", true,
                "datTrvan", true,
                "expirace", true,
                "sarze", true,
                "sklad", true,
                "cenik", true,
        };
        putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);
    }
}
