package cz.talretro.service;

import cz.talretro.dao.WSDaoException;

/**
 * <p>Title: WSBusinessTxTask - blok kodu business logiky provadeny jako uloha.</p>
 *
 * @param <T> Typ navratove hodnoty ulohy.
 */
public interface WSBusinessTxTask<T> {

	/**
	 * The business code to run. Its result becomes the value returned to the task's caller.
	 */
	public T execute() throws WSBusinessException, WSDaoException;
}
