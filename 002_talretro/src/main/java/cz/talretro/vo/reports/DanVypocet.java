/*
 * Holds a set of identifying strings and a fixed array of numeric values addressed from 1, whose
 * length is set by the year given at construction. Values are set, read or added to by position,
 * and clone builds an independent copy.
 */
package cz.talretro.vo.reports;

public class DanVypocet implements Cloneable {

	private final int rok;

	private String jmeno;

	private String rc;

	private String adresa;

	private String psc;

	private final double[] hodnoty;

	public DanVypocet(int rok) {
		this.rok = rok;
		// Years up to 2013 get 32 slots and later years get 33, so index 33 is valid only when rok
		// is 2014 or later.
		if (rok <= 2013) {
			this.hodnoty = new double[32];
		} else {
			this.hodnoty = new double[33];
		}
	}

	public String getJmeno() {
		return jmeno;
	}

	public void setJmeno(String jmeno) {
		this.jmeno = jmeno;
	}

	public String getRc() {
		return rc;
	}

	public void setRc(String rc) {
		this.rc = rc;
	}

	public String getAdresa() {
		return adresa;
	}

	public void setAdresa(String adresa) {
		this.adresa = adresa;
	}

	public String getPsc() {
		return psc;
	}

	public void setPsc(String psc) {
		this.psc = psc;
	}

	public int getHodnotySize() {
		return hodnoty.length;
	}

	public int getRok() {
		return rok;
	}

	/**
	 * Indexes are 1-based: index 1 maps to slot 0, so valid indexes run from 1 to
	 * getHodnotySize(), and 0 or anything larger throws ArrayIndexOutOfBoundsException.
	 */
	public void setHodnota(int index, double value) {
		hodnoty[index - 1] = value;
	}

	public double getHodnota(int index) {
		return hodnoty[index - 1];
	}

	public void addHodnota(int index, double value) {
		hodnoty[index - 1] += value;
	}

	@Override
	public DanVypocet clone() {
		// Going through the constructor gives the copy its own array of the same length, so later
		// changes to either object's values leave the other untouched; the strings are shared by
		// reference.
		DanVypocet klon = new DanVypocet(rok);
		klon.jmeno = jmeno;
		klon.rc = rc;
		klon.adresa = adresa;
		klon.psc = psc;
		for (int i = 0; i < hodnoty.length; i++) {
			klon.hodnoty[i] = hodnoty[i];
		}
		return klon;
	}
}
