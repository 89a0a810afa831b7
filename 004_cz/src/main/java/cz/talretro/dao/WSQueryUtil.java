/*
 * Builds query filter fragments as text (SQL or HQL conditions) from a property name, a FilterType
 * and zero, one, two or an array of values. The methods for dates, logic values, numbers, strings
 * and objects accept only the filter types that suit that type. They rewrite EMPTY and NOT_EMPTY
 * into a type-specific test and delegate to the generateGenericExpression overloads. Values become
 * literals through convertToSimpleParam or, for LIKE filters, convertToLikeParam, and both escape
 * quotes and backslashes in text. The public static fields are shared by all calls, so reassigning
 * them changes every later result.
 */
package cz.talretro.dao;

import cz.talretro.config.WSConfig;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.WSValueObject;

import java.sql.Timestamp;
import java.util.Calendar;

import org.apache.log4j.Logger;

public class WSQueryUtil implements WSQueryConstants {
	private static final Logger LOG = Logger.getLogger(WSQueryUtil.class);
	
	private WSQueryUtil() {
		// utility class, not instantiable
	}
	

	// -----------------------
	// public data conversions
	// -----------------------

	public static String generateDateExpression(String propertyName, FilterType filterType) {
		String filter = null;
		
		// Without a value, dates treat EMPTY as IS NULL and NOT_EMPTY as IS NOT NULL; every type
		// not listed throws UnsupportedOperationException.
		switch (filterType) {
		case NULL:
		case NOT_NULL:
			filter = generateGenericExpression(propertyName, filterType);
			break;
			
		case EMPTY:
			filter = generateGenericExpression(propertyName, FilterType.NULL);
			break;

		case NOT_EMPTY:
			filter = generateGenericExpression(propertyName, FilterType.NOT_NULL);
			break;

		default:
			throw new UnsupportedOperationException(
					createFilterErrorMessage(filterType));
		}
		
		return filter;
	}
	
	public static String generateDateExpression(String propertyName, FilterType filterType, Calendar value) {
		String filter = null;
		
		// Comparisons go to the one-value generic method. BETWEEN also goes there and is rejected,
		// because a range needs the two-value overload. LIKE-style types throw here, and remaining
		// types such as NULL or EMPTY fall back to the no-value overload, ignoring the value.
		switch (filterType) {
		case EQUALS:
		case NOT_EQUALS:
		case LESSER:
		case LESSER_OR_EQUALS:
		case GREATER:
		case GREATER_OR_EQUALS:
		case BETWEEN:
			filter = generateGenericExpression(propertyName, filterType, value);
			break;
			
		case CONTAINS:
		case NOT_CONTAINS:
		case BEGINS:
		case ENDS:
			throw new UnsupportedOperationException(
					createFilterErrorMessage(filterType));

		default:
			filter = generateDateExpression(propertyName, filterType);
			break;
		}
		
		return filter;
	}
	

	public static String generateDateExpression(String propertyName, FilterType filterType,
			Calendar value1, Calendar value2) {
		String filter = null;
		
		// Only BETWEEN uses both bounds, each Calendar formatted by
		// WSFormatUtil.formatToShortSqlDate; other types drop value2 and reuse the one-value
		// overload.
		switch (filterType) {
		case BETWEEN:
			filter = generateGenericExpression(propertyName, filterType, value1, value2);
			break;
			
		default:
			filter = generateDateExpression(propertyName, filterType, value1);
			break;
		}
		
		return filter;
	}


	/**
	 * The array overload accepts only IN and NOT_IN.
	 */
	public static String generateDateExpression(String propertyName, FilterType filterType, Object[] values) {
		return generateGenericExpression(propertyName, filterType, values);
	}
	

	public static String generateLogicExpression(String propertyName, FilterType filterType) {
		String filter = null;
		
		// Logic properties map EMPTY to FALSE and NOT_EMPTY to TRUE, so ("active", EMPTY) yields
		// "active = 'false'" with the default FALSE_VALUE; NULL and NOT_NULL are rejected.
		switch (filterType) {
		case NULL:
		case NOT_NULL:
			throw new UnsupportedOperationException(
					createFilterErrorMessage(filterType));

		case EMPTY:
			// insert FALSE
			filter = generateGenericExpression(propertyName, FilterType.FALSE);
			break;

		case NOT_EMPTY:
			// insert TRUE 
			filter = generateGenericExpression(propertyName, FilterType.TRUE);
			break;
			
		case TRUE:
		case FALSE:
			filter = generateGenericExpression(propertyName, filterType);
			break;

		default:
			throw new UnsupportedOperationException(
					createFilterErrorMessage(filterType));
		}
		
		return filter;
	}


