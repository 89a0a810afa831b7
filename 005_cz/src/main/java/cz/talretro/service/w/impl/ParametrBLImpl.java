/*
 * Reads parameter records from the database for one user; ParamProvider.loadAll uses this to fill
 * its cache.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.w.Parametr;
import cz.talretro.vo.w.Uzivatel;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ParametrBLImpl extends UctoBLImpl<Parametr> {

    private static final Logger LOG = LoggerFactory.getLogger(ParametrBLImpl.class);
    private static final Class<Parametr> VO_CLAZZ = Parametr.class;

    public ParametrBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    /**
     * Selects enabled records that are either the user's own (by id), set for the user's role, or
     * global (no user and no role). The user must not be null, since getId() is called on it.
     */
    public List<Parametr> readParametry(Uzivatel uzivatel) throws WSDaoException {
        WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{WSFilters.eq("enabled", Boolean.valueOf(true)),
                WSFilters.or(new WSFilters.WSFilter[]{WSFilters.eq("uzivatel", Integer.valueOf(uzivatel.getId())), WSFilters.eq("role", uzivatel.getRole()),
                        WSFilters.and(new WSFilters.WSFilter[]{WSFilters.isNull("uzivatel"), WSFilters.isNull("role")})})});
        return readTO(filter);
    }
}
