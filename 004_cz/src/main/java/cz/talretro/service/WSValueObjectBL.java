package cz.talretro.service;

import cz.talretro.WSProject;
import cz.talretro.api.ActionDescriptor;
import cz.talretro.api.PropertyDescriptor;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSNamedFilter;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.util.ExtIdHelper;
import cz.talretro.util.PaymentRequiredException;
import cz.talretro.util.WSValueObjectFormat;
import cz.talretro.vo.WSExtIdable;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.WSRelation;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSViewVo;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Main business-logic contract for a value-object type: form and resource keys, property
 * visibility and licensing, privileges, copying and view conversion, on top of validation.
 */
public interface WSValueObjectBL<T extends WSValueObject> extends WSValidationBL<T>  {

	/** jmeno prikazu dataChanged */
	public static final String DATA_CHANGED_CMD = "dataChanged";
	/** vychozi jmeno polozky mnoziny primitivnich hodnot */
	String DEFAULT_PRIMITIVE_SET_ITEM = "item";
	/**
	 * Change types INSERT +1, UPDATE 0 and DELETE -1; UNKNOWN_CHANGE is -2 so it cannot match any
	 * of them.
	 */
	static final int INSERT = +1;
	static final int UPDATE = 0;
	static final int DELETE = -1;
	
	// neznamy typ zmeny
	public static final int UNKNOWN_CHANGE = -2; 

	public static final String MASTER_VO_VIEW_ALIAS = "_this";

	/**
	 * return form Id for property or Throws IllegalArgumentException
	 * @param propertyName
	 * @return
	 * @throws IllegalArgumentException
	 */
	public int getFkPropertyFormId(String propertyName) throws IllegalArgumentException;

	/**
	 * return newly created valueobject `s BL object
     * @throws UnsupportedOperationException - pokud se nepodari vytvorit
	 */
	public WSValueObjectBL createVoBL(String propertyName) throws IllegalArgumentException, UnsupportedOperationException;
	
	public WSFormInfo getFormInfo();
	
	/**
	 * formInfo pro reporty, ve vychozim stavu stejne jako getFormInfo()
	 *
	 * @return
	 */
	public default WSFormInfo getFormInfoForReports() {
		// Reports use the same form info unless an implementation overrides this.
		return getFormInfo();
	}
	
	public String getModulKey();	

	public String getSubModulKey();	
	
	public String getFormCommonResourceKey();
	
	public String getFormUniqueResourceKey();
	
	public String getFormCode();

    public String getColumnsSettingsResourceKey();

	public String getSavedFiltersResourceKey();	

	public String getSavedSqlQueriesResourceKey();	
		
	public String getUserRelationsResourceKey();	
	
	public String getEvidenceResourceKey();
	
	public String getGdprResourceKey();
	
	public int getChooserFormId();
	
	public WSProject getProject();
    
    default String getCurrentLegislationCountryCode() {
        WSProject project = getProject();
        // Throws UnsupportedOperationException when there is no project rather than returning
        // null.
        if( project == null )
            throw new UnsupportedOperationException("Trying to read legislation country code without project");
        return project.getLegislationCountryCode();
    }
	
	public WSBaseService getBaseService();

	public void setBaseService(WSBaseService baseService);

	/**
	 * Returns a raw WSValueObjectBL, so the caller must know the value-object type for the form
	 * id.
	 */
	public WSValueObjectBL getVoBL(int formId);

	public String[] getActivePropertiesNames();

	public Set<String> getModuleProperties();

	/**
	 * Metoda vrátí seznam jmen visible properties, jejichž typ odpovídá předanému.
	 */
	public Set<String> getVisiblePropertiesOfType(int type);
	
	/**
	 * return true, pokud je daná vlastnost aktivní
	 * @return
	 */
	public boolean isActiveProperty(String propertyName);
	
	/**
	 * vrací pole nelicencovaných vlastností
	 */
	public String[] getLicenseRestrictedProperties();
	
	public boolean isLicenseRestrictedProperty(String propertyName);
	
	public Set<String> getLicenseAllowedProperties();
	
	public boolean isLicenseAllowedProperty(String propertyName);

	public String[] getVisibleProperties();
	
	public Set<String> getInvisibleProperties();
	
	/**
	 * return true, if daná property is visible
	 * @return
	 */
	public boolean isVisibleProperty(String visibleProperty);
	
    /**
     * return true, if property is visible in detail
     * @param visibleProperty
     * @return
     */
    public boolean isVisiblePropertyInDetail(String visibleProperty);

	public Set<String> getSensitiveProperties();

	public Set<String> getEditableStandardProperties();

