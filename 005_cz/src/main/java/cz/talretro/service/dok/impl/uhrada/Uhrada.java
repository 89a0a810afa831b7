/*
 * Holds one payment pairing: the paying document, the document being paid and the amount, all
 * fixed at construction, plus flags and Rozdil values that are filled in later through setters.
 */
package cz.talretro.service.dok.impl.uhrada;

import cz.talretro.service.dok.impl.parovani.Rozdil;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;

public class Uhrada {

	private final DoklInt uhrazujiciDoklad;
	private final DoklFak hrazenyDoklad;
	/**
	 * Stays false until setCastecnaUhrada is called, and is read back through isCastecnaUhrada.
	 */
	private boolean bCastUhrada;
	private final double uhrCastka;
	/**
	 * Both Rozdil fields stay null until their setters run, so readers must handle null.
	 */
	private Rozdil kurzRozdil;
	private Rozdil zbytek;
	private boolean bUhradaOtocena;

	/**
	 * No argument is checked: nulls and any amount, including zero or negative, are stored as
	 * given.
	 */
	public Uhrada(DoklInt uhrDoklInt, DoklFak hrazenyDoklad, double uhrCastka) {
		this.uhrazujiciDoklad = uhrDoklInt;
		this.hrazenyDoklad = hrazenyDoklad;
		this.uhrCastka = uhrCastka;
	}

	public DoklInt getUhrazujiciDoklad() {
		return this.uhrazujiciDoklad;
	}

	public DoklFak getHrazenyDoklad() {
		return this.hrazenyDoklad;
	}

	public boolean isCastecnaUhrada() {
		return this.bCastUhrada;
	}

	public void setCastecnaUhrada(boolean bCastUhrada) {
		this.bCastUhrada = bCastUhrada;
	}

	public double getCastkaUhrady() {
		return this.uhrCastka;
	}

	public Rozdil getKurzRozdil() {
		return this.kurzRozdil;
	}

	public void setKurzRozdil(Rozdil kurzRozdil) {
		this.kurzRozdil = kurzRozdil;
	}

	public Rozdil getZbytek() {
		return this.zbytek;
	}

	public void setZbytek(Rozdil zbytek) {
		this.zbytek = zbytek;
	}

	public boolean isUhradaOtocena() {
		return bUhradaOtocena;
	}

	public void setUhradaOtocena(boolean bUhradaOtocena) {
		this.bUhradaOtocena = bUhradaOtocena;
	}

}
