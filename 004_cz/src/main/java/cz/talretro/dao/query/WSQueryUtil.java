package cz.talretro.dao.query;

import cz.talretro.api.QueryException;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSValSetting;
import cz.talretro.config.val.WSValSettingConstants;
import cz.talretro.dao.WSHibernateSetInfo;
import cz.talretro.service.impl.WSValidationBLImpl;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.WSIdable;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility trida pro vytvareni filtracnich
 * vyrazu v dynamickem HQL.
 *
 */
public final class WSQueryUtil implements WSQueryConstants {

	private static final Logger LOG = LoggerFactory.getLogger(WSQueryUtil.class);

	private static final String LIKE_ESCAPE_CLAUSE = " ESCAPE '!'";

	private static final String[][] WILD_CHARS_REPLACEMENTS = {
		{ "!", "!!" }, 
		{ "_", "!_" }, 
		{ "%", "!%" }
	};

	public static final String TRUE_VALUE = "true";
	public static final String FALSE_VALUE = "false";

	private static final String PROPERTY_NAME_PLACEHOLDER = ":PROPERTY_NAME";
	private static final String HQL_PARAM_PLACEHOLDER = ":PARAM";

	/** Priznak zda v SQL dotazech se pouziji case-sensitive porovnani. */
	private static final boolean CASE_SENSITIVE = true;
	/** SQL klauzule provadejici prevod textu na uppercase. */
	private static final String UPPER_CASE_CLAUSE = "upper(cast(" + PROPERTY_NAME_PLACEHOLDER + " AS text))";

	/** Priznak zda se datova pole v dotazu porovnavaji se zkracenim na den (bez casti casu). */
	private static final boolean DATE_TRUNCATION = true;
	/** SQL klauzule provadejici zkraceni data na den. */
	private static final String DATE_TRUNCATION_CLAUSE = "date_trunc('day', " + PROPERTY_NAME_PLACEHOLDER + ")";

	/** SQL klauzule pro volani funkce ws_lexize nad danym textem. */
	private static final String LEXIZE_CLAUSE = "ws_lexize(" + HQL_PARAM_PLACEHOLDER + ")";

	/**
	 * Privatni konstruktor.
	 */
	private WSQueryUtil() {
	}

	/**
	 * Vytvori HQL vyraz pro datum bez parametru.
	 * Povolene operace: empty, not_empty, null, not_null
	 * 
	 * 
	 */
	public static String generateDateExpression(String propertyName, FilterType filterType) {
		String filter = null;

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
				throw new QueryException(createFilterErrorMessage(filterType));
		}

