/*
 * Extends the data-store contract with property validation for value objects of type T. It covers
 * the lists of active and validated property names, per-property WSValSetting lookups with derived
 * limits, whole-object and single-property validation, post-validation of a change, and simulated
 * validation for a change type. Results are WSValidationResultEvent or WSPostValidationResultEvent
 * objects. Listeners can be registered for all properties or for one property name, and the fire
 * methods and finishValidation take the property name with a severity or message.
 */
package cz.talretro.service;

import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.vo.WSIdable;
import cz.talretro.vo.WSValueObject;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public interface WSValidationBL <T extends WSValueObject> extends WSDataStoreBL<T> {
   
	public String getValidationsResourceKey();

	public List<String> getActivePropertiesNamesList();
 
	public List<String> getValidatedPropertiesNamesList();
	
	/**
	 * The default returns the immutable empty list, so an implementation that does not override it
	 * reports no mandatory-only properties, and callers must not add to the result.
	 */
	public default List<String> getMandatoryOnlyValidatedPropertiesNamesList() {
	    return Collections.emptyList();
	}

	public WSValSetting getValidationSetting(String propertyName);
	
	public WSValSetting getValidationSettingNoCheck(String propertyName);
	
	public int getValidationSettingMaxLength(String propertyName);
	
	public String fixStringValueByValidationSetting(String propertyName, String value);
	
	public Set<String> getRelationProperties();

	public Collection<String> getPropertiesOfType(int type);
	
	public Collection<String> getIngoreMissingValSettingsProperties();

	/**
	 * This is the throwing variant: a failure surfaces as WSValidationException or WSDaoException,
	 * unlike the overload below, which collects events.
	 */
	public void validate(T vo) throws WSValidationException, WSDaoException;

	/**
	 * Whole-object validation that adds the result event of each checked property to events
	 * instead of throwing.
	 */
	public void validate(T vo, Collection<WSValidationResultEvent> events);

    /**
     * Single-property checks return one result event instead of throwing; the three-argument
     * overload also receives a raw WSValueObjectBL.
     */
    public WSValidationResultEvent validate(String propertyName, Object value);
    
    public WSValidationResultEvent validate(String propertyName, Object value, WSValueObjectBL voBL);
	
    /**
     * There are two post-validation forms: one compares WSPropertyState snapshots and may throw
     * the runtime WSBusinessRTException, the other compares plain old and new values.
     */
    public WSPostValidationResultEvent postValidate(String propertyName, WSPropertyState oldState, WSPropertyState newState, Object value) throws WSBusinessRTException;

    public WSPostValidationResultEvent postValidate(String propertyName, Object oldValue, Object newValue, Object value);
    
    public WSValidationResultEvent simulateValidation(String propertyName, int changeType);
    
    public WSValidationResultEvent simulateValidation(String propertyName, int changeType, WSValueObject vo);
    
	public void addValidationResultListener(WSValidationResultListener listener);
	
	public void removeValidationResultListener(WSValidationResultListener listener);

	public WSValidationResultListener[] getValidationResultListeners();
	
	/**
	 * Per-property registration mirrors the global add, remove and get trio above.
	 */
	public void addValidationResultListener(String propertyName, WSValidationResultListener listener);
	
	public void removeValidationResultListener(String propertyName, WSValidationResultListener listener);

	public WSValidationResultListener[] getValidationResultListeners(String propertyName);

	public void finishValidation(String propertyName, String message, boolean b, int i) throws WSValidationException;
    
	/**
	 * Same as the four-argument form plus a postponed flag; both declare WSValidationException.
	 */
	public void finishValidation(String propertyName, String message, boolean b, int i, boolean postponed) throws WSValidationException;

	/**
	 * Bounds are derived from a WSValSetting and returned as double.
	 */
	public double getValidationSettingsMinValue(WSValSetting valSetting);

	public double getValidationSettingsMaxValue(WSValSetting valSetting);

	public List<? extends WSIdable> getPossiblePropertyValues(WSValSetting valSetting, WSValueObject valueObject);

    public Integer[] getPossibleIntPropertyValues(String property, WSValueObject valueObject);


    void fireOkPostValidationResult(String propertyName);

    void fireValidationResult(String propertyName, int severity, String message);
}
