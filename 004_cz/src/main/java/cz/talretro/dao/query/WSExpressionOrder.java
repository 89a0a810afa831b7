/*
 * Orders by a filter expression. Every rendering method hands its own arguments to the wrapped
 * filter and appends a space and the direction, giving for example "<filter> desc". The order
 * always reports itself as sortable by the datastore, and the setter has no effect.
 */
package cz.talretro.dao.query;

import cz.talretro.dao.WSMapping;

public class WSExpressionOrder implements IOrder {
    
    /**
     * Supplies the sort expression; propertyName is only returned by the getter and takes no part
     * in rendering.
     */
    private final WSFilters.WSFilter filter;
    
    private final String propertyName;
    private final boolean ascending;
    
    
    public WSExpressionOrder(WSFilters.WSFilter filter, String propertyName, boolean ascending) {
        this.filter = filter;
        this.propertyName = propertyName;
        this.ascending = ascending;
    }


    @Override
    public String getPropertyName() {
        return propertyName;
    }

    @Override
    public boolean isAscending() {
        return ascending;
    }

    @Override
    public boolean isAlwaysSortableByDatastore() {
        return true;
    }
    
    @Override
    public void setAlwaysSortableByDatastore(boolean paAlwaysSortableByDatastore) { 
    }
    

    @Override
    public String toString(String paSectionAlias) {       
        // The alias argument is ignored here; the filter's own toString supplies the text.
        return filter.toString() + " " + this.getDirection();
    }
    
    @Override
    public String toString(Class persistentClass, String paSectionAlias) {       
        return filter.toString(persistentClass, paSectionAlias) + " " + this.getDirection();
    }

    @Override
    public String toSqlString(WSMapping mapping, Class persistentClass) {
        return filter.toSqlString(mapping, persistentClass) + " " + getDirection();
    }
    
    @Override
    public String toSqlString(WSMapping mapping, Class persistentClass, String paSectionAlias) {
        return filter.toSqlString(mapping, persistentClass, paSectionAlias) + " " + getDirection();
    }
    
}
