/*
 * Stores three base-and-amount pairs labelled A, B and C, plus pojistneZamestnavateleCelkem,
 * pojistneZamestnance and pojistneCelkem, all as BigDecimal in a mutable bean. The totals are
 * plain fields set by the caller. Nothing here adds the lettered amounts into
 * pojistneZamestnavateleCelkem, or the parts into pojistneCelkem, so a caller that changes one
 * amount must also set the matching total.
 */
package cz.talretro.vo.reports.jmhz;

import java.math.BigDecimal;

public class JmhzPojistne
{
	/**
	 * Each zaklad field pairs with the pojistne field of the same letter. Neither setter touches
	 * the other, so A, B and C can each be set on their own or left null.
	 */
	private BigDecimal zakladZamestnavateleA;
	private BigDecimal pojistneZamestnavateleA;
	private BigDecimal zakladZamestnavateleB;
	private BigDecimal pojistneZamestnavateleB;
	private BigDecimal zakladZamestnavateleC;
	private BigDecimal pojistneZamestnavateleC;
	/**
	 * Stored, not derived. Setting the A, B and C amounts to 100, 50 and 0 leaves this field null
	 * until its own setter is called.
	 */
	private BigDecimal pojistneZamestnavateleCelkem;
	private BigDecimal pojistneZamestnance;
	private BigDecimal pojistneCelkem;
	
	public BigDecimal getZakladZamestnavateleA() {
		return zakladZamestnavateleA;
	}
	
	public void setZakladZamestnavateleA(BigDecimal zakladZamestnavateleA) {
		this.zakladZamestnavateleA = zakladZamestnavateleA;
	}
	
	public BigDecimal getPojistneZamestnavateleA() {
		return pojistneZamestnavateleA;
	}
	
	public void setPojistneZamestnavateleA(BigDecimal pojistneZamestnavateleA) {
		this.pojistneZamestnavateleA = pojistneZamestnavateleA;
	}
	
	public BigDecimal getZakladZamestnavateleB() {
		return zakladZamestnavateleB;
	}
	
	public void setZakladZamestnavateleB(BigDecimal zakladZamestnavateleB) {
		this.zakladZamestnavateleB = zakladZamestnavateleB;
	}
	
	public BigDecimal getPojistneZamestnavateleB() {
		return pojistneZamestnavateleB;
	}
	
	public void setPojistneZamestnavateleB(BigDecimal pojistneZamestnavateleB) {
		this.pojistneZamestnavateleB = pojistneZamestnavateleB;
	}
	
	public BigDecimal getZakladZamestnavateleC() {
		return zakladZamestnavateleC;
	}
	
	public void setZakladZamestnavateleC(BigDecimal zakladZamestnavateleC) {
		this.zakladZamestnavateleC = zakladZamestnavateleC;
	}
	
	public BigDecimal getPojistneZamestnavateleC() {
		return pojistneZamestnavateleC;
	}
	
	public void setPojistneZamestnavateleC(BigDecimal pojistneZamestnavateleC) {
		this.pojistneZamestnavateleC = pojistneZamestnavateleC;
	}
	
	public BigDecimal getPojistneZamestnavateleCelkem() {
		return pojistneZamestnavateleCelkem;
	}
	
	public void setPojistneZamestnavateleCelkem(BigDecimal pojistneZamestnavateleCelkem) {
		this.pojistneZamestnavateleCelkem = pojistneZamestnavateleCelkem;
	}
	
	public BigDecimal getPojistneZamestnance() {
		return pojistneZamestnance;
	}
	
	public void setPojistneZamestnance(BigDecimal pojistneZamestnance) {
		this.pojistneZamestnance = pojistneZamestnance;
	}
	
	public BigDecimal getPojistneCelkem() {
		return pojistneCelkem;
	}
	
	public void setPojistneCelkem(BigDecimal pojistneCelkem) {
		this.pojistneCelkem = pojistneCelkem;
	}
	
}
