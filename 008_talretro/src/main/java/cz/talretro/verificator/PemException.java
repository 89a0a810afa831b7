package cz.talretro.verificator;

/**
 * A PEM file that cannot be found or read.
 */
public class PemException extends VerificatorException {

	private static final long serialVersionUID = 1L;

	public PemException(String message) {
		super(message);
	}

	public PemException(String message, Throwable cause) {
		super(message, cause);
	}
}
