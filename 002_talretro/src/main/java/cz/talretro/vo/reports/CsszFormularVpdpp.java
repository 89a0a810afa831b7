/*
 * Carries the fields of one VPDPP form row as a flat bean with no logic of its own. Each getter
 * returns exactly what its setter stored, with no trimming, cutting or validation, so any
 * formatting must happen before the values are set or after they are read. Primitive int fields
 * read 0 until set. The Double and Boolean fields and every other object field read null, which
 * lets callers tell an unset amount or flag from a zero or false.
 */
package cz.talretro.vo.reports;

import java.util.Calendar;

public class CsszFormularVpdpp {
	/**
	 * poradoveCislo, obdobiMesic and obdobiRok are plain ints with no range check, so any value,
	 * including 0 or a negative number, is stored.
	 */
	private int poradoveCislo;
	private int obdobiMesic;
	private int obdobiRok;
	private String kodOssz;
	private String zamestnavatelNazev;
	private String ico;
	private String vs;
	private String prijmeni;
	private String jmeno;
	private String rodneCislo;
	/**
	 * Calendar values are kept by reference. The getter returns the same object the setter
	 * received, so changing that object later also changes what this bean reports.
	 */
	private Calendar datumNarozeni;
	private String mistoNarozeni;
	private String pohlavi;
	private String rodnePrijmeni;
	private String kodZdravotniPojistovny;
	private String statniObcanstvi;
	/**
	 * typAkce is a bare int with no set of constants or check here, so any number is accepted.
	 */
	private int typAkce;
	private Calendar zamestnaniOd;
	private Calendar zamestnaniDo;
	private String kodDpp;
	/**
	 * prijmyZuctovane is a nullable Double. Unboxing the getter's result into a double when it was
	 * never set throws NullPointerException.
	 */
	private Double prijmyZuctovane;
	/**
	 * prijmyPoSkonceni has three states: true, false, or null when never set.
	 */
	private Boolean prijmyPoSkonceni;
	private String osbCis;

	public int getPoradoveCislo() {
		return poradoveCislo;
	}

	public void setPoradoveCislo(int poradoveCislo) {
		this.poradoveCislo = poradoveCislo;
	}

	public int getObdobiMesic() {
		return obdobiMesic;
	}

	public void setObdobiMesic(int obdobiMesic) {
		this.obdobiMesic = obdobiMesic;
	}

	public int getObdobiRok() {
		return obdobiRok;
	}

	public void setObdobiRok(int obdobiRok) {
		this.obdobiRok = obdobiRok;
	}

	public String getKodOssz() {
		return kodOssz;
	}

	public void setKodOssz(String kodOssz) {
		this.kodOssz = kodOssz;
	}

	public String getZamestnavatelNazev() {
		return zamestnavatelNazev;
	}

	public void setZamestnavatelNazev(String zamestnavatelNazev) {
		this.zamestnavatelNazev = zamestnavatelNazev;
	}

	public String getIco() {
		return ico;
	}

	public void setIco(String ico) {
		this.ico = ico;
	}

	public String getVs() {
		return vs;
	}

	public void setVs(String vs) {
		this.vs = vs;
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

	public String getRodneCislo() {
		return rodneCislo;
	}

	public void setRodneCislo(String rodneCislo) {
		this.rodneCislo = rodneCislo;
	}

	public Calendar getDatumNarozeni() {
		return datumNarozeni;
	}

	public void setDatumNarozeni(Calendar datumNarozeni) {
		this.datumNarozeni = datumNarozeni;
	}

	public String getMistoNarozeni() {
		return mistoNarozeni;
	}

	public void setMistoNarozeni(String mistoNarozeni) {
		this.mistoNarozeni = mistoNarozeni;
	}

	public String getPohlavi() {
		return pohlavi;
	}

	public void setPohlavi(String pohlavi) {
		this.pohlavi = pohlavi;
	}

	public String getRodnePrijmeni() {
		return rodnePrijmeni;
	}

	public void setRodnePrijmeni(String rodnePrijmeni) {
		this.rodnePrijmeni = rodnePrijmeni;
	}

	public String getKodZdravotniPojistovny() {
		return kodZdravotniPojistovny;
	}

	public void setKodZdravotniPojistovny(String kodZdravotniPojistovny) {
		this.kodZdravotniPojistovny = kodZdravotniPojistovny;
	}

	public String getStatniObcanstvi() {
		return statniObcanstvi;
	}

	public void setStatniObcanstvi(String statniObcanstvi) {
		this.statniObcanstvi = statniObcanstvi;
	}

	public int getTypAkce() {
		return typAkce;
	}

	public void setTypAkce(int typAkce) {
		this.typAkce = typAkce;
	}

	public Calendar getZamestnaniOd() {
		return zamestnaniOd;
	}

	public void setZamestnaniOd(Calendar zamestnaniOd) {
		this.zamestnaniOd = zamestnaniOd;
	}

	public Calendar getZamestnaniDo() {
		return zamestnaniDo;
	}

	public void setZamestnaniDo(Calendar zamestnaniDo) {
		this.zamestnaniDo = zamestnaniDo;
	}

	public String getKodDpp() {
		return kodDpp;
	}

	public void setKodDpp(String kodDpp) {
		this.kodDpp = kodDpp;
	}

	public Double getPrijmyZuctovane() {
		return prijmyZuctovane;
	}

	public void setPrijmyZuctovane(Double prijmyZuctovane) {
		this.prijmyZuctovane = prijmyZuctovane;
	}

	public Boolean getPrijmyPoSkonceni() {
		return prijmyPoSkonceni;
	}

	public void setPrijmyPoSkonceni(Boolean prijmyPoSkonceni) {
		this.prijmyPoSkonceni = prijmyPoSkonceni;
	}

	public String getOsbCis() {
		return osbCis;
	}

	public void setOsbCis(String osbCis) {
		this.osbCis = osbCis;
	}
}
