/*
 * Wraps the database functions findmnozzkusovniku and findkusovniky for Cenik items.
 * findRozpadyKusovniku passes three lists as array literals plus bound flags, and returns one
 * RozpadKusovniku per result row with its Cenik and Bsp entities attached. The other two methods
 * read the ids findkusovniky returns for one Cenik, or only test whether any exist. A null Cenik
 * yields an empty list or false without querying.
 */
package cz.talretro.dao.cen;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoExceptionUtil;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.RozpadKusovniku;
import cz.talretro.vo.dok.Bsp;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.query.NativeQuery;
import org.hibernate.query.Query;

/**
 * DAO pro zabaleni storovacich procedur z kusovniku
 */
public class KusovnikDao {

	private WSGenericDao dao;
	
	
	public KusovnikDao(WSGenericDao dao) {
		this.dao = dao;
	}


	/**
     * Rozpad kusovniku.
     */
    public List<RozpadKusovniku> findRozpadyKusovniku(List<Integer> ceniky, List<Integer> strediska, List<Double> mnozstvi, boolean leavesOnly,
            int maxLevel) throws WSDaoException {
    	
    	
        // The three lists are written into the SQL text as array literals by
        // WSFormatUtil.formatToString, while leavesOnly and level are bound. The outer joins keep
        // result rows without a matching ccenik or dbsp row, leaving that entity null. coalesce
        // turns a null mnoz into 0.0.
        String select =
		"select {C.*}, {S.*}, coalesce(K.mnoz, 0.0) as mnoz, K.idcenikpuv, K.idstred, K.leaf, K.uroven from findmnozzkusovniku(array["
                                + WSFormatUtil.formatToString(ceniky)
                                + "], array["
                                + WSFormatUtil.formatToString(strediska)
                                + "], array["
                                + WSFormatUtil.formatToString(mnozstvi)
                                + "], :leavesOnly, :level) as K "
                                + " left outer join ccenik as C on K.idcenik = C.idcenik left outer join dbsp as S on K.idsklad = S.idbsp";

        Session session = dao.getSessionManager().currentSession();

		try {
	        NativeQuery query = session.createNativeQuery(select);
	        	        
	        // The order of the addEntity and addScalar calls fixes the Object[] layout read below.
	        // C sits at index 0 and S at 1, followed by mnoz, idstred, idcenikpuv, leaf and uroven
	        // at indexes 2 to 6.
	        query.addEntity("C", Cenik.class);
	        query.addEntity("S", Bsp.class);
	        query.addScalar("mnoz");
	        query.addScalar("idstred");
	        query.addScalar("idcenikpuv");
	        query.addScalar("leaf");
	        query.addScalar("uroven");
	        
	        query.setParameter("leavesOnly", Boolean.valueOf(leavesOnly));
	        query.setParameter("level", Integer.valueOf(maxLevel));
            
            
            List<Object[]> list = query.list();
            
            List<RozpadKusovniku> rozpady = new ArrayList<RozpadKusovniku>();
            
            for(Object[] o: list) {
            	// The casts follow that layout, so adding or reordering a scalar above means
            	// changing these indexes too.
            	RozpadKusovniku roz = new RozpadKusovniku(
            			(Cenik)o[0],
            			(Bsp)o[1],
            			(BigDecimal)o[2],
            			(Integer) o[3],
            			(Integer) o[4],
            			(Boolean) o[5],
            			(Integer) o[6]
            			);
            	
            	rozpady.add(roz);
            }
            return rozpady; 
        } catch (RuntimeException ex) {
        	// Failures here skip handleRuntimeException. The HibernateException returned by
        	// WSDaoExceptionUtil.requireHibernateCause becomes the cause of the thrown
        	// WSDaoException.
        	HibernateException hibEx = WSDaoExceptionUtil.requireHibernateCause(ex);
        	throw new WSDaoException(hibEx);
        }
    }

    /**
     * Vrati seznam id kusovniku..
     */
    public List<Integer> findKusovnikyIdsFor(Cenik cenik) throws WSDaoException {
        List<Integer> ids = new ArrayList<Integer>();
        if (cenik == null) {
        	return ids;
        }

        try {
            Session session = dao.currentSession();
            // The cenik id is inlined, and the second argument true matches the one used in
            // existsKusovnikFor.
            String query = "select findKusovniky from findkusovniky(" + cenik.getId() + ", true)";

            Query q = session.createNativeQuery(query);
            return q.list();
        } catch (RuntimeException he) {
            dao.handleRuntimeException(he);
            throw new WSDaoException("Nelze id kusovniku pro cenikId:" + cenik.getId(), he);
        }
    }
    
    /**
     * Ověří existenci kusovníku pro danou skladovou kartu.
     */
    public boolean existsKusovnikFor(Cenik cenik) throws WSDaoException {
        if (cenik == null) {
            return false;
        }
    
        try {
            Session session = dao.currentSession();
            
            String query = "select 1 from findkusovniky(:cenikId, true)";

            // setMaxResults(1) means uniqueResult sees at most one row, so several matching rows
            // give true instead of an error, and no row gives null and therefore false.
            Query q = session.createNativeQuery(query)
            		.setParameter("cenikId", cenik.getId())
            		.setMaxResults(1);
            
            return q.uniqueResult() != null;
        } catch (RuntimeException he) {
            dao.handleRuntimeException(he);
            throw new WSDaoException("Nelze overit existenci kusovniku pro cenikId:" + cenik.getId(), he);
        }
    }

}
