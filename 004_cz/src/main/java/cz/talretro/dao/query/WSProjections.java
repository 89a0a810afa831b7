/*
 * Builds query fragments from composable projection objects, in two renderings: toString gives
 * property paths such as t.price, and toSqlString gives column names resolved through WSMapping.
 * Static factory methods create the projections, and WSProjectionList combines them, joining their
 * select parts with commas, gathering the group-by parts of grouped elements and collecting join
 * clauses from elements and their nested projections. Simple projections cache their property and
 * column paths on first rendering, so each instance keeps the alias and mapping it was first
 * rendered with. JoinClause renders one left join and carries the order key that the list sorts
 * by.
 */
package cz.talretro.dao.query;

import cz.talretro.dao.WSMapping;
import cz.talretro.dao.query.WSFilters.AbstractPropertyFilter;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.util.WSFormatUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds only static members: the factory methods, the four aggregate names and the nested
 * projection and join types that the factories return.
 */
public final class WSProjections {
	private static final Logger LOG = LoggerFactory.getLogger(WSProjections.class);

    /**
     * Private, so the class cannot be instantiated; callers reach everything through the static
     * factories and nested types.
     */
    private WSProjections() {

    }

    /**
     * Constant for the vo "this".
     */
    public static final String THIS_PROPERTY = "_this";

    /** The sum aggregate function */
    public static final String AGGR_SUM = "sum";
    /** The avg aggregate function */
    public static final String AGGR_AVG = "avg";
    /** The max aggregate function */
    public static final String AGGR_MAX = "max";
    /** The min aggregate function */
    public static final String AGGR_MIN = "min";

    /**
     * Shared null check used by some of the rendering methods; it throws IllegalArgumentException
     * with the text "<argumentName> cannot be null", the same message that other methods build
     * inline.
     */
    private static void checkForNonNullValue(String argumentName, Object argumentValue) {
        if (argumentValue == null) {
            throw new IllegalArgumentException( argumentName + " cannot be null" );
        }
    }

    /**
     * The <tt>DISTINCT</tt> modifier
     *
     * @param proj the column projection
     * @return the projection
     */
    public static WSProjection distinct(WSProjection proj) {
        // The prefix goes in front of the whole rendering of the wrapped projection, so distinct
        // over a list of properties a and b with alias t renders as DISTINCT t.a, t.b, with one
        // DISTINCT for all columns rather than one per column.
        return new Distinct(proj);
    }

    /**
     * Create a new projection list.
     * 
     * @return WSProjectionList
     */
    public static WSProjectionList projectionList() {
        // Returns an empty list; its group-by and join states are worked out from the elements on
        // first query and then cached, so add every element before rendering.
        return new WSProjectionList();
    }

    // aggregate functions

    /**
     * The maximum value of the property
     *
     * @param propertyName the property name
     * @return the projection
     */
    public static WSProjection max(String propertyName) {
        // Aggregates render as name(operand): max("price") with alias t gives max(t.price) in the
        // path form and max over the mapped column in the SQL form, with no column alias and no
        // grouping.
        return new AggregateProjection(AGGR_MAX, propertyName);
    }

    /**
     * The maximum value of the property
     *
     * @param propertyName the property name
     * @param columnAlias the column name to get as
     * @return the projection
     */
    public static WSProjection max(String propertyName, String columnAlias) {
        // With a column alias the select part gains " as alias", e.g. max(t.price) as top, while
        // the group-by and order-by renderings of an aggregate never carry the alias.
        return new AggregateProjection(AGGR_MAX, propertyName, columnAlias);
    }

    /**
     * The minimum value of the property
     *
     * @param propertyName the property name
     * @return the projection
     */
    public static WSProjection min(String propertyName) {
        return new AggregateProjection(AGGR_MIN, propertyName);
    }

    /**
     * The minimum value of the property
     *
     * @param propertyName the property name
     * @param columnAlias the column name to get as
     * @return the projection
     */
    public static WSProjection min(String propertyName, String columnAlias) {
        return new AggregateProjection(AGGR_MIN, propertyName, columnAlias);
    }

    /**
     * The average value of the property
     *
     * @param propertyName the property name
     * @return the projection
     */
    public static WSProjection avg(String propertyName) {
        return new AggregateProjection(AGGR_AVG, propertyName);
    }

    /**
     * The average value of the property
     *
     * @param propertyName the property name
     * @param columnAlias the column name to get as
     * @return the projection
     */
    public static WSProjection avg(String propertyName, String columnAlias) {
        return new AggregateProjection(AGGR_AVG, propertyName, columnAlias);
    }

    /**
     * The coalesce of the property
     *
     * @param propertyName the property name
     * @param defaultValue the value to use if the property is null
     * @return the projection
     */
    public static WSProjection coalesce(String propertyName, String defaultValue) {
        // The two arguments reach the constructor in reverse order; defaultValue is pasted into
        // the expression verbatim, so coalesce("note", "'-'") renders coalesce(t.note, '-') and a
        // text default must carry its own quotes.
        return new CoalesceProjection(defaultValue, propertyName);
    }

    /**
     * The coalesce value of the property
     *
     * @param propertyName the property name
     * @param defaultValue the value to use if the property is null
     * @param columnAlias the column name to get as
     * @return the projection
     */
    public static WSProjection sum(String propertyName, String defaultValue, String columnAlias) {
        return new CoalesceProjection(defaultValue, propertyName, columnAlias);
    }

    /**
     * Links two projections with an operator
     *
     * @param leftProjection
     * @param rightProjection
     * @param operator
     * @return
     */
    public static WSProjection linkProjection(WSProjection leftProjection, WSProjection rightProjection, String operator) {
        // The left projection must not be null, because the constructor reads its property name to
        // name the link; the operator is pasted between the two renderings with one space on each
        // side.
        return new LinkProjection(leftProjection, rightProjection, operator);
    }

    /**
     * Links two projections with an operator
     *
     * @param leftProjection
     * @param rightProjection
     * @param operator
     * @param columnAlias
     * @return
     */
    public static WSProjection linkProjection(WSProjection leftProjection, WSProjection rightProjection, String operator, String columnAlias) {
        // Same link, with " as columnAlias" appended after the whole combined expression in the
        // path form.
        return new LinkProjection(leftProjection, rightProjection, operator, columnAlias);
    }

    /**
     * The sum of the property
     *
     * @param propertyName the property name
     * @return the projection
     */
    public static WSProjection sum(String propertyName) {
        return new AggregateProjection(AGGR_SUM, propertyName);
    }

    /**
     * The sum of the property
     *
     * @param propertyName the property name
     * @param columnAlias the column name to get as
     * @return the projection
     */
    public static WSProjection sum(String propertyName, String columnAlias) {
        return new AggregateProjection(AGGR_SUM, propertyName, columnAlias);
    }

    /**
     * The sum of the values computed by <i>nestedProjection</i>
     *
     * @param propertyName
     * @param columnAlias
     * @param nestedProjection
     * @return
     */
    public static WSProjection sum(String propertyName, String columnAlias, WSProjection nestedProjection) {
        // nestedProjection must be one of the WSAbstractSimpleProjection subclasses because the
        // constructor casts it, so a list or a Distinct fails with ClassCastException; the sum is
        // then taken over the nested projection's rendering instead of over the property path.
        return new AggregateProjection(AGGR_SUM, propertyName, columnAlias, nestedProjection);
    }

    /**
     * Group by the property
     *
     * @param propertyName the property name
     * @return the projection
     */
    public static WSProjection groupBy(String propertyName) {
        // Gives a plain property projection with the group-by flag set, so it appears both in the
        // select part and in the group-by part when placed in a WSProjectionList.
        return new PropertyProjection(propertyName, true);
    }

    /**
     * Group by the property
     *
     * @param propertyName the property name
     * @param columnAlias the column name to get as
     * @return the projection
     */
    public static WSProjection groupBy(String propertyName, String columnAlias) {
        // As the one-argument groupBy, but the select part carries " as columnAlias" while the
        // group-by part stays the bare path, because group-by rendering passes useColumnAlias
        // false.
        return new PropertyProjection(propertyName, columnAlias, true);
    }

    /**
     * Value of the property chosen by the value of a property of the VO
     *
     * @param propertyName
     * @param nestedProjection
     * @param discriminateValue
     * @return
     */
    public static WSProjection discriminateAggregateProjection(String propertyName, WSProjection nestedProjection, String discriminateValue) {
        // The nested projection supplies the column tested in a SQL case expression and must be a
        // non-null simple projection; the result has no column alias and is not grouped.
        return new DiscriminateAggregateProjection(propertyName, nestedProjection, discriminateValue);
    }

    /**
     * Value of the property chosen by the value of a property of the VO
     *
     * @param propertyName
     * @param columnAlias
     * @param nestedProjection
     * @param discriminateValue
     * @return
     */
    public static WSProjection discriminateAggregateProjection(String propertyName, String columnAlias, WSProjection nestedProjection, String discriminateValue) {
        return new DiscriminateAggregateProjection(propertyName, columnAlias, nestedProjection, discriminateValue);
    }

    /**
     * Special type decoding, read date and group by periodic cadence
     *
     * @param datePart
     * @param propertyName
     * @return
     */
    public static WSProjection datePart(String datePart, String propertyName) {
        // Not grouped; datePart should be one of the DateProjection constants, since any other
        // value leaves the to_char format empty.
        return new DateProjection(datePart, propertyName);
    }

    /**
     * @param datePart
     * @param propertyName
     * @param groupBy
     * @return
     * @see datePart(String datePart, String propertyName)
     */
    public static WSProjection datePart(String datePart, String propertyName, boolean groupBy) {
        // Same as the two-argument form with an explicit group-by flag; a grouped date part is
        // repeated in the group-by clause as the same to_char expression.
        return new DateProjection(datePart, propertyName, groupBy);
    }

