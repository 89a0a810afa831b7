package cz.talretro.verificator;

/**
 * The signature of a licence or the certificate that signed it does not verify.
 */
public class LicenseVerificationException extends LicenseException {

	private static final long serialVersionUID = 1L;

	public LicenseVerificationException(String message) {
		super(message);
	}

	public LicenseVerificationException(String message, Throwable cause) {
		super(message, cause);
	}
}
