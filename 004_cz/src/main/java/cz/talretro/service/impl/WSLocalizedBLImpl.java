/*
 * Base for business-logic classes tied to one value-object class. Property metadata comes from a
 * WSBeanSetting, and localized titles and texts come from the default WSBundle. Language settings
 * for each property are loaded on the first lookup under the localization resource key, which by
 * default is the VO class name, and are then kept in lsMap. copySettings shares that map and the
 * bean setting with another instance. A prototype VO is made by reflection when first needed and
 * answers property-type questions. Each time a bean setting is set, the subclass's
 * beanSettingChanged is called.
 */
package cz.talretro.service.impl;

import cz.talretro.config.WSBundle;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSBundleTitles;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSLangSetting;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSLocalizedBL;
import cz.talretro.util.WSActionSupport;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.WSBeanSetting;
import cz.talretro.vo.WSValueObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstraktni implementace {@link WSLocalizedBL}.
 *
 * @param <T> trida VO, ktere se metody udelane v teto tride tykaji
 */
public abstract class WSLocalizedBLImpl<T extends WSValueObject> extends WSActionSupport implements WSLocalizedBL<T> {

    private static final Logger LOG = LoggerFactory.getLogger(WSLocalizedBLImpl.class);

    /**
     * Loaded once when the class is initialized; a failure is logged and rethrown as
     * ExceptionInInitializerError, which leaves the class unusable.
     */
    private static final WSConfig CFG;

    static {
        try {
            CFG = WSConfig.getInstance();
        } catch (Exception e) {
            LOG.error("Initial WSConfig creation failed. " + e.getMessage());
            throw new ExceptionInInitializerError(e.getMessage());
        }
    }

    // konkretni trida VO, ke ktere se pouzivaji lokalizace
    private Class<T> voClazz;

    /**
     * Null until the first language-setting lookup fills it.
     */
    private Map<String, WSLangSetting> lsMap;

    /**
     * Must be set before the property methods run, because they dereference it without a null
     * check.
     */
    private WSBeanSetting beanSetting;

    private T prototypeVo;

    public WSLocalizedBLImpl(Class<T> voClazz) {
        // `this` cannot be an argument of super(...), so the source is set right after it.
        super(null);
        setSource(this);
        init(voClazz);
    }

    private void init(Class<T> voClazz) {
        this.voClazz = voClazz;

        lsMap = null;
    }

    @Override
    public void copySettings(WSLocalizedBL<T> sourceBL) {
        // Only another WSLocalizedBLImpl is copied from; any other implementation is ignored. The
        // map is shared by reference, and setBeanSetting also triggers beanSettingChanged.
        if (sourceBL instanceof WSLocalizedBLImpl) {
            WSLocalizedBLImpl<T> sourceLocBL = (WSLocalizedBLImpl<T>) sourceBL;

            voClazz = sourceLocBL.voClazz;
            lsMap = sourceLocBL.lsMap;
            setBeanSetting(sourceLocBL.getBeanSetting());
        }
    }

    /**
     * Looks up the GID_BEANS group under the localization key, which by default is the VO class
     * name.
     */
    protected Map<String, WSLangSetting> createLanguageSettings() {
        final String key = getLocalizationsResourceKey();

        return getBundle().getLangSettings(WSBundleConstants.GID_BEANS, key);
    }

    @Override
    public WSBeanSetting getBeanSetting() {
        return beanSetting;
    }

    @Override
    public void setBeanSetting(WSBeanSetting beanSetting) {
        this.beanSetting = beanSetting;
        beanSettingChanged(beanSetting);
    }

    protected abstract void beanSettingChanged(WSBeanSetting bs);

    @Override
    public String[] getAllPropertiesNames() {
        // A null list from the setting gives an empty array.
        List<String> list = beanSetting.getAllProperties();
        if (list == null) {
            return new String[0];
        }
        return list.toArray(new String[list.size()]);
    }