	/**
	 * return true, if daná property is sensitive
	 * @param sensitiveProperty
	 */
	public default boolean isSensitiveProperty(String sensitiveProperty) {
		// getSensitiveProperties must not return null, or this default throws
		// NullPointerException.
		return getSensitiveProperties().contains(sensitiveProperty);
	}
	
	public default PropertyDescriptor.PropertyType getMetadataPropertyType(String property, WSValSetting valSetting) {
		// The default ignores property and reads only valSetting, which must not be null.
		return valSetting.getPropertyType();
	}
  
  public default String getTableCheckerKeyProperty() {
	// Default key property is "id"; override when rows are keyed by another property.
	return "id";
  }

	/**
	 * vrací pole filtrovatelných a viditelných vlastností
	 * @return
	 */
	public String[] getVisibleFilteredProperties();
	
	public boolean isFilteredProperty(String filteredProperty);
	
	public boolean isSortableProperty(String sortableProperty);
	
	public boolean isSortablePropertyByDatastore(String sortableProperty);
	
	public boolean isVirtualSqlFieldColumn(String propertyName);
	
	public boolean isTransientFieldColumn(String propertyName);

  public boolean isAdditionalFilledColumn(String propertyName);
  
  
  public Set<String> createAdditionalFilledProperties();

  public Set<String> createExpensiveAdditionalFilledProperties();
  
  public Set<String> getExpensiveAdditionalFilledProperties();
  
	
	public String[] getFullTextSearchProperties();
	
	public boolean isFullTextSearchProperty(String propertyName);
	
	/**
	 * return jména neaktivních vlastností, které jsou vyplněny
	 * @param vo
	 * @return
	 */
	public String[] getFilledInactivePropertiesNames(T vo);
	
	
	public void printFilledInactivePropertiesLog(T vo);
	
	public WSRelation[] getVisibleRelations();
	
	/**
	 * return mapu (key: form Id) viditelných vazeb
	 */
	public Map<Integer, WSRelation> getVisibleRelationsMap();
	
	public WSAccessibilityManager<T> createAccessibilityManager(T valueObject) throws WSDaoLocalizedException;
	
	public WSValueObjectAccessor<T> createAccessor();

	public WSReportAdapter<T> getReportAdapter();
	
	/**
	 * vytvoří reportový adaptér
	 * @return
	 */
	public WSReportAdapter<T> createReportAdapter();
	
	/**
	 * The flags have opposite meanings: true here enables data-rights filtering for edit, while
	 * true on the view flag disables it.
	 */
	public boolean isFilterDataPravaForEditEnabled();

	public void setFilterDataPravaForEditEnabled(boolean filterdpfe);

	public boolean isFilterDataPravaForViewDisabled();

	public void setFilterDataPravaForViewDisabled(boolean filterdpfe);
		
	/**
	 * return true, if WSProject allows read data on this object
	 * @param valueObject
	 * @return
	 */
	public boolean hasDataReadPrivilege(T valueObject);

	/**
	 * return true, if WSProject allows write data on this object
	 * @param valueObject
	 * @return
	 */
	public boolean hasDataWritePrivilege(T valueObject);

	/**
	 * return true, if daný objekt is editovatelný
	 * @param vo
	 * @return
	 */
	public boolean isVoEditable(T vo);
    
  public boolean isVoDeletable(T vo);
    
  public boolean isVoDeletableForWUI(T vo);

  public boolean isPropertyChangePossible(T vo, String propertyName, Object newPropertyValue);

  public default Optional<String> getPropertyChangeWarning(T vo, String propertyName, Object newPropertyValue){

	  // No warning by default; the change goes ahead silently unless overridden.
	  return Optional.empty();
  }
  
  public default Optional<String> getLokCiselnikChangeWarning(T vo, String propertyName, Object newPropertyValue) throws WSBusinessException {
	  // No warning by default; the declared WSBusinessException is never thrown here.
	  return Optional.empty();
  }
  
  public default Optional<String> getImportCollectionItemError(WSValueObject vo, Class<?> voClass) {
    return Optional.empty();
  }
  
  
  public default boolean isImportIntoCollectionAllowed(WSValueObject vo, Class<?> voClass) {
    // Import is allowed only if the object is editable and no import error is reported. The cast
    // to T is unchecked, so a vo of another class can fail only inside isVoEditable.
    return isVoEditable((T)vo) && !getImportCollectionItemError(vo, voClass).isPresent();
  }
  
  public default boolean isNonEditablePropertyIgnored(T vo, String propertyName, Object newPropertyValue) {
	  // By default changes to non-editable properties are not ignored.
	  return false;
  }
  
  
  public String getKopirovatPropertyNameFor(String propertyName);  
    
  public void copyVoToVo(T source, T duplikat);
    
