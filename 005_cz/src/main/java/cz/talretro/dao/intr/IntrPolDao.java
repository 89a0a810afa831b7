/*
 * Runs a native SQL query supplied by the caller on the session of the shared WSGenericDao and
 * maps each returned row onto an IntrPol entity. Runtime failures go to the generic handler first
 * and are then rethrown as a WSDaoLocalizedException that wraps the cause.
 */
package cz.talretro.dao.intr;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.vo.intr.IntrPol;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.query.NativeQuery;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IntrPolDao {
    private static final Logger LOG = LoggerFactory.getLogger(IntrPolDao.class);

	protected WSGenericDao dao;
	
	public IntrPolDao(WSGenericDao dao) {
		this.dao = dao;
	}

	
	/**
	 * metoda nacte polozky intrastatu predanym SQL dotazem
     *
	 * @throws WSDaoException
	 */
    public List<IntrPol> getInvalidIntrPol(String aSql) throws WSDaoException {
		try {
			Session session = dao.currentSession();
            NativeQuery q = session.createNativeQuery(aSql);
            // addEntity makes Hibernate build IntrPol objects from the result columns, so aSql has
            // to select the columns that entity maps.
            q.addEntity(IntrPol.class);
            List<IntrPol> result = q.list();
            return result;
		} catch (RuntimeException ex) {
			dao.handleRuntimeException(ex);
			// The error text is built from the key, with the inline Czech text given as the
			// default.
			String errMsg = WSConfig.getMessageTitle("intrastatChybaPriOvereniVyplneni", "Při ověření vyplnění povinných položek intrastatu nastala chyba.");
			throw new WSDaoLocalizedException(errMsg, ex);
		}
	}
}
