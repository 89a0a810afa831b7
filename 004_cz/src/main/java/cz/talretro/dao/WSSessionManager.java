/*
 * Manages one Hibernate Session and its Transaction for a database key, shared by the DAO objects
 * that register with it. The session is opened lazily by currentSession and closed when the last
 * DAO unregisters, when the database key changes, or on a direct closeSession call. Session open
 * and close, and transaction begin and completion, are wrapped by a chain of interceptors. A
 * static switch can deny session access to every manager at once, and static timers start when a
 * transaction begins and stop when it ends. Cache eviction, mapping lookups and settings delegate
 * to the WSHibernateUtil for the current key.
 */
package cz.talretro.dao;

import cz.talretro.WSApplicationRTException;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.impl.WSSessionDaoImpl;
import cz.talretro.util.WSTimer;
import cz.talretro.util.WSValidationUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.hibernate.Cache;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Spravuje Hibernate Session (a Transaction) sdilenou zaregistrovanymi DAO objekty. Session se
 * uzavre, jakmile je odregistrovano posledni DAO.
 */
public class WSSessionManager extends WSAbstractMapping implements WSDaoConstants {

    private static final Logger LOG = LoggerFactory.getLogger(WSSessionManager.class);
    /**
     * Citac vytvorenych instanci, slouzi k prideleni id.
     */
    private static int smCnt = 0;
    /**
     * ID aktualniho objektu
     */
    private final int id;
    /**
     * Selects the WSHibernateUtil that every delegating call uses. Changing it through
     * setDatabaseKey first closes a session opened from the old key.
     */
    private String databaseKey;
    /**
     * Null until currentSession opens it. closeSession resets it to null in its finally block,
     * even when closing fails.
     */
    private Session session;

    /**
     * Set only when the last open attempt used the retained-connection path.
     * isRetainedConnectionSessionActive and closeSession compare its session with the current one
     * by identity.
     */
    private WSHibernateUtil.RetainedConnectionSession retainedConnectionSession;
    /**
     * One-shot flag: openSessionAttempt reads it, and a successful openSession clears it, so each
     * retained-connection session needs a new request.
     */
    private boolean retainedConnectionSessionRequested;

    /**
     * Created lazily by registerDao. unregisterDao uses it without a null check, so registerDao
     * must have run at least once before it.
     */
    private ArrayList<WSSessionDaoImpl> daoList;

    public WSSessionManager() {
        this(WSHibernateUtil.DEFAULT_DATABASE_KEY);
    }

    public WSSessionManager(String databaseKey) {
        // The counter is static and unsynchronized. In this class the id appears only in log
        // output.
        id = smCnt;
        smCnt++;

        this.databaseKey = databaseKey;
    }

    /*------------- DAO register ------------------*/

    /**
     * Zaregistruje DAO, ktery pouziva tuto Session.
     */
    public synchronized void registerDao(WSSessionDaoImpl dao) {
        if (daoList == null) {
            daoList = new ArrayList<>();
        }
        // Duplicate registrations are ignored, so a single unregister removes a DAO no matter how
        // often it was registered.
        if (!daoList.contains(dao)) {
            daoList.add(dao);
        }
        LOG.debug("SessionManager no. {} register DAO ({}). Total cnt={}", id, dao.getVoSimpleName(), daoList.size());
    }

    /**
     * Odregistuje dao, ktery jiz neni pouzivan a pokud neexistuji jine zaregistrovane daa, pak se
     * uzavre Session.
     *
     * @param dao
     *
     * @return true, pokud byl dao zaregistrovan a byl odebran
     */
    public synchronized boolean unregisterDao(WSSessionDaoImpl dao) {
        boolean result = false;
        if (daoList.contains(dao)) {
            result = daoList.remove(dao);
            LOG.debug("SessionManager no. {} unregister DAO ({}). Total cnt={}", id, dao.getVoSimpleName(),
                    daoList.size());
        }
        // The session is closed whenever the list is empty after the call, even if the given DAO
        // was never registered. Close failures are only logged, so the caller still gets the
        // removal result.
        if (daoList.isEmpty()) {
            try {
                closeSession();
            } catch (WSDaoException be) {
                LOG.error(be.getMessage());
            }
        }
        return result;
    }

