package cz.talretro.exportimport;
import cz.talretro.WSProject;
import cz.talretro.api.ApiHelper;
import cz.talretro.api.EvidenceType;
import cz.talretro.api.ImportResultMessage;
import cz.talretro.api.Question;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.service.EvidenceTypeMapping;
import cz.talretro.service.WSBusinessException;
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

public abstract class XmlImporter<T extends WSValueObject> implements AutoCloseable {
    private static final Logger LOG = LoggerFactory.getLogger(XmlImporter.class);

    private static final int MAX_ERROR_VALUE_LENGTH = 200;
    /**
     * These caches are static and keyed by class, so they are shared by all importers and threads.
     * That is why a concurrent map is used.
     */
    private static final Map<Class<?>, Map<String, Boolean>> TRANSIENT_CACHE = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Set<String>> TRACKED_PROPERTIES_CACHE = new ConcurrentHashMap<>();

    public static final String IMPORT_FILTER_ATTR = "filter";
    public static final String IMPORT_CREATE_ATTR = "create";
    public static final String IMPORT_UPDATE_ATTR = "update";
    public static final String IMPORT_IF_NOT_FOUND_ATTR = "if-not-found";
    public static final String IMPORT_IMPORT_ATTR = "import";
    public static final String IMPORT_SOURCE = "source";
    public static final String IMPORT_OUTPUT_PARAMS = "outputParameters";
    public static final String MODE_MIGRATION = "migration";
    public static final String MODE_IGNORE_ERRORS = "ignore-errors";
    public static final String MODE_VALUE_FALSE = "false";
    public static final String MODE_VALUE_TRUE = "true";
    public static final String MODE_ATOMIC = "atomic";
    public static final String MODE_BATCH = "batch";
    public static final String MODE_IGNORE = "ignore";
    public static final String MODE_FAIL = "fail";
    public static final String MODE_OK = "ok";
    public static final String MODE_NULL = "null";
    public static final String MODE_NEAREST_INVALID = "nearest-invalid";
    public static final String MODE_CREATE = "create";
    public static final String MODE_CREATE_TMP = "create-tmp";
    public static final String MODE_AUTO_FIND = "auto-find";
    public static final String ARTICLE_INDIVIDUAL_CODES = "article-individual-codes";
    public static final String IMPORT_ACTION_ATTR = "action";
    public static final String PROPSAT_DO_BUDOUCNA = "propsatDoBudoucna";
    public static final String REMOVE_ALL_ATTR = "removeAll";
    /** Atribut s nastavením, zda mají být odebrány i externí identifikátory u hlavního nebo propojovaného objektu. */
    public static final String REMOVE_EXT_IDS_ATTR = "removeExternalIds";
    public static final String REMOVE_EXT_IDS_ATTR_ALIAS = "removeExtIds";
    public static final String WRAPPED_POLOZKA_ELEMENT_SUFFIX = "-polozka";
    public static final String NEW_LINE_REPLACEMENT = "\n";

    /**
     * Hodnoty pro atribut source
     */
    public static final String SOURCE_SUPPORT = "support";
    public static final String SOURCE_EDI = "edi";
    public static final String SOURCE_PEPPOL = "peppol";
    public static final String SOURCE_MASS_UPDATE = "mass-update";
    public static final String SOURCE_XLS_IMPORT = "xls-import";
    public static final String SOURCE_XML_IMPORT = "xml-import";
    public static final String SOURCE_WUI = "wui";
    public static final String SOURCE_WUI_DELIMITER = ":";
    public static final String IMPORT_SOURCE_ID = "sourceId";
    public static final String TALRETRO = "talretro";
    public static final String FLEXIBEE = "flexibee";
    public static final String ID_PREFIX_DELIMITER = ":";

    protected final int formId;
    protected final ImportContext ctx;
    protected final boolean disposeCtx;

    protected final WSValueObjectBLImpl<T> logika() {
        return (WSValueObjectBLImpl) ctx.voBl(formId);
    }

    protected final WSProject project() {
        return ctx.project();
    }

    public final ImportContext ctx() {
        return ctx;
    }

