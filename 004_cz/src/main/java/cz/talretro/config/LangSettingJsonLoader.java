package cz.talretro.config;

import cz.talretro.WSApplicationException;
import cz.talretro.config.lang.WSLangSettingConstants;
import cz.talretro.service.WSBusinessException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fills the WSLangSettingBL given to the constructor instead of creating one, so each load
 * replaces that object's maps.
 */
public class LangSettingJsonLoader implements WSLangSettingConstants, LangSettingsLoader {

   private static final Logger                 LOG = LoggerFactory.getLogger(LangSettingJsonLoader.class);

   private final WSLangSettingBL               lsBL;
   private final String                        componentName;

   public LangSettingJsonLoader(WSLangSettingBL lsBL, String componentName) {
      this.lsBL = lsBL;
      this.componentName = componentName;
   }

   @Override
   public WSLangSettingBL loadSettings(InputStream is) throws WSApplicationException {
      try {
         // The stream is not closed here, so the caller owns it. A syntax error arrives as
         // JSONException and is rewrapped.
         JSONObject jsonObject = new JSONObject(new JSONTokener(is));
         return getLangSettings(jsonObject);
      } catch (JSONException e) {
         throw new WSBusinessException(e);
      }
   }

   @Override
   public WSLangSettingBL loadSettings(File file) throws WSApplicationException {
      // Checked up front so the error names the file instead of surfacing as an IOException from
      // opening it.
      if (!file.exists()) {
         throw new WSBusinessException("Lang resource file does not exist: " + file);
      }
      // Try-with-resources closes the file stream even when parsing fails.
      try (InputStream is = Files.newInputStream(file.toPath())) {
         return loadSettings(is);
      } catch (IOException e) {
         throw new WSBusinessException(e);
      }
   }

   /**
     * Získá jazyková nastavení pro aplikaci z daného JSON.
    *
    * @return Jazyková nastavení naplněná do WSLangSettingBL.
     * @throws WSBusinessException
     */
   private WSLangSettingBL getLangSettings(JSONObject json) throws WSBusinessException, JSONException {
      /* Zpracuji jednolivé typy nastavení... */
      Map<String, WSLangSetting> actionsMap = getLangSettings(json, "actions", false, "actions");
      Map<String, WSLangSetting> buttonsMap = getLangSettings(json, "buttons", false, "buttons");
      Map<String, WSLangSetting> dialogsMap = getLangSettings(json, "dialogs", false, "dialogs");
      Map<String, WSLangSetting> messagesMap = getLangSettings(json, "messages", false, "messages");
      Map<String, WSLangSetting> formsInfoMap = getLangSettings(json, "formsInfo", false, "formsInfo");
      Map<String, WSLangSetting> labelsMap = getLangSettings(json, "labels", false, "labels");
      // Only dials are sorted, case-insensitively. The other groups keep the key iteration order
      // of the parsed JSON object.
      Map<String, WSLangSetting> dialsMap = getLangSettings(json, "dials", true, "dials");
      // Beans and reports have two levels. Each child object is a group of its own, and its items
      // are sorted case-insensitively.
      Map<String, Map<String, WSLangSetting>> beansMap =
            getLangSettingsMultiDimension(json, "beans");

      Map<String, Map<String, WSLangSetting>> reportsMap =
            getLangSettingsMultiDimension(json, "reports");

      // The maps are assigned only after every group has parsed. A failure in any group throws
      // before this point and leaves lsBL unchanged.
      lsBL.setActionsMap(actionsMap);
      lsBL.setButtonsMap(buttonsMap);
      lsBL.setDialogsMap(dialogsMap);
      lsBL.setMessagesMap(messagesMap);
      lsBL.setFormsInfoMap(formsInfoMap);
      lsBL.setLabelsMap(labelsMap);
      lsBL.setDialsMap(dialsMap);
      lsBL.setBeansMap(beansMap);
      lsBL.setReportsMap(reportsMap);

      return lsBL;
   }

