/*
 * Turns parsed WQL pieces (property names, operators, literal values) into WSFilter objects for
 * the entity served by one business-logic bean. It resolves names and converts values against that
 * bean's validation settings. Each public build method first normalizes the property name through
 * propNameFromId and then picks the filter shape from the property's kind: relation-like virtual
 * columns become element or collection-emptiness tests, identifier properties get their values
 * resolved to value objects, and plain properties have their values converted and type-checked.
 * The null-safe flag given at construction, together with each call's own mustBeNullSafe, decides
 * whether plain or null-safe expressions are built. Without a bean most lookups are skipped, so
 * names and values pass through largely unchanged.
 */
package cz.talretro.wql.env;

import cz.talretro.api.ApiHelper;
import cz.talretro.config.WSValSetting;
import cz.talretro.config.val.WSValSettingConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.EmptyFilter;
import cz.talretro.dao.query.WSFilters.EmptyType;
import cz.talretro.dao.query.WSFilters.LogicalFilter;
import cz.talretro.dao.query.WSFilters.LogicalOperator;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.dao.query.WSQueryConstants.FilterType;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlAliases;
import cz.talretro.exportimport.XmlReadValue;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSLokCiselnikBLImpl;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.service.importer.actions.FindObjectLikeImport;
import cz.talretro.service.w.impl.VazUzelBLImpl;
import cz.talretro.util.WSClassUtil;
import cz.talretro.vo.Dictionary;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.UnknownPropertyException;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.cen.CenikAbstract;
import cz.talretro.vo.w.Strom;
import cz.talretro.vo.w.Uzel;
import cz.talretro.vo.w.VazUzel;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.DatatypeConverter;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Object containing all data needed to generate an expression (subquery) from a WQL query.
 */
public final class WqlEnvironment {
	
	private static final Logger LOG = LoggerFactory.getLogger(WqlEnvironment.class);

	// bean for current entity
	private final WSValueObjectBL<?> voBl;
	/**
	 * Import context handed to FindObjectLikeImport when a filter value is looked up as an object;
	 * it is null for environments built through the constructors without one, including every
	 * environment made by envForSubselect.
	 */
	private final ImportContext ctx;
	/**
	 * When true, comparison, between, in, subtree and subselect filters are built in their
	 * null-safe form even if a call does not ask for it, and text and number emptiness tests use
	 * the variants that also match null.
	 */
	private final boolean generateNullSafeFilters;
	/**
	 * Only passed on to subselect environments and returned by getLoggedUser; no filter built here
	 * reads it.
	 */
	private final String loggedUser;
	
	/**
	 * Turns null-safe filters on and takes the logged user from the bean's project user id, so
	 * voBl must not be null here.
	 */
	public static WqlEnvironment from(WSValueObjectBL<?> voBl, ImportContext ctx) {
		return new WqlEnvironment(voBl, ctx, true, Integer.toString(voBl.getProject().getUzivId()));
	}

	public static WqlEnvironment from(WSValueObjectBL<?> voBl) {
		return from(voBl, null);
	}

	public WqlEnvironment(WSValueObjectBL<?> voBl, boolean generateNullSafeFilters, String loggedUser) {
		this(voBl, null, generateNullSafeFilters, loggedUser);
	}
	
	public WqlEnvironment(WSValueObjectBL<?> voBl, ImportContext ctx, boolean generateNullSafeFilters, String loggedUser) {
		LOG.debug("WqlEnvironment(voBl={}, generateNullSafeFilters={}, loggedUser={}, ctx={})", voBl, generateNullSafeFilters, loggedUser, ctx);
		this.voBl = voBl;
		this.ctx = ctx;
		this.generateNullSafeFilters = generateNullSafeFilters;
		this.loggedUser = loggedUser;
	}
	
	public String getLoggedUser() {
		return loggedUser;
	}
	
	// ++++ REFERENCE ++++
	
	/**
	 * Creates environment for the explicitly referenced entity.
	 */
	public WqlEnvironment envForSubselect(String propName) throws WSBusinessException {
		LOG.debug("envForSubselect(propName={})", propName);
		// Création nového prostředí
		if (voBl == null) {
			// Without a bean there is no foreign-key metadata to follow, so the same entity-less
			// environment is reused for the nested query.
			return this;
		}
		propName = propNameFromId(propName);
		// The referenced entity is found through the foreign-key form id of the normalized name;
		// the child environment keeps the null-safe flag and the user but not the import context.
		int fkFormId = voBl.getFkPropertyFormId(propName);
		WSValueObjectBL<?> fkVoBl = voBl.getVoBL(fkFormId);
		return new WqlEnvironment(fkVoBl, generateNullSafeFilters, loggedUser);
	}

	// ++++ FILTER BUILDER ++++
	
	public WSFilter buildOrFilter(List<WSFilter> subfilters) {
		// A single operand is returned as is, so a one-element group adds no extra OR level;
		// buildAndFilter does the same for AND.
		if (subfilters.size() == 1) {
			return subfilters.get(0);
		}
		return WSFilters.or(subfilters);
	}

	public WSFilter buildAndFilter(List<WSFilter> subfilters) {
		if (subfilters.size() == 1) {
			return subfilters.get(0);
		}
		return WSFilters.and(subfilters);
	}
	
	public WSFilter buildNotFilter(WSFilter subfilter) {
		return WSFilters.not(subfilter);
	}

