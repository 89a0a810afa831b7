package cz.talretro.api.einvoicing;

/**
 * The strategy for fixing a rejected e-invoice.
 */
public enum EInvoicingFixStrategy {

	/**
	 * Reordering the constants changes ordinal() and compareTo results.
	 */
	FIX_AND_RESUBMIT,
	RETRY_HANDOVER,
	CORRECTION_DOCUMENT
}
