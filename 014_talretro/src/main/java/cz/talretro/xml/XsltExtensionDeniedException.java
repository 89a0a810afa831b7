package cz.talretro.xml;

import cz.talretro.service.WSUserErrorException;

/**
 * Odmítnutý nepovolený prvek v uživatelské XSLT transformaci.
 *
 * <p>Zpráva chyby je vždy text {@link #getFallback()} s dosazenými parametry. Vedle ní nese
 * klíč ({@link #getKlic()}), popis konstrukce ({@link #getKonstrukce()}) a parametry
 * ({@link #getParametry()}).
 */
public final class XsltExtensionDeniedException extends WSUserErrorException {

    private static final long serialVersionUID = 1L;

    /** Úvodní text zprávy o nepovolené konstrukci. */
    public static final String EXTENSION_DENIED = "V uživatelské XSLT transformaci není povoleno";

    /** Zástupný znak parametru v šabloně konstrukce. */
    private static final String PARAM = "%p";

    private final String klic;
    private final String fallback;
    private final String konstrukce;
    private final String[] parametry;

    XsltExtensionDeniedException(String klic, String sablonaKonstrukce, String... parametry) {
        super(vykresli(fallback(sablonaKonstrukce), parametry));
        this.klic = klic;
        this.fallback = fallback(sablonaKonstrukce);
        this.konstrukce = vykresli(sablonaKonstrukce, parametry);
        // Copied so later changes to the caller's array do not alter the stored parameters.
        this.parametry = parametry.clone();
    }

    private static String fallback(String sablonaKonstrukce) {
        return EXTENSION_DENIED + ": " + sablonaKonstrukce;
    }

    /** Dosadí parametry postupně za zástupné znaky <strong>%p</strong> v textu. */
    private static String vykresli(String text, String... parametry) {
        // Each parameter replaces the next %p from left to right, null as empty text; extra
        // parameters are ignored and unmatched %p stay. Example: "a %p b %p" with "x" gives "a x b
        // %p".
        StringBuilder sb = new StringBuilder(text);
        int od = 0;
        for (String parametr : parametry) {
            int pozice = sb.indexOf(PARAM, od);
            if (pozice < 0) {
                break;
            }
            String hodnota = parametr == null ? "" : parametr;
            sb.replace(pozice, pozice + PARAM.length(), hodnota);
            // Search resumes after the inserted value, so a value that itself contains %p is never
            // replaced.
            od = pozice + hodnota.length();
        }
        return sb.toString();
    }

    /** Klíč zprávy. */
    public String getKlic() {
        return klic;
    }

    /** Text zprávy s nedosazenou šablonou konstrukce. */
    public String getFallback() {
        return fallback;
    }

    /** Kopie parametrů dosazovaných do šablony. */
    public String[] getParametry() {
        return parametry.clone();
    }

    /** Popis konstrukce s dosazenými parametry. */
    public String getKonstrukce() {
        return konstrukce;
    }
}
