/*
 * Holds a JAXB-mapped record of a code, a name, three more name variants and a list of Druh items.
 * The list is written inside a dostupneDruhy wrapper element with one druh element per item. There
 * are no setters, so values are fixed by a constructor or by unmarshalling.
 */
package cz.talretro.api;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

public class StatDph implements Serializable {

	private static final long serialVersionUID = 1L;

	@XmlElement
	private String kod;

	@XmlElement
	private String nazev;

	@XmlElement
	private String nazevA;

	@XmlElement
	private String nazevB;

	@XmlElement
	private String nazevC;

	@XmlElementWrapper(name = "dostupneDruhy")
	@XmlElement(name="druh")
	private List<Druh> druhy;

	public StatDph() {
	}

	/**
	 * Sets only the list and leaves every string null, so JAXB writes no element for those fields.
	 */
	public StatDph(List<Druh> druhy) {
		this.druhy = druhy;
	}

	public StatDph(String kod, String nazev, String nazevA, String nazevB,
			String nazevC, List<Druh> druhy) {
		super();
		this.kod = kod;
		this.nazev = nazev;
		this.nazevA = nazevA;
		this.nazevB = nazevB;
		this.nazevC = nazevC;
		this.druhy = druhy;
	}

	public String getKod() {
		return kod;
	}

	public String getNazev() {
		return nazev;
	}

	public String getNazevA() {
		return nazevA;
	}

	public String getNazevB() {
		return nazevB;
	}

	public String getNazevC() {
		return nazevC;
	}

	/**
	 * Returns the same list reference the constructor received, so changes through either
	 * reference affect the other.
	 */
	public List<Druh> getDruhy() {
		return druhy;
	}

	
}