	public WSFilter buildSubselectFilter(String propName, WSFilter subfilter, boolean mustBeNullSafe) throws WSBusinessException {
		LOG.debug("buildSubselectFilter(propName={}, subfilter={}, mustBeNullSafe={})", propName, subfilter, mustBeNullSafe);
		propName = propNameFromId(propName);
		WSFilter filter = buildSubselectFilter(propName, subfilter);
    	// The per-call flag can only add null safety, never remove what the environment requests.
    	boolean nullSafe = (generateNullSafeFilters || mustBeNullSafe);
    	if (nullSafe) {
			// The null-safe form is AND(propName IS NOT NULL, subselect), marked safetyNull; the
			// private overload depends on that mark when this result is nested inside another
			// subselect.
			LogicalFilter result = new LogicalFilter(LogicalOperator.AND, 
					new WSFilter[] {WSFilters.isNotNull(propName), filter});
			result.setSafetyNull(true);
			return result;
    	} else {
    		return filter;
    	}
	}
	
	/**
	 * Pushes the subselect down through a logical filter instead of wrapping it whole: only
	 * filters with the safety-null mark are accepted, and each operand is wrapped on its own. For
	 * example AND(b IS NOT NULL, sub(b, f)) nested under property a becomes AND(sub(a, b IS NOT
	 * NULL), sub(a, sub(b, f))), again marked null-safe. Any LogicalFilter without the mark raises
	 * UnsupportedOperationException.
	 */
	private WSFilter buildSubselectFilter(String propName, WSFilter subfilter) {
		// Speciální případ, kdy subfilter je logický filter a zároveň je odmítnuto generování NULL safe podmínek --- nelze vygenerovat
		if (subfilter instanceof LogicalFilter) {
			LogicalFilter logicalFilter = (LogicalFilter) subfilter;
			if (!logicalFilter.isSafetyNull()) {
				throw new UnsupportedOperationException("The only supported logical subselect filter is nullsafe, this was [" + logicalFilter + "]");
			}
			WSFilter[] origFilters = logicalFilter.getFilters();
			WSFilter[] resultFilters = new WSFilter[origFilters.length];
			for (int i = 0; i < origFilters.length; i++) {
				resultFilters[i] = buildSubselectFilter(propName, origFilters[i]);
			}
			LogicalFilter result = new LogicalFilter(logicalFilter.getOperator(), resultFilters);
			result.setSafetyNull(true);
			return result;
			
		}
    	// Every non-logical subfilter, such as a comparison or an emptiness test, becomes a plain
    	// subselect.
    	return WSFilters.subselect(propName, subfilter);
	}

	public WSFilter buildTrivialFilter(String propName, FilterType filterType, boolean emptyTypeNull, boolean mustBeNullSafe) throws WSBusinessException {				
		LOG.debug("buildTrivialFilter(propName={}, filterType={}, emptyTypeNull={}, mustBeNullSafe={})", propName, filterType, emptyTypeNull, mustBeNullSafe);
		propName = propNameFromId(propName);
		
		// v případě relací
		if (shouldConditionBeInElements(propName)) {
			// For the virtual label and price-state columns only emptiness tests apply: EMPTY and
			// NULL both mean the collection has no elements, NOT_EMPTY and NOT_NULL that it has
			// some.
			switch(filterType) {
			case EMPTY: case NULL:
				return WSFilters.collectionEmpty(propName, true);
			case NOT_EMPTY: case NOT_NULL:
				return WSFilters.collectionEmpty(propName, false);
			default:
				throw new WSBusinessException(voBl.getMessage("wqlOperatorNelzeProRelaci", "Operátor '%p' nelze použít pro relaci.", filterType));
			}
		}

		// filter typu NULL či typu NOT_NULL explicitně nastavený v SQL
		if (filterType != FilterType.EMPTY && filterType != FilterType.NOT_EMPTY) {
			// Any operator other than EMPTY and NOT_EMPTY, for example NULL or NOT_NULL, becomes a
			// direct expression with no value and no null-safe handling.
			return WSFilters.expression(propName, filterType);			
		}
		
		// True for EMPTY and false for NOT_EMPTY; handed to every EmptyFilter built below.
		boolean empty = (filterType == FilterType.EMPTY);
		
    	// Only the string and number branches and the default below read this; the NULL,
    	// date/object and logic variants do not depend on it.
    	boolean nullSafe = (generateNullSafeFilters || mustBeNullSafe);

    	// načten typ emtpy pro konkrétní property
		if (emptyTypeNull) {
			// The caller asked for plain null semantics, which takes precedence over the
			// property's data type.
			return new EmptyFilter(propName, EmptyType.NULL, empty);
		} else if (voBl != null) {
			// načtení typu empty na zakladě definice datového typu
			WSValSetting settings = voBl.getValidationSetting(propName);
			// With no validation setting, or with a type the switch does not list (for example
			// year-month), control falls through to the text default after it.
			if (settings != null) {
				switch (settings.getTypeId()) {
				case WSValSettingConstants.TYPE_ID_STRING:
					// For strings the null-safe variant treats blank text or null as empty,
					// otherwise only blank text; integers and numerics do the same with zero.
					return new EmptyFilter(propName, nullSafe ? EmptyType.BLANK_TEXT_OR_NULL : EmptyType.BLANK_TEXT_ONLY, empty);
				case WSValSettingConstants.TYPE_ID_INTEGER:
				case WSValSettingConstants.TYPE_ID_NUMERIC:
					return new EmptyFilter(propName, nullSafe ? EmptyType.ZERO_VALUE_OR_NULL : EmptyType.ZERO_VALUE_ONLY, empty);
				case WSValSettingConstants.TYPE_ID_DATE: case WSValSettingConstants.TYPE_ID_OBJECT: case WSValSettingConstants.TYPE_ID_DATETIME:					
					return new EmptyFilter(propName, EmptyType.NULL, empty);										
				case WSValSettingConstants.TYPE_ID_LOGIC:
					// Booleans count as empty only when false, with no null variant.
					return new EmptyFilter(propName, EmptyType.LOGIC_FALSE_ONLY, empty);
				}
			}
		} 
		// defaultně
		return new EmptyFilter(propName, nullSafe ? EmptyType.BLANK_TEXT_OR_NULL : EmptyType.BLANK_TEXT_ONLY, empty);
	}
	
