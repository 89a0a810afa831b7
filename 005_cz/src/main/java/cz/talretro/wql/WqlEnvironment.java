/*
 * Translates parsed query conditions into WSFilter objects for one value-object business layer
 * (voBl), resolving property names and converting and checking values against that layer's
 * validation settings. The parser calls the build* methods; each first runs translateProperty and
 * then, except for subselects, propNameFromId, before choosing a filter shape. Relation values are
 * resolved to record ids through getIdFromValue, and scalar values are normalised by the fix*
 * helpers before validatePropertyValue checks their type. One instance holds immutable state
 * (layer, null-safe flag, user id), and envForSubselect derives a new instance for the related
 * layer. When voBl is null, most lookups are skipped and names and values pass through largely
 * unchanged.
 */
package cz.talretro.wql;

import static cz.talretro.dao.query.WSFilters.and;
import static cz.talretro.dao.query.WSFilters.begins;
import static cz.talretro.dao.query.WSFilters.eq;
import static cz.talretro.dao.query.WSFilters.expression;
import static cz.talretro.dao.query.WSFilters.expressionSafetyNull;
import static cz.talretro.dao.query.WSFilters.inElements;
import static cz.talretro.dao.query.WSFilters.isNotNull;
import static cz.talretro.dao.query.WSFilters.isNull;
import static cz.talretro.dao.query.WSFilters.not;
import static cz.talretro.dao.query.WSFilters.notInElements;
import static cz.talretro.dao.query.WSFilters.or;
import static cz.talretro.dao.query.WSFilters.subselect;
import static cz.talretro.dao.query.WSQueryConstants.FilterType.BETWEEN;
import static cz.talretro.dao.query.WSQueryConstants.FilterType.IN;

import cz.talretro.api.ApiHelper;
import cz.talretro.config.WSValSetting;
import cz.talretro.config.val.WSValSettingConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters.EmptyFilter;
import cz.talretro.dao.query.WSFilters.EmptyType;
import cz.talretro.dao.query.WSFilters.LogicalFilter;
import cz.talretro.dao.query.WSFilters.LogicalOperator;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.dao.query.WSQueryConstants;
import cz.talretro.dao.query.WSQueryConstants.FilterType;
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

import org.apache.log4j.Logger;

/**
 * Immutable: every field is final, and subselects get a new instance rather than a changed one.
 */
public final class WqlEnvironment {

    /**
     * May be null; every method that reads it checks first, except buildInSubtreeFilter, which
     * rejects null with UnsupportedOperationException, and the UnknownPropertyException handler in
     * buildComparisonFilter.
     */
    private final WSValueObjectBL voBl;
    /**
     * When true, every builder that takes mustBeNullSafe produces the null-safe variant regardless
     * of that argument.
     */
    private final boolean generateNullSafeFilters;
    /**
     * Carried unchanged into every environment derived through envForSubselect.
     */
    private final String loggedUser;

    private static final Logger LOG = Logger.getLogger(WqlEnvironment.class);

    /**
     * Factory that turns null-safe generation on and uses the project's user id, converted to a
     * String by concatenation, as the logged user.
     */
    public static WqlEnvironment from(WSValueObjectBL voBl) {
        return new WqlEnvironment(voBl, true, "" + voBl.getProject().getUzivId());
    }

    public WqlEnvironment(WSValueObjectBL voBl, boolean generateNullSafeFilters, String loggedUser) {
        this.voBl = voBl;
        this.generateNullSafeFilters = generateNullSafeFilters;
        this.loggedUser = loggedUser;
    }

    String getLoggedUser(){
        return loggedUser;
    }

    /**
     * With no layer there is nothing to resolve, so the same environment is reused; otherwise the
     * property is translated, its foreign-key form id is looked up and the target form's layer
     * backs the new environment, keeping the flag and user.
     */
    WqlEnvironment envForSubselect(String propName) throws WSBusinessException {
        if (this.voBl == null) {
            return this;
        }
        propName = translateProperty(propName);

        int fkFormId = this.voBl.getFkPropertyFormId(propName);
        WSValueObjectBL fkVoBl = this.voBl.getVoBL(fkFormId);
        return new WqlEnvironment(fkVoBl, this.generateNullSafeFilters, this.loggedUser);
    }

    /**
     * A single subfilter is returned as is instead of being wrapped in a one-element OR;
     * buildAndFilter does the same for AND.
     */
    WSFilter buildOrFilter(List<WSFilter> subfilters) {
        if (subfilters.size() == 1) {
            return subfilters.get(0);
        }
        return or(subfilters);
    }

