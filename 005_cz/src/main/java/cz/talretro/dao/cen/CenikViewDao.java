/*
 * Helpers around the ccenik table and the view DAO it is paired with. They build and drop a
 * temporary table of stock sums, read the Adresar producers referenced under the DAO's current
 * filter, and bulk-update ccenik rows chosen by a subselect. The constructor casts the given
 * WSGenericDao to WSHibernateDaoImpl, so any other implementation fails there with
 * ClassCastException. The drop, read and update methods fire beginWork before their work and
 * endWork in finally, so endWork follows every beginWork even on failure. Their errors go through
 * handleRuntimeException before being wrapped in WSDaoException.
 */
package cz.talretro.dao.cen;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.dao.impl.WSHibernateDaoImpl;
import cz.talretro.dao.query.SqlString;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSQueryConstants;
import cz.talretro.dao.query.WSQueryUtil;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.dok.Bsp;

import java.util.List;
import java.util.Map;

import org.hibernate.Session;
import org.hibernate.query.NativeQuery;
import org.hibernate.query.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DAO pro VO cz.talretro.vo.cen.CenikView
 */
public class CenikViewDao {

    private static final Logger LOG = LoggerFactory.getLogger(CenikViewDao.class);

    protected WSHibernateDaoImpl dao;

    public CenikViewDao(WSGenericDao dao) {
        this.dao = (WSHibernateDaoImpl) dao;
    }

    /**
     * Creates a temporary table named tableName holding, per idcenik, the sums of stavmj, rezervmj
     * and pozadavkymj over skarty rows of period idObdobi and the given sklady. The statement runs
     * through the stored procedure "exec", passed as a SqlString. A temporary table is visible
     * only in the database session that created it, so later reads and dropSkladTemporaryTable
     * must use that same session.
     */
    public void createSkladTemporaryTable(String tableName, int idObdobi, List<Bsp> sklady) throws WSDaoException {
        if (tableName == null) {
            throw new NullPointerException("tableName is null");
        }
        // Builds the idskladu condition of filter type IN from the sklady list.
        String skladyIn = WSQueryUtil.generateStringExpression("idskladu", WSQueryConstants.FilterType.IN, sklady);
        String sqlQuery =
                "create temporary table " + tableName + " as " + " select idcenik, sum(stavmj) as stavmj, sum(rezervmj) as rezervmj, sum(pozadavkymj) as pozadavkymj " + " from skarty "
                        + "   where iducetobdobi = " + idObdobi + " and " + skladyIn + " group by idcenik";
        dao.callStoredProcedure("exec", new Object[] { SqlString.from(sqlQuery) });
    }

    public void dropSkladTemporaryTable(String tableName) throws WSDaoException {
        if (tableName == null) {
            throw new NullPointerException("tableName is null");
        }
        dao.fireActionEvent("beginWork");
        try {
            Session session = dao.currentSession();
            // IF EXISTS makes dropping an absent table a no-op, so repeated calls do not fail, and
            // CASCADE also removes objects that depend on the table.
            String sqlQuery = "DROP TABLE IF EXISTS " + tableName + " CASCADE";
            Query q = session.createNativeQuery(sqlQuery);
            q.executeUpdate();
        } catch (RuntimeException he) {
            dao.handleRuntimeException(he);
            throw new WSDaoException(he);
        } finally {
            dao.fireActionEvent("endWork");
        }
    }

    @SuppressWarnings("unchecked")
    public List<Adresar> readAllVyrobce() throws WSDaoException {
        dao.fireActionEvent("beginWork");
        try {
            Session session = dao.currentSession();
            // Hibernate expands {adr.*} into the Adresar columns for alias adr. The subquery
            // collects the vyrobce column values of the DAO's table under its current filter, with
            // group by acting as distinct.
            String sqlQuery = "SELECT {adr.*} " + "from aadresar as adr " + "where idfirmy in (select " + dao.convertToColumn("vyrobce") + " from " + dao.getTableName() + " as a "
                    + dao.getFilterStrSQL() + " group by " + dao.convertToColumn("vyrobce") + ")";
            NativeQuery q = session.createNativeQuery(sqlQuery).addEntity("adr", Adresar.class);
            List rslt =  q.list();
            if (LOG.isDebugEnabled()) {
                LOG.info("Nalezeno " + rslt.size() + " zaznamu.");
            }
            return rslt;
        } catch (RuntimeException he) {
            dao.handleRuntimeException(he);
            String errMsg =
                    WSConfig.getMessageTitle("zaznamNepodariloNacist", "Záznamy se nepodařilo načíst z databáze!");
            throw new WSDaoException(errMsg + "\nHibernateException: " + he.getMessage(), he);
        } finally {
            dao.fireActionEvent("endWork");
        }
    }

    /**
     * Sets each property in newValues on the ccenik rows whose idCenik appears in select under the
     * optional filter, and returns the number of rows changed. An empty map returns 0 without
     * touching the database or firing events.
     */
    public int updateHrom(Map<String, Object> newValues, String select, WSFilters.WSFilter filter) throws WSDaoException {
        if (newValues.isEmpty()) {
            return 0;
        }
        dao.fireActionEvent("beginWork");
        try {
            Session session = dao.currentSession();
            String updateClause = "UPDATE ccenik AS C";
            String setClause = null;
            Object newValue;
            // Each property becomes "<column> = :new<name>". For example, {cena=10, poznamka=null}
            // gives " SET <cena column> = :newcena , <poznamka column> = :newpoznamka ".
            for (String propertyName : newValues.keySet()) {
                if (setClause == null) {
                    setClause = " SET ";
                } else {
                    setClause += ", ";
                }
                setClause += dao.convertToColumn(propertyName) + " = :new" + propertyName + " ";
            }
            String whereClause;
            if (filter != null) {
                whereClause = " WHERE " + filter.toSqlString(dao.getMapping(), dao.getVoClazz(), dao.getVoAlias());
            } else {
                whereClause = "";
            }
            // select is aliased with the DAO's alias so that the column references produced by the
            // filter resolve inside the subselect.
            String subSel =
                    " WHERE C.idCenik in (SELECT idCenik from " + select + " as " + dao.getVoAlias() + " " + whereClause + ")";
            String sqlQuery = updateClause + setClause + subSel;
            if (LOG.isDebugEnabled()) {
                LOG.debug("SQL Query = " + sqlQuery);
            }
            // null hodnoty se vkladaji primo do SQL, ne jako parametr
            for (String propertyName : newValues.keySet()) {
                // In the example above, :newpoznamka is replaced by the literal null here, leaving
                // only :newcena in the statement.
                newValue = newValues.get(propertyName);
                if (newValue == null) {
                    sqlQuery = sqlQuery.replace(":new" + propertyName, "null");
                }
            }
            Query q = session.createNativeQuery(sqlQuery);
            // Only the non-null values are bound, which matches exactly the placeholders still
            // left in the SQL after the replacement.
            for (String propertyName : newValues.keySet()) {
                newValue = newValues.get(propertyName);
                if (newValue != null) {
                    q.setParameter("new" + propertyName, newValue);
                }
            }
            int pocetUlozenych = q.executeUpdate();
            return pocetUlozenych;
        } catch (RuntimeException he) {
            dao.handleRuntimeException(he);
            String errMsg =
                    WSConfig.getMessageTitle("daoZmenyNepodariloUlozit", "Změny se nepodařilo uložit do databáze.");
            throw new WSDaoException(errMsg + "\n HibernateException: " + he.getMessage(), he);
        } finally {
            dao.fireActionEvent("endWork");
        }
    }
}