	/**
	 * Maps a name given in Czech to the internal one using the bean's dictionary of all
	 * properties; without a bean ApiHelper gets a null dictionary.
	 */
	private String translateProperty(String propName) throws WSBusinessException {
		final Dictionary propsDictionary = (voBl == null ? null : voBl.getBeanSetting().getAllPropertiesDictionary());
		return ApiHelper.translateToCz(propName, propsDictionary);
	}

	public WSFilter buildComparisonFilter(String propName, FilterType filterType, Object value, boolean mustBeNullSafe) throws WSBusinessException {
		// An unknown name becomes a clearer business error when the bean knows it as an active
		// property that just cannot be filtered; the catch sees the name as passed in, because the
		// assignment did not complete.
		try {
			propName = propNameFromId(propName);
		} catch (UnknownPropertyException e) {
			// aktivní vlastnost existuje, ale nelze ji použít ve filtru
			if (voBl.isActiveProperty(propName)) {
				throw new WSBusinessException(voBl.getMessage("wqlVlastnostNelzeProFiltr", "Vlastnost '%p' nelze použít pro filtry.", propName));
			}
			throw e;
		}

		// Turned off only for like-style text patterns on properties that are not code tables;
		// such patterns are neither converted nor type-checked.
		boolean validate = true;
		// Object and foreign-key properties, the two virtual relation columns and id have their
		// value resolved to a value object first; a null value, or a property with no bean to
		// search, leaves the value untouched.
		if (propIsIdentifier(propName)) {
			WSValueObject id = getVOFromValue(propName, value, voBl);
			if (id != null) {
				WSValSetting setting = voBl.getValidationSetting(propName);
				// The object itself is used only when it is persistent and neither the setting
				// requests type 1 nor the operator wants an integer; otherwise a non-numeric value
				// is swapped for the found object's id, and a numeric one is left as given.
				boolean useNumber = WSValSetting.isRequestedType(setting, 1) || filterType.useIntegerAsValue();
				if (id.isPersistent() && !useNumber) {
					value = id;
				} else {
					// Ve filtru použijeme číslo pouze tehdy, pokud to není VO nebo pokud je to číslo jednoznačně
					if (!(value instanceof Number)) {
						value = id.getId();
					}					
				}
				// Relation columns compare by membership, so EQUALS becomes IN ELEMENTS and
				// NOT_EQUALS NOT IN ELEMENTS; these return before validation and null-safe
				// wrapping.
				if (shouldConditionBeInElements(propName)) {
					switch(filterType) {
					case EQUALS:
						return WSFilters.inElements(propName, value);
					case NOT_EQUALS:
						return WSFilters.notInElements(propName, value); 
					default:
						throw new WSBusinessException(voBl.getMessage("wqlOperatorNelzeProRelaci", "Operátor '%p' nelze použít pro relaci.", filterType));
					}
				}				
			}
		} else if (isLikeComparison(filterType, value) && !propIsLokCis(propName)) {
			// textový vzor se nevaliduje
			validate = false;
		} else {
			// Any other value is converted to the property's declared type, e.g. the string "12"
			// on a numeric property becomes Integer 12.
			value = fixValue(propName, value);
		}
		
		// validace na proti datovým definicím
		if (validate) {
			// Identifier values also pass through here, but object-typed settings are not among
			// the checked types, so a resolved value object is not rejected.
			validatePropertyValue(propName, value);
		}
    	// Null safety is dropped for numeric virtual SQL columns even when requested; see
    	// isNullSafeFilterRedundant.
    	boolean nullSafe = (generateNullSafeFilters || mustBeNullSafe) && !isNullSafeFilterRedundant(propName);
    	return nullSafe ?
    			WSFilters.expressionSafetyNull(propName, filterType, value) :
    			WSFilters.expression(propName, filterType, value);
	}
	
	/**
	 * Rejects values whose Java class does not match the declared type: Number for integer and
	 * numeric, String, Calendar for date, Timestamp for datetime, Boolean for logic. Without a
	 * bean or setting, and for every other type, any value passes. A null fails every instanceof
	 * test, so null is rejected for the listed types.
	 */
	private void validatePropertyValue(String propName, Object value) throws WSBusinessException {
		LOG.debug("validatePropertyValue(propName={}, value={})", propName, value);
		if (voBl == null) {
			return;
		}
		WSValSetting setting = voBl.getValidationSetting(propName);
		if (setting == null) {
			return;
		}
		if ((setting.getTypeId() == WSValSettingConstants.TYPE_ID_INTEGER &&  !(value instanceof Number)) ||
				(setting.getTypeId() == WSValSettingConstants.TYPE_ID_NUMERIC &&  !(value instanceof Number)) ||
				(setting.getTypeId() == WSValSettingConstants.TYPE_ID_STRING &&  !(value instanceof String)) ||
				(setting.getTypeId() == WSValSettingConstants.TYPE_ID_DATE &&  !(value instanceof Calendar)) ||
				(setting.getTypeId() == WSValSettingConstants.TYPE_ID_DATETIME &&  !(value instanceof Timestamp)) ||
				(setting.getTypeId() == WSValSettingConstants.TYPE_ID_LOGIC &&  !(value instanceof Boolean)) ) {

			throw new WSBusinessException(
					voBl.getMessage("wqlVlastnostNespravnyTyp", "Filtr pro vlastnost '%p' obsahuje hodnotu nesprávného datového typu", propName));
		}
	}
	
