package cz.talretro.api.einvoicing;

import java.util.List;

/**
 * An error the gateway reported for a sent e-invoice.
 */
public final class EInvoicingDocumentError {

	/** A failed delivery attempt. */
	public static final String KIND_FAILED_ATTEMPT = "FAILED_ATTEMPT";

	/** A rejection by the network. */
	public static final String KIND_NETWORK_REJECTION = "NETWORK_REJECTION";

	/** The recipient refusing the handover. */
	public static final String KIND_HANDOVER_REFUSAL = "HANDOVER_REFUSAL";

	/**
	 * Meant to hold one of the KIND_ constants, but any string is accepted.
	 */
	private final String kind;

	/** The upstream error code. */
	private final String code;

	/** The error description. */
	private final String description;

	/** The provider's correlation identifier, when it sent one. */
	private final String providerCorrelationId;

	/** The individual reasons behind the error, in the order received. */
	private final List<Reason> reasons;

	public EInvoicingDocumentError(final String kind, final String code, final String description,
			final String providerCorrelationId, final List<Reason> reasons) {
		this.kind = kind;
		this.code = code;
		this.description = description;
		this.providerCorrelationId = providerCorrelationId;
		// An unmodifiable copy, so later changes to the caller's list do not show here. A null
		// list or null element throws NullPointerException.
		this.reasons = List.copyOf(reasons);
	}

	public String getKind() {
		return kind;
	}

	public String getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	public String getProviderCorrelationId() {
		return providerCorrelationId;
	}

	/**
	 * Unmodifiable: add or remove throws UnsupportedOperationException.
	 */
	public List<Reason> getReasons() {
		return reasons;
	}

	@Override
	public String toString() {
		// Prints only the kind, the code and the number of reasons. The description and reason
		// texts are left out.
		return "EInvoicingDocumentError[kind=" + kind + ", code=" + code
				+ ", reasons=" + reasons.size() + "]";
	}

	/**
	 * None of the fields is checked, so any of them may be null.
	 */
	public static final class Reason {

		/** Where in the document the reason applies. */
		private final String path;

		/** What is wrong. */
		private final String message;

		/** The reason's code. */
		private final String code;

		public Reason(final String path, final String message, final String code) {
			this.path = path;
			this.message = message;
			this.code = code;
		}

		public String getPath() {
			return path;
		}

		public String getMessage() {
			return message;
		}

		public String getCode() {
			return code;
		}
	}
}
