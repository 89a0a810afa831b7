/*
 * Groups recipient addresses with the reports and value objects meant for them, and collects file
 * attachments added after construction. The single-argument constructor leaves reports and value
 * objects null, so callers of their getters must expect null.
 */
package cz.talretro.mailer;

import cz.talretro.api.FileResult;
import cz.talretro.reports.Exportable;
import cz.talretro.vo.WSValueObject;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class EmailReportPair {

    private final List<String> emails;
    private final List<Exportable> reports;
    private final List<WSValueObject> vos;
    private final List<FileResult> attachments = new ArrayList<>();

    public EmailReportPair(List<String> emails, List<Exportable> reports, List<WSValueObject> vos) {
        this.emails = emails;
        this.reports = reports;
        this.vos = vos;
    }

    public EmailReportPair(List<String> emails) {
        this.emails = emails;
        this.reports = null;
        this.vos = null;
    }

    public List<String> getEmails() {
        // Builds a new list on each call without the "emptyRecipient" placeholder, so ["a@x",
        // "emptyRecipient"] gives ["a@x"] and the stored list stays unchanged.
        return emails.stream()
                .filter(e -> !"emptyRecipient".equals(e))
                .collect(Collectors.toList());
    }

    public List<Exportable> getReports() {
        return reports;
    }

    public List<WSValueObject> getVos() {
        return vos;
    }

    public void addAttachments(List<FileResult> attachments) {
        // Appends in the given order and keeps duplicates; the list returned by getAttachments is
        // this same list.
        this.attachments.addAll(attachments);
    }

    public List<FileResult> getAttachments() {
        return attachments;
    }

    public List<String> getAttachmentsFilenames() {
        return attachments.stream().map(FileResult::getFileName).collect(Collectors.toCollection(ArrayList::new));
    }
}