	/**
	 * @param propName Název vlastnosti ve stringové formě.
	 * @return true pokud je možné pro filtr nad vlastností pouze puvodní filtr (filtr null safe není potřeba!) 
	 */
	private boolean isNullSafeFilterRedundant(String propName) {
		if (voBl == null) {
			return false;
		}
		WSValSetting setting = voBl.getValidationSetting(propName);
		if (setting == null) {
			return false;
		}
		// Only a numeric property that the bean reports as a virtual SQL field column counts;
		// anything else, including any property when the bean or setting is missing, keeps the
		// requested null-safe form.
		return setting.getTypeId() == WSValSettingConstants.TYPE_ID_NUMERIC && voBl.isVirtualSqlFieldColumn(propName);
	}

	public WSFilter buildBetweenFilter(String propName, Object value1, Object value2, boolean mustBeNullSafe) throws WSBusinessException {
		LOG.debug("buildBetweenFilter(propName={}, value1={}, value2={}, mustBeNullSafe={})", propName, value1, value2, mustBeNullSafe);
		propName = propNameFromId(propName);
		// Both bounds are converted and validated separately, so a bad lower bound fails before
		// the upper one is examined.
		value1 = fixValue(propName, value1);
		value2 = fixValue(propName, value2);

		// validace na proti datovým definicím
		validatePropertyValue(propName, value1);
		validatePropertyValue(propName, value2);
		
    	boolean nullSafe = (generateNullSafeFilters || mustBeNullSafe);
    	return nullSafe ?
    			WSFilters.expressionSafetyNull(propName, FilterType.BETWEEN, value1, value2) :
    			WSFilters.expression(propName, FilterType.BETWEEN, value1, value2);
	}

	public WSFilter buildInFilter(String propName, FilterType filterType, List<Object> values, boolean mustBeNullSafe) throws WSBusinessException {
		LOG.debug("buildInFilter(propName={}, filterType={}, values={}, mustBeNullSafe={})", propName, filterType, values, mustBeNullSafe);
		propName = propNameFromId(propName);		
		// Holds the converted values in input order; duplicates are kept.
		List<Object> ids = new ArrayList<Object>();
		if (propIsIdentifier(propName)) {
			WSValSetting setting = voBl.getValidationSetting(propName);
			for (Object value : values) {
				WSValueObject id = getVOFromValue(propName, value, voBl);
				if (id != null && id.isPersistent()) {
					// Persistent objects go in as ids when the setting requests type 1 and as
					// value objects otherwise; an unresolved or unsaved value stays as is when
					// numeric, and any other value becomes -1.
					ids.add(WSValSetting.isRequestedType(setting, 1) ? id.getId() : id);
				} else {
					ids.add(value instanceof Number ? value : -1);
				}
			}
		} else {
			// The converter is chosen once for the property and applied to each element, e.g.
			// ["1", "2.5"] on a numeric property gives [1, 2.5].
			FixPropertyValue fixPropertyValue = getFixValueFunction(propName);
			for (Object value : values) {
				ids.add(fixPropertyValue.fix(value));
			}
		}
		// Every converted element is checked, and the first mismatch aborts the whole filter.
		for (Object value : ids) {
			validatePropertyValue(propName, value);
		}
    	boolean nullSafe = (generateNullSafeFilters || mustBeNullSafe);
    	return nullSafe ? 
				    	WSFilters.expressionSafetyNull(propName, filterType, ids) : 
				    		WSFilters.expression(propName, filterType, ids);
	}
	

