/*
 * Adjusts the generic XML export for contact-event records. It adds event columns to the summary
 * and adds the contact and person collections to full V2 output. It maps those collection names to
 * their business logic and narrows contact choices in edit info. For events tied to a workflow
 * task, it writes the live task and its variables in place of the stored property.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ApiHelper;
import cz.talretro.api.EditInfo;
import cz.talretro.api.ListParameters;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBeanAccessibility;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.activiti.ActivitiBaseServices;
import cz.talretro.service.adr.impl.AdrUdalostAbstractBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.AdrUdalostAbstract;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.xml.bind.DatatypeConverter;

import org.activiti.engine.TaskService;
import org.activiti.engine.task.Task;
import org.apache.commons.lang3.StringUtils;

public class AdrUdalostXmlExporter extends UctoXmlExporter {

	public AdrUdalostXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
		super(formId, project, relationHandler);
	}

	@Override
	protected List<String> createSummaryPropertyNamesList(WSValueObjectBL logika) {
		List<String> propertyList = super.createSummaryPropertyNamesList(logika);
		propertyList.add("zahajeni");
		propertyList.add("dokonceni");
		propertyList.add("predmet");
		propertyList.add("druhUdalK");
		propertyList.add("typAkt");
		propertyList.add("zodpPrac");
		return propertyList;
	}

	@Override
	public void modifyExportedPropertiesList(List<String> propertyList, ListParameters.Info info, WSValueObjectBL voBL) {
		// Collections are added only for full detail under API V2.
		if (info == ListParameters.Info.full && ApiHelper.isV2()) {
			//kolekci nepřidávat, pokud je událost zanořena právě do ní
			if (UctoFormConstants.ADR_KON_STD_ID != parentFormId) {
				propertyList.add("kontakty");
			}
			if (UctoFormConstants.CIS_OSOBY_ID != parentFormId) {
				propertyList.add("osoby");
			}
		}
	}

	@Override
	public WSValueObjectBLImpl getVoBLForSet(String propertyName, WSValueObjectBL masterVoBL) {
		if ("osoby".equals(propertyName)) {
			return (WSValueObjectBLImpl) masterVoBL.getVoBL(UctoFormConstants.CIS_OSOBY_ID);
		} else if ("kontakty".equals(propertyName)) {
			return (WSValueObjectBLImpl) masterVoBL.getVoBL(UctoFormConstants.ADR_KON_STD_ID);
		}
		return null;
	}

	/**
	 * Default ordering uses zahajeni, then dokonceni, then termin.
	 */
	public IOrder[] getDefaultOrders() throws WSBusinessException {
		return new IOrder[] {new WSOrder("zahajeni", false), new WSOrder("dokonceni", false), new WSOrder("termin", false)};
	}

	@Override
	protected void modifyEditInfo(EditInfo editInfo, String propertyName, WSBeanAccessibility accessibility,
								  WSValSetting valSetting, WSValueObjectBL voBL, WSValueObject valueObject,
								  Object propertyValue) throws WSBusinessException {
		super.modifyEditInfo(editInfo, propertyName, accessibility, valSetting, voBL, valueObject, propertyValue);

		// Contact edit info is narrowed only under V2, by the filter the event logic builds for
		// this event.
		if ("kontakt".equals(propertyName)) {
			if (!ApiHelper.isV2()) return;

			AdrUdalostAbstractBLImpl udalostBL = (AdrUdalostAbstractBLImpl) voBL;
			WSFilters.WSFilter filterKontakty = udalostBL.filterKontakty((AdrUdalostAbstract) valueObject);
			modifyEditInfoByFilter(editInfo, filterKontakty);
		}
	}

	@Override
	protected void writePropertyValue(DataWriter writer, String propertyName, String text, String note, String ref,
									  Integer internalId, EditInfo data, WSValueObject valueObject, Map<String, Object> extraAttrs,
									  WSValueObjectBL voBL) throws IOException, WSBusinessException {

		// Only workflow events whose path is included take this branch; every other case falls
		// through to the superclass output.
		if ("actRuTask".equals(propertyName)) {
			Object druhUdalK = valueObject.getValue("druhUdalK");
			if ("druhUdal.workflow".equals(druhUdalK)) {				//jen u události navázané na task v modulu Workflow
				if (writer.matchesPathToInclude(propertyName)) {
					String actRuTaskId = Objects.toString(valueObject.getValue("actRuTask"), "");
					if (StringUtils.isNotEmpty(actRuTaskId)) {
						// The base service is set as current before the process engine is used and
						// cleared in finally, so it does not stay set if the query throws.
						ActivitiBaseServices.setCurrent(voBL.getBaseService());
						try {
							TaskService ts = ((UctoProject) voBL.getProject()).getWorkflowManager().getProcessEngine(voBL.getBaseService()).getTaskService();
							// A missing task yields null, and the object is then written with the
							// task variables only.
							Task task = ts.createTaskQuery().taskId(actRuTaskId).singleResult();
							writer.startArray(propertyName, null);
							writer.startObject("workflowTask");
							if (task != null) {
								if (task.getAssignee() != null) {
									writer.value("assignee", task.getAssignee());
								}
								// Dates are written as XML dateTime strings.
								Calendar cal = Calendar.getInstance();
								cal.setTime(task.getCreateTime());
								writer.value("createTime", DatatypeConverter.printDateTime(cal));
								if (task.getDelegationState() != null) { //DelegationState object specifying the delegation state: pending or resolved.
									writer.value("delegationState", task.getDelegationState());
								}
								if (task.getDescription() != null) {
									writer.value("description", task.getDescription().trim());
								}
								if (task.getDueDate() != null) {
									cal = Calendar.getInstance();
									cal.setTime(task.getDueDate());
									writer.value("dueDate", DatatypeConverter.printDateTime(cal));
								}
								writer.value("executionId", task.getExecutionId());
								writer.value("id", task.getId());
								writer.value("name", task.getName());
								if (task.getOwner() != null) { //Owner of the task. The owner is typically the one who delegated a task to someone or the one who claimed the task
									writer.value("owner", task.getOwner());
								}
								if (task.getParentTaskId() != null) {
									writer.value("parentTaskId", task.getParentTaskId());
								}
								writer.value("priority", task.getPriority());
							}
							//vypsat variables tasku
							for (Map.Entry<String, Object> e : ts.getVariables(actRuTaskId).entrySet()) {
								writer.value(e.getKey(), e.getValue());
							}

							writer.endObject();
							writer.endArray();
						} finally {
							ActivitiBaseServices.clear();
						}
					}
					// Returning here skips the superclass output even when the task id is empty
					// and nothing was written.
					return;
				}
			}
		}
		super.writePropertyValue(writer, propertyName, text, note, ref, internalId, data, valueObject, extraAttrs, voBL);
	}
}
