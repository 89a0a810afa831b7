package cz.talretro.mailer.service;

import cz.talretro.mailer.MailerService;
import cz.talretro.util.WSFileUtil;

import java.awt.Desktop;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementace pro nový Outlook. Vytvoří dočasný .eml soubor s konceptem emailu (X-Unsent)
 * a otevře ho v systémem přiřazené aplikaci.
 */
public class NewOutlookService implements MailerService {

    private static final Logger LOG = LoggerFactory.getLogger(NewOutlookService.class);

    private static final byte[] MIME_LINE_SEPARATOR = new byte[]{'\r', '\n'};

    @Override
    public void sendMail(List<String> to, List<String> cc, List<String> bcc, String subject, String body, List<String> attach) throws IOException {
        File emlFile = createEmlFile(to, cc, bcc, subject, body, attach);
        LOG.debug("Opening new Outlook with .eml file: {}", emlFile.getAbsolutePath());
        openEmlFile(emlFile);
    }

    private static void openEmlFile(File emlFile) throws IOException {
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
            Desktop.getDesktop().open(emlFile);
        }
    }

    private static File createEmlFile(List<String> to, List<String> cc, List<String> bcc,
                                      String subject, String body, List<String> attach) throws IOException {
        final String boundary = "----=_Part_" + UUID.randomUUID().toString().replace("-", "");
        final File emlFile = WSFileUtil.createTempFile("newOutlookDraft_", ".eml");

        try (OutputStream output = new BufferedOutputStream(Files.newOutputStream(emlFile.toPath()))) {
            writeLine(output, "MIME-Version: 1.0");
            writeLine(output, "Message-ID: <" + UUID.randomUUID() + "@flexi.generated>");
            writeLine(output, "X-Unsent: 1");

            if (to != null && !to.isEmpty()) {
                writeLine(output, "To: " + joinAddresses(to));
            }
            if (cc != null && !cc.isEmpty()) {
                writeLine(output, "CC: " + joinAddresses(cc));
            }
            if (bcc != null && !bcc.isEmpty()) {
                writeLine(output, "BCC: " + joinAddresses(bcc));
            }

            writeLine(output, "Subject: " + ((subject == null || subject.isEmpty()) ? "" : "=?UTF-8?B?" + encodeBase64(subject) + "?="));
            writeLine(output, "Content-Type: multipart/mixed; boundary=\"" + boundary + "\"");
            writeLine(output, "");

            writeBodyPart(output, boundary, body);

            if (attach != null) {
                for (String attachPath : attach) {
                    File attachFile = new File(attachPath);
                    if (!attachFile.isFile()) {
                        LOG.warn("Attachment not found, skipping: {}", attachPath);
                        continue;
                    }

                    writeAttachmentPart(output, boundary, attachFile);
                }
            }

            writeLine(output, "--" + boundary + "--");
        }

        return emlFile;
    }

    private static void writeBodyPart(OutputStream output, String boundary, String body) throws IOException {
        writeLine(output, "--" + boundary);
        writeLine(output, "Content-Type: text/html; charset=UTF-8");
        writeLine(output, "Content-Transfer-Encoding: base64");
        writeLine(output, "");

        try (OutputStream base64Output = createBase64OutputStream(output)) {
            base64Output.write(toHtmlBody(body).getBytes(StandardCharsets.UTF_8));
        }

        writeLine(output, "");
    }

    private static String toHtmlBody(String body) {
        final String escapedBody = (body == null ? "" : body)
                .replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\r\n", "\n")
                .replace("\n", "<br>");

        return "<html><body>" + escapedBody + "</body></html>";
    }

    private static void writeAttachmentPart(OutputStream output, String boundary, File attachFile) throws IOException {
        final String encodedName = "=?UTF-8?B?" + encodeBase64(attachFile.getName()) + "?=";

        writeLine(output, "--" + boundary);
        writeLine(output, "Content-Type: application/octet-stream; name=\"" + encodedName + "\"");
        writeLine(output, "Content-Transfer-Encoding: base64");
        writeLine(output, "Content-Disposition: attachment; filename=\"" + encodedName + "\"");
        writeLine(output, "");

        try (InputStream input = Files.newInputStream(attachFile.toPath());
             OutputStream base64Output = createBase64OutputStream(output)) {
            input.transferTo(base64Output);
        }

        writeLine(output, "");
    }

    //zavření base64 streamu nezavře podkladový výstup, jen ho vyprázdní
    private static OutputStream createBase64OutputStream(OutputStream output) {
        return Base64.getMimeEncoder().wrap(new FilterOutputStream(output) {
            @Override
            public void close() throws IOException {
                flush();
            }
        });
    }

    private static void writeLine(OutputStream output, String line) throws IOException {
        output.write(line.getBytes(StandardCharsets.UTF_8));
        output.write(MIME_LINE_SEPARATOR);
    }

    private static String encodeBase64(String value) {
        if (value == null) {
            return "";
        }

        return Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8));
    }

    private static String joinAddresses(List<String> addresses) {
        if (addresses == null || addresses.isEmpty()) {
            return "";
        }

        return String.join(", ", addresses);
    }

    @Override
    public boolean isAddressEncodingSupported() {
        return false;
    }
}