    /**
     * @param datePart
     * @param propertyName
     * @param columnAlias
     * @return
     * @see datePart(String datePart, String propertyName)
     */
    public static WSProjection datePart(String datePart, String propertyName, String columnAlias) {
        return new DateProjection(datePart, propertyName, columnAlias);
    }

    /**
     * @param datePart
     * @param propertyName
     * @param columnAlias
     * @param groupBy
     * @return
     * @see datePart(String datePart, String propertyName)
     */
    public static WSProjection datePart(String datePart, String propertyName, String columnAlias, boolean groupBy) {
        return new DateProjection(datePart, propertyName, columnAlias, groupBy);
    }

    /**
     * @param datePart
     * @param dateStart
     * @param propertyName,
     * @param columnAlias
     * @param groupBy
     * @return
     */
    public static WSProjection floatingDatePart(String datePart, Calendar dateStart, String propertyName, String columnAlias, boolean groupBy) {
        // Leaves nDays null, so this overload fits every floating part except floating-n-days,
        // which divides by nDays.
        return new FloatingDateProjection(datePart, dateStart, propertyName, columnAlias, groupBy);
    }

    /**
     * @param datePart
     * @param dateStart
     * @param nDays
     * @param propertyName,
     * @param columnAlias
     * @param groupBy
     * @return
     */
    public static WSProjection floatingDatePart(String datePart, Calendar dateStart, Integer nDays, String propertyName, String columnAlias, boolean groupBy) {
        // The only factory that sets nDays; with nDays 5, dates are numbered in five-day buckets
        // counted from dateStart, starting at 1.
        return new FloatingDateProjection(datePart, dateStart, nDays, propertyName, columnAlias, groupBy);
    }

    /**
     * @param propertyName
     * @param from
     * @param count
     * @return
     */
    public static WSProjection substring(String propertyName, int from, int count) {
        // from and count are pasted into substring(...) verbatim and the projection is not
        // grouped; substring("code", 1, 3) with alias t renders substring(t.code, 1, 3) in the
        // path form.
        return new SubstringProjection(propertyName, from, count);
    }

    /**
     * @param propertyName
     * @param from
     * @param count
     * @param groupBy
     * @return
     */
    public static WSProjection substring(String propertyName, int from, int count, boolean groupBy) {
        return new SubstringProjection(propertyName, from, count, groupBy);
    }

    /**
     * @param propertyName
     * @param from
     * @param count
     * @param columnAlias
     * @return
     */
    public static WSProjection substring(String propertyName, int from, int count, String columnAlias) {
        return new SubstringProjection(propertyName, from, count, columnAlias);
    }

    /**
     * @param propertyName
     * @param from
     * @param count
     * @param columnAlias
     * @param groupBy
     * @return
     */
    public static WSProjection substring(String propertyName, int from, int count, String columnAlias, boolean groupBy) {
        return new SubstringProjection(propertyName, from, count, columnAlias, groupBy);
    }  

    /**
     * An SQL projected property / column
     *
     * @param propertyName the property/column name
     * @return the projection
     */
    public static WSProjection property(String propertyName) {
        // Not grouped and without a column alias; with table alias t, property("price") renders
        // t.price in the path form and the mapped column with the same prefix in the SQL form.
        return new PropertyProjection(propertyName);
    }

    /**
     * An SQL projected property / column
     *
     * @param propertyName the property/column name
     * @param columnAlias the column name to get as
     * @return the projection
     */
    public static WSProjection property(String propertyName, String columnAlias) {
        // Adds " as columnAlias" to the select part only; group-by and order-by renderings omit
        // it.
        return new PropertyProjection(propertyName, columnAlias);
    }

    /**
     * The vo "this"
     * 
     * @param columnAlias the column name to get as
     * @return the projection
     */
    public static WSProjection thisProjection(String columnAlias) {
        // Stands for the whole aliased entity rather than one property, and needs a non-null table
        // alias whenever it is rendered.
        return new ThisProjection(columnAlias);
    }

    /**
     * Checks whether the projection, or one of the projections of a list, is a <a>PropertyProjection</a>
     * of the given property; other projection types are not considered.
     * @param projection
     * @param propertyName
     * @return
     */
    public static boolean containsProperty(WSProjection projection, String propertyName) {
        // Lists are searched element by element, recursing into nested lists and stopping at the
        // first match, so a property inside an inner WSProjectionList is found too.
        if (projection instanceof WSProjectionList) {
            Iterator<WSProjection> iter = ((WSProjectionList) projection).iterateProjections();
            while (iter.hasNext()) {
                if (containsProperty(iter.next(), propertyName)) {
                    return true;
                }
            }
        } else if (projection instanceof PropertyProjection) {
            // Only the property name is compared; a grouped property counts, but a Distinct, an
            // aggregate or a date part over the same property gives false, and a null propertyName
            // throws NullPointerException here.
            return propertyName.equals(((PropertyProjection) projection).getPropertyName());
        }
        // Reached for empty lists, lists without a match and every projection type other than a
        // list or a PropertyProjection.
        return false;
    }

    /**
     * The interface to implement, the my back bone of this system.
     *
     */
    public interface WSProjection extends Serializable {
        /**
         * toString
         * @return
         */
        String toString();
        /**
         * toString
         * @param alias
         * @param voClazz
         * @return
         */
        String toString(String alias, Class voClazz);

        /**
         * toString
         * @param alias 
         * @param voClazz
         * @param useColumnAlias
         * @return
         */
        String toString(String alias, Class voClazz, boolean useColumnAlias);
        /**
         * toSqlString
         * @param mapping
         * @param persistentClass
         * @return
         */
        String toSqlString(WSMapping mapping, Class persistentClass);
        /**
         * toSqlString
         * @param mapping
         * @param persistentClass
         * @param alias
         * @return
         */
        String toSqlString(WSMapping mapping, Class persistentClass, String alias);
        /**
         * toSqlString
         * @param mapping
         * @param persistentClass
         * @param alias
         * @param useColumnAlias
         * @return
         */
        String toSqlString(WSMapping mapping, Class persistentClass, String alias, boolean useColumnAlias);

        /**
         * True when toJoinString would render join text, from the projection's own join clauses
         * or, for simple projections, from the nested chain.
         */
        boolean hasJoin();
        /**
         * toJoinString
         * @param mapping
         * @return
         */
        String toJoinString(WSMapping mapping);

        /**
         * addJoinClause
         * setter method
         * @param joinClause
         */
        void addJoinClause(JoinClause joinClause);
        /**
         * getJoinClause
         * getter method
         * @return
         */
        List<JoinClause> getJoinClause();
        /**
         * setJoinClause
         * setter method
         * @param joinClauses
         */
        void setJoinClause(List<JoinClause> joinClauses);

        /**
         * isGroupBy
         * @return
         */
        boolean isGroupBy();
        /**
         * setGroupBy
         * setter method
         * @param groupBy
         */
        void setGroupBy(boolean groupBy);

        /**
         * toGroupedBySqlString
         * @param mapping
         * @param persistentClass
         * @param alias
         * @return
         */
        String toGroupedBySqlString(WSMapping mapping, Class persistentClass, String alias);
        /**
         * toGroupedByString
         * @param alias
         * @param clazz
         * @return
         */
        String toGroupedByString(String alias, Class clazz);

        /**
         * toOrderBySqlString
         * @param mapping
         * @param persistentClass
         * @param alias
         * @return
         */
        String toOrderBySqlString(WSMapping mapping, Class persistentClass, String alias);
        /**
         * toOrderByString
         * @param alias
         * @param clazz
         * @return
         */
        String toOrderByString(String alias, Class clazz);

        /**
         * Count of result columns the projection stands for; simple projections report the size of
         * their selected-property list, or 1 when it is empty, and all other types report 1.
         */
        int getSelectedPropertiesCount();

        /**
         * getPropertyName
         * getter method
         * @return
         */
        String getPropertyName();

        /**
         * Projection this one computes its value from, or null; WSProjectionList.getJoinClause
         * follows this chain downwards to gather join clauses.
         */
        WSProjection getNestedProjection();

        /**
         * getSelectedProperties
         * getter method
         * @return
         */
        List<String> getSelectedProperties();
        /**
         * setSelectedProperties
         * setter method
         * @param selectedProperties
         */
        void setSelectedProperties(List<String> selectedProperties);

        /**
         * setPropertyPath
         * setter method
         * @param propertyPath
         */
        void setPropertyPath(String propertyPath);
        /**
         * setColumnPath
         * setter method
         * @param columnPath
         */
        void setColumnPath(String columnPath);
        /**
         * setPropertyName
         * setter method
         * @param propertyName
         */
        void setPropertyName(String propertyName);

        /**
         * getPropertyTableAlias
         * getter method
         * @return
         */
        String getPropertyTableAlias();
        /**
         * setPropertyTableAlias
         * setter method
         * @param propertyTableAlias
         */
        void setPropertyTableAlias(String propertyTableAlias);
        /**
         * getPropertyClass
         * getter method
         * @return
         */
        Class<?> getPropertyClass();
        /**
         * setPropertyClass
         * setter method
         * @param propertyClass
         */
        void setPropertyClass(Class<?> propertyClass);

        /**
         * The base implementation throws UnsupportedOperationException; WSAbstractSimpleProjection
         * and DiscriminateAggregateProjection override it.
         */
        Object copy();
    }

    /**
     * Supplies the shortcut overloads, each routing to the fullest form with a null alias, a null
     * class or useColumnAlias true, and makes order-by rendering identical to group-by rendering.
     */
    public abstract static class WSAbstractProjection implements WSProjection {
        @Override
        public String toString() {
            // Renders with no table alias and no class, so projections that require an alias, such
            // as ThisProjection, throw IllegalArgumentException from this overload.
            return this.toString( null, null );
        }
        
