/*
 * Connects a form element's validation components to a status bar and to a per-property store of
 * validation results. Construction registers three message listeners ("ERROR", "WARNING", "OK") on
 * formE and a result listener with the service under the master bean id. Each component passed to
 * postInitComponent or postInitContainer gets the same three listeners, so messages from the form
 * or from a component all reach the status bar through the print methods on the Swing event
 * thread. The inner result listener keeps the latest validation and post-validation event per
 * property and shows a dialog for urgent ones. The delegating methods need createCompController to
 * have run, since it alone assigns valCompCtrl; dispose unregisters the service listener.
 */
package cz.talretro.uiswing.form;

import cz.talretro.WSProject;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSPostValidationResultEvent;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.service.WSValidationResultListener;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSStatusBar;
import cz.talretro.uiswing.component.WSValComponentAPI;
import cz.talretro.uiswing.component.WSValContainerAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.WSBindManager;
import cz.talretro.uiswing.util.WSPropertiesTestsFactory;
import cz.talretro.vo.WSValueObject;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

/**
 * Base form controller for supporting create and edit mode.
 */
public class WSEditableFormController<T extends WSValueObject> extends WSBaseFormController {

	/**
	 * Bean id of the master bean; only this id has its results stored here, and only its
	 * components forward "value" changes to formE.masterVoPropValuesPCHL.
	 */
	public static final String MASTER_BID = "master";

	/** main form elem */
	private WSFormE formE;

	/** message viewer */
	private WSStatusBar statusBar;

	/** validation component controller */
	private WSCompValControllerImpl valCompCtrl;

	/**
	 * Kept in fields so that the same listener objects are attached to formE in init and to every
	 * component in postInitValidations.
	 */
	private PropertyChangeListener errorPCHL;
	private PropertyChangeListener warningPCHL;
	private PropertyChangeListener infoPCHL;

	/**
	 * Registered with the service under MASTER_BID in init and removed again in dispose.
	 */
	private WSBeanValidationsResultsListenerImpl masterValResultsListener;

	/**
	 * Create controller for form
	 * 
	 * @param formE
	 *            main form element
	 * @param formInfo
	 *            form info
	 */
	public WSEditableFormController(WSFormE formE, WSFormInfo formInfo, WSProject project) {
		// A null session manager is passed on to the superclass.
		this(formE, formInfo, null, project);
	}

	public WSEditableFormController(WSFormE formE, WSFormInfo formInfo, WSSessionManager sm, WSProject project) {
		super(formE, formInfo, sm, project);
		init(formE);
	}

	public WSEditableFormController(WSFormE formE, WSFormInfo formInfo, WSValueObjectBL masterVoBL) {
		super(formE, formInfo, masterVoBL);
		init(formE);
	}

	/**
	 * Every constructor ends here after its superclass call, so all of them register the same
	 * listeners and enable the same service mode.
	 */
	private void init(WSFormE formE) {
		this.formE = formE;
		statusBar = createStatusBar();

		errorPCHL = new WSErrorPCHL();
		warningPCHL = new WSWarningPCHL();
		infoPCHL = new WSInfoPCHL();

		formE.addPropertyChangeListener("ERROR", errorPCHL);
		formE.addPropertyChangeListener("WARNING", warningPCHL);
		formE.addPropertyChangeListener("OK", infoPCHL);

		masterValResultsListener = new WSBeanValidationsResultsListenerImpl();

		getService().addValidationResultListener(MASTER_BID, masterValResultsListener);

		getService().setFilterDataPravaModeForEditEnabled(true);

	}

	/**
	 * Free all resources
	 */
	@Override
	public void dispose() {
		// Unregistered first, so the service stops sending results into a controller whose
		// component controller is being disposed.
		getService().removeValidationResultListener(MASTER_BID, masterValResultsListener);

		valCompCtrl.dispose();
		super.dispose();
	}

	/**
	 * Create instance of validation component controller
	 * {@link WSCompValControllerImpl}
	 * 
	 * @return new controller instance
	 */
	@Override
	protected WSCompDataControllerImpl createCompController() {
		// The only place valCompCtrl is assigned; dispose and all delegating getters dereference
		// it.
		valCompCtrl = new WSCompValControllerImpl(getOwnerForm(), getService());
		return valCompCtrl;
	}

	/**
	 * Create status bar
	 * 
	 * @return created status bar
	 */
	private WSStatusBar createStatusBar() {
		return new WSStatusBar();
	}

	/**
	 * Get form status bar...
	 * 
	 * @return form status bar
	 */
	protected WSStatusBar getStatusBar() {
		return statusBar;
	}

	/**
	 * Show error message in message viewer
	 * 
	 * @param message
	 *            error message
	 */
	public void printError(final String message) {
		// Queued with invokeLater, so callers on any thread reach the status bar only on the Swing
		// event thread.
		SwingUtilities.invokeLater(() -> statusBar.setErrorMessage(message));
	}

