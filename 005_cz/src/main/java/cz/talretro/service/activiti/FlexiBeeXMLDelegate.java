/*
 * Activiti service task that imports the XML given by the xml field expression into the evidence
 * type of the current thread's master BL, optionally into an existing object, then saves, flushes
 * and may store result ids and error state in process variables. Field expressions are injected
 * through the setters and evaluated against the execution; a blank variable name counts as not
 * set. The static getErrorMessage is shared with FlexiBeeExpression.importXml.
 */
package cz.talretro.service.activiti;

import cz.talretro.AppConstants;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.UctoImportLicenseCompliance;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.ImporterFactory;
import cz.talretro.vo.WSValueObject;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.activiti.engine.ActivitiException;
import org.activiti.engine.delegate.DelegateExecution;
import org.activiti.engine.delegate.Expression;
import org.activiti.engine.delegate.JavaDelegate;
import org.apache.commons.lang3.StringUtils;

public class FlexiBeeXMLDelegate implements JavaDelegate {
	private Expression xml;
	private Expression object;
	private Expression idsVar;
	private Expression errorVar;
	private Expression errorMessageVar;

	@Override
	public void execute(DelegateExecution execution) throws Exception {
  	try {			
			String xmlStr = (String)xml.getValue(execution);
			Object obj = null;
			// The optional object expression must evaluate to a WSValueObject; it becomes the
			// target object of the import.
			if (object != null) {
				obj = object.getValue(execution);		
				if (!(obj instanceof WSValueObject)) {
					throw new ActivitiException("Object parametr of flexibee-xml must be type of "+AppConstants.getApplicationTitle()+" object");
				}
			}		
			
			WSBaseService service = ActivitiBaseServices.getCurrent();
			WSValueObjectBL voBL = service.getMasterVoBL();
			
			 XmlImporter importer = null;
			 try {
				importer = ImporterFactory.createXmlImporterByEvidenceTypeOf(voBL);
				WSValueObject vo = (WSValueObject) obj;
				Set<ImportSaver.ItemForPersister> obps = importer.importXml(new StringReader(xmlStr), vo);
				
				List<String> errorList = importer.getErrorList();				
				
				// With errorVar set, errors are only recorded, as a Boolean plus the joined
				// message when errorMessageVar is also set, and the import is still saved; without
				// errorVar any error aborts before saving.
				if (getVariableName(execution, errorVar) != null) {
					execution.setVariable(getVariableName(execution, errorVar), !errorList.isEmpty());
					if (getVariableName(execution, errorMessageVar) != null) {
						execution.setVariable(getVariableName(execution, errorMessageVar), getErrorMessage(errorList));
					}
				} else if (!errorList.isEmpty()) {					
					throw new WSBusinessRTException(getErrorMessage(errorList));
				}
				
				ImportSaver saver = new ImportSaver((WSValueObjectBLImpl)voBL, new UctoImportLicenseCompliance());
				saver.saveVoList(new ArrayList<ImportSaver.ItemForPersister>(obps));
				// A target object passed in is explicitly updated in the session before the flush
				// so its changes are written as well.
				if (vo != null) {
					voBL.getDao().getSessionManager().currentSession().update(vo);
				}
				voBL.getDao().getSessionManager().currentSession().flush();
				
				// Ids are gathered, in the set's iteration order, only when idsVar names a
				// variable.
				if (getVariableName(execution, idsVar) != null) {
					List<Integer> ids = new ArrayList<Integer>(obps.size());
					for(ImportSaver.ItemForPersister p : obps) {
						ids.add(p.getValueObject().getId());
					}
					execution.setVariable(getVariableName(execution, idsVar), ids);
				}
			} finally {
				if (importer != null) importer.dispose();
			}
		} catch (WSBusinessException e) {
			throw new RuntimeException(e);
		}	
	}
	
	/**
	 * Evaluates the expression to a variable name; a null expression and a blank result such as "
	 * " both give null.
	 */
	private String getVariableName(DelegateExecution execution, Expression expression) {
		String varName = expression != null ? (String) expression.getValue(execution) : null;
		return StringUtils.isNotBlank(varName) ? varName : null;
	}
	
	/**
	 * Joins messages with newlines and trims the whole result, so ["a", "b"] gives "a\nb" and an
	 * empty list gives an empty string; leading space of the first message and trailing space of
	 * the last are trimmed too.
	 */
	public static String getErrorMessage(List<String> errorList) {
		StringBuilder sb = new StringBuilder();
		for(String msg : errorList) {
			sb.append(msg).append("\n");
		}
		return sb.toString().trim();
	}
	
	public Expression getXml() {
		return xml;
	}

	public void setXml(Expression xml) {
		this.xml = xml;
	}

	public Expression getObject() {
		return object;
	}

	public void setObject(Expression object) {
		this.object = object;
	}	
	
	public Expression getErrorVar() {
		return errorVar;
	}

	public void setErrorVar(Expression errorVar) {
		this.errorVar = errorVar;
	}

	public Expression getErrorMessageVar() {
		return errorMessageVar;
	}

	public void setErrorMessageVar(Expression errorMessageVar) {
		this.errorMessageVar = errorMessageVar;
	}
}
