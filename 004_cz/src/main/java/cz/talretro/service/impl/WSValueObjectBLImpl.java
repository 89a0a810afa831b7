package cz.talretro.service.impl;

import cz.talretro.WSProject;
import cz.talretro.api.ActionDescriptor;
import cz.talretro.api.ApiHelper;
import cz.talretro.api.EvidenceType;
import cz.talretro.api.ImportStatus;
import cz.talretro.config.WSBundle;
import cz.talretro.config.WSColumnSettingBL;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSLangSetting;
import cz.talretro.config.WSLangSettingTitles;
import cz.talretro.config.WSValSetting;
import cz.talretro.config.val.WSValSettingConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.dao.WSNamedFilter;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSProjections;
import cz.talretro.dao.query.WSQuery;
import cz.talretro.dao.query.WSStatusSupport;
import cz.talretro.service.ActionTask;
import cz.talretro.service.EvidenceTypeMapping;
import cz.talretro.service.WSAccessibilityManager;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSFilterGroups;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSLocalizedBL;
import cz.talretro.service.WSLokCiselnikBL;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSReportAdapter;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValidationResultListener;
import cz.talretro.service.WSValueObjectAccessor;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.util.ExtIdHelper;
import cz.talretro.util.PaymentRequiredException;
import cz.talretro.util.WSBeanUtils;
import cz.talretro.util.WSClassUtil;
import cz.talretro.util.WSFilterLocalizator;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSValueObjectFormat;
import cz.talretro.vo.Standardable;
import cz.talretro.vo.WSBeanSetting;
import cz.talretro.vo.WSColumn;
import cz.talretro.vo.WSExtIdable;
import cz.talretro.vo.WSFormInfoBeanKey;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.WSModulable;
import cz.talretro.vo.WSOkno;
import cz.talretro.vo.WSRelation;
import cz.talretro.vo.WSSetting;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.WSViewVo;