	/**
	 * Show warning message in message viewe
	 * 
	 * @param message
	 *            warning message
	 */
	public void printWarning(final String message) {
		SwingUtilities.invokeLater(() -> statusBar.setWarningMessage(message));
	}

	/**
	 * Show info message in message viewer
	 * 
	 * @param message
	 *            info message
	 */
	public void printInfo(final String message) {
		// An error on the master bean outranks the info text: if a changed master component's last
		// result is an error "X", printInfo("Saved") shows error "X". The check runs inside the
		// queued task, so it sees component state as of when the task runs.
		SwingUtilities.invokeLater(() -> {
			String infoMsg = message;
			String errMsg = getNextErrorMessage();
			if (errMsg == null)
				statusBar.setInfoMessage(infoMsg);
			else
				statusBar.setErrorMessage(errMsg);
		});
	}

	/**
	 * run properties test
	 */
	private void runPropertiesTest(WSPropertiesTestsFactory.PropertiesTest test) {
		// Beans without a bind manager are logged and skipped, beans with a null value object are
		// skipped silently; the results dialog opens only when the test recorded errors.
		for (String beanName : getBeanNames()) {
			WSBindManager bindManager = formE.getBindManager(beanName);
			if (bindManager == null) {
				LOG.error("Bind manager for " + beanName + " not found on " + formE + ".");
				continue;
			}
			WSValueObject vo = (WSValueObject) bindManager.getBean();
			if (vo == null)
				continue;
			for (WSValComponentAPI comp : getValComponents(beanName)) {
				test.runTest(comp, vo, beanName);
			}
		}
		if (test.containsErrorResults()) {
			test.showResultsDialog(formE.getOwnerWindow());
		}
	}

	protected void runPropertiesConsistencyTest() {
		runPropertiesTest(WSPropertiesTestsFactory.createConsistencyTest());
	}

	protected void runPropertiesValueChangeTest() {
		runPropertiesTest(WSPropertiesTestsFactory.createValueChangeTest());
	}

	/**
	 * @return set of bean names
	 */
	public Set<String> getBeanNames() {
		return valCompCtrl.getBeanNames();
	}

	public WSCompValControllerImpl getCompValController() {
		return valCompCtrl;
	}

	/**
	 * @return list of validation components which belongs to master bean
	 */
	public List<WSValComponentAPI> getMasterValComponents() {
		return valCompCtrl.getMasterValComponents();
	}

	/**
	 * @return list of validation components which belongs to bean
	 * @param beanName
	 *            bean name
	 */
	public List<WSValComponentAPI> getValComponents(String beanName) {
		return valCompCtrl.getValComponents(beanName);
	}

	/**
	 * @return list of components for master bean
	 */
	public List<WSValContainerAPI> getMasterValContainers() {
		return valCompCtrl.getMasterValContainers();
	}

	/**
	 * Get text of first error message
	 * 
	 * @return error message
	 */
	private String getNextErrorMessage() {
		// Scans master components in list order and returns the message of the first one that is
		// changed and whose last result has error severity; unchanged components and null results
		// are passed over, and null means no such error.
		for (WSValComponentAPI comp : getMasterValComponents()) {
			if (comp.isValueChanged()) {
				WSValidationResultEvent vr = comp.getVerificationResult(false);
				if (vr != null) {
					if (vr.isSeverityError()) {
						return vr.getMessage();
					}
				}
			}
		}
		return null;
	}

