package cz.talretro.service.util;

import cz.talretro.config.WSBundle;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Ciselnik;
import cz.talretro.vo.NazevAbcable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Pomocne formatovaci metody pro ciselniky.
 */
public final class CiselnikFormatUtil
{
    private static final Logger LOG = LoggerFactory.getLogger(CiselnikFormatUtil.class);
    /**
     * Stays null until setDefaultLangCodes is called. Until then, name lookups use the plain
     * getNazev() and the property "nazev".
     */
    private static List<String> defaultLangCodes;

    /** trida se neinstancuje */
    private CiselnikFormatUtil()
    {
    }

    /**
     * Nastavi defaultni jazykove kody pro vracene texty.
     *<pre>
     * Priklad: <code>{'sk','en'}</code>.
     *</pre>
     * @param langCodes jazykove kody
     */
    public static void setDefaultLangCodes(String[] langCodes) {
        LOG.debug("setDefaultLangCodes(langCodes={})", (Object[])langCodes);
        // Arrays.asList wraps the passed array without copying, so later writes to the caller's
        // array show through the list. A null array throws NullPointerException.
        defaultLangCodes = Collections.unmodifiableList(Arrays.asList(langCodes));
    }

    public static String[] getDefaultLangCodes() {
        // Returns a new array on each call, so callers cannot change the stored codes through it.
        // This throws if the codes were never set, which is why the callers below test
        // defaultLangCodes first.
        return defaultLangCodes.toArray(new String[defaultLangCodes.size()]);
    }

    /**
     * Vrati stringovou reprezentaci objektu {@link Ciselnik}.
     *<pre>
     * Priklady:
     * obj = null, returns ""
     * obj.getKod() = "KOD1", obj.getNazev() = null, returns ""
     * obj.getKod() = null, obj.getNazev() = "Nazev1", returns "Nazev1"
     * obj.getKod() = "KOD1", obj.getNazev() = "Nazev1", returns "Nazev1"
     * obj.getKod() = "KOD1", obj.getNazev() = "", returns ""
     *</pre>
     * @param cis Ciselnik
     * @return Nazev nebo prazdny text
     */
    public static String formatToNazev(Ciselnik cis)
    {
        String text = "";
        // The code is never shown here. A null name gives "" even when kod is set.
        if (cis != null) {
            String nazev = getLocalizedNazev(cis);
            if (nazev != null) {
                text = nazev;
            }
        }

        return text;
    }

    /**
     * Vrati stringovou reprezentaci objektu {@link Ciselnik}.
     *<pre>
     * Priklady:
     * obj = null, returns ""
     * obj.getKod() = "KOD1", obj.getNazev() = null, returns "(KOD1)"
     * obj.getKod() = null, obj.getNazev() = "Nazev1", returns "Nazev1"
     * obj.getKod() = "KOD1", obj.getNazev() = "Nazev1", returns "Nazev1"
     * obj.getKod() = "KOD1", obj.getNazev() = "", returns ""
     *</pre>
     * @param cis Ciselnik
     * @return Kod/Nazev nebo prazdny text
     */
    public static String formatToNazevOrKod(Ciselnik cis)
    {
        String text = "";
        if (cis != null) {
            String nazev = getLocalizedNazev(cis);
            if (nazev != null) {
                text = nazev;
            } else {
                String kod = cis.getKod();
                if (kod != null) {
                    // Reached only when the name is null. An empty name is returned as "" and the
                    // code is not used.
                    text = "("+kod+")";
                }
            }
        }

        return text;
    }

    /**
     * Vrati stringovou reprezentaci objektu {@link Ciselnik}.
     *<pre>
     * Priklady:
     * obj = null, returns ""
     * obj.getKod() = "KOD1", obj.getNazev() = null, returns "KOD1"
     * obj.getKod() = null, obj.getNazev() = "Nazev1", returns "Nazev1"
     * obj.getKod() = "KOD1", obj.getNazev() = "Nazev1", returns "KOD1: Nazev1"
     *</pre>
     * @param cis Ciselnik
     * @param separatorWhiteSpace nepouziva se, oddelovac je vzdy ": "
     * @return Kod + separator + Nazev nebo prazdny text
     */
    public static String formatToKodNazev(Ciselnik cis, boolean separatorWhiteSpace)
    {
        String text = "";
        if (cis != null) {
            String kod = cis.getKod();
            String nazev = getLocalizedNazev(cis);
            // Empty strings count as present here. For example, kod "" and nazev "X" give ": X".
            if (kod != null && nazev != null) {
                String separatorStr = ": ";
                text = kod + separatorStr + nazev;
            } else if (nazev != null) {
                text = nazev;
            } else if (kod != null) {
                text = kod;
            }
        }

        return text;
    }

