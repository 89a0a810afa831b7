/*
 * Holds seven BigDecimal amounts in a mutable bean, each with a plain getter and setter and no
 * other behaviour. Every field starts null and no total is kept. Code that needs the sum must add
 * the seven values itself and decide how to treat null ones, because BigDecimal.add throws
 * NullPointerException on a null argument.
 */
package cz.talretro.vo.reports.jmhz;

import java.math.BigDecimal;

public class JmhzPrispevekZamestnavatele
{
	/**
	 * BigDecimal keeps the scale it is given. So 100 and 100.00 set here are unequal by equals but
	 * equal by compareTo, which matters to any code comparing these amounts.
	 */
	private BigDecimal prispevekZelSporeniOsvob;
	private BigDecimal prispevekZelPojDlPece;
	private BigDecimal prispevekPenzPripoj;
	private BigDecimal prispevekDoplnPenzPripoj;
	private BigDecimal prispevekPenzPoj;
	private BigDecimal prispevekZivotPoj;
	private BigDecimal prispevekDip;
	
	public BigDecimal getPrispevekZelSporeniOsvob() {
		return prispevekZelSporeniOsvob;
	}
	public void setPrispevekZelSporeniOsvob(BigDecimal prispevekZelSporeniOsvob) {
		this.prispevekZelSporeniOsvob = prispevekZelSporeniOsvob;
	}
	public BigDecimal getPrispevekZelPojDlPece() {
		return prispevekZelPojDlPece;
	}
	public void setPrispevekZelPojDlPece(BigDecimal prispevekZelPojDlPece) {
		this.prispevekZelPojDlPece = prispevekZelPojDlPece;
	}
	public BigDecimal getPrispevekPenzPripoj() {
		return prispevekPenzPripoj;
	}
	public void setPrispevekPenzPripoj(BigDecimal prispevekPenzPripoj) {
		this.prispevekPenzPripoj = prispevekPenzPripoj;
	}
	public BigDecimal getPrispevekDoplnPenzPripoj() {
		return prispevekDoplnPenzPripoj;
	}
	public void setPrispevekDoplnPenzPripoj(BigDecimal prispevekDoplnPenzPripoj) {
		this.prispevekDoplnPenzPripoj = prispevekDoplnPenzPripoj;
	}
	public BigDecimal getPrispevekPenzPoj() {
		return prispevekPenzPoj;
	}
	public void setPrispevekPenzPoj(BigDecimal prispevekPenzPoj) {
		this.prispevekPenzPoj = prispevekPenzPoj;
	}
	public BigDecimal getPrispevekZivotPoj() {
		return prispevekZivotPoj;
	}
	public void setPrispevekZivotPoj(BigDecimal prispevekZivotPoj) {
		this.prispevekZivotPoj = prispevekZivotPoj;
	}
	public BigDecimal getPrispevekDip() {
		return prispevekDip;
	}
	public void setPrispevekDip(BigDecimal prispevekDip) {
		this.prispevekDip = prispevekDip;
	}
	
}
