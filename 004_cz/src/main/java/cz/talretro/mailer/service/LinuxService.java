/*
 * Base for starting a desktop mail client through a shell command. A subclass turns the message
 * fields into one argument string in constructMailer. sendMail combines that string with the
 * configured command and starts the process without waiting for it.
 */
package cz.talretro.mailer.service;

import cz.talretro.mailer.MailerService;

import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract class LinuxService implements MailerService {
    private static final Logger LOG = LoggerFactory.getLogger(LinuxService.class);
    private final String        defaultMailer;

    public LinuxService(String mailer) {
        this.defaultMailer = mailer;
    }

    protected abstract String constructMailer(List<String> to, List<String> cc, List<String> bcc, String subject, String body,
            List<String> attach) throws IOException;

    @Override
    public void sendMail(List<String> to, List<String> cc, List<String> bcc, String subject, String body, List<String> attach)
            throws IOException {
        String url = constructMailer(to, cc, bcc, subject, body, attach);
        String cmd;
        // A %s after the first character marks where the argument goes, and every occurrence is
        // replaced: "mail -c %s" with argument X gives "mail -c X". A template without %s, or one
        // starting with it, gets a space and the argument appended.
        if (defaultMailer.indexOf("%s") > 0) {
            cmd = defaultMailer.replace("%s", url);
        } else {
            cmd = defaultMailer + " " + url;
        }
        LOG.error("Running {}",cmd);
        // Running through /bin/sh -c means the whole combined string is parsed by the shell,
        // including any quoting inside the template or the argument.
        Runtime.getRuntime().exec(new String[] { "/bin/sh", "-c", cmd });
    }
}
