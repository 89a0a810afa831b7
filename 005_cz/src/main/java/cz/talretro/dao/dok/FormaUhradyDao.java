/*
 * Removes every payment-form record that belongs to one invoice document with a single HQL bulk
 * delete. The entity name comes from the wrapped WSGenericDao. Failures go to
 * dao.handleRuntimeException and are rethrown as WSDaoException with a localized title.
 */
package cz.talretro.dao.dok;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.vo.dok.DoklFak;

import org.hibernate.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * DAO pro formu uhrady
 *
 */
public class FormaUhradyDao {
    
    private static final Logger LOG = LoggerFactory.getLogger( FormaUhradyDao.class );
        
    protected WSGenericDao dao;
	
	public FormaUhradyDao( WSGenericDao dao) {
	    this.dao = dao;
	}

    /**
     * Smaže formy úhrady daného dokladu.
     * @param doklFak
     */
    public void deleteUhradyDokladu(DoklFak doklFak) throws WSDaoException {
        try {
            final Session session =  dao.currentSession();
            // The entity name is taken from dao.getVoSimpleName, so the dao must be set up for the
            // payment-form entity. If no rows match, nothing is deleted and no error occurs.
            final String hqlQuery = "DELETE FROM "+dao.getVoSimpleName()+" WHERE doklFak.id = :doklFak";
            session.createQuery(hqlQuery)
                .setParameter("doklFak",  doklFak.getId())
                .executeUpdate();
        } catch (RuntimeException he) {
            // Runtime failures from the delete are passed to the dao before being wrapped with the
            // localized title and the Hibernate message.
            dao.handleRuntimeException( he );
            final String errMsg = WSConfig.getMessageTitle("daoNepodariloOdstranitZDatabaze", "Záznam se nepodařilo odstranit z databáze!");
            throw new WSDaoException(errMsg+"\n HibernateException: "+ he.getMessage(), he);
        }
    }	
}
