package cz.talretro.exportimport;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSObjectNotFoundException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSBeanAccessibility;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.xml.XmlElementHelper;
import cz.talretro.vo.PathPart;
import cz.talretro.vo.WSBeanSettingFactory;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSValueObject;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

public abstract class XmlImporter<T extends WSValueObject> implements AutoCloseable {

    private static final Logger LOG = LoggerFactory.getLogger(XmlImporter.class);

    protected static class ValidationState {

        final Set<String> changedProperties;
        final Set<String> changedPropertiesByPreviousValue;
        final Set<String> importableProperties;
        final org.w3c.dom.Element itemElement;
        final ImportSaver.PersisterItemAction persistAction;
        final boolean markedDoNotModify;
        final XmlImporter<?> capturedBy;

        ValidationState(Set<String> changedProperties, Set<String> changedPropertiesByPreviousValue,
                Set<String> importableProperties, org.w3c.dom.Element itemElement,
                ImportSaver.PersisterItemAction persistAction, boolean markedDoNotModify, XmlImporter<?> capturedBy) {
            this.changedProperties = changedProperties;
            this.changedPropertiesByPreviousValue = changedPropertiesByPreviousValue;
            this.importableProperties = importableProperties;
            this.itemElement = itemElement;
            this.persistAction = persistAction;
            this.markedDoNotModify = markedDoNotModify;
            this.capturedBy = capturedBy;
        }
    }

    /**
     * Evidence jedné kolekce čekající na odloženou validaci.
     */
    private static class CollectionInfo {

        final XmlImporter<?> ownerImporter;
        final XmlImporter<?> importer;
        final String propertyName;
        final Element parentElement;
        final String pathPrefix;
        final Map<WSValueObject, ValidationState> itemsValidationState;

        CollectionInfo(XmlImporter<?> ownerImporter, XmlImporter<?> importer, String propertyName, Element parentElement,
                String pathPrefix, Map<WSValueObject, ValidationState> itemsValidationState) {
            this.ownerImporter = ownerImporter;
            this.importer = importer;
            this.propertyName = propertyName;
            this.parentElement = parentElement;
            this.pathPrefix = pathPrefix;
            this.itemsValidationState = itemsValidationState;
        }
    }

    /**
     * Kolekce čekající na odloženou validaci. Kolekce se porovnávají podle identity.
     */
    private final Map<Collection<?>, CollectionInfo> collectionsToValidate = new IdentityHashMap<>();

    /**
     * Keyed by property name in insertion order, so one collection per property name is kept.
     */
    private final Map<String, Collection<?>> immediateCollectionsToValidate = new LinkedHashMap<>();

    /**
     * Keyed by identity, so callbacks for equal but distinct objects stay separate.
     */
    private final Map<WSValueObject, List<Runnable>> afterValidationCallbacks = new IdentityHashMap<>();

    private Element currentImportElement;

    private <U extends WSValueObject> U findItemByTemporaryId(WSValueObjectBLImpl<U> propertyVoBL, String temporaryId) {
        U result = (U) getKeyCache(propertyVoBL).getTmpIdable().getKey(temporaryId);
        return result;
    }

    protected T findById(int id) throws WSDaoException {
        return findById(id, logika());
    }

    private <U extends WSValueObject> U findById(int id, WSValueObjectBLImpl<U> voBl) throws WSDaoException {
        return findById(id, voBl, null);
    }

    private <U extends WSValueObject> U findById(
            int id, WSValueObjectBLImpl<U> voBl, String propertyName) throws WSDaoException {
        // -1 means no reference and returns null without a query.
        if (id == -1) {
            return null;
        }
        // Invisible values can only be enabled when a property name is given. The one and two
        // argument overloads never enable it.
        boolean invisibleImportEnabled = propertyName != null &&
                isInvisibleValueImportEnabled(voBl.getFormInfo().getId(), propertyName);
        // The previous flag is restored in finally rather than reset to false. An outer caller
        // that already disabled the filter keeps it disabled, and the flag is restored even when
        // findByPkStrict throws.
        boolean savedFlag = voBl.isFilterDataPravaForViewDisabled();
        try {
            if (invisibleImportEnabled) {
                voBl.setFilterDataPravaForViewDisabled(true);
            }
            return voBl.findByPkStrict(id);
        } finally {
            voBl.setFilterDataPravaForViewDisabled(savedFlag);
        }
    }

