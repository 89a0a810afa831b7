/*
 * Writes value objects of one evidence into a DataWriter as nested objects and arrays, shaped by
 * the InfoMode and by the Info detail level. setValues runs doExport inside a business task.
 * doExport writes the root and passes each record to exportValueObject, whose
 * exportValueObjectProperty formats every chosen property as text, array, collection or reference.
 * Collections and expanded references go through child exporters from createSetXmlExporter, set up
 * by updateSettingFromExporter, which copies flags and shares the set of already commented
 * evidences. XmlAliases may repeat an element under alias names. Property names, aliases and the
 * evidence type are cached on the instance after first use.
 */
package cz.talretro.exportimport;

import cz.talretro.WSProject;
import cz.talretro.action.ExportableAction;
import cz.talretro.api.ApiHelper;
import cz.talretro.api.CustomDetail;
import cz.talretro.api.DataType;
import cz.talretro.api.EditInfo;
import cz.talretro.api.Evidence;
import cz.talretro.api.EvidenceType;
import cz.talretro.api.ListParameters.AddonInfo;
import cz.talretro.api.ListParameters.Info;
import cz.talretro.api.ListParameters.InfoMode;
import cz.talretro.api.actions.Action;
import cz.talretro.config.WSValSetting;
import cz.talretro.config.val.WSValSettingConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.exportimport.XmlAliases.Alias;
import cz.talretro.service.EvidenceTypeMapping;
import cz.talretro.service.WSBeanAccessibility;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSBusinessTxTask;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.stapler.export.XmlExportUrlResolver;
import cz.talretro.util.ExtIdHelper;
import cz.talretro.util.LinkResolver;
import cz.talretro.util.WSBeanUtils.WSPropertyNotFoundException;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSValueObjectUtils;
import cz.talretro.vo.Dictionary;
import cz.talretro.vo.UnknownPropertyException;
import cz.talretro.vo.WSCiselnikAPI;
import cz.talretro.vo.WSExtIdable;
import cz.talretro.vo.WSIdable;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.WSModulable;
import cz.talretro.vo.WSUuidable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSViewVo;

