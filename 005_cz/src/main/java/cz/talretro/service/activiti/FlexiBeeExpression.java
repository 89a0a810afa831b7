/*
 * Gives process expressions and scripts access to the application's data through the WSBaseService
 * at the top of ActivitiBaseServices for the calling thread, so that service must be pushed before
 * any method here that reads it is called. Query methods turn an evidence type name into its
 * master form id, fetch the matching BL from the service and wrap it in a QueryAdaptor or
 * OneAdaptor. objectQuery, object and varName link a process variable, named after the BL's
 * value-object simple name, to a stored record. The VariableScope given to the constructor is read
 * only by objectQuery.
 */
package cz.talretro.service.activiti;

import cz.talretro.AppConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.EvidenceTypeMapping;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.UctoImportLicenseCompliance;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.ImporterFactory;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSModulable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.Uzivatel;
import cz.talretro.wql.Wql;
import cz.talretro.wql.WqlParsingException;
import cz.talretro.wql.env.WqlEnvironment;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.activiti.engine.delegate.VariableScope;

public class FlexiBeeExpression {
	private VariableScope scope;
	
	/**
	 * Zda je aktualne kod spusten v kontextu klienta.
	 */
	public static boolean isDesktop = true;
	
	public FlexiBeeExpression(VariableScope scope) {
		this.scope = scope;
	}
	
	/**
	 * Imports the XML into the evidence type of the current service's master BL with no target
	 * object, rejects the whole import if the importer reports any error, saves the results,
	 * flushes the session and returns the ids of the saved objects in the iteration order of the
	 * importer's set.
	 */
	public List<Integer> importXml(String xml) {
		try {
			WSBaseService service = ActivitiBaseServices.getCurrent();
			WSValueObjectBL voBL = service.getMasterVoBL();		
			 XmlImporter importer = null;
			 try {
				importer = ImporterFactory.createXmlImporterByEvidenceTypeOf(voBL);
				Set<ImportSaver.ItemForPersister> obps = importer.importXml(new StringReader(xml), null);//nelze importovat objekt
				List<String> errorList = importer.getErrorList();				
				if (!errorList.isEmpty()) {
					// Nothing is saved when errors exist; the messages are joined one per line by
					// FlexiBeeXMLDelegate.getErrorMessage.
					throw new WSBusinessRTException(FlexiBeeXMLDelegate.getErrorMessage(errorList));
				}
				ImportSaver saver = new ImportSaver((WSValueObjectBLImpl)voBL, new UctoImportLicenseCompliance());
				saver.saveVoList(new ArrayList<ImportSaver.ItemForPersister>(obps));
				
				voBL.getDao().getSessionManager().currentSession().flush();
				
				List<Integer> ids = new ArrayList<Integer>(obps.size());
				for(ImportSaver.ItemForPersister p : obps) {
					ids.add(p.getValueObject().getId());
				}
				return ids;
			} finally {
				// dispose runs on success and on every exception, including the one thrown above
				// for import errors.
				if (importer != null) importer.dispose();
			}
		} catch (WSBusinessException e) {
			// Checked business exceptions are rethrown unchecked, so the method declares no
			// checked exception.
			throw new RuntimeException(e);
		}
	}
	
	public void openDialog(String url, boolean useAuthSessionId) {
		// The provider is a static slot that stays null unless installed through
		// OpenDialogProvider.setOpenDialogProvider.
		if (OpenDialogProvider.getProvider() == null) {
			throw new RuntimeException("This feature is enabled only in GUI Desktop Client");
		}
		// The company key of the current project is passed to the provider along with the URL and
		// the session flag.
		String companyId = ActivitiBaseServices.getCurrent().getProject().getCompanyKey();
		OpenDialogProvider.getProvider().openDialog(companyId, url, useAuthSessionId);
	}
	
	/**
	 * Builds a QueryAdaptor with no filter over the master BL of the named evidence type; the
	 * overload below parses a WQL string against that BL's environment instead.
	 */
	public QueryAdaptor query(String evidenceType) throws WqlParsingException, WSBusinessException {
		int formId = EvidenceTypeMapping.getMasterFormIdForTagName(evidenceType);
		WSValueObjectBL voBL = ActivitiBaseServices.getCurrent().getVoBL(formId);
		return new QueryAdaptor(voBL, null);
	}	
	
	public QueryAdaptor query(String evidenceType, String query) throws WqlParsingException, WSBusinessException {
		int formId = EvidenceTypeMapping.getMasterFormIdForTagName(evidenceType);
		WSValueObjectBL voBL = ActivitiBaseServices.getCurrent().getVoBL(formId);
		return new QueryAdaptor(voBL, Wql.toFilter(query, WqlEnvironment.from(voBL)));		
	}	

	/**
	 * @deprecated use query(String)
	 */
	@Deprecated
	public WSValueObject queryForOne(String evidenceType, String query) throws WqlParsingException, WSBusinessException {
		return query(evidenceType, query).one();
	}

	/**
	 * @deprecated use query(String)
	 */	
	@Deprecated
	public List queryForList(String evidenceType, String query) throws WqlParsingException, WSBusinessException {
		return query(evidenceType, query).list();
	}
	
	/**
	 * @deprecated use query(String)
	 */	
	@Deprecated
	public int queryForCount(String evidenceType, String query) throws WqlParsingException, WSBusinessException {
		return query(evidenceType, query).count();
	}
	
