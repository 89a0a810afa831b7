package cz.talretro.util;

import cz.talretro.service.WSBusinessTxTask;

/** Represents a background transactional task with support of canceling and progress.
 */
public abstract class WSRunnableTxTask<T> extends WSRunnableTask implements WSBusinessTxTask<T>, Runnable {

	/**
	 * Special exception message signalizing that the transaction has been cancelled by the user.
	 */
	public static final String CANCELLED = "TX_CANCELLED_BY_USER";


	public WSRunnableTxTask() {
		// Marks the task as transactional.
		super(true);
	}

	/** Do not return TX_CANCELLED_BY_USER exception message that
	 * is used to indicate that task has been interrupted
	 *
	 * @return task throwable
	 */
	@Override
   public Throwable getThrowable() {
		// ignore TX_CANCELLED_BY_USER exception because this means interruped tasks
		Throwable throwable = super.getThrowable();
		// A throwable whose message is exactly CANCELLED means the user stopped the task, so it is
		// hidden and the task reads as not failed. Any other throwable passes through.
		if (throwable != null && CANCELLED.equals(throwable.getMessage())) {
			throwable = null;
		}
		return throwable;
	}



}
