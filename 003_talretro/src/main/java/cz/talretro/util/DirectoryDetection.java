/*
 * Locates the application's install, library, data, cache and update directories and works out how
 * it was installed, choosing per operating system between environment variables, the Windows
 * registry and fixed paths. Each public String getter delegates to a private resolver and passes
 * the result through normalizePath, so callers get separator-normalized paths or null. The
 * registry lookups try the same four keys in the same order, and the first key that holds the
 * value wins. On Unix the install type comes from parseFile reading a defaults file, while
 * isClientInstall on Linux instead checks whether an init script exists. A system that none of the
 * WSOSUtil checks recognize gets UnsupportedOperationException.
 */
package cz.talretro.util;

import cz.talretro.win32.Registry;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DirectoryDetection {

  private DirectoryDetection() {
  }

  /**
   * Values reported by getInstallType and parseFile; UNKNOWN covers a missing source, an
   * unreadable file and an unrecognized value alike.
   */
  public enum InstallType {
    CLIENT, LOCAL, SERVER, UNKNOWN
  }

  /**
   * Used with matches() on the trimmed line, so the value after the equals sign must be letters
   * only up to the end of the line: a line like KEY = server with the key shown matches, while a
   * quoted value or a trailing comment does not.
   */
  private static final Pattern INSTALL_TYPE_PATTERN =
      Pattern.compile("^\\p{Blank}*FLEXIBEE_CFG\\p{Blank}*=\\p{Blank}*([a-zA-Z]+)");

  public static String getTalretroDataDir() {
    return normalizePath(getTalretroDir("DataDir"));
  }

  /**
   * Reads a named value from the first of four keys under HKEY_LOCAL_MACHINE that holds it, trying
   * the native keys before their Wow6432Node counterparts used for 32-bit software on 64-bit
   * Windows, and returns null when none has it.
   */
  private static String getTalretroDir(String whichDir) {
    if (WSOSUtil.isWindows()) {
      String dir = Registry.getStringValue(Registry.REGISTRY_ROOT_KEY.LOCAL_MACHINE,
          "SOFTWARE\\FlexiBee", whichDir);
      if (dir == null) {
        dir = Registry.getStringValue(Registry.REGISTRY_ROOT_KEY.LOCAL_MACHINE,
            "SOFTWARE\\TalreTro 10", whichDir);
      }
      if (dir == null) {
        dir = Registry.getStringValue(Registry.REGISTRY_ROOT_KEY.LOCAL_MACHINE,
            "SOFTWARE\\Wow6432Node\\FlexiBee", whichDir);
      }
      if (dir == null) {
        dir = Registry.getStringValue(Registry.REGISTRY_ROOT_KEY.LOCAL_MACHINE,
            "SOFTWARE\\Wow6432Node\\TalreTro 10", whichDir);
      }
      return dir;
    } else {
      throw new UnsupportedOperationException("Nepodporovaný operační systém");
    }
  }


  /**
   * Normalization drops a trailing separator, so a fixed default ending in a slash comes back
   * without it.
   */
  public static String getInstallDir() {
    return normalizePath(getInstallDir0());
  }

  private static String getInstallDir0() {
    // Set but empty variables are skipped. FLEXIBEE_DIR wins over TALRETRO_DIR.
    String installDir = System.getenv("FLEXIBEE_DIR");
    if ((installDir != null) && (installDir.length() > 0)) {
      return installDir;
    }
    installDir = System.getenv("TALRETRO_DIR");
    if ((installDir != null) && (installDir.length() > 0)) {
      return installDir;
    }
    // Without usable variables, Windows reads the registry and may get null, Mac returns the first
    // bundle path if it is a directory and otherwise the second one unchecked, and other Unix
    // systems get a fixed path. Mac must be tested before isUnix, which is also true on Mac.
    if (WSOSUtil.isWindows()) {
      return getTalretroDir("InstallDir");
    } else if (WSOSUtil.isMac()) {
      String dir = "/Applications/FlexiBee.app/Contents/";
      if (new File(dir).isDirectory()) {
        return dir;
      } else {
        return "/Applications/TalreTro10.app/Contents/";
      }
    } else if (WSOSUtil.isUnix()) {
      return "/usr/share/flexibee/";
    } else {
      throw new UnsupportedOperationException("Nepodporovaný operační systém");
    }
  }


  public static String getInstallLibDir() {
    return normalizePath(getInstallLibDir0());
  }

  private static String getInstallLibDir0() {
    // Unlike getInstallDir0, TALRETRO_LIB_DIR wins over FLEXIBEE_LIB_DIR.
    String installDir = System.getenv("TALRETRO_LIB_DIR");
    if ((installDir != null) && (installDir.length() > 0)) {
      return installDir;
    }
    installDir = System.getenv("FLEXIBEE_LIB_DIR");
    if ((installDir != null) && (installDir.length() > 0)) {
      return installDir;
    }

    // getInstallDir has already dropped any trailing separator, so one is added back here; a
    // normalized Unix install dir gets lib appended, giving <install>/lib, while Mac uses
    // Resources/Java under the bundle's Contents directory.
    String libDir = getInstallDir() + File.separator;
    if (WSOSUtil.isWindows()) {
      libDir += "lib";
    } else if (WSOSUtil.isMac()) {
      libDir += "Resources/Java";
    } else if (WSOSUtil.isUnix()) {
      libDir += "lib";
    } else {
      throw new UnsupportedOperationException("Nepodporovaný operační systém");
    }
    return libDir;
  }


  /**
   * On Windows the registry value 1, 3 or 4 maps to LOCAL, CLIENT or SERVER; any other value, or
   * no value at all, maps to UNKNOWN.
   */
  public static InstallType getInstallType() {
    if (WSOSUtil.isWindows()) {
      String dir = Registry.getStringValue(Registry.REGISTRY_ROOT_KEY.LOCAL_MACHINE,
          "SOFTWARE\\FlexiBee", "InstallType");
      if (dir == null) {
        dir = Registry.getStringValue(Registry.REGISTRY_ROOT_KEY.LOCAL_MACHINE,
            "SOFTWARE\\TalreTro 10", "InstallType");
      }
      if (dir == null) {
        dir = Registry.getStringValue(Registry.REGISTRY_ROOT_KEY.LOCAL_MACHINE,
            "SOFTWARE\\Wow6432Node\\FlexiBee", "InstallType");
      }
      if (dir == null) {
        dir = Registry.getStringValue(Registry.REGISTRY_ROOT_KEY.LOCAL_MACHINE,
            "SOFTWARE\\Wow6432Node\\TalreTro 10", "InstallType");
      }
      if (dir == null) {
        return InstallType.UNKNOWN;
      } else if ("1".equals(dir)) {
        return InstallType.LOCAL;
      } else if ("3".equals(dir)) {
        return InstallType.CLIENT;
      } else if ("4".equals(dir)) {
        return InstallType.SERVER;
      } else {
        return InstallType.UNKNOWN;
      }
    } else if (WSOSUtil.isMac()) {
      File f = new File("/Library/TalreTro-PostgreSQL");
      // On Mac only the existence of this directory decides: present means LOCAL, absent means
      // CLIENT, so this branch never returns UNKNOWN.
      return f.exists() && f.isDirectory() ? InstallType.LOCAL : InstallType.CLIENT;
    } else if (WSOSUtil.isUnix()) {
      // Typ instalace se hledá v řádku FLEXIBEE_CFG = ... v /etc/default/flexibee.
      File f = new File("/etc/default/flexibee");
      // A missing or unreadable file, or a read error, leaves the result UNKNOWN;
      // try-with-resources closes the reader in every case.
      if (f.exists() && f.canRead()) {
        try (BufferedReader in =
            new BufferedReader(new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8))) {
          return parseFile(in);
        } catch (IOException e) {
          // není co řešit, vracíme UNKNOWN
        }
      }
      return InstallType.UNKNOWN;
    } else {
      throw new UnsupportedOperationException("Nepodporovaný operační systém");
    }
  }

  /**
   * On Linux the install counts as client exactly when the init script is absent, whatever the
   * defaults file says; elsewhere it defers to getInstallType, which throws on unsupported
   * systems.
   */
  public static boolean isClientInstall() {
    if (WSOSUtil.isLinux()) {
      File initDb = new File("/usr/share/flexibee/bin/initdb.sh");
      return !initDb.exists();
    } else {
      return getInstallType() == InstallType.CLIENT;
    }
  }

  /**
   * Returns the type from the first matching line whose value is client, server or local in any
   * letter case. Matching lines with other values are skipped and the scan goes on, and end of
   * input yields UNKNOWN. The caller owns the reader and must close it.
   */
  public static InstallType parseFile(BufferedReader reader) throws IOException {
    String line;
    while ((line = reader.readLine()) != null) {
      Matcher m = INSTALL_TYPE_PATTERN.matcher(line.trim());
      if (m.matches()) {
        String type = m.group(1);
        if (type != null) {
          type = type.toLowerCase();
        }
        if ("client".equalsIgnoreCase(type)) {
          return InstallType.CLIENT;
        } else if ("server".equalsIgnoreCase(type)) {
          return InstallType.SERVER;
        } else if ("local".equalsIgnoreCase(type)) {
          return InstallType.LOCAL;
        }
      }
    }
    return InstallType.UNKNOWN;
  }

  /**
   * Vraci cache dir pro aktualni verzi javy.
   */
  public static String getCacheDir() {
    return getCacheDir(getJavaMajorVersion());
  }

  /**
   * Vraci cache dir pro zadanou verzi javy.
   */
  public static String getCacheDir(int javaVersion) {
    String subfolder = "";
    // Java 11 and later get a per-version subfolder, so version 17 gives <cache root>/java_17,
    // while lower versions use the root itself.
    if (javaVersion >= 11) {
      subfolder = File.separator + "java_" + javaVersion;
    }
    return normalizePath(getCacheDir0() + subfolder);
  }

  public static String getUpdateDir() {
    return normalizePath(findUpdateDir());
  }

  public static String getCacheRootDir() {
    return normalizePath(getCacheDir0());
  }

  /**
   * Unlike the install-dir lookup, a set but empty variable is returned as is rather than skipped.
   * After both variables come the APPDATA system property on Windows, then user.home, then the
   * temp directory.
   */
  private static String getCacheDir0() {
    String localCache = System.getenv("FLEXIBEE_CACHE_DIR");
    if (localCache != null) {
      return localCache;
    }
    localCache = System.getenv("TALRETRO_CACHE_DIR");
    if (localCache != null) {
      return localCache;
    }
    if (WSOSUtil.isWindows()) {
      String dir = System.getProperty("APPDATA");
      if (dir != null) {
        return dir + File.separator + ".talretro" + File.separator + "cache";
      }
    }
    String userHome = System.getProperty("user.home");
    if (userHome != null) {
      return userHome + File.separator + ".talretro" + File.separator + "cache";
    }
    String tmpdir = System.getProperty("java.io.tmpdir");
    return tmpdir + File.separator + "talretro-cache";
  }

  /**
   * Takes the text before the first dot of java.version: 17.0.2 gives 17, while the older
   * 1.8.0_292 scheme gives 1, which keeps getCacheDir on the root.
   */
  private static int getJavaMajorVersion() {
    String[] javaVersion = System.getProperty("java.version").split("\\.");
    return Integer.parseInt(javaVersion[0]);
  }

  /**
   * Uses the same APPDATA, user.home and temp order as the cache root, but has no environment
   * override.
   */
  private static String findUpdateDir() {

    String updateDir = "update";

    if (WSOSUtil.isWindows()) {
      String dir = System.getProperty("APPDATA");
      if (dir != null) {
        return dir + File.separator + ".talretro" + File.separator + updateDir;
      }
    }
    String userHome = System.getProperty("user.home");
    if (userHome != null) {
      return userHome + File.separator + ".talretro" + File.separator + updateDir;
    }
    String tmpdir = System.getProperty("java.io.tmpdir");
    // This temp fallback differs from the cache one: <tmp>/talretro/update rather than
    // <tmp>/talretro-cache.
    return tmpdir + File.separator + "talretro" + File.separator + updateDir;
  }

  /**
   * Resolved against an install root, giving java/bin/java.exe on Windows and java/bin/java
   * elsewhere.
   */
  public static Path getJavaExecutableRelativePath() {
    return Paths.get("java", "bin", WSOSUtil.isWindows() ? "java.exe" : "java");
  }

  /**
   * File.getPath collapses duplicate separators and drops a trailing one, so every getter returns
   * paths in the same form; null passes through unchanged.
   */
  private static String normalizePath(String dir) {
    if (dir == null) {
      return null;
    }
    return new File(dir).getPath();
  }

}
