/*
 * Ties each DAO to a WSSessionManager and keeps track of live DAOs. A DAO is open while it holds a
 * manager: construction attaches one, creating a default when none is given, and registers the DAO
 * in a static weak set; closeDao detaches and unregisters it; finalize closes any DAO still open.
 * Session access goes through the manager, strictly (throwing once the DAO is closed) for work, or
 * leniently (returning null) for first-level cache queries, clearing and logging.
 */
package cz.talretro.dao.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSMapping;
import cz.talretro.dao.WSSessionDao;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.vo.WSValueObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import org.hibernate.Session;
import org.hibernate.engine.spi.EntityKey;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class WSSessionDaoImpl<T extends WSValueObject, PK extends Serializable> extends WSStatusDaoImpl<T, PK>
		implements WSSessionDao<T, PK> {

	private static final Logger LOG = LoggerFactory.getLogger(WSSessionDaoImpl.class);

	/**
	 * A null value means the DAO is closed; every accessor that needs a session checks for it.
	 */
	private WSSessionManager sessionManager;

	public WSSessionDaoImpl(final Class<T> typeParameterClass, WSSessionManager sessionManager) {
		super(typeParameterClass);
		
		setSource(this);
		
		// init runs inside the constructor, so an override of createSessionManager executes before
		// subclass fields are initialised.
		init(sessionManager);
	}

	private void init(WSSessionManager sessionManager) {
		if (sessionManager == null) {
			sessionManager = createSessionManager();
		}
		setSessionManager(sessionManager);

		registerDao(this);
	}

	protected WSSessionManager createSessionManager() {
		return new WSSessionManager();
	}

	@Override
	public void closeDao() {
		LOG.debug("closeDao()");
		// Repeated calls do nothing more: a null manager is skipped, and unregisterDao removes
		// only entries that are present.
		setSessionManager(null);
		unregisterDao(this);
	}

	@Override
	public boolean isClosedDao() {
		return sessionManager == null;
	}

	/**
	 * Odstrani vsechny objektu z Hibernate L1 cache
	 * 
	 */
	public void clearCurrentSession() {
		Session session = getCurrentSessionOrNull();
		if (session != null && session.isOpen()) {
			session.clear();
		}
	}

	private Session getCurrentSessionOrNull() {
		if (sessionManager == null) {
			return null;
		}
		try {
			// Passes false where currentSession() passes true; a lookup failure is logged and
			// becomes null, so cache checks answer false rather than throw.
			return sessionManager.currentSession(false);
		} catch (WSDaoException ex) {
			LOG.error("Could not get the current session!", ex);
			return null;
		}
	}

	@Override
    public Session currentSession() throws WSDaoException {
		if (sessionManager == null)
			throw new UnsupportedOperationException("This dao has been already closed");
		return sessionManager.currentSession(true);
	}

	@Override
    public void closeSession() throws WSDaoException {
		if (sessionManager == null)
			throw new UnsupportedOperationException("This dao has been already closed");
		sessionManager.closeSession();
	}

	@Override
    public boolean containsL1Cache(Object object) {
		Session session = getCurrentSessionOrNull();
		if (session != null && session.isOpen()) {
			return session.contains(object);
		}
		return false;
	};

	@Override

	/**
	 * Odpovída na otázku: Je v session instance s daným typem an id ?
	 */
	public boolean containsL1Cache(String className, PK pk) {
		Session session = getCurrentSessionOrNull();
		if (session != null && session.isOpen()) {
			// Matching uses equals, so a Long key of 5 does not match an Integer identifier of 5.
			for (Object obj : session.getStatistics().getEntityKeys()) {
				EntityKey ek = (EntityKey) obj;
				if (className.equals(ek.getEntityName()) && pk.equals(ek.getIdentifier())) {
					return true;
				}
			}
			return false;
		}
		return false;
	};

	/**
	 * Vypise obsah session
	 */
	public void printSessionContent() {
		printSessionContent0(null);
	}

	/**
	 * Vypise obsah session bez instanci danych entit.
	 * 
	 * @param exclClassesNames
	 */
	public void printSessionContent(String... exclClassesNames) {
		// Calling with no names gives an empty set, which excludes nothing.
		Set<String> exclClassesSet = new HashSet<>();
		for (String className : exclClassesNames) {
			exclClassesSet.add(className);
		}
		printSessionContent0(exclClassesSet);
	}

	@SuppressWarnings("unchecked")
	private void printSessionContent0(Set<String> exclClassesSet) {

		Session session = getCurrentSessionOrNull();
		if (session == null || !session.isOpen()) {
			return;
		}
		// The keys are sorted for output by identifier type, identifier and entity name. Every key
		// is kept, also when identifiers of different entities are equal.
		List<EntityKey> keys = new ArrayList<>();
		for (Object obj : session.getStatistics().getEntityKeys()) {
			EntityKey ek = (EntityKey) obj;
			if (exclClassesSet != null && exclClassesSet.contains(ek.getEntityName())) {
				continue;
			}
			keys.add(ek);
		}
		keys.sort(WSSessionDaoImpl::compareEntityKeys);

		// The logged size counts all keys, including those left out by the exclusion set.
		LOG.info("Session content (size={}):", session.getStatistics().getEntityKeys().size());
		for (EntityKey ek : keys) {
			LOG.info("entityKey = {}", ek);
		}
		LOG.info("---");

	}

	@SuppressWarnings("unchecked")
	private static int compareEntityKeys(EntityKey a, EntityKey b) {
		Object x = a.getIdentifier();
		Object y = b.getIdentifier();
		// Identifiers of different classes are ordered by class name, so Integer ids come before
		// Long ids; same-class identifiers that are not Comparable fall through to the entity
		// name.
		if (x.getClass() != y.getClass()) {
			return x.getClass().getName().compareTo(y.getClass().getName());
		}
		if (x instanceof Comparable) {
			int c = ((Comparable<Object>) x).compareTo(y);
			if (c != 0) {
				return c;
			}
		}
		return a.getEntityName().compareTo(b.getEntityName());
	}

	@Override
	public WSSessionManager getSessionManager() {
		if (sessionManager == null)
			throw new UnsupportedOperationException("This dao has been already closed");
		return sessionManager;
	}

	private void setSessionManager(WSSessionManager sessionManager) {

		// Moving to a new manager first unregisters from the old one, so the DAO stays registered
		// with at most one manager; passing null only detaches it.
		if (this.sessionManager != null) {
			this.sessionManager.unregisterDao(this);
		}

		this.sessionManager = sessionManager;

		if (this.sessionManager != null) {
			this.sessionManager.registerDao(this);
		}

	}

	@Override
	public WSMapping getMapping() {
		WSMapping mapping = super.getMapping();
		if (mapping != null) {
			return mapping;
		}
		// With no mapping of its own the DAO uses its manager as the mapping, so on a closed DAO
		// this throws.
		return getSessionManager();
	}

	@SuppressWarnings("deprecation")
    @Override
	protected void finalize() throws Throwable {
		LOG.trace("{} DAO - finalize()", getVoClazz().getSimpleName());
		// The warning flags DAOs that were never closed explicitly; closeDao still runs either
		// way.
		if (!isClosedDao()) {
			LOG.warn("Closing dao in finalize()! Class: {}", getVoClazz());
		}
		closeDao();
		super.finalize();
	}

	/**
	 * List of all active DAO, held weakly, so a dropped DAO can still be collected and closed in finalize()
	 */
	private static Set<WSSessionDaoImpl> daoList;

	/**
	 * Vrati seznam vsech aktualne otevrenych DAO
	 * 
	 */
	public static synchronized List<WSSessionDaoImpl> getOpenedDaoList() {
		// Created lazily. The unmodifiable list is a copy and does not reflect later registrations.
		if (daoList == null) {
			// Created lazily, in the same way as in registerDao.
			daoList = Collections.newSetFromMap(new WeakHashMap<WSSessionDaoImpl, Boolean>());
		}
		return Collections.unmodifiableList(new ArrayList<WSSessionDaoImpl>(daoList));
	}

	/**
	 * Vypise vsechny nezavrene DAO.
	 */
	public static synchronized void printUnclosedDao() {
		LOG.info("---------------------------------------");
		LOG.info("Seznam zaregistrovaných DAO: size={}", daoList == null ? "0" : daoList.size());
		if (daoList != null) {
			for (WSSessionDaoImpl dao : daoList) {
				LOG.info(" - DAO for {}", dao.getVoSimpleName());
			}
		}
		LOG.info("---------------------------------------");
	}

	/**
	 * Zaregistruje danou DAO. Slouzi pro logovani otevrenych DAO.
	 * 
	 * @param dao
	 */
	private static synchronized void registerDao(WSSessionDaoImpl dao) {

		LOG.trace("registerDao(for {})", dao.getVoSimpleName());
		// The set has weak keys, so a DAO referenced only from here can still be garbage
		// collected.
		if (daoList == null) {
			daoList = Collections.newSetFromMap(new WeakHashMap<WSSessionDaoImpl, Boolean>());
		}
		// Membership uses the DAO's equals and hashCode; registering the same DAO again does
		// nothing.
		if (!daoList.contains(dao)) {
			daoList.add(dao);
			if (LOG.isDebugEnabled()) {
				LOG.debug("registerDao(for {}): {} added", dao.getVoSimpleName(), toStringSimple(dao));
			}
		}
	}

	/**
	 * Odstrani danou DAO ze seznamu pouzitych. 
	 * 
	 * @param dao
	 */
	private static synchronized boolean unregisterDao(WSSessionDaoImpl dao) {
		boolean result = false;
		LOG.trace("unregisterDao(for {})", dao.getVoSimpleName());
		// Returns true only when an entry was actually removed.
		if (daoList.contains(dao)) {
			result = daoList.remove(dao);
			if (LOG.isDebugEnabled()) {
				LOG.debug("unregisterDao(for {}): {} removed", dao.getVoSimpleName(), toStringSimple(dao));
			}
		}
		return result;
	}

	public static String toStringSimple(WSSessionDaoImpl<?, ?> dao) {
		// A hashCode of 255 prints as "@000000ff"; a negative hashCode prints as its 32-bit hex
		// form, with -1 giving "ffffffff".
		return dao == null ? "null" : String.format("%s@%08x", dao.getClass().getSimpleName(), dao.hashCode());
	}

}
