package cz.talretro.exportimport;

import cz.talretro.api.ImportResultMessage;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.PropertyPathException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSMultiValidationException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.ExtIdHelper;
import cz.talretro.util.WSValueObjectUtils;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.util.xml.XmlElementHelper;
import cz.talretro.vo.Dictionary;
import cz.talretro.vo.WSExtIdable;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.WSValueObject;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Importer jednoho voBL.
 */
public abstract class XmlImporter<T extends WSValueObject> implements AutoCloseable {
    private static final Logger LOG = LoggerFactory.getLogger(XmlImporter.class);

    protected final int formId;
    protected final ImportContext ctx;

    protected static class ValidationState {
        final Set<String> changedProperties;
        final Set<String> changedPropertiesByPreviousValue;
        final Set<String> importableProperties;
        final Element itemElement;
        final ImportSaver.PersisterItemAction persistAction;

        /**
         * Flag indicating whether the item was marked as doNotModify.
         */
        final boolean markedDoNotModify;

        /**
         * The importer that captured this validation state.
         */
        final XmlImporter<?> capturedBy;

        ValidationState(Set<String> changedProperties, Set<String> changedPropertiesByPreviousValue,
                Set<String> importableProperties, Element itemElement, ImportSaver.PersisterItemAction persistAction,
                boolean markedDoNotModify, XmlImporter<?> capturedBy) {
            this.changedProperties = changedProperties;
            this.changedPropertiesByPreviousValue = changedPropertiesByPreviousValue;
            this.importableProperties = importableProperties;
            this.itemElement = itemElement;
            this.persistAction = persistAction;
            this.markedDoNotModify = markedDoNotModify;
            this.capturedBy = capturedBy;
        }
    }

    private static class CollectionInfo {
        final XmlImporter<?> ownerImporter;
        final XmlImporter<?> importer;
        final String propertyName;
        final Element parentElement;
        final String pathPrefix;
        final Map<WSValueObject, ValidationState> itemsValidationState;

        CollectionInfo(XmlImporter<?> ownerImporter, XmlImporter<?> importer, String propertyName,
                Element parentElement, String pathPrefix, Map<WSValueObject, ValidationState> itemsValidationState) {
            this.ownerImporter = ownerImporter;
            this.importer = importer;
            this.propertyName = propertyName;
            this.parentElement = parentElement;
            this.pathPrefix = pathPrefix;
            this.itemsValidationState = itemsValidationState;
        }
    }

    /**
     * Accessor that provides property value as String.
     * Used for active properties (simple type fields on the VO).
     */
    interface PropertyValueAccessor {
        String getValue(String propertyName) throws WSBusinessException;
    }

    /**
     * Accessor that provides property value as Element.
     * Used for complex type fields (collections, nested objects).
     */
    interface SetElementAccessor {
        Element getElement(String propertyName) throws WSBusinessException;
    }

    /**
     * Keyed by identity, not equals. Two different collections with equal contents, such as two
     * empty sets, must stay separate entries. A mutable collection's hashCode also changes as
     * items are added, which would lose it in a hashing map.
     */
    private final Map<Collection<?>, CollectionInfo> collectionsToValidate = new IdentityHashMap<Collection<?>, CollectionInfo>();

    /**
     * Collections whose items are validated right after the owning item,
     * unless deferred validation is enabled.
     */
    private final Map<String, Collection<?>> immediateCollectionsToValidate = new LinkedHashMap<String, Collection<?>>();

    /**
     * Keyed by VO identity, so distinct instances are kept apart however their equals and hashCode
     * are defined.
     */
    private final Map<WSValueObject, List<Runnable>> afterValidationCallbacks = new IdentityHashMap<WSValueObject, List<Runnable>>();

    private final Map<WSValueObject, Map<Collection<?>, CollectionInfo>> nestedCollectionsToValidate = new IdentityHashMap<WSValueObject, Map<Collection<?>, CollectionInfo>>();

    /**
     * Element of the VO whose set property is currently being imported.
     */
    private Element currentImportElement;

    /**
     * Nesting depth of collection item validation, used to indent debug output.
     */
    private int validationDepth = 0;

