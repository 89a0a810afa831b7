/*
 * Holds the header values of a submission as a plain mutable bean. Each private field has one
 * getter that returns it and one setter that overwrites it, with no validation, defaults or
 * derived values. Every field starts as null, including the Integer counts, so a caller that
 * unboxes one to int before its setter has run gets a NullPointerException.
 */
package cz.talretro.vo.reports.jmhz;

import java.util.Calendar;

public class JmhzPodaniHlavicka
{
	private String idPodani;
	private String typPodani;
	private String variabilniSymbol;
	private Integer mesic;
	private Integer rok;
	/**
	 * The Calendar is stored and returned by reference, so changing that instance after
	 * setDatumVyplneni, or through the getter, changes the value this bean holds.
	 */
	private Calendar datumVyplneni;
	/**
	 * Nothing here checks balikPoradi against balikyPocet, or formularePocetVBaliku against
	 * formularePocetCelkem; any relation between them is left to the caller.
	 */
	private Integer balikPoradi;
	private Integer balikyPocet;
	private Integer formularePocetVBaliku;
	private Integer formularePocetCelkem;

	public String getIdPodani() {
		return idPodani;
	}

	public void setIdPodani(String idPodani) {
		this.idPodani = idPodani;
	}

	public String getTypPodani() {
		return typPodani;
	}

	public void setTypPodani(String typPodani) {
		this.typPodani = typPodani;
	}

	public String getVariabilniSymbol() {
		return variabilniSymbol;
	}

	public void setVariabilniSymbol(String variabilniSymbol) {
		this.variabilniSymbol = variabilniSymbol;
	}

	public Integer getMesic() {
		return mesic;
	}

	public void setMesic(Integer mesic) {
		this.mesic = mesic;
	}

	public Integer getRok() {
		return rok;
	}

	public void setRok(Integer rok) {
		this.rok = rok;
	}

	public Calendar getDatumVyplneni() {
		return datumVyplneni;
	}

	public void setDatumVyplneni(Calendar datumVyplneni) {
		this.datumVyplneni = datumVyplneni;
	}

	public Integer getBalikPoradi() {
		return balikPoradi;
	}

	public void setBalikPoradi(Integer balikPoradi) {
		this.balikPoradi = balikPoradi;
	}

	public Integer getBalikyPocet() {
		return balikyPocet;
	}

	public void setBalikyPocet(Integer balikyPocet) {
		this.balikyPocet = balikyPocet;
	}

	public Integer getFormularePocetVBaliku() {
		return formularePocetVBaliku;
	}

	public void setFormularePocetVBaliku(Integer formularePocetVBaliku) {
		this.formularePocetVBaliku = formularePocetVBaliku;
	}

	public Integer getFormularePocetCelkem() {
		return formularePocetCelkem;
	}

	public void setFormularePocetCelkem(Integer formularePocetCelkem) {
		this.formularePocetCelkem = formularePocetCelkem;
	}
	
}
