/*
 * Builds grouped sum reports (lists of SumaceGroup) for a business-layer evidence given fields to
 * sum, group-by expressions, an order, an optional period, an optional account expression and a
 * balances flag. createSumyInfo is the entry point: it validates the group-by list, builds a
 * GroupParameters holding SQL projections, filters and joins, reads aggregated rows through voBL
 * and turns each row into a group with value and header lists. It then buckets the groups by their
 * non-date headers, fills in missing date periods, adds opening balances, regroups by date when
 * the first group-by is a date, and finally folds the groups by the expression. The instance keeps
 * state between these steps: periodFilter, the alias map and the expression term lists are set
 * during the run, and prepareGroupParameters appends to groupBy and fields, so one run per
 * instance is what the code supports.
 */
package cz.talretro.service.dok.impl;

import static cz.talretro.dao.query.WSFilters.and;
import static cz.talretro.dao.query.WSFilters.begins;
import static cz.talretro.dao.query.WSFilters.eq;
import static cz.talretro.dao.query.WSFilters.ge;
import static cz.talretro.dao.query.WSFilters.gt;
import static cz.talretro.dao.query.WSFilters.le;
import static cz.talretro.dao.query.WSFilters.lt;
import static cz.talretro.dao.query.WSFilters.ne;
import static cz.talretro.dao.query.WSFilters.or;
import static cz.talretro.dao.query.WSFilters.retainNonNullFilters;
import static cz.talretro.dao.query.WSOrder.asc;
import static cz.talretro.dao.query.WSOrder.desc;
import static cz.talretro.dao.query.WSProjections.coalesce;
import static cz.talretro.dao.query.WSProjections.datePart;
import static cz.talretro.dao.query.WSProjections.discriminateAggregateProjection;
import static cz.talretro.dao.query.WSProjections.distinct;
import static cz.talretro.dao.query.WSProjections.floatingDatePart;
import static cz.talretro.dao.query.WSProjections.groupBy;
import static cz.talretro.dao.query.WSProjections.linkProjection;
import static cz.talretro.dao.query.WSProjections.projectionList;
import static cz.talretro.dao.query.WSProjections.property;
import static cz.talretro.dao.query.WSProjections.substring;

import cz.talretro.api.ApiHelper;
import cz.talretro.api.SumaceGroup;
import cz.talretro.api.SumaceGroupedValue;
import cz.talretro.api.SumaceHeader;
import cz.talretro.api.SumaceValue;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSAbstractRelationHandler.JoinTraverse;
import cz.talretro.dao.query.WSAbstractRelationHandler.PropertyInfo;
import cz.talretro.dao.query.WSFilters.AbstractPropertyFilter;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.dao.query.WSProjections;
import cz.talretro.dao.query.WSProjections.AggregateProjection;
import cz.talretro.dao.query.WSProjections.DateProjection;
import cz.talretro.dao.query.WSProjections.FloatingDateProjection;
import cz.talretro.dao.query.WSProjections.JoinClause;
import cz.talretro.dao.query.WSProjections.JoinProjection;
import cz.talretro.dao.query.WSProjections.JoinValue;
import cz.talretro.dao.query.WSProjections.PropertyProjection;
import cz.talretro.dao.query.WSProjections.WSAbstractSimpleProjection;
import cz.talretro.dao.query.WSProjections.WSProjection;
import cz.talretro.dao.query.WSProjections.WSProjectionList;
import cz.talretro.dao.query.WSRelationHandler;
import cz.talretro.exportimport.XmlAliases;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.AbstractSumaceHelper;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.ucto.impl.ObratBLImpl;
import cz.talretro.service.vyk.impl.DanovaEvidenceBLImpl;
import cz.talretro.util.WSBeanUtils;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.nast.UcetniObdobi;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.SerializationException;
import org.apache.commons.lang3.SerializationUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Extends AbstractSumaceHelper, which receives the same voBL; the fixLabels step used after row
 * conversion comes from that parent.
 */
public class GroupedSumaceHelper extends AbstractSumaceHelper {

	private static final Logger LOG = LoggerFactory.getLogger(GroupedSumaceHelper.class);
    /**
     * Formats java.time values to the year-month text used for rokMesic headers, so all temporal
     * types render the same way.
     */
    private final static DateTimeFormatter DATE_MONTH_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM");
	
	/**
	 * Kept alongside the copy passed to the parent because every query, message lookup and
	 * property translation in this class goes through it.
	 */
	private WSValueObjectBLImpl voBL;
	/**
	 * After alias replacement these lists are not treated as read-only: an expression appends to
	 * fields and groupBy, and a plain date group-by entry is rewritten in place to "day(...)".
	 */
	private final List<String> fields;
	private final List<String> groupBy;
	private final List<String> orderBy;
	/**
	 * Raw period parameter (property, from, to); parsed into periodFilter at the start of
	 * createSumyInfo.
	 */
	private List<String> period;
	private String expression;
	private boolean includeBalances;
	/**
	 * Number of group-by entries supplied by the caller, taken before the expression handling
	 * appends its two entries; getSumyByExpression leaves the first this many headers of each
	 * group untouched.
	 */
	private final int initialGroupBySize;

	/**
	 * Default filter pro fieldy, ktere se v orderBy fieldu zapisuji ve tvaru
	 * <nazev fieldu>@A [znak @ nasledovany znakem a] - <e.g. kod@A
	 * neni-spolecnost@A>
	 */
	public static final String PATTERN_ASC = "([^@]+)(@A)?";
	/**
	 * Filter pro fieldy, ktere se v orderBy fieldu zapisuji ve tvaru
	 * <nazev fieldu>@D [znak @ nasledovany znakem d] - <e.g. kod@D
	 * neni-spolecnost@D>
	 */
	public static final String PATTERN_DESC = "([^@]+)@D";

	// konstanty pro groupBy - function field
	private static final String DATE_TYPE = "date";
	private static final String TIMESTAMP_TYPE = "timestamp";
	private static final String CALENDAR_TYPE = "calendar";
	private static final String FISCAL_YEAR = "fiscal-year";
	private static final String FISCAL_YEAR_KOD_KEY = "fiscal-year.kod";
	private static final String FISCAL_YEAR_PLATI_OD_KEY = "fiscal-year.platiOdData";
	private static final String FISCAL_YEAR_PLATI_DO_KEY = "fiscal-year.platiDoData";
	private static final String FLOATING = "floating";
	private static final String EXPRESSION_SUBSTRING = "substring(ucet.kod,1,";
	public final static String EXPRESSION = "expression";

	/**
	 * Parsed period, shared by the floating date projections, the missing-period fill,
	 * fillGroupBorders and the balance start date; null when no period was given.
	 */
	private PeriodFilter periodFilter;

	/**
	 * Prefixes parsed from the expression. With expression "31+32-321", splitting on "+" gives
	 * "31" and "32-321"; the first term of each part is added and the rest are subtracted, so the
	 * additions are 31 and 32 and the subtraction is 321.
	 */
	private List<String> additionExpressions;
	private List<String> subtractExpressions;
	
	/**
	 * Maps the resolved property path back to the name the caller used, so headers and values come
	 * out under the caller's spelling; when two aliases resolve to the same path, the later one
	 * wins.
	 */
	private Map<String, String> usedAliases = new HashMap<String, String>();
	
	/**
	 * getGroupByFunction returns the first entry that is a prefix of a group-by string, so any
	 * group-by that begins with one of these words is read as a date function rather than as a
	 * plain property.
	 */
	private static final String[] DATE_PARTS = { FLOATING + "-n-days",
			FLOATING + "-month", FLOATING + "-quarter", FLOATING + "-week",
			FLOATING + "-year", "day", "week", "month", "quarter", "year",
			FISCAL_YEAR };

	public GroupedSumaceHelper(WSValueObjectBLImpl voBL,
			List<String> fields, List<String> groupBy, List<String> orderBy,
			List<String> period, String expression, boolean includeBalances)
			throws WSDaoLocalizedException {
		super(voBL);
		// Must be assigned before the replaceAliases calls below, because replaceAliases reads
		// voBL to look up the value-object class and module key.
		this.voBL = voBL;
		this.fields = replaceAliases(fields);
		this.groupBy = replaceAliases(groupBy);
		this.orderBy = replaceAliases(orderBy);
		this.period = replaceAliases(period);
		this.expression = expression;
		this.includeBalances = includeBalances;
		// Counts the raw list rather than this.groupBy; both have the same size here because
		// replaceAliases maps one entry to one entry.
		this.initialGroupBySize = groupBy != null ? groupBy.size() : 0;
	}
	
	/**
	 * Umožnuje použít aliasy v parametrech
	 * 
	 * @param possibleAliases
	 * 		seznam názvů fieldů, ve kterém se mohou vyskytovat aliasy
	 * 
	 * @return seznam názvů fieldů, ve kterém jsou aliasy nahrazeny původními názvy
	 */
	protected List<String> replaceAliases(List<String> possibleAliases) {
		// A null or empty list is returned as the same object, so in that case later additions to
		// groupBy or fields land in the list the caller passed in.
		if (WSUtils.isNullOrEmpty(possibleAliases)) {
			return possibleAliases;
		}
		
		List<String> origNames = new ArrayList<String>();
		for (String path : possibleAliases) { 
			// A null result means the path contains no alias; the path is then kept as given and
			// nothing is remembered.
			String originalPath = XmlAliases.replaceAliasesInPath(voBL.getVoClass(), voBL.getModulKey(), path);
			if (originalPath != null) {
				rememberAlias(originalPath, path);
			}
			origNames.add(WSUtils.defaultIfNull(originalPath, path));
		}
		
		return origNames;
	}
	
	private void rememberAlias(String propertyName, String aliasName) {
		usedAliases.put(propertyName, aliasName);
	}

	private String restoreAlias(String propertyName) {
		// Falls back to the property name itself when no alias was used for it.
		String aliasName = usedAliases.get(propertyName);
		return aliasName != null ? aliasName : propertyName;
	}

	@Override
	public Collection<SumaceGroup> createSumyInfo() throws WSBusinessException {
		// Runs before any query, so bad substring or floating-n-days syntax, or a floating
		// function used without a period, fails fast with a localized message.
		validateGroupBy();
		boolean prijmyIVydaje = false;
		GroupParameters gpPrijem;
		// Parsed once and stored in the field, because prepareGroupParameters and the later fill
		// and balance steps read periodFilter rather than this local.
		PeriodFilter perF = period != null && !period.isEmpty() ? parsePeriodFilter(period) : null;
		periodFilter = perF;
		List<SumaceGroup> sumyInfo;
		// vnitropodnikove doklady
		if ((voBL instanceof DoklIntBLImpl && !((DoklIntBLImpl) voBL).getModul().isInt())
			|| (voBL instanceof PolIntBLImpl && !((PolIntBLImpl) voBL).getModul().isInt())
			|| voBL instanceof DoklSkladBLImpl || voBL instanceof PolSkladBLImpl) {
			// For item-level BLs the movement type is reached through the parent document, so the
			// path becomes "doklInt.typPohybuK" or "doklSklad.typPohybuK"; header-level BLs use
			// plain "typPohybuK".
			String doklad = getDokladProperty();
			if (!doklad.isEmpty()) {
				doklad += ".";
			}
			gpPrijem = prepareGroupParameters(null,
					null, doklad
							+ "typPohybuK",
					"typPohybu.prijem",
					"typPohybu.vydej");
			prijmyIVydaje = true;
			sumyInfo = getSumyInfo(gpPrijem, prijmyIVydaje);
		} else if (isObrat()) {
			// pro obratove evidence je zapotrebi specialni filtr a specialni
			// zpracovani
			Calendar calStart = (periodFilter == null) ? null : periodFilter.getCalFrom();
			WSFilter obdobiFilter;			
			// With date grouping, rows with obdobi 0 and 99 are excluded. Without date grouping
			// and without a period start, only 99 is excluded. With a start, rows are kept when
			// rokMesic is after the start month, or equal to it with obdobi other than 0, always
			// with obdobi other than 99.
			if (getGroupByDateFiledsCount() > 0) {
				obdobiFilter = and(ne("obdobi", 0),
						ne("obdobi", 99));
			} else if (calStart == null) {
				obdobiFilter = ne("obdobi", 99);
			} else {
				obdobiFilter = or(and(
						ne("obdobi",
								99),
						gt("rokMesic", calStart)),
						and(ne("obdobi", 99),
								and(ne("obdobi", 0), 
										eq("rokMesic", calStart))));
			}
			gpPrijem =
					prepareGroupParameters(
							obdobiFilter, null,
							null, (String[]) null);
			sumyInfo = getSumyInfo(gpPrijem, prijmyIVydaje);
		} else if (voBL instanceof DokladBLImpl || voBL instanceof PolDoklBLImpl) {
			// No discriminator and no extra filter: each field becomes one plain sum.
			gpPrijem =
					prepareGroupParameters(null, null,
							null, (String[]) null);
			sumyInfo = getSumyInfo(gpPrijem, prijmyIVydaje);
		} else {
			gpPrijem =
					prepareGroupParameters(null, null,
							null, (String[]) null);
			sumyInfo = getSumyInfo(gpPrijem, prijmyIVydaje);
		}

		// vytvoreni seznamu skupin
		Map<String, List<SumaceGroup>> groupsValues = createGroupsValuesMap(
				sumyInfo, gpPrijem.isGroupByDate(), includeBalances);

		// Opening balances need a period to define the start date, and with date grouping they are
		// added only when includeBalances is set.
		if ((includeBalances || !gpPrijem.isGroupByDate())
				&& gpPrijem.getPerF() != null) {
			if (!gpPrijem.isEmptyResults()) {
				fillBalanceInfo(gpPrijem, groupsValues, prijmyIVydaje);
			}else{
				fillBalanceInfo(gpPrijem, groupsValues, prijmyIVydaje);
			}
		}

		sumyInfo = new ArrayList<SumaceGroup>();
		// Flattens the buckets back into one list, in bucket order, or in date order when the
		// first group-by is a date.
		Map<String, List<SumaceGroup>> vals = switchIfNeeded(groupsValues);
		for (String key : vals.keySet()) {
			sumyInfo.addAll(vals.get(key));
		}
		// The expression step replaces the groups with their expression totals, so the field
		// values read above are not returned in that case.
		if (expression != null) {
			sumyInfo = getSumyByExpression(sumyInfo);
		}

		return sumyInfo;
	}

