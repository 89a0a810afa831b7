/*
 * Saves a list of import items in one transaction, going over the same list twice. The first pass
 * runs the license checks for every item. The second pass runs each item's persist action and
 * writes the validation events that action raised back into the item. Each item holds its value
 * object, a form id or its own business-logic object, a validation-event collection and an action
 * (save or delete). For items with no business-logic object, one is taken from the master. The
 * master DAO's flush mode is set to COMMIT while this runs and is restored in a finally block,
 * where the transaction is also ended. An optional progress listener gets start, per-item and
 * finish calls, and only for the save pass.
 */
package cz.talretro.service.impl;

import cz.talretro.action.ExportableAction;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoConstants;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSNotUniqueIndexException;
import cz.talretro.exportimport.CollectingValidationResultListener;
import cz.talretro.exportimport.ImportProgressListener;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.importer.DoWithFlushMode;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSValueObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Ukladac v ramci WSImport servisy.
 */
public class ImportSaver {

    /**
     * Gives the form id, DAO, transaction handling and session manager for the whole import; items
     * of other forms get their business-logic object through its getVoBL.
     */
    private WSValueObjectBLImpl masterVoBl;
    private ImportLicenseCompliance licenseCompliance;
    /**
     * Optional; while it is null, no progress is reported.
     */
    private ImportProgressListener<Integer> progressListener;

    public ImportSaver(WSValueObjectBLImpl masterVoBl, ImportLicenseCompliance licenseCompliance) {
        this.masterVoBl = masterVoBl;
        this.licenseCompliance = licenseCompliance;
    }

