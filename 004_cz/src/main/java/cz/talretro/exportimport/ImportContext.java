/*
 * Carries the state of one import run: session manager, master form id, data, settings, stats and
 * a validation listener, plus one ValuesHolder per project that binds it to a base service and a
 * master value-object BL. currentValues selects the project that project(), voBl and masterVoBl
 * answer for. changeDate moves it by asking the subclass for the project of a date, reusing
 * defaultValues or a stored holder before creating one. Subclasses must set defaultValues before
 * changeDate or the accessors are used, as currentValues starts null. dispose closes the holders'
 * base services and nulls the fields.
 */
package cz.talretro.exportimport;

import cz.talretro.WSProject;
import cz.talretro.api.ImportStats;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.WSNastaveni;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mutable čas (pro projekty), obsahuje i {@link ImportData} a {@link ImportSettings}.
 */
public abstract class ImportContext {
	private static final Logger LOG = LoggerFactory.getLogger(ImportContext.class);
	
	/**
	 * Registered as a shared listener on each base service opened by the project-based
	 * ValuesHolder constructor; getSharedValidationListener returns it.
	 */
	protected final StackValidationResultListener<CollectingValidationResultListener> listener = new StackValidationResultListener<CollectingValidationResultListener>();
	
	private final WSSessionManager sessionManager;
	private final int masterFormId;
	protected ImportData data;
	protected ImportSettings settings;
	protected ImportStats stats;

    protected ValuesHolder currentValues;
    protected ValuesHolder defaultValues;
    /**
     * Holders for non-default projects, at most one per project object, added by changeDate and
     * never removed until dispose sets the list to null.
     */
    protected List<ValuesHolder> existingValues = new ArrayList<ValuesHolder>();

    public ImportContext(final WSSessionManager sessionManager, final int masterFormId) throws WSBusinessException {
        this.sessionManager = sessionManager;
        this.masterFormId = masterFormId;
        this.settings = new ImportSettings();
        this.stats = new ImportStats();
    }


    public WSProject project() {
        return currentValues.project;
    }

    /**
     * If formId matches the current master's form id, for example 5 and 5, the master BL itself is
     * returned; any other id is resolved through the master's getVoBL.
     */
    public WSValueObjectBL voBl(final int formId) {
        if (currentValues.masterFormId == formId) {
            return masterVoBl();
        } else {
            return masterVoBl().getVoBL(formId);
        }
    }

    public WSValueObjectBL masterVoBl() {
        return currentValues.masterVoBl;
    }

    public WSSessionManager sessionManager() {
        return sessionManager;
    }

    public ImportData data() {
        return data;
    }

    public ImportSettings settings() {
        return settings;
    }

    public ImportStats stats() {
        return stats;
    }

    /**
     * Switches back to the default project and resets the post-validate setting together.
     */
    public void restoreDefaultValues() {
        this.currentValues = defaultValues;
        this.settings.restoreDefaultCallPostValidateOnImportPropertyValueChange();
    }

    public void changeDate(final Calendar date) throws WSBusinessException {
    	LOG.debug("changeDate(date={})", date);
    	
        WSProject project = getProjectForDate(date);

        // Projects are matched by identity, so an equal but distinct WSProject object gets its own
        // new holder.
        if (project == defaultValues.project) {
            currentValues = defaultValues;
        } else {

            for (ValuesHolder existingValue : existingValues) {
                if (project == existingValue.project) {
                    currentValues = existingValue;

                    return;
                }
            }

            // A new holder opens a new WSBaseService, which is closed only in dispose.
            ValuesHolder newValues = new ValuesHolder(project, sessionManager, masterFormId, listener);
            existingValues.add(newValues);
            currentValues = newValues;
        }
    }

    public abstract void changeDefaultObdobiFrom(final WSProject project) throws WSBusinessException;

    public abstract void changeDefaultObdobiFrom(WSValueObjectBL masterVoBl) throws WSBusinessException;

    /**
     * Returns true when anything was released; a second call finds defaultValues, existingValues
     * and data all null and returns false.
     */
    public boolean dispose() {
        boolean didSomeWork = false;
        if (defaultValues != null) {
            defaultValues.baseService.close();
            defaultValues = null;
            didSomeWork = true;
        }
        if (existingValues != null) {
            for (ValuesHolder valuesHolder : existingValues) {
                valuesHolder.baseService.close();
            }
            existingValues = null;
            didSomeWork = true;
        }
        currentValues = null;
        if (data != null) {
            data.clear();
            data.clearImportCache();
            data = null;
            didSomeWork = true;
        }
        return didSomeWork;
    }


    protected abstract WSProject getProjectForDate(final Calendar date) throws WSBusinessException;

    public abstract void addNastaveniToCache(final WSProject project, final WSNastaveni nastaveni);

    public abstract void removeNastaveniFromCache(final Calendar date);

    protected static final class ValuesHolder {
        private final WSProject project;
        private final WSBaseService baseService;
        private final WSValueObjectBL masterVoBl;
        private final int masterFormId;

        public ValuesHolder(final WSProject project, final WSSessionManager sessionManager, final int masterFormId, final StackValidationResultListener<?> listener) {
            this.project = project;
            this.baseService = new WSBaseService(masterFormId, sessionManager, project);
            this.masterVoBl = this.baseService.getMasterVoBL();
            // The id is taken from the BL's form info, not from the masterFormId argument.
            this.masterFormId = masterVoBl.getFormInfo().getId();
            this.baseService.addSharedListener(listener);
        }

        /**
         * Wraps a BL that already exists: its base service is reused and the shared listener is
         * not registered.
         */
        public ValuesHolder(final WSValueObjectBL masterVoBl) {
            this.project = masterVoBl.getProject();
            this.baseService = masterVoBl.getBaseService();
            this.masterVoBl = masterVoBl;
            this.masterFormId = masterVoBl.getFormInfo().getId();
        }
    }

	public StackValidationResultListener<CollectingValidationResultListener> getSharedValidationListener() {
		return listener;
	}
}
