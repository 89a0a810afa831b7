/*
 * Fans every Hibernate interceptor callback out to a list of registered interceptors, in
 * registration order, through one shared singleton. Boolean callbacks combine their answers with
 * OR, so the entity counts as modified if any interceptor changed it. Entity iterators for the
 * flush callbacks are copied first, so each interceptor gets its own full pass. Interceptors can
 * be added or removed while events are being dispatched.
 */
package cz.talretro.dao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.hibernate.CallbackException;
import org.hibernate.Interceptor;
import org.hibernate.Transaction;
import org.hibernate.type.Type;

/**
 * Jediny Hibernate interceptor session factory (viz WSHibernateUtil), ktery predava udalosti
 * vsem zaregistrovanym interceptorum v poradi registrace. Interceptory lze pridavat a odebirat
 * za behu (napr. formulare klienta).
 */
public final class WSChainedInterceptor implements Interceptor {

	/**
	 * Created eagerly when the class loads, so getInstance needs no locking.
	 */
	private static final WSChainedInterceptor INSTANCE = new WSChainedInterceptor();

	/**
	 * Copy-on-write: each loop walks a snapshot, so adding or removing an interceptor during
	 * dispatch throws no ConcurrentModificationException and only affects later events.
	 */
	private final List<Interceptor> interceptors = new CopyOnWriteArrayList<>();

	private WSChainedInterceptor() {
	}

	public static WSChainedInterceptor getInstance() {
		return INSTANCE;
	}

	/**
	 * Null is ignored, but duplicates are not: an interceptor added twice is called twice per
	 * event.
	 */
	public void addInterceptor(Interceptor interceptor) {
		if (interceptor != null) {
			interceptors.add(interceptor);
		}
	}

	/**
	 * Removes only the first occurrence; removing an interceptor that is not registered does
	 * nothing.
	 */
	public void removeInterceptor(Interceptor interceptor) {
		interceptors.remove(interceptor);
	}

	/**
	 * Stav entity je zmenen, pokud jej zmenil kterykoli z interceptoru.
	 */
	@Override
	public boolean onLoad(Object entity, Object id, Object[] state, String[] propertyNames, Type[] types)
			throws CallbackException {
		// Uses |= rather than ||, so every interceptor is still called after one reports a change;
		// answers false, true, false give true.
		boolean modified = false;
		for (Interceptor interceptor : interceptors) {
			modified |= interceptor.onLoad(entity, id, state, propertyNames, types);
		}
		return modified;
	}

	@Override
	public boolean onPersist(Object entity, Object id, Object[] state, String[] propertyNames, Type[] types)
			throws CallbackException {
		// Same OR rule as onLoad; each interceptor sees the state array as earlier interceptors
		// left it.
		boolean modified = false;
		for (Interceptor interceptor : interceptors) {
			modified |= interceptor.onPersist(entity, id, state, propertyNames, types);
		}
		return modified;
	}

	@Override
	public boolean onFlushDirty(Object entity, Object id, Object[] currentState, Object[] previousState,
			String[] propertyNames, Type[] types) throws CallbackException {
		// Every interceptor gets the same currentState array, so a later one sees the changes made
		// by earlier ones.
		boolean modified = false;
		for (Interceptor interceptor : interceptors) {
			modified |= interceptor.onFlushDirty(entity, id, currentState, previousState, propertyNames, types);
		}
		return modified;
	}

	@Override
	public void onRemove(Object entity, Object id, Object[] state, String[] propertyNames, Type[] types)
			throws CallbackException {
		// Nothing is returned; if one interceptor throws, the ones after it are not called.
		for (Interceptor interceptor : interceptors) {
			interceptor.onRemove(entity, id, state, propertyNames, types);
		}
	}

	@Override
	public void onCollectionRecreate(Object collection, Object key) throws CallbackException {
		for (Interceptor interceptor : interceptors) {
			interceptor.onCollectionRecreate(collection, key);
		}
	}

	@Override
	public void onCollectionRemove(Object collection, Object key) throws CallbackException {
		for (Interceptor interceptor : interceptors) {
			interceptor.onCollectionRemove(collection, key);
		}
	}

	@Override
	public void onCollectionUpdate(Object collection, Object key) throws CallbackException {
		for (Interceptor interceptor : interceptors) {
			interceptor.onCollectionUpdate(collection, key);
		}
	}

	/**
	 * Kazdy interceptor dostane vlastni iterator, protoze ho muze projit cely.
	 */
	@Override
	public void preFlush(Iterator<Object> entities) throws CallbackException {
		// With nothing registered, the entity iterator is left undrained.
		if (interceptors.isEmpty()) {
			return;
		}
		// The source iterator can be read only once, so its entities are collected first and each
		// interceptor gets a fresh iterator over the copy.
		List<Object> list = new ArrayList<>();
		entities.forEachRemaining(list::add);
		for (Interceptor interceptor : interceptors) {
			interceptor.preFlush(list.iterator());
		}
	}

	@Override
	public void postFlush(Iterator<Object> entities) throws CallbackException {
		if (interceptors.isEmpty()) {
			return;
		}
		List<Object> list = new ArrayList<>();
		entities.forEachRemaining(list::add);
		for (Interceptor interceptor : interceptors) {
			interceptor.postFlush(list.iterator());
		}
	}

	/**
	 * The transaction callbacks follow registration order, like the entity callbacks.
	 */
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
	public void afterTransactionCompletion(Transaction tx) {
		for (Interceptor interceptor : interceptors) {
			interceptor.afterTransactionCompletion(tx);
		}
	}
}
