package cz.talretro.api.einvoicing;

import java.time.Instant;
import java.util.List;

/**
 * The cloud gateway's representation of a sent e-invoice.
 */
public final class EInvoicingSentDocument {

	private final String documentRef;
	/**
	 * May be null, and toString then prints null.
	 */
	private final EInvoicingDocumentStatus status;

	/** When the document was submitted to the gateway. */
	private final Instant submittedAt;

	/** When the document was sent. */
	private final Instant sentAt;

	/** When the document was delivered. */
	private final Instant deliveredAt;

	/** When the document was reported for tax purposes. */
	private final Instant taxReportedAt;

	/** The gateway's errors, in the order received. */
	private final List<EInvoicingDocumentError> errors;

	public EInvoicingSentDocument(final String documentRef, final EInvoicingDocumentStatus status,
			final Instant submittedAt, final Instant sentAt, final Instant deliveredAt,
			final Instant taxReportedAt, final List<EInvoicingDocumentError> errors) {
		this.documentRef = documentRef;
		this.status = status;
		// The timestamps are stored as given. None is checked for null or for order.
		this.submittedAt = submittedAt;
		this.sentAt = sentAt;
		this.deliveredAt = deliveredAt;
		this.taxReportedAt = taxReportedAt;
		// An unmodifiable copy. A null list or null entry throws NullPointerException, so pass an
		// empty list when there are no errors.
		this.errors = List.copyOf(errors);
	}

	public String getDocumentRef() {
		return documentRef;
	}

	public EInvoicingDocumentStatus getStatus() {
		return status;
	}

	public Instant getSubmittedAt() {
		return submittedAt;
	}

	public Instant getSentAt() {
		return sentAt;
	}

	public Instant getDeliveredAt() {
		return deliveredAt;
	}

	public Instant getTaxReportedAt() {
		return taxReportedAt;
	}

	public List<EInvoicingDocumentError> getErrors() {
		return errors;
	}

	@Override
	public String toString() {
		// The error details are left out; only their count appears.
		return "EInvoicingSentDocument[documentRef=" + documentRef
				+ ", status=" + status + ", errors=" + errors.size() + "]";
	}
}
