/*
 * Declares, without implementing, what a validated component exposes on top of WSComponentAPI:
 * binding to a bean property through WSBindManager, its support object and data controller,
 * localization and validation settings, enabled, visible and user-input flags, the current and
 * committed value, verification, and notification of a change between two WSPropertyState values.
 * Implementing classes supply every behaviour.
 */
package cz.talretro.uiswing.component;

import cz.talretro.config.WSLangSetting;
import cz.talretro.config.WSValSetting;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.uiswing.util.WSBindManager;

/**
 * Rozhrani pro validovane komponenty Winstromu.
 */
public interface WSValComponentAPI extends WSComponentAPI
{
    // nazev bind property localization settings
    static final String LOCALIZATION_SETTINGS_PROPERTY = "localizationSettings";


    public void commit();


    public void updateBackgroundAndBorder();


    public void bind(WSBindManager aBind);


    public String getBeanName();


    public String getPropertyName();

    public String getBeanPropertyName();

    /**
     * The bean name and property name are set together in one call, while getBeanName,
     * getPropertyName and getBeanPropertyName read them back separately.
     */
    public void setBeanPropertyName(String beanName, String propName);

    public WSValComponentSupport getCompSupport();

    public void setCompSupport(WSValComponentSupport compSupport);

    public WSCompDataController getController();

    public void setController(WSCompDataController controller);

    public WSLangSetting getLocalizationSettings();

    public void setLocalizationSettings(WSLangSetting localSettings);

    public WSValSetting getValidationSettings();

    public void setValidationSettings(WSValSetting validationSettings);

    public String getToolTipText();

    public void setToolTipText(String tipText);

    public boolean isEnabled();

    public void setEnabled(boolean b);

    public boolean isUserInputEnabled();

    public void setUserInputEnabled(boolean b);

    public WSPropertyState getPropertyState();

    public Object getValue();

    public Object getCommitedValue();

    public boolean isValueChanged();

    public boolean isVerificationEnabled();

    public void setVerificationEnabled(boolean b);

    /**
     * Unlike verify(), which yields only a boolean, this returns a full WSValidationResultEvent,
     * and the flag selects full validation.
     */
    public WSValidationResultEvent getVerificationResult(boolean fullValidation);

    public boolean isVisible();

    public void setVisible(boolean b);

    public boolean verify();

    public WSPropertyState processPreValidate();

    /**
     * Both the previous and the new property state are passed in, so a caller must keep the state
     * from before the change.
     */
    public void fireValueChange(WSPropertyState oldState, WSPropertyState newState);
}
