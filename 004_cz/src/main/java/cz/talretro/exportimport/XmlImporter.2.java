package cz.talretro.exportimport;
import cz.talretro.api.ApiHelper;
import cz.talretro.api.ImportResultMessage;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSObjectNotFoundException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.ConcurrentAccessException;
import cz.talretro.service.PropertyPathException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSMultiValidationException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.WSModel;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSToXml;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.Dictionary;
import cz.talretro.vo.Modifiable;
import cz.talretro.vo.PathPart;
import cz.talretro.vo.WSBeanSetting;
import cz.talretro.vo.WSBeanSettingFactory;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSSetting;
import cz.talretro.vo.WSValueObject;

import jakarta.persistence.Transient;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

/**
 * Base for importing one evidence type from XML. Per-item state (collections to validate,
 * callbacks, listeners) lives in instance maps and is cleared after every item, while the two
 * reflection caches are static and shared by all importers.
 */
public abstract class XmlImporter<T extends WSValueObject> implements AutoCloseable {
    private static final Logger LOG = LoggerFactory.getLogger(XmlImporter.class);

    /**
     * Cache – pro každou třídu value-objektu mapa propertyName → příznak "je transient".
     * Reflexe se volá jen jednou na (třída, vlastnost).
     * <p>Vlastnost bez getteru se bere jako transient a zaloguje se o tom debug zpráva.</p>
     */
    private static final Map<Class<?>, Map<String, Boolean>> TRANSIENT_CACHE = new ConcurrentHashMap<>();

    /**
     * Cache sledovaných vlastností na třídu VO (bez transientních a auditních vlastností).
     */
    private static final Map<Class<?>, Set<String>> TRACKED_PROPERTIES_CACHE = new ConcurrentHashMap<>();

    protected final ImportContext ctx;

    /** Holds information about a collection whose items are to be validated. */
    private static class CollectionInfo {
        final XmlImporter<?> ownerImporter;
        final XmlImporter<?> importer;
        final String propertyName;
        final Element parentElement;
        final String pathPrefix;
        /**
         * May be null. Collections registered from an item's property change listener carry no
         * per-item state.
         */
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

    /** Holds information about collections used in imported objects whose items are to be validated. */
    private final Map<Collection<?>, CollectionInfo> collectionsToValidate = new IdentityHashMap<>();
    /**
     * Keyed by name and kept in insertion order, so the collections are handled in the order they
     * were registered.
     */
    private final Map<String, Collection<?>> immediateCollectionsToValidate = new LinkedHashMap<>();
    /**
     * Mapuje zpracovaný objekt (položku importu) na seznam "callbacků" ({@link Runnable}), které musí být vykonány po jeho
     * validaci.
     */
    private final Map<WSValueObject, List<Runnable>> afterValidationCallbacks = new IdentityHashMap<>();
    /** Mapuje zpracovaný objekt (položku importu) na {@link #collectionsToValidate}, které náleží pouze a jedině tomuto objektu. */
    private final Map<WSValueObject, Map<Collection<?>, CollectionInfo>> nestedCollectionsToValidate = new IdentityHashMap<>();
    /**
     * Posluchači přístupu ke kolekcím (one to many vlastnosti) podle objektu a vlastnosti. Pro zrušení posluchačů.
     */
    private final Map<WSModel, Map<String, WSModel.PropertyAccessListener>> propertyAccessListeners = new IdentityHashMap<>();
    /**
     * Posluchači změn vlastností položek kolekcí. Pro zrušení posluchačů.
     */
    private final Map<WSModel, PropertyChangeListener> propertyChangeListeners = new IdentityHashMap<>();
    private Element currentImportElement;

