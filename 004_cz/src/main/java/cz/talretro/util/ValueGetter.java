package cz.talretro.util;

import cz.talretro.dao.WSDaoException;

/**
 * Generické rozhraní pro získání hodnoty, jehož získání může vyhodit {@link WSDaoException}.
 */
public interface ValueGetter<T> {

    /**
     * Defers a lookup that may fail with a data-access exception.
     */
    T getValue() throws WSDaoException;

}