    WSFilter buildAndFilter(List<WSFilter> subfilters) {
        if (subfilters.size() == 1) {
            return subfilters.get(0);
        }
        return and(subfilters);
    }

    WSFilter buildNotFilter(WSFilter subfilter) {
        return not(subfilter);
    }

    /**
     * A plain subfilter is wrapped as subselect(propName, subfilter). A null-safe AND
     * LogicalFilter is instead split: for AND(f1, f2) on property p the result is AND(subselect(p,
     * f1), subselect(p, f2)), still marked null-safe.
     */
    WSFilter buildSubselectFilter(String propName, WSFilter subfilter, boolean mustBeNullSafe) throws WSBusinessException {
        propName = translateProperty(propName);

        WSFilter filter;
        // Only null-safe AND logical filters pass here; any other logical filter raises
        // UnsupportedOperationException.
        if (subfilter instanceof LogicalFilter) {
            LogicalFilter logicalFilter = (LogicalFilter) subfilter;
            if (!logicalFilter.isSafetyNull()) {
                throw new UnsupportedOperationException("The only supported logical subselect filter is nullsafe, this was [" + logicalFilter + "]");
            }
            if (logicalFilter.getOperator() == LogicalOperator.OR) {
                throw new UnsupportedOperationException("OR logical subselect filter not supported in [" + logicalFilter + "]");
            }
            WSFilter[] origFilters = logicalFilter.getFilters();
            WSFilter[] resultFilters = new WSFilter[origFilters.length];
            for (int i = 0; i < origFilters.length; i++) {
                resultFilters[i] = subselect(propName, origFilters[i]);
            }
            LogicalFilter result = new LogicalFilter(logicalFilter.getOperator(), resultFilters);
            result.setSafetyNull(true);
            filter = result;
        } else {
            filter = subselect(propName, subfilter);
        }
        // In null-safe mode the subselect is guarded so that p must be non-null, giving
        // AND(isNotNull(p), filter) marked as safety-null.
        boolean nullSafe = this.generateNullSafeFilters || mustBeNullSafe;
        if (nullSafe) {
            LogicalFilter result = new LogicalFilter(LogicalOperator.AND, isNotNull(propName), filter);
            result.setSafetyNull(true);
            return result;
        }
        return filter;
    }

    /**
     * Non-empty filter types become a bare expression with no value. EMPTY and NOT_EMPTY become an
     * EmptyFilter whose kind depends on emptyTypeNull and then on the property's validation type;
     * the boolean passed last is true for EMPTY and false for NOT_EMPTY.
     */
    WSFilter buildTrivialFilter(String propName, FilterType filterType, boolean emptyTypeNull, boolean mustBeNullSafe) throws WSBusinessException {
        propName = translateProperty(propName);
        propName = propNameFromId(propName);

        // Any filter type other than the two emptiness tests needs no type lookup and returns
        // here.
        if (WSQueryConstants.FilterType.EMPTY != filterType && WSQueryConstants.FilterType.NOT_EMPTY != filterType) {
            return expression(propName, filterType);
        }
        boolean empty = filterType == WSQueryConstants.FilterType.EMPTY;
        boolean nullSafe = this.generateNullSafeFilters || mustBeNullSafe;
        // The caller can force a plain NULL test, which bypasses the type-based choice below.
        if (emptyTypeNull) {
            return new EmptyFilter(propName, EmptyType.NULL, empty);
        }
        // Strings and numbers widen to include NULL only in null-safe mode; dates, datetimes and
        // objects test NULL only, and logic values test for false only.
        if (this.voBl != null) {
            WSValSetting settings = this.voBl.getValidationSetting(propName);
            if (settings != null) {
                switch(settings.getTypeId()) {
                    case WSValSettingConstants.TYPE_ID_STRING :
                        return new EmptyFilter(propName, nullSafe ? EmptyType.BLANK_TEXT_OR_NULL : EmptyType.BLANK_TEXT_ONLY, empty);
                    case WSValSettingConstants.TYPE_ID_INTEGER :
                    case WSValSettingConstants.TYPE_ID_NUMERIC :
                        return new EmptyFilter(propName, nullSafe ? EmptyType.ZERO_VALUE_OR_NULL : EmptyType.ZERO_VALUE_ONLY, empty);
                    case WSValSettingConstants.TYPE_ID_DATE :
                    case WSValSettingConstants.TYPE_ID_DATETIME :
                    case WSValSettingConstants.TYPE_ID_OBJECT :
                        return new EmptyFilter(propName, EmptyType.NULL, empty);
                    case WSValSettingConstants.TYPE_ID_LOGIC :
                        return new EmptyFilter(propName, EmptyType.LOGIC_FALSE_ONLY, empty);
                    default:
                        // jinak se testuje na prazdny text - default chovani
                        break;
                }
            }
        }
        // default chovani, kdyz nevi co to je ...
        return new EmptyFilter(propName, nullSafe ? EmptyType.BLANK_TEXT_OR_NULL : EmptyType.BLANK_TEXT_ONLY, empty);
    }

