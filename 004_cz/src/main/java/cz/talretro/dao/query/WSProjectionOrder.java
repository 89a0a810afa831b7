/*
 * Orders by a projection. Each rendering method delegates to the wrapped projection and appends a
 * space and the direction, so a projection rendering "sum(x)" sorted descending yields "sum(x)
 * desc". The datastore-sortable flag is fixed at true and its setter does nothing.
 */
package cz.talretro.dao.query;

import cz.talretro.dao.WSMapping;

/**
 * Order by podle projekce.
 */
public class WSProjectionOrder implements IOrder {
    
    /**
     * Source of the sort text; propertyName is exposed through the getter but not used when
     * rendering.
     */
    private final WSProjections.WSProjection projection;
    
    private final String propertyName;
    private final boolean ascending;
    
    
    public WSProjectionOrder(WSProjections.WSProjection projection, String propertyName, boolean ascending) {
        this.projection = projection;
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
        // The alias argument is ignored; the projection's plain toString is used.
        return projection.toString() + " " + this.getDirection();
    }
    
    @Override
    public String toString(Class persistentClass, String paSectionAlias) {
        // The projection's form takes the alias before the class, the reverse of this method's
        // parameter order.
        return projection.toString(paSectionAlias, persistentClass) + " " + this.getDirection();
    }

    @Override
    public String toSqlString(WSMapping mapping, Class persistentClass) {
        return projection.toSqlString(mapping, persistentClass) + " " + getDirection();
    }
    
    @Override
    public String toSqlString(WSMapping mapping, Class persistentClass, String paSectionAlias) {
        return projection.toSqlString(mapping, persistentClass, paSectionAlias) + " " + getDirection();
    }
    
}
