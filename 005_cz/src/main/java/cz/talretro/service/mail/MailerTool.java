/*
 * Builds a commons-email HtmlEmail from a Mail value and an SmtpConf and sends it directly to the
 * configured SMTP server. sendTestMail builds a one-recipient message from localized bundle texts
 * and passes it to sendViaServer. sendViaServer checks the host and recipients, maps the
 * encryption mode onto port and TLS flags, copies sender, recipients, bodies and attachments, and
 * then sends. Failures from commons-email and from parsing the port are rethrown as MailException.
 */
package cz.talretro.service.mail;

import cz.talretro.api.FileResult;
import cz.talretro.api.SmtpConf;
import cz.talretro.config.WSBundle;
import cz.talretro.util.WSValidationUtil;

import javax.mail.util.ByteArrayDataSource;

import org.apache.commons.mail.EmailAttachment;
import org.apache.commons.mail.EmailException;
import org.apache.commons.mail.HtmlEmail;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Odesilani e-mailu primo na SMTP server podle nastaveni {@link SmtpConf}.
 */
public class MailerTool {

	private static final Logger LOG = LoggerFactory.getLogger(MailerTool.class);

	/**
	 * Odesle testovaci e-mail na zadanou adresu.
	 */
	public void sendTestMail(String to, SmtpConf conf, WSBundle bundle) throws MailException {
		String text = bundle.getMessageTitle("smtpSetting.testMailText",
				"Toto je testovací e-mail. Nastavení SMTP serveru je v pořádku.");
		Mail mail = new Mail.Builder()
				.addRecipients(java.util.Collections.singletonList(to))
				.setSubject(bundle.getMessageTitle("smtpSetting.testMailSubject", "Testovací e-mail"))
				.setContentText(text)
				.build();
		sendViaServer(mail, conf);
	}

	/**
	 * Odesle e-mail pres SMTP server.
	 */
	public void sendViaServer(Mail mail, SmtpConf conf) throws MailException {
		// Both checks run before any HtmlEmail is built, so a missing host or an empty recipient
		// list fails without contacting a server.
		if (conf == null || WSValidationUtil.isBlank(conf.getHost())) {
			throw new MailException("SMTP server is not set.");
		}
		if (mail.getRecipients().isEmpty()) {
			throw new MailException("No recipient.");
		}
		try {
			HtmlEmail email = new HtmlEmail();
			email.setCharset("UTF-8");
			email.setHostName(conf.getHost());
			SmtpConf.EncryptionMode mode = conf.getEncryptionMode() == null ? SmtpConf.EncryptionMode.NONE
					: conf.getEncryptionMode();
			// SSL and TLS both mean a connection that is encrypted from the start. STARTTLS leaves
			// ssl false and is handled below, and a null mode counts as NONE.
			boolean ssl = mode == SmtpConf.EncryptionMode.SSL || mode == SmtpConf.EncryptionMode.TLS;
			if (!WSValidationUtil.isBlank(conf.getPort())) {
				// With ssl the port goes to the SSL port setting as text; otherwise it is parsed,
				// so a port such as "25a" throws NumberFormatException, which is caught below. A
				// blank port keeps the library default.
				if (ssl) {
					email.setSslSmtpPort(conf.getPort().trim());
				} else {
					email.setSmtpPort(Integer.parseInt(conf.getPort().trim()));
				}
			}
			email.setSSLOnConnect(ssl);
			if (mode == SmtpConf.EncryptionMode.STARTTLS) {
				email.setStartTLSEnabled(true);
				email.setStartTLSRequired(true);
			}
			// An authenticator is set only when it carries a non-blank user name.
			if (conf.getAuthenticator() != null && !WSValidationUtil.isBlank(conf.getAuthenticator().getUsername())) {
				email.setAuthenticator(conf.getAuthenticator());
			}

			// A blank sender on the message falls back to the configured default From address.
			String from = WSValidationUtil.isBlank(mail.getSender()) ? conf.getDefaultFrom() : mail.getSender();
			email.setFrom(from);
			for (String to : mail.getRecipients()) {
				email.addTo(to);
			}
			for (String bcc : mail.getBccRecipients()) {
				email.addBcc(bcc);
			}
			email.setSubject(mail.getSubject() == null ? "" : mail.getSubject());
			if (!WSValidationUtil.isBlank(mail.getContentHtml())) {
				email.setHtmlMsg(mail.getContentHtml());
			}
			if (!WSValidationUtil.isBlank(mail.getContentText())) {
				email.setTextMsg(mail.getContentText());
			}
			// Each attachment uses its file name as both its name and its description.
			for (FileResult file : mail.getAttachments()) {
				email.attach(new ByteArrayDataSource(file.getData(), file.getContentType()), file.getFileName(),
						file.getFileName(), EmailAttachment.ATTACHMENT);
			}
			LOG.debug("Sending mail to {} via {}:{}", mail.getRecipients(), conf.getHost(), conf.getPort());
			email.send();
		} catch (EmailException | NumberFormatException e) {
			throw new MailException(e.getMessage(), e);
		}
	}
}