	public static String generateNumberExpression(String propertyName, FilterType filterType) {
		String filter = null;
		
		switch (filterType) {
		case NULL:
		case NOT_NULL:
			throw new UnsupportedOperationException(
					createFilterErrorMessage(filterType));

		// Numbers treat zero as empty: ("n.count", EMPTY) gives "n.count = 0" and NOT_EMPTY gives
		// "n.count <> 0".
		case EMPTY:
			filter = propertyName + " = " + 0;
			break;

		case NOT_EMPTY:
			filter = propertyName + " <> " + 0;
			break;

		default:
			throw new UnsupportedOperationException(
					createFilterErrorMessage(filterType));
		}
		
		return filter;
	}
	
	
	public static String generateNumberExpression(String propertyName, FilterType filterType, Object value) {
		String filter = null;
		
		// Same routing as the one-value date overload; non-text values are printed through
		// toString by convertToSimpleParam.
		switch (filterType) {
		case EQUALS:
		case NOT_EQUALS:
		case LESSER:
		case LESSER_OR_EQUALS:
		case GREATER:
		case GREATER_OR_EQUALS:
		case BETWEEN:
			filter = generateGenericExpression(propertyName, filterType, value);
			break;
			
		case CONTAINS:
		case NOT_CONTAINS:
		case BEGINS:
		case ENDS:
			throw new UnsupportedOperationException(
					createFilterErrorMessage(filterType));

		default:
			filter = generateNumberExpression(propertyName, filterType);
			break;
		}
		
		return filter;
	}


	public static String generateNumberExpression(String propertyName, FilterType filterType,
			Object value1, Object value2) {
		String filter = null;
		
		switch (filterType) {
		case BETWEEN:
			filter = generateGenericExpression(propertyName, filterType, value1, value2);
			break;
			
		default:
			filter = generateNumberExpression(propertyName, filterType, value1);
			break;
		}
		
		return filter;
	}


	public static String generateNumberExpression(String propertyName, FilterType filterType, Object[] values) {
		return generateGenericExpression(propertyName, filterType, values);
	}


	public static String generateStringExpression(String propertyName, FilterType filterType) {
		String filter = null;
		
		// Strings treat the empty literal as empty, so EMPTY gives "name = ''". NULL and NOT_NULL
		// are also supported. For other types the error text also carries the filter type in
		// quotes.
		switch (filterType) {
		case NULL:
		case NOT_NULL:
			filter = generateGenericExpression(propertyName, filterType);
			break;

		case EMPTY:
			filter = propertyName + " = " + "''";
			break;

		case NOT_EMPTY:
			filter = propertyName + " <> " + "''";
			break;

		default:
			throw new UnsupportedOperationException(
					createFilterErrorMessage(filterType) +
					" '" + filterType + "'!");
		}
		
		return filter;
	}
	

	public static String generateStringExpression(String propertyName, FilterType filterType, String value) {
		String filter = null;
		
		// Text is the only type that passes CONTAINS, NOT_CONTAINS, BEGINS and ENDS on to the
		// generic method, which turns them into LIKE expressions.
		switch (filterType) {
		case EQUALS:
		case NOT_EQUALS:
		case LESSER:
		case LESSER_OR_EQUALS:
		case GREATER:
		case GREATER_OR_EQUALS:
		case BETWEEN:
			filter = generateGenericExpression(propertyName, filterType, value);
			break;
			
		case CONTAINS:
		case NOT_CONTAINS:
		case BEGINS:
		case ENDS:
			filter = generateGenericExpression(propertyName, filterType, value);
			break;
			
		default:
			filter = generateStringExpression(propertyName, filterType);
			break;
		}
		
		return filter;
	}
	

	public static String generateStringExpression(String propertyName, FilterType filterType,
			String value1, String value2) {
		String filter = null;
		
		switch (filterType) {
		case BETWEEN:
			filter = generateGenericExpression(propertyName, filterType, value1, value2);
			break;
			
		default:
			filter = generateStringExpression(propertyName, filterType, value1);
			break;
		}
		
		return filter;
	}


	public static String generateStringExpression(String propertyName, FilterType filterType, Object[] values) {
		return generateGenericExpression(propertyName, filterType, values);
	}
	

