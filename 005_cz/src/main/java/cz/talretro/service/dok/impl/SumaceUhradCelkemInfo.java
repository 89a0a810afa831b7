/*
 * Value object for payment totals in one Mena: a map from FormaUhradyCis to per-form
 * SumaceUhradInfo, plus zkl, dph and celkem totals still to be paid. It has no logic; the setters
 * store references and the getters return them unchanged, so the map is shared with the caller.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.vo.dok.FormaUhradyCis;
import cz.talretro.vo.ucto.Mena;

import java.util.Map;

/**
 * Helper VO pro výpočet součtů úhrad
 * 
 */
public class SumaceUhradCelkemInfo {

	private Mena mena;
	private Map<FormaUhradyCis, SumaceUhradInfo> uhradyMap;

	/**
	 * The primitive doubles start at 0.0 until set and cannot hold null.
	 */
	private double sumZklKUhrade;
	private double sumDphKUhrade;
	private double sumCelkemKUhrade;

	
	public Mena getMena() {
		return mena;
	}

	public void setMena(Mena mena) {
		this.mena = mena;
	}

	public Map<FormaUhradyCis, SumaceUhradInfo> getUhradyMap() {
		return uhradyMap;
	}

	public void setUhradyMap(Map<FormaUhradyCis, SumaceUhradInfo> uhradyMap) {
		this.uhradyMap = uhradyMap;
	}

	public double getSumZklKUhrade() {
		return sumZklKUhrade;
	}

	public void setSumZklKUhrade(double sumZklKUhrade) {
		this.sumZklKUhrade = sumZklKUhrade;
	}

	public double getSumDphKUhrade() {
		return sumDphKUhrade;
	}

	public void setSumDphKUhrade(double sumDphKUhrade) {
		this.sumDphKUhrade = sumDphKUhrade;
	}

	public double getSumCelkemKUhrade() {
		return sumCelkemKUhrade;
	}

	public void setSumCelkemKUhrade(double sumCelkemKUhrade) {
		this.sumCelkemKUhrade = sumCelkemKUhrade;
	}

}
