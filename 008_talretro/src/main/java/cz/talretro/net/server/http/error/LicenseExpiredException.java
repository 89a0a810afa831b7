package cz.talretro.net.server.http.error;

/**
 * The licence has expired or is blocked; the request is refused.
 */
public class LicenseExpiredException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public LicenseExpiredException(String message) {
		super(message);
	}
}
