/*
 * Stand-in for the Windows registry reader. This machine has no Windows registry, so every
 * lookup answers "not found" (null); callers then use their other sources.
 */
package cz.talretro.win32;

public final class Registry {

	public enum REGISTRY_ROOT_KEY {
		CLASSES_ROOT,
		CURRENT_USER,
		LOCAL_MACHINE,
		USERS,
		CURRENT_CONFIG
	}

	private Registry() {
	}

	/**
	 * @return the string value of the key, or null when it is not found
	 */
	public static String getStringValue(REGISTRY_ROOT_KEY root, String path, String key) {
		return null;
	}
}
