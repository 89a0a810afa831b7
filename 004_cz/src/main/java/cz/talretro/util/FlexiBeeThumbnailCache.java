/*
 * Contract to cache image bytes by image id, project and size.
 */
package cz.talretro.util;

public interface FlexiBeeThumbnailCache {

	public byte[] getData(int imageId, String projectName, int width, int height);
	
	public void putData(int imageId, String projectName, int width, int height, byte[] data);
	
}
