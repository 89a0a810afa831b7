/*
 * Reads values of the kod property of whatever entity the wrapped WSGenericDao is bound to. Each
 * HQL query is built from that DAO's getVoName and getVoAlias and runs in its current session.
 * Every method fails the same way: the RuntimeException first goes to handleRuntimeException, then
 * is rethrown as a WSDaoLocalizedException carrying a configured message title plus the original
 * message.
 */
package cz.talretro.dao;

import cz.talretro.config.WSConfig;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.query.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CiselnikDao {
    private static final Logger LOG = LoggerFactory.getLogger(CiselnikDao.class);

    /**
     * Protected so subclasses can run their own queries through the same session and entity
     * binding.
     */
    protected WSGenericDao dao;

    public CiselnikDao(WSGenericDao dao) {
        this.dao = dao;
    }

    /**
     * Vraci hodnotu maximalniho kodu...
     * najde nejvyssi hodnotu podle kodu....
     */
    public String selectMaxKod() throws WSDaoException {
        try {
            Session session = dao.currentSession();
            // The result is cast to String, so the maximum follows the database's text ordering,
            // where for example "9" ranks above "10". On an empty table the aggregate gives null,
            // which is returned as is.
            Query q = session.createQuery("select max(kod) from " + dao.getVoName() + " " + dao.getVoAlias());
            return (String) q.uniqueResult();
        } catch (RuntimeException he) {
            dao.handleRuntimeException(he);
            String msg =
                    WSConfig.getMessageTitle("ciselnikDaoChybaMaximalniKod",
                            "Hodnotu maximálního kódu se nepodařilo získat z datového zdroje!");
            throw new WSDaoLocalizedException(msg + "\nHibernateException: " + he.getMessage(), he);
        }
    }

    /**
     * Metoda vrací poslední použitý kód,
     * tedy řetězec v poli kod pro záznam s nejvyšší hodnotou v
     * primary key.
     */
    public String selectLatestKod() throws WSDaoException {
        try {
            Session session = dao.currentSession();
            Query q =
                    session.createQuery("select kod from " + dao.getVoName() + " " + dao.getVoAlias()
                            + " order by id desc");
            // The highest id comes first, and limiting the query to one row lets uniqueResult
            // return that single value instead of failing on several rows. With no rows it returns
            // null.
            q.setMaxResults(1);
            return (String) q.uniqueResult();
        } catch (RuntimeException he) {
            dao.handleRuntimeException(he);
            String msg =
                    WSConfig.getMessageTitle("ciselnikDaoChybaPosledniKod",
                            "Hodnotu posledního kódu se nepodařilo získat z datového zdroje!");
            throw new WSDaoLocalizedException(msg + "\nHibernateException: " + he.getMessage(), he);
        }
    }

    public List<String> selectAllKody() throws WSDaoException {
        try {
            Session session = dao.currentSession();
            Query q = session.createQuery("select kod from " + dao.getVoName() + " " + dao.getVoAlias());
            // No order by is given, so the list follows whatever order the database returns, and
            // duplicate kod values are kept.
            return q.list();
        } catch (RuntimeException he) {
            dao.handleRuntimeException(he);
            String msg =
                    WSConfig.getMessageTitle("ciselnikDaoChybaPosledniKod",
                            "Hodnotu posledního kódu se nepodařilo získat z datového zdroje!");
            throw new WSDaoLocalizedException(msg + "\nHibernateException: " + he.getMessage(), he);
        }
    }

}