        @Override
        public String toSqlString( WSMapping mapping, Class persistentClass ) {
            // A null alias makes column paths come out without a table prefix, and for simple
            // projections that unprefixed path is then cached.
            return this.toSqlString( mapping, persistentClass, null );
        }
        
        @Override
        public String toOrderBySqlString( WSMapping mapping, Class persistentClass, String alias ) {
            // Order-by reuses the group-by text, so only grouped projections contribute to an
            // order-by clause and ungrouped ones give an empty string.
            return toGroupedBySqlString( mapping, persistentClass, alias );
        }

        @Override
        public String toOrderByString( String alias, Class voClazz ) {
            return toGroupedByString( alias, voClazz );
        }

        @Override
        public int getSelectedPropertiesCount() {
            // One column by default; WSAbstractSimpleProjection overrides this to count its
            // selected properties.
            return 1;
        }

        @Override
        public List<String> getSelectedProperties() {
            // A fresh empty list on each call, so adding to the returned list changes nothing in
            // the projection.
            return new ArrayList<>();
        }
        
        @Override
        public String toString( String alias, Class voClazz ) {
            // The select-part default: the column alias is included, which is what a select list
            // needs and what group-by rendering avoids by passing false.
            return this.toString( alias, voClazz, true );
        }
        
        @Override
        public String toSqlString( WSMapping mapping, Class persistentClass, String alias ) {
            return this.toSqlString( mapping, persistentClass, alias, true);
        }

        @Override
        public Object copy() {
            // Default copy; the types that support copying override it.
            throw new UnsupportedOperationException();
        }
    }
    
    
    /**
     * Base of the single-column projections: it holds the property name, column alias, group-by
     * flag, its own join clauses and the cached property and column paths, and renders group-by
     * parts through the subclass's full toString and toSqlString with useColumnAlias false.
     */
    public abstract static class WSAbstractSimpleProjection extends WSAbstractProjection {
        /** the property name */
        protected String propertyName;
        /** the column alias to us for sql query */
        protected String columnAlias;
        /** it is grouped by */
        protected boolean groupBy = false;
        /** join for query */
        private List<JoinClause> joinClauses;
        /** property value for query */
        private List<String> selectedProperties;
        /** to sql query */
        protected String propertyPath;
        /** to sql query */
        protected String columnPath;
        /** to sql query */
        protected WSAbstractSimpleProjection nestedProjection;
        /** to sql query */
        private String propertyTableAlias;
        /** to sql query */
        private Class<?> propertyClass;
        /** to sql query */
        protected String columnPathWithoutAliases;
        
        /**
         * Delegates with a null column alias, so the select part gets no " as ..." suffix.
         */
        protected WSAbstractSimpleProjection( String propertyName ) {
            this( propertyName, null );
        }

        protected WSAbstractSimpleProjection( String propertyName, String columnAlias ) {
            this.propertyName = propertyName;
            this.columnAlias = columnAlias;
            // Both lists start empty so that hasJoin, toJoinString and getSelectedPropertiesCount
            // work before any setter is called; replacing either with null through a setter makes
            // those methods throw NullPointerException.
            this.joinClauses = new ArrayList<>();
            this.selectedProperties = new ArrayList<>();
        }

        /**
         * getPropertyName
         * getter method
         * @return
         */
        @Override
        public String getPropertyName() {
            return propertyName;
        }

        /**
         * setPropertyName
         * setter method
         * @param propertyName
         */
        @Override
        public void setPropertyName( String propertyName ) {
            this.propertyName = propertyName;
        }

        /**
         * getSelectedProperties
         * getter method
         * @return
         */
        @Override
        public List<String> getSelectedProperties() {
            return selectedProperties;
        }

        /**
         * Property path, prefixed by the table alias if given; computed once and cached.
         *
         * @param tableAlias
         * @param voClazz
         * @return
         */
        public String getPropertyPath( String tableAlias, Class<?> voClazz ) {
            // Cached on the first call: with alias t and name price the path becomes t.price, and
            // a later call with alias u still returns t.price until setPropertyPath replaces the
            // cached value.
            if( propertyPath == null ) {
                // A null table alias gives the bare property name, e.g. price.
                propertyPath = (tableAlias != null ? ( tableAlias + "." + propertyName ) : propertyName);
            }
            return propertyPath;
        }

        /**
         * Column path, prefixed by the table alias if given; computed once and cached.
         *
         * @param mapping
         * @param persistentClass
         * @param tableAlias
         * @return
         */
        public String getColumnPath( WSMapping mapping, Class persistentClass, String tableAlias ) {
            // Same caching as the property path: the mapping is consulted only on the first call,
            // and a value already set through setColumnPath takes precedence over it.
            if( columnPath == null ) {
                // Column name that WSMapping gives for this property on persistentClass; the
                // cached result is later reused even if another mapping or class is passed.
                String column = mapping.convertToColumn( persistentClass, propertyName );
                columnPath = (tableAlias != null ? ( tableAlias + "." + column ) : column);
            }         
            return columnPath;
        }

        @Override
        public WSAbstractSimpleProjection getNestedProjection() {
            return nestedProjection;
        }

        /**
         *
         * @return columnAlias
         */
        public String getColumnAlias() {
            return columnAlias;
        }

        /**
         * setter method
         * @param columnAlias
         */
        public void setColumnAlias( String columnAlias ) {
            this.columnAlias = columnAlias;
        }

        /**
         * The leading space lets the clause be appended straight after an expression; a null alias
         * yields an empty string, so the expression stays unchanged.
         */
        protected String createColumnAliasClause() {
            if( columnAlias != null ) {
                return " as " + columnAlias;
            }
            return "";
        }

        public void setColumnPathWithoutAliases( String columnPathWithoutAliases ) {
            this.columnPathWithoutAliases = columnPathWithoutAliases;
        }

        /**
         * 
         * @param joinClause
         */
        @Override
        public void addJoinClause( JoinClause joinClause ) {
            joinClauses.add( joinClause );
        }
        
        /**
         * 
         * @return
         */
        @Override
        public List<JoinClause> getJoinClause() {
            return joinClauses;
        }

        /**
         * setter method
         * @param joinClauses
         */
        @Override
        public void setJoinClause( List<JoinClause> joinClauses ) {
            this.joinClauses = joinClauses;
        }

        @Override
        public boolean hasJoin() {
            // Own clauses first, then the nested projection's, which in turn checks its own nested
            // chain, so a join declared at any depth is seen.
            return !joinClauses.isEmpty() || ( getNestedProjection() != null && getNestedProjection().hasJoin() );
        }
        
        @Override
        public String toJoinString( WSMapping mapping ) {
            // Own join clauses in insertion order first, then the nested projection's join text
            // appended after them.
            StringBuilder sb = new StringBuilder();
            for ( JoinClause j : joinClauses ) {
                sb.append( j.toSqlString( mapping ) );
            }
            if( getNestedProjection() != null ) {
                sb.append( getNestedProjection().toJoinString( mapping ) );
            }
            return sb.toString();
        }

        /**
         * @return
         */
        @Override
        public boolean isGroupBy() {
            return this.groupBy;
        }

        /**
         * setter method
         * @param groupBy
         */
        @Override
        public void setGroupBy( boolean groupBy ) {
            this.groupBy = groupBy;
        }

        /**
         * Case <b>groupBy</b> is true return string toSqlString variable inside scope method otherwhise empty
         * clause.
         *
         * @param mapping
         * @param persistentClass
         * @param alias
         * @return 
         */
        @Override
        public String toGroupedBySqlString( WSMapping mapping, Class persistentClass, String alias ) {
            // Renders the expression without the column alias, as a group-by clause needs; an
            // ungrouped projection gives an empty string, which the list builders skip when
            // placing commas.
            return (isGroupBy() ? toSqlString( mapping, persistentClass, alias, false ) : "");
        }

        /**
         *
         * @param alias
         * @param dtoClazz 
         * @return 
         */
        @Override
        public String toGroupedByString( String alias, Class dtoClazz ) {
            // Path-form counterpart of the SQL group-by rendering; an ungrouped projection gives
            // an empty string.
            return ( isGroupBy() ? toString(alias, dtoClazz, false ) : "" );
        }

        @Override
        public int getSelectedPropertiesCount() {
            // An empty selected-property list counts as one column, so a list holding a and b
            // gives 2 and an empty one gives 1.
            return (selectedProperties.isEmpty() ? 1 : selectedProperties.size());
        }

        /**
         * setter method
         * @param selectedProperties
         */
        @Override
        public void setSelectedProperties(List<String> selectedProperties) {
            this.selectedProperties = selectedProperties;
        }

        /**
         * setter method
         * @param propertyPath
         */
        @Override
        public void setPropertyPath(String propertyPath) {
            this.propertyPath = propertyPath;
        }

        /**
         * setter method
         * @param columnPath
         */
        @Override
        public void setColumnPath(String columnPath) {
            this.columnPath = columnPath;
        }

        /**
         * getter method
         * @return
         */
        @Override
        public String getPropertyTableAlias() {
            return propertyTableAlias;
        }

        /**
         * setter method
         * @param propertyTableAlias
         */
        @Override
        public void setPropertyTableAlias(String propertyTableAlias) {
            this.propertyTableAlias = propertyTableAlias;
        }

        /**
         * getter method
         * @return
         */
        @Override
        public Class<?> getPropertyClass() {
            return propertyClass;
        }

        /**
         * setter method
         * @param propertyClass
         */
        @Override
        public void setPropertyClass(Class<?> propertyClass) {
            this.propertyClass = propertyClass;
        }

        protected String toSqlOperandName( WSMapping mapping, Class persistentClass, String alias ) {
            String operandName;
            // When a nested projection is set, its SQL rendering takes the place of the column, so
            // a sum over a coalesce renders sum(coalesce(...)); otherwise the cached column path
            // is used.
            if( getNestedProjection() != null ) {
                operandName = getNestedProjection().toSqlString( mapping, persistentClass, alias);
            } else {
                operandName = getColumnPath( mapping, persistentClass, alias );
            }
            return operandName;
        }

