/*
 * Generic data-access layer over a Hibernate Session that the session manager supplies, with
 * entity class, alias, table name, cache settings and HQL/SQL clause fragments coming from the
 * superclass getters. Read methods build a query string from select, from, where and order-by
 * fragments, run it on the current session, and either return entities or, for view DAOs, map each
 * row into a WSViewVo through a tuple transformer. Write methods save, update or delete and flush
 * immediately only in WRITE flush mode, while commitTransaction flushes first in COMMIT mode.
 * Almost every data method fires "beginWork" before its work and "endWork" in a finally block, so
 * the pair fires even when the work fails. On failure a HibernateException cause is searched for,
 * the transaction is rolled back and the session closed, the exception goes through a wrapper, and
 * a WSDaoException with a localized message from WSConfig is thrown.
 */
package cz.talretro.dao.impl;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoExceptionUtil;
import cz.talretro.dao.WSDaoRTException;
import cz.talretro.dao.WSForeignKeyException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.dao.WSHibernateExceptionWrapper;
import cz.talretro.dao.WSObjectNotFoundException;
import cz.talretro.dao.WSPostgreSQLExceptionWrapper;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSProjections;
import cz.talretro.dao.query.WSQuery;
import cz.talretro.dao.query.WSQueryConstants;
import cz.talretro.dao.query.WSQueryInterpreter;
import cz.talretro.dao.query.WSQueryUtil;
import cz.talretro.service.WSDaoWork;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.CiselnikDto;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSViewVo;

import jakarta.persistence.criteria.CriteriaBuilder;
import jakarta.persistence.criteria.CriteriaQuery;
import jakarta.persistence.criteria.Root;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.hibernate.HibernateException;
import org.hibernate.ScrollMode;
import org.hibernate.ScrollableResults;
import org.hibernate.Session;
import org.hibernate.StaleStateException;
import org.hibernate.Transaction;
import org.hibernate.TransientObjectException;
import org.hibernate.UnresolvableObjectException;
import org.hibernate.exception.GenericJDBCException;
import org.hibernate.jdbc.Work;
import org.hibernate.query.NativeQuery;
import org.hibernate.query.Query;
import org.hibernate.query.TupleTransformer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementace Hibernate DAO.
 * 
 * @param <T> Typ persistentniho objektu.
 * @param <PK> Typ jednoznacneho klice persistentniho objektu. V nasem systemu je obvykle typu Integer.
 */
public abstract class WSHibernateDaoImpl<T extends WSValueObject, PK extends Serializable> extends WSSessionDaoImpl<T, PK> implements WSGenericDao<T, PK>, WSQueryConstants, WSDaoConstants {
	private static final Logger LOG = LoggerFactory.getLogger(WSHibernateDaoImpl.class);
	
	
	/** Scroll incremental fetch size. */
	private static final int DEFAULT_FETCH_SIZE = 2000;
	

	/** Konstruktor DAO. */
	public WSHibernateDaoImpl(Class<T> type, WSSessionManager sessionManager) {
		// The entity class and session manager are handed to the superclass; the methods below
		// read them back through getVoClazz() and getSessionManager().
		super(type, sessionManager);
	}
	
	
	/**
	 * The flush mode is read from the session manager rather than stored here. COMMIT makes
	 * commitTransaction flush before committing; WRITE makes insert, update and delete flush right
	 * after each change.
	 */
	public WSFlushMode getFlushMode() {
		return (getSessionManager().getFlushMode());
	}
	
	/**
	 * Only writes the mode into the session manager; it decides when later writes in this DAO
	 * reach the database.
	 */
	public void setFlushMode(WSFlushMode flushMode) {
		getSessionManager().setFlushMode(flushMode);
	}
	
	/**
	 * Zahaji transakci.
	 * @return <code>true</code> pokud nova transakce byla zahajena (neexistovala transakce),
	 *         <code>false</code> pokud transakce jiz byla zahajena predtim. 
	 */
	public boolean beginTransaction() throws WSDaoException {
		LOG.debug("beginTransaction()");
		try {
			// The boolean from the session manager tells the caller whether it opened the
			// transaction and therefore owns its commit or rollback; flushSession relies on
			// exactly this to decide whether to close a temporary transaction.
			return (getSessionManager().beginTransaction());
		} catch (HibernateException he) {
			String errMsg = WSConfig.getMessageTitle("transakceNepodariloZahajit", "Transakci se nepodařilo zahájit.");
			throw new WSDaoException(errMsg, he);
		}
	}
	
	/** Provede commit jiz rozpracovane transakce. */
	public void commitTransaction() throws WSDaoException {
		LOG.debug("commitTransaction()");
		try {
			// In COMMIT mode pending changes are still only in the session, so they are flushed
			// here so the SQL runs inside the transaction about to be committed; in WRITE mode
			// each write has already been flushed.
			if (getFlushMode() == WSFlushMode.COMMIT) {
				Session session = currentSession();
				session.flush();
			}
			getSessionManager().commitTransaction();
		} catch (RuntimeException re) {
			// Any runtime failure from flush or commit is reduced to its HibernateException cause
			// by WSDaoExceptionUtil.requireHibernateCause before being wrapped in a checked
			// WSDaoException with a localized message.
			HibernateException he = WSDaoExceptionUtil.requireHibernateCause(re);
			String errMsg = WSConfig.getMessageTitle("transakceNepodariloCommit", "Nepodařilo se provést commit transakce.");
			throw new WSDaoException(errMsg, he);
		}
	}
	
	/** Provede rollback jiz rozpracovane transakce. */
	public void rollbackTransaction() throws WSDaoException {
		LOG.debug("rollbackTransaction()");
		try {
			getSessionManager().rollbackTransaction();
		} catch (HibernateException he) {
			String errMsg = WSConfig.getMessageTitle("transakceNepodariloRollback", "Nepodařilo se provést rollback transakce.");
			throw new WSDaoException(errMsg, he);
		}
	}
	
	/**
	 * Provede rollback aktivni transakce a uzavre pracovni session.
	 * <p>
	 * Metoda v pripade vyjimky provede jeste pokus o uzavreni session.
	 * V pripade vyjimky behem uzavirani session, se tato neoznami 
	 * nadrazene metode.
	 */
	public void rollbackAndCloseSession() throws WSDaoException {
		LOG.debug("rollbackAndCloseSession()");
		// bOk records whether the rollback succeeded. If it did, a failure in closeSession
		// propagates normally; if the rollback threw, the close is still attempted but its own
		// failure is only logged, so the rollback exception is the one that reaches the caller.
		boolean bOk = false;
		try {
			rollbackTransaction();
			bOk = true;
		} finally {
			if (bOk) {
				closeSession();
			} else {
				try {
					closeSession();
				} catch (WSDaoException ex) {
					LOG.error(ex.getMessage(), ex);
				}
			}
		}
	}
	
	/**
	 * Provede rollback aktivni transakce a uzavre pracovni session.
	 * Vyjimky WSDaoException pouze zaloguje.
	 */
	public void rollbackAndCloseSessionNoExc() {
		// Used as the clean-up step on error paths throughout this class (refresh, foreign key
		// handling, handleHibernateExceptionAndCloseSession), where a second failure must not hide
		// the original one; only WSDaoException is swallowed, runtime exceptions still propagate.
		LOG.debug("rollbackAndCloseSessionNoExc()");
		try {
			rollbackAndCloseSession();
		} catch (WSDaoException ex) {
			LOG.error("Rollback and Close failed! Ignoring the exception.", ex);
		}
	}
	
	/** Provede commit pro jiz rozpracovanou transakci. */
	public void commit() throws WSDaoException {
		LOG.debug("commit()");
		// Unlike commitTransaction, this works directly on the session's own Transaction and does
		// not consult the flush mode or the session manager.
		Transaction tx = null;
		fireActionEvent("beginWork");
		try {
			Session session = currentSession();
			tx = session.getTransaction();
			tx.commit();
		} catch (RuntimeException re) {
			HibernateException he = WSDaoExceptionUtil.requireHibernateCause(re);
			// tx stays null when currentSession() or getTransaction() itself failed, so there is
			// nothing to roll back; otherwise the failed transaction is rolled back before the
			// session is closed.
			if (tx != null) {
				tx.rollback();
			}
			closeSession();
			// handleHibernateException gets a chance to translate the cause first; if it returns
			// normally, the generic commit error below is thrown with the Hibernate message
			// appended.
			handleHibernateException(he);
			String errMsg = WSConfig.getMessageTitle("transakceNepodariloCommit", "Nepodařilo se provést commit transakce.");
			throw new WSDaoException(errMsg + " \nHibernateException: " + he.getMessage(), he);
		} finally {
			fireActionEvent("endWork");
		}
	}
	
	/**
	 * Odstrani objekt ze session, zmeny na nem provedene budou ignorovany.
	 * Objekt se stane detached objektem. View objekty se preskakuji.
	 */
	public void evict(T persistentObject) throws WSDaoException {
		// View objekty se preskakuji
		if (persistentObject instanceof WSViewVo) return;
		
		// WSViewVo instances are built by the tuple transformer in this class instead of being
		// loaded as entities, so they are skipped before the session is touched.
		try {
			Session session = currentSession();
			session.evict(persistentObject);
		} catch (HibernateException he) {
			// On failure the whole session is cleared, so every managed object becomes detached,
			// not only the one passed in.
			clearCurrentSession();
			String errMsg = WSConfig.getMessageTitle("sessionChybaDetasovaniDatObjektu",  
					"Chyba během detašování datových objektů z pracovní session!");
            throw new WSDaoException(errMsg + " \nHibernateException: " + he.getMessage(), he);
		}
	}
	
	/** 
	 * Odstrani dane Value Objecty ze session, tak ze zmeny na objektech provedene
	 * budou ignorovany. 
	 * <p>
	 * Objekty se stanou detached objekty. View objekty se preskakuji.
	 */
	public void evict(T[] persistentObjects) throws WSDaoException {
		// Objects evicted before a failure stay evicted; the clear in the catch block then
		// detaches everything else as well, so after an error no object from this session remains
		// managed.
		try {
			Session session = currentSession();
			for (T obj : persistentObjects) {
				// View objekty se preskakuji
				if (obj instanceof WSViewVo) continue;
				session.evict(obj);
			}
		} catch (HibernateException he) {
			clearCurrentSession();
			String errMsg = WSConfig.getMessageTitle("sessionChybaDetasovaniDatObjektu", "Chyba během detašování datových objektů z pracovní session!");
			throw new WSDaoException(errMsg + " \nHibernateException: " + he.getMessage(), he);
		}
	}
	
