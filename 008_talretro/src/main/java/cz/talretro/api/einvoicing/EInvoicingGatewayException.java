package cz.talretro.api.einvoicing;

/**
 * A gateway call failed.
 *
 * <p>{@link #getReason()} classifies the failure so callers can react
 * programmatically; the message stays the human-readable form.</p>
 */
public class EInvoicingGatewayException extends Exception {

	/**
	 * Keep this fixed so serialized instances stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	/** Why the gateway call failed. */
	public enum Reason {

		NOT_CONFIGURED,

		/** The caller lacks the rights the call needs. */
		NOT_AUTHORIZED,

		/** The gateway rejected the access token. */
		ACCESS_TOKEN_REJECTED,

		/** The client is already registered with the cloud gateway. */
		CLIENT_ALREADY_REGISTERED,

		/** The client is not registered. */
		CLIENT_NOT_REGISTERED,

		/** The document conflicts with one the gateway already received. */
		DOCUMENT_CONFLICT,

		/** The cloud gateway refused the document as incomplete, naming the rejected field. */
		DOCUMENT_INCOMPLETE,

		/** The cloud gateway does not know the client's sent document. */
		DOCUMENT_NOT_FOUND,

		/** The cloud gateway rejected the request. */
		REQUEST_REJECTED,

		/** The cloud gateway answered the request with "not found". */
		NOT_FOUND,

		/** A quota was exceeded. */
		QUOTA_EXCEEDED,

		/** The cloud gateway answered the request unexpectedly. */
		UNEXPECTED_RESPONSE,

		/** The cloud gateway is unavailable. */
		UNAVAILABLE
	}

	/**
	 * Set once, but no constructor checks it, so it may be null.
	 */
	private final Reason reason;

	/** The rejected field reported by the gateway; otherwise {@code null}. */
	private final String rejectedField;

	public EInvoicingGatewayException(final Reason reason, final String message) {
		// No cause and no rejected field.
		this(reason, message, null);
	}

	public EInvoicingGatewayException(final Reason reason, final String message, final Throwable t) {
		// The rejected field is left null. Only the four-argument constructor sets it.
		this(reason, null, message, t);
	}

	public EInvoicingGatewayException(final Reason reason, final String rejectedField,
			final String message, final Throwable t) {
		// Message and cause pass to Exception unchanged. The rejected field is kept even when the
		// reason is not DOCUMENT_INCOMPLETE.
		super(message, t);
		this.reason = reason;
		this.rejectedField = rejectedField;
	}

	public Reason getReason() {
		return reason;
	}

	/** The gateway-reported rejected field, else {@code null}. */
	public String getRejectedField() {
		return rejectedField;
	}
}
