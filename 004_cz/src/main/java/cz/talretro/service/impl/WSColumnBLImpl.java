/*
 * Reads and saves WSColumn settings through the inherited value-object DAO methods. Both lookups
 * build one AND filter on bean key and then either a specific filter id or the user's own default
 * columns, optionally narrowed to one property. findBeanColumns returns all matches keyed by
 * property name, while findColumn returns a single match. persistInTransaction deletes whatever a
 * filter matches and then updates or creates the given columns, all between beginTransaction and
 * endTransaction.
 */
package cz.talretro.service.impl;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSNotUniqueIndexException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.vo.WSColumn;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSColumnBLImpl extends WSValueObjectBLImpl<WSColumn> {

    private static final Logger LOG = LoggerFactory.getLogger(WSColumnBLImpl.class);
    private static final Class<WSColumn> VO_CLAZZ = WSColumn.class;

    public WSColumnBLImpl(final WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    /**
     * A TreeMap keeps the property names sorted; if two rows share a property name, the one read
     * later replaces the earlier.
     */
    public Map<String, WSColumn> findBeanColumns(final String beanKey, final Integer loggedUserId,
            final Integer filtrId) throws WSDaoException {
        final WSFilters.WSFilter all = createFilter(beanKey, null, loggedUserId, filtrId);
        final List<WSColumn> columns = readTO(all);
        final Map<String, WSColumn> map = new TreeMap<String, WSColumn>();
        for (final WSColumn c : columns) {
            map.put(c.getPropName(), c);
        }
        return map;
    }

    public WSColumn findColumn(final String beanKey, final String propertyName,
            final Integer loggedUserId, final Integer filtrId) throws WSDaoException {
        final WSFilters.WSFilter all = createFilter(beanKey, propertyName, loggedUserId, filtrId);
        final List<WSColumn> columns = readTO(all);
        // With no match the caller gets null; with several, they are only logged and the first
        // element of the readTO list wins.
        if (columns.isEmpty()) {
            return null;
        }
        if (columns.size() > 1) {
            LOG.info("Existuje vice nastaveni pro sloupec:" + propertyName + " v beane"
                    + beanKey);
        }
        return columns.iterator().next();
    }

    private WSFilters.WSFilter createFilter(final String beanKey, final String propertyName,
            final Integer loggedUserId, final Integer filtrId) {
        final List<WSFilters.WSFilter> filters = new ArrayList<WSFilters.WSFilter>();
        filters.add(WSFilters.eq("beanKey", beanKey));
        // A non-null, nonzero filtrId selects that filter's columns for any user, while null or 0
        // falls back to the user's own rows stored with filtrId 0. For example, filtrId 5 gives
        // beanKey AND filtrId=5, and filtrId null gives beanKey AND filtrId=0 AND
        // uzivatelId=loggedUserId.
        if (filtrId != null && filtrId != 0) {
            filters.add(WSFilters.eq("filtrId", filtrId));
        } else {
            filters.add(WSFilters.eq("filtrId", 0));
            filters.add(WSFilters.eq("uzivatelId", loggedUserId));
        }
        // A null propertyName leaves the filter matching every column of the bean, which is how
        // findBeanColumns uses it.
        if (propertyName != null) {
            filters.add(WSFilters.eq("propName", propertyName));
        }
        return WSFilters.and(filters);
    }

    /**
     * Deletes the columns matching the filter and saves the given columns in one transaction.
     * A unique index violation is only logged and the transaction is not committed.
     */
    public void persistInTransaction(final List<WSColumn> columnsToSave,
            final WSFilters.WSFilter deleteFilter) throws WSDaoException {
        // beginTx is handed back to endTransaction together with result, which turns true only
        // after every delete and save has run.
        final boolean beginTx = beginTransaction();
        boolean result = false;
        try {
            if (deleteFilter != null) {
                // Matching rows are read first and deleted one at a time before any save; a null
                // deleteFilter skips deletion.
                final List<WSColumn> toDelete = readTO(deleteFilter);
                for (final WSColumn column : toDelete) {
                    if (LOG.isDebugEnabled()) {
                        LOG.debug("DELETE column=" + column.getPropName());
                    }
                    delete(column);
                }
            }
            for (final WSColumn column : columnsToSave) {
                // isPersistent decides per column whether it is updated or created.
                if (column.isPersistent()) {
                    if (LOG.isDebugEnabled()) {
                        LOG.debug("UPDATE column=" + column.getPropName());
                    }
                    update(column);
                } else {
                    if (LOG.isDebugEnabled()) {
                        LOG.debug("CREATE column=" + column.getPropName());
                    }
                    create(column);
                }
            }
            result = true;
        } catch (final WSNotUniqueIndexException exc) {
            // The message is looked up under a configuration key, with the inline text as the
            // default.
            final String infoMsg = WSConfig.getMessageTitle("settingColumnsStaleStateWhenSaveUnspec",
                    "P\u0159i ukl\u00e1d\u00e1n\u00ed sloupc\u016f nastal"
                    + " probl\u00e9m konkuren\u010dn\u00edho p\u0159\u00edstupu.");
            LOG.warn(infoMsg, exc);
        } finally {
            endTransaction(result, beginTx);
        }
    }
}