    /**
     * Vrati stringovou reprezentaci objektu {@link Ciselnik} s prefixem.
     * <pre>
     * Priklady:
     * prefix = null, cis = null, returns ""
     * prefix = null, cis = "KOD1=>text", returns "KOD1: text"
     * prefix = "K1", cis = null, returns ""
     * prefix = "K1", cis = "KOD1=>text", returns "(K1) KOD1: text"
     *</pre>
     *
     * @param prefix Ciselnik
     * @param cis Ciselnik
     * @return Prefix Kod/Nazev nebo prazdny text
     */
    public static String formatToPrefixKodNazev(Ciselnik prefix, Ciselnik cis)
    {
        String text = formatToKodNazev(cis, false);
        // The prefix is added only to non-blank text. A prefix with a null kod yields "(null) "
        // because string concatenation prints null.
        if (! WSValidationUtil.isBlank(text) && prefix != null) {
            text = "(" + prefix.getKod() + ") " + text;
        }

        return text;
    }

    /**
     * Vrati stringovou reprezentaci objektu {@link Ciselnik} (verze 2).
     *<pre>
     * Priklady:
     * obj = null, returns ""
     * obj.getKod() = "KOD1", obj.getNazev() = null, returns "(KOD1)"
     * obj.getKod() = null, obj.getNazev() = "Nazev1", returns "Nazev1"
     * obj.getKod() = "KOD1", obj.getNazev() = "Nazev1", returns "Nazev1 (KOD1)"
     *</pre>
     * @param cis Ciselnik
     * @return Nazev/Kod nebo prazdny text
     */
    public static String formatToKodNazevVer2(Ciselnik cis)
    {
        String text = "";
        if (cis != null) {
            String kod = cis.getKod();
            String nazev = getLocalizedNazev(cis);
            if (kod != null && nazev != null) {
                // Empty strings count as present here. For example, kod "" and nazev "X" give "X
                // ()".
                text = nazev + " (" + kod + ")";
            } else if (nazev != null) {
                text = nazev;
            } else if (kod != null) {
                text = "("+kod+")";
            }
        }

        return text;
    }

    /**
     * Metoda vraci text nazvu ciselniku podle nastavenych defaultnich kodu jazyka.
     * Pokud nejsou defaultni kody jazyka nastaveny, vraci zakladni nazev.
     *
     * @param cis instance ciselniku
     * @return {@link String}
     */
    public static String getLocalizedNazev(Ciselnik cis)
    {
        String nazev;
        if (CiselnikFormatUtil.defaultLangCodes != null) {
            // cis must not be null. Each call passes a fresh copy of the default codes.
            nazev = cis.getNazev(CiselnikFormatUtil.getDefaultLangCodes());
        } else {
            nazev = cis.getNazev();
        }
        return nazev;
    }

    /**
     * Metoda vraci nazev atributu nazvu ciselniku podle nastavenych defaultnich kodu jazyka.
     * Pokud nejsou defaultni kody jazyka nastaveny, vraci "nazev".
     *
     * @return {@link String}
     */
    public static String getLocalizedNazevProperty()
    {
        String nazev;
        if (CiselnikFormatUtil.defaultLangCodes != null) {
            nazev = Ciselnik.getNazevProperty(CiselnikFormatUtil.getDefaultLangCodes());
        } else {
            nazev = "nazev";
        }
        return nazev;
    }

    /**
     * Metoda vraci nazev atributu nazvu ciselniku podle nastavenych defaultnich kodu jazyka
     * a daneho localu.
     * Pokud nejsou defaultni kody jazyka nastaveny, vraci "nazev".
     *
     * @param locale pozadovany locale
     * @return {@link String}
     */
    public static String getLocalizedNazevProperty(Locale locale)
    {
        String nazev;
        if (CiselnikFormatUtil.defaultLangCodes != null) {
            nazev = Ciselnik.getNazevProperty(CiselnikFormatUtil.getDefaultLangCodes(), locale);
        } else {
            nazev = "nazev";
        }
        return nazev;
    }

