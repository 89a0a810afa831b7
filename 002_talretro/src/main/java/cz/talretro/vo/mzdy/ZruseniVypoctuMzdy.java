/*
 * Entity that records one cancelled wage calculation through a link to AktualMzdy, plus a flag for
 * user changes.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.vo.WSValueObject;

import jakarta.persistence.Entity;
import jakarta.persistence.ManyToOne;

@Entity
public class ZruseniVypoctuMzdy extends WSValueObject {

	public static final String MZDA = "mzda";
	public static final String UZIVATELSKE_ZMENY = "uzivatelskeZmeny";

	@ManyToOne
	private AktualMzdy mzda;
	/**
	 * A primitive, so it starts as false until a caller sets it.
	 */
	private boolean uzivatelskeZmeny;

	public AktualMzdy getMzda() {
		return mzda;
	}

	public void setMzda(AktualMzdy mzda) {
		this.mzda = mzda;
	}

	public boolean isUzivatelskeZmeny() {
		return uzivatelskeZmeny;
	}

	public void setUzivatelskeZmeny(boolean uzivatelskeZmeny) {
		this.uzivatelskeZmeny = uzivatelskeZmeny;
	}
	
}
