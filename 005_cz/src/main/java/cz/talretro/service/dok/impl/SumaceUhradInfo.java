/*
 * Value object holding celkem, dph and zkl totals for a single formaUhrady, with plain getters and
 * setters and no validation.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.vo.dok.FormaUhradyCis;

/**
 * Helper VO pro výpočet součtů úhrad podle formy úhrady
 * 
 */
public class SumaceUhradInfo {

	private FormaUhradyCis formaUhrady;

	/**
	 * The sums are primitive doubles starting at 0.0, so they carry binary floating-point
	 * rounding, unlike the BigDecimal totals used for stock summaries.
	 */
	private double sumCelkem;
	private double sumDph;
	private double sumZkl;

	public FormaUhradyCis getFormaUhrady() {
		return formaUhrady;
	}

	public void setFormaUhrady(FormaUhradyCis formaUhrady) {
		this.formaUhrady = formaUhrady;
	}

	public double getSumCelkem() {
		return sumCelkem;
	}

	public void setSumCelkem(double sumCelkem) {
		this.sumCelkem = sumCelkem;
	}

	public double getSumDph() {
		return sumDph;
	}

	public void setSumDph(double sumDph) {
		this.sumDph = sumDph;
	}

	public double getSumZkl() {
		return sumZkl;
	}

	public void setSumZkl(double sumZkl) {
		this.sumZkl = sumZkl;
	}
}
