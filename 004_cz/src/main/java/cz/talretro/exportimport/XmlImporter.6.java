package cz.talretro.exportimport;
import cz.talretro.api.ApiHelper;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.PropertyPathException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSMultiValidationException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.WSUtils;
import cz.talretro.util.xml.XmlElementHelper;
import cz.talretro.vo.Dictionary;
import cz.talretro.vo.PathPart;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.WSValueObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Base importer that fills value objects of type T from XML elements and records errors and
 * validation results in the shared import context.
 */
public abstract class XmlImporter<T extends WSValueObject> implements AutoCloseable {
    private static final Logger LOG = LoggerFactory.getLogger(XmlImporter.class);
    protected final ImportContext ctx;
    private boolean testImport = false;
    private final Set<String> changedPropertiesByImport = new HashSet<>();
    private final Set<String> changedPropertiesByPreviousValue = new HashSet<>();
    private final Set<String> importableProperties = new HashSet<>();

    public interface ItemsChangeInfo<T extends WSValueObject> {

        boolean isChangedAny(T valueObject, String... properties);

        /**
         * Builds the change check that afterSetImported receives. It answers false when nothing
         * was recorded for the object, and true as soon as any one of the asked properties was
         * changed. The lookup uses the key rules of the map that is passed in.
         */
        static <T extends WSValueObject> ItemsChangeInfo from(Map<T, Set<String>> changesMap) {
            return (valueObject, properties) -> {
                final Set<String> changedProperties = changesMap.get(valueObject);

                if (WSUtils.isNullOrEmpty(changedProperties)) {
                    return false;
                }

                return changedProperties.stream().anyMatch(Arrays.asList(properties)::contains);
            };
        }
    }
    
    /**
     * Resolves a localized code list entry by its exact code. A null or empty value resolves to
     * null without any lookup. An unknown code throws a validation error bound to propertyName. A
     * change warning is only recorded and does not stop the import. With useVo the lookup is
     * narrowed by valueObject.
     */
    protected WSLokCiselnik getLokCiselnik(T valueObject, String propertyName, String propertyValue, boolean useVo) throws WSDaoException, WSBusinessException {
        WSLokCiselnik pomocnyCiselnik = null;

        String lokCiselnikName = getLokCiselnikName(valueObject, propertyName);
        if (propertyValue != null && !propertyValue.isEmpty()) {
            List<WSLokCiselnik> lokCisItems = logika().readImportableLokCiselnikValues(propertyName, lokCiselnikName, useVo ? valueObject : null);
            for (WSLokCiselnik lokCis : lokCisItems) {
                // The match is exact and case-sensitive, and the first match wins.
                if (lokCis.getKod().equals(propertyValue)) {
                    pomocnyCiselnik = lokCis;
                    break;
                }
            }
            if (pomocnyCiselnik == null) {
                final String msg = logika().getMessage("importXmlNeplatnyCiselnik", "%p není platný kód lokalizovaného číselníku %p.", propertyValue, lokCiselnikName);
                throw new WSValidationException(propertyName, msg);
            }

            logika().getLokCiselnikChangeWarning(valueObject, propertyName, propertyValue)
                    .ifPresent(warning -> addWarning(valueObject, propertyName, warning));

            return pomocnyCiselnik;
        }

        return null;
    }

    // Vnořené kolekce položek, jejichž validace je odložena
    private final Map<WSValueObject, Map<Collection<?>, CollectionInfo>> nestedCollectionsToValidate = new IdentityHashMap<>();

    protected void importSet(T masterVo, String propertyName, Element setElement) throws WSBusinessException {
    }

