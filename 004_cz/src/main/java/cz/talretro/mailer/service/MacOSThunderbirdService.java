/*
 * Starts the configured mail client application on macOS with the open command. The inherited
 * constructThunderbirdComposeParams builds the compose parameters, which are passed as one
 * argument, so no shell parses them. The method waits for open to exit and logs its exit code.
 * Failures to start the process and interruptions are logged, not thrown.
 */
package cz.talretro.mailer.service;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Version of ThunderbirdService which does not use
 * <i>Runtime.getRuntime().exec()</i>.
 */
public class MacOSThunderbirdService extends ThunderbirdService {
    private static final Logger LOG = LoggerFactory.getLogger(MacOSThunderbirdService.class);

    public MacOSThunderbirdService(String mailer) {
        super(mailer);
    }

    @Override
    public void sendMail(List<String> to, List<String> cc, List<String> bcc,
            String subject, String body, List<String> attachments)
            throws IOException {
        String composeParams = constructThunderbirdComposeParams(to, cc, bcc,
                subject, body, attachments);
        // -n asks open for a new instance of the application, and everything after --args is
        // handed to the application. composeParams stays a single array element whatever
        // characters it contains.
        String[] command = { "/usr/bin/open", "-n",
                "-a", defaultMailer,
                "--args", "-compose", composeParams };
        LOG.error("Running " + Arrays.toString(command));
        try {
            ProcessBuilder processBuilder = new ProcessBuilder(command);
            Process process = processBuilder.start();
            int exitCode = process.waitFor();
            LOG.debug("Exit code: " + exitCode);
        } catch (IOException | InterruptedException e) {
            LOG.error("Exception in executing command", e);
        }
    }

    /**
     * Manual entry point that opens a compose window for one recipient, with empty Cc, Bcc and
     * attachment lists and non-ASCII text in the subject and body.
     */
    public static void main(String[] args) throws IOException {
        MacOSThunderbirdService test = new MacOSThunderbirdService(
                "/Applications/Thunderbird.app");
        test.sendMail(Arrays.asList("user@mail.example"),
                Collections.<String> emptyList(),
                Collections.<String> emptyList(), "\u0161\u00e1r\u010di\u010dka ", "Obsa\u017e\u00edk",
                Collections.<String> emptyList());
    }
}
