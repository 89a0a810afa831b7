package cz.talretro.dao.impl;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoRTException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSSybaseExceptionWrapper;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.vo.WSValueObject;

import java.io.Serializable;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.query.NativeQuery;
import org.hibernate.type.StandardBasicTypes;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DAO pro Sybase. Doplnuje univerzalni DAO o funkce specificke pro toto DBMS (napr. stronkovani).
 *
 * @param <T>  Typ value objektu.
 * @param <PK> Datovy typ primarniho klice.
 */
public class WSSybaseDaoImpl<T extends WSValueObject, PK extends Serializable> extends WSHibernateDaoImpl<T, PK> {

    private static final Logger LOG = LoggerFactory.getLogger(WSSybaseDaoImpl.class);

    /**
     * Kofiguracni konstruktor DAO.
     *
     * @param type           Trida VO.
     * @param sessionManager Konkretni manazer session.
     */
    public WSSybaseDaoImpl(Class<T> type, WSSessionManager sessionManager) {
        super(type, sessionManager);
    }

    /**
     * Vraci zaznamy daneho stranky v podobe VO tridy podle filtru a razeni.
     *
     * @param startIndex Index kam se ma skocit.
     * @param pageSize   Pocet pozadovanych zaznamu.
     * @param filter     Filtr pro vybrani zaznamu.
     * @return Seznam vybranych zaznamu strankovane.
     * @throws WSDaoException Pri chybe.
     */
    @Override
    public List<T> selectPageTO(int startIndex, int pageSize, WSFilters.WSFilter filter) throws WSDaoException {
        // The checks run on the 0-based index, before it is shifted.
        if (startIndex < 0)
            throw new IllegalStateException("Start point has to be at least 0.");
        if (pageSize < 1)
            throw new IllegalStateException("Page size has to be greater than 0.");
        // For example, startIndex 20 with pageSize 10 becomes TOP 10 START AT 21, which returns
        // rows 21 to 30.
        startIndex++; // START AT se cisluje od 1
        fireActionEvent("beginWork");
        try {
            Session session = currentSession();

            String whereClause = filter != null ? convertToSqlWhereClause(filter) : "";

            // Hibernate expands {alias.*} into the columns of the entity that addEntity registers
            // under the same alias below.
            String sqlQuery =
                "SELECT TOP :kolik START AT :odkud {" + getVoAlias() + ".*}" + getFromStrSQL() +
                whereClause + getOrderByStrSQL();
            if (LOG.isInfoEnabled())
                LOG.info("SQL Query (TOP " + pageSize + " START AT " + startIndex + ")= " + sqlQuery);

            NativeQuery q = session.createNativeQuery(sqlQuery)
                    .addEntity(getVoAlias(), getVoClazz())
                    .setParameter("kolik", (long) pageSize)
                    .setParameter("odkud", (long) startIndex);

            List<T> rslt = q.list();
            if (LOG.isInfoEnabled())
                LOG.info("Nalezeno " + rslt.size() + " zaznamu.");

            return rslt;

        } catch (HibernateException he) {
            handleHibernateExceptionAndCloseSession(he);
            String errMsg = WSConfig.getMessageTitle(
                    "zaznamNepodariloNacist", "Záznamy se nepodařilo načíst z databáze!");
            throw new WSDaoException(errMsg + "\nHibernateException: " + he.getMessage(), he);

        } finally {
            fireActionEvent("endWork");
        }
    }

