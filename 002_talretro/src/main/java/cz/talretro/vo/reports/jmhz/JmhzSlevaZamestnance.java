/*
 * Holds the employee's two premium discounts, each as a flag paired with an amount.
 */
package cz.talretro.vo.reports.jmhz;

import java.math.BigDecimal;

/**
 * The employee's premium discounts. An amount is filled only when its flag is set.
 */
public class JmhzSlevaZamestnance {

	/**
	 * A Boolean object: null, true or false. The rule that the amount follows the flag is not
	 * enforced, so a setter call can leave an amount set under a false or null flag.
	 */
	private Boolean slevaZamestnanceEvidovana;
	private BigDecimal vyseSlevy;
	/**
	 * A second flag and amount pair, independent of the first; both are null until set.
	 */
	private Boolean slevaZamestnanceOvoZelEvidovana;
	private BigDecimal vyseSlevyOvoZel;

	public Boolean getSlevaZamestnanceEvidovana() {
		return slevaZamestnanceEvidovana;
	}

	public void setSlevaZamestnanceEvidovana(Boolean slevaZamestnanceEvidovana) {
		this.slevaZamestnanceEvidovana = slevaZamestnanceEvidovana;
	}

	public BigDecimal getVyseSlevy() {
		return vyseSlevy;
	}

	public void setVyseSlevy(BigDecimal vyseSlevy) {
		this.vyseSlevy = vyseSlevy;
	}

	public Boolean getSlevaZamestnanceOvoZelEvidovana() {
		return slevaZamestnanceOvoZelEvidovana;
	}

	public void setSlevaZamestnanceOvoZelEvidovana(Boolean slevaZamestnanceOvoZelEvidovana) {
		this.slevaZamestnanceOvoZelEvidovana = slevaZamestnanceOvoZelEvidovana;
	}

	public BigDecimal getVyseSlevyOvoZel() {
		return vyseSlevyOvoZel;
	}

	public void setVyseSlevyOvoZel(BigDecimal vyseSlevyOvoZel) {
		this.vyseSlevyOvoZel = vyseSlevyOvoZel;
	}

}
