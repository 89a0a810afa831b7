/*
 * Keeps the query state of a DAO for one value-object class and turns it into FROM, WHERE and
 * ORDER BY fragments in both HQL and SQL. The state is a foreign-key equality filter, named
 * property filters, a list of secondary filters and an array of orders. Filter and order mutators
 * mark the matching cached fragments stale through two dirty flags and, when enabled, fire a
 * "filter" or "order" action event; the fragments are rebuilt lazily on the next getter call. When
 * a WSStatusSupport is attached, the clause getters skip the cache and render a fresh WSQuery
 * through WSQueryInterpreter on every call. The protected getters expose the fragments to
 * subclasses.
 */
package cz.talretro.dao.impl;

import cz.talretro.dao.WSMapping;
import cz.talretro.dao.WSStatusDao;
import cz.talretro.dao.query.IFkOrder;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSQuery;
import cz.talretro.dao.query.WSQueryInterpreter;
import cz.talretro.dao.query.WSStatusSupport;
import cz.talretro.util.WSActionSupport;
import cz.talretro.util.WSBeanUtils;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSBeanSetting;
import cz.talretro.vo.WSBeanSettingFactory;
import cz.talretro.vo.WSFkProperty;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSViewVo;

import jakarta.persistence.Table;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * T is the value-object type whose class the constructor receives; PK is the key type declared for
 * the WSStatusDao interface.
 */
public abstract class WSStatusDaoImpl<T extends WSValueObject, PK extends Serializable> extends WSActionSupport implements WSStatusDao<T, PK> {

    private static final Logger LOG = LoggerFactory.getLogger(WSStatusDaoImpl.class);

    /**
     * Alias of the main table in every generated fragment; with the default "a" the HQL FROM reads
     * " FROM Vo AS a" and the SQL FROM reads " FROM table a".
     */
    private String voAlias;
    private Class<T> voClazz;
    /**
     * Null means not yet resolved; getTableName fills it from the mapping's "entity" entry and
     * then reuses it.
     */
    private String tableName;
    protected String pageQuery;
    protected String[] twoPhaseViolationgColumns;
    private boolean bCacheable;
    private boolean bCacheExtensionEnabled;
    private String cacheRegion;
    private WSMapping mapping;
    /**
     * Held by reference: setOrder and copyStatus store the given array without copying it.
     */
    private IOrder[] orders;
    /**
     * True only after disableOrder, and setOrder clears it; while true no ORDER BY is emitted at
     * all, not even the id tie-breaker.
     */
    private boolean orderDisabled;
    /**
     * A null name means no foreign-key filter; the value matters only while a name is set, and -1
     * is just its initial value.
     */
    private String fkFilterPropName;
    private int fkFilterValue;
    /**
     * A LinkedHashMap, so property filters combine in insertion order; there is one filter per
     * property name, and a second put replaces the first.
     */
    private Map<String, WSFilters.WSFilter> propertiesFilters = new LinkedHashMap<String, WSFilters.WSFilter>();
    /**
     * A list, so the same filter may be added more than once, and removal drops only the first
     * equal entry.
     */
    private List<WSFilters.WSFilter> secondaryFilters = new ArrayList<WSFilters.WSFilter>();
    /**
     * Dirty flags: true means the cached filter or FROM/ORDER BY strings are stale and the next
     * cache-path getter rebuilds them; both start true.
     */
    private boolean bBuildFilter;
    private boolean bBuildOrder;
    /**
     * Each cached fragment is either empty or begins with a space (" FROM ...", " WHERE ...", "
     * ORDER BY "), so fragments can be concatenated directly.
     */
    private String fromStrHQL;
    private String filterStrHQL;
    private String orderByStrHQL;
    private String fromStrSQL;
    private String filterStrSQL;
    private String orderByStrSQL;
    private boolean hqlSupported; // jestli ma tato status v DAO podporu pro HQL
    private boolean sqlSupported; // jestli ma tato status v DAO podporu pro SQL

    /**
     * A constructor cannot pass this to super, so null goes to WSActionSupport and the instance
     * registers itself through setSource before init rejects a null class.
     */
    public WSStatusDaoImpl(Class<T> type) {
        super(null);
        setSource(this);
        init(type);
    }

    private void init(Class<T> voClazz) {
        if (voClazz == null) {
            throw new NullPointerException("Value object class is null.");
        }
        voAlias = "a"; //alias tabulky DB (tak se oslovuje ve sql dotazech generovanych)

        setVoClazz(voClazz);
        // Caching is off by default, and the region defaults to the class's full name so each
        // value-object class gets its own region.
        bCacheable = false;
        bCacheExtensionEnabled = false;
        setCacheRegion(voClazz.getName());
        // No foreign-key filter until a property name is set.
        fkFilterPropName = null;
        fkFilterValue = -1;
        // Both flags start true so the first getter builds every fragment.
        bBuildFilter = true;
        bBuildOrder = true;
        fromStrHQL = "";
        filterStrHQL = "";
        orderByStrHQL = "";
        fromStrSQL = "";
        filterStrSQL = "";
        orderByStrSQL = "";
        // Clearing either flag makes that dialect's getters and createStatusQuery throw
        // UnsupportedOperationException.
        hqlSupported = true;
        sqlSupported = true;
    }