    /**
     * getElementsByTagName matches descendants at any depth, not only direct children. Collecting
     * into a HashSet drops duplicate keys and does not keep the document order.
     */
    protected void importStringArray(T valueObject, String propertyName, Element voElem, WSValSetting valSetting) throws WSBusinessException {
        final String itemName = ApiHelper.translateToEn(logika().getPrimitiveSetItemName(propertyName), logika().getBeanSetting().getAllPropertiesDictionary());
        NodeList keyNodes = voElem.getElementsByTagName(itemName);

        Set<String> importedKeys = IntStream.range(0, keyNodes.getLength())
                .mapToObj(i -> keyNodes.item(i).getTextContent())
                .collect(Collectors.toCollection(HashSet::new));

        // Unless removeAll is set, the existing values are merged with the imported ones instead
        // of being replaced.
        if (importOldArrayValues(valueObject, voElem)) {
            importedKeys.addAll(Arrays.asList((String[]) valueObject.getValue(propertyName)));
        }

        // A test import stores the raw codes without checking them against the code list.
        if (valSetting.isLokCiselnik() && !testImport) {
            importArrayLokCiselnik(valueObject, propertyName, importedKeys);
        } else {
            valueObject.setValue(propertyName, importedKeys.toArray(new String[0]));
        }
    }

    /**
     * Hook point. By default old values are kept unless removeAll="true" is given.
     */
    protected boolean importOldArrayValues(T valueObject, Element voElem) throws WSDaoException {
        return !isRemoveAll(voElem);
    }

    /**
     * Blank entries are skipped. One unknown code throws before setValue, so the property is
     * either fully replaced or left untouched. The stored order follows the iteration order of
     * propertyValues.
     */
    protected void importArrayLokCiselnik(T valueObject, String propertyName, Collection<String> propertyValues) throws WSDaoException, WSBusinessException {
        List<WSLokCiselnik> lc = new ArrayList<>();
        for (String propertyValue : propertyValues) {
            if (propertyValue != null && !propertyValue.trim().isEmpty()) {
                lc.add(getLokCiselnik(valueObject, propertyName, propertyValue, true));
            }
        }
        valueObject.setValue(propertyName, lc.stream().filter(Objects::nonNull).map(WSLokCiselnik::getKod).toArray(String[]::new));
    }

    public WSValueObjectBLImpl getVoBLForSet(String propertyName) {
        return null;
    }

    /**
     * Only a property that currently holds a Set is imported, and anything else is silently
     * ignored. Items go straight into that set and are saved with the parent.
     */
    protected final <U extends WSValueObject> void importSet(Element setElem, T valueObject, String propertyName,
            WSValueObjectBLImpl<U> setVoBL)
            throws WSBusinessException {
        Object object = valueObject.getValue(propertyName);
        if (object instanceof Set) {
            @SuppressWarnings("unchecked")
            final Set<U> polozky = (Set<U>) object;
            importSetInternal(setElem, valueObject, propertyName, setVoBL, polozky, false);
        }
    }

    /**
     * The set is supplied by the caller and the items are not saved through the parent. They are
     * queued for a separate save instead, with needsManualSave set. A null set does nothing.
     */
    protected final <U extends WSValueObject> void importSetFromOtherSide(Element setElem, T valueObject, String propertyName,
            WSValueObjectBLImpl<U> setVoBL, Set<U> polozky)
            throws WSBusinessException {
        if (polozky != null) {
            importSetInternal(setElem, valueObject, propertyName, setVoBL, polozky, true);
        }
    }

