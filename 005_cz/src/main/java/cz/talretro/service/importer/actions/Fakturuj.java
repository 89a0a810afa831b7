/*
 * JAXB-bound fakturuj element holding the skladovyDokl id string and the prenestSlevu flag.
 * prenestSlevu starts as FALSE, so it stays false when the element is absent, and its unannotated
 * getter maps under default JAXB naming.
 */
package cz.talretro.service.importer.actions;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "fakturuj")
public class Fakturuj {

	public static final String SKLADOVY_DOKL = "skladovyDokl";

	private String skladovyDoklad;
	private Boolean prenestSlevu = Boolean.FALSE;

	@XmlElement(name = SKLADOVY_DOKL)
	public String getSkladovyDoklad() {
		return skladovyDoklad;
	}

	public void setSkladovyDoklad(String skladovyDoklad) {
		this.skladovyDoklad = skladovyDoklad;
	}

	public Boolean getPrenestSlevu() {
		return prenestSlevu;
	}

	public void setPrenestSlevu(Boolean prenestSlevu) {
		this.prenestSlevu = prenestSlevu;
	}
}