    private final Map<String, String> usedAliases = new HashMap<>();
    private boolean throwExceptionIfNotFound = true;
    /** Zda se mají načítat i jiné evidence než evidence importeru; pokud ne, jejich uzly se přeskočí. */
    private boolean bNacitejIJineEvidence = true;
    private boolean testImport = false;
    private boolean strictFinding = false;
    private boolean relationMode = false;
    private int totalCount = 0;
    /**
     * -1 means the XML was not counted yet.
     */
    private int xmlObjectsCount = -1;
    private int rowNumberOffset = 0;
    private ImportProgressListener<String> progressListener;

    /**
     * Seznam property, které budou změněny importem při updatu
     */
    private final Set<String> changedPropertiesByImport = new HashSet<>();
    private final Set<String> changedPropertiesByPreviousValue = new HashSet<>();
    /**
     * Seznam property, které mají importovatelné elementy nebo atributy v XML.
     */
    private final Set<String> importableProperties = new HashSet<>();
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
        final Set<String> changedProperties;
        final Set<String> changedPropertiesByPreviousValue;
        final Set<String> importableProperties;
        final Element itemElement;

        ValidationState(Set<String> changedProperties, Set<String> changedPropertiesByPreviousValue,
                Set<String> importableProperties, Element itemElement,
                ImportSaver.PersisterItemAction persistAction, boolean markedDoNotModify, XmlImporter<?> capturedBy) {
            this.changedProperties = changedProperties;
            this.changedPropertiesByPreviousValue = changedPropertiesByPreviousValue;
            this.importableProperties = importableProperties;
            this.itemElement = itemElement;
            this.persistAction = persistAction;
            this.markedDoNotModify = markedDoNotModify;
            this.capturedBy = capturedBy;
        }

