/*
 * Counts users whose role is a standard role with the admin access type, using an HQL count on the
 * session of the wrapped generic DAO. The count is returned as an int after a range check.
 */
package cz.talretro.dao.w;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.vo.w.Uzivatel;

import java.util.List;

import org.hibernate.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UzivatelDao {

	private static final Logger LOG = LoggerFactory.getLogger(UzivatelDao.class);

	protected WSGenericDao dao;


	public UzivatelDao(WSGenericDao dao) {
		super();
		this.dao = dao;
	}

	/**
	 * Zjistí počet všech uživatelů se standardní rolí typu administrátor.
	 *
	 * @return počet řádků
	 */
	@SuppressWarnings("unchecked")
	public int findPocetAdministratoru() throws WSDaoException {
		Long count;
		try {
			Session session = dao.currentSession();
			// The entity name comes from the class's simple name, so the HQL follows the Uzivatel
			// class name. The role must be flagged standard and carry the access type
			// typPrav.admin.
			String hqlQuery = "select count(*) from " + Uzivatel.class.getSimpleName() + " as u "
					+ " inner join u.role as r " + " where r.standard = 'true' " + " and r.pristupK = 'typPrav.admin'";

			List<Number> list = session.createQuery(hqlQuery).list();
			// count(*) yields a single row, read through Number so that whatever numeric type the
			// query returns can be converted to long.
			count = list.get(0).longValue();
			// Guards the narrowing at the end: a count of, say, 2,147,483,648 would wrap to a
			// negative int without this check.
			if (count > Integer.MAX_VALUE) {
				String errMsg = WSConfig.getMessageTitle("daoPocetRadekMimoRozsah", "Počet řádek v tabulce je mimo vymezený rozsah.");
				throw new WSDaoException(errMsg);
			}
		} catch (RuntimeException he) {
			dao.handleRuntimeException(he);
			throw new WSDaoException(WSConfig.getMessageTitle("uzivatelOvereniPoctuAdminuChyba", "Nepodařilo se získat uživatele ze seznamu uživatelů.") + "\nHibernateException: " + he.getMessage(), he);
		}
		// After the range check, intValue is exact.
		return count.intValue();
	}

}
