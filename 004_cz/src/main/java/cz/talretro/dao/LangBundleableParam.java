package cz.talretro.dao;

import cz.talretro.config.WSBundleable;

/**
 * Interface pro parametr výjimky, jehož hodnota může být lokalizována.
 *
 */
public interface LangBundleableParam {

	/**
	 * Vrátí lokalizaci podle zadaného WSBundleable.
	 */
	String localize(WSBundleable bundle);

	/**
	 * Vrátí defaultní hodnotu.
	 */
	String localize();

}
