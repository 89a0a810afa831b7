/*
 * JAXB-bound parameters of the zaplat XML action, holding the pokladna and typDokl strings, each
 * read from an element of the same name and left null when that element is absent.
 */
package cz.talretro.service.importer.actions;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "zaplat")
public class Zaplat {

	private String pokladna;
	private String typDokl;

	@XmlElement(name = "pokladna")
	public String getPokladna() {
		return pokladna;
	}

	public void setPokladna(String pokladna) {
		this.pokladna = pokladna;
	}

	@XmlElement(name = "typDokl")
	public String getTypDokl() {
		return typDokl;
	}

	public void setTypDokl(String typDokl) {
		this.typDokl = typDokl;
	}
}
