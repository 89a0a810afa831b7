/*
 * Runs a caller-supplied native SQL query through the wrapped DAO's current session and returns
 * each result row as a string, converting any Hibernate failure into a checked exception.
 */
package cz.talretro.dao.vyk;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSGenericDao;

import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.query.NativeQuery;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PohybyNaUctechDao {

	private static final Logger LOG = LoggerFactory.getLogger(PohybyNaUctechDao.class);

	protected WSGenericDao dao;

	public PohybyNaUctechDao(WSGenericDao dao) {
		this.dao = dao;
	}

	public String[] readParovaciSymboly(String sql) throws WSDaoException {
		Session session;
		try {
			session = dao.currentSession();
			NativeQuery<?> q = session.createNativeQuery(sql);
			List list;
			list = q.list();
			String[] vysl = new String[list.size()];
			for(int i = 0; i < list.size(); i++){
				// Null cells stay null rather than becoming the text "null", so the array length
				// always equals the row count.
				vysl[i] = (list.get(i) != null) ? list.get(i).toString() : null;
			}
			return vysl;
		} catch (HibernateException he) {
			// The session is handled before throwing, because control leaves the method at the
			// next line.
			dao.handleHibernateExceptionAndCloseSession(he);
			throw new WSDaoException(WSConfig.getMessageTitle("zaznamNepodariloNacist", "Záznamy se nepodařilo načíst z datového zdroje.") + "\nHibernateException: " + he.getMessage(), he);
		}
	}

}
