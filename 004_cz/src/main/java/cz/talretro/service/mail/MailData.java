/*
 * Holds one mail message's subject, HTML body, plain-text body and sender as mutable fields,
 * filled through a constructor or setters, and reports whether either body has content.
 */
package cz.talretro.service.mail;

import cz.talretro.util.WSStringUtils;

public class MailData {

    private String subject;
    private String contentHtml;
    private String contentText;
    private String sender;

    public MailData() {
    }

    /**
     * Leaves subject and sender null, so callers that need them must set them afterwards through
     * setSubject and setSender.
     */
    public MailData(String contentHtml, String contentText) {
        this.contentHtml = contentHtml;
        this.contentText = contentText;
    }

    public MailData(String subject, String contentHtml, String contentText, String sender) {
        this.subject = subject;
        this.contentHtml = contentHtml;
        this.contentText = contentText;
        this.sender = sender;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setContentHtml(String contentHtml) {
        this.contentHtml = contentHtml;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public String getSubject() {
        return subject;
    }

    public String getContentHtml() {
        return contentHtml;
    }

    public String getContentText() {
        return contentText;
    }

    public String getSender() {
        return sender;
    }

    /**
     * Returns true only when trimToNull gives null for both the HTML body and the plain-text body,
     * so one non-null result from either body makes the content count as present.
     */
    public boolean contentIsEmpty() {
        return (WSStringUtils.trimToNull(contentHtml) == null)
                && (WSStringUtils.trimToNull(contentText) == null);
    }
}