	/**
	 * Metoda z obratů MD a DAL spočte hodnotu výrazu podle druhu účtu a
	 * hodnoty skupin se stejnými hlavičkami (bez hlavičky se substringem
	 * účtu) sečte, případně odečte podle parametru expression.
	 * 
	 * @param groupByNumberClass
	 *            Původní seznam skupin.
	 * @return Seznam skupin, u kterých je provedeno sčítání nebo rozdíl.
	 */
	private List<SumaceGroup> getSumyByExpression(
			List<SumaceGroup> groupByNumberClass) {
		// First pass: each group that has a ucet.druhUctuK header is turned into a copy without
		// that header and with a single expression value. Groups without that header are dropped.
		// Example: obrDal 100 and obrMd 30 give 70 for a kind accepted by isCreditMinusDebit and
		// -70 for any other kind.
		Set<SumaceGroup> grupByNumber = new LinkedHashSet<SumaceGroup>();
		for (SumaceGroup suma : groupByNumberClass) {
			SumaceGroup numberSum = new SumaceGroup();
			List<SumaceHeader> numberHeaders = new ArrayList<SumaceHeader>();
			numberHeaders.addAll(suma.getHeaders());
			List<SumaceValue> numberValues = new ArrayList<SumaceValue>();
			for (SumaceHeader header : suma.getHeaders()) {
				String accountClass = "ucet.druhUctuK";
				if (!accountClass.equals(header.getId())) {
					continue;
				}
				SumaceGroupedValue credit = suma.getSumaceValue("obrDal").getGroupedValue();
				SumaceGroupedValue debit = suma.getSumaceValue("obrMd").getGroupedValue();

				SumaceGroupedValue exprValue;
				if (isCreditMinusDebit(header.getValue())) {
					exprValue = credit.subtract(debit);
				} else {
					exprValue = debit.subtract(credit);
				}

				// odstranit puvodni header pro druh uctu
				numberHeaders.remove(header);
				numberSum.setHeaders(numberHeaders);
				SumaceValue value = new SumaceValue(EXPRESSION,
						voBL.getMessage("expression", "Výraz (%p)", new Object[] {expression}),
						includeBalances);
				value.setGroupedValue(exprValue);
				numberValues.add(value);
				numberSum.setValues(numberValues);
				grupByNumber.add(numberSum);
			}
		}
		// Second pass: headers after the caller's own group-bys that are the account substring
		// header are removed, and the adjusted value is added into a map keyed by the remaining
		// header list. Groups whose remaining headers compare equal are summed together, so all
		// account prefixes with the same other headers end up in one total.
		Map<List<SumaceHeader>, SumaceGroupedValue> headersValues = new LinkedHashMap<List<SumaceHeader>, SumaceGroupedValue>();
		for (SumaceGroup suma : grupByNumber) {
			List<SumaceHeader> headers = new ArrayList<SumaceHeader>();
			headers.addAll(suma.getHeaders());
			int headerIndex = 0;
			for (SumaceHeader header : suma.getHeaders()) { // header of number
				headerIndex++;
				if(headerIndex <= initialGroupBySize) { // we are not changing values for basic elements
					continue;
				}
				if (isInExpression(header)) {
					headers.remove(header);
					SumaceGroupedValue valueForAddition = getValueForAddition(suma);
					if (headersValues.containsKey(headers)) {
						headersValues.put(headers, headersValues.get(headers)
								.add(valueForAddition));
					} else {
						headersValues.put(headers, valueForAddition);
					}
				}
			}
		}
		// List to return
		List<SumaceGroup> groupBy = new ArrayList<SumaceGroup>();
		// Each map entry becomes one output group carrying only the expression value, in the order
		// the keys were first seen.
		for (Map.Entry<List<SumaceHeader>, SumaceGroupedValue> headersValue : headersValues
				.entrySet()) {
			SumaceGroup suma = new SumaceGroup();
			suma.setHeaders(headersValue.getKey());
			List<SumaceValue> values = new ArrayList<SumaceValue>();
			SumaceValue value = new SumaceValue(EXPRESSION,
			voBL.getMessage("expression", "Výraz (%p)", new Object[] {expression}),
					null, includeBalances);
			value.setGroupedValue(headersValue.getValue());
			values.add(value);
			suma.setValues(values);
			groupBy.add(suma);
		}
		return groupBy;
	}

	@SuppressWarnings("unchecked")
	private SumaceGroupedValue getValueForAddition(
			SumaceGroup suma) {
		// Decides the sign of one account-prefix group from the first non-blank header that
		// matches. Example with "31-311" (substring length 3): value "311" is a subtraction prefix
		// and also starts with addition "31", so the result is the value minus itself, zero; a
		// value such as "320" matches no rule and is returned unchanged.
		SumaceGroupedValue valueForAddition = suma.getSumaceValue(EXPRESSION)
				.getGroupedValue();
		for (SumaceHeader header : suma.getHeaders()) {
			String value = header.getValue();
			if(WSValidationUtil.isBlank(value)) {
				continue;
			}
			// is in expression a is subset of substraction -> value for addition is negative
			if (isInExpression(header) && isSubsetOfSubtract(value)) {
				// but on the other hand is also subset of addition -> should be ignored
				if (isSubsetOfAddition(value)) {
					return valueForAddition
							.subtract(valueForAddition);
				} else {
					return valueForAddition.negate();
				}
			// value is among additions
			} else if(additionExpressions.contains(value) && !isSubsetOfAddition(value)) {
				return valueForAddition.add(valueForAddition);
			}
		}
		return valueForAddition;
	}

	private boolean isInExpression(SumaceHeader header) {
		// Recognizes the header produced by the "substring(ucet.kod,1,n)" group-by that the
		// expression handling appended.
		return header.getId().startsWith(EXPRESSION_SUBSTRING);
	}

	private boolean isSubsetOfSubtract(String headerValue) {
		return isSubsetOf(headerValue, subtractExpressions);
	}

	private boolean isSubsetOfAddition(String headerValue) {
		return isSubsetOf(headerValue, additionExpressions);
	}

