/*
 * Carries summary figures as a plain bean: eleven Double values and one String, each read and
 * written only through its own getter and setter. No method checks, converts or derives anything,
 * so whatever a caller sets is returned unchanged, including null.
 */
package cz.talretro.vo;

/**
 * Souhrnné údaje o firmě z adresáře (fakturace, neuzavřené obchodní doklady). Nevyplněná hodnota
 * (null) znamená, že uživatel nemá k údaji přístup.
 */
public class SouhrnInfo {

	/**
	 * The amounts are boxed Double rather than primitive double, so a value that was never set
	 * stays null instead of defaulting to 0. That keeps "not available" apart from a real zero.
	 */
	private Double limitFakt;
	/**
	 * This is the only field held as text rather than a number, so it is returned exactly as it
	 * was set.
	 */
	private String splatText;
	private Double celkFakt;
	private Double nezaplaceno;
	private Double nezaplacenoPoDatSplat;
	private Double prumProdleva;
	/**
	 * The six neuz fields follow the same pattern as the ones above. Each is independent, so one
	 * of them can be null while the others hold values.
	 */
	private Double neuzPpp;
	private Double neuzNav;
	private Double neuzObp;
	private Double neuzPpv;
	private Double neuzNap;
	private Double neuzObv;

	public Double getLimitFakt() {
		return limitFakt;
	}

	public void setLimitFakt(Double limitFakt) {
		this.limitFakt = limitFakt;
	}

	public String getSplatText() {
		return splatText;
	}

	public void setSplatText(String splatText) {
		this.splatText = splatText;
	}

	public Double getCelkFakt() {
		return celkFakt;
	}

	public void setCelkFakt(Double celkFakt) {
		this.celkFakt = celkFakt;
	}

	public Double getNezaplaceno() {
		return nezaplaceno;
	}

	public void setNezaplaceno(Double nezaplaceno) {
		this.nezaplaceno = nezaplaceno;
	}

	public Double getNezaplacenoPoDatSplat() {
		return nezaplacenoPoDatSplat;
	}

	public void setNezaplacenoPoDatSplat(Double nezaplacenoPoDatSplat) {
		this.nezaplacenoPoDatSplat = nezaplacenoPoDatSplat;
	}

	public Double getPrumProdleva() {
		return prumProdleva;
	}

	public void setPrumProdleva(Double prumProdleva) {
		this.prumProdleva = prumProdleva;
	}

	public Double getNeuzPpp() {
		return neuzPpp;
	}

	public void setNeuzPpp(Double neuzPpp) {
		this.neuzPpp = neuzPpp;
	}

	public Double getNeuzNav() {
		return neuzNav;
	}

	public void setNeuzNav(Double neuzNav) {
		this.neuzNav = neuzNav;
	}

	public Double getNeuzObp() {
		return neuzObp;
	}

	public void setNeuzObp(Double neuzObp) {
		this.neuzObp = neuzObp;
	}

	public Double getNeuzPpv() {
		return neuzPpv;
	}

	public void setNeuzPpv(Double neuzPpv) {
		this.neuzPpv = neuzPpv;
	}

	public Double getNeuzNap() {
		return neuzNap;
	}

	public void setNeuzNap(Double neuzNap) {
		this.neuzNap = neuzNap;
	}

	public Double getNeuzObv() {
		return neuzObv;
	}

	public void setNeuzObv(Double neuzObv) {
		this.neuzObv = neuzObv;
	}

}
