package cz.talretro.api.einvoicing;

import java.time.Instant;
import java.util.Map;
import java.util.Optional;

/**
 * The API of the e-invoicing feature towards the cloud gateway.
 *
 * <p>The implementation is loaded by class name.</p>
 */
public interface EInvoicingGateway {

	/** The server-side implementation class, loaded by name. */
	String IMPLEMENTATION_CLASS_NAME = "cz.talretro.server.einvoicing.EInvoicingGatewayImpl";

	/** The largest page size for inbox listings. */
	int INBOX_PAGE_MAX = 25;

	/**
	 * Registers the client with the cloud gateway.
	 *
	 * @return the registration state.
	 */
	EInvoicingRegistrationState registerClient(EInvoicingClientRegistration registrationDetails)
			throws EInvoicingGatewayException;

	/**
	 * Sends an outgoing XML document for the registered client.
	 *
	 * @param clientRef the local client reference.
	 * @param documentRef the reference of the document being sent.
	 * @param document the XML document.
	 */
	EInvoicingSendResult sendDocument(String clientRef, String documentRef, String document)
			throws EInvoicingGatewayException;

	/**
	 * The cloud gateway's status of the client's sent e-invoices, keyed by {@code documentRef}.
	 *
	 * @param since when given, limits the result to documents after this moment.
	 */
	Map<String, EInvoicingDocumentStatus> sentDocumentStatuses(String clientRef, Instant since)
			throws EInvoicingGatewayException;

	/** A sent document by its {@code documentRef}. */
	EInvoicingSentDocument sentDocument(String clientRef, String documentRef)
			throws EInvoicingGatewayException;

	/** The identifier of the running gateway instance. */
	String instanceRef() throws EInvoicingGatewayException;

	/**
	 * Looks up the client by its local reference. The Optional is empty rather than null when no
	 * client comes back. A failed call throws EInvoicingGatewayException instead, with getReason()
	 * classifying the cause.
	 */
	Optional<EInvoicingClient> findClient(String clientRef) throws EInvoicingGatewayException;

	/** Downloads one document from the client's gateway inbox. */
	String downloadInboxDocument(String clientRef, String inboxRef)
		throws EInvoicingGatewayException;

	/** Lists documents in the client's gateway inbox, one page at a time. */
	EInvoicingInboxPage listInbox(String clientRef, boolean includeOpened, int page, int limit)
		throws EInvoicingGatewayException;

	/** Acknowledges a downloaded inbox document. */
	void acknowledgeInboxDocument(String clientRef, String inboxRef)
		throws EInvoicingGatewayException;
}
