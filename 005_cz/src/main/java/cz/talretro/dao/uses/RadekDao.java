/*
 * Finds the next free cisRad for a Radek by asking the shared WSGenericDao's current Hibernate
 * session for the highest cisRad in the same ucetniSestava and adding one.
 */
package cz.talretro.dao.uses;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.vo.uses.Radek;

import org.hibernate.Session;
import org.hibernate.query.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Radkova DAO
 * 
 */
public class RadekDao {
	private static final Logger LOG = LoggerFactory.getLogger( RadekDao.class );
	
	/**
	 * Shared DAO that supplies the current session and the runtime-exception handling. It is set
	 * once by the constructor.
	 */
	protected WSGenericDao dao;
	
    
    public RadekDao(WSGenericDao dao){
        this.dao = dao;
    }
        
    /** 
     * Get the next free cisRad (maximum + 1) within the radek's ucetniSestava. 
     * @return the next free cisRad, 1 when the sestava has no rows yet 
     */
    public int getNewCisRad(Radek radek) throws WSDaoException {
        try {
        	Session session = dao.currentSession();
        	// HQL uses the entity's class name and the alias "this". Rows are matched on
        	// ucetniSestava, so numbering is counted separately for each sestava.
        	Query q = session.createQuery("select max(cisRad) from "+
												Radek.class.getName()+" this where ucetniSestava=:sestava");
        	q.setParameter("sestava", radek.getUcetniSestava());
            
            // An empty match makes max() yield null rather than zero. For example, existing cisRad
            // values 1, 2 and 5 give 5 here and 6 as the result.
            Integer cisRad = (Integer)q.uniqueResult();
            
            if (cisRad == null) {
            	return 1;
            }
            return cisRad.intValue() + 1;
        } catch (RuntimeException he) {
            // The shared handler runs first. The failure is then rethrown as WSDaoException with
            // the localized title, the Hibernate message and the original cause.
            dao.handleRuntimeException(he);
            
            throw new WSDaoException(
            		WSConfig.getMessageTitle("radekDaoChybaMaximalniCisloRadku", 		
            				"Hodnotu maximálního kódu se nepodařilo získat z datového zdroje!")
            		+ "\nHibernateException: "+he.getMessage(), he);
        }
    }
	
}