    @Override
    public void copyStatus(WSStatusDao<T, PK> sourceDao) {
        // The cast limits this to another WSStatusDaoImpl; any other WSStatusDao implementation
        // throws ClassCastException. The mapping, the orders array, the fk property map and the
        // status support are shared by reference.
        WSStatusDaoImpl<T, PK> sourceStatusDao = (WSStatusDaoImpl) sourceDao;
        setVoAlias(sourceDao.getVoAlias());
        setVoClazz(sourceDao.getVoClazz());
        this.tableName = sourceStatusDao.tableName;
        setCacheable(sourceDao.isCacheable());
        setCacheExtensionEnabled(sourceDao.isCacheExtensionEnabled());
        setCacheRegion(sourceDao.getCacheRegion());
        setMapping(sourceDao.getMapping());
        setHQLSupported(sourceDao.isHQLSupported());
        setSQLSupported(sourceDao.isSQLSupported());
        setStatusSupport(sourceDao.getStatusSupport());

        setFkProperties(sourceStatusDao.getFkProperties());
        orders = sourceDao.getOrder();
        orderDisabled = sourceDao.isOrderDisabled();
        fkFilterPropName = sourceDao.getFkFilterPropertyName();
        fkFilterValue = sourceDao.getFkFilterValue();
        // The two filter containers are cleared before refilling, so filters present only in this
        // DAO do not survive the copy; the filter objects themselves are shared.
        propertiesFilters.clear();
        propertiesFilters.putAll(sourceStatusDao.getPropertyFiltersMap());
        secondaryFilters.clear();
        secondaryFilters.addAll(sourceStatusDao.getSecondaryFiltersList());

        // The fire-enabled flags are copied before the events below, so the source's settings
        // decide whether those events fire.
        setOrderChangeCmdFireEnabled(sourceDao.isOrderChangeCmdFireEnabled());
        setFilterChangeCmdFireEnabled(sourceDao.isFilterChangeCmdFireEnabled());

        //-----
        needBuildOrder();
        // Every input to both caches may have changed, so both are marked stale.
        needBuildFilter();
        //-----
        if (isOrderChangeCmdFireEnabled()) {
            fireActionEvent("order");
        }
        if (isFilterChangeCmdFireEnabled()) {
            fireActionEvent("filter");
        }
    }

    @Override
    public String convertToColumn(String propertyName) {
        // Delegates to the mapping with this DAO's class; with no mapping set this throws
        // NullPointerException.
        return getMapping().convertToColumn(voClazz, propertyName);
    }

    @Override
    public String convertToProperty(String columnName) {
        return getMapping().convertToProperty(voClazz, columnName);
    }

    @Override
    public boolean isCacheable() {
        return bCacheable;
    }

    @Override
    public void setCacheable(boolean bCacheable) {
        this.bCacheable = bCacheable;
    }

    @Override
    public boolean isCacheExtensionEnabled() {
        return bCacheExtensionEnabled;
    }

    @Override
    public void setCacheExtensionEnabled(boolean b) {
        bCacheExtensionEnabled = b;
    }

    @Override
    public String getCacheRegion() {
        return cacheRegion;
    }

    @Override
    public void setCacheRegion(String cacheRegion) {
        this.cacheRegion = cacheRegion;
    }

    @Override
    public boolean isDataSourceProperty(String propertyName) {
        // A property counts as a data-source property when the mapping has a column for it;
        // buildOrderStrings uses this to decide which orders it keeps.
        return getMapping().existsColumn(voClazz, propertyName);
    }

    public boolean isVirtualSqlFieldColumn(String propertyName) {
        // True when WSBeanUtils finds a virtual SQL expression for the property; buildOrderStrings
        // also accepts such fields as sortable.
        return WSBeanUtils.getVirtualFieldSqlExpressionIfExists(propertyName, voClazz, null) != null;
    }

    @Override
    public WSMapping getMapping() {
        return mapping;
    }

    @Override
    public void setMapping(WSMapping mapping) {
        this.mapping = mapping;
    }

    @Override
    public String getPkColumnName() {
        // The mapping is asked for the pseudo-property "pk"; buildOrderStrings uses the result as
        // the SQL column of the id tie-breaker.
        return convertToColumn("pk");
    }

    @Override
    public String getTableName() {
        // Resolved once from the pseudo-property "entity" and cached; setTableName overrides it.
        if (tableName == null) {
            tableName = convertToColumn("entity");
        }
        return tableName;
    }

    @Override
    public void setTableName(String aTableName) {
        this.tableName = aTableName;
        // The SQL FROM fragment embeds the table name, and FROM is built with the order cache, so
        // that cache is marked stale.
        this.needBuildOrder();
    }

    @Override
    public void setPageQuery(String pageQuery) {
        this.pageQuery = pageQuery;
    }