        @Override
        public Object copy() {
            // Builds a PropertyProjection whatever the runtime subclass is, with the same property
            // name, column alias and group-by flag.
            PropertyProjection p = new PropertyProjection( propertyName, columnAlias, groupBy );
            
            p.setColumnPath( columnPath );
            // The copy receives the same join clause list object, not a new list, so a join added
            // to one projection later shows up in the other.
            p.setJoinClause( getJoinClause() );
            p.setPropertyClass( getPropertyClass() );
            p.setPropertyTableAlias( getPropertyTableAlias() );
            return p;
        }
    }

    /**
     * An aggregate value projection
     *
     */
    public static class AggregateProjection extends WSAbstractSimpleProjection {
        /**
         * Function name written before the parentheses; the factories pass one of the AGGR_
         * constants.
         */
        private final String aggregate;

        protected AggregateProjection( String aggregate, String propertyName ) {
            super( propertyName );
            this.aggregate = aggregate;
        }

        public AggregateProjection( String aggregate, String propertyName, String columnAlias ) {
            super( propertyName, columnAlias );
            this.aggregate = aggregate;
        }

        protected AggregateProjection( String aggregate, String propertyName, WSProjection nestedProjection ) {
            super( propertyName );
            this.aggregate = aggregate;
            // The cast requires a WSAbstractSimpleProjection; a list or a Distinct throws
            // ClassCastException here.
            this.nestedProjection = (WSAbstractSimpleProjection)nestedProjection;
        }

        protected AggregateProjection( String aggregate, String propertyName, String columnAlias, WSProjection nestedProjection ) {
            super( propertyName, columnAlias );
            this.aggregate = aggregate;
            this.nestedProjection = (WSAbstractSimpleProjection)nestedProjection;
        }

        @Override
        public String toString( String alias, Class voClazz, boolean useColumnAlias ) {
            // Chooses the operand: the nested projection's path rendering when one is set,
            // otherwise the cached property path.
            String operandName;
            if( getNestedProjection() != null ) {
                operandName = getNestedProjection().toString( alias, voClazz );
            } else {
                operandName = getPropertyPath( alias, voClazz );
            }
            // Example: a sum over a nested coalesce("price", "0") with alias t renders
            // sum(coalesce(t.price, 0)), followed by " as alias" only when useColumnAlias is true
            // and an alias is set.
            return aggregate + '(' + operandName + ')' + ( useColumnAlias ? createColumnAliasClause() : "");
        }

        @Override
        public String toSqlString( WSMapping mapping, Class persistentClass, String alias, boolean useColumnAlias ) {
            // SQL rendering needs both the mapping and the class to resolve column names, so
            // missing values fail early with IllegalArgumentException.
            if( mapping == null ) {
                throw new IllegalArgumentException("mapping cannot be null");
            }
            if( persistentClass == null ) {
                throw new IllegalArgumentException("persistentClass cannot be null");
            }
            // Operand comes from the nested projection's SQL when present, otherwise from the
            // cached mapped column path.
            String operandName = toSqlOperandName( mapping, persistentClass, alias );
            return aggregate + '(' + operandName + ')' + ( useColumnAlias ? createColumnAliasClause() : "");
        }

        @Override
        public String toGroupedBySqlString( WSMapping mapping, Class persistentClass, String alias ) {
            if( mapping == null ) {
                throw new IllegalArgumentException("mapping cannot be null");
            }
            if( persistentClass == null ) {
                throw new IllegalArgumentException("persistentClass cannot be null");
            }
            // Groups by the plain mapped column path, not by the aggregate expression; the
            // arguments are checked before the flag, so nulls throw even when the result would be
            // empty.
            return ( isGroupBy() ? getColumnPath( mapping, persistentClass, alias ) : "");
        }

        @Override
        public String toGroupedByString( String alias, Class voClazz ) {
            // Path-form group-by part is the bare property path, e.g. t.price for a grouped sum
            // over price.
            return ( isGroupBy() ? getPropertyPath( alias, voClazz ) : "");
        }

        public String getAggregate() {
            return aggregate;
        }
    }

    /**
     *
     */
    public static class CoalesceProjection extends WSAbstractSimpleProjection {
        /**
         * Text pasted verbatim as the second coalesce argument, so literals must be written as SQL
         * text, quotes included.
         */
        private final String defaultValue;

        protected CoalesceProjection( String defaultValue, String propertyName ) {
            super( propertyName );
            this.defaultValue = defaultValue;
        }

        protected CoalesceProjection( String defaultValue, String propertyName, String columnAlias ) {
            super( propertyName, columnAlias );
            this.defaultValue = defaultValue;
        }

        protected CoalesceProjection( String defaultValue, String propertyName, WSProjection nestedProjection ) {
            super( propertyName );
            this.defaultValue = defaultValue;
            this.nestedProjection = (WSAbstractSimpleProjection)nestedProjection;
        }

        protected CoalesceProjection( String defaultValue, String propertyName, String columnAlias, WSProjection nestedProjection ) {
            super( propertyName, columnAlias );
            this.defaultValue = defaultValue;
            this.nestedProjection = (WSAbstractSimpleProjection)nestedProjection;
        }

        @Override
        public String toString( String alias, Class voClazz, boolean useColumnAlias ) {
            String operandName;
            if( getNestedProjection() != null ) {
                operandName = getNestedProjection().toString( alias, voClazz );
            } else {
                operandName = getPropertyPath( alias, voClazz );
            }
            // Example: coalesce("note", "'-'") with alias t and column alias n renders
            // coalesce(t.note, '-') as n when useColumnAlias is true.
            return "coalesce(" + operandName + ", " + defaultValue + ')' + ( useColumnAlias ? createColumnAliasClause() : "");
        }

        @Override
        public String toSqlString( WSMapping mapping, Class persistentClass, String alias, boolean useColumnAlias ) {
            // Same null checks as the other SQL renderers, through the shared helper.
            checkForNonNullValue( "mapping", mapping );
            checkForNonNullValue( "persistentClass", persistentClass );
            
            String operandName = toSqlOperandName( mapping, persistentClass, alias );
            return "coalesce(" + operandName + ", " + defaultValue + ')' + ( useColumnAlias ? createColumnAliasClause() : "");
        }

        @Override
        public String toGroupedBySqlString( WSMapping mapping, Class persistentClass, String alias ) {
            if( mapping == null ) {
                throw new IllegalArgumentException("mapping cannot be null");
            }
            if( persistentClass == null ) {
                throw new IllegalArgumentException("persistentClass cannot be null");
            }
            // The arguments are checked before the group-by flag, so null mapping or class throws
            // even for an ungrouped projection.
            return (isGroupBy() ? toSqlString( mapping, persistentClass, alias ) : "");
        }

        @Override
        public String toGroupedByString( String alias, Class voClazz ) {
            return ( isGroupBy() ? toString( alias, voClazz ) : "");
        }
    }

    /**
     *
     */
    public static class LinkProjection extends WSAbstractSimpleProjection {
        /**
         * Text placed between the two operand renderings, with a space on each side.
         */
        private final String operator;
        private final WSProjection projectionLeft;
        private final WSProjection projectionRight;

        protected LinkProjection( WSProjection leftProjection, WSProjection rightProjection, String operator ) {
            // The link takes the left projection's property name as its own; a null left
            // projection throws NullPointerException here.
            super( leftProjection.getPropertyName() );
            this.operator = operator;
            this.projectionLeft = leftProjection;
            this.projectionRight = rightProjection;
        }

        protected LinkProjection( WSProjection leftProjection, WSProjection rightProjection, String operator, String columnAlias ) {
            super( leftProjection.getPropertyName(), columnAlias );
            this.operator = operator;
            this.projectionLeft = leftProjection;
            this.projectionRight = rightProjection;
        }

        @Override
        public String toString( String alias, Class voClazz, boolean useColumnAlias ) {
            // Example: left sum("a"), right sum("b") and operator "/" with alias t give sum(t.a) /
            // sum(t.b), then the link's own column alias when requested.
            return projectionLeft.toString(alias, voClazz)
                    + ' ' + operator + ' '
                    + projectionRight.toString(alias, voClazz) + ( useColumnAlias ? createColumnAliasClause() : "");

        }

        @Override
        public String toSqlString( WSMapping mapping, Class persistentClass, String alias, boolean useColumnAlias ) {
            return projectionLeft.toSqlString( mapping, persistentClass, alias, useColumnAlias )
                    + ' ' + operator + ' '
                    + projectionRight.toSqlString( mapping, persistentClass, alias, useColumnAlias ) + ( useColumnAlias ? createColumnAliasClause() : "");

        }

        @Override
        public String toGroupedBySqlString( WSMapping mapping, Class persistentClass, String alias ) {
            checkForNonNullValue ( "mapping", mapping );
            checkForNonNullValue( "persistentClass", persistentClass );
            
            // The arguments are validated before the flag is read, so nulls throw even when the
            // link is not grouped.
            return ( isGroupBy() ? toSqlString( mapping, persistentClass, alias ) : "");
        }

        @Override
        public String toGroupedByString( String alias, Class voClazz ) {
            return ( isGroupBy() ? toString( alias, voClazz ) : "");
        }
    }

    /**
     * An SQL projected property / column
     *
     */
    public static class PropertyProjection extends WSAbstractSimpleProjection {
        /** When set, returned as is instead of the computed column path with alias */
        private String columnPathWithAlias;

        protected PropertyProjection( String propertyName ) {
            super( propertyName );
        }

        protected PropertyProjection( String propertyName, boolean groupBy ) {
            super( propertyName );
            // The flag is set after the base constructor because the base constructors do not take
            // it.
            this.groupBy = groupBy;
        }

