/*
 * Business logic for Logo value objects, built on the generic value-object base class with the
 * shared session manager. It deletes a logo only when no Nastaveni still refers to it.
 */
package cz.talretro.service.nast.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.nast.Logo;

import org.apache.log4j.Logger;

public class LogoBLImpl extends WSValueObjectBLImpl<Logo> {
    private static final Logger LOG = Logger.getLogger(LogoBLImpl.class);

    private static final Class<Logo> VO_CLAZZ = Logo.class;

    public LogoBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    /**
     * A null logo is ignored. Deleting can throw the declared stale-state or DAO exceptions, and
     * they pass straight to the caller.
     */
    public void odstranReferenciNaLogo(Logo logo) throws WSStaleStateException, WSDaoException {
        if (null != logo) {
            // smaz data jen v pripade, ze tam neulozeno jiny Nastaveni
            if (logo.getNastaveni().isEmpty()) {
                delete(logo);
            }
        }
    }
}
