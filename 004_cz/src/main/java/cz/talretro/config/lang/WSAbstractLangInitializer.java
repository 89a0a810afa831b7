/*
 * Base for localization initializers. Subclasses override the group getters they need, and
 * getLangSettingBL turns each group array into a name-keyed map and stores all of them in one
 * WSLangSettingBL, built on the first call and then reused. The flat groups become maps from
 * setting name to setting. Beans and reports use a two-dimensional layout of key rows followed by
 * setting rows. initialize only logs and forces that build.
 */
package cz.talretro.config.lang;

import cz.talretro.config.WSConfigRTException;
import cz.talretro.config.WSLangSetting;
import cz.talretro.config.WSLangSettingBL;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Třída pro nastavení lokalizačního nastavení. Dědící třídy musí poskytnout jednotlivé položky
 * lokalizačního nastavení pro zadaný bundle a konkrétní lokalizaci.
 *
 */
public abstract class WSAbstractLangInitializer {

  private static final Logger LOG = Logger.getLogger(WSAbstractLangInitializer.class);

  //==========================================================================

  private String bundleName;
  private String localeCode;

  /**
   * Built lazily by getLangSettingBL and never rebuilt, so the group getters are read only once
   * per instance.
   */
  private WSLangSettingBL lsBL;

  //==========================================================================

  public WSAbstractLangInitializer(String bundleName, String localeCode) {
    this.bundleName = bundleName;
    this.localeCode = localeCode;
  }

  //==========================================================================

  public void initialize() {

    if(LOG.isInfoEnabled()) {
      LOG.info("Initializing localization settings from '"+ getClass().getSimpleName() +"' ...");
    }

    getLangSettingBL();
  }

  public String getBundleName() {
    return bundleName;
  }

  public String getLocaleCode() {
    return localeCode;
  }

  public WSLangSettingBL getLangSettingBL() {

    // Later calls return the same object without calling the group getters again.
    if(lsBL != null) {
      return lsBL;
    }

    lsBL = new WSLangSettingBL();

    Map<String, WSLangSetting> actionsMap = convertToMap(getActions());
    Map<String, WSLangSetting> buttonsMap = convertToMap(getButtons());
    Map<String, WSLangSetting> dialogsMap = convertToMap(getDialogs());
    Map<String, WSLangSetting> messagesMap = convertToMap(getMessages());
    Map<String, WSLangSetting> formsInfoMap = convertToMap(getFormsInfo());
    Map<String, WSLangSetting> labelsMap = convertToMap(getLabels());
    Map<String, WSLangSetting> dialsMap = convertToMap(getDials());
    Map<String, Map<String, WSLangSetting>> beansMap = convertToMap(getBeans());
    Map<String, Map<String, WSLangSetting>> reportsMap = convertToMap(getReports());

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
  
  //===========================================================================

  /**
   * Vrátí nastavení akcí.
   */
  public WSLangSetting[] getActions() {
    // Each group defaults to an empty array, which becomes an empty map. WSLangJavaWriter writes
    // no override for an empty group, so generated subclasses override only the groups they fill.
    return new WSLangSetting[0];
  }

  /**
   * Vrátí nastavení tlačítek.
   */
  public WSLangSetting[] getButtons() {
    return new WSLangSetting[0];
  }

  /**
   * Vrátí nastavení dialogů.
   */
  public WSLangSetting[] getDialogs() {
    return new WSLangSetting[0];
  }

  /**
   * Vrátí nastavení zpráv.
   */
  public WSLangSetting[] getMessages() {
    return new WSLangSetting[0];
  }

  /**
   * Vrátí nastavení formulářů (konstanty formulářů).
   */
  public WSLangSetting[] getFormsInfo() {
    return new WSLangSetting[0];
  }

  /**
   * Vrátí nastavení labelů.
   */
  public WSLangSetting[] getLabels() {
    return new WSLangSetting[0];
  }

  /**
   * Vrátí nastavení číselníků.
   */
  public WSLangSetting[] getDials() {
    return new WSLangSetting[0];
  }

  /**
   * Vrátí nastavení beanů.
   */
  public Object[][] getBeans() {
    // An empty two-dimensional array gives an empty map in the pair-wise conversion below.
    return new Object[0][0];
  }

  /**
   * Vrátí nastavení sestav.
   */
  public Object[][] getReports() {
    return new Object[0][0];
  }
  
  //==========================================================================

  protected Map<String, WSLangSetting> convertToMap(WSLangSetting[] langSettings) {

    // A LinkedHashMap keeps the array order. A repeated name replaces the earlier setting but
    // keeps its first position, and a null array makes the loop throw NullPointerException.
    Map<String, WSLangSetting> map = new LinkedHashMap<String, WSLangSetting>();
    for(WSLangSetting ls : langSettings) {
      map.put(ls.getName(), ls);
    }
    return map;
  }

  protected Map<String, Map<String, WSLangSetting>> convertToMap(Object[][] keyValueList) {

    Map<String, Map<String, WSLangSetting>> map = new LinkedHashMap<String, Map<String, WSLangSetting>>();

    // Rows come in pairs: row i holds the bean key in column 0 and row i+1 holds its settings. For
    // example {{"person"}, {ls1, ls2}, {"order"}, {ls3}} gives person with two settings and order
    // with one. An odd row count makes keyValueList[i+1] throw ArrayIndexOutOfBoundsException.
    int max = keyValueList.length;
    for(int i = 0; i < max; i+=2) {
      String beanKey = (String)keyValueList[i][0];

      Object[] langSettingsObj = keyValueList[i+1];
      // The Object row is copied element by element so that the single-dimension convertToMap can
      // be reused. An element that is not a WSLangSetting throws ClassCastException.
      WSLangSetting[] langSettings = new WSLangSetting[langSettingsObj.length];
      for(int j = 0; j < langSettingsObj.length; j++) {
        langSettings[j] = (WSLangSetting)langSettingsObj[j];
      }

      // A repeated bean key is rejected with WSConfigRTException rather than overwritten, unlike a
      // repeated setting name.
      if(map.containsKey(beanKey)) {
        throw new WSConfigRTException("Duplicate localization setting for beanKey "+ beanKey);
      }
      Map<String, WSLangSetting> beanMap = convertToMap(langSettings);
      map.put(beanKey, beanMap);
    }
    return map;
  }
}
