package cz.talretro.system;

/**
 * Tells whether the application runs against a cloud server; the client registers its
 * implementation as a main component.
 */
public interface IsCloudInfo {

	boolean isCloud();
}
