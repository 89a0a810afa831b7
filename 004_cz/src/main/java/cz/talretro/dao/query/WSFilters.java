/*
 * Builds trees of query filters and renders them either as HQL-style expressions over property
 * paths or as SQL expressions over mapped columns. Static factory methods create leaf filters such
 * as SimpleFilter, InFilter and EmptyFilter, and combine them through LogicalFilter and NotFilter.
 * Rendering walks the tree: each composite calls its children's toString or toSqlString with the
 * same persistent class, alias and fkPropsMap. Each leaf picks its operand from a virtual-field
 * expression when WSBeanUtils reports one, otherwise from the property path or mapped column, then
 * hands operand, filter type and values to WSQueryUtil. applyValSettingsToFilter attaches
 * WSValSetting objects to the leaves, and these reach WSQueryUtil only if it runs before
 * rendering.
 */
package cz.talretro.dao.query;

import cz.talretro.api.PropertyDescriptor;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSHibernateSetInfo;
import cz.talretro.dao.WSMapping;
import cz.talretro.service.WSValidationBL;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.util.HashCodeUtil;
import cz.talretro.util.WSBeanUtils;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSBeanSetting;
import cz.talretro.vo.WSBeanSettingFactory;
import cz.talretro.vo.WSFkProperty;
import cz.talretro.vo.WSIdable;
import cz.talretro.vo.WSValueObject;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds only static factories, nested filter types and helpers; the private constructor keeps it
 * from being instantiated.
 */
@SuppressWarnings({"WeakerAccess", "unchecked"})
public final class WSFilters implements WSQueryConstants {

    private static final Logger LOG = LoggerFactory.getLogger(WSFilters.class);

    // toString returns the keyword padded with a space on each side, so LogicalFilter can append
    // it directly between two rendered children; for example the children "<a>" and "<b>" joined
    // by OR become "<a> OR <b>".
    public enum LogicalOperator {
        AND(" AND "),
        OR(" OR ");

        private final String operator;

        LogicalOperator(String operator) {
            this.operator = operator;
        }

        @Override
        public String toString() {
            return operator;
        }
    }

    // Contract for every filter node, with two rendering families: the toString variants build
    // expressions over property paths, optionally prefixed by an alias and adjusted through
    // fkPropsMap, while the toSqlString variants resolve columns through WSMapping. Because it
    // extends Cloneable, Object.clone succeeds for every implementation.
    public interface WSFilter extends Cloneable, Serializable {

        String getName();
        void setName(String name);

        @Override
        String toString();

        String toString(Class persistentClass, String alias);

        String toString(Class persistentClass, String alias, Map<String, WSFkProperty> fkPropsMap);

        String toSqlString(WSMapping mapping, Class persistentClass);

        String toSqlString(WSMapping mapping, Class persistentClass, String alias);

        WSValSetting getValSettings();

        void setValSettings(WSValSetting valSetting);

        WSFilter clone();
    }

    /** Marker interface. */
    public interface ISimpleFilter { }
    // LogicalFilter and NotFilter wrap the output of any child implementing this interface in
    // parentheses, so the operators inside it keep their grouping; for example an OR nested under
    // an AND renders as "<a> AND (<b> OR <c>)".
    public interface ICompositeFilter { }

    private WSFilters() { }

    // Each of the comparison factories below builds a SimpleFilter, whose constructor checks the
    // value against the filter type, so a null value here throws IllegalArgumentException at once
    // rather than at rendering.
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

    // BETWEEN requires both bounds to be non-null; if either is null the SimpleFilter constructor
    // throws IllegalArgumentException.
    public static WSFilter between(String propertyName, Object lo, Object hi) {
        return new SimpleFilter(propertyName, FilterType.BETWEEN, lo, hi);
    }

    public static WSFilter isNull(String propertyName) {
        return new SimpleFilter(propertyName, FilterType.NULL);
    }

    // Produces one NULL filter per name and ANDs them together. An empty collection gives a
    // LogicalFilter with no children, and that filter renders as an empty string.
    public static WSFilter isNull(Collection<String> propertyNames) {
        Collection<WSFilter> filters = new ArrayList<>();
        for (String propName : propertyNames) {
            filters.add(isNull(propName));
        }
        return and(filters);
    }

    public static WSFilter isNotNull(String propertyName) {
        return new SimpleFilter(propertyName, FilterType.NOT_NULL);
    }

    // The EmptyType decides what counts as empty; the *_OR_NULL types make EmptyFilter render as a
    // two-part composite.
    public static WSFilter isEmpty(String propertyName, EmptyType emptyType) {
        return new EmptyFilter(propertyName, emptyType, true);
    }

    public static WSFilter isNotEmpty(String propertyName, EmptyType emptyType) {
        return new EmptyFilter(propertyName, emptyType, false);
    }

    // InFilter rejects a null or zero-length array, so calling in("x") with no values throws
    // IllegalArgumentException.
    public static WSFilter in(String propertyName, Object... values) {
        return new InFilter(propertyName, FilterType.IN, values);
    }

    // The collection is copied with toArray before validation, so an empty collection also throws
    // in the InFilter constructor.
    public static WSFilter in(String propertyName, Collection values) {
        return new InFilter(propertyName, FilterType.IN, values.toArray());
    }

    // The ints are boxed into an Integer[] because InFilter takes Object[]. Integers count as
    // Number, so on a property known to fkPropsMap the HQL path gains ".id" (see
    // getHqlPropertyPath).
    public static WSFilter in(String propertyName, int[] values) {
        Integer[] objs = new Integer[values.length];
        for(int i = 0; i < values.length; i++) {
            objs[i] = Integer.valueOf(values[i]);
        }
        return new InFilter(propertyName, FilterType.IN, objs);
    }

    public static WSFilter notIn(String propertyName, Object... values) {
        return new InFilter(propertyName, FilterType.NOT_IN, values);
    }

    public static WSFilter notIn(String propertyName, Collection values) {
        return new InFilter(propertyName, FilterType.NOT_IN, values.toArray());
    }

    public static WSFilter notIn(String propertyName, int[] values) {
        Integer[] objs = new Integer[values.length];
        for(int i = 0; i < values.length; i++) {
            objs[i] = Integer.valueOf(values[i]);
        }
        return new InFilter(propertyName, FilterType.NOT_IN, objs);
    }

    // The filter type is checked only by the SimpleFilter constructor, so a type SimpleFilter does
    // not handle, such as IN, throws IllegalArgumentException there.
    public static WSFilter expression(String propertyName, FilterType filterType) {
        return new SimpleFilter(propertyName, filterType);
    }

    public static WSFilter expression(String propertyName, FilterType filterType, Object value) {
        return new SimpleFilter(propertyName, filterType, value);
    }

    public static WSFilter expression(String propertyName, FilterType filterType, Object loValue, Object hiValue) {
        return new SimpleFilter(propertyName, filterType, loValue, hiValue);
    }

    // The array and collection variants build an InFilter; its constructor checks only that the
    // values are non-null and non-empty, not which filter type was passed.
    public static WSFilter expression(String propertyName, FilterType filterType, Object[] values) {
        return new InFilter(propertyName, filterType, values);
    }

    public static WSFilter expression(String propertyName, FilterType filterType, Collection values) {
        return new InFilter(propertyName, filterType, values.toArray());
    }

    // Builds the filter first, so its argument checks run before the type check below. Positive
    // comparisons are ANDed with IS NOT NULL and negated ones are ORed with IS NULL. For example,
    // (name, NOT_EQUALS, "x") yields or(isNull(name), ne(name, "x")), which keeps rows whose name
    // is null. Types outside both lists, for example NULL with a null value, reach the else branch
    // and throw UnsupportedOperationException.
    public static WSFilter expressionSafetyNull(String propertyName, FilterType filterType, Object value) {
        WSFilter filter = expression(propertyName, filterType, value);
        if (filterType == FilterType.CONTAINS
                || filterType == FilterType.EQUALS
                || filterType == FilterType.BEGINS
                || filterType == FilterType.ENDS
                || filterType == FilterType.LESSER
                || filterType == FilterType.LESSER_OR_EQUALS
                || filterType == FilterType.LIKE_SIMILAR
                || filterType == FilterType.BEGINS_SIMILAR
                || filterType == FilterType.GREATER
                || filterType == FilterType.GREATER_OR_EQUALS) {
            // and() and or() always return a LogicalFilter, so this cast and the one in the OR
            // branch hold; the flag marks the wrapper as built here.
            LogicalFilter lf = (LogicalFilter) and(isNotNull(propertyName), filter);
            lf.setSafetyNull(true);
            filter = lf;
        } else if (filterType == FilterType.NOT_CONTAINS
                || filterType == FilterType.NOT_EQUALS
                || filterType == FilterType.NOT_LIKE_SIMILAR) {
            LogicalFilter lf = (LogicalFilter) or(isNull(propertyName), filter);
            lf.setSafetyNull(true);
            filter = lf;
        } else {
            throw new UnsupportedOperationException("Unsupported Operation for filterType=" + filterType);
        }
        return filter;
    }