    protected final void processItem(Element elem, T voFromOutside) throws WSBusinessException {
        T vo = null;
        ImportSaver.ItemForPersister<T> ifp = null;
        Set<String> ids = new HashSet<>();
        ctx.data().setCurrentIds(ids);
        ctx.data().setRemoveExtIds(getRemoveExtIdsPrefix(elem));
        try {
            createNewImportValidationResultListener();
            // When ids are ignored and the object comes from the caller, the item is identified by
            // the caller object's id and, if it has one, its code instead of ids read from the
            // element.
            if (ctx.data().isIgnoreId() && voFromOutside != null) {
                ids.add(Integer.toString(voFromOutside.getId()));
                if (voFromOutside instanceof WSKodable) {
                    ids.add(((WSKodable) voFromOutside).getKod());
                }
            } else {
                collectIds(ids, elem);
            }
            if (voFromOutside != null) {
                vo = voFromOutside;
            } else {
                vo = getValueObject(elem);
            }
            // Pamatuj si hodnoty mapovaných vlastností před importem – viz markCollectionsInvalidatedByChangedProperties().
            Map<String, Object> mappedValuesBeforeImport = getValuesOfMappedProperties(vo);
            // Taken before importItem so updateStats can tell whether this item added errors
            // without throwing.
            int errorsBefore = ctx.data().errorList().size();
            ifp = importItem(elem, vo);
            if (ifp != null) {
                ifp.setIds(ids);
                String parameters = elem.getAttribute("outputParameters");
                ifp.setOutputParameters(StringUtils.trimToNull(parameters));
                logika().normalizeData(ifp.getValueObject());
                // Označ kolekce zneplatněné změnou mapovaných vlastností během importu.
                markCollectionsInvalidatedByChangedProperties(vo, mappedValuesBeforeImport);
                if (isOdlozenaValidaceEnabled()) {
                    performImportValidation(ifp, elem);
                } else {
                    validateImportedItem(ifp, elem);
                }
                // provede volitelnou operaci po ukončení validace
                afterValidationImportedItem(ctx, ifp.getValueObject());
                ctx.data().voList().add(ifp);
                updateStats(ifp, errorsBefore);
            } else {
                ctx.stats().incSkipped();
            }
        } catch (WSBusinessException ex) {
            // A multi-validation failure is split so that each contained exception gets its own
            // result message and path.
            if (ex instanceof WSMultiValidationException) {
                for (WSValidationException vex : ((WSMultiValidationException) ex).getExceptions()) {
                    addResult(elem, vo, ifp, ids, vex);
                }
            } else {
                addResult(elem, vo, ifp, ids, ex);
            }
            // In GUI mode or when errors are ignored, the failed item still goes to the list, so
            // the user sees it or it is saved anyway.
            if ((isImportAsGui() || isIgnoreErrors()) && ifp != null) {
                ctx.data().voList().add(ifp);
            }
            // Unless errors are ignored, a failed item that was already built is marked not to be
            // saved.
            if (!isIgnoreErrors() && ifp != null) {
                notSaveVo(ifp.getValueObject());
            }
            ctx.stats().incFailed();
            // Returning here does not skip the finally block. The listener is still collected and
            // per-item state is still reset.
            return;
        } finally {
            CollectingValidationResultListener listener = getAndRemoveImportValidationResultListener();
            if (ifp != null) {
                // The validation events collected for this item are handed to the persister item,
                // also when it failed.
                ifp.init(logika(), listener.getEvents());
            }
            // Runs after every item, successful or not, so state from one item never leaks into
            // the next.
            afterOneObjectImported();
        }
    }

    protected void updateStats(ImportSaver.ItemForPersister<T> ifp, int errorsBefore) {
        int errorsAfter = ctx.data().errorList().size();
        // An item counts as failed when its import added any error, even if no exception reached
        // processItem.
        if (errorsAfter > errorsBefore) {
            ctx.stats().incFailed();
        } else if (ifp.getValueObject().isPersistent()) {
            if (ifp.getPersistAction() instanceof ImportSaver.PersisterItemDeleteAction) {
                ctx.stats().incDeleted();
            } else {
                ctx.stats().incUpdated();
            }
        } else {
            ctx.stats().incCreated();
        }
    }

