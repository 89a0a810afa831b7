/*
 * Runs one workflow engine per company id: init builds and registers it on first use, and only
 * while the project reports workflow support. The other methods then use its repository, runtime
 * and task services. Most of them follow one order: init, set the authenticated user id from the
 * project's getUzivJmeno, set ActivitiBaseServices' current service, make the engine call, and
 * clear the current service in finally. Process instances are tied to a value object by a process
 * variable holding the object's id as an Integer, which the signal, message and task queries match
 * later. claimTask, unclaimTask, assignTask and commentTask skip init, so the engine must already
 * exist.
 */
package cz.talretro.service;

import cz.talretro.api.CurrentInstanceCompanyKeys;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSObjectNotFoundException;
import cz.talretro.service.activiti.ActivitiBaseServices;
import cz.talretro.service.activiti.WSProcessEngineConfiguration;
import cz.talretro.util.PaymentRequiredException;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.Uzivatel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.activiti.engine.ActivitiException;
import org.activiti.engine.ProcessEngine;
import org.activiti.engine.ProcessEngines;
import org.activiti.engine.RepositoryService;
import org.activiti.engine.RuntimeService;
import org.activiti.engine.TaskService;
import org.activiti.engine.impl.cfg.ProcessEngineConfigurationImpl;
import org.activiti.engine.impl.identity.Authentication;
import org.activiti.engine.repository.Deployment;
import org.activiti.engine.repository.ProcessDefinition;
import org.activiti.engine.runtime.Execution;
import org.activiti.engine.runtime.ExecutionQuery;
import org.activiti.engine.runtime.ProcessInstance;
import org.activiti.engine.task.Task;
import org.activiti.engine.task.TaskQuery;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXParseException;

/**
 * Default workflow manager for single company.
 */
public class WorkflowManagerImpl implements WorkflowManager {
	private static final Logger LOG = LoggerFactory.getLogger(WorkflowManagerImpl.class);
	private final String companyId;
	/**
	 * Stays null until init builds the engine; every engine call here depends on it.
	 */
	private ProcessEngine processEngine;
	/**
	 * Cached by init for the start, signal and message methods; createDeployment(String) sets it
	 * again from the same engine.
	 */
	private RuntimeService runtimeService;

	/**
	 * Only stores the id; the engine is built later, by the first init.
	 */
	public WorkflowManagerImpl(String companyId) {
		LOG.debug("WorkflowManagerImpl(companyId={})", companyId);
		this.companyId = companyId;
	}

	@Override
	public void ensureStart(WSBaseService service) {
		init(service);
	}

	@Override
	public void dispose() {
		LOG.debug("dispose()");
		// Needs a prior successful init, since processEngine is null until then.
		processEngine.close();
	}

	/**
	 * Set only after initExt's init returns without throwing; from then on init skips both the
	 * workflow-support check and the build.
	 */
	private boolean bExternalInit = false;
	
	@Override
	public synchronized void initExt(WSBaseService service) {
		LOG.debug("initExt(service={})", service);
		init(service);
		bExternalInit = true;
	}
	
	public final synchronized void init(WSBaseService service) {
		LOG.debug("init(service={})", service);
		// Once initExt has succeeded, every later init returns here. Until then, each call checks
		// workflow support, and the engine is built only once.
		if (bExternalInit) {
			return;
		}
		
		// This check runs before the null test on processEngine, so a project without workflow
		// support gets PaymentRequiredException even when the engine was already built.
		if (!((UctoProject) service.getProject()).isWorkflowSupported()) {
			throw new PaymentRequiredException();
		}
		if (processEngine != null) {
			return;
		}
		LOG.info("Starting WorkflowManager for {}", companyId);
		try {
			// The current service is bound only for the build and is cleared in finally, even if
			// building throws; a failed build leaves processEngine null, so the next call tries
			// again.
			ActivitiBaseServices.setCurrent(service);
			ProcessEngineConfigurationImpl config =
					new WSProcessEngineConfiguration(CurrentInstanceCompanyKeys.getInstanceId(), companyId);
			// With the job executor off, this engine does not run timer or async jobs in the
			// background.
			processEngine = config.setJobExecutorActivate(false).buildProcessEngine();
			// Registration makes the engine reachable through ProcessEngines under its name.
			ProcessEngines.registerProcessEngine(processEngine);

			processEngine.getRepositoryService();
			runtimeService = processEngine.getRuntimeService();
		} finally {
			ActivitiBaseServices.clear();
		}
	}