import freemarker.template.TemplateException;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.xml.bind.DatatypeConverter;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XmlExporter {

    private static final Logger LOG = LoggerFactory.getLogger(XmlExporter.class);

    /**
     * FILTER_VALUES, POSSIBLE_VALUES and INSERTABLE_ATTR below are attribute keys placed into the
     * attribute maps built by getAttributes and doExportSet0.
     */
    public static final String FILTER_VALUES = "filterValues";

    public static final String RESULTS = "results";
    public static final String RESULT = "result";

    public static final String CONTENT = "content";
    public static final String ROW_COUNT = "rowCount";
    public static final String ROW_COUNT_ATTR = "@" + ROW_COUNT;
    public static final String INSERTABLE_ATTR = "insertable";
    public static final String POSSIBLE_VALUES = "possibleValues";

    /**
     * Carries one element's text and reference data into getAttributes and doAddNewElementWithRef.
     * value becomes the element text and type goes to the writer. url, internalId and showAs
     * become the ref, internalId and showAs attributes when they are set.
     */
    private class ObjectReference {
    	final Integer internalId;
    	final Object value;
    	final Class<?> type;
    	final String showAs;
    	final String url;
		public ObjectReference(Integer internalId, Object value, Class<?> type,
				String showAs, String refUrl) {
			super();
			this.internalId = internalId;
			this.value = value;
			this.type = type;
			this.showAs = showAs;
			this.url = refUrl;
		}
    }
    
    /**
     * Form of the exported records, -1 until the constructor sets it; read back only through
     * getFormId.
     */
    protected int formId = -1;

    protected int parentFormId = -1;

    protected WSProject projekt = null;

    /**
     * When true, exportValueObject writes the record id as an "id" attribute and
     * exportValueObjectProperty then skips the "id" property, so the id is not written twice.
     */
    private boolean idAsAttribute = false;

    /**
     * When true, every record object gets create="ignore" and update="ignore" attributes.
     */
    protected boolean exportAsUnimported = false;
    /**
     * Has three states. null means not set and counts as true in getWriteCommentary. doExport
     * turns null into true, forces false for writers without comment support, sets false after the
     * first record, and resets it to null in its finally block. A value given to
     * setWriteCommentary therefore lasts for one doExport run.
     */
    private Boolean vypisovatKomentare;
    /**
     * Snapshot of getWriteCommentary() taken at the start of doExport; getWriteCommentary(bl)
     * grants per-evidence comments only while it is true.
     */
    private boolean writeCommentaryActivated;

    /**
     * Detail level read by getPropertyNames through getExportedPropertiesList; with Info.custom a
     * property that cannot be read is skipped instead of failing the export.
     */
    protected Info info = Info.full;

    /**
     * Field selection used when info is custom. Its selectedFields are translated to internal
     * names, and its relations map supplies the child CustomDetail in updateSettingFromExporter.
     */
    protected CustomDetail customDetail = null;
    protected InfoMode mode = InfoMode.xml_import_export;
    /**
     * Flags read by exportExternalId and exportValueObjectProperty. The constructor adds
     * externalIds, so external ids are exported unless the set is replaced or noExtIds is set.
     * Sub-exporters receive this same set object, not a copy.
     */
    protected Set<AddonInfo> addonInfo = new HashSet<>();

    /**
     * Output format. null, or any format other than csv, xls, xlsx and dbf, keeps array and
     * collection output enabled (see isExportSetEnabled). It is not copied to sub-exporters, so a
     * child exporter sees null here unless set directly.
     */
    protected DataType dataType = null;

    /**
     * Name of the root object in ruby mode; doExport passes it to startObject unchanged, so it has
     * to be set before a non-detail ruby export.
     */
    protected String rubyModeEvidenceName;

    /**
     * Celkovy pocet zaznamu obsazenych v exportu
     */
    protected Integer rowCount = null;

    /**
     * Globalni verze volajici aplikace
     */
    protected Long globalVersion = null;

    /**
     * Prefixy externich ID, podle kterych se vybira identifikator reference
     */
    protected Collection<String> matchExtIds = null;

    protected Collection<String> exportStitkyGroup = null;

    protected List<WSValueObject> attachments = null;

    /**
     * Actions written after each record's properties by exportActions; entries that are not
     * ExportableAction are ignored.
     */
    protected List<Action> actions = null;

    /**
     * Alias names already written for the current record. writeRef and addNewElementWithRef skip
     * any alias found here. exportValueObject clears the set when the record ends, so each record
     * starts empty.
     */
    private Set<String> zapsaneAliasy = new LinkedHashSet<String>();

    /**
     * Written as the "source" root attribute, and only in xml_import_export mode.
     */
    private String source = "FlexiBee";

    /**
     * Zda exportovane hodnoty budou editovatelne
     */
    protected boolean exportAsGui = false;

    /**
     * Priznak zda se maji generovat atributy
     * <ul>
     * <li>editable</li>
     * <li>deletable</li>
     * <li>evidencePath</li>
     * </ul>
     */
    protected boolean accessAttribs = false;

    /**
     * Only exportExternalId checks this flag; getReferenceId still uses matchExtIds for
     * references.
     */
    protected boolean noExtIds = false;

    /**
     * When true, the "id" property is read as the stored value instead of "tmp:" plus the tmp id.
     */
    protected boolean noTmpIds = false;

    /**
     * Only the custom and summary property lists consult this flag; the id level always lists
     * "id".
     */
    protected boolean noIds = false;

    protected boolean exportPolozkyEvenIfBezPolozek = false;

    /**
     * Priznak zda se bude vkladat i <nastaveni> elementu.
     */
    protected boolean exportSettings = false;

    /**
     * Zda exportovane hodnoty referencniho charakteru budou mit uveden skutecny
     * identifikator zaznamu podle DB. Vystupem bude atribut internalId s
     * hodnotou ID.
     */
    protected boolean useInternalId = false;

    protected boolean stitkyAsIds = false;

    /**
     * Set only by setViewVoExportProhibited; exportValueObject then rejects WSViewVo records with
     * UnsupportedOperationException.
     */
    private boolean viewVoExportProhibited = false;

    /**
     * Marks an exporter configured by updateSettingFromExporter; exposed to subclasses through
     * isSubExporter.
     */
    private boolean subExporter = false;

    /**
     * Optional. When not null, exportValueObject asks it for relations after the properties and
     * lets it write each one. Child exporters from createSetXmlExporter get null.
     */
    protected RelationHandler relationHandler;

    /**
     * Starts with AddonInfo.externalIds in addonInfo, mode xml_import_export and info full.
     */
    public XmlExporter(int formId, WSProject projekt, RelationHandler relationHandler) {
        this.formId = formId;
        this.projekt = projekt;
        this.relationHandler = relationHandler;
        addonInfo.add(AddonInfo.externalIds);
    }

    public int getFormId() {
        return formId;
    }

    public void setParentFormId(int parentFormId) {
        this.parentFormId = parentFormId;
    }

    protected boolean isSubExporter() {
        return subExporter;
    }

    public boolean getWriteCommentary() {
    	// Returns true while nothing was set (null), so comments are on by default.
    	return vypisovatKomentare == null || vypisovatKomentare;
    }

    /**
     * Evidence resource keys that already received field comments. updateSettingFromExporter hands
     * this same set to child exporters, so across one export tree each evidence is commented only
     * once.
     */
    private Set<String> alreadyCommentedEvidences = new HashSet<String>();

    /**
     * nastavi se jen na 1. objekt jeho cele evidence
     */
    public boolean getWriteCommentary(WSValueObjectBL<?> bl) {
    	// Set.add returns true only for a key not yet present. The first call for an evidence
    	// returns true and every later call returns false. The call itself uses up that evidence's
    	// turn, so it should only be made when the answer will be used.
    	return writeCommentaryActivated && alreadyCommentedEvidences.add(bl.getEvidenceResourceKey());
    }

    public void setRubyModeEvidenceName(String rubyModeEvidenceName) {
        this.rubyModeEvidenceName = rubyModeEvidenceName;
    }

    /**
     * Nastavuje vypis komentaru
     *
     * @param writeCommentary pokud je true, pak bude vypisoval komentare ve stylu
     *        <!-- komentar -->
     */
    public void setWriteCommentary(boolean writeCommentary) {
        this.vypisovatKomentare = writeCommentary;
    }

    public void setNoExtIds(boolean noExtIds) {
        this.noExtIds = noExtIds;
    }

    /**
     * Nastaví priznak pro export tmp ID.
     *
     * @param noTmpIds true, pak se pro pole ID nepouzije tmp id.
     */
    public void setNoTmpIds(boolean noTmpIds) {
        this.noTmpIds = noTmpIds;
    }

    /**
     * Nastaví priznak pro export ID.
     *
     * @param noIds true, pak se nebude exportovat pole ID.
     */
    public void setNoIds(boolean noIds) {
        this.noIds = noIds;
    }

    public void setExportPolozkyEvenIfBezPolozek(boolean exportPolozkyEvenIfBezPolozek) {
        this.exportPolozkyEvenIfBezPolozek = exportPolozkyEvenIfBezPolozek;
    }

    public DataType getDataType() {
        return dataType;
    }

    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }

    public boolean isExportSetEnabled() {
        // For example, null returns true and csv returns false. When it is false, exportArray and
        // exportSet0 return false without writing anything.
        return this.dataType == null ||
                this.dataType != DataType.csv && this.dataType != DataType.xls && this.dataType != DataType.xlsx
                && this.dataType != DataType.dbf;
    }

    /**
     * Runs doExport as a WSBusinessTxTask through voBL.doBusinessTask, so the whole export happens
     * inside that task. A WSBusinessException from doExport propagates out of execute.
     */
    public void setValues(final WSValueObjectBL voBL, final DataWriter writer,
            final Iterator<? extends WSValueObject> data, final boolean isDetail) throws WSBusinessException {
        voBL.doBusinessTask(new WSBusinessTxTask<Void>() {
            public Void execute() throws WSBusinessException {
                doExport(voBL, writer, data, isDetail);
                return null;
            }
        });
    }
    
    /**
     * Runs one export into the writer. Root handling depends on the mode. Ruby mode opens an
     * object named by rubyModeEvidenceName, except for a detail. Suggest mode opens a RESULTS
     * array and writes no root. Dry run writes no root. Every other mode opens "talretro". The
     * version, source, rowCount and globalVersion attributes are written only when a root object
     * exists.
     */
    protected final void doExport(WSValueObjectBL voBL, DataWriter writer,
            Iterator<? extends WSValueObject> data, boolean isDetail)
            throws WSBusinessException {
        try {
            // Unset means comments are on. A writer that cannot hold comments overrides any
            // setting.
            if (vypisovatKomentare == null) {
            	vypisovatKomentare = true;
            }
            if (!writer.supportsComments()) {
            	vypisovatKomentare = false;
            }
            // Taken after the writer check, so per-evidence comments in nested exporters follow
            // the same decision.
            writeCommentaryActivated = getWriteCommentary();

            boolean writeRootNode = true;

            if (InfoMode.ruby.equals(getMode())) {
                // A ruby detail export gets no root object and no record array.
                if (isDetail) {
                    writeRootNode = false;
                }
                if (writeRootNode) {
                    writer.startObject(rubyModeEvidenceName);
                }
            } else if(InfoMode.suggest.equals(getMode())) {
                // The RESULTS array is the outer container, and exportValueObject names each
                // record RESULTS inside it.
                writer.startArray(null, RESULTS);
                writeRootNode = false;
            } else if(InfoMode.dry_run.equals(getMode())) {
                // Dry run writes records with no root and no record array around them.
                writeRootNode = false;
            } else {
                writer.startObject("talretro");
            }
            if (writeRootNode) {
                writer.writeAttribute("version", "1.0");
                // source is limited to import-export mode; ruby and the other root-writing modes
                // still get version, rowCount and globalVersion.
                if (InfoMode.xml_import_export.equals(getMode())) {
                    writer.writeAttribute("source", getSource());
                }
                if(rowCount != null) {
                    writer.writeAttribute(ROW_COUNT, rowCount.toString());
                }
                if(globalVersion != null) {
                    writer.writeAttribute("globalVersion", globalVersion.toString());
                }
            }

            // The record array is opened only when a root exists. It is opened lazily before the
            // first record, so startArray and exportSettings see the first converted record. With
            // no records it is opened afterwards with null.
            boolean callStartArray = writeRootNode;
            while (data.hasNext()) {
                WSValueObject d = data.next();
                WSValueObject valueObject = convertValueObject(voBL, d);

                if (callStartArray) {
                    startArray(voBL, writer, valueObject);
                    callStartArray = false;
                }

                exportValueObject(writer, valueObject, voBL);
    			// After the first record comments stop, so field descriptions appear once per
    			// root. Nested exporters still follow alreadyCommentedEvidences.
    			vypisovatKomentare = false;
            }
            if (callStartArray) {
                startArray(voBL, writer, null);
            }

            // Closes the record array and then the root; suggest mode has only its RESULTS array
            // to close.
            if (writeRootNode) {
                writer.endArray();
                writer.endObject();
            } else if(InfoMode.suggest.equals(getMode())) {
                writer.endArray();
            }
        } catch (IOException ex) {
            // Writer IOExceptions are wrapped, so callers see only WSBusinessException.
            throw new WSBusinessException(ex);
        } finally {
            // Reset even on failure, so the next run again starts from the default.
            vypisovatKomentare = null;
        }
    }

    /**
     * Writes the optional settings block before the record array, then opens the array named by
     * getBeanTagName. valueObject is null when the export has no records.
     */
    private void startArray(WSValueObjectBL voBL, DataWriter writer, WSValueObject valueObject) throws IOException, WSBusinessException {
        if (exportSettings) {
            exportSettings(writer, valueObject, voBL);
        }
        String tagName = getBeanTagName(voBL);
        writer.startArray(null, tagName);
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Metoda muze konvertovat napr. DetailVo na list, ...
     */
    protected WSValueObject convertValueObject(WSValueObjectBL voBL,
            WSValueObject value) {
        return value;
    }

    /**
     * Hook with an empty body; doExport reaches it at most once per run, only when exportSettings
     * is true, before the record array.
     */
    protected void exportSettings(DataWriter writer, WSValueObject vo, WSValueObjectBL voBL)
    		throws WSBusinessException, IOException {
    }

    /**
     * Builds per-field GUI metadata; exportValueObjectProperty calls it only when exportAsGui is
     * set. A link template failure is logged and leaves an empty link instead of failing the
     * export. For isLokCiselnik fields under the V2 API, the importable values are read for this
     * record and translated to English before becoming possible values. modifyEditInfo runs last,
     * so subclasses see and can change the complete result.
     */
    public final EditInfo fillInEditInfo(String propertyName, WSBeanAccessibility poliDostupnost, WSValSetting propertySettings, WSValueObjectBL voBl, WSValueObject valueObject, Object propertyValue) throws WSBusinessException {

        EditInfo data = new EditInfo();
        
        if (propertySettings != null && propertySettings.getLink() != null) {
            try {
                data.setLink(LinkResolver.resolveUrl(propertySettings.getLink(), propertyValue, valueObject));
            } catch (TemplateException ex) {
                LOG.error(ex.getMessage(), ex);
                data.setLink("");
            }
        }

        data.setVisible(poliDostupnost.isVisible(propertyName));
        data.setEditable(poliDostupnost.isEditable(propertyName));
        data.setEnabled(poliDostupnost.isEnabled(propertyName));

        // je-li to lok. ciselnik, nabidnou se jeho hodnoty
        if (propertySettings != null && propertySettings.isLokCiselnik() && ApiHelper.isV2()) {
            String fieldName = propertySettings.getName();

            String eanLokCisPole = voBl.getLokCiselnikName(fieldName);

            // An empty name leaves possibleValues null, so modifyEditInfo may still fill them.
            if (StringUtils.isNotEmpty(eanLokCisPole)) {
                List<WSLokCiselnik> lokCisDotaz
                        = voBl.readImportableLokCiselnikValues(fieldName, eanLokCisPole, valueObject);

                List<? extends WSIdable> cisValues = ApiHelper.translateToEn(lokCisDotaz, voBl.getBeanSetting().getLokCiselnikDictionary());

                data.setPossibleValues(cisValues);
            }
        }

        data.setSensitive(voBl.isSensitiveProperty(propertyName));

        modifyEditInfo(data, propertyName, poliDostupnost, propertySettings, voBl, valueObject, propertyValue);

        return data;
    }

    /**
     * Pokud se chcete dát za attribut ještě něco úplně jiného,
     * tohle je jistá volba jak to udělat
     */
    protected void modifyEditInfo(EditInfo editInfo, String propertyName, WSBeanAccessibility beanAccessibility, WSValSetting propertySettings, WSValueObjectBL voBL, WSValueObject valueObject, Object propertyValue) throws WSBusinessException {
        // Sensitive properties are read directly, because getPropValue hides them, to report
        // whether they are filled. A blank string gives false, any other non-null value gives
        // true, and null leaves the flag unchanged.
        if (voBL.getSensitiveProperties().contains(propertyName)) {
            Object rawValue;
            rawValue = valueObject.getValue(propertyName);
            if (rawValue != null) {
                if (rawValue instanceof String) {
                    editInfo.setFilled(StringUtils.isNotBlank((String) rawValue));
                }
                else {
                    editInfo.setFilled(true);
                }
            }
        }
        // Generic possible values are a fallback. They are used only when nothing was set earlier
        // and the returned list is not empty.
        if (editInfo.getPossibleValues() == null) {
            List<? extends WSIdable> possibleValues = voBL.getPossiblePropertyValues(propertySettings, valueObject);
            if(!possibleValues.isEmpty()) {
                editInfo.setPossibleValues(possibleValues);
            }
        }
    }

    /**
     * Filled on the first getPropertyNames call and never cleared. Every later record of this
     * exporter uses the same list object, including changes made by beforeExportProperties.
     */
    private List<String> propertyNames = null;

    /**
     * Vraci seznam exportovanych vlastnosti, aliasy jsou nahrazeny originaly
     */
    protected List<String> getPropertyNames(WSValueObjectBL voBL) throws WSBusinessException {

        if (propertyNames == null) {

            List<String> localPropertyNames = getExportedPropertiesList(getInfo(), voBL, false);

            // Chceme vysledek mit ve stejnem poradi, jaky byl definovan v VO
            List<String> realPropertyNames;
            realPropertyNames = new ArrayList<String>(localPropertyNames.size());
            for (String s : localPropertyNames) {
                Set<String> originals;
                // Alias names are replaced by their originals. For example, [a, b], where b is an
                // alias of {a, c}, becomes [a, a, c] here and [a, c] after de-duplication below,
                // which keeps first positions.
                originals = XmlAliases.originalsOf(voBL.getVoClass(), voBL.getModulKey(), s);
                if (originals == null || originals.isEmpty()) {
                    realPropertyNames.add(s);
                } else {
                    realPropertyNames.addAll(originals);
                }
            }

            propertyNames = new ArrayList<String>(new LinkedHashSet<String>(realPropertyNames));

        }
        return propertyNames;
    }

    /**
     * Keyed only by field name, not by value object class, so the first record's aliases are
     * reused for every later record with that field.
     */
    private HashMap<String, Set<Alias>> aliases = new HashMap<String, Set<Alias>>();
    /**
     * Filled lazily by getEvidenceType.
     */
    private EvidenceType evidenceType;

    /**
     * Memoizes XmlAliases.aliasesFor per field name in the aliases map.
     */
    protected Set<Alias> aliasesFor(WSValueObject vo, String field) {
        Set<Alias> fieldAliases;
        fieldAliases = aliases.get(field);
        if (fieldAliases == null) {
            aliases.put(field, fieldAliases = XmlAliases.aliasesFor(vo, field));
        }
        return fieldAliases;
    }

    /**
     * Writes one record as an object, in this order: optional title comment, attributes, external
     * ids, each property from getPropertyNames, relations, exportable actions, then the addon
     * hook. Child exporters call it directly for collection items and expanded references, so it
     * also runs without doExport. The comment flags then come from updateSettingFromExporter and
     * setWriteCommentary.
     */
    public void exportValueObject(final DataWriter writer, final WSValueObject valueObject, final WSValueObjectBL voBL)
            throws WSBusinessException, IOException {
        if (viewVoExportProhibited && valueObject instanceof WSViewVo) {
            throw new UnsupportedOperationException("Nelze exportovat WSViewVo [" + valueObject + "]");
        }
        // The title comment is written whenever comments are on; doExport switches them off after
        // the first record.
        if(getWriteCommentary()) {
        	String popisPole = " " + voBL.getPropertyFullName("_title") + " ";
        	writer.writeComment(popisPole);
        }

        // Suggest mode names every record object RESULTS; other modes use the evidence tag from
        // getBeanTagName.
        if(InfoMode.suggest.equals(getMode())) {
            writer.startObject(RESULTS);
        }else {
            writer.startObject(getBeanTagName(voBL));
        }

        if (idAsAttribute) {
            writer.writeAttribute("id", Integer.toString(valueObject.getId()));
        }

        if (exportAsUnimported) {
            writer.writeAttribute("create", "ignore");
            writer.writeAttribute("update", "ignore");
        }

        // The full value object is obtained only when access attributes or GUI metadata need it.
        WSValueObject vo = (accessAttribs || exportAsGui) ? WSValueObjectUtils.ensureVo(voBL, valueObject) : null;
        if(accessAttribs) {
            writer.writeAttribute("editable", voBL.isVoEditable(vo));
            writer.writeAttribute("deletable", voBL.isVoDeletableForWUI(vo));
            // evidencePath is written only for logic without a module key, and as an empty string
            // when no evidence type maps to the record.
            if(voBL.getModulKey() == null) {
                EvidenceType evidenceType = EvidenceTypeMapping.getEvidenceTypeForVo(voBL.getBaseService(), vo);
                String evidencePath = evidenceType != null ? evidenceType.getPath() : "";
                writer.writeAttribute("evidencePath", evidencePath);   
            }
        }

        exportExternalId(writer, valueObject, voBL);

        // In a V2 dry run each record carries its tmp id as a temporary-id element.
        if (InfoMode.dry_run.equals(getMode()) && ApiHelper.isV2()) {
            addNewElement(writer, "temporary-id", valueObject.getTmpId());
        }

        WSBeanAccessibility accessibility = null;
        // accessibility stays null outside GUI mode. It is passed down but only used by
        // fillInEditInfo, which runs only in GUI mode.
        if (exportAsGui) {
            accessibility = voBL.createAccessibilityManager(vo).getMasterVoAccessibility();
        }

        List<String> propNames = getPropertyNames(voBL);
        // The hook receives the cached list itself, so adding or removing names affects this
        // record and every later one.
        beforeExportProperties(voBL, valueObject, propNames);

        // Names of collection properties that were actually written, passed to getRelations
        // together with the record.
        Set<String> exportedSets = new HashSet<String>();
        for (String propertyName : propNames) {
            exportValueObjectProperty(writer, valueObject, propertyName, voBL, accessibility, exportedSets);
        }

        if (relationHandler != null) {
            for (Evidence relation : (Collection<Evidence>) relationHandler.getRelations(this, voBL, valueObject, exportedSets)) {
                relationHandler.write(this, projekt, writer, valueObject, relation);
            }
        }

        exportActions(writer, voBL);

        exportValueObjectAddon(writer, valueObject, voBL);

        // Cleared per record so alias de-duplication does not carry over to the next record.
        zapsaneAliasy.clear();

        writer.endObject();
    }

    private void exportActions(DataWriter writer, WSValueObjectBL voBL) throws WSBusinessException, IOException {
        if (actions != null) {
            for (Action action : actions) {
                if (action instanceof ExportableAction) {
                    exportAction(writer, voBL, (ExportableAction) action);
                }
            }
        }
    }

    private void exportAction(DataWriter writer, WSValueObjectBL voBL,
            ExportableAction action) throws WSBusinessException, IOException {
        // Each action is written as its own record, using the logic for the action's form and an
        // exporter from createActionXmlExporter.
        WSValueObjectBL actionVoBL = voBL.getVoBL(action.getFormId());
        XmlExporter exporter = createActionXmlExporter(actionVoBL);
        exporter.exportValueObject(writer, action, actionVoBL);
    }

    protected XmlExporter createActionXmlExporter(WSValueObjectBL voBL) {
        // Throws in this class, so exporting any ExportableAction needs a subclass that overrides
        // it.
        throw new IllegalStateException("urceno k prekryti");
    }

    /**
     * Writes one property. The raw value comes from getPropValue, or from a tmp id for "id". It is
     * sorted into reference, null, id, date, number, array, collection or plain text. It ends
     * either written by a specialised method (isWritten) or as a text element with its aliases
     * through writePropertyValue. A property with neither a written branch nor a text value
     * produces no output.
     */
    private void exportValueObjectProperty(DataWriter writer,
            WSValueObject valueObject, String propertyName,
            WSValueObjectBL voBL, WSBeanAccessibility poliDostupnost,
            Set<String> exportedSets) throws WSBusinessException,
            IOException {

        // With externalIdsOnly the id is left to exportExternalId; with idAsAttribute it is
        // already on the record object.
        if ("id".equals(propertyName) && (addonInfo.contains(AddonInfo.externalIdsOnly) || idAsAttribute)) {
            return;
        }

        String value = null;
        String uiRepresentation = null;
        Object rawValue = null;
        try {
            // A record with a tmp id exports "tmp:" plus that id, unless noTmpIds is set.
            if ("id".equals(propertyName) && !noTmpIds) {
                String tmpId = WSStringUtils.trimToNull(valueObject.getTmpId());
                rawValue = tmpId != null ? ("tmp:" + tmpId) : getPropValue(valueObject, propertyName, voBL);
            } else {
                rawValue = getPropValue(valueObject, propertyName, voBL);
            }
            // A view record that lacks the property is treated like an unknown property, not like
            // a null value.
            if (rawValue == null && valueObject instanceof WSViewVo && !((WSViewVo)valueObject).containsProperty(propertyName)) {
                throw new WSPropertyNotFoundException(propertyName, valueObject);
            }
        } catch (WSPropertyNotFoundException ex) {
            // Custom field lists may name properties this record lacks, so those are silently
            // skipped; other detail levels fail.
            if (info == Info.custom) {
                return;
            } else {
                throw ex;
            }
        }

        // Lists and other non-set collections are copied into a HashSet so the Set branches below
        // handle them; their original order is not kept.
        if (rawValue instanceof Collection && !(rawValue instanceof Set)){
            rawValue = new HashSet((Collection) rawValue);
        }

        // Collections get no validation settings, and so no field comment and no type-specific
        // formatting.
        WSValSetting propertySettings = (rawValue instanceof Set) ? null : getPropValSettings(voBL, propertyName);

        // zapiseme popis pole do dokumentu
        if(getWriteCommentary() && !(rawValue instanceof Set)) {
        	StringBuilder popisPole = new StringBuilder();
        	popisPole.append(" ");
        	popisPole.append(voBL.getPropertyFullName(propertyName));
        	popisPole.append(" ");
        	popisPole.append(createTypeDescription(propertySettings, voBL));
        	popisPole.append(" ");
        	writer.writeComment(popisPole.toString());
        }
        EditInfo data = null;
        // EditInfo is built only for GUI export; otherwise data stays null and no GUI attributes
        // are written.
        if (exportAsGui) {
            data = fillInEditInfo(propertyName, poliDostupnost, propertySettings, voBL, valueObject, rawValue);
        }

        boolean isWritten = false;

        // typ 5 je reference na jiny zaznam
        if(rawValue instanceof WSValueObject || (propertySettings != null && propertySettings.getTypeId() == WSValSettingConstants.TYPE_ID_OBJECT)) {

            if(propertySettings != null
                    && propertySettings.getTypeId() == WSValSettingConstants.TYPE_ID_OBJECT) {

                // When the logic knows the target form, the reference goes through writeRef with
                // the form chosen by getRefObjectFormId.
                if (voBL.isFormIdSupported(propertyName)) {

                    Map<String, Object> extraAttrs = getExtraAttrsForProperty(valueObject, propertyName, voBL);
                    
                    writeRef(voBL, writer, propertyName, getRefObjectFormId(voBL, propertyName, rawValue),
                    		(WSValueObject) rawValue, data, valueObject, extraAttrs);
                    isWritten = true;
                } else {
                    // nastala situace kdy nezname formId cilovy a zjistime to pomoci getteru
                    if (propertyName.length() > 1) {
                        String getter = "get" + propertyName.substring(0, 1).toUpperCase() + propertyName.substring(1);
                        try {
                            Method m = valueObject.getClass().getMethod(getter);
                            if (m != null) {
                                WSFormInfo formInfo = WSFormInfoSettings.getFormInfoByClassName(m.getReturnType().getCanonicalName());
                                if (formInfo != null) {
                                    Map<String, Object> extraAttrs = getExtraAttrsForProperty(valueObject, propertyName, voBL);
                                    writeRef(voBL, writer, propertyName, formInfo.getId(), (WSValueObject) rawValue, data, valueObject, extraAttrs);
                                    isWritten = true;
                                }
                            }
                        } catch (NoSuchMethodException ex) {
                            LOG.error("Object " + valueObject + " does not have getter " + getter + ", " +
                                                      propertyName + " was not written.", ex);

                        }
                    }
                }

            } else if(rawValue != null){
                // A record value whose settings do not declare an object type is written as the
                // plain text of its id.
                value = "" + ((WSValueObject)rawValue).getId();
            } else {
                value = ""; // hodnota je null
            }
        } else if(rawValue == null) {
            // hodnota je null
            value = "";
        } else {

            if("id".equals(propertyName)) {
                // In import-export mode the id becomes "key:" plus the UUID when one is set.
                // Otherwise it becomes "ws:" + getFirmaUUID() + ":" + the value. Other modes write
                // the raw value.
                if(InfoMode.xml_import_export.equals(getMode())) {
                    // pokud je zadane UUID, zapiseme jej, jinak zapiseme WSid
                    String uuid = null;
                    if (valueObject instanceof WSUuidable) {
                        uuid = ((WSUuidable) valueObject).getUuid();
                    }
                    if(uuid != null && !uuid.isEmpty()) {
                        value = "key:" + uuid;
                    } else {
                        value = "ws:" + projekt.getNastaveniAPI().getFirmaUUID() + ":" + rawValue;
                    }
                } else {
                    value = rawValue.toString();
                }
            } else if(rawValue instanceof Calendar) {
                // Calendars with datetime settings give an xsd dateTime, and year-month settings
                // give year/month text. Anything else gives a date in the V2 short form or an xsd
                // date.
                Calendar cal = (Calendar) rawValue;

                if(propertySettings != null && WSValSettingConstants.TYPE_ID_DATETIME == propertySettings.getTypeId()) {
                    value = DatatypeConverter.printDateTime(cal);
                } else if (propertySettings != null && WSValSettingConstants.TYPE_ID_YEAR_MONTH == propertySettings.getTypeId()) {
                    value = WSFormatUtil.formatYearSlashMonth(cal);
                } else if (ApiHelper.isV2()){
                    value = WSFormatUtil.formatToShortUrlDate(cal);
                } else {
                    value = DatatypeConverter.printDate(cal);
                }

            } else if(rawValue instanceof Timestamp) {
                // Timestamps are moved into a GregorianCalendar in the default time zone. Unlike
                // Calendar values they default to dateTime, and they are written as a date only
                // when the settings say date.
                GregorianCalendar cal = new GregorianCalendar();
                cal.setTime((Timestamp)rawValue);

                if(propertySettings != null && WSValSettingConstants.TYPE_ID_DATE == propertySettings.getTypeId()) {
                    if (ApiHelper.isV2()) {
                        value = WSFormatUtil.formatToShortUrlDate(cal);
                    } else {
                        value = DatatypeConverter.printDate(cal);
                    }
                } else if (propertySettings != null && WSValSettingConstants.TYPE_ID_YEAR_MONTH == propertySettings.getTypeId()) {
                    value = WSFormatUtil.formatYearSlashMonth(cal);
                } else {
                    value = DatatypeConverter.printDateTime(cal);
                }
            } else if(rawValue instanceof Double) {
                // Doubles are rounded to the configured decimal places when that setting is zero
                // or more, otherwise by roundFraction, and then printed through BigDecimal as
                // decimal text.
                BigDecimal bigDecimal;
                if (propertySettings != null && propertySettings.getDecimal() >= 0) {
                    bigDecimal = BigDecimal.valueOf(WSMath.round((Double) rawValue, propertySettings.getDecimal()));
                } else {
                    bigDecimal = BigDecimal.valueOf(WSMath.roundFraction((Double)rawValue));
                }
                value = DatatypeConverter.printDecimal(bigDecimal);
            } else if(rawValue.getClass().isArray()) {
            	// Arrays and collections are written by their own methods. If those return false
            	// (for example csv output), value stays null and nothing is written for the
            	// property.
            	if(exportArray(writer, valueObject, propertyName, rawValue, data, voBL)) {
            		isWritten = true;
            	}
            } else if(rawValue instanceof Set) {
                if(exportSet(writer, valueObject, propertyName, (Set) rawValue, data, voBL)) {
                    // Recorded so the relation handler is given the names of collections already
                    // written.
                    exportedSets.add(propertyName);
                    isWritten = true;
                }
            } else {
                if (propertySettings != null && propertySettings.isLokCiselnik()) {
                    // For isLokCiselnik fields, the getDialText text becomes uiRepresentation,
                    // which ends up as the showAs attribute.
                    uiRepresentation = voBL.getDialText(rawValue.toString());
                }
                value = rawValue.toString();
            }
        }

        if (!isWritten) {
            // Extra attributes come from the getExtraAttrsForProperty hook. type is the raw
            // value's class, e.g. Timestamp for a formatted date.
            Map<String, Object> extraAttrs = getExtraAttrsForProperty(valueObject, propertyName, voBL);
            if (value != null) {
                Class<?> type = (rawValue != null) ? rawValue.getClass() : null;
                writePropertyValue(writer, propertyName, value, type, uiRepresentation, null, null, data, valueObject, extraAttrs, voBL);
            }
        }

    }

    /**
     * Picks the form of a referenced record. A form configured for the foreign key wins when that
     * form has a module. Otherwise a WSModulable target takes the default form for the key's class
     * and the target's module. Failing that, the configured form is used, or -1 when none is
     * configured. For example, a configured form without a module and a non-modulable target give
     * that configured form.
     */
    private int getRefObjectFormId(WSValueObjectBL voBL, String fkPropName, Object refObject) {
        String modul = refObject instanceof WSModulable ? ((WSModulable) refObject).getModul() : null;
        
        int fkPropertyFormId = voBL.getFkPropertyFormId(fkPropName);
        if (fkPropertyFormId != -1) {
            WSFormInfo formInfo = WSFormInfoSettings.getFormInfo(fkPropertyFormId);
            if (formInfo.getModul() != null) {
                return fkPropertyFormId;
            }
        }

        if (refObject instanceof WSModulable) {
            Class<?> voClass = voBL.getFkPropertyVoClazz(fkPropName);
            if (voClass == null) {
                // A modulable target needs an association class to find its default form.
                throw new IllegalArgumentException("Property " + fkPropName + " must be association");
            }
            int defaultFormId = WSFormInfoSettings.getDefaultFormId(voClass, modul, null);
            return defaultFormId;
        } else if (fkPropertyFormId != -1) {
            return fkPropertyFormId;
        }
        return -1;
    }

    /**
     * Hook point pro ty, co potrebuji vyrobit property pro export de novo a nelze je brat z dat vracenych z DB
     * @param voBL
     * @param valueObject
     * @param propNames seznam exportovanych vlastnosti
     */
    protected void beforeExportProperties(WSValueObjectBL voBL, WSValueObject valueObject, List<String> propNames) {
    }

    /**
     * Zapise vlastnost
     * @param writer
     * @param propertyName
     * @param value
     * @param ref URL reference k tomuto zaznamu
     * @param internalId
     * @throws IOException
     */
    protected void writePropertyValue(DataWriter writer, String propertyName,
            String value, String uiRepresentation, String ref, Integer internalId, EditInfo data, WSValueObject valueObject, Map<String, Object> extraAttrs, WSValueObjectBL voBL)
            throws IOException, WSBusinessException {
        writePropertyValue(writer, propertyName, value, String.class, uiRepresentation,  ref,  internalId, data, valueObject, extraAttrs, voBL);
    }

    /**
     * Zapise vlastnost
     * @param writer
     * @param propertyName
     * @param value
     * @param type
     * @param ref URL reference k tomuto zaznamu
     * @param internalId
     * @throws IOException
     */
    protected void writePropertyValue(DataWriter writer, String propertyName,
            String value, Class<?> type, String uiRepresentation, String ref, Integer internalId, EditInfo data, WSValueObject valueObject, Map<String, Object> extraAttrs, WSValueObjectBL voBL)
            throws IOException, WSBusinessException {
        // Both writePropertyValue overloads end in addNewElementWithRef, which also writes the
        // property's alias copies.
        addNewElementWithRef(voBL, writer, propertyName, value, type, uiRepresentation, null, null, data, valueObject, extraAttrs);
    }

    /**
     * Vraci hodnotu atributu
     * @param vo
     * @param propertyName
     * @return
     */
    protected Object getPropValue(WSValueObject vo, String propertyName, WSValueObjectBL voBl) throws WSBusinessException, WSDaoException {
        // Sensitive properties read as null, so they are written as empty elements. modifyEditInfo
        // reads them directly to report whether they are filled.
        if(voBl.getSensitiveProperties().contains(propertyName)) {
            // citlivy udaj nikdy exportovat nechceme
            return null;
        }
        return vo.getValue(propertyName);
    }

    protected Map<String, Object> getExtraAttrsForProperty(WSValueObject vo, String propertyName, WSValueObjectBL voBl)
            throws WSBusinessException, WSDaoException {
        // Hook returning null here, which getAttributes treats as no extra attributes.
        return null;
    }

    /**
     * Vraci nastaveni atributu
     */
    protected WSValSetting getPropValSettings(WSValueObjectBL voBl, String propertyName) {
        return voBl.getValidationSetting(propertyName);
    }

    /**
     * Vraci nastaveni atributu
     */
    protected WSValSetting getPropValSettingsNoCheck(WSValueObjectBL voBl, String propertyName) {
        return voBl.getValidationSettingNoCheck(propertyName);
    }

    /**
     * Hook called for each record after its actions and before its object is closed; empty here.
     */
    public void exportValueObjectAddon(DataWriter writer, WSValueObject valueObject, WSValueObjectBL voBL) throws
            WSBusinessException, IOException {
    }

    /**
     * Prelozi nazev property do anglicke podoby
     * @param name
     * @param voBL
     * @return
     */
    private String translateProperty(String name, WSValueObjectBL<?> voBL) throws WSBusinessException {
        // doWriteRef, doExportSet0 and doAddNewElementWithRef catch UnknownPropertyException from
        // this translation, log it and skip the element.
        Dictionary propsDictionary = voBL.getBeanSetting().getAllPropertiesDictionary();
        return ApiHelper.translateToEn(name, propsDictionary);
    }

    /**
     * Vypise informace o poli
     * <pre>
     * (Int - minLength:6, maxLength:10) minVal:5, maxVal:1000
     * </pre>
     */
    public static String createTypeDescription(WSValSetting valSetting, WSValueObjectBL voBl) throws WSBusinessException {

        // No settings, as for collections, means no description.
        if (valSetting == null) {
            return "";
        }
        // isLokCiselnik fields replace the type description with their values. Each value sits on
        // its own line as the getDialText text, " - " and the kod. With no list name the result is
        // empty.
        if(valSetting.isLokCiselnik()) {
        	// zkus vypsat jeste hodnoty lokalizovaneho ciselniku
        	String lokCiselnikName = null;
        	try {
				lokCiselnikName = voBl.getLokCiselnikName(valSetting.getName());
				String lokCisDesc = "";
				if(lokCiselnikName == null || lokCiselnikName.isEmpty()) {
					// nema lokalizovany ciselnik
				} else {
		            List<WSLokCiselnik> ciselniky = voBl.readLokCiselnikValuesForExportImport(valSetting.getName(), lokCiselnikName);
                    for (WSLokCiselnik wSLokCiselnik : ciselniky) {
                        lokCisDesc += "\n      ";
                        lokCisDesc += voBl.getDialText(wSLokCiselnik.getKod());
                        lokCisDesc += " - " + wSLokCiselnik.getKod();
                    }					
				}
				return lokCisDesc;
			} catch(WSDaoException ex) {
                // A read failure becomes a business exception whose localized message names the
                // list.
                String msg = voBl.getMessage("daoZaznamyLokCiselnikSeNepodariloNacist", 
                        "Z\u00e1znamy pro lokalizovan\u00fd \u010d\u00edseln\u00edk (#%p) se nepoda\u0159ilo na\u010d\u00edst z datov\u00e9ho zdroje.", lokCiselnikName);  
                
                throw new WSBusinessException(msg, ex);
			}

        }
        // The type name is capitalised to form the label key; e.g. a type named "string" is looked
        // up as importXlsString.
        String typeName = valSetting.getTypeName();
        char prvniPismeno = typeName.charAt(0);
        prvniPismeno = Character.toUpperCase(prvniPismeno);
        typeName = prvniPismeno + typeName.substring(1);
        String subtypeInfo = "";
        // An item type, when present, is appended after a dash inside the parentheses.
        if (valSetting.getItemTypeName() != null) {
            subtypeInfo = " - " + voBl.getLabelText("importXls" + valSetting.getItemTypeName());
        }
        String info = "(" + voBl.getLabelText("importXls" + typeName) + subtypeInfo + ") -";

        // -1 marks an unset limit throughout these checks.
        if (valSetting.getMinLength() != -1) {
            info += " " + voBl.getLabelText("importXlsMinLength") + ": " + valSetting.getMinLength();
        }

        if (valSetting.getMaxLength() != -1) {
            info += " " + voBl.getLabelText("importXlsMaxLength") + ": " + valSetting.getMaxLength();
        } else if (valSetting.getTypeId() == WSValSettingConstants.TYPE_ID_OBJECT) {
            info += " " + voBl.getLabelText("importXlsMaxLength") + ": 20";
        }

        double minVal = voBl.getValidationSettingsMinValue(valSetting);
        if (minVal != -1) {
            info += " " + voBl.getLabelText("importXlsMinValue") + ": ";
            // Integer minimums print without a fraction, so 5.0 becomes 5. The maximum always
            // prints as a double, e.g. 1000.0.
            if (valSetting.getTypeId() == WSValSettingConstants.TYPE_ID_INTEGER) {
                info += (int) minVal;
            } else {
                info += minVal;
            }
        }

        double maxVal = voBl.getValidationSettingsMaxValue(valSetting);
        if (maxVal != -1) {
            info += " " + voBl.getLabelText("importXlsMaxValue") + ": " + maxVal;
        }

        if (valSetting.getDigits() != -1) {
            info += " " + voBl.getLabelText("importXlsDigits") + ": " + valSetting.getDigits();
        }

        return info;
    }

    /**
     * Vypise pole primitivnich hodnot.
     *
     * @throws java.io.IOException
     * @return true pokud se pole vypsalo
     */
    protected  boolean exportArray(DataWriter writer, WSValueObject valueObject, String propertyName,
            Object array, EditInfo data, WSValueObjectBL<?> masterVoBL) throws WSBusinessException, IOException {
        if (!isExportSetEnabled()) {
            return false;
        }

        // The item element name comes from the logic and is translated like the array name. Extra
        // attributes and GUI data go on the array element.
        String itemName = translateProperty(masterVoBL.getPrimitiveSetItemName(propertyName), masterVoBL);
        Map<String, Object> extraAttrs = getExtraAttrsForProperty(valueObject, propertyName, masterVoBL);

        writer.startArray(translateProperty(propertyName, masterVoBL), itemName, getAttributes(null, data, extraAttrs));
        for(int i=0, length=Array.getLength(array); i<length; i++) {
            Object value = Array.get(array, i);
            // Null entries are skipped, so [1, null, 3] writes two items.
            if (value != null) { // null polozky se preskakuji
                writer.value(itemName, value);
            }
        }

        writer.endArray();
        return true;
    }

    /**
     * Vypise n-vazbu.
     * @throws java.io.IOException
     * @return boolean - true, pokud se export set provedl
     */
    @SuppressWarnings("rawtypes")
    protected boolean exportSet(DataWriter writer, WSValueObject valueObject, String propertyName, Collection set, EditInfo data, WSValueObjectBL masterVoBL)
                                throws WSBusinessException, IOException {

        // Without a logic from getVoBLForSet the collection is not written, and the caller writes
        // nothing for it.
        WSValueObjectBLImpl voBLForSet = getVoBLForSet(propertyName, masterVoBL);

        if(voBLForSet != null) {
            return exportSet0(writer, valueObject, propertyName, set, data, masterVoBL, voBLForSet);
        }
        return false;
    }

    public WSValueObjectBLImpl getVoBLForSet(String propertyName, WSValueObjectBL masterVoBL) {
        // prekryvaji potomci; bez logiky pro kolekci se kolekce neexportuje
        return null;
    }

    /**
     * Vypise n-vazbu.
     * @throws java.io.IOException
     * @return boolean - true, pokud se export set provedl
     */
    @SuppressWarnings("rawtypes")
    protected final boolean exportSet0(DataWriter writer, WSValueObject valueObject, String propertyName, Collection set,
                                       EditInfo data, WSValueObjectBL masterVoBL, WSValueObjectBLImpl setVoBL)
                                      throws WSBusinessException, IOException {
        if (!isExportSetEnabled()) {
            return false;
        }

        // Without read privilege on the collection's form nothing is written and false is
        // returned.
        if (setVoBL != null && !hasReadPrivilegeForSet(setVoBL)) {
            return false;
        }

        // One child exporter serves the original name and every alias. updateSettingFromExporter
        // gets all those names, so a custom detail for the relation is found under any of them.
        XmlExporter polozkaExporter = createSetXmlExporter(setVoBL);

        String[] propertyNameAndAliases = XmlAliases.collectNamesFor(valueObject, propertyName);
        polozkaExporter.updateSettingFromExporter(masterVoBL, this, propertyNameAndAliases);
    	boolean showOriginal = XmlAliases.shouldShowOriginalOf(valueObject, propertyName);
    	Set<Alias> aliases = aliasesFor(valueObject, propertyName);
    	// Usable means the first alias in the set's iteration order is not deprecated.
    	boolean usableAlias = !aliases.isEmpty() && !aliases.iterator().next().isDeprecated();
    	if (showOriginal) {
        	// When the original is shown and a usable alias exists, the original is preceded by a
        	// comment pointing to that alias.
        	if(getWriteCommentary() && usableAlias) {
        		writeDeprecationComment(writer, propertyName, false, aliases);
        	}
            doExportSet0(polozkaExporter, writer, valueObject, propertyName, set,
                         data, masterVoBL, setVoBL);
    	}
        if (valueObject != null) {
        	// Every alias gets its own copy of the collection. A deprecated one is preceded by a
        	// comment that names the original when no alias is usable, and the first
        	// non-deprecated alias otherwise.
        	for (Alias alias : aliases) {
    			if(getWriteCommentary() && alias.isDeprecated()) {
            		writeDeprecationComment(writer, propertyName, !usableAlias, aliases);
    			}
	        	doExportSet0(polozkaExporter, writer, valueObject, alias.getName(), set,
	                         data, masterVoBL, setVoBL);
        	}
        }

        return true;
	}

	private static boolean hasReadPrivilegeForSet(WSValueObjectBLImpl setVoBL) {
        int setFormId = setVoBL.getFormId();

        // A logic without form info (negative id) throws a runtime exception instead of being
        // treated as lacking privilege.
        if (setFormId < 0) {
            throw new WSBusinessRTException("Missing form info for collection business logic " + setVoBL.getClass().getName());
        }
        return setVoBL.getProject().hasReadPrivilege(setFormId);
    }

    /**
     * Writes one copy of the collection under propertyName, reusing the shared child exporter for
     * every item.
     */
    private void doExportSet0(XmlExporter exporter, DataWriter writer, WSValueObject valueObject, String propertyName,
    						  Collection set, EditInfo data, WSValueObjectBL masterVoBL, WSValueObjectBLImpl setVoBL) throws WSBusinessException, IOException {
        if (setVoBL != null) {
            Map<String, Object> attributes = getAttributes(null, data, null);
            if (accessAttribs) {
                // insertable reports whether the master record accepts new items of the
                // collection's class.
                attributes.put(INSERTABLE_ATTR, masterVoBL.isImportIntoCollectionAllowed(valueObject, setVoBL.getVoClass()));
            }

            try {
                writer.startArray(translateProperty(propertyName, masterVoBL), null, attributes);
            } catch(UnknownPropertyException e) {
                // An untranslatable name is logged and this copy is skipped; the other names are
                // still written.
                LOG.warn("doExportSet0 failed.", e);
                return;
            }

            // Pokud je prazdna kolekce, tak komentare nepisi
            if (!set.isEmpty()) {
                // Asks the shared evidence set, so each collection evidence is commented in only
                // one place in the whole export.
                exporter.setWriteCommentary(getWriteCommentary(setVoBL));
            }

            for (Object obj : set) {
                if(obj instanceof WSValueObject) {
                    exporter.exportValueObject(writer, (WSValueObject)obj, setVoBL);

                    // Only the first item of each collection carries comments.
                    exporter.setWriteCommentary(false);
                }
            }

            writer.endArray();
        }
    	
	}

	public XmlExporter createSetXmlExporter(WSValueObjectBLImpl setVoBL) {
        // The child exporter has no relation handler, so nested records get no relations unless a
        // subclass returns another exporter.
        return new XmlExporter(setVoBL.getFormInfo().getId(), setVoBL.getProject(), null);
    }

    /**
     * Prida pod akutalni vetev XML elements (bez podelementu a atributu)
     * @param writer
     * @param key
     * @param value
     * @throws java.io.IOException
     */
    protected void addNewElement(DataWriter writer, String key, String value, Class<?> type) throws IOException {
        // No attributes and no alias copies; used for external ids and temporary-id.
        writer.valueWithAttribute(key, value, type, null);
    }

    protected void addNewElement(DataWriter writer, String key, String value) throws IOException {
        addNewElement(writer, key, value, String.class);
    }

    /**
     * subExporter - uses only as sub exporter and not main!
     * @param voBL
     * @param origExporter
     * @param exportedRelationNames
     * @throws WSBusinessException
     */
    public void updateSettingFromExporter(WSValueObjectBL voBL, XmlExporter origExporter, String ... exportedRelationNames) throws WSBusinessException {
        // Copies mode, id flags, info level, GUI and access flags, and the comment setting.
        // dataType, exportSettings, idAsAttribute, exportAsUnimported, actions and source are not
        // copied and keep this exporter's own values.
        this.subExporter = true;
        this.setMode(origExporter.getMode());
        this.setMatchExtIds(origExporter.matchExtIds);
        this.setNoExtIds(origExporter.noExtIds);
        this.setNoTmpIds(origExporter.noTmpIds);
        this.setNoIds(origExporter.noIds);
        this.setExportStitkyGroup(origExporter.exportStitkyGroup);
        this.setAttachments(origExporter.attachments);
        this.setUseInternalIds(origExporter.getUseInternalIds());
        this.setStitkyAsIds(origExporter.getStitkyAsIds());
        this.setExportAsGui(origExporter.getExportAsGui());
        this.setAccessAttribs(origExporter.getAccessAttribs());
        this.setInfo(origExporter.getInfo());
        // addonInfo is shared, not copied, so adding to either exporter's set affects both.
        this.setAddonInfo(origExporter.getAddonInfo());
        this.setWriteCommentary(origExporter.getWriteCommentary());
        this.alreadyCommentedEvidences = origExporter.alreadyCommentedEvidences;
        CustomDetail origCustomDetail = origExporter.getCustomDetail();
        
       // A child custom detail is taken only when the parent used Info.custom with a custom
       // detail; otherwise the child keeps the custom detail it already had.
       if (origExporter.getInfo() != Info.custom || exportedRelationNames == null || origCustomDetail == null) {
           return;
       }
       Dictionary allProperties = voBL.getBeanSetting().getAllPropertiesDictionary();
       // The first given name whose English form is a key of the parent's relations wins.
       for (String relName : exportedRelationNames) {
           String relNameEn = ApiHelper.translateToEn(relName, allProperties);
           if (relName != null && origCustomDetail.relations.containsKey(relNameEn)) {
               this.setCustomDetail((CustomDetail) origCustomDetail.relations.get(relNameEn));
               break;
           }
       }
    }

    public boolean getUseInternalIds() {
        return useInternalId;
    }

    public void setUseInternalIds(boolean useInternalId) {
        this.useInternalId = useInternalId;
    }

    public boolean getStitkyAsIds() {
        return stitkyAsIds;
    }

    public void setStitkyAsIds(boolean stitkyAsIds) {
        this.stitkyAsIds = stitkyAsIds;
    }

    /**
     * Writes a reference under its own name when XmlAliases says to show it, then once under each
     * alias not yet written for this record. A deprecated alias is preceded by a comment naming
     * the original when the original was shown, and the first non-deprecated alias otherwise.
     */
    final protected void writeRef(WSValueObjectBL voBL, DataWriter writer,
			String tagName, int formId, WSValueObject value, EditInfo data, WSValueObject parent,
			Map<String, Object> extraAttrs) throws IOException, WSBusinessException {
		boolean showOriginal = XmlAliases.shouldShowOriginalOf(parent, tagName);
		if (showOriginal)
        	doWriteRef(voBL, writer, tagName, formId, value, data, extraAttrs);
        if (parent != null) {
	    	Set<Alias> aliases = aliasesFor(parent, tagName);
        	for (Alias alias : aliases) {
        		if (!zapsaneAliasy.contains(alias.getName())) {
        			if (alias.isDeprecated()) {
	            		writeDeprecationComment(writer, tagName, showOriginal, aliases);
        			}
		        	doWriteRef(voBL, writer, alias.getName(), formId, value, data, extraAttrs);
		        	zapsaneAliasy.add(alias.getName());
        		}
        	}
        }
	}

    /**
     * Vraci logiku pro zaznam, jehoz formId neni znamo
     * 
     * @param parentVoBL
     * @param valueObject
     * @return
     */
    protected WSValueObjectBLImpl getBLForValueObject(WSValueObjectBL parentVoBL, WSValueObject valueObject) {
        // Returns null here, so an expanded reference to a record whose form has no form info is
        // written as an empty array.
        return null;
    }

    /**
     * Writes one reference element. When the writer's include path covers the tag, a child
     * exporter expands the referenced record in full inside an array. Otherwise a single element
     * holds the reference id, with ref, showAs and internalId attributes.
     */
    private void doWriteRef(WSValueObjectBL voBL, DataWriter writer,
			String tagName, int formId, WSValueObject value, EditInfo data, Map<String, Object> extraAttrs)
			throws IOException, WSBusinessException {
    	String tag2;
    	try {
    		tag2 = translateProperty(tagName, voBL);
        } catch(UnknownPropertyException e) {
            LOG.warn("doWriteRef failed.", e);
        	return;
        }
    	// Under V2 with a known form, the target evidence path is added to the extra attributes.
    	if (ApiHelper.isV2() && formId > -1) {
    		WSValueObjectBL voForFormId = voBL.getVoBL(formId);
    		EvidenceType evidence = EvidenceTypeMapping.getEvidenceTypeForVoBL(voForFormId);
    		extraAttrs = ApiHelper.addPath(evidence, extraAttrs);
    	}
        // Resolved before the branch because both the expanded array and the plain element take
        // their attributes from it.
        ObjectReference ref = getObjectReference(voBL, formId, value, writer);
        if (writer.matchesPathToInclude(tag2)) {
            // The expanded array carries attributes only under the V2 API.
            writer.startArray(tag2, null, getAttributesIfV2Api(ref, data, extraAttrs));
            if (value != null) {
				// Forms without form info fall back to the getBLForValueObject hook.
				WSValueObjectBL<WSValueObject> vobl = WSFormInfoSettings.getFormInfo(formId) == null ?
						getBLForValueObject(voBL, value) :
						voBL.getVoBL(formId);
				if (vobl != null) {
                    // The record passes through rereadIfDetached, and the returned instance is the
                    // one exported.
                    value = vobl.rereadIfDetached(value);
					XmlExporter polozkaExporter = createSetXmlExporter((WSValueObjectBLImpl) vobl);
					// Both the tag and its original name are offered, so the child finds its
					// custom detail under either.
					polozkaExporter.updateSettingFromExporter(voBL, this, tagName, XmlAliases.originalOf(value, tagName));
                    polozkaExporter.setWriteCommentary(getWriteCommentary(vobl));
					polozkaExporter.exportValueObject(writer, value, vobl);
				}
			}
            writer.endArray();
        } else {
            doAddNewElementWithRef(voBL, writer, tagName, ref, data, extraAttrs);
        }
	}
    
    /**
     * A null reference becomes an empty String value with no reference attributes. Otherwise the
     * value is the id chosen by getReferenceId, and its class becomes the element type. showAs is
     * the record's toString, and ref is the detail URL when the writer has a resolver.
     */
    private ObjectReference getObjectReference(WSValueObjectBL voBL,
    		int formId, WSValueObject valueObject, DataWriter writer) throws WSBusinessException, IOException {
        if (valueObject == null) {
        	return new ObjectReference(null, "", String.class, null, null);
        }
        Object id = getReferenceId(voBL, formId, valueObject);
        String showAs = valueObject.toString();
        XmlExportUrlResolver resolver = writer.getUrlResolver();
        String refUrl = resolver != null ? resolver.getDetailUrl(formId, valueObject) : null;
        return new ObjectReference(valueObject.getId(), id, id.getClass(), showAs, refUrl);
    }

	/**
	 * Chooses the identifier for a reference. The first external id, in list order, starting with
	 * any matchExtIds prefix wins. Next comes "code:" plus kod, then in import-export mode "key:"
	 * plus the UUID or a "ws:" identifier. Then "tmp:" plus the tmp id, and finally the internal
	 * integer. Example: prefix "ext:A" with external ids ext:B:1 and ext:A:7 gives ext:A:7.
	 */
	private Object getReferenceId(WSValueObjectBL voBL, int formId,
			WSValueObject valueObject) throws WSBusinessException, IOException {
		Object id = null;
		if (matchExtIds != null && !matchExtIds.isEmpty()) {
            List<WSExtIdable> extIds = getExternalIds(valueObject, voBL.getVoBL(formId));
            if (extIds != null) {
                extIdLoop:
                for (WSExtIdable extId : extIds) {
                    for (String matchExtId : matchExtIds) {
                    	String ext = extId.getExtId();
                        if (ext.startsWith(matchExtId)) {
                            id = ext;
                            break extIdLoop;
                        }
                    }
                }
            }
        }

        if (valueObject instanceof WSKodable) {
            String kod = ((WSKodable) valueObject).getKod();

            if (kod != null && !kod.isEmpty() && id == null) {
                id = "code:" + kod;
            }
        }

        int internalId = valueObject.getId();

        // Import-export mode always ends here with a key or ws identifier, so the tmp and internal
        // fallbacks apply only in other modes.
        if(id == null && InfoMode.xml_import_export.equals(getMode())) {
            // pokud je zadane UUID, zapiseme jej, jinak zapiseme WSid
            String uuid = null;
            if (valueObject instanceof WSUuidable) {
                uuid = ((WSUuidable) valueObject).getUuid();
            }
            if (uuid != null && !uuid.isEmpty()) {
                id = "key:" + uuid;
            } else {
                id = getWSIdentifier(projekt, internalId);
            }
        }

        if (id == null) {
            String tmpId = WSStringUtils.trimToNull(valueObject.getTmpId());
            if (tmpId != null) {
                id = "tmp:" + tmpId;
            }
        }
        // posledni moznost: interni ID
        if (id == null) {
        	id = internalId;
        }
		return id;
	}

    /**
     * Builds "ws:" + getFirmaUUID() + ":" + id, e.g. ending in ":17" for id 17; the same shape as
     * the id property in import-export mode.
     */
    public static String getWSIdentifier(WSProject projekt, int internalId) {
        String firmaUuid = projekt.getNastaveniAPI().getFirmaUUID();
        String MASK_WS_ID_NEW = "ws:" + firmaUuid + ":" + internalId;
        return MASK_WS_ID_NEW;
    }
    
	/**
	 * Reference arrays carry attributes only under the V2 API; otherwise null.
	 */
	private Map<String, Object> getAttributesIfV2Api(ObjectReference ref, EditInfo data,
			Map<String, Object> extraAttrs) {
		return ApiHelper.isV2() ? getAttributes(ref, data, extraAttrs) : null;
	}
	
    /**
     * Returns a new mutable map on every call, so callers such as doExportSet0 may add keys.
     * Simple modes get no attributes at all. Extra attributes go in first, so ref, showAs, link
     * and the GUI keys override them.
     */
    private Map<String, Object> getAttributes(ObjectReference ref, EditInfo data,
			Map<String, Object> extraAttrs) {
    	Map<String, Object> attrs = new HashMap<String, Object>();
        if (isSimpleMode()) {
            return attrs;
        }
        if (extraAttrs != null) {
			attrs.putAll(extraAttrs);
        }
        if (ref != null) {
	        if (ref.url != null) {
	            attrs.put("ref", ref.url);
	        }
            // internalId is written only when useInternalId is on.
            if (ref.internalId != null && getUseInternalIds()) {
                attrs.put("internalId", ref.internalId);
            }
	        if (ref.showAs != null) {
	            attrs.put("showAs", ref.showAs);
	        }
        }
        if (data != null) {
            if (null != data.getLink()) {
                attrs.put("link", data.getLink());
            }

            // Visibility flags are written only when false, so a missing attribute means true.
            if(!data.getVisible()) {
                attrs.put("visible", data.getVisible());
            }
            if(!data.getEditable()) {
                attrs.put("editable", data.getEditable());
            }
            if(!data.getEnabled()) {
                attrs.put("enabled", data.getEnabled());
            }

            // filled is written when true, and also when false for sensitive fields, so sensitive
            // fields always report it.
            if(data.getFilled() || data.isSensitive()) {
                attrs.put("filled", data.getFilled());
            }
            if(null != data.getLabel()) {
                attrs.put("label", data.getLabel());
            }
            if (WSValidationUtil.isNotBlank(data.getFilterValues())) {
                attrs.put(FILTER_VALUES, data.getFilterValues());
            }
            List<? extends WSIdable> possibleValues = data.getPossibleValues();
            if (possibleValues != null) {
                attrs.put(POSSIBLE_VALUES, possibleValues);
            }
            if (ApiHelper.isV2() && !accessAttribs) {
            	// atributy pristupnosti se ve V2 vypisuji jen s accessAttribs
            	attrs.remove("visible");
            	attrs.remove("editable");
            	attrs.remove("enabled");
            }
        }
		return attrs;
	}

    /**
     * Writes a plain value element under its own name when shown, then once under each alias not
     * yet written for this record, all sharing one ObjectReference. A deprecated alias is
     * announced by a comment first.
     */
    protected final void addNewElementWithRef(WSValueObjectBL<?> voBL, DataWriter writer, String key,
            String value, Class<?> type, String objektPrehledu, String ref, Integer internalId, EditInfo data, WSValueObject valueObject, Map<String, Object> extraAttrs) throws IOException, WSBusinessException {
        boolean showOriginal = XmlAliases.shouldShowOriginalOf(valueObject, key);
        ObjectReference objRef = new ObjectReference(internalId, value, type, objektPrehledu, ref);
        if (showOriginal) {
            doAddNewElementWithRef(voBL, writer, key, objRef, data, extraAttrs);
        }
        if (valueObject != null) {
            Set<Alias> aliases = aliasesFor(valueObject, key);
            for (Alias alias : aliases) {
                if (!zapsaneAliasy.contains(alias.getName())) {
                    if (alias.isDeprecated()) {
                        writeDeprecationComment(writer, key, showOriginal, aliases);
                    }
                    doAddNewElementWithRef(voBL, writer, alias.getName(), objRef, data, extraAttrs);
                    zapsaneAliasy.add(alias.getName());
                }
            }
        }
    }

    private void doAddNewElementWithRef(WSValueObjectBL<?> voBL, DataWriter writer, String key, ObjectReference ref, EditInfo data, Map<String, Object> extraAttrs) throws IOException, WSBusinessException {
		Map<String, Object> attrs = getAttributes(ref, data, extraAttrs);
        // String.valueOf gives the element text. Non-blank values of isLokCiselnik fields are
        // translated to English before writing.
        String text = String.valueOf(ref.value);
        WSValSetting valSettings = getPropValSettingsNoCheck(voBL, key);
        if (StringUtils.isNotBlank(text) && valSettings != null && valSettings.isLokCiselnik()) {
            text = ApiHelper.translateToEn(text, voBL.getBeanSetting().getLokCiselnikDictionary());
        }

        try {
	        writer.valueWithAttribute(translateProperty(key, voBL), text, ref.type, attrs);
        } catch(UnknownPropertyException e) {
            // An untranslatable property name is logged and the element is skipped.
            LOG.warn("doAddNewElementWithRef failed.", e);
        }
	}

	/**
     * Vypise text oznamujici deprecated alias a nazev, ktery se ma pouzit misto nej.
     * @param writer - writer
     * @param key - nazev vlastnosti
     * @param showOriginal - jestli se má nebo ne použít jako důvod ten aktuální
     * @param aliases - množina aliasů pro původní klíč
	 * @throws IOException
	 */
	public void writeDeprecationComment(DataWriter writer, String key, boolean showOriginal, Set<Alias> aliases)
			throws IOException {
    	// Example: with aliases {a (deprecated), b} and showOriginal false the comment reads
    	// DEPRECATED, use "b". With showOriginal true it names key. With no non-deprecated alias
    	// it is just DEPRECATED.
    	String whatToUse = null;
    	if (!showOriginal) {
    		for (Alias alias : aliases) {
    			if (!alias.isDeprecated()) {
    				whatToUse = alias.getName();
    				break;
    			}
    		}
    	} else {
    		whatToUse = key;
    	}
    	writer.writeComment("DEPRECATED" + (whatToUse != null ? ", use \"" + whatToUse + "\"" : ""));
	}

	/**
     * Priznak zda se ma element ID serializovat jako atribut element
     * nebo jako DOM element
     */
    public boolean isIdAsAttribute() {
        return idAsAttribute;
    }

    public void setIdAsAttribute(boolean idAsAttribute) {
        this.idAsAttribute = idAsAttribute;
    }

    public void setRowCount(Integer rowCount) {
        // Written as a root attribute only when not null and a root object exists.
        this.rowCount = rowCount;
    }

    public void setGlobalVersion(Long globalVersion) {
        this.globalVersion = globalVersion;
    }

    public void setMatchExtIds(Collection<String> matchExtIds) {
        // Prefixes read by getReferenceId; null or empty turns prefix matching off.
        this.matchExtIds = matchExtIds;
    }

    public void setExportStitkyGroup(Collection<String> exportStitkyGroup) {
        this.exportStitkyGroup = exportStitkyGroup;
    }

    public void setAttachments(List<WSValueObject> attachments) {
        this.attachments = attachments;
    }

    public void setActions(List<Action> actions) {
        this.actions = actions;
    }

    /**
     * Priznak, zda se bude vkladat i <nastaveni> do vystupniho xml.
     * 
     * @param exportSettings
     */
    public void setExportSettings(boolean exportSettings) {
        this.exportSettings = exportSettings;
    }
    
    /**
     * Prepina zakaz serializace {@link WSViewVo}.
     * 
     * @return ukazatel sam na sebe
     */
    public XmlExporter setViewVoExportProhibited() {
        // One-way switch; no method here allows view records again on this instance.
        this.viewVoExportProhibited = true;
        return this;
    }

    public final List<String> getExportedPropertiesList (Info info, WSValueObjectBL<?> voBL, boolean includeAddons) throws WSBusinessException {
        // Passes includeExpensive false, which affects only the full level.
        return getExportedPropertiesList(info, voBL, includeAddons, false);
    }

    /**
     * Builds the property names for a detail level. The result is a new list with duplicates
     * removed and first occurrences kept.
     */
    public final List<String> getExportedPropertiesList (Info info, WSValueObjectBL<?> voBL, boolean includeAddons, boolean includeExpensive) throws WSBusinessException {
    	List<String> visibleProperties;
        visibleProperties = new ArrayList<String>(Arrays.asList(voBL.getVisibleProperties()));
        // vyrobime RAW, pak ve switchi dole z toho kvalitni list
        List<String> propertyNames = null;
        boolean filtrovatPole = true;
        switch (info) {
            case full:
                // full uses every visible property without the invisible filter, dropping
                // expensive ones unless requested.
                propertyNames = visibleProperties;
                if (!includeExpensive) {
                    propertyNames.removeAll(voBL.getExpensiveAdditionalFilledProperties());
                }
                filtrovatPole = false;
                break;
            case id:
                propertyNames = new ArrayList<String>();
                propertyNames.add("id");
                filtrovatPole = false;
                break;
            case summary:
                // summary and important lists are filtered by the invisible properties below.
                propertyNames = createSummaryPropertyNamesList(voBL);
                break;
            case important:
                propertyNames = new ArrayList<String>();
                List<String> list = Arrays.asList(voBL.getVisibleProperties());
                if (list.contains("kod")) {
                    propertyNames.add("kod");
                }
                if (list.contains("nazev")) {
                    propertyNames.add("nazev");
                }
                break;
            case custom:
                // custom lists "id" unless noIds, then the selected fields translated from English
                // to internal names.
                propertyNames = new ArrayList<String>();
                if (!noIds) {
                    propertyNames.add("id");
                }
                if (customDetail != null) {
                    Dictionary allPropsDictionary = voBL.getBeanSetting().getAllPropertiesDictionary();
                    propertyNames.addAll(ApiHelper.translateToCz(customDetail.selectedFields, allPropsDictionary));
                }
                break;
            case all:
                // all merges visible, module and full-with-addons-and-expensive properties. It
                // skips the invisible filter and its own modify hook, though the nested full call
                // runs the hook.
                Set<String> all = new LinkedHashSet<String>(visibleProperties);
                all.addAll(voBL.getModuleProperties());
                all.addAll(getExportedPropertiesList(Info.full, voBL, true, true));
                propertyNames = new ArrayList<String>(all);
                filtrovatPole = false;
                break;
            default:
                break;
        }
        if (filtrovatPole) {
            propertyNames.removeAll(voBL.getInvisibleProperties());
        }

        if (Info.all != info) {
        	modifyExportedPropertiesList(propertyNames, info, voBL);
        }

        if (includeAddons) {
        	propertyNames.addAll(getAddonsPropertiesList(info, voBL));
        }

        // odstraneni duplicit, napriklad pri prechodu z alias na base prop.
        propertyNames = new ArrayList<String>(new LinkedHashSet<String>(propertyNames));

        return propertyNames;
    }

    /**
     * nema cenu zatezovat XML exporter rovnou relationama v source-filtering CBL
     * proto se provede jejich odriznuti a serializace ID
     * 
     * @param info
     * @param voBL
     * @return
     * @throws WSBusinessException 
     */
    public final List<String> getFlatExportedPropertiesList(Info info, WSValueObjectBL<?> voBL) throws WSBusinessException {
        // Drops relation properties and any property with a collection logic from getVoBLForSet,
        // leaving single-valued fields.
        List<String> propertyNames = getExportedPropertiesList(info, voBL, false);
        Set<String> setProperties = voBL.getRelationProperties();
        propertyNames.removeIf(propertyName -> setProperties.contains(propertyName) || getVoBLForSet(propertyName, voBL) != null);
        return propertyNames;
    }
    
    /**
     * pokud je property v nastaveni dotazu (customDetail), ale
     * nelze vyzvednout hodnota VO, vraci se null
     * 
     * @param vo
     * @param propertyName
     * @param voBL
     * @return
     * @throws WSBusinessException
     * @throws WSDaoException
     * @throws IOException
     */
    public final Object getFlatPropValue(WSValueObject vo, String propertyName, WSValueObjectBL voBL) throws WSBusinessException, WSDaoException, IOException {
        Object value;
        try {
            value = getPropValue(vo, propertyName, voBL);
        } catch (WSPropertyNotFoundException ex) {
            if (info == Info.custom) {
                return null;
            } else {
                throw ex;
            }
        }
        // Non-record values, including null, are returned as read.
        if (!(value instanceof WSValueObject)) {
            return value;
        }
        WSValSetting valSetting = getPropValSettings(voBL, propertyName);
        // Object-type references become the same identifier a reference element would carry; other
        // records become their integer id.
        if(valSetting != null && valSetting.getTypeId() == WSValSettingConstants.TYPE_ID_OBJECT) {            
            return getReferenceId(voBL, getRefObjectFormId(voBL, propertyName, value), (WSValueObject) value);
        }
        return ((WSValueObject)value).getId();
    }

    /**
     * Hook point pro tridy, ktere chteji neco prihodit nebo ubrat, co se vykazuje, jinde to nejde nastavit.
     * @param propertyList - ne unmodifiable, lze editovat
     * @param info
     * @param voBL
     */
    public void modifyExportedPropertiesList(List<String> propertyList, Info info, WSValueObjectBL voBL) {
    	
    }

    /**
     * Tato metoda umoznuje exportovat dodatecne informace
     * o exportovanych objektech.
     * @param info
     * @param voBL
     * @return
     */
    public List<String> getAddonsPropertiesList(Info info, WSValueObjectBL voBL) {
    	// Adds nothing here. Its result is appended only when includeAddons is true, as in the all
    	// level.
    	return new ArrayList<String>();
    }
    
    /**
     * SUMMARY - id, lastUpdate, kod, nazev, datVyst, sklad, cenik, ...
     * <p>
     * Vstupem je bean logika v roli mastera.
     * </p>
     * @param logika bean logika zadaneho zaznamu
     * @return seznam exportovanych (textovych) properties
     */
    protected List<String> createSummaryPropertyNamesList(WSValueObjectBL logika) {
        // The fresh instance serves only for type checks. kod and nazev are included for WSKodable
        // and WSCiselnikAPI records even when not listed as visible, and the output keeps the
        // order of the checks below.
        WSValueObject pomocnyObjekt = logika.newVoInstance();
        Set<String> result = new LinkedHashSet<String>();
        if (!noIds) {
            result.add("id");
        }
        List<String> list = Arrays.asList(logika.getVisibleProperties());
        if (list.contains("lastUpdate")) {
            result.add("lastUpdate");
        }
        if (pomocnyObjekt instanceof WSKodable) {
            result.add("kod");
        } else if (list.contains("kod")) {
            result.add("kod");
        }
        if (pomocnyObjekt instanceof WSCiselnikAPI) {
            result.add("nazev");
        } else if (list.contains("nazev")) {
            result.add("nazev");
        }
        if (list.contains("stavUhrK")) {
            result.add("stavUhrK");
        }
        if (list.contains("datVyst")) {
            result.add("datVyst");
        }
        if (list.contains("cenik")) {
            result.add("cenik");
        }
        if (list.contains("sklad")) {
            result.add("sklad");
        }
        if (list.contains("mnozMj")) {
            result.add("mnozMj");
        }
        if (list.contains("datSplat")) {
            result.add("datSplat");
        }
        if (list.contains("sumCelkem")) {
            result.add("sumCelkem");
        }
        if (list.contains("sumZalohy")) {
            result.add("sumZalohy");
        }
        if (list.contains("sumZalohyMen")) {
            result.add("sumZalohyMen");
        }
        if (list.contains("sumCelkemMen")) {
            result.add("sumCelkemMen");
        }
        if (list.contains("zbyvaUhraditMen")) {
            result.add("zbyvaUhraditMen");
        }
        if (list.contains("zbyvaUhradit")) {
            result.add("zbyvaUhradit");
        }
        if (list.contains("mena")) {
            result.add("mena");
        }
        if (list.contains("firma")) {
            result.add("firma");
        }
        if (list.contains("jmeno")) {
            result.add("jmeno");
        }
        if (list.contains("prijmeni")) {
            result.add("prijmeni");
        }
        return new ArrayList<String>(result);
    }

    /**
     * Cached after the first non-null lookup; a null result is looked up again next time. Once
     * cached, the logic passed in later is ignored.
     */
    public EvidenceType getEvidenceType(WSValueObjectBL voBL) {
    	if (evidenceType == null) {
    		evidenceType = EvidenceTypeMapping.getEvidenceTypeForVoBL(voBL);
    	}
    	return evidenceType;
    }
    
    /**
     * Uses the evidence path when the logic maps to an evidence type, and the value object's
     * simple class name otherwise.
     */
    public String getBeanTagName(WSValueObjectBL voBL) {
    	EvidenceType evidenceTypeIn = getEvidenceType(voBL);
        if(evidenceTypeIn == null) {
            return voBL.getVoSimpleName();
        }
        return ApiHelper.getEvidencePath(evidenceTypeIn);
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public CustomDetail getCustomDetail() {
        return customDetail;
    }

    public void setCustomDetail(CustomDetail customDetail) {
        this.customDetail = customDetail;
    }

    public boolean getExportAsGui() {
        return exportAsGui;
    }

    public void setExportAsGui(boolean exportAsGui) {
        this.exportAsGui = exportAsGui;
    }

    public Boolean getAccessAttribs() {
        return accessAttribs;
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException.
     */
    public void setAccessAttribs(Boolean accessAttribs) {
        this .accessAttribs = accessAttribs;
    }

    /**
     * Nastavuje specialni info/data do detailu:
     * <ul>
     * <li>{@link AddonInfo#externalIds} - vsechny ID</li>
     * <li>{@link AddonInfo#externalIdsOnly} - nevypisuje se pole id</li>
     * <li>{@link AddonInfo#codeAsId} - kod se vypise jako ID</li>
     * </ul>
     */
    public Set<AddonInfo> getAddonInfo() {
        return addonInfo;
    }

    public void setAddonInfo(Set<AddonInfo> addonInfo) {
        this.addonInfo = addonInfo;
    }

    public void addAddonInfo(AddonInfo addonInfo) {
        this.addonInfo.add(addonInfo);
    }

    public InfoMode getMode() {
        return mode;
    }

    /**
     * Null is rejected because isSimpleMode calls a method on the mode.
     */
    public void setMode(InfoMode mode) {
        Objects.requireNonNull(mode, "mode may not be null");
        this.mode = mode;
    }

    public boolean isSimpleMode() {
        return getMode().isSimple();
    }

    /**
     * Prefers ids already loaded on the record. Only when those are null does it ask the logic's
     * ExtIdHelper. It always returns a new list, which is empty when neither source has ids.
     */
    protected List<WSExtIdable> getExternalIds(WSValueObject valueObject,
			WSValueObjectBL voBL) throws WSBusinessException, IOException {
        List<WSExtIdable> externalIds = new ArrayList<>();

        Set<WSExtIdable> extIds = (Set<WSExtIdable>) valueObject.getExtIds();

        if (extIds != null) {
            externalIds.addAll(extIds);
        } else {
            ExtIdHelper helper = voBL.getExternalIdHelper();
            if (helper != null) {
                externalIds.addAll(helper.getAllExternalId(valueObject));
            }
        }
		return externalIds;
	}

    /**
     * Export externich identifikatoru:
     * <ul>
     * <li>{@link AddonInfo#externalIds} - vsechny ID</li>
     * <li>{@link AddonInfo#codeAsId} - kod jako ID</li>
     * </ul>
     */
    protected void exportExternalId(DataWriter writer, WSValueObject valueObject, WSValueObjectBL voBL) throws WSBusinessException, IOException {
        // GUI export and noExtIds suppress external ids entirely.
        if (exportAsGui || noExtIds) {
            return;
        }

        if (!addonInfo.contains(AddonInfo.externalIds) && !addonInfo.contains(AddonInfo.codeAsId)) {
            return;
        }
        List<WSExtIdable> externalIds = getExternalIds(valueObject, voBL);
        if (externalIds == null) {
            externalIds = Collections.emptyList();
        }

        String kod = najdiKod(valueObject);

        boolean exportExternalIds = addonInfo.contains(AddonInfo.externalIds) && !externalIds.isEmpty();
        boolean exportCodeAsId = addonInfo.contains(AddonInfo.codeAsId) && StringUtils.isNotBlank(kod);
        // Example: external ids e1 and e2 plus codeAsId with kod K write three id elements: e1, e2
        // and code:K.
        if (exportExternalIds || exportCodeAsId) {
            // Writers that cannot repeat an element name get the ids wrapped in an external-ids
            // array.
            if (!writer.supportsMoreElementsOfTheSameName()) {
                writer.startArray("external-ids", "id");
            }
            for (WSExtIdable externalId : externalIds) {
                addNewElement(writer, "id", externalId.getExtId());
            }

            if (exportCodeAsId) {
                addNewElement(writer, "id", "code:" + kod);
            }

            if (!writer.supportsMoreElementsOfTheSameName()) {
                writer.endArray();
            }
        }
    }

    /**
     * Returns the kod of a WSKodable record, or a String kod value of a view record, and an empty
     * string otherwise, which exportExternalId treats as no kod.
     */
    private String najdiKod(WSValueObject valueObject) {
        if (valueObject instanceof WSKodable) {
            return ((WSKodable) valueObject).getKod();
        }

        if (valueObject instanceof WSViewVo) {
            Object kodObj = ((WSViewVo)valueObject).getValue("kod");
            if (kodObj instanceof String) {
                return (String) kodObj;
            }
        }

        return "";
    }

	public IOrder[] getDefaultOrders() throws WSBusinessException {
        // No default ordering here.
        return null;
    }

    /**
     * Vraci true pokud je property aktivni a je pozadovana (full nebo detailem explicitne vybrana)
     *
     * @param voBL
     * @param info
     * @param propertyName
     * @return
     */
    protected boolean isActiveAndRequestedProperty (WSValueObjectBL voBL, Info info, String propertyName) {
        // The license must allow the property. It then counts when info is full or when the custom
        // detail enables it by name.
        return voBL.isLicenseAllowedProperty(propertyName) && (info == Info.full || (customDetail != null && customDetail.isFieldEnabled(propertyName)));
    }
}