	/**
     * Pokud je trida cacheovana, zahodi jeji objekty z L2 cache a zahodi
     * cache dotazu v regionu tohoto DAO. Vzdy vycisti aktualni session.
     */
	public void evictVoClazz() {
		// Both branches clear the session; the cacheable branch first drops this class from the
		// second-level cache by class name and drops cached query results in this DAO's region.
		if (isCacheable()) {
			getSessionManager().evictFromL2Cache(getVoClazz().getName());
			getSessionManager().evictQueries(getCacheRegion());
			clearCurrentSession();
		} else {
			clearCurrentSession();
		}
	}
	
	/** 
	 * Zahodi vsechny cache datove delivery, at uz z Session nebo z L2 Cache.
	 * 
	 * @see #evictVoClazz()
	 */
	public void evictAll() {
		// Same effect as evictVoClazz, with the session cleared before the second-level caches
		// rather than after.
		clearCurrentSession();
        if (isCacheable()) {
            getSessionManager().evictFromL2Cache(getVoClazz().getName());
            getSessionManager().evictQueries(getCacheRegion());
        }
	}
	
	/**
     * Zahodi cache dotazu v regionu tohoto DAO.
     * 
     * @see #evictVoClazz()
     */
	public void evictQueries() {		
		// Only cached query results in this DAO's cache region are dropped; cached entities and
		// the current session are left as they are.
		getSessionManager().evictQueries(getCacheRegion());
	}
	
	/**
	 * Provede sync vsech entit v kontextu DAO a zaroven i uklid sesnu od entit.
	 */
	public void flushSession() {
		try {
			// If no transaction was active, beginTransaction opens one and returns true; a warning
			// is logged with a stack trace of the caller, and this method then owns that temporary
			// transaction and must end it.
			boolean beginTx = beginTransaction();
			if (beginTx) {
				LOG.warn("flushSession() volán bez aktivní transakce - volající kód je třeba převést do transakce", new Exception("stacktrace volajícího flushSession() bez transakce"));
			}
			boolean flushed = false;
			try {
				// flush and clear
				Session s = getSessionManager().currentSession();
				// Flush writes all pending changes of every entity in the session, then clear
				// detaches them all, so callers must not keep using previously loaded instances as
				// managed ones.
				s.flush();
				s.clear();
				// flushed decides how a temporary transaction ends: commit after a successful
				// flush and clear, rollback otherwise. A transaction opened by someone else is
				// left open for its owner.
				flushed = true;
			} finally {
				if (beginTx) {
					if (flushed) {
						commitTransaction();
					} else {
						try {
							// A failing rollback of the temporary transaction is only logged so
							// the exception from flush or clear keeps propagating.
							rollbackTransaction();
						} catch (WSDaoException ex) {
							LOG.error("flushSession(): rollback dočasné transakce selhal: " + ex.getMessage(), ex);
						}
					}
				}
			}
		} catch (WSDaoException e) {
			// The method declares no checked exceptions, so any WSDaoException from begin or
			// commit is rethrown as the unchecked WSDaoRTException.
			throw new WSDaoRTException(e.getMessage(), e);
		}
	}
	
	/** 
	 * Zkopiruje stav parametru <code>detachedObject</code> do persistentni instance
	 * v session a tuto instanci vrati jako navratovou hodnotu.
	 * <p>
	 * Objekt predany v parametru se <i>nestane</i> persistentnim a zustane detached.
     */
    public T merge(T detachedObject) throws WSDaoException {
    	fireActionEvent("beginWork");
        try {
            Session session = currentSession();
            // Session.merge returns the managed instance carrying the copied state; later changes
            // must be made on the returned object, because the argument stays detached.
            return session.merge(detachedObject);
        } catch (RuntimeException re) {
            HibernateException he = WSDaoExceptionUtil.requireHibernateCause(re);
            String errMsg = WSConfig.getMessageTitle("sessionChybaVkladaniDatObjektu", "Chyba během vkládání datových objektů do pracovní session!");
            throw new WSDaoException(errMsg + " \nHibernateException: " + he.getMessage(), he);
        } finally {
        	fireActionEvent("endWork");
        }
    }
    
    
    /** 
     * Vrati spojeni na DB z aktualni session.
     * 
	 * @return <code>Connection</code> jako navrat fce
	 */
	public Connection getConnection() throws WSDaoException {
		Session session = this.currentSession();
		// The connection belongs to the current session, so statements run on it take part in that
		// session's transaction.
		return getConnection(session);
	}

	public Connection getConnection(Session session) throws WSDaoException {
		try {
			// A new provider per call keeps the captured connection in a separate object; any
			// HibernateException rolls back and closes the session before the localized error is
			// thrown.
			WSConnectionProvider cp = new WSConnectionProvider();
			return (cp.getConnection(session));
		} catch (HibernateException ex) {
			handleHibernateExceptionAndCloseSession(ex);
			String errMsg = WSConfig.getMessageTitle("connectionNepodariloZiskat",
					"Nepodařilo se získat spojení k datovému zdroji.");
			throw new WSDaoException(errMsg, ex);
		}
	}

	/** Ziska JDBC spojeni ze session pres Work callback. */
	public static class WSConnectionProvider {
		/**
		 * Filled by the Work callback inside session.doWork and read right after doWork returns;
		 * the synchronized getter keeps one call's write and read together if an instance is
		 * shared.
		 */
		private Connection connection;

		public synchronized Connection getConnection(Session session)
				throws HibernateException {
			session.doWork(new Work() {
				public void execute(Connection c) throws SQLException {
					// The connection passed to the callback is the session's own JDBC connection;
					// storing it here is the only way to carry it out of the callback.
					connection = c;
				}
			});
			return connection;
		}
	}
	
	/**
	 * Supplies column aliases to the view transformer when Hibernate passes none; selectScrollTO
	 * fills it from names given by the caller or read from the query metadata.
	 */
	public interface SecondaryAliasesProvider {
		public String[] getAliases();
	}
	protected void initResultTransformerToViewVo(Query q) {
		// Without a provider the aliases must come from the query itself, one per selected column.
		initResultTransformerToViewVo(q, null);
	}
	public static class SecondaryAliasesProviderImpl implements SecondaryAliasesProvider {
		private String[] aliases;
		@Override
		public String[] getAliases() {
			return aliases;
		}
		public void setAliases(String[] aliases) {
			this.aliases = aliases;
		}		
	}
	protected void initResultTransformerToViewVo(Query q, SecondaryAliasesProvider secondaryAliases) {
		// Each result row becomes a new WSViewVo for this DAO's class: value i is stored under
		// aliases[i], so the alias array needs at least as many entries as the row has columns.
		q.setTupleTransformer(new TupleTransformer() {
			public Object transformTuple(Object[] tuple, String[] aliases) {
				// Fallback only when Hibernate supplied no aliases and a provider exists; the
				// provider's names are read at row time, so they must be set before the first row
				// is transformed.
				if ((aliases == null || aliases.length == 0) && secondaryAliases != null) {
					 aliases = secondaryAliases.getAliases(); 
				}
				WSViewVo view = new WSViewVo(getVoClazz());

				for (int i=0; i < tuple.length; i++) {
					Object value = tuple[i];
					// java.sql.Date values become a GregorianCalendar with the same epoch
					// milliseconds; java.sql.Timestamp is not a subclass of java.sql.Date, so
					// timestamps pass through unchanged.
					if (value instanceof java.sql.Date) {
						Date sqlDate = (java.sql.Date) value;
						Calendar date = new GregorianCalendar();
						date.setTimeInMillis(sqlDate.getTime());
						value = date;
					} else if (value instanceof BigDecimal) {
						// BigDecimal values are stored as double, for example 12.50 becomes 12.5;
						// digits beyond double precision are lost. All other value types are
						// stored as they are.
						value = ((BigDecimal) value).doubleValue();
					}
					view.setValue(aliases[i], value);
				}
				return view; 
			}
		});
	}
	
	/** 
	 * Zavola ulozenou proceduru.
	 * 
	 * @param procedureName Název volané procedury.
	 * @return List<Object> -  Pole s výsledky. Pokud volaná procedura má více výsledků,
	 * tak je vrácené pole také více rozměrné. 
	 */
	public List callStoredProcedure(String procedureName) throws WSDaoException {
		// With no parameters the placeholder list is empty and the call becomes "{ call
		// <comment>name (  ) }".
		return (callStoredProcedure(procedureName, new Object[] {}));
	}
	
	/** 
	 * Zavola ulozenou proceduru.
	 * 
	 * @param procedureName Název volané procedury.
	 * @param parameters Parametry při volání {@link java.sql.CallableStatement}.
	 * @return List<Object> -  Pole s výsledky. Pokud volaná procedura má více výsledků,
	 * tak je vrácené pole také více rozměrné. 
	 */
	public List callStoredProcedure(String procedureName, Object... parameters) throws WSDaoException {
		return callStoredProcedureWithComment(null, procedureName, parameters);
	}

