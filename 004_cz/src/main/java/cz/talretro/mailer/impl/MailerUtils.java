/*
 * Builds the argument strings that hand a message (recipients, subject, body, attachments) to a
 * mail client. It produces either a percent-encoded mailto URI, plain or wrapped in single quotes
 * for Evolution, a Thunderbird -compose option list, or KMail options with double-quoted values.
 * Every builder consumes the iterators it is given and skips any part passed as null.
 */
package cz.talretro.mailer.impl;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

public final class MailerUtils {

    /** Jak zachazet s hromadnymi emaily. */
    public enum GROUP_MAIL_TYPE {
        N_MAILU_PRIJEMCI,
        JEDEN_MAIL_PRIJEMCI,
        JEDEN_MAIL_VSECHNA_DATA
    }

    public static final String EMPTY_RECIPIENT = "emptyRecipient";

    private MailerUtils() {

    }

    /**
     * URLEncoder form-encodes in UTF-8 and turns spaces into '+'; a literal '+' already becomes
     * %2B, so only spaces are rewritten; e.g. "a b+c" gives "a%20b%2Bc".
     */
    public static String encodeString(final String str) throws IOException {
        return URLEncoder.encode(str, StandardCharsets.UTF_8.name()).replace("+", "%20");
    }

    /**
     * Wraps the value in double quotes and backslash-escapes embedded double quotes; e.g. say "hi"
     * becomes "say \"hi\"".
     */
    private static String encodeCmdLineQuotes(final String str) {
        return "\"" + str.replace("\"", "\\\"") + "\"";
    }

    /**
     * Recipients after "mailto:" are joined by commas, and "?" is always appended; every other
     * field adds "key=value&", so the result ends in "&" or in a bare "?". E.g. to a@b with
     * subject "Hi there" gives "mailto:a%40b?subject=Hi%20there&".
     */
    private static String constructMailto(final Iterator<String> to, final Iterator<String> cc,
            final Iterator<String> bcc, final String subject, final String body,
            final Iterator<String> attach, boolean escapeResult) throws IOException {
        StringBuilder mailto = new StringBuilder();

        mailto.append("mailto:");
        if (to != null) {
            boolean isFirstTo = true;
            while (to.hasNext()) {
                if (!isFirstTo) {
                    mailto.append(",");
                }
                isFirstTo = false;
                mailto.append(encodeString(to.next()));
            }
        }

        mailto.append("?");

        if (cc != null) {
            while (cc.hasNext()) {
                mailto.append("cc=").append(encodeString(cc.next())).append("&");
            }
        }
        if (bcc != null) {
            while (bcc.hasNext()) {
                mailto.append("bcc=").append(encodeString(bcc.next())).append("&");
            }
        }
        if (subject != null) {
            mailto.append("subject=").append(encodeString(subject)).append("&");
        }
        if (body != null) {
            mailto.append("body=").append(encodeString(body)).append("&");
        }

        if (attach != null) {
            while (attach.hasNext()) {
                String name = attach.next();
                // With escapeResult, attachment names are appended unencoded and the whole URI is
                // wrapped in single quotes below.
                mailto.append("attach=").append(escapeResult ? name : encodeString(name)).append("&");
            }
        }

        return escapeResult ? "'" + mailto + "'" : mailto.toString();
    }

    /**
     * Plain mailto URI, with every value percent-encoded and no surrounding quotes.
     */
    public static String constructMailto(final Iterator<String> to, final Iterator<String> cc,
            final Iterator<String> bcc, final String subject, final String body,
            final Iterator<String> attach) throws IOException {
        return constructMailto(to, cc, bcc, subject, body, attach, false);
    }

    /**
     * Single-quoted mailto URI whose attach values are left unencoded.
     */
    public static String constructEvolutionMailto(final Iterator<String> to, final Iterator<String> cc,
            final Iterator<String> bcc, final String subject, final String body,
            final Iterator<String> attach) throws IOException {
        return constructMailto(to, cc, bcc, subject, body, attach, true);
    }

