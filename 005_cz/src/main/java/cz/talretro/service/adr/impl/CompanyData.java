package cz.talretro.service.adr.impl;

import java.util.Calendar;

/**
 * Údaje jedné firmy (ITEM) z importovaného seznamu daňových subjektů.  Plní AdresarBLImpl.
 */
class CompanyData {

	/** IČO */
	private String idNumber;

	/** DIČ */
	private String incomeTaxId;

	/** IČ DPH */
	private String vatId;

	/** název */
	private String name;

	/** obec */
	private String city;

	/** PSČ */
	private String zip;

	/** ulice a číslo */
	private String streetAndNumber;

	/** stát */
	private String country;

	/** druh registrace DPH */
	private String vatRegistrationType;

	/** datum registrace */
	private Calendar registrationDate;

	public String getIdNumber() {
		return idNumber;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public String getIncomeTaxId() {
		return incomeTaxId;
	}

	public void setIncomeTaxId(String incomeTaxId) {
		this.incomeTaxId = incomeTaxId;
	}

	public String getVatId() {
		return vatId;
	}

	public void setVatId(String vatId) {
		this.vatId = vatId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getStreetAndNumber() {
		return streetAndNumber;
	}

	public void setStreetAndNumber(String streetAndNumber) {
		this.streetAndNumber = streetAndNumber;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getVatRegistrationType() {
		return vatRegistrationType;
	}

	public void setVatRegistrationType(String vatRegistrationType) {
		this.vatRegistrationType = vatRegistrationType;
	}

	public Calendar getRegistrationDate() {
		return registrationDate;
	}

	public void setRegistrationDate(Calendar registrationDate) {
		this.registrationDate = registrationDate;
	}

}
