package cz.talretro.dao.query;

import cz.talretro.dao.WSMapping;

/**
 * Razeni pro objekty wsk
 * 
 */
public interface IOrder {
    
    /**
     * Direction keywords appended after the ordered expression, separated by one space.
     */
    String ASCENDING = "asc";
    String DESCENDING = "desc";
    
    /**
     * Jmeno sloupce, podle ktereho se razi.
     * 
     * @return jmeno atributu
     */
    String getPropertyName();

    /**
     * Vraci smer razeni.
     * 
     * @return 'asc' nebo 'desc'
     */
    default String getDirection() {
        // Derived only from isAscending, so implementations need not store the keyword.
        return isAscending() ? ASCENDING : DESCENDING;
    }
    
    /**
     * Je razeni vzestupne nebo sestupne?
     * 
     * @return true = vzestupne
     */
    boolean isAscending();
    
    
    /**
     * Atribut je vždy sortable in datastore (VFE, aggregate functions)
     * 
     * @return true = vždy se sortuje v databazi
     */
    boolean isAlwaysSortableByDatastore();
    
    /**
     * Implementations whose isAlwaysSortableByDatastore is fixed may ignore this.
     */
    void setAlwaysSortableByDatastore(boolean paAlwaysSortableByDatastore);
    
    /**
     * Serializuje IOrder do Stringu Hibernate kriterii
     */
    String toString(String paSectionAlias);

    String toString(Class persistentClass, String paSectionAlias);

    String toSqlString(WSMapping mapping, Class persistentClass);

    String toSqlString(WSMapping mapping, Class persistentClass, String paSectionAlias);
}
