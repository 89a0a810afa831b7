/*
 * JAXB-bound parameters of the vytvorZDD XML action: typDokl, rada, clenDph, castkyDph amounts and
 * the prenasetCisDosle flag. The three string properties take their element names from the public
 * constants. castkyDph and prenasetCisDosle have no @XmlElement, so JAXB binds them by the default
 * getter/setter property name.
 */
package cz.talretro.service.importer.actions;

import cz.talretro.service.util.CastkyUtil;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "vytvorZDD")
public class VytvorZDD {

	public static final String TYP_DOKL = "typDokl";
	public static final String RADA = "rada";
	public static final String CLEN_DPH = "clenDph";

	private String typDokl;
	private String rada;
	private String clenDph;
	private CastkyUtil.Castky castkyDph;
	/**
	 * A Boolean rather than boolean, so a missing element stays null and is distinguishable from
	 * false.
	 */
	private Boolean prenasetCisDosle;

	@XmlElement(name = TYP_DOKL)
	public String getTypDokl() {
		return typDokl;
	}

	public void setTypDokl(String typDokl) {
		this.typDokl = typDokl;
	}

	@XmlElement(name = RADA)
	public String getRada() {
		return rada;
	}

	public void setRada(String rada) {
		this.rada = rada;
	}

	@XmlElement(name = CLEN_DPH)
	public String getClenDph() {
		return clenDph;
	}

	public void setClenDph(String clenDph) {
		this.clenDph = clenDph;
	}

	public CastkyUtil.Castky getCastkyDph() {
		return castkyDph;
	}

	public void setCastkyDph(CastkyUtil.Castky castkyDph) {
		this.castkyDph = castkyDph;
	}

	public Boolean getPrenasetCisDosle() {
		return prenasetCisDosle;
	}

	public void setPrenasetCisDosle(Boolean prenasetCisDosle) {
		this.prenasetCisDosle = prenasetCisDosle;
	}

}