  public T cloneVo(T vo) throws WSBusinessException;

	public void initNewVoDefaults(T valueObject) throws WSDaoLocalizedException;

	/**
	 * No-op by default; source is ignored.
	 */
	default void setVoSourceDefaults(T valueObject, String source) {
	}
  /**
   * vrátí novou instanci objektu
   * @throws WSBusinessRTException
   */
  public T newVoInstance() throws WSBusinessRTException;
  
  public T getSavedVoFromNewSession(T vo) throws WSDaoException;
  
  
  public Set<String> getViewVirtualProperties();
  
  public String[] getViewVisibleProperties();
  
  /**
   * return a view of this object.
   * @return
   */
  public WSViewVo convertToViewVo(T vo);
  
  public void copyVoToViewVo(T sourceVo, WSViewVo targetViewVo);  
  
  public void copyVoToViewVo(T sourceVo, WSViewVo targetViewVo, String[] visibleProperties);
  
  public T convertToVo(WSViewVo vo);

  public void copyViewVoToVo(WSViewVo viewVo, T targetVo);
  
  public void copyViewVoToVo(WSViewVo viewVo, T targetVo, String[] properties);
	
	
	public WSFilterGroups createPreparedFilters();
	
	Collection<ActionDescriptor> getActionDescriptors(T vo) throws WSBusinessException;

	ActionTask<T> getActionTask(String actionName, T vo) throws WSBusinessException, PaymentRequiredException;

    Collection<WSNamedFilter<T>> getNamedFilters() throws WSBusinessException;

    boolean isMultiEvidenceRelation(String propertyName);

    WSValueObjectBL determineMultiEvidenceRelationVoBl(String fullName, String propertyName) throws WSBusinessException;

    ExtIdHelper<T, ? extends WSExtIdable> getExternalIdHelper();
	
	boolean isV2();

    /**
     * Returns vo if it's persistent, rereads it otherwise
     * @param vo - to be validated / examined
     * @return persistent instance of the vo
     */
    T rereadIfDetached(T vo) throws WSDaoException;
    

	/**
	 * return filter, ktery filtruje data podle platnosti
	 * @param nastaveneRokOd
	 * @param nastaveneRokDo
	 * @return
	 */
	public WSFilters.WSFilter createFiltrPlatnostiRok(String nastaveneRokOd, String nastaveneRokDo);

    /**
     * Normalizace dat objektu
     *
     * @param vo
     */
    public void normalizeData(T vo);

	/**
	 * @param formId aktuální formulář
	 * @param propertyName jméno property tohoto objektu
	 * @return true pokud je atribut na daném formuláři editovatelný
	 */
	public default boolean isPropertyOnFormEditable(int formId, String propertyName) {
		// Every property counts as editable on every form unless overridden.
		return true;
	}
	

	public WSFilters.WSFilter createTableFilterForExternalId(String id);

    /**
     * vrací filtr pro danou vlastnost
     * @param propertyName
     * @param valueObject
     * @return 
     */
    public default WSFilters.WSFilter getFilterForProperty(String propertyName, T valueObject) throws WSBusinessException{
    	// The default returns null, so callers must handle having no filter.
    	return null;
    }
	
	public WSValueObjectFormat getFormat();

	/**
	 * Hook with an empty default.
	 */
	default void postInit() {}

	default String getPrimitiveSetItemName(String propertyName){
		// Every property gets "item" unless overridden.
		return DEFAULT_PRIMITIVE_SET_ITEM;
	}

	List<WSLokCiselnik> readLokCiselnikValuesForExportImport(String propertyName, String filterCode) throws WSDaoException;

	/**
	 * vrací hodnoty lok. číselníku pro import
	 * @param propertyName
	 * @param filterCode
	 * @param vo
	 * @return
	 */
	default List<WSLokCiselnik> readImportableLokCiselnikValues(String propertyName, String filterCode, T vo) throws WSDaoException {
		// The default ignores vo and returns the same values as the export/import read.
		return readLokCiselnikValuesForExportImport(propertyName, filterCode);
	}
	
	/**
	 * vrací hodnoty lok. číselníku pro import
	 * @param propertyName
	 * @param filterCode
	 * @return
	 */
	public List<WSLokCiselnik> readImportableLokCiselnikValues(String propertyName, String filterCode) throws WSDaoException;

	/**
	 * @param propertyName property name
	 * @return indicates that the property supports FormId
	 */
	default boolean isFormIdSupported(String propertyName) {
		// By default a property supports FormId exactly when it is a data-source property.
		return isDataSourceProperty(propertyName);
	}

	Class getMasterVoClass();
	
	Optional<String> getDbName();

}