	/**
	 * Zavola ulozenou proceduru.
	 * 
	 * @param sqlComment - aplikacni kontext k zapsani do komentare SQL dotazu
	 * @param procedureName Název volané procedury.
	 * @param parameters Parametry při volání {@link java.sql.CallableStatement}.
	 * @return List<Object> -  Pole s výsledky. Pokud volaná procedura má více výsledků,
	 * tak je vrácené pole také více rozměrné.
	 */
	@Override
	public List callStoredProcedureWithComment(String sqlComment, String procedureName, Object... parameters) throws WSDaoException {
		// Builds a JDBC call escape with one placeholder per parameter; Calendar parameters get
		// the PostgreSQL cast "::date". For parameters ("A", a Calendar, 5) the list is "?,
		// ?::date, ?" and the statement reads "{ call <comment>proc ( ?, ?::date, ? ) }".
		Objects.requireNonNull(procedureName, "Nazev procedury musi byt urcen");
		fireActionEvent("beginWork");
		try {
			Session session = currentSession();
			// prepare parameters for native SQL
			String paramPlaceholders = "";
			// sep is empty for the first placeholder and ", " afterwards, so no leading or
			// trailing comma appears.
			String sep = "";
			for (Object parameter : parameters) {
				paramPlaceholders += sep + "?";
				if (parameter instanceof java.util.Calendar) {
					paramPlaceholders += "::date";
				}
				sep = ", ";
			}
			// The comment text produced by WSUtils.commentForQuery is placed between "call" and
			// the procedure name so the application context travels with the SQL.
			String comment = WSUtils.commentForQuery(sqlComment);
			String query = "{ call " + comment + procedureName + " ( " + paramPlaceholders + " ) }";
			LOG.debug("SQL Query = {}", query);
			// execute query
			Connection connection = getConnection(session);
			// The statement is prepared on the session's own connection obtained through the Work
			// callback, so the procedure runs in the session's transaction.
			CallableStatement callStmp = connection.prepareCall(query);
			// JDBC parameter indexes are 1-based; each value is first normalized by
			// WSQueryUtil.normalizeValueToSqlType, so for example a Calendar is bound in the form
			// the "::date" cast expects.
			int i = 1;
			for (Object parameter : parameters) {
				callStmp.setObject(i++, WSQueryUtil.normalizeValueToSqlType(parameter));
			}
			ResultSet rs = callStmp.executeQuery();
			// All rows are read into memory through extractDataFromResultSet before the statement
			// is closed.
			List rslt = extractDataFromResultSet(rs);
			
			callStmp.close();
			return rslt;
		} catch (java.sql.SQLException ex) {
			// Nezdarilo se provest SQL dotaz.
			handleSQLExceptionAndCloseSession(ex);
			// After rolling back and closing the session, the SQLException is handed to
			// WSPostgreSQLExceptionWrapper inside a GenericJDBCException; if the wrapper's
			// constructor throws WSDaoRTException, that exception becomes the cause and message,
			// otherwise the original SQLException does.
			Throwable e = ex;
			try {
				new WSPostgreSQLExceptionWrapper(new GenericJDBCException(
					ex.getMessage(), ex));
			} catch (WSDaoRTException daoRtExc) {
				e = daoRtExc;
			}
			String errMsg = WSConfig.getMessageTitle("daoChybaProvadeniUlozeneProcedury",  "Chyba během provádění uložené procedury!")
					+ "\n SQLException: " + e.getMessage();
			throw new WSDaoException(errMsg, e);
		} catch (HibernateException he) {
			// Hibernate failures, for example while obtaining the connection, also roll back and
			// close the session before the localized procedure error is thrown.
			handleHibernateExceptionAndCloseSession(he);
			String errMsg = WSConfig.getMessageTitle("daoChybaProvadeniUlozeneProcedury",  "Chyba během provádění uložené procedury!");
			throw new WSDaoException(errMsg + "\n HibernateException: " + he.getMessage(), he);
		} finally {
			fireActionEvent("endWork");
		}
	}

	protected List extractDataFromResultSet(ResultSet rs) throws java.sql.SQLException {
		// The row shape depends on the column count: a single column gives a flat list of values,
		// more columns give one Object[] per row. Three rows of one column give [v1, v2, v3]; two
		// columns give [[a1, b1], [a2, b2], ...]. No rows give an empty list.
		List rslt = new ArrayList();

		// Die Resultset auswerten.
		ResultSetMetaData rsmd = rs.getMetaData();
		// Anzahl der Spalten ermitteln
		final int cols = rsmd.getColumnCount();
		// Column indexes in JDBC start at 1, hence getObject(1) here and getObject(j+1) below for
		// array slot j. The result set is not closed by this method.
		if (cols == 1) {
			while (rs.next()) {
				rslt.add(rs.getObject(1));
			}
		} else {
			while (rs.next()) {
				Object[] row = new Object[cols];
				for (int j = 0; j < row.length; j++) {
					row[j] = rs.getObject(j+1);
				}
				rslt.add(row);
			}
		}
		return rslt;
	}

	/**
     * Neni podporovano, vzdy vyhodi UnsupportedOperationException.
     */
    public void load(T persistentObject) throws WSDaoException {
    	// Always refuses, naming the entity, for every DAO built on this class unless a subclass
    	// overrides it.
    	throw new UnsupportedOperationException("Metoda 'load(persistentObject)' není v entitě '" + getVoSimpleName() +
			"' podporována!");
    }
	
	/** Provede refresh daneho perzistentniho objektu. */
	public void refresh(T persistentObject) throws WSDaoException {
		fireActionEvent("beginWork");
		try {
			Session session = currentSession();
			LOG.debug("refresh({} - id={})", getVoSimpleName(), persistentObject.getId());
			// Session.refresh re-reads the row and overwrites the object's in-memory state,
			// discarding unsaved changes on it.
			session.refresh(persistentObject);
		} catch (RuntimeException re) {
			HibernateException he = WSDaoExceptionUtil.requireHibernateCause(re);
			// The transaction is rolled back and the session closed before the cause is
			// classified. An UnresolvableObjectException means the row no longer exists and
			// becomes WSObjectNotFoundException with the identifier and entity name; anything else
			// goes through handleHibernateException.
			rollbackAndCloseSessionNoExc();
            if (he instanceof UnresolvableObjectException) {
                UnresolvableObjectException uoex = (UnresolvableObjectException)he;
                throw new WSObjectNotFoundException(uoex.getIdentifier(), uoex.getEntityName(), uoex);
            }
			handleHibernateException(he);
			String errMsg = WSConfig.getMessageTitle("daoZaznamNepodariloNacist", "Požadovaný záznam se nepodařilo načíst z databáze!");
			throw new WSDaoException(errMsg + "\n HibernateException: " + he.getMessage(), he);
		} finally {
			fireActionEvent("endWork");
		}
	}
	
	/** Vrati seznam vsech zaznamu daneho view zobrazujici zadane vlastnosti. */
	public List<T> selectAllTO() throws WSDaoException {
		fireActionEvent("beginWork");
		try {
			Session session = currentSession();
			// The where part comes from getFilterStrHQL, the filter state held by the DAO, not
			// from an argument; the query result is cached in this DAO's region when isCacheable()
			// is true.
			String hqlQuery = getSelectStrHQL() + getFromStrHQL() + getFilterStrHQL() + getOrderByStrHQL();
			LOG.debug("HQL Query = {}", hqlQuery);
			Query q = session.createQuery(hqlQuery).setCacheable(isCacheable()).setCacheRegion(getCacheRegion());
			List<T> rslt = q.list();
			LOG.debug("Nalezeno {} záznamů {}", rslt.size(), getVoSimpleName());
			return rslt;
		} catch (RuntimeException he) {
			// handleRuntimeException rethrows the original exception if it has no
			// HibernateException cause; otherwise it rolls back, closes the session and lets the
			// wrapper translate, and if that returns, the generic load error is thrown here.
			handleRuntimeException(he);
			String errMsg = WSConfig.getMessageTitle("zaznamNepodariloNacist", "Záznamy se nepodařilo načíst z databáze!");
			throw new WSDaoException(errMsg + "\n HibernateException: " + he.getMessage(), he);
		} finally {
			fireActionEvent("endWork");
		}
	}

	/**
	 * Vrati seznam vsech zaznamu daneho view zobrazujici zadane vlastnosti (SQL).
	 */
	public List<T> selectAllSQL() throws WSDaoException {
		// The check comes before "beginWork", so an unsupported call fires no work events.
		if (!isSQLSupported()) {
			throw new UnsupportedOperationException("SQL isn't supported!");
		}
		fireActionEvent("beginWork");
		try {
			Session session = currentSession();
			String sqlQuery = getSelectStrSQL() + getFromStrSQL() + getFilterStrSQL() + getOrderByStrSQL();
			LOG.debug("SQL Query = {}", sqlQuery);
			NativeQuery q = session.createNativeQuery(sqlQuery);
			// Entity DAOs map each row to the VO class under the alias; view DAOs turn rows into
			// WSViewVo through the tuple transformer.
			if (!isVoView()) {
				q.addEntity(getVoAlias(), getVoClazz());
			} else {
				initResultTransformerToViewVo(q);
			}
			List<T> rslt = q.list();
			LOG.debug("Nalezeno {} záznamů.", rslt.size());
			return rslt;
		} catch (RuntimeException he) {
			handleRuntimeException(he);
			String errMsg = WSConfig.getMessageTitle("zaznamNepodariloNacist", "Záznamy se nepodařilo načíst z databáze!");
			throw new WSDaoException(errMsg + "\nHibernateException: " + he.getMessage(), he);
		} finally {
			fireActionEvent("endWork");
		}
	}
	
	/**
	 * The type parameter lets the same body return entities or constructor results such as
	 * CiselnikDto. A null filter gives an empty where clause; the DAO's own filter string from
	 * getFilterStrHQL is not added here.
	 */
	protected <U> List<U> selectHql(String selectClause, WSFilters.WSFilter filter) throws WSDaoException {
		fireActionEvent("beginWork");
		try {
			Session session = currentSession();
			String whereClause = filter != null ? convertToWhereClause(filter) : "";
			String hqlQuery = selectClause + getFromStrHQL() + whereClause + getOrderByStrHQL();
			LOG.debug("HQL Query = {}", hqlQuery);
			Query q = session.createQuery(hqlQuery).setCacheable(isCacheable()).setCacheRegion(getCacheRegion());
			List<U> rslt = q.list();
			LOG.debug("Nalezeno {} záznamů {}", rslt.size(), getVoSimpleName());
			return rslt;
		} catch (RuntimeException he) {
			handleRuntimeException(he);
			String errMsg = WSConfig.getMessageTitle("zaznamNepodariloNacist", "Záznamy se nepodařilo načíst z databáze!");
			throw new WSDaoException(errMsg + "\nHibernateException: " + he.getMessage(), he);
		} finally {
			fireActionEvent("endWork");
		}
	}
	
	/** 
	 * Vrati seznam vsech zaznamu daneho view zobrazujici zadane vlastnosti
	 * a splnujici dany filtr. 
	 */
	public List<T> selectTO(WSFilters.WSFilter filter) throws WSDaoException {
		return selectHql(getSelectStrHQL(), filter);
	}
	
	/**
	 * Vrati zaznamy splnujici filtr jako {@code CiselnikDto} (id, kod, nazev).
	 * Pokud je zadana {@code fallbackNazevProperty} a hodnota {@code nazevProperty}
	 * je null nebo prazdna, pouzije se jako nazev hodnota {@code fallbackNazevProperty}.
	 * @param nazevProperty Nazev promenne ve VO, kterou zobrazit ve sloupci název
	 * @param fallbackNazevProperty Nazev promenne ve VO, kterou zobrazit v pripade, ze nazevProperty
	 * je null nebo ''
	 * @param filter filtr na data
	 * @return Entity převedena do objektu CiselnikDto
	 * @throws WSDaoException vyjímka
	 */
	public List<CiselnikDto> selectCiselnikDto(String nazevProperty, String fallbackNazevProperty, WSFilters.WSFilter filter)
		throws WSDaoException {
		// Builds a constructor expression over id, kod and a name expression. With alias "a",
		// nazevProperty "nazev" and fallback "popis" the name becomes "(case when a.nazev is null
		// or trim(a.nazev) = '' then a.popis else a.nazev end)". The entity must have id and kod
		// properties, and the property names are inserted into the HQL as given.
		String aliasDot = getVoAlias() + ".";
		String nazevExpression = aliasDot + nazevProperty;
		if (fallbackNazevProperty != null) {
			String fallbackNazevExpression = aliasDot + fallbackNazevProperty;
			nazevExpression = "(case when " + nazevExpression + " is null or trim(" + nazevExpression + ") = '' then " +
				fallbackNazevExpression + " else " + nazevExpression + " end)";
		}
		String selectExpression = "SELECT new cz.talretro.vo.CiselnikDto(" + aliasDot + "id, " + aliasDot + "kod, " +
			nazevExpression + ")";
		return selectHql(selectExpression, filter);
	}
	