	public static String generateObjectExpression(String propertyName, FilterType filterType) {
		String filter = null;
		
		// Objects support only null tests, with EMPTY and NOT_EMPTY as aliases for NULL and
		// NOT_NULL.
		switch (filterType) {
		case NULL:
		case NOT_NULL:
			// pouze tyto podporuje
			filter = generateGenericExpression(propertyName, filterType);
			break;

		case EMPTY:
			filter = generateGenericExpression(propertyName, FilterType.NULL);
			break;

		case NOT_EMPTY:
			filter = generateGenericExpression(propertyName, FilterType.NOT_NULL);
			break;

		default:
			throw new UnsupportedOperationException(
					createFilterErrorMessage(filterType));
		}
		
		return filter;
	}
	
	public static String generateObjectExpression(String propertyName, FilterType filterType, Object value) {
		String filter = null;
		
		// Objects compare only for equality; a WSValueObject is compared by its getId() value, so
		// an Integer id of 42 with EQUALS gives "owner = 42".
		switch (filterType) {
		case EQUALS:
		case NOT_EQUALS:
			filter = generateGenericExpression(propertyName, filterType, value);
			break;

		case LESSER:
		case LESSER_OR_EQUALS:
		case GREATER:
		case GREATER_OR_EQUALS:
		case BETWEEN:
			throw new UnsupportedOperationException(
					createFilterErrorMessage(filterType));
			
		case CONTAINS:
		case NOT_CONTAINS:
		case BEGINS:
		case ENDS:
			throw new UnsupportedOperationException(
					createFilterErrorMessage(filterType));

		default:
			filter = generateObjectExpression(propertyName, filterType);
			break;
		}
		
		return filter;
	}


	public static String generateObjectExpression(String propertyName, FilterType filterType, Object[] values) {
		return generateGenericExpression(propertyName, filterType, values);
	}
	

	/**
	 * Lowest-level no-value builder. EMPTY, NOT_EMPTY and every value-taking type throw here,
	 * which is why callers translate EMPTY before delegating.
	 */
	public static String generateGenericExpression(String propertyName, FilterType filterType) {
		String filter = null;
		
		switch (filterType) {
		case NULL:
			filter = propertyName + " IS NULL";
			break;
			
		case NOT_NULL:
			filter = propertyName + " IS NOT NULL";
			break;
			
		case EMPTY:
		case NOT_EMPTY:
			throw new UnsupportedOperationException(
					createFilterErrorMessage(filterType));

		case TRUE:
			filter = propertyName + " = " + TRUE_VALUE;
			break;
			
		case FALSE:
			filter = propertyName + " = " + FALSE_VALUE;
			break;

		default:
			throw new UnsupportedOperationException(
					createFilterErrorMessage(filterType));
		}

		return filter;
	}
	
	
	/**
	 * Literals used by TRUE and FALSE filters; being public and non-final, reassigning them
	 * changes every later logic expression.
	 */
	public static String TRUE_VALUE = "'true'";
	public static String FALSE_VALUE = "'false'";
	/**
	 * When true, LIKE expressions compare upper-cased text on both sides.
	 */
	public static boolean CASE_SENSITIVE = true;
	
	
	/**
	 * Each comparison maps to its operator with the value rendered by convertToSimpleParam. For
	 * example, ("price", GREATER_OR_EQUALS, 10) gives "price >= 10" and ("name", EQUALS, "O'Hara")
	 * gives "name = 'O''Hara'". BETWEEN is refused because it needs two values, and types without
	 * a value fall through to the no-value overload.
	 */
	public static String generateGenericExpression(String propertyName, FilterType filterType, Object value) {
		String filter = null;
		
		switch (filterType) {
		case EQUALS:
			filter = propertyName + " = " + convertToSimpleParam(value);
			break;
			
		case NOT_EQUALS:
			filter = propertyName + " <> " + convertToSimpleParam(value);
			break;
			
		case LESSER:
			filter = propertyName + " < " + convertToSimpleParam(value);
			break;
			
		case LESSER_OR_EQUALS:
			filter = propertyName + " <= " + convertToSimpleParam(value);
			break;
			
		case GREATER:
			filter = propertyName + " > " + convertToSimpleParam(value);
			break;
			
		case GREATER_OR_EQUALS:
			filter = propertyName + " >= " + convertToSimpleParam(value);
			break;
			
		case BETWEEN:
			throw new UnsupportedOperationException(
					createFilterErrorMessage(filterType));
			
		case CONTAINS:
			// The last two flags choose where % goes: CONTAINS wraps both ends, BEGINS adds it
			// only after the text, ENDS only before it; the first flag selects NOT LIKE.
			filter = generateLikeExpression(propertyName, value, false, true, true);
			break;
			
		case NOT_CONTAINS:
			filter = generateLikeExpression(propertyName, value, true, true, true);
			break;
			
		case BEGINS:
			filter = generateLikeExpression(propertyName, value, false, false, true); 
			break;
			
		case ENDS:
			filter = generateLikeExpression(propertyName, value, false, true, false); 
			break;

		default:
			filter = generateGenericExpression(propertyName, filterType);
			break;
		}
		
		return filter;
	}
	
	
	private static String generateLikeExpression(
			String propertyName, Object value,
			boolean negation, boolean anyBegins, boolean anyEnds) {
		String operator = negation ? " NOT LIKE " : " LIKE ";
		
		String operand = propertyName;
		String param = convertToLikeParam(value, anyBegins, anyEnds);
		
		// pri nastavenem priznaku se operand i parametr prevedou do velkych pismen
		if (CASE_SENSITIVE) {
			// explicitni cast na text
			operand = "UPPER(cast(" + propertyName + " as text))";
			// The pattern is upper-cased after escaping and quoting, which leaves quotes, % and
			// backslashes as they are. ("name", CONTAINS, "ab") thus gives "UPPER(cast(name as
			// text)) LIKE '%AB%'", or "name LIKE '%ab%'" when the flag is off.
			param = param.toUpperCase();
		}
		
		return operand + operator + param;
	}