	/**
	 * @deprecated use query(String)
	 */	
	@Deprecated
	public double queryForSum(String evidenceType, String query, String propertyName) throws WqlParsingException, WSBusinessException {
		return query(evidenceType, query).sum(propertyName);
	}	
	
	/**
	 * Looks the code up in the CIS_OSOBY_ID form and casts the result to Uzivatel; DAO failures
	 * become RuntimeException.
	 */
	public Uzivatel user(String userName) {
		WSValueObjectBL voBL = ActivitiBaseServices.getCurrent().getVoBL(UctoFormConstants.CIS_OSOBY_ID);
		
		try {
			return (Uzivatel) voBL.findByCode(userName);
		} catch (WSDaoException e) {
			throw new RuntimeException(e);
		}		
	}
	
	public OneAdaptor userQuery(String userName) {
		WSValueObjectBL voBL = ActivitiBaseServices.getCurrent().getVoBL(UctoFormConstants.CIS_OSOBY_ID);
		
		try {
			Uzivatel uziv = (Uzivatel) voBL.findByCode(userName);
			// An unknown user yields null rather than an adaptor around null.
			if (uziv == null) return null;
			return new OneAdaptor(voBL, uziv);
		} catch (WSDaoException e) {
			throw new RuntimeException(e);
		}		
	}	
	
	public Object settings() {
		return ActivitiBaseServices.getCurrent().getProject().getNastaveniAPI();
	}
	
	/**
	 * The date is placed in a Calendar using the default time zone and locale before the project
	 * is asked for settings at that moment.
	 */
	public Object settingsForDate(Date dt) throws WSBusinessException {
		Calendar c = Calendar.getInstance();
		c.setTime(dt);
		
		return ActivitiBaseServices.getCurrent().getProject().getNastaveniAPI(c);
	}	

	public OneAdaptor wrapQuery(WSValueObject o) {
		if (o == null) {
			return null;
		}
		if (!(o instanceof WSValueObject)) {
			throw new RuntimeException("Object ("+o.getClass().getCanonicalName()+") is not "+AppConstants.getApplicationTitle()+" object");
		} else if (o instanceof WSModulable) {			
			Modul modul = new Modul(((WSModulable)o).getModul());
			int doklFID = WSValueObjectBLImpl.getPotentiallyWrongFormId(o.getVoClass(), modul.getKod());
			if (doklFID != 0) {
				WSValueObjectBL voBL = ActivitiBaseServices.getCurrent().getVoBL(doklFID);
				return new OneAdaptor(voBL, o);
			}					
		}
		
		// Falls back to the form registered for the object's class name; an unregistered class is
		// rejected.
		WSFormInfo formInfo = WSFormInfoSettings.getFormInfoByClassName(o.getClass().getCanonicalName());
		if (formInfo == null) {
			throw new RuntimeException("Object ("+o.getClass().getCanonicalName()+") is not "+AppConstants.getApplicationTitle()+" object");
		}
		
		WSValueObjectBL voBL = ActivitiBaseServices.getCurrent().getVoBL(formInfo.getId());

		return new OneAdaptor(voBL, o);
	}
	
	public OneAdaptor objectQuery(String name) {
		int formId = EvidenceTypeMapping.getMasterFormIdForTagName(name);
		// ROOT_ID is treated as an unknown evidence type, here and in varName.
		if (formId == WSBaseFormConstants.ROOT_ID) {
			throw new RuntimeException("Uknown evidenceType '"+name+"'");
		}
		WSValueObjectBL voBL = ActivitiBaseServices.getCurrent().getVoBL(formId);
		String varName = voBL.getVoSimpleName();
		// The process variable is named after the BL's value-object simple name and must hold the
		// primary key; its toString form is parsed, so both 42 and "42" find record 42, while a
		// non-numeric value throws NumberFormatException.
		Object value = scope.getVariable(varName);
		if (value == null) {
			return null;
		}
		try {
			WSValueObject o = voBL.findByPk(Integer.parseInt(value.toString()));
			if (o == null) return null;
			return new OneAdaptor(voBL, o);
		} catch (WSDaoException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Same lookup as objectQuery but returns the record itself, or null when the variable is unset
	 * or no record has that key.
	 */
	public WSValueObject object(String name) {
		OneAdaptor o = objectQuery(name);
		if (o == null) return null;
		return o.one();
	}

	/**
	 * Returns the process variable name that objectQuery reads for this evidence type.
	 */
	public String varName(String name) {
		int formId = EvidenceTypeMapping.getMasterFormIdForTagName(name);
		if (formId == WSBaseFormConstants.ROOT_ID) {
			throw new RuntimeException("Uknown evidenceType '"+name+"'");
		}
		WSValueObjectBL voBL = ActivitiBaseServices.getCurrent().getVoBL(formId);
		String varName = voBL.getVoSimpleName();
		return varName;
	}	
	
	/**
	 * Vraci informaci zda je aktualne kod spusten v desktop kontextu klienta.
	 */
	public boolean isDesktop() {
		return isDesktop;
	}
	
	/**
	 * Vraci informaci zda je aktualne kod spusten v serveru klienta.
	 */
	public boolean isServer() {
		// Simply the negation of the shared static flag.
		return !isDesktop();
	}	

}
