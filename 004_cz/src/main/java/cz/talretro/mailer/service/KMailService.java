/*
 * Plugs the result of MailerUtils.constructKMailMailer into LinuxService, which puts it into the
 * configured command template and runs that through the shell. The argument format is the only
 * part this class changes.
 */
package cz.talretro.mailer.service;

import cz.talretro.mailer.impl.MailerUtils;

import java.io.IOException;
import java.util.List;

public class KMailService extends LinuxService {

    public KMailService(String mailer) {
        super(mailer);
    }

    @Override
    protected String constructMailer(List<String> to, List<String> cc, List<String> bcc, String subject, String body, List<String> attach)
            throws IOException {
        return MailerUtils.constructKMailMailer(to.iterator(), cc.iterator(), bcc.iterator(), subject, body, attach.iterator());
    }
}
