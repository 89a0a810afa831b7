/*
 * Reads the lines of one invoice that count for intrastat, through the session of the inherited
 * WSGenericDao.
 */
package cz.talretro.dao.dok;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.PolFak;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.query.NativeQuery;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PolFakDao extends PolDoklDao {

	private static final Logger LOG = LoggerFactory.getLogger(PolDoklDao.class);

	public PolFakDao(WSGenericDao dao) {
		super(dao);
	}

	/**
	 * Returns non-cancelled lines with a positive quantity whose price-list item has inEvid set;
	 * {P.*} with addEntity maps the dpolfak columns onto PolFak.
	 */
	public List<PolFak> readPolozkyFakturyCenikIntrastat(DoklFak doklFak) throws WSDaoException {
		String sqlQuery = "select {P.*} from dpolfak as P inner join ccenik c on p.idcenik = c.idcenik where P.iddoklfak = :idDokl and P.storno = false and P.mnozMj > 0.0 and c.inEvid";
		try {
			final Session session = dao.currentSession();
			final NativeQuery q = session.createNativeQuery(sqlQuery);
			q.setParameter("idDokl", doklFak.getId());
			q.addEntity("P", PolFak.class);
			List<PolFak> result = q.list();
			return result;
		} catch (RuntimeException he) {
			// A runtime failure goes to the shared handler first, then is logged and rethrown as a
			// localized exception carrying the configured message title or the given default.
			dao.handleRuntimeException(he);
			String msg = WSConfig.getMessageTitle("dokladFindDoklFakEanChyba", "Nepodařilo se načíst faktury podle EAN z adresáře.");
			LOG.error(msg);
			throw new WSDaoLocalizedException(msg, he);
		}
	}
}
