/*
 * Holds the data for one certificate as mutable fields: personal and address strings, period
 * strings, amounts as doubles, three lists of period-and-description items, and issuer details.
 * Callers set each value through its setter and read it back unchanged. No method sums, formats or
 * checks anything, so totals such as sumaZaloh are whatever the caller computed. The nested
 * PozpPolozka and its subclass PozpPolozkaDite are the element types of the three lists.
 */
package cz.talretro.vo.reports;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Vo pro potvrzeni o zdanitelnych prijmech.
 */
public class PotOZdanPrijmech {

	/**
	 * jmeno, prijmeni and jmenoAPrijmeni are three independent fields. Setting the first two does
	 * not update the combined one, so a caller must set all three to keep them consistent.
	 */
	private String jmeno;
	private String prijmeni;
	private String jmenoAPrijmeni;
	private String rodneCislo;
	private String bydliste;
	private String psc;

	/**
	 * Stays false until setPodepsal(true) is called.
	 */
	private boolean podepsal;

	/**
	 * Periods are Strings, so the year is neither parsed nor range-checked and any text is kept.
	 */
	private String zdanObd; // rok
	private String mesObd; // ze kterych mesicu

	/**
	 * Amounts are doubles that start at 0.0, and none is derived from another. For instance,
	 * zakladDane is not computed here from uhrnPrijmu and uhrnPojistnehoPrijmu.
	 */
	private double uhrnPrijmu;
	private double prijmyVyplacene;
	/**
	 * Month listings such as this one, stoDanVMesicich and slevaVMesicich are free text, stored as
	 * given.
	 */
	private String zuctovanoVMesicich;
	private double uhrnPojistnehoPrijmu;
	private double zakladDane;
	private double zalohaR2;

	private double sumaZaloh;
	private double uhrnBonusu;
	private double stoDan;
	private double zivPojisteni;
	private double penPojStat;
	private double penPojDopln;
	private double penPojInst;
	private double dip;

	private String stoDanVMesicich;
	private String slevaVMesicich;

	/**
	 * The three lists start empty, so a new object can be read without null checks. Their setters
	 * replace the instance, and if null is passed in, the matching getter then returns null.
	 */
	private List<PozpPolozka> deti = new ArrayList<PozpPolozka>();
	private List<PozpPolozka> invalidity = new ArrayList<PozpPolozka>();
	private List<PozpPolozka> skoly = new ArrayList<PozpPolozka>();

	/**
	 * Issuer strings and the date. datum stays null until set and keeps the caller's Calendar
	 * reference, so later changes to that Calendar show through getDatum.
	 */
	private String jmenoAdresaPlatce;
	private String vyhotovil;
	private String telefon;
	private Calendar datum;

	/**
	 * dic sits apart at the end but is just another independent string with no format check.
	 */
	private String dic;

	public String getBydliste() {
		return bydliste;
	}

	public void setBydliste(String bydliste) {
		this.bydliste = bydliste;
	}

	public Calendar getDatum() {
		return datum;
	}

	public void setDatum(Calendar datum) {
		this.datum = datum;
	}

	/**
	 * Returns the live list, so adding to getDeti() changes this object. The same holds for
	 * getInvalidity and getSkoly.
	 */
	public List<PozpPolozka> getDeti() {
		return deti;
	}

	/**
	 * Keeps the caller's list reference rather than copying it, so later changes the caller makes
	 * to that list appear here.
	 */
	public void setDeti(List<PozpPolozka> deti) {
		this.deti = deti;
	}

	public String getDic() {
		return dic;
	}

	public void setDic(String dic) {
		this.dic = dic;
	}

	public String getJmenoAdresaPlatce() {
		return jmenoAdresaPlatce;
	}

	public void setJmenoAdresaPlatce(String jmenoAdresaPlatce) {
		this.jmenoAdresaPlatce = jmenoAdresaPlatce;
	}

	public List<PozpPolozka> getInvalidity() {
		return invalidity;
	}

	public void setInvalidity(List<PozpPolozka> invalidity) {
		this.invalidity = invalidity;
	}

	public String getJmeno() {
		return jmeno;
	}

	public void setJmeno(String jmeno) {
		this.jmeno = jmeno;
	}

	public String getPrijmeni() {
		return prijmeni;
	}

	public void setPrijmeni(String prijmeni) {
		this.prijmeni = prijmeni;
	}

	public String getJmenoAPrijmeni() {
		return jmenoAPrijmeni;
	}

	public void setJmenoAPrijmeni(String jmenoAPrijmeni) {
		this.jmenoAPrijmeni = jmenoAPrijmeni;
	}

	public String getZdanObd() {
		return zdanObd;
	}

	public void setZdanObd(String zdanObd) {
		this.zdanObd = zdanObd;
	}

	public String getMesObd() {
		return mesObd;
	}

	public void setMesObd(String mesObd) {
		this.mesObd = mesObd;
	}

	public boolean isPodepsal() {
		return podepsal;
	}

	public void setPodepsal(boolean podepsal) {
		this.podepsal = podepsal;
	}

	public double getPrijmyVyplacene() {
		return prijmyVyplacene;
	}

	public void setPrijmyVyplacene(double prijmyVyplacene) {
		this.prijmyVyplacene = prijmyVyplacene;
	}

	public String getPsc() {
		return psc;
	}

	public void setPsc(String psc) {
		this.psc = psc;
	}

	public String getRodneCislo() {
		return rodneCislo;
	}

	public void setRodneCislo(String rodneCislo) {
		this.rodneCislo = rodneCislo;
	}