    /**
     * With removeMissing, every existing item that is not matched or imported is removed at the
     * end. The removeAll flag may come either from the attribute or from a child element.
     */
    protected final <U extends WSValueObject> void importSetInternal(Element setElem, T valueObject, String propertyName,
            WSValueObjectBLImpl<U> setVoBL, Set<U> polozky, boolean needsManualSave)
            throws WSBusinessException {
        boolean removeMissing = isRemoveAll(setElem);
        XmlElementHelper setElemHelper = new XmlElementHelper(setElem);
        for (Element removeAllElem : setElemHelper.getChildElementsByTagName("removeAll")) {
            removeMissing = true;
            // The removeAll child is detached so that it is not read as an item when the child
            // elements are listed below.
            setElem.removeChild(removeAllElem);
        }

        // Starts as a copy of all current items when removeMissing is set. Each matched or
        // imported item is then taken out, and whatever is left gets removed.
        Set<U> polozkyToRemove = getPolozkyToRemoveBeforeImport(polozky, removeMissing);

        XmlImporter<U> importerForValidation = null;
        // Keyed by identity, so items that compare equal are still tracked separately.
        Map<WSValueObject, ValidationState> itemsValidationState = new IdentityHashMap<>();

        // Without setVoBL no item is imported, and only the removeAll handling below applies.
        if (setVoBL != null) {
            final XmlImporter<U> polozkaImporter = createSetXmlImporter(valueObject, propertyName, setVoBL);
            importerForValidation = polozkaImporter;
            final Map<U, Set<String>> changedItemPropertiesByImport = new HashMap<>();

            List<Element> childs = setElemHelper.getChildElements();

            // Accepts a wrapper element ending in "-polozka" that holds "-item" children, and
            // imports those children instead. Only the first child is inspected.
            if (!childs.isEmpty() && childs.get(0).getNodeName().endsWith("-polozka")) {
                List<Element> subChilds = new XmlElementHelper(childs.get(0)).getChildElements();
                if (!subChilds.isEmpty() && subChilds.get(0).getNodeName().endsWith("-item")) {
                    childs = subChilds;
                }
            }

            // Changing a relation needs read access to the item form. The check applies only when
            // something would change, that is, with removeAll or with at least one item.
            if (polozkaImporter.isRelationMode() && (removeMissing || !childs.isEmpty()) && !project().hasReadPrivilege(setVoBL.getFormId())) {
                final String msg = logika().getMessage("importXmlNeopravnenyRead", "Pro změnu vazby nemáte oprávnění číst záznamy z evidence %p.", setVoBL.getVoTitle());
                throw new WSBusinessException(msg);
            }

            String setRemoveExtIds = getRemoveExtIdsPrefix(setElem);
            for (Element child : childs) {
                Element subChild = new XmlElementHelper(child).getFirstChildElement();
                if (subChild != null && subChild.getNodeName().endsWith("-polozka")) {
                    child = subChild;
                }

                String itemRemoveExtIds = getRemoveExtIdsPrefix(child);
                // A per-item prefix overrides the one on the set. The value stays in the shared
                // context after the loop.
                ctx.data().setRemoveExtIds(itemRemoveExtIds != null ? itemRemoveExtIds : setRemoveExtIds);

                ImportSaver.ItemForPersister<U> setItem = null;
                boolean mustSave = false;

                try {
                    // Each item gets its own result listener. The finally block removes it again,
                    // so the two calls must stay paired.
                    createNewImportValidationResultListener();
                    U voItem = polozkaImporter.findSubItemForUpdate(child, polozky);
                    if (voItem != null && removeMissing) {
                        polozkyToRemove.remove(voItem);
                    }
                    setItem = polozkaImporter.importItem(child, voItem);

                    if (setItem != null) {
                        // Copied, because the same item importer is reused for every child and its
                        // sets are overwritten.
                        final Set<String> changedProps = new HashSet<>(polozkaImporter.changedPropertiesByImport);
                        final Set<String> previousValueProps = new HashSet<>(polozkaImporter.changedPropertiesByPreviousValue);
                        final Set<String> importableProps = new HashSet<>(polozkaImporter.importableProperties);
                        
                        if (!changedProps.isEmpty()) {
                            changedItemPropertiesByImport
                                    .computeIfAbsent(setItem.getValueObject(), k -> new HashSet<>())
                                    .addAll(changedProps);
                        }
                        itemsValidationState.put(setItem.getValueObject(),
                            new ValidationState(
                                changedProps,
                                previousValueProps,
                                importableProps,
                                child,
                                setItem.getPersistAction(),
                                setItem.isMarkedDoNotModify(),
                                polozkaImporter));
                            polozkaImporter.captureItemValidationContext(setItem.getValueObject());

                        ImportSaver.PersisterItemAction persistAction = setItem.getPersistAction();

                        // A delete action puts the item on the removal list. A saving action is
                        // not queued here. Any other action is queued in voList.
                        if (persistAction instanceof ImportSaver.PersisterItemDeleteAction) {
                            polozkyToRemove.add(setItem.getValueObject());
                        } else if (!(persistAction instanceof ImportSaver.PersisterItemSavingAction)) {
                            ctx.data().voList().add(setItem);
                        }

                        WSValueObject parent = polozkaImporter.getSetItemParent(setItem.getValueObject());
                        // An item already bound to a different parent, as decided by equals, is
                        // rejected.
                        if (parent != null && !parent.equals(valueObject)) {
                            final String msg = logika().getMessage("itemAlreadyLinked", "Položka %p už je navázána na rodičovský objekt [%p], nelze ji navázat na jiný.", collectIds(child), parent);
                            throw new WSBusinessException(msg);
                        }

                        final U childVo = setItem.getValueObject();
                        setVoBL.normalizeData(childVo);
                        validateOrDeferSetItem(polozkaImporter, setItem, child, childVo, needsManualSave);
                        mustSave = true;
                    }
                } catch (WSBusinessException e) {
                    mustSave = false;
                    if (isImportAsGui() || isIgnoreErrors()) {
                        if (e instanceof WSMultiValidationException) {
                            for (WSValidationException ve : ((WSMultiValidationException) e).getExceptions()) {
                                addSetResult(setElem, valueObject, propertyName, setVoBL, child, setItem, ve);
                            }
                        } else {
                            addSetResult(setElem, valueObject, propertyName, setVoBL, child, setItem, e);
                        }
                        if (setItem != null) {
                            mustSave = true;
                        }
                    } else {
                        throw e;
                    }
                } finally {
                    // Runs even when the import failed, so the validation events are always
                    // collected and the listener is always removed.
                    final List<WSValidationResultEvent> validationEvents = getAndRemoveImportValidationResultListener().getEvents();
                    saveValidationEventsForSet(validationEvents, setElem, propertyName, setVoBL, needsManualSave, setItem);

                    polozkaImporter.forgetAliases();
                    polozkaImporter.removeCollectionListeners();

                    // mustSave is true only when setItem is non-null.
                    if (mustSave) {
                        U setObj = setItem.getValueObject();
                        if (needsManualSave) {
                            ctx.data().delayedVoList().add(setItem);
                            markDirty(setObj);
                        } else {
                            // The returned instance may differ from the imported one. It is used
                            // from here on for validation and for removal.
                            setObj = addSetItemToSet(valueObject, propertyName, polozky, setObj, setVoBL);
                            // Pokud je zapnuta odložená validace, odložíme validaci kolekce
                            if (isOdlozenaValidaceEnabled() && shouldDelayCollectionValidation(propertyName)) {
                                // Uložíme kolekci k validaci na konci
                                markCollectionNeedsValidation(polozky, polozkaImporter, propertyName, setElem, itemsValidationState);
                            } else if (isOdlozenaValidaceEnabled()) {
                                // Jinak validujeme položku hned po přidání do kolekce
                                validateSetItemImmediately(polozkaImporter, setItem, setObj, child, valueObject, propertyName, setVoBL, setElem);
                            }
                        }

                        if (removeMissing) {
                            polozkyToRemove.remove(setObj);
                        }
                    }
                }
            }

            afterSetImported(valueObject, propertyName, setVoBL, polozky, polozkyToRemove, ItemsChangeInfo.from(changedItemPropertiesByImport));

            if (!polozkyToRemove.isEmpty()) {
                for (U polozka : polozkyToRemove) {
                    // Lets the item importer react before the leftover items are deleted.
                    polozkaImporter.beforeDeleteVoInstance(polozka);
                }
            }
        }

        if (!polozkyToRemove.isEmpty()) {
            // Removing items changes the collection, so under deferred validation it is scheduled
            // for validation even when no item was imported.
            if (isOdlozenaValidaceEnabled() && importerForValidation != null && !needsManualSave) {
                markCollectionNeedsValidation(polozky, importerForValidation, propertyName, setElem, itemsValidationState);
            }
            if (needsManualSave) {
                for (U polozkaToRemove : polozkyToRemove) {
                    // Deletions of separately saved items are queued as delete actions that carry
                    // the ignore-errors flag.
                    ctx.data().delayedVoList().add(new ImportSaver.ItemForPersister<U>(
                            polozkaToRemove, setVoBL, Collections.emptySet(),
                            new ImportSaver.PersisterItemDeleteAction(isIgnoreErrors())));
                }
            } else {
                removeAllSetItemsFromSet(valueObject, propertyName, polozky, polozkyToRemove);
            }
        }
    }

