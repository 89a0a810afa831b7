/*
 * Maps the thumbnail contract onto FlexiBeeFileCacheImpl: the image id, as text, goes in the
 * projectName argument, and a name built from project and size becomes the key.
 */
package cz.talretro.util;

public class FlexiBeeThumbnailCacheImpl extends FlexiBeeFileCacheImpl implements FlexiBeeThumbnailCache {

	/**
	 * 
	 * @param cacheMainDir - main directory for all cache
	 * @param instanceId - instance ID
	 * @param companyId - company dir
	 */
	public FlexiBeeThumbnailCacheImpl(String cacheMainDir, String instanceId, String companyId) {
		super(cacheMainDir, instanceId, companyId);
	}
	
	@Override
	public byte[] getData(int imageId, String projectName, int width, int height) {
		return super.getData(Integer.toString(imageId), getFileName(projectName, width, height));
	}

	@Override
	public void putData(int imageId, String projectName, int width, int height, byte[] data) {
		super.putData(Integer.toString(imageId), getFileName(projectName, width, height), data);
	}
	
	private String getFileName(String projectName, int width, int height) {
		// Example: project "Shop" at 120x80 gives "shop-120x80", so keys do not depend on the
		// project name's case; a null projectName throws NullPointerException.
		return projectName.toLowerCase() + "-" + width + "x" + height;		
	}

}
