/*
 * Plain, non-persistent holder that gathers in one flat object values the RealizaceObjednavky
 * entities spread across their subclasses, plus a TypCilDoklRealizace choice and a list of
 * RealizaceObj.Polozka items. It performs no checks, so which fields matter for a given
 * typCilDoklRealizace is left to the code that reads it.
 */
package cz.talretro.vo.ucto.realizace;

import cz.talretro.service.importer.actions.RealizaceObj;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.TypDokl;

import java.util.GregorianCalendar;
import java.util.List;

public class RealizaceObjednavkyInfo {

	/**
	 * Null until set; nothing here enforces that the other fields fit the chosen value.
	 */
	private TypCilDoklRealizace typCilDoklRealizace;

	/**
	 * Primitive flags default to false and, unlike the entity setters, take primitive arguments,
	 * so they cannot receive null.
	 */
	private boolean generovatPozadavky = false;
	private boolean odpocetZaloh = false;
	private boolean zahrnoutSkladoveDoklady = false;

	private String cisDosle;
	private String varSym;
	/**
	 * The setter keeps the caller's GregorianCalendar object, so later changes to it show here.
	 */
	private GregorianCalendar datSplat;

	/**
	 * Starts as null, not an empty list, so readers must check for null before iterating; the
	 * setter keeps the caller's list instance.
	 */
	private List<RealizaceObj.Polozka> polozkyObchDokladu;

	/**
	 * Same DoklObch type as the entity's inputDocument.
	 */
	private DoklObch objednavka;

	private TypDokl typDokl;
	private TypDokl typDoklSkl;

	/**
	 * Typed as the general Doklad, so any subtype can be stored, unlike the generic outputDocument
	 * of the entity classes.
	 */
	private Doklad cilovyDoklad;
	private Bsp sklad;

	public TypCilDoklRealizace getTypCilDoklRealizace() {
		return typCilDoklRealizace;
	}

	public void setTypCilDoklRealizace(
			TypCilDoklRealizace typCilDoklRealizace) {
		this.typCilDoklRealizace = typCilDoklRealizace;
	}

	public boolean isGenerovatPozadavky() {
		return generovatPozadavky;
	}

	public void setGenerovatPozadavky(boolean generovatPozadavky) {
		this.generovatPozadavky = generovatPozadavky;
	}

	public boolean isOdpocetZaloh() {
		return odpocetZaloh;
	}

	public void setOdpocetZaloh(boolean odpocetZaloh) {
		this.odpocetZaloh = odpocetZaloh;
	}

	public boolean isZahrnoutSkladoveDoklady() {
		return zahrnoutSkladoveDoklady;
	}

	public void setZahrnoutSkladoveDoklady(boolean zahrnoutSkladoveDoklady) {
		this.zahrnoutSkladoveDoklady = zahrnoutSkladoveDoklady;
	}

	public String getCisDosle() {
		return cisDosle;
	}

	public void setCisDosle(String cisDosle) {
		this.cisDosle = cisDosle;
	}

	public String getVarSym() {
		return varSym;
	}

	public void setVarSym(String varSym) {
		this.varSym = varSym;
	}

	public GregorianCalendar getDatSplat() {
		return datSplat;
	}

	public void setDatSplat(GregorianCalendar datSplat) {
		this.datSplat = datSplat;
	}

	public List<RealizaceObj.Polozka> getPolozkyObchDokladu() {
		return polozkyObchDokladu;
	}

	public void setPolozkyObchDokladu(List<RealizaceObj.Polozka> polozkyObchDokladu) {
		this.polozkyObchDokladu = polozkyObchDokladu;
	}

	public DoklObch getObjednavka() {
		return objednavka;
	}

	public void setObjednavka(DoklObch objednavka) {
		this.objednavka = objednavka;
	}

	public TypDokl getTypDokl() {
		return typDokl;
	}

	public void setTypDokl(TypDokl typDokl) {
		this.typDokl = typDokl;
	}

	public TypDokl getTypDoklSkl() {
		return typDoklSkl;
	}

	public void setTypDoklSkl(TypDokl typDoklSkl) {
		this.typDoklSkl = typDoklSkl;
	}

	public Doklad getCilovyDoklad() {
		return cilovyDoklad;
	}

	public void setCilovyDoklad(Doklad cilovyDoklad) {
		this.cilovyDoklad = cilovyDoklad;
	}

	public Bsp getSklad() {
		return sklad;
	}

	public void setSklad(Bsp sklad) {
		this.sklad = sklad;
	}

}