    /**
     * Separately saved items are validated right away, and the after-validation hook runs only if
     * validation does not throw. Items saved with the parent under deferred validation hand over
     * their nested collections and schedule the hook for later. Otherwise validation happens
     * immediately.
     */
    private <U extends WSValueObject> void validateOrDeferSetItem(
            XmlImporter<U> polozkaImporter,
            ImportSaver.ItemForPersister<U> setItem,
            Element child,
            U childVo,
            boolean needsManualSave) throws WSBusinessException {
        if (needsManualSave) {
            if (isOdlozenaValidaceEnabled()) {
                polozkaImporter.performImportValidation(setItem, child);
            } else {
                polozkaImporter.validateImportedItem(setItem, child);
            }
            polozkaImporter.afterValidationImportedItem(ctx, childVo);
        } else if (isOdlozenaValidaceEnabled()) {
            // Pokud je zapnuta odložená validace a položka se neukládá ručně,
            // uložíme její sub-kolekce k pozdější validaci
            Map<Collection<?>, CollectionInfo> nestedCollections = polozkaImporter.takeCollectionsToValidate();
            if (!nestedCollections.isEmpty()) {
                // Keyed by identity through nestedCollectionsToValidate, and stored only when
                // there is something to validate.
                nestedCollectionsToValidate.put(childVo, nestedCollections);
            }
            // afterValidationImportedItem se spustí až po validaci položky
            polozkaImporter.scheduleAfterValidationCallback(childVo,
                    () -> polozkaImporter.afterValidationImportedItem(ctx, childVo));
        } else {
            // Bez odložené validace validujeme hned
            polozkaImporter.validateImportedItem(setItem, child);
            polozkaImporter.afterValidationImportedItem(ctx, childVo);
        }
    }