    /**
     * Uzavre DAO, ktere zustaly zaregistrovane, a vypise LOG.error.
     *
     * @return popis zaregistrovanych DAO, nebo null, pokud zadne nejsou
     */
    public synchronized String checkNoDaoRegistered() {
        // Stays null when no DAO is registered, which callers can treat as the no-leak result.
        String daosToStr = null;
        if (daoList != null && !daoList.isEmpty()) {
            try {
                // Closing iterates a separate copy, so the loop does not depend on whether
                // closeDao changes daoList.
                List<WSSessionDaoImpl> toClose = new LinkedList<>();
                daosToStr = "";
                for (WSSessionDaoImpl dao : daoList) {
                    // Each DAO adds a newline, a tab, a dash, its simple string and its
                    // value-object name in parentheses. trim later removes the leading newline
                    // before logging.
                    daosToStr += "\n\t- " + WSSessionDaoImpl.toStringSimple(dao) + "(" + dao.getVoName() + ")";
                    toClose.add(dao);
                }
                for (WSSessionDaoImpl dao : toClose) {
                    dao.closeDao();
                }
                LOG.error(String.format("SM#%d: orphaned DAOs detected (-> DB connection leak!):%s", smCnt, daosToStr.
                        trim()));
            } catch (Exception e) {
                String msg = "Exception caught while trying to close orphaned DAOs.";
                LOG.error(msg, e);
                daosToStr += "\n" + msg;
            }
        }
        return daosToStr;
    }

    /*----------------- HQL & HIBERNATE ---------------*/
    /**
     * @return zda je zapnuta second level cache
     */
    public boolean isSecondLevelCacheEnabled() {
        return getHibernateUtil().isSecondLevelCacheEnabled();
    }

    /**
     * @return zda je zapnuta query cache
     */
    public boolean isQueryCacheEnabled() {
        return getHibernateUtil().isQueryCacheEnabled();
    }

    private WSHibernateUtil getHibernateUtil() {
        return WSHibernateUtil.getHibernateUtil(databaseKey);
    }

    public SessionFactory getSessionFactory() {
        return getHibernateUtil().getSessionFactory();
    }

    public boolean isHqlPagingSupported() {
        return getHibernateUtil().isPagingSupported();
    }

    /**
     * Takes effect only at the next session open; a session that is already open is not replaced.
     */
    public void requestRetainedConnectionSession() {
        this.retainedConnectionSessionRequested = true;
    }

    public boolean isRetainedConnectionSessionActive() {
        // True only while the current session is the very object obtained from the
        // retained-connection path. After closeSession both fields are null, so it returns false.
        return retainedConnectionSession != null && retainedConnectionSession.getSession() == session;
    }

    public String getDatabaseDialect() {
        return getHibernateUtil().getDatabaseDialect();
    }

    /*----------------- SESSION ---------------*/
    /**
     * rezim zapisu zmen do DB
     */
    private WSFlushMode flushMode = WSFlushMode.WRITE;

    public WSFlushMode getFlushMode() {
        return flushMode;
    }

    public void setFlushMode(WSFlushMode flushMode) {
        this.flushMode = flushMode;
    }

    public String getDatabaseKey() {
        return databaseKey;
    }

    public void setDatabaseKey(String databaseKey) {
        // When the key differs, a session from the old key is closed before switching, so the next
        // currentSession opens from the new key's factory. A close error is only logged, and the
        // key changes anyway.
        if (!WSValidationUtil.compareTo(this.databaseKey, databaseKey)) {
            if (this.databaseKey != null) {
                try {
                    closeSession();
                } catch (WSDaoException ex) {
                    LOG.error("Could not close the session!", ex);
                }
            }
            this.databaseKey = databaseKey;
        }
    }