    /**
     * metoda vybere z pole textu mnohojazycneho ciselniku text podle jazyka
     * daneho localu
     *
     * @param texts preklady
     * @param langCodes jazykove codes
     * @param locale local hledaneho textu
     * @return {@link String}
     */
    public static String chooseText(String[] texts, String[] langCodes,
            Locale locale)
    {
        // getLanguage() gives the language part of the locale only. Matching below ignores case
        // anyway.
        return chooseText(texts, langCodes, locale.getLanguage());
    }

    /**
     *
     * metoda vybere z pole textu mnohojazycneho ciselniku text podle jazyka
     *
     * @param texts preklady
     * @param langCodes jazykove codes
     * @param reqLangCode hledany kod jazyka
     * @return {@link String}
     */
    public static String chooseText(String[] texts, String[] langCodes,
            String reqLangCode)
    {
        return chooseText(texts, langCodes, reqLangCode, true);
    }

    /**
     *
     * metoda vybere z pole textu mnohojazycneho ciselniku text podle jazyka
     *
     * @param texts preklady
     * @param langCodes jazykove codes
     * @param reqLangCode hledany kod jazyka
     * @param bDefaultTextWhenNotExist pri true vraci pri nenalezeni textu
     * prvni text z pole, pri false vraci null
     * @return {@link String}
     */
    public static String chooseText(String[] texts, String[] langCodes,
            String reqLangCode, boolean bDefaultTextWhenNotExist)
    {
        // texts and langCodes are parallel: texts[i] is the translation for langCodes[i].
        if (texts.length != langCodes.length) {
            throw new IllegalArgumentException(
                    "Both arrays must have the same length");
        }
        String retText = null;
        // The loop has no break, so when a code appears twice, the last matching text wins.
        for (int i = 0; i < langCodes.length; i++) {
            // A null reqLangCode throws NullPointerException. Null entries in langCodes never
            // match.
            if (reqLangCode.equalsIgnoreCase(langCodes[i])) {
                retText = texts[i];
            }
        }

        // pokud neni pozadovany preklad, vezmeme text prvniho jazyka
        if (WSValidationUtil.isBlank(retText)) {
            if (bDefaultTextWhenNotExist) {
                // A blank match is treated as missing. The fallback texts[0] may itself be blank,
                // and empty arrays give null.
                retText = texts.length > 0 ? texts[0] : null;
            } else if (retText != null) {
                retText = null;
            }
        }

        return retText;
    }

    /**
     * metoda plni vsechny nazvy abc, ktere ma interface {@link NazevAbcable}
     *
     * @param vo objekt implementujici interface {@link NazevAbcable}
     * @param resourceKey klic resourceBundle, ktery definuje pattern
     * @param defaultMessage pokud klic neexistuje
     * @param langCodes pole se 4 prvky - jazykove kody prekladu nazvu abc
     * @param legislationCountryCode kod zeme
     * @param params parametry patternu
     */
    public static void fillNazvyAbc(NazevAbcable vo, String resourceKey,
            String defaultMessage, String[] langCodes,
            String legislationCountryCode, Object... params)
    {
        // langCodes must have at least four entries, otherwise ArrayIndexOutOfBoundsException is
        // thrown. Only the primary name falls back to defaultMessage. Names A, B and C fall back
        // to "".
        String nazev = getAbcLabel(resourceKey, defaultMessage, langCodes[0],
                legislationCountryCode, params);
        String nazevA = getAbcLabel(resourceKey, "", langCodes[1],
                legislationCountryCode, params);
        String nazevB = getAbcLabel(resourceKey, "", langCodes[2],
                legislationCountryCode, params);
        String nazevC = getAbcLabel(resourceKey, "", langCodes[3],
                legislationCountryCode, params);

        vo.setNazev(nazev);
        vo.setNazevA(nazevA);
        vo.setNazevB(nazevB);
        vo.setNazevC(nazevC);
    }

    /**
     * metoda pro daneho jazyka a zeme vrati bundle a z bundlu ziska pattern,
     * ze ktereho vyskladani finalni hodnotu.
     *
     * @param resourceKey klic z bundlu
     * @param defaultMessage pokud nenajde hodnotu klice
     * @param localeCode kod jazyka
     * @param legislationCountryCode kod zeme
     * @param params parametry patternu
     * @return {@link String}
     */
    private static String getAbcLabel(String resourceKey,
            String defaultMessage, String localeCode,
            String legislationCountryCode, Object... params)
    {
        // When no bundle exists for the language and country, "" is returned, and defaultMessage
        // is not used even for the primary name.
        return WSBundle.optBundle(localeCode, legislationCountryCode)
                .map(b -> b.getLabelTitle(resourceKey, defaultMessage, params))
                .orElse("");
    }
}