	public String getCompanyId() {
		return companyId;
	}

	@Override
	public ProcessEngine getProcessEngine(WSBaseService service) {
		init(service);
		return processEngine;
	}

	@Override
	public ProcessDefinition createDeployment(WSBaseService service, String resource) throws WSBusinessException {
		LOG.debug("createDeployment(service={}, resource={})", service, resource);
		init(service);
		RepositoryService repositoryService = processEngine.getRepositoryService();
		// Re-reads the runtime service from the engine that init guarantees is built.
		runtimeService = processEngine.getRuntimeService();
		
		Deployment deployment = repositoryService.createDeployment()
				.addClasspathResource(resource)
				.deploy();
		// singleResult gives null when the deployment holds no process definition; this overload
		// returns that null to the caller, unlike the File overload.
		ProcessDefinition pd = repositoryService.createProcessDefinitionQuery().deploymentId(deployment.getId()).singleResult();
		return pd;
	}

	@Override
	public ProcessDefinition createDeployment(WSBaseService service, File file) throws WSBusinessException {
		LOG.debug("createDeployment(service={}, file={})", service, file);
		init(service);
		Authentication.setAuthenticatedUserId(service.getProject().getUzivJmeno());
		ActivitiBaseServices.setCurrent(service);
		InputStream is = null;
		try {
			try {
				is = new FileInputStream(file);
				RepositoryService repositoryService = processEngine.getRepositoryService();

				// The file name becomes the resource name, and the engine treats a resource as
				// BPMN only by its name suffix, which is why a wrongly named file deploys but
				// yields no definition.
				String resource = file.getName();
				Deployment deployment = repositoryService.createDeployment()
						.addInputStream(resource, is)
						.deploy();
				ProcessDefinition pd = repositoryService.createProcessDefinitionQuery().deploymentId(deployment.getId()).singleResult();
				// Deployment succeeded but produced no definition; the localized message is looked
				// up by key, with the built-in text as fallback.
				if (pd == null) {
					String error = service.getMasterVoBL().getMessage("processDefinitionNotFound", "Načtenou definici procesu nelze vyhledat. Soubor s definicí možná jen nemá příponu \".bpmn20.xml\".");
					throw new WSBusinessException(error);
				}
				return pd;
			} catch (ActivitiException ex) {
				// The text shown is the cause's message when there is a cause, else the
				// exception's own message.
				String message = service.getMasterVoBL().getMessage("processDefinitionNotLoaded", "Definici procesu se nepodařilo načíst: %p", ex.getCause() != null ? ex.getCause().getLocalizedMessage() : ex.getLocalizedMessage());
				// For malformed XML the parse error sits two causes deep; its message is appended
				// after a blank line so the parser's own detail is shown too.
				if (ex.getCause() != null && ex.getCause().getCause() != null && ex.getCause().getCause() instanceof SAXParseException) {
					message += "\n\n" + ex.getCause().getCause().getLocalizedMessage();
				}
				throw new WSBusinessException(message, ex);
			} catch (FileNotFoundException ex) {
				String message = service.getMasterVoBL().getMessage("processDefinitionNotOpened", "Definici procesu se nepodařilo otevřít.");
				throw new WSBusinessException(message, ex);
			} finally {
				// The inner finally closes the stream before the outer one clears the current
				// service; a failed close is ignored.
				if (is != null) {
					try {
						is.close();
					} catch (IOException ex) {
					}
				}
			}
		} finally {
			ActivitiBaseServices.clear();
		}
	}

