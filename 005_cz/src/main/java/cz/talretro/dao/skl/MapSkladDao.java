/*
 * Finds the preferred Bsp record for a centre and price list by matching its id against the
 * database function getPrefIdSkladu, using the current session of the WSGenericDao given to the
 * constructor. Any runtime failure goes to the dao's handler and is then wrapped in
 * WSDaoException.
 */
package cz.talretro.dao.skl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.ucto.Stredisko;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.query.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MapSkladDao {

	private static final Logger LOG = LoggerFactory.getLogger(MapSkladDao.class);
	
	protected WSGenericDao dao;
	
	public MapSkladDao(WSGenericDao dao) {
		this.dao = dao;
	}
	
	

	/**
	 * Vrati preferovany sklad pro dane stredisko a cenik pomoci funkce v databazi.
	 * @param stredisko
	 * @param cenik
	 * @return preferovany sklad nebo null pokud nic nenasel
	 * @throws WSDaoException
	 */
	public Bsp findPreferovanySklad(Stredisko stredisko, Cenik cenik) throws WSDaoException {
		try {
			// A null stredisko or cenik gives null ids, which StringBuilder appends as the literal
			// text null in the query.
			Integer idStredisko = stredisko != null ? stredisko.getId() : null;
			Integer idCenik = (cenik != null) ? cenik.getId() : null;
			Integer idSkupZboz = (cenik != null && cenik.getSkupZboz() != null) ? cenik.getSkupZboz().getId() : null;

			Session session = dao.currentSession();

			StringBuilder buff = new StringBuilder();
			buff.append(" from ").append(Bsp.class.getName()).append(" sklad");
			buff.append(" where sklad.").append("id").append(" = ");
			// Arguments go in the order centre, goods group, price list, so ids 5, 2, 17 give
			// getPrefIdSkladu(5,2,17).
			buff.append(" getPrefIdSkladu(").append(idStredisko).append(",");
			buff.append(idSkupZboz).append(",").append(idCenik).append(")");
			Query q = session.createQuery(buff.toString());

			List<Bsp> sklady = q.list();
			if (sklady.isEmpty()) {
				return null;
			} else if (sklady.size() > 1) {
				// This IllegalStateException is itself caught below and rethrown as
				// WSDaoException.
				throw new IllegalStateException("getPrefIdSkladu vraci vice skladu pro idCenik: " 
						+ idCenik + " a stredisko: " + idStredisko);
			}
			return sklady.iterator().next();
		} catch (RuntimeException exc) {
			// The handler runs first, and the wrapper is thrown only if it returns normally.
			dao.handleRuntimeException(exc);
			throw new WSDaoException("HibernateException: " + exc.getLocalizedMessage(), exc);
		}	
	}
	
}
