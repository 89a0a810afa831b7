package cz.talretro.dao;

/**
 * Has a single abstract method, so a lambda can supply the task.
 */
public interface WSTransactionTask<T> {
	/**
	 * Do a custom task inside of transaction.
	 * @return result of the task
	 * @throws WSDaoException if the task fails
	 */
	T execute() throws WSDaoException;
}
