/*
 * Business logic for action value objects that keeps the behaviour inherited from
 * WSValueObjectBLImpl but rejects create, update and delete with UnsupportedOperationException.
 */
package cz.talretro.service.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.vo.WSValueObject;

/**
 * BL pro akce; vytváření, úprava ani mazání nejsou podporovány.
 *
 */
public class WSActionBLImpl<T extends WSValueObject> extends WSValueObjectBLImpl<T> {

    public WSActionBLImpl(Class<T> voClazz, WSSessionManager sessionManager) {
        // The class and session manager are handed unchanged to WSValueObjectBLImpl.
        super(voClazz, sessionManager);
    }

    @Override
    public void create(final T transientObject) throws WSDaoException {
        // This exception is unchecked, so a caller that handles only WSDaoException will not catch
        // it.
        throw new UnsupportedOperationException("Nepodporovaná operace");
    }

    @Override
    public void update(final T persistentObject) throws WSDaoException {
        throw new UnsupportedOperationException("Nepodporovaná operace");
    }

    @Override
    public void delete(final T persistentObject) throws WSDaoException {
        throw new UnsupportedOperationException("Nepodporovaná operace");
    }
}
