/*
 * Holds the name, birth date and rodneCislo of one person. JmhzRocniUhrny reuses it for partners,
 * children and other supporting persons.
 */
package cz.talretro.vo.reports.jmhz;

import java.util.Calendar;

/**
 * A person named in the report (a child, a partner or another supporting person).
 */
public class JmhzOsoba {

	private String jmeno;
	private String prijmeni;
	/**
	 * Stored by reference. rodneCislo is a plain String with no format check, so it may be null
	 * while the birth date is set.
	 */
	private Calendar datumNarozeni;
	private String rodneCislo;

	public String getJmeno() {
		return jmeno;
	}

	public void setJmeno(String jmeno) {
		this.jmeno = jmeno;
	}

	public String getPrijmeni() {
		return prijmeni;
	}

	public void setPrijmeni(String prijmeni) {
		this.prijmeni = prijmeni;
	}

	public Calendar getDatumNarozeni() {
		return datumNarozeni;
	}

	public void setDatumNarozeni(Calendar datumNarozeni) {
		this.datumNarozeni = datumNarozeni;
	}

	public String getRodneCislo() {
		return rodneCislo;
	}

	public void setRodneCislo(String rodneCislo) {
		this.rodneCislo = rodneCislo;
	}

}