    @Override
    public Set<String> getPropertiesForCopy() {
        // Works on a copy, so the bean setting is not changed; e.g. [id, kod, nazev] gives {kod,
        // nazev}. A HashSet does not keep the original order.
        Set<String> properties = new HashSet<String>(getAllProperties());

        properties.remove("id");
        properties.remove("lastUpdate");
        properties.remove("standard");
        return properties;
    }

    @Override
    public Set<String> getAllProperties() {
        List<String> allProps = beanSetting.getAllProperties();
        // LinkedHashSet keeps the setting's order and drops duplicates; a null list gives an empty
        // set.
        return allProps == null ? Collections.<String>emptySet() : new LinkedHashSet<String>(allProps);
    }

    @Override
    public Set<String> getOneToManyProperties() {
        List<String> props = beanSetting.getOneToManyProperties();
        return props == null ? Collections.<String>emptySet() : new LinkedHashSet<String>(props);
    }

    @Override
    public String getPropertyTitle(String propertyName) {
        final WSLangSetting ls = getLanguageSettings(propertyName);
        // With no setting, the result is the name with a '#' in front; because propertyName is a
        // String, the char is concatenated, e.g. "kod" gives "#kod".
        return ls == null ? '#' + propertyName : ls.getTitle();
    }

    @Override
    public String getPropertyFullName(String propertyName) {
        final WSLangSetting ls = getLanguageSettings(propertyName);
        if (ls == null) {
            return "#" + propertyName;
        } else {
            // The full title is preferred; when it is null, the short title is used.
            return ls.getFullTitle() == null ? ls.getTitle() : ls.getFullTitle();
        }
    }

    @Override
    public Class<?> getPropertyType(String propertyName) {
        // Asks the prototype VO, which is created on the first call.
        return getVoPrototype().getPropertyType(propertyName);
    }

    @Override
    public boolean isLokCiselnikProperty(String propertyName) {
        return beanSetting.getLokCiselnikPropertiesSettings().containsKey(propertyName);
    }

    @Override
    public String getLokCiselnikName(String propName) {
        return beanSetting.getLokCiselnikName(propName);
    }

    @Override
    public Class<T> getVoClass() {
        return voClazz;
    }

    @Override
    public String getVoClassName() {
        return voClazz.getName();
    }

    @Override
    public String getVoSimpleName() {
        return voClazz.getSimpleName();
    }

    @Override
    public final String getVoTitle() {
        // The VO's own title is stored under the "_title" key; if it is missing, the result is
        // "#_title".
        return getPropertyTitle("_title");
    }

    protected T createVoPrototype() throws WSBusinessRTException {
        T vo;
        try {
            // Needs an accessible no-argument constructor; both reflection failures become
            // WSBusinessRTException.
            vo = getVoClass().newInstance();
        } catch (InstantiationException e) {
            throw new WSBusinessRTException("Problem behem vytvareni noveho VO", e);
        } catch (IllegalAccessException e) {
            throw new WSBusinessRTException("Problem behem vytvareni noveho VO", e);
        }
        return vo;
    }

    @Override
    public T getVoPrototype() {
        if (prototypeVo == null) {
            prototypeVo = createVoPrototype();
        }

        return prototypeVo;
    }

    @Override
    public WSBundle getBundle() {
        return WSBundle.getDefaultBundle();
    }

    public final WSConfig getConfig() {
        return CFG;
    }

    @Override
    public String getBeanResourceKey() {
        return getVoClassName();
    }

    @Override
    public String getLocalizationsResourceKey() {
        return getBeanResourceKey();
    }

    @Override
    public WSLangSetting getLanguageSettings(String propertyName) {
        // A missing setting is logged as an error but still returns null; callers such as
        // getPropertyTitle then fall back to the '#' form.
        WSLangSetting ls = getLanguageSettingsNoCheck(propertyName);
        if (ls == null) {
            LOG.error("Chybějící lokalizační XML nastavení pro [bean='" + getVoClassName()
                    + "',prop='" + propertyName + "']");
        }
        return ls;
    }

