/*
 * Validation for PolPodaniJmhz rows on top of WSValueObjectBLImpl. After the base checks, a
 * non-null guid must be unique among rows with the same typPodaniK. For type "typPodaniMh.R"
 * uniqueness covers the whole type; for other types it covers only rows under the same
 * hlavPodaniJmhz. Any clash raises WSValidationException bound to the "guid" property.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.mzdy.PolPodaniJmhz;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Business objekt standardu PolPodaniJmhzBL
 * 
 */
public class PolPodaniJmhzBLImpl extends WSValueObjectBLImpl<PolPodaniJmhz> {

    /** LOGGER */
    private static final Logger LOG = LoggerFactory.getLogger(PolPodaniJmhzBLImpl.class);

    /** prirazene Value Object */
    private static final Class<PolPodaniJmhz> VO_CLAZZ = PolPodaniJmhz.class;

    /**
     * Konstruktor
     * 
     * @param sessionManager sessionManager
     */
    public PolPodaniJmhzBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public void validate(PolPodaniJmhz polPodaniJmhz) throws WSValidationException, WSDaoException {
        // Base validation runs first; the guid check only runs if it does not throw.
        super.validate(polPodaniJmhz);

        // kontrolujeme guid jen pokud je vyplnen
        if (polPodaniJmhz.getGuid() == null) {
            return;
        }

        // Every check shares this filter on guid and typPodaniK.
        WSFilters.WSFilter guidFilter = WSFilters.eq("guid", polPodaniJmhz.getGuid());
        guidFilter = WSFilters.and(guidFilter, WSFilters.eq("typPodaniK", polPodaniJmhz.getTypPodaniK()));

        // A saved row excludes its own id. For example, re-saving row 7 with an unchanged guid
        // counts only the other rows, so the row does not clash with itself.
        if (polPodaniJmhz.isPersistent()) {
            guidFilter = WSFilters.and(guidFilter, WSFilters.ne("id", polPodaniJmhz.getId()));
        }

        // Any count above zero for the same guid and type is rejected, whatever the header.
        if ("typPodaniMh.R".equals(polPodaniJmhz.getTypPodaniK())) {
            // u podani typu R musi byt guid unikatni v ramci celeho typu podani
            if (readRowCount(guidFilter) > 0) {
                throw new WSValidationException("guid",
                        getMessage("jmhzPolGuidNotUnique", "GUID %p již existuje.", polPodaniJmhz.getGuid()));
            }
        } else {
            // u ostatnich podani musi byt guid unikatni v ramci jedne hlavicky
            WSFilters.WSFilter filter = WSFilters.and(guidFilter, WSFilters.eq("hlavPodaniJmhz", polPodaniJmhz.getHlavPodaniJmhz()));
            // Here the count is limited to rows under the same hlavPodaniJmhz, so the same guid
            // may appear under different headers.
            if (readRowCount(filter) > 0) {
                throw new WSValidationException("guid",
                        getMessage("jmhzPolGuidNotUniqueInHlav", "GUID %p již existuje v rámci tohoto podání.", polPodaniJmhz.getGuid()));
            }

        }
    }
}
