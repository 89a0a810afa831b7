/*
 * Resolves per-user and shared directory and file paths for settings, central server lists and
 * stored data. Each method picks the location by operating system, checking WSOSUtil in the order
 * Windows, Mac, Unix, and throws UnsupportedOperationException for any other system.
 * getUserSettingsDirectory and getDataDirectory create their directory through WSFileUtil on each
 * call, so the settings-file getters built on them also ensure the folder exists. On Windows the
 * data location is read from the registry, and the default configuration location is searched
 * among shared program-files folders.
 */
package cz.talretro.util;

import cz.talretro.config.WSConfig;
import cz.talretro.win32.Registry;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides access to user specific configuration directories. Abstracts OS
 * specific locations.
 */
public final class WSUserSettingsHome {

    private static final Logger LOG = LoggerFactory.getLogger(WSUserSettingsHome.class);

    /**
     * Folder name placed under APPDATA on Windows and under the home directory on Unix; Mac uses a
     * fixed folder under Library/Application Support instead.
     */
    public static final String USER_SETTINGS_DIR = ".talretro";

    /**
     * Folder name appended to the chosen base path for the data directory on Windows and Unix.
     */
    public static final String DATA_DIR = "TalreTro";

    public static final String CENTRAL_SERVERS_FILENAME = "ws.cenServer.xml";

    public static final String APPLICATION_SETTINGS_FILENAME = "settings.xml";

    /**
     * Rooted at "/", so it points into the system-wide Library rather than the user's home, and it
     * names the central servers file itself rather than a folder.
     */
    public static final String USER_SETTINGS_DIR_OLD_MAC = "/Library/Application Support/TalreTro/" + CENTRAL_SERVERS_FILENAME;

    private WSUserSettingsHome() {
    }

    /**
     * Adresář pro uložení centrální konfigurace serverů a další.
     */
    public static String getUserSettingsDirectory() {
        StringBuilder buff = new StringBuilder();
        if (WSOSUtil.isWindows()) {
            buff.append(System.getenv("APPDATA"));
            buff.append(File.separator);
            buff.append(USER_SETTINGS_DIR);
        } else if (WSOSUtil.isMac()) {
            buff.append(System.getProperty("user.home"));
            buff.append(File.separator);
            buff.append("Library/Application Support/FlexiBee");
        } else if (WSOSUtil.isUnix()) {
            buff.append(System.getProperty("user.home"));
            buff.append(File.separator);
            buff.append(USER_SETTINGS_DIR);
        } else {
            throw new UnsupportedOperationException("Nepodařilo se získat cestu k adresáři s uživatelským nastavením"
                    + " WinStromu. Nepodporovaný systém.");
        }
        /* Vytvoření adresáře pro nastavení */
        String settingsDir = buff.toString();
        // Creating here means callers such as getCentralServersFile and getAppSettingsFile can
        // write into the returned folder without checking it first.
        WSFileUtil.createDirectory(settingsDir);
        return buff.toString();
    }

    public static String getOldUserSettingsDirectory() {
        // The older location is defined only for Mac, so every other system gets null, which
        // getOldAppSettingsFile passes on.
        if (!WSOSUtil.isMac())
            return null;
        StringBuilder buff = new StringBuilder();
        buff.append(System.getProperty("user.home"));
        buff.append(File.separator);
        buff.append("Library/Application Support/TalreTro");
        
        return buff.toString();
    }

    /**
     * Adresář pro uložení dat
     */
    public static String getDataDirectory() {
        String dataDir = getDataDirectoryInternal();
        WSFileUtil.createDirectory(dataDir);
        return dataDir;
    }