	/**
	 * Prefix test: "3112" counts as a subset of "311" and "31", but not of "312".
	 */
	private boolean isSubsetOf(String headerValue, List<String> expressions) {
		for (String addition : expressions) {
			if (headerValue.startsWith(addition)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Metoda vrací příznak zda v případě druhu účtu v parametru metody je nutné od
	 * sumy DAL účtu odečíst sumu MD účtu.
	 * 
	 * @param druhUctuK
	 *            Druh účtu.
	 * @return Příznak zda je nutné od sumy DAL účtu odečíst sumu MD účtu.
	 */
	private boolean isCreditMinusDebit(String druhUctuK) {
		// Only these three account kinds take credit minus debit; every other kind, including
		// null, takes debit minus credit.
		return "druhUctu.vynosy".equals(druhUctuK)
				|| "druhUctu.pasivni".equals(druhUctuK)
				|| "druhUctu.aktpasvy".equals(druhUctuK);
	}

	// get doklad property according to polozkovy BL class
	protected String getDokladProperty() {
		// Returns an empty string for header-level BLs, so callers can choose whether to add the
		// "." separator.
		String doklad = "";
		if (voBL instanceof PolIntBLImpl) {
			doklad = "doklInt";
		} else if (voBL instanceof PolSkladBLImpl) {
			doklad = "doklSklad";
		}
		return doklad;
	}

	private void validateGroupBy() throws WSBusinessException {
		// Entries without parentheses parse to null and entries with one argument parse to length
		// 2; neither is checked further here except for the floating-period rule below.
		for (String g : groupBy) {
			String[] fields = parseGroupByToFunctionAndField(g);
			if (fields == null || fields.length == 1) {
				continue;
			}
			String function = fields[0];
			if ("substring".equals(function)) {
				// substring needs exactly a field plus two integers, e.g.
				// "substring(ucet.kod,1,3)"; the field part itself must not parse as an integer.
				if (fields.length != 4 || (isNumber(fields[1]))
						|| !isNumber(fields[2]) || !isNumber(fields[3])) {
					throw new WSBusinessException(
							voBL.getMessage(
									"sumChybneParametrySubstring",
									"Funkce substring očekává parametry ve tvaru substring(<název fieldu>, <index, od které se má začít dělat substring - počítáno od 1>, <počet znaků, které se mají vrátit>)."));
				}
			} else if ((FLOATING + "-n-days").equals(function)) {
				if (fields.length != 3 || (isNumber(fields[1]))
						|| !isNumber(fields[2])) {
					throw new WSBusinessException(
							voBL.getMessage(
									"sumChybneParametryFloatingNDays",
									"Funkce floating-n-days očekává parametry ve tvaru floating-n-days(<název fieldu>, <počet dnů ve skupině>)."));
				}
			}
			// kontrola na pouziti funkci floating-XXX bez uvedeni parametru
			// period
			if (isFloatingDateFunction(function) && (period == null || period.isEmpty())) {
				throw new WSBusinessException(
						voBL.getMessage(
								"sumyChybneParametryFloatingBezPeriod",
								"V případě použití některé z floating-XXX funkcí je potřeba uvést i parametr period."));
			}
		}
	}

	/**
	 * Pokud je prvním prvkem groupBy datum, přeskupí skupiny podle hodnoty
	 * datové hlavičky.
	 * 
	 * @param groupsValues
	 *            Skupiny podle nedatových hlaviček.
	 * @return Skupiny podle hodnoty datové hlavičky, jinak původní skupiny.
	 * @throws WSBusinessException
	 */
	private Map<String, List<SumaceGroup>> switchIfNeeded(
			Map<String, List<SumaceGroup>> groupsValues)
			throws WSBusinessException {
		if (groupBy == null || groupBy.size() == 0) {
			// when groupBy empty, no need to change groups
			return groupsValues;
		}

		Map<String, List<SumaceGroup>> res = new LinkedHashMap<String, List<SumaceGroup>>();

		// Looks only at the first group-by; getPropertyInfos strips any function wrapper, so
		// "month(x)" and the rewritten "day(x)" are still recognized as dates by the type of x.
		List<PropertyInfo> infos = getPropertyInfos(groupBy.get(0));
		if (!isDate(infos)) {
			return groupsValues;
		}

		// Regroups across all non-date buckets by the date header value, so the output lists every
		// group of one period together; a LinkedHashMap keeps the first-seen period order.
		for (Map.Entry<String, List<SumaceGroup>> entry : groupsValues
				.entrySet()) {
			for (SumaceGroup sg : entry.getValue()) {
				SumaceHeader shDate = getDateSumaceHeader(sg);
				if (!res.containsKey(shDate.getValue())) {
					List<SumaceGroup> vals = new ArrayList<SumaceGroup>();
					vals.add(sg);
					res.put(shDate.getValue(), vals);
				} else {
					res.get(shDate.getValue()).add(sg);
				}
			}
		}
		return res;
	}

	@SuppressWarnings("unchecked")
	private List<SumaceGroup> getSumyInfo(GroupParameters gp, boolean prijmyIVydaje)
			throws WSBusinessException {
		// The period filter is ANDed with the base filter only for this query; the balance queries
		// build their own date conditions.
		WSFilter perFilter = getPeriodFilter(gp);
		WSFilter[] filters = retainNonNullFilters(gp.getF(), perFilter);
		WSFilter f = filters.length > 0 ? and(filters) : null;

		WSRelationHandler handler = 
				new WSRelationHandler(gp.getProjectionsList(), f, voBL, gp.getJoinsMap());
		// handle() works out the joins the filter needs. The resulting join projection is appended
		// to both projection lists, and the filter join map is saved, so the balance queries in
		// fillBalanceInfo select through the same joins.
		handler.handle();		
		WSProjection joinProj = handler.getFiltersJoinProjections();
		if (joinProj != null) {
			gp.getProjectionsList().add(joinProj);
			gp.getProjectionsAggregateList().add(joinProj);
			gp.setFilterJoinsMap(handler.getFilterJoinsMap());
		}
		
		List<Object[]> results;
		// Item-level internal and stock evidences whose aggregates all wrap a nested projection
		// are read through a subselect; everything else is one grouped SQL query.
		if (isPolDoklEvidenceWithNestedProjections(gp)) {
			results = readResultsForPolDoklEvidence(gp, f);
		} else {
			results = voBL.readSql(gp.getProjectionsList(), f,
					gp.getOrderAsArray(), true);
		}

		// Recorded so later steps can tell whether the main query matched any row.
		gp.setEmptyResults(results.size() == 0);
		
		// Values carry balance fields only when balances were requested and a period exists to
		// define their start.
		List<SumaceGroup> groups = createGroupsFromResult(results,
				gp.getProjectionsList(), prijmyIVydaje,
				includeBalances && gp.getPerF() != null,
				gp.isGroupByDate());

		return groups;
	}
	
	/**
	 * Na polozkovych evidencich se sumy ctou pres vnoreny subselect.
	 */
	private List<Object[]> readResultsForPolDoklEvidence(GroupParameters gp,
			WSFilter f) throws WSDaoException {
		// The inner query selects the document reference and the raw columns; the outer query
		// aggregates and groups over the inner column aliases.
		WSProjectionList projections = projectionList();
		WSProjectionList subProjections = projectionList();
		subProjections.add(distinct(property(getDokladProperty())));

		for (WSProjection p : gp.getProjectionsList().getProjectionList()) {
			if (p instanceof AggregateProjection
					&& p.getNestedProjection() != null) {
				AggregateProjection pAgr = (AggregateProjection) p;
				WSProjection nestedProjection = (WSProjection) p
						.getNestedProjection().copy();
				// Aliases are rebuilt. Example: an aggregate "sum" with alias "sum_a.b" gives
				// inner alias "a.b" and outer alias "sum_a_b", so the outer SUM reads the inner
				// column by name.
				String columnAlias = StringUtils.removeStart(
						pAgr.getColumnAlias(),
						pAgr.getAggregate() + "_");
				if (nestedProjection instanceof WSAbstractSimpleProjection) {
					((WSAbstractSimpleProjection) nestedProjection)
							.setColumnAlias(columnAlias);
				}
				nestedProjection.setJoinClause(p.getJoinClause());
				subProjections.add(nestedProjection);
				String columnAliasAgr = pAgr.getAggregate()
						+ "_"
						+ columnAlias.replaceAll("\\.", "_");
				WSProjection aggregate = new AggregateProjection(pAgr
						.getAggregate(), columnAlias, columnAliasAgr);
				projections.add(aggregate);
			} else if (p.isGroupBy() && p instanceof WSAbstractSimpleProjection) {
				WSAbstractSimpleProjection pSimple = (WSAbstractSimpleProjection) p;
				WSAbstractSimpleProjection subProjection;
				// Date parts are rebuilt from their own parameters instead of copied, so the inner
				// query gets a fresh projection without the outer alias and group-by settings.
				if (pSimple instanceof DateProjection) {
					DateProjection dp = (DateProjection) pSimple;
					subProjection = (WSAbstractSimpleProjection) datePart(
							dp.getDatePart(), dp.getPropertyName());
				} else if (pSimple instanceof FloatingDateProjection) {
					FloatingDateProjection fdp = (FloatingDateProjection) pSimple;
					subProjection = (WSAbstractSimpleProjection) floatingDatePart(
							fdp.getDatePart(), fdp.getDateFrom(),
							fdp.getnDays(), fdp.getPropertyName(), null, false);
				} else {
					subProjection = (WSAbstractSimpleProjection) p.copy();
				}

				// Example: "group_by_x" becomes inner alias "x". A relation selecting "kod" and
				// "nazev" gives outer groups on "x_kod" and "x_nazev"; a plain column gives one
				// outer group on "x".
				String columnAlias = StringUtils.removeStart(pSimple
						.getColumnAlias(), "group_by_");
				subProjection.setColumnAlias(columnAlias);
				subProjections.add(subProjection);

				List<String> aliases = new ArrayList<String>();
				for (String s : p.getSelectedProperties()) {
					aliases.add(columnAlias + "_" + s);
				}
				if (aliases.isEmpty()) {
					aliases.add(columnAlias);
				}
				for (String alias : aliases) {
					WSProjection property = groupBy(alias,
							"group_by_" + alias);
					projections.add(property);
				}

			} else {
				// Any projection that is neither a nested aggregate nor a simple group-by
				// projection stops the report rather than silently dropping a column.
				throw new UnsupportedOperationException(
						"Nepodporovany typ projekce na polozkove evidenci: " + p);
			}
		}

		// musime zrusit puvodni projekce property pro "group by"
		WSRelationHandler subHandler = new WSRelationHandler(subProjections, f,
				voBL, gp.getJoinsMap());
		subHandler.handle();
		// The join handler may add property projections for the filter joins; switching their
		// group-by off keeps the inner query from grouping, so grouping happens only in the outer
		// query.
		for (WSProjection p : subProjections.getProjectionList()) {
			if (p instanceof PropertyProjection) {
				p.setGroupBy(false);
			}
		}

		return voBL.readSqlWithSubselect(projections, null, null, subProjections, f, null, true);
	}

	private WSFilter getPeriodFilter(GroupParameters gp)
			throws WSBusinessException {
		WSFilter perFilter = null;
		if (gp.getPerF() != null) {
			// For turnover evidences without date grouping only the upper bound applies, because
			// the lower side is already covered by the obdobi and rokMesic filter built in
			// createSumyInfo. Otherwise both bounds are inclusive.
			if (isObrat() && getGroupByDateFiledsCount() == 0) {
				perFilter = le(gp.getPerF().getPropertyName(), gp.getPerF()
						.getCalTo());
			} else {
				perFilter = and(ge(gp.getPerF().getPropertyName(), gp.getPerF()
						.getCalFrom()), le(gp.getPerF().getPropertyName(), gp
						.getPerF().getCalTo()));
			}
		}
		return perFilter;
	}

	private GroupParameters prepareGroupParameters(WSFilter filter, WSFilter filterBalance, String discriminateProperty,
			String... fieldsDiscriminteVals) throws WSBusinessException {
		if (expression != null) {
			if (!isObrat()) {
				throw new WSBusinessException(
						voBL.getMessage("sumNepodporovanaExpression",
								"Parametr expression lze použít jen u obratových evidencí."));
			}
			// Splits on "+" first and then on "-" inside each part, so "-" binds to the term
			// before it; empty pieces, as in a leading "+" or a doubled sign, are skipped.
			String[] addition = expression.split("\\+");
			
			additionExpressions = new ArrayList<String>();
			subtractExpressions = new ArrayList<String>();
			for (int i = 0; i < addition.length; i++) {
				String[] subtract = addition[i].split("-");
				if(subtract.length > 1) {
					for (int j = 1; j < subtract.length; j++) { 
						if(StringUtils.isNotEmpty(subtract[j])) {
							subtractExpressions.add(subtract[j]);
						}
					}
				}
				if(StringUtils.isNotEmpty(subtract[0])) {
					additionExpressions.add(subtract[0]);
				}
			}

			Set<WSFilter> exprFilters = new HashSet<WSFilter>();
			// The account code is grouped by a prefix as long as the longest term. Example:
			// "31+321-3211" gives length 4 and group-by "substring(ucet.kod,1,4)"; the minimum is
			// 1.
			int substringLength = 1;
			for (String add : additionExpressions) {
				if (add.length() > substringLength) {
					substringLength = add.length();
				}
				exprFilters.add(begins("ucet.kod", add));
			}
			for (String sub : subtractExpressions) {
				if (sub.length() > substringLength) {
					substringLength = sub.length();
				}
				exprFilters.add(begins("ucet.kod", sub));
			}

			// zobrazi se jen ucty, ktere jsou obsazeny v expression
			voBL.putSecondaryFilter(or(exprFilters
					.toArray(new WSFilter[] {})));
			// pridat groupBy pro substring uctu a druh uctu
			groupBy.add(EXPRESSION_SUBSTRING + substringLength + ")");
			groupBy.add("ucet.druhUctuK");
			fields.add("obrDal");
			fields.add("obrMd");
		}

		WSProjectionList projectionsList = projectionList();
		WSProjectionList projectionsAggregateList = projectionList();

		// Counted before the loop below rewrites plain date properties to "day(...)"; the count
		// does not change, because the rewritten form is still counted as a date function.
		int dateFieldCnt = getGroupByDateFiledsCount();
		boolean groupByDate = dateFieldCnt > 0;
		 
		for (String f : fields) {
			f = ApiHelper.translateToCz(f, voBL.getBeanSetting().getAllPropertiesDictionary());
			if (discriminateProperty != null) {
				for (String dVal : fieldsDiscriminteVals) {
					// Two separate but equal projections are built per discriminator value, so the
					// main list and the balance list do not share projection objects.
					WSProjection sum = createSumDiscriminateAgregateProjection(
							discriminateProperty, f, dVal);
					projectionsList.add(sum);
					WSProjection sum2 = createSumDiscriminateAgregateProjection(
							discriminateProperty, f, dVal);
					projectionsAggregateList.add(sum2);
				}
			} else if (isObrat() && !groupByDate && (f.contains("obrMd")
					|| f.contains("obrDal"))) {
				// pro obratky nestahujeme obrat, ale prirustek
				WSProjection sum = WSProjections
						.sum(f,
								"sum_"
										+ f.replaceAll("\\.", "_"),
								linkProjection(property(f), coalesce(f
										+ "Bck", "0"),
										"-"));
				projectionsList.add(sum);
				WSProjection sum2 = WSProjections
						.sum(f,
								"sum_"
										+ f.replaceAll("\\.", "_"));
				projectionsAggregateList.add(sum2);

			} else {
				WSProjection sum = WSProjections.sum(f,
						"sum_"
								+ f.replaceAll("\\.", "_"));
				// The same projection object is put into both lists here, unlike the branches
				// above.
				projectionsAggregateList.add(sum);
				projectionsList.add(sum);
			}
		}

		Map<JoinClause, String> joinsMap = new HashMap<JoinClause, String>();

		for (String f : groupBy) {
			try {
				f = ApiHelper.translateToCz(f, voBL.getBeanSetting().getAllPropertiesDictionary());
			} catch (WSBusinessException e) {
				// exception thrown if there is no appropriate alias, so we will use orignal parameter
			}
			List<PropertyInfo> infos = getPropertyInfos(f);
			String[] groupByParts = parseGroupByToFunctionAndField(f);
			// Example: "substring(ucet.kod,1,3)" becomes "group_by_substring_ucet_kod_1_3"; dots,
			// opening parentheses, commas and dashes turn into underscores and closing parentheses
			// are dropped.
			String columnAlias = "group_by_"
					+ f.replaceAll("\\.", "_").replaceAll("\\(", "_")
							.replaceAll("\\)", "").replaceAll(",",
									"_").replaceAll("-", "_");
			WSProjection proj = null;
			WSProjection projAgreg = null;
			String propertyName = null;

			if (groupByParts != null) {
				propertyName = groupByParts[1];
			}
			if (groupByParts == null) {
				// A bare date property is grouped by day. The groupBy entry is rewritten to
				// "day(x)" so header parsing and period stepping later treat it as a day function;
				// rokMesic stays a plain column.
				if (isDate(infos) && !f.endsWith("rokMesic")) {
					int gI = groupBy.indexOf(f);
					String fi = groupBy.get(gI);
					groupBy.set(gI, "day" + "(" + fi + ")");
					proj = datePart("day", fi, columnAlias, true);
					projAgreg = datePart("day", fi, columnAlias, true);
				} else {
					proj = groupBy(f, columnAlias);
					projAgreg = groupBy(f, columnAlias);
				}
			} else if (FISCAL_YEAR.equals(groupByParts[0])) {
				// The fiscal-year projections are added to projectionsList inside
				// createFiscalYearJoin, so proj stays null; the returned map replaces joinsMap, so
				// only the last fiscal-year entry's joins are kept.
				joinsMap = createFiscalYearJoin(propertyName, projectionsList);
			} else if ("substring".equals(groupByParts[0])) {
				int from = Integer.parseInt(groupByParts[2]);
				int count = Integer.parseInt(groupByParts[3]);
				proj = substring(propertyName, from, count, columnAlias, true);
				projAgreg = substring(propertyName, from, count, columnAlias,
						true);
			} else if (isFloatingDateFunction(groupByParts[0])) {
				Calendar calStart = (periodFilter == null) ? null
						: periodFilter.getCalFrom();
				Integer n = (FLOATING + "-n-days").equals(groupByParts[0]) ? Integer
						.valueOf(Integer.parseInt(groupByParts[2]))
						: null;
				// Floating periods are numbered from the period start, so the same start is passed
				// to both copies.
				proj = floatingDatePart(groupByParts[0], calStart, n,
						propertyName, columnAlias, true);
				projAgreg = floatingDatePart(groupByParts[0], calStart, n,
						propertyName, columnAlias, true);
			} else {
				proj = datePart(groupByParts[0], propertyName, columnAlias,
						true);
				projAgreg = datePart(groupByParts[0], propertyName, columnAlias,
						true);
			}
			if (proj != null) {
				projectionsList.add(proj);
			}
			// The balance list gets no date columns, so opening balances are summed over all dates
			// and matched to groups by their non-date headers only.
			if (projAgreg != null && !isDate(infos) && !(projAgreg instanceof DateProjection)) {
				projectionsAggregateList.add(projAgreg);
			}

		}

		// Checked after the projections are built, so a second date group-by still ends in this
		// error before any query runs.
		if (dateFieldCnt > 1) {
			throw new WSBusinessException(
					voBL.getMessage(
							"sumGroupByMultipleDates",
							"Parametr group-by obsahuje více než jedno datumové pole."));
		}

		WSFilter[] filters = retainNonNullFilters(voBL.getAllFilters(), filter);
		WSFilter f = filters.length > 0 ? and(filters) : null;
		WSFilter[] filtersBal = retainNonNullFilters(voBL.getAllFilters(), filterBalance);
		WSFilter fB = filtersBal.length > 0 ? and(filtersBal) : null;

		List<IOrder> order = new ArrayList<IOrder>();
		// "x@D" sorts descending, "x" or "x@A" ascending; an entry matching neither pattern, such
		// as "x@B", is ignored.
		for (String o : orderBy) {
			if (Pattern.matches(PATTERN_DESC, o)) {
				order.add(desc(o.replace("@D", "")));
			} else if (Pattern.matches(PATTERN_ASC, o)) {
				order.add(asc(o.replace("@A", "")));
			}
		}

		GroupParameters gp =
				new GroupParameters(projectionsList,
						projectionsAggregateList, f, fB, order,
						periodFilter,
						joinsMap);
		gp.setGroupByDate(dateFieldCnt > 0);		
		gp.setGroupByDateIndex(getGroupByDateFiledIndex());
		return gp;
	}
	
	protected boolean isMenaFilterPossible() {
		return !(voBL instanceof DanovaEvidenceBLImpl);
	}	
	
	// tyka se polozkovych evidenci internich a skladovych dokladu
	protected boolean isPolDoklEvidenceWithNestedProjections(GroupParameters gp) {
		// Any aggregate without a nested projection rules out the subselect path for the whole
		// query.
		for (WSProjection p : gp.getProjectionsList().getProjectionList()) {
			if (p instanceof AggregateProjection
					&& p.getNestedProjection() == null) {
				return false;
			}
		}
		return voBL instanceof PolIntBLImpl || voBL instanceof PolSkladBLImpl;
	}	
	
	private int getGroupByDateFiledsCount() throws WSBusinessException {
		int dateFieldCnt = 0;
		// Counts plain date properties and every function wrapper except substring; fiscal-year
		// and floating functions count too.
		for (String f : groupBy) {
			List<PropertyInfo> infos = getPropertyInfos(f);
			String[] groupByParts = parseGroupByToFunctionAndField(f);
			if (groupByParts == null) {
				if (isDate(infos)) {
					dateFieldCnt++;
				}
			} else if(FISCAL_YEAR.equals(groupByParts[0])) {
				dateFieldCnt++;
			} else if (!"substring".equals(groupByParts[0])) {
				dateFieldCnt++;
			}
		}
		return dateFieldCnt;
	}

	private int getGroupByDateFiledIndex() throws WSBusinessException {
		int i = 0;
		// Returns the position of the first date group-by, the index where date headers are
		// reinserted into cloned balance groups; -1 means no date grouping.
		for (String f : groupBy) {
			List<PropertyInfo> infos = getPropertyInfos(f);
			String[] groupByParts = parseGroupByToFunctionAndField(f);
			if ((groupByParts == null && isDate(infos))
					|| (groupByParts != null
							&& (FISCAL_YEAR.equals(groupByParts[0]) || !"substring"
									.equals(groupByParts[0])))) {
				return i;
			}
			i ++;
		}
		return -1;
	}

	@SuppressWarnings("unchecked")
	private WSProjection createSumDiscriminateAgregateProjection(
			String discriminateProperty, String f, String dVal) {
		WSProjection propProj2 = WSProjections.property(discriminateProperty);
		WSProjection discr2 = discriminateAggregateProjection(f, propProj2,
				dVal);
		// Example: field "a.b" with value "typPohybu.prijem" gives alias
		// "sum_a_b_typPohybu_prijem", one column per field and value.
		WSProjection sum2 = WSProjections.sum(f, "sum_"
				+ f.replaceAll("\\.", "_")
				+ "_"
				+ dVal.replaceAll("\\.", "_"),
				discr2);
		return sum2;
	}

	@SuppressWarnings("unchecked")
	private Map<JoinClause, String> createFiscalYearJoin(String datePropertyName,
			WSProjectionList projectionsList) {
		Map<JoinClause, String> joinsMap = new HashMap<JoinClause, String>();
		WSRelationHandler handler = new WSRelationHandler(voBL);
		String groupByProp = datePropertyName;
		if (groupByProp.contains(".")) {
			groupByProp = groupByProp.substring(groupByProp
					.lastIndexOf(".") + 1);
		}
		// Join alias of the accounting-period table; the three group-by projections below read
		// their columns through it.
		String joinAlias = "n";
		
		JoinTraverse tr = null;
		String columnPath = null;
		
		try {			
			// Joins along the date property's path. A reflection failure is only logged; tr then
			// stays null, and the period join is built without path joins or a column path.
			tr = handler.createJoinClauses(datePropertyName, voBL.getDao().getVoAlias(), (Class<? extends WSValueObject>)voBL.getVoClass());
			
			try {
				groupByProp = handler.getVirtualFieldWithSqlExpression(groupByProp, (WSValueObject) voBL.getVoClass().newInstance());
			} catch (InstantiationException e) {
				LOG.warn(e.getMessage(), e);
			} catch (IllegalAccessException e) {
				LOG.warn(e.getMessage(), e);
			}
			
			// A virtual field backed by an SQL expression uses "{a}" for the entity alias;
			// otherwise the column is qualified by the alias of the last joined entity.
			if (groupByProp.contains("{a}")) {
				groupByProp = groupByProp.replace("{a}", voBL.getDao().getVoAlias());
				columnPath = groupByProp;
			} else {
				columnPath = tr.getVoAlias() + "." + groupByProp;
			}
			joinsMap = handler.getJoinsMap();
			
		} catch (InstantiationException e) {
			LOG.warn(e.getMessage(), e);
		} catch (IllegalAccessException e) {
			LOG.warn(e.getMessage(), e);
		}

		// Three columns per fiscal-year group-by, in this order; createGroupFromResult reads
		// exactly these three values into the header's kod, platiOdData and platiDoData entries.
		WSProjection groupBy = groupBy("kod", "fiscal_year_kod");
		WSProjection groupByOd = groupBy("platiOdData",
				"fiscal_year_platiOdData");
		WSProjection groupByDo = groupBy("platiDoData",
				"fiscal_year_platiDoData");

		// JOIN na ucetni obdobi podle rozsahu jeho platnosti
		WSFilter onFilterGe = ge(
				groupByProp,
				new JoinValue("platiOdData", joinAlias));
		WSFilter onFilterLe = le(
				groupByProp,
				new JoinValue("platiDoData", joinAlias));
		
		if (tr != null) {
			for (JoinClause jc : tr.getJoins()) {
				groupBy.addJoinClause(jc);
			}			
			((AbstractPropertyFilter) onFilterLe).setColumnPath(columnPath);
			((AbstractPropertyFilter) onFilterGe).setColumnPath(columnPath);
		}
		WSFilter onFilter = and(onFilterGe, onFilterLe);
		JoinClause joinClause =
				new JoinClause(onFilter, (Class<? extends WSValueObject>) voBL.getVoClass(),
						voBL.getDao().getVoAlias(), joinAlias, "nUcetObdobi", tr == null ? 0 : tr.getJoins().size() + 1);
		groupBy.addJoinClause(joinClause);
		groupBy.setPropertyTableAlias(joinAlias);
		groupBy.setPropertyClass(UcetniObdobi.class);
		projectionsList.add(groupBy);
		groupByOd.setPropertyTableAlias(joinAlias);
		groupByOd.setPropertyClass(UcetniObdobi.class);
		projectionsList.add(groupByOd);
		groupByDo.setPropertyTableAlias(joinAlias);
		groupByDo.setPropertyClass(UcetniObdobi.class);
		projectionsList.add(groupByDo);
		return joinsMap;
	}

	private void fillBalanceInfo(GroupParameters gpParams,
			Map<String, List<SumaceGroup>> groupsValues, boolean prijmyIVydaje)
			throws WSBusinessException {

		// Uses the date-free aggregate list and the balance filter, so each opening balance is one
		// row per combination of non-date headers.
		WSProjectionList projectionsList = gpParams
				.getProjectionsAggregateList();
		WSFilter prijemFilter = gpParams.getFilterBalance();
		PeriodFilter perFilter = gpParams.getPerF();
		Map<JoinClause, String> joinsMap = new HashMap<JoinClause, String>(gpParams.getFilterJoinsMap());

		if (groupsValues == null) {
			return;
		}

		String datePropertyName = perFilter.getPropertyName();

		Calendar calStart = null;
		List<WSFilter> filtersStart = new ArrayList<WSFilter>();
		// nastaveni datumu
		if (!groupsValues.isEmpty()) {
			SumaceGroup group = groupsValues.values().iterator().next().get(0);
			Collection<SumaceHeader> headers = group.getHeaders();
			for (SumaceHeader header : headers) {
				String property = header.getId();
				String type = header.getType();
				String function = getGroupByFunction(property);
				if (CALENDAR_TYPE.equals(type)
						|| (DATE_TYPE.equals(type) && (calStart == null || property
								.contains(datePropertyName)))) {
					if (function == null && CALENDAR_TYPE.equals(type)) { 
						function = "day";
					}
					PeriodFilter period = getPeriodFromDateProjection(function, header);
					calStart = period.getCalFrom();
				}
			}
		}
		// Without a date header the period start is used, moved back one day for non-turnover
		// evidences so the balance query ends the day before.
		if (calStart == null) {
			calStart = perFilter.getCalFrom();
			if (!isObrat()) {
				calStart.add(Calendar.DATE, -1);
			}
		}

		// pocatek nesmi byt pred zacatkem zadaneho obdobi
		if (perFilter != null && calStart.before(perFilter.getCalFrom())) {
			calStart = perFilter.getCalFrom();
			if (!isObrat()) {
				calStart.add(Calendar.DATE, -1);
			}
		}
		filtersStart.add(le(datePropertyName, calStart));

		if (isObrat()) {
			// Turnover evidences compute balances from the start of their accounting period
			// instead of summing every earlier row.
			fillBalanceProObrat(projectionsList, prijemFilter, joinsMap,
					calStart, groupsValues, gpParams.getGroupByDateIndex());
			if (gpParams.isGroupByDate()) {
				// pocatecni stavy z pocatecniho obdobi a dopocet pocatku
				// jednotlivych skupin
				Map<JoinClause, String> joinsMap2 = new HashMap<JoinClause, String>(gpParams.getFilterJoinsMap());
				// With date grouping, balances found in obdobi 0 rows seed periods whose full key
				// matches; every other period inherits the previous period's final balance.
				Map<String, BigDecimal> startBalances = getGroupsStartBalancesMap(
						gpParams.getProjectionsList(), prijemFilter, joinsMap2,
						gpParams.getOrder(), gpParams.isGroupByDate());
				for (Map.Entry<String, List<SumaceGroup>> entry : groupsValues
						.entrySet()) {
					fillBalanceWithComputedValues(startBalances,
							entry.getValue());
				}
			}
		} else {
			if (gpParams.isGroupByDate()) {
				// Gets a copy of the start filters because fillBalance appends to the list it is
				// given.
				fillBalance(projectionsList, prijemFilter, joinsMap,
						new ArrayList<WSFilter>(filtersStart), groupsValues,
						prijmyIVydaje, gpParams.getGroupByDateIndex());
				// pocatky priradit ted do jednotlivych skupin
				for (Map.Entry<String, List<SumaceGroup>> entry : groupsValues
						.entrySet()) {
					// An empty seed map makes every period after the first take its initial
					// balance from the previous period's final balance.
					fillBalanceWithComputedValues(
							new HashMap<String, BigDecimal>(), entry.getValue());
				}
			} else {
				fillBalance(projectionsList, prijemFilter, joinsMap,
						filtersStart, groupsValues, prijmyIVydaje, gpParams.getGroupByDateIndex());
			}
		}
	}

	private void fillBalanceProObrat(WSProjectionList projectionsList,
			WSFilter prijemFilter, Map<JoinClause, String> joinsMap,
			Calendar calStart, Map<String, List<SumaceGroup>> groupsValues, int groupByDateIndex)
			throws WSBusinessException {

		UcetniObdobiBLImpl uoBL = (UcetniObdobiBLImpl) voBL
				.getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
		// Falls back to the nearest accounting period when no unclosed one is found for the start
		// date.
		UcetniObdobi uo = uoBL.findPrvniNeuzavreneUcetniObdobi(calStart);
		if (uo == null) {
			uo = uoBL.findNejblizsiUcetniObdobiKDatu(calStart);
		}

		// pocatecni obdobi daneho ucetniho obdobi a obraty od jeho zacatku
		// do pocatku
		WSFilter filterOr = or(
				and(eq("obdobi", 0),
						eq("ucetniObdobi", uo)),
				and(ne("obdobi", 0),
						ne("obdobi", 99),
						ge("ucetniObdobi" + "."
								+ "platiOdData", uo
								.getPlatiOdData()), lt("rokMesic", calStart)));

		WSFilter filterDotaz = (prijemFilter == null) ? filterOr
				: and(prijemFilter, filterOr);
		zpracujPocatky(projectionsList, filterDotaz, joinsMap, groupsValues, false, groupByDateIndex);
	}

	private Map<String, BigDecimal> getGroupsStartBalancesMap(
			WSProjectionList projectionsList, WSFilter prijemFilter,
			Map<JoinClause, String> joinsMap, List<IOrder> order, boolean isGroupByDate)
			throws WSBusinessException {
		// Only obdobi 0 rows, read with the full projection list including date columns, so each
		// balance key includes its period.
		WSFilter filterDotaz = (prijemFilter == null) ? eq(
				"obdobi", 0)
				: and(prijemFilter, eq("obdobi",
						0));
		List<Object[]> results = voBL.readSql(projectionsList, filterDotaz,
				order.toArray(new WSOrder[order.size()]), true);
		List<SumaceGroup> groupsStartBalances =
			createGroupsFromResult(results, projectionsList, false, false, isGroupByDate);
		HashMap<String, BigDecimal> startBalances = new HashMap<String, BigDecimal>();
		for (SumaceGroup sg : groupsStartBalances) {
			for (SumaceValue sv : sg.getValues()) {
				// The key is the full header key, date values included, followed by the value id,
				// matching the sgKeyFull lookup in fillBalanceWithComputedValues.
				String sgKey = getSumaceGroupKey(sg, true) + sv.getId();
				startBalances.put(sgKey, sv.getValue());
			}
		}
		
		return startBalances;
	}

	private void fillBalanceWithComputedValues(
			Map<String, BigDecimal> startBalances, List<SumaceGroup> groups)
			throws WSDaoException {
		HashMap<String, BigDecimal> finalBalances = new HashMap<String, BigDecimal>();
		// Groups must be in date order. Example: if the first month ends at 150 and the next month
		// has no seed, its initial balance is increased by 150, and its own final balance is then
		// passed on.
		for (SumaceGroup sg : groups) {
			for (SumaceValue sv : sg.getValues()) {
				SumaceGroupedValue gv = sv.getGroupedValue();
				String sgKeyFull = getSumaceGroupKey(sg, true) + sv.getId();
				String sgKey = getSumaceGroupKey(sg, false) + sv.getId();

				if (startBalances.containsKey(sgKeyFull)) {
					gv.setInitialBalance(startBalances.get(sgKeyFull));
				} else if (finalBalances.containsKey(sgKey)) {
					gv.addInitialBalance(finalBalances.get(sgKey));
				}
				finalBalances.put(sgKey, gv.getFinalBalance());
			}
		}
	}

	// pouzito pro pocatecni stavy
	private String getSumaceGroupKey(SumaceGroup sg,
			boolean full) {
		if (sg == null) {
			return null;
		}

		String key = "";
		for (SumaceHeader sh : sg.getHeaders()) {
			// pokud neni full, nezahrnuji se hodnoty date fieldu
			if ((CALENDAR_TYPE.equals(sh.getType()) || DATE_TYPE.equals(sh
					.getType()))
					&& !full) {
				key += sh.getId() + "_";
			} else {
				key += sh.toString() + "_";
			}
		}

		return key;
	}

	private void fillBalance(WSProjectionList projectionsList,
			WSFilter filter, Map<JoinClause, String> joinsMap, List<WSFilter> filtersStart,
			Map<String, List<SumaceGroup>> groupsValues, boolean prijmyIVydaje, int groupByDateIndex)
			throws WSBusinessException {
		if (filter != null) {
			// Appends to the caller's list, so the final filter is the cut-off date AND the
			// balance filter.
			filtersStart.add(filter);
		}
		WSFilter startF = and(filtersStart);
		zpracujPocatky(projectionsList, startF, joinsMap, groupsValues, prijmyIVydaje, groupByDateIndex);
	}

	private void zpracujPocatky(WSProjectionList projectionsList,
			WSFilter filterStart, Map<JoinClause, String> joinsMap,
			Map<String, List<SumaceGroup>> groupsValues, boolean prijmyIVydaje, int groupByDateIndex)
			throws WSBusinessException {

		// An index of -1 from getGroupByDateFiledIndex means no date grouping.
		boolean groupByDate = groupByDateIndex > -1;
		WSRelationHandler handlerStart = 
				new WSRelationHandler(projectionsList, filterStart, voBL, joinsMap);
		handlerStart.handle();		
		WSProjection joinProjStart = handlerStart.getFiltersJoinProjections();
		WSProjectionList projectionsListStart = projectionsList;
		if (joinProjStart != null) {
			// Appends to the list passed in, which is the GroupParameters' aggregate list, so the
			// join projection stays in it afterwards.
			projectionsListStart.add(handlerStart.getFiltersJoinProjections());
		}

		Map<String, WSProjection> groupPropCount = new HashMap<String, WSProjection>();
		int propsCount = getSelectedPropsCount(projectionsListStart,
				groupPropCount);
		List<Object[]> resultsPocatek = voBL.readSql(projectionsListStart,
				filterStart, null, true);
		// An all-null row stands for "no earlier rows": it produces one group whose values are
		// zero, so balances still appear.
		if(resultsPocatek.isEmpty()){
			resultsPocatek.add(new Object[propsCount]);
		}
		int j = 0;
		for (int rI = 0; rI < resultsPocatek.size(); rI++) {
			Object resP = resultsPocatek.get(rI);
			// With balances set to true, date and function group-bys are skipped, matching the
			// date-free columns of the balance query.
			SumaceGroup groupBalRes = createGroupFromResult(resP,
					prijmyIVydaje, includeBalances, true, propsCount, j++,
					groupPropCount);
			SumaceGroup group = null;
			boolean bNewGr = false;

			// Matches the balance row to the turnover bucket that has the same non-date headers.
			String key = getComplexGroupKey(groupBalRes);
			if (groupsValues.containsKey(key)) {
				group = groupsValues.get(key).get(0);
			}
			// skupina bez obratu - vytvori se z pocatecniho stavu
			if (group == null) {
				if (groupByDate) {
					// A key with balance but no turnover gets a deep copy for each period of the
					// first bucket, with that period's date header inserted at the date index.
					// Only the first copy keeps the balance values; the later copies are zeroed,
					// so the chaining step carries the amount forward.
					for(SumaceGroup sg : groupsValues.values().iterator().next()) {
						try {
							// Deep copy: the header list and the values of each copy change independently.
							SumaceGroup gr = SerializationUtils.clone(groupBalRes);
							gr.getHeaders().add(groupByDateIndex, getDateSumaceHeader(sg));
							if (!groupsValues.containsKey(key)) {
								List<SumaceGroup> list = new ArrayList<SumaceGroup>();
								list.add(gr);					
								groupsValues.put(key, list);
							} else {
								groupsValues.get(key).add(gr);
							}
							if(group == null) {
								group = gr;
							} else {
								for (SumaceValue sv : gr.getValues()) {
									sv.setValue(BigDecimal.ZERO);
								}
							}
						} catch (SerializationException e) {
							LOG.error(e.getMessage(), e);
							String error = voBL.getMessage("emptyGroupError",
									"Chyba při zpracování prázdné skupiny.");
							throw new WSBusinessException(error);
						}
					}
				} else {
					// Without date grouping the balance row itself becomes the new group.
					group = groupBalRes;
					groupsValues.put(key, Arrays.asList(group));
				}
				bNewGr = true;
			}

			// prevod pocatecnich stavu do skupiny
			Map<String, SumaceValue> sumValMapObr = new HashMap<String, SumaceValue>();
			for (SumaceValue i : group.getValues()) {
				sumValMapObr.put(i.getId(), i);
			}

			Map<String, SumaceValue> sumValMapPoc = new HashMap<String, SumaceValue>();
			for (SumaceValue i : groupBalRes.getValues()) {
				sumValMapPoc.put(i.getId(), i);
			}

			for (Map.Entry<String, SumaceValue> entry : sumValMapObr.entrySet()) {
				String id = entry.getKey();
				SumaceValue svObr = entry.getValue();
				SumaceValue svPoc = sumValMapPoc.get(id);

				// For income and outcome pairs the balance is income minus outcome when balances
				// are requested; new groups have their income and outcome turnover zeroed.
				BigDecimal value = svPoc.getGroupedValue().getValue();
				if (svPoc.getGroupedValue().getValueIncome() != null
						&& svPoc.getGroupedValue().getValueOutcome() != null) {
					if (includeBalances) {
						value =
								svPoc.getGroupedValue().getValueIncome().subtract(
										svPoc.getGroupedValue().getValueOutcome());
					}
					// novy obratek? vynulovat
					if (bNewGr) {
						svObr.getGroupedValue().setValueOutcome(BigDecimal.ZERO);
						svObr.getGroupedValue().setValueIncome(BigDecimal.ZERO);
					}
				}

				if (includeBalances) {
					svObr.getGroupedValue().addInitialBalance(value);
				}

				// novy obratek? vynulovat
				if (bNewGr) {
					// A group created only from a balance shows no turnover, only its initial
					// balance.
					svObr.getGroupedValue().setValue(BigDecimal.ZERO);
				}
			}
			
			// odstraneni prazdne skupiny
			if (!groupByDate && !groupBy.isEmpty() || groupsValues.values().iterator().next().get(0).getHeaders().size() > 1) {
				groupsValues.remove("");
			}
		}
	}

	private List<SumaceGroup> createGroupsFromResult(List<Object[]> results,
			WSProjectionList projectionList, boolean prijmyIVydaje,
			boolean pocStavy, boolean isGroupByDate) throws WSBusinessException {
		List<SumaceGroup> groups = new ArrayList<SumaceGroup>();
		Map<String, WSProjection> groupPropCount = new HashMap<String, WSProjection>();
		// Rows whose column count differs from the projected count become null in
		// createGroupFromResult and are skipped, so group names stay consecutive.
		int propsCount = getSelectedPropsCount(projectionList, groupPropCount);

		int groupCount = 0;
		if (!results.isEmpty()) {
			for (Object r : results) {
				SumaceGroup sg = createGroupFromResult(r, prijmyIVydaje,
						pocStavy, false, propsCount, groupCount, groupPropCount);
				if (sg != null) {
					groups.add(sg);
					groupCount++;
				}
			}
		}
		fixLabels(groups);
		return groups;
	}

	/**
	 * Rozdeli skupiny podle nedatovych hlavicek a pri seskupeni podle data
	 * doplni chybejici obdobi.
	 */
	@SuppressWarnings("unchecked")
	private Map<String, List<SumaceGroup>> createGroupsValuesMap(
			List<SumaceGroup> groups, boolean isGroupByDate,
			boolean pocStavy) throws WSBusinessException {

		// Sorting by the date header value first means each bucket's list is in date order, which
		// the balance chaining relies on.
		Collections.sort(groups, new SumaceGroupComparator());

		Map<String, List<SumaceGroup>> groupsValues =
				new LinkedHashMap<String, List<SumaceGroup>>();
		for (SumaceGroup group : groups) {
			String key = getComplexGroupKey(group);
			if (groupsValues.containsKey(key)) {
				groupsValues.get(key).add(group);
			} else {
				ArrayList<SumaceGroup> sg = new ArrayList<SumaceGroup>();
				sg.add(group);
				groupsValues.put(key, sg);
			}
		}
		if (!isGroupByDate) {
			return groupsValues;
		}

		if (groupsValues.isEmpty()) {
			// With no rows at all, one empty bucket still receives a full run of empty periods.
			groupsValues.put("", new ArrayList());
		}

		Calendar calFrom = null;
		Calendar calTo = null;
		if (periodFilter != null) {
			calFrom = periodFilter.getCalFrom();
			calTo = periodFilter.getCalTo();
		}

		String dateFunction = null;
		String dateField = null;
		Integer nDays = null;
		// Takes the first group-by that is a function or a plain date; for floating-n-days the day
		// count is its third part.
		for (String g : groupBy) {
			dateFunction = getGroupByFunction(g);
			List<PropertyInfo> infos = getPropertyInfos(g);
			if (dateFunction != null || isDate(infos)) {
				dateField = g;
				if ((FLOATING + "-n-days").equals(dateFunction)) {
					nDays = Integer.parseInt(parseGroupByToFunctionAndField(g)[2]);
				}
				break;
			}
		}

		for (String grKey : groupsValues.keySet()) {
			List<SumaceGroup> sgList = groupsValues.get(grKey);

			// add missing dates
			List<SumaceGroup> finalGroups = fillMissingGroups(isGroupByDate, pocStavy, calFrom, calTo, dateFunction, dateField, nDays, sgList);
			groupsValues.put(grKey, finalGroups);

		}
		return groupsValues;
	}

	protected List<String> headerValuesForPeriodNoPeriod(boolean isGroupByDate,
			String dateFunction, List<SumaceGroup> sgList) throws WSDaoException {
		// Without a period, each entry is the value of the period following an existing group,
		// taken from that group's date header.
		List<String> values = new ArrayList<String>();
		for (SumaceGroup sg : sgList) {
			values.add(getNextDateGroupByString(isGroupByDate, sg, dateFunction));
		}
		return values;
	}

	protected List<String> headerValuesForPeriod(Calendar calFrom,
			Calendar calTo, String dateFunction, String dateField,
			Integer nDays) throws WSDaoException {
		List<String> values = new ArrayList<String>();
		Calendar calFromCopy = (Calendar) calFrom.clone();
		// Fiscal-year stepping starts at the first day of the accounting period containing the
		// start, so the first label covers the whole period.
		if (FISCAL_YEAR.equals(dateFunction)) {
			UcetniObdobiBLImpl uoBL = (UcetniObdobiBLImpl) voBL
					.getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
			UcetniObdobi aktObdobi = uoBL
					.findNejblizsiUcetniObdobiKDatu(calFromCopy);
			if (aktObdobi == null) {
				throw new IllegalStateException("Nenalezeno ucetni obdobi.");
			}
			calFromCopy = aktObdobi.getPlatiOdData();
		}
		LocalDate from = WSCalendarUtil.toLocalDate(calFromCopy);
		LocalDate to = WSCalendarUtil.toLocalDate(calTo);
		// Inclusive on both ends: the loop emits one label per period step until the step start
		// passes calTo.
		while (from.isBefore(to) || from.isEqual(to)) {
			String value;
			if (isFloatingDateFunction(dateFunction)) {
				// Floating labels are ordinals counted from the original start. Example: for
				// floating-month the first step gives "01" and the next "02".
				value = getCalToStringValue(calFrom, calFromCopy, dateFunction,
						dateField, nDays);
			} else {
				value = getCalendarPeriodStringValue(calFromCopy, dateFunction,
						dateField);
			}
			values.add(value);
			calFromCopy = getNextDateGroupByDate(dateFunction, dateField,
					calFromCopy);
			if (calFromCopy == null) {
				throw new IllegalStateException(
						"Nelze zjistit datum zacatku nasledujiho obdobi.");
			}
			from = WSCalendarUtil.toLocalDate(calFromCopy);
		}
		return values;
	}

	private List<SumaceGroup> fillMissingGroups(boolean isGroupByDate,
			boolean pocStavy, Calendar calFrom, Calendar calTo,
			String dateFunction, String dateField, Integer nDays,
			List<SumaceGroup> sgList) throws WSBusinessException {
		List<SumaceGroup> finalGroups = new ArrayList<SumaceGroup>();

		List<String> valuesForPeriod;
		if (calFrom == null || calTo == null) {
			valuesForPeriod = headerValuesForPeriodNoPeriod(isGroupByDate,
					dateFunction, sgList);
		} else {
			valuesForPeriod = headerValuesForPeriod(calFrom, calTo,
					dateFunction, dateField, nDays);
		}

		Function<SumaceGroup, String> getPeriodKey = (SumaceGroup sg) -> {
			SumaceHeader dateSumaceHeader = getDateSumaceHeader(sg);
			if (dateSumaceHeader != null) {
				return dateSumaceHeader.getValue();
			} else {
				return null;
			}
		};

		// Collectors.toMap throws IllegalStateException when two groups of one bucket have the
		// same date value.
		Map<String, SumaceGroup> gsByPeriodKey = sgList.stream().collect(
				Collectors.toMap(getPeriodKey, (SumaceGroup sg) -> sg));

		SumaceHeader dateSh = null;
		// Empty periods copy the non-date headers of the bucket's first group, so they land in the
		// same bucket.
		Map<String, SumaceHeader> nonDateSH = sgList.size() > 0 ? getNonDateSumaceHeaders(sgList.get(0)) : new HashMap<String, SumaceHeader>();
		for (String period : valuesForPeriod) {
			SumaceGroup sg = gsByPeriodKey.get(period);
			if (sg != null) {
				dateSh = getDateSumaceHeader(sg);
				finalGroups.add(sg);
			} else {
				Map<String, SumaceHeader> emptyGroupHeaders = new HashMap<String, SumaceHeader>(nonDateSH);
				// k nedatovym prvkum prida prvek s ucetnim obdobim
				if (FISCAL_YEAR.equals(dateFunction) && dateSh != null) {
					SumaceHeader h = createFiscalYearSumaceHeader(getFiscalYearGroupBy(),
							UcetniObdobi.class.getSimpleName().toLowerCase(), period);
					emptyGroupHeaders.put(h.getId(), h);
				}
				SumaceGroup emptySg = createEmptySumaceGroup(pocStavy,
						period, emptyGroupHeaders, finalGroups.size());
				finalGroups.add(emptySg);
			}
		}

		return finalGroups;
	}
	
	private String getFiscalYearGroupBy() {
		for (String s : groupBy) {
			// Returns the first group-by entry containing "fiscal-year", used as the id of the
			// created header.
			if (s.contains(FISCAL_YEAR)) {
				return s;
			}
		}
		return null;
	}

	private SumaceHeader createFiscalYearSumaceHeader(String headerId, String headerType,
			String nextGroupCalStr) throws WSDaoException {
		SumaceHeader h = new SumaceHeader(restoreAlias(headerId), nextGroupCalStr,
				headerType);
		UcetniObdobiBLImpl uoBL = (UcetniObdobiBLImpl) voBL
				.getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
		// The header value is the period code; its start and end dates are looked up by that code.
		UcetniObdobi aktObdobi = uoBL.findByCode(nextGroupCalStr);
		h.put(FISCAL_YEAR_KOD_KEY, nextGroupCalStr);
		h.put(FISCAL_YEAR_PLATI_OD_KEY, getStringValue(
				aktObdobi.getPlatiOdData(), null));
		h.put(FISCAL_YEAR_PLATI_DO_KEY, getStringValue(
				aktObdobi.getPlatiDoData(), null));
		return h;
	}

	protected String getCalToStringValue(Calendar calFrom, Calendar calTo,
			String dateFunction, String dateField, Integer nDays)
			throws WSDaoException {
		if (FISCAL_YEAR.equals(dateFunction)) {
			UcetniObdobiBLImpl uoBL = (UcetniObdobiBLImpl) voBL
					.getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
			UcetniObdobi aktObdobi = uoBL.findUcetniObdobiKDatu(calTo);
			return aktObdobi == null ? null : aktObdobi.getKod();
		}
		// "##00" pads to at least two digits: 1 becomes "01", 12 stays "12", 123 stays "123".
		DecimalFormat df = new DecimalFormat(
				"##00");
		df.setMaximumFractionDigits(0);
		if ((FLOATING + "-week").equals(dateFunction)) {
			// Ordinal of the period containing calTo. Example: a day difference of 10 gives 10 / 7
			// + 1 = 2 ("02") for floating-week, and 10 / 5 + 1 = 3 ("03") for floating-n-days with
			// 5 days.
			long weeks = WSCalendarUtil.diffCalendars(Calendar.DAY_OF_YEAR, calTo, calFrom)
					/ 7L + 1;
			return df.format(weeks);
		} else if ((FLOATING + "-n-days").equals(dateFunction)) {
			long weeks = WSCalendarUtil.diffCalendars(Calendar.DAY_OF_YEAR, calTo, calFrom)
					/ nDays + 1;
			return df.format(weeks);
		} else if ((FLOATING + "-year").equals(dateFunction)) {
			int yearsBetween = (int) (WSCalendarUtil.diffCalendars(Calendar.MONTH, calTo,
					calFrom)
					/ 12L) + 1;
			return df.format(yearsBetween);
		} else if ((FLOATING + "-quarter").equals(dateFunction)) {
			long quarters = WSCalendarUtil.diffCalendars(Calendar.MONTH, calTo, calFrom) / 3 + 1;
			return df.format(quarters);
		} else if ((FLOATING + "-month").equals(dateFunction)) {
			long months = WSCalendarUtil.diffCalendars(Calendar.MONTH, calTo, calFrom) + 1;
			return df.format(months);
		} else {
			return getCalendarPeriodStringValue(calTo, dateFunction, dateField);
		}
	}

	/**
	 * Vrací hodnotu datové hlavičky skupiny následující po dané skupině.
	 * 
	 * @param isGroupByDate
	 * @param sg
	 * @param dateField
	 * @return hodnota následující skupiny nebo null
	 * @throws WSDaoException
	 */
	private String getNextDateGroupByString(boolean isGroupByDate,
			SumaceGroup sg, String dateField) throws WSDaoException {
		if (isGroupByDate && sg != null) {
			SumaceHeader sh = getDateSumaceHeader(sg);
			if (sh == null) {
				return null;
			}
			String property = sh.getId();
			String function = getGroupByFunction(property);
			if (FISCAL_YEAR.equals(function)) {
				UcetniObdobiBLImpl uoBL = (UcetniObdobiBLImpl) voBL
						.getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
				UcetniObdobi aktObdobi = uoBL.findByCode(sh.getValue());
				if (aktObdobi == null) {
					return null;
				}
				UcetniObdobi uo = uoBL.getNasledujiciUcetniObdobi(aktObdobi);
				if (uo == null) {
					return null;
				} else {
					return uo.getKod();
				}
			} else if (!isFloatingDateFunction(function)) {
				Calendar cal;
				try {
					cal = sqlGroupDateToCalendar(function, sh.getValue());
				} catch (ParseException e) {
					LOG.error(e.getMessage(), e);
					return null;
				}
				return getCalendarPeriodStringValue(cal, function, dateField);
			} else {
				// Floating headers hold two-digit ordinals, so the next period is the number plus
				// one, e.g. "03" gives "04".
				Integer val = Integer.parseInt(sh.getValue());
				DecimalFormat df = new DecimalFormat(
						"##00");
				df.setMaximumFractionDigits(0);
				return df.format(val + 1);
			}
		} else {
			return null;
		}
	}

	/**
	 * Vrací datum začátku další skupiny.
	 * 
	 * @param function
	 * @param dateField
	 * @param cal
	 * @return cal nebo null
	 * @throws WSDaoException
	 */
	private Calendar getNextDateGroupByDate(String function, String dateField,
			Calendar cal) throws WSDaoException {
		Calendar clone = (Calendar) cal.clone();
		
		if ("year".equals(function)) {
			clone.add(Calendar.YEAR, 1);
		} else if ("month".equals(function) || dateField.endsWith("rokMesic")) {
			clone.add(Calendar.MONTH, 1);
			clone.set(Calendar.DAY_OF_MONTH, 1);
		} else if ("quarter".equals(function)) {
			clone.add(Calendar.MONTH, 3);
		} else if ("week".equals(function)) {
			clone.add(Calendar.WEEK_OF_YEAR, 1);
		} else if ("day".equals(function) || function == null) {
			clone.add(Calendar.DAY_OF_MONTH, 1);
		} else if (FISCAL_YEAR.equals(function)) {
			UcetniObdobiBLImpl uoBL = (UcetniObdobiBLImpl) voBL
					.getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
			UcetniObdobi aktObdobi = uoBL.findUcetniObdobiKDatu(clone);
			if (aktObdobi == null) {
				return null;
			}
			UcetniObdobi uo = uoBL.getNasledujiciUcetniObdobi(aktObdobi);
			if (uo == null) {
				return null;
			} else {
				return uo.getPlatiOdData();
			}
		} else if ((FLOATING + "-year").equals(function)) {
			clone.add(Calendar.YEAR, 1);
		} else if ((FLOATING + "-month").equals(function)) {
			clone.add(Calendar.MONTH, 1);
		} else if ((FLOATING + "-quarter").equals(function)) {
			clone.add(Calendar.MONTH, 3);
		} else if ((FLOATING + "-week").equals(function)) {
			clone.add(Calendar.DAY_OF_YEAR, 7);
		} else if ((FLOATING + "-n-days").equals(function)) {
			// Reads the day count from the text between the last comma and the last ")", e.g.
			// "floating-n-days(x,10)" gives 10.
			String nDays = dateField.substring(dateField.lastIndexOf(',') + 1,
					dateField.lastIndexOf(')'));
			clone.add(Calendar.DAY_OF_YEAR, Integer.parseInt(nDays.trim()));
		} else {
			throw new IllegalArgumentException(
					"Nepodporovany typ datumove funkce - " + function
							+ " pro metodu getNextDateGroupBy().");
		}

		return clone;
	}

	private SumaceHeader getDateSumaceHeader(SumaceGroup sg) {
		for (SumaceHeader sh : sg.getHeaders()) {
			// Returns the first date, calendar or fiscal-year header, or null when the group has
			// none.
			if (CALENDAR_TYPE.equals(sh.getType())
					|| DATE_TYPE.equals(sh.getType())
					|| sh.getId().contains(FISCAL_YEAR)) {
				return sh;
			}
		}
		return null;
	}

	private Map<String, SumaceHeader> getNonDateSumaceHeaders(SumaceGroup sg) {
		Map<String, SumaceHeader> map = new HashMap<String, SumaceHeader>();
		for (SumaceHeader sh : sg.getHeaders()) {
			if (!CALENDAR_TYPE.equals(sh.getType())
					&& !DATE_TYPE.equals(sh.getType())
					&& !sh.getId().contains(FISCAL_YEAR)) {
				map.put(sh.getId(), sh);
			}
		}
		return map;
	}

	private SumaceGroup createEmptySumaceGroup(boolean pocStavy,
			String groupByDateValue, Map<String, SumaceHeader> nonDateSH, int groupCount)
			throws WSBusinessException {
		List<SumaceValue> groupValues = new ArrayList<SumaceValue>();
		// Every field gets a zero value, so empty periods have the same value ids as real groups.
		for (int i = 0; i < fields.size(); i++) {			
			List<PropertyInfo> infos = getPropertyInfos(fields.get(i));
			String title = formatFieldTitle(fields.get(i), infos);
			SumaceValue sv = new SumaceValue(restoreAlias(fields.get(i)), title,
					BigDecimal.ZERO, pocStavy);
			sv.setShowMena(false);
			groupValues.add(sv);
		}
		List<SumaceHeader> headers = new ArrayList<SumaceHeader>();
		for (int j = 0; j < groupBy.size(); j++) {
			String groupByProp = groupBy.get(j);
			List<PropertyInfo> infos = getPropertyInfos(groupByProp);
			String fieldType = getFieldType(groupByProp, null, infos);
			String val = "";
			Map<String, String> values = new HashMap<String, String>();
			boolean relation = false;
			// Date headers take the period value; other headers are copied from the bucket's first
			// group by group-by name, or left empty when not found.
			if (CALENDAR_TYPE.equals(fieldType) || DATE_TYPE.equals(fieldType)) {
				val = groupByDateValue;
			} else if (nonDateSH != null && nonDateSH.containsKey(groupByProp)) {
				SumaceHeader sh = nonDateSH.get(groupByProp);
				values = sh.getValues();
				val = sh.getValue();
				relation = sh.isRelation();
			}
			SumaceHeader header = new SumaceHeader(restoreAlias(groupByProp), val,
					fieldType);
			header.setValues(values);
			header.setRelation(relation);
			String title = formatFieldTitle(groupByProp, infos);
			header.setMsg(title);
			fillGroupBorders(groupByProp, header);
			headers.add(header);
		}
		// The number continues from the groups already in the list, so names stay in sequence.
		SumaceGroup sg = new SumaceGroup("sum" + (groupCount + 1), groupValues,
				headers);
		return sg;
	}

	private String getFieldType(String groupBy, Object value,
			List<PropertyInfo> propertyInfos) {
		String function = getGroupByFunction(groupBy);
		// Every function except fiscal-year gives type "date"; fiscal-year gives "ucetniobdobi",
		// and substring gives "string", since it is not in DATE_PARTS and so has no function here.
		if (function != null && !FISCAL_YEAR.equals(function)) {
			return DATE_TYPE;
		} else if (function != null && FISCAL_YEAR.equals(function)) {
			return UcetniObdobi.class.getSimpleName().toLowerCase();
		} else if (function == null && groupBy.startsWith("substring")) {
			return String.class.getSimpleName().toLowerCase();
		}

		try {
			if (propertyInfos != null) {
				// Otherwise the type is that of the last element of the property path; if the
				// property cannot be found, it falls back to the class of the value, or "" for
				// null.
				return propertyInfos.get(propertyInfos.size() - 1)
						.getPropertyType();
			}
			return voBL.getPropertyType(groupBy).getSimpleName().toLowerCase();
		} catch (WSBeanUtils.WSPropertyNotFoundException e) {
			LOG.warn(e.getMessage(), e);
			return value == null ? "" : value.getClass().getSimpleName()
					.toLowerCase();
		}
	}

	private String getComplexGroupKey(SumaceGroup group) {
		StringBuilder sb = new StringBuilder();
		for (SumaceHeader h : group.getHeaders()) {
			// klic se sklada jen z nedatovych hlavicek
			if (!DATE_TYPE.equals(h.getType()) &&
					!CALENDAR_TYPE.equals(h.getType())
					&& !h.getId().contains(FISCAL_YEAR)) {
				// Example: a header id "x" of type "string" with value "311" contributes
				// "x:string:311;"; date and fiscal-year headers are left out.
				sb.append(h.getId() + ":" + h.getType() + ":" + h.getValue()
						+ ";");
			}
		}
		return sb.toString();
	}

	private int getSelectedPropsCount(WSProjectionList projectionList,
			Map<String, WSProjection> groupPropCount) {
		int propsCount = 0;
		for (int i = 0; i < projectionList.getLength(); i++) {
			WSProjection p = projectionList.getProjection(i);
			// Join projections add no selected columns to the result row, so they are not counted.
			if (p instanceof JoinProjection) {
				continue;
			}
			propsCount += p.getSelectedPropertiesCount();
			// Keyed by property name, so createGroupFromResult can look up a relation group-by's
			// selected properties; a later projection with the same name replaces an earlier one.
			groupPropCount.put(p.getPropertyName(), p);
		}
		return propsCount;
	}

	private SumaceGroup createGroupFromResult(Object res,
			boolean prijmyIVydaje, boolean pocStavy, boolean balances,
			int propsCount, int groupCount, Map<String, WSProjection> groupPropCount)
			throws WSBusinessException {
		// Row layout: all value columns first (two per field when income and outcome are split),
		// then group-by columns in groupBy order. Example: fields [a, b] and groupBy [x,
		// fiscal-year(d)] give [sum a, sum b, x, kod, platiOdData, platiDoData].
		Object[] radek = (res instanceof Object[]) ? (Object[]) res
				: new Object[] { res };
		if (radek.length != propsCount) {
			return null;
		}

		// v jednom radku je jeden result
		List<SumaceValue> groupValues = new ArrayList<SumaceValue>();

		int i = 0;
		for (int fI = 0; fI < fields.size(); fI++) {
			BigDecimal val = getValueAsBigDecimal(radek[i]); // ziskej hodnotu

			List<PropertyInfo> infos = getPropertyInfos(fields.get(fI));
			String title = formatFieldTitle(fields.get(fI), infos);
			SumaceValue sv;
			if (prijmyIVydaje) {
				// pro prijmy a vydeje jsou v radku dve hodnoty
				sv = new SumaceValue(restoreAlias(fields.get(fI)), title, pocStavy);
				sv.setValueIncome(val);

				i++; // In one result row, there ARE two values when
						// prijmyIVydaje==true
				sv.setValueOutcome(getValueAsBigDecimal(radek[i]));
			} else {
				sv = new SumaceValue(restoreAlias(fields.get(fI)), title, val, pocStavy);
			}

			sv.setShowMena(false);
			groupValues.add(sv);

			i++; // Note that this is really required! - one increment for
					// income && outcome or for 'normal' value
		}

		// hodnoty z groupBy
		List<SumaceHeader> headers = new ArrayList<SumaceHeader>();
		String mena = null;
		for (int j = 0; j < groupBy.size(); j++) {
			String groupByProp = null;
			try {
				groupByProp = ApiHelper.translateToCz(groupBy.get(j), voBL.getBeanSetting().getAllPropertiesDictionary());
			} catch (WSBusinessException ignore) {
				groupByProp = groupBy.get(j);				
			}
			WSProjection groupByProjection = groupPropCount.get(groupByProp);
			
			String groupByFunction = getGroupByFunction(groupByProp);
			List<PropertyInfo> infos = getPropertyInfos(groupByProp);
			// In balance rows date and function group-bys have no columns, so they are skipped
			// without moving the column index; substring has no function here and is still read.
			if (balances && (groupByFunction != null || isDate(infos))) {
				continue;
			}
			String title = "";
			String fieldType = getFieldType(groupByProp, radek[i], infos);

			SumaceHeader header = new SumaceHeader(restoreAlias(groupByProp),
					getStringValue(radek[i], groupByProp), fieldType);
			title += formatFieldTitle(groupByProp, infos);
			header.setMsg(title);
			if (!isGroupByVo(infos)) {
				// Fiscal-year uses three consecutive columns; the visible value remains the code
				// read at the header's creation.
				if (FISCAL_YEAR.equals(groupByFunction)) {
					header.put(FISCAL_YEAR_KOD_KEY, getStringValue(radek[i], groupByProp));
					i++;
					header.put(FISCAL_YEAR_PLATI_OD_KEY,
							getStringValue(radek[i], groupByProp));
					i++;
					header.put(FISCAL_YEAR_PLATI_DO_KEY,
							getStringValue(radek[i], groupByProp));
					i++;
				} else {
					header.setValue(getStringValue(radek[i], groupByProp));
					i++;
					if (isGroupByMena(groupByProp)) {
						mena = header.getValue();
					}
				}
			} else {
				// vybrane properties projekce jsou v radku ve stejnem poradi
				for (String s : groupByProjection.getSelectedProperties()) {
					header.put(s, getStringValue(radek[i], groupByProp));
					i++;
				}
				header.setRelation(true);
				if (isGroupByMena(groupByProp)) {
					mena = header.getValKod();
				}
			}
			fillGroupBorders(groupByProp, header);
			headers.add(header);
		}

		// When any group-by is a currency, every value of the group is labelled with this row's
		// currency.
		if (isGroupByMena()) {
			for (SumaceValue sv : groupValues) {
				sv.setMena(mena);
			}
		}

		return new SumaceGroup("sum" + (groupCount + 1), groupValues, headers);
	}

	protected void fillGroupBorders(String groupBy, SumaceHeader header)
			throws WSBusinessException {

		// Only date, calendar and fiscal-year headers get from and to borders; other headers are
		// left unchanged.
		if (!CALENDAR_TYPE.equals(header.getType()) && !DATE_TYPE.equals(header.getType()) && !header.getId().contains(FISCAL_YEAR)) {
			return;
		}

		String groupByProp = getGroupByFunction(groupBy);
		Integer nDays = null;
		if ((FLOATING + "-n-days").equals(groupByProp)) {
			nDays = Integer.parseInt(parseGroupByToFunctionAndField(groupBy)[2]);
		}

		String value = header.getValue();
		Calendar calFrom = null;
		Calendar calTo = null;

		// Fiscal-year borders come from the dates stored in the header, with the end set to the
		// end of that day.
		if (FISCAL_YEAR.equals(groupByProp)) {
			try {
				calFrom = WSFormatUtil.parseShortUrlDate(header.getValues().get(FISCAL_YEAR_PLATI_OD_KEY));
				calTo = WSCalendarUtil.getEndOfThisDay(
						WSFormatUtil.parseShortUrlDate(header.getValues().get(FISCAL_YEAR_PLATI_DO_KEY)));
			} catch (ParseException e) {
				LOG.warn(e.getMessage(), e);
			}
		} else if (!isFloatingDateFunction(groupByProp)) {
			Calendar cal;
			try {
				cal = sqlGroupDateToCalendar(groupByProp, value);
			} catch (ParseException e) {
				// unable to get periodmethod
				throw new WSBusinessException(
						voBL.getMessage(
								"unableGetPeriod",
								"Nelze ziskat obdobi (periodMethod = %p, value = %p)",
								new Object[] { groupByProp, value }));
			}
			calFrom = cal;
			if ("year".equals(groupByProp)) {
				calTo = WSCalendarUtil.getEndOfThisYear(cal);
			} else if ("month".equals(groupByProp)) {
				calTo = WSCalendarUtil.getEndOfThisMonth(cal);
			} else if ("quarter".equals(groupByProp)) {
				calTo = WSCalendarUtil.getEndOfThisQuarter(cal);
			} else if ("week".equals(groupByProp)) {
				calTo = WSCalendarUtil.getEndOfThisWeek(cal);
			} else if ("day".equals(groupByProp)) {
				calTo = WSCalendarUtil.getEndOfThisDay(cal);
			} else {
				throw new IllegalArgumentException("Nepodporovana periodMethod "
						+ groupByProp + " pro metodu fillGroupBorders().");
			}
		} else {
			// konec je konec dne pred zacatkem nasledujiciho obdobi
			calFrom = (Calendar) periodFilter.getCalFrom().clone();
			Calendar to = (Calendar) periodFilter.getCalFrom().clone();
			if ((FLOATING + "-year").equals(groupByProp)) {
				Integer years = Integer.parseInt(value);
				calFrom.add(Calendar.YEAR, years - 1);
				to.add(Calendar.YEAR, years);
				calTo = WSCalendarUtil.getEndOfPreviousDay(to);
			} else if ((FLOATING + "-month").equals(groupByProp)) {
				Integer months = Integer.parseInt(value);
				calFrom.add(Calendar.MONTH, months - 1);
				to.add(Calendar.MONTH, months);
				calTo = WSCalendarUtil.getEndOfPreviousDay(to);
			} else if ((FLOATING + "-quarter").equals(groupByProp)) {
				Integer months = Integer.parseInt(value);
				calFrom.add(Calendar.MONTH, (months - 1) * 3);
				to.add(Calendar.MONTH, months * 3);
				calTo = WSCalendarUtil.getEndOfPreviousDay(to);
			} else if ((FLOATING + "-week").equals(groupByProp)) {
				Integer weeks = Integer.parseInt(value);
				calFrom.add(Calendar.DAY_OF_YEAR, (weeks - 1) * 7);
				to.add(Calendar.DAY_OF_YEAR, weeks * 7);
				calTo = WSCalendarUtil.getEndOfPreviousDay(to);
			} else if ((FLOATING + "-n-days").equals(groupByProp)) {
				Integer days = Integer.parseInt(value);
				calFrom.add(Calendar.DAY_OF_YEAR, (days - 1) * nDays);
				to.add(Calendar.DAY_OF_YEAR, days * nDays);
				calTo = WSCalendarUtil.getEndOfPreviousDay(to);
			} else {
				throw new IllegalArgumentException("Nepodporovana periodMethod "
						+ groupByProp + " pro metodu fillGroupBorders().");
			}
		}
		header.setValueFrom(WSFormatUtil.formatToShortUrlDate(calFrom));
		header.setValueTo(WSFormatUtil.formatToShortUrlDate(calTo));
	}
	
	private List<PropertyInfo> getPropertyInfos(String propertyName)
			throws WSBusinessException {		
		try {
			// Any function wrapper is removed, so "month(x)" describes property x; untranslatable
			// names are used as they are.
			String[] fields = parseGroupByToFunctionAndField(propertyName);
			String property = propertyName;
			if (fields != null) {
				property = fields[1];
			}
			try {
				property = ApiHelper.translateToCz(property, voBL.getBeanSetting().getAllPropertiesDictionary());
			} catch (WSBusinessException e) {
				// property was not resolved
			}
			WSRelationHandler handler = new WSRelationHandler(voBL);
			List<PropertyInfo> infos = handler.getPropertyInfos(property);
			return infos;
		} catch (InstantiationException e) {
			LOG.warn(e.getMessage(), e);
			return null;
		} catch (IllegalAccessException e) {
			LOG.warn(e.getMessage(), e);
			return null;
		}
	}

	private boolean isGroupByVo(List<PropertyInfo> propInfos) {
		try {
			if (propInfos == null
					|| !propInfos.get(propInfos.size() - 1).isVo()) {
				return false;
			} else {
				return true;
			}
		} catch (WSBeanUtils.WSPropertyNotFoundException e) {
			return false;
		}
	}

	private boolean isGroupByMena() throws WSBusinessException {
		try {
			for (String groupByProp : groupBy) {
				if (isGroupByMena(groupByProp)) {
					return true;
				}
			}
		} catch (WSBeanUtils.WSPropertyNotFoundException e) {
			return false;
		}
		return false;
	}

	private boolean isGroupByMena(String groupByProp)
			throws WSBusinessException {
		List<PropertyInfo> propInfos = getPropertyInfos(groupByProp);
		for (PropertyInfo pi : propInfos) {
			// True when any element of the path is a value object named "mena", not only the last
			// one.
			if (pi.isVo() && "mena".equals(pi.getPropertyName())) {
				return true;
			}
		}
		return false;
	}

	private boolean isDate(List<PropertyInfo> propInfos) {
		try {
			if (!WSUtils.isNotEmpty(propInfos)) {
				return false;
			}
			String propertyType = propInfos.get(propInfos.size() - 1)
					.getPropertyType();
			// Only calendar and timestamp types count; other property types are not treated as
			// dates here.
			return CALENDAR_TYPE.equals(propertyType)
					|| TIMESTAMP_TYPE.equals(propertyType);
		} catch (WSBeanUtils.WSPropertyNotFoundException e) {
			return false;
		}
	}

	private boolean isNumber(String s) {
		try {
			Integer.parseInt(s);
			return true;
		} catch (NumberFormatException ex) {
			return false;
		}
	}

	private String[] parseGroupByToFunctionAndField(String groupBy)
			throws WSBusinessException {
		String function = null;
		function = getGroupByFunction(groupBy);
		// substring is not among DATE_PARTS, so it is recognized separately by its prefix.
		if (function == null && groupBy.startsWith("substring")) {
			function = "substring";
		}
		if (function == null) {
			return null;
		}
		// Example: "substring(ucet.kod,1,3)" becomes "(ucet.kod,1,3)", then "ucet.kod,1,3", giving
		// [substring, ucet.kod, 1, 3]. "rokMesic" maps to function month but has no parentheses,
		// so it parses to null and stays a plain property.
		String field = groupBy.replace(function, "");
		if (field.startsWith("(") && field.endsWith(")")) {
			String[] parts = new String[2];
			parts[0] = function;
			field = field.replace("(", "").replace(")",
					"");
			if (!field.contains(",")) {
				parts[1] = ApiHelper.translateToCz(field, voBL.getBeanSetting().getAllPropertiesDictionary());
			} else {
				String[] params = field.split(",");
				parts = new String[params.length + 1];
				parts[0] = function;
				for (int i = 1; i <= params.length; i++) {
					parts[i] = ApiHelper.translateToCz(params[i - 1], voBL.getBeanSetting().getAllPropertiesDictionary());
				}
			}
			return parts;
		} else {
			return null;
		}
	}

	private String getGroupByFunction(String groupBy) {
		String datePart = null;
		for (String dp : DATE_PARTS) {
			if (groupBy.startsWith(dp)) {
				datePart = dp;
				break;
			}
		}
		// A rokMesic column is already one value per month, so it is reported with the month
		// function.
		if (datePart == null && groupBy.endsWith("rokMesic")) {
			return "month";
		}
		return datePart;
	}

	// razeni skupin podle hodnoty datove hlavicky
	class SumaceGroupComparator implements Comparator<SumaceGroup> {
		/**
		 * Compares the first date or calendar header values as text, which matches chronological
		 * order for zero-padded formats; groups without such a header compare as equal, and
		 * fiscal-year headers are not looked at.
		 */
		@Override
		public int compare(SumaceGroup o1, SumaceGroup o2) {
			Object v1 = null;
			Object v2 = null;
			for (SumaceHeader header : o1.getHeaders()) {
				if (DATE_TYPE.equals(header.getType())
						|| CALENDAR_TYPE.equals(header.getType())) {
					v1 = header.getValue();
					break;
				}
			}
			for (SumaceHeader header : o2.getHeaders()) {
				if (DATE_TYPE.equals(header.getType())
						|| CALENDAR_TYPE.equals(header.getType())) {
					v2 = header.getValue();
					break;
				}
			}
			if (o1 == null || o2 == null || !(v1 instanceof String)
					|| !(v2 instanceof String)) {
				return 0;
			} else {
				return ((String) v1).compareTo((String) v2);
			}
		}
	}

	/**
	 * Property name plus inclusive from and to bounds; the getters return the stored Calendar
	 * objects themselves, so changes made by callers affect this filter.
	 */
	public class PeriodFilter {
		private String propertyName;
		private Calendar calFrom;
		private Calendar calTo;

		public PeriodFilter(String propertyName, Calendar calFrom,
				Calendar calTo) {
			super();
			this.propertyName = propertyName;
			this.calFrom = calFrom;
			this.calTo = calTo;
		}

		public String getPropertyName() {
			return propertyName;
		}

		public Calendar getCalFrom() {
			return calFrom;
		}

		public Calendar getCalTo() {
			return calTo;
		}
	}

	public PeriodFilter parsePeriodFilter(List<String> period)
			throws WSBusinessException {
		// Exactly three entries are required: the date property, from and to.
		if (period.size() != 3) {
			throw new WSBusinessException(
					voBL.getMessage(
							"sumChybneParametryPeriod",
							"Parametr period má formát period=(<vlastnost typu datum>,<datum od>,<datum do>)."));
		}
		String propertyName = ApiHelper.translateToCz(period.get(0), voBL.getBeanSetting().getAllPropertiesDictionary());
		Calendar calFrom;
		Calendar calTo;
		try {
			// Quotes are stripped; a value of four digits, a dash and two digits is read as a
			// month, anything else as a full date.
			String dateStr1 = period.get(1).replace("'", "");
			String dateStr2 = period.get(2).replace("'", "");
			
			Pattern dateFormat = Pattern.compile("[0-9]{4}-[0-9]{2}");
			if (dateFormat.matcher(dateStr1).matches()) {
				calFrom = WSFormatUtil.parseShortMonthUrlDate(dateStr1);
			} else {
				calFrom = WSFormatUtil.parseShortUrlDate(dateStr1);
			}
			if (dateFormat.matcher(dateStr2).matches()) {
				calTo = WSFormatUtil.parseShortMonthUrlDate(dateStr2);
			} else {
				calTo = WSFormatUtil.parseShortUrlDate(dateStr2);
			}
		} catch (ParseException e) {
			throw new WSBusinessException(voBL.getMessage(
					"sumPeriodDateFormat",
					"Neparsovatelný datum v parametru period."));
		}
		// A from date after the to date is rejected; equal dates are allowed.
		if (calFrom != null && calTo != null && calFrom.after(calTo)) {
			throw new WSBusinessException(
					voBL.getMessage(
							"sumPeriodDateFromIsHigherThanTo",
							"Datum od v parametru period je vyšší než datum do."));
		}
		return new PeriodFilter(propertyName, calFrom, calTo);
	}
	
	private String getStringValue(Object val, String groupByProp) {

		// rokMesic values are shown as year-month; if that conversion gives null, the general
		// rules below are applied.
		if (groupByProp != null && groupByProp.endsWith("rokMesic")) {
			String value = getRokMesicStringValue(val);
			if(value != null) {
				return value;
			}
		}
		
		// Null becomes an empty string, and other unlisted types use toString.
		if (val instanceof String) {
			return (String) val;
		} else if (val instanceof GregorianCalendar) {
			return WSFormatUtil.formatToShortUrlDate((GregorianCalendar) val);
		} else if (val instanceof Date) {
			Calendar cal = GregorianCalendar.getInstance();
			cal.setTime((Date) val);
			return WSFormatUtil.formatToShortUrlDate(cal);
		} else if (val instanceof Timestamp) {
			LOG.error("neocekavany typ val " + val.getClass().getSimpleName());
			return ((Timestamp) val).toString();
		} else if (val instanceof Double) {
			return WSFormatUtil.format(((Double) val).doubleValue());
		} else if (val instanceof WSValueObject) {
			LOG.warn("val is instance of WSValueObject");
			return ((WSValueObject) val).toString();
		} else {
			return val == null ? "" : val.toString();
		}
	}

	private String getRokMesicStringValue(Object val) {
		if (val instanceof Date) {
			Calendar cal = GregorianCalendar.getInstance();
			cal.setTime((Date) val);
			DateFormat format = new SimpleDateFormat("yyyy-MM");
			return format.format(cal.getTime());
		} else if (val instanceof Calendar) {
			DateFormat format = new SimpleDateFormat("yyyy-MM");
			return format.format(((Calendar) val).getTime());
		} else if (val instanceof Instant) {
			return formatRokMesic(((Instant) val).atZone(ZoneId.systemDefault()));
		} else if (val instanceof ZonedDateTime) {
			return formatRokMesic((ZonedDateTime) val);
		} else if (val instanceof LocalDateTime) {
			return formatRokMesic(((LocalDateTime) val).atZone(ZoneId.systemDefault()));
		} else if (val instanceof LocalDate) {
			return DATE_MONTH_FORMATTER.format((LocalDate) val);
		} else if (val instanceof String) {
			return getRokMesicStringValue((String) val);
		} else {
			return null;
		}
	}

	private String getRokMesicStringValue(String value) {
		// A string of exactly seven characters is taken as already in year-month form; otherwise
		// it is parsed as an ISO instant, then a local date-time, then a local date, and null is
		// returned when none fits.
		if (value.length() == "yyyy-MM".length()) {
			return value;
		} else {
			try {
				return formatRokMesic(Instant.parse(value).atZone(ZoneId.systemDefault()));
			} catch (DateTimeParseException e) {
				try {
					return formatRokMesic(LocalDateTime.parse(value).atZone(ZoneId.systemDefault()));
				} catch (DateTimeParseException e1) {
					try {
						return DATE_MONTH_FORMATTER.format(LocalDate.parse(value));
					} catch (DateTimeParseException e2) {
						return null;
					}
				}
			}
		}
	}

	private String formatRokMesic(ZonedDateTime value) {
		return DATE_MONTH_FORMATTER.format(value);
	}

	private String formatFieldTitle(String fieldName, List<PropertyInfo> propInfos)
			throws WSBusinessException {
		String[] fieldParts = parseGroupByToFunctionAndField(fieldName);
		String title = "";
		String field = fieldName;
		if (fieldParts != null) {
			field = fieldParts[1];
		}
		// A plain single property uses its own title; a relation or dotted path joins the
		// localized names of each step with " - ".
		if (!isGroupByVo(propInfos) && !field.contains(".")) {
			title = voBL.getPropertyTitle(field);
		} else if (propInfos != null) {
			StringBuilder sb = new StringBuilder();
			// z lokalizovanych nazvu properties sestavi titulek
			for (Iterator<PropertyInfo> piIter = propInfos.iterator(); piIter
					.hasNext();) {
				PropertyInfo pi = piIter.next();
				sb.append(pi.getLocalizedPropertyName());
				if (piIter.hasNext()) {
					sb.append(" - ");
				}
			}
			title = sb.toString().trim();
		}
		// Function group-bys get the function's label in parentheses, looked up as
		// "<function>DatePart", or "substringPart" for substring.
		if (fieldParts != null && !"substring".equals(fieldParts[0])) {
			// datumova funkce
			return title + " (" + voBL.getLabelText(fieldParts[0] + "DatePart")
					+ ")";
		} else if (fieldParts != null && "substring".equals(fieldParts[0])) {
			// substring
			return title + " (" + voBL.getLabelText(fieldParts[0] + "Part")
					+ ")";
		} else {
			return title;
		}
	}

	private BigDecimal getValueAsBigDecimal(Object obj) {
		BigDecimal val = null;
		// Only BigDecimal and Double are read; any other type, including null, becomes zero.
		if (obj instanceof BigDecimal) {
			val = (BigDecimal) obj;
		} else if (obj instanceof Double) {
			val = BigDecimal.valueOf((Double) obj);
		}
		if (val == null) {
			val = BigDecimal.ZERO;
		}
		// Example: a Double 10.005 becomes 10.01 with HALF_UP at two decimals.
		val = val.setScale(2, RoundingMode.HALF_UP);
		return val;
	}

	protected PeriodFilter getPeriodFromDateProjection(String periodMethod,
			SumaceHeader header) throws WSBusinessException {
		Calendar calFrom;
		Calendar calTo;
		// Returns null when the header has no borders or they cannot be parsed.
		if (header.getValueFrom() == null || header.getValueTo() == null) {
			return null;
		}
		try {
			calFrom = Calendar.getInstance();
			calFrom.setTime(WSFormatUtil.parseShortUrlDate(header.getValueFrom()).getTime());
			calTo = Calendar.getInstance();
			calTo.setTime(WSFormatUtil.parseShortUrlDate(header.getValueTo()).getTime());
		} catch (ParseException e1) {
			// nelze zjistit prislusnou hodnotu datumu
			LOG.warn(e1.getMessage());
			return null;
		}
		// The start is the end of the period before the header's period, so a balance query
		// bounded by it ends just before the group begins.
		if (FISCAL_YEAR.equals(periodMethod)) {
			// konec posledniho dne pred zacatkem obdobi
			return new PeriodFilter(null,
					WSCalendarUtil.getEndOfPreviousDay(calFrom),
					calTo);
		} else if (!isFloatingDateFunction(periodMethod)) {
			if ("year".equals(periodMethod)) {
				return new PeriodFilter(null,
						WSCalendarUtil.getEndOfPreviousYear(calFrom),
						calTo);
			} else if ("month".equals(periodMethod)) {
				return new PeriodFilter(null,
						WSCalendarUtil.getEndOfPreviousMonth(calFrom),
						calTo);
			} else if ("quarter".equals(periodMethod)) {
				return new PeriodFilter(null,
						WSCalendarUtil.getEndOfPreviousQuarter(calFrom),
						calTo);
			} else if ("week".equals(periodMethod)) {
				return new PeriodFilter(null,
						WSCalendarUtil.getEndOfPreviousWeek(calFrom),
						calTo);
			} else if ("day".equals(periodMethod)) {
				return new PeriodFilter(null,
						WSCalendarUtil.getEndOfPreviousDay(calFrom),
						calTo);
			} else {
				throw new IllegalArgumentException("Nepodporovana periodMethod "
						+ periodMethod + " pro metodu getPeriodFromDateProjection().");
			}
		} else {
			if ((FLOATING + "-year").equals(periodMethod) || (FLOATING + "-month").equals(periodMethod)
					|| (FLOATING + "-quarter").equals(periodMethod)
					|| (FLOATING + "-week").equals(periodMethod)
					|| (FLOATING + "-n-days").equals(periodMethod)) {
				return new PeriodFilter(null,
						WSCalendarUtil
								.getEndOfPreviousDay(calFrom), calTo);
			} else {
				throw new IllegalArgumentException("Nepodporovana periodMethod "
						+ periodMethod + " pro metodu getPeriodFromDateProjection().");
			}
		}
	}

	/**
	 * Převede string ve tvaru yyyy, yyyy-'Q'M, yyyy-MM, YYYY-'W'ww, yyyy-MM-dd
	 * na Calendar podle toho o jaky tvar periody jde. U kvartálu se měsíc
	 * posune na začátek kvartálu.
	 * 
	 * @param periodMethod
	 * @param value
	 * @return calendar
	 * @throws ParseException
	 */
	protected Calendar sqlGroupDateToCalendar(String periodMethod, String value)
			throws ParseException {
		String pattern = null;
		if ("year".equals(periodMethod)) {
			pattern = "yyyy";
		} else if ("quarter".equals(periodMethod)) {
			// The text after "Q" is read by SimpleDateFormat as a month number, and the calendar's
			// month is then adjusted to the start of the quarter by the utility.
			pattern = "yyyy-'Q'M";
		} else if ("month".equals(periodMethod)) {
			pattern = "yyyy-MM";
		} else if ("week".equals(periodMethod)) {
			// "YYYY" is the week-based year, so early January dates can fall in the last week of
			// the previous year.
			pattern = "YYYY-'W'ww";
		} else if ("day".equals(periodMethod)) {
			pattern = "yyyy-MM-dd";
		} else if (periodMethod == null) {
			pattern = "yyyy-MM-dd";
		}
		DateFormat format = new SimpleDateFormat(pattern);
		Date date = format.parse(value);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		if ("quarter".equals(periodMethod)) {
			WSCalendarUtil.adjustMonthToStartOfQuarter(cal);
		}
		return cal;
	}

	/**
	 * Převede calendar na formát yyyy, yyyy-'Q'M, yyyy-MM, YYYY-'W'ww, yyyy-MM-dd
	 * podle periodMethod, pro fiscal-year vrací kód účetního období.
	 * 
	 * @param calToFormat
	 * @param periodMethod
	 * @param dateField
	 * @return
	 * @throws WSDaoException
	 */
	protected String getCalendarPeriodStringValue(Calendar calToFormat,
			String periodMethod, String dateField) throws WSDaoException {
		// Returns null when the date or the date field is missing.
		if (calToFormat == null || dateField == null) {
			return null;
		}
		if (FISCAL_YEAR.equals(periodMethod)) {
			UcetniObdobiBLImpl uoBL = (UcetniObdobiBLImpl) voBL
					.getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
			UcetniObdobi aktObdobi = uoBL.findUcetniObdobiKDatu(calToFormat);
			return aktObdobi == null ? null : aktObdobi.getKod();
		}
		Calendar cal = new GregorianCalendar();
		cal.setTime(calToFormat.getTime());
		String pattern = null;
		if ("year".equals(periodMethod)) {
			pattern = "yyyy";
		} else if ("quarter".equals(periodMethod)) {
			// Example: a date in August has month index 7; 7 / 3 = 2 sets the month index to 2,
			// which prints as "Q3". The day is set to 1 first so a late day cannot roll into the
			// next month.
			int month = cal.get(Calendar.MONTH) / 3;
			cal.set(Calendar.DAY_OF_MONTH, 1);
			cal.set(Calendar.MONTH, month);
			pattern = "yyyy-'Q'M";
		} else if ("month".equals(periodMethod) || dateField.endsWith("rokMesic")) {
			cal.set(Calendar.DAY_OF_MONTH, 1);
			pattern = "yyyy-MM";
		} else if ("week".equals(periodMethod)) {
			pattern = "YYYY-'W'ww";
		} else if ("day".equals(periodMethod) || periodMethod == null) {
			pattern = "yyyy-MM-dd";
		} else {
			throw new IllegalArgumentException("Nepodporovana periodMethod ("
					+ periodMethod + ") pro metodu getCalendarPeriodStringValue.");
		}
		DateFormat format = new SimpleDateFormat(pattern);
		return format.format(cal.getTime());
	}
	
	private boolean isObrat() {
		return voBL instanceof ObratBLImpl;
	}
	
	private boolean isFloatingDateFunction(String dateFunction) {
		// Null counts as not floating; any name beginning with "floating" counts as floating.
		if(dateFunction == null) {
			return false;
		}
		return dateFunction.startsWith(FLOATING);
	}
	
	protected void setPeriodFilter(PeriodFilter f) {
		// createSumyInfo sets periodFilter again from period, so a value set here is kept only
		// until that method runs.
		this.periodFilter = f;
	}

	@SuppressWarnings("rawtypes")
	class GroupParameters {

		private WSProjectionList projectionsList;
		private WSProjectionList projectionsAggregateList;
		private WSFilter f;
		private WSFilter filterBalance;
		private List<IOrder> order;
		private PeriodFilter perF;
		private Map<JoinClause, String> joinsMap;
		private Map<JoinClause, String> filterJoinsMap;
		private boolean emptyResults = false;
		private boolean groupByDate = false;
		private int groupByDateIndex;

		public GroupParameters(WSProjectionList projectionsList,
				WSProjectionList projectionsAggregateList, WSFilter f,
				WSFilter filterBalance, List<IOrder> order, PeriodFilter perF,
				Map<JoinClause, String> joinsMap) {
			super();
			this.projectionsList = projectionsList;
			this.projectionsAggregateList = projectionsAggregateList;
			this.f = f;
			this.filterBalance = filterBalance;
			this.order = order;
			this.perF = perF;
			this.joinsMap = joinsMap;
			// Starts empty; getSumyInfo replaces it when the main filter needs joins, and the
			// balance steps work on copies of it.
			this.filterJoinsMap = new HashMap<JoinClause, String>();
		}

		public WSProjectionList getProjectionsList() {
			return projectionsList;
		}

		public WSProjectionList getProjectionsAggregateList() {
			return projectionsAggregateList;
		}

		public WSFilter getF() {
			return f;
		}

		public WSFilter getFilterBalance() {
			return filterBalance;
		}

		public List<IOrder> getOrder() {
			return order;
		}

		public IOrder[] getOrderAsArray() {
			// The typed array is what voBL.readSql receives as the order.
			return order.toArray(new WSOrder[order.size()]);
		}

		public PeriodFilter getPerF() {
			return perF;
		}

		public Map<JoinClause, String> getJoinsMap() {
			return joinsMap;
		}

		public Map<JoinClause, String> getFilterJoinsMap() {
			return filterJoinsMap;
		}

		public void setFilterJoinsMap(Map<JoinClause, String> filterJoinsMap) {
			this.filterJoinsMap = filterJoinsMap;
		}

		public boolean isEmptyResults() {
			return emptyResults;
		}

		public void setEmptyResults(boolean emptyResults) {
			this.emptyResults = emptyResults;
		}

		public boolean isGroupByDate() {
			return groupByDate;
		}

		public void setGroupByDate(boolean groupByDate) {
			this.groupByDate = groupByDate;
		}

		public int getGroupByDateIndex() {
			return groupByDateIndex;
		}

		public void setGroupByDateIndex(int groupByDateIndex) {
			this.groupByDateIndex = groupByDateIndex;
		}

		@Override
		public String toString() {
			return ToStringBuilder.reflectionToString(this);
		}
	}

}
