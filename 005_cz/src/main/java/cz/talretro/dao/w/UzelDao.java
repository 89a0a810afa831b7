/*
 * Finds tree nodes (Uzel) whose ids are returned by the database function finduzlyscenikemvyrobce,
 * called with a tree id and a producer id. The wuzel rows are mapped to entities through native
 * SQL on the session of the wrapped generic DAO. Runtime failures are handed to the generic DAO's
 * handler and rethrown as WSDaoException with a localized message.
 */
package cz.talretro.dao.w;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.w.Strom;
import cz.talretro.vo.w.Uzel;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.query.NativeQuery;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UzelDao {

	private static final Logger LOG = LoggerFactory.getLogger(UzivatelDao.class);

	protected WSGenericDao dao;

	public UzelDao(WSGenericDao dao) {
		super();
		this.dao = dao;
	}

	/**
	 * Vyhledá v daném stromu uzly s ceníkem, který je přiřazen k danému výrobci
	 *
	 * @param strom
	 *            strom
	 * @param vyrobce
	 *            výrobce
	 * @return nalezené uzly
	 */
	@SuppressWarnings("unchecked")
	public List<Uzel> findUzlySCenikemOdVyrobce(Strom strom, Adresar vyrobce) throws WSDaoException {

		// The ids of strom and vyrobce are concatenated into the SQL text. Both objects must be
		// non-null, since getId runs before the try block and a NullPointerException there
		// bypasses the handler.
		String sqlQuery = "select * from wuzel uzel where iduzel in (select * from finduzlyscenikemvyrobce("
				+ strom.getId() + ", " + vyrobce.getId() + "))";

		try {
			Session session = dao.currentSession();
			NativeQuery query = session.createNativeQuery(sqlQuery).addEntity("uzel", Uzel.class);
			return query.list();
		} catch (RuntimeException he) {
			dao.handleRuntimeException(he);
			// Looks up the message title by key, with the Czech text as fallback; the Hibernate
			// message is then appended on a new line.
			String errMsg = WSConfig.getMessageTitle("zaznamNepodariloNacist", "Záznamy se nepodařilo načíst z databáze!");
			throw new WSDaoException(errMsg + "\nHibernateException: " + he.getMessage(), he);
		}
	}

}
