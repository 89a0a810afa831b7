/*
 * Holds, as an immutable value, the gateway status of one sent e-invoice: its fix strategy and the
 * delivered and tax-reported flags. sentDocumentStatuses returns it as the value of its map, and
 * EInvoicingSentDocument embeds it.
 */
package cz.talretro.api.einvoicing;

import java.util.Objects;

/**
 * The cloud gateway's status of a sent e-invoice.
 */
public final class EInvoicingDocumentStatus {

    /**
     * May be null. Both equals and hashCode accept a null strategy.
     */
    private final EInvoicingFixStrategy fixStrategy;
    private final boolean delivered;
    private final boolean taxReported;

    public EInvoicingDocumentStatus(final EInvoicingFixStrategy fixStrategy, final boolean delivered,
            final boolean taxReported) {
        this.fixStrategy = fixStrategy;
        this.delivered = delivered;
        this.taxReported = taxReported;
    }

    public EInvoicingFixStrategy getFixStrategy() {
        return fixStrategy;
    }

    /** Whether the document was delivered. */
    public boolean isDelivered() {
        return delivered;
    }

    /** Whether the document was reported for tax purposes. */
    public boolean isTaxReported() {
        return taxReported;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(o instanceof EInvoicingDocumentStatus)) {
            return false;
        }
        final EInvoicingDocumentStatus other = (EInvoicingDocumentStatus) o;
        // Enum constants are single instances, so == compares strategies correctly, including two
        // nulls.
        return fixStrategy == other.fixStrategy
                && delivered == other.delivered
                && taxReported == other.taxReported;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the three fields equals compares, so equal statuses get equal hashes.
        return Objects.hash(fixStrategy, delivered, taxReported);
    }

    @Override
    public String toString() {
        return "EInvoicingDocumentStatus[fixStrategy=" + fixStrategy
                + ", delivered=" + delivered + ", taxReported=" + taxReported + "]";
    }
}
