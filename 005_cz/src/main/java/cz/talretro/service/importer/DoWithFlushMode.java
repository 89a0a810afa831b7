package cz.talretro.service.importer;

import cz.talretro.dao.WSDaoConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;

/**
 * Static helpers only; the private constructor prevents instantiation.
 */
public final class DoWithFlushMode {
	private DoWithFlushMode() {
	}

	public static interface Callback {
		void run() throws WSBusinessException;
	}

	public static interface CallbackWithResult<T> {
		T run() throws WSBusinessException;
	}

	public static void onWrite(WSValueObjectBL voBl, final Callback action)
			throws WSBusinessException {
		// Wraps a void action in the result-returning form, so both overloads share one
		// flush-and-restore path.
		onWrite(voBl, new CallbackWithResult<Void>() {
			@Override
			public Void run() throws WSBusinessException {
				action.run();
				return null;
			}
		});
	}

	/**
	 * Flushes the current session, then runs an action with flush mode set to
	 * WRITE and restores the previous flush mode afterwards.
	 * 
	 * @param voBl The WSValueObjectBL object.
	 * @param action The action to be performed.
	 * @return The action return value.
	 * @throws WSBusinessException If the action or flushing throws an exception.
	 */
	public static <T> T onWrite(WSValueObjectBL voBl,
			final CallbackWithResult<T> action) throws WSBusinessException {
		// Captured before the try, so the finally block can restore it even when the flush itself
		// throws.
		WSDaoConstants.WSFlushMode oldFlushMode = voBl.getSessionManager()
				.getFlushMode();
		try {
			// Pending changes are flushed explicitly before the mode switches to WRITE.
			voBl.getSessionManager().currentSession().flush();
			voBl.getSessionManager().setFlushMode(WSDaoConstants.WSFlushMode.WRITE);
			return action.run();
		} finally {
			voBl.getSessionManager().setFlushMode(oldFlushMode);
		}
	}
}
