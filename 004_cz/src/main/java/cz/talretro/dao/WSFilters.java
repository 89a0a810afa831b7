/*
 * Builds trees of query conditions and renders them as HQL or SQL condition strings. The static
 * factories create leaf filters (SimpleFilter, InFilter, EmptyFilter, InElementsFilter), each of
 * which checks its arguments in its constructor, and combine them with LogicalFilter and
 * NotFilter. Rendering is recursive: toString(alias) writes HQL by putting the alias in front of
 * the property name, while toSqlString(mapping, class, alias) first turns the property into a
 * column through WSMapping. The operator text itself comes from WSQueryUtil. A child that is an
 * AbstractCompositeFilter is wrapped in parentheses by its parent; other children are not.
 */
package cz.talretro.dao;

import java.util.Collection;

import org.apache.log4j.Logger;

public class WSFilters
implements WSQueryConstants {
    private static final Logger LOG = Logger.getLogger(WSFilters.class);

    /**
     * Package-private, so the class cannot be instantiated from outside the package; every factory
     * is static.
     */
    WSFilters() {
    }

    /**
     * Like the other single-value factories below, this goes through SimpleFilter, whose
     * constructor rejects a null value, so eq("a", null) throws IllegalArgumentException; use
     * isNull for that case.
     */
    public static WSFilter eq(String propertyName, Object value) {
        return new SimpleFilter(propertyName, FilterType.EQUALS, value);
    }

    public static WSFilter ne(String propertyName, Object value) {
        return new SimpleFilter(propertyName, FilterType.NOT_EQUALS, value);
    }

    public static WSFilter contains(String propertyName, Object value) {
        return new SimpleFilter(propertyName, FilterType.CONTAINS, value);
    }

    public static WSFilter notContains(String propertyName, Object value) {
        return new SimpleFilter(propertyName, FilterType.NOT_CONTAINS, value);
    }

    public static WSFilter begins(String propertyName, Object value) {
        return new SimpleFilter(propertyName, FilterType.BEGINS, value);
    }

    public static WSFilter ends(String propertyName, Object value) {
        return new SimpleFilter(propertyName, FilterType.ENDS, value);
    }

    public static WSFilter lt(String propertyName, Object value) {
        return new SimpleFilter(propertyName, FilterType.LESSER, value);
    }

    public static WSFilter le(String propertyName, Object value) {
        return new SimpleFilter(propertyName, FilterType.LESSER_OR_EQUALS, value);
    }

    public static WSFilter gt(String propertyName, Object value) {
        return new SimpleFilter(propertyName, FilterType.GREATER, value);
    }

    public static WSFilter ge(String propertyName, Object value) {
        return new SimpleFilter(propertyName, FilterType.GREATER_OR_EQUALS, value);
    }

    /**
     * Both bounds must be non-null; between("age", 18, null) fails in the SimpleFilter check.
     */
    public static WSFilter between(String propertyName, Object lo, Object hi) {
        return new SimpleFilter(propertyName, FilterType.BETWEEN, lo, hi);
    }

    /**
     * Takes no value: SimpleFilter gets null for both values, which is exactly what the NULL and
     * NOT_NULL types require.
     */
    public static WSFilter isNull(String propertyName) {
        return new SimpleFilter(propertyName, FilterType.NULL);
    }

    public static WSFilter isNotNull(String propertyName) {
        return new SimpleFilter(propertyName, FilterType.NOT_NULL);
    }

    /**
     * The emptyType picks the rendering: the *_OR_NULL types expand into a null check combined
     * with the matching *_ONLY check, and the others render as a single expression.
     */
    public static WSFilter isEmpty(String propertyName, EmptyType emptyType) {
        return new EmptyFilter(propertyName, emptyType, true);
    }

    public static WSFilter isNotEmpty(String propertyName, EmptyType emptyType) {
        return new EmptyFilter(propertyName, emptyType, false);
    }

    /**
     * InFilter rejects both a null array and an empty one.
     */
    public static WSFilter in(String propertyName, Object[] values) {
        return new InFilter(propertyName, FilterType.IN, values);
    }

    /**
     * The collection is copied to an array, so an empty collection becomes an empty array and is
     * rejected by InFilter.
     */
    public static WSFilter in(String propertyName, Collection values) {
        return new InFilter(propertyName, FilterType.IN, values.toArray());
    }

    public static WSFilter notIn(String propertyName, Object[] values) {
        return new InFilter(propertyName, FilterType.NOT_IN, values);
    }

    public static WSFilter notIn(String propertyName, Collection values) {
        return new InFilter(propertyName, FilterType.NOT_IN, values.toArray());
    }

    /**
     * Generic form in which the filter's constructor decides whether the type fits; for example,
     * expression("a", FilterType.IN, x) reaches the default branch of the SimpleFilter check and
     * throws.
     */
    public static WSFilter expression(String propertyName, FilterType filterType) {
        return new SimpleFilter(propertyName, filterType);
    }

    public static WSFilter expression(String propertyName, FilterType filterType, Object value) {
        return new SimpleFilter(propertyName, filterType, value);
    }

    public static WSFilter expression(String propertyName, FilterType filterType, Object loValue, Object hiValue) {
        return new SimpleFilter(propertyName, filterType, loValue, hiValue);
    }

    /**
     * InFilter checks only the values, so the given filterType goes to WSQueryUtil as it is.
     */
    public static WSFilter expression(String propertyName, FilterType filterType, Object[] values) {
        return new InFilter(propertyName, filterType, values);
    }

    public static WSFilter expression(String propertyName, FilterType filterType, Collection values) {
        return new InFilter(propertyName, filterType, values.toArray());
    }

    // Positive comparisons additionally require a non-null property; negative ones also accept null.
    public static WSFilter expressionSafetyNull(String propertyName, FilterType filterType, Object value) {
        // The filter is built before the type test, so a type that SimpleFilter rejects fails
        // there first; a type SimpleFilter accepts but this method does not (such as NULL with a
        // null value) reaches the final else. Example: ("a", EQUALS, 5) gives and(isNotNull(a), a
        // = 5).
        WSFilter filter = WSFilters.expression(propertyName, filterType, value);
        if (filterType == FilterType.CONTAINS || filterType == FilterType.EQUALS || filterType == FilterType.BEGINS || filterType == FilterType.ENDS || filterType == FilterType.LESSER || filterType == FilterType.LESSER_OR_EQUALS || filterType == FilterType.GREATER || filterType == FilterType.GREATER_OR_EQUALS) {
            filter = WSFilters.and(WSFilters.isNotNull(propertyName), filter);
        } else if (filterType == FilterType.NOT_CONTAINS || filterType == FilterType.NOT_EQUALS) {
            // OR-ing with isNull keeps the rows where the property is null, so NOT_EQUALS 5 also
            // matches null.
            filter = WSFilters.or(WSFilters.isNull(propertyName), filter);
        } else {
            throw new UnsupportedOperationException("Unsupported Operation for filterType=" + filterType);
        }
        return filter;
    }

    public static WSFilter expressionSafetyNull(String propertyName, FilterType filterType, Object loValue, Object hiValue) {
        WSFilter filter = WSFilters.expression(propertyName, filterType, loValue, hiValue);
        // Only BETWEEN is accepted here; the null guard is ANDed in the same way as the positive
        // single-value comparisons.
        if (filterType == FilterType.BETWEEN) {
            filter = WSFilters.and(WSFilters.isNotNull(propertyName), filter);
        } else {
            throw new UnsupportedOperationException("Unsupported Operation for filterType=" + filterType);
        }
        return filter;
    }

    public static WSFilter expressionSafetyNull(String propertyName, FilterType filterType, Object[] values) {
        WSFilter filter = WSFilters.expression(propertyName, filterType, values);
        // IN gets a not-null guard and NOT_IN gets an or-null alternative; any other type reaches
        // the exception, because InFilter itself never checks the type.
        if (filterType == FilterType.IN) {
            filter = WSFilters.and(WSFilters.isNotNull(propertyName), filter);
        } else if (filterType == FilterType.NOT_IN) {
            filter = WSFilters.or(WSFilters.isNull(propertyName), filter);
        } else {
            throw new UnsupportedOperationException("Unsupported Operation for filterType=" + filterType);
        }
        return filter;
    }

    public static WSFilter expressionSafetyNull(String propertyName, FilterType filterType, Collection values) {
        // Same rules as the array overload, after the collection has been turned into an array by
        // expression().
        WSFilter filter = WSFilters.expression(propertyName, filterType, values);
        if (filterType == FilterType.IN) {
            filter = WSFilters.and(WSFilters.isNotNull(propertyName), filter);
        } else if (filterType == FilterType.NOT_IN) {
            filter = WSFilters.or(WSFilters.isNull(propertyName), filter);
        } else {
            throw new UnsupportedOperationException("Unsupported Operation for filterType=" + filterType);
        }
        return filter;
    }

    /**
     * Calling and() with no arguments passes an empty array, not null, so the LogicalFilter
     * accepts it and renders an empty string.
     */
    public static WSFilter and(WSFilter ... filters) {
        return new LogicalFilter(LogicalOperator.AND, filters);
    }

    public static WSFilter or(WSFilter ... filters) {
        return new LogicalFilter(LogicalOperator.OR, filters);
    }

    /**
     * NotFilter is not composite, so when it sits inside another filter it is rendered without
     * parentheses around the NOT itself.
     */
    public static WSFilter not(WSFilter filter) {
        return new NotFilter(filter);
    }

    /**
     * The value must be non-null; InElementsFilter rejects it otherwise.
     */
    public static WSFilter inElements(String propertyName, Object value) {
        return new InElementsFilter(propertyName, FilterType.IN_ELEMENTS, value);
    }

    public static WSFilter notInElements(String propertyName, Object value) {
        return new InElementsFilter(propertyName, FilterType.NOT_IN_ELEMENTS, value);
    }

    /**
     * Builds (a < 5 AND b = 10) OR a > 10; fc is a LogicalFilter and therefore composite, so it is
     * rendered in parentheses inside the OR.
     */
    private static WSFilter createDemoLogicalFilter() {
        WSFilter fa = new SimpleFilter("a", FilterType.LESSER, Integer.valueOf(5));
        WSFilter fb = new SimpleFilter("b", FilterType.EQUALS, Integer.valueOf(10));
        WSFilter fc = new LogicalFilter(LogicalOperator.AND, fa, fb);
        WSFilter fd = new SimpleFilter("a", FilterType.GREATER, Integer.valueOf(10));
        return new LogicalFilter(LogicalOperator.OR, fc, fd);
    }

    /**
     * toString() renders HQL with a null alias, so operands appear as bare property names.
     */
    private static void demoLogicalFilter() {
        WSFilter f = WSFilters.createDemoLogicalFilter();
        System.out.println("Logical Filter HQL: " + f.toString());
    }

    private static void demoNotFilter() {
        WSFilter logicalFilter = WSFilters.createDemoLogicalFilter();
        // The composite inner filter gets parentheses, giving " NOT (...)"; the simple one below
        // is appended directly after " NOT ".
        WSFilter notFilter1 = new NotFilter(logicalFilter);
        System.out.println("Not Filter HQL - composite: " + notFilter1.toString());
        WSFilter fa = new SimpleFilter("a", FilterType.LESSER, Integer.valueOf(5));
        WSFilter notFilter2 = new NotFilter(fa);
        System.out.println("Not Filter HQL - simple: " + notFilter2.toString());
    }

    /**
     * Runs both demos, which print the rendered HQL to standard output.
     */
    public static void main(String[] args) {
        WSFilters.demoLogicalFilter();
        WSFilters.demoNotFilter();
    }

    /**
     * Condition on a collection-valued property; SQL rendering resolves the mapped set and
     * compares against the owning entity's primary key.
     */
    public static class InElementsFilter
    extends AbstractSimplePropertyFilter {
        private Object value;

        public InElementsFilter(String propertyName, FilterType filterType, Object value) {
            super(propertyName, filterType);
            // The super constructor runs first and has already rejected a null filterType, so the
            // switch in the check cannot fail on null.
            this.throwExceptionIfIllegalArgument(filterType, value);
            this.value = value;
        }

        private void throwExceptionIfIllegalArgument(FilterType filterType, Object value) throws IllegalArgumentException {
            // Only IN_ELEMENTS and NOT_IN_ELEMENTS are accepted, each with a non-null value; every
            // other type throws.
            switch (filterType) {
                case IN_ELEMENTS: 
                case NOT_IN_ELEMENTS: {
                    if (value == null) {
                        throw new IllegalArgumentException("Given filterType#" + filterType.toCode() + " supports only not null value");
                    }
                    return;
                }
                default: {
                    throw new IllegalArgumentException("Illegal value of given filterType. Filter " + filterType.toCode() + " is not supported by InElementsFilter.");
                }
            }
        }

        public Object getValue() {
            return this.value;
        }

        public String toString(String alias) {
            // With alias "o" and property "tags" the operand is "o.tags"; with a null alias it is
            // just "tags".
            String operandName = alias != null ? alias + "." + this.propertyName : this.propertyName;
            String hqlExp = WSQueryUtil.generateInElementsHqlExpression(operandName, this.filterType, this.value);
            return hqlExp;
        }

        /**
         * Unlike the other filters, this one requires an alias for SQL, so the two-argument
         * toSqlString (which passes a null alias) always throws here.
         */
        public String toSqlString(WSMapping mapping, Class persistentClass, String alias) {
            if (mapping == null) {
                throw new IllegalArgumentException("mapping cannot be null");
            }
            if (persistentClass == null) {
                throw new IllegalArgumentException("persistentClass cannot be null");
            }
            if (alias == null) {
                throw new IllegalArgumentException("alias cannot be null");
            }
            // The set information comes from the property, while the operand is the owner's column
            // mapped under the name "pk"; WSQueryUtil combines the two into the membership
            // expression.
            WSHibernateSetInfo setInfo = mapping.getMappedSet(persistentClass, this.propertyName);
            String pkPriTab = mapping.getMappedColumn(persistentClass, "pk");
            String pkName = alias != null ? alias + "." + pkPriTab : pkPriTab;
            String sqlExp = WSQueryUtil.generateInElementsSqlExpression(pkName, this.filterType, this.value, setInfo);
            return sqlExp;
        }
    }

    /**
     * Negates any filter. The inner filter decides what mapping, class and alias it needs.
     */
    public static class NotFilter
    extends AbstractSimpleFilter {
        /**
         * The keyword has spaces on both sides so it can be concatenated directly, which also
         * gives the output a leading space.
         */
        private static String NOT_OPERATOR = " NOT ";
        private WSFilter filter;

        public NotFilter(WSFilter filter) {
            if (filter == null) {
                throw new IllegalArgumentException("Parameter filter cannot be null");
            }
            this.filter = filter;
        }

        public WSFilter getFilter() {
            return this.filter;
        }

        public String toString(String alias) {
            StringBuffer sb = new StringBuffer();
            sb.append(NOT_OPERATOR);
            // Parentheses make NOT apply to the whole group: " NOT (x OR y)" rather than " NOT x
            // OR y".
            if (this.filter instanceof AbstractCompositeFilter) {
                sb.append("(" + this.filter.toString(alias) + ")");
            } else {
                sb.append(this.filter.toString(alias));
            }
            return sb.toString();
        }

        public String toSqlString(WSMapping mapping, Class persistentClass, String alias) {
            StringBuffer sb = new StringBuffer();
            sb.append(NOT_OPERATOR);
            // The inner filter is rendered before the parentheses are chosen, so its argument
            // checks throw before any text is built.
            String filterStr = this.filter.toSqlString(mapping, persistentClass, alias);
            if (this.filter instanceof AbstractCompositeFilter) {
                sb.append("(" + filterStr + ")");
            } else {
                sb.append(filterStr);
            }
            return sb.toString();
        }
    }

    /**
     * Joins its child filters with one AND or OR operator; the caller's array is stored as is.
     */
    public static class LogicalFilter
    extends AbstractCompositeFilter {
        private WSFilter[] filters;
        private LogicalOperator operator;

        public LogicalFilter(LogicalOperator operator, WSFilter ... filters) {
            if (operator == null) {
                throw new IllegalArgumentException("Parameter operator cannot be null");
            }
            if (filters == null) {
                throw new IllegalArgumentException("Parameter filters cannot be null");
            }
            this.operator = operator;
            this.filters = filters;
        }

        public WSFilter[] getFilters() {
            return this.filters;
        }

        public LogicalOperator getOperator() {
            return this.operator;
        }

        public String toString(String alias) {
            StringBuffer sb = new StringBuffer();
            // The operator goes before every element except the first: for f1, f2, f3 with AND the
            // result is "f1 AND f2 AND f3". A null element would fail when it is rendered.
            for (int i = 0; i < this.filters.length; ++i) {
                if (i != 0) {
                    sb.append(this.operator);
                }
                WSFilter f = this.filters[i];
                // Nested composites are parenthesized to keep their grouping: and(or(a, b), c)
                // renders as "(a OR b) AND c".
                if (f instanceof AbstractCompositeFilter) {
                    sb.append("(" + f.toString(alias) + ")");
                    continue;
                }
                sb.append(f.toString(alias));
            }
            return sb.toString();
        }

        public String toSqlString(WSMapping mapping, Class persistentClass, String alias) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < this.filters.length; ++i) {
                if (i != 0) {
                    sb.append(this.operator);
                }
                WSFilter f = this.filters[i];
                // Mapping, class and alias are passed to each child unchanged, so every child
                // resolves its own columns.
                String filterStr = f.toSqlString(mapping, persistentClass, alias);
                if (f instanceof AbstractCompositeFilter) {
                    sb.append("(" + filterStr + ")");
                    continue;
                }
                sb.append(filterStr);
            }
            return sb.toString();
        }
    }

    /**
     * Membership test against a fixed, non-empty list of values.
     */
    public static class InFilter
    extends AbstractSimplePropertyFilter {
        private Object[] values;

        public InFilter(String propertyName, FilterType filterType, Object[] values) {
            super(propertyName, filterType);
            if (values == null) {
                throw new IllegalArgumentException("values cannot be null");
            }
            // An empty list is rejected here, before it can reach expression generation.
            if (values.length == 0) {
                throw new IllegalArgumentException("Given filterType#" + filterType.toCode() + " does not support empty values field");
            }
            this.values = values;
        }

        public Object[] getValues() {
            return this.values;
        }

        public String toString(String alias) {
            // In HQL the operand is the property name with an optional alias prefix, for example
            // "o.status".
            String operandName = alias != null ? alias + "." + this.propertyName : this.propertyName;
            String hqlExp = WSQueryUtil.generateGenericExpression(operandName, this.filterType, this.values);
            return hqlExp;
        }

        public String toSqlString(WSMapping mapping, Class persistentClass, String alias) {
            if (mapping == null) {
                throw new IllegalArgumentException("mapping cannot be null");
            }
            if (persistentClass == null) {
                throw new IllegalArgumentException("persistentClass cannot be null");
            }
            // In SQL the property is first turned into its column name, and the alias goes in
            // front of the column.
            String column = mapping.convertToColumn(persistentClass, this.propertyName);
            String operandName = alias != null ? alias + "." + column : column;
            String sqlExp = WSQueryUtil.generateGenericExpression(operandName, this.filterType, this.values);
            return sqlExp;
        }
    }

    /**
     * Emptiness test whose meaning depends on EmptyType. It counts as composite, so a parent
     * parenthesizes it even when it renders as a single expression.
     */
    public static class EmptyFilter
    extends AbstractCompositeFilter {
        private String propertyName;
        private EmptyType emptyType;
        private boolean bEmpty;

        public EmptyFilter(String propertyName, EmptyType emptyType, boolean bEmpty) {
            if (propertyName == null) {
                throw new IllegalArgumentException("propertyName cannot be null");
            }
            if (emptyType == null) {
                throw new IllegalArgumentException("filterType cannot be null");
            }
            this.propertyName = propertyName;
            this.emptyType = emptyType;
            this.bEmpty = bEmpty;
        }

        public String getPropertyName() {
            return this.propertyName;
        }

        public EmptyType getEmptyType() {
            return this.emptyType;
        }

        public boolean getValue() {
            return this.bEmpty;
        }

        private String createSimpleFilterExpression(String operandName) {
            // bEmpty chooses EMPTY or NOT_EMPTY. BLANK_TEXT_ONLY, ZERO_VALUE_ONLY and
            // LOGIC_FALSE_ONLY each use their own generator; any other type falls back to a plain
            // NULL or NOT_NULL check.
            FilterType emptyFilterType = this.bEmpty ? FilterType.EMPTY : FilterType.NOT_EMPTY;
            String hqlExp = this.emptyType == EmptyType.BLANK_TEXT_ONLY ? WSQueryUtil.generateStringExpression(operandName, emptyFilterType) : (this.emptyType == EmptyType.ZERO_VALUE_ONLY ? WSQueryUtil.generateNumberExpression(operandName, emptyFilterType) : (this.emptyType == EmptyType.LOGIC_FALSE_ONLY ? WSQueryUtil.generateLogicExpression(operandName, emptyFilterType) : WSQueryUtil.generateGenericExpression(operandName, this.bEmpty ? FilterType.NULL : FilterType.NOT_NULL)));
            return hqlExp;
        }

        private WSFilter createCompositeFilter() {
            // De Morgan pairing: empty means null OR blank, and not empty means not null AND not
            // blank. For example, isNotEmpty("name", BLANK_TEXT_OR_NULL) becomes and(name
            // NOT_NULL, EmptyFilter(name, BLANK_TEXT_ONLY, false)), and the inner EmptyFilter is
            // rendered in parentheses.
            FilterType nullFilterType = this.bEmpty ? FilterType.NULL : FilterType.NOT_NULL;
            WSFilter nullFilter = new SimpleFilter(this.propertyName, nullFilterType);
            WSFilter emptyFilter = null;
            if (this.emptyType == EmptyType.BLANK_TEXT_OR_NULL) {
                emptyFilter = new EmptyFilter(this.propertyName, EmptyType.BLANK_TEXT_ONLY, this.bEmpty);
            } else {
                if (this.emptyType == EmptyType.ZERO_VALUE_OR_NULL) {
                    emptyFilter = new EmptyFilter(this.propertyName, EmptyType.ZERO_VALUE_ONLY, this.bEmpty);
                } else {
                    throw new UnsupportedOperationException("Unsupported operation for emptyType=" + this.emptyType);
                }
            }
            WSFilter rsFilter = this.bEmpty ? WSFilters.or(nullFilter, emptyFilter) : WSFilters.and(nullFilter, emptyFilter);
            return rsFilter;
        }

        public String toString(String alias) {
            String hqlExp;
            // Only the two *_OR_NULL types are expanded through createCompositeFilter; the rest
            // render directly.
            if (this.emptyType == EmptyType.BLANK_TEXT_OR_NULL || this.emptyType == EmptyType.ZERO_VALUE_OR_NULL) {
                hqlExp = this.createCompositeFilter().toString(alias);
            } else {
                String operandName = alias != null ? alias + "." + this.propertyName : this.propertyName;
                hqlExp = this.createSimpleFilterExpression(operandName);
            }
            return hqlExp;
        }

        public String toSqlString(WSMapping mapping, Class persistentClass, String alias) {
            if (mapping == null) {
                throw new IllegalArgumentException("mapping cannot be null");
            }
            if (persistentClass == null) {
                throw new IllegalArgumentException("persistentClass cannot be null");
            }
            String sqlExp;
            if (this.emptyType == EmptyType.BLANK_TEXT_OR_NULL || this.emptyType == EmptyType.ZERO_VALUE_OR_NULL) {
                // The expanded tree receives the mapping, and its SimpleFilter child converts the
                // property to a column itself.
                sqlExp = this.createCompositeFilter().toSqlString(mapping, persistentClass, alias);
            } else {
                // In the direct case the column is resolved here, because
                // createSimpleFilterExpression only formats the operand it is given.
                String column = mapping.convertToColumn(persistentClass, this.propertyName);
                String operandName = alias != null ? alias + "." + column : column;
                sqlExp = this.createSimpleFilterExpression(operandName);
            }
            return sqlExp;
        }
    }

    /**
     * NULL renders as a plain null check, and each *_OR_NULL type expands into a null check
     * combined with its *_ONLY counterpart.
     */
    public static enum EmptyType {
        NULL,
        BLANK_TEXT_ONLY,
        BLANK_TEXT_OR_NULL,
        ZERO_VALUE_ONLY,
        ZERO_VALUE_OR_NULL,
        LOGIC_FALSE_ONLY;
    }

    /**
     * Comparison with no value, one value or two values (value1 and value2, used as the bounds of
     * BETWEEN).
     */
    public static class SimpleFilter
    extends AbstractSimplePropertyFilter {
        private Object value1;
        private Object value2;

        /**
         * The shorter constructors pass null for the missing values, so the arity check below
         * applies to every form.
         */
        public SimpleFilter(String propertyName, FilterType filterType) {
            this(propertyName, filterType, null);
        }

        public SimpleFilter(String propertyName, FilterType filterType, Object value) {
            this(propertyName, filterType, value, null);
        }

        public SimpleFilter(String propertyName, FilterType filterType, Object loValue, Object hiValue) {
            super(propertyName, filterType);
            this.throwExceptionIfIllegalArgument(filterType, loValue, hiValue);
            this.value1 = loValue;
            this.value2 = hiValue;
        }

        private void throwExceptionIfIllegalArgument(FilterType filterType, Object value1, Object value2) throws IllegalArgumentException {
            // Arity rules: no-value types need both values null; single-value types need value1
            // set and value2 null; BETWEEN needs both set; any other type, such as IN, is
            // rejected.
            switch (filterType) {
                case NULL: 
                case NOT_NULL: 
                case EMPTY: 
                case NOT_EMPTY: 
                case TRUE: 
                case FALSE: {
                    // Both values null is the only accepted case for these types; any other case
                    // falls through to the exception.
                    if (value1 == null && value2 == null) break;
                    throw new IllegalArgumentException("Given filterType#" + filterType.toCode() + " does not support not null values");
                }
                case EQUALS: 
                case NOT_EQUALS: 
                case LESSER: 
                case LESSER_OR_EQUALS: 
                case GREATER: 
                case GREATER_OR_EQUALS: 
                case CONTAINS: 
                case NOT_CONTAINS: 
                case BEGINS: 
                case ENDS: {
                    if (value1 == null) {
                        throw new IllegalArgumentException("Given filterType#" + filterType.toCode() + " supports only not null value");
                    }
                    if (value2 != null) {
                        throw new IllegalArgumentException("Given filterType#" + filterType.toCode() + " supports only one not null value");
                    }
                    break;
                }
                case BETWEEN: {
                    // The exception is reached when either bound is null.
                    if (value1 != null && value2 != null) break;
                    throw new IllegalArgumentException("Given filterType#" + filterType.toCode() + " does not support null values");
                }
                default: {
                    throw new IllegalArgumentException("Illegal value of given filterType. Filter " + filterType.toCode() + " is not supported by SimpleFilter.");
                }
            }
        }

        public Object getValue1() {
            return this.value1;
        }

        public Object getValue2() {
            return this.value2;
        }

        public String toString(String alias) {
            String operandName = alias != null ? alias + "." + this.propertyName : this.propertyName;
            // Both values are passed on; value2 is null for every type except BETWEEN.
            String hqlExp = WSQueryUtil.generateGenericExpression(operandName, this.filterType, this.value1, this.value2);
            return hqlExp;
        }

        /**
         * The alias is optional here; a null alias leaves the column unqualified.
         */
        public String toSqlString(WSMapping mapping, Class persistentClass, String alias) {
            if (mapping == null) {
                throw new IllegalArgumentException("mapping cannot be null");
            }
            if (persistentClass == null) {
                throw new IllegalArgumentException("persistentClass cannot be null");
            }
            String column = mapping.convertToColumn(persistentClass, this.propertyName);
            String operandName = alias != null ? alias + "." + column : column;
            String sqlExp = WSQueryUtil.generateGenericExpression(operandName, this.filterType, this.value1, this.value2);
            return sqlExp;
        }
    }

    /**
     * AND and OR render with spaces on both sides, which LogicalFilter relies on when it
     * concatenates expressions.
     */
    public static enum LogicalOperator {
        AND(" AND "),
        OR(" OR ");

        private final String operator;

        private LogicalOperator(String operator) {
            this.operator = operator;
        }

        @Override
        public String toString() {
            return this.operator;
        }
    }

    /**
     * Marker type: LogicalFilter and NotFilter parenthesize any child that extends it.
     */
    public static abstract class AbstractCompositeFilter
    extends AbstractFilter {
    }

    /**
     * Shared base for filters on one property; it rejects a null property name or type before the
     * subclass checks run.
     */
    public static abstract class AbstractSimplePropertyFilter
    extends AbstractSimpleFilter {
        protected String propertyName;
        protected FilterType filterType;

        public AbstractSimplePropertyFilter(String propertyName, FilterType filterType) {
            if (propertyName == null) {
                throw new IllegalArgumentException("propertyName cannot be null");
            }
            if (filterType == null) {
                throw new IllegalArgumentException("filterType cannot be null");
            }
            this.propertyName = propertyName;
            this.filterType = filterType;
        }

        public String getPropertyName() {
            return this.propertyName;
        }

        public FilterType getFilterType() {
            return this.filterType;
        }
    }

    /**
     * Marker type for filters that their parents render without parentheses.
     */
    public static abstract class AbstractSimpleFilter
    extends AbstractFilter {
    }

    /**
     * Adds a free-form name, which none of the rendering methods here read, and routes the
     * no-alias forms to the alias forms.
     */
    public static abstract class AbstractFilter
    implements WSFilter {
        private String name;

        @Override
        public String getName() {
            return this.name;
        }

        @Override
        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            // Renders HQL with a null alias, so every operand is unqualified.
            return this.toString(null);
        }

        @Override
        public String toSqlString(WSMapping mapping, Class persistentClass) {
            // Passes a null alias down; InElementsFilter rejects this.
            return this.toSqlString(mapping, persistentClass, null);
        }
    }

    /**
     * Common contract: toString gives HQL, and toSqlString gives SQL resolved through a WSMapping
     * for a persistent class, each with an optional alias.
     */
    public static interface WSFilter {
        public String getName();

        public void setName(String name);

        public String toString();

        public String toString(String alias);

        public String toSqlString(WSMapping mapping, Class persistentClass);

        public String toSqlString(WSMapping mapping, Class persistentClass, String alias);
    }
}