	@SuppressWarnings("unchecked")
	public WSFilter buildInSubtreeFilter(String propName, Object value, boolean recursive, boolean mustBeNullSafe) throws WSBusinessException {
		LOG.debug("buildInSubtreeFilter(propName={}, value={}, recursive={}, mustBeNullSafe={})", 
				propName, value, recursive, mustBeNullSafe);
		// ze stromu vzdy hledame uzly pro stejnou tabulku jako je aktualni voBl
		if (voBl == null) {
			// Subtree filters need the bean to reach the tree, node and link tables, so they
			// cannot be built without one.
			throw new UnsupportedOperationException();
		}
		// pro id vezmeme tabulku z voBl
		propName = (propName == null ? "id" : propNameFromId(propName));
		String voClassName = voBl.getVoClassName();
		String voTitle = voBl.getVoTitle();
		// A view's tree is looked up under its master bean's class and title, not the view's own.
		if (voBl instanceof WSViewBLImpl) {
			@SuppressWarnings("rawtypes")
			WSValueObjectBL masterVoBl = ((WSViewBLImpl) voBl).getMasterBeanVoBL();
			voClassName = masterVoBl.getVoClassName();
			voTitle = masterVoBl.getVoTitle();
		}
		// pro relacni sloupecek vezmeme tabulku propojenou pres relacni sloupecek (at uz povoleny nebo vynechany)
		if (!"id".equals(propName)) {
			int fkFormId = voBl.getFkPropertyFormId(propName);
			@SuppressWarnings("rawtypes")
			WSValueObjectBL fkVoBl = voBl.getVoBL(fkFormId);
			voClassName = fkVoBl.getVoClassName(); 			
			voTitle = fkVoBl.getVoTitle();
		}
		// zjistit strom
		WSValueObjectBL<Strom> stromBl = voBl.getVoBL(UctoFormConstants.STROM_ID);
		// The tree is found by its "tabulka" value equal to the chosen class name; no such tree
		// gives a business error naming the entity title.
		Strom strom = stromBl.findByValue("tabulka", voClassName);
		if (strom == null) {
			throw new WSBusinessException(voBl.getMessage("wqlNeniStrom", "Neexistuje žádný strom pro objekty typu '%p'", voTitle));
		}
		// najit uzel
		WSValueObjectBL<Uzel> uzelBl = voBl.getVoBL(UctoFormConstants.UZEL_ID);
		// The value is resolved as an id on the node bean; anything that is not a saved Uzel,
		// including a null value, is rejected.
		WSValueObject uzelId = getVOFromValue("id", value, uzelBl); 
		if (!(uzelId instanceof Uzel) || !uzelId.isPersistent()) {
			throw new WSBusinessException(voBl.getMessage("wqlNeniUzel", "Neexistuje uzel s ID '%p'", value));			
		}
		
		Uzel uzel = (Uzel)uzelId;
		List<Uzel> uzly;
		// The recursive search takes every node of the same tree whose path begins with the chosen
		// node's path, which includes the node itself.
		if (recursive) {
			// rekurzivne najit uzly podstromu
			WSFilter podstromFilter = 
					WSFilters.and(
							WSFilters.eq("strom", uzel.getStrom()), 
							WSFilters.begins("cesta", uzel.getCesta()));
			uzly = uzelBl.readTO(podstromFilter);
		} else {
			// vratit jen predany uzel
			uzly = Collections.singletonList(uzel);
		}
		// navazane zaznamy
		VazUzelBLImpl vazUzelBl = (VazUzelBLImpl) voBl.getVoBL(UctoFormConstants.VAZ_UZEL_ID);
		// Collects ids of records linked to any of the nodes; the set keeps one entry for a record
		// linked to several nodes.
		List<VazUzel> vazUzly = vazUzelBl.findByUzly(uzly);
		Set<Integer> ids = new HashSet<Integer>();
		for (VazUzel vazUzel : vazUzly) {
			ids.add(vazUzel.getIdZaznamu());
		}
    	boolean nullSafe = (generateNullSafeFilters || mustBeNullSafe);
    	WSFilter res;
    	// With no linked records the result is propName IS NULL, and null-safe wrapping is not
    	// applied in that case.
    	if (ids.isEmpty()) {
    		res = WSFilters.isNull(propName);
    	} else {
        	res = nullSafe ?
        			WSFilters.expressionSafetyNull(propName, FilterType.IN, ids.toArray()) :
        			WSFilters.expression(propName, FilterType.IN, ids.toArray());
    	}
		// semanticky nazev vygenerovaneho filtru
		String localizedName = voBl.getLabelText("filter.inSubtree", voBl.getPropertyTitle(propName), value);
		res.setName(localizedName);
		return res;
	}
	
	
	// ++++ PRIVÁTNÍ METODY ++++

	private String propNameFromId(String propName) throws WSBusinessException {
		// Normalizes a name in order: Czech translation, XML alias for the bean class and module,
		// then the label and price-state columns. "vybKlice" and "stavyCeniku" are first mapped to
		// "stitky" and "stavy", checked against all bean properties, then mapped back, so "stitky"
		// comes out as "vybKlice". Every other name must be a filtered property of the bean, else
		// UnknownPropertyException; without a bean any name is accepted.
		LOG.debug("propNameFromId(propName={})", propName);
		
		// nejprve z češtiny
		propName = translateProperty(propName);
		if (voBl != null) {

			// pak z případného XML aliasu
			String alias = XmlAliases.originalOf(voBl.getVoClass(), voBl.getModulKey(), propName);
			if (alias != null) {
				propName = alias;
			}
			
		}
		
		// pak z camel case
		if ("vybKlice".equals(propName)) {
			propName = "stitky";
		}
		if ("stavyCeniku".equals(propName)) {
			propName = "stavy";
		}
		
		if ("stitky".equals(propName) || "stavy".equals(propName)) {
			if (voBl == null || voBl.getAllProperties().contains(propName)) {
				if ("stitky".equalsIgnoreCase(propName)) {
					propName = "vybKlice";
				}
				if ("stavy".equalsIgnoreCase(propName)) {
					propName = "stavyCeniku";
				}
			} else {
				throw new UnknownPropertyException(propName);
			}
		} else if (voBl != null && !voBl.isFilteredProperty(propName)) {
			throw new UnknownPropertyException(propName);
		}
		
		return propName;
	}

	/**
	 * Identifiers are properties with object type or a foreign key, the virtual label column on
	 * Klicable entities, the virtual price-state column on CenikAbstract entities, and "id"; their
	 * values are looked up as objects instead of being converted.
	 */
	private boolean propIsIdentifier(String propName) {
		LOG.debug("propIsIdentifier(propName={})", propName);
		if (voBl == null) {
			return false;
		}
		WSValSetting settings = voBl.getValidationSetting(propName);
		if (settings != null && settings.getTypeId() == WSValSettingConstants.TYPE_ID_OBJECT) {
			return true;
		}
		if (voBl.getFkProperty(propName) != null) {
			return true;
		}
		
		// U virtualnich stitkovych sloupecku nelze zjistit valid.setting, proto takto napevno:
		if ("vybKlice".equalsIgnoreCase(propName) && WSClassUtil.implementsInterface(voBl.getVoClass(), Klicable.class)) {
			return true;
		}
		
		// U virtualniho stavovehoho sloupecku nelze zjistit valid.setting, proto takto napevno:
		if ("stavyCeniku".equalsIgnoreCase(propName) && WSClassUtil.implementsInterface(voBl.getVoClass(), CenikAbstract.class)) {
			return true;
		}
		
		// je-li filtrovano nad id
		if ("id".equals(propName)) {
			return true;
		}
		return false;
	}
	
	/**
	 * True only for string properties marked as local code tables; their values get case
	 * correction in fixLokCisValue and are validated even for like operators.
	 */
	private boolean propIsLokCis(String propName) {
		LOG.debug("propIsLokCis(propName={})", propName);
		if (voBl == null) {
			return false;
		}
		WSValSetting settings = voBl.getValidationSetting(propName);
		if (settings != null && settings.getTypeId() == WSValSettingConstants.TYPE_ID_STRING && settings.isLokCiselnik()) {
			return true;
		}
		return false;
	}