   /**
     * Získá jazyková nastavení dané grupy z daného JSON
    *
    * @param parentElem JSON objekt, z kterého mají být získána jazyková
    *           nastavení.
    * @param groupTag Název elementu, z kterého by se mela číst nastavení.
    * @return Jazyková nastavení daného druhu.
     * @throws WSBusinessException
     */
   private Map<String, WSLangSetting> getLangSettings(JSONObject parentElem, String groupTag,
         boolean bSort, String basePath) throws WSBusinessException {
      final Map<String, WSLangSetting> groupMap;
      if (bSort) {
         // With a case-insensitive TreeMap, item names that differ only in case share one entry,
         // and the later value replaces the earlier one.
         groupMap = new TreeMap<String, WSLangSetting>(String.CASE_INSENSITIVE_ORDER);
      } else {
         groupMap = new LinkedHashMap<String, WSLangSetting>();
      }

      JSONObject groupObj = parentElem.optJSONObject(groupTag);

      // A group that is missing or is not a JSON object gives an empty map rather than an error.
      if (groupObj == null) {
         return groupMap;
      }

      LOG.debug("LoadGroup={}:{}", groupTag, groupObj.keySet().size());

      /* Projdu všechny uzly s nastavením a načtu je */
      for (String itemName : groupObj.keySet()) {
         try {
            // An item that is not a JSON object raises JSONException. That is rethrown unchecked
            // below, not as WSBusinessException.
            JSONObject itemObj = groupObj.getJSONObject(itemName);

            LOG.debug("Name='{}'", itemName);
            // The path extends the group path: "labels" and item "ok" give "labels.ok", and inside
            // beans the result is "beans.X.ok".
            String entryPath = basePath + "." + itemName;
            final WSLangSetting ls = getLangSetting(itemName, itemObj, entryPath);
            groupMap.put(ls.getName(), ls);
         } catch (WSBusinessException e) {
            String errMsg = "Error loading JSON element";
            errMsg += " [" + groupTag + "='" + itemName + "']:\n";
            // The new exception keeps only the message text of the inner error, prefixed with the
            // group and item name.
            throw new WSBusinessException(errMsg + e.getMessage());
         } catch (JSONException e) {
            throw new RuntimeException(e);
         }
      }

      return groupMap;
   }

   /** Načte nastavení s více rozměry */
   private Map<String, Map<String, WSLangSetting>> getLangSettingsMultiDimension(
         JSONObject parentElem, String groupTag) throws WSBusinessException {
      Map<String, Map<String, WSLangSetting>> groupMap =
            new TreeMap<String, Map<String, WSLangSetting>>(
                  new WSValSettingXmlLoader.WSVSBeanComparator());

      JSONObject groupObj = parentElem.optJSONObject(groupTag);

      if (groupObj == null) {
         return groupMap;
      }

      for (String groupItemName : groupObj.keySet()) {
         LOG.debug("Group='{}'", groupItemName);
         String basePath = groupTag + "." + groupItemName;
         try {
            // This reads groupObj[groupItemName] as a one-level group, so a child that is not an
            // object becomes an empty map.
            groupMap.put(groupItemName,
                  getLangSettings(groupObj, groupItemName, /* sort */true, basePath));
         } catch (WSBusinessException e) {
            String errMsg = "Error loading element [" + groupTag + ", '" + groupItemName + "']:\n";
            throw new WSBusinessException(errMsg + e.getMessage());
         }

      }

      return groupMap;
   }

   /**
    * Získá jedno jazykové nastavení daného elementu/uzlu.
    *
    * @param name Název jazykového nastavení
    * @param obj JSON json object s daty
    * @return Jazykove nastavení s daným jménem
    * @throws WSBusinessException
    */
   private WSLangSetting getLangSetting(String name, JSONObject obj, String basePath)
         throws WSBusinessException {
      /* Projdu všechny nastavení pro tuto položku a načtu je */
      String title = getStringContent(obj, "titl");
      String fullTitle = getStringContent(obj, "full");
      String description = getStringContent(obj, "desc");
      String iconFileName = getStringContent(obj, "icon");
      Integer mnemonicKey = getIntegerContent(obj, "mnem");
      Integer accKey = getIntegerContent(obj, "acck");
      Integer accMod = getIntegerContent(obj, "accm");
      // Example: componentName "abc" and basePath "labels.ok" give "abc:labels.ok".
      String translationKey = componentName + ':' + basePath;

      WSLangSetting ls = new WSLangSetting(name, title, fullTitle, description, iconFileName,
            mnemonicKey, accKey, accMod, translationKey, componentName);
      LOG.debug("LS propName='{}' typeName='{}'", ls.getName(), ls.getTitle());

      return ls;
   }

   /**
     * Převede obsah elementu s daným tagName na jeho textový obsah.
    *
    * @param obj json object
    * @param tagName Text nebo číslo ze sub elementu definovaného tagem.
    */
   private String getStringContent(JSONObject obj, String tagName) {
      // A missing key or a JSON null gives null, not an empty string. Non-string values are
      // converted with toString.
      String str = obj.optString(tagName, null);
      /* Nahradím escape sekvenci \n za odřádkování */
      if (WSLangSettingBL.textWrap && StringUtils.isNotEmpty(str) && str.contains("\\n")) {
         str = str.replace("\\n", "\n");
      }
      return str;
   }

   /**
     * Převede obsah elementu a daným tagName na číselnou hodnotu.
    *
    * @param obj json object
    * @param tagName Číslo ze sub elementu definovaného tagem.
     * @throws WSBusinessException
     */
   protected Integer getIntegerContent(JSONObject obj, String tagName) throws WSBusinessException {
      Object valObj = obj.opt(tagName);
      // A missing key or blank text gives null. Both 65 and "65" are accepted, while "6.5" fails
      // as a number format error.
      if ((valObj == null) || StringUtils.isBlank(valObj.toString())) {
         return null;
      } else {
         try {
            return Integer.valueOf(valObj.toString());
         } catch (NumberFormatException ex) {
            throw new WSBusinessException("Number format error in element with tag '" + tagName
                  + "': " + ex.getMessage());
         }
      }
   }

}
