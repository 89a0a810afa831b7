/*
 * Loads localized resource bundles and copies their entries into Swing's UIManager defaults. The
 * bundle is held in a static field, so every instance shares it, and each new instance replaces
 * the bundle that installString and installInteger read. The static installResourceBundle works on
 * its own and copies every key of the default-locale bundle at once.
 */
package cz.talretro.util;

import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.UIManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSUIConfigurator
{

  private static final Logger LOG = LoggerFactory.getLogger(WSUIConfigurator.class);
  /**
   * Static, so the most recently constructed instance decides the bundle for all instances.
   */
  private static ResourceBundle resourceBundle;

  public WSUIConfigurator(Locale l, String bundleName)
  {
    // Throws MissingResourceException when no bundle matches, and the previous bundle is kept.
    resourceBundle = getResourceBundle(bundleName, l);
  }

  public void installString(String key)
  {
    String value = resourceBundle.getString(key);
    LOG.debug("{}", value);
    UIManager.put(key, value);
  }

  public void installInteger(String key)
  {
    // Throws NumberFormatException unless the value is a decimal integer; for example, the text
    // "12" is stored as Integer 12.
    Integer value = Integer.valueOf(resourceBundle.getString(key));
    UIManager.put(key, value);
  }

  public static void installResourceBundle(String bundleName)
  {
    ResourceBundle bundle = null;
    Locale l = Locale.getDefault();
    LOG.info("installResourceBundle(bundleName={}, locale={})", bundleName, l.getLanguage());
    try {
      ClassLoader classLoader = WSUIConfigurator.class.getClassLoader();
      bundle = ResourceBundle.getBundle(bundleName, l, classLoader);
    }
    catch (MissingResourceException ex)
    {
      // A missing bundle is only logged, so bundle stays null and nothing is installed.
      LOG.warn("Could not load bundle for the name: " + bundleName, ex);
    }
    if (bundle != null) {
      Enumeration<String> keys = bundle.getKeys();
      while (keys.hasMoreElements()) {
        String key = keys.nextElement();
        Object value = bundle.getObject(key);
        // getObject keeps non-string values, so typed resources reach UIManager unchanged.
        UIManager.getDefaults().put(key, value);
      }
    }
  }

  public static ResourceBundle getResourceBundle(String bundleName)
  {
    return ResourceBundle.getBundle(bundleName);
  }

  public static ResourceBundle getResourceBundle(String bundleName, Locale l)
  {
    return ResourceBundle.getBundle(bundleName, l);
  }

}