    /**
     * Uses the layer's property dictionary when available; with no layer, null is passed as the
     * dictionary.
     */
    private String translateProperty(String propName) throws WSBusinessException {
        Dictionary propsDictionary = this.voBl != null ? this.voBl.getBeanSetting().getAllPropertiesDictionary() : null;
        return ApiHelper.translateToCz(propName, propsDictionary);
    }

    /**
     * Steps are translate, resolve the name, convert the value by property kind, optionally
     * validate, then build an expression that is null-safe when either flag asks.
     */
    WSFilter buildComparisonFilter(String propName, WSQueryConstants.FilterType filterType, Object value, boolean mustBeNullSafe) throws WSBusinessException {
        propName = translateProperty(propName);
        try {
            // An unknown name that the layer still reports as active is turned into a clearer
            // business error; otherwise the original exception is rethrown.
            propName = propNameFromId(propName);
        } catch (UnknownPropertyException e) {
            if (this.voBl.isActiveProperty(propName)) {
                throw new WSBusinessException(String.format("Property '%s' is not usable in filters.", propName));
            }
            throw e;
        }
        // Like-style string comparisons on non-LokCis properties skip type validation, because
        // their value is a pattern, not a typed value.
        boolean validate = true;
        // For a relation property the value is replaced by the resolved id. If getIdFromValue
        // returns null, the original value is kept and validated as is.
        if (propIsIdentifier(propName)) {
            Integer id = getIdFromValue(propName, value, this.voBl);
            if (id != null) {
                value = id;

                // vybKlice and stavyCeniku on matching classes are collections, so only EQUALS and
                // NOT_EQUALS are allowed and they map to inElements and notInElements; any other
                // operator throws.
                if (shouldConditionBeInElements(propName)) {
                    switch (filterType) {
                        case EQUALS:
                            return inElements(propName, value);
                        case NOT_EQUALS:
                            return notInElements(propName, value);
                        default:
                            throw new WSBusinessException("Pro relaci nelze perátor '" + filterType + "' použít.");
                    }
                }
            }
        } else if (isLikeComparison(filterType, value) && !propIsLokCis(propName)) {
            // The pattern string is passed on unconverted.
            validate = false;
        } else {
            // Converts strings and similar values to the property's typed form, for example "12"
            // to 12 for a numeric property.
            value = fixValue(propName, value);
        }
        if (validate) {
            validatePropertyValue(propName, value);
        }
        // Either the environment flag or the caller's mustBeNullSafe flag selects
        // expressionSafetyNull.
        boolean nullSafe = this.generateNullSafeFilters || mustBeNullSafe;
        return nullSafe ? expressionSafetyNull(propName, filterType, value) : expression(propName, filterType, value);
    }

    /**
     * Passes silently when there is no layer or no validation setting. Each mismatch branch is
     * empty on purpose, so a type mismatch leaves the chain and reaches the throw; a match or an
     * unlisted type id takes the final else and returns.
     */
    private void validatePropertyValue(String propName, Object value) throws WSBusinessException {
        if (this.voBl == null) {
            return;
        }
        WSValSetting setting = this.voBl.getValidationSetting(propName);
        if (setting == null) {
            return;
        }
        // Integer and numeric types both accept any Number, so a Double passes for an integer
        // property.
        if ((setting.getTypeId() == WSValSettingConstants.TYPE_ID_INTEGER) &&
            !(value instanceof Number)) {
            // chyba
        } else if ((setting.getTypeId() == WSValSettingConstants.TYPE_ID_NUMERIC) &&
            !(value instanceof Number)) {
            // chyba
        } else if ((setting.getTypeId() == WSValSettingConstants.TYPE_ID_STRING) &&
            !(value instanceof String)) {
            // chyba
        } else if ((setting.getTypeId() == WSValSettingConstants.TYPE_ID_DATE) &&
            !(value instanceof Calendar)) {
            // chyba
        } else if ((setting.getTypeId() == WSValSettingConstants.TYPE_ID_DATETIME) &&
            !(value instanceof Timestamp)) {
            // chyba
        } else if ((setting.getTypeId() == WSValSettingConstants.TYPE_ID_LOGIC) &&
            !(value instanceof Boolean)) {
            // chyba
        } else {
            // Reached when the value fits its type or the type is not one of the six checked.
            return;
        }
        throw new WSBusinessException("Filtr pro vlastnost '" + propName
            + "' obsahuje hodnotu nesprávného datového typu");
    }

