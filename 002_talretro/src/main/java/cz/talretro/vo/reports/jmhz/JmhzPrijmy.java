/*
 * Mutable bean holding two BigDecimal sums, one Integer field and a nested
 * JmhzPrispevekZamestnavatele. All four start null, and the setters store values without checks or
 * copies.
 */
package cz.talretro.vo.reports.jmhz;

import java.math.BigDecimal;

public class JmhzPrijmy
{
	private BigDecimal zuctovanoCelkem;
	private BigDecimal osvobozenoCelkem;
	/**
	 * The only Integer field here, so unlike the BigDecimal sums it holds whole numbers only.
	 * Unboxing it while it is still null throws NullPointerException.
	 */
	private Integer odmenyNerezident;
	private JmhzPrispevekZamestnavatele prispevekZamestnavatele;

	public BigDecimal getZuctovanoCelkem() {
		return zuctovanoCelkem;
	}

	public void setZuctovanoCelkem(BigDecimal zuctovanoCelkem) {
		this.zuctovanoCelkem = zuctovanoCelkem;
	}

	public BigDecimal getOsvobozenoCelkem() {
		return osvobozenoCelkem;
	}

	public void setOsvobozenoCelkem(BigDecimal osvobozenoCelkem) {
		this.osvobozenoCelkem = osvobozenoCelkem;
	}

	public Integer getOdmenyNerezident() {
		return odmenyNerezident;
	}

	public void setOdmenyNerezident(Integer odmenyNerezident) {
		this.odmenyNerezident = odmenyNerezident;
	}

	public JmhzPrispevekZamestnavatele getPrispevekZamestnavatele() {
		return prispevekZamestnavatele;
	}

	public void setPrispevekZamestnavatele(JmhzPrispevekZamestnavatele prispevekZamestnavatele) {
		this.prispevekZamestnavatele = prispevekZamestnavatele;
	}
	
}