		return filter;
	}

	/**
	 * Vytvori HQL vyraz pro datum s jednim parametrem.
	 * Povolene operace: equals, not_equals, >, >=, <, <=, empty, not_empty, null, not_null
	 * 
	 * 
	 */
	public static String generateDateExpression(String propertyName, FilterType filterType, Calendar value) {
		String filter;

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

			// case-insensitive filtry
			case CONTAINS:
			case BEGINS_SIMILAR:
			case LIKE_SIMILAR:
			case NOT_LIKE_SIMILAR:
			case NOT_CONTAINS:
			case BEGINS:
			case ENDS:
				throw new QueryException(createFilterErrorMessage(filterType));

			default:
				filter = generateDateExpression(propertyName, filterType);
				break;
		}

		return filter;
	}

	/**
	 * Vytvori HQL vyraz pro datum se dvemi parametry.
	 * Povolene operace: between, equals, not_equals, >, >=, <, <=, empty, not_empty, null, not_null
	 * 
	 * 
	 */
	public static String generateDateExpression(String propertyName, FilterType filterType, Calendar value1, Calendar value2) {
		String filter;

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
	  * Vytvori HQL vyraz pro boolean polozku.
	  * Povolene operace: empty, not empty, true, false
	  * 
	  */
	public static String generateLogicExpression(String propertyName, FilterType filterType) {
		String filter = null;
		switch (filterType) {
			case NULL:
			case NOT_NULL:
				throw new QueryException(createFilterErrorMessage(filterType));

			case EMPTY:
				filter = generateGenericExpression(propertyName, FilterType.FALSE);
				break;
			case NOT_EMPTY:
				filter = generateGenericExpression(propertyName, FilterType.TRUE);
				break;

			case TRUE:
			case FALSE:
				filter = generateGenericExpression(propertyName, filterType);
				break;

			default:
				throw new QueryException(createFilterErrorMessage(filterType));
		}

		return filter;
	}

	/**
	 * Vytvori HQL vyraz pro cislo bez parametru.
	 * Povolene operace: empty, not_empty
	 * 
	 * 
	 */
	public static String generateNumberExpression(String propertyName, FilterType filterType) {
		String filter = null;
		switch (filterType) {

			case NULL:
			case NOT_NULL:
				throw new QueryException(createFilterErrorMessage(filterType));

			case EMPTY:
				filter = propertyName + " = 0";
				break;
			case NOT_EMPTY:
				filter = propertyName + " <> 0";
				break;

			default:
				throw new QueryException(createFilterErrorMessage(filterType));
		}

		return filter;
	}

	/**
	 * Vytvori HQL vyraz pro cislo s jednim parametrem.
	 * Povolene operace: equals, not_equals, >, >=, <, <=, empty, not_empty
	 * 
	 * 
	 */
	public static String generateNumberExpression(String propertyName, FilterType filterType, Object value) {
		String filter;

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

			// case-insensitive filtry
			case CONTAINS:
			case BEGINS_SIMILAR:
			case LIKE_SIMILAR:
			case NOT_LIKE_SIMILAR:
			case NOT_CONTAINS:
			case BEGINS:
			case ENDS:
				throw new QueryException(createFilterErrorMessage(filterType));

			default:
				// zpracovaji se EMPTY, NOT_EMPTY, NULL, NOT_NULL...
				filter = generateNumberExpression(propertyName, filterType);
				break;
		}

		return filter;
	}

	/**
	 * Vytvori HQL vyraz pro cislo s dvemi parametry.
	 * Povolene operace: between, equals, not_equals, >, >=, <, <=, empty, not_empty
	 * 
	 * 
	 */
	public static String generateNumberExpression(String propertyName, FilterType filterType, Object value1, Object value2) {
		String filter;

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

	/**
	 * Vytvori HQL vyraz pro retezec bez parametru
	 * Povolene operace: empty, not_empty, null, not_null
	 * 
	 * 
	 */
	public static String generateStringExpression(String propertyName, FilterType filterType) {
		String filter = null;
		switch (filterType) {
			case NULL:
			case NOT_NULL:
				filter = generateGenericExpression(propertyName, filterType);
				break;
			case EMPTY:
				filter = propertyName + " = ''";
				break;
			case NOT_EMPTY:
				filter = propertyName + " <> ''";
				break;

			default:
				throw new QueryException(createFilterErrorMessage(filterType) + " '" + filterType + "'!");
		}

		return filter;
	}

	/**
	 * Vytvori HQL vyraz pro retezec s jednim parametrem.
	 *  Povolene operace: equals, !equals, like, >, >=, <, <=, empty, not_empty, null, not_null
	 * 
	 * 
	 */
	public static String generateStringExpression(String propertyName, FilterType filterType, String value, WSValSetting vs) {
		String filter;

		switch (filterType) {
			case EQUALS:
			case NOT_EQUALS:
			case LESSER:
			case LESSER_OR_EQUALS:
			case GREATER:
			case GREATER_OR_EQUALS:
			case BETWEEN:
				filter = generateGenericExpression(propertyName, filterType, value, vs);
				break;

			// case-insensitive filtry
			case CONTAINS:
			case BEGINS_SIMILAR:
			case LIKE_SIMILAR:
			case NOT_LIKE_SIMILAR:
			case NOT_CONTAINS:
			case BEGINS:
			case ENDS:
				filter = generateGenericExpression(propertyName, filterType, value, vs);
				break;

			default:
				// zpracovaji se EMPTY, NOT_EMPTY, NULL, NOT_NULL...
				filter = generateStringExpression(propertyName, filterType);
				break;
		}

		return filter;
	}

	/**
	  * Vytvori HQL vyraz pro retezec s jednim parametrem.
	  * Povolene operace: equals, !equals, like, >, >=, <, <=, empty, not_empty, null, not_null
	  * 
	  * 
	  */
	public static String generateStringExpression(String propertyName, FilterType filterType, String value) {
		return generateStringExpression(propertyName, filterType, value, null);
	}

	/**
	 * Vytvori HQL vyraz pro retezec s dvema parametry.
	 * Povolene operace: between, equals, not_equals, >, >=, <, <=, empty, not_empty, null, not_null
	 * 
	 * 
	 */
	public static String generateStringExpression(String propertyName, FilterType filterType, String value1, String value2, WSValSetting vs) {
		String filter;

		switch (filterType) {

			case BETWEEN:
				filter = generateGenericExpression(propertyName, filterType, value1, value2, vs);
				break;
			default:
				filter = generateStringExpression(propertyName, filterType, value1, vs);
				break;
		}

		return filter;
	}

	/**
	 * Vytvori HQL vyraz pro retezec s parametry,
	 * ktere jsou predany v poli
	 * Povolene operace: in, not_in.
	 * 
	 * 
	 */
	public static String generateStringExpression(String propertyName, FilterType filterType, Object[] values, WSValSetting vs) {
		return generateGenericExpression(propertyName, filterType, values, vs);
	}

	/**
	 * Vytvori HQL vyraz pro retezec s parametry,
	 * ktere jsou predany v poli
	 * Povolene operace: in, not_in.
	 * 
	 * 
	 */
	public static String generateStringExpression(String propertyName, FilterType filterType, Object[] values) {
		return generateGenericExpression(propertyName, filterType, values, null);
	}

	/**
	 * Vytvori HQL vyraz pro retezec s parametry,
	 * ktere jsou predany v kolekci
	 * Povolene operace: in, not_in.
	 * 
	 * 
	 */
	public static String generateStringExpression(String propertyName, FilterType filterType, Collection values) {
		return generateGenericExpression(propertyName, filterType, values.toArray(), null);
	}

	/**
	 * Vytvori HQL vyraz pro objekt bez parametru.
	 * Povolene operace: empty, not_empty, null, not_null.
	 * 
	 * 
	 */
	public static String generateObjectExpression(String propertyName, FilterType filterType) {
		String filter = null;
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
				throw new QueryException(createFilterErrorMessage(filterType));
		}

		return filter;
	}

	/**
	 * Vytvori HQL vyraz pro objekt s jednim parametrem.
	 * Povolene operace: equals, not_equals, empty, not_empty, null, not_null.
	 * 
	 * 
	 */
	public static String generateObjectExpression(String propertyName, FilterType filterType, Object value) {
		String filter;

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
				throw new QueryException(createFilterErrorMessage(filterType));

			// case-insensitive filtry
			case CONTAINS:
			case BEGINS_SIMILAR:
			case LIKE_SIMILAR:
			case NOT_LIKE_SIMILAR:
			case NOT_CONTAINS:
			case BEGINS:
			case ENDS:
				throw new QueryException(createFilterErrorMessage(filterType));

			default:
				filter = generateObjectExpression(propertyName, filterType);
				break;
		}

		return filter;
	}

	/**
	 * Vytvori HQL vyraz pro objekt s parametry ulozenymi v poli.
	 * Povolene operace: in, not_in
	 * 
	 * 
	 */
	public static String generateObjectExpression(String propertyName, FilterType filterType, Object[] values) {
		return generateGenericExpression(propertyName, filterType, values, null);
	}

	/**
	 * Vytvori HQL vyraz pro libovolny typ (string, cislo...) bez parametru.
	 * Povolene operace: null, not_null, true, false
	 * 
	 * 
	 */
	public static String generateGenericExpression(String propertyName, FilterType filterType) {
		String filter = null;
		switch (filterType) {
			// univerzalni operace
			case NULL:
				filter = propertyName + " IS NULL";
				break;
			case NOT_NULL:
				filter = propertyName + " IS NOT NULL";
				break;

			case EMPTY:
				throw new QueryException(createFilterErrorMessage(filterType));
			case NOT_EMPTY:
				throw new QueryException(createFilterErrorMessage(filterType));

			case TRUE:
				filter = propertyName + " = " + convertToSimpleParam(true);
				break;

			case FALSE:
				filter = propertyName + " = " + convertToSimpleParam(false);
				break;
				
			default:
				throw new QueryException(createFilterErrorMessage(filterType));
		}

		return filter;
	}

	/**
	 * Vytvori HQL vyraz pro libovolny typ (string, cislo...) s jednim parametrem.
	 * Povolene operace: equals, !equals, >, >=, <, <=, like, null, not_null
	 * 
	 * 
	 */
	public static String generateGenericExpression(String propertyName, FilterType filterType, Object value) {
		return generateGenericExpression(propertyName, filterType, value, null);
	}

	/**
	 * Vytvori HQL vyraz pro libovolny typ s jednim parametrem.
	 * Povolene operace: equals, !equals, >, >=, <, <=, like, null, not_null
	 * 
	 * 
	 */
	public static String generateGenericExpression(String propertyName, FilterType filterType, Object value, WSValSetting vs) {
		String filter;

		switch (filterType) {
			case EQUALS:
				filter = generateSimpleExpression(propertyName, "=", value, vs);
				break;
			case NOT_EQUALS:
				filter = generateSimpleExpression(propertyName, "<>", value, vs);
				break;
			case LESSER:
				filter = generateSimpleExpression(propertyName, "<", value, vs);
				break;
			case LESSER_OR_EQUALS:
				filter = generateSimpleExpression(propertyName, "<=", value, vs);
				break;
			case GREATER:
				filter = generateSimpleExpression(propertyName, ">", value, vs);
				break;
			case GREATER_OR_EQUALS:
				filter = generateSimpleExpression(propertyName, ">=", value, vs);
				break;
			case BETWEEN:
				throw new QueryException(createFilterErrorMessage(filterType));

			// LIKE filtry
			case CONTAINS:
				filter = generateLikeExpression(propertyName, value, false, true, true, vs);
				break;
			case BEGINS_SIMILAR:
				filter = generateSimilarExpression(propertyName, value, false, false, true, vs);
				break;
			case LIKE_SIMILAR:
				filter = generateSimilarExpression(propertyName, value, false, true, true, vs);
				break;
			case NOT_LIKE_SIMILAR:
				filter = generateSimilarExpression(propertyName, value, true, true, true, vs);
				break;
			case NOT_CONTAINS:
				filter = generateLikeExpression(propertyName, value, true, true, true, vs);
				break;
			case BEGINS:
				filter = generateLikeExpression(propertyName, value, false, false, true, vs);
				break;
			case ENDS:
				filter = generateLikeExpression(propertyName, value, false, true, false, vs);
				break;
			case LIKE_EQUALS:
				filter = generateLikeExpression(propertyName, value, false, false, false, vs);
				break;

			default:
				// zpracovaji se EMPTY, NOT_EMPTY, NULL, NOT_NULL...
				filter = generateGenericExpression(propertyName, filterType);
				break;
		}

		return filter;
	}

	/**
	 * Vytvori HQL vyraz pro libovolny typ s dvema parametry.
	 * Povolene operace: between, equals, !equals, >, >=, <, <=, like, null, not_null
	 * 
	 * 
	 */
	public static String generateGenericExpression(String propertyName, FilterType filterType, Object value1, Object value2) {
		return generateGenericExpression(propertyName, filterType, value1, value2, null);
	}

	/**
	 * Vytvori HQL vyraz pro libovolny typ s dvema parametry.
	 * Povolene operace: between, equals, !equals, >, >=, <, <=, like, null, not_null
	 * 
	 * 
	 */
	public static String generateGenericExpression(String propertyName, FilterType filterType, Object value1, Object value2, WSValSetting vs) {
		String filter;

		switch (filterType) {

			case BETWEEN:
				filter = generateBetweenExpression(propertyName, value1, value2, vs);
				break;

			default:
				filter = generateGenericExpression(propertyName, filterType, value1, vs);
				break;
		}

		return filter;
	}

	/**
	 * Vytvori HQL vyraz pro libovolny typ s parametry
	 * ulozenymi v poli.
	 * Povolene operace: in, not_in
	 * 
	 * 
	 */
	public static String generateGenericExpression(String propertyName, FilterType filterType, Object[] values, WSValSetting vs) {
		String paramStr = convertForInterval(values);

		String propExpression = propertyName;
		if (isSpecificCase(vs)) {
			// adjustace znakovosti parametru dle nastaveni validace
			paramStr = WSValidationBLImpl.adjustParamCase(vs, paramStr);
		} else if ((vs != null) && (WSValSettingConstants.TYPE_ID_STRING == vs.getTypeId())
				&& (filterType == FilterType.IN || filterType == FilterType.NOT_IN)) {
			// kodova polozka - porovnani bez ohledu na velikost pismen
			paramStr = paramStr.toUpperCase();
			propExpression = UPPER_CASE_CLAUSE.replace(PROPERTY_NAME_PLACEHOLDER, propertyName);
		}
		
		String filter;

		switch (filterType) {
			case IN:
				filter = propExpression + " IN (" + paramStr + ")";
				break;
			case NOT_IN:
				filter = propExpression + " NOT IN (" + paramStr + ")";
				break;

			default:
				throw new QueryException(createFilterErrorMessage(filterType));
		}

		if (values.length == 0) {
			// prazdny seznam hodnot: IN nic nevyhovuje, NOT IN vyhovuje vse
			String comment = " /*" + filter + "*/";
			switch (filterType) {
				case IN:
					filter = FALSE_VALUE + comment;
					break;
				case NOT_IN:
					filter = TRUE_VALUE + comment;
					break;
				default:
					break;
			}
		}

		return filter;
	}

	/**
	 * Sestavi HQL vyraz pro inElements, tj. reseni situace, kdy polozka v detailu obsahuje id polozky v jine tabulce.
	 * Povolene operace: in_elements, not_in_elements
	 *
	 * @param propertyName Nazev pole, ktere udrzuje kolekci primarnich klicu.
	 * @param filterType Operace/operator mezi kolekci a hodnotou ve vazbe na propertyName.
	 * @param value Hodnota (entitni id) typove kompatibilni ke kolekci propertyName.
	 * @throws QueryException Pro nepodporovany typ filtru.
	 * 
	 * @return HQL vyraz s 'exists' klicovym slovem.
	 */
	public static String generateInElementsHqlExpression(String propertyName, FilterType filterType, Object value) {
		String valueStr = convertToSimpleParam(value);

		String existsClause = "exists (select 1 from " + propertyName + " _elem where _elem.id = " + valueStr + ")";

		String filter;

		switch (filterType) {
			case IN_ELEMENTS:
				filter = existsClause;
				break;
			case NOT_IN_ELEMENTS:
				filter = "not " + existsClause;
				break;
			default:
				throw new QueryException(createFilterErrorMessage(filterType));
		}

		return filter;
	}

	/**
	 * Sestavi SQL vyraz pro inElements, tj. reseni situace, kdy polozka v detailu obsahuje id polozky v jine tabulce.
	 * Povolene operace: in_elements, not_in_elements
	 *
	 * @param idPropertyName Nazev pole, obsahujici hodnotu klicu.
	 * @param filterType Operace/operator mezi kolekci a hodnotou ve vazbe na idPropertyName.
	 * @param value Hodnota (entitni id) typove kompatibilni ke kolekci.
	 * @param setInfo Informace o vazebni tabulce kolekce.
	 * @throws QueryException Pro nepodporovany typ filtru.
	 * 
	 * @return SQL vyraz.
	 */
	public static String generateInElementsSqlExpression(String idPropertyName, FilterType filterType, Object value, WSHibernateSetInfo setInfo) {
		String valueStr = convertToSimpleParam(value);

		String filter = "(select " + setInfo.getTablePriKeyColumn() + " from " + setInfo.getJoinTableName() + " where " + setInfo.getJoinKeyColumn() + " = " + idPropertyName + ")";
 
		switch (filterType) {
			case IN_ELEMENTS:
				filter = valueStr + " in " + filter;
				break;
			case NOT_IN_ELEMENTS:
				filter = valueStr + " not in " + filter;
				break;
			default:
				throw new QueryException(createFilterErrorMessage(filterType));
		}

		return filter;
	}

	/**
	 * Sestavi SQL vyraz pro (ne)prazdnou kolekci.
	 */
	public static String generateCollectionEmptySqlExpression(String fkColumnPath, boolean empty, WSHibernateSetInfo setInfo) {
		String subselect = "exists (select 1 from " + setInfo.getJoinTableName() + " where " + setInfo.getJoinKeyColumn() + " = " + fkColumnPath + ")";
		return (empty ? "not " : "") + subselect;
	}

	/**
	 * Sestavi vyraz s jednoduchym operatorem.
	 * 
	 * @param propertyName Kanonicke jmeno sloupce. 
	 * @param operator Operator primo uzitelny ve vyrazu.
	 * @param value Porovnavana hodnota.
	 * @param vs Nastaveni validace (pro zpracovani velikosti pismen), muze byt null.
	 * 
	 * @return HQL vyraz s operatorem a hodnotou predanou jako parametr. 
	 */
	private static String generateSimpleExpression(String propertyName, String operator, Object value, WSValSetting vs) {
		
		String operand = propertyName;
		String param = convertToSimpleParam(value);
		
		if ((value instanceof String) && !((String)value).isEmpty()) {
			// upravi znakovost dle nastaveni validace
			if (isSpecificCase(vs)) {
				param = WSValidationBLImpl.adjustParamCase(vs, param);
			} else {
				operand = UPPER_CASE_CLAUSE.replace(PROPERTY_NAME_PLACEHOLDER, propertyName);
				param = param.toUpperCase();
			}
		}
		
		if ((value instanceof Calendar) && !((vs != null) && (WSValSettingConstants.TYPE_ID_DATE == vs.getTypeId()))) {
			/*
			 * Datum by se mel porovnat s truncaci
			 */
			operand = DATE_TRUNCATION_CLAUSE.replace(PROPERTY_NAME_PLACEHOLDER, propertyName);
		}

		String filter = operand + " " + operator + " " + param;
		return filter;
	}

	/**
	 * Sestavi vyraz pro between.
	 * 
	 * @param propertyName Kanonicke jmeno sloupce.
	 * @param value1 Zahajovaci hodnota.
	 * @param value2 Koncova hodnota.
	 * @param vs Nastaveni validace (pro zpracovani velikosti pismen), muze byt null.
	 *  
	 * @return HQL vyraz s operatorem a hodnotou predanou jako parametr. 
	 */
	private static String generateBetweenExpression(String propertyName, Object value1, Object value2, WSValSetting vs) {

		String operand = propertyName;
		String param1 = convertToSimpleParam(value1);
		String param2 = convertToSimpleParam(value2);

		if (value1 instanceof String) {
			if (isSpecificCase(vs)) {
				param1 = WSValidationBLImpl.adjustParamCase(vs, param1);
				param2 = WSValidationBLImpl.adjustParamCase(vs, param2);
			} else {
				operand = UPPER_CASE_CLAUSE.replace(PROPERTY_NAME_PLACEHOLDER, propertyName);
				param1 = param1.toUpperCase();
				param2 = param2.toUpperCase();
			}
		}

		if ((value1 instanceof Calendar) && !((vs != null) && (WSValSettingConstants.TYPE_ID_DATE == vs.getTypeId()))) {
			// datum by se mel porovnat s truncaci
			operand = DATE_TRUNCATION_CLAUSE.replace(PROPERTY_NAME_PLACEHOLDER, propertyName);
		}
		
		String filter = operand + " BETWEEN " + param1 + " AND " + param2;
		return filter;
	}

	/**
	 * Sestaveni pro like, not_like.
	 * Ve vyrazu je zahrnut i escape znak
	 * 
	 * @param propertyName Kanonicke jmeno sloupce.
	 * @param value Vstupni hodnota.
	 * @param invertAppliance Priznak zda operace ma byt negovana.
	 * @param anyBegins Priznak zda se pred hodnotu prida zastupny znak '%'.
	 * @param anyEnds Priznak zda se za hodnotu prida zastupny znak '%'.
	 * @param vs Nastaveni validace (pro zpracovani velikosti pismen), muze byt null.
	 */
	private static String generateLikeExpression(String propertyName, Object value, boolean invertAppliance, boolean anyBegins,
																						boolean anyEnds, WSValSetting vs) {

		String operator = (invertAppliance ? " NOT LIKE " : " LIKE ");
		String operand = propertyName;
		String param = convertToLikeParam(value, anyBegins, anyEnds);

		if (isSpecificCase(vs)) {
			// adjustace znakovosti parametru dle nastaveni validace
			param = WSValidationBLImpl.adjustParamCase(vs, param);
		} else {
			operand = UPPER_CASE_CLAUSE.replace(PROPERTY_NAME_PLACEHOLDER, propertyName);
			param = param.toUpperCase();
		}
		
		String filter = operand + operator + param + LIKE_ESCAPE_CLAUSE;

		return filter;
	}

    /**
     * Urci, zda se velikost znaku parametru upravi dle nastaveni validace (true),
     * tj. jde o kodovy typ (0) s upperCase, lowerCase, ciselnikem nebo konstantou.
     * Jinak (false) se porovnava bez ohledu na velikost pismen.
     * @param vs Nastaveni validace, muze byt null.
     * @return Priznak dle popisu.
     */
    private static boolean isSpecificCase(WSValSetting vs) {
    	if (!CASE_SENSITIVE) {
    		return true;
    	}
    	if ((vs != null) && (WSValSettingConstants.TYPE_ID_STRING == vs.getTypeId())) {
    		if (vs.isUpperCase() || vs.isLowerCase() || vs.isLokCiselnik() || vs.isConst()) {
	    		return true;
	    	}
    	}
    	return false;
    }
    
	/**
	 * Sestaveni klauzuli pro similar, not_similar. Ve vyrazu je zahrnut i escape znak.
	 * 
	 * @param propertyName Kanonicke jmeno sloupce (v HQL).
	 * @param value Vstupni hodnota.
	 * @param invertAppliance Priznak zda operace ma byt negovana.
	 * @param anyBegins Priznak zda se pred hodnotu prida zastupny znak '%'.
	 * @param anyEnds Priznak zda se za hodnotu prida zastupny znak '%'.
	 * @param vs Nastaveni validace (pro zpracovani velikosti pismen), muze byt null.
	 * 
	 */
	private static String generateSimilarExpression(String propertyName, Object value, boolean invertAppliance, boolean anyBegins,
																									boolean anyEnds, WSValSetting vs) {

		String operator = (invertAppliance ? " NOT LIKE " : " LIKE ");
		String operand = propertyName;
		String param = convertToLikeParam(value, anyBegins, anyEnds);

		if (isSpecificCase(vs)) {
			// adjustace znakovosti parametru dle nastaveni validace
			param = WSValidationBLImpl.adjustParamCase(vs, param);
		} else {
			operand = UPPER_CASE_CLAUSE.replace(PROPERTY_NAME_PLACEHOLDER, propertyName);
			param = param.toUpperCase();
		}

		operand = LEXIZE_CLAUSE.replace(HQL_PARAM_PLACEHOLDER, operand);
		param = LEXIZE_CLAUSE.replace(HQL_PARAM_PLACEHOLDER, param);

		String filter = operand + operator + param + LIKE_ESCAPE_CLAUSE;
		return filter;
	}
	
	/**
	 * Provede úpravu dat na formát pro příslušný výstupní formát (např.
	 * SQL Date).
	 *
	 * @param value Vstupní hodnota.
	 *
	 * @return Hodnota.
	 */
	public static Object normalizeValueToSqlType(Object value) {
		return SQL_QUERY_FORMAT.normalizeValue(value);
	}

	/**
	 * Provede úpravu dat na formát pro parametr HQL.
	 * 
	 * @param value Vstupní hodnota.
	 * 
	 * @return Upravený řetězec. 
	 */
	public static String convertToSimpleParam(Object value) {
		return QUERY_FORMAT.formatParam(value);
	}

	/**
	 * Odstrani JDBC escape sekvence {d '...'} a {ts '...'}, ponecha jen samotny literal.
	 */
	public static String stripJdbcTemporalEscapes(String sql) {
		if (sql == null || sql.indexOf('{') < 0) {
			return sql;
		}
		return sql.replaceAll("\\{(?:d|ts) ('[^']*')\\}", "$1");
	}

	/**
	 * Provede normalizaci hodnoty pro parametr výrazu.
	 *
	 * @param value Vstupní hodnota.
	 *
	 * @return Normalizovaná hodnota.
	 */
	public static Object convertToNormalizedValue(Object value) {
		return QUERY_FORMAT.normalizeValue(value);
	}

	/**
	 * Upravi text na pouziti ve vyrazu 'like'.
	 * 
	 * @param value Vstupni hodnota, kterou ma predstavovat string.
	 * @param anyBegins Priznak zda se pred hodnotu prida zastupny znak '%'.
	 * @param anyEnds Priznak zda se za hodnotu prida zastupny znak '%'.
	 * 
	 * @return LIKE parametr.
	 * 
	 */
	private static String convertToLikeParam(Object value, boolean anyBegins, boolean anyEnds) {
		if (!(value instanceof String) && !(value instanceof Character)) {
			throw new QueryException(WSConfig.getMessageTitle("unsupportedDataTypeLike",
					"Operátory like, begins, ends vyžadují argument typu řetězec."));
		}

		String text = value.toString();
		text = replaceWildChars(text);

		if (anyBegins) {
			text = "%" + text;
		}
		if (anyEnds) {
			text += "%";
		}
		return QUERY_FORMAT.formatParam(text);
	}

	/**
	 * Nahrazení zástupných znaků ve vstupním textu
	 * (vykřičník, podtržítko, procento) jejich escapovanou variantou s '!'.
	 *
	 * @param input Vstupní text.
	 *
	 * @return Upravený řetězec s nahrazenými zástupnými znaky.
	 */
	private static String replaceWildChars(String input) {
		String output = input;
		LOG.debug("TEXT INPUT:  '{}'", input);
		for (String[] replRow : WILD_CHARS_REPLACEMENTS) {
			output = output.replace(replRow[0], replRow[1]);
		}
		LOG.debug("TEXT OUTPUT: '{}'", output);
		return output;
	}

	/**
	 * Převede pole hodnot pro SQL klauzuli 'in'.
	 * 
	 * @param values Pole hodnot.
	 * 
	 * @return Hodnoty oddělené čárkou.
	 */
	public static String convertForInterval(Object[] values) {

		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < values.length; i++) {

			if (i != 0) {
				sb.append(",");
			}

			String simpleParam = convertToSimpleParam(values[i]);
			sb.append(simpleParam);
		}

		return sb.toString();
	}

	private static String createFilterErrorMessage(FilterType filterType) {
		return WSConfig.getMessageTitle("queryNelzeNastavitPozadovanyFiltr", "Pro tento typ nelze sestavit požadovaný filter typu %p!", filterType);
	}

	public interface QueryFormat<T> {

		Object normalizeValue(T value);

		String formatParam(T value);

	}

	private static final QueryFormat<Object> QUERY_FORMAT = new DefaultQueryFormat();

	private static final QueryFormat<Object> SQL_QUERY_FORMAT = new SqlCompatibleQueryFormat();

	public static class DefaultQueryFormat implements QueryFormat<Object> {

		@Override
		public Object normalizeValue(Object value) {
			Object retVal;
			if ((value instanceof String) || (value instanceof Character)) {
				retVal = value.toString().replace("'", "''").replace("\\", "\\\\");
			} else if (value instanceof Calendar) {
				retVal = WSFormatUtil.formatToShortSqlDate((Calendar) value);

			} else if (value instanceof WSIdable) {
				retVal = ((WSIdable) value).getId();
			} else if (value instanceof Timestamp) {
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(((Timestamp) value).getTime());
				retVal = WSFormatUtil.formatToSqlDateTimeInMilis(cal);

			} else if (value instanceof Boolean) {
				retVal = value;

			} else if ((value instanceof Integer[]) || (value instanceof Double[]) || (value instanceof BigDecimal[])) {
				retVal = "array[" + WSQueryUtil.convertForInterval((Object[])value) + "]";
			} else if (value instanceof Collection) {
				throw new IllegalArgumentException("Neni povolen parametr typu Collection.");
			} else if (value == null) {
				return "";
			} else {
				retVal = value;
			}
			return retVal;
		}

		@Override
		public String formatParam(Object value) {
			Object normValue = normalizeValue(value);
			String valueStr;
			
			if (value instanceof Calendar) {
				// datum ve formatu jdbc escape
				valueStr = "{d '" + normValue + "'}";
			
			} else if (value instanceof Timestamp) {
				valueStr = "{ts '" + normValue + "'}";
				
			} else if ((normValue instanceof String) || (normValue instanceof Character)) {
				valueStr = "'" + normValue + "'";
			
			} else {
				valueStr = String.valueOf(normValue);
			}

			// escape znaku ':', '{', '*' pres chr()
			if (value instanceof String) {
				if (valueStr.contains(":")) {
					valueStr = valueStr.replace(":", "' || chr(58) || '");
					valueStr = "(" + valueStr + ")";
				}
				
				if (valueStr.contains("{")) {
					valueStr = valueStr.replace("{", "' || chr(123) || '");
					valueStr = "(" + valueStr + ")";
				}
				
				if (valueStr.contains("*")) {
					valueStr = valueStr.replace("*", "' || chr(42) || '");
					valueStr = "(" + valueStr + ")";
				}
			}
			
			return valueStr;
		}

	}

	public static class SqlCompatibleQueryFormat implements QueryFormat<Object> {
		@Override
		public Object normalizeValue(Object value) {
			Object retVal;
			if (value instanceof String) {
				retVal = ((String) value).replace("'", "''").replace("\\", "\\\\");
			} else if (value instanceof SqlString) {
				retVal = ((SqlString) value).getValue();
			} else if (value instanceof Calendar) {
				retVal = new java.sql.Date(((Calendar) value).getTimeInMillis());

			} else if (value instanceof WSIdable) {
				retVal = ((WSIdable) value).getId();
			} else if (value instanceof Double) {
				retVal = WSMath.bd((Double) value);
			} else if (value instanceof Integer[]) {
				retVal = WSUtils.convertToIntArray((Integer[])value);
			} else if (value instanceof Double[]) {
				retVal = WSUtils.convertToDoubleArray((Double[])value);
			} else if (value instanceof BigDecimal[]) {
				throw new IllegalArgumentException("Neni povolen parametr typu BigDecimal[].");
			} else if (value instanceof Collection) {
				throw new IllegalArgumentException("Neni povolen parametr typu Collection.");
			} else {
				retVal = value;
			}
			return retVal;
		}

		@Override
		public String formatParam(Object value) {
			return String.valueOf(value);
		}

	}

	public static String getTableNameFromClass(Class<?> clazz) {
		return Optional.ofNullable(clazz)
				.filter(c -> c.getAnnotation(Entity.class) != null)
				.map(c -> c.getAnnotation(Table.class))
				.map(tableAnnotation -> tableAnnotation.name().toLowerCase())
				.orElse(null);
	}

	public static String getPrimaryKeyFromClass(Class<?> clazz) {
		return Arrays.stream(clazz.getMethods())
				.filter(m -> m.getAnnotation(Id.class) != null)
				.findFirst()
				.map(m -> m.getAnnotation(Column.class))
				.map(column -> column.name().toLowerCase())
				.orElse(null);
	}
}