    /**
     * Imports element into specified voBL property. The property value is
     * obtained from <code>propertyValueAccessor</code>.
     */
    protected void importProperty(Element voElem, T valueObject, String propertyName,
            PropertyValueAccessor propertyValueAccessor, SetElementAccessor setElementAccessor)
            throws WSBusinessException {

        if (LOG.isDebugEnabled())
            LOG.debug("importProperty(voElem={}, valueObject, propertyName={}, " +
                    "propertyValueAccessor, setElementAccessor)", voElem, propertyName);

        // Properties without edit privilege for this form are skipped silently, and no error is
        // recorded.
        if (!project().hasEditablePrivilege(formId, valueObject, propertyName))
            return;

        String propertyValue = null;
        try {

            if (logika().isActiveProperty(propertyName)) {
                propertyValue = propertyValueAccessor.getValue(propertyName);

                onImportItemValue(valueObject, voElem, propertyName, propertyValue);
            } else {
                Element propertyElem = setElementAccessor.getElement(propertyName);

                // A missing element leaves the property unchanged.
                if (propertyElem != null) {
                    WSValSetting valSetting = logika().getValidationSetting(propertyName);
                    // The previous element is restored in finally, so a nested set import, or one
                    // that throws, leaves currentImportElement as it was before.
                    Element previousElement = currentImportElement;
                    try {
                        currentImportElement = voElem;
                        // typ 9 s polozkami typu 0 se importuje jako pole retezcu
                        if (valSetting != null && valSetting.getTypeId() == 9) {
                            if (valSetting.getItemTypeId() == 0) {
                                importStringArray(valueObject, propertyName, propertyElem, valSetting);
                            }
                        } else {
                            importSet(valueObject, propertyName, propertyElem);
                        }
                    } finally {
                        currentImportElement = previousElement;
                    }
                }
            }
        } catch (WSBusinessException ex) {
            // The property name goes through restoreAlias before it is put into the error.
            propertyName = restoreAlias(propertyName);

            final WSPropertyImportException pie;
            if (ex instanceof WSPropertyImportException)
                pie = (WSPropertyImportException) ex;
            else {
                // Long values are cut for the error message: a 300-character value becomes its
                // first 197 characters followed by "...". A null value, as for set properties,
                // stays null.
                String propVal = StringUtils.abbreviate(propertyValue, 200);
                pie = new WSPropertyImportException(propertyName, propVal, ex
                        .getLocalizedMessage(), ex);
            }

            // With ignore-errors on, the error is recorded as a result for this VO and the import
            // goes on with the next property.
            if (!isIgnoreErrors())
                throw pie;

            addResult(voElem, valueObject, null, ctx.data().getCurrentIds(), ex);
        }
    }

    protected Element getFirstChildElementByPrefferedTagName(WSValueObject vo,
            XmlElementHelper voElemHelper, String propertyName)
            throws WSBusinessException {
        List<String> propertyList = new ArrayList<String>();

        Set<XmlAliases.Alias> aliases = XmlAliases.aliasesFor(vo.getVoClass(), WSValueObjectUtils.getModulValue(vo),
                propertyName);
        // Lookup order is: non-deprecated aliases, then the property's own name, then deprecated
        // aliases. For property "x" with alias A and deprecated alias B, the tags are tried as A,
        // x, B, and the first element found wins.
        for (XmlAliases.Alias aliase : aliases) {
            if (!aliase.isDeprecated()) {
                propertyList.add(aliase.getName());
            }
        }

        propertyList.add(propertyName);

        for (XmlAliases.Alias aliase : aliases) {
            if (aliase.isDeprecated()) {
                propertyList.add(aliase.getName());
            }
        }

        for (String property : propertyList) {
            Element child = voElemHelper.getFirstChildElementByTagName(property);
            if (child != null) {
                // An alias is remembered only when the matching tag is not the property's own
                // name.
                if (!property.equals(propertyName)) {
                    rememberAlias(propertyName, property);
                }
                return child;
            }
        }
        return null;
    }

    /**
     * Vrati hodnotu atributu z XML elementu.
     * 
     * @param voElem
     *            XML element, odkud se ma hodnota nacist
     * @param name
     *            nazev atributu
     * @return hodnota atributu malymi pismeny
     */
    protected String getAttributeValueLowerCase(Element voElem, String name) {
        // DOM getAttribute returns an empty string for a missing attribute. trimToNull turns that,
        // or whitespace only, into null, so " Ignore " gives "ignore" and a missing attribute
        // gives null.
        return StringUtils.lowerCase(StringUtils.trimToNull(voElem.getAttribute(name)));
    }

