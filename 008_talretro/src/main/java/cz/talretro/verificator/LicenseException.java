package cz.talretro.verificator;

/**
 * A licence that cannot be read or is not valid.
 */
public class LicenseException extends VerificatorException {

	private static final long serialVersionUID = 1L;

	public LicenseException(String message) {
		super(message);
	}

	public LicenseException(String message, Throwable cause) {
		super(message, cause);
	}
}
