package cz.talretro.api;

/**
 * Directory with files of developers (e.g. mail templates per instance and company); null when
 * the server has none configured.
 */
public final class DeveloperDirectory {

    public static volatile String path;

    private DeveloperDirectory() {
    }
}
