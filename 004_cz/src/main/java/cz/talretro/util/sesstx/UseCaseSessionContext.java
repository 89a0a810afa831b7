package cz.talretro.util.sesstx;

import java.util.HashMap;
import java.util.Map;

import org.hibernate.Session;
import org.hibernate.context.spi.CurrentSessionContext;
import org.hibernate.engine.spi.SessionFactoryImplementor;

/**
 * Provides support for {@link CurrentSessionContext#currentSession()} scoping by use case. Sessions are kept per
 * thread and bound to use case names; the current use case is selected by {@link #setUseCase(String)}.
 */
public class UseCaseSessionContext implements CurrentSessionContext {

	/**
	 * Opens the session for a use case that has none bound yet in the per-thread map.
	 */
	private final SessionFactoryImplementor factory;

	private static final ThreadLocal<String> CURRENT_USE_CASE = new ThreadLocal<>();

	private static final ThreadLocal<Map<String, Session>> SESSION_MAP = new ThreadLocal<>();

	public UseCaseSessionContext(final SessionFactoryImplementor factory) {
		this.factory = factory;
	}

	@Override
	public Session currentSession() {
		// Both the use case name and its session are per thread, so a use case set on one thread
		// is never seen by another.
		String ucName = CURRENT_USE_CASE.get();
		if (null == ucName) {
			throw new IllegalStateException("No current use case set");
		}
		final Map<String, Session> sessionMap = sessionMap(true);
		Session current = sessionMap.get(ucName);
		if (current == null) {
			current = factory.openSession();
			sessionMap.put(ucName, current);
		}
		return current;
	}

	public static void setUseCase(final String ucName) {
		CURRENT_USE_CASE.set(ucName);
	}

	/**
	 * Clears the thread's current use case whatever name is passed, then removes and closes only
	 * the session bound to ucName.
	 */
	public static void stopUseCase(final String ucName) {
		CURRENT_USE_CASE.set(null);
		final Map<String, Session> sessionMap = sessionMap(true);
		final Session ucSession = sessionMap.get(ucName);
		if (null != ucSession) {
			sessionMap.remove(ucName);
			ucSession.close();
		}
	}

	public static boolean hasBind(final String ucName) {
		final Map<String, Session> sessionMap = sessionMap();
		if (sessionMap == null) {
			return false;
		}
		// A session that is still bound but already closed counts as not bound.
		return sessionMap.containsKey(ucName) && sessionMap.get(ucName).isOpen();
	}

	/**
	 * Call this outside of execution to remove stored sessions and <code>Map</code> of them.
	 */
	public static synchronized void doCleanup() {
		// Sessions are removed from the map without being closed; stopUseCase is the path that
		// closes them.
		final Map<String, Session> sessionMap = sessionMap(false);
		if (sessionMap != null) {
			sessionMap.clear();
			SESSION_MAP.set(null);
		}
	}

	private static Map<String, Session> sessionMap() {
		return sessionMap(false);
	}

	/**
	 * Creates this thread's map only when createMap is true; with false, a thread without a map
	 * gets null.
	 */
	private static synchronized Map<String, Session> sessionMap(final boolean createMap) {
		Map<String, Session> sessionMap = SESSION_MAP.get();
		if (sessionMap == null && createMap) {
			sessionMap = new HashMap<>();
			SESSION_MAP.set(sessionMap);
		}
		return sessionMap;
	}
}