    @Override
    public void setTwoPhaseViolatingColumns(String[] twoPhaseViolationgColumns) {
        this.twoPhaseViolationgColumns = twoPhaseViolationgColumns;
    }

    @Override
    public String getVoAlias() {
        return voAlias;
    }

    public void setVoAlias(String voAlias) {
        this.voAlias = voAlias;
    }

    @Override
    public Class<T> getVoClazz() {
        return voClazz;
    }

    public void setVoClazz(Class<T> voClazz) {
        this.voClazz = voClazz;
        // The FROM and ORDER BY fragments name the class and depend on its mapping, so the order
        // cache is marked stale.
        this.needBuildOrder();
    }

    /**
     * @return true in case of voClazz implements interface {@link WSKodable}
     */
    protected boolean isVoKodable() {
        return WSKodable.class.isAssignableFrom(voClazz);
    }

    public boolean isVoView() {
        // View value objects get no id tie-breaker in ORDER BY and use the plain "alias.*" SQL
        // select.
        return WSViewVo.class.isAssignableFrom(voClazz);
    }

    @Override
    public String getVoName() {
        return voClazz.getName();
    }

    @Override
    public String getVoSimpleName() {
        return voClazz.getSimpleName();
    }

    @Override
    public boolean isHQLSupported() {
        return hqlSupported;
    }

    @Override
    public void setHQLSupported(boolean b) {
        hqlSupported = b;
    }

    @Override
    public boolean isSQLSupported() {
        return sqlSupported;
    }

    @Override
    public void setSQLSupported(boolean b) {
        sqlSupported = b;
    }

    public List<WSFilters.WSFilter> getAllFiltersList() {
        // Builds a new list on every call, in a fixed order: the foreign-key filter, the property
        // filters in insertion order, then the secondary filters. createStatusQuery uses the same
        // list, so both query paths see the same filters.
        List<WSFilters.WSFilter> allFilters = new ArrayList<WSFilters.WSFilter>();
        WSFilters.WSFilter fkFilter = getFkFilter();
        if (fkFilter != null) {
            allFilters.add(fkFilter);
        }
        if (propertiesFilters.size() > 0) {
            allFilters.addAll(propertiesFilters.values());
        }
        if (secondaryFilters.size() > 0) {
            allFilters.addAll(secondaryFilters);
        }
        return allFilters;
    }

    @Override
    public WSFilters.WSFilter getAllFilters() {
        // Returns null with no filters and the lone filter itself with one; otherwise all are
        // ANDed. For example, a foreign-key filter plus two property filters gives and(fk, p1,
        // p2).
        WSFilters.WSFilter retFilter = null;
        List<WSFilters.WSFilter> allFilters = getAllFiltersList();
        if (allFilters.size() > 1) {
            WSFilters.WSFilter[] allFiltersAr = new WSFilters.WSFilter[allFilters.size()];
            allFiltersAr = allFilters.toArray(allFiltersAr);
            retFilter = WSFilters.and(allFiltersAr);
        } else if (allFilters.size() == 1) {
            retFilter = allFilters.get(0);
        }
        return retFilter;
    }

    //----------------- FK Filter ---------------------
    @Override
    public void setFkFilter(String fkPropertyName, int fkValue) {
        // Unlike the single-field setters, this always marks the filter stale and fires, even when
        // neither value changed.
        fkFilterPropName = fkPropertyName;
        fkFilterValue = fkValue;

        needBuildFilter();
        if (isFilterChangeCmdFireEnabled()) {
            fireActionEvent("filter");
        }
    }

    @Override
    public String getFkFilterPropertyName() {
        return fkFilterPropName;
    }

    @Override
    public void setFkFilterPropertyName(String fkPropertyName) {
        // If WSValidationUtil.compareTo reports the name unchanged, the method returns with no
        // rebuild and no event.
        if (WSValidationUtil.compareTo(fkFilterPropName, fkPropertyName)) {
            return;
        }
        fkFilterPropName = fkPropertyName;

        needBuildFilter();
        if (isFilterChangeCmdFireEnabled()) {
            fireActionEvent("filter");
        }

    }

    /**
     * @return the fkFilterValue
     */
    @Override
    public int getFkFilterValue() {
        return fkFilterValue;
    }

    /**
     * @param fkValue the fkFilterValue to set
     */
    @Override
    public void setFkFilterValue(int fkValue) {
        // An unchanged value means nothing to rebuild, so no event fires.
        if (fkFilterValue == fkValue) {
            return;
        }
        fkFilterValue = fkValue;

        needBuildFilter();
        if (isFilterChangeCmdFireEnabled()) {
            fireActionEvent("filter");
        }
    }

    @Override
    public WSFilters.WSFilter getFkFilter() {
        WSFilters.WSFilter fkFilter = null;
        // The filter exists only while a property name is set; the value, including the initial
        // -1, goes into eq as is.
        if (fkFilterPropName != null) {
            fkFilter = WSFilters.eq(fkFilterPropName, fkFilterValue);
        }
        return fkFilter;
    }