	@Override
	public ProcessInstance startProcess(WSBaseService service, String processId) {
		LOG.debug("startProcess(service={}, processId={})", service, processId);
		init(service);
		Authentication.setAuthenticatedUserId(service.getProject().getUzivJmeno());
		ActivitiBaseServices.setCurrent(service);
		try {
			// The definition is found by key, so the newest deployed version is started; any
			// Throwable, Errors included, comes back as WorkflowException.
			return runtimeService.startProcessInstanceByKey(processId);
		} catch (Throwable t) {
			throw new WorkflowException(t);
		} finally {
			ActivitiBaseServices.clear();
		}
	}

	@Override
	public ProcessInstance startProcess(WSBaseService service, String processId, String businessKey) {
		LOG.debug("startProcess(service={}, processId={}, businessKey={})", service, processId, businessKey);
		init(service);
		Authentication.setAuthenticatedUserId(service.getProject().getUzivJmeno());
		ActivitiBaseServices.setCurrent(service);
		try {
			return runtimeService.startProcessInstanceByKey(processId, businessKey);
		} catch (Throwable t) {
			throw new WorkflowException(t);
		} finally {
			ActivitiBaseServices.clear();
		}
	}

	@Override
	public ProcessInstance startProcess(WSBaseService service, String processId, Map<String, Object> variables) {
		LOG.debug("startProcess(service={}, processId={}, variables={})", service, processId, variables);
		init(service);
		Authentication.setAuthenticatedUserId(service.getProject().getUzivJmeno());
		ActivitiBaseServices.setCurrent(service);
		try {
			return runtimeService.startProcessInstanceByKey(processId, variables);
		} catch (Throwable t) {
			throw new WorkflowException(t);
		} finally {
			ActivitiBaseServices.clear();
		}
	}

	@Override
	public ProcessInstance startProcess(WSBaseService service, String processId, String businessKey, Map<String, Object> variables) {
		LOG.debug("startProcess(service={}, processId={}, businessKey={}, variables={})", service, processId, businessKey, variables);
		init(service);
		Authentication.setAuthenticatedUserId(service.getProject().getUzivJmeno());
		ActivitiBaseServices.setCurrent(service);
		try {
			return runtimeService.startProcessInstanceByKey(processId, businessKey, variables);
		} catch (Throwable t) {
			throw new WorkflowException(t);
		} finally {
			ActivitiBaseServices.clear();
		}
	}

	@Override
	public ProcessInstance startProcess(WSBaseService service, String processId, String variableName, WSValueObject vo) {
		// Passes null variables, so the five-argument overload creates the map.
		return startProcess(service, processId, variableName, vo, null);
	}

	@Override
	public ProcessInstance startProcess(WSBaseService service, String processId, WSValueObjectBL voBL, WSValueObject vo) {
		// The variable is named by voBL's simple name, the same name signalProcess and
		// messageProcess query by.
		return startProcess(service, processId, voBL.getVoSimpleName(), vo);
	}

	@Override
	public ProcessInstance startProcess(WSBaseService service, String processId, WSValueObjectBL voBL, WSValueObject vo, Map<String, Object> variables) {
		return startProcess(service, processId, voBL.getVoSimpleName(), vo, variables);
	}

	public ProcessInstance startProcess(WSBaseService service, String processId, String variableName, WSValueObject vo, Map<String, Object> variables) {
		LOG.debug("startProcess(service={}, processId={}, variableName={}, vo={}, variables={})", service, processId, variableName, vo, variables);
		init(service);
		Authentication.setAuthenticatedUserId(service.getProject().getUzivJmeno());
		ActivitiBaseServices.setCurrent(service);
		try {
			// A caller's map is used as is, so the put below adds the object's id to it.
			if (variables == null) {
				variables = new HashMap<>();
			}
			// Example: variableName "X" and an object with id 42 give the entry X=42 as an
			// Integer, the type the later variableValueEquals queries pass; a null vo stores
			// X=null.
			variables.put(variableName, vo != null ? Integer.valueOf(vo.getId()) : null);
			return runtimeService.startProcessInstanceByKey(processId, variables);
		} catch (Throwable t) {
			throw new WorkflowException(t);
		} finally {
			ActivitiBaseServices.clear();
		}
	}