    /**
     * Both bounds go through the same conversion and validation as a single comparison value, and
     * a bad bound throws before any filter is built.
     */
    WSFilter buildBetweenFilter(String propName, Object value1, Object value2, boolean mustBeNullSafe) throws WSBusinessException {
        propName = translateProperty(propName);
        propName = propNameFromId(propName);

        // For a date property each bound is cut to a day, so a time part on either bound is
        // dropped.
        value1 = fixValue(propName, value1);
        value2 = fixValue(propName, value2);

        validatePropertyValue(propName, value1);
        validatePropertyValue(propName, value2);

        boolean nullSafe = this.generateNullSafeFilters || mustBeNullSafe;
        return nullSafe ? expressionSafetyNull(propName, BETWEEN, value1, value2) : expression(propName, BETWEEN, value1, value2);
    }

    /**
     * Converts every element according to the property kind, then validates them all, then builds
     * one expression with the given filter type over the converted list.
     */
    WSFilter buildInFilter(String propName, WSQueryConstants.FilterType filterType, List<Object> values, boolean mustBeNullSafe)
        throws WSBusinessException {
        propName = translateProperty(propName);
        propName = propNameFromId(propName);

        // Holds converted values of any kind, not only ids, despite its name.
        List<Object> ids = new ArrayList<Object>();
        // Relation values that getIdFromValue cannot map (null result) are dropped from the list;
        // values not found in the target become -1 and are kept.
        if (propIsIdentifier(propName)) {
            for (Object value : values) {
                Integer id = getIdFromValue(propName, value, this.voBl);
                if (id != null) {
                    ids.add(id);
                }
            }
        } else if (propIsLokCis(propName)) {
            for (Object value : values) {
                ids.add(fixLokCisValue(propName, (String) value, this.voBl));
            }
        } else if (propIsNumeric(propName)) {
            for (Object value : values) {
                ids.add(fixNumericValue(propName, value));
            }
        } else if (propIsDate(propName)) {
            for (Object value : values) {
                ids.add(fixDateValue(propName, value));
            }
        } else if (propIsDatetime(propName)) {
            for (Object value : values) {
                ids.add(fixDatetimeValue(propName, value));
            }
        } else if (propIsLogic(propName)) {
            for (Object value : values) {
                ids.add(fixLogicValue(propName, value));
            }
        } else {
            // Properties of no recognised kind keep their values unchanged.
            ids.addAll(values);
        }
        // Validation runs after conversion, so it checks the converted types, for example Calendar
        // for dates.
        for (Object value : ids) {
            validatePropertyValue(propName, value);
        }
        boolean nullSafe = this.generateNullSafeFilters || mustBeNullSafe;
        return nullSafe ? expressionSafetyNull(propName, filterType, ids) : expression(propName, filterType, ids);
    }