    // Only BETWEEN gets a two-bound wrapper: the range check is ANDed with IS NOT NULL on the same
    // property.
    public static WSFilter expressionSafetyNull(String propertyName, FilterType filterType, Object loValue, Object hiValue) {
        WSFilter filter = expression(propertyName, filterType, loValue, hiValue);
        if (filterType == FilterType.BETWEEN) {
            LogicalFilter lf = (LogicalFilter) and(isNotNull(propertyName), filter);
            lf.setSafetyNull(true);
            filter = lf;
        } else {
            throw new UnsupportedOperationException("Unsupported Operation for filterType=" + filterType);
        }
        return filter;
    }

    // The array and collection variants build the InFilter first and then leave the IN/NOT_IN
    // choice of wrapper to the private overload below.
    public static WSFilter expressionSafetyNull(String propertyName, FilterType filterType, Object[] values) {
        WSFilter filter = expression(propertyName, filterType, values);
        return expressionSafetyNull(propertyName, filterType, filter);
    }

    public static WSFilter expressionSafetyNull(String propertyName, FilterType filterType, Collection values) {
        WSFilter filter = expression(propertyName, filterType, values);
        return expressionSafetyNull(propertyName, filterType, filter);
    }

    // IN is ANDed with IS NOT NULL and NOT_IN is ORed with IS NULL, mirroring the single-value
    // rules. Any other type throws, even though the InFilter has already been built.
    private static WSFilter expressionSafetyNull(String propertyName, FilterType filterType, WSFilter filter) {
        if (filterType == FilterType.IN) {
            LogicalFilter lf = (LogicalFilter) and(isNotNull(propertyName), filter);
            lf.setSafetyNull(true);
            return lf;
        } else if (filterType == FilterType.NOT_IN) {
            LogicalFilter lf = (LogicalFilter) or(isNull(propertyName), filter);
            lf.setSafetyNull(true);
            return lf;
        } else {
            throw new UnsupportedOperationException("Unsupported Operation for filterType=" + filterType);
        }
    }

    // The varargs array becomes the LogicalFilter's child array as it is, so a caller passing an
    // explicit array shares it with the filter. Null elements are not checked here and fail only
    // when rendered.
    public static WSFilter and(WSFilter... filters) {
        return new LogicalFilter(LogicalOperator.AND, filters);
    }

    // Drops null entries before combining. For example (null, f) returns f itself, (null, null)
    // returns null, (a, null, b) returns and(a, b), and a null array returns null. A single
    // survivor is returned unwrapped, so no one-child LogicalFilter is built.
    public static WSFilter andSkipNulls(WSFilter... filters) {
        if (filters == null) {
            return null;
        }
        WSFilter[] nonNullFilters = retainNonNullFilters(filters);
        if (nonNullFilters.length == 1) {
            return nonNullFilters[0];
        }
        return ArrayUtils.isNotEmpty(nonNullFilters) ? and(nonNullFilters) : null;
    }

    // Copies the collection into an array and delegates to the varargs form; the OR variant below
    // works the same way.
    public static WSFilter and(Collection<WSFilter> filters) {
        WSFilter[] filtersAr = filters.toArray(new WSFilter[filters.size()]);
        return and(filtersAr);
    }

    public static WSFilter or(WSFilter... filters) {
        return new LogicalFilter(LogicalOperator.OR, filters);
    }

    public static WSFilter or(Collection<WSFilter> filters) {
        WSFilter[] filtersAr = filters.toArray(new WSFilter[filters.size()]);
        return or(filtersAr);
    }

    // NotFilter rejects a null argument with IllegalArgumentException.
    public static WSFilter not(WSFilter filter) {
        return new NotFilter(filter);
    }

    // The value must be non-null; InElementsFilter validates it together with the fixed
    // IN_ELEMENTS or NOT_IN_ELEMENTS type.
    public static WSFilter inElements(String propertyName, Object value) {
        return new InElementsFilter(propertyName, FilterType.IN_ELEMENTS, value);
    }

    public static WSFilter notInElements(String propertyName, Object value) {
        return new InElementsFilter(propertyName, FilterType.NOT_IN_ELEMENTS, value);
    }

    // The boolean picks between the EMPTY and NOT_EMPTY forms; there is no value.
    public static WSFilter collectionEmpty(String propertyName, boolean empty) {
        return new CollectionEmptyFilter(propertyName, empty);
    }

    // The inner filter must be an AbstractPropertyFilter, otherwise UnsupportedOperationException
    // is thrown; it is rendered against the entity reached through propertyName.
    public static WSFilter subselect(String propertyName, WSFilter filter) {
        return new SubselectFilter(propertyName, filter);
    }

    // The inner filter must be an AbstractFilter. The overloads taking primaryTabJoinCol replace
    // the default join column ("id" in HQL, "pk" in SQL) on the subtable side.
    public static <T extends WSValueObject> WSFilter notExists(String propertyName, Class<T> secondaryVoClass, WSFilter filter) {
        return new NotExistsFilter(propertyName, secondaryVoClass, filter);
    }

    public static <T extends WSValueObject> WSFilter notExists(
            String propertyName,
            Class<T> secondaryVoClass,
            WSFilter filter, String primaryTabJoinCol) {
        return new NotExistsFilter(propertyName, secondaryVoClass, filter, primaryTabJoinCol);
    }

    public static <T extends WSValueObject> WSFilter exists(String propertyName, Class<T> secondaryVoClass, WSFilter filter) {
        return new ExistsFilter(propertyName, secondaryVoClass, filter);
    }

    public static <T extends WSValueObject> WSFilter exists(
            String propertyName,
            Class<T> secondaryVoClass,
            WSFilter filter, String primaryTabJoinCol) {
        return new ExistsFilter(propertyName, secondaryVoClass, filter, primaryTabJoinCol);
    }

    // Uses LIKE_EQUALS, which SimpleFilter accepts only with exactly one non-null value.
    public static WSFilter like(String propertyName, Object value) {
        return new SimpleFilter(propertyName, FilterType.LIKE_EQUALS, value);
    }

    // Any element of args that equals propertyName marks where the column goes when FunctionFilter
    // renders SQL; the other elements are emitted as literals.
    public static WSFilter eqFunction(String propertyName, String function, Object value, Object... args) {
        return new FunctionFilter(propertyName, FilterType.EQUALS, function, value, args);
    }

    public static WSFilter eqFunction(String propertyName, boolean castOperandAsText, String function, Object value, Object... args) {
        return new FunctionFilter(propertyName, FilterType.EQUALS, function, castOperandAsText, value, args);
    }

    // removeAll with a singleton null removes every null entry and keeps the order of the rest. A
    // null array throws in Arrays.asList, which is why andSkipNulls checks for null first.
    public static WSFilter[] retainNonNullFilters(WSFilter... filters) {
        ArrayList<WSFilter> list = new ArrayList<>(Arrays.asList(filters));
        list.removeAll(Collections.singleton(null));
        return list.toArray(new WSFilter[list.size()]);
    }

    // Shared base holding the optional name and validation setting. Its no-argument toString
    // renders with no class and no alias, so no virtual-field lookup and no fkPropsMap apply.
    public static abstract class AbstractFilter implements WSFilter {

        protected String name;

        protected WSValSetting valSetting;

        @Override
        public String getName() {
            return name;
        }

        @Override
        public void setName(String name) {
            this.name = name;
        }

        /**
         * The two-argument SQL form renders with no alias, so columns come out unqualified unless
         * the subclass adds one.
         */
        @Override
        public String toSqlString(WSMapping mapping, Class persistentClass) {
            return toSqlString(mapping, persistentClass, null);
        }

        @Override
        public String toString() {
            return toString(null, null);
        }

        @Override
        public WSValSetting getValSettings() {
            return null;
        }

        @Override
        public void setValSettings(WSValSetting valSetting) {
            this.valSetting = valSetting;
        }

        /**
         * Object.clone copies fields shallowly, so the clone shares values, arrays and child
         * filters with the original. Because WSFilter extends Cloneable the catch is never
         * reached; it exists only because clone declares the checked exception.
         */
        @Override
        public AbstractFilter clone() {
            try {
                return (AbstractFilter) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new UnsupportedOperationException("The method clone() is not supported for class '"
                        + getClass().getSimpleName() + "'!", e);
            }
        }

