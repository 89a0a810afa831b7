/*
 * Contract for objects whose storno state is switched by setStorno, which may throw
 * WSDaoException.
 */
package cz.talretro.service.dok.impl.storno;

import cz.talretro.dao.WSDaoException;

public interface Stornable {

    String STORNO = "storno";
    String STORNO_POL = "stornoPol";

    void setStorno(boolean b) throws WSDaoException;

}