        protected PropertyProjection( String propertyName, String columnAlias ) {
            super( propertyName, columnAlias );
        }

        protected PropertyProjection( String propertyName, String columnAlias, boolean groupBy ) {
            super( propertyName, columnAlias );
            this.groupBy = groupBy;
        }

        @Override
        public String toString( String alias, Class voClazz, boolean useColumnAlias ) {
            // Path form: the cached property path, plus " as alias" only for select use.
            String operandName = getPropertyPath( alias, voClazz );

            if( useColumnAlias ) {
                operandName += createColumnAliasClause();
            }
            return operandName;
        }

        @Override
        public String toSqlString( WSMapping mapping, Class persistentClass, String alias, boolean useColumnAlias ) {
            if( mapping == null ) {
                throw new IllegalArgumentException("mapping cannot be null");
            }
            if( persistentClass == null ) {
                throw new IllegalArgumentException("persistentClass cannot be null");
            }
            // A preset columnPathWithAlias replaces the whole select rendering, while group-by
            // rendering, which passes useColumnAlias false, still uses the computed column path.
            if( useColumnAlias && columnPathWithAlias != null ) {
                return columnPathWithAlias;
            }

            // Cached mapped column path, prefixed with the table alias on first computation, e.g.
            // t.<column>.
            String operandName = getColumnPath( mapping, persistentClass, alias );

            if( useColumnAlias ) {
                operandName += createColumnAliasClause();
            }
            return operandName;
        }

        public void setColumnPathWithAlias(String columnPathWithAlias) {
            this.columnPathWithAlias = columnPathWithAlias;
        }
    }

    /**
     * Base for projections without a single property: path and selected-property setters are
     * silently ignored, table alias and property class accessors throw
     * UnsupportedOperationException, and there is never a nested projection.
     */
    private static abstract class WSAbstractProjectionWithoutProperties extends WSAbstractProjection {
        /**
         * Ignoring the call keeps bulk updates over mixed projections from failing on this type.
         */
        @Override
        public void setSelectedProperties(List<String> selectedProperties) {
            // not supported
        }

        @Override
        public void setPropertyPath(String propertyPath) {
            // not supported
        }

        @Override
        public void setColumnPath(String columnPath) {
            // not supported
        }

        @Override
        public String getPropertyTableAlias() {
            // No table alias is tracked, so reading one is rejected rather than answered with
            // null.
            throw new UnsupportedOperationException();
        }

        @Override
        public void setPropertyTableAlias(String propertyTableAlias) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Class<?> getPropertyClass() {
            throw new UnsupportedOperationException();
        }

        @Override
        public void setPropertyClass(Class<?> propertyClass) {
            throw new UnsupportedOperationException();
        }

        @Override
        public WSProjection getNestedProjection() {
            // Null ends the nested chain that WSProjectionList.getJoinClause walks.
            return null;
        }
    }
    
    /**
     * 
     */
    public static class JoinProjection extends WSAbstractProjectionWithoutProperties {
        /** join for query */
        private List<JoinClause> joinClauses;

        public JoinProjection () {
            super();
            // Starts with an empty clause list, so hasJoin is false until a clause is added.
            this.joinClauses = new ArrayList<>();
        }

        /**
         * @param joinClauses 
         */
        public JoinProjection (List<JoinClause> joinClauses) {
            super();
            this.joinClauses = joinClauses;
        }

        @Override
        public String toString( String alias, Class dtoClazz, boolean useColumnAlias ) {
            // Contributes no select text; WSProjectionList adds no separator for empty strings, so
            // a join projection in a list adds only its joins.
            return "";
        }

        @Override
        public String toSqlString( WSMapping mapping, Class persistentClass, String alias, boolean useColumnAlias ) {
            return "";
        }

        @Override
        public boolean hasJoin() {
            // Only its own clauses count, since it has no nested projection.
            return !joinClauses.isEmpty();
        }
        
        @Override
        public String toJoinString( WSMapping mapping ) {
            StringBuilder sb = new StringBuilder();
            for ( JoinClause j : joinClauses ) {
                sb.append( j.toSqlString( mapping ) );
            }
            return sb.toString();
        }

        /**
         * 
         * @param joinClause
         */
        @Override
        public void addJoinClause( JoinClause joinClause ) {
            joinClauses.add( joinClause );
        }

        /**
         * 
         * @return
         */
        @Override
        public List<JoinClause> getJoinClause() {
            return joinClauses;
        }

        /**
         * setter method
         * @param joinClauses
         */
        @Override
        public void setJoinClause( List<JoinClause> joinClauses ) {
          this.joinClauses = joinClauses;
        }

        @Override
        public boolean isGroupBy() {
            // Never grouped, so its group-by and order-by renderings are always empty and a list
            // does not count it when deciding its own group-by state.
            return false;
        }

        @Override
        public void setGroupBy( boolean groupBy ) {
        }

        @Override
        public String toGroupedBySqlString( WSMapping mapping, Class persistentClass, String alias ) {
            return "";
        }

        @Override
        public String toGroupedByString( String alias, Class dtoClazz ) {
            // Always empty, since isGroupBy is always false.
            return ( isGroupBy() ? toString( alias, dtoClazz ) : "" );
        }

        /**
         * 
         * @param propertyName
         */
        @Override
        public void setPropertyName( String propertyName ) {
            // nothing
        }

        /**
         *
         * @return empty string
         */
        @Override
        public String getPropertyName() {
            // Returns empty text rather than null for the property name.
            return "";
        }

        @Override
        public Object copy() {
            throw new UnsupportedOperationException();
        }
    }
    
    /**
     * The "this" projection
     */
    public static class ThisProjection extends WSAbstractSimpleProjection {
        /**
         * Constructor
         */

        protected ThisProjection() {
            // Uses THIS_PROPERTY as the property name, since the projection stands for the whole
            // entity.
            super( THIS_PROPERTY );
        }

        /**
         * Constructor
         * @param columnAlias
         */
        protected ThisProjection( String columnAlias ) {
            super( THIS_PROPERTY, columnAlias );
        }

        @Override
        public String toString( String alias, Class voClazz, boolean useColumnAlias ) {
            // The table alias is the whole path form: alias t renders t, or t as row with column
            // alias row.
            if( alias == null ) {
                throw new IllegalArgumentException("alias cannot be null");
            }
            String operandName = alias;
            if( useColumnAlias ) {
                operandName += createColumnAliasClause();
            }
            return operandName;
        }
        
        @Override
        public String toSqlString( WSMapping mapping, Class persistentClass, String alias, boolean useColumnAlias ) {
            if( alias == null ) {
                throw new IllegalArgumentException( "alias cannot be null" );
            }
            // The SQL form wraps the alias as {t.*}, which the consumer of this SQL must expand to
            // the entity's columns; the column alias follows outside the braces.
            String operandName = "{" + alias + ".*}";
            if( useColumnAlias ) {
                operandName += createColumnAliasClause();
            }
            return operandName;
        }
    }

    /**
     * A list of projections
     *
     */
    public static class WSProjectionList extends WSAbstractProjectionWithoutProperties {
        /**
         * Elements in insertion order; the index of each is its column number for getProjection.
         */
        private List<WSProjection> elements = new ArrayList<>();
        /**
         * Null means not yet computed; isGroupBy fills it once and keeps it.
         */
        private Boolean groupBy = null;
        /**
         * Null means not yet computed; hasJoin fills it once and keeps it.
         */
        private Boolean join = null;

        /**
         * Constructor
         */
        protected WSProjectionList() {
        }
        
        /**
         * Add a projection to this projection list
         *
         * @param proj the projection
         * @return WSProjectionList
         */
        public WSProjectionList add(WSProjection proj) {
            elements.add(proj);
            // Returns this so calls can be chained, as in projectionList().add(a).add(b); a null
            // element is stored as is and fails with NullPointerException once the list is
            // rendered.
            return this;
        }

        /**
         * Add a projection to this projection list
         *
         * @param projections Collection<WSProjection>
         * @return WSProjectionList
         */
        public WSProjectionList addAll(Collection<WSProjection> projections) {
            // Adds in the collection's iteration order; a null collection throws
            // NullPointerException.
            for (WSProjection projection : projections) {
                this.add(projection);
            }
            return this;
        }

        /**
         * get a projection at a specific data column index
         *
         * @param i the column number, counting from zero
         * @return WSProjection
         */
        public WSProjection getProjection(int i) {
            // Throws IndexOutOfBoundsException for indexes outside 0 to getLength() minus 1.
            return elements.get(i);
        }

        /**
         * get the number of projected data columns
         *
         * @return WSProjectionList
         */
        public int getLength() {
            return elements.size();
        }
        
        /**
         * Iterator
         * 
         * @return Iterator<WSProjection>
         */
        public Iterator<WSProjection> iterateProjections() {
            return elements.iterator();
        }

        /**
         * getter method
         * 
         * @return List<WSProjection>
         */
        public List<WSProjection> getProjectionList() {
            // The live element list: changes go straight into the projection list but do not reset
            // the cached group-by and join states.
            return elements;
        }

        @Override
        public String toString( String alias, Class dtoClazz, boolean useColumnAlias ) {
            // Joins the elements' path renderings with ", ": [property a, join projection,
            // property b] with alias t gives t.a, t.b.
            StringBuilder buf = new StringBuilder();
            for( int i = 0; i< this.getLength(); i++ ) {
                WSProjection proj = this.getProjection(i);
                String str = proj.toString( alias, dtoClazz, useColumnAlias );
                // A separator is written only when text is already present and the new piece is
                // not empty, so empty renderings never leave stray or doubled commas.
                if( buf.length() > 0 && !str.isEmpty() ) {
                    buf.append(", ");
                }
                buf.append( str );
            }
            return buf.toString();
        }

