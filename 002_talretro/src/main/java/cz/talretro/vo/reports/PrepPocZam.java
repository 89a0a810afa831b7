/*
 * Holds one report's period, firm identification, counts and the detail behind them, as plain
 * fields with getters and setters. No method here computes the counts, so prepocPocZam,
 * povinnyPocZtp and prepocPocZtp hold whatever the caller set.
 */
package cz.talretro.vo.reports;

import cz.talretro.vo.WSReportable;

import java.util.List;

/**
 * VO pro prepocteny pocet zamestnancu.
 */
public class PrepPocZam implements WSReportable {

	/**
	 * mesicOd and mesicDo are separate ints. Nothing checks that mesicOd is not greater than
	 * mesicDo, or that either lies in 1..12.
	 */
	private int rok;
	private int mesicOd;
	private int mesicDo;

	private String pobockaUradu;
	private String nazevFirmy;
	private String ico;
	private String sidlo;

	/**
	 * Counts are doubles, so fractional values such as 12.5 are kept exactly as set.
	 */
	private double prepocPocZam;

	private double povinnyPocZtp;
	private double prepocPocZtp;

	/**
	 * slozky and vypocetList have no initialiser and stay null until set, so a reader must handle
	 * null before using either.
	 */
	private VypocetSlozky slozky;
	private List<VypocetPrepocPocetZam> vypocetList;

	public int getRok() {
		return rok;
	}

	public void setRok(int rok) {
		this.rok = rok;
	}

	public int getMesicOd() {
		return mesicOd;
	}

	public void setMesicOd(int mesicOd) {
		this.mesicOd = mesicOd;
	}

	public int getMesicDo() {
		return mesicDo;
	}

	public void setMesicDo(int mesicDo) {
		this.mesicDo = mesicDo;
	}

	public String getPobockaUradu() {
		return pobockaUradu;
	}

	public void setPobockaUradu(String pobockaUradu) {
		this.pobockaUradu = pobockaUradu;
	}

	public String getNazevFirmy() {
		return nazevFirmy;
	}

	public void setNazevFirmy(String nazevFirmy) {
		this.nazevFirmy = nazevFirmy;
	}

	public String getIco() {
		return ico;
	}

	public void setIco(String ico) {
		this.ico = ico;
	}

	public String getSidlo() {
		return sidlo;
	}

	public void setSidlo(String sidlo) {
		this.sidlo = sidlo;
	}

	public double getPrepocPocZam() {
		return prepocPocZam;
	}

	public void setPrepocPocZam(double prepocPocZam) {
		this.prepocPocZam = prepocPocZam;
	}

	public double getPovinnyPocZtp() {
		return povinnyPocZtp;
	}

	public void setPovinnyPocZtp(double povinnyPocZtp) {
		this.povinnyPocZtp = povinnyPocZtp;
	}

	public double getPrepocPocZtp() {
		return prepocPocZtp;
	}

	public void setPrepocPocZtp(double prepocPocZtp) {
		this.prepocPocZtp = prepocPocZtp;
	}

	public List<VypocetPrepocPocetZam> getVypocetList() {
		return vypocetList;
	}

	/**
	 * Keeps the caller's list reference without copying, so later changes the caller makes to that
	 * list appear through getVypocetList.
	 */
	public void setVypocetList(List<VypocetPrepocPocetZam> vypocetList) {
		this.vypocetList = vypocetList;
	}

	public VypocetSlozky getSlozky() {
		return slozky;
	}

	public void setSlozky(VypocetSlozky slozky) {
		this.slozky = slozky;
	}

}
