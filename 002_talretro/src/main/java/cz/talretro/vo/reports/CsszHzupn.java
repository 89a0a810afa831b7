/*
 * Holds the data for one HZUPN form: the office, employer and person details, the return-to-work
 * fields and a version year. All members are plain accessors except the version year, which
 * getRokVerze fills in on first read through initRokVerze. The year is fixed once computed, so set
 * the return date before the first read. The remaining fields are returned exactly as set, with no
 * trimming or checks.
 */
package cz.talretro.vo.reports;

import cz.talretro.util.WSCalendarUtil;

import java.util.Calendar;

public class CsszHzupn {
	private String osszKod;
	private String osszNazev;
	private String zamestnavatel;
	private String ic;
	
	private String varSymbol;
	private String cisloPotvrzeni;
	
	private boolean zahranicni;
	private Calendar datumVystaveni;
	
	private boolean opravnePodani;
	
	private String prijmeni;
	private String jmeno;
	private String titul;
	private String rodCislo;
	private Calendar datumNarozeni;
	
	private boolean navratDoPrace;
	private String duvodNavratDoPrace;
	private Calendar datumNavratDoPrace;
	/**
	 * The two Double fields are nullable and are returned as set, with no conversion or rounding.
	 */
	private Double pocetOdpracHodinPoslDenPD;
	private Double pracovniDobaPoslDenPD;
	/**
	 * Null until set or first computed. It is a boxed Integer so that null can mark the
	 * not-yet-computed state that initRokVerze checks.
	 */
	private Integer rokVerze;
	
	// rok verze se urcuje podle roku navratu do prace, jinak podle aktualniho roku
	public Integer getRokVerze() {
		// Calling init first means a caller that never set a year still gets a non-null value.
		initRokVerze();
		return rokVerze;
	}
	
	/**
	 * Takes an int, so this setter can replace the year but never reset it to null. A value set
	 * here is kept, because initRokVerze computes only while the field is null.
	 */
	public void setRokVerze(int rokVerze) {
		this.rokVerze = rokVerze;
	}
	
	public void initRokVerze() {
		// Computes only while rokVerze is null, so a later setDatumNavratDoPrace does not change a
		// year already fixed. With a return date in year Y the result is Y; with no return date it
		// is the year of WSCalendarUtil.getActualCalendar().
		if (this.rokVerze == null) {
			setRokVerze(this.datumNavratDoPrace == null ? WSCalendarUtil.getActualCalendar().get(Calendar.YEAR) : this.datumNavratDoPrace.get(Calendar.YEAR));
		}
	}

	public String getOsszKod() {
		return osszKod;
	}

	public void setOsszKod(String osszKod) {
		this.osszKod = osszKod;
	}

	public String getOsszNazev() {
		return osszNazev;
	}

	public void setOsszNazev(String osszNazev) {
		this.osszNazev = osszNazev;
	}

	public String getZamestnavatel() {
		return zamestnavatel;
	}

	public void setZamestnavatel(String zamestnavatel) {
		this.zamestnavatel = zamestnavatel;
	}

	public String getIc() {
		return ic;
	}

	public void setIc(String ic) {
		this.ic = ic;
	}

	public String getVarSymbol() {
		return varSymbol;
	}

	public void setVarSymbol(String varSymbol) {
		this.varSymbol = varSymbol;
	}

	public String getCisloPotvrzeni() {
		return cisloPotvrzeni;
	}

	public void setCisloPotvrzeni(String cisloPotvrzeni) {
		this.cisloPotvrzeni = cisloPotvrzeni;
	}

	public boolean isZahranicni() {
		return zahranicni;
	}

	public void setZahranicni(boolean zahranicni) {
		this.zahranicni = zahranicni;
	}

	public Calendar getDatumVystaveni() {
		return datumVystaveni;
	}

	public void setDatumVystaveni(Calendar datumVystaveni) {
		this.datumVystaveni = datumVystaveni;
	}

	public boolean isOpravnePodani() {
		return opravnePodani;
	}

	public void setOpravnePodani(boolean opravnePodani) {
		this.opravnePodani = opravnePodani;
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

	public String getTitul() {
		return titul;
	}

	public void setTitul(String titul) {
		this.titul = titul;
	}

	public String getRodCislo() {
		return rodCislo;
	}

	public void setRodCislo(String rodCislo) {
		this.rodCislo = rodCislo;
	}

	public Calendar getDatumNarozeni() {
		return datumNarozeni;
	}

	public void setDatumNarozeni(Calendar datumNarozeni) {
		this.datumNarozeni = datumNarozeni;
	}

	public boolean isNavratDoPrace() {
		return navratDoPrace;
	}

	public void setNavratDoPrace(boolean navratDoPrace) {
		this.navratDoPrace = navratDoPrace;
	}

	public String getDuvodNavratDoPrace() {
		return duvodNavratDoPrace;
	}

	public void setDuvodNavratDoPrace(String duvodNavratDoPrace) {
		this.duvodNavratDoPrace = duvodNavratDoPrace;
	}

	public Calendar getDatumNavratDoPrace() {
		return datumNavratDoPrace;
	}

	public void setDatumNavratDoPrace(Calendar datumNarvratDoPrace) {
		this.datumNavratDoPrace = datumNarvratDoPrace;
	}

	public Double getPocetOdpracHodinPoslDenPD() {
		return pocetOdpracHodinPoslDenPD;
	}

	public void setPocetOdpracHodinPoslDenPD(Double pocetOdpracHodinPoslDenPD) {
		this.pocetOdpracHodinPoslDenPD = pocetOdpracHodinPoslDenPD;
	}

	public Double getPracovniDobaPoslDenPD() {
		return pracovniDobaPoslDenPD;
	}

	public void setPracovniDobaPoslDenPD(Double pracovniDobaPoslDenPD) {
		this.pracovniDobaPoslDenPD = pracovniDobaPoslDenPD;
	}
}