    /**
     * Finds the tree stored for the record table, collects the node (and, when recursive, its
     * whole subtree), then gathers the ids of records linked to those nodes and filters propName
     * by them.
     */
    WSFilter buildInSubtreeFilter(String propName, Object value, boolean recursive, boolean mustBeNullSafe) throws WSBusinessException {
        if (this.voBl == null) {
            throw new UnsupportedOperationException();
        }
        propName = translateProperty(propName);
        // A null property name means the subtree filter applies to the record's own id.
        propName = propName != null ? propNameFromId(propName) : "id"; // Pokud neni nastavena property, tak podstrom hleda v id

        String voClassName = this.voBl.getVoClassName();
        String voTitle = this.voBl.getVoTitle();
        // For a view layer, the tree is looked up by the master table's class and title.
        if(this.voBl instanceof WSViewBLImpl){ // U view se strom hleda pro 'master' tabulku
           WSValueObjectBL masterVoBl = ((WSViewBLImpl)this.voBl).getMasterBeanVoBL();
           voClassName = masterVoBl.getVoClassName();
           voTitle = masterVoBl.getVoTitle();
        }

        // For a foreign-key property the tree belongs to the related table, so class and title
        // come from the target form.
        if(!"id".equals(propName)){ // Jedna se o fk property. Strom se hleda na targetu vazby
           int fkFormId = this.voBl.getFkPropertyFormId(propName);
           WSValueObjectBL fkVoBl = this.voBl.getVoBL(fkFormId);
           voClassName = fkVoBl.getVoClassName();
           voTitle = fkVoBl.getVoTitle();
        }
        // The tree is chosen by matching its "tabulka" value against the class name selected
        // above.
        WSValueObjectBL<Strom> stromBl = this.voBl.getVoBL(UctoFormConstants.STROM_ID);

        // A missing tree is a business error naming the object type by its title.
        Strom strom = stromBl.findByValue("tabulka", voClassName);
        if (strom == null) {
            // neexistuje žádný strom pro daný objekt
            throw new WSBusinessException("Neexistuje žádný strom pro objekty typu '" + voTitle + "'");
        }
        WSValueObjectBL<Uzel> uzelBl = this.voBl.getVoBL(UctoFormConstants.UZEL_ID);
        // The value may be a numeric id or a string that FindObjectLikeImport resolves on the node
        // layer. A null result throws here; an unmatched string gives -1, which then fails
        // findByPk below.
        Integer uzelId = getIdFromValue("id", value, uzelBl);
        if (uzelId == null) {
            // neexistuje uzel s daným ID
            throw new WSBusinessException("Neexistuje uzel s ID '" + value + "'");
        }
        // Both a null id and a missing node produce the same message.
        Uzel uzel = uzelBl.findByPk(uzelId);
        if (uzel == null) {
            // neexistuje uzel s daným ID
            throw new WSBusinessException("Neexistuje uzel s ID '" + value + "'");
        }
        List<Uzel> uzly;
        // The subtree is every node in the same tree whose "cesta" begins with this node's
        // "cesta", which includes the node itself.
        if (recursive) {
            WSFilter podstromFilter = and(eq("strom", uzel.getStrom()),
                begins("cesta", uzel.getCesta()));
            uzly = uzelBl.readTO(podstromFilter);
        } else {
            uzly = Collections.singletonList(uzel);
        }
        // Duplicate record ids linked to several nodes collapse in the HashSet.
        VazUzelBLImpl vazUzelBl = (VazUzelBLImpl) this.voBl.getVoBL(UctoFormConstants.VAZ_UZEL_ID);
        List<VazUzel> vazUzly = vazUzelBl.findByUzly(uzly);
        Set<Integer> ids = new HashSet<Integer>();
        for (VazUzel vazUzel : vazUzly) {
            ids.add(vazUzel.getIdZaznamu());
        }
        boolean nullSafe = this.generateNullSafeFilters || mustBeNullSafe;
        WSFilter res;
        // When no record is linked, the result is a NULL test on the property instead of an empty
        // IN list.
        if (ids == null || ids.isEmpty()) {
            res = isNull(propName);
        } else {
            res = nullSafe ? expressionSafetyNull(propName, IN, ids.toArray())
                : expression(propName, IN, ids.toArray());
        }
        // The filter receives a localized name built from the property title and the original
        // value.
        String localizedName = this.voBl.getLabelText("filter.inSubtree", new Object[] {this.voBl.getPropertyTitle(propName),
            value});
        res.setName(localizedName);
        return res;
    }

    /**
     * Maps the shorthand names stitky and stavy (case-insensitive) and any XML alias to the real
     * property. vybKlice and stavyCeniku are accepted without checking the data source; any other
     * name must be a data-source property of the layer, or UnknownPropertyException is thrown.
     */
    private String propNameFromId(String propName) throws WSBusinessException {
        if ("stitky".equalsIgnoreCase(propName)) {
            propName = "vybKlice";
        }
        if ("stavy".equalsIgnoreCase(propName)) {
            propName = "stavyCeniku";
        }
        // Alias lookup uses the layer's class and module key; a null result leaves the name
        // unchanged.
        if (this.voBl != null) {
            String alias = XmlAliases.originalOf(this.voBl.getVoClass(), this.voBl.getModulKey(), propName);
            if (alias != null) {
                propName = alias;
            }
        }

        // These names are collections checked elsewhere, so the data-source check would reject
        // them here.
        if ("vybKlice".equals(propName) || "stavyCeniku".equals(propName)) {
            return propName; // nechame to byt.
        }

        // With no layer every name is accepted unchecked.
        if (this.voBl != null && !this.voBl.isDataSourceProperty(propName)) {
            throw new UnknownPropertyException(propName);
        }

        return propName;
    }