	private boolean propIsNumeric(String propName) {
		return propIsType(propName, WSValSettingConstants.TYPE_ID_NUMERIC) || propIsType(propName, WSValSettingConstants.TYPE_ID_INTEGER);
	}
	
	private boolean propIsDate(String propName) {
		return propIsType(propName, WSValSettingConstants.TYPE_ID_DATE);
	}

	private boolean propIsYearMonth(String propName) {
		return propIsType(propName, WSValSettingConstants.TYPE_ID_YEAR_MONTH);
	}
	
	private boolean propIsDatetime(String propName) {
		return propIsType(propName, WSValSettingConstants.TYPE_ID_DATETIME);
	}
	
	private boolean propIsLogic(String propName) {
		return propIsType(propName, WSValSettingConstants.TYPE_ID_LOGIC);
	}
	
	/**
	 * A missing bean or setting makes every type test false, which leads getFixValueFunction to
	 * the pass-through converter.
	 */
	private boolean propIsType(String propName, int type) {
		if (voBl == null) {
			return false;
		}
		WSValSetting settings = voBl.getValidationSetting(propName);
		if (settings != null && settings.getTypeId() == type) {
			return true;
		}
		return false;
	}

	// vrací true, pokud je pro filtr potřeba podmínka `IN ELEMENTS` či `NOT IN ELEMENTS`
	private boolean shouldConditionBeInElements(String propName) {
		// Only the label and price-state columns qualify, and only on entities whose class
		// implements the matching interface.
		if (voBl == null) {
			return false;
		}
		
		// U virtualniho stitkoveho sloupecku nelze zjistit valid.setting, proto takto napevno:
		if ("vybKlice".equalsIgnoreCase(propName) && WSClassUtil.implementsInterface(voBl.getVoClass(), Klicable.class)) {
			return true;
		}
		
		// U virtualniho stavoveho sloupecku nelze zjistit valid.setting, proto takto napevno:
		if ("stavyCeniku".equalsIgnoreCase(propName) && WSClassUtil.implementsInterface(voBl.getVoClass(), CenikAbstract.class)) {
			return true;
		}		
		
		return false;
	}

	@SuppressWarnings("rawtypes")
	private WSValueObject getVOFromValue(String propName, Object value, WSValueObjectBL<?> voBl) throws WSBusinessException {
		// Resolves a value to a value object through the bean behind propName: the multi-evidence
		// or foreign-key bean for object properties, the foreign-key bean, the label or
		// price-state code tables, or the given bean itself for id. The value is matched by its
		// string form as an import would match it; no match yields a fresh unsaved instance, and a
		// property with no such bean yields null.
		LOG.debug("getIdFromValue(propName={}, value={}, voBl={})", propName, value, voBl);
		// Null gives null, which callers treat as no object and leave the value alone.
		if (value == null) {
			return null;
		}
		String strValue = value.toString();	// můžeme s tím zacházet obecně, avšak nikoli, pokud se jedná o filtr na relaci
		WSValueObjectBL propVoBl = null;
		// Only foreign-key, label and price-state lookups turn the license check off; object-typed
		// properties and id keep it.
		boolean checkAccessPermission = true;
		WSValSetting settings = voBl.getValidationSetting(propName);
		if (settings != null && settings.getTypeId() == WSValSettingConstants.TYPE_ID_OBJECT) {
			// potřebujeme nastavit BL a informaci o tom, zda je to BL, z nějž pocházejí licencovaná data
			if (voBl.isMultiEvidenceRelation(propName)) {
				try {
					// hledání ve více evidencích --- přes cizí klíč
					propVoBl = voBl.determineMultiEvidenceRelationVoBl(propName, strValue);		
				} catch (WSBusinessException e) {
					LOG.debug("Multi-evidence relation BL not found for {}={}", propName, strValue);
					// Pokud nebyl nalezen záznam ve více evidencích --- vrátíme dummy hodnotu --- žádný záznam nenalezen
					Class<?> fkClass = voBl.getFkPropertyVoClazz(propName);
					// Building the instance needs an accessible no-argument constructor; a failure
					// logs a warning and returns null, as does a class that is not a value object.
					if (fkClass != null && WSValueObject.class.isAssignableFrom(fkClass)) {
						try {
							@SuppressWarnings("unchecked")
							WSValueObject dummy = ((Class<WSValueObject>)fkClass).getDeclaredConstructor().newInstance();
							dummy.setId(-1);
							return dummy;
						} catch (Exception ex) {
							LOG.warn("Failed to instantiate dummy VO for {}", fkClass, ex);
							return null;
						}
					}
					return null;
				}
			} else {
				propVoBl = voBl.getVoBL(voBl.getFkPropertyFormId(propName));
			}
		} else if (voBl.getFkProperty(propName) != null) {
			propVoBl = voBl.getVoBL(voBl.getFkPropertyFormId(propName));
			checkAccessPermission = false;		
		} else if ("vybKlice".equalsIgnoreCase(propName) && WSClassUtil.implementsInterface(voBl.getVoClass(), Klicable.class)) {
			propVoBl = voBl.getVoBL(UctoFormConstants.CIS_VYBKLICE_ID);
			checkAccessPermission = false;		
		} else if ("stavyCeniku".equalsIgnoreCase(propName) && WSClassUtil.implementsInterface(voBl.getVoClass(), CenikAbstract.class)) {
			propVoBl = voBl.getVoBL(UctoFormConstants.CEN_STAV_CEN_ID);
			checkAccessPermission = false;		
		} else if ("id".equalsIgnoreCase(propName)) {
			propVoBl = voBl;
		}
			
		if (propVoBl != null) {
			// Matching ignores date validity and uses the import context given at construction.
			WSValueObject o = new FindObjectLikeImport<>(propVoBl, this.ctx).ignoreDateValidity().forString(strValue);	// Tento způsob pro získání IDéčka je použitelný obecně
			// pokud z dané hodnoty nelze získat id, pak začínáme v očích uživatele od nuly
			if (o == null) {
				// An unmatched value gives a new unsaved instance, which callers see as not
				// persistent: comparisons then use its id and IN filters the raw number or -1.
				return propVoBl.newVoInstance();
			}
			// kontrola, zda se nehledá ID licencovaného modulu
			WSValueObject voFromModule = o;
			if (checkAccessPermission) {
				// The license check runs only after a match, so an unmatched value never triggers
				// it.
				if (!voBl.isLicenseAllowedProperty(propName)) {
					throw new WSAccessDeniedException(voBl.getMessage("wqlVlastnostNeniLicence", "Vlastnost '%p' není dostupná kvůli licenci", propName));
				}
			}
			return voFromModule;
		}
		return null;
	}

