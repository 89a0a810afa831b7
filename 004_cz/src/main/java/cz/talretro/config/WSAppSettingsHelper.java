/*
 * Keeps company-independent desktop settings as a string map in the user's settings home. The map
 * is loaded once from XML through XStream when the singleton is first requested, and written back
 * by saveAppSettings. A save first writes a sibling file whose name ends in "~" and then puts it
 * in place of the original. Loading reads that copy when the original is missing or empty. Typed
 * getters and putters convert ints and booleans to and from strings. The class also offers default
 * directories for open/save dialogs, records the ones that did not exist yet, and deletes them
 * when the user picks a path outside them.
 */
package cz.talretro.config;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.StreamException;
import com.thoughtworks.xstream.io.xml.DomDriver;

import cz.talretro.service.WSBusinessException;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSOSUtil;
import cz.talretro.util.WSUserSettingsHome;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Načítající a ukládající objekt nastavení pro desktopovou aplikaci.
 * Nastavení se vztahuje k uživateli systému a není závislé na firmě.
 */
public final class WSAppSettingsHelper {

   private static final Logger LOG = LoggerFactory.getLogger(WSAppSettingsHelper.class);

   /**
    * Written before the XStream output on every save; the declared encoding matches the UTF-8
    * writer used there.
    */
   private static final String XML_COMMENT = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n\n"
   + "<!--\n   Tento soubor obsahuje uživatelské nastavení pro TalreTro, které není závislé na firmě.\n-->\n"
   + "<!--\n   This file contains user settings for TalreTro, which is not dependent at company.\n-->\n";

   /**
    * Created lazily by getInstance and then shared by all callers.
    */
   private static WSAppSettingsHelper settingsHelper = null;

   /**
    * init replaces this object as a whole; every getter and putter delegates to its map.
    */
   private ApplicationSettings settings;

   //adresáře vytvořené při nabídnutí výchozího adresáře; smažou se, pokud je uživatel nepoužije
   private transient String createdSpecDataDir;
   /**
    * Together with createdSpecDataDir, holds a directory path only while getInitialDataDirectory
    * has noted it as not yet existing and it has been neither kept nor deleted; otherwise null.
    */
   private transient String createdDataDir;

   /** Private konstruktor. */
   private WSAppSettingsHelper() {
      // The file is loaded right away, so a read failure reaches the first caller of getInstance
      // as WSConfigRTException.
      init();
   }

   /**
     * Vrátí singleton objekt pro nastavení.
    *
    * @return singleton WSAppSettingsHelper.
    */
   public static WSAppSettingsHelper getInstance() {
      // The first call builds and loads the instance; every later call returns that same object.
      if (settingsHelper == null) {
         settingsHelper = new WSAppSettingsHelper();
      }
      return settingsHelper;
   }

   /**
     * Načte soubor s nastavením.
    *
    * @throws WSConfigRTException.
    */
   private void init() throws WSConfigRTException {
      // Starts from an empty map, so when there is no file the helper works with no settings
      // instead of a null map.
      settings = new ApplicationSettings();
      String path = WSUserSettingsHome.getAppSettingsFile();
      InputStream is = null;

      try {
         // Only on macOS, and only when the current settings file is missing: a file found at the
         // path from getOldAppSettingsFile is copied into place before reading.
         if (WSOSUtil.isMac()) {
            if (!(new File(path)).exists()) {
               String oldPath = WSUserSettingsHome.getOldAppSettingsFile();

               if ((oldPath != null) && (new File(oldPath)).exists()) {
                  WSFileUtil.copyfile(oldPath, path);
               }
            }
         }

         is = getAppSettingsStream();

         // A null stream means neither the file nor its "~" copy has content, and the empty
         // settings stay.
         if (is != null) {
            XStream xStream = getXStream();

            // The XStream instance from getXStream accepts only the two allowed types and expects
            // <list> as the root element.
            settings = (ApplicationSettings)xStream.fromXML(is);
         }
      } catch (IOException exc) {
         final String errMsg =
               WSConfig.getMessageTitle("aplikacniNastaveniChybaNacitani",
                     "Soubor %p s aplikačním nastavením nelze načíst.", path);

         throw new WSConfigRTException(errMsg, exc);
      } finally {
         // Closed in finally, whether parsing succeeded or not; a failure to close is only logged.
         if (is != null) {
            try {
               is.close();
            } catch (IOException ex) {
               LOG.error("Nelze uzavrit InputStream settings.xml.", ex);
            }
         }
      }
   }

