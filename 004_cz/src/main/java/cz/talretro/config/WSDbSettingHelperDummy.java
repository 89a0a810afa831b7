/*
 * Keeps settings only in the inherited in-memory caches: writes go straight to the cache and reads
 * return what it holds, with no database access.
 */
package cz.talretro.config;

import cz.talretro.WSProject;

import java.util.List;

/**
 * Varianta trídy WSDbSettingHelper, ktera hodnoty drzi jen v cache
 * a nepracuje s databazi.
 */
public class WSDbSettingHelperDummy extends WSDbSettingHelper {

	public WSDbSettingHelperDummy(WSProject aProject) {
		super(aProject);
	}
	
	@Override
	protected synchronized boolean putValueString(String key, String value) {
		putCachedValue(key, value);
		return true;
	}
	
	@Override
	public synchronized String getValueString(String key) {
		return getCachedValue(key);
	}

	@Override
	public synchronized List<Integer> getValueIntList(String prefix) {
		return getCachedIntList(prefix);
	}

	@Override
	public synchronized void putValueIntList(String prefix, List<Integer> ints) {
		putCachedIntList(prefix, ints);
	}

	@Override
	public synchronized void loadGroupIfNeeded(String itemsKeyPrefix) {
		addLoadedGroup(itemsKeyPrefix);
	}

	@Override
	public synchronized boolean isElementInLoadedGroup(String itemKey) {
		// Every key counts as inside a loaded group, so a key never written reads as null.
		return true;
	}
}