    /**
     * Smaze vsechna externi id, ktera odpovidaji <code>prefixu</code> a
     * nejsou obsazena v <code>currentIds</code>.
     * 
     * @param prefix
     *            prefix externiho id 
     * @param valueObject
     *            vo, ze ktereho se maze
     * @param currentIds
     *            seznam externich id, ktera se nemazou
     * @throws WSBusinessException
     *             pri chybe
     */
    protected void removeExternalIdsByPrefix(String prefix, T valueObject,
            Set<String> currentIds) throws WSBusinessException {
        if (prefix == null)
            return;

        // Accepts the prefix with or without the marker: "abc" becomes "ext:abc", while "ext:abc"
        // is used as given.
        String extIdPrefixToRemove = (prefix.startsWith("ext:") ? prefix : "ext:" + prefix);

        ExtIdHelper<T, ? extends WSExtIdable> extIdHelper = getAndCheckExternalIdHelper(valueObject);
        // When the VO does not support external ids, an error is added to the import error list
        // and nothing is removed.
        if (extIdHelper == null)
            return;
        List<? extends WSExtIdable> allExternalId = extIdHelper.getAllExternalId(valueObject);
        extIdHelper.getExternalIdBl();

        for (WSExtIdable extIdable : allExternalId) {
            String extIdCode = extIdable.getExtId();
            // A plain string prefix match: prefix "ab" becomes "ext:ab", which also matches
            // "ext:abc1". Ids listed in currentIds are kept.
            if (extIdCode.startsWith(extIdPrefixToRemove) && !currentIds.contains(extIdCode)) {
                valueObject.getExtIds().remove(extIdable);
            }
        }
    }

    private ExtIdHelper<T, ? extends WSExtIdable> getAndCheckExternalIdHelper(WSValueObject valueObject) {
        ExtIdHelper<T, ? extends WSExtIdable> helper = logika().getExternalIdHelper();
        if (helper == null || helper.getExternalIdPropertyName() == null) {
            String msg = logika().getMessage("importXmlObjektNepodporujeExterniId",
                "%p nepodporuje extern\u00ed id.", logika().getVoTitle());
            msg = appendToErrorMessage(msg, null, valueObject);
            ctx.data().errorList().add(new ImportResultMessage("id", null, msg));
            return null;
        }
        return helper;
    }
    
    /**
     * Validates the imported item and, unless deferred validation is enabled,
     * the items of the immediately validated collections.
     */
    protected void validateImportedItem(ImportSaver.ItemForPersister<T> item, Element elem)
            throws WSBusinessException {
        
        // Items marked doNotModify skip validation completely, including their immediately
        // validated collections.
        if (item.isMarkedDoNotModify()) {
            return;
        }
        logika().validate(item.getValueObject());

        // With deferred validation the immediate collections are not validated here; their items
        // are reached through the collection validation instead.
        if (!isOdlozenaValidaceEnabled()) {
            // Validate items of the immediately validated collections
            validateImmediateCollectionItems();
        }
    }

    /**
     * Validates the item (when dirty) and then the collections imported for it.
     */
    protected final void performImportValidation(ImportSaver.ItemForPersister<T> item, Element elem)
            throws WSBusinessException {
        if (item.isMarkedDoNotModify()) {
            return;
        }

        T valueObject = item.getValueObject();
        final boolean logDebug = LOG.isDebugEnabled();
        // Two spaces per nesting level, e.g. depth 2 gives four spaces. The indent is built only
        // when debug logging is on.
        final String indent = logDebug ? "  ".repeat(this.validationDepth) : null;

        if (logDebug) LOG.debug("{}performImportValidation: {} (dirty={}, collectionsToValidate={})",
                indent, valueObject.getClass().getSimpleName()+"#"+valueObject.getId(),
                valueObject.isDirty(), collectionsToValidate);

        try {
            // Only validate this item if it's dirty
            if (valueObject.isDirty()) {
                if (logDebug) LOG.debug("{}  -> calling validateImportedItem on parent", indent);
                // Call for the parent VO
                validateImportedItem(item, elem);
                // Run after-validation callbacks registered for this VO
                runAfterValidationCallbacks(valueObject);
                if (logDebug) LOG.debug("{}  -> parent validation complete", indent);
            } else {
                if (logDebug) LOG.debug("{}  -> skipping parent validation (not dirty)", indent);
            }

            // Collections are validated even when the parent itself is not dirty, because their
            // items may be dirty on their own.
            validateImportedSets(valueObject);

            // Reached only when neither the parent nor its collections threw, so the dirty flag is
            // cleared only after a fully successful validation.
            if (valueObject.isDirty()) {
                // Validation completed without errors, clear DIRTY flag.
                clearDirty(valueObject);
                if (logDebug) LOG.debug("{}  -> validation complete, dirty cleared", indent);
            }

        } finally {
            // Runs even when validation throws, so no pending collections, nested collections or
            // callbacks of this VO leak into the next item. The whole collectionsToValidate map is
            // cleared, not only the entries of this VO. Normally takeCollectionsToValidate has
            // already emptied it; this covers a throw before that point.
            this.collectionsToValidate.clear();
            this.nestedCollectionsToValidate.remove(valueObject);
            this.afterValidationCallbacks.remove(valueObject);
        }

    }

