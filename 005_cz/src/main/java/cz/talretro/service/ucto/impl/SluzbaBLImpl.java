/*
 * Base for services whose rows are not read through an entity mapping. The DAO gets a mapping
 * whose class map is empty and whose other lookups throw. readAll and findByPk throw
 * UnsupportedOperationException, and create stores nothing.
 */
package cz.talretro.service.ucto.impl;

import cz.talretro.dao.WSAbstractMapping;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSHibernateSetInfo;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.service.vyk.impl.AbstractQueryViewBLImpl;
import cz.talretro.vo.WSValueObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public abstract class SluzbaBLImpl<T extends WSValueObject> extends AbstractQueryViewBLImpl<T> {
    public SluzbaBLImpl(Class<T> voClazz, WSSessionManager sessionManager) {
        super(voClazz, sessionManager);

        // init runs after the parent constructor, so getDao is already available; being private,
        // it cannot be overridden by a subclass whose fields are not yet set.
        init();
    }

    private void init() {
        getDao().setMapping(new SluzbaMapping());
    }

    @Override
    public List<T> readAll() throws WSDaoException {
        throw new UnsupportedOperationException();
    }

    @Override
    public T findByPk(int pk) throws WSDaoException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void create(T transientObject) throws WSStaleStateException, WSDaoException {
    }

    /**
     * No database name unless a subclass overrides this.
     */
    public Optional<String> getDbName() {
        return Optional.empty();
    }

    private static class SluzbaMapping extends WSAbstractMapping {
        public Map<String, String> getClassMapping(String entityName) {
            return new HashMap<>();
        }

        public Map<String, WSHibernateSetInfo> getClassSetMapping(String entityName) {
            throw new UnsupportedOperationException();
        }

        public Map<String, String> getAssociatedEntities(String entityName) {
            throw new UnsupportedOperationException();
        }

        @Override
        public String convertToColumn(String entityName, String propertyName) {
            throw new UnsupportedOperationException();
        }
    }
}
