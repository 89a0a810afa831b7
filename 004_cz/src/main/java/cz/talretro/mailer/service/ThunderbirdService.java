/*
 * Opens a Thunderbird compose window by running its executable as a separate process. sendMail
 * builds one compose argument from the recipients, subject, body and attachment paths, escapes its
 * quotes on Windows, and places it between the executable and the trailing options of the
 * configured command. The argument array goes straight to Runtime.exec without a shell.
 */
package cz.talretro.mailer.service;

import cz.talretro.mailer.MailerService;
import cz.talretro.mailer.impl.MailerUtils;
import cz.talretro.util.Transformation;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSOSUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ThunderbirdService implements MailerService {

    private static final Logger LOG = LoggerFactory.getLogger(ThunderbirdService.class);

    /**
     * Command template: text before the first "%s" is the executable, and tokens after it are
     * extra arguments.
     */
    protected final String defaultMailer;

    public ThunderbirdService(String mailer) {
        this.defaultMailer = mailer;
    }

    @Override
    public void sendMail(List<String> to, List<String> cc, List<String> bcc, String subject, String body,
                         List<String> attachments) throws IOException {
        String composeParams = constructThunderbirdComposeParams(to, cc, bcc, subject, body, attachments);
        List<String> cmd = new ArrayList<>();
        // A limit of 2 splits at the first "%s" only. A command without "%s" gives one element, so
        // the whole trimmed string runs with -compose and the parameters.
        String[] rozloz = defaultMailer.split("%s", 2);
        cmd.add(rozloz[0].trim());
        cmd.add("-compose");
        //na Windows je nutné escapovat uvozovky pro příkazovou řádku
        cmd.add(WSOSUtil.isWindows() ? escapeForWindowsCommandLine(composeParams) : composeParams);
        if (rozloz.length > 1) {
            // Splitting on whitespace means a quoted argument containing spaces after "%s" becomes
            // several arguments.
            StringTokenizer st = new StringTokenizer(rozloz[1].trim());
            while (st.hasMoreTokens()) {
                String token = st.nextToken();
                cmd.add(token);
            }
        }

        LOG.error("Running " + cmd);
        Runtime.getRuntime().exec(cmd.toArray(new String[cmd.size()]));
    }

    /**
     * Builds comma-separated field=value pairs, e.g. to='a@x,b@y',subject=Hi%20all. Subject and body
     * are URL-encoded without quotes, so a quote or comma in their text cannot end the field. Empty
     * lists are omitted, but an empty subject or body is still written.
     */
    protected static String constructThunderbirdComposeParams(List<String> to, List<String> cc,
                                                              List<String> bcc, String subject, String body, List<String> attachments)
            throws IOException {
        StringBuilder result = new StringBuilder();
        if (to != null && !to.isEmpty()) {
            // Addresses are joined with commas inside single quotes so that the whole list is read
            // as one field value.
            result.append("to='").append(WSFormatUtil.joinString(to, ',')).append("',");
        }
        if (cc != null && !cc.isEmpty()) {
            result.append("cc='").append(WSFormatUtil.joinString(cc, ',')).append("',");
        }
        if (bcc != null && !bcc.isEmpty()) {
            result.append("bcc='").append(WSFormatUtil.joinString(bcc, ',')).append("',");
        }
        if (subject != null) {
            result.append("subject=").append(MailerUtils.encodeString(subject)).append(",");
        }
        if (body != null) {
            result.append("body=").append(MailerUtils.encodeString(body)).append(",");
        }
        if (attachments != null && !attachments.isEmpty()) {
            result.append("attachment='").append(
                    WSFormatUtil.joinString(attachments, ',', ATTACHMENT_PREFIX)).append("',");
        }
        // zrusim posledni carku
        if (result.length() > 0) {
            // Each appended field ends with a comma, so removing the last character drops the
            // trailing one; with no fields the result is an empty string.
            result.deleteCharAt(result.length() - 1);
        }
        return result.toString();
    }

    /**
     * Puts a backslash before each double quote and doubles the backslashes right before it,
     * following the rule Windows uses to split a command line; other backslashes are left as they
     * are. For example, a"b becomes a\"b, and a\"b becomes a\\\"b.
     */
    static String escapeForWindowsCommandLine(String value) {
        StringBuilder result = new StringBuilder(value.length());
        int backslashes = 0;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\') {
                backslashes++;
            } else if (c == '"') {
                result.append(StringUtils.repeat('\\', backslashes + 1));
                backslashes = 0;
            } else {
                backslashes = 0;
            }
            result.append(c);
        }
        return result.toString();
    }
    private static final Transformation<String, String> ATTACHMENT_PREFIX =
            new Transformation<String, String>() {
                @Override
                public String transform(String obj) {
                    if (WSOSUtil.isWindows()) {
                        obj = obj.replace("\\", "/");
                    }
                    return "file://" + obj;
                }
            };
}
