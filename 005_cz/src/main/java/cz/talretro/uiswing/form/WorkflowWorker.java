/*
 * Runs one workflow task for a form. It shows the task's form, collects the entered values and
 * completes the task inside a transaction. The constructor takes the project and the workflow
 * manager from the given service and keeps them for later calls. doTask binds the service to
 * ActivitiBaseServices only for the length of the call. The finally block clears that binding on
 * every exit: normal return, early return or exception.
 */
package cz.talretro.uiswing.form;

import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WorkflowManagerImpl;
import cz.talretro.service.activiti.ActivitiBaseServices;
import cz.talretro.service.impl.TransactionalProcess;
import cz.talretro.service.impl.TxAction;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSValueObject;

import java.util.HashMap;
import java.util.Map;

import org.activiti.engine.form.FormProperty;
import org.activiti.engine.task.Task;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Trida zajistujici vykonani ukolu.
 *
 */
public class WorkflowWorker {

	private static final Logger LOG = LoggerFactory.getLogger(WorkflowWorker.class);

	private WSFormPane ownerForm;
    private WSBaseService service;
	private UctoProject project;
	private WorkflowManagerImpl workflowManager;

	public WorkflowWorker(WSFormPane ownerForm, WSBaseService service) {
		this.ownerForm = ownerForm;
		this.service = service;
		project = (UctoProject) service.getProject();
		workflowManager = (WorkflowManagerImpl) project.getWorkflowManager();
	}

	/**
	 * Zahaji vykonani ukolu
	 * @param task ukol
	 * @return true pokud se ukol stihl dokoncit
	 */
	public boolean doTask(final Task task, final WSValueObject vo) {
		// The binding is set before the form is shown, so it covers both showTaskForm and
		// completeTask.
		ActivitiBaseServices.setCurrent(service);
		try {
			WorkflowFormFactory wff = new WorkflowFormFactory(ownerForm, workflowManager);
			Map<FormProperty, Object> formValues = wff.showTaskForm(task);
			// A null map from the form ends the call with false, and the task is not completed.
			if (formValues == null) {
				return false;
			}

			// Re-keys the values by each form property's id, giving the map that completeTask
			// receives. If two properties share an id, the later entry overwrites the earlier one.
			final Map<String, Object> taskVariables = new HashMap<String, Object>();
			for (Map.Entry<FormProperty, Object> enumEntry : formValues.entrySet()) {
				taskVariables.put(enumEntry.getKey().getId(), enumEntry.getValue());
			}

			try {
				// completeTask runs inside TransactionalProcess over the service's master BL.
				new TransactionalProcess(
						(WSValueObjectBLImpl) service.getMasterVoBL()).process(
						new TxAction() {
					public void exec() throws WSBusinessException, TransactionalProcess.Rollback {
						workflowManager.completeTask(service, task, taskVariables);
					}
				});
			} catch (WSBusinessException e) {
				// Checked business exceptions are rethrown wrapped in WSBusinessRTException, so
				// doTask declares no checked exceptions.
				throw new WSBusinessRTException(e);
			}
			return true;
		} finally {
			ActivitiBaseServices.clear();
		}
	}
}
