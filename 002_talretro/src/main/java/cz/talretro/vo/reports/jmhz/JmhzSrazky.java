/*
 * Holds four deduction amounts by kind as separate nullable BigDecimal fields with getters and
 * setters.
 */
package cz.talretro.vo.reports.jmhz;

import java.math.BigDecimal;

/**
 * Deductions from the wage of a person with a disability, by kind.
 */
public class JmhzSrazky {

	/**
	 * Each amount is null until set, independent of the others, and kept at the caller's scale. No
	 * total of the four is kept or computed here.
	 */
	private BigDecimal srazkaPlneniZel;
	private BigDecimal srazkaSkodaZec;
	private BigDecimal srazkaStrava;
	private BigDecimal srazkaZavazkyZec;

	public BigDecimal getSrazkaPlneniZel() {
		return srazkaPlneniZel;
	}

	public void setSrazkaPlneniZel(BigDecimal srazkaPlneniZel) {
		this.srazkaPlneniZel = srazkaPlneniZel;
	}

	public BigDecimal getSrazkaSkodaZec() {
		return srazkaSkodaZec;
	}

	public void setSrazkaSkodaZec(BigDecimal srazkaSkodaZec) {
		this.srazkaSkodaZec = srazkaSkodaZec;
	}

	public BigDecimal getSrazkaStrava() {
		return srazkaStrava;
	}

	public void setSrazkaStrava(BigDecimal srazkaStrava) {
		this.srazkaStrava = srazkaStrava;
	}

	public BigDecimal getSrazkaZavazkyZec() {
		return srazkaZavazkyZec;
	}

	public void setSrazkaZavazkyZec(BigDecimal srazkaZavazkyZec) {
		this.srazkaZavazkyZec = srazkaZavazkyZec;
	}

}