    /**
     * Tady je možné dodefinovat, že u daných property daného formuláře je možné importovat neviditelné (tzn. nepřístupné) položky.
     *
     * @param referencedFormId id formuláře, na který property odkazuje
     * @param propertyName	název property
     * @return	true, pokud lze importovat i neviditelné hodnoty
     */
    protected boolean isInvisibleValueImportEnabled(int referencedFormId, String propertyName) {
        // By default no property may reference invisible records.
        return false;
    }

    protected <U extends WSValueObject> U findByEan(String eanCode, WSValueObjectBLImpl<U> voBL) throws WSBusinessException {
        return (U) getKeyCache(voBL).getEanable().getKey(eanCode);
    }

    protected final boolean isFindByKodPossible(Class<?> voClass) {
        return WSKodable.class.isAssignableFrom(voClass);
    }

    /**
     * Vrací vlastnosti, podle kterých lze objekt dané třídy hledat podle kódu.
     * Výchozí implementace vrací pouze "kod", pokud je třída kódovatelná.
     *
     * @return seznam atributů pro vyhledání "kódovaných" hodnot
     */
    public Set<String> getFindByCodeProperties(Class<?> voClass) {
        // Insertion order is kept. A class that is not WSKodable yields an empty set.
        Set<String> result = new LinkedHashSet<>();
        if (isFindByKodPossible(voClass)) {
            result.add("kod");
        }
        return result;
    }

    protected <U extends WSValueObject> U findByCode(String code, WSValueObjectBLImpl<U> voBL) throws WSBusinessException {
        U result;
        // The key cache is tried first with the code normalised by the validation setting of
        // "kod". The database is only asked on a cache miss.
        result = (U) getKeyCache(voBL).getKodable().getKey(voBL.fixStringValueByValidationSetting("kod", code));
        if (result == null) {
            // A cache miss on a class that is not WSKodable is an error, not null.
            if (!isFindByKodPossible(voBL.getVoClass())) {
                String errMsg = voBL.getMessage("neniKodNeboNemuzeBytID",
                        "Entita '%p' neobsahuje kód nebo ho nelze použít jako ID (není unikátní)",
                        voBL.getVoSimpleName());
                throw new WSBusinessException(errMsg);
            }
            if (isStrictFinding() || shouldUseActualFilterForFindByCode(voBL.getVoClass())) {
                // Reading at most two rows is enough to tell none, one and several apart without
                // loading every match.
                List<U> objs = voBL.readPage(0, 2, WSFilters.eq("kod", code), true);
                if (objs == null || objs.size() == 0) {
                    result = null;
                } else if (objs.size() != 1) {
                    String errMsg = voBL.getMessage("daoNekonzistDatabazeViceZaznamu",
                            "Nekonzistence v databázi.\n"
                            + "Nalezeno více záznamů, který obsahují stejný kód %p!",
                            code);
                    throw new WSBusinessException(errMsg);
                } else {
                    result = objs.get(0);
                }
            } else {
                try {
                    result = voBL.findByCode(voBL.fixStringValueByValidationSetting("kod", code));
                } catch (UnsupportedOperationException oje) {
                    String errMsg = voBL.getMessage("neniKodNeboNemuzeBytID",
                            "Entita '%p' neobsahuje kód nebo ho nelze použít jako ID (není unikátní)",
                            voBL.getVoSimpleName());
                    throw new UnsupportedOperationException(errMsg, oje);
                }
            }
        }
        return result;
    }

    protected abstract boolean shouldUseActualFilterForFindByCode(Class<?> voClass);

    protected abstract <U extends WSValueObject> U findNearestInvalidByCode(String code,
            WSValueObjectBLImpl<U> voBL) throws WSBusinessException;

    protected <U extends WSValueObject> U findByVatId(String vatId, WSValueObjectBLImpl<U> voBL) throws WSBusinessException {
        return (U) getKeyCache(voBL).getVatIdable().getKey(vatId);
    }