	public static String generateGenericExpression(String propertyName, FilterType filterType, Object value1, Object value2) {
		String filter = null;
		
		switch (filterType) {
		case BETWEEN:
			// Both bounds are rendered independently, e.g. ("age", BETWEEN, 18, 65) gives "age
			// BETWEEN 18 AND 65"; other types ignore value2.
			filter = propertyName + " BETWEEN " + convertToSimpleParam(value1) + " AND " + convertToSimpleParam(value2);
			break;

		default:
			filter = generateGenericExpression(propertyName, filterType, value1);
			break;
		}
		
		return filter;
	}


	public static String generateGenericExpression(String propertyName, FilterType filterType, Object[] values) {
		// Values are rendered before the type is checked, so a bad element fails even for an
		// unsupported type. {"a", "b"} with IN gives "code IN ('a','b')", and an empty array gives
		// "code IN ()".
		String paramStr = convertForInterval(values);

		String filter = null;
		
		switch (filterType) {
		case IN:
			filter = propertyName + " IN (" + paramStr + ")";
			break;
			
		case NOT_IN:
			filter = propertyName + " NOT IN (" + paramStr + ")";
			break;

		default:
			throw new UnsupportedOperationException(
					createFilterErrorMessage(filterType));
		}
		
		return filter;
	}

	
	/**
	 * HQL test of collection membership, e.g. ("p.tags", IN_ELEMENTS, 5) gives "5 in
	 * elements(p.tags)"; only IN_ELEMENTS and NOT_IN_ELEMENTS are accepted.
	 */
	public static String generateInElementsHqlExpression(String propertyName,
			FilterType filterType, Object value) {
		String valueStr = convertToSimpleParam(value);
		
		String filter = null;

		switch (filterType) {
		case IN_ELEMENTS:
			filter = valueStr + " in elements(" + propertyName + ")";
			break;

		case NOT_IN_ELEMENTS:
			filter = valueStr + " not in elements(" + propertyName + ")";
			break;

		default:
			throw new UnsupportedOperationException(
					createFilterErrorMessage(filterType));
		}

		return filter;
	}

	
	public static String generateInElementsSqlExpression(String idPropertyName,
			FilterType filterType, Object value, WSHibernateSetInfo setInfo) {
		String valueStr = convertToSimpleParam(value);
		
		// The subquery reads setInfo's table key column from the join table rows whose join key
		// equals idPropertyName, and the value is checked against that list. It is built before
		// the switch, so a null setInfo throws NullPointerException even for a type that would be
		// rejected.
		String filter = "(select " + setInfo.getTablePriKeyColumn() + " from "
				+ setInfo.getJoinTableName() + " where " + setInfo.getJoinKeyColumn()
				+ " = " + idPropertyName + ")";
		
		switch (filterType) {
		case IN_ELEMENTS:
			filter = valueStr + " in " + filter;
			break;

		case NOT_IN_ELEMENTS:
			filter = valueStr + " not in " + filter;
			break;

		default:
			throw new UnsupportedOperationException(
					createFilterErrorMessage(filterType));
		}

		return filter;
	}

	
	/**
	 * Normalized text and characters are quoted; everything else is printed via toString, so a
	 * null value throws NullPointerException here.
	 */
	private static String convertToSimpleParam(Object value) {
		Object normValue = convertToNormalizedValue(value);
		String valueStr;

		if (normValue instanceof String
				|| normValue instanceof Character) {
			valueStr = "'" + normValue + "'";
		} else {
			valueStr = normValue.toString();
		}
		
		return valueStr;
	}
	
	
	/**
	 * Normalizes by runtime type. A Calendar goes through WSFormatUtil.formatToShortSqlDate, a
	 * WSValueObject becomes its id, and text has each backslash and single quote doubled. A
	 * Timestamp is copied into a Calendar and formatted by formatToSqlDateTimeInMilis. Any other
	 * value passes through unchanged.
	 */
	private static Object convertToNormalizedValue(Object value) {
		Object retVal = value;
		
		if (value instanceof Calendar) {
			retVal = WSFormatUtil.formatToShortSqlDate((Calendar)value);
		} else if (value instanceof WSValueObject) {
			retVal = ((WSValueObject)value).getId();
		} else if (value instanceof String || value instanceof Character) {
			// POZOR - nahrazuj "'" za "''", aby nakonec nevysel "''"
			// zpetne lomitko se zdvojuje stejne jako u LIKE parametru
			retVal = value.toString().replace("\\", "\\\\").replace("'", "''");
		} else if (value instanceof Timestamp) {
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(((Timestamp) value).getTime());
			return WSFormatUtil.formatToSqlDateTimeInMilis(cal);
		}
		
		return retVal;
	}
	
	
	/**
	 * Accepts only String and Character. The text is escaped by replaceWildChars, given a leading
	 * and/or trailing %, then wrapped in quotes. "50%" with both flags becomes '%50\\%%', with the
	 * escape written as two backslash characters.
	 */
	private static String convertToLikeParam(Object value, boolean anyBegins, boolean anyEnds) {
		if (!(value instanceof String)
				&& !(value instanceof Character)) {
			throw new UnsupportedOperationException(
					"Unsupported data type of value for LIKE filter");
		}
		
		String text = replaceWildChars(value.toString());
		
		if (anyBegins) {
			text = "%" + text;
		}
		
		if (anyEnds) {
			text = text + "%";
		}
		
		text = "'" + text + "'";
		
		return text;
	}
	

