/*
 * Picks the mail client to use on macOS: Thunderbird when the Launch Services settings name it as
 * the mailto handler and its app bundle exists, otherwise the system default mail start service.
 * The handler is found by running the defaults command and scanning its text output block by
 * block.
 */
package cz.talretro.mailer.impl;

import cz.talretro.mailer.MailerService;
import cz.talretro.mailer.service.MacOSThunderbirdService;
import cz.talretro.mailer.service.MacStartService;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Pomocna trida pro vytvoreni maileru pod Mac OS X.
 */
public final class MacOSMailer {

    private static final Logger LOG = LoggerFactory.getLogger(MacOSMailer.class);

    public static final String THUNDERBIRD_APP = "/Applications/Thunderbird.app";

    /**
     * Absolute path of the command-line tool that reads the macOS preference domains.
     */
    private static final String DEFAULTS = "/usr/bin/defaults";

    private MacOSMailer() {}

    /**
     * Thunderbird when it is the handler of mailto links, else Mail.app.
     *
     * @return Konkretni mailer, pouzivany pro Mac OS X.
     */
    public static MailerService getMailer() throws IOException {
        String handler = getMailtoHandler();
        // Both checks are needed: the handler must mention thunderbird in any letter case, and the
        // app bundle must exist at the fixed path.
        if (handler != null && handler.toLowerCase().contains("thunderbird")
                && new File(THUNDERBIRD_APP).exists()) {
            return new MacOSThunderbirdService(THUNDERBIRD_APP);
        }
        return new MacStartService();
    }

    /**
     * The bundle id registered for mailto links, or null when none is set or it cannot be read.
     */
    private static String getMailtoHandler() {
        // Without the tool, no handler is known and getMailer falls back to MacStartService.
        if (!new File(DEFAULTS).canExecute()) {
            return null;
        }
        Process p = null;
        try {
            // Error output is merged into standard output, so a single reader drains the process.
            p = new ProcessBuilder(DEFAULTS, "read",
                    "com.apple.LaunchServices/com.apple.launchservices.secure", "LSHandlers")
                    .redirectErrorStream(true).start();
            try (BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream(),
                    StandardCharsets.UTF_8))) {
                String line;
                String lastRole = null;
                // Within a braced block the role line has to come before the mailto scheme line; a
                // closing brace clears the remembered role, so a role from one block never pairs
                // with a scheme from another.
                while ((line = out.readLine()) != null) {
                    line = line.trim();
                    if (line.startsWith("LSHandlerRoleAll")) {
                        lastRole = line;
                    } else if (line.contains("LSHandlerURLScheme") && line.contains("mailto") && lastRole != null) {
                        return lastRole;
                    } else if (line.startsWith("}")) {
                        lastRole = null;
                    }
                }
            }
            // Reached only when nothing matched; an early return skips it, and the finally block
            // still ends the process.
            p.waitFor();
        } catch (IOException e) {
            LOG.debug("Cannot read the mailto handler", e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers further up can still see the interruption.
            Thread.currentThread().interrupt();
        } finally {
            if (p != null) {
                p.destroy();
            }
        }
        return null;
    }
}