    //----------------- Property filters ------------------
    @Override
    public WSFilters.WSFilter getPropertyFilter(String propertyName) {
        // A null name returns null without touching the map.
        if (propertyName != null) {
            return propertiesFilters.get(propertyName);
        }
        return null;
    }

    @Override
    public void putPropertyFilter(String propertyName, WSFilters.WSFilter filter) {
        // A null name or filter is ignored silently, with no event.
        if (propertyName != null && filter != null) {
            propertiesFilters.put(propertyName, filter);

            needBuildFilter();
            if (isFilterChangeCmdFireEnabled()) {
                fireActionEvent("filter");
            }

        }
    }

    @Override
    public void removePropertyFilter(String propertyName) {
        if (propertyName != null) {
            // Marks the filter stale and fires even when nothing was stored under the name.
            propertiesFilters.remove(propertyName);

            needBuildFilter();
            if (isFilterChangeCmdFireEnabled()) {
                fireActionEvent("filter");
            }
        }
    }

    @Override
    public WSFilters.WSFilter getPropertyFilters() {
        WSFilters.WSFilter filter = null;
        // Null when there are none; otherwise an AND of the property filters only, without the
        // foreign-key or secondary filters.
        if (propertiesFilters.size() > 0) {
            WSFilters.WSFilter[] filtersAr = new WSFilters.WSFilter[propertiesFilters.size()];
            filtersAr = propertiesFilters.values().toArray(filtersAr);
            filter = WSFilters.and(filtersAr);
        }
        return filter;
    }

    public Map<String, WSFilters.WSFilter> getPropertyFiltersMap() {
        // Returns the live map, not a copy; edits made through it neither mark the filter stale
        // nor fire an event.
        return propertiesFilters;
    }

    public void putAllPropertyFilters(Map<String, WSFilters.WSFilter> filtersMap) {
        // An empty map changes nothing and fires nothing; a null map throws NullPointerException.
        if (!filtersMap.isEmpty()) {
            propertiesFilters.putAll(filtersMap);

            needBuildFilter();
            if (isFilterChangeCmdFireEnabled()) {
                fireActionEvent("filter");
            }
        }
    }

    public void removeAllPropertyFilters() {
        // Fires only when there was something to clear.
        if (!propertiesFilters.isEmpty()) {
            propertiesFilters.clear();

            needBuildFilter();
            if (isFilterChangeCmdFireEnabled()) {
                fireActionEvent("filter");
            }
        }
    }

    @Override
    public void resetSecondaryFilters() {
        resetSecondaryFilters(true);
    }

    private void resetSecondaryFilters(boolean bFireChange) {
        // Also clears the secondary filters held by the status support, so both query paths lose
        // them.
        secondaryFilters.clear();
        WSStatusSupport ss = getStatusSupport();
        if (ss != null) {
            ss.resetAllSecondaryFilters();
        }

        // Callers that refill the list right away pass false, so one event covers the whole
        // replacement.
        if (bFireChange) {
            needBuildFilter();
            if (isFilterChangeCmdFireEnabled()) {
                fireActionEvent("filter");
            }
        }
    }

    public List<WSFilters.WSFilter> getSecondaryFiltersList() {
        // Returns the live list; changes made through it bypass the dirty flag and events.
        return secondaryFilters;
    }

    @Override
    public void setSecondaryFilters(WSFilters.WSFilter[] filters) {
        // Resets without firing, then adds the filters and fires once; a null or empty array
        // leaves no secondary filters.
        resetSecondaryFilters(false);
        if (filters != null && filters.length != 0) {
            for (WSFilters.WSFilter filter : filters) {
                secondaryFilters.add(filter);
            }
        }
        needBuildFilter();
        if (isFilterChangeCmdFireEnabled()) {
            fireActionEvent("filter");
        }
    }

    @Override
    public void setSecondaryFilters(Collection<WSFilters.WSFilter> filters) {
        // A null collection throws NullPointerException here, unlike the array overload.
        WSFilters.WSFilter[] ar = new WSFilters.WSFilter[filters.size()];
        setSecondaryFilters(filters.toArray(ar));
    }

    @Override
    public void putSecondaryFilter(WSFilters.WSFilter filter) {
        if (filter != null) {
            // No duplicate check: adding the same filter twice puts it twice into the AND.
            secondaryFilters.add(filter);
            needBuildFilter();
            if (isFilterChangeCmdFireEnabled()) {
                fireActionEvent("filter");
            }
        }
    }

    @Override
    public void removeSecondaryFilter(WSFilters.WSFilter filter) {
        if (filter != null) {
            // Removes only the first equal entry, and still fires when none matched.
            secondaryFilters.remove(filter);
            needBuildFilter();
            if (isFilterChangeCmdFireEnabled()) {
                fireActionEvent("filter");
            }
        }
    }

