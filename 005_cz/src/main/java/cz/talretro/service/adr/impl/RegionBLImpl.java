/*
 * Serves the region register and builds a filter that limits regions to a single state.
 */
package cz.talretro.service.adr.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Region;
import cz.talretro.vo.adr.Stat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>Servisní vrstva číselníku regionů.</p>
 */
public class RegionBLImpl extends RokCiselnikBLImpl<Region> {

    private static final Logger LOG = LoggerFactory.getLogger(RegionBLImpl.class);

    private static final Class<Region> VO_CLAZZ = Region.class;

    public RegionBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    public WSFilters.WSFilter createRegionFilter(WSValueObject vo, String propNameStat) throws WSBusinessException {
        // The state is taken from property propNameStat of vo. When vo is null or that property is
        // empty, it falls back to the project's legislation state for the current calendar. Either
        // way the result is an equality filter on stat.
        Stat stat = vo != null ? (Stat) vo.getValue(propNameStat) : null;
        Stat filterStat = stat == null ? getUctoProject().getStatLegislativa(WSCalendarUtil.getActualCalendar()) : stat;
        return WSFilters.eq("stat", filterStat);
    }
}
