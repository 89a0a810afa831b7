/*
 * Collects the company and contact details that go with an e-invoicing client registration and
 * come back on EInvoicingClient. Each setter returns this, so a caller can build an instance in
 * one chained expression such as new EInvoicingCompany().setName(n).setVatId(v). Fields start null
 * and stay null until set. The instance is mutable, and EInvoicingClient and
 * EInvoicingClientRegistration keep the reference they are given, so a later setter call is seen
 * through both.
 */
package cz.talretro.api.einvoicing;

/**
 * The company details of an e-invoicing client.
 *
 * <p>A plain value holder with fluent setters; it performs no validation.</p>
 */
public final class EInvoicingCompany {

	/** The trade name. */
	private String name;

	/** The company ID. */
	private String companyId;

	/** The VAT ID. */
	private String vatId;

	/** The tax ID. */
	private String taxId;

	/**
	 * Stored as free text, with no code or format enforced here.
	 */
	private String country;
	private String address;

	/** The contact person's details. */
	private String contactPerson;
	private String contactPhone;
	private String contactEmail;

	public String getName() {
		return name;
	}

	/**
	 * Returns this so calls can chain. A repeated call overwrites the earlier value, and passing
	 * null clears it.
	 */
	public EInvoicingCompany setName(final String name) {
		this.name = name;
		return this;
	}

	public String getCompanyId() {
		return companyId;
	}

	public EInvoicingCompany setCompanyId(final String companyId) {
		this.companyId = companyId;
		return this;
	}

	public String getVatId() {
		return vatId;
	}

	public EInvoicingCompany setVatId(final String vatId) {
		this.vatId = vatId;
		return this;
	}

	public String getTaxId() {
		return taxId;
	}

	public EInvoicingCompany setTaxId(final String taxId) {
		this.taxId = taxId;
		return this;
	}

	public String getCountry() {
		return country;
	}

	public EInvoicingCompany setCountry(final String country) {
		this.country = country;
		return this;
	}

	public String getAddress() {
		return address;
	}

	public EInvoicingCompany setAddress(final String address) {
		this.address = address;
		return this;
	}

	public String getContactPerson() {
		return contactPerson;
	}

	public EInvoicingCompany setContactPerson(final String contactPerson) {
		this.contactPerson = contactPerson;
		return this;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public EInvoicingCompany setContactPhone(final String contactPhone) {
		this.contactPhone = contactPhone;
		return this;
	}

	public String getContactEmail() {
		return contactEmail;
	}

	public EInvoicingCompany setContactEmail(final String contactEmail) {
		this.contactEmail = contactEmail;
		return this;
	}
}
