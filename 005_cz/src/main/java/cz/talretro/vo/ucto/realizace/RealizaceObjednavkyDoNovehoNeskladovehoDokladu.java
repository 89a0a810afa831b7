/*
 * Abstract level adding cisDosle, a GregorianCalendar datSplat and a second TypDokl reference,
 * typDoklSkl, beside the inherited typDokl. The two TypDokl references are separate and nothing
 * here keeps them consistent. The date setter keeps the caller's calendar object, so later changes
 * to it show here.
 */
package cz.talretro.vo.ucto.realizace;

import cz.talretro.vo.dok.TypDokl;

import jakarta.persistence.ManyToOne;

import java.util.GregorianCalendar;

public abstract class RealizaceObjednavkyDoNovehoNeskladovehoDokladu extends
		RealizaceObjednavkyDoNovehoDokladu {

	public static final String CIS_DOSLE = "cisDosle";
	public static final String DAT_SPLAT = "datSplat";
	public static final String TYP_DOKL_SKL = "typDoklSkl";

	private String cisDosle;
	private GregorianCalendar datSplat;
	@ManyToOne
	private TypDokl typDoklSkl;

	public String getCisDosle() {
		return cisDosle;
	}

	public void setCisDosle(String cisDosle) {
		this.cisDosle = cisDosle;
	}

	public GregorianCalendar getDatSplat() {
		return datSplat;
	}

	public void setDatSplat(GregorianCalendar datSplat) {
		this.datSplat = datSplat;
	}

	public TypDokl getTypDoklSkl() {
		return typDoklSkl;
	}

	public void setTypDoklSkl(TypDokl typDoklSkl) {
		this.typDoklSkl = typDoklSkl;
	}

}