	/**
	 * Narrows the query to executions of the given instance before listing them.
	 */
	private List<Execution> list(ExecutionQuery query, ProcessInstance instance) {
		LOG.trace("list(query={}, instance={})", query, instance);
		return query.processInstanceId(instance.getProcessInstanceId()).list();
	}

	/**
	 * Same setup as the inline steps in the other methods; the caller must clear the current
	 * service in its own finally.
	 */
	private void initCurrentService(WSBaseService service) {
		LOG.trace("initCurrentService(service={})", service);
		init(service);
		Authentication.setAuthenticatedUserId(service.getProject().getUzivJmeno());
		ActivitiBaseServices.setCurrent(service);
	}

	@Override
	public void signalProcess(WSBaseService service, String signalId, WSValueObjectBL voBL, WSValueObject vo, Map<String, Object> variables) {
		LOG.debug("signalProcess(service={}, signalId={}, voBL={}, vo={}, variables={})", service, signalId, voBL, vo, variables);
		initCurrentService(service);
		try {
			String variableName = voBL.getVoSimpleName();
			// Converted the same way startProcess stores it, so the equality query matches those
			// instances.
			Integer voId = vo == null ? null : Integer.valueOf(vo.getId());
			// Every instance whose variable equals the id is visited, and within each one every
			// execution subscribed to the signal receives it; when nothing matches, nothing
			// happens and no error is raised.
			for (ProcessInstance instance : runtimeService.createProcessInstanceQuery().variableValueEquals(variableName, voId).list()) {
				for (Execution execution : list(runtimeService.createExecutionQuery().signalEventSubscriptionName(signalId), instance)) {
					// A null variables map becomes a new empty map on each delivery.
					runtimeService.signalEventReceived(signalId, execution.getId(), Optional.ofNullable(variables).orElseGet(HashMap::new));
				}
			}
		} catch (Throwable t) {
			throw new WorkflowException(t);
		} finally {
			ActivitiBaseServices.clear();
		}
	}

	@Override
	public void messageProcess(WSBaseService service, String messageId, WSValueObjectBL voBL, WSValueObject vo, Map<String, Object> variables) {
		LOG.debug("messageProcess(service={}, messageId={}, voBL={}, vo={}, variables={})", service, messageId, voBL, vo, variables);
		initCurrentService(service);
		try {
			String variableName = voBL.getVoSimpleName();
			Integer voId = vo == null ? null : Integer.valueOf(vo.getId());
			// Same lookup as signalProcess, but executions are matched by message subscription
			// name.
			for (ProcessInstance instance : runtimeService.createProcessInstanceQuery().variableValueEquals(variableName, voId).list()) {
				for (Execution execution : list(runtimeService.createExecutionQuery().messageEventSubscriptionName(messageId), instance)) {
					runtimeService.messageEventReceived(messageId, execution.getId(), Optional.ofNullable(variables).orElseGet(HashMap::new));
				}
			}
		} catch (Throwable t) {
			throw new WorkflowException(t);
		} finally {
			ActivitiBaseServices.clear();
		}
	}

	/**
	 * Concatenates the per-entry results in the collection's order; an empty collection gives an
	 * empty list, and a task matching several entries appears once for each.
	 */
	public List<org.activiti.engine.task.Task> findAssignedTasks(WSBaseService service, Collection<Uzivatel> uzivs, String variableName, WSValueObject vo) {
		List<org.activiti.engine.task.Task> tasks = new ArrayList<>();
		for (Uzivatel uzi : uzivs) {
			tasks.addAll(findAssignedTasks(service, uzi, variableName, vo));
		}
		return tasks;
	}

