/*
 * Bundles the per-employee summary pieces used in the report, each a reference to another record
 * type or a plain value, all null until set. Nothing here builds or checks the parts, and any of
 * them can be null when read.
 */
package cz.talretro.vo.reports.jmhz;

import java.math.BigDecimal;

/**
 * Employee summary shared by the form types: incomes, tax, declaration, yearly totals, net wage and health insurance. Every field starts as null.
 */
public class JmhzSouhrnDataZec {

	/**
	 * References to other report records, stored without copying.
	 */
	private JmhzPrijmy prijmy;
	private JmhzZalohaNaDan zalohaNaDan;
	private JmhzZvlastniSazbaDane zvlastniSazbaDane;
	/**
	 * A Boolean flag kept beside the detailed prohlaseniPoplatnikaDane object. The two are set
	 * separately and are not kept in step.
	 */
	private Boolean prohlaseniPoplatnika;
	private JmhzProhlaseniPoplatnikaDane prohlaseniPoplatnikaDane;
	/**
	 * Points to a JmhzRocniUhrny, which carries the yearly settlement details and its nested
	 * lists.
	 */
	private JmhzRocniUhrny rocniUhrny;
	private JmhzMzdaCista mzdaCista;
	/**
	 * Employer and employee health insurance shares as separate BigDecimal amounts, not summed
	 * here.
	 */
	private BigDecimal zdravPojZamestnavatel;
	private BigDecimal zdravPojZamestnanec;

	public JmhzPrijmy getPrijmy() {
		return prijmy;
	}

	public void setPrijmy(JmhzPrijmy prijmy) {
		this.prijmy = prijmy;
	}

	public JmhzZalohaNaDan getZalohaNaDan() {
		return zalohaNaDan;
	}

	public void setZalohaNaDan(JmhzZalohaNaDan zalohaNaDan) {
		this.zalohaNaDan = zalohaNaDan;
	}

	public JmhzZvlastniSazbaDane getZvlastniSazbaDane() {
		return zvlastniSazbaDane;
	}

	public void setZvlastniSazbaDane(JmhzZvlastniSazbaDane zvlastniSazbaDane) {
		this.zvlastniSazbaDane = zvlastniSazbaDane;
	}

	public Boolean getProhlaseniPoplatnika() {
		return prohlaseniPoplatnika;
	}

	public void setProhlaseniPoplatnika(Boolean prohlaseniPoplatnika) {
		this.prohlaseniPoplatnika = prohlaseniPoplatnika;
	}

	public JmhzProhlaseniPoplatnikaDane getProhlaseniPoplatnikaDane() {
		return prohlaseniPoplatnikaDane;
	}

	public void setProhlaseniPoplatnikaDane(JmhzProhlaseniPoplatnikaDane prohlaseniPoplatnikaDane) {
		this.prohlaseniPoplatnikaDane = prohlaseniPoplatnikaDane;
	}

	public JmhzRocniUhrny getRocniUhrny() {
		return rocniUhrny;
	}

	public void setRocniUhrny(JmhzRocniUhrny rocniUhrny) {
		this.rocniUhrny = rocniUhrny;
	}

	public JmhzMzdaCista getMzdaCista() {
		return mzdaCista;
	}

	public void setMzdaCista(JmhzMzdaCista mzdaCista) {
		this.mzdaCista = mzdaCista;
	}

	public BigDecimal getZdravPojZamestnavatel() {
		return zdravPojZamestnavatel;
	}

	public void setZdravPojZamestnavatel(BigDecimal zdravPojZamestnavatel) {
		this.zdravPojZamestnavatel = zdravPojZamestnavatel;
	}

	public BigDecimal getZdravPojZamestnanec() {
		return zdravPojZamestnanec;
	}

	public void setZdravPojZamestnanec(BigDecimal zdravPojZamestnanec) {
		this.zdravPojZamestnanec = zdravPojZamestnanec;
	}

}