    /**
     * True for object-typed properties, foreign keys, vybKlice on Klicable classes, stavyCeniku on
     * CenikAbstract classes, and "id"; always false with no layer.
     */
    private boolean propIsIdentifier(String propName) {
        if (this.voBl == null) {
            return false;
        }
        WSValSetting settings = this.voBl.getValidationSetting(propName);
        if (settings != null && settings.getTypeId() == WSValSettingConstants.TYPE_ID_OBJECT) {
            return true;
        }
        // A foreign-key property counts as a relation even when its validation type is not OBJECT.
        if (this.voBl.getFkProperty(propName) != null) {
            // je to validni vlastnost na FK, a predpokladam tedy ze to lze pouzit i jako podminka
            return true;
        }
        // kdyz to nemam, tak zkusim, jestli to neni klicabilni
        if ("vybKlice".equalsIgnoreCase(propName)
            && WSClassUtil.implementsInterface(this.voBl.getVoClass(), Klicable.class)) {
            return true;
        }
        // nebo stavy ceniku
        if ("stavyCeniku".equalsIgnoreCase(propName)
            && WSClassUtil.implementsInterface(this.voBl.getVoClass(), CenikAbstract.class)) {
            return true;
        }
        // Unlike the other checks, "id" is matched case-sensitively here.
        if ("id".equals(propName)) {
            return true;
        }
        return false;
    }

    /**
     * A LokCis property is a string-typed property whose setting is flagged as LokCiselnik.
     */
    private boolean propIsLokCis(String propName) {
        if (this.voBl == null) {
            return false;
        }
        WSValSetting settings = this.voBl.getValidationSetting(propName);
        if (settings != null
            && settings.getTypeId() == WSValSettingConstants.TYPE_ID_STRING
            && settings.isLokCiselnik()) {
            return true;
        }
        return false;
    }

    /**
     * Integer and numeric settings share one conversion path through fixNumericValue.
     */
    private boolean propIsNumeric(String propName) {
        return propIsType(propName, WSValSettingConstants.TYPE_ID_NUMERIC) || propIsType(propName, WSValSettingConstants.TYPE_ID_INTEGER);
    }

    private boolean propIsDate(String propName) {
        return propIsType(propName, WSValSettingConstants.TYPE_ID_DATE);
    }

    private boolean propIsDatetime(String propName) {
        return propIsType(propName, WSValSettingConstants.TYPE_ID_DATETIME);
    }

    private boolean propIsLogic(String propName) {
        return propIsType(propName, WSValSettingConstants.TYPE_ID_LOGIC);
    }

    /**
     * Returns false with no layer or no setting, so such properties fall through to unchanged
     * values.
     */
    private boolean propIsType(String propName, int type) {
        if (this.voBl == null) {
            return false;
        }
        WSValSetting settings = this.voBl.getValidationSetting(propName);
        if (settings != null && settings.getTypeId() == type) {
            return true;
        }
        return false;
    }