    protected <U extends WSValueObject> U findByIN(String inId, WSValueObjectBLImpl<U> voBL) throws WSBusinessException {
        return (U) getKeyCache(voBL).getINable().getKey(inId);
    }

    protected <U extends WSValueObject> U findByPLU(String pluCode, WSValueObjectBLImpl<U> voBL) throws WSBusinessException {
        return (U) getKeyCache(voBL).getPluable().getKey(pluCode);
    }

    protected <U extends WSValueObject> U findByIban(String iban, WSValueObjectBLImpl<U> voBL) throws WSBusinessException {
        return (U) getKeyCache(voBL).getIbanable().getKey(iban);
    }

    /**
     * Hledání podle UUID.
     */
    protected <U extends WSValueObject> U findByUuid(String uuid, WSValueObjectBLImpl<U> voBL) throws WSBusinessException {
        return (U) getKeyCache(voBL).getUuidable().getKey(uuid);
    }

    /**
     * Hledání podle klíče.
     */
    protected <U extends WSValueObject> U findByKlic(String klic, WSValueObjectBLImpl<U> voBL) throws WSBusinessException {
        // za výchozího stavu nic (předpokládá použití dodefinování)
        return null;
    }

    protected Set<String> collectIds(Element voElem) throws WSBusinessException {
        Set<String> ids = new HashSet<>();
        collectIds(ids, voElem);
        return ids;
    }

    protected void collectIds(Set<String> ids, Element voElem) throws WSBusinessException {
        // DOM returns an empty string for a missing attribute, hence the emptiness check. The set
        // removes duplicate ids.
        String id = voElem.getAttribute("id");
        if (StringUtils.isNotEmpty(id)) {
            ids.add(id);
        }
        List<Element> idElems = new XmlElementHelper(voElem).getChildElementsByTagName("id");
        for (Element idElem : idElems) {
            id = getIdElementValue(idElem);
            if (StringUtils.isNotEmpty(id)) {
                ids.add(id);
            }
        }
    }

    protected String getIdElementValue(Element idElem) throws WSBusinessException {
        // An id element with child elements is rejected, so only text content serves as an id.
        // That text is returned untrimmed.
        if (new XmlElementHelper(idElem).getFirstChildElement() != null) {
            throw new WSBusinessException(
                    getVoBL().getMessage("importXmlNonScalarIdValue",
                            "Hodnota '%p' elementu '%p' není skalární.", idElem.getNodeName(),
                            idElem.getParentNode().getNodeName()));
        }
        return idElem.getTextContent();
    }

    /**
     * Určuje, zda lze objekt hledat jedním filtrem složeným ze všech jeho identifikátorů.
     *
     * @return true, jestliže lze hledat podle více identifikátorů najednou
     */
    protected abstract boolean isMultiIdFilterEnabled();

    private List<String> collectIdentifiers(Element voElem) throws WSBusinessException {
        List<Element> ids = new XmlElementHelper(voElem).getChildElementsByTagName("id");
        List<String> result = new ArrayList<>();
        for (Element idElem : ids) {
            String idString = getIdElementValue(idElem);
            // An empty id element is rejected here, whereas collectIds silently skips empty ids.
            if (StringUtils.isEmpty(idString)) {
                throw new WSBusinessException(getVoBL().getMessage("importXmlEmptyIdentifier",
                        "Prázdná hodnota identifikátoru (%p).", idElem.getTagName()));
            }
            result.add(idString);
        }
        return result;
    }