        /**
         * Looks up the fk property map of the persistent class and passes it on, so each subclass
         * implements only the three-argument form.
         */
        @Override
        public String toString(final Class persistentClass, final String alias) {
            return toString(persistentClass, alias, resolveFkPropsMap(persistentClass));
        }

    }

    // A null class or a class without a bean setting gives a null map; the callers then skip every
    // ".id" adjustment that depends on the map.
    private static Map<String, WSFkProperty> resolveFkPropsMap(final Class persistentClass) {
        if (persistentClass == null) {
            return null;
        }
        WSBeanSetting beanSetting = WSBeanSettingFactory.getBeanSetting(persistentClass);
        return beanSetting != null ? beanSetting.getFkPropertiesSettings() : null;
    }

    // Base for filters on one named property. propertyName is required; filterType is checked only
    // by the two-argument constructor and stays null for EmptyFilter, SubselectFilter and the
    // exists filters. columnPath is the last fallback of getColumnPath and is null until
    // setColumnPath is called.
    public static abstract class AbstractPropertyFilter extends AbstractFilter {

        protected String propertyName;

        protected FilterType filterType;

        protected String columnPath;

        public AbstractPropertyFilter(String propertyName) {
            if (propertyName == null) {
                throw new IllegalArgumentException("propertyName cannot be null");
            }
            this.propertyName = propertyName;
        }

        public AbstractPropertyFilter(String propertyName, FilterType filterType) {
            this(propertyName);
            if (filterType == null) {
                throw new IllegalArgumentException("filterType cannot be null");
            }
            this.filterType = filterType;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public void setPropertyName(String propertyName) {
            this.propertyName = propertyName;
        }

        /**
         * For example, alias "o" and property "customer" give "o.customer"; with a null alias the
         * bare property name is returned.
         */
        public String getPropertyPath(String tableAlias) {
            return tableAlias != null ? tableAlias + "." + propertyName : propertyName;
        }

        /**
         * Appends ".id" when the property is not already an id, is an fk property, and the value
         * is a WSIdable or a Number. For example, alias "o", property "customer" listed in
         * fkPropsMap and value 42 give "o.customer.id"; the String "42" keeps "o.customer".
         */
        protected String getHqlPropertyPath(final String tableAlias, final Map<String, WSFkProperty> fkPropsMap, final Object value) {
            String path = getPropertyPath(tableAlias);
            if (!isIdProperty() && isFkProperty(fkPropsMap) && isIdValue(value)) {
                return path + ".id";
            }
            return path;
        }

        /**
         * For a list, an array of WSIdable objects alone gets ".id" even without fk knowledge,
         * while an array of numbers needs the property to be an fk property. For example, {1, 2}
         * on fk property "owner" gives "owner.id", and {1, "a"} keeps "owner".
         */
        protected String getHqlPropertyPath(final String tableAlias, final Map<String, WSFkProperty> fkPropsMap, final Object[] values) {
            String path = getPropertyPath(tableAlias);
            if (!isIdProperty() && (containsOnlyIdableObjects(values)
                    || (isFkProperty(fkPropsMap) && containsOnlyIdValues(values)))) {
                return path + ".id";
            }
            return path;
        }


        /**
         * Both "id" and any path ending in ".id" count, so a path that already ends in ".id" never
         * gets a second one appended.
         */
        private boolean isIdProperty() {
            return "id".equals(propertyName) || propertyName.endsWith(".id");
        }


        /**
         * A relation-typed validation setting is enough on its own, so the ".id" rule also works
         * when no fkPropsMap is available.
         */
        private boolean isFkProperty(final Map<String, WSFkProperty> fkPropsMap) {
            return (valSetting != null && valSetting.getPropertyType() == PropertyDescriptor.PropertyType.relation)
                    || (fkPropsMap != null && fkPropsMap.containsKey(propertyName));
        }

        /**
         * Adds ".id" to a virtual-field expression only when the value is an id, a map is present,
         * and the expression is a plain dotted identifier path whose last segment is a key in the
         * map. For example, "o.customer" with key "customer" gives "o.customer.id", while a
         * function call such as "coalesce(o.a, o.b)" fails the pattern and is returned unchanged.
         */
        protected String appendIdToVirtualFkPath(final String hqlExpression,
                final Map<String, WSFkProperty> fkPropsMap, final boolean valueIsId) {
            if (hqlExpression == null || !valueIsId || fkPropsMap == null) {
                return hqlExpression;
            }
            if (!hqlExpression.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
                return hqlExpression;
            }
            String lastSegment = hqlExpression.substring(hqlExpression.lastIndexOf('.') + 1);
            return fkPropsMap.containsKey(lastSegment) ? hqlExpression + ".id" : hqlExpression;
        }


        /**
         * A null or empty array gives false, so an empty list never triggers the ".id" suffix.
         */
        protected boolean containsOnlyIdValues(final Object[] values) {
            return values != null && values.length > 0
                    && Arrays.stream(values).allMatch(this::isIdValue);
        }

        private boolean containsOnlyIdableObjects(final Object[] values) {
            return values != null && values.length > 0
                    && Arrays.stream(values).allMatch(AbstractPropertyFilter::isIdableObject);
        }


        /**
         * A WSIdable or any Number counts as an id value; Strings never do, even when they hold
         * digits.
         */
        protected boolean isIdValue(final Object value) {
            return isIdableObject(value) || value instanceof Number;
        }

        private static boolean isIdableObject(final Object value) {
            return value instanceof WSIdable;
        }

        /**
         * Tries the sources in order: a mapped column, qualified by the alias when there is one;
         * "" for an additional-filled value property; a virtual SQL expression from WSBeanUtils;
         * and finally columnPath. The null check on mapping comes last, so a null mapping still
         * reaches the second and third steps before it throws NullPointerException. With a mapping
         * lacking the column, the result is columnPath, which may be null.
         */
        public String getColumnPath(WSMapping mapping, Class persistentClass, String tableAlias) {
            if (mapping != null && mapping.existsColumn(persistentClass, propertyName)) {
                String column = mapping.convertToColumn(persistentClass, propertyName);
                return tableAlias != null ? tableAlias + "." + column : column;
            }
            if (WSBeanUtils.isAdditionalFilledValueProperty(propertyName, persistentClass)) {
                return "";
            }
            String vfe = WSBeanUtils.getVirtualFieldSqlExpressionIfExists(propertyName, persistentClass, tableAlias);
            if (vfe != null) {
                return vfe;
            }
            Objects.requireNonNull(mapping, "mapping cannot be null");
            return columnPath;
        }

        public void setColumnPath(String columnPath) {
            this.columnPath = columnPath;
        }

        public FilterType getFilterType() {
            return filterType;
        }

        @Override
        public String toString(final Class persistentClass, final String alias) {
            return toString(persistentClass, alias, resolveFkPropsMap(persistentClass));
        }

    }

    // Covers comparisons with no value, one value or two bounds; the values are final and are
    // validated against the filter type in the constructor.
    public static class SimpleFilter extends AbstractPropertyFilter implements ISimpleFilter {

        private final Object value1;
        private final Object value2;

        public SimpleFilter(String propertyName, FilterType filterType) {
            this(propertyName, filterType, null);
        }

        public SimpleFilter(String propertyName, FilterType filterType, Object value) {
            this(propertyName, filterType, value, null);
        }

        /**
         * The super constructor rejects a null property name or filter type before the values are
         * checked.
         */
        public SimpleFilter(String propertyName, FilterType filterType, Object loValue, Object hiValue) {
            super(propertyName, filterType);
            throwExceptionIfIllegalArgument(filterType, loValue, hiValue);
            value1 = loValue;
            value2 = hiValue;
        }

