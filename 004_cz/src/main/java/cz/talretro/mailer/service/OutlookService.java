/*
 * Opens a prefilled message in a Windows mail client by filling a VBScript template with quoted
 * recipient, subject, body and attachment literals. The script is saved to a temp file and run
 * with wscript. The script ends with .Display, so the message is shown to the user, not sent.
 * Nothing waits for the script to finish.
 */
package cz.talretro.mailer.service;

import cz.talretro.mailer.MailerService;
import cz.talretro.util.WSFileUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OutlookService implements MailerService {
    private static final Logger LOG = LoggerFactory.getLogger(OutlookService.class);

    /**
     * Placeholders are filled in this order: To, CC, BCC, Subject, Body, then the attachment
     * lines. Each value arrives already as a VBScript literal, and because values are format
     * arguments, a % inside them is not interpreted.
     */
    private static final String VBS_TEMPLATE = "Set olApp = CreateObject(\"Outlook.Application\")\r\n"
            + "Set olMsg = olApp.CreateItem(olMailItem)\r\n\r\n" + "With olMsg\r\n" + "  .To = %s\r\n" + "  .CC = %s\r\n"
            + "  .BCC = %s\r\n" + "  .Subject = %s\r\n" + "  .Body = %s\r\n\r\n" + "%s\r\n"
            + "  .Display\r\n" + "End With";

    private static final String VBS_ADD_ATTACHMENT_TEMPLATE = "  .Attachments.Add %s\r\n";

    @Override
    public void sendMail(List<String> to, List<String> cc, List<String> bcc, String subject, String body, List<String> attach)
            throws IOException {
        StringBuilder vbsAttachmentsPart = new StringBuilder();
        // A null attachment list adds no lines, but each element must be non-null because vbString
        // calls replace on it.
        if (attach != null) {
            for (String attachment : attach) {
                vbsAttachmentsPart.append(String.format(VBS_ADD_ATTACHMENT_TEMPLATE, vbString(attachment)));
            }
        }

        String vbs = String.format(VBS_TEMPLATE, joinAddressesForOutlook(to), joinAddressesForOutlook(cc),
                joinAddressesForOutlook(bcc), vbString(subject), vbString(body), vbsAttachmentsPart
                        .toString());

        // The random suffix from 0 to 999 varies the file name between calls. The script bytes use
        // the platform default charset.
        File vbsFile = WSFileUtil.createTempFile("sendMail" + new Random().nextInt(1000) + ".vbs", new ByteArrayInputStream(vbs
                .getBytes(Charset.defaultCharset())));

        LOG.error("Running file: {}",vbs);
        Runtime.getRuntime().exec("wscript \"" + vbsFile.getAbsolutePath() + "\"");
    }

    /**
     * Null is treated as an empty list. For ["a", "b"] the result is the single literal "a; b".
     */
    private static String joinAddressesForOutlook(List<String> addresses) {
        if (addresses == null) {
            addresses = Collections.emptyList();
        }

        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (String address : addresses) {
            if (first) {
                first = false;
            } else {
                result.append("; ");
            }
            result.append(address);
        }

        return vbString(result.toString());
    }

    /**
     * Makes a VBScript string literal: quotes are doubled, CRs are dropped and each LF becomes a
     * concatenated vbCrLf. Example: say "hi", LF, ok becomes "say ""hi""" & vbCrLf & "ok".
     */
    private static String vbString(String str) {
        return "\"" + str.replace("\"", "\"\"").replace("\r", "").replace("\n", "\" & vbCrLf & \"") + "\"";
    }

    @Override
    public boolean isAddressEncodingSupported() {
        return false;
    }
}
