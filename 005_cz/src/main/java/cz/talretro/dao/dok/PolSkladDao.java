package cz.talretro.dao.dok;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.ucto.Zakazka;

import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.query.NativeQuery;
import org.hibernate.query.Query;

public class PolSkladDao extends PolDoklDao {
    /**
     * Counts non-storno vydej items with mnozMj = 0 and a non-zero mnozMjPlan.
     */
    private final static String POCET_POZADAVKU_ROW_COUNT_SQL = "(select count(*) as pocet_zaznamu from dpolsklad p join ddoklsklad d on p.idDoklSklad = d.idDoklSklad \n" +
            "    where typPohybuK = 'typPohybu.vydej' and mnozMj = 0 and mnozMjPlan != 0 and p.storno = false)"; 
    
    /**
     * :whereClause is a text placeholder replaced before querying, not a bound parameter. Items of
     * deleted documents are not excluded.
     */
    private final static String NEVYFAKTUROVANE_POLSKLAD_SQL = 
            "(select * from dpolsklad \n" +
            "  where idpolsklad not in (select idtabb from dvazebtab where modulb = 'SKL' and  " +
            "         typVazbyK in ('typVazbyDokl.polozkaSkl', 'typVazbyDokl.polozkaSklSada')) " +
            " :whereClause )";
    
    /**
     * :polozkyKtereGenerujiPrijemku is a real named parameter that the caller must bind.
     */
    private static final String IS_SKLADOVE_POLOZKY_POLOZKY_S_VYSKLADNENYM_PRIJMEM =
            "select exists(select f.idfifovazby " +
            "      from sfifovazby as f " +
            "      where f.idpolskladprijem in (:polozkyKtereGenerujiPrijemku))";

    public PolSkladDao(WSGenericDao dao) {
        super(dao);
    }
    
    /**
     * Existuji novejsi vydejky nez zadana prijemka
     *
     * @param prijemka prijemka
     * @return true, pokud existuje novejsi vydejka
     */
    public boolean existsNovejsiVydejky(PolSklad prijemka) throws WSDaoException {
        try {
            Session s = dao.currentSession();
            // This is an inner join, so items without a doklad are never counted.
            Query<PolSklad> c = s.createQuery("select p from " + PolSklad.class.getName()
                    + " p join p.doklad d where p.typPohybuK = :typPohybuK and p.datUcto > :datUcto", PolSklad.class);
            c.setParameter("typPohybuK", "typPohybu.vydej");
            // Any later vydej counts, whatever its cenik or warehouse.
            c.setParameter("datUcto", prijemka.getDatUcto());
            // Capping at one row keeps uniqueResult from throwing when several items match.
            c.setMaxResults(1);

            Object count = c.uniqueResult();

            return count != null;
        } catch (HibernateException he) {
            dao.handleHibernateExceptionAndCloseSession(he);
            throw new WSDaoException("HibernateException: " + he.getMessage(), he);
        }
    }

    /**
     * Vrati pocet nestornovanych polozek vydeje v dpolsklad, kde mnozMj = 0 a mnozMjPlan != 0
     *
     * @return pocet pozadavku na vydej
     */
    public int readPozadavkyNaVydejCount() throws WSDaoException {
        try {
            Session s = dao.currentSession();
            NativeQuery<?> q = s.createNativeQuery(POCET_POZADAVKU_ROW_COUNT_SQL);
            
            int result = 0;
            
            List l = q.list();
            // A missing or null count is reported as 0.
            if ((l != null) && (!l.isEmpty())) {
                // count(*) comes back as a Number (Long).
                Number bi = (Number) l.get(0);
                if (bi != null) {
                    result = bi.intValue();
                }
            }
            return result;
        } catch (HibernateException exc) {
            dao.handleHibernateExceptionAndCloseSession(exc);
            throw new WSDaoException("HibernateException: " + exc.getLocalizedMessage(), exc);
        }
    }
    
    /**
     * Načte nevyfakturované položky skladu (=ne-služby), i u smazaných dokladů
     * @param zakazka zakázka (nebo null)
     * @return nevyfakturované položky skladu
     */
    public List<PolSklad> readNevyfakturovanePolSklad(Zakazka zakazka) throws WSDaoException {
        try {
            Session s = dao.currentSession();
            String sql = NEVYFAKTUROVANE_POLSKLAD_SQL;
            String whereClause = "";
            if (zakazka != null) {
                whereClause = " and idzakazky = " + zakazka.getId();
            }
            
            // Must run before createSQLQuery, so that Hibernate never sees the placeholder.
            // Without a zakazka it is replaced by an empty string.
            sql = sql.replaceAll(":whereClause", whereClause);
            
            NativeQuery<PolSklad> q = s.createNativeQuery(sql, PolSklad.class);
            List<PolSklad> result = q.list();
            
            return result;
        } catch (HibernateException exc) {
            dao.handleHibernateExceptionAndCloseSession(exc);
            throw new WSDaoException("HibernateException: " + exc.getLocalizedMessage(), exc);
        }
    }

    /**
     * Vratí SQL query, který kontroluje, zda existuje skladová položka s vyskladněním pro některou z dodaných položek.
     * Položky jsou v paramtru polozkyKtereGenerujiPrijemku. Id se zjišťuje jako idpolskladprijem z tabulky sfifovazby.
     *
     * @return SQL query (pro fakturovanou položku polozky v param.)
     */
    @Override
    public String getSqlForVyskladnenouPrijemku(List<PolDokl> polozkyKtereGenerujiPrijemku) {
        // The argument is not used. The caller binds the items to the named parameter.
        return IS_SKLADOVE_POLOZKY_POLOZKY_S_VYSKLADNENYM_PRIJMEM;
    }

}