    @Override
    public WSFilters.WSFilter getSecondaryFilters() {
        WSFilters.WSFilter filter = null;
        // Null when the list is empty; otherwise an AND of the secondary filters only.
        if (secondaryFilters.size() > 0) {
            WSFilters.WSFilter[] filtersAr = new WSFilters.WSFilter[secondaryFilters.size()];
            filtersAr = secondaryFilters.toArray(filtersAr);
            filter = WSFilters.and(filtersAr);
        }
        return filter;
    }

    /**
     * Both event flags default to true, so every filter or order change fires until they are
     * turned off.
     */
    private boolean bFilterChangeCmdFireEnabled = true;

    @Override
    public boolean isFilterChangeCmdFireEnabled() {
        return bFilterChangeCmdFireEnabled;
    }

    @Override
    public void setFilterChangeCmdFireEnabled(boolean b) {
        bFilterChangeCmdFireEnabled = b;
    }

    @Override
    public IOrder[] getOrder() {
        return orders;
    }

    @Override
    public void setOrder(IOrder... orders) {
        // Stores the varargs array as given and re-enables ordering after a disableOrder.
        this.orders = orders;
        orderDisabled = false;
        needBuildOrder();
        if (isOrderChangeCmdFireEnabled()) {
            fireActionEvent("order");
        }
    }

    @Override
    public void disableOrder() {
        // With an empty array and the flag set, buildOrderStrings emits only the FROM part, with
        // no ORDER BY and no id tie-breaker.
        orders = new IOrder[0];
        orderDisabled = true;
        needBuildOrder();
        if (isOrderChangeCmdFireEnabled()) {
            fireActionEvent("order");
        }
    }

    @Override
    public boolean isOrderDisabled() {
        return orderDisabled;
    }
    private boolean bOrderChangeCmdFireEnabled = true;

    @Override
    public boolean isOrderChangeCmdFireEnabled() {
        return bOrderChangeCmdFireEnabled;
    }

    @Override
    public void setOrderChangeCmdFireEnabled(boolean b) {
        bOrderChangeCmdFireEnabled = b;
    }

    //-------------------------- Other properties -------------------------
    private Map<String, WSFkProperty> fkPropsMap;
    /**
     * When non-null, every clause getter renders through WSQueryInterpreter instead of the cached
     * strings.
     */
    private WSStatusSupport statusSupport;

    /**
     * @return the fkProperties
     */
    @Override
    public Map<String, WSFkProperty> getFkProperties() {
        return fkPropsMap;
    }

    /**
     * @param fkPropsMap the fkProperties to set
     */
    @Override
    public void setFkProperties(Map<String, WSFkProperty> fkPropsMap) {
        this.fkPropsMap = fkPropsMap;
    }

    @Override
    public WSFkProperty getFkProperty(String fkPropName) {
        // Throws NullPointerException if no foreign-key property map was set; buildOrderStrings
        // calls this for every order it keeps.
        return fkPropsMap.get(fkPropName);
    }

    @Override
    public Class getFkPropertyVoClazz(String fkPropName) {
        WSFkProperty fp = getFkProperty(fkPropName);
        // Null when the name is not a foreign-key property.
        return fp != null ? fp.getFkVoClass() : null;
    }

    @Override
    public String[] getFkPropertiesNames() {
        // The names come in the map's key-set order.
        String[] propsNames = new String[fkPropsMap.size()];
        return fkPropsMap.keySet().toArray(propsNames);
    }

    //--------------------------- Private implementation -----------------------
    private void needBuildFilter() {
        // Only marks the cache stale; the rebuild waits for the next getter.
        bBuildFilter = true;
    }

    private void needBuildOrder() {
        bBuildOrder = true;
    }

    /**
     * Convert the supplied filter into a where clause (for Hibernate's filter).
     *
     * @param filter
     * @return String predstavujici filter v HQL (pokud existuje); nikdy neni
     * null
     */
    protected String convertToWhereClause(WSFilters.WSFilter filter) {
        // Renders the filter against the class, the alias and the fk property map, then renames
        // whole-word lastUpdate; a null filter gives an empty string, never null.
        return (filter != null) ? " WHERE " + renameLastUpdate(filter.toString(getVoClazz(), voAlias, fkPropsMap)) : "";
    }

    private String renameLastUpdate(String filter) {
        // The word boundaries limit the rename to the exact word: "a.lastUpdate > :d" becomes
        // "a.lastUpdateTimestamp > :d", while "lastUpdateBy" is left unchanged.
        return WSStringUtils.replacePattern(filter, "\\blastUpdate\\b", "lastUpdateTimestamp");
    }

    protected String convertToSqlWhereClause(WSFilters.WSFilter filter) {
        // Empty when the filter is null or renders empty, so no bare WHERE is produced; no
        // lastUpdate rename is applied on the SQL side.
        String whereClause = (filter == null) ? "" : filter.toSqlString(getMapping(), getVoClazz(), voAlias);
        return StringUtils.isEmpty(whereClause) ? "" : " WHERE " + whereClause;
    }