    private T findValueObjectByMultiId(List<String> ids) throws WSBusinessException {
        // The combined filter is only tried for two or more ids. If any id has no filter, the
        // whole attempt returns null and the caller searches id by id.
        if (ids.size() > 1 && isMultiIdFilterEnabled()) {
            List<WSFilters.WSFilter> filters = new ArrayList<>();
            for (String idStr : ids) {
                WSFilters.WSFilter filter = getValueObjectFilter(idStr);
                if (filter != null) {
                    filters.add(filter);
                } else {
                    return null; // pro některý identifikátor nelze sestavit filtr, vracíme nic
                }
            }
            List<T> res = logika().readTO(WSFilters.and(filters));
            // No match also returns null, so the caller still tries the ids one at a time.
            if (res.size() == 1) {
                return res.get(0);
            } else if (res.size() > 1) {
                String errMsg = getVoBL().getMessage("importXmlMutiIdentRuznychObjektu",
                        "Nalezeno více záznamů odpovídajících identifikátorům: %p.", String.join(", ", ids));
                throw new WSBusinessException(errMsg);
            }
        }
        return null; // nenalezeno, hledá se po jednom
    }

    /**
     * Lookup order is the id attribute, then temporary-id (looked up with the "tmp:" prefix), then
     * all id child elements. The first hit wins.
     */
    protected T findValueObject(Element voElem) throws WSBusinessException, WSDaoException {
        LOG.debug("findValueObject(voElem={})", voElem);

        T result = null;
        String idString = voElem.getAttribute("id");
        if (StringUtils.isNotEmpty(idString)) {
            result = getValueObject(idString);
            if (result != null) {
                return result;
            }
        }

        Element tmpIdElem = new XmlElementHelper(voElem).getFirstChildElementByTagName("temporary-id");
        if (tmpIdElem != null) {
            String tmpIdString = getIdElementValue(tmpIdElem);
            if (StringUtils.isNotEmpty(tmpIdString)) {
                result = getValueObject("tmp:" + tmpIdString);
                if (result != null) {
                    return result;
                }
            }
        }

        T found;
        String firstIdString = null; // první nalezený id identifikátor
        List<String> ids = collectIdentifiers(voElem);
        result = findValueObjectByMultiId(ids);
        if (result != null) {
            return result;
        }
        // The first id that resolves sets the result. Later ids that resolve to null are ignored,
        // but one that resolves to a different object is an error. Example: ids A and B, where A
        // finds nothing and B finds X, returns X. If A finds X and B finds Y, it throws.
        for (String idStr : ids) {
            found = getValueObject(idStr);
            if (result == null) {
                result = found; // dosavadní výsledek je 'null'
                firstIdString = idStr;
            } else if (found != null && !result.equals(found)) {
                // dva id identifikátory odkazují na jiné objekty
                String errMsg = getVoBL().getMessage("importXmlIdentRuznychObjektu",
                        "Identifikátor %p specifikuje jiný záznam než %p.", idStr, firstIdString);
                throw new WSBusinessException(errMsg);
            }
        }
        return result;
    }

    /**
     * A found object is returned as is. Otherwise a non-blank sourceId creates a copy of that
     * record, and without it a fresh instance is created.
     */
    protected T getValueObject(Element voElem) throws WSBusinessException, WSDaoException {
        LOG.debug("getValueObject(voElem={})", voElem);
        T result = findValueObject(voElem);
        if (result != null) {
            return result;
        }
        String sourceIdString = voElem.getAttribute("sourceId");
        if (StringUtils.isNotBlank(sourceIdString)) {
            result = getValueObjectCopy(sourceIdString, voElem);
        } else {
            result = getNewValueObject(voElem);
        }
        return result;
    }

    /**
     * The parent check runs before anything is instantiated. preInit runs before
     * initNewVoDefaults, so defaults are applied to an object that preInit has already set up.
     */
    protected T getNewValueObject(Element voElem) throws WSBusinessException {
        precheckNewValueObjectCanBeCreated();
        beforeNewVoInstance(voElem);
        T result = logika().newVoInstance();
        preInit(result);
        logika().initNewVoDefaults(result);
        markDirty(result);
        return result;
    }

    /**
     * Ověří, že rodičovský objekt (je-li) dovoluje vložit novou položku do své kolekce.
     *
     * @throws WSBusinessException pokud rodičovská logika vložení položky nedovolí
     */
    private void precheckNewValueObjectCanBeCreated() throws WSBusinessException {
        Optional<WSValueObjectBL<?>> parentVoBL = getParentVoBL();
        Optional<WSValueObject> parentVo = getParentVo();
        // The check only applies when both parent logic and parent object are known. The default
        // getParentVo is empty, so by default nothing is checked.
        if (parentVoBL.isPresent() && parentVo.isPresent()) {
            Optional<String> insertCollectionItemError = parentVoBL.get().getImportCollectionItemError(
                    parentVo.get(), logika().getVoClass());
            if (insertCollectionItemError.isPresent()) {
                throw new WSBusinessException(insertCollectionItemError.get());
            }
        }
    }