    /**
     * Builds the data path without touching the disk, so existDataDirectory can test for it
     * without creating it.
     */
    private static String getDataDirectoryInternal() {
        StringBuilder buff = new StringBuilder();
        if (WSOSUtil.isWindows()) {
            // Fallback base used when the registry lookup gives nothing, or gives a path that does
            // not exist on disk.
            String rdir = System.getenv("APPDATA"); // vychozi je %APPDATA%
            String dir = Registry.getStringValue(Registry.REGISTRY_ROOT_KEY.CURRENT_USER, "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\User Shell Folders", "Personal");

            // The current-user "Personal" shell folder is preferred; the machine-wide value is
            // read only when the first is null or empty.
            if (dir == null || dir.isEmpty())
                dir = Registry.getStringValue(Registry.REGISTRY_ROOT_KEY.LOCAL_MACHINE, "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Explorer\\User Shell Folders", "Personal");

            if (dir != null) {
                String userProfile = System.getenv("USERPROFILE");
                // Registry values of this kind can hold an unexpanded %USERPROFILE% token, so it
                // is replaced by hand. Example: with "%USERPROFILE%\Documents" and USERPROFILE
                // "C:\Users\a", the result is "C:\Users\a\Documents" plus the separator and
                // DATA_DIR.
                dir = dir.replace("%USERPROFILE%", userProfile);

                if ((new File(dir)).exists()) {
                    rdir = dir;
                }
            }

            buff.append(rdir);
            buff.append(File.separator);
            buff.append(DATA_DIR);
        } else if (WSOSUtil.isMac()) {
            buff.append(System.getProperty("user.home"));
            buff.append(File.separator);
            buff.append("Library/Application Support/FlexiBee");
        } else if (WSOSUtil.isUnix()) {
            buff.append(System.getProperty("user.home"));
            buff.append(File.separator);
            buff.append(DATA_DIR);
        } else {
            throw new UnsupportedOperationException("Nepodařilo se získat cestu k adresáři pro uložená data"
                    + " WinStromu. Tento systém není podporován.");
        }
        
        return buff.toString();
    }

    public static boolean existDataDirectory() {
        // Uses the internal builder because getDataDirectory would create the folder and make this
        // check meaningless.
        File dataDir = new File(getDataDirectoryInternal());
        return dataDir.exists();
    }

    public static String getDataDirectory(String dirType) {
        StringBuilder buff = new StringBuilder();
        // Ensures the base data folder exists, but not the typed subfolder appended below.
        buff.append(getDataDirectory());
        buff.append(File.separator);
        // The subfolder name is a localized label with a Czech default. An unrecognized dirType,
        // including null, returns the base path ending in a bare separator.
        if ("backupDirectory".equals(dirType))
            buff.append(WSConfig.getLabelTitle("directoryBackup", "Záloha dat"));
        else if ("importDirectory".equals(dirType))
            buff.append(WSConfig.getLabelTitle("directoryImport", "Import"));
        else if ("exportDirectory".equals(dirType))
            buff.append(WSConfig.getLabelTitle("directoryExport", "Export"));
        return buff.toString();
    }

    /**
     * <p>
     * Returns complete absolute path to central server configuration file.
     * </p>
     * <p>
     * This file needs to be accessible by TalreTro to load central server
     * configuration
     * </p>
     */
    public static String getCentralServersFile() {
        return getUserSettingsDirectory() + File.separator + CENTRAL_SERVERS_FILENAME;
    }

    /**
     * Returns complete absolute path to application settings file.
     */
    public static String getAppSettingsFile() {
        return getUserSettingsDirectory() + File.separator + APPLICATION_SETTINGS_FILENAME;
    }

    public static String getOldAppSettingsFile() {
        String oldDir = getOldUserSettingsDirectory();
        return (oldDir == null) ? null : oldDir + File.separator + APPLICATION_SETTINGS_FILENAME;
    }

    public static String getDefaultCentralServersFile() {
        // No separator is inserted because every value of getDefaultConfigurationDirectory ends
        // with one.
        return getDefaultConfigurationDirectory() + CENTRAL_SERVERS_FILENAME;
    }

    public static String getDefaultConfigurationDirectory() {
        if (WSOSUtil.isWindows()) {
            // The first shared program-files folder is preferred, and the x86 variant is tried
            // only if the first path does not exist.
            String dir32 = System.getenv("CommonProgramFiles") + "\\WinStrom\\";
            File file32 = new File(dir32);

            if (file32.exists())
                return dir32;

            String dir64 = System.getenv("CommonProgramFiles(x86)") + "\\WinStrom\\";
            File file64 = new File(dir64);

            if (file64.exists())
                return dir64;

            LOG.error("Nebyla nalezena cesta k defaultni konfiguraci.");
            // When neither folder exists, the error is logged and the first candidate is still
            // returned, so callers always get a path on Windows.
            return System.getenv("CommonProgramFiles") + "\\WinStrom\\";
        } else if (WSOSUtil.isMac()) {
            return "/Library/Application Support/FlexiBee/Default/";
        } else if (WSOSUtil.isUnix()) {
            return "/etc/flexibee/";
        }  else {
            throw new UnsupportedOperationException("Nemohu získat cestu k výchozímu seznamu datových zdrojů."
                    + " Nepodporovaný operační systém.");
        }
    }
}
