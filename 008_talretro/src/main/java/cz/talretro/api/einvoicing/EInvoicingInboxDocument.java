package cz.talretro.api.einvoicing;

/**
 * One document downloaded from the client's gateway inbox.
 *
 * <p>{@code inboxRef} is the gateway's identifier of the inbox entry;
 * {@code payload} is the document content.</p>
 */
public final class EInvoicingInboxDocument {

	private final String inboxRef;
	private final String payload;

	/**
	 * Both values are stored as given, without checks, so either may be null.
	 */
	public EInvoicingInboxDocument(final String inboxRef, final String payload) {
		this.inboxRef = inboxRef;
		this.payload = payload;
	}

	public String getInboxRef() {
		return inboxRef;
	}

	public String getPayload() {
		return payload;
	}
}
