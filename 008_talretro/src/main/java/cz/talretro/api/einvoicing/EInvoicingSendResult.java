package cz.talretro.api.einvoicing;

import java.util.Optional;

/**
 * What the cloud gateway answers to a send.
 *
 * <p>{@code response} is the raw answer; {@code document} is the gateway's
 * representation of the sent document when the gateway reports one.</p>
 */
public final class EInvoicingSendResult {

	/**
	 * Kept unparsed, even when a document is present.
	 */
	private final String response;

	/**
	 * The gateway's representation of the sent document; null when the gateway
	 * reported none, which {@link #getDocument()} surfaces as empty.
	 */
	private final EInvoicingSentDocument document;

	public EInvoicingSendResult(final String response, final EInvoicingSentDocument document) {
		// The document may be null. The response is not checked.
		this.response = response;
		this.document = document;
	}

	/** The raw gateway answer. */
	public String getResponse() {
		return response;
	}

	public Optional<EInvoicingSentDocument> getDocument() {
		return Optional.ofNullable(document);
	}
}
