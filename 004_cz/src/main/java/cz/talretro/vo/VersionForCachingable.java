/*
 * Declares only the versionForCaching property-name constant, without any accessors.
 */
package cz.talretro.vo;

public interface VersionForCachingable {
    public static final String VERSION_FOR_CACHING = "versionForCaching";
}
