/*
 * Carries a year, month, person and wage component for reporting; the constructor fills all four
 * and the setters can replace any of them later.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.vo.WSReportable;

/**
 * Implements WSReportable, so instances can be passed to the reporting code; it holds plain fields
 * with no persistence mapping.
 */
public class VymerZakladInfo implements WSReportable {

	private int rok;
	private int mesic;
	private Osoba osoba;
	private MzdSloz slozka;

	public VymerZakladInfo(int rok, int mesic, Osoba osoba, MzdSloz slozka) {
		super();
		this.rok = rok;
		this.mesic = mesic;
		this.osoba = osoba;
		this.slozka = slozka;
	}

	public int getRok() {
		return rok;
	}

	public void setRok(int rok) {
		this.rok = rok;
	}

	public int getMesic() {
		return mesic;
	}

	public void setMesic(int mesic) {
		this.mesic = mesic;
	}

	public Osoba getOsoba() {
		return osoba;
	}

	public void setOsoba(Osoba osoba) {
		this.osoba = osoba;
	}

	public MzdSloz getSlozka() {
		return slozka;
	}

	public void setSlozka(MzdSloz slozka) {
		this.slozka = slozka;
	}

}