	// replaces % (any within string) and '_' (any char) to '\%' a '\_', respectively
	public static String[][] WILD_CHARS_REPLACEMENTS = new String[][] {
			{"\\", "\\\\\\\\"}, // don't forget to escape '\' char itself
			{"_", "\\\\_"},
			{"%", "\\\\%"},
			{"'", "''"},
	};
	
	
	private static String replaceWildChars(String input) {
		String output = input;
		
		LOG.debug("TEXT INPUT:  '" + output + "'");
		
		// WILD_CHARS_REPLACEMENTS is applied in table order, backslash first, so backslashes added
		// for _ and % are not doubled again. As Java literals, one backslash becomes four, _ and %
		// gain two leading backslashes, and a quote becomes two quotes.
		for (String[] replRow : WILD_CHARS_REPLACEMENTS) {
			output = output.replace(replRow[0], replRow[1]);
		}
		
		LOG.debug("TEXT OUTPUT: '" + output + "'");

        return output;
	}
	
	
	private static String convertForInterval(Object[] values) {
		StringBuffer sb = new StringBuffer();
		
		// A comma precedes every element but the first, and each element is quoted like a single
		// value.
		for (int i = 0; i < values.length; i++) {
			if (i != 0) {
				sb.append(",");
			}

			String simpleParam = convertToSimpleParam(values[i]);
			sb.append(simpleParam);
		}
		
		return sb.toString();
	}
	

	/**
	 * Builds the exception text via WSConfig.getMessageTitle from a message key, a default text
	 * with a %p placeholder, and the filter type.
	 */
	private static String createFilterErrorMessage(FilterType filterType) {
		return WSConfig.getMessageTitle("queryNelzeNastavitPozadovanyFiltr",
				"Pro tento typ nelze sestavit požadovaný filter typu %p!",
				filterType);
	}	

	/**
	 * Runs replaceWildChars on a fixed sample containing _, %, a quote and brackets, and prints
	 * the result.
	 */
	public static void main(String[] args) {
		String text = "ahoj _ole jak%mas'9[3]4";
		text = replaceWildChars(text);
		
		System.out.println(text);
	}
}
