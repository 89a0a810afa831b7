/*
 * Business object for contract journal entries, bound to ZurnalSmlouvy and the given session
 * manager; on top of the inherited defaults, each new entry is stamped with its creation time and
 * user.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.dok.ZurnalSmlouvy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZurnalSmlouvyBLImpl extends UctoBLImpl<ZurnalSmlouvy> {

    private static final Logger LOG = LoggerFactory.getLogger(ZurnalSmlouvyBLImpl.class);

    private final static Class<ZurnalSmlouvy> VO_CLAZZ = ZurnalSmlouvy.class;

    public ZurnalSmlouvyBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public void initNewVoDefaults(ZurnalSmlouvy zsml) throws WSDaoLocalizedException {
        super.initNewVoDefaults(zsml);

        // Set after the inherited defaults, so these values override any defaults set there.
        zsml.setDatCas(WSCalendarUtil.getActualCalendarTime());
        zsml.setUzivatel(getUctoProject().getUzivatel());
    }
}
