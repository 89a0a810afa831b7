package cz.talretro.util;

/**
 * Represents a background task with support of canceling and progress.
 */
public abstract class WSRunnableTask implements Runnable {

	// status
	private final boolean transactional;
	private boolean canceled;
	private boolean interrupted;

	// throwable
	private Throwable t;

	// progress status
	private boolean bIndeterminate = true;
	private String statMessage;
	private int min;
	private int max;
	private int act;


	protected WSRunnableTask() 	{
		this.transactional = false;
	}
	protected WSRunnableTask(boolean transactional) 	{
		this.transactional = transactional;
	}
	
	public abstract void processRun() throws Throwable;

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
    */
	@Override
	public void run() {
		// Cleared on each run, so a rerun does not report an old failure. Every Throwable, Errors
		// included, is stored instead of thrown, so callers must check getThrowable().
		this.t = null;
		try {
			// Runs before processRun() on the thread that executes run().
			ConnectionUtil.fixClassLoaderSettings();
			processRun();
		} catch (Throwable t) {
			this.t = t;
		}
	}

	public boolean isTransactional() {
		return transactional;
	}

	public boolean isInterrupted() {
		return interrupted;
	}

	public void interrupt() {
		// Only sets a flag. The running thread is not interrupted, so processRun() must check
		// isInterrupted() itself.
		this.interrupted = true;
	}


	public boolean isCanceled() {
		return canceled;
	}

	public void setCanceled(boolean canceled) {
		this.canceled = canceled;
	}

	public Throwable getThrowable() {
		return this.t;
	}

	public String getMessage() {
		return statMessage;
	}
	public void setMessage(String message) {
		this.statMessage = message;
	}
	public boolean isIndeterminate() {
		return bIndeterminate;
	}
	public void setIndeterminate(boolean newValue) {
		bIndeterminate = newValue;
	}

	public int getMinimum() {
		return min;
	}
	public void setMinimum(int m) {
		min = m;
	}

	public int getMaximum() {
		return max;
	}
	public void setMaximum(int m) {
		max = m;
	}
	public void setMaximum(int step, int limit) {
		// Integer division plus one: step 10 and limit 95 give 10. A step of zero throws
		// ArithmeticException.
		max = (limit / step) + 1;
	}

	public int getProgress() {
		return act;
	}
	public void setProgress(int nv) {
		act = nv;
	}

	public void incProgress() {
		act++;
	}
	public void setProgressMessage(String msg) {
		StringBuilder buff = new StringBuilder();
		buff.append(msg);
		// The counter is shown only when a maximum is set, e.g. "Saving (3/10)".
		if (max != 0)
		{
			buff.append(" (").append(act).append("/").append(max).append(")");
		}
		statMessage = buff.toString();
	}

	/**
	 * Saves actual status of the task as WSProgressState object
	 * @return the currently saved statuse of the task wrapped in WSProgressState instance
	 */
	public WSProgressState saveState() {
		// The minimum and the canceled and interrupted flags are not part of the saved state.
		return new WSProgressState(bIndeterminate, act, max, statMessage);
	}
	/**
	 * Sets status of the task according to parameter
	 * @param state an instance of WSProgressState with informations for the status of the task
	 */
	public void restoreState(WSProgressState state) {
		setIndeterminate(state.isIndeterminate());
		setProgress(state.getProgress());
		setMaximum(state.getMaximum());
		setMessage(state.getMessage());
	}
}