	/**
	 * The event's new value is cast to String, so a non-String value fails with
	 * ClassCastException.
	 */
	private class WSErrorPCHL implements PropertyChangeListener {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			printError((String) evt.getNewValue());
		}
	}

	private class WSWarningPCHL implements PropertyChangeListener {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			printWarning((String) evt.getNewValue());
		}
	}

	private class WSInfoPCHL implements PropertyChangeListener {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			printInfo((String) evt.getNewValue());
		}
	}

	/**
	 * Add various listeners to new <code>WSValComponentAPI</code>
	 * things
	 * 
	 * @param c
	 *            new component from formE support
	 */
	private void postInitValidations(WSValComponentAPI c, String beanName, String propName) {
		// A null component is ignored, which covers postInitContainer passing a container without
		// a validation component.
		if (c != null) {
			c.addPropertyChangeListener("ERROR", errorPCHL);
			c.addPropertyChangeListener("WARNING", warningPCHL);
			c.addPropertyChangeListener("OK", infoPCHL);

			// master bean components report value changes to the form
			if (MASTER_BID.equals(beanName)) {
				c.addPropertyChangeListener("value", formE.masterVoPropValuesPCHL);
			}

			// Verification is switched on only after the listeners are attached, so messages from
			// the first checks have listeners in place.
			c.setVerificationEnabled(true);
		}
	}

	@Override
	public final void postInitComponent(WSValComponentAPI c, WSLabel lb, String beanName, String propName,
			PropertyChangeListener listener, int formId) {
		// The component controller registers the component before the validation listeners are
		// added.
		valCompCtrl.postInitComponent(c, lb, beanName, propName, listener, formId);
		postInitValidations(c, beanName, propName);
	}

	public final void postInitContainer(WSValContainerAPI con, WSLabel lb, String beanName, String propName,
			PropertyChangeListener listener, int formId) {
		valCompCtrl.postInitContainer(con, lb, beanName, propName, listener, formId);
		postInitValidations(con.getValComp(), beanName, propName);
	}

	/**
	 * Lists are only registered with the component controller; they receive none of the message
	 * listeners.
	 */
	public void postInitList(WSList list, WSLabel label, String beanName, String propertyName) {
		valCompCtrl.postInitList(list, label, beanName, propertyName);
	}

	/**
	 * Get last validation result for bean's property
	 * 
	 * @param beanName
	 *            bean id
	 * @param propName
	 *            property name
	 * @return last validation result
	 */
	public WSValidationResultEvent getValidationResult(String beanName, String propName) {
		// Results are stored for the master bean alone, so any other id throws; for a property
		// with no result yet this returns null.
		if (!MASTER_BID.equals(beanName))
			throw new UnsupportedOperationException("Not supported for bean '" + beanName + "'");

		return masterValResultsListener.getValidationResult(propName);
	}

	/**
	 * Get last validation post action result for bean's property
	 * 
	 * @param beanName
	 *            bean id
	 * @param propName
	 *            property name
	 * @return last validation result
	 */
	public WSPostValidationResultEvent getPostValidationResult(String beanName, String propName) {
		if (!MASTER_BID.equals(beanName))
			throw new UnsupportedOperationException("Not supported for bean '" + beanName + "'");

		return masterValResultsListener.getPostValidationResult(propName);
	}

	/**
	 * Clear all verification results.
	 */
	public void clearAllVerificationResults() {
		// Empties both the validation and post-validation maps; nothing is shown to the user.
		masterValResultsListener.clearAllResults();
	}

	/**
	 * Keeps one latest event per property name for validation and for post-validation, in two
	 * separate maps.
	 */
	private class WSBeanValidationsResultsListenerImpl implements WSValidationResultListener {

		private Map<String, WSValidationResultEvent> vrMap;

		private Map<String, WSPostValidationResultEvent> pvrMap;

		public WSBeanValidationsResultsListenerImpl() {
			vrMap = new HashMap<String, WSValidationResultEvent>();
			pvrMap = new HashMap<String, WSPostValidationResultEvent>();
		}

		/**
		 * A newer event for the same property replaces the older one.
		 */
		private void putValidationResult(String propertyName, WSValidationResultEvent vr) {
			vrMap.put(propertyName, vr);
		}

		private void clearValidationResult() {
			vrMap.clear();
		}

		public WSValidationResultEvent getValidationResult(String propertyName) {
			return vrMap.get(propertyName);
		}

		private void addPostValidationResult(String propertyName, WSPostValidationResultEvent pvr) {
			pvrMap.put(propertyName, pvr);
		}

		private void clearPostValidationResult() {
			pvrMap.clear();
		}

		public WSPostValidationResultEvent getPostValidationResult(String propertyName) {
			return pvrMap.get(propertyName);
		}

		private void clearAllResults() {
			clearValidationResult();
			clearPostValidationResult();
		}

		private void inspectValResult(WSValidationResultEvent e) {
			// Only urgent events open a dialog, chosen by severity; any severity other than the
			// three constants shows nothing.
			if (e.isUrgentMessage()) {
				// severity: 100 info, 110 warning, 120 error
				switch (e.getSeverity()) {
				case WSValidationConstants.OK_SEVERITY:
					WSHlaseni.showInfo(e.getMessage());
					break;

				case WSValidationConstants.WARNING_SEVERITY:
					WSHlaseni.showWarning(e.getMessage());
					break;

				case WSValidationConstants.ERROR_SEVERITY:
					WSHlaseni.showError(e.getMessage());
					break;

				default:
					break;
				}
			}
		}

		private void invokeLaterInspectValResult(WSValidationResultEvent e) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					inspectValResult(e);
				}
			});
		}

		@Override
		public void validationResultFired(WSValidationResultEvent e) {
			putValidationResult(e.getPropertyName(), e);
			// The result is stored at once on the calling thread, while the dialog check is queued
			// for the event thread.
			invokeLaterInspectValResult(e);
		}

		@Override
		public void postValidationResultFired(WSPostValidationResultEvent e) {
			addPostValidationResult(e.getPropertyName(), e);
			// A post-validation event goes through the same urgent-message check as a plain
			// validation event.
			invokeLaterInspectValResult(e);
		}
	}
}