    /**
     * Hook allowing subclasses to exclude collection items from validation.
     */
    protected boolean isCollectionItemValidatable(String setPropertyName, WSValueObject item) {
        return true;
    }

    /**
     * Validates collections recorded in collectionsToValidate.
     */
    protected void validateImportedSets(T valueObject) throws WSBusinessException {
        // The pending collections are copied and cleared before the loop. Validating an item can
        // call back into this same importer and record new collections while the loop is still
        // iterating. Iterating the live IdentityHashMap would then fail fast with
        // ConcurrentModificationException.
        Map<Collection<?>, CollectionInfo> collections = takeCollectionsToValidate();
        final String indent = LOG.isDebugEnabled() ? "  ".repeat(this.validationDepth) : null;
        if (LOG.isDebugEnabled()) LOG.debug("{}validateImportedSets: {} has {} collections to validate",
                indent, valueObject.getClass().getSimpleName()+"#"+valueObject.getId(), collections.size());
        for (Map.Entry<Collection<?>, CollectionInfo> entry : collections.entrySet()) {
            CollectionInfo info = entry.getValue();
            validateCollectionItems(valueObject, entry.getKey(), info, indent);
        }
    }

    /**
     * Validates the nested collections recorded for the given VO.
     */
    private void validateNestedCollections(WSValueObject valueObject, String indent)
            throws WSBusinessException {
        // Remove nested collections from map so they won't be validated again
        final Map<Collection<?>, CollectionInfo> nestedCollections =
                nestedCollectionsToValidate.remove(valueObject);
        if (nestedCollections != null) {
            if (indent != null && LOG.isDebugEnabled())
                LOG.debug("{}  -> validating {} nested collections", indent, nestedCollections.size());
            // Validate nested collections
            for (Map.Entry<Collection<?>, CollectionInfo> nestedEntry: nestedCollections.entrySet()) {
                CollectionInfo info = nestedEntry.getValue();
                validateCollectionItems(valueObject, nestedEntry.getKey(), info, indent);
            }
        }
    }