	private Object fixValue(String propName, Object value) throws WSBusinessException {
		LOG.debug("fixValue(propName={}, value={})", propName, value);
		// Converts one value with the converter picked for the property's type.
		return getFixValueFunction(propName).fix(value);
	}
	
    @FunctionalInterface
    private interface FixPropertyValue {
    	Object fix(final Object value) throws WSBusinessException;
    }
    
    private FixPropertyValue getFixValueFunction(final String propName) {
		// The first matching type wins, tested in this order: local code table, numeric or
		// integer, date, year-month, datetime, logic; anything else, including properties without
		// a setting, passes through. The code-table converter expects a String value.
		if (propIsLokCis(propName)) {			
			return v -> fixLokCisValue(propName, (String)v);
		} else if (propIsNumeric(propName)) {
			return v -> fixNumericValue(propName, v);
		} else if (propIsDate(propName)) {
			return v -> fixDateValue(propName, v);
		} else if (propIsYearMonth(propName)) {
			return v -> fixYearMonthValue(propName, v);		
		} else if (propIsDatetime(propName)) {
			return v -> fixDatetimeValue(propName, v);
		} else if (propIsLogic(propName)) {
			return v -> fixLogicValue(propName, v);
		} else {
			// hodnoty z miliónu jiných typů neupravujeme!
			return v -> v;
		}
    }

	/**
	 * Corrects letter case only: when ApiHelper allows it and the property is a named string code
	 * table, the first item code equal to the value ignoring case but differing in case replaces
	 * it, e.g. "abc" becomes "ABC" if that is a code. An exact match or no match leaves the value
	 * unchanged.
	 */
	private String fixLokCisValue(String propName, String value) throws WSDaoException {
		LOG.debug("fixLokCisValue(propName={}, value={})", propName, value);
		WSValSetting settings = voBl.getValidationSetting(propName);
		if (ApiHelper.autoFixCamelCaseForCodeTableValuesInWql() && settings != null && settings.getTypeId() == WSValSettingConstants.TYPE_ID_STRING && settings.isLokCiselnik()) {
			String name = voBl.getLokCiselnikName(propName);
			if (name != null) {
				WSLokCiselnikBLImpl lokCisBl = (WSLokCiselnikBLImpl) voBl.getVoBL(WSBaseFormConstants.CIS_LOKCIS_ID);
				List<WSLokCiselnik> items = lokCisBl.readCiselnikItems(name);
				for (WSLokCiselnik item : items) {
					if (item.getKod().equalsIgnoreCase(value) && !item.getKod().equals(value)) {
						value = item.getKod();
						break;
					}
				}
			}
		}
		return value;
	}

    protected Calendar fixDateValue(String propName, Object value) throws WSBusinessException {
		// Accepts a Calendar, a Timestamp, or an XML Schema string with its time zone stripped,
		// parsed first as a date and then as a date-time; anything else, or an unparsable string,
		// gives a bad-format error.
		LOG.debug("fixDateValue(propName={}, value={})", propName, value);
		Calendar cal = null;
		if (value instanceof Calendar) {
			cal = (Calendar)value;
		}
		if (value instanceof Timestamp) {
			cal = GregorianCalendar.getInstance();
			cal.setTimeInMillis(((Timestamp)value).getTime());
		}
		// typová kompatibilita
		if (value instanceof String) {
			String strValue = (String)value;
			strValue = XmlReadValue.stripTimeZone(strValue);
			try {
				cal = DatatypeConverter.parseDate(strValue);
			} catch (Exception e) {
				try {
					cal = DatatypeConverter.parseDateTime(strValue);
				} catch (Exception e1) {
					cal = null;
				}
			}
		}
		if (cal == null) {
			throw new WSBusinessException(getMessageBadFormat(propName, "yy-M-d"));
		}
		
		int year = cal.get(Calendar.YEAR);
		// Years outside -9999..9999 are rejected after parsing.
		if( year < -9999 || year > 9999 ) throw new WSBusinessException(
				voBl.getMessage("validace.rokDataMimoRozsah",
						"Rok data pro vlastnost '%p' lze zadat v rozsahu -9999 až 9999: %p", propName, year));
		
		// The result keeps only year, month and day in the default time zone, dropping any time of
		// day and the source calendar's zone.
		return new GregorianCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
	}