        /**
         * NULL, NOT_NULL, EMPTY, NOT_EMPTY, TRUE and FALSE take no values; the comparison and
         * text-match types take exactly value1; BETWEEN needs both bounds; any other type, such as
         * IN, is rejected. For example, GREATER with a value of 5 and a second value of 7 throws,
         * because value2 must be null.
         */
        private void throwExceptionIfIllegalArgument(FilterType filterType, Object value1, Object value2)
                throws IllegalArgumentException {
            switch (filterType) {
                case NULL:
                case NOT_NULL:
                case EMPTY:
                case NOT_EMPTY:
                case TRUE:
                case FALSE:
                    if (value1 != null || value2 != null) {
                        throw new IllegalArgumentException("Given filterType#" + filterType.toCode()
                                + " does not support not null values");
                    }
                    break;
                case EQUALS:
                case NOT_EQUALS:
                case LESSER:
                case LESSER_OR_EQUALS:
                case GREATER:
                case GREATER_OR_EQUALS:
                case BEGINS_SIMILAR:
                case LIKE_SIMILAR:
                case LIKE_EQUALS:
                case NOT_LIKE_SIMILAR:
                case CONTAINS:
                case NOT_CONTAINS:
                case BEGINS:
                case ENDS:
                    if (value1 == null) {
                        throw new IllegalArgumentException("Given filterType#" + filterType.toCode()
                                + " supports only not null value");
                    }
                    if (value2 != null) {
                        throw new IllegalArgumentException("Given filterType#" + filterType.toCode()
                                + " supports only one not null value");
                    }
                    break;
                case BETWEEN:
                    if (value1 == null || value2 == null) {
                        throw new IllegalArgumentException("Given filterType#" + filterType.toCode()
                                + " does not support null values");
                    }
                    break;
                default:
                    throw new IllegalArgumentException("Illegal value of given filterType. Filter " + filterType.toCode()
                            + " is not supported by SimpleFilter.");
            }
        }

        public Object getValue1() {
            return value1;
        }

        public Object getValue2() {
            return value2;
        }

        /**
         * The path is computed lazily through the provider, so the ".id" decision based on value1
         * and fkPropsMap runs only when no virtual-field expression takes precedence.
         */
        @Override
        public String toString(final Class persistentClass, final String alias,
                final Map<String, WSFkProperty> fkPropsMap) {
            return toStringImpl(persistentClass, alias, new PathProvider() {
                @Override
                public String getPath() {
                    return getHqlPropertyPath(alias, fkPropsMap, value1);
                }
            }, false, fkPropsMap);
        }

        /**
         * Both mapping and persistentClass are required. No fkPropsMap is passed, so no ".id"
         * adjustment happens and the operand is the column from getColumnPath.
         */
        @Override
        public String toSqlString(final WSMapping mapping, final Class persistentClass, final String alias) {
            Objects.requireNonNull(mapping, "mapping cannot be null");
            Objects.requireNonNull(persistentClass, "persistentClass cannot be null");
            return toStringImpl(persistentClass, alias, new PathProvider() {
                @Override
                public String getPath() {
                    return getColumnPath(mapping, persistentClass, alias);
                }
            }, true, null);
        }

        /**
         * A virtual-field expression from WSBeanUtils takes precedence over the provider's path;
         * with no persistent class the lookup is skipped. In HQL mode the virtual expression may
         * get ".id" via appendIdToVirtualFkPath. Only SQL output passes through
         * stripJdbcTemporalEscapes.
         */
        private String toStringImpl(final Class persistentClass, final String alias,
                final PathProvider pathProvider, final boolean sql,
                final Map<String, WSFkProperty> fkPropsMap) {
            String vfe = null;
            String operandName;
            if (persistentClass != null) {
                vfe = WSBeanUtils.getVirtualFieldExpressionIfExists(propertyName, persistentClass, alias, sql);
            }
            if (vfe != null) {
                // The ".id" decision looks only at value1; for BETWEEN the upper bound is not
                // consulted.
                operandName = sql ? vfe : appendIdToVirtualFkPath(vfe, fkPropsMap, isIdValue(value1));
            } else {
                operandName = pathProvider.getPath();
            }
            String expression = WSQueryUtil.generateGenericExpression(operandName, filterType, value1, value2, valSetting);
            return sql ? WSQueryUtil.stripJdbcTemporalEscapes(expression) : expression;
        }

        /**
         * Uses the bare property name with no alias, virtual-field lookup or ".id" rule, which is
         * why it overrides the inherited form that routes through toString(null, null).
         */
        @Override
        public String toString() {
            return WSQueryUtil.generateGenericExpression(propertyName, filterType, value1, value2, valSetting);
        }

        /**
         * Hashes the same five fields that equals compares; valSetting and columnPath take part in
         * neither.
         */
        @Override
        public int hashCode() {
            int result = 23;
            result = HashCodeUtil.hash(result, name);
            result = HashCodeUtil.hash(result, propertyName);
            result = HashCodeUtil.hash(result, filterType);
            result = HashCodeUtil.hash(result, value1);
            result = HashCodeUtil.hash(result, value2);
            return result;
        }

        /**
         * The exact class must match, so an instance of a subclass is never equal to a plain
         * SimpleFilter.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if ((obj == null) || (obj.getClass() != this.getClass())) {
                return false;
            }
            SimpleFilter f2 = (SimpleFilter) obj;
            return WSValidationUtil.equals(this.name, f2.name)
                    && WSValidationUtil.equals(this.propertyName, f2.propertyName)
                    && WSValidationUtil.equals(this.filterType, f2.filterType)
                    && WSValidationUtil.equals(this.value1, f2.value1)
                    && WSValidationUtil.equals(this.value2, f2.value2);
        }


    }

    // BLANK_TEXT_OR_NULL and ZERO_VALUE_OR_NULL make EmptyFilter composite, and each is rendered
    // as its *_ONLY counterpart combined with a null check; the other values render as one
    // expression.
    public enum EmptyType {
        /** Prazdne jen pokud value <code>is null</code> */
        NULL,
        /** Prazdne jen pokud value <code>''</code> (prazdny text, nekontroluje se NULL) */
        BLANK_TEXT_ONLY,
        /** Prazdne pokud value je <code>''</code> nebo vstup = NULL */
        BLANK_TEXT_OR_NULL,
        /** Prazdne jen pokud value <code>=0</code> (nekontroluje se NULL) */
        ZERO_VALUE_ONLY,
        /** Prazdne pokud value je <code>=0</code> nebo vstup = NULL */
        ZERO_VALUE_OR_NULL,
        /** Prazdne jen pokud value <code>is false</code> */
        LOGIC_FALSE_ONLY
        ;
    }

    // Implements ICompositeFilter because its composite types render as two joined expressions
    // that need parentheses inside a LogicalFilter. bEmpty chooses between the empty and not-empty
    // sense, and filterType stays null here.
    public static class EmptyFilter extends AbstractPropertyFilter implements ICompositeFilter {

        protected EmptyType emptyType;
        protected boolean bEmpty;

        public EmptyFilter(String propertyName, EmptyType emptyType, boolean bEmpty) {
            super(propertyName);
            if (emptyType == null) {
                throw new IllegalArgumentException("filterType cannot be null");
            }
            this.emptyType = emptyType;
            this.bEmpty = bEmpty;
        }

        public EmptyType getEmptyType() {
            return emptyType;
        }

        public boolean getValue() {
            return bEmpty;
        }

        /**
         * True only for the two *_OR_NULL types; these are rendered through createCompositeFilter
         * and never through createSimpleFilterExpression.
         */
        public boolean isComposite() {
            return emptyType == EmptyType.BLANK_TEXT_OR_NULL
                    || emptyType == EmptyType.ZERO_VALUE_OR_NULL;
        }

        /**
         * BLANK_TEXT_ONLY, ZERO_VALUE_ONLY and LOGIC_FALSE_ONLY go to the string, number and logic
         * generators with EMPTY or NOT_EMPTY. Every other type falls through to a plain NULL or
         * NOT_NULL check, which for NULL is the intended result. For example, ZERO_VALUE_ONLY with
         * bEmpty true gives generateNumberExpression(operand, EMPTY).
         */
        private String createSimpleFilterExpression(String operandName) {
            FilterType emptyFilterType = bEmpty ? FilterType.EMPTY : FilterType.NOT_EMPTY;
            String hqlExp;
            if (emptyType == EmptyType.BLANK_TEXT_ONLY) {
                hqlExp = WSQueryUtil.generateStringExpression(operandName, emptyFilterType);
            } else if (emptyType == EmptyType.ZERO_VALUE_ONLY) {
                hqlExp = WSQueryUtil.generateNumberExpression(operandName, emptyFilterType);
            } else if (emptyType == EmptyType.LOGIC_FALSE_ONLY) {
                hqlExp = WSQueryUtil.generateLogicExpression(operandName, emptyFilterType);
            } else {
                FilterType nullFilterType = bEmpty ? FilterType.NULL : FilterType.NOT_NULL;
                hqlExp = WSQueryUtil.generateGenericExpression(operandName, nullFilterType);
            }
            return hqlExp;
        }

