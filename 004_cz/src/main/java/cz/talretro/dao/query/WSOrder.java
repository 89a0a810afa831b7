package cz.talretro.dao.query;

import cz.talretro.dao.WSMapping;
import cz.talretro.util.HashCodeUtil;
import cz.talretro.util.WSBeanUtils;
import cz.talretro.util.WSValidationUtil;

import java.io.Serializable;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ORDER BY la cause:<br>
 */
public class WSOrder implements IOrder, Serializable {
    
    /** Serial Version UID. */
    private static final long serialVersionUID = -5857455981373760644L;
    
    private static final Logger LOG = LoggerFactory.getLogger(WSOrder.class);
    
    private final String propertyName;
    private final boolean ascending;
    /**
     * Mutable and excluded from equals and hashCode, so changing it never invalidates the cached
     * hash.
     */
    private boolean isAlwaysSortableByDatastore;
    
    /** Cache pro hash code. */
    private int fHashCode;
    
    /**
     * Konstruktor.
     * 
     * @param propertyName jmeno atributu
     * @param paAscending true = vzestupne
     */
    public WSOrder(String propertyName, boolean paAscending) {
        this.propertyName = propertyName;
        this.ascending = paAscending;
        // Defaults to false; only the setter turns it on.
        this.isAlwaysSortableByDatastore = false;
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
        return isAlwaysSortableByDatastore;
    }
    
    @Override
    public void setAlwaysSortableByDatastore(boolean alwaysSortableByDatastore) {
        this.isAlwaysSortableByDatastore = alwaysSortableByDatastore;
    }
    

    @Override
    public String toString() {
        return toString(null);
    }
    
    @Override
    public String toString(String paSectionAlias) {       
        // Example: alias "t", property "kod", descending gives "t.kod desc"; a null alias gives
        // "kod desc". This form never consults a mapping or a virtual field expression.
        String operandName = (paSectionAlias != null) ? paSectionAlias + "." + propertyName : propertyName;
        
        return operandName + " " + this.getDirection();
    }
    
    @Override
    public String toString(Class persistentClass, String paSectionAlias) {       
        Objects.requireNonNull(persistentClass, "persistentClass cannot be null");
        // A null mapping makes toStringImpl use the property name directly, or the non-SQL virtual
        // field expression if one exists.
        return toStringImpl(null, persistentClass, paSectionAlias, false);
    }
    
    @Override
    public String toSqlString(WSMapping mapping, Class persistentClass) {
        return toSqlString(mapping, persistentClass, null);
    }
    
    @Override
    public String toSqlString(WSMapping mapping, Class persistentClass, String paSectionAlias) {
        // Both are required here, unlike toString(Class, String), which takes no mapping.
        Objects.requireNonNull(mapping, "mapping cannot be null");
        Objects.requireNonNull(persistentClass, "persistentClass cannot be null");
        return toStringImpl(mapping, persistentClass, paSectionAlias, true);
    }

    /**
     * Serializuje razeni; pri sql = true generuje SQL verzi virtual field expression, pokud existuje.
     * @param mapping je-li mapping null, pouzije se primo jmeno atributu
     */
    private String toStringImpl(WSMapping mapping, Class persistentClass, String paSectionAlias, boolean sql) {

        // ----- prevod atributu na sloupec dle mappingu
        String column = null;
        if (mapping != null) { 
            // Only properties the mapping knows are converted; unknown ones fall back to the
            // property name below.
            if (mapping.existsColumn(persistentClass, propertyName)) {
                column = mapping.convertToColumn(persistentClass, propertyName);
            }
        }

        // virtual field expression ma prednost
        String vfe = WSBeanUtils.getVirtualFieldExpressionIfExists(propertyName, persistentClass, paSectionAlias, sql);
        // A virtual field expression wins over the mapped column. Its text is used as returned,
        // with no alias prefix added.
        if (vfe != null) {
            return vfe + " " + getDirection();
        } 

        // pokud nemame ekvivalent sql (tabulka->sloupec) pouzijeme puvodni propertku
        if (column == null) {
            column = propertyName;
        }
        // Example: alias "t", mapped column "kod_col", ascending gives "t.kod_col asc".
        return (paSectionAlias != null ? paSectionAlias + "." + column : column) + " " + getDirection();   
    }
    
    /**
     * Prevede vicetridni order na stringovou reprezentaci.
     * 
     * @param mapping mapping
     * @param persistentClass tabulka
     * @param paSectionAlias alias
     * @param order order
     * @return serializovany order
     */
    public static String toSqlString(WSMapping mapping, Class persistentClass, String paSectionAlias, IOrder... order) {
        StringBuilder sb = new StringBuilder();
        
        // Elements must be non-null. Example: "a asc" and "b desc" join to "a asc, b desc"; an
        // empty array gives "".
        for (int i = 0; i < order.length; i++) {
            IOrder ord = order[i];

            String str = ord.toSqlString(mapping, persistentClass, paSectionAlias);
            sb.append(str);

            // An empty rendering gets no separator after it.
            if (!str.isEmpty() && i != order.length - 1) {
                sb.append(", ");
            }
        }        
        return sb.toString();
    }    

    /**
     * Vygeneruje hashCode hodnotu.
     */
    @Override
    public int hashCode() {
        // A hash that computes to 0 is not cached and is recomputed on every call. Only
        // propertyName and ascending feed it, matching equals.
        if (this.fHashCode == 0) {
            int result = 23;
            result = HashCodeUtil.hash(result, this.propertyName);
            result = HashCodeUtil.hash(result, this.ascending);
            this.fHashCode = result;
        }
        return this.fHashCode;
    }

    /**
     * Porovnav objekty.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class comparison: subclasses such as WSFkOrder never equal a WSOrder with the same
        // property and direction.
        if (obj == null || (!(obj.getClass() == this.getClass()))) {
            return false;
        }
        WSOrder o2 = (WSOrder) obj;
        return WSValidationUtil.equals(this.propertyName, o2.propertyName) && this.ascending == o2.ascending;
    }

    // STATIC METHODS
    // ========================================================================
    /**
     * Konstrukt pro vzestupne razeni podle jmena atributu.
     * 
     * @param propertyName jmeno atributu
     * @return <tt>WSOrder</tt> vzestupne razeni
     */
    public static WSOrder asc(String propertyName) {
        return new WSOrder(propertyName, true);
    }

    /**
     * Konstrukt pro sestupne razeni podle jmena atributu.
     * 
     * @param propertyName jmeno atributu
     * @return <tt>WSOrder</tt> sestupne razeni
     */
    public static WSOrder desc(String propertyName) {
        return new WSOrder(propertyName, false);
    }
    
    /**
     * Pripoji k order array dalsi order.
     * 
     * @param order pole <tt>IOrder</tt>
     * @param last pridavne IOrder
     * @return pole <tt>IOrder</tt>
     */
    public static IOrder[] append(IOrder[] order, IOrder last) {
    	// A null array yields a one-element array. The value of last is appended even when it is
    	// null.
    	if (order == null) {
    		return new IOrder[] {last};
    	}
    	
    	// Always a new array, one longer than the input, which is left unchanged; 2 orders in give
    	// 3 out.
    	IOrder[] orders = new IOrder[order.length + 1];
    	System.arraycopy(order, 0, orders, 0, order.length);
    	orders[orders.length - 1] = last;
    	    	
    	return orders;
    }
}