    /**
     * Zaregistruje posluchače přístupu ke kolekcím one-to-many vlastností. Reference na posluchače zůstávají v mapě
     * {@link #propertyAccessListeners}, takže musí být odstraněny po importu aktuálního objektu. To obstarává metoda
     * {@link #removeCollectionListeners()}.
     */
    private void registerCollectionListeners(T valueObject, WSBeanSetting beanSetting) throws WSBusinessException {
        for (String propertyName : getOneToManyProperties(beanSetting)) {
            WSValueObjectBLImpl<?> setBl = getVoBLForSet(propertyName);
            if (setBl == null) {
                // Ignoruj chybějící "Bl", kterému by odpovídala požadovaná kolekce.
                continue;
            }

            XmlImporter<?> importer = createSetXmlImporter(valueObject, propertyName, setBl);
            // Při přístupu ke kolekci zaregistruj posluchače na její položky.
            WSModel.PropertyAccessListener listener = event -> registerCollectionItemListeners(event, importer);

            propertyAccessListeners.computeIfAbsent(valueObject, k -> new HashMap<>()).put(propertyName, listener);
            valueObject.addPropertyAccessListener(propertyName, listener);
        }
    }

    private void registerCollectionItemListeners(WSModel.PropertyAccessEvent event, XmlImporter<?> importer) {
        Object value = event.getValue();
        if (!(value instanceof Collection)) {
            return;
        }

        Collection<?> items = (Collection<?>) value;
        for (Object item : items) {
            if (!(item instanceof WSValueObject)) {
                continue;
            }

            WSValueObject valueObject = (WSValueObject) item;
            registerItemPropertyListener(valueObject, items, event.getPropertyName(), importer);
        }
    }

    private void registerItemPropertyListener(WSValueObject valueObject, Collection<?> collection,
            String collectionPropertyName, XmlImporter<?> importer) {
        // Keyed by identity. An item gets at most one change listener per imported object, even if
        // its collection is read many times.
        if (propertyChangeListeners.containsKey(valueObject)) {
            return; // Listener je již zaregistrován.
        }

        // Captured once, so the listener checks tracked properties of the item's class without
        // calling back into the item.
        Class<?> itemClass = valueObject.getVoClass();
        PropertyChangeListener listener = event -> {
            String propertyName = event.getPropertyName();
            if (propertyName == null) {
                return;
            }
            if (!trackedProperties(itemClass).contains(propertyName)) {
                return; // Změna nesledované vlastnosti.
            }
            // Zaeviduj kolekci k validaci, pokud ještě není.
            if (!collectionsToValidate.containsKey(collection)) {
                collectionsToValidate.put(collection,
                        new CollectionInfo(this, importer, collectionPropertyName, currentImportElement, "", null));
            }

            if (isCollectionItemValidatable(collectionPropertyName, valueObject)) {
                markDirty(valueObject);
            }
        };

        propertyChangeListeners.put(valueObject, listener);
        valueObject.addPropertyChangeListener(listener);
    }

    private List<String> getOneToManyProperties(WSBeanSetting beanSetting) {
        List<String> properties = beanSetting.getOneToManyProperties();
        return properties == null ? Collections.emptyList() : properties;
    }

    /**
     * Vlastnosti třídy VO, jejichž změna se sleduje: všechny vlastnosti kromě transientních a u {@link Modifiable}
     * kromě auditních vlastností.
     *
     * @return neměnná množina sledovaných vlastností, nikdy null (výsledek se cachuje)
     */
    protected static Set<String> trackedProperties(Class<?> voClass) {
        return TRACKED_PROPERTIES_CACHE.computeIfAbsent(voClass, c -> {
            WSBeanSetting beanSetting = WSBeanSettingFactory.getBeanSetting(c);
            if (beanSetting == null) {
                return Collections.emptySet();
            }
            Set<String> tracked = new HashSet<>();
            for (String propertyName : beanSetting.getAllProperties()) {
                if (!isTransientCached(c, propertyName)) {
                    tracked.add(propertyName);
                }
            }
            // auditní vlastnosti se nesledují
            if (Modifiable.class.isAssignableFrom(c)) {
                tracked.remove("updatedBy");
                tracked.remove("createdBy");
                tracked.remove("createdDate");
            }
            return Collections.unmodifiableSet(tracked);
        });
    }

