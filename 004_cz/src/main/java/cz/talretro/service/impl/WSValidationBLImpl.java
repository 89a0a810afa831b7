/*
 * Checks the properties of a value object against per-property settings, which are loaded lazily
 * from configuration, and sends every result as an event to listeners. A whole-object validate
 * walks the validated and mandatory-only property lists and dispatches each value, by the
 * setting's type id, to a type-specific checker that returns an OK or error event. Post-validation
 * of one property first runs that check, then calls a matching postVal method on the subclass
 * through reflection. It guards against endless re-entry with a per-property depth counter, and
 * temporary listeners capture the last post-validation result. Events go to BL-wide listeners,
 * then per-property listeners, then shared listeners from the subclass; while a post-validation
 * runs, a result weaker than one already recorded for the property is dropped.
 */
package cz.talretro.service.impl;

import cz.talretro.api.ApiHelper;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSValSetting;
import cz.talretro.config.val.WSValSettingConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSAccessibilityManager;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSLocalizedBL;
import cz.talretro.service.WSMultiValidationException;
import cz.talretro.service.WSPostValidationResultEvent;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationBL;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.service.WSValidationResultListener;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.IntValue;
import cz.talretro.vo.WSIdable;
import cz.talretro.vo.WSValueObject;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.event.EventListenerList;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An abstract implementation of valueobject validation service.
 */
