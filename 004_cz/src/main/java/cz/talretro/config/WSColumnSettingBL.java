/*
 * Keeps the logged user's column settings per bean key in an in-memory map. The map is filled on
 * first request from the database through a column business object and completed from the shared
 * defaults of WSColumnsBundle. getColumns and getColumn look in the cache first, then at the
 * user's stored rows, then at the global rows stored with user id -1, and last at cloned bundle
 * defaults. putColumn, deleteColumn and the default-setting methods change both the shared bundle
 * map and the user's cached copy. updateColumns writes dirty or promoted columns back in one
 * transaction, and changing the logged user drops the whole cache.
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
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSColumn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang3.ArrayUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Filter ids play no part here: the cache key is the bean key alone, and the user id starts at -1,
 * which blocks saving until setLoggedUserId is called.
 */
public class WSColumnSettingBL implements WSColumnSetting {

    /** Instance loggeru. */
    private static final Logger LOG = LoggerFactory.getLogger(WSColumnSettingBL.class);
    /** Otevřený projekt */
    private WSProject project;
    /** Id přihlášeného uživatele. */
    private int loggedUserId = -1;
    /** Mapa beanColumnMaps upravovaná/generovaná dle přihlášeného uživatele. */
    private Map<String, Map<String, WSColumn>> userModifBeanColumnsMap;
    /**
     * Clones global columns for the user in getColumns and applies defaults in
     * applyDefaultColumnsSetting.
     */
    private WSColumnSettingHelper helper = new WSColumnSettingHelper();

    /**
     * Column settings here are not tied to a filter, so both filter setters have no effect.
     */
    @Override
    public void setFilterId(int filterId) {
        // not supported
    }

    @Override
    public void setDefaultFilterId(int filterId) {
        // not supported
    }

    public WSColumnSettingBL(WSProject project) {
        this.project = project;
        userModifBeanColumnsMap = new TreeMap<String, Map<String, WSColumn>>();
    }

    public int getLoggedUserId() {
        return loggedUserId;
    }

    /**
     * Nastavení id uživatele dle přihlášení v rámci projektu.
     * Pokud se nastavuje jiné id než stávající,
     * načti se příslušného uživatele jeho uživatelské nastavení
     * @param loggedUserId
     */
    public void setLoggedUserId(int loggedUserId) {
        // Only a real change of user clears the cache; setting the same id keeps the unsaved edits
        // held in userModifBeanColumnsMap.
        if (this.loggedUserId != loggedUserId) {
            this.loggedUserId = loggedUserId;
            resetLoggedUserChanges();
        }
    }

    /**
     * Reset aktuálních změn.
     * Znovu se načte příslušný uživatelský sloupců
     * v případě potřeby je i vygenerován.
     */
    protected void resetLoggedUserChanges() {
        // Asks the shared bundle to reload and starts its loader thread before the cache is
        // replaced, so edits of the former user are lost and the next read loads everything again.
        WSColumnsBundle.needReload();
        WSColumnsBundle.runLoaderThread();
        userModifBeanColumnsMap = new TreeMap<String, Map<String, WSColumn>>();
    }

    /**
     * Vrátí Mapu beanColumnMap upravovanou aktuálním uživatelem
     * @return
     */
    public Map<String, Map<String, WSColumn>> getUserModifBeanColumnsMap() {
        return userModifBeanColumnsMap;
    }

    /**
     * Beans whose key contains DotazView get an empty map instead of an error when nothing is
     * stored or defaulted; in XML test mode they are also the only beans not served straight from
     * the bundle and not saved.
     */
    protected boolean isUserBean(String beanKey) {
        return beanKey.contains("DotazView");
    }

    private boolean disposed = false;
    @Override
    public void dispose() {
        // Only records the flag; no method here checks it, so the instance keeps working after
        // dispose.
        disposed = true;
    }
    @Override
    public boolean isDisposed() {
        return disposed;
    }
    private Map<String, Map<String, WSColumn>> getDefaultColumnsMap() {
        return WSColumnsBundle.getInstance().getBeanColumnsMap();
    }

    public boolean containsColumns(String beanKey) {
        return getDefaultColumnsMap().containsKey(beanKey);
    }

    /**
     * Each call creates a new business object, which every caller here closes in a finally block.
     */
    private WSColumnBLImpl createColumnBL() {
        return (WSColumnBLImpl)WSBLFactory.createBL(WSBaseFormConstants.COLUMN_ID, project);
    }