    public WSLangSetting getLanguageSettingsNoCheck(String propertyName) {
        if (lsMap == null) {
            lsMap = createLanguageSettings();
        }
        // When the bundle is a WSBundleTitles, the cached setting gets the bundle's titles on
        // every lookup, which changes the object that is shared through lsMap.
        WSLangSetting ls = lsMap.get(propertyName);
        final WSBundle bundle = getBundle();
        if (ls != null && bundle instanceof WSBundleTitles) {
            ls.setTitles(((WSBundleTitles) bundle).getTitles());
        }
        return ls;
    }

    @Override
    public String getButtonText(String key) {
        return getBundle().getTitle(WSBundleConstants.GID_BUTTONS, key, true);
    }

    @Override
    public String getDialText(String key) {
        return getBundle().getTitle(WSBundleConstants.GID_DIALS, key, true);
    }

    @Override
    public String getDialDescription(String key) {
        return getBundle().getDescription(WSBundleConstants.GID_DIALS, key, true);
    }

    @Override
    public String getDialogText(String key) {
        return getBundle().getTitle(WSBundleConstants.GID_DIALOGS, key, true);
    }

    public String getFormInfoText(String key) {
        return getBundle().getTitle(WSBundleConstants.GID_FORMS_INFO, key, true);
    }

    @Override
    public String getLabelText(String key) {
        return getBundle().getTitle(WSBundleConstants.GID_LABELS, key, true);
    }

    public String getLabelTextWithCode(String key, Object... params) {
        // Unlike getLabelText, this passes a null second argument and the
        // WSUtils.isServerAndNotTest() flag to the bundle.
        return getBundle().getTitle(WSBundleConstants.GID_LABELS, null, key, true, WSUtils.isServerAndNotTest(), params);
    }

    @Override
    public String getLabelTitle(String labelName, String defaultTitle) {
        return getBundle().getLabelTitle(labelName, defaultTitle);
    }

    @Override
    public String getLabelText(String key, Object... params) {
        return getBundle().getTitle(WSBundleConstants.GID_LABELS, key, true, params);
    }

    @Override
    public String getLabelTitle(String key, String defaultLabel, Object... params) {
        return getBundle().getLabelTitle(key, defaultLabel, params);
    }

    @Override
    public String getMessage(String itemName, String defaultMessage) {
        return getBundle().getMessageTitle(itemName, defaultMessage);
    }

    @Override
    public String getMessage(String itemName, String defaultMessage, Object... params) {
        return getBundle().getMessageTitle(itemName, defaultMessage, params);
    }

    @Override
    public String getMissingPropertyLine(WSLocalizedBL bl, String property, String... label) {
        // Each label's text is followed by " - ", then the property title; e.g. labels a and b
        // with property p give "A - B - P". Without a property the result ends in " - ".
        String line = "";
        for (String s : label) {
            line += bl.getLabelText(s) + " - ";
        }
        if (property != null) {
            line += bl.getPropertyTitle(property);
        }
        return line;
    }

    @Override
    public String getMissingPropertyMultipleChoice(WSLocalizedBL bl, String label, String... property) {
        String text = "";
        // A null label is replaced by the localized "validace.vyplnitJednuZHodnot" title; then
        // each property goes on its own line after "  - ".
        if (label == null) {
            label = bl.getLabelTitle("validace.vyplnitJednuZHodnot", "Jedna z hodnot:");
        }
        text += label + "\n";
        for (String s : property) {
            text += "  - " + s + "\n";
        }
        return text;
    }

    @Override
    public String toString() {
        String voTitle = getVoTitle();
        // Falls back to Object's toString only when the title is null, which can happen only when
        // a setting exists but its title is null.
        return voTitle == null ? super.toString() : voTitle;
    }

}