    /**
     * Vrátí příznak, zda má getter vlastnosti ({@code get<PropertyName>} nebo {@code is<PropertyName>}) anotaci
     * {@link Transient}. Výsledek se cachuje.
     */
    private static boolean isTransientCached(Class<?> voClass, String propertyName) {
        return TRANSIENT_CACHE.computeIfAbsent(voClass, c -> new ConcurrentHashMap<>()).computeIfAbsent(propertyName, p -> {
            try {
                Method getter = getPropertyGetter(voClass, propertyName);
                return getter.isAnnotationPresent(Transient.class);
            } catch (NoSuchMethodException ex) {
                // Bez getteru nelze poznat, zda je vlastnost transient; bere se jako transient.
                LOG.debug(
                        "isTransientCached: no getter for {}.{}, treated as transient - changes of this property are not tracked",
                        voClass.getName(), propertyName);
                return true;
            }
        });
    }

    /**
     * Odhlásí posluchače zaregistrované pro zpracovaný objekt a vyprázdní jejich mapy. Pokud žádné nejsou, nemá metoda
     * žádný účinek.
     */
    protected final void removeCollectionListeners() {
        for (Map.Entry<WSModel, Map<String, WSModel.PropertyAccessListener>> entry : propertyAccessListeners.entrySet()) {
            for (Map.Entry<String, WSModel.PropertyAccessListener> listener : entry.getValue().entrySet()) {
                entry.getKey().removePropertyAccessListener(listener.getKey(), listener.getValue());
            }
        }
        propertyAccessListeners.clear();
        for (Map.Entry<WSModel, PropertyChangeListener> entry : propertyChangeListeners.entrySet()) {
            entry.getKey().removePropertyChangeListener(entry.getValue());
        }
        propertyChangeListeners.clear();
    }

    private static Method getPropertyGetter(Class<?> voClass, String propertyName) throws NoSuchMethodException {
        String capitalizedPropertyName = WSStringUtils.capitalize(propertyName);
        // The get prefix wins. The is prefix is tried only when no get getter exists.
        try {
            return voClass.getMethod("get" + capitalizedPropertyName);
        } catch (NoSuchMethodException ex) {
            return voClass.getMethod("is" + capitalizedPropertyName);
        }
    }

    public void afterValidationImportedItem(ImportContext ctx, WSValueObject vo) {
        // nothing to do after validation of imported item by default
    }

    private void addResult(Element elem, T vo, ImportSaver.ItemForPersister<T> ifp, Set<String> ids,
            WSBusinessException ex) throws WSBusinessException {
        // The path is extended with the element's id, so the error points at this item.
        if (ex instanceof PropertyPathException) {
            PropertyPathException ppex = (PropertyPathException) ex;
            Dictionary dictionary = getVoBL().getBeanSetting().getAllPropertiesDictionary();
            ppex.getPath().add(createPathPart(elem, ppex.getPropertyName(), dictionary));
        }
        ctx.data().errorList().addAll(buildImportResultMessages(ex, ifp, vo, ctx().data().getCurrentRowNum(), ids));
    }

    private PathPart createPathPart(Element elem, String propertyName, Dictionary dictionary) {
        String id = null;
        try {
            id = getInternalNodeContent(elem, "id");
            // Falls back to the temporary id, prefixed with tmp: so buildPath can print it as
            // temporary-id. An unreadable id is ignored and the path part gets whatever id was
            // read before the failure.
            if (id == null) {
                id = "tmp:" + getInternalNodeContent(elem, "temporary-id");
            }
        } catch (WSXMLUncorrectException ex) {
            // chybne id se ignoruje
        }
        return new PathPart(id, propertyName, dictionary);
    }

    /**
     * Creates a path part identified by the id of the given value object.
     */
    PathPart createPathPart(WSValueObject vo, String propertyName, Dictionary dictionary) {
        return new PathPart(String.valueOf(vo.getId()), propertyName, dictionary);
    }

