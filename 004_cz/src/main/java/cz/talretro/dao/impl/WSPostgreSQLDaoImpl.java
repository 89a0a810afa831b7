/*
 * Adapts the Hibernate DAO to PostgreSQL native SQL. selectNextPk finds the key of the next
 * matching row by wrapping the DAO's own ordered query in a subselect with OFFSET, filtering
 * outside it and taking one row. selectPageTO pages with LIMIT/OFFSET, optionally in two phases:
 * first the keys from the page query, then the full rows for those keys. Both bracket their work
 * with beginWork and endWork events, and on a runtime failure call handleRuntimeException and then
 * throw a WSDaoException that carries the cause.
 */
package cz.talretro.dao.impl;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoRTException;
import cz.talretro.dao.WSPostgreSQLExceptionWrapper;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.vo.WSValueObject;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.query.NativeQuery;
import org.hibernate.query.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSPostgreSQLDaoImpl<T extends WSValueObject, PK extends Serializable> extends WSHibernateDaoImpl<T, PK> {

    private static final Logger LOG = LoggerFactory.getLogger(WSPostgreSQLDaoImpl.class);
    
    public WSPostgreSQLDaoImpl(Class<T> typeParameterClass, WSSessionManager sessionManager) {
	    super(typeParameterClass, sessionManager);
    }

    @SuppressWarnings("unchecked")
    @Override
    public PK selectNextPk(String filterPropertyName, WSFilters.WSFilter filter, int offset) throws WSDaoException {
        
        fireActionEvent("beginWork");
        try {
            Session session = currentSession();

            String filterColumnName = convertToColumn(filterPropertyName);
            String filterSQLCond = filter.toSqlString(getMapping(), getVoClazz());
            // An offset of zero or less adds no OFFSET clause; an offset of 3 gives "offset 3",
            // which skips the first three rows in the DAO's order.
            String offsetStr = offset > 0 ? "offset " + offset : "";
            String sqlQuery = "select " + getPkColumnName() + " from ("
                + "select ";
            // The filter column is carried into the subselect so the outer condition can refer to
            // it; when it is the key column itself it is already selected and is not repeated.
            if (!getPkColumnName().equals(filterColumnName)) {
                sqlQuery += getVoAlias() + "." + filterColumnName + ", ";
            }
            sqlQuery += getVoAlias() + "." + getPkColumnName()
                + getFromStrSQL()
                + getFilterStrSQL() + " "
                + getOrderByStrSQL() + " " + offsetStr
                + ") as vnitrni ";
            
            // An empty condition leaves the outer query unfiltered, so the result is simply the
            // key of the row at the offset.
            if (filterSQLCond.length() != 0) {
                sqlQuery += " where " + filterSQLCond;
            }
            
            // Only the first row that passes the outer filter is taken, so the result is the next
            // matching key after the offset in the inner order, or null when no row matches.
            sqlQuery += " limit " + (1);
            LOG.debug("SQL Query = {}", sqlQuery);

            Query query = session.createNativeQuery(sqlQuery);

            Object rowId = query.uniqueResult();
            // Numeric keys are narrowed to Integer before the unchecked cast to PK: a bigint 42
            // read as Long becomes Integer 42, and values outside the int range wrap around.
            if (rowId instanceof Number) {
                rowId = ((Number) rowId).intValue();
            }
            return (PK) rowId;
        }
        catch (RuntimeException he) {
            handleRuntimeException(he);
            String errMsg = WSConfig.getMessageTitle("zaznamChybaHledani", "Chyba během hledání záznamu v datovém zdroji.");
            throw new WSDaoException(errMsg + "\nHibernateException: " + he.getMessage(), he);
        }
        finally {
            fireActionEvent("endWork");
        }
    }

	@Override
    @SuppressWarnings("rawtypes")
	protected List extractDataFromResultSet(ResultSet rs) throws SQLException {
		List rslt = new ArrayList();
		// Only the first row of rs decides the shape of the result; an empty result gives an empty
		// list.
		if (rs.next()) {
			Object obj = rs.getObject(1);
			// When the first column holds a nested result set, each of its rows becomes an
			// Object[] of all its columns, and the remaining rows of rs are not read.
			if (obj instanceof java.sql.ResultSet) {
				ResultSet resultSet = (ResultSet) obj;
				ResultSetMetaData rsmd = resultSet.getMetaData();
				int cols = rsmd.getColumnCount();
				while (resultSet.next()) {
					Object[] row = new Object[cols]; 
					for (int j = 0; j < row.length; j++) {
						row[j]  = resultSet.getObject(j + 1);
				    }
					rslt.add(row);
			    }
			} else {
				// Otherwise the first column of every row is collected, starting with the row that
				// next() has already positioned.
				do {
					rslt.add(rs.getObject(1));
			    } while (rs.next());
			}
		}
		return rslt;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<T> selectPageTO(final int startIndex, final int pageSize,
			WSFilters.WSFilter filter) throws WSDaoException {
        // The arguments are checked before beginWork, so invalid arguments fire no events and
        // leave the table name untouched.
        if (startIndex < 0) {
            throw new IllegalStateException("Start point has to be at least 0.");
        }
        if (pageSize < 1) {
            throw new IllegalStateException("Page size has to be greater than 0.");
        }
        fireActionEvent("beginWork");
		// Two-phase paging swaps the table name; the original is kept so that the second phase and
		// the finally block can restore it.
		String origTableName = getTableName();
		try {
			Session session = currentSession();
			
			boolean twoPhasePaging = isTwoPhasePagingPossible();

			if (twoPhasePaging) {
				// In the first phase the FROM clause reads from pageQuery and only the key column
				// is selected.
				setTableName(pageQuery);
			}
			String select = twoPhasePaging ? "select " + getPkColumnName() : getSelectStrSQL() ; 
	        String whereClause = filter != null ?  convertToSqlWhereClause(filter) : "" ;
			// kolik receives the page size and odkud the start index; startIndex 20 with pageSize
			// 10 returns rows 21 to 30.
			String sqlQuery = select + getFromStrSQL() + whereClause + getOrderByStrSQL()
            	+ " LIMIT :kolik OFFSET :odkud" ;

			LOG.debug("SQL Query = {}", sqlQuery);

			NativeQuery q = session.createNativeQuery(sqlQuery);
			q.setParameter("kolik", pageSize);
			q.setParameter("odkud", startIndex);
			
			if (twoPhasePaging) {
				// druha faze: nacteni celych radku podle klicu ziskanych v prvni fazi
				List<Integer> rslt = q.list();
				// An empty first phase returns at once; the finally block still restores the table
				// name.
				if (rslt.isEmpty()) {
					return Collections.emptyList();
				} 
				setTableName(origTableName);
				// The keys found become an "id" in-condition combined with the caller's filter,
				// and the second query has no LIMIT, because the key list already limits it to one
				// page; the ORDER BY is applied again to sort the rows.
				filter = WSFilters.andSkipNulls(WSFilters.in("id", rslt), filter);
		        String sqlQueryRows = getSelectStrSQL() + getFromStrSQL() + convertToSqlWhereClause(filter) 
		        		+ getOrderByStrSQL();
		        q = session.createNativeQuery(sqlQueryRows);
			}
			
            // View value objects are mapped through a result transformer, and all others as
            // entities under the DAO alias.
            if (isVoView()) {				
				initResultTransformerToViewVo(q);
			} else {
				q.addEntity(getVoAlias(), getVoClazz());
			}

			List<T> rslt = q.list();
			LOG.debug("Found {} records.", rslt.size());

			return rslt;
		} catch (RuntimeException he) {
			handleRuntimeException(he);
            String errMsg = WSConfig.getMessageTitle("zaznamNepodariloNacist", "Záznamy se nepodařilo načíst z databáze!");
            throw new WSDaoException(errMsg + "\nHibernateException: " + he.getMessage(), he);
		} finally {
			// The table name is restored even after an exception, so a failed first phase does not
			// leave pageQuery in place as the table.
			setTableName(origTableName);
	        fireActionEvent("endWork");
		}

	}

    /**
     * Dvoufazove strankovani nelze pouzit, pokud se radi nebo filtruje podle nektereho ze sloupcu
     * v twoPhaseViolationgColumns.
     */
    private boolean isTwoPhasePagingPossible() {
		// Two-phase paging needs a page query; when no columns are listed as violating, every
		// order and filter allows it.
		if (pageQuery == null) {
			return false;
		}
		if (twoPhaseViolationgColumns == null ) {
			return true;
		}
		List<String> list = Arrays.asList(twoPhaseViolationgColumns);
		// Ordering by any listed property, or any decomposed filter part that names one, forces
		// single-phase paging.
		if (Arrays.stream(getOrder()).anyMatch( o -> list.contains(o.getPropertyName()))) {
			return false;
		};
		List<WSFilters.WSFilter> filters = WSFilters.decomposeFilter(getAllFilters());
		return filters.stream().noneMatch(f -> list.contains(((WSFilters.AbstractPropertyFilter) f).getPropertyName()));  
	}

	@Override
    public void handleHibernateException(HibernateException ex) throws WSDaoException, WSDaoRTException {
    	new WSPostgreSQLExceptionWrapper(ex);
    }
}