	/** 
	 * Vrati seznam vsech zaznamu entity zobrazujici zadane vlastnosti
	 * a splnujici dany filtr. 
	 */
	public List<T> selectTOSql(WSFilters.WSFilter filter) throws WSDaoException {
		fireActionEvent("beginWork");
		try {
			Session session = currentSession();
			// Same order of clauses as selectAllSQL, but the where part comes from the filter
			// argument converted to SQL; a null filter gives no where clause at all.
			String whereClause = filter != null ? convertToSqlWhereClause(filter) : "";
			String sqlQuery = getSelectStrSQL() + getFromStrSQL() + whereClause + getOrderByStrSQL();
			LOG.debug("SQL Query = {}", sqlQuery);
			NativeQuery q = session.createNativeQuery(sqlQuery);
			if (!isVoView()) {
				q.addEntity(getVoAlias(), getVoClazz());
			} else {
				initResultTransformerToViewVo(q);
			}
			List<T> rslt = q.list();
			LOG.debug("Nalezeno {} záznamů ", rslt.size(), getVoSimpleName());
			return rslt;
		} catch (RuntimeException he) {
			handleRuntimeException(he);
			String errMsg = WSConfig.getMessageTitle("zaznamNepodariloNacist",
					"Záznamy se nepodařilo načíst z databáze!");
			throw new WSDaoException(errMsg + "\nHibernateException: " + he.getMessage(), he);
		} finally {
			fireActionEvent("endWork");
		}
	}
	
	/** 
	 * Vrati seznam vsech zaznamu daneho view zobrazujici zadane vlastnosti
	 * a splnujici dany filtr. 
	 */
	public List selectRS(WSProjections.WSProjection projection, WSFilters.WSFilter filter, IOrder[] orders) throws WSDaoException {
		fireActionEvent("beginWork");
		try {
			Session session = currentSession();
			// The projection renders its own select list against the alias and class; the FROM
			// uses the simple class name as the HQL entity name, and the where clause follows it
			// directly.
			String projectionClause = projection.toString(getVoAlias(), getVoClazz());
			String whereClause = filter != null ? convertToWhereClause(filter) : "";
			

 
			String hqlQuery = "SELECT " + projectionClause;
			hqlQuery+= " FROM " + getVoSimpleName() + " " + getVoAlias();
			hqlQuery+=whereClause;
			
			// When the projection groups, the result is both grouped and ordered by the
			// projection's grouping columns; when it does not, neither GROUP BY nor ORDER BY is
			// appended.
			if (projection.isGroupBy()) {				
				hqlQuery += " GROUP BY " + projection.toGroupedByString(getVoAlias(), getVoClazz());	
			}
			
			if (projection.isGroupBy()) {				
				hqlQuery += " ORDER BY " + projection.toOrderByString(getVoAlias(), getVoClazz());	
			}
			
			LOG.debug("HQL Query = {}", hqlQuery);
			Query q = session.createQuery(hqlQuery).setCacheable(isCacheable()).setCacheRegion(getCacheRegion());
			List rslt = q.list();
			
			return rslt;
		} catch (RuntimeException he) {
			handleRuntimeException(he);
			String errMsg = WSConfig.getMessageTitle("zaznamNepodariloNacist", "Záznamy se nepodařilo načíst z databáze!");
			throw new WSDaoException(errMsg + "\nHibernateException: " + he.getMessage(), he);
		} finally {
			fireActionEvent("endWork");
		}
	}
	
    /**
     * Vrati seznam vsech zaznamu daneho view zobrazujici zadane vlastnosti
     * a splnujici dany filtr.
     */

	public List selectRSSql(WSProjections.WSProjection projection, WSFilters.WSFilter filter, IOrder[] orders) throws WSDaoException {
		if (!isSQLSupported()) {
			throw new UnsupportedOperationException("SQL isn't supported!");
		}
		fireActionEvent("beginWork");
		try {
			Session session = currentSession();
			// The native query has no entity or transformer registered, so rows come back as raw
			// scalars or Object[] values.
			String sqlQuery = buildSqlQuery(projection, filter);
			NativeQuery q = session.createNativeQuery(sqlQuery);
			List rslt = q.list();
			return rslt;
		} catch (RuntimeException he) {
			handleRuntimeException(he);
			String errMsg = WSConfig.getMessageTitle("zaznamNepodariloNacist", "Záznamy se nepodařilo načíst z databáze!");
			throw new WSDaoException(errMsg + "\nHibernateException: " + he.getMessage(), he);
		} finally {
			fireActionEvent("endWork");
		}
	}
	
	/**
	 * Pomocna metoda pro selectRSSql. Vrati vytvoreny sql query.
	 * 
	 * @param projection vybrane stlpce
	 * @param filter zadany filter
	 * @return sql query
	 */
	protected String buildSqlQuery(WSProjections.WSProjection projection, WSFilters.WSFilter filter) {
		// Produces "SELECT <columns> FROM <table> <alias> [<joins>]<where> [GROUP BY ... ORDER BY
		// ...]"; columns come from the DAO mapping. The where string is appended with no
		// separator, so it must supply its own leading space and keyword.
		String projectionClause = projection.toSqlString(getMapping(), getVoClazz(), getVoAlias());
		String whereClause = filter != null ? convertToSqlWhereClause(filter) : "";

		String sqlQuery = "SELECT " + projectionClause;
		sqlQuery += " FROM " + getTableName() + " " + getVoAlias();
		// join
		if (projection.hasJoin()) {
			sqlQuery += " " + projection.toJoinString(getMapping());
		}

		sqlQuery += whereClause;

		if (projection.isGroupBy()) {
			sqlQuery += " GROUP BY " + projection.toGroupedBySqlString(getMapping(), getVoClazz(), getVoAlias());
		}

		if (projection.isGroupBy()) {
			sqlQuery += " ORDER BY " + projection.toOrderBySqlString(getMapping(), getVoClazz(), getVoAlias());
		}

		LOG.debug("SQL Query = {}", sqlQuery);
		return sqlQuery;
	}

	/**
     * Vrati seznam vsech zaznamu daneho view zobrazujici zadane vlastnosti
     * a splnujici dany filtr.
     */
	@Override
	public List selectRSSqlWithSubselect(WSProjections.WSProjection projection, WSFilters.WSFilter filter, IOrder[] orders, WSProjections.WSProjection subProjection, WSFilters.WSFilter subFilter, IOrder[] subOrders) throws WSDaoException {
		if (!isSQLSupported()) {
			throw new UnsupportedOperationException("SQL isn't supported!");
		}
		fireActionEvent("beginWork");
		try {
			Session session = currentSession();
			// The inner query is built first with the same builder as selectRSSql and then used as
			// a derived table named s in the outer query.
			String subQuery = buildSqlQuery(subProjection, subFilter);
			String sqlQuery = buildSqlQueryWithSubquery(projection, filter, subQuery);
			NativeQuery q = session.createNativeQuery(sqlQuery);
			List rslt = q.list();
			return rslt;
		} catch (RuntimeException he) {
			handleRuntimeException(he);
			String errMsg = WSConfig.getMessageTitle("zaznamNepodariloNacist", "Záznamy se nepodařilo načíst z databáze!");
			throw new WSDaoException(errMsg + "\nHibernateException: " + he.getMessage(), he);
		} finally {
			fireActionEvent("endWork");
		}
	}

	/**
	 * Pomocna metoda pro selectRSSqlWithSubselect. Vrati vytvoreny sql query z vnorenym selectem.
	 * 
	 * @param projection vybrane stlpce
	 * @param filter zadany filter
	 * @param subQuery vnoreny sql dotaz
	 * @return vytvoreny sql query
	 */
	protected String buildSqlQueryWithSubquery(WSProjections.WSProjection projection, WSFilters.WSFilter filter, String subQuery) {
		// The outer projection and filter are rendered without alias or mapping, against the VO
		// class and FK properties, so they refer to column names of the derived table s rather
		// than to the base table.
		String projectionClause = projection.toString();
		String whereClause = filter != null ? filter.toString(getVoClazz(), null, getFkProperties()) : "";

		String sqlQuery = "SELECT " + projectionClause;
		sqlQuery += " FROM (" + subQuery + ") as s";
		sqlQuery += whereClause;

		// GROUP BY and ORDER BY use the same string and are added only when it is non-empty; if it
		// were "kod" the query would end with "GROUP BY kod ORDER BY kod".
		final String groupBy = projection.toGroupedByString(null, null);
		if (!groupBy.isEmpty()) {
			sqlQuery += " GROUP BY " + groupBy;
		}

		if (!groupBy.isEmpty()) {
			sqlQuery += " ORDER BY " + groupBy;
		}
		
		LOG.debug("SQL Query = {}", sqlQuery);
		return sqlQuery;
	}
	
	/** Vrati seznam vsech zaznamu dane tabulky. */
	public List selectAllRS(String[] propNames) throws WSDaoException {
		fireActionEvent("beginWork");
		try {
			Session session = currentSession();
			String projectionStr;
			// Null or empty names select the whole entity through its alias. Otherwise names are
			// joined with the alias: {"kod", "nazev"} with alias "a" gives "a.kod, a.nazev ",
			// where the trailing space separates the list from the FROM fragment.
			if (propNames == null || propNames.length ==0) {
				projectionStr = getVoAlias();
			} else {
				StringBuilder sb = new StringBuilder();
				for (int i=0; i<propNames.length; i++) {	
					sb.append(getVoAlias());
					sb.append(".");
					sb.append(propNames[i]);
					sb.append( i == propNames.length -1 ? " " : ", ");
				}
				projectionStr = sb.toString();
			}
			// With several properties Hibernate returns one Object[] per row, with a single
			// property plain values, and with the alias whole entities.
			String hqlQuery = "SELECT " + projectionStr + getFromStrHQL() + getFilterStrHQL() + getOrderByStrHQL();
			LOG.debug("HQL Query = {}", hqlQuery);
			Query q = session.createQuery(hqlQuery).setCacheable(isCacheable()).setCacheRegion(getCacheRegion());
			List rslt = q.list();
			LOG.debug("Nalezeno {} záznamů {}", rslt.size(), getVoSimpleName());
			return rslt;
		} catch (RuntimeException he) {
			handleRuntimeException(he);
			String errMsg = WSConfig.getMessageTitle("zaznamNepodariloNacist", "Záznamy se nepodařilo načíst z databáze!");
			throw new WSDaoException(errMsg + "\n HibernateException: " + he.getMessage(), he);
		} finally {
			fireActionEvent("endWork");
		}
	}
    