    private void buildFilterStrings() {
        // Builds both dialects from the same combined filter, whichever dialect was asked for,
        // then clears the flag.
        WSFilters.WSFilter filter = getAllFilters();
        filterStrHQL = convertToWhereClause(filter);
        filterStrSQL = convertToSqlWhereClause(filter);
        bBuildFilter = false;
    }

    /**
     * Sestavi FROM a ORDER BY casti pro HQL i SQL. Pokud nejaky field
     * predstavuje fk, je sort na nem nahrazen sorty z properties daneho fk
     * (s prislusnym joinem); pro FkOrder se sortuje podle zadane fk property.
     */
    private void buildOrderStrings() {
        // FROM and ORDER BY are built together because sorting by a foreign key adds joins to
        // FROM. Each accepted term is followed by ", ", and at the end that separator is either
        // stripped or followed by the id tie-breaker.
        final StringBuilder orderBufHQL = new StringBuilder();
        final StringBuilder orderBufSQL = new StringBuilder();
        final StringBuilder fromBufHQL = new StringBuilder(" FROM " + getVoSimpleName() + " AS " + voAlias);
        final StringBuilder fromBufSQL = new StringBuilder(" FROM " + getTableName() + " "
                + voAlias);
        // Disabled ordering still needs a FROM fragment, but without fk joins or ORDER BY.
        if (orderDisabled) {
            fromStrHQL = fromBufHQL.toString();
            orderByStrHQL = "";
            fromStrSQL = fromBufSQL.toString();
            orderByStrSQL = "";
            bBuildOrder = false;
            return;
        }

        // Records whether kod or id was sorted directly; either can make the id tie-breaker
        // unnecessary.
        boolean orderedByKod = false;
        boolean orderedById = false;
        final String commaSuffix = ", ";
        // Aliases already joined, so a foreign key that appears in several orders is joined only
        // once.
        final Set<String> joined = new HashSet<String>();
        // This local shadows the field; getOrder returns the same array.
        IOrder[] orders = getOrder();
        if (orders != null && orders.length != 0) {
            for (IOrder orderElem : orders) {
                // WSBeanUtils may map the order's property to another sort property; for an
                // IFkOrder, the foreign-key property itself is used to find the join.
                String propName = WSBeanUtils.getOrderByPropertyName(orderElem.getPropertyName(), getVoClazz());
                if (orderElem instanceof IFkOrder) {
                    propName = ((IFkOrder) orderElem).getFkPropertyName();
                }
                final String direction = orderElem.getDirection();

                // An order that is neither always sortable, nor a mapped column, nor a virtual SQL
                // field is skipped silently and adds nothing, not even a separator.
                if (orderElem.isAlwaysSortableByDatastore() || isDataSourceProperty(propName) || isVirtualSqlFieldColumn(propName)) {
                    final WSFkProperty fp = getFkProperty(propName);
                    // A foreign-key property is sorted by properties of the referenced class
                    // through a join.
                    if (fp != null) {
                        final WSBeanSetting fkBeanSetting = WSBeanSettingFactory.getBeanSetting(fp.getFkVoClass());
                        final List<IOrder> sortProps = new ArrayList<IOrder>();
                        // An IFkOrder names one property of the referenced class and is kept only
                        // if the mapping has a column for it; a plain order uses the referenced
                        // class's configured sort properties.
                        if (orderElem instanceof IFkOrder) {
                            if (getMapping().existsColumn(fp.getFkVoClass(), orderElem.getPropertyName())) {
                                sortProps.add(orderElem);
                            }
                        } else {
                            sortProps.addAll(fkBeanSetting.getSortedProperties());
                        }

                        // With no sort properties configured, a plain order sorts on the
                        // foreign-key column itself under the main alias, with no join.
                        if (sortProps.isEmpty() && !(orderElem instanceof IFkOrder)) {
                            orderBufHQL.append(orderElem.toString(voAlias));
                            orderBufSQL.append(orderElem.toSqlString(getMapping(), getVoClazz(), voAlias));
                        } else {
                            String fkAlias = fp.getFkAlias();
                            // For a property customer with fk alias c and main alias a, this adds
                            // " LEFT JOIN a.customer AS c" to HQL, and to SQL an outer join of the
                            // referenced table as c on the main fk column equal to c's key column.
                            if (!joined.contains(fkAlias)) {
                                fromBufHQL.append(" LEFT JOIN " + voAlias + "." + propName + " AS " + fkAlias);
                                WSMapping mapping = getMapping();
                                String fkVoClassName = fp.getFkVoClass().getName();
                                String fkTableName = mapping.convertToColumn(fkVoClassName, "entity");
                                String fkTablePkColumnName = mapping.convertToColumn(fkVoClassName, "pk");
                                fromBufSQL.append(" LEFT OUTER JOIN " + fkTableName + " " + fkAlias + " ON " + voAlias
                                        + "." + convertToColumn(propName) + " = " + fkAlias + "." + fkTablePkColumnName);
                                joined.add(fkAlias);
                            }
                            if (!sortProps.isEmpty()) {
                                // Each referenced sort property uses the outer order's direction,
                                // not its own, and the terms are separated by ", ".
                                for (int i = 0; i < sortProps.size(); i++) {
                                    if (i != 0) {
                                        orderBufHQL.append(commaSuffix);
                                        orderBufSQL.append(commaSuffix);
                                    }
                                    IOrder foOrder = sortProps.get(i);
                                    String foProperty = foOrder.getPropertyName();
                                    String foColumn = getMapping().convertToColumn(fp.getFkVoClass(), foProperty);
                                    orderBufHQL.append(fkAlias + "." + foProperty + " " + direction);
                                    orderBufSQL.append(fkAlias + "." + foColumn + " " + direction);
                                }
                            } else if (orderElem.isAlwaysSortableByDatastore()) {
                                // An always-sortable IFkOrder whose property has no column is
                                // rendered against the referenced class and the join alias.
                                orderBufHQL.append(orderElem.toString(fp.getFkVoClass(), fkAlias));
                                orderBufSQL.append(orderElem.toSqlString(getMapping(), fp.getFkVoClass(), fkAlias));
                            } else {
                                // Otherwise sort by the referenced row's id in the order's
                                // direction.
                                orderBufHQL.append(fkAlias + ".id " + direction);
                                orderBufSQL.append(fkAlias + "." + getMapping().convertToColumn(fp.getFkVoClass(), "id")
                                        + " " + direction);
                            }
                        }
                    } else {
                        // A plain property records kod and id, renames lastUpdate for HQL through
                        // WSStatusSupport, and uses the order's own mapping-based rendering for
                        // SQL.
                        orderedByKod |= "kod".equals(propName);
                        orderedById |= "id".equals(propName);
                        orderBufHQL.append(WSStatusSupport.renameLastUpdateOrder(orderElem).toString(getVoClazz(), voAlias));
                        orderBufSQL.append(orderElem.toSqlString(getMapping(), getVoClazz(), voAlias));
                    }
                    // Keeps every accepted term followed by ", ", so the next term or the
                    // tie-breaker can be appended directly.
                    if (orderBufHQL.length() > 0 && !StringUtils.endsWith(orderBufHQL, commaSuffix)) {
                        orderBufHQL.append(commaSuffix);
                    }
                    if (orderBufSQL.length() > 0 && !StringUtils.endsWith(orderBufSQL, commaSuffix)) {
                        orderBufSQL.append(commaSuffix);
                    }
                }

            }
        }

        boolean isKodable = WSKodable.class.isAssignableFrom(getVoClazz());
        boolean isKodableOrderedByKod = isKodable && orderedByKod;
        // The id tie-breaker is left out for views, for kodable classes sorted by kod, and when id
        // was already sorted; in those cases only the trailing separator is removed.
        if (isVoView() || isKodableOrderedByKod || orderedById) {
            // Only the SQL buffer is checked because every branch appends to both buffers in step.
            if (orderBufSQL.length() > 0) {
                orderBufHQL.delete(orderBufHQL.length() - commaSuffix.length(), orderBufHQL.length());
                orderBufSQL.delete(orderBufSQL.length() - commaSuffix.length(), orderBufSQL.length());
            }
        } else {
            // Otherwise the id becomes the final sort key, in the direction of the last element of
            // the orders array (even if that order was skipped), or asc with no orders. For
            // example, orders name asc and date desc end with "a.id desc".
            int ordrLen = orders != null ? orders.length : 0;
            String lastUsedDirection = ordrLen > 0 ? orders[ordrLen - 1].getDirection() : "asc";
            orderBufHQL.append(voAlias + ".id " + lastUsedDirection);
            orderBufSQL.append(voAlias + "." + getPkColumnName() + " " + lastUsedDirection);
        }
        // ORDER BY is added only when a term exists; for a view with no accepted orders the
        // fragment stays empty.
        if (orderBufSQL.length() > 0) {
            orderBufHQL.insert(0, " ORDER BY ");
            orderBufSQL.insert(0, " ORDER BY ");
        }
        fromStrHQL = fromBufHQL.toString();
        orderByStrHQL = orderBufHQL.toString();
        fromStrSQL = fromBufSQL.toString();
        orderByStrSQL = orderBufSQL.toString();

        LOG.debug("{}: orderByStrHQL='{}'", voClazz.getSimpleName(), orderByStrHQL);

        bBuildOrder = false;
    }

