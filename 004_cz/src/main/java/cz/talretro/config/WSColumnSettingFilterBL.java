/*
 * Keeps column settings per filter id in memory. The columns of the current filter are loaded from
 * the database, then missing ones are taken from the cached map of the default filter and then
 * from the project's column helper. setFilterId and setDefaultFilterId choose which cached maps
 * are read and written, and maps of earlier filters stay cached when the id changes. updateColumns
 * writes the current filter's map back in one transaction, and dispose clears every cached filter.
 */
package cz.talretro.config;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSColumnBLImpl;
import cz.talretro.vo.WSColumn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The cache is keyed by filter id only, so beanKey affects loading and defaults but not which map
 * is returned.
 */
public class WSColumnSettingFilterBL implements WSColumnSetting {

    /** Instance loggeru. */
    private static final Logger LOG = LoggerFactory.getLogger(WSColumnSettingFilterBL.class);
    /** Otevřený projekt */
    private WSProject project;
    private int filterId;
    private int defaultFilterId;
    /**
     * One map per filter id; the entry for filterId is created empty on first access.
     */
    private Map<Integer, Map<String, WSColumn>> userModifFilterColumnsMap = new HashMap<Integer, Map<String, WSColumn>>();

    private WSColumnSettingHelper helper = new WSColumnSettingHelper();

    public WSColumnSettingFilterBL(WSProject project) {
        this.project = project;
        // filterId starts at 0 and defaultFilterId at -1.
        defaultFilterId = -1;
    }

    @Override
    public Map<String, WSColumn> getColumns(String beanKey) throws WSDaoLocalizedException {
        // Only an empty filter map triggers loading, so a filter whose map is already filled, even
        // by another bean, is returned as it is.
        Map<String, WSColumn> columns = getColumnsForFilter();
        if (columns.isEmpty()) {
            // Precedence: rows stored for the filter, then clones from the default filter's cache,
            // then clones of the project's defaults, each step adding only properties still
            // missing.
            columns.putAll(loadColumns(beanKey));

            Map<String, WSColumn> noFilterColumns = getWorkingColumns();
            columns.putAll(copyMissingColumns(columns.keySet(), noFilterColumns));

            Map<String, WSColumn> defaultColumns = getDefaultColumns(beanKey);
            columns.putAll(copyMissingColumns(columns.keySet(), defaultColumns));
        }
        return columns;
    }

    private Map<String, WSColumn> loadColumns(String beanKey) throws WSDaoLocalizedException {
        WSColumnBLImpl columnBL = createColumnBL();
        try {
            // Rows are looked up by filter id with no user criterion.
            return columnBL.findBeanColumns(beanKey, null, filterId);
        } catch(WSDaoException ex) {
            String errMsg = WSConfig.getMessageTitle("settingColumnsLoadBeanError",
                    "Selhalo načítání uživatelského nastavení sloupců pro filtr: '%p'.", filterId);
            LOG.error(errMsg);
            throw new WSDaoLocalizedException(errMsg, ex);
        } finally {
            columnBL.close();
        }
    }

    /**
     * Clones get the project's user id and the current filterId, so copied columns belong to this
     * filter.
     */
    private Map<String, WSColumn> copyMissingColumns(Set<String> props, Map<String, WSColumn> defaultColumns) {
        Map<String, WSColumn> copy = new HashMap<String, WSColumn>();
        for (String prop: defaultColumns.keySet()) {
            if (!props.contains(prop)) {
                WSColumn clone = helper.clone(defaultColumns.get(prop), getUzivId(), filterId);
                copy.put(prop, clone);
            }
        }
        return copy;
    }

    // beanKey ignored
    @Override
    public void synchronizeColumnsSettings(String beanKey, String[] allProperties, WSValueObjectBL voBL) {

    }

    // beanKey ignored
    @Override
    public void putDefaultColumnsSetting(String beanKey, String[] propNames, WSValueObjectBL voBL) {

    }

    @Override
    public void applyDefaultColumnsSetting(String beanKey, String[] propNames)
        throws WSDaoLocalizedException {
        Map<String, WSColumn> defaults = getDefaultColumnsMap().get(beanKey);
        if (defaults == null) {
            return;
        }
        helper.applyDefaulSettings(propNames, getColumns(beanKey), defaults);
    }

