/*
 * Mapped superclass that adds five nullable varchar(255) contact columns (Tel, Mobil, Fax, Email,
 * Www) to every entity extending it, on top of what it inherits from Adresa. It implements
 * Kontaktable with field-backed accessors. Each setter passes the old and new values to
 * firePropertyChange under the name constants.
 */
package cz.talretro.vo;

import jakarta.persistence.Column;
import jakarta.persistence.MappedSuperclass;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Kontaktni adresa.
 */
@MappedSuperclass
public abstract class KonAdresa extends Adresa
		implements
			cz.talretro.vo.Kontaktable {

	private static final Logger LOG = LoggerFactory
			.getLogger(KonAdresa.class);

	/**
	 * These constants hide the Kontaktable constants of the same names and values; the _EN
	 * variants are not referenced in this file.
	 */
	public static final String TEL = "tel";
	public static final String MOBIL = "mobil";
	public static final String FAX = "fax";
	public static final String EMAIL = "email";
	public static final String WWW = "www";

	public static final String TEL_EN = "phone";
	public static final String MOBIL_EN = "mobile";
	public static final String FAX_EN = "fax";
	public static final String EMAIL_EN = "email";
	public static final String WWW_EN = "www";

	@Override
	protected void initDefaults() {

		// Adds no defaults of its own beyond those of the superclass chain.
		super.initDefaults();
	}

	private String tel;

	@Override
	@Column(name = "Tel", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getTel() {
		return tel;
	}

	@Override
	public void setTel(String newValue) {
		String oldValue = this.tel;
		this.tel = newValue;
		// The event fires after the assignment, so a handler that calls getTel already sees the
		// new value; the other setters follow the same order.
		firePropertyChange(TEL, oldValue, newValue);
	}

	private String mobil;

	@Override
	@Column(name = "Mobil", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getMobil() {
		return mobil;
	}

	@Override
	public void setMobil(String newValue) {
		String oldValue = this.mobil;
		this.mobil = newValue;
		firePropertyChange(MOBIL, oldValue, newValue);
	}

	private String fax;

	@Override
	@Column(name = "Fax", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getFax() {
		return fax;
	}

	@Override
	public void setFax(String newValue) {
		String oldValue = this.fax;
		this.fax = newValue;
		firePropertyChange(FAX, oldValue, newValue);
	}

	private String email;

	@Override
	@Column(name = "Email", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getEmail() {
		return email;
	}

	@Override
	public void setEmail(String newValue) {
		String oldValue = this.email;
		this.email = newValue;
		firePropertyChange(EMAIL, oldValue, newValue);
	}

	private String www;

	@Override
	@Column(name = "Www", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getWww() {
		return www;
	}

	@Override
	public void setWww(String newValue) {
		String oldValue = this.www;
		this.www = newValue;
		firePropertyChange(WWW, oldValue, newValue);
	}

}
