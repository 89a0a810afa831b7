/*
 * Reads and updates trade-document line items (PolObch) for ordering, production and stock
 * reservation through Hibernate, using the current session from the wrapped generic DAO. The
 * finder methods build query text, append an id list or a filter clause, bind named parameters and
 * list the entities. readNaSkladeRezervovanoObjednano runs one grouped native query that returns
 * ordered, in-stock, reserved and minimum quantities per price-list item and warehouse, and writes
 * them into the caller's map. Each query catches HibernateException, lets the DAO handle it and
 * close the session, and rethrows it as WSDaoException.
 */
package cz.talretro.dao.dok;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.dok.impl.DokladCopyUtil;
import cz.talretro.service.dok.impl.PolObchBLImpl;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.PolObch;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.query.NativeQuery;
import org.hibernate.query.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Relies on the inherited dao field for sessions, exception handling and doWork.
 */
public class PolObchDao extends PolDoklDao {

    private static final Logger LOG = LoggerFactory.getLogger(PolObchDao.class);

    public PolObchDao(WSGenericDao dao) {
        super(dao);
    }

    /**
     * Načte objednané položky pro výrobu. Pokud je zadáno pole idsDokl, bere jen ty z těchto dokladů (jinak bere všechny).
     *
     * @param idsDokl Ids dokladů k načtení nebo NULL.
     * @return Objednané položky k výrobě
     */
    public List<PolObch> findObjednatProVyrobu(Integer[] idsDokl) throws WSDaoException {
        // Keeps only OBV items that are still open (mnozmj above mnozmjreal) and whose item is
        // joined to a ckusovnik row where idcenik equals both idoteccenik and idcenik.
        String select = "select {P.*} from dpolobch P inner join ckusovnik C on P.idcenik = C.idoteccenik and P.idcenik = C.idcenik where P.modul = 'OBV' and (P.objednatk is null or P.objednatk = 'objednat.objednat') "
                + " and P.mnozmj > P.mnozmjreal";
        // This check and the one before binding must agree, so that the :ids placeholder and its
        // bound value are added together.
        if (idsDokl != null) {
            select += " and iddoklobch in (:ids)";
        }

        Session session = dao.getSessionManager().currentSession();
        try {
            // The {P.*} alias is mapped to PolObch by addEntity, so the list holds entities and
            // not raw rows.
            NativeQuery query = session.createNativeQuery(select).addEntity("P", PolObch.class);
            if (idsDokl != null) {
                query.setParameterList("ids", idsDokl);
            }

            return query.list();
        } catch (HibernateException he) {
            // The session is handled and closed before the wrapped exception is thrown.
            dao.handleHibernateExceptionAndCloseSession(he);
            throw new WSDaoException("HibernateException: " + he.getMessage(), he);
        }
    }

    /**
     * Načte objednané nebo poptávané položky. Pokud je zadáno pole idsDokl, bere jen ty z těchto dokladů (jinak bere všechny).
     *
     * @param idsDokl Ids dokladů k načtení nebo NULL.
     * @param filter Filtr na doklady
     * @return Objednané položky v dokladech obchodních
     */
    public List<PolObch> findObjednatOrPoptat(Integer[] idsDokl, WSFilters.WSFilter filter, String modul) throws WSDaoException {
        // Leaves out cancelled items, fee child items and items whose document's user state is one
        // of the completed states.
        String select = "select P from " + PolObch.class.getName() + " as P inner join P.doklObch as D "
                + " where P.modul = :modul and P.storno = false"
                + "   and P.typPolozkyK in ('typPolozky.katalog', 'typPolozky.obecny')"
                + "   and (P.objednatK is null or P.objednatK = 'objednat.objednat')"
                + "   and P.mnozMj > P.mnozMjReal"
                + "   and P.poplatekParentPolObch is null"
                + "   and (D.stavUzivK is null or D.stavUzivK not in (" + getDokonceneStavyForInClause() + "))";

        // Document ids are written into the query as literals, e.g. {5, 9} gives "P.doklObch in
        // (5, 9)"; when ids are given, the filter argument is ignored.
        if (idsDokl != null) {
            StringBuilder sb = new StringBuilder("");
            for (Integer id : idsDokl) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(id);
            }

            select += " and P.doklObch in (" + sb.toString() + ")";

        } else if (filter != null) {
            // The filter is rendered against alias D, so its conditions apply to the document and
            // not to the item.
            select += " and " + filter.toString(PolObch.class, "D");
        }

