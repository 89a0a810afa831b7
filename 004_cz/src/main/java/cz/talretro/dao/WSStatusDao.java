package cz.talretro.dao;

import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSQuery;
import cz.talretro.dao.query.WSStatusSupport;
import cz.talretro.util.WSActionSupportAPI;
import cz.talretro.vo.WSFkProperty;
import cz.talretro.vo.WSValueObject;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

/**
 * Rozhrani stavu DAO objektu (mapovani, filtry, razeni, cache).
 *
 * @param <T>
 * @param <PK>
 */
public interface WSStatusDao<T extends WSValueObject, PK extends Serializable> extends WSActionSupportAPI {

    /**
     * Names of the commands for filter and order changes; their sending is switched by the
     * matching FireEnabled setters.
     */
    public static final String FILTER_CHANGE_CMD = "filter";
    public static final String ORDER_CHANGE_CMD = "order";
    /**
     * Sort direction keywords.
     */
    public static final String ASC = "ASC";
    public static final String DESC = "DESC";

    /**
     * The generic signature limits copying to a DAO with the same value object and key types.
     */
    public void copyStatus(WSStatusDao<T, PK> statusDao);

    /**
     * This is the inverse of convertToProperty: it maps a property name to its column.
     */
    public String convertToColumn(String propertyName);

    /**
     * vrati string s pozadovanym nazvem vlastnosti
     *
     * @param column
     * @return String s pozadovanym nazvem vlastnosti
     */
    public String convertToProperty(String column);

    /*----------- CACHE ---------------*/
    public boolean isCacheable();

    public void setCacheable(boolean cacheable);

    public boolean isCacheExtensionEnabled();

    public void setCacheExtensionEnabled(boolean cacheExtensionEnabled);

    public String getCacheRegion();

    public void setCacheRegion(String subRegion);

    /*----------- DATA ---------------*/
    public boolean isDataSourceProperty(String DSProperty);

    /*----------- LOAD ---------------*/
    public WSMapping getMapping();

    public void setMapping(WSMapping mapp);

    public String getPkColumnName();

    /**
     * @return nazev tabulky mapovane na DAO
     */
    public String getTableName();
    
    /**
     * @param tableName nazev mapovane tabulky
     */
    public void setTableName(String tableName);

    public void setPageQuery(String pageQuery);

    public void setTwoPhaseViolatingColumns(String[] col);

    /*----------- VO ---------------*/
    public String getVoAlias();

    public Class getVoClazz();

    public String getVoName();

    public String getVoSimpleName();

    /*----------- QUERY ---------------*/
    public boolean isHQLSupported();

    public void setHQLSupported(boolean hqlSupported);

    public boolean isSQLSupported();

    public void setSQLSupported(boolean sqlSupported);

    /*----------- FILTER ---------------*/
    public WSFilters.WSFilter getAllFilters();

    /**
     * The foreign key filter value is an int, so only integer keys can be filtered this way.
     */
    public void setFkFilter(String propertyName, int value);

    public String getFkFilterPropertyName();

    public void setFkFilterPropertyName(String propertyName);

    public int getFkFilterValue();

    public void setFkFilterValue(int fkFilterValue);

    public WSFilters.WSFilter getFkFilter();

    /**
     * Metoda vraci filter pro danou vlastnost.
     *
     * @param propertyName
     */
    public WSFilters.WSFilter getPropertyFilter(String propertyName);

    /**
     * Metoda nastavuje filter pro danou vlastnost.
     *
     * @param propertyName
     * @param filter
     */
    public void putPropertyFilter(String propertyName, WSFilters.WSFilter filter);

    /**
     * Odstrani filtr pro danou vlastnost.
     *
     * @param propertyName
     */
    public void removePropertyFilter(String propertyName);

    /**
     * Returns all property filters combined into a single filter.
     */
    public WSFilters.WSFilter getPropertyFilters();

    /*----------- SECONDARY FILTERS (-) ---------------*/
    /**
     * Zrusi mene podstatne filtry.
     */
    public void resetSecondaryFilters();

    /**
     * Nastavi mene podstatne filtry.
     *
     * @param filters
     */
    public void setSecondaryFilters(WSFilters.WSFilter[] filters);

    /**
     * Nastavi mene podstatne filtry.
     *
     * @param filters
     */
    public void setSecondaryFilters(Collection<WSFilters.WSFilter> filters);

    /**
     * Prida mene podstatny filtr.
     *
     * @param filter
     */
    public void putSecondaryFilter(WSFilters.WSFilter filter);

    /**
     * Odstrani mene podstatny filtr. Viz putSecondaryFilter.
     *
     * @param filter
     */
    public void removeSecondaryFilter(WSFilters.WSFilter filter);

    /**
     * Returns all secondary filters combined into a single filter.
     */
    public WSFilters.WSFilter getSecondaryFilters();

    public boolean isFilterChangeCmdFireEnabled();

    /**
     * Enabluje odesilani zmen filtru.
     */
    public void setFilterChangeCmdFireEnabled(boolean filterChangeCmdFireEnabled);

    /*----------- SORT ---------------*/
    /**
     * @return razeni (ORDER BY). Muze jich byt vice.
     */
    public IOrder[] getOrder();

    /**
     * Nastavi razeni.
     *
     * @param order
     */
    public void setOrder(IOrder... order);

    /**
     * Vypne razeni.
     */
    public void disableOrder();

    /**
     * @return zda je razeni vypnuto
     */
    public boolean isOrderDisabled();

    public boolean isOrderChangeCmdFireEnabled();

    /**
     * Enabluje odesilani zmen razeni.
     */
    public void setOrderChangeCmdFireEnabled(boolean orderChangeCmdFireEnabled);

    /*----------- CMDs ---------------*/
    public WSStatusSupport getStatusSupport();

    public void setStatusSupport(WSStatusSupport dss);

    public WSQuery createStatusQuery();

    /**
     * Foreign key properties are keyed by property name, as getFkProperty and getFkPropertyVoClazz
     * expect.
     */
    public Map<String, WSFkProperty> getFkProperties();

    public void setFkProperties(Map<String, WSFkProperty> hr);

    public WSFkProperty getFkProperty(String propertyName);


    public Class getFkPropertyVoClazz(String propertyName);

    public String[] getFkPropertiesNames();

}