    /**
     * Only these two collection properties need element membership instead of plain equality.
     */
    private boolean shouldConditionBeInElements(String propName) {
        if (this.voBl == null) {
            return false;
        }
        if (propName.equalsIgnoreCase("vybKlice") &&
            WSClassUtil.implementsInterface(this.voBl.getVoClass(), Klicable.class)) {
            return true;
        }
        if (propName.equalsIgnoreCase("stavyCeniku") &&
            WSClassUtil.implementsInterface(this.voBl.getVoClass(), CenikAbstract.class)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the id a relation value stands for. It returns null when the value is null or the
     * property is not a relation, and -1 when the value names no record. The layer argument is
     * passed in so buildInSubtreeFilter can resolve against the node layer.
     */
    private Integer getIdFromValue(String propName, Object value, WSValueObjectBL voBl) throws WSBusinessException {
        if (value == null) {
            return null;
        }
        // An Integer is taken as an id directly, without checking that the record exists or
        // checking the license.
        if (value instanceof Integer) {
            return (Integer) value;
        }
        // Any other value, numbers included, is looked up through its string form.
        String strValue = value.toString();

        WSValueObjectBL propVoBl = null;
        boolean checkAccessPermission = true;
        // For object-typed properties the target layer depends on the value itself when the
        // relation can point at several forms.
        WSValSetting settings = voBl.getValidationSetting(propName);
        if (settings != null && settings.getTypeId() == WSValSettingConstants.TYPE_ID_OBJECT) {
            if (voBl.isMultiEvidenceRelation(propName)) {
                // multi-evidence, hledam cim to je
                propVoBl = voBl.determineMultiEvidenceRelationVoBl(propName, strValue);
            } else {
                propVoBl = voBl.getVoBL(voBl.getFkPropertyFormId(propName));
            }
        } else if (voBl.getFkProperty(propName) != null) {
            // je to validni vlastnost na FK, a predpokladam tedy ze to lze pouzit i jako hodnotu
            propVoBl = voBl.getVoBL(voBl.getFkPropertyFormId(propName));
            // Plain foreign keys, vybKlice and stavyCeniku skip the license check; only the
            // object-typed and "id" paths perform it.
            checkAccessPermission = false;
        } else if ("vybKlice".equalsIgnoreCase(propName)
            && WSClassUtil.implementsInterface(voBl.getVoClass(), Klicable.class)) {
            propVoBl = voBl.getVoBL(UctoFormConstants.CIS_VYBKLICE_ID);
            checkAccessPermission = false;
        } else if ("stavyCeniku".equalsIgnoreCase(propName)
            && WSClassUtil.implementsInterface(voBl.getVoClass(), CenikAbstract.class)) {
            propVoBl = voBl.getVoBL(UctoFormConstants.CEN_STAV_CEN_ID);
            checkAccessPermission = false;
        } else if ("id".equalsIgnoreCase(propName)) {
            // "id" is resolved against the layer itself, and in this branch it is matched
            // case-insensitively.
            propVoBl = voBl;
        }
        // FindObjectLikeImport resolves the string the same way an import would find a referenced
        // object.
        if (propVoBl != null) {
            WSValueObject valueObject = new FindObjectLikeImport<>(propVoBl).forString(strValue);
            if (valueObject == null) {
                // A lookup miss returns -1 before the license check runs, so an unlicensed
                // property with an unmatched value gives no access error.
                return -1;
            }
            // Throws WSAccessDeniedException when the license does not allow this property, even
            // though a record was found.
            if (checkAccessPermission && !voBl.isLicenseAllowedProperty(propName)) {
                throw new WSAccessDeniedException("Property " + propName + " not accessible due to license");
            }
            return valueObject.getId();
        }
        return null;
    }

    /**
     * Chooses one conversion by property kind, checking LokCis first; values of any other kind are
     * returned unchanged.
     */
    private Object fixValue(String propName, Object value) throws WSBusinessException {
        if (propIsLokCis(propName)) {
            value = fixLokCisValue(propName, (String) value, this.voBl);
        } else if (propIsNumeric(propName)) {
            value = fixNumericValue(propName, value);
        } else if (propIsDate(propName)) {
            value = fixDateValue(propName, value);
        } else if (propIsDatetime(propName)) {
            value = fixDatetimeValue(propName, value);
        } else if (propIsLogic(propName)) {
            value = fixLogicValue(propName, value);
        }
        return value;
    }

    /**
     * Returns the value unchanged unless auto-fix is enabled and the property is a LokCis string
     * with a named code table. A non-String value makes the cast in the caller throw
     * ClassCastException.
     */
    private String fixLokCisValue(String propName, String value, WSValueObjectBL voBl) throws WSDaoException {
        WSValSetting settings = this.voBl.getValidationSetting(propName);
        // The settings condition repeats propIsLokCis, so this method also behaves correctly when
        // called on its own.
        if (ApiHelper.autoFixCamelCaseForCodeTableValuesInWql()
            && settings != null
            && settings.getTypeId() == WSValSettingConstants.TYPE_ID_STRING
            && settings.isLokCiselnik()) {
            String name = this.voBl.getLokCiselnikName(propName);
            if (name != null) {
                // je to lok cis, tak zkusim opravit camelCase v hodnote
                WSLokCiselnikBLImpl lokCisBl = (WSLokCiselnikBLImpl) voBl.getVoBL(WSBaseFormConstants.CIS_LOKCIS_ID);
                List<WSLokCiselnik> items = lokCisBl.readCiselnikItems(name);
                for (WSLokCiselnik item : items) {
                    // Replaces the value with the first code that matches it ignoring case but
                    // differs in case, for example "xy" becomes "Xy" when the table has code "Xy".
                    // An exact match is left as is.
                    if (item.getKod().equalsIgnoreCase(value) && !item.getKod().equals(value)) {
                        value = item.getKod();
                        break;
                    }
                }
            }
        }
        return value;
    }

    /**
     * Accepts a Calendar, Timestamp or String and returns a GregorianCalendar holding only year,
     * month and day. Any other type, including null, throws a format error.
     */
    protected Calendar fixDateValue(String propName, Object value) throws WSBusinessException {
        Calendar cal = null;
        if (value instanceof Calendar) {
            cal = (Calendar) value;
        }
        // The Timestamp is read into a Calendar in the default time zone before the time part is
        // dropped.
        if (value instanceof Timestamp) {
            cal = Calendar.getInstance();
            cal.setTimeInMillis(((Timestamp) value).getTime());
        }
        if (value instanceof String) {
            String strValue = (String) value;
            // orezat timezone
            strValue = XmlReadValue.stripTimeZone(strValue);
            // The string is tried first as an XML date and then as an XML dateTime, with the time
            // zone stripped first; if both parsing attempts fail, cal stays null.
            try {
                cal = DatatypeConverter.parseDate(strValue);
            } catch (Exception err) {
                try {
                    cal = DatatypeConverter.parseDateTime(strValue);
                } catch (Exception err2) {
                    cal = null;
                }

            }
        }
        // Rebuilding from year, month and day drops the time and zone, so a dateTime string
        // filters by its day only.
        if (cal != null) {
            // ponecham jen datum bez casu
            cal = new GregorianCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        } else {
            throw new WSBusinessException("Filtr pro vlastnost '" + propName
                + "' obsahuje hodnotu neodpovídající formátu '"
                + "yy-M-d" + "'");
        }
        return cal;
    }

    /**
     * Mirror of fixDateValue that keeps the time: it accepts a Timestamp, Calendar or String,
     * converts through milliseconds, and throws when nothing could be converted.
     */
    private Timestamp fixDatetimeValue(String propName, Object value) throws WSBusinessException {
        Timestamp time = null;
        if (value instanceof Timestamp) {
            time = (Timestamp) value;
        }
        if (value instanceof Calendar) {
            time = new Timestamp(((Calendar) value).getTimeInMillis());
        }
        if (value instanceof String) {
            // orezat timezone
            Calendar cal = null;
            String strValue = (String) value;
            strValue = XmlReadValue.stripTimeZone(strValue);
            // The dateTime form is tried first; a date-only string falls back to midnight of that
            // day.
            try {
                cal = DatatypeConverter.parseDateTime(strValue);
            } catch (Exception err) {
                try {
                    cal = DatatypeConverter.parseDate(strValue);
                } catch (Exception err2) {
                    cal = null;
                }
            }
            if (cal != null) {
                time = new Timestamp(cal.getTimeInMillis());
            }
        }
        if (time == null) {
            throw new WSBusinessException("Filtr pro vlastnost '" + propName
                + "' obsahuje hodnotu neodpovídající formátu '"
                + "yy-M-d'T'H:m:s" + "', " + "'" + "yy-M-d'T'H:m:s.S" + "'");
        }
        return time;
    }

    /**
     * Accepts a Boolean, or the strings true and false in any letter case, for example "TRUE"
     * gives true. Other strings such as "1" or "yes", and non-strings, throw.
     */
    private Boolean fixLogicValue(String propName, Object value) throws WSBusinessException {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            if ("true".equalsIgnoreCase((String) value)) {
                return true;
            } else if ("false".equalsIgnoreCase((String) value)) {
                return false;
            }
        }
        throw new WSBusinessException("Filtr pro vlastnost '" + propName
            + "' obsahuje hodnotu neodpovídající formátu 'true/false'");
    }

    /**
     * Numbers pass through unchanged; anything else is logged as a warning and parsed as a String.
     */
    private Number fixNumericValue(String propName, Object value) throws WSBusinessException {
        if (value instanceof Number) {
            return (Number) value;
        }
        // The warning is logged before parsing, so even a string that parses, such as "5", is
        // logged.
        LOG.warn("Filtr pro vlastnost '" + propName + "' obsahuje hodnotu nespravneho datoveho typu");
        try {
            // An Integer is tried first, then a Double: "12" gives Integer 12 and "1.5" gives
            // Double 1.5. A non-String value fails both casts and leads to the business error.
            return Integer.parseInt((String) value);
        } catch (Exception err) {
            try {
                return Double.parseDouble((String) value);
            } catch (Exception err2) {
                throw new WSBusinessException("Filtr pro vlastnost '" + propName + "' obsahuje hodnotu neodpovídající číselnému formátu");
            }
        }
    }

    /**
     * Only String values with one of the seven pattern-style operators count; a non-string value
     * is never a like comparison.
     */
    private boolean isLikeComparison(FilterType filterType, Object value) {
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
            default:
                return false;
        }
    }
}