        /**
         * SQL counterpart of toString, with the same comma rule over each element's SQL rendering.
         */
        public String toSqlString( WSMapping mapping, Class persistentClass, String alias, boolean useColumnAlias  ) {
            StringBuilder buf = new StringBuilder();
            for( int i = 0; i< this.getLength(); i++ ) {
                WSProjection proj = this.getProjection(i);
                String str;
                str = proj.toSqlString( mapping, persistentClass, alias, useColumnAlias  );
                if (buf.length()>0 && !str.isEmpty() ) {
                    buf.append(", ");
                }
                buf.append( str );
            }
            return buf.toString();
        }
        
        /**
         * 
         * @param mapping
         * @return
         */
        @Override
        public String toJoinString( WSMapping mapping ) {
            StringBuilder buf = new StringBuilder();
            // Uses the gathered and sorted clauses, so the join order in the text follows
            // getPoradi, not the order of the elements.
            for ( JoinClause jc : this.getJoinClause() ) {
                buf.append( jc.toSqlString( mapping ) );
            }
            return buf.toString();
        }

        /**
         * Not supported; the join clauses are taken from the projections of the list.
         * @param joinClause 
         */
        @Override
        public void addJoinClause( JoinClause joinClause ) {
            // Joins belong to the elements, so they must be added to an element rather than to the
            // list.
            throw new UnsupportedOperationException(); 
        }

        @Override
        public List<JoinClause> getJoinClause() {
            // A new list on each call, so changing the result does not touch any element's
            // clauses.
            List<JoinClause> clauses = new ArrayList<>();
            
            for( int i = 0; i< this.getLength(); i++ ) {
                WSProjection proj = this.getProjection( i );
                clauses.addAll( proj.getJoinClause() );

                // Walks down the nested chain until getNestedProjection returns null, so a sum
                // over a discriminate projection over a property contributes the clauses of all
                // three levels.
                while ( proj.getNestedProjection() != null ) {
                    clauses.addAll( proj.getNestedProjection().getJoinClause() );
                    proj = proj.getNestedProjection();
                }
            }
            
            // ordered by poradi
            Collections.sort( clauses, new Comparator<JoinClause>() {
                @Override
                public int compare( JoinClause jc0, JoinClause jc1 ) {
                    // Ascending by getPoradi; Collections.sort is stable, so values 2, 1, 2 end as
                    // 1, 2, 2 with the two 2s kept in gathered order.
                    if( jc0.getPoradi() > jc1.getPoradi() ) return 1;
                    else if( jc0.getPoradi() < jc1.getPoradi() ) return -1;
                    return 0;
                }
            });
            
            // Duplicate clauses gathered from several elements are kept, each rendered separately.
            return clauses;
        }

        /**
         * Not supported; the join clauses are taken from the projections of the list.
         * @param joinClauses 
         */
        @Override
        public void setJoinClause( List<JoinClause> joinClauses ) {
            throw new UnsupportedOperationException();
        }

        @Override
        public String toGroupedByString( String alias, Class dtoClazz ) {
            // An ungrouped list yields an empty string; otherwise only its grouped elements
            // contribute.
            if (!isGroupBy()) {
                return "";
            } else {
                StringBuilder buf = new StringBuilder();
                for (int i = 0 ; i< this.getLength(); i++) {
                    WSProjection proj = this.getProjection(i);
                    // Ungrouped elements are skipped: [groupBy a, sum b, groupBy c] with alias t
                    // gives t.a, t.c.
                    if (proj.isGroupBy()) {
                        String str = proj.toGroupedByString( alias, dtoClazz );
                        if (buf.length()>0 && !str.isEmpty() ) {
                            buf.append(", ");
                        }
                        buf.append( str );
                    }
                }
                return buf.toString();
            }
        }

        /**
         * SQL counterpart of toGroupedByString, with the same element filtering and comma rule.
         */
        public String toGroupedBySqlString( WSMapping mapping, Class persistentClass, String alias ) {
            if (!isGroupBy()) {
                return "";
            } else {
                StringBuilder buf = new StringBuilder();
                for (int i = 0 ; i< this.getLength(); i++) {
                    WSProjection proj = this.getProjection(i);
                    if (proj.isGroupBy()) {
                        String str = proj.toGroupedBySqlString( mapping, persistentClass, alias );
                        if (buf.length()>0 && !str.isEmpty() ) {
                            buf.append(", ");
                        }
                        buf.append( str );
                    }
                }
                return buf.toString();
            }
        }

        /**
         *
         * @return this.groupBy or false
         */
        @Override
        public boolean isGroupBy() {
            // Computed once and cached, so elements added after the first call do not change the
            // answer; fill the list before rendering.
            if (groupBy != null) {
                return groupBy;
            }
            // Starts false, so an empty list is never grouped.
            groupBy = Boolean.FALSE;   
            int i = 0 ; 
            while( i < this.getLength() ) {
                WSProjection proj = this.getProjection( i );
                // Any grouped element makes the whole list grouped; the loop runs to the end but
                // the result only moves from false to true.
                if( proj.isGroupBy() ) {
                    groupBy = Boolean.TRUE;
                }
                i++;
            }
            return groupBy;
        }
        
        /**
         * Ignored; the value is derived from the projections of the list.
         * @param groupBy
         *
         */
        @Override
        public void setGroupBy( boolean groupBy ) {
        }

        /**
         *
         * @return boolean if true then select has join clausoles.
         */
        @Override
        public boolean hasJoin() {
            // Computed once and cached, like the group-by state; elements added later are not
            // seen.
            if( join != null ) {
                return join;
            }
            join = Boolean.FALSE;
            for( int i = 0; i< this.getLength(); i++ ) {
                WSProjection proj = this.getProjection( i );
                if( proj.hasJoin() ) {
                    join = Boolean.TRUE;
                    // The first element with a join decides, so the scan stops there.
                    break;
                }
            }
            return join;
        }
        
        /**
         * @return null
         */
        @Override
        public String getPropertyName() {
            // A list has no single property name; containsProperty checks for lists before reading
            // names.
            return null;
        }

        /**
         * Ignored.
         * @param propertyName
         */
        @Override
        public void setPropertyName( String propertyName ) {
            // nothing...
        }

    }

    /**
     * The <tt>DISTINCT</tt> modifier
     *
     */
    public static class Distinct extends WSAbstractProjection {
        /**
         * Wrapped projection to which every call except the group-by setter and the table alias
         * and class accessors is delegated.
         */
        private final WSProjection projection;
        
        protected Distinct( WSProjection proj ) {
            projection = proj;
        }
        
        @Override
        public String toString( String alias, Class voClazz, boolean useColumnAlias ) {
            // Example: distinct(property("name")) with alias t gives DISTINCT t.name, with any
            // column alias of the wrapped projection kept after the name.
            return "DISTINCT " + projection.toString( alias, voClazz, useColumnAlias );
        }
        @Override
        public String toSqlString( WSMapping mapping, Class persistentClass, String alias, boolean useColumnAlias ) {
            return "DISTINCT " + projection.toSqlString( mapping, persistentClass, alias, useColumnAlias );
        }

        @Override
        public boolean hasJoin() {
            // Join state and join text come from the wrapped projection, so wrapping does not hide
            // joins.
            return projection.hasJoin();
        }

        @Override
        public String toJoinString( WSMapping mapping ) {
            return projection.toJoinString( mapping );
        }

        @Override
        public void addJoinClause( JoinClause joinClause ) {
            projection.addJoinClause( joinClause );
        }
        
        @Override
        public List<JoinClause> getJoinClause() {
            return projection.getJoinClause();
        }

        @Override
        public void setJoinClause( List<JoinClause> joinClauses ) {
            projection.setJoinClause( joinClauses );
        }

        @Override
        public boolean isGroupBy() {
            // The group-by state follows the wrapped projection; setGroupBy on the wrapper is
            // ignored.
            return projection.isGroupBy();
        }
        
        @Override
        public void setGroupBy( boolean groupBy ) {
        }

        @Override
        public String toGroupedBySqlString( WSMapping mapping, Class persistentClass, String alias ) {
            // A grouped wrapper renders the wrapped projection's SQL without the DISTINCT prefix.
            return ( isGroupBy() ? projection.toSqlString( mapping, persistentClass, alias ) : "" );
        }

        @Override
        public String toGroupedByString( String alias, Class voClazz ) {
            return ( isGroupBy() ? projection.toString( alias, voClazz ) : "" );
        }

        @Override
        public String getPropertyName() {
            // Name reads and writes pass through to the wrapped projection.
            return projection.getPropertyName();
        }

        @Override
        public void setSelectedProperties(List<String> selectedProperties) {
            projection.setSelectedProperties(selectedProperties);
        }

        @Override
        public void setPropertyPath(String propertyPath) {
            projection.setPropertyPath(propertyPath);
        }

        @Override
        public void setColumnPath(String columnPath) {
            projection.setColumnPath(columnPath);
        }

        @Override
        public void setPropertyName(String propertyName) {
            projection.setPropertyName(propertyName);
        }

        @Override
        public String getPropertyTableAlias() {
            // The wrapper rejects table alias and class access even when the wrapped projection
            // supports it.
            throw new UnsupportedOperationException();
        }

        @Override
        public void setPropertyTableAlias(String propertyTableAlias) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Class<?> getPropertyClass() {
            throw new UnsupportedOperationException();
        }

        @Override
        public void setPropertyClass(Class<?> propertyClass) {
            throw new UnsupportedOperationException();
        }

        @Override
        public WSProjection getNestedProjection() {
            // Exposes the wrapped projection's nested chain, so WSProjectionList.getJoinClause
            // walks into it.
            return projection.getNestedProjection();
        }
    }

