/*
 * Hibernate Integrator that appends one pre-insert and one pre-update listener to the event
 * listener registry. Both integrate overloads route to registerListeners, differing only in where
 * the service registry comes from, and disintegrate does nothing.
 */
package cz.talretro.dao;

import org.hibernate.boot.Metadata;
import org.hibernate.boot.spi.BootstrapContext;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.event.service.spi.EventListenerRegistry;
import org.hibernate.event.spi.EventType;
import org.hibernate.event.spi.PreInsertEventListener;
import org.hibernate.event.spi.PreUpdateEventListener;
import org.hibernate.integrator.spi.Integrator;
import org.hibernate.service.ServiceRegistry;
import org.hibernate.service.spi.SessionFactoryServiceRegistry;

public class WSHibernateEventIntegrator implements Integrator {

	@Override
	public void integrate(Metadata metadata, SessionFactoryImplementor sessionFactory, SessionFactoryServiceRegistry serviceRegistry) {
		// Takes the registry passed in directly.
		registerListeners(serviceRegistry);
	}

	@Override
	public void integrate(Metadata metadata, BootstrapContext bootstrapContext, SessionFactoryImplementor sessionFactory) {
		// No registry argument here, so it is taken from the session factory.
		registerListeners(sessionFactory.getServiceRegistry());
	}

	/**
	 * Each call creates new listener instances; appendListeners puts them after any listeners
	 * already registered for that event type.
	 */
	private void registerListeners(ServiceRegistry serviceRegistry) {
		final EventListenerRegistry listenerRegistry = serviceRegistry.getService(EventListenerRegistry.class);
		listenerRegistry.appendListeners(EventType.PRE_INSERT, new PreInsertEventListener[]{new WSModifiablePreInsertEventListener()});
		listenerRegistry.appendListeners(EventType.PRE_UPDATE, new PreUpdateEventListener[]{new WSModifiablePreUpdateEventListener()});
	}

	@Override
	public void disintegrate(SessionFactoryImplementor sessionFactory, SessionFactoryServiceRegistry serviceRegistry) {
	}
}