	/** 
	 * Vrati seznam vsech zaznamu daneho view zobrazujici zadane vlastnosti
	 * a splnujici dany filtr.
	 */
	public List selectAllRSSql(String propNames[]) throws WSDaoException {
		if (!isSQLSupported()) {
			throw new UnsupportedOperationException("SQL isn't supported!");
		}
		fireActionEvent("beginWork");
		try {
			Session session = currentSession();
			String projectionStr;
			if (propNames == null || propNames.length ==0) {
				projectionStr = getVoAlias();
			} else {
				StringBuilder sb = new StringBuilder();
				for (int i=0; i<propNames.length; i++) {	
					sb.append(getVoAlias());
					sb.append(".");
					// Property names are turned into column names with convertToColumn, because
					// the native query addresses table columns rather than VO properties.
					sb.append(convertToColumn(propNames[i]));
					sb.append( i == propNames.length -1 ? " " : ", ");
				}
				projectionStr = sb.toString();				
			}	
			String sqlQuery = "SELECT " + projectionStr + getFromStrSQL() + getFilterStrSQL() + getOrderByStrSQL();
			LOG.debug("SQL Query = {}", sqlQuery);
			NativeQuery q = session.createNativeQuery(sqlQuery);
			List rslt = q.list();
			LOG.debug("Nalezeno {} záznamů.", rslt.size());
			return rslt;
		} catch (RuntimeException he) {
			handleRuntimeException(he);
			String errMsg = WSConfig.getMessageTitle("zaznamNepodariloNacist", "Z\u00E1znamy se nepodařilo načíst z databáze!");
			throw new WSDaoException(errMsg + "\nHibernateException: " + he.getMessage(), he);
		} finally {
			fireActionEvent("endWork");
		}
	}
    
    /**
     * Vrati seznam vsech objektu dle zadaneho filtru ohranicene startIndex
     * a pageSize.
     */
    public List<T> selectPageTO(final int startIndex, final int pageSize, WSFilters.WSFilter filter) throws WSDaoException {
        fireActionEvent("beginWork");
        try {
            Session session = currentSession();
            String whereClause = filter != null ? convertToWhereClause(filter) : "";
            String hqlQuery = getSelectStrHQL() + getFromStrHQL() + whereClause + getOrderByStrHQL();
            LOG.debug("HQL Query = {}", hqlQuery);
            // Unlike most reads here the query is not marked cacheable. startIndex is the 0-based
            // first row and pageSize the maximum row count, applied after the DAO ordering;
            // selectByPrefix relies on this with (0, 1).
            Query query = session.createQuery(hqlQuery);           
            query.setFirstResult(startIndex);
            query.setMaxResults(pageSize);
            List<T> rslt = query.list();
            return rslt;		
        } catch (RuntimeException he) {
            handleRuntimeException(he);
            String errMsg = WSConfig.getMessageTitle("zaznamNepodariloNacist", "Záznamy se nepodařilo načíst z databáze!");
            throw new WSDaoException(errMsg + "\n HibernateException: " + he.getMessage(), he);
        } finally {
            fireActionEvent("endWork");
        }
    }
    
   

	@Override
	public ScrollableResults<T> selectScrollTO(final int startIndex, final int pageSize, WSFilters.WSFilter filter, String[] secondaryAliases)
        	throws WSDaoException {
		Query query;
		SecondaryAliasesProviderImpl provider = null;
        fireActionEvent("beginWork");
        try {
            Session session = currentSession();
            // HQL is preferred whenever supported; the SQL path is the fallback, and a DAO
            // supporting neither fails with IllegalStateException, which handleRuntimeException
            // rethrows unchanged.
            if (isHQLSupported()) {
                String hqlQuery = getSelectStrHQL() + getFromStrHQL() + convertToWhereClause(filter) + getOrderByStrHQL();
                LOG.debug("HQL Query = {}", hqlQuery);
                query = session.createQuery(hqlQuery);
            } else {
                if (!isSQLSupported()) {
                	throw new IllegalStateException("DAO does not support HQL nor SQL queries");
                }
                String sqlQuery = getSelectStrSQL() + getFromStrSQL() + convertToSqlWhereClause(filter) + getOrderByStrSQL();
                LOG.debug("SQL Query = {}", sqlQuery);
                NativeQuery q = session.createNativeQuery(sqlQuery);
                if (!isVoView()) {
                    q.addEntity(getVoAlias(), getVoClazz());
                } else {
                	// For view DAOs the provider receives the aliases before the transformer is
                	// installed, either the caller's secondaryAliases or column labels read from
                	// the query metadata.
                	provider = new SecondaryAliasesProviderImpl();
                	provider.setAliases(resolveSecondaryAliases(session, sqlQuery, secondaryAliases));
                	initResultTransformerToViewVo(q, provider);
                }
                query = q;
            }          
            // The fetch size of 2000 is passed as a hint to the JDBC driver so rows arrive in
            // batches while the caller scrolls.
            query.setFetchSize(DEFAULT_FETCH_SIZE);
            // -1 means no limit for startIndex and pageSize; any other value is passed to
            // Hibernate as the first row and maximum row count.
            if (startIndex != -1) {             
                query.setFirstResult(startIndex);
            }
            if (pageSize != -1) {
                query.setMaxResults(pageSize);
            }
            // The cursor is still open when this method returns and "endWork" fires; the caller
            // must close it, and FORWARD_ONLY allows moving only forward.
            ScrollableResults<T> result = query.scroll(ScrollMode.FORWARD_ONLY);
            return result;      
        } catch (RuntimeException he) {
            handleRuntimeException(he);
            String errMsg = WSConfig.getMessageTitle("zaznamNepodariloNacist", "Záznamy se nepodařilo načíst z databáze!");
            throw new WSDaoException(errMsg + "\n HibernateException: " + he.getMessage(), he);
        } finally {
        	fireActionEvent("endWork");
        }
	}
	
	/**
	 * There are two options.
	 * <ol>
	 * <li>secondaryAliases!=null - return as it is.</li>
	 * <li>secondaryAliases==null - read them from the query metadata.</li>
	 * </ol>
	 */
	private String[] resolveSecondaryAliases(Session session, String sqlQuery, String[] secondaryAliases) {
		// Caller-supplied names win and are returned as they are; only when they are null is the
		// query prepared once to read its column labels.
		if (secondaryAliases != null) {
			return secondaryAliases;
		}
		return readColumnAliases(session, sqlQuery);
	}
	
	private String[] readColumnAliases(Session session, final String sqlQuery) {
		// A one-element array is used because the anonymous Work class cannot assign a local
		// variable of the enclosing method.
		final String[][] aliases = new String[1][];
		session.doWork(new Work() {
            @Override
            public void execute(Connection connection) throws SQLException {
            	try (PreparedStatement statement = connection.prepareStatement(sqlQuery)) {
            		ResultSetMetaData metaData = statement.getMetaData();
                	// Some drivers return null from PreparedStatement.getMetaData; then the query
                	// is executed with at most one row just to obtain the result set metadata.
                	// Both the statement and the result set are closed by try-with-resources.
                	if (metaData == null) {
                		// driver neposkytuje metadata bez spusteni dotazu
                		statement.setMaxRows(1);
                		try (ResultSet resultSet = statement.executeQuery()) {
                			metaData = resultSet.getMetaData();
                		}
                	}
                	aliases[0] = readColumnAliases(metaData);
                }
            }
		});
		return aliases[0];
	}

	private String[] readColumnAliases(ResultSetMetaData metaData) throws SQLException {
		int count = metaData.getColumnCount();
		String[] aliases = new String[count];
		for (int i=0; i<count; i++) {
			// Labels are read from 1-based JDBC indexes into a 0-based array, and getColumnLabel
			// returns the AS alias where the SQL gives one, which is the key the transformer
			// stores each value under.
			aliases[i] = metaData.getColumnLabel(i+1);
		}	
		return aliases;
	}
	
	public List selectView(WSQuery query, boolean bTransformToViewVo) throws WSDaoException {
		// -1 for both start index and page size means the whole result with no paging.
		return (selectView(query, bTransformToViewVo, -1, -1));
	}
	
	/** 
	 * Vrati seznam zaznamu daneho view dle zadaneho dotazu. 
	 * @param query Definice dotazu
	 * @param startIndex index prvniho zaznamu, -1 bez omezeni
	 * @param pageSize maximalni pocet zaznamu, -1 bez omezeni
	 */
	public List selectView(WSQuery query, boolean bTransformToViewVo, int startIndex, int pageSize) throws WSDaoException {
		fireActionEvent("beginWork");
		try {
			Session session = currentSession();
			// WSQueryInterpreter turns the WSQuery into HQL using this DAO, and the result is
			// cached in this DAO's region when cacheable.
			final WSQueryInterpreter qi = new WSQueryInterpreter(query, this);

			String hqlQuery = qi.getQueryHQL();
			LOG.debug("HQL Query = {}", hqlQuery);
			Query q = session.createQuery(hqlQuery).setCacheable(isCacheable()).setCacheRegion(getCacheRegion());
			if (startIndex != -1) {
				q.setFirstResult(startIndex);
			}
			if (pageSize != -1) {
				q.setMaxResults(pageSize);
			}

			// Without the transformer rows come back as Hibernate returns them, for example
			// Object[] for multi-column selects; with it each row becomes a WSViewVo.
			if (bTransformToViewVo) {
				initResultTransformerToViewVo(q);
			}
			List rslt = q.list();
			LOG.debug("Nalezeno {} záznamů", rslt.size());
			return rslt;
		} catch (RuntimeException he) {
			handleRuntimeException(he);
			String errMsg = WSConfig.getMessageTitle("zaznamNepodariloNacist", "Záznamy se nepodařilo načíst z databáze!");
			throw new WSDaoException(errMsg + "\nHibernateException: " + he.getMessage(), he);
		} finally {
			fireActionEvent("endWork");
		}
	}
	
