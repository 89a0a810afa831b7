package cz.talretro.verificator;

import java.io.IOException;

/**
 * Failure to read or verify signed data (licences, PEM files).
 */
public class VerificatorException extends IOException {

	private static final long serialVersionUID = 1L;

	public VerificatorException(String message) {
		super(message);
	}

	public VerificatorException(String message, Throwable cause) {
		super(message, cause);
	}
}