    @Override
    public Map<String, WSColumn> getColumns(String beanKey) throws WSDaoLocalizedException {
        // In XML test mode non-user beans skip the user cache and database and get the shared
        // bundle map itself, so any change to it changes the defaults.
        if(WSUIUtil.testColumnsSaveToXml && !isUserBean(beanKey)) {
                return getDefaultColumnsMap().get(beanKey);
        }
        // A cached entry wins even when empty; the null check catches a null stored as the value.
        if (userModifBeanColumnsMap.containsKey(beanKey)) {
            Map<String, WSColumn> retMap = userModifBeanColumnsMap.get(beanKey);
            if (retMap == null) {
                throw new NullPointerException(
                    "This is control NPE for easier solution of the bug 10967.");
            }
            return retMap;
        }
        WSColumnBLImpl columnBL = createColumnBL();
        try {
            // User id -1 selects the global rows. The user's own rows take priority and global
            // ones only fill gaps, cloned with the logged user's id; e.g. a user row for kod and
            // global rows for kod and nazev clone only nazev.
            Map<String, WSColumn> beanColums =
                columnBL.findBeanColumns(beanKey, loggedUserId, null);
            Map<String, WSColumn> gloBeanColums =
                columnBL.findBeanColumns(beanKey, -1, null);
            if (!gloBeanColums.isEmpty()) {
                for (String propName : gloBeanColums.keySet()) {
                    if (!beanColums.containsKey(propName)) {
                        WSColumn col = gloBeanColums.get(propName);
                        WSColumn defCol = helper.clone(col, loggedUserId, null);
                        beanColums.put(propName, defCol);
                    }
                }
            }
            // The map is cached before the copy loop because deepCopyToUserModifColumns adds the
            // remaining bundle columns into that same cached map; e.g. stored kod and nazev with
            // bundle kod, nazev and popis copies only popis.
            if (!beanColums.isEmpty()) {
                userModifBeanColumnsMap.put(beanKey, beanColums);
                Map<String, WSColumn> defaultColumns = getDefaultColumnsMap().get(beanKey);
                if (defaultColumns != null) {
                    Set<String> copyPropNames = new HashSet<String>();
                    copyPropNames.addAll(getDefaultColumnsMap().get(beanKey).keySet());
                    Set<String> userPropNames = beanColums.keySet();
                    copyPropNames.removeAll(userPropNames);
                    for (String propName : copyPropNames) {
                        deepCopyToUserModifColumns(beanKey, propName);
                    }
                }
                return beanColums;
            }
        } catch(WSDaoException ex) {
            String errMsg = WSConfig.getMessageTitle("settingColumnsLoadBeanError",
                    "Selhalo načítání uživatelského nastavení sloupců pro objekt: '%p'.", beanKey);
            LOG.error(errMsg);
            throw new WSDaoLocalizedException(errMsg, ex);
        } finally {
            columnBL.close();
        }
        // Nothing stored for this user or globally: every bundle default is copied, and the first
        // copy creates the cached map.
        Map<String, WSColumn> defaultColumns = getDefaultColumnsMap().get(beanKey);
        if(defaultColumns != null) {
            for(String propName: defaultColumns.keySet()) {
                deepCopyToUserModifColumns(beanKey, propName);
            }
        }
        Map<String, WSColumn> retMap = userModifBeanColumnsMap.get(beanKey);
        // With no defaults either, a DotazView bean gets an empty cached map; any other bean ends
        // in the control exception.
        if (retMap == null && isUserBean(beanKey)) {
            retMap = getUserColumns(beanKey, true);
        }
        if (retMap == null) {
            throw new NullPointerException(
                "This is control NPE for easier solution of the bug 10967.");
        }
        return retMap;
    }

