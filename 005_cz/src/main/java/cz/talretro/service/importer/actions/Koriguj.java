/*
 * JAXB-bound parameters for the koriguj action. They consist of one pozadovaneCeny element holding
 * the CastkyUtil.Castky amounts, which are read and set through the accessor pair.
 */
package cz.talretro.service.importer.actions;

import cz.talretro.service.util.CastkyUtil;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/** Parametry pro akci koriguj. */
@XmlRootElement(name = "koriguj")
public class Koriguj {

	public static final String POZADOVANE_CENY = "pozadovaneCeny";

	private CastkyUtil.Castky pozadovaneCeny;

	@XmlElement(name = POZADOVANE_CENY)
	public CastkyUtil.Castky getPozadovaneCeny() {
		return pozadovaneCeny;
	}

	public void setPozadovaneCeny(CastkyUtil.Castky pozadovaneCeny) {
		this.pozadovaneCeny = pozadovaneCeny;
	}

}
