/*
 * Copies one date column into another with a single native SQL UPDATE over a table chosen by the
 * subclass. The subclass supplies the table and two property names, and dao.convertToColumn turns
 * those names into column names. An optional WSFilter becomes the WHERE clause. The update runs
 * between beginWork and endWork events, and a runtime failure becomes a WSDaoException.
 */
package cz.talretro.dao.maj;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.dao.query.WSFilters;

import java.util.Calendar;

import org.hibernate.Session;
import org.hibernate.query.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class OdpisDao {
	
	private static final Logger LOG = LoggerFactory.getLogger(OdpisDao.class);
	
	private final WSGenericDao dao;
	
	protected OdpisDao(final WSGenericDao dao) {
		this.dao = dao;
	}
	
	protected abstract String getTableName();
	
	protected abstract String getDatUctoColumn();
	
	protected abstract String getDatVystColumn();


	/**
	 * odData and doData are only logged. Which rows change depends on filter alone, and a null
	 * filter updates every row in the table.
	 */
	public int updateDatUcto(final Calendar odData, final Calendar doData, final WSFilters.WSFilter filter) throws WSDaoException {
		LOG.debug("updateDatUcto(odData={}, doData={}, filter={})", odData, doData, filter);
		
		dao.fireActionEvent("beginWork");
		try {
			final Session session = dao.currentSession();
			final String updateClause = "UPDATE " + getTableName();
			final String setClause = " SET " + dao.convertToColumn(getDatUctoColumn()) + " = " + dao.convertToColumn(getDatVystColumn()) + " ";
			final String whereClause = (filter == null) ? "" : " WHERE " + filter.toSqlString(dao.getMapping(), dao.getVoClazz());
			final String sqlQuery = updateClause + setClause + whereClause;
			final Query q = session.createNativeQuery(sqlQuery);
			// Returns the row count that the database reports for the update.
			return q.executeUpdate();
		} catch (final RuntimeException he) {
			dao.handleRuntimeException(he);
			final String errMsg = WSConfig.getMessageTitle("daoZmenyNepodariloUlozit",
					"Změny se nepodařilo uložit do databáze.");
			throw new WSDaoException(errMsg + "\n HibernateException: " + he.getMessage(), he);
		} finally {
			// endWork fires on both success and failure, closing the beginWork event.
			dao.fireActionEvent("endWork");
		}
	}
}
