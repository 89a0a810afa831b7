package cz.talretro;

/**
 * Nazvy a kontakty vyrobce a aplikace, ktere se zobrazuji uzivateli a zapisuji do vystupu
 * (napr. nazev software v podanich).
 */
public final class AppConstants {

    private static final String APPLICATION_TITLE = "TalreTro";
    private static final String COMPANY_NAME = "Vendor";
    private static final String APPLICATION_WEB = "www.vendor.example";
    private static final String PUBLIC_SERVICE_DOMAIN = "vendor.example";
    private static final String SALES_EMAIL = "sales@vendor.example";
    private static final String SALES_PHONE_NUMBER = "+420 000 000 000";
    private static final String WUI_PATH = "/flexi";
    private static final String DEFAULT_LANG = "cs";

    private AppConstants() {
    }

    public static String getApplicationTitle() {
        return APPLICATION_TITLE;
    }

    public static String getCompanyName() {
        return COMPANY_NAME;
    }

    /**
     * Web vyrobce bez protokolu.
     */
    public static String getApplicationWeb() {
        return APPLICATION_WEB;
    }

    /**
     * Domena verejne hostovanych serveru.
     */
    public static String getPublicServiceDomain() {
        return PUBLIC_SERVICE_DOMAIN;
    }

    public static String getSalesEmail() {
        return SALES_EMAIL;
    }

    public static String getSalesPhoneNumber() {
        return SALES_PHONE_NUMBER;
    }

    /**
     * Cesta weboveho rozhrani na serveru (za ni nasleduje databaze firmy).
     */
    public static String getWuiPath() {
        return WUI_PATH;
    }

    public static String getDefaultLang() {
        return DEFAULT_LANG;
    }

    /**
     * Licence regionalniho partnera (omezena sada modulu a funkci). Tato sestava ji nevydava.
     */
    public static boolean isAlaraLicense() {
        return false;
    }
}
