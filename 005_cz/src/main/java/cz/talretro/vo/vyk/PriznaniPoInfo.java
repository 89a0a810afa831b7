/*
 * Carries the parameters of one statement run as a plain mutable bean: year, ranges for the two
 * reports, period codes and bounds, and the two Sestava objects themselves. A few fields start
 * with fixed defaults and the rest stay null or 0 until a caller sets them. No method checks or
 * derives anything.
 */
package cz.talretro.vo.vyk;

import cz.talretro.vo.uses.Sestava;

import java.util.Calendar;

public class PriznaniPoInfo {

	/**
	 * Final, with only a getter, so every instance reports the same value.
	 */
	private final String uloha = "DPP"; 
	/**
	 * Stays 0 until setRok is called, and nothing checks the range.
	 */
	private int rok;
	private String rozsahRozvaha;
	private String rozsahVysledovka;
	/**
	 * Set by a field initializer, while typ and typPopl get their defaults in the constructor; the
	 * setter accepts any string, null included.
	 */
	private String zdanObdobi = "A";
	private String typ;
	private String typPopl;
	
	private String druh;
	private String vyhl = "500";
	
	/**
	 * Both calendars are stored and returned by reference, so changing a returned Calendar changes
	 * this object's period bound too.
	 */
	private Calendar zdanObdOd; 
	private Calendar zdanObdDo;
	
 
	/**
	 * Null until set; the getters return whatever reference was last assigned.
	 */
	private Sestava rozvaha;  
	private Sestava vysledovka;
	
	private String typUcetniJednotkyK;
	
    /**
     * Sets typ to "A" and typPopl to "1"; all other fields keep their initializer values or Java
     * defaults.
     */
    public PriznaniPoInfo() {
		super();
		typ = "A";
		typPopl = "1";
	}

	public String getUloha() {
		return uloha;
	}

	public int getRok() {
		return rok;
	}

	public void setRok(int rok) {
		this.rok = rok;
	}
 

	public void setRozsahRozvaha(String rozsahRozvaha) {
		this.rozsahRozvaha = rozsahRozvaha;
	}
  
	public String getRozsahRozvaha() {
		return rozsahRozvaha;
	}

	public String getRozsahVysledovka() {
		return rozsahVysledovka;
	}

	public void setRozsahVysledovka(String rozsahVysledovka) {
		this.rozsahVysledovka = rozsahVysledovka;
	}

	public String getZdanObdobi() {
		return zdanObdobi;
	}  
	
	public void setZdanObdobi(String zdanObdobi) {
		this.zdanObdobi = zdanObdobi;
	}
	
    public String getTyp() {
		return typ;
	}
 
	public void setTyp(String typ) {
		this.typ = typ;
	}
	
	public String getTypPopl() {
		return typPopl;
	}

	public void setTypPopl(String typPopl) {
		this.typPopl = typPopl;
	}

	public String getDruh() {
		return druh;
	}

	public void setDruh(String druh) {
		this.druh = druh;
	}

	public String getVyhl() {
		return vyhl;
	}

	public void setVyhl(String vyhl) {
		this.vyhl = vyhl;
	}

	public Calendar getZdanObdOd() {
		return zdanObdOd;
	}

	public void setZdanObdOd(Calendar zdanObdOd) {
		this.zdanObdOd = zdanObdOd;
	}

	public Calendar getZdanObdDo() {
		return zdanObdDo;
	}

	public void setZdanObdDo(Calendar zdanObdDo) {
		this.zdanObdDo = zdanObdDo;
	}
 
    public Sestava getRozvaha() {
		return rozvaha;
	}

	public void setRozvaha(Sestava rozvaha) {
		this.rozvaha = rozvaha;
	}
 
	public Sestava getVysledovka() {
		return vysledovka;
	}

	public void setVysledovka(Sestava vysledovka) {
		this.vysledovka = vysledovka;
	}
	
	public String getTypUcetniJednotkyK() {
		return typUcetniJednotkyK;
	}

	public void setTypUcetniJednotkyK(String typUcetniJednotkyK) {
		this.typUcetniJednotkyK = typUcetniJednotkyK;
	}
}
