/*
 * Serializes a WSFilters filter tree into WQL query text in a single pass during construction, so
 * get() afterwards only returns what was built. The private convert(WSFilter) picks a typed
 * overload from the runtime subclass, and the logical, not and subselect overloads call back into
 * it for their children, wrapping each nested part in parentheses or braces. Leaf overloads write
 * the property name and an operator taken from one of two static tables, then pass operands to
 * convertValue. An unknown filter class raises WqlSerializingException, while an unexpected filter
 * type or value class raises IllegalStateException.
 */
package cz.talretro.wql;

import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSQueryConstants.FilterType;
import cz.talretro.vo.WSValueObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

final class WSFilterToWql {
	private static final String DATE_FORMAT = "yyyy-MM-dd";
	/**
	 * Operators followed by one operand, keyed by filter type. Every type listed in the first
	 * SimpleFilter switch group needs an entry here, or the text null would be appended in place
	 * of an operator.
	 */
	private static final Map<FilterType, String> COMPARISON_OPERATORS;
	/**
	 * Operators that stand alone after the property name. EmptyFilter and CollectionEmptyFilter
	 * reuse the EMPTY and NOT_EMPTY entries.
	 */
	private static final Map<FilterType, String> TRIVIAL_OPERATORS;

	static {
		COMPARISON_OPERATORS = new HashMap<FilterType, String>();
		COMPARISON_OPERATORS.put(FilterType.EQUALS, "=");
		COMPARISON_OPERATORS.put(FilterType.NOT_EQUALS, "<>");
		COMPARISON_OPERATORS.put(FilterType.LESSER, "<");
		COMPARISON_OPERATORS.put(FilterType.LESSER_OR_EQUALS, "<=");
		COMPARISON_OPERATORS.put(FilterType.GREATER, ">");
		COMPARISON_OPERATORS.put(FilterType.GREATER_OR_EQUALS, ">=");
		COMPARISON_OPERATORS.put(FilterType.CONTAINS, "like");
		COMPARISON_OPERATORS.put(FilterType.NOT_CONTAINS, "not like");
		COMPARISON_OPERATORS.put(FilterType.BEGINS, "begins with");
		COMPARISON_OPERATORS.put(FilterType.BEGINS_SIMILAR, "begins similar");
		COMPARISON_OPERATORS.put(FilterType.LIKE_SIMILAR, "like similar");
		COMPARISON_OPERATORS.put(FilterType.NOT_LIKE_SIMILAR, "not like similar");
		COMPARISON_OPERATORS.put(FilterType.ENDS, "ends with");
		TRIVIAL_OPERATORS = new HashMap<FilterType, String>();
		TRIVIAL_OPERATORS.put(FilterType.NULL, "is null");
		TRIVIAL_OPERATORS.put(FilterType.NOT_NULL, "is not null");
		TRIVIAL_OPERATORS.put(FilterType.EMPTY, "is empty");
		TRIVIAL_OPERATORS.put(FilterType.NOT_EMPTY, "is not empty");
		TRIVIAL_OPERATORS.put(FilterType.TRUE, "is true");
		TRIVIAL_OPERATORS.put(FilterType.FALSE, "is false");
	}

	/**
	 * Shared by all the recursive convert calls. Nothing ever resets it, so one instance
	 * serializes exactly one filter.
	 */
	private final StringBuilder result = new StringBuilder();

	/**
	 * The conversion runs here, so an unsupported filter throws from the constructor rather than
	 * from get().
	 */
	WSFilterToWql(WSFilters.WSFilter filter) throws WqlSerializingException {
		convert(filter);
	}

	String get() {
		return result.toString();
	}

	/**
	 * Each branch casts before calling, so overload resolution picks the typed convert instead of
	 * this one. A null filter fails every instanceof test and reaches the last branch.
	 */
	private void convert(WSFilters.WSFilter filter) throws WqlSerializingException {
		if (filter instanceof WSFilters.SimpleFilter) {
			convert((WSFilters.SimpleFilter) filter);
		} else if (filter instanceof WSFilters.EmptyFilter) {
			convert((WSFilters.EmptyFilter) filter);
		} else if (filter instanceof WSFilters.InFilter) {
			convert((WSFilters.InFilter) filter);
		} else if (filter instanceof WSFilters.InElementsFilter) {
			convert((WSFilters.InElementsFilter) filter);
		} else if (filter instanceof WSFilters.CollectionEmptyFilter) {
			convert((WSFilters.CollectionEmptyFilter) filter);
		} else if (filter instanceof WSFilters.LogicalFilter) {
			convert((WSFilters.LogicalFilter) filter);
		} else if (filter instanceof WSFilters.NotFilter) {
			convert((WSFilters.NotFilter) filter);
		} else if (filter instanceof WSFilters.SubselectFilter) {
			convert((WSFilters.SubselectFilter) filter);
		} else {
			// Null needs its own message because calling getName on it would throw
			// NullPointerException.
			if (filter != null) {
				throw new WqlSerializingException(filter.getName() + " [" + filter.getClass().getName() + "]");
			} else {
				throw new WqlSerializingException("null");
			}
		}
	}

	/**
	 * Backslashes are doubled before quotes are escaped. The reverse order would double the
	 * backslash added for each quote. Example: a"b becomes "a\"b", and c\d becomes "c\\d".
	 */
	private void convertValue(Object value) {
		if (value instanceof Calendar) {
			Calendar cal = (Calendar) value;
			// A new formatter is made per call because SimpleDateFormat holds mutable state. Only
			// the date is written, unquoted, in the JVM default time zone rather than the
			// calendar's own zone.
			SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
			result.append(dateFormat.format(cal.getTime()));
		} else if (value instanceof Number || value instanceof Boolean) {
			result.append(value);
		} else if (value instanceof String) {
			result.append("\"").append(((String) value).replace("\\", "\\\\").replace("\"", "\\\"")).append("\"");
		} else if (value instanceof WSValueObject) {
			// Value objects are written as their id alone, unquoted.
			result.append(((WSValueObject) value).getId());
		} else {
			throw new IllegalStateException("value = " + value);
		}
	}