    public String getFilterStrHQL() {
        if (!isHQLSupported()) {
            throw new UnsupportedOperationException("DAO for " + getVoSimpleName() + " does not support HQL now");
        }
        // With a status support the clause is rebuilt on every call, bypassing the cache and the
        // dirty flag; that path also needs SQL enabled, because createStatusQuery checks both
        // dialects.
        if (getStatusSupport() != null) {
            WSQuery query = createStatusQuery();
            WSQueryInterpreter qi = new WSQueryInterpreter(query, this);
            return qi.getWhereClauseHQL();
        } else {
            if (bBuildFilter) {
                buildFilterStrings();
            }
            return filterStrHQL;
        }
    }

    public String getFilterStrSQL() {
        if (!isSQLSupported()) {
            throw new UnsupportedOperationException("DAO for " + getVoSimpleName() + " does not support SQL now");
        }
        if (getStatusSupport() != null) {
            WSQuery query = createStatusQuery();
            WSQueryInterpreter qi = new WSQueryInterpreter(query, this);
            return qi.getWhereClauseSQL();
        } else {
            if (bBuildFilter) {
                buildFilterStrings();
            }
            return filterStrSQL;
        }
    }

    protected String getFromStrHQL() {
        if (!isHQLSupported()) {
            throw new UnsupportedOperationException("DAO for " + getVoSimpleName() + " does not support HQL now");
        }
        if (getStatusSupport() != null) {
            WSQuery query = createStatusQuery();
            WSQueryInterpreter qi = new WSQueryInterpreter(query, this);
            return qi.getFromClauseHQL();
        } else {
            // The FROM cache depends on the order flag, because the joins for foreign-key sorting
            // are added while ORDER BY is built.
            if (bBuildOrder) {
                buildOrderStrings();
            }
            return fromStrHQL;
        }
    }