    /**
     * Only a persistent object has an id worth naming.
     */
    private static boolean canBeNamedById(WSValueObject vo) {
        return vo != null && vo.isPersistent();
    }

    protected String getRemoveExtIdsPrefix(Element elem) {
        Attr removeExtIdsAttr = elem.getAttributeNode("removeExternalIds");
        // The new attribute name wins when both are present. Null is returned when neither is
        // present.
        if (removeExtIdsAttr == null) {
            // Kvuli zpetne kompatibilite se starsim nazvem atributu "removeExtIds".
            removeExtIdsAttr = elem.getAttributeNode("removeExtIds");
        }

        return removeExtIdsAttr != null ? removeExtIdsAttr.getValue() : null;
    }

    private void afterOneObjectImported() {
        ctx.restoreDefaultValues();
        forgetAliases();
        afterValidationCallbacks.clear();
        nestedCollectionsToValidate.clear();
        collectionsToValidate.clear();
        immediateCollectionsToValidate.clear();
        removeCollectionListeners();
    }

    public final String buildErrorMessage(Throwable exception, ImportSaver.ItemForPersister<? extends WSValueObject> ifp,
            WSValueObject vo) {
        return appendToErrorMessage(exception.getLocalizedMessage(), ifp, vo);
    }

    public final String appendToErrorMessage(String msg, ImportSaver.ItemForPersister<? extends WSValueObject> ifp,
            WSValueObject vo) {
        // Identification appended to the message, first match wins: code of the persister item's
        // object, code of the given object, current ids, then class name with id. For example,
        // "Chyba" with code ABC becomes "Chyba [ABC]".
        Set<String> ids = ctx.data().getCurrentIds();
        if (ifp != null && (ifp.getValueObject() instanceof WSKodable) && ((WSKodable) ifp.getValueObject()).getKod() != null) {
            msg += " [" + ((WSKodable) ifp.getValueObject()).getKod() + "]";
        } else if (vo instanceof WSKodable && ((WSKodable) vo).getKod() != null) {
            msg += " [" + ((WSKodable) vo).getKod() + "]";
        } else if (ids != null && !ids.isEmpty()) {
            msg += " " + ids.toString();
        } else if (vo != null) {
            msg += " [" + vo.getClass().getSimpleName() + " " + vo.getId() + "]";
        }
        return msg;
    }

    protected final List<ImportResultMessage> buildImportResultMessages(WSBusinessException e,
            ImportSaver.ItemForPersister<? extends WSValueObject> ifp, WSValueObject vo, int rowNumber, Set<String> ids)
            throws WSBusinessException {
        String machineReadableMessage = MachineReadableMessage.forException(e);
        List<ImportResultMessage> messages = new ArrayList<>();
        String message = buildErrorMessage(e, ifp, vo);

        if (e instanceof WSPropertyImportException) {
            WSPropertyImportException pie = (WSPropertyImportException) e;
            Throwable cause = e.getCause();

            // A property error wrapping a validation error is reported as that validation error.
            // The property's path is copied in only when the validation error has no path of its
            // own.
            if (cause instanceof WSValidationException) {
                WSValidationException vex = (WSValidationException) cause;

                if (vex.getPath().isEmpty()) {
                    vex.getPath().addAll(pie.getPath());
                }

                messages.addAll(buildImportResultMessages(vex, ifp, vo, rowNumber, ids));
            } else {
                messages.add(new ImportResultMessage(pie.getForProperty(), buildPath(pie), pie.getValue(), message, rowNumber, ids,
                        machineReadableMessage));
            }
        } else if (e instanceof WSMultiValidationException) {
            for (WSValidationException ve : ((WSMultiValidationException) e).getExceptions()) {
                message = buildErrorMessage(ve, ifp, vo);
                // Each contained exception gets its own message, but all share the path of the
                // outer exception.
                messages.add(new ImportResultMessage(ve.getPropertyName(), buildPath((PropertyPathException) e), null, message,
                        rowNumber, ids, machineReadableMessage));
            }
        } else if (e instanceof WSValidationException) {
            WSValidationException ve = (WSValidationException) e;
            messages.add(new ImportResultMessage(ve.getPropertyName(), buildPath(ve), null, message, rowNumber, ids,
                    machineReadableMessage));
        } else if ((Object) e instanceof ConcurrentAccessException) {
            ConcurrentAccessException cae = (ConcurrentAccessException) (Object) e;
            messages.add(new ImportResultMessage("lastUpdate", buildPath(cae), null, message, rowNumber, ids,
                    machineReadableMessage));
        } else {
            messages.add(new ImportResultMessage(null, null, null, message, rowNumber, ids, machineReadableMessage));
        }
        return messages;
    }