    protected Calendar fixYearMonthValue(String propName, Object value) throws WSBusinessException {
		// Works like fixDateValue, but the string form is year/month and the result is pinned to
		// the first day of the month.
		LOG.debug("fixDateValue(propName={}, value={})", propName, value);
		Calendar cal = null;
		if (value instanceof Calendar) {
			cal = (Calendar) value;
		}
		if (value instanceof Timestamp) {
			cal = GregorianCalendar.getInstance();
			cal.setTimeInMillis(((Timestamp) value).getTime());
		}
		
		// půjdeme formátem
		if (value instanceof String) {
			String strValue = (String) value;
			String[] splitted = StringUtils.split(strValue, '/');
			// Exactly two all-digit parts are required; StringUtils.isNumeric rejects a sign, so a
			// string cannot yield a negative year.
			if (splitted.length != 2 || !StringUtils.isNumeric(splitted[0]) || !StringUtils.isNumeric(splitted[1])) {
				cal = null;
			} else {
				// Months are 1-based in the text and 0-based in Calendar: a month part of 1 gives
				// index 0, and 13 gives 12, which is rejected.
				int month = Integer.parseInt(splitted[1]) - 1;
				if (month < 0 || month >= 12) {
					cal = null;
				} else {
					cal = new GregorianCalendar(Integer.parseInt(splitted[0]), month, 1);
				}
			}
		}
		
		if (cal == null) {
			throw new WSBusinessException(getMessageBadFormat(propName, "yyyy/MM"));
		}
		
		int year = cal.get(Calendar.YEAR);
		if( year < -9999 || year > 9999 ) throw new WSBusinessException(
				voBl.getMessage("validace.rokDataMimoRozsah",
						"Rok data pro vlastnost '%p' lze zadat v rozsahu -9999 až 9999: %p", propName, year));
		
		return new GregorianCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 1);
	}
    
	private Timestamp fixDatetimeValue(String propName, Object value) throws WSBusinessException {
		// Accepts a Timestamp, a Calendar converted through its milliseconds, or a string tried
		// first as a date-time and then as a date only.
		LOG.debug("fixDatetimeValue(propName={}, value={})", propName, value);
		Timestamp time = null;
		if (value instanceof Timestamp) {
			time = (Timestamp)value;
		}
		if (value instanceof Calendar) {
			time = new Timestamp(((Calendar)value).getTimeInMillis());
		}
		// typová kompatibilita
		if (value instanceof String) {
			Calendar cal = null;
			String strValue = (String)value;
			strValue = XmlReadValue.stripTimeZone(strValue);
			try {
				cal = DatatypeConverter.parseDateTime(strValue);
			} catch (Exception e) {
				try {
					cal = DatatypeConverter.parseDate(strValue);
				} catch (Exception e1) {
					cal = null;
				}
				
			}
			if (cal != null) {
				time = new Timestamp(cal.getTimeInMillis());
			}
		}
		if (time == null) {
			// The error message lists both accepted patterns.
			throw new WSBusinessException(getMessageBadFormat(propName, "yy-M-d'T'H:m:s", "yy-M-d'T'H:m:s.S"));
		}
		return time;
	}

	private Boolean fixLogicValue(String propName, Object value) throws WSBusinessException {
		// Only Boolean values and the strings "true" and "false" in any case are accepted; "1",
		// "yes" or null give a bad-format error.
		LOG.debug("fixLogicValue(propName={}, value={})", propName, value);
		// typová kompatibilita
		if (value instanceof Boolean) {
			return (Boolean)value;
		}
		if (value instanceof String) {
			if ("true".equalsIgnoreCase((String)value)) {
				return true;
			} else if ("false".equalsIgnoreCase((String)value)) {
				return false;
			}
		}
		throw new WSBusinessException(getMessageBadFormat(propName, "true", "false"));
	}
	
	private String getMessageBadFormat(String propName, String... goodFormats) {
		// The formats are joined with "', '" so the quotes around the template's second
		// placeholder enclose the whole list, e.g. 'true', 'false'.
		String formats = String.join("', '", goodFormats);
		return voBl.getMessage("wqlVlastnostNespravnyFormat",  "Filtr pro vlastnost '%p' obsahuje hodnotu neodpovídající formátu '%p'", propName, formats);
	}

	private Number fixNumericValue(String propName, Object value) throws WSBusinessException {
		// Numbers pass unchanged; anything else is parsed as int first and then as double, e.g.
		// "12" gives 12, "12.5" gives 12.5, and "3000000000", which overflows int, gives 3.0E9. A
		// value that is not a String fails both casts, which are caught, so it ends in the same
		// not-a-number error as unparsable text.
		LOG.debug("fixNumericValue(propName={}, value={})", propName, value);
		// typová kompatibilita
		if (value instanceof Number) {
			return (Number)value;
		}
		// The warning is logged even when parsing then succeeds.
		LOG.warn("Filtr pro vlastnost '" + propName + "' obsahuje hodnotu nespravneho datoveho typu");
			try {
				return Integer.parseInt((String)value);	// zda se nejedná o celé číslo (raději) nebo něco desetinného
			} catch (Exception e) {
			try {
				return Double.parseDouble((String)value);
			} catch (Exception e1) {
				throw new WSBusinessException(voBl.getMessage("wqlVlastnostNeniCislo", "Filtr pro vlastnost '%p' obsahuje hodnotu neodpovídající celému ani desetinnému číslu",propName));
			}	
		}
	}

	private boolean isLikeComparison(FilterType filterType, Object value) {
		// Only String values with one of the listed text-matching operators count; the same
		// operator with a non-string value is handled as an ordinary comparison.
		LOG.debug("isLikeComparison(filterType={}, value={})", filterType, value);
		if (!(value instanceof String)) {
			return false;
		}
		switch (filterType) {
			case BEGINS_SIMILAR:
			case LIKE_SIMILAR:
			case NOT_LIKE_SIMILAR:
			case CONTAINS:
			case NOT_CONTAINS:
			case BEGINS:
			case ENDS:
				return true;
		}
		return false;
	}

}
