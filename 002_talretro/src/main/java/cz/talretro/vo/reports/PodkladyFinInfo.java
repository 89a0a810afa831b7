/*
 * Carries one month's figures as bean properties, with one public String constant per property
 * whose value equals that property's name. Its own code adds only storage and plain accessors on
 * top of WSBeanModel and WSReportable.
 */
package cz.talretro.vo.reports;

import cz.talretro.util.WSBeanModel;
import cz.talretro.vo.WSReportable;

/**
 * Mesicni podklady pro financni informace (dan, bonus a jejich opravy).
 */
public class PodkladyFinInfo extends WSBeanModel implements WSReportable {

	/**
	 * Konstruktor objektu.
	 */
	public PodkladyFinInfo() {
	}

	/**
	 * Each constant's value is exactly the field name beside it: MESIC is "mesic", matching
	 * getMesic and setMesic. Renaming a field without updating its constant puts the two out of
	 * step.
	 */
	public static final String MESIC = "mesic";
	public static final String POCET_ZAMESTNANCU = "pocetZamestnancu";
	public static final String DAN = "dan";
	public static final String BONUS = "bonus";
	public static final String VYUCTOVANI_PREDCHOZIHO = "vyuctovaniPredchoziho";
	public static final String VYUCTOVANI_BONUSU = "vyuctovaniBonusu";
	public static final String OPRAVA_DANE = "opravaDane";
	public static final String OPRAVA_BONUSU = "opravaBonusu";

	/**
	 * mesic and pocetZamestnancu are ints that start at 0 and are accepted unchecked, so a month
	 * of 13 or a negative count is stored as is.
	 */
	private int mesic;
	private int pocetZamestnancu;
	/**
	 * Amounts are doubles that start at 0.0. The correction and settlement fields are separate
	 * values, and no method here adds them into dan or bonus.
	 */
	private double dan;
	private double bonus;
	private double vyuctovaniPredchoziho;
	private double vyuctovaniBonusu;
	private double opravaDane;
	private double opravaBonusu;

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

	public double getDan() {
		return dan;
	}

	public void setDan(double dan) {
		this.dan = dan;
	}

	public double getBonus() {
		return bonus;
	}

	public void setBonus(double bonus) {
		this.bonus = bonus;
	}

	public double getVyuctovaniPredchoziho() {
		return vyuctovaniPredchoziho;
	}

	public void setVyuctovaniPredchoziho(double vyuctovaniPredchoziho) {
		this.vyuctovaniPredchoziho = vyuctovaniPredchoziho;
	}

	public double getVyuctovaniBonusu() {
		return vyuctovaniBonusu;
	}

	public void setVyuctovaniBonusu(double vyuctovaniBonusu) {
		this.vyuctovaniBonusu = vyuctovaniBonusu;
	}

	public double getOpravaDane() {
		return opravaDane;
	}

	public void setOpravaDane(double opravaDane) {
		this.opravaDane = opravaDane;
	}

	public double getOpravaBonusu() {
		return opravaBonusu;
	}

	public void setOpravaBonusu(double opravaBonusu) {
		this.opravaBonusu = opravaBonusu;
	}

}