    @Override
    public WSColumn getColumn(String beanKey, String propertyName)
        throws WSDaoLocalizedException {
        if(WSUIUtil.testColumnsSaveToXml && !isUserBean(beanKey)) {
                if(getDefaultColumnsMap().containsKey(beanKey))
                        return getDefaultColumnsMap().get(beanKey).get(propertyName);
                return null;
        }
        // A cached column is returned without touching the database.
        if (userModifBeanColumnsMap.containsKey(beanKey)
            && userModifBeanColumnsMap.get(beanKey).containsKey(propertyName)) {
            return userModifBeanColumnsMap.get(beanKey).get(propertyName);
        }
        WSColumnBLImpl columnBL = createColumnBL();
        try {
            // The user's row, else a clone of the global row with id -1 and the logged user's id.
            WSColumn col = columnBL.findColumn(beanKey, propertyName, loggedUserId, null);
            if (col == null) {
                WSColumn defCol = columnBL.findColumn(beanKey, propertyName, -1, null);
                if (defCol != null) {
                    col = (WSColumn) defCol.clone();
                    col.setId(-1);
                    col.setUzivatelId(loggedUserId);
                }
            }
            if (col != null) {
                Map<String, WSColumn> userColumns = userModifBeanColumnsMap.get(beanKey);
                // When the bean is not cached yet, the whole bean is loaded through getColumns and
                // the entry from that load is returned instead of col, so the cache holds the full
                // merged map, not a one-column map.
                if(userColumns == null) {
                    return getColumns(beanKey).get(propertyName);
                }
                userColumns.put(propertyName, col);
                return col;
            }
        } catch(WSDaoException ex) {
            String errMsg = WSConfig.getMessageTitle("settingColumnsLoadBeanError",
                "Selhalo načítání uživatelského nastavení sloupců pro objekt: '%p'.", beanKey);
            LOG.error(errMsg);
            throw new WSDaoLocalizedException(errMsg, ex);
        } finally {
            columnBL.close();
        }
        Map<String, WSColumn> voColumns = getDefaultColumnsMap().get(beanKey);
        if(voColumns != null) {
            // The whole bean is loaded first, so its cached map does not hold this column alone.
            getColumns(beanKey);
            // Replaces whatever getColumns put for this property with a fresh bundle clone; throws
            // IllegalStateException if the bundle lacks the property.
            deepCopyToUserModifColumns(beanKey, propertyName);
            return userModifBeanColumnsMap.get(beanKey).get(propertyName);
        }
        return null;
    }

    /**
     * Returns the cached map for the bean, creating and caching an empty TreeMap only when asked;
     * otherwise it can return null.
     */
    private Map<String, WSColumn> getUserColumns(String beanKey, boolean bCreateIfNull) {
        Map<String, WSColumn> userColumns = userModifBeanColumnsMap.get(beanKey);
        if(userColumns == null && bCreateIfNull) {
            userColumns = new TreeMap<String, WSColumn>();
            userModifBeanColumnsMap.put(beanKey, userColumns);
        }
        return userColumns;
    }

    /**
     * Same lookup on the shared bundle map; creating here adds the bean to the defaults that every
     * instance reads.
     */
    private Map<String, WSColumn> getDefaultColumns(String beanKey, boolean bCreateIfNull) {
        Map<String, Map<String, WSColumn>> defaultColumnsMap = getDefaultColumnsMap();
        Map<String, WSColumn> defaultColumns = defaultColumnsMap.get(beanKey);
        if(defaultColumns == null && bCreateIfNull){
            defaultColumns = new TreeMap<String, WSColumn>();
            defaultColumnsMap.put(beanKey, defaultColumns);
        }
        return defaultColumns;
    }

    /**
     * Clones a bundle column into the user's map with id -1, the logged user as owner and the bean
     * key set, keyed by the clone's own propName. Throws IllegalStateException when the bean or
     * the column is missing from the bundle.
     */
    private void deepCopyToUserModifColumns(String beanKey, String propName) {
        Map<String, WSColumn> defaultColumns = getDefaultColumns(beanKey, false);
        Map<String, WSColumn> userColumns = getUserColumns(beanKey, true);
        if (defaultColumns == null) {
            throw new IllegalStateException("defaultColumns is null, beanKey: " + beanKey + ", propName: " + propName);
        }
        WSColumn wsColumn = defaultColumns.get(propName);
        if (wsColumn == null) {
            throw new IllegalStateException("wsColumn is null, beanKey: " + beanKey + ", propName: " + propName);
        }
        WSColumn cloned = (WSColumn)wsColumn.clone();
        cloned.setId(-1);
        cloned.setUzivatelId(loggedUserId);
        cloned.setBeanKey(beanKey);
        userColumns.put(cloned.getPropName(), cloned);
    }

    public void putColumn(String beanKey, String propertyName, WSColumn columnSettings) {
        // Creates the bean entry in the shared bundle map if missing, so the column becomes a
        // default for later copies too. The user's copy is added only to a bean already loaded
        // and only where the user has no column yet; else getColumns loads the saved rows first.
        Map<String, WSColumn> defaultColumns = getDefaultColumns(beanKey, true);
        defaultColumns.put(propertyName, columnSettings);
        Map<String, WSColumn> userColumns = getUserColumns(beanKey, false);
        if (userColumns != null && !userColumns.containsKey(columnSettings.getPropName())) {
            deepCopyToUserModifColumns(beanKey, columnSettings.getPropName());
        }
    }