    /**
     * Nested collections of the item are validated first. The item itself is validated only if it
     * is dirty. On a tolerated error the item is cleared as not dirty and its callbacks are
     * skipped.
     */
    private <U extends WSValueObject> void validateSetItemImmediately(
            XmlImporter<U> polozkaImporter,
            ImportSaver.ItemForPersister<U> setItem,
            U setObj,
            Element child,
            T valueObject,
            String propertyName,
            WSValueObjectBLImpl<U> setVoBL,
            Element setElem) throws WSBusinessException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("  -> item not added to collection, validating immediately: {}", setObj.getClass().getSimpleName());
        }
        boolean validationSucceeded = true;
        try {
            // Zkontrolovat, jestli položka setObj sama obsahuje nevalidované kolekce
            validateNestedCollections(setObj, LOG.isDebugEnabled() ? "  " : null);
            if (setObj.isDirty()) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("  -> validating item: {}", setObj.getClass().getSimpleName());
                }
                // A fresh persister item that keeps the original persist action and the
                // do-not-modify mark.
                ImportSaver.ItemForPersister<U> itemForValidation = new ImportSaver.ItemForPersister<>(setObj, setVoBL, setItem.getPersistAction());
                if (setItem.isMarkedDoNotModify()) {
                    itemForValidation.markNotModify();
                }
                polozkaImporter.performImportValidation(itemForValidation, child);
            }
        } catch (WSBusinessException e) {
            validationSucceeded = false;
            if (isImportAsGui() || isIgnoreErrors()) {
                addCollectionResults(this, valueObject, propertyName, setVoBL, getParentElement(setElem), child, setItem, e);
                // Chybná položka se označí jako nezměněná
                clearDirty(setObj);
            } else {
                throw e;
            }
        }
        // afterValidationImportedItem se spustí pouze pokud položka projde validací.
        if (validationSucceeded) {
            polozkaImporter.runAfterValidationCallbacks(setObj);
        }
    }

    /**
     * Returns a new set, so later removals never touch polozky. It is empty when removeMissing is
     * false.
     */
    protected <U extends WSValueObject> Set<U> getPolozkyToRemoveBeforeImport(Set<U> polozky, boolean removeMissing) {
        Set<U> polozkyToRemove = new HashSet<>();
        if (removeMissing) {
            polozkyToRemove.addAll(polozky);
        }
        return polozkyToRemove;
    }

    protected <U extends WSValueObject> void saveValidationEventsForSet(
            List<WSValidationResultEvent> validationEvents, Element setElem,
            String propertyName, WSValueObjectBLImpl<U> setVoBL, boolean needsManualSave, ImportSaver.ItemForPersister<U> setItem) throws WSBusinessException {
        // Only items saved with the parent get the set path prefixed and their events passed to
        // the parent listener. The events are always attached to setItem when there is one.
        if (!needsManualSave) {
            for (WSValidationResultEvent ev : validationEvents) {
                PathPart pathPart = createPathPart((Element) setElem.getParentNode(), propertyName, setVoBL.getBeanSetting().getAllPropertiesDictionary());
                ev.addPathPart(buildPath(Collections.singletonList(pathPart)));
            }
            getImportValidationResultListener().addChildrenValidationEvents(validationEvents);
        }
        if (setItem != null) {
            setItem.init(setVoBL, validationEvents);
        }
    }

    protected <U extends WSValueObject> void afterSetImported(T valueObject, String propertyName, WSValueObjectBLImpl<U> setVoBL, Set<U> polozky, Set<U> polozkyToRemove, ItemsChangeInfo<U> itemsChangeInfo) throws WSBusinessException {
    }

    /**
     * A null element or a missing attribute gives false. Only "true", in any letter case, gives
     * true.
     */
    protected final boolean isRemoveAll(Element setElem) {
        String attr = setElem != null ? setElem.getAttribute("removeAll") : null;
        return Boolean.parseBoolean(attr);
    }

    protected final <U extends WSValueObject> void addSetResult(Element setElem, T valueObject, String propertyName,
                                                                WSValueObjectBLImpl<U> setVoBL, Element child,
                                                                ImportSaver.ItemForPersister<U> setItem, WSBusinessException e) throws WSBusinessException {
        addCollectionResult(this, valueObject, propertyName, setVoBL, getParentElement(setElem), child, setItem, e);
    }

    private void addCollectionResults(XmlImporter<?> ownerImporter, WSValueObject valueObject, String propertyName,
                                      WSValueObjectBLImpl<?> setVoBL, Element parentElement, Element child,
                                      ImportSaver.ItemForPersister<?> setItem, WSBusinessException e) throws WSBusinessException {
        if (e instanceof WSMultiValidationException) {
            // Každou validační výjimku zapíšeme zvlášť
            for (WSValidationException validationException : ((WSMultiValidationException) e).getExceptions()) {
                addCollectionResult(ownerImporter, valueObject, propertyName, setVoBL, parentElement, child, setItem, validationException);
            }
            return;
        }
        addCollectionResult(ownerImporter, valueObject, propertyName, setVoBL, parentElement, child, setItem, e);
    }

    /**
     * The item part is added to the exception path before the parent part. The item part is added
     * only when a parent part exists. A parent part needs either a parent element or a value
     * object that can be named by id.
     */
    private void addCollectionResult(XmlImporter<?> ownerImporter, WSValueObject valueObject, String propertyName,
                                     WSValueObjectBLImpl<?> setVoBL, Element parentElement, Element child,
                                     ImportSaver.ItemForPersister<?> setItem, WSBusinessException e) throws WSBusinessException {
        if (e instanceof PropertyPathException) {
            PropertyPathException ppe = (PropertyPathException) e;
            PathPart parentPart = null;

            if (parentElement != null || canBeNamedById(valueObject)) {
                Dictionary parentDictionary = ownerImporter.getVoBL().getBeanSetting().getAllPropertiesDictionary();
                parentPart = parentElement != null
                    ? ownerImporter.createPathPart(parentElement, propertyName, parentDictionary)
                    : ownerImporter.createPathPart(valueObject, propertyName, parentDictionary);
            }

            if (parentPart != null) {
                WSValueObject itemVo = setItem != null ? setItem.getValueObject() : null;
                if (setVoBL != null && (child != null || canBeNamedById(itemVo))) {
                    Dictionary itemDictionary = setVoBL.getBeanSetting().getAllPropertiesDictionary();
                    ppe.getPath().add(child != null
                        ? ownerImporter.createPathPart(child, ppe.getPropertyName(), itemDictionary)
                        : ownerImporter.createPathPart(itemVo, ppe.getPropertyName(), itemDictionary));
                }
                ppe.getPath().add(parentPart);
            }
        }

        // Messages go to the error list of the owning importer, tagged with its current row
        // number.
        ownerImporter.ctx.data().errorList().addAll(
            ownerImporter.buildImportResultMessages(e, setItem, valueObject, ownerImporter.ctx().data().getCurrentRowNum(), null));
    }

    /**
     * Returns null for a null element or when the parent is not an element, for example the
     * document node.
     */
    private Element getParentElement(Element element) {
        if (element != null && element.getParentNode() instanceof Element) {
            return (Element) element.getParentNode();
        }
        return null;
    }
    
    /**
     * Snapshot of one imported item, kept for validation that happens later. capturedBy is the
     * importer that produced the item.
     */
    protected static class ValidationState {
        final Set<String> changedProperties;
        final Set<String> changedPropertiesByPreviousValue;
        final Set<String> importableProperties;
        final Element itemElement;
        final ImportSaver.PersisterItemAction persistAction;
        final boolean markedDoNotModify;
        final XmlImporter<?> capturedBy;
        
        ValidationState(Set<String> changedProperties, Set<String> changedPropertiesByPreviousValue, Set<String> importableProperties, Element itemElement,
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
     * Describes one collection whose validation is deferred, along with the importers and the
     * per-item state needed to report errors with the correct path.
     */
    private static class CollectionInfo {
        final XmlImporter<?> ownerImporter;
        final XmlImporter<?> importer;
        final String propertyName;
        final Element parentElement;
        final String pathPrefix;
        final Map<WSValueObject, ValidationState> itemsValidationState;

        CollectionInfo(XmlImporter<?> ownerImporter, XmlImporter<?> importer, String propertyName, Element parentElement, String pathPrefix,
                       Map<WSValueObject, ValidationState> itemsValidationState) {
            this.ownerImporter = ownerImporter;
            this.importer = importer;
            this.propertyName = propertyName;
            this.parentElement = parentElement;
            this.pathPrefix = pathPrefix;
            this.itemsValidationState = itemsValidationState;
        }
    }
}