    public void setProgressListener(ImportProgressListener<Integer> progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Zacne transakci, zkontroluje licencni omezeni a pak ulozi vsechna data
     * v ramci jedne transakce.
     */
    public void saveVoList(List<ItemForPersister> data) throws WSBusinessException {
        // Items whose form id equals this one and that carry no business-logic object of their own
        // are handled by the master itself.
        final int masterFormId = masterVoBl.getFormInfo().getId();

        final boolean flushAfterCommitNeeded = isFlushAfterCommitNeeded();
        // Read before any change so that the finally block can put it back even if the import
        // fails part way.
        final WSDaoConstants.WSFlushMode oldFlushMode = masterVoBl.getDao().getFlushMode();
        // The returned flag goes back to endTransaction together with the outcome.
        final boolean beginTx = masterVoBl.beginTransaction();
        boolean resultTx = false;
        try {
            if (flushAfterCommitNeeded) {
                masterVoBl.getDao().setFlushMode(WSDaoConstants.WSFlushMode.COMMIT);
            }

            // Every item is license-checked before any item is saved, so one failing item stops
            // the import before anything is written; resultTx is still false when finally ends the
            // transaction.
            processData(data, masterFormId, Phase.CHECK_LICENSE_COMPLIANCE);

            if (progressListener != null) {
                // Gets the item count, e.g. 3 items give onStart(3) and then onProgress(1), (2)
                // and (3) during the save pass.
                progressListener.onStart(data.size());
            }

            processData(data, masterFormId, Phase.SAVE_DATA);

            if (progressListener != null) {
                progressListener.onFinish();
            }
            // Set only after both passes finish; any exception leaves it false for endTransaction.
            resultTx = true;
        } finally {
            masterVoBl.endTransaction(resultTx, beginTx);
            masterVoBl.getDao().setFlushMode(oldFlushMode);
        }
    }

    private enum Phase {
        CHECK_LICENSE_COMPLIANCE, SAVE_DATA
    }

    /**
     * Walks the list once for the given phase. objekt keeps the value object of the current item,
     * so the catch block can name the item that broke a unique index.
     */
    private void processData(List<ItemForPersister> data, final int masterFormId, Phase phase) throws WSBusinessException {
        WSValueObject objekt = null;
        try {
            int i = 0;
            for (ItemForPersister item : data) {
                // Counter is 1-based, so the first item reports onProgress(1, formId).
                i++;
                if (Phase.SAVE_DATA == phase && progressListener != null) {
                    progressListener.onProgress(i, item.getFormId());
                }

                objekt = item.getValueObject();

                WSValueObjectBL pomocnaBl = item.getVoBl();
                if (pomocnaBl == null) {
                    final int objektFormId = item.getFormId();
                    // The item's own business-logic object wins; without one, the master is used
                    // when the form ids match, otherwise getVoBL looks one up.
                    pomocnaBl = masterFormId == objektFormId ?
                            masterVoBl : masterVoBl.getVoBL(objektFormId);
                }

                // Compared by reference. A mismatch throws a runtime exception, which leaves
                // saveVoList after its finally block has still ended the transaction.
                if (pomocnaBl.getSessionManager() != masterVoBl.getSessionManager()) {
                    throw new WSBusinessRTException("Odlišné session managery v rámci jednoho importu!");
                }

                if (Phase.CHECK_LICENSE_COMPLIANCE == phase) {
                    licenseCompliance.checkLicenceItemsCountOnNew(objekt, pomocnaBl);
                    licenseCompliance.checkDokladVsDocumentsTo(objekt, pomocnaBl);
                } else if (Phase.SAVE_DATA == phase) {
                    // The listener starts with the item's current events as children and is
                    // attached to the shared listeners only while perform runs, so it collects the
                    // events the service raises for this item.
                    CollectingValidationResultListener validationListener = new CollectingValidationResultListener();
                    validationListener.addChildrenValidationEvents(item.getValidationEvents());
                    pomocnaBl.getBaseService().addSharedListener(validationListener);
                    try {
                        item.getPersistAction().perform(pomocnaBl, objekt, item.getValidationEvents());
                    } finally {
                        // Removed in finally so the listener never stays attached for the next
                        // item, even when perform throws.
                        pomocnaBl.getBaseService().removeSharedListener(validationListener);

                        // The item's own collection is refilled in place, also on failure, so the
                        // caller sees the collected events through the same reference.
                        item.getValidationEvents().clear();
                        item.getValidationEvents().addAll(validationListener.getEvents());
                    }
                }
            }
        } catch (WSNotUniqueIndexException ex) {
            // Only unique-index failures are translated. When the current object is WSKodable, its
            // localized "kod" title and code are added on a new line, giving message + "\n" +
            // title + ": " + code.
            String msg = ex.getLocalizedMessage();
            if ((objekt != null) && (objekt instanceof WSKodable)) {
                String className = objekt.getClass().getName();
                msg += "\n" + WSConfig.getTitle(WSBundleConstants.GID_BEANS, className, "kod", true) + ": " + ((WSKodable) objekt).getKod();
            }
            throw new WSDaoLocalizedException(msg);
        }
    }


    /**
     * Zda je potřeba flush až při commitu. Vrací vždy true.
     */
    private boolean isFlushAfterCommitNeeded() throws WSBusinessException {
        return true;
    }


    /**
     * One unit of import work. formId and validationEvents come from a constructor or from a later
     * init call; the two-argument constructors leave them unset.
     */
    public static class ItemForPersister<T extends WSValueObject> {


        private T object;
        private int formId;
        private WSValueObjectBL<T> voBl;
        private Collection<WSValidationResultEvent> validationEvents;
        private PersisterItemAction persistAction;
        /**
         * Set only by the constructor that takes a parent item.
         */
        private ItemForPersister<T> parentIFP;

        private Set<String> ids;

        /**
         * Both flags can only be turned on, by markNotModify and markPostImport; nothing here
         * resets them.
         */
        private boolean doNotModifyMe = false;
        private boolean isPostImport = false;
        private String outputParameters;

        /**
         * Výchozí stav konstruktoru, ve kterém je třeba následně volat init(getFormId(), getValidationEvents()) se správnými daty.
         */
        public ItemForPersister(T valueObject, PersisterItemAction pa) {
            this.object = valueObject;
            this.persistAction = pa;

        }

        public ItemForPersister(T voi, PersisterItemAction pa, ItemForPersister<T> parentIFP) {
            this(voi, pa);
            this.parentIFP = parentIFP;
        }

        /**
         * Uses the default save-or-update action and leaves voBl null, so processData resolves the
         * business-logic object from formId.
         */
        public ItemForPersister(T valueObject, int formId, Collection<WSValidationResultEvent> validationEvents) {
            this.object = valueObject;
            this.persistAction = new PersisterItemSavingAction();
            init(formId, validationEvents);
        }

        public ItemForPersister(T valueObject, int formId, Collection<WSValidationResultEvent> validationEvents, PersisterItemAction persistAction) {
            this.object = valueObject;
            this.persistAction = persistAction;
            init(formId, validationEvents);
        }

        public ItemForPersister(T valueObject, WSValueObjectBL<T> voBl) {
            // Ends in the four-argument constructor with a new empty event list.
            this(valueObject, voBl, new PersisterItemSavingAction());
        }

        public ItemForPersister(T valueObject, WSValueObjectBL<T> voBl, Collection<WSValidationResultEvent> validationEvents) {
            this.object = valueObject;
            this.persistAction = new PersisterItemSavingAction();
            init(voBl, validationEvents);
        }

        public ItemForPersister(T valueObject, WSValueObjectBL<T> voBl, PersisterItemAction pa) {
            // Without explicit events the item starts with a new empty list.
            this(valueObject, voBl, new ArrayList<WSValidationResultEvent>(), pa);
        }

        public ItemForPersister(T valueObject, WSValueObjectBL<T> voBl, Collection<WSValidationResultEvent> validationEvents, PersisterItemAction pa) {
            this.object = valueObject;
            this.persistAction = pa;
            init(voBl, validationEvents);
        }

        /**
         * Leaves voBl unchanged.
         */
        public void init(int formId, Collection<WSValidationResultEvent> validationEvents) {
            this.formId = formId;
            this.validationEvents = validationEvents;
        }

        /**
         * formId is read from voBl's form info, so voBl must be non-null, and the two stay
         * consistent.
         */
        public void init(WSValueObjectBL voBl, Collection<WSValidationResultEvent> validationEvents) {
            this.formId = voBl.getFormInfo().getId();
            this.voBl = voBl;
            this.validationEvents = validationEvents;
        }

        public boolean isMarkedDoNotModify() {
            return doNotModifyMe;
        }

        public void markNotModify() {
            doNotModifyMe = true;
        }

        public boolean isPostImport() {
            return isPostImport;
        }

        public void markPostImport() {
            isPostImport = true;
        }


        public T getValueObject() {
            return object;
        }

        public int getFormId() {
            return formId;
        }

        public WSValueObjectBL<T> getVoBl() {
            return voBl;
        }

        /**
         * Creating the list on demand also gives items built without init a collection that
         * processData can clear and refill.
         */
        public Collection<WSValidationResultEvent> getValidationEvents() {
            // Never returns null. A missing collection is replaced by a new empty list.
            if (validationEvents == null) {
                validationEvents = new ArrayList<>();
            }
            return validationEvents;
        }

        /**
         * Read-only snapshot holding only WARNING severity events; unlike getValidationEvents, it
         * does not create the collection when it is null.
         */
        public List<WSValidationResultEvent> getWarnings() {
            if (validationEvents == null || validationEvents.isEmpty()) {
                return Collections.emptyList();
            }

            return Collections.unmodifiableList(validationEvents.stream()
                    .filter(e -> e.getSeverity() == WSValidationConstants.WARNING_SEVERITY)
                    .collect(Collectors.toList()));
        }

        public PersisterItemAction getPersistAction() {
            return persistAction;
        }

        /**
         * True for PersisterItemDeleteAction and its subclasses.
         */
        public boolean isDeleteAction() {
            return persistAction instanceof PersisterItemDeleteAction;
        }

        public Set<String> getIds() {
            return ids;
        }

        public void setIds(Set<String> ids) {
            this.ids = ids;
        }

        public void setOutputParameters(String parameters) {
            this.outputParameters = parameters;
        }

        public String getOutputParameters() {
            return this.outputParameters;
        }

        public ItemForPersister<T> getParentIFP() {
            return parentIFP;
        }
    }

    /**
     * What is done with an item's value object, given the resolved business-logic object and the
     * item's event collection.
     */
    public interface PersisterItemAction {

        void perform(WSValueObjectBL voBl, WSValueObject valuoeObject, Collection<WSValidationResultEvent> validationEvents) throws WSBusinessException;

        /**
         * By default an action has no exportable actions.
         */
        default public List<ExportableAction> getExportableActions() {
            return Collections.emptyList();
        }
    }

    /**
     * Výchozí akce: persistentní objekt aktualizuje, jinak ho vytvoří.
     */
    public static class PersisterItemSavingAction implements PersisterItemAction {

        @Override
        public void perform(WSValueObjectBL voBL, WSValueObject valueObject, Collection<WSValidationResultEvent> validationEvents) throws WSBusinessException {
            // isPersistent chooses update over create; both are protected so subclasses can
            // override either path.
            if (valueObject.isPersistent()) {
                update(voBL, valueObject);
            } else {
                create(voBL, valueObject);
            }
        }

        protected void update(WSValueObjectBL voBL, WSValueObject valueObject) throws WSBusinessException {
            voBL.update(valueObject);
        }

        protected void create(WSValueObjectBL voBL, WSValueObject valueObject) throws WSBusinessException {
            voBL.create(valueObject);
        }

    }

    public static class PersisterItemDeleteAction implements PersisterItemAction {

        /**
         * The inverse of the constructor flag: ignoreIfDoesntExist true gives false here.
         */
        private final boolean shouldThrowIfDoesntExist;

        public PersisterItemDeleteAction(boolean ignoreIfDoesntExist) {
            this.shouldThrowIfDoesntExist = !ignoreIfDoesntExist;
        }

        @Override
        public void perform(WSValueObjectBL voBL, WSValueObject valueObject, Collection<WSValidationResultEvent> validationEvents) throws WSBusinessException {
            // A non-persistent object with ignoreIfDoesntExist false throws the localized message;
            // with true, the call does nothing.
            if (!valueObject.isPersistent() && shouldThrowIfDoesntExist) {
                final String msg = voBL.getMessage("importXmlActionJenPersistentni", "Objekt bude teprve vytvořen, žádnou akci nelze provést.");
                throw new WSBusinessException(msg);
            }

            if (valueObject.isPersistent()) {
                // Only persistent objects are deleted, and the delete runs through
                // DoWithFlushMode.onWrite with this business-logic object.
                DoWithFlushMode.onWrite(voBL, () -> {
                    voBL.delete(valueObject);
                });            }
        }
    }
}
