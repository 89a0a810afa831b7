/*
 * A plain bean for one company's register data; no field is checked or normalised.
 */
package cz.talretro.ares;

/**
 * One company found in the ARES register: name, IČ, DIČ (for VAT payers) and address.
 */
public class CompanyInfo {

	private String name;
	/**
	 * The upper-case field names still map to the bean properties IC and DIC, because under the
	 * JavaBeans naming rule a name starting with two capitals keeps its case.
	 */
	private String IC;
	private String DIC;
	/**
	 * A primitive boolean, so it reads false until set and cannot express unknown. DIC may still
	 * be filled while it is false.
	 */
	private boolean VATPayer;
	private String city;
	private String street;
	private String streetNo;
	private String zip;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIC() {
		return IC;
	}

	public void setIC(String ic) {
		this.IC = ic;
	}

	public String getDIC() {
		return DIC;
	}

	public void setDIC(String dic) {
		this.DIC = dic;
	}

	public boolean isVATPayer() {
		return VATPayer;
	}

	public void setVATPayer(boolean vatPayer) {
		this.VATPayer = vatPayer;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getStreetNo() {
		return streetNo;
	}

	public void setStreetNo(String streetNo) {
		this.streetNo = streetNo;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}
}
