/*
 * Builds a mailto URI from the recipients, subject, body and attachment paths through MailerUtils
 * and passes it to the Java desktop API. The API opens the system's default mail composer with
 * those fields filled in; this class sends nothing itself.
 */
package cz.talretro.mailer.service;

import cz.talretro.mailer.MailerService;
import cz.talretro.mailer.impl.MailerUtils;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultService implements MailerService {
    private static final Logger LOG = LoggerFactory.getLogger(DefaultService.class);

    @Override
    public void sendMail(List<String> to, List<String> cc, List<String> bcc, String subject, String body,
            List<String> attach) throws IOException, URISyntaxException {
        String url = MailerUtils.constructMailto(to.iterator(), cc.iterator(), bcc.iterator(), subject, body, attach.iterator());
        LOG.info("Sending Java Desktop mail to {}", url);
        // A malformed string makes new URI throw URISyntaxException before the desktop is asked to
        // do anything.
        Desktop.getDesktop().mail(new URI(url));
    }
}