   /**
     * Uloží nastaveni do souboru settings.xml.
    */
   public void saveAppSettings() throws WSAppSettingsException {
      // The new content goes to the "~" copy first, so the original is untouched until the copy is
      // complete.
      String copyPath = WSUserSettingsHome.getAppSettingsFile() + "~";

      try {
         File file = new File(copyPath);
         file.createNewFile();
         // FileOutputStream truncates the copy, so createNewFile's result does not matter when a
         // stale copy exists.
         Writer writer = new OutputStreamWriter(new FileOutputStream(file), Charset.forName("UTF-8"));
         XStream xStream = getXStream();

         writer.append(XML_COMMENT);
         xStream.toXML(settings, writer);
         writer.close();

         // Between the delete and the rename only the "~" file exists; getAppSettingsStream
         // handles that state by renaming the copy back on the next load.
         String origPath = WSUserSettingsHome.getAppSettingsFile();
         File orig = new File(origPath);
         orig.delete();
         file.renameTo(orig);
      } catch (IOException | StreamException exc) {
         final String errMsg =
               WSConfig.getMessageTitle("aplikacniNastaveniChybaZapisu",
                     "Nepodařilo se uložit nastavení aplikace.");

         // Both I/O and XStream failures reach the caller as WSAppSettingsException with the
         // localized message.
         throw new WSAppSettingsException(errMsg, exc);
      }
   }

   public String getSetting(String name) {
      return settings.getSetting(name);
   }

   public void putSetting(String key, String value) {
      settings.putSetting(key, value);
   }

   public void removeSetting(String key) {
      settings.removeSetting(key);
   }

   /**
    * A missing key gives 0; a stored value such as "abc" makes parseInt throw
    * NumberFormatException.
    */
   public int getIntSetting(String name) {
      String value = getSetting(name);

      if (value == null) {
         return 0;
      } else {
         return Integer.parseInt(value);
      }
   }

   public void putIntSetting(String key, int value) {
      putSetting(key, Integer.toString(value));
   }

   /**
    * Returns null for a missing key so callers can tell "not set" from false; Boolean.valueOf is
    * true only for "true" in any case, so "yes" gives false.
    */
   public Boolean getBooleanObjSetting(String name) {
      String value = getSetting(name);

      return (value != null) ? Boolean.valueOf(value) : null;
   }

   /**
    * Same conversion as getBooleanObjSetting, but a missing key reads as false.
    */
   public boolean getBooleanSetting(String name) {
      String value = getSetting(name);

      if (value == null) {
         return false;
      } else {
         return Boolean.valueOf(value);
      }
   }

   public void putBooleanSetting(String key, boolean value) {
      putSetting(key, Boolean.toString(value));
   }

   /**
    * A new XStream is built for each load and save. allowTypes limits deserialization to these
    * classes, and the "list" alias fixes the root element name, so files written earlier must use
    * the same alias.
    */
   private XStream getXStream() {
      XStream xStream = new XStream(new DomDriver());
      xStream
            .allowTypes(new Class[] {ApplicationSettings.class, WSAppSettingsHelper.class});
      xStream.setClassLoader(WSAppSettingsHelper.class.getClassLoader());
      xStream.alias("list", ApplicationSettings.class);

      return xStream;
   }

   private InputStream getAppSettingsStream() throws WSConfigRTException {
      String path = WSUserSettingsHome.getAppSettingsFile();
      File orig = new File(path);
      File copy = new File(path + "~");
      // A zero-length file counts as absent, so an empty original does not hide a complete "~"
      // copy.
      boolean existOrig = orig.exists() && (orig.length() != 0);
      boolean existCopy = copy.exists() && (copy.length() != 0);

      // The copy is promoted to the original; existOrig is checked again because renameTo may
      // fail.
      if (!existOrig && existCopy) {
         copy.renameTo(orig);
         existOrig = orig.exists();
      }

      // The caller owns the returned stream and must close it, as init does in its finally block.
      if (existOrig) {
         try {
            return new FileInputStream(orig);
         } catch (IOException exc) {
            final String errMsg =
                  WSConfig.getMessageTitle("aplikacniNastaveniChybaNacitani",
                        "Soubor %p s aplikačním nastavením nelze načíst.", path);

            throw new WSConfigRTException(errMsg, exc);
         }
      } else {
         return null;
      }
   }

