/*
 * Wraps a Locale so that its string form is the language name, in the default locale, with a
 * capital first letter. It also builds an ordered map of such wrappers from language keys, turning
 * each key into a Locale through WSConfig.createCorrectLocale.
 */
package cz.talretro.config;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSLocale
{
    private final static Logger LOG = LoggerFactory.getLogger(WSLocale.class);


    private Locale locale;

    public WSLocale(String language)
    {
        this(WSConfig.createCorrectLocale(language));
    }

    public WSLocale(Locale locale)
    {
        this.locale = locale;
    }

    public String toString()
    {
        return getDisplayedLanguage();
    }

    public Locale getLocale()
    {
        return locale;
    }

    public String getLanguage()
    {
        return locale.getLanguage();
    }

    /**
     * A display name of "čeština" becomes "Čeština"; an empty name is returned unchanged.
     */
    private String getDisplayedLanguage()
    {
        String name = locale.getDisplayLanguage();
        if (name != null && name.length() > 0) {
            Character ch = Character.toUpperCase(name.charAt(0));
            name = ch + name.substring(1);
        }
        return name;
    }

    public static Map<String, WSLocale> createLocales(List<String> languageKeys)
    {
        // LinkedHashMap keeps the order of languageKeys; a repeated key replaces its earlier
        // wrapper but keeps its first position.
        Map<String, WSLocale> locales = new LinkedHashMap<>();
        for (String langKey : languageKeys) {
            WSLocale locale = new WSLocale(langKey);
            locales.put(langKey, locale);
        }
        return locales;
    }
}