    protected Optional<WSValueObjectBL<?>> getParentVoBL() {
        return getParentVo().map(vo -> getVoBL().getVoBL(WSValueObjectBLImpl.getPotentiallyWrongFormIdForVO(vo)));
    }

    protected Optional<WSValueObject> getParentVo() {
        return Optional.empty();
    }

    /**
     * The source must exist before the parent check and the hook run. A missing source throws
     * WSObjectNotFoundException.
     */
    protected T getValueObjectCopy(String idString, Element copyMods) throws WSBusinessException {
        T sourceVo = getValueObject(idString);
        if (sourceVo == null) {
            throw new WSObjectNotFoundException(idString, logika().getVoClassName(), "idNotFound",
                                                "Nebyl nalezen zaznam s ID = %p", idString);
        }
        precheckNewValueObjectCanBeCreated();
        beforeNewVoInstance(copyMods);
        T clone = logika().cloneVo(sourceVo);
        markDirty(clone);
        return clone;
    }

    protected void beforeNewVoInstance(Element voElem) throws WSBusinessException {}

    protected void beforeDeleteVoInstance(T valueObject) throws WSBusinessException {}

    protected void preInit(T valueObject) {}

    protected WSBeanAccessibility getMasterVoAccessibility(T valueObject) throws WSDaoLocalizedException {
        return logika().createAccessibilityManager(valueObject).getMasterVoAccessibility();
    }

    /**
     * Rozhodne, zda lze změnit hodnotu vlastnosti.
     *
     * @param valueObject			objekt, jehož vlastnost se mění
     * @param propertyName			název vlastnosti
     * @param newValue				nová hodnota
     * @param oldValue				původní hodnota
     * @throws WSValidationException pokud vlastnost nelze editovat nebo změnit na novou hodnotu
     * @return true, jestliže je změna možná, false, jestliže se změna needitovatelné vlastnosti ignoruje
     */
    private boolean isPropertyChangePossible(T valueObject, String propertyName, Object newValue, Object oldValue) throws WSBusinessException {
        // The accessibility check only applies when the source is "mass-update", and a
        // non-editable property then throws instead of being ignored.
        if (isAccessorSupported() && !getMasterVoAccessibility(valueObject).isEditable(propertyName)) {
            throw new WSValidationException(
                    propertyName,
                    logika().getMessage("propertyCantBeChanged",
                            "Vlastnost \'%p\' (%p) nyní nelze editovat.",
                            propertyName, logika().getPropertyFullName(propertyName)));
        }
        if (!logika().isPropertyChangePossible(valueObject, propertyName, newValue)) {
            // Returning false silently skips the value. Only changes that the logic does not
            // ignore become validation errors.
            if (logika().isNonEditablePropertyIgnored(valueObject, propertyName, newValue)) {
                return false;
            }

            WSValSetting valSetting = logika().getValidationSetting(propertyName);
            String msg = logika().getMessage("valueCannotBeChanged",
                    "Hodnotu vlastnosti '%p' (\"%p\") není možné změnit z '%p' na hodnotu '%p'.",
                    propertyName,
                    logika().getPropertyFullName(propertyName),
                    formatValueForMsg(oldValue, valSetting),
                    formatValueForMsg(newValue, valSetting));
            throw new WSValidationException(propertyName, msg);
        }
        return true;
    }

    /**
     * Určuje, zda lze vlastnost importovat. Vlastnost lastUpdate se u nového objektu neimportuje.
     *
     * @param valueObject	importovaný objekt
     * @param propertyName	název vlastnosti
     * @return true pokud ano
     */
    protected boolean canImportProperty(T valueObject, String propertyName) {
        // lastUpdate is never taken from input for a new object.
        if ("lastUpdate".equals(propertyName) && valueObject.isTransient()) {
            return false;
        }
        return logika().canImportProperty(valueObject, propertyName);
    }

