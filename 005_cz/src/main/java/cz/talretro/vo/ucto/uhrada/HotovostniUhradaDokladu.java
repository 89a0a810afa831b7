/*
 * Abstract JPA entity holding the inputs of a document payment: the paying document as text, the
 * amount, rezimK, the date and the rate settings. It also holds many-to-one links to the input
 * DoklFak, a Bsp, a TypDokl and a Rada. It carries state only, exposed through getters and
 * setters, and its subclasses inherit every field unchanged.
 */
package cz.talretro.vo.ucto.uhrada;

import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;

import jakarta.persistence.Entity;
import jakarta.persistence.ManyToOne;

import java.util.Calendar;

@Entity
public abstract class HotovostniUhradaDokladu extends WSValueObject {

	/**
	 * Property names, each equal to its field's name. KURZ names kurz, where HotovostniUhrada has
	 * KURZ_KOEF instead.
	 */
	public static final String UHRAZUJICI_DOKL = "uhrazujiciDokl";
	public static final String CASTKA = "castka";
	public static final String REZIM_K = "rezimK";
	public static final String DATUM_UHRADY = "datumUhrady";
	public static final String KURZ_K_DATU_UHRADY = "kurzKDatuUhrady";
	public static final String KURZ = "kurz";
	public static final String KURZ_MNOZSTVI = "kurzMnozstvi";
	public static final String INPUT_DOCUMENT = "inputDocument";
	public static final String POKLADNA = "pokladna";
	public static final String TYP_DOKL = "typDokl";
	public static final String RADA = "rada";

	/**
	 * Kept as a plain String, unlike the four entity links below, so the mapping does not resolve
	 * it to a document.
	 */
	private String uhrazujiciDokl;
	/**
	 * A boxed Double, like kurz and kurzMnozstvi, so an absent value persists as null, while the
	 * primitive kurzKDatuUhrady defaults to false.
	 */
	private Double castka;
	private String rezimK;
	private Calendar datumUhrady;
	private boolean kurzKDatuUhrady;
	private Double kurz;
	private Double kurzMnozstvi;

	/**
	 * Many-to-one links, so many payment rows may point at the same invoice, Bsp, TypDokl or Rada.
	 */
	@ManyToOne
	private DoklFak inputDocument;

	@ManyToOne
	private Bsp pokladna;

	@ManyToOne
	private TypDokl typDokl;

	@ManyToOne
	private Rada rada;

	public DoklFak getInputDocument() {
		return inputDocument;
	}

	public void setInputDocument(final DoklFak inputDocument) {
		this.inputDocument = inputDocument;
	}

	public String getUhrazujiciDokl() {
		return uhrazujiciDokl;
	}

	public void setUhrazujiciDokl(final String uhrazujiciDokl) {
		this.uhrazujiciDokl = uhrazujiciDokl;
	}

	public Bsp getPokladna() {
		return pokladna;
	}

	public void setPokladna(final Bsp pokladna) {
		this.pokladna = pokladna;
	}

	public TypDokl getTypDokl() {
		return typDokl;
	}

	public void setTypDokl(final TypDokl typDokl) {
		this.typDokl = typDokl;
	}

	public Rada getRada() {
		return rada;
	}

	public void setRada(final Rada rada) {
		this.rada = rada;
	}

	public Double getCastka() {
		return castka;
	}

	public void setCastka(final Double castka) {
		this.castka = castka;
	}

	public String getRezimK() {
		return rezimK;
	}

	public void setRezimK(final String rezimK) {
		this.rezimK = rezimK;
	}

	public Calendar getDatumUhrady() {
		return datumUhrady;
	}

	public void setDatumUhrady(final Calendar datumUhrady) {
		this.datumUhrady = datumUhrady;
	}

	public boolean isKurzKDatuUhrady() {
		return kurzKDatuUhrady;
	}

	public void setKurzKDatuUhrady(final boolean kurzKDatuUhrady) {
		this.kurzKDatuUhrady = kurzKDatuUhrady;
	}

	public Double getKurz() {
		return kurz;
	}

	public void setKurz(final Double kurz) {
		this.kurz = kurz;
	}

	public Double getKurzMnozstvi() {
		return kurzMnozstvi;
	}

	public void setKurzMnozstvi(final Double kurzMnozstvi) {
		this.kurzMnozstvi = kurzMnozstvi;
	}
}
