/*
 * Holds the values of one pojistne overview for one kodPojistovny, month and year as a plain
 * mutable bean. It carries dates, an employee count, two int amounts, the employer's name, address
 * parts, phone and IC, zamSpec and two type flags. Each field is set and read only through its own
 * getter and setter, with no checks and no derived values.
 */
package cz.talretro.vo.reports;

import java.util.Calendar;

public class ZdrPojPrehledPojistne {
	
	private String kodPojistovny;

	/**
	 * Setters store the Calendar reference itself, so a caller that later changes the same
	 * Calendar also changes what this object returns.
	 */
	private Calendar datumVypln;

	private Calendar datumSplat;

	/**
	 * mesic and rok are plain ints with no range check and read 0 until set.
	 */
	private int mesic;

	private int rok;

	private int pocetZamestnancu;

	/**
	 * Whole-number int amounts, so any fractional part has to be removed by the caller before
	 * setting.
	 */
	private int uhrnVymZakl;

	private int vysePoj;

	private String zamNazev;

	private String zamUlice;

	private String zamCp;

	private String zamCo;

	private String zamPsc;

	private String zamObec;

	private String zamTelefon;

	private String zamIc;

	private int zamSpec;
	
	/**
	 * The two type flags are independent fields; setting one does not clear the other, and both
	 * read false until set.
	 */
	private boolean typPrehleduRadny;
	
	private boolean typPrehleduOpravny;
	

	public String getKodPojistovny() {
		return kodPojistovny;
	}


	public void setKodPojistovny(String kodPojistovny) {
		this.kodPojistovny = kodPojistovny;
	}


	public Calendar getDatumSplat() {
		return datumSplat;
	}


	public void setDatumSplat(Calendar datumSplat) {
		this.datumSplat = datumSplat;
	}


	public Calendar getDatumVypln() {
		return datumVypln;
	}


	public void setDatumVypln(Calendar datumVypln) {
		this.datumVypln = datumVypln;
	}


	public int getMesic() {
		return mesic;
	}


	public void setMesic(int mesic) {
		this.mesic = mesic;
	}


	public int getPocetZamestnancu() {
		return pocetZamestnancu;
	}


	public void setPocetZamestnancu(int pocetZamestnancu) {
		this.pocetZamestnancu = pocetZamestnancu;
	}


	public int getRok() {
		return rok;
	}


	public void setRok(int rok) {
		this.rok = rok;
	}


	public boolean getTypPrehleduOpravny() {
		return typPrehleduOpravny;
	}


	public void setTypPrehleduOpravny(boolean typPrehleduOpravny) {
		this.typPrehleduOpravny = typPrehleduOpravny;
	}


	public boolean getTypPrehleduRadny() {
		return typPrehleduRadny;
	}


	public void setTypPrehleduRadny(boolean typPrehleduRadny) {
		this.typPrehleduRadny = typPrehleduRadny;
	}


	public int getUhrnVymZakl() {
		return uhrnVymZakl;
	}


	public void setUhrnVymZakl(int uhrnVymZakl) {
		this.uhrnVymZakl = uhrnVymZakl;
	}


	public int getVysePoj() {
		return vysePoj;
	}


	public void setVysePoj(int vysePoj) {
		this.vysePoj = vysePoj;
	}


	public String getZamCo() {
		return zamCo;
	}


	public void setZamCo(String zamCo) {
		this.zamCo = zamCo;
	}


	public String getZamCp() {
		return zamCp;
	}


	public void setZamCp(String zamCp) {
		this.zamCp = zamCp;
	}


	public String getZamIc() {
		return zamIc;
	}


	public void setZamIc(String zamIc) {
		this.zamIc = zamIc;
	}


	public String getZamNazev() {
		return zamNazev;
	}


	public void setZamNazev(String zamNazev) {
		this.zamNazev = zamNazev;
	}


	public String getZamObec() {
		return zamObec;
	}


	public void setZamObec(String zamObec) {
		this.zamObec = zamObec;
	}


	public String getZamPsc() {
		return zamPsc;
	}


	public void setZamPsc(String zamPsc) {
		this.zamPsc = zamPsc;
	}


	public int getZamSpec() {
		return zamSpec;
	}


	public void setZamSpec(int zamSpec) {
		this.zamSpec = zamSpec;
	}


	public String getZamTelefon() {
		return zamTelefon;
	}


	public void setZamTelefon(String zamTelefon) {
		this.zamTelefon = zamTelefon;
	}


	public String getZamUlice() {
		return zamUlice;
	}


	public void setZamUlice(String zamUlice) {
		this.zamUlice = zamUlice;
	}
}