	public List<PozpPolozka> getSkoly() {
		return skoly;
	}

	public void setSkoly(List<PozpPolozka> skoly) {
		this.skoly = skoly;
	}

	public double getSumaZaloh() {
		return sumaZaloh;
	}

	public void setSumaZaloh(double sumaZaloh) {
		this.sumaZaloh = sumaZaloh;
	}

	public String getTelefon() {
		return telefon;
	}

	public void setTelefon(String telefon) {
		this.telefon = telefon;
	}

	public double getUhrnBonusu() {
		return uhrnBonusu;
	}

	public void setUhrnBonusu(double uhrnBonusu) {
		this.uhrnBonusu = uhrnBonusu;
	}

	public double getStoDan() {
		return stoDan;
	}

	public void setStoDan(double stoDan) {
		this.stoDan = stoDan;
	}

	public String getStoDanVMesicich() {
		return stoDanVMesicich;
	}

	public void setStoDanVMesicich(String stoDanVMesicich) {
		this.stoDanVMesicich = stoDanVMesicich;
	}

	public String getSlevaVMesicich() {
		return slevaVMesicich;
	}

	public void setSlevaVMesicich(String slevaVMesicich) {
		this.slevaVMesicich = slevaVMesicich;
	}

	public double getUhrnPojistnehoPrijmu() {
		return uhrnPojistnehoPrijmu;
	}

	public void setUhrnPojistnehoPrijmu(double uhrnPojistnehoPrijmu) {
		this.uhrnPojistnehoPrijmu = uhrnPojistnehoPrijmu;
	}

	public double getUhrnPrijmu() {
		return uhrnPrijmu;
	}

	public void setUhrnPrijmu(double uhrnPrijmu) {
		this.uhrnPrijmu = uhrnPrijmu;
	}

	public String getVyhotovil() {
		return vyhotovil;
	}

	public void setVyhotovil(String vyhotovil) {
		this.vyhotovil = vyhotovil;
	}

	public double getZakladDane() {
		return zakladDane;
	}

	public void setZakladDane(double zakladDane) {
		this.zakladDane = zakladDane;
	}

	public double getZalohaR2() {
		return zalohaR2;
	}

	public void setZalohaR2(double zalohaR2) {
		this.zalohaR2 = zalohaR2;
	}

	public String getZuctovanoVMesicich() {
		return zuctovanoVMesicich;
	}

	public void setZuctovanoVMesicich(String zuctovanoVMesicich) {
		this.zuctovanoVMesicich = zuctovanoVMesicich;
	}

	public double getZivPojisteni() {
		return zivPojisteni;
	}

	public void setZivPojisteni(double zivPojisteni) {
		this.zivPojisteni = zivPojisteni;
	}

	public double getPenPojStat() {
		return penPojStat;
	}

	public void setPenPojStat(double penPojStat) {
		this.penPojStat = penPojStat;
	}

	public double getPenPojDopln() {
		return penPojDopln;
	}

	public void setPenPojDopln(double penPojDopln) {
		this.penPojDopln = penPojDopln;
	}

	public double getPenPojInst() {
		return penPojInst;
	}

	public void setPenPojInst(double penPojInst) {
		this.penPojInst = penPojInst;
	}

	public double getDip() {
		return dip;
	}

	public void setDip(double dip) {
		this.dip = dip;
	}

	/**
	 * Polozka s obdobim a popisem.
	 */
	public static class PozpPolozka {

		/**
		 * A period and a description, both free text. odDo holds the whole range as one string,
		 * not as two dates.
		 */
		private String odDo;
		private String popis;

		public String getOdDo() {
			return odDo;
		}

		public void setOdDo(String odDo) {
			this.odDo = odDo;
		}

		public String getPopis() {
			return popis;
		}

		public void setPopis(String popis) {
			this.popis = popis;
		}

	}

	/**
	 * Polozka s udaji o diteti.
	 */
	public static class PozpPolozkaDite extends PozpPolozka {

		/**
		 * Adds further period strings and child identity fields to the inherited pair. Because the
		 * lists are typed PozpPolozka, a PozpPolozkaDite can be stored in deti. Code that reads it
		 * back must check with instanceof and cast to reach these fields; otherwise it risks a
		 * ClassCastException.
		 */
		private String odDoJedno;
		private String odDoDruhe;
		private String odDoDalsi;
		private String rc;
		private String jmenoPrijmeni;
		/**
		 * ztpOdDo is free text like the other periods and is not checked against them.
		 */
		private String ztpOdDo;

		public String getOdDoJedno() {
			return odDoJedno;
		}

		public void setOdDoJedno(String odDoJedno) {
			this.odDoJedno = odDoJedno;
		}

		public String getOdDoDruhe() {
			return odDoDruhe;
		}

		public void setOdDoDruhe(String odDoDruhe) {
			this.odDoDruhe = odDoDruhe;
		}

		public String getOdDoDalsi() {
			return odDoDalsi;
		}

		public void setOdDoDalsi(String odDoDalsi) {
			this.odDoDalsi = odDoDalsi;
		}

		public String getZtpOdDo() {
			return ztpOdDo;
		}

		public void setZtpOdDo(String ztpOdDo) {
			this.ztpOdDo = ztpOdDo;
		}

		public String getRc() {
			return rc;
		}

		public void setRc(String rc) {
			this.rc = rc;
		}

		public String getJmenoPrijmeni() {
			return jmenoPrijmeni;
		}

		public void setJmenoPrijmeni(String jmenoPrijmeni) {
			this.jmenoPrijmeni = jmenoPrijmeni;
		}

	}
}
