/*
 * Turns an XML import document into value objects ready for persisting. The root tag's attributes
 * set the shared import settings. Each top-level element is then either handled by this importer
 * or passed to an importer for its own evidence, filled property by property, with nested
 * collections filled by child importers. Results are persister entries gathered in the context
 * data, with errors and statistics kept alongside. Validation runs right after an item, or is
 * deferred through dirty flags and recorded collections. Per-item state (aliases, changed
 * properties, listeners, pending collections) lives in this instance and is cleared after every
 * top-level item.
 */
package cz.talretro.exportimport;
import cz.talretro.WSProject;
import cz.talretro.api.ApiHelper;
import cz.talretro.api.EvidenceType;
import cz.talretro.api.ImportResultMessage;
import cz.talretro.api.Question;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSValSetting;
import cz.talretro.config.val.WSValSettingConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.service.EvidenceTypeMapping;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.ImportLicenseCompliance;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.stapler.export.XMLStreamReaderWrapper;
import cz.talretro.stapler.export.XMLStreamReaderWrapperImpl;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSModel;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.Dictionary;
import cz.talretro.vo.WSIdable;
import cz.talretro.vo.WSValueObject;
import java.beans.PropertyChangeListener;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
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
import javax.xml.parsers.DocumentBuilder;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import cz.talretro.dao.WSObjectNotFoundException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.ConcurrentAccessException;
import cz.talretro.service.PropertyPathException;
import cz.talretro.service.WSMultiValidationException;
import cz.talretro.service.WSValidationException;
import cz.talretro.util.WSToXml;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.Modifiable;
import cz.talretro.vo.PathPart;
import cz.talretro.vo.WSBeanSetting;
import cz.talretro.vo.WSBeanSettingFactory;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSSetting;
import jakarta.persistence.Transient;
import java.lang.reflect.Method;
import org.w3c.dom.Attr;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.WSBeanAccessibility;
import cz.talretro.util.xml.XmlElementHelper;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Optional;
import cz.talretro.FunctionWithWSBusinessException;
import cz.talretro.api.actions.Action;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValueObjectUtils;
import cz.talretro.vo.WSCiselnikAPI;
import cz.talretro.vo.WSEanable;
import cz.talretro.vo.WSHashable;
import cz.talretro.vo.WSINable;
import cz.talretro.vo.WSIbanable;
import cz.talretro.vo.WSPluable;
import cz.talretro.vo.WSVatIdable;
import cz.talretro.util.ExtIdHelper;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.vo.WSExtIdable;
import cz.talretro.vo.WSLokCiselnik;
import org.w3c.dom.NodeList;
import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import cz.talretro.util.WSMath;
import java.time.Year;
import javax.xml.bind.DatatypeConverter;
import cz.talretro.api.Answer;
import cz.talretro.api.QuestionType;
import cz.talretro.service.WSValidationResultListener;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.WSKlicable;
import cz.talretro.vo.WSUuidable;
import java.util.regex.Pattern;
import org.apache.commons.lang3.ObjectUtils;

/**
 * Subclasses supply lookups, filters, external ids, actions and child importers. An instance keeps
 * per-item state in plain fields and maps, so one instance handles one item at a time, and a
 * parent importer reuses one child importer for all items of a collection.
 */
public abstract class XmlImporter<T extends WSValueObject> implements AutoCloseable {
    private static final Logger LOG = LoggerFactory.getLogger(XmlImporter.class);

    private static final int MAX_ERROR_VALUE_LENGTH = 200;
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

    /**
     * These names are the attributes read from item elements. Several methods read the same names
     * through string literals, so changing a constant here does not change what those methods
     * read.
     */
    public static final String IMPORT_FILTER_ATTR = "filter";
    public static final String IMPORT_CREATE_ATTR = "create";
    public static final String IMPORT_UPDATE_ATTR = "update";
    public static final String IMPORT_IF_NOT_FOUND_ATTR = "if-not-found";
    public static final String IMPORT_IMPORT_ATTR = "import";
    public static final String IMPORT_SOURCE = "source";
    public static final String IMPORT_OUTPUT_PARAMS = "outputParameters";
    /**
     * readTopLevelAttribs reads migration, ignore-errors, atomic and batch from the root tag. The
     * remaining values serve per-element attributes such as create, update and if-not-found.
     */
    public static final String MODE_MIGRATION = "migration";
    public static final String MODE_IGNORE_ERRORS = "ignore-errors";
    public static final String MODE_VALUE_FALSE = "false";
    public static final String MODE_VALUE_TRUE = "true";
    public static final String MODE_ATOMIC = "atomic";
    public static final String MODE_BATCH = "batch";
    public static final String MODE_IGNORE = "ignore";
    public static final String MODE_FAIL = "fail";
    public static final String MODE_OK = "ok";
    /**
     * These are the values of the per-property if-not-found mode, compared in getValueObject(T,
     * String, String, Element); an unrecognised or missing mode makes an unresolved reference an
     * error.
     */
    public static final String MODE_NULL = "null";
    public static final String MODE_NEAREST_INVALID = "nearest-invalid";
    public static final String MODE_CREATE = "create";
    public static final String MODE_CREATE_TMP = "create-tmp";
    public static final String MODE_AUTO_FIND = "auto-find";
    /**
     * This root attribute changes the context setting only when it is present and non-empty,
     * unlike the other root flags, which are reset when absent.
     */
    public static final String ARTICLE_INDIVIDUAL_CODES = "article-individual-codes";
    public static final String IMPORT_ACTION_ATTR = "action";
    public static final String PROPSAT_DO_BUDOUCNA = "propsatDoBudoucna";
    public static final String REMOVE_ALL_ATTR = "removeAll";
    /** Atribut s nastavením, zda mají být odebrány i externí identifikátory u hlavního nebo propojovaného objektu. */
    public static final String REMOVE_EXT_IDS_ATTR = "removeExternalIds";
    public static final String REMOVE_EXT_IDS_ATTR_ALIAS = "removeExtIds";
    /**
     * importSetInternal matches this suffix through the literal "-polozka" when it unwraps item
     * elements.
     */
    public static final String WRAPPED_POLOZKA_ELEMENT_SUFFIX = "-polozka";
    public static final String NEW_LINE_REPLACEMENT = "\n";

    /**
     * Hodnoty pro atribut source
     */
    public static final String SOURCE_SUPPORT = "support";
    /**
     * These are the accepted values of the source attribute; isAccessorSupported compares the
     * source with the mass-update value to enable the editability check of the master object.
     */
    public static final String SOURCE_EDI = "edi";
    public static final String SOURCE_PEPPOL = "peppol";
    public static final String SOURCE_MASS_UPDATE = "mass-update";
    public static final String SOURCE_XLS_IMPORT = "xls-import";
    public static final String SOURCE_XML_IMPORT = "xml-import";
    public static final String SOURCE_WUI = "wui";
    public static final String SOURCE_WUI_DELIMITER = ":";
    public static final String IMPORT_SOURCE_ID = "sourceId";
    /**
     * These are the two root tag names accepted by prepareForImportInternal; findXmlSize reads
     * root attributes only for these tags.
     */
    public static final String TALRETRO = "talretro";
    public static final String FLEXIBEE = "flexibee";
    public static final String ID_PREFIX_DELIMITER = ":";

    /**
     * This is the form id of the logic passed to the constructor; logika() resolves the logic from
     * the context by this id on every call instead of keeping the instance.
     */
    protected final int formId;
    protected final ImportContext ctx;
    /**
     * This is true only when the constructor built the context itself; dispose() then disposes it,
     * while a context supplied from outside stays with its owner.
     */
    protected final boolean disposeCtx;

    /**
     * The logic comes from the shared context and is cast raw to the typed implementation, so a
     * form id of another value-object type would surface only later as a ClassCastException.
     */
    protected final WSValueObjectBLImpl<T> logika() {
        return (WSValueObjectBLImpl) ctx.voBl(formId);
    }

    protected final WSProject project() {
        return ctx.project();
    }

    public final ImportContext ctx() {
        return ctx;
    }

    /**
     * This maps a property name to the alias tag actually found in the XML, so restoreAlias can
     * report errors under the tag name the document used; it is cleared after each item.
     */
    private final Map<String, String> usedAliases = new HashMap<>();
    /**
     * This flag is consulted only for plain numeric ids and own-company "ws:" ids in
     * getValueObject(String); the other prefixed lookups return null without throwing.
     */
    private boolean throwExceptionIfNotFound = true;
    /** Zda se mají načítat i jiné evidence než evidence importeru; pokud ne, jejich uzly se přeskočí. */
    private boolean bNacitejIJineEvidence = true;
    /**
     * When true, localized code-list values and arrays are stored as given instead of being
     * checked against the code list.
     */
    private boolean testImport = false;
    /**
     * When true, a code lookup that misses the key cache queries with a filter and reports
     * duplicate codes instead of calling the logic's findByCode.
     */
    private boolean strictFinding = false;
    /**
     * Set only by setRelationMode and never reset; importItem then only links existing records and
     * never creates or changes them.
     */
    private boolean relationMode = false;
    /**
     * This counts every top-level element over all importXmlPartial calls on this instance,
     * including unsupported ones; onStart fires only while it is still zero.
     */
    private int totalCount = 0;
    /**
     * This stays -1 until findXmlSize has run; it is passed to the progress listener as the
     * expected total.
     */
    private int xmlObjectsCount = -1;
    /**
     * This value is added to the reader's row number before the row is stored as the current row
     * for error messages, so chunked imports can report absolute rows.
     */
    private int rowNumberOffset = 0;
    private ImportProgressListener<String> progressListener;

    /**
     * Seznam property, které budou změněny importem při updatu
     */
    private final Set<String> changedPropertiesByImport = new HashSet<>();
    /**
     * This holds the properties whose element carried a previous value; the first phase imports
     * that previous value, and the second phase imports the new one.
     */
    private final Set<String> changedPropertiesByPreviousValue = new HashSet<>();
    /**
     * Seznam property, které mají importovatelné elementy nebo atributy v XML.
     */
    private final Set<String> importableProperties = new HashSet<>();
    /**
     * loadedQuestions holds answers parsed from the item's answers attribute; notAnsweredQuestions
     * collects questions asked but not answered validly. importItem clears both per item.
     */
    private final List<Question> loadedQuestions = new ArrayList<>();
    private final List<Question> notAnsweredQuestions = new ArrayList<>();

    /** Háček pro uložení kontextu validace položky; výchozí implementace nic nedělá. */
    protected void captureItemValidationContext(WSValueObject item) {}

    /** Háček pro obnovení kontextu validace položky; výchozí implementace nic nedělá. */
    protected void restoreItemValidationContext(WSValueObject item, XmlImporter<?> capturedBy) {}

    /**
     * Kontext validace položky - uložené seznamy změněných a importovatelných vlastností a element položky
     * XML dokumentu.
     */
    protected static class ValidationState {
        /**
         * These are copies of a child importer's property sets, taken right after an item was
         * imported; restoreItemImportState puts them back when deferred validation reaches that
         * item later.
         */
        final Set<String> changedProperties;
        final Set<String> changedPropertiesByPreviousValue;
        final Set<String> importableProperties;
        /**
         * This is the item's XML element; it names the item by id or temporary-id in error paths
         * and is handed to performImportValidation as the item element.
         */
        final org.w3c.dom.Element itemElement;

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

        /**
         * This is the persist action from the item's import, carried to the ItemForPersister that
         * is rebuilt for deferred validation.
         */
        final ImportSaver.PersisterItemAction persistAction;
        /**
         * Flag indicating whether the item was marked as doNotModify.
         */
        final boolean markedDoNotModify;
        /**
         * The importer that captured this validation state.
         */
        final XmlImporter<?> capturedBy;

    }

    /**
     * Evidence jedné kolekce čekající na odloženou validaci.
     */
    /** Holds information about a collection whose items are to be validated. */
    /**
     * Informace o kolekci určené k validaci.
     */
    private static class CollectionInfo {
        /**
         * This is the importer owning the collection property; its GUI and ignore-errors settings
         * decide whether item failures are recorded or rethrown, and its
         * isCollectionItemValidatable filters items.
         */
        final XmlImporter<?> ownerImporter;
        /**
         * This is the child importer whose logic and state validate the items;
         * validateCollectionItems restores this importer's per-item sets before each item.
         */
        final XmlImporter<?> importer;
        final String propertyName;
        /**
         * This is the element of the owning item, used to name the parent in error paths; it may
         * be null, and then the parent is named by id when it is persistent.
         */
        final Element parentElement;
        /**
         * This path segment, such as the owning evidence path with its id and the collection name,
         * is prefixed to events of validated items; it is null when no current element was known.
         */
        final String pathPrefix;
        /**
         * This map may be null, for example for collections recorded by change listeners; items
         * are then validated without restored state or persist action.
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

    /**
     * Accessor that provides property value as String.
     * Used for active properties (simple type fields on the VO).
     */
    /**
     * Poskytuje hodnotu property podle jejího jména.
     */
    interface PropertyValueAccessor {
        /**
         * This returns null when the property has no value in the XML, in which case
         * onImportItemValue leaves the property untouched.
         */
        String getValue(String propertyName) throws WSBusinessException;

    }

    /**
     * Accessor that provides property value as Element.
     * Used for complex type fields (collections, nested objects).
     */
    /**
     * Poskytuje DOM element podle zadané cesty.
     */
    interface SetElementAccessor {
        /**
         * This returns null when no matching child element exists, and importProperty then skips
         * the collection property.
         */
        Element getElement(String collectionPath) throws WSBusinessException;

    }

    /**
     * Kolekce čekající na odloženou validaci. Kolekce se porovnávají podle identity.
     */
    /** Holds information about collections used in imported objects whose items are to be validated. */
    /**
     * Seznam kolekcí, které mají být validovány.
     */
    private final Map<Collection<?>, CollectionInfo> collectionsToValidate = new IdentityHashMap<Collection<?>, CollectionInfo>();
    /**
     * Collections whose items are validated right after the owning item,
     * unless deferred validation is enabled.
     */
    /**
     * Bezprostřední kolekce k validaci podle jména.
     */
    private final Map<String, Collection<?>> immediateCollectionsToValidate = new LinkedHashMap<String, Collection<?>>();
    /**
     * Mapuje zpracovaný objekt (položku importu) na seznam "callbacků" ({@link Runnable}), které musí být vykonány po jeho
     * validaci.
     */
    /** Seznam callbacků k vykonání po dokončení validace zadané položky. */
    private final Map<WSValueObject, List<Runnable>> afterValidationCallbacks = new IdentityHashMap<WSValueObject, List<Runnable>>();
    // Vnořené kolekce položek, jejichž validace je odložena
    /** Mapuje zpracovaný objekt (položku importu) na {@link #collectionsToValidate}, které náleží pouze a jedině tomuto objektu. */
    /** Seznam nevalidovaných kolekcí jednotlivých položek. */
    private final Map<WSValueObject, Map<Collection<?>, CollectionInfo>> nestedCollectionsToValidate = new IdentityHashMap<WSValueObject, Map<Collection<?>, CollectionInfo>>();
    /**
     * Posluchači přístupu ke kolekcím (one to many vlastnosti) podle objektu a vlastnosti. Pro zrušení posluchačů.
     */
    /** Seznam listenerů na čtení z mapy modelu. */
    private final Map<WSModel, Map<String, WSModel.PropertyAccessListener>> propertyAccessListeners
            = new IdentityHashMap<>();
    /**
     * Posluchači změn vlastností položek kolekcí. Pro zrušení posluchačů.
     */
    /** Seznam listenerů na změnu property mapy modelu. */
    private final Map<WSModel, PropertyChangeListener> propertyChangeListeners = new IdentityHashMap<>();
    /**
     * Element of the VO whose set property is currently being imported.
     */
    /** Element XML dokumentu odpovídající položce zpracovávané importerem */
    private Element currentImportElement;
    /**
     * Nesting depth of collection item validation, used to indent debug output.
     */
    /** Aktuální hloubka zpracovávaní validace */
    private int validationDepth = 0;
	/*
	 *  Při některých importech může být potřeba načítat nějaké parametry z uzlu xml exportu
	 */
    
    protected Map<String, String> xmlArgs;
    
    /**
     * The form id comes from the passed logic; every later business call goes through
     * ctx.voBl(formId), so the passed instance is used only here and by buildImportContext.
     */
    public XmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        formId = logika.getFormInfo().getId();
        // pokud je ctx zadaný zvenčí, nebudeme jej sami disposovat
        disposeCtx = ctx == null;
        this.ctx = ctx == null ? buildImportContext(logika) : ctx;
    }
    
    /**
     * This runs inside the superclass constructor, so an override cannot rely on its own
     * subclass's instance fields being initialized yet.
     */
    protected abstract ImportContext buildImportContext(WSValueObjectBLImpl logika)
            throws WSBusinessException;

    /**
     * This returns false without touching the context when the context came from outside;
     * otherwise it returns the result of the context's own dispose.
     */
    public final boolean dispose() {
        LOG.debug("XmlImporter dispose (disposeCtx={})", disposeCtx);
        boolean res = false;
        if (disposeCtx) {
            res = ctx.dispose();
        }
        return res;
    }

    @Override
    public void close() throws Exception {
        dispose();
    }

    /**
     * Key caches are shared through the context data per bean resource key, so every importer of
     * the same evidence in one import sees the same keys.
     */
    public ImportKeysCache.KeyCacheForEvidence getKeyCache() {
        return getKeyCache(getVoBL());
    }