        /**
         * Empty means null OR blank/zero, and not empty means not null AND not blank/zero. For
         * example, BLANK_TEXT_OR_NULL with bEmpty false gives and(isNotNull(p), EmptyFilter(p,
         * BLANK_TEXT_ONLY, false)). Any type other than the two *_OR_NULL values throws, so
         * callers check isComposite first.
         */
        public WSFilter createCompositeFilter() {
            FilterType nullFilterType = bEmpty ? FilterType.NULL : FilterType.NOT_NULL;
            WSFilter nullFilter = new SimpleFilter(propertyName, nullFilterType);
            WSFilter emptyFilter = null;
            if (emptyType == EmptyType.BLANK_TEXT_OR_NULL) {
                emptyFilter = new EmptyFilter(propertyName, EmptyType.BLANK_TEXT_ONLY, bEmpty);
            } else if (emptyType == EmptyType.ZERO_VALUE_OR_NULL) {
                emptyFilter = new EmptyFilter(propertyName, EmptyType.ZERO_VALUE_ONLY, bEmpty);
            } else {
                throw new UnsupportedOperationException("Unsupported operation for emptyType=" + emptyType);
            }
            WSFilter rsFilter = bEmpty ? or(nullFilter, emptyFilter) : and(nullFilter, emptyFilter);
            return rsFilter;
        }

        /**
         * A composite type builds a new LogicalFilter on each call and renders it; outer
         * parentheses come from the enclosing LogicalFilter or NotFilter. A non-composite type
         * uses the virtual-field expression when there is one, else the plain path, with no ".id"
         * rule.
         */
        @Override
        public String toString(final Class persistentClass, final String alias, final Map<String, WSFkProperty> fkPropsMap) {
            String hqlExp;
            if (isComposite()) {
                hqlExp = createCompositeFilter().toString(persistentClass, alias, fkPropsMap);
            } else {
                String operandName = getPropertyPath(alias);
                String vfe = null;
                if (persistentClass != null) {
                    vfe = WSBeanUtils.getVirtualFieldExpressionIfExists(propertyName, persistentClass, alias, false);
                }
                hqlExp = createSimpleFilterExpression(vfe != null ? vfe : operandName);
            }
            return hqlExp;
        }

        /**
         * Both mapping and persistentClass are required. No separate virtual-field lookup is done
         * here because getColumnPath already falls back to the virtual SQL expression.
         */
        @Override
        public String toSqlString(WSMapping mapping, Class persistentClass, String alias) {
            if (mapping == null) {
                throw new IllegalArgumentException("mapping cannot be null");
            }
            if (persistentClass == null) {
                throw new IllegalArgumentException("persistentClass cannot be null");
            }
            String sqlExp;
            if (isComposite()) {
                sqlExp = createCompositeFilter().toSqlString(mapping, persistentClass, alias);
            } else {
                String operandName = getColumnPath(mapping, persistentClass, alias);
                sqlExp = createSimpleFilterExpression(operandName);
            }
            return sqlExp;
        }

        @Override
        public int hashCode() {
            int result = 23;
            result = HashCodeUtil.hash(result, name);
            result = HashCodeUtil.hash(result, propertyName);
            result = HashCodeUtil.hash(result, filterType);
            result = HashCodeUtil.hash(result, emptyType);
            result = HashCodeUtil.hash(result, bEmpty);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if ((obj == null) || (obj.getClass() != this.getClass())) {
                return false;
            }
            EmptyFilter f2 = (EmptyFilter) obj;
            return WSValidationUtil.equals(this.name, f2.name)
                    && WSValidationUtil.equals(this.propertyName, f2.propertyName)
                    && WSValidationUtil.equals(this.filterType, f2.filterType)
                    && WSValidationUtil.equals(this.emptyType, f2.emptyType)
                    && WSValidationUtil.equals(this.bEmpty, f2.bEmpty);
        }

    }

    // The values array is kept and returned by getValues as the same reference, so changes made by
    // a caller show up in later rendering.
    public static class InFilter extends AbstractPropertyFilter implements ISimpleFilter {

        private Object[] values;

        public InFilter(String propertyName, FilterType filterType, Object[] values) {
            super(propertyName, filterType);
            if (values == null) {
                throw new IllegalArgumentException("values cannot be null");
            }
            if (values.length == 0) {
                throw new IllegalArgumentException("Given filterType#" + filterType.toCode()
                        + " does not support empty values field");
            }
            this.values = values;
        }

        public Object[] getValues() {
            return values;
        }

        /**
         * The ".id" decision is made once for the whole list: a virtual-field expression is
         * checked with containsOnlyIdValues, otherwise getHqlPropertyPath applies its array rules.
         */
        @Override
        public String toString(final Class persistentClass, final String alias,
                final Map<String, WSFkProperty> fkPropsMap) {
            String vfe = null;
            if (persistentClass != null) {
                vfe = WSBeanUtils.getVirtualFieldExpressionIfExists(propertyName, persistentClass, alias, false);
            }
            Object[] lvalues = getValues();
            String operandName = vfe != null
                    ? appendIdToVirtualFkPath(vfe, fkPropsMap, containsOnlyIdValues(lvalues))
                    : getHqlPropertyPath(alias, fkPropsMap, lvalues);
            String hqlExp = WSQueryUtil.generateGenericExpression(operandName, filterType, lvalues, valSetting);
            return hqlExp;
        }

        /**
         * Both mapping and persistentClass are required; the operand is the column from
         * getColumnPath, and the result passes through stripJdbcTemporalEscapes like
         * SimpleFilter's SQL.
         */
        @Override
        public String toSqlString(WSMapping mapping, Class persistentClass, String alias) {
            if (mapping == null) {
                throw new IllegalArgumentException("mapping cannot be null");
            }
            if (persistentClass == null) {
                throw new IllegalArgumentException("persistentClass cannot be null");
            }
            String operandName = getColumnPath(mapping, persistentClass, alias);
            Object[] lvalues = getValues();
            String sqlExp = WSQueryUtil.generateGenericExpression(operandName, filterType, lvalues, valSetting);
            return WSQueryUtil.stripJdbcTemporalEscapes(sqlExp);
        }

        @Override
        public int hashCode() {
            int result = 23;
            result = HashCodeUtil.hash(result, name);
            result = HashCodeUtil.hash(result, propertyName);
            result = HashCodeUtil.hash(result, filterType);
            result = HashCodeUtil.hash(result, values);
            return result;
        }

        /**
         * Value lists with the same length and the other's elements all present compare equal
         * regardless of order, so in("a", 1, 2) equals in("a", 2, 1).
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if ((obj == null) || (obj.getClass() != this.getClass())) {
                return false;
            }
            InFilter f2 = (InFilter) obj;
            boolean result = WSValidationUtil.equals(this.name, f2.name)
                    && WSValidationUtil.equals(this.propertyName, f2.propertyName)
                    && WSValidationUtil.equals(this.filterType, f2.filterType);
            result &= WSValidationUtil.equals(this.values, f2.values)
                    || (this.values != null && f2.values != null && this.values.length == f2.values.length
                    && Arrays.asList(this.values).containsAll(Arrays.asList(f2.values)));
            return result;
        }

    }

    // Joins its children with one operator. The child array has no null checks, so a null child
    // fails only when rendered. bSafetyNull records that expressionSafetyNull built the node; it
    // takes part in equals and hashCode but not in rendering.
    public static class LogicalFilter extends AbstractFilter implements ICompositeFilter {

        private final LogicalOperator operator;

        private WSFilter[] filters;

        private boolean bSafetyNull;

        public LogicalFilter(LogicalOperator operator, WSFilter... filters) {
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
            return filters;
        }

        public LogicalOperator getOperator() {
            return operator;
        }

        public boolean isSafetyNull() {
            return bSafetyNull;
        }

        public void setSafetyNull(boolean b) {
            bSafetyNull = b;
        }

        /**
         * Both render methods share toStringImpl and differ only in which method they call on each
         * child, passing the same class, alias and map (or mapping) down unchanged.
         */
        @Override
        public String toString(final Class persistentClass, final String alias,
                final Map<String, WSFkProperty> fkPropsMap) {
            return toStringImpl(new FilterPathProvider() {
                @Override
                public String getPath(WSFilter f) {
                    return f.toString(persistentClass, alias, fkPropsMap);
                }
            });
        }

        @Override
        public String toSqlString(final WSMapping mapping, final Class persistentClass, final String alias) {
            return toStringImpl(new FilterPathProvider() {
                @Override
                public String getPath(WSFilter f) {
                    return f.toSqlString(mapping, persistentClass, alias);
                }
            });
        }

        /**
         * Places the operator between children, never before the first, and wraps ICompositeFilter
         * children in parentheses. For example, and(eq(a), or(eq(b), eq(c))) renders as "<a> AND
         * (<b> OR <c>)". An empty child array gives "".
         */
        private String toStringImpl(FilterPathProvider pathProvider) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < filters.length; i++) {
                if (i != 0) {
                    sb.append(operator);
                }
                WSFilter f = filters[i];
                String filterStr = pathProvider.getPath(f);
                if (f instanceof ICompositeFilter) {
                    sb.append("(").append(filterStr).append(")");
                } else {
                    sb.append(filterStr);
                }
            }
            return sb.toString();
        }

