/*
 * Chooses the mail client service on Windows from the registry's default mail client name.
 * getMailer checks its candidates in order: ThunderbirdService when the executable path can be
 * resolved, then NewOutlookService and OutlookService, WinMAPIService if the registry enables
 * MAPI, and DefaultService otherwise.
 */
package cz.talretro.mailer.impl;

import cz.talretro.mailer.MailerService;
import cz.talretro.mailer.service.DefaultService;
import cz.talretro.mailer.service.NewOutlookService;
import cz.talretro.mailer.service.OutlookService;
import cz.talretro.mailer.service.ThunderbirdService;
import cz.talretro.mailer.service.WinMAPIService;
import cz.talretro.win32.Registry;

import java.io.IOException;

public final class WindowsMailer {

    /**
     * True unless the environment variable parses as "true", ignoring case. When it is unset,
     * parseBoolean(null) is false, so the special Outlook services are on by default.
     */
    private static final boolean IS_SPECIAL_OUTLOOK_ENABLED = !Boolean.parseBoolean(System.getenv("FLEXIBEE_OLD_MAPI"));
    private static final String NEW_OUTLOOK_REG = "Microsoft Outlook (new)";
    private static final String OUTLOOK_REG = "Microsoft Outlook";
    private static final String PACKAGED_MAIL_REG = "PackagedMail";

    private WindowsMailer() {
    }

    public static MailerService getMailer() throws IOException {
        String defMailer = getDefaultMailer();
        System.out.println("Default mailer: " + defMailer);
        if (defMailer != null && ("Mozilla".equalsIgnoreCase(defMailer)
                || "Mozilla Thunderbird".equalsIgnoreCase(defMailer)
                || defMailer.contains("Thunderbird"))) {
            // A matching name whose executable cannot be found does not end the search; control
            // falls through to the Outlook and MAPI checks.
            String mailerLocation = getMozMailerLocation(defMailer);
            if (mailerLocation != null) {
                return new ThunderbirdService(mailerLocation);
            }
        }
        if (IS_SPECIAL_OUTLOOK_ENABLED && NEW_OUTLOOK_REG.equals(defMailer)) {
            return new NewOutlookService();
        }
        if (IS_SPECIAL_OUTLOOK_ENABLED && (OUTLOOK_REG.equals(defMailer) || PACKAGED_MAIL_REG.equals(defMailer))) {
            return new OutlookService();
        }
        if (isMapiSupported()) {
            return new WinMAPIService();
        }

        return new DefaultService();

    }

    static String getDefaultMailer() throws IOException {
        // The empty value name reads the key's default value. A null or blank current-user value
        // falls back to the machine-wide one, which may also be null or blank.
        String defaultMailer = Registry.getStringValue(Registry.REGISTRY_ROOT_KEY.CURRENT_USER,
                "SOFTWARE\\Clients\\Mail", "");
        if (defaultMailer == null || defaultMailer.trim().isEmpty()) {
            defaultMailer = Registry.getStringValue(Registry.REGISTRY_ROOT_KEY.LOCAL_MACHINE,
                    "SOFTWARE\\Clients\\Mail", "");
        }
        return defaultMailer;
    }

    static String getMozMailerLocation(String defMailer) throws IOException {
        // Three registry locations are tried in turn, and the first non-null value is used.
        String mailerPath = Registry.getStringValue(Registry.REGISTRY_ROOT_KEY.LOCAL_MACHINE,
                "SOFTWARE\\Clients\\Mail\\" + defMailer + "\\shell\\open\\command", "");
        if (mailerPath == null) {
            mailerPath = Registry.getStringValue(Registry.REGISTRY_ROOT_KEY.CLASSES_ROOT,
                    "Thunderbird.Url.mailto\\shell\\open\\command", "");
        }
        if (mailerPath == null) {
            mailerPath = Registry.getStringValue(Registry.REGISTRY_ROOT_KEY.LOCAL_MACHINE,
                    "SOFTWARE\\Clients\\Mail\\" + defMailer + "\\Protocols\\mailto\\shell\\open\\command", "");
        }
        if (mailerPath != null) {
            int index = mailerPath.toLowerCase().lastIndexOf(".exe");
            // Keeps only the executable path: a leading quote is dropped and everything after the
            // last ".exe" is cut, so "C:\Apps\tb.exe" -osint -compose "%1" becomes C:\Apps\tb.exe.
            return mailerPath.substring(mailerPath.charAt(0) == '"' ? 1 : 0, index + 4);
        }
        return null;
    }

    static boolean isMapiSupported() throws IOException {
        final String regMapi = Registry.getStringValue(Registry.REGISTRY_ROOT_KEY.LOCAL_MACHINE,
                "SOFTWARE\\Microsoft\\Windows Messaging Subsystem", "MAPI");
        // Only the exact string "1" counts; a missing value or any other text means MAPI is
        // treated as unsupported.
        if (regMapi != null && "1".equals(regMapi)) {
            return true;
        }
        return false;
    }
}