	@Override
	public ScrollableResults<T> selectScrollView(WSQuery query, boolean bTransformToViewVo, int startIndex, int pageSize) throws WSDaoException {
		fireActionEvent("beginWork");
		try {
			Session session = currentSession();
			final WSQueryInterpreter qi = new WSQueryInterpreter(query, this);

			String hqlQuery = qi.getQueryHQL();
			LOG.debug("HQL Query = {}", hqlQuery);
			// Same query as selectView, but fetched through a forward-only cursor in batches of
			// DEFAULT_FETCH_SIZE; the caller must close the returned cursor.
			Query q = session.createQuery(hqlQuery).setCacheable(isCacheable()).setCacheRegion(getCacheRegion()).setFetchSize(DEFAULT_FETCH_SIZE);
			if (startIndex != -1) {
				q.setFirstResult(startIndex);
			}
			if (pageSize != -1) {
				q.setMaxResults(pageSize);
			}

			if (bTransformToViewVo) {
				initResultTransformerToViewVo(q);
			}
			ScrollableResults<T> rslt = q.scroll(ScrollMode.FORWARD_ONLY);
			return rslt;
		} catch (RuntimeException he) {
			handleRuntimeException(he);
			String errMsg = WSConfig.getMessageTitle("zaznamNepodariloNacist", "Záznamy se nepodařilo načíst z databáze!");
			throw new WSDaoException(errMsg + "\nHibernateException: " + he.getMessage(), he);
		} finally {
			fireActionEvent("endWork");
		}
	}
	/** Vrati dany persistentni objekt urceny zadanym primarnim klicem. */
	public T selectByPk(final PK pk) throws WSDaoException {
		fireActionEvent("beginWork");
		try {
			Session session = currentSession();
			
			@SuppressWarnings("unchecked")
			T obj = session.get(getVoClazz(), pk);
			return obj;
		} catch (HibernateException he) {
	      	handleHibernateExceptionAndCloseSession(he);
	      	String errMsg = WSConfig.getMessageTitle("zaznamChybaHledaniNeboNacitani",
	      		"Chyba během hledání nebo načítání záznamu v datovém zdroji.");
	        throw new WSDaoException(errMsg + "\nHibernateException: " + he.getMessage(), he);
		} finally {
			fireActionEvent("endWork");
		}
	}
	
	/** 
	 * Vráti záznam z DB podle kódu VO, nebo null pokud neexistuje.
	 * 
	 * Načítají se až dva záznamy, aby šlo odhalit více záznamů se stejným kódem;
	 * v takovém případě metoda vyhodí WSDaoException.
	 * */
	public T selectByCode(final String code) throws WSDaoException {
		// Only VOs marked as having a code support this lookup; for others it fails before any
		// work event fires.
		if (!isVoKodable()) {
    		throw new UnsupportedOperationException("Metoda 'selectByCode(code)' není entitě '" + getVoSimpleName() +
				"' podporována!");
    	}
		fireActionEvent("beginWork");
		try {
		  	Session session = this.currentSession();		  	
		  	CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
			CriteriaQuery<T> criteria = criteriaBuilder.createQuery(getVoClazz());
			Root<T> root = criteria.from(getVoClazz());
			criteria.select(root);			
			criteria.where(criteriaBuilder.equal(root.get("kod"), code));

			LOG.debug("Criteria={}", criteria);
			// At most two rows are fetched: zero rows return null, one row returns the entity, and
			// two rows prove the code is not unique. The WSDaoException thrown for duplicates is
			// checked, so it passes the RuntimeException handler below unchanged.
			List<T> rslt = session.createQuery(criteria).setFirstResult(0).setMaxResults(2).list();

			if (rslt.size() < 1) return(null);
			
			if (rslt.size() > 1) {
			      	String errMsg = WSConfig.getMessageTitle("daoNekonzistDatabazeViceZaznamu", 
			      		"Nekonzistence v databázi.\nNalezeno více záznamů, kterým obsahují stejný kód %p!", 
			      		code);
			      	throw new WSDaoException(errMsg);
			}
			return rslt.get(0);
		} catch (RuntimeException he) {
			handleRuntimeException(he);
	      	String errMsg = WSConfig.getMessageTitle("zaznamChybaHledaniNeboNacitani", 
	      		"Chyba během hledání nebo načítání záznamu v datovém zdroji.");
	      	throw new WSDaoException(errMsg + "\n HibernateException: " + he.getMessage(), he);
		} finally {
			fireActionEvent("endWork");
		}
	}
	
	/** 
     * Vrati prvni zaznam z DB podle parametru propertyName a value
     * o ktere se predpoklada, ze bude zaznamem jedinecnym.
     * 
     * @param propertyName nazev jmena promenne ve VO
     * @param value hodnota promenne ktera jednoznacne identifikuje zaznam
     * */
	public T selectByValue(final String propertyName, Object value) throws WSDaoException {
		fireActionEvent("beginWork");
		try {
		  	Session session = this.currentSession();		  	
		  	CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
			CriteriaQuery<T> criteria = criteriaBuilder.createQuery(getVoClazz());
			Root<T> root = criteria.from(getVoClazz());
			criteria.select(root);			
			// The property name goes into the criteria path as given and must exist on the VO.
			// Only one row is fetched and no order is set, so when several rows match, the
			// database picks which one is returned.
			criteria.where(criteriaBuilder.equal(root.get(propertyName), value));

			LOG.debug("Criteria={}", criteria);
			List<T> rslt = session.createQuery(criteria).setFirstResult(0).setMaxResults(1).list();

			if (rslt.size() < 1) return(null);
			
			return rslt.get(0);
		} catch (RuntimeException he) {
			handleRuntimeException(he);
	      	String errMsg = WSConfig.getMessageTitle("zaznamChybaHledaniNeboNacitani", 
	      		"Chyba během hledání nebo načítání záznamu v datovém zdroji.");
	      	throw new WSDaoException(errMsg + "\n HibernateException: " + he.getMessage(), he);
		} finally {
			fireActionEvent("endWork");
		}
	}

	/** 
	 * Vrati prvni zaznam z DB jehoz property propertyName zacina zadanym prefixem.
	 * @return VO nebo null pokud chybi
	 */
	public T selectByPrefix(String propertyName, String prefix) throws WSDaoException {
		fireActionEvent("beginWork");
		try {
			// The prefix filter is added to the DAO's secondary filters only for this query and
			// removed in finally, so the DAO's filter state is restored even when the query fails.
			WSFilters.WSFilter prefixHqlFilter = WSFilters.begins(propertyName, prefix);
			putSecondaryFilter(prefixHqlFilter);
			List<T> rslt;
			try {
				// selectPageTO(0, 1, ...) returns at most the first row under the DAO ordering; it
				// fires its own work events and turns its failures into WSDaoException, which
				// passes through the HibernateException handler here.
				rslt = selectPageTO(0, 1, getAllFilters());
			} finally {
				removeSecondaryFilter(prefixHqlFilter);
			}
			if (rslt.size() < 1) return(null);
			return rslt.get(0);
		} catch (HibernateException he) {
			handleHibernateExceptionAndCloseSession(he);
	      	String errMsg = WSConfig.getMessageTitle("zaznamChybaHledaniNeboNacitani",
	      		"Chyba během hledání nebo načítání záznamu v datovém zdroji.");
			throw new WSDaoException(errMsg + "\n HibernateException: " + he.getMessage(), he);
		} finally {
			fireActionEvent("endWork");
		}
	}

	
 	/** 
 	 * Vrati prvni zaznam z DB splnujici zadaný filtr.
	 * Dulezite je zadat filter, nebo pouzit setSecondaryFilter() pokud je nutne
	 * vybirat z omezene podmnoziny.
	 */
	public T selectFirstTO(WSFilters.WSFilter filter) throws WSDaoException {
        fireActionEvent("beginWork");
        try {
            Session session = currentSession();
            String whereClause = filter != null ? convertToWhereClause(filter) : "";
            String hqlQuery = getSelectStrHQL() + getFromStrHQL() + whereClause + getOrderByStrHQL(); 
            LOG.debug("HQL Query = {}", hqlQuery);
            // Only the first row under the DAO ordering is fetched; an empty result gives null
            // rather than an exception.
            Query q = session.createQuery(hqlQuery).setFirstResult(0).setMaxResults(1).setCacheable(isCacheable()).setCacheRegion(getCacheRegion());         
            List<T> rslt = (List<T>) q.list();
            T vo = rslt.size() > 0 ? rslt.get(0) : null;
            return vo;            
        } catch (RuntimeException he) {
            handleRuntimeException(he);
            String errMsg = WSConfig.getMessageTitle("zaznamChybaHledaniNeboNacitani", 
            	"Chyba během hledání nebo načítání záznamu v datovém zdroji.");
            throw new WSDaoException(errMsg + "\n HibernateException: " + he.getMessage(), he);
        } finally {
            fireActionEvent("endWork");
        }      
    }

	/** 
	 * Vrati prvni zaznam z DB splnujici zadaný filtr (SQL).
	 * Dulezite je zadat filter, nebo pouzit setSecondaryFilter() pokud je nutne
	 * vybirat z omezene podmnoziny.
	 */
	public T selectFirstTOSql(WSFilters.WSFilter filter) throws WSDaoException {		
		fireActionEvent("beginWork");
		try {
			Session session = currentSession();
			String whereClause = filter != null ? convertToSqlWhereClause(filter) : "";
			String sqlQuery = getSelectStrSQL() + getFromStrSQL() + whereClause + getOrderByStrSQL();  
			LOG.debug("SQL Query = {}", sqlQuery);
			NativeQuery q = session.createNativeQuery(sqlQuery);
			// The native query is limited to one row, and the entity or view mapping is chosen in
			// the same way as in selectAllSQL.
			q.setMaxResults(1).setCacheable(isCacheable()).setCacheRegion(getCacheRegion());  
			if (!isVoView()) {
				q.addEntity(getVoAlias(), getVoClazz());
			} else {
				initResultTransformerToViewVo(q);
			}         
			List<T> rslt = (List<T>) q.list();
			T vo = rslt.size() > 0 ? rslt.get(0) : null;
			return vo;
		} catch (RuntimeException he) {
			handleRuntimeException(he);
			String errMsg = WSConfig.getMessageTitle("zaznamChybaHledaniNeboNacitani", 
				"Chyba během hledání nebo načítání záznamu v datovém zdroji.");
			throw new WSDaoException(errMsg + "\n HibernateException: " + he.getMessage(), he);
		} finally {
			fireActionEvent("endWork");
		}
	}
	