    /**
     * Vraci Session. Pokud je bNeedOpenedSession a Session neni otevrena, pak ji otevre.
     *
     * @param bNeedOpenedSession
     */
    public Session currentSession(boolean bNeedOpenedSession) throws WSDaoException {
        LOG.debug("currentSession(bNeedOpenedSession={})", bNeedOpenedSession);

        // Checked on every call, even when no opening is needed, so the disabled static switch
        // blocks plain reads of the session too.
        throwIfSessionAccessDenied();

        if (bNeedOpenedSession) {
            // Session je null nebo zavrena
            try {
                // Interceptors wrap the open: beforeSessionOpen runs before openSession, and
                // afterSessionOpen runs only if the session came back open. If it is closed after
                // afterSessionOpen, the call fails with WSDaoException.
                if (session == null || !session.isOpen()) {
                    chainter.beforeSessionOpen();
                    session = openSession();
                    if (isSessionOpen()) {
                        chainter.afterSessionOpen(session);
                        if (!isSessionOpen()) {
                            String errMsg = WSConfig.getMessageTitle("sessionChybaOtevirani",
                                    "Chyba během otevírání Session!");
                            throw new WSDaoException(errMsg);
                        }
                    }
                }
            } catch (HibernateException he) {
                String errMsg = WSConfig.getMessageTitle("sessionChybaOtevirani",
                        "Chyba během otevírání Session!");
                throw new WSDaoException(errMsg + " \nHibernateException: " + he.getMessage(), he);
            }
        }
        // With false, this may return null or a closed session.
        return session;
    }

    /**
     * zda je session otevrena
     */
    public boolean isSessionOpen() {
        return session != null && session.isOpen();
    }

    /**
     * zda je transakce spustena
     */
    public boolean isTransactionRunning() {
        return tx != null && tx.isActive();
    }

    /**
     * Vraci Session. Pokud neni otevrena, pak ji otevre.
     */
    public Session currentSession() throws WSDaoException {
        return currentSession(true);
    }

    /**
     * Otevre Session. Po trech neuspesnych pokusech se provede jeste posledni pokus, jehoz
     * vyjimka se jiz propaguje.
     *
     * @throws org.hibernate.HibernateException
     */
    protected Session openSession() throws HibernateException {
        LOG.debug("openSession()");
        Session s = null;
        // Example: if attempts 1 and 2 throw and attempt 3 succeeds, the loop breaks with that
        // session. If all three throw, s is still null, and a fourth attempt outside any try lets
        // its exception reach the caller.
        for (int i = 0; i < 3; i++) {
            try {
                s = openSessionAttempt();
            } catch (HibernateException he) {
                LOG.error(((i + 1) + ". connection attempt failed: " + he.getMessage() + ". Next attemp follows."));
                continue;
            }
            break;
        }
        if (s == null) {
            s = openSessionAttempt();   // nechame padnout
        }
        // Clearing the flag only after success means a retained-connection request covers one
        // session. After a failure the flag stays set for the next open.
        if (s != null) {
            retainedConnectionSessionRequested = false;
            LOG.info(String.format("Session no. %d successfully connected.", id));
        }
        return s;
    }

    private Session openSessionAttempt() {
        Session s;
        if (retainedConnectionSessionRequested) {
            retainedConnectionSession = getHibernateUtil().openRetainedConnectionSession();
            return retainedConnectionSession.getSession();
        } else {
            // Cleared so that closeSession sends this ordinary session to closeSession and not to
            // the retained close.
            retainedConnectionSession = null;
            s = getHibernateUtil().openSession();
        }
        return s;
    }

