/*
 * Runs an XML import from a Swing form, in either one run or two. The first run sets up the
 * importer and counts the objects in the chosen file. Large files, or an importer flagged to
 * ignore errors, to be non-atomic or to run in batch mode, go to a batch helper in a single run.
 * Otherwise items are loaded inside a transaction, tallied into a per-form report and shown for
 * confirmation. A later run saves the loaded items, main records before dependent ones. The fields
 * importer, result, report and willHaveSecondRun carry state between the runs and the result and
 * error screens.
 */
package cz.talretro.uiswing.importer;

import cz.talretro.WSApplicationException;
import cz.talretro.WSProject;
import cz.talretro.api.ImportResult;
import cz.talretro.api.ImportResultMessage;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSNotUniqueIndexException;
import cz.talretro.exportimport.LoadXmlImportProgressListener;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.impl.ImportSaver.ItemForPersister;
import cz.talretro.service.impl.ImportSaver.PersisterItemDeleteAction;
import cz.talretro.service.impl.TransactionalProcess;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.BatchImportHelper;
import cz.talretro.service.importer.ImporterFactory;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValueObjectUtils;
import cz.talretro.util.WSXmlUtil;
import cz.talretro.vo.WSValueObject;

import java.awt.Component;
import java.io.FileNotFoundException;
import java.sql.BatchUpdateException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.stream.XMLStreamException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XmlImportController extends WSAbstractImportController {

    private static final Logger LOG = LoggerFactory.getLogger(XmlImportController.class);
    /**
     * Object count from findXmlSize at which process switches to batch import: a file of 999
     * objects can still take the confirm-then-save path, while one of 1000 goes to the batch
     * helper.
     */
    private static final int TWO_RUNS_THRESHOLD = 1000;
    /**
     * getImporter creates this on first use and reuses it afterwards, and setImporter can inject
     * it; postProcessError, postProcessInterrupt and dispose read it later.
     */
    private XmlImporter importer;
    /**
     * Rebuilt by generateReport or generateReportAfterBatchImport; showResultScreen dereferences
     * it, so one of them must run before any result screen opens.
     */
    private PersisterReport report;
    /**
     * Items loaded in the first run; the later run removes the post-import items from this list
     * and saves the two parts separately.
     */
    List<ItemForPersister> result;

    // next run will be not executed in case of batch import
    private boolean willHaveSecondRun = true;

    public XmlImportController(int formId, WSProject project, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formId, project, gui, ownerForm);
    }

    @Override
    protected void preProcess() {
        importFile = selectFile("xml", "fileChooserTalretroXml");
    }

    @Override
    protected boolean isProcessReadyForRun() {
        // A null or empty importFile, for example when no file was picked in preProcess, keeps the
        // import from starting.
        return ((importFile != null) && !importFile.isEmpty());
    }

    protected boolean isMigration() {
        return false;
    };    

    /**
     * Mutable box that lets the lambda handed to TransactionalProcess pass the loaded set back
     * out, since a lambda can capture only effectively final locals; the catch block also reads it
     * to reach items that were already loaded.
     */
    private class VoListHolder {
        Set<ItemForPersister> list;
    }

    @Override
    protected void process(boolean firstRun, final ImportRunnableTask task) throws WSBusinessException {
        if (firstRun) {
            // This local shadows the field, but getImporter returns the field's instance and
            // stores a new one there on first call, so both name the same object.
            XmlImporter importer = getImporter(logika);
            // Runs before the listener, source and size check are set up, so a subclass's changes
            // apply to everything below.
            modifyXmlImporter(importer);
            importer.setProgressListener(new LoadXmlImportProgressListener(task));
            importer.setSource("xml-import");
            // udelam zkoumani velikosti xml
            importer.findXmlSize(importFile);
            int size = importer.getXmlObjectsCount();
            // Any of the importer flags forces batch mode whatever the size: a 200-object file
            // with ignoreErrors set still goes batch. Only small, strict, atomic, non-batch
            // imports reach the two-run path.
            if (size >= TWO_RUNS_THRESHOLD || importer.isIgnoreErrors() || importer.isNonatomic()
                    || importer.isBatch()) {
                // doBatchImport clears willHaveSecondRun, so no save run follows and the report
                // describes what the helper has already done.
                doBatchImport(task);
            } else {

                final VoListHolder voListHolder = new VoListHolder();
                try {
                    // Loading runs inside TransactionalProcess; the WSBusinessException thrown in
                    // the lambda, for importer errors or for a mapped runtime failure, is the one
                    // the catch below handles.
                    new TransactionalProcess(logika).process(() -> {
                        try {
                            voListHolder.list = importer.importXml(importFile);
                            // errorList is set before the throw so postProcessError can list these
                            // messages; it takes precedence there over the exception itself.
                            errorList = importer.getErrorList();
                            if (WSUtils.isNotEmpty(errorList)) {
                                throw new WSBusinessException(
                                        logika.getMessage("chybyPriImportu", "Během importu se vyskytly chyby."));

                            }
                        } catch (NullPointerException | IllegalArgumentException e) {
                            LOG.error(e.getMessage(), e);
                            String msg = WSConfig.getMessageTitle("importXmlInternalError", "Interní chyba aplikace.");
                            throw new WSBusinessException(msg);
                        }
                    });
                } catch (WSBusinessException ex) {
                    // Items already loaded before the failure are passed to notSaveVoList before
                    // rethrowing; the holder is still null if importXml itself threw.
                    if (voListHolder.list != null) {
                        notSaveVoList(new ArrayList<>(voListHolder.list));
                    }
                    throw ex;
                }

                // A null or empty set means there is nothing to save; postProcessError shows the
                // resulting WSImportException as an info message when errorList is empty.
                if (WSUtils.isNullOrEmpty(voListHolder.list)) {
                    throw new WSImportException(WSConfig.getMessageTitle("importXlsZadnaNovaDataNebylaNaimportovana",
                            "Žádná nová data nebyla nalezena."));
                } else {
                    // Copied into a mutable list so the later run can split it; generateReport
                    // fills the counts that postProcessSuccess shows for confirmation.
                    result = new ArrayList<ItemForPersister>(voListHolder.list);
                    generateReport(result);
                }
            }
        } else {
            List<ItemForPersister> postImportItems = new ArrayList<ItemForPersister>();
            if (!result.isEmpty()) {
                // persist first only main records
                postImportItems.addAll(XmlImporter.getPostImportItems(result));
                result.removeAll(postImportItems);
            }
            // prvni uloz vychozi zaznamy a pote navazujici
            saveVoList(result, task);
            saveVoList(postImportItems, task);
        }

    }

    protected void doBatchImport(ImportRunnableTask task) throws WSBusinessException {
        willHaveSecondRun = false;
        // Uses the field set by getImporter in the first run; the helper gets no separate
        // configuration beyond newBatchImportHelper.
        BatchImportHelper batchImport = newBatchImportHelper(importer);
        try {
            // The finally block builds the report even when go fails, so the result and error
            // screens still have data; only WSNotUniqueIndexException is rewrapped, and other
            // exceptions pass through unchanged.
            batchImport.go(null, importFile);
        } catch (WSNotUniqueIndexException e) {
            throw new WSBusinessException(e);
        } finally {
            generateReportAfterBatchImport(batchImport);
        }
    }

    /**
     * Overridable factory for the batch helper; the arguments false and null are passed through as
     * they stand.
     */
    protected BatchImportHelper newBatchImportHelper(XmlImporter importer) {
        return new BatchImportHelper(importer, false, null);
    }

    @Override
    protected boolean postProcessSuccess(boolean firstRun) {
        // In the first run the user confirms on a message-type-3 screen, and only option 0 returns
        // true; any other choice returns false. Later runs call the inherited no-argument
        // postProcessSuccess and always return true.
        if (firstRun) {
            String title = logika.getMessage("importXmlChceteProvestImport",
                    "Chcete provést import následujících záznamů?");
            int resultOption = showResultScreen(title, 3);
            if (resultOption == 0) {
                return true;
            }
        } else {
            postProcessSuccess();
            return true;
        }
        return false;
    }

    @Override
    protected void postProcessBatch() {
        String title = logika.getLabelTitle("importXmlResult", "Výsledek importu");
        // Shows the batch report with message type 2; the returned option is ignored.
        showResultScreen(title, 2);
    }

    /**
     * Builds a table with one header row and one row per form id in report, then appends error and
     * warning sections, and returns the option chosen in the window.
     */
    private int showResultScreen(String title, int msgType) {
        List<List<String>> stats = new ArrayList<List<String>>();
        // header
        if (willHaveSecondRun) {
            stats.add(Arrays.asList("", logika.getMessage("importXmlNove", "nové"), logika.getMessage(
                    "importXmlKAktualizaci", "k aktualizaci"), logika.getMessage("importXmlKSmazani", "ke smazání")));
        } else {
            stats.add(Arrays.asList("", logika.getMessage("importXmlVytvoreno", "vytvořeno"), logika.getMessage(
                    "importXmlKAktualizovano", "aktualizováno"), logika.getMessage("importXmlKSmazano", "smazáno"),
                    logika.getMessage("importXmlSelhalo", "selhalo")));
        }

        // stats
        for (Integer formId : report.getFormIds()) {
            final PersisterReportItem reportItem = report.get(formId);
            final String beanName = WSValueObjectUtils.getBeanName(formId, logika) + ":";
            stats.add(Arrays.asList(beanName,
                    String.valueOf(reportItem.getCreatedItems()),
                    String.valueOf(reportItem.getUpdatedItems()),
                    String.valueOf(reportItem.getDeletedItems()),
                    willHaveSecondRun ? "" : String.valueOf(reportItem.getFailedItems())));
        }

        // asTableLines aligns the columns with a three-space separator; the lines are copied into
        // an ArrayList so the sections below can be appended.
        List<String> resultMsg = new ArrayList<String>(WSFormatUtil.asTableLines(stats, true, "   "));

        if (!report.getErrors().isEmpty()) {
            resultMsg.add("\n" + logika.getMessage("importXmlErrors", "Chyby") + ":");
            // Each entry becomes a "- title" line followed by tab-indented "- message" lines.
            for (Map.Entry<String, List<String>> error : report.getErrors().entrySet()) {
                resultMsg.add("- " + error.getKey());
                error.getValue().forEach(msg -> resultMsg.add("\t- " + msg));
            }
        }

        if (!report.getWarnings().isEmpty()) {
            resultMsg.add("\n" + logika.getMessage("importXmlWarnings", "Varování") + ":");
            for (Map.Entry<String, List<String>> warning : report.getWarnings().entrySet()) {
                resultMsg.add("- " + warning.getKey());
                warning.getValue().forEach(msg -> resultMsg.add("\t- " + msg));
            }
        }

        // The owner is ownerForm when there is one, otherwise the main frame; the numeric
        // arguments are passed as they stand.
        return showTextAreaWindow(ownerForm == null ? gui.getFrame() : ownerForm, "Xml", resultMsg, title, 1500, 30,
                msgType);
    }

    @Override
    protected void postProcessError(WSApplicationException ex) {
        LOG.error("", ex);

        String defaultMsg = WSConfig
                .getMessageTitle("importXlsImportSeNezdaril", "Import se nezdařil.");
        // Checked first, in this order: collected importer errors, then an empty-result
        // WSImportException, then DAO exceptions, then the type of the cause.
        if (errorList != null && !errorList.isEmpty()) {
            Component owner = ownerForm == null ? gui.getFrame() : ownerForm;
            // With ignoreErrors or nonatomic set, a text-area result window is shown; otherwise
            // showResult gets the ignoreErrors flag, which is false in that branch.
            if (importer.isIgnoreErrors() || importer.isNonatomic()) {
                showTextAreaWindow(owner, "Xml", errorList, WSConfig.getLabelTitle("importXlsVysledekImportu", "Výsledek importu"), 0, 6);
            } else {
                showResult(owner, "Xml", errorList, importer.isIgnoreErrors());
            }
        } else if (ex instanceof WSImportException) {
            WSHlaseni.showInfo(ex.getMessage());
        } else if (ex instanceof WSDaoException) {
            if (ex instanceof WSDaoLocalizedException) {
                // Localized DAO exceptions carry a user-readable message, which is appended to the
                // generic failure text.
                defaultMsg = defaultMsg + "\n" + ex.getLocalizedMessage();
                WSHlaseni.showError(defaultMsg, ex);
            } else {
                List<String> errors = new ArrayList<String>();
                errors.add(ex.getMessage());
                if (ex instanceof WSDaoException) {
                    // Looks two causes down. If that cause is a BatchUpdateException, it adds the
                    // message of the SQLException chained through getNextException, which JDBC
                    // uses for per-statement driver errors; otherwise it adds the message of that
                    // cause.
                    if (ex.getCause() != null && ex.getCause().getCause() != null && ex.getCause().getCause() instanceof BatchUpdateException) {
                        BatchUpdateException bex = (BatchUpdateException) ex.getCause().getCause();
                        SQLException sqlEx = bex.getNextException();
                        if (sqlEx != null) {
                            errors.add(sqlEx.getMessage());
                        }
                    } else if (ex.getCause() != null && ex.getCause().getCause() != null) {
                        errors.add(ex.getCause().getCause().getMessage());
                    }
                }
                showResult(ownerForm == null ? gui.getFrame() : ownerForm, "Xml", errors);
            }
        } else {
            if (ex.getCause() != null) {
                // A missing file gets a fixed message, and XMLStreamException text is translated
                // through WSXmlUtil with the form's bundle.
                if (ex.getCause() instanceof FileNotFoundException) {
                    String msg = WSConfig.getMessageTitle(
                            "importXlsNepodariloSeNacistSoubor", "Nepodařilo se načíst soubor pro import.");
                    WSHlaseni.showError(ownerForm == null ? gui.getFrame() : ownerForm, msg, ex.getCause());
                } else if (ex.getCause() instanceof XMLStreamException) {
                    String msg = WSXmlUtil.handleXmlStreamException((XMLStreamException) ex.getCause(), logika.getBundle());
                    WSHlaseni.showError(ownerForm == null ? gui.getFrame() : ownerForm, msg, ex.getCause());
                } else {
                    List<String> errors = new ArrayList<String>();
                    // Uses the cause's localized message when it is non-empty, otherwise its plain
                    // message.
                    String error = WSStringUtils.isNotEmpty(ex.getCause().getLocalizedMessage()) ? ex.getCause().getLocalizedMessage() : ex.getCause().getMessage();
                    errors.add(error);
                    showResult(ownerForm == null ? gui.getFrame() : ownerForm, "Xml", errors);
                }
            } else {
                List<String> errors = new ArrayList<String>();
                errors.add(ex.getMessage());
                showResult(ownerForm == null ? gui.getFrame() : ownerForm, "Xml", errors);
            }
        }
    }

    @Override
    protected void postProcessInterrupt() {
        super.postProcessInterrupt();
        // The importer is null if the interruption came before getImporter ran; otherwise any
        // errors collected so far are shown.
        if (importer != null) {
            errorList = importer.getErrorList();
            if (errorList != null && !errorList.isEmpty()) {
                showResult(ownerForm == null ? gui.getFrame() : ownerForm, "Xml", errorList, importer.isIgnoreErrors());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void dispose() {
        // The importer is disposed before the parent releases its own resources.
        if (importer != null) {
            importer.dispose();
        }
        super.dispose();
    }

    protected XmlImporter getImporter(WSValueObjectBLImpl bl) throws WSBusinessException {

        XmlImporter importer;
        if (this.importer == null) {
            // The BL passed in matters only on this first call: a PolDoklBL gives a sub-import.
            // Later calls return the stored instance whatever bl is.
            this.importer = importer = createImporter(bl, bl instanceof PolDoklBL);
        } else {
            importer = this.importer;
        }
        return importer;
    }

    private XmlImporter createImporter(WSValueObjectBLImpl bl, boolean subImport) throws WSBusinessException {
        XmlImporter importer = ImporterFactory.createXmlImporter(bl, subImport, true);
        // The importer's context gets changeDefaultObdobiFrom with the same BL before the importer
        // is returned.
        importer.ctx().changeDefaultObdobiFrom(bl);
        return importer;
    }

    /**
     * Metoda urcena k implementaci v potomcich. Me lze upravit instanci
     * importeru, obsahuje metoda {@link #getImporter(WSValueObjectBLImpl)}
     */
    public void modifyXmlImporter(XmlImporter importer) {}

    /**
     * Nastavi importer. Defaultni nastaveni lze override pomoci
     * {@link #modifyXmlImporter(XmlImporter)}, ale lze takto i plne predefinovat.
     *
     * @param importer
     */
    public void setImporter(XmlImporter importer) {
        this.importer = importer;
    }

    /**
     * Counts each item under its form id: a non-persistent value object is created, a persistent
     * one with a PersisterItemDeleteAction is deleted, and any other persistent one is updated.
     * For example, three form-5 items that are new, persistent-with-delete and persistent give
     * created 1, deleted 1 and updated 1.
     */
    public PersisterReport generateReport(List<ItemForPersister> data) {
        int formId = -1;
        report = new PersisterReport();
        for (ItemForPersister itemForPersister : data) {
            formId = itemForPersister.getFormId();
            PersisterReportItem reportItem = report.get(formId);
            WSValueObject vo = itemForPersister.getValueObject();
            if (reportItem == null) {
                reportItem = new PersisterReportItem(formId, vo.getClass().getName());
                report.put(formId, reportItem);
            }
            if (vo.isPersistent()) {
                if (itemForPersister.getPersistAction() instanceof PersisterItemDeleteAction) {
                    reportItem.incDeletedItems();
                } else {
                    reportItem.incUpdatedItems();
                }
            } else {
                reportItem.incCreatedItems();
            }

            List<String> warnings = new ArrayList<>();
            List<String> errors = new ArrayList<>();
            String voTitle = getVoTitle(itemForPersister.getIds(), vo.getId(), formId);
            if (itemForPersister.getValidationEvents() != null) {
                // Walks a copy of the event collection; events that are neither warning nor error
                // severity are dropped.
                for (WSValidationResultEvent evt : new ArrayList<WSValidationResultEvent>(itemForPersister.getValidationEvents())) {
                    String evtMsg = WSValueObjectUtils.buildImportValidationMessage(evt.getPath(), evt.getPropertyName(), evt.getMessage());
                    if (evt.isSeverityWarning()) {
                        warnings.add(evtMsg);
                    } else if (evt.isSeverityError()) {
                        errors.add(evtMsg);
                    }
                }
            }

            if (!warnings.isEmpty()) {
                // Messages are keyed by item title, so a later item with the same title replaces
                // an earlier item's list.
                report.addWarnings(voTitle, warnings);
            }

            if (!errors.isEmpty()) {
                report.addErrors(voTitle, errors);
            }

        }

        return report;
    }

    /**
     * vygeneruje konecnou zpravu (report) z dat, ktera nam vratil batch import {@link BatchImportHelper}
     */
    private void generateReportAfterBatchImport(BatchImportHelper batchImport) {
        List<ImportResult> results = batchImport.getResults();
        // The report is reset before the null check, so a missing result list leaves an empty
        // report instead of stale data.
        report = new PersisterReport();
        if (results == null) {
            return;
        }

        // One aggregate row keyed -1 holds the helper's totals, including failed items, instead of
        // per-form counts.
        PersisterReportItem stats = new PersisterReportItem(-1, "object");
        stats.setCreatedItems(batchImport.getImportStats().getCreated());
        stats.setUpdatedItems(batchImport.getImportStats().getUpdated());
        stats.setDeletedItems(batchImport.getImportStats().getDeleted());
        stats.setFailedItems(batchImport.getImportStats().getFailed());
        report.put(-1, stats);

        for (ImportResult result : results) {
            List<String> warnings = new ArrayList<>();
            List<String> errors = new ArrayList<>();
            String voTitle = getVoTitle(result.getRequestIds(), result.getId(), result.getFormId());
            addImportResultMessageToCollection(result.getErrors(), errors);
            addImportResultMessageToCollection(result.getWarnings(), warnings);

            if (!warnings.isEmpty()) {
                report.addWarnings(voTitle, warnings);
            }

            if (!errors.isEmpty()) {
                report.addErrors(voTitle, errors);
            }

        }
    }

    private void addImportResultMessageToCollection(Collection<ImportResultMessage> messages, List<String> collection) {
        // A null message collection adds nothing.
        if (messages != null) {
            for (ImportResultMessage importResultMessage : messages) {
                collection.add(WSValueObjectUtils.buildImportValidationMessage(importResultMessage.getPath(), importResultMessage.getFor(),
                        importResultMessage.getMessage()));
            }
        }
    }

    private String getVoTitle(Set<String> ids, int voId, int formId) {
        return WSValueObjectUtils.getVoTitle(ids, voId, formId, logika);
    }

    /**
     * Maps form id to counters and item title to message lists, all in HashMaps, so iteration
     * order is not defined.
     */
    public static class PersisterReport {
        private Map<Integer, PersisterReportItem> items = new HashMap<Integer, PersisterReportItem>();
        private Map<String, List<String>> warnings = new HashMap<String, List<String>>();
        private Map<String, List<String>> errors = new HashMap<String, List<String>>();

        public void addWarnings(String voTitle, List<String> warnings) {
            // Empty lists are ignored, so every stored title has at least one message; the given
            // list is stored as the value, replacing any earlier list under the same title.
            if (!warnings.isEmpty()) {
                this.warnings.put(voTitle, warnings);
            }
        }

        public void addErrors(String voTitle, List<String> errors) {
            if (!errors.isEmpty()) {
                this.errors.put(voTitle, errors);
            }
        }

        public void put(int formId, PersisterReportItem item) {
            items.put(formId, item);
        }

        public PersisterReportItem get(int formId) {
            return items.get(formId);
        }

        public Map<String, List<String>> getWarnings() {
            return warnings;
        }

        public Map<String, List<String>> getErrors() {
            return errors;
        }

        /**
         * Returns the live key set of the counters map.
         */
        public Set<Integer> getFormIds() {
            return items.keySet();
        }
    }

    /**
     * Per-form counters: the two-run path uses the inc methods, while the batch path uses the
     * setters. failedItems is only ever set on the batch path, so it stays 0 otherwise.
     */
    public static class PersisterReportItem {
        private int formId;
        private String beanName;
        private int createdItems;
        private int updatedItems;
        private int deletedItems;
        private int failedItems;

        public PersisterReportItem(int formId, String beanName) {
            this.formId = formId;
            this.beanName = beanName;
            createdItems = 0;
            updatedItems = 0;
            deletedItems = 0;
            failedItems = 0;
        }

        public int getFormId() {
            return formId;
        }

        public String getBeanName() {
            return beanName;
        }

        public int getCreatedItems() {
            return createdItems;
        }

        public int getUpdatedItems() {
            return updatedItems;
        }

        public int getDeletedItems() {
            return deletedItems;
        }

        public void setCreatedItems(int createdItems) {
            this.createdItems = createdItems;
        }

        public void setUpdatedItems(int updatedItems) {
            this.updatedItems = updatedItems;
        }

        public void setDeletedItems(int deletedItems) {
            this.deletedItems = deletedItems;
        }

        public void incCreatedItems() {
            createdItems++;
        }

        public void incUpdatedItems() {
            updatedItems++;
        }

        public void incDeletedItems() {
            deletedItems++;
        }

        public void setFailedItems(int failedItems) {
            this.failedItems = failedItems;
        }

        public int getFailedItems() {
            return failedItems;
        }
    }

    @Override
    public boolean supportTwoRuns() {
        // True until doBatchImport has run; after a batch import this reports a single run.
        return willHaveSecondRun;
    }

}
