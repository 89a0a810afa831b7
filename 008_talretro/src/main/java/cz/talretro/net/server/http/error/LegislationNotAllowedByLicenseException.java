package cz.talretro.net.server.http.error;

/**
 * The company's legislation is not among those the licence allows. The message is a message
 * code with its text.
 */
public class LegislationNotAllowedByLicenseException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public LegislationNotAllowedByLicenseException(String message) {
		super(message);
	}
}