    /**
     * Uzavre Session (vcetne pripadne retained connection session).
     */
    public void closeSession() throws WSDaoException {
        LOG.debug("closeSession()");
        // Kept because the finally block nulls the session field, while afterSessionClose must
        // still receive the closed session.
        Session _session = session;
        chainter.beforeSessionClose(session);
        try {
            // The identity check selects the retained close only for the session that came from
            // the retained path.
            if (retainedConnectionSession != null && retainedConnectionSession.getSession() == session) {
                getHibernateUtil().closeRetainedConnectionSession(retainedConnectionSession);
            } else {
                getHibernateUtil().closeSession(session);
            }
            LOG.info("Session no. {} successfully closed.", id);
        } catch (HibernateException he) {
            String errMsg = WSConfig.getMessageTitle("sessionChybaUzavirani",
                    "Chyba během uzavírání Session!");
            throw new WSDaoException(errMsg + " \nHibernateException: " + he.getMessage(), he);
        } finally {
            session = null;
            retainedConnectionSession = null;
        }
        chainter.afterSessionClose(_session);
    }

    /*----------------- TRANSACTION ---------------*/
    private Transaction tx = null;

    /**
     * Zahaji transakci, pokud jeste nebezi.
     *
     * @return true, pokud byla transakce vytvorena
     */
    public boolean beginTransaction() throws HibernateException, WSDaoException {
        LOG.debug("beginTransaction()");
        boolean result = false;
        // Opens the session if needed, so beginning a transaction can also fire the session-open
        // interceptors.
        Session s = currentSession();
        tx = s.getTransaction();
        // An active transaction is reused and false is returned. Timers start and
        // afterTransactionBegin fires only for a newly begun transaction.
        if (tx == null || !tx.isActive()) {
            startTxTimers();
            tx = s.beginTransaction();
            LOG.info("beginTransaction(): {} created", tx);
            chainter.afterTransactionBegin(tx);
            result = true;
        }
        return result;
    }

    public void commitTransaction() throws HibernateException {
        LOG.info("commitTransaction(): {}", tx);
        // Saved because tx is cleared before afterTransactionCompletion runs. This method expects
        // an earlier beginTransaction, since tx is used without a null check. If commit throws,
        // the later steps are skipped.
        Transaction _tx = tx;
        chainter.beforeTransactionCompletion(tx);
        tx.commit();
        tx = null;
        stopTxTimers();
        chainter.afterTransactionCompletion(_tx);
    }

    public void rollbackTransaction() throws HibernateException {
        LOG.info("rollbackTransaction(): {}", tx);
        // Does nothing when no transaction is tracked.
        if (tx != null) {
            Transaction _tx = tx;
            try {
                // Rolls back only on an open, connected session. Either way, finally clears tx and
                // stops the timers, and afterTransactionCompletion runs unless the rollback threw.
                if (isSessionOpen() && session.isConnected()) {
                    tx.rollback();
                } else {
                    LOG.warn("Skipping rollback, session is not open and connected.");
                }
            } finally {
                tx = null;
                stopTxTimers();
            }
            chainter.afterTransactionCompletion(_tx);
        }
    }

    /*----------------- WSAbstractMapping ---------------*/
    @Override
    public Map<String, String> getClassMapping(String entityName) {
        return getHibernateUtil().getClassMapping(entityName);
    }

    @Override
    public Map<String, WSHibernateSetInfo> getClassSetMapping(String entityName) {
        return getHibernateUtil().getClassSetMapping(entityName);
    }

    @Override
    public Map<String, String> getAssociatedEntities(String entityName) {
        return getHibernateUtil().getAssociatedEntities(entityName);
    }

    /*----------------- SESSION ACCESS ---------------*/
    /**
     * Pokud je false, pristup k Session je zakazan.
     */
    private static boolean sessionAccessEnabled = true;

    public static boolean isSessionAccessEnabled() {
        return sessionAccessEnabled;
    }

