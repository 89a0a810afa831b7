/*
 * Groups one record's parts into a mutable bean: several nested objects, two lists and two
 * BigDecimal amounts. The two lists start as empty ArrayLists, so addEldp and addEldpObdobi work
 * on a new instance without any setter having run, while every other field starts null. Getters
 * return the live objects, so changes made through a returned list or nested object show up here.
 */
package cz.talretro.vo.reports.jmhz;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class JmhzPojisteni
{
	private JmhzTrvani trvani;
	private JmhzVymerovaciZaklad vymerovaciZaklad;
	private JmhzVymerovaciZakladParagraf5 vymerovaciZakladParagraf5;
	/**
	 * The getter returns this same list, so adding to getEldpSeznam() has the same effect as
	 * addEldp.
	 */
	private List<JmhzEldpItem> eldpSeznam = new ArrayList<JmhzEldpItem>();
	private List<JmhzEldpObdobi> eldpObdobi = new ArrayList<JmhzEldpObdobi>();
	private BigDecimal pojisteniZamestnanec;
	private BigDecimal pojisteniZamestnavatel;
	private JmhzSlevaZamestnance slevaZamestnance;
	private JmhzSlevaZamestnavatele slevaZamestnavatele;

	public JmhzTrvani getTrvani() {
		return trvani;
	}

	public void setTrvani(JmhzTrvani trvani) {
		this.trvani = trvani;
	}

	public JmhzVymerovaciZaklad getVymerovaciZaklad() {
		return vymerovaciZaklad;
	}

	public void setVymerovaciZaklad(JmhzVymerovaciZaklad vymerovaciZaklad) {
		this.vymerovaciZaklad = vymerovaciZaklad;
	}

	public JmhzVymerovaciZakladParagraf5 getVymerovaciZakladParagraf5() {
		return vymerovaciZakladParagraf5;
	}

	public void setVymerovaciZakladParagraf5(JmhzVymerovaciZakladParagraf5 vymerovaciZakladParagraf5) {
		this.vymerovaciZakladParagraf5 = vymerovaciZakladParagraf5;
	}

	public List<JmhzEldpItem> getEldpSeznam() {
		return eldpSeznam;
	}

	/**
	 * Keeps the caller's list instance instead of copying it. After setEldpSeznam(null), addEldp
	 * throws NullPointerException, and after an unmodifiable list has been passed in, it throws
	 * UnsupportedOperationException.
	 */
	public void setEldpSeznam(List<JmhzEldpItem> eldpSeznam) {
		this.eldpSeznam = eldpSeznam;
	}
	
	public void addEldp(JmhzEldpItem eldp) {
		this.eldpSeznam.add(eldp);
	}

	public List<JmhzEldpObdobi> getEldpObdobi() {
		return eldpObdobi;
	}

	public void setEldpObdobi(List<JmhzEldpObdobi> eldpObdobi) {
		this.eldpObdobi = eldpObdobi;
	}
	
	/**
	 * Appends to whichever list is held at the time; the initial ArrayList keeps insertion order
	 * and keeps duplicates.
	 */
	public void addEldpObdobi(JmhzEldpObdobi obdobi) {
		this.eldpObdobi.add(obdobi);
	}

	public BigDecimal getPojisteniZamestnanec() {
		return pojisteniZamestnanec;
	}

	public void setPojisteniZamestnanec(BigDecimal pojisteniZamestnanec) {
		this.pojisteniZamestnanec = pojisteniZamestnanec;
	}

	public BigDecimal getPojisteniZamestnavatel() {
		return pojisteniZamestnavatel;
	}

	public void setPojisteniZamestnavatel(BigDecimal pojisteniZamestnavatel) {
		this.pojisteniZamestnavatel = pojisteniZamestnavatel;
	}

	public JmhzSlevaZamestnance getSlevaZamestnance() {
		return slevaZamestnance;
	}

	public void setSlevaZamestnance(JmhzSlevaZamestnance slevaZamestnance) {
		this.slevaZamestnance = slevaZamestnance;
	}

	public JmhzSlevaZamestnavatele getSlevaZamestnavatele() {
		return slevaZamestnavatele;
	}

	public void setSlevaZamestnavatele(JmhzSlevaZamestnavatele slevaZamestnavatele) {
		this.slevaZamestnavatele = slevaZamestnavatele;
	}
		
}