    protected final void markDirty(WSValueObject valueObject) {
        // Dirty marking is a no-op without deferred validation, whereas clearDirty always clears
        // the flag.
        if (valueObject != null && isOdlozenaValidaceEnabled()) {
            valueObject.setDirty(true);
        }
    }

    protected final void clearDirty(WSValueObject valueObject) {
        if (valueObject != null) {
            valueObject.setDirty(false);
        }
    }

    protected final void markCollectionNeedsValidation(
            Collection<?> collection, XmlImporter<?> importer, String propertyName, Element setElem,
            Map<WSValueObject, ValidationState> itemsValidationState) {
        // A null collection or importer is ignored.
        if (collection == null || importer == null) {
            return;
        }
        CollectionInfo existingInfo = collectionsToValidate.get(collection);
        // A call without item states never overwrites an existing entry, so states recorded
        // earlier survive. Otherwise the entry is replaced and owner, importer, name, element and
        // path come from the latest call.
        if (existingInfo != null && itemsValidationState == null) {
            return;
        }
        String pathPrefix = getCollectionPathPrefix(propertyName);
        Map<WSValueObject, ValidationState> mergedStates = mergeValidationStates(existingInfo, itemsValidationState);
        collectionsToValidate.put(
                collection, new CollectionInfo(this, importer, propertyName, getParentElement(setElem), pathPrefix,
                        mergedStates));
    }

    /**
     * Pro každou vlastnost, jejíž hodnota se oproti stavu před importem změnila, označí ke validaci
     * kolekce, které na ní závisí.
     */
    private void markCollectionsInvalidatedByChangedProperties(
            T valueObject, Map<String, Object> valuesBeforeImport)
            throws WSBusinessException {
        // Unchanged properties are skipped, so only real changes cause collection validation.
        for (Map.Entry<String, Object> valueBeforeImport : valuesBeforeImport.entrySet()) {
            String property = valueBeforeImport.getKey();
            int propertyType = logika().getValidationSetting(property).getTypeId();
            if (!isPropertyChanged(propertyType, valueObject.getValue(property), valueBeforeImport.getValue())) {
                continue;
            }
            String[] collectionNames = WSBeanSettingFactory.getBeanSetting(valueObject.getVoClass())
                .getCollectionsToValidateOnPropertyChange(property);
            for (String collectionName : collectionNames) {
                Object value = valueObject.getValue(collectionName);
                if (value instanceof Collection) {
                    Collection<?> collection = (Collection<?>) value;
                    // With deferred validation the collection is registered once per identity and
                    // its validatable items are marked dirty. Without it, the collection is queued
                    // under its property name, and a later collection with the same name replaces
                    // the earlier one.
                    if (isOdlozenaValidaceEnabled()) {
                        if (!collectionsToValidate.containsKey(collection)) {
                            WSValueObjectBLImpl setVoBL = getVoBLForSet(collectionName);
                            // With no logic for the set, the whole collection is skipped,
                            // including marking its items dirty.
                            if (setVoBL == null) {
                                continue;
                            }
                            markCollectionNeedsValidation(collection,
                                createSetXmlImporter(valueObject, collectionName, setVoBL), collectionName, null, null);
                        }
                        for (Object item : collection) {
                            if (item instanceof WSValueObject &&
                                isCollectionItemValidatable(collectionName, (WSValueObject) item)) {
                                markDirty((WSValueObject) item);
                            }
                        }
                    } else {
                        // bez odložené validace se kolekce validuje hned
                        immediateCollectionsToValidate.put(collectionName, collection);
                    }
                }
            }
        }
    }