	@Override
	public List<org.activiti.engine.task.Task> findAssignedTasks(WSBaseService service, Uzivatel uziv, String variableName, WSValueObject vo) {
		LOG.debug("findAssignedTasks(service={}, uziv={}, variableName={}, vo={})", service, uziv, variableName, vo);
		init(service);
		Authentication.setAuthenticatedUserId(service.getProject().getUzivJmeno());
		ActivitiBaseServices.setCurrent(service);
		try {
			TaskService taskService = processEngine.getTaskService();

			TaskQuery query = taskService.createTaskQuery();

			// Matches tasks whose assignee equals getKod, the value assignTask stores.
			query = query.taskAssignee(uziv.getKod());
			// vo must not be null here; otherwise the NullPointerException comes back wrapped in
			// WorkflowException.
			List<org.activiti.engine.task.Task> tasks = query.processVariableValueEquals(variableName, vo.getId())
					.orderByDueDate()
					.orderByTaskCreateTime()
					.desc()
					.list();
			return tasks;
		} catch (Throwable t) {
			throw new WorkflowException(t);
		} finally {
			ActivitiBaseServices.clear();
		}
	}

	/**
	 * Same concatenation as the assigned-task variant, over candidate tasks.
	 */
	public List<org.activiti.engine.task.Task> findTasks(WSBaseService service, Collection<Uzivatel> uzivs, String variableName, WSValueObject vo) {
		List<org.activiti.engine.task.Task> tasks = new ArrayList<>();
		for (Uzivatel uzi : uzivs) {
			tasks.addAll(findTasks(service, uzi, variableName, vo));
		}
		return tasks;
	}

	@Override
	public List<org.activiti.engine.task.Task> findTasks(WSBaseService service, Uzivatel uziv, String variableName, WSValueObject vo) {
		LOG.debug("findTasks(service={}, uziv={}, variableName={}, vo={})", service, uziv, variableName, vo);
		init(service);
		Authentication.setAuthenticatedUserId(service.getProject().getUzivJmeno());
		ActivitiBaseServices.setCurrent(service);
		try {
			TaskService taskService = processEngine.getTaskService();

			TaskQuery query = taskService.createTaskQuery();

			// Matches tasks this code is a candidate for, rather than the current assignee.
			query = query.taskCandidateUser(uziv.getKod());
			List<org.activiti.engine.task.Task> tasks = query.processVariableValueEquals(variableName, vo.getId())
					.orderByDueDate()
					.orderByTaskCreateTime()
					.desc()
					.list();
			return tasks;
		} catch (Throwable t) {
			throw new WorkflowException(t);
		} finally {
			ActivitiBaseServices.clear();
		}
	}

	@Override
	public void claimTask(WSBaseService service, org.activiti.engine.task.Task task) {
		LOG.debug("claimTask(service={}, task={})", service, task);
		Authentication.setAuthenticatedUserId(service.getProject().getUzivJmeno());
		ActivitiBaseServices.setCurrent(service);
		try {
			TaskService taskService = processEngine.getTaskService();

			// Claims for the project's getUzivJmeno, not a getKod; the engine rejects a task
			// already claimed by someone else, and that error is wrapped in WorkflowException.
			taskService.claim(task.getId(), service.getProject().getUzivJmeno());
		} catch (Throwable t) {
			throw new WorkflowException(t);
		} finally {
			ActivitiBaseServices.clear();
		}
	}

	@Override
	public void completeTask(WSBaseService service, org.activiti.engine.task.Task task) {
		LOG.debug("completeTask(service={}, task={})", service, task);
		init(service);
		Authentication.setAuthenticatedUserId(service.getProject().getUzivJmeno());
		ActivitiBaseServices.setCurrent(service);
		try {
			TaskService taskService = processEngine.getTaskService();

			// Completing continues the process past this task, inside the same call.
			taskService.complete(task.getId());
		} catch (Throwable t) {
			throw new WorkflowException(t);
		} finally {
			ActivitiBaseServices.clear();
		}
	}