    /**
     * Static, so it switches session access for every manager at once.
     */
    public static void setSessionAccessEnabled(boolean b) {
        sessionAccessEnabled = b;
    }

    private static void throwIfSessionAccessDenied() throws WSSessionAccessDeniedException {
        if (!sessionAccessEnabled) {
            throw new WSSessionAccessDeniedException();
        }
    }

    /**
     * Thrown by currentSession while the static switch is off.
     */
    public static class WSSessionAccessDeniedException extends WSApplicationRTException {

        public WSSessionAccessDeniedException() {
            super("Access to session is denied now.");
        }

        public WSSessionAccessDeniedException(String message) {
            super(message);
        }
    }

    /**
     * Callbacks fired through chainter in this order: beforeSessionOpen, afterSessionOpen,
     * afterTransactionBegin, beforeTransactionCompletion (commit only), afterTransactionCompletion
     * (commit or rollback), beforeSessionClose, afterSessionClose.
     */
    public interface Interceptor {

        /* session */
        void beforeSessionOpen();

        void afterSessionOpen(Session sess);

        void beforeSessionClose(Session sess);

        void afterSessionClose(Session sess);

        /* transaction */
        void afterTransactionBegin(Transaction tx);

        void beforeTransactionCompletion(Transaction tx);

        void afterTransactionCompletion(Transaction tx);      // commit nebo rollback
    }

    /*----------------- CACHE ---------------*/
    /**
     * Odstrani z L2 cache vsechny entity dane tridy.
     *
     * @param voClazz
     */
    public void evictFromL2Cache(Class voClazz) {
        // Does nothing when there is no session factory or the second-level cache is disabled.
        LOG.debug("evictFromL2Cache({})", voClazz.getSimpleName());
        SessionFactory sessionFactory = getSessionFactory();
        if (sessionFactory != null && isSecondLevelCacheEnabled()) {
            Cache cache = sessionFactory.getCache();
            cache.evictEntityData(voClazz);
        }
    }

    public void evictFromL2Cache(String entityName) {
        LOG.debug("evictFromL2Cache2({})", entityName);
        SessionFactory sessionFactory = getSessionFactory();
        if (sessionFactory != null && isSecondLevelCacheEnabled()) {
            Cache cache = sessionFactory.getCache();
            cache.evictEntityData(entityName);
        }
    }

    /**
     * Odstrani z L2 cache jednu entitu dane tridy.
     *
     * @param voClazz
     * @param id
     */
    public void evictFromL2Cache(Class voClazz, Serializable id) {
        LOG.debug("evictFromL2Cache(voClazz={}, id={})", voClazz.getSimpleName(), id);
        SessionFactory sessionFactory = getSessionFactory();
        if (sessionFactory != null && isSecondLevelCacheEnabled()) {
            Cache cache = sessionFactory.getCache();
            cache.evictEntityData(voClazz, id);
        }
    }

    /**
     * Vyprazdni region query cache.
     *
     * @param cacheRegion
     */
    public void evictQueries(String cacheRegion) {
        SessionFactory sessionFactory = getSessionFactory();
        // Unlike the entity evictions, this one is gated by the query-cache setting.
        if (sessionFactory != null && isQueryCacheEnabled()) {
            Cache cache = sessionFactory.getCache();
            cache.evictQueryRegion(cacheRegion);
        }
    }

    /*----------------- TXS TIMERS ---------------*/
    private static final List<WSTimer> TXS_TIMERS = new ArrayList<>();

    /**
     * The list is static, so a transaction begun in any manager starts every registered timer.
     */
    public static void registerTxsTimer(WSTimer timer) {
        synchronized (TXS_TIMERS) {
            TXS_TIMERS.add(timer);
        }
    }

    public static boolean unregisterTxsTimer(WSTimer timer) {
        synchronized (TXS_TIMERS) {
            return TXS_TIMERS.remove(timer);
        }
    }

