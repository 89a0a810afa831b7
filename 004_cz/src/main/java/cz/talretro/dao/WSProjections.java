/*
 * Static factories build projection objects that render in two ways: toString gives a
 * property-based text and toSqlString gives an SQL fragment whose columns come from
 * WSMapping.convertToColumn for a given persistent class. An aggregate wraps its operand in the
 * function name, a property renders the bare operand, and a projection list joins its elements'
 * renderings with ", ". Each form can take an optional alias, which is prefixed as "alias." to the
 * property or column. Because a list is itself a projection, lists can be nested, and the alias
 * passed to the list reaches every element.
 */
package cz.talretro.dao;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Factory class for projection instances.
 *
 */
@SuppressWarnings("unchecked")
public class WSProjections {

    private static final Logger LOG = Logger.getLogger(WSProjections.class);
	/**
	 * Private constructor to ensure non-instantiability.
	 */
	private WSProjections() {}

	/**
	 * The aggregate name goes verbatim into the output, so max("price").toString() yields
	 * "max(price)"; min, avg and sum work the same way with their own names.
	 */
	public static WSProjection max(String propertyName) {
		return new AggregateProjection( "max", propertyName );
	}

	public static WSProjection min(String propertyName) {
		return new AggregateProjection( "min", propertyName );
	}

	public static WSProjection avg(String propertyName) {
		return new AggregateProjection( "avg", propertyName );
	}

	public static WSProjection sum(String propertyName) {
		return new AggregateProjection( "sum", propertyName );
	}

	/**
	 * A projected property value
	 * 
	 * @param propertyName
	 * @return the projection
	 */
	public static WSProjection property(String propertyName) {
		return new PropertyProjection(propertyName);
	}

	public static WSProjectionList projectionList() {
		return new WSProjectionList();
	}

	/**
	 * Both single-argument forms pass a null alias to the alias-taking overloads, so subclasses
	 * only implement those, and null there means no prefix.
	 */
	private abstract static class AbstractProjection implements WSProjection {
		public String toString() {
			return toString(null);
		}

		public String toSqlString(WSMapping mapping, Class persistentClass) {
			return toSqlString(mapping, persistentClass, null);
		}
	}
    
    private static class AggregateProjection extends AbstractProjection {
        protected final String propertyName;
        
        private final String aggregate;

        protected AggregateProjection(String aggregate, String propertyName) {
            super();
            this.aggregate = aggregate;
            this.propertyName = propertyName;
        }

        /**
         * The alias prefixes the property inside the parentheses: alias "a" with max on "price"
         * gives "max(a.price)", not "a.max(price)".
         */
        public String toString(String alias) { 
            String opName = (alias!=null) ? alias + "." + propertyName : propertyName;
            return new StringBuilder()
                .append(aggregate)
                .append("(")
                .append(opName)
                .append(')')
                .toString();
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
    		// Both arguments are checked before convertToColumn is called, so a missing mapping or
    		// class fails with IllegalArgumentException and not inside the mapping lookup.
    		if (mapping == null) {
    			throw new IllegalArgumentException("mapping cannot be null");
    		}
    		
    		if (persistentClass == null) {
    			throw new IllegalArgumentException("persistentClass cannot be null");
    		}	
    		
            // The alias is applied to the converted column, not the property name: if the mapping
            // returns column C for "price", sum with alias "t" renders "sum(t.C)".
            String column = mapping.convertToColumn(persistentClass, propertyName);
            String operandName = (alias!=null) ? alias + "." + column : column;
    		
    		StringBuilder buf = new StringBuilder()
                .append(aggregate)
                .append("(")
                .append(operandName)
                .append(')');
    		return buf.toString();
    	}
    	
    }
    
    private static class PropertyProjection extends AbstractProjection {
        
        protected final String propertyName;
        
        private boolean grouped = false;

        protected PropertyProjection(String propertyName) {
            super();
            this.propertyName = propertyName;
            grouped = false;
        }

        /**
         * A property projection renders only its operand, for example "a.name" with alias "a", or
         * "name" with none.
         */
        public String toString(String alias) {
            
            String opName = (alias!=null) ? alias + "." + propertyName : propertyName;
            
            return opName;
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
    		if (mapping == null) {
    			throw new IllegalArgumentException("mapping cannot be null");
    		}
    		
    		if (persistentClass == null) {
    			throw new IllegalArgumentException("persistentClass cannot be null");
    		}	
    		
            // Same validation and alias rule as the aggregate, but the column is returned without
            // any function wrapper.
            String column = mapping.convertToColumn(persistentClass, propertyName);
            String operandName = (alias!=null) ? alias + "." + column : column;
            
            return operandName;
    	}	
    }
    
    /**
     * A list of projections.
     */
    public static class WSProjectionList extends AbstractProjection {
		/**
		 * Elements render in insertion order and duplicates are kept, so adding the same
		 * projection twice renders it twice.
		 */
		private List<WSProjection> elements = new ArrayList<>();

		/** 
         * Constructor for ProjectionList.
         */
        protected WSProjectionList() {
			super();
		}
		
		/**
		 * Add a projection to the projection list.
		 * 
		 * @param proj
		 * @return the current ProjectionList, to support method chaining
		 */
        public WSProjectionList add(WSProjection proj) {
			// Returning the list itself allows chaining, e.g.
			// projectionList().add(property("id")).add(max("price")) renders "id, max(price)".
			elements.add(proj);
			return this;
		}

		public WSProjection getProjection(int i) {
			return elements.get(i);
		}

        public int getLength() {
            return elements.size();
        }
		
        public String toString(String alias) {
			StringBuffer buf = new StringBuffer();
        	// The separator is added only between elements: three elements give "x, y, z", and an
        	// empty list gives an empty string.
        	for ( int i=0; i<getLength(); i++ ) {
        		WSProjection p = getProjection(i);
        		String str = p.toString(alias);
        		buf.append(str);
        		
        		if ( i<elements.size()-1 ) {
        			buf.append(", ");
        		}
        		
        	}
			
			return buf.toString();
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
    		// The list does no argument checks of its own; each element validates mapping and
    		// class, so an empty list returns "" even when both are null.
    		StringBuffer buf = new StringBuffer();
    		for ( int i=0; i<getLength(); i++ ) {
    			WSProjection p = getProjection(i);
    			// Every element receives the same mapping, class and alias, so all columns in one
    			// list are resolved against a single persistent class.
    			String str = p.toSqlString(mapping, persistentClass, alias);
    			buf.append(str);
    			
    			if ( i<elements.size()-1 ) {
    				buf.append(", ");
    			}
    			
    		}
    		return buf.toString();
    	}
    }


    /**
     * Implementations render with an optional alias; callers that need SQL must supply a non-null
     * mapping and class.
     */
    public interface WSProjection {

    	public String toString();
    	
    	public String toString(String alias);
    	
    	/**
    	 * Render a SQL fragment
    	 * 
    	 * @param mapping
    	 * @param persistentClass
    	 * @return
    	 */
    	public String toSqlString(WSMapping mapping, Class persistentClass);
    	
    	/**
    	 * Render a SQL fragment
    	 * 
    	 * @param mapping
    	 * @param persistentClass
    	 * @param alias
    	 * @return
    	 */
    	public String toSqlString(WSMapping mapping, Class persistentClass, String alias);    
    }
}