    Map<String, Object> getValuesOfMappedProperties(T valueObject) {
        // Only persistent objects get a snapshot. A transient object yields an empty map, so none
        // of its collections are invalidated by property changes.
        if (!valueObject.isPersistent()) {
            return Collections.emptyMap();
        }
        Map<String, Object> values = new HashMap<>();
        for (String property : WSBeanSettingFactory.getBeanSetting(valueObject.getVoClass())
            .getPropertiesWithCollectionsToValidate()) {
            Object value = valueObject.getValue(property);
            // hodnota porovnaná sama se sebou musí vyjít jako nezměněná, jinak typ vlastnosti nelze porovnávat
            if (isPropertyChanged(logika().getValidationSetting(property).getTypeId(), value, value)) {
                throw new IllegalStateException("Validation mapping of " + valueObject.getVoClass().getName()
                    + " uses property " + property + ", whose type isPropertyChanged cannot compare");
            }
            values.put(property, value);
        }
        return values;
    }

    private String getCollectionPathPrefix(String propertyName) {
        // Without a current import element no path prefix is built. A build failure is only logged
        // and gives null, so the import goes on.
        if (currentImportElement == null) {
            return null;
        }
        try {
            PathPart pathPart = createPathPart(currentImportElement, propertyName,
                getVoBL().getBeanSetting().getAllPropertiesDictionary());
            return XmlImporter.this.buildPath(Collections.singletonList(pathPart));
        } catch (WSBusinessException e) {
            LOG.warn("Failed to build path prefix for collection validation", e);
            return null;
        }
    }

    /**
     * Returns null only when no new states are given. Otherwise new states override existing ones
     * for the same item, and items are matched by identity, so equal but distinct objects stay
     * apart.
     */
    private Map<WSValueObject, ValidationState> mergeValidationStates(
            CollectionInfo existingInfo, Map<WSValueObject, ValidationState> states) {
        if (states == null) {
            return null;
        }
        Map<WSValueObject, ValidationState> mergedStates = new IdentityHashMap<>();
        if (existingInfo != null && existingInfo.itemsValidationState != null) {
            mergedStates.putAll(existingInfo.itemsValidationState);
        }
        mergedStates.putAll(states);
        return mergedStates;
    }

    /**
     * Naplánuje callback, který pro objekt {@code vo} spustí {@link #runAfterValidationCallbacks}.
     */
    protected final void scheduleAfterValidationCallback(WSValueObject vo, Runnable callback) {
        // Callbacks are keyed by object identity and run in the order they were added.
        afterValidationCallbacks.computeIfAbsent(vo, k -> new ArrayList<>()).add(callback);
    }

    /**
     * Spustí a odstraní jednotlivé callbacky přiřazené k objektu {@code vo}.
     */
    protected final void runAfterValidationCallbacks(WSValueObject vo) {
        // The list is removed before running, so each callback runs at most once. Callbacks added
        // for the same object while these run go into a new list and wait for the next call. If a
        // callback throws, the rest of the removed list is lost.
        List<Runnable> callbacks = afterValidationCallbacks.remove(vo);
        if (callbacks != null) {
            for (Runnable callback : callbacks) {
                callback.run();
            }
        }
    }

    /**
     * Type codes 0, 1, 2 and 4 compare with equals, 3 and 6 by instant in milliseconds, and 5 as
     * value objects ignoring version. Any other code leaves shodne false, so the value always
     * counts as changed, even when compared with itself.
     */
    protected static boolean isPropertyChanged(int propertyType, Object newValue, Object oldValue) {
        boolean shodne = false;
        switch (propertyType) {
            case 0:
            case 1:
            case 2:
            case 4:
                shodne = Objects.equals(newValue, oldValue);
                break;
            case 3:
            case 6:
                shodne
                        = newValue == oldValue
                        || (newValue != null && oldValue != null) && timeInMillis(newValue) == timeInMillis(oldValue);
                break;
            case 5:
                // Both values are cast, so a type 5 property must hold WSValueObject or null.
                shodne = WSValueObject.equalsIgnoreVersion((WSValueObject) newValue, (WSValueObject) oldValue);
                break;
            default:
                break;
        }
        return !shodne;
    }

    private static long timeInMillis(Object value) {
        return value instanceof Calendar
                ? ((Calendar) value).getTimeInMillis()
                : ((Date) value).getTime();
    }

    protected boolean isAccessorSupported() {
        // Only the "mass-update" source enables the accessibility check in
        // isPropertyChangePossible.
        return "mass-update".equals(getSource());
    }
}
