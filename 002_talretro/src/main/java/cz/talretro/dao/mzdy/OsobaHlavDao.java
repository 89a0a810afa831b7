/*
 * Deletes every Osoba row tied to a given OsobaHlav through the shared Hibernate session of a
 * WSGenericDao, bracketing the work with beginWork and endWork events.
 */
package cz.talretro.dao.mzdy;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.dao.WSHibernateExceptionWrapper;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaHlav;

import org.hibernate.HibernateException;
import org.hibernate.query.Query;
import org.hibernate.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OsobaHlavDao {

	private static final Logger LOG = LoggerFactory.getLogger(OsobaHlavDao.class);

	protected WSGenericDao dao;

	public OsobaHlavDao(WSGenericDao dao) {
		this.dao = dao;
	}

	public void deleteNastaveniOsoby(OsobaHlav osoba) throws WSDaoException {
		Session session = dao.currentSession();

		dao.fireActionEvent("beginWork");

		try {
			String hql = "DELETE FROM " + Osoba.class.getName() + " WHERE osobaHlav"
					+ " = :osobaHlav";
			// The HQL matches osobaHlav against the head's id, not the entity; a null osoba throws
			// NullPointerException here, which the catch does not handle.
			Query query = session.createQuery(hql).setParameter("osobaHlav", osoba.getId());
			query.executeUpdate();
			
		} catch (HibernateException he) {
			// On a Hibernate failure the transaction is rolled back and the session closed before
			// rethrowing.
			dao.rollbackTransaction();
			dao.closeSession();

			new WSHibernateExceptionWrapper(he);
			// The key's configured title is used, falling back to the Czech text, with the
			// Hibernate message appended after a newline.
			String errMsg = WSConfig.getMessageTitle("daoZaznamNepodariloUlozit",
					"Záznam se nepodařilo uložit do databáze!");
			throw new WSDaoException(errMsg + "\n HibernateException: " + he.getMessage(), he);
		} finally {
			// Runs on success and on any failure, so each beginWork is paired with an endWork.
			dao.fireActionEvent("endWork");
		}

	}

}
