/*
 * Looks up the addon (Doplnek) linked to an object, identified by the object id together with a
 * bean resource key. It uses a native join of waddon and waddonobject on the session of the
 * wrapped generic DAO, and returns the first match or null.
 */
package cz.talretro.dao.w;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.vo.w.Doplnek;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.query.NativeQuery;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DoplnekDao {

	private static final Logger LOG = LoggerFactory.getLogger(DoplnekDao.class);

	protected WSGenericDao dao;

	public DoplnekDao(WSGenericDao dao) {
		super();
		this.dao = dao;
	}

	/**
	 * Naleznu doplněk k objektu podle dodaného beanResourceKey a id objektu.
	 *
	 * @param addonObjectId
	 * @param beanResourceKey
	 */
	public Doplnek findByAddonObject(int addonObjectId, String beanResourceKey) throws WSDaoException {

		String sqlQuery = "select doplnek.* from waddon as doplnek join waddonobject as w on doplnek.idaddon = w.idaddon where w.objektId = :objectId and w.beanresourcekey = :beanResourceKey";
		Session session = dao.currentSession();
		// addEntity maps the selected waddon columns to Doplnek, and both values are bound as
		// named parameters.
		NativeQuery q = session.createNativeQuery(sqlQuery).addEntity(Doplnek.class)
				.setParameter("objectId", addonObjectId).setParameter("beanResourceKey", beanResourceKey);

		// At most one row is fetched; the query has no ORDER BY, so with several linked rows it
		// does not fix which one comes back.
		q.setMaxResults(1);

		@SuppressWarnings("unchecked")
		List<Doplnek> results = q.list();
		// No match yields null rather than an exception, so callers must check for it.
		if (!results.isEmpty()) {
			return results.get(0);
		} else {
			return null;
		}

	}

}
