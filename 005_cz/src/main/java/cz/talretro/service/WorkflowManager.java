/*
 * Contract for running Activiti workflows: getting the ProcessEngine, deploying process
 * definitions, starting instances, finding and moving user tasks, and sending signals or messages
 * to running processes. Every operation takes a WSBaseService as its first argument as call
 * context. The startProcess overloads differ only in which of business key, variable map,
 * WSValueObject and WSValueObjectBL the caller supplies.
 */
package cz.talretro.service;

import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.Uzivatel;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.activiti.engine.ProcessEngine;
import org.activiti.engine.repository.ProcessDefinition;
import org.activiti.engine.runtime.ProcessInstance;
import org.activiti.engine.task.Task;

public interface WorkflowManager {

	ProcessEngine getProcessEngine(WSBaseService baseService);

	void ensureStart(WSBaseService baseService);

	void dispose();

	void initExt(WSBaseService baseService);

	/**
	 * Deploys either from a resource name or from an uploaded file. Both forms return the
	 * resulting ProcessDefinition and report failure through WSBusinessException.
	 */
	ProcessDefinition createDeployment(WSBaseService baseService, String resource)
			throws WSBusinessException;

	ProcessDefinition createDeployment(WSBaseService baseService, File fileToUpload)
			throws WSBusinessException;

	ProcessInstance startProcess(WSBaseService baseService, String processId);

	ProcessInstance startProcess(WSBaseService baseService, String processId,
			String businessKey);

	ProcessInstance startProcess(WSBaseService baseService, String processId,
			Map<String, Object> variableMap);

	ProcessInstance startProcess(WSBaseService baseService, String processId,
			String businessKey, Map<String, Object> variableMap);

	ProcessInstance startProcess(WSBaseService baseService, String processId,
			String businessKey, WSValueObject vo);

	ProcessInstance startProcess(WSBaseService baseService,
			String processId, WSValueObjectBL bl,
			WSValueObject vo);

	ProcessInstance startProcess(WSBaseService baseService, String processId,
			WSValueObjectBL bl, WSValueObject vo,
			Map<String, Object> variableMap);

	/**
	 * findAssignedTasks and findTasks take the same filter arguments: user, process definition key
	 * and a value object.
	 */
	List<Task> findAssignedTasks(WSBaseService baseService, Uzivatel user,
			String processDefinitionKey, WSValueObject vo);

	List<Task> findTasks(WSBaseService baseService,
			Uzivatel user, String processDefinitionKey, WSValueObject vo);

	/**
	 * claimTask, unclaimTask and assignTask change who holds a task. completeTask then advances
	 * the process, optionally passing variables.
	 */
	void unclaimTask(WSBaseService baseService, Task tsk);

	void claimTask(WSBaseService baseService, Task tsk);

	void assignTask(WSBaseService baseService, Task task, String userId);

	void completeTask(WSBaseService baseService, Task tsk);

	void completeTask(WSBaseService baseService, Task tsk,
			Map<String, Object> variables);

	void commentTask(WSBaseService baseService, Task tsk, String text);

	/**
	 * signalProcess and messageProcess mirror each other, addressing a BPMN signal or message by
	 * name with the same bl, value object and variables.
	 */
	void signalProcess(WSBaseService baseService, String signalName,
			WSValueObjectBL bl, WSValueObject valueObject,Map<String, Object> variables);

	void messageProcess(WSBaseService baseService, String messageName,
			WSValueObjectBL bl, WSValueObject valueObject,Map<String, Object> variables);

	InputStream getProcessDiagram(WSBaseService baseService, String processId);

}
