/*
 * Sends an e-invoicing inbox acknowledgement only after the transaction that stored the invoice
 * has committed. Starting a new transaction or closing the session clears the valid flag, so only
 * the completion of the transaction already running can trigger the gateway call. On completion
 * the interceptor removes itself from the session manager first, then acknowledges only if still
 * valid and the status is COMMITTED. A gateway failure is logged rather than rethrown, because the
 * invoice is already committed.
 */
package cz.talretro.service.ucto.peppol.impl;

import cz.talretro.api.einvoicing.EInvoicingGateway;
import cz.talretro.api.einvoicing.EInvoicingGatewayException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.vo.dok.DoklFak;

import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.resource.transaction.spi.TransactionStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Interceptor posílající potvrzení doručení e-invoicing dokumentu až poté, co
 * úložiště potvrdilo commit transakce, ve které byla faktura uložena.
 */
final class PotvrzeniPoCommitu extends WSSessionManager.EmptyInterceptor {

    private static final Logger LOG = LoggerFactory.getLogger(PotvrzeniPoCommitu.class);

    private final WSSessionManager sessionManager;
    private final EInvoicingGateway gateway;
    private final String companyUuid;
    private final String inboxRef;
    private final DoklFak faktura;

    /**
     * Starts true and is cleared by afterTransactionBegin or beforeSessionClose, so a later
     * transaction or a closed session never sends the acknowledgement.
     */
    private boolean platne = true;

    PotvrzeniPoCommitu(WSSessionManager sessionManager, EInvoicingGateway gateway, String companyUuid,
            String inboxRef, DoklFak faktura) {
        this.sessionManager = sessionManager;
        this.gateway = gateway;
        this.companyUuid = companyUuid;
        this.inboxRef = inboxRef;
        this.faktura = faktura;
    }

    @Override
    public void afterTransactionBegin(Transaction tx) {
        platne = false;
    }

    @Override
    public void beforeSessionClose(Session session) {
        platne = false;
    }

    @Override
    public void afterTransactionCompletion(Transaction tx) {
        // Removal comes before the status check, so the interceptor acts at most once, whether the
        // transaction committed or rolled back.
        sessionManager.removeInterceptor(this);
        if (platne && tx.getStatus() == TransactionStatus.COMMITTED) {
            potvrd();
        }
    }

    private void potvrd() {
        try {
            gateway.acknowledgeInboxDocument(companyUuid, inboxRef);
        } catch (EInvoicingGatewayException | RuntimeException e) {
            LOG.warn("Invoice {} ({}) from e-invoicing document {} of company {} is committed,"
                    + " but acknowledging the document failed or timed out;"
                    + " the gateway may still list it as pending.",
                    faktura.getKod(), faktura.getId(), inboxRef, companyUuid, e);
        }
    }
}
