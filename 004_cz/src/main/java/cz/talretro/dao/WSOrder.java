package cz.talretro.dao;

import org.apache.log4j.Logger;

/**
 * Represents an ascending/descending order. 
 *
 */
@SuppressWarnings("unchecked")
public class WSOrder {   
    
    private static final Logger LOG = Logger.getLogger(WSOrder.class);

    /**
     * The ascending order
     */
    public static final String ASCENDING = "asc";

    /**
     * The descending order
     */
    public static final String DESCENDING = "desc";

    private String propertyName;
    private boolean ascending;
    /**
     * Creates an order on the given property
     * @param propertyName
     * @param ascending
     */
    public WSOrder(String propertyName, boolean ascending) {
        this.propertyName = propertyName;
        this.ascending = ascending;
    }

    public String getPropertyName() {
        return propertyName;
    }
    
    public boolean isAscending() {
        return ascending;
    }
     
    public String getDirection() {
        // Only ever "asc" or "desc", taken from the two constants above.
        return ascending ? ASCENDING : DESCENDING;
    }

    
    public String toString() {
        return toString(null);
    }
    
    public String toString(String alias) {
        // The alias prefixes the raw property name with no mapping, e.g. alias "a", property
        // "name", ascending gives "a.name asc". A null alias leaves the name bare.
        String opName = (alias!=null) ? alias + "." + propertyName : propertyName;
        return new StringBuilder()
            .append(opName)
            .append(' ')
            .append( getDirection() )
            .toString();
    }
    
    /**
     * Render a SQL fragment
     * 
     * @param mapping
     * @param persistentClass
     * @return
     */
    public String toSqlString(WSMapping mapping, Class persistentClass) {
        return toSqlString(mapping, persistentClass, null);
    }
    
    /**
     * Render a SQL fragment
     * 
     * @param mapping
     * @param persistentClass
     * @param alias
     * @return
     */
    public String toSqlString(WSMapping mapping, Class persistentClass, String alias) {
        // Both null checks run before the mapping lookup, so a missing argument fails here with
        // IllegalArgumentException.
        if (mapping == null) {
			throw new IllegalArgumentException("mapping cannot be null");
		}
		
		if (persistentClass == null) {
			throw new IllegalArgumentException("persistentClass cannot be null");
		}	
		
        // Unlike toString, this uses the mapped column, and the alias goes in front of the column.
        // For example, alias "a" and a mapped column "col" with descending order give "a.col
        // desc".
        String column = mapping.convertToColumn(persistentClass, propertyName);
        String operandName = (alias!=null) ? alias + "." + column : column;
        
        return new StringBuilder()
            .append(operandName)
            .append(' ')
            .append( getDirection() )
            .toString();
    }
    
    /**
     * Ascending order
     * @param propertyName
     * @return Order
     */
    public static WSOrder asc(String propertyName) {
        return new WSOrder(propertyName, true);
    }
   
    /**
     * Descending order
     * @param propertyName
     * @return Order
     */
    public static WSOrder desc(String propertyName) {
        return new WSOrder(propertyName, false);
    }
    
}
