/*
 * Declares what each evidence type offers the REST layer: metadata lookups, listing, reading
 * single items, import, delete, actions, reports, named filters and workflow steps. Nearly every
 * method takes RequestArgs for per-request context and reports business failures by throwing
 * WSBusinessException. Listing comes as two overloads: one by start row and row count returning an
 * untyped Object, and one by page and page size returning WSIdable items, which sits next to
 * supportPaging. Import results come back as the nested ImportResultWrapper, which holds either
 * raw XML or JSON text or a list of ImportResult objects.
 */
package cz.talretro.api;

import cz.talretro.net.connector.Authenticator;
import cz.talretro.service.WSBusinessException;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.stapler.export.ImportResultWriter;
import cz.talretro.vo.Dictionary;
import cz.talretro.vo.WSIdable;

import java.net.URI;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Request;
import javax.ws.rs.core.UriInfo;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public interface Evidence extends RequestContextProvider {
  /**
   * DEFAULT_PAGE_SIZE is an int and DEFAULT_PAGING_LIMIT a long, both 20; they are separate
   * constants, so changing one leaves the other as it is.
   */
  static final int DEFAULT_PAGE_SIZE = 20;
  static final long DEFAULT_PAGING_LIMIT = 20L;
  /**
   * Interface constants are implicitly public static final, so callers and implementations can
   * read this prefix without an instance.
   */
  static final String CUSTOM_BUTTON_PREFIX = "cstBtn-";

  public EvidenceType getEvidenceType();

  public Authenticator getAuthenticator();

  /**
   * Default method: implementations that do not override it report true.
   */
  public default boolean isEmbeddableRelation() {
    return true;
  }

  public String getTagName(final RequestArgs args);

  public String getDbName(final RequestArgs args);

  public String getName(final RequestArgs args);

  public Map<String, EditInfo> getEditInfo(RequestArgs requestArgs, Object object) throws WSBusinessException;

  public CompanyContext getCompanyContext();

  public TranslationData getTranslationDataForEvidence(RequestArgs args);

  public EvidenceTypeTree getEvidenceTypeExportTree(RequestArgs args);

  public EvidenceTypeTree getEvidenceTypeImportTree(RequestArgs args) throws WSBusinessException;

  public Integer getIdForExtId(RequestArgs args, String extId) throws WSBusinessException;

  public boolean isImportAllowed();

  public boolean supportsSuggest(RequestArgs args);

  public boolean supportsFullText(RequestArgs args);

  public boolean getIsDoklad(RequestArgs args);

  public int getFormId();

  public String getSubEvidenceCollectionName() throws WSBusinessException;

  /**
   * Import outcome holder whose fields depend on the constructor used. The first two constructors
   * set the xmlOrJson text and internalError and leave results null. The third sets results and
   * leaves xmlOrJson null and internalError false. Only the second constructor fills statusCode;
   * with the others it stays null.
   */
  public class ImportResultWrapper {
    private final Integer id;
    /**
     * Not final because the third constructor never assigns it, and Java requires a final field to
     * be set by every constructor.
     */
    private boolean internalError;
    private final boolean success;
    private String xmlOrJson;
    private List<ImportResult> results;
    private MediaType contentType;
    private Integer statusCode;

    public ImportResultWrapper(final Integer id, final boolean internalError, final boolean success, final String xmlOrJson, final MediaType contentType) {
      this.id = id;
      this.internalError = internalError;
      this.success = success;
      this.xmlOrJson = xmlOrJson;
      this.contentType = contentType;
    }

    public ImportResultWrapper(final Integer id, final boolean internalError, final boolean success, final String xmlOrJson,
        final MediaType contentType, final List<ImportResult> results) {
      // Shared field setup runs first, then statusCode is taken from the given list; that list
      // must not be null or the stream call throws NullPointerException.
      this(id, internalError, success, xmlOrJson, contentType);
      setStatusCode(results);
    }

    public ImportResultWrapper(final Integer id, final boolean success, final List<ImportResult> results, final MediaType contentType) {
      this.id = id;
      this.success = success;
      this.results = results;
      this.contentType = contentType;
    }

    public Integer getId() {
      return id;
    }

    public List<ImportResult> getResults() {
      return results;
    }

    public boolean isSuccess() {
      return success;
    }

    public boolean isInternalError() {
      return internalError;
    }

    public String getXmlOrJson() {
      return xmlOrJson;
    }

    public MediaType getContentType() {
      return contentType;
    }

    public Integer getStatusCode() {
      return this.statusCode;
    }

    /**
     * Takes the code of the first ImportResult, in list order, whose code is non-null; if none has
     * one, statusCode stays null. Example: codes [null, 400, 200] give 400.
     */
    private void setStatusCode(List<ImportResult> results) {
      results.stream()
          .filter(ir -> ir.getStatusCode() != null)
          .findFirst()
          .ifPresent(importResult -> statusCode = importResult.getStatusCode());
    }

    @Override
    public String toString() {
      // Built by reflection, so it prints every field, including the full xmlOrJson text and the
      // results list.
      return ReflectionToStringBuilder.toString(this);
    }
  }

  public ImportResultWrapper importData(final RequestArgs args, final UriInfo info, final ParametersHolder params,
      final boolean dryRun, final boolean overwrite, final Long parent, final DataType inType, final DataType outType, final byte[] data)
      throws WSBusinessException;

  /**
   * Row-window listing: startRow and rowCount choose the slice and outCtx the output type; the
   * Object return lets implementations return whatever representation they build.
   */
  public Object list(final RequestArgs args, final Long startRow, final Long rowCount, final DataType outCtx,
      final ParametersHolder params) throws WSBusinessException;

  /**
   * Takes the same ParametersHolder as the row-window list, so a caller can size its startRow and
   * rowCount windows from this count.
   */
  public int getRowCount(RequestArgs args, ParametersHolder parameters) throws WSBusinessException;

  public Object getItem(final RequestArgs args, final Long id, final DataType outCtx, final ParametersHolder params)
      throws WSBusinessException;

  public Object getEmptyItem(final RequestArgs args, final DataType outCtx, final ParametersHolder params)
      throws WSBusinessException;

  public Object copyItem(final RequestArgs args, final Long id, final DataType outCtx, final ParametersHolder params)
      throws WSBusinessException;

  public Object processAction(final RequestArgs args, final String action, final Long id, final DataType out)
      throws WSBusinessException;

  public void delete(final RequestArgs args, final Long id) throws WSBusinessException;

  public String localizeFilter(RequestArgs args, String orig) throws WSBusinessException;

  public BundleAccessor getBundleAccesor(String langCode);

  /**
   * Convenience overload that passes withHidden as false to the five-argument describeItem, so
   * callers that leave out the flag always get the false variant.
   */
  default public Collection<PropertyDescriptor> describeItem(final RequestArgs requestArgs, final ListParameters.Info meta,
      CustomDetail customDetail, final boolean isDevelopDoc) throws WSBusinessException {
    return this.describeItem(requestArgs, meta, customDetail, isDevelopDoc, false);
  }

  public Collection<PropertyDescriptor> describeItem(final RequestArgs requestArgs, final ListParameters.Info meta, CustomDetail customDetail,
      final boolean isDevelopDoc, final boolean withHidden) throws WSBusinessException;

  public PropertyNames getInvisiblePropertyNames(final RequestArgs requestArgs) throws WSBusinessException;

  public Dictionary getDictionary(final RequestArgs requestArgs);

  public Collection<ReportDescriptor> getReports(final RequestArgs args, final String mode) throws WSBusinessException;

  public Collection<WorkflowDescriptor> getWorkflows(final RequestArgs args) throws WSBusinessException;

  public Collection<WSNamedFilterDescriptor> getNamedFilters(final RequestArgs args) throws WSBusinessException;

  /**
   * The workflow methods below take the target item as a plain Object plus a process, signal,
   * message or user name or a variables map, and return nothing, so failure can only show up as
   * WSBusinessException.
   */
  public void startWorkflow(final RequestArgs args, final Object item, String wfProcess, final Map<String, Object> variables) throws WSBusinessException;

  public void workflowSignal(final RequestArgs args, final Object item, String signalName, final Map<String, Object> variables) throws WSBusinessException;

  public void workflowMessage(final RequestArgs args, final Object item, String messageName, final Map<String, Object> variables) throws WSBusinessException;

  public void workflowClaimTask(final RequestArgs args, final Object item) throws WSBusinessException;

  public void workflowAddCommentToTask(final RequestArgs args, final Object item, String message) throws WSBusinessException;

  public void workflowUnclaimTask(final RequestArgs args, final Object item) throws WSBusinessException;

  public void workflowAssignTask(final RequestArgs args, final Object item, String userHandle) throws WSBusinessException;

  public void workflowCompleteTask(final RequestArgs args, final Object item, final Map<String, Object> variables) throws WSBusinessException;

  public ReportDescriptor getDefaultReport(RequestArgs args) throws WSBusinessException;

  public boolean getHasReports(final RequestArgs args);

  public boolean getHasWorkflows(final RequestArgs args);

  public Collection<ActionDescriptor> getActions(final RequestArgs requestArgs, final Object object) throws WSBusinessException;

  public Collection<Evidence> getSubEvidences(final RequestArgs requestArgs, final Object object) throws WSBusinessException;

  public Evidence getSubEvidence(final RequestArgs requestArgs, final SubEvidenceParams params) throws WSBusinessException;

  public Collection<ActionDescriptor> getCustomButtons(final RequestArgs requestArgs, final Object object, final URI evService,
      final String agendaType) throws WSBusinessException;

  /**
   * Paired with the page-based list overload below; a caller can check it before passing page and
   * pageSize.
   */
  public boolean supportPaging(final RequestArgs requestArgs) throws WSBusinessException;

  /**
   * Page-based overload, typed to WSIdable items, unlike the Object returned by the row-window
   * list.
   */
  public List<? extends WSIdable> list(final RequestArgs requestArgs, final Long page, final Long pageSize) throws WSBusinessException;

  public Object getExporter(final RequestArgs requestArgs) throws WSBusinessException;

  public List<? extends EvidenceFilterGroup> getFilterGroups(final RequestArgs requestArgs, final Map<String, String> members) throws WSBusinessException;

  /**
   * The four prohibition flags take no RequestArgs, unlike canCreate, so their answer cannot
   * depend on request data passed in.
   */
  public boolean newProhibited();

  public boolean copyProhibited();

  public boolean editProhibited();

  public boolean deleteProhibited();

  public boolean canCreate(final RequestArgs args);

  public ObjectTitle getObjectTitle(final RequestArgs args);

  public EvidenceType getEvidenceTypeFor(final RequestArgs args, final String code);

  public Object getInstanceObjectId(String code, Request request, UriInfo uriInfo, boolean create, final RequestArgs args) throws WSBusinessException;

  /**
   * Builds the writer that reports import outcomes; results and stats are passed in, and the
   * writer emits through the given DataWriter.
   */
  public ImportResultWriter createResultWriter(boolean verbose, List<ImportResult> results, DataWriter writer, boolean alwaysCreate,
      ImportStats stats, RequestArgs requestArgs) throws WSBusinessException;

}
