/*
 * Holds one person's row for the employer-side reduction listing as a mutable bean filled through
 * setters. Nothing is validated or derived: datNarShortStr is kept apart from datNar, so a caller
 * that changes one must also update the other.
 */
package cz.talretro.vo.reports;

import java.util.Calendar;

public class CsszPrehledPojistneOsoba {

	private String jmeno;

	private String prijmeni;

	/** Datum narozeni. */
	private Calendar datNar;

	/** Zkraceny textovy tvar data narozeni. */
	private String datNarShortStr;

	private String rc;

	/**
	 * A whole-number base that defaults to 0.
	 */
	private int vymZaklad;

	private String duvodSlevy;

	/**
	 * A double, unlike the int base, so fractional values such as 0.5 are kept exactly as passed;
	 * defaults to 0.0 when never set.
	 */
	private double rozsahDoby;


	public String getJmeno() {
		return jmeno;
	}

	public void setJmeno(final String jmeno) {
		this.jmeno = jmeno;
	}

	public String getPrijmeni() {
		return prijmeni;
	}

	public void setPrijmeni(final String prijmeni) {
		this.prijmeni = prijmeni;
	}

	public Calendar getDatNar() {
		return datNar;
	}

	public void setDatNar(final Calendar datNar) {
		this.datNar = datNar;
	}

	public String getDatNarShortStr() {
		return datNarShortStr;
	}

	public void setDatNarShortStr(final String datNarShortStr) {
		this.datNarShortStr = datNarShortStr;
	}

	public String getRc() {
		return rc;
	}

	public void setRc(final String rc) {
		this.rc = rc;
	}

	public int getVymZaklad() {
		return vymZaklad;
	}

	public void setVymZaklad(final int vymZaklad) {
		this.vymZaklad = vymZaklad;
	}

	public String getDuvodSlevy() {
		return duvodSlevy;
	}

	public void setDuvodSlevy(final String duvodSlevy) {
		this.duvodSlevy = duvodSlevy;
	}

	public double getRozsahDoby() {
		return rozsahDoby;
	}

	public void setRozsahDoby(final double rozsahDoby) {
		this.rozsahDoby = rozsahDoby;
	}

}
