/*
 * Looks up Psc codes by prefix and turns each match into a WSVoShortCut. Each shortcut holds the
 * Psc class, the smallest idpsc of its group and a "kod - nazev" title. It reuses the session
 * binding inherited from CiselnikDao but queries the apsc table directly with native SQL. The
 * database groups rows by kod, nazev and idstatu, and Java then collapses them further to one
 * shortcut per kod and idstatu.
 */
package cz.talretro.dao.adr;

import cz.talretro.dao.CiselnikDao;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.vo.WSVoShortCut;
import cz.talretro.vo.adr.Psc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Session;
import org.hibernate.query.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PscDao extends CiselnikDao {

    private static final Logger LOG = LoggerFactory.getLogger(PscDao.class);

    public PscDao(WSGenericDao dao) {
        super(dao);
    }

    /**
     * Vraci shortcuty PSC, jejichz kod zacina zadanym textem.
     */
    @SuppressWarnings("unchecked")
    public List<WSVoShortCut> getShortCutsByKod(String text, int startIndex, int pageSize) throws WSDaoException {
        try {
            Map<String, WSVoShortCut> scItems = new LinkedHashMap<String, WSVoShortCut>();
            String kod;
            String nazev;
            Integer id;
            Integer idStatu;
            String key, title;
            WSVoShortCut shortCut;
            Session session = dao.currentSession();
            StringBuilder buff = new StringBuilder();
            // min(idpsc) picks one representative id for each group of equal kod, nazev and
            // idstatu.
            buff.append("select kod, nazev, min(idpsc), idstatu as idpsc from ");
            buff.append(" apsc where kod like :kod");
            buff.append("  group by kod, nazev, idstatu order by kod");
            // Paging counts grouped rows before the Java-side collapsing, so a page can yield
            // fewer shortcuts than pageSize.
            buff.append(" ").append("limit " + pageSize);
            buff.append(" ").append("offset " + startIndex);
            Query q= session.createNativeQuery(buff.toString());
            // The appended % makes like a prefix match: text "110" matches "11000" and "11001",
            // and an empty text matches every row.
            q.setParameter("kod", text + "%");
            List<Object[]> rsItems = q.list();

            for(Object[] row: rsItems) {
                kod = (String) row[0];
                nazev = (String) row[1];
                id = (Integer) row[2];
                idStatu = (Integer) row[3];
                // jedno PSC na kombinaci kodu a statu
                key = kod + "$" + idStatu;
                title = kod + " - " + nazev;
                // A later row with the same kod and idStatu but another nazev is skipped, so the
                // first row in kod order wins. The LinkedHashMap keeps that query order in the
                // returned list.
                if (scItems.containsKey(key))
                    continue;
                shortCut = new WSVoShortCut();
                shortCut.setVoClass(Psc.class);
                shortCut.setId(id);
                shortCut.setTitle(title);
                scItems.put(key, shortCut);
            }
            return new ArrayList(scItems.values());
        } catch (RuntimeException he) {
            dao.handleRuntimeException(he);
            throw new WSDaoException("Nelze najit kody psc pro:" + text, he);
        }
    }

}