    protected String getFromStrSQL() {
        if (!isSQLSupported()) {
            throw new UnsupportedOperationException("DAO for " + getVoSimpleName() + " does not support SQL now");
        }
        if (getStatusSupport() != null) {
            WSQuery query = createStatusQuery();
            WSQueryInterpreter qi = new WSQueryInterpreter(query, this);
            return qi.getFromClauseSQL();
        } else {
            if (bBuildOrder) {
                // Same order-flag dependency as the HQL FROM.
                buildOrderStrings();
            }
            return fromStrSQL;
        }
    }

    protected String getOrderByStrHQL() {
        if (!isHQLSupported()) {
            throw new UnsupportedOperationException("DAO for " + getVoSimpleName() + " does not support HQL now");
        }
        if (getStatusSupport() != null) {
            WSQuery query = createStatusQuery();
            WSQueryInterpreter qi = new WSQueryInterpreter(query, this);
            return qi.getOrderByClauseHQL();
        } else {
            // A stale order cache rebuilds FROM and ORDER BY in both dialects at once.
            if (bBuildOrder) {
                buildOrderStrings();
            }
            return orderByStrHQL;
        }
    }

    protected String getOrderByStrSQL() {
        if (!isSQLSupported()) {
            throw new UnsupportedOperationException("DAO for " + getVoSimpleName() + " does not support SQL now");
        }
        if (getStatusSupport() != null) {
            WSQuery query = createStatusQuery();
            WSQueryInterpreter qi = new WSQueryInterpreter(query, this);
            return qi.getOrderByClauseSQL();
        } else {
            // Filled by the same build as the HQL order string.
            if (bBuildOrder) {
                buildOrderStrings();
            }
            return orderByStrSQL;
        }
    }

    protected String getSelectStrHQL() {
        if (!isHQLSupported()) {
            throw new UnsupportedOperationException("DAO for " + getVoSimpleName() + " does not support HQL now");
        }
        // Selects the whole entity by its alias, e.g. "SELECT a".
        return "SELECT " + getVoAlias();
    }

    protected String getSelectStrSQL() {
        if (!isSQLSupported()) {
            throw new UnsupportedOperationException("DAO for " + getVoSimpleName() + " does not support SQL now");
        }
        // Entities with a mapped table use the "{alias.*}" form, views and others the plain "alias.*".
        return rendersGeneratedColumnAliasesInSql()
                ? "SELECT {" + getVoAlias() + ".*}"
                : "SELECT " + getVoAlias() + ".*";
    }

    private boolean rendersGeneratedColumnAliasesInSql() {
        return !isVoView() && hasMappedTable(voClazz);
    }

    private static boolean hasMappedTable(Class<?> clazz) {
        // Walks the superclass chain up to, but not including, Object, so a @Table on a mapped
        // parent also counts.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            if (c.isAnnotationPresent(Table.class)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public WSStatusSupport getStatusSupport() {
        return statusSupport;
    }

    @Override
    public void setStatusSupport(WSStatusSupport statusSupport) {
        this.statusSupport = statusSupport;
    }

    @Override
    public WSQuery createStatusQuery() {
        // Throws if either dialect is disabled, which also makes the status-support branch of
        // every clause getter fail in that case.
        if (!isHQLSupported() || !isSQLSupported()) {
            throw new UnsupportedOperationException("DAO for " + getVoSimpleName() + " does not support HQL or SQL now");
        }
        // Without an attached status support, a temporary one for the class is created on each
        // call and not stored, so it keeps no state between calls.
        WSStatusSupport tmpStatusSupport = statusSupport;
        if (tmpStatusSupport == null) {
            tmpStatusSupport = new WSStatusSupport(voClazz);
        }
        // The query gets the alias, the same combined filter list as the cache path, and the
        // orders array as is, which may be null.
        WSQuery query = tmpStatusSupport.createQuery(voAlias, getAllFiltersList(), getOrder());
        return query;
    }
}
