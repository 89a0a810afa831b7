/*
 * Holds a mutable key-to-object configuration map for one report property and reads it back
 * through typed getters with optional defaults. The map is filled only through putCfgs, and
 * validate throws unless a "property" value is present.
 */
package cz.talretro.service;

import cz.talretro.util.WSUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * Trida obaluje key value cfg hodnoty pouzivane v sablonach pro definici reportu.
 */

public class ReportProperty {

	private final Map<String, Object> cfgs = new HashMap<>();
	
	public String getProperty() {
		return cfgString("property");
	}
	
	public boolean cfgContains(String key) {
		return cfgs.containsKey(key);
	}
	
	/**
	 * Casts without checking, so a stored value of another type throws ClassCastException, while
	 * an absent key gives null.
	 */
	public Boolean cfgBoolean(String key) {
		return (Boolean)cfgs.get(key);
	}
	
	public String cfgString(String key) {
		return (String) cfgs.get(key);
	}
	
	public Integer cfgInteger(String key) {
		return (Integer) cfgs.get(key);
	}
	
	public Boolean cfgBoolean(String key, boolean defaultValue) {
		return WSUtils.defaultIfNull(cfgBoolean(key), defaultValue);
	}
	
	public String cfgString(String key, String defaultValue) {
		return WSUtils.defaultIfNull(cfgString(key), defaultValue);
	}
	
	public Integer cfgInteger(String key, Integer defaultValue) {
		return WSUtils.defaultIfNull(cfgInteger(key), defaultValue);
	}
	
	public boolean isBold() {
		// Only a stored Boolean.TRUE counts, so missing or non-Boolean values give false.
		return Boolean.TRUE.equals(cfgs.get("bold"));
	}
	
	/**
	 * A later map overwrites values under equal keys.
	 */
	public void putCfgs(Map<String, Object> map) {
		cfgs.putAll(map);
	}

	public void validate() throws WSBusinessRTException {
		if (getProperty() == null) {
			throw new WSBusinessRTException("Missing property name");
		}
	}
	
	public ReportProperty getThis() {
		return this;
	}

}
