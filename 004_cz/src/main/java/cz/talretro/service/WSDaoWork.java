package cz.talretro.service;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSStaleStateException;

/**
 * <p>Title: WSDaoWork.java</p>
 *
 * Interface pro blok kodu, ktery je provaden
 * v ramci dao vrstvy.
 */
public interface WSDaoWork<T> {

	/**
	 * Provede praci.
	 *
	 * @return Navratova hodnota je generickeho typu, coz umoznuje
	 * ji volat za ruzne ucely.
	 * @throws cz.talretro.dao.WSStaleStateException V pripade zastaraleho stavu dat.
	 * @throws cz.talretro.dao.WSDaoException V pripade chyby dao vrstvy.
	 */
	public T execute() throws WSStaleStateException, WSDaoException;
}