    public <U extends WSValueObject> ImportKeysCache.KeyCacheForEvidence getKeyCache(
            WSValueObjectBLImpl<U> voBL) {
        String beanResourceKey = voBL.getBeanResourceKey();
        return ctx.data().importKeysCache().getCache(beanResourceKey);
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getXmlObjectsCount() {
        return xmlObjectsCount;
    }
    
    public int getRowNumberOffset() {
        return rowNumberOffset;
    }

    /**
     * This is useful when a document is imported in several passes and row numbers must stay
     * absolute.
     */
    public void setRowNumberOffset(int rowNumberOffset) {
        this.rowNumberOffset = rowNumberOffset;
    }

    /**
     * Importuje XML soubor.
     */
    public Set<ImportSaver.ItemForPersister<? extends WSValueObject>> importXml(String soubor) throws WSBusinessException, WSDaoException {
        return importXml(soubor, null, null);
    }

    /**
     * The file is read twice, once to count elements and once to import them. When the root tag is
     * rejected but XSLT applies to it, the file is opened a third time and transformed;
     * IOException becomes WSBusinessException.
     */
    private Set<ImportSaver.ItemForPersister<? extends WSValueObject>> importXml(String soubor, T vo, Integer maxAtOnce) throws WSBusinessException {
        findXmlSize(soubor);
        try (InputStream is = new FileInputStream(soubor)) {
            Set<ImportSaver.ItemForPersister<? extends WSValueObject>> persisters;
            try {
                persisters = importXml(is, vo, maxAtOnce);
            } catch (InvalidXmlStartTagException e) {
                if (isXsltApplicable(e.getTagName())) {
                    persisters = applyXsltAndImportXml(soubor, vo, maxAtOnce, e.getTagName());
                } else {
                    throw e;
                }
            }
            return persisters;
        } catch (IOException e) {
            throw new WSBusinessException(e);
        }
    }

    /**
     * The file is reopened because the first stream was consumed up to the rejected root tag.
     */
    private Set<ImportSaver.ItemForPersister<? extends WSValueObject>> applyXsltAndImportXml(String soubor, T vo, Integer maxAtOnce, String tagName) throws IOException, WSBusinessException {
        try (FileInputStream is = new FileInputStream(soubor)) {
            InputStream transformed = applyXslt(is, tagName);
            return importXml(transformed, vo, maxAtOnce);
        }
    }

    /**
     * The tag must equal one of ImporterConstants.CSSZ_START_TAGS exactly; matching is
     * case-sensitive.
     */
    protected boolean isXsltApplicable(String tagName) {
        return ImporterConstants.CSSZ_START_TAGS.stream().anyMatch(tagName::equals);
    }

    /**
     * Aplikuje na vstupní stream XSLT.
     * 
     * @param source Root tag zdrojového XML (informativní parametr pro přizpůsobené užití).
     * @return Transformovaný XML jako {@link InputStream}
     * @see #isXsltApplicable(String)
     */
    protected InputStream applyXslt(InputStream is, String source) throws WSBusinessException {
        return null;
    }


    /**
     * Importuje serializovaný záznam
     *
     * @param is - vstupní stream s XML
     * @param vo - value object, do kterého se uloží.
     */
    public Set<ImportSaver.ItemForPersister<? extends WSValueObject>> importXml(InputStream is, T vo) throws WSBusinessException, WSDaoException {
        // This is a single-item import when vo is non-null: only the first top-level element is
        // read into it.
        return importXml(is, vo, null);
    }

    public Set<ImportSaver.ItemForPersister<? extends WSValueObject>> importXml(Reader is, T vo) throws WSBusinessException, WSDaoException {
        return importXml(is, vo, null);
    }

    /**
     * Importuje serializovaný záznam
     *
     * @param is - vstupní stream s XML
     * @param vo - value object, do kterého se uloží.
     * @param maxAtOnce - maximální počet objektů pro uložení
     */
    private Set<ImportSaver.ItemForPersister<? extends WSValueObject>> importXml(InputStream is, T vo, Integer maxAtOnce) throws WSBusinessException, WSDaoException {
        // prepareForImport rejects an unsupported root before any item is processed, and a null
        // partial result becomes an empty set so callers never get null.
        XMLStreamReaderWrapper reader = prepareForImport(is);
        Set<ImportSaver.ItemForPersister<? extends WSValueObject>> result = importXmlPartial(reader, vo, maxAtOnce);
        if (progressListener != null) {
            progressListener.onFinish();
        }
        return result != null ? result : Collections.emptySet();
    }

    /**
     * This mirrors the InputStream variant for character streams.
     */
    private Set<ImportSaver.ItemForPersister<? extends WSValueObject>> importXml(Reader is, T vo, Integer maxAtOnce) throws WSBusinessException, WSDaoException {
        XMLStreamReaderWrapper reader = prepareForImport(is);
        Set<ImportSaver.ItemForPersister<? extends WSValueObject>> result = importXmlPartial(reader, vo, maxAtOnce);
        if (progressListener != null) {
            progressListener.onFinish();
        }
        return result != null ? result : Collections.emptySet();
    }

    /**
     * Vrátí typ evidence pro importer
     */
    public abstract EvidenceType getEvidenceType();

    /**
     * Zjistí počet objektů v importovaném XML souboru.
     *
     * @param fileName xml souboru
     */
    public void findXmlSize(String fileName) throws WSBusinessException {
        InputStream is = null;
        try {
            is = new FileInputStream(fileName);
            findXmlSize(is);
        } catch (FileNotFoundException ex) {
            throw new WSBusinessException(ex);
        }
    }

    /**
     * Zjistí počet objektů v importovaném XML souboru.
     *
     * @param is vstupní stream
     */
    public void findXmlSize(InputStream is) throws WSBusinessException {
        // This uses its own reader and consumes the stream to the end, so the import itself needs
        // a fresh stream. Root attributes are read here too, so settings are set before the import
        // pass as well.
        try {
            XMLStreamReaderWrapper reader = new XMLStreamReaderWrapperImpl(is);
            String startTag;
            // The first tag found is the root; its attributes are read only for the two supported
            // root names.
            startTag = reader.findTagStart();
            if (TALRETRO.equals(startTag) || FLEXIBEE.equals(startTag)) {
                readTopLevelAttribs(reader);
            }
            // This moves into the first element below the root.
            reader.findTagStart();
            int count = 0;
            // Each pass skips one whole element at depth one, and the loop stops when the reader
            // leaves that depth.
            while (reader.getDepth() == 1) {
                ++count;
                reader.finishNode();
            }
            xmlObjectsCount = count - 1;
        } finally {
            if(is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                }
            }
        }
    }

    /**
     * Every flag is written on each call, false when absent, so a setting from an earlier document
     * in a shared context does not carry over. For example, ignore-errors="true" also turns on
     * migration, and the source becomes migration when no source is given.
     */
    private void readTopLevelAttribs(XMLStreamReaderWrapper reader) throws WSBusinessException {
        checkVersion(reader);
        String migration = reader.getAttribute(MODE_MIGRATION);
        if (Boolean.parseBoolean(migration)) {
            setMigration(true);
        } else {
            setMigration(false);
        }

        // Boolean.parseBoolean accepts only "true" in any case, so "yes" or "1" leave the flag
        // off.
        String ignoreErrors = reader.getAttribute(MODE_IGNORE_ERRORS);
        if (Boolean.parseBoolean(ignoreErrors)) {
            setIgnoreErrors(true);
            setMigration(true);
        } else {
            setIgnoreErrors(false);
        }

        // Only the literal "false", in any case, makes the import non-atomic; a missing attribute
        // or any other value keeps it atomic.
        String atomic = reader.getAttribute(MODE_ATOMIC);
        if (MODE_VALUE_FALSE.equalsIgnoreCase(atomic)) {
            setNonatomic(true);
        } else {
            setNonatomic(false);
        }

        String batch = reader.getAttribute(MODE_BATCH);
        if (Boolean.parseBoolean(batch)) {
            setBatch(true);
        } else {
            setBatch(false);
        }

        // A blank source is ignored. When neither a source nor migration is present, setSource is
        // not called and the context keeps its previous source.
        String source = reader.getAttribute(IMPORT_SOURCE);
        if (source != null && !source.trim().isEmpty()) {
            setSource(source);
        } else if (isMigration()) {
            setSource(MODE_MIGRATION);
        }

        String articleIndividualCodes = reader.getAttribute(ARTICLE_INDIVIDUAL_CODES);
        if (StringUtils.isNotEmpty(articleIndividualCodes)) {
            ctx().settings().setArticleIndividualCodes(Boolean.parseBoolean(articleIndividualCodes));
        }
    }

    /**
     * Only the exact version "1.0" is accepted. A missing version or a failure to read it only
     * adds an error message, and the import continues.
     */
    private void checkVersion(XMLStreamReaderWrapper reader) {
        boolean versionOk = false;
        String verzeStr = null;
        try {
            verzeStr = reader.getAttribute("version");
            versionOk = "1.0".equals(verzeStr);
        } catch (WSBusinessException e) {
        }

        if (!versionOk) {
            String msg = logika().getMessage("importXmlUnsupportedVersion", "Verze importovaného souboru chybí nebo není podporována. Podporovaná verze: %p.", "1.0");
            ctx.data().errorList().add(new ImportResultMessage("version", verzeStr, msg));
        }
    }

    /**
     * Připravuje reader pro čtení
     */
    public XMLStreamReaderWrapper prepareForImport(InputStream is) throws WSBusinessException {
        // A new reader starts at the document start, so prepareForImportInternal can check the
        // root tag.
        XMLStreamReaderWrapper reader = new XMLStreamReaderWrapperImpl(is);
        return prepareForImportInternal(reader);
    }

    public XMLStreamReaderWrapper prepareForImport(Reader is) throws WSBusinessException {
        XMLStreamReaderWrapper reader = new XMLStreamReaderWrapperImpl(is);
        return prepareForImportInternal(reader);
    }

    /**
     * This throws InvalidXmlStartTagException carrying the rejected tag name, so importXml(String)
     * can decide whether to retry through XSLT.
     */
    private XMLStreamReaderWrapper prepareForImportInternal(XMLStreamReaderWrapper reader) throws WSBusinessException {
        String tagName = reader.getTagStartName();
        if (!TALRETRO.equals(tagName) && !FLEXIBEE.equals(tagName)) {
            String message = getVoBL().getMessage("importXmlInvalidStartTag", "Kořenový element %p není podporován. Podporované elementy: %p.",
                    tagName, WSStringUtils.join(ImporterConstants.FLEXIBEE_SUPPORTED_START_TAGS, ", "));
            throw new InvalidXmlStartTagException(tagName, message);
        }

        readTopLevelAttribs(reader);
        return reader;
    }

    /**
     * Importuje serializovaný záznam - umožnuje importovat záznam po částech
     *
     * @param reader - reader s XML
     * @param vo - value object, do kterého se uloží.
     * @param maxAtOnce - maximální počet zaimportovaných records  k uložení
     * @return - importované objekty
     * @throws WSDaoException
     * @throws WSBusinessException
     */
    public Set<ImportSaver.ItemForPersister<? extends WSValueObject>> importXmlPartial(
            XMLStreamReaderWrapper reader, T vo, Integer maxAtOnce)
            throws WSBusinessException, WSDaoException {
        // The context data is cleared on every call, so the returned set holds only this chunk's
        // items; a caller must use or copy it before the next call.
        ctx.data().clear();

        // Progress start fires only on the first call of a run, because totalCount grows across
        // calls.
        if (totalCount == 0 && progressListener != null) {
            progressListener.onStart(xmlObjectsCount);
        }
        
        int cnt = 0;
        
        // Each branch consumes the current element, by converting it to DOM or by finishNode, so
        // the next findTagStart reaches the following top-level element.
        while (reader.findTagStart() != null) {
            // The tag name is normalized before matching, so other spellings of an evidence path
            // match the same importer.
            String tagName = ApiHelper.translateEvidencePath(reader.getTagStartName());
            int rowNumber = reader.getRowNumber();

            // The stored row number is what error messages built later for this element report.
            ctx.data().setCurrentRowNum(rowNumber + rowNumberOffset);
            
            LOG.debug("Processing " + tagName + " " + rowNumber);
            cnt++;
            totalCount++;

            if (progressListener != null) {
                progressListener.onProgress(totalCount, tagName);
            }

            // Without an evidence type no element can be matched, so every element fails with an
            // unchecked exception.
            EvidenceType et = getEvidenceType();
            if (et == null) {
                throw new UnsupportedOperationException(
                        "Unsupported operation: neni EvidenceType pro formId = "
                        + logika().getFormInfo().getId());
            }
            // The element is converted to DOM with the property dictionary so child tags map to
            // internal property names before processMultiItems reads them.
            if (et.matchesPath(tagName)) {
                Dictionary propsDictionary = getVoBL().getBeanSetting().getAllPropertiesDictionary();
                Element elem = ApiHelper.createElement(
                        reader.toDOM().getDocumentElement(), propsDictionary);
                processMultiItems(elem, vo);
            } else if (bNacitejIJineEvidence) {
                XmlImporter<WSValueObject> otherVoImporter = (XmlImporter<WSValueObject>) createVoImporter(tagName);
                if (otherVoImporter == null) {
                    String msg = logika().getMessage("importXmlNepodporovanyUzel", "Nalezen nepodporovaný uzel %p", tagName);
                    ctx.data().errorList().add(new ImportResultMessage(null, tagName, msg, rowNumber, null));
                    reader.finishNode();
                } else {
                    Dictionary propsDictionary = otherVoImporter.logika().getBeanSetting().getAllPropertiesDictionary();
                    Element elem = ApiHelper.createElement(
                            reader.toDOM().getDocumentElement(), propsDictionary);
                    otherVoImporter.processMultiItems(elem, vo);
                }
            } else {
                // nemáme číst další evidence, ignorujeme všechny co nemají být importovány
                reader.finishNode();
            }

            // jediny item pokud je objekt:
            if (vo != null) {
                // The loop stops after the first element when a target object is given, even if
                // that element belonged to another evidence.
                break;
            }

            // pouze N objektů:
            if (maxAtOnce != null && cnt >= maxAtOnce) {
                // For example, with maxAtOnce 50 and 120 elements, three calls return 50, 50 and
                // 20 elements' items; a fourth call returns null.
                break;
            }
        }
        // Delayed items, which are collection items saved separately and their deletions, are
        // appended after this chunk's own items.
        ctx.data().voList().addAll(ctx.data().delayedVoList());

        // Null is returned only when no element was read and nothing was collected; if elements
        // were read but all were skipped, the (empty) collected set is returned instead.
        if (ctx.data().voList().isEmpty() && cnt == 0) {
            if (progressListener != null) {
                progressListener.onFinish();
            }
            return null;
        } else {
            return ctx.data().voList();
        }
    }

    /**
     * The document's root marks the import non-atomic with the mass-update source, so
     * isAccessorSupported enables the master editability check when it is imported.
     */
    public final Document createMassUpdateDocument(DocumentBuilder db) {
        Document doc = db.newDocument();
        doc.appendChild(createRootElementForMassUpdate(doc));
        return doc;
    }

    public final Element createRootElementForMassUpdate(Document doc) {
        Element flexibee = doc.createElement(FLEXIBEE);
        flexibee.setAttribute(MODE_ATOMIC, String.valueOf(Boolean.FALSE));
        flexibee.setAttribute(IMPORT_SOURCE, SOURCE_MASS_UPDATE);
        return flexibee;
    }

    /**
     * This creates an element named by the evidence path of the logic, holding a single id child,
     * so importing it updates that existing record.
     */
    public final Element appendUpdateElement(Element targetElem, WSValueObjectBL<?> bl, WSValueObject vo) {
        return appendUpdateElement(targetElem, bl, vo.getId());
    }

    public final Element appendUpdateElement(Element targetElem, WSValueObjectBL<?> bl, int id) {
        Document doc = targetElem.getOwnerDocument();
        Element updateElem = doc.createElement(EvidenceTypeMapping.getEvidenceTypeForVoBL(bl).getPath());
        appendIdElement(updateElem, id);
        targetElem.appendChild(updateElem);

        return updateElem;
    }

    public Element appendIdElement(Element targetElem, WSIdable vo) {
        return appendIdElement(targetElem, vo.getId());
    }

    /**
     * The id is written as a decimal text node, which findValueObject later reads back through
     * collectIdentifiers.
     */
    public Element appendIdElement(Element targetElem, int id) {
        Document doc = targetElem.getOwnerDocument();
        Element idElem = doc.createElement("id");
        idElem.appendChild(doc.createTextNode(String.valueOf(id)));
        targetElem.appendChild(idElem);
        return idElem;
    }

    public abstract void massUpdate(Document doc) throws WSBusinessException;

    /**
     * Formátuje hodnotu pro zobrazení do textové hlášky; value object se formátuje přes toString().
     *
     * @see WSFormatUtil#formatValue(Object, WSValSetting)
     */
    protected String formatValueForMsg(Object value, WSValSetting valSetting) {
        // Value objects are shown through toString, and all other values through the validation
        // setting's formatting.
        return value instanceof WSValueObject ? value.toString() : WSFormatUtil.formatValue(value, valSetting);
    }

    protected abstract ImportLicenseCompliance newImportLicenseCompliance();

    /**
     * With a filter attribute and no outside object, the same element is applied to every record
     * the filter returns, for example three matches mean three processItem calls. ignoreId keeps
     * ids in the XML from being used for lookup or written.
     */
    protected final void processMultiItems(Element elem, T voFromOutside) throws WSBusinessException, WSDaoException {
        String filterStr = elem.getAttribute(IMPORT_FILTER_ATTR);
        if (voFromOutside != null || filterStr == null || filterStr.isEmpty()) {
            ctx.data().setIgnoreId(false);
            processItem(elem, voFromOutside); // pro jeden vo pouze tento jediný pokus
        } else {
            ctx.data().setIgnoreId(true);
            IOrder[] order = getFilterOrder();
            IOrder[] blOrder = logika().getOrder();
            try {
                if (order != null) {
                    logika().setOrder(order);
                }
                // The logic's order is replaced only for reading, and the finally block restores
                // it even when an item fails.
                for (T vo : readByFilter(filterStr)) {
                    processItem(elem, vo);
                }
            } finally {
                logika().setOrder(blOrder);
            }
        }
    }

    /**
     * Null keeps the logic's current order for filtered reads.
     */
    protected IOrder[] getFilterOrder() {
        return null;
    }

    protected abstract Iterable<T> readByFilter(String filterStr) throws WSBusinessException, WSDaoException;

    /**
     * This switches the whole class between validating each item at once and deferring validation
     * through dirty flags and recorded collections; it is false unless overridden.
     */
    protected boolean isOdlozenaValidaceEnabled() {
        return false;
    }


    /**
     * This imports one top-level item, validates it, stores the persister entry and updates
     * statistics. Every failure is turned into result messages here rather than propagated, so one
     * bad item does not stop the document.
     */
    protected final void processItem(Element elem, T voFromOutside) throws WSBusinessException {
        T vo = null;
        ImportSaver.ItemForPersister<T> ifp = null;
        // The id set is shared through the context data, so error messages built anywhere during
        // this item can list the item's identifiers.
        Set<String> ids = new HashSet<>();
        ctx.data().setCurrentIds(ids);
        ctx.data().setRemoveExtIds(getRemoveExtIdsPrefix(elem));
        try {
            // A collecting listener is pushed onto the shared stack here and popped in the finally
            // block; the two must stay balanced or later items would collect into the wrong
            // listener.
            createNewImportValidationResultListener();
            // In filter mode the identifiers come from the found record, id and code, because the
            // XML ids are ignored.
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
            // Errors recorded without an exception, in ignore-errors mode, are detected by
            // comparing this count in updateStats.
            int errorsBefore = ctx.data().errorList().size();
            ifp = importItem(elem, vo);
            // A null entry means the item was skipped, for example update="ignore" on an existing
            // record or a create that is not allowed.
            if (ifp != null) {
                ifp.setIds(ids);
                String parameters = elem.getAttribute("outputParameters");
                ifp.setOutputParameters(StringUtils.trimToNull(parameters));
                // Normalization runs before the mapped values are compared and before validation,
                // so both see the normalized data.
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
                // Only items that got through validation reach the result set here; failed ones
                // are added in the catch block only in GUI or ignore-errors mode.
                ctx.data().voList().add(ifp);
                updateStats(ifp, errorsBefore);
            } else {
                ctx.stats().incSkipped();
            }
        } catch (WSBusinessException ex) {
            // A multi-validation exception is split so each violation gets its own result message
            // with its own property path.
            if (ex instanceof WSMultiValidationException) {
                for (WSValidationException vex : ((WSMultiValidationException) ex).getExceptions()) {
                    addResult(elem, vo, ifp, ids, vex);
                }
            } else {
                addResult(elem, vo, ifp, ids, ex);
            }
            // In GUI or ignore-errors mode a failed item is still returned, so its state and
            // errors can be shown or saved.
            if ((isImportAsGui() || isIgnoreErrors()) && ifp != null) {
                ctx.data().voList().add(ifp);
            }
            if (!isIgnoreErrors() && ifp != null) {
                notSaveVo(ifp.getValueObject());
            }
            ctx.stats().incFailed();
            // This return runs after the finally block, so events are still attached to the entry
            // and per-item state is still reset.
            return;
        } finally {
            // Collected events are attached to the entry even when the item failed;
            // afterOneObjectImported then clears aliases, pending collections and listeners for
            // the next item.
            CollectingValidationResultListener listener = getAndRemoveImportValidationResultListener();
            if (ifp != null) {
                ifp.init(logika(), listener.getEvents());
            }
            afterOneObjectImported();
        }
    }

