package cz.talretro.api.einvoicing;

import java.util.List;

/**
 * One page of the client's gateway-inbox listing.
 *
 * <p>{@link #isProviderUnavailable()} flags a listing the provider failed on.</p>
 */
public final class EInvoicingInboxPage {

	/** Header marking a listing the provider failed on. */
	public static final String PROVIDER_UNAVAILABLE_HEADER =
			"X-FlexiBee-EInvoicing-Provider-Unavailable";

	private final List<EInvoicingInboxDocument> documents;
	/**
	 * Page, limit and totalPending are stored as given, with no range check. The limit is not
	 * capped at INBOX_PAGE_MAX here.
	 */
	private final int page;
	private final int limit;
	private final int totalPending;
	/**
	 * Comes from the caller, not computed from totalPending.
	 */
	private final boolean hasMore;
	private final boolean providerUnavailable;

	public EInvoicingInboxPage(final List<EInvoicingInboxDocument> documents, final int page,
			final int limit, final int totalPending, final boolean hasMore,
			final boolean providerUnavailable) {
		// An unmodifiable copy. A null list or null entry throws NullPointerException.
		this.documents = List.copyOf(documents);
		this.page = page;
		this.limit = limit;
		this.totalPending = totalPending;
		this.hasMore = hasMore;
		this.providerUnavailable = providerUnavailable;
	}

	public List<EInvoicingInboxDocument> getDocuments() {
		return documents;
	}

	public int getPage() {
		return page;
	}

	public int getLimit() {
		return limit;
	}

	public int getTotalPending() {
		return totalPending;
	}

	public boolean hasMore() {
		return hasMore;
	}

	/** Whether the provider failed on this page. */
	public boolean isProviderUnavailable() {
		return providerUnavailable;
	}
}
