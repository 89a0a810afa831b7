/*
 * JAXB-bound parameters of the vytvorZUhrazenychZaloh XML action, holding two strings. The
 * uhrazujiciDoklad property is read from the element uhrazujiciDokl, not from an element named
 * after the property.
 */
package cz.talretro.service.importer.actions;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "vytvorZUhrazenychZaloh")
public class VytvorZUhrazenychZaloh {

	public static final String UHRAZUJICI_EVIDENCE = "uhrazujiciEvidence";

	private String uhrazujiciDoklad;
	private String uhrazujiciEvidence;

	@XmlElement(name = "uhrazujiciDokl")
	public String getUhrazujiciDoklad() {
		return uhrazujiciDoklad;
	}

	public void setUhrazujiciDoklad(String uhrazujiciDoklad) {
		this.uhrazujiciDoklad = uhrazujiciDoklad;
	}

	@XmlElement(name = UHRAZUJICI_EVIDENCE)
	public String getUhrazujiciEvidence() {
		return uhrazujiciEvidence;
	}

	public void setUhrazujiciEvidence(String uhrazujiciEvidence) {
		this.uhrazujiciEvidence = uhrazujiciEvidence;
	}
}