        @Override
        public int hashCode() {
            int result = 23;
            result = HashCodeUtil.hash(result, name);
            result = HashCodeUtil.hash(result, filters);
            result = HashCodeUtil.hash(result, operator);
            result = HashCodeUtil.hash(result, bSafetyNull);
            return result;
        }

        /**
         * Children are compared as a same-length collection without regard to order, so and(x, y)
         * equals and(y, x) when names and flags match.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if ((obj == null) || (obj.getClass() != this.getClass())) {
                return false;
            }
            LogicalFilter f2 = (LogicalFilter) obj;
            boolean result = WSValidationUtil.equals(this.name, f2.name) 
                    && WSValidationUtil.equals(this.operator, f2.operator)
                    && WSValidationUtil.equals(bSafetyNull, f2.bSafetyNull);
            result &= WSValidationUtil.equals(this.filters, f2.filters) || 
                    (this.filters != null && f2.filters != null
                    && this.filters.length == f2.filters.length
                    && Arrays.asList(this.filters).containsAll(Arrays.asList(f2.filters)));
            return result;
        }

        /**
         * Unlike the shallow inherited clone, this builds a new child array and clones each child,
         * so the clone can be changed without touching the original tree; leaf clones are still
         * shallow.
         */
        @Override
        public LogicalFilter clone() {
        	LogicalFilter clone = (LogicalFilter) super.clone(); 
        	clone.filters = new WSFilter[filters.length];
        	for (int i = 0; i < filters.length; i++) {
				clone.filters[i] = filters[i].clone();
			}        	
            return clone;
        }
       
    }

    // Implements ISimpleFilter, so an enclosing LogicalFilter does not parenthesize it. The output
    // begins with " NOT ", and a composite child is wrapped: not(and(a, b)) renders as " NOT (<a>
    // AND <b>)".
    public static class NotFilter extends AbstractFilter implements ISimpleFilter {

        private static final String NOT_OPERATOR = " NOT ";

        private WSFilter filter;

        public NotFilter(WSFilter filter) {
            if (filter == null) {
                throw new IllegalArgumentException("Parameter filter cannot be null");
            }
            this.filter = filter;
        }

        public WSFilter getFilter() {
            return filter;
        }

        @Override
        public String toString(final Class persistentClass, final String alias,
                final Map<String, WSFkProperty> fkPropsMap) {
            StringBuilder sb = new StringBuilder();
            sb.append(NOT_OPERATOR);
            if (filter instanceof ICompositeFilter) {
                sb.append("(" + filter.toString(persistentClass, alias, fkPropsMap) + ")");
            } else {
                sb.append(filter.toString(persistentClass, alias, fkPropsMap));
            }
            return sb.toString();
        }

        /**
         * The SQL form applies the same parenthesis rule and passes mapping, class and alias to
         * the child unchanged.
         */
        @Override
        public String toSqlString(WSMapping mapping, Class persistentClass, String alias) {
            StringBuilder sb = new StringBuilder();
            sb.append(NOT_OPERATOR);
            String filterStr = filter.toSqlString(mapping, persistentClass, alias);
            if (filter instanceof ICompositeFilter) {
                sb.append("(" + filterStr + ")");
            } else {
                sb.append(filterStr);
            }
            return sb.toString();
        }

        @Override
        public int hashCode() {
            int result = 23;
            result = HashCodeUtil.hash(result, name);
            result = HashCodeUtil.hash(result, filter);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if ((obj == null) || (obj.getClass() != this.getClass())) {
                return false;
            }
            NotFilter f2 = (NotFilter) obj;
            return WSValidationUtil.equals(this.name, f2.name) 
                    && WSValidationUtil.equals(this.filter, f2.filter);
        }

    }
    
    // Tests a single value against the elements of a mapped collection property; only IN_ELEMENTS
    // and NOT_IN_ELEMENTS are accepted, and the value must be non-null.
    public static class InElementsFilter extends AbstractPropertyFilter implements ISimpleFilter {
    	
    	private Object value;
    	
    	public InElementsFilter(String propertyName, FilterType filterType, Object value) {
    		super(propertyName, filterType);
    		throwExceptionIfIllegalArgument(filterType, value);
    		this.value = value;
    	}
    	
    	private void throwExceptionIfIllegalArgument(FilterType filterType, Object value)
    			throws IllegalArgumentException {
    		switch (filterType) {
			case IN_ELEMENTS:
			case NOT_IN_ELEMENTS:
				if (value == null) {
					throw new IllegalArgumentException("Given filterType#" + filterType.toCode()
							+ " supports only not null value");
				}
				break;
			default:
				throw new IllegalArgumentException("Illegal value of given filterType. Filter " 
						+ filterType.toCode() + " is not supported by InElementsFilter.");
			}
    	}

		public Object getValue() {
			return value;
		}

		/**
		 * Uses the plain property path with no virtual-field or ".id" handling; WSQueryUtil builds
		 * the elements expression from it.
		 */
		@Override
		public String toString(final Class persistentClass, final String alias,
				final Map<String, WSFkProperty> fkPropsMap) {
			String operandName = getPropertyPath(alias);
			String hqlExp = WSQueryUtil.generateInElementsHqlExpression(operandName, filterType, value);
			return hqlExp;
		}

		/**
		 * An alias is required because the set's join key column is qualified with it; the set
		 * description comes from mapping.getMappedSet for this property.
		 */
		@Override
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
			WSHibernateSetInfo setInfo = mapping.getMappedSet(persistentClass, propertyName);
			String pkName = alias + "." + setInfo.getJoinKeyColumn();
			return WSQueryUtil.generateInElementsSqlExpression(pkName, filterType, value, setInfo);
		}

		@Override
		public int hashCode() {
			int result = 23;
            result = HashCodeUtil.hash(result, name);
            result = HashCodeUtil.hash(result, propertyName);
            result = HashCodeUtil.hash(result, filterType);
            result = HashCodeUtil.hash(result, value);
            return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
                return true;
            }
            if ((obj == null) || (obj.getClass() != this.getClass())) {
                return false;
            }
            InElementsFilter f2 = (InElementsFilter) obj;
            return WSValidationUtil.equals(this.name, f2.name) 
                    && WSValidationUtil.equals(this.propertyName, f2.propertyName) 
                    && WSValidationUtil.equals(this.filterType, f2.filterType)
                    && WSValidationUtil.equals(this.value, f2.value);
		}
		
	}
    
    // The filter type is derived from the boolean, so the empty flag and filterType always agree.
    public static class CollectionEmptyFilter extends AbstractPropertyFilter implements ISimpleFilter {
    	
    	final private boolean empty;

		public CollectionEmptyFilter(String propertyName, boolean empty) {
			super(propertyName, empty ? FilterType.EMPTY : FilterType.NOT_EMPTY);
			this.empty = empty;
		}
		
		public boolean isEmptyFilter() {
			return empty;
		}

		/**
		 * Renders collection emptiness with the path itself; for example, alias "o", property
		 * "items" and empty true give "o.items is empty".
		 */
		@Override
		public String toString(final Class persistentClass, final String alias,
				final Map<String, WSFkProperty> fkPropsMap) {
			return getPropertyPath(alias) + (empty ? " is empty" : " is not empty"); 
		}

		/**
		 * Mapping, class and alias are all required; the alias qualifies the join key column,
		 * which is passed with the set description to WSQueryUtil.
		 */
		@Override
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
			WSHibernateSetInfo setInfo = mapping.getMappedSet(persistentClass, propertyName);
			String fkColumnPath = alias + "." + setInfo.getJoinKeyColumn(); 
			return WSQueryUtil.generateCollectionEmptySqlExpression(fkColumnPath, empty, setInfo);
		}

		@Override
		public int hashCode() {
			int result = 23;
            result = HashCodeUtil.hash(result, name);
            result = HashCodeUtil.hash(result, propertyName);
            result = HashCodeUtil.hash(result, empty);
            return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
                return true;
            }
            if ((obj == null) || (obj.getClass() != this.getClass())) {
                return false;
            }
            CollectionEmptyFilter f2 = (CollectionEmptyFilter) obj;
            return WSValidationUtil.equals(this.name, f2.name) 
                    && WSValidationUtil.equals(this.propertyName, f2.propertyName) 
                    && empty == f2.empty;
		}
    	
    }
    
    // Applies a property filter to the entity reached through propertyName. The inner filter is
    // limited to AbstractPropertyFilter by the constructor.
    public static class SubselectFilter extends AbstractPropertyFilter implements ISimpleFilter {
    	
    	protected final AbstractPropertyFilter filter;
    	
    	public SubselectFilter(String fkPropertyName, WSFilter filter) {
    		super(fkPropertyName);
    		if (filter instanceof AbstractPropertyFilter) {
    			this.filter = (AbstractPropertyFilter) filter;
    		} else {
    			throw new UnsupportedOperationException("Given filter must be instance of "
						+ AbstractPropertyFilter.class.getSimpleName());
    		}
    	}

		public WSFilter getFilter() {
			return filter;
		}

		/**
		 * The incoming persistentClass is discarded: the inner filter renders against the class of
		 * the fkPropsMap entry for this property, or against no class. It renders under a random
		 * alias whose text is then replaced with the outer path. For example, alias "o", property
		 * "customer" and inner eq("name", "x") render under "$<hex>$" and become "o.customer.name
		 * = ...".
		 */
		@Override
		public String toString(Class persistentClass, final String alias,
				final Map<String, WSFkProperty> fkPropsMap) {
			persistentClass = null;
			String operandName = getPropertyPath(alias);
			// Strips the alias and then the leading dot, so "o.customer" becomes "customer", the
			// key looked up in fkPropsMap.
			String fkProperty = WSStringUtils.removeStart(WSStringUtils.removeStart(operandName, alias), ".");
			if (fkPropsMap != null) {
				WSFkProperty wsFkProperty = fkPropsMap.get(fkProperty);
				if (wsFkProperty != null) {
					persistentClass = wsFkProperty.getFkVoClass();
				}
			}
			// The random 40-hex-digit alias makes it unlikely that the text replace below hits
			// anything in the inner expression other than the alias.
			String tmpAlias = createRandomAlias();
			String hqlExp = filter.toString(persistentClass, tmpAlias, fkPropsMap);
			hqlExp = hqlExp.replace(tmpAlias, operandName);
			return hqlExp;
		}

		/**
		 * Builds "<column> IN ( SELECT <pk> FROM <table> WHERE <inner> )", where table and pk are
		 * what convertToColumn returns for the keys "entity" and "pk" on the associated entity
		 * class.
		 */
		@Override
		public String toSqlString(WSMapping mapping, Class persistentClass, String alias) {
			if (mapping == null) {
                throw new IllegalArgumentException("mapping cannot be null");
            }
            if (persistentClass == null) {
                throw new IllegalArgumentException("persistentClass cannot be null");
            }
			String operandName = getColumnPath(mapping, persistentClass, alias);
			Class fkEntityClass = mapping.getAssociatedEntityClass(persistentClass, propertyName);
			String fkTableName = mapping.convertToColumn(fkEntityClass, "entity");
			String fkTablePkColumn = mapping.convertToColumn(fkEntityClass, "pk");
			String sqlExp = operandName + " IN ( SELECT " + fkTablePkColumn + " FROM " + fkTableName + " WHERE ";
			// These two filter types throw without an alias, so they get the table name as alias;
			// the other inner filters render with no alias.
			if (filter instanceof InElementsFilter || filter instanceof CollectionEmptyFilter) {
				sqlExp += filter.toSqlString(mapping, fkEntityClass, fkTableName);
			} else {
				sqlExp += filter.toSqlString(mapping, fkEntityClass);
			}
			sqlExp += " )";
			return sqlExp;
		}

		@Override
		public int hashCode() {
			int result = 23;
            result = HashCodeUtil.hash(result, name);
            result = HashCodeUtil.hash(result, propertyName);
            result = HashCodeUtil.hash(result, filter);
            return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
                return true;
            }
            if ((obj == null) || (obj.getClass() != this.getClass())) {
                return false;
            }
            SubselectFilter f2 = (SubselectFilter) obj;
            return WSValidationUtil.equals(this.name, f2.name) 
                    && WSValidationUtil.equals(this.propertyName, f2.propertyName) 
                    && WSValidationUtil.equals(this.filter, f2.filter);
		}
    	
    }

    // Passes exists=false, so the rendered subquery is prefixed with "not ".
    public static class NotExistsFilter<T extends WSValueObject> extends AbstractExistsFilter<T> {

        public NotExistsFilter(String propertyName, Class<T> persistentClassSubtable, WSFilter filter) {
            super(propertyName, persistentClassSubtable, filter, false);
        }

        public NotExistsFilter(String propertyName, Class<T> persistentClassSubtable,
                               WSFilter filter, String primaryTabJoinCol) {
            super(propertyName, persistentClassSubtable, filter,false, primaryTabJoinCol);
        }
    }

    // Passes exists=true, so the subquery is rendered as a plain "exists (...)".
    public static class ExistsFilter<T extends WSValueObject> extends AbstractExistsFilter<T> {

        public ExistsFilter(String propertyName, Class<T> persistentClassSubtable, WSFilter filter) {
            super(propertyName, persistentClassSubtable, filter, true);
        }

        public ExistsFilter(String propertyName, Class<T> persistentClassSubtable,
                            WSFilter filter, String primaryTabJoinCol) {
            super(propertyName, persistentClassSubtable, filter, true, primaryTabJoinCol);
        }
    }

    // Renders a correlated exists or not-exists subquery over persistentClassSubtable. The inner
    // filter holds the subtable conditions, and the subquery is joined to the outer row through
    // propertyName and the join column, which is "id" in HQL or "pk" in SQL unless
    // primaryTabJoinCol is given.
    public static abstract class AbstractExistsFilter<T extends WSValueObject> extends AbstractPropertyFilter implements ISimpleFilter {

        protected final AbstractFilter filter;

        private final Class<T> persistentClassSubtable;

        private final boolean exists;

        private final String primaryTabJoinCol;

        public AbstractExistsFilter(String propertyName, Class<T> persistentClassSubtable, WSFilter filter,
                                    boolean exists) {
            super(propertyName);
            this.persistentClassSubtable = persistentClassSubtable;
            this.exists = exists;
            this.primaryTabJoinCol = null;
            if (filter instanceof AbstractFilter) {
                this.filter = (AbstractFilter) filter;
            } else {
                throw new UnsupportedOperationException("Given filter must be instance of "
                        + AbstractFilter.class.getSimpleName());
            }
        }

        public AbstractExistsFilter(String propertyName, Class<T> persistentClassSubtable, WSFilter filter,
                                    boolean exists, String primaryTabJoinCol) {
            super(propertyName);
            this.persistentClassSubtable = persistentClassSubtable;
            this.exists = exists;
            this.primaryTabJoinCol = primaryTabJoinCol;
            if (filter instanceof AbstractFilter) {
                this.filter = (AbstractFilter) filter;
            } else {
                throw new UnsupportedOperationException("Given filter must be instance of "
                        + AbstractFilter.class.getSimpleName());
            }
        }

        public WSFilter getFilter() {
            return filter;
        }

        public Class<T> getPersistentClassSubtable() {
            return persistentClassSubtable;
        }

        /**
         * For example, alias "o", property "customer" and default join column give "exists (select
         * 1 from <Class.getName()> $h$ where <inner> and o.customer.id = $h$.id)". The inner
         * filter uses the subtable's own fkPropsMap, and the join column gets a further ".id" when
         * it is a key of that map.
         */
        @Override
        public String toString(final Class persistentClass, final String alias,
                               final Map<String, WSFkProperty> fkPropsMap) {
            String className = persistentClassSubtable.getName();
            String tmpAlias = createRandomAlias();

            String fkId = primaryTabJoinCol == null ? "id" : primaryTabJoinCol;
            Map<String, WSFkProperty> subtableFkPropsMap = resolveFkPropsMap(persistentClassSubtable);
            String fkIdPath = tmpAlias + "." + fkId;
            if (subtableFkPropsMap != null && subtableFkPropsMap.containsKey(fkId)) {
                fkIdPath = fkIdPath + ".id";
            }

            String hqlExp = filter.toString(persistentClassSubtable, tmpAlias, subtableFkPropsMap)
                    + " and " + getPropertyPath(alias) + ".id = " + fkIdPath;
            String str = exists ? "" : "not ";
            str += "exists (select 1 from " + className + " " + tmpAlias  + " where " + hqlExp + ")";
            return str;
        }

        /**
         * When no alias is given, the primary table name qualifies the property column. The
         * subtable join column is resolved through convertToColumn, from primaryTabJoinCol or the
         * "pk" key, and qualified with an alias starting with "_". mapping is used without a null
         * check, so a null mapping throws NullPointerException.
         */
        @Override
        public String toSqlString(WSMapping mapping, Class persistentClass, String alias) {
            String primaryTableName = mapping.convertToColumn(persistentClass, "entity");

            String aliasOrTableName = alias != null ? alias : primaryTableName;

            String fkPropertyPath = getColumnPath(mapping, persistentClass, aliasOrTableName);

            Class<T> fkEntityClass = persistentClassSubtable;
            String fkTableName = mapping.convertToColumn(fkEntityClass, "entity");

            String fkId = primaryTabJoinCol == null ? "pk" : primaryTabJoinCol;
            final String fkPrimaryId =  mapping.convertToColumn(fkEntityClass, fkId);
            String tmpAlias = "_" + createRandomAlias();
            String sqlFilter = filter.toSqlString(mapping, fkEntityClass, tmpAlias) 
                    + " and " + fkPropertyPath + " = " + tmpAlias + "." + fkPrimaryId;
            String sql = exists ? "" : "not ";
            sql += "exists (select 1 from " + fkTableName + " " + tmpAlias + " where " + sqlFilter + ")";
            return sql;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof AbstractExistsFilter)) return false;
            AbstractExistsFilter<?> that = (AbstractExistsFilter<?>) o;
            return filter.equals(that.filter) &&
                    persistentClassSubtable.equals(that.persistentClassSubtable);
        }

        @Override
        public int hashCode() {
            return Objects.hash(filter, persistentClassSubtable);
        }
    }

    // Compares the result of an SQL function call against one value. Only the SQL form is
    // supported: the three-argument toString always throws UnsupportedOperationException.
    public static class FunctionFilter extends AbstractPropertyFilter implements ISimpleFilter {

        private final String function;

        private final Object value;

        private final Object[] args;

        private boolean castOperandToText = false;

        public FunctionFilter(String propertyName, FilterType equals, String function, Object value, Object[] args) {
            this(propertyName, equals, function, false, value, args);
        }

        public FunctionFilter(String propertyName, FilterType equals, String function, boolean castOperandToText, Object value, Object[] args) {
            super(propertyName, equals);
            this.function = function;
            this.value = value;
            this.args = args;
            this.castOperandToText = castOperandToText;
        }

        @Override
        public String toString(final Class persistentClass, final String alias,
                               final Map<String, WSFkProperty> fkPropsMap) {
            throw new UnsupportedOperationException("Neni podporovano v HQL.");
        }

        /**
         * For example, function "lower", args {"name"}, propertyName "name", column "t.nm" and
         * value "x" give generateGenericExpression("lower(t.nm)", EQUALS, "x", ...); with
         * castOperandToText the operand becomes "cast(t.nm as text)". Other String args are
         * single-quoted with quotes doubled, so O'Brien becomes 'O''Brien'. Non-String args are
         * appended by their toString. Elements of args must be non-null, since each is tested with
         * equals.
         */
        @Override
        public String toSqlString(WSMapping mapping, Class persistentClass, String alias) {
            if (mapping == null) {
                throw new IllegalArgumentException("mapping cannot be null");
            }
            if (persistentClass == null) {
                throw new IllegalArgumentException("persistentClass cannot be null");
            }
            String operandName = getColumnPath(mapping, persistentClass, alias);

            StringBuilder sb = new StringBuilder();
            int i = 0;
            for (Object arg : args) {

                // the argument naming the filtered property is replaced by its column
                if (arg.equals(propertyName) || arg.equals(columnPath) ) {
                    if (castOperandToText) {
                        sb.append("cast(" + operandName + " as text)");
                    } else {
                        sb.append(operandName);
                    }
                } else if (arg instanceof String) {
                    sb.append("'" + ((String) arg).replace("'", "''") + "'");
                } else {
                    sb.append(arg);
                }

                // The counter adds ", " after every argument except the last, so one argument
                // yields no separator.
                i++;
                if (i < args.length) {
                    sb.append(", ");
                }
            }

            String sqlExp = WSQueryUtil.generateGenericExpression(function + "(" + sb.toString() + ")", filterType, value, valSetting);
            return WSQueryUtil.stripJdbcTemporalEscapes(sqlExp);
        }

        /**
         * Lists the raw args without resolving any column, so the output is for display only.
         */
        @Override
        public String toString() {
            return function + "(" + WSStringUtils.join(args, ", ") + ")";
        }

        @Override
        public int hashCode() {
            int result = 23;
            result = HashCodeUtil.hash(result, name);
            result = HashCodeUtil.hash(result, propertyName);
            result = HashCodeUtil.hash(result, filterType);
            result = HashCodeUtil.hash(result, function);
            result = HashCodeUtil.hash(result, args);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if ((obj == null) || (obj.getClass() != this.getClass())) {
                return false;
            }
            FunctionFilter f2 = (FunctionFilter) obj;
            return WSValidationUtil.equals(this.name, f2.name) 
                    && WSValidationUtil.equals(this.propertyName, f2.propertyName) 
                    && WSValidationUtil.equals(this.filterType, f2.filterType)
                    && WSValidationUtil.equals(this.function, f2.function)
                    && WSValidationUtil.equals(this.args, f2.args);
        }

        /**
         * Also overwrites, in place, the first element of args equal to propertyName with the
         * column path. toSqlString then recognises that element through its columnPath comparison.
         * For example, args {"name", 3} with setColumnPath("t.nm") become {"t.nm", 3}; a second
         * "name" element would stay unchanged because of the break.
         */
        @Override
        public void setColumnPath(String columnPath) {
            super.setColumnPath(columnPath);

            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                if (arg.equals(propertyName)) {
                    args[i] = columnPath;
                    break;
                }
            }
        }
    }

    // Flattens the tree and gives each AbstractPropertyFilter leaf the setting bl holds for its
    // property. decomposeFilter descends only through LogicalFilter, so a NotFilter stays a leaf
    // and gets no setting. For a SubselectFilter, the inner filter gets its setting from the BL of
    // the form reached through the property, provided bl is a WSValueObjectBL and the form id is
    // not -1. IllegalArgumentException from that lookup is logged, and the remaining filters are
    // still processed.
    public static void applyValSettingsToFilter(WSFilter filter, WSValidationBL bl) {
        LOG.debug("applyValSettingsToFilter(filter={}, bl={})", filter, bl);
        List<WSFilter> update = decomposeFilter(filter);
        for (WSFilter f : update) {
            if (f instanceof AbstractPropertyFilter) {
                String propertyName = ((AbstractPropertyFilter) f).getPropertyName();

                WSValSetting vs = bl.getValidationSettingNoCheck(propertyName);
                f.setValSettings(vs);

                if (f instanceof SubselectFilter) {
                    // The cast holds because the SubselectFilter constructor only accepts
                    // AbstractPropertyFilter.
                    AbstractPropertyFilter inner = (AbstractPropertyFilter) ((SubselectFilter) f).getFilter();

                    if (bl instanceof WSValueObjectBL) {
                        try {
                            int fkPropertyFormId = ((WSValueObjectBL)bl).getFkPropertyFormId(propertyName);
                            if (fkPropertyFormId != -1) {
                                WSValueObjectBL innerBL = ((WSValueObjectBL)bl).getVoBL(fkPropertyFormId);
                                WSValSetting vsInner = innerBL.getValidationSettingNoCheck(inner.getPropertyName());
                                inner.setValSettings(vsInner);
                            }
                        } catch (IllegalArgumentException e) {
                            LOG.error(e.getMessage(), e);
                        }
                    }
                }
            }
        }
    }

    // Returns the non-LogicalFilter leaves in depth-first order; for example, and(a, or(b, c))
    // gives [a, b, c] and a null filter gives an empty list. NotFilter and other wrappers are
    // returned as leaves, not opened.
    public static List<WSFilter> decomposeFilter(WSFilter filter) {
        List<WSFilter> filters = new ArrayList<>();
        if (filter instanceof LogicalFilter) {
            WSFilter[] f = ((LogicalFilter) filter).getFilters();
            for (WSFilter ff : f) {
                filters.addAll(decomposeFilter(ff));
            }
        } else if (filter != null) {
            filters.add(filter);
        }
        return filters;
    }

    // Lets SimpleFilter share toStringImpl between the property-path and column forms; the path is
    // computed only when no virtual-field expression is found.
    private interface PathProvider {
        String getPath();
    }

    // Lets LogicalFilter choose per call whether each child is rendered with toString or
    // toSqlString.
    private interface FilterPathProvider {
        String getPath(WSFilter filter);
    }

    // Hashes 16 fresh random bytes with SHA-1 and wraps the 40 hex digits in "$", giving a
    // 42-character alias that is distinct on each call.
    static String createRandomAlias() {
        SecureRandom ng = new SecureRandom();
        byte[] randomBytes = new byte[16];
        ng.nextBytes(randomBytes);
        return "$" + DigestUtils.sha1Hex(randomBytes) + "$";
    }
}