    public String buildPath(PropertyPathException pathException) throws WSBusinessException {
        // Construct the path from the path parts
        return buildPath(pathException.getPath());
    }

    private String buildPath(List<PathPart> pathParts) throws WSBusinessException {
        StringBuilder path = new StringBuilder();

        // An empty path yields null, not just the evidence path.
        if (pathParts.isEmpty()) {
            return null; // No path parts
        }

        for (PathPart part : pathParts) {
            String propertyName = ApiHelper.translateToEn(part.getPropertyName(), part.getDictionary());

            String idName, id;
            if (part.getId() != null && part.getId().startsWith("tmp:")) {
                idName = "temporary-id";
                id = StringUtils.removeStart(part.getId(), "tmp:");
            } else {
                idName = "id";
                id = part.getId();
            }
            // Each part is inserted at the front, so the last part in the list comes first. For
            // example, parts [id 7, property a] then [tmp:2, property b] give
            // "[temporary-id=2].b[id=7].a" after the evidence path. A blank property name adds no
            // ".name" suffix.
            path.insert(0, "[" + idName + "=" + id + "]" + (WSValidationUtil.isNotBlank(propertyName) ? "." + propertyName : ""));
        }

        // Prepend the evidence path
        path.insert(0, ApiHelper.getEvidencePath(getEvidenceType()));

        return path.toString();
    }

    private Object parsePreviousValueFromString(String previousValueStr, String propName, T vo)
            throws WSBusinessException {
        Object previousValue = null;
        if (previousValueStr != null) {
            WSValSetting valSetting = logika().getValidationSetting(propName);
            // Null input, a property without a validation setting, and stitky all yield null. A
            // type id not listed below also leaves the value null.
            if (valSetting != null && !"stitky".equals(propName)) {
                // parse value string into object prevValue
                if (valSetting.getTypeId() == 0) {
                    previousValue = getString(vo, propName, previousValueStr);
                } else if (valSetting.getTypeId() == 3) {
                    previousValue = getDate(vo, propName, previousValueStr);
                } else if (valSetting.getTypeId() == 6) {
                    previousValue = getDateTime(vo, propName, previousValueStr);
                } else if (valSetting.getTypeId() == 1) {
                    previousValue = getInt(vo, propName, previousValueStr);
                } else if (valSetting.getTypeId() == 4) {
                    previousValue = getBoolean(vo, propName, previousValueStr);
                } else if (valSetting.getTypeId() == 2) {
                    previousValue = getDouble(vo, propName, previousValueStr, true);
                } else if (valSetting.getTypeId() == 5) {
                    WSValueObjectBLImpl<?> subVoBL = (WSValueObjectBLImpl<?>) logika().createVoBL(propName);
                    try {
                        WSValueObject subVo = null;
                        // An empty string means an empty relation and yields null. A non-empty
                        // string that matches no record is an error.
                        if (!previousValueStr.isEmpty()) {
                            subVo = getValueObject(subVoBL, propName, previousValueStr);
                            if (subVo == null) {
                                throw new WSPropertyImportException(propName, previousValueStr,
                                        "Záznam s '" + previousValueStr + "' nebyl nalezen.");
                            }
                        }
                        previousValue = subVo;
                    } finally {
                        // The sub-object logic is closed even when the lookup throws.
                        if (subVoBL != null) {
                            subVoBL.close();
                        }
                    }
                }
            }
        }
        return previousValue;
    }

