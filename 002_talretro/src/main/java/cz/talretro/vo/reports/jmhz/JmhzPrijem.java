/*
 * Pairs a BigDecimal amount with a Calendar date in a mutable bean. Both start null, and the
 * Calendar is kept and returned by reference, so changing that instance later changes this value.
 */
package cz.talretro.vo.reports.jmhz;

import java.math.BigDecimal;
import java.util.Calendar;

public class JmhzPrijem
{
	private BigDecimal zakladDane;
	private Calendar vyplatniTermin;
	
	public BigDecimal getZakladDane() {
		return zakladDane;
	}
	
	public void setZakladDane(BigDecimal zakladDane) {
		this.zakladDane = zakladDane;
	}
	
	public Calendar getVyplatniTermin() {
		return vyplatniTermin;
	}
	
	public void setVyplatniTermin(Calendar vyplatniTermin) {
		this.vyplatniTermin = vyplatniTermin;
	}

}