    private void validateCollectionItems(WSValueObject parentValueObject,
            Collection<?> collection, CollectionInfo info, String indent)
            throws WSBusinessException {
        final XmlImporter<?> importer = info.importer;
        final String propertyName = info.propertyName;
        final String pathPrefix = info.pathPrefix;
        WSValueObjectBLImpl<?> setBL = importer.getVoBL();
        if (LOG.isDebugEnabled()) LOG.debug(
                "{}  -> validating collection '{}' with {} items (BL: {})",
                indent, propertyName, collection.size(), setBL.getClass().getSimpleName());

        for (Object item : collection) {
            if (!(item instanceof WSValueObject)) {
                continue;
            }
            final WSValueObject setItem = (WSValueObject) item;

            // Get validation state for this specific item (if tracked)
            final ValidationState state = info.itemsValidationState != null
                    ? info.itemsValidationState.get(setItem) : null;

            // Restore the importer's state for this item
            importer.restoreItemImportState(state);

            // Restore importer reference on item, using the importer that captured the state when known
            importer.restoreItemValidationContext(setItem, state != null ? state.capturedBy : null);

            // Only untracked items (no ValidationState) are passed to the owner's
            // isCollectionItemValidatable hook. When the hook rejects such a dirty item, its dirty
            // flag is cleared, so it is neither validated here nor later. Tracked items are always
            // validated when dirty.
            if (state == null
                    && setItem.isDirty()
                    && !info.ownerImporter.isCollectionItemValidatable(propertyName, setItem)) {
                importer.clearDirty(setItem);
            }

            boolean validationSucceeded = true;
            if (setItem.isDirty()) {
                if (LOG.isDebugEnabled()) LOG.debug(
                    "{}    -> validating item {} (dirty=true)",
                    indent, setItem.getClass().getSimpleName()+"#"+setItem.getId());

                // The depth is only used for log indentation and is always restored in the
                // finally.
                this.validationDepth++;
                try {
                    // Start new event accumulation for this sub-VO's validation
                    importer.createNewImportValidationResultListener();
                    @SuppressWarnings("unchecked")
                    final XmlImporter<WSValueObject> typedImporter = (XmlImporter<WSValueObject>) importer;
                    final ImportSaver.ItemForPersister<WSValueObject> itemForValidation =
                            new ImportSaver.ItemForPersister<WSValueObject>(setItem, setBL, state != null ? state.persistAction : null);
                    // Transfer markNotModify from import state
                    if (state != null && state.markedDoNotModify) {
                        itemForValidation.markNotModify();
                    }
                    try {
                        // Validate nested collections before the item itself
                        validateNestedCollections(setItem, indent != null ? indent + "  " : null);
                        // Recursive call for nested items
                        if (LOG.isDebugEnabled()) LOG.debug("{}      -> calling performImportValidation on item", indent);
                        typedImporter.performImportValidation(itemForValidation, 
                                state != null ? state.itemElement : null);
                    } catch (WSBusinessException e) {
                        validationSucceeded = false;

                        // In GUI import or ignore-errors mode the failure is recorded and the
                        // item's dirty flag is cleared, so later passes do not validate it again.
                        // validationSucceeded stays false, so its after-validation callbacks are
                        // skipped. Otherwise validation errors are rethrown with the collection
                        // path added, and any other business exception propagates unchanged.
                        if (info.ownerImporter.isImportAsGui() || info.ownerImporter.isIgnoreErrors()) {
                            addCollectionResults(info.ownerImporter, parentValueObject, propertyName, setBL,
                                    info.parentElement, state != null ? state.itemElement : null, 
                                    itemForValidation, e);
                            importer.clearDirty(setItem);
                        } else {
                            if (e instanceof WSMultiValidationException) {
                                throw addCollectionPath((WSMultiValidationException) e, state,
                                        setItem, propertyName, setBL);
                            } else if (e instanceof WSValidationException) {
                                throw addCollectionPath((WSValidationException) e, state,
                                        setItem, propertyName, setBL);
                            } else {
                                throw e;
                            }
                        }
                    } finally {
                        // Move events collected for this item to the importer, prefixed with the collection path
                        final List<WSValidationResultEvent> validationEvents = 
                                importer.getAndRemoveImportValidationResultListener().getEvents();
                        for (WSValidationResultEvent ev: validationEvents) {
                            ev.addPathPart(pathPrefix);
                        }
                        importer.addValidationEvents(validationEvents);
                    }

                    if (indent != null && validationSucceeded && LOG.isDebugEnabled()) {
                        LOG.debug("{}    -> item validation complete, dirty cleared", indent);
                    }
                } finally {
                    this.validationDepth--;
                }
            } else {
                if (indent != null && LOG.isDebugEnabled()) LOG.debug(
                    "{}    -> skipping item {} (dirty=false)",
                    indent, setItem.getClass().getSimpleName()+"#"+setItem.getId());
            }

            // Also runs for items that were not dirty, because validationSucceeded is only cleared
            // when validation actually failed.
            if (validationSucceeded) {
                importer.runAfterValidationCallbacks(setItem);
            }
        }
    }

    private void validateImmediateCollectionItems() throws WSBusinessException {
        for (Map.Entry<String, Collection<?>> entry : this.immediateCollectionsToValidate.entrySet()) {
            final String setPropertyName = entry.getKey();
            // When no BL is found for the set, its items are left unvalidated and only a debug
            // message is logged.
            final WSValueObjectBLImpl setBL = getVoBLForSet(setPropertyName);
            if (setBL != null) {
                // Validate each item and add parent context to exceptions
                for (Object item : entry.getValue()) {
                    if (item instanceof WSValueObject) {
                        // Here the hook applies to every item, tracked or not; rejected items are
                        // skipped without touching their dirty flag.
                        if (!isCollectionItemValidatable(setPropertyName, (WSValueObject) item))
                            continue;
                        validateImmediateCollectionItem(setBL, setPropertyName, (WSValueObject) item);
                    }
                }
            } else {
                // No BL found, nothing to validate
                LOG.debug("validateImmediateCollectionItems: no BL for collection {} (getVoBLForSet " +
                        "returned null), {} item(s) left unvalidated", setPropertyName, entry.getValue().size());
            }
        }

    }