    /**
     *
     */
    public static class DateProjection extends WSAbstractSimpleProjection {
        /**
         * Accepted datePart values; each selects one to_char format below.
         */
        public static final String DAY = "day";
        public static final String WEEK = "week";
        public static final String MONTH = "month";
        public static final String QUARTER = "quarter";
        public static final String YEAR = "year";
        
        /**
         * PostgreSQL to_char patterns: year, month and day separated by dashes.
         */
        public static final String FORMAT_DAY = "YYYY-MM-DD";
        /**
         * ISO week-numbering year, a literal W and the ISO week number.
         */
        public static final String FORMAT_WEEK = "IYYY-\"W\"IW";
        public static final String FORMAT_MONTH = "YYYY-MM";
        /**
         * Year, a literal Q and the quarter number.
         */
        public static final String FORMAT_QUARTER = "YYYY-\"Q\"Q";
        public static final String FORMAT_YEAR = "YYYY";
        
        private final String datePart;

        protected DateProjection( String datePart, String propertyName ) {
            super( propertyName );
            this.datePart = datePart;
        }

        protected DateProjection( String datePart, String propertyName, boolean groupBy ) {
            super( propertyName );
            this.datePart = datePart;
            this.groupBy = groupBy;
        }

        protected DateProjection( String datePart, String propertyName, String columnAlias ) {
            super( propertyName, columnAlias );
            this.datePart = datePart;
        }

        protected DateProjection( String datePart, String propertyName, String columnAlias, boolean groupBy ) {
            super( propertyName, columnAlias );
            this.datePart = datePart;
            this.groupBy = groupBy;
        }

        @Override
        public String toString( String alias, Class voClazz, boolean useColumnAlias ) {
            String operandName = getPropertyPath( alias, voClazz );
                    
            return toString( operandName ) + ( useColumnAlias ? createColumnAliasClause() : "");
        }

        public String toString( String operandName ) {
            // An unknown datePart keeps the empty format, so the rendering becomes
            // to_char(operand, '').
            String format = "";
            if( DAY.equals( datePart )) {
                format = FORMAT_DAY;
            } else if( WEEK.equals( datePart )) {
                format = FORMAT_WEEK;
            } else if( MONTH.equals( datePart )) {
                format = FORMAT_MONTH;
            } else if( QUARTER.equals( datePart )) {
                format = FORMAT_QUARTER;
            } else if( YEAR.equals( datePart )) {
                format = FORMAT_YEAR;
            }
            // Example: datePart month over t.created gives to_char(t.created, 'YYYY-MM').
            return "to_char(" + operandName + ", '" + format + "')";
        }

        @Override
        public String toSqlString( WSMapping mapping, Class persistentClass, String alias, boolean useColumnAlias ) {
            if( mapping == null ) {
                throw new IllegalArgumentException("mapping cannot be null");
            }
            if( persistentClass == null ) {
                throw new IllegalArgumentException("persistentClass cannot be null");
            }

            // SQL form wraps the cached mapped column path in the same to_char expression.
            String operandName = getColumnPath( mapping, persistentClass, alias );                    
            return toString( operandName ) + ( useColumnAlias ? createColumnAliasClause() : "");
        }

        public String getDatePart() {
            return datePart;
        }
    }

    /**
     *
     */
    public static class FloatingDateProjection extends WSAbstractSimpleProjection {
        /**
         * Floating parts number periods counted from dateFrom instead of calendar periods,
         * starting at 1 for the first period.
         */
        public static final String FLOATING_WEEK = "floating-week";
        public static final String FLOATING_MONTH = "floating-month";
        public static final String FLOATING_QUARTER = "floating-quarter";
        public static final String FLOATING_YEAR = "floating-year";
        public static final String FLOATING_N_DAYS = "floating-n-days";
        
        private final String datePart;
        /**
         * Start of the counting; it is formatted into every rendered expression.
         */
        private final Calendar dateFrom;
        /**
         * Used only by floating-n-days and set only by the six-argument constructor; otherwise it
         * stays null.
         */
        private Integer nDays;

        protected FloatingDateProjection( String datePart, Calendar dateFrom, String propertyName ) {
            super( propertyName );
            this.datePart = datePart;
            this.dateFrom = dateFrom;
        }

        protected FloatingDateProjection( String datePart, Calendar dateFrom, String propertyName, boolean groupBy ) {
            super( propertyName );
            this.datePart = datePart;
            this.dateFrom = dateFrom;
            this.groupBy = groupBy;
        }

        protected FloatingDateProjection( String datePart, Calendar dateFrom, String propertyName, String columnAlias ) {
            super( propertyName, columnAlias );
            this.dateFrom = dateFrom;
            this.datePart = datePart;
        }

        protected FloatingDateProjection( String datePart, Calendar dateFrom, String propertyName, String columnAlias, boolean groupBy ) {
            super( propertyName, columnAlias );
            this.datePart = datePart;
            this.dateFrom = dateFrom;
            this.groupBy = groupBy;
        }

        protected FloatingDateProjection( String datePart, Calendar dateFrom, Integer nDays, String propertyName, String columnAlias, boolean groupBy ) {
            super( propertyName, columnAlias );
            this.datePart = datePart;
            this.dateFrom = dateFrom;
            this.groupBy = groupBy;
            this.nDays = nDays;
        }

        @Override
        public String toString(String alias, Class voClazz, boolean useColumnAlias ) {
            String operandName = getPropertyPath(alias, voClazz );
            
            return toString( operandName ) + ( useColumnAlias ? createColumnAliasClause() : "");
        }

        public String toString( String operandName ) {
            // age(operand, start) is built once and reused by the month, quarter and year
            // branches; the start date is formatted by WSFormatUtil.formatToShortSqlDate and put
            // in single quotes.
            String age = "age(" + operandName + ", '" + WSFormatUtil.formatToShortSqlDate( dateFrom ) +"')";
            String expression = "";
            
            if( FLOATING_WEEK.equals( datePart )) {
                // Days from the start divided by 7, plus 1, then truncated: a date 10 days after
                // the start gives trunc(10 / 7 + 1) = 2, and the start date itself gives 1.
                expression = "trunc((( " + operandName + " - '" + WSFormatUtil.formatToShortSqlDate( dateFrom ) +"') / 7) + 1)";
            } else if( FLOATING_MONTH.equals( datePart )) {
                // Months elapsed plus 1: an age of 1 year 2 months gives 1 * 12 + 2 + 1 = 15.
                expression = "(extract (year from " + age + ")) * 12 + (extract (month from " + age + ")) + 1";
            } else if( FLOATING_QUARTER.equals( datePart )) {
                // Whole quarters elapsed plus 1: an age of 1 year 4 months gives trunc(16 / 3) + 1
                // = 6.
                expression = "trunc ((extract (year from " + age + ") * 12 + (extract (month from " + age + "))) / 3 ) + 1";
            } else if( FLOATING_YEAR.equals( datePart )) {
                // Whole years elapsed plus 1: an age of 2 years 11 months gives 3.
                expression = "extract (year from " + age + ") + 1";
            } else if( FLOATING_N_DAYS.equals( datePart )) {
                // Same as the week branch with nDays as divisor: nDays 5 and a date 12 days after
                // the start gives trunc(12 / 5 + 1) = 3.
                expression = "trunc((( " + operandName + " - '" + WSFormatUtil.formatToShortSqlDate( dateFrom ) +"') / " + nDays + ") + 1)";
            }
            // The '9900' format pads to at least two digits and trim removes the leading blank, so
            // 7 becomes 07; datePart must match one constant, since an empty expression renders
            // to_char(, '9900').
            return "trim(to_char(" + expression + ", '9900'))";
        }

        @Override
        public String toSqlString( WSMapping mapping, Class persistentClass, String alias, boolean useColumnAlias ) {
            if( mapping == null ) {
                throw new IllegalArgumentException("mapping cannot be null");
            }
            if( persistentClass == null ) {
                throw new IllegalArgumentException("persistentClass cannot be null");
            }

            String operandName = getColumnPath( mapping, persistentClass, alias );                    
            return toString( operandName ) + ( useColumnAlias ? createColumnAliasClause() : "");
        }

        public String getDatePart() {
            return datePart;
        }

        public Calendar getDateFrom() {
            return dateFrom;
        }

        public Integer getnDays() {
            return nDays;
        }

    }
    
    /**
     *
     */
    public static class SubstringProjection extends WSAbstractSimpleProjection {
        public static final String SUBSTRING = "substring";
        private final int from;
        private final int count;

        protected SubstringProjection( String propertyName, int from, int count ) {
            this( propertyName, from, count, false );
        }

        protected SubstringProjection( String propertyName, int from, int count, boolean groupBy ) {
            super( propertyName );
            this.from = from;
            this.count = count;
            this.groupBy = groupBy;
        }

        protected SubstringProjection( String propertyName, int from, int count, String columnAlias ) {
            this( propertyName, from, count, columnAlias, false );
        }

        protected SubstringProjection( String propertyName, int from, int count, String columnAlias, boolean groupBy ) {
            super( propertyName, columnAlias );
            this.from = from;
            this.count = count;
            this.groupBy = groupBy;
        }

        @Override
        public String toString( String alias, Class voClazz, boolean useColumnAlias ) {
            String operandName = getPropertyPath(alias, voClazz );
            
            // Path form with no cast: substring(t.code, 1, 3) for from 1 and count 3.
            return "substring(" + operandName + ", " + from + ", " + count + ")"
                    + ( useColumnAlias ? createColumnAliasClause() : "");
        }
        
