/*
 * Holds an e-mail that cannot be changed once built, assembled through the nested Builder. Callers
 * add recipients, sender, subject, HTML or text content and attachments. They may then call
 * prepareRecipients to split and deduplicate addresses and add the configured blind copy, and
 * finish with build. The constructor copies every list into an unmodifiable one, so later changes
 * to the builder do not reach mails already built. Blind-copy addresses come only from
 * prepareRecipients, and no field is checked for null or emptiness.
 */
package cz.talretro.service.mail;

import cz.talretro.api.FileResult;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.nast.Nastaveni;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * E-mail k odeslani pres SMTP server (MailerTool). Vytvari se pres {@link Builder}.
 */
public class Mail {

	private final List<String> recipients;
	private final List<String> bccRecipients;
	private final String sender;
	private final String subject;
	private final String contentHtml;
	private final String contentText;
	private final List<FileResult> attachments;

	private Mail(Builder b) {
		// Copying here, rather than wrapping the builder's list, keeps each built Mail independent
		// when the same builder is reused or built again.
		this.recipients = Collections.unmodifiableList(new ArrayList<String>(b.recipients));
		this.bccRecipients = Collections.unmodifiableList(new ArrayList<String>(b.bccRecipients));
		this.sender = b.sender;
		this.subject = b.subject;
		this.contentHtml = b.contentHtml;
		this.contentText = b.contentText;
		this.attachments = Collections.unmodifiableList(new ArrayList<FileResult>(b.attachments));
	}

	public List<String> getRecipients() {
		return recipients;
	}

	public List<String> getBccRecipients() {
		return bccRecipients;
	}

	public String getSender() {
		return sender;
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

	public List<FileResult> getAttachments() {
		return attachments;
	}

	public static class Builder {
		private final List<String> recipients = new ArrayList<String>();
		private final List<String> bccRecipients = new ArrayList<String>();
		private String sender;
		private String subject;
		private String contentHtml;
		private String contentText;
		private final List<FileResult> attachments = new ArrayList<FileResult>();

		/**
		 * A null collection is ignored. Entries are stored as given, so one string may still hold
		 * several addresses until prepareRecipients splits it.
		 */
		public Builder addRecipients(Collection<String> emails) {
			if (emails != null) {
				recipients.addAll(emails);
			}
			return this;
		}

		public Builder setSender(String sender) {
			this.sender = sender;
			return this;
		}

		public Builder setSubject(String subject) {
			this.subject = subject;
			return this;
		}

		public Builder setContentHtml(String contentHtml) {
			this.contentHtml = contentHtml;
			return this;
		}

		public Builder setContentText(String contentText) {
			this.contentText = contentText;
			return this;
		}

		public Builder addAttachments(Collection<FileResult> files) {
			if (files != null) {
				attachments.addAll(files);
			}
			return this;
		}

		/**
		 * Rozdeli adresy oddelene carkou nebo strednikem, vynecha prazdne a doplni skrytou kopii z
		 * nastaveni (autoSendMailBccEmail).
		 */
		public Builder prepareRecipients(Nastaveni nastaveni) {
			// Example: recipients ["a; b", " a ,", null] become [a, b]: null is skipped, each
			// string is split on ; or , and trimmed, empty parts are dropped, and the repeated a
			// is kept once.
			List<String> prepared = split(recipients);
			recipients.clear();
			recipients.addAll(prepared);
			// The setting may itself list several addresses, so it is split the same way. Each one
			// is added only if absent, so calling prepareRecipients twice leaves no duplicates.
			if (nastaveni != null && !WSValidationUtil.isBlank(nastaveni.getAutoSendMailBccEmail())) {
				for (String bcc : split(Collections.singletonList(nastaveni.getAutoSendMailBccEmail()))) {
					if (!bccRecipients.contains(bcc)) {
						bccRecipients.add(bcc);
					}
				}
			}
			return this;
		}

		private static List<String> split(List<String> emails) {
			List<String> result = new ArrayList<String>();
			for (String email : emails) {
				if (email == null) {
					continue;
				}
				for (String part : email.split("[;,]")) {
					String trimmed = part.trim();
					// Duplicates are found by exact string match, so addresses differing only in
					// letter case are both kept.
					if (!trimmed.isEmpty() && !result.contains(trimmed)) {
						result.add(trimmed);
					}
				}
			}
			return result;
		}

		public Mail build() {
			return new Mail(this);
		}
	}
}
