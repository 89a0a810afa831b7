/*
 * Contract to store and fetch byte arrays by project name and key.
 */
package cz.talretro.util;

public interface FlexiBeeFileCache {

	public byte[] getData(String projectName, String key);
	
	public void putData(String projectName, String key, byte[] data);
	
}
