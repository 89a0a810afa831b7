package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.mzdy.Vztah;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Business logika pro správu vztahů.
 *
 */
public class VztahBLImpl extends WSValueObjectBLImpl<Vztah> {
    /**
     * logger
     */
    private static final Logger LOG = LoggerFactory.getLogger(VztahBLImpl.class);

    /**
     * Value object class
     */
    private static final Class<Vztah> VO_CLAZZ = Vztah.class;

    /**
     * Konstruktor
     *
     * @param manager
     */
    public VztahBLImpl(WSSessionManager manager) {
        super(VO_CLAZZ, manager);
    }

    /**
     * Načte vztahy dětí.
     *
     * @return List vztahů, kde je osoba dítětem
     * @throws WSDaoException
     */
    public List<Vztah> getVztahyDite() throws WSDaoException {
        // A relation qualifies if either code field matches. The values are compared as the
        // literal strings shown.
        final WSFilters.WSFilter filter = WSFilters.or(
                WSFilters.eq("csszRodVztahKodK", "csszRodVztahKod.PL"),
                WSFilters.eq("csszVztahKodK", "csszVztahKod.3")
        );
        return readTO(filter);
    }
}
