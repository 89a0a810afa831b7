/*
 * Holds the data-side state behind a form pane: a service for the form's data, a component data
 * controller built on that service, and create/update/delete mode flags. Each constructor sets the
 * owner form and service first, then builds the component controller from that service, then
 * copies the permitted modes from the form info. Privilege checks ask the project reached through
 * the master VO BL, keyed by that BL's form id, and answer false when either is missing. dispose
 * releases the component controller before closing the service.
 */
package cz.talretro.uiswing.form;

import cz.talretro.WSProject;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSValComponentAPI;
import cz.talretro.vo.WSValueObject;

import java.beans.PropertyChangeListener;
import java.util.Iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSBaseFormController {

	protected static final Logger LOG = LoggerFactory.getLogger(WSBaseFormController.class);

    private WSFormInfo formInfo;

    private WSFormPane ownerForm;

    private WSBaseService service;

    private WSCompDataControllerImpl compCtrl;

    private boolean createModeEnabled;

    private boolean updateModeEnabled;

    private boolean deleteModeEnabled;

    private boolean bInserting;

    /**
     * Creates a new service for this form's id from the given session manager and project.
     */
    public WSBaseFormController(WSFormPane ownerForm, WSFormInfo formInfo, WSSessionManager sm, WSProject project) {
        this.ownerForm = ownerForm;
        this.service = new WSBaseService(formInfo.getId(),sm, project);
        // Must follow the service assignment, because createCompController passes this.service;
        // swapped, the controller would get null.
        this.compCtrl = createCompController();
        init(formInfo);
    }

    /**
     * If the form ids differ (e.g. form 7 on a master BL of form 3), a new service reuses the
     * master's session manager and project; if they match, the service wraps the master BL itself.
     */
    public WSBaseFormController(WSFormPane ownerForm, WSFormInfo formInfo, WSValueObjectBL masterVoBL) {
        if (formInfo.getId() != masterVoBL.getFormInfo().getId()) {
            this.ownerForm = ownerForm;
            this.service = new WSBaseService(formInfo.getId(), masterVoBL.getDao().getSessionManager(), masterVoBL.getProject());
            this.compCtrl = createCompController();
            init(formInfo);
        } else {
            this.ownerForm = ownerForm;
            this.service = new WSBaseService(masterVoBL);
            this.compCtrl = createCompController();
            init(formInfo);
		}
    }

    /**
     * Mode flags start at exactly what the form info permits; the setters can only narrow them or
     * restore them within those limits.
     */
    private void init(WSFormInfo formInfo) {
        this.formInfo=formInfo;
        this.createModeEnabled=formInfo.isCreateable();
        this.updateModeEnabled=formInfo.isEditable();
        this.deleteModeEnabled=formInfo.isDeleteable();
    }

	/**
	 * The component controller is disposed while the service it was built on is still open.
	 */
	public void dispose() {
		compCtrl.dispose();
		service.close();
	}

	/**
	 * Called from the constructor before init, so an override sees formInfo still null and the
	 * mode flags unset, and a subclass's own fields are not initialised yet.
	 */
	protected WSCompDataControllerImpl createCompController() {
        return new WSCompDataControllerImpl(ownerForm, this.service);
    }

    public WSFormPane getOwnerForm() {
        return ownerForm;
    }

    public WSProject getProject() {
        return service.getProject();
    }
    
    public WSValueObjectBL getMasterVoBL() {
        return service.getMasterVoBL();
    }

    public WSBaseService getService() {
        return service;
    }

    public WSCompDataControllerImpl getComponentsController() {
        return compCtrl;
    }

    // Modes
    public final boolean isCreateModeEnabled() {
        return createModeEnabled;
    }

    public final void setCreateModeEnabled(boolean enabled) {
    	// Enabling is rejected with IllegalArgumentException when the form info forbids it;
    	// disabling is always accepted.
    	if (enabled && !formInfo.isCreateable()) {
    		throw new IllegalArgumentException("Create mode cannot be enabled for this table (form#" + formInfo.getId() + ")");
    	} else if (enabled!=createModeEnabled){
            createModeEnabled = enabled;
        }
    }

    public final boolean isUpdateModeEnabled() {
        return updateModeEnabled;
    }

    public final void setUpdateModeEnabled(boolean enabled) {
		if (enabled && !formInfo.isEditable()) {
			throw new IllegalArgumentException("Update mode cannot be enabled for this table (form#" + formInfo.getId() + ")");
		} else if (enabled!=updateModeEnabled){
            updateModeEnabled = enabled;
        }
    }

    public final boolean isDeleteModeEnabled() {
        return deleteModeEnabled;
    }

    public final void setDeleteModeEnabled(boolean enabled) {
		if (enabled && !formInfo.isDeleteable()) {
			throw new IllegalArgumentException("Delete mode cannot be enabled for this table (form#" + formInfo.getId() + ")");
		} else if (enabled!=deleteModeEnabled){
            deleteModeEnabled = enabled;
        }
    }

    public final boolean hasCreatePrivilege() {
        boolean privilege = false;
        // Uses the master BL's form id, which in the wrapping constructor case is the same form as
        // formInfo.
        WSValueObjectBL voBL = getMasterVoBL();
        if (voBL!=null && voBL.getProject()!=null) {
            WSProject p = voBL.getProject();
            privilege = p.hasCreatePrivilege(voBL.getFormInfo().getId());
        }
        return privilege;
    }

    public final boolean hasUpdatePrivilege(WSValueObject vo) {
        boolean privilege = false;
        WSValueObjectBL voBL = getMasterVoBL();
        if (voBL!=null && voBL.getProject()!=null) {
            WSProject p = voBL.getProject();
            privilege = p.hasUpdatePrivilege(voBL.getFormInfo().getId(), vo);
        }
        return privilege;
    }

    public final boolean hasDeletePrivilege(WSValueObject vo) {
        boolean privilege = false;
        WSValueObjectBL voBL = getMasterVoBL();
        if (voBL!=null && voBL.getProject()!=null) {
            WSProject p = voBL.getProject();
            privilege = p.hasDeletePrivilege(voBL.getFormInfo().getId(), vo);
        }
        return privilege;
    }

    public final boolean hasEditablePrivilege(WSValueObject vo, String propertyName) {
        boolean privilege = false;
        WSValueObjectBL voBL = getMasterVoBL();
        if (voBL!=null && voBL.getProject()!=null) {
            WSProject p = voBL.getProject();
            // The inserting flag is passed on, so a property's editability may differ between a
            // new VO and an existing one.
            privilege = p.hasEditablePrivilege(voBL.getFormInfo().getId(), vo, propertyName, this.isInsertingMode());
        }
        return privilege;
    }

    /**
     * Asks for every property of the given bean and pushes each one's editability into the
     * component controller, one property at a time.
     */
    protected final void refreshComponentsPrivileges(String beanName, WSValueObject vo) {
        Iterator<String> itr = java.util.Arrays.asList(compCtrl.getProperties(beanName)).iterator();
        while (itr.hasNext()) {
            String propertyName = itr.next();
            boolean editable = hasEditablePrivilege(vo, propertyName);
            compCtrl.setPropertyEditPrivilege(beanName, propertyName, editable);
        }
    }



    /**
     * Inserting mode
     */

    public boolean isInsertingMode() {
    	// False until setInsertingMode is called; it affects only the editability checks in this
    	// class.
    	return this.bInserting;
    }

    public void setInsertingMode(boolean b) {
    	this.bInserting=b;
    }
    
    /**
     * CompControler koridor
     */

    public final void postInitComponent(WSValComponentAPI c, WSLabel lb, String beanName, String propName, int formId) {
        // Same as the full overload with no property change listener.
        postInitComponent(c,lb,beanName, propName,  null, formId);
    }

    public void postInitComponent(WSValComponentAPI c, WSLabel lb, String beanName, String propName,  PropertyChangeListener listener, int formId) {
        compCtrl.postInitComponent(c,lb,beanName, propName, listener, formId);        
    }

    /**
     * Returns whatever the component controller reports after forcing data loading for all its
     * components.
     */
    public boolean forceComponentsDataLoading(){
        return compCtrl.forceAllDataLoading();
    }

}
