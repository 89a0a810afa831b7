/*
 * Static registry from VO classes to WSBeanSetting objects, filled by putBeansSettings and read by
 * the two getters; whichever method runs first creates the shared insertion-ordered map.
 */
package cz.talretro.vo;

import java.util.LinkedHashMap;
import java.util.Map;

public final class WSBeanSettingFactory {

  /** Mapa, ve ktere jsou sdruzena VO a jim odpovidajici nastaveni BeanSetting.
  */
  private static Map<Class, WSBeanSetting> beansSettingsMap;


  private WSBeanSettingFactory() {
    // pouze staticky pristup
  }


  public static WSBeanSetting getBeanSetting(Class voClazz){
    if (beansSettingsMap == null) beansSettingsMap = new LinkedHashMap<Class, WSBeanSetting>();
    // Returns null for a class never registered.
    return beansSettingsMap.get(voClazz);
  }

  public static Map<Class, WSBeanSetting> getBeanSettingsMap(){
    if (beansSettingsMap == null) beansSettingsMap = new LinkedHashMap<Class, WSBeanSetting>();
    return beansSettingsMap;
  }

  public static void putBeansSettings(Object[][][][] VOS_SETTINGS) {
    if (beansSettingsMap == null) beansSettingsMap = new LinkedHashMap<Class, WSBeanSetting>();
    for (Object[][][] element : VOS_SETTINGS){
      WSBeanSetting bs = new WSBeanSetting(element);
      // A repeated VO class replaces the earlier setting but keeps its original map position.
      beansSettingsMap.put(bs.geVoClass(), bs);
    }
  }
}