   /**
    * Poskytuje výchozí adresář pro open/save dialog
    * @param dirType klíč nastavení typu adresáře. Pokud adresář ještě nebyl uložen, použije se výchozí datový adresář daného typu.
    * @return Absolutní cesta
    */
   public String getInitialDataDirectory(String dirType) {
      // A saved directory for this type wins; otherwise the default directory of the type is used.
      String dataDir = getSetting(dirType);

      // The general data directory is recorded in createdDataDir only when it does not exist yet,
      // so it can be deleted later if the user never uses it.
      if (dataDir == null) {
         //zapamatuji si obecny datovy adresar, pokud jeste neexistuje a bude vytvoren
         createdDataDir = WSUserSettingsHome.existDataDirectory() ? null : WSUserSettingsHome.getDataDirectory();

         //pouziji vychozi datovy adresar daneho typu
         dataDir = WSUserSettingsHome.getDataDirectory(dirType);
      }

      File dir = new File(dataDir);
      // Recorded before createDirectory runs, because afterwards the directory would already
      // exist.
      createdSpecDataDir = (!dir.exists() ? dataDir : null);

      // If the directory cannot be created, both recorded directories are removed and the type's
      // default path is returned instead.
      if (!WSFileUtil.createDirectory(dataDir)) {
         maybeDeleteDataDirectory();
         //adresar nelze vytvorit, vratim vychozi adresar daneho typu
         dataDir = WSUserSettingsHome.getDataDirectory(dirType);
      }

      return dataDir;
   }

   /**
    * Uložit adresář poslední použité v open/save dialogu
    * @param file soubor/adresář (vybraný v dialogu)
    * @throws WSAppSettingsException
    */
   public void saveDataDirectory(File file, String dirType) throws WSAppSettingsException {
      /* Uložím adresář použitý v openDialogu */
      String path;

      try {
         // If the canonical path cannot be resolved, the failure is logged and nothing is saved.
         path = file.getCanonicalPath();
      } catch (IOException ex) {
         LOG.error("Could not get cannonical path for file: " + file + ", save failed.", ex);
         return;
      }

      // The check is a substring test. For example, a recorded ".../Export" is deleted when the
      // user picks "/tmp/a.xml", but kept when the pick lies under it. File.delete removes only
      // empty directories.
      if ((createdSpecDataDir != null) && !path.contains(createdSpecDataDir)) {
         maybeDeleteSpecDataDir();
      }

      if ((createdDataDir != null) && !path.contains(createdDataDir)) {
         maybeDeleteDataDir();
      }

      final String savePath;

      // pokud jde o soubor (v nazvu se objevuje lomitko), vezmu cestu bez nazvu souboru
      if (path.contains(File.separator)) {
         savePath = StringUtils.trimToNull(path.substring(0,
               path.lastIndexOf(File.separator)));
      } else {
         savePath = null;
      }

      // Each call rewrites the whole settings file immediately.
      settingsHelper.putSetting(dirType, savePath);
      settingsHelper.saveAppSettings();
   }

   /**
    * Deletes both recorded directories, if any, and clears the records; a second call does
    * nothing.
    */
   public void maybeDeleteDataDirectory() {
      maybeDeleteSpecDataDir();
      maybeDeleteDataDir();
   }

   private void maybeDeleteSpecDataDir() {
      if (createdSpecDataDir != null) {
         File dir = new File(createdSpecDataDir);
         dir.delete();
         createdSpecDataDir = null;
      }
   }

   private void maybeDeleteDataDir() {
      if (createdDataDir != null) {
         File dir = new File(createdDataDir);
         dir.delete();
         createdDataDir = null;
      }
   }

   /**
    * Thrown by saveAppSettings with the localized message and the underlying I/O or XStream cause.
    */
   public class WSAppSettingsException extends WSBusinessException {

      public WSAppSettingsException(String errMsg, Throwable cause) {
         super(errMsg, cause);
      }
   }

   /**
    * The object XStream serializes. Its single map is the whole persisted content, and being a
    * HashMap, the order of entries in the XML is not fixed.
    */
   protected class ApplicationSettings {

      private Map<String, String> settings;

      public ApplicationSettings() {
         this.settings = new HashMap<String, String>();
      }

      public String getSetting(String key) {
         return settings.get(key);
      }

      /**
       * A null value is stored as a key mapped to null, which getSetting then reports the same as
       * a missing key.
       */
      public void putSetting(String key, String value) {
         settings.put(key, value);
      }

      public void removeSetting(String key) {
         settings.remove(key);
      }
   }
}