        select += " order by P.doklObch,cisRad";


        Session session = dao.getSessionManager().currentSession();
        try {
            Query query = session.createQuery(select);
            // modul is the only named parameter in this query.
            query.setParameter("modul", modul);

            List<PolObch> list = query.list();

            return list;


        } catch (HibernateException he) {
            dao.handleHibernateExceptionAndCloseSession(he);
            throw new WSDaoException("HibernateException: " + he.getMessage(), he);
        }
    }

    /**
     * @return stavy, které značí, že doklad je dokončený, ve tvaru pro klauzuli IN
     */
    public static String getDokonceneStavyForInClause() {
        // Wraps every state in quotes and joins them, e.g. states A and B give "'A', 'B'", ready
        // to put inside IN (...).
        return PolObchBLImpl.DOKONCENE_STAVY_OBJ.stream().collect(Collectors.joining("', '", "'", "'"));
    }

    /**
     * Builds one OR-ed condition per price-list item, e.g. item 7 with warehouses 2 and 3 gives
     * "(idcenik = 7 and idskladu in (2, 3))". If the item's warehouse map has a null key, the
     * condition becomes "idskladu is null" and its other warehouses are not listed. Source items
     * from all infos are collected to narrow the reservation sum.
     */
    public void readNaSkladeRezervovanoObjednano(Map<Cenik, Map<Bsp, DokladCopyUtil.HromadnaObjInfo>> data, boolean dleDotazu, int idAktualniUcetniObdobi) throws WSDaoException {
        Set<PolObch> zdrojPols = new HashSet<>();
        StringBuilder whereCen = new StringBuilder("");
        for (Cenik cenik : data.keySet()) {
            if (whereCen.length() > 0) {
                whereCen.append(" OR ");
            }
            whereCen.append("(idcenik = ").append(cenik.getId()).append(" and idskladu ");
            if (data.get(cenik).keySet().contains(null)) {
                whereCen.append("is null)");
            } else {
                whereCen.append("in (");
                boolean first = true;
                for (Bsp sklad : data.get(cenik).keySet()) {
                    if (!first) {
                        whereCen.append(", ");
                    }
                    first = false;
                    whereCen.append(sklad.getId());
                }
                whereCen.append("))");
            }
            for (DokladCopyUtil.HromadnaObjInfo info : data.get(cenik).values()) {
                zdrojPols.addAll(info.getZdrojPol());
            }
        }
        // With no source items, the reservation subquery sums every reservation of the item and
        // warehouse, and no zdrojPols parameter is bound.
        String sqlPols = zdrojPols.size() > 0 ? " and R.idPolObch in (:zdrojPols)" : "";
        // mj sums the unrealised quantity of non-cancelled OBV items in documents that are not
        // completed. minmj is taken from the stock card of the latest accounting period whose kod
        // is not above the current period's kod. Each coalesce turns a missing result into 0.
        String sqlQuery = "select idcenik, idskladu, "
                + " coalesce( "
                + "  (select sum(mnozmj-mnozmjreal) from dpolobch as PV"
                + " left join ddoklobch DV on PV.idDoklObch = DV.idDoklObch"
                + " where mnozmjreal < mnozmj and PV.modul = 'OBV' and PV.storno = false "
                + " and coalesce(DV.stavUzivK, '') not in (" + getDokonceneStavyForInClause() + ") "
                + "     and PV.idcenik = P.idcenik and compareId(PV.idbspskl, P.idskladu)) "
                + "  ,0) as mj,"
                + " :stavSkladu as mjsklad,"
                + " coalesce( "
                + "  (select sum(skladMj) from srezervace as R where P.idcenik = R.idcenik and P.idskladu = R.idsklad " + sqlPols + ") "
                + "  ,0) as mjrezer," +
                "coalesce( (select minmj from skarty as S left join nucetobdobi as o on s.iducetobdobi = o.iducetobdobi where " +
                "S.idcenik = P.idcenik and  S.idskladu = P.idskladu and o.kod <= (select kod from nucetobdobi where iducetobdobi = " + idAktualniUcetniObdobi + ")" +
                "order by o.kod desc limit 1), 0.0 ) as minmj" +
                " from skarty as P where  (" + whereCen.toString() + ")"
                + " group by idcenik, idskladu";

        // This substitution must run before createNativeQuery, otherwise Hibernate would treat
        // :stavSkladu as an unbound named parameter. The two variants differ only by the trailing
        // -1 argument.
        sqlQuery = sqlQuery.replaceAll(":stavSkladu", dleDotazu ? "dgetstavnaskladeaktualni(-1,idcenik, idskladu, date(now()))" : "dgetstavnaskladeaktualni(-1,idcenik, idskladu, date(now()), -1)");

        Session session = dao.getSessionManager().currentSession();
        try {
            Query query = session.createNativeQuery(sqlQuery);
            if (zdrojPols.size() > 0) {
                query.setParameterList("zdrojPols", zdrojPols);
            }
            // Row columns follow the select order: 0 idcenik, 1 idskladu, 2 mj, 3 mjsklad, 4
            // mjrezer, 5 minmj.
            List<Object[]> l = query.list();
            for (Object[] objects : l) {
                int idCenik = (Integer) objects[0];
                Integer idSklad = (Integer) objects[1];
                // Finds the map entry for the row by a linear scan. A null warehouse key is
                // compared as a null id, so it matches rows whose idskladu is null.
                for (Cenik cenik : data.keySet()) {
                    if (cenik.getId() == idCenik) {
                        for (Bsp sklad : data.get(cenik).keySet()) {
                            if (WSValidationUtil.equals(sklad != null ? sklad.getId() : null, idSklad)) {
                                DokladCopyUtil.HromadnaObjInfo info = data.get(cenik).get(sklad);
                                // In query mode an ordered quantity already set on the info is
                                // kept; otherwise it is overwritten by mj.
                                if (dleDotazu) {
                                    if (info.getMjObjednano() == null) {
                                        info.setMjObjednano(((BigDecimal) objects[2]).doubleValue());
                                    }
                                } else {
                                    info.setMjObjednano(((BigDecimal) objects[2]).doubleValue());
                                }
                                info.setMnozstviSkl(((BigDecimal) objects[3]).doubleValue());
                                info.setMjRezervovano(((BigDecimal) objects[4]).doubleValue());
								info.setMinMj(((BigDecimal) objects[5]).doubleValue());
                                // Stops at the first matching warehouse, and the outer break stops
                                // at the first matching price-list item.
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        } catch (HibernateException he) {
            dao.handleHibernateExceptionAndCloseSession(he);
            throw new WSDaoException("HibernateException: " + he.getMessage(), he);
        }
    }

    /**
     * Returns 0 unless both price-list item and warehouse are given.
     */
    public double readMoznoRezervovat(int polObchId, Bsp sklad, Cenik cenik) throws WSDaoException {
        if (cenik != null && sklad != null) {
            // greatest clamps only the stock part, e.g. a stock of -3 becomes 0; for an item id
            // other than -1 the dGetRezervovano value is then added, so 0 plus 2 gives 2.
            String sql = String.format("select greatest(0.0, dgetstavnaskladeaktualni(%d, %d, %d, %s, %d))", -1, cenik.getId(), sklad.getId(), "date(now())", -1);
            if (polObchId != -1) {
                sql += String.format(" + dGetRezervovano(%d, %d, %d, %d, %d)", cenik.getId(), sklad.getId(), -1, -1, polObchId);
            }

            Session session = dao.getSessionManager().currentSession();
            try {
                NativeQuery query = session.createNativeQuery(sql);

                List vysl = query.list();

                // The query yields one row with one numeric value, read as a double.
                return ((Number) vysl.get(0)).doubleValue();
            } catch (HibernateException he) {
                dao.handleHibernateExceptionAndCloseSession(he);
                throw new WSDaoException("HibernateException: " + he.getMessage(), he);
            }
        }
        return 0;
    }

    /**
     * Clears the reservation quantity and flag only when no srezervace row still refers to the
     * item; the one :polId binding feeds both places it appears.
     */
    public void updateRezervovatAfterRezervaceDelete(PolObch po) throws WSDaoException {
        String sql = "update dpolobch set rezervovatmj = 0, rezervovat = false where idpolobch = :polId and (select count(*) from srezervace s where s.idpolobch = :polId) = 0";

        Session session = dao.getSessionManager().currentSession();
        // The update runs through dao.doWork, which receives the work as a lambda on the current
        // session.
        dao.doWork(() -> session.createNativeQuery(sql)
            .setParameter("polId", po.getId())
            .executeUpdate());
    }
}
