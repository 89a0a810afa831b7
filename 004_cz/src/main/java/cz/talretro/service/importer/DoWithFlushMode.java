package cz.talretro.service.importer;

import cz.talretro.dao.WSDaoConstants;
import cz.talretro.dao.WSDaoExceptionUtil;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;

import org.hibernate.HibernateException;

/**
 * {@link #onWrite(WSValueObjectBL, Callback)} flushes the session and runs given action using "WRITE" flush mode.
 * After that it restores previous flush mode.
 *
 */
public final class DoWithFlushMode {
	
	private DoWithFlushMode() {
		// empty
	}
	
	public static interface Callback {
		public void run() throws WSBusinessException;
	}
	
	public static interface CallbackWithResult<T> {
		public T run() throws WSBusinessException;
	}
	
	/**
	 * See {@link DoWithFlushMode} for details.
	 */
	public static void onWrite(final WSValueObjectBL voBl, final Callback action) throws WSBusinessException {
		onWrite(voBl, new CallbackWithResult<Void>() {
			@Override
			public Void run() throws WSBusinessException {
				action.run();
				return null;
			}
		});
	}
	
	/**
	 * See {@link DoWithFlushMode} for details.
	 */
	public static <T> T onWrite(final WSValueObjectBL voBl, final CallbackWithResult<T> action) throws WSBusinessException {
		final WSDaoConstants.WSFlushMode oldFlushMode = voBl.getSessionManager().getFlushMode();
		try {
			voBl.getSessionManager().currentSession().flush();
			voBl.getSessionManager().setFlushMode(WSDaoConstants.WSFlushMode.WRITE);
			return action.run();
		} catch (final RuntimeException ex) {
			// let the DAO handle the Hibernate exception found in the cause chain
			final HibernateException he = WSDaoExceptionUtil.findCause(ex, HibernateException.class);
			if (he != null) {
				voBl.getDao().handleHibernateException(he);
			}
			throw ex;
		} finally {
			voBl.getSessionManager().setFlushMode(oldFlushMode);
		}
	}
}
