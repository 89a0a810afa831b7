/*
 * Holds the three figures of one premium discount line in the employer summary, with getters and
 * setters and no logic.
 */
package cz.talretro.vo.reports.jmhz;

import java.math.BigDecimal;

/**
 * One premium discount of the employer summary: persons, assessment base and discount amount.
 */
public class JmhzSleva {

	/**
	 * The count is an Integer, so null (not reported) differs from 0. Both amounts are BigDecimal
	 * at the caller's scale and are not computed from each other here.
	 */
	private Integer pocetZamestnancu;
	private BigDecimal uhrnVymerovacichZakladu;
	private BigDecimal pojistneSleva;

	public Integer getPocetZamestnancu() {
		return pocetZamestnancu;
	}

	public void setPocetZamestnancu(Integer pocetZamestnancu) {
		this.pocetZamestnancu = pocetZamestnancu;
	}

	public BigDecimal getUhrnVymerovacichZakladu() {
		return uhrnVymerovacichZakladu;
	}

	public void setUhrnVymerovacichZakladu(BigDecimal uhrnVymerovacichZakladu) {
		this.uhrnVymerovacichZakladu = uhrnVymerovacichZakladu;
	}

	public BigDecimal getPojistneSleva() {
		return pojistneSleva;
	}

	public void setPojistneSleva(BigDecimal pojistneSleva) {
		this.pojistneSleva = pojistneSleva;
	}

}
