package cz.talretro.dao.ucto;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Obrat;
import cz.talretro.vo.ucto.Ucet;

import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.query.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sums of Md and Dal turnover read from Obrat.
 */
public class ObratDao {
	
	private static final Logger LOG = LoggerFactory.getLogger(ObratDao.class);	
	
	 protected final WSGenericDao dao;

    public ObratDao(WSGenericDao dao) {
        this.dao = dao;
    }

    /**
     * navraci Md a Dal Vsech Rozvahovych uctu daneho obdobi
     * 
     * @param ucetObd ucetni obdobi
     * @param mena mena obratu
     * 
     * @return pole {md, dal}
     * @throws WSDaoException pri chybe cteni z databaze
     */
    public double[] readMdADalProObdobi(UcetniObdobi ucetObd, Mena mena) throws WSDaoException {
        try {
            Session s = dao.currentSession();
					
			 // Covers only rows with obdobi 0, on accounts whose typUctuK equals
			 // typUctu.rozvahovy.
			 String hqlQuery = "SELECT sum(obrMd), sum(obrDal) FROM " + Obrat.class.getSimpleName() + 
			 			" WHERE obdobi = 0 AND ucetniObdobi.id = "
	                     + ucetObd.getId() 
						 + "  AND mena.id = "
	                     + mena.getId()
	                     + " AND ucet.id in "
	                     + "   (select id from " + Ucet.class.getSimpleName()
	                     + "    where typUctuK = :rozvahovy)";
			Query q = s.createQuery(hqlQuery).setParameter("rozvahovy", "typUctu.rozvahovy");	
			return executeQuery(q);       
        } catch (HibernateException he) {
            // Only a HibernateException is handled and wrapped. Other runtime exceptions propagate
            // unchanged.
            dao.handleHibernateExceptionAndCloseSession(he);
            throw new WSDaoException(he);
        }
    }
    
    /**
     * navraci Md a Dal daneho uctu pro ucetni obdobi
     * 
     * @param ucet ucet
     * @param ucetObd ucetni obdobi
     * @param mena mena obratu
     * 
     * @return pole {md, dal}
     * @throws WSDaoException pri chybe cteni z databaze
     */
    public double[] readMdADalProUcetAObdobi(Ucet ucet, UcetniObdobi ucetObd, Mena mena) throws WSDaoException {
        try {
            Session s = dao.currentSession();					
			// Unlike the method above, this includes every obdobi except 99.
			String hqlQuery = "select sum(obrMd), sum(obrDal) FROM " + Obrat.class.getSimpleName() +
            		" where obdobi != 99"
					+ " and ucetniObdobi.id = "+ ucetObd.getId()
					+ "  and mena.id = " + mena.getId()
					+ " and ucet.id = " + ucet.getId(); 
			Query q = s.createQuery(hqlQuery);
			return executeQuery(q);
        } catch (HibernateException he) {
            dao.handleHibernateExceptionAndCloseSession(he);
            throw new WSDaoException(he);
        }
    }

	/**
	 * Vrati soucty md a dal z prvniho radku vysledku dotazu; chybejici
	 * hodnoty jsou 0.
	 */
    private double[] executeQuery(Query query) {
    	LOG.debug("exeucteQuery(query='{}')", query);
    	double md = 0.0;
    	double dal = 0.0;

         // A sum over no matching rows comes back as null rather than as no row. The null checks
         // below turn it into 0. An empty result gives {0, 0}.
         List<?> rows = query.list();
         if (rows.isEmpty()) {
        	 return new double[2];
         }
         // The query selects two columns, so each row is an Object[] of md and dal.
         Object[] hodnoty = (Object[]) rows.get(0);
         try {
			if (hodnoty[0] != null) {
				// Parsing via toString accepts any numeric result type, for example "12.5" becomes
				// 12.5. If a value does not parse, parsing stops and the remaining sums stay 0.
				md = Double.parseDouble(hodnoty[0].toString());
			}
			if (hodnoty[1] != null) {
				dal = Double.parseDouble(hodnoty[1].toString());
			}
         } catch (NumberFormatException ne) {}
		return new double[] {md, dal};
    }
}