	@Override
	public void unclaimTask(WSBaseService service, org.activiti.engine.task.Task task) {
		LOG.debug("unclaimTask(service={}, task={})", service, task);
		Authentication.setAuthenticatedUserId(service.getProject().getUzivJmeno());
		ActivitiBaseServices.setCurrent(service);
		try {
			TaskService taskService = processEngine.getTaskService();

			// Claiming with a null user clears the assignee, which releases the task.
			taskService.claim(task.getId(), null);
		} catch (Throwable t) {
			throw new WorkflowException(t);
		} finally {
			ActivitiBaseServices.clear();
		}
	}

	@Override
	public void assignTask(WSBaseService service, org.activiti.engine.task.Task task, String username) {
		LOG.debug("assignTask(service={}, task={}, username={})", service, task, username);
		Authentication.setAuthenticatedUserId(service.getProject().getUzivJmeno());
		ActivitiBaseServices.setCurrent(service);
		try {
			// The name is checked against the lookup by code first, so an unknown name throws
			// before the task is changed; whichever catch takes that exception wraps it in
			// WorkflowException.
			WSValueObjectBL voBL = service.getVoBL(UctoFormConstants.CIS_OSOBY_ID);
			Uzivatel uzivatel = (Uzivatel) voBL.findByCode(username);
			if (uzivatel == null) {
				throw new WSObjectNotFoundException(username, voBL.getVoClassName(), "userNotFound", "User not found");
			}
			TaskService taskService = processEngine.getTaskService();

			// The stored assignee is the found object's getKod, so findAssignedTasks with the same
			// object finds the task.
			taskService.setAssignee(task.getId(), uzivatel.getKod());
		} catch (WSDaoException e) {
			throw new WorkflowException(e);
		} catch (Throwable t) {
			throw new WorkflowException(t);
		} finally {
			ActivitiBaseServices.clear();
		}
	}

	@Override
	public void completeTask(WSBaseService service, org.activiti.engine.task.Task task, Map<String, Object> variables) {
		LOG.debug("completeTask(service={}, task={}, variables={})", service, task, variables);
		init(service);
		Authentication.setAuthenticatedUserId(service.getProject().getUzivJmeno());
		ActivitiBaseServices.setCurrent(service);
		try {
			TaskService taskService = processEngine.getTaskService();

			taskService.complete(task.getId(), variables);
		} catch (Throwable t) {
			throw new WorkflowException(t);
		} finally {
			ActivitiBaseServices.clear();
		}
	}

	@Override
	public void commentTask(WSBaseService service, org.activiti.engine.task.Task task, String message) {
		LOG.debug("commentTask(service={}, task={}, message={})", service, task, message);
		Authentication.setAuthenticatedUserId(service.getProject().getUzivJmeno());
		ActivitiBaseServices.setCurrent(service);
		try {
			TaskService taskService = processEngine.getTaskService();

			String processInstanceId = task.getProcessInstanceId();
			// The comment is linked to both the task and its process instance; the engine records
			// the authenticated user set above as its author.
			taskService.addComment(task.getId(), processInstanceId, message);
		} catch (Throwable t) {
			throw new WorkflowException(t);
		} finally {
			ActivitiBaseServices.clear();
		}
	}

	@Override
	public InputStream getProcessDiagram(WSBaseService service, String processId) {
		LOG.debug("getProcessDiagram(service={}, processId={})", service, processId);
		init(service);
		Authentication.setAuthenticatedUserId(service.getProject().getUzivJmeno());
		ActivitiBaseServices.setCurrent(service);
		try {
			RepositoryService repositoryService = processEngine.getRepositoryService();
			// processId is passed on as a process definition id, not a key; the engine returns
			// null when the definition has no diagram.
			return repositoryService.getProcessDiagram(processId);
		} catch (Throwable t) {
			throw new WorkflowException(t);
		} finally {
			ActivitiBaseServices.clear();
		}
	}
}