	/** Vrati pocet zaznamu entity vyhovujicich aktualnimu filtru (SQL). */
    public int selectRowCountSQL() throws WSDaoException {    
        fireActionEvent("beginWork");
        try {
            Session session = currentSession();
            // Counts directly on the table with the DAO's SQL filter and no ordering; the result
            // is cached only when the cache extension is enabled.
            String fromClause = "from " + getTableName() + " as " + getVoAlias();
            String sqlQuery = "SELECT count(*) " + fromClause + " " + getFilterStrSQL();
            LOG.debug("SQL Query = {}", sqlQuery);
            NativeQuery q = session.createNativeQuery(sqlQuery);
            if (isCacheExtensionEnabled()) {
                q.setCacheable(isCacheable());
                q.setCacheRegion(getCacheRegion());
            }
            // The driver decides the Number subtype of count(*), so the value is read through
            // Number and narrowed with intValue().
            return (((Number) q.uniqueResult()).intValue());
        } catch (RuntimeException he) {
            handleRuntimeException(he);
            String errMsg = WSConfig.getMessageTitle("zaznamChybaHledaniNeboNacitani", 
            	"Chyba během hledání nebo načítání záznamu v datovém zdroji.");
            throw new WSDaoException(errMsg + "\n HibernateException: " + he.getMessage(), he);
        } finally {
            fireActionEvent("endWork");
        }
    }
    

    /** Vrati primarni klice zaznamu entity vyhovujicich aktualnimu filtru (SQL). */
    public List<Integer> selectRowIDsSQL() throws WSDaoException {    
        fireActionEvent("beginWork");
        try {
            Session session = currentSession();
            // Only the primary key column of the table is selected, in the DAO's SQL filter and
            // order, so the list holds whatever value type the driver returns for that column.
            String selectStrSQL = "SELECT " + getVoAlias() + "." + getPkColumnName(); 
            String sqlQuery = selectStrSQL + getFromStrSQL() + getFilterStrSQL() + getOrderByStrSQL();
            LOG.debug("SQL Query = {}", sqlQuery);
            NativeQuery q = session.createNativeQuery(sqlQuery);            
            return q.list();
        } catch (RuntimeException he) {
            handleRuntimeException(he);
            String errMsg = WSConfig.getMessageTitle("zaznamChybaHledaniNeboNacitani", 
            	"Chyba během hledání nebo načítání záznamu v datovém zdroji.");
            throw new WSDaoException(errMsg + "\n HibernateException: " + he.getMessage(), he);
        } finally {
            fireActionEvent("endWork");
        }
    }

    /** Vrati pocet zaznamu pouzite entity definovane zadanym filtrem. */
	public int selectRowCount(WSFilters.WSFilter filter) throws WSDaoException {
		fireActionEvent("beginWork");
		String hqlQuery = null;
		try {
			Session session = currentSession();
			String fromClause = " FROM " + getVoSimpleName() + " " + getVoAlias();
			String whereClause = filter != null ? convertToWhereClause(filter) : "";
			// HQL count(*) returns a long, which is checked against the int range before
			// narrowing, so a count of 3000000000 raises WSDaoException instead of being
			// truncated.
			hqlQuery = "SELECT count(*)" + fromClause + whereClause;
			LOG.debug("HQL Query = {}", hqlQuery);
			Query q = session.createQuery(hqlQuery);
			if (isCacheExtensionEnabled()) {
				q.setCacheable(isCacheable());
				q.setCacheRegion(getCacheRegion());
			}
			List list = q.list();
			long lcount = ((Number) list.get(0)).longValue();
			// This WSDaoException is checked, so it is not intercepted by the RuntimeException
			// handler below and reaches the caller as thrown.
			if (lcount > Integer.MAX_VALUE) {
				String errMsg = WSConfig.getMessageTitle("daoPocetRadekMimoRozsah", "Počet řádek v tabulce je mimo vymezený rozsah.");
				throw new WSDaoException(errMsg);
			}

			LOG.debug("count(*) of {} = {}", getVoSimpleName(), lcount);
			return ((int) lcount);
		} catch (RuntimeException he) {
			handleRuntimeException(he);
			String errMsg = WSConfig.getMessageTitle("zaznamChybaHledaniNeboNacitani",
				"Chyba během hledání nebo načítání záznamu v datovém zdroji.");
			throw new WSDaoException(errMsg + "\n HibernateException: " + he.getMessage(), he);
		} finally {
			fireActionEvent("endWork");
		}
	}

	/**
	 * Vrati poradi (pozici od 0) zaznamu s danym PK v seznamu serazenem
	 * a filtrovanem dle aktualniho nastaveni, nebo -1 pokud zaznam nenalezen.
	 */
	public int selectRowNumber(PK pk) throws WSDaoException {
		fireActionEvent("beginWork");
		Statement statement = null;
		try {
			Session session = currentSession();
			// The inner query numbers every filtered row with row_number() over the DAO's ORDER BY
			// fragment; the outer query picks the number of the row whose primary key matches :pk.
			String selectStr = "select " + getVoAlias() + "." + getPkColumnName() + ", " 
							+ " row_number() over (" + getOrderByStrSQL() + ") as row_number"
							+ getFromStrSQL() + getFilterStrSQL() + getOrderByStrSQL();
			String sqlQuery = "select row_number from (" + selectStr + ") as t"
								+ " where " + getPkColumnName() + "=:pk;";
	            
			LOG.debug("SQL Query = {}", sqlQuery);
			Query q = session.createNativeQuery(sqlQuery);
			q.setParameter("pk", pk);
			Number result = (Number) q.uniqueResult();
			// row_number starts at 1, so a record third in the order returns 2; when no row
			// matches, uniqueResult yields null and the method returns -1.
			return (result == null) ? -1 : (result.intValue() - 1);

		} catch (RuntimeException he) {
			handleRuntimeException(he);
			String errMsg = WSConfig.getMessageTitle("zaznamChybaHledani", "Chyba během hledání záznamu v datovém zdroji.");
			throw new WSDaoException(errMsg + "\n HibernateException: " + he.getMessage(), he);
		} finally {
			try {
				if (statement != null) {
					statement.close();
				}
			} catch (java.sql.SQLException e) {

			}
			;
			fireActionEvent("endWork");
		}
	} 
	
	/**
	 * Vrati PK <b>prvniho záznamu</b> splnujiciho zadane kriterium.
	 * Dulezite je zadat filter, nebo pouzit setSecondaryFilter() pokud je nutne
	 * vybirat z omezene podmnoziny.
	 * 
	 * @return PK zaznamu, <code>null</code> pokud zaznam neexistuje
	 */
	public PK selectFirstPk(WSFilters.WSFilter filter) throws WSDaoException {
		fireActionEvent("beginWork");
		try {
            Session session = currentSession();
            String whereClause = filter != null ? convertToWhereClause(filter) : "";
            // Selects only the id property of the first row under the DAO ordering and filter.
            String hqlQuery = "SELECT " + getVoAlias() + ".id" + getFromStrHQL() + whereClause + getOrderByStrHQL();
            LOG.debug("HQL Query = {}", hqlQuery);
            Query q = session.createQuery(hqlQuery).setFirstResult(0).setMaxResults(1).setCacheable(isCacheable()).setCacheRegion(getCacheRegion());         
            List rslt = q.list();
            Object pk = (rslt.size() > 0) ? rslt.get(0) : null;
            // A numeric id of any Number subtype is converted to Integer before the cast to PK,
            // for example Long 42 becomes Integer 42.
            if (pk instanceof Number) {
            	pk = Integer.valueOf(((Number) pk).intValue());
            }
            return (PK) pk;            
        } catch (RuntimeException he) {
            handleRuntimeException(he);
            String errMsg = WSConfig.getMessageTitle("zaznamChybaHledani", "Chyba během hledání záznamu v datovém zdroji.");
            throw new WSDaoException(errMsg + "\nHibernateException: " + he.getMessage(), he);
        } finally {
            fireActionEvent("endWork");
        }
	}
	
	/**
	 * Subclasses decide how the neighbouring key is found from the filter property, the filter and
	 * the offset.
	 */
	public abstract PK selectNextPk(final String filterProperty, WSFilters.WSFilter filter, int offset) throws WSDaoException;
	
	/**
	 * Zjisti zda existuje zaznamu pro dany filtr.
	 * 
	 * @return <code>true</code> pokud zaznam existuje
	 */
	public boolean exists(WSFilters.WSFilter filter) throws WSDaoException {
		fireActionEvent("beginWork");
        try {
            Session session = currentSession();
            String whereClause = (filter == null) ? "" : convertToWhereClause(filter);
            String hqlQuery = "SELECT 1 " + getFromStrHQL() + whereClause;
            LOG.debug("HQL Query = {}", hqlQuery);
            // "SELECT 1" with one row at most keeps the query cheap, and uniqueResult returns null
            // when nothing matches, which becomes false.
            Query q = session.createQuery(hqlQuery).setMaxResults(1).setCacheable(isCacheable()).setCacheRegion(getCacheRegion());         
            Object r = q.uniqueResult();
            return r != null;            
        } catch (RuntimeException he) {
            handleRuntimeException(he);
            String errMsg = WSConfig.getMessageTitle("zaznamChybaHledaniNeboNacitani", 
            	"Chyba během hledání nebo načítání záznamu v datovém zdroji.");
            throw new WSDaoException(errMsg + "\n HibernateException: " + he.getMessage(), he);
        } finally {
            fireActionEvent("endWork");
        }
	}
	
	private void handleStaleStateException(StaleStateException cause, Session session, T persistentObject)
			throws WSStaleStateException, WSDaoException {
		// Always ends by throwing. The transaction is rolled back first; then the stale object is
		// evicted so that session.get reads the current row from the database instead of returning
		// the stale instance from the session.
		rollbackTransaction();
		T staleVo = null;
		T dbVo = null;
		if (persistentObject != null) {
			staleVo = persistentObject;
			session.evict(staleVo);
			@SuppressWarnings("unchecked")
			T obj = session.get(getVoClazz(), staleVo.getId());
			dbVo = obj;
			// dbVo stays null when the row has been deleted in the meantime; otherwise the fresh
			// copy is evicted too, so both objects reach the caller detached in
			// WSStaleStateException.
			if (dbVo != null) {
				session.evict(dbVo);
			}
		}
		session.clear();
		String message = WSConfig.getMessageTitle("daoDetekovanKonkurenciPristup", 
			"Detekován konkurenční přístup k tomuto záznamu.");
		throw new WSStaleStateException(message, cause, staleVo, dbVo);
	}

	private void handleWriteRuntimeException(RuntimeException re, Session session, T persistentObject) 
			throws WSStaleStateException, WSDaoException {
		// Causes are checked in priority order: a StaleStateException anywhere in the chain
		// becomes WSStaleStateException, any other HibernateException rolls back, closes the
		// session and becomes WSDaoException, and anything else is rethrown unchanged.
		StaleStateException sse = findCause(re, StaleStateException.class);
		if (sse != null) {
			handleStaleStateException(sse, session, persistentObject);
		}
		HibernateException he = findCause(re, HibernateException.class);
		if (he != null) {
			handleHibernateExceptionAndCloseSession(he);
			String errMsg = WSConfig.getMessageTitle("daoZaznamNepodariloUlozit", 
				"Záznam se nepodařilo uložit do databáze!");
            throw new WSDaoException(errMsg + "\n HibernateException: " + he.getMessage(), he);
		}
		throw re;
	}
	
