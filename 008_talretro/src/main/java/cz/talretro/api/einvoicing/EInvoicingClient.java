package cz.talretro.api.einvoicing;

/**
 * An e-invoicing client as known to the cloud gateway, with its registration state.
 *
 * <p>Carries no provider secret.</p>
 */
public final class EInvoicingClient {

	/**
	 * Scheme and value together form the PEPPOL participant identifier.
	 */
	private final String peppolIdScheme;
	private final String peppolIdValue;
	private final String providerClientId;
	private final EInvoicingRegistrationState registrationState;

	/** The company details of the registration. */
	private final EInvoicingCompany company;

	/**
	 * No argument is checked, so any getter may return null. The company is stored by reference,
	 * not copied.
	 */
	public EInvoicingClient(final String peppolIdScheme, final String peppolIdValue,
			final String providerClientId, final EInvoicingRegistrationState registrationState,
			final EInvoicingCompany company) {
		this.peppolIdScheme = peppolIdScheme;
		this.peppolIdValue = peppolIdValue;
		this.providerClientId = providerClientId;
		this.registrationState = registrationState;
		this.company = company;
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

	public EInvoicingRegistrationState getRegistrationState() {
		return registrationState;
	}

	/** The company details of the registration. */
	public EInvoicingCompany getCompany() {
		return company;
	}
}