	/**
	 * One-operand types give property, operator, value: EQUALS on name with value 5 writes name =
	 * 5. BETWEEN writes both values, for example age between 1 and 9.
	 */
	private void convert(WSFilters.SimpleFilter filter) {
		FilterType filterType = filter.getFilterType();
		switch (filterType) {
			case EQUALS:
			case NOT_EQUALS:
			case LESSER:
			case LESSER_OR_EQUALS:
			case GREATER:
			case GREATER_OR_EQUALS:
			case CONTAINS:
			case NOT_CONTAINS:
			case BEGINS_SIMILAR:
			case LIKE_SIMILAR:
			case NOT_LIKE_SIMILAR:
			case BEGINS:
			case ENDS: {
				result.append(filter.getPropertyName()).append(" ").append(COMPARISON_OPERATORS.get(filterType)).append(" ");
				convertValue(filter.getValue1());
				break;
			}
			case NULL:
			case NOT_NULL:
			case EMPTY:
			case NOT_EMPTY:
			case TRUE:
			case FALSE: {
				// No value is read for these types, since the operator alone carries the meaning.
				result.append(filter.getPropertyName()).append(" ").append(TRIVIAL_OPERATORS.get(filterType));
				break;
			}
			case BETWEEN: {
				result.append(filter.getPropertyName()).append(" between ");
				convertValue(filter.getValue1());
				result.append(" and ");
				convertValue(filter.getValue2());
				break;
			}
			default:
				throw new IllegalStateException("filterType = " + filterType);
		}
	}

	/**
	 * A true value selects is empty and false selects is not empty. EmptyType NULL appends null
	 * and a composite filter appends nullsafe, so the full form reads x is not empty null
	 * nullsafe.
	 */
	private void convert(WSFilters.EmptyFilter filter) {
		result
			.append(filter.getPropertyName())
			.append(" ")
			.append(TRIVIAL_OPERATORS.get(filter.getValue() ? FilterType.EMPTY : FilterType.NOT_EMPTY))
			.append(filter.getEmptyType() == WSFilters.EmptyType.NULL ? " null" : "")
			.append(filter.isComposite() ? " nullsafe" : "");
	}

	private void convert(WSFilters.CollectionEmptyFilter filter) {
		result
			.append(filter.getPropertyName())
			.append(" ")
			.append(TRIVIAL_OPERATORS.get(filter.isEmptyFilter() ? FilterType.EMPTY : FilterType.NOT_EMPTY));
	}

	/**
	 * Values are comma-separated inside parentheses: IN over 1 and "a" gives p in (1, "a"), and an
	 * empty array gives p in ().
	 */
	private void convert(WSFilters.InFilter filter) {
		result.append(filter.getPropertyName());
		switch (filter.getFilterType()) {
			case IN:
				result.append(" in ");
				break;
			case NOT_IN:
				result.append(" not in ");
				break;
			default:
				throw new IllegalStateException("filterType = " + filter.getFilterType());
		}
		result.append("(");
		Object[] values = filter.getValues();
		for (int i = 0; i < values.length; i++) {
			if (i != 0) {
				result.append(", ");
			}
			convertValue(values[i]);
		}
		result.append(")");
	}

	/**
	 * Element membership is written as equality or inequality against a single value, for example
	 * tags = 3 for IN_ELEMENTS.
	 */
	private void convert(WSFilters.InElementsFilter filter) {
		result.append(filter.getPropertyName());
		switch (filter.getFilterType()) {
			case IN_ELEMENTS:
				result.append(" = ");
				break;
			case NOT_IN_ELEMENTS:
				result.append(" <> ");
				break;
			default:
				throw new IllegalStateException("filterType = " + filter.getFilterType());
		}
		convertValue(filter.getValue());
	}

	private void convert(WSFilters.LogicalFilter filter) throws WqlSerializingException {
		// A safety-null filter writes only its second child followed by nullsafe, so its array
		// must hold at least two entries. The first child is not written.
		if (filter.isSafetyNull()) {
			convert(filter.getFilters()[1]);
			result.append(" nullsafe");
			return;
		}
		String operator;
		switch (filter.getOperator()) {
			case AND:
				operator = " and ";
				break;
			case OR:
				operator = " or ";
				break;
			default:
				throw new IllegalStateException("operator = " + filter.getOperator());
		}
		WSFilters.WSFilter[] subfilters = filter.getFilters();
		// Every child is parenthesized so mixed and/or nesting keeps its grouping, as in (a = 1)
		// or ((b = 2) and (c = 3)). A single child gives (a = 1) with no operator.
		for (int i = 0; i < subfilters.length; i++) {
			if (i != 0) {
				result.append(operator);
			}
			result.append("(");
			convert(subfilters[i]);
			result.append(")");
		}
	}

	private void convert(WSFilters.NotFilter filter) throws WqlSerializingException {
		// The parentheses make the negation cover the whole inner filter.
		result.append("not (");
		convert(filter.getFilter());
		result.append(")");
	}

	private void convert(WSFilters.SubselectFilter filter) throws WqlSerializingException {
		// The inner filter goes inside braces, as in items.{price > 5}.
		result.append(filter.getPropertyName()).append(".{");
		convert(filter.getFilter());
		result.append("}");
	}
}
