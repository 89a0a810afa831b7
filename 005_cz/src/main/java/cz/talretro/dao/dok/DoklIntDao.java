/*
 * Runs two bulk queries against internal documents through the shared WSGenericDao session. An HQL
 * update moves BAN-module documents from the "last loaded" user state back to "loaded". A native
 * SQL read returns accounting documents whose original and accounting tax dates differ. Both
 * methods pass runtime failures to dao.handleRuntimeException before rethrowing them as a checked
 * DAO exception.
 */
package cz.talretro.dao.dok;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.vo.dok.DoklInt;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.query.NativeQuery;
import org.hibernate.query.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * DAO pro interni doklad
 *
 */
public class DoklIntDao {
    
    private static final Logger LOG = LoggerFactory.getLogger( DoklIntDao.class );
        
    protected WSGenericDao dao;

    
    public DoklIntDao( WSGenericDao dao) {
        this.dao = dao;
    }
    
    /**
     * Bankovním dokladům ve stavu "naposledy načteno" nastaví stav "načteno".
     * @throws WSDaoException 
    **/
    public void updateZrusPosledniNacteni() throws WSDaoException {
        Session session = dao.currentSession();
        // beginWork is fired before the try block, so the finally block always pairs it with
        // endWork, even when the update fails.
        dao.fireActionEvent("beginWork");
        try {
            // The entity class name makes this HQL rather than table SQL. Only rows that match
            // both the module and the current state change, so a second run finds nothing left to
            // update.
            final String hql = "update "+ DoklInt.class.getName() +" set stavUzivK = :stavNacteno where modul = :modulBan and stavUzivK = :stavNaposledy";
            final Query query = session.createQuery( hql )
                    .setParameter("stavNacteno", "stavUziv.nactenoEl")
                    .setParameter("stavNaposledy", "stavUziv.nactenoElPosledni")
                    .setParameter( "modulBan", "BAN" );
            query.executeUpdate();
        } catch (RuntimeException he) {
            // The dao handles the exception first, then it is wrapped with a localized title plus
            // the Hibernate message.
            dao.handleRuntimeException( he );
            final String errMsg = WSConfig.getMessageTitle("daoZaznamNepodariloUlozit", "Záznam se nepodařilo uložit do databáze!");
            throw new WSDaoException(errMsg+"\n HibernateException: "+ he.getMessage(), he);
        } finally {
            dao.fireActionEvent("endWork");
        }
    }

    public List<DoklInt> readInterniRozdilneDuzp() throws WSDaoException {
        // The quotes are part of the literal because it is concatenated straight into the SQL. A
        // row passes the date filter if any one of the five columns is on or after this cutoff.
        final String date = "'2016-01-01'";
        // Rows are INT documents, or BAN/POK receipts only. The second date test is needed because
        // != against a null duzpUcto yields unknown, not true.
        final String sqlQuery = "select {d.*} from ddoklint d where " +
                                    "(d.modul in ('INT') or (d.modul in ('BAN', 'POK') and d.typPohybuK='typPohybu.prijem')) " +
                                    "and ((d.duzpPuv !=  d.duzpUcto) or (d.duzpPuv is not null and d.duzpUcto is null)) " +
                                    "and d.ucetni " +
                                    "and (d.datVyst >= "+date+" or d.duzpPuv >= "+date+" " +
                                    "or d.duzpUcto >= "+date+" or d.datUcto >= "+date+" " +
                                    "or d.lastUpdate >= "+date+")";

        try {
            Session session = dao.currentSession();
            // addEntity maps the {d.*} column set onto DoklInt, so the list holds managed
            // entities.
            NativeQuery q = session.createNativeQuery(sqlQuery).addEntity("d", DoklInt.class);
            final List<DoklInt> result = q.list();
            return result;
        } catch (RuntimeException he) {
            dao.handleRuntimeException(he);
            final String msg = "Nepodařilo se načíst doklady.";
            LOG.error(msg);
            // Unlike the update, this path logs the message and throws the localized exception
            // subclass.
            throw new WSDaoLocalizedException(msg, he);
        }
    }
}
