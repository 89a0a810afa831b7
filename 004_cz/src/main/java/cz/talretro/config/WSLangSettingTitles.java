/*
 * Holds five display titles for a language setting: a currency code, a currency symbol and three
 * language titles. Both currency titles start as the placeholder "XXX", and isInitialized treats
 * the object as loaded once the symbol title no longer equals it. setValuesFrom copies all five
 * fields from another instance. isDifferent compares two instances field by field, so callers can
 * tell whether a new set of titles would change anything.
 */
package cz.talretro.config;

import cz.talretro.util.WSStringUtils;

public class WSLangSettingTitles
{
    /**
     * "XXX" marks a value that has not been set yet; see isInitialized.
     */
    private String currencyCodeTitle = "XXX";
    private String currencySymbolTitle = "XXX";
    private String languageATitle;
    private String languageBTitle;
    private String languageCTitle;

    public String getCurrencyCodeTitle()
    {
        return currencyCodeTitle;
    }
    
    public void setCurrencyCodeTitle(String currencyCodeTitle)
    {
        this.currencyCodeTitle = currencyCodeTitle;
    }
    
    public String getCurrencySymbolTitle()
    {
        return currencySymbolTitle;
    }
    
    public void setCurrencySymbolTitle(String currencySymbolTitle)
    {
        this.currencySymbolTitle = currencySymbolTitle;
    }

    public String getLanguageATitle()
    {
        return languageATitle;
    }
    
    public void setLanguageATitle(String languageATitle)
    {
        this.languageATitle = languageATitle;
    }
    
    public String getLanguageBTitle()
    {
        return languageBTitle;
    }

    public void setLanguageBTitle(String languageBTitle)
    {
        this.languageBTitle = languageBTitle;
    }
    
    public String getLanguageCTitle()
    {
        return languageCTitle;
    }

    public void setLanguageCTitle(String languageCTitle)
    {
        this.languageCTitle = languageCTitle;
    }

    /**
     * Each value goes through its setter, and the source fields are read directly rather than
     * through getters, so the argument must not be null.
     */
    public void setValuesFrom(WSLangSettingTitles titles) 
    {
        this.setCurrencyCodeTitle(titles.currencyCodeTitle);
        this.setCurrencySymbolTitle(titles.currencySymbolTitle);
        this.setLanguageATitle(titles.languageATitle);
        this.setLanguageBTitle(titles.languageBTitle);
        this.setLanguageCTitle(titles.languageCTitle);
    }
    
    /**
     * Only the symbol title is checked, so an object whose code title is set but whose symbol is
     * still "XXX" counts as uninitialized.
     */
    public boolean isInitialized() 
    {
        return !"XXX".equals(currencySymbolTitle);
    }

    /**
     * A null on either side counts as different, even when both are null. Otherwise a mismatch in
     * any one of the five fields makes the result true.
     */
    public static boolean isDifferent(WSLangSettingTitles titles1, WSLangSettingTitles titles2) 
    {
        if (titles1 == null || titles2 == null) {
            return true;
        }
        return !WSStringUtils.equals(titles1.currencyCodeTitle, titles2.currencyCodeTitle) || 
               !WSStringUtils.equals(titles1.currencySymbolTitle, titles2.currencySymbolTitle) || 
               !WSStringUtils.equals(titles1.languageATitle, titles2.languageATitle) || 
               !WSStringUtils.equals(titles1.languageBTitle, titles2.languageBTitle) ||
               !WSStringUtils.equals(titles1.languageCTitle, titles2.languageCTitle);
    }
    
}