    /**
     * Removes the property from the bundle and from the user's cache; only a removed column that
     * isPersistent is also deleted in the database, any other is just dropped from memory.
     */
    public void deleteColumn(String beanKey, String propertyName)
        throws WSDaoLocalizedException {
        Map<String, Map<String, WSColumn>> allBeansColumnsMap = getDefaultColumnsMap();
        if (allBeansColumnsMap.containsKey(beanKey) && allBeansColumnsMap.get(beanKey).containsKey(propertyName)) {
            allBeansColumnsMap.get(beanKey).remove(propertyName);
        }
        if (userModifBeanColumnsMap.containsKey(beanKey) && userModifBeanColumnsMap.get(beanKey).containsKey(propertyName)) {
            WSColumn removed = userModifBeanColumnsMap.get(beanKey).remove(propertyName);
            if (removed.isPersistent()) {
                WSColumnBLImpl columnBL = createColumnBL();
                try {
                    columnBL.delete(removed);
                } catch (WSDaoException ex) {
                    String errMsg = WSConfig.getMessageTitle("settingColumnsDeletePropertyError",
                        "Selhalo mazání uživatelského nastavení sloupce pro objekt: '%p'.", beanKey);
                    throw new WSDaoLocalizedException(errMsg, ex);
                } finally {
                    columnBL.close();
                }
            }
        }
    }

    /**
     * Saves the dirty columns of each cached bean under the logged user, with no promotion to
     * defaults and no delete filter.
     */
    public void updateAllColumns() throws WSDaoLocalizedException {
        for (String beanKey : userModifBeanColumnsMap.keySet()) {
            updateColumns(beanKey, false, false);
        }
    }

    @Override
    public void updateColumns(String beanKey
        , boolean createDefaultSettings, boolean deleteUsersSettings)
        throws WSDaoLocalizedException {
        if(WSUIUtil.testLoginOff) {
            // unit test
            return;
        }
        if(!userModifBeanColumnsMap.containsKey(beanKey)){
            // ? - objekt neovlivnen
            return;
        }
        if(WSUIUtil.testColumnsSaveToXml && isUserBean(beanKey)) {
            // data neukladame
            return;
        }
        // kriterium pro smazani/ulozeni dat
        WSFilters.WSFilter delFilter = null;
        if(createDefaultSettings) {
            // defaultni sloupce globalni pro objekt
            delFilter = WSFilters.eq("beanKey", beanKey);
            delFilter = WSFilters.and(delFilter, WSFilters.eq("filtrId", 0));
            if(!deleteUsersSettings) {
                // vse krom uzivatelskych nastaveni uzivatele
                WSFilters.WSFilter uziFilter = WSFilters.eq("uzivatelId"
                    , -1);
                delFilter = WSFilters.and(delFilter, uziFilter);
            }
        }
        updateColumns(beanKey, createDefaultSettings, delFilter);
    }
    private void updateColumns(String beanKey, boolean createDefaultSetting
        , WSFilters.WSFilter deleteFilter) throws WSDaoLocalizedException {
        // No logged user yet (-1), so nothing is saved.
        if (loggedUserId == -1) {
            return;
        }
        List<WSColumn> columnsToSave = new ArrayList<WSColumn>();
        Map<String, WSColumn> cols = userModifBeanColumnsMap.get(beanKey);
        for (WSColumn column: cols.values()) {
            // Promotion clones every cached column as a global row with id -1 and user -1; a plain
            // save sends only dirty columns, e.g. 10 cached with 2 edited sends 2.
            if(createDefaultSetting) {
                // chci udelat defaultni nastaveni sloupce
                WSColumn defCol = (WSColumn)column.clone();
                defCol.setId(-1);
                defCol.setUzivatelId(-1);
                columnsToSave.add(defCol);
            } else {
                // ponecham stavajici nastaveni
                if(column.isDirty()) {
                    columnsToSave.add(column);
                }
            }
        }
        // With nothing to send, no business object is created and the delete filter is never
        // applied.
        if (columnsToSave.isEmpty()) {
            return;
        }
        WSColumnBLImpl columnBL = createColumnBL();
        try {
            // --- transaction block
            columnBL.persistInTransaction(columnsToSave, deleteFilter);
            // --- end of transaction block
        } catch (WSDaoException ex) {
            String errMsg = WSConfig.getMessageTitle("settingColumnsSaveBeanError",
                "Selhalo ukládání uživatelského nastavení sloupců pro objekt: '%p'.", beanKey);
            throw new WSDaoLocalizedException(errMsg, ex);
        } finally {
            columnBL.close();
        }
    }