    /**
     * For example, with 3 errors before and 4 after, the item counts as failed though no exception
     * occurred. Otherwise a persistent object counts as deleted when it has a delete action or as
     * updated, and a new object counts as created.
     */
    protected void updateStats(ImportSaver.ItemForPersister<T> ifp, int errorsBefore) {
        int errorsAfter = ctx.data().errorList().size();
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

    /**
     * This fires on every access to the collection; values that are not collections and items that
     * are not value objects are ignored, and duplicates are filtered by
     * registerItemPropertyListener.
     */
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

    /**
     * A change to a tracked property of an item records its collection for validation and marks
     * the item dirty, so indirect changes made by logic during import are validated too.
     */
    private void registerItemPropertyListener(WSValueObject valueObject, Collection<?> collection,
            String collectionPropertyName, XmlImporter<?> importer) {
        if (propertyChangeListeners.containsKey(valueObject)) {
            return; // Listener je již zaregistrován.
        }

        Class<?> itemClass = valueObject.getVoClass();
        // A null property name, such as a bulk change event, is ignored. The collection is
        // recorded with an empty path prefix and with the element being imported at the moment of
        // the change.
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

    /**
     * A null list from the bean setting is treated as no one-to-many properties.
     */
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
        // Both cache levels use computeIfAbsent on concurrent maps, so concurrent imports share
        // results and each (class, property) pair is looked up once.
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

    /**
     * For example, property "kod" tries the public getKod() and then isKod(). getMethod finds
     * public methods only, and the second NoSuchMethodException propagates to the caller.
     */
    private static Method getPropertyGetter(Class<?> voClass, String propertyName) throws NoSuchMethodException {
        String capitalizedPropertyName = WSStringUtils.capitalize(propertyName);
        try {
            return voClass.getMethod("get" + capitalizedPropertyName);
        } catch (NoSuchMethodException ex) {
            return voClass.getMethod("is" + capitalizedPropertyName);
        }
    }

    /**
     * This hook runs after validation. In deferred mode for collection items it is scheduled as a
     * callback and runs only when the item passed validation.
     */
    public void afterValidationImportedItem(ImportContext ctx, WSValueObject vo) {
        // nothing to do after validation of imported item by default
    }

    /**
     * A path exception gets a part for this element appended; buildPath inserts each part at the
     * front, so this outer element ends up first in the rendered path.
     */
    private void addResult(Element elem, T vo, ImportSaver.ItemForPersister<T> ifp, Set<String> ids,
            WSBusinessException ex) throws WSBusinessException {
        if (ex instanceof PropertyPathException) {
            PropertyPathException ppex = (PropertyPathException) ex;
            Dictionary dictionary = getVoBL().getBeanSetting().getAllPropertiesDictionary();
            ppex.getPath().add(createPathPart(elem, ppex.getPropertyName(), dictionary));
        }
        ctx.data().errorList().addAll(buildImportResultMessages(ex, ifp, vo, ctx().data().getCurrentRowNum(), ids));
    }

    /**
     * The id is taken from the first "id" element found, and otherwise from "temporary-id" with
     * the "tmp:" marker that buildPath turns back into a temporary-id key. A malformed id is
     * ignored, leaving the id null.
     */
    private PathPart createPathPart(Element elem, String propertyName, Dictionary dictionary) {
        String id = null;
        try {
            id = getInternalNodeContent(elem, "id");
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
     * Only persistent objects have an id worth showing in a path; new ones would show a
     * meaningless id.
     */
    private static boolean canBeNamedById(WSValueObject vo) {
        return vo != null && vo.isPersistent();
    }

    /**
     * getAttributeNode tells absence from an empty value: null comes back only when neither
     * attribute exists, and a present but empty attribute still yields a non-null prefix that
     * triggers removal.
     */
    protected String getRemoveExtIdsPrefix(Element elem) {
        Attr removeExtIdsAttr = elem.getAttributeNode("removeExternalIds");
        if (removeExtIdsAttr == null) {
            // Kvuli zpetne kompatibilite se starsim nazvem atributu "removeExtIds".
            removeExtIdsAttr = elem.getAttributeNode("removeExtIds");
        }

        return removeExtIdsAttr != null ? removeExtIdsAttr.getValue() : null;
    }

    /**
     * This must run after every top-level item; the maps hold strong references to value objects
     * and listeners, and pending collections from one item must not be validated with the next.
     */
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
        // The localized message of the exception gets the item's identification appended.
        return appendToErrorMessage(exception.getLocalizedMessage(), ifp, vo);
    }

    /**
     * Precedence runs from the entry's code, to the object's code, to the collected ids, to class
     * name and id. For example, code "ABC" gives "msg [ABC]", and ids give "msg [id1, id2]" in set
     * order.
     */
    public final String appendToErrorMessage(String msg, ImportSaver.ItemForPersister<? extends WSValueObject> ifp,
            WSValueObject vo) {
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

    /**
     * One exception can yield several messages. The machine-readable form is computed once from
     * the outer exception and reused for every message, including those from wrapped or multiple
     * validation exceptions.
     */
    protected final List<ImportResultMessage> buildImportResultMessages(WSBusinessException e,
            ImportSaver.ItemForPersister<? extends WSValueObject> ifp, WSValueObject vo, int rowNumber, Set<String> ids)
            throws WSBusinessException {
        String machineReadableMessage = MachineReadableMessage.forException(e);
        List<ImportResultMessage> messages = new ArrayList<>();
        String message = buildErrorMessage(e, ifp, vo);

        if (e instanceof WSPropertyImportException) {
            WSPropertyImportException pie = (WSPropertyImportException) e;
            Throwable cause = e.getCause();

            // A wrapped validation exception takes the outer path only when it has none of its
            // own, and is then reported through the recursive call as a validation error.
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
            // Each inner exception gets its own message text, but all share the path of the multi
            // exception itself.
            for (WSValidationException ve : ((WSMultiValidationException) e).getExceptions()) {
                message = buildErrorMessage(ve, ifp, vo);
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
            // Other exceptions get no property and no path, only the message and row.
            messages.add(new ImportResultMessage(null, null, null, message, rowNumber, ids, machineReadableMessage));
        }
        return messages;
    }

    public String buildPath(PropertyPathException pathException) throws WSBusinessException {
        // Construct the path from the path parts
        return buildPath(pathException.getPath());
    }

    /**
     * Parts are rendered in reverse order of addition, then the evidence path is prepended. For
     * example, parts [item id=5 prop cena, parent tmp:A prop polozky] give
     * "<evidence>[temporary-id=A].polozky[id=5].cena". An empty list gives null.
     */
    private String buildPath(List<PathPart> pathParts) throws WSBusinessException {
        StringBuilder path = new StringBuilder();

        if (pathParts.isEmpty()) {
            return null; // No path parts
        }

        for (PathPart part : pathParts) {
            // Property names are translated to their English tag names through the part's own
            // dictionary.
            String propertyName = ApiHelper.translateToEn(part.getPropertyName(), part.getDictionary());

            String idName, id;
            // Ids marked "tmp:" render as a temporary-id key without the marker, so the path
            // matches how the document identified the record.
            if (part.getId() != null && part.getId().startsWith("tmp:")) {
                idName = "temporary-id";
                id = StringUtils.removeStart(part.getId(), "tmp:");
            } else {
                idName = "id";
                id = part.getId();
            }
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
            if (valSetting != null && !"stitky".equals(propName)) {
                // parse value string into object prevValue
                if (valSetting.getTypeId() == WSValSettingConstants.TYPE_ID_STRING) {
                    previousValue = getString(vo, propName, previousValueStr);
                } else if (valSetting.getTypeId() == WSValSettingConstants.TYPE_ID_DATE) {
                    previousValue = getDate(vo, propName, previousValueStr);
                } else if (valSetting.getTypeId() == WSValSettingConstants.TYPE_ID_DATETIME) {
                    previousValue = getDateTime(vo, propName, previousValueStr);
                } else if (valSetting.getTypeId() == WSValSettingConstants.TYPE_ID_INTEGER) {
                    previousValue = getInt(vo, propName, previousValueStr);
                } else if (valSetting.getTypeId() == WSValSettingConstants.TYPE_ID_LOGIC) {
                    previousValue = getBoolean(vo, propName, previousValueStr);
                } else if (valSetting.getTypeId() == WSValSettingConstants.TYPE_ID_NUMERIC) {
                    previousValue = getDouble(vo, propName, previousValueStr, true);
                } else if (valSetting.getTypeId() == WSValSettingConstants.TYPE_ID_OBJECT) {
                    WSValueObjectBLImpl<?> subVoBL = (WSValueObjectBLImpl<?>) logika().createVoBL(propName);
                    try {
                        WSValueObject subVo = null;
                        if (!previousValueStr.isEmpty()) {
                            subVo = getValueObject(subVoBL, propName, previousValueStr);
                            if (subVo == null) {
                                throw new WSPropertyImportException(propName, previousValueStr,
                                        "Záznam s '" + previousValueStr + "' nebyl nalezen.");
                            }
                        }
                        previousValue = subVo;
                    } finally {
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
        // Multi-id strings go to MultiIdsResolver before any prefix is checked.
        if (MultiIdsResolver.isMultiIds(idString)) {
            return MultiIdsResolver.getValueObject(idString, this);
        }
        try {
            T result = null;
            // Prefixes are compared case-insensitively, but the original string is passed on, so
            // for example "CODE:abc" still reaches extractCode with its own casing.
            String idStrLC = idString.toLowerCase();
            if (idStrLC.startsWith("tmp:")) {
                return findItemByTemporaryId(logika(), idString);
            } else if (idStrLC.startsWith("ext:") || idStrLC.startsWith("uuid:")) {
                return findItemByExternalId(logika(), idString);
            } else if (idStrLC.startsWith("code:")) {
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
                if (logika().getVoClass() == WSSetting.class) {
                    return findByKlic(uuidStr, logika());
                } else {
                    return findByUuid(uuidStr, logika());
                }
            } else if (idStrLC.startsWith("ws:")) {
                // For example, "ws:<company>:42" with the own company identifier reads record 42
                // directly, while another company's identifier is looked up as an external id. Any
                // other number of parts is a format error.
                String[] subStr = idString.split(":");
                if (subStr.length != 3) {
                    throw new WSBusinessException(logika().getMessage("invalidExtIdFormat", "ExtId má nesprávný tvar %p.", idString));
                }
                if (!subStr[1].equals(project().getNastaveniAPI().getFirmaUUID())) {
                    return findItemByExternalId(logika(), idString);
                } else {
                    result = findById(Integer.parseInt(subStr[2]));
                }
            } else {
                // Only this plain-number branch and the own-company "ws:" branch reach the
                // not-found check below; other prefixes return their lookup result directly, null
                // included.
                result = findById(Integer.parseInt(idString));
            }
            if (result == null && isThrowExceptionIfNotFound()) {
                throw new WSObjectNotFoundException(idString, logika().getVoClassName(), "idNotFound", "Nebyl nalezen zaznam s ID = %p", idString);
            }
            return result;
        } catch (NumberFormatException ex) {
            throw new WSBusinessException(
                    getVoBL().getMessage("ocekavaneCiselneId", "Je očekáváno číselné ID, ale '%p' není číslo.", idString));
        }
    }

    /**
     * The full string including "tmp:" is the cache key, matching saveTmpId, which stores the key
     * with its prefix.
     */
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

    /**
     * Id -1 means no object. When invisible import is enabled for the property, the view-rights
     * filter is switched off only for this read and the previous flag is restored in finally.
     */
    private <U extends WSValueObject> U findById(
            int id, WSValueObjectBLImpl<U> voBl, String propertyName) throws WSDaoException {
        if (id == -1) {
            return null;
        }
        boolean invisibleImportEnabled = propertyName != null &&
                isInvisibleValueImportEnabled(voBl.getFormInfo().getId(), propertyName);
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
        return false;
    }

    /**
     * This and the following lookups consult only the evidence's key cache; no query is issued
     * here.
     */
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
        Set<String> result = new LinkedHashSet<>();
        if (isFindByKodPossible(voClass)) {
            result.add("kod");
        }
        return result;
    }

    /**
     * The key cache is tried first with the code normalized by the validation setting. On a miss,
     * a non-codable evidence is an error; otherwise strict finding or filter use reads by filter,
     * and in all other cases the logic's findByCode is used.
     */
    protected <U extends WSValueObject> U findByCode(String code, WSValueObjectBLImpl<U> voBL) throws WSBusinessException {
        U result;
        result = (U) getKeyCache(voBL).getKodable().getKey(voBL.fixStringValueByValidationSetting("kod", code));
        if (result == null) {
            if (!isFindByKodPossible(voBL.getVoClass())) {
                String errMsg = voBL.getMessage("neniKodNeboNemuzeBytID",
                        "Entita '%p' neobsahuje kód nebo ho nelze použít jako ID (není unikátní)",
                        voBL.getVoSimpleName());
                throw new WSBusinessException(errMsg);
            }
            if (isStrictFinding() || shouldUseActualFilterForFindByCode(voBL.getVoClass())) {
                // At most two rows are read because two are enough to detect a duplicate: zero
                // gives null, one gives the record, and two is an inconsistency.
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

    /**
     * This collects the id attribute and each direct child id element. Empty values are skipped,
     * and duplicates merge in the set.
     */
    protected Set<String> collectIds(Element voElem) throws WSBusinessException {
        Set<String> ids = new HashSet<>();
        collectIds(ids, voElem);
        return ids;
    }

    protected void collectIds(Set<String> ids, Element voElem) throws WSBusinessException {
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

    /**
     * An id element with a child element is rejected. The text content is returned untrimmed.
     */
    protected String getIdElementValue(Element idElem) throws WSBusinessException {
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

    /**
     * Unlike collectIds, this ignores the id attribute, keeps document order and treats an empty
     * id element as an error.
     */
    private List<String> collectIdentifiers(Element voElem) throws WSBusinessException {
        List<Element> ids = new XmlElementHelper(voElem).getChildElementsByTagName("id");
        List<String> result = new ArrayList<>();
        for (Element idElem : ids) {
            String idString = getIdElementValue(idElem);
            if (StringUtils.isEmpty(idString)) {
                throw new WSBusinessException(getVoBL().getMessage("importXmlEmptyIdentifier",
                        "Prázdná hodnota identifikátoru (%p).", idElem.getTagName()));
            }
            result.add(idString);
        }
        return result;
    }

    /**
     * This is tried only with two or more ids and only when the subclass enables it. If any id has
     * no filter, null falls back to lookup one by one; one match is returned; several matches are
     * an error.
     */
    private T findValueObjectByMultiId(List<String> ids) throws WSBusinessException {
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
     * The lookup order is the id attribute, then temporary-id, then the combined filter, then each
     * id element in turn. A null from one id does not reset an earlier match, but two ids naming
     * different records are an error.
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
     * When nothing is found, a sourceId attribute makes a copy of that record, and otherwise a
     * fresh object is created.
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
     * The order matters: the parent check and hook run before the instance exists, preInit runs
     * before defaults, and markDirty flags the new object for deferred validation.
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
        // This check applies only when a subclass supplies a parent object; the parent logic can
        // then forbid new items in its collection.
        Optional<WSValueObjectBL<?>> parentVoBL = getParentVoBL();
        Optional<WSValueObject> parentVo = getParentVo();
        if (parentVoBL.isPresent() && parentVo.isPresent()) {
            Optional<String> insertCollectionItemError = parentVoBL.get().getImportCollectionItemError(
                    parentVo.get(), logika().getVoClass());
            if (insertCollectionItemError.isPresent()) {
                throw new WSBusinessException(insertCollectionItemError.get());
            }
        }
    }

    /**
     * This is empty unless getParentVo is overridden; the logic is chosen by the parent object's
     * form id.
     */
    protected Optional<WSValueObjectBL<?>> getParentVoBL() {
        return getParentVo().map(vo -> getVoBL().getVoBL(WSValueObjectBLImpl.getPotentiallyWrongFormIdForVO(vo)));
    }

    protected Optional<WSValueObject> getParentVo() {
        return Optional.empty();
    }

    /**
     * The source lookup may already throw for plain ids before the explicit check. The copy then
     * passes the same parent check and hook as a new object and is marked dirty.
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

    /**
     * This hook also runs before copies, receiving the element with the copy's modifications.
     */
    protected void beforeNewVoInstance(Element voElem) throws WSBusinessException {}

    /**
     * This hook is called for each collection item queued for removal after its collection was
     * imported.
     */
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
        // For mass updates, a property the master object marks non-editable is an error before the
        // logic is asked.
        if (isAccessorSupported() && !getMasterVoAccessibility(valueObject).isEditable(propertyName)) {
            throw new WSValidationException(
                    propertyName,
                    logika().getMessage("propertyCantBeChanged",
                            "Vlastnost \'%p\' (%p) nyní nelze editovat.",
                            propertyName, logika().getPropertyFullName(propertyName)));
        }
        if (!logika().isPropertyChangePossible(valueObject, propertyName, newValue)) {
            // The logic may ask for the change to be silently ignored, and then false is returned
            // instead of an error.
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
        if ("lastUpdate".equals(propertyName) && valueObject.isTransient()) {
            return false;
        }
        return logika().canImportProperty(valueObject, propertyName);
    }

    /**
     * The dirty flag means "needs validation" only in deferred mode, so outside it no object is
     * ever marked.
     */
    protected final void markDirty(WSValueObject valueObject) {
        if (valueObject != null && isOdlozenaValidaceEnabled()) {
            valueObject.setDirty(true);
        }
    }

    /**
     * Unlike markDirty, this clears the flag regardless of mode.
     */
    protected final void clearDirty(WSValueObject valueObject) {
        if (valueObject != null) {
            valueObject.setDirty(false);
        }
    }

    /**
     * An already recorded collection is kept unless new item states arrive; new states are merged
     * with the old ones, so states from earlier calls or entries survive. The parent element is
     * the owning item's element.
     */
    protected final void markCollectionNeedsValidation(
            Collection<?> collection, XmlImporter<?> importer, String propertyName, Element setElem,
            Map<WSValueObject, ValidationState> itemsValidationState) {
        if (collection == null || importer == null) {
            return;
        }
        CollectionInfo existingInfo = collectionsToValidate.get(collection);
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
        // For each mapped property whose value differs from before the import, the collections
        // mapped to it are revalidated. For example, if a mapped property changed, every
        // validatable item of its collection is marked dirty in deferred mode, or the collection
        // is queued for immediate validation.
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
                    if (isOdlozenaValidaceEnabled()) {
                        if (!collectionsToValidate.containsKey(collection)) {
                            // A collection not yet recorded is recorded here with a new child
                            // importer; one without a logic is skipped.
                            WSValueObjectBLImpl setVoBL = getVoBLForSet(collectionName);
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

    /**
     * New objects return an empty map, so nothing is marked for them. Each value is compared with
     * itself first: a type the comparison cannot handle would look changed even then, and the
     * mapping is rejected at once.
     */
    Map<String, Object> getValuesOfMappedProperties(T valueObject) {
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

    /**
     * The prefix is built from the owning item's element, for example the evidence path with the
     * item's id and the collection name; it is null outside importProperty's collection handling.
     */
    private String getCollectionPathPrefix(String propertyName) {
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
     * Null states keep null, meaning "no per-item state". For the same item, the newer state
     * overrides the older one.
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
        // Callbacks are kept per object by identity and run only through
        // runAfterValidationCallbacks; performImportValidation and afterOneObjectImported drop
        // those not run.
        afterValidationCallbacks.computeIfAbsent(vo, k -> new ArrayList<>()).add(callback);
    }

    /**
     * Spustí a odstraní jednotlivé callbacky přiřazené k objektu {@code vo}.
     */
    protected final void runAfterValidationCallbacks(WSValueObject vo) {
        // The list is removed before running, so each callback runs at most once even if
        // validation is reached again.
        List<Runnable> callbacks = afterValidationCallbacks.remove(vo);
        if (callbacks != null) {
            for (Runnable callback : callbacks) {
                callback.run();
            }
        }
    }

    /**
     * Type ids 0, 1, 2 and 4 compare by equals, ids 3 and 6 by instant, so two calendars for the
     * same moment in other zones are unchanged, and id 5 ignores the version. Any other id always
     * counts as changed. Two nulls are equal, and one null is a change.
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
                shodne = WSValueObject.equalsIgnoreVersion((WSValueObject) newValue, (WSValueObject) oldValue);
                break;
            default:
                break;
        }
        return !shodne;
    }

    /**
     * Calendars give their instant directly; any other value is cast to Date.
     */
    private static long timeInMillis(Object value) {
        return value instanceof Calendar
                ? ((Calendar) value).getTimeInMillis()
                : ((Date) value).getTime();
    }

    /**
     * Master-object editability is checked only for mass updates.
     */
    protected boolean isAccessorSupported() {
        return "mass-update".equals(getSource());
    }

    private void onImportItemValue(T valueObject, Element voElem, String propertyName, String propertyValue)
            throws WSBusinessException, WSDaoException {

        if (LOG.isTraceEnabled()) {
            LOG.trace("onImportItemValue(valueObject, voElem={}, propertyName={}, propertyValue={})", voElem, propertyName, propertyValue);
        }

        // A property without a validation setting cannot be imported and stops the item with a
        // runtime exception.
        WSValSetting valSetting = logika().getValidationSetting(propertyName);

        if (valSetting == null) {
            throw new WSBusinessRTException("Neexistuje validacni nastaveni pro " + logika().getBeanResourceKey() + "." + propertyName);
        }

        // A null value means the XML does not mention the property, so it is left untouched.
        if (propertyValue == null) {
            return;
        }

        Object oldValue = valueObject.getValue(propertyName);

        // For example, an empty value for an optional non-primitive integer becomes null, while a
        // primitive int would get 0 from getInt in its own branch below.
        if (propertyValue.isEmpty()
                && !valueObject.isPropertyPrimitive(propertyName)
                && !valSetting.isMandatory()
                && (valSetting.getTypeId() == WSValSettingConstants.TYPE_ID_INTEGER
                || valSetting.getTypeId() == WSValSettingConstants.TYPE_ID_NUMERIC
                || valSetting.getTypeId() == WSValSettingConstants.TYPE_ID_LOGIC)) {
            // an empty value of a non-mandatory, non-primitive property is imported as null
            Object newValue = null;
            if (shouldValueBeImported(valueObject, voElem, propertyName, valSetting, newValue, oldValue)) {
                valueObject.setValue(propertyName, newValue);
            }
        } else if (valSetting.getTypeId() == WSValSettingConstants.TYPE_ID_STRING) {
            String newValue = getString(valueObject, propertyName, propertyValue);
            // Localized code-list values are trimmed to null, and other empty optional strings
            // become null, so an empty element clears the property.
            if (valSetting.isLokCiselnik()) {
                newValue = StringUtils.trimToNull(newValue);
            } else if (StringUtils.isEmpty(newValue) && !valSetting.isMandatory()) {
                newValue = null;
            }

            if (shouldValueBeImported(valueObject, voElem, propertyName, valSetting, newValue, oldValue)) {
                importString(valueObject, propertyName, newValue, valSetting, voElem);
            }

        } else if (valSetting.getTypeId() == WSValSettingConstants.TYPE_ID_DATE) {
            Calendar newValue = getDate(valueObject, propertyName, propertyValue);

            if (shouldValueBeImported(valueObject, voElem, propertyName, valSetting, newValue, oldValue)) {
                importDate(valueObject, propertyName, newValue);
            }
        } else if (valSetting.getTypeId() == WSValSettingConstants.TYPE_ID_DATETIME) {
            Calendar newValue = getDateTime(valueObject, propertyName, propertyValue);

            if (shouldValueBeImported(valueObject, voElem, propertyName, valSetting, newValue, oldValue)) {
                importDateTime(valueObject, propertyName, newValue);
            }
        } else if (valSetting.getTypeId() == WSValSettingConstants.TYPE_ID_INTEGER) {
            int newValue = getInt(valueObject, propertyName, propertyValue);

            if (shouldValueBeImported(valueObject, voElem, propertyName, valSetting, newValue, oldValue)) {
                importInt(valueObject, propertyName, newValue);
            }
        } else if (valSetting.getTypeId() == WSValSettingConstants.TYPE_ID_LOGIC) {
            boolean newValue = getBoolean(valueObject, propertyName, propertyValue);

            if (shouldValueBeImported(valueObject, voElem, propertyName, valSetting, newValue, oldValue)) {
                importBoolean(valueObject, propertyName, newValue);
            }
        } else if (valSetting.getTypeId() == WSValSettingConstants.TYPE_ID_NUMERIC) {
            double newValue = getDouble(valueObject, propertyName, propertyValue, true);

            if (shouldValueBeImported(valueObject, voElem, propertyName, valSetting, newValue, oldValue)) {
                importDouble(valueObject, propertyName, newValue);
            }

        } else if (valSetting.getTypeId() == WSValSettingConstants.TYPE_ID_OBJECT) {
            WSValueObject newValue = getValueObject(valueObject, propertyName, propertyValue, voElem);

            if (shouldValueBeImported(valueObject, voElem, propertyName, valSetting, newValue, oldValue)) {
                importValueObject(valueObject, propertyName, newValue, voElem);
            }
        } else {
            throw new WSBusinessRTException(logika().getBeanResourceKey() + "." + propertyName + " , " + propertyValue + " je spatne validacni nast.");
        }

        // The value is read back from the object because the import methods may transform it
        // (case, code-list code), and only the stored value is compared.
        Object newValue = valueObject.getValue(propertyName);

        // A real change marks the object dirty and records the property. postValidate runs only
        // when the second-phase flag is on, and a code change updates the import's register of
        // used codes.
        if (isPropertyChanged(valSetting.getTypeId(), newValue, oldValue)) {
            markDirty(valueObject);

            changedPropertiesByImport.add(propertyName);

            if (ctx().settings().isCallPostValidateOnImportPropertyValueChange()) {
                logika().postValidate(propertyName, oldValue, newValue, valueObject);
            }

            if (valueObject instanceof WSCiselnikAPI && "kod".equals(propertyName)) {
                ctx().data().getKody(logika()).change((String) oldValue, (String) newValue);
            }
        }
    }

    // Decides whether the new value gets set; remembers the property as importable when a change is possible.
    private boolean shouldValueBeImported(T valueObject, Element voElem, String propertyName, WSValSetting valSetting, Object newValue, Object oldValue) throws WSBusinessException {
        Object normalizedOldValue;

        // For strings, a new null against an old "" counts as no change, so clearing an empty
        // string is not reported as a change.
        if (valSetting.getTypeId() == WSValSettingConstants.TYPE_ID_STRING) {
            normalizedOldValue = (newValue == null && "".equals(oldValue)) ? null : oldValue;
        } else {
            normalizedOldValue = oldValue;
        }

        boolean propertyChangePossible = false;

        WSBusinessException changeTestException = null;

        // A failed editability test is kept and thrown later only if the value would be imported;
        // a property is recorded as importable whenever a change is possible.
        try {
            propertyChangePossible = isPropertyChangePossible(valueObject, propertyName, newValue, oldValue);
            if (propertyChangePossible) {
                importableProperties.add(propertyName);
            }
        } catch (WSBusinessException e) {
            changeTestException = e;
        }

        boolean importIfNotChanged = shouldImportIfNotChanged(valueObject, voElem, propertyName);
        boolean propertyChanged = isPropertyChanged(valSetting.getTypeId(), newValue, normalizedOldValue);

        // For example, repeating the current value of a locked property is skipped silently,
        // unless mode="remove" forces the import.
        if (!(importIfNotChanged || propertyChanged)) {
            return false;
        }

        if (changeTestException != null) {
            throw changeTestException;
        }

        // The logic's change warning is added only for real changes.
        if (propertyChanged) {
            logika().getPropertyChangeWarning(valueObject, propertyName, newValue).ifPresent(warning -> addWarning(valueObject, propertyName, warning));
        }

        // This is false when the logic asked to ignore the non-editable property, so the new value
        // is not set.
        return propertyChangePossible;
    }

    /**
     * Vraci true, pokud je u property uveden mode 'remove'; pak se importuje i nezmenena hodnota.
     * @param valueObject value object
     * @param voElem voElem
     * @param propertyName property name
     * @return true pokud se ma importovat i nezmenena hodnota
     */
    protected boolean shouldImportIfNotChanged( T valueObject, Element voElem, String propertyName ) throws WSBusinessException {
        // The mode comes from the property's attribute or from a "<property>-mode" element.
        String modeStr = readAttributeXMLOrJson( valueObject, voElem, propertyName, "mode" );
        return ( CollectionImportMode.getEnum( modeStr ) == CollectionImportMode.REMOVE );
    }

    /**
     * Vraci true v pripade ze existuje property s previous value (atribut nebo element s priponou -previousValue).
     * @param valueObject value object
     * @param voElem voElem
     * @param propertyName name of property
     * @return true pokud je uvedena previous value
     */
    protected boolean hasPreviousValue( T valueObject, Element voElem, String propertyName ) {
        // The previous value may be an attribute on the property's element or a separate
        // "<property>-previousValue" element.
        String modul = WSValueObjectUtils.getModulValue( valueObject );
        Element element = XmlReadValue.childOf( voElem, valueObject.getVoClass(), modul, propertyName );

        return ( element != null && element.hasAttribute( "previousValue" ) )
               || XmlReadValue.childOf( voElem, valueObject.getVoClass(), modul, propertyName + "-previousValue" ) != null;
    }

    protected String getPreviousValue( T valueObject, Element voElem, String propertyName ) {
        // The property name is tried first, then each alias until one yields a value.
        String value = readAttributeXMLOrJson( valueObject, voElem, propertyName, "previousValue" );
        if ( value == null ) {
            String modul = WSValueObjectUtils.getModulValue( valueObject );
            for ( XmlAliases.Alias alias: XmlAliases.aliasesFor( valueObject.getVoClass(), modul, propertyName ) ) {
                value = readAttributeXMLOrJson( valueObject, voElem, alias.getName(), "previousValue" );
                if ( value != null ) break;
            }
        }

        return value;
    }

    protected String readAttributeXMLOrJson(T valueObject, Element voElem, String propertyName, String attribute) {
        // The attribute on the property's element takes precedence over a "<property>-<attribute>"
        // element.
        String value = XmlReadValue.stringAttr( voElem, valueObject.getVoClass(), propertyName, attribute );
        if (value == null)
                value = XmlReadValue.stringElem( voElem, valueObject.getVoClass(), propertyName + "-" + attribute );

        return value;
    }

    /**
     * Zda muze import zakladat nove zaznamy. Muze byt dale omezeno atributem importu 'create'.
     *
     * @return true pokud je zakladani novych zaznamu povoleno.
     */
    protected boolean isCreateAllowed() {
        // Subclasses can forbid creation entirely; the create attribute can only restrict further.
        return true;
    }


    // ----------------------------- ITEM Loading ------------------------------------------


    /**
     * Importuje item.
     */
    public ImportSaver.ItemForPersister<T> importItem(Element voElem, T vo) throws WSBusinessException, WSDaoException {

        LOG.debug("importItem(voElem={}, vo={})", voElem, vo);

        // The property sets and questions are reset first, because a child importer imports one
        // collection item after another into the same sets.
        clearChangedPropertiesBeforeImport();
        ApiHelper.setDictionary( voElem, getVoBL().getBeanSetting().getAllPropertiesDictionary() );

        // In filter mode the object always comes from the filter, so a null here is an internal
        // error.
        if (ctx.data().isIgnoreId() && vo == null) {
            throw new WSBusinessRTException("Interní chyba: null objekt v módu ignoreId");
        }

        // In relation mode only existing records can be linked; the found record is returned
        // unmodified, and a missing one is an error naming the collected ids.
        if (isRelationMode()) {
            T obj = findValueObject( voElem );
            if ( obj != null ) {
                ImportSaver.ItemForPersister<T> importResult = new ImportSaver.ItemForPersister<>( obj, new ImportSaver.PersisterItemSavingAction() );
                importResult.markNotModify();
                return importResult;
            } else {
                throw new WSObjectNotFoundException( collectIds( voElem ).toString(), logika().getVoClassName(), "importXmlRelacniRezim",
                        "Importér \"%p\" je v relačním režimu a dovoluje pouze vytváření vazeb na existující objekty.", logika().getVoTitle() );
            }
        }

        T valueObject = vo != null ? vo : getValueObject(voElem);

        // Listeners are attached only for deferred validation, where indirect changes to
        // collection items must mark them for validation.
        if( isOdlozenaValidaceEnabled() ) {
            registerCollectionListeners( valueObject, WSBeanSettingFactory.getBeanSetting( valueObject.getVoClass() ) );
        }

        boolean createAllowed = isCreateAllowed();
        boolean failOnCreate = false;

        boolean failOnUpdate = false;
        boolean updateIgnore = false;

        // atribut 'create': ignore, fail nebo ok
        String attr = getAttributeValueLowerCase(voElem, "create");

        // Values are matched trimmed and lower-cased, so create=" IGNORE " skips new records;
        // "fail" rejects them, "ok" allows them, and anything else is an error.
        if (attr != null) {
            if ("ignore".equals(attr)) {
                createAllowed = false;
            } else if ("fail".equals(attr)) {
                failOnCreate = true;
            } else if (!"ok".equals(attr)) {
                String msg = logika().getMessage("importXmlCreateJeSpatne", "Atribut 'create' obsahuje špatnou hodnotu. Smí obsahovat jen 'ignore', 'fail' a 'ok'.");
                throw new WSBusinessException(msg);
            }
        }

        // atribut 'update': ignore, fail nebo ok
        attr = getAttributeValueLowerCase(voElem, "update");

        // The update attribute works the same way: "ignore" skips existing records, "fail" rejects
        // them, and "ok" allows them.
        if (attr != null) {
            if ("ignore".equals(attr)) {
                // proste preskocit
                updateIgnore = true;
            } else if ("fail".equals(attr)) {
                failOnUpdate = true;
            } else if (!"ok".equals(attr)) {
                String msg = logika().getMessage("importXmlUpdateJeSpatne", "Atribut 'update' obsahuje špatnou hodnotu. Smí obsahovat jen 'ignore', 'fail' a 'ok'.");
                throw new WSBusinessException(msg);
            }
        }

        // Update rules and privileges apply to persistent objects; create rules and the create
        // privilege apply to new ones.
        if (valueObject.isPersistent()) {

            if (failOnUpdate) {
                String msg = logika().getMessage("importXmlUpdateNeniPovolen", "Atribut update='fail' zakazuje změnu existujícího záznamu.");
                throw new WSBusinessException(msg);
            }

            // A null result is counted as skipped by processItem.
            if (updateIgnore) {
                return null;
            }

            if (!project().hasUpdatePrivilege(formId, vo)) {
                String msg = logika().getMessage("importXmlNeopravnenyUpdate", "Nemáte oprávnění na změnu záznamu v evidenci %p.", logika().getVoTitle());
                throw new WSBusinessException(msg);
            }

        } else {

            if (failOnCreate) {
                String msg = logika().getMessage("importXmlCreateNeniPovolen", "Atribut create='fail' zakazuje založení nového záznamu.");
                throw new WSBusinessException(msg);
            } else if (!createAllowed) {
                // prazdna operace
                return null;
            }

            if (!project().hasCreatePrivilege( formId )) {
                String msg = logika().getMessage("importXmlNeopravnenyCreate", "Nemáte oprávnění na vytvoření záznamu v evidenci %p.", logika().getVoTitle());
                msg += " (" + logika().getBundle().getTitle(WSBundleConstants.GID_BEANS, "global", "role", true) + ": ";
                msg += logika().getProject().getUzivRoleKod() + ")";
                throw new WSBusinessException(msg);
            }

        }

        if (isZamceno(valueObject, voElem)) {
            throw new WSBusinessException(logika().getMessage("importXmlJeZamceno", "Záznam je zamčený."));
        }

        // parseAction may return null to continue with the normal property import; a returned
        // entry is final and marked not to be modified.
        String actionName = getAttributeValueLowerCase( voElem, "action" );
        if (actionName != null) {
            ImportSaver.ItemForPersister<T> result = parseAction( actionName, valueObject );
            if (result != null) {
                result.markNotModify();
                return result;
            }
        }

        // This checks for concurrent changes before any property is set.
        checkLastUpdate( valueObject, voElem );

        try {
            beforeParse(voElem, valueObject);

            if (ApiHelper.isQuestionsSupported()) {
                loadAnswers( voElem );
            }

            XmlElementHelper voElemHelper = new XmlElementHelper(voElem);

            // In filter mode the XML identifiers are neither parsed onto the object nor used to
            // prune external ids.
            if (!ctx.data().isIgnoreId()) {

                /* Nastavi primarni klic ze specifického uzlu xml */
                parseId( voElemHelper, valueObject );
                // External ids with the requested prefix that are not listed in this element are
                // removed; the element's ids are the keep-set.
                removeExternalIdsByPrefix(ctx.data().getRemoveExtIds(), valueObject, collectIds( voElem ));
            }

            // A previous value that is present but null is stored as "", so the first phase
            // imports an empty value, which clears optional fields.
            List<String> propList = getImportedPropetiesList();
            final Map<String, String> previousValues = new LinkedHashMap<>();
            for( String propertyName: propList ) {
                if ( hasPreviousValue( valueObject, voElem, propertyName ) ) {
                    String previousValue = getPreviousValue( valueObject, voElem, propertyName );
                    previousValues.put( propertyName, WSUtils.defaultIfNull( previousValue, "" ) );
                }
            }

            // These properties are imported twice: first with the previous value and then, in the
            // second phase, with the new value, so the logic sees the transition from that
            // previous value.
            changedPropertiesByPreviousValue.addAll( previousValues.keySet() );

            // first phase: previous values where given, otherwise the new values
            PropertyValueAccessor firstPhasePropValAccessor = new PropertyValueAccessor() {
                @Override
                public String getValue( String propertyName ) throws WSBusinessException {
                    String value = previousValues.get( propertyName );
                    return value != null ? value : getNodeContent( voElem, valueObject, propertyName );
                }
            };

            // second phase: the new values of properties that had a previous value
            PropertyValueAccessor secondPhasePropValAccessor = new PropertyValueAccessor() {
                @Override
                public String getValue( String propertyName ) throws WSBusinessException {
                    return WSUtils.defaultIfNull( getNodeContent( voElem, valueObject, propertyName ), "" );
                }
            };

            // Collections are read by their preferred tag, trying non-deprecated aliases, the
            // property name and then deprecated aliases.
            SetElementAccessor normalSetElemAccessor = new SetElementAccessor() {
                @Override
                public Element getElement( String propertyName ) throws WSBusinessException {
                    return getFirstChildElementByPrefferedTagName( valueObject, voElemHelper, propertyName );
                }
            };

            // The first phase imports every listed property in list order; postValidate is still
            // off, so changes are not post-validated yet.
            for( String propertyName: propList ) {
                if( canImportProperty( valueObject, propertyName ) ) {
                    importProperty( voElem, valueObject, propertyName, firstPhasePropValAccessor, normalSetElemAccessor );
                }
            }

            // Turning the flag on marks the second phase: postValidate now runs on changes, and
            // askQuestion starts looking for answers.
            ctx().settings().setCallPostValidateOnImportPropertyValueChange( true );

            doActionsBeforeSecondPhase( voElem, valueObject );

            // Only properties that had a previous value are imported again; the finally block
            // restores the flag's default even when a property fails.
            try {
                for( String propertyName: previousValues.keySet() ) {
                    if( canImportProperty( valueObject, propertyName ) ) {
                        importProperty( voElem, valueObject, propertyName, secondPhasePropValAccessor, normalSetElemAccessor );
                    }
                }
            } finally {
                ctx().settings().restoreDefaultCallPostValidateOnImportPropertyValueChange();
            }

            doActionsAfterSecondPhase( voElem, valueObject );

        } catch (WSBusinessException ex ) {

            // The hook is told the object must not be saved before the failure propagates to
            // processItem.
            notSaveVo( valueObject );
            throw ex;
        }

        // A code-list object without a code gets one derived from its name before it is registered
        // under its keys.
        fillCodeFromNazev(valueObject);

        // Registering the object's keys lets later elements of the same import reference it by
        // EAN, IN, PLU, VAT id, code, IBAN or hash before it is saved.
        if( valueObject instanceof WSEanable ) {
            getKeyCache().getEanable().setKey( ( (WSEanable) valueObject ).getEanKod(), (WSEanable) valueObject );
        }
        if( valueObject instanceof WSINable ) {
            getKeyCache().getINable().setKey( ( (WSINable) valueObject ).getIc(), (WSINable) valueObject );
        }
        if( valueObject instanceof WSPluable ) {
            getKeyCache().getPluable().setKey( ( (WSPluable) valueObject ).getKodPlu(), (WSPluable) valueObject );
        }
        if ( valueObject instanceof WSVatIdable) {
            getKeyCache().getVatIdable().setKey(((WSVatIdable) valueObject).getVatId(), (WSVatIdable) valueObject);
        }
        if ( valueObject instanceof WSKodable) {
            getKeyCache().getKodable().setKey(((WSKodable) valueObject).getKod(), (WSKodable) valueObject );
        }
        if ( valueObject instanceof WSIbanable) {
            getKeyCache().getIbanable().setKey(((WSIbanable) valueObject).getIban(), (WSIbanable) valueObject);
        }
        if ( valueObject instanceof WSHashable) {
            getKeyCache().getHashable().setKey(((WSHashable) valueObject).getVypisHash(), (WSHashable) valueObject);
        }

        // The update privilege is checked again against the filled object.
        if (!project().hasUpdatePrivilege(formId, valueObject)) {
            String msg = logika().getMessage("importXmlNeopravnenyUpdate", "Nemáte oprávnění na změnu záznamu v evidenci %p.", logika().getVoTitle());
            throw new WSBusinessException(msg);
        }

        return new ImportSaver.ItemForPersister<>( valueObject, buildPersisterItemAction( voElem, valueObject ) );
    }

    /**
     * This runs an action under its own collecting listener. Error paths get the action name
     * prefixed; in a dry run errors become soft. Events are then passed to the enclosing listener,
     * so one must already be on the stack.
     */
    public Action processAction(FunctionWithWSBusinessException<Element, Action> action, String actionName, Element child) throws WSBusinessException {
        try {
            createNewImportValidationResultListener();
            return action.apply( child );
        } finally {
            CollectingValidationResultListener listener = getAndRemoveImportValidationResultListener();
            List<WSValidationResultEvent> errors = listener.getErrors();
            for( WSValidationResultEvent error : errors ) {
                error.addPathPart( actionName + "." + error.getPropertyName() );
                if( error.isSeverityError() && isDryRunImport() ) {
                    // in a dry run, errors of actions are only soft
                    error.setSoft( true );
                }
            }
            addValidationEvents( listener.getEvents() );
        }
    }

    private void clearChangedPropertiesBeforeImport() {
        importableProperties.clear();
        changedPropertiesByPreviousValue.clear();
        changedPropertiesByImport.clear();

        loadedQuestions.clear();
        notAnsweredQuestions.clear();
    }

    /**
     * A null state leaves all three sets empty, as for an item whose import state was not
     * captured.
     */
    void restoreItemImportState(ValidationState state) {
        importableProperties.clear();
        changedPropertiesByPreviousValue.clear();
        changedPropertiesByImport.clear();
        if (state != null) {
            importableProperties.addAll(state.importableProperties);
            changedPropertiesByPreviousValue.addAll( state.changedPropertiesByPreviousValue);
            changedPropertiesByImport.addAll(state.changedProperties);
        }
    }

    /**
     * Imports element into specified voBL property. The property value is
     * obtained from <code>propertyValueAccessor</code>.
     */
    protected void importProperty(Element voElem, T valueObject, String propertyName,
            PropertyValueAccessor propertyValueAccessor, SetElementAccessor setElementAccessor)
            throws WSBusinessException {

        // Properties the user may not edit are skipped silently.
        if (LOG.isDebugEnabled())
            LOG.debug("importProperty(voElem={}, valueObject, propertyName={}, " +
                    "propertyValueAccessor, setElementAccessor)", voElem, propertyName);

        if (!project().hasEditablePrivilege(formId, valueObject, propertyName))
            return;

        String propertyValue = null;
        try {

            // Active properties take their value as text; others are collections or arrays read
            // from their element.
            if (logika().isActiveProperty(propertyName)) {
                propertyValue = propertyValueAccessor.getValue(propertyName);

                onImportItemValue(valueObject, voElem, propertyName, propertyValue);
            } else {
                Element propertyElem = setElementAccessor.getElement(propertyName);

                if (propertyElem != null) {
                    WSValSetting valSetting = logika().getValidationSetting(propertyName);
                    Element previousElement = currentImportElement;
                    try {
                        currentImportElement = voElem;
                        // typ 9 s polozkami typu 0 se importuje jako pole retezcu
                        if (valSetting != null && valSetting.getTypeId() == WSValSettingConstants.TYPE_ID_ARRAY) {
                            // Arrays of other item types are left untouched.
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
            // The alias, when one was used, replaces the property name so the error names the tag
            // the document used.
            propertyName = restoreAlias(propertyName);

            final WSPropertyImportException pie;
            if (ex instanceof WSPropertyImportException)
                pie = (WSPropertyImportException) ex;
            else {
                // The value is shortened to 200 characters, the last three being "...", before it
                // is put into the error.
                String propVal = StringUtils.abbreviate(propertyValue, 200);
                pie = new WSPropertyImportException(propertyName, propVal, ex
                        .getLocalizedMessage(), ex);
            }

            // With ignore-errors the failure is only recorded, and the remaining properties are
            // still imported.
            if (!isIgnoreErrors())
                throw pie;

            addResult(voElem, valueObject, null, ctx.data().getCurrentIds(), ex);
        }
    }

    /**
     * For example, aliases a (current) and b (deprecated) for property p give the order a, p, b.
     * The first tag found wins, and an alias hit is remembered for error reporting.
     */
    protected Element getFirstChildElementByPrefferedTagName(WSValueObject vo,
            XmlElementHelper voElemHelper, String propertyName)
            throws WSBusinessException {
        List<String> propertyList = new ArrayList<String>();

        Set<XmlAliases.Alias> aliases = XmlAliases.aliasesFor(vo.getVoClass(), WSValueObjectUtils.getModulValue(vo),
                propertyName);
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
        // A missing or blank attribute gives null; otherwise the value is trimmed and lower-cased.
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
        // The prefix gets "ext:" added when missing. For example, prefix "shop" with ids
        // ext:shop:1 and ext:shop:2 on the object and only ext:shop:2 in the XML removes
        // ext:shop:1. Without an external-id helper nothing is removed.
        if (prefix == null)
            return;

        String extIdPrefixToRemove = (prefix.startsWith("ext:") ? prefix : "ext:" + prefix);

        ExtIdHelper<T, ? extends WSExtIdable> extIdHelper = getAndCheckExternalIdHelper(valueObject);
        if (extIdHelper == null)
            return;
        List<? extends WSExtIdable> allExternalId = extIdHelper.getAllExternalId(valueObject);
        extIdHelper.getExternalIdBl();

        for (WSExtIdable extIdable : allExternalId) {
            String extIdCode = extIdable.getExtId();
            if (extIdCode.startsWith(extIdPrefixToRemove) && !currentIds.contains(extIdCode)) {
                valueObject.getExtIds().remove(extIdable);
            }
        }
    }

    /**
     * A missing helper is recorded as an error result instead of thrown, so the item import can
     * continue.
     */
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
        
        // Items marked not to be modified are not validated.
        if (item.isMarkedDoNotModify()) {
            return;
        }
        logika().validate(item.getValueObject());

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
        // A parent that is not dirty skips its own validation but still validates its recorded
        // collections, whose items may be dirty. The dirty flag is cleared only after both
        // succeed.
        if (item.isMarkedDoNotModify()) {
            return;
        }

        T valueObject = item.getValueObject();
        final boolean logDebug = LOG.isDebugEnabled();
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

            validateImportedSets(valueObject);

            if (valueObject.isDirty()) {
                // Validation completed without errors, clear DIRTY flag.
                clearDirty(valueObject);
                if (logDebug) LOG.debug("{}  -> validation complete, dirty cleared", indent);
            }

        } finally {
            // The finally block clears every recorded collection of this importer, and the nested
            // collections and callbacks of this object, even after a failure.
            this.collectionsToValidate.clear();
            this.nestedCollectionsToValidate.remove(valueObject);
            this.afterValidationCallbacks.remove(valueObject);
        }

    }

    /**
     * Hook allowing subclasses to exclude collection items from validation.
     */
    protected boolean isCollectionItemValidatable(String setPropertyName, WSValueObject item) {
        // The default validates every item; owners can exclude items by property and content.
        return true;
    }

    /**
     * Validates collections recorded in collectionsToValidate.
     */
    protected void validateImportedSets(T valueObject) throws WSBusinessException {
        // A snapshot is taken and the map cleared, so collections recorded during the recursive
        // validation do not change the map being iterated.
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

    /**
     * Each item is validated with the child importer's state restored for that item. Dirty items
     * are validated nested first, then recursively. Failures are recorded or rethrown with the
     * collection path, and after-validation callbacks run only for items that did not fail.
     */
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

            // An item without captured state that the owner excludes is simply marked clean.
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

                // The depth is raised only for indenting debug output, and the finally block
                // lowers it again.
                this.validationDepth++;
                try {
                    // Start new event accumulation for this sub-VO's validation
                    importer.createNewImportValidationResultListener();
                    @SuppressWarnings("unchecked")
                    final XmlImporter<WSValueObject> typedImporter = (XmlImporter<WSValueObject>) importer;
                    // The entry is rebuilt from the captured persist action and the not-modify
                    // mark, so validation honours both.
                    final ImportSaver.ItemForPersister<WSValueObject> itemForValidation =
                            new ImportSaver.ItemForPersister<WSValueObject>(setItem, (WSValueObjectBL) setBL, state != null ? state.persistAction : null);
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

                        // With GUI or ignore-errors on the owner, the failure becomes result
                        // messages and the item is marked clean; otherwise it is rethrown with the
                        // collection and item added to its path.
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
                        // Events of the item are prefixed with the collection path and moved to
                        // the enclosing listener after the item's own listener is popped.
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

            // Items that were not dirty also count as succeeded, so their pending callbacks run as
            // well.
            if (validationSucceeded) {
                importer.runAfterValidationCallbacks(setItem);
            }
        }
    }

    /**
     * Collections without a logic are left unvalidated, and only a debug message records it.
     */
    private void validateImmediateCollectionItems() throws WSBusinessException {
        for (Map.Entry<String, Collection<?>> entry : this.immediateCollectionsToValidate.entrySet()) {
            final String setPropertyName = entry.getKey();
            final WSValueObjectBLImpl setBL = getVoBLForSet(setPropertyName);
            if (setBL != null) {
                // Validate each item and add parent context to exceptions
                for (Object item : entry.getValue()) {
                    if (item instanceof WSValueObject) {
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

    /**
     * Validation failures are rewrapped under the collection property with the item added to the
     * path; other exceptions pass unchanged.
     */
    private void validateImmediateCollectionItem(WSValueObjectBLImpl setBL, final String setPropertyName,
                WSValueObject item) throws WSBusinessException {
        try {
            setBL.validate(item);
        } catch (WSMultiValidationException e) {
            throw addCollectionPath(e, null, item, setPropertyName, setBL);
        } catch (WSValidationException e) {
            throw addCollectionPath(e, null, item, setPropertyName, setBL);
        }
    }

    /**
     * Each inner exception is rewrapped under the collection property, keeping its inner path and
     * adding the item's part. Rendering later puts the parent first and the item next.
     */
    private WSMultiValidationException addCollectionPath(WSMultiValidationException exception,
            ValidationState state, WSValueObject setItem, String collectionPropertyName,
            WSValueObjectBLImpl<?> setBl) throws WSBusinessException {
        WSMultiValidationException result = new WSMultiValidationException();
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
        // The item is named by its XML element when known, otherwise by id if persistent; without
        // either no part is added.
        final Element itemElement = (state != null ? state.itemElement : null);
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
        // Clearing after the copy lets recursive calls record new collections into an empty map.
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
        // The content is looked up under the property name first, then its aliases; a malformed
        // element becomes a WSBusinessException.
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
        // No module is given, so aliases are resolved for the class alone.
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
        // The search covers all descendants, not only direct children. An element marked
        // import="ignore" counts as absent, so aliases are tried next.
        NodeList nl = voElem.getElementsByTagName(propertyName);
        final Element elem = (Element) nl.item(0);
        if (elem == null)
            return null;

        String importAction = getAttributeValueLowerCase(elem, "import");
        if ("ignore".equalsIgnoreCase(importAction)) {
            return null;
        } else {
            return WSXMLLoader.getNodeContent(voElem, propertyName, false, false);
        }
    }

    private String getNodeContent(final Element voElem,
            final Class<? extends WSValueObject> voClass, final String modul, String propertyName)
            throws WSXMLUncorrectException {
        String result = getInternalNodeContent(voElem, propertyName);

        // Only when the property's own tag gives nothing are aliases tried; the first alias with
        // content is remembered for error reporting.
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
        // The default saves the object; subclasses can return a delete action or another action
        // based on the element.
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
        // The localized code-list name comes from the logic by property name unless overridden.
        return this.logika().getLokCiselnikName(propertyName);
    }

    protected void importLokCiselnik(T valueObject, String propertyName, String propertyValue)
            throws WSDaoException, WSBusinessException {
        // The stored value is the matched entry's code, or null when the value was empty.
        WSLokCiselnik lc = getLokCiselnik(valueObject, propertyName, propertyValue, false);
        valueObject.setValue(propertyName, lc != null ? lc.getKod() : null);
    }

    public interface ItemsChangeInfo<T extends WSValueObject> {
		boolean isChangedAny(T valueObject, String... propertyNames);

        /**
         * For example, a map {item1: {cena}} makes isChangedAny(item1, "cena", "mnozstvi") true;
         * an item missing from the map or with an empty set gives false.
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
     * Empty values give null without any lookup. Otherwise the value must equal an importable
     * entry's code exactly, or the property fails validation; with useVo the object is passed to
     * restrict the entries.
     */
    protected WSLokCiselnik getLokCiselnik(T valueObject, String propertyName, String propertyValue, boolean useVo) throws WSDaoException, WSBusinessException {
        WSLokCiselnik pomocnyCiselnik = null;

        String lokCiselnikName = getLokCiselnikName(valueObject, propertyName);
        if (propertyValue != null && !propertyValue.isEmpty()) {
            List<WSLokCiselnik> lokCisItems = logika().readImportableLokCiselnikValues(propertyName, lokCiselnikName, useVo ? valueObject : null);
            for (WSLokCiselnik lokCis : lokCisItems) {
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

    /**
     * The default imports no collection; subclasses route their collection properties to the
     * importSet variants below.
     */
    protected void importSet(T masterVo, String propertyName, Element setElement) throws WSBusinessException {
    }

    /**
     * Item tags are found among all descendants, and a hash set removes duplicates and loses
     * order. For example, existing {A, B} plus XML items C and A give {A, B, C}, while
     * removeAll="true" gives {A, C}.
     */
    protected void importStringArray(T valueObject, String propertyName, Element voElem, WSValSetting valSetting) throws WSBusinessException {
        final String itemName = ApiHelper.translateToEn(logika().getPrimitiveSetItemName(propertyName), logika().getBeanSetting().getAllPropertiesDictionary());
        NodeList keyNodes = voElem.getElementsByTagName(itemName);

        Set<String> importedKeys = IntStream.range(0, keyNodes.getLength())
                .mapToObj(i -> keyNodes.item(i).getTextContent())
                .collect(Collectors.toCollection(HashSet::new));

        if (importOldArrayValues(valueObject, voElem)) {
            importedKeys.addAll(Arrays.asList((String[]) valueObject.getValue(propertyName)));
        }

        if (valSetting.isLokCiselnik() && !testImport) {
            importArrayLokCiselnik(valueObject, propertyName, importedKeys);
        } else {
            valueObject.setValue(propertyName, importedKeys.toArray(new String[0]));
        }
    }

    protected boolean importOldArrayValues(T valueObject, Element voElem) throws WSDaoException {
        return !isRemoveAll(voElem);
    }

    /**
     * Blank values are skipped; each other value must be a valid code of the code list, or the
     * whole array fails.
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

    /**
     * Null means no logic: listeners skip the collection, immediate validation leaves it, and
     * importSetInternal imports no items and only removes.
     */
    public WSValueObjectBLImpl getVoBLForSet(String propertyName) {
        return null;
    }

    protected final <U extends WSValueObject> void importSet(Element setElem, T valueObject, String propertyName,
            WSValueObjectBLImpl<U> setVoBL)
            throws WSBusinessException {
        // Only Set-typed values are imported; any other value type is silently left as it is.
        Object object = valueObject.getValue(propertyName);
        if (object instanceof Set) {
            @SuppressWarnings("unchecked")
            final Set<U> polozky = (Set<U>) object;
            importSetInternal(setElem, valueObject, propertyName, setVoBL, polozky, false);
        }
    }

    protected final <U extends WSValueObject> void importSetFromOtherSide(Element setElem, T valueObject, String propertyName,
            WSValueObjectBLImpl<U> setVoBL, Set<U> polozky)
            throws WSBusinessException {
        // Items imported from the other side are saved separately as delayed entries instead of
        // being added to the set.
        if (polozky != null) {
            importSetInternal(setElem, valueObject, propertyName, setVoBL, polozky, true);
        }
    }

    protected final <U extends WSValueObject> void importSetInternal(Element setElem, T valueObject, String propertyName,
            WSValueObjectBLImpl<U> setVoBL, Set<U> polozky, boolean needsManualSave)
            throws WSBusinessException {
        // Removal of missing items is requested by the attribute or by a removeAll child element,
        // which is taken out of the DOM so it is not read as an item.
        boolean removeMissing = isRemoveAll(setElem);
        XmlElementHelper setElemHelper = new XmlElementHelper(setElem);
        for (Element removeAllElem : setElemHelper.getChildElementsByTagName("removeAll")) {
            removeMissing = true;
            setElem.removeChild(removeAllElem);
        }

        // With removal, every existing item starts as a removal candidate and is taken off when it
        // is matched or imported again.
        Set<U> polozkyToRemove = getPolozkyToRemoveBeforeImport(polozky, removeMissing);

        XmlImporter<U> importerForValidation = null;
        Map<WSValueObject, ValidationState> itemsValidationState = new IdentityHashMap<>();

        if (setVoBL != null) {
            final XmlImporter<U> polozkaImporter = createSetXmlImporter(valueObject, propertyName, setVoBL);
            importerForValidation = polozkaImporter;
            final Map<U, Set<String>> changedItemPropertiesByImport = new HashMap<>();

            List<Element> childs = setElemHelper.getChildElements();

            // A wrapper "-polozka" element whose first child ends in "-item" is unwrapped, so
            // those "-item" elements become the items.
            if (!childs.isEmpty() && childs.get(0).getNodeName().endsWith("-polozka")) {
                List<Element> subChilds = new XmlElementHelper(childs.get(0)).getChildElements();
                if (!subChilds.isEmpty() && subChilds.get(0).getNodeName().endsWith("-item")) {
                    childs = subChilds;
                }
            }

            // Changing links in relation mode requires the right to read the linked evidence.
            if (polozkaImporter.isRelationMode() && (removeMissing || !childs.isEmpty()) && !project().hasReadPrivilege(setVoBL.getFormId())) {
                final String msg = logika().getMessage("importXmlNeopravnenyRead", "Pro změnu vazby nemáte oprávnění číst záznamy z evidence %p.", setVoBL.getVoTitle());
                throw new WSBusinessException(msg);
            }

            // An item's own removeExternalIds setting overrides the collection's.
            String setRemoveExtIds = getRemoveExtIdsPrefix(setElem);
            for (Element child : childs) {
                Element subChild = new XmlElementHelper(child).getFirstChildElement();
                if (subChild != null && subChild.getNodeName().endsWith("-polozka")) {
                    child = subChild;
                }

                String itemRemoveExtIds = getRemoveExtIdsPrefix(child);
                ctx.data().setRemoveExtIds(itemRemoveExtIds != null ? itemRemoveExtIds : setRemoveExtIds);

                ImportSaver.ItemForPersister<U> setItem = null;
                boolean mustSave = false;

                try {
                    // Each item gets its own collecting listener, popped in the finally block and
                    // turned into the item's events.
                    createNewImportValidationResultListener();
                    // The default match is null, so items are found by their own ids in importItem
                    // or created new.
                    U voItem = polozkaImporter.findSubItemForUpdate(child, polozky);
                    if (voItem != null && removeMissing) {
                        polozkyToRemove.remove(voItem);
                    }
                    setItem = polozkaImporter.importItem(child, voItem);

                    if (setItem != null) {
                        // The child importer's sets are copied because they are reset when it
                        // imports the next item.
                        final Set<String> changedProps = new HashSet<>(polozkaImporter.changedPropertiesByImport);
                        final Set<String> previousValueProps = new HashSet<>(polozkaImporter.changedPropertiesByPreviousValue);
                        final Set<String> importableProps = new HashSet<>(polozkaImporter.importableProperties);
                        
                        if (!changedProps.isEmpty()) {
                            changedItemPropertiesByImport
                                    .computeIfAbsent(setItem.getValueObject(), k -> new HashSet<>())
                                    .addAll(changedProps);
                        }
                        // The captured state lets deferred validation restore exactly this item's
                        // sets, element and persist action.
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

                        // A delete action queues the item for removal; an action that neither
                        // saves nor deletes is passed to the persister list directly.
                        if (persistAction instanceof ImportSaver.PersisterItemDeleteAction) {
                            polozkyToRemove.add(setItem.getValueObject());
                        } else if (!(persistAction instanceof ImportSaver.PersisterItemSavingAction)) {
                            ctx.data().voList().add(setItem);
                        }

                        // An item already linked to another parent cannot be moved to this one.
                        WSValueObject parent = polozkaImporter.getSetItemParent(setItem.getValueObject());
                        if (parent != null && !parent.equals(valueObject)) {
                            final String msg = logika().getMessage("itemAlreadyLinked", "Položka %p už je navázána na rodičovský objekt [%p], nelze ji navázat na jiný.", collectIds(child), parent);
                            throw new WSBusinessException(msg);
                        }

                        final U childVo = setItem.getValueObject();
                        setVoBL.normalizeData(childVo);
                        // This either validates now or defers, depending on the mode and on
                        // whether the item is saved separately.
                        validateOrDeferSetItem(polozkaImporter, setItem, child, childVo, needsManualSave);
                        mustSave = true;
                    }
                } catch (WSBusinessException e) {
                    mustSave = false;
                    // With GUI or ignore-errors each violation is recorded under the collection
                    // path, and an item that was imported is still added to the collection.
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
                    // Events go to the parent listener with the owning path, unless the item is
                    // saved separately, and the child importer's aliases and listeners are cleared
                    // before the next item.
                    final List<WSValidationResultEvent> validationEvents = getAndRemoveImportValidationResultListener().getEvents();
                    saveValidationEventsForSet(validationEvents, setElem, propertyName, setVoBL, needsManualSave, setItem);

                    polozkaImporter.forgetAliases();
                    polozkaImporter.removeCollectionListeners();

                    if (mustSave) {
                        U setObj = setItem.getValueObject();
                        if (needsManualSave) {
                            ctx.data().delayedVoList().add(setItem);
                            markDirty(setObj);
                        } else {
                            // The set logic may return another instance, and that instance is used
                            // for validation and removal afterwards.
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

            // The hook receives the items still to remove and, per item, which properties the
            // import changed.
            afterSetImported(valueObject, propertyName, setVoBL, polozky, polozkyToRemove, ItemsChangeInfo.from(changedItemPropertiesByImport));

            // The deletion hook runs for each removal candidate before anything is removed.
            if (!polozkyToRemove.isEmpty()) {
                for (U polozka : polozkyToRemove) {
                    polozkaImporter.beforeDeleteVoInstance(polozka);
                }
            }
        }

        // The collection is revalidated after removals in deferred mode. Separately saved items
        // get delayed delete entries; the others are removed from the set directly.
        if (!polozkyToRemove.isEmpty()) {
            if (isOdlozenaValidaceEnabled() && importerForValidation != null && !needsManualSave) {
                markCollectionNeedsValidation(polozky, importerForValidation, propertyName, setElem, itemsValidationState);
            }
            if (needsManualSave) {
                for (U polozkaToRemove : polozkyToRemove) {
                    ctx.data().delayedVoList().add(new ImportSaver.ItemForPersister<U>(
                            polozkaToRemove, setVoBL, Collections.emptySet(),
                            new ImportSaver.PersisterItemDeleteAction(isIgnoreErrors())));
                }
            } else {
                removeAllSetItemsFromSet(valueObject, propertyName, polozky, polozkyToRemove);
            }
        }
    }

    private <U extends WSValueObject> void validateOrDeferSetItem(
            XmlImporter<U> polozkaImporter,
            ImportSaver.ItemForPersister<U> setItem,
            Element child,
            U childVo,
            boolean needsManualSave) throws WSBusinessException {
        // Separately saved items are validated now, deferred mode or not, since they are saved
        // apart from the parent. In deferred mode the item's own collections are handed to the
        // parent, and its after-validation step waits for validation.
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
     * Nested collections of the item are validated first, then the item itself when dirty. In GUI
     * or ignore-errors mode a failure is recorded and the item marked clean, and callbacks run
     * only after success.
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
     * The returned set is a copy, so removing candidates does not touch the collection itself.
     */
    protected <U extends WSValueObject> Set<U> getPolozkyToRemoveBeforeImport(Set<U> polozky, boolean removeMissing) {
        Set<U> polozkyToRemove = new HashSet<>();
        if (removeMissing) {
            polozkyToRemove.addAll(polozky);
        }
        return polozkyToRemove;
    }

    /**
     * For items in the set, each event gets the owning item's path and is handed to the parent
     * listener; every item entry keeps its own events too.
     */
    protected <U extends WSValueObject> void saveValidationEventsForSet(
            List<WSValidationResultEvent> validationEvents, Element setElem,
            String propertyName, WSValueObjectBLImpl<U> setVoBL, boolean needsManualSave, ImportSaver.ItemForPersister<U> setItem) throws WSBusinessException {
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

    /**
     * This hook does nothing by default; subclasses can adjust the collection or the removal
     * candidates.
     */
    protected <U extends WSValueObject> void afterSetImported(T valueObject, String propertyName, WSValueObjectBLImpl<U> setVoBL, Set<U> polozky, Set<U> polozkyToRemove, ItemsChangeInfo<U> itemsChangeInfo) throws WSBusinessException {
    }

    /**
     * Only "true" in any case requests removal; a missing element or attribute means false.
     */
    protected final boolean isRemoveAll(Element setElem) {
        String attr = setElem != null ? setElem.getAttribute("removeAll") : null;
        return Boolean.parseBoolean(attr);
    }

    protected final <U extends WSValueObject> void addSetResult(Element setElem, T valueObject, String propertyName,
                                                                WSValueObjectBLImpl<U> setVoBL, Element child,
                                                                ImportSaver.ItemForPersister<U> setItem, WSBusinessException e) throws WSBusinessException {
        // The parent is named by the element holding the collection element.
        addCollectionResult(this, valueObject, propertyName, setVoBL, getParentElement(setElem), child, setItem, e);
    }

    private void addCollectionResults(XmlImporter<?> ownerImporter, WSValueObject valueObject, String propertyName,
                                      WSValueObjectBLImpl<?> setVoBL, Element parentElement, Element child,
                                      ImportSaver.ItemForPersister<?> setItem, WSBusinessException e) throws WSBusinessException {
        // Each violation of a multi exception gets its own result so each has its own path.
        if (e instanceof WSMultiValidationException) {
            // Každou validační výjimku zapíšeme zvlášť
            for (WSValidationException validationException : ((WSMultiValidationException) e).getExceptions()) {
                addCollectionResult(ownerImporter, valueObject, propertyName, setVoBL, parentElement, child, setItem, validationException);
            }
            return;
        }
        addCollectionResult(ownerImporter, valueObject, propertyName, setVoBL, parentElement, child, setItem, e);
    }

    private void addCollectionResult(XmlImporter<?> ownerImporter, WSValueObject valueObject, String propertyName,
                                     WSValueObjectBLImpl<?> setVoBL, Element parentElement, Element child,
                                     ImportSaver.ItemForPersister<?> setItem, WSBusinessException e) throws WSBusinessException {
        // The item part is added before the parent part, so rendering puts the parent first.
        // Without a named parent no parts are added. Results go to the owner's error list with its
        // current row.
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

        ownerImporter.ctx.data().errorList().addAll(
            ownerImporter.buildImportResultMessages(e, setItem, valueObject, ownerImporter.ctx().data().getCurrentRowNum(), null));
    }

    /**
     * Null is returned when the element or its parent is not an element, for example for a
     * document node.
     */
    private Element getParentElement(Element element) {
        if (element != null && element.getParentNode() instanceof Element) {
            return (Element) element.getParentNode();
        }
        return null;
    }

	/**
	 * The default matches no existing item.
	 */
	protected <U extends WSValueObject> U findSubItemForUpdate(Element itemElem, Set<U> polozky) {
		return null;
	}

	/**
	 * Null means the parent check in importSetInternal never rejects an item.
	 */
	protected WSValueObject getSetItemParent(T vo) {
		return null;
	}

	/**
	 * By default every collection is deferred when deferred validation is on.
	 */
	protected boolean shouldDelayCollectionValidation(String propertyName) {
		return isOdlozenaValidaceEnabled();
	}

	/**
	 * The default adds the item and returns it unchanged; overrides may return another instance
	 * for later use.
	 */
	protected <U extends WSValueObject> U addSetItemToSet(T valueObject, String setPropertyName, Set<U> set, U setItem,
			WSValueObjectBLImpl<U> setVoBl) throws WSBusinessException {
		set.add(setItem);
		return setItem;
	}

	/**
	 * The default removes by the collection's equality.
	 */
	protected <U extends WSValueObject> void removeAllSetItemsFromSet(T valueObject, String setPropertyName, Set<U> set,
			Set<U> setItemsToRemove) throws WSBusinessException, WSDaoException {
		set.removeAll(setItemsToRemove);
	}

	@SuppressWarnings("rawtypes")
	public abstract XmlImporter createSetXmlImporter(T valueObject, String setPropertyName, WSValueObjectBLImpl setVoBl)
			throws WSBusinessException;

	/**
	 * This hook is told an object must not be saved, for example after a failed import; the
	 * default does nothing.
	 */
	protected void notSaveVo(T valueObject) throws WSBusinessException {
	}

	protected abstract ImportSaver.ItemForPersister<T> parseAction(String action, T valueObject)
			throws WSBusinessException;

	/**
	 * Code-list properties are checked against their code list, "stitky" go to importStitky, and
	 * other strings are stored. In ignore-errors mode an overlong value is cut, for example a
	 * 15-character value with a limit of 10 keeps its first 10.
	 */
	public String importString(T valueObject, String propertyName, String propertyValue, WSValSetting valSetting,
			Element voElem) throws WSBusinessException {
		if (valSetting.isLokCiselnik() && !testImport) {
			if ((propertyValue != null) && propertyValue.trim().isEmpty()) {
				propertyValue = null;
			}
			propertyValue = ApiHelper.translateToCz(propertyValue, logika().getBeanSetting().getLokCiselnikDictionary());
			importLokCiselnik(valueObject, propertyName, propertyValue);
		} else if ("stitky".equals(propertyName)) {
			importStitky(valueObject, propertyName, propertyValue, voElem);
		} else {
			if (isIgnoreErrors() && (propertyValue != null) && (valSetting.getMaxLength() > 0)) {
				propertyValue = propertyValue.substring(0, Math.min(propertyValue.length(), valSetting.getMaxLength()));
			}
			if (propertyValue != null) { // pro jistotu krome NULL
				// Upper case takes precedence when both case settings are on.
				if (valSetting.isUpperCase()) {
					propertyValue = propertyValue.toUpperCase();
				} else if (valSetting.isLowerCase()) {
					propertyValue = propertyValue.toLowerCase();
				}
			}
			valueObject.setValue(propertyName, propertyValue);
		}
		return propertyValue;
	}

	/**
	 * Line endings are normalized, with "\n\r" replaced first so it becomes one newline; for
	 * example "a\r\nb\rc" becomes "a\nb\nc".
	 */
	public String getString(T valueObject, String propertyName, String propertyValue) throws WSBusinessException {
		if (propertyValue == null) {
			return null;
		}
		return propertyValue.replace("\n\r", "\n").replace("\r\n", "\n").replace("\r", "\n").replace("\n", "\n");
	}

	public Calendar importDate(T valueObject, String propertyName, Calendar cal) throws WSBusinessException {
		valueObject.setValue(propertyName, cal);
		return cal;
	}

	/**
	 * A blank date gives null, which clears the property; other text is parsed by XmlReadValue.
	 */
	public Calendar getDate(T valueObject, String propertyName, String date) throws WSBusinessException {
		if ((date == null) || date.trim().isEmpty()) {
			return null;
		}
		return XmlReadValue.parseDate(date, propertyName);
	}

	public Calendar importDateTime(T valueObject, String propertyName, Calendar cal) throws WSBusinessException {
		valueObject.setValue(propertyName, cal);
		return cal;
	}

	/**
	 * The "${currentYear}" placeholder becomes the current year before parsing, and the zone is
	 * stripped. Only an empty string gives null, so a blank value fails as a non-date.
	 */
	public Calendar getDateTime(T valueObject, String propertyName, String date) throws WSBusinessException {
		if ((date == null) || date.isEmpty()) {
			return null;
		}
		try {
			date = date.replace("${currentYear}",
					String.valueOf(Year.now().getValue()));
			date = XmlReadValue.stripTimeZone(date);
			Calendar result = DatatypeConverter.parseDateTime(date);
			XmlReadValue.checkDate(result, propertyName, date);
			return result;
		} catch (IllegalArgumentException ex) {
			throw new WSPropertyImportException(propertyName, date, "Zadaný text '" + date + "' musí být datum", ex);
		}
	}

	public double importDouble(T valueObject, String propertyName, double d) throws WSBusinessException {
		return importDouble(valueObject, propertyName, d, true);
	}

	/**
	 * The value is stored as given; rounding has already happened in getDouble.
	 */
	public double importDouble(T valueObject, String propertyName, double d, boolean zaokr) throws WSBusinessException {
		valueObject.setValue(propertyName, d);
		return d;
	}

	/**
	 * An empty value gives 0.0. With zaokr the parsed number goes through roundDouble, which keeps
	 * two decimals by default.
	 */
	public double getDouble(T valueObject, String propertyName, String doub, boolean zaokr) throws WSBusinessException {
		if ((doub == null) || doub.isEmpty()) {
			return 0.0;
		}
		try {
			double d = Double.parseDouble(doub);
			if (zaokr) {
				d = roundDouble(propertyName, d);
			}
			return d;
		} catch (NumberFormatException ex) {
			throw new WSPropertyImportException(propertyName, doub, "Zadaný text '" + doub + "' musí být číslo", ex);
		}
	}

	/**
	 * Overrides can keep more precision for specific properties.
	 */
	protected double roundDouble(String propertyName, double d) {
		return WSMath.round(d, 2);
	}

	public int importInt(T valueObject, String propertyName, int i) throws WSBusinessException {
		valueObject.setValue(propertyName, i);
		return i;
	}

	/**
	 * An empty value gives 0, and non-numeric text is a validation error with the property's
	 * title.
	 */
	public int getInt(T valueObject, String propertyName, String i) throws WSBusinessException {
		if ((i == null) || i.isEmpty()) {
			return 0;
		}
		try {
			return Integer.parseInt(i);
		} catch (NumberFormatException ignore) {
			throw new WSValidationException(propertyName, logika().getMessage("validace.integer",
					"Hodnota pole '%p' musí být celé číslo.", logika().getPropertyTitle(propertyName)));
		}
	}

	public boolean importBoolean(T valueObject, String propertyName, boolean b) throws WSBusinessException {
		valueObject.setValue(propertyName, b);
		return b;
	}

	/**
	 * Only "true" in any case gives true; "1" or "yes" give false.
	 */
	public boolean getBoolean(T valueObject, String propertyName, String b) throws WSBusinessException {
		if ((b == null) || b.isEmpty()) {
			return false;
		}
		return Boolean.parseBoolean(b);
	}

	protected WSValueObject importValueObject(T valueObject, String propertyName, WSValueObject subVo, Element voElem)
			throws WSBusinessException {
		valueObject.setValue(propertyName, subVo);
		return subVo;
	}

	@SuppressWarnings("rawtypes")
	protected WSValueObjectBLImpl createSubVoBL(String propertyName, String propertyValue) throws WSBusinessException {
		WSValueObjectBLImpl subVoBL;
		if (logika().isMultiEvidenceRelation(propertyName)) {
			subVoBL = (WSValueObjectBLImpl) logika().determineMultiEvidenceRelationVoBl(propertyName, propertyValue);
			subVoBL = (WSValueObjectBLImpl) logika().createVoBL(subVoBL.getFormInfo().getId());
		} else {
			subVoBL = (WSValueObjectBLImpl) logika().createVoBL(propertyName);
		}
		return subVoBL;
	}

	/**
	 * An empty value gives null. An unresolved reference follows if-not-found: "null" allows it
	 * for optional properties, "nearest-invalid" and "create" apply to "code:" values,
	 * "create-tmp" gives a bare new object, and any other mode fails. The sub-logic is closed in
	 * finally.
	 */
	protected WSValueObject getValueObject(T valueObject, String propertyName, String propertyValue, Element voElem)
			throws WSBusinessException {
		@SuppressWarnings("rawtypes")
		WSValueObjectBLImpl subVoBL = null;
		try {
			WSValueObject subVo = null;
			if ((propertyValue != null) && !propertyValue.isEmpty()) {
				subVoBL = createSubVoBL(propertyName, propertyValue);
				try {
					// A not-found exception is treated like a null result, so the if-not-found
					// mode decides.
					subVo = getValueObject(subVoBL, propertyName, propertyValue);
				} catch (WSObjectNotFoundException ignore) {
					// object se nepodarilo identifikovat
				}
				if (subVo == null) {
					String ifNotFound = detectIfNotFoundMode(valueObject, propertyName, voElem);
					if ("null".equals(ifNotFound)) {
						WSValSetting valSetting = logika().getValidationSetting(propertyName);
						if (valSetting.isMandatory()) {
							throw new WSPropertyImportException(propertyName, propertyValue, "Zadaný text '" + propertyValue
									+ "' musí identifikovat objekt, '" + propertyName + "' je povinná položka");
						}
					} else if ("nearest-invalid".equals(ifNotFound) && propertyValue.startsWith("code:")) {
						String code = WSToXml.extractCode(propertyValue);
						subVo = findNearestInvalidByCode(code, subVoBL);
						if (subVo == null) {
							WSValSetting valSetting = logika().getValidationSetting(propertyName);
							if (valSetting.isMandatory()) {
								throw new WSPropertyImportException(propertyName, propertyValue, "Zadaný text '"
										+ propertyValue + "' musí identifikovat objekt, '" + propertyName
										+ "' je povinná položka");
							}
						}
					} else if ("create".equals(ifNotFound) && propertyValue.startsWith("code:")) {
						String code = subVoBL.fixStringValueByValidationSetting("kod",
								WSToXml.extractCode(propertyValue));
						// For example, "code:ABC" with mode create first tries an invalid record
						// with that code, then creates a code-list entry ABC. It is validated and
						// queued, and cached by code so later references find it.
						subVo = findNearestInvalidByCode(code, subVoBL);
						if (subVo == null) {
							subVo = createVazebniObject(subVoBL, propertyName, code);
							subVoBL.validate(subVo);
							if (subVo instanceof WSCiselnikAPI) {
								ImportSaver.ItemForPersister ifp = new ImportSaver.ItemForPersister<>(subVo, subVoBL
										.getFormInfo().getId(), null);
								ctx().data.voList().add(ifp);
								getKeyCache(subVoBL).getKodable().setKey(code, (WSKodable) subVo);
							} else {
								throw new WSPropertyImportException(propertyName, propertyValue,
										subVoBL.getMessage("notObjectIdentifier",
												"Zadaný text '%p' musí identifikovat objekt", propertyValue));
							}
						}
					} else if ("create-tmp".equals(ifNotFound)) {
						subVo = createVazebniObjectTmp(subVoBL, propertyName, propertyValue);
					} else {
						throw new WSPropertyImportException(propertyName, propertyValue,
								subVoBL.getMessage("notObjectIdentifier",
										"Zadaný text '%p' musí identifikovat objekt", propertyValue));
					}
				}else if(valueObject != null 
						&& voElem != null
						&& "auto-find".equals(detectIfNotFoundMode(valueObject, propertyName, voElem))){
					// Auto-find runs only when the reference was found; the default returns it
					// unchanged.
					subVo = autoFind(valueObject, propertyName, subVo, voElem);
				}
			}
			return subVo;
		} finally {
			if (subVoBL != null) {
				subVoBL.close();
			}
		}
	}

	protected WSValueObject autoFind(T valueObject, String propertyName, WSValueObject subVo, Element voElem) throws WSBusinessException {
		return subVo;
	}

	
	/**
	 * The mode comes from the property's attribute or a "<property>-if-not-found" element.
	 */
	protected String detectIfNotFoundMode(T valueObject, String propertyName, Element voElem) {
		return readAttributeXMLOrJson(valueObject, voElem, propertyName, "if-not-found");
	}

	/**
	 * This resolves a reference by prefix like getValueObject(String), but an own-company "ws:" id
	 * uses findByPk, "key:" always means UUID, and plain ids honour invisible import. Failures are
	 * rewrapped as property errors naming the value.
	 */
	protected <U extends WSValueObject> U getValueObject(WSValueObjectBLImpl<U> subVoBL, String propertyName,
			String propertyValue) throws WSBusinessException {
		if(MultiIdsResolver.isMultiIds(propertyValue)){
			return MultiIdsResolver.getValueObject(subVoBL, propertyName, propertyValue, this);
		}
		try {
			U subVo = null;
			if ((propertyValue == null)) {
				return subVo;
			} else if (!propertyValue.isEmpty()) {
				String lowerPropertyValue = propertyValue.toLowerCase();
				if (lowerPropertyValue.startsWith("tmp:")) {
					subVo = findItemByTemporaryId(subVoBL, propertyValue);
				} else if (lowerPropertyValue.startsWith("ext:")
						|| lowerPropertyValue.startsWith("uuid:")) {
					subVo = findItemByExternalId(subVoBL, propertyValue);
				} else if (lowerPropertyValue.startsWith("ws:")) {
					String[] subStr = propertyValue.split(":");
					if (subStr.length != 3) {
						throw new WSBusinessException(logika().getMessage("invalidTalretroId",
								"Talretro ID (%p) má nesprávný formát.", propertyValue));
					}
					if (subStr[1].equals(project().getNastaveniAPI().getFirmaUUID())) {
						int pk = Integer.parseInt(subStr[2]);
						subVo = subVoBL.findByPk(pk);
					} else {
						subVo = findItemByExternalId(subVoBL, propertyValue);
					}
				} else if (lowerPropertyValue.startsWith("code:")) {
					subVo = findByCode(WSToXml.extractCode(propertyValue), subVoBL);
				} else if (lowerPropertyValue.startsWith("ean:")) {
					String eanValue = propertyValue.substring("ean:".length());
					subVo = findByEan(eanValue, subVoBL);
				} else if (lowerPropertyValue.startsWith("vatid:")) {
					String vatIdValue = propertyValue.substring("vatid:".length());
					subVo = findByVatId(vatIdValue, subVoBL);
				} else if (lowerPropertyValue.startsWith("iban:")) {
					String ibanValue = propertyValue.substring("iban:".length());
					subVo = findByIban(ibanValue, subVoBL);
				} else if (lowerPropertyValue.startsWith("in:")) {
					String inValue = propertyValue.substring("in:".length());
					subVo = findByIN(inValue, subVoBL);
				} else if (lowerPropertyValue.startsWith("plu:")) {
					String pluValue = propertyValue.substring("plu:".length());
					subVo = findByPLU(pluValue, subVoBL);
				} else if (lowerPropertyValue.startsWith("key:")) {
					String uuidValue = propertyValue.substring("key:".length());
					subVo = findByUuid(uuidValue, subVoBL);
				} else {
					subVo = findById(Integer.parseInt(propertyValue), subVoBL, propertyName);
				}
			}
			return subVo;
		} catch (NumberFormatException ex) {
			throw new WSPropertyImportException(propertyName, propertyValue, "Je očekáváno číselné ID, ale '"
					+ propertyValue + "' není číslo", ex);
		} catch (WSBusinessException ex) {
			throw new WSPropertyImportException(propertyName, propertyValue, ex.getLocalizedMessage(), ex);
		}
	}

	/**
	 * This returns the context's live list, which the next importXmlPartial call clears.
	 */
	public List<ImportResultMessage> getErrorListWithProperties() {
		return ctx.data().errorList();
	}

	/**
	 * Messages with a positive item number get a localized row prefix.
	 */
	public List<String> getErrorList() {
		List<String> msgs = new ArrayList<>();
		for (ImportResultMessage m : ctx.data().errorList()) {
			if (m.getItemNumber() > 0) {
				msgs.add(logika().getMessage("importXmlErrorRow", "Řádek %p - %p", Integer.valueOf(m.getItemNumber()),
						m.toString()));
			} else {
				msgs.add(m.toString());
			}
		}
		return msgs;
	}

	/**
	 * These settings live in the shared context, so every importer using the same context sees the
	 * same values.
	 */
	public boolean isMigration() {
		return ctx.settings().isMigration();
	}

	public void setMigration(boolean migration) {
		this.ctx.settings().setMigration(migration);
	}

	public boolean isIgnoreErrors() {
		return ctx.settings().isIgnoreErrors();
	}

	public void setIgnoreErrors(boolean ignoreErrors) {
		this.ctx.settings().setIgnoreErrors(ignoreErrors);
	}

	public boolean isNonatomic() {
		return ctx.settings().isNonatomic();
	}

	public boolean isAtomic() {
		return !isNonatomic();
	}

	public void setNonatomic(boolean nonatomic) {
		this.ctx.settings().setNonatomic(nonatomic);
	}

	public boolean isBatch() {
		return ctx.settings().isBatch();
	}

	public void setBatch(boolean batch) {
		this.ctx.settings().setBatch(batch);
	}

	public String getSource() {
		return ctx.settings().getSource();
	}

	public void setSource(String source) {
		ctx().settings().setSource(source);
	}

	/**
	 * List importovanych parametru
	 */
	public final List<String> getImportedPropetiesList() {
		// The visible properties are imported in this order in the first phase; id is handled by
		// parseId, lastUpdate is dropped except in the API version two, and the hook runs last.
		List<String> propertyNames = new ArrayList<>(Arrays.asList(logika().getVisibleProperties()));

		propertyNames.remove("id");
		if (!ApiHelper.isV2()) {
			propertyNames.remove("lastUpdate");
		}

		modifyImportedPropertiesList(propertyNames);
		return propertyNames;
	}

	/**
	 * Seznam importovanych vazeb ve vazebnich objektech
	 */
	public List<String> getIndirectlyImportedPropertiesList() {
		return new ArrayList<>();
	}

	/**
	 * For example, index 2 with add true inserts at 2 and returns 3; a negative index or add false
	 * leaves the list and returns the index unchanged.
	 */
	protected int secureAddToList(List<String> result, String property, boolean add, int index) {
		if ((add) && (index >= 0)) {
			result.add(index, property);
			++index;
		}
		return index;
	}

	/**
	 * Upravi list importovanych parametru
	 */
	public void modifyImportedPropertiesList(List<String> propertyList) {
		// An override that does not call this keeps uuid in the imported list.
		propertyList.remove("uuid");
	}

	private void parseId(XmlElementHelper voElem, T valueObject) throws WSBusinessException {
		// Each id element is written onto the object, and a temporary-id is stored with the "tmp:"
		// marker.
		List<Element> idElements = voElem.getChildElementsByTagName("id");
		for (Element idElem : idElements) {
			saveId(valueObject, getIdElementValue(idElem));
		}

		Element tmpId = voElem.getFirstChildElementByTagName("temporary-id");
		if (tmpId != null) {
			saveId(valueObject, "tmp:" + getIdElementValue(tmpId));
		}
	}

	/**
	 * Identifiers are written onto the object by prefix. For example, "code:abc" sets kod "ABC", a
	 * foreign "ws:" id becomes an external id, and an own-company "ws:" id or a plain number
	 * changes nothing.
	 */
	public void saveId(T valueObject, String id) throws WSBusinessException {	
		if(MultiIdsResolver.isMultiIds(id)){
			MultiIdsResolver.saveId(valueObject, id, this);
			return;
		}
		String lowerPropertyValue = id.toLowerCase();
		if (lowerPropertyValue.startsWith("tmp:")) {
			saveTmpId(id, valueObject);
		} else if (lowerPropertyValue.startsWith("ext:")
				|| lowerPropertyValue.startsWith("uuid:")) {
			if (getAndCheckExternalIdHelper(valueObject) != null) {
				saveExternalId(id, valueObject);
			}
		} else if (lowerPropertyValue.startsWith("ws:")) {
			String[] subStr = id.split(":");
			if (subStr.length != 3) {
				throw new WSBusinessException(logika().getMessage("invalidTalretroId",
						"Talretro ID (%p) má nesprávný formát.", id));
			}
			if (!subStr[1].equals(project().getNastaveniAPI().getFirmaUUID())) {
				if (getAndCheckExternalIdHelper(valueObject) != null) {
					saveExternalId(id, valueObject);
				}
			}
		} else if (lowerPropertyValue.startsWith("code:")) {
			String codeValue = WSToXml.extractCode(id);
			saveCode(codeValue, valueObject);
		} else if (lowerPropertyValue.startsWith("vatid:")) {
			String vatIdValue = id.substring("vatid:".length());
			saveVatId(vatIdValue, valueObject);
		} else if (lowerPropertyValue.startsWith("ean:")) {
			String eanValue = id.substring("ean:".length());
			saveEAN(eanValue, valueObject);
		} else if (lowerPropertyValue.startsWith("plu:")) {
			String pluValue = id.substring("plu:".length());
			savePLU(pluValue, valueObject);
		} else if (lowerPropertyValue.startsWith("in:")) {
			String inValue = id.substring("in:".length());
			saveIN(inValue, valueObject);
		} else if (lowerPropertyValue.startsWith("key:")) {
			String uuidValue = id.substring("key:".length());
			if (logika().getVoClass() == WSSetting.class) {
				saveKlic(uuidValue, valueObject);
			} else {
				saveUuid(uuidValue, valueObject);
			}
		} else if (lowerPropertyValue.startsWith("iban:")) {
			String ibanValue = id.substring("iban:".length());
			saveIban(ibanValue, valueObject);
		}
	}

	/**
	 * The object keeps the id without the marker, but the cache key keeps "tmp:", matching
	 * findItemByTemporaryId.
	 */
	private void saveTmpId(String tmpId, T valueObject) {
		valueObject.setTmpId(StringUtils.removeStart(tmpId, "tmp:"));
		getKeyCache().getTmpIdable().setKey(tmpId, valueObject);
	}

	protected abstract void saveExternalId(String extId, T valueObject) throws WSBusinessException;

	/**
	 * The value goes to vatId when that property is visible, and otherwise to the tax id field.
	 */
	protected void saveVatId(String code, WSValueObject valueObject) throws WSBusinessException {
		if (valueObject instanceof WSVatIdable) {
			boolean vatIdVisible = logika().isVisibleProperty("vatId");
			if (vatIdVisible) {
				((WSVatIdable) valueObject).setVatId(code);
			} else {
				((WSVatIdable) valueObject).setDic(code);
			}
		} else {
			throw new WSBusinessException(logika().getMessage("vatIdNotSupported",
					"Objekt [%p] nepodporuje VAT ID (vatid:%p).", valueObject, code));
		}
	}

	protected void saveCode(String code, WSValueObject valueObject) throws WSBusinessException {
		if (valueObject instanceof WSKodable) {
			// Codes are stored upper-cased.
			code = code.toUpperCase();
			((WSKodable) valueObject).setKod(code);
		} else {
			throw new WSBusinessException(logika().getMessage("codeIdNotSupported",
					"Objekt [%p] nepodporuje CODE ID (code:%p).", valueObject, code));
		}
	}

	protected void saveEAN(String code, WSValueObject valueObject) throws WSBusinessException {
		if (valueObject instanceof WSEanable) {
			((WSEanable) valueObject).setEanKod(code);
		} else {
			throw new WSBusinessException(logika().getMessage("eanIdNotSupported",
					"Objekt [%p] nepodporuje EAN ID (ean:%p).", valueObject, code));
		}
	}

	protected void savePLU(String code, WSValueObject valueObject) throws WSBusinessException {
		if (valueObject instanceof WSPluable) {
			((WSPluable) valueObject).setKodPlu(code);
		} else {
			throw new WSBusinessException(logika().getMessage("pluIdNotSupported",
					"Objekt [%p] nepodporuje PLU ID (plu:%p).", valueObject, code));
		}
	}


	/*
	 * 		Předdefinovaná metoda pro ukládání speciálních standardních identifikátorů "in", "uuid", "key", "iban"
	 */
	protected void saveIN(String code, WSValueObject valueObject) throws WSBusinessException {
		if (valueObject instanceof WSINable) {
			((WSINable) valueObject).setIc(code);
		} else {
			throw new WSBusinessException(logika().getMessage("inIdNotSupported", "Objekt [%p] nepodporuje IN ID (in:%p).", valueObject, code));
		}
	}

	protected void saveUuid(String code, WSValueObject valueObject) throws WSBusinessException {
		if (valueObject instanceof WSUuidable) {
			((WSUuidable) valueObject).setUuid(code);
		} else {
			throw new WSBusinessException(logika().getMessage("uuidNotSupported", "Objekt [%p] nepodporuje UUID (uuid:%p).", valueObject, code));
		}
	}

	protected void saveKlic(String code, WSValueObject valueObject) throws WSBusinessException {
		if (valueObject instanceof WSKlicable) {
			((WSKlicable) valueObject).setKlic(code);
		} else {
			throw new WSBusinessException(logika().getMessage("keyIdNotSupported", "Objekt [%p] nepodporuje KEY ID (key:%p).", valueObject, code));
		}
	}

	protected void saveIban(String iban, WSValueObject valueObject) throws WSBusinessException {
		if (valueObject instanceof WSIbanable) {
			((WSIbanable) valueObject).setIban(iban);
		} else {
			throw new WSBusinessException(logika().getMessage("ibanIdNotSupported", "Objekt [%p] nepodporuje IBAN ID (iban:%p).", valueObject, iban));
		}
	}

	protected abstract XmlImporter<? extends WSValueObject> createVoImporter (String evidenceName) throws WSBusinessException;

	/**
	 * Naimportuje jinou evidenci, než zpracovává tento importer.
	 */
	protected final void importOtherEvidence(Element elem) throws WSBusinessException, WSDaoException{
		// Unlike importXmlPartial, an unsupported tag here is an error rather than a recorded
		// message.
		String tagName = ApiHelper.translateEvidencePath(elem.getTagName());
		XmlImporter<? extends WSValueObject> otherVoImporter = createVoImporter(tagName);
		if (otherVoImporter == null) {
			throw new WSBusinessException(logika().getMessage("importXmlNepodporovanyUzel", "Nalezen nepodporovaný uzel %p", tagName));
		}
		Dictionary propsDictionary = otherVoImporter.logika().getBeanSetting().getAllPropertiesDictionary();
		otherVoImporter.processMultiItems(ApiHelper.createElement(elem, propsDictionary), null);
	}

	// implementuje se v každém konkrétním importru!
	protected abstract String createCodeBase(String nazev, int maxLen);

	/**
	 * A code-list object without a code gets one from its name, unique among codes used in this
	 * import. For example, base "ABCDE" already used with limit 5 tries "ABCDE0", which is too
	 * long, so it shortens to "ABCD0", then "ABCD1" and so on. An existing code is recorded as
	 * used.
	 */
	protected void fillCodeFromNazev(T object) throws WSDaoException {
		if (object instanceof WSCiselnikAPI) {
			WSCiselnikAPI ciselnik = (WSCiselnikAPI) object;

			String nazev = ciselnik.getNazev();
			if (WSValidationUtil.isBlank(ciselnik.getKod()) && !WSValidationUtil.isBlank(nazev)) {
				ImportData.Kody kody = ctx.data().kody(logika());
				String kod = "";
				int postfix = 0;

				int kodMaxLen = logika().getValidationSetting("kod").getMaxLength();
				String kodBase = createCodeBase(nazev, kodMaxLen);

				kod = kodBase;

				while (kody.isUsed(kod)) {
					kod = kodBase + postfix;

					if (kod.length() > kodMaxLen && kodBase.length() > 0) {
						kodBase = kodBase.substring(0, kodBase.length() - 1);
						kod = kodBase + postfix;
					}
					postfix++;
				}

				kody.getKody().add(kod);
				ciselnik.setKod(kod);
			} else {
				ImportData.Kody kody = ctx.data().getKody(logika());
				kody.getKody().add(ciselnik.getKod());
			}
		}
	}

	/**
	 * The database lookup comes first; when it finds nothing, the import's cache finds objects
	 * given that external id earlier in this run and not yet saved.
	 */
	protected <U extends WSValueObject> U findItemByExternalId(WSValueObjectBLImpl<U> propertyVoBL, String externalId) throws WSBusinessException {
		U result = null;
		ExtIdHelper<U, ? extends WSExtIdable> helper = propertyVoBL.getExternalIdHelper();
		if (helper == null) {
			String msg = logika().getMessage("importXmlObjektNepodporujeExterniId", "%p nepodporuje externí id.", logika().getVoTitle());
			throw new WSBusinessException(msg);
		}

		try {
			result = helper.findByExternalId(externalId);
		} catch (WSDaoException ex) {
			throw new WSBusinessException(ex);
		}

		if (result == null) {
			ImportKeysCache.KeyCacheForEvidence keyCache = getKeyCache(propertyVoBL);
			// zkus externí id v aktuálním cachi na položky z importu
			WSExtIdable extId = keyCache.getExtIdable().getKey(externalId);
			result = helper.getValue(extId, helper.getExternalIdPropertyName());
		}

		return result;
	}

	/**
	 * This is the logic resolved from the context by form id, the same as logika().
	 */
	public final WSValueObjectBLImpl<T> getVoBL() {
		return logika();
	}


	/**
	 * When false, elements of other evidences are skipped without errors.
	 */
	public void setNacitejIJineEvidence(boolean bNacitejIJineEvidence) {
		this.bNacitejIJineEvidence = bNacitejIJineEvidence;
	}

	public void setTestImport(boolean testImport) {
		this.testImport = testImport;
	}

	public void setProgressListener(ImportProgressListener<String> progressListener) {
		this.progressListener = progressListener;
	}

	/**
	 * GUI mode keeps failed items in the results, records collection errors instead of throwing,
	 * and enables the lastUpdate conflict check.
	 */
	public boolean isImportAsGui() {
		return ctx.settings().isAsGui();
	}

	public void setImportAsGui(boolean importAsGui) {
		ctx.settings().setAsGui(importAsGui);
	}

	/**
	 * In a dry run, errors reported by actions become soft.
	 */
	public boolean isDryRunImport() {
		return ctx.settings().isDryRun();
	}

	public void setDryRunImport(boolean dryRunImport) {
		ctx.settings().setDryRun(dryRunImport);
	}

	public boolean isStitkyAsIds() {
		return ctx.settings().isStitkyAsIds();
	}

	public void setStitkyAsIds(boolean stitkyAsIds) {
		ctx.settings().setStitkyAsIds(stitkyAsIds);
	}

	public boolean isStrictFinding() {
		return strictFinding;
	}

	public void setStrictFinding(boolean strictFinding) {
		this.strictFinding = strictFinding;
	}

	public boolean isThrowExceptionIfNotFound() {
		return throwExceptionIfNotFound;
	}

	public void setThrowExceptionIfNotFound(boolean throwException) {
		this.throwExceptionIfNotFound = throwException;
	}

	@SuppressWarnings("unchecked")
	public <I extends XmlImporter<T>> I setRelationMode() {
		relationMode = true;
		return (I) this;
	}

	public boolean isRelationMode() {
		return relationMode;
	}

	protected abstract boolean isZamceno(T valueObject, Element voElem);

	/**
	 * Došlo v průběhu work k paralelním změnám ?
	 * @throws WSBusinessException
	 */
	protected void checkLastUpdate(T valueObject, Element voElem) throws WSBusinessException {
		// The check runs only for persistent records in GUI mode and only when the XML carries
		// lastUpdate; a mismatch becomes a conflict reported on lastUpdate.
		if (valueObject.isPersistent() && isImportAsGui()) {
			String lastUpdateStr = getNodeContent(voElem, valueObject, "lastUpdate");

			if (lastUpdateStr != null) {
				// jen v případě, že snažíme doimportovat atribut lastUpdate, provedeme kontrolu paralelního přístupu
				Calendar lastUpdate = getDateTime(valueObject, "lastUpdate", lastUpdateStr);
				if ( ! WSCalendarUtil.eq(lastUpdate, valueObject.getLastUpdate()) ) {
					String msg = logika().getMessage("importXmlKonfliktLastUpdate", "Od otevření záznamu byl záznam změněn jiným uživatelem. (data: %p aktuální: %p)", WSFormatUtil.formatToShortDateTimeInMilis(lastUpdate), WSFormatUtil.formatToShortDateTimeInMilis(valueObject.getLastUpdate()));
					throw new ConcurrentAccessException(msg);
				}
			}
		}
	}


	/**
	 * A code-list entry gets the value as its code and a name made from the value plus a localized
	 * note, and it is marked dirty for validation.
	 */
	protected WSValueObject createVazebniObject(WSValueObjectBL voBl, String propertyName, Object propertyValue) throws WSBusinessException {
		WSValueObject objekt = voBl.newVoInstance();
		voBl.initNewVoDefaults(objekt);
		if (objekt instanceof WSCiselnikAPI) {
			objekt.setValue("kod", propertyValue);
			objekt.setValue("nazev", propertyValue + " - " + logika().getLabelText("importXlsVyplnenoPriImportu"));
		}
		markDirty(objekt);

		return objekt;
	}

	/**
	 * The bare instance gets no defaults and is neither marked dirty nor queued.
	 */
	protected WSValueObject createVazebniObjectTmp(WSValueObjectBL voBl, String propertyName, Object propertyValue) throws WSBusinessException {
		WSValueObject objekt = voBl.newVoInstance();
		return objekt;
	}

	public void setXmlArgs(Map<String, String> xmlArgs) {
		this.xmlArgs = xmlArgs;
	}



	private void rememberAlias(String propertyName, String aliasName) {
		usedAliases.put(propertyName, aliasName);
	}

	private void forgetAliases() {
		usedAliases.clear();
	}

	/**
	 * For example, if "nazev" was read through alias "name", errors for nazev report "name".
	 */
	private String restoreAlias(String propertyName) {
		String aliasName = usedAliases.get(propertyName);
		return aliasName != null ? aliasName : propertyName;
	}

	/**
	 * Je API nastaveno na úroveň verze 2?
	 */
	protected boolean isV2() {
		return ApiHelper.isV2();
	}

	/**
	 * Input-field validation is on only outside the API version two.
	 */
	protected boolean isInputFieldsValidationEnabled() {
		return !isV2();
	}

	/**
	 * This reflects the item being imported, or the state restored for a collection item during
	 * deferred validation.
	 */
	public boolean isChangedAnyByPreviousValue(String... propertyNames) {
		return changedPropertiesByPreviousValue.stream().anyMatch(Arrays.asList(propertyNames)::contains);
	}

	public boolean isUsedPreviousValue() {
		return !changedPropertiesByPreviousValue.isEmpty();
	}

	public boolean isChangedAnyByImport(String... propertyNames) {
		return changedPropertiesByImport.stream().anyMatch(Arrays.asList(propertyNames)::contains);
	}

	protected boolean isChangedAny(String... propertyNames) {
		return isChangedAnyByImport(propertyNames) || isChangedAnyByPreviousValue(propertyNames);
	}

	protected boolean isNotChangedAnyByPreviousValue(String... propertyNames) {
		return !isChangedAnyByPreviousValue(propertyNames);
	}

	protected boolean isNotChangedAnyByImport(String... propertyNames) {
		return !isChangedAnyByImport(propertyNames);
	}

	protected boolean isAnythingChanged() {
		return !changedPropertiesByImport.isEmpty() || !changedPropertiesByPreviousValue.isEmpty();
	}

	/**
	 * Subclasses can record changes made outside onImportItemValue.
	 */
	public void valueChangedByImport(String propertyName) {
		changedPropertiesByImport.add(propertyName);
	}

	/**
	 * The change is recorded only when the values differ by the property's type rules.
	 */
	public void valueChangedByImport(String propertyName, Object newValue, Object oldValue) {
		WSValSetting vs = logika().getValidationSetting(propertyName);
		if (isPropertyChanged(vs.getTypeId(), newValue, oldValue)) {
			changedPropertiesByImport.add(propertyName);
		}
	}

	/**
	 * A property counts as importable once an editability check in shouldValueBeImported has
	 * passed for it during this item.
	 */
	public boolean isImportableProperty(String propertyName) {
		return importableProperties.contains(propertyName);
	}

	/**
	 * This hook runs between the phases, with the second-phase flag already on.
	 */
	protected void doActionsBeforeSecondPhase(Element voElement, T valueObject) throws WSBusinessException {
		// do nothing by default, override in descendants if needed
	}

	protected void doActionsAfterSecondPhase(Element voElement, T valueObject) throws WSBusinessException {
		// do nothing by default, override in descendants if needed
	}

	/**
	 * Entries marked not to be modified and flagged for post-import are kept in input order; every
	 * element must be an ItemForPersister or the cast fails.
	 */
	public static Set<ImportSaver.ItemForPersister<? extends WSValueObject>> getPostImportItems(Collection allItems) {
		Set<ImportSaver.ItemForPersister<? extends WSValueObject>> postImportItems = new LinkedHashSet<>();
		for (Object obj : allItems) {
			ImportSaver.ItemForPersister<? extends WSValueObject> itemForPersister = (ImportSaver.ItemForPersister) obj;
			if (itemForPersister.isMarkedDoNotModify() && itemForPersister.isPostImport()) {
				postImportItems.add(itemForPersister);
			}
		}
		return postImportItems;
	}


	/**
	 * Odebere properties, ktere existuji v seznamu a vlozi je za prvni vyskyt propToPutAfter
	 * @param propertiesList
	 * @param propToPutAfter propName to insert after
	 * @param propertyToPut propName to insert
	 */
	protected void putAfterIfExists(List<String> propertiesList, String propToPutAfter, String... propertyToPut) {
		// For example, list [a, b, c, d], putAfterIfExists(list, "a", "d", "x") gives [a, d, b,
		// c]; x is ignored. If the anchor is missing, the properties go to the end.
		List<String> existingProperties = getExistingProperties(propertiesList, propertyToPut);

		int i = propertiesList.indexOf(propToPutAfter);
		i = (i == -1) ? propertiesList.size() : i + 1;
		propertiesList.addAll(i, existingProperties);
	}

	protected void putOnBeginIfExists(List<String> propertiesList, String... propertyToPut) {
		// Only properties already present are moved to the front, in argument order.
		propertiesList.addAll(0, getExistingProperties(propertiesList, propertyToPut));
	}

	protected List<String> getExistingProperties(List<String> propertiesList, String... propertyToPut) {
		// The filter removes each found property from the list as a side effect, so callers can
		// reinsert them elsewhere.
		return Arrays.stream(propertyToPut).filter(propertiesList::remove).collect(Collectors.toList());
	}

	protected boolean xmlContains(Element voElem, String tagName) throws WSBusinessException {
		try {
			return WSXMLLoader.isChild(voElem, tagName);
		} catch (WSXMLUncorrectException e) {
			throw new WSBusinessException(e);
		}
	}


	/**
	 * GUI imports show localized dialog text, while API imports get the key.
	 */
	public String getDialTextOrKey(String key) {
		if (isImportAsGui()) {
			return logika().getDialText(key);
		} else {
			return key;
		}
	}

	public String getPropertyTitleOrKey(String key) {
		if (isImportAsGui()) {
			return logika().getPropertyTitle(key);
		} else {
			return key;
		}
	}

	public void addWarning(WSValueObject valueObject, String message) {
		addWarning(valueObject, null, message);
	}

	public void addWarning(WSValueObject valueObject, String propertyName, String message) {
		addWarning(valueObject, propertyName, message, false);
	}

	/**
	 * Warnings go to the listener on top of the shared stack, so one must have been pushed for the
	 * current item.
	 */
	public void addWarning(WSValueObject valueObject, String propertyName, String message, boolean isUrgent) {
		WSValidationResultListener listener = getImportValidationResultListener();
		WSValidationResultEvent event = new WSValidationResultEvent(valueObject, propertyName, WSValidationConstants.WARNING_SEVERITY, message);
		event.setUrgentMessage(isUrgent);

		listener.validationResultFired(event);
	}

	public void addWarning(WSValueObject valueObject, String propertyName, String message, String path) {
		WSValidationResultListener listener = getImportValidationResultListener();
		WSValidationResultEvent event = new WSValidationResultEvent(valueObject, propertyName, WSValidationConstants.WARNING_SEVERITY, message);
		if (path != null) {
			event.addPathPart(path);
		}

		listener.validationResultFired(event);
	}

	public void addValidationEvents(List<WSValidationResultEvent> events) {
		CollectingValidationResultListener listener = getImportValidationResultListener();
		listener.addChildrenValidationEvents(events);
	}

	/**
	 * The top of the shared stack must be a collecting listener; an empty stack throws
	 * IllegalStateException.
	 */
	protected CollectingValidationResultListener getImportValidationResultListener() {
		return ctx.getSharedValidationListener().optLastListener()
				.map(CollectingValidationResultListener.class::cast)
				.orElseThrow(() -> new IllegalStateException("CollectingValidationResultListener not found"));
	}

	/**
	 * Every push must be matched by getAndRemoveImportValidationResultListener in a finally block,
	 * as processItem, importSetInternal, validateCollectionItems and processAction do.
	 */
	protected void createNewImportValidationResultListener() {
		ctx.getSharedValidationListener().pushListener(new CollectingValidationResultListener());
	}

	protected CollectingValidationResultListener getAndRemoveImportValidationResultListener() {
		return ctx.getSharedValidationListener().popListener();
	}

	protected <P extends WSValueObject> P getPropertyValue(Element voElem, WSValueObjectBLImpl<P> propertyBl, String propertyName) throws WSBusinessException {
		try {
			// The tag content is resolved by prefix lookup against the given property logic.
			String propVal = getNodeContent(voElem, logika().getVoClass(), propertyName);
			return getValueObject(propertyBl, propertyName, propVal);
		} catch (WSXMLUncorrectException e) {
			throw new WSBusinessException(e);
		}
	}

	protected Calendar getPropertyDate(Element voElem, String propertyName) throws WSBusinessException {
		try {
			String propVal = getNodeContent(voElem, logika().getVoClass(), propertyName);
			// A missing or blank date gives the current calendar.
			return ObjectUtils.defaultIfNull(getDate(null, propertyName, propVal), WSCalendarUtil.getActualCalendar());
		} catch (WSXMLUncorrectException e) {
			throw new WSBusinessException(e);
		}
	}

	public Answer askQuestion(String propName, String questionCode, String question, String... params) throws WSBusinessException {
		return askQuestion(Question.DEFAULT_QUESTION_TYPE, propName, questionCode, question, params);
	}

	public Answer askQuestion(QuestionType type, String propName, String questionCode, String question, String... params) throws WSBusinessException {
		String questionMsg = getVoBL().getMessage(questionCode, question, params);
		return askQuestion(type, propName, questionCode, questionMsg);
	}

	public Answer askQuestion(QuestionType type, String propName, String questionCode, String question) throws WSBusinessException {
		return askQuestion(new Question()
				.setType(type)
				.setMessageCode(questionCode)
				.setMessage(WSUtils.parseMessageCode(question).getMsg())
				.setPropertyName(propName));
	}

	private Answer askQuestion(Question question) throws WSBusinessException {
		// In the first phase no question is asked: properties with a previous value get the
		// internal empty answer, and others the type's default. The same default applies when
		// questions are unsupported.
		final boolean isFirstPhaseImport = !ctx().settings().isCallPostValidateOnImportPropertyValueChange();
		final boolean hasPreviousValue = isChangedAnyByPreviousValue(question.getPropertyName());

		if (isFirstPhaseImport) {
			return hasPreviousValue
					? Answer.INTERNAL_EMPTY
					: question.getType().getDefaultAnswer()
					;
		}

		if (!ApiHelper.isQuestionsSupported()) {
			return question.getType().getDefaultAnswer();
		}

		// Answer labels are localized before the question is compared and reported.
		question.getType().getPossibleAnswers().forEach(answer ->
			answer.setAnswer(WSUtils.parseMessageCode(getVoBL().getMessage(answer.getKey(), answer.getAnswer())).getMsg())
		);

		List<Question> loadedQuestions = this.loadedQuestions;
		Optional<Question> loadedQuestion = loadedQuestions.stream()
				.filter(q -> q.isQuestionSame(question)).findFirst();

		// An invalid loaded answer is replaced by the question and reported; a missing answer adds
		// the question to the unanswered list and stops the item.
		if (loadedQuestion.isPresent()) {
			if (!loadedQuestion.get().isValidAnswer()) {
				loadedQuestions.set(loadedQuestions.indexOf(loadedQuestion.get()), question);
				notAnsweredQuestions.add(question); // take wrong
				throw new WSBusinessException(getVoBL().getMessage("questionWrongAnswer",
						"Odpověď na dotaz \"%p\" není validní. Možné hodnoty jsou: [%p].", question.getMessageCode(),
						WSStringUtils.join(question.getType().getPossibleAnswersKeys(), ", ")));
			}

			return loadedQuestion.get().getAnswer();
		} else {
			notAnsweredQuestions.add(question);
			throw new WSBusinessException(getVoBL().getMessage("answerQuestionRequired",
					"Pro pokračování je nejprve nutné odpovědět na dotaz."));
		}
	}

	private void loadAnswers(Element voElem) throws WSBusinessException {
		// Pairs "code=answer" of letters and digits are taken from the attribute, for example
		// answers="q1=yes,q2=no". A missing attribute yields no pairs, and a repeated code is an
		// error.
		String answers = voElem.getAttribute("answers");
		Pattern pattern = Pattern.compile("([a-zA-Z0-9]+)=([a-zA-Z0-9]+)");
		List<Question> questions = pattern.matcher(answers).results()
				.map(m -> new Question().setMessageCode(m.group(1)).setAnswer(m.group(2)))
				.collect(Collectors.toList());

		Set<String> seenCodes = new HashSet<>();
		if (questions.stream().anyMatch(q -> !seenCodes.add(q.getMessageCode()))) {
			throw new WSBusinessException(getVoBL().getMessage("duplicitAnswer", "Duplicitní odpověď na otázku."));
		}
		loadedQuestions.addAll(questions);
	}

	/**
	 * This returns the live list, which the next importItem call clears.
	 */
	public Collection<Question> getNotAnsweredQuestions() {
		return notAnsweredQuestions;
	}

	public boolean isPreviousValueImport(String propertyName) {
		// This is true only in the first phase for a property that carries a previous value, the
		// case where its previous value is being imported.
		boolean isFirstPhaseImport = !ctx().settings().isCallPostValidateOnImportPropertyValueChange();
		boolean hasPreviousValue = isChangedAnyByPreviousValue(propertyName);

		return hasPreviousValue && isFirstPhaseImport;
	}
}