    /**
     * Metoda vraci poradi zaznamu (od 0) v aktualnim razeni a filtru.
     *
     * @param pk Primarni klic.
     * @return Poradi daneho zaznamu, nebo -1, pokud zaznam nebyl nalezen.
     * @throws WSDaoException Pri chybe.
     */
    @Override
    public int selectRowNumber(PK pk) throws WSDaoException {
        fireActionEvent("beginWork");
        try {
            Session session = currentSession();

            // ROW_NUMBER numbers rows in the current ordering, counted only among rows passing the
            // DAO filter.
            String innerQuery = "SELECT " + getVoAlias() + "." + getPkColumnName() + " AS id, ROW_NUMBER() OVER (" + getOrderByStrSQL() + ") AS poradi " + getFromStrSQL() + getFilterStrSQL();
            String sqlQuery = "SELECT poradi FROM (" + innerQuery + ") AS b WHERE b.id = :pk;";
            LOG.info("SQL Query = " + sqlQuery);

            // The key is bound in its String form, so any PK type can be passed.
            NativeQuery q = session.createNativeQuery(sqlQuery)
                    .addScalar("poradi", StandardBasicTypes.INTEGER)
                    .setParameter("pk", String.valueOf(pk));
            Integer poradi = (Integer) q.uniqueResult();
            // ROW_NUMBER starts at 1, so position 5 becomes index 4. No matching row gives null,
            // which maps to -1.
            int rowIndex = poradi != null ? poradi - 1 : -1;
            if (LOG.isDebugEnabled())
                LOG.info("Poradi = " + rowIndex);
            return rowIndex;
        } catch (HibernateException he) {
            handleHibernateExceptionAndCloseSession(he);
            String errMsg = WSConfig.getMessageTitle(
                    "zaznamChybaHledaniNeboNacitani", "Chyba během hledání nebo načítání záznamu v databázi!");
            throw new WSDaoException(errMsg + "\nHibernateException: " + he.getMessage(), he);

        } finally {
            fireActionEvent("endWork");
        }
    }


    /**
     * Metoda ziska hodnotu primarniho klice prvniho zaznamu, ktery po posunu o <code>offset</code> zaznamu
     * v aktualnim razeni a filtru vyhovuje parametru <code>filter</code>.
     *
     * @param filterPropertyName Nazev property value objektu, na jejimz zaklade vybirame.
     * @param filter             Filtr, podle ktereho se zaznamy vybiraji.
     * @param offset             Pocet zaznamu, o ktery se ma posunout zacatek hledani.
     * @return Vraci hodnotu primarniho klice nalezeneho zaznamu, nebo null, pokud nebyl nalezen zadny zaznam.
     */
    @Override
    public PK selectNextPk(String filterPropertyName, WSFilters.WSFilter filter, int offset) throws WSDaoException {
        // For example, offset 0 becomes poradi >= 1, so the search starts at the first row.
        offset++; // ROW_NUMBER() se cisluje od 1
        fireActionEvent("beginWork");
        try {
            Session session = currentSession();

            String filterColumnName = convertToColumn(filterPropertyName);
            String filterSQLCond = filter.toSqlString(getMapping(), getVoClazz());

            String alias = getVoAlias();
            // The filter column is selected in the inner query so the outer condition can refer to
            // it.
            String innerQuery = "SELECT " + alias + "." + getPkColumnName() + " AS id, " + alias + "." + filterColumnName + ", ROW_NUMBER() OVER (" + getOrderByStrSQL() + ") AS poradi " + getFromStrSQL() + getFilterStrSQL();
            // TOP 1 START AT 1 with ORDER BY poradi keeps the first row, at or after the offset,
            // that meets the caller's condition.
            String sqlQuery = "SELECT TOP 1 START AT 1 id FROM (" + innerQuery + ") AS iq WHERE poradi >= " + offset + " AND " + filterSQLCond + " ORDER BY poradi;";
            LOG.info("SQL Query = " + sqlQuery);

            NativeQuery q = session.createNativeQuery(sqlQuery)
                    .addScalar("id", StandardBasicTypes.INTEGER);
            // The id is read as an Integer, so the PK is expected to be Integer. No matching row
            // returns null.
            Integer idObj = (Integer) q.uniqueResult();
            return (PK) idObj;
        } catch (HibernateException he) {
            handleHibernateExceptionAndCloseSession(he);
            String errMsg = WSConfig.getMessageTitle(
                    "zaznamChybaHledaniNeboNacitani", "Chyba během hledání nebo načítání záznamu v databázi!");
            throw new WSDaoException(errMsg + "\nHibernateException: " + he.getMessage(), he);

        } finally {
            fireActionEvent("endWork");
        }
    }

    /**
     * Zpracovani vyjimky generovane hibernatem. Rozlisuje se typ vyjimky (DAO nebo RT). Vyjimka vzdy obsahuje
     * puvodni hibernate vyjimku.
     *
     * @param ex Vyjimka generovana vrstvou <code>Hibernate</code>.
     * @throws WSDaoException   Pri chybe vrstvy DAO.
     * @throws WSDaoRTException Pri chybe vrstvy DAO, ktera vznikla v RT casti.
     */
    @Override
    public void handleHibernateException(HibernateException ex) throws WSDaoException, WSDaoRTException {
        // Sybase
        new WSSybaseExceptionWrapper(ex);
    }

}