        final ImportSaver.PersisterItemAction persistAction;
        final boolean markedDoNotModify;
        final XmlImporter<?> capturedBy;
    }

    /**
     * Informace o kolekci určené k validaci.
     */
    private static class CollectionInfo {
        final XmlImporter<?> ownerImporter;
        final XmlImporter<?> importer;
        final String propertyName;
        final Element parentElement;
        final String pathPrefix;
        final Map<WSValueObject, ValidationState> itemsValidationState;

        CollectionInfo(XmlImporter<?> ownerImporter, XmlImporter<?> importer, String propertyName,
                Element parentElement, String pathPrefix,
                Map<WSValueObject, ValidationState> itemsValidationState) {
            this.ownerImporter = ownerImporter;
            this.importer = importer;
            this.propertyName = propertyName;
            this.parentElement = parentElement;
            this.pathPrefix = pathPrefix;
            this.itemsValidationState = itemsValidationState;
        }
    }

    /**
     * Poskytuje hodnotu property podle jejího jména.
     */
    interface PropertyValueAccessor {
        String getValue(String property) throws WSBusinessException;
    }

    /**
     * Poskytuje DOM element podle zadané cesty.
     */
    interface SetElementAccessor {
        Element getElement(String collectionPath) throws WSBusinessException;
    }

    /**
     * Seznam kolekcí, které mají být validovány.
     */
    private final Map<Collection<?>, CollectionInfo> collectionsToValidate = new IdentityHashMap<>();
    /**
     * Bezprostřední kolekce k validaci podle jména.
     */
    private final Map<String, Collection<?>> immediateCollectionsToValidate = new LinkedHashMap<>();
    /** Seznam callbacků k vykonání po dokončení validace zadané položky. */
    private final Map<WSValueObject, List<Runnable>> afterValidationCallbacks = new IdentityHashMap<>();
    /** Seznam nevalidovaných kolekcí jednotlivých položek. */
    private final Map<WSValueObject, Map<Collection<?>, CollectionInfo>> nestedCollectionsToValidate
            = new IdentityHashMap<>();
    /** Seznam listenerů na čtení z mapy modelu. */
    private final Map<WSModel, Map<String, WSModel.PropertyAccessListener>> propertyAccessListeners
            = new IdentityHashMap<>();
    /** Seznam listenerů na změnu property mapy modelu. */
    private final Map<WSModel, PropertyChangeListener> propertyChangeListeners = new IdentityHashMap<>();
    /** Element XML dokumentu odpovídající položce zpracovávané importerem */
    private Element currentImportElement;
    /** Aktuální hloubka zpracovávaní validace */
    private int validationDepth = 0;
    
    protected Map<String, String> xmlArgs;
    
    public XmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        formId = logika.getFormInfo().getId();
        // pokud je ctx zadaný zvenčí, nebudeme jej sami disposovat
        disposeCtx = ctx == null;
        this.ctx = ctx == null ? buildImportContext(logika) : ctx;
    }
    
    protected abstract ImportContext buildImportContext(WSValueObjectBLImpl logika)
            throws WSBusinessException;

    public final boolean dispose() {
        LOG.debug("XmlImporter dispose (disposeCtx={})", disposeCtx);
        boolean res = false;
        // This returns false when the context is not owned, so no disposal happened.
        if (disposeCtx) {
            res = ctx.dispose();
        }
        return res;
    }

    @Override
    public void close() throws Exception {
        // close() lets the importer be used in try-with-resources, with the same ownership rule as
        // dispose().
        dispose();
    }

    public ImportKeysCache.KeyCacheForEvidence getKeyCache() {
        return getKeyCache(getVoBL());
    }

    public <U extends WSValueObject> ImportKeysCache.KeyCacheForEvidence getKeyCache(
            WSValueObjectBLImpl<U> voBL) {
        String beanResourceKey = voBL.getBeanResourceKey();
        // The cache lives in the shared context data, keyed by the bean resource key. Importers
        // that share a context therefore share per-evidence key caches.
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

    public void setRowNumberOffset(int rowNumberOffset) {
        this.rowNumberOffset = rowNumberOffset;
    }

    /**
     * Importuje XML soubor.
     */
    public Set<ImportSaver.ItemForPersister<? extends WSValueObject>> importXml(String soubor) throws WSBusinessException, WSDaoException {
        return importXml(soubor, null, null);
    }

    private Set<ImportSaver.ItemForPersister<? extends WSValueObject>> importXml(String soubor, T vo, Integer maxAtOnce) throws WSBusinessException {
        // This reads the whole file once just to count records for progress. The import itself
        // then opens a second stream.
        findXmlSize(soubor);
        try (InputStream is = new FileInputStream(soubor)) {
            Set<ImportSaver.ItemForPersister<? extends WSValueObject>> persisters;
            try {
                persisters = importXml(is, vo, maxAtOnce);
            } catch (InvalidXmlStartTagException e) {
                // The first stream has already been partly consumed, so the XSLT path reopens the
                // file from the start. Only root tags listed in CSSZ_START_TAGS are transformed.
                // Any other root tag is rethrown.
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

    private Set<ImportSaver.ItemForPersister<? extends WSValueObject>> applyXsltAndImportXml(String soubor, T vo, Integer maxAtOnce, String tagName) throws IOException, WSBusinessException {
        try (FileInputStream is = new FileInputStream(soubor)) {
            InputStream transformed = applyXslt(is, tagName);
            return importXml(transformed, vo, maxAtOnce);
        }
    }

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
        // The default returns no stream. A subclass that declares a tag XSLT-applicable through
        // isXsltApplicable must override this.
        return null;
    }


    /**
     * Importuje serializovaný záznam
     *
     * @param is - vstupní stream s XML
     * @param vo - value object, do kterého se uloží.
     */
    public Set<ImportSaver.ItemForPersister<? extends WSValueObject>> importXml(InputStream is, T vo) throws WSBusinessException, WSDaoException {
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
        XMLStreamReaderWrapper reader = prepareForImport(is);
        Set<ImportSaver.ItemForPersister<? extends WSValueObject>> result = importXmlPartial(reader, vo, maxAtOnce);
        if (progressListener != null) {
            progressListener.onFinish();
        }
        return result != null ? result : Collections.emptySet();
    }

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
        try {
            XMLStreamReaderWrapper reader = new XMLStreamReaderWrapperImpl(is);
            String startTag;
            startTag = reader.findTagStart();
            if (TALRETRO.equals(startTag) || FLEXIBEE.equals(startTag)) {
                readTopLevelAttribs(reader);
            }
            reader.findTagStart();
            int count = 0;
            while (reader.getDepth() == 1) {
                ++count;
                reader.finishNode();
            }
            // This stores the number of loop passes at depth 1 minus one. Zero passes gives -1,
            // the same value the field starts with, which otherwise means the file was never
            // counted.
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

    private void readTopLevelAttribs(XMLStreamReaderWrapper reader) throws WSBusinessException {
        checkVersion(reader);
        String migration = reader.getAttribute(MODE_MIGRATION);
        if (Boolean.parseBoolean(migration)) {
            setMigration(true);
        } else {
            setMigration(false);
        }

        String ignoreErrors = reader.getAttribute(MODE_IGNORE_ERRORS);
        if (Boolean.parseBoolean(ignoreErrors)) {
            setIgnoreErrors(true);
            // The ignore-errors attribute also switches migration on, overriding the migration
            // attribute read above. It must stay after that block, or a later setMigration(false)
            // would undo it.
            setMigration(true);
        } else {
            setIgnoreErrors(false);
        }

        String atomic = reader.getAttribute(MODE_ATOMIC);
        // Only a literal "false", in any letter case, makes the import non-atomic. A missing or
        // any other value keeps it atomic.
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

        // The default source "migration" depends on the final migration flag, so this must run
        // after both the migration and ignore-errors attributes are read. An explicit non-blank
        // source always wins.
        String source = reader.getAttribute(IMPORT_SOURCE);
        if (source != null && !source.trim().isEmpty()) {
            setSource(source);
        } else if (isMigration()) {
            setSource(MODE_MIGRATION);
        }

        String articleIndividualCodes = reader.getAttribute(ARTICLE_INDIVIDUAL_CODES);
        // This is applied only when the attribute is present and non-empty. Otherwise the setting
        // already held by the context is left as it is.
        if (StringUtils.isNotEmpty(articleIndividualCodes)) {
            ctx().settings().setArticleIndividualCodes(Boolean.parseBoolean(articleIndividualCodes));
        }
    }

    private void checkVersion(XMLStreamReaderWrapper reader) {
        boolean versionOk = false;
        String verzeStr = null;
        try {
            verzeStr = reader.getAttribute("version");
            versionOk = "1.0".equals(verzeStr);
        } catch (WSBusinessException e) {
        }

        // A missing or unreadable version attribute, or anything but "1.0", adds an error to the
        // list. The import is not stopped here.
        if (!versionOk) {
            String msg = logika().getMessage("importXmlUnsupportedVersion", "Verze importovaného souboru chybí nebo není podporována. Podporovaná verze: %p.", "1.0");
            ctx.data().errorList().add(new ImportResultMessage("version", verzeStr, msg));
        }
    }

    /**
     * Připravuje reader pro čtení
     */
    public XMLStreamReaderWrapper prepareForImport(InputStream is) throws WSBusinessException {
        XMLStreamReaderWrapper reader = new XMLStreamReaderWrapperImpl(is);
        return prepareForImportInternal(reader);
    }

    public XMLStreamReaderWrapper prepareForImport(Reader is) throws WSBusinessException {
        XMLStreamReaderWrapper reader = new XMLStreamReaderWrapperImpl(is);
        return prepareForImportInternal(reader);
    }

    private XMLStreamReaderWrapper prepareForImportInternal(XMLStreamReaderWrapper reader) throws WSBusinessException {
        String tagName = reader.getTagStartName();
        if (!TALRETRO.equals(tagName) && !FLEXIBEE.equals(tagName)) {
            String message = getVoBL().getMessage("importXmlInvalidStartTag", "Kořenový element %p není podporován. Podporované elementy: %p.",
                    tagName, WSStringUtils.join(ImporterConstants.FLEXIBEE_SUPPORTED_START_TAGS, ", "));
            // This exception carries the root tag name, which lets the file-based import decide on
            // an XSLT fallback. The stream and reader overloads have no such fallback.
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
        // Each call starts from cleared context data, so the returned set holds only this batch.
        // The caller must consume it before calling again.
        ctx.data().clear();

        // totalCount accumulates across partial calls, so onStart fires only on the first batch.
        // The total passed is -1 when findXmlSize was not run, as with stream or reader input.
        if (totalCount == 0 && progressListener != null) {
            progressListener.onStart(xmlObjectsCount);
        }
        
        int cnt = 0;
        
        while (reader.findTagStart() != null) {
            String tagName = ApiHelper.translateEvidencePath(reader.getTagStartName());
            int rowNumber = reader.getRowNumber();

            // The offset shifts the reader's row so that reported row numbers can refer to a
            // larger source that is fed in pieces.
            ctx.data().setCurrentRowNum(rowNumber + rowNumberOffset);
            
            LOG.debug("Processing " + tagName + " " + rowNumber);
            cnt++;
            totalCount++;

            if (progressListener != null) {
                progressListener.onProgress(totalCount, tagName);
            }

            EvidenceType et = getEvidenceType();
            if (et == null) {
                throw new UnsupportedOperationException(
                        "Unsupported operation: neni EvidenceType pro formId = "
                        + logika().getFormInfo().getId());
            }
            if (et.matchesPath(tagName)) {
                Dictionary propsDictionary = getVoBL().getBeanSetting().getAllPropertiesDictionary();
                Element elem = ApiHelper.createElement(
                        reader.toDOM().getDocumentElement(), propsDictionary);
                processMultiItems(elem, vo);
            } else if (bNacitejIJineEvidence) {
                XmlImporter<WSValueObject> otherVoImporter = (XmlImporter<WSValueObject>) createVoImporter(tagName);
                if (otherVoImporter == null) {
                    // An unsupported node is reported with its row, and the loop goes on with the
                    // next element.
                    String msg = logika().getMessage("importXmlNepodporovanyUzel", "Nalezen nepodporovaný uzel %p", tagName);
                    ctx.data().errorList().add(new ImportResultMessage(null, tagName, msg, rowNumber, null));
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
                break;
            }

            // pouze N objektů:
            if (maxAtOnce != null && cnt >= maxAtOnce) {
                break;
            }
        }
        // Delayed objects are appended only after the whole batch has been read, so they always
        // follow the regular ones.
        ctx.data().voList().addAll(ctx.data().delayedVoList());

        // Null means this call read no element at all and produced nothing. When elements were
        // read but nothing resulted, an empty set is returned instead.
        if (ctx.data().voList().isEmpty() && cnt == 0) {
            if (progressListener != null) {
                // The public importXml overloads call onFinish again after this, so a listener can
                // receive it twice for an empty input.
                progressListener.onFinish();
            }
            return null;
        } else {
            return ctx.data().voList();
        }
    }

    public final Document createMassUpdateDocument(DocumentBuilder db) {
        Document doc = db.newDocument();
        doc.appendChild(createRootElementForMassUpdate(doc));
        return doc;
    }

    /**
     * atomic=false makes each record in a mass update independent. When read back by
     * readTopLevelAttribs, this turns on the non-atomic mode.
     */
    public final Element createRootElementForMassUpdate(Document doc) {
        Element flexibee = doc.createElement(FLEXIBEE);
        flexibee.setAttribute(MODE_ATOMIC, String.valueOf(Boolean.FALSE));
        flexibee.setAttribute(IMPORT_SOURCE, SOURCE_MASS_UPDATE);
        return flexibee;
    }

    public final Element appendUpdateElement(Element targetElem, WSValueObjectBL<?> bl, WSValueObject vo) {
        return appendUpdateElement(targetElem, bl, vo.getId());
    }

    /**
     * The generated element holds only the id, under the evidence path of the given business
     * logic, so it addresses an existing record.
     */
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
        // Value objects bypass the value settings and are shown by their toString().
        return value instanceof WSValueObject ? value.toString() : WSFormatUtil.formatValue(value, valSetting);
    }

    protected abstract ImportLicenseCompliance newImportLicenseCompliance();

    protected final void processMultiItems(Element elem, T voFromOutside) throws WSBusinessException, WSDaoException {
        String filterStr = elem.getAttribute(IMPORT_FILTER_ATTR);
        // An outside value object, or a missing or empty filter, means the element is applied
        // once. Otherwise every record matched by the filter receives the same element, with ids
        // in it ignored.
        if (voFromOutside != null || filterStr == null || filterStr.isEmpty()) {
            ctx.data().setIgnoreId(false);
            processItem(elem, voFromOutside); // pro jeden vo pouze tento jediný pokus
        } else {
            ctx.data().setIgnoreId(true);
            IOrder[] order = getFilterOrder();
            IOrder[] blOrder = logika().getOrder();
            // The order is swapped only for the filter read and is always restored in finally,
            // even when processItem throws.
            try {
                if (order != null) {
                    logika().setOrder(order);
                }
                for (T vo : readByFilter(filterStr)) {
                    processItem(elem, vo);
                }
            } finally {
                logika().setOrder(blOrder);
            }
        }
    }

    protected IOrder[] getFilterOrder() {
        return null;
    }

    protected abstract Iterable<T> readByFilter(String filterStr) throws WSBusinessException, WSDaoException;

    protected boolean isOdlozenaValidaceEnabled() {
        return false;
    }

}
