package cz.talretro.api.einvoicing;

import org.apache.commons.lang3.StringUtils;

/**
 * Everything needed to register an e-invoicing client with the cloud gateway.
 *
 * <p>The client is identified by its PEPPOL participant identifier
 * ({@code peppolIdScheme} + {@code peppolIdValue}); an automatic registration
 * carries no provider credentials.</p>
 */
public final class EInvoicingClientRegistration {

	/** The local client reference. */
	private final String clientRef;

	private final String peppolIdScheme;
	private final String peppolIdValue;
	private final String providerClientId;
	/**
	 * Null for automatic registrations.
	 */
	private final String providerSecret;

	/** The company details. */
	private final EInvoicingCompany company;

	private final boolean automatic;

	/**
	 * Private so that instances come only from manual or automatic, which set the automatic flag
	 * to match whether credentials are passed.
	 */
	private EInvoicingClientRegistration(final String clientRef, final String peppolIdScheme,
			final String peppolIdValue, final String providerClientId,
			final String providerSecret, final EInvoicingCompany company,
			final boolean automatic) {
		this.clientRef = clientRef;
		this.peppolIdScheme = peppolIdScheme;
		this.peppolIdValue = peppolIdValue;
		this.providerClientId = providerClientId;
		this.providerSecret = providerSecret;
		this.company = company;
		this.automatic = automatic;
	}

	/** Manual registration with provider credentials supplied by the caller. */
	public static EInvoicingClientRegistration manual(final String clientRef,
			final String peppolIdScheme, final String peppolIdValue, final String providerClientId,
			final String providerSecret, final EInvoicingCompany company) {
		// The credentials are stored as given, without checks, so a manual registration may still
		// have a null or blank secret.
		return new EInvoicingClientRegistration(clientRef, peppolIdScheme, peppolIdValue,
				providerClientId, providerSecret, company, false);
	}

	/** Automatic registration: no provider credentials are supplied. */
	public static EInvoicingClientRegistration automatic(final String clientRef,
			final String peppolIdScheme, final String peppolIdValue, final EInvoicingCompany company) {
		// Both provider fields are null, so getProviderClientId and getProviderSecret return null
		// for automatic registrations.
		return new EInvoicingClientRegistration(clientRef, peppolIdScheme, peppolIdValue, null, null,
				company, true);
	}

	public String getClientRef() {
		return clientRef;
	}

	public String getPeppolIdScheme() {
		return peppolIdScheme;
	}

	public String getPeppolIdValue() {
		return peppolIdValue;
	}

	public String getProviderClientId() {
		return providerClientId;
	}

	public String getProviderSecret() {
		return providerSecret;
	}

	public boolean isAutomatic() {
		return automatic;
	}

	public EInvoicingCompany getCompany() {
		return company;
	}

	@Override
	public String toString() {
		// The secret's value never appears, only whether it is non-blank.
		return "EInvoicingClientRegistration[clientRef=" + clientRef
				+ ", peppolIdScheme=" + peppolIdScheme + ", peppolIdValue=" + peppolIdValue
				+ ", automatic=" + isAutomatic() + ", providerClientId=" + providerClientId
				+ ", secretPresent=" + StringUtils.isNotBlank(providerSecret) + "]";
	}
}
