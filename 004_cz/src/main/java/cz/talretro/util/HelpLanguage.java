package cz.talretro.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * Podporované jazyky nápovědy a převod {@code locale → kód}.
 * Kód {@code sl} dostane slovenskou nápovědu, konfigurační bundle nese pro
 * slovenštinu kód {@code sk}; kód {@code sk} se proto také mapuje na {@link #SL}.
 */
public enum HelpLanguage {

    /**
     * The first value is the help URL code, the second the bundle code; they differ only for
     * Slovenian.
     */
    CS("cs", "cs"),
    EN("en", "en"),
    SL("sl", "sk");

    public static final HelpLanguage DEFAULT = EN;

    private static final Map<String, HelpLanguage> CODE_TO_LANG;

    static {
        // toMap fails on duplicate codes, so every constant needs a distinct code. The "sk" alias
        // is added afterwards and would replace any constant whose own code is "sk".
        Map<String, HelpLanguage> codeToLang =
            Arrays.stream(values()).collect(Collectors.toMap(HelpLanguage::getCode, l -> l));
        codeToLang.put("sk", SL);
        CODE_TO_LANG = Collections.unmodifiableMap(codeToLang);
    }

    private final String code;
    private final String bundleCode;

    HelpLanguage(String code, String bundleCode) {
        this.code = code;
        this.bundleCode = bundleCode;
    }

    /** Kód jazyka používaný v URL nápovědy (např. {@code sl}). */
    public String getCode() {
        return code;
    }

    /** Zkrácený kód konfiguračního bundlu (např. {@code sk}). */
    public String getBundleCode() {
        return bundleCode;
    }

    /** Resoluce kódu jazyka; neznámé/prázdné kódy padají na {@link #DEFAULT}. */
    public static HelpLanguage fromCode(String languageCode) {
        if (StringUtils.isBlank(languageCode)) {
            return DEFAULT;
        }
        // Trimmed and lower-cased with the root locale, so " CS " gives CS. Unknown codes such as
        // "de" give EN.
        HelpLanguage lang = CODE_TO_LANG.get(languageCode.trim().toLowerCase(Locale.ROOT));
        return lang != null ? lang : DEFAULT;
    }

    /** Resoluce {@link Locale} na podporovaný jazyk; neznámý/{@code null} → {@link #DEFAULT}. */
    public static HelpLanguage fromLocale(Locale locale) {
        // Only the language part counts, so hu-HU becomes "hu", which is unknown, and resolves to
        // en.
        return locale == null ? DEFAULT : fromCode(locale.getLanguage());
    }

    /** Locale → skutečně podporovaný kód nápovědy (např. {@code hu-HU} → {@code en}). */
    public static String resolveCode(Locale locale) {
        return fromLocale(locale).getCode();
    }

    /** Normalizuje libovolný kód jazyka na podporovaný kód nápovědy. */
    public static String resolveCode(String languageCode) {
        return fromCode(languageCode).getCode();
    }

    /** Všechny podporované kódy jazyků nápovědy. */
    public static Set<String> supportedCodes() {
        // Only the enum codes are listed, without the "sk" alias, although isSupported("sk")
        // returns true.
        return Arrays.stream(values())
            .map(HelpLanguage::getCode)
            .collect(Collectors.toUnmodifiableSet());
    }

    /** Je kód jazyka mezi podporovanými? */
    public static boolean isSupported(String languageCode) {
        if (StringUtils.isBlank(languageCode)) {
            return false;
        }
        return CODE_TO_LANG.containsKey(languageCode.trim().toLowerCase(Locale.ROOT));
    }

    @Override
    public String toString() {
        // Printing a constant yields its code, e.g. "sl", not the name "SL".
        return Objects.toString(code);
    }
}
