package cz.talretro.dao.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.vo.WSValueObject;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DAO implementace, ktera nevyhledava primarni klic dalsiho zaznamu.
 * <p>
 * Metoda {@link #selectNextPk(String, cz.talretro.dao.query.WSFilters.WSFilter, int)} vzdy vraci null.
 *
 * @param <T>  Typ value objektu.
 * @param <PK> Datovy typ primarniho klice.
 */
public class WSEmptyDaoImpl<T extends WSValueObject, PK extends Serializable> extends WSHibernateDaoImpl<T, PK> {

    private static final Logger LOG = LoggerFactory.getLogger(WSEmptyDaoImpl.class);

    /**
     * Kofiguracni konstruktor DAO.
     *
     * @param type           Trida VO.
     * @param sessionManager Konkretni manazer session.
     */
    public WSEmptyDaoImpl(Class<T> type, WSSessionManager sessionManager) {
        super(type, sessionManager);
    }

    /**
     * Prazdna implementace vyhledani primarniho klice dalsiho zaznamu.
     *
     * @param filterPropertyName Nazev property value objektu, na jejimz zaklade vybirame.
     * @param filter             Filtr, podle ktereho se zaznamy vybiraji.
     * @param offset             Offset vuci aktualnimu radku.
     * @return Vraci prazdnou hodnotu (null).
     */
    @Override
    public PK selectNextPk(String filterPropertyName, WSFilters.WSFilter filter, int offset) throws WSDaoException {
        // No lookup is made, so callers always get null, the same value the other implementations
        // return when no record matches. Any filter, offset or property name, including null, is
        // accepted and ignored.
        return null;
    }
}