import jakarta.persistence.Transient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import org.hibernate.Session;
import org.hibernate.StaleStateException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSValueObjectBLImpl<T extends WSValueObject> extends WSValidationBLImpl<T> implements WSValueObjectBL<T> {
    private static final Logger LOG = LoggerFactory.getLogger(WSValueObjectBLImpl.class);

    private Boolean projectionsForGuiApplied;
    private WSFormInfo formInfo;
    private WSProject project;
    private WSBaseService baseService;
    private Collection<String> shouldIgnorePropertiesCache = null;
    protected WSValueObjectFormat format = null;
    private Map<String, Boolean> propertiesActivityMap;
    private List<String> activePropertiesList;
    private List<String> validatedPropertiesList;
    private List<String> mandatoryOnlyValidatedPropertiesList;
    private WSReportAdapter<T> reportAdapter;
    private boolean bFilterDataPravaForEditEnabled;
    private boolean bFilterDataPravaForVisibleDisabled;

    public WSValueObjectBLImpl(final Class<T> voClazz, WSSessionManager sessionManager) {
        super(voClazz, sessionManager);
        init();
    }

    private void init() {
        formInfo = null;
        project = null;
    }

    @Override
    public void copySettings(final WSLocalizedBL<T> sourceBL) {
        super.copySettings(sourceBL);
        // Only a source of the same kind passes form info and project. setProject also switches
        // the database key and refreshes the rights filter. A source without either throws
        // NullPointerException.
        if (sourceBL instanceof WSValueObjectBLImpl<?>) {
            WSValueObjectBLImpl<T> sourceVoBL = (WSValueObjectBLImpl<T>) sourceBL;
            setFormInfo(sourceVoBL.getFormInfo());
            setProject(sourceVoBL.getProject());
        }
    }

    @Override
    public String getLegislationCountryCode() {
        return getCurrentLegislationCountryCode();
    }

    /**
     * Vytvoří správný VoBL pro zadaný formulář. Fakticky implementace
     * zpřístupnění přes servisní vrstvu
     *
     * @param formId
     */
    public WSValueObjectBL createVoBL(final int formId) {
        return baseService.createVoBL(formId);
    }

    /**
     * Zkusi vytvorit BL podle formId. Pokud formular neexistuje,
     * vraci null
     *
     * @param formId
     */
    public WSValueObjectBL createVoBLIfExists(final int formId) {
        // An unknown form id yields null instead of reaching createVoBL.
        WSFormInfo info = WSFormInfoSettings.getFormInfo(formId);
        if (info == null) {
            return null;
        }
        return createVoBL(formId);
    }

    @Override
    public int getFkPropertyFormId(String fkPropName) throws IllegalArgumentException {
        // Throws IllegalArgumentException for non-association properties. The owning form's module
        // selects the default form, and -1 means there is none. formInfo must be set.
        final Class fkVoClazz = getFkPropertyVoClazz(fkPropName);
        if (fkVoClazz == null) throw new IllegalArgumentException("Property " + fkPropName + " must be association");
        final String ownerModul = getFormInfo().getModul();

        return WSFormInfoSettings.getDefaultFormId(fkVoClazz, ownerModul, fkPropName);
    }

    /**
     * Vytvoří správný VoBL pro fkPropName. Fakticky implementace
     * pres servisni vrstvu
     *
     * @param fkPropName Název propery, jejíž výsledné BL chceme.
     * @exception UnsupportedOperationException
     */
    @Override
    @SuppressWarnings({"unchecked"})
    public WSValueObjectBL createVoBL(final String fkPropName) throws IllegalArgumentException, UnsupportedOperationException {
        // A form id of -1 is rejected with UnsupportedOperationException.
        final int fkFormId = getFkPropertyFormId(fkPropName);
        if (fkFormId == -1) {
            throw new UnsupportedOperationException("Cannot create VoBL for property=" + fkPropName + " with fkFormId=" + fkFormId);
        }
        return createVoBL(fkFormId);
    }


    /**
     * Vraci konstatni metadata formulare, kterym je dane BL prirazeno. Metadata
     * obsahuji napr. evidenci, ke ktere dane formulare patri, string
     *
     * @return Metadata formulare, kterym je dane BL prirazeno.
     */
    @Override
    public WSFormInfo getFormInfo() {
        return formInfo;
    }

    /**
     * Nastavi metadata formulare.
     *
     * @param formInfo Metadata formulare.
     * @exception NullPointerException Pokud je parametr <code>null</code>.
     */
    public void setFormInfo(final WSFormInfo formInfo) {
        // Null is rejected here, so getters that dereference formInfo fail at setup and not later.
        if (formInfo == null) {
            throw new NullPointerException("Reference 'formInfo' cannot be null!");
        }

        this.formInfo = formInfo;
    }

    public int getFormId() {
        // -1 when no form is set, the same "no form" value used by getFkPropertyFormId.
        return formInfo != null ? formInfo.getId() : -1;
    }

    /**
     * Klic modulu, do nehoz dany form patri nebo <code>null</code> pokud
     * neexistuje pro neexistuje modul nebo neni definovan pro dany form.
     *
     * @return Klic modulu, do nehoz dany form patri.
     */
    @Override
    public String getModulKey() {
        return formInfo != null ? formInfo.getModul() : null;
    }

    /**
     * Klic subModulu, do nehoz dany form patri. Defaultne <code>null</code>.
     *
     * @return Klic subModulu, do nehoz dany form patri.
     */
    @Override
    public String getSubModulKey() {
        return null;
    }

    @Override
    public String getBeanResourceKey() {
        // Example: bean key "X" with module "M" gives "X$$M". Without a module the key stays "X".
        String key = super.getBeanResourceKey();
        String modul = getModulKey();
        // pridam nazev modulu (pokud existuje)
        if (modul != null) {
            key = key + "$$" + modul;
        }
        return key;
    }

    @Override
    public String getFormCommonResourceKey() {
        // Example: "X$$M" plus form code "C" gives "X$$M$$C". Without formInfo the code is empty
        // and the key ends in "$$".
        String code = getFormInfo() == null ? "" : getFormInfo().getCode();
        String key = getBeanResourceKey() + "$$" + code;
        return key;
    }

    @Override
    public String getFormUniqueResourceKey() {
        // Example: "X$$M$$C" plus form id 7 gives "X$$M$$C$$7". Without formInfo the id is 0.
        int id = getFormInfo() == null ? 0 : getFormInfo().getId();
        String key = getFormCommonResourceKey() + "$$" + id;
        return key;
    }

    @Override
    public String getFormCode() {
        return getFormInfo() == null ? null : getFormInfo().getCode();
    }

    @Override
    public WSFormInfoBeanKey getBeanKey(String resourceBeanKey) {
        return null;
    }

    @Override
    public String getColumnsSettingsResourceKey() {
        // Hledani best match ...
        String[] prefKeys = new String[]{getFormUniqueResourceKey(), getFormCommonResourceKey(), getBeanResourceKey(), getVoClassName()};
        final WSColumnSettingBL columnHelper = getProject().getColumnHelper();
        for (String prefKey : prefKeys) {
            if (columnHelper.containsColumns(prefKey)) return prefKey;
        }

        return null;
    }

    @Override
    public String getSavedFiltersResourceKey() {
        // plne jmeno tridy je suficientni klic
        return getBeanResourceKey();
    }

    /**
     * Vrati klic pro uzivatelske relace, nebo <code>null</code> pro sloupce, okna,
     * nastaveni a lokalizovane ciselniky.
     *
     * @return Klic pro uzivatelske relace.
     */
    @Override
    public String getUserRelationsResourceKey() {
        final Class cl = getVoClass();
        // The class is compared by identity, so subclasses of these four still get a key.
        if ((cl == WSColumn.class) || (cl == WSOkno.class) || (cl == WSSetting.class) || (cl == WSLokCiselnik.class)) {
            return null;
        } else {
            return getBeanResourceKey();
        }
    }

    /**
     * Vrati klic evidence.
     *
     * @return Klic evidence.
     */
    @Override
    public String getEvidenceResourceKey() {
        return getBeanResourceKey();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getGdprResourceKey() {
        return getSavedSqlQueriesResourceKey();
    }

    @Override
    public String getSavedSqlQueriesResourceKey() {
        return getBeanResourceKey(); // plne jmeno tridy je suficientni klic
    }

    /**
     * Vraci ID formulare pro vyber.
     */
    @Override
    public int getChooserFormId() {
        // Needs formInfo.
        return getFormInfo().getId();
    }

    /**
     * Vraci instanci projektu (nastaveni project), pro ktery je nastavena
     * aktualni instance BL.
     *
     * @return Instance projektu, pro ktery je nastavena aktualni instance BL.
     */
    @Override
    public WSProject getProject() {
        return project;
    }

    /**
     * Nastaveni projektu, pro ktery je aktualni instance BL.
     *
     * @param project Projekt, pro ktery je aktualni instance BL.
     * @exception NullPointerException Pokud je parametr <code>null</code>.
     */
    public void setProject(final WSProject project) {
        LOG.debug("setProject(project={})", project);

        if (project == null) {
            throw new NullPointerException("Reference 'project' cannot be null!");
        }

        this.project = project;
        // The project is stored first because refreshFilterDataPrava reads it through getProject.
        // The shared session manager is switched to the project's company database key.
        getDao().getSessionManager().setDatabaseKey(project.getCompanyKey());
        refreshFilterDataPrava();
    }

    /**
     * Vraci nazvy nastaveni z projektu, bez projektu prazdne.
     *
     * @return Nazvy nastaveni
     */
    @Override
    public WSLangSettingTitles getSettingTitles() {
        return (project != null) ? project.getSettingTitles() : new WSLangSettingTitles();
    }

    /**
     * Vraci servisni objekt, z kterym je aktualni instance BL svazana.
     *
     * @return Servisni objekt, z kterym je aktualni instance BL svazana.
     */
    @Override
    public WSBaseService getBaseService() {
        return baseService;
    }

    /**
     * Nastaveni servisy objektu pro servisy logiky.
     *
     * @param baseService objekt servisy logiky.
     */
    @Override
    public void setBaseService(WSBaseService baseService) {
        this.baseService = baseService;
    }

    /**
     * Vraci instanci BL pro zadany bean. Podporovano jen pro master BL
     * servisni vrstvy.
     *
     * @return Instance BL pro zadany bean.
     * @exception UnsupportedOperationException Pokud toto BL neni master BL.
     */
    protected WSValueObjectBL getVoBL(String beanName) throws UnsupportedOperationException {
        // Only the master BL may look up BLs by bean name. Other BLs use createVoBL and close what
        // they create.
        if (!this.equals(baseService.getMasterVoBL())) {
            throw new UnsupportedOperationException("Metoda je podporovana jen master BL rodicovske servisni logiky");
        }
        return baseService.getVoBL(beanName);
    }

    @Override
    public WSValueObjectBL getVoBL(int formId) {
        return baseService.getVoBL(formId);
    }

    /**
     * Returns instance of Project's bundle. If Project is unavailable returns super.getBundle
     * @return bundle instance
     */
    @Override
    public WSBundle getBundle() {
        return (project == null) ? super.getBundle() : project.getBundle();
    }


    public WSFilterLocalizator getFilterLocalizator() {
        return getFilterLocalizator(getBundle());
    }

    public WSFilterLocalizator getFilterLocalizator(final WSBundle bundle) {
        return new WSFilterLocalizator(bundle, getLocalizationsResourceKey());
    }

    @Override
    public WSLangSetting getLanguageSettings(String propertyName) {
        LOG.debug("getLanguageSettings(propertyName={})", propertyName);

        // Extended notation: "faktura_kod" is looked up as property "kod" in the BL behind
        // association "faktura". Only the first "_" splits. "a_b_c" gives association "a" and
        // sub-property "b_c", which recurses inside the associated BL.
        WSLangSetting ls = getLanguageSettingsNoCheck(propertyName);
        if (ls == null) {
            // v rozsirene notaci neni v nastaveni, hledej v navazanem objektu
            String[] str = propertyName.split("_");
            if (str.length > 1) {
                String fkPropertyName = str[0];
                // The association itself must have a language setting, or no merged setting is
                // produced.
                WSLangSetting fkLs = getLanguageSettings(fkPropertyName);
                if (fkLs != null) {
                    boolean bMasterMode = this.equals(baseService.getMasterVoBL());
                    // In master mode the BL comes from the base service and stays open. Otherwise
                    // a new BL is created and the finally block closes it.
                    WSValueObjectBL fkVoBL = bMasterMode ? getVoBL(fkPropertyName) : createVoBL(fkPropertyName);
                    if (fkVoBL != null) {
                        try {
                            // The offset length+1 skips the association name and its underscore.
                            String subPropertyName = propertyName.substring(fkPropertyName.length() + 1);
                            WSLangSetting subLs = fkVoBL.getLanguageSettings(subPropertyName);
                            if (subLs != null) {
                                ls = mergeLangugageSettings(propertyName, fkLs, subLs);
                            }
                        } finally {
                            if (!bMasterMode) {
                                fkVoBL.close();
                            }
                        }
                    }
                }
            }
        }
        if (ls == null) {
            LOG.error("Chybějící lokalizační XML nastavení pro [bean='" + getVoClassName() + "',prop='" + propertyName + "']");
        }
        return ls;
    }

    private WSLangSetting mergeLangugageSettings(String propertyName, WSLangSetting ls1, WSLangSetting ls2) {
        // The merged title, full title and description each join both parts with " - ". Example:
        // "Faktura" and "Kód" give "Faktura - Kód". If either part is null the result is null.
        final String title = mergeString(ls1.getTitle(), ls2.getTitle());
        final String abbr = mergeString(ls1.getFullTitle(), ls2.getFullTitle());
        final String desc = mergeString(ls1.getDescription(), ls2.getDescription());

        WSLangSetting ls = null;
        // A merged setting is created only when the title or the full title could be merged. The
        // description may still be null.
        if (title != null || abbr != null) {
            ls = new WSLangSetting(propertyName);
            ls.setTitle(title);
            ls.setFullTitle(abbr);
            ls.setDescription(desc);
        }
        return ls;
    }

    private String mergeString(String str1, String str2) {
        return (str1 != null && str2 != null) ? str1 + " - " + str2 : null;
    }

    private boolean shouldIgnore(String propertyName) {
        // The ignore list is read once per instance and never refreshed.
        if (shouldIgnorePropertiesCache == null) {
            shouldIgnorePropertiesCache = getIngoreMissingValSettingsProperties();
        }
        return shouldIgnorePropertiesCache.contains(propertyName);
    }

    @Override
    public WSValSetting getValidationSetting(final String propertyName) {
        WSValSetting vs = getValidationSettingNoCheck(propertyName);

        // Same extended notation as getLanguageSettings, but the association's own setting is not
        // checked first. In non-master mode createVoBL throws IllegalArgumentException if the
        // prefix is not an association, and UnsupportedOperationException if it has no default
        // form.
        if (vs == null) {
            // v rozsirene notaci neni v nastaveni, hledej v navazanem objektu
            String[] str = propertyName.split("_");
            if (str.length > 1) {
                String fkPropertyName = str[0];
                boolean bMasterMode = this.equals(baseService.getMasterVoBL());
                WSValueObjectBL fkVoBL = bMasterMode ? getVoBL(fkPropertyName) : createVoBL(fkPropertyName);
                if (fkVoBL != null) {
                    try {
                        String subPropertyName = propertyName.substring(fkPropertyName.length() + 1);
                        vs = fkVoBL.getValidationSetting(subPropertyName);
                    } finally {
                        if (!bMasterMode) {
                            fkVoBL.close();
                        }
                    }
                }
            }
        }

        // A property in the ignore list is logged at debug level when its setting is missing. Any
        // other missing setting is logged as an error.
        if (vs == null) {
            boolean shouldIgnore = shouldIgnore(propertyName);
            if (shouldIgnore) {
                LOG.debug("Ingoruji chybějící validační XML nastavení pro kolekci [bean='" + getVoClassName() + "',prop='" + propertyName + "']");
            } else {
                LOG.error("Chybějící validační XML nastavení pro [bean='" + getVoClassName() + "',prop='" + propertyName + "']");
            }
        }
        return vs;
    }

    @Override
    public int getValidationSettingMaxLength(final String propertyName) {
        // -1 means no validation setting. That value is passed on as is.
        WSValSetting vs = getValidationSetting(propertyName);
        if (vs != null) {
            return vs.getMaxLength();
        }
        return -1;
    }

    /**
     * Odrizne text zleva a nastavi ho danemu atributu objektu
     *
     * @param vo               Objekt
     * @param destPropertyName Nazev menene property
     * @param value            Text k nastaveni
     */
    public void cutLeftAndSetValue(final T vo, final String destPropertyName, final String value) {
        vo.setValue(destPropertyName, WSStringUtils.cutLeft(value, getValidationSettingMaxLength(destPropertyName)));
    }


    /**
     * Metoda zkrati retezec na maximalni delku dle validacniho nastaveni property.
     *
     * @param value        Retezec
     * @param propertyName Nazev property.
     * @return Upraveny retezec
     */
    public String cutToMaxLength(final String value, final String propertyName) {
        // The property must have a validation setting; otherwise the null setting is dereferenced.
        return WSStringUtils.cut(value, getValidationSetting(propertyName).getMaxLength());
    }


    /**
     * Nastavi predane property v parametrech na predane stavy aktivity. Pokud property
     * uz existuje, bude prepsana. Hodnota, ktera neni Boolean, se zaloguje jako chyba.
     *
     * @param keyValueList Seznam name,boolean,name,boolen,...
     */
    public void putPropertiesActivityState(Object... keyValueList) {
        // Arguments come in pairs: name, Boolean, name, Boolean. An odd count fails on the missing
        // value. A repeated name overwrites the earlier value but keeps its first position in the
        // LinkedHashMap, so list order follows first insertion.
        if (propertiesActivityMap == null) {
            propertiesActivityMap = new LinkedHashMap<String, Boolean>();
        }
        int max = keyValueList.length;
        for (int i = 0; i < max; i += 2) {
            final String propertyName = (String) keyValueList[i];
            if (!(keyValueList[i + 1] instanceof Boolean)) {
                LOG.error("Property '{}' must contain boolean value", propertyName);
            }
            final Boolean value = (Boolean) keyValueList[i + 1];


            propertiesActivityMap.put(propertyName, value);
        }
        // Any change to activity states drops every cache derived from them. The next reads then
        // recompute active, validated, visible and licence sets.
        invalidatePropertiesActivityState();
    }


    /**
     * Only caches derived from activity, licence and visibility are reset. The sensitive,
     * expensive, full-text, editable-standard and view sets are built once per instance and stay.
     */
    protected void invalidatePropertiesActivityState() {
        activePropertiesList = null;
        validatedPropertiesList = null;
        mandatoryOnlyValidatedPropertiesList = null;
        licenseAllowedProperties = null;
        licenseRestrictedProperties = null;
        visibleProperties = null;
        invisibleProperties = null;
    }

    /**
     * Vraci vycuclane pouze aktivni property (typy properties, ktere nas
     * zajimaji).
     *
     * @return list nazvu properties
     */
    @Override
    public List<String> getActivePropertiesNamesList() {
        // initPropertiesActivityState goes through putPropertiesActivityState, which nulls
        // activePropertiesList. The list must therefore be built after that call, or the result
        // would be thrown away.
        if (activePropertiesList == null) {
            initPropertiesActivityState();
            activePropertiesList = new ArrayList<String>();
            for (String key : propertiesActivityMap.keySet()) {
                if (propertiesActivityMap.get(key))
                    activePropertiesList.add(key);
            }
            activePropertiesList = Collections.unmodifiableList(activePropertiesList);
        }
        return activePropertiesList;
    }


    @Override
    public List<String> getValidatedPropertiesNamesList() {
        if (validatedPropertiesList == null) {
            validatedPropertiesList = collectPropertiesToValidate(false);
        }
        return validatedPropertiesList;
    }

    @Override
    public List<String> getMandatoryOnlyValidatedPropertiesNamesList() {
        if (mandatoryOnlyValidatedPropertiesList == null) {
            mandatoryOnlyValidatedPropertiesList = collectPropertiesToValidate(true);
        }
        return mandatoryOnlyValidatedPropertiesList;
    }

    /**
     * With mandatoryOnly false, the result is the active non-transient properties that are not
     * licence-restricted object properties. With true, it is only those restricted ones. Example:
     * active {kod, firma, poznam} where firma is a type-5 property that is not licence-allowed.
     * false gives [kod, poznam] and true gives [firma]. Transient properties are left out in both
     * cases.
     */
    private List<String> collectPropertiesToValidate(boolean mandatoryOnly) {
        final List<String> properties = new ArrayList<String>();
        for (String propName : getActivePropertiesNamesList()) {
            if (!isTransientFieldColumn(propName) && isLicenseRestrictedObjectProperty(propName) == mandatoryOnly) {
                properties.add(propName);
            }
        }
        return Collections.unmodifiableList(properties);
    }

    private boolean isLicenseRestrictedObjectProperty(String propertyName) {
        // A licence-allowed property is never treated as restricted. Otherwise only validation
        // type id 5 counts, and a missing setting means not restricted.
        if (isLicenseAllowedProperty(propertyName)) return false;

        final WSValSetting vs = getValidationSettingNoCheck(propertyName);
        return vs != null && vs.getTypeId() == WSValSettingConstants.TYPE_ID_OBJECT;
    }

    protected void initPropertiesActivityState() {
        final List<Object> defaults = new ArrayList<Object>();
        for (String propertyName : getAllPropertiesNames()) {
            if (propertiesActivityMap != null && propertiesActivityMap.containsKey(propertyName)) continue;
            defaults.add(propertyName);
            defaults.add(true);
        }
        putPropertiesActivityState(defaults.toArray());
    }

    /**
     * Vraci vycuclane pouze aktivni properties (typy properties, ktere nas
     * zajimaji).
     *
     * @return list nazvu properties ve formatu pole a stringu
     */
    @Override
    public String[] getActivePropertiesNames() {
        List<String> list = getActivePropertiesNamesList();
        return list.toArray(new String[list.size()]);
    }

    /**
     * Vrati mnozinu vsech aktivnich properties daneho vo
     */
    @Override
    public Set<String> getModuleProperties() {
        return new LinkedHashSet<String>(getActivePropertiesNamesList());
    }

    @Override
    public Set<String> getVisiblePropertiesOfType(int type) {
        Set<String> visible = new HashSet<String>();
        Collection<String> properties = getPropertiesOfType(type);
        for (String prop : properties) {
            if (isVisibleProperty(prop)) {
                visible.add(prop);
            }
        }
        return visible;
    }

    @Override
    public boolean isActiveProperty(String propertyName) {
        return getActivePropertiesNamesList().contains(propertyName);
    }

    /**
     * Restricted properties are type-5 properties whose default associated form the project cannot
     * access, plus visible relations whose form it cannot access. A form id of -1 is never
     * restricted. A project must be set. Missing validation settings are logged through
     * getValidationSetting.
     */
    protected Set<String> createDefaultLicenseRestrictedProperties() {
        final Set<String> set = new LinkedHashSet<String>();

        for (String propertyName : getActivePropertiesNames()) {
            WSValSetting validationSetting = getValidationSetting(propertyName);
            if (validationSetting != null) {
                if (validationSetting.getTypeId() == WSValSettingConstants.TYPE_ID_OBJECT) {
                    int fkFormId = getFkPropertyFormId(propertyName);
                    if (fkFormId != -1 && !getProject().hasPristupNaFormular(fkFormId)) {
                        set.add(propertyName);
                    }
                }
            }
        }

        for (WSRelation relation : getVisibleRelations()) {
            int fkFormId = relation.getFormId();

            if (fkFormId != -1 && !getProject().hasPristupNaFormular(fkFormId)) {
                set.add(relation.getCollectionName());
            }
        }

        return set;
    }

    private Set<String> licenseRestrictedProperties;

    private Set<String> getLicenseRestrictedProperties0() {
        if (licenseRestrictedProperties == null) {
            licenseRestrictedProperties = createDefaultLicenseRestrictedProperties();
        }
        return licenseRestrictedProperties;
    }

    @Override
    public String[] getLicenseRestrictedProperties() {
        Set<String> rslt = getLicenseRestrictedProperties0();
        return rslt.toArray(new String[rslt.size()]);
    }

    @Override
    public boolean isLicenseRestrictedProperty(String propertyName) {
        return getLicenseRestrictedProperties0().contains(propertyName);
    }

    private Set<String> licenseAllowedProperties;

    @Override
    public Set<String> getLicenseAllowedProperties() {
        if (licenseAllowedProperties == null) {
            // Allowed means active minus restricted, in active order. Cached until
            // invalidatePropertiesActivityState.
            LinkedHashSet<String> allowed = new LinkedHashSet<String>();
            Collections.addAll(allowed, getActivePropertiesNames());
            allowed.removeAll(getLicenseRestrictedProperties0());
            licenseAllowedProperties = allowed;
        }
        return licenseAllowedProperties;
    }

    @Override
    public boolean isLicenseAllowedProperty(String propertyName) {
        return getLicenseAllowedProperties().contains(propertyName);
    }

    @Override
    public String getKopirovatPropertyNameFor(String propertyName) {
        return getKopirovatPropNamesMap().get(propertyName);
    }

    protected Set<String> createDefaultVisibleProperties() {
        // Visible means active minus licence-restricted. In GUI (non-API) projects sensitive and
        // expensive computed properties are removed as well. Example: active {kod, nazev, heslo,
        // saldo}, with heslo sensitive and saldo expensive. A GUI project shows {kod, nazev}; an
        // API project shows all four.
        final Set<String> list = new LinkedHashSet<String>();
        Collections.addAll(list, getActivePropertiesNames());

        list.removeAll(getLicenseRestrictedProperties0());
        // v GUI projektu se skryvaji citlive a drahe dopoctove properties
        if (isGuiProject()) {
            list.removeAll(getSensitiveProperties());
            list.removeAll(getExpensiveAdditionalFilledProperties());
        }
        return list;
    }

    protected Set<String> createDefaultInvisibleProperties() {
        final Set<String> list = getAllProperties();
        list.removeAll(getVisibleProperties0());
        return list;
    }

    private Set<String> visibleProperties;

    private Set<String> getVisibleProperties0() {
        // The mode check runs before the cache is read. Otherwise a switch between GUI and API
        // mode would keep serving the old set.
        ensureProjectionsUpToDate();
        if (visibleProperties == null) {
            visibleProperties = createDefaultVisibleProperties();
        }
        return visibleProperties;
    }

    public Set<String> getVisiblePropertiesSet() {
        return getVisibleProperties0();
    }

    private Set<String> invisibleProperties;

    @Override
    public Set<String> getInvisibleProperties() {
        // Same mode check as for visible properties, so the invisible set never lags behind the
        // visible one.
        ensureProjectionsUpToDate();
        if (invisibleProperties == null) {
            invisibleProperties = createDefaultInvisibleProperties();
        }
        return invisibleProperties;
    }

    /**
     * Vraci viditelne properties
     *
     * @return Viditelne properties.
     */
    @Override
    public String[] getVisibleProperties() {
        Set<String> rslt = getVisibleProperties0();
        return rslt.toArray(new String[rslt.size()]);
    }

    @Override
    public boolean isVisibleProperty(final String propertyName) {
        return getVisibleProperties0().contains(propertyName);
    }

    /**
     * Vraci zda je dane properties viditelne v detailu
     *
     * @param propertyName Testovane properties.
     * @return <code>true</code> pokud je property viditelne, jinak
     *         <code>false</code>.
     */
    @Override
    public boolean isVisiblePropertyInDetail(final String propertyName) {
        return isVisibleProperty(propertyName);
    }

    /**
     * Seznam properties, pro ktere neni povolena sumace. Defaultne prazdny.
     */
    public List<String> getSumaceDeniedPropertiesList() {
        List<String> result = new ArrayList<String>();

        return result;
    }

    /**
     * Vraci, zda je pro danou property povolena sumace.
     */
    public final boolean isSumacePossible(String propName) {
        return !getSumaceDeniedPropertiesList().contains(propName);
    }

    /**
     * Vytvori mnozinu citlivych properties. Defaultne prazdnou.
     */
    protected Set<String> createDefaultSensitiveProperties() {
        return new LinkedHashSet<String>();
    }

    private Set<String> sensitiveProperties;

    /**
     * Vraci mnozinu citlivych properties. Vytvari se jednorazove.
     */
    @Override
    public final Set<String> getSensitiveProperties() {
        if (sensitiveProperties == null) {
            sensitiveProperties = createDefaultSensitiveProperties();
        }
        return sensitiveProperties;
    }

    /**
     * Vytvori mnozinu properties, ktere lze editovat i u standardnich objektu.
     * Defaultne jen "nazev*", "popis*" a "poznam".
     */
    protected Set<String> createEditableStandardProperties() {
        Set<String> esp = new LinkedHashSet<String>();
        esp.add("nazev");
        esp.add("nazevA");
        esp.add("nazevB");
        esp.add("nazevC");
        esp.add("popis");
        esp.add("popisA");
        esp.add("popisB");
        esp.add("popisC");
        esp.add("poznam");
        return esp;
    }

    /**
     * Properties editovatelne i u standardnich objektu
     */
    private Set<String> editableStandardProperties;

    @Override
    public Set<String> getEditableStandardProperties() {
        if (editableStandardProperties == null) {
            editableStandardProperties = createEditableStandardProperties();
        }
        return editableStandardProperties;
    }

    /**
     * Vraci properties pro kopiorvani bez citlivych properties.
     *
     * @return Properties pro kopiorvani.
     */
    @Override
    public Set<String> getPropertiesForCopy() {
        // The set from super is changed in place.
        Set<String> result = super.getPropertiesForCopy();
        result.removeAll(getSensitiveProperties());
        return result;
    }


    /**
     * Vraci viditelne properties, podle kterych lze filtrovat
     *
     * @return Viditelne properties, podle kterych lze filtrovat
     */
    @Override
    public String[] getVisibleFilteredProperties() {
        Set<String> rslt = new LinkedHashSet<String>();

        for (String propertyName : getVisibleProperties()) {
            if (isFilteredProperty(propertyName)) {
                rslt.add(propertyName);
            }
        }
        return rslt.toArray(new String[rslt.size()]);
    }

    /**
     * Metoda rozhodne, zda dane properties je mozno pouzit jako filtr. Plati totez co pro razeni.
     *
     * @param propertyName Testovane properties.
     * @return <code>true</code> pokud na dane properties lze pouzit filtr, jinak <code>false</code>.
     */
    @Override
    public boolean isFilteredProperty(final String propertyName) {
        return isSortableProperty(propertyName);
    }

    /**
     * Metoda rozhodne, zda dane properties je mozno pouzit k razeni.
     *
     * @param propertyName Testovane properties.
     * @return <code>true</code> pokud na dane properties lze pouzit razeni, jinak <code>false</code>.
     */

    @Override
    public boolean isSortableProperty(String propertyName) {
        return isSortablePropertyByDatastore(propertyName) || isAdditionalFilledColumn(propertyName);
    }

    @Override
    public boolean isSortablePropertyByDatastore(String propertyName) {
        final WSValSetting validationSetting = getValidationSettingNoCheck(propertyName);
        // Validation type id 8 is never sortable by datastore, even when it is a data-source
        // property.
        if (validationSetting != null && validationSetting.getTypeId() == WSValSettingConstants.TYPE_ID_COLLECTION) {
            return false;
        }

        return isDataSourceProperty(propertyName) || isVirtualSqlFieldColumn(propertyName);
    }

    @Override
    public boolean isVirtualSqlFieldColumn(String propertyName) {
        return WSBeanUtils.getVirtualFieldSqlExpressionIfExists(propertyName, getVoClass(), null) != null;
    }

    @Override
    public boolean isAdditionalFilledColumn(String propertyName) {
        return WSBeanUtils.isAdditionalFilledValueProperty(propertyName, getVoClass());
    }

    /**
     * Mnozina dopoctovych properties. Defaultne drahe dopoctove properties.
     *
     * @return Mnozina dopoctovych atributu
     */
    @Override
    public Set<String> createAdditionalFilledProperties() {
        return new HashSet<String>(getExpensiveAdditionalFilledProperties());
    }


    /**
     * Vraci dopoctove sloupce, jejichz vypocet je drahy. Defaultne prazdne.
     *
     * @return Mnozina property, ktere se dopocitavaji a jsou drahe.
     */
    @Override
    public Set<String> createExpensiveAdditionalFilledProperties() {
        return new HashSet<String>();
    }

    private Set<String> expensiveProperties;

    @Override
    public final Set<String> getExpensiveAdditionalFilledProperties() {
        if (expensiveProperties == null) {
            expensiveProperties = createExpensiveAdditionalFilledProperties();
        }
        return expensiveProperties;
    }

    @Override
    public boolean isTransientFieldColumn(final String propertyName) {
        final WSValueObject vo = WSBeanUtils.getVoFromClass(getVoClass());
        final Transient a = WSBeanUtils.getPropertyAnnotation(propertyName, Transient.class, vo);
        return a != null;
    }

    protected Set<String> createDefaultFullTextSearchProperties() {
        final Set<String> set = new LinkedHashSet<String>();
        // "kod" is searchable only for WSKodable classes.
        if (WSKodable.class.isAssignableFrom(getVoClass())) {
            set.add("kod");
        }
        return set;
    }

    /** Mnozina full textove vyhledavatelnych properties */
    private Set<String> fullTextProperties;

    private Set<String> getFullTextSearchProperties0() {
        if (fullTextProperties == null) {
            fullTextProperties = createDefaultFullTextSearchProperties();
        }
        return fullTextProperties;
    }

    /**
     * Vraci texove vyhledavatelne properties, FTS
     *
     * @return Texove vyhledatavelne properties, FTS
     */
    @Override
    public String[] getFullTextSearchProperties() {
        Set<String> rslt = getFullTextSearchProperties0();
        return rslt.toArray(new String[rslt.size()]);
    }

    /**
     * Zjistuje, zda je dane properties texove vyhledatavelne
     *
     * @return true, pokud je properties textove vyhledatavelne, jinak false.
     */
    @Override
    public boolean isFullTextSearchProperty(String propertyName) {
        return getFullTextSearchProperties0().contains(propertyName);
    }

    /**
     * Zapne full textove vyhledavani na dane properties
     *
     * @param propertyName Nazev properties
     */
    public boolean addFullTextSearchProperty(String propertyName) {
        // Changes the cached set and returns false if the property is already there.
        return getFullTextSearchProperties0().add(propertyName);
    }

    public boolean removeFullTextSearchProperty(String propertyName) {
        return getFullTextSearchProperties0().remove(propertyName);
    }

    /**
     * Vysle zpravu, ze se data v tabulce zmenila.
     */
    public void fireTableDataChanged() {
        // All four table events use the same command. The id tells listeners the kind of change:
        // -2 whole table, 1 insert, 0 update, -1 delete.
        fireActionEvent(-2, "dataChanged");
    }

    public void fireTableRowsInserted() {
        fireActionEvent(1, "dataChanged");
    }

    public void fireTableRowsUpdated() {
        fireActionEvent(0, "dataChanged");
    }

    public void fireTableRowsDeleted() {
        fireActionEvent(-1, "dataChanged");
    }

    /**
     * Vraci neaktivni properties, ktere maji na VO vyplnenou nedefaultni hodnotu.
     */
    @Override
    public String[] getFilledInactivePropertiesNames(T vo) {
        // Inactive means all properties minus active ones. Transient properties are skipped. null,
        // numeric zero (any Number whose doubleValue is 0) and false count as defaults. Example:
        // inactive {sleva=0.0, mena=null, poznam="x", platce=false} gives ["poznam"].
        final String[] allProps = getAllPropertiesNames();
        final String[] actProps = getActivePropertiesNames();
        final List<String> activeList = Arrays.asList(actProps);
        final List<String> inactiveList = new ArrayList<String>();
        Collections.addAll(inactiveList, allProps);
        inactiveList.removeAll(activeList);

        final List<String> filledProps = new ArrayList<String>();
        for (String propName : inactiveList) {
            // transient properties nekontroluji
            if (isTransientFieldColumn(propName)) continue;

            Object value = vo.getValue(propName);
            // defaultni hodnoty jsou v poradku
            if (value == null) continue;
            if ((value instanceof Number) && ((Number) value).doubleValue() == 0) continue;
            if ((value instanceof Boolean) && !((Boolean) value)) continue;
            filledProps.add(propName);
        }
        return filledProps.toArray(new String[filledProps.size()]);
    }

    //--------------------------------------------------------------------------------------
    /**
     * Zapise do logu seznam zbytecne vyplnenych neaktivnich properties. Vola se z update() a create().
     */
    @Override
    public void printFilledInactivePropertiesLog(T vo) {
        final String[] filledProps = getFilledInactivePropertiesNames(vo);
        if (filledProps.length > 0) {
            List<String> filledPropsList = Arrays.asList(filledProps);
            // Needs formInfo. This runs on every create and update through this class.
            LOG.warn("Zbytečně vyplněná pole na (" + getClass().getSimpleName() + "#" + getFormInfo().getId() + "): " + filledPropsList);
        }
    }

    /**
     * Vraci viditelne relace. Defaultne zadne.
     *
     * @return relace
     */
    @Override
    public WSRelation[] getVisibleRelations() {
        return new WSRelation[0];
    }

    /**
     * Viditelne relace.
     * Keys: formId
     * Values: WSRelation
     */
    @Override
    public Map<Integer, WSRelation> getVisibleRelationsMap() {
        // Keyed by form id in relation order. A second relation for the same form id throws
        // WSBusinessRTException.
        final Map<Integer, WSRelation> map = new LinkedHashMap<Integer, WSRelation>();
        for (WSRelation rel : getVisibleRelations()) {
            if (map.containsKey(rel.getFormId())) {
                throw new WSBusinessRTException("Duplicitni relace pro formId=" + rel.getFormId());
            }

            map.put(rel.getFormId(), rel);
        }
        return map;
    }

    /**
     * Nekdy hodnota kopirovatelneho propertyName je jinak pojmenovana
     *
     * @return Mapa jmen kopirovanych poli s nazvem jiniym
     */
    protected Map<String, String> getKopirovatPropNamesMap() {
        return new HashMap<String, String>();
    }

    @Override
    public WSAccessibilityManager<T> createAccessibilityManager(final T vo) throws WSDaoLocalizedException {
        // The accessor must be set before initialisation starts. Expensive parts are refreshed
        // only after the base accessibility is complete.
        final WSAccessibilityManager<T> mng = new WSAccessibilityManager<T>();
        mng.setMasterVoAccessor(createAccessor());
        mng.masterVoAccessibilityInitStart();
        mng.initMasterVoAccessibility(vo);
        mng.masterVoAccessibilityInitDone();
        mng.refreshExpensive(vo);
        return mng;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public WSValueObjectAccessor<T> createAccessor() {
        return new WSValueObjectAccessor<T>(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public WSFilters.WSFilter createFiltrPlatnostiRok(final String platiOdProp, final String platiDoProp) {
        // The bounds are the years of the project's accounting period start and end. A project
        // must be set.
        final int rokOd = getProject().getUcetniObdobiPlatiOd().get(Calendar.YEAR);
        final int rokDo = getProject().getUcetniObdobiPlatiDo().get(Calendar.YEAR);
        return createFiltrPlatnostiRok(platiOdProp, platiDoProp, rokOd, rokDo);
    }

    public WSFilters.WSFilter createFiltrPlatnostiRok(final String platiOdProp, final String platiDoProp, final int rokOd, final int rokDo) {
        // Overlap test: a record matches when platiOd ≤ rokDo and platiDo ≥ rokOd. Example with
        // rokOd 1 and rokDo 3: a record valid from 2 to 5 matches; one valid from 4 to 6 does not.
        final WSFilters.WSFilter platiOd = WSFilters.le(platiOdProp, rokDo);
        final WSFilters.WSFilter platiDo = WSFilters.ge(platiDoProp, rokOd);
        // The filter name carries a single year when both bounds are equal, otherwise "od-do", for
        // example "1-3".
        final String rok = (rokOd == rokDo) ? String.valueOf(rokOd) : (String.valueOf(rokOd) + "-" + String.valueOf(rokDo));
        final WSFilters.WSFilter filterPlatnosti = WSFilters.and(platiOd, platiDo);
        filterPlatnosti.setName("filterPlatnyVRoce;" + rok);
        return filterPlatnosti;
    }

    /**
     * Vytvori instanci reportovaciho adapteru. Defaultne vrati instanci tridy {@link WSReportAdapterImpl}.
     * Nahrazeni implementace se provede override teto metody.
     *
     * @return novy reportovaci adapter
     */
    @Override
    public WSReportAdapter<T> createReportAdapter() {
        return new WSReportAdapterImpl<T>(this);
    }

    /**
     * Vraci instanci reportovaciho adapteru. Pri prvnim volani ji vytvori pres {@link WSValueObjectBLImpl#createReportAdapter()}
     *
     * @return instance reportovaciho adapteru VO
     */
    @Override
    public WSReportAdapter<T> getReportAdapter() {
        if (reportAdapter == null) reportAdapter = createReportAdapter();
        return reportAdapter;
    }

    public void setReportAdapter(WSReportAdapter<T> reportAdapter) {
        this.reportAdapter = reportAdapter;
    }

    /**
     * Vraci, zda se datovy filtr prav aplikuje pro editaci.
     *
     * @return true --- filtr pro editaci, false -- filtr pro cteni
     */
    @Override
    public boolean isFilterDataPravaForEditEnabled() {
        return bFilterDataPravaForEditEnabled;
    }

    @Override
    public void setFilterDataPravaForEditEnabled(boolean b) {
        // Only a real change triggers a refresh of the data-rights filter.
        if (b != bFilterDataPravaForEditEnabled) {
            bFilterDataPravaForEditEnabled = b;
            refreshFilterDataPrava();
        }
    }

    /**
     * Vraci, zda je datovy filtr prav vypnut.
     *
     * @return true --- filtr vypnut, false -- filtr aktivni
     */
    @Override
    public boolean isFilterDataPravaForViewDisabled() {
        return bFilterDataPravaForVisibleDisabled;
    }

    @Override
    public void setFilterDataPravaForViewDisabled(boolean b) {
        // Only a real change triggers a refresh of the data-rights filter.
        if (b != bFilterDataPravaForVisibleDisabled) {
            bFilterDataPravaForVisibleDisabled = b;
            refreshFilterDataPrava();
        }
    }

    protected void refreshFilterDataPrava() {
        // A present filter replaces the one stored under DATA_PRAVA_FILTER. A null filter removes
        // it, but only if one is installed.
        WSFilters.WSFilter filter = getPravaDataFilter();
        if (filter != null) {
            putPropertyFilter(DATA_PRAVA_FILTER, filter);
        } else if (getPropertyFilter(DATA_PRAVA_FILTER) != null) {
            removePropertyFilter(DATA_PRAVA_FILTER);
        }
    }

    /**
     * Nazev filtru datovych prav.
     */
    public static final String DATA_PRAVA_FILTER = "dataPravaFilter";

    /**
     * Null when the view filter is disabled or no project is set. The edit flag selects edit
     * rights instead of read rights.
     */
    public WSFilters.WSFilter getPravaDataFilter() {
        if (isFilterDataPravaForViewDisabled()) return null;
        if (getProject() == null) return null;

        final Class voClass = getVoClass();
        final String modul = getModulKey();

        return getProject().getPravaDataFilter(voClass, modul, this.isFilterDataPravaForEditEnabled());
    }

    @Override
    public boolean hasDataReadPrivilege(T vo) {
        // Without a project there is no privilege.
        if (getProject() == null) return false;

        final String modul = getModulKey();
        return getProject().hasDataReadPrivilege(vo, modul);
    }

    @Override
    public boolean hasDataWritePrivilege(T vo) {
        if (getProject() == null) return false;

        final String modul = getModulKey();
        return getProject().hasDataWritePrivilege(vo, modul);
    }

    @Override
    public boolean isVoEditable(T vo) {
        if (vo instanceof Standardable) {
            // A standard object counts as editable only if at least one standard property is
            // editable, which by default means nazev*, popis* and poznam.
            return hasDataWritePrivilege(vo) && (!((Standardable) vo).isStandard() || !getEditableStandardProperties().isEmpty());
        } else {
            return hasDataWritePrivilege(vo);
        }
    }

    @Override
    public boolean isVoDeletable(T vo) {
        if (vo instanceof Standardable) {
            // Standard objects are never deletable, whatever the privileges.
            return hasDataWritePrivilege(vo) && !((Standardable) vo).isStandard();
        } else {
            return hasDataWritePrivilege(vo);
        }
    }

    @Override
    public boolean isVoDeletableForWUI(T vo) {
        // The web UI additionally refuses deletion when the evidence type's import status is
        // DISALLOWED.
        return isVoDeletable(vo) && !isImportDisallowed();
    }

    private boolean isImportDisallowed() {
        final EvidenceType evidenceType = EvidenceTypeMapping.getEvidenceTypeForVoBL(this);
        return evidenceType != null && EvidenceTypeMapping.getImportStatus(evidenceType) == ImportStatus.DISALLOWED;
    }

    public boolean canImportProperty(final T valueObject, final String propertyName) {
        return true;
    }

    /**
     * U standardniho objektu povoli zmenu jen editovatelnych standardnich properties.
     *
     * @param vo Overovany objekt
     * @return true je-li zmena property povolena
     */
    @Override
    public boolean isPropertyChangePossible(T vo, String propertyName, Object newPropertyValue) {
        if (!isVoEditable(vo)) return false;
        // For standard objects only the editable-standard properties may change. For other objects
        // any property may change once the object itself is editable.
        if (vo instanceof Standardable && ((Standardable) vo).isStandard()) {
            return getEditableStandardProperties().contains(propertyName);
        } else {
            return true;
        }
    }

    /**
     * Kopiruje hodnoty z predaneho objektu do 'destVo'.
     * Properties pro kopírování se zjistí z metody 'getPropertiesForCopy'.
     *
     * @param sourceVo Kopirovane VO, kterého hodnoty chceme kopírovat.
     * @param destVo   Cilove VO, pro nehoz chceme kopirovat hodnoty.
     */
    @Override
    public void copyVoToVo(final T sourceVo, final T destVo) {
        Set<String> propNames = getPropertiesForCopy();

        for (String propName : propNames) {
            Object value = sourceVo.getValue(propName);
            // Calendars are cloned so the target does not share a mutable instance with the
            // source. Other values are assigned as they are. A property that rejects writes with
            // UnsupportedOperationException is skipped and logged at info level.
            if (value instanceof Calendar) {
                value = ((Calendar) value).clone();
            }
            try {
                destVo.setValue(propName, value);
            } catch (UnsupportedOperationException ex) {
                LOG.info("Ignored exception.", ex);
            }
        }

        // Virtual properties are recomputed only after every value has been copied, so they see
        // the final state.
        destVo.refreshAllVirtualProperties();
    }

    /**
     * Vytvori novou instanci VO a nastavi jeji hodnoty atributu tak aby byly stejné
     * jako u sourceVo
     *
     * @param sourceVo VO ke kterému chceme vytvořit klon.
     * @return Vo, ktere je kompatibilni s danym vstupnim.
     */
    @Override
    public T cloneVo(final T sourceVo) throws WSBusinessException {
        Objects.requireNonNull(sourceVo, "sourceVo");
        final T destVo = newVoInstance();
        copyVoToVo(sourceVo, destVo);
        return destVo;
    }

    @Override
    public void initNewVoDefaults(T vo) throws WSDaoLocalizedException {
        LOG.debug("initNewVoDefaults(vo={})", vo);

        // Needs formInfo. Unlike newVoInstance, the module is set even when it is null.
        if (WSClassUtil.implementsInterface(vo.getClass(), WSModulable.class)) {
            ((WSModulable) vo).setModul(formInfo.getModul());
        }
    }

    /**
     * Na zklade aktualni tridy vytvori nove VO a priradi k nemu modul, pokud je znam.
     */
    @Override
    public T newVoInstance() throws WSBusinessRTException {
        try {
            // Needs a public no-argument constructor. Reflection failures are wrapped in
            // WSBusinessRTException. The module is set only when known.
            final T vo = getVoClass().newInstance();
            if (vo instanceof WSModulable) {
                final String modul = getModulKey();
                if (modul != null) {
                    ((WSModulable) vo).setModul(modul);
                }
            }
            return vo;
        } catch (InstantiationException e) {
            throw new WSBusinessRTException("Problem behem vytvareni noveho VO", e);
        } catch (IllegalAccessException e) {
            throw new WSBusinessRTException("Problem behem vytvareni noveho VO", e);
        }
    }

    /**
     * Ulozeni zmen. Predtim zaloguje zbytecne vyplnene properties.
     */
    @Override
    public void update(final T persistentObject) throws WSStaleStateException, WSDaoException {
        // Logged before saving, so the log shows the state about to be written.
        printFilledInactivePropertiesLog(persistentObject);
        super.update(persistentObject);
    }


    @Override
    public void create(final T transientObject) throws WSStaleStateException, WSDaoException {
        printFilledInactivePropertiesLog(transientObject);
        super.create(transientObject);
    }

    @SuppressWarnings({"unchecked"})
    public void createOrUpdate(final T vo) throws WSDaoException {
        if (vo.isPersistent()) {
            update(vo);
        } else {
            create(vo);
        }
    }

    /**
     * Nacte object z DB pres novou servisni vrstvu s vlastni session.
     *
     * @param vo object, podle jehoz id se nacita
     * @return ziskany object
     */
    @Override
    public T getSavedVoFromNewSession(final T vo) throws WSDaoException {
        // The read uses a separate service for the same form and project, so it goes through its
        // own session. The service is closed in the finally block.
        final WSBaseService service = new WSBaseService(getFormInfo().getId(), null, getProject());
        try {
            final WSValueObjectBL<T> newBl = service.getMasterVoBL();
            final T newVo = newBl.findByPk(vo.getId());
            return newVo;
        } finally {
            service.close();
        }
    }


    @Override
    public ExtIdHelper<T, ? extends WSExtIdable> getExternalIdHelper() {
        return null;
    }


    /**
     * Nacte polozky lokalizovaneho ciselniku podle jeho nazvu.
     *
     * @param lcName of lokCis, for which we want to obtain info
     * @return all the items of lokCis
     * @throws WSDaoLocalizedException -- items of lokCis could not be read
     */
    @Override
    public List<WSLokCiselnik> loadLokCiselnikData(final String lcName) throws WSDaoLocalizedException {
        // A null name throws IllegalArgumentException. DAO failures are rethrown with a localized
        // message. The code-list BL is closed in every case.
        if (lcName == null) {
            throw new IllegalArgumentException("The given lokCiselnik name is null.");
        }
        if (LOG.isInfoEnabled()) {
            LOG.info("Nacitam lokalizovany ciselnik " + lcName + ".");
        }
        final WSLokCiselnikBL lcBL = ((WSLokCiselnikBL) WSBLFactory.createBL(WSBaseFormConstants.CIS_LOKCIS_ID, null, getProject()));
        try {
            return lcBL.readCiselnikItems(lcName);
        } catch (WSDaoException ex) {
            final String errMsg = lcBL.getMessage("daoZaznamyLokCiselnikSeNepodariloNacist",
                    "Záznamy pro lokalizovaný číselník (#%p) se nepodařilo načíst z datového zdroje.", lcName);
            throw new WSDaoLocalizedException(errMsg, ex);
        } finally {
            lcBL.close();
        }
    }

    /**
     * Obnovi jen zmenene polozky kolekce predaneho objektu.
     *
     * @throws WSDaoException
     */
    public void refreshCollectionItemsIfNeeded(T vo, String collectionName, int formId, String fkPropName) throws WSDaoException {
        refreshCollectionItems(vo, collectionName, formId, fkPropName, true);
    }

    public void refreshCollectionItems(T vo, String collectionName, int formId, String fkPropName) throws WSDaoException {
        refreshCollectionItems(vo, collectionName, formId, fkPropName, false);
    }

    /**
     * Provede refresh polozek kolekce předaného objektu
     */
    public void refreshCollectionItems(T vo, String collectionName, int formId, String fkPropName, boolean bRefreshOnlyChangedItems) throws WSDaoException {
        final WSValueObjectBL fkVoBL = getBaseService().getVoBL(formId);

        final Collection<?> items = (Collection) vo.getValue(collectionName);

        //zajisti, ze nenacitam kolekci z db, pokud nejsou záznamy.
        if (items.isEmpty()) return;

        final List<WSValueObject> itemsToRefresh = new ArrayList<WSValueObject>();

        if (!bRefreshOnlyChangedItems) {
            for (Object item : items) {
                itemsToRefresh.add((WSValueObject) item);
            }
        } else {
            // Only-changed mode needs versioned child objects. For any other child class it throws
            // UnsupportedOperationException before anything is read.
            if (!WSVersionedValueObject.class.isAssignableFrom(fkVoBL.getVoClass())) {
                throw new UnsupportedOperationException("RefreshOnlyChangedItems unsupported for " + getVoClass());
            }

            // nezmenene polozky se porovnaji s verzi v DB
            final Map<Integer, WSVersionedValueObject> itemsToScan = new HashMap<Integer, WSVersionedValueObject>();

            // Iterating over a toArray snapshot keeps the loop independent of the live collection.
            for (Object item : items.toArray()) {
                final WSVersionedValueObject subVo = (WSVersionedValueObject) item;

                // Dirty items are always refreshed. Clean items are refreshed only when their
                // lastUpdateTimestamp differs from the database. Example: clean items id 3 (stamp
                // A) and id 4 (stamp B), and the database returns (3,A), (4,C), (9,D). Only item 4
                // is refreshed; id 9 is not in the collection and is ignored. A clean item with no
                // database row is not refreshed.
                if (!subVo.isDirty()) {
                    itemsToScan.put(subVo.getId(), subVo);
                } else {
                    // zmenene polozky se obnovi vzdy
                    itemsToRefresh.add(subVo);
                }
            }

            if (!itemsToScan.isEmpty()) {
                final WSProjections.WSProjection proj = WSProjections.projectionList()
                        .add(WSProjections.property("id"))
                        .add(WSProjections.property("lastUpdateTimestamp"));
                // A single query covers all children whose fkPropName equals the parent id. The
                // projection order fixes row[0] as the id and row[1] as the timestamp.
                final WSFilters.WSFilter filter = WSFilters.eq(fkPropName, vo.getId());
                final List list = fkVoBL.read(proj, filter, null, false);
                for (Object obj : list) {
                    Object[] row = (Object[])obj;

                    final WSVersionedValueObject vvo = itemsToScan.get((Integer) row[0]);
                    // obnovi se polozky, jejichz verze se lisi od DB
                    if (vvo != null && !WSValidationUtil.equals(vvo.getLastUpdateTimestamp(), row[1])) {
                        itemsToRefresh.add(vvo);
                    }
                }
            }
        }

        // The child BL belongs to the base service and is not closed here. refresh is called even
        // when the list is empty.
        fkVoBL.refresh(itemsToRefresh);
    }

    /**
     * Vraci properties master projekce pro view jako pole.
     */
    public final String[] getViewMasterProjectionPropertiesArray() {
        final List<String> list = getViewMasterProjectionProperties();
        return list.toArray(new String[list.size()]);
    }


    /**
     * Vraci properties master projekce pro view: "_this" a viditelne properties bez dopoctovych.
     */
    @SuppressWarnings("unchecked")
    public List<String> getViewMasterProjectionProperties() {
        // Example: visible {kod, nazev, saldo} with saldo computed gives ["_this", "kod",
        // "nazev"].
        final List<String> list = new ArrayList<String>();
        list.add("_this");
        list.addAll(Arrays.asList(getVisibleProperties()));
        list.removeAll(createAdditionalFilledProperties());
        return list;
    }

    /**
     * Vytvori virtualni properties pridavane do view. Defaultne prazdne.
     */
    protected Set<String> createViewVirtualProperties() {
        final Set<String> vvp = new LinkedHashSet<String>();
        return vvp;
    }

    /**
     * Virtualni properties view
     */
    private Set<String> virtualProperties;

    /**
     * Vraci virtualni properties view. Vytvari se jednorazove.
     */
    @Override
    public Set<String> getViewVirtualProperties() {
        if (virtualProperties == null) {
            virtualProperties = createViewVirtualProperties();
        }
        return virtualProperties;
    }

    /**
     * Properties, ktere se ve view nezobrazuji. Defaultne "_this".
     *
     * @return Seznam nazvu properties, ktere se ve view nezobrazuji.
     */
    protected Set<String> createViewInvisibleProperties() {
        final Set<String> set = new LinkedHashSet<String>();
        set.add("_this");
        return set;
    }

    private Set<String> viewInvisibleProperties;

    /**
     * Properties, ktere se ve view nezobrazuji.
     *
     * @return Seznam nazvu properties, ktere se ve view nezobrazuji.
     * @see #createViewInvisibleProperties()
     */
    public Set<String> getViewInvisibleProperties() {
        if (viewInvisibleProperties == null) {
            viewInvisibleProperties = createViewInvisibleProperties();
        }
        return viewInvisibleProperties;
    }


    /**
     * Vraci mnozinu viditelnych properties, ktere se maji nacist v projekci do view.
     *
     * @return nazvy properties, ktere se maji nacist v projekci do view
     */
    @Override
    public String[] getViewVisibleProperties() {
        // Null when the DAO has no projection. Otherwise the result is the database columns plus
        // view-virtual properties minus view-invisible ones ("_this" by default), with column
        // order kept.
        final WSStatusSupport ss = getDao().getStatusSupport();
        if (ss != null && ss.containsAnyProjection()) {
            Set<String> vvpSet = new LinkedHashSet<String>();
            List<String> dbProps = ss.getColumns();
            vvpSet.addAll(dbProps);
            Set<String> virtualProps = getViewVirtualProperties();
            vvpSet.addAll(virtualProps);
            Set<String> invisibleProps = getViewInvisibleProperties();
            vvpSet.removeAll(invisibleProps);
            String[] vvpAr = vvpSet.toArray(new String[vvpSet.size()]);
            return vvpAr;
        }
        return null;
    }

    /**
     * Konvertuje master vo do view vo
     * Vraci nove view VO
     */
    @Override
    public WSViewVo convertToViewVo(T vo) {
        final WSViewVo viewVo = new WSViewVo(vo.getVoClass());
        copyVoToViewVo(vo, viewVo);
        return viewVo;
    }

    /**
     * Zkopiruje vsechno z vo do view vo
     */
    @Override
    public void copyVoToViewVo(T sourceVo, WSViewVo viewVo) {
        copyVoToViewVo(sourceVo, viewVo, getVisibleProperties());
    }

    /**
     * Zkopiruje z vo do view vo specificke property
     */
    @Override
    public void copyVoToViewVo(T sourceVo, WSViewVo viewVo, String[] propertyNames) {
        for (String propertyName : propertyNames) {
            copyVoToViewVo(sourceVo, viewVo, propertyName);
        }
    }

    /**
     * Zkopiruje atribut jenom, pokud je citelny ve zdrojovem vo
     */
    public boolean copyVoToViewVo(T sourceVo, WSViewVo viewVo, String propertyName) {
        // Copies only readable source properties and returns whether it copied.
        if (sourceVo.containsReadableProperty(propertyName)) {
            final Object value = sourceVo.getValue(propertyName);
            viewVo.setValue(propertyName, value);
            return true;
        }
        return false;
    }

    /**
     * Konvertuje view vo na master vo
     */
    @Override
    public T convertToVo(WSViewVo viewVo) {
        final T vo = newVoInstance();
        copyViewVoToVo(viewVo, vo);
        return vo;
    }

    /**
     * Zkopiruje vsechno z view vo do master vo
     */
    @Override
    public void copyViewVoToVo(WSViewVo viewVo, T destVo) {
        copyViewVoToVo(viewVo, destVo, getVisibleProperties());
    }

    /**
     * Zkopiruje z view vo do master vo specificke property
     */
    @Override
    public void copyViewVoToVo(WSViewVo viewVo, T destVo, String[] propertyNames) {
        for (String propertyName : propertyNames) {
            copyViewVoToVo(viewVo, destVo, propertyName);
        }
    }

    /**
     * Zkopiruje atribut jenom, pokud existuje v obou
     */
    public boolean copyViewVoToVo(WSViewVo viewVo, T destVo, String propertyName) {
        // Copies only when the view VO can read the property and the target can write it.
        if (viewVo.containsReadableProperty(propertyName) && destVo.containsWritableProperty(propertyName)) {
            final Object value = viewVo.getValue(propertyName);
            destVo.setValue(propertyName, value);
            return true;
        }
        return false;
    }


    /**
     * Vraci virtualni SQL anotovane properties master VO. Defaultne "lastUpdate".
     */
    public List<String> getMasterVirtualSqlAnnotatedProperties() {
        ArrayList<String> list = new ArrayList<String>();
        list.add("lastUpdate");
        return list;
    }

    @Override
    public WSFilterGroups createPreparedFilters() {
        // A null preparer gives null. The service is injected before prepare.
        final WSFilterGroupsPreparer preparer = createFiltersPreparer();
        if (preparer != null) {
            preparer.setService(getBaseService());
            return preparer.prepare();
        }
        return null;
    }

    /**
     * Vytvori pripravovac filtru. Defaultne vraci prazdne skupiny filtru.
     */
    protected WSFilterGroupsPreparer createFiltersPreparer() {
        return new WSFilterGroupsPreparer() {
            @Override
            public WSFilterGroups prepare() {
                return new WSFilterGroups(service);
            }
        };
    }

    /**
     * Pripravuje skupiny filtru pro servisni objekt.
     */
    public static abstract class WSFilterGroupsPreparer {
        /** Servisni objekt */
        protected WSBaseService service;

        /**
         * Pripravi skupiny filtru.
         */
        public abstract WSFilterGroups prepare();

        public WSBaseService getService() {
            return service;
        }

        /**
         * Nastavi servisni objekt.
         *
         * @param service
         */
        public void setService(WSBaseService service) {
            this.service = service;
        }
    }

    /**
     * Vraci string s vypisem zapnutych filtru.
     */
    public String getActualFiltersString(final WSBundle bundle) {
        String exp = "";
        final WSFilterLocalizator localizator = getFilterLocalizator(bundle);
        exp = localizator.optimizeAndLocalizeFilter(getAllFilters());
        return exp;
    }

    /**
     * Vrati lokalizovanou stringovou reprezentaci filtru predaneho dotazu.
     *
     * @param bundle
     * @param query  Query, pro ktere ma byt vraceny retezec filtru
     * @return retezec s vypisem filtru predaneho dotazu
     */
    public String getQueryFiltersString(final WSBundle bundle, final WSQuery query) {
        final WSFilterLocalizator localizator = getFilterLocalizator(bundle);
        final String text = localizator.optimizeAndLocalizeFilter(query);
        return text;
    }

    /**
     * Vraci akce definovane pro dane VO. Defaultne zadne.
     *
     * @throws WSBusinessException
     */
    @Override
    public Collection<ActionDescriptor> getActionDescriptors(final T vo) throws WSBusinessException {
        return new ArrayList<ActionDescriptor>();
    }

    /**
     * Vraci task pro akci daneho nazvu. Defaultne zadny.
     *
     * @return Task, ktery by mel provest pozadovanou akci.
     * @throws WSBusinessException
     */
    @Override
    public ActionTask<T> getActionTask(final String actionName, final T vo) throws WSBusinessException, PaymentRequiredException {
        return null;
    }

    /**
     * Vraci ID vsech akci nad zadanym V.O.
     *
     * @param vo Objekt, nad kterym chceme najit vsechny jemu dostupne akce.
     * @return ID vsech akci nad zadanym VO.
     */
    public final Collection<String> getSupportedActions(final T vo) throws WSBusinessException {
        final Collection<ActionDescriptor> descs = getActionDescriptors(vo);
        Collection<String> ids = new ArrayList<String>(descs.size());
        for (ActionDescriptor ad : descs) {
            ids.add(ad.getActionId());
        }
        return ids;
    }

    /**
     * Metoda vraci pojmenovane filtry. Defaultne zadne.
     */
    @Override
    public Collection<WSNamedFilter<T>> getNamedFilters() throws WSBusinessException {
        return new ArrayList<WSNamedFilter<T>>();
    }

    // ==================================================================================
    // Multi evidence relations support

    /**
     * @see WSValueObjectBL#isMultiEvidenceRelation(String)
     */
    @Override
    public boolean isMultiEvidenceRelation(final String propertyName) {
        // Multi-evidence means the association has no default form of its own, but its VO class
        // maps to more than one default form. Non-association names throw
        // IllegalArgumentException.
        return (getFkPropertyFormId(propertyName) == -1) && (WSFormInfoSettings.getDefaultFormIdsByVoClass(getFkPropertyVoClazz(propertyName)).size() > 1);
    }

    /**
     * @see WSValueObjectBL#determineMultiEvidenceRelationVoBl(String, String)
     */
    @Override
    public WSValueObjectBL determineMultiEvidenceRelationVoBl(final String relationName, final String relationValue) throws WSBusinessException {
        throw new UnsupportedOperationException(String.format("Multi evidence relations not supported by %s", getClass().getSimpleName()));
    }

    // ==================================================================================

    /**
     * Porovna novy stav lastUpdate se starym. Pokud je novy stav starsi nez dosavadni,
     * ohlasi chybu validace a vyhodi vyjimku se stale state.
     *
     * @param vo
     * @param oldPropState Stav atributu pred zmenou.
     * @param newPropState Stav atributu po zmene.
     * @throws WSBusinessRTException -- newPropState < oldPropState
     */
    public final void postValLastUpdate(T vo, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        // Equal timestamps pass. A timestamp older than the current one posts validation result
        // 120 on "lastUpdate", then throws a runtime exception wrapping a stale-state exception
        // that carries both values in millis.
        final long newVersionMillis = newPropState.calendarValue().getTimeInMillis();
        final long oldVersionMillis = oldPropState.calendarValue().getTimeInMillis();
        if (newVersionMillis < oldVersionMillis) {
            String message = WSConfig.getMessageTitle("daoDetekovanKonkurenciPristup", "Detected competing access to this record.");
            firePostValidationResult("lastUpdate", WSValidationConstants.ERROR_SEVERITY, message);
            throw new WSBusinessRTException(new WSStaleStateException(message, new StaleStateException(" ID " + vo.getId()), newVersionMillis, oldVersionMillis));
        } else {
            fireOkPostValidationResult("lastUpdate");
        }
    }


    /**
     * Metoda vraci info, zda jde o API V2
     *
     * @return true v pripade V2
     */
    @Override
    public boolean isV2() {
        return ApiHelper.isV2();
    }

    /**
     * Je-li objekt persistentni a neni v aktualni session, znovu jej nactu.
     * Pokud se nacteni nepodari, vrati puvodni objekt.
     *
     * @param valueObject
     */
    @Override
    public T rereadIfDetached(final T valueObject) throws WSDaoException {
        // Transient objects are returned untouched. A persistent object outside the current
        // session is read again by id. If that read finds nothing, the original object is
        // returned.
        if (valueObject.isPersistent()) {
            final Session session = getSessionManager().currentSession();
            if (!session.contains(valueObject)) {
                final T reread = findByPk(valueObject.getId());
                return reread != null ? reread : valueObject;
            }
        }
        return valueObject;
    }

    @Override
    public void normalizeData(T vo) {
        // normalizace neni implicitne definovana. Je na kazde konkr. BL, aby implementovala svou logiku
    }

    @Override
    public WSFilters.WSFilter createTableFilterForExternalId(String beanResourceKey) {
        return WSFilters.eq("tabulka", beanResourceKey );
    }

    protected WSValueObjectFormat createFormat() {
        // WSKodable objects are formatted by "kod", all others by "id".
        if (WSKodable.class.isAssignableFrom(getVoClass())) {
            return new WSValueObjectFormat("kod", this);
        }
        return new WSValueObjectFormat("id", this);
    }

    @Override
    public WSValueObjectFormat getFormat() {
        if (format == null)
            format = createFormat();
        return format;
    }

    @Override
    public List<WSValidationResultListener> getSharedListeners() {
        // Empty without a base service.
        return (getBaseService() == null) ? Collections.<WSValidationResultListener>emptyList() : getBaseService().getSharedListeners();
    }

    public static int getPotentiallyWrongFormId(final Class voClazz, final String modul) {
        final int formId = WSFormInfoSettings.getDefaultFormId(voClazz, modul, null);
        // A form id of -1 throws IllegalArgumentException. A null class is reported as "null".
        if (formId == -1) {
            throw new IllegalArgumentException("Unknown formId for class " + ((voClazz != null) ? voClazz.getName() : "null") + " and modul " + modul);
        }
        return formId;
    }

    public static int getPotentiallyWrongFormIdForVO(final WSValueObject vo) {
        if (vo == null) {
            throw new IllegalArgumentException("Value object must not be null");
        }
        // VOs without a module look up the form with a null module.
        String modul = null;
        if (vo instanceof WSModulable) {
            modul = ((WSModulable) vo).getModul();
        }
        return getPotentiallyWrongFormId(vo.getVoClass(), modul);
    }

    @Override
    public List<WSLokCiselnik> readLokCiselnikValuesForExportImport(String propertyName, String lokCiselnikName) throws WSDaoException {
        WSLokCiselnikBLImpl lokCisBl = (WSLokCiselnikBLImpl) getVoBL(WSBaseFormConstants.CIS_LOKCIS_ID);
        return lokCisBl.readCiselnikItems(lokCiselnikName);
    }

    /**
     * Vraci preklad pres {@link WSDialogLocalizedBLImpl#getDialText(String)}, nebo klic, pokud se nejedna o GUI projekt.
     *
     * @param key klič překladu dialogu
     * @return třetězec přímo, nebo parametrizovaný bundlem, závisle na typu projektu.
     */
    public String getDialTextOrKey(final String key) {
        // Only non-GUI projects outside API V2 get the raw key. GUI or V2 gets the translation.
        if (!isGuiProject() && !isV2()) {
            return key;
        }

        return getDialText(key);
    }

    /**
     * Vraci preklad pres {@link WSLocalizedBLImpl#getPropertyTitle(String)}, nebo nazev property, pokud se nejedna o GUI projekt.
     *
     * @param propertyName Nazev properties, ke kteremu je prirazen text.
     * @return třetězec přímo, nebo parametrizovaný bundlem, závisle na typu projektu.
     */
    public String getPropertyTitleOrKey(final String propertyName) {
        if (!isGuiProject() && !isV2()) {
            return propertyName;
        }

        return getPropertyTitle(propertyName);
    }

    /**
     * Vraci true v pripade, ze aktualne aktivní project je definovany jako API.
     *
     * @return true v pripade, ze aktualne aktivní project je definovany jako API.
     */
    public boolean isApiProject() {
        return getProject() != null && getProject().isApiProject();
    }

    /**
     * Vraci true pokud aktualne aktivní project neni defininovan jako API.
     *
     * @return true pokud aktualne aktivní project neni defininovan jako API.
     */
    public boolean isGuiProject() {
        return !isApiProject();
    }

    /**
     * Vraci true v pripade, ze aktualne aktivní project je definovany jako Export projektu do reportu.
     *
     * @return true v pripade, ze aktualne aktivní project je definovany jako Export projektu do reportu.
     */
    public boolean isReportRendering() {
        return getProject() != null && getProject().isReportRendering();
    }

    /**
     * Vraci true, pokud se maji pouzit GUI projekce, tj. v GUI projektu nebo pri renderovani reportu.
     *
     * @return true pro pouziti GUI projekci;
     */
    public boolean useGuiProjections() {
        return isGuiProject() || isReportRendering();
    }

    @Override
    protected void beanSettingChanged(WSBeanSetting beanSetting) {
        super.beanSettingChanged(beanSetting);
        if (useGuiProjections()) {
            initProjectionsForGui();
        }
    }

    /**
     * Inicializace projekci pro GUI. Defaultne nic nedela.
     */
    protected void initProjectionsForGui() {
        // stub
    }

    /**
     * Metoda zajistuje, ze atributy visible a invisible properties se prepocitaz na novy stav, pokud dojde ke zmene mod.
     */
    private void ensureProjectionsUpToDate() {
        // Without a bean setting there is nothing to rebuild. The method also leaves
        // projectionsForGuiApplied untouched, so the first call after a setting arrives still
        // compares the modes.
        if (getBeanSetting() == null) {
            return;
        }

        final boolean useGui = useGuiProjections();
        // Boolean.valueOf(...).equals(null) is false, so the first call after construction always
        // counts as a mode switch. The flag is stored before beanSettingChanged runs. If the
        // handler reaches getDao again, the modes then match and the method does not re-enter.
        // Both caches are dropped first so the handler and later readers rebuild them for the new
        // mode.
        if (!Boolean.valueOf(useGui).equals(projectionsForGuiApplied)) {
            projectionsForGuiApplied = useGui;
            visibleProperties = null;
            invisibleProperties = null;
            beanSettingChanged(getBeanSetting());
        }
    }

    @Override
    public void setBeanSetting(final WSBeanSetting beanSetting) {
        // The current mode is recorded before the bean setting is applied. The next getDao then
        // does not see the same mode as a switch and does not run beanSettingChanged a second
        // time.
        projectionsForGuiApplied = useGuiProjections();
        super.setBeanSetting(beanSetting);
    }

    @Override
    public WSGenericDao<T, Integer> getDao() {
        ensureProjectionsUpToDate();
        return super.getDao();
    }

    @Override
    public final List<WSLokCiselnik> readImportableLokCiselnikValues(String propertyName, String lokCiselnikName) throws WSDaoException {
        return readImportableLokCiselnikValues(propertyName, lokCiselnikName, null);
    }


    /**
     * Vraci tridu master VO.
     */
    @Override
    public Class getMasterVoClass() {
        return getVoClass();
    }

    /**
     * @return Return the name to which the BL maps in the DB database. If it does not map to DB, return Optional.empty()
     */
    @Override
    public Optional<String> getDbName() {
        // Empty when the mapping returns null for the entity.
        return Optional.ofNullable(getMapping().convertToColumn(getVoClassName(), "entity"));
    }

    public boolean isZmeneneHodnoty(final T puvodniObjekt, final T novyObjekt) {
        return !vratZmeneneHodnoty(puvodniObjekt, novyObjekt).isEmpty();
    }

    public Map<String, Object> vratZmeneneHodnoty(final T puvodniObjekt, final T novyObjekt) {
        final Map<String, Object> changedValues = new HashMap<>();
        // id and lastUpdate are never compared. A null original compares every value against null.
        // The map holds the new values, and novyObjekt must be non-null.
        for(String name : getAllPropertiesNames()) {
            if (!("lastUpdate".equals(name)) && !("id".equals(name))) {
                final Object o1 = (puvodniObjekt != null) ? puvodniObjekt.getValue(name) : null;
                final Object o2 = novyObjekt.getValue(name);
                if (!WSValidationUtil.equals(o1, o2)) {
                    changedValues.put(name, o2);
                }
            }
        }
        return changedValues;
    }
}
