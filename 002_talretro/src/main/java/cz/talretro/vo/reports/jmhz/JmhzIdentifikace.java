/*
 * Groups the fields that identify one employment relation in the report, with getters and setters
 * only. Nothing here checks which way of identification is filled, so a caller may set both, one
 * or none.
 */
package cz.talretro.vo.reports.jmhz;

import java.util.Calendar;

/**
 * Identification of one employment relation. Either the two identifiers, or, when one of them is missing, the personal data and the start of the relation.
 */
public class JmhzIdentifikace {

	/**
	 * Both identifier strings stay null until set and are not checked for format.
	 */
	private String ikMpsv;
	private String idPpv;
	private String prijmeni;
	private String jmeno;
	/**
	 * Both dates are stored by reference, not copied, so the caller's later changes to the
	 * Calendar objects show here.
	 */
	private Calendar datumNarozeni;
	private Calendar datumNastupu;
	private String druhCinnosti;

	public String getIkMpsv() {
		return ikMpsv;
	}

	public void setIkMpsv(String ikMpsv) {
		this.ikMpsv = ikMpsv;
	}

	public String getIdPpv() {
		return idPpv;
	}

	public void setIdPpv(String idPpv) {
		this.idPpv = idPpv;
	}

	public String getPrijmeni() {
		return prijmeni;
	}

	public void setPrijmeni(String prijmeni) {
		this.prijmeni = prijmeni;
	}

	public String getJmeno() {
		return jmeno;
	}

	public void setJmeno(String jmeno) {
		this.jmeno = jmeno;
	}

	public Calendar getDatumNarozeni() {
		return datumNarozeni;
	}

	public void setDatumNarozeni(Calendar datumNarozeni) {
		this.datumNarozeni = datumNarozeni;
	}

	public Calendar getDatumNastupu() {
		return datumNastupu;
	}

	public void setDatumNastupu(Calendar datumNastupu) {
		this.datumNastupu = datumNastupu;
	}

	public String getDruhCinnosti() {
		return druhCinnosti;
	}

	public void setDruhCinnosti(String druhCinnosti) {
		this.druhCinnosti = druhCinnosti;
	}

}
