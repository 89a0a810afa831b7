/*
 * Byte cache whose constructor keeps nothing; getData always returns null and putData discards the
 * data.
 */
package cz.talretro.util;

public class FlexiBeeFileCacheImpl implements FlexiBeeFileCache {

	public FlexiBeeFileCacheImpl(String cacheMainDir, String instanceId, String companyId) {
	}
	
	@Override
	public byte[] getData(String projectName, String key) {
		return null;
	}

	@Override
	public void putData(String projectName, String key, byte[] data) {

	}

}