	/**
     * Ulozi do DB novou (tj. v sessione neexistujici) instanci.
     * <p> 
     * Novy zaznam v db je ulozen, dojde k nastaveni id objektu.
     * <p> 
     * Musi byt zaregistrovana v mapping souboru.
     * 
     * @exception WSStaleStateException je vyvolana pokud jine vlakno
     * v mezicasu odstranilo (delete) objekt z DB.
     */
    public void insert(T transientObject) throws WSStaleStateException, WSDaoException {
		LOG.debug("insert(transientObject={})", transientObject);
		Session session = currentSession();
		
		fireActionEvent("beginWork");
		try {
			LOG.debug("INSERT INTO {}", getTableName());
			// session.save assigns the identifier; in WRITE mode the flush sends the INSERT now,
			// so database errors surface inside this call.
			session.save(transientObject);
			if (getFlushMode() == WSFlushMode.WRITE) {
				session.flush();
			}
			// The dirty flag is cleared only after save and flush succeeded, so on failure the
			// object still reports pending changes.
			transientObject.setDirty(false); 
		} catch (RuntimeException re) {
			// A new object has no database version to compare, so no object is passed for the
			// stale-state comparison.
			handleWriteRuntimeException(re, session, null);
		} finally {
			fireActionEvent("endWork");
		}
	}

    /**
     * Ulozi do DB nove (tj. v sessione neexistujici) objekty pole
     * instanci.
     * <p> 
     * Novy zaznam v db je ulozen, dojde k nastaveni id objektu.
     * 
     * @exception WSStaleStateException je vyvolana pokud jine vlakno
     * v mezicasu odstranilo (delete) objekt z DB.
     */	
	public void insert(T[] transientObjects) throws WSStaleStateException, WSDaoException {
		Session session = currentSession();
		fireActionEvent("beginWork");
		try {
			LOG.debug("INSERT INTO {}", getTableName());
			// All objects are saved before one flush; the dirty flags are cleared only after the
			// whole batch succeeded.
			for (T transientObject : transientObjects) {
				session.save(transientObject);
			}
			if (getFlushMode() == WSFlushMode.WRITE) {
				session.flush();
			}
			for (T transientObject: transientObjects) {
				transientObject.setDirty(false);
			}
		} catch (RuntimeException re) {
			handleWriteRuntimeException(re, session, null);
		} finally {
			fireActionEvent("endWork");
		}
	}
	
	/**
	 * Aktualizuje persistentní objekt.
	 */
	public void update(T persistentObject) throws WSStaleStateException,
			WSDaoException {
		Session session = currentSession();
		fireActionEvent("beginWork");
		try {
			LOG.debug("UPDATE {}", getTableName());
			// session.update reattaches the object to the session; in WRITE mode the flush runs
			// the UPDATE now, and a version conflict becomes WSStaleStateException holding this
			// object and its current database copy.
			session.update(persistentObject);
			if (getFlushMode() == WSFlushMode.WRITE) {
				session.flush();
			}
			persistentObject.setDirty(false);
		} catch (RuntimeException re) {
			handleWriteRuntimeException(re, session, persistentObject);
		} finally {
			fireActionEvent("endWork");
		}
	}

	/**
	 * Provede dávkový update vlastností pro záznamy vyhovující zadanému kritériu
	 * (operace změn bez použití entit in-memory).
	 */
	public int updateDML(Map<String, Object> newValues, WSFilters.WSFilter filter)
			throws WSDaoException {
    	// An empty map returns 0 without running any query or firing work events.
    	if (newValues.isEmpty()) return(0);
    	fireActionEvent("beginWork");
        try {
            Session session = currentSession();
            String updateClause = "UPDATE " + getVoSimpleName() + " AS " + getVoAlias();
            String setClause = null;
            for (String propertyName : newValues.keySet()) {
            	if (setClause == null) {
            		setClause = " SET ";
            	} else {
            		setClause += ", ";
            	}
            	// Each property gets a named parameter "new" plus its name: {"stav": 2} with alias
            	// "a" gives " SET a.stav = :newstav ". The names go into the HQL as given, so each
            	// must be a property usable in a parameter name.
            	setClause += getVoAlias() + "." + propertyName + " = :new" + propertyName + " ";
            }
            String whereClause = filter != null ? convertToWhereClause(filter) : "";
            String hqlQuery = updateClause + setClause + whereClause;
            
            LOG.debug("HQL Query = {}", hqlQuery);
            Query q = session.createQuery(hqlQuery);
            for (String propertyName : newValues.keySet()) {
            	Object newValue = newValues.get(propertyName);
            	q.setParameter("new" + propertyName, newValue);
            }
            // The bulk update runs directly in the database and returns the affected row count;
            // entities already loaded in the session do not see the new values.
            return q.executeUpdate();
        } catch (RuntimeException re) {
            handleRuntimeException(re);
            String errMsg = WSConfig.getMessageTitle("daoZmenyNepodariloUlozit", "Změny se nepodařilo uložit do databáze.");
            throw new WSDaoException(errMsg + "\n HibernateException: " + re.getMessage(), re);
        } finally {
        	fireActionEvent("endWork");
        }
	}
	
	/**
	 * Provede zadanou praci v ramci DAO. Hibernate vyjimky prevede na WSDaoException.
	 * 
	 * @param work implementace abstraktni tridy WSDaoWork 
	 */
	public <E> E doWork(WSDaoWork<E> work) throws WSStaleStateException, WSDaoException {
		fireActionEvent("beginWork");
		try {
			// Runtime failures are reduced to their Hibernate cause and become WSDaoException;
			// checked exceptions from the work itself pass through as thrown.
			return work.execute();
		} catch (RuntimeException re) {
			handleRuntimeException(re);
			String errMsg = WSConfig.getMessageTitle("daoZmenyNepodariloUlozit", "Změny se nepodařilo uložit do databáze.");
			throw new WSDaoException(errMsg + "\n HibernateException: " + re.getMessage(), re);
		} finally {
			fireActionEvent("endWork");
		}
	}

	/**
	 * Vymaze a odstrani z db objekt vazany k zadanemu perzistentnimu objektu.
     * <p> 
     * Musi byt zaregistrovana v mapping souboru.
     * 
     * @exception WSStaleStateException je vyvolana pokud jine vlakno
     * v mezicasu zmenilo data v DB.
     * 
	 */
	public void delete(T persistentObject) throws WSStaleStateException,
			WSDaoException {
		Session session = currentSession();
		fireActionEvent("beginWork");
		try {
			LOG.debug("DELETE FROM {}", getTableName());
			// In WRITE mode the flush sends the DELETE now, so stale versions or referencing rows
			// are reported inside this call.
			session.delete(persistentObject);
			if (getFlushMode() == WSFlushMode.WRITE) {
				session.flush();
			}
		} catch (StaleStateException ex) {
			// zaznam byl mezitim zmenen nebo smazan
			handleStaleStateException(ex, session, persistentObject);
		} catch (TransientObjectException toe) {
			// A TransientObjectException is reported as a foreign key problem: the record cannot
			// be deleted while another record refers to it.
			handleDeleteReferentialIntegrity(toe);
		} catch (HibernateException he) {
			handleDeleteHibernateException(he);
		} catch (RuntimeException re) {
			// transactional context can pass the RuntimeException as the final cause 
			// we need to rethrow original HibernateException
			StaleStateException sse = findCause(re, StaleStateException.class);
			if (sse != null) {
				handleStaleStateException(sse, session, persistentObject);
			}
			TransientObjectException toe = findCause(re, TransientObjectException.class);
			if (toe != null) {
				handleDeleteReferentialIntegrity(toe);
			}
			HibernateException he = findCause(re, HibernateException.class);
			if (he != null) {
				handleDeleteHibernateException(he);
			}
			throw re;
		} finally {
			fireActionEvent("endWork");
		}
	}

	private void handleDeleteReferentialIntegrity(TransientObjectException toe)
			throws WSForeignKeyException {
		// The transaction is rolled back and the session closed before WSForeignKeyException is
		// built from the cause, a message key and the default text.
		rollbackAndCloseSessionNoExc();
		
		throw new WSForeignKeyException(toe, "daoNejdeSmazatOdkaz",
			"Záznam nelze smazat, protože na něj odkazuje jiný záznam.");
	}

	private void handleDeleteHibernateException(HibernateException he)
			throws WSDaoException {
		handleHibernateExceptionAndCloseSession(he);
		String errMsg = WSConfig.getMessageTitle("daoNepodariloOdstranitZDatabaze",
			"Záznam se nepodařilo odstranit z databáze!");
        throw new WSDaoException(errMsg + "\n HibernateException: " + he.getMessage(), he);
	}
	
	/**
	 * Searches the cause chain of the throwable for the first exception of the requested type,
	 * delegating to WSDaoExceptionUtil.
	 */
	private static <E extends Throwable> E findCause(Throwable throwable,
			Class<E> type) {
		return WSDaoExceptionUtil.findCause(throwable, type);
	}

	/**
	 * Only constructs the wrapper around the exception; whatever its constructor throws propagates
	 * to the caller. If it returns normally, callers in this class go on to throw their own
	 * WSDaoException.
	 */
	public void handleHibernateException(HibernateException ex) throws WSDaoException ,WSDaoRTException {
        // Prevod HibernateException na Runtime(WSDaoException)
        new WSHibernateExceptionWrapper(ex);
    }

    /**
     * The session is rolled back and closed before translation, so after any exception passing
     * through here the caller must not reuse objects bound to the old session.
     */
    public void handleHibernateExceptionAndCloseSession(HibernateException ex) throws WSDaoException, WSDaoRTException {
        rollbackAndCloseSessionNoExc();
        handleHibernateException(ex);
    }
    
	public void handleRuntimeException(RuntimeException re) throws WSDaoException ,WSDaoRTException {
		// transactional context can pass the RuntimeException as the final cause 
		// we need to rethrow original HibernateException
		HibernateException he = findCause(re, HibernateException.class);
		// Without a HibernateException in the chain the original exception is rethrown unchanged
		// and no rollback or close takes place.
		if (he != null) {
			handleHibernateExceptionAndCloseSession(he);		
		} else {
			throw re;
		}
	}
	
	/**
	 * Only rolls back and closes the session; translating the SQLException is left to the caller,
	 * as callStoredProcedureWithComment does.
	 */
	public void handleSQLExceptionAndCloseSession(SQLException ex) throws WSDaoException, WSDaoRTException {
		rollbackAndCloseSessionNoExc();
	}
	
	
}
