/*
 * Getter and setter contract for the tel, mobil, fax, email and www strings; KonAdresa implements
 * it with mapped columns.
 */
package cz.talretro.vo;

/**
 * Obsahuje kontaktni informace.
 */
public interface Kontaktable {

	/**
	 * Property names equal to the accessor names.
	 */
	public static final String TEL = "tel";
	public static final String MOBIL = "mobil";
	public static final String FAX = "fax";
	public static final String EMAIL = "email";
	public static final String WWW = "www";

	public String getTel();

	public void setTel(String tel);

	public String getMobil();

	public void setMobil(String mobil);

	public String getFax();

	public void setFax(String fax);

	public String getEmail();

	public void setEmail(String email);

	public String getWww();

	public void setWww(String www);

}