    @Override
    public WSColumn getColumn(String beanKey, String propertyName) {
        // Looks only in the current filter's cached map and loads nothing; it returns null until
        // getColumns has filled that map.
        return getColumnsForFilter().get(propertyName);
    }

    @Override
    public void updateColumns(String beanKey, boolean createDefaultSettings, boolean deleteUsersSettings)
        throws WSDaoLocalizedException {
        // createDefaultSettings is ignored here, and every column of the filter is sent, not only
        // dirty ones.
        List<WSColumn> columnsToSave = new ArrayList<WSColumn>();

        Map<String, WSColumn> columns = new HashMap<String, WSColumn>(getColumnsForFilter());
        // With deleteUsersSettings nothing is saved. For a filter id above 0 that filter's stored
        // rows are passed as the delete filter; for id 0 or less an empty list and no filter are
        // sent.
        if (deleteUsersSettings) {
            // smaz vse, aby mohly byt vlozeny jen defaultni
            columns.clear();
        }

        for (String prop: columns.keySet()) {
            columnsToSave.add(columns.get(prop));
        }

        WSColumnBLImpl columnBL = createColumnBL();
        try {
            WSFilters.WSFilter deleteFilter = null;
            if(deleteUsersSettings && filterId > 0) {
                deleteFilter = WSFilters.eq("filtrId", filterId);
            }
            columnBL.persistInTransaction(columnsToSave, deleteFilter);
        } catch (WSDaoException ex) {
            String errMsg = WSConfig.getMessageTitle("settingColumnsSaveBeanError",
                "Selhalo ukládání uživatelského nastavení sloupců pro objekt: '%p'.", beanKey);
            LOG.error(errMsg);
            throw new WSDaoLocalizedException(errMsg, ex);
        } finally {
            columnBL.close();
        }
    }

    /**
     * Creates an empty entry on demand, which also makes isDisposed return false.
     */
    public Map<String, WSColumn> getColumnsForFilter() {
        if (!userModifFilterColumnsMap.containsKey(filterId)) {
            userModifFilterColumnsMap.put(filterId, new HashMap<String, WSColumn>());
        }
        return userModifFilterColumnsMap.get(filterId);
    }

    private Map<String, WSColumn> getWorkingColumns() {
        // The default filter's columns come only from the cache; an uncached or unset default (-1)
        // gives an empty map.
        Map<String, WSColumn> columns = userModifFilterColumnsMap.get(defaultFilterId);
        if (columns == null) {
            columns = Collections.emptyMap();
        }
        return columns;
    }

    /** Smaže nastavovný filtr a defaultní sloupce. */
    @Override
    public void dispose() {
        userModifFilterColumnsMap.clear();
    }

    @Override
    public boolean isDisposed() {
        // A new instance reports disposed until some filter map has been created.
        return userModifFilterColumnsMap.isEmpty();
    }
/**
 * Nastavuje filtr, ve kterém se načítají a ukládají sloupce. Lze přenastavit,
 * nastavené hodnoty zůstávají. */
    @Override
    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

/** Nastavuje defaultní filtr ze kterého se berou sloupce, pokud nejsou nastaveny ve filtru
 * ( <code>getColumns</code> );
 *  Pokud jsou nastaveny sloupce ve filtru, pak defaultní sloupce se nepoužijí.
 * Ne <code>getColumn</code> která pouze hledá nastavení sloupců daného filtru. */
    @Override
    public void setDefaultFilterId(int filterId) {
        this.defaultFilterId = filterId;
    }

    private Map<String, WSColumn> getDefaultColumns(String beanKey) throws WSDaoLocalizedException {
        // Takes the per-bean columns from the project's column helper.
        return project.getColumnHelper().getColumns(beanKey);
    }

    private int getUzivId() {
        return project.getUzivId();
    }

    private WSColumnBLImpl createColumnBL() {
        return (WSColumnBLImpl)WSBLFactory.createBL(WSBaseFormConstants.COLUMN_ID, project);
    }

    private Map<String, Map<String, WSColumn>> getDefaultColumnsMap() {
        return WSColumnsBundle.getInstance().getBeanColumnsMap();
    }
}
