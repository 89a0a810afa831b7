/*
 * Picks a MailerService for Linux by finding the desktop's default mail client. It tries the
 * MAILER environment variable first, then, in a full KDE session, the kreadconfig email profile or
 * the kmailservice path from kde4-config, then the GNOME mailto handler from gconftool-2. Each
 * lookup runs its tool only if the file exists and is executable, and reads the tool's first
 * output line through getDefaultMailer. The resulting string is matched by substring to pick the
 * Thunderbird, Evolution or KMail service; otherwise the AWT Desktop service or the XDG service is
 * used.
 */
package cz.talretro.mailer.impl;

import cz.talretro.mailer.MailerService;
import cz.talretro.mailer.service.DefaultService;
import cz.talretro.mailer.service.EvolutionService;
import cz.talretro.mailer.service.KMailService;
import cz.talretro.mailer.service.LinuxXDGService;
import cz.talretro.mailer.service.ThunderbirdService;
import cz.talretro.util.WSValidationUtil;

import java.awt.Desktop;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * Pomocna trida pro vytvoreni maileru pod Linuxem.
 */
public final class LinuxMailer {

    public static final String GCONF_TOOL = "/usr/bin/gconftool-2";

    public static final String KREADCONFIG = "/usr/bin/kreadconfig";

    public static final String KDE4_CONFIG = "/usr/bin/kde4-config";

    private LinuxMailer() {}

    public static final Charset CHARSET = Charset.defaultCharset();

    /**
     * Vytvori konkretniho maileru podle aktualniho nastaveni.
     *
     * @return Konkretni mailer, pouzivany pro Linux.
     */
    public static MailerService getMailer() throws IOException {

        String defaultMailer = null;

        // A blank MAILER leaves defaultMailer null, so the desktop lookups below still run.
        if (!WSValidationUtil.isBlank(System.getenv("MAILER"))) {
            defaultMailer = System.getenv("MAILER");
        }

        // KDE is tried only when KDE_FULL_SESSION equals "true", ignoring case; the profile lookup
        // comes first and the kmailservice path is the fallback.
        if (WSValidationUtil.isBlank(defaultMailer)
                && System.getenv("KDE_FULL_SESSION") != null
                && "true".equalsIgnoreCase(System.getenv("KDE_FULL_SESSION"))) {
            defaultMailer = getKdeDefaultMailer();
            // Druha moznost pro detekci KDE emailu
            if (WSValidationUtil.isBlank(defaultMailer)) {
                defaultMailer = getKdeKMailService();
            }
        }

        // The GNOME lookup also runs after a KDE lookup that found nothing, so a KDE session can
        // still end up with the gconf setting.
        if (WSValidationUtil.isBlank(defaultMailer)) {
            defaultMailer = getGnomeDefaultMailer();
        }

        // Matching is case-sensitive and follows this order, and the whole string, arguments
        // included, goes to the service; e.g. "thunderbird %s" gives ThunderbirdService, and
        // "/usr/bin/kmailservice" already matches "kmail".
        if ((defaultMailer != null)
                && ((defaultMailer.contains("thunderbird"))
                || (defaultMailer.contains("icedove")))) {
            return new ThunderbirdService(defaultMailer);
        } else if ((defaultMailer != null)
                && (defaultMailer.contains("evolution"))) {
            return new EvolutionService(defaultMailer);
        } else if ((defaultMailer != null)
                && ((defaultMailer.contains("kmail"))
                || (defaultMailer.contains("kmailservice")))) {
            return new KMailService(defaultMailer);
        } else if (Desktop.isDesktopSupported()){
            return new DefaultService();
        } else {
            return new LinuxXDGService();
        }
    }

    /**
     * Returns the active profile name from the emaildefaults file, or null when kreadconfig is
     * absent or exits with a nonzero code.
     */
    private static String getKdeDefaultMailerProfile() throws IOException {
        Process p = null;
        try {
            File f = new File(KREADCONFIG);
            if (!f.exists() || !f.canExecute()) {
                return null;
            }

            // Runtime.exec(String) splits the command on whitespace, so each argument here must be
            // a single token.
            p = Runtime.getRuntime().exec(KREADCONFIG
                + " --file emaildefaults --group Defaults --key Profile");
            return getDefaultMailer(p);
        } finally {
            // Runs even when reading fails, so the output stream is closed and the process
            // destroyed on every path that started it.
            if (p != null) {
                p.getInputStream().close();
                p.destroy();
            }
        }
    }

    /**
     * Returns the location of the kmailservice executable; that path contains "kmail", so it
     * selects KMailService.
     */
    private static String getKdeKMailService() throws IOException {
        Process p = null;
        try {
            File f = new File(KDE4_CONFIG);
            if (!f.exists() || !f.canExecute()) {
                return null;
            }

            p = Runtime.getRuntime().exec(KDE4_CONFIG
                + " --locate kmailservice --path exe");
            return getDefaultMailer(p);
        } finally {
            if (p != null) {
                p.getInputStream().close();
                p.destroy();
            }
        }

    }

    /**
     * Two steps: read the profile name, then read the EmailClient key from group "PROFILE_" plus
     * that name; e.g. profile " Default " is trimmed and reads group PROFILE_Default.
     */
    private static String getKdeDefaultMailer() throws IOException {
        String profile = getKdeDefaultMailerProfile();
        if ((profile == null) || (profile.isEmpty())) {
            return null;
        }
        profile = profile.trim();

        Process p = null;
        try {
            File f = new File(KREADCONFIG);
            if (!f.exists() || !f.canExecute()) {
                return null;
            }

            p = Runtime.getRuntime().exec(KREADCONFIG
                + " --file emaildefaults --group PROFILE_" + profile
                + " --key EmailClient");
            return getDefaultMailer(p);
        } finally {
            if (p != null) {
                p.getInputStream().close();
                p.destroy();
            }
        }
    }

    /**
     * Reads the command that GNOME's gconf stores as the mailto URL handler.
     */
    private static String getGnomeDefaultMailer() throws IOException {
        Process p = null;
        try {
            File f = new File(GCONF_TOOL);
            if (!f.exists() || !f.canExecute()) {
                return null;
            }

            p = Runtime.getRuntime().exec(
                    GCONF_TOOL + " --get /desktop/gnome/url-handlers/mailto/command");
            return getDefaultMailer(p);
        } finally {
            if (p != null) {
                p.getInputStream().close();
                p.destroy();
            }
        }
    }

    /**
     * Returns the first stdout line only if the process exits with 0, otherwise null; an empty
     * output also gives null, because readLine returns null at end of stream.
     */
    private static String getDefaultMailer(Process p) throws IOException {
        String output;
        try (BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream(),
                CHARSET));
                BufferedReader err = new BufferedReader(new InputStreamReader(p.getErrorStream(),
                        CHARSET))) {

            output = out.readLine();

            String line;
            // Stderr is drained and echoed to standard output before waiting, so the process is
            // not left blocked on a full error pipe.
            while ((line = err.readLine()) != null) {
                System.out.println("[Stderr] " + line);
            }
        }

        // waitFor is retried after each InterruptedException, so the method does not return until
        // the process has ended.
        for (;;) {
            try {
                p.waitFor();
                break;
            } catch (InterruptedException e) {
                // po preruseni se na proces ceka znovu
            }
        }

        // exitValue is only valid here because waitFor has returned; before that it would throw
        // IllegalThreadStateException.
        if (p.exitValue() == 0) {
            return output;
        } else {
            return null;
        }
    }

}
