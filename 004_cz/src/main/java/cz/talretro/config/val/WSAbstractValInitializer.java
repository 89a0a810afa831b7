package cz.talretro.config.val;

import cz.talretro.config.WSConfigRTException;
import cz.talretro.config.WSValSetting;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Abstrakt pro classy s validačním nastavením jednoho bundle.
 */
public abstract class WSAbstractValInitializer {

    private static final Logger LOG = Logger.getLogger(WSAbstractValInitializer.class);

    private String bundleName;
    /**
     * Built on the first getValSettingsMap call and kept for the life of the instance.
     */
    private Map<String, Map<String, WSValSetting>> valsMap;
    
    /**
     * Konstruktor.
     * @param bundleName název bundle
     */
    public WSAbstractValInitializer(String bundleName) {
        this.bundleName = bundleName;
    }

    /**
     * Vrátí název bundle.
     * @return bundle
     */
    public String getBundleName() {
        return bundleName;
    }

    /**
     * Getter values pro beany v balíku.
     * @return values
     */
    public abstract Object[][] getValSettings();

    /**
     * Getter Map<beanKey, Map<propName, WSValSetting>> s uloženým nastavením načtený z {@link #getValSettings}.
     * @return nastavení
     */
    public Map<String, Map<String, WSValSetting>> getValSettingsMap() {
        // getValSettings is called only while valsMap is still null, so later changes to it are
        // not picked up.
        if (valsMap == null) {
            valsMap = convertToMap(getValSettings());
        }
        return valsMap;
    }

    /**
     * Konverze WSValSetting[] na Map<propName, WSValSetting>.
     *
     * @param valSettings nastavení
     * @return Map nastavení
     */
    protected Map<String, WSValSetting> convertToMap(WSValSetting[] valSettings) {
        Map<String, WSValSetting> map = new LinkedHashMap<String, WSValSetting>();
        for (WSValSetting vs : valSettings) {
            // LinkedHashMap keeps the declaration order. A duplicate name overwrites the earlier
            // setting without error.
            map.put(vs.getName(), vs);
        }
        return map;
    }

    /**
     * Konverze {@link #getValSettings} na Map<beanKey, Map<propName, WSValSetting>>.
     *
     * @param keyValueList hodnoty načtené z getXXXXValSettings
     * @return  Map<beanKey, Map<propName, WSValSetting>> s uloženým nastavením.
     */
    protected Map<String, Map<String, WSValSetting>> convertToMap(Object[][] keyValueList) {
        Map<String, Map<String, WSValSetting>> map = new LinkedHashMap<String, Map<String, WSValSetting>>();
        int max = keyValueList.length;
        // Steps by two because even rows hold the key and odd rows hold its settings. For example,
        // 10 rows give 5 beans.
        for (int i = 0; i < max; i+=2) {
            // Only the first element of the key row is read. An empty key row throws
            // ArrayIndexOutOfBoundsException.
            String beanKey = (String) keyValueList[i][0];
            Object[] valSettingsObj = keyValueList[i+1];
            // pro převod na WSValSetting[]
            WSValSetting[] valSettings = new WSValSetting[valSettingsObj.length];
            for (int j = 0; j < valSettingsObj.length; j++) {
                // Each element must be a WSValSetting; anything else fails here with
                // ClassCastException.
                valSettings[j] = (WSValSetting) valSettingsObj[j];
            }

            // Checked before the put, so a duplicate aborts the whole conversion instead of
            // replacing the first bean.
            if (map.containsKey(beanKey)) {
                throw new WSConfigRTException("Duplicate validation setting for beanKey " + beanKey);
            }
            Map<String, WSValSetting> beanMap = convertToMap(valSettings);
            map.put(beanKey, beanMap);
        }
        return map;
    }

    /**
     * Metoda, která zavolá inicializaci a načtení z danné třídy.
     */
    public void initialize() {
        if (LOG.isInfoEnabled()) {
            LOG.info("Initializing validation settings from '" + getClass().getSimpleName() + "' ...");
        }
        // Forces the lazy conversion now, so malformed definitions fail at startup. The returned
        // map is not needed here.
        getValSettingsMap();
    }

}