    /**
     * @param filterNazev název filtru, který nás zajímá
     * @return vytvořený a nastavený filtr konkrétními parametry
     */
    public abstract WSFilters.WSFilter getValueObjectFilter(String filterNazev);

    /**
     * Returns a value object by ID.
     * @param idString ID as string
     * @return the VO
     * @throws WSBusinessException if error in business logic
     * @throws WSDaoException if DB error occurs
     */
    public T getValueObject(String idString) throws WSBusinessException, WSDaoException {
        // Multiple ids are checked first, before any prefix is interpreted.
        if (MultiIdsResolver.isMultiIds(idString)) {
            return MultiIdsResolver.getValueObject(idString, this);
        }
        try {
            T result = null;
            // Prefixes match case-insensitively, but the value after the prefix keeps its original
            // case. The tmp:, ext:, uuid: and code: forms pass the whole string on.
            String idStrLC = idString.toLowerCase();
            if (idStrLC.startsWith("tmp:")) {
                return findItemByTemporaryId(logika(), idString);
            } else if (idStrLC.startsWith("ext:") || idStrLC.startsWith("uuid:")) {
                return findItemByExternalId(logika(), idString);
            } else if (idStrLC.startsWith("code:")) {
                // The code is normalized by the kod validation setting before lookup, so it
                // matches stored codes.
                String codeStr = logika().fixStringValueByValidationSetting("kod", WSToXml.extractCode(idString));
                try {
                    return findByCode(codeStr, logika());
                } catch (WSDaoException ex) {
                    throw new WSBusinessException(ex);
                }
            } else if (idStrLC.startsWith("vatid:")) {
                String vatIdStr = idString.substring("vatid:".length());
                return findByVatId(vatIdStr, logika());
            } else if (idStrLC.startsWith("in:")) {
                String inStr = idString.substring("in:".length());
                return findByIN(inStr, logika());
            } else if (idStrLC.startsWith("ean:")) {
                String eanStr = idString.substring("ean:".length());
                return findByEan(eanStr, logika());
            } else if (idStrLC.startsWith("iban:")) {
                String ibanStr = idString.substring("iban:".length());
                return findByIban(ibanStr, logika());
            } else if (idStrLC.startsWith("plu:")) {
                String pluStr = idString.substring("plu:".length());
                return findByPLU(pluStr, logika());
            } else if (idStrLC.startsWith("key:")) {
                String uuidStr = idString.substring("key:".length());
                // A settings record is looked up by its key, while every other evidence uses the
                // key as a UUID.
                if (logika().getVoClass() == WSSetting.class) {
                    return findByKlic(uuidStr, logika());
                } else {
                    return findByUuid(uuidStr, logika());
                }
            } else if (idStrLC.startsWith("ws:")) {
                String[] subStr = idString.split(":");
                // Exactly three colon-separated parts are required, for example ws:X:12. Another
                // company's UUID in the middle makes it an external id, and this company's UUID
                // makes the last part a numeric id.
                if (subStr.length != 3) {
                    throw new WSBusinessException(logika().getMessage("invalidExtIdFormat", "ExtId má nesprávný tvar %p.", idString));
                }
                if (!subStr[1].equals(project().getNastaveniAPI().getFirmaUUID())) {
                    return findItemByExternalId(logika(), idString);
                } else {
                    result = findById(Integer.parseInt(subStr[2]));
                }
            } else {
                result = findById(Integer.parseInt(idString));
            }
            // Only the numeric lookups reach this check. The prefixed branches return their result
            // directly, even when it is null.
            if (result == null && isThrowExceptionIfNotFound()) {
                throw new WSObjectNotFoundException(idString, logika().getVoClassName(), "idNotFound", "Nebyl nalezen zaznam s ID = %p", idString);
            }
            return result;
        } catch (NumberFormatException ex) {
            throw new WSBusinessException(
                    getVoBL().getMessage("ocekavaneCiselneId", "Je očekáváno číselné ID, ale '%p' není číslo.", idString));
        }
    }
}
