/*
 * Detects the operating system from substring tests on the os.name and os.version system
 * properties, and offers helpers that find font files on Linux and Windows and tell whether a
 * class was loaded from a build output directory. Each check reads the property again on every
 * call, and nothing is cached. isUnix is true on Mac as well as on Linux, Solaris and BSD, so a
 * caller that must tell Mac apart has to test isMac first.
 */
package cz.talretro.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class WSOSUtil {

  private WSOSUtil() {
  }

  private static final Logger LOG = LoggerFactory.getLogger(WSOSUtil.class);

  public static boolean isUnix() {
    return isLinux() || isSolaris() || isBSD() || isMac();
  }

  /**
   * Checks run in a fixed order and the first hit wins; a system none of them matches gets the
   * literal fallback string.
   */
  public static String getOSName() {
    if (isLinux()) {
      return "linux";
    }
    if (isMac()) {
      return "macosx";
    }
    if (isWindows()) {
      return "windows";
    }
    if (isSolaris()) {
      return "solaris";
    }
    if (isBSD()) {
      return "bsd";
    }
    return "unkwown";
  }

  public static boolean isMac() {
    String os = System.getProperty("os.name");
    return os.indexOf("Mac") >= 0;

  }

  public static boolean isLeopard() {
    String version = System.getProperty("os.version");
    // Substring match on os.version, so 10.5.8 counts as well as 10.5.
    return isMac() && (version.indexOf("10.5") >= 0);
  }

  public static boolean isSnowLeopard() {
    String version = System.getProperty("os.version");
    return isMac() && (version.indexOf("10.6") >= 0);
  }

  public static boolean isWindows() {
    String os = System.getProperty("os.name");
    return os.indexOf("Windows") >= 0;
  }

  public static boolean usesEmbeddedJava() {
    return isWindows();
  }

  public static boolean isWindowsXP() {
    String os = System.getProperty("os.name");
    return os.indexOf("Windows XP") >= 0;
  }

  public static boolean isWindowsVista() {
    String os = System.getProperty("os.name");
    return os.indexOf("Windows Vista") >= 0;
  }

  public static boolean isLinux() {
    String os = System.getProperty("os.name");
    return os.indexOf("Linux") >= 0;
  }

  public static boolean isSolaris() {
    String os = System.getProperty("os.name");
    return os.indexOf("Solaris") >= 0;
  }

  public static boolean isBSD() {
    String os = System.getProperty("os.name");
    return os.indexOf("BSD") >= 0;
  }

  /**
   * Vrátí pro název fontu (Arial, ...) cestu k souboru na linuxu (pomocí fc-match).
   */
  public static String searchForLinuxFontFile(String fontName) {
    // Asks fc-match to print only the path of the matched file. The first output line is read
    // before waitFor and is returned only when the exit status is 0. Interruption or a nonzero
    // exit gives null, and an I/O failure is logged with the command before null is returned.
    String[] fcMatchCmd = {"fc-match", "-f", "%{file}", fontName};
    try {
      Process fcMatch = Runtime.getRuntime().exec(fcMatchCmd);

      try (BufferedReader reader =
          new BufferedReader(new InputStreamReader(fcMatch.getInputStream(), Charset.defaultCharset()))) {
        String fontFile = reader.readLine();
        if (fcMatch.waitFor() == 0) {
          return fontFile;
        }
      }
    } catch (InterruptedException e) {
      // no need to do anything
    } catch (IOException e) {
      LOG.error(String.format("Searching for linux font %s failed.", Arrays.toString(fcMatchCmd)), e);
    }
    return null;
  }

  /**
   * Vrátí pro název fontu (Arial, ...) cestu k souboru na windows.
   */
  public static String searchForWindowsFontFile(String fontName) {
    // Looks only in the fonts folder under the SystemRoot environment variable and lowercases the
    // given name without adding an extension, so Arial.ttf is looked up as fonts/arial.ttf. A
    // missing variable or file gives null.
    String windowsPath = System.getenv("SystemRoot");
    if (windowsPath != null) {
      String fontFile = windowsPath + File.separator + "fonts" + File.separator + fontName.toLowerCase();
      if (new File(fontFile).exists()) {
        return fontFile;
      }
    }
    return null;
  }

  /**
   * Zjistí, zda se aplikace spouští z IDE (třída je načtena z adresáře target/classes).
   */
  public static boolean isRunningFromIDE(final Class<?> callerClass) {
    // A null code source or location, or a SecurityException while reading the protection domain,
    // counts as not running from an IDE.
    try {
      if ((callerClass.getProtectionDomain().getCodeSource() == null) ||
          (callerClass.getProtectionDomain().getCodeSource().getLocation() == null)) {
        return false;
      }
      String path = callerClass.getProtectionDomain().getCodeSource().getLocation().getPath();
      // sjednotí oddělovače cest na '/'
      String normalizedPath = path.replace('\\', '/');
      // A class-directory location ends with a slash, so /home/u/proj/target/classes/ matches,
      // while a path ending in a jar file name does not.
      return normalizedPath.endsWith("/target/classes/");
    } catch (SecurityException ex) {
      return false;
    }
  }

}