    /**
     * Called only when beginTransaction starts a new transaction. stopTxTimers is called on commit
     * or rollback.
     */
    private void startTxTimers() {
        synchronized (TXS_TIMERS) {
            for (WSTimer timer : TXS_TIMERS) {
                timer.start();
            }
        }
    }

    private void stopTxTimers() {
        synchronized (TXS_TIMERS) {
            for (WSTimer timer : TXS_TIMERS) {
                timer.stop();
            }
        }
    }

    /*----------------- WSInterceptorSupport ---------------*/
    protected ChainedInterceptor chainter = new ChainedInterceptor();

    /**
     * Returns a new array, so changes to it do not affect the chain.
     */
    public Interceptor[] getInterceptors() {
        return chainter.interceptors.toArray(new Interceptor[chainter.interceptors.size()]);
    }

    /**
     * A null interceptor is rejected with false. The same interceptor can be added twice and then
     * runs twice per callback.
     */
    public boolean addInterceptor(Interceptor interceptor) {
        if (interceptor != null) {
            return chainter.interceptors.add(interceptor);
        }
        return false;
    }

    public boolean removeInterceptor(Interceptor interceptor) {
        if (interceptor != null) {
            return chainter.interceptors.remove(interceptor);
        }
        return false;
    }

    public boolean hasInterceptorOfType(Class<? extends Interceptor> interceptorClass) {
        // Requires an exact class match, so subclasses of interceptorClass do not count.
        return Arrays.stream(getInterceptors()).anyMatch(interceptor -> interceptor.getClass() == interceptorClass);
    }

    /**
     * A no-op base class for interceptors that need only some of the callbacks.
     */
    static public class EmptyInterceptor implements Interceptor {

        /* session */
        @Override
        public void beforeSessionOpen() {
        }

        @Override
        public void afterSessionOpen(Session sess) {
        }

        @Override
        public void beforeSessionClose(Session sess) {
        }

        @Override
        public void afterSessionClose(Session sess) {
        }

        /* transaction */
        @Override
        public void afterTransactionBegin(Transaction tx) {
        }

        @Override
        public void beforeTransactionCompletion(Transaction tx) {
        }

        @Override
        public void afterTransactionCompletion(Transaction tx) {      // commit nebo rollback
        }
    }

    /**
     * Chain of Responsibility pattern
     */
    static protected class ChainedInterceptor implements Interceptor {

        /**
         * Interceptors are called in the order they were added.
         */
        private List<Interceptor> interceptors = new ArrayList<>();

        /* session */
        @Override
        public void beforeSessionOpen() {
            for (Interceptor interceptor : interceptors) {
                interceptor.beforeSessionOpen();
            }
        }

        @Override
        public void afterSessionOpen(Session sess) {
            for (Interceptor interceptor : interceptors) {
                interceptor.afterSessionOpen(sess);
            }
        }

        @Override
        public void beforeSessionClose(Session sess) {
            for (Interceptor interceptor : interceptors) {
                interceptor.beforeSessionClose(sess);
            }
        }

        @Override
        public void afterSessionClose(Session sess) {
            for (Interceptor interceptor : interceptors) {
                interceptor.afterSessionClose(sess);
            }
        }

        /* transaction */
        @Override
        public void afterTransactionBegin(Transaction tx) {
            for (Interceptor interceptor : interceptors) {
                interceptor.afterTransactionBegin(tx);
            }
        }

        @Override
        public void beforeTransactionCompletion(Transaction tx) {
            for (Interceptor interceptor : interceptors) {
                interceptor.beforeTransactionCompletion(tx);
            }
        }

        @Override
        public void afterTransactionCompletion(Transaction tx) { // commit nebo rollback
            // Iterates a copy, so a callback may add or remove interceptors during transaction
            // completion. The other callbacks iterate the live list.
            for (Interceptor interceptor : new ArrayList<>(interceptors)) {
                interceptor.afterTransactionCompletion(tx);
            }
        }

    }
}