    private void validateImmediateCollectionItem(WSValueObjectBLImpl setBL, final String setPropertyName,
                WSValueObject item) throws WSBusinessException {
        try {
            // Only validation exceptions get the collection path; other business exceptions
            // propagate unchanged.
            setBL.validate(item);
        } catch (WSMultiValidationException e) {
            throw addCollectionPath(e, null, item, setPropertyName, setBL);
        } catch (WSValidationException e) {
            throw addCollectionPath(e, null, item, setPropertyName, setBL);
        }
    }

    private WSMultiValidationException addCollectionPath(WSMultiValidationException exception,
            ValidationState state, WSValueObject setItem, String collectionPropertyName,
            WSValueObjectBLImpl<?> setBl) throws WSBusinessException {
        WSMultiValidationException result = new WSMultiValidationException();
        // Each inner exception is wrapped with the collection property as its property. It keeps
        // its original path, and the item part is appended after it, so a path [a] becomes [a,
        // item part].
        for (WSValidationException validationException : exception.getExceptions()) {
            WSValidationException withPath = new WSValidationException(
                    collectionPropertyName, validationException.getMessage(), validationException);

            withPath.getPath().addAll(validationException.getPath());
            addCollectionItemPath(withPath, validationException.getPropertyName(), state, setItem, setBl);
            result.addException(withPath);
        }
        return result;
    }

    private WSPropertyImportException addCollectionPath(WSValidationException exception,
            ValidationState state, WSValueObject setItem, String collectionPropertyName, WSValueObjectBLImpl<?> setBl)
                    throws WSBusinessException {
        WSPropertyImportException result = new WSPropertyImportException(
                collectionPropertyName, null, exception.getMessage(), exception);

        result.getPath().addAll(exception.getPath());
        addCollectionItemPath(result, exception.getPropertyName(), state, setItem, setBl);
        return result;
    }

    /**
     * Adds collection item path part to the exception.
     * The path part is added only when the item's element is known or the item can be named by id.
     */
    private void addCollectionItemPath(PropertyPathException exception, String itemPropertyName,
            ValidationState state, WSValueObject setItem, WSValueObjectBLImpl<?> setBl)
            throws WSBusinessException {
        final Element itemElement = (state != null ? state.itemElement : null);
        // When the item has neither an XML element nor can be named by id, no item part is added,
        // and the path ends at the collection.
        if (itemElement == null && !canBeNamedById(setItem))
            return;

        Dictionary dictionary = setBl.getBeanSetting().getAllPropertiesDictionary();
        exception.getPath().add(
                itemElement != null
                        ? createPathPart(itemElement, itemPropertyName, dictionary)
                        : createPathPart(setItem, itemPropertyName, dictionary));
    }

    private Map<Collection<?>, CollectionInfo> takeCollectionsToValidate() {
        // Make a copy of the collections to prevent recursive changes from spoiling it
        Map<Collection<?>, CollectionInfo> result = new IdentityHashMap<Collection<?>, CollectionInfo>(collectionsToValidate);
        this.collectionsToValidate.clear();
        return result;
    }
    
    /**
     * Vraci obsah TAGu dane property (pripadne jejiho aliasu).
     * 
     * @param voElem
     *            element VO
     * @param vo 
     *            value object ktery se importuje
     * @param propertyName
     *            jmeno property, kterou hledame
     * @return obsah TAGu nebo null
     */
    protected final String getNodeContent(Element voElem, WSValueObject vo,
            String propertyName) throws WSBusinessException {
        try {
            return getNodeContent(voElem, vo.getVoClass(), 
                    WSValueObjectUtils.getModulValue(vo), propertyName);
        } catch (WSXMLUncorrectException e) {
            throw new WSBusinessException(e);
        }
    }