public abstract class WSValidationBLImpl<T extends WSValueObject> extends
        WSDataStoreBLImpl<T> implements WSValidationBL<T>,
        WSValidationConstants {
    
    private static final Logger LOG = LoggerFactory.getLogger(WSValidationBLImpl.class);
    
    /**
     * Fifteen significant decimal digits is the precision a double reliably carries, so
     * storedValue rounds to this before scaling, and binary representation noise cannot push a
     * value over a digit limit.
     */
    private static final int DOUBLE_SIGNIFICANT_DIGITS = 15;
    
    // method name prefixes
    public final static String GETTER_PREFIX = "get";
    public final static String IS_PREFIX = "is";
    public final static String TO_STRING_NAME = "toString";
    
    /* Pocet opakovani pri postvalidaci jedne vlastnosti,
     * pro odchyceni rekurze */
    private final Map<String, Integer> postValPropsList = new HashMap<String, Integer>();
    // Listenery zachytavajici navratove stavy validaci a postvalidaci
    private final Map<String, WSPropValidationResultListenerImpl0> propVrListenersMap = new HashMap<String, WSValidationBLImpl<T>.WSPropValidationResultListenerImpl0>();
    
    /** Cache for lookup for post validation methods (to bypass slow method lookup)*/
    private static final Map<WSAccessibilityManager.MethodCacheKey, Optional<Method>> POST_VAL_METHODS_CACHE = new ConcurrentHashMap<WSAccessibilityManager.MethodCacheKey, Optional<Method>>();
    
    // cache of validation settings
    private Map<String, WSValSetting> vsMap;
    
    /* Listener collecting validation results
     * of all VO properties.*/
    private WSAllValidationResultsListenerImpl0 allVrListener;
    
    // listeners of this BL
    private EventListenerList listenerList;
    
    // listeners under single properties
    private HashMap<String, EventListenerList> childrenListenerList;
    
    /**
     * Only passes the value-object class and session manager on; validation settings are not
     * loaded here but on the first lookup through getValidationSettingsMap.
     */
    public WSValidationBLImpl(Class<T> clazz, WSSessionManager mngr) {
        super(clazz, mngr);
    }
    
    @Override
    public void copySettings(WSLocalizedBL<T> sourceBL) {
        super.copySettings(sourceBL);
        // Besides the inherited settings, this shares the source's cached settings map by
        // reference when the source is also a validation BL, so this instance skips its own lazy
        // load. If the source has not loaded yet, a null is copied and each instance loads
        // separately later.
        if (sourceBL instanceof WSValidationBLImpl<?>) {
            WSValidationBLImpl<T> sourceValBL = (WSValidationBLImpl<T>) sourceBL;
            this.vsMap = sourceValBL.vsMap;
        }
    }
    
    /**
     * Chooses the text shown for a property in validation messages: the raw property name while
     * WSUIUtil.testPropnameTitles is set, otherwise the title from getPropertyTitle.
     */
    private String getPropertyValTitle(String propName) {
        return WSUIUtil.testPropnameTitles ? propName : getPropertyTitle(propName);
    }
    
    @Override
    public boolean isLokCiselnikProperty(String propertyName) {
        // Goes through the logging lookup, so a property with no setting logs an error and answers
        // false rather than throwing.
        WSValSetting vs = getValidationSetting(propertyName);
        return vs != null && vs.isLokCiselnik();
    }
    
    @Override
    public Set<String> getRelationProperties() {
        Set<String> relationProperties = new HashSet<String>();
        // Treats each public no-argument getter whose declared return type is exactly
        // java.util.Set (not a subtype) as a relation, so getChildren yields children. getMethods
        // also reports inherited public getters, so relations declared in VO superclasses are
        // included.
        for (Method method : getBeanSetting().geVoClass().getMethods()) {
            if (method.getName().startsWith(GETTER_PREFIX) && method.getParameterTypes().length == 0
                    && Set.class.equals(method.getReturnType())) {
                relationProperties.add(getFieldName(method));
            }
        }
        return relationProperties;
    }
    
    @Override
    public Collection<String> getPropertiesOfType(int type) {
        // Scans the whole lazily loaded settings map and collects each setting's own name rather
        // than the map key; null settings are skipped, and the set collapses duplicates.
        Set<String> properties = new HashSet<String>();
        for (Map.Entry<String, WSValSetting> entry : getValidationSettingsMap().entrySet()) {
            WSValSetting setting = entry.getValue();
            if (setting != null && setting.getTypeId() == type) {
                properties.add(setting.getName());
            }
        }
        return properties;
    }
    
    protected String getFieldName(Method method) {
        // removeStart leaves names without the prefix unchanged, and only the first letter is
        // lowered: getTotal gives total, while getURL gives uRL.
        String fieldName = StringUtils.removeStart(method.getName(), GETTER_PREFIX);
        fieldName = StringUtils.uncapitalize(fieldName);
        return fieldName;
    }
    
    public String getGetterName(String prop) {
        // Inverse of getFieldName: amount becomes getAmount. An empty name throws from substring,
        // because there is no first character to capitalize.
        return GETTER_PREFIX + prop.substring(0, 1).toUpperCase() + prop.substring(1);
    }
    
    /**
     * The properties exempt from missing-setting checks are exactly the relation properties found
     * by reflection on the VO class.
     */
    @Override
    public Collection<String> getIngoreMissingValSettingsProperties() {
        /*
         * Tato metoda zajistuje, ze ve validacnim XML nebudou hlidana nastaveni pro vazby. */
        return getRelationProperties();
    }
    
    protected Map<String, WSValSetting> createValidationSettings() {
        // Called only when the cache is empty; the resource key and the country code supplied by
        // the subclass together select the settings set in WSConfig.
        String key = getValidationsResourceKey();
        return WSConfig.getValidationSettings(key, getLegislationCountryCode());
    }
    
    /**
     * Return legislationCountryCode for validation support.
     * 
     * @return the legislationCountryCode
     */
    public abstract String getLegislationCountryCode();
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getValidationsResourceKey() {
        // Defaults to the bean resource key, so validation settings share the bean's key unless a
        // subclass overrides this.
        return getBeanResourceKey();
    }
    
    @Override
    public WSValSetting getValidationSetting(String name) {
        // Same lookup as getValidationSettingNoCheck plus an error log when the property has no
        // setting; the caller still receives null and must handle it.
        WSValSetting vs = getValidationSettingNoCheck(name);
        if (vs == null) {
            LOG.error("Chybějící validační XML nastavení pro [bean='{}',prop='{}']", getVoClassName(), name);
        }
        return vs;
    }
    
    @Override
    public WSValSetting getValidationSettingNoCheck(String name) {
        return getValidationSettingsMap().get(name);
    }
    
    private Map<String, WSValSetting> getValidationSettingsMap() {
        // First access loads the map without synchronization; it is then kept for the life of this
        // instance and shared with any BL that copied settings from it.
        if (vsMap == null) {
            vsMap = createValidationSettings();
        }
        return vsMap;
    }
    
    /**
     * Returns validation setting for given voClazz.
     * 
     * @param voClazz
     *            the voClazz
     * @param propertyName
     *            the name of property
     * @return the validation setting for voClazz.
     */
    public WSValSetting getValidationSetting(Class<?> voClazz, String propertyName) {
        // Reads another class's settings directly from WSConfig by fully qualified class name with
        // this BL's country code, bypassing this instance's cache. The error log names this BL's
        // own VO class, not voClazz.
        if (voClazz == null)
            throw new NullPointerException("Parameter voClazz cannot be null");
        
        String voClassName = voClazz.getName();
        Map<String, WSValSetting> vsMap = WSConfig.getValidationSettings(voClassName, getLegislationCountryCode());
        WSValSetting setting = vsMap.get(propertyName);
        if (setting == null) {
            LOG.error("Chybějící validační XML nastavení pro [bean='{}',prop='{}']", getVoClassName(), propertyName);
        }
        return setting;
    }
    
    /**
     * Validates all validated properties of the value object.
     * 
     * @param vo
     *            the value object to validate
     * @throws WSValidationException
     *             if validation fails
     * @throws WSDaoException
     *             if business error occurs
     */
    @Override
    public void validate(T vo) throws WSValidationException, WSDaoException {
        // Outside the V2 API mode the first failing property throws at once; in V2 mode all
        // failures are gathered and thrown together as one WSMultiValidationException.
        validateProperties(vo);
        
    }
    
    @Override
    public void validate(T vo, Collection<WSValidationResultEvent> events) {
        // the same properties as validateProperties, each result collected
        for (String propName : getValidatedPropertiesNamesList()) {
            // Never throws for an invalid value: every result, OK or not, is appended in walk
            // order, and each one has already been fired to listeners by validate(String, Object).
            // Mandatory-only properties add an event only when their value is null.
            events.add(validate(propName, vo.getValue(propName)));
        }
        for (String propName : getMandatoryOnlyValidatedPropertiesNamesList()) {
            if (vo.getValue(propName) == null) {
                events.add(validate(propName, null));
            }
        }
    }

    /**
     * Validates properties of the value object.
     * 
     * @param vo
     *            the value object to validate
     * @throws WSValidationException
     *             if validation fails
     */
    private void validateProperties(T vo) throws WSValidationException {
        // success starts true and only ever turns false, so one failure marks the whole object
        // invalid while the loops go on collecting.
        boolean success = true;
        Object value;
        WSMultiValidationException validationExceptions = new WSMultiValidationException();
        for (String propName : getValidatedPropertiesNamesList()) {
            LOG.debug("Testuji vlastnost '{}'...", propName);
            value = vo.getValue(propName);
            // The non-short-circuit &= still calls collectValidationResult after an earlier
            // failure, so every later property is validated and recorded too.
            success &= collectValidationResult(propName, validate(propName, value), validationExceptions);
        }
        
        // A mandatory-only property is validated only when missing, with an explicit null; a
        // present value is accepted without type, length or range checks.
        for (String propName : getMandatoryOnlyValidatedPropertiesNamesList()) {
            value = vo.getValue(propName);
            if (value == null) {
                success &= collectValidationResult(propName, validate(propName, null), validationExceptions);
            }
        }
        
        // Reached with a failure only in V2 mode, since outside it collectValidationResult has
        // already thrown the first single exception.
        if (!success) {
            throw validationExceptions;
        }
    }
    
    private boolean collectValidationResult(String propName, WSValidationResultEvent vr,
            WSMultiValidationException validationExceptions) throws WSValidationException {
        // A null result is raised as a runtime WSBusinessRTException instead of being recorded as
        // a validation failure, so it escapes both the single and the multi exception.
        if (vr == null) {
            String msg = "Vlastnost '" + propName + "' se nepodarilo zvalidovat.";
            throw new WSBusinessRTException(msg);
        }
        if (vr.isSuccess()) {
            return true;
        } else {
            WSValidationException vex = new WSValidationException(propName, vr.getMessage());
            // Outside V2 the first failure is thrown right away, so properties later in the list
            // are not validated at all.
            if (!ApiHelper.isV2()) {
                throw vex;
            }
            validationExceptions.addException(vex);
            return false;
        }
    }
    
    /**
     * Validates given object given property name and object.
     * 
     * @param propName
     *            the property name
     * @param valueObj
     *            the object
     * @return result of validation in aform of {@link WSValidationResultEvent}.
     */
    @Override
    public WSValidationResultEvent validate(String propName, Object valueObj) {
        // Without a foreign-key BL, object-typed properties are only checked to hold a
        // WSValueObject, and no database lookup takes place.
        return validate(propName, valueObj, null);
    }
    
    /**
     * Validates given object given property name and object.
     * 
     * @param propName
     *            the property name
     * @param valueObj
     *            the object
     * @param fkVoBL
     *            for lookup under foreign key value object
     * @return result of validation in aform of {@link WSValidationResultEvent}.
     */
    @Override
    public WSValidationResultEvent validate(String propName, Object valueObj, WSValueObjectBL fkVoBL) {
        WSValidationResultEvent vr = validate0(propName, valueObj, fkVoBL);
        // Every result, OK ones included, is fired before being returned, so listeners observe
        // each validation even when the caller discards the return value.
        fireValidationResult(vr);
        return vr;
    }
    
    private WSValidationResultEvent validate0(String propName, Object valueObj, WSValueObjectBL fkVoBL) {
        String message = null;
        // A missing setting becomes an error event rather than an exception, so whole-object
        // validation reports it like any other invalid property.
        WSValSetting vs = getValidationSetting(propName);
        if (vs == null) {
            message = getMessage("validace.chybiVS",
                    "Chybějící nastavení ve validačním XML pro [bean='%p',prop='%p']", getVoClassName(), propName);
            return new WSValidationResultEvent(this, propName, ERROR_SEVERITY, message);
        } else {
            // Null is decided here for every type, as an error when mandatory and OK otherwise.
            // The type checkers therefore receive non-null values from this path, which
            // validateArray relies on when it calls getClass.
            if (valueObj == null) {
                if (vs.isMandatory()) {
                    message = getMessage("validace.notNull", "Pole '%p' musí být vyplněno.",
                            getPropertyValTitle(propName));
                    return new WSValidationResultEvent(this, propName, ERROR_SEVERITY, message);
                }
                return new WSValidationResultEvent(this, propName, OK_SEVERITY);
            } else {
                WSValidationResultEvent vr = validateByType(propName, valueObj, fkVoBL, vs);
                return vr;
            }
        }
    }
    
    private WSValidationResultEvent validateByType(String propName, Object valueObj, WSValueObjectBL fkVoBL,
            WSValSetting vs) {
        // Uses the setting's own type id; validateArray calls the five-argument overload with the
        // item type id instead, reusing the same setting's limits for each element.
        return validateByType(propName, valueObj, fkVoBL, vs, vs.getTypeId());
    }
    
    private WSValidationResultEvent validateByType(String propName, Object valueObj, WSValueObjectBL fkVoBL,
            WSValSetting vs, int typeId) {
        WSValidationResultEvent vr;
        // Dispatches on the type id; date, date-time and year-month share one check, and the
        // numeric type goes to the double checker.
        switch (typeId) {
        case WSValSettingConstants.TYPE_ID_STRING:
            vr = validateString(propName, valueObj, vs);
            break;
        case WSValSettingConstants.TYPE_ID_INTEGER:
            vr = validateInteger(propName, valueObj, vs);
            break;
        case WSValSettingConstants.TYPE_ID_NUMERIC:
            vr = validateDouble(propName, valueObj, vs);
            break;
        case WSValSettingConstants.TYPE_ID_DATE:
        case WSValSettingConstants.TYPE_ID_DATETIME:
        case WSValSettingConstants.TYPE_ID_YEAR_MONTH:
            vr = validateDate(propName, valueObj, vs);
            break;
        case WSValSettingConstants.TYPE_ID_LOGIC:
            vr = validateLogic(propName, valueObj, vs);
            break;
        // Collections are never checked. The event's property name carries a suffix, so listeners
        // registered under the plain property name do not receive this result.
        case WSValSettingConstants.TYPE_ID_COLLECTION:
            // do not validate
            return new WSValidationResultEvent(this, propName + " - validation ignored", OK_SEVERITY);
        case WSValSettingConstants.TYPE_ID_OBJECT:
            // With a foreign-key BL the value must be a code string that is looked up in the
            // database; without one it must already be a value object.
            if (fkVoBL == null) {
                vr = validateObject(propName, valueObj, vs);
            } else {
                vr = validateObject(propName, valueObj, vs, fkVoBL);
            }
            
            break;
        case WSValSettingConstants.TYPE_ID_ARRAY:
            int subtype = vs.getItemTypeId();
            // An item type id of 10 routes to the byte-array check, which tests only the type and
            // emptiness; any other item type is validated element by element.
            if (subtype == 10) {
                vr = validateByteArray(propName, valueObj, vs);
            } else {
                vr = validateArray(propName, valueObj, vs, fkVoBL);
            }
            break;
        default:
            String message = getMessage("validace.unknownType",
                    "Neznámý typ ve validačním XML pro [bean='%p',prop='%p']", getVoClassName(), propName);
            // Unknown type ids produce an error event rather than an exception, so a configuration
            // mistake shows up as an ordinary validation message.
            vr = new WSValidationResultEvent(this, propName, ERROR_SEVERITY, message);
        }
        return vr;
    }
    
    /**
     * Validates String.
     */
    private WSValidationResultEvent validateString(String propName, Object valueObj, WSValSetting vs) {
        LOG.debug("validateString(propName={}, valueObj={}, vs={})", propName, valueObj, vs);
        String message = null;
        // Non-String values fail with a fixed, unlocalized message that uses the raw property
        // name.
        if (!(valueObj instanceof String)) {
            message = "Pole '" + propName + "' musí obsahovat textovou hodnotu.";
            return new WSValidationResultEvent(this, propName, ERROR_SEVERITY, message);
        } else {
            String value = (String) valueObj;
            // A whitespace-only string counts as empty: error if mandatory, otherwise OK without
            // any length or case check.
            if (value.trim().length() == 0) {
                if (vs.isMandatory()) {
                    message = getMessage("validace.notEmpty", "Pole '%p' musí být vyplněno.", getPropertyValTitle(propName));
                    return new WSValidationResultEvent(this, propName, ERROR_SEVERITY, message);
                }
                return new WSValidationResultEvent(this, propName, OK_SEVERITY);
            } else {
                // For each length bound, -1 means no limit. Checks run in the order minimum,
                // maximum, case, and the first failure is returned; with a minimum of 3 and a
                // maximum of 5, 'ab' fails on the minimum and 'abcdef' on the maximum.
                if (vs.getMinLength() != -1) {
                    int minL = vs.getMinLength();
                    LOG.debug("'" + propName + "': ActLen=" + value.trim().length() + " MinLen=" + minL);
                    if (!WSValidationUtil.hasMinimumLength(value, minL)) {
                        message = getMessage("validace.minZnaku",
                                "Pole '%p' musí obsahovat minimálně %p znaků.",
                                getPropertyValTitle(propName), /* localizace propertynames */
                                minL);
                        return new WSValidationResultEvent(this, propName, ERROR_SEVERITY,
                                message);
                    }
                }
                
                if (vs.getMaxLength() != -1) {
                    int maxL = vs.getMaxLength();
                    if (!WSValidationUtil.hasMaximumLength(value, maxL, false)) {
                        message = getMessage("validace.maxZnaku",
                                "Pole '%p' musí obsahovat maximálně %p znaků.",
                                getPropertyValTitle(propName), /* localizace propertynames */
                                maxL);
                        return new WSValidationResultEvent(this, propName, ERROR_SEVERITY,
                                message);
                    }
                }
                if (vs.getPicture() != null) {
                    // When a picture is set, the value must already have the case that
                    // adjustParamCase would give it: under an upper-case setting, 'Abc' normalizes
                    // to 'ABC', differs, and fails. Settings without an upper or lower flag leave
                    // the value as it is.
                    String normalized = adjustParamCase(vs, value);
                    if (!WSStringUtils.equals(normalized, value)) {
                        message = getMessage("validace.velikostZnaku",
                                "Neodpovídá velikost znaků pro pole \'%p\' dle validačního nastavení \'%p\'.",
                                getPropertyValTitle(propName), /* localizace propertynames */
                                vs.getPicture());
                        return new WSValidationResultEvent(this, propName, ERROR_SEVERITY,
                                message);
                    }
                }
                return new WSValidationResultEvent(this, propName, OK_SEVERITY);
            }
        }
    }
    
    private WSValidationResultEvent validateByteArray(String propName, Object valueObj, WSValSetting vs) {
        LOG.debug("validateByteArray(propName={}, valueObj={}, vs={})", propName, valueObj, vs);
        
        // Only the type and emptiness are checked; the length bounds in the setting are not
        // applied to byte arrays. The type-error message uses the raw property name, not the
        // display title.
        if (!(valueObj instanceof byte[])) {
            String message = getMessage("validace.bytearray", "Pole '%p' musí obsahovat pole bytů.", propName);
            return new WSValidationResultEvent(this, propName, ERROR_SEVERITY, message);
        } else {
            byte[] value = (byte[]) valueObj;
            // A zero-length array is handled like a blank string: an error only when the setting
            // is mandatory.
            if (value.length == 0) {
                if (vs.isMandatory()) {
                    String message = getMessage("validace.notEmpty", "Pole '%p' musí být vyplněno.", getPropertyValTitle(propName));
                    return new WSValidationResultEvent(this, propName, ERROR_SEVERITY, message);
                }
                return new WSValidationResultEvent(this, propName, OK_SEVERITY);
            } else {
                return new WSValidationResultEvent(this, propName, OK_SEVERITY);
            }
        }
        
    }
    
    /**
     * Validates array.
     */
    private WSValidationResultEvent validateArray(String propName, Object arrayObj, WSValSetting vs,
            WSValueObjectBL fkVoBL) {
        String message;
        // Calls getClass on arrayObj directly, relying on validate0 having already handled a null
        // value.
        if (!arrayObj.getClass().isArray()) {
            message = getMessage("validace.notArray", "Pole '%p' musí být pole hodnot.", propName);
            return new WSValidationResultEvent(this, propName, ERROR_SEVERITY, message);
        } else {
            // Emptiness matters only for mandatory settings; an empty optional array passes
            // because the loop below then has nothing to check.
            if (vs.isMandatory()) {
                if (Array.getLength(arrayObj) == 0) {
                    message = getMessage("validace.notEmpty", "Pole '%p' musí být vyplněno.", propName);
                    return new WSValidationResultEvent(this, propName, ERROR_SEVERITY, message);
                }
            }
            // Each element is checked with the item type id but the same setting, so length and
            // range limits apply per element; the first failing element's event is returned and
            // later ones are skipped. A null element skips validate0's null handling and meets the
            // item type's checker directly.
            for (int i = 0; i < Array.getLength(arrayObj); i++) {
                Object item = Array.get(arrayObj, i);
                WSValidationResultEvent vr = validateByType(propName, item, fkVoBL, vs, vs.getItemTypeId());
                if (!vr.isSuccess()) {
                    return vr; // render the invalidating result of sub-object
                }
            }
            
            return new WSValidationResultEvent(this, propName, OK_SEVERITY);
        }
        
    }
    
    @Override
    public double getValidationSettingsMinValue(WSValSetting vs) {
        // Hook used by validateNonZeroAndInRange; a subclass can override it to supply another
        // bound, and a return of -1 means no lower bound.
        return vs.getMinValue();
    }
    
    @Override
    public double getValidationSettingsMaxValue(WSValSetting vs) {
        return vs.getMaxValue();
    }
    
    @Override
    public List<? extends WSIdable> getPossiblePropertyValues(WSValSetting vs, WSValueObject vo) {
        // Only integer settings flagged as an enum range with both bounds present produce values;
        // everything else, a null setting included, gives an empty list. The vo argument is not
        // consulted here.
        if (vs == null || !vs.isEnumRange() || vs.getTypeId() != WSValSettingConstants.TYPE_ID_INTEGER || vs.getMinValueObj() == null
                || vs.getMaxValueObj() == null) {
            return Collections.emptyList();
        }
        
        List<WSIdable> values = new ArrayList<WSIdable>();
        // Both bounds are inclusive, so min 1 and max 3 give IntValue 1, 2 and 3; when min exceeds
        // max the list is empty.
        for (int value = vs.getMinValueObj().intValue(); value <= vs.getMaxValueObj().intValue(); value++) {
            values.add(new IntValue(value));
        }
        
        return values;
    }
    
    @Override
    public final Integer[] getPossibleIntPropertyValues(String propertyName, WSValueObject vo) {
        // Final, so it always derives from getPossiblePropertyValues, which subclasses may
        // override, and maps each item to its id; a missing setting logs an error and gives an
        // empty array.
        return getPossiblePropertyValues(getValidationSetting(propertyName), vo).stream().map(WSIdable::getId)
                .toArray(Integer[]::new);
    }
    
    /**
     * Shared by the integer and double checkers. It returns null when nothing is wrong, so the
     * caller continues, while any non-null event is the final verdict.
     */
    WSValidationResultEvent validateNonZeroAndInRange(String propName, double value, WSValSetting vs) {
        LOG.debug("validateNonZeroAndInRange(propName={}, value={}, vs={})", propName, value, vs);
        // Zero returns an event in both branches, so a zero value, once accepted, skips the range,
        // digit and decimal checks in the callers.
        if (value == 0) {
            if (vs.isMandatory()) {
                String message = getMessage("validace.notZero", "Hodnota pole '%p' musí být nenulová.",
                        getPropertyValTitle(propName));
                return new WSValidationResultEvent(this, propName, ERROR_SEVERITY, message);
            } else {
                return new WSValidationResultEvent(this, propName, OK_SEVERITY);
            }
        } else {
            // -1 marks an unset bound on both sides, so a configured bound of -1 is treated as no
            // bound. Both tests are strict: with a minimum of 10, the value 5 fails and 10 passes.
            if (getValidationSettingsMinValue(vs) != -1) {
                double minVal = getValidationSettingsMinValue(vs);
                if (value < minVal) {
                    String message = getMessage("validace.minValue",
                            "Hodnota pole '%p' nesmí být menší než %p.",
                            getPropertyValTitle(propName), WSFormatUtil.format(minVal));
                    return new WSValidationResultEvent(this, propName, ERROR_SEVERITY, message);
                }
            }
            
            if (getValidationSettingsMaxValue(vs) != -1) {
                double maxVal = getValidationSettingsMaxValue(vs);
                if (value > maxVal) {
                    String message = getMessage("validace.maxValue",
                            "Hodnota pole '%p' nesmí být větší než %p.",
                            getPropertyValTitle(propName), WSFormatUtil.format(maxVal));
                    return new WSValidationResultEvent(this, propName, ERROR_SEVERITY, message);
                }
            }
        }
        return null;
    }
    
    /**
     * Checks count of rounded value digits.
     * 
     * @return null if validation is passes OK or specific validation result
     *         excluding digits count.
     */
    WSValidationResultEvent validateCountOfDigits(String propName, double value, WSValSetting vs) {
        // digits is the total digit count and decimal the fractional part, so n is the number of
        // integer digits allowed and the limit is 10^n. With digits 5 and decimal 2, n is 3 and
        // the limit 1000: 999.99 passes, but 999.995 rounds to 1000.00 and fails.
        if (vs.getDigits() != -1) {
            int decimal = vs.getDecimal() != -1 ? vs.getDecimal() : 0;
            int n = vs.getDigits() - decimal;
            // When decimal is not smaller than digits, n is zero or negative, and the limit is
            // clamped to 10.
            BigDecimal max = BigDecimal.TEN.pow(Math.max(n, 1));
            // NaN and infinities cannot become a BigDecimal, so they are reported as too many
            // digits before storedValue is reached.
            if (!Double.isFinite(value)) {
                return tooManyDigitsResult(propName, n);
            }
            // Compares the value as it would be stored, after rounding to 15 significant digits
            // and then to the decimal scale, so a value that rounds up to 10^n fails.
            if (storedValue(value, decimal).abs().compareTo(max) >= 0) {
                return tooManyDigitsResult(propName, n);
            }
        }
        return null;
    }
    
    private static BigDecimal storedValue(double value, int decimal) {
        // new BigDecimal(double) keeps the exact binary expansion: 2.675 is really
        // 2.67499999999999982..., which a direct HALF_UP to two places would turn into 2.67.
        // Rounding to 15 significant digits first gives 2.67500000000000 and then 2.68, the result
        // a reader of the decimal value expects.
        return new BigDecimal(value).round(new MathContext(DOUBLE_SIGNIFICANT_DIGITS, RoundingMode.HALF_UP))
                .setScale(decimal, RoundingMode.HALF_UP);
    }
    
    /**
     * The count shown to the user is n, the integer-digit limit, not the configured total digits.
     */
    private WSValidationResultEvent tooManyDigitsResult(String propName, int digits) {
        String message = getMessage("validace.mocCislic",
                "Hodnota pole '%p' nesmí obsahovat více než %p číslic.",
                getPropertyValTitle(propName), Integer.valueOf(digits));
        return new WSValidationResultEvent(this, propName, ERROR_SEVERITY, message);
    }
    
    /**
     * Validates integer.
     */
    private WSValidationResultEvent validateInteger(String propName, Object valueObj, WSValSetting vs) {
        String message = null;
        // Accepts Integer and Long only; Short, Byte and BigInteger fail with a fixed, unlocalized
        // message.
        if (!(valueObj instanceof Integer || valueObj instanceof Long)) {
            message = "Hodnota pole '" + propName + "' musí být celé číslo.";
            return new WSValidationResultEvent(this, propName, ERROR_SEVERITY, message);
        } else {
            // Widened to long and then passed as a double to the shared checks; longs above 2^53
            // cannot all be represented exactly as a double in that conversion.
            long value = ((Number) valueObj).longValue();
            
            WSValidationResultEvent eventRange = validateNonZeroAndInRange(propName, value, vs);
            if (eventRange != null) {
                return eventRange;
            }
            
            // Integers skip the decimal-places check that validateDouble adds, but a configured
            // decimal still narrows the integer-digit limit here.
            WSValidationResultEvent eventDigits = validateCountOfDigits(propName, value, vs);
            if (eventDigits != null) {
                return eventDigits;
            }
            
            return new WSValidationResultEvent(this, propName, OK_SEVERITY);
        }
    }
    
    /**
     * Validates double.
     */
    private WSValidationResultEvent validateDouble(String propName, Object valueObj, WSValSetting vs) {
        String message;
        // Only Double is accepted, so a Float or a BigDecimal fails with the real-number message.
        if (!(valueObj instanceof Double)) {
            message = "Hodnota pole '" + propName + "' musí být reálné číslo.";
            return new WSValidationResultEvent(this, propName, ERROR_SEVERITY, message);
        } else {
            double value = ((Double) valueObj).doubleValue();
            
            WSValidationResultEvent eventRange = validateNonZeroAndInRange(propName, value, vs);
            if (eventRange != null) {
                return eventRange;
            }
            
            WSValidationResultEvent eventDigits = validateCountOfDigits(propName, value, vs);
            if (eventDigits != null) {
                return eventDigits;
            }
            
            if (vs.getDecimal() != -1) {
                int n = vs.getDecimal();
                // minFra becomes 10^n for n>=0. With n=2, minFra is 100.
                double minFra = 1;
                for (int i = 0; i < n; i++) {
                    minFra *= 10;
                }
                
                // Scales the value so that the allowed decimals sit left of the point, then tests
                // the leftover fraction with a 0.01 tolerance for binary noise. With decimal 2,
                // 1.234 becomes 123.4, rounds to 123 and is off by 0.4, so it fails; 1.23 lands
                // within the tolerance of 123 and passes.
                double doubleVal = value * minFra;
                // A scaled value at or above Long.MAX_VALUE skips the check, since Math.round
                // would clamp it to that maximum.
                if (doubleVal < Long.MAX_VALUE) {
                    long longVal = Math.round(doubleVal);
                    if (Math.abs(doubleVal - longVal) > 0.01) {
                        LOG.warn("doubleVal != longVal : " + doubleVal + " != " + longVal);
                        message = getMessage("validace.mocDesCis",
                                "Hodnota pole '%p' musí obsahovat maximálně %p desetinných míst.",
                                getPropertyValTitle(propName), n);
                        return new WSValidationResultEvent(this, propName, ERROR_SEVERITY,
                                message);
                    }
                }
            }
            
            return new WSValidationResultEvent(this, propName, OK_SEVERITY);
        }
    }
    
    /**
     * Validates Dates. Type of Date: Date, Timestamp, Time, Calendar
     */
    private WSValidationResultEvent validateDate(String propName, Object valueObj, WSValSetting vs) {
        LOG.debug("validateDate(propName={}, valueObj={}, vs={})", propName, valueObj, vs);
        String message = null;
        // Any Date subclass, such as java.sql.Timestamp, or any Calendar passes; the setting's
        // limits are not applied, and the three date type ids are treated alike.
        if (!(valueObj instanceof Date || valueObj instanceof Calendar)) {
            message = "Hodnota pole '" + propName + "' musí být typu kalendářní datum.";
            return new WSValidationResultEvent(this, propName, ERROR_SEVERITY, message);
        }
        return new WSValidationResultEvent(this, propName, OK_SEVERITY);
    }
    
    /**
     * Validates Logic.
     */
    private WSValidationResultEvent validateLogic(String propName, Object valueObj, WSValSetting vs) {
        LOG.debug("validateLogic(propName={}, valueObj={}, vs={})", propName, valueObj, vs);
        String message = null;
        // Only a Boolean passes; numbers, or strings such as 'true', fail with the yes/no message.
        if (!(valueObj instanceof Boolean)) {
            message = "Hodnota pole '" + propName + "' musí být ANO nebo NE.";
            return new WSValidationResultEvent(this, propName, ERROR_SEVERITY, message);
        }
        
        return new WSValidationResultEvent(this, propName, OK_SEVERITY);
    }
    
    /**
     * Validates Object.
     */
    private WSValidationResultEvent validateObject(String propName, Object valueObj, WSValSetting vs) {
        LOG.debug("validateObject(propName={}, valueObj={}, vs={})", propName, valueObj, vs);
        String message = null;
        // Without a foreign-key BL only the type is checked, not whether the referenced record
        // exists.
        if (!(valueObj instanceof WSValueObject)) {
            message = "Pole '" + propName + "' musí obsahovat VO objekt.";
            return new WSValidationResultEvent(this, propName, ERROR_SEVERITY, message);
        }
        return new WSValidationResultEvent(this, propName, OK_SEVERITY);
    }
    
    /**
     * Validates Object - look for it in database.
     */
    private WSValidationResultEvent validateObject(String propName, Object valueObj, WSValSetting vs,
            WSValueObjectBL fkVoBL) {
        String message;
        LOG.debug("validateObject(propName={}, valueObj={}, vs={}, fkVoBL={})", propName, valueObj, vs, fkVoBL);
        
        // With a foreign-key BL the value is a code string, not a value object. Blank, minimum,
        // maximum and database checks follow in that order, and the first failure wins.
        if (!(valueObj instanceof String)) {
            message = "Pole '" + propName + "' musí obsahovat textovou hodnotu.";
            return new WSValidationResultEvent(this, propName, ERROR_SEVERITY, message);
        } else {
            String code = (String) valueObj;
            // isBlank treats a whitespace-only code as empty, in line with the trim test in
            // validateString.
            if (StringUtils.isBlank(code)) {
                if (vs.isMandatory()) {
                    message = getMessage("validace.notEmpty", "Pole '%p' musí být vyplněno.", getPropertyValTitle(propName));
                    return new WSValidationResultEvent(this, propName, ERROR_SEVERITY, message);
                }
                return new WSValidationResultEvent(this, propName, OK_SEVERITY);
            }
            
            if (vs.getMinLength() != -1) {
                int minL = vs.getMinLength();
                if (!WSValidationUtil.hasMinimumLength(code, minL)) {
                    message = getMessage("validace.minZnaku",
                            "Pole '%p' musí obsahovat minimálně %p znaků.",
                            getPropertyValTitle(propName), minL);
                    return new WSValidationResultEvent(this, propName, ERROR_SEVERITY, message);
                }
            }
            
            if (vs.getMaxLength() != -1) {
                int maxL = vs.getMaxLength();
                if (!WSValidationUtil.hasMaximumLength(code, maxL, false)) {
                    message = getMessage("validace.maxZnaku",
                            "Pole '%p' musí obsahovat maximálně %p znaků.",
                            getPropertyValTitle(propName), maxL);
                    return new WSValidationResultEvent(this, propName, ERROR_SEVERITY, message);
                }
            }
            
            // Only a code within the length limits reaches the database lookup.
            return validateDBCode(propName, code, fkVoBL);
        }
    }
    
    /**
     * Validates Object code by Database look-up.
     */
    private WSValidationResultEvent validateDBCode(String propName, String code, WSValueObjectBL fkVoBL) {
        LOG.debug("validateDBCode(propName={}, code={}, fkVoBL={})", propName, code, fkVoBL);
        String message = null;
        if (fkVoBL == null) {
            message = "Reference na cizí BL nesmí být null.";
            LOG.error("Internal program error: {}", message);
            return new WSValidationResultEvent(this, propName, ERROR_SEVERITY, message);
        } else {
            int severity = OK_SEVERITY;
            WSValueObject vo = null;
            try {
                // If the foreign BL defines a format, the code is converted to the view property's
                // value and searched by that property; otherwise it is searched as the record
                // code. Both finders get the same true flag.
                if (fkVoBL.getFormat() != null) {
                    Object viewVal = fkVoBL.getFormat().getViewPropertyVal(code, null);
                    vo = fkVoBL.findByValue(fkVoBL.getFormat().getViewPropertyName(), viewVal, true);
                } else {
                    vo = fkVoBL.findByCode(code, true);
                }
                
                // Finding no record is an error event whose message is localized with the property
                // title.
                if (vo == null) {
                    severity = ERROR_SEVERITY;
                    message = getMessage("validace.kodNotExist",
                            "Pole '%p': Záznam se zadaným kódem v databázi neexistuje.",
                            getPropertyValTitle(propName));
                }
            } catch (WSDaoException ex) {
                // DAO failures become an error event instead of propagating; the exception text is
                // appended only while WSUIUtil.testExceptions is set.
                severity = ERROR_SEVERITY;
                message = getMessage("validace.valChyba", "Pole '%p': Chyba během validace.", propName);
                if (WSUIUtil.testExceptions) {
                    message += "\n" + ex.getMessage();
                }
            }
            // The found record travels with the event, and is null on failure, so listeners can
            // use it without a second lookup.
            return new WSValidationResultEvent(this, propName, severity, message, vo);
        }
    }
    
    private Method getPostValidationMethod(String propName) throws WSBusinessRTException {
        LOG.debug("getPostValidationMethod(propName={})", propName);
        // Builds the name postVal plus the capitalized property, so amount gives postValAmount,
        // and resolves it through a static cache shared by every instance.
        String name = "postVal" + propName.substring(0, 1).toUpperCase() + propName.substring(1);
        Class<?> voClazz = getVoClass();
        WSAccessibilityManager.MethodCacheKey cacheKey = new WSAccessibilityManager.MethodCacheKey(name, voClazz, null);
        Method methods[] = null;
        // Walks from the VO class up through its superclasses until the cache holds the name. On
        // each level, every public method of this BL with the parameters (that class,
        // WSPropertyState, WSPropertyState) is cached under its own name and the VO class, so one
        // pass fills the entries for all such methods.
        while (voClazz != null && !POST_VAL_METHODS_CACHE.containsKey(cacheKey)) {
            
            /* Metoda 'postVal<Property>' musi mit 3 parametry:
             * params[0] = VO (typu aktualniho VO objektu nebo jeho predka)
             * params[1] = puvodni stav vlastnosti (WSPropertyState)
             * params[2] = novy stav vlastnosti (WSPropertyState) */
            Class<?> parameterTypes[] = new Class<?>[] { voClazz, WSPropertyState.class, WSPropertyState.class };
            try {
                // getMethods runs once and is reused across levels through the methods variable.
                // Subclass levels are visited first, and putIfAbsent keeps the earliest match, so
                // the method taking the most specific VO type wins.
                Arrays.stream(methods != null ? methods : (methods = getClass().getMethods()))
                        .filter((Method e) -> Arrays.equals(e.getParameterTypes(), parameterTypes)).forEach(e -> {
                            WSAccessibilityManager.MethodCacheKey key = new WSAccessibilityManager.MethodCacheKey(
                                    e.getName(), getVoClass(), null);
                            POST_VAL_METHODS_CACHE.putIfAbsent(key, Optional.of(e));
                        });
            } catch (SecurityException ex) {
                throw new WSBusinessRTException("SecurityException:\n" + ex.getMessage(), ex);
            }
            // Stops after WSValueObject so that classes above it are not searched; for a class
            // outside that hierarchy the walk ends when getSuperclass returns null.
            voClazz = voClazz == WSValueObject.class ? null : voClazz.getSuperclass();
        }
        // Stores Optional.empty when nothing matched, so a property without a postVal method is
        // also answered from the cache next time; callers receive null for that case.
        return POST_VAL_METHODS_CACHE.computeIfAbsent(cacheKey, (key) -> Optional.empty()).orElse(null);
    }
    
    private WSPostValidationResultEvent callPostValidation(String propName, WSPropertyState oldPropState,
            WSPropertyState newPropState, Object bean) throws WSValidationException, WSBusinessRTException {
        // A missing method counts as success and fires an OK post-validation result, so
        // postValidate still finds a result on its property listener.
        Method method = getPostValidationMethod(propName);
        if (method == null) {
            // If there is no postValidate method, fire an OK result
            fireOkPostValidationResult(propName);
            return null;
        }
        
        try {
            // Arguments follow the order the lookup requires: the bean, then the old state, then
            // the new state.
            Object args[] = new Object[] { bean, oldPropState, newPropState };
            // The return value is cast, but postValidate goes on to prefer the last fired
            // post-validation event over this value.
            WSPostValidationResultEvent pvr = (WSPostValidationResultEvent) method.invoke(this, args);
            return pvr;
        } catch (IllegalAccessException ex) {
            throw new WSBusinessRTException("IllegalAccessException:\n'" + ex.getMessage() + "'", ex);
        } catch (InvocationTargetException ex) {
            // Validation and business exceptions thrown inside the postVal method are unwrapped
            // and rethrown as themselves, so callers can catch them by type; any other cause is
            // wrapped, keeping the cause's class name and message.
            Throwable cause = ex.getCause();
            if (cause instanceof WSValidationException) {
                throw (WSValidationException) cause;
            } else if (cause instanceof WSBusinessRTException) {
                throw (WSBusinessRTException) cause;
            } else {
                throw new WSBusinessRTException("InvocationTargetException:\n'" + ex.getMessage() + "'\ncaused by: \n'"
                        + cause.getClass().getName() + ": " + cause.getMessage() + "'", cause);
            }
        }
    }
    
    /**
     * Do the post validation. The method is called on every change in the value
     * of any property of the item being added to the database. This method
     * validates the new value and calls the matching 'postVal' method.
     * 
     * @param propName
     *            the name of the property
     * @param oldPropState
     *            the previous state of the property
     * @param newPropState
     *            the new state of the property
     * @param bean
     *            the duplicate of the value object with applied modification,
     *            use this object to check depedencies to another properties
     * @return the last {@link WSPostValidationResultEvent} fired for the
     *         property.
     * @throws WSBusinessRTException
     *             when a business exception occurs
     */
    @Override
    public WSPostValidationResultEvent postValidate(String propName, WSPropertyState oldPropState,
            WSPropertyState newPropState, Object bean) throws WSBusinessRTException {
        
        // check to interrupt endless loop in postvalidation
        if (!postValPropsList.containsKey(propName)) {
            // The first call for a property in a sequence starts its depth count at 1; nested
            // calls for the same property raise it.
            postValPropsList.put(propName, 1);
        } else {
            int cnt = postValPropsList.get(propName).intValue();
            cnt++;
            // A chain of 20 nested calls for one property is treated as a loop: the 20th call sees
            // 19 stored, computes 20 and throws before entering the try, so only the outer calls'
            // finally blocks unwind the count.
            if (cnt >= 20) {
                String message = "Pravděpodobně nastalo zacyklení postvalidací.\nPostvalidace pro '"
                        + getVoSimpleName() + "." + propName
                        + "' volána během jedné postvalidační sekvence " + cnt
                        + " krát.\nPostvalidace byly násilně přerušeny (POSTVALIDATION INTERRUPTED).";
                LOG.error(message);
                throw new WSBusinessRTException(message);
            }
            postValPropsList.put(propName, cnt);
        }
        
        // create a listener for validation results
        boolean propVrListenerCreated = false;
        // A listener is registered only when none exists for the property, so nested calls share
        // the outermost one, and only the call that created it removes it in finally.
        WSPropValidationResultListenerImpl0 propVrListener = propVrListenersMap.get(propName);
        if (propVrListener == null) {
            propVrListener = new WSPropValidationResultListenerImpl0();
            addValidationResultListener(propName, propVrListener);
            propVrListenersMap.put(propName, propVrListener);
            propVrListenerCreated = true;
        }
        
        boolean allVrListenerCreated = false;
        // Same ownership rule for the all-results listener. While it exists,
        // processValidationResultEvent drops results weaker than the last one recorded for the
        // same property.
        if (allVrListener == null) {
            allVrListener = new WSAllValidationResultsListenerImpl0();
            addValidationResultListener(allVrListener);
            allVrListenerCreated = true;
        }
        
        WSPostValidationResultEvent pvr = null;
        try {
            // perform validation
            WSValidationResultEvent vr = validate(propName, newPropState.getValue());
            // A failed plain validation is mirrored as an error post-validation event and the
            // postVal method is skipped; listeners receive both the validation event and this one.
            if (!vr.isSuccess()) {
                pvr = new WSPostValidationResultEvent(this, propName, ERROR_SEVERITY,
                        vr.getMessage());
                firePostValidationResult(pvr);
            } else {
                // perform post validation
                pvr = callPostValidation(propName, oldPropState, newPropState, bean);
            }
            
            // The property listener, not pvr, decides the outcome, and the last post-validation
            // event fired for the property wins. If none was fired, an OK result carrying an
            // error-log text is fired and stored, so the method still has a result to return.
            if (propVrListener.lastPostValResult == null) {
                String msg = "Postvalidace pro " + getVoSimpleName() + "." + propName
                        + " neposlala žádnou zprávu.";
                LOG.error(msg);
                
                WSPostValidationResultEvent pvrOK = new WSPostValidationResultEvent(this, propName,
                        OK_SEVERITY, msg);
                firePostValidationResult(pvrOK);
                propVrListener.lastPostValResult = pvrOK;
            }
        } catch (WSValidationException ex) {
            // In case post validation failed, fire an error only if no other error message was generated
            if (propVrListener.lastPostValResult == null || !propVrListener.lastPostValResult.isSeverityError()) {
                // A WSValidationException from the postVal method is usually preceded by a fired
                // error. An error is fired from the exception text only when the last result is
                // missing or not an error, and the exception itself is not rethrown.
                String message = "Postvalidace pro " + getVoSimpleName() + "." + propName
                        + " neposlala chybovou zprávu.";
                LOG.error(message);
                firePostValidationResult(propName, ERROR_SEVERITY, ex.getMessage());
            }
        } catch (WSBusinessRTException ex) {
            // Business exceptions are fired as an error result and then rethrown; the finally
            // block still unwinds the counter and any listeners this call registered.
            String message = ex.getMessage();
            pvr = new WSPostValidationResultEvent(this, propName, ERROR_SEVERITY, message);
            firePostValidationResult(pvr);
            throw ex;
        } finally {
            // Undoes this call's increment and removes the entry at zero, so the next independent
            // sequence starts from a fresh count.
            int cnt = postValPropsList.get(propName).intValue();
            cnt--;
            if (cnt == 0) {
                postValPropsList.remove(propName);
            } else {
                postValPropsList.put(propName, cnt);
            }
            
            // Only the call that registered a listener removes it; nested calls leave it for the
            // outer call to clean up.
            if (propVrListenerCreated) {
                removeValidationResultListener(propName, propVrListener);
                propVrListenersMap.remove(propName);
            }
            if (allVrListenerCreated) {
                removeValidationResultListener(allVrListener);
                allVrListener = null;
            }
        }
        
        // Read after finally; the listener object is still held here even after unregistration,
        // and its last event replaces whatever callPostValidation returned.
        pvr = propVrListener.lastPostValResult;
        
        // OK results get their message replaced by getInfoMessage, which is non-null only for
        // object-typed properties holding a value object; this is skipped while test titles are
        // on.
        if (pvr.isSeverityOk() && !WSUIUtil.testPropnameTitles) {
            pvr = getPvrWithCorrectedInfoMessage(pvr, newPropState.getValue());
        }
        
        return pvr;
    }
    
    @Override
    public WSPostValidationResultEvent postValidate(String propName, Object oldValue, Object newValue, Object bean) {
        // Wraps the raw values into property states, so callers need not build WSPropertyState
        // themselves.
        WSPropertyState oldPropState = WSPropertyState.createPropertyState(propName, oldValue);
        WSPropertyState newPropState = WSPropertyState.createPropertyState(propName, newValue);
        return postValidate(propName, oldPropState, newPropState, bean);
    }
    
    /**
     * Each primitive overload boxes its values and goes through the Object overload.
     */
    public WSPostValidationResultEvent postValidate(String propName, boolean oldValue, boolean newValue, Object bean) {
        return postValidate(propName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue), bean);
    }
    
    /**
     * A double is boxed as Double, the only type validateDouble accepts.
     */
    public WSPostValidationResultEvent postValidate(String propName, double oldValue, double newValue, Object bean) {
        return postValidate(propName, new Double(oldValue), new Double(newValue), bean);
    }
    
    public WSPostValidationResultEvent postValidate(String propName, float oldValue, float newValue, Object bean) {
        return postValidate(propName, new Float(oldValue), new Float(newValue), bean);
    }
    
    /**
     * An int is boxed as Integer, which validateInteger accepts.
     */
    public WSPostValidationResultEvent postValidate(String propName, int oldValue, int newValue, Object bean) {
        return postValidate(propName, new Integer(oldValue), new Integer(newValue), bean);
    }
    
    public WSPostValidationResultEvent postValidate(String propName, long oldValue, long newValue, Object bean) {
        return postValidate(propName, new Long(oldValue), new Long(newValue), bean);
    }
    
    /**
     * An inner listener catching a result of last property postvalidation.
     */
    private class WSPropValidationResultListenerImpl0 implements WSValidationResultListener {
        
        /**
         * Overwritten by every post-validation event delivered for the property and read by
         * postValidate; plain validation events leave it untouched.
         */
        public WSPostValidationResultEvent lastPostValResult;
        
        @Override
        public void validationResultFired(WSValidationResultEvent e) {
        }
        
        @Override
        public void postValidationResultFired(WSPostValidationResultEvent e) {
            lastPostValResult = e;
        }
        
    }
    
    /**
     * An inner listener verifying severity of fired validation results under
     * properties.
     */
    private static class WSAllValidationResultsListenerImpl0 implements WSValidationResultListener {
        
        /**
         * Holds the last event seen for each property name; it is created on the first event.
         */
        private Map<String, WSValidationResultEvent> allVrMap; // allValidationResults Map
        
        private void checkResultSeverity(WSValidationResultEvent e) {
            if (allVrMap == null) {
                allVrMap = new HashMap<String, WSValidationResultEvent>();
            }
            
            // check fired result for lower severity
            WSValidationResultEvent lastPropVR = allVrMap.get(e.getPropertyName());
            // A higher number means more severe (100 OK, 110 warning, 120 error in the
            // simulateValidation doc). An event weaker than the one recorded for the property,
            // such as an OK after an error, is rejected with an exception; equal or stronger
            // events replace the record.
            if ((lastPropVR != null) && lastPropVR.getSeverity() > e.getSeverity()) {
                String msg1 = "1) " + lastPropVR.getSeverityCode() + ": " + lastPropVR.getMessage();
                String msg2 = "2) " + e.getSeverityCode() + ": " + e.getMessage();
                String message = "U pole '" + e.getPropertyName()
                        + "' zpráva s nižší závažností překryla důležitější zprávu.\n\n" + msg1 + "\n -> \n" + msg2;
                LOG.error(message);
                
                // The entry is removed before throwing, so the same weaker event fired again right
                // after is recorded instead of failing a second time.
                allVrMap.remove(e.getPropertyName()); // (force throwing exception)!
                throw new WSBusinessRTException(message);
            }
            
            // register a last fired result
            allVrMap.put(e.getPropertyName(), e);
        }
        
        /** @inheritDoc */
        @Override
        public void validationResultFired(WSValidationResultEvent e) {
            // Plain and post-validation events share one record per property, so a post-validation
            // OK after a validation error for the same property counts as weaker.
            checkResultSeverity(e);
        }
        
        /** @inheritDoc */
        @Override
        public void postValidationResultFired(WSPostValidationResultEvent e) {
            checkResultSeverity(e);
        }
        
    }
    
    /**
     * Reads the map kept by the all-results listener, so processValidationResultEvent can drop a
     * weaker event before any listener sees it. With no post-validation running, the listener is
     * null and the answer is false.
     */
    protected boolean isFiredValidationResultLowerSeverity(WSValidationResultEvent e) {
        // check fired result for lower severity
        if (allVrListener != null && allVrListener.allVrMap != null) {
            WSValidationResultEvent lastPropVR = allVrListener.allVrMap.get(e.getPropertyName());
            if (lastPropVR != null && lastPropVR.getSeverity() > e.getSeverity()) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Simuluje posílání zpráv validace.
     * 
     * @param propertyName
     *            název vlastnosti simulující událost validace
     * @param severity
     *            [100=OK, 110=Warn, 120=Err]
     * @return WSValidationResultEvent
     */
    @Override
    public WSValidationResultEvent simulateValidation(final String propertyName, final int severity) {
        return simulateValidation(propertyName, severity, null);
    }
    
    @Override
    public WSValidationResultEvent simulateValidation(final String propertyName, final int severity, WSValueObject fkVo) {
        String msg;
        // Builds a result of the requested severity without examining any value and fires it like
        // a real validation; an OK result carries no message, and any other severity value is
        // rejected.
        switch (severity) {
        case OK_SEVERITY:
            msg = null;
            break;
        case WARNING_SEVERITY:
            msg = "Varovný výsledek validace '" + propertyName + "'";
            break;
        case ERROR_SEVERITY:
            msg = "Chybný výsledek validace '" + propertyName + "'";
            break;
        default:
            throw new IllegalArgumentException("Unknown severity(" + severity + ") value.");
        }
        
        WSValidationResultEvent vr = new WSValidationResultEvent(this, propertyName, severity, msg, fkVo);
        fireValidationResult(vr);
        
        return vr;
    }
    
    /**
     * Accepts only OK events and returns a new event carrying the info message; the original
     * event's message is dropped.
     */
    private WSPostValidationResultEvent getPvrWithCorrectedInfoMessage(WSPostValidationResultEvent pvr, Object newValue) {
        if (pvr.getSeverity() != OK_SEVERITY) {
            throw new IllegalArgumentException("Given PostValidationResultEvent must contains OK severity");
        }
        String propertyName = pvr.getPropertyName();
        String message = getInfoMessage(propertyName, newValue);
        return new WSPostValidationResultEvent(this, propertyName, OK_SEVERITY, message);
    }
    
    private String getInfoMessage(String propertyName, Object newValue) {
        // Uses the logging lookup and also logs its own localized error when the setting is
        // missing, then returns null.
        WSValSetting vs = getValidationSetting(propertyName);
        if (vs == null) {
            String message = getMessage("validace.chybiVS",
                    "Chybějící nastavení ve validačním XML pro [bean='%p',prop='%p']",
                    getVoClassName(), propertyName);
            LOG.error(message);
            
            return null;
        } else {
            String message;
            // Only an object-typed property whose new value is a value object gets a message,
            // built from its description; in every other case the result is null, and the OK event
            // ends up with no message.
            if (vs.getTypeId() == WSValSettingConstants.TYPE_ID_OBJECT && (newValue instanceof WSValueObject)) {
                WSValueObject vo = (WSValueObject) newValue;
                message = getMessage("validace.zadano", "Zadáno '%p'.", vo.toDescription());
            } else {
                message = null;
            }
            return message;
        }
    }
    
    /**
     * Add given validation result listener.
     * 
     * @param listener
     *            the validation result listener
     * 
     * @see WSValidationBL#addValidationResultListener(WSValidationResultListener)
     */
    @Override
    public synchronized void addValidationResultListener(WSValidationResultListener listener) {
        // A proxy is unwrapped and registered under its property, so feeding back the proxies
        // returned by getValidationResultListeners restores per-property registration.
        if (listener == null) {
            return; // by contract: "PRE: listener!=null"
        }
        
        if (listener instanceof WSValidationResultListenerProxy) {
            WSValidationResultListenerProxy proxy = (WSValidationResultListenerProxy) listener;
            addValidationResultListener(proxy.getPropertyName(), proxy.getListener());
        } else {
            // The list is created on first use; EventListenerList does not reject a listener that
            // is already registered, so the same listener can be added more than once.
            if (listenerList == null) {
                listenerList = new EventListenerList();
            }
            listenerList.add(WSValidationResultListener.class, listener);
        }
    }
    
    @Override
    public synchronized void removeValidationResultListener(WSValidationResultListener listener) {
        LOG.debug("removeValidationResultListener(listener={})", listener);
        if (listener == null) {
            return;
        }
        // Mirrors add: a proxy is removed from its property's list, not from the BL-wide one.
        if (listener instanceof WSValidationResultListenerProxy) {
            WSValidationResultListenerProxy proxy = (WSValidationResultListenerProxy) listener;
            removeValidationResultListener(proxy.getPropertyName(), proxy.getListener());
        } else {
            if (listenerList == null) {
                return;
            }
            // EventListenerList.remove drops a single registration, so a listener added twice must
            // be removed twice.
            listenerList.remove(WSValidationResultListener.class, listener);
            
        }
        if (listenerList != null) {
            LOG.debug("listenerList.size={}", listenerList.getListenerCount());
        }
    }
    
    /**
     * Returns all listeners of all editors on form.
     */
    @Override
    public synchronized WSValidationResultListener[] getValidationResultListeners() {
        // Flattens three sources into one array: BL-wide listeners as themselves, per-property
        // listeners wrapped in proxies that carry their property name, then the shared listeners
        // from the subclass.
        List<WSValidationResultListener> returnList = new ArrayList<>();
        
        if (listenerList != null) {
            returnList.addAll(Arrays.asList(listenerList.getListeners(WSValidationResultListener.class)));
        }
        
        if (childrenListenerList != null) {
            Iterator iterator = childrenListenerList.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                EventListenerList child = childrenListenerList.get(key);
                WSValidationResultListener[] childListeners = child.getListeners(WSValidationResultListener.class);
                // Iterating backwards puts each property's proxies in newest-first order.
                for (int index = childListeners.length - 1; index >= 0; index--) {
                    returnList.add(new WSValidationResultListenerProxy(key, childListeners[index]));
                }
            }
        }
        
        // přidání sdílených listenerů
        returnList.addAll(getSharedListeners());
        
        return returnList.toArray(new WSValidationResultListener[returnList.size()]);
    }
    
    @Override
    public synchronized void addValidationResultListener(String propertyName, WSValidationResultListener listener) {
        // Null inputs are ignored silently instead of being rejected.
        if (listener == null || propertyName == null) { // by contract:
                                                        // "PRE: listener!=null"
            return;
        }
        
        if (childrenListenerList == null) {
            childrenListenerList = new HashMap<String, EventListenerList>();
        }
        
        // Per-property lists are created on demand and stay in the map even after their last
        // listener is removed.
        EventListenerList child = childrenListenerList.get(propertyName);
        if (child == null) {
            child = new EventListenerList();
            childrenListenerList.put(propertyName, child);
        }
        
        child.add(WSValidationResultListener.class, listener);
    }
    
    @Override
    public synchronized void removeValidationResultListener(String propertyName, WSValidationResultListener listener) {
        if (listener == null || propertyName == null) { // by contract:
                                                        // "PRE: listener!=null"
            return;
        }
        
        if (childrenListenerList == null) {
            return;
        }
        
        EventListenerList child = childrenListenerList.get(propertyName);
        if (child == null) {
            return;
        }
        
        child.remove(WSValidationResultListener.class, listener);
        LOG.debug("childrenListenerList.size={} child({}).size={}", childrenListenerList.size(), propertyName,
                child.getListenerCount());
    }
    
    @Override
    public synchronized WSValidationResultListener[] getValidationResultListeners(
            String propertyName) {
        // Returns only the listeners registered under this exact property, unwrapped; BL-wide and
        // shared listeners are not included.
        ArrayList returnList = new ArrayList();
        
        if ((childrenListenerList != null) && propertyName != null) {
            EventListenerList child = childrenListenerList.get(propertyName);
            if (child != null) {
                returnList.addAll(Arrays.asList(child.getListeners(WSValidationResultListener.class)));
            }
        }
        
        // sdílené listenery se pro jednu property nepřidávají
        
        return (WSValidationResultListener[]) returnList.toArray(new WSValidationResultListener[0]);
    }
    
    /**
     * Safe-fire validation result below the propertyName argument value.
     * <p>
     * If no listener is bellow the given property, validation result is
     * silently not fired.
     * 
     * @param propName
     *            the property name
     */
    protected void fireOkValidationResult(String propName) {
        // The message is the localized prefix followed by the quoted property title, shaped like
        // the OK post-validation message but under a different key.
        String msg = getMessage("validaceZadanoPole", "Zadáno pole");
        fireValidationResult(propName, OK_SEVERITY, msg + " '" + getPropertyValTitle(propName)
                + "'");
    }
    
    /**
     * Sends {@link WSValidationResultEvent} to all bound listeners of the
     * validation under given property properties with selected severity.
     * <p>
     * If no listener is bellow the given property, validation result is
     * silently not fired.
     * 
     * @param propName
     *            the property of object
     * @param severity
     *            severity of result (OK, Warn, Error)
     */
    protected void fireValidationResult(String propName, int severity) {
        // Fires with no message and as non-urgent.
        fireValidationResult(propName, severity, null, false);
    }
    
    /**
     * Sends {@link WSValidationResultEvent} to all bound listeners of the
     * validation under given property properties with selected severity and
     * message.
     * <p>
     * If no listener is bellow the given property, validation result is
     * silently not fired.
     * 
     * @param propName
     *            the property of object
     * @param severity
     *            severity of result (OK, Warn, Error)
     * @param message
     *            the message describing result
     */
    @Override
    public void fireValidationResult(String propName, int severity, String message) {
        fireValidationResult(propName, severity, message, false);
    }
    
    /**
     * Odešle validační zprávu do zobrazovací vrstvy.
     * 
     * @param propName
     *            název vlastnosti objektu
     * @param severity
     *            závažnost generované zprávy
     * @param message
     *            text zprávy
     * @param isUrgentMessage
     *            příznak naléhavosti zprávy
     */
    protected void fireValidationResult(String propName, int severity, String message, boolean isUrgentMessage) {
        // The urgency flag is set before dispatch; every plain-validation fire overload reaches
        // processValidationResultEvent through here or through
        // fireValidationResult(WSValidationResultEvent).
        WSValidationResultEvent vr = new WSValidationResultEvent(this, propName, severity, message);
        vr.setUrgentMessage(isUrgentMessage);
        fireValidationResult(vr);
    }
    
    /**
     * Sends {@link WSValidationResultEvent} or {@link WSPostValidationResultEvent}
     * to all bound listeners of the
     * validation under given property properties with selected severity and
     * message according to the type of validation.
     * <p>
     * If no listener is bellow the given property, validation result is
     * silently not fired.
     * 
     * @param propName
     *            the property of object
     * @param type
     *            the type of validation - e.g. validation or post validation
     */
    protected void fireOkValidationResult(String propName, ValidationType type) {
        // Lets one helper serve both the validation and the post-validation code paths.
        if (type == ValidationType.POST_VALIDATION) {
            fireOkPostValidationResult(propName);
        } else {
            fireOkValidationResult(propName);
        }
    }
    
    /**
     * Sends {@link WSValidationResultEvent} or {@link WSPostValidationResultEvent}
     * to all bound listeners of the
     * validation under given property properties with error severity, given message
     * and throws {@link WSValidationException}
     * according to the type of validation.
     * <p>
     * If no listener is bellow the given property, validation result is
     * silently not fired.
     * 
     * @param propName
     *            the property of object
     * @param message
     * 			  message
     * @param type
     *            the type of validation - e.g. validation or post validation
     */
    public void fireAndThrowError(String propName, String message, ValidationType type) throws WSValidationException{
        // Listeners receive the error before the exception unwinds the caller. Inside
        // postValidate, the fired error makes the catch branch skip firing a second error.
        if (type == ValidationType.POST_VALIDATION) {
            firePostValidationResult(propName, ERROR_SEVERITY, message);
        } else {
            fireValidationResult(propName, ERROR_SEVERITY, message);
        }
        throw new WSValidationException(propName, message);
    }
    
    private void fireValidationResult(WSValidationResultEvent vr) {
        // The single entry from the plain-validation side into the common dispatch.
        processValidationResultEvent(vr);
    }
    
    /**
     * Fires validation result for postvalidation of property without message.
     * 
     * @param propName
     *            the name of property
     * @param severity
     *            the severity (OK, Warning, Error)
     */
    protected void firePostValidationResult(String propName, int severity) {
        firePostValidationResult(propName, severity, (String) null);
    }
    
    /**
     * Fires validation result for postvalidation of property with the given
     * message.
     * 
     * @param propName
     *            the name of property
     * @param severity
     *            severity (Warning, Error)
     * @param message
     *            the message text
     */
    protected void firePostValidationResult(String propName, int severity, String message) {
        WSPostValidationResultEvent pvr = new WSPostValidationResultEvent(this, propName, severity, message);
        firePostValidationResult(pvr);
    }
    
    /**
     * Fires validation result for postvalidation of property with the given
     * message.
     * 
     * @param propName
     *            the name of property
     * @param severity
     *            severity (Warning, Error)
     * @param message
     *            the message text
     */
    protected void firePostValidationResult(String propName, int severity, String message, boolean isUrgentMessage) {
        WSPostValidationResultEvent pvr = new WSPostValidationResultEvent(this, propName, severity, message);
        // Like the plain-validation overload, the urgency flag is set on the event before
        // dispatch.
        pvr.setUrgentMessage(isUrgentMessage);
        firePostValidationResult(pvr);
    }
    
    private void firePostValidationResult(WSPostValidationResultEvent pvr) {
        processValidationResultEvent(pvr);
    }
    
    /**
     * Safe-fire OK validation result below the propertyName argument value.
     * <p>
     * If no listener is bellow the given property, validation result is
     * silently not fired.
     * 
     * @param propName
     *            the property name
     */
    @Override
    public void fireOkPostValidationResult(String propName) {
        // callPostValidation fires this when no postVal method exists; the message is the
        // localized prefix plus the quoted property title.
        String msg = getMessage("postvalidaceZadanoPole", "Zadáno pole");
        firePostValidationResult(propName, OK_SEVERITY, msg + " '"
                + getPropertyValTitle(propName) + "'");
    }
    
    /**
     * Sends the {@link WSValidationResultEvent} to all bound listeners of the
     * validation under given prosperty with selected severity and message.
     * 
     * @param e
     *            The result event
     */
    private void processValidationResultEvent(WSValidationResultEvent e) {
        // Dispatch order is the weaker-severity filter, then BL-wide listeners, then listeners
        // registered for the event's property, then shared listeners; a filtered event reaches
        // none of them.
        if (isFiredValidationResultLowerSeverity(e)) {
            LOG.warn("Ignored validation result lower severity for {}", e.getPropertyName());
            return;
        }
        processValidationResultEvent0(e, listenerList); // fire listeners under
                                                       // THIS BL
        
        // fire listeners under given property
        String propertyName = e.getPropertyName();
        // Events with a null property name reach only BL-wide and shared listeners.
        if (childrenListenerList != null && propertyName != null) {
            EventListenerList child = childrenListenerList.get(propertyName);
            if (child != null) {
                processValidationResultEvent0(e, child);
            }
        }
        
        // fire shared listeners
        List<WSValidationResultListener> list = getSharedListeners();
        // Shared listeners receive every event regardless of property, and the subclass must
        // return a non-null list.
        list.forEach(l -> processResultEventForListener(e, l));
    }
    
    private static void processValidationResultEvent0(WSValidationResultEvent e, EventListenerList listenerList) {
        // if there are no listeners, do nothing
        if (listenerList == null) {
            return;
        }
        
        // process the listeners last to first, notifying those that are
        // interested in this event
        Object[] listeners = listenerList.getListenerList();
        // The listener list stores alternating class and listener entries, so the loop steps back
        // two at a time from the last pair and notifies the newest registration first.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == WSValidationResultListener.class) {
                WSValidationResultListener listener = (WSValidationResultListener) listeners[i + 1];
                processResultEventForListener(e, listener);
            }
        }
    }
    
    private static void processResultEventForListener(WSValidationResultEvent e, WSValidationResultListener listener) {
        if (listener == null) {
            return;
        }
        
        // ID 0 goes to validationResultFired, ID 1 is cast to the post-validation event type, and
        // any other ID reaches no listener method.
        switch (e.getID()) {
        case 0:
            listener.validationResultFired(e);
            break;
        case 1:
            listener.postValidationResultFired((WSPostValidationResultEvent) e);
            break;
        }
    }
    
    /**
     * Fire appropriate validation result according to given params.
     * 
     * @param propName
     * @param msg
     * @param bValidation
     *            falg for validation or postvalidation result
     * @param severity
     *            result severity code
     * @throws WSValidationException
     *             if severity is error severity code
     */
    @Override
    public void finishValidation(String propName, String msg, boolean bValidation, int severity, boolean isUrgentMessage)
            throws WSValidationException {
        // A non-null msg fires a result with the given severity; a null msg ignores severity and
        // fires an OK result with the standard message.
        if (msg != null) {
            if (bValidation) {
                fireValidationResult(propName, severity, msg, isUrgentMessage);
                // For validation results, severity 120 and above throws after firing. Below that
                // the method does not return early, so a post-validation result with the same
                // message is fired too: a warning of 110 with bValidation true fires both events
                // and returns normally.
                if (severity >= 120) {
                    throw new WSValidationException(propName, msg);
                }
            }
            firePostValidationResult(propName, severity, msg, isUrgentMessage);
        } else {
            if (bValidation) {
                fireOkValidationResult(propName);
            } else {
                fireOkPostValidationResult(propName);
            }
        }
    }
    
    @Override
    public void finishValidation(String propName, String msg, boolean bValidation, int severity)
            throws WSValidationException {
        // Defaults to a non-urgent message.
        finishValidation(propName, msg, bValidation, severity, false);
    }
    
    @Override
    protected void applyValSettingsToFilter(WSFilters.WSFilter filter) {
        // Lets WSFilters shape the filter from this BL's validation settings.
        WSFilters.applyValSettingsToFilter(filter, this);
    }
    
    /**
     * Korekce Stringové hodnoty vlivem validace (úprava velikosti znaků a
     * zkrácení na MaxLength).
     * <p>
     * Snaha předejít validační chybě s uživatelskou zprávou typu "String value
     * '<řetězec>' too long for dataset field '<db sloupec>'. Max. allowed
     * length is <max length> characters".
     * 
     * @param propertyName
     *            název properties
     * @param value
     *            řetězec
     * @return Stringovou hodnotu zkrácenou na šířku sloupce v DB.
     */
    @Override
    public String fixStringValueByValidationSetting(String propertyName, String value) {
        // A setting of another type is treated as a caller error and throws; a missing setting
        // logs an error and returns the value unchanged.
        WSValSetting vs = getValidationSetting(propertyName);
        if (vs != null && WSValSettingConstants.TYPE_ID_STRING != vs.getTypeId()) {
            throw new IllegalArgumentException("Ocekavana textova vlastnost.");
        }
        
        // Null and empty strings pass through untouched. Otherwise the case is adjusted first, so
        // the length test and the WSStringUtils.cut call act on the normalized string; -1 means no
        // maximum.
        if (value != null && vs != null && WSValSettingConstants.TYPE_ID_STRING == vs.getTypeId() && !value.isEmpty()) {
            value = adjustParamCase(vs, value);
            if (vs.getMaxLength() != -1) {
                if (value.length() > vs.getMaxLength()) {
                    value = WSStringUtils.cut(value, vs.getMaxLength()); // stejné chování jako při validaci
                }
            }
        }
        
        return value;
    }
    
    public static String adjustParamCase(WSValSetting vs, String param) {
        // Upper case wins when both flags are set, and the last branch changes nothing, so any
        // other setting returns the input as given; the no-argument toUpperCase and toLowerCase
        // use the default locale.
        if (vs.isUpperCase()) {
            param = param.toUpperCase();
        } else if (vs.isLowerCase()) {
            param = param.toLowerCase();
        } else if (!vs.isLokCiselnik() && vs.isConst()) {
            // hodnota zůstává beze změny
        }
        return param;
    }
    
    /**
     * Definuje seznam sdílených listenerů.
     */
    public abstract List<WSValidationResultListener> getSharedListeners();
    
}
