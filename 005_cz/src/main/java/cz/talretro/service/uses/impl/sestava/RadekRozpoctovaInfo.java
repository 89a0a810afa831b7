/*
 * Display and total holder for one report row: a designation, an account number, the name in four
 * variants required by NazevAbcable, six double values and links to the Radek and Sestava.
 * prictiHodnoty adds a Radek's six values into this object. isNenulovy tells whether the values
 * that matter for a given report-type key are non-zero.
 */
package cz.talretro.service.uses.impl.sestava;

import cz.talretro.vo.NazevAbcable;
import cz.talretro.vo.uses.Radek;
import cz.talretro.vo.uses.Sestava;

import jakarta.persistence.Transient;

public class RadekRozpoctovaInfo implements NazevAbcable {
	private String oznaceni;
	private String cisloUctu;
	private String nazev;
	private String nazevA, nazevB, nazevC;
	
	private double hod1;
	private double hod2;
	private double hod3;
	private double hod4;
	private double hod5;
	private double hod6;
	
	private Radek radek;
	
	private Sestava ucetniSestava;

	public String getOznaceni() {
		return oznaceni;
	}

	public void setOznaceni(String oznaceni) {
		this.oznaceni = oznaceni;
	}

	public String getCisloUctu() {
		return cisloUctu;
	}

	public void setCisloUctu(String cisloUctu) {
		this.cisloUctu = cisloUctu;
	}

	@Override
	public String getNazev() {
		return nazev;
	}

	@Override
	public void setNazev(String nazev) {
		this.nazev = nazev;
	}

	@Override
	public String getNazevA() {
		return nazevA;
	}

	@Override
	public void setNazevA(String nazevA) {
		this.nazevA = nazevA;
	}

	@Override
	public String getNazevB() {
		return nazevB;
	}

	@Override
	public void setNazevB(String nazevB) {
		this.nazevB = nazevB;
	}

	@Override
	public String getNazevC() {
		return nazevC;
	}

	@Override
	public void setNazevC(String nazevC) {
		this.nazevC = nazevC;
	}

	public double getHod1() {
		return hod1;
	}

	public void setHod1(double hod1) {
		this.hod1 = hod1;
	}

	public double getHod2() {
		return hod2;
	}

	public void setHod2(double hod2) {
		this.hod2 = hod2;
	}

	public double getHod3() {
		return hod3;
	}

	public void setHod3(double hod3) {
		this.hod3 = hod3;
	}

	public double getHod4() {
		return hod4;
	}

	public void setHod4(double hod4) {
		this.hod4 = hod4;
	}

	public double getHod5() {
		return hod5;
	}

	public void setHod5(double hod5) {
		this.hod5 = hod5;
	}

	public double getHod6() {
		return hod6;
	}

	public void setHod6(double hod6) {
		this.hod6 = hod6;
	}
	
	public Sestava getUcetniSestava() {
		return ucetniSestava;
	}
	
	public void setUcetniSestava(Sestava ucetniSestava) {
		this.ucetniSestava = ucetniSestava;
	}

	
	public Radek getRadek() {
		return radek;
	}

	public void setRadek(Radek radek) {
		this.radek = radek;
	}
	
	@Transient
	public RadekRozpoctovaInfo getThis() {
		return this;
	}
	
	/**
	 * This adds rather than sets, so repeated calls accumulate. For example, hod1 2.5 plus a row
	 * with hod1 1.0 gives 3.5.
	 */
	public void prictiHodnoty(Radek radek) {		
		hod1 += radek.getHod1();
		hod2 += radek.getHod2();
		hod3 += radek.getHod3();
		hod4 += radek.getHod4();
		hod5 += radek.getHod5();
		hod6 += radek.getHod6();		 
	}	
	
	/**
	 * For "typSestavy.rozvaha" only hod1, hod2, hod3 and hod6 are checked, and hod4 and hod5 are
	 * ignored. For "typSestavy.vysledov" only hod1 and hod4 are checked, so a row with just hod2 =
	 * 5 counts as zero. Any other key, null included, returns false.
	 */
	public boolean isNenulovy(String typSesK) {
		boolean nenulovyRadek = false;
		if ("typSestavy.rozvaha".equals(typSesK)) {
			nenulovyRadek = getHod1()!=0 || getHod2()!=0 || getHod3()!=0 || getHod6()!=0;
		} else if ("typSestavy.vysledov".equals(typSesK)) {
			nenulovyRadek = getHod1()!=0 || getHod4()!=0;
		}
		return nenulovyRadek;
	}
}
