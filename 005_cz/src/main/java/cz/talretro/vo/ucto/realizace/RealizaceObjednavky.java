/*
 * Abstract JPA entity holding what every realizace variant in this package shares: a DoklObch
 * input document, three flags and the set of PolozkaRealizace items. Subclasses add either a typed
 * reference to an existing output Doklad or a TypDokl with further fields.
 */
package cz.talretro.vo.ucto.realizace;

import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.DoklObch;

import jakarta.persistence.Entity;
import jakarta.persistence.ManyToOne;

import java.util.HashSet;
import java.util.Set;

@Entity
public abstract class RealizaceObjednavky extends WSValueObject {

	public static final String GENEROVAT_POZADAVKY = "generovatPozadavky";
	public static final String ODPOCET_ZALOH = "odpocetZaloh";
	public static final String ZAHRNOUT_SKLADOVE_DOKLADY = "zahrnoutSkladoveDoklady";
	public static final String INPUT_DOCUMENT = "inputDocument";
	public static final String POLOZKY_REALIZACE_SET = "polozkyRealizace";

	@ManyToOne
	private DoklObch inputDocument;
	/**
	 * Primitive booleans default to false; the getters box them and the setters unbox their
	 * Boolean argument, so passing null to a setter throws NullPointerException.
	 */
	private boolean generovatPozadavky = false;
	private boolean odpocetZaloh = false;
	private boolean zahrnoutSkladoveDoklady = false;

	/**
	 * Starts empty; items are kept by PolozkaRealizace equals and hashCode, and the setter swaps
	 * in the caller's set as it is.
	 */
	private Set<PolozkaRealizace> polozkyRealizace = new HashSet<PolozkaRealizace>();

	public DoklObch getInputDocument() {
		return inputDocument;
	}

	public void setInputDocument(DoklObch inputDocument) {
		this.inputDocument = inputDocument;
	}

	public Boolean getGenerovatPozadavky() {
		return generovatPozadavky;
	}

	public void setGenerovatPozadavky(Boolean generovatPozadavky) {
		this.generovatPozadavky = generovatPozadavky;
	}

	public Boolean getOdpocetZaloh() {
		return odpocetZaloh;
	}

	public void setOdpocetZaloh(Boolean odpocetZaloh) {
		this.odpocetZaloh = odpocetZaloh;
	}

	public Boolean getZahrnoutSkladoveDoklady() {
		return zahrnoutSkladoveDoklady;
	}

	public void setZahrnoutSkladoveDoklady(Boolean zahrnoutSkladoveDoklady) {
		this.zahrnoutSkladoveDoklady = zahrnoutSkladoveDoklady;
	}

	public Set<PolozkaRealizace> getPolozkyRealizace() {
		return polozkyRealizace;
	}

	public void setPolozkyRealizace(Set<PolozkaRealizace> polozkyRealizace) {
		this.polozkyRealizace = polozkyRealizace;
	}

}