        @Override
        public String toSqlString( WSMapping mapping, Class persistentClass, String alias, boolean useColumnAlias ) {
            if( mapping == null ) {
                throw new IllegalArgumentException("mapping cannot be null");
            }
            if( persistentClass == null ) {
                throw new IllegalArgumentException("persistentClass cannot be null");
            }

            String operandName = getColumnPath( mapping, persistentClass, alias );
            // The SQL form casts the column to text first, so numeric or date columns can also be
            // cut, e.g. substring(cast(t.<column> as text), 1, 3).
            return "substring(cast(" + operandName + " as text), " + from + ", " + count + ")"
                    + ( useColumnAlias ? createColumnAliasClause() : "");
        }

    }
     
    
    /**
     * Yields the column of the property when the column of the nested projection equals
     * <i>discriminateValue</i>, otherwise 0.
     */
    public static class DiscriminateAggregateProjection extends WSAbstractSimpleProjection {
        /**
         * Value compared against the nested column in the case expression; it is put between
         * single quotes as is.
         */
        private final String discriminateValue;

        protected DiscriminateAggregateProjection( String propertyName, WSProjection nestedProjection, String discriminateValue ) {
            super( propertyName );
            // The cast requires a simple projection; a list or a Distinct throws
            // ClassCastException.
            this.nestedProjection = (WSAbstractSimpleProjection)nestedProjection;
            this.discriminateValue = discriminateValue;
        }

        protected DiscriminateAggregateProjection( String propertyName, String columnAlias, WSProjection nestedProjection, String discriminateValue ) {
            this( propertyName, columnAlias, false, nestedProjection, discriminateValue );
        }

        protected DiscriminateAggregateProjection( String propertyName, String columnAlias, boolean groupBy, WSProjection nestedProjection, String discriminateValue ) {
            super( propertyName, columnAlias );
            this.nestedProjection = (WSAbstractSimpleProjection)nestedProjection;
            this.discriminateValue = discriminateValue;
            this.groupBy = groupBy;
        }
        
        @Override
        public String toString( String alias, Class dtoClazz, boolean useColumnAlias) {
            return null;            
        }

        @Override
        public String toSqlString( WSMapping mapping, Class persistentClass, String alias, boolean useColumnAlias ) {
            String sql = "";
            // Tests the nested projection's column path, not its full rendering; nested must be
            // set, and mapping is used without a null check.
            sql += " case " + getNestedProjection().getColumnPath( mapping, persistentClass, alias );
            sql += " when '" + discriminateValue + "' ";
            sql += " then " + getColumnPath( mapping, persistentClass, alias );
            // Example with nested column type, property column amount, value A and alias t: " case
            // t.type when 'A'  then t.amount else 0 end ", then " as alias" when requested.
            sql += " else 0";
            sql += " end ";
            if( useColumnAlias ) {
                sql += createColumnAliasClause();
            }
            return sql;
        }

        public String toGroupedBySqlString( WSMapping mapping, Class persistentClass, String alias ) {
            if( mapping == null ) {
                throw new IllegalArgumentException("mapping cannot be null");
            }
            if( persistentClass == null ) {
                throw new IllegalArgumentException("persistentClass cannot be null");
            }
            
            // Group-by form is the same case expression without the column alias; the arguments
            // are checked before the flag.
            return ( isGroupBy() ? toSqlString( mapping, persistentClass, alias, false ) : "");
        }

        public String toGroupedByString( String alias, Class dtoClazz ) {
            return ( isGroupBy() ? toString( alias, dtoClazz ) : "");
        }

        @Override
        public Object copy() {
            // The nested projection is copied through its own copy(), so a nested simple
            // projection comes back as a PropertyProjection.
            WSProjection nestedProjection = this.nestedProjection != null ?
                    (WSProjection) this.nestedProjection.copy() : null;
            
            DiscriminateAggregateProjection p = new DiscriminateAggregateProjection( propertyName,
                    nestedProjection, discriminateValue );
            
            // Cached paths are carried over, so the copy renders the same paths as the original
            // without recomputing them.
            p.setPropertyPath( propertyPath );
            p.setColumnPath( columnPath );
            return p;
        }
    }
    
    /**
     * Pair of a foreign-key property and the alias of the joined table.
     */
    public static class JoinValue {
        String fkPropName;
        String fkAliasName;

        public JoinValue( String fkPropName, String fkAliasName ) {
            this.fkPropName = fkPropName;
            this.fkAliasName = fkAliasName;
        }

        /**
         * toString method
         * @return
         */
        @Override
        public String toString() {
            // Renders alias.property, e.g. new JoinValue("id", "j") gives j.id.
            return fkAliasName + '.' + fkPropName;
        }
    }
    
    /**
     *
     */
    public static class JoinClause {
        private final WSFilter filter;
        private final Class<?> persistentClass;
        private final String voAlias;
        private final String fkTableName;
        private final String joinAlias;
        /**
         * Fixed and final, so every clause renders as a left join.
         */
        private final WSQueryConstants.Join joinType = WSQueryConstants.Join.LEFT_JOIN;
        /**
         * Order key; WSProjectionList.getJoinClause sorts gathered clauses by it in ascending
         * order.
         */
        private final int poradi;

        public JoinClause( WSFilter filter, Class<?> persistentClass, String voAlias, String joinAlias, String fkTableName, int poradi ) {
            super();
            this.filter = filter;
            this.persistentClass = persistentClass;
            this.voAlias = voAlias;
            this.joinAlias = joinAlias;
            this.fkTableName = fkTableName;
            this.poradi = poradi;
        }

        /**
         * getFilter
         * @return
         */
        public WSFilter getFilter() {
            return filter;
        }

        /**
         * getPersistentClass
         * @return
         */
        public Class<?> getPersistentClass() {
            return persistentClass;
        }

        /**
         * getVoAlias
         * @return
         */
        public String getVoAlias() {
            return voAlias;
        }

        /**
         * getFkTableName
         * @return
         */
        public String getFkTableName() {
            return fkTableName;
        }

        /**
         * getJoinAlias
         * @return
         */
        public String getJoinAlias() {
            return joinAlias;
        }

        /**
         * toSqlString
         * @param mapping
         * @return
         */
        public String toSqlString( WSMapping mapping ) {
            // The join condition is the filter's SQL resolved against persistentClass and the
            // owning entity alias voAlias.
            String condition = filter.toSqlString( mapping, persistentClass, voAlias );
            // Example: table FK_TABLE with join alias j renders " left join FK_TABLE j on
            // (<condition>)", with leading spaces so clauses can be concatenated directly.
            return getJoinString() + fkTableName + ' ' + joinAlias + " on (" + condition + ')';
        }

        /**
         * getJoinString
         * @return
         */
        private String getJoinString() {
            // Maps the join type to its keyword; any type without a case yields empty text.
            switch( joinType ) {
            case INNER_JOIN:
                return " inner join ";
            case LEFT_JOIN:
                return " left join ";
            default:
            }
            return "";
        }

        /**
         * hashCode
         * @return
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            // Hashes from the filter's class simple name and, for property filters, their filter
            // type and property name, along with table name, join type and entity alias; joinAlias
            // and poradi take no part, so clauses differing only in those hash alike.
            result = prime * result + ( ( filter == null ) ? 0 : filter.getClass().getSimpleName().hashCode() );
            if( filter instanceof AbstractPropertyFilter ) {
                result = prime * result + ( ( (AbstractPropertyFilter)filter ).getFilterType().name().hashCode() );
                result = prime * result + ( ( (AbstractPropertyFilter)filter ).getPropertyName() == null ? 0 : ( (AbstractPropertyFilter)filter ).getPropertyName().hashCode() );
            }
            result = prime * result + ( ( fkTableName == null ) ? 0 : fkTableName.hashCode() );
            result = prime * result + ( ( joinType == null ) ? 0 : joinType.name().hashCode() );
            result = prime * result + ( ( persistentClass == null ) ? 0 : persistentClass.getClass().getSimpleName().hashCode() );
            result = prime * result + ( ( voAlias == null ) ? 0 : voAlias.hashCode() );
            return result;
        }

        /**
         * equals
         * @param obj
         * @return
         */
      @Override
        public boolean equals( Object obj ) {
            if( this == obj ) {
                return true;
            }
            if( obj == null ) {
                return false;
            }
            if( getClass() != obj.getClass() ) {
                return false;
            }
            JoinClause other = (JoinClause)obj;
            if( filter == null ) {
                if( other.filter != null ) {
                    return false;
                }
            } else {
                // Filters are compared by class simple name rather than by value, so two filters
                // of the same class count as equal here.
                if( !filter.getClass().getSimpleName().equals( other.getFilter().getClass().getSimpleName() ) ) {
                    return false;
                }
                // Property filters must also match in filter type and property name; filter values
                // are never compared.
                if( filter instanceof AbstractPropertyFilter && other  .getFilter() instanceof AbstractPropertyFilter ) {
                    if( !( (AbstractPropertyFilter)filter ).getFilterType().name().equals( ( (AbstractPropertyFilter)( other ).getFilter() ).getFilterType().name() ) ) {
                        return false;
                    }
                    if( !( (AbstractPropertyFilter)filter ).getPropertyName().equals( ( (AbstractPropertyFilter)( other ).getFilter() ).getPropertyName() ) ) {
                        return false;
                    }
                }
            }
            if( fkTableName == null ) {
                if( other.fkTableName != null ) {
                    return false;
                }
            } else if( !fkTableName.equals( other.fkTableName ) ) {
                return false;
            }
            // joinType is the same constant in every instance, so this check always passes.
            if( joinType != other.joinType ) {
                return false;
            }
            if( persistentClass == null ) {
                if( other.persistentClass != null ) {
                    return false;
                }
            } else if( !persistentClass.getSimpleName().equals( other.persistentClass.getSimpleName() ) ) {
                return false;
            }
            if( voAlias == null ) {
                if( other.voAlias != null ) {
                    return false;
                }
            } else if( !voAlias.equals( other.voAlias ) ) {
                return false;
            }
            return true;
        }

        /**
         * getter method
         * @return
         */
        public int getPoradi() {
            // Order key read by the sort in WSProjectionList.getJoinClause.
            return poradi;
        }
    }
}
