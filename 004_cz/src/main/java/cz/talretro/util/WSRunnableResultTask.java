package cz.talretro.util;

import cz.talretro.service.WSBusinessException;

public abstract class WSRunnableResultTask<T> extends WSRunnableTask {

	
	public static class Interrupted extends WSBusinessException {
		private static final long serialVersionUID = 1L;
	}
	
	private Mutable<T> result = new Mutable<T>();
	
	private boolean finished;
	
	public WSRunnableResultTask() {
		// Result tasks are always transactional.
		super(true);
	}
	
	/**
	 * Do the real work which should be interruptable and may throw business exception
	 * @see cz.talretro.util.WSRunnableTask
	 *      see cz.talretro.service.WSBusinessException
	 * @return work result of given type
	 * @throws WSBusinessException in case we should cancel the work
	 */
	public abstract T doInBackground() throws WSBusinessException;

	/** Result is return only if task has not been interrupted and no exception has been thrown.
	 * 
	 * @return result or null if execution failed or has been interrupted
	 */
	public T getResult() {
		synchronized (result) {
			// No waiting when run failed or the task was interrupted without being canceled; the
			// caller gets null.
			if (getThrowable() != null || (isInterrupted() && !isCanceled())) {
				return null; // finish as interrupted by exception
			}
			if (!result.isSet() && !finished) {
				try {
					result.wait();
				} catch (InterruptedException ignore) {
					// do nothing
				}
			}
			return result.get();
		}
	}


	/** Write the result of the doInBackground() into result object. 
	 * If interrupted or thrown exception do not set the result 
	 * 
	 *  @see java.lang.Runnable#run()
	 */
	@Override
	public void processRun() throws Throwable {
		// The lock is held for the whole of doInBackground, so getResult() blocks on it until the
		// work ends. If doInBackground throws, the result stays unset, waiters are woken and run()
		// records the throwable.
		synchronized (result) {
			try {
				result.set(doInBackground());
			} finally {
				finished = true;
				result.notifyAll();
			}
		}
	}
	
}
