package cz.talretro.service.mail;

/**
 * Chyba pri odesilani e-mailu (SMTP server, adresy, obsah).
 */
public class MailException extends Exception {

	private static final long serialVersionUID = 1L;

	public MailException(String message) {
		super(message);
	}

	public MailException(String message, Throwable cause) {
		super(message, cause);
	}

	public MailException(Throwable cause) {
		super(cause);
	}
}
