/*
 * Holds one employer premium discount for the relation: a flag, the shorter working time and the
 * reason as text.
 */
package cz.talretro.vo.reports.jmhz;

import java.math.BigDecimal;

/**
 * The employer's premium discount claimed for the relation, with its reason and the shorter weekly hours.
 */
public class JmhzSlevaZamestnavatele {

	/**
	 * Null until set. The hours and the reason are stored whatever this flag's value is.
	 */
	private Boolean slevaZamestnavateleEvidovana;
	private BigDecimal pracovniDobaKratsi;
	/**
	 * A free String with no check against any list of allowed reasons.
	 */
	private String duvodUplatneni;

	public Boolean getSlevaZamestnavateleEvidovana() {
		return slevaZamestnavateleEvidovana;
	}

	public void setSlevaZamestnavateleEvidovana(Boolean slevaZamestnavateleEvidovana) {
		this.slevaZamestnavateleEvidovana = slevaZamestnavateleEvidovana;
	}

	public BigDecimal getPracovniDobaKratsi() {
		return pracovniDobaKratsi;
	}

	public void setPracovniDobaKratsi(BigDecimal pracovniDobaKratsi) {
		this.pracovniDobaKratsi = pracovniDobaKratsi;
	}

	public String getDuvodUplatneni() {
		return duvodUplatneni;
	}

	public void setDuvodUplatneni(String duvodUplatneni) {
		this.duvodUplatneni = duvodUplatneni;
	}

}
