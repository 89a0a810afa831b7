/*
 * Tracks per-property visibility, enablement and editability for one value-object type on top of a
 * WSBeanAccessibility, using its WSValueObjectBL for property lists, activity, editability and
 * privilege checks. The accessor cannot be used until setVoAccessibility supplies the
 * accessibility object, which then seeds defaults through initDefaults and the initDefaultsExc
 * hook; every per-property getter and setter dereferences that object. The propertyChange methods
 * and refreshExpensiveProperties are empty hooks for subclasses. A set of expensive property names
 * lets subclasses mark a property and consume that mark once.
 */
package cz.talretro.service;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.vo.Standardable;
import cz.talretro.vo.WSValueObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSValueObjectAccessor<T extends WSValueObject> {
    private static final Logger LOG = LoggerFactory.getLogger(WSValueObjectAccessor.class);

    private Class<T> voClass;

    protected WSValueObjectBL<T> voBL;

    private WSBeanAccessibility voAcc;
	
	/**
	 * A plain flag with a getter and setter; nothing in this class reads it.
	 */
	private boolean initialization;

    private final Set<String> expensivePropertiesRefresh = new HashSet<>();
	
	/**
	 * voAcc starts as null, so isInitialized returns false until setVoAccessibility is called.
	 */
	public WSValueObjectAccessor(WSValueObjectBL<T> voBL) {
	    LOG.trace("{}(voBL={})", getClass().getSimpleName(), voBL);

        this.voClass = voBL.getVoClass();
		this.voBL = voBL;
		this.voAcc = null;
	}
     		
	/**
	 * Seeds defaults for every plain and one-to-many property at level 0, whereas the public
	 * setters pass 1. Collection properties are forced visible and enabled. A property is editable
	 * only when it is active and not in the fixed read-only list, so an active "id" ends up
	 * enabled but not editable.
	 */
	protected void initDefaults() {
        Set<String> readOnlyProps = new HashSet<>(Arrays.asList("id", "uuid", "modul", "uzivatel", "zamekK", "typOrganizace", "versionForCaching", "standard"));

	    // LinkedHashSet keeps the BL's property order and drops a one-to-many name that
	    // getAllProperties already returned, so each property is seeded once.
	    Set<String> accessProps = new LinkedHashSet<>(voBL.getAllProperties());
	    accessProps.addAll(voBL.getOneToManyProperties());

		for(String propertyName : accessProps){
			WSPropertyAccessibility propAcc = voAcc.getPropertyAccessibity(propertyName);
			
			boolean collectionProp = voBL.getOneToManyProperties().contains(propertyName);
			
			boolean bVisible = voBL.isVisiblePropertyInDetail(propertyName) || collectionProp;
			boolean bActiveProp = voBL.isActiveProperty(propertyName) || collectionProp;
			
			propAcc.setVisible(bVisible, 0);
			propAcc.setEnabled(bActiveProp, 0);
			
			boolean readOnlyProp = readOnlyProps.contains(propertyName);
			propAcc.setEditable(bActiveProp && !readOnlyProp, 0);
		}
	}
	
	protected void initDefaultsExc() throws WSDaoLocalizedException{
	}
	
	public void propertyChange(T vo){
		// implementuj pokud potrebujes
	}

	public void propertyChange(T vo, String propertyName) {
		// implementuj pokud potrebujes
	}

	public void propertyChange(T vo, WSPropertyState old, WSPropertyState newState) {
		// implementuj pokud potrebujes
	}
	
	protected void refreshExpensiveProperties(T vo) {
	}

	/**
	 * Acts only on a Standardable object flagged standard: each name from getAllPropertiesNames
	 * becomes editable exactly when getEditableStandardProperties contains it, at level 0.
	 * Visibility and enablement are left alone, and non-standard objects are not touched.
	 */
	public void propertyChangeId(T vo){
	  if (vo instanceof Standardable && ((Standardable)vo).isStandard()) {
	    Set<String> esp = voBL.getEditableStandardProperties();
	    for (String propertyName : voBL.getAllPropertiesNames()) {
	      voAcc.getPropertyAccessibity(propertyName).setEditable(esp.contains(propertyName), 0);
	    }
	  }
	}
	
	public Class<T> getVoClass(){
		return this.voClass;
	}
	
	public WSValueObjectBL<T> getVoBL(){
		return this.voBL;
	}
	
	public WSBeanAccessibility getVoAccessibility(){
		return this.voAcc;
	}
	
	/**
	 * Order matters: voAcc must be assigned before initDefaults, which reads it, and
	 * initDefaultsExc runs last so subclass work sees the seeded defaults.
	 */
	public void setVoAccessibility(WSBeanAccessibility voAcc) throws WSDaoLocalizedException{
		this.voAcc = voAcc;
		this.initDefaults();
		this.initDefaultsExc();
	}
	
	public boolean isInitialized(){
		return (this.voAcc != null);
	}

	
	/**
	 * Requires setVoAccessibility first; while voAcc is null, this method and every is/set helper
	 * below throw NullPointerException.
	 */
	public WSPropertyAccessibility getPropertyAccessibity(String propertyName){
		return this.voAcc.getPropertyAccessibity(propertyName);
	}

	public boolean isVisible(String propertyName){
		return this.getPropertyAccessibity(propertyName).isVisible();
	}
	
	public void setVisible(boolean bVisible, String propertyName){
		this.getPropertyAccessibity(propertyName).setVisible(bVisible, 1);
	}

	/**
	 * Applies the single-property setter to each name in turn; an empty argument list changes
	 * nothing.
	 */
	public void setVisible(boolean bVisible, String ...properties){
		for(String propertyName : properties) setVisible(bVisible, propertyName);
	}
	
	public boolean isEnabled(String propertyName){
		return this.getPropertyAccessibity(propertyName).isEnabled();
	}
	
	public void setEnabled(boolean bEnabled, String propertyName){
		this.getPropertyAccessibity(propertyName).setEnabled(bEnabled, 1);
	}
	
	public void setEnabled(boolean bEnabled, String ...properties){
		for(String propertyName : properties) setEnabled(bEnabled, propertyName);
	}

	
	public boolean isEditable(String propertyName){
		return this.getPropertyAccessibity(propertyName).isEditable();
	}
	
	public void setEditable(boolean bEditable, String propertyName){
		this.getPropertyAccessibity(propertyName).setEditable(bEditable, 1);
	}
	
	public void setEditable(boolean bEditable, String ...properties){
		for(String propertyName : properties) setEditable(bEditable, propertyName);
	}

	/**
	 * Both branches require isVoEditable. A new object (non-null and not persistent) also needs
	 * create privilege; anything else, null included, needs update privilege for that object.
	 */
	public final boolean isEditationEnabled(T vo){
		return (this.isNewVo(vo)) ? (this.hasCreatePrivilege() && this.getVoBL().isVoEditable(vo)) : (this.hasUpdatePrivilege(vo) && this.getVoBL().isVoEditable(vo));
	}

	public boolean isNewVo(T vo){
		return (vo != null && !vo.isPersistent());
	}
	
	
	/**
	 * Returns false when there is no BL or no project; otherwise the project decides, using the
	 * BL's form id.
	 */
	public final boolean hasCreatePrivilege(){
		boolean privilege = false;
		WSValueObjectBL<T> voBL = getVoBL();
		if (voBL != null && voBL.getProject() != null) {
		    WSProject p = voBL.getProject();
		    privilege = p.hasCreatePrivilege(voBL.getFormInfo().getId());
		}
		return privilege;
	}
	
	public final boolean hasUpdatePrivilege(WSValueObject vo){
		boolean privilege = false;
		WSValueObjectBL<T> voBL = getVoBL();
		if (voBL != null && voBL.getProject() != null) {
			WSProject p = voBL.getProject();
			privilege = p.hasUpdatePrivilege(voBL.getFormInfo().getId(), vo);
		}
		return privilege;
	}
	
	
	/**
	 * Hides, disables and locks every property known to voAcc through its own per-name setters,
	 * which take no level argument.
	 */
	public void disableAll(){
		Set<String> properties = this.voAcc.getProperties();
		properties.forEach(p->{
			this.voAcc.setEditable(false, p);
			this.voAcc.setVisible(false, p);
			this.voAcc.setEnabled(false, p);
		});
	}
	
	
    public boolean isInitialization() {
		return initialization;
	}


	public void setInitialization(boolean initialization) {
		this.initialization = initialization;
	}

    /**
     * Marks a property for refresh; adding the same name twice still leaves a single mark.
     */
    protected void addExpensivePropertyNeedRefresh(String propertyName) {
        expensivePropertiesRefresh.add(propertyName);
    }

    /**
     * Consumes the mark: after one addExpensivePropertyNeedRefresh("x") the first call returns
     * true and removes it, and the next call returns false.
     */
    protected boolean containsExpensivePropertyNeedRefresh(String propertyName) {
        return expensivePropertiesRefresh.remove(propertyName);
    }

}