    @Override
    public void synchronizeColumnsSettings(String beanKey, String[] allProperties, WSValueObjectBL voBL)
        throws WSDaoLocalizedException {

        // getColumns returns the cached map itself, so columns added below through putColumn also
        // appear in csMap.
        Map<String, WSColumn> csMap = getColumns(beanKey);

        List<String> allPropList = new ArrayList<String>();
        Collections.addAll(allPropList, allProperties);

        // nutno do nastaveni doplnit ty co nemam
        for (String propName: allPropList){
                if (!csMap.containsKey(propName)){
                        WSValSetting valSetting = voBL.getValidationSetting(propName);
                        String columnName = voBL.getPropertyTitle(propName);

                        // Each new property gets a hidden column with a preferred width, added to
                        // the bundle and to the user's cached map.
                        putDefaultColumnSetting(beanKey, propName, valSetting, columnName);
                }
        }

        // smazat z csMap ty ktere jiz nemaji existovat
        String[] csColumnsNames = csMap.keySet().toArray(new String[csMap.size()]);
        for(String propName: csColumnsNames){
            if(!allPropList.contains(propName)){
                deleteColumn(beanKey, propName);
            }
        }
    }

    public WSColumn putDefaultColumnSetting(String beanKey, String propName,
        WSValSetting valSetting, String columnName) {
        WSColumn sloupec = createDefaultColumnSetting(beanKey, propName, valSetting, columnName);
        putColumn(beanKey, sloupec.getPropName(), sloupec);
        return sloupec;
    }

    /**
     * New columns start hidden, with only name, bean key and width set; the caller sets their
     * order.
     */
    private static WSColumn createDefaultColumnSetting(String beanKey, String propName,
        WSValSetting valSetting, String columnName) {

        WSColumn sloupec = new WSColumn();
        sloupec.setPropName(propName);
        sloupec.setBeanKey(beanKey);
        sloupec.setVisible(false);
        sloupec.setSirka(
            WSColumnsBundle.getPreferredWidth(propName, valSetting, columnName));
        return sloupec;
    }

    @Override
    public void putDefaultColumnsSetting(String beanKey, String[] propNames
        , WSValueObjectBL voBL) {

        List<WSColumn> columns = new ArrayList<WSColumn>();

        for (String propName : propNames) {
            WSValSetting valSetting = voBL.getValidationSetting(propName);
            String columnName = voBL.getPropertyTitle(propName);

            WSColumn wsColumn = createDefaultColumnSetting(beanKey, propName, valSetting, columnName);
            columns.add(wsColumn);
        }

        // Fixed names shown by default; their order in this list becomes their poradi.
        List<String> visibleColumns = Arrays.asList(new String[]{"kod", "nazev", "popis"
            , "firma", "stredisko", "ulice", "mesto", "stat", "region", "vybKlice", "stitky", "platiOd", "platiDo"
            , "platiOdData", "platiDoData"});

        // Counts matched columns and gives the next order number; an AtomicInteger serves as a
        // mutable holder the lambda can change.
        AtomicInteger index = new AtomicInteger();

        // Order follows this list, not propNames: for propNames popis, id, kod, kod gets 0, popis
        // gets 1 and id stays hidden.
        for (String propName : visibleColumns) {
            columns.stream().filter(c -> c.getPropName().equals(propName)).findFirst().ifPresent(column -> {
                column.setVisible(true);
                column.setPoradi(index.get());
                index.getAndIncrement();
            });
        }

        // Add serial number only when there are no defined visible columns
        if (index.get() == 0) {
            columns.forEach(column -> {
                column.setVisible(true);
                column.setPoradi(ArrayUtils.indexOf(propNames, column.getPropName()));
            });
        }

        // putColumn stores each column as a bundle default and copies it to the user's cache if
        // that bean is already loaded.
        columns.forEach(sloupec -> {
            putColumn(beanKey, sloupec.getPropName(), sloupec);
        });
    }

    @Override
    public void applyDefaultColumnsSetting(String beanKey, String[] propNames)
        throws WSDaoLocalizedException {
        // Without bundle defaults the user's columns stay as they are; otherwise getColumns loads
        // them before the helper applies the defaults.
        Map<String, WSColumn> defaults = getDefaultColumnsMap().get(beanKey);
        if (defaults == null) {
            return;
        }
        helper.applyDefaulSettings(propNames, getColumns(beanKey), defaults);
    }

}
