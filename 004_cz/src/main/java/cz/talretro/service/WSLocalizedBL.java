/*
 * Declares, for value objects of type T, one contract covering per-property metadata (names,
 * titles, full names, types, the one-to-many and copy sets, and the LokCiselnik markers), the
 * value-object class, name and prototype, and localized text fetched by key through a WSBundle and
 * language settings. Implementations must also meet the WSActionSupportAPI contract. Most text
 * getters come in pairs: a key-only form and a form with varargs arguments for the same key.
 */
package cz.talretro.service;

import cz.talretro.config.WSBundle;
import cz.talretro.config.WSLangSetting;
import cz.talretro.config.WSLangSettingTitles;
import cz.talretro.util.WSActionSupportAPI;
import cz.talretro.vo.WSBeanSetting;
import cz.talretro.vo.WSFormInfoBeanKey;
import cz.talretro.vo.WSValueObject;

import java.util.Set;

public interface WSLocalizedBL <T extends WSValueObject> extends WSActionSupportAPI {

	/**
	 * copy setting 
	 * @param loc
	 */
	public void copySettings(WSLocalizedBL<T> loc) ;
		
	public WSBeanSetting getBeanSetting();

    public void setBeanSetting(WSBeanSetting beanSetting);

    /**
     * Property names are offered both as an array and as a Set, while the one-to-many and copy
     * sets are separate queries.
     */
    public String[] getAllPropertiesNames();
    
    public Set<String> getAllProperties();
    
    public Set<String> getOneToManyProperties();

    public Set<String> getPropertiesForCopy();

    public String getPropertyTitle(String propertyName);
    
    public String getPropertyFullName(String propertyName); 

    public Class<?> getPropertyType(String propertyName);
    
    public boolean isLokCiselnikProperty(String propertyName);
    
    public String getLokCiselnikName(String propertyName);


    /**
     * Class<T> and getVoPrototype tie the VO class to the generic parameter, so callers get typed
     * results without casting.
     */
    public Class<T> getVoClass();
    
    public String getVoClassName();
    
    public String getVoSimpleName();

    /**
     * return value object title
     * @return
     */
    public String getVoTitle();

    public T getVoPrototype();

    public WSBundle getBundle();

    public String getBeanResourceKey();

    public WSFormInfoBeanKey getBeanKey(String beanName);

    public String getLocalizationsResourceKey();

    public WSLangSetting getLanguageSettings(String lang);
    
    public WSLangSettingTitles getSettingTitles();
    
    public String getButtonText(String key);

    public String getDialText(String key);
    
    public String getDialDescription(String key);

    public String getDialogText(String key);
    
    public String getLabelText(String key);

    public String getLabelTitle(String key, String name);

    
    /**
     * These varargs overloads pair with the key-only getters above and pass extra arguments along
     * with the same key.
     */
    public String getLabelText(String key, Object ... args);
    
    public String getLabelTitle(String key, String name, Object ... args);

    public String getMessage(String key, String detail);
    
    public String getMessage(String key, String detail, Object ... args);

    /**
     * Both helpers take another WSLocalizedBL as a raw type plus a property name, and varargs
     * lines or choices, and return a single string.
     */
    public String getMissingPropertyLine(WSLocalizedBL dataStore, String propName, String ... lines);
        
    public String getMissingPropertyMultipleChoice(WSLocalizedBL dataStore, String propName, String ... choices);
}