    /**
     * Vraci obsah TAGu dane property (pripadne jejiho aliasu).
     * <p>
     * Pouzivejte, je-li potreba pracovat s tridou VO, nikoliv s instanci VO.
     * 
     * @param voElem
     *            element VO
     * @param voClass
     *            trida value objectu, ktery se importuje
     * @param propertyName
     *            jmeno property, kterou hledame
     * @return obsah TAGu nebo null
     */
    protected final String getNodeContent(Element voElem, Class<? extends WSValueObject> voClass,
            String propertyName) throws WSXMLUncorrectException {
        return getNodeContent(voElem, voClass, null, propertyName);
    }

    /**
     * Vraci obsah TAGu dane property (pripadne jejiho aliasu).
     * 
     * @param voElem
     *            element VO
     * @param voBL
     *            business logika value objektu, ktery se importuje
     * @param propertyName
     *            jmeno property, kterou hledame
     * @return obsah TAGu nebo null
     */
    @SuppressWarnings("unchecked")
    protected final String getNodeContent(Element voElem, WSValueObjectBL<?> voBL,
            String propertyName) throws WSBusinessException {
        try {
            return getNodeContent(voElem, (Class<? extends WSValueObject>) voBL.getVoClass(), 
                    voBL.getModulKey(), propertyName);
        } catch (WSXMLUncorrectException e) {
            throw new WSBusinessException(e);
        }
    }

    private String getInternalNodeContent(Element voElem, String propertyName) throws WSXMLUncorrectException {
        // getElementsByTagName searches all descendants in document order, not only direct
        // children, so a nested element with the same tag name can be the one found.
        NodeList nl = voElem.getElementsByTagName(propertyName);
        final Element elem = (Element) nl.item(0);
        if (elem == null)
            return null;

        // An element marked import="ignore" (compared after trim and lowercasing) is treated as
        // absent. The caller then goes on to try the aliases of the property.
        String importAction = getAttributeValueLowerCase(elem, "import");
        if ("ignore".equalsIgnoreCase(importAction)) {
            return null;
        } else {
            final String result = WSXMLLoader.getNodeContent(voElem, propertyName, false, false);
            return result;
        }
    }

    private String getNodeContent(final Element voElem,
            final Class<? extends WSValueObject> voClass, final String modul, String propertyName)
            throws WSXMLUncorrectException {
        String result = getInternalNodeContent(voElem, propertyName);

        // Aliases are tried only when the VO class is known; the first alias that yields content
        // wins and is remembered.
        if (result == null && voClass != null) {
            for (XmlAliases.Alias alias : XmlAliases.aliasesFor(voClass, modul, propertyName)) {
                result = getInternalNodeContent(voElem, alias.getName());
                if (result != null) {
                    rememberAlias(propertyName, alias.getName());
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Je volano pred zpracovanim vo.
     * 
     * @param voElem
     *            element s VO
     * @param valueObject
     *            zpracovany vo
     */
    protected void beforeParse(Element voElem, T valueObject) throws WSBusinessException {
    }

    /**
     * Metoda vytvori akci, podle ktere se provede persistence
     * 
     * @param voElem
     *            element s VO
     * @param valueObject
     *            zpracovany vo
     */
    protected ImportSaver.PersisterItemAction buildPersisterItemAction(Element voElem,
            T valueObject) throws WSBusinessException {
        // By default every item is saved.
        return new ImportSaver.PersisterItemSavingAction();
    }

    /**
     * Importuje stitky pro zadanou property. Ve vychozim stavu nedela nic
     * (metoda je urcena pro prepsani potomky).
     */
    protected void importStitky(T valueObject, String propertyName, String propertyValue, Element voElem)
            throws WSDaoException, WSBusinessException {
    }

    /**
     * Vraci jmeno lokalizacniho ciselniku pro zadanou property. Defaultne
     * vraci jmeno z logiky. Lze prepsat v potomcich.
     * 
     * @param propertyName
     *            vlastnost, pro kterou se LC hleda
     * @return jmeno LC
     */
    protected String getLokCiselnikName(T valueObject, String propertyName) {
        return this.logika().getLokCiselnikName(propertyName);
    }

    protected void importLokCiselnik(T valueObject, String propertyName, String propertyValue)
            throws WSDaoException, WSBusinessException {
        WSLokCiselnik lc = getLokCiselnik(valueObject, propertyName, propertyValue, false);
        // When no localized entry is found, the property is set to null.
        valueObject.setValue(propertyName, lc != null ? lc.getKod() : null);
    }

}
