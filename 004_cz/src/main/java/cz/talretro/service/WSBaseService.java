package cz.talretro.service;

import cz.talretro.WSProject;
import cz.talretro.config.WSBundle;
import cz.talretro.config.WSLangSetting;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSTransactionTask;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.vo.WSFkProperty;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.WSValueObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Slouzi ke sledovani editace VO. Obsahuje dodatecne sluzby a management VO BL.<br>
 * Upozorneni:
 * <ul>
 * <li>Metody managementu ({@link #putVoBL(String, WSValueObjectBL, boolean)}, atd...) nelze volat mimo tuto tridu.</li>
 * <li>Metody {@link #getPropertyFilterForFkVoBL(java.lang.String, java.lang.String) } a {@link #putPropertyFilterForFkVoBL(java.lang.String, java.lang.String, cz.talretro.dao.query.WSFilters.WSFilter) }
 * jsou zastarale. Novy kod zde nepridavat.
 * </li>
 * </ul>
 */
public class WSBaseService implements AutoCloseable {

    private static final Logger LOG = LoggerFactory.getLogger(WSBaseService.class);
    public static final String MASTER_BEAN_KEY = "master";
    private Map<String, WSValueObjectBL> voBLs;
    private Map<Integer, WSValueObjectBL> formsVoBLs;

    private WSProject project;
    /**
     * VR listeners (FE) spolecne pro vsechny navazane voBL.
     */
    private final List<WSValidationResultListener> sharedListeners = new ArrayList<>();
    /**
     * List for safe ensuring close() on voBL objects.
     */
    private List<WSValueObjectBL> registeredVoBLList;

    /**
     * Filtry na property pro volane formulare.
     * Klicem je nazev vlastnosti FK.
     * Value je mapa, jejiz klicem je nazev property a value je filtr.
     *
     * Pr:
     *
     * &lt;fkVoBL>.&lt;fkVoClass>Id = &lt;filter>
     */
    private Map<String, Map<String, WSFilters.WSFilter>> fkVoBLsPropertyFilters;

    private boolean bFilterDataPravaModeForEditEnabled;

    /**
     * Konstruktor.
     *
     * @param masterFormId masterFormId
     * @param sm Sprava sessions
     * @param project Project
     */
    public WSBaseService(int masterFormId, WSSessionManager sm, WSProject project) {
        WSValueObjectBL masterVoBL = WSBLFactory.createBL(masterFormId, sm, project);
        init(masterVoBL, project, true);
    }

    /**
     * Konstruktor nad jiz vytvorenym master BL. Master BL se neregistruje.
     *
     * @deprecated
     * @param masterVoBL masterVoBL
     */
    @Deprecated
    public WSBaseService(WSValueObjectBL masterVoBL) {
        // Master BL is not registered here, so close() of this service does not close it.
        init(masterVoBL, masterVoBL.getProject(), false);
    }

    private void init(WSValueObjectBL masterVoBL, WSProject project, boolean bRegisterMasterBL) {
        // The maps must exist before putVoBL below, because putVoBL writes into them.
        voBLs = new HashMap<>();
        formsVoBLs = new HashMap<>();

        this.project = project;

        // The master is kept under MASTER_BEAN_KEY and under its form id. With bRegisterMasterBL
        // false, the caller keeps ownership of the master and close() skips it.
        putVoBL(MASTER_BEAN_KEY, masterVoBL, bRegisterMasterBL);
        masterVoBL.setBaseService(this);
    }

    /**
     * Prida posluchace {@link WSValidationResultListener} k BL daneho beanu.
     *
     * @param beanName beanName
     * @param listener Objekt, ktery implementuje {@link WSValidationResultListener}
     */
    public void addValidationResultListener(String beanName, WSValidationResultListener listener) {
        WSValueObjectBL voBL = getVoBL(beanName);
        voBL.addValidationResultListener(listener);
    }

    /**
     * Odstrani posluchace z BL daneho beanu.
     *
     * @param beanName beanName
     * @param listener Posluchac
     */
    public void removeValidationResultListener(String beanName, WSValidationResultListener listener) {
        WSValueObjectBL voBL = getVoBL(beanName);
        voBL.removeValidationResultListener(listener);
    }

    /**
     * Metoda, ktera vrati vsechny instance posluchacu pro BL.
     *
     * @param beanName beanName
     * @return Pole posluchacu BL.
     */
    public WSValidationResultListener[] getValidationResultListeners(String beanName) {
        WSValueObjectBL voBL = getVoBL(beanName);
        return voBL.getValidationResultListeners();
    }

    /**
     * Pridani posluchace k property.
     *
     * @param beanName beanName
     * @param propertyName Nazev property
     * @param listener Posluchac vlastnosti
     */
    public void addValidationResultListener(String beanName, String propertyName, WSValidationResultListener listener) {
        WSValueObjectBL voBL = getVoBL(beanName);
        voBL.addValidationResultListener(propertyName, listener);
    }

    /**
     * Metoda, ktera odstrani posluchace property.
     *
     * @param beanName beanName
     * @param propertyName Nazev property
     * @param listener Posluchac
     */
    public void removeValidationResultListener(String beanName, String propertyName, WSValidationResultListener listener) {
        WSValueObjectBL voBL = getVoBL(beanName);
        voBL.removeValidationResultListener(propertyName, listener);
    }

    /**
     * Metoda ktera vrati instance posluchacu pro danou vlastnost.
     *
     * @param beanName beanName
     * @param propertyName Nazev property
     * @return Posluchace vlastnosti.
     */
    public WSValidationResultListener[] getValidationResultListeners(String beanName, String propertyName) {
        WSValueObjectBL voBL = getVoBL(beanName);
        return voBL.getValidationResultListeners(propertyName);
    }

    /**
     * Metoda, ktera vrati jednotlive instance registrovanych BL.
     *
     * @return Kopie seznamu registrovanych BL, nebo prazdny seznam.
     */
    public Collection<WSValueObjectBL> getRegisteredVoBLs() {
        // Returns a copy, so a caller changing the result does not change which BLs close()
        // handles.
        List<WSValueObjectBL> retList = new ArrayList<>();
        if (registeredVoBLList != null) {
            retList.addAll(registeredVoBLList);
        }
        return retList;
    }

    private void registerVoBL(WSValueObjectBL voBL, String name) {
        LOG.debug("registerVoBL(voBL={}, name={})", voBL, name);
        if (name == null) {
            name = "formId=" + voBL.getFormInfo().getId();
        }
        LOG.debug("Registering VO BL: name={}, voBL.class.simpleName={}", name, voBL == null ? null : voBL.getClass().getSimpleName());
        if (voBL == null) {
            LOG.warn("VoBL pro '{}' je null. Ignoring.", name);
            return;
        }

        if (registeredVoBLList == null) {
            registeredVoBLList = new ArrayList<>();
        }

        // contains uses equals, so a BL already present is not added again and close() is called
        // on it only once.
        if (!registeredVoBLList.contains(voBL)) {
            registeredVoBLList.add(voBL);
        }
    }

    @Override
    public void close() {
        LOG.debug("close()");
        if (registeredVoBLList != null) {
            // Only registered BLs are closed. The master passed to the deprecated constructor and
            // BLs returned directly by createVoBL(int) are left open.
            for (WSValueObjectBL voBL : registeredVoBLList) {
                voBL.close();
            }
        }
    }

    /**
     * @return the project
     */
    public WSProject getProject() {
        return project;
    }

    /**
     * @return resource bundle master BL.
     */
    public WSBundle getBundle() {
        return getMasterVoBL().getBundle();
    }

    /**
     * Vytvori BL pro formular a navaze na nej tuto sluzbu.
     *
     * @param formId formId
     * @return Instance {@link WSValueObjectBL}
     */
    public WSValueObjectBL createVoBL(int formId) {
        // The new BL shares the master's session manager. It is neither stored nor registered, so
        // the caller must close it.
        WSSessionManager sm = getMasterVoBL().getSessionManager();
        WSValueObjectBL voBL = WSBLFactory.createBL(formId, sm, getProject());
        voBL.setBaseService(this);
        return voBL;
    }

    /**
     * @return Instance BL master vlastnika.
     */
    public WSValueObjectBL getMasterVoBL() {

        return getVoBL(MASTER_BEAN_KEY);
    }

    /**
     * Metoda, ktera vrati {@link WSValueObjectBL} pro jmeno beanu.<br />
     * Pokud jeste neexistuje a jmeno odpovida FK property master BL, BL se vytvori a zaregistruje.
     *
     * @param beanName beanName
     * @return Instance {@link WSValueObjectBL} nebo null
     */
    public final synchronized WSValueObjectBL getVoBL(String beanName) {
        WSValueObjectBL voBL = voBLs.get(beanName);
        // Only names that match an FK property of the master BL are created lazily, registered and
        // kept under that name. Any other unknown name returns null.
        if (voBL == null) {
            // This does not recurse without end, because init always stores the master under
            // MASTER_BEAN_KEY before any lookup.
            WSValueObjectBL masterVoBL = getMasterVoBL();
            for (String fkPropName : masterVoBL.getFkPropertiesNames()) {
                if (beanName.equals(fkPropName)) {
                    voBL = masterVoBL.createVoBL(fkPropName);
                    putVoBL(fkPropName, voBL, true);
                    return voBL; // Pokud najdeme, je ok
                }
            }
        }
        // Pokud existuje, ok
        return voBL;
    }

    /**
     * Vrati BL pro formular; pokud jeste neexistuje, vytvori a zaregistruje jej.
     *
     * @param formId Id formulare
     * @return Instance {@link WSValueObjectBL}
     */
    public final synchronized WSValueObjectBL getVoBL(int formId) {
        WSValueObjectBL voBL = formsVoBLs.get(formId);
        // A BL built here is stored only under its form id, with no bean name. It is registered,
        // so close() of this service closes it.
        if (voBL == null) {
            voBL = createVoBL(formId);
            // The null bean name makes registerVoBL log it as "formId=<id>".
            putVoBL(null, voBL, true);
        }
        return voBL;
    }

    /**
     * Ulozi BL pod jmenem beanu (je-li zadano) a pod id formulare.
     *
     * @param beanName jmeno beanu, muze byt null.
     * @param voBL VoBL
     * @param bRegisterBL true/false
     */
    private synchronized void putVoBL(String beanName, WSValueObjectBL voBL, boolean bRegisterBL) {
        if (beanName != null) {
            voBLs.put(beanName, voBL);
        }
        // Every BL is also indexed by its form id. A second BL of the same form replaces the first
        // in this map, but both stay in the registered list and both are closed.
        formsVoBLs.put(voBL.getFormInfo().getId(), voBL);
        if (bRegisterBL) {
            registerVoBL(voBL, beanName);
        }
    }

    /**
     * Vrati typ (NOT SIMPLE NAME!!) VO pro dany bean.
     *
     * @param beanName beanName
     * @return Volani VoBL.
     */
    public String getVoClassName(String beanName) {
        return getVoBL(beanName).getVoClassName();
    }

    /**
     * Vrati titulek formulare pro dany bean.
     *
     * @param beanName beanName
     * @return volani VoBL beana: titulek formulare.
     */
    public String getVoTitle(String beanName) {
        return getVoBL(beanName).getVoTitle();
    }

    /**
     * Vrati jazykove nastaveni property.
     *
     * @param beanName bean jmeno pro FK / jinou entitu
     * @param propertyName nazev
     * @return instance WSLangSetting
     */
    public WSLangSetting getLanguageSettings(String beanName, String propertyName) {
        return getVoBL(beanName).getLanguageSettings(propertyName);
    }

    /**
     * Vrati validacni nastaveni property.
     *
     * @param beanName bean jmeno pro FK / jinou entitu
     * @param propertyName nazev
     * @return instance WSValSetting.
     */
    public WSValSetting getValidationSetting(String beanName, String propertyName) {
        return getVoBL(beanName).getValidationSetting(propertyName);
    }

    /**
     * Vrati id formulare pro FK property daneho beanu.
     *
     * @param beanName bean jmeno
     * @param fkPropName nazev FK property
     * @return id formulare
     */
    public int getDefaultFkPropertyFormId(String beanName, String fkPropName) {

        WSValueObjectBL voBL = getVoBL(beanName);

        // The guard skips the string concatenation and the getFormInfo call when debug logging is
        // off.
        if (LOG.isDebugEnabled()) {
            LOG.debug("Vyhledavam formId pro '" + beanName + "." + fkPropName
                    + "' a modul vlastnika '" + voBL.getFormInfo().getModul() + "'.");
        }

        return voBL.getFkPropertyFormId(fkPropName);
    }

    /**
     * Vrati FkProperty daneho beanu. Bean musi byt jiz zaregistrovany.
     *
     * @param beanName beanName
     * @param fkPropName Nazev FK property
     * @return FkProperty
     */
    public synchronized WSFkProperty getFkProperty(String beanName, String fkPropName) {
        // Reads the map directly and, unlike getVoBL, never creates an FK BL. The bean must
        // already be known under this name.
        WSValueObjectBL voBL = voBLs.get(beanName);
        return voBL.getFkProperty(fkPropName);
    }

    /**
     * Vrati nazev lokalizacniho ciselniku property. Bean musi byt jiz zaregistrovany.
     *
     * @param beanName beanName
     * @param propName property
     * @return nazev ciselniku
     */
    public synchronized String getLokCiselnikName(String beanName, String propName) {
        // Same direct lookup as getFkProperty, with no lazy creation.
        WSValueObjectBL voBL = voBLs.get(beanName);
        return voBL.getLokCiselnikName(propName);
    }

    /**
     * Prida do interni mapy filtr pro property.
     *
     * @param fkPropName Nazev FK property
     * @param propertyName Nazev property
     * @param filter  WSFilter
     * @deprecated
     */
    @Deprecated
    public void putPropertyFilterForFkVoBL(String fkPropName, String propertyName, WSFilters.WSFilter filter) {
        // Both levels of the filter map are created lazily. A second filter for the same FK and
        // property replaces the first.
        if (fkVoBLsPropertyFilters == null) {
            fkVoBLsPropertyFilters = new HashMap<>();
        }

        Map<String, WSFilters.WSFilter> voBLFiltersMap = fkVoBLsPropertyFilters.get(fkPropName);
        if (voBLFiltersMap == null) {
            voBLFiltersMap = new HashMap<>();
            fkVoBLsPropertyFilters.put(fkPropName, voBLFiltersMap);
        }
        voBLFiltersMap.put(propertyName, filter);

    }

    /**
     * Vrati filtr ulozeny pro property.
     *
     * @param fkPropName Nazev FK property
     * @param propertyName Nazev property
     * @return Instance filtru pro property nebo null
     *
     * @deprecated
     */
    @Deprecated
    public WSFilters.WSFilter getPropertyFilterForFkVoBL(String fkPropName, String propertyName) {

        // Returns null when nothing was ever stored, for the FK or for the property.
        if (fkVoBLsPropertyFilters == null) {
            return null;
        }

        Map<String, WSFilters.WSFilter> voBLFiltersMap = fkVoBLsPropertyFilters.get(fkPropName);

        if (voBLFiltersMap == null) {
            return null;
        }
        return voBLFiltersMap.get(propertyName);
    }

    /**
     * Metoda vraci, zda je zapnuto filtrovani dat dle datovych prav pro editaci.
     *
     * @return the bFilterDataPravaModeForEditEnabled
     */
    public boolean isFilterDataPravaModeForEditEnabled() {
        return bFilterDataPravaModeForEditEnabled;
    }

    /**
     * Zapne/vypne filtrovani dat dle datovych prav pro editaci.
     *
     * @param b the bFilterDataPravaModeForEditEnabled to set
     */
    public void setFilterDataPravaModeForEditEnabled(boolean b) {
        bFilterDataPravaModeForEditEnabled = b;
    }

    /**
     * Nacte data pro pozadovany formular.
     *
     * @param formId formId
     * @param bRefreshCache refreshCache
     * @return data VO z formulare.
     * @throws WSDaoLocalizedException datova chyba
     */
    private List<WSValueObject> loadFormData(int formId, boolean bRefreshCache) throws WSDaoLocalizedException {

        // Form id 0 is accepted. A negative id fails with an unchecked IllegalArgumentException
        // instead of a WSDaoLocalizedException.
        if (formId < 0) {
            throw new IllegalArgumentException("The given form identificator is smaller than 0.");
        }

        WSSessionManager sm = getMasterVoBL().getSessionManager();
        // A fresh BL is built for every call and is neither stored nor registered. It is closed in
        // the finally block, so close() of this service never touches it.
        WSValueObjectBL fkVoBL = WSBLFactory.createBL(formId, sm, project);
        // The edit data rights filtering mode of this service is copied onto the temporary BL
        // before reading.
        fkVoBL.setFilterDataPravaForEditEnabled(isFilterDataPravaModeForEditEnabled());

        if (LOG.isInfoEnabled()) {
            LOG.info("Nacitam VO seznam pro formId=" + formId + " (voClazz=" + fkVoBL.getVoSimpleName() + "), bRefreshCache=" + bRefreshCache);
        }

        try {
            // With bRefreshCache set, the VO class is evicted first, so readAll reads from the
            // data source rather than from cached entries.
            if (bRefreshCache) {
                fkVoBL.evictVoClazz();
            }
            List<WSValueObject> list = fkVoBL.readAll();
            for (WSValueObject vo : list) {
                if (vo != null) {
                    // The string produced by toString is discarded; it is called on every non-null
                    // VO while fkVoBL is still open, before the finally block closes it, so only
                    // its side effects matter. Null entries in the list are skipped and returned
                    // as they are.
                    vo.toString();
                }
            }
            return list;
        } catch (WSDaoException ex) {
            String errMsg = fkVoBL.getMessage("daoZaznamyFormulareSeNepodariloNacist",
                    "Z\u00e1znamy pro formul\u00e1\u0159 '%p' (#%p) se nepoda\u0159ilo na\u010d\u00edst z datov\u00e9ho zdroje.",
                    fkVoBL.getFormInfo().getTitle(), formId);
            throw new WSDaoLocalizedException(errMsg, ex);
        } finally {
            fkVoBL.close();
        }

    }

    private Map<Integer, List<WSValueObject>> loadFormsData(final int[] formsIds, final boolean bRefreshCache) throws WSDaoLocalizedException {
        if (formsIds == null) {
            throw new IllegalArgumentException("The given field for forms identificators is null.");
        }

        Map<Integer, List<WSValueObject>> formsData = new HashMap<>();
        // Each id is loaded even when it repeats, and a repeated id keeps only its last list. An
        // empty array gives an empty map, not null.
        for (int formId : formsIds) {
            List<WSValueObject> list = loadFormData(formId, bRefreshCache);
            formsData.put(formId, list);
        }
        return formsData;
    }

    private Map<Integer, List<WSValueObject>> loadFormsDataTx(final int[] formsIds, final boolean bRefreshCache) throws WSDaoLocalizedException {
        try {
            // All form loads run inside one task on the master BL. A WSDaoException escaping
            // doTask is rewrapped with its own message, not with a localized one.
            Map<Integer, List<WSValueObject>> res = (Map<Integer, List<WSValueObject>>) getMasterVoBL().doTask(new WSTransactionTask<Map<Integer, List<WSValueObject>>>() {
                @Override
                public Map<Integer, List<WSValueObject>> execute() throws WSDaoException {
                    return loadFormsData(formsIds, bRefreshCache);
                }
            });
            return res;
        } catch (WSDaoException ex) {
            throw new WSDaoLocalizedException(ex.getMessage(), ex);
        }
    }

    /**
     * Metoda ktera vrati soupis zaznamu lokalizacniho ciselniku.
     *
     * @param lcName Nazev lokal. ciselniku v metadatech.
     * @return Data entit ciselniku.
     * @throws WSDaoLocalizedException datova chyba
     */
    public List<WSLokCiselnik> loadLokCiselnikData(String lcName) throws WSDaoLocalizedException {
        return getMasterVoBL().loadLokCiselnikData(lcName);
    }

    /**
     * Metoda ktera vrati data zadanych lokalizacnich ciselniku.
     *
     * @param lcNames lcNames
     * @return Mapa: nazev ciselniku -> data entit ciselniku.
     * @throws WSDaoLocalizedException vyjimka
     */
    private Map<String, List<WSLokCiselnik>> loadLokCiselniksData(String[] lcNames) throws WSDaoLocalizedException {

        if (lcNames == null) {
            throw new IllegalArgumentException("The given field for lokCiselnik names is null.");
        }

        Map<String, List<WSLokCiselnik>> lcsData = new HashMap<>();
        // A repeated code list name is loaded again, and the later list replaces the earlier one.
        for (String lcName : lcNames) {
            List<WSLokCiselnik> list = loadLokCiselnikData(lcName);
            lcsData.put(lcName, list);
        }
        return lcsData;
    }

    /**
     * Nacte data pozadovanych formularu a lokalizacnich ciselniku. <br /> Navratove pole
     * ({@link Map}[]) obsahuje v prvnim prvku mapu dat formularu (klic je id formulare,
     * hodnota seznam VO), nebo null, nejsou-li zadany formulare. Ve druhem prvku je
     * mapa dat ciselniku (klic je nazev ciselniku), nebo null, nejsou-li zadany ciselniky.
     *
     * @param formsIds formsIds
     * @param lcNames lcNames
     * @param bRefreshCache refreshCache
     * @return Pole map
     * @throws WSDaoLocalizedException datova chyba
     */
    public Map[] loadData(int[] formsIds, String[] lcNames, boolean bRefreshCache) throws WSDaoLocalizedException {

        //  Nacteni dat pro pozadovane formulare.
        Map<Integer, List<WSValueObject>> formsData = null;
        // Form data is loaded inside the master BL task. The code lists below are loaded
        // afterwards, outside that task.
        if (formsIds != null) {
            formsData = loadFormsDataTx(formsIds, bRefreshCache);
        }

        //  Nacteni dat pro ciselniky.
        Map<String, List<WSLokCiselnik>> lcsData = null;
        if (lcNames != null) {
            lcsData = loadLokCiselniksData(lcNames);
        }

        // The order is fixed: index 0 holds the form data and index 1 holds the code list data.
        // Either one is null when its argument array was null.
        Map[] mapAr = {formsData, lcsData};

        return mapAr;
    }

    /**
     * Simulace validace property na BL daneho beanu.
     *
     * @param beanName beanName
     * @param propertyName nazev
     * @param severity severity
     * @return vysledek simulace
     */
    public WSValidationResultEvent simulateValidation(String beanName, String propertyName, int severity) {
        WSValueObjectBL voBL = getVoBL(beanName);
        return voBL.simulateValidation(propertyName, severity);
    }

    /**
     * Simulace validace property na BL daneho beanu s FK VO.
     *
     * @param beanName beanName
     * @param propertyName nazev
     * @param severity severity
     * @param fkVo FkVO
     *
     * @return vysledek simulace
     */
    public WSValidationResultEvent simulateValidation(String beanName, String propertyName, int severity, WSValueObject fkVo) {
        WSValueObjectBL voBL = getVoBL(beanName);
        return voBL.simulateValidation(propertyName, severity, fkVo);
    }

    /**
     * Validace hodnoty property na BL daneho beanu.
     *
     * @param beanName beanName
     * @param propName nazev
     * @param valueObj value
     *
     * @return vysledek validace
     */
    public WSValidationResultEvent validate(String beanName, String propName, Object valueObj) {
        WSValueObjectBL voBL = getVoBL(beanName);
        return voBL.validate(propName, valueObj);
    }

    /**
     * Validace hodnoty FK property v kontextu BL formulare s id formId.
     *
     * @param beanName beanName
     * @param propName nazev (FK property)
     * @param valueObj value
     * @param formId ID formulare FK.
     *
     * @return vysledek validace
     */
    public WSValidationResultEvent validate(String beanName, String propName, Object valueObj, int formId) {
        WSValueObjectBL voBL = getVoBL(beanName);
        // May create and register the BL of the FK form, which is then closed together with this
        // service.
        WSValueObjectBL fkVoBL = getVoBL(formId);

        WSValidationResultEvent vr = voBL.validate(propName, valueObj, fkVoBL);
        return vr;
    }

    public WSPostValidationResultEvent postValidate(String beanName, String propName, WSPropertyState oldPropState, WSPropertyState newPropState, Object bean) throws WSBusinessRTException {
        WSValueObjectBL voBL = getVoBL(beanName);
        return voBL.postValidate(propName, oldPropState, newPropState, bean);
    }

    /**
     * @return Seznam sdilenych posluchacu.
     */
    public List<WSValidationResultListener> getSharedListeners() {
        // Returns the internal list itself, so changes by the caller affect all bound BLs that
        // share it.
        return sharedListeners;
    }

    /**
     * Prida sdileneho posluchace.
     *
     * @param listener listener
     */
    public void addSharedListener(WSValidationResultListener listener) {
        sharedListeners.add(listener);
    }

    /**
     * Odebere sdileneho posluchace.
     *
     * @param listener listener.
     */
    public void removeSharedListener(WSValidationResultListener listener) {
        sharedListeners.remove(listener);
    }
}