    /**
     * Builds comma-separated key=value pairs after " -compose ". Address lists sit in single
     * quotes with a comma after each address, and addresses are not encoded; subject and body are
     * percent-encoded. E.g. to a@b and c@d with subject "Hi" gives " -compose
     * to='a@b,c@d,',subject=Hi,". The result keeps a trailing comma.
     */
    public static String constructThunderbird(final Iterator<String> to, final Iterator<String> cc,
            final Iterator<String> bcc, final String subject, final String body,
            final Iterator<String> attach) throws IOException {
        StringBuilder mailto = new StringBuilder();

        mailto.append(" -compose ");
        boolean isFirst = true;
        if (to != null) {
            while (to.hasNext()) {
                if (isFirst) {
                    mailto.append("to='");
                    isFirst = false;
                }
                mailto.append(to.next()).append(",");
            }
            // isFirst still true means the iterator was empty, so no empty quoted list is written.
            if (!isFirst) {
                mailto.append("',");
            }
        }

        isFirst = true;
        if (cc != null) {
            while (cc.hasNext()) {
                if (isFirst) {
                    mailto.append("cc='");
                    isFirst = false;
                }
                mailto.append(cc.next()).append(",");
            }
            if (!isFirst) {
                mailto.append("',");
            }
        }

        isFirst = true;
        if (bcc != null) {
            while (bcc.hasNext()) {
                if (isFirst) {
                    mailto.append("bcc='");
                    isFirst = false;
                }
                mailto.append(bcc.next()).append(",");
            }
            if (!isFirst) {
                mailto.append("',");
            }
        }

        if (subject != null) {
            mailto.append("subject=").append(encodeString(subject)).append(",");
        }
        if (body != null) {
            mailto.append("body=").append(encodeString(body)).append(",");
        }

        // Unlike the address lists, attachments are separated by commas only between items, using
        // hasNext, so no comma precedes the closing quote.
        if (attach != null) {
            isFirst = true;
            while (attach.hasNext()) {
                if (isFirst) {
                    mailto.append("attachment='");
                }
                isFirst = false;
                String name = attach.next();
                mailto.append("file:///").append(name);
                if (attach.hasNext()) {
                    mailto.append(",");
                }
            }
            if (!isFirst) {
                mailto.append("',");
            }
        }

        return mailto.toString();
    }

    /**
     * Returns space-separated KMail arguments: "to" addresses as bare values, the other fields
     * after --cc, --bcc, --subject, --body or --attach. Each value is double-quoted but never
     * percent-encoded, so no IOException is declared; e.g. to x@y with subject Hi gives ' "x@y"
     * --subject "Hi"'.
     */
    public static String constructKMailMailer(final Iterator<String> to, final Iterator<String> cc,
            final Iterator<String> bcc, final String subject, final String body,
            final Iterator<String> attach) {
        StringBuilder mailto = new StringBuilder();

        if (to != null) {
            while (to.hasNext()) {
                mailto.append(" ").append(encodeCmdLineQuotes(to.next()));
            }
        }
        if (cc != null) {
            while (cc.hasNext()) {
                mailto.append(" --cc").append(" ").append(encodeCmdLineQuotes(cc.next()));
            }
        }
        if (bcc != null) {
            while (bcc.hasNext()) {
                mailto.append(" --bcc").append(" ").append(encodeCmdLineQuotes(bcc.next()));
            }
        }
        if (subject != null) {
            mailto.append(" --subject").append(" ").append(encodeCmdLineQuotes(subject));
        }
        if (body != null) {
            mailto.append(" --body").append(" ").append(encodeCmdLineQuotes(body));
        }
        if (attach != null) {
            while (attach.hasNext()) {
                String name = encodeCmdLineQuotes("file://" + attach.next());
                mailto.append(" --attach").append(" ").append(name);
            }
        }

        return mailto.toString();
    }
}
